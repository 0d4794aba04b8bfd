/*
 * Derives indicator values for one declaration from numbered questionnaire fields, which are read
 * through getDoubleValue and the multiple-entry blocks of the Posizione. initialize() first fills
 * the vehicle-count fields, and the get_tot_* helpers also set the alt_* residuals that the
 * get_DSP_* sums then read. getAD runs initialize() and returns a long positional vector of
 * derived values. getRegressione computes regression variables, writes each into the model and
 * registers it. It reads the count fields but never calls initialize() itself, so those fields
 * keep their initial -1 unless getAD has run first on the same instance. getCluster picks the
 * territorial cluster from the province codes of the multiple-entry blocks.
 */
package calcolo;

import zaldaNo.CodFiscModel;
import zaldaNo.ProvinciaModel;

import common.MetodiUtili;

import java.util.Vector;

import modelEntity.CalcoloSet;

import modelSession.Posizione;

/**
 * Concrete Calcolo for one questionnaire model. Its count fields are per-instance state, shared
 * between the helpers, initialize(), getAD and getRegressione.
 */
public class CalcoloSG68U extends Calcolo {

  /**
   * Residual counts, one per vehicle class: the declared total minus the sum of its detailed
   * breakdown, floored at zero. Each is -1 until the matching get_tot_* method runs, and get_DSP_*
   * and getAD add them into their totals.
   */
  private double alt_f3 = -1;
  private double alt_3a6 = -1;
  private double alt_6a11 = -1;
  private double alt_ol11 = -1;
  private double alt_tren = -1;
  private double alt_arti = -1;
  private double alt_rim = -1;
  private double alt_sem = -1;
  /**
   * Totals returned by get_tot_AUTOTREN and get_tot_AUTOARTI. getRegressione adds them together to
   * weight the VeicCom* variables.
   */
  private double autoTren = -1;
  private double autoArti = -1;
  /**
   * Totals for the two lightest classes, taken from get_tot_F3 and get_tot_3A6. getRegressione
   * weights the Ppt* variables with them.
   */
  private double iso_f3 = -1;
  private double iso_3a6 = -1;
  /**
   * Sum of the RIM and SEM totals, the units counted apart from the self-propelled vehicles.
   */
  private double rim_semirimorchi = -1;
  /**
   * Self-propelled total built in initialize(). It divides the fuel cost per vehicle in
   * getRegressione, and it gates every weighted variable there.
   */
  private double tot_veicoli = -1;
  /**
   * Fleet size: tot_veicoli plus rim_semirimorchi. getAD divides many per-fleet ratios by it, and
   * each division is guarded by tot_flotta > 0.
   */
  private double tot_flotta = -1;
  /**
   * Per-class sums from get_DSP_*. getAD multiplies them by percentage shares. They are only
   * meaningful after initialize(), because they include the alt_* residuals.
   */
  private double dsp_3a11 = -1;
  private double dsp_ol11 = -1;
  private double dsp_rim = -1;
  private double dsp_sem = -1;

  /**
   * Passes the position straight to the superclass, which supplies getDoubleValue and the
   * posizione field used throughout.
   */
  public CalcoloSG68U(Posizione p) {
    super(p);
  }

  /**
   * Same as the one-argument form, with an extra parameter array handed to the superclass.
   */
  public CalcoloSG68U(Posizione p, Object[] parametri) {
      super(p, parametri);
  }

  /**
   * Adds the 3-6 and 6-11 residuals to four detail fields per class, the 02, 03, 04 and 08 rows.
   * It must run after get_tot_3A6 and get_tot_6A11, or the residuals are still -1.
   */
  private double get_DSP_3A11() throws Exception {
    return alt_3a6 + getDoubleValue("E00202") + getDoubleValue("E00302") + getDoubleValue("E00402") + getDoubleValue("E00802") +
           alt_6a11 + getDoubleValue("E00203") + getDoubleValue("E00303") + getDoubleValue("E00403") + getDoubleValue("E00803");
  }

  /**
   * Same pattern for the heavy classes: the OL11, AUTOTREN and AUTOARTI residuals plus their
   * matching 02/03/04/08 or 12/13/14/18 rows, plus E02101 counted once.
   */
  private double get_DSP_OL11() throws Exception {
    return alt_ol11 + getDoubleValue("E00204") + getDoubleValue("E00304") + getDoubleValue("E00404") + getDoubleValue("E00804") +
           alt_tren + getDoubleValue("E01201") + getDoubleValue("E01301") + getDoubleValue("E01401") + getDoubleValue("E01801") +
           alt_arti + getDoubleValue("E01202") + getDoubleValue("E01302") + getDoubleValue("E01402") + getDoubleValue("E01802") +
           getDoubleValue("E02101");
  }

  /**
   * alt_rim plus rows 12, 13, 14 and 18 of column 03. getAD rebuilds this same sum inline for
   * E00330.
   */
  private double get_DSP_RIM() throws Exception {
    return alt_rim + getDoubleValue("E01203") + getDoubleValue("E01303") + getDoubleValue("E01403") + getDoubleValue("E01803");
  }

  /**
   * alt_sem plus rows 12, 13, 14 and 18 of column 04, the SEM counterpart of get_DSP_RIM.
   */
  private double get_DSP_SEM() throws Exception {
    return alt_sem + getDoubleValue("E01204") + getDoubleValue("E01304") + getDoubleValue("E01404") + getDoubleValue("E01804");
  }

  /**
   * Compares the declared class total (E00102) with the sum of its nine detail rows (E002xx to
   * E010xx, column 02). The total is the larger of the two, so a breakdown that exceeds the
   * declaration wins.
   */
  private double get_tot_3A6() throws Exception {
    double t1002 = getDoubleValue("E00102");
    double t1020 = getDoubleValue("E00202") + getDoubleValue("E00302") + getDoubleValue("E00402") + getDoubleValue("E00502") +
                   getDoubleValue("E00602") + getDoubleValue("E00702") + getDoubleValue("E00802") + getDoubleValue("E00902") +
                   getDoubleValue("E01002");
    // Side effect other helpers depend on: the undeclared remainder is stored for get_DSP_3A11.
    // Example: declared 10 and detail 7 give alt_3a6 = 3 and a return of 10. Detail 12 gives 0 and
    // a return of 12.
    alt_3a6 = max(0, t1002 - t1020);
    return max(t1002, t1020);
  }

  /**
   * Same rule as get_tot_3A6, applied to column 03 (E00103 against rows 02-10). It also sets
   * alt_6a11.
   */
  private double get_tot_6A11() throws Exception {
    double t1003 = getDoubleValue("E00103");
    double t1030 = getDoubleValue("E00203") + getDoubleValue("E00303") + getDoubleValue("E00403") + getDoubleValue("E00503") +
                   getDoubleValue("E00603") + getDoubleValue("E00703") + getDoubleValue("E00803") + getDoubleValue("E00903") +
                   getDoubleValue("E01003");
    alt_6a11 = max(0, t1003 - t1030);
    return max(t1003, t1030);
  }

