/*
 * Compares one field with a percentage of another. verifica() computes numerator / denominator *
 * 100 from the first two registered models and tests the result against a fixed value with a
 * relational operator. The constructor reads the numerator key, the operator, the value and the
 * denominator key, then the error code and the label groups that creaMessaggioErrore() uses on
 * failure.
 */
package controlli;

import zaldaNo.GericoModel;
import zaldaNo.NonCoerenzaException;
import zaldaNo.NumericModel;

import java.util.Hashtable;
import java.util.StringTokenizer;

  
public class ControlloPercentualeCampoSingolo extends GericoControllo
{
	/**
	 * One of <=, <, >=, >, == or !=; the constructor rejects anything else.
	 */
	protected String relationalOp;
	
	/**
	 * Reference percentage. It stays 0 when no numeric token is given, and the last numeric token
	 * wins when there are several.
	 */
	protected double value;

	public ControlloPercentualeCampoSingolo(
		String controllo,
		Hashtable jTableModel,
		String quadro)
		throws NonCoerenzaException
	{
		super();
		nomeQuadro = quadro;
		StringTokenizer st = new StringTokenizer(controllo, "%");
		
		// The field part splits on '_' into three pieces: '*' tokens whose second token names the
		// numerator field, the operator, and '*' tokens for the value and the denominator. For
		// example 'X*A_<=_30*B%157&Campo A&Campo B' compares A against 30% of B.
		StringTokenizer st1 = new StringTokenizer(st.nextToken(), "_");
		
		StringTokenizer st2 = new StringTokenizer(st1.nextToken(), "*");
		st2.nextToken();
		
		
		addModel((GericoModel)jTableModel.get(st2.nextToken()));
		
		relationalOp = st1.nextToken();
		
		
		if (!relationalOp.equals("<=") &&
			!relationalOp.equals("<") &&
			!relationalOp.equals(">=") &&
			!relationalOp.equals(">") && 
			!relationalOp.equals("==") &&
            !relationalOp.equals("!="))
			throw new NonCoerenzaException("Errore nell'operatore relazionale.");
		
		// Numeric tokens set the reference percentage, the others name the base field
		st2 = new StringTokenizer(st1.nextToken(), "*");
		String campo;
		while (st2.hasMoreTokens())
		{
			campo = st2.nextToken();
			try
			{
				// A token that parses as a double becomes value; any other token is taken as a
				// field key, so the denominator is the second model registered.
				value = (new Double(campo)).doubleValue();

			} catch (NumberFormatException nfe)
			{
				addModel((GericoModel)jTableModel.get(campo));
				
 			} 
			
		}
		
		try
		{
			st2 = new StringTokenizer(st.nextToken(), "&");
			codErrore = Integer.parseInt(st2.nextToken());
			while (st2.hasMoreTokens())
			{
				StringTokenizer st3 = new StringTokenizer(st2.nextToken(), "*");
				String[] message = new String[st3.countTokens()];
				for (int i = 0, dim = message.length; i < dim; i++)
				{
					message[i] = st3.nextToken();
				}
				
				campiMsg.addElement(message);
			}
		} catch (Exception e)
		{}
		
		
	}

	protected void creaMessaggioErrore()
	{
		StringBuffer messaggioBuf = new StringBuffer();;
		
		// Code 157 has a fixed 30% in its text, while 159, 160 and 161 take the percentage from
		// the second label group. Each code needs every group it reads to be present.
		if (codErrore == 157)
		{
			String[] lab;
			lab = (String[]) campiMsg.elementAt(0);
			String[] lab2;
			lab2 = (String[]) campiMsg.elementAt(1);
			
			messaggioBuf.append("-- Il  campo ").append(lab[0])
				.append(" non deve superare il 30% del campo ").append(lab2[0]).append(".");
	
		} else if (codErrore == 159)
		{
			String[] lab;
			lab = (String[]) campiMsg.elementAt(0);
			String[] lab2;
			lab2 = (String[]) campiMsg.elementAt(1);
			String[] lab3;
			lab3 = (String[]) campiMsg.elementAt(2);
			
			messaggioBuf.append("-- Il  campo ").append(lab[0])
				.append(" deve essere non inferiore al ").append(lab2[0])
				.append("% del campo ").append(lab3[0]).append(".");
		
		} else if (codErrore == 160)
		{
			String[] lab;
			lab = (String[]) campiMsg.elementAt(0);
			String[] lab2;
			lab2 = (String[]) campiMsg.elementAt(1);
			String[] lab3;
			lab3 = (String[]) campiMsg.elementAt(2);
			
			messaggioBuf.append("-- Il  campo ").append(lab[0])
				.append(" deve essere uguale all'").append(lab2[0])
				.append("% del campo ").append(lab3[0]).append(".");
			
		} else if (codErrore == 161)
		{
			String[] lab;
			lab = (String[]) campiMsg.elementAt(0);
			String[] lab2;
			lab2 = (String[]) campiMsg.elementAt(1);
			String[] lab3;
			lab3 = (String[]) campiMsg.elementAt(2);
			
			messaggioBuf.append("-- Il  campo ").append(lab[0])
				.append(" deve essere uguale al ").append(lab2[0])
				.append("% del campo ").append(lab3[0]).append(".");
		}

		
		messaggio = messaggioBuf.toString();
	}

	public boolean verifica()
	{
		esito = true;
		double numerator = ((NumericModel) listaModel.elementAt(0)).getNumericValue();
		double denominator = ((NumericModel) listaModel.elementAt(1)).getNumericValue();
		
		// A zero denominator passes without building a message; any models after the first two are
		// never read.
		if (denominator == 0)
			return true;
		double percentage = numerator/denominator*100;
		
		
		// Example with value 30: numerator 25 over denominator 100 gives 25, which passes '<=' and
		// fails '>'. For '==', a percentage of 30.8 passes but 31.5 fails, while '!=' rejects only
		// an exact match. A NaN or infinite percentage fails every operator.
		if (relationalOp.equals("<") && (percentage >= value || Double.isNaN(percentage) || Double.isInfinite(percentage)))
			esito = false;
		else 
			if (relationalOp.equals("<=") && (percentage > value || Double.isNaN(percentage) || Double.isInfinite(percentage)))
			esito = false;
		else
			if (relationalOp.equals(">") && (percentage <= value || Double.isNaN(percentage) || Double.isInfinite(percentage)))
			esito = false;	
		else
			if (relationalOp.equals(">=") && (percentage < value || Double.isNaN(percentage) || Double.isInfinite(percentage)))
			esito = false;
		else
			// equality is accepted within one percentage point
			if (relationalOp.equals("==") && (percentage > value + 1 || percentage < value - 1 || Double.isNaN(percentage) || Double.isInfinite(percentage)))
		esito = false;
		else
			if (relationalOp.equals("!=") && (percentage == value || Double.isNaN(percentage) || Double.isInfinite(percentage)))
			esito = false;
		
		if (!esito)
			creaMessaggioErrore();
		
		return esito;
	}
	
}
