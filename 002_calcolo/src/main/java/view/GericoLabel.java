/*
 * A JLabel with black text by default that carries layout hints read from the description files:
 * component alignment, horizontal expansion and a reference width. It shares GericoButton's
 * operating-system font adjustment and two-line tooltip handling. It also offers a print hook that
 * copies its text, font and position into an RptTesto. The tooltip setters work together: a
 * non-empty array of lines calls the superclass setter directly, because this class's own
 * setToolTipText ignores empty text.
 */
package view;

import jaldeTia.GericoToolTipUI;
import jaldeTia.GericoViewToolTip;

import java.awt.Color;
import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JToolTip;

import viewReport.RptComponenteStampabile;
import viewReport.RptTesto;

public class GericoLabel extends JLabel implements GericoViewToolTip,GericoViewLayout,RptComponenteStampabile{

	private int fieldAllineamentoOrizzontaleComponente = 0;

	private boolean fieldEspansioneOrizzontale = false;

	/**
	 * Reference width, read as the last label token; it is only stored and returned here.
	 */
	private int fieldLarghezzaComponenteRiferimento = 0;

	private String[] multiToolTipText = null;

	public GericoLabel(){
		super();
		setForeground(Color.black);
	}
	public GericoLabel(String testo){
		super(testo);
		setForeground(Color.black);
	}
	public GericoLabel(String testo,int allineamento){
		super(testo,allineamento);
		setForeground(Color.black);
	}
	public GericoLabel(String testo,Icon icona,int allineamento){
		super(testo,icona,allineamento);
		setForeground(Color.black);
	}
	public GericoLabel(Icon icona){
		super(icona);
		setForeground(Color.black);
	}
	public GericoLabel(Icon icona,int allineamento){
		super(icona,allineamento);
		setForeground(Color.black);
	}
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
	public int getLarghezzaComponenteRiferimento(){
		return fieldLarghezzaComponenteRiferimento;
	}
	public String[] getMultiToolTipText(){
		return multiToolTipText;
	}
	/**
	 * Same split as in GericoButton: at the last space at or before the middle, or at the midpoint
	 * when there is no space, with null when no such space exists.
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
	public void setFont(java.awt.Font f){
		String os=System.getProperties().getProperty("os.name");
		if (os.toLowerCase().indexOf("os/2")>=0)
			super.setFont(new Font(f.getName(),f.getStyle(),f.getSize()-2));
		else if (os.toLowerCase().indexOf("linux")>=0)
			super.setFont(new Font("Serif",f.getStyle(),f.getSize()));
		else
			super.setFont(f);
	}
	public void setLarghezzaComponenteRiferimento(int larghezza){
		fieldLarghezzaComponenteRiferimento=larghezza;
	}
	public void setMultiToolTipText(String[] multiInput){
		// The superclass setter is called because the override below would drop the empty string,
		// leaving the label without tooltip registration.
		if (multiInput!=null && multiInput.length>0)
			super.setToolTipText("");
		multiToolTipText=multiInput;
	}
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
	/**
	 * Null or empty text is ignored, so this setter cannot remove a tooltip that is already set.
	 */
	public void setToolTipText(String s){
		if (s!=null && s.length()>0)
			super.setToolTipText(s);
	}
	/**
	 * Returns false for anything other than an RptTesto. Text and font are copied only where the
	 * RptTesto has none, so values set on it beforehand take precedence.
	 */
	public boolean stampa(Object oggetto){
		if (!(oggetto instanceof RptTesto))
			return false;
		int xCorrente=getX();
		String testoDaVisualizzare=getText();
		Font font=getFont();
		if (((RptTesto)oggetto).getTesto()==null){
			((RptTesto)oggetto).setTesto(testoDaVisualizzare);
		}
		if (((RptTesto)oggetto).getFont()==null){
			((RptTesto)oggetto).setFont(font);
		}
		// Case 4 is SwingConstants.RIGHT: the text is placed to end at the label's right edge, so
		// x 100, width 200 and a length of 50 give x 250. Other alignments keep the label's own x.
		// The length is read only after text and font have been filled in.
		switch(getHorizontalAlignment()){
			case 4:
				xCorrente=xCorrente+getBounds().width-((RptTesto)oggetto).getLunghezza();
				break;
			default:
				break;
		}
		((RptTesto)oggetto).setX(xCorrente);
		((RptTesto)oggetto).setY(getY());
		return true;
	}
	public String toString(){
		StringBuffer sb=new StringBuffer(super.toString());
		// Component.toString ends with ']', so the text is inserted inside the brackets, as in
		// "...,Nome]". A null text shows as ",null".
		sb.insert(sb.length()-1,","+getText());
		return sb.toString();
	}
}