  /**
   * Same rule on column 02 of the E011-E020 rows, setting alt_arti.
   */
  private double get_tot_AUTOARTI() throws Exception {
    double t1102 = getDoubleValue("E01102");
    double t1120 = getDoubleValue("E01202") + getDoubleValue("E01302") + getDoubleValue("E01402") + getDoubleValue("E01502") +
                   getDoubleValue("E01602") + getDoubleValue("E01702") + getDoubleValue("E01802") + getDoubleValue("E01902") +
                   getDoubleValue("E02002");
    alt_arti = max(0, t1102 - t1120);
    return max(t1102, t1120);
  }

  /**
   * Same rule on column 01 of the E011-E020 rows, setting alt_tren.
   */
  private double get_tot_AUTOTREN() throws Exception {
    double t1101 = getDoubleValue("E01101");
    double t1110 = getDoubleValue("E01201") + getDoubleValue("E01301") + getDoubleValue("E01401") + getDoubleValue("E01501") +
                   getDoubleValue("E01601") + getDoubleValue("E01701") + getDoubleValue("E01801") + getDoubleValue("E01901") +
                   getDoubleValue("E02001");
    alt_tren = max(0, t1101 - t1110);
    return max(t1101, t1110);
  }

  /**
   * Same rule on column 01 of the E001-E010 rows. It sets alt_f3, which getAD later adds into
   * E00301.
   */
  private double get_tot_F3() throws Exception {
    double t1001 = getDoubleValue("E00101");
    double t1010 = getDoubleValue("E00201") + getDoubleValue("E00301") + getDoubleValue("E00401") + getDoubleValue("E00501") +
                   getDoubleValue("E00601") + getDoubleValue("E00701") + getDoubleValue("E00801") + getDoubleValue("E00901") +
                   getDoubleValue("E01001");
    alt_f3 = max(0, t1001 - t1010);
    return max(t1001, t1010);
  }

  /**
   * Same rule on column 04 of the E001-E010 rows, setting alt_ol11.
   */
  private double get_tot_OL11() throws Exception {
    double t1004 = getDoubleValue("E00104");
    double t1040 = getDoubleValue("E00204") + getDoubleValue("E00304") + getDoubleValue("E00404") + getDoubleValue("E00504") +
                   getDoubleValue("E00604") + getDoubleValue("E00704") + getDoubleValue("E00804") + getDoubleValue("E00904") +
                   getDoubleValue("E01004");
    alt_ol11 = max(0, t1004 - t1040);
    return max(t1004, t1040);
  }

  /**
   * Same rule on column 03 of the E011-E020 rows, setting alt_rim.
   */
  private double get_tot_RIM() throws Exception {
    double t1103 = getDoubleValue("E01103");
    double t1130 = getDoubleValue("E01203") + getDoubleValue("E01303") + getDoubleValue("E01403") + getDoubleValue("E01503") +
                   getDoubleValue("E01603") + getDoubleValue("E01703") + getDoubleValue("E01803") + getDoubleValue("E01903") +
                   getDoubleValue("E02003");
    alt_rim = max(0, t1103 - t1130);
    return max(t1103, t1130);
  }

  /**
   * Same rule on column 04 of the E011-E020 rows, setting alt_sem.
   */
  private double get_tot_SEM() throws Exception {
    double t1104 = getDoubleValue("E01104");
    double t1140 = getDoubleValue("E01204") + getDoubleValue("E01304") + getDoubleValue("E01404") + getDoubleValue("E01504") +
                   getDoubleValue("E01604") + getDoubleValue("E01704") + getDoubleValue("E01804") + getDoubleValue("E01904") +
                   getDoubleValue("E02004");
    alt_sem = max(0, t1104 - t1140);
    return max(t1104, t1140);
  }

