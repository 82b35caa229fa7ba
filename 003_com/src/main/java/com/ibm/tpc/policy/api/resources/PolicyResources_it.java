/*
 * Supplies Italian display text for sixteen policies and two numeric parameters as a
 * ListResourceBundle, which the standard ResourceBundle lookup can pick for the Italian locale
 * under the same base name without the "_it" suffix. Each key constant holds a string equal to its
 * own identifier, and the contents table pairs those constants with translated text. Each policy
 * has three entries: a short name, a one-sentence description and a longer explanation. Each
 * parameter has a name and a description. getContents hands the table to ListResourceBundle, which
 * reads it the first time the bundle is searched for a key.
 */
package com.ibm.tpc.policy.api.resources;

import java.util.ListResourceBundle;

/**
 * This class represents the i18n strings used in the API.
 */
public class PolicyResources_it extends ListResourceBundle {

	// Names
	final static String Policy_1 = "Policy_1";
	/**
	 * The key constants are package-private, so classes in this package can pass them to getString
	 * instead of typing the literal. A key must match the first element of a pair in contents
	 * exactly, case included. Otherwise lookup falls through to a parent bundle if one is set, and
	 * if none has it getString throws MissingResourceException.
	 */
	final static String Policy_2 = "Policy_2";
	/**
	 * A lookup runs like this: getString(Policy_3) passes the key "Policy_3", which matches the
	 * pair {Policy_3, "Politica 3"}, so the result is "Politica 3". Every name value is just
	 * "Politica" followed by the policy number.
	 */
	final static String Policy_3 = "Policy_3";
	final static String Policy_4 = "Policy_4";
	final static String Policy_5 = "Policy_5";
	final static String Policy_6 = "Policy_6";
	final static String Policy_7 = "Policy_7";
	final static String Policy_8 = "Policy_8";
	final static String Policy_9 = "Policy_9";
	final static String Policy_10 = "Policy_10";
	final static String Policy_11 = "Policy_11";
	final static String Policy_12 = "Policy_12";
	final static String Policy_13 = "Policy_13";
	final static String Policy_14 = "Policy_14";	
	final static String Policy_15 = "Policy_15";
	/**
	 * Numbering runs without gaps from 1 to 16. Adding a policy means adding a name, a description
	 * and an explanation key in the three groups, plus three matching pairs in contents. A key
	 * declared here but left out of the table is never found at lookup.
	 */
	final static String Policy_16 = "Policy_16";	

	// Descriptions
	final static String Policy_1_Description = "Policy_1_Description"; //$NLS-Policy_1_Description$
	/**
	 * Each description key is the policy name key with "_Description" appended. The trailing NLS
	 * markers are plain comments that repeat the key and have no effect at run time.
	 */
	final static String Policy_2_Description = "Policy_2_Description"; //$NLS-Policy_2_Description$
	final static String Policy_3_Description = "Policy_3_Description"; //$NLS-Policy_3_Description$
	final static String Policy_4_Description = "Policy_4_Description"; //$NLS-Policy_4_Description$
	final static String Policy_5_Description = "Policy_5_Description"; //$NLS-Policy_5_Description$
	final static String Policy_6_Description = "Policy_6_Description"; //$NLS-Policy_6_Description$
	final static String Policy_7_Description = "Policy_7_Description"; //$NLS-Policy_7_Description$
	final static String Policy_8_Description = "Policy_8_Description"; //$NLS-Policy_8_Description$
	final static String Policy_9_Description = "Policy_9_Description"; //$NLS-Policy_9_Description$
	final static String Policy_10_Description = "Policy_10_Description"; //$NLS-Policy_10_Description$
	final static String Policy_11_Description = "Policy_11_Description"; //$NLS-Policy_11_Description$
	final static String Policy_12_Description = "Policy_12_Description"; //$NLS-Policy_12_Description$
	final static String Policy_13_Description = "Policy_13_Description"; //$NLS-Policy_13_Description$
	final static String Policy_14_Description = "Policy_14_Description"; //$NLS-Policy_14_Description$
	final static String Policy_15_Description = "Policy_15_Description"; //$NLS-Policy_15_Description$
	/**
	 * Descriptions hold the short rule statements. Policy_12 and Policy_13 are the two that state
	 * a numeric limit, and they write it as a plain x rather than a MessageFormat placeholder such
	 * as {0}. The two parameter keys below carry the label and meaning of those limits.
	 */
	final static String Policy_16_Description = "Policy_16_Description"; //$NLS-Policy_16_Description$	
	
