/*
 * Inherits every calculation of CalcoloSK28U and adds getRegressioneAS as a pass-through.
 */
package calcolo;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSK28UAS extends CalcoloSK28U {

	
	public CalcoloSK28UAS(Posizione pos)
    {
        super(pos);
    }

	public CalcoloSK28UAS(Posizione pos, Object _dettaglioCalcolo[])
    {
        super(pos,_dettaglioCalcolo);
    }
    
    
    /**
     * Returns the given vector itself, unchanged, whatever the other two arguments hold.
     */
    public Vector getRegressioneAS(Vector v, Vector altriDati, boolean campioneAnnoPrecendete) throws Exception
    {
        return v;
    }

	
}
