package com.ibm.tpc.sra;

/**
 * Utility class for string operations.
 */
public class StringUtils
{
    /**
     * Determines whether a string is empty (i.e. null, zero length string, or a single
     * blank character, e.g. "", " " ).
     * 
     * @param string The string To check for empty.
     * @return true if the string is empty, false otherwise.
     */
    public static boolean isEmpty(String string)
    {
        // Only null, "" and exactly one space count as empty; "  " or "\t" do not.
        if (string == null)
            return true;
        
        int length = string.length();

        return (length == 0) || (length == 1 && string.charAt(0) == ' ');
    }
    
    /**
     * Determines whether two strings are equal or not. Two strings are considered equal if their 
     * content is the same (not necessarily the same exact object) or both strings are empty.  
     * The method is null safe.
     * 
     * @param s1 One string to compare.
     * @param s2 Another string to compare.
     * @return True if both strings are "equal", if they are either both empty or both set to 
     * exactly the same values by content, false otherwise.
     */
    public static boolean stringsEqual(String s1, String s2)
    {
        // An empty and a null string compare equal because both count as empty, e.g.
        // stringsEqual(null, " ") is true.
        boolean s1Empty = isEmpty(s1);
        boolean s2Empty = isEmpty(s2);
        
        if (s1Empty || s2Empty)
            return (s1Empty == s2Empty);
        else
            return s1.equals(s2);
    }
    

    /**
     * Determines whether a string starts with another. The method is null safe.
     * 
     * @param stringToCheck The string to check for a "prefix".
     * @param prefix The string to match.
     * @return True if a prefix match found, false otherwise; false if either string is empty.
     */
    public static boolean stringStartsWith(String stringToCheck, String prefix)
    {
        boolean checkEmpty = isEmpty(stringToCheck);
        boolean prefixEmpty = isEmpty(prefix);
        
        // An empty prefix never matches, unlike String.startsWith, which returns true for "".
        if (checkEmpty || prefixEmpty)
            return false;
        else
            return stringToCheck.startsWith(prefix);
    }

    /**
     * Compares two strings lexicographically. An empty string sorts before a non-empty one,
     * and two empty strings compare as equal. The method is null safe.
     * 
     * @param s1 One string to compare.
     * @param s2 Another string to compare.
     * @return 0 if both are empty or equal, a negative value if s1 sorts first, a positive
     * value otherwise.
     */
    public static int compareStrings(String s1, String s2)
    {
        boolean s1Empty = isEmpty(s1);
        boolean s2Empty = isEmpty(s2);
        
        // Any empty value sorts first, e.g. compareStrings(null, "a") is -1 and compareStrings("
        // ", "") is 0.
        if (s1Empty || s2Empty)
            return (s1Empty && s2Empty) ? 0: (s1Empty ? -1 : 1);
        else
            return s1.compareTo(s2);
    }
    
    /**
     * Determines whether two strings are equal or not, ignoring case. Two strings are considered
     * equal if their content is the same ignoring case or both strings are empty.  
     * The method is null safe.
     * 
     * @param s1 One string to compare.
     * @param s2 Another string to compare.
     * @return True if both strings are "equal", if they are either both empty or both set to 
     * the same values by content ignoring case, false otherwise.
     */
    public static boolean stringsEqualIgnoreCase(String s1, String s2)
    {
        boolean s1Empty = isEmpty(s1);
        boolean s2Empty = isEmpty(s2);
        
        // Empty and non-empty never match, so stringsEqualIgnoreCase(" ", "") is true but (" ",
        // "A") is false.
        if (s1Empty || s2Empty)
            return (s1Empty == s2Empty);
        else
            return s1.equalsIgnoreCase(s2);
    }
}
