/*
 * Computes a value-added-per-employee index for a set of study codes, each in a _740 and a _750
 * variant. caricaTabellaFormule fills the inherited tabellaFormule with keys made of a code plus
 * the inherited _740 or _750 suffix. Each key maps to an array whose first string names one of the
 * formula methods below, and which may carry a second string naming a further method. Every
 * formula method follows one pattern: it builds a quotient from the inherited sommaMetodo and
 * sommaCampo sums, scales it by 1000 and divides it by an employee count, then writes the
 * inherited fields valoreCalcolato, segno, calcolabile and coerente. The constructor calls the
 * inherited calcolaIndice straight after the superclass constructor.
 */
package calcolo;

/**
 *Valore aggiunto per addetto
 **/
public class ValAddAS extends IndiceAS{

    /**
     * Both arguments go straight to the IndiceAS constructor; this class keeps no state of its
     * own, so everything the formulas read or write lives in the superclass.
     */
    public ValAddAS(CalcoloAS CalcoloAS, double ultimiAddetti[]){
       super(CalcoloAS, ultimiAddetti);
       // Runs only after super has returned, so whatever the superclass constructor sets up is in
       // place first. A caller therefore gets an instance on which calcolaIndice has already run
       // once.
       calcolaIndice();
    }


    /**
     * Each study code is entered as a pair. One key, code+_740, names a method ending in _740. The
     * other, code+_750, names the matching method ending in _760, not _750. A new code should be
     * added as such a pair. Every formula name written here must match a method declared in this
     * class letter for letter, because the table stores names as plain strings and nothing here
     * checks them.
     */
    protected void caricaTabellaFormule() {

        // Empties the table before refilling it, so a second call rebuilds the same contents
        // rather than keeping entries from an earlier load.
        tabellaFormule.clear();

        // Most codes use formula1 with a count-method name as the second element. For those codes
        // the only difference is that name's suffix: _18 here, and _13, _17 or _12 elsewhere.
        tabellaFormule.put("SD45U"+_740, new String[]{"formula1_740", "getNumAdd740_18"} );
            tabellaFormule.put("SD45U"+_750, new String[]{"formula1_760", "getNumAdd750760_18"} );
            tabellaFormule.put("SD48U"+_740, new String[]{"formula1_740", "getNumAdd740_18"} );
            tabellaFormule.put("SD48U"+_750, new String[]{"formula1_760", "getNumAdd750760_18"} );
            tabellaFormule.put("SG38U"+_740, new String[]{"formula1_740", "getNumAdd740_13"} );
            tabellaFormule.put("SG38U"+_750, new String[]{"formula1_760", "getNumAdd750760_13"} );
            // SG40U entries carry only a formula name. formula2 reads its employee count itself
            // through getNumAdd740_17 or getNumAdd750760_17, so whatever reads this table has to
            // cope with one-element arrays.
            tabellaFormule.put("SG40U"+_740, new String[]{"formula2_740"} );
            tabellaFormule.put("SG40U"+_750, new String[]{"formula2_760"} );
            tabellaFormule.put("SG42U"+_740, new String[]{"formula1_740", "getNumAdd740_13"} );
            tabellaFormule.put("SG42U"+_750, new String[]{"formula1_760", "getNumAdd750760_13"} );
            tabellaFormule.put("SG48U"+_740, new String[]{"formula1_740", "getNumAdd740_13"} );
            tabellaFormule.put("SG48U"+_750, new String[]{"formula1_760", "getNumAdd750760_13"} );
            tabellaFormule.put("SG52U"+_740, new String[]{"formula1_740", "getNumAdd740_18"} );
            tabellaFormule.put("SG52U"+_750, new String[]{"formula1_760", "getNumAdd750760_18"} );
            tabellaFormule.put("SG54U"+_740, new String[]{"formula1_740", "getNumAdd740_13"} );
            tabellaFormule.put("SG54U"+_750, new String[]{"formula1_760", "getNumAdd750760_13"} );
            tabellaFormule.put("SG55U"+_740, new String[]{"formula1_740", "getNumAdd740_13"} );
            tabellaFormule.put("SG55U"+_750, new String[]{"formula1_760", "getNumAdd750760_13"} );
            // SG69U is the only code using formula3; its second elements are the same _13 count
            // names used by many formula1 codes.
            tabellaFormule.put("SG69U"+_740, new String[]{"formula3_740", "getNumAdd740_13"} );
            tabellaFormule.put("SG69U"+_750, new String[]{"formula3_760", "getNumAdd750760_13"} );
            tabellaFormule.put("SG76U"+_740, new String[]{"formula1_740", "getNumAdd740_13"} );
            tabellaFormule.put("SG76U"+_750, new String[]{"formula1_760", "getNumAdd750760_13"} );
            tabellaFormule.put("SG77U"+_740, new String[]{"formula1_740", "getNumAdd740_17"} );
            tabellaFormule.put("SG77U"+_750, new String[]{"formula1_760", "getNumAdd750760_17"} );
            tabellaFormule.put("SG78U"+_740, new String[]{"formula1_740", "getNumAdd740_13"} );
            tabellaFormule.put("SG78U"+_750, new String[]{"formula1_760", "getNumAdd750760_13"} );
            tabellaFormule.put("SG79U"+_740, new String[]{"formula1_740", "getNumAdd740_17"} );
            tabellaFormule.put("SG79U"+_750, new String[]{"formula1_760", "getNumAdd750760_17"} );
            tabellaFormule.put("SG81U"+_740, new String[]{"formula1_740", "getNumAdd740_17"} );
            tabellaFormule.put("SG81U"+_750, new String[]{"formula1_760", "getNumAdd750760_17"} );
            tabellaFormule.put("SG83U"+_740, new String[]{"formula1_740", "getNumAdd740_13"} );
            tabellaFormule.put("SG83U"+_750, new String[]{"formula1_760", "getNumAdd750760_13"} );
            tabellaFormule.put("SG85U"+_740, new String[]{"formula1_740", "getNumAdd740_13"} );
            tabellaFormule.put("SG85U"+_750, new String[]{"formula1_760", "getNumAdd750760_13"} );
            tabellaFormule.put("SG90U"+_740, new String[]{"formula1_740", "getNumAdd740_13"} );
            tabellaFormule.put("SG90U"+_750, new String[]{"formula1_760", "getNumAdd750760_13"} );
            tabellaFormule.put("SG94U"+_740, new String[]{"formula1_740", "getNumAdd740_12"} );
            tabellaFormule.put("SG94U"+_750, new String[]{"formula1_760", "getNumAdd750760_12"} );
            tabellaFormule.put("SG95U"+_740, new String[]{"formula1_740", "getNumAdd740_13"} );
            tabellaFormule.put("SG95U"+_750, new String[]{"formula1_760", "getNumAdd750760_13"} );
            tabellaFormule.put("SM11B"+_740, new String[]{"formula1_740", "getNumAdd740_13"} );
            tabellaFormule.put("SM11B"+_750, new String[]{"formula1_760", "getNumAdd750760_13"} );
            // SM13U is the only code using formula4, whose value and count come from the
            // SM13U-specific methods called inside formula4.
            tabellaFormule.put("SM13U"+_740, new String[]{"formula4_740", "getNumAdd740_13"} );
            tabellaFormule.put("SM13U"+_750, new String[]{"formula4_760", "getNumAdd750760_13"} );
            tabellaFormule.put("SM18B"+_740, new String[]{"formula1_740", "getNumAdd740_13"} );
            tabellaFormule.put("SM18B"+_750, new String[]{"formula1_760", "getNumAdd750760_13"} );
            tabellaFormule.put("SM22A"+_740, new String[]{"formula1_740", "getNumAdd740_13"} );
            tabellaFormule.put("SM22A"+_750, new String[]{"formula1_760", "getNumAdd750760_13"} );
            tabellaFormule.put("SM22B"+_740, new String[]{"formula1_740", "getNumAdd740_13"} );
            tabellaFormule.put("SM22B"+_750, new String[]{"formula1_760", "getNumAdd750760_13"} );
            tabellaFormule.put("SM22C"+_740, new String[]{"formula1_740", "getNumAdd740_13"} );
            tabellaFormule.put("SM22C"+_750, new String[]{"formula1_760", "getNumAdd750760_13"} );
            tabellaFormule.put("SM23U"+_740, new String[]{"formula1_740", "getNumAdd740_13"} );
            tabellaFormule.put("SM23U"+_750, new String[]{"formula1_760", "getNumAdd750760_13"} );
            tabellaFormule.put("SM24U"+_740, new String[]{"formula1_740", "getNumAdd740_13"} );
            tabellaFormule.put("SM24U"+_750, new String[]{"formula1_760", "getNumAdd750760_13"} );
            tabellaFormule.put("SM31U"+_740, new String[]{"formula1_740", "getNumAdd740_13"} );
            tabellaFormule.put("SM31U"+_750, new String[]{"formula1_760", "getNumAdd750760_13"} );
            tabellaFormule.put("SM33U"+_740, new String[]{"formula1_740", "getNumAdd740_13"} );
            tabellaFormule.put("SM33U"+_750, new String[]{"formula1_760", "getNumAdd750760_13"} );
            tabellaFormule.put("SM34U"+_740, new String[]{"formula1_740", "getNumAdd740_13"} );
            tabellaFormule.put("SM34U"+_750, new String[]{"formula1_760", "getNumAdd750760_13"} );
            tabellaFormule.put("SM36U"+_740, new String[]{"formula1_740", "getNumAdd740_13"} );
            tabellaFormule.put("SM36U"+_750, new String[]{"formula1_760", "getNumAdd750760_13"} );
            tabellaFormule.put("SM37U"+_740, new String[]{"formula1_740", "getNumAdd740_13"} );
            tabellaFormule.put("SM37U"+_750, new String[]{"formula1_760", "getNumAdd750760_13"} );
            tabellaFormule.put("SM41U"+_740, new String[]{"formula1_740", "getNumAdd740_13"} );
            tabellaFormule.put("SM41U"+_750, new String[]{"formula1_760", "getNumAdd750760_13"} );
            tabellaFormule.put("SM46U"+_740, new String[]{"formula1_740", "getNumAdd740_13"} );
            tabellaFormule.put("SM46U"+_750, new String[]{"formula1_760", "getNumAdd750760_13"} );
            // SM80U and SM81U again store a formula name only, because formula5 and formula6 fetch
            // their own counts.
            tabellaFormule.put("SM80U"+_740, new String[]{"formula5_740"} );
            tabellaFormule.put("SM80U"+_750, new String[]{"formula5_760"} );
            tabellaFormule.put("SM81U"+_740, new String[]{"formula6_740"} );
            tabellaFormule.put("SM81U"+_750, new String[]{"formula6_760"} );
            tabellaFormule.put("SM82U"+_740, new String[]{"formula1_740", "getNumAdd740_13"} );
            tabellaFormule.put("SM82U"+_750, new String[]{"formula1_760", "getNumAdd750760_13"} );
            tabellaFormule.put("SM83U"+_740, new String[]{"formula1_740", "getNumAdd740_13"} );
            tabellaFormule.put("SM83U"+_750, new String[]{"formula1_760", "getNumAdd750760_13"} );
            tabellaFormule.put("SM84U"+_740, new String[]{"formula1_740", "getNumAdd740_13"} );
            tabellaFormule.put("SM84U"+_750, new String[]{"formula1_760", "getNumAdd750760_13"} );
            // SM85U uses formula7 with no second element; formula7 reads the getNumAdd..._13SM13U
            // counts, the same ones formula4 uses.
            tabellaFormule.put("SM85U"+_740, new String[]{"formula7_740"} );
            tabellaFormule.put("SM85U"+_750, new String[]{"formula7_760"} );
            tabellaFormule.put("TD12U"+_740, new String[]{"formula1_740", "getNumAdd740_13"} );
            tabellaFormule.put("TD12U"+_750, new String[]{"formula1_760", "getNumAdd750760_13"} );
            // TG44U pairs formula8 with the tg44u count names, which are also the counts formula8
            // divides by internally.
            tabellaFormule.put("TG44U"+_740, new String[]{"formula8_740", "getNumAdd740_tg44u"} );
            tabellaFormule.put("TG44U"+_750, new String[]{"formula8_760", "getNumAdd750760_tg44u"} );
            tabellaFormule.put("TG61A"+_740, new String[]{"formula1_740", "getNumAdd740_13"} );
            tabellaFormule.put("TG61A"+_750, new String[]{"formula1_760", "getNumAdd750760_13"} );
            tabellaFormule.put("TG61B"+_740, new String[]{"formula1_740", "getNumAdd740_13"} );
            tabellaFormule.put("TG61B"+_750, new String[]{"formula1_760", "getNumAdd750760_13"} );
            tabellaFormule.put("TG61C"+_740, new String[]{"formula1_740", "getNumAdd740_13"} );
            tabellaFormule.put("TG61C"+_750, new String[]{"formula1_760", "getNumAdd750760_13"} );
            tabellaFormule.put("TG61D"+_740, new String[]{"formula1_740", "getNumAdd740_13"} );
            tabellaFormule.put("TG61D"+_750, new String[]{"formula1_760", "getNumAdd750760_13"} );
            tabellaFormule.put("TG61E"+_740, new String[]{"formula1_740", "getNumAdd740_13"} );
            tabellaFormule.put("TG61E"+_750, new String[]{"formula1_760", "getNumAdd750760_13"} );
            tabellaFormule.put("TG61F"+_740, new String[]{"formula1_740", "getNumAdd740_13"} );
            tabellaFormule.put("TG61F"+_750, new String[]{"formula1_760", "getNumAdd750760_13"} );
            tabellaFormule.put("TG61G"+_740, new String[]{"formula1_740", "getNumAdd740_13"} );
            tabellaFormule.put("TG61G"+_750, new String[]{"formula1_760", "getNumAdd750760_13"} );
            tabellaFormule.put("TG61H"+_740, new String[]{"formula1_740", "getNumAdd740_13"} );
            tabellaFormule.put("TG61H"+_750, new String[]{"formula1_760", "getNumAdd750760_13"} );
            // From here on the second element is written like a call with arguments in
            // parentheses, not as a bare method name. The formula methods these entries name call
            // getNumAdd2005 themselves, with integer arguments.
            tabellaFormule.put("TD01U"+_740, new String[]{"formula1G_740", "getNumAdd2005(PF,A03)"} );
            tabellaFormule.put("TD01U"+_750, new String[]{"formula1G_760", "getNumAdd2005(PNF,A03)"} );
            tabellaFormule.put("TG67U"+_740, new String[]{"formula1G_740", "getNumAdd2005(PF,A03)"} );
            tabellaFormule.put("TG67U"+_750, new String[]{"formula1G_760", "getNumAdd2005(PNF,A03)"} );
            // TD02U through TG39U all use formula1F; every 740 entry of the group has the same
            // second string, and so does every 750 entry.
            tabellaFormule.put("TD02U"+_740, new String[]{"formula1F_740", "getNumAdd2005(PF,A01)"} );
            tabellaFormule.put("TD02U"+_750, new String[]{"formula1F_760", "getNumAdd2005(PNF,A01)"} );
            tabellaFormule.put("TD04A"+_740, new String[]{"formula1F_740", "getNumAdd2005(PF,A01)"} );
            tabellaFormule.put("TD04A"+_750, new String[]{"formula1F_760", "getNumAdd2005(PNF,A01)"} );
            tabellaFormule.put("TD04B"+_740, new String[]{"formula1F_740", "getNumAdd2005(PF,A01)"} );
            tabellaFormule.put("TD04B"+_750, new String[]{"formula1F_760", "getNumAdd2005(PNF,A01)"} );
            tabellaFormule.put("TD06U"+_740, new String[]{"formula1F_740", "getNumAdd2005(PF,A01)"} );
            tabellaFormule.put("TD06U"+_750, new String[]{"formula1F_760", "getNumAdd2005(PNF,A01)"} );
            tabellaFormule.put("TD07A"+_740, new String[]{"formula1F_740", "getNumAdd2005(PF,A01)"} );
            tabellaFormule.put("TD07A"+_750, new String[]{"formula1F_760", "getNumAdd2005(PNF,A01)"} );
            tabellaFormule.put("TD07B"+_740, new String[]{"formula1F_740", "getNumAdd2005(PF,A01)"} );
            tabellaFormule.put("TD07B"+_750, new String[]{"formula1F_760", "getNumAdd2005(PNF,A01)"} );
            tabellaFormule.put("TD08U"+_740, new String[]{"formula1F_740", "getNumAdd2005(PF,A01)"} );
            tabellaFormule.put("TD08U"+_750, new String[]{"formula1F_760", "getNumAdd2005(PNF,A01)"} );
            tabellaFormule.put("TD09A"+_740, new String[]{"formula1F_740", "getNumAdd2005(PF,A01)"} );
            tabellaFormule.put("TD09A"+_750, new String[]{"formula1F_760", "getNumAdd2005(PNF,A01)"} );
            tabellaFormule.put("TD09B"+_740, new String[]{"formula1F_740", "getNumAdd2005(PF,A01)"} );
            tabellaFormule.put("TD09B"+_750, new String[]{"formula1F_760", "getNumAdd2005(PNF,A01)"} );
            tabellaFormule.put("TD10B"+_740, new String[]{"formula1F_740", "getNumAdd2005(PF,A01)"} );
            tabellaFormule.put("TD10B"+_750, new String[]{"formula1F_760", "getNumAdd2005(PNF,A01)"} );
            tabellaFormule.put("TG39U"+_740, new String[]{"formula1F_740", "getNumAdd2005(PF,A01)"} );
            tabellaFormule.put("TG39U"+_750, new String[]{"formula1F_760", "getNumAdd2005(PNF,A01)"} );
            // TD16U through TD34U use formula1I, which calls getNumAdd2005 with a different second
            // argument from formula1F.
            tabellaFormule.put("TD16U"+_740, new String[]{"formula1I_740", "getNumAdd2005(PF,A01)"} );
            tabellaFormule.put("TD16U"+_750, new String[]{"formula1I_760", "getNumAdd2005(PNF,A01)"} );
            tabellaFormule.put("TD18U"+_740, new String[]{"formula1I_740", "getNumAdd2005(PF,A01)"} );
            tabellaFormule.put("TD18U"+_750, new String[]{"formula1I_760", "getNumAdd2005(PNF,A01)"} );
            tabellaFormule.put("TD19U"+_740, new String[]{"formula1I_740", "getNumAdd2005(PF,A01)"} );
            tabellaFormule.put("TD19U"+_750, new String[]{"formula1I_760", "getNumAdd2005(PNF,A01)"} );
            tabellaFormule.put("TD20U"+_740, new String[]{"formula1I_740", "getNumAdd2005(PF,A01)"} );
            tabellaFormule.put("TD20U"+_750, new String[]{"formula1I_760", "getNumAdd2005(PNF,A01)"} );
            tabellaFormule.put("TD32U"+_740, new String[]{"formula1I_740", "getNumAdd2005(PF,A01)"} );
            tabellaFormule.put("TD32U"+_750, new String[]{"formula1I_760", "getNumAdd2005(PNF,A01)"} );
            tabellaFormule.put("TD34U"+_740, new String[]{"formula1I_740", "getNumAdd2005(PF,A01)"} );
            tabellaFormule.put("TD34U"+_750, new String[]{"formula1I_760", "getNumAdd2005(PNF,A01)"} );
            // TM19U and TM29U use formula1H, the only 2005-style formula whose numerator comes
            // from getValoreAggiunto rather than getValoreAggiunto2005.
            tabellaFormule.put("TM19U"+_740, new String[]{"formula1H_740", "getNumAdd2005(PF,A01)"} );
            tabellaFormule.put("TM19U"+_750, new String[]{"formula1H_760", "getNumAdd2005(PNF,A01)"} );
            tabellaFormule.put("TM29U"+_740, new String[]{"formula1H_740", "getNumAdd2005(PF,A01)"} );
            tabellaFormule.put("TM29U"+_750, new String[]{"formula1H_760", "getNumAdd2005(PNF,A01)"} );
            // TG50U is the only user of formula1N, which works from revenues and cost fields
            // rather than a value-added method.
            tabellaFormule.put("TG50U"+_740, new String[]{"formula1N_740", "getNumAdd2005(PF,A01)"} );
            tabellaFormule.put("TG50U"+_750, new String[]{"formula1N_760", "getNumAdd2005(PNF,A01)"} );
            // TG36U and TG37U use formula1M, which reads the Aggi variants of the value-added and
            // count methods.
            tabellaFormule.put("TG36U"+_740, new String[]{"formula1M_740", "getNumAdd2005(PF,A01)"} );
            tabellaFormule.put("TG36U"+_750, new String[]{"formula1M_760", "getNumAdd2005(PNF,A01)"} );
            tabellaFormule.put("TG37U"+_740, new String[]{"formula1M_740", "getNumAdd2005(PF,A01)"} );
            tabellaFormule.put("TG37U"+_750, new String[]{"formula1M_760", "getNumAdd2005(PNF,A01)"} );


    }


