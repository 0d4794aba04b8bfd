/*
 * Turns a Posizione into indicator and regression inputs, with each method returning a Vector of
 * Doubles in which a value is identified only by its position. getAD mixes direct field reads,
 * unit totals from getSommaUnitaLocali and percentages of a seven-field total. getRegressione
 * first sets the territorial weighting, then writes most terms into the model by name, registers
 * them with addRegr, and reads two earlier positions back to derive later terms. Both methods log
 * any exception and return the vector as built so far.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

//  Stima dei ricavi delle partite IVA che svolgono l’attivita’ di confezione di abiti e accessori

public class CalcoloTD16U  extends Calcolo {

  public CalcoloTD16U(Posizione pos){

    super(pos);
  }

  /**
   * Builds a new array of ten descriptions on each call.
   */
  public String[] getDescrizioniGruppiOmogenei(){
    return new String[]{"Laboratori di produzione e riparazione di maglieria",
                        "Laboratori specializzati nella sartoria femminile",
                        "Sartorie specializzate nella confezione di abiti da sposa",
                        "Laboratori di riparazione",
                        "Sartorie di piu' grandi dimensioni specializzate nella produzione di abiti da sposa e da cerimonia",
                        "Piccole sartorie che effettuano riparazioni e confezione per societa', associazioni o enti",
                        "Laboratori specializzati nella sartoria maschile",
                        "Camicerie",
                        "Sartorie di piu' grandi dimensioni che realizzano capi per societa', associazioni o enti",
                        "Sartorie specializzate nella confezione e riparazione di divise"};
  }


  /**
   * Appends 20 values in the order of the addElement calls, not the numbers in the variable names,
   * so p30 to p36 come before p10 to p13.
   */
  public Vector getAD() {
    Vector elencoAD = new Vector();

    try {

        // totale dei campi D00401-D01001, base delle percentuali seguenti
        double sommaMqUl = getDoubleValue ("D00401")+
                           getDoubleValue ("D00501")+
                           getDoubleValue ("D00601")+
                           getDoubleValue ("D00701")+
                           getDoubleValue ("D00801")+
                           getDoubleValue ("D00901")+
                           getDoubleValue ("D01001");



        //  1 - Presenza media al lavoro del conduttore, dei familiari collaboratori, dei soci e dei relativi lavoratori dipendenti
        double p1 = (getDoubleValue ("A00101")+
                     getDoubleValue ("A00201")+
                     getDoubleValue ("A00301")+
                     getDoubleValue ("A00401")+
                     getDoubleValue ("A00501")+
                     getDoubleValue ("A00601")+
                     getDoubleValue ("A00701")+
                     getDoubleValue ("A00801")+
                     getDoubleValue ("A00901"))/312;


        // The nine A fields are summed first and divided by 312 once.
        elencoAD.addElement(new Double(p1));



        double p2 = getSommaUnitaLocali ("B00301");
        elencoAD.addElement(new Double(p2));

        double p3 = getSommaUnitaLocali ("B00401");
        elencoAD.addElement(new Double(p3));

        double p4 = getSommaUnitaLocali ("B00501");
        elencoAD.addElement(new Double(p4));

        double p5 = getSommaUnitaLocali ("B00601");
        elencoAD.addElement(new Double(p5));

        double p6 = getDoubleValue ("C00401");
        elencoAD.addElement(new Double(p6));

        double p7 = getDoubleValue ("C00501");
        elencoAD.addElement(new Double(p7));

        double p8 = getDoubleValue ("D00101");
        elencoAD.addElement(new Double(p8));

        double p9 = getDoubleValue ("D00201");
        elencoAD.addElement(new Double(p9));

        double p30;
        // Each share is the field's percentage of the seven-field total, and D00401 and D00801
        // count only in that total. For example D00401=20 and D00501=30, with the rest at zero,
        // give a total of 50 and p30=60. A zero total gives 0 for every share instead of dividing.
        if (sommaMqUl !=0)
          p30 = getDoubleValue ("D00501")/sommaMqUl*100;
        else
          p30 = 0;
        elencoAD.addElement(new Double(p30));

        double p31;
        if (sommaMqUl !=0)
          p31 = getDoubleValue ("D00601")/sommaMqUl*100;
        else
          p31 = 0;
        elencoAD.addElement(new Double(p31));

        double p32;
        if (sommaMqUl !=0)
          p32 = getDoubleValue ("D00701")/sommaMqUl*100;
        else
          p32 = 0;
        elencoAD.addElement(new Double(p32));


        double p33;
        if (sommaMqUl !=0)
          p33 = getDoubleValue ("D00901")/sommaMqUl*100;
        else
          p33 = 0;
        elencoAD.addElement(new Double(p33));

        double p34;
        if (sommaMqUl !=0)
          p34 = getDoubleValue ("D01001")/sommaMqUl*100;
        else
          p34 = 0;
        elencoAD.addElement(new Double(p34));



        double p35 = getDoubleValue ("D01101");
        elencoAD.addElement(new Double(p35));

        double p36 = getDoubleValue ("D01301");
        elencoAD.addElement(new Double(p36));

        double p10 = getDoubleValue ("E00101");
        elencoAD.addElement(new Double(p10));

        double p11 = getDoubleValue ("E00201");
        elencoAD.addElement(new Double(p11));

        double p12 = getDoubleValue ("E00301");
        elencoAD.addElement(new Double(p12));

        double p13 = getDoubleValue ("E00401");
        elencoAD.addElement(new Double(p13));

    }catch (Exception ex) {
        common.MetodiUtili.logEccezioni(ex);
    }
    return elencoAD;
  }

  public Vector getRegressione(){

    Vector elencoReg = new Vector();

    try {

         // The cluster counts and nBR are both taken over the same four B fields, and
         // impostaTerrPonderata receives the counts before any term is built.
         double[] territ = getClustersTerritoriali("gentr.txt",new String[]{"B00301","B00401","B00501","B00601"},false,false);
         impostaTerrPonderata(territ);
         double nBR = getUnitaLocaliCompilate (new String[]{"B00301","B00401","B00501","B00601"});
         // This value goes to the model as SpeseLavDip here but is appended only third, at index
         // 2, after the CvProd and SpeseAcqSer terms.
         double elementoX14 = calcolaAbbattimentoF12();
         setValueInGericoModel("SpeseLavDip",elementoX14);
         addRegr(getModel("SpeseLavDip"));

         elencoReg.addElement(new Double(getCvProdCond()));
         setValueInGericoModel("CvProd",getCvProdCond());
         addRegr(getModel("CvProd"));
         double elementoX2 = getDoubleValue ("F01301");
         elencoReg.addElement(new Double(elementoX2));
         setValueInGericoModel("SpeseAcqSer",elementoX2);
         addRegr(getModel("SpeseAcqSer"));

         elencoReg.addElement(new Double(elementoX14));

         double elementoX109 = getSociNew(2);
         elencoReg.addElement(new Double(elementoX109));
         setValueInGericoModel("SociNewPerc",elementoX109);
         addRegr(getModel("SociNewPerc"));
         double elementoX110 = getColNew(2);
         elencoReg.addElement(new Double(elementoX110));
         setValueInGericoModel("ColNew",elementoX110);
         addRegr(getModel("ColNew"));
         double elementoX111 = getSociFam(2);
         elencoReg.addElement(new Double(elementoX111));
         setValueInGericoModel("SociFamPerc",elementoX111);
         addRegr(getModel("SociFamPerc"));

         // Index 0 holds the getCvProdCond value, and X3 caps it at 6000: 8000 becomes 6000.
         double elementoX3 = Math.min(((Double) elencoReg.elementAt(0)).doubleValue(),6000.0);
         elencoReg.addElement(new Double(elementoX3));
         // A value that is not positive gives 0 instead of a power of it; the model receives the
         // untransformed amount.
         double elementoX4 = getDoubleValue ("F01101")>0?Math.pow(getDoubleValue ("F01101"),0.7):0; //trasform alla 0.7
         elencoReg.addElement(new Double(elementoX4));
         setValueInGericoModel("Beni",getDoubleValue("F01101"));
         addRegr(getModel("Beni"));

         double elementoX5 = getDoubleValue ("F01101")>0?log10(getDoubleValue ("F01101")):0; //trasform log 10
         elencoReg.addElement(new Double(elementoX5));
         // ripartizione in base alla quota di unita' locali nei cluster territoriali
         double elementoX0 = nBR!=0?((Double) elencoReg.elementAt(8)).doubleValue()*territ[2]/nBR:0;
         elencoReg.addElement(new Double(elementoX0));
         double elementoX0bis =  nBR!=0?((Double) elencoReg.elementAt(8)).doubleValue()*(territ[1]+ territ[4])/nBR:0;
         elencoReg.addElement(new Double(elementoX0bis));

    }catch (Exception ex) {
        common.MetodiUtili.logEccezioni(ex);
      }

    return elencoReg;
  }


}
