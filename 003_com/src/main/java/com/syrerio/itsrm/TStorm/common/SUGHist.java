/*
 * Holds one per-user-or-group usage history row for a filesystem statistic and prints it as an SRA
 * record. printHeader and printData emit the same seven scalar columns in matching order;
 * sugIdentity is not among them. Records of this type can be chained through sugNext.
 */
package com.syrerio.itsrm.TStorm.common;

import java.io.Serializable;

public class SUGHist implements Serializable {
	static final long serialVersionUID = 6095785061674064763L;
	public SUGHist sugNext;

	public int sugFilesystemID;
	public int sugStatisticID;
	public UserOrGroup sugIdentity;
	public long sugFileCount;
	public long sugTotalSize;
	public long sugTimestamp;
	public short sugAccumCount;	 // no. of scans included in the accum (1 for daily)
	public byte sugType;

	public static final byte DAILY_HIST = 0;
	public static final byte WEEKLY_HIST = 1;
	public static final byte MONTHLY_HIST = 2;
	public static final byte WEEKLY_ACCUM = 3;
	public static final byte MONTHLY_ACCUM = 4;

	public static void printHeader(GenericPrint gp) {
		String[] nameArray = {"sugFilesystemID", "sugStatisticID", "sugFileCount", "sugTotalSize", "sugTimestamp", "sugAccumCount", "sugType"};
		gp.printSRAHeaderNames(nameArray);
	}
	
	public void printData(GenericPrint gp) {
		String[] dataArray = {String.valueOf(sugFilesystemID),
				String.valueOf(sugStatisticID), 
				String.valueOf(sugFileCount),
				String.valueOf(sugTotalSize),
				String.valueOf(sugTimestamp),
				String.valueOf(sugAccumCount),
				String.valueOf(sugType)};
		gp.printOpenTag("SUGHist");
		gp.printSRADataValues(dataArray);
		// When the object is a SUserOrGroup, its own data is printed inside the SUGHist tags,
		// after the base values.
		if (this instanceof SUserOrGroup) {
			((SUserOrGroup) this).printData(gp);
		}
		gp.printCloseTag("SUGHist");
	}
}
