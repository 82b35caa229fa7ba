/*
 * Carries a DeviceId and a prior sample timestamp, which starts at 0, through plain setters and
 * getters, and implements the JSONAbleFields type.
 */
package com.ibm.tpc.cepevent;

import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.util.json.JSONAbleFields;

public class PmNotification implements JSONAbleFields {
	private long priorSampleTimestamp = 0;
	private DeviceId didDevice;

	public void setSampleTimestamp(long stamp) {
		this.priorSampleTimestamp = stamp;
	}

	public long getSampleTimestamp() {
		return this.priorSampleTimestamp;
	}

	public void setDeviceId(DeviceId devId) {
		this.didDevice = devId;
	}

	public final DeviceId getDeviceId() {
		return this.didDevice;
	}
}