  /**
   * Builds the output vector in a fixed order, so each value's position is set by the sequence of
   * addElement calls. Inserting or moving a line shifts every later index. Any exception in the
   * try block is logged, and the vector is returned holding only the elements added before the
   * failure.
   */
  public Vector getAD() {
    Vector v = new Vector();
    Double app;
    try {
      // Must come first: it fills the count, residual and dsp_* fields that most of the later
      // expressions read.
      initialize();
      double A0 = getDoubleValue("A00101") + getDoubleValue("A00201") + getDoubleValue("A00301");
      v.addElement(new Double(A0));

      double A1 = getDoubleValue("A00401") + getDoubleValue("A00501") + getDoubleValue("A00601") + getDoubleValue("A00701") +
                  getDoubleValue("A00801");
      v.addElement(new Double(A1));

      double A2;
      // The branch comes from the model's CodFiscModel check. The true branch adds A01101. The
      // false branch drops A01101 and adds A01701 plus the excess of A01501 over one.
      if (((CodFiscModel) posizione.getCampo("CodiceFiscale")).isCodFisc()) {
        A2 = getDoubleValue("A00901") + getDoubleValue("A01101") + getDoubleValue("A01301");
      }
      else {
        // max keeps the A01501 term non-negative. A01501 = 3 adds 2, while 0 or 1 adds nothing.
        A2 = getDoubleValue("A00901") + getDoubleValue("A01301") + max(0, getDoubleValue("A01501") - 1.0) + getDoubleValue("A01701");
      }
      v.addElement(new Double(A2));

      Double prtQ;
      double p_in = 0.0;
      double p_out = 0.0;
      double p_atip = 0.0;
      double p_ctip = 0.0;
      // Columns 1 and 2 of the multiple-entry blocks are summed only when D05201 is positive.
      // Otherwise p_in and p_out stay 0.
      if (getDoubleValue("D05201") > 0.0) {
        for (int i = 0; i < posizione.getNumeroQuadriMultipli(); i++) {
          // Each block's cells are strings parsed with new Double. A non-numeric cell throws
          // NumberFormatException, which ends the whole method through the outer catch.
          prtQ = new Double((String)posizione.getQuadroMultiplo(i, 0).elementAt(1));
          p_in += prtQ.doubleValue();
          prtQ = new Double((String)posizione.getQuadroMultiplo(i, 0).elementAt(2));
          p_out += prtQ.doubleValue();
        }
      }
      // Columns 4 and 5 are summed for every block, whatever D05201 holds.
      for (int i = 0; i < posizione.getNumeroQuadriMultipli(); i++) {
        prtQ = new Double((String)posizione.getQuadroMultiplo(i, 0).elementAt(4));
        p_atip += prtQ.doubleValue();
        prtQ = new Double((String)posizione.getQuadroMultiplo(i, 0).elementAt(5));
        p_ctip += prtQ.doubleValue();
      }

      v.addElement(new Double(p_in));
      v.addElement(new Double(p_out));
      v.addElement(new Double(p_atip));
      v.addElement(new Double(p_ctip));

      double D00601 = getDoubleValue("D00601");
      v.addElement(new Double(D00601));

      double D00901 = getDoubleValue("D00901");
      v.addElement(new Double(D00901));

      double D01801 = getDoubleValue("D01801");
      v.addElement(new Double(D01801));

      double D01901 = getDoubleValue("D01901");
      v.addElement(new Double(D01901));

      double D02201 = getDoubleValue("D02201");
      v.addElement(new Double(D02201));

      // Maps D02201 into quarter bands: 1-25 gives 1, 26-50 gives 2, 51-75 gives 3, 76-100 gives
      // 4. Zero or negative values are left unchanged, as are values of 101 or more. For example,
      // 30 becomes 2. The raw value was already added one line above.
      double D02202 = getDoubleValue("D02201");
      if (D02202 > 0) {
        if (D02202 < 26) {
          D02202 = 1;
        }
        else if (D02202 < 51) {
          D02202 = 2;
        }
        else if (D02202 < 76) {
          D02202 = 3;
        }
        else if (D02202 < 101) {
          D02202 = 4;
        }
      }
      v.addElement(new Double(D02202));

      double D02301 = getDoubleValue("D02301");
      v.addElement(new Double(D02301));

      double D02401 = getDoubleValue("D02401");
      v.addElement(new Double(D02401));

      // Same banding as D02202, applied to D02401.
      double D02402 = getDoubleValue("D02401");
      if (D02402 > 0) {
        if (D02402 < 26) {
          D02402 = 1;
        }
        else if (D02402 < 51) {
          D02402 = 2;
        }
        else if (D02402 < 76) {
          D02402 = 3;
        }
        else if (D02402 < 101) {
          D02402 = 4;
        }
      }
      v.addElement(new Double(D02402));

      double D02501 = getDoubleValue("D02501");
      v.addElement(new Double(D02501));

      double D04601 = getDoubleValue("D04601");
      v.addElement(new Double(D04601));

      // D04701 less the X00401 adjustment. getRegressione subtracts the same pair to get
      // costiCarb.
      double D04701 = getDoubleValue("D04701") - getDoubleValue("X00401");
      v.addElement(new Double(D04701));

      double D04801 = getDoubleValue("D04801");
      v.addElement(new Double(D04801));

      double D04901 = getDoubleValue("D04901");
      v.addElement(new Double(D04901));

      double D05001 = getDoubleValue("D05001");
      v.addElement(new Double(D05001));

      double D05101 = getDoubleValue("D05101");
      v.addElement(new Double(D05101));

      double D05201 = getDoubleValue("D05201");
      v.addElement(new Double(D05201));

      double D01701 = getDoubleValue("D01701");
      v.addElement(new Double(D01701));

      double D02701 = getDoubleValue("D02701");
      v.addElement(new Double(D02701));

      double D02801 = getDoubleValue("D02801");
      v.addElement(new Double(D02801));

      double D02901 = getDoubleValue("D02901");
      v.addElement(new Double(D02901));

      double D03001 = getDoubleValue("D03001");
      v.addElement(new Double(D03001));

      double D03101 = getDoubleValue("D03101");
      v.addElement(new Double(D03101));

      double D03201 = getDoubleValue("D03201");
      v.addElement(new Double(D03201));

      double D03501 = getDoubleValue("D03501");
      v.addElement(new Double(D03501));

      double D03601 = getDoubleValue("D03601");
      v.addElement(new Double(D03601));

      double D03701 = getDoubleValue("D03701");
      v.addElement(new Double(D03701));

      double D03801 = getDoubleValue("D03801");
      v.addElement(new Double(D03801));

      double D03901 = getDoubleValue("D03901");
      v.addElement(new Double(D03901));

      double D04001 = getDoubleValue("D04001");
      v.addElement(new Double(D04001));

      double D04101 = getDoubleValue("D04101");
      v.addElement(new Double(D04101));

      double D04201 = getDoubleValue("D04201");
      v.addElement(new Double(D04201));

      double D04301 = getDoubleValue("D04301");
      v.addElement(new Double(D04301));

      double D04401 = getDoubleValue("D04401");
      v.addElement(new Double(D04401));

      double D04501 = getDoubleValue("D04501");
      v.addElement(new Double(D04501));

      // E00801 counts only for the share not covered by D03301 and D03401. With 20 and 10, 70% of
      // E00801 is included, which is the complement of p computed further down.
      double E00301 = alt_f3 + getDoubleValue("E00201") + getDoubleValue("E00301") + getDoubleValue("E00401") +
                      (getDoubleValue("E00801") * (100.0 - getDoubleValue("D03301") - getDoubleValue("D03401")) / 100.0);
      v.addElement(new Double(E00301));

      double E00305 = 0.0;
      // The flag is 1 only when this total is positive and exactly equal to the whole fleet.
      // Because the comparison is on doubles, any fractional share from E00801 has to match
      // exactly.
      if (E00301 > 0 && E00301 == tot_flotta) {
        E00305 = 1;
      }
      v.addElement(new Double(E00305));

      double E00307 = getDoubleValue("E00501") + getDoubleValue("E00502") + getDoubleValue("E00503");
      v.addElement(new Double(E00307));
      app = new Double(E00307);
      double E00308 = 0.0;
      // A tot_flotta of zero or less yields 0 instead of a division by zero. The same guard wraps
      // each per-fleet ratio below.
      if (tot_flotta > 0) {
        E00308 = app.doubleValue() / tot_flotta;
      }
      v.addElement(new Double(E00308));

      double E00309 = 0.0;
      if (tot_flotta > 0) {
        // getSommaIsolati("E015") adds E01501 through E01504 to E00504 before dividing by the
        // fleet.
        E00309 = (getDoubleValue("E00504") + getSommaIsolati("E015")) / tot_flotta;
      }
      v.addElement(new Double(E00309));

      // Combined D03101 and D03601 percentage as a fraction. For example, 10 and 5 give 0.15, so
      // E00601 = 4 yields E00310p = 0.6.
      double spesLDa14 = (getDoubleValue("D03101") + getDoubleValue("D03601")) / 100.0;
      double E00310p = getDoubleValue("E00601") * spesLDa14;
      v.addElement(new Double(E00310p));

      double spesLDa25 = (getDoubleValue("D02801") + getDoubleValue("D02901")) / 100.0;
      double E00311p = getDoubleValue("E00601") * spesLDa25;
      v.addElement(new Double(E00311p));

      // Share left over after the four percentages used by spesLDa14 and spesLDa25. For example,
      // 10, 5, 20 and 15 leave 0.5. Its value can go negative if the inputs add to more than 100.
      double spesLDo45 = (100.0 -
                          (getDoubleValue("D03101") + getDoubleValue("D03601") + getDoubleValue("D02801") + getDoubleValue("D02901"))) /
          100;
      double E00387p = getSommaIsolati("E006") * spesLDo45;
      double E007501p = getDoubleValue("E01601") * spesLDo45;
      double E007502p = getDoubleValue("E01602") * spesLDo45;
      double E007503p = getDoubleValue("E01603") * spesLDo45;
      double E007504p = getDoubleValue("E01604") * spesLDo45;

      v.addElement(new Double(E00387p));

      double E00312p = 0.0;
      if (tot_flotta > 0) {
        E00312p = (E00387p + E007501p + E007502p + E007503p + E007504p) / tot_flotta;
      }
      v.addElement(new Double(E00312p));

      double E00313 = 0.0;
      double app1 = getSommaIsolati("E007");
      E00313 = app1;
      v.addElement(new Double(E00313));

      // Fraction taken from D03301 plus D03401. It weights the 08 and 18 rows here and is
      // subtracted again in p6, p62 and p63.
      double p = (getDoubleValue("D03301") + getDoubleValue("D03401")) / 100.0;
      double E00318p = getSommaIsolati("E008") * p;
      double E00319p = getDoubleValue("E01801") * p;
      double E00320p = getDoubleValue("E01802") * p;
      double E00321p = getDoubleValue("E01803") * p;
      double E00331p = getDoubleValue("E01804") * p;

      v.addElement(new Double(E00318p));

      double E00322p = 0.0;
      if (tot_flotta > 0) {
        E00322p = (E00318p + E00319p + E00320p + E00321p + E00331p) / tot_flotta;
      }
      v.addElement(new Double(E00322p));

      double E00323 = 0.0;
      double app4 = getSommaIsolati("E009");
      E00323 = app4;
      v.addElement(new Double(E00323));

      double E00324 = getSommaIsolati("E010") + getDoubleValue("E02001") + getDoubleValue("E02002");
      v.addElement(new Double(E00324));

      // D02801 percentage of the 3-11 class sum, later divided by tot_flotta for E00329p.
      double E00328p = dsp_3a11 * getDoubleValue("D02801") / 100.0;
      v.addElement(new Double(E00328p));

      double E00329p = 0.0;
      if (tot_flotta > 0) {
        E00329p = E00328p / tot_flotta;
      }
      v.addElement(new Double(E00329p));

      double E00330p = getDoubleValue("D02801") / 100.0;
      double p1 = E00330p * dsp_ol11;
      v.addElement(new Double(p1));

      // Recomputes the same sum that initialize() stored in dsp_rim, and likewise dsp_sem on the
      // next statement, each scaled by the D02801 fraction.
      double E00330 = E00330p * (alt_rim + getDoubleValue("E01203") + getDoubleValue("E01303") + getDoubleValue("E01403") +
                                 getDoubleValue("E01803"));
      double E00331 = E00330p * (alt_sem + getDoubleValue("E01204") + getDoubleValue("E01304") + getDoubleValue("E01404") +
                                 getDoubleValue("E01804"));

      double E00330p1 = 0.0;
      if (tot_flotta > 0) {
        E00330p1 = (p1 + E00330 + E00331) / tot_flotta;
      }
      v.addElement(new Double(E00330p1));
      v.addElement(new Double(E00330));
      v.addElement(new Double(E00331));

      // Each percentage block from here on (D02901, D03701, D03901, D02701) splits the four dsp_*
      // sums by one fraction. The resulting amounts and their per-fleet ratios are appended in a
      // fixed order.
      double E00332p = getDoubleValue("D02901") / 100;
      double p2 = E00332p * dsp_3a11;
      double p22 = E00332p * dsp_ol11;
      double E00333 = E00332p * dsp_rim;
      double E00334 = E00332p * dsp_sem;

      v.addElement(new Double(p2));

      double p2s = 0.0;
      if (tot_flotta > 0) {
        // Equal to p2 / tot_flotta. The RIM and SEM parts (E00333, E00334) are left out of this
        // ratio and go only into p22s.
        p2s = (E00332p * dsp_3a11) / tot_flotta;
      }
      v.addElement(new Double(p2s));
      v.addElement(new Double(p22));

      double p22s = 0.0;
      if (tot_flotta > 0) {
        p22s = (p22 + E00333 + E00334) / tot_flotta;
      }
      v.addElement(new Double(p22s));
      v.addElement(new Double(E00333));
      v.addElement(new Double(E00334));

      // D03701 block. It has the same layout as the D02901 block, with a ratio of the 3-11 part
      // and a ratio of the OL11+RIM+SEM parts.
      double E00335p = getDoubleValue("D03701") / 100;
      double p3 = E00335p * dsp_3a11;
      double p32 = E00335p * dsp_ol11;
      double E00336 = E00335p * dsp_rim;
      double E00337 = E00335p * dsp_sem;

      v.addElement(new Double(p3));

      double p3s = 0.0;
      if (tot_flotta > 0) {
        p3s = p3 / tot_flotta;
      }
      v.addElement(new Double(p3s));
      v.addElement(new Double(p32));

      double p32s = 0.0;
      if (tot_flotta > 0) {
        p32s = (p32 + E00336 + E00337) / tot_flotta;
      }
      v.addElement(new Double(p32s));
      v.addElement(new Double(E00336));
      v.addElement(new Double(E00337));

      // D03901 block. It appends only the four amounts, with no per-fleet ratios.
      double E00338p = getDoubleValue("D03901") / 100;
      double p4 = E00338p * dsp_3a11;
      double p42 = E00338p * dsp_ol11;
      double E00339 = E00338p * dsp_rim;
      double E00340 = E00338p * dsp_sem;

      v.addElement(new Double(p4));
      v.addElement(new Double(p42));
      v.addElement(new Double(E00339));
      v.addElement(new Double(E00340));

      // D02701 block. The 3-11 and OL11 sums are combined into one amount, and RIM and SEM stay
      // separate.
      double E00341p = getDoubleValue("D02701") / 100;
      double p5 = E00341p * (dsp_3a11 + dsp_ol11);
      double p52 = E00341p * dsp_rim;
      double p53 = E00341p * dsp_sem;

      v.addElement(new Double(p5));
      v.addElement(new Double(p52));
      v.addElement(new Double(p53));

      // Remaining share after the five percentages above. For example, inputs totalling 60 leave
      // 0.4.
      double p66p = (100.0 - getDoubleValue("D02701") - getDoubleValue("D02801") - getDoubleValue("D02901") -
                     getDoubleValue("D03701") - getDoubleValue("D03901")) / 100.0;
      // From the residual share of each class it removes the part of the 08/18 rows already
      // attributed through p. That keeps those rows from being counted under both shares.
      double p6 = (p66p * dsp_3a11) -
                  ( (getDoubleValue("E00802") + getDoubleValue("E00803")) * p);
      double p62 = (p66p * dsp_ol11) -
                   ( (getDoubleValue("E00804") + getDoubleValue("E01801") + getDoubleValue("E01802")) * p);
      double p63 = (p66p * (dsp_rim + dsp_sem)) -
                   ( (getDoubleValue("E01803") + getDoubleValue("E01804")) * p);

      v.addElement(new Double(p6));
      double p6s = 0.0;
      if (tot_flotta > 0) {
        p6s = p6 / tot_flotta;
      }
      v.addElement(new Double(p6s));
      v.addElement(new Double(p62));
      double p62s = 0.0;
      if (tot_flotta > 0) {
        p62s = (p62 + p63) / tot_flotta;
      }
      v.addElement(new Double(p62s));
      v.addElement(new Double(p63));

      // Columns 02 and 03 of row E006 split by the same two fractions already applied to E00601.
      double p73p = getDoubleValue("E00602") * spesLDa14;
      v.addElement(new Double(p73p));

      double p73p1 = getDoubleValue("E00602") * spesLDa25;
      v.addElement(new Double(p73p1));

      double p732p = getDoubleValue("E00603") * spesLDa14;
      v.addElement(new Double(p732p));
      double p732p1 = getDoubleValue("E00603") * spesLDa25;
      v.addElement(new Double(p732p1));

      // Rows E00601 to E00603 together, scaled by spesLDa14 and then divided by the fleet. The
      // next block repeats this with spesLDa25.
      double p73 = 0.0;
      if (tot_flotta > 0) {
        p73 = (getDoubleValue("E00601") + getDoubleValue("E00602") + getDoubleValue("E00603")) * spesLDa14 / tot_flotta;
      }
      v.addElement(new Double(p73));
      double p74 = 0.0;
      if (tot_flotta > 0) {
        p74 = (getDoubleValue("E00601") + getDoubleValue("E00602") + getDoubleValue("E00603")) * spesLDa25 / tot_flotta;
      }
      v.addElement(new Double(p74));
      // Row E00604 plus column of row E016 across all four columns. It is the base for the two
      // per-fleet ratios p76 and p77.
      double p75 = getDoubleValue("E00604") + getDoubleValue("E01601") + getDoubleValue("E01602") + getDoubleValue("E01603") +
          getDoubleValue("E01604");
      double p76 = 0.0;
      if (tot_flotta > 0) {
        p76 = p75 * spesLDa14 / tot_flotta;
      }
      v.addElement(new Double(p76));
      double p77 = 0.0;
      if (tot_flotta > 0) {
        p77 = p75 * spesLDa25 / tot_flotta;
      }
      v.addElement(new Double(p77));

      // Raw E00504, appended separately from E00309, which folded it into a per-fleet ratio.
      double E00309_2 = getDoubleValue("E00504");
      v.addElement(new Double(E00309_2));

      double p84 = getDoubleValue("E00604") * spesLDa14;
      v.addElement(new Double(p84));
      double p85 = getDoubleValue("E00604") * spesLDa25;
      v.addElement(new Double(p85));

      // From here to the end, each E015-E019 row in columns 01-04 is appended either raw or
      // scaled. The 16 rows use the three shares spesLDa14, spesLDa25 and spesLDo45, and the 18
      // rows use p.
      double p81 = getDoubleValue("E01501");
      v.addElement(new Double(p81));

      double p82 = getDoubleValue("E01601") * spesLDa14;
      v.addElement(new Double(p82));

      double p83 = getDoubleValue("E01601") * spesLDa25;
      v.addElement(new Double(p83));

      double p86 = getDoubleValue("E01601") * spesLDo45;
      v.addElement(new Double(p86));

      double p87 = getDoubleValue("E01701");
      v.addElement(new Double(p87));

      double p88 = getDoubleValue("E01801") * p;
      v.addElement(new Double(p88));

      double p89 = getDoubleValue("E01901");
      v.addElement(new Double(p89));

      double p810 = getDoubleValue("E01502");
      v.addElement(new Double(p810));

      double p811 = getDoubleValue("E01602") * spesLDa14;
      v.addElement(new Double(p811));

      double p812 = getDoubleValue("E01602") * spesLDa25;
      v.addElement(new Double(p812));

      double p8122 = getDoubleValue("E01602") * spesLDo45;
      v.addElement(new Double(p8122));

      double p813 = getDoubleValue("E01702");
      v.addElement(new Double(p813));

      double p814 = getDoubleValue("E01802") * p;
      v.addElement(new Double(p814));

      double p815 = getDoubleValue("E01902");
      v.addElement(new Double(p815));

      double p816 = getDoubleValue("E01503");
      v.addElement(new Double(p816));

      double p817 = getDoubleValue("E01603") * spesLDa14;
      v.addElement(new Double(p817));

      double p818 = getDoubleValue("E01603") * spesLDa25;
      v.addElement(new Double(p818));

      double p8222 = getDoubleValue("E01603") * spesLDo45;
      v.addElement(new Double(p8222));

      double p819 = getDoubleValue("E01703");
      v.addElement(new Double(p819));

      double p820 = getDoubleValue("E01803") * p;
      v.addElement(new Double(p820));

      double p821 = getDoubleValue("E01903");
      v.addElement(new Double(p821));
      double p822 = getDoubleValue("E01504");
      v.addElement(new Double(p822));

      double p823 = getDoubleValue("E01604") * spesLDa14;
      v.addElement(new Double(p823));
      double p824 = getDoubleValue("E01604") * spesLDa25;
      v.addElement(new Double(p824));

      double p8242 = getDoubleValue("E01604") * spesLDo45;
      v.addElement(new Double(p8242));

      double p825 = getDoubleValue("E01704");
      v.addElement(new Double(p825));

      double p826 = getDoubleValue("E01804") * p;
      v.addElement(new Double(p826));

      double p827 = getDoubleValue("E01904");
      v.addElement(new Double(p827));
    }
    catch (Exception e) {
      // The exception is logged and not rethrown, so callers always receive a vector. After a
      // failure it may be shorter than usual.
      MetodiUtili.logEccezioni(e);
    }
    // Returned whether or not every value was computed.
    return v;
  }

