package com.ibm.tpc.srvmon.util;

import java.lang.reflect.Array;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Utility methods for data server monitoring messages.
 */
public class DSMMessageHelper {
	
	/** Date formatter instance */
	private static final SimpleDateFormat DATE_FORMATTER = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
	
	/** Number formatter instance */
	private static final NumberFormat NUMBER_FORMATTER = NumberFormat.getInstance(Locale.US);
	
	static {
		// Fixed two decimals on both ends, so 3.14159 prints as "3.14" and 2.0 as "2.00"; the US
		// locale keeps "." as the decimal mark and "," for grouping, e.g. 1234.5 gives "1,234.50".
		NUMBER_FORMATTER.setMinimumFractionDigits(2);
		NUMBER_FORMATTER.setMaximumFractionDigits(2);
	}
	
	/**
	 * Get a line for the passed object - using some default formatters for known object types.
	 * @param pObj the object to get as string - may be null
	 * @return a string; never null
	 */
	public static String toMsgString(Object pObj) {
		// Delegates with no date format, so dates use the shared dd.MM.yyyy HH:mm:ss pattern.
		return toMsgString(pObj, null);
	}
	
	/**
	 * Get a line for the passed object - using some default formatters for known object types.
	 * @param pObj the object to get as string - may be null
	 * @param pFormat an optional format instance to format date types with (may be null)
	 * @return a string; never null
	 */
	@SuppressWarnings("unchecked")
	public static String toMsgString(Object pObj, SimpleDateFormat pFormat) {
		// A null argument yields the literal text "null" rather than an empty string, so callers
		// can tell it apart from an empty list or array.
		if (pObj == null)
			return "null";

		// The array check comes first because arrays are neither List nor Map; order among the
		// other branches matters only for objects that are both a List and a Map.
		if (pObj.getClass().isArray()) {
			//Array
			return handleArray(pObj, pFormat);
		} else if (pObj instanceof List<?>) {
			//List
			return handleList((List)pObj, pFormat);
		} else if (pObj instanceof Map<?,?>) {
			//Map
			return handleMap((Map)pObj, pFormat);
		} else if (pObj instanceof Date) {
			//Date
			return handleDate((Date)pObj, pFormat);
		} else if ((pObj instanceof Double) || (pObj instanceof Float)) {
			//Floating point numeric 
			return handleNumber((Number)pObj);
		} else {
			// Integers, longs and other types fall through to toString, so only Double and Float
			// get the two-decimal formatting.
			return pObj.toString();
		}		
	}

	/**
	 * Converts a map with mkey:mvalue pairs to a single msg string.
	 * @param pObj the original object to convert
	 * @param pFormat the data formatter instance; may be null
	 * @return the converted string
	 */
	@SuppressWarnings("unchecked")
	private static String handleMap(Map pObj, SimpleDateFormat pFormat) {
		try {
            if (pObj == null) return "null";
            
            // Returns before the trailing-separator removal, which would otherwise delete the
            // opening brace.
            if (pObj.size() == 0) return "{}";

            StringBuffer mReturn = new StringBuffer();
            Iterator mMapIt = null;
            
            mReturn.append("{");
            for (mMapIt = pObj.keySet().iterator(); mMapIt.hasNext(); ) {
                Object bKey = mMapIt.next();
                // Keys are always rendered with the default date pattern; only values use the
                // passed format.
                mReturn.append(toMsgString(bKey));
                mReturn.append("=");
                mReturn.append(toMsgString(pObj.get(bKey), pFormat));
                mReturn.append(";");
            }
            // Drops the last ";" so {a=1;b=2;} becomes {a=1;b=2}.
            mReturn.deleteCharAt(mReturn.length() - 1);   
            mReturn.append("}");
            
            return mReturn.toString();
        } catch (Exception pEx) {
            return "Exception during message creation: " + pEx;			
		}
	}

