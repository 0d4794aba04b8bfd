package viewWin;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;
import javax.swing.event.EventListenerList;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

/**
 * Table header that turns a single left click on a column header into an ActionColumnHeaderEvent
 * carrying the model column index.
 */
public class MyJTableHeader extends JTableHeader {
	
	// lista dei listeners
	protected EventListenerList listenerListActionColumnHeader=null;
	
	public MyJTableHeader() {
		super();
		initialize();
	}
	/**
	 * @param cm javax.swing.table.TableColumnModel
	 */
	public MyJTableHeader(TableColumnModel cm) {
		super(cm);
		initialize();
	}
	/**
	 * Aggiunge un listener della colonna all'evento
	 */
	public void addActionColumnHeaderListener(ActionColumnHeaderListener listener) {
		// Listeners are kept in an EventListenerList, which initialize() creates in both
		// constructors.
		listenerListActionColumnHeader.add(ActionColumnHeaderListener.class,listener);
	}
	
	/**
	 * @see javax.swing.event.EventListenerList
	 */
	protected void fireActionColumnHeaded(ActionColumnHeaderEvent evento) {
		//i listeners sono raccolti in un array di tipo object definito come
		//{Class1, Listener1, Class2, listener2,...}
		Object[] listeners = listenerListActionColumnHeader.getListenerList();
		//scandil'array da fondo a cima con passo 2 in quanto in ogni elemento 2
		//dell'array sono memorizzati la classe e l'oggetto Listener
		for (int i=listeners.length-2;i>=0;i-=2){
			// The list holds class and listener pairs, so i steps by 2 and i+1 is the listener.
			// Going backwards means the last listener added is called first.
			if (listeners[i]==ActionColumnHeaderListener.class){
				//chiama la funzione actionPerformed
				((ActionColumnHeaderListener)listeners[i+1]).actionPerformed(evento);
			}
		}
	}
	/**
	 * Inizializzazione della classe
	 */
	private void initialize() {
		//inizializza l'oggetto contenitore di tutti i listener attribuiti
		listenerListActionColumnHeader = new EventListenerList();
		this.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent evt) {
              mouseClickedColumn(evt);
			}
		});
	}
/**
 * Notifica ai listener il clic sinistro su un'intestazione di colonna.
 */
final void mouseClickedColumn(MouseEvent e) {
		// The return value is not used.
		table.getModel();
		// Gives -1 when x falls outside every column. convertColumnIndexToModel then gets -1,
		// which is why the model index is checked below.
		int colonna=table.getColumnModel().getColumnIndexAtX(e.getX());
		//trasforma l'indice della vista nell'indice del modello
		int indiceColonnaModel = table.convertColumnIndexToModel(colonna);
		//se e' stato premuto il tasto sinistro
		if (SwingUtilities.isLeftMouseButton(e)){
			// Only single clicks count; the second click of a double click has a count of 2 and is
			// ignored.
			if ((e.getClickCount()==1) && indiceColonnaModel!=-1) {
				//imposta l'evento
				ActionColumnHeaderEvent evento=new ActionColumnHeaderEvent(this,1001,"",indiceColonnaModel);
				//comunica gli eventi agli oggetti registrati
				fireActionColumnHeaded(evento);
			}
		}	
}
	/**
	 * Toglie un listener della colonna all'evento
	 */
	public void removeActionColumnHeaderListener(ActionColumnHeaderListener listener) {
		listenerListActionColumnHeader.remove(ActionColumnHeaderListener.class,listener);
	}
}
