/*
 * Restores designer components from a text stream. Each setProprieta overload pulls a fixed
 * sequence of tokens from the one shared tokenizer and applies them as Swing properties to the
 * component it is given. Every overload starts with setProprietaComuni, directly or through the
 * private toggle-button overload, so each record begins with a name and four bounds values,
 * followed by type-specific values. The caller must invoke the overload that matches each record,
 * in file order, because reading one token too many or too few shifts every later value.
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
   * Shared read cursor for all overloads; its position is the only state carried from one call to
   * the next.
   */
  private BufferedReaderTokenizer tokenizer = null;

  /**
   * Rejects a null tokenizer here, so the setProprieta methods need no null check of their own.
   */
  public FileViewReader(BufferedReaderTokenizer tokenizer) {
        if (tokenizer == null){
          throw new NullPointerException() ;
        }
        this.tokenizer = tokenizer;
  }
  
  /**
   * Reads the next size tokens in order into a new array: with next tokens A and B, size 2 gives
   * {A, B}; size 0 gives an empty array, and a negative size throws NegativeArraySizeException.
   */
  private String[] getStringArray(int size){
        String[] stringArray = new String[size];
        for (int i=0; i<size; i++){
          stringArray[i] = tokenizer.nextToken();
        }
        return stringArray;
  }

  /**
   * Consumes 6 tokens: the 5 common ones, then an integer alignment; a non-numeric token makes
   * Integer.parseInt throw NumberFormatException.
   */
  public void setProprieta(Comune comune) {
        setProprietaComuni((JComponent)comune);
        comune.setAllineamentoOrizzontaleComponente(Integer.parseInt(tokenizer.nextToken()));
  }

  public void setProprieta(ComuneProvinciaComboBox c) {
        setProprietaComuni((JComponent)c);
        c.setAllineamentoOrizzontaleComponente(Integer.parseInt(tokenizer.nextToken()));
  }

  public void setProprieta(GericoCheckBox thisComponent) {
         setProprieta((JToggleButton)thisComponent);
  }

  /**
   * Consumes 15 tokens in this order: 5 common, alignment, background RGB, foreground RGB, then
   * font name, style and size.
   */
  public void setProprieta(GericoComboBox gComboBox) {
        setProprietaComuni((JComponent)gComboBox);
        gComboBox.setAllineamentoOrizzontaleComponente(Integer.parseInt(tokenizer.nextToken()));
        // Java evaluates arguments left to right, so the three tokens are read as red, green,
        // blue; each must lie in 0-255 or the Color constructor throws IllegalArgumentException.
        gComboBox.setBackground(new java.awt.Color(Integer.parseInt(tokenizer.nextToken()), Integer.parseInt(tokenizer.nextToken()), Integer.parseInt(tokenizer.nextToken())));
        gComboBox.setForeground(new java.awt.Color(Integer.parseInt(tokenizer.nextToken()), Integer.parseInt(tokenizer.nextToken()), Integer.parseInt(tokenizer.nextToken())));
        gComboBox.setFont(new java.awt.Font(tokenizer.nextToken(), Integer.parseInt(tokenizer.nextToken()), Integer.parseInt(tokenizer.nextToken())));
  }

  public void setProprieta(GericoRadioButton thisComponent) {
        setProprieta((JToggleButton)thisComponent);
  }

  /**
   * Consumes 12 tokens: 5 common, alignment, expansion flag, font name/style/size, line-wrap flag,
   * word-wrap flag.
   */
  public void setProprieta(GericoTextArea gericoTextArea){
        setProprietaComuni((JComponent)gericoTextArea);
        gericoTextArea.setAllineamentoOrizzontaleComponente(Integer.parseInt(tokenizer.nextToken()));
        // new Boolean yields true only for the text true in any letter case; any other token, even
        // a misplaced number, silently becomes false.
        gericoTextArea.setEspansioneOrizzontale(new Boolean(tokenizer.nextToken()).booleanValue());
        gericoTextArea.setFont(new java.awt.Font(tokenizer.nextToken(), Integer.parseInt(tokenizer.nextToken()), Integer.parseInt(tokenizer.nextToken())));
        gericoTextArea.setLineWrap(new Boolean(tokenizer.nextToken()).booleanValue());
        gericoTextArea.setWrapStyleWord(new Boolean(tokenizer.nextToken()).booleanValue());
  }

  /**
   * Consumes 10 tokens: 5 common, layout alignment, font name/style/size, then the Swing
   * horizontal text alignment.
   */
  public void setProprieta(GericoTextField gTextField) {
        setProprietaComuni((JComponent)gTextField);
        gTextField.setAllineamentoOrizzontaleComponente(Integer.parseInt(tokenizer.nextToken()));
        gTextField.setFont(new java.awt.Font(tokenizer.nextToken(), Integer.parseInt(tokenizer.nextToken()), Integer.parseInt(tokenizer.nextToken())));
        gTextField.setHorizontalAlignment(Integer.parseInt(tokenizer.nextToken()));
  }

  /**
   * Shared by the checkbox and radio button overloads. The cast below requires the button to also
   * implement GericoViewLayout; otherwise ClassCastException is thrown after the 5 common tokens
   * have already been consumed.
   */
  private void setProprieta(JToggleButton jToggleButton) {
        setProprietaComuni((JComponent)jToggleButton);
        ((GericoViewLayout)jToggleButton).setAllineamentoOrizzontaleComponente(Integer.parseInt(tokenizer.nextToken()));
  }

  /**
   * Consumes 20 tokens: 5 common, label text, alignment, expansion flag, opaque flag, background
   * RGB, foreground RGB, font name/style/size, horizontal text alignment and reference width.
   */
  public void setProprieta (GericoLabel gLabel)  {
        setProprietaComuni((JComponent)gLabel);
        gLabel.setText(tokenizer.nextToken());
        gLabel.setAllineamentoOrizzontaleComponente(Integer.parseInt(tokenizer.nextToken()));
        gLabel.setEspansioneOrizzontale(new Boolean(tokenizer.nextToken()).booleanValue());
        gLabel.setOpaque(new Boolean(tokenizer.nextToken()).booleanValue());
        gLabel.setBackground(new java.awt.Color(Integer.parseInt(tokenizer.nextToken()), Integer.parseInt(tokenizer.nextToken()), Integer.parseInt(tokenizer.nextToken())));
        gLabel.setForeground(new java.awt.Color(Integer.parseInt(tokenizer.nextToken()), Integer.parseInt(tokenizer.nextToken()), Integer.parseInt(tokenizer.nextToken())));
        // Both branches read exactly three font tokens, so the alignment and width tokens that
        // follow stay aligned on every operating system.
        if ((System.getProperty("os.name")).startsWith("Mac"))
          {gLabel.setFont(new Font(tokenizer.nextToken(),
                              Integer.parseInt(tokenizer.nextToken()),
                              11));
        //Su Mac la dimensione del font e' fissa: il valore letto dal file viene scartato
          tokenizer.nextToken();}
        else
        {gLabel.setFont(new java.awt.Font(tokenizer.nextToken(),
                        Integer.parseInt(tokenizer.nextToken()),
                        Integer.parseInt(tokenizer.nextToken())));}

        gLabel.setHorizontalAlignment(Integer.parseInt(tokenizer.nextToken()));
        gLabel.setLarghezzaComponenteRiferimento(Integer.parseInt(tokenizer.nextToken()));
  }

  /**
   * Consumes 8 tokens: 5 common, alignment, expansion flag and opaque flag.
   */
  public void setProprieta(PannelloMultiplo pannelloMultiplo) {
        setProprietaComuni((JComponent)pannelloMultiplo);
        pannelloMultiplo.setAllineamentoOrizzontaleComponente(Integer.parseInt(tokenizer.nextToken()));
        pannelloMultiplo.setEspansioneOrizzontale(new Boolean(tokenizer.nextToken()).booleanValue());
        pannelloMultiplo.setOpaque(new Boolean(tokenizer.nextToken()).booleanValue());
  };

  /**
   * Consumes 11 tokens; the last becomes the caption of a titled border that replaces any existing
   * border.
   */
  public void setProprieta(PannelloNavigatore pannelloNavigatore){
        setProprietaComuni((JComponent)pannelloNavigatore);
        pannelloNavigatore.setAllineamentoOrizzontaleComponente(Integer.parseInt(tokenizer.nextToken()));
        pannelloNavigatore.setEspansioneOrizzontale(new Boolean(tokenizer.nextToken()).booleanValue());
        pannelloNavigatore.setBackground(new java.awt.Color(Integer.parseInt(tokenizer.nextToken()), Integer.parseInt(tokenizer.nextToken()), Integer.parseInt(tokenizer.nextToken())));
        pannelloNavigatore.setBorder(BorderFactory.createTitledBorder(tokenizer.nextToken()));
  }

  /**
   * Consumes 8 tokens: 5 common plus the background RGB.
   */
  public void setProprieta(PannelloPerTabbed pannelloPerTabbed){
        setProprietaComuni((JComponent)pannelloPerTabbed);
        pannelloPerTabbed.setBackground(new java.awt.Color(Integer.parseInt(tokenizer.nextToken()), Integer.parseInt(tokenizer.nextToken()), Integer.parseInt(tokenizer.nextToken())));
  }

  /**
   * Consumes a variable count: 5 common, opaque flag, name, a count n followed by n column names,
   * then a count m followed by m column fields. Example: tokens 2 A B 1 C give names {A, B} and
   * fields {C}.
   */
  public void setProprieta(Navigatore navigatore) {
        setProprietaComuni((JComponent)navigatore);
        navigatore.setOpaque(new Boolean(tokenizer.nextToken()).booleanValue());
        navigatore.setNome(tokenizer.nextToken());
        navigatore.setNomiColonne(getStringArray(Integer.parseInt(tokenizer.nextToken())));
        navigatore.setCampiColonne(getStringArray(Integer.parseInt(tokenizer.nextToken())));
  }


  /**
   * Reads the prefix every record shares: the component name, then x, y, width and height, passed
   * to setBounds in that order.
   */
  private void setProprietaComuni(JComponent jComponent) {
        jComponent.setName(tokenizer.nextToken());
        jComponent.setBounds(Integer.parseInt(tokenizer.nextToken()), Integer.parseInt(tokenizer.nextToken()),
                       Integer.parseInt(tokenizer.nextToken()), Integer.parseInt(tokenizer.nextToken()));
  }

}
