/*
 * Supplies French display text for the same performance threshold filter keys as a
 * java.util.ListResourceBundle. Each key comes in a NAME and DESC pair. ResourceBundle lookup
 * calls getContents once to fill its table and then serves getString and getObject by key. Each
 * DESC says which measure the filter is based on and which threshold's violations are ignored
 * while the filter condition is met.
 */
package com.ibm.tpc.perf.meta;

import java.util.ListResourceBundle;

/**
 * The locale suffix on the class name lets ResourceBundle.getBundle select this class for a French
 * locale under the shared base name. A key missing here is resolved through the bundle's parent
 * chain.
 */
public class MdRbFilters_fr extends ListResourceBundle {
	/**
	 * Each inner array holds a key at index zero and its text at index one, and neither may be
	 * null or loading the bundle throws NullPointerException. The key set matches the Spanish
	 * bundle, but the sharing of names differs. READ and READ2 have different names here, while
	 * WRITE and WRITE2 share one. PORT_TOT_IO_RATE2 and PORT_TOT_IO_RATE3 share one name, but
	 * PORT_TOT_IO_RATE1 has its own. The three PORT_TOT_IO_RATE descriptions use single spaces
	 * between sentences and end with a space, and that space is returned as is.
	 */
	static final Object[][] contents = { { 
			"FILTER_DSK_UTIL_SEQ_IO_PERC_NAME",
					"Filtre de pourcentage d'E-S sÃ©quentielles" }, {
			"FILTER_DSK_UTIL_SEQ_IO_PERC_DESC", "DÃ©finit un filtre basÃ© sur la mÃ©trique \"Pourcentage d'E-S sÃ©quentielles\" des grappes de stockage.  Les violations Ã©ventuelles du \"Seuil du pourcentage d'utilisation de disque\" sont ignorÃ©es quand la condition du filtre est remplie."}, 
		  {"FILTER_VOL_WR_CACHE_DEL_IO_NAME",
				  "Filtre de dÃ©bit d'opÃ©rations d'E-S retardÃ©es par le cache d'Ã©criture"},
		  {"FILTER_VOL_WR_CACHE_DEL_IO_DESC",
			  "DÃ©finit un filtre basÃ© sur la mÃ©trique \"DÃ©bit d'opÃ©rations d'E-S retardÃ©es par le cache d'Ã©criture\" des contrÃ´leurs de stockage.  Les violations Ã©ventuelles du \"Seuil du pourcentage de retard dÃ» au cache d'Ã©criture\" sont ignorÃ©es quand la condition du filtre est remplie."},
		  {"FILTER_ARRAY_IOS_READ_NAME",
				  "Filtre de dÃ©bit des donnÃ©es dorsales d'E-S en lecture"},
		  {"FILTER_ARRAY_IOS_READ_DESC",
			  "DÃ©finit un filtre basÃ© sur la mÃ©trique \"DÃ©bit des donnÃ©es dorsales d'E-S en lecture\" des grappes et disques gÃ©rÃ©s.  Les violations Ã©ventuelles du \"Seuil de temps de rÃ©ponse en lecture dorsale\" sont ignorÃ©es quand la condition du filtre est remplie."},
		  {"FILTER_ARRAY_IOS_WRITE_NAME",
				  "Filtre de dÃ©bit d'E-S dorsales en Ã©criture"},
		  {"FILTER_ARRAY_IOS_WRITE_DESC",
			  "DÃ©finit un filtre basÃ© sur la mÃ©trique \"DÃ©bit d'E-S dorsales en Ã©criture\" des grappes et disques gÃ©rÃ©s.  Les violations Ã©ventuelles du \"Seuil du temps de rÃ©ponse en Ã©criture dorsale\" sont ignorÃ©es quand la condition du filtre est remplie."},
		  {"FILTER_ARRAY_IOS_READ2_NAME",
				  "Filtre de dÃ©bit d'E-S dorsales en lecture"},
		  {"FILTER_ARRAY_IOS_READ2_DESC",
			  "DÃ©finit un filtre basÃ© sur la mÃ©trique \"DÃ©bit d'E-S dorsales en lecture\" des grappes et disques gÃ©rÃ©s.  Les violations Ã©ventuelles du \"Seuil du temps en file d'attente de lecture dorsale\" sont ignorÃ©es quand la condition du filtre est remplie."},
		  {"FILTER_ARRAY_IOS_WRITE2_NAME",
				  "Filtre de dÃ©bit d'E-S dorsales en Ã©criture"},
		  {"FILTER_ARRAY_IOS_WRITE2_DESC",
			  "DÃ©finit un filtre basÃ© sur la mÃ©trique \"DÃ©bit d'E-S dorsales en Ã©criture\" des grappes et disques gÃ©rÃ©s.  Les violations Ã©ventuelles du \"Seuil du temps en file d'attente d'Ã©criture dorsale\" sont ignorÃ©es quand la condition du filtre est remplie."},
		  {"FILTER_ARRAY_IOS_TOTAL_NAME",
				  "Filtre de dÃ©bit total d'E-S dorsales"},
		  {"FILTER_ARRAY_IOS_TOTAL_DESC",
			  "DÃ©finit un filtre basÃ© sur la mÃ©trique \"DÃ©bit total d'E-S dorsales\" des disques gÃ©rÃ©s.  Les violations Ã©ventuelles du \"Seuil du temps de rÃ©ponse dorsal global\" sont ignorÃ©es quand la condition du filtre est remplie."},
		  {"FILTER_IOG_IOS_TOTAL_NAME",
				  "Filtre de dÃ©bit total d'E-S"},
		  {"FILTER_IOG_IOS_TOTAL_DESC",
			  "DÃ©finit un filtre basÃ© sur la mÃ©trique \"DÃ©bit total d'E-S\" des groupes d'E-S.  Les violations Ã©ventuelles du \"Seuil de pourcentage d'utilisation de noeud non prÃ©fÃ©rentiel\" sont ignorÃ©es quand la condition du filtre est remplie."},
		  {"FILTER_PORT_CONG_SEND_BNDW_NAME",
				  "Filtre de pourcentage de largeur de bande du port pour les envois"},
		  {"FILTER_PORT_CONG_SEND_BNDW_DESC",
			  "DÃ©finit un filtre basÃ© sur la mÃ©trique \"Pourcentage de largeur de bande du port pour les envois\" des ports.  Les violations Ã©ventuelles du \"Seuil d'index de congestion des ports\" sont ignorÃ©es quand la condition du filtre est remplie."}, 
		  {"FILTER_PORT_TOT_IO_RATE1_NAME",
				  "Filtre de dÃ©bit total d'E-S port"},
		  {"FILTER_PORT_TOT_IO_RATE1_DESC",
			  "DÃ©finit un filtre qui repose sur la mÃ©trique \"DÃ©bit total d'E-S port\" des ports. Toute violation du \"Seuil de pourcentage d'accÃ¨s concurrents d'E-S extrÃªmes de port\" est ignorÃ© si la condition de filtre est satisfaite. "},
		  {"FILTER_PORT_TOT_IO_RATE2_NAME",
				  "Filtre de dÃ©bit total d'E-S de port"},
		  {"FILTER_PORT_TOT_IO_RATE2_DESC",
			  "DÃ©finit un filtre qui repose sur la mÃ©trique \"DÃ©bit total d'E-S de port\" des ports. Toute violation du \"Seuil de pourcentage d'occupation des E-S de port\" est ignorÃ©e si la condition de filtre est satisfaite. "},
		  {"FILTER_PORT_TOT_IO_RATE3_NAME",
				  "Filtre de dÃ©bit total d'E-S de port"},
		  {"FILTER_PORT_TOT_IO_RATE3_DESC",
			  "DÃ©finit un filtre qui repose sur la mÃ©trique \"DÃ©bit total d'E-S de port\" des ports. Toute violation du \"Seuil de pourcentage de dÃ©passement des E-S de port\" est ignorÃ©e si la condition de filtre est satisfaite. "}
	};

	/**
	 * Implements the abstract ListResourceBundle hook. Whatever array it returns when the base
	 * class first builds its lookup table becomes the bundle's content.
	 */
	@Override
	public Object[][] getContents() {
		// Returns the shared static array directly, not a copy, so repeated calls and all callers
		// get the same inner arrays.
		return contents;
	}
}
