/*
 * Abstract base for screen controllers: it keeps the owning MainCtrl and the panel currently
 * shown. Subclasses must extract their data into a panel and name the menu items to enable. The
 * shared actionPerformed handles the "ModalitaOperative" command by launching the operating guide
 * file or reporting that it is missing, and BenvenutoCtrl calls it before its own dispatch.
 * creaLabelsDecimale decorates currency text fields with a fixed decimal part shown beside them.
 */
package controller;

import zaldaNo.GericoModel;
import zaldaNo.ValutaNumericModel;
import zaldaNo.ValutaNumericModelConSegno;

import jaldeTia.GericoTextField;
import jaldeTia.GericoView;

import common.IConst;
import common.Messaggio;
import common.MetodiUtili;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComponent;

public abstract class Controller implements ActionListener{

    protected MainCtrl owner = null;
    protected JComponent pannelloAttivo = null;

    public Controller(MainCtrl ctrl){
        owner = ctrl;
    }

    public void actionPerformed(ActionEvent e) {
        // An IOException from launching the guide is logged; other commands pass through here
        // without effect.
        try {
            if (e.getActionCommand().toString().equals("ModalitaOperative")){

                File f = new File(IConst.GERICO_GUIDA_GEN_GUIDAOPERATIVA);
                if (f.exists()){
                    MetodiUtili.exec(IConst.PATH_INIZIALE+IConst.GERICO_GUIDA_GEN_GUIDAOPERATIVA) ;
                }else{
                    Messaggio msg=new Messaggio();
                    Vector vect=new Vector();
                    vect.addElement("I");
                    vect.addElement("Componente non presente. Installare la guida operativa.");
                    msg.lanciaMessaggio(MainCtrl.getFinestra(),vect);
                }
            }

        } catch (IOException ept) {
            MetodiUtili.logEccezioni(ept);
        }
    }

    /**
     * For each model in the first table, the view is looked up in the second table by the model's
     * code. Only GericoTextField views whose document is a ValutaNumericModel or
     * ValutaNumericModelConSegno get a decimal field added to their own parent. When a panel name
     * and cmpsCampiLabel are both given, fields whose upper-cased name appears in the Vector at
     * slot 0 or slot 2 of that panel's entry are skipped, and a panel missing from the table gets
     * all its fields decorated. Any exception is printed and stops the remaining fields.
     */
    protected void creaLabelsDecimale(String pannello,
                Hashtable cmpsPatternView_cmpsPatternModel_CopySet,
                Hashtable cmpsModel_cmpsView_CopySet,
                Hashtable cmpsCampiLabel,
                boolean euro){

        try{
            GericoModel modello;
            GericoView vista;
            Enumeration keys=cmpsPatternView_cmpsPatternModel_CopySet.keys();
            GericoTextField compo;
            Container parent;
            Component decimale;
            while(keys.hasMoreElements()){
            //estraggo il modello
            modello=(GericoModel) cmpsPatternView_cmpsPatternModel_CopySet.get(keys.nextElement());
            //estraggo anche la vista
            vista=(GericoView) cmpsModel_cmpsView_CopySet.get(modello.getCode());
            //mi serve solo un text field con modello di valuta (con o senza segno)
            if (vista==null ||
                !(vista instanceof GericoTextField)    || !( ((GericoTextField)vista).getDocument() instanceof ValutaNumericModel  ||
                                       ((GericoTextField)vista).getDocument() instanceof ValutaNumericModelConSegno)){
            continue;
            }
            compo =(GericoTextField)vista;
            parent=compo.getParent();
            decimale=createComponentDecimale(compo);

            if(pannello!=null && cmpsCampiLabel!=null){
                // The panel name is upper-cased before the lookup, so the table's keys must be
                // upper case to match.
                pannello=pannello.toUpperCase();
                //salto i campi elencati per il pannello nelle posizioni 0 e 2
                if (!cmpsCampiLabel.containsKey(pannello)
                        || !((Vector)((Object[])cmpsCampiLabel.get(pannello))[0]).contains(compo.getName().toUpperCase())
                        && !((Vector)((Object[])cmpsCampiLabel.get(pannello))[2]).contains(compo.getName().toUpperCase())){
                    parent.add(decimale);
                }
            }else{
                parent.add(decimale);
            }
            decimale.setVisible(true);
        }
        }catch(Exception e){
        e.printStackTrace();
        }
    }

    // mette un jTextField non editabile con la parte DECIMALE della valuta,
    // accanto al textField di cui prende posizione e altezza
    private Component createComponentDecimale(GericoTextField comp){
        GericoTextField lb;
        String valB = ",00";

        //creo il text
        lb= new GericoTextField(valB);
        lb.setName(comp.getName()+"Decimale");
        //calcolo la dimensione giusta del textField
        int distanza=5,
            width=lb.getFontMetrics(comp.getFont()).stringWidth(valB)+distanza;
        //setto le misure del textField
        lb.setBounds(comp.getX()+comp.getWidth(),comp.getY(),width,comp.getHeight());//il textField lo metto accanto al JTextField contenitore
        lb.setAllineamentoOrizzontaleComponente(0);
        lb.setFont(comp.getFont());
        lb.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        lb.setDisabledTextColor(comp.getForeground());
        lb.setSelectionColor(comp.getParent().getBackground());
        lb.setEditable(false);
        lb.setEnabled(false);
        lb.setOpaque(false);
        lb.setBorder(BorderFactory.createEmptyBorder());
        lb.setRequestFocusEnabled(false);

        return lb;
    }

    /**
     * Subclasses set pannelloAttivo here; BenvenutoCtrl builds its panel and returns true.
     */
    protected abstract boolean estraiDati(Vector v);

    /**
     * Names of the menu items this controller wants enabled.
     */
    protected abstract String[] menuItemsDaAttivare();
}
