package modelSession;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import modelEntity.RigaPosizioneSet;

/*
    pacchetto modelSession
	fornisce metodi per costruire liste di scelta:
	-lista codici attività di una lista posizioni
	NB: serve per elencoRiga che siano rigaPosizioneSet
	-generaliz: array stringhe x liste di scelta
*/

abstract public class AbstractFiltraListe
{	protected Vector elencoRiga =null;
	public AbstractFiltraListe(Vector elencoR)
	{	elencoRiga=elencoR;
    }
	
	/*
	ritorna un array di stringhe con tutti i codici attività
	delle posizioni considerate, cioè dell'elenco
	*/
	protected Vector getCodiciAttivita()
	{	Vector ris=null;
		String codAtt="";

		//passo1: salvo i codici attività in tabella hash
		//evitando così i duplicati
		Hashtable codiciAtt=new Hashtable();
		for (int i=0; i<elencoRiga.size();i++)
		{	RigaPosizioneSet rp=(RigaPosizioneSet) elencoRiga.elementAt(i);
			codAtt=rp.getCodiceAttivita();
			codiciAtt.put(codAtt,"");
		}
		//passo2: recupero le chiavi della tabella
		Enumeration elencoCod=codiciAtt.keys();
		//passo3: le salvo in un vettore
		Vector elencoCodici= new Vector(codiciAtt.size());
		// Hashtable keys come out in no fixed order, so the vector must be sorted before use.
		while (elencoCod.hasMoreElements() )
		{	elencoCodici.addElement( elencoCod.nextElement() );
		}
		//passo4: e le ordino alfabeticamente
		elencoCodici= ordina(elencoCodici);
		//passo5: ritorno
		ris=elencoCodici;
		return ris;
	}

	abstract public Object[][] getListeScelta();

	/*
	metodi comuni a tutti calcolo studi di settore
	per liste di scelta
	*/
	public static Vector ordina(Vector elencoNew)
    {	for (int i=0;i<elencoNew.size();i++)
		{	String s=elencoNew.elementAt(i).toString();
			// Selection-style sort in place: after pass i, slot i holds the smallest remaining
			// string, compared by String.compareTo (case-sensitive, "B" before "a").
			for ( int j=i+1; j<elencoNew.size(); j++)
			{	String k=elencoNew.elementAt(j).toString();
				// to String necessario qui poco sopra xchè vector
				// ritorna riferimenti ad oggetto, un puntatore
				// che ci permetterebbe di fare swap
				// ma a noi serve cmq una stringa
				if (k.compareTo(s)<0)
				{	//swap
					// Elements are stored back as their toString form, so non-String entries
					// become Strings.
					elencoNew.setElementAt( k,i );
					elencoNew.setElementAt( s,j );
					// After the swap slot i holds k, so s must be reloaded or later comparisons
					// would use the value now at j.
					s= elencoNew.elementAt(i).toString();
					// serve, xchè swappato quindi s non è più
					// il prec ma proprio quello successivo
				}
			}
		}
		return elencoNew;
	}


	/*
		x vettore di integer.
		ordina gli interi in modo NON DECRESCENTE
	*/
	public static Vector ordinaInteri(Vector new1)
    {	for (int i=0;i<new1.size();i++)
		{	Integer s=(Integer)new1.elementAt(i);
			for ( int j=i+1; j<new1.size(); j++)
			{	Integer k=(Integer)new1.elementAt(j);
				// Strict less-than keeps the order non-decreasing; equal values are never swapped.
				// A null element would throw here.
				if (k.intValue()<s.intValue())
				{	//swap
					new1.setElementAt( k,i );
					new1.setElementAt( s,j );
					// Reload the new minimum at i, e.g. [5,3,1]: after swapping 3 in, s must be 3
					// so that 1 still moves to slot 0.
					s= (Integer)new1.elementAt(i);
					//ora i è cambiato quindi s non è più quello del ciclo prima
				}
			}
		}
		return new1;
	}

}
