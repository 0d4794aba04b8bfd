/*
 * Checks an 11-digit number. Digits at even indices are added as they are. Digits at odd indices
 * are doubled, and the figures of each product are added. The last digit must equal 10 minus the
 * total's last digit, or 0 when that digit is 0.
 */
package common;

public class CkPartitaIva
{
  private String partitaiva;

  public boolean controlPartIva(String pi)
  {
    // Non-digit characters, null, or fewer than 11 characters make parsing or substring throw, and
    // the exception yields false.
    try
    {
      CkPartitaIva partitaiva = new CkPartitaIva();
      partitaiva.setPartitaIva(pi);
      int somma = 0;

      // Digits in odd positions are doubled and their figures summed
      for (int a = 1; a < 11; a += 2) {
        // Doubling 7 gives 14, which contributes 1 + 4 = 5.
        int dispari = daStringaaIntero(partitaiva.getPartitaIva().substring(a, a + 1)) * 
          2;
        String numdatostring = String.valueOf(dispari);

        for (int d = 0; d < numdatostring.length(); d++) {
          somma += daStringaaIntero(numdatostring.substring(d, d + 1));
        }
      }
      for (int b = 0; b < 9; b += 2) {
        somma += daStringaaIntero(partitaiva.getPartitaIva().substring(b, b + 1));
      }
      int ultimadata = daStringaaIntero(partitaiva.getPartitaIva().substring(10, 11));
      int risultato;
      // A total of 57 requires a last digit of 3; a total ending in 0 requires 0.
      if (somma % 10 == 0)
        risultato = somma % 10;
      else
        risultato = 10 - somma % 10;

      return ultimadata == risultato;
    } catch (Exception e) {
    }return false;
  }

  public int daStringaaIntero(String dato)
  {
    return Integer.valueOf(dato).intValue();
  }

  public String getPartitaIva()
  {
    return new String(partitaiva);
  }

  public void setPartitaIva(String pi)
  {
    partitaiva = new String(pi);
  }
}
