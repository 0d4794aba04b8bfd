/*
 * Adapts a java.util.ResourceBundle to AbstractResourceBundle, either loaded by base name or given
 * directly.
 */
package libreria.util;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class MyResourceBundle extends AbstractResourceBundle {
	
	private ResourceBundle resourceBundle = null;
	
	public MyResourceBundle(String resource) throws MissingResourceException {
		// getBundle uses the default locale and throws MissingResourceException when no bundle for
		// the name exists.
		resourceBundle = ResourceBundle.getBundle(resource);
	}
	
	public MyResourceBundle(ResourceBundle resourceBundle) {
		this.resourceBundle = resourceBundle;
	}
	
	public ResourceBundle getResourceBundle() {
		return resourceBundle;
	}
}
