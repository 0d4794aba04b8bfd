/*
 * A JButton that stores layout hints (component alignment and horizontal expansion), adjusts its
 * font by operating system, and can show a tooltip split over two lines whose UI is
 * GericoToolTipUI.
 */
package view;

import jaldeTia.GericoToolTipUI;
import jaldeTia.GericoViewToolTip;

import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JToolTip;

public class GericoButton extends JButton implements GericoViewToolTip,GericoViewLayout{

	private int fieldAllineamentoOrizzontaleComponente = 0;

	private boolean fieldEspansioneOrizzontale = false;

	private String[] multiToolTipText = null;

	public GericoButton(){
		super();
	}
	public GericoButton(String testo){
		super(testo);
	}
	public GericoButton(String testo,Icon icona){
		super(testo,icona);
	}
	public GericoButton(Icon icona){
		super(icona);
	}
	/**
	 * The UI is set inside updateUI, so it is installed when JToolTip's constructor calls updateUI
	 * and again on any look-and-feel change.
	 */
	public JToolTip createToolTip(){
		JToolTip toolTip=new JToolTip(){
			public void updateUI(){
				setUI(new GericoToolTipUI());
			}
		};
		toolTip.setComponent(this);
		return toolTip;
	}
	public int getAllineamentoOrizzontaleComponente(){
		return fieldAllineamentoOrizzontaleComponente;
	}
	public boolean getEspansioneOrizzontale(){
		return fieldEspansioneOrizzontale;
	}
	public String[] getMultiToolTipText(){
		return multiToolTipText;
	}
	/**
	 * Splits at the last space at or before the middle and drops that space: "codice fiscale"
	 * gives "codice" and "fiscale". Without spaces it cuts at length/2, so "abcdefg" gives "abc"
	 * and "defg". If the only spaces lie at index 0 or past the middle, the result is null.
	 */
	private String[] getStringArray(String stringaInput){
		if (stringaInput.indexOf(" ")>-1){
			for (int i=stringaInput.length()/2;i>0;i--){
				if (stringaInput.charAt(i)==' '){
					return new String[]{stringaInput.substring(0,i),stringaInput.substring(i+1,stringaInput.length())};
				}
			}
			return null;
		}
		else{
			int meta=stringaInput.length()/2;
			return new String[]{stringaInput.substring(0,meta),stringaInput.substring(meta,stringaInput.length())};
		}
	}
	public void setAllineamentoOrizzontaleComponente(int allineamento){
		fieldAllineamentoOrizzontaleComponente=allineamento;
	}
	public void setEspansioneOrizzontale(boolean b){
		fieldEspansioneOrizzontale=b;
	}
	/**
	 * On OS/2 the size shrinks by two points, and on Linux the family becomes Serif; the style is
	 * kept in both cases.
	 */
	public void setFont(java.awt.Font f){
		String os=System.getProperties().getProperty("os.name");
		if (os.toLowerCase().indexOf("os/2")>=0)
			super.setFont(new Font(f.getName(),f.getStyle(),f.getSize()-2));
		else if (os.toLowerCase().indexOf("linux")>=0)
			super.setFont(new Font("Serif",f.getStyle(),f.getSize()));
		else
			super.setFont(f);
	}
	public void setMultiToolTipText(String[] multiInput){
		// The empty text registers the button with Swing's tooltip manager so that a tooltip can
		// appear, while the lines themselves are kept in multiToolTipText.
		if (multiInput!=null && multiInput.length>0)
			super.setToolTipText("");
		multiToolTipText=multiInput;
	}
	/**
	 * A threshold of zero or less always splits. Otherwise, a text shorter than the threshold
	 * stays on one line: threshold 20 keeps "Codice" whole but splits a 30-character text.
	 */
	public void setMultiToolTipText(String toolTipSource,int sogliaToolTip){
		if (sogliaToolTip<=0)
			setMultiToolTipText(getStringArray(toolTipSource));
		else{
			if (toolTipSource.length()<sogliaToolTip)
				setToolTipText(toolTipSource);
			else{
				setMultiToolTipText(getStringArray(toolTipSource));
			}
		}
	}
}