	// Explanations
	final static String Policy_1_Explanation = "Policy_1_Explanation"; //$NLS-Policy_1_Explanation$
	/**
	 * Explanation keys pair with the longer texts in contents. These give the reason for each rule
	 * and, for several policies, the scopes the policy does not support. Those scope notes exist
	 * only in the text, not in any field of this class.
	 */
	final static String Policy_2_Explanation = "Policy_2_Explanation"; //$NLS-Policy_2_Explanation$
	final static String Policy_3_Explanation = "Policy_3_Explanation"; //$NLS-Policy_3_Explanation$
	final static String Policy_4_Explanation = "Policy_4_Explanation"; //$NLS-Policy_4_Explanation$
	final static String Policy_5_Explanation = "Policy_5_Explanation"; //$NLS-Policy_5_Explanation$
	final static String Policy_6_Explanation = "Policy_6_Explanation"; //$NLS-Policy_6_Explanation$
	final static String Policy_7_Explanation = "Policy_7_Explanation"; //$NLS-Policy_7_Explanation$
	final static String Policy_8_Explanation = "Policy_8_Explanation"; //$NLS-Policy_8_Explanation$
	final static String Policy_9_Explanation = "Policy_9_Explanation"; //$NLS-Policy_9_Explanation$
	final static String Policy_10_Explanation = "Policy_10_Explanation"; //$NLS-Policy_10_Explanation$
	final static String Policy_11_Explanation = "Policy_11_Explanation"; //$NLS-Policy_11_Explanation$
	final static String Policy_12_Explanation = "Policy_12_Explanation"; //$NLS-Policy_12_Explanation$
	final static String Policy_13_Explanation = "Policy_13_Explanation"; //$NLS-Policy_13_Explanation$
	final static String Policy_14_Explanation = "Policy_14_Explanation"; //$NLS-Policy_14_Explanation$
	final static String Policy_15_Explanation = "Policy_15_Explanation"; //$NLS-Policy_15_Explanation$
	/**
	 * Changing a constant's string value changes the lookup key itself, so callers that pass the
	 * old literal would then miss. Renaming only the Java identifier leaves the key the same.
	 */
	final static String Policy_16_Explanation = "Policy_16_Explanation"; //$NLS-Policy_16_Explanation$

	// Parameter Names
	final static String ZoneCount = "ZoneCount"; //$NLS-ZoneCount$
	/**
	 * Parameter name keys sit outside the policy numbering. Going by their texts, ZoneCount labels
	 * the limit on zones per fabric described for Policy_12, and ZoneMemberCount labels the limit
	 * on members per zone described for Policy_13.
	 */
	final static String ZoneMemberCount = "ZoneMemberCount"; //$NLS-ZoneMemberCount$
	
	// Parameter Descriptions
	final static String ZoneCount_Description = "ZoneCount_Description"; //$NLS-ZoneCount_Description$
	/**
	 * Each parameter description key is its parameter key with "_Description" appended, the same
	 * pattern the policy descriptions follow. The value says what the number limits, not the
	 * number itself.
	 */
	final static String ZoneMemberCount_Description = "ZoneMemberCount_Description"; //$NLS-ZoneMemberCount_Description$
	
	/**
	 * @see java.util.ListResourceBundle#getContents()
	 */
	public Object[][] getContents() {
		// Returns the static table itself, not a copy, so every instance shares one array.
		// ListResourceBundle reads it once to build its lookup map. In that step a null key or
		// value raises NullPointerException, and a key listed twice keeps the later value. Every
		// value here is a String, so getString's cast to String succeeds for each key.
		return contents;
	}