  /**
   * Works out one territorial cluster number from the province code in column 0 of each
   * multiple-entry block. It returns 0 when the provinces disagree or when any step throws.
   */
  private int getCluster() {
    try {
      int check = 0;
      int clustPosiz = 0;
      int numQuadriProv = posizione.getNumeroQuadriMultipli();
      String provQuadri = "";

      String[] prov = new String[numQuadriProv];

      for (int i = 0; i < numQuadriProv; i++) {
        provQuadri = (String) posizione.getQuadroMultiplo(i, 0).elementAt(0);
        prov[i] = (String) posizione.getQuadroMultiplo(i, 0).elementAt(0);
      }

      // With no blocks, the cluster is looked up from the CodCat value through CalcoloSet and the
      // file name passed here.
      if (numQuadriProv == 0) {
        clustPosiz = CalcoloSet.getClusterProvincia("traspro.txt", getValue("CodCat"));
        return clustPosiz;
      }
      else if (numQuadriProv == 1) {
        // A single block uses that province's cluster directly. The lookup result is a string
        // parsed to int, and a non-numeric value lands in the catch and gives 0.
        clustPosiz = Integer.parseInt(ProvinciaModel.getClusterTerritoriale(prov[0]));
        return clustPosiz;
      }
      else if (numQuadriProv > 1) {
        // With several blocks, the first province sets the reference cluster.
        clustPosiz = Integer.parseInt(ProvinciaModel.getClusterTerritoriale(prov[0]));
        for (int i = 1; i < numQuadriProv; i++) {
          // Empty province codes after the first are skipped and cannot cause a mismatch.
          if (prov[i].equals("")) {
          }
          else if (clustPosiz != Integer.parseInt(ProvinciaModel.getClusterTerritoriale(prov[i]))) {
            // Any province with a different cluster makes the result 0. For example, clusters 2, 2
            // and 3 return 0, while 2, "" and 2 return 2.
            return 0;
          }
        }
        return clustPosiz;
      }

    }
    catch (Exception e) {
      e.printStackTrace();
    }
    // Reached after a caught exception.
    return 0;
  }

