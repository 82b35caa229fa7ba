/*
 * Volume data is deserialized into nested BasicInfo and SalvageInfo objects; fixUp converts them
 * into transient sizes in 512-byte units and discards them.
 */
package com.syrerio.itsrm.Nas.agent.netware;

import com.syrerio.itsrm.logging.TraceLogger;

import java.io.Serializable;

public class VolumeInfo implements Serializable {

	private static class BasicInfo implements Serializable {
		public String volumeQuota;
		public long usedSize;
	}

	private static class SalvageInfo implements Serializable {
		public long freeableSize;
	}

	public void fixUp() {
		if (TraceLogger.enableTrace) {
			//method entry trace
			TraceLogger.entry(VolumeInfo.class.getName(),
					"fixUp", "");
		}
		// These defaults hold when nested data is absent; because the nested objects are cleared,
		// a second call resets all three to these values.
		volUsedSpace = -1;
		volQuota = Long.MAX_VALUE;
		volFreeableSpace = -1;

		if (basicInfo != null) {
			// >> 9 divides by 512, so a usedSize of 1048576 becomes 2048.
			volUsedSpace = basicInfo.usedSize >> 9;
			try {
				// A quota string that is null or not a decimal long leaves volQuota at
				// Long.MAX_VALUE.
				volQuota = Long.parseLong(basicInfo.volumeQuota);
				volQuota >>= 9;
			} catch (NumberFormatException nfe) {
				//catch block trace
				if (TraceLogger.enableTrace) {
					TraceLogger.exception(VolumeInfo.class.getName(),
							"fixUp", nfe);
				}
				// Just leave as Long.MAX_VALUE
			}
			basicInfo = null;
		}

		if (salvageInfo != null) {
			volFreeableSpace = salvageInfo.freeableSize >> 9;
			salvageInfo = null;
		}
		if (TraceLogger.enableTrace) {
			//method exit trace
			TraceLogger.exit(VolumeInfo.class.getName(),
					"fixUp");
		}
	}

	public transient VolumeInfo volNext;
	public transient long volQuota;
	public transient long volUsedSpace;
	public transient long volFreeableSpace;
	public transient long volCapacity;
	public transient String volName;
	public transient boolean isMounted;

	private BasicInfo basicInfo;
	private SalvageInfo salvageInfo;
}
