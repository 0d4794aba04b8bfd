/*
 * Dense matrix of doubles stored row-major in one flat array, so element (r,c) sits at index
 * r*colonne+c. The sizing constructor allocates and zero-fills it. elementAt and setElementAt
 * bound-check every access. moltiplica, sottrai and trasposta each build a new result matrix
 * through those accessors and leave their operands unchanged. Size and index errors surface as
 * MatriceException subclasses.
 */
package jalbelix;

import common.MetodiUtili;

import java.io.Serializable;

public class Matrice implements Cloneable, Serializable {

	static final long serialVersionUID = 2L;

  public int righe = 0;
  public int colonne = 0;
  /**
   * Holds righe*colonne values; the no-argument constructor leaves it null with both dimensions at
   * 0.
   */
  public double elementi[];//elementi memorizzati per righe
public Matrice() 
{
	super();
}
/**
 * Costruttore della classe
 */
public Matrice(int newRighe, int newColonne) throws jalbelix.MatriceException 
{
	if ( (newRighe>0) && (newColonne>0) ) 
	{
		righe = newRighe;
		colonne = newColonne;
		elementi = new double[righe*colonne];  
		//inizializzo gli elementi a 0.0
		for(int iR=0; iR<righe; iR++)
		{
			for(int iC=0; iC<colonne; iC++)
			{
				elementi[iR*colonne+iC]=0.0; 
			}    
		}
	}
	else {
		// Zero or negative sizes are rejected, so a matrix built this way always holds at least
		// one element.
		throw new DimensioneMatriceErrataException();
	}
}
/**
 * Restituisce l'elemento alla riga r colonna c
 * 
 */
public double elementAt(int r, int c) throws jalbelix.MatriceException
{
	if( (r<0) || (r>=this.righe) ) {
		throw new IndiceRigaMatriceOutOfRange();
	} else if( (c<0) || (c>=this.colonne) ) { 
		throw new IndiceColonnaMatriceOutOfRange();
	} else {
		// Row-major lookup: in a 2x3 matrix, element (1,2) is read from index 1*3+2=5.
		return elementi[r*colonne+c];
	}
}
/**
 * Esegue il prodotto matriciale this * matrice 
 */
public Matrice moltiplica(Matrice matrice) throws jalbelix.MatriceException
{
	int iElem=0;
	int iR=0;
	int iC=0;
	Matrice result = null;
	double tempResult=0.0;

	// Inner dimensions must match: a 2x3 times a 3x4 gives a 2x4, each cell summing 3 products.
	if (colonne != matrice.righe) {
		throw new MoltiplicaDimensioniMatriciNonCongruentiException();
	} else {
		result = new Matrice(righe, matrice.colonne);
		for(iR=0; iR<righe; iR++)
		{
			for(iC=0; iC<matrice.colonne; iC++)
			{
				tempResult=0.0;
				for(iElem=0; iElem<colonne; iElem++)
				{
					tempResult=tempResult + elementAt(iR, iElem)*matrice.elementAt(iElem, iC);
				}   
				result.setElementAt(iR, iC, tempResult);
			}    
		}
	}
	return result;
}
public void setElementAt(int r, int c, double val) throws jalbelix.MatriceException
{ 
	if( (r<0) || (r>=this.righe) ){
		throw new IndiceRigaMatriceOutOfRange();
	}
	else if( (c<0) || (c>=this.colonne) ){ 
		throw new IndiceColonnaMatriceOutOfRange();
	}
	else{
		elementi[r*colonne+c]=val;
	}
}
/**
 * Esegue la sottrazione q=this-d 
 */
public Matrice sottrai(Matrice d) throws jalbelix.MatriceException
{
	Matrice q=null;
	int iR=0;
	int iC=0;
	// Element-wise difference requires both matrices to have exactly the same shape.
	if( (d.righe!=righe) || (d.colonne!=colonne) ) {
		throw new SottraiDimensioniMatriciNonCongruentiException();
	}
	else{
		q = new Matrice(righe, colonne); 
		for(iR=0; iR<righe; iR++){
			for(iC=0; iC<colonne; iC++){
				q.setElementAt(iR, iC, elementAt(iR, iC)-d.elementAt(iR, iC));
			}    
		}
	}
	return q; 
}
public String toString() 
{
	int iR=0;
	int iC=0;
	String temp = new String();
	try {
		temp=temp+"["+System.getProperty("line.separator");
		for(iR=0; iR<righe; iR++) {
			temp=temp+"[";
			for(iC=0; iC<colonne-1; iC++) {
				temp=temp+Double.toString(elementAt(iR, iC))+" ";
			}
			// The last column is appended outside the loop so no space precedes the closing
			// bracket.
			temp=temp+Double.toString(elementAt(iR, colonne-1));
			temp=temp+"]"+System.getProperty("line.separator");
		}
		temp=temp+"]";
		return temp;
	} catch(MatriceException me) {
		// After logging, the text built so far is returned instead of propagating the error.
		MetodiUtili.logEccezioni(me);
	}
	return temp;
}
/**
 * Restituisce la matrice trasposta
 */
public jalbelix.Matrice trasposta() throws jalbelix.MatriceException
{
	int iR=0;
	int iC=0;
	Matrice trasposta=null;
	try 
	{
	  // Dimensions are swapped: a 2x3 source yields a 3x2 result, with each (r,c) copied to (c,r).
	  trasposta = new Matrice(colonne, righe);
	  for(iR=0; iR<righe; iR++){
	    for(iC=0; iC<colonne; iC++){
	      trasposta.setElementAt(iC, iR, elementAt(iR, iC));
	    }    
	  }
	} catch ( jalbelix.DimensioneMatriceErrataException dmee ) {
		MetodiUtili.logEccezioni(dmee);
		throw new DimensioneMatriceErrataException();
	}
	
	return trasposta; 
}
}
