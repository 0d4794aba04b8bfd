/*
 * Passes when at least one of the listed fields holds a whole number equal to a fixed value, read
 * from a spec such as CU*5*f1*f2%code&pieces. The constructor parses the value, the fields and the
 * message pieces, and verifica scans the fields.
 */
package controlli;

import zaldaNo.GericoModel;

import java.util.Hashtable;
import java.util.StringTokenizer;

public class ControlloUguaglianza extends GericoControllo {
	long valore;

	ControlloUguaglianza(String controllo,Hashtable componentiModel,String quadro) {
		this.nomeQuadro=quadro;
	  StringTokenizer st = new StringTokenizer(controllo,"%");
	  StringTokenizer st2= new StringTokenizer(st.nextToken(),"*");
    st2.nextToken(); //CU identificativo del controllo
	  // The token after CU is the target value and every later token names a field; an unknown
	  // name adds a null model.
	  valore=Long.parseLong(st2.nextToken());
    GericoModel m=null;
	  while(st2.hasMoreTokens()){
	    m=(GericoModel)componentiModel.get(st2.nextToken());
      this.addModel(m);
    }
	  // A missing or malformed error part is ignored and codErrore stays 0.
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
    }
    catch (Exception e) {}
	}

	protected void creaMessaggioErrore() {
	  //codErrore non utilizzato
	  messaggio= "Controllo Uguaglianza";
	}

	public boolean verifica() {
	  esito=false;
    int lim=listaModel.size();
    for (int i=0;i<lim;i++) {
      // The field text must parse as a long, or NumberFormatException is thrown.
      if(Long.parseLong(((GericoModel)listaModel.elementAt(i)).getValue())==valore) {
        esito=true;
        break;
      }
    }
		if (!esito)
			creaMessaggioErrore();
		return esito;
	}

}
