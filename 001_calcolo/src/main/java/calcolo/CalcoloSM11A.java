/*
 * Builds the numeric inputs for the SM11A questionnaire's linear discriminant and its regressions,
 * and supplies the descriptions of its homogeneous groups. Each builder reads questionnaire fields
 * by code through getDoubleValue and appends Doubles to a Vector in the fixed order the model
 * expects. getRegressione first sets the inherited clusterGen from the code in field B00201. Every
 * later cluster interaction term reads that value, so the assignment must stay first. Both
 * builders log any exception through MetodiUtili and rethrow it rather than return a partial
 * vector.
 */
package calcolo;

import zaldaNo.CodFiscModel;
import zaldaNo.CodiceCatastaleModel;

import common.MetodiUtili;

import java.util.Vector;

import modelSession.Posizione;

/**
 * Per ogni questionario e' presente una classe che estende quella astratta
 * Calcolo. In questa classe, in particolare, vengono analizzati i
 * valori dei campi del questionario SM11A e calcolate alcune variabili per
 * l'analisi discriminante e per le regressioni. Viene calcolato anche il cluster
 * territoriale (attraverso il codice catastale del questionario)
 * 
 * Questo codice e' relativo al questionario Sm11a
 */
public class CalcoloSM11A extends Calcolo
{
    // ---------------------------------
	// COSTRUTTORE
	// ---------------------------------

	public CalcoloSM11A(Posizione posiz)
    {
        // Passes the position straight to Calcolo; this class adds no state of its own beyond what
        // Calcolo holds.
        super(posiz);
    }

	/**
	 * Same as the one-argument constructor, but also forwards the extra parameters array to
	 * Calcolo unchanged.
	 */
	public CalcoloSM11A(Posizione posiz, Object[] parametri) {
	    super(posiz, parametri);
	}

