package view;

import jaldeTia.GericoToolTipUI;
import jaldeTia.GericoViewToolTip;

import javax.swing.Icon;
import javax.swing.JToggleButton;
import javax.swing.JToolTip;

/**
 * Estensione di JToggleButton che gestisce il tooltip testuale multiriga
*/

public class GericoToggleButton extends JToggleButton implements GericoViewToolTip {

	/**
	 * When non-null, this takes precedence over the plain tooltip text.
	 */
	private String multiToolTipText[]=null;

	public GericoToggleButton() {
		super();
	}

	public GericoToggleButton(Icon icon) {
		super(icon);
	}

	public GericoToggleButton(Icon icon, boolean selected) {
		super(icon, selected);
	}

	public GericoToggleButton(String text) {
		super(text);
	}

	public GericoToggleButton(String text, Icon icon) {
		super(text, icon);
	}

	public GericoToggleButton(String text, Icon icon, boolean selected) {
		super(text, icon, selected);
	}

	public GericoToggleButton(String text, boolean selected) {
		super(text, selected);
	}

	/**
	 * @return javax.swing.JToolTip
	 */
	public JToolTip createToolTip() {
		// Bound to this button and drawn by GericoToolTipUI, which shows the multi-line text one
		// line per row.
		JToolTip tip = new JToolTip() {
			public void updateUI() {
				setUI(new GericoToolTipUI());
			}
		};
		tip.setComponent(this);
		return tip;
	}
    /**
     * Concatena le righe del tooltip.
     * @param S String[]
     */
    private String getArrayString(String[] S) {
    // A null array gives the empty string.
    String ret="";
		if (S!=null) {
		  for (int ix=0;ix<S.length;ix++)
		   ret+=S[ix];
		} else
		    return ret;
	  return ret;
	}
/**
 * Estrae il testo dei tooltip
 * @return java.lang.String
 */
public String[] getMultiToolTipText() {
	return multiToolTipText;
}
    /**
     * @param S String
     */
    private String[] getStringArray(String S) {
	    // Splitta la stringa in due parti
	    if (S.indexOf(" ")>-1) {
		    // Example: for "ab cd ef" (length 8) the search starts at index 4 and moves left,
		    // splitting at the space at index 2 into "ab" and " cd ef". The space stays at the
		    // start of the second part.
		    int ix=S.length()/2;
		    for (;ix>0;ix--) {
	 			if (S.charAt(ix)==' ')
	 			    return new String[] {S.substring(0,ix),S.substring(ix,S.length())};
	 		}
	 		// Reached when the only spaces lie beyond the middle or at index 0: split at the first
	 		// space after the middle, or at the middle if there is none.
	 		ix=S.indexOf(' ',S.length()/2);
	 		if (ix<0) ix=S.length()/2;
	 		return new String[] {S.substring(0,ix),S.substring(ix,S.length())};
	    } else {
	      // Splitta la stringa in due parti
	       return new String[] {S.substring(0,S.length()/2),S.substring(S.length()/2,S.length())};
	    }
	
	}
/**
 * @return java.lang.String
 */
public String getToolTipText() {
	// Multi-line text overrides the plain text stored in the superclass.
	if (multiToolTipText!=null) {
	    return getArrayString(multiToolTipText);
	} else
	    return super.getToolTipText();
}
	/**
	 * Imposta il tooltip testuale multiriga (super.setToolTipText() vuoto)
	 * @param newToolTipText String[]
	 */
	public void setMultiToolTipText(String[] newToolTipText) {
	    // A null or empty array leaves the superclass text untouched, but it still replaces the
	    // stored lines.
	    if (newToolTipText!=null && newToolTipText.length>0)
	        super.setToolTipText(""); // Testo vuoto per abilitare la visualizzazione del tooltip
        multiToolTipText=newToolTipText;
	}
	/**
	 * Imposta il tooltip testuale multiriga, spezzandolo in due parti se non sta in cols caratteri
	 * @param newToolTipText String
	 */
	public void setMultiToolTipText(String newToolTipText,int cols) {
	    // Text shorter than cols stays on one line; cols of 0 or less always splits. A null text
	    // throws here.
	    if (cols>0 && newToolTipText.length()<cols)
	        setMultiToolTipText(new String[] {newToolTipText});
	    else
    	    // Splitta la stringa in due parti
	        setMultiToolTipText(getStringArray(newToolTipText));
	}
    /**
     * @param newToolTipText java.lang.String
     */
    public void setToolTipText(String newToolTipText) {
    // An empty string is ignored, leaving the current tooltip as it is, so setMultiToolTipText's
    // "" registration is never overwritten through this path. Only null clears the tooltip.
    if (newToolTipText!=null && newToolTipText.length()>0)
            super.setToolTipText(newToolTipText);
	    else if (newToolTipText==null)
	        super.setToolTipText(null);
    }
}
