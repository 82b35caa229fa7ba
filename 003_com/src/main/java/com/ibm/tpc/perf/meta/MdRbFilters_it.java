/*
 * Supplies the Italian text for the same 12 threshold filters, keyed by the same 24 _NAME and
 * _DESC keys as the Hungarian bundle. ListResourceBundle reads the table through getContents on
 * the first lookup.
 */
package com.ibm.tpc.perf.meta;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle selects this class by the _it suffix for an Italian locale. A key that
 * is missing here is looked up in the parent bundle, if getBundle attached one.
 */
public class MdRbFilters_it extends ListResourceBundle
{
	/**
	 * Each _DESC value names the metric the filter is based on and the threshold whose violations
	 * are ignored while the filter condition holds. Entries that share the same metric are told
	 * apart by that threshold. For example, READ_DESC names the backend read response-time
	 * threshold, while READ2_DESC names the backend read queue-time threshold, even though both
	 * NAME texts are identical. A null key or value, or a non-String key, fails when the map is
	 * first built.
	 */
	static final Object contents[][] = {
		{"FILTER_DSK_UTIL_SEQ_IO_PERC_NAME",
		"Filtro percentuale I/O sequenziale"},
		{"FILTER_DSK_UTIL_SEQ_IO_PERC_DESC",
		"Imposta un filtro basato sulla metrica \"Percentuale I/O sequenziale\" di array di archiviazione.  Eventuali violazioni della \"Soglia percentuale utilizzo del disco\" vengono ignorate quando viene soddisfatta la condizione del filtro."},
		{"FILTER_VOL_WR_CACHE_DEL_IO_NAME", 
		"Filtro velocit\u00e0 I/O di ritardo cache di scrittura"},
		{"FILTER_VOL_WR_CACHE_DEL_IO_DESC", 
		"Imposta un filtro basato sulla metrica \"Velocit\u00e0 I/O di ritardo cache di scrittura\" di controller di archiviazione.  Eventuali violazioni della \"Soglia percentuale di ritardo cache in scrittura\" vengono ignorate quando viene soddisfatta la condizione del filtro."},
		{"FILTER_ARRAY_IOS_READ_NAME", 
		"Filtro velocit\u00e0 I/O di lettura backend"},
		{"FILTER_ARRAY_IOS_READ_DESC", 
		"Imposta un filtro basato sulla metrica \"Velocit\u00e0 I/O di lettura backend\" di array e MDisk.  Eventuali violazioni della \"Soglia tempo di risposta lettura backend\" vengono ignorate quando viene soddisfatta la condizione del filtro."},
		{"FILTER_ARRAY_IOS_WRITE_NAME", 
		"Filtro velocit\u00e0 I/O di scrittura backend"},
		{"FILTER_ARRAY_IOS_WRITE_DESC", 
		"Imposta un filtro basato sulla metrica \"Velocit\u00e0 I/O di scrittura backend\" di array e MDisk.  Eventuali violazioni della \"Soglia tempo di risposta scrittura backend\" vengono ignorate quando viene soddisfatta la condizione del filtro."},
		{"FILTER_ARRAY_IOS_READ2_NAME", 
		"Filtro velocit\u00e0 I/O di lettura backend"},
		{"FILTER_ARRAY_IOS_READ2_DESC", 
		"Imposta un filtro basato sulla metrica \"Velocit\u00e0 I/O di lettura backend\" di array e MDisk.  Eventuali violazioni della \"Soglia tempo sulla coda di lettura backend\" vengono ignorate quando viene soddisfatta la condizione del filtro."},
		{"FILTER_ARRAY_IOS_WRITE2_NAME", 
		"Filtro velocit\u00e0 I/O di scrittura backend"},
		{"FILTER_ARRAY_IOS_WRITE2_DESC", 
		"Imposta un filtro basato sulla metrica \"Velocit\u00e0 I/O di scrittura backend\" di array e MDisk.  Eventuali violazioni della \"Soglia tempo sulla coda di scrittura backend\" vengono ignorate quando viene soddisfatta la condizione del filtro."},
		{"FILTER_ARRAY_IOS_TOTAL_NAME", 
		"Filtro velocit\u00e0 I/O backend totale"},
		{"FILTER_ARRAY_IOS_TOTAL_DESC", 
		"Imposta un filtro basato sulla metrica \"Velocit\u00e0 I/O totale backend\" di MDisk.  Eventuali violazioni della \"Soglia tempo di risposta backend totale\" vengono ignorate quando viene soddisfatta la condizione del filtro."},
		{"FILTER_IOG_IOS_TOTAL_NAME", 
		"Filtro velocit\u00e0 I/O totale"},
		{"FILTER_IOG_IOS_TOTAL_DESC", 
		"Imposta un filtro basato sulla metrica \"Velocit\u00e0 I/O totale\" di gruppi I/O.  Eventuali violazioni della \"Soglia percentuale utilizzo nodo non preferito\" vengono ignorate quando viene soddisfatta la condizione del filtro."},
		{"FILTER_PORT_CONG_SEND_BNDW_NAME", 
		"Filtro percentuale larghezza di banda invio porta"},
		{"FILTER_PORT_CONG_SEND_BNDW_DESC", 
		"Imposta un filtro basato sulla metrica \"Percentuale larghezza di banda invio porta\" delle porte.  Eventuali violazioni della \"Soglia indice congestione porta\" vengono ignorate quando viene soddisfatta la condizione del filtro."},
		{"FILTER_PORT_TOT_IO_RATE1_NAME", 
		"Filtro velocit\u00e0 I/O porta totale"},
		{"FILTER_PORT_TOT_IO_RATE1_DESC", 
		"Imposta un filtro basato sulla metrica \"Velocit\u00e0 I/O totale porta\" delle porte. Eventuali violazioni della \"Soglia percentuale simultaneit\u00e0 I/O estrema porta\" vengono ignorate quando viene soddisfatta la condizione del filtro."},
		{"FILTER_PORT_TOT_IO_RATE2_NAME", 
		"Filtro velocit\u00e0 I/O porta totale"},
		{"FILTER_PORT_TOT_IO_RATE2_DESC", 
		"Imposta un filtro basato sulla metrica \"Velocit\u00e0 I/O totale porta\" delle porte. Eventuali violazioni della \"Soglia percentuale simultaneit\u00e0 I/O occupato porta\" vengono ignorate quando viene soddisfatta la condizione del filtro."},
		{"FILTER_PORT_TOT_IO_RATE3_NAME", 
		"Filtro velocit\u00e0 I/O porta totale"},
		{"FILTER_PORT_TOT_IO_RATE3_DESC", 
		"Imposta un filtro basato sulla metrica \"Velocit\u00e0 I/O totale porta\" delle porte. Eventuali violazioni della \"Soglia percentuale simultaneit\u00e0 I/O sovraccarico porta\" vengono ignorate quando viene soddisfatta la condizione del filtro."}
	};

	/**
	 * Returns the shared static table without copying it. ListResourceBundle only reads it once,
	 * when it builds the lookup map.
	 */
	@Override
	public Object[][] getContents() { return contents; }
}
