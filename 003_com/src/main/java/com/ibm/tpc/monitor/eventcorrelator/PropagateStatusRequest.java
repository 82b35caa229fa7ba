/*
 * Holds a device type and id, stamped with its creation time.
 */
package com.ibm.tpc.monitor.eventcorrelator;

class PropagateStatusRequest{
	public int deviceType;
	public int deviceId;
	public long timestamp;
	public PropagateStatusRequest(int _deviceType, int _deviceId){
		this.timestamp = System.currentTimeMillis();
		deviceType = _deviceType;
		deviceId = _deviceId;
	}

	/**
	 * Compares type and id only, so requests for one device made at different times are equal.
	 */
	public boolean equals(Object o){
		boolean ret = false;
		if(o instanceof PropagateStatusRequest){
			PropagateStatusRequest tmp = (PropagateStatusRequest)o;
			if(deviceType==tmp.deviceType && deviceId == tmp.deviceId)
				ret = true;
		}

		return ret;
	}
}
