package com.syrerio.sanmgmt.sanmgr.eventcorrelator.interfaces;

/**
 * This interface is implemented by the In-band Change Agent. It is called by the Event Correlator logic via the reference
 * which is provided to the Event Correlator logic when it is invoked.
 */
public interface IChangeAgent {

	/** 
	 * Defines the format for timestamps passed between the In-band Change Agent and Event Correlator.
	 */
	public static final String TIMESTAMP_FORMAT = "yyyy.MM.dd G 'at' hh:mm:ss a zzz" ;
	
	/**
	 * Defines the AccessManager Service Name.
	 */
	public static final String MILLENNIUM_ACCESSMANAGER_SERVICENAME = "AccessManager";
	
	/**
	 * The Event Correlator calls this method to notify the In-Band Change Agent that the dispatched Event
	 * handler has finished processing.
	 * 
	 * <b>Note:</b> Implemented by the In-Band Change Agent.
	 */
	void onConfirmation(int zoneChecksum, boolean zoneChanged, String updateExpirationAndInitialDiscoveryFlag);

	/**
	 * The Event Correlator calls this method to notify the In-Band Change Agent when an exception used to 
	 * stop further processing is encountered.
	 * 
	 * <b>Note:</b> Implemented by the In-Band Change Agent.
	 */
	void onException(int zoneChecksum, Exception exception);
	
	/**
	 * Passes a special message to the In-Band Change Agent.
	 * <b>Note:</b> Implemented by the In-Band Change Agent.
	 */
	void onSpecialMessage(String SpecialMessage);
	
	/**
 	* Tells the inbandChangeAgent how often to pulse.
	*  <P>
	*  <b>Note: This implemented by the InbandChangeAgent</b>
	 */
	void setPulseRate(int pulseRate);
	
	
	/**
	 * Reports whether the InbandChangeAgent is alive.
	 */
	boolean isAlive(); 
}
