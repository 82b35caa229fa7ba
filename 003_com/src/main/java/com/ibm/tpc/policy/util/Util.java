package com.ibm.tpc.policy.util;

/**
 * This is a utility class for policy manager use only
 *
 */
public class Util {

    /**
     * @param val string to be tested for null and empty string
     * @return true is val is null or empty string
     */
    public static boolean isEmpty(String val) {
        // Null counts as no value.
        if (val == null)
            return true;
        int len = val.length();
        if (len == 0) {
            // empty string
            return true;
        } else if (len == 1) {
            // single space
            if (val.charAt(0) == ' ')
                return true;
        }
        return false;
    }

    /**
     * Compare two strings. A string is considered as not containing a value if it is null or contains
     * an empty string or a single whitespace. It is not necessary for the contents of the strings to
     * be exactly the same in this case. It is necessary for the contents to be equal otherwise.
     * @param val1 the first string
     * @param val2 the second string
     * @return true if both strings don't contain a value or if both strings have equal contents
     */
    public static boolean stringsEqual(String val1, String val2) {
        // The emptiness checks come first so that null inputs never reach equals.
        boolean val1Empty = isEmpty(val1);
        boolean val2Empty = isEmpty(val2);
        if (val1Empty || val2Empty) {
            // True only when both are empty, e.g. null and " " match, while null and "a" do not.
            return (val1Empty == val2Empty);
        } else {
            return val1.equals(val2);
        }
    }

}
