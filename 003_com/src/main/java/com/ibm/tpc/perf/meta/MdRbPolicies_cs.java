/*
 * Supplies localized display text for performance policies as a fixed table of key-to-string pairs
 * that the standard ResourceBundle machinery reads. ResourceBundle.getBundle picks this class when
 * asked for the MdRbPolicies base name with a locale whose language is cs, creates an instance,
 * and gets the table through getContents. Keys follow a prefix scheme: MP_ entries belong to
 * monitor policies and TP_ entries to threshold policies. Within each device group, an IBM_ pair
 * and a CURRENT_ pair each carry a NAME and a DESC, and each policy kind has a CORP_CREATOR key.
 */
package com.ibm.tpc.perf.meta;

import java.util.ListResourceBundle;

/**
 * Because this class extends ListResourceBundle, it only has to supply the pairs; key lookup,
 * handleGetObject and getKeys come from the superclass, which reads getContents to build its
 * lookup. ResourceBundle.getBundle creates the class through its implicit public no-argument
 * constructor, so declaring only constructors that take parameters would stop the loader from
 * creating it. When a parent bundle is set, keys missing from this table are looked up in that
 * parent. A key found nowhere in the chain makes getString throw MissingResourceException.
 */
public class MdRbPolicies_cs extends ListResourceBundle
{
	static final Object[][] contents = new Object[][] {
		// for monitor policy		 
		{ "MP_IBM_ESS_MNTR_POLICY_NAME", "V\u00c3\u00bdchoz\u00c3\u00ad z\u00c3\u00a1sada monitorov\u00c3\u00a1n\u00c3\u00ad IBM pro ESS" },
		{ "MP_IBM_ESS_MNTR_POLICY_DESC", "Spole\u00c4\u008dnost\u00c3\u00ad IBM dodan\u00c3\u00a1 v\u00c3\u00bdchoz\u00c3\u00ad z\u00c3\u00a1sada monitorov\u00c3\u00a1n\u00c3\u00ad v\u00c3\u00bdkonu pro za\u00c5\u0099\u00c3\u00adzen\u00c3\u00ad ESS." },		
		{ "MP_CURRENT_ESS_MNTR_POLICY_NAME", "V\u00c3\u00bdchoz\u00c3\u00ad z\u00c3\u00a1sada monitorov\u00c3\u00a1n\u00c3\u00ad pro ESS" },
		{ "MP_CURRENT_ESS_MNTR_POLICY_DESC", "Aktu\u00c3\u00a1ln\u00c3\u00ad v\u00c3\u00bdchoz\u00c3\u00ad z\u00c3\u00a1sada monitorov\u00c3\u00a1n\u00c3\u00ad v\u00c3\u00bdkonu pro za\u00c5\u0099\u00c3\u00adzen\u00c3\u00ad ESS. Tuto v\u00c3\u00bdchoz\u00c3\u00ad z\u00c3\u00a1sadu lze pro jednotliv\u00c3\u00a1 za\u00c5\u0099\u00c3\u00adzen\u00c3\u00ad p\u00c5\u0099epsat." },
		{ "MP_IBM_DS6K_MNTR_POLICY_NAME", "V\u00c3\u00bdchoz\u00c3\u00ad z\u00c3\u00a1sada monitorov\u00c3\u00a1n\u00c3\u00ad IBM pro DS6000" },
		{ "MP_IBM_DS6K_MNTR_POLICY_DESC", "Spole\u00c4\u008dnost\u00c3\u00ad IBM dodan\u00c3\u00a1 v\u00c3\u00bdchoz\u00c3\u00ad z\u00c3\u00a1sada monitorov\u00c3\u00a1n\u00c3\u00ad v\u00c3\u00bdkonu pro za\u00c5\u0099\u00c3\u00adzen\u00c3\u00ad DS6000." },		
		{ "MP_CURRENT_DS6K_MNTR_POLICY_NAME", "V\u00c3\u00bdchoz\u00c3\u00ad z\u00c3\u00a1sada monitorov\u00c3\u00a1n\u00c3\u00ad pro DS6000" },
		{ "MP_CURRENT_DS6K_MNTR_POLICY_DESC", "Aktu\u00c3\u00a1ln\u00c3\u00ad v\u00c3\u00bdchoz\u00c3\u00ad z\u00c3\u00a1sada monitorov\u00c3\u00a1n\u00c3\u00ad v\u00c3\u00bdkonu pro za\u00c5\u0099\u00c3\u00adzen\u00c3\u00ad DS6000. Tuto v\u00c3\u00bdchoz\u00c3\u00ad z\u00c3\u00a1sadu lze pro jednotliv\u00c3\u00a1 za\u00c5\u0099\u00c3\u00adzen\u00c3\u00ad p\u00c5\u0099epsat." },
		{ "MP_IBM_DS8K_MNTR_POLICY_NAME", "V\u00c3\u00bdchoz\u00c3\u00ad z\u00c3\u00a1sada monitorov\u00c3\u00a1n\u00c3\u00ad IBM pro DS8000" },
		{ "MP_IBM_DS8K_MNTR_POLICY_DESC", "Spole\u00c4\u008dnost\u00c3\u00ad IBM dodan\u00c3\u00a1 v\u00c3\u00bdchoz\u00c3\u00ad z\u00c3\u00a1sada monitorov\u00c3\u00a1n\u00c3\u00ad v\u00c3\u00bdkonu pro za\u00c5\u0099\u00c3\u00adzen\u00c3\u00ad DS8000." },		
		{ "MP_CURRENT_DS8K_MNTR_POLICY_NAME", "V\u00c3\u00bdchoz\u00c3\u00ad z\u00c3\u00a1sada monitorov\u00c3\u00a1n\u00c3\u00ad pro DS8000" },
		{ "MP_CURRENT_DS8K_MNTR_POLICY_DESC", "Aktu\u00c3\u00a1ln\u00c3\u00ad v\u00c3\u00bdchoz\u00c3\u00ad z\u00c3\u00a1sada monitorov\u00c3\u00a1n\u00c3\u00ad v\u00c3\u00bdkonu pro za\u00c5\u0099\u00c3\u00adzen\u00c3\u00ad DS8000. Tuto v\u00c3\u00bdchoz\u00c3\u00ad z\u00c3\u00a1sadu lze pro jednotliv\u00c3\u00a1 za\u00c5\u0099\u00c3\u00adzen\u00c3\u00ad p\u00c5\u0099epsat." },
		{ "MP_IBM_SVC_MNTR_POLICY_NAME", "V\u00c3\u00bdchoz\u00c3\u00ad z\u00c3\u00a1sada monitorov\u00c3\u00a1n\u00c3\u00ad IBM pro SVC" },
		{ "MP_IBM_SVC_MNTR_POLICY_DESC", "Spole\u00c4\u008dnost\u00c3\u00ad IBM dodan\u00c3\u00a1 v\u00c3\u00bdchoz\u00c3\u00ad z\u00c3\u00a1sada monitorov\u00c3\u00a1n\u00c3\u00ad v\u00c3\u00bdkonu pro za\u00c5\u0099\u00c3\u00adzen\u00c3\u00ad produktu SAN Volume Controller." },		
		{ "MP_CURRENT_SVC_MNTR_POLICY_NAME", "V\u00c3\u00bdchoz\u00c3\u00ad z\u00c3\u00a1sada monitorov\u00c3\u00a1n\u00c3\u00ad pro SVC" },
		{ "MP_CURRENT_SVC_MNTR_POLICY_DESC", "Aktu\u00c3\u00a1ln\u00c3\u00ad v\u00c3\u00bdchoz\u00c3\u00ad z\u00c3\u00a1sada monitorov\u00c3\u00a1n\u00c3\u00ad v\u00c3\u00bdkonu pro za\u00c5\u0099\u00c3\u00adzen\u00c3\u00ad produktu SAN Volume Controller. Tuto v\u00c3\u00bdchoz\u00c3\u00ad z\u00c3\u00a1sadu lze pro jednotliv\u00c3\u00a1 za\u00c5\u0099\u00c3\u00adzen\u00c3\u00ad p\u00c5\u0099epsat."},
		{ "MP_IBM_GEN_SUB_MNTR_POLICY_NAME", "V\u00c3\u00bdchoz\u00c3\u00ad z\u00c3\u00a1sada monitorov\u00c3\u00a1n\u00c3\u00ad IBM pro SMI-S" },
		{ "MP_IBM_GEN_SUB_MNTR_POLICY_DESC", "Spole\u00c4\u008dnost\u00c3\u00ad IBM dodan\u00c3\u00a1 v\u00c3\u00bdchoz\u00c3\u00ad z\u00c3\u00a1sada monitorov\u00c3\u00a1n\u00c3\u00ad v\u00c3\u00bdkonu pro \u00c3\u00balo\u00c5\u00ben\u00c3\u00a9 subsyst\u00c3\u00a9my povolen\u00c3\u00a9 specifikac\u00c3\u00ad SMI-S, kter\u00c3\u00a9 podporuj\u00c3\u00ad d\u00c3\u00adl\u00c4\u008d\u00c3\u00ad profil BSP (Block Server Performance)." },
		{ "MP_CURRENT_GEN_SUB_MNTR_POLICY_NAME", "V\u00c3\u00bdchoz\u00c3\u00ad z\u00c3\u00a1sada monitorov\u00c3\u00a1n\u00c3\u00ad pro SMI-S" },
		{ "MP_CURRENT_GEN_SUB_MNTR_POLICY_DESC", "Aktu\u00c3\u00a1ln\u00c3\u00ad v\u00c3\u00bdchoz\u00c3\u00ad z\u00c3\u00a1sada monitorov\u00c3\u00a1n\u00c3\u00ad v\u00c3\u00bdkonu pro \u00c3\u00balo\u00c5\u00ben\u00c3\u00bd subsyst\u00c3\u00a9m povolen\u00c3\u00bd specifikac\u00c3\u00ad SMI-S, kter\u00c3\u00bd podporuje d\u00c3\u00adl\u00c4\u008d\u00c3\u00ad profil BSP (Block Server Performance). Tuto v\u00c3\u00bdchoz\u00c3\u00ad z\u00c3\u00a1sadu lze pro jednotliv\u00c3\u00a1 za\u00c5\u0099\u00c3\u00adzen\u00c3\u00ad p\u00c5\u0099epsat." },
		{ "MP_IBM_GEN_SWITCH_MNTR_POLICY_NAME", "V\u00c3\u00bdchoz\u00c3\u00ad z\u00c3\u00a1sada monitorov\u00c3\u00a1n\u00c3\u00ad IBM pro p\u00c5\u0099ep\u00c3\u00adna\u00c4\u008de" },
		{ "MP_IBM_GEN_SWITCH_MNTR_POLICY_DESC", "Spole\u00c4\u008dnost\u00c3\u00ad IBM dodan\u00c3\u00a1 v\u00c3\u00bdchoz\u00c3\u00ad z\u00c3\u00a1sada monitorov\u00c3\u00a1n\u00c3\u00ad v\u00c3\u00bdkonu pro p\u00c5\u0099ep\u00c3\u00adna\u00c4\u008de s\u00c3\u00adt\u00c4\u009b SAN." },
		{ "MP_CURRENT_GEN_SWITCH_MNTR_POLICY_NAME", "V\u00c3\u00bdchoz\u00c3\u00ad z\u00c3\u00a1sada monitorov\u00c3\u00a1n\u00c3\u00ad pro p\u00c5\u0099ep\u00c3\u00adna\u00c4\u008de" },
		{ "MP_CURRENT_GEN_SWITCH_MNTR_POLICY_DESC", "Aktu\u00c3\u00a1ln\u00c3\u00ad v\u00c3\u00bdchoz\u00c3\u00ad z\u00c3\u00a1sada monitorov\u00c3\u00a1n\u00c3\u00ad v\u00c3\u00bdkonu pro p\u00c5\u0099ep\u00c3\u00adna\u00c4\u008de s\u00c3\u00adt\u00c4\u009b SAN. Tuto v\u00c3\u00bdchoz\u00c3\u00ad z\u00c3\u00a1sadu lze pro jednotliv\u00c3\u00a9 p\u00c5\u0099ep\u00c3\u00adna\u00c4\u008de p\u00c5\u0099epsat." },
		
		{ "MP_IBM_XIV_MNTR_POLICY_NAME", "V\u00c3\u00bdchoz\u00c3\u00ad z\u00c3\u00a1sada monitorov\u00c3\u00a1n\u00c3\u00ad IBM pro XIV" },
		{ "MP_IBM_XIV_MNTR_POLICY_DESC", "Spole\u00c4\u008dnost\u00c3\u00ad IBM dodan\u00c3\u00a1 v\u00c3\u00bdchoz\u00c3\u00ad z\u00c3\u00a1sada monitorov\u00c3\u00a1n\u00c3\u00ad v\u00c3\u00bdkonu pro za\u00c5\u0099\u00c3\u00adzen\u00c3\u00ad XIV." },		
		{ "MP_CURRENT_XIV_MNTR_POLICY_NAME", "V\u00c3\u00bdchoz\u00c3\u00ad z\u00c3\u00a1sada monitorov\u00c3\u00a1n\u00c3\u00ad pro XIV" },
		{ "MP_CURRENT_XIV_MNTR_POLICY_DESC", "Aktu\u00c3\u00a1ln\u00c3\u00ad v\u00c3\u00bdchoz\u00c3\u00ad z\u00c3\u00a1sada monitorov\u00c3\u00a1n\u00c3\u00ad v\u00c3\u00bdkonu pro za\u00c5\u0099\u00c3\u00adzen\u00c3\u00ad XIV. Tuto v\u00c3\u00bdchoz\u00c3\u00ad z\u00c3\u00a1sadu lze pro jednotliv\u00c3\u00a1 za\u00c5\u0099\u00c3\u00adzen\u00c3\u00ad p\u00c5\u0099epsat." },
		
		{ "MP_IBM_ELASTIC_MNTR_POLICY_NAME", "IBM Default Monitor Policy for Spectrum Scale"},
		{ "MP_IBM_ELASTIC_MNTR_POLICY_DESC", "IBM dodala v\u00c3\u00bdchoz\u00c3\u00ad z\u00c3\u00a1sadu monitoru v\u00c3\u00bdkonu pro za\u00c5\u0099\u00c3\u00adzen\u00c3\u00ad Spectrum Scale."},
		{ "MP_CURRENT_ELASTIC_MNTR_POLICY_NAME", "Default Monitor Policy for Spectrum Scale"},
		{ "MP_CURRENT_ELASTIC_MNTR_POLICY_DESC", "Aktu\u00c3\u00a1ln\u00c3\u00ad v\u00c3\u00bdchoz\u00c3\u00ad z\u00c3\u00a1sada monitoru v\u00c3\u00bdkonu pro za\u00c5\u0099\u00c3\u00adzen\u00c3\u00ad Spectrum Scale. Tuto v\u00c3\u00bdchoz\u00c3\u00ad z\u00c3\u00a1sadu lze pro jednotliv\u00c3\u00a1 za\u00c5\u0099\u00c3\u00adzen\u00c3\u00ad p\u00c5\u0099epsat."},

		{ "MP_IBM_FLASH_MNTR_POLICY_NAME", "IBM Default Monitor Policy for FlashSystem"},
		{ "MP_IBM_FLASH_MNTR_POLICY_DESC", "IBM dodala v\u00c3\u00bdchoz\u00c3\u00ad z\u00c3\u00a1sadu monitoru v\u00c3\u00bdkonu pro za\u00c5\u0099\u00c3\u00adzen\u00c3\u00ad FlashSystem."},
		{ "MP_CURRENT_FLASH_MNTR_POLICY_NAME", "Default Monitor Policy for FlashSystem"},
		{ "MP_CURRENT_FLASH_MNTR_POLICY_DESC", "Aktu\u00c3\u00a1ln\u00c3\u00ad v\u00c3\u00bdchoz\u00c3\u00ad z\u00c3\u00a1sada monitoru v\u00c3\u00bdkonu pro za\u00c5\u0099\u00c3\u00adzen\u00c3\u00ad FlashSystem. Tuto v\u00c3\u00bdchoz\u00c3\u00ad z\u00c3\u00a1sadu lze pro jednotliv\u00c3\u00a1 za\u00c5\u0099\u00c3\u00adzen\u00c3\u00ad p\u00c5\u0099epsat."},
		
		{ "MP_IBM_SMIS_STORAGE_MNTR_POLICY_NAME", "V\u00c3\u00bdchoz\u00c3\u00ad z\u00c3\u00a1sada monitorov\u00c3\u00a1n\u00c3\u00ad IBM pro \u00c3\u00balo\u00c5\u00ben\u00c3\u00bd syst\u00c3\u00a9m SMI-S" },
		{ "MP_IBM_SMIS_STORAGE_MNTR_POLICY_DESC", "Spole\u00c4\u008dnost\u00c3\u00ad IBM dodan\u00c3\u00a1 v\u00c3\u00bdchoz\u00c3\u00ad z\u00c3\u00a1sada monitorov\u00c3\u00a1n\u00c3\u00ad v\u00c3\u00bdkonu pro \u00c3\u00balo\u00c5\u00ben\u00c3\u00a9 syst\u00c3\u00a9my SMI-S, kter\u00c3\u00a9 podporuj\u00c3\u00ad d\u00c3\u00adl\u00c4\u008d\u00c3\u00ad profil BSP (Block Server Performance)." },
		{ "MP_CURRENT_SMIS_STORAGE_MNTR_POLICY_NAME", "V\u00c3\u00bdchoz\u00c3\u00ad z\u00c3\u00a1sada monitorov\u00c3\u00a1n\u00c3\u00ad pro \u00c3\u00balo\u00c5\u00ben\u00c3\u00bd syst\u00c3\u00a9m SMI-S" },
		{ "MP_CURRENT_SMIS_STORAGE_MNTR_POLICY_DESC", "Aktu\u00c3\u00a1ln\u00c3\u00ad v\u00c3\u00bdchoz\u00c3\u00ad z\u00c3\u00a1sada monitorov\u00c3\u00a1n\u00c3\u00ad v\u00c3\u00bdkonu pro \u00c3\u00balo\u00c5\u00ben\u00c3\u00a9 syst\u00c3\u00a9my SMI-S, kter\u00c3\u00a9 podporuj\u00c3\u00ad d\u00c3\u00adl\u00c4\u008d\u00c3\u00ad profil BSP (Block Server Performance). Tuto v\u00c3\u00bdchoz\u00c3\u00ad z\u00c3\u00a1sadu lze pro jednotliv\u00c3\u00a1 za\u00c5\u0099\u00c3\u00adzen\u00c3\u00ad p\u00c5\u0099epsat." },

		{ "MP_IBM_NETAPP_STORAGE_MNTR_POLICY_NAME", "V\u00c3\u00bdchoz\u00c3\u00ad z\u00c3\u00a1sada monitorov\u00c3\u00a1n\u00c3\u00ad IBM pro NetApp" },
		{ "MP_IBM_NETAPP_STORAGE_MNTR_POLICY_DESC", "Spole\u00c4\u008dnost\u00c3\u00ad IBM dodan\u00c3\u00a1 v\u00c3\u00bdchoz\u00c3\u00ad z\u00c3\u00a1sada monitorov\u00c3\u00a1n\u00c3\u00ad v\u00c3\u00bdkonu pro za\u00c5\u0099\u00c3\u00adzen\u00c3\u00ad NetApp." },
        { "MP_CURRENT_NETAPP_STORAGE_MNTR_POLICY_NAME", "V\u00c3\u00bdchoz\u00c3\u00ad z\u00c3\u00a1sada monitorov\u00c3\u00a1n\u00c3\u00ad IBM pro NetApp" },
        { "MP_CURRENT_NETAPP_STORAGE_MNTR_POLICY_DESC", "Aktu\u00c3\u00a1ln\u00c3\u00ad v\u00c3\u00bdchoz\u00c3\u00ad z\u00c3\u00a1sada monitoru v\u00c3\u00bdkonu pro za\u00c5\u0099\u00c3\u00adzen\u00c3\u00ad NetApp. Tuto v\u00c3\u00bdchoz\u00c3\u00ad z\u00c3\u00a1sadu lze pro jednotliv\u00c3\u00a1 za\u00c5\u0099\u00c3\u00adzen\u00c3\u00ad p\u00c5\u0099epsat."},
        { "MP_CURRENT_THIRDPARTY_STORAGE_MNTR_POLICY_NAME", "V\u00c3\u00bdchoz\u00c3\u00ad z\u00c3\u00a1sada monitorov\u00c3\u00a1n\u00c3\u00ad pro t\u00c5\u0099et\u00c3\u00ad stranu" },
        { "MP_CURRENT_THIRDPARTY_STORAGE_MNTR_POLICY_DESC", "Aktu\u00c3\u00a1ln\u00c3\u00ad v\u00c3\u00bdchoz\u00c3\u00ad z\u00c3\u00a1sada monitorov\u00c3\u00a1n\u00c3\u00ad v\u00c3\u00bdkonu pro za\u00c5\u0099\u00c3\u00adzen\u00c3\u00ad t\u00c5\u0099et\u00c3\u00ad strany. Tuto v\u00c3\u00bdchoz\u00c3\u00ad z\u00c3\u00a1sadu lze pro jednotliv\u00c3\u00a1 za\u00c5\u0099\u00c3\u00adzen\u00c3\u00ad p\u00c5\u0099epsat." },
        
		{ "MP_IBM_CORP_CREATOR", "Syst\u00c3\u00a9m" },

		// for threshold policy		
		{ "TP_IBM_ESS_THRESH_POLICY_NAME", "V\u00c3\u00bdchoz\u00c3\u00ad z\u00c3\u00a1sada prahov\u00c3\u00bdch hodnot IBM pro ESS" },
		{ "TP_IBM_ESS_THRESH_POLICY_DESC", "Spole\u00c4\u008dnost\u00c3\u00ad IBM dodan\u00c3\u00a1 v\u00c3\u00bdchoz\u00c3\u00ad z\u00c3\u00a1sada prahov\u00c3\u00bdch hodnot v\u00c3\u00bdkonu pro za\u00c5\u0099\u00c3\u00adzen\u00c3\u00ad ESS." },		
		{ "TP_CURRENT_ESS_THRESH_POLICY_NAME", "V\u00c3\u00bdchoz\u00c3\u00ad z\u00c3\u00a1sada prahov\u00c3\u00bdch hodnot pro ESS" },
		{ "TP_CURRENT_ESS_THRESH_POLICY_DESC", "Aktu\u00c3\u00a1ln\u00c3\u00ad v\u00c3\u00bdchoz\u00c3\u00ad z\u00c3\u00a1sada prahov\u00c3\u00bdch hodnot v\u00c3\u00bdkonu pro za\u00c5\u0099\u00c3\u00adzen\u00c3\u00ad ESS. Tuto v\u00c3\u00bdchoz\u00c3\u00ad z\u00c3\u00a1sadu lze pro jednotliv\u00c3\u00a1 za\u00c5\u0099\u00c3\u00adzen\u00c3\u00ad p\u00c5\u0099epsat." },
		{ "TP_IBM_DS6K_THRESH_POLICY_NAME", "V\u00c3\u00bdchoz\u00c3\u00ad z\u00c3\u00a1sada prahov\u00c3\u00bdch hodnot IBM pro DS6000" },
		{ "TP_IBM_DS6K_THRESH_POLICY_DESC", "Spole\u00c4\u008dnost\u00c3\u00ad IBM dodan\u00c3\u00a1 v\u00c3\u00bdchoz\u00c3\u00ad z\u00c3\u00a1sada prahov\u00c3\u00bdch hodnot v\u00c3\u00bdkonu pro za\u00c5\u0099\u00c3\u00adzen\u00c3\u00ad DS6000." },		
		{ "TP_CURRENT_DS6K_THRESH_POLICY_NAME", "V\u00c3\u00bdchoz\u00c3\u00ad z\u00c3\u00a1sada prahov\u00c3\u00bdch hodnot pro DS6000" },
		{ "TP_CURRENT_DS6K_THRESH_POLICY_DESC", "Aktu\u00c3\u00a1ln\u00c3\u00ad v\u00c3\u00bdchoz\u00c3\u00ad z\u00c3\u00a1sada prahov\u00c3\u00bdch hodnot v\u00c3\u00bdkonu pro za\u00c5\u0099\u00c3\u00adzen\u00c3\u00ad DS6000. Tuto v\u00c3\u00bdchoz\u00c3\u00ad z\u00c3\u00a1sadu lze pro jednotliv\u00c3\u00a1 za\u00c5\u0099\u00c3\u00adzen\u00c3\u00ad p\u00c5\u0099epsat." },
		{ "TP_IBM_DS8K_THRESH_POLICY_NAME", "V\u00c3\u00bdchoz\u00c3\u00ad z\u00c3\u00a1sada prahov\u00c3\u00bdch hodnot IBM pro DS8000" },
		{ "TP_IBM_DS8K_THRESH_POLICY_DESC", "Spole\u00c4\u008dnost\u00c3\u00ad IBM dodan\u00c3\u00a1 v\u00c3\u00bdchoz\u00c3\u00ad z\u00c3\u00a1sada prahov\u00c3\u00bdch hodnot v\u00c3\u00bdkonu pro za\u00c5\u0099\u00c3\u00adzen\u00c3\u00ad DS8000." },		
		{ "TP_CURRENT_DS8K_THRESH_POLICY_NAME", "V\u00c3\u00bdchoz\u00c3\u00ad z\u00c3\u00a1sada prahov\u00c3\u00bdch hodnot pro DS8000" },
		{ "TP_CURRENT_DS8K_THRESH_POLICY_DESC", "Aktu\u00c3\u00a1ln\u00c3\u00ad v\u00c3\u00bdchoz\u00c3\u00ad z\u00c3\u00a1sada prahov\u00c3\u00bdch hodnot v\u00c3\u00bdkonu pro za\u00c5\u0099\u00c3\u00adzen\u00c3\u00ad DS8000. Tuto v\u00c3\u00bdchoz\u00c3\u00ad z\u00c3\u00a1sadu lze pro jednotliv\u00c3\u00a1 za\u00c5\u0099\u00c3\u00adzen\u00c3\u00ad p\u00c5\u0099epsat." },
	
		{ "TP_IBM_SVC_THRESH_POLICY_NAME", "V\u00c3\u00bdchoz\u00c3\u00ad z\u00c3\u00a1sada prahov\u00c3\u00bdch hodnot IBM pro SVC" },
		{ "TP_IBM_SVC_THRESH_POLICY_DESC", "Spole\u00c4\u008dnost\u00c3\u00ad IBM dodan\u00c3\u00a1 v\u00c3\u00bdchoz\u00c3\u00ad z\u00c3\u00a1sada prahov\u00c3\u00bdch hodnot v\u00c3\u00bdkonu pro za\u00c5\u0099\u00c3\u00adzen\u00c3\u00ad produktu SAN Volume Controller." },		
		{ "TP_CURRENT_SVC_THRESH_POLICY_NAME", "V\u00c3\u00bdchoz\u00c3\u00ad z\u00c3\u00a1sada prahov\u00c3\u00bdch hodnot pro SVC" },
		{ "TP_CURRENT_SVC_THRESH_POLICY_DESC", "Aktu\u00c3\u00a1ln\u00c3\u00ad v\u00c3\u00bdchoz\u00c3\u00ad z\u00c3\u00a1sada prahov\u00c3\u00bdch hodnot v\u00c3\u00bdkonu pro za\u00c5\u0099\u00c3\u00adzen\u00c3\u00ad produktu SAN Volume Controller. Tuto v\u00c3\u00bdchoz\u00c3\u00ad z\u00c3\u00a1sadu lze pro jednotliv\u00c3\u00a1 za\u00c5\u0099\u00c3\u00adzen\u00c3\u00ad p\u00c5\u0099epsat." },
		{ "TP_IBM_GEN_SUB_THRESH_POLICY_NAME", "V\u00c3\u00bdchoz\u00c3\u00ad z\u00c3\u00a1sada prahov\u00c3\u00bdch hodnot IBM pro SMI-S" },
		{ "TP_IBM_GEN_SUB_THRESH_POLICY_DESC", "Spole\u00c4\u008dnost\u00c3\u00ad IBM dodan\u00c3\u00a1 v\u00c3\u00bdchoz\u00c3\u00ad z\u00c3\u00a1sada prahov\u00c3\u00bdch hodnot\u00c3\u00ad v\u00c3\u00bdkonu pro \u00c3\u00balo\u00c5\u00ben\u00c3\u00a9 subsyst\u00c3\u00a9my povolen\u00c3\u00a9 specifikac\u00c3\u00ad SMI-S, kter\u00c3\u00a9 podporuj\u00c3\u00ad d\u00c3\u00adl\u00c4\u008d\u00c3\u00ad profil BSP (Block Server Performance)." },
		{ "TP_CURRENT_GEN_SUB_THRESH_POLICY_NAME", "V\u00c3\u00bdchoz\u00c3\u00ad z\u00c3\u00a1sada prahov\u00c3\u00bdch hodnot pro SMI-S" },
		{ "TP_CURRENT_GEN_SUB_THRESH_POLICY_DESC", "Aktu\u00c3\u00a1ln\u00c3\u00ad v\u00c3\u00bdchoz\u00c3\u00ad z\u00c3\u00a1sada prahov\u00c3\u00bdch hodnot\u00c3\u00ad v\u00c3\u00bdkonu pro \u00c3\u00balo\u00c5\u00ben\u00c3\u00a9 subsyst\u00c3\u00a9my povolen\u00c3\u00a9 specifikac\u00c3\u00ad SMI-S, kter\u00c3\u00a9 podporuj\u00c3\u00ad d\u00c3\u00adl\u00c4\u008d\u00c3\u00ad profil BSP (Block Server Performance). Tuto v\u00c3\u00bdchoz\u00c3\u00ad z\u00c3\u00a1sadu lze pro jednotliv\u00c3\u00a1 za\u00c5\u0099\u00c3\u00adzen\u00c3\u00ad p\u00c5\u0099epsat." },
		{ "TP_IBM_GEN_SWITCH_THRESH_POLICY_NAME", "V\u00c3\u00bdchoz\u00c3\u00ad z\u00c3\u00a1sada prahov\u00c3\u00bdch hodnot IBM pro p\u00c5\u0099ep\u00c3\u00adna\u00c4\u008de" },
		{ "TP_IBM_GEN_SWITCH_THRESH_POLICY_DESC", "Spole\u00c4\u008dnost\u00c3\u00ad IBM dodan\u00c3\u00a1 v\u00c3\u00bdchoz\u00c3\u00ad z\u00c3\u00a1sada prahov\u00c3\u00bdch hodnot v\u00c3\u00bdkonu pro p\u00c5\u0099ep\u00c3\u00adna\u00c4\u008de s\u00c3\u00adt\u00c4\u009b SAN." },		
		{ "TP_CURRENT_GEN_SWITCH_THRESH_POLICY_NAME", "V\u00c3\u00bdchoz\u00c3\u00ad z\u00c3\u00a1sada prahov\u00c3\u00bdch hodnot pro p\u00c5\u0099ep\u00c3\u00adna\u00c4\u008de" },
		{ "TP_CURRENT_GEN_SWITCH_THRESH_POLICY_DESC", "Aktu\u00c3\u00a1ln\u00c3\u00ad v\u00c3\u00bdchoz\u00c3\u00ad z\u00c3\u00a1sada prahov\u00c3\u00bdch hodnot v\u00c3\u00bdkonu pro p\u00c5\u0099ep\u00c3\u00adna\u00c4\u008de s\u00c3\u00adt\u00c4\u009b SAN. Tuto v\u00c3\u00bdchoz\u00c3\u00ad z\u00c3\u00a1sadu lze pro jednotliv\u00c3\u00a1 za\u00c5\u0099\u00c3\u00adzen\u00c3\u00ad p\u00c5\u0099epsat." },
		
		{ "TP_IBM_XIV_THRESH_POLICY_NAME", "IBM Default Threshold Policy for XIV" },
		{ "TP_IBM_XIV_THRESH_POLICY_DESC", "Spole\u00c4\u008dnost\u00c3\u00ad IBM dodan\u00c3\u00a1 v\u00c3\u00bdchoz\u00c3\u00ad z\u00c3\u00a1sada prahov\u00c3\u00bdch hodnot v\u00c3\u00bdkonu pro za\u00c5\u0099\u00c3\u00adzen\u00c3\u00ad XIV." },		
		{ "TP_CURRENT_XIV_THRESH_POLICY_NAME", "V\u00c3\u00bdchoz\u00c3\u00ad z\u00c3\u00a1sada prahov\u00c3\u00bdch hodnot pro XIV" },
		{ "TP_CURRENT_XIV_THRESH_POLICY_DESC", "Aktu\u00c3\u00a1ln\u00c3\u00ad v\u00c3\u00bdchoz\u00c3\u00ad z\u00c3\u00a1sada prahov\u00c3\u00bdch hodnot v\u00c3\u00bdkonu pro za\u00c5\u0099\u00c3\u00adzen\u00c3\u00ad XIV. Tuto v\u00c3\u00bdchoz\u00c3\u00ad z\u00c3\u00a1sadu lze pro jednotliv\u00c3\u00a1 za\u00c5\u0099\u00c3\u00adzen\u00c3\u00ad p\u00c5\u0099epsat." },
	
		{ "TP_IBM_ELASTIC_THRESH_POLICY_NAME", "IBM Default Threshold Policy for Spectrum Scale"},
		{ "TP_IBM_ELASTIC_THRESH_POLICY_DESC", "IBM dodala v\u00c3\u00bdchoz\u00c3\u00ad z\u00c3\u00a1sadu prahov\u00c3\u00a9 hodnoty v\u00c3\u00bdkonu pro za\u00c5\u0099\u00c3\u00adzen\u00c3\u00ad Spectrum Scale."},
		{ "TP_CURRENT_ELASTIC_THRESH_POLICY_NAME", "Default Threshold Policy for Spectrum Scale"},
		{ "TP_CURRENT_ELASTIC_THRESH_POLICY_DESC", "Aktu\u00c3\u00a1ln\u00c3\u00ad v\u00c3\u00bdchoz\u00c3\u00ad z\u00c3\u00a1sada prahov\u00c3\u00a9 hodnoty v\u00c3\u00bdkonu pro za\u00c5\u0099\u00c3\u00adzen\u00c3\u00ad Spectrum Scale. Tuto v\u00c3\u00bdchoz\u00c3\u00ad z\u00c3\u00a1sadu lze pro jednotliv\u00c3\u00a1 za\u00c5\u0099\u00c3\u00adzen\u00c3\u00ad p\u00c5\u0099epsat."},

		{ "TP_IBM_FLASH_THRESH_POLICY_NAME", "IBM Default Threshold Policy for FlashSystem"},
		{ "TP_IBM_FLASH_THRESH_POLICY_DESC", "IBM dodala v\u00c3\u00bdchoz\u00c3\u00ad z\u00c3\u00a1sadu prahov\u00c3\u00a9 hodnoty v\u00c3\u00bdkonu pro za\u00c5\u0099\u00c3\u00adzen\u00c3\u00ad FlashSystem."},
		{ "TP_CURRENT_FLASH_THRESH_POLICY_NAME", "Default Threshold Policy for FlashSystem"},
		{ "TP_CURRENT_FLASH_THRESH_POLICY_DESC", "Aktu\u00c3\u00a1ln\u00c3\u00ad v\u00c3\u00bdchoz\u00c3\u00ad z\u00c3\u00a1sada prahov\u00c3\u00a9 hodnoty v\u00c3\u00bdkonu pro za\u00c5\u0099\u00c3\u00adzen\u00c3\u00ad FlashSystem. Tuto v\u00c3\u00bdchoz\u00c3\u00ad z\u00c3\u00a1sadu lze pro jednotliv\u00c3\u00a1 za\u00c5\u0099\u00c3\u00adzen\u00c3\u00ad p\u00c5\u0099epsat."},
		
		{ "TP_IBM_SMIS_STORAGE_THRESH_POLICY_NAME", "V\u00c3\u00bdchoz\u00c3\u00ad z\u00c3\u00a1sada prahov\u00c3\u00bdch hodnot IBM pro \u00c3\u00balo\u00c5\u00ben\u00c3\u00bd syst\u00c3\u00a9m SMI-S" },
		{ "TP_IBM_SMIS_STORAGE_THRESH_POLICY_DESC", "Spole\u00c4\u008dnost\u00c3\u00ad IBM dodan\u00c3\u00a1 v\u00c3\u00bdchoz\u00c3\u00ad z\u00c3\u00a1sada prahov\u00c3\u00a9 hodnoty v\u00c3\u00bdkonu pro \u00c3\u00balo\u00c5\u00ben\u00c3\u00a9 syst\u00c3\u00a9my SMI-S, kter\u00c3\u00a9 podporuj\u00c3\u00ad d\u00c3\u00adl\u00c4\u008d\u00c3\u00ad profil BSP (Block Server Performance)." },
		{ "TP_CURRENT_SMIS_STORAGE_THRESH_POLICY_NAME", "V\u00c3\u00bdchoz\u00c3\u00ad z\u00c3\u00a1sada prahov\u00c3\u00bdch hodnot pro \u00c3\u00balo\u00c5\u00ben\u00c3\u00bd syst\u00c3\u00a9m SMI-S" },
		{ "TP_CURRENT_SMIS_STORAGE_THRESH_POLICY_DESC", "Aktu\u00c3\u00a1ln\u00c3\u00ad v\u00c3\u00bdchoz\u00c3\u00ad z\u00c3\u00a1sada prahov\u00c3\u00a9 hodnoty v\u00c3\u00bdkonu pro \u00c3\u00balo\u00c5\u00ben\u00c3\u00a9 syst\u00c3\u00a9my SMI-S, kter\u00c3\u00a9 podporuj\u00c3\u00ad d\u00c3\u00adl\u00c4\u008d\u00c3\u00ad profil BSP (Block Server Performance). Tuto v\u00c3\u00bdchoz\u00c3\u00ad z\u00c3\u00a1sadu lze pro jednotliv\u00c3\u00a1 za\u00c5\u0099\u00c3\u00adzen\u00c3\u00ad p\u00c5\u0099epsat." },

		{ "TP_IBM_NETAPP_STORAGE_THRESH_POLICY_NAME", "V\u00c3\u00bdchoz\u00c3\u00ad z\u00c3\u00a1sada prahov\u00c3\u00bdch hodnot IBM pro NetApp" },
		{ "TP_IBM_NETAPP_STORAGE_THRESH_POLICY_DESC", "IBM dodala v\u00c3\u00bdchoz\u00c3\u00ad z\u00c3\u00a1sadu prahov\u00c3\u00bdch hodnot v\u00c3\u00bdkonu pro \u00c3\u00balo\u00c5\u00ben\u00c3\u00a1 za\u00c5\u0099\u00c3\u00adzen\u00c3\u00ad NetApp." },
		{ "TP_CURRENT_NETAPP_STORAGE_THRESH_POLICY_NAME", "V\u00c3\u00bdchoz\u00c3\u00ad z\u00c3\u00a1sada prahov\u00c3\u00bdch hodnot pro NetApp" },
		{ "TP_CURRENT_NETAPP_STORAGE_THRESH_POLICY_DESC", "Aktu\u00c3\u00a1ln\u00c3\u00ad v\u00c3\u00bdchoz\u00c3\u00ad z\u00c3\u00a1sada prahov\u00c3\u00bdch hodnot v\u00c3\u00bdkonu pro \u00c3\u00balo\u00c5\u00ben\u00c3\u00a1 za\u00c5\u0099\u00c3\u00adzen\u00c3\u00ad NetApp. Tuto v\u00c3\u00bdchoz\u00c3\u00ad z\u00c3\u00a1sadu lze pro jednotliv\u00c3\u00a1 za\u00c5\u0099\u00c3\u00adzen\u00c3\u00ad p\u00c5\u0099epsat." },
		
		{ "TP_IBM_CORP_CREATOR", "Syst\u00c3\u00a9m" }
						
		};

		/**
		 * Implements the one abstract method that ListResourceBundle requires. Lookups of single
		 * keys go through the superclass's getString or getObject, which draw on the table this
		 * method returns. The order of the entries in the table does not affect lookup by key.
		 */
		@Override
		public Object[][] getContents() {
			// Returns the static array itself, not a copy, so every instance of this class shares
			// one table. A change made to its elements through the package-visible field would
			// reach any later caller of this method.
			return contents;
		}
}