    // formula standard valore aggiunto/addetto
    protected void formula1_740() throws Exception{
        try{
            // Adds one to the count instead of flooring it. With value added 50000 and 1 employee:
            // 50000/1000 = 50, divided by 1+1 gives 25. With 0 employees the divisor is 1, so the
            // quotient stays finite.
            valoreCalcolato = (sommaMetodo("getValoreAggiunto") / 1000d) / (getNumeroAddetti740() + 1);

            // Double division by zero does not throw in Java: x/0 gives Infinity and 0/0 gives
            // NaN. This check turns both into the ArithmeticException handled below.
            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
            // segno is only ever set to 1 and never reset here, so the value it held before this
            // call survives a non-negative result.
            if(valoreCalcolato < 0)
                segno = 1;
            // The range test uses the inherited min and max; a value exactly equal to either bound
            // passes. coerente is only ever downgraded in this class, never set back to a coherent
            // value.
            if ((valoreCalcolato < min) || (valoreCalcolato > max)) coerente = NON_COERENTE;
        }catch(ArithmeticException ae){
            // Any non-finite quotient or ArithmeticException raised in the try lands here. The
            // stored result becomes 0 and is flagged both not calculable and non-coherent. A 0 in
            // valoreCalcolato alone therefore cannot be told apart from a real zero; calcolabile
            // tells them apart.
            valoreCalcolato = 0d;
            calcolabile = NON_CALCOLABILE;
            coerente = NON_COERENTE;
        }
    }

