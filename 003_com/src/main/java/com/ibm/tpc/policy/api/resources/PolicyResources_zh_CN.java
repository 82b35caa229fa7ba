/*
 * Supplies the simplified-Chinese (zh_CN) entries of a list-based resource bundle: a fixed table
 * pairs each lookup key with its text, and the standard ResourceBundle machinery reads that table
 * through getContents when the bundle for this locale is first searched. The string constants
 * declared first are the keys, and the table refers to them so each key's spelling is kept in one
 * place. Sixteen numbered policies each get a name, a description and an explanation key, and two
 * zone counts each get a name and a description key.
 */
package com.ibm.tpc.policy.api.resources;

import java.util.ListResourceBundle;

/**
 * The class name is the base name plus the zh_CN suffix, which is how ResourceBundle.getBundle
 * finds it for that locale; it must stay public with a usable no-argument constructor, here the
 * implicit one, so the loader can create it.
 */
public class PolicyResources_zh_CN extends ListResourceBundle {

    /**
     * Each key constant's value is spelled exactly like its own name, so a caller asking for
     * Policy_3 passes the string Policy_3; renaming a constant without touching its value leaves
     * lookups unchanged, while changing a value breaks every caller using the old key. These
     * fields are package-private, so code outside this package must use the literal key strings.
     */
    final static String Policy_1 = "Policy_1";
    final static String Policy_2 = "Policy_2";
    final static String Policy_3 = "Policy_3";
    final static String Policy_4 = "Policy_4";
    final static String Policy_5 = "Policy_5";
    final static String Policy_6 = "Policy_6";
    final static String Policy_7 = "Policy_7";
    final static String Policy_8 = "Policy_8";
    final static String Policy_9 = "Policy_9";
    final static String Policy_10 = "Policy_10";
    final static String Policy_11 = "Policy_11";
    final static String Policy_12 = "Policy_12";
    final static String Policy_13 = "Policy_13";
    final static String Policy_14 = "Policy_14";
    final static String Policy_15 = "Policy_15";
    final static String Policy_16 = "Policy_16";
    /**
     * Description keys follow the pattern Policy_N_Description for N from 1 to 16, matching the
     * numbered name keys above one for one.
     */
    final static String Policy_1_Description = "Policy_1_Description";
    final static String Policy_2_Description = "Policy_2_Description";
    final static String Policy_3_Description = "Policy_3_Description";
    final static String Policy_4_Description = "Policy_4_Description";
    final static String Policy_5_Description = "Policy_5_Description";
    final static String Policy_6_Description = "Policy_6_Description";
    final static String Policy_7_Description = "Policy_7_Description";
    final static String Policy_8_Description = "Policy_8_Description";
    final static String Policy_9_Description = "Policy_9_Description";
    final static String Policy_10_Description = "Policy_10_Description";
    final static String Policy_11_Description = "Policy_11_Description";
    final static String Policy_12_Description = "Policy_12_Description";
    final static String Policy_13_Description = "Policy_13_Description";
    final static String Policy_14_Description = "Policy_14_Description";
    final static String Policy_15_Description = "Policy_15_Description";
    final static String Policy_16_Description = "Policy_16_Description";
    /**
     * Explanation keys are the third key per policy, giving 48 policy keys in total.
     */
    final static String Policy_1_Explanation = "Policy_1_Explanation";
    final static String Policy_2_Explanation = "Policy_2_Explanation";
    final static String Policy_3_Explanation = "Policy_3_Explanation";
    final static String Policy_4_Explanation = "Policy_4_Explanation";
    final static String Policy_5_Explanation = "Policy_5_Explanation";
    final static String Policy_6_Explanation = "Policy_6_Explanation";
    final static String Policy_7_Explanation = "Policy_7_Explanation";
    final static String Policy_8_Explanation = "Policy_8_Explanation";
    final static String Policy_9_Explanation = "Policy_9_Explanation";
    final static String Policy_10_Explanation = "Policy_10_Explanation";
    final static String Policy_11_Explanation = "Policy_11_Explanation";
    final static String Policy_12_Explanation = "Policy_12_Explanation";
    final static String Policy_13_Explanation = "Policy_13_Explanation";
    final static String Policy_14_Explanation = "Policy_14_Explanation";
    final static String Policy_15_Explanation = "Policy_15_Explanation";
    final static String Policy_16_Explanation = "Policy_16_Explanation";
    /**
     * Zone keys have a name and a description but no explanation, unlike the policy keys.
     */
    final static String ZoneCount = "ZoneCount";
    final static String ZoneMemberCount = "ZoneMemberCount";
    final static String ZoneCount_Description = "ZoneCount_Description";
    final static String ZoneMemberCount_Description = "ZoneMemberCount_Description";

