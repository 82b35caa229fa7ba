/*
 * Matches a string against a SQL LIKE style mask, where '%' stands for any run of characters (none
 * included) and '_' stands for exactly one, and every other mask character must equal the string's
 * character exactly, case included. The public isLike stores the string, the mask and their
 * lengths in instance fields, then runs the private recursive matcher from index 0 of both.
 * Because of this shared state, one instance must not serve two threads at once.
 */
package com.syrerio.itsrm.Db.agent.common;

import com.syrerio.itsrm.logging.TraceLogger;

public class Like {
    private String  str,m;
    // Saved positions are kept in instance fields, so a recursive call overwrites them
    private int     ls,lp,savei,savej;
    
    private static final char SINGLE_BYTE_MASK_FOR_ANY =  '%';
    private static final char SINGLE_BYTE_MASK_FOR_ONE =  '_';

    public static boolean isMask(
        final String s) {
        
        if (TraceLogger.enableTrace)
            TraceLogger.entry(Like.class.getName(), "isMask", "str");
        
        // Scans from the end and returns true at the first wildcard, so "abc" gives false and
        // "a_c" gives true; a null pattern throws.
        for (int i = s.length()-1;i>=0;--i)
            if (s.charAt(i)==SINGLE_BYTE_MASK_FOR_ANY || 
                s.charAt(i)==SINGLE_BYTE_MASK_FOR_ONE) {
                if (TraceLogger.enableTrace) TraceLogger.exit(Like.class.getName(), "isMask", true);
                return true;
            }
        if (TraceLogger.enableTrace) TraceLogger.exit(Like.class.getName(), "isMask", false);
        return false;
    }

    public boolean isLike(
        final String str,
        final String m) {
        
        if (TraceLogger.enableTrace)
            TraceLogger.entry(Like.class.getName(), "isLike", "str, mask");
        
        this.str = str;
        this.m = m;
        ls = str.length();
        lp = m.length();
        boolean result = isLike(0,0);
        if (TraceLogger.enableTrace) TraceLogger.exit(Like.class.getName(), "isLike", result);
        return result;
    }

    /**
     * Walks string index i and mask index j forward together and recurses only at a '%'. It
     * returns true only when both indexes reach their ends on the same step.
     */
    private boolean isLike(
        int i, 
        int j) {
        
        if (TraceLogger.enableTrace) TraceLogger.entry(Like.class.getName(), "isLike", "strIndex, maskIndex");

        do { 
            // Both string and mask are used up
            if (j==lp && i==ls) {
                if (TraceLogger.enableTrace) TraceLogger.exit(Like.class.getName(), "isLike", true);
                return true;
            }
            
            // The mask is used up while string characters remain, for example "abc" against "ab".
            if (j==lp) {
                if (TraceLogger.enableTrace) TraceLogger.exit(Like.class.getName(), "isLike", false);
                return false;
            }


            // A '%' matches any run of chars: try the rest of the mask at each position
            if (m.charAt(j)==SINGLE_BYTE_MASK_FOR_ANY) {
                // A run of '%' collapses into one, and a mask ending in '%' matches whatever
                // string is left, so "abc" against "a%" is true.
                do {        
                    ++j;
                    if (j==lp) {
                        if (TraceLogger.enableTrace) TraceLogger.exit(Like.class.getName(), "isLike", true);
                        return true;
                    }
                } while (m.charAt(j)==SINGLE_BYTE_MASK_FOR_ANY);

                // Tries the rest of the mask at each string position from i onward. For "xyz"
                // against "%z" it fails at x and y, then succeeds at z.
                while (i<ls) {
                    savei=i;
                    savej=j;
                    
                    if (isLike(i,j)) {
                        if (TraceLogger.enableTrace) TraceLogger.exit(Like.class.getName(), "isLike", true);
                        return true;
                    }
                    i=savei;
                    j=savej;
                    ++i;
                }            
            }
            //     We run out of string
            if (i==ls) {
                if (TraceLogger.enableTrace) TraceLogger.exit(Like.class.getName(), "isLike", false);
                return false;
            }
            //     We didn't get a right char
            if (! (m.charAt(j)==SINGLE_BYTE_MASK_FOR_ONE || m.charAt(j)==str.charAt(i))) {
                if (TraceLogger.enableTrace) TraceLogger.exit(Like.class.getName(), "isLike", false);
                return false;
            }
            //     We got some char
            ++i;
            ++j;
        } while(true);
    }
}
