/*
 * Adapts a java.util.PropertyResourceBundle to AbstractResourceBundle, built from a stream, a file
 * path or an existing bundle and exposed through getResourceBundle.
 */
package libreria.util;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

public class MyPropertyResourceBundle extends AbstractResourceBundle {
	
	private PropertyResourceBundle propertyResourceBundle = null;
	
	public MyPropertyResourceBundle(InputStream stream) throws IOException {
		propertyResourceBundle = new PropertyResourceBundle(stream);
	}
	
	public MyPropertyResourceBundle(String file) throws IOException {
		// FileInputStream opens the path, so a missing file surfaces as an IOException from this
		// constructor.
		propertyResourceBundle = new PropertyResourceBundle(new FileInputStream(file));
	}

	public MyPropertyResourceBundle(PropertyResourceBundle propertyResourceBundle) {
		this.propertyResourceBundle = propertyResourceBundle;
	}
	
	public ResourceBundle getResourceBundle() {
		return propertyResourceBundle;
	}
}
