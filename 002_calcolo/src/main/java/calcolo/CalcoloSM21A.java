/*
 * Produces the descriptive and regression vectors for a second sector. getAD combines single field
 * codes into 30 values, including 0/1 indicators derived from coded answers. getRegressione first
 * resolves a territorial cluster from the value in B00201, stores it in the shared model and
 * registers it with addTerr. It then builds the regression variables, writing each one to the
 * model and registering it with addRegr. Revenue is repeated in per-cluster slots, where only the
 * slot of the resolved cluster is non-zero. getDescrizioniGruppiOmogenei gives 14 fixed labels.
 */
package calcolo;

import zaldaNo.CodFiscModel;

import java.util.Vector;

import modelEntity.CalcoloSet;

import modelSession.Posizione;

public class CalcoloSM21A extends Calcolo {

    public CalcoloSM21A(Posizione posizione) {
        super(posizione);
    }

    public CalcoloSM21A(Posizione posizione, Object[] parametri) {
        super(posizione, parametri);

    }

    /**
     * Returns 30 Doubles in fixed order. With no try block here, any exception from a lookup or
     * cast propagates straight to the caller.
     */
    public Vector getAD() throws Exception {
        Vector vect = new Vector();
        double D06802 = 0;
        double D06902 = 0;
        double D07102 = 0;
        double D07202 = 0;


        // These four fields are read into locals because they are only combined into SPM at index
        // 10.
        D06802 = getDoubleValue("D06802");
        D06902 = getDoubleValue("D06902");
        D07102 = getDoubleValue("D07102");
        D07202 = getDoubleValue("D07202");

        double supTott = getDoubleValue("A00101") + getDoubleValue("A00201") +
                         getDoubleValue("A00301") + getDoubleValue("A00401");
        vect.addElement(new Double(supTott));
        // The family count depends on the tax-code model. When isCodFisc is true it uses A00701;
        // otherwise it uses A01101 minus one, floored at 0 when A01101 is 0 or less, so A01101 3
        // gives 2. The cast throws ClassCastException if the "CodiceFiscale" model is of another
        // type.
        double numFamAss=0;
        if (((CodFiscModel)this.getModel("CodiceFiscale")).isCodFisc()){
            numFamAss=getDoubleValue("A00701");
        } else {
            numFamAss =  getDoubleValue("A01101") > 0  ? getDoubleValue("A01101") -1 : 0;
        }
        vect.addElement(new Double(numFamAss));
        vect.addElement(new Double(getDoubleValue("B00501")));
        vect.addElement(new Double(getDoubleValue("B00601")));
        vect.addElement(new Double(getDoubleValue("B00701")));
        vect.addElement(new Double(getDoubleValue("B00801")));
        // Indexes 6 and 7 are 0/1 flags for B01201 equal to 1 and equal to 4. Any other code gives
        // 0 in both.
        vect.addElement( new Double(getDoubleValue("B01201") == 1? 1: 0));
        vect.addElement( new Double(getDoubleValue("B01201") == 4? 1: 0));
        vect.addElement(new Double(getDoubleValue("B01401")));
        // Index 9 is 1 when B01301 is either 1 or 2, and 0 otherwise.
        vect.addElement( new Double((getDoubleValue("B01301") == 1 || getDoubleValue("B01301") == 2)? 1: 0));
        double SPM  = D06802+D06902+D07102+D07202;
        vect.addElement(new Double(SPM));
        vect.addElement(new Double(getDoubleValue("D00101")));
        vect.addElement(new Double(getDoubleValue("D00201")));
        vect.addElement(new Double(getDoubleValue("D00301")));
        vect.addElement(new Double(getDoubleValue("D00601")));
        vect.addElement(new Double(getDoubleValue("D00701")));
        vect.addElement(new Double(getDoubleValue("D02101")));
        vect.addElement(new Double(getDoubleValue("D03001")));
        vect.addElement(new Double(getDoubleValue("D03101")));
        vect.addElement(new Double(getDoubleValue("D03401")));
        // Index 20 flags D04201 equal to 1.
        vect.addElement( new Double(getDoubleValue("D04201") == 1? 1: 0));
        vect.addElement(new Double(getDoubleValue("D04301")));
        vect.addElement(new Double(getDoubleValue("D04801")));
        vect.addElement(new Double(getDoubleValue("D04901")));
        vect.addElement(new Double(getDoubleValue("D05001")));
        vect.addElement(new Double(getDoubleValue("D05201")));
        // Index 26 sums the four fields D05901 to D06201.
        double spTotDerrate  = getDoubleValue("D05901") + getDoubleValue("D06001") +
                               getDoubleValue("D06101") + getDoubleValue("D06201");
        vect.addElement(new Double(spTotDerrate));
        vect.addElement(new Double(getDoubleValue("D06601")));
        vect.addElement(new Double(getDoubleValue("E00801")));
        // The last entry, index 29, adds E00302 and E00402.
        double SpaoVen = getDoubleValue("E00302")+getDoubleValue("E00402");
        vect.addElement(new Double(SpaoVen));


        return vect;

    }

