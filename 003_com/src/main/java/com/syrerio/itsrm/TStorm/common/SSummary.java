/*
 * Prints a filesystem summary row for SRA output. printHeader gives eleven column names and
 * printData gives the matching values in the same order between SSummary tags, adding
 * sumDirectoryCount to the fields inherited from SSummaryHist.
 */
package com.syrerio.itsrm.TStorm.common;

public class SSummary extends SSummaryHist {
	static final long serialVersionUID = 7626026246874355309L;

	public static void printHeader(GenericPrint gp) {
		String[] nameArray = {"sumFilesystemID", "sumStatisticID", "sumCapacity", "sumFreeSpace", "sumUsedSpace",
				"sumTotalSize", "sumFileCount", "sumScanTime", "sumAccumCount", "sumType", "sumDirectoryCount"};
		gp.printSRAHeaderNames(nameArray);
	}
	
	public void printData(GenericPrint gp) {
		// Keep this order identical to printHeader's names, since the package's loaders pair each
		// value with the header at the same index.
		String[] dataArray = {String.valueOf(sumFilesystemID),
				String.valueOf(sumStatisticID), 
				String.valueOf(sumCapacity),
				String.valueOf(sumFreeSpace),
				String.valueOf(sumUsedSpace),
				String.valueOf(sumTotalSize),
				String.valueOf(sumFileCount),
				String.valueOf(sumScanTime),
				String.valueOf(sumAccumCount),
				String.valueOf(sumType),
				String.valueOf(sumDirectoryCount)};
		gp.printOpenTag("SSummary");
		gp.printSRADataValues(dataArray);
		gp.printCloseTag("SSummary");
	}
	
	public int sumDirectoryCount;
}
