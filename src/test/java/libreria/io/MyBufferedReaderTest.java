/*
 * Checks that readLine returns the first line and readLines the rest, treating both CRLF and LF as
 * line ends and keeping an empty line as "".
 */
package libreria.io;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MyBufferedReaderTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void leggeLeRigheRimaste() throws Exception {
		File f = tmp.newFile("mattonef.txt");
		// The text has no line end after "quarta", yet that last line is still returned.
		Files.write(f.toPath(), "prima\r\nseconda\n\nquarta".getBytes());
		MyBufferedReader r = new MyBufferedReader(f.getPath());
		assertEquals("prima", r.readLine());
		assertArrayEquals(new String[] {"seconda", "", "quarta"}, r.readLines());
		r.close();
	}
}
