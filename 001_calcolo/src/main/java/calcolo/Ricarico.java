/*
 * Computes the Ricarico index for one Calcolo by dividing revenue from getRicavi by one of several
 * cost figures. The result goes into state inherited from Indice. The constructor fills a
 * Hashtable that maps a study code plus the declaration model to the name of one of five private
 * formula methods. It then finds that method on the current class by reflection and invokes it, so
 * the whole calculation happens during construction. Each formula writes valoreCalcolato, may set
 * segno, coerente and calcolabile, and checks the quotient against the inherited min and max
 * bounds.
 */
package calcolo;

import common.MetodiUtili;

import java.util.Hashtable;

/**
 * Indice Ricarico
 */
public class Ricarico extends Indice {

  /**
   * Keys are a study code joined to the text of _740 or _750, and values are the exact names of
   * the private formula methods below. Renaming a formula method without updating this table makes
   * the reflective lookup fail.
   */
  private Hashtable tabellaFormule=new Hashtable();

  /**
   * The table is filled before the lookup because the lookup reads it. The key is
   * calcolo.getCodiceStudio() followed by the inherited modelloDichiarazione.
   */
  public Ricarico(Calcolo calcolo){
    super(calcolo);
    caricaTabellaFormule();

    try {
      // Class.toString() returns "class " followed by the qualified name, so substring(6) removes
      // that six-character prefix: "class calcolo.Ricarico" becomes "calcolo.Ricarico".
      // getDeclaredMethod with no parameter types finds the no-argument formula named in the
      // table, and invoke runs it on this instance.
      Class.forName(this.getClass().toString().substring(6)).getDeclaredMethod(
      (String)tabellaFormule.get(calcolo.getCodiceStudio()+modelloDichiarazione)
      ).invoke(this);
    } catch (Exception e) {
      // Failures are only logged here, not rethrown. An unmapped code/model pair makes get return
      // null, and the lookup then throws; an exception other than ArithmeticException raised
      // inside a formula arrives wrapped by invoke. In either case no formula ran, or it stopped
      // partway, yet construction still completes.
      MetodiUtili.logEccezioni(e);
    }
  }