    // formula standard valore aggiunto/addetto, con almeno un addetto
    protected void formula1_760() throws Exception{
    try{

        // Here the count is floored rather than shifted. For 0 or 1 employees the divisor is 1;
        // for 3 it is 3. So 90000 of value added with 3 employees gives 90/3 = 30, where
        // formula1_740 with the same numbers gives 90/4 = 22.5.
        valoreCalcolato = (sommaMetodo("getValoreAggiunto") / 1000d) / max(1d, getNumeroAddetti760());

        if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
        if(valoreCalcolato < 0)
            segno = 1;
        if ((valoreCalcolato < min) || (valoreCalcolato > max)) coerente = NON_COERENTE;
    }catch(ArithmeticException ae){
        valoreCalcolato = 0d;
        calcolabile = NON_CALCOLABILE;
        coerente = NON_COERENTE;
    }
   }


    protected void formula2_740() throws Exception{
    try{
        // F00801 is the only term added; the other field sums are subtracted from the revenue sum.
        // The 1000 scaling sits in the denominator together with count+1. Example: ricavi 100000,
        // getCv_1 30000, F00401 5000, F00801 2000, F01001 4000, F01301 3000 give 60000. With 2
        // employees the divisor is 3000, giving 20.
        valoreCalcolato = ((sommaMetodo("getRicaviEdilizia")
                            - sommaMetodo("getCv_1")
                            - sommaCampo("F00401")
                            + sommaCampo("F00801")
                            - sommaCampo("F01001")
                            - sommaCampo("F01301"))
                            / ((sommaMetodo("getNumAdd740_17") + 1)*1000d));

        if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
        if(valoreCalcolato < 0)
            segno = 1;
        if ((valoreCalcolato < min) || (valoreCalcolato > max)) coerente = NON_COERENTE;
    }catch(ArithmeticException ae){
        valoreCalcolato = 0d;
        calcolabile = NON_CALCOLABILE;
        coerente = NON_COERENTE;
    }

    }

