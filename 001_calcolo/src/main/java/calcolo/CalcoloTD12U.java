/*
 * Turns the declared data held in a Posizione into the numeric inputs of a revenue estimate. getAD
 * appends indicator values and getRegressione appends regression terms, each as Doubles in a fixed
 * order, so a value is identified only by its position. getRegressione also writes most terms into
 * the model by name with setValueInGericoModel and registers them with addRegr. It then apportions
 * one term using getClustersTerritoriali, which counts filled-in local units per territorial
 * cluster and caches the counts in the inherited clustersTerritoriali field. These three methods
 * catch their own exceptions, so a failure yields a partial vector or a null array instead of a
 * throw.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelEntity.CalcoloSet;

import modelSession.Posizione;

//  Stima dei ricavi delle partite IVA che svolgono l'attivita' di panificazione.
//

public class CalcoloTD12U extends Calcolo {


public CalcoloTD12U(Posizione pos){
    super(pos);

}


/**
 * Appends 57 values in this order: presence, five unit totals, sale-type dummies, C and D fields
 * with presence or code dummies, two shares, then E00101 to E01601 and C00101. An exception, such
 * as Double.valueOf failing on an empty or non-numeric unit field, is logged, and the returned
 * vector holds only the values appended before it.
 */
public Vector getAD() {

    Vector elencoAD = new Vector();

    try {

       // Each A field is divided by 312 before summing; for example 624 and 312 in the first two
       // fields, with the others at zero, give 2 + 1 = 3.
       double m1A00101 = getDoubleValue("A00101") / 312;
       double m1A00201 = getDoubleValue("A00201") / 312;
       double m1A00301 = getDoubleValue("A00301") / 312;
       double m1A00401 = getDoubleValue("A00401") / 312;
       double p1 = m1A00101 + m1A00201 + m1A00301 + m1A00401;
       elencoAD.addElement(new Double(p1));

       // somma dei valori di tutti i quadri multipli (unita' locali)
       // e individuazione dell'unita' con il valore piu' alto nella colonna 4

       double sommaMqProd = 0;
       double sommaMqEspo = 0;
       double sommaMetroLinCons = 0;
       double sommaMqCella = 0;
       double sommaMetroLinDisp = 0;
       // maxSec starts at 0 and the test below is >=, so on ties the later unit wins and with all
       // zeros the last unit is chosen; with no units indexMaxSec stays 0 and unit 0 is still read
       // for the sale type.
       double maxSec = 0;
       int indexMaxSec = 0;

       for (int I = 0; I < posizione.getNumeroQuadriMultipli(); I++) {
           double p;
           p = Double.valueOf((String) posizione.getQuadroMultiplo(I, 0).elementAt(4));
           sommaMqProd += Double.valueOf((String) posizione.getQuadroMultiplo(I, 0).elementAt(1));
           sommaMqEspo += Double.valueOf((String) posizione.getQuadroMultiplo(I, 0).elementAt(2));
           sommaMqCella += Double.valueOf((String) posizione.getQuadroMultiplo(I, 0).elementAt(3));
           sommaMetroLinCons += p;
           sommaMetroLinDisp += Double.valueOf((String) posizione.getQuadroMultiplo(I, 0).elementAt(6));
           if (p >= maxSec) {
               maxSec = p;
               indexMaxSec = I;
           }
       } //fine ciclo multiplo

       elencoAD.addElement(new Double(sommaMqProd));
       elencoAD.addElement(new Double(sommaMqEspo));
       elencoAD.addElement(new Double(sommaMqCella));
       elencoAD.addElement(new Double(sommaMetroLinCons));
       elencoAD.addElement(new Double(sommaMetroLinDisp));

       // The sale type is taken only from element 7 of frame 2 of the unit with the largest
       // element 4, not from all units; values other than 1 and 2 leave both following dummies at
       // 0.
       double tipoVendita = getDoubleValue((String) posizione.getQuadroMultiplo(indexMaxSec, 2).elementAt(7));
       double p2;
       p2 = tipoVendita == 1 ? 1 : 0; // indicatore dummy
       elencoAD.addElement(new Double(p2));

       double p3;
       p3 = tipoVendita == 2 ? 1 : 0; // indicatore dummy
       elencoAD.addElement(new Double(p3));


       double p4 = getDoubleValue ("C00501");
       elencoAD.addElement(new Double(p4));

       double p5 = getDoubleValue ("C00601");
       elencoAD.addElement(new Double(p5));

       double valoreC00801 = getDoubleValue ("C00801");
       double p6;
       p6 = (valoreC00801 == 3 || valoreC00801 == 4) ? 1 : 0; // indicatore dummy
       elencoAD.addElement(new Double(p6));


       double p7 = getDoubleValue ("C01001");
       elencoAD.addElement(new Double(p7));


       double p9 = getDoubleValue ("C01501");
       elencoAD.addElement(new Double(p9));

       double p10;
       p10 = getDoubleValue ("C00901") + getDoubleValue ("C01101") + getDoubleValue ("C01201");
       elencoAD.addElement(new Double(p10));

       double p11;
       // A strictly positive value gives 1, and zero or a negative value gives 0; the D dummies
       // below follow the same rule.
       p11 = getDoubleValue ("D00101") > 0 ? 1 : 0; // indicatore dummy
       elencoAD.addElement(new Double(p11));

       double p12 = getDoubleValue ("D00401");
       elencoAD.addElement(new Double(p12));

       double p13 = getDoubleValue ("D00701");
       elencoAD.addElement(new Double(p13));

       double p14;
       p14 = getDoubleValue ("D00201") > 0 ? 1 : 0; // indicatore dummy
       elencoAD.addElement(new Double(p14));

       double p15;
       p15 = getDoubleValue ("D00301") > 0 ? 1 : 0; // indicatore dummy
       elencoAD.addElement(new Double(p15));

       double p16;
       p16 = getDoubleValue ("D00501") > 0 ? 1 : 0; // indicatore dummy
       elencoAD.addElement(new Double(p16));

       double p17;
       p17 = getDoubleValue ("D00601") > 0 ? 1 : 0; // indicatore dummy
       elencoAD.addElement(new Double(p17));

       double p18;
       p18 = getDoubleValue ("D00801") > 0 ? 1 : 0; // indicatore dummy
       elencoAD.addElement(new Double(p18));

       double p19;
       p19 = getDoubleValue ("D00901") > 0 ? 1 : 0; // indicatore dummy
       elencoAD.addElement(new Double(p19));

       double p20 = getDoubleValue ("D01001");
       elencoAD.addElement(new Double(p20));

       double p21 = getDoubleValue ("D01101");
       elencoAD.addElement(new Double(p21));

       double p22 = getDoubleValue ("D01301");
       elencoAD.addElement(new Double(p22));

       double p23 = getDoubleValue ("D01401");
       elencoAD.addElement(new Double(p23));

       double p24 = getDoubleValue ("D01501");
       elencoAD.addElement(new Double(p24));

       double p25 = getDoubleValue ("D01601");
       elencoAD.addElement(new Double(p25));

       double p26 = getDoubleValue ("D01701");
       elencoAD.addElement(new Double(p26));

       double p27 = getDoubleValue ("D02001");
       elencoAD.addElement(new Double(p27));

       double p28 = getDoubleValue ("D02101");
       elencoAD.addElement(new Double(p28));

       double p29 = getDoubleValue ("D02401");
       elencoAD.addElement(new Double(p29));

       double p30 = getDoubleValue ("D02501");
       elencoAD.addElement(new Double(p30));

       double p31 = getDoubleValue ("D02701");
       elencoAD.addElement(new Double(p31));

       double valoreD02801 = getDoubleValue ("D02801");

       double p32;
       // D02801 is read once and split into three exclusive dummies for 1, 2 and 3; any other
       // value leaves all three at 0.
       p32 = valoreD02801 == 1 ? 1 : 0; // indicatore dummy
       elencoAD.addElement(new Double(p32));

       double p33;
       p33 = valoreD02801 == 2 ? 1 : 0; // indicatore dummy
       elencoAD.addElement(new Double(p33));

       double p34;
       p34 = valoreD02801 == 3 ? 1 : 0; // indicatore dummy
       elencoAD.addElement(new Double(p34));

       double m3D3001 = getDoubleValue ("D03001");
       double m3D3002 = getDoubleValue ("D03002");
       double m3D3101 = getDoubleValue ("D03101");
       double m3D3102 = getDoubleValue ("D03102");

       double p35;
       // The 01 columns are divided by 312 as in p1, and p35 and p36 are the two parts of the same
       // total. For example D03001=624, D03002=1, D03101=312 and D03102=0 give 3 and 1 over 4, so
       // p35=75 and p36=25. A raw sum that is not positive gives 0 instead of dividing.
       if (m3D3001+m3D3002+m3D3101+m3D3102>0){
             p35 = ((m3D3001/312  + m3D3002)/(m3D3001/312 + m3D3002 +  m3D3101/312  + m3D3102)) * 100;
       }
       else {
             p35=0;
       }
       elencoAD.addElement(new Double(p35));

       double p36;
       if (m3D3001+m3D3002+m3D3101+m3D3102>0){
            p36 = ((m3D3101/312  + m3D3102)/(m3D3001/312 + m3D3002 +  m3D3101/312  + m3D3102)) * 100 ;
          }
          else {
             p36=0;
          }
      elencoAD.addElement(new Double(p36));


      // The 16 E fields and C00101 are appended unchanged and close the vector.
      elencoAD.addElement(new Double(getDoubleValue("E00101")));
      elencoAD.addElement(new Double(getDoubleValue("E00201")));
      elencoAD.addElement(new Double(getDoubleValue("E00301")));
      elencoAD.addElement(new Double(getDoubleValue("E00401")));
      elencoAD.addElement(new Double(getDoubleValue("E00501")));
      elencoAD.addElement(new Double(getDoubleValue("E00601")));
      elencoAD.addElement(new Double(getDoubleValue("E00701")));
      elencoAD.addElement(new Double(getDoubleValue("E00801")));
      elencoAD.addElement(new Double(getDoubleValue("E00901")));
      elencoAD.addElement(new Double(getDoubleValue("E01001")));
      elencoAD.addElement(new Double(getDoubleValue("E01101")));
      elencoAD.addElement(new Double(getDoubleValue("E01201")));
      elencoAD.addElement(new Double(getDoubleValue("E01301")));
      elencoAD.addElement(new Double(getDoubleValue("E01401")));
      elencoAD.addElement(new Double(getDoubleValue("E01501")));
      elencoAD.addElement(new Double(getDoubleValue("E01601")));
      elencoAD.addElement(new Double(getDoubleValue("C00101")));

    } catch (Exception ex) {
        common.MetodiUtili.logEccezioni(ex);
    }
    return elencoAD;
    }

