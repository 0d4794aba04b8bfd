package menu;

import common.IConst;

import java.awt.Color;

import javax.swing.JLabel;

/**
 * Bold, centred label with a light-blue background chosen by shadow. All three sizes are 0, so it
 * takes space only from layouts that stretch components regardless of preferred size.
 */
public class EsitoLabel extends JLabel {
	/**
	 * Etichetta centrata; shadow sceglie il colore di sfondo.
	 * @param text nome del font
	 * @param fontSize
	 */	
	public EsitoLabel(String text,int fontSize, int shadow) {
		super();
		this.setOpaque(true);
	   	this.setBorder(IConst.DEFAULT_FLUSH_BORDER);
		// Values 1 and 3 give the same colour. Any other value leaves the default background and
		// foreground of a JLabel.
		switch(shadow) {
			case 0:
      			this.setBackground(IConst.AZZURRO_INTERMEDIO_SCURO);
      			this.setForeground(Color.black);
				break;
			case 1:
				this.setBackground(IConst.AZZURRO_INTERMEDIO_CHIARO);
      			this.setForeground(Color.black);
				break;
			case 2:
				this.setBackground(IConst.AZZURRO_CHIARO);
      			this.setForeground(Color.black);
				break;
			case 3:
				this.setBackground(IConst.AZZURRO_INTERMEDIO_CHIARO);
      			this.setForeground(Color.black);
				break;
		
		}//switch
      	this.setHorizontalTextPosition(JLabel.CENTER);
      	// The text argument is used as the font family name, not as the label's text.
      	this.setFont(new java.awt.Font(text,java.awt.Font.BOLD,fontSize));
      	this.setVerticalAlignment(JLabel.CENTER);
      	this.setHorizontalAlignment(JLabel.CENTER);
      	this.setMaximumSize(new java.awt.Dimension(0, 0));
      	this.setPreferredSize(new java.awt.Dimension(0,0));
      	this.setMinimumSize(new java.awt.Dimension(0,0));

	}
	/**
	 * Etichetta centrata; shadow sceglie il colore di sfondo.
	 * @param text nome del font
	 * @param fontSize
	 */	
	public EsitoLabel(String text,int fontSize, boolean shadow) {
		super();
		this.setOpaque(true);
	   	this.setBorder(IConst.DEFAULT_FLUSH_BORDER);
		// true selects the darker background and false the lighter one, which match cases 0 and 1
		// of the int constructor.
		if(shadow) {//shadow = true
      		this.setBackground(IConst.AZZURRO_INTERMEDIO_SCURO);
      		this.setForeground(Color.black);
		}//shadow = true
		else {//shadow = false
			this.setBackground(IConst.AZZURRO_INTERMEDIO_CHIARO);
			this.setForeground(Color.black);
		}//shadow = false
      	this.setHorizontalTextPosition(JLabel.CENTER);
      	this.setFont(new java.awt.Font(text,java.awt.Font.BOLD,fontSize));
      	this.setVerticalAlignment(JLabel.CENTER);
      	this.setHorizontalAlignment(JLabel.CENTER);
      	this.setMaximumSize(new java.awt.Dimension(0, 0));
      	this.setPreferredSize(new java.awt.Dimension(0,0));
      	this.setMinimumSize(new java.awt.Dimension(0,0));
	}
}