    protected void formula2_760() throws Exception{
    try{
        // Same numerator as formula2_740, so a change to one should be mirrored in the other. The
        // count is floored at 1 instead of incremented: the 60000 example with 2 employees gives
        // 60000/2000 = 30.
        valoreCalcolato = ((sommaMetodo("getRicaviEdilizia")
                - sommaMetodo("getCv_1")
                - sommaCampo("F00401")
                + sommaCampo("F00801")
                - sommaCampo("F01001")
                - sommaCampo("F01301"))
                / (max(1d,sommaMetodo("getNumAdd750760_17"))*1000d));

        if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
        if(valoreCalcolato < 0)
            segno = 1;
        if ((valoreCalcolato < min) || (valoreCalcolato > max)) coerente = NON_COERENTE;
    }catch(ArithmeticException ae){
        valoreCalcolato = 0d;
        calcolabile = NON_CALCOLABILE;
        coerente = NON_COERENTE;
    }

    }


     protected void formula3_740() throws Exception{
     try{
         // Several terms cancel. F00601+D03101 is added and then subtracted inside the last group.
         // F00201+D03001 is subtracted and then added back by the minus in front of that group.
         // The numerator therefore reduces to
         // F01401+F01601-F01602+F00701-F00301-F00101-F00901+F00501-F01001-F01301. Edit those
         // paired fields on both sides together, or the cancellation breaks.
         valoreCalcolato = (sommaCampo("F01401")
                            + sommaCampo("F01601") - sommaCampo("F01602")
                            + (sommaCampo("F00601")+sommaCampo("D03101"))
                            - (sommaCampo("F00201")+sommaCampo("D03001"))
                            + (sommaCampo("F00701")-sommaCampo("F00301"))
                            - (sommaCampo("F00101")- sommaCampo("F00201") - sommaCampo("D03001") + sommaCampo("F00901") -
                            sommaCampo("F00501") + sommaCampo("F00601") + sommaCampo("D03101") + sommaCampo("F01001") + sommaCampo("F01301")))
                            / ((sommaMetodo("getNumAdd740_17") + 1)*1000d);

         if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
         if(valoreCalcolato < 0)
             segno = 1;
         if ((valoreCalcolato < min) || (valoreCalcolato > max)) coerente = NON_COERENTE;
     }catch(ArithmeticException ae){
         valoreCalcolato = 0d;
         calcolabile = NON_CALCOLABILE;
         coerente = NON_COERENTE;
     }
     }

