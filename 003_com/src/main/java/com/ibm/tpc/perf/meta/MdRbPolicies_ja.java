/*
 * Supplies display strings for built-in monitor policies and threshold policies through the
 * standard ResourceBundle lookup, keyed by constant strings. The contents table holds key/value
 * rows, and getContents hands that table to ListResourceBundle, which turns it into a lookup map
 * the first time a key is asked for. Monitor policy keys start with MP_ and threshold policy keys
 * with TP_. Most device groups carry two name/description pairs: a default policy and a second
 * pair whose keys contain CURRENT. Every description value in the table is an empty string.
 */
package com.ibm.tpc.perf.meta;

import java.util.ListResourceBundle;

/**
 * The _ja suffix makes ResourceBundle.getBundle pick this class for a Japanese locale. Keys not
 * found here are looked up in the parent bundle, if one has been set.
 */
public class MdRbPolicies_ja extends ListResourceBundle {
    /**
     * Each row is a {key, value} pair, and both must be non-null or loading the bundle throws.
     * Several rows share the empty-string key. Because ListResourceBundle puts the rows into its
     * map in array order, a later row replaces an earlier row with the same key. In these groups
     * only the CURRENT_ pair and the last empty-key row can be returned by getString.
     */
    static final Object[][] contents =     
    {	
        {"", "Acme Default Monitor Policy for ESS"},
        {"", ""},
        {"MP_CURRENT_ESS_MNTR_POLICY_NAME",  "Default Monitor Policy for ESS"},
        {"MP_CURRENT_ESS_MNTR_POLICY_DESC",  ""},
        
        {"", "Acme Default Monitor Policy for DS6000"},
        {"", ""},
        {"MP_CURRENT_DS6K_MNTR_POLICY_NAME",  "Default Monitor Policy for DS6000"},
        {"MP_CURRENT_DS6K_MNTR_POLICY_DESC",  ""},
        
        {"", "Acme Default Monitor Policy for DS8000"},
        {"", ""},
        {"MP_CURRENT_DS8K_MNTR_POLICY_NAME",  "Default Monitor Policy for DS8000"},
        {"MP_CURRENT_DS8K_MNTR_POLICY_DESC",  ""},
        
        {"", "Acme Default Monitor Policy for SVC"},
        {"", ""},
        {"MP_CURRENT_SVC_MNTR_POLICY_NAME",  "Default Monitor Policy for SVC"},
        {"MP_CURRENT_SVC_MNTR_POLICY_DESC",  ""},
        
        {"MP_IBM_GEN_SUB_MNTR_POLICY_NAME", "Acme Default Monitor Policy for SMI-S"},
        {"MP_IBM_GEN_SUB_MNTR_POLICY_DESC", ""},
        {"MP_CURRENT_GEN_SUB_MNTR_POLICY_NAME",  "Default Monitor Policy for SMI-S"},
        {"MP_CURRENT_GEN_SUB_MNTR_POLICY_DESC",  ""},
        
        {"MP_IBM_GEN_SWITCH_MNTR_POLICY_NAME", "Acme Default Monitor Policy for Switches"},
        {"MP_IBM_GEN_SWITCH_MNTR_POLICY_DESC", ""},
        {"MP_CURRENT_GEN_SWITCH_MNTR_POLICY_NAME",  "Default Monitor Policy for Switches"},
        {"MP_CURRENT_GEN_SWITCH_MNTR_POLICY_DESC",  ""},
        
        {"", "Acme Default Monitor Policy for XIV"},
        {"", ""},
        {"MP_CURRENT_XIV_MNTR_POLICY_NAME",  "Default Monitor Policy for XIV"},
        {"MP_CURRENT_XIV_MNTR_POLICY_DESC",  ""},
        
        {"MP_IBM_ELASTIC_MNTR_POLICY_NAME", "Acme Default Monitor Policy for Spectrum Scale"},
        {"MP_IBM_ELASTIC_MNTR_POLICY_DESC", ""},
        {"MP_CURRENT_ELASTIC_MNTR_POLICY_NAME",  "Default Monitor Policy for Spectrum Scale"},
        {"MP_CURRENT_ELASTIC_MNTR_POLICY_DESC",  ""},
        
        {"MP_IBM_FLASH_MNTR_POLICY_NAME", "Acme Default Monitor Policy for FlashSystem"},
        {"MP_IBM_FLASH_MNTR_POLICY_DESC", ""},
        {"MP_CURRENT_FLASH_MNTR_POLICY_NAME",  "Default Monitor Policy for FlashSystem"},
        {"MP_CURRENT_FLASH_MNTR_POLICY_DESC",  ""},
        
        {"MP_IBM_SMIS_STORAGE_MNTR_POLICY_NAME", "Acme Default Monitor Policy for SMI-S Storage System"},
        {"MP_IBM_SMIS_STORAGE_MNTR_POLICY_DESC", ""},
        {"MP_CURRENT_SMIS_STORAGE_MNTR_POLICY_NAME",  "Default Monitor Policy for SMI-S Storage System"},
        {"MP_CURRENT_SMIS_STORAGE_MNTR_POLICY_DESC",  ""},
        
        {"MP_IBM_NETAPP_STORAGE_MNTR_POLICY_NAME", "Acme Default Monitor Policy for NetApp"},
        {"MP_IBM_NETAPP_STORAGE_MNTR_POLICY_DESC", ""},
        {"MP_CURRENT_NETAPP_STORAGE_MNTR_POLICY_NAME",  "Default Monitor Policy for NetApp"},
        {"MP_CURRENT_NETAPP_STORAGE_MNTR_POLICY_DESC",  ""},
        
		{"MP_CURRENT_THIRDPARTY_STORAGE_MNTR_POLICY_NAME", "Default Monitor Policy for ThirdParty"},
		{"MP_CURRENT_THIRDPARTY_STORAGE_MNTR_POLICY_DESC", ""},
        
        {"MP_IBM_CORP_CREATOR", ""},
        {"TP_IBM_ESS_THRESH_POLICY_NAME", "Acme Default Threshold Policy for ESS"},
        {"TP_IBM_ESS_THRESH_POLICY_DESC", ""},
        {"TP_CURRENT_ESS_THRESH_POLICY_NAME", "Default Threshold Policy for ESS"},
        {"TP_CURRENT_ESS_THRESH_POLICY_DESC", ""},
        
        {"TP_IBM_DS6K_THRESH_POLICY_NAME", "Acme Default Threshold Policy for DS6000"},
        {"TP_IBM_DS6K_THRESH_POLICY_DESC", ""},
        {"TP_CURRENT_DS6K_THRESH_POLICY_NAME", "Default Threshold Policy for DS6000"},
        {"TP_CURRENT_DS6K_THRESH_POLICY_DESC", ""},
        
        {"TP_IBM_DS8K_THRESH_POLICY_NAME", "Acme Default Threshold Policy for DS8000"},
        {"TP_IBM_DS8K_THRESH_POLICY_DESC", ""},
        {"TP_CURRENT_DS8K_THRESH_POLICY_NAME", "Default Threshold Policy for DS8000"},
        {"TP_CURRENT_DS8K_THRESH_POLICY_DESC", ""},
        
        {"TP_IBM_SVC_THRESH_POLICY_NAME", "Acme Default Threshold Policy for SVC"},
        {"TP_IBM_SVC_THRESH_POLICY_DESC", ""},
        {"TP_CURRENT_SVC_THRESH_POLICY_NAME", "Default Threshold Policy for SVC"},
        {"TP_CURRENT_SVC_THRESH_POLICY_DESC", ""},
        
        {"TP_IBM_GEN_SUB_THRESH_POLICY_NAME", "Acme Default Threshold Policy for SMI-S"},
        {"TP_IBM_GEN_SUB_THRESH_POLICY_DESC", ""},
        {"TP_CURRENT_GEN_SUB_THRESH_POLICY_NAME", "Default Threshold Policy for SMI-S"},
        {"TP_CURRENT_GEN_SUB_THRESH_POLICY_DESC", ""},      
        
        {"TP_IBM_GEN_SWITCH_THRESH_POLICY_NAME", "Acme Default Threshold Policy for Switches"},
        {"TP_IBM_GEN_SWITCH_THRESH_POLICY_DESC", ""},
        {"TP_CURRENT_GEN_SWITCH_THRESH_POLICY_NAME", "Default Threshold Policy for Switches"},
        {"TP_CURRENT_GEN_SWITCH_THRESH_POLICY_DESC", ""},
        
        {"TP_IBM_XIV_THRESH_POLICY_NAME", "Acme Default Threshold Policy for XIV"},
        {"TP_IBM_XIV_THRESH_POLICY_DESC", ""},
        {"TP_CURRENT_XIV_THRESH_POLICY_NAME", "Default Threshold Policy for XIV"},
        {"TP_CURRENT_XIV_THRESH_POLICY_DESC", ""},

        {"TP_IBM_ELASTIC_THRESH_POLICY_NAME", "Acme Default Threshold Policy for Spectrum Scale"},
        {"TP_IBM_ELASTIC_THRESH_POLICY_DESC", ""},
        {"TP_CURRENT_ELASTIC_THRESH_POLICY_NAME", "Default Threshold Policy for Spectrum Scale"},
        {"TP_CURRENT_ELASTIC_THRESH_POLICY_DESC", ""},
        
        {"TP_IBM_FLASH_THRESH_POLICY_NAME", "Acme Default Threshold Policy for FlashSystem"},
        {"TP_IBM_FLASH_THRESH_POLICY_DESC", ""},
        {"TP_CURRENT_FLASH_THRESH_POLICY_NAME", "Default Threshold Policy for FlashSystem"},
        {"TP_CURRENT_FLASH_THRESH_POLICY_DESC", ""},
        
        {"TP_IBM_SMIS_STORAGE_THRESH_POLICY_NAME", "Acme Default Threshold Policy for SMI-S Storage System"},
        {"TP_IBM_SMIS_STORAGE_THRESH_POLICY_DESC", ""},
        {"TP_CURRENT_SMIS_STORAGE_THRESH_POLICY_NAME", "Default Threshold Policy for SMI-S Storage System"},
        {"TP_CURRENT_SMIS_STORAGE_THRESH_POLICY_DESC", ""},
        
        {"TP_IBM_NETAPP_STORAGE_THRESH_POLICY_NAME", "Acme Default Threshold Policy for NetApp"},
        {"TP_IBM_NETAPP_STORAGE_THRESH_POLICY_DESC", ""},
        {"TP_CURRENT_NETAPP_STORAGE_THRESH_POLICY_NAME", "Default Threshold Policy for NetApp"},
        {"TP_CURRENT_NETAPP_STORAGE_THRESH_POLICY_DESC", ""},

		{"TP_IBM_CORP_CREATOR", ""},
		};

    /**
     * ListResourceBundle calls this when it builds its lookup table, not application code. The
     * table is read once per bundle instance, so later edits to the array are not seen by a bundle
     * that has already loaded.
     */
    @Override
    public Object[][] getContents()
    {
        // Returns the shared static array itself, not a copy. A row changed through this reference
        // before the first lookup changes what every new instance of this bundle loads.
        return contents;
    }
}
