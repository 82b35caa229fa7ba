package com.ibm.tpc.policy.api.util;

/**
 * Contains some utility methods.
 */
public class Util
{
    /**
     * 
     * isEmpty:
     * Queries if the passed string is null, empty or a single blank.
     * @param string string to check
     * @return true if string is null, empty or a single blank, false otherwise
     */
    public static boolean isEmpty ( String string )
    {
        if ( string == null )
            return true;
        int len = string.length();
        // Only a single space counts as blank; two spaces or a tab make the string non-empty, so
        // this is not a trim-based check.
        return ( len == 0 )
            || ( ( len == 1 ) && ( string.charAt ( 0 ) == ' ' ) );
    }
    
    /**
     * 
     * stringsEqual:
     * Compares the passed strings, null/empty strings are
     * interpreted as equal.
     * @param s1 string to compare
     * @param s2 string to compare
     * @return true if both strings are the same or both of them are
     * empty/null
     */
    public static boolean stringsEqual ( String s1, String s2 )
    {
        boolean isEmpty1 = Util.isEmpty ( s1 );
        boolean isEmpty2 = Util.isEmpty ( s2 );
        // If either side is empty they match only when both are, so null and "" compare equal,
        // while null and "a" do not.
        if ( ( isEmpty1 ) || ( isEmpty2 ) )
            return isEmpty1 == isEmpty2;
        // Both strings are non-null here, so equals cannot throw.
        return s1.equals ( s2 );
    }
    
}