      protected void formula3_760() throws Exception{
      try{
          // Identical numerator to formula3_740; only the denominator differs, with the count
          // floored at 1 rather than incremented.
          valoreCalcolato = (sommaCampo("F01401")
                             + sommaCampo("F01601") - sommaCampo("F01602")
                             + (sommaCampo("F00601")+sommaCampo("D03101"))
                             - (sommaCampo("F00201")+sommaCampo("D03001"))
                             + (sommaCampo("F00701")-sommaCampo("F00301"))
                             - (sommaCampo("F00101")- sommaCampo("F00201") - sommaCampo("D03001") + sommaCampo("F00901") -
                             sommaCampo("F00501") + sommaCampo("F00601") + sommaCampo("D03101") + sommaCampo("F01001") + sommaCampo("F01301")))
                             /  (max(1d,sommaMetodo("getNumAdd750760_17"))*1000d);

          if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
          if(valoreCalcolato < 0)
              segno = 1;
          if ((valoreCalcolato < min) || (valoreCalcolato > max)) coerente = NON_COERENTE;
      }catch(ArithmeticException ae){
          valoreCalcolato = 0d;
          calcolabile = NON_CALCOLABILE;
          coerente = NON_COERENTE;
      }

      }

     protected void formula4_740() throws Exception{
     try{
         // F01501 is added to the SM13U value before scaling. Example: 40000 + 8000 = 48000 gives
         // 48; with 3 employees the divisor is 3+1, giving 12.
         valoreCalcolato = ((sommaMetodo("getValoreAggiuntoSM13U") + sommaCampo("F01501"))
                 / 1000d)
                 / (sommaMetodo("getNumAdd740_13SM13U") + 1);
         if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
         if(valoreCalcolato < 0)
             segno = 1;
         if ((valoreCalcolato < min) || (valoreCalcolato > max)) coerente = NON_COERENTE;
     }catch(ArithmeticException ae){
         valoreCalcolato = 0d;
         calcolabile = NON_CALCOLABILE;
         coerente = NON_COERENTE;
     }

     }