/**
 * Counts are computed only while the cached field is null, so later calls, including the repeated
 * ones in getRegressione, return the same array without reading posizione again. An exception
 * prints its stack trace, leaves the field unset and makes this call return null.
 */
public double[] getClustersTerritoriali(){
    // conta, per ciascun cluster territoriale, le unita' locali compilate dei quadri multipli
     try{
           if (clustersTerritoriali==null){

          String codColl = "";

          double sommaC0 = 0;
          double sommaC1 = 0;
          double sommaC2 = 0;
          double sommaC3 = 0;
          double sommaC4 = 0;
          double sommaC5 = 0;
          double sommaC6 = 0;
          int territ = 0; //cluster dell'unita' locale
          int numQuadriMuti = posizione.getNumeroQuadriMultipli(); //numero da sommare

          for ( int I = 0; I < numQuadriMuti; I++ ) {

               codColl = (String) posizione.getQuadroMultiplo(I,0).elementAt(0);
               if (codColl!= "" && !codColl.trim().equals("") ){ //unita' compilate: codice presente e almeno uno dei campi compilato

                   if ((getDoubleValue((String) posizione.getQuadroMultiplo(I, 2).elementAt(1))>0) ||
                           (getDoubleValue((String) posizione.getQuadroMultiplo(I, 2).elementAt(2))>0) ||
                           (getDoubleValue((String) posizione.getQuadroMultiplo(I, 2).elementAt(4))>0 )){
                    // Results 1 to 7 map to indexes 0 to 6; a unit with any other result passes
                    // the checks but is counted nowhere. For example, results 1, 4 and 1 for three
                    // units give {2,0,0,1,0,0,0}.
                    territ = CalcoloSet.getClusterTerritoriale("comtr.txt",codColl); // ottengo il cluster
                    sommaC0 += territ==1? 1:0; // numero unita local compilate
                    sommaC1 += territ==2? 1:0;
                    sommaC2 += territ==3? 1:0;
                    sommaC3 += territ==4? 1:0;
                    sommaC4 += territ==5? 1:0;
                    sommaC5 += territ==6? 1:0;
                    sommaC6 += territ==7? 1:0;
                       }//fine if compilato

                 }//fine if codcoll
              } //fine ciclo quadri multipli



       clustersTerritoriali = new double[]{sommaC0,sommaC1,sommaC2,sommaC3,sommaC4,sommaC5,sommaC6};
     }
    }catch (Exception ex) {
              ex.printStackTrace();
          }

    return clustersTerritoriali;
}