    /**
     * Builds the input vector for the linear discriminant: one Double per variable, in the exact
     * order the model expects, so adding, removing or reordering an addElement shifts every
     * following coefficient. If a lookup throws, the exception is logged and rethrown, so no
     * partly filled vector is returned.
     */
    public Vector getAD() throws Exception
    {
        //PRODUCE UN vector con le VARIABILI per la discriminante lineare
    	//-->il codice compare nell'ordine in cui le variabili compariranno NEL MODELLO
    	Vector<Number> ad = new Vector<>();
    	try{

            // The first variable is the sum of four A-section fields, for example 1 + 0 + 2 + 0
            // gives 3.0.
            ad.addElement(new Double(
                      getDoubleValue("A00101")
                    + getDoubleValue("A00201")
                    + getDoubleValue("A00301")
                    + getDoubleValue("A00401") ));

            // Plain copies of single fields follow, and only their position in the vector ties
            // them to a model coefficient.
            ad.addElement(new Double(getDoubleValue("A00501") ));
            ad.addElement(new Double(getDoubleValue("A00901") ));

            Double aDouble;
            // The cast assumes the CodiceFiscale model is a CodFiscModel; any other type throws
            // ClassCastException, which is logged and rethrown below. When isCodFisc holds, A00701
            // is used. Otherwise A01101 minus one is used when A01101 is positive, for example 3
            // gives 2.0, and 0 or a negative value gives 0.0.
            if(((CodFiscModel) getModel("CodiceFiscale")).isCodFisc())
                aDouble = new Double(getDoubleValue("A00701") );
            else if(getDoubleValue("A01101")>0)
                aDouble = new Double(getDoubleValue("A01101") -1 );
            else
                aDouble = new Double( 0 );
            ad.addElement(aDouble);

            ad.addElement(new Double(getDoubleValue("B00401") ));
            ad.addElement(new Double(getDoubleValue("B00501") ));
            ad.addElement(new Double(getDoubleValue("B00701") ));
            ad.addElement(new Double(getDoubleValue("B00801") ));
            ad.addElement(new Double(getDoubleValue("B00901") ));
            ad.addElement(new Double(getDoubleValue("B01601") ));
            ad.addElement(new Double(getDoubleValue("B01201") ));

            // This flag and the next one are one-hot indicators for B01501: a value of 1 gives (1,
            // 0), 2 gives (0, 1), and any other value gives (0, 0).
            if( getDoubleValue("B01501")==1)
                    ad.addElement(new Double(1) );
            else
                    ad.addElement(new Double( 0) );

            if( getDoubleValue("B01501")==2)
                    ad.addElement(new Double(1) );
            else
                    ad.addElement(new Double( 0) );


            // A single flag covers both codes 1 and 2 of B01401, so 1 and 2 both yield 1.0 and
            // every other value yields 0.0.
            if( (getDoubleValue("B01401")==1)||(getDoubleValue("B01401")==2))
                    ad.addElement(new Double(1) );
            else
                    ad.addElement(new Double( 0) );


            // D06901 and D07001 come before D00301 because the vector follows the model's order,
            // not the numbering of the fields.
            ad.addElement(new Double(getDoubleValue("D06901") ));
            ad.addElement(new Double(getDoubleValue("D07001") ));
            ad.addElement(new Double(getDoubleValue("D00301") ));
            ad.addElement(new Double(getDoubleValue("D01201") ));
            ad.addElement(new Double(getDoubleValue("D01301") ));
            ad.addElement(new Double(getDoubleValue("D01401") ));
            ad.addElement(new Double(getDoubleValue("D01501") ));
            ad.addElement(new Double(getDoubleValue("D01601") ));
            ad.addElement(new Double(getDoubleValue("D01701") ));
            ad.addElement(new Double(getDoubleValue("D01801") ));
            ad.addElement(new Double(getDoubleValue("D01901") ));
            ad.addElement(new Double(getDoubleValue("D02001") ));
            ad.addElement(new Double(getDoubleValue("D02101") ));
            ad.addElement(new Double(getDoubleValue("D02201") ));
            ad.addElement(new Double(getDoubleValue("D02301") ));
            ad.addElement(new Double(getDoubleValue("D02501") ));
            ad.addElement(new Double(getDoubleValue("D02601") ));
            ad.addElement(new Double(getDoubleValue("D02701") ));
            ad.addElement(new Double(getDoubleValue("D03001") ));
            ad.addElement(new Double(getDoubleValue("D03101") ));
            ad.addElement(new Double(getDoubleValue("D03401") ));
            ad.addElement(new Double(getDoubleValue("D03501") ));
            ad.addElement(new Double(getDoubleValue("D03601") ));
            ad.addElement(new Double(getDoubleValue("D04101") ));
            ad.addElement(new Double(getDoubleValue("D04301") ));
            ad.addElement(new Double(getDoubleValue("D04401") ));
            ad.addElement(new Double(getDoubleValue("D04701") ));
            ad.addElement(new Double(getDoubleValue("D04801") ));
            ad.addElement(new Double(getDoubleValue("D04901") ));
            // D05301 is entered divided by three, for example 90 becomes 30.0.
            ad.addElement(new Double(getDoubleValue("D05301")/3 ));
            ad.addElement(new Double(getDoubleValue("D05701") ));
            // The test uses the raw D05301, not the divided value. D05801 = 1 with D05301 = 60
            // gives 1.0, while D05301 = 50 gives 0.0 because the comparison is strict.
            if((getDoubleValue("D05801")==1)&&(getDoubleValue("D05301")>50))
                    ad.addElement(new Double(1) );
            else
                    ad.addElement(new Double( 0) );
            ad.addElement(new Double(getDoubleValue("D06303") ));
            ad.addElement(new Double(getDoubleValue("D06701") ));
            ad.addElement(new Double(getDoubleValue("D06801") ));

            // The E-section fields close the vector, so they hold the last three coefficients of
            // the discriminant.
            ad.addElement(new Double(getDoubleValue("E00101") ));
            ad.addElement(new Double(getDoubleValue("E00201") ));
            ad.addElement(new Double(getDoubleValue("E00301") ));
    	}catch(Exception e){
                MetodiUtili.logEccezioni(e);
                throw e;
    	}
    	// Reached only when every lookup succeeded, so the vector always holds the full set of
    	// variables.
    	return ad;
    }

