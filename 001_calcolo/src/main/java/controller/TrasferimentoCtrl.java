/*
 * Lets the user pick studies from a list table and transfer them to a file chosen in a save
 * dialog. impostaTabella hides a column, installs the row-toggle mouse handler and wires the
 * transfer button and the "Tutti" checkbox. caricaElencoRiga and creaRigheTabella narrow the rows
 * to the 2005 model year; caricaElencoRiga also drops rows already transferred or deleted.
 * trasferimento builds keys from the selected rows with creaChiavi and hands them to
 * StrutturaTrasferimento. creaChiavi also stores the table and the selection count, which
 * rimuoviTrasferiti reads later, so it must run before rimuoviTrasferiti.
 */
package controller;

import jaldeTia.GericoTable;

import common.IConst;
import common.Messaggio;
import common.MetodiUtili;
import common.TableModelHideColumn;
import common.TableModelSort;

import java.awt.Cursor;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

import modelEntity.MacchinaSet;
import modelEntity.RigaPosizioneSet;

import modelSession.AbstractFiltraListe;
import modelSession.ChiaveStudio;
import modelSession.FiltraTrasferimento;
import modelSession.StrutturaTrasferimento;

import viewWin.FrmGericoFileChooser;
import viewWin.FrmListePannello;

public class TrasferimentoCtrl extends ListeCtrl
{
	/**
	 * Both fields are set by creaChiavi and read by rimuoviTrasferiti; until creaChiavi runs,
	 * tabella is null and the count is zero.
	 */
	private GericoTable tabella = null;
	private int numeroRigheSelezionate = 0;
	/**
	 * Listeners are created lazily in installListener and the same instances are reused
	 * afterwards.
	 */
	private ActionListener trasferimentoActionListener = null;
	private ActionListener tuttiActionListener = null;

	/**
	 * Forwards the transfer button event to the enclosing controller's private handler.
	 */
	private class TrasferimentoActionListener implements ActionListener
	{
		public void actionPerformed(ActionEvent ev)
		{
			TrasferimentoCtrl.this.trasferimentoActionPerformed(ev);
		}
	}
	
	/**
	 * Forwards the "Tutti" checkbox event to the enclosing controller's private handler.
	 */
	private class TuttiActionListener implements ActionListener
	{
		public void actionPerformed(ActionEvent ev)
		{
			TrasferimentoCtrl.this.tuttiActionPerformed(ev);
		}
	}
	
	
	public TrasferimentoCtrl(MainCtrl p)
	{
		super(p);
	}

	/**
	 * The superclass handles the event first; this method then reacts only to the "Stampa" and
	 * "Chiudi" action commands.
	 */
	public void actionPerformed(ActionEvent ev)
	{
		super.actionPerformed(ev);
		
		String azione = ev.getActionCommand().toString();
		
		if (azione.equals("Stampa"))
		{
			stampa();
		}
		else if (azione.equals("Chiudi"))
		{
			chiudi();
		}
	}

	/**
	 * Rebuilds righeDocumento in place, keeping only rows whose transferred and deleted flags are
	 * "0" and whose model year is "2005". Iterating over a clone is what allows the original
	 * vector to be cleared and refilled. A null or empty list is left untouched.
	 */
	private void caricaElencoDaTrasferire()
	{
		if (righeDocumento == null || righeDocumento.size() ==0)
			return;
		
		Vector v = (Vector)righeDocumento.clone();
		righeDocumento.removeAllElements();

		for (int i=0;i<v.size();i++)
		{
			RigaPosizioneSet riga = (RigaPosizioneSet)v.elementAt(i);
            
			if (riga.getFlagTrasferito().equals("0") &&
		            riga.getFlagEliminato().equals("0") &&
		            riga.getAnnomodello().equals(String.valueOf(2005)))
			{
				righeDocumento.addElement(riga);
			}
		}
	}

	protected void caricaElencoRiga()
	{
		// The superclass loads the rows first; the filter must run afterwards or it would see the
		// old or empty list.
		super.caricaElencoRiga();
		caricaElencoDaTrasferire();
	}

