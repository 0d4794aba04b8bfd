/*
 * Warns when a signed sum of numeric fields is negative, read from a spec such as
 * WCV*+a*-b%510&fields. The constructor keeps one operator per field in op, index-aligned with
 * listaModel, and verifica adds or subtracts each field's value by that operator.
 */
package controlli;

import zaldaNo.GericoModel;
import zaldaNo.NumericModel;

import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public class WarningCV extends GericoWarning {
  private Vector op = new Vector(); //operatori algebrici fra operandi

	WarningCV(String controllo,Hashtable componentiModel,String quadro) {
	  	this.nomeQuadro=quadro;
	  	StringTokenizer st = new StringTokenizer(controllo,"%");
	  	StringTokenizer st2=new StringTokenizer(st.nextToken(),"*");
	  	st2.nextToken(); //WCV identificativo del warning
	  	GericoModel m=null;
	 	while(st2.hasMoreTokens()){
	    		String s=st2.nextToken();
	    		op.addElement(s.substring(0,1));
	   
	    		// The model is added even when the name is unknown (as null), which keeps op and
	    		// listaModel aligned by index.
	    		m=(GericoModel)componentiModel.get(s.substring(1));
		  	this.addModel(m);   
	  	}
	 
	  	try {
  			StringTokenizer st3 = new StringTokenizer(st.nextToken(),"&");
	  		codErrore = Integer.parseInt(st3.nextToken());
	  		while (st3.hasMoreTokens()) {
        			String tok = st3.nextToken();
        			String[] app;
        			StringTokenizer st4 = new StringTokenizer(tok,"*");

	        		app = new String[st4.countTokens()];
        			int lim=app.length;
        			for (int j=0;j<lim;j++) {
				  	app[j]= st4.nextToken();
				}
        			campiMsg.addElement(app);
      			}
    		} catch (Exception e1) {}
	}

	protected void creaMessaggioErrore() {
		String[] tk;
		// Only code 510 sets the message; for any other code messaggio keeps its earlier value,
		// initially null.
		if (codErrore==510) {
			StringBuffer sb = new StringBuffer();
			tk=(String[])campiMsg.elementAt(0);

			sb.append("-- Il costo del venduto, somma dei campi ").append(tk[0]);
			sb.append(" non puo' essere minore di 0.");
			messaggio= sb.toString();
		}
	}

  	/**
  	 * Each model must be a NumericModel. Any operator other than + subtracts. For example, a=100
  	 * with -30 and -80 sums to -10, so the warning fails, while a sum of 0 passes.
  	 */
  	public boolean verifica() {
    		esito=false;
	 	double acc=0;
	
  	 	int lim=listaModel.size();
  	 	NumericModel mm;
    		for (int i=0;i<lim;i++) {
      			mm = (NumericModel)listaModel.elementAt(i);
			if (((String)op.elementAt(i)).equals("+"))
		 		acc+= (double)mm.getNumericValue();
		 	else acc-= (double)mm.getNumericValue();
   		}
	
  		if (acc >= 0)	esito=true;
	 	if (!esito)
			creaMessaggioErrore();
		return esito;
	}

}
