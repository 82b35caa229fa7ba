/*
 * Maps keys to the English names and descriptions of the default performance policies: monitor
 * policies under MP_ keys and threshold policies under TP_ keys. Each of seven device families
 * gets two policies of each kind. One is a shipped default. The other is a CURRENT_ default that,
 * according to its description, can be overridden for individual devices. Every policy has a _NAME
 * and a _DESC entry. One creator key per prefix maps to "System". ListResourceBundle builds its
 * lookup map from getContents on first use and answers later lookups from that map.
 */
package com.ibm.tpc.perf.meta;

import java.util.ListResourceBundle;

/**
 * Acts as the base bundle that ResourceBundle.getBundle finds under this class name. Locale
 * subclasses in the same package fall back here for keys they lack, and a key found nowhere makes
 * getString throw MissingResourceException. For example,
 * getString("TP_CURRENT_GEN_SWITCH_THRESH_POLICY_NAME") returns "Default Threshold Policy for
 * Switches".
 */
public class MdRbPolicies extends ListResourceBundle
{
  /**
   * Rows are key-value pairs of Strings, 58 in all: 29 with the MP_ prefix and 29 with TP_. Each
   * half is seven families times four entries, plus one creator row. Callers look values up by
   * exact key, so a new family needs its four rows under each prefix it uses, with keys that
   * follow the same pattern. A repeated key replaces the earlier row when the map is built. A null
   * key or value makes the first lookup throw NullPointerException, and a value that is not a
   * String would make getString throw ClassCastException.
   */
  static final Object[][] contents =
  {
    {  "MP_IBM_ESS_MNTR_POLICY_NAME"             , "IBM Default Monitor Policy for ESS" },
    {  "MP_IBM_ESS_MNTR_POLICY_DESC"             , "IBM shipped default performance monitor policy for ESS devices." },
    {  "MP_CURRENT_ESS_MNTR_POLICY_NAME"         , "Default Monitor Policy for ESS" },
    {  "MP_CURRENT_ESS_MNTR_POLICY_DESC"         , "Current default performance monitor policy for ESS devices.  This default policy can be overridden for individual devices." },

    {  "MP_IBM_DS6K_MNTR_POLICY_NAME"            , "IBM Default Monitor Policy for DS6000" },
    {  "MP_IBM_DS6K_MNTR_POLICY_DESC"            , "IBM shipped default performance monitor policy for DS6000 devices." },
    {  "MP_CURRENT_DS6K_MNTR_POLICY_NAME"        , "Default Monitor Policy for DS6000" },
    {  "MP_CURRENT_DS6K_MNTR_POLICY_DESC"        , "Current default performance monitor policy for DS6000 devices.  This default policy can be overridden for individual devices." },

    {  "MP_IBM_DS8K_MNTR_POLICY_NAME"            , "IBM Default Monitor Policy for DS8000" },
    {  "MP_IBM_DS8K_MNTR_POLICY_DESC"            , "IBM shipped default performance monitor policy for DS8000 devices." },
    {  "MP_CURRENT_DS8K_MNTR_POLICY_NAME"        , "Default Monitor Policy for DS8000" },
    {  "MP_CURRENT_DS8K_MNTR_POLICY_DESC"        , "Current default performance monitor policy for DS8000 devices.  This default policy can be overridden for individual devices." },

    {  "MP_IBM_SVC_MNTR_POLICY_NAME"             , "IBM Default Monitor Policy for SVC" },
    {  "MP_IBM_SVC_MNTR_POLICY_DESC"             , "IBM shipped default performance monitor policy for SAN Volume Controller devices." },
    {  "MP_CURRENT_SVC_MNTR_POLICY_NAME"         , "Default Monitor Policy for SVC" },
    {  "MP_CURRENT_SVC_MNTR_POLICY_DESC"         , "Current default performance monitor policy for SAN Volume Controller devices.  This default policy can be overridden for individual devices." },

    {  "MP_IBM_GEN_SUB_MNTR_POLICY_NAME"         , "IBM Default Monitor Policy for SMI-S" },
    {  "MP_IBM_GEN_SUB_MNTR_POLICY_DESC"         , "IBM shipped default performance monitor policy for SMI-S enabled storage subsystems which support the Block Server Performance (BSP) sub-profile." },
    {  "MP_CURRENT_GEN_SUB_MNTR_POLICY_NAME"     , "Default Monitor Policy for SMI-S" },
    {  "MP_CURRENT_GEN_SUB_MNTR_POLICY_DESC"     , "Current default performance monitor policy for SMI-S enabled storage subsystem which support the Block Server Performance (BSP) sub-profile.  This default policy can be overridden for individual devices." },

    {  "MP_IBM_GEN_SWITCH_MNTR_POLICY_NAME"      , "IBM Default Monitor Policy for Switches" },
    {  "MP_IBM_GEN_SWITCH_MNTR_POLICY_DESC"      , "IBM shipped default performance monitor policy for SAN Switches." },
    {  "MP_CURRENT_GEN_SWITCH_MNTR_POLICY_NAME"  , "Default Monitor Policy for Switches" },
    {  "MP_CURRENT_GEN_SWITCH_MNTR_POLICY_DESC"  , "Current default performance monitor policy for SAN Switches.  This default policy can be overridden for individual switches." },

    {  "MP_IBM_XIV_MNTR_POLICY_NAME"             , "IBM Default Monitor Policy for XIV" },
    {  "MP_IBM_XIV_MNTR_POLICY_DESC"             , "IBM shipped default performance monitor policy for XIV devices." },
    {  "MP_CURRENT_XIV_MNTR_POLICY_NAME"         , "Default Monitor Policy for XIV" },
    {  "MP_CURRENT_XIV_MNTR_POLICY_DESC"         , "Current default performance monitor policy for XIV devices.  This default policy can be overridden for individual devices." },

    {  "MP_IBM_CORP_CREATOR"                     , "System" },

    
    {  "TP_IBM_ESS_THRESH_POLICY_NAME"         , "IBM Default Threshold Policy for ESS" },
    {  "TP_IBM_ESS_THRESH_POLICY_DESC"         , "IBM shipped default performance threshold policy for ESS devices." },
    {  "TP_CURRENT_ESS_THRESH_POLICY_NAME"     , "Default Threshold Policy for ESS" },
    {  "TP_CURRENT_ESS_THRESH_POLICY_DESC"     , "Current default performance threshold policy for ESS devices.  This default policy can be overridden for individual devices." },

    {  "TP_IBM_DS6K_THRESH_POLICY_NAME"        , "IBM Default Threshold Policy for DS6000" },
    {  "TP_IBM_DS6K_THRESH_POLICY_DESC"        , "IBM shipped default performance threshold policy for DS6000 devices." },
    {  "TP_CURRENT_DS6K_THRESH_POLICY_NAME"    , "Default Threshold Policy for DS6000" },
    {  "TP_CURRENT_DS6K_THRESH_POLICY_DESC"    , "Current default performance threshold policy for DS6000 devices.  This default policy can be overridden for individual devices." },

    {  "TP_IBM_DS8K_THRESH_POLICY_NAME"        , "IBM Default Threshold Policy for DS8000" },
    {  "TP_IBM_DS8K_THRESH_POLICY_DESC"        , "IBM shipped default performance threshold policy for DS8000 devices." },
    {  "TP_CURRENT_DS8K_THRESH_POLICY_NAME"    , "Default Threshold Policy for DS8000" },
    {  "TP_CURRENT_DS8K_THRESH_POLICY_DESC"    , "Current default performance threshold policy for DS8000 devices.  This default policy can be overridden for individual devices." },

    {  "TP_IBM_SVC_THRESH_POLICY_NAME"         , "IBM Default Threshold Policy for SVC" },
    {  "TP_IBM_SVC_THRESH_POLICY_DESC"         , "IBM shipped default performance threshold policy for SAN Volume Controller devices." },
    {  "TP_CURRENT_SVC_THRESH_POLICY_NAME"     , "Default Threshold Policy for SVC" },
    {  "TP_CURRENT_SVC_THRESH_POLICY_DESC"     , "Current default performance threshold policy for SAN Volume Controller devices.  This default policy can be overridden for individual devices." },

    {  "TP_IBM_GEN_SUB_THRESH_POLICY_NAME"     , "IBM Default Threshold Policy for SMI-S" },
    {  "TP_IBM_GEN_SUB_THRESH_POLICY_DESC"     , "IBM shipped default performance threshold policy for SMI-S enabled storage subsystems which support the Block Server Performance (BSP) sub-profile." },
    {  "TP_CURRENT_GEN_SUB_THRESH_POLICY_NAME" , "Default Threshold Policy for SMI-S" },
    {  "TP_CURRENT_GEN_SUB_THRESH_POLICY_DESC" , "Current default performance threshold policy for SMI-S enabled storage subsystems which support the Block Server Performance (BSP) sub-profile.  This default policy can be overridden for individual devices." },

    {  "TP_IBM_GEN_SWITCH_THRESH_POLICY_NAME"      , "IBM Default Threshold Policy for Switches" },
    {  "TP_IBM_GEN_SWITCH_THRESH_POLICY_DESC"      , "IBM shipped default performance threshold policy for SAN Switches." },
    {  "TP_CURRENT_GEN_SWITCH_THRESH_POLICY_NAME"  , "Default Threshold Policy for Switches" },
    {  "TP_CURRENT_GEN_SWITCH_THRESH_POLICY_DESC"  , "Current default performance threshold policy for SAN Switches.  This default policy can be overridden for individual devices." },

    {  "TP_IBM_XIV_THRESH_POLICY_NAME"         , "IBM Default Threshold Policy for SIV" },
    {  "TP_IBM_XIV_THRESH_POLICY_DESC"         , "IBM shipped default performance threshold policy for XIV devices." },
    {  "TP_CURRENT_XIV_THRESH_POLICY_NAME"     , "Default Threshold Policy for XIV" },
    {  "TP_CURRENT_XIV_THRESH_POLICY_DESC"     , "Current default performance threshold policy for XIV devices.  This default policy can be overridden for individual devices." },

    {  "TP_IBM_CORP_CREATOR"                   , "System" },
};

/**
 * Hands the static table to ListResourceBundle without copying it. The base class calls this
 * method when it first needs its lookup map and then keeps that map, so later lookups on the same
 * bundle instance do not call it again. The array is shared by every instance, and its rows must
 * keep the key-then-value order that the base class reads.
 */
public Object[][] getContents() { return contents; }

}
