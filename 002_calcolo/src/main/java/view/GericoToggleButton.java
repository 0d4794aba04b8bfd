/*
 * Toggle button whose tooltip can be given as several strings, kept in multiToolTipText.
 * getToolTipText joins them with no separator, and createToolTip returns a tooltip drawn by
 * GericoToolTipUI. Setting a non-empty multi-string tooltip also stores an empty plain tooltip
 * text, so the component's own tooltip text is non-null.
 */
package view;

import jaldeTia.GericoToolTipUI;
import jaldeTia.GericoViewToolTip;

import javax.swing.Icon;
import javax.swing.JToggleButton;
import javax.swing.JToolTip;

public class GericoToggleButton extends JToggleButton implements GericoViewToolTip
{
  private String[] multiToolTipText = null;

  public GericoToggleButton()
  {
    super();
  }// GericoToggleButton

  public GericoToggleButton(String pText)
  {
    super(pText);
  }// GericoToggleButton

  public GericoToggleButton(String pText, Icon pIcon)
  {
    super(pText, pIcon);
  }// GericoToggleButton

  public GericoToggleButton(String pText, Icon pIcon, boolean pSelected)
  {
    super(pText, pIcon, pSelected);
  }// GericoToggleButton

  public GericoToggleButton(String pText, boolean pSelected)
  {
    super(pText, pSelected);
  }// GericoToggleButton

  public GericoToggleButton(Icon pIcon){
    super(pIcon);
  }// GericoToggleButton

  public GericoToggleButton(Icon pIcon, boolean pSelected){
    super(pIcon, pSelected);
  }// GericoToggleButton

  public JToolTip createToolTip()
  {
    // updateUI runs whenever the look and feel is installed, including from the JToolTip
    // constructor, so this tooltip always uses GericoToolTipUI instead of the default delegate.
    JToolTip toolTip = new JToolTip()
    {
      public void updateUI()
      {
        setUI(new GericoToolTipUI());
      }
    };
    toolTip.setComponent(this);
    return toolTip;
  }// createToolTip

 /**
  * Joins the parts with no separator; a null array gives the empty string.
  */
 private String getArrayString(String[] pStringArray){
  String risultato = "";
  if(pStringArray != null){
    for(int i=0; i< pStringArray.length; i++){
      risultato = risultato + pStringArray[i];
    }// for
    return risultato;
  }else
    return risultato;
 }// getArrayString

  public String[] getMultiToolTipText()
  {
    return multiToolTipText;
  }// getMultiToolTipText

  /**
   * Splits the text in two. If the text has a space, it splits at the last space at or before the
   * middle, and the space starts the second part. Otherwise it splits at the exact middle.
   * Example: "abc defgh" (middle 4) gives "abc" and " defgh". If the only spaces are at index 0 or
   * past the middle, it returns null, and the caller then clears the multi tooltip.
   */
  private String[] getStringArray(String pStringa)
  {
    if(pStringa.indexOf(" ") > -1){
      int inizioCiclo = pStringa.length() /2;
      for(int i=inizioCiclo; i>0; i--){
        if(pStringa.charAt(i) == ' ')
          return new String[]{pStringa.substring(0, i), pStringa.substring(i, pStringa.length())};
      }// for
      return null;
    }else{
      return new String[]{pStringa.substring(0, pStringa.length() /2), pStringa.substring(pStringa.length() /2, pStringa.length())};
    }
    
  }// getStringArray

  public String getToolTipText()
  {
    // A multi-string tooltip takes precedence over the plain one.
    if(multiToolTipText != null){
      return getArrayString(multiToolTipText);
    }else
      return super.getToolTipText();
  }// getToolTipText

  public void setMultiToolTipText(String[] pMultiToolTipText)
  {
    if(pMultiToolTipText != null && pMultiToolTipText.length > 0){
      // This calls the superclass directly, because this class's setToolTipText ignores empty
      // strings.
      super.setToolTipText("");
    }

    multiToolTipText = pMultiToolTipText;
  }// setMultiToolTipText

  public void setMultiToolTipText(String pToolTipText, int pLunghezza)
  {
    //Trattamento del caso in cui il toolTip - da riportare su piu linee -
    //spezzi una parola in due di queste.
    if(pLunghezza > 0 && pToolTipText.length() < pLunghezza)
      setMultiToolTipText(new String[]{pToolTipText});
    else
      setMultiToolTipText(getStringArray(pToolTipText));
  }// setMultiToolTipText

  public void setToolTipText(String pToolTipText)
  {
    // An empty string is ignored and leaves the previous tooltip in place; null clears it.
    if(pToolTipText == null || pToolTipText.length() <= 0){
      if(pToolTipText == null)
        super.setToolTipText(null);
    }else
      super.setToolTipText(pToolTipText);
  }// setToolTipText

}// class GericoToggleButton