	/** The contents of the Bundle */
	final static Object[][] contents = {

		// Keys = Policy Names
		// Values = Policy Names
		
		// Policy Names
		{Policy_1, "Politica 1"},
		{Policy_2, "Politica 2"},
		{Policy_3, "Politica 3"},
		{Policy_4, "Politica 4"},
		{Policy_5, "Politica 5"},
		{Policy_6, "Politica 6"},
		{Policy_7, "Politica 7"},
		{Policy_8, "Politica 8"},
		{Policy_9, "Politica 9"},
		{Policy_10, "Politica 10"},
		{Policy_11, "Politica 11"},
		{Policy_12, "Politica 12"},
		{Policy_13, "Politica 13"},
		{Policy_14, "Politica 14"},
		{Policy_15, "Politica 15"},
		{Policy_16, "Politica 16"},

		// Descriptions
		{Policy_1_Description, "Ogni porta del sottosistema di archiviazione e computer connesso devono trovarsi in almeno una zona nelle serie di zone specificate."},
		{Policy_2_Description, "Ogni HBA accede a porte nastro o a porte del sottosistema di archiviazione, ma non a entrambe."},
		{Policy_3_Description, "Ogni volume Ã¨ accessibile solo da parte di computer che eseguono lo stesso tipo e la stessa versione di sistema operativo."},
		{Policy_4_Description, "Ogni zona contiene solo HBA provenienti da un singolo fornitore."},
		{Policy_5_Description, "Ogni zona contiene solo un singolo modello di sottosistema di archiviazione."},
		{Policy_6_Description, "Ogni zona fa parte di una serie di zone."},
		{Policy_7_Description, "Ogni host deve disporre di zone, in modo che possa accedere a tutti i relativi volumi assegnati."},
		{Policy_8_Description, "Ogni computer dispone solo di HBA dello stesso modello e versione firmware."},
		{Policy_9_Description, "Per ogni tipo di host e sistema operativo, ciascun HBA di un determinato modello deve disporre dello stesso firmware e versione driver."},
		{Policy_10_Description, "Ogni switch SAN di un determinato modello deve disporre della stessa versione firmware."},
		{Policy_11_Description, "Ogni sottosistema di archiviazione di un determinato modello deve disporre della stessa versione firmware."},
		{Policy_12_Description, "Ogni fabric puÃ² avere un massimo di x zone."},
		{Policy_13_Description, "Ogni zona puÃ² avere un massimo di x membri di zona."},
		{Policy_14_Description, "Il piano di replica Ã¨ intatto rispetto agli SRG."},
		{Policy_15_Description, "Tutti i volumi di origine coinvolti in sessioni Metro Mirror Failover/Failback sono conformi a LSS 1:4 da primario a secondario per uno scenario di direzioni failback."},
		{Policy_16_Description, "La connettivitÃ\u00a0 all'interno e tra siti Ã¨ valida per distribuzioni di piani di replica."},
		
		// Explanations
		{Policy_1_Explanation, "Determina se un amministratore ha dimenticato di creare zone per una porta connessa. L'inserimento di porte connesse in zone Ã¨ utile ai fini della protezione e delle prestazioni. Le porte vengono generalmente raggruppate in zone in base ad applicazioni, sistemi operativi del server o fornitori HBA. L'ambito del fabric non Ã¨ supportato da questa politica."},
		{Policy_2_Explanation, "Determina se un HBA accede sia a porte nastro che del sottosistema di archiviazione. Dal momento che la gestione di buffer HBA Ã¨ configurata direttamente per sottosistemi di archiviazione e nastro, Ã¨ preferibile non utilizzare lo stesso HBA sia per il traffico del disco che del nastro. Viene generata una violazione della politica se una serie di zone consente a una porta HBA di accedere sia al nastro che al disco. Gli ambiti fabric e Serie di zone non sono supportati da questa politica, poichÃ© Ã¨ possibile connettere un HBA a piÃ¹ fabric."},
		{Policy_3_Explanation, "Determina se i computer che eseguono diversi sistemi operativi accedono agli stessi volumi di archiviazione. L'utilizzo degli stessi volumi da parte di computer che eseguono diversi sistemi operativi potrebbe danneggiare i dati memorizzati sui volumi. Tale regola si applica, indipendentemente dal fatto che i computer si trovino nella stessa zona."},
		{Policy_4_Explanation, "Determina se gli HBA di tipi di fornitori diversi si trovano nella loro zona. La ricezione di un RSCN (registered state change notification) potrebbe comportare la mancata visualizzazione o la mancata comunicazione, da parte dell'HBA, di altre periferiche nella zona.  Per evitare la perdita di una periferica con zone, mantenere gli HBA di fornitori diversi nella loro zona."},
		{Policy_5_Explanation, "Determina se sottosistemi di archiviazione differenti si trovano nella stessa zona. Sebbene nessun problema tecnico sia associato ai sottosistemi di archiviazione di fornitori diversi e di modelli differenti nella stessa zona, un amministratore potrebbe trovare difficoltÃ\u00a0 ad organizzarli. Quando sistemi di archiviazione simili si trovano nella stessa zona, un amministratore puÃ² raggrupparli facilmente per differenti applicazioni."},
		{Policy_6_Explanation, "Determina la presenza di zone orfane. Le zone orfane non sono associate ad alcuna serie di zone. Non sono utili poichÃ© le relative definizioni non vengono utilizzate e richiedono risorse di switch."},
		{Policy_7_Explanation, "Determina se le zone configurate dall'amministratore di archiviazione consentono a ogni computer di accedere a tutti i volumi di archiviazione assegnati. L'amministratore specifica le porte del sottosistema di archiviazione tramite cui la porta del computer accede ai volumi, ma potrebbe dimenticare di configurare zone che consentano alle porte di comunicare utilizzando l'assegnazione di volumi. Questa politica determina anche se la suddivisione in zone rende i volumi assegnati inaccessibili alle porte del computer. L'ambito del fabric non Ã¨ supportato da questa politica."},
		{Policy_8_Explanation, "Verifica se esiste un solo tipo di HBA in ogni computer. L'utilizzo di un solo tipo di HBA riduce al minimo i problemi di configurazione. La politica controlla inoltre se gli aggiornamenti firmware sono stati eseguiti in precedenza per tutti gli HBA in un computer. L'ambito della Serie di zone non Ã¨ supportato da questa politica."},
		{Policy_9_Explanation, "Determina se sono stati eseguiti tutti gli aggiornamenti firmware e driver per gli HBA nel sistema operativo. L'ambito della Serie di zone non Ã¨ supportato da questa politica."},
		{Policy_10_Explanation, "Determina se gli aggiornamenti firmware sono stati eseguiti per tutti gli switch dello stesso tipo. Ad esempio, se si dispone di quattro modelli identici di switch SAN dello stesso fornitore e si esegue un aggiornamento firmware su uno, Ã¨ preferibile eseguire l'aggiornamento su tutti gli altri. L'ambito della Serie di zone non Ã¨ supportato da questa politica."},
		{Policy_11_Explanation, "Determina se gli aggiornamenti firmware sono stati eseguiti per tutti i sottosistemi di archiviazione dello stesso tipo. Ad esempio, se si dispone di quattro sottosistemi di archiviazione identici dello stesso fornitore e si esegue un aggiornamento firmware su uno, Ã¨ preferibile eseguire l'aggiornamento su tutti gli altri. L'ambito della Serie di zone non Ã¨ supportato da questa politica."},
		{Policy_12_Explanation, "Controlla se il numero di definizioni di zone nel fabric Ã¨ superiore al numero immesso. In fabric di grandi dimensioni, un numero di definizioni di zone troppo elevato potrebbe diventare un problema. Le definizioni della zona del fabric sono controllate da uno degli switch in tale fabric e la limitazione del loro numero garantisce che le tabelle di zone dello switch non esauriscano lo spazio disponibile. L'ambito della Serie di zone non Ã¨ supportato da questa politica."},
		{Policy_13_Explanation, "Controlla se il numero di membri di zone in una zona Ã¨ superiore al numero immesso. In fabric di grandi dimensioni, un numero di membri di zone troppo elevato potrebbe diventare un problema. I membri della zona del fabric sono controllate da uno degli switch in tale fabric e la limitazione del loro numero garantisce che le tabelle di zone dello switch non esauriscano lo spazio disponibile."},
		{Policy_14_Explanation, "Determina se gli SRG che hanno profili di adattabilitÃ\u00a0 associati sono intatti rispetto ai relativi membri e relazioni di replica."},
		{Policy_15_Explanation, "Metro Mirror (Failover/Failback) puÃ² essere direzionale ed Ã¨ possibile connettere fino a 4 LSS secondari ad un LSS primario."},
		{Policy_16_Explanation, "Verifica se esiste una connettivitÃ\u00a0 diretta o tramite fabric fiber channel per distribuzioni di sessioni di adattabilitÃ\u00a0."},

		// Parameter Names
		{ZoneCount, "Conteggio zone"},
		{ZoneMemberCount, "Conteggio membri zona"},

		// Parameter Descriptions
		{ZoneCount_Description, "Il numero massimo di zone consentite in un fabric."},
		{ZoneMemberCount_Description, "Il numero massimo di membri di zona consentiti in una zona."},
};
}
