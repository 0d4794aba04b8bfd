package calcolo;

import java.util.Vector;

import modelSession.Posizione;

/**
 * Classe contenente la gestione dei calcoli del redditometro
 *
 */
public class CalcoloSG91UAS extends CalcoloSG91U {

    /**
     * Istanzia un nuovo oggetto dei calcoli
     *
     * @param p posizione
     */
    public CalcoloSG91UAS(Posizione p) {
        super(p);
    }

    /**
     * Crea una nuova classe dei calcoli
     *
     * @param p posizione
     * @param re array contenente la versione modificabile degli elementi reddituali
     */
    public CalcoloSG91UAS(Posizione p, Object[]re) {
        super(p,re);
    }

    /**
     * Ottiene il vettore dei valori regressivi relativo ai dati storici ridotti
     *
     * @param f vettore dei dati storici sui quali calcolare i valori regressivi
     * @param n vettore della media delle nazionali dei dati storici ridotti
     * @param nc settaggio che tiene conto della presenza/mancanza dell'utilizzo della nazionaleComune
     * @return vettore dei valori regressivi relativo ai dati storici ridotti
     */
    public Vector getRegressioneAS(Vector f,Vector n,boolean nc) throws Exception{
        // v is never filled; the result is the new vector xxv.
        Vector v=new Vector();
        // Element 1 of the converted national averages is the reference for F01101; if it is not
        // positive, the factors pass through unchanged.
        Vector nn=convertiFattoriCorrettivi(n);
        double x=((Double)nn.elementAt(1)).doubleValue();
        double xx=getDoubleValue("F01101");
        Vector xxv=new Vector();
        // Positions 7..13 are scaled by (F01101 / reference) raised to a fixed exponent. Example:
        // a ratio of 4 with exponent 0.5 doubles the factor. Every other position is copied
        // unchanged, and f must contain Double values.
        for(int i=0;i<f.size();i++){
            switch(i){
                case 7:
                    if(x>0){
                        xxv.addElement(new Double(((Double)f.elementAt(i)).doubleValue()*Math.pow((xx/x),0.5)));
                    }else{
                        xxv.addElement(new Double(((Double)f.elementAt(i)).doubleValue()*1.0));
                    }
                    break;
                case 8:
                    if(x>0){
                        xxv.addElement(new Double(((Double)f.elementAt(i)).doubleValue()*Math.pow((xx/x),0.4)));
                    }else{
                        xxv.addElement(new Double(((Double)f.elementAt(i)).doubleValue()*1.0));
                    }
                    break;
                case 9:
                    if(x>0){
                        xxv.addElement(new Double(((Double)f.elementAt(i)).doubleValue()*Math.pow((xx/x),0.2)));
                    }else{
                        xxv.addElement(new Double(((Double)f.elementAt(i)).doubleValue()*1.0));
                    }
                    break;
                case 10:
                    if(x>0){
                        xxv.addElement(new Double(((Double)f.elementAt(i)).doubleValue()*Math.pow((xx/x),0.2)));
                    }else{
                        xxv.addElement(new Double(((Double)f.elementAt(i)).doubleValue()*1.0));
                    }
                    break;
                case 11:
                    if(x>0){
                        xxv.addElement(new Double(((Double)f.elementAt(i)).doubleValue()*Math.pow((xx/x),0.1)));
                    }else{
                        xxv.addElement(new Double(((Double)f.elementAt(i)).doubleValue()*1.0));
                    }
                    break;
                case 12:
                    if(x>0){
                        xxv.addElement(new Double(((Double)f.elementAt(i)).doubleValue()*Math.pow((xx/x),0.5)));
                    }else{
                        xxv.addElement(new Double(((Double)f.elementAt(i)).doubleValue()*1.0));
                    }
                    break;
                case 13:
                    if(x>0){
                        xxv.addElement(new Double(((Double)f.elementAt(i)).doubleValue()*Math.pow((xx/x),0.5)));
                    }else{
                        xxv.addElement(new Double(((Double)f.elementAt(i)).doubleValue()*1.0));
                    }
                    break;
                default:
                    xxv.addElement((Double)f.elementAt(i));
            }
        }
        return xxv;
    }

}
