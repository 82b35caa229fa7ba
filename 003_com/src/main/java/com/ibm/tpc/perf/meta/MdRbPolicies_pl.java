/*
 * Supplies a fixed table of string key/value pairs that the standard ResourceBundle lookup returns
 * when a bundle is requested for the Polish (pl) locale under this class's base name, which is the
 * name without the _pl suffix. ResourceBundle.getBundle creates the class. ListResourceBundle
 * calls getContents on the first key lookup and builds its internal map from the rows, and each
 * later getString or getObject call reads that map. The static contents array is the only state. A
 * key missing here falls back to any parent bundle for the same base name, and only then does the
 * lookup throw MissingResourceException.
 */
package com.ibm.tpc.perf.meta;

import java.util.ListResourceBundle;

/**
 * Extending ListResourceBundle leaves this class one job, returning the key/value array; caching,
 * key enumeration and parent fallback all come from the superclass. ResourceBundle.getBundle loads
 * the class by its name, so it must stay public and keep a no-argument constructor, here the
 * implicit default one. Renaming it, dropping the _pl suffix or moving it to another package would
 * stop it being found for the pl locale, and requests for that locale would fall through to the
 * parent bundle. Adding a constructor that takes arguments, without keeping a no-argument one,
 * would likewise break reflective loading.
 */
