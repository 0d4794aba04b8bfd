package view;

import jaldeTia.GericoToolTipUI;
import jaldeTia.GericoViewToolTip;

import java.awt.Color;
import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JToolTip;
import javax.swing.SwingConstants;

import viewReport.RptComponenteStampabile;
import viewReport.RptTesto;

/**
 * Gerico, la classe JLabel della GeRiCo.
 * Gestisce l'allineamento e l'espansione per il GericoLayout, i tooltip su piu' righe e la stampa del proprio testo.
 */

public class GericoLabel extends JLabel implements GericoViewToolTip,GericoViewLayout, RptComponenteStampabile {
	
	
	private int fieldAllineamentoOrizzontaleComponente=0;
	private boolean fieldEspansioneOrizzontale=false;
	private int fieldLarghezzaComponenteRiferimento=0;
	
	
	private String[] multiToolTipText=null;//array di stringhe per i toolTip su ogni riga

	
	public GericoLabel(){
		super();
		setForeground(Color.black);
	}

	public GericoLabel(Icon argIcon){
		super(argIcon);
		setForeground(Color.black);
	}

	public GericoLabel(Icon argIcon,int argAlign){
		super(argIcon,argAlign);
		setForeground(Color.black);
	}

	public GericoLabel(String argStr){
		super(argStr);
		setForeground(Color.black);
	}

	public GericoLabel(String argStr,int argAlign){
		super(argStr,argAlign);
		setForeground(Color.black);		
	}

	public GericoLabel(String argStr,Icon argIcon,int argAlign){
		super(argStr,argIcon,argAlign);
		setForeground(Color.black);
	}
	
	
	public JToolTip createToolTip(){
		JToolTip ltoolTip=new JToolTip(){
			public void updateUI(){
				setUI(new GericoToolTipUI());
			}
		};
		ltoolTip.setComponent(this);
		return ltoolTip;
	}
	
	
	//	 getAllineamentoOrizzontaleComponente - valore di ritorno:
	//	 0 = sinistra, 1 = centro, 2 = destra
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
     * Riceve in input una stringa troppo lunga per essere attaccata al tooltiptext del campo e la divide in 2:
     * la parte prima dell'ultimo spazio fino a meta' stringa ed il resto
     */
    private String[] getStringArray(String toolTipText){
        // Returns null when the text has spaces but none at or before its midpoint, so the caller
        // then stores a null multi-line tooltip.
        String[] stringArray=null; 
        int j=0;
        if(toolTipText.indexOf(" ")>-1){//trovato uno spazio
            j=toolTipText.length()/2;
            // Scans backwards from the midpoint, so the first line is never longer than half the
            // text. For example, "aa bb cccc" (length 10) starts at index 5 and splits at index 2
            // into "aa" and "bb cccc".
            for(int i=j;i>0;i--){
                if(toolTipText.charAt(i)==' '){
                    stringArray=new String[2];
                    stringArray[0]=toolTipText.substring(0,i);
                    // The space itself is dropped from both halves.
                    stringArray[1]=toolTipText.substring(i+1,toolTipText.length());                    
                    break;
                }
            }
        }else{//nessuno spazio 
            // With no space, the text is cut exactly at length/2. An odd length leaves the extra
            // character in the second half.
            stringArray=new String[2];
            stringArray[0]=toolTipText.substring(0,toolTipText.length()/2);
            stringArray[1]=toolTipText.substring(toolTipText.length()/2,toolTipText.length());                    
        }
        return stringArray;
    }
    
	
	public void setAllineamentoOrizzontaleComponente(int allineamentoOrizzontaleComponente) {
		//	 setAllineamentoOrizzontaleComponente - valori di input:
		//	 0 = sinistra, 1 = centro, 2 = destra
		this.fieldAllineamentoOrizzontaleComponente =allineamentoOrizzontaleComponente;
	}
	

		
	public void setEspansioneOrizzontale(boolean estenderePerAllargamentoElemento){
		this.fieldEspansioneOrizzontale =estenderePerAllargamentoElemento;
	}

