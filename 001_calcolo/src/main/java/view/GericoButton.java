/*
 * Swing button that stores two layout values set by the designer loader and can show its tool tip
 * as several lines through GericoToolTipUI. Text too long for one tool tip line is split in two
 * near its middle, preferring a space, and the pieces are kept for the custom UI to draw. setFont
 * also adjusts the font on OS/2 and Linux.
 */
package view;

import jaldeTia.GericoToolTipUI;
import jaldeTia.GericoViewToolTip;

import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JToolTip;

public class GericoButton extends JButton implements GericoViewLayout, GericoViewToolTip {
    //Proprietà personalizzate gestite quando si apre un file con
    //oggetti creati dal designer
    private int allineamentoOrizzontaleComponente = 0;
    private boolean espansioneOrizzontale = false;
    /**
     * Lines for the multi-line tool tip; null means none has been set.
     */
    private String [] multiToolTipText = null;


    public GericoButton(){
        super();
    }

    public GericoButton(Icon icon){
        super(icon);
    }

    public GericoButton(String string){
        super(string);
    }

    public GericoButton(String string, Icon icon){
        super(string, icon);
    }


    /**
     * Returns a JToolTip bound to this button and drawn by GericoToolTipUI, which shows the lines
     * from getMultiToolTipText one per row.
     */
    public javax.swing.JToolTip createToolTip() {
        // Overriding updateUI makes every look-and-feel refresh reinstall GericoToolTipUI rather
        // than the default tool tip UI.
        JToolTip jtt = new JToolTip() {
            public void updateUI() {
                setUI(new GericoToolTipUI());
            }
        };
        jtt.setComponent(this);
        return jtt;
    }


    public int getAllineamentoOrizzontaleComponente() {
        return allineamentoOrizzontaleComponente;
    }

    public boolean getEspansioneOrizzontale() {
        return espansioneOrizzontale;
    }


    public String [] getMultiToolTipText(){
        return multiToolTipText;
    }


    /**
     * Returns two halves. With a space, it scans back from the middle: "Salva file" (length 10)
     * starts at index 5, finds the space there and gives "Salva" and "file". Without a space it
     * cuts at length/2: "Calcolo" gives "Cal" and "colo".
     */
    private String [] getStringArray(String string){
        String [] splittedString;
        if  (string.indexOf(" ") > -1)  {
            int result = string.length()/2;
            while ((result > 0) && (string.charAt(result)!=32))
                        result-- ;
                // Reached when no space lies between index 1 and the middle, e.g. a single leading
                // space; the caller then stores null.
                if (result==0) { return null; }
                else {
                    splittedString = new String [2];
                    splittedString[0] = string.substring(0,result);
                    splittedString[1] = string.substring(result + 1, string.length());
                }
        }
        else
        {
            splittedString = new String [2];
            splittedString[0] = string.substring(0,string.length()/2);
            splittedString[1] = string.substring(string.length()/2, string.length());
        }
        return splittedString;
    }


    public void setAllineamentoOrizzontaleComponente(int allineamentoOrizzontaleComponente){
        this.allineamentoOrizzontaleComponente = allineamentoOrizzontaleComponente;
    }

    public void setEspansioneOrizzontale(boolean espansioneOrizzontale){
        this.espansioneOrizzontale = espansioneOrizzontale;
    }


    /**
     * OS/2 shrinks the size by 2 points, Linux keeps style and size but forces the Lucida Sans
     * family, and other systems use the font unchanged.
     */
    public void setFont(java.awt.Font font){
       String osName = System.getProperties().getProperty("os.name");
       if (osName.toLowerCase().indexOf("os/2") >= 0){
            super.setFont(new Font(font.getName(), font.getStyle(), font.getSize() -2));
       }
       else
       {
            if (osName.toLowerCase().indexOf("linux") >= 0){
                super.setFont(new Font("Lucida Sans", font.getStyle(), font.getSize()));
            }
            else
            {
                super.setFont(font);
            }
       }

    }


    public void setMultiToolTipText(String[] strings){
        // A non-null tool tip text, even empty, registers the button with Swing's tool tip
        // manager, so createToolTip gets called although the real lines live in multiToolTipText.
        if (strings != null && strings.length > 0) super.setToolTipText("");
        multiToolTipText = strings;
    }

    public void setMultiToolTipText(String string, int lunghezza){
        // Text shorter than lunghezza stays a one-line tool tip, e.g. lunghezza 20 with "Salva
        // file"; a lunghezza of 0 or less always splits.
        if (lunghezza > 0 && string.length() < lunghezza) this.setToolTipText(string);
        else {
            this.setMultiToolTipText(getStringArray(string));
        }
    }

}
