/*
 * Passes when a single field's text equals one of a listed set of values, read from a spec such as
 * CUI*field*v1*v2%165&label&v1*v2. The constructor stores the field's model and the allowed
 * values, and verifica compares the field against them.
 */
package controlli;

import zaldaNo.GericoModel;

import java.util.Hashtable;
import java.util.StringTokenizer;

public class ControlloUguaglianzaInsieme extends GericoControllo {
  String[] Valori;

	ControlloUguaglianzaInsieme(String controllo,Hashtable componentiModel,String quadro) {
	  this.nomeQuadro=quadro;
	  StringTokenizer st = new StringTokenizer(controllo,"%");
	  StringTokenizer st2= new StringTokenizer(st.nextToken(),"*");
	  st2.nextToken(); //CUI identificativo del controllo
	  this.addModel((GericoModel)componentiModel.get(st2.nextToken()));
	  String tok = null;
	  // countTokens runs after the field token is consumed, so the array holds exactly the
	  // remaining allowed values.
	  Valori = new String[st2.countTokens()];
	  int k=0;
	  while (st2.hasMoreTokens()) {
	    tok=st2.nextToken();
	    Valori[k]=tok;
	    k++;
	  }
	  try {
	    StringTokenizer st3 = new StringTokenizer(st.nextToken(),"&");
	    codErrore = Integer.parseInt(st3.nextToken());
	    while (st3.hasMoreTokens()) {
	      tok = st3.nextToken();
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
	  String[] tk;
	  StringBuffer sb = new StringBuffer();
	  // For code 165, the first campiMsg entry names the field and the second lists the values.
	  // For example, [A1] and [1,2] give "-- Il campo A1 deve essere uguale ad almeno uno dei
	  // seguenti valori: 1, 2 ."
	  if (codErrore==165) {
	    tk=(String[])campiMsg.elementAt(0);
	    String[] val=(String[])campiMsg.elementAt(1);
	    sb.append("-- Il campo ").append(tk[0]);
	    sb.append(" deve essere uguale ad almeno uno dei seguenti valori: ").append(val[0]);
	    int lim=val.length;
	    for (int j=1;j<lim;j++) {
	      sb.append(", ").append(val[j]);
	    }
	    sb.append(" .");
	  }
	  messaggio= sb.toString();
	}
	public boolean verifica() {
	  String valModel = ((GericoModel)listaModel.elementAt(0)).getValue();
	  esito=false;
	  for (int k=0;k<Valori.length;k++) {
	    // The comparison is textual, so 05 does not match 5.
	    if(valModel.equals(Valori[k])) {
	      esito=true;
	      break;
	    }
	  }
	  if (!esito)
	    creaMessaggioErrore();
	  return esito;
	}
}
