/*
 * Assembles the numeric inputs of a scoring calculation for a Posizione as ordered vectors of
 * Double, reading coded fields through the inherited getDoubleValue. getAD returns raw values and
 * sums of fields. getRegressione derives a cost figure and splits it at several thresholds into
 * below- and above-threshold parts. It then adds staff and expense regressors, recording each in a
 * named model entry registered with addRegr. Entries are identified only by position, and both
 * methods log exceptions and return whatever was built.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSD05U
    extends Calcolo {

    public CalcoloSD05U(Posizione parPosizione) {
        super(parPosizione);
    }

    public CalcoloSD05U(Posizione parPosizione,Object[] parControlli) {
        super(parPosizione,parControlli);
    }

    /**
     * Returns 57 values when nothing fails; although it declares Exception, errors are caught and
     * logged here, so a failure only shortens the vector.
     */
    public Vector getAD() throws Exception {
        Vector aD = new Vector();
        try {
            double d = getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") + getDoubleValue("A00401") + getDoubleValue("A00501") +
                getDoubleValue("A00601") + getDoubleValue("A00701") + getDoubleValue("A00801") + getDoubleValue("A00901");
            // The nine A fields are summed and divided by 312, e.g. a sum of 624 gives 2.
            aD.addElement(new Double(d / 312.0)); //angmese
            aD.addElement(new Double(getDoubleValue("B00401")));
            aD.addElement(new Double(getDoubleValue("B00501")));
            aD.addElement(new Double(getDoubleValue("B00601")));
            aD.addElement(new Double(getDoubleValue("B00801")));
            aD.addElement(new Double(getDoubleValue("B00901")));
            double b = getDoubleValue("B01101") + getDoubleValue("B01601");
            aD.addElement(new Double(b));
            // Several positions merge fields, such as C002+C003+C004 here and the three D002
            // columns further down.
            double c = getDoubleValue("C00201") + getDoubleValue("C00301") + getDoubleValue("C00401"); //c00
            aD.addElement(new Double(c));
            aD.addElement(new Double(getDoubleValue("C00601")));
            aD.addElement(new Double(getDoubleValue("C00701")));
            aD.addElement(new Double(getDoubleValue("C01001")));
            aD.addElement(new Double(getDoubleValue("C02101")));
            aD.addElement(new Double(getDoubleValue("C02401")));
            aD.addElement(new Double(getDoubleValue("C02501")));
            aD.addElement(new Double(getDoubleValue("C02601")));
            aD.addElement(new Double(getDoubleValue("C02801")));
            aD.addElement(new Double(getDoubleValue("D00201") + getDoubleValue("D00202") + getDoubleValue("D00203"))); //d002
            aD.addElement(new Double(getDoubleValue("D00801"))); //fresche
            aD.addElement(new Double(getDoubleValue("D00802"))); //lavorate
            aD.addElement(new Double(getDoubleValue("D00902"))); //altro
            aD.addElement(new Double(getDoubleValue("D01001"))); //panceviene e non
            aD.addElement(new Double(getDoubleValue("D01101"))); //panc
            aD.addElement(new Double(getDoubleValue("D01103"))); //panc non
            aD.addElement(new Double(getDoubleValue("D01201")));
            aD.addElement(new Double(getDoubleValue("D01301")));

            aD.addElement(new Double(getDoubleValue("D01501")));

            aD.addElement(new Double(getDoubleValue("D01602"))); //dd016
            aD.addElement(new Double(getDoubleValue("D01701")));
            aD.addElement(new Double(getDoubleValue("D01702")));
            aD.addElement(new Double(getDoubleValue("D01801")));
            aD.addElement(new Double(getDoubleValue("D01802")));
            aD.addElement(new Double(getDoubleValue("D01902"))); //altrip e non
            aD.addElement(new Double(getDoubleValue("D02001")));
            aD.addElement(new Double(getDoubleValue("D02101")));
            aD.addElement(new Double(getDoubleValue("D02201")));
            aD.addElement(new Double(getDoubleValue("D02401")));
            aD.addElement(new Double(getDoubleValue("D02501")));
            aD.addElement(new Double(getDoubleValue("D02601")));
            aD.addElement(new Double(getDoubleValue("D02801")));
            aD.addElement(new Double(getDoubleValue("D03001"))); //dd030
            aD.addElement(new Double(getDoubleValue("D03002")));
            aD.addElement(new Double(getDoubleValue("D03101")));
            aD.addElement(new Double(getDoubleValue("D03201")));
            aD.addElement(new Double(getDoubleValue("D03301")));
            aD.addElement(new Double(getDoubleValue("D03401")));
            aD.addElement(new Double(getDoubleValue("D03901")));
            aD.addElement(new Double(getDoubleValue("D04001")));
            aD.addElement(new Double(getDoubleValue("D04501"))); //mangimi
            aD.addElement(new Double(getDoubleValue("E00301")));
            aD.addElement(new Double(getDoubleValue("E00401")));
            aD.addElement(new Double(getDoubleValue("E00501")));
            aD.addElement(new Double(getDoubleValue("E00701")));
            aD.addElement(new Double(getDoubleValue("E01001")));
            aD.addElement(new Double(getDoubleValue("E01101")));
            aD.addElement(new Double(getDoubleValue("E01401")));
            aD.addElement(new Double(getDoubleValue("E01601")));
            aD.addElement(new Double(getDoubleValue("E01801")));

        }
        catch (Exception e) {
            MetodiUtili.logEccezioni(e);
        }
        return aD;
    }

    /**
     * The array holds eight descriptions and is rebuilt on each call.
     */
    public String[] getDescrizioniGruppiOmogenei() {
        String[] descrizioni = new String[] {
            "Imprese specializzate nella produzione di prosciutto crudo", //0
            "Imprese operanti in conto terzi nel comparto della trasformazione della carne", //1
            "Imprese specializzate nella produzione di carni avicole", //2
            "Macelli",
            "Laboratori di sezionamento e lavorazione carni fresche",
            "Piccoli salumifici",
            "Grandi salumifici",
            "Salumifici specializzati nella produzione di prosciutto cotto"};

        return descrizioni;

    }

    /**
     * Returns 15 values when nothing fails; position 0 must be the cost, because the threshold
     * entries read it back from the vector itself.
     */
    public Vector getRegressione() throws Exception {
        Vector mnrl = new Vector();
        try {

            // The cost is floored at zero before it is stored or split.
            double cv = max(getDoubleValue("F00101") + getDoubleValue("F00901") + getDoubleValue("F01001") - getDoubleValue("F00501"), 0);
            mnrl.addElement(new Double(cv)); // F001+F009+F010-F005
            this.setValueInGericoModel("Cv", cv);
            this.addRegr(this.getModel("Cv"));

            // pont
            mnrl.addElement(new Double(min( ( (Double) mnrl.elementAt(0)).doubleValue(), 107000.0)));
            mnrl.addElement(new Double(max( ( (Double) mnrl.elementAt(0)).doubleValue() - 107000.0, 0.0)));

            //sxv
            mnrl.addElement(new Double(min( ( (Double) mnrl.elementAt(0)).doubleValue(), 130000.0)));
            //cvsx
            mnrl.addElement(new Double(max( ( (Double) mnrl.elementAt(0)).doubleValue() - 130000.0, 0.0)));

            mnrl.addElement(new Double(min( ( (Double) mnrl.elementAt(0)).doubleValue(), 90000.0)));
            mnrl.addElement(new Double(max( ( (Double) mnrl.elementAt(0)).doubleValue() - 90000.0, 0)));
            //ctve
            mnrl.addElement(new Double(min( ( (Double) mnrl.elementAt(0)).doubleValue(), 1700000)));
            mnrl.addElement(new Double(max( ( (Double) mnrl.elementAt(0)).doubleValue() - 1700000.0, 0)));

            double lavdip = getDoubleValue("F01201") - getDoubleValue("X00101") + getDoubleValue("X00201");
            mnrl.addElement(new Double(lavdip)); // F012-X001+X002
            this.setValueInGericoModel("SpeseLavDip", lavdip);
            this.addRegr(this.getModel("SpeseLavDip"));

            double f012_f013 = getDoubleValue("F01301");
            mnrl.addElement(new Double(f012_f013)); // f013
            this.setValueInGericoModel("SpesAcquServ", f012_f013);
            this.addRegr(this.getModel("SpesAcquServ"));

                           // A016 is reduced by one only when it is non-zero, e.g. A014=2 and
                           // A016=1 give 2, while A014=2 and A016=0 also give 2.
                           double a014a016 = getDoubleValue("A01601") == 0 ? getDoubleValue("A01401") : (getDoubleValue("A01401") + getDoubleValue("A01601") - 1.00);
                           mnrl.addElement(new Double(a014a016)); // A014+A016-1
                           this.setValueInGericoModel("SociPrevAssoPrev", a014a016);
                           this.addRegr(this.getModel("SociPrevAssoPrev"));
                           // Same rule with A012 added, e.g. A012=1, A014=2, A016=3 give 5.
                           double a012a014a016 = getDoubleValue("A01601") == 0 ? (getDoubleValue("A01201") + getDoubleValue("A01401")) : (getDoubleValue("A01201") + getDoubleValue("A01401") + getDoubleValue("A01601") - 1.00);
                           mnrl.addElement(new Double(a012a014a016)); // A012+A014+A016-1
                           this.setValueInGericoModel("SociPrevAssoPrevCollFami", a012a014a016);
                           this.addRegr(this.getModel("SociPrevAssoPrevCollFami"));

                           // The square root is taken only for positive F011, so zero or negative
                           // values give 0 instead of NaN; the model receives the raw F011 while
                           // the vector gets the root.
                           double f011 = (getDoubleValue("F01101") > 0 ? Math.sqrt(getDoubleValue("F01101")) : 0);
                           mnrl.addElement(new Double(f011)); // radice quadrata di F011
                           this.setValueInGericoModel("Beni", getDoubleValue("F01101"));
                           this.addRegr(this.getModel("Beni"));

                           double b006 = getDoubleValue("B00601"); // B006
                           mnrl.addElement(new Double(b006)); // B006
                           this.setValueInGericoModel("LocaDestAllaStagProd", b006);
                           this.addRegr(this.getModel("LocaDestAllaStagProd"));
             }
         catch (Exception e) {
             MetodiUtili.logEccezioni(e);
         }
         return mnrl;
     }
}
