package com.ibm.totalstorage.storageclient.data.api.util;

import com.syrerio.itsrm.common.Util;

import java.text.DecimalFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Utilities for String Handling.
 *
 */
public class PrintUtil 
{
	private static final DecimalFormat dFmt = new DecimalFormat();
	private static final DecimalFormat d0Fmt = new DecimalFormat("###0");
	private static final DecimalFormat d2Fmt = new DecimalFormat("###0.00");
	private static final DecimalFormat d3Fmt = new DecimalFormat("###0.0");

    /**
	*  Compare Strings ignoring case.
	*/
	public static class CaseInsensitiveCompare implements Comparator {
		/**
		 * @see Comparator#compare(Object, Object)
		 */
		public int compare(Object element1, Object element2) {
			// Both elements must be non-null, since toString is called on them; sortArray filters
			// nulls before sorting.
			String lower1 = element1.toString().toLowerCase();
			String lower2 = element2.toString().toLowerCase();
			return lower1.compareTo(lower2);
		}
	}

	/**
     * Sort an array of Strings.
	 * @param inputArray String Array 
     * @return The sorted array.
     */
	
	public static String[] sortArray(String[] inputArray)
	{
		Comparator comp = new CaseInsensitiveCompare();
		if (inputArray == null)
			return null;

		int numEntries = inputArray.length;
		// Nulls are dropped before sorting, but the output keeps the input length, so the sorted
		// strings come first and any unused slots at the end are null. For example, {"b", null,
		// "A"} becomes {"A", "b", null}.
		String[] sortedArray = new String[numEntries];

		Vector tmpVec = new Vector();

		//Put the entries into the vector to be sorted.
		//Make sure that no nulls are added.
		for (int i = 0; i < numEntries; i++)
		{
			if (inputArray[i] != null)
				tmpVec.add(inputArray[i]);
		}

		Collections.sort(tmpVec, comp);

		tmpVec.toArray(sortedArray);
		return sortedArray;
	}
	
	/**
     * Format Bytes
	 *
     * @param bytes The number of bytes.
     */
	public static String formatBytes(long bytes)
	{
		return formatBytes(bytes, true);
	}

	public static String formatBytes(long bytes, boolean wantDecimal)
	{
		DecimalFormat decFmt = wantDecimal ? d2Fmt : d0Fmt;
		String fmtBytes = new String();
		// Negative sizes print a fixed message. Below 1024 the raw count is padded with spaces so
		// it lines up with the unit-suffixed forms.
		if (bytes < 0)
			fmtBytes = Util.getString("API0005I");
		else if (bytes < 1024L)
			fmtBytes = dFmt.format(bytes) + "      ";
		else if (bytes < 1048576L)
			fmtBytes = decFmt.format(((double)bytes)/1024L) + Util.getString("API0008I");
		else if (bytes < 1073741824L)
			fmtBytes = decFmt.format(((double)bytes)/1048576L) + Util.getString("API0009I");
		else if (bytes < 1099511627776L) 
			fmtBytes = decFmt.format(((double)bytes)/1073741824L) + Util.getString("API0010I");
		else 
		{
			// From 2^40 bytes up, the value is divided by 2^20 twice, so the unit is 2^40 bytes.
			// The first division is on a long and drops any remainder below 1 MiB. For example,
			// 1649267441664 bytes shows as 1.50 with the decimal format.
			bytes /= 1048576L;
			fmtBytes = decFmt.format(((double)bytes)/1048576L) + Util.getString("API0011I");
		}
		return fmtBytes;
	}

	/**
     * Prints an object.
	 *
     * @param inputObject An object.
     */
    public static void printObject(Object inputObject)
	{
		if (inputObject == null)
			return;
		// Types not listed here, including null, print nothing. Hashtable[] is tested separately
		// because an array is not a Hashtable.
		if (inputObject instanceof Boolean)
			printBoolean(inputObject);
		else if (inputObject instanceof Number)
			printNumber(inputObject);
		else if (inputObject instanceof String)
			printString((String)inputObject);
		else if (inputObject instanceof String[])
			printStringArray((String[])inputObject);
		else if (inputObject instanceof Vector)
			printVector((Vector)inputObject);
		else if (inputObject instanceof Hashtable)
			printHashtable((Hashtable)inputObject);
		else if (inputObject instanceof Hashtable[])
			printHashtableArray((Hashtable[])inputObject);
	}

	/**
     * Prints a Boolean object.
	 *
     * @param inputBoolean A Boolean object.
     */
	public static void printBoolean(Object inputBoolean)
	{
		Boolean val = (Boolean)inputBoolean;
		if (val.booleanValue())
			System.out.println(Util.getString("API0033I"));
		else
			System.out.println(Util.getString("API0034I"));
	}

	/**
     * Prints a Number object.
	 *
     * @param number A Number object.
     */
	public static void printNumber(Object number)
	{
		// Only Long values are taken as byte counts and formatted with units; other Number types
		// print as they are.
		if (number instanceof Long)
		{
			Long tmpNum = (Long) number;
			printObject(formatBytes(tmpNum.longValue()));
		}
		else
			System.out.println(number);
	}

	/**
     * Print the inputString.
	 *
     * @param inputString The string to print.
     */
	public static void printString(String inputString)
	{
		if (inputString != null)
			System.out.println(inputString);
	}

	/**
     * Prints the String array to the output stream.
	 *
     * @param inputArray An array of Strings.
     */
	public static void printStringArray(String[] inputArray)
	{
		// A null array makes sortArray return null, and the loop then throws NullPointerException.
		// The null check is needed because the sorted copy may end in null slots.
		inputArray = sortArray(inputArray);
		for (int i = 0; i < inputArray.length; i++)
		{
			if (inputArray[i] != null)
				System.out.println(inputArray[i]);
		}
	}

	/**
     * Prints a Vector.
	 *
     * @param inputVector A Vector.
     */
	public static void printVector(Vector inputVector)
	{
		Enumeration e = inputVector.elements();
		while (e.hasMoreElements())
		{
			printObject(e.nextElement());
		}
	}

	/**
     * Prints contents of a Hashtable.
	 *
     * @param ht A Hashtable.
     */
	public static void printHashtable(Hashtable ht)
	{
		// Keys and values print on alternate lines, in the table's enumeration order, which is not
		// sorted.
		Enumeration e = ht.keys();
		while (e.hasMoreElements())
		{
			Object key = e.nextElement();
			printObject(key);
			printObject(ht.get(key));
		}
	}
	
	/**
     * Prints the contents of an array of Hashtables.
	 *
     * @param ht An array of Hashtables.
     */
	public static void printHashtableArray(Hashtable[] ht)
	{
		for (int i = 0; i < ht.length; i++)
			printHashtable(ht[i]);
	}
}
