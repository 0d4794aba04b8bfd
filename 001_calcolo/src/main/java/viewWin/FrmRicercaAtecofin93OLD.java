/*
 * Declares an empty dialog type with no members of its own.
 */
package viewWin;

import javax.swing.JDialog;

public class FrmRicercaAtecofin93OLD extends JDialog {
}
