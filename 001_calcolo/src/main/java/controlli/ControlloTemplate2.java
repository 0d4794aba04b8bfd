/*
 * Checks a relation between two arithmetic expressions over numeric fields, read from a spec
 * string such as CT2*+a*xb_<=_100%320&text. The constructor splits the spec into operand and
 * operator lists for each side, the relational operator, a constant, and the error code with its
 * message pieces. verifica evaluates both sides through calcolaValue, compares them and, on
 * failure, has creaMessaggioErrore build the text. Fields on the left side go into the inherited
 * listaModel, those on the right into listaModel2, and getCampiControllati reports both.
 */
package controlli;

import zaldaNo.GericoModel;
import zaldaNo.NonCoerenzaException;
import zaldaNo.NumericModel;

import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public class ControlloTemplate2 extends GericoControllo {
  private String relationalOp;
  private double value;
  private Vector listaModel2 = new Vector();
  private Vector listaOperandi1 = new Vector();
  private Vector listaOperandi2 = new Vector();

  private Vector op = new Vector(); //operatori algebrici fra operandi della prima espress.
  private Vector op2= new Vector(); //operatori algebrici fra operandi della seconda espress.
  private Hashtable componentiModel;

	ControlloTemplate2(String controllo,Hashtable componentiModel,String quadro) throws NonCoerenzaException {
    this.nomeQuadro=quadro;
    this.componentiModel=componentiModel;
	  // The part before % holds the expression, and the part after it holds the error code and
	  // message pieces.
	  StringTokenizer st= new StringTokenizer(controllo,"%");
	  // Underscores separate the left side, the relational operator and the right side.
	  StringTokenizer st2=new StringTokenizer(st.nextToken(),"_");
	  // Within a side, * separates operands that each carry a one-character operator prefix, which
	  // is why multiplication is written x.
	  StringTokenizer st3=new StringTokenizer(st2.nextToken(),"*");
    st3.nextToken(); //CT2 identificativo del controllo
    GericoModel m=null;
    String sop = null;
    while(st3.hasMoreTokens()){
      String s=st3.nextToken();
      sop = s.substring(0,1);
      if( !sop.equals("+") && !sop.equals("-") &&
          !sop.equals("x") && !sop.equals("/"))
        throw new NonCoerenzaException("Errore nell'uso degli operatori algebrici prima espressione.");

      op.addElement(sop);
      // Every operand is kept, but only names found in componentiModel become models; the others
      // must parse as numbers when getValue evaluates them.
      listaOperandi1.addElement(s.substring(1));
      if(componentiModel.get(s.substring(1))!=null) {
        m=(GericoModel)componentiModel.get(s.substring(1));
        this.addModel(m);
      }
    }
    relationalOp=st2.nextToken();
    if (!relationalOp.equals("<") && !relationalOp.equals("<=") && !relationalOp.equals(">") &&
        !relationalOp.equals(">=") && !relationalOp.equals("==") && !relationalOp.equals("!="))
      throw new NonCoerenzaException("Errore nell'operatore relazionale.");

    // A right side that parses as a number is stored in value; otherwise it is parsed like the
    // left side.
    String sc=st2.nextToken();
    // verifica se si tratta di valore numerico
    try {
      value=new Double(sc).doubleValue();
    }
    catch (NumberFormatException e) {
      // e' una formula
      StringTokenizer st4 = new StringTokenizer(sc,"*");
      while(st4.hasMoreTokens()){
        String s= st4.nextToken();
        sop = s.substring(0,1);
        if( !sop.equals("+") && !sop.equals("-") &&
            !sop.equals("x") && !sop.equals("/"))
          throw new NonCoerenzaException("Errore nell'uso degli operatori algebrici seconda espressione.");

        op2.addElement(sop);
        listaOperandi2.addElement(s.substring(1));
        m=(GericoModel)componentiModel.get(s.substring(1));
        if (m!=null) listaModel2.addElement(m);
      }
    }
    // A missing or malformed error part is swallowed, leaving codErrore at 0 and campiMsg with
    // whatever was added before the failure.
    try {
	    StringTokenizer st5 = new StringTokenizer(st.nextToken(),"&");
	    codErrore =	Integer.parseInt(st5.nextToken());
      while (st5.hasMoreTokens()) {

          String tok = st5.nextToken();
          String[] app;
          StringTokenizer st6 = new StringTokenizer(tok,"*");

          app = new String[st6.countTokens()];
          int lim=app.length;
          for (int j=0;j<lim;j++) {
            app[j]= st6.nextToken();
          }
          campiMsg.addElement(app);
        }
	    }
    catch (Exception e1) {}
  }

  /**
   * A model name gives that model's numeric value and anything else is parsed as a double, so a
   * token that is neither throws NumberFormatException.
   */
  private double getValue(String s) {
    if (componentiModel.get(s)!=null)
      return ((NumericModel)componentiModel.get(s)).getNumericValue();
    else
      return Double.parseDouble(s);
  }

  /**
   * Gives x and / precedence over + and -: each run of products is folded into acc2 and pushed as
   * one term, then the terms are summed with their signs. The first term always gets +, since
   * operatori[0] is never read. Example: operands a,b,c,d with a=2, b=3, c=4, d=5 and operators
   * +,+,x,- give terms a, 12.0, d with signs +,+,- and the result 2+12-5=9.
   */
  private double calcolaValue(Vector operandi, Vector operatori) {
    Vector tok = new Vector();
    Vector sign = new Vector();
    double acc=0;
    double acc2=0;//accumulatore intermedio in caso di x / fra piu' argomenti
    boolean inProdotto=false;
    sign.add("+");
    for (int i=1; i<operatori.size(); i++) {
      if (((String)operatori.elementAt(i)).equals("x")) {
        if (inProdotto) acc2*=getValue((String)operandi.elementAt(i));
        else acc2=getValue((String)operandi.elementAt(i-1))*getValue((String)operandi.elementAt(i));
        inProdotto=true;
      }
      else if (((String)operatori.elementAt(i)).equals("/")) {
        if (inProdotto) acc2/=getValue((String)operandi.elementAt(i));
        else acc2=getValue((String)operandi.elementAt(i-1))/getValue((String)operandi.elementAt(i));
        inProdotto=true;
      }
      else { // op + o -
        if (inProdotto) {
          // The folded product is stored as text and parsed back by getValue together with the
          // other terms.
          tok.add(Double.toString(acc2));
          sign.add(((String)operatori.elementAt(i)));
        }
        else {
          tok.add(((String)operandi.elementAt(i-1)));
          sign.add(((String)operatori.elementAt(i)));
        }
        inProdotto=false;
        acc2=0;
      }
    }
    // Closes the last term; an empty operand list makes lastElement throw.
    if (inProdotto) tok.add(Double.toString(acc2));
    else tok.add(((String)operandi.lastElement()));
    for (int i=0; i<tok.size(); i++) {
      double kc=getValue((String)tok.elementAt(i));
      if (((String)sign.elementAt(i)).equals("+")) acc+=kc;
      else acc-=kc;
    }
    return acc;
  }

	protected void creaMessaggioErrore() {
		String[] tk;
		StringBuffer sb = new StringBuffer();
		// Only code 320 has text, the first piece of the first campiMsg entry; any other code
		// yields an empty message.
		if (codErrore==320) {
			tk=(String[])campiMsg.elementAt(0);
			sb.append(tk[0]);
		}
		messaggio= sb.toString();
	}

  /**
   * per info di tipo strutturale
   */
  public String[] getCampiControllati() {
    // Codes of the left-side models come first and then those of the right side; k continues
    // writing after the left-side entries.
    String[] retObj = new String[listaModel.size()+listaModel2.size()];
    int i=0;
    int lim=listaModel.size();
    while (i<lim) {
      retObj[i]=((GericoModel)listaModel.elementAt(i)).getCode();
      i++;
    }
    i=0;
    int k=listaModel.size();
    int k2=listaModel2.size();
    while (i<k2) {
      retObj[k]=((GericoModel)listaModel2.elementAt(i)).getCode();
      i++;
      k++;
    }
    return retObj;
  }

	public boolean verifica() {
    double value1=0;
    double value2=0;
    esito=false;
    value1=calcolaValue(listaOperandi1,op);
    // The right side is evaluated only if at least one of its operands resolved to a model;
    // otherwise the constant value is compared.
    if (this.listaModel2.size()>0)
      value2=calcolaValue(listaOperandi2,op2);
    else
      value2=value;
    if ( (relationalOp.equals("<")  && value1 < value2) || (relationalOp.equals("<=") && value1 <= value2) ||
        (relationalOp.equals(">")  && value1 > value2) || (relationalOp.equals(">=") && value1 >= value2) ||
        (relationalOp.equals("==") && value1 == value2) || (relationalOp.equals("!=") && value1 != value2)
      )
        esito=true;
    if (!esito)
			creaMessaggioErrore();
		return esito;
	}
}