      protected void formula4_760() throws Exception{
      try{

          // With the count floored instead of incremented, the same 48 with 3 employees gives 48/3
          // = 16.
          valoreCalcolato = ((sommaMetodo("getValoreAggiuntoSM13U") + sommaCampo("F01501"))
                  / 1000d)
                  / max(1d, sommaMetodo("getNumAdd750760_13SM13U") );

          if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
          if(valoreCalcolato < 0)
              segno = 1;
          if ((valoreCalcolato < min) || (valoreCalcolato > max)) coerente = NON_COERENTE;
      }catch(ArithmeticException ae){
          valoreCalcolato = 0d;
          calcolabile = NON_CALCOLABILE;
          coerente = NON_COERENTE;
      }
      }

    protected void formula5_740() throws Exception{
    try{

        // Uses the SM80U-specific value and count, with the usual +1 on the count.
        valoreCalcolato = ((sommaMetodo("getValoreAggiuntoSM80U"))
                / 1000d)
                / (sommaMetodo("getNumAdd740_SM80U") + 1);

        if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
        if(valoreCalcolato < 0)
            segno = 1;
        if ((valoreCalcolato < min) || (valoreCalcolato > max)) coerente = NON_COERENTE;
    }catch(ArithmeticException ae){
        valoreCalcolato = 0d;
        calcolabile = NON_CALCOLABILE;
        coerente = NON_COERENTE;
    }

    }


    protected void formula5_760() throws Exception{
    try{

        // Divides by the count as it comes, with neither +1 nor a floor. A zero count gives
        // Infinity, or NaN if the value is also zero, and the result goes down the not-calculable
        // path.
        valoreCalcolato = ((sommaMetodo("getValoreAggiuntoSM80U"))
                / 1000d) / sommaMetodo("getNumAdd750760_SM80U");

        if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
        if(valoreCalcolato < 0)
            segno = 1;
        if ((valoreCalcolato < min) || (valoreCalcolato > max)) coerente = NON_COERENTE;
    }catch(ArithmeticException ae){
        valoreCalcolato = 0d;
        calcolabile = NON_CALCOLABILE;
        coerente = NON_COERENTE;
    }

    }


    protected void formula6_740() throws Exception{
    try{

        // Takes its count from getNumAdd740_13 through sommaMetodo inside the method; the table's
        // SM81U entry carries no count name.
        valoreCalcolato = ((sommaMetodo("getValoreAggiuntoSM81U"))
                / 1000d)
                / (sommaMetodo("getNumAdd740_13") + 1);


        if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
        if(valoreCalcolato < 0)
            segno = 1;
        if ((valoreCalcolato < min) || (valoreCalcolato > max)) coerente = NON_COERENTE;
    }catch(ArithmeticException ae){
        valoreCalcolato = 0d;
        calcolabile = NON_CALCOLABILE;
        coerente = NON_COERENTE;
    }

    }

    protected void formula6_760() throws Exception{
    try{

        // No floor on the count here, so zero employees yields a non-finite quotient and a
        // not-calculable result.
        valoreCalcolato = ((sommaMetodo("getValoreAggiuntoSM81U"))
                / 1000d) / sommaMetodo("getNumAdd750760_13");

        if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
        if(valoreCalcolato < 0)
            segno = 1;
        if ((valoreCalcolato < min) || (valoreCalcolato > max)) coerente = NON_COERENTE;
    }catch(ArithmeticException ae){
        valoreCalcolato = 0d;
        calcolabile = NON_CALCOLABILE;
        coerente = NON_COERENTE;
    }

    }

    protected void formula7_740() throws Exception{
    try{

        // The divisor combines count+1 with the 1000 scaling. Example: 30000 over (2+1)*1000 gives
        // 10. The count comes from the SM13U count method, not an SM85U one.
        valoreCalcolato = sommaMetodo("getValoreAggiuntoSM85U")
                / ((sommaMetodo("getNumAdd740_13SM13U") + 1) * 1000d);

        if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
        if(valoreCalcolato < 0)
            segno = 1;
        if ((valoreCalcolato < min) || (valoreCalcolato > max)) coerente = NON_COERENTE;
    }catch(ArithmeticException ae){
        valoreCalcolato = 0d;
        calcolabile = NON_CALCOLABILE;
        coerente = NON_COERENTE;
    }

    }

    protected void formula7_760() throws Exception{
    try{

        // The count is used unshifted and unfloored, so a zero count leads to the not-calculable
        // branch.
        valoreCalcolato = sommaMetodo("getValoreAggiuntoSM85U")
                / (sommaMetodo("getNumAdd750760_13SM13U") * 1000d);

        if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
        if(valoreCalcolato < 0)
            segno = 1;
        if ((valoreCalcolato < min) || (valoreCalcolato > max)) coerente = NON_COERENTE;
    }catch(ArithmeticException ae){
        valoreCalcolato = 0d;
        calcolabile = NON_CALCOLABILE;
        coerente = NON_COERENTE;
    }

    }


