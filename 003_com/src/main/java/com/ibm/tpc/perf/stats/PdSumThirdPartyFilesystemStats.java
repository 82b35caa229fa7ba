/*
 * Declares another PdThirdPartySumStats subtype with no state of its own; it differs from the disk
 * variant only by class and serialization id, and since its constructors just delegate, all field
 * handling lives in the superclass.
 */
package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

public class PdSumThirdPartyFilesystemStats extends PdThirdPartySumStats {
	
	/**
	 * Pins the serialized form; keep it unchanged for as long as stored instances must still be
	 * read back.
	 */
	private static final long serialVersionUID = 6852994595290467070L;

	/**
	 * Leaves all initialization to the superclass no-argument constructor, which Java calls
	 * implicitly.
	 */
	public PdSumThirdPartyFilesystemStats() {
		
	}
		
	public PdSumThirdPartyFilesystemStats(PerfTimestamp perfTimestamp, int intervalLength, ComponentId componentId) {
		super(perfTimestamp, intervalLength, componentId);
	}


	public PdSumThirdPartyFilesystemStats(PerfTimestamp perfTimestamp, int intervalLength, ComponentId componentId, short timeZone, int sampleTime, short sampleNumber, double totalIos, double kbytesTransferred, double readIos, double kbytesRead, double writeIos, double kbytesWritten, double readLatency, double writeLatency, double totalLatency, double readTransfer, double writeTransfer, double totalTransfer) {
		super(perfTimestamp, intervalLength, componentId, timeZone, sampleTime, sampleNumber, totalIos, kbytesTransferred, readIos, kbytesRead, writeIos, kbytesWritten, readLatency, writeLatency, totalLatency, readTransfer, writeTransfer, totalTransfer);
	}
}