    /**
     * Each row is a two-element key/value pair, and the table has 52 rows, one for every key
     * constant above. Because every key has a row, a lookup for any of them is answered by this
     * bundle and does not go on to a parent bundle, whatever text is stored. Adding a key means
     * declaring its constant and adding its row here.
     */
    final static Object[][] contents = {
            {
                    Policy_1, ""
            } , {
                    Policy_2, ""
            } , {
                    Policy_3, ""
            } , {
                    Policy_4, ""
            } , {
                    Policy_5, ""
            } , {
                    Policy_6, ""
            } , {
                    Policy_7, ""
            } , {
                    Policy_8, ""
            } , {
                    Policy_9, ""
            } , {
                    Policy_10, ""
            } , {
                    Policy_11, ""
            } , {
                    Policy_12, ""
            } , {
                    Policy_13, ""
            } , {
                    Policy_14, ""
            } , {
                    Policy_15, ""
            } , {
                    Policy_16, ""
            } , {
                    Policy_1_Description, ""
            } , {
                    Policy_2_Description, ""
            } , {
                    Policy_3_Description, ""
            } , {
                    Policy_4_Description, ""
            } , {
                    Policy_5_Description, ""
            } , {
                    Policy_6_Description, ""
            } , {
                    Policy_7_Description, ""
            } , {
                    Policy_8_Description, ""
            } , {
                    Policy_9_Description, ""
            } , {
                    Policy_10_Description, ""
            } , {
                    Policy_11_Description, ""
            } , {
                    Policy_12_Description, ""
            } , {
                    Policy_13_Description, ""
            } , {
                    Policy_14_Description, ""
            } , {
                    Policy_15_Description, ""
            } , {
                    Policy_16_Description, ""
            } , {
                    Policy_1_Explanation, ""
            } , {
                    Policy_2_Explanation, ""
            } , {
                    Policy_3_Explanation, ""
            } , {
                    Policy_4_Explanation, ""
            } , {
                    Policy_5_Explanation, ""
            } , {
                    Policy_6_Explanation, ""
            } , {
                    Policy_7_Explanation, ""
            } , {
                    Policy_8_Explanation, ""
            } , {
                    Policy_9_Explanation, ""
            } , {
                    Policy_10_Explanation, ""
            } , {
                    Policy_11_Explanation, ""
            } , {
                    Policy_12_Explanation, ""
            } , {
                    Policy_13_Explanation, ""
            } , {
                    Policy_14_Explanation, ""
            } , {
                    Policy_15_Explanation, ""
            } , {
                    Policy_16_Explanation, ""
            } , {
                    ZoneCount, ""
            } , {
                    ZoneMemberCount, ""
            } , {
                    ZoneCount_Description, ""
            } , {
                    ZoneMemberCount_Description, ""
    }
    };

    /**
     * ListResourceBundle calls this when it first needs the table and copies the pairs into its
     * own lookup map, so edits made to the array after that first lookup are not seen by that
     * bundle instance.
     */
    @Override
    public Object[][] getContents () {
        // Returns the shared static array itself rather than a copy, so every instance of this
        // bundle hands out the same table.
        return contents;
    }
}
