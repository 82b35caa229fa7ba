/*
 * Supplies the German display text for default monitoring and threshold policies through the
 * standard Java resource bundle mechanism. When a German locale is requested,
 * ResourceBundle.getBundle selects this class by the "_de" suffix on its base name. It then gets
 * the key/value rows from getContents and answers getString calls from them. A key missing here is
 * looked up in the parent bundle chain, and getString throws MissingResourceException if no bundle
 * has it. The single static table is the only state, and every instance shares it.
 */
package com.ibm.tpc.perf.meta;

import java.util.ListResourceBundle;

/**
 * Default monitoring and threshold policies German bundles.
 *
 */

public class MdRbPolicies_de extends ListResourceBundle
{
    /**
     * Each row is a pair, with a String key first and its text second. When ListResourceBundle
     * builds its lookup map, a non-String key raises ClassCastException and a null key or value
     * raises NullPointerException. If a key appeared twice, the later row would replace the
     * earlier one. Rows come as NAME/DESC pairs: MP_ keys hold monitoring text and TP_ keys hold
     * threshold text. Within each family, an IBM_ key names the shipped default and a CURRENT_ key
     * names the default in force, which its description calls overridable per device. The
     * third-party family has only CURRENT_ rows, and both CREATOR keys map to "System".
     */
    static final Object[][] contents =
    {
        /*
         * Monitoring and Threshold policy names and descriptions are stored in a Resource Bundle
         *  to provide support for multiple languages.
         */

        // Monitoring Policies
        {"MP_IBM_ESS_MNTR_POLICY_NAME",          "IBM Standard\u00c3\u00bcberwachungsrichtlinie f\u00c3\u00bcr ESS"},
        {"MP_IBM_ESS_MNTR_POLICY_DESC",          "Von IBM bereitgestellte Standardrichtlinie zur Leistungs\u00c3\u00bcberwachung f\u00c3\u00bcr ESS-Einheiten."},
        {"MP_CURRENT_ESS_MNTR_POLICY_NAME",      "Standard\u00c3\u00bcberwachungsrichtlinie f\u00c3\u00bcr ESS"},
        {"MP_CURRENT_ESS_MNTR_POLICY_DESC",      "Aktuelle Standardrichtlinie zur " +
        		"Leistungs\u00c3\u00bcberwachung f\u00c3\u00bcr ESS-Einheiten.  Diese " +
        		"Standardrichtlinie kann f\u00c3\u00bcr einzelne Einheiten " +
        		"\u00c3\u00bcberschrieben werden."},
        {"MP_IBM_DS6K_MNTR_POLICY_NAME",         "IBM Standard\u00c3\u00bcberwachungsrichtlinie f\u00c3\u00bcr DS6000"},
        {"MP_IBM_DS6K_MNTR_POLICY_DESC",         "Von IBM bereitgestellte Standardrichtlinie zur Leistungs\u00c3\u00bcberwachung f\u00c3\u00bcr DS6000-Einheiten."},
        {"MP_CURRENT_DS6K_MNTR_POLICY_NAME",     "Standard\u00c3\u00bcberwachungsrichtlinie f\u00c3\u00bcr DS6000"},
        {"MP_CURRENT_DS6K_MNTR_POLICY_DESC",     "Aktuelle Standardrichtlinie zur " +
        		"Leistungs\u00c3\u00bcberwachung f\u00c3\u00bcr DS6000-Einheiten.  Diese " +
        		"Standardrichtlinie kann f\u00c3\u00bcr einzelne Einheiten " +
        		"\u00c3\u00bcberschrieben werden."},
        {"MP_IBM_DS8K_MNTR_POLICY_NAME",         "IBM Standard\u00c3\u00bcberwachungsrichtlinie f\u00c3\u00bcr DS8000"},
        {"MP_IBM_DS8K_MNTR_POLICY_DESC",         "Von IBM bereitgestellte Standardrichtlinie zur Leistungs\u00c3\u00bcberwachung f\u00c3\u00bcr DS8000-Einheiten."},
        {"MP_CURRENT_DS8K_MNTR_POLICY_NAME",     "Standard\u00c3\u00bcberwachungsrichtlinie f\u00c3\u00bcr DS8000"},
        {"MP_CURRENT_DS8K_MNTR_POLICY_DESC",     "Aktuelle Standardrichtlinie zur " +
        		"Leistungs\u00c3\u00bcberwachung f\u00c3\u00bcr DS8000-Einheiten.  Diese " +
        		"Standardrichtlinie kann f\u00c3\u00bcr einzelne Einheiten " +
        		"\u00c3\u00bcberschrieben werden."},
        {"MP_IBM_SVC_MNTR_POLICY_NAME",          "IBM Standard\u00c3\u00bcberwachungsrichtlinie f\u00c3\u00bcr SVC"},
        {"MP_IBM_SVC_MNTR_POLICY_DESC",          "Von IBM bereitgestellte Standardrichtlinie zur Leistungs\u00c3\u00bcberwachung f\u00c3\u00bcr SAN Volume Controller-Einheiten."},
        {"MP_CURRENT_SVC_MNTR_POLICY_NAME",      "Standard\u00c3\u00bcberwachungsrichtlinie f\u00c3\u00bcr SVC"},
        {"MP_CURRENT_SVC_MNTR_POLICY_DESC",      "Aktuelle Standardrichtlinie zur " +
        		"Leistungs\u00c3\u00bcberwachung f\u00c3\u00bcr SAN Volume Controller-Einheiten.  " +
        		"Diese Standardrichtlinie kann f\u00c3\u00bcr einzelne Einheiten " +
        		"\u00c3\u00bcberschrieben werden."},
        {"MP_IBM_GEN_SUB_MNTR_POLICY_NAME",      "IBM Standard\u00c3\u00bcberwachungsrichtlinie f\u00c3\u00bcr SMI-S"},
        {"MP_IBM_GEN_SUB_MNTR_POLICY_DESC",      "Von IBM bereitgestellte Standardrichtlinie zur Leistungs\u00c3\u00bcberwachung f\u00c3\u00bcr SMI-S-konforme Speichersysteme, " +
        		"die das Unterprofil Block Server Performance (BSP) unterst\u00c3\u00bctzen."},
        {"MP_CURRENT_GEN_SUB_MNTR_POLICY_NAME",  "Standard\u00c3\u00bcberwachungsrichtlinie f\u00c3\u00bcr SMI-S"},
        {"MP_CURRENT_GEN_SUB_MNTR_POLICY_DESC",  "Aktuelle Standard\u00c3\u00bcberwachungsrichtlinie zur Leistungs\u00c3\u00bcberwachung f\u00c3\u00bcr SMI-S-konforme Speichersysteme, " +
        		"die das Unterprofil Block Server Performance (BSP) unterst\u00c3\u00bctzen.  " +
        		"Diese Standardrichtlinie kann f\u00c3\u00bcr einzelne Einheiten " +
        		"\u00c3\u00bcberschrieben werden."},
        // Switches
        {"MP_IBM_GEN_SWITCH_MNTR_POLICY_NAME",   			"IBM Standard\u00c3\u00bcberwachungsrichtlinie f\u00c3\u00bcr Switches"},
        {"MP_IBM_GEN_SWITCH_MNTR_POLICY_DESC",   			"Von IBM bereitgestellte Standardrichtlinie zur Leistungs\u00c3\u00bcberwachung f\u00c3\u00bcr SAN-Switches."},
        {"MP_CURRENT_GEN_SWITCH_MNTR_POLICY_NAME",       	"Standard\u00c3\u00bcberwachungsrichtlinie f\u00c3\u00bcr Switches"},
        {"MP_CURRENT_GEN_SWITCH_MNTR_POLICY_DESC",       	"Aktuelle Standardrichtlinie zur Leistungs\u00c3\u00bcberwachung f\u00c3\u00bcr SAN-Switches.  Diese Standardrichtlinie kann f\u00c3\u00bcr einzelne Switches \u00c3\u00bcberschrieben werden."},
        {"MP_IBM_XIV_MNTR_POLICY_NAME",     "IBM Standard\u00c3\u00bcberwachungsrichtlinie f\u00c3\u00bcr XIV"},
        {"MP_IBM_XIV_MNTR_POLICY_DESC",          "Von IBM bereitgestellte Standardrichtlinie zur Leistungs\u00c3\u00bcberwachung f\u00c3\u00bcr XIV-Einheiten."},
        {"MP_CURRENT_XIV_MNTR_POLICY_NAME",      "Standard\u00c3\u00bcberwachungsrichtlinie f\u00c3\u00bcr XIV"},
        {"MP_CURRENT_XIV_MNTR_POLICY_DESC",      "Aktuelle Standardrichtlinie zur Leistungs\u00c3\u00bcberwachung f\u00c3\u00bcr XIV-Einheiten.  Diese Standardrichtlinie kann f\u00c3\u00bcr einzelne Einheiten \u00c3\u00bcberschrieben werden."},
        // Spectrum Scale
        {"MP_IBM_ELASTIC_MNTR_POLICY_NAME",   			"IBM Standard\u00c3\u00bcberwachungsrichtlinie f\u00c3\u00bcr Spectrum Scale"},
        {"MP_IBM_ELASTIC_MNTR_POLICY_DESC",   			"Von IBM bereitgestellte Standardrichtlinie zur Leistungs\u00c3\u00bcberwachung f\u00c3\u00bcr Spectrum Scale-Einheiten."},
        {"MP_CURRENT_ELASTIC_MNTR_POLICY_NAME",       	"Standard\u00c3\u00bcberwachungsrichtlinie f\u00c3\u00bcr Spectrum Scale"},
        {"MP_CURRENT_ELASTIC_MNTR_POLICY_DESC",       	"Aktuelle Standardrichtlinie zur Leistungs\u00c3\u00bcberwachung f\u00c3\u00bcr Spectrum Scale-Einheiten.  Diese Standardrichtlinie kann f\u00c3\u00bcr einzelne Einheiten \u00c3\u00bcberschrieben werden."},
        // FlashSystem
        {"MP_IBM_FLASH_MNTR_POLICY_NAME",        "IBM Standard\u00c3\u00bcberwachungsrichtlinie f\u00c3\u00bcr FlashSystem"},
        {"MP_IBM_FLASH_MNTR_POLICY_DESC",        "Von IBM bereitgestellte Standardrichtlinie zur Leistungs\u00c3\u00bcberwachung f\u00c3\u00bcr FlashSystem-Einheiten."},
        {"MP_CURRENT_FLASH_MNTR_POLICY_NAME",        "Standard\u00c3\u00bcberwachungsrichtlinie f\u00c3\u00bcr FlashSystem"},
        {"MP_CURRENT_FLASH_MNTR_POLICY_DESC",        "Aktuelle Standardrichtlinie zur Leistungs\u00c3\u00bcberwachung f\u00c3\u00bcr FlashSystem-Einheiten.  Diese Standardrichtlinie kann f\u00c3\u00bcr einzelne Einheiten \u00c3\u00bcberschrieben werden."},
        // SMI-S storage
        {"MP_IBM_SMIS_STORAGE_MNTR_POLICY_NAME",		"IBM Standard\u00c3\u00bcberwachungsrichtlinie f\u00c3\u00bcr SMI-S-Speichersystem"},
        {"MP_IBM_SMIS_STORAGE_MNTR_POLICY_DESC",		"Von IBM bereitgestellte Standardrichtlinie zur Leistungs\u00c3\u00bcberwachung f\u00c3\u00bcr SMI-S-Speichersysteme, " +
        		"die das Unterprofil Block Server Performance (BSP) unterst\u00c3\u00bctzen."},
        {"MP_CURRENT_SMIS_STORAGE_MNTR_POLICY_NAME",	"Standard\u00c3\u00bcberwachungsrichtlinie f\u00c3\u00bcr SMI-S-Speichersystem"},
        {"MP_CURRENT_SMIS_STORAGE_MNTR_POLICY_DESC",	"Aktuelle Standardrichtlinie zur Leistungs\u00c3\u00bcberwachung f\u00c3\u00bcr SMI-S-Speichersysteme, " +
        		"die das Unterprofil Block Server Performance (BSP) unterst\u00c3\u00bctzen. " +
        		"Diese Standardrichtlinie kann f\u00c3\u00bcr einzelne Einheiten \u00c3\u00bcberschrieben werden."},
        // NetApp
        {"MP_IBM_NETAPP_STORAGE_MNTR_POLICY_NAME",		"IBM Standard\u00c3\u00bcberwachungsrichtlinie f\u00c3\u00bcr NetApp"},
        {"MP_IBM_NETAPP_STORAGE_MNTR_POLICY_DESC",		"Von IBM bereitgestellte Standardrichtlinie zur Leistungs\u00c3\u00bcberwachung f\u00c3\u00bcr NetApp-Einheiten."},
        {"MP_CURRENT_NETAPP_STORAGE_MNTR_POLICY_NAME",	"Standard\u00c3\u00bcberwachungsrichtlinie f\u00c3\u00bcr NetApp"},
        {"MP_CURRENT_NETAPP_STORAGE_MNTR_POLICY_DESC",	"Aktuelle Standardrichtlinie zur Leistungs\u00c3\u00bcberwachung f\u00c3\u00bcr NetApp-Einheiten. " +
        		"Diese Standardrichtlinie kann f\u00c3\u00bcr einzelne Einheiten \u00c3\u00bcberschrieben werden."},

        /* Third party storage */
        {"MP_CURRENT_THIRDPARTY_STORAGE_MNTR_POLICY_NAME", "Standard\u00c3\u00bcberwachungsrichtlinie f\u00c3\u00bcr andere Anbieter"},
        {"MP_CURRENT_THIRDPARTY_STORAGE_MNTR_POLICY_DESC", "Aktuelle Standardrichtlinie zur Leistungs\u00c3\u00bcberwachung f\u00c3\u00bcr Einheiten anderer Anbieter. "
                                                                  	  + "Diese Standardrichtlinie kann f\u00c3\u00bcr einzelne Einheiten \u00c3\u00bcberschrieben werden."},

        /* Creator */
        {"MP_IBM_CORP_CREATOR",           "System"},

        // Threshold Policies
        {"TP_IBM_ESS_THRESH_POLICY_NAME",        "IBM Standardschwellenwertrichtlinie f\u00c3\u00bcr ESS"},
        {"TP_IBM_ESS_THRESH_POLICY_DESC",        "Von IBM bereitgestellte Standardschwellenwertrichtlinie zur Leistungs\u00c3\u00bcberwachung f\u00c3\u00bcr ESS-Einheiten."},
        {"TP_CURRENT_ESS_THRESH_POLICY_NAME",    "Standardschwellenwertrichtlinie f\u00c3\u00bcr ESS"},
        {"TP_CURRENT_ESS_THRESH_POLICY_DESC",    "Aktuelle Standardschwellenwertrichtlinie zur " +
        		"Leistungs\u00c3\u00bcberwachung f\u00c3\u00bcr ESS-Einheiten.  Diese " +
        		"Standardrichtlinie kann f\u00c3\u00bcr einzelne Einheiten " +
        		"\u00c3\u00bcberschrieben werden."},
        {"TP_IBM_DS6K_THRESH_POLICY_NAME",       "IBM Standardschwellenwertrichtlinie f\u00c3\u00bcr DS6000"},
        {"TP_IBM_DS6K_THRESH_POLICY_DESC",       "Von IBM bereitgestellte Standardschwellenwertrichtlinie zur Leistungs\u00c3\u00bcberwachung f\u00c3\u00bcr DS6000-Einheiten."},
        {"TP_CURRENT_DS6K_THRESH_POLICY_NAME",   "Standardschwellenwertrichtlinie f\u00c3\u00bcr DS6000"},
        {"TP_CURRENT_DS6K_THRESH_POLICY_DESC",   "Aktuelle Standardschwellenwertrichtlinie zur " +
        		"Leistungs\u00c3\u00bcberwachung f\u00c3\u00bcr DS6000-Einheiten.  Diese " +
        		"Standardrichtlinie kann f\u00c3\u00bcr einzelne Einheiten " +
        		"\u00c3\u00bcberschrieben werden."},
        {"TP_IBM_DS8K_THRESH_POLICY_NAME",       "IBM Standardschwellenwertrichtlinie f\u00c3\u00bcr DS8000"},
        {"TP_IBM_DS8K_THRESH_POLICY_DESC",       "Von IBM bereitgestellte Standardschwellenwertrichtlinie zur Leistungs\u00c3\u00bcberwachung f\u00c3\u00bcr DS8000-Einheiten."},
        {"TP_CURRENT_DS8K_THRESH_POLICY_NAME",   "Standardschwellenwertrichtlinie f\u00c3\u00bcr DS8000"},
        {"TP_CURRENT_DS8K_THRESH_POLICY_DESC",   "Aktuelle Standardschwellenwertrichtlinie zur " +
        		"Leistungs\u00c3\u00bcberwachung f\u00c3\u00bcr DS8000-Einheiten.  Diese " +
        		"Standardrichtlinie kann f\u00c3\u00bcr einzelne Einheiten " +
        		"\u00c3\u00bcberschrieben werden."},
        {"TP_IBM_SVC_THRESH_POLICY_NAME",        "IBM Standardschwellenwertrichtlinie f\u00c3\u00bcr SVC"},
        {"TP_IBM_SVC_THRESH_POLICY_DESC",        "Von IBM bereitgestellte Standardschwellenwertrichtlinie zur Leistungs\u00c3\u00bcberwachung f\u00c3\u00bcr SAN Volume Controller-Einheiten."},
        {"TP_CURRENT_SVC_THRESH_POLICY_NAME",    "Standardschwellenwertrichtlinie f\u00c3\u00bcr SVC"},
        {"TP_CURRENT_SVC_THRESH_POLICY_DESC",    "Aktuelle Standardschwellenwertrichtlinie zur " +
        		"Leistungs\u00c3\u00bcberwachung f\u00c3\u00bcr SAN Volume Controller-Einheiten.  " +
        		"Diese Standardrichtlinie kann f\u00c3\u00bcr einzelne Einheiten " +
        		"\u00c3\u00bcberschrieben werden."},
        {"TP_IBM_GEN_SUB_THRESH_POLICY_NAME",    "IBM Standardschwellenwertrichtlinie f\u00c3\u00bcr SMI-S"},
        {"TP_IBM_GEN_SUB_THRESH_POLICY_DESC",    "Von IBM bereitgestellte Standardschwellenwertrichtlinie zur Leistungs\u00c3\u00bcberwachung f\u00c3\u00bcr SMI-S-konforme Speichersysteme, " +
        		"die das Unterprofil Block Server Performance (BSP) unterst\u00c3\u00bctzen."},
        {"TP_CURRENT_GEN_SUB_THRESH_POLICY_NAME", "Standardschwellenwertrichtlinie f\u00c3\u00bcr SMI-S"},
        {"TP_CURRENT_GEN_SUB_THRESH_POLICY_DESC", "Aktuelle Standardschwellenwertrichtlinie zur Leistungs\u00c3\u00bcberwachung f\u00c3\u00bcr SMI-S-konforme Speichersysteme, " +
        		"die das Unterprofil Block Server Performance (BSP) unterst\u00c3\u00bctzen.  " +
        		"Diese Standardrichtlinie kann f\u00c3\u00bcr einzelne Einheiten " +
        		"\u00c3\u00bcberschrieben werden."},
        // Switches
        {"TP_IBM_GEN_SWITCH_THRESH_POLICY_NAME",   "IBM Standardschwellenwertrichtlinie f\u00c3\u00bcr Switches"},
        {"TP_IBM_GEN_SWITCH_THRESH_POLICY_DESC",   "Von IBM bereitgestellte Standardschwellenwertrichtlinie zur Leistungs\u00c3\u00bcberwachung f\u00c3\u00bcr SAN-Switches."},
        {"TP_CURRENT_GEN_SWITCH_THRESH_POLICY_NAME",  "Standardschwellenwertrichtlinie f\u00c3\u00bcr Switches"},
        {"TP_CURRENT_GEN_SWITCH_THRESH_POLICY_DESC",  "Aktuelle Standardschwellenwertrichtlinie zur Leistungs\u00c3\u00bcberwachung f\u00c3\u00bcr SAN-Switches.  Diese Standardrichtlinie kann f\u00c3\u00bcr einzelne Einheiten \u00c3\u00bcberschrieben werden."},
        {"TP_IBM_XIV_THRESH_POLICY_NAME",     "IBM Standardschwellenwertrichtlinie f\u00c3\u00bcr XIV"},
        {"TP_IBM_XIV_THRESH_POLICY_DESC",          "Von IBM bereitgestellte Standardschwellenwertrichtlinie zur Leistungs\u00c3\u00bcberwachung f\u00c3\u00bcr XIV-Einheiten."},
        {"TP_CURRENT_XIV_THRESH_POLICY_NAME",      "Standardschwellenwertrichtlinie f\u00c3\u00bcr XIV"},
        {"TP_CURRENT_XIV_THRESH_POLICY_DESC",      "Aktuelle Standardschwellenwertrichtlinie zur Leistungs\u00c3\u00bcberwachung f\u00c3\u00bcr XIV-Einheiten.  Diese Standardrichtlinie kann f\u00c3\u00bcr einzelne Einheiten \u00c3\u00bcberschrieben werden."},
        // Spectrum Scale
        {"TP_IBM_ELASTIC_THRESH_POLICY_NAME",   "IBM Standardschwellenwertrichtlinie f\u00c3\u00bcr Spectrum Scale"},
        {"TP_IBM_ELASTIC_THRESH_POLICY_DESC",   "Von IBM bereitgestellte Standardschwellenwertrichtlinie zur Leistungs\u00c3\u00bcberwachung f\u00c3\u00bcr Spectrum Scale-Einheiten."},
        {"TP_CURRENT_ELASTIC_THRESH_POLICY_NAME",  "Standardschwellenwertrichtlinie f\u00c3\u00bcr Spectrum Scale"},
        {"TP_CURRENT_ELASTIC_THRESH_POLICY_DESC",  "Aktuelle Standardschwellenwertrichtlinie zur Leistungs" +
        		                                              "\u00c3\u00bcberwachung f\u00c3\u00bcr Spectrum Scale-Einheiten.  Diese Standardrichtlinie kann f\u00c3\u00bcr einzelne Einheiten \u00c3\u00bcberschrieben werden."},
        // FlashSystem
        {"TP_IBM_FLASH_THRESH_POLICY_NAME",   "IBM Standardschwellenwertrichtlinie f\u00c3\u00bcr FlashSystem"},
        {"TP_IBM_FLASH_THRESH_POLICY_DESC",   "Von IBM bereitgestellte Standardschwellenwertrichtlinie zur Leistungs" +
								"\u00c3\u00bcberwachung f\u00c3\u00bcr FlashSystem-Einheiten."},
        {"TP_CURRENT_FLASH_THRESH_POLICY_NAME",  "Standardschwellenwertrichtlinie f\u00c3\u00bcr FlashSystem"},
        {"TP_CURRENT_FLASH_THRESH_POLICY_DESC",  "Aktuelle Standardschwellenwertrichtlinie zur Leistungs" +
                												"\u00c3\u00bcberwachung f\u00c3\u00bcr FlashSystem-Einheiten.  " +
                												"Diese Standardrichtlinie kann f\u00c3\u00bcr einzelne Einheiten " +
                												"\u00c3\u00bcberschrieben werden."},
        // Third party SMI-S storage
        {"TP_IBM_SMIS_STORAGE_THRESH_POLICY_NAME", "IBM Standardschwellenwertrichtlinie f\u00c3\u00bcr SMI-S-Speichersystem"},
        {"TP_IBM_SMIS_STORAGE_THRESH_POLICY_DESC", "Von IBM bereitgestellte Standardschwellenwertrichtlinie zur Leistungs\u00c3\u00bcberwachung f\u00c3\u00bcr SMI-S-Speichersysteme, " +
        		"die das Unterprofil Block Server Performance (BSP) unterst\u00c3\u00bctzen."},
        {"TP_CURRENT_SMIS_STORAGE_THRESH_POLICY_NAME", "Standardschwellenwertrichtlinie f\u00c3\u00bcr SMI-S-Speichersystem"},
        {"TP_CURRENT_SMIS_STORAGE_THRESH_POLICY_DESC", "Aktuelle Standardschwellenwertrichtlinie zur Leistungs\u00c3\u00bcberwachung f\u00c3\u00bcr SMI-S-Speichersysteme, " +
        		"die das Unterprofil Block Server Performance (BSP) unterst\u00c3\u00bctzen. " +
        		"Diese Standardrichtlinie kann f\u00c3\u00bcr einzelne Einheiten " +
        		"\u00c3\u00bcberschrieben werden."},
    	// NetApp
        {"TP_IBM_NETAPP_STORAGE_THRESH_POLICY_NAME",	"IBM Standardschwellenwertrichtlinie f\u00c3\u00bcr NetApp"},
        {"TP_IBM_NETAPP_STORAGE_THRESH_POLICY_DESC",	"Von IBM bereitgestellte Standardschwellenwertrichtlinie zur Leistungs\u00c3\u00bcberwachung f\u00c3\u00bcr NetApp-Einheiten."},
        {"TP_CURRENT_NETAPP_STORAGE_THRESH_POLICY_NAME", "Standardschwellenwertrichtlinie f\u00c3\u00bcr NetApp"},
        {"TP_CURRENT_NETAPP_STORAGE_THRESH_POLICY_DESC", "Aktuelle Standardschwellenwertrichtlinie zur " +
        		"Leistungs\u00c3\u00bcberwachung f\u00c3\u00bcr NetApp-Einheiten. Diese " +
        		"Standardrichtlinie kann f\u00c3\u00bcr einzelne Einheiten " +
        		"\u00c3\u00bcberschrieben werden."},
        /* Creator */
        {"TP_IBM_CORP_CREATOR", "System"},
    };

    /**
     * ListResourceBundle calls this once, on the first lookup or key listing. It copies the rows
     * into a map and answers later lookups from that map, so an edit to the array made after that
     * point is not seen by this bundle instance.
     */
    @Override
    public Object[][] getContents()
    {
        // Returns the shared static array itself, not a copy. Every instance of this bundle
        // therefore loads the same rows, and anything holding this reference can reach the table
        // the lookups were built from.
        return contents;
    }
}
