package libreria.util;

import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.filechooser.FileFilter;

/**
 * Swing file filter that accepts directories and files whose lower-cased extension is in filters.
 */
public class MyFileFilter extends FileFilter {
	
	private Hashtable filters = null;
	private String description = null;
	private String fullDescription = null;
	private boolean useExtensionsInDescription = true;
	
	/**
	 * Fields that are never used here.
	 */
	private static String TYPE_UNKNOWN = "Tipo Sconosciuto";
	private static String HIDDEN_FILE = "File nascosto";
	
	/* 
	 * Creates a file filter with no extensions. 
	 */
	public MyFileFilter() {
		this.filters = new Hashtable();
	}
	
	/* 
	 * Creates a file filter that accepts files with the given extension.
	 * Example: new MyFileFilter("jpg");
	 */
	public MyFileFilter(String extension) { 
		this(extension, null);
	}

	/* 
	 * Creates a file filter that accepts the given file type.
	 * Example: new MyFileFilter("jpg", "JPEG Image Images");
	 */
	public MyFileFilter(String extension, String description) {
		this();
		if(extension != null) addExtension(extension);
		if(description != null) setDescription(description);
	}

	/* 
	 * Creates a file filter from the given string array.
	 * Example: new MyFileFilter(new String[] {"gif", "jpg"});
	 */
	public MyFileFilter(String[] filters) {
		this(filters, null);
	}

	/* 
	 * Creates a file filter from the given string array and 
	 * the given description.
	 * Example: new MyFileFilter(new String[] {"gif", "jpg"}, 
	 * "Gif and JPG Images");
	 */
	public MyFileFilter(String[] filters, String description)  {
		this();
		for (int i = 0; i < filters.length; i++)
			// add filters on at a time 
			addExtension(filters[i]);
			
		if(description != null) setDescription(description);
	}

	// Return true if this file should be shown in the directory pane, false if it shouldn't. 
	public boolean accept(File f) {
		if (f != null) {
			if (f.isDirectory())
				return true;
			String extension = getExtension(f);
			// Extension lookup is by lower-cased key, so "A.JPG" matches "jpg".
			if ((extension != null) && (filters.get(getExtension(f)) != null))
				return true;
		}
		return false;
	}

	/* 
	 * Adds a filetype extension (without the ".") to filter against.
	 * 
	 * For example: the following code will create a filter that filters 
	 * out all files except those that end in ".jpg" and ".tif":
	 * 
	 *	MyFileFilter 	filter = new MyFileFilter(); 
	 *	filter.addExtension("jpg"); 
	 *	filter.addExtension("tif"); 
	 */
	public void addExtension(String extension) {
		if(filters == null)
			filters = new Hashtable(5);

		// Keys are stored lower-cased; the value is only a placeholder, and adding the same
		// extension twice keeps one entry.
		filters.put(extension.toLowerCase(), this);
		// Clears the cached description so it is rebuilt with the new extension.
		this.fullDescription = null;
	}

	/* 
	 * Returns the human readable description of this filter. For
	 * example: "JPEG and GIF Image Files (*.jpg, *.gif)" 
	 */
	public String getDescription() {
		// The description is built lazily and cached; each setter resets the cache.
		if(this.fullDescription == null) {
			if(this.description == null || isExtensionListInDescription()) {
				this.fullDescription = 
					(this.description==null) ? "(" : this.description + " (";

				// build the description from the extension list
				Enumeration extensions = filters.keys();
				// Hashtable key order is not insertion order, so the extension list can appear in
				// any order; with no extensions the result is "()" or "description ()".
				if(extensions != null && extensions.hasMoreElements()) {
					this.fullDescription += "*." + (String) extensions.nextElement();
					while (extensions.hasMoreElements())
						this.fullDescription += ", *." + (String) extensions.nextElement();
				}
				this.fullDescription += ")";
			}
			else this.fullDescription = this.description;
		}
		return this.fullDescription;
	}
	
	public String getExtension(File f) {
		if(f != null) {
			String filename = f.getName();
			int i = filename.lastIndexOf('.');
			// Needs a dot that is neither first nor last: ".profile" and "name." give null,
			// "a.tar.gz" gives "gz".
			if(i>0 && i<filename.length()-1) {
				return filename.substring(i+1).toLowerCase();
			}
		}
		return null;
	}

	/* 
	 * Determines whether the extension list (.jpg, .gif, etc) should
	 * show up in the human readable description.
	 * 
	 * Only relevent if a description was provided in the constructor
	 * or using setDescription();
	 */
	public boolean isExtensionListInDescription() {
		return useExtensionsInDescription;
	}
	
	/* 
	 * Sets the human readable description of this filter. For
	 * example: filter.setDescription("Gif and JPG Images");
	 */
	public void setDescription(String description) {
		this.description = description;
		this.fullDescription = null;
	}
		
	/* 
	 * Determines whether the extension list (.jpg, .gif, etc) should
	 * show up in the human readable description.
	 * 
	 * Only relevent if a description was provided in the constructor
	 * or using setDescription();
	 */
	public void setExtensionListInDescription(boolean b) {
		useExtensionsInDescription = b;
		fullDescription = null;
	}
}