  /**
   * Builds a new array literal on each call. Callers rely on the position of each description, so
   * reordering entries changes which group each index describes.
   */
  public String[] getDescrizioniGruppiOmogenei() {

    String[] desc = {
        "Imprese di trasporto, di piccole dimensioni, con veicoli frigo di oltre 11,5 t di PTT",
        "Imprese con specializzazione nei trasporti eccezionali",
        "Imprese di trasporto, di piccole dimensioni, con veicoli da 3,5 a 11,5 t di PTT",
        "Imprese di trasporto con veicoli ribaltabili",
        "Imprese di trasporto con specializzazione nel trazionismo ",
        "Imprese di trasporto di prodotti alimentari, di piccole dimensioni, con veicoli oltre 11,5 t di PTT",
        "Imprese specializzate nel trasporto con betoniere",
        "Imprese di trasporto con piccole flotte di veicoli fino a 3,5 t di PTT",
        "Imprese di trasporto dotate di struttura territoriale e con elevato ricorso alla subvezione",
        "Imprese di trasporto di prodotti alimentari con veicoli da 3,5 a 11,5 t di PTT",
        "Flottisti",
        "Imprese di trasporto con veicoli frigo fino a 11,5 t di PTT",
        "Imprese di trasporto di prodotti agro-alimentari con cisterne fino a 11,5 t di PTT",
        "Imprese di trasporto con portacontainer",
        "Imprese di trasporto di prodotti combustibili e chimici, di piccole dimensioni, con cisterne di oltre 11,5 t di PTT",
        "Imprese di trasporto di prodotti agro-alimentari con cisterne di oltre 11,5 t di PTT",
        "Imprese di trasporto di prodotti agricoli, di piccole dimensioni, con veicoli di oltre 11,5 t di PTT",
        "Imprese con specializzazione nel trasporto di rifiuti",
        "Imprese di trasporto di prodotti combustibili e chimici con cisterne fino a 11,5 t di PTT",
        "Imprese di trasporto con piccole flotte di veicoli di oltre 11,5 t di PTT",
        "Imprese di trasporto di prodotti manufatti, di piccole dimensioni, con veicoli di oltre 11,5 t di PTT",
        "Imprese di trasporto, di medie dimensioni, con piccole flotte di veicoli frigo di oltre 11,5 t di PTT ",
        "Imprese con specializzazione nel trasporto di animali vivi",
        "Imprese di trasporto di prodotti alimentari con piccole flotte di veicoli di oltre 11,5 t di PTT",
        "Imprese di trasporto di prodotti vari mediante cisterne", "Imprese con specializzazione nei traslochi",
        "Imprese di trasporto di prodotti agricoli con piccole flotte di veicoli di oltre 11,5 t di PTT",
        "Imprese specializzate nel trasporto con bisarche",
        "Imprese di trasporto, di piccole dimensioni, con veicoli fino a 3,5 t di PTT",
        "Imprese di trasporto con piccole flotte di veicoli da 3,5 a 11,5 t di PTT",
        "Imprese di trasporto di prodotti manufatti con piccole flotte di veicoli di oltre 11,5 t di PTT",
        "Imprese con specializzazione nei trasporti extra-comunitari",
        "Imprese di trasporto, di piccole dimensioni, con veicoli di oltre 11,5 t di PTT",
        "Imprese di trasporto di prodotti agricoli con veicoli da 3,5 a 11,5 t di PTT",
        "Imprese di trasporto di prodotti combustibili e chimici con piccole flotte di cisterne di oltre 11,5 t di PTT",
        "Imprese di trasporto di prodotti manufatti con veicoli da 3,5 a 11,5 t di PTT"
    };

    return desc;
  }

