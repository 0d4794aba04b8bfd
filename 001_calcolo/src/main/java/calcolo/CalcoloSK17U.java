package calcolo;

import zaldaNo.CodiceCatastaleModel;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

public class CalcoloSK17U extends Calcolo {

  public CalcoloSK17U(Posizione p) {
    super(p);
  }

  /**
   * Builds the input vector by position, so the order of the elements is the contract with the
   * consumer and must not change; a field that is not filled in adds whatever getDoubleValue
   * returns for it.
   */
  public Vector getAD() throws Exception {
    Vector ad=new Vector();
    try {

      //			ATTIVITA ESERCITATE
      ad.addElement(new Double(getDoubleValue("D00702")));

      ad.addElement(new Double(getDoubleValue("D01201"))); // Progettazione di strutture # di deleghe

      ad.addElement(new Double(getDoubleValue("E00101"))); // PA/ASL

      ad.addElement(new Double(getDoubleValue("D00202"))); // Elaborati grafici per l'edilizia privata (quadro 1) # di elaborati

      ad.addElement(new Double(getDoubleValue("D02601"))); // Impianti nel settore primario # di
      // progetti con incarico

      ad.addElement(new Double(getDoubleValue("D00102"))); // Progettazione e/o direzione e/o relazione a
      // sicurezza " # part generale decr 493/96

      ad.addElement(new Double(getDoubleValue("D02301"))); // Periti elettrotecnici, elettronici ed affini #
      // perizie

      ad.addElement(new Double(getDoubleValue("D01601"))); //Infrastrutture (compreso acquedotti e fognature)
      // # progetti

      ad.addElement(new Double(getDoubleValue("A00101"))); //%  reddito professionale imputabile alla prestazione

      ad.addElement(new Double(getDoubleValue("D01901")));
      ad.addElement(new Double(getDoubleValue("E00301"))); //  Nessun reddito imputabile ad attività professionale

      ad.addElement(new Double(getDoubleValue("D00402"))); // Misure di grandezze di vario genere (quadro 4) # interventi

      ad.addElement(new Double(getDoubleValue("D02701"))); // # Case e residences turistiche

      ad.addElement(new Double(getDoubleValue("D00701"))); // Esecuzione di perizie (quadro 7) # perizie

      ad.addElement(new Double(getDoubleValue("D00101")));  // Progettazione e/o direzione dei lavori (quadro1) # progetti per conto privati

      ad.addElement(new Double(getDoubleValue("D02001"))); // Recinzioni, trattamenti di aree esterne e arredi urbani # progetti

      ad.addElement(new Double(getDoubleValue("D01801"))); // Opere in cemento armato # progetti

      ad.addElement(new Double(getDoubleValue("D00802"))); // TOTALE CONSULENZE

      double nRedimenti = 0.0;
      double nRedimentiSec = 0.0;

      for (int i = 0; i < posizione.getNumeroQuadriMultipli(); i++) {

        // Sums columns 5 and 7 of part 0 of every multiple section; each cell must be a numeric
        // string, or the parse throws and getAD logs the exception and throws it on.
        nRedimenti += Double.valueOf((String) posizione.getQuadroMultiplo(i,0).elementAt(5)).doubleValue();
        nRedimentiSec += Double.valueOf((String) posizione.getQuadroMultiplo(i,0).elementAt(7)).doubleValue();
      }

      ad.addElement(new Double(nRedimenti + nRedimentiSec));

      ad.addElement(new Double(getDoubleValue("E00601"))); // Reddito da ATTIVITA professionale

      ad.addElement(new Double(getDoubleValue("D02501")));

      // A full-time flag of exactly 1 forces 40 weekly hours; any other value uses the declared
      // hours, so a part-time entry of 20 gives 20.
      double oreSettimanali = getDoubleValue("LavDipPieno") == 1 ? 40 : getDoubleValue("OreSett");

      ad.addElement(new Double(oreSettimanali));

      ad.addElement(new Double(getDoubleValue("D03801"))); // Composizioni architettoniche

      ad.addElement(new Double(getDoubleValue("D03101"))); // Impianti tecnologici (quadro 3) # progetti privati

      ad.addElement(new Double(getDoubleValue("A00201"))); // %  attività professionale inerente all'attività di lavoro dipendente

      ad.addElement(new Double(getDoubleValue("A00502"))); // #  soci

      ad.addElement(new Double(getDoubleValue("Pensionato"))); // pensionato

      ad.addElement(new Double(getDoubleValue("E00401"))); //  Nessun reddito imputabile ad attività di lavoro dipendente

      ad.addElement(new Double(getDoubleValue("D02801"))); // verifica sismica

      ad.addElement(new Double(getDoubleValue("D03001"))); // Trattamento igienico - ambientale aree esterne # deleghe

      // Flag is 1 only when all returns come from column 7 and column 5 sums to zero; any column 5
      // amount, or no returns at all, leaves it 0.
      double dich2 = 0.0;

      if (nRedimentiSec > 0 && nRedimenti == 0)
        dich2 = 1.0;

      ad.addElement(new Double(dich2));

      ad.addElement(new Double(getDoubleValue("D03401"))); // Impianti industriali di carattere particolare (quadro 3) # progetti

      ad.addElement(new Double(getDoubleValue("G00301"))); // Spese per collaboratori

      ad.addElement(new Double(getDoubleValue("E00501"))); // 	Non ha reddito imputabile ad attività professionale  e da lavoro dipendente

      ad.addElement(new Double(getDoubleValue("D01401"))); // Strade e ferrovie (compreso piste aeroportuali) # progetti

      ad.addElement(new Double(getDoubleValue("D01501"))); // Infrastrutture edili

      ad.addElement(new Double(getDoubleValue("D03301"))); // Tempo libero e sport # progetti

      ad.addElement(new Double(getDoubleValue("D02401")));

      ad.addElement(new Double(getDoubleValue("E00801"))); // Compenso da lavoro dipendente

      ad.addElement(new Double(getDoubleValue("D00302"))); // 	Prove di carico (quadro 3) # carotaggi e pls

      ad.addElement(new Double(getDoubleValue("E00201")));

      ad.addElement(new Double(getDoubleValue("E01101"))); // Redditi da lavoro dipendente da + attività

      ad.addElement(new Double(getDoubleValue("D00602"))); // Misure di vibrazioni e/o cedimenti e/o stabilità # interventi

      ad.addElement(new Double(getDoubleValue("D00502")));

      ad.addElement(new Double(getDoubleValue("D00201"))); // Elaborati grafici per l'edilizia pubblica (quadro 2) # progetti per conto enti pubblici

      ad.addElement(new Double(getDoubleValue("D00501")));

      ad.addElement(new Double(getDoubleValue("E01001"))); // Compenso da lavoro dipendente e da ATTIVITA professionale

      ad.addElement(new Double(getDoubleValue("D00601")));

      return ad;

    }
    catch (Exception e) {
      MetodiUtili.logEccezioni(e);
      throw e;
    }
  }

