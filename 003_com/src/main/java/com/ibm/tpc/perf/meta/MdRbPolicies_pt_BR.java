/*
 * Supplies Brazilian Portuguese display text for performance-monitor policies (keys starting MP_)
 * and performance-threshold policies (keys starting TP_), each looked up by a fixed string key.
 * The class holds one static table of key/text pairs and hands it to the standard
 * ListResourceBundle machinery through getContents, its only method. ResourceBundle.getBundle
 * selects the class by its _pt_BR suffix when the requested locale is Brazilian Portuguese.
 * getString and getObject then answer from the map that ListResourceBundle builds out of the
 * table.
 */
package com.ibm.tpc.perf.meta;

import java.util.ListResourceBundle;

/**
 * This is a ListResourceBundle subclass for locale pt_BR. getBundle finds it by adding _pt_BR to
 * the base name, so renaming the class or moving its package breaks that lookup for Brazilian
 * Portuguese. When a key is missing here, the lookup goes on through the parent bundles that
 * getBundle linked in, such as a pt or base-name bundle when one exists. If none of them holds the
 * key, it throws MissingResourceException. getBundle creates the class reflectively, so it needs a
 * public no-argument constructor. The implicit default constructor of this public class provides
 * one.
 */
public class MdRbPolicies_pt_BR extends ListResourceBundle
{
    /**
     * Each inner array is one pair, with the String key in slot 0 and the display text in slot 1.
     * ListResourceBundle copies the pairs into a map the first time it needs a lookup. A null key
     * or value then throws NullPointerException, and if a key appears twice, only the later text
     * survives. In both sections each device family has four entries: a NAME and a DESC for the
     * supplied default policy, and a NAME and a DESC for the CURRENT default, whose description
     * says individual devices may override it. Each section ends with a CORP_CREATOR entry, whose
     * text means "System".
     */
    static final Object  contents[][] = 
	{
    	{ "MP_IBM_ESS_MNTR_POLICY_NAME", "Pol\u00c3\u00adtica de Monitor Padr\u00c3\u00a3o da IBM para ESS" },
    	{ "MP_IBM_ESS_MNTR_POLICY_DESC", "Pol\u00c3\u00adtica de monitor de desempenho padr\u00c3\u00a3o fornecida pela IBM para dispositivos ESS." },
    	{ "MP_CURRENT_ESS_MNTR_POLICY_NAME", "Pol\u00c3\u00adtica de Monitor Padr\u00c3\u00a3o para ESS" },
    	{ "MP_CURRENT_ESS_MNTR_POLICY_DESC", "Pol\u00c3\u00adtica de monitor de desempenho padr\u00c3\u00a3o atual para dispositivos ESS.  Esta pol\u00c3\u00adtica padr\u00c3\u00a3o pode ser substitu\u00c3\u00adda por dispositivos individuais." },
    	{ "MP_IBM_DS6K_MNTR_POLICY_NAME", "Pol\u00c3\u00adtica de Monitor Padr\u00c3\u00a3o da IBM para DS6000" },
    	{ "MP_IBM_DS6K_MNTR_POLICY_DESC", "Pol\u00c3\u00adtica de monitor de desempenho padr\u00c3\u00a3o fornecida pela IBM para dispositivos DS6000." },
    	{ "MP_CURRENT_DS6K_MNTR_POLICY_NAME", "Pol\u00c3\u00adtica de Monitor Padr\u00c3\u00a3o para DS6000" },
    	{ "MP_CURRENT_DS6K_MNTR_POLICY_DESC", "Pol\u00c3\u00adtica de monitor de desempenho padr\u00c3\u00a3o atual para dispositivos DS6000.  Esta pol\u00c3\u00adtica padr\u00c3\u00a3o pode ser substitu\u00c3\u00adda por dispositivos individuais." },
    	{ "MP_IBM_DS8K_MNTR_POLICY_NAME", "Pol\u00c3\u00adtica de Monitor Padr\u00c3\u00a3o da IBM para DS8000" },
    	{ "MP_IBM_DS8K_MNTR_POLICY_DESC", "Pol\u00c3\u00adtica de monitor de desempenho padr\u00c3\u00a3o fornecida pela IBM para dispositivos DS8000." },
    	{ "MP_CURRENT_DS8K_MNTR_POLICY_NAME", "Pol\u00c3\u00adtica de Monitor Padr\u00c3\u00a3o para DS8000" },
    	{ "MP_CURRENT_DS8K_MNTR_POLICY_DESC", "Pol\u00c3\u00adtica de monitor de desempenho padr\u00c3\u00a3o atual para dispositivos DS8000.  Esta pol\u00c3\u00adtica padr\u00c3\u00a3o pode ser substitu\u00c3\u00adda por dispositivos individuais." },
    	{ "MP_IBM_SVC_MNTR_POLICY_NAME", "Pol\u00c3\u00adtica de Monitor Padr\u00c3\u00a3o da IBM para SVC" },
    	{ "MP_IBM_SVC_MNTR_POLICY_DESC", "Pol\u00c3\u00adtica de monitor de desempenho padr\u00c3\u00a3o fornecida pela IBM para dispositivos SAN Volume Controller." },
    	{ "MP_CURRENT_SVC_MNTR_POLICY_NAME", "Pol\u00c3\u00adtica de Monitor Padr\u00c3\u00a3o para SVC" },
    	{ "MP_CURRENT_SVC_MNTR_POLICY_DESC", "Pol\u00c3\u00adtica de monitor de desempenho padr\u00c3\u00a3o atual para dispositivos SAN Volume Controller.  Esta pol\u00c3\u00adtica padr\u00c3\u00a3o pode ser substitu\u00c3\u00adda por dispositivos individuais." },
    	{ "MP_IBM_GEN_SUB_MNTR_POLICY_NAME", "Pol\u00c3\u00adtica de Monitor Padr\u00c3\u00a3o da IBM para SMI-S" },
    	{ "MP_IBM_GEN_SUB_MNTR_POLICY_DESC", "Pol\u00c3\u00adtica de monitor de desempenho padr\u00c3\u00a3o fornecida pela IBM para subsistemas de armazenamento ativados para SMI-S que suportam o subperfil Block Server Performance (BSP)." },
    	{ "MP_CURRENT_GEN_SUB_MNTR_POLICY_NAME", "Pol\u00c3\u00adtica de Monitor Padr\u00c3\u00a3o para SMI-S" },
    	{ "MP_CURRENT_GEN_SUB_MNTR_POLICY_DESC", "Pol\u00c3\u00adtica de monitor de desempenho padr\u00c3\u00a3o atual para subsistemas de armazenamento ativados para SMI-S que suportam o subperfil Block Server Performance (BSP).  Esta pol\u00c3\u00adtica padr\u00c3\u00a3o pode ser substitu\u00c3\u00adda por dispositivos individuais." },
    	{ "MP_IBM_GEN_SWITCH_MNTR_POLICY_NAME", "Pol\u00c3\u00adtica de Monitor Padr\u00c3\u00a3o da IBM para Comutadores" },
    	{ "MP_IBM_GEN_SWITCH_MNTR_POLICY_DESC", "Pol\u00c3\u00adtica de monitor de desempenho padr\u00c3\u00a3o fornecida pela IBM para Comutadores SAN." },
    	{ "MP_CURRENT_GEN_SWITCH_MNTR_POLICY_NAME", "Pol\u00c3\u00adtica de Monitor Padr\u00c3\u00a3o para Comutadores" },
    	{ "MP_CURRENT_GEN_SWITCH_MNTR_POLICY_DESC", "Pol\u00c3\u00adtica de monitor de desempenho padr\u00c3\u00a3o atual para Comutadores SAN.  Essa pol\u00c3\u00adtica padr\u00c3\u00a3o pode ser substitu\u00c3\u00adda por comutadores individuais." },
    	{ "MP_IBM_XIV_MNTR_POLICY_NAME", "Pol\u00c3\u00adtica de Monitor Padr\u00c3\u00a3o da IBM para XIV" },
    	{ "MP_IBM_XIV_MNTR_POLICY_DESC", "Pol\u00c3\u00adtica de monitor de desempenho padr\u00c3\u00a3o fornecida pela IBM para dispositivos XIV." },
    	{ "MP_CURRENT_XIV_MNTR_POLICY_NAME", "Pol\u00c3\u00adtica de Monitor Padr\u00c3\u00a3o para XIV" },
    	{ "MP_CURRENT_XIV_MNTR_POLICY_DESC", "Pol\u00c3\u00adtica de monitor de desempenho padr\u00c3\u00a3o atual para dispositivos XIV.  Esta pol\u00c3\u00adtica padr\u00c3\u00a3o pode ser substitu\u00c3\u00adda por dispositivos individuais." },
    	{ "MP_IBM_ELASTIC_MNTR_POLICY_NAME", "Pol\u00c3\u00adtica de monitor padr\u00c3\u00a3o da IBM para Spectrum Scale" },
    	{ "MP_IBM_ELASTIC_MNTR_POLICY_DESC", "Pol\u00c3\u00adtica de monitor de desempenho padr\u00c3\u00a3o fornecida pela IBM para dispositivos Spectrum Scale." },
    	{ "MP_CURRENT_ELASTIC_MNTR_POLICY_NAME", "Pol\u00c3\u00adtica de monitor padr\u00c3\u00a3o para Spectrum Scale" },
    	{ "MP_CURRENT_ELASTIC_MNTR_POLICY_DESC", "Pol\u00c3\u00adtica de monitor de desempenho padr\u00c3\u00a3o atual para dispositivos Spectrum Scale.  Esta pol\u00c3\u00adtica padr\u00c3\u00a3o pode ser substitu\u00c3\u00adda por dispositivos individuais." },
    	{ "MP_IBM_FLASH_MNTR_POLICY_NAME", "Pol\u00c3\u00adtica de monitor padr\u00c3\u00a3o da IBM para FlashSystem" },
    	{ "MP_IBM_FLASH_MNTR_POLICY_DESC", "Pol\u00c3\u00adtica de monitor de desempenho padr\u00c3\u00a3o fornecida pela IBM para dispositivos FlashSystem." },
    	{ "MP_CURRENT_FLASH_MNTR_POLICY_NAME", "Pol\u00c3\u00adtica de monitor padr\u00c3\u00a3o para FlashSystem" },
    	{ "MP_CURRENT_FLASH_MNTR_POLICY_DESC", "Pol\u00c3\u00adtica de monitor de desempenho padr\u00c3\u00a3o atual para dispositivos FlashSystem.  Esta pol\u00c3\u00adtica padr\u00c3\u00a3o pode ser substitu\u00c3\u00adda por dispositivos individuais." },
    	{ "MP_IBM_SMIS_STORAGE_MNTR_POLICY_NAME",  "Pol\u00c3\u00adtica do monitor padr\u00c3\u00a3o da IBM para Sistema de armazenamento SMI-S" },
    	{ "MP_IBM_SMIS_STORAGE_MNTR_POLICY_DESC",  "Pol\u00c3\u00adtica do monitor de desempenho padr\u00c3\u00a3o fornecida pela IBM para sistemas de armazenamento SMI-S que suportam o subperfil Block Server Performance." },
    	{ "MP_CURRENT_SMIS_STORAGE_MNTR_POLICY_NAME",  "Pol\u00c3\u00adtica do monitor padr\u00c3\u00a3o para Sistema de armazenamento SMI-S" },
    	{ "MP_CURRENT_SMIS_STORAGE_MNTR_POLICY_DESC",  "Pol\u00c3\u00adtica do monitor de desempenho padr\u00c3\u00a3o atual para Sistemas de armazenamento SMI-S que suportam o subperfil Block Server Performance. Esta pol\u00c3\u00adtica padr\u00c3\u00a3o pode ser substitu\u00c3\u00adda por dispositivos individuais." },
    	{ "MP_IBM_NETAPP_STORAGE_MNTR_POLICY_NAME",  "Pol\u00c3\u00adtica do monitor padr\u00c3\u00a3o da IBM para NetApp" },
    	{ "MP_IBM_NETAPP_STORAGE_MNTR_POLICY_DESC",  "Pol\u00c3\u00adtica do monitor de desempenho padr\u00c3\u00a3o fornecida pela IBM para dispositivos NetApp." },
    	{ "MP_CURRENT_NETAPP_STORAGE_MNTR_POLICY_NAME",  "Pol\u00c3\u00adtica do monitor padr\u00c3\u00a3o para NetApp" },
    	{ "MP_CURRENT_NETAPP_STORAGE_MNTR_POLICY_DESC",  "Pol\u00c3\u00adtica do monitor de desempenho padr\u00c3\u00a3o atual para dispositivos NetApp. Esta pol\u00c3\u00adtica padr\u00c3\u00a3o pode ser substitu\u00c3\u00adda por dispositivos individuais." },
    	{ "MP_CURRENT_THIRDPARTY_STORAGE_MNTR_POLICY_NAME",  "Pol\u00c3\u00adtica de monitor padr\u00c3\u00a3o para terceiros" },
    	{ "MP_CURRENT_THIRDPARTY_STORAGE_MNTR_POLICY_DESC",  "Pol\u00c3\u00adtica de monitor de desempenho padr\u00c3\u00a3o atual para dispositivos de terceiros. Esta pol\u00c3\u00adtica padr\u00c3\u00a3o pode ser substitu\u00c3\u00adda por dispositivos individuais." },
    	{ "MP_IBM_CORP_CREATOR", "Sistema" },
    	
    	{ "TP_IBM_ESS_THRESH_POLICY_NAME", "Pol\u00c3\u00adtica de Limite Padr\u00c3\u00a3o da IBM para ESS" },
    	{ "TP_IBM_ESS_THRESH_POLICY_DESC", "Pol\u00c3\u00adtica de limite de desempenho padr\u00c3\u00a3o fornecida pela IBM para dispositivos ESS." },
    	{ "TP_CURRENT_ESS_THRESH_POLICY_NAME", "Pol\u00c3\u00adtica de Limite Padr\u00c3\u00a3o para ESS" },
    	{ "TP_CURRENT_ESS_THRESH_POLICY_DESC", "Pol\u00c3\u00adtica de limite de desempenho padr\u00c3\u00a3o atual para dispositivos ESS.  Esta pol\u00c3\u00adtica padr\u00c3\u00a3o pode ser substitu\u00c3\u00adda por dispositivos individuais." },
    	{ "TP_IBM_DS6K_THRESH_POLICY_NAME", "Pol\u00c3\u00adtica de Limite Padr\u00c3\u00a3o da IBM para DS6000" },
    	{ "TP_IBM_DS6K_THRESH_POLICY_DESC", "Pol\u00c3\u00adtica de limite de desempenho padr\u00c3\u00a3o fornecida pela IBM para dispositivos DS6000." },
    	{ "TP_CURRENT_DS6K_THRESH_POLICY_NAME", "Pol\u00c3\u00adtica de Limite Padr\u00c3\u00a3o para DS6000" },
    	{ "TP_CURRENT_DS6K_THRESH_POLICY_DESC", "Pol\u00c3\u00adtica de limite de desempenho padr\u00c3\u00a3o atual para dispositivos DS6000.  Esta pol\u00c3\u00adtica padr\u00c3\u00a3o pode ser substitu\u00c3\u00adda por dispositivos individuais." },
    	{ "TP_IBM_DS8K_THRESH_POLICY_NAME", "Pol\u00c3\u00adtica de Limite Padr\u00c3\u00a3o da IBM para DS8000" },
    	{ "TP_IBM_DS8K_THRESH_POLICY_DESC", "Pol\u00c3\u00adtica de limite de desempenho padr\u00c3\u00a3o fornecida pela IBM para dispositivos DS8000." },
    	{ "TP_CURRENT_DS8K_THRESH_POLICY_NAME", "Pol\u00c3\u00adtica de Limite Padr\u00c3\u00a3o para DS8000" },
    	{ "TP_CURRENT_DS8K_THRESH_POLICY_DESC", "Pol\u00c3\u00adtica de limite de desempenho padr\u00c3\u00a3o atual para dispositivos DS8000.  Esta pol\u00c3\u00adtica padr\u00c3\u00a3o pode ser substitu\u00c3\u00adda por dispositivos individuais." },
    	{ "TP_IBM_SVC_THRESH_POLICY_NAME", "Pol\u00c3\u00adtica de Limite Padr\u00c3\u00a3o da IBM para SVC" },
    	{ "TP_IBM_SVC_THRESH_POLICY_DESC", "Pol\u00c3\u00adtica de limite de desempenho padr\u00c3\u00a3o fornecida pela IBM para dispositivos SAN Volume Controller." },
    	{ "TP_CURRENT_SVC_THRESH_POLICY_NAME", "Pol\u00c3\u00adtica de Limite Padr\u00c3\u00a3o para SVC" },
    	{ "TP_CURRENT_SVC_THRESH_POLICY_DESC", "Pol\u00c3\u00adtica de limite de desempenho padr\u00c3\u00a3o atual para dispositivos SAN Volume Controller.  Esta pol\u00c3\u00adtica padr\u00c3\u00a3o pode ser substitu\u00c3\u00adda por dispositivos individuais." },
    	{ "TP_IBM_GEN_SUB_THRESH_POLICY_NAME", "Pol\u00c3\u00adtica de Limite Padr\u00c3\u00a3o da IBM para SMI-S" },
    	{ "TP_IBM_GEN_SUB_THRESH_POLICY_DESC", "Pol\u00c3\u00adtica de limite de desempenho padr\u00c3\u00a3o fornecida pela IBM para subsistemas de armazenamento ativados para SMI-S que suportam o subperfil Block Server Performance (BSP)." },
    	{ "TP_CURRENT_GEN_SUB_THRESH_POLICY_NAME", "Pol\u00c3\u00adtica de Limite Padr\u00c3\u00a3o para SMI-S" },
    	{ "TP_CURRENT_GEN_SUB_THRESH_POLICY_DESC", "Pol\u00c3\u00adtica de limite de desempenho padr\u00c3\u00a3o atual para subsistemas de armazenamento ativados para SMI-S que suportam o subperfil Block Server Performance (BSP).  Esta pol\u00c3\u00adtica padr\u00c3\u00a3o pode ser substitu\u00c3\u00adda por dispositivos individuais." },
    	{ "TP_IBM_GEN_SWITCH_THRESH_POLICY_NAME", "Pol\u00c3\u00adtica de Limite Padr\u00c3\u00a3o da IBM para Comutadores" },
    	{ "TP_IBM_GEN_SWITCH_THRESH_POLICY_DESC", "Pol\u00c3\u00adtica do limite de desempenho padr\u00c3\u00a3o fornecida pela IBM para Comutadores SAN." },
    	{ "TP_CURRENT_GEN_SWITCH_THRESH_POLICY_NAME", "Pol\u00c3\u00adtica de Limite Padr\u00c3\u00a3o para Comutadores" },
    	{ "TP_CURRENT_GEN_SWITCH_THRESH_POLICY_DESC", "Pol\u00c3\u00adtica do limite de desempenho padr\u00c3\u00a3o atual para Comutadores SAN.  Esta pol\u00c3\u00adtica padr\u00c3\u00a3o pode ser substitu\u00c3\u00adda por dispositivos individuais." },
    	{ "TP_IBM_XIV_THRESH_POLICY_NAME", "Pol\u00c3\u00adtica de limite padr\u00c3\u00a3o da IBM para XIV" },
    	{ "TP_IBM_XIV_THRESH_POLICY_DESC", "Pol\u00c3\u00adtica de limite de desempenho padr\u00c3\u00a3o fornecida pela IBM para dispositivos XIV." },
    	{ "TP_CURRENT_XIV_THRESH_POLICY_NAME", "Pol\u00c3\u00adtica de Limite Padr\u00c3\u00a3o para XIV" },
    	{ "TP_CURRENT_XIV_THRESH_POLICY_DESC", "Pol\u00c3\u00adtica de limite de desempenho padr\u00c3\u00a3o atual para dispositivos XIV.  Esta pol\u00c3\u00adtica padr\u00c3\u00a3o pode ser substitu\u00c3\u00adda por dispositivos individuais." },
    	{ "TP_IBM_ELASTIC_THRESH_POLICY_NAME", "Pol\u00c3\u00adtica de limite padr\u00c3\u00a3o da IBM para Spectrum Scale" },
    	{ "TP_IBM_ELASTIC_THRESH_POLICY_DESC", "Pol\u00c3\u00adtica de limite de desempenho padr\u00c3\u00a3o fornecida pela IBM para dispositivos Spectrum Scale." },
    	{ "TP_CURRENT_ELASTIC_THRESH_POLICY_NAME", "Pol\u00c3\u00adtica de limite padr\u00c3\u00a3o para Spectrum Scale" },
    	{ "TP_CURRENT_ELASTIC_THRESH_POLICY_DESC", "Pol\u00c3\u00adtica de limite de desempenho padr\u00c3\u00a3o atual para dispositivos Spectrum Scale.  Esta pol\u00c3\u00adtica padr\u00c3\u00a3o pode ser substitu\u00c3\u00adda por dispositivos individuais." },
    	{ "TP_IBM_FLASH_THRESH_POLICY_NAME", "Pol\u00c3\u00adtica de limite padr\u00c3\u00a3o da IBM para FlashSystem" },
    	{ "TP_IBM_FLASH_THRESH_POLICY_DESC", "Pol\u00c3\u00adtica de limite de desempenho padr\u00c3\u00a3o fornecida pela IBM para dispositivos FlashSystem." },
    	{ "TP_CURRENT_FLASH_THRESH_POLICY_NAME", "Pol\u00c3\u00adtica de limite padr\u00c3\u00a3o para FlashSystem" },
    	{ "TP_CURRENT_FLASH_THRESH_POLICY_DESC", "Pol\u00c3\u00adtica de limite de desempenho padr\u00c3\u00a3o atual para dispositivos FlashSystem.  Esta pol\u00c3\u00adtica padr\u00c3\u00a3o pode ser substitu\u00c3\u00adda por dispositivos individuais." },
    	{ "TP_IBM_SMIS_STORAGE_THRESH_POLICY_NAME",  "Pol\u00c3\u00adtica de limite padr\u00c3\u00a3o da IBM para Sistema de armazenamento SMI-S" },
    	{ "TP_IBM_SMIS_STORAGE_THRESH_POLICY_DESC",  "Pol\u00c3\u00adtica de limite de desempenho padr\u00c3\u00a3o fornecida pela IBM para Sistemas de armazenamento SMI-S que suportam o subperfil Block Server Performance." },
    	{ "TP_CURRENT_SMIS_STORAGE_THRESH_POLICY_NAME",  "Pol\u00c3\u00adtica de limite padr\u00c3\u00a3o para Sistema de armazenamento SMI-S" },
    	{ "TP_CURRENT_SMIS_STORAGE_THRESH_POLICY_DESC",  "Pol\u00c3\u00adtica de limite de desempenho padr\u00c3\u00a3o atual para Sistemas de armazenamento SMI-S que suportam o subperfil Block Server Performance. Esta pol\u00c3\u00adtica padr\u00c3\u00a3o pode ser substitu\u00c3\u00adda por dispositivos individuais." },
    	{ "TP_IBM_NETAPP_STORAGE_THRESH_POLICY_NAME",  "Pol\u00c3\u00adtica de limite padr\u00c3\u00a3o da IBM para NetApp" },
    	{ "TP_IBM_NETAPP_STORAGE_THRESH_POLICY_DESC",  "Pol\u00c3\u00adtica do limite de desempenho padr\u00c3\u00a3o fornecida pela IBM para dispositivos de armazenamento NetApp." },
    	{ "TP_CURRENT_NETAPP_STORAGE_THRESH_POLICY_NAME",  "Pol\u00c3\u00adtica de limite padr\u00c3\u00a3o para NetApp" },
    	{ "TP_CURRENT_NETAPP_STORAGE_THRESH_POLICY_DESC",  "Pol\u00c3\u00adtica de limite de desempenho padr\u00c3\u00a3o atual para dispositivos de armazenamento NetApp. Esta pol\u00c3\u00adtica padr\u00c3\u00a3o pode ser substitu\u00c3\u00adda por dispositivos individuais." },
    	{ "TP_IBM_CORP_CREATOR", "Sistema" },
	};
    
    /**
     * ListResourceBundle calls this method while it builds its lookup map. The method must
     * therefore return a non-null array whose rows each hold a String key followed by a non-null
     * value. Otherwise the first lookup on this bundle fails with an exception. To add or change
     * text, edit the rows in contents. This method only passes the table along.
     */
    @Override
    public Object[][] getContents(){return contents;}
}