    protected void formula8_740() throws Exception{
    try{
        // Unlike the other _740 variants, the tg44u count is used as is, without +1. Zero
        // employees gives Infinity or NaN and so a not-calculable result.
        valoreCalcolato = (sommaMetodo("getValoreAggiunto") /
                           1000d) / sommaMetodo("getNumAdd740_tg44u");

        if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
        if(valoreCalcolato < 0)
            segno = 1;
        if ((valoreCalcolato < min) || (valoreCalcolato > max)) coerente = NON_COERENTE;
    }catch(ArithmeticException ae){
        valoreCalcolato = 0d;
        calcolabile = NON_CALCOLABILE;
        coerente = NON_COERENTE;
    }

  }

    protected void formula8_760() throws Exception{
     try{
     // Same computation as formula8_740 with the 750760 count; again no floor on the divisor.
     valoreCalcolato = (sommaMetodo("getValoreAggiunto") /
                        1000d) / sommaMetodo("getNumAdd750760_tg44u");

     if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
     if(valoreCalcolato < 0)
         segno = 1;
     if ((valoreCalcolato < min) || (valoreCalcolato > max)) coerente = NON_COERENTE;
     }catch(ArithmeticException ae){
         valoreCalcolato = 0d;
         calcolabile = NON_CALCOLABILE;
         coerente = NON_COERENTE;
     }

  }

   protected void formula1F_740() throws Exception{

   try{
       // The count comes from sommaMetodo with an argument array. In every _740 variant of this
       // family the first argument is 5 and in every _760 variant it is 6. The second argument is
       // 1 in F and N, 3 in G, H and M, and 2 in I. The divisor has no floor, so a zero count
       // yields a not-calculable result.
       valoreCalcolato = (sommaMetodo("getValoreAggiunto2005") / 1000d) / sommaMetodo("getNumAdd2005", new Object[]{new Integer(5), new Integer(1)} );

       if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
       if(valoreCalcolato < 0)
           segno = 1;
       if ((valoreCalcolato < min) || (valoreCalcolato > max)) coerente = NON_COERENTE;
   }catch(ArithmeticException ae){
       valoreCalcolato = 0d;
       calcolabile = NON_CALCOLABILE;
       coerente = NON_COERENTE;
   }
   }

   protected void formula1F_760() throws Exception{

   try{
        // Same as formula1F_740 except that the first count argument is 6.
        valoreCalcolato = (sommaMetodo("getValoreAggiunto2005") / 1000d) / sommaMetodo("getNumAdd2005", new Object[]{new Integer(6), new Integer(1)} );
        if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
        if(valoreCalcolato < 0)
           segno = 1;
        if ((valoreCalcolato < min) || (valoreCalcolato > max)) coerente = NON_COERENTE;
   }catch(ArithmeticException ae){
        valoreCalcolato = 0d;
        calcolabile = NON_CALCOLABILE;
        coerente = NON_COERENTE;
   }
   }

    protected void formula1G_740() throws Exception{

   try{
       // Same value as formula1F; only the second count argument changes, to 3.
       valoreCalcolato = (sommaMetodo("getValoreAggiunto2005") / 1000d) / sommaMetodo("getNumAdd2005", new Object[]{new Integer(5), new Integer(3)} );

       if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
       if(valoreCalcolato < 0)
           segno = 1;
       if ((valoreCalcolato < min) || (valoreCalcolato > max)) coerente = NON_COERENTE;
   }catch(ArithmeticException ae){
       valoreCalcolato = 0d;
       calcolabile = NON_CALCOLABILE;
       coerente = NON_COERENTE;
   }
   }

   protected void formula1G_760() throws Exception{

   try{
        // _760 counterpart of formula1G_740, with first count argument 6 and no floor on the
        // divisor.
        valoreCalcolato = (sommaMetodo("getValoreAggiunto2005") / 1000d) / sommaMetodo("getNumAdd2005", new Object[]{new Integer(6), new Integer(3)} );

        if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
        if(valoreCalcolato < 0)
           segno = 1;
        if ((valoreCalcolato < min) || (valoreCalcolato > max)) coerente = NON_COERENTE;
   }catch(ArithmeticException ae){
        valoreCalcolato = 0d;
        calcolabile = NON_CALCOLABILE;
        coerente = NON_COERENTE;
   }
   }

    protected void formula1H_740() throws Exception{

   try{
       // Evaluates left to right: value/1000, then divided by the count. Example: 60000/1000 = 60,
       // divided by 4 employees, gives 15. The numerator is getValoreAggiunto, not
       // getValoreAggiunto2005.
       valoreCalcolato = sommaMetodo("getValoreAggiunto") / 1000d / sommaMetodo("getNumAdd2005", new Object[]{new Integer(5), new Integer(3)} );

       if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
       if(valoreCalcolato < 0)
           segno = 1;
       if ((valoreCalcolato < min) || (valoreCalcolato > max)) coerente = NON_COERENTE;
   }catch(ArithmeticException ae){
       valoreCalcolato = 0d;
       calcolabile = NON_CALCOLABILE;
       coerente = NON_COERENTE;
   }
   }

   protected void formula1H_760() throws Exception{

   try{
        // _760 counterpart of formula1H_740; same numerator, count arguments 6 and 3.
        valoreCalcolato = sommaMetodo("getValoreAggiunto") / 1000d / sommaMetodo("getNumAdd2005", new Object[]{new Integer(6), new Integer(3)} );

        if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
        if(valoreCalcolato < 0)
           segno = 1;
        if ((valoreCalcolato < min) || (valoreCalcolato > max)) coerente = NON_COERENTE;
   }catch(ArithmeticException ae){
        valoreCalcolato = 0d;
        calcolabile = NON_CALCOLABILE;
        coerente = NON_COERENTE;
   }
   }

   protected void formula1I_740() throws Exception{

   try{
       // Same value as formula1F, with second count argument 2.
       valoreCalcolato = sommaMetodo("getValoreAggiunto2005") / 1000d / sommaMetodo("getNumAdd2005", new Object[]{new Integer(5), new Integer(2)} );

       if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
       if(valoreCalcolato < 0)
           segno = 1;
       if ((valoreCalcolato < min) || (valoreCalcolato > max)) coerente = NON_COERENTE;
   }catch(ArithmeticException ae){
       valoreCalcolato = 0d;
       calcolabile = NON_CALCOLABILE;
       coerente = NON_COERENTE;
   }
   }