    /**
     * Builds a new array on each call, so a caller can modify the returned array without changing
     * what later calls return. It holds 19 descriptions in a fixed order.
     */
    public String[] getDescrizioniGruppiOmogenei()
    {
    	String descrizioni[] =  {    	 
    		"Punti vendita specializzati in ferramenta e utensileria",
    		"Punti vendita di materiale da costruzione di grandi dimensioni",
    		"Punti vendita specializzati in piastrelle, pavimenti, forniture per idraulica e rubinetteria",
    		"Dettaglianti operanti in un canale coordinato",
    		"Punti vendita specializzati nelle forniture idrauliche, sanitarie, riscaldamento e rubinetterie con servizi accessori",
    		"Piccoli colorifici",
    		"Punti vendita di grandi dimensioni specializzati in pavimenti, piastrelle, ceramiche",
    		"Colorifici di medie dimensioni",
    		"Piccoli negozi di ferramenta e utensileria",
    		"Piccoli punti vendita specializzati nel materiale edile",
    		"Punti vendita stagionali",
    		"Punti vendita specializzati nei prodotti in legno e nelle lavorazioni accessorie",
    		"Punti vendita di grandi dimensioni despecializzati",
    		"Punti vendita specializzati in articoli termo-sanitari e rubinetteria",
    		"Negozi localizzati in centri commerciali",
    		"Dettaglianti generalisti",
    		"Punti vendita con offerta di servizi accessori",
    		"Piccoli negozi di ferramenta despecializzati",
    		"Negozi specializzati nella vendita di pavimenti ed offerta di servizi di posa in opera"};
    	return descrizioni;
    }