  // metodo per il calcolo del cluster generale

  private int getClusterGenerale() {

    try {

      int numRed = posizione.getNumeroQuadriMultipli();
      int numRedAt = 0;

      Vector indici = new Vector();

      for (int i = 0; i < numRed; i++) {

        // A section counts as active when either column holds anything other than the string "0";
        // an empty string or "0.0" therefore counts as active.
        if (!((String) posizione.getQuadroMultiplo(i, 0).elementAt(5)).equals("0") ||
            !((String) posizione.getQuadroMultiplo(i, 0).elementAt(7)).equals("0")) {

          numRedAt++;
          indici.addElement(new Integer(i));
        }
      }

      // se non ha redimenti
      if (numRed == 0 || numRedAt == 0) {

        return CodiceCatastaleModel.getClusterTerritoriale(getValue("CodiceCatastale"));

      }
      else {

        // se ha redimenti, ma solo 1 redimento di attivita
        if (indici.size() == 1) {

          // Part 2, column 0 of the section holds a field name, and its value is the cadastral
          // code looked up for that section.
          String codice = getValue((String) posizione.getQuadroMultiplo(((Integer) indici.elementAt(0)).intValue(), 2).elementAt(0));

          return CodiceCatastaleModel.getClusterTerritoriale(codice);
        }
        else {

          // se ha redimenti, ma solo piu' di un redimento di attivita
          if (indici.size() > 1) {

            int cluster = 0;

            String codice = getValue((String) posizione.getQuadroMultiplo(((Integer) indici.elementAt(0)).intValue(), 2).elementAt(0));
            int cluster1 = CodiceCatastaleModel.getClusterTerritoriale(codice);

            // Compares every later section with the first one; as soon as one differs the result
            // is 0, otherwise the last lookup, equal to the first, is returned.
            for (int i = 1; i < numRedAt; i++) {

              String codice1 = getValue((String) posizione.getQuadroMultiplo(((Integer) indici.elementAt(i)).intValue(), 2).elementAt(0));

              cluster = CodiceCatastaleModel.getClusterTerritoriale(codice1);

              if (cluster != cluster1) {
                return 0;
              }
            }

            return cluster;
          }
        }
      }

    }
    catch (Exception e) {
      MetodiUtili.logEccezioni(e);
    }
    return 0;

  }

