/*
 * Supplies the Italian display text for the default performance monitoring and threshold policies,
 * as a resource bundle keyed by fixed string constants. Lookups go through the standard
 * ResourceBundle machinery, which picks this class for an Italian locale when the bundle's base
 * name is requested and reads its entries through getContents. Keys starting with MP_ name and
 * describe monitoring policies, and keys starting with TP_ name and describe threshold policies.
 * Most device families get four keys: the IBM-supplied policy and the current default policy, each
 * with a NAME and a DESC. Two creator keys give the label shown as a policy's creator.
 */
package com.ibm.tpc.perf.meta;

import java.util.ListResourceBundle;

/**
 * Takes all lookup, caching and parent fallback from ListResourceBundle, so only the key and value
 * table is written here. The _it suffix is how ResourceBundle.getBundle matches the class to the
 * Italian locale. When a key is absent here, the lookup moves on to the parent bundle for the same
 * base name. If no bundle in that chain holds the key, getString throws MissingResourceException.
 * Any key added to the base bundle should therefore be added here too, or Italian users will see
 * text from the fallback bundle.
 */
public class MdRbPolicies_it extends ListResourceBundle {

  /**
   * Each row must be a two-element array holding a String key and a non-null value;
   * ListResourceBundle rejects a null key or value with a NullPointerException when it loads the
   * table. A key that appears twice loads without error, and the later row replaces the earlier
   * one. Every value here is a String, so getString works on every key; a value of any other type
   * would make getString throw ClassCastException. A description split over several literals
   * joined by + is one compile-time constant, so its text holds exactly the spaces written inside
   * the fragments. The monitoring group has a current third-party entry but no IBM-supplied
   * third-party entry, and the threshold group has no third-party entry. Accented letters are
   * written as Unicode escapes.
   */
  static final Object[][] contents = {
    { "MP_IBM_ESS_MNTR_POLICY_NAME", "Politica di monitoraggio predefinita IBM per ESS" },         // this is nls
    { "MP_IBM_ESS_MNTR_POLICY_DESC", "Politica predefinita del monitoraggio delle prestazioni fornita da IBM per periferiche ESS." },   // this is nls
    
    { "MP_CURRENT_ESS_MNTR_POLICY_NAME", "Politica di monitoraggio predefinita per ESS" },         // this is nls
    { "MP_CURRENT_ESS_MNTR_POLICY_DESC", "Politica predefinita corrente del monitoraggio delle prestazioni per periferiche ESS. "
            +  " Tale politica predefinita pu\u00f2 essere sovrascritta per singole periferiche." },             // this is nls
  
    { "MP_IBM_DS6K_MNTR_POLICY_NAME", "Politica di monitoraggio predefinita IBM per DS6000" },        // this is nls
    { "MP_IBM_DS6K_MNTR_POLICY_DESC", "Politica predefinita del monitoraggio delle prestazioni fornita da IBM per periferiche DS6000." },          // this is nls
    
    { "MP_CURRENT_DS6K_MNTR_POLICY_NAME", "Politica di monitoraggio predefinita per DS6000" },        // this is nls
    { "MP_CURRENT_DS6K_MNTR_POLICY_DESC", "Politica predefinita corrente del monitoraggio delle prestazioni per periferiche DS6000. "
        + " Tale politica predefinita pu\u00f2 essere sovrascritta per singole periferiche." },            // this is nls

    
    { "MP_IBM_DS8K_MNTR_POLICY_NAME", "Politica di monitoraggio predefinita IBM per DS8000" },        // this is nls
    { "MP_IBM_DS8K_MNTR_POLICY_DESC", "Politica predefinita del monitoraggio delle prestazioni fornita da IBM per periferiche DS8000." },          // this is nls
    
    { "MP_CURRENT_DS8K_MNTR_POLICY_NAME", "Politica di monitoraggio predefinita per DS8000" },        // this is nls
    { "MP_CURRENT_DS8K_MNTR_POLICY_DESC", "Politica del monitoraggio delle prestazioni predefinita corrente per le periferiche DS8000. "
        + " Tale politica predefinita pu\u00f2 essere sovrascritta per singole periferiche." },            // this is nls

    
    { "MP_IBM_SVC_MNTR_POLICY_NAME", "Politica di monitoraggio predefinita IBM per SVC" },          // this is nls
    { "MP_IBM_SVC_MNTR_POLICY_DESC", "Politica predefinita del monitoraggio delle prestazioni fornita da IBM per periferiche SAN Volume Controller." },                   // this is nls

    
    { "MP_CURRENT_SVC_MNTR_POLICY_NAME", "Politica di monitoraggio predefinita per SVC" },          // this is nls
    { "MP_CURRENT_SVC_MNTR_POLICY_DESC", "Politica predefinita corrente del monitoraggio delle prestazioni per periferiche SAN Volume Controller. "
            + " Tale politica predefinita pu\u00f2 essere sovrascritta per singole periferiche." },             // this is nls

    
    { "MP_IBM_GEN_SUB_MNTR_POLICY_NAME", "Politica di monitoraggio predefinita IBM per SMI-S" },          // this is nls
    { "MP_IBM_GEN_SUB_MNTR_POLICY_DESC", "Politica predefinita del monitoraggio delle prestazioni fornita da IBM per sottosistemi di archiviazione abilitati per SMI-S " +
        "che supportano il profilo secondario BSP (Block Server Performance)." },     // this is nls

    
    { "MP_CURRENT_GEN_SUB_MNTR_POLICY_NAME", "Politica di monitoraggio predefinita per SMI-S" },          // this is nls
    { "MP_CURRENT_GEN_SUB_MNTR_POLICY_DESC", "Politica predefinita corrente del monitoraggio delle prestazioni per un " +
       "sottosistema di archiviazione abilitato per SMI-S che supporta il profilo secondario BSP (Block Server Performance). " +             // this is nls
       " Tale politica predefinita pu\u00f2 essere sovrascritta per singole periferiche." },            // this is nls

    
    { "MP_IBM_GEN_SWITCH_MNTR_POLICY_NAME", "Politica di monitoraggio predefinita IBM per switch" },          // this is nls
    { "MP_IBM_GEN_SWITCH_MNTR_POLICY_DESC", "Politica predefinita del monitoraggio delle prestazioni fornita da IBM per switch SAN." },                   // this is nls

    
    { "MP_CURRENT_GEN_SWITCH_MNTR_POLICY_NAME", "Politica di monitoraggio predefinita per switch" },          // this is nls
    { "MP_CURRENT_GEN_SWITCH_MNTR_POLICY_DESC", "Politica predefinita corrente del monitoraggio delle prestazioni per switch SAN. "
        + " Tale politica predefinita pu\u00f2 essere sovrascritta per singoli switch." },            // this is nls

    
    { "MP_IBM_XIV_MNTR_POLICY_NAME", "Politica di monitoraggio predefinita IBM per XIV" },          // this is nls
    { "MP_IBM_XIV_MNTR_POLICY_DESC", "Politica predefinita del monitoraggio delle prestazioni fornita da IBM per periferiche XIV." },                   // this is nls

    
    { "MP_CURRENT_XIV_MNTR_POLICY_NAME", "Politica di monitoraggio predefinita per XIV" },          // this is nls
    { "MP_CURRENT_XIV_MNTR_POLICY_DESC", "Politica predefinita corrente del monitoraggio delle prestazioni per periferiche XIV. "
      + " Tale politica predefinita pu\u00f2 essere sovrascritta per singole periferiche." },               // this is nls

    
    { "MP_IBM_ELASTIC_MNTR_POLICY_NAME", "Politica di monitoraggio predefinita IBM per Spectrum Scale" },          // this is nls
    { "MP_IBM_ELASTIC_MNTR_POLICY_DESC", "Politica predefinita del monitoraggio delle prestazioni fornita da IBM per periferiche Spectrum Scale." },                   // this is nls

    
    { "MP_CURRENT_ELASTIC_MNTR_POLICY_NAME", "Politica di monitoraggio predefinita per Spectrum Scale" },          // this is nls
    { "MP_CURRENT_ELASTIC_MNTR_POLICY_DESC", "Politica predefinita corrente del monitoraggio delle prestazioni per periferiche Spectrum Scale. "
      + " Tale politica predefinita pu\u00f2 essere sovrascritta per singole periferiche." },               // this is nls

    
    { "MP_IBM_FLASH_MNTR_POLICY_NAME", "Politica di monitoraggio predefinita IBM per FlashSystem" },          // this is nls
    { "MP_IBM_FLASH_MNTR_POLICY_DESC", "Politica predefinita del monitoraggio delle prestazioni fornita da IBM per periferiche FlashSystem." },                   // this is nls

    { "MP_CURRENT_FLASH_MNTR_POLICY_NAME", "Politica di monitoraggio predefinita per FlashSystem" },          // this is nls
    { "MP_CURRENT_FLASH_MNTR_POLICY_DESC", "Politica predefinita corrente del monitoraggio delle prestazioni per periferiche FlashSystem. "
                                           + " Tale politica predefinita pu\u00f2 essere sovrascritta per singole periferiche." },            // this is nls

    
    { "MP_IBM_SMIS_STORAGE_MNTR_POLICY_NAME", "Politica di monitoraggio predefinita IBM per sistema di archiviazione SMI-S" },          // this is nls
    { "MP_IBM_SMIS_STORAGE_MNTR_POLICY_DESC", "Politica predefinita del monitoraggio delle prestazioni fornita da IBM per sistemi di archiviazione SMI-S " +
         "che supportano il profilo secondario BSP (Block Server Performance)." },     // this is nls

    { "MP_CURRENT_SMIS_STORAGE_MNTR_POLICY_NAME", "Politica di monitoraggio predefinita per sistema di archiviazione SMI-S" },          // this is nls
    { "MP_CURRENT_SMIS_STORAGE_MNTR_POLICY_DESC", "Politica predefinita corrente del monitoraggio delle prestazioni per sistemi di " +           // this is nls
        "archiviazione SMI-S che supportano il profilo secondario BSP (Block Server Performance). " +                                            // this is nls
        "Tale politica predefinita pu\u00f2 essere sovrascritta per singole periferiche." },                                               // this is nls

    
    { "MP_IBM_NETAPP_STORAGE_MNTR_POLICY_NAME", "Politica di monitoraggio predefinita IBM per NetApp" },          // this is nls
    { "MP_IBM_NETAPP_STORAGE_MNTR_POLICY_DESC", "Politica predefinita del monitoraggio delle prestazioni fornita da IBM per periferiche NetApp." },                   // this is nls

    
    { "MP_CURRENT_NETAPP_STORAGE_MNTR_POLICY_NAME", "Politica di monitoraggio predefinita per NetApp" },          // this is nls
    { "MP_CURRENT_NETAPP_STORAGE_MNTR_POLICY_DESC", "Politica del monitoraggio delle prestazioni predefinita corrente " +
        "per le periferiche NetApp. Tale politica predefinita pu\u00f2 essere sovrascritta per singole periferiche." },            // this is nls

    
    { "MP_CURRENT_THIRDPARTY_STORAGE_MNTR_POLICY_NAME", "Politica di monitoraggio predefinita per terze parti" },
    { "MP_CURRENT_THIRDPARTY_STORAGE_MNTR_POLICY_DESC", "Politica del monitoraggio delle prestazioni predefinita corrente per le periferiche di terze parti. Tale politica predefinita pu\u00f2 essere sovrascritta per singole periferiche." },            // this is nls
    
    { "MP_IBM_CORP_CREATOR", "Sistema" },             // this is nls

    //
    // Threshold policies
    //
    { "TP_IBM_ESS_THRESH_POLICY_NAME", "Politica soglia predefinita IBM per ESS" },       // this is nls
    { "TP_IBM_ESS_THRESH_POLICY_DESC", "Politica soglia delle prestazioni predefinita fornita da IBM per periferiche ESS." },                     // this is nls


    { "TP_CURRENT_ESS_THRESH_POLICY_NAME", "Politica soglia predefinita per ESS" },       // this is nls
    { "TP_CURRENT_ESS_THRESH_POLICY_DESC", "Politica soglia delle prestazioni predefinita corrente per periferiche ESS. "
        + " Tale politica predefinita pu\u00f2 essere sovrascritta per singole periferiche." },            // this is nls

    
    { "TP_IBM_DS6K_THRESH_POLICY_NAME", "Politica soglia predefinita IBM per DS6000" },       // this is nls
    { "TP_IBM_DS6K_THRESH_POLICY_DESC", "Politica soglia delle prestazioni predefinita fornita da IBM per periferiche DS6000." },                     // this is nls


    { "TP_CURRENT_DS6K_THRESH_POLICY_NAME", "Politica soglia predefinita per DS6000" },       // this is nls
    { "TP_CURRENT_DS6K_THRESH_POLICY_DESC", "Politica soglia delle prestazioni predefinita corrente per periferiche DS6000. "
        + " Tale politica predefinita pu\u00f2 essere sovrascritta per singole periferiche." },            // this is nls

    
    { "TP_IBM_DS8K_THRESH_POLICY_NAME", "Politica soglia predefinita IBM per DS8000" },       // this is nls
    { "TP_IBM_DS8K_THRESH_POLICY_DESC", "Politica soglia delle prestazioni predefinita fornita da IBM per periferiche DS8000." },                     // this is nls


    { "TP_CURRENT_DS8K_THRESH_POLICY_NAME", "Politica soglia predefinita per DS8000" },       // this is nls
    { "TP_CURRENT_DS8K_THRESH_POLICY_DESC", "Politica soglia delle prestazioni predefinita corrente per periferiche DS8000. "
        + " Tale politica predefinita pu\u00f2 essere sovrascritta per singole periferiche." },            // this is nls

    
    { "TP_IBM_SVC_THRESH_POLICY_NAME", "Politica soglia predefinita IBM per SVC" },         // this is nls
    { "TP_IBM_SVC_THRESH_POLICY_DESC", "Politica soglia delle prestazioni predefinita fornita da IBM per periferiche SAN Volume Controller." },                      // this is nls

    
    { "TP_CURRENT_SVC_THRESH_POLICY_NAME", "Politica soglia predefinita per SVC" },         // this is nls
    { "TP_CURRENT_SVC_THRESH_POLICY_DESC", "Politica soglia delle prestazioni predefinita corrente per periferiche SAN Volume Controller. "
        + " Tale politica predefinita pu\u00f2 essere sovrascritta per singole periferiche." },             // this is nls

    
    { "TP_IBM_GEN_SUB_THRESH_POLICY_NAME", "Politica soglia predefinita IBM per SMI-S" },         // this is nls
    { "TP_IBM_GEN_SUB_THRESH_POLICY_DESC", "Politica soglia delle prestazioni predefinita fornita da IBM per sottosistemi di archiviazione abilitati per SMI-S " +
        "che supportano il profilo secondario BSP (Block Server Performance)." },     // this is nls

    
    { "TP_CURRENT_GEN_SUB_THRESH_POLICY_NAME", "Politica soglia predefinita per SMI-S" },         // this is nls
    { "TP_CURRENT_GEN_SUB_THRESH_POLICY_DESC", "Politica soglia delle prestazioni predefinita corrente per " +
       "sottosistemi di archiviazione abilitati per SMI-S che supportano il profilo secondario BSP (Block Server Performance). " +               // this is nls
       " Tale politica predefinita pu\u00f2 essere sovrascritta per singole periferiche." },             // this is nls

    
    { "TP_IBM_GEN_SWITCH_THRESH_POLICY_NAME", "Politica soglia predefinita IBM per switch" },       // this is nls
    { "TP_IBM_GEN_SWITCH_THRESH_POLICY_DESC", "Politica soglia delle prestazioni predefinita fornita da IBM per switch SAN." },                      // this is nls

    
    { "TP_CURRENT_GEN_SWITCH_THRESH_POLICY_NAME", "Politica soglia predefinita per switch" },       // this is nls
    { "TP_CURRENT_GEN_SWITCH_THRESH_POLICY_DESC", "Politica soglia delle prestazioni predefinita corrente per switch SAN. "
        + " Tale politica predefinita pu\u00f2 essere sovrascritta per singole periferiche." },             // this is nls

    
    { "TP_IBM_XIV_THRESH_POLICY_NAME", "Politica soglia predefinita IBM per XIV" },       // this is nls
    { "TP_IBM_XIV_THRESH_POLICY_DESC", "Politica soglia delle prestazioni predefinita fornita da IBM per periferiche XIV." },                     // this is nls

    
    { "TP_CURRENT_XIV_THRESH_POLICY_NAME", "Politica soglia predefinita per XIV" },        // this is nls
    { "TP_CURRENT_XIV_THRESH_POLICY_DESC", "Politica soglia delle prestazioni predefinita corrente per periferiche XIV. "
        + " Tale politica predefinita pu\u00f2 essere sovrascritta per singole periferiche." },            // this is nls

    
    { "TP_IBM_ELASTIC_THRESH_POLICY_NAME", "Politica soglia predefinita IBM per Spectrum Scale" },       // this is nls
    { "TP_IBM_ELASTIC_THRESH_POLICY_DESC", "Politica soglia delle prestazioni predefinita fornita da IBM per periferiche Spectrum Scale." },                     // this is nls

    
    { "TP_CURRENT_ELASTIC_THRESH_POLICY_NAME", "Politica soglia predefinita per Spectrum Scale" },        // this is nls
    { "TP_CURRENT_ELASTIC_THRESH_POLICY_DESC", "Politica soglia delle prestazioni predefinita corrente per periferiche Spectrum Scale. "
        + " Tale politica predefinita pu\u00f2 essere sovrascritta per singole periferiche." },            // this is nls

    
    { "TP_IBM_FLASH_THRESH_POLICY_NAME", "Politica soglia predefinita IBM per FlashSystem" },       // this is nls
    { "TP_IBM_FLASH_THRESH_POLICY_DESC", "Politica soglia delle prestazioni predefinita fornita da IBM per periferiche FlashSystem." },                     // this is nls

    
    { "TP_CURRENT_FLASH_THRESH_POLICY_NAME", "Politica soglia predefinita per FlashSystem" },        // this is nls
    { "TP_CURRENT_FLASH_THRESH_POLICY_DESC", "Politica soglia delle prestazioni predefinita corrente per periferiche FlashSystem. "
        + " Tale politica predefinita pu\u00f2 essere sovrascritta per singole periferiche." },            // this is nls

    
    { "TP_IBM_SMIS_STORAGE_THRESH_POLICY_NAME", "Politica soglia predefinita IBM per sistema di archiviazione SMI-S" },       // this is nls
    { "TP_IBM_SMIS_STORAGE_THRESH_POLICY_DESC", "Politica soglia delle prestazioni predefinita fornita IBM per sistemi di archiviazione SMI-S " +  // this is nls
        "che supportano il profilo secondario BSP (Block Server Performance)." },                                                  // this is nls
    
    
    { "TP_CURRENT_SMIS_STORAGE_THRESH_POLICY_NAME", "Politica soglia predefinita per sistema di archiviazione SMI-S" },       // this is nls
    { "TP_CURRENT_SMIS_STORAGE_THRESH_POLICY_DESC", "Politica soglia delle prestazioni predefinita corrente per sistemi di archiviazione SMI-S " + // this is nls
        "che supportano il profilo secondario BSP (Block Server Performance). " +                                                // this is nls
        "Tale politica predefinita pu\u00f2 essere sovrascritta per singole periferiche." },                                     // this is nls

    
    { "TP_IBM_NETAPP_STORAGE_THRESH_POLICY_NAME", "Politica soglia predefinita IBM per NetApp" },       // this is nls
    { "TP_IBM_NETAPP_STORAGE_THRESH_POLICY_DESC", "Politica soglia delle prestazioni predefinita fornita da IBM per periferiche di archiviazione NetApp." },                     // this is nls

    { "TP_CURRENT_NETAPP_STORAGE_THRESH_POLICY_NAME", "Politica soglia predefinita per NetApp" },        // this is nls
    { "TP_CURRENT_NETAPP_STORAGE_THRESH_POLICY_DESC", "Politica soglia delle prestazioni predefinita corrente per periferiche di " +
        "archiviazione NetApp. Tale politica predefinita pu\u00f2 essere sovrascritta per singole periferiche." },            // this is nls

    { "TP_IBM_CORP_CREATOR", "Sistema" },             // this is nls
  };
  
  /**
   * The lookup machinery calls this, not application code; callers go through getString or
   * getObject on the bundle. The table is read when the bundle first needs its entries, so what
   * this method returns decides which keys the Italian locale can resolve.
   */
  @Override
  public Object[][] getContents() { 
    // Hands back the shared static array itself rather than a copy. Every instance therefore sees
    // the same rows. Code in the same package can reach this field directly, so the rows should be
    // treated as fixed after class initialization.
    return contents; 
  }

}
