package common;

/**
 * Classe finalizzata al passaggio di parametri in forma "d uscita"
 * Con i dati contenuti in questo oggetto si cerca di tirare fuori
 * l'indice su di un elenco  ed i dati con i quali è stato
 * costuito l'oggetto.
 */
public class Parametri {
   private int indice;
   private int valoreMassimo;
   private Object dati = null;

   public Parametri(int indice, int valoreMassimo) {
      // Without data, dati stays null.
      this(indice, valoreMassimo, null);
   }
   public Parametri(int indice, int valoreMassimo, Object dati) {
      this.indice = indice;
      this.valoreMassimo = valoreMassimo;
      this.dati = dati;
   }


   /**
    * restituisce l' indice
    * @return int
    */
   public int getIndice() {
      return indice;
   }
   /**
    * recupera il dato 
    * @return Object
    */
   public Object getDati() {
      return dati;
   }
   /**
    * restituisce il valore massimo dei dati
    * @return int
    */
   public int getValoreMassimo() {
      return valoreMassimo;
   }

   public void setIndice(int indice) {
      this.indice = indice;
   }
   /**
    * fornisce un dato
    * @param dati
    */
   public void setDati(Object dati) {
      this.dati = dati;
   }
   /**
    * fornisce il valore massimo utilizzabile nell'elenco
    * @param valoreMassimo
    */
   public void setValoreMassimo(int valoreMassimo) {
      this.valoreMassimo = valoreMassimo;
   }
}