   protected void formula1I_760() throws Exception{

   try{
        // _760 counterpart of formula1I_740, with first count argument 6.
        valoreCalcolato = sommaMetodo("getValoreAggiunto2005") / 1000d / sommaMetodo("getNumAdd2005", new Object[]{new Integer(6), new Integer(2)} );

        if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
        if(valoreCalcolato < 0)
           segno = 1;
        if ((valoreCalcolato < min) || (valoreCalcolato > max)) coerente = NON_COERENTE;
   }catch(ArithmeticException ae){
        valoreCalcolato = 0d;
        calcolabile = NON_CALCOLABILE;
        coerente = NON_COERENTE;
   }
   }

    protected void formula1M_740() throws Exception{

   try{
       // F01501 is added before scaling, and the 1000 factor multiplies the count in the
       // denominator. Example: 70000 + 5000 = 75000 over 3*1000 gives 25. There is no floor here,
       // so a zero count gives a not-calculable result.
       valoreCalcolato = (sommaMetodo("getValoreAggiunto2005Aggi") + sommaCampo("F01501"))/
               (sommaMetodo("getNumAdd2005Aggi", new Object[]{new Integer(5), new Integer(3)})* 1000d ) ;

       if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
       if(valoreCalcolato < 0)
           segno = 1;
       if ((valoreCalcolato < min) || (valoreCalcolato > max)) coerente = NON_COERENTE;
   }catch(ArithmeticException ae){
       valoreCalcolato = 0d;
       calcolabile = NON_CALCOLABILE;
       coerente = NON_COERENTE;
   }
   }

   protected void formula1M_760() throws Exception{

   try{
        // Math.max keeps the count at least 1. With zero employees the divisor is 1000, so 75000
        // gives 75 instead of a non-finite value.
        valoreCalcolato = (sommaMetodo("getValoreAggiunto2005Aggi") + sommaCampo("F01501"))/
                (Math.max(sommaMetodo("getNumAdd2005Aggi", new Object[]{new Integer(6), new Integer(3)}),1d)* 1000d ) ;
        if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
        if(valoreCalcolato < 0)
           segno = 1;
        if ((valoreCalcolato < min) || (valoreCalcolato > max)) coerente = NON_COERENTE;
   }catch(ArithmeticException ae){
        valoreCalcolato = 0d;
        calcolabile = NON_CALCOLABILE;
        coerente = NON_COERENTE;
   }
   }

   protected void formula1N_740() throws Exception{

   try{
       //Con ricavi non positivi l'indice non e' calcolabile
       if (sommaMetodo("getRicaviEdilizia")<= 0) throw new ArithmeticException();
       // tmp gathers the deductions other than F01301: getCv_1 + F01001 + F00401 - F00801. The
       // resulting numerator is algebraically the same as formula2's.
       double tmp = sommaMetodo("getCv_1") + sommaCampo("F01001")+sommaCampo("F00401") - sommaCampo("F00801");
       // The divisor is the count times 1000 with no +1 and no floor. Example: ricavi 100000 minus
       // deductions 37000 gives 63000; with 3 employees the result is 63000/3000 = 21. A zero
       // count goes to the not-calculable path.
       valoreCalcolato = (sommaMetodo("getRicaviEdilizia") - tmp - sommaCampo("F01301"))/
               (sommaMetodo("getNumAdd2005", new Object[]{new Integer(5), new Integer(1)})* 1000d ) ;
       if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
       if(valoreCalcolato < 0)
           segno = 1;
       if ((valoreCalcolato < min) || (valoreCalcolato > max)) coerente = NON_COERENTE;
   }catch(ArithmeticException ae){
       valoreCalcolato = 0d;
       calcolabile = NON_CALCOLABILE;
       coerente = NON_COERENTE;
   }
   }

   protected void formula1N_760() throws Exception{

   try{
        //Con ricavi non positivi l'indice non e' calcolabile
        if (sommaMetodo("getRicaviEdilizia")<= 0) throw new ArithmeticException();
        // Same deductions as formula1N_740; the non-positive revenue check above has already run
        // before any division.
        double tmp = sommaMetodo("getCv_1") + sommaCampo("F01001")+sommaCampo("F00401") - sommaCampo("F00801");
        // Math.max floors the count at 1, so with zero employees the 63000 example gives 63 rather
        // than a non-finite value.
        valoreCalcolato = (sommaMetodo("getRicaviEdilizia") - tmp - sommaCampo("F01301"))/
                (Math.max(sommaMetodo("getNumAdd2005", new Object[]{new Integer(6), new Integer(1)}),1d)* 1000d ) ;

        if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
        if(valoreCalcolato < 0)
           segno = 1;
        if ((valoreCalcolato < min) || (valoreCalcolato > max)) coerente = NON_COERENTE;
   }catch(ArithmeticException ae){
        valoreCalcolato = 0d;
        calcolabile = NON_CALCOLABILE;
        coerente = NON_COERENTE;
   }
   }


   /**
    * Loads calcolo.ValAdd by name at each call. On ClassNotFoundException it prints the stack
    * trace and returns null, so callers must handle a null Class.
    */
   protected Class getClassIndice() {
       try {
           return Class.forName("calcolo.ValAdd");
       } catch (ClassNotFoundException ex) {
           ex.printStackTrace();
           return null;
       }
   }


   /**
    * Fixed label, the same for every study code and variant, whichever formula produced the value.
    */
   public String getDescrizione() {
        return "Valore aggiunto per addetto";
    }

}
