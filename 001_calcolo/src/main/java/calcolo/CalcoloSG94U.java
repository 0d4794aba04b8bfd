/*
 * Supplies one sector's Calcolo variant for a Posizione. getAD collects descriptive values from
 * single fields and from the repeated quadri, getDescrizioniGruppiOmogenei gives five group
 * labels, and getRegressione builds the regression inputs. Field values come through the inherited
 * getDoubleValue and repeated rows through posizione. In getRegressione each modelled variable
 * takes three steps: its transformed value is appended, its raw or summed value is stored with
 * setValueInGericoModel under a name, then getModel of that name goes to addRegr. Both vector
 * methods log any exception and return what was appended before it.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSG94U extends Calcolo {
    
    public CalcoloSG94U(Posizione posizione) {
        super(posizione);
    }
    
    /**
     * Returns Double values in a fixed order, so inserting, dropping or reordering a line shifts
     * the index of every later element. The first entry divides the sum of A00101 and A00201 by
     * 312; for example 624 and 312 give 3.0.
     */
    public Vector getAD() {
        Vector v = new Vector();
        try {
            v.addElement(new Double((this.getDoubleValue("A00101")+this.getDoubleValue("A00201"))/312));
            
            // These are running totals of column 6 and column 8 across the repeated quadri. With
            // zero quadri both stay 0 and are still appended, so the vector length does not depend
            // on the row count.
            double casellarioGiudiziale = 0;
            double visureIpocatecarie = 0;
            int numQuadriF15 = posizione.getNumeroQuadriMultipli();
            for (int i = 0; i < numQuadriF15; i++) {
                // Column values are parsed as decimal strings; a blank or non-numeric cell
                // contributes 0.
                casellarioGiudiziale = casellarioGiudiziale + valoreCellaQuadro(posizione.getQuadroMultiplo(i,0).elementAt(6));
                visureIpocatecarie = visureIpocatecarie + valoreCellaQuadro(posizione.getQuadroMultiplo(i,0).elementAt(8));
            }
            
            v.addElement(new Double(casellarioGiudiziale));
            v.addElement(new Double(visureIpocatecarie));
            v.addElement(new Double(this.getDoubleValue("D00101")));
            v.addElement(new Double(this.getDoubleValue("D00301")));
            v.addElement(new Double(this.getDoubleValue("D00401")));
            v.addElement(new Double(this.getDoubleValue("D00601")));
            v.addElement(new Double(this.getDoubleValue("D01101")));
            v.addElement(new Double(this.getDoubleValue("D01901")));
            // This single slot holds the sum of four fields, D02001 through D02301, rather than
            // four separate entries.
            v.addElement(new Double(this.getDoubleValue("D02001")+this.getDoubleValue("D02101")+this.getDoubleValue("D02201")+this.getDoubleValue("D02301")));
            v.addElement(new Double(this.getDoubleValue("D02501")));
            v.addElement(new Double(this.getDoubleValue("D02601")));
            v.addElement(new Double(this.getDoubleValue("D02701")));
            v.addElement(new Double(this.getDoubleValue("D03001")));
            v.addElement(new Double(this.getDoubleValue("D04401")));
            v.addElement(new Double(this.getDoubleValue("D04402")));
            v.addElement(new Double(this.getDoubleValue("D04501")));
            v.addElement(new Double(this.getDoubleValue("D04502")));
            v.addElement(new Double(this.getDoubleValue("D04601")));
            v.addElement(new Double(this.getDoubleValue("D04602")));
            v.addElement(new Double(this.getDoubleValue("D04702")));
            v.addElement(new Double(this.getDoubleValue("D04803")));
            v.addElement(new Double(this.getDoubleValue("D05401")));
            v.addElement(new Double(this.getDoubleValue("D06201")));
            v.addElement(new Double(this.getDoubleValue("D06301")));
            v.addElement(new Double(this.getDoubleValue("D06701")));
            v.addElement(new Double(this.getDoubleValue("D06801")));
            v.addElement(new Double(this.getDoubleValue("D07001")));
            v.addElement(new Double(this.getDoubleValue("E00101")));
            v.addElement(new Double(this.getDoubleValue("E00201")));
            v.addElement(new Double(this.getDoubleValue("E00301")));
            v.addElement(new Double(this.getDoubleValue("E00401")));
            v.addElement(new Double(this.getDoubleValue("E00501")));
            v.addElement(new Double(this.getDoubleValue("E00601")));
        } catch(Exception e) {
            // The exception is swallowed after logging, so the caller receives a vector that may
            // be shorter than normal and gets no other signal of failure.
            MetodiUtili.logEccezioni(e);
        }
        
        return v;
    }
    
    /**
     * A new five-label array is built on every call.
     */
    public String[] getDescrizioniGruppiOmogenei() {
        String[] descrizioniGruppiOmogenei = {"Emittenti televisive",
                                              "Produttori per conto di terzi",
                                              "Produttori in conto proprio",
                                              "Emittenti radiofoniche",
                                              "Distributori di prodotti cinematografici e video"};
        return descrizioniGruppiOmogenei;
    }

    /**
     * tipoReddito chooses the variable set. Value 2 uses the G fields and appends four values; any
     * other value uses the F and A fields and appends eight. Model names differ between the
     * branches, so each branch registers only its own models.
     */
    public Vector getRegressione() {
        Vector v = new Vector();
        try {
            if(this.tipoReddito == 2) {
                
                /** Area f12 */
                /* Beni */
                double frHat6 = 0;
                
                // The power is taken only for a positive G00101, otherwise 0 is kept. The vector
                // gets the transformed value, for example 1000 gives about 125.9, while Beni2
                // receives the raw field.
                if(this.getDoubleValue("G00101") > 0)
                    frHat6 = Math.pow(this.getDoubleValue("G00101"),0.7);
                v.addElement(new Double(frHat6));
                setValueInGericoModel("Beni2",this.getDoubleValue("G00101"));
                addRegr(getModel("Beni2"));
                
                double frHat9 = this.getDoubleValue("G00201")+
                this.getDoubleValue("G00301")+
                this.getDoubleValue("G00401");
                
                v.addElement(new Double(frHat9));
                setValueInGericoModel("SpesPreSpesCollComp",frHat9);
                addRegr(getModel("SpesPreSpesCollComp"));
                
                /* Spese servizi e altre spese*/
                double frHat12 = this.getDoubleValue("G00501")+
                this.getDoubleValue("G00601");
                
                v.addElement(new Double(frHat12));
                setValueInGericoModel("ConsAltreSpe",frHat12);
                addRegr(getModel("ConsAltreSpe"));
                
                // frHat16 adds exactly the fields of frHat9 and frHat12, so it always equals their
                // sum.
                double frHat16 = this.getDoubleValue("G00201")+
                this.getDoubleValue("G00301")+
                this.getDoubleValue("G00401")+
                this.getDoubleValue("G00501")+
                this.getDoubleValue("G00601");
                
                v.addElement(new Double(frHat16));
                setValueInGericoModel("SpePreSpeColCompConsAltre",frHat16);
                addRegr(getModel("SpePreSpeColCompConsAltre"));
                
                /*** Fine dell'area f12 ***/
            } else {
                /*** Area f11 ***/
                /* Beni */
                double frHat0 = 0;
                
                if(this.getDoubleValue("F01101") > 0)
                    frHat0 = Math.pow(this.getDoubleValue("F01101"),0.7);
                v.addElement(new Double(frHat0));
                setValueInGericoModel("Beni",this.getDoubleValue("F01101"));
                addRegr(getModel("Beni"));
                /* Spese del lavoro dipendente */
                double frHat1 = this.getDoubleValue("F01201");
                v.addElement(new Double(frHat1));
                setValueInGericoModel("SpeseLavDip",frHat1);
                addRegr(getModel("SpeseLavDip"));
                
                /* Spese per acquisizione servizi */
                double frHat2 = this.getDoubleValue("F01301");
                v.addElement(new Double(frHat2));
                setValueInGericoModel("SpesAcquServ",frHat2);
                addRegr(getModel("SpesAcquServ"));
                
                /* Cvprod */
                double frHat3 = max(0,
                this.getDoubleValue("F00101")+
                this.getDoubleValue("F00901")+
                this.getDoubleValue("F01001")-
                this.getDoubleValue("F00501"));
                
                // CvProd is floored at zero by max, so 100 + 20 + 10 − 150 = −20 is appended and
                // stored as 0.
                v.addElement(new Double(frHat3));
                setValueInGericoModel("CvProd",frHat3);
                addRegr(getModel("CvProd"));
                
                /* Residuo */
                double frHat4 = 0;
                
                // The residual terms frHat4 and frHat7 use the powers 0.6 and 0.8 of F01101, and
                // are 0 when it is not positive. They are only appended; no model is registered
                // for them.
                if(this.getDoubleValue("F01101") > 0)
                    frHat4 = Math.pow(this.getDoubleValue("F01101"),0.6);
                v.addElement(new Double(frHat4));
                
                /* SociFam */
                double frHat5 = 0;
                
                // A nonzero A01001 is added less one. For example A00601 = 1, A00801 = 2 and
                // A01001 = 3 give 1 + 2 + 3 − 1 = 5. With A01001 = 0 the result is just 3.
                if(this.getDoubleValue("A01001") == 0)
                    frHat5 = this.getDoubleValue("A00601")+this.getDoubleValue("A00801");
                else
                    frHat5 = this.getDoubleValue("A00601")+this.getDoubleValue("A00801")+
                    this.getDoubleValue("A01001")-1;
                
                v.addElement(new Double(frHat5));
                // The model receives the value truncated to int, so 2.5 is stored as 2 while the
                // vector keeps 2.5.
                setValueInGericoModel("ColFamAssSoci",(int)frHat5);
                addRegr(getModel("ColFamAssSoci"));
                
                /* Spese diritti */
                double frHat6 = this.getDoubleValue("D05701");
                v.addElement(new Double(frHat6));
                // D05701 is likewise truncated for the model but appended unchanged.
                setValueInGericoModel("SpeseDiritti",(int)frHat6);
                addRegr(getModel("SpeseDiritti"));
                
                /* Residuo */
                double frHat7 = 0;
                
                // This uses the same guard as frHat4 with exponent 0.8 and is again appended
                // without a model.
                if(this.getDoubleValue("F01101") > 0)
                    frHat7 = Math.pow(this.getDoubleValue("F01101"),0.8);
                v.addElement(new Double(frHat7));
                
                /*** Fine dell'area f11 ***/
            }
        } catch(Exception e) {
            MetodiUtili.logEccezioni(e);
        }
        return v;
    }
}