	/**
	 * The requested font is adjusted by operating system before it is applied. On OS/2 it is two
	 * points smaller. On Linux the family is replaced by "Lucida Sans", keeping style and size.
	 */
	public void setFont(Font font){
		// Throws NullPointerException if the os.name property is absent.
		String osname = System.getProperties().getProperty("os.name");
                if (osname.toLowerCase().indexOf("os/2")>=0) {
                    super.setFont(new Font(font.getName(),font.getStyle(), font.getSize() - 2));
                } else if(osname.toLowerCase().indexOf("linux")>=0){
                    super.setFont(new Font("Lucida Sans", font.getStyle(), font.getSize()));
		} else {
			super.setFont(font);
                }
	}


	public void setLarghezzaComponenteRiferimento(int larghezzaComponenteRiferimento){
		this.fieldLarghezzaComponenteRiferimento =larghezzaComponenteRiferimento;
	}

	/**
	 * A non-empty array first clears the single-line tooltip through the superclass. This skips
	 * the override below, which ignores empty strings.
	 */
	public void setMultiToolTipText(String[] multiToolTipText){
		if(multiToolTipText!=null&&multiToolTipText.length>0){
			super.setToolTipText("");
		}
		this.multiToolTipText=multiToolTipText;
		
	}	
	
	/**
	 * Se riceve una stringa di lunghezza superiore al numero massimo di caratteri a cui puo' essere lungo un tooltiptext divide la stringa in due e setta la variabile che controlla i multi tooltip
	 */
    public void setMultiToolTipText(String toolTipText, int lunMassimaTooltext){
        // The text stays single-line only when a positive limit is given and the text is strictly
        // shorter than it. A limit of zero or less always takes the split path.
        if(lunMassimaTooltext>0&&toolTipText.length()<lunMassimaTooltext){//la lunghezza non supera quella massima
            setToolTipText(toolTipText);    
        }else{//devo dividere la stringa e metterla a multitooltip
            // The result may be null (see getStringArray), which leaves no multi-line tooltip set.
            setMultiToolTipText(getStringArray(toolTipText));//tooltip di piu' righe
        }
    }
	
	/**
	 * Null or empty text is ignored, so this override can never clear an existing tooltip.
	 */
	public void setToolTipText(String toolTipText){
		if(toolTipText!=null&&toolTipText.length()>0){
			super.setToolTipText(toolTipText);	
		}
	}

	//implementazione del metodo che mi permette di stampare questo oggetto
	public boolean stampa(Object oggettoStampa){
		// Only RptTesto targets are filled in. Any other print object is refused with false.
		if (!(oggettoStampa instanceof RptTesto))//se e' un oggetto di stampa diverso dalla stampa del testo
		  return false;
		int x=getX();
		String testo=getText();
		Font font=getFont();
		
		// Text and font already assigned on the print object take precedence over the label's own.
		if(((RptTesto)oggettoStampa).getTesto()==null)//prendo il testo solo se non e' stato ancora assegnato
			((RptTesto)oggettoStampa).setTesto(testo);//setto il testo della label
		if(((RptTesto)oggettoStampa).getFont()==null)//prendo il font solo se non e' stato ancora assegnato
			((RptTesto)oggettoStampa).setFont(font);//setto il Font della label
		//controllo l'allineamento della label
		switch (getHorizontalAlignment()){
			case SwingConstants.LEFT:
				break;
			case SwingConstants.RIGHT:
				//stampo il testo nell'ultima parte della label
				x=x+(getBounds().width-((RptTesto)oggettoStampa).getLunghezza());
				break;
			case SwingConstants.CENTER:
				break;
			case SwingConstants.LEADING:
				break;
			case SwingConstants.TRAILING:
				break;
			default:
				break;
		}

		
		((RptTesto)oggettoStampa).setX(x);
		((RptTesto)oggettoStampa).setY(getY());
		//ritorno vero anche se la stampa e' insensata cioe' il testo presente nella label e' una stringa vuota
		return true;
		
	}
	
	public String toString(){
		StringBuffer sb=new StringBuffer(super.toString());
		// Inserts the label text just before the last character of the superclass string, which is
		// normally its closing bracket.
		sb.insert(sb.length()-1,","+getText());
		return sb.toString();
	}	
	
}
