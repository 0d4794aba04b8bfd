/*
 * Reads a component's settings from the shared tokenizer and applies them, with one overload per
 * component kind, each pulling tokens in a fixed order. Every overload starts with the common part
 * (name, x, y, width, height) and then reads its own fields, so the order of reads here is the
 * file format, and any change must be matched in the description files. Integers go through
 * Integer.parseInt, so a non-numeric or null token throws NumberFormatException to the caller.
 * Booleans are true only for the text "true" in any case. Colours take three ints (red, green,
 * blue) and fonts take name, style and size.
 */
package view;

import jaldeTia.Comune;
import jaldeTia.ComuneProvinciaComboBox;
import jaldeTia.GericoCheckBox;
import jaldeTia.GericoComboBox;
import jaldeTia.GericoRadioButton;
import jaldeTia.GericoTextArea;
import jaldeTia.GericoTextField;

import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JToggleButton;

import viewWin.Navigatore;

public class FileViewReader {

	/**
	 * Tokenizer shared with CreaPannello, which reads the class name before each call here and
	 * checks isFineRiga after it.
	 */
	private BufferedReaderTokenizer brt=null;

	public FileViewReader(BufferedReaderTokenizer s){
		if (s==null)
			throw new NullPointerException();
		brt=s;
	}
	
	/**
	 * Reads exactly lunghezza further tokens. Zero gives an empty array, and a negative count
	 * throws NegativeArraySizeException.
	 */
	private String[] getStringArray(int lunghezza){
		String[] tmp=new String[lunghezza];
		for (int i=0;i<lunghezza;i++)
			tmp[i]=brt.nextToken();
		return tmp;
	}

	public void setProprieta(Comune oggetto){
		setProprietaComuni((JComponent)oggetto);
		oggetto.setAllineamentoOrizzontaleComponente(Integer.parseInt(brt.nextToken()));
	}

	public void setProprieta(ComuneProvinciaComboBox oggetto){
		setProprietaComuni((JComponent)oggetto);
		oggetto.setAllineamentoOrizzontaleComponente(Integer.parseInt(brt.nextToken()));
	}

	/**
	 * Check boxes and radio buttons go through the JToggleButton overload, which reads one token
	 * beyond the common five.
	 */
	public void setProprieta(GericoCheckBox oggetto){
		setProprieta((JToggleButton)oggetto);
	}

	public void setProprieta(GericoComboBox oggetto){
		setProprietaComuni((JComponent)oggetto);
		oggetto.setAllineamentoOrizzontaleComponente(Integer.parseInt(brt.nextToken()));
		// Token layout after the common five is: alignment, background r g b, foreground r g b,
		// then font name, style and size, 15 tokens in all. Each colour value must lie in 0..255,
		// or Color throws IllegalArgumentException.
		oggetto.setBackground(new Color(Integer.parseInt(brt.nextToken()),Integer.parseInt(brt.nextToken()),Integer.parseInt(brt.nextToken())));
		oggetto.setForeground(new Color(Integer.parseInt(brt.nextToken()),Integer.parseInt(brt.nextToken()),Integer.parseInt(brt.nextToken())));
                oggetto.setFont(new Font(brt.nextToken(),Integer.parseInt(brt.nextToken()),Integer.parseInt(brt.nextToken())));
	}

	public void setProprieta(GericoRadioButton oggetto){
		setProprieta((JToggleButton)oggetto);
	}

	public void setProprieta(GericoTextArea oggetto){
		setProprietaComuni((JComponent)oggetto);
		oggetto.setAllineamentoOrizzontaleComponente(Integer.parseInt(brt.nextToken()));
		// Boolean parsing never fails: "TRUE" gives true, and any other text, including a null at
		// end of file, gives false.
		oggetto.setEspansioneOrizzontale(new Boolean(brt.nextToken()).booleanValue());
		oggetto.setFont(new Font(brt.nextToken(),Integer.parseInt(brt.nextToken()),Integer.parseInt(brt.nextToken())));
		oggetto.setLineWrap(new Boolean(brt.nextToken()).booleanValue());
		oggetto.setWrapStyleWord(new Boolean(brt.nextToken()).booleanValue());
	}

	public void setProprieta(GericoTextField oggetto){
		setProprietaComuni((JComponent)oggetto);
		oggetto.setAllineamentoOrizzontaleComponente(Integer.parseInt(brt.nextToken()));
		oggetto.setFont(new Font(brt.nextToken(),Integer.parseInt(brt.nextToken()),Integer.parseInt(brt.nextToken())));
                // The last token feeds Swing's own text alignment, which is separate from the
                // component-alignment value read first.
                oggetto.setHorizontalAlignment(Integer.parseInt(brt.nextToken()));
	}