public class MdRbPolicies_pl extends ListResourceBundle
{
    /**
     * Each inner array is one {key, value} row, key first. ListResourceBundle casts element 0 to
     * String and stores element 1, so a null in either slot or a non-String key fails on the first
     * lookup. If a key is repeated, the later row wins; no key is repeated now. The table has 92
     * rows. Under MP_, eleven device families each have four keys: a NAME and a DESC in a form
     * without CURRENT and in a CURRENT form. MP_ adds a CURRENT-only THIRDPARTY pair and a creator
     * key. TP_ repeats the eleven families and the creator key, with no THIRDPARTY pair.
     */
    final static Object[][] contents = 
    {
           {"MP_IBM_ESS_MNTR_POLICY_NAME", "Domy\u00c5\u009blna strategia monitorowania Acme dla ESS"},
           {"MP_IBM_ESS_MNTR_POLICY_DESC", "Dostarczana przez Acme domy\u00c5\u009blna strategia monitora wydajno\u00c5\u009bci dla urz\u00c4\u0085dze\u00c5\u0084 ESS."},
           {"MP_CURRENT_ESS_MNTR_POLICY_NAME", "Domy\u00c5\u009blna strategia monitorowania dla ESS"},
           {"MP_CURRENT_ESS_MNTR_POLICY_DESC", "Bie\u00c5\u00bc\u00c4\u0085ca domy\u00c5\u009blna strategia monitora wydajno\u00c5\u009bci dla urz\u00c4\u0085dze\u00c5\u0084 ESS.  T\u00c4\u0099 domy\u00c5\u009bln\u00c4\u0085 strategi\u00c4\u0099 mo\u00c5\u00bcna zast\u00c4\u0085pi\u00c4\u0087 dla wybranych urz\u00c4\u0085dze\u00c5\u0084."},
           {"MP_IBM_DS6K_MNTR_POLICY_NAME", "Domy\u00c5\u009blna strategia monitorowania Acme dla DS6000"},
           {"MP_IBM_DS6K_MNTR_POLICY_DESC", "Dostarczana przez Acme domy\u00c5\u009blna strategia monitora wydajno\u00c5\u009bci dla urz\u00c4\u0085dze\u00c5\u0084 DS6000."},
           {"MP_CURRENT_DS6K_MNTR_POLICY_NAME", "Domy\u00c5\u009blna strategia monitorowania dla DS6000"},
           {"MP_CURRENT_DS6K_MNTR_POLICY_DESC", "Bie\u00c5\u00bc\u00c4\u0085ca domy\u00c5\u009blna strategia monitora wydajno\u00c5\u009bci dla urz\u00c4\u0085dze\u00c5\u0084 DS6000.  T\u00c4\u0099 domy\u00c5\u009bln\u00c4\u0085 strategi\u00c4\u0099 mo\u00c5\u00bcna zast\u00c4\u0085pi\u00c4\u0087 dla wybranych urz\u00c4\u0085dze\u00c5\u0084."},
           {"MP_IBM_DS8K_MNTR_POLICY_NAME", "Domy\u00c5\u009blna strategia monitorowania dla DS8000"},
           {"MP_IBM_DS8K_MNTR_POLICY_DESC", "Dostarczana przez Acme domy\u00c5\u009blna strategia monitora wydajno\u00c5\u009bci dla urz\u00c4\u0085dze\u00c5\u0084 DS8000."},
           {"MP_CURRENT_DS8K_MNTR_POLICY_NAME", "Domy\u00c5\u009blna strategia monitorowania dla DS8000"},
           {"MP_CURRENT_DS8K_MNTR_POLICY_DESC", "Bie\u00c5\u00bc\u00c4\u0085ca domy\u00c5\u009blna strategia monitora wydajno\u00c5\u009bci dla urz\u00c4\u0085dze\u00c5\u0084 DS8000.  T\u00c4\u0099 domy\u00c5\u009bln\u00c4\u0085 strategi\u00c4\u0099 mo\u00c5\u00bcna zast\u00c4\u0085pi\u00c4\u0087 dla wybranych urz\u00c4\u0085dze\u00c5\u0084."},
           {"MP_IBM_SVC_MNTR_POLICY_NAME", "Domy\u00c5\u009blna strategia monitorowania dla SVC"},
           {"MP_IBM_SVC_MNTR_POLICY_DESC", "Dostarczana przez Acme domy\u00c5\u009blna strategia monitora wydajno\u00c5\u009bci dla kontroler\u00c3\u00b3w SVC."},
           {"MP_CURRENT_SVC_MNTR_POLICY_NAME", "Domy\u00c5\u009blna strategia monitorowania dla SVC"},
           {"MP_CURRENT_SVC_MNTR_POLICY_DESC", "Bie\u00c5\u00bc\u00c4\u0085ca domy\u00c5\u009blna strategia monitora wydajno\u00c5\u009bci dla kontroler\u00c3\u00b3w SVC.  T\u00c4\u0099 domy\u00c5\u009bln\u00c4\u0085 strategi\u00c4\u0099 mo\u00c5\u00bcna zast\u00c4\u0085pi\u00c4\u0087 dla wybranych urz\u00c4\u0085dze\u00c5\u0084."},
           {"MP_IBM_GEN_SUB_MNTR_POLICY_NAME", "Domy\u00c5\u009blna strategia monitorowania dla SMI-S"},
           {"MP_IBM_GEN_SUB_MNTR_POLICY_DESC", "Dostarczana przez Acme domy\u00c5\u009blna strategia monitora wydajno\u00c5\u009bci dla podsystem\u00c3\u00b3w pami\u00c4\u0099ci masowej zgodnych z SMI-S, kt\u00c3\u00b3re obs\u00c5\u0082uguj\u00c4\u0085 podprofil BSP (Block Server Performance)."},
           {"MP_CURRENT_GEN_SUB_MNTR_POLICY_NAME", "Domy\u00c5\u009blna strategia monitorowania Acme dla SMI-S"},
           {"MP_CURRENT_GEN_SUB_MNTR_POLICY_DESC", "Bie\u00c5\u00bc\u00c4\u0085ca domy\u00c5\u009blna strategia monitora wydajno\u00c5\u009bci dla podsystem\u00c3\u00b3w pami\u00c4\u0099ci masowej zgodnych z SMI-S, kt\u00c3\u00b3re obs\u00c5\u0082uguj\u00c4\u0085 podprofil BSP (Block Server Performance).  T\u00c4\u0099 domy\u00c5\u009bln\u00c4\u0085 strategi\u00c4\u0099 mo\u00c5\u00bcna zast\u00c4\u0085pi\u00c4\u0087 dla wybranych urz\u00c4\u0085dze\u00c5\u0084."},
           {"MP_IBM_GEN_SWITCH_MNTR_POLICY_NAME", "Domy\u00c5\u009blna strategia monitorowania Acme dla prze\u00c5\u0082\u00c4\u0085cznik\u00c3\u00b3w"},
           {"MP_IBM_GEN_SWITCH_MNTR_POLICY_DESC", "Dostarczana przez Acme domy\u00c5\u009blna strategia monitora wydajno\u00c5\u009bci dla prze\u00c5\u0082\u00c4\u0085cznik\u00c3\u00b3w sieci SAN."},
           {"MP_CURRENT_GEN_SWITCH_MNTR_POLICY_NAME", "Domy\u00c5\u009blna strategia monitorowania dla prze\u00c5\u0082\u00c4\u0085cznik\u00c3\u00b3w"},
           {"MP_CURRENT_GEN_SWITCH_MNTR_POLICY_DESC", "Bie\u00c5\u00bc\u00c4\u0085ca domy\u00c5\u009blna strategia monitora wydajno\u00c5\u009bci dla prze\u00c5\u0082\u00c4\u0085cznik\u00c3\u00b3w sieci SAN.  T\u00c4\u0099 domy\u00c5\u009bln\u00c4\u0085 strategi\u00c4\u0099 mo\u00c5\u00bcna zast\u00c4\u0085pi\u00c4\u0087 dla wybranych prze\u00c5\u0082\u00c4\u0085cznik\u00c3\u00b3w."},
           {"MP_IBM_XIV_MNTR_POLICY_NAME", "Domy\u00c5\u009blna strategia monitorowania Acme dla XIV"},
           {"MP_IBM_XIV_MNTR_POLICY_DESC", "Dostarczana przez Acme domy\u00c5\u009blna strategia monitora wydajno\u00c5\u009bci dla urz\u00c4\u0085dze\u00c5\u0084 XIV."},
           {"MP_CURRENT_XIV_MNTR_POLICY_NAME", "Domy\u00c5\u009blna strategia monitorowania dla XIV"},
           {"MP_CURRENT_XIV_MNTR_POLICY_DESC", "Bie\u00c5\u00bc\u00c4\u0085ca domy\u00c5\u009blna strategia monitora wydajno\u00c5\u009bci dla urz\u00c4\u0085dze\u00c5\u0084 XIV.  T\u00c4\u0099 domy\u00c5\u009bln\u00c4\u0085 strategi\u00c4\u0099 mo\u00c5\u00bcna zast\u00c4\u0085pi\u00c4\u0087 dla wybranych urz\u00c4\u0085dze\u00c5\u0084."},
           {"MP_IBM_ELASTIC_MNTR_POLICY_NAME", "Domy\u00c5\u009blna strategia monitorowania Acme dla Spectrum Scale"},
           {"MP_IBM_ELASTIC_MNTR_POLICY_DESC", "Dostarczana przez Acme domy\u00c5\u009blna strategia monitora wydajno\u00c5\u009bci dla urz\u00c4\u0085dze\u00c5\u0084 Spectrum Scale."},
           {"MP_CURRENT_ELASTIC_MNTR_POLICY_NAME", "Domy\u00c5\u009blna strategia monitorowania dla Spectrum Scale"},
           {"MP_CURRENT_ELASTIC_MNTR_POLICY_DESC", "Bie\u00c5\u00bc\u00c4\u0085ca domy\u00c5\u009blna strategia monitora wydajno\u00c5\u009bci dla urz\u00c4\u0085dze\u00c5\u0084 Spectrum Scale.  T\u00c4\u0099 domy\u00c5\u009bln\u00c4\u0085 strategi\u00c4\u0099 mo\u00c5\u00bcna zast\u00c4\u0085pi\u00c4\u0087 dla wybranych urz\u00c4\u0085dze\u00c5\u0084."},
           {"MP_IBM_FLASH_MNTR_POLICY_NAME", "Domy\u00c5\u009blna strategia monitorowania Acme dla systemu FlashSystem"},
           {"MP_IBM_FLASH_MNTR_POLICY_DESC", "Dostarczana przez Acme domy\u00c5\u009blna strategia monitora wydajno\u00c5\u009bci dla urz\u00c4\u0085dze\u00c5\u0084 FlashSystem."},
           {"MP_CURRENT_FLASH_MNTR_POLICY_NAME", "Domy\u00c5\u009blna strategia monitorowania dla systemu FlashSystem"},
           {"MP_CURRENT_FLASH_MNTR_POLICY_DESC", "Bie\u00c5\u00bc\u00c4\u0085ca domy\u00c5\u009blna strategia monitora wydajno\u00c5\u009bci dla urz\u00c4\u0085dze\u00c5\u0084 FlashSystem.  T\u00c4\u0099 domy\u00c5\u009bln\u00c4\u0085 strategi\u00c4\u0099 mo\u00c5\u00bcna zast\u00c4\u0085pi\u00c4\u0087 dla wybranych urz\u00c4\u0085dze\u00c5\u0084."},
           {"MP_IBM_SMIS_STORAGE_MNTR_POLICY_NAME", "Domy\u00c5\u009blna strategia monitorowania Acme dla systemu pami\u00c4\u0099ci masowej SMI-S"},
           {"MP_IBM_SMIS_STORAGE_MNTR_POLICY_DESC", "Dostarczana przez Acme domy\u00c5\u009blna strategia monitora wydajno\u00c5\u009bci dla podsystem\u00c3\u00b3w pami\u00c4\u0099ci masowej zgodnych z SMI-S, kt\u00c3\u00b3re obs\u00c5\u0082uguj\u00c4\u0085 podprofil BSP (Block Server Performance)."},
           {"MP_CURRENT_SMIS_STORAGE_MNTR_POLICY_NAME", "Domy\u00c5\u009blna strategia monitorowania dla systemu pami\u00c4\u0099ci masowej SMI-S"},
           {"MP_CURRENT_SMIS_STORAGE_MNTR_POLICY_DESC", "Bie\u00c5\u00bc\u00c4\u0085ca domy\u00c5\u009blna strategia monitorowania wydajno\u00c5\u009bci dla podsystem\u00c3\u00b3w pami\u00c4\u0099ci masowej zgodnych z SMI-S, kt\u00c3\u00b3re obs\u00c5\u0082uguj\u00c4\u0085 podprofil wydajno\u00c5\u009bci serwera blokowego. T\u00c4\u0099 domy\u00c5\u009bln\u00c4\u0085 strategi\u00c4\u0099 mo\u00c5\u00bcna zast\u00c4\u0085pi\u00c4\u0087 dla wybranych urz\u00c4\u0085dze\u00c5\u0084."},
           {"MP_IBM_NETAPP_STORAGE_MNTR_POLICY_NAME", "Domy\u00c5\u009blna strategia monitorowania dla NetApp"},
           {"MP_IBM_NETAPP_STORAGE_MNTR_POLICY_DESC", "Dostarczana przez Acme domy\u00c5\u009blna strategia monitora wydajno\u00c5\u009bci dla urz\u00c4\u0085dze\u00c5\u0084 NetApp."},
           {"MP_CURRENT_NETAPP_STORAGE_MNTR_POLICY_NAME", "Domy\u00c5\u009blna strategia monitorowania dla NetApp"},
           {"MP_CURRENT_NETAPP_STORAGE_MNTR_POLICY_DESC", "Bie\u00c5\u00bc\u00c4\u0085ca domy\u00c5\u009blna strategia monitora wydajno\u00c5\u009bci dla urz\u00c4\u0085dze\u00c5\u0084 NetApp. T\u00c4\u0099 domy\u00c5\u009bln\u00c4\u0085 strategi\u00c4\u0099 mo\u00c5\u00bcna zast\u00c4\u0085pi\u00c4\u0087 dla wybranych urz\u00c4\u0085dze\u00c5\u0084."},
           {"MP_CURRENT_THIRDPARTY_STORAGE_MNTR_POLICY_NAME", "Domy\u00c5\u009blna strategia monitorowania dla systemu innej firmy"},
           {"MP_CURRENT_THIRDPARTY_STORAGE_MNTR_POLICY_DESC", "Bie\u00c5\u00bc\u00c4\u0085ca domy\u00c5\u009blna strategia monitora wydajno\u00c5\u009bci dla urz\u00c4\u0085dze\u00c5\u0084 innej firmy. T\u00c4\u0099 domy\u00c5\u009bln\u00c4\u0085 strategi\u00c4\u0099 mo\u00c5\u00bcna zast\u00c4\u0085pi\u00c4\u0087 dla wybranych urz\u00c4\u0085dze\u00c5\u0084."},
           {"MP_IBM_CORP_CREATOR", "System"},
           {"TP_IBM_ESS_THRESH_POLICY_NAME", "Domy\u00c5\u009blna strategia warto\u00c5\u009bci progowych Acme dla ESS"},
           {"TP_IBM_ESS_THRESH_POLICY_DESC", "Dostarczana przez Acme domy\u00c5\u009blna strategia warto\u00c5\u009bci progowych dla urz\u00c4\u0085dze\u00c5\u0084 ESS."},
           {"TP_CURRENT_ESS_THRESH_POLICY_NAME", "Domy\u00c5\u009blna strategia warto\u00c5\u009bci progowych dla ESS"},
           {"TP_CURRENT_ESS_THRESH_POLICY_DESC", "Bie\u00c5\u00bc\u00c4\u0085ca domy\u00c5\u009blna strategia warto\u00c5\u009bci progowych dla urz\u00c4\u0085dze\u00c5\u0084 ESS.  T\u00c4\u0099 domy\u00c5\u009bln\u00c4\u0085 strategi\u00c4\u0099 mo\u00c5\u00bcna zast\u00c4\u0085pi\u00c4\u0087 dla wybranych urz\u00c4\u0085dze\u00c5\u0084."},
           {"TP_IBM_DS6K_THRESH_POLICY_NAME", "Domy\u00c5\u009blna strategia warto\u00c5\u009bci progowych Acme dla DS6000"},
           {"TP_IBM_DS6K_THRESH_POLICY_DESC", "Dostarczana przez Acme domy\u00c5\u009blna strategia warto\u00c5\u009bci progowych wydajno\u00c5\u009bci dla urz\u00c4\u0085dze\u00c5\u0084 DS6000."},
           {"TP_CURRENT_DS6K_THRESH_POLICY_NAME", "Domy\u00c5\u009blna strategia warto\u00c5\u009bci progowych dla DS6000"},
           {"TP_CURRENT_DS6K_THRESH_POLICY_DESC", "Bie\u00c5\u00bc\u00c4\u0085ca domy\u00c5\u009blna strategia warto\u00c5\u009bci progowych wydajno\u00c5\u009bci dla urz\u00c4\u0085dze\u00c5\u0084 DS6000.  T\u00c4\u0099 domy\u00c5\u009bln\u00c4\u0085 strategi\u00c4\u0099 mo\u00c5\u00bcna zast\u00c4\u0085pi\u00c4\u0087 dla wybranych urz\u00c4\u0085dze\u00c5\u0084."},
           {"TP_IBM_DS8K_THRESH_POLICY_NAME", "Domy\u00c5\u009blna strategia warto\u00c5\u009bci progowych Acme dla DS8000"},
           {"TP_IBM_DS8K_THRESH_POLICY_DESC", "Dostarczana przez Acme domy\u00c5\u009blna strategia warto\u00c5\u009bci progowych wydajno\u00c5\u009bci dla urz\u00c4\u0085dze\u00c5\u0084 DS8000."},
           {"TP_CURRENT_DS8K_THRESH_POLICY_NAME", "Domy\u00c5\u009blna strategia warto\u00c5\u009bci progowych dla DS8000"},
           {"TP_CURRENT_DS8K_THRESH_POLICY_DESC", "Bie\u00c5\u00bc\u00c4\u0085ca domy\u00c5\u009blna strategia warto\u00c5\u009bci progowych wydajno\u00c5\u009bci dla urz\u00c4\u0085dze\u00c5\u0084 DS8000.  T\u00c4\u0099 domy\u00c5\u009bln\u00c4\u0085 strategi\u00c4\u0099 mo\u00c5\u00bcna zast\u00c4\u0085pi\u00c4\u0087 dla wybranych urz\u00c4\u0085dze\u00c5\u0084."},
           {"TP_IBM_SVC_THRESH_POLICY_NAME", "Domy\u00c5\u009blna strategia warto\u00c5\u009bci progowych Acme dla SVC"},
           {"TP_IBM_SVC_THRESH_POLICY_DESC", "Dostarczana przez Acme domy\u00c5\u009blna strategia warto\u00c5\u009bci progowych wydajno\u00c5\u009bci dla urz\u00c4\u0085dze\u00c5\u0084 SAN Volume Controller."},
           {"TP_CURRENT_SVC_THRESH_POLICY_NAME", "Domy\u00c5\u009blna strategia warto\u00c5\u009bci progowych dla SVC"},
           {"TP_CURRENT_SVC_THRESH_POLICY_DESC", "Bie\u00c5\u00bc\u00c4\u0085ca domy\u00c5\u009blna strategia warto\u00c5\u009bci progowych wydajno\u00c5\u009bci dla urz\u00c4\u0085dze\u00c5\u0084 SAN Volume Controller.  T\u00c4\u0099 domy\u00c5\u009bln\u00c4\u0085 strategi\u00c4\u0099 mo\u00c5\u00bcna zast\u00c4\u0085pi\u00c4\u0087 dla wybranych urz\u00c4\u0085dze\u00c5\u0084."},
           {"TP_IBM_GEN_SUB_THRESH_POLICY_NAME", "Domy\u00c5\u009blna strategia warto\u00c5\u009bci progowych Acme dla SMI-S"},
           {"TP_IBM_GEN_SUB_THRESH_POLICY_DESC", "Dostarczana przez Acme domy\u00c5\u009blna strategia warto\u00c5\u009bci progowych wydajno\u00c5\u009bci dla podsystem\u00c3\u00b3w pami\u00c4\u0099ci masowej zgodnych z SMI-S, kt\u00c3\u00b3re obs\u00c5\u0082uguj\u00c4\u0085 podprofil BSP (Block Server Performance)."},
           {"TP_CURRENT_GEN_SUB_THRESH_POLICY_NAME", "Domy\u00c5\u009blna strategia warto\u00c5\u009bci progowych dla SMI-S"},
           {"TP_CURRENT_GEN_SUB_THRESH_POLICY_DESC", "Bie\u00c5\u00bc\u00c4\u0085ca domy\u00c5\u009blna strategia warto\u00c5\u009bci progowych wydajno\u00c5\u009bci dla podsystem\u00c3\u00b3w pami\u00c4\u0099ci masowej zgodnych z SMI-S, kt\u00c3\u00b3re obs\u00c5\u0082uguj\u00c4\u0085 podprofil BSP (Block Server Performance).  T\u00c4\u0099 domy\u00c5\u009bln\u00c4\u0085 strategi\u00c4\u0099 mo\u00c5\u00bcna zast\u00c4\u0085pi\u00c4\u0087 dla wybranych urz\u00c4\u0085dze\u00c5\u0084."},
           {"TP_IBM_GEN_SWITCH_THRESH_POLICY_NAME", "Domy\u00c5\u009blna strategia warto\u00c5\u009bci progowych Acme dla prze\u00c5\u0082\u00c4\u0085cznik\u00c3\u00b3w"},
           {"TP_IBM_GEN_SWITCH_THRESH_POLICY_DESC", "Dostarczana przez Acme domy\u00c5\u009blna strategia warto\u00c5\u009bci progowych wydajno\u00c5\u009bci dla prze\u00c5\u0082\u00c4\u0085cznik\u00c3\u00b3w sieci SAN."},
           {"TP_CURRENT_GEN_SWITCH_THRESH_POLICY_NAME", "Domy\u00c5\u009blna strategia warto\u00c5\u009bci progowych dla prze\u00c5\u0082\u00c4\u0085cznik\u00c3\u00b3w"},
           {"TP_CURRENT_GEN_SWITCH_THRESH_POLICY_DESC", "Bie\u00c5\u00bc\u00c4\u0085ca domy\u00c5\u009blna strategia warto\u00c5\u009bci progowych wydajno\u00c5\u009bci dla prze\u00c5\u0082\u00c4\u0085cznik\u00c3\u00b3w sieci SAN.  T\u00c4\u0099 domy\u00c5\u009bln\u00c4\u0085 strategi\u00c4\u0099 mo\u00c5\u00bcna zast\u00c4\u0085pi\u00c4\u0087 dla wybranych urz\u00c4\u0085dze\u00c5\u0084."},
           {"TP_IBM_XIV_THRESH_POLICY_NAME", "Domy\u00c5\u009blna strategia warto\u00c5\u009bci progowych Acme dla XIV"},
           {"TP_IBM_XIV_THRESH_POLICY_DESC", "Dostarczana przez Acme domy\u00c5\u009blna strategia warto\u00c5\u009bci progowych dla urz\u00c4\u0085dze\u00c5\u0084 XIV."},
           {"TP_CURRENT_XIV_THRESH_POLICY_NAME", "Domy\u00c5\u009blna strategia warto\u00c5\u009bci progowych dla XIV"},
           {"TP_CURRENT_XIV_THRESH_POLICY_DESC", "Bie\u00c5\u00bc\u00c4\u0085ca domy\u00c5\u009blna strategia warto\u00c5\u009bci progowych dla urz\u00c4\u0085dze\u00c5\u0084 XIV.  T\u00c4\u0099 domy\u00c5\u009bln\u00c4\u0085 strategi\u00c4\u0099 mo\u00c5\u00bcna zast\u00c4\u0085pi\u00c4\u0087 dla wybranych urz\u00c4\u0085dze\u00c5\u0084."},
           {"TP_IBM_ELASTIC_THRESH_POLICY_NAME", "Domy\u00c5\u009blna strategia warto\u00c5\u009bci progowych Acme dla Spectrum Scale"},
           {"TP_IBM_ELASTIC_THRESH_POLICY_DESC", "Dostarczana przez Acme domy\u00c5\u009blna strategia warto\u00c5\u009bci progowych wydajno\u00c5\u009bci dla urz\u00c4\u0085dze\u00c5\u0084 Spectrum Scale."},
           {"TP_CURRENT_ELASTIC_THRESH_POLICY_NAME", "Domy\u00c5\u009blna strategia warto\u00c5\u009bci progowych dla Spectrum Scale"},
           {"TP_CURRENT_ELASTIC_THRESH_POLICY_DESC", "Bie\u00c5\u00bc\u00c4\u0085ca domy\u00c5\u009blna strategia warto\u00c5\u009bci progowych wydajno\u00c5\u009bci dla urz\u00c4\u0085dze\u00c5\u0084 Spectrum Scale.  T\u00c4\u0099 domy\u00c5\u009bln\u00c4\u0085 strategi\u00c4\u0099 mo\u00c5\u00bcna zast\u00c4\u0085pi\u00c4\u0087 dla wybranych urz\u00c4\u0085dze\u00c5\u0084."},
           {"TP_IBM_FLASH_THRESH_POLICY_NAME", "Domy\u00c5\u009blna strategia warto\u00c5\u009bci progowych Acme dla systemu FlashSystem"},
           {"TP_IBM_FLASH_THRESH_POLICY_DESC", "Dostarczana przez Acme domy\u00c5\u009blna strategia warto\u00c5\u009bci progowych dla urz\u00c4\u0085dze\u00c5\u0084 FlashSystem."},
           {"TP_CURRENT_FLASH_THRESH_POLICY_NAME", "Domy\u00c5\u009blna strategia warto\u00c5\u009bci progowych dla systemu FlashSystem"},
           {"TP_CURRENT_FLASH_THRESH_POLICY_DESC", "Bie\u00c5\u00bc\u00c4\u0085ca domy\u00c5\u009blna strategia warto\u00c5\u009bci progowych dla urz\u00c4\u0085dze\u00c5\u0084 FlashSystem.  T\u00c4\u0099 domy\u00c5\u009bln\u00c4\u0085 strategi\u00c4\u0099 mo\u00c5\u00bcna zast\u00c4\u0085pi\u00c4\u0087 dla wybranych urz\u00c4\u0085dze\u00c5\u0084."},
           {"TP_IBM_SMIS_STORAGE_THRESH_POLICY_NAME", "Domy\u00c5\u009blna strategia warto\u00c5\u009bci progowych Acme dla systemu pami\u00c4\u0099ci masowej SMI-S"},
           {"TP_IBM_SMIS_STORAGE_THRESH_POLICY_DESC", "Dostarczana przez Acme domy\u00c5\u009blna strategia warto\u00c5\u009bci progowych wydajno\u00c5\u009bci dla podsystem\u00c3\u00b3w pami\u00c4\u0099ci masowej zgodnych z SMI-S, kt\u00c3\u00b3re obs\u00c5\u0082uguj\u00c4\u0085 podprofil wydajno\u00c5\u009bci serwera blokowego."},
           {"TP_CURRENT_SMIS_STORAGE_THRESH_POLICY_NAME", "Domy\u00c5\u009blna strategia warto\u00c5\u009bci progowych dla systemu pami\u00c4\u0099ci masowej SMI-S"},
           {"TP_CURRENT_SMIS_STORAGE_THRESH_POLICY_DESC", "Bie\u00c5\u00bc\u00c4\u0085ca domy\u00c5\u009blna strategia warto\u00c5\u009bci progowych wydajno\u00c5\u009bci dla podsystem\u00c3\u00b3w pami\u00c4\u0099ci masowej zgodnych z SMI-S, kt\u00c3\u00b3re obs\u00c5\u0082uguj\u00c4\u0085 podprofil wydajno\u00c5\u009bci serwera blokowego. T\u00c4\u0099 domy\u00c5\u009bln\u00c4\u0085 strategi\u00c4\u0099 mo\u00c5\u00bcna zast\u00c4\u0085pi\u00c4\u0087 dla wybranych urz\u00c4\u0085dze\u00c5\u0084."},
           {"TP_IBM_NETAPP_STORAGE_THRESH_POLICY_NAME", "Domy\u00c5\u009blna strategia warto\u00c5\u009bci progowych Acme dla NetApp"},
           {"TP_IBM_NETAPP_STORAGE_THRESH_POLICY_DESC", "Dostarczana przez Acme domy\u00c5\u009blna strategia warto\u00c5\u009bci progowych wydajno\u00c5\u009bci dla urz\u00c4\u0085dze\u00c5\u0084 NetApp."},
           {"TP_CURRENT_NETAPP_STORAGE_THRESH_POLICY_NAME", "Domy\u00c5\u009blna strategia warto\u00c5\u009bci progowych dla NetApp"},
           {"TP_CURRENT_NETAPP_STORAGE_THRESH_POLICY_DESC", "Bie\u00c5\u00bc\u00c4\u0085ca domy\u00c5\u009blna strategia warto\u00c5\u009bci progowych wydajno\u00c5\u009bci dla urz\u00c4\u0085dze\u00c5\u0084 NetApp. T\u00c4\u0099 domy\u00c5\u009bln\u00c4\u0085 strategi\u00c4\u0099 mo\u00c5\u00bcna zast\u00c4\u0085pi\u00c4\u0087 dla wybranych urz\u00c4\u0085dze\u00c5\u0084."},
           {"TP_IBM_CORP_CREATOR", "System"}
    };

    /**
     * Overrides the superclass's protected getContents and widens it to public, which Java allows
     * for an overriding method, so code outside the resource-bundle machinery can also read the
     * raw rows. ListResourceBundle calls this method lazily, on the first lookup made through a
     * given bundle instance. After that it works only from the map it built, so later calls here
     * do not change what getString or getObject return. The non-ASCII characters in the values are
     * written as backslash-u escapes. The compiler turns these into characters before it parses
     * the file, so the stored text does not depend on the source file's encoding.
     */
    @Override
    public Object[][] getContents()
    {
    	// Returns the static array itself, not a copy, so every call and every instance of this
    	// bundle share one table. A caller that wrote into a returned row before a bundle's first
    	// lookup would change what that lookup stores in its map. A write made after the first
    	// lookup would be seen only by the raw array, not by getString. Rows must stay pairs of a
    	// String key and a non-null value, because the superclass reads element 0 as the key and
    	// element 1 as the value and skips no malformed row.
    	return contents;
    }

}