  /**
   * Each study code is registered twice, once per model value, and both entries name the same
   * formula. Most codes use formula1. formula2 serves SG35U, SG36U, SG37U, SG62U, SG63U, SG64U,
   * SG76U, SD24A and TD12U, and formula4 serves TD01U, TD02U, TG36U and TG37U. formula3 serves
   * only SM04U and formula5 only TM04U.
   */
  private void caricaTabellaFormule(){

    // The parentheses around _740 do not change the result: concatenation turns its value into
    // text after "SD01A". That key must match getCodiceStudio()+modelloDichiarazione exactly.
    tabellaFormule.put("SD01A"+(_740), "formula1");
    tabellaFormule.put("SD01A"+(_750), "formula1");
    tabellaFormule.put("SD01B"+(_740), "formula1");
    tabellaFormule.put("SD01B"+(_750), "formula1");
    tabellaFormule.put("SD02U"+(_740), "formula1");
    tabellaFormule.put("SD02U"+(_750), "formula1");
    tabellaFormule.put("SD12U"+(_740), "formula1");
    tabellaFormule.put("SD12U"+(_750), "formula1");
    tabellaFormule.put("SM01U"+(_740), "formula1");
    tabellaFormule.put("SM01U"+(_750), "formula1");
    tabellaFormule.put("SM02U"+(_740), "formula1");
    tabellaFormule.put("SM02U"+(_750), "formula1");
    tabellaFormule.put("SM03A"+(_740), "formula1");
    tabellaFormule.put("SM03A"+(_750), "formula1");
    tabellaFormule.put("SM03B"+(_740), "formula1");
    tabellaFormule.put("SM03B"+(_750), "formula1");
    tabellaFormule.put("SM03C"+(_740), "formula1");
    tabellaFormule.put("SM03C"+(_750), "formula1");
    tabellaFormule.put("SM03D"+(_740), "formula1");
    tabellaFormule.put("SM03D"+(_750), "formula1");
    tabellaFormule.put("SM05A"+(_740), "formula1");
    tabellaFormule.put("SM05A"+(_750), "formula1");
    tabellaFormule.put("SM05B"+(_740), "formula1");
    tabellaFormule.put("SM05B"+(_750), "formula1");
    tabellaFormule.put("SM06A"+(_740), "formula1");
    tabellaFormule.put("SM06A"+(_750), "formula1");
    tabellaFormule.put("SM06B"+(_740), "formula1");
    tabellaFormule.put("SM06B"+(_750), "formula1");
    tabellaFormule.put("SM06C"+(_740), "formula1");
    tabellaFormule.put("SM06C"+(_750), "formula1");
    tabellaFormule.put("SM07U"+(_740), "formula1");
    tabellaFormule.put("SM07U"+(_750), "formula1");
    tabellaFormule.put("SM08A"+(_740), "formula1");
    tabellaFormule.put("SM08A"+(_750), "formula1");
    tabellaFormule.put("SM08B"+(_740), "formula1");
    tabellaFormule.put("SM08B"+(_750), "formula1");
    tabellaFormule.put("SM09A"+(_740), "formula1");
    tabellaFormule.put("SM09A"+(_750), "formula1");
    tabellaFormule.put("SM09B"+(_740), "formula1");
    tabellaFormule.put("SM09B"+(_750), "formula1");
    tabellaFormule.put("SM10U"+(_740), "formula1");
    tabellaFormule.put("SM10U"+(_750), "formula1");
    tabellaFormule.put("SM11A"+(_740), "formula1");
    tabellaFormule.put("SM11A"+(_750), "formula1");
    tabellaFormule.put("SM14U"+(_740), "formula1");
    tabellaFormule.put("SM14U"+(_750), "formula1");
    tabellaFormule.put("SM15A"+(_740), "formula1");
    tabellaFormule.put("SM15A"+(_750), "formula1");
    tabellaFormule.put("SM15B"+(_740), "formula1");
    tabellaFormule.put("SM15B"+(_750), "formula1");
    tabellaFormule.put("SM16U"+(_740), "formula1");
    tabellaFormule.put("SM16U"+(_750), "formula1");
    tabellaFormule.put("SM27B"+(_740), "formula1");
    tabellaFormule.put("SM27B"+(_750), "formula1");
    tabellaFormule.put("SM27C"+(_740), "formula1");
    tabellaFormule.put("SM27C"+(_750), "formula1");
    tabellaFormule.put("SM28U"+(_740), "formula1");
    tabellaFormule.put("SM28U"+(_750), "formula1");
    tabellaFormule.put("SM29U"+(_740), "formula1");
    tabellaFormule.put("SM29U"+(_750), "formula1");
    tabellaFormule.put("SM30U"+(_740), "formula1");
    tabellaFormule.put("SM30U"+(_750), "formula1");
    tabellaFormule.put("SM32U"+(_740), "formula1");
    tabellaFormule.put("SM32U"+(_750), "formula1");
    tabellaFormule.put("SM35U"+(_740), "formula1");
    tabellaFormule.put("SM35U"+(_750), "formula1");
    tabellaFormule.put("SG35U"+(_740), "formula2");
    tabellaFormule.put("SG35U"+(_750), "formula2");
    tabellaFormule.put("SG36U"+(_740), "formula2");
    tabellaFormule.put("SG36U"+(_750), "formula2");
    tabellaFormule.put("SG37U"+(_740), "formula2");
    tabellaFormule.put("SG37U"+(_750), "formula2");
    tabellaFormule.put("SG62U"+(_740), "formula2");
    tabellaFormule.put("SG62U"+(_750), "formula2");
    tabellaFormule.put("SG63U"+(_740), "formula2");
    tabellaFormule.put("SG63U"+(_750), "formula2");
    tabellaFormule.put("SG64U"+(_740), "formula2");
    tabellaFormule.put("SG64U"+(_750), "formula2");
    tabellaFormule.put("SM21A"+(_740), "formula1");
    tabellaFormule.put("SM21A"+(_750), "formula1");
    tabellaFormule.put("SM25A"+(_740), "formula1");
    tabellaFormule.put("SM25A"+(_750), "formula1");
    tabellaFormule.put("SM25B"+(_740), "formula1");
    tabellaFormule.put("SM25B"+(_750), "formula1");
    tabellaFormule.put("SM21F"+(_740), "formula1");
    tabellaFormule.put("SM21F"+(_750), "formula1");
    tabellaFormule.put("SM21E"+(_740), "formula1");
    tabellaFormule.put("SM21E"+(_750), "formula1");
    tabellaFormule.put("SM21D"+(_740), "formula1");
    tabellaFormule.put("SM21D"+(_750), "formula1");
    tabellaFormule.put("SM21C"+(_740), "formula1");
    tabellaFormule.put("SM21C"+(_750), "formula1");
    tabellaFormule.put("SM21B"+(_740), "formula1");
    tabellaFormule.put("SM21B"+(_750), "formula1");
    tabellaFormule.put("SM26U"+(_740), "formula1");
    tabellaFormule.put("SM26U"+(_750), "formula1");
    tabellaFormule.put("SM20U"+(_740), "formula1");
    tabellaFormule.put("SM20U"+(_750), "formula1");
    tabellaFormule.put("SM19U"+(_740), "formula1");
    tabellaFormule.put("SM19U"+(_750), "formula1");
    tabellaFormule.put("SM18A"+(_740), "formula1");
    tabellaFormule.put("SM18A"+(_750), "formula1");
    tabellaFormule.put("SM17U"+(_740), "formula1");
    tabellaFormule.put("SM17U"+(_750), "formula1");
    tabellaFormule.put("SM12U"+(_740), "formula1");
    tabellaFormule.put("SM12U"+(_750), "formula1");
    // SM04U is the only code that subtracts field D03801 from the cost base.
    tabellaFormule.put("SM04U"+(_740), "formula3");
    tabellaFormule.put("SM04U"+(_750), "formula3");
    tabellaFormule.put("SD24A"+(_740), "formula2");
    tabellaFormule.put("SD24A"+(_750), "formula2");
    tabellaFormule.put("SM27A"+(_740), "formula1");
    tabellaFormule.put("SM27A"+(_750), "formula1");
    tabellaFormule.put("SM40A"+(_740), "formula1");
    tabellaFormule.put("SM40A"+(_750), "formula1");
    tabellaFormule.put("SM39U"+(_740), "formula1");
    tabellaFormule.put("SM39U"+(_750), "formula1");
    tabellaFormule.put("SG76U"+(_740), "formula2");
    tabellaFormule.put("SG76U"+(_750), "formula2");
    tabellaFormule.put("SM40B"+(_740), "formula1");
    tabellaFormule.put("SM40B"+(_750), "formula1");
    tabellaFormule.put("SM42U"+(_740), "formula1");
    tabellaFormule.put("SM42U"+(_750), "formula1");
    tabellaFormule.put("SM43U"+(_740), "formula1");
    tabellaFormule.put("SM43U"+(_750), "formula1");
    tabellaFormule.put("SM44U"+(_740), "formula1");
    tabellaFormule.put("SM44U"+(_750), "formula1");
    tabellaFormule.put("SM45U"+(_740), "formula1");
    tabellaFormule.put("SM45U"+(_750), "formula1");
    tabellaFormule.put("SM48U"+(_740), "formula1");
    tabellaFormule.put("SM48U"+(_750), "formula1");
    tabellaFormule.put("SM86U"+(_740), "formula1");
    tabellaFormule.put("SM86U"+(_750), "formula1");
    tabellaFormule.put("SM47U"+(_740), "formula1");
    tabellaFormule.put("SM47U"+(_750), "formula1");
    tabellaFormule.put("TM01U"+(_740), "formula1");
    tabellaFormule.put("TM01U"+(_750), "formula1");
    tabellaFormule.put("TD12U"+(_740), "formula2");
    tabellaFormule.put("TD12U"+(_750), "formula2");
    tabellaFormule.put("TM02U"+(_740), "formula1");
    tabellaFormule.put("TM02U"+(_750), "formula1");
    tabellaFormule.put("TM05U"+(_740), "formula1");
    tabellaFormule.put("TM05U"+(_750), "formula1");
    tabellaFormule.put("TM09A"+(_740), "formula1");
    tabellaFormule.put("TM09A"+(_750), "formula1");
    // TD01U and TD02U, like TG36U and TG37U further down, divide by getCvProd2005() rather than by
    // the getCv_1 or getCvProd_1 figure.
    tabellaFormule.put("TD01U"+(_740), "formula4");
    tabellaFormule.put("TD01U"+(_750), "formula4");
    tabellaFormule.put("TD02U"+(_740), "formula4");
    tabellaFormule.put("TD02U"+(_750), "formula4");
    tabellaFormule.put("TM09B"+(_740), "formula1");
    tabellaFormule.put("TM09B"+(_750), "formula1");
    tabellaFormule.put("TM10U"+(_740), "formula1");
    tabellaFormule.put("TM10U"+(_750), "formula1");
    tabellaFormule.put("TM29U"+(_740), "formula1");
    tabellaFormule.put("TM29U"+(_750), "formula1");
    tabellaFormule.put("TM07U"+(_740), "formula1");
    tabellaFormule.put("TM07U"+(_750), "formula1");
    tabellaFormule.put("TM06A"+(_740), "formula1");
    tabellaFormule.put("TM06A"+(_750), "formula1");
    tabellaFormule.put("TM06B"+(_740), "formula1");
    tabellaFormule.put("TM06B"+(_750), "formula1");
    tabellaFormule.put("TM16U"+(_740), "formula1");
    tabellaFormule.put("TM16U"+(_750), "formula1");
    tabellaFormule.put("TM19U"+(_740), "formula1");
    tabellaFormule.put("TM19U"+(_750), "formula1");
    tabellaFormule.put("TM20U"+(_740), "formula1");
    tabellaFormule.put("TM20U"+(_750), "formula1");
    tabellaFormule.put("TM27A"+(_740), "formula1");
    tabellaFormule.put("TM27A"+(_750), "formula1");
    tabellaFormule.put("TM27B"+(_740), "formula1");
    tabellaFormule.put("TM27B"+(_750), "formula1");
    tabellaFormule.put("TM28U"+(_740), "formula1");
    tabellaFormule.put("TM28U"+(_750), "formula1");
    tabellaFormule.put("TM03A"+(_740), "formula1");
    tabellaFormule.put("TM03A"+(_750), "formula1");
    tabellaFormule.put("TM03B"+(_740), "formula1");
    tabellaFormule.put("TM03B"+(_750), "formula1");
    tabellaFormule.put("TM03C"+(_740), "formula1");
    tabellaFormule.put("TM03C"+(_750), "formula1");
    tabellaFormule.put("TM03D"+(_740), "formula1");
    tabellaFormule.put("TM03D"+(_750), "formula1");
    tabellaFormule.put("TG36U"+(_740), "formula4");
    tabellaFormule.put("TG36U"+(_750), "formula4");
    tabellaFormule.put("TG37U"+(_740), "formula4");
    tabellaFormule.put("TG37U"+(_750), "formula4");
    tabellaFormule.put("TM15A"+(_740), "formula1");
    tabellaFormule.put("TM15A"+(_750), "formula1");
    tabellaFormule.put("TM08U"+(_740), "formula1");
    tabellaFormule.put("TM08U"+(_750), "formula1");
    tabellaFormule.put("TM40A"+(_740), "formula1");
    tabellaFormule.put("TM40A"+(_750), "formula1");
    // TM04U is the only code using formula5, which subtracts D05401 instead.
    tabellaFormule.put("TM04U"+(_740), "formula5");
    tabellaFormule.put("TM04U"+(_750), "formula5");



  }


