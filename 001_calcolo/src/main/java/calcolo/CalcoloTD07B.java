/*
 * Defines one Calcolo subclass for a Posizione that supplies three things: a fixed, ordered list
 * of text labels for business groups in clothing production; an ordered Vector of input values
 * built in getAD; and an ordered Vector of regression terms built in getRegressione. Both builders
 * read coded fields through the inherited getDoubleValue and append Doubles one at a time, so each
 * element's meaning is its position. getRegressione also writes named values into the model with
 * setValueInGericoModel and passes each model entry to addRegr. Both builders catch any exception,
 * log it through MetodiUtili.logEccezioni and still return whatever was appended up to that point.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloTD07B extends Calcolo {

  //metodo costruttore
  public CalcoloTD07B(Posizione posizione) {
    // All state and field lookup come from Calcolo; this constructor only forwards the position.
    super(posizione);
  }

  public CalcoloTD07B(Posizione posizione, Object[] parametri) {
      // Forwards the extra parametri array unchanged to the matching Calcolo constructor; nothing
      // in this class reads it directly.
      super(posizione, parametri);
  }

  //METODI CUSTOM

  public String[] getDescrizioniGruppiOmogenei(){
    // Builds a new array of 57 labels on every call, so callers can change the result without
    // affecting later calls; the array position is the group's identity, so inserting or
    // reordering entries changes which label each group index gets.
    return new String[]{
      "Produttori di abiti da sposa",
      "Terzisti di piccole dimensioni operanti nella confezione di capi di maglieria prevalentemente tagliata",
      "Imprese specializzate nella fase di stampa",
      "Terzisti specializzati nelle fasi iniziali del ciclo produttivo",
      "Terzisti a ciclo completo di abbigliamento esterno con marcata esternalizzazione della produzione",
      "Produttori in conto proprio di abiti da lavoro",
      "Imprese in conto terzi specializzate nella confezione di abbigliamento esterno da uomo prevalentemente formale",
      "Grandi imprese con rilevante presenza di export che producono in conto proprio capi di abbigliamento esterno",
      "Imprese in conto proprio integrate con focalizzazione sulle fasi di ricamo e applicazioni particolari",
      "Terzisti di abbigliamento esterno di piccola dimensione",
      "Terzisti specializzati nella confezione di corsetteria",
      "Laboratori di abbigliamento esterno in tessuto con prevalente vendita a privati",
      "Produttori in conto proprio di abbigliamento esterno in tessuto con forte delocalizzazione della produzione in Italia e all'estero",
      "Imprese in conto terzi specializzate nelle fasi di lavaggio e finissaggio",
      "Produttori in conto proprio di abbigliamento esterno in tessuto con parziale esternalizzazione del ciclo produttivo ed ampi spazi espositivi",
      "Produttori in conto proprio di maglieria intima",
      "Imprese in conto terzi specializzate nella confezione di intimo per uomo",
      "Imprese in conto terzi specializzate nella produzione di maglia calata",
      "Imprese di piccola dimensione che producono in conto proprio capi di abbigliamento esterno in tessuto prevalentemente per donna",
      "Tessitori in conto terzi di piccola dimensione",
      "Imprese specializzate nella produzione di cravatte",
      "Produttori in conto proprio di abbigliamento sportivo",
      "Imprese in conto terzi specializzate nella confezione di abbigliamento esterno prevalentemente informale per donna",
      "Imprese in conto terzi specializzate nella confezione di biancheria intima e abbigliamento mare",
      "Imprese di medio grandi dimensioni che producono in conto proprio abbigliamento esterno femminile con fasi alte svolte con l'ausilio di strumenti informatici",
      "Imprese specializzate nella produzione di accessori donna",
      "Imprese in conto terzi specializzate nelle fasi di stiro e cartellinatura di capi di abbigliamento esterno",
      "Imprese in conto terzi specializzate nella produzione di sciarpe e foulard",
      "Terzisti specializzati nella fase di taglio",
      "Imprese in conto terzi specializzate nella confezione di abbigliamento formale femminile",
      "Imprese in conto terzi specializzate nella confezione di abbigliamento esterno informale prevalentemente in maglia tagliata",
      "Imprese di grandi dimensioni che producono in conto proprio capi di abbigliamento formale per uomo",
      "Produttori in conto proprio di guanti",
      "Imprese di medie dimensioni che producono in conto proprio capi di abbigliamento esterno per donna",
      "Produttori in conto proprio di pigiami, camicie da notte e vestaglie",
      "Produttori in conto proprio di costumi da bagno per donna",
      "Produttori di abbigliamento esterno in prevalenza femminile operanti sia in conto proprio che in conto terzi",
      "Imprese in conto terzi specializzate nella confezione di canottiere, t shirt, sottovesti ecc.",
      "Imprese in conto terzi specializzate nella confezione di capi da lavoro",
      "Terzisti specializzati nel ricamo",
      "Imprese in conto terzi specializzate nella modellistica",
      "Imprese in conto terzi specializzate nella confezione di jeans",
      "Imprese in conto terzi specializzate nella confezione di capi di abbigliamento sportivo",
      "Converter di abbigliamento esterno in prevalenza femminile",
      "Imprese in conto terzi specializzate nelle fasi di stiro e cartellinatura nel comparto calzetteria",
      "Produttori in conto proprio di maglieria esterna",
      "Imprese in conto terzi specializzate nella confezione di accessori unisex",
      "Imprese di medio grandi dimensioni in conto terzi specializzate nella confezione di abbigliamento esterno in tessuto",
      "Imprese in conto terzi specializzate nella confezione di capospalla e giubbotti",
      "Produttori in conto proprio di abbigliamento esterno su licenza",
      "Imprese in conto terzi specializzate nella confezione di capi di maglieria prevalentemente calata",
      "Imprese in conto terzi specializzate nella confezione di slip/boxer",
      "Imprese in conto terzi di piu' grande dimensione a ciclo integrato",
      "Produttori di abbigliamento esterno con forte delocalizzazione del ciclo produttivo",
      "Imprese in conto terzi specializzate nella confezione di abbigliamento esterno da donna",
      "Imprese in conto terzi di abbigliamento esterno con parziale esternalizzazione delle fasi centrali e finali del ciclo produttivo",
      "Produttori in conto proprio di capi di maglieria esterna con prevalente vendita a privati"
    };
  }

  public Vector getAD() {
    // Elements are appended positionally with no keys, so adding, removing or reordering any
    // append shifts the index of every later element.
    Vector ad = new Vector();
    try {
      // The first element sums A00101..A00801, divides that sum by 312.0, then adds A00901..A01701
      // undivided; for example, a first sum of 624 and a second sum of 3 give 2.0 + 3 = 5.0. When
      // isCodFisc() is true, the else branch adds 1.0 to the same expression, giving 6.0.
      if (!isCodFisc())
        ad.addElement(new Double((getDoubleValue("A00101")+getDoubleValue("A00201")+getDoubleValue("A00301")+getDoubleValue("A00401")+getDoubleValue("A00501")+getDoubleValue("A00601")+getDoubleValue("A00701")+getDoubleValue("A00801"))/312.0+getDoubleValue("A00901")+getDoubleValue("A01001")+getDoubleValue("A01101")+getDoubleValue("A01201")+getDoubleValue("A01301")+getDoubleValue("A01401")+getDoubleValue("A01501")+getDoubleValue("A01601")+getDoubleValue("A01701")));
      else
        ad.addElement(new Double(1.0+(getDoubleValue("A00101")+getDoubleValue("A00201")+getDoubleValue("A00301")+getDoubleValue("A00401")+getDoubleValue("A00501")+getDoubleValue("A00601")+getDoubleValue("A00701")+getDoubleValue("A00801"))/312.0+getDoubleValue("A00901")+getDoubleValue("A01001")+getDoubleValue("A01101")+getDoubleValue("A01201")+getDoubleValue("A01301")+getDoubleValue("A01401")+getDoubleValue("A01501")+getDoubleValue("A01601")+getDoubleValue("A01701")));

      // Fields C00201 to C00501 are copied as they are, with no scaling or range check.
      ad.addElement(new Double(getDoubleValue("C00201")));
      ad.addElement(new Double(getDoubleValue("C00301")));
      ad.addElement(new Double(getDoubleValue("C00401")));
      ad.addElement(new Double(getDoubleValue("C00501")));
      // Turns C00601 into a strict 0/1 flag: only exactly 1.0 yields 1.0, and any other value,
      // such as 2.0 or 0.5, yields 0.0.
      if (getDoubleValue("C00601") == 1.0 )
        ad.addElement(new Double(1.0));
      else
        ad.addElement(new Double(0.0));
      ad.addElement(new Double(getDoubleValue("C00701")));
      ad.addElement(new Double(getDoubleValue("C00801")));
      ad.addElement(new Double(getDoubleValue("C01101")));
      // C01801 and C01901 are merged into one element, so only their sum reaches the vector.
      ad.addElement(new Double(getDoubleValue("C01801")+getDoubleValue("C01901")));
      // C02101 is split into two flags: codes 1 or 2 set this element. Any other value, such as 0
      // or 5, leaves both this flag and the next one at 0.0.
      if (getDoubleValue("C02101") == 1.0 || getDoubleValue("C02101") == 2.0 )
        ad.addElement(new Double(1.0));
      else
        ad.addElement(new Double(0.0));
      // This is the second C02101 flag, for codes 3 or 4; a single value can never set both flags.
      if (getDoubleValue("C02101") == 3.0 || getDoubleValue("C02101") == 4.0 )
        ad.addElement(new Double(1.0));
      else
        ad.addElement(new Double(0.0));
      // This element is 1.0 if either C02201 or C02301 is exactly 1.0, so both being 1.0 still
      // gives 1.0.
      if (getDoubleValue("C02201") == 1.0 || getDoubleValue("C02301") == 1.0 )
        ad.addElement(new Double(1.0));
      else
        ad.addElement(new Double(0.0));


      ad.addElement(new Double(getDoubleValue("C02401")));
      ad.addElement(new Double(getDoubleValue("C02601")));
      ad.addElement(new Double(getDoubleValue("C02801")));
      ad.addElement(new Double(getDoubleValue("C03001")));
      ad.addElement(new Double(getDoubleValue("C03101")));
      ad.addElement(new Double(getDoubleValue("C03301")));

      // D00201 and D00301 are raw copies; D00401 is then used in two ways by the next three
      // elements.
      ad.addElement(new Double(getDoubleValue("D00201")));
      ad.addElement(new Double(getDoubleValue("D00301")));
      // This and the next element are set only when D00401 is exactly 100.0 together with D01101
      // (here) or D01201 (next) at exactly 100.0. For example, 99.9 in either field gives 0.0.
      if (getDoubleValue("D00401") == 100.0 && getDoubleValue("D01101") == 100.0)
        ad.addElement(new Double(1.0));
      else
        ad.addElement(new Double(0.0));
      if (getDoubleValue("D00401") == 100.0 && getDoubleValue("D01201") == 100.0)
        ad.addElement(new Double(1.0));
      else
        ad.addElement(new Double(0.0));

      // This keeps D00401 only when it lies strictly between 0 and 100. A value of 40 stays 40,
      // while 100 gives 0.0 here, because full values are carried by the two flags above. Zero and
      // negative values also give 0.0.
      if (getDoubleValue("D00401") > 0.0 && getDoubleValue("D00401") < 100.0)
        ad.addElement(new Double(getDoubleValue("D00401")));
      else
        ad.addElement(new Double(0.0));

      // Same pattern for D00101, now with three partner fields (D01101, D01201, D01601), followed
      // by the open-range copy of D00101 itself.
      if (getDoubleValue("D00101") == 100.0 && getDoubleValue("D01101") == 100.0)
        ad.addElement(new Double(1.0));
      else
        ad.addElement(new Double(0.0));
      if (getDoubleValue("D00101") == 100.0 && getDoubleValue("D01201") == 100.0)
        ad.addElement(new Double(1.0));
      else
        ad.addElement(new Double(0.0));
      if (getDoubleValue("D00101") == 100.0 && getDoubleValue("D01601") == 100.0)
        ad.addElement(new Double(1.0));
      else
        ad.addElement(new Double(0.0));
      // For example, D00101 = 100 gives 0.0 here, and D00101 = 75 gives 75.0.
      if (getDoubleValue("D00101") > 0.0 && getDoubleValue("D00101") < 100.0)
        ad.addElement(new Double(getDoubleValue("D00101")));
      else
        ad.addElement(new Double(0.0));

      // D00601 is paired with the same three partner fields, but its own partial percentage is not
      // appended.
      if (getDoubleValue("D00601") == 100.0 && getDoubleValue("D01101") == 100.0)
        ad.addElement(new Double(1.0));
      else
        ad.addElement(new Double(0.0));
      if (getDoubleValue("D00601") == 100.0 && getDoubleValue("D01201") == 100.0)
        ad.addElement(new Double(1.0));
      else
        ad.addElement(new Double(0.0));
      if (getDoubleValue("D00601") == 100.0 && getDoubleValue("D01601") == 100.0)
        ad.addElement(new Double(1.0));
      else
        ad.addElement(new Double(0.0));

      // From here on, most D fields are copied raw. Codes are not strictly ascending, and some are
      // skipped, so the order here is the only record of what each index holds.
      ad.addElement(new Double(getDoubleValue("D00901")));
      ad.addElement(new Double(getDoubleValue("D01001")));
      ad.addElement(new Double(getDoubleValue("D01701")));
      ad.addElement(new Double(getDoubleValue("D01801")));
      ad.addElement(new Double(getDoubleValue("D01901")));
      ad.addElement(new Double(getDoubleValue("D02001")));
      ad.addElement(new Double(getDoubleValue("D02101")));
      ad.addElement(new Double(getDoubleValue("D02201")));
      ad.addElement(new Double(getDoubleValue("D02301")));
      ad.addElement(new Double(getDoubleValue("D02401")));
      ad.addElement(new Double(getDoubleValue("D02501")));
      ad.addElement(new Double(getDoubleValue("D02601")));
      ad.addElement(new Double(getDoubleValue("D02701")));
      ad.addElement(new Double(getDoubleValue("D02801")));
      ad.addElement(new Double(getDoubleValue("D02901")));
      ad.addElement(new Double(getDoubleValue("D03001")));

      ad.addElement(new Double(getDoubleValue("D03201")));
      ad.addElement(new Double(getDoubleValue("D03301")));
      ad.addElement(new Double(getDoubleValue("D03401")));
      ad.addElement(new Double(getDoubleValue("D03501")));
      ad.addElement(new Double(getDoubleValue("D03601")));
      ad.addElement(new Double(getDoubleValue("D03701")));
      ad.addElement(new Double(getDoubleValue("D03801")));
      ad.addElement(new Double(getDoubleValue("D03901")));
      ad.addElement(new Double(getDoubleValue("D04101")));
      ad.addElement(new Double(getDoubleValue("D04301")));
      ad.addElement(new Double(getDoubleValue("D04401")));
      ad.addElement(new Double(getDoubleValue("D04501")));
      ad.addElement(new Double(getDoubleValue("D04601")));
      ad.addElement(new Double(getDoubleValue("D04701")));
      // This second run uses fields ending in 02 and 03, interleaved with the 01 fields of the
      // same row. Keep the pairing order exactly as written.
      ad.addElement(new Double(getDoubleValue("D01702")));
      ad.addElement(new Double(getDoubleValue("D01902")));
      ad.addElement(new Double(getDoubleValue("D02002")));
      ad.addElement(new Double(getDoubleValue("D02102")));
      ad.addElement(new Double(getDoubleValue("D02202")));
      ad.addElement(new Double(getDoubleValue("D02302")));
      ad.addElement(new Double(getDoubleValue("D02402")));
      ad.addElement(new Double(getDoubleValue("D02502")));
      ad.addElement(new Double(getDoubleValue("D02602")));
      ad.addElement(new Double(getDoubleValue("D02802")));
      ad.addElement(new Double(getDoubleValue("D02902")));
      ad.addElement(new Double(getDoubleValue("D04901")));
      ad.addElement(new Double(getDoubleValue("D04902")));
      ad.addElement(new Double(getDoubleValue("D05001")));
      ad.addElement(new Double(getDoubleValue("D05002")));
      ad.addElement(new Double(getDoubleValue("D05101")));
      ad.addElement(new Double(getDoubleValue("D05102")));
      ad.addElement(new Double(getDoubleValue("D05201")));
      ad.addElement(new Double(getDoubleValue("D05202")));
      ad.addElement(new Double(getDoubleValue("D05301")));
      ad.addElement(new Double(getDoubleValue("D05302")));
      ad.addElement(new Double(getDoubleValue("D05401")));
      ad.addElement(new Double(getDoubleValue("D05402")));
      ad.addElement(new Double(getDoubleValue("D05501")));
      ad.addElement(new Double(getDoubleValue("D05502")));
      ad.addElement(new Double(getDoubleValue("D05503")));
      ad.addElement(new Double(getDoubleValue("D05601")));
      ad.addElement(new Double(getDoubleValue("D05602")));
      ad.addElement(new Double(getDoubleValue("D05603")));
      ad.addElement(new Double(getDoubleValue("D05701")));
      ad.addElement(new Double(getDoubleValue("D05702")));
      ad.addElement(new Double(getDoubleValue("D05801")));
      ad.addElement(new Double(getDoubleValue("D05802")));
      ad.addElement(new Double(getDoubleValue("D05901")));
      ad.addElement(new Double(getDoubleValue("D05902")));
      ad.addElement(new Double(getDoubleValue("D05903")));
      ad.addElement(new Double(getDoubleValue("D06002")));
      ad.addElement(new Double(getDoubleValue("D06102")));
      ad.addElement(new Double(getDoubleValue("D06202")));
      ad.addElement(new Double(getDoubleValue("D06501")));
      ad.addElement(new Double(getDoubleValue("D06502")));
      ad.addElement(new Double(getDoubleValue("D06601")));
      ad.addElement(new Double(getDoubleValue("D06602")));
      ad.addElement(new Double(getDoubleValue("D06701")));
      ad.addElement(new Double(getDoubleValue("D06702")));

      // The six 03 fields of rows D049 to D054 collapse into one 0/1 element that is 1.0 when any
      // of them is exactly 1.0.
      if (getDoubleValue("D04903") == 1.0 || getDoubleValue("D05003") == 1.0 || getDoubleValue("D05103") == 1.0 || getDoubleValue("D05203") == 1.0|| getDoubleValue("D05303") == 1.0 || getDoubleValue("D05403") == 1.0)
        ad.addElement(new Double(1.0));
      else
        ad.addElement(new Double(0.0));

      // Same rule over six 03 fields from D057 to D065; D05903 is not part of this group because
      // it was already appended raw above.
      if (getDoubleValue("D05703") == 1.0 || getDoubleValue("D05803") == 1.0 || getDoubleValue("D06003") == 1.0 || getDoubleValue("D06103") == 1.0|| getDoubleValue("D06203") == 1.0 || getDoubleValue("D06503") == 1.0)
        ad.addElement(new Double(1.0));
      else
        ad.addElement(new Double(0.0));

      // These two one-field groups split rows D066 and D067 by suffix: this one covers the 03
      // fields, the next covers the 04 fields.
      if (getDoubleValue("D06603") == 1.0 || getDoubleValue("D06703") == 1.0)
        ad.addElement(new Double(1.0));
      else
        ad.addElement(new Double(0.0));

      if (getDoubleValue("D06604") == 1.0 || getDoubleValue("D06704") == 1.0)
        ad.addElement(new Double(1.0));
      else
        ad.addElement(new Double(0.0));

      ad.addElement(new Double(getDoubleValue("D06801")));
      ad.addElement(new Double(getDoubleValue("D06901")));
      ad.addElement(new Double(getDoubleValue("D07001")));
      ad.addElement(new Double(getDoubleValue("D07201")));
      // D07501 is appended before D07401, out of code order; moving either one changes which value
      // sits at each of these two indices.
      ad.addElement(new Double(getDoubleValue("D07501")));
      ad.addElement(new Double(getDoubleValue("D07401")));
      ad.addElement(new Double(getDoubleValue("D07701")));



      // E fields are mostly raw copies; E00701 and E00801 are summed into a single element.
      ad.addElement(new Double(getDoubleValue("E00101")));
      ad.addElement(new Double(getDoubleValue("E00201")));
      ad.addElement(new Double(getDoubleValue("E00301")));
      ad.addElement(new Double(getDoubleValue("E00401")));
      ad.addElement(new Double(getDoubleValue("E00501")));
      ad.addElement(new Double(getDoubleValue("E00601")));
      ad.addElement(new Double(getDoubleValue("E00701")+getDoubleValue("E00801")));
      ad.addElement(new Double(getDoubleValue("E01101")));
      ad.addElement(new Double(getDoubleValue("E01201")));
      ad.addElement(new Double(getDoubleValue("E01301")));
      ad.addElement(new Double(getDoubleValue("E01401")));
      ad.addElement(new Double(getDoubleValue("E01501")));
      ad.addElement(new Double(getDoubleValue("E01601")));
      ad.addElement(new Double(getDoubleValue("E01701")));
      ad.addElement(new Double(getDoubleValue("E01801")));
      ad.addElement(new Double(getDoubleValue("E01901")));
      ad.addElement(new Double(getDoubleValue("E02201")));
      ad.addElement(new Double(getDoubleValue("E02301")));
      ad.addElement(new Double(getDoubleValue("E02601")));
      ad.addElement(new Double(getDoubleValue("E03201")));
      ad.addElement(new Double(getDoubleValue("E03601")));

      // The last five elements come from the inherited getSommaUnitaLocali for B00301 to B00701,
      // in that order. They therefore sit at the very end of a fully built vector.
      ad.addElement(new Double(getSommaUnitaLocali("B00301")));
      ad.addElement(new Double(getSommaUnitaLocali("B00401")));
      ad.addElement(new Double(getSommaUnitaLocali("B00501")));
      ad.addElement(new Double(getSommaUnitaLocali("B00601")));
      ad.addElement(new Double(getSommaUnitaLocali("B00701")));

    }
    catch (Exception e) {
      // Because the exception is caught here, a failure partway through returns a shorter vector
      // rather than throwing. Callers that index by position get fewer elements instead of an
      // error.
      MetodiUtili.logEccezioni(e);
    }

    return ad;
  }


  /**
   * Builds 39 terms in a fixed order, passes several named values to the model along the way, and
   * depends on the territorial array that is loaded and registered first.
   */
  public Vector getRegressione() {
    Vector var = new Vector();

    try {
      // Loads territorial cluster values from "abbigl.txt" for the four B codes. Later steps read
      // indices 6, 7 and 8, so the array must have at least nine entries; a shorter one raises an
      // exception that is caught below, after the earlier terms have already been appended.
      double[] territorio2 = super.getClustersTerritoriali("abbigl.txt", new String[]{"B00401", "B00501", "B00601", "B00701"}, false, false);
          // The loaded array is handed to impostaTerrPonderata before any term is computed, so the
          // inherited state is set even if a later step fails.
          this.impostaTerrPonderata(territorio2);

      double ca;
      // ca scales the goods-related terms. It is D07501 / X00401 only when D07501 is below X00401
      // and F01401 is below X00301; otherwise it is 1.0. For example, D07501 = 30 and X00401 = 120
      // with the F condition met give ca = 0.25.
      if (this.getDoubleValue("D07501") < this.getDoubleValue("X00401") && this.getDoubleValue("F01401") < this.getDoubleValue("X00301"))
        ca = this.getDoubleValue("D07501") / this.getDoubleValue("X00401");
      else
        ca = 1.0;

      //Non in regressione
      double ca_var1 = this.getDoubleValue("D07501");
      // Var1 is set in the model and registered with addRegr, but it is never appended to var, so
      // it does not shift any index.
      setValueInGericoModel("Var1", ca_var1);
      addRegr(getModel("Var1"));


      //In regressione
      double bene_lav = 0.0;
      // bene_lav is D07501 per thousand of F01101 and is left at 0.0 when F01101 is zero or
      // negative, which prevents a division by zero. For example, D07501 = 30 and F01101 = 100
      // give 30 * 1000 / 100 = 300.
      if(this.getDoubleValue("F01101")>0) {
        bene_lav = this.getDoubleValue("D07501") * 1000 /
            this.getDoubleValue("F01101");
      }
      // Uses the same four B codes as the cluster load; its value is the divisor of the
      // territorial terms at the end.
      double unitaLocaliCompilate=this.getUnitaLocaliCompilate(new String[]{"B00401", "B00501", "B00601", "B00701"});

      // Computed once and reused, both for the SpeseLavDip model entry and as var element 1.
      double av_aus = this.calcolaAbbattimentoF12();
      setValueInGericoModel("SpeseLavDip", av_aus);
      addRegr(getModel("SpeseLavDip"));

      // beni is F01101 scaled by ca, so with ca = 0.25, F01101 = 100 gives 25. It feeds both the
      // Beni model entry and var element 6.
      double beni=this.getDoubleValue("F01101") *ca;
      setValueInGericoModel("Beni", beni);
      addRegr(getModel("Beni"));


      // Element 0; getCvProdCond() is called twice, once for the vector and once for the model, so
      // both calls must give the same value.
      var.addElement(new Double(getCvProdCond()));
      setValueInGericoModel("CvProd", getCvProdCond());
      addRegr(getModel("CvProd"));


      // Elements 1 and 2: av_aus is not registered a second time, while F01301 goes to the vector
      // and then to the SpeseAcqSer model entry.
      var.addElement(new Double(av_aus));
      var.addElement(new Double(this.getDoubleValue("F01301")));
      setValueInGericoModel("SpeseAcqSer", this.getDoubleValue("F01301"));
      addRegr(getModel("SpeseAcqSer"));

      // Elements 3 to 5 call getSociNew, getColNew and getSociFam with argument 1, each once for
      // the vector and once for its model entry.
      var.addElement(new Double(getSociNew(1)));
      setValueInGericoModel("SociNewPerc", getSociNew(1));
      addRegr(getModel("SociNewPerc"));

      var.addElement(new Double(getColNew(1)));
      setValueInGericoModel("ColNew", getColNew(1));
      addRegr(getModel("ColNew"));

      var.addElement(new Double(getSociFam(1)));
      setValueInGericoModel("SociFamPerc", getSociFam(1));
      addRegr(getModel("SociFamPerc"));

      // Element 6 is beni; the six power terms that follow occupy elements 7 to 12, for exponents
      // 0.4 to 0.9.
      var.addElement(new Double(beni));

      // potenze di F01101, non ancora moltiplicate per ca
      double ca_pot_04 = 0.0;
      // The positive guard matters because Math.pow with a negative base and a non-integer
      // exponent returns NaN. Zero or negative F01101 gives 0.0 instead. For example, F01101 =
      // 10000 gives 10000^0.5 = 100.
      if(this.getDoubleValue("F01101")>0) {
        ca_pot_04 = Math.pow(this.getDoubleValue("F01101"), 0.4);
      }
      // The power terms appended here are multiplied by ca, but the raw ca_pot values are kept,
      // because the threshold terms below use them without ca.
      var.addElement(new Double(ca_pot_04*ca));

      double ca_pot_05 = 0.0;
      if(this.getDoubleValue("F01101")>0) {
        ca_pot_05 = Math.pow(this.getDoubleValue("F01101"), 0.5);
      }
      var.addElement(new Double(ca_pot_05*ca));

      double ca_pot_06 = 0.0;
      if(this.getDoubleValue("F01101")>0) {
        ca_pot_06 = Math.pow(this.getDoubleValue("F01101"), 0.6);
      }
      var.addElement(new Double(ca_pot_06*ca));

      double ca_pot_07 = 0.0;
      if(this.getDoubleValue("F01101")>0) {
        ca_pot_07 = Math.pow(this.getDoubleValue("F01101"), 0.7);
      }
      var.addElement(new Double(ca_pot_07*ca));

      double ca_pot_08 = 0.0;
      if(this.getDoubleValue("F01101")>0) {
        ca_pot_08 = Math.pow(this.getDoubleValue("F01101"), 0.8);
      }
      var.addElement(new Double(ca_pot_08*ca));

      double ca_pot_09 = 0.0;
      if(this.getDoubleValue("F01101")>0) {
        ca_pot_09 = Math.pow(this.getDoubleValue("F01101"), 0.9);
      }
      var.addElement(new Double(ca_pot_09*ca));

      // Each threshold term scales a raw power linearly by bene_lav / threshold below the
      // threshold and keeps it whole at or above it. For example, bene_lav = 150 gives half of
      // ca_pot_08, and 300 or more gives all of it. When F01101 is not positive, both factors are
      // 0.0.
      if(bene_lav<300){
        var.addElement(new Double(ca_pot_08*(bene_lav/300)));
      }
      else {
        var.addElement(new Double(ca_pot_08));
      }

      // Thresholds 400, 500, 600, 700 and 800 repeat the same rule for different exponent sets.
      // With bene_lav = 200, the 400 terms get half of their raw power and the 500 terms get 0.4
      // of it.
      if(bene_lav<400){
        var.addElement(new Double(ca_pot_05*(bene_lav/400)));
      }
      else {
        var.addElement(new Double(ca_pot_05));
      }

      if(bene_lav<400){
        var.addElement(new Double(ca_pot_06*(bene_lav/400)));
      }
      else {
        var.addElement(new Double(ca_pot_06));
      }

      if(bene_lav<400){
        var.addElement(new Double(ca_pot_07*(bene_lav/400)));
      }
      else {
        var.addElement(new Double(ca_pot_07));
      }

      if(bene_lav<500){
        var.addElement(new Double(ca_pot_04*(bene_lav/500)));
      }
      else {
        var.addElement(new Double(ca_pot_04));
      }

      if(bene_lav<500){
        var.addElement(new Double(ca_pot_05*(bene_lav/500)));
      }
      else {
        var.addElement(new Double(ca_pot_05));
      }
      if(bene_lav<500){
        var.addElement(new Double(ca_pot_06*(bene_lav/500)));
      }
      else {
        var.addElement(new Double(ca_pot_06));
      }

      if(bene_lav<500){
        var.addElement(new Double(ca_pot_07*(bene_lav/500)));
      }
      else {
        var.addElement(new Double(ca_pot_07));
      }

      if(bene_lav<600){
        var.addElement(new Double(ca_pot_05*(bene_lav/600)));
      }
      else {
        var.addElement(new Double(ca_pot_05));
      }

      if(bene_lav<600){
        var.addElement(new Double(ca_pot_06*(bene_lav/600)));
      }
      else {
        var.addElement(new Double(ca_pot_06));
      }

      if(bene_lav<600){
        var.addElement(new Double(ca_pot_07*(bene_lav/600)));
      }
      else {
        var.addElement(new Double(ca_pot_07));
      }

      if(bene_lav<700){
        var.addElement(new Double(ca_pot_04*(bene_lav/700)));
      }
      else {
        var.addElement(new Double(ca_pot_04));
      }

      if(bene_lav<700){
        var.addElement(new Double(ca_pot_05*(bene_lav/700)));
      }
      else {
        var.addElement(new Double(ca_pot_05));
      }

      if(bene_lav<700){
        var.addElement(new Double(ca_pot_06*(bene_lav/700)));
      }
      else {
        var.addElement(new Double(ca_pot_06));
      }

      if(bene_lav<700){
        var.addElement(new Double(ca_pot_07*(bene_lav/700)));
      }
      else {
        var.addElement(new Double(ca_pot_07));
      }

      if(bene_lav<800){
        var.addElement(new Double(ca_pot_05*(bene_lav/800)));
      }
      else {
        var.addElement(new Double(ca_pot_05));
      }

      if(bene_lav<800){
        var.addElement(new Double(ca_pot_06*(bene_lav/800)));
      }
      else {
        var.addElement(new Double(ca_pot_06));
      }

      if(bene_lav<800){
        var.addElement(new Double(ca_pot_07*(bene_lav/800)));
      }
      else {
        var.addElement(new Double(ca_pot_07));
      }

      if(bene_lav<900){
        var.addElement(new Double(ca_pot_05*(bene_lav/900)));
      }
      else {
        var.addElement(new Double(ca_pot_05));
      }

      // The 900, 1000 and 1200 thresholds finish the 22 threshold terms, which occupy elements 13
      // to 34 in the order written.
      if(bene_lav<1000){
        var.addElement(new Double(ca_pot_05*(bene_lav/1000)));
      }
      else {
        var.addElement(new Double(ca_pot_05));
      }

      if(bene_lav<1000){
        var.addElement(new Double(ca_pot_06*(bene_lav/1000)));
      }
      else {
        var.addElement(new Double(ca_pot_06));
      }

      // With bene_lav = 600, this last term takes half of ca_pot_05, because 600 / 1200 = 0.5.
      if(bene_lav<1200){
        var.addElement(new Double(ca_pot_05*(bene_lav/1200)));
      }
      else {
        var.addElement(new Double(ca_pot_05));
      }

      // The four territorial terms divide a cluster value by the number of compiled local units
      // and stay 0.0 when that count is zero, which prevents division by zero.
      double termineTerritoriale = 0.0;
      if(unitaLocaliCompilate!=0){
        // Uses only territorio2[6], scaled by the raw 0.5 power. For example, ca_pot_05 = 100,
        // territorio2[6] = 0.3 and two compiled units give 15 before the ca factor.
        termineTerritoriale = ca_pot_05*territorio2[6]/unitaLocaliCompilate;
      }
      // Unlike the threshold terms, every territorial term is multiplied by ca when appended.
      var.addElement(new Double(termineTerritoriale*ca));

      termineTerritoriale = 0.0;
      if(unitaLocaliCompilate!=0){
        // The remaining three terms use the sum of indices 6, 7 and 8, scaled by the 0.5, 0.6 and
        // 0.7 powers in turn, and fill elements 36 to 38.
        termineTerritoriale = ca_pot_05*(territorio2[6]+territorio2[7]+territorio2[8])/unitaLocaliCompilate;
      }
      var.addElement(new Double(termineTerritoriale*ca));


      termineTerritoriale = 0.0;
      if(unitaLocaliCompilate!=0){
        termineTerritoriale = ca_pot_06*(territorio2[6]+territorio2[7]+territorio2[8])/unitaLocaliCompilate;
      }
      var.addElement(new Double(termineTerritoriale*ca));

      termineTerritoriale = 0.0;
      if(unitaLocaliCompilate!=0){
        termineTerritoriale = ca_pot_07*(territorio2[6]+territorio2[7]+territorio2[8])/unitaLocaliCompilate;
      }
      var.addElement(new Double(termineTerritoriale*ca));


    }
    catch (Exception e) {
      // Any failure, including a missing model entry or a territorial array that is too short, is
      // only logged. var keeps the terms appended so far, and model entries already set stay set.
      MetodiUtili.logEccezioni(e);
    }

    // A complete run yields 39 elements; fewer means an exception cut the build short.
    return var;

  }

}
