package com.syrerio.itsrm.TStorm.common;

import java.io.Serializable;

/**
 * Per-scan summary of a filesystem; sumType holds one of the DAILY_HIST to MONTHLY_ACCUM codes
 * below.
 */
public class SSummaryHist implements Serializable
{
    static final long serialVersionUID = -906386330128518384L;
	public int sumFilesystemID;
	public int sumStatisticID;
	public long sumCapacity;  	// in bytes
	public long sumFreeSpace;  	// in bytes
	public long sumUsedSpace;  	// in bytes
	public long sumTotalSize;  	// total size of all files, in bytes
	public long sumFileCount;   // number of files
	public long sumScanTime;
	public short sumAccumCount; // number of scans included in this accum
	public byte sumType;

	/**
	 * The same codes are declared in SUGHist, so the two sets must be kept equal.
	 */
	public static final byte DAILY_HIST = 0;
	public static final byte WEEKLY_HIST = 1;
	public static final byte MONTHLY_HIST = 2;
	public static final byte WEEKLY_ACCUM = 3;
	public static final byte MONTHLY_ACCUM = 4;
}
