package viewWin;

import java.awt.Font;

import javax.swing.JMenuItem;

/**
 * Voce di menu personalizzata da applicare ai menu e sottomenu.
 */


public class JMenuItemGerico extends JMenuItem 
{
  /**
   * The font is always Verdana, plain, size 12.
   */
  public JMenuItemGerico()
  {
    this.setFont(new java.awt.Font("Verdana", Font.PLAIN, 12));
  }

  /**
   * The argument is used as the font family name, not as the item text, so the item starts with no
   * label.
   */
  public JMenuItemGerico(String text)
  {
    this.setFont(new java.awt.Font(text, Font.PLAIN, 12));
  }

  /**
   * Here too the string is the font family and size is the point size; no item text is set.
   */
  public JMenuItemGerico(String text, int size)
  {
    this.setFont(new java.awt.Font(text, Font.PLAIN, size));
  }
}
