/*
 * Supplies the Czech ("cs") locale table for a resource bundle that maps policy and zone message
 * keys to display text. String constants name the keys, the contents array pairs each key with its
 * text, and getContents hands that array to ListResourceBundle. ResourceBundle.getBundle finds
 * this class by the "_cs" suffix on the base name
 * com.ibm.tpc.policy.api.resources.PolicyResources. Lookups then go through the inherited
 * getString or getObject methods, which build a key map from the array on first use.
 */
package com.ibm.tpc.policy.api.resources;

import java.util.ListResourceBundle;

/**
 * ListResourceBundle does the lookup work: it reads getContents once, stores each pair in a map,
 * and passes a key it does not hold to the parent bundle set up by getBundle. If no bundle in the
 * chain has the key, getObject throws MissingResourceException.
 */
public class PolicyResources_cs
  extends ListResourceBundle
{
  /**
   * Each key constant holds a string equal to its own name, so Policy_1 looks up "Policy_1".
   * Callers may pass either the constant or the literal string. Changing a constant's value
   * changes the key stored in the table. Code that uses the old literal would then no longer find
   * that entry. The constants are package-private, so only classes in this package can refer to
   * them by name.
   */
  static final String Policy_1 = "Policy_1";
  static final String Policy_2 = "Policy_2";
  static final String Policy_3 = "Policy_3";
  static final String Policy_4 = "Policy_4";
  static final String Policy_5 = "Policy_5";
  static final String Policy_6 = "Policy_6";
  static final String Policy_7 = "Policy_7";
  static final String Policy_8 = "Policy_8";
  static final String Policy_9 = "Policy_9";
  static final String Policy_10 = "Policy_10";
  static final String Policy_11 = "Policy_11";
  static final String Policy_12 = "Policy_12";
  static final String Policy_13 = "Policy_13";
  static final String Policy_14 = "Policy_14";
  static final String Policy_15 = "Policy_15";
  static final String Policy_16 = "Policy_16";
  /**
   * The description keys follow the same pattern as the policy-name keys. The suffix
   * "_Description" after the policy number keeps them apart from the name keys.
   */
  static final String Policy_1_Description = "Policy_1_Description";
  static final String Policy_2_Description = "Policy_2_Description";
  static final String Policy_3_Description = "Policy_3_Description";
  static final String Policy_4_Description = "Policy_4_Description";
  static final String Policy_5_Description = "Policy_5_Description";
  static final String Policy_6_Description = "Policy_6_Description";
  static final String Policy_7_Description = "Policy_7_Description";
  static final String Policy_8_Description = "Policy_8_Description";
  static final String Policy_9_Description = "Policy_9_Description";
  static final String Policy_10_Description = "Policy_10_Description";
  static final String Policy_11_Description = "Policy_11_Description";
  static final String Policy_12_Description = "Policy_12_Description";
  static final String Policy_13_Description = "Policy_13_Description";
  static final String Policy_14_Description = "Policy_14_Description";
  static final String Policy_15_Description = "Policy_15_Description";
  static final String Policy_16_Description = "Policy_16_Description";
  /**
   * The explanation keys are the third group for the same sixteen policy numbers, so each number
   * from 1 to 16 has one name, one description and one explanation key.
   */
  static final String Policy_1_Explanation = "Policy_1_Explanation";
  static final String Policy_2_Explanation = "Policy_2_Explanation";
  static final String Policy_3_Explanation = "Policy_3_Explanation";
  static final String Policy_4_Explanation = "Policy_4_Explanation";
  static final String Policy_5_Explanation = "Policy_5_Explanation";
  static final String Policy_6_Explanation = "Policy_6_Explanation";
  static final String Policy_7_Explanation = "Policy_7_Explanation";
  static final String Policy_8_Explanation = "Policy_8_Explanation";
  static final String Policy_9_Explanation = "Policy_9_Explanation";
  static final String Policy_10_Explanation = "Policy_10_Explanation";
  static final String Policy_11_Explanation = "Policy_11_Explanation";
  static final String Policy_12_Explanation = "Policy_12_Explanation";
  static final String Policy_13_Explanation = "Policy_13_Explanation";
  static final String Policy_14_Explanation = "Policy_14_Explanation";
  static final String Policy_15_Explanation = "Policy_15_Explanation";
  static final String Policy_16_Explanation = "Policy_16_Explanation";
  /**
   * The four zone keys come after the three policy groups and are built the same way: each one's
   * value equals its name.
   */
  static final String ZoneCount = "ZoneCount";
  static final String ZoneMemberCount = "ZoneMemberCount";
  static final String ZoneCount_Description = "ZoneCount_Description";
  static final String ZoneMemberCount_Description = "ZoneMemberCount_Description";

  /**
   * The array has 52 rows, one for each key constant above (16 names, 16 descriptions, 16
   * explanations and 4 zone keys). Each row holds a String key followed by its value. When the map
   * is built, a row whose key repeats an earlier one would replace it. A null key or value in any
   * row makes that build fail with a NullPointerException.
   */
  static final Object[][] contents = {
    { Policy_1, "" },
    { Policy_2, "" },
    { Policy_3, "" },
    { Policy_4, "" },
    { Policy_5, "" },
    { Policy_6, "" },
    { Policy_7, "" },
    { Policy_8, "" },
    { Policy_9, "" },
    { Policy_10, "Z\u00c3\u00a1sada 10" },
    { Policy_11, "Z\u00c3\u00a1sada 11" },
    { Policy_12, "Z\u00c3\u00a1sada 12" },
    { Policy_13, "Z\u00c3\u00a1sada 13" },
    { Policy_14, "Z\u00c3\u00a1sada 14" },
    { Policy_15, "Z\u00c3\u00a1sada 15" },
    { Policy_16, "Z\u00c3\u00a1sada 16" },
    { Policy_1_Description, "" },
    { Policy_2_Description, "" },
    { Policy_3_Description, "" },
    { Policy_4_Description, "Ka\u00c5\u00bed\u00c3\u00a1 z\u00c3\u00b3na obsahuje pouze adapt\u00c3\u00a9ry HBA od jednoho v\u00c3\u00bdrobce." },
    { Policy_5_Description, "Ka\u00c5\u00bed\u00c3\u00a1 z\u00c3\u00b3na obsahuje pouze jeden model \u00c3\u00balo\u00c5\u00ben\u00c3\u00a9ho subsyst\u00c3\u00a9mu." },
    { Policy_6_Description, "" },
    { Policy_7_Description, "" },
    { Policy_8_Description, "" },
    { Policy_9_Description, "" },
    { Policy_10_Description, "" },
    { Policy_11_Description, "Ka\u00c5\u00bed\u00c3\u00bd \u00c3\u00balo\u00c5\u00ben\u00c3\u00bd subsyst\u00c3\u00a9m dan\u00c3\u00a9ho modelu mus\u00c3\u00ad m\u00c3\u00adt stejnou verzi firmwaru." },
    { Policy_12_Description, "" },
    { Policy_13_Description, "" },
    { Policy_14_Description, "Pl\u00c3\u00a1n replikace je neporu\u00c5\u00a1en\u00c3\u00bd s ohledem na skupinu SRG." },
    { Policy_15_Description, "" },
    { Policy_16_Description, "" },
    { Policy_1_Explanation, "" },
    { Policy_2_Explanation, "" },
    { Policy_3_Explanation, "" },
    { Policy_4_Explanation, "" },
    { Policy_5_Explanation, "" },
    { Policy_6_Explanation, "" },
    { Policy_7_Explanation, "" },
    { Policy_8_Explanation, "" },
    { Policy_9_Explanation, "" },
    { Policy_10_Explanation, "" },
    { Policy_11_Explanation, "" },
    { Policy_12_Explanation, "" },
    { Policy_13_Explanation, "" },
    { Policy_14_Explanation, "" },
    { Policy_15_Explanation, "" },
    { Policy_16_Explanation, "" },
    { ZoneCount, "" },
    { ZoneMemberCount, "" },
    { ZoneCount_Description, "" },
    { ZoneMemberCount_Description, "" }
  };

  /**
   * Returns the same static array on every call. ListResourceBundle calls this only when it first
   * loads its lookup map, not on each lookup.
   */
  @Override
  public Object[][] getContents()
  {
    return contents;
  }
}
