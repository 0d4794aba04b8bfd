package libreria.gerico.util;

import java.text.NumberFormat;

import libreria.util.MyString;

/**
 * Parses a study code in one of two layouts: old is a letter, digits and an optional trailing
 * column letter, 3 to 5 chars; new is a letter plus 5 digits, 6 chars. A null code throws from
 * trim.
 */
public class CodiceStudio {
	
	
	
	
	public static final int ERRATO = -1;
	public static final int VECCHIO = 0;
	public static final int NUOVO = 1;
	public static final int RIGA = 2;
	public static final int COLONNA = 3;
	
	private String valore = null;
	private int tipo;

	private NumberFormat numberFormat = null;


	public CodiceStudio(String codice) {
		
		valore=codice.trim();

		// Old is tested first; a 6-char code can only match new, so the order only matters for
		// lengths 3 to 5.
		if (isVecchio())
			tipo=VECCHIO;
		else if (isNuovo())
			tipo=NUOVO;
		else
			tipo=ERRATO;

	}


	/**
	* Restituisce il ccodice studio nel nuovo formato
	*/
    private String formatNuovo(int riga,int colonna)
	{

		// New layout: first letter, row padded to 3 digits, column to 2, e.g. row 12 col 3 gives
		// "X01203". Grouping is disabled in the formatter, so rows above 999 get no separators.
		return new StringBuffer()
			.append(String.valueOf(valore.charAt(0)))
			.append(formatProgressivo(riga,3)) //riga
			.append(formatProgressivo(colonna,2)) //colonna
			.toString();
	}
	private String formatProgressivo(int valore,int cifre)
	{
		// The shared formatter is mutated on every call, so the digit count must be set right
		// before each format.
		getNumberFormat().setMinimumIntegerDigits(cifre);
		return getNumberFormat().format(valore);
	}

	
	/**
	* Restituisce il codice studio nel vecchio formato
	*/
    private String formatVecchio(int riga,int lettera,boolean conLettera)
	{

		return new StringBuffer()
			.append(String.valueOf(valore.charAt(0)))	//tipo
			.append(formatProgressivo(riga,Math.max(String.valueOf(riga).length(),2))) //riga
			.append(conLettera?String.valueOf((char)(lettera+97)):"") //colonna
			.toString();

	}
	
	



	/**
	* Restituisce la colonna del codice studio
	*/
    private int getColonna()
	{
		if (tipo==VECCHIO)
			return getColonnaVecchio();
		else if (tipo==NUOVO)
			return getColonnaNuovo();
		else
			return ERRATO;
	}


	/**
	* Restituisce la colonna del nuovo codice studio
	*/
    private int getColonnaNuovo()
	{
		return Integer.parseInt(valore.substring(4,6));
	} 


	/**
	* Restituisce la colonna del vecchio codice studio (codice del carattere)
	*/
    private int getColonnaVecchio()
	{
		// Returns the char code of the last char, e.g. 'c' gives 99, not a column index; callers
		// subtract 96 to get one-based.
		return valore.charAt(valore.length()-1);
	} 
	
    private NumberFormat getNumberFormat()
	{
		if (numberFormat==null)
		{
			numberFormat=NumberFormat.getInstance();
			numberFormat.setGroupingUsed(false);
		}
		return numberFormat;
	}

	
	/**
	* Restituisce la riga del codice studio
	*/
    private int getRiga()
	{
		if (tipo==VECCHIO)
			return getRigaVecchio();
		else if (tipo==NUOVO)
			return getRigaNuovo();
		else
			return -1;

	}


	/**
	* Restituisce la riga del nuovo codice studio
	*/
    private int getRigaNuovo()
	{
		
		return Integer.parseInt(valore.substring(1, 4));
	} 


	/**
	* Restituisce la riga del vecchio codice studio
	*/
    private int getRigaVecchio()
	{
		// Without a trailing letter the whole rest is the row, e.g. "A12" gives 12.
		if (hasColonna())
			return Integer.parseInt(valore.substring(1, valore.length()-1));
		else
			return Integer.parseInt(valore.substring(1));
	} 

	
	/**
	* Restituisce il tipo del codice studio
	*/
    public int getTipo()
	{
		return tipo;
	} 


	/**
	* Restituisce true se code ha una colonna
	*/
    private boolean hasColonna()
	{
		//nel vecchio formato non sempre è presente la colonna
		if (tipo==VECCHIO && !Character.isLetter(valore.charAt(valore.length()-1)))
			return false;
		else
			return true;
		
	}


	public String incrementa(int dimensione)
	{
		return incrementa(dimensione,RIGA);
	}
	
	public String incrementa(int dimensione, int campo)
	{
		int riga,colonna;

		if (tipo==VECCHIO)
		{
			// For old codes a column step keeps the row and writes the column letter from
			// dimensione alone, not added to the current column. A code without a letter always
			// steps the row and drops the column.
			if (hasColonna() && campo==COLONNA)
				return formatVecchio(getRigaVecchio(), dimensione,true);
			else
				return formatVecchio(getRigaVecchio()+dimensione, 0,false);
		}
		else if (tipo==NUOVO)
		{
			riga=getRigaNuovo();
			colonna=getColonnaNuovo();
			// Any campo other than COLONNA or RIGA leaves both values unchanged and returns the
			// code reformatted.
			if (campo==COLONNA)
				colonna+=dimensione;
			else if (campo==RIGA)
				riga+=dimensione;
				
			return formatNuovo(riga,colonna);
		}
		else
			return null;
	}


	/**
	* Restituisce true se code è nel nuovo formato
	*/
    private boolean isNuovo()
	{

		if 
		(
			valore != null 
			&& valore.length() == 6
			&& Character.isLetter(valore.charAt(0))
			&& MyString.isDigit(valore.substring(1))
		)
			return true;
		else
			return false;
	}


	/**
	* Restituisce true se code è nel vecchio formato
	*/
    private boolean isVecchio()
	{

		if (
			valore != null
			&& valore.length()>=3 //minimo 3 caratteri
			&& valore.length()<=5 //al massimo 5 caratteri
			&& Character.isLetter(valore.charAt(0))
		)	
			
			switch (valore.length())
			{
				// Only lengths 3, 4 and 5 can reach the switch, so the default branch is never
				// taken.
				case (3):
				{
					//i caratteri dopo il primo devono essere numerici
					return MyString.isDigit(valore.substring(1,valore.length()));
				}
				
				case (4):
				case (5):
				{
					//se c'è la lettera della colonna
					if (Character.isLetter(valore.charAt(valore.length()-1)))
						return MyString.isDigit(valore.substring(1,valore.length()-1));
					else
						return MyString.isDigit(valore.substring(1,valore.length()));
				}
				
				default:
					return true;
			}
		else
			return false;
	}
	
	
	
    public String toNuovo()
	{
		int colonna,riga;
		
		if (tipo==VECCHIO)
		{
			riga=getRigaVecchio();
			// Old codes without a column letter map to column 1.
			colonna=1;
			
			if (hasColonna())				
				colonna=getColonnaVecchio()-96;
			
			return formatNuovo(riga,colonna);
			
		}
		else if (tipo==NUOVO)
			return valore;
		else
			return null;
	}
	
    public String toVecchio()
	{
		return toVecchio(false);
	}
    public String toVecchio(boolean conLettera)
	{
		if (tipo==NUOVO)
			return formatVecchio(getRigaNuovo(),getColonnaNuovo()-1, conLettera);

		else if (tipo==VECCHIO)
			return valore;
		else
			return null;
	}
}
