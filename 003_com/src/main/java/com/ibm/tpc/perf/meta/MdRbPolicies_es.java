/*
 * Supplies the Spanish-language display names and descriptions for default performance policies as
 * a Java list resource bundle, where each row of one static table pairs a lookup key with its
 * text. The MP_ keys hold text for monitor policies and the TP_ keys hold text for threshold
 * policies. Within each group, every device family gets two NAME/DESC pairs: one whose key carries
 * CURRENT_ and one whose key does not. Each group ends with a CORP_CREATOR key. The standard
 * bundle machinery reads the table through getContents and answers later lookups from the map it
 * builds, so callers only ever ask the bundle for a key.
 */
package com.ibm.tpc.perf.meta;

import java.util.ListResourceBundle;

/**
 * The _es suffix on the class name lets ResourceBundle.getBundle choose this class when the
 * requested locale's language is Spanish. Extending ListResourceBundle means the superclass
 * implements key lookup and key enumeration from the table that getContents returns, so the class
 * needs no lookup code of its own. A key not found here is passed on to whatever parent bundle
 * getBundle has chained behind this one. A key missing from every bundle in the chain makes
 * getString or getObject throw MissingResourceException. To support another language, add a
 * sibling class with a different locale suffix and the same keys.
 */
public class MdRbPolicies_es extends ListResourceBundle {
	/**
	 * Each inner array must hold the key at index 0 and its value at index 1. A null in either
	 * slot makes the superclass throw NullPointerException when it builds its lookup map. Rows are
	 * put into that map in order, so if a key appeared twice the later row would replace the
	 * earlier one. Apart from that, row order has no effect on lookups. Keys are matched exactly
	 * and case-sensitively against what callers pass. For example,
	 * getString("TP_CURRENT_XIV_THRESH_POLICY_NAME") under a Spanish locale returns the second
	 * element of that row. The THIRDPARTY pair exists only among the MP_ keys, so a matching TP_
	 * key would fall through to the parent bundle.
	 */
	static final Object[][] contents = { 
			//	LOCALIZE THIS
			{ "MP_IBM_ESS_MNTR_POLICY_NAME", "Pol\u00c3\u00adtica de supervisor predeterminada de IBM para ESS" }, //$NON-NLS-1$
			{ "MP_IBM_ESS_MNTR_POLICY_DESC", "IBM entrega una pol\u00c3\u00adtica de supervisor de rendimiento predeterminada para dispositivos ESS." }, //$NON-NLS-1$
			//	LOCALIZE THIS
			{ "MP_CURRENT_ESS_MNTR_POLICY_NAME", "Pol\u00c3\u00adtica de supervisor predeterminada para ESS" }, //$NON-NLS-1$
			{ "MP_CURRENT_ESS_MNTR_POLICY_DESC", "Pol\u00c3\u00adtica actual de supervisor de rendimiento predeterminada para dispositivos ESS.  Esta pol\u00c3\u00adtica predeterminada puede ser sustituida para dispositivos individuales." }, //$NON-NLS-1$

			//	LOCALIZE THIS
			{ "MP_IBM_DS6K_MNTR_POLICY_NAME", "Pol\u00c3\u00adtica de supervisor predeterminada de IBM para DS6000" }, //$NON-NLS-1$
			{ "MP_IBM_DS6K_MNTR_POLICY_DESC", "IBM entrega una pol\u00c3\u00adtica de supervisor de rendimiento predeterminada para dispositivos DS6000." }, //$NON-NLS-1$
			//	LOCALIZE THIS
			{ "MP_CURRENT_DS6K_MNTR_POLICY_NAME", "Pol\u00c3\u00adtica de supervisor predeterminada para DS6000" }, //$NON-NLS-1$
			{ "MP_CURRENT_DS6K_MNTR_POLICY_DESC", "Pol\u00c3\u00adtica actual de supervisor de rendimiento predeterminada para dispositivos DS6000.  Esta pol\u00c3\u00adtica predeterminada puede ser sustituida para dispositivos individuales." }, //$NON-NLS-1$

			//	LOCALIZE THIS
			{ "MP_IBM_DS8K_MNTR_POLICY_NAME", "Pol\u00c3\u00adtica de supervisor predeterminada de IBM para DS8000" }, //$NON-NLS-1$
			{ "MP_IBM_DS8K_MNTR_POLICY_DESC", "IBM entrega una pol\u00c3\u00adtica de supervisor de rendimiento predeterminada para dispositivos DS8000." }, //$NON-NLS-1$
			//	LOCALIZE THIS
			{ "MP_CURRENT_DS8K_MNTR_POLICY_NAME", "Pol\u00c3\u00adtica de supervisor predeterminada para DS8000" }, //$NON-NLS-1$
			{ "MP_CURRENT_DS8K_MNTR_POLICY_DESC", "Pol\u00c3\u00adtica actual de supervisor de rendimiento predeterminada para dispositivos DS8000.  Esta pol\u00c3\u00adtica predeterminada puede ser sustituida para dispositivos individuales." }, //$NON-NLS-1$

			//	LOCALIZE THIS
			{ "MP_IBM_SVC_MNTR_POLICY_NAME", "Pol\u00c3\u00adtica de supervisor predeterminada de IBM para SVC" }, //$NON-NLS-1$
			{ "MP_IBM_SVC_MNTR_POLICY_DESC" , "IBM entrega una pol\u00c3\u00adtica de supervisor de rendimiento predeterminada para dispositivos SAN Volume Controller." }, //$NON-NLS-1$
			//	LOCALIZE THIS
			{ "MP_CURRENT_SVC_MNTR_POLICY_NAME", "Pol\u00c3\u00adtica de supervisor predeterminada para SVC" }, //$NON-NLS-1$
			{ "MP_CURRENT_SVC_MNTR_POLICY_DESC", "Pol\u00c3\u00adtica actual de supervisor de rendimiento predeterminada para dispositivos SAN Volume Controller.  Esta pol\u00c3\u00adtica predeterminada puede ser sustituida para dispositivos individuales." }, //$NON-NLS-1$

			//	LOCALIZE THIS
			{ "MP_IBM_GEN_SUB_MNTR_POLICY_NAME", "Pol\u00c3\u00adtica de supervisor predeterminada de IBM para SMI-S" }, //$NON-NLS-1$
			{ "MP_IBM_GEN_SUB_MNTR_POLICY_DESC" , "IBM entrega una pol\u00c3\u00adtica de supervisor de rendimiento predeterminada para subsistemas de almacenamiento habilitados para SMI-S que dan soporte al subperfil BSP (Block Server Performance)." }, //$NON-NLS-1$
			//	LOCALIZE THIS
			{ "MP_CURRENT_GEN_SUB_MNTR_POLICY_NAME", "Pol\u00c3\u00adtica de supervisor predeterminada para SMI-S" }, //$NON-NLS-1$
			{ "MP_CURRENT_GEN_SUB_MNTR_POLICY_DESC", "Pol\u00c3\u00adtica actual de supervisor de rendimiento predeterminada para subsistemas de almacenamiento habilitados para SMI-S que dan soporte al subperfil BSP (Block Server Performance).  Esta pol\u00c3\u00adtica predeterminada puede ser sustituida para dispositivos individuales." }, //$NON-NLS-1$

			//	LOCALIZE THIS
			{ "MP_IBM_GEN_SWITCH_MNTR_POLICY_NAME", "Pol\u00c3\u00adtica de supervisor predeterminada de IBM para conmutadores" }, //$NON-NLS-1$
			{ "MP_IBM_GEN_SWITCH_MNTR_POLICY_DESC" , "IBM entrega una pol\u00c3\u00adtica de supervisor de rendimiento predeterminada para conmutadores de SAN." }, //$NON-NLS-1$
			//	LOCALIZE THIS
			{ "MP_CURRENT_GEN_SWITCH_MNTR_POLICY_NAME", "Pol\u00c3\u00adtica de supervisor predeterminada para conmutadores" }, //$NON-NLS-1$
			{ "MP_CURRENT_GEN_SWITCH_MNTR_POLICY_DESC", "Pol\u00c3\u00adtica de supervisor de rendimiento predeterminada actual para conmutadores de SAN.  Esta pol\u00c3\u00adtica predeterminada puede ser sustituida para conmutadores individuales." }, //$NON-NLS-1$

			//	LOCALIZE THIS
			{ "MP_IBM_XIV_MNTR_POLICY_NAME", "Pol\u00c3\u00adtica de supervisor predeterminada de IBM para XIV" }, //$NON-NLS-1$
			{ "MP_IBM_XIV_MNTR_POLICY_DESC" , "IBM entrega una pol\u00c3\u00adtica de supervisor de rendimiento predeterminada para dispositivos XIV." }, //$NON-NLS-1$
			//	LOCALIZE THIS
			{ "MP_CURRENT_XIV_MNTR_POLICY_NAME", "Pol\u00c3\u00adtica de supervisor predeterminada para XIV" }, //$NON-NLS-1$
			{ "MP_CURRENT_XIV_MNTR_POLICY_DESC", "Pol\u00c3\u00adtica actual de supervisor de rendimiento predeterminada para dispositivos XIV.  Esta pol\u00c3\u00adtica predeterminada puede ser sustituida para dispositivos individuales." }, //$NON-NLS-1$

			//	LOCALIZE THIS
			{ "MP_IBM_ELASTIC_MNTR_POLICY_NAME", "Pol\u00c3\u00adtica de supervisor predeterminada de IBM para Spectrum Scale" }, //$NON-NLS-1$
			{ "MP_IBM_ELASTIC_MNTR_POLICY_DESC" , "IBM entrega una pol\u00c3\u00adtica de supervisor de rendimiento predeterminada para dispositivos Spectrum Scale." }, //$NON-NLS-1$
			//	LOCALIZE THIS
			{ "MP_CURRENT_ELASTIC_MNTR_POLICY_NAME", "Pol\u00c3\u00adtica de supervisor predeterminada para Spectrum Scale" }, //$NON-NLS-1$
			{ "MP_CURRENT_ELASTIC_MNTR_POLICY_DESC", "Pol\u00c3\u00adtica actual de supervisor de rendimiento predeterminada para dispositivos Spectrum Scale.  Esta pol\u00c3\u00adtica predeterminada puede ser sustituida para dispositivos individuales." }, //$NON-NLS-1$

			//	LOCALIZE THIS
			{ "MP_IBM_FLASH_MNTR_POLICY_NAME", "Pol\u00c3\u00adtica de supervisor predeterminada de IBM para FlashSystem" }, //$NON-NLS-1$
			{ "MP_IBM_FLASH_MNTR_POLICY_DESC" , "IBM entrega una pol\u00c3\u00adtica de supervisor de rendimiento predeterminada para dispositivos FlashSystem." }, //$NON-NLS-1$
			//	LOCALIZE THIS
			{ "MP_CURRENT_FLASH_MNTR_POLICY_NAME", "Pol\u00c3\u00adtica de supervisor predeterminada para FlashSystem" }, //$NON-NLS-1$
			{ "MP_CURRENT_FLASH_MNTR_POLICY_DESC", "Pol\u00c3\u00adtica actual de supervisor de rendimiento predeterminada para dispositivos FlashSystem.  Esta pol\u00c3\u00adtica predeterminada puede ser sustituida para dispositivos individuales." }, //$NON-NLS-1$

			//	LOCALIZE THIS
			{ "MP_IBM_SMIS_STORAGE_MNTR_POLICY_NAME", "Pol\u00c3\u00adtica de supervisor predeterminada de IBM para sistema de almacenamiento SMI-S" }, //$NON-NLS-1$
			{ "MP_IBM_SMIS_STORAGE_MNTR_POLICY_DESC" , "IBM entrega una pol\u00c3\u00adtica de supervisor de rendimiento predeterminada para sistemas de almacenamiento SMI-S que dan soporte al subperfil BSP (Block Server Performance)." }, //$NON-NLS-1$
			//	LOCALIZE THIS
			{ "MP_CURRENT_SMIS_STORAGE_MNTR_POLICY_NAME", "Pol\u00c3\u00adtica de supervisor predeterminada para sistema de almacenamiento SMI-S" }, //$NON-NLS-1$
			{ "MP_CURRENT_SMIS_STORAGE_MNTR_POLICY_DESC", "Pol\u00c3\u00adtica de supervisor de rendimiento predeterminada actual para sistemas de almacenamiento SMI-S que dan soporte al subperfil BSP (Block Server Performance). Esta pol\u00c3\u00adtica predeterminada puede ser sustituida para dispositivos individuales." }, //$NON-NLS-1$

			//	LOCALIZE THIS
			{ "MP_IBM_NETAPP_STORAGE_MNTR_POLICY_NAME", "Pol\u00c3\u00adtica de supervisor predeterminada de IBM para NetApp" }, //$NON-NLS-1$
			{ "MP_IBM_NETAPP_STORAGE_MNTR_POLICY_DESC" , "IBM entrega una pol\u00c3\u00adtica de supervisor de rendimiento predeterminada para dispositivos NetApp. " }, //$NON-NLS-1$
			//	LOCALIZE THIS
			{ "MP_CURRENT_NETAPP_STORAGE_MNTR_POLICY_NAME", "Pol\u00c3\u00adtica de supervisor predeterminada para NetApp" }, //$NON-NLS-1$
			{ "MP_CURRENT_NETAPP_STORAGE_MNTR_POLICY_DESC", "Pol\u00c3\u00adtica actual de supervisor de rendimiento predeterminada para dispositivos NetApp. Esta pol\u00c3\u00adtica predeterminada puede ser sustituida para dispositivos individuales." }, //$NON-NLS-1$
			
			//	LOCALIZE THIS
			{ "MP_CURRENT_THIRDPARTY_STORAGE_MNTR_POLICY_NAME", "Pol\u00c3\u00adtica de supervisor predeterminada para ThirdParty" }, //$NON-NLS-1$
			{ "MP_CURRENT_THIRDPARTY_STORAGE_MNTR_POLICY_DESC", "Pol\u00c3\u00adtica actual de supervisor de rendimiento predeterminada para dispositivos ThirdParty. Esta pol\u00c3\u00adtica predeterminada puede ser sustituida para dispositivos individuales." }, //$NON-NLS-1$
			

			//	LOCALIZE THIS
			{ "MP_IBM_CORP_CREATOR", "Sistema" }, //$NON-NLS-1$




			//	LOCALIZE THIS
			{ "TP_IBM_ESS_THRESH_POLICY_NAME", "Pol\u00c3\u00adtica de umbral predeterminada de IBM para ESS" }, //$NON-NLS-1$
			{ "TP_IBM_ESS_THRESH_POLICY_DESC", "IBM entrega una pol\u00c3\u00adtica de umbral de rendimiento predeterminada para dispositivos ESS." }, //$NON-NLS-1$
			//	LOCALIZE THIS
			{ "TP_CURRENT_ESS_THRESH_POLICY_NAME", "Pol\u00c3\u00adtica de umbral predeterminada para ESS" }, //$NON-NLS-1$
			{ "TP_CURRENT_ESS_THRESH_POLICY_DESC", "Pol\u00c3\u00adtica actual de umbral de rendimiento predeterminada para dispositivos ESS.  Esta pol\u00c3\u00adtica predeterminada puede ser sustituida para dispositivos individuales." }, //$NON-NLS-1$

			//	LOCALIZE THIS
			{ "TP_IBM_DS6K_THRESH_POLICY_NAME", "Pol\u00c3\u00adtica de umbral predeterminada de IBM para DS6000" }, //$NON-NLS-1$
			{ "TP_IBM_DS6K_THRESH_POLICY_DESC", "IBM entrega una pol\u00c3\u00adtica de umbral de rendimiento predeterminada para dispositivos DS6000." }, //$NON-NLS-1$
			//	LOCALIZE THIS
			{ "TP_CURRENT_DS6K_THRESH_POLICY_NAME", "Pol\u00c3\u00adtica de umbral predeterminada para DS6000" }, //$NON-NLS-1$
			{ "TP_CURRENT_DS6K_THRESH_POLICY_DESC", "Pol\u00c3\u00adtica actual de umbral de rendimiento predeterminada para dispositivos DS6000.  Esta pol\u00c3\u00adtica predeterminada puede ser sustituida para dispositivos individuales." }, //$NON-NLS-1$

			//	LOCALIZE THIS
			{ "TP_IBM_DS8K_THRESH_POLICY_NAME", "Pol\u00c3\u00adtica de umbral predeterminada de IBM para DS8000" }, //$NON-NLS-1$
			{ "TP_IBM_DS8K_THRESH_POLICY_DESC", "IBM entrega una pol\u00c3\u00adtica de umbral de rendimiento predeterminada para dispositivos DS8000." }, //$NON-NLS-1$
			//	LOCALIZE THIS
			{ "TP_CURRENT_DS8K_THRESH_POLICY_NAME", "Pol\u00c3\u00adtica de umbral predeterminada para DS8000" }, //$NON-NLS-1$
			{ "TP_CURRENT_DS8K_THRESH_POLICY_DESC", "Pol\u00c3\u00adtica actual de umbral de rendimiento predeterminada para dispositivos DS8000.  Esta pol\u00c3\u00adtica predeterminada puede ser sustituida para dispositivos individuales." }, //$NON-NLS-1$

			//	LOCALIZE THIS
			{ "TP_IBM_SVC_THRESH_POLICY_NAME", "Pol\u00c3\u00adtica de umbral predeterminada de IBM para SVC" }, //$NON-NLS-1$
			{ "TP_IBM_SVC_THRESH_POLICY_DESC" , "IBM entrega una pol\u00c3\u00adtica de umbral de rendimiento predeterminada para dispositivos SAN Volume Controller." }, //$NON-NLS-1$
			//	LOCALIZE THIS
			{ "TP_CURRENT_SVC_THRESH_POLICY_NAME", "Pol\u00c3\u00adtica de umbral predeterminada para SVC" }, //$NON-NLS-1$
			{ "TP_CURRENT_SVC_THRESH_POLICY_DESC", "Pol\u00c3\u00adtica actual de umbral de rendimiento predeterminada para dispositivos SAN Volume Controller.  Esta pol\u00c3\u00adtica predeterminada puede ser sustituida para dispositivos individuales." }, //$NON-NLS-1$

			//	LOCALIZE THIS
			{ "TP_IBM_GEN_SUB_THRESH_POLICY_NAME", "Pol\u00c3\u00adtica de umbral predeterminada de IBM para SMI-S" }, //$NON-NLS-1$
			{ "TP_IBM_GEN_SUB_THRESH_POLICY_DESC" , "IBM entrega una pol\u00c3\u00adtica de umbral de rendimiento predeterminada para subsistemas de almacenamiento habilitados para SMI-S que dan soporte al subperfil BSP (Block Server Performance)." }, //$NON-NLS-1$
			//	LOCALIZE THIS
			{ "TP_CURRENT_GEN_SUB_THRESH_POLICY_NAME", "Pol\u00c3\u00adtica de umbral predeterminada para SMI-S" }, //$NON-NLS-1$
			{ "TP_CURRENT_GEN_SUB_THRESH_POLICY_DESC", "Pol\u00c3\u00adtica actual de umbral de rendimiento predeterminada para subsistemas de almacenamiento habilitados para SMI-S que dan soporte al subperfil BSP (Block Server Performance).  Esta pol\u00c3\u00adtica predeterminada puede ser sustituida para dispositivos individuales." }, //$NON-NLS-1$

			//	LOCALIZE THIS
			{ "TP_IBM_GEN_SWITCH_THRESH_POLICY_NAME", "Pol\u00c3\u00adtica de umbral predeterminada de IBM para conmutadores" }, //$NON-NLS-1$
			{ "TP_IBM_GEN_SWITCH_THRESH_POLICY_DESC" , "IBM entrega una pol\u00c3\u00adtica de umbral de rendimiento predeterminada para conmutadores de SAN." }, //$NON-NLS-1$
			//	LOCALIZE THIS
			{ "TP_CURRENT_GEN_SWITCH_THRESH_POLICY_NAME", "Pol\u00c3\u00adtica de umbral predeterminada para conmutadores" }, //$NON-NLS-1$
			{ "TP_CURRENT_GEN_SWITCH_THRESH_POLICY_DESC", "Pol\u00c3\u00adtica de umbral de rendimiento predeterminada actual para conmutadores de SAN.  Esta pol\u00c3\u00adtica predeterminada puede ser sustituida para dispositivos individuales." }, //$NON-NLS-1$

			//	LOCALIZE THIS
			{ "TP_IBM_XIV_THRESH_POLICY_NAME", "Pol\u00c3\u00adtica de umbral predeterminada de IBM para XIV" }, //$NON-NLS-1$
			{ "TP_IBM_XIV_THRESH_POLICY_DESC" , "IBM entrega una pol\u00c3\u00adtica de umbral de rendimiento predeterminada para dispositivos XIV." }, //$NON-NLS-1$
			//	LOCALIZE THIS
			{ "TP_CURRENT_XIV_THRESH_POLICY_NAME", "Pol\u00c3\u00adtica de umbral predeterminada para XIV" }, //$NON-NLS-1$
			{ "TP_CURRENT_XIV_THRESH_POLICY_DESC", "Pol\u00c3\u00adtica actual de umbral de rendimiento predeterminada para dispositivos XIV.  Esta pol\u00c3\u00adtica predeterminada puede ser sustituida para dispositivos individuales." }, //$NON-NLS-1$

			//	LOCALIZE THIS
			{ "TP_IBM_ELASTIC_THRESH_POLICY_NAME", "Pol\u00c3\u00adtica de umbral predeterminada de IBM para Spectrum Scale" }, //$NON-NLS-1$
			{ "TP_IBM_ELASTIC_THRESH_POLICY_DESC" , "IBM entrega una pol\u00c3\u00adtica de umbral de rendimiento predeterminada para dispositivos Spectrum Scale." }, //$NON-NLS-1$
			//	LOCALIZE THIS
			{ "TP_CURRENT_ELASTIC_THRESH_POLICY_NAME", "Pol\u00c3\u00adtica de umbral predeterminada para Spectrum Scale" }, //$NON-NLS-1$
			{ "TP_CURRENT_ELASTIC_THRESH_POLICY_DESC", "Pol\u00c3\u00adtica actual de umbral de rendimiento predeterminada para dispositivos Spectrum Scale.  Esta pol\u00c3\u00adtica predeterminada puede ser sustituida para dispositivos individuales." }, //$NON-NLS-1$

			//	LOCALIZE THIS
			{ "TP_IBM_FLASH_THRESH_POLICY_NAME", "Pol\u00c3\u00adtica de umbral predeterminada de IBM para FlashSystem" }, //$NON-NLS-1$
			{ "TP_IBM_FLASH_THRESH_POLICY_DESC" , "IBM entrega una pol\u00c3\u00adtica de umbral de rendimiento predeterminada para dispositivos FlashSystem." }, //$NON-NLS-1$
			//	LOCALIZE THIS
			{ "TP_CURRENT_FLASH_THRESH_POLICY_NAME", "Pol\u00c3\u00adtica de umbral predeterminada para FlashSystem" }, //$NON-NLS-1$
			{ "TP_CURRENT_FLASH_THRESH_POLICY_DESC", "Pol\u00c3\u00adtica actual de umbral de rendimiento predeterminada para dispositivos FlashSystem.  Esta pol\u00c3\u00adtica predeterminada puede ser sustituida para dispositivos individuales." }, //$NON-NLS-1$

			//	LOCALIZE THIS
			{ "TP_IBM_SMIS_STORAGE_THRESH_POLICY_NAME", "Pol\u00c3\u00adtica de umbral predeterminada de IBM para sistema de almacenamiento SMI-S" }, //$NON-NLS-1$
			{ "TP_IBM_SMIS_STORAGE_THRESH_POLICY_DESC" , "IBM entrega pol\u00c3\u00adtica de umbral de rendimiento predeterminada para sistemas de almacenamiento SMI-S que dan soporte al subperfil BSP (Block Server Performance)." }, //$NON-NLS-1$
			//	LOCALIZE THIS
			{ "TP_CURRENT_SMIS_STORAGE_THRESH_POLICY_NAME", "Pol\u00c3\u00adtica de umbral predeterminada para sistema de almacenamiento SMI-S" }, //$NON-NLS-1$
			{ "TP_CURRENT_SMIS_STORAGE_THRESH_POLICY_DESC", "Pol\u00c3\u00adtica de umbral de rendimiento predeterminada actual para sistemas de almacenamiento SMI-S que dan soporte al subperfil BSP (Block Server Performance). Esta pol\u00c3\u00adtica predeterminada puede ser sustituida para dispositivos individuales." }, //$NON-NLS-1$

			//	LOCALIZE THIS
			{ "TP_IBM_NETAPP_STORAGE_THRESH_POLICY_NAME", "Pol\u00c3\u00adtica de umbral predeterminada de IBM para NetApp" }, //$NON-NLS-1$
			{ "TP_IBM_NETAPP_STORAGE_THRESH_POLICY_DESC" , "IBM entrega una pol\u00c3\u00adtica de umbral de rendimiento predeterminada para dispositivos de almacenamiento NetApp. " }, //$NON-NLS-1$
			//	LOCALIZE THIS
			{ "TP_CURRENT_NETAPP_STORAGE_THRESH_POLICY_NAME", "Pol\u00c3\u00adtica de umbral predeterminada para NetApp" }, //$NON-NLS-1$
			{ "TP_CURRENT_NETAPP_STORAGE_THRESH_POLICY_DESC", "Pol\u00c3\u00adtica de umbral de rendimiento predeterminada actual para dispositivos de almacenamiento NetApp. Esta pol\u00c3\u00adtica predeterminada puede ser sustituida para dispositivos individuales." }, //$NON-NLS-1$


			//	LOCALIZE THIS
			{ "TP_IBM_CORP_CREATOR", "Sistema" }, //$NON-NLS-1$
	};

	/**
	 * ListResourceBundle calls this method to build its key-to-value map before it answers the
	 * first lookup or lists the keys. Lookups after that are served from the map, not from fresh
	 * calls here. Every value in the table is a String, which is what lets callers use getString.
	 * A row holding any other object type would make getString throw ClassCastException for that
	 * key, although getObject would still return the object.
	 */
	@Override
	public Object[][] getContents() {
		// Hands back the static array itself rather than a copy, so every call and every instance
		// of this bundle sees the same rows. Because the array is shared, a change to a row made
		// before the map is built would change the text that lookups return.
		return contents;
	}

}