	private void chiudi()
	{
		owner.rimuoviPannello();	
	}

	/**
	 * Returns one key per selected row, reading fiscal code, activity, progressive, year and study
	 * code from the model row behind each selected index. It returns null when nothing is selected
	 * or when the model is not a TableModelHideColumn, and trasferimento treats null as "nothing
	 * selected".
	 */
	protected ChiaveStudio[] creaChiavi()
	{
		tabella = ((FrmListePannello)pannelloAttivo).getTabellaEsterno();
		ChiaveStudio[] chiavi = null;
		if (tabella.getModel() instanceof TableModelHideColumn)
		{
			numeroRigheSelezionate = tabella.getSelectedRowCount();
			
			if (numeroRigheSelezionate == 0)
			{
				
				return null;
			}				
			TableModelHideColumn model = (TableModelHideColumn)tabella.getModel();
			chiavi = new ChiaveStudio[numeroRigheSelezionate];
			for (int i = 0; i<=(numeroRigheSelezionate -1 );i++)
			{
				// The year must parse as an int or a NumberFormatException is thrown.
				Object[] obj = model.getRow(tabella.getSelectedRows()[i]);
                String codiceFiscale = (String)obj[CODICE_FISCALE];
                String codiceAttivita = (String)obj[CODICE_ATTIVITA];
                String progressivo = (String)obj[PROGRESSIVO];
                String anno = (String)obj[ANNO_MODELLO];
				String codiceStudio = (String)obj[CODICE_STUDIO];
				chiavi[i] = new ChiaveStudio(codiceFiscale,Integer.parseInt(anno),codiceAttivita,progressivo,codiceStudio);
			}
		}
		
		return chiavi;
	}
    
    /**
     * Creazione array righe tabella
     */      
	@SuppressWarnings("unchecked")
    protected Vector creaRigheTabella(Vector righeDaCopiare,Vector colonne,String criterio,String valore)
	{
		// Filters the superclass result again by parsed, trimmed model year. After a removal, i is
		// decremented so the element that shifted into slot i is not skipped. For years [2005,
		// 2004, 2004] the loop removes at index 1 twice and keeps one row.
		Vector vLocal = super.creaRigheTabella(righeDaCopiare,colonne,criterio,valore);
        
        // tengo solo le righe del 2005
		for (int i=0;i<vLocal.size() ; i++)
		{
			RigaPosizioneSet riga = (RigaPosizioneSet)vLocal.elementAt(i);
		
			if (Integer.parseInt(riga.getAnnomodello().trim()) != 2005)
            {
				vLocal.removeElementAt(i);
				i--;
		    }
        }            
       return vLocal;
        
	}

	protected ActionListener createTrasferimentoActionListener()
	{
		return new TrasferimentoActionListener();	
	}

	protected ActionListener createTuttiActionListener()
	{
		return new TuttiActionListener();	
	}

	protected AbstractFiltraListe getFiltroListe()
	{
		return new FiltraTrasferimento(righeDocumento);
	}

	public JFrame getFinestra()
	{
		return MainCtrl.getFinestra();	
	}

	public JComponent getPannello()
	{
		return pannelloAttivo;
	}

	protected String getTestoLabel()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("   Trasferimento - ");
		sb.append(super.getTestoLabel());
		
