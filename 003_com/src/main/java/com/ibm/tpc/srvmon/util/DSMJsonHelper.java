package com.ibm.tpc.srvmon.util;

import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;
import com.ibm.tpc.srvmon.api.impl.SrvMonitorContext;

import java.lang.reflect.Array;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Provides convenience functions to add various types of data into a JSONArray
 */
public class DSMJsonHelper {
    private static final SimpleDateFormat DATE_FORMATTER   = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
    private static final NumberFormat      NUMBER_FORMATTER = NumberFormat.getInstance(Locale.US);
    static {
        NUMBER_FORMATTER.setMinimumFractionDigits(2);
        NUMBER_FORMATTER.setMaximumFractionDigits(2);
    }

    /**
     * Adds various objects to a JSONArray
     *
     * @param pArray target array (must exist)
     * @param pObj object to be added (can be null)
     * @see DSMJsonHelper#addToArray(JSONArray, Object, SimpleDateFormat)
     */
    public static void addToArray(final JSONArray pArray, final Object pObj) {
        // A null format means dates are written with the default dd.MM.yyyy HH:mm:ss pattern.
        DSMJsonHelper.addToArray(pArray, pObj, null);
        return;
    }

    /**
     * Adds various objects to a JSONArray
     *
     * @param pArray target array (must exist)
     * @param pObj object to be added (can be null)
     * @param pFormat
     *            String representation of a date (due to different locales a
     *            generic string is not allowed)
     */
    public static void addToArray(final JSONArray pArray, final Object pObj, final SimpleDateFormat pFormat) {

        // for null objects just add null value
        if (pObj == null) {
            pArray.add(null);
            return;
        }

        // transform arrays, lists, maps to JSONArrays, JSONObjects
        if (pObj.getClass().isArray()) {
            // array is transformed to JSONArray
            handleArray(pArray, pObj, pFormat);
            return;
        }
        
        // convert java List objects to JSON data
        if (pObj instanceof List) {
            // add the list elements
            handleList(pArray, (List) pObj, pFormat);
            return;
        }

        // convert java.util.Map to JSON data
        if (pObj instanceof Map) {
            // transform map to JSONArray => Object
            handleMap(pArray, (Map) pObj, pFormat);
            return;
        }

        // use appropriate format for date objects
        if (pObj instanceof Date) {
            handleDate(pArray, (Date) pObj, pFormat);
            return;
        }

        // add number objects and format them accordingly (make no representation bigger than necessary)
        if (pObj instanceof Double || pObj instanceof Float) {
            // Only Double and Float are formatted. Integer, Long, BigDecimal and other numbers
            // fall through to toString().
            handleNumber(pArray, (Number) pObj);
            return;
        }

        // for all other objects, just add the string representation of the object
        pArray.add(pObj.toString());
        return;
    }

    /**
     * This method is a helper method for addToArray for java Maps
     *
     * @param pArray
     *            JSONArray to which the the Map will be added
     * @param pObj
     *            Map object
     * @param pFormat
     *            String representation of a date (due to different locales a
     *            generic string is not allowed)
     */
    private static void handleMap(final JSONArray pArray, final Map pObj, final SimpleDateFormat pFormat) {
        // Keys and values are converted to strings, so nested collections inside a map become
        // their string form rather than nested JSON.
        try {
            // check for empty map
            if (pObj == null) {
                pArray.add(null);
                return;
            }
            // An empty map is still added as one element, an empty JSONObject, so the caller's
            // array keeps one entry per added object.
            if (pObj.size() == 0) {
                pArray.add(new JSONObject());
                return;
            }
            JSONObject mObj = new JSONObject();
            // for every entry, convert key and value to string and add to JSONObject
            Iterator mMapIt = pObj.keySet().iterator();
            while (mMapIt.hasNext()) {
                Object bKey = mMapIt.next();
                mObj.put(DSMMessageHelper.toMsgString(bKey), DSMMessageHelper.toMsgString(pObj.get(bKey), pFormat));
            }
            pArray.add(mObj);
        } catch (Exception pEx) {
            SrvMonitorContext.writeMsg("Exception during JSON creation:");
            SrvMonitorContext.writeError(pEx);
        }
        return;
    }

    /**
     * This method is a helper method for addToArray for arrays
     *
     * @param pArray
     *            JSONArray to which the the Array will be added
     * @param pObj
     *            Array object
     * @param pFormat
     *            String representation of a date (due to different locales a
     *            generic string is not allowed)
     */
    private static void handleArray(final JSONArray pArray, final Object pObj, final SimpleDateFormat pFormat) {
        try {
            // an empty array is added as an empty JSONArray
            if (Array.getLength(pObj) == 0) {
                pArray.add(new JSONArray());
                return;
            }
            // convert every element and add it to a nested JSONArray
            JSONArray mArr = new JSONArray();
            for (int mLoop = 0; mLoop < Array.getLength(pObj); mLoop++) {
                Object mInst = Array.get(pObj, mLoop);
                addToArray(mArr, mInst, pFormat);
            }
            pArray.add(mArr);
        } catch (Exception pEx) {
            SrvMonitorContext.writeMsg("Exception during JSON creation:");
            SrvMonitorContext.writeError(pEx);
        }
        return;
    }

    /**
     * This method is a helper method for addToArray for java Lists
     *
     * @param pArray JSONArray to which the the List will be added
     * @param pObj List object
     * @param pFormat
     *            String representation of a date (due to different locales a
     *            generic string is not allowed)
     */
    private static void handleList(final JSONArray pArray, final List pObj, final SimpleDateFormat pFormat) {
        try {
            // an empty list is added as an empty JSONArray
            if (pObj.size() == 0) {
                pArray.add(new JSONArray());
                return;
            }
            JSONArray mArr = new JSONArray();
            Iterator mListIt = pObj.iterator();
            while (mListIt.hasNext()) {
                addToArray(mArr, mListIt.next(), pFormat);
            }
            pArray.add(mArr);
        } catch (Exception pEx) {
            SrvMonitorContext.writeMsg("Exception during JSON creation:");
            SrvMonitorContext.writeError(pEx);
        }
        return;
    }

    /**
     * Adds Date objects to the JSONArray
     *
     * @param pArray
     *            JSONArray to which the the List will be added
     * @param pObj
     *            Date object to be added
     * @param pFormatter
     *            To get a meaningful representation of the date a formatter can
     *            be passed (if null the default is used)
     */
    private static void handleDate(final JSONArray pArray, final Date pObj, final SimpleDateFormat pFormatter) {
        if (pFormatter == null) {
            // DATE_FORMATTER is a shared static SimpleDateFormat, which is not thread-safe;
            // concurrent callers that use the default pattern share this one instance.
            pArray.add(DATE_FORMATTER.format(pObj));
        } else {
            pArray.add(pFormatter.format(pObj));
        }
        return;
    }

    /**
     * Adds Number objects to the JSONArray
     *
     * @param pArray
     *            JSONArray to which the the List will be added
     * @param pObj
     *            Number to be added
     */
    private static void handleNumber(final JSONArray pArray, final Number pObj) {
        // The format is fixed at two decimals with US grouping; for example 1234.5 becomes
        // "1,234.50" and 0.126 becomes "0.13". The result is a string, not a JSON number.
        pArray.add(DSMJsonHelper.NUMBER_FORMATTER.format(pObj));
        return;
    }
}