  /**
   * Computes each regression variable, appends it to the vector, stores it in the model and
   * registers it with addRegr. It depends on tot_veicoli, rim_semirimorchi, autoTren, autoArti,
   * iso_f3 and iso_3a6 having been set by initialize() through an earlier getAD call. It returns
   * its own vector, not getAD's.
   */
  public Vector getRegressione() throws Exception {
    Vector v = new Vector();
    // Local helper class that captures v. Each eseguiRegr call performs the append, model write
    // and registration steps in that order, so vector order follows the call order.
    class Utilita {
      Utilita() {
      }

      public void eseguiRegr(double val, String campoOut) throws Exception {
        v.addElement(new Double(val));
        setValueInGericoModel(campoOut, val);
        addRegr(getModel(campoOut));
      }
    }

    Utilita utilita = new Utilita();
    //Cluster territoriale:
    clusterGen = getCluster();
    setValueInGericoModel("ClusterGenerale", clusterGen);
    this.addTerr(getModel("ClusterGenerale"));
    //Spese per lavoro dipendente:
    double F01201 = getDoubleValue("F01201");
    double X00101 = getDoubleValue("X00101");
    double X00201 = getDoubleValue("X00201");
    // F01201 corrected by removing X00101 and adding X00201. Like F01301 below, it follows the
    // eseguiRegr steps inline.
    double spesLavDip = F01201 - X00101 + X00201;
    v.addElement(new Double(spesLavDip));
    setValueInGericoModel("SpeseLavDip", spesLavDip);
    this.addRegr(getModel("SpeseLavDip"));
    //Spese per acquisti di servizi:
    double F01301 = getDoubleValue("F01301");
    v.addElement(new Double(F01301));
    setValueInGericoModel("SpeseAcqSer", F01301);
    this.addRegr(getModel("SpeseAcqSer"));
    //Valore al netto del costo per carburanti:
    double acqMatCarb = getDoubleValue("F00101") - getDoubleValue("F00501") + getDoubleValue("F00901");
    double costiCarb = getDoubleValue("D04701") - getDoubleValue("X00401");
    double cProd = acqMatCarb + getDoubleValue("F01001") - costiCarb;
    // Floored at zero, so a fuel cost larger than the other costs gives 0, not a negative value.
    double CProdCarb = max(cProd, 0);
    utilita.eseguiRegr(CProdCarb, "CvProdCarb");
    //Come sopra, al netto anche di D05201:
    double D05201 = getDoubleValue("D05201");
    // Also floored at zero. For example, CProdCarb = 1000 with D05201 = 1500 gives 0.
    double CProdCARBSubv = max(CProdCarb - D05201, 0);
    utilita.eseguiRegr(CProdCARBSubv, "CvProdCarbSubv");
    //Costo per carburanti e lubrificanti:
    double CostCarbLubr = costiCarb;
    utilita.eseguiRegr(CostCarbLubr, "CostCarbLubr");
    //Costo medio per autoveicolo per carburanti:
    double carbVeic14 = CostCarbLubr / tot_veicoli;

    double CostCarb14, CostCarb25, CostCarb45, CostCarb60;

    if (tot_veicoli > 0) {
      // Caps the per-vehicle fuel cost at each threshold and scales back up. For example, a cost
      // of 30000 over 2 vehicles gives carbVeic14 = 15000, so CostCarb14 = 28000 and CostCarb25 =
      // 30000.
      CostCarb14 = tot_veicoli * min(14000.0, carbVeic14);
      CostCarb25 = tot_veicoli * min(25000.0, carbVeic14);
      CostCarb45 = tot_veicoli * min(45000.0, carbVeic14);
      CostCarb60 = tot_veicoli * min(60000.0, carbVeic14);
    }
    else {
      CostCarb14 = 0;
      CostCarb25 = 0;
      CostCarb45 = 0;
      CostCarb60 = 0;
    }
    utilita.eseguiRegr(CostCarb14, "CostCarb14");
    utilita.eseguiRegr(CostCarb25, "CostCarb25");
    utilita.eseguiRegr(CostCarb45, "CostCarb45");
    utilita.eseguiRegr(CostCarb60, "CostCarb60");
    //Costo per assicurazioni RCA:
    double CostRCA = getDoubleValue("D04801");
    utilita.eseguiRegr(CostRCA, "CostRCA");
    double CostImba = getDoubleValue("D05001");
    utilita.eseguiRegr(CostImba, "CostImba");
    double CostImbaDis = getDoubleValue("D05101");
    utilita.eseguiRegr(CostImbaDis, "CostImbaDis");
    double CostSpecSubv = getDoubleValue("D05201");
    utilita.eseguiRegr(CostSpecSubv, "CostSpecSubv");
    //Collaboratori familiari:
    double numColl = getDoubleValue("A01101");
    // Family helpers less X00301, never below zero.
    double collFam = max(0, numColl - getDoubleValue("X00301"));
    utilita.eseguiRegr(collFam, "CollFam");
    //Soci associati:
    double SociAsso = getDoubleValue("A01301") + max(getDoubleValue("A01501") - 1, 0.0);
    utilita.eseguiRegr(SociAsso, "SociAsso");
    //Soci associati all'impresa e collaboratori familiari:
    double sociE = getDoubleValue("A01301") + max(getDoubleValue("A01501") - 1, 0.0);
    double SociFam = sociE + collFam;
    utilita.eseguiRegr(SociFam, "SociFam");
    //Veicoli ponderati sul costo medio per carburanti:
    double veic07 = 0, veic3 = 0, veic5 = 0, veic15 = 0, veic25 = 0, veic07i = 0, veic5i = 0, veic15i = 0, veic25i = 0, veicCom5 = 0,
        veicCom15 = 0, veicCom25 = 0;
    double ppt35_07 = 0, ppt61_07 = 0, ppt35_3 = 0, ppt35_5 = 0, ppt61_5 = 0, ppt35_15 = 0, ppt61_15 = 0, vSped3 = 0, vSped5 = 0,
        vSped15 = 0;

    if (tot_veicoli > 0) {
      // Each weight is min(1, (carbVeic14 / threshold)^2). For example, with carbVeic14 = 15000,
      // the 3000 threshold gives 25, capped at 1, so veic3 equals tot_veicoli. The 25000 threshold
      // gives 0.36, so veic25 = 0.36 * tot_veicoli.
      veic07 = tot_veicoli * min(1, 1.0 * Math.pow(carbVeic14 / 700.0, 2));
      veic3 = tot_veicoli * min(1, 1.0 * Math.pow(carbVeic14 / (1000.0 * 3.0), 2));
      veic5 = tot_veicoli * min(1, 1.0 * Math.pow(carbVeic14 / (1000.0 * 5.0), 2));
      veic15 = tot_veicoli * min(1, 1.0 * Math.pow(carbVeic14 / (1000.0 * 15.0), 2));
      veic25 = tot_veicoli * min(1, 1.0 * Math.pow(carbVeic14 / (1000.0 * 25.0), 2));

      // The same weights are applied to rim_semirimorchi, though the rate is still the cost per
      // self-propelled vehicle.
      veic07i = rim_semirimorchi * min(1, 1.0 * Math.pow(carbVeic14 / 700.0, 2));
      veic5i = rim_semirimorchi * min(1, 1.0 *
                                      Math.pow(carbVeic14 / (1000.0 * 5.0), 2));
      veic15i = rim_semirimorchi * min(1, 1.0 *
                                       Math.pow(carbVeic14 / (1000.0 * 15.0), 2));
      veic25i = rim_semirimorchi * min(1, 1.0 *
                                       Math.pow(carbVeic14 / (1000.0 * 25.0), 2));

      // The weights are applied to the combined autoTren and autoArti totals.
      veicCom5 = (autoTren + autoArti) * min(1, 1.0 * Math.pow(carbVeic14 / (1000.0 * 5.0), 2));
      veicCom15 = (autoTren + autoArti) * min(1, 1.0 * Math.pow(carbVeic14 / (1000.0 * 15.0), 2));
      veicCom25 = (autoTren + autoArti) * min(1, 1.0 * Math.pow(carbVeic14 / (1000.0 * 25.0), 2));

      // Light-class weights on iso_f3 and iso_3a6 alone. ppt61_15 further down uses their sum.
      ppt35_07 = iso_f3 * min(1, 1.0 * Math.pow(carbVeic14 / 700.0, 2));
      ppt61_07 = iso_3a6 * min(1, 1.0 * Math.pow(carbVeic14 / 700.0, 2));

      ppt35_3 = iso_f3 * min(1, 1.0 * Math.pow(carbVeic14 / (1000 * 3), 2));
      ppt35_5 = iso_f3 * min(1, 1.0 * Math.pow(carbVeic14 / (1000 * 5), 2));
      ppt61_5 = iso_3a6 * min(1, 1.0 * Math.pow(carbVeic14 / (1000 * 5), 2));
      ppt35_15 = iso_f3 * min(1, 1.0 * Math.pow(carbVeic14 / (1000 * 15), 2));
      ppt61_15 = (iso_f3 + iso_3a6) * min(1, 1.0 * Math.pow(carbVeic14 / (1000 * 15), 2));

      // D01101 as a fraction, scaling the weighted vehicle count for the VeicSped* variables.
      double p_speC = getDoubleValue("D01101") / 100.0;
      vSped3 = min(1, 1.0 * Math.pow(carbVeic14 / (1000 * 3), 2)) * tot_veicoli * p_speC;
      vSped5 = min(1, 1.0 * Math.pow(carbVeic14 / (1000 * 5), 2)) * tot_veicoli * p_speC;
      vSped15 = min(1, 1.0 * Math.pow(carbVeic14 / (1000 * 15), 2)) * tot_veicoli * p_speC;
    }
    utilita.eseguiRegr(veic07, "VeicIso07");
    utilita.eseguiRegr(veic3, "VeicIso3");
    utilita.eseguiRegr(veic5, "VeicIso5");
    utilita.eseguiRegr(veic15, "VeicIso15");
    utilita.eseguiRegr(veic25, "VeicIso25");
    utilita.eseguiRegr(veic07i, "VeicRim07");
    utilita.eseguiRegr(veic5i, "VeicRim5");
    utilita.eseguiRegr(veic15i, "VeicRim15");
    utilita.eseguiRegr(veic25i, "VeicRim25");
    utilita.eseguiRegr(veicCom5, "VeicCom5");
    utilita.eseguiRegr(veicCom15, "VeicCom15");
    utilita.eseguiRegr(veicCom25, "VeicCom25");

    utilita.eseguiRegr(ppt35_07, "Ppt35_07");
    utilita.eseguiRegr(ppt61_07, "Ppt61_07");
    utilita.eseguiRegr(ppt35_3, "Ppt35_3");
    utilita.eseguiRegr(ppt35_5, "Ppt35_5");
    utilita.eseguiRegr(ppt61_5, "Ppt61_5");
    utilita.eseguiRegr(ppt35_15, "Ppt35_15");
    utilita.eseguiRegr(vSped3, "VeicSped3");
    utilita.eseguiRegr(vSped5, "VeicSped5");
    utilita.eseguiRegr(vSped15, "VeicSped15");
    //Variabili speciali:
    double spec1 = (clusterGen == 3 ? veic3 : 0.0);
    v.addElement(new Double(spec1));
    double spec2 = (clusterGen == 3 ? veic5 : 0.0);
    v.addElement(new Double(spec2));
    double spec3 = (clusterGen == 3 ? veic15 : 0.0);
    v.addElement(new Double(spec3));
    double spec4 = (clusterGen == 3 ? veic25 : 0.0);
    v.addElement(new Double(spec4));

    // spec5-spec13 apply only to cluster 4 and subtract the light-class weighted counts from the
    // overall ones. For example, spec10 = veic5 - ppt35_5 - ppt61_5.
    double spec5 = (clusterGen == 4 ? (veic07 - ppt35_07 - ppt61_07) : 0.0);
    v.addElement(new Double(spec5));
    double spec6 = (clusterGen == 4 ? (veic3) : 0.0);
    v.addElement(new Double(spec6));
    double spec7 = (clusterGen == 4 ? (veic3 - ppt35_3) : 0.0);
    v.addElement(new Double(spec7));
    double spec8 = (clusterGen == 4 ? (veic5) : 0.0);
    v.addElement(new Double(spec8));
    double spec9 = (clusterGen == 4 ? (veic5 - ppt35_5) : 0.0);
    v.addElement(new Double(spec9));
    double spec10 = (clusterGen == 4 ? (veic5 - ppt35_5 - ppt61_5) : 0.0);
    v.addElement(new Double(spec10));
    double spec11 = (clusterGen == 4 ? (veic15) : 0.0);
    v.addElement(new Double(spec11));
    double spec12 = (clusterGen == 4 ? (veic15 - ppt35_15) : 0.0);
    v.addElement(new Double(spec12));
    double spec13 = (clusterGen == 4 ? (veic15 - ppt61_15) : 0.0);
    v.addElement(new Double(spec13));
    // Registered last, so its value follows spec13 in the returned vector, even though it was
    // computed with the other Ppt values.
    utilita.eseguiRegr(ppt61_15, "Ppt61_15");

    // Unlike getAD, exceptions propagate to the caller, since the method declares throws
    // Exception.
    return v;
  }

