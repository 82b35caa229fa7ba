/*
 * Sums port statistics using only the combined totals defined by PdThirdPartySumStats. It adds no
 * fields and no summarizing logic of its own, so summarizeStats, finalizeSum and isIdentical all
 * come from the parent.
 */
package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

public class PdSumThirdPartyPortStats extends PdThirdPartySumStats {
	
	private static final long serialVersionUID = -3517118831084446517L;
	
	public PdSumThirdPartyPortStats() {
	}
	
	public PdSumThirdPartyPortStats(PerfTimestamp pdTimeStamp,
			int instanceDuration,
			ComponentId id) {
		super(pdTimeStamp, instanceDuration, id);
	}
	
	/**
	 * Hands all eighteen values to the parent in the order it expects. Every metric is a double,
	 * so the order must be kept exactly.
	 */
	public PdSumThirdPartyPortStats(PerfTimestamp pdTimeStamp,
			int instanceDuration,
			ComponentId id,  
			  short timeZone,
			  int sampleTime,
			  short sampleNum,
			  double totalIos,
			  double kbytesTransferred,
			  double readIos,
			  double kbytesRead,
			  double writeIos,
			  double kbytesWritten,
			  double readLatency,
			  double writeLatency,
			  double totalLatency,
			  double readTransferSize,
			  double writeTransferSize,
			  double transferSize) {
		super(pdTimeStamp, instanceDuration, id,
				timeZone, sampleTime, sampleNum,
				totalIos, kbytesTransferred,
				readIos, kbytesRead,
				writeIos, kbytesWritten,
				readLatency, writeLatency, totalLatency,
				readTransferSize, writeTransferSize, transferSize);
	}

}