    /**
     * Builds the regression vector in model order and, as a side effect, records the territorial
     * cluster and selected variables in the Gerico model. Any exception is logged and rethrown,
     * so no partial vector is returned.
     */
    public Vector getRegressione() throws Exception
    {
        //PRODUCE UN vector con le VARIABILI per le regressioni
    	//-->il codice compare nell'ordine in cui le variabili compariranno NEL MODELLO
    	Vector r = new Vector();
    	try{

            //[Cluster terr. generale ]
            clusterGen=CodiceCatastaleModel.getClusterTerritoriale(getValue("B00201"));
            // The cluster goes into the Gerico model before addTerr reads it back through
            // getModel, so these two calls must keep this order.
            setValueInGericoModel("ClusterGenerale",clusterGen);
            addTerr(getModel("ClusterGenerale"));

            //[Ser. prodotti vendita p crea]
            double value =  getDoubleValue("F01001") + getDoubleValue("F01301") ;
            // Each named variable below follows the same three steps: append it to the vector,
            // store it in the Gerico model under its name, and register that model with addRegr.
            // Terms derived only for the vector skip the last two steps.
            r.addElement(new Double(value));
            setValueInGericoModel("SerProd",value);
            addRegr(getModel("SerProd"));

            //[Spese lavoro dip]
            value = getDoubleValue("F01201") - getDoubleValue("X00101") + getDoubleValue("X00201") ;
            // Here F01201 is reduced by X00101 and increased by X00201. For example, 50000 - 5000
            // + 2000 gives 47000.
            r.addElement(new Double(value));
            setValueInGericoModel("SpeseLavDip",value);
            addRegr(getModel("SpeseLavDip"));

            //[Beni]
            value = getDoubleValue("F01101") ;
            r.addElement(new Double(value));
            setValueInGericoModel("Beni",value);
            addRegr(getModel("Beni"));

            //[Cv]
            double cv=getDoubleValue("F00101") + getDoubleValue("F00901") - getDoubleValue("F00501") ;
            // Cv is clamped at zero, so F00101 = 100, F00901 = 0 and F00501 = 150 give 0 instead
            // of -50. Every later Cv term relies on Cv not being negative.
            cv=max(cv,0);
            r.addElement(new Double(cv));
            setValueInGericoModel("Cv",cv);
            addRegr(getModel("Cv"));

            //[Cv^2]
            if(cv>0)
            value=pow2(cv)/100000000;
            else value=0;
            // The squared term is divided by 100000000 to keep it on a scale close to the other
            // variables. It is forced to 0 when Cv is 0.
            r.addElement(new Double(value));

            //[InfCv_1]
            double infCv1=min(cv,100000 );
            // The Inf/Sup pairs split Cv at 100000, 170000, 250000, 350000, 490000 and 1300000, so
            // each pair adds back up to Cv. With Cv = 200000, the first pair is 100000 and 100000,
            // the second is 170000 and 30000, and the third is 200000 and 0.
            r.addElement(new Double(infCv1));
            //[SupCv_1]
            double supCv1=max(cv-100000,0 );
            r.addElement(new Double(supCv1));

            //[InfCv_2]
            double infCv2=min(cv,170000 );
            r.addElement(new Double(infCv2));
            //[SupCv_2]
            double supCv2=max(cv-170000,0 );
            r.addElement(new Double(supCv2));

            //[InfCv_3]
            double infCv3=min(cv,250000 );
            r.addElement(new Double(infCv3));
            //[SupCv_3]
            double supCv3=max(cv-250000,0 );
            r.addElement(new Double(supCv3));

            //[InfCv_4]
            double infCv4=min(cv,350000 );
            r.addElement(new Double(infCv4));
            //[SupCv_4]
            double supCv4=max(cv-350000,0 );
            r.addElement(new Double(supCv4));

            //[InfCv_5]
            double infCv5=min(cv,490000 );
            r.addElement(new Double(infCv5));
            //[SupCv_5]
            double supCv5=max(cv-490000,0 );
            r.addElement(new Double(supCv5));

            //[InfCv_6]
            double infCv6=min(cv,1300000 );
            r.addElement(new Double(infCv6));
            //[SupCv_6]
            double supCv6=max(cv-1300000,0 );
            // In the interaction terms that follow, each one appends either a Cv segment or 0.0,
            // depending on clusterGen. So the vector keeps the same length for every cluster, and
            // a cluster matched by no test gets zeros in all of them. For example, cluster 5 fills
            // the CGen5 and CGen35 slots.
            r.addElement(new Double(supCv6));

            //CGen1XInfCv_1
            if(clusterGen==1 )
                    r.addElement(new Double(infCv1) );
            else
                    r.addElement(new Double( 0) );

            //[CGen4XInfCv_1]
            if(clusterGen==4 )
            r.addElement(new Double(infCv1) );
            else
            r.addElement(new Double( 0) );

            //[CGen5XInfCv_1]
            if(clusterGen==5 )
            r.addElement(new Double(infCv1) );
            else
            r.addElement(new Double( 0) );

            //[CGen3XSupCv_1]
            if(clusterGen==3 )
            r.addElement(new Double(supCv1) );
            else
            r.addElement(new Double( 0) );

            //[CGen5XSupCv_1]
            if(clusterGen==5 )
            r.addElement(new Double(supCv1) );
            else
            r.addElement(new Double( 0) );

            //[CGen6XSupCv_1]
            if(clusterGen==6 )
            r.addElement(new Double(supCv1) );
            else
            r.addElement(new Double( 0) );

            //[CGen35XSupCv_1]
            if((clusterGen==3)||(clusterGen==5) )
            r.addElement(new Double(supCv1) );
            else
            r.addElement(new Double( 0) );

            //CGen1XInfCv_2
            if(clusterGen==1 )
            r.addElement(new Double(infCv2) );
            else
            r.addElement(new Double( 0) );

            //[CGen3XInfCv_2]
            if(clusterGen==3 )
            r.addElement(new Double(infCv2) );
            else
            r.addElement(new Double( 0) );

            //[CGen4XInfCv_2]
            if(clusterGen==4 )
            r.addElement(new Double(infCv2) );
            else
            r.addElement(new Double( 0) );

            //[CGen5XInfCv_2]
            if(clusterGen==5 )
            r.addElement(new Double(infCv2) );
            else
            r.addElement(new Double( 0) );

            //[CGen5XSupCv_2]
            if(clusterGen==5 )
            r.addElement(new Double(supCv2) );
            else
            r.addElement(new Double( 0) );

            //[CGen5XInfCv_3]
            if(clusterGen==5 )
            r.addElement(new Double(infCv3) );
            else
            r.addElement(new Double( 0) );

            //[CGen35XInfCv_3]
            if((clusterGen==3)||(clusterGen==5) )
            r.addElement(new Double(infCv3) );
            else
            r.addElement(new Double( 0) );

            //[CGen14XSupCv_3]
            if((clusterGen==1)||(clusterGen==4) )
            r.addElement(new Double(supCv3) );
            else
            r.addElement(new Double( 0) );

            //[CGen3XInfCv_6]
            if(clusterGen==3 )
            r.addElement(new Double(infCv6) );
            else
            r.addElement(new Double( 0) );

            //[CGen5XInfCv_6]
            if(clusterGen==5 )
            r.addElement(new Double(infCv6) );
            else
            r.addElement(new Double( 0) );

            //[CGen1XInfCv_4]
            if(clusterGen==1 )
            r.addElement(new Double(infCv4) );
            else
            r.addElement(new Double( 0) );

            //[CGen4XInfCv_4]
            if(clusterGen==4 )
            r.addElement(new Double(infCv4) );
            else
            r.addElement(new Double( 0) );

            //[CGen3XSupCv_4]
            if(clusterGen==3 )
            r.addElement(new Double(supCv4) );
            else
            r.addElement(new Double( 0) );

            //[CGen5XSupCv_4]
            if(clusterGen==5 )
            r.addElement(new Double(supCv4) );
            else
            r.addElement(new Double( 0) );

            //[CGen3XInfCv_5]
            if(clusterGen==3 )
            r.addElement(new Double(infCv5) );
            else
            r.addElement(new Double( 0) );

            //[CGen5XSupCv_5]
            if(clusterGen==5 )
            r.addElement(new Double(supCv5) );
            else
            r.addElement(new Double( 0) );

            //[log10(Cv) ]
            if(cv>0)
            value=log10(cv);
            else value=0;
            // The logarithm is taken only when Cv is positive, and a zero Cv gives 0.0 instead of
            // an undefined log. For example, Cv = 100000 gives 5.0.
            r.addElement(new Double(value));

            //[CGen5XCv]
            if(clusterGen==5 )
                    r.addElement(new Double(cv) );
            else
                    r.addElement(new Double( 0) );

            //[CGen14XCv]
            if((clusterGen==1)||(clusterGen==4))
                    r.addElement(new Double(cv) );
            else
                    r.addElement(new Double( 0) );

            //[Soc. Fam]
            value = (getDoubleValue("A01101")==0)?
                   ( getDoubleValue("A00901")+getDoubleValue("A00701")):
                   ( getDoubleValue("A00901")+getDoubleValue("A01101")-1+getDoubleValue("A00701"));
            // When A01101 is 0, the count is A00901 + A00701. Otherwise A01101 counts one less,
            // for example A00901 = 1, A01101 = 3 and A00701 = 2 give 1 + 3 - 1 + 2 = 5.
            r.addElement(new Double(value));
            // The cast to int drops any fractional part before the value is stored, while the
            // vector keeps the full double.
            setValueInGericoModel("SociFam",(int)value);
            addRegr(getModel("SociFam"));

    	}catch(Exception e){
            // Logging happens before the rethrow, so a failure is recorded even if the caller
            // handles the exception silently. Gerico model values set before the failing step stay
            // in place.
            MetodiUtili.logEccezioni(e);
            throw e;
    	}
    	// The order of this vector must match the regression coefficients, so a term inserted
    	// anywhere shifts every term after it.
    	return r;
    }
}
