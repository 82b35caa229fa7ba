package com.ibm.tpc.monitor.eventcorrelator.data;

/**
 * Describes an incoming event and how its details are keyed.
 */
public class NAPIEventMetaData {
	private String dataSourceID;
	private String eventID;
	private String eventType;
	private boolean miniProbeRequired;
	private int miniProbeBM;
	private Object miniProbeData;
	/**
	 * The key is what the event details are stored against
	 * @return key
	 */
	public String getKey() {
		// With a mini probe, every event from a data source with the same bitmap shares one key,
		// e.g. "ds1:4", so their details collapse together. Otherwise the timestamp makes the key
		// vary; two calls rarely return the same key, and calls within the same millisecond can
		// collide.
		String key = null;
		if(miniProbeRequired) {
			key = dataSourceID+":"+miniProbeBM;
		} else {
			key = dataSourceID+":"+eventID+":"+System.currentTimeMillis();
		}
		return key;		
	}
/**
 * @return the miniProbeData
 */
public Object getMiniProbeData() {
	return miniProbeData;
}
/**
 * @param miniProbe the miniProbeData to set
 */
public void setMiniProbeData(Object miniProbe) {
	this.miniProbeData = miniProbe;
}

/**
 * @return the miniProbeBM
 */
public int getMiniProbeBM() {
	return miniProbeBM;
}
/**
 * @param miniPBitMap the miniProbeBM to set
 */
public void setMiniProbeBM(int miniPBitMap) {
	this.miniProbeBM = miniPBitMap;
}
	
/**
 * @return the dataSourceID
 */
public String getDataSourceID() {
	return dataSourceID;
}
/**
 * @param dataSourceID the dataSourceID to set
 */
public void setDataSourceID(String dataSourceID) {
	this.dataSourceID = dataSourceID;
}
/**
 * @return the eventID
 */
public String getEventID() {
	return eventID;
}
/**
 * @param eventID the eventID to set
 */
public void setEventID(String eventID) {
	this.eventID = eventID;
}
/**
 * @return the miniProbeRequired
 */
public boolean isMiniProbeRequired() {
	return miniProbeRequired;
}
/**
 * @param miniProbeRequired the miniProbeRequired to set
 */
public void setMiniProbeRequired(boolean miniProbeRequired) {
	this.miniProbeRequired = miniProbeRequired;
}

/**
 * @return the eventType
 */
public String getEventType() {
	return eventType;
}
/**
 * @param eventType the eventType to set
 */
public void setEventType(String eventType) {
	this.eventType = eventType;
}
}
