/*
 * Menu whose constructors only set a plain font: Verdana 12 by default, otherwise the given string
 * as font family, at size 12 or the given size.
 */
package viewWin;

import java.awt.Font;

import javax.swing.JMenu;

/**
 * Menu personalizzato da applicare ai menu e sottomenu.
 */


public class JMenuGerico extends JMenu 
{
  public JMenuGerico()
  {
    this.setFont(new java.awt.Font("Verdana", Font.PLAIN, 12));
  }

  public JMenuGerico(String text)
  {
    this.setFont(new java.awt.Font(text, Font.PLAIN, 12));
  }

  public JMenuGerico(String text, int size)
  {
    this.setFont(new java.awt.Font(text, Font.PLAIN, size));
  }
}
