/*
 * Carries one alert notification's parameters (subsystem ID, start and end timestamps, a map of
 * string keys to integer lists, an initiator), each read and replaced through plain accessors.
 */
package com.ibm.tpc.disk.monitor.napi;

import java.sql.Timestamp;
import java.util.List;
import java.util.Map;

/**
 * NAPI event parameters for alert notification.
 */
public class AlertNotificationParms 
{

	int mSubsystemID; 
    Timestamp startTs; 
    Timestamp endTs;
    /**
     * Stored and returned by reference, so later changes to the caller's map or lists show through
     * getSube.
     */
    Map<String,List<Integer>> sube; 
    String initiator; 
    
    /**
     * No argument is checked, so null values are stored as given.
     */
    public AlertNotificationParms(int mSubsystemID, Timestamp startTs, Timestamp endTs, Map<String, List<Integer>> sube,
			String initiator) 
    {
		this.mSubsystemID = mSubsystemID;
		this.startTs = startTs;
		this.endTs = endTs;
		this.sube = sube;
		this.initiator = initiator;
	}
    
	public int getmSubsystemID() {
		return mSubsystemID;
	}
	public void setmSubsystemID(int mSubsystemID) {
		this.mSubsystemID = mSubsystemID;
	}
	public Timestamp getStartTs() {
		return startTs;
	}
	public void setStartTs(Timestamp startTs) {
		this.startTs = startTs;
	}
	public Timestamp getEndTs() {
		return endTs;
	}
	public void setEndTs(Timestamp endTs) {
		this.endTs = endTs;
	}
	public Map<String, List<Integer>> getSube() {
		return sube;
	}
	public void setSube(Map<String, List<Integer>> sube) {
		this.sube = sube;
	}
	public String getInitiator() {
		return initiator;
	}
	public void setInitiator(String initiator) {
		this.initiator = initiator;
	}
    
}