  /**
   * Descriptions of the homogeneous groups; the array index is assumed to follow the group
   * numbering, so keep the entries in this order.
   */
  public String[] getDescrizioniGruppiOmogenei() {
    String[] descrizioni = {
        "Periti che svolgono l'attivita' per conto di banche e compagnie di assicurazione",
        "Studi professionali di grandi dimensioni",
        "Periti elettrotecnici, elettronici e termotecnici",
        "Periti edili",
        "Periti industriali specializzati nell'attivita' di rilievo e realizzazione di elaborati grafici",
        "Studi professionali di medie dimensioni",
        "Consulenti tecnici"};

    return descrizioni;

  }

  /**
   * Computes the regression variables in a fixed order and stores each named one in the model;
   * clusterGen is set here and later read by getRegressioneEtaP, so this method has to run first.
   */
  public Vector getRegressione() throws Exception {
    Vector regr = new Vector();
    try {

      //Cluster in base ai redimenti di tutta la dichiarazione.
      clusterGen = getClusterGenerale();
      setValueInGericoModel("ClusterGenerale", clusterGen);
      addTerr(getModel("ClusterGenerale"));
      // Goods value less X00201 and half of X00101, floored at 0; for example 10000 - 2000 - 0.5 *
      // 4000 = 6000.
      double beni = max(0, (getDoubleValue("G00101") - getDoubleValue("X00201") - 0.5 * getDoubleValue("X00101")));
      regr.addElement(new Double(beni)); // Beni
      setValueInGericoModel("Beni", beni);
      addRegr(getModel("Beni"));
      // The partner field is divided by 100, so 200 gives 2.0.
      double fattSoc = getDoubleValue("A00502") / 100;
      regr.addElement(new Double(fattSoc)); // Numero di soci
      setValueInGericoModel("NumeroSoci", fattSoc);
      addRegr(getModel("NumeroSoci"));
      double spesePers = getDoubleValue("G00301");
      regr.addElement(new Double(spesePers)); //  Spese per il personale collaboratore
      setValueInGericoModel("SpeseCollab", spesePers);
      addRegr(getModel("SpeseCollab"));
      // Subtracts 20% of X00301, floored at 0; for example 5000 - 0.2 * 10000 = 3000.
      double speseStud = max(0, getDoubleValue("G00201") - 0.2 * getDoubleValue("X00301"));
      regr.addElement(new Double(speseStud)); // Spese Lavoro dipendente
      setValueInGericoModel("SpeseLavDip", speseStud);
      addRegr(getModel("SpeseLavDip"));
      double speseStudSomma = speseStud + getDoubleValue("G00301");
      regr.addElement(new Double(speseStudSomma)); // Spese Lavoro dipendente + Spese per il personale collaboratore
      setValueInGericoModel("SpeseDipCollab", speseStudSomma);
      addRegr(getModel("SpeseDipCollab"));

      double compensi = 0;
      for (int i = 0; i < posizione.getNumeroQuadriMultipli(); i++) {
        // Part 2, columns 3 and 4 of each section name fields whose values are summed.
        compensi = compensi + getDoubleValue(((String) posizione.getQuadroMultiplo(i, 2).elementAt(3))) + getDoubleValue(((String) posizione.getQuadroMultiplo(i, 2).elementAt(4)));
      }

      // Third-party fees less X00401, less 30% of the section sums above X00401, floored at 0; for
      // example 8000 - 1000 - 0.3 * (3000 - 1000) = 6400.
      double compensiTot = max(0, getDoubleValue("G00401") - getDoubleValue("X00401") - 0.3 * (compensi - getDoubleValue("X00401")));
      regr.addElement(new Double(compensiTot)); // Compensi a terzi
      setValueInGericoModel("CompTerzi", compensiTot);
      addRegr(getModel("CompTerzi"));
      double speseAll = speseStud + getDoubleValue("G00301") + compensiTot;
      regr.addElement(new Double(speseAll)); //  Lavoro Dipendente + Personale + Compensi a terzi
      setValueInGericoModel("SpeseLavDipCollabTerzi", speseAll);
      addRegr(getModel("SpeseLavDipCollabTerzi"));
      double consum = getDoubleValue("G00501");
      regr.addElement(new Double(consum)); // Consumi
      setValueInGericoModel("Consumi", consum);
      addRegr(getModel("Consumi"));
      double speseVarie = getDoubleValue("G00601");
      regr.addElement(new Double(speseVarie)); // Altri spese
      setValueInGericoModel("AltreSpese", speseVarie);
      addRegr(getModel("AltreSpese"));
      double progetti = getDoubleValue("D00101");
      regr.addElement(new Double(progetti)); //  Progetti
      setValueInGericoModel("NumeroProget", progetti);
      addRegr(getModel("NumeroProget"));
      double elaborati = getDoubleValue("D00201");
      regr.addElement(new Double(elaborati)); // Elaborati grafici per l'edilizia
      setValueInGericoModel("NumeroElabGraf", elaborati);
      addRegr(getModel("NumeroElabGraf"));
      double prove = getDoubleValue("D00301");
      regr.addElement(new Double(prove)); // prove di carico
      setValueInGericoModel("NumeroMisure", prove);
      addRegr(getModel("NumeroMisure"));
      double collaudi = getDoubleValue("D00501");
      regr.addElement(new Double(collaudi));
      setValueInGericoModel("NumeroCollaudi", collaudi);
      addRegr(getModel("NumeroCollaudi"));
      double sicurezza = getDoubleValue("D00801");
      regr.addElement(new Double(sicurezza)); // consulenze tecniche
      setValueInGericoModel("NumeroConsul", sicurezza);
      addRegr(getModel("NumeroConsul"));
      double stime = getDoubleValue("D00701");
      regr.addElement(new Double(stime)); // perizie
      setValueInGericoModel("NumeroPerizie", stime);
      addRegr(getModel("NumeroPerizie"));
      double etaProf = 0;
      // Professional age is computed only for declaration model "1"; for any other model it stays
      // 0, and so do all the age terms below.
      if (posizione.getCampo("ModelloDichiarazione").getValue().equals("1")) {
        // Counts years from the enrolment year to the year before the key year, floored at 0; for
        // key year 2010 and enrolment in 2000 the result is 9.
        etaProf = max(0, (new Double(posizione.getChiave().getAnno() - 1).doubleValue() - getDoubleValue("AnnoIscriz")));
      }
      setValueInGericoModel("EtaProf", etaProf);
      addRegr(getModel("EtaProf"));
      // Each age term is split into a capped part, min(n, age), and an excess part, max(0, age -
      // m); with age 9 this gives min(6, 9) = 6 and max(0, 9 - 26) = 0.
      double eta6Base = min(6, etaProf);
      regr.addElement(new Double(eta6Base)); // eta6Base
      regr.addElement(new Double(max(0, etaProf - 26))); // eta26
      double eta6ClusterGen = 0;
      // The age terms linked to the cluster apply only for general clusters 2 and 5 and are 0
      // otherwise.
      if (clusterGen == 2 || clusterGen == 5) {

        eta6ClusterGen = eta6Base;
      }

      regr.addElement(new Double(eta6ClusterGen)); // eta6Base*Redditto medio 1
      double eta3Base = min(3, etaProf);
      regr.addElement(new Double(eta3Base)); // eta3Base
      regr.addElement(new Double(max(0, etaProf - 15))); // eta15
      double eta3ClusterGen = 0;
      if (clusterGen == 2 || clusterGen == 5) {

        eta3ClusterGen = eta3Base;
      }

      regr.addElement(new Double(eta3ClusterGen)); // eta3Base*Redditto medio 2

      double eta3LavOre;
      if (getDoubleValue("LavDipPieno") == 1)
        eta3LavOre = eta3Base;
      else
        eta3LavOre = eta3Base * getDoubleValue("OreSett") / 40;

      regr.addElement(new Double(eta3LavOre)); // eta3Base * Part-time

      regr.addElement(new Double(max(0, etaProf - 30))); // eta30
      double eta6LavOre;
      if (getDoubleValue("LavDipPieno") == 1) {
        eta6LavOre = eta6Base;
      }
      else {
        eta6LavOre = eta6Base * getDoubleValue("OreSett") / 40;
      }

      regr.addElement(new Double(eta6LavOre)); //  eta6 * Part-time

      double eta8Base = min(8, etaProf);
      regr.addElement(new Double(eta8Base));
      regr.addElement(new Double(max(0, etaProf - 21)));
      double eta7Base = min(7, etaProf);
      regr.addElement(new Double(eta7Base));
      regr.addElement(new Double(max(0, etaProf - 20)));
      double eta7ClusterGen = 0;
      if (clusterGen == 2 || clusterGen == 5) {

        eta7ClusterGen = eta7Base;
      }
      regr.addElement(new Double(eta7ClusterGen));

      double eta7LavOre;
      if (getDoubleValue("LavDipPieno") == 1)
        eta7LavOre = eta7Base;
      else
        eta7LavOre = eta7Base * getDoubleValue("OreSett") / 40;

      regr.addElement(new Double(eta7LavOre)); // eta7Base * Part-time

    }
    catch (Exception e) {
      MetodiUtili.logEccezioni(e);
    }
    return regr;

  }