	/**
	 * Converts an array to a single msg string.
	 * @param pObj the original object to convert
	 * @param pFormat the data formatter instance; may be null
	 * @return the converted string
	 */
	private static String handleArray(Object pObj, SimpleDateFormat pFormat) {
		try {
			// Unlike maps, an empty array gives "" with no brackets, and the length check keeps
			// deleteCharAt from running on an empty buffer.
			if (Array.getLength(pObj) == 0)
		        return "";
		    
		    StringBuffer mReturn = new StringBuffer();
		    Object mInst = null;
		    
		    for (int mLoop = 0; mLoop < Array.getLength(pObj); mLoop++) {
		        mInst = Array.get(pObj, mLoop);
		        // This tests the array's own class, which is never primitive, so every element
		        // goes through toMsgString; Array.get already boxes primitive elements.
		        if (pObj.getClass().isPrimitive()) {
		            mReturn.append(mInst + "");
		            mReturn.append(";");
		        } else {
		        	mReturn.append(toMsgString(mInst, pFormat));
		            mReturn.append(";");
		        }
		    }
		    
		    // Removes the trailing ";" so [1,2] yields "1;2".
		    mReturn.deleteCharAt(mReturn.length() - 1);   
		    return mReturn.toString();
        } catch (Exception pEx) {
            return "Exception during message creation: " + pEx;
		}
	}

	/**
	 * Converts a list to a single msg string.
	 * @param pObj the original object to convert
	 * @param pFormat the data formatter instance; may be null
	 * @return the converted string
	 */
	@SuppressWarnings("unchecked")
	private static String handleList(List pObj, SimpleDateFormat pFormat) {
		try {
			// An empty list gives "" just like an empty array, so the two are indistinguishable in
			// the output.
			if (pObj.size() == 0)
		        return "";
		    
		    StringBuffer mReturn = new StringBuffer();
		    Iterator mListIt = null;
		    
		    for (mListIt = pObj.iterator(); mListIt.hasNext(); ) {
		        mReturn.append(toMsgString(mListIt.next(), pFormat));
		        mReturn.append(";");
		    }        
		    mReturn.deleteCharAt(mReturn.length() - 1);
		        
		    return mReturn.toString();
        } catch (Exception pEx) {
            return "Exception during message creation: " + pEx;
		}
	}

	/**
	 * Converts a date instance to a single msg string.
	 * @param pObj the original object to convert
	 * @param pFormatter the data formatter instance; may be null
	 * @return the converted string
	 */
	private static String handleDate(Date pObj, SimpleDateFormat pFormatter) {
		// The shared DATE_FORMATTER is a static SimpleDateFormat, which is not thread-safe, so
		// concurrent calls through this path can interfere.
		if (pFormatter == null)
			return DATE_FORMATTER.format(pObj);
		
		return pFormatter.format(pObj);
	}

	/**
	 * Converts a number instance to a single msg string.
	 * @param pObj the original object to convert
	 * @return the converted string
	 */
	private static String handleNumber(Number pObj) {
		return NUMBER_FORMATTER.format(pObj);
	}	

	/**
	 * Fill a string with passed character to reach passed total length.
	 * @param pText text to be filled
	 * @param pLength requested total length
	 * @param pFillChar character to fill with
	 * @return filled string
	 */
	public static String fillString(String pText, int pLength, char pFillChar) {
	    // A length of zero returns the text unchanged, even when longer than zero, whereas any
	    // positive length truncates.
	    if (pLength == 0)
	        return pText != null ? pText : "";
	       
	    StringBuffer mReturn = new StringBuffer(pText != null ? pText : "");
	    int mOrgLength = pText != null ? pText.length() : 0;
	    for (int bIndex = mOrgLength; bIndex < pLength; bIndex++) {
	        mReturn.append(pFillChar);
	    }
	    
	    // Longer input is cut to the requested length, e.g. ("abcdef", 3, ' ') gives "abc" while
	    // ("ab", 4, '*') gives "ab**".
	    return mReturn.length() > pLength ? mReturn.substring(0, pLength) : mReturn.toString();
	}
}
