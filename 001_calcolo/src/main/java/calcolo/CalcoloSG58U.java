/*
 * Builds input vectors for a calculation over a Posizione, reading coded fields through inherited
 * helpers. getAD appends flags, raw values, sums and three-way maxima in a fixed order, and it
 * logs and swallows any exception. getRegressione first sets the inherited clusterGen from B00101
 * through CodiceCatastaleModel. It then scales some values by B00901/365, registers most as named
 * model entries with addRegr, and registers the cluster with addTerr. getRegressione has no try
 * block, so its exceptions reach the caller.
 */
package calcolo;

import zaldaNo.CodiceCatastaleModel;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSG58U extends Calcolo {

		public CalcoloSG58U(Posizione p) {
			super(p);
		}


		/**
		 * Element positions follow the call order, and a failure part way returns only the
		 * elements added before it.
		 */
		public Vector getAD() {
		   Vector ret = new Vector();
			double val = 0.0;
			try {
				ret.addElement(new Double(getDoubleValue("A01201")));
				val=getDoubleValue("A00101") +
						getDoubleValue("A00201") + getDoubleValue("A00301") + getDoubleValue("A00401");
				ret.addElement( new Double(val));
				// B00901 sets two threshold flags: up to 150 sets the first and over 270 sets the
				// second. So 200 gives 0 and 0, and 300 gives 0 and 1.
				if(getDoubleValue("B00901") > 150){
					val = 0;
				}else{val=1;}
				ret.addElement( new Double(val) );
				if(getDoubleValue("B00901") > 270){
					val = 1;
				}else{val=0;}
				ret.addElement( new Double(val) );
				// Codes 1 and 2 both set the flag, and any other value gives 0; the same rule
				// applies to B01201 below.
				if(getDoubleValue("B01101") == 1 ||
		           getDoubleValue("B01101") == 2){
					val=1;
				}else{val=0;}
				ret.addElement( new Double(val) );
				if(getDoubleValue("B01201") == 1 ||
						 getDoubleValue("B01201") == 2){
					val=1;
				}else{val=0;}
				ret.addElement( new Double(val) );
				ret.addElement( new Double(getDoubleValue("B01301")) );
				ret.addElement( new Double(getDoubleValue("B01401")) );
				ret.addElement( new Double(getDoubleValue("B01501")) );
				ret.addElement( new Double(getDoubleValue("B01601")) );
				ret.addElement( new Double(getDoubleValue("B01701")) );
				ret.addElement( new Double(getDoubleValue("B01901")+getDoubleValue("B02001")) );
				ret.addElement( new Double(getDoubleValue("B02201")+getDoubleValue("B02301")) );
				ret.addElement( new Double(getDoubleValue("B02401")+ getDoubleValue("B02402")+
						getDoubleValue("B02501")+ getDoubleValue("B02502") +
						getDoubleValue("B02601") +
						getDoubleValue("B02602")) );
				ret.addElement( new Double(getDoubleValue("B02701")) );
				ret.addElement( new Double(getDoubleValue("B02801")) );
				ret.addElement( new Double(getDoubleValue("B02901")) );
				ret.addElement( new Double(getDoubleValue("D00201")) );
				ret.addElement( new Double(getDoubleValue("D00401")) );
				ret.addElement( new Double(getDoubleValue("D00301")) );
				ret.addElement( new Double(getDoubleValue("D00501")) );
				ret.addElement( new Double(getDoubleValue("D00601")) );
				ret.addElement( new Double(getDoubleValue("D00701")) );
				ret.addElement( new Double(getDoubleValue("D00801")) );
				ret.addElement( new Double(getDoubleValue("D01201")) );
				ret.addElement( new Double(getDoubleValue("D01301")) );
				ret.addElement( new Double(getDoubleValue("D01401")) );
				ret.addElement( new Double(getDoubleValue("D01501")) );
				ret.addElement( new Double(getDoubleValue("D01601")) );
				ret.addElement( new Double(getDoubleValue("D01701")) );
				// Each of these slots holds the largest of three B-coded values, not their sum.
				val=this.max(this.max(getDoubleValue("B03001"), getDoubleValue("B03101")),getDoubleValue("B03201"));
				ret.addElement( new Double( val) );
				ret.addElement( new Double(getDoubleValue("B03601")) );
		    ret.addElement( new Double(getDoubleValue("B03701")) );
				val=this.max(this.max(getDoubleValue("B03301"), getDoubleValue("B03401")),getDoubleValue("B03501"));
				ret.addElement( new Double( val) );
		  } catch (Exception ex) {
		  	MetodiUtili.logEccezioni(ex);
		  }
		  return ret;
		}

		public String[] getDescrizioniGruppiOmogenei(){
		String[] ret = new String[5];
		ret[0] = "Villaggi turistici di medie dimensioni ";
		ret[1] = "Campeggi di grandi dimensioni";
		ret[2] = "Campeggi con servizi accessori a gestione diretta (bar, ristorante, spaccio alimentare)";
		ret[3] = "Campeggi con periodo di apertura lungo e bassa stagionalita'";
		ret[4] = "Campeggi di piccole dimensioni";

		return ret;
	}

	public Vector getRegressione() throws Exception{
		Vector ret = new Vector();
		double val = 0;
		double param ;
		double param1 ;
		clusterGen = CodiceCatastaleModel.getClusterTerritoriale(getValue("B00101"));
		// A01101 adds to A00901 only after one is subtracted, and it adds nothing when it is 0.
		if(getDoubleValue("A01101")==0){
			val = getDoubleValue("A00901");
		}else{
			val = getDoubleValue("A00901") + getDoubleValue("A01101") - 1 ;
		}
		// The model receives the rounded, unscaled count, while the vector gets it scaled by
		// B00901/365. For example, 3 with B00901=146 gives 1.2.
		setValueInGericoModel("Socim", Math.round(val));
		val = val*getDoubleValue("B00901") / 365;
		ret.addElement(new Double(val));
		addRegr(getModel("Socim"));

		param1 = getDoubleValue("F00101")+getDoubleValue("F00901")+getDoubleValue("F01001")
				-getDoubleValue("F00501");
		// Negative totals become 0 before reaching both the vector and the model. The clamped
		// value is also kept in cvProd for the last element.
		param1 = param1<0 ? 0 : param1;
		double cvProd = param1;
		ret.addElement(new Double( param1));
		setValueInGericoModel("CVProd", param1);
		addRegr(getModel("CVProd"));

		// As with Socim, the model gets the rounded F01101, while the vector gets it multiplied by
		// B00901/365.
		setValueInGericoModel("BeniPond", Math.round(getDoubleValue("F01101")));
		val = getDoubleValue("F01101")*getDoubleValue("B00901")/365;
		ret.addElement(new Double(val));
	    addRegr(getModel("BeniPond"));

		param = getDoubleValue("F01201")-getDoubleValue("X00101")+getDoubleValue("X00201");
		ret.addElement(new Double( param));
		setValueInGericoModel("SpeseLavDip", param);
	    addRegr(getModel("SpeseLavDip"));

		param = getDoubleValue("F01301");
		ret.addElement(new Double( param ) );
	  setValueInGericoModel("SpeseAcqSer",param);
	  addRegr(getModel("SpeseAcqSer"));

	  // D01301 is read as a percentage, and 0.4 of that share is taken off B00401. For example,
	  // 1000 with 50 gives 1000*(1-0.2)=800.
	  param = getDoubleValue("B00401");
	  param1 = getDoubleValue("D01301") / 100;
	  param = param * (1 - param1 * 0.4);
	  ret.addElement(new Double(param));
	  setValueInGericoModel("Presenze", param);
  	  addRegr(getModel("Presenze"));

	  // The next four elements are the adjusted presence figure multiplied by a 0/1 flag, so each
	  // equals param or 0. B01801 codes 3 and 4 share one slot.
	  if(getDoubleValue("B01801") == 1){
		  param1 = 1 ;
	  }else{
		  param1 = 0;
	  }
	  ret.addElement(new Double( param * param1 ));
	  if(getDoubleValue("B01801") == 3 || getDoubleValue("B01801") == 4){
		  param1 =1;
	  }else{
          param1 = 0;
	  }
	  ret.addElement(new Double( param * param1 ));

	  if(clusterGen == 7){
		  param1 = 1;
	  }else{
		param1 = 0;
	  }
	  ret.addElement(new Double( param * param1 ));

	  if(clusterGen == 9){
		  param1 = 1;
	  }else{
		param1 = 0;
	  }
	  ret.addElement(new Double( param * param1 ));

	  // production value counts only for territorial clusters 7 and 9
	  if(clusterGen == 7 || clusterGen == 9){
		  param = cvProd;
	  }else{
		param = 0;
	  }
	  if( cvProd == 0 || (clusterGen != 7 && clusterGen != 9) )
	  	param = 0 ;
	  ret.addElement(new Double( param ));
	  // The cluster goes through addTerr instead of addRegr and is not added to the vector.
	  setValueInGericoModel("ClusterGenerale",clusterGen);
  	  addTerr(getModel("ClusterGenerale"));

	  return ret;
	}

}
