/*
 * Defines a separate subtype of PdThirdPartySumStats that adds no fields or behaviour; each
 * constructor passes its arguments unchanged to the superclass constructor with the same
 * parameters.
 */
package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

public class PdSumThirdPartyDiskStats extends PdThirdPartySumStats {
	/**
	 * Fixed serialization id; changing it makes instances serialized earlier fail to deserialize.
	 */
	private static final long serialVersionUID = -2338440578391400761L;

	public PdSumThirdPartyDiskStats() {
		
	}
	
	public PdSumThirdPartyDiskStats(PerfTimestamp perfTimestamp, int intervalLength, ComponentId componentId) {
		super(perfTimestamp, intervalLength, componentId);
	}


	/**
	 * All eighteen values are passed on in the same order, so two swapped doubles would still
	 * compile but put values under the wrong counters.
	 */
	public PdSumThirdPartyDiskStats(PerfTimestamp perfTimestamp, int intervalLength, ComponentId componentId, short timeZone, int sampleTime, short sampleNumber, double totalIos, double kbytesTransferred, double readIos, double kbytesRead, double writeIos, double kbytesWritten, double readLatency, double writeLatency, double totalLatency, double readTransfer, double writeTransfer, double totalTransfer) {
		super(perfTimestamp, intervalLength, componentId, timeZone, sampleTime, sampleNumber, totalIos, kbytesTransferred, readIos, kbytesRead, writeIos, kbytesWritten, readLatency, writeLatency, totalLatency, readTransfer, writeTransfer, totalTransfer);
	}
}
