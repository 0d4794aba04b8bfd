/*
 * Builds a named panel section: the header line at startIndex, with its first and last characters
 * dropped, is the name, and every following line up to endIndex exclusive becomes a
 * RigaTabellaPannelli as is, untrimmed and with no marker handling.
 */
package modelSession;

import java.util.Vector;

public class SezioneTabellaPannelli {

  private String nome = null;
  private RigaTabellaPannelli[] righeTabellaPannelli = null;

  public SezioneTabellaPannelli(String[] righeStringTabella, int startIndex, int endIndex) {
    nome = righeStringTabella[startIndex].substring(1, righeStringTabella[startIndex].length() - 1);
    Vector v1 = new Vector();
    for (int i = startIndex + 1; i < endIndex; i++) {
      v1.addElement(new RigaTabellaPannelli(righeStringTabella[i]));
    }
    righeTabellaPannelli = new RigaTabellaPannelli[v1.size()];
    v1.copyInto(righeTabellaPannelli);
  }

  public String getNome() {
    return nome;
  }

  public RigaTabellaPannelli[] getRigheTabellaPannelli() {
    return righeTabellaPannelli;
  }

  public String toString() {
    StringBuffer sb = new StringBuffer();
    sb.append(super.toString()).append("[nome=").append(nome).append("]");
    return sb.toString();
  }
}
