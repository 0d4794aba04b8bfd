/*
 * Builds the same kinds of vectors for a study whose seven groups are the venues listed by
 * getDescrizioniGruppiOmogenei. getAD first derives NQ2 from the A fields, with a formula chosen
 * by the fiscal-code field. It then sums columns of each location row and checks a combo-box value
 * per row, and appends single D and E fields. getRegressione appends derived values and stores
 * most of them in named models passed to addRegr. Every exception is logged, and the vector filled
 * so far is returned.
 */
package calcolo;

import zaldaNo.CodFiscModel;
import zaldaNo.ComboBoxModel;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSG85U extends Calcolo {

	public CalcoloSG85U(Posizione posiz) {
		super(posiz);
	}

	public Vector getAD(){
		Vector vett = new Vector();
		try{
			double x01 = 0;
			double val = 0;
			double ua = 0;
			double uia = 0;
			double uiva = 0;
			double mqUtilizzo = 0;
			double mqUffici = 0;
			double NFQ11i = 0;

			// Adds the four A fields and divides by 312; a total of 624 gives x01 = 2.
			x01 = (getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301") + getDoubleValue("A00401")) / 312;
			
			CodFiscModel campo;
			// The CodiceFiscale field must be a CodFiscModel; any other type makes the cast throw
			// and getAD returns an empty vector.
			campo = (CodFiscModel) posizione.getCampo("CodiceFiscale");

			// When isCodFisc() is true, NQ2 adds A00501, A00701 and A00901. Otherwise A01301 takes
			// the place of A00701, and A01101 - 1 is added only when A01101 is positive, so A01101
			// = 2 adds 1.
			if(campo.isCodFisc()){						
				
				// NQ2
				val = x01 + getDoubleValue("A00501") + getDoubleValue("A00701") + getDoubleValue("A00901");
				
			}else{									
				
				double d = getDoubleValue("A00501") + getDoubleValue("A00901") + getDoubleValue("A01301"); 
				if(getDoubleValue("A01101") > 0){					
					// NQ2
					val = x01 + d + getDoubleValue("A01101") - 1;               
				}else{						
					// NQ2
					val = x01 + d;
				}
			}
			
			// The double is autoboxed to Double, the same type as the explicit new Double entries.
			vett.addElement(val);
			
			int ndip = posizione.getNumeroQuadriMultipli();

			
			ComboBoxModel riuscita = null;
			
			// reset for each row, so a row with no combo box counts with 0
			int forma = 0;
			
			int totaleForma = 0;

			for(int i=0; i<ndip; i++){
				//NQ5 Quadro Ubicazioni
				ua = ua + Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(7)).doubleValue();
				uia = uia + Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(8)).doubleValue();
				uiva = uiva + Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(11)).doubleValue();

				mqUtilizzo = mqUtilizzo + Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(13)).doubleValue();
				mqUffici = mqUffici + Double.valueOf((String) posizione.getQuadroMultiplo(i, 0).elementAt(14)).doubleValue();
				
				forma = 0;
				// Element 17 of quadro 5 is read for the form. If it is a combo box, its text must
				// parse as an int; otherwise Integer.parseInt throws and the vector keeps only
				// NQ2.
				Object o = posizione.getQuadroMultiplo(i, 5).elementAt(17);
				
				if(o instanceof ComboBoxModel){
					riuscita = (ComboBoxModel) o;
    				forma = Integer.parseInt(riuscita.getFormattedValue());					
				}
				
				// A row with no combo box keeps forma at 0 and is not counted.
				if(forma == 1 || forma == 2){					
					totaleForma = totaleForma + 1;
				}
			}
			
			vett.addElement(new Double(ua));
			vett.addElement(new Double(uia)); // NQ5B
			vett.addElement(new Double(uiva)); // NQ5C
			vett.addElement(new Double(mqUtilizzo)); // NQ11
			vett.addElement(new Double(mqUffici)); // NQ11AA

			// NFQ11I is 1 only when every row has form 1 or 2; zero rows give 0. Example: three
			// rows with forms 1, 2 and 3 count 2 and give 0.
			NFQ11i = (totaleForma == ndip && ndip != 0) ? 1 : 0;

			vett.addElement(new Double(NFQ11i)); // NFQ11I
			
			vett.addElement(getDoubleValue("D00101"));
			vett.addElement(getDoubleValue("D00201"));
			vett.addElement(getDoubleValue("D00301"));
			vett.addElement(getDoubleValue("D01301"));
			vett.addElement(getDoubleValue("D02301"));
			
			// Exact comparison with 1, so a value of 2 in either field leaves the flag at 0.
			double Q6EGGQ6EGG = (getDoubleValue("D02601") == 1 || getDoubleValue("D02701") == 1) ? 1 : 0;
			
			vett.addElement(Q6EGGQ6EGG);
			vett.addElement(getDoubleValue("D02801"));

			vett.addElement(getDoubleValue("D03101"));
			vett.addElement(getDoubleValue("D03701"));
			vett.addElement(getDoubleValue("D04001"));
			vett.addElement(getDoubleValue("D04201"));
			vett.addElement(getDoubleValue("D04401"));

			vett.addElement(getDoubleValue("D04801"));
			vett.addElement(getDoubleValue("D05001"));
			vett.addElement(getDoubleValue("D05101"));
			vett.addElement(getDoubleValue("D05401"));
			vett.addElement(getDoubleValue("D05601"));
			// These three D fields enter as one summed entry.
			vett.addElement(getDoubleValue("D05901") + getDoubleValue("D06001") + getDoubleValue("D06101"));
			vett.addElement(getDoubleValue("E00401"));
			vett.addElement(getDoubleValue("E00601"));
			vett.addElement(getDoubleValue("E00701"));
			vett.addElement(getDoubleValue("E01301"));
			vett.addElement(getDoubleValue("E01701"));
		}catch(Exception e){
			MetodiUtili.logEccezioni(e);
		}
		return vett;
	}
	public String[] getDescrizioniGruppiOmogenei(){
		String[] gruppiOmogenei = {
			    "Discoteche con servizio di ristorante", //1
			    "Discoteche di piccola dimensione", //2
			    "Night club", //3
			    "Discoteche con apertura stagionale", //4
			    "Sale da ballo di grande dimensione", //5
			    "Discoteche di grande dimensione", //6
			    "Sale da ballo di piccola dimensione"}; //7
		return gruppiOmogenei;
	}

	public Vector getRegressione(){
		Vector vett = new Vector();
		try{
			// RIGA 17
			double d2_17 = getDoubleValue("F00101") + getDoubleValue("F00901") + getDoubleValue("F01001") - getDoubleValue("F00501");
			// Clamped at 0 before being stored as Cv. RIGA 21 and RIGA 23 below are not clamped.
			d2_17 = max(d2_17, 0);
			vett.addElement(new Double(d2_17));
			
			setValueInGericoModel("Cv",d2_17);
			addRegr(getModel("Cv"));
			
			// RIGA 18
			double d2_18 = min(35000, d2_17);
			// Caps Cv at 35000, so 50000 appends 35000. This value is only appended; it is never
			// stored in a model or passed to addRegr.
			vett.addElement(new Double(d2_18));
			
			// RIGA 19
			double d2_19 = getDoubleValue("F01301");
			vett.addElement(new Double(d2_19));
			
			setValueInGericoModel("SpesAcquServ",d2_19);
			addRegr(getModel("SpesAcquServ"));
			
			// RIGA 21
			double d2_21 = getDoubleValue("F01201") + getDoubleValue("X00201") - getDoubleValue("X00101") ;          
			vett.addElement(new Double(d2_21));
			
			setValueInGericoModel("SpeseLavDip",d2_21);
			addRegr(getModel("SpeseLavDip"));
			
			// RIGA 23
			double d2_23 = getDoubleValue("F01201") + getDoubleValue("F01301") + getDoubleValue("X00201") - getDoubleValue("X00101");          
			vett.addElement(new Double(d2_23));
			
			setValueInGericoModel("SpeseAcqLavDip",d2_23);
			addRegr(getModel("SpeseAcqLavDip"));
			
			// RIGA 32
			double d2_32 = getDoubleValue("D05101");
			vett.addElement(new Double(d2_32));
			
			setValueInGericoModel("DiriAutoVersAllaSiae",d2_32);
			addRegr(getModel("DiriAutoVersAllaSiae"));
			
			// RIGA 33
			double d2_33 = getDoubleValue("D04201");          
			vett.addElement(new Double(d2_33));
			
			setValueInGericoModel("SpesPubbProp",d2_33);
			addRegr(getModel("SpesPubbProp"));
			
			// RIGA 34
			double d2_34 = getDoubleValue("D04501");
			vett.addElement(new Double(d2_34));
			
			setValueInGericoModel("SpesSostAddeAllaSic",d2_34);
			addRegr(getModel("SpesSostAddeAllaSic"));
			
			// RIGA 42
			double d2_42 = (getDoubleValue("A01101") == 0) ? getDoubleValue("A00701") + getDoubleValue("A00901")
					: getDoubleValue("A00701") + getDoubleValue("A00901") + getDoubleValue("A01101") - 1;
					
			// A01101 - 1 is added only when A01101 is non-zero, so A01101 = 1 adds nothing. The
			// model receives the value truncated to int.
			vett.addElement(new Double(d2_42));
			
			setValueInGericoModel("SociPrevAssoPrevCollFami",(int) d2_42);
			addRegr(getModel("SociPrevAssoPrevCollFami"));
		}catch(Exception e){
			MetodiUtili.logEccezioni(e);
		}
		return vett;
	}
	

}