    /**
     * Builds a new array of 14 fixed labels on every call.
     */
    public String[] getDescrizioniGruppiOmogenei() {
        return (new String[] {"Grossisti che operano fuori dai mercati generali, poco strutturati, con acquisti prevalenti all'ingrosso",
                              "Stagionali",
                              "Grossisti che operano all'interno dei mercati generali con acquisti prevalenti alla produzione",
                              "Grossisti con presenza di dettaglio",
                              "Grossisti che operano secondo lo schema della tentata vendita con acquisti prevalenti all'ingrosso",
                              "Grossisti di prodotti ortofrutticoli congelati e surgelati",
                              "Grossisti che operano fuori dai mercati generali, molto strutturati e con acquisti prevalenti all'ingrosso",
                              "Grossisti che operano fuori dai mercati generali, molto strutturati e con acquisti prevalenti alla produzione",
                              "Grossisti con collegamento diretto con la clientela",
                              "Grossisti a libero servizio",
                              "Grossisti che operano fuori dai mercati generali, poco strutturati e con acquisti prevalenti alla produzione",
                              "Grossisti che operano secondo lo schema della tentata vendita con acquisti prevalenti alla produzione",
                              "Grossisti molto strutturati che operano prevalentemente all'interno dei mercati generali",
                              "Grossisti che operano all'interno dei mercati generali con acquisti prevalenti all'ingrosso"});
    }

    /**
     * Returns 15 Doubles. Indexes 0-6 hold SerProd, SociAsso, CollFam, SpeseLavDip, Beni, Cv and
     * log10 of Cv. Slots 7-13 hold Cv or 0 for clusters 1-7, and slot 14 holds Cv when the cluster
     * is 1 or 4. Exceptions are neither caught nor logged in this method.
     */
    public Vector getRegressione() throws Exception {
        Vector vect = new Vector();
        double SerProd = 0,
               SociAsso = 0,
               CollFam = 0,
               SpeseLavDip = 0,
               Beni = 0,
               Cv = 0,
               log10Cv = 0;


        // The lookup uses the table named sm21ter.txt with the B00201 value as key. It must run
        // first, because the slot tests below compare against the clusterGen field this line
        // fills.
        clusterGen=CalcoloSet.getClusterProvincia("sm21ter.txt",getValue("B00201"));   
        this.setValueInGericoModel("ClusterGenerale",clusterGen);
        this.addTerr(this.getModel("ClusterGenerale"));

        SerProd = getDoubleValue("F01001") + getDoubleValue("F01301");
        vect.addElement(new Double(SerProd));
        this.setValueInGericoModel("SerProd", SerProd);
        this.addRegr(this.getModel("SerProd"));

        // Unlike the count in getAD there is no floor. With A01101 at 0 only A00901 counts;
        // otherwise the result is A00901 + A01101 - 1, so A00901 1 and A01101 2 give 2. The model
        // receives the value truncated to int, while the vector keeps the double.
        SociAsso = getDoubleValue("A01101") == 0 ? getDoubleValue("A00901") :
                   getDoubleValue("A00901") + getDoubleValue("A01101") - 1;
        vect.addElement(new Double(SociAsso));
        this.setValueInGericoModel("SociAsso", (int)SociAsso);
        this.addRegr(this.getModel("SociAsso"));

        // collaboratori famigliari
        CollFam = getDoubleValue("A00701");
        vect.addElement(new Double(CollFam));
        this.setValueInGericoModel("CollFam", (int)CollFam);
        this.addRegr(this.getModel("CollFam"));

        SpeseLavDip = getDoubleValue("F01201") - getDoubleValue("X00101") + getDoubleValue("X00201");
        vect.addElement(new Double(SpeseLavDip));
        this.setValueInGericoModel("SpeseLavDip", SpeseLavDip);
        this.addRegr(this.getModel("SpeseLavDip"));

        Beni = getDoubleValue("F01101");
        vect.addElement(new Double(Beni));
        this.setValueInGericoModel("Beni", Beni);
        this.addRegr(this.getModel("Beni"));

        // Revenue is F00101 + F00901 - F00501, clamped so it never drops below 0.
        Cv =max(getDoubleValue("F00101")+getDoubleValue("F00901")-getDoubleValue("F00501"),0);
        vect.addElement(new Double(Cv));
        this.setValueInGericoModel("Cv", Cv);
        this.addRegr(this.getModel("Cv"));

         // max(1, Cv) keeps the logarithm defined and non-negative: any Cv below 1, including 0,
         // gives 0, and Cv 1000 gives 3.
         log10Cv= log10 (max(1,Cv));
         vect.addElement(new Double(log10Cv));

        // When clusterGen is 1-7, exactly one of slots 7-13 holds Cv. For clusterGen 4, slots 10
        // and 14 both hold Cv and the rest are 0. A cluster outside 1-7 leaves all eight slots at
        // 0.
        if(this.clusterGen==1){
            vect.addElement(new Double(Cv));
           } else {
               vect.addElement(new Double(0));
            }

        if (this.clusterGen == 2) {
            vect.addElement(new Double(Cv));
        } else {
            vect.addElement(new Double(0));
        }

        if (this.clusterGen == 3) {
            vect.addElement(new Double(Cv));
           } else {
                vect.addElement(new Double(0));
            }

        if (this.clusterGen == 4) {
          vect.addElement(new Double(Cv));
        } else {
           vect.addElement(new Double(0));
        }

        if (this.clusterGen == 5) {
          vect.addElement(new Double(Cv));
        } else {
           vect.addElement(new Double(0));
        }

        if (this.clusterGen == 6) {
          vect.addElement(new Double(Cv));
        } else {
           vect.addElement(new Double(0));
        }

        if (this.clusterGen == 7) {
          vect.addElement(new Double(Cv));
        } else {
           vect.addElement(new Double(0));
        }

        // The single | evaluates both comparisons and gives the same result as || here.
        if (this.clusterGen == 1|this.clusterGen == 4) {
          vect.addElement(new Double(Cv));
        } else {
           vect.addElement(new Double(0));
        }

        return vect;
    }

}
