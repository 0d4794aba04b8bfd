package viewWin;

import static org.junit.Assert.*;

import javax.swing.SwingUtilities;
import javax.swing.tree.TreeNode;

import org.junit.Test;

/** L'albero delle posizioni in archivio, aggiornato con setDati. */
public class FrmAlberoTest {

	/** Refreshing the tree with the same rows shows each position once, in one scroll pane. */
	@Test
	public void setDatiDueVolte() throws Exception {
		String[][] dati = {{"RSSMRA80A01H501U", "2005", "52110", "SM01U", "1"}};
		SwingUtilities.invokeAndWait(() -> {
			FrmAlbero albero = new FrmAlbero();
			albero.setDati(dati);
			albero.setDati(dati);
			assertEquals(1, albero.getComponentCount());
			assertEquals(1, ((TreeNode) albero.getTree().getModel().getRoot()).getChildCount());
		});
	}
}