  /**
   * Formula 1
   * per ogni modello
   */
  private void formula1() throws Exception {
    try{
      // The quotient is revenue over the getCv_1 cost figure, e.g. 150000 / 100000 gives 1.5.
      valoreCalcolato=getRicavi()/getCv_1();
      // Floating-point division by zero gives an infinity, or NaN when revenue is also zero,
      // instead of an exception. This check sends those results to the catch block below.
      if(Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
      // segno is only ever set to 1 here, never cleared. A negative quotient such as 100 / -50 =
      // -2 sets it, and a non-negative one leaves it as it was.
      if(valoreCalcolato < 0) segno = 1;
      // Both bounds are inclusive: with min 1.0 and max 3.0, results of 1.5 and 3.0 leave coerente
      // unchanged, while 3.01 sets NON_COERENTE.
      if(valoreCalcolato < min || valoreCalcolato > max) coerente=NON_COERENTE;
    }catch(ArithmeticException e){
      // On failure the index is reported as 0 and marked both not computable and not coherent.
      // Exceptions of other types are not caught here and reach the constructor's catch through
      // invoke.
      valoreCalcolato=0;
      calcolabile=NON_CALCOLABILE;
      coerente=NON_COERENTE;
    }

  }

  /**
   * Formula 2
   * per ogni modello
   */
  private void formula2() throws Exception {
    try{
      // Same steps as formula1, with the getCvProd_1 figure as divisor, e.g. 90000 / 60000 gives
      // 1.5.
      valoreCalcolato=getRicavi()/getCvProd_1();
      if(Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
      if(valoreCalcolato < 0) segno = 1;
      if(valoreCalcolato < min || valoreCalcolato > max) coerente=NON_COERENTE;
    }catch(ArithmeticException e){
      valoreCalcolato=0;
      calcolabile=NON_CALCOLABILE;
      coerente=NON_COERENTE;
    }

  }

  /*
   * Formula 3
   * per ogni modello
   */
  private void formula3() throws Exception {
    try{
      // The divisor is the getCv_1 figure minus field D03801: 100000 - 20000 = 80000, so revenue
      // of 120000 gives 1.5. If the field equals the getCv_1 figure, the divisor is zero and the
      // result ends in the catch block.
      valoreCalcolato=getRicavi()/(getCv_1()-getDoubleValue("D03801"));
      if(Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
      // A field larger than the getCv_1 figure makes the divisor negative, so positive revenue
      // yields a negative result and segno becomes 1.
      if(valoreCalcolato < 0) segno = 1;
      if(valoreCalcolato < min || valoreCalcolato > max) coerente=NON_COERENTE;
    }catch(ArithmeticException e){
      valoreCalcolato=0;
      calcolabile=NON_CALCOLABILE;
      coerente=NON_COERENTE;
    }

  }

  /**
   * Formula 4
   * per ogni modello
   */
  private void formula4() throws Exception {
    try{
      // Only the divisor changes, to getCvProd2005(); the checks and failure handling match
      // formula1.
      valoreCalcolato=getRicavi()/this.getCvProd2005();
      if(Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
      if(valoreCalcolato < 0) segno = 1;
      if(valoreCalcolato < min || valoreCalcolato > max) coerente=NON_COERENTE;
    }catch(ArithmeticException e){
      valoreCalcolato=0;
      calcolabile=NON_CALCOLABILE;
      coerente=NON_COERENTE;
    }
  }

  /*
   * Formula 5
   * per ogni modello
   */
  private void formula5() throws Exception {
    try{
      // Like formula3 but subtracting field D05401: with a getCv_1 figure of 50000 and D05401 of
      // 10000, the divisor is 40000, and revenue of 60000 gives 1.5.
      valoreCalcolato=getRicavi()/(getCv_1()-getDoubleValue("D05401"));
      if(Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
      if(valoreCalcolato < 0) segno = 1;
      if(valoreCalcolato < min || valoreCalcolato > max) coerente=NON_COERENTE;
    }catch(ArithmeticException e){
      valoreCalcolato=0;
      calcolabile=NON_CALCOLABILE;
      coerente=NON_COERENTE;
    }

  }

  /* (non-Javadoc)
   * @see calcolo.Indice#getDescrizione()
   */
  public String getDescrizione() {
    // The label is fixed and does not depend on which formula ran.
    return "Ricarico";
  }

}
