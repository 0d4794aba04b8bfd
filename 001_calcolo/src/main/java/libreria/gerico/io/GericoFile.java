/*
 * Wraps a file behind input and output streams, the underlying File, and existence and deletion
 * checks.
 */
package libreria.gerico.io;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

public interface GericoFile{
	
	public InputStream getInputStream();
	
	public OutputStream getOutputStream();
	
	public File intern();
	
	public boolean exist();
	
	public boolean delete();
	
}