  /**
   * Adds the four columns 01-04 of one row code. For example, "E006" sums E00601, E00602, E00603
   * and E00604.
   */
  private double getSommaIsolati(String codQuestionario) throws Exception {
    return (getDoubleValue(codQuestionario + "01") +
            getDoubleValue(codQuestionario + "02") +
            getDoubleValue(codQuestionario + "03") +
            getDoubleValue(codQuestionario + "04")
        );
  }

  /**
   * Each get_tot_* call both returns a total and sets its alt_* residual. The get_DSP_* sums read
   * those residuals, so they must come after all eight totals.
   */
  private void initialize() throws Exception {
    iso_f3 = get_tot_F3();
    iso_3a6 = get_tot_3A6();
    autoTren = get_tot_AUTOTREN();
    autoArti = get_tot_AUTOARTI();
    // The RIM and SEM totals are only kept as their sum, so they are not available separately.
    rim_semirimorchi = get_tot_RIM() + get_tot_SEM();
    // The 6A11 and OL11 totals are used here only and not stored. E02101 is added as one more
    // vehicle count.
    tot_veicoli = iso_f3 + iso_3a6 + get_tot_6A11() + get_tot_OL11() + autoTren + autoArti + getDoubleValue("E02101");
    // Safe to compute now because every residual these sums read was set above.
    dsp_3a11 = get_DSP_3A11();
    dsp_ol11 = get_DSP_OL11();
    dsp_rim = get_DSP_RIM();
    dsp_sem = get_DSP_SEM();
    // Assigned last, because it needs both rim_semirimorchi and tot_veicoli.
    tot_flotta = rim_semirimorchi + tot_veicoli;
  }

}
