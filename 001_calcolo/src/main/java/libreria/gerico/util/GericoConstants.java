/*
 * Holds fixed tables shared by the study-code helpers: a list of declaration-model labels and two
 * lists of study codes that UtilityGerico scans one by one to classify a code.
 */
package libreria.gerico.util;

public interface GericoConstants  
{

	
	/**
	 * Labels carry no key, so an entry's array position is its only identifier here; inserting an
	 * entry shifts every later position.
	 */
	public static final String[] MODELLI_DICHIARAZIONE=
	{
		"UNICO - Persone fisiche - Quadro RE",
		"UNICO - Persone fisiche - Quadro RF",
		"UNICO - Persone fisiche - Quadro RG",
		"UNICO - Societa' di persone - Quadro RE",
		"UNICO - Societa' di persone - Quadro RF",
		"UNICO - Societa' di persone - Quadro RG",
		"UNICO - Societa' di capitali",
		"UNICO - Enti non commerciali - Quadro RE",
		"UNICO - Enti non commerciali - Quadro RF",
		"UNICO - Enti non commerciali - Quadro RG"
	};


	/**
	* Codici studio con doppio quadro contabile
	*/
	public static final String[] CODICI_STUDIO_DOPPIO_CONTABILE=
	{
		"sg41u",
		"sg53u",
		"sg56u",
		"sg73B",
		"sg74u",
		"sg82u",
		"sg87u",
		"sg91u",
		"sg93u",
		"sg94u",
		"sk08u",
		"sk16u",
		"sk19u",
		"sk21u",
		"sk23u",
		"sk26u",
		"sk28u",
		"tk08u",
		"tg74u",
		"tk21u",
		"tk16u"
	};




	/**
	* Codici studio che trattano lavoratori autonomi
	*/
	public static final String[] CODICI_STUDIO_LAVORO_AUTONOMO=
	{
		"sk01u",
		"sk02u",
		"sk03u",
		"sk04u",
		"sk05u",
		"sk06u",
		"sk10u",
		"sk17u",
		"sk18u",
		"sk20u",
		"sk22u",
		"sk24u",
		"sk25u",
		"sk27u",
		"tk04u",
		"tk18u",
		"tk20u",
		"tk01u",
		"tk05u",
		"tk03u",
		"sk29u"
	};

	
	
}