/**
 * Builds a new array of the six descriptions on each call, so a caller that changes it does not
 * affect later calls.
 */
public String[] getDescrizioniGruppiOmogenei(){
    String[] descriz;

    descriz = new String[]{"Forni con produzione di pane e prodotti da forno, con prevalente vendita al dettaglio",
                           "Forni con vendita diretta al dettaglio di pane e prodotti da forno",
                           "Forni di piu' grandi dimensioni con produzione di pane, prodotti da forno e dolci con attivita' di vendita mista",
                           "Esercizi commerciali con vendita di pane ed altri generi alimentari",
                           "Forni con produzione di pane e prodotti da forno senza vendita diretta al dettaglio",
                           "Forni con produzione di pane, prodotti da forno e dolci, con prevalente vendita al dettaglio"};
    return descriz;
}


/**
 * Appends 21 terms. Most are also stored in the model by name, and the entry is then fetched and
 * passed to addRegr. The two capped costs, the seven-share total, T1 and T2 are only appended. On
 * an exception the vector keeps what was appended, and model values already set stay set.
 */
public Vector getRegressione(){

    Vector elencoReg = new Vector();

    try {


// Costo delle materie prime, dei prodotti della rivendita, dei servizi e prestazioni professionali.
//elementoX1=(CS3_10-CS3_1+CS3_6+CS3_7)
        double elementoX1 = getDoubleValue ("F00101")
    	- getDoubleValue ("F00501")
    	+ getDoubleValue ("F00901")
    	+ getDoubleValue ("F01001");
        // Flooring here means every share derived below starts from a non-negative cost.
        elementoX1 = (elementoX1<0)?0:elementoX1;
        elencoReg.addElement(new Double(elementoX1));
        setValueInGericoModel ("CvCostoProdServ", elementoX1);
        addRegr(getModel("CvCostoProdServ"));
//elementoX2=min(elementoX1,20000)
        double elementoX2 = min (elementoX1,20000);
        elencoReg.addElement(new Double(elementoX2));
//elementoX3=min(elementoX1,35000)
        double elementoX3 = min (elementoX1,35000);
        elencoReg.addElement(new Double(elementoX3));
//elementoX4=(CS3_1*gd13_14.value.c[0]/100)
        double elementoX4 = (elementoX1*getDoubleValue ("D01401"))/100;
        elencoReg.addElement(new Double(elementoX4));
        setValueInGericoModel ("CvCostoProdServPane", elementoX4);
        addRegr(getModel("CvCostoProdServPane"));
//elementoX5=(CS3_1*gd13_11.value.c[0]/100)+(CS3_1*gd13_15.value.c[0]/100)
        double elementoX5 = (elementoX1*getDoubleValue ("D01101"))/100+
                            (elementoX1*getDoubleValue ("D01501"))/100;
        elencoReg.addElement(new Double(elementoX5));
        // The model receives this two-field value. The variable is later reassigned to a
        // seven-field total that is appended but never written back, so the model keeps this first
        // value.
        setValueInGericoModel ("CvCostoProdServDolci",elementoX5);
        addRegr(getModel("CvCostoProdServDolci"));
//elementoX6=(CS3_1*gd13_14.value.c[0]/100)+(CS3_1*gd13_15.value.c[0]/100)+(CS3_1*gd13_16.value.c[0]/100)+(CS3_1*gd13_18.value.c[0]/100)
        double sommaFre= (elementoX1*getDoubleValue ("D01401"))/100+
                        (elementoX1*getDoubleValue ("D01501"))/100+
                        (elementoX1*getDoubleValue ("D01601"))/100+
                        (elementoX1*getDoubleValue ("D01801"))/100;
        elencoReg.addElement(new Double(sommaFre));
        setValueInGericoModel ("CvCostoProdServProdFre",sommaFre);
        addRegr(getModel("CvCostoProdServProdFre"));
//elementoX7=(CS3_1*gd13_17.value.c[0]/100)+(CS3_1*gd13_19.value.c[0]/100)+(CS3_1*gd13_20.value.c[0]/100)
        double sommaNotFre= (elementoX1*getDoubleValue ("D01701"))/100+
                        (elementoX1*getDoubleValue ("D01901"))/100+
                        (elementoX1*getDoubleValue ("D02001"))/100;
        elencoReg.addElement(new Double(sommaNotFre));
        setValueInGericoModel ("CvCostoProdServProdNonFre",sommaNotFre);
        addRegr(getModel("CvCostoProdServProdNonFre"));
 //elementoX8=(CS3_1*gd13_14.value.c[0]/100)+(CS3_1*gd13_15.value.c[0]/100)+(CS3_1*gd13_16.value.c[0]/100)+(CS3_1*gd13_17.value.c[0]/100)+(CS3_1*gd13_18.value.c[0]/100)+(CS3_1*gd13_19.value.c[0]/100)+(CS3_1*gd13_20.value.c[0]/100)
        elementoX5 = (elementoX1*getDoubleValue ("D01401"))/100+
                            (elementoX1*getDoubleValue ("D01501"))/100+
                            (elementoX1*getDoubleValue ("D01601"))/100+
                            (elementoX1*getDoubleValue ("D01701"))/100+
                            (elementoX1*getDoubleValue ("D01801"))/100+
                            (elementoX1*getDoubleValue ("D01901"))/100+
                            (elementoX1*getDoubleValue ("D02001"))/100;
        elencoReg.addElement(new Double(elementoX5));
//elementoX9=(CS3_1*gd13_10.value.c[0]/100.0)*(gd13_21.value.c[0]/100.0)
        double elementoX9 = (elementoX1*getDoubleValue ("D01001"))/100.0*(getDoubleValue ("D02101")/100.0);
        elencoReg.addElement(new Double(elementoX9));
        setValueInGericoModel ("CvCostoProdServProdPane100",elementoX9);
        addRegr(getModel("CvCostoProdServProdPane100"));
// elementoX10=(CS3_1*gd13_10.value.c[0]/100.0)*(gd13_21.value.c[0]/100.0)+(CS3_1*gd13_10.value.c[0]/100.0)*(gd13_22.value.c[0]/100.0)
        double elementoX10 = (elementoX1*getDoubleValue ("D01001"))/100.0*(getDoubleValue ("D02101")/100.0)+
        (elementoX1*getDoubleValue ("D01001"))/100.0*(getDoubleValue ("D02201")/100.0);
        elencoReg.addElement(new Double(elementoX10));
        setValueInGericoModel ("CvCostoProdServProdPane500",elementoX10);
        addRegr(getModel("CvCostoProdServProdPane500"));
// elementoX11=(CS3_1*gd13_10.value.c[0]/100.0)*(gd13_24.value.c[0]/100.0)
        double elementoX11 = (elementoX1*getDoubleValue ("D01001"))/100.0*(getDoubleValue ("D02401")/100.0);
        elencoReg.addElement(new Double(elementoX11));
        setValueInGericoModel ("CvCostoProdServProdPane1000",elementoX11);
        addRegr(getModel("CvCostoProdServProdPane1000"));
// elementoX12=CS3_12-CS2_1+CS2_2
        double elementoX12 = getDoubleValue ("F01201")
        - getDoubleValue ("X00101")
        + getDoubleValue ("X00201");
        // Unlike X1 this difference is not floored, so an X00101 larger than the other two fields
        // gives a negative term.
        elencoReg.addElement(new Double(elementoX12));
        setValueInGericoModel ("SpeseLavDip",elementoX12);
        addRegr(getModel("SpeseLavDip"));

// elementoX13 = CS3_13
        double elementoX13 = getDoubleValue ("F01301");
        elencoReg.addElement(new Double(elementoX13));
        setValueInGericoModel ("SpeseAcqSer",elementoX13);
        addRegr(getModel("SpeseAcqSer"));
// elementoX14 = sqrt[CS3_8]; nel modello si imposta il valore non trasformato
        double beni = getDoubleValue ("F01101");
        // Amounts that are not positive give 0, because Math.sqrt of a negative number returns
        // NaN.
        double elementoX14 = beni > 0 ? Math.sqrt(beni):0;
        elencoReg.addElement(new Double(elementoX14));
        setValueInGericoModel ("Beni",beni);
        addRegr(getModel("Beni"));
// elementoX15 = CS7_7
        double elementoX15 = getDoubleValue ("A00701");
        elencoReg.addElement(new Double(elementoX15));
        setValueInGericoModel ("CollFam",elementoX15);
        addRegr(getModel("CollFam"));
// elementoX16 = CS7_9 se CS7_10 è uguale a 0, altrimenti CS7_10 +CS7_9 -1
        double elementoX16 = getDoubleValue ("A01101") == 0 ? getDoubleValue ("A00901"):
        getDoubleValue ("A00901") + getDoubleValue ("A01101") -1;
        // When A01101 is not zero, its value minus one is added to A00901: A00901=2 with A01101=1
        // gives 2, and with A01101=3 gives 4. X17 adds A00701 to the same quantity.
        elencoReg.addElement(new Double(elementoX16));
        setValueInGericoModel ("SociPrevAssoPrev",elementoX16);
        addRegr(getModel("SociPrevAssoPrev"));
// elementoX17 = CS7_7+CS7_9 se CS7_10 è uguale a 0, altrimenti CS7_7+(CS7_10 +CS7_9 -1)
        double elementoX17 = getDoubleValue ("A01101") == 0 ? getDoubleValue ("A00701") + getDoubleValue ("A00901") :
        getDoubleValue ("A00701") + (getDoubleValue ("A00901") + getDoubleValue ("A01101") - 1);
        elencoReg.addElement(new Double(elementoX17));
        setValueInGericoModel ("SociPrevAssoPrevColl",elementoX17);
        addRegr(getModel("SociPrevAssoPrevColl"));

// elementoX18 = somma superficie produzioni
        double sommaMqProd = 0, sommaMqEspo = 0;
        // The frame 0 sums are parsed as in getAD, so an empty or non-numeric element 1 or 2 ends
        // the method here through the catch.
        for (int i = 0;i<posizione.getNumeroQuadriMultipli();i++){
          sommaMqProd+=Double.valueOf((String)posizione.getQuadroMultiplo(i,0).elementAt(1));
          sommaMqEspo+=Double.valueOf((String)posizione.getQuadroMultiplo(i,0).elementAt(2));
            }
        elencoReg.addElement(new Double(sommaMqProd));
        setValueInGericoModel ("MqProd",sommaMqProd);
        addRegr(getModel("MqProd"));

// elementoX19 = somma superficie espositiva
        elencoReg.addElement(new Double(sommaMqEspo));
        setValueInGericoModel ("MqEspo",sommaMqEspo);
        addRegr(getModel("MqEspo"));


// ripartizione di elementoX14 in base alla quota di unita' locali nei cluster territoriali
        double elementoT1 ;
        double elementoT2 ;

        // After the first call each call returns the cached array. If the count failed, the array
        // is null, and indexing it throws before T1 and T2 are appended.
        double clusterPrimo = getClustersTerritoriali()[0];
        double clusterQuarto = getClustersTerritoriali()[3];
        double tot = 0;
        for (int i = 0; i < getClustersTerritoriali().length;i++){
          tot += getClustersTerritoriali()[i];
            }

        // X14, the square root and not the raw amount, is split by the share of counted units in
        // cluster 1, and for T2 in clusters 1 and 4. Counts {2,0,0,1,0,0,1} with X14=100 give
        // tot=4, T1=50 and T2=75; with no counted units both are 0.
        elementoT1 = tot==0?0:(elementoX14*clusterPrimo)/tot ;
        elencoReg.addElement(new Double(elementoT1));

        elementoT2 = tot==0?0:(elementoX14*(clusterPrimo+clusterQuarto))/tot ;
        elencoReg.addElement(new Double(elementoT2));

        impostaTerrPonderata();

    } catch (Exception ex1) {
      common.MetodiUtili.logEccezioni(ex1);
    }

    return elencoReg;
}


}