  /**
   * Gives the same age terms as getRegressione, placed after 15 zero entries that keep the other
   * variables at zero, so the positions line up with the full vector. It reads clusterGen as left
   * by the last getRegressione call.
   */
  public Vector getRegressioneEtaP() throws Exception {
    Vector regr = new Vector();
    try {
      regr.addElement(new Double(0));
      regr.addElement(new Double(0));
      regr.addElement(new Double(0));
      regr.addElement(new Double(0));
      regr.addElement(new Double(0));
      regr.addElement(new Double(0));
      regr.addElement(new Double(0));
      regr.addElement(new Double(0));
      regr.addElement(new Double(0));
      regr.addElement(new Double(0));
      regr.addElement(new Double(0));
      regr.addElement(new Double(0));
      regr.addElement(new Double(0));
      regr.addElement(new Double(0));
      regr.addElement(new Double(0));

      double etaProf = 0;
      if (posizione.getCampo("ModelloDichiarazione").getValue().equals("1")) {
        etaProf = max(0, (new Double(posizione.getChiave().getAnno() - 1).doubleValue() - getDoubleValue("AnnoIscriz")));
      }

      double eta6Base = min(6, etaProf);
      regr.addElement(new Double(eta6Base)); // eta6Base
      regr.addElement(new Double(max(0, etaProf - 26))); // eta26
      double eta6ClusterGen = 0;
      if (clusterGen == 2 || clusterGen == 5) {

        eta6ClusterGen = eta6Base;
      }

      regr.addElement(new Double(eta6ClusterGen)); // eta6Base*Redditto medio 1
      double eta3Base = min(3, etaProf);
      regr.addElement(new Double(eta3Base)); // eta3Base
      regr.addElement(new Double(max(0, etaProf - 15))); // eta15
      double eta3ClusterGen = 0;
      if (clusterGen == 2 || clusterGen == 5) {

        eta3ClusterGen = eta3Base;
      }
      regr.addElement(new Double(eta3ClusterGen)); // eta3Base*Redditto medio 2

      double eta3LavOre;
      if (getDoubleValue("LavDipPieno") == 1)
        eta3LavOre = eta3Base;
      else
        eta3LavOre = eta3Base * getDoubleValue("OreSett") / 40;

      regr.addElement(new Double(eta3LavOre)); // eta3Base * Part-time

      regr.addElement(new Double(max(0, etaProf - 30))); // eta30
      double eta6LavOre;
      if (getDoubleValue("LavDipPieno") == 1) {
        eta6LavOre = eta6Base;
      }
      else {
        eta6LavOre = eta6Base * getDoubleValue("OreSett") / 40;
      }

      regr.addElement(new Double(eta6LavOre)); //  eta6 * Part-time

      double eta8Base = min(8, etaProf);
      regr.addElement(new Double(eta8Base));
      regr.addElement(new Double(max(0, etaProf - 21)));
      double eta7Base = min(7, etaProf);
      regr.addElement(new Double(eta7Base));
      regr.addElement(new Double(max(0, etaProf - 20)));
      double eta7ClusterGen = 0;
      if (clusterGen == 2 || clusterGen == 5) {

        eta7ClusterGen = eta7Base;
      }
      regr.addElement(new Double(eta7ClusterGen));

      double eta7LavOre;
      if (getDoubleValue("LavDipPieno") == 1)
        eta7LavOre = eta7Base;
      else
        eta7LavOre = eta7Base * getDoubleValue("OreSett") / 40;

      regr.addElement(new Double(eta7LavOre)); // eta7Base * Part-time

    }
    catch (Exception e) {
      MetodiUtili.logEccezioni(e);
    }
    return regr;

  }

}
