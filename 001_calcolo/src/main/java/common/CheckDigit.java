/*
 * Validates a 16-character code by summing table values of its first 15 characters and comparing
 * the sum modulo 26 with the value of the 16th. Four static Vectors serve as lookup tables in
 * which a character's index is its value; the table used depends on whether the character is a
 * letter or a digit and on the parity of its position. checkcontrol rebuilds all four tables on a
 * fresh instance before each check, and every instance shares them.
 */
package common;

import java.util.Vector;

public class CheckDigit
{
  private String codfisc;
  private static Vector cd;
  private static Vector cp;
  private static Vector nd;
  private static Vector np;
  private static Vector ceck;
  /**
   * The parameter cd shadows the static table field, so the assignments to cd below only hold the
   * current one-character string. A null or shorter-than-16 input makes charAt or substring throw,
   * which is swallowed and gives false.
   */
  public boolean checkcontrol(String cd)
  {
    try
    {
      CheckDigit codfisc = new CheckDigit();
      codfisc.setcodfisc(cd);
      int sum = 0;

      codfisc.creaCarattereDispari();
      codfisc.creaCaratterePari();
      codfisc.creaNumeroDispari();
      codfisc.creaNumeroPari();

      // Sum the values of the first 15 characters, using odd/even position tables
      for (int aa = 0; aa < 15; aa++)
      {
        char carattere = codfisc.getcodfisc().charAt(aa);
        cd = codfisc.getcodfisc().substring(aa, aa + 1);

        // Indices 0, 2, ... use the dispari tables and 1, 3, ... the pari ones: digit "0" at index
        // 0 scores 1 (its place in nd), at index 1 it scores 0. A character found in no table
        // scores -1.
        switch (aa % 2)
        {
        case 0:
          if (Character.isDigit(carattere))
            sum += codfisc.getVectNumDisp(cd);
          else
            sum += codfisc.getVectCarDisp(cd);
          break;
        case 1:
          if (Character.isDigit(carattere))
            sum += codfisc.getVectNumPari(cd);
          else
            sum += codfisc.getVectCarPari(cd);
        }

      }

      cd = codfisc.getcodfisc().substring(15, 16);

      // The check character is valued with the even-position letter table, so a remainder of 0
      // expects "A" and 25 expects "Z".
      return sum % 26 == codfisc.getVectCarPari(cd);
    }
    catch (Exception e)
    {
    }return false;
  }

  public Vector creaCarattereDispari()
  {
    cd = new Vector();

    cd.addElement("B");
    cd.addElement("A");
    cd.addElement("K");
    cd.addElement("P");
    cd.addElement("L");
    cd.addElement("C");
    cd.addElement("Q");
    cd.addElement("D");
    cd.addElement("R");
    cd.addElement("E");
    cd.addElement("V");
    cd.addElement("O");
    cd.addElement("S");
    cd.addElement("F");
    cd.addElement("T");
    cd.addElement("G");
    cd.addElement("U");
    cd.addElement("H");
    cd.addElement("M");
    cd.addElement("I");
    cd.addElement("N");
    cd.addElement("J");
    cd.addElement("W");
    cd.addElement("Z");
    cd.addElement("Y");
    cd.addElement("X");

    return cd;
  }

  public Vector creaCaratterePari()
  {
    cp = new Vector();

    cp.addElement("A");
    cp.addElement("B");
    cp.addElement("C");
    cp.addElement("D");
    cp.addElement("E");
    cp.addElement("F");
    cp.addElement("G");
    cp.addElement("H");
    cp.addElement("I");
    cp.addElement("J");
    cp.addElement("K");
    cp.addElement("L");
    cp.addElement("M");
    cp.addElement("N");
    cp.addElement("O");
    cp.addElement("P");
    cp.addElement("Q");
    cp.addElement("R");
    cp.addElement("S");
    cp.addElement("T");
    cp.addElement("U");
    cp.addElement("V");
    cp.addElement("W");
    cp.addElement("X");
    cp.addElement("Y");
    cp.addElement("Z");

    return cp;
  }

  /**
   * The spaces pad the Vector so each digit sits at its assigned index; indexOf returns the first
   * match, so a digit lookup never lands on a padding slot.
   */
  public Vector creaNumeroDispari()
  {
    nd = new Vector();

    nd.addElement("1");
    nd.addElement("0");
    nd.addElement(" ");
    nd.addElement(" ");
    nd.addElement(" ");
    nd.addElement("2");
    nd.addElement(" ");
    nd.addElement("3");
    nd.addElement(" ");
    nd.addElement("4");
    nd.addElement(" ");
    nd.addElement(" ");
    nd.addElement(" ");
    nd.addElement("5");
    nd.addElement(" ");
    nd.addElement("6");
    nd.addElement(" ");
    nd.addElement("7");
    nd.addElement(" ");
    nd.addElement("8");
    nd.addElement(" ");
    nd.addElement("9");

    return nd;
  }

  public Vector creaNumeroPari()
  {
    np = new Vector();

    np.addElement("0");
    np.addElement("1");
    np.addElement("2");
    np.addElement("3");
    np.addElement("4");
    np.addElement("5");
    np.addElement("6");
    np.addElement("7");
    np.addElement("8");
    np.addElement("9");

    return np;
  }

  public String getcodfisc()
  {
    return new String(codfisc);
  }

  /**
   * Each getter returns the character's index in its table, or -1 if it is absent; the tables must
   * be built first.
   */
  public int getVectCarDisp(String a)
  {
    return cd.indexOf(a);
  }

  public int getVectCarPari(String a)
  {
    return cp.indexOf(a);
  }

  public int getVectNumDisp(String a)
  {
    return nd.indexOf(a);
  }

  public int getVectNumPari(String a)
  {
    return np.indexOf(a);
  }

  public void setcodfisc(String cd)
  {
    codfisc = new String(cd);
  }
}
