/*
 * Holds one file-time distribution for a filesystem statistic, with tdSizes and tdCounts arrays,
 * and can deep-copy itself and print itself as an SRA row. clone copies both arrays so that the
 * copy can change without touching the original. printHeader and printData emit nine columns in
 * matching order, with the arrays flattened to comma-separated strings.
 */
package com.syrerio.itsrm.TStorm.common;

import java.io.Serializable;

public class STimeDist implements Serializable, Cloneable
{
    static final long serialVersionUID = -4173794062700348503L;
	public int tdFilesystemID;
	public int tdStatisticID;
	public short tdType;
	public long tdScanTime;
	public long tdAverageAge;  // measured in days
	public long[] tdSizes = null;
	public long[] tdCounts = null;
	public short tdAccumCount; // number of scans included in this accum
	public byte tdHistType;

	public static final int ARRAY_SIZE = 10;

	public static final short ACCESSED = 0;
	public static final short MODIFIED = 3;
	public static final short CREATED = 6;
	public static final short BACKUP = 9;

	public Object clone() {
		try {
			// super.clone copies the scalar fields and the array references; the two arrays are
			// then replaced with fresh copies. Both arrays must be non-null here, since their
			// lengths are read.
			STimeDist clone =  (STimeDist)super.clone(); 
			clone.tdSizes = new long[this.tdSizes.length];
			System.arraycopy(this.tdSizes, 0, clone.tdSizes, 0, this.tdSizes.length);
			clone.tdCounts = new long[this.tdCounts.length];
			System.arraycopy(this.tdCounts, 0, clone.tdCounts, 0, this.tdCounts.length);
			return clone;
		} catch (CloneNotSupportedException e) {
			// Object.clone does not throw for this class because it implements Cloneable, so this
			// branch is not taken.
			return null;
		}
	}
	
	public static void printHeader(GenericPrint gp) {
		String[] nameArray = {"tdFilesystemID", "tdStatisticID", "tdType", "tdScanTime", "tdAverageAge", "tdAccumCount", "tdHistType", "tdSizes", "tdCounts"};
		gp.printSRAHeaderNames(nameArray);
	}
	
	public void printData(GenericPrint gp) {
		// A null array prints as a null column; {3, 5, 0} prints as "3,5,0".
		String sizes = null;
		if (tdSizes != null)		{
			StringBuffer sizesBuf = new StringBuffer();
			for (int i = 0; i < tdSizes.length; i++)  {
				sizesBuf.append(String.valueOf(tdSizes[i]));
				if (i != tdSizes.length-1) {
					sizesBuf.append(",");
				}
			}
			sizes = sizesBuf.toString();
			sizesBuf = null;
		}
		String counts = null;
		if (tdCounts != null)		{
			StringBuffer countsBuf = new StringBuffer();
			for (int i = 0; i < tdCounts.length; i++)  {
				countsBuf.append(String.valueOf(tdCounts[i]));
				if (i != tdCounts.length-1) {
					countsBuf.append(",");
				}
			}
			counts = countsBuf.toString();
			countsBuf = null;
		}
		// Sizes and counts come last, after the seven scalar fields, matching the order of
		// printHeader.
		String[] dataArray = {String.valueOf(tdFilesystemID), 
				String.valueOf(tdStatisticID), 
				String.valueOf(tdType), 
				String.valueOf(tdScanTime), 
				String.valueOf(tdAverageAge), 
				String.valueOf(tdAccumCount), 
				String.valueOf(tdHistType), 
				sizes, 
				counts};
		gp.printOpenTag("STimeDist");
		gp.printSRADataValues(dataArray);
		gp.printCloseTag("STimeDist");
	}
}
