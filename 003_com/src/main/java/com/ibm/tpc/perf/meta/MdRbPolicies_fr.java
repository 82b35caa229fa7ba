/*
 * Supplies the French text for a set of policy names, descriptions and creator labels, as a Java
 * resource bundle. The class holds one static table of key and value rows, and returns it from the
 * one method that ListResourceBundle needs. ResourceBundle.getBundle, asked for this bundle's base
 * name with a French locale, loads the class. On the first lookup, ListResourceBundle calls
 * getContents, builds a hash map from the rows, and answers every later getString or getObject
 * call from that map. Callers never index the array; they pass a key such as
 * "TP_CURRENT_XIV_THRESH_POLICY_NAME" and receive the matching French string.
 */
package com.ibm.tpc.perf.meta;

import java.util.ListResourceBundle;

/**
 * The class name must be the base bundle name plus the "_fr" suffix for getBundle to find it for a
 * French locale. The class needs a public no-argument constructor so that getBundle can create it
 * by reflection; the implicit default constructor serves. If a key is not in this table, the
 * lookup goes on to whatever parent bundle getBundle has chained. If no bundle holds the key,
 * getString throws MissingResourceException.
 */
public class MdRbPolicies_fr extends ListResourceBundle {

    /**
     * Each inner array is one {key, value} row, and the key must be a String, because
     * ListResourceBundle casts element 0 to String and stores element 1 as the value. A null key
     * or value makes the map-building step throw NullPointerException on the first lookup. If a
     * key appears twice, the later row replaces the earlier one in the map. Row order has no
     * effect on lookups. The rows fall into a block of "MP_" keys and a block of "TP_" keys, and
     * each block ends with a CORP_CREATOR label. Most device groups have four keys: an IBM_ name
     * and description and a CURRENT_ name and description. The THIRDPARTY group has only the
     * CURRENT_ pair and appears only in the "MP_" block. Code that builds keys from these patterns
     * will fail with MissingResourceException for any combination that is not listed here. The
     * NON-NLS markers tell string-externalization tooling not to treat the literal on that line as
     * text to translate.
     */
    static final Object[][] contents = {
        {
            "MP_IBM_ESS_MNTR_POLICY_NAME", "R\u00C3\u00A8gle de moniteur IBM par d\u00C3\u00A9faut pour ESS" //$NON-NLS-1$
        },
        {
            "MP_IBM_ESS_MNTR_POLICY_DESC", //$NON-NLS-1$
            "R\u00C3\u00A8gle de moniteur de performances par d\u00C3\u00A9faut fournie par IBM pour les unit\u00C3\u00A9s ESS." //$NON-NLS-1$
        },
        {
            "MP_CURRENT_ESS_MNTR_POLICY_NAME", "R\u00C3\u00A8gle de moniteur par d\u00C3\u00A9faut pour ESS" //$NON-NLS-1$
        },
        {
            "MP_CURRENT_ESS_MNTR_POLICY_DESC", //$NON-NLS-1$
            "R\u00C3\u00A8gle de moniteur de performances par d\u00C3\u00A9faut actuelle pour les unit\u00C3\u00A9s ESS.  Cette r\u00C3\u00A8gle par d\u00C3\u00A9faut peut \u00C3\u00AAtre remplac\u00C3\u00A9e pour des unit\u00C3\u00A9s individuelles." //$NON-NLS-1$
        },
        {
            "MP_IBM_DS6K_MNTR_POLICY_NAME", "R\u00C3\u00A8gle de moniteur IBM par d\u00C3\u00A9faut pour DS6000" //$NON-NLS-1$
        },
        {
            "MP_IBM_DS6K_MNTR_POLICY_DESC", //$NON-NLS-1$
            "R\u00C3\u00A8gle de moniteur de performances par d\u00C3\u00A9faut fournie par IBM pour les unit\u00C3\u00A9s DS6000." //$NON-NLS-1$
        },
        {
            "MP_CURRENT_DS6K_MNTR_POLICY_NAME", //$NON-NLS-1$
            "R\u00C3\u00A8gle de moniteur IBM par d\u00C3\u00A9faut pour DS6000" //$NON-NLS-1$
        },
        {
            "MP_CURRENT_DS6K_MNTR_POLICY_DESC", //$NON-NLS-1$
            "R\u00C3\u00A8gle de moniteur de performances par d\u00C3\u00A9faut actuelle pour les unit\u00C3\u00A9s DS6000.  " //$NON-NLS-1$
            + "Cette r\u00C3\u00A8gle par d\u00C3\u00A9faut peut \u00C3\u00AAtre remplac\u00C3\u00A9e pour des unit\u00C3\u00A9s individuelles." //$NON-NLS-1$
        },
        {
            "MP_IBM_DS8K_MNTR_POLICY_NAME", "R\u00C3\u00A8gle de moniteur IBM par d\u00C3\u00A9faut pour DS8000" //$NON-NLS-1$
        },
        {
            "MP_IBM_DS8K_MNTR_POLICY_DESC", //$NON-NLS-1$
            "R\u00C3\u00A8gle de moniteur de performances par d\u00C3\u00A9faut fournie par IBM pour les unit\u00C3\u00A9s DS8000." //$NON-NLS-1$
        },
        {
            "MP_CURRENT_DS8K_MNTR_POLICY_NAME", "R\u00C3\u00A8gle de moniteur par d\u00C3\u00A9faut pour DS8000" //$NON-NLS-1$
        },
        {
            "MP_CURRENT_DS8K_MNTR_POLICY_DESC", //$NON-NLS-1$
            "R\u00C3\u00A8gle de moniteur de performances par d\u00C3\u00A9faut actuelle pour les unit\u00C3\u00A9s DS8000.  Cette r\u00C3\u00A8gle par d\u00C3\u00A9faut peut \u00C3\u00AAtre remplac\u00C3\u00A9e pour des unit\u00C3\u00A9s individuelles." //$NON-NLS-1$
        },
        {
            "MP_IBM_SVC_MNTR_POLICY_NAME", "R\u00C3\u00A8gle de moniteur IBM par d\u00C3\u00A9faut pour SVC" //$NON-NLS-1$
        },
        {
            "MP_IBM_SVC_MNTR_POLICY_DESC", //$NON-NLS-1$
            "R\u00C3\u00A8gle de moniteur de performances par d\u00C3\u00A9faut fournie par IBM pour les unit\u00C3\u00A9s SAN Volume Controller." //$NON-NLS-1$
        },
        {
            "MP_CURRENT_SVC_MNTR_POLICY_NAME", "R\u00C3\u00A8gle de moniteur par d\u00C3\u00A9faut pour SVC" //$NON-NLS-1$
        },
        {
            "MP_CURRENT_SVC_MNTR_POLICY_DESC", //$NON-NLS-1$
            "R\u00C3\u00A8gle de moniteur de performances par d\u00C3\u00A9faut actuelle pour les unit\u00C3\u00A9s SAN Volume Controller.  " //$NON-NLS-1$
            + "Cette r\u00C3\u00A8gle par d\u00C3\u00A9faut peut \u00C3\u00AAtre remplac\u00C3\u00A9e pour des unit\u00C3\u00A9s individuelles." //$NON-NLS-1$
        },
        {
            "MP_IBM_GEN_SUB_MNTR_POLICY_NAME", "R\u00C3\u00A8gle de moniteur IBM par d\u00C3\u00A9faut pour SMI-S" //$NON-NLS-1$
        },
        {
            "MP_IBM_GEN_SUB_MNTR_POLICY_DESC", //$NON-NLS-1$
            "R\u00C3\u00A8gle de moniteur de performances par d\u00C3\u00A9faut fournie par IBM pour les sous-syst\u00C3\u00A8mes de stockage " //$NON-NLS-1$
            + "conformes \u00C3\u00A0 la norme SMI-S et prenant en charge le sous-profil BSP (Block Server Performance)." //$NON-NLS-1$
        },
        {
            "MP_CURRENT_GEN_SUB_MNTR_POLICY_NAME", //$NON-NLS-1$
            "R\u00C3\u00A8gle de moniteur par d\u00C3\u00A9faut pour SMI-S" //$NON-NLS-1$
        },
        {
            "MP_CURRENT_GEN_SUB_MNTR_POLICY_DESC", //$NON-NLS-1$
            "R\u00C3\u00A8gle de moniteur de performances par d\u00C3\u00A9faut actuelle pour les sous-syst\u00C3\u00A8mes de stockage" //$NON-NLS-1$
            + " conformes \u00C3\u00A0 la norme SMI-S et prenant en charge le sous-profil BSP (Block Server Performance).  Cette " //$NON-NLS-1$
            + "r\u00C3\u00A8gle par d\u00C3\u00A9faut peut \u00C3\u00AAtre remplac\u00C3\u00A9e pour des unit\u00C3\u00A9s individuelles." //$NON-NLS-1$
        },
        {
            "MP_IBM_GEN_SWITCH_MNTR_POLICY_NAME", //$NON-NLS-1$
            "R\u00C3\u00A8gle de moniteur IBM par d\u00C3\u00A9faut pour commutateurs" //$NON-NLS-1$
        },
        {
            "MP_IBM_GEN_SWITCH_MNTR_POLICY_DESC", //$NON-NLS-1$
            "R\u00C3\u00A8gle de moniteur de performances par d\u00C3\u00A9faut fournie par IBM pour les commutateurs SAN." //$NON-NLS-1$
        },
        {
            "MP_CURRENT_GEN_SWITCH_MNTR_POLICY_NAME", //$NON-NLS-1$
            "R\u00C3\u00A8gle de moniteur par d\u00C3\u00A9faut pour commutateurs" //$NON-NLS-1$
        },
        {
            "MP_CURRENT_GEN_SWITCH_MNTR_POLICY_DESC", //$NON-NLS-1$
            "R\u00C3\u00A8gle de moniteur de performances par d\u00C3\u00A9faut courante pour les commutateurs SAN.  " //$NON-NLS-1$
            + "Cette r\u00C3\u00A8gle par d\u00C3\u00A9faut peut \u00C3\u00AAtre remplac\u00C3\u00A9e pour des commutateurs individuels." //$NON-NLS-1$
        },
        {
            "MP_IBM_XIV_MNTR_POLICY_NAME", "R\u00C3\u00A8gle de moniteur IBM par d\u00C3\u00A9faut pour XIV" //$NON-NLS-1$
        },
        {
            "MP_IBM_XIV_MNTR_POLICY_DESC", //$NON-NLS-1$
            "R\u00C3\u00A8gle de moniteur de performances par d\u00C3\u00A9faut fournie par IBM pour les unit\u00C3\u00A9s XIV." //$NON-NLS-1$
        },
        {
            "MP_CURRENT_XIV_MNTR_POLICY_NAME", "R\u00C3\u00A8gle de moniteur par d\u00C3\u00A9faut pour XIV" //$NON-NLS-1$
        },
        {
            "MP_CURRENT_XIV_MNTR_POLICY_DESC", //$NON-NLS-1$
            "R\u00C3\u00A8gle de moniteur de performances par d\u00C3\u00A9faut actuelle pour les unit\u00C3\u00A9s XIV.  Cette r\u00C3\u00A8gle par d\u00C3\u00A9faut peut \u00C3\u00AAtre remplac\u00C3\u00A9e pour des unit\u00C3\u00A9s individuelles." //$NON-NLS-1$
        },
        {
            "MP_IBM_ELASTIC_MNTR_POLICY_NAME", //$NON-NLS-1$
            "R\u00C3\u00A8gle de moniteur IBM par d\u00C3\u00A9faut pour Spectrum Scale" //$NON-NLS-1$
        },
        {
            "MP_IBM_ELASTIC_MNTR_POLICY_DESC", //$NON-NLS-1$
            "R\u00C3\u00A8gle de moniteur de performances par d\u00C3\u00A9faut fournie par IBM pour les unit\u00C3\u00A9s Spectrum Scale." //$NON-NLS-1$
        },
        {
            "MP_CURRENT_ELASTIC_MNTR_POLICY_NAME", //$NON-NLS-1$
            "R\u00C3\u00A8gle de moniteur par d\u00C3\u00A9faut pour Spectrum Scale" //$NON-NLS-1$
        },
        {
            "MP_CURRENT_ELASTIC_MNTR_POLICY_DESC", //$NON-NLS-1$
            "R\u00C3\u00A8gle de moniteur de performances par d\u00C3\u00A9faut pour les unit\u00C3\u00A9s Spectrum Scale.  Cette r\u00C3\u00A8gle par d\u00C3\u00A9faut peut \u00C3\u00AAtre remplac\u00C3\u00A9e pour des unit\u00C3\u00A9s individuelles." //$NON-NLS-1$
        },
        {
            "MP_IBM_FLASH_MNTR_POLICY_NAME", //$NON-NLS-1$
            "R\u00C3\u00A8gle de moniteur IBM par d\u00C3\u00A9faut pour FlashSystem" //$NON-NLS-1$
        },
        {
            "MP_IBM_FLASH_MNTR_POLICY_DESC", //$NON-NLS-1$
            "R\u00C3\u00A8gle de moniteur de performances par d\u00C3\u00A9faut fournie par IBM pour les unit\u00C3\u00A9s FlashSystem." //$NON-NLS-1$
        },
        {
            "MP_CURRENT_FLASH_MNTR_POLICY_NAME", //$NON-NLS-1$
            "R\u00C3\u00A8gle de moniteur par d\u00C3\u00A9faut pour FlashSystem" //$NON-NLS-1$
        },
        {
            "MP_CURRENT_FLASH_MNTR_POLICY_DESC", //$NON-NLS-1$
            "R\u00C3\u00A8gle de moniteur de performances par d\u00C3\u00A9faut actuelle pour les unit\u00C3\u00A9s FlashSystem.  " //$NON-NLS-1$
            + "Cette r\u00C3\u00A8gle par d\u00C3\u00A9faut peut \u00C3\u00AAtre remplac\u00C3\u00A9e pour des unit\u00C3\u00A9s individuelles." //$NON-NLS-1$
        },
        {
            "MP_IBM_SMIS_STORAGE_MNTR_POLICY_NAME", //$NON-NLS-1$
            "R\u00C3\u00A8gle de moniteur IBM par d\u00C3\u00A9faut pour le syst\u00C3\u00A8me de stockage SMI-S" //$NON-NLS-1$
        },
        {
            "MP_IBM_SMIS_STORAGE_MNTR_POLICY_DESC", //$NON-NLS-1$
            "R\u00C3\u00A8gle de moniteur de performances par d\u00C3\u00A9faut fournie par IBM pour les syst\u00C3\u00A8mes " //$NON-NLS-1$
            + "de stockage SMI-S prenant en charge le sous-profil BSP (Block Server Performance)." //$NON-NLS-1$
        },
        {
            "MP_CURRENT_SMIS_STORAGE_MNTR_POLICY_NAME", //$NON-NLS-1$
            "R\u00C3\u00A8gle de moniteur par d\u00C3\u00A9faut pour le syst\u00C3\u00A8me de stockage SMI-S" //$NON-NLS-1$
        },
        {
            "MP_CURRENT_SMIS_STORAGE_MNTR_POLICY_DESC", //$NON-NLS-1$
            "R\u00C3\u00A8gle de moniteur de performances par d\u00C3\u00A9faut actuelle pour les syst\u00C3\u00A8mes de stockage SMI-S prenant en" //$NON-NLS-1$
            + " charge le sous-profil BSP (Block Server Performance). Cette r\u00C3\u00A8gle par d\u00C3\u00A9faut peut \u00C3\u00AAtre remplac\u00C3\u00A9e " //$NON-NLS-1$
            + "pour des unit\u00C3\u00A9s individuelles." //$NON-NLS-1$
        },
        {
            "MP_IBM_NETAPP_STORAGE_MNTR_POLICY_NAME", //$NON-NLS-1$
            "R\u00C3\u00A8gle de moniteur IBM par d\u00C3\u00A9faut pour NetApp" //$NON-NLS-1$
        },
        {
            "MP_IBM_NETAPP_STORAGE_MNTR_POLICY_DESC", //$NON-NLS-1$
            "R\u00C3\u00A8gle de moniteur de performances par d\u00C3\u00A9faut fournie par IBM pour les unit\u00C3\u00A9s NetApp." //$NON-NLS-1$
        },
        {
            "MP_CURRENT_NETAPP_STORAGE_MNTR_POLICY_NAME", //$NON-NLS-1$
            "R\u00C3\u00A8gle de moniteur par d\u00C3\u00A9faut pour NetApp" //$NON-NLS-1$
        },
        {
            "MP_CURRENT_NETAPP_STORAGE_MNTR_POLICY_DESC", //$NON-NLS-1$
            "R\u00C3\u00A8gle de moniteur de performances par d\u00C3\u00A9faut actuelle pour les unit\u00C3\u00A9s NetApp. " //$NON-NLS-1$
            + "Cette r\u00C3\u00A8gle par d\u00C3\u00A9faut peut \u00C3\u00AAtre remplac\u00C3\u00A9e pour des unit\u00C3\u00A9s individuelles." //$NON-NLS-1$
        },
        {
            "MP_CURRENT_THIRDPARTY_STORAGE_MNTR_POLICY_NAME", //$NON-NLS-1$
            "R\u00C3\u00A8gle de moniteur par d\u00C3\u00A9faut pour un tiers " //$NON-NLS-1$
        },
        {
            "MP_CURRENT_THIRDPARTY_STORAGE_MNTR_POLICY_DESC", //$NON-NLS-1$
            "R\u00C3\u00A8gle de moniteur de performances par d\u00C3\u00A9faut actuelle pour les unit\u00C3\u00A9s d'un tiers. " //$NON-NLS-1$
            + "Cette r\u00C3\u00A8gle par d\u00C3\u00A9faut peut \u00C3\u00AAtre remplac\u00C3\u00A9e pour des unit\u00C3\u00A9s individuelles." //$NON-NLS-1$
        },
        {"MP_IBM_CORP_CREATOR", "Syst\u00C3\u00A8me"}, //$NON-NLS-1$
        {
            "TP_IBM_ESS_THRESH_POLICY_NAME", "R\u00C3\u00A8gle IBM de seuil par d\u00C3\u00A9faut pour ESS" //$NON-NLS-1$
        },
        {
            "TP_IBM_ESS_THRESH_POLICY_DESC", //$NON-NLS-1$
            "R\u00C3\u00A8gle de seuil de performances par d\u00C3\u00A9faut fournie par IBM pour les unit\u00C3\u00A9s ESS." //$NON-NLS-1$
        },
        {
            "TP_CURRENT_ESS_THRESH_POLICY_NAME", "R\u00C3\u00A8gle de seuil par d\u00C3\u00A9faut pour ESS" //$NON-NLS-1$
        },
        {
            "TP_CURRENT_ESS_THRESH_POLICY_DESC", //$NON-NLS-1$
            "R\u00C3\u00A8gle de seuil de performances par d\u00C3\u00A9faut actuelle pour les unit\u00C3\u00A9s ESS.  Cette r\u00C3\u00A8gle par d\u00C3\u00A9faut peut \u00C3\u00AAtre remplac\u00C3\u00A9e pour des unit\u00C3\u00A9s individuelles." //$NON-NLS-1$
        },
        {
            "TP_IBM_DS6K_THRESH_POLICY_NAME", "R\u00C3\u00A8gle IBM de seuil par d\u00C3\u00A9faut pour DS6000" //$NON-NLS-1$
        },
        {
            "TP_IBM_DS6K_THRESH_POLICY_DESC", //$NON-NLS-1$
            "R\u00C3\u00A8gle de seuil de performances par d\u00C3\u00A9faut fournie par IBM pour les unit\u00C3\u00A9s DS6000." //$NON-NLS-1$
        },
        {
            "TP_CURRENT_DS6K_THRESH_POLICY_NAME", //$NON-NLS-1$
            "R\u00C3\u00A8gle de seuil par d\u00C3\u00A9faut pour DS6000" //$NON-NLS-1$
        },
        {
            "TP_CURRENT_DS6K_THRESH_POLICY_DESC", //$NON-NLS-1$
            "R\u00C3\u00A8gle de seuil de performances par d\u00C3\u00A9faut actuelle pour les unit\u00C3\u00A9s DS6000.  " //$NON-NLS-1$
            + "Cette r\u00C3\u00A8gle par d\u00C3\u00A9faut peut \u00C3\u00AAtre remplac\u00C3\u00A9e pour des unit\u00C3\u00A9s individuelles." //$NON-NLS-1$
        },
        {
            "TP_IBM_DS8K_THRESH_POLICY_NAME", "R\u00C3\u00A8gle IBM de seuil par d\u00C3\u00A9faut pour DS8000" //$NON-NLS-1$
        },
        {
            "TP_IBM_DS8K_THRESH_POLICY_DESC", //$NON-NLS-1$
            "R\u00C3\u00A8gle de seuil de performances par d\u00C3\u00A9faut fournie par IBM pour les unit\u00C3\u00A9s DS8000." //$NON-NLS-1$
        },
        {
            "TP_CURRENT_DS8K_THRESH_POLICY_NAME", "R\u00C3\u00A8gle de seuil par d\u00C3\u00A9faut pour DS8000" //$NON-NLS-1$
        },
        {
            "TP_CURRENT_DS8K_THRESH_POLICY_DESC", //$NON-NLS-1$
            "R\u00C3\u00A8gle de seuil de performances par d\u00C3\u00A9faut actuelle pour les unit\u00C3\u00A9s DS8000.  Cette r\u00C3\u00A8gle par d\u00C3\u00A9faut peut \u00C3\u00AAtre remplac\u00C3\u00A9e pour des unit\u00C3\u00A9s individuelles." //$NON-NLS-1$
        },
        {
            "TP_IBM_SVC_THRESH_POLICY_NAME", "R\u00C3\u00A8gle IBM de seuil par d\u00C3\u00A9faut pour SVC" //$NON-NLS-1$
        },
        {
            "TP_IBM_SVC_THRESH_POLICY_DESC", //$NON-NLS-1$
            "R\u00C3\u00A8gle de seuil de performances par d\u00C3\u00A9faut fournie par IBM pour les unit\u00C3\u00A9s SAN Volume Controller." //$NON-NLS-1$
        },
        {
            "TP_CURRENT_SVC_THRESH_POLICY_NAME", "R\u00C3\u00A8gle de seuil par d\u00C3\u00A9faut pour SVC" //$NON-NLS-1$
        },
        {
            "TP_CURRENT_SVC_THRESH_POLICY_DESC", //$NON-NLS-1$
            "R\u00C3\u00A8gle de seuil de performances par d\u00C3\u00A9faut actuelle pour les unit\u00C3\u00A9s SAN Volume Controller." //$NON-NLS-1$
            + "  Cette r\u00C3\u00A8gle par d\u00C3\u00A9faut peut \u00C3\u00AAtre remplac\u00C3\u00A9e pour des unit\u00C3\u00A9s individuelles." //$NON-NLS-1$

        },
        {
            "TP_IBM_GEN_SUB_THRESH_POLICY_NAME", "R\u00C3\u00A8gle IBM de seuil par d\u00C3\u00A9faut pour SMI-S" //$NON-NLS-1$
        },
        {
            "TP_IBM_GEN_SUB_THRESH_POLICY_DESC", //$NON-NLS-1$
            "R\u00C3\u00A8gle de seuil de performances par d\u00C3\u00A9faut fournie par IBM pour les sous-syst\u00C3\u00A8mes de stockage " //$NON-NLS-1$
            + "conformes \u00C3\u00A0 la norme SMI-S et prenant en charge le sous-profil BSP (Block Server Performance)." //$NON-NLS-1$
        },
        {
            "TP_CURRENT_GEN_SUB_THRESH_POLICY_NAME", "R\u00C3\u00A8gle de seuil par d\u00C3\u00A9faut pour SMI-S" //$NON-NLS-1$
        },
        {
            "TP_CURRENT_GEN_SUB_THRESH_POLICY_DESC", "R\u00C3\u00A8gle de seuil de performances par d\u00C3\u00A9faut actuelle pour les sous-syst\u00C3\u00A8mes " //$NON-NLS-1$
            + "de stockage conformes \u00C3\u00A0 la norme SMI-S et prenant en charge le sous-profil " //$NON-NLS-1$
            + "BSP (Block Server Performance).  Cette r\u00C3\u00A8gle par d\u00C3\u00A9faut peut \u00C3\u00AAtre " //$NON-NLS-1$
            + "remplac\u00C3\u00A9e pour des unit\u00C3\u00A9s individuelles." //$NON-NLS-1$
        },
        {
            "TP_IBM_GEN_SWITCH_THRESH_POLICY_NAME", "R\u00C3\u00A8gle IBM de seuil par d\u00C3\u00A9faut pour commutateurs" //$NON-NLS-1$
        },
        {
            "TP_IBM_GEN_SWITCH_THRESH_POLICY_DESC", //$NON-NLS-1$
            "R\u00C3\u00A8gle de seuil de performances par d\u00C3\u00A9faut fournie par IBM pour les commutateurs SAN." //$NON-NLS-1$
        },
        {
            "TP_CURRENT_GEN_SWITCH_THRESH_POLICY_NAME", "R\u00C3\u00A8gle de seuil par d\u00C3\u00A9faut pour commutateurs" //$NON-NLS-1$
        },
        {
            "TP_CURRENT_GEN_SWITCH_THRESH_POLICY_DESC", //$NON-NLS-1$
            "R\u00C3\u00A8gle de seuil de performances par d\u00C3\u00A9faut courante pour les commutateurs SAN.  " //$NON-NLS-1$
            + "Cette r\u00C3\u00A8gle par d\u00C3\u00A9faut peut \u00C3\u00AAtre remplac\u00C3\u00A9e pour des unit\u00C3\u00A9s individuelles." //$NON-NLS-1$
        },
        {
            "TP_IBM_XIV_THRESH_POLICY_NAME", //$NON-NLS-1$
            "R\u00C3\u00A8gle IBM de seuil par d\u00C3\u00A9faut pour les syst\u00C3\u00A8mes XIV" //$NON-NLS-1$
        },
        {
            "TP_IBM_XIV_THRESH_POLICY_DESC", //$NON-NLS-1$
            "R\u00C3\u00A8gle de seuil de performances par d\u00C3\u00A9faut fournie par IBM pour les unit\u00C3\u00A9s XIV." //$NON-NLS-1$
        },
        {
            "TP_CURRENT_XIV_THRESH_POLICY_NAME", "R\u00C3\u00A8gle de seuil par d\u00C3\u00A9faut pour XIV" //$NON-NLS-1$
        },
        {
            "TP_CURRENT_XIV_THRESH_POLICY_DESC", //$NON-NLS-1$
            "R\u00C3\u00A8gle de seuil de performances par d\u00C3\u00A9faut actuelle pour les unit\u00C3\u00A9s XIV.  Cette r\u00C3\u00A8gle par d\u00C3\u00A9faut peut \u00C3\u00AAtre remplac\u00C3\u00A9e pour des unit\u00C3\u00A9s individuelles." //$NON-NLS-1$
        },
        {
            "TP_IBM_ELASTIC_THRESH_POLICY_NAME", //$NON-NLS-1$
            "R\u00C3\u00A8gle IBM de seuil par d\u00C3\u00A9faut pour Spectrum Scale" //$NON-NLS-1$
        },
        {
            "TP_IBM_ELASTIC_THRESH_POLICY_DESC", //$NON-NLS-1$
            "R\u00C3\u00A8gle de seuil de performances par d\u00C3\u00A9faut fournie par IBM pour les unit\u00C3\u00A9s Spectrum Scale." //$NON-NLS-1$
        },
        {
            "TP_CURRENT_ELASTIC_THRESH_POLICY_NAME", //$NON-NLS-1$
            "R\u00C3\u00A8gle de seuil par d\u00C3\u00A9faut pour Spectrum Scale" //$NON-NLS-1$
        },
        {
            "TP_CURRENT_ELASTIC_THRESH_POLICY_DESC", //$NON-NLS-1$
            "R\u00C3\u00A8gle de seuil de performances par d\u00C3\u00A9faut actuelle pour les unit\u00C3\u00A9s Spectrum Scale." //$NON-NLS-1$
            + "  Cette r\u00C3\u00A8gle par d\u00C3\u00A9faut peut \u00C3\u00AAtre remplac\u00C3\u00A9e pour des unit\u00C3\u00A9s individuelles." //$NON-NLS-1$

        },
        {
            "TP_IBM_FLASH_THRESH_POLICY_NAME", "R\u00C3\u00A8gle IBM de seuil par d\u00C3\u00A9faut pour FlashSystem" //$NON-NLS-1$
        },
        {
            "TP_IBM_FLASH_THRESH_POLICY_DESC", //$NON-NLS-1$
            "R\u00C3\u00A8gle de seuil de performances par d\u00C3\u00A9faut fournie par IBM pour les unit\u00C3\u00A9s FlashSystem." //$NON-NLS-1$
        },
        {
            "TP_CURRENT_FLASH_THRESH_POLICY_NAME", //$NON-NLS-1$
            "R\u00C3\u00A8gle de seuil par d\u00C3\u00A9faut pour FlashSystem" //$NON-NLS-1$
        },
        {
            "TP_CURRENT_FLASH_THRESH_POLICY_DESC", //$NON-NLS-1$
            "R\u00C3\u00A8gle de seuil de performances par d\u00C3\u00A9faut actuelle pour les unit\u00C3\u00A9s FlashSystem." //$NON-NLS-1$
            + "  Cette r\u00C3\u00A8gle par d\u00C3\u00A9faut peut \u00C3\u00AAtre remplac\u00C3\u00A9e pour des unit\u00C3\u00A9s individuelles." //$NON-NLS-1$

        },
        {
            "TP_IBM_SMIS_STORAGE_THRESH_POLICY_NAME", //$NON-NLS-1$
            "R\u00C3\u00A8gle de seuil IBM par d\u00C3\u00A9faut pour le syst\u00C3\u00A8me de stockage SMI-S" //$NON-NLS-1$
        },
        {
            "TP_IBM_SMIS_STORAGE_THRESH_POLICY_DESC", //$NON-NLS-1$
            "R\u00C3\u00A8gle de seuil de performances par d\u00C3\u00A9faut fournie par IBM pour les syst\u00C3\u00A8mes de stockage SMI-S prenant" //$NON-NLS-1$
            + " en charge le sous-profil BSP (Block Server Performance)." //$NON-NLS-1$
        },
        {
            "TP_CURRENT_SMIS_STORAGE_THRESH_POLICY_NAME", //$NON-NLS-1$
            "R\u00C3\u00A8gle de seuil par d\u00C3\u00A9faut pour le syst\u00C3\u00A8me de stockage SMI-S" //$NON-NLS-1$
        },
        {
            "TP_CURRENT_SMIS_STORAGE_THRESH_POLICY_DESC", //$NON-NLS-1$
            "R\u00C3\u00A8gle de seuil de performances par d\u00C3\u00A9faut actuelle pour les syst\u00C3\u00A8mes de stockage SMI-" //$NON-NLS-1$
            + "S prenant en charge le sous-profil BSP (Block Server Performance). Cette r\u00C3\u00A8gle par d\u00C3\u00A9faut " //$NON-NLS-1$
            + "peut \u00C3\u00AAtre remplac\u00C3\u00A9e pour des unit\u00C3\u00A9s individuelles." //$NON-NLS-1$
        },
        {
            "TP_IBM_NETAPP_STORAGE_THRESH_POLICY_NAME", //$NON-NLS-1$
            "R\u00C3\u00A8gle IBM de seuil par d\u00C3\u00A9faut pour NetApp" //$NON-NLS-1$
        },
        {
            "TP_IBM_NETAPP_STORAGE_THRESH_POLICY_DESC", //$NON-NLS-1$
            "R\u00C3\u00A8gle de seuil de performances par d\u00C3\u00A9faut fournie par IBM pour les unit\u00C3\u00A9s NetApp." //$NON-NLS-1$
        },
        {
            "TP_CURRENT_NETAPP_STORAGE_THRESH_POLICY_NAME", //$NON-NLS-1$
            "R\u00C3\u00A8gle de seuil par d\u00C3\u00A9faut pour NetApp" //$NON-NLS-1$
        },
        {
            "TP_CURRENT_NETAPP_STORAGE_THRESH_POLICY_DESC", //$NON-NLS-1$
            "R\u00C3\u00A8gle de seuil de performances par d\u00C3\u00A9faut actuelle pour les unit\u00C3\u00A9s NetApp. " //$NON-NLS-1$
            + "Cette r\u00C3\u00A8gle par d\u00C3\u00A9faut peut \u00C3\u00AAtre remplac\u00C3\u00A9e pour des unit\u00C3\u00A9s individuelles." //$NON-NLS-1$
        },
        {"TP_IBM_CORP_CREATOR", "Syst\u00C3\u00A8me"} //$NON-NLS-1$
    };

    /**
     * Runs once per bundle instance, when ListResourceBundle first needs its lookup map, not on
     * every getString call. Because the whole table is read at that point, an edit that adds a
     * malformed row shows up as an error on the first lookup of any key, not only on lookups of
     * the changed key. The method returns the static array itself, so every instance of this
     * bundle reads the same rows.
     */
    @Override
    /*
     * Overridden method from ListResourceBundle
     */
    public Object[][] getContents() {
        // Any value split across lines with "+" is a compile-time constant, so the pieces are
        // joined into one String before this array exists, and the caller receives a single
        // string. For example, "MP_CURRENT_DS6K_MNTR_POLICY_DESC" joins a first piece that ends in
        // two spaces with a second piece that begins "Cette", so the returned text keeps that
        // two-space break between its sentences. Spacing inside a value is kept exactly as
        // written. Trailing spaces, as in the THIRDPARTY name, are part of the value that callers
        // receive.
        return contents;
    }
}