	private void setProprieta(JToggleButton oggetto){
		// The cast requires the toggle button to implement GericoViewLayout; otherwise
		// ClassCastException is thrown and the caller skips the line.
		setProprietaComuni((JComponent)oggetto);
		((GericoViewLayout)oggetto).setAllineamentoOrizzontaleComponente(Integer.parseInt(brt.nextToken()));
	}

	public void setProprieta(GericoButton oggetto){
		setProprietaComuni((JComponent)oggetto);
		oggetto.setAllineamentoOrizzontaleComponente(Integer.parseInt(brt.nextToken()));
		// Text is a single token, so it cannot contain the '*' delimiter or span lines.
		oggetto.setText(brt.nextToken());
		oggetto.setBackground(new Color(Integer.parseInt(brt.nextToken()),Integer.parseInt(brt.nextToken()),Integer.parseInt(brt.nextToken())));
	}

	public void setProprieta(GericoLabel oggetto){
		setProprietaComuni((JComponent)oggetto);
		oggetto.setText(brt.nextToken());
		oggetto.setAllineamentoOrizzontaleComponente(Integer.parseInt(brt.nextToken()));
		oggetto.setEspansioneOrizzontale(new Boolean(brt.nextToken()).booleanValue());
		oggetto.setOpaque(new Boolean(brt.nextToken()).booleanValue());
		// A label uses 20 tokens: the common five, then text, alignment, expansion and opacity,
		// background and foreground as three ints each, font name, style and size, text alignment
		// and reference width.
		oggetto.setBackground(new Color(Integer.parseInt(brt.nextToken()),Integer.parseInt(brt.nextToken()),Integer.parseInt(brt.nextToken())));
		oggetto.setForeground(new Color(Integer.parseInt(brt.nextToken()),Integer.parseInt(brt.nextToken()),Integer.parseInt(brt.nextToken())));
                // su Mac la dimensione del font letta dal file viene scartata e si usa 11
                if (System.getProperty("os.name").startsWith("Mac")){
                  oggetto.setFont(new Font(brt.nextToken(),Integer.parseInt(brt.nextToken()),11));
                  // The unused size token is still read so that the reads that follow stay aligned
                  // with the file.
                  brt.nextToken();
                }
                else{
                  oggetto.setFont(new Font(brt.nextToken(),Integer.parseInt(brt.nextToken()),Integer.parseInt(brt.nextToken())));
                }
                oggetto.setHorizontalAlignment(Integer.parseInt(brt.nextToken()));
		oggetto.setLarghezzaComponenteRiferimento(Integer.parseInt(brt.nextToken()));
	}

	public void setProprieta(PannelloMultiplo oggetto){
		setProprietaComuni((JComponent)oggetto);
		oggetto.setAllineamentoOrizzontaleComponente(Integer.parseInt(brt.nextToken()));
		oggetto.setEspansioneOrizzontale(new Boolean(brt.nextToken()).booleanValue());
		oggetto.setOpaque(new Boolean(brt.nextToken()).booleanValue());
	}

	public void setProprieta(PannelloNavigatore oggetto){
		setProprietaComuni((JComponent)oggetto);
		oggetto.setAllineamentoOrizzontaleComponente(Integer.parseInt(brt.nextToken()));
		oggetto.setEspansioneOrizzontale(new Boolean(brt.nextToken()).booleanValue());
		oggetto.setBackground(new Color(Integer.parseInt(brt.nextToken()),Integer.parseInt(brt.nextToken()),Integer.parseInt(brt.nextToken())));
		// The title token becomes a titled border drawn around the navigator panel.
		oggetto.setBorder(BorderFactory.createTitledBorder(brt.nextToken()));
	}

	public void setProprieta(PannelloPerTabbed oggetto){
		setProprietaComuni((JComponent)oggetto);
		oggetto.setBackground(new Color(Integer.parseInt(brt.nextToken()),Integer.parseInt(brt.nextToken()),Integer.parseInt(brt.nextToken())));
	}

	public void setProprieta(Navigatore oggetto){
		setProprietaComuni((JComponent)oggetto);
		oggetto.setOpaque(new Boolean(brt.nextToken()).booleanValue());
		oggetto.setNome(brt.nextToken());
		// Each list is a count followed by that many tokens; for example "2*Nome*Cognome" gives
		// two column names. The field list follows in the same form.
		oggetto.setNomiColonne(getStringArray(Integer.parseInt(brt.nextToken())));
		oggetto.setCampiColonne(getStringArray(Integer.parseInt(brt.nextToken())));
	}

	private void setProprietaComuni(JComponent oggetto){
		// The name comes first, and then the bounds as x, y, width and height. CreaPannello later
		// uses the name as the key in pannello.add and, for nested panels, as the name of the file
		// to read.
		oggetto.setName(brt.nextToken());
		oggetto.setBounds(Integer.parseInt(brt.nextToken()),Integer.parseInt(brt.nextToken()),Integer.parseInt(brt.nextToken()),Integer.parseInt(brt.nextToken()));
	}
}