		return sb.toString();
	}

    protected void impostaTabella(GericoTable t)
    {
        // nascondo colonna
        TableModel model = t.getModel();
        
        // Column index 5 is hidden in the model; the width settings below still address view
        // columns 0 through 10.
        if (model instanceof TableModelHideColumn)
        {
            TableModelHideColumn tm = (TableModelHideColumn)model;
            
            // colonna (col6)
            tm.setColonnaVisibile(false,5);
        }
        
        // mouse listener per la selezione delle righe
        t.addMouseListener(new MouseAdapter(){
        	
            public void mouseClicked(MouseEvent ev)
            {
            	TrasferimentoCtrl.this.mouseClick(ev);
            }
        });

        // Each preferred width is the larger of a fixed minimum and the header text width in a
        // 12-point dialog font. For example, a header measuring 150 pixels widens column 0 from
        // its 40-pixel minimum to 150.
        int dimFont = 12;
        Font f = new Font("dialog", Font.PLAIN, dimFont);
        FontMetrics fm = Toolkit.getDefaultToolkit().getFontMetrics(f);
        
        //imposto larghezza colonne
        t.getColumnModel().getColumn(0).setPreferredWidth(Math.max( 40, fm.stringWidth(t.getColumnName(0))));
        t.getColumnModel().getColumn(1).setPreferredWidth(Math.max(140, fm.stringWidth(t.getColumnName(1))));
        t.getColumnModel().getColumn(2).setPreferredWidth(Math.max( 80, fm.stringWidth(t.getColumnName(2))));
        t.getColumnModel().getColumn(3).setPreferredWidth(Math.max( 70, fm.stringWidth(t.getColumnName(3))));
        t.getColumnModel().getColumn(4).setPreferredWidth(Math.max( 70, fm.stringWidth(t.getColumnName(4))));
        t.getColumnModel().getColumn(5).setPreferredWidth(Math.max(200, fm.stringWidth(t.getColumnName(5))));
        t.getColumnModel().getColumn(6).setPreferredWidth(Math.max( 90, fm.stringWidth(t.getColumnName(6))));
        t.getColumnModel().getColumn(7).setPreferredWidth(Math.max(110, fm.stringWidth(t.getColumnName(7))));
        t.getColumnModel().getColumn(8).setPreferredWidth(Math.max(110, fm.stringWidth(t.getColumnName(8))));
        t.getColumnModel().getColumn(9).setPreferredWidth(Math.max(110, fm.stringWidth(t.getColumnName(9))));
        t.getColumnModel().getColumn(10).setPreferredWidth(Math.max(270, fm.stringWidth(t.getColumnName(10))));
        
        // This controller renders the cells of the first column's class.
        t.setDefaultRenderer(t.getColumnClass(0),this);
        
        // Enables GericoTable's own row selection, which mouseClick and tuttiActionPerformed drive
        // through setRowSelected.
        t.allowCustomSelection(true);
        
        installListener();
    }

	private void installListener()
    {
	    if (trasferimentoActionListener == null)
		{
			trasferimentoActionListener = createTrasferimentoActionListener();
		}
		if (tuttiActionListener == null)
		{
			tuttiActionListener = createTuttiActionListener();
		}
		((FrmListePannello)pannelloAttivo).getPulsante().addActionListener(trasferimentoActionListener);	
		((FrmListePannello)pannelloAttivo).getTutti().addActionListener(tuttiActionListener);
    }

    protected String[] menuItemsDaAttivare()
    {
        return new String[] {"JMenuItemChiudi", 
                             "JMenuItemStampa",
                             "JMenuItemModalitaOperative"};	    
    }
    /**
     * mouseClick
     */
    final void mouseClick(MouseEvent ev)
	{
	    // A left click toggles the clicked row: it is deselected if its first cell is already
	    // selected, otherwise it is selected.
	    if (SwingUtilities.isLeftMouseButton(ev))
        {
            GericoTable t = (GericoTable)ev.getSource();
            int row = t.getSelectedRow();
            
            if (t.isCellSelected(row,0))
                t.setRowSelected(row,false);
            else
                t.setRowSelected(row,true);
        }        
	}
	/**
	 * Rimuove dalla tabella i documenti trasferiti
	 */
	public void rimuoviTrasferiti()
	{
        // Rows are removed from the last recorded selection index backwards, so removing a row
        // does not shift the indices still waiting to be removed. The loop count comes from
        // numeroRigheSelezionate as stored by creaChiavi.
        int[] selectedRows = tabella.getSelectedRows();

		TableModelSort model = (TableModelHideColumn)tabella.getModel();
	
		int i = numeroRigheSelezionate;
		while (i>0)
		{
			model.removeRow(selectedRows[i-1]);	
			tabella.deselectAllRow();	
            ((FrmListePannello)pannelloAttivo).getTutti().setSelected(false);	
			i--;	
		}
		tabella.deselectAllRow();
		// Restores the normal cursor; trasferimento switches to the wait cursor before the
		// transfer.
		MetodiUtili.cambiaCursore(Cursor.DEFAULT_CURSOR,MainCtrl.getFinestra());		
	}

	/**
	 * Validates the selection, then asks for a target file. A blank file name stops with an error.
	 * An existing file is deleted only after the user confirms overwriting it. Operation 4 must
	 * succeed on the MacchinaSet before the user is registered and the transfer starts.
	 */
	public void trasferimento()
	{
		MacchinaSet macchina = new MacchinaSet();
		ChiaveStudio[] chiavi = creaChiavi();
		if (chiavi == null)
		{
			
			Messaggio m = new Messaggio();
			Vector v = new Vector();
			v.addElement("E");
			v.addElement("Non e' stato selezionato nessuno studio");
			m.lanciaMessaggio(MainCtrl.getFinestra(),v);
			
			return;
		}
		
		// The default folder is PATH_INIZIALE followed by GERICO_ARCHIVI_PER_UNICO with its last
		// character dropped.
		String pathPredefinito = IConst.PATH_INIZIALE +
								 IConst.GERICO_ARCHIVI_PER_UNICO.substring(0,IConst.GERICO_ARCHIVI_PER_UNICO.length()-1);

		JFileChooser filechooser = new FrmGericoFileChooser(MainCtrl.getFinestra(),0,pathPredefinito);


		int risultato = filechooser.showSaveDialog(pannelloAttivo);
		
		
		if (risultato == JFileChooser.APPROVE_OPTION)
		{
			Messaggio m = new Messaggio();
			if (filechooser.getName(filechooser.getSelectedFile()) == null || 
				filechooser.getName(filechooser.getSelectedFile()).trim().length() == 0)
			{
				Vector v = new Vector();
				v.addElement("E");
				v.addElement("Non e' stato selezionato nessun file");
				m.lanciaMessaggio(MainCtrl.getFinestra(),v);
				return;
			}

			if (filechooser.getSelectedFile().exists())
			{
				Vector v1 = new Vector();
	        	
				v1.addElement("Q");
				v1.addElement("Il file selezionato e' gia' presente. Si vuole sovrascriverlo?");
				int risposta = m.lanciaMessaggio(MainCtrl.getFinestra(),v1);
				if (risposta != JOptionPane.OK_OPTION)
					return;
				File f = filechooser.getSelectedFile();
				f.delete();
			}

			MetodiUtili.cambiaCursore(Cursor.WAIT_CURSOR,MainCtrl.getFinestra());

			if (!macchina.operazioneFileMacchine(4,null))
	        {
				m.lanciaMessaggio(MainCtrl.getFinestra(),macchina.getMessaggiErrore());
	            return;
	        }
	        
	        macchina.registraUtente(4,null);
					
			// The transfer receives this controller, the keys built above and the trimmed path of
			// the chosen file.
			StrutturaTrasferimento struttura = new StrutturaTrasferimento(
										  this,
										  chiavi,
									  	  filechooser.getSelectedFile().toString().trim());
			struttura.trasferimentoStudi();	
		}
	}

	private void trasferimentoActionPerformed(ActionEvent ev)
	{
		this.trasferimento();	
	}

	/**
	 * The checkbox selects every row when checked and clears the selection when unchecked; an
	 * empty table is left unchanged.
	 */
	private void tuttiActionPerformed(ActionEvent ev)
	{
		GericoTable t = ((FrmListePannello)pannelloAttivo).getTabellaEsterno();
		if (t.getRowCount() > 0 )
		{
			if (((JCheckBox)ev.getSource()).isSelected())
			{
				int numRighe = t.getRowCount();
				for (int i = 0; i<numRighe;i++)
				{
					t.setRowSelected(i,true);
				}	
			}
			else
			{
				t.deselectAllRow();
			}
		}
	}
}
