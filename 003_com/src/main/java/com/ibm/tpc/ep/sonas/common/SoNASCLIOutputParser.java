package com.ibm.tpc.ep.sonas.common;

import com.ibm.tpc.ep.base.EPCLIOutputParser;
import com.ibm.tpc.ep.sonas.data.Field;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Utility class for Parsing the output of SoNAS CLI commands.
 *
 */
public class SoNASCLIOutputParser extends EPCLIOutputParser {

    /**
     * Returns a Field object ArrayList from the input String.
     */
    public static ArrayList<Field[]> parseFields(String output) {
        // Exceptions from parsing are printed and swallowed, so callers get null rather than an
        // exception and must check for it.
        ArrayList<Field[]> fields = null;
        try {
            // SoNAS CLI output with the parsable option is split on ":", so values containing a
            // colon would be split as well.
            fields = parseFieldsGenericDelimiterBased(output, SoNASCommandConstants.DELIMITER);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return fields;
    }

    /**
     * Returns a Field object ArrayList from the input String for a Genric Delimiter Based
     */
    public static ArrayList<Field[]> parseFields(String output, String delimiter, String delimiter_alt) {
        ArrayList<Field[]> fields = null;
        try {
            if (delimiter_alt != null) {
                // Quoted commas become delimiter_alt first, so a value such as "a,b" stays one
                // field when the text is later split on delimiter.
                output = replaceUnwantedCommas(output, delimiter_alt);
            }
            fields = parseFieldsGenericDelimiterBased(output, delimiter);
            
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return fields;
    }

    /**
     * Replaces each quoted comma by the given delimiter and removes the double quotes
     * 
     * @param inputString
     *            the text to process
     * @param newDelimiter
     *            the replacement for quoted commas
     * @return the processed text without double quotes
     */
    public static String replaceUnwantedCommas(String inputString, String newDelimiter) {
        // A quote toggles the state, so an unbalanced quote leaves the rest of the text treated as
        // quoted.
        StringBuffer retVal = new StringBuffer();
        char[] arr = inputString.toCharArray();
        boolean insideQuota = false;
        for (char ch : arr) {
            if (ch == '"') {
                insideQuota = !insideQuota;
            }
            // The quote check runs first, so the quote character itself is appended and only
            // removed after the loop.
            if (ch == ',' && insideQuota) {
                retVal.append(newDelimiter);
            } else {
                retVal.append(ch);
            }
        }
        String retString = retVal.toString();
        // Example: x,"a,b",y with ":" as the new delimiter gives x,a:b,y.
        retString = retString.replaceAll("\"", "");
        return retString;
    }

    /**
     * Fields with duplicate names keep the last value seen; an empty array gives an empty map.
     */
    public static HashMap<String, String> getHashFromFields(Field[] fields) {
        HashMap<String, String> retVal = new HashMap<String, String>();
        for (Field f : fields) {
            retVal.put(f.getName(), f.getValue());
        }
        return retVal;
    }

    public static String getPerfMetricNameFromAttribute(String attrName, String delimiter) {
        String retVal = "";
        // The delimiter is a regular expression for String.split, so characters such as "." or "|"
        // must be escaped.
        String[] parts = attrName.split(delimiter);
        // Example: "node1,cl1,fs1,ops" split on "," yields "ops"; without the delimiter the whole
        // trimmed name is returned.
        retVal = parts[parts.length - 1].trim();//return the last token after splitting the string
        return retVal;
    }

    /**
     * Returns the node name for the given metric attribute name
     */
    public static String getPerfNodeNameFromAttribute(String attrName, String delimiter) {
        String retVal = "";
        String[] parts = attrName.split(delimiter);
        // The node name is only taken when a metric name follows it, so a single token yields "".
        if (parts.length > 1) {
            retVal = parts[0].trim();//return the first token after splitting the string
        }
        return retVal;
    }

    /**
     * Returns the  graph name from the command line
     */
    public static String getGraphNameFromCommand(String cmdOutput) {
        String retVal = "";
        int beginIndex = cmdOutput.indexOf(SoNASCommandConstants.PERFORMANCE_GRAPH_OPTION);
        int endIndex = cmdOutput.indexOf(SoNASCommandConstants.PERFORMANCE_TIMEPERIOD_OPTION);
        if (beginIndex != -1 && endIndex != -1) {
            // The +3 skips the three characters of " -g "; the graph name ends where " -t "
            // begins, so " -t " must come after " -g " or substring throws.
            retVal = cmdOutput.substring(beginIndex + 3, endIndex);
        }
        return retVal.trim();
    }

    /**
     * Returns the cluster name for the given metric attribute name
     */
    public static String getPerfClusterNameFromAttribute(String attrName, String delimiter) {
        String retVal = "";
        String[] parts = attrName.split(delimiter);
        // Each position is only filled when at least one more token follows, so the last token is
        // always treated as the metric name.
        if (parts.length > 2) {
            retVal = parts[1].trim();//return the second token after splitting the string
        }
        return retVal;
    }

    /**
     * Returns the file system name for the given metric attribute name
     */
    public static String getPerfFilesystemNameFromAttribute(String attrName, String delimiter) {
        String retVal = "";
        String[] parts = attrName.split(delimiter);
        // Example: "n1,c1,fs1,pool1,ops" gives "fs1" here and "pool1" below.
        if (parts.length > 3) {
            retVal = parts[2].trim();//return the third token after splitting the string
        }
        return retVal;
    }

    /**
     * Returns the pool name for the given metric attribute name
     */
    public static String getPerfPoolNameFromAttribute(String attrName, String delimiter) {
        String retVal = "";
        String[] parts = attrName.split(delimiter);
        if (parts.length > 4) {
            retVal = parts[3].trim();//return the fourth token after splitting the string
        }
        return retVal;
    }

}
