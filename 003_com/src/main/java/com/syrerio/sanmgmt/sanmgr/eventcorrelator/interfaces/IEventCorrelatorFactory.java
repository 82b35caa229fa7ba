package com.syrerio.sanmgmt.sanmgr.eventcorrelator.interfaces;

/**
 * This interface is implemented by the Event Correlator. It is called by the In-band Change
 * Agent to write Event Resource Fact objects to the buffer.
 */
public interface IEventCorrelatorFactory {

	/**
	 * Defines the Event Correlator Service Name.
	 */
	public static final String SERVICE_NAME = "SANEventCorrelatorFactory";

	/**
	 * Adds the XML representation of an Event Resource Fact object to the buffer.	
	 * 
	 * @param erfXML XML representation of an Event Resource Fact as a String object.
	 * @throws PostEventFailedException if the XML could not be validated and/or converted to an
	 * Event Resource Fact.
	 */
	public void postEvent(String erfXML) throws PostEventFailedException;

	/**
	 * Adds a request to propagate the latest status of an In-Band Fabric.
	 * 
	 *   @param agentID the ID of the In-Band Agent associated with the In-Band Fabric 
	 *   @param status0of1isGood the status to propagate
	 */
	public void addPropagateStatusRequest(int agentID, int status0of1isGood);
}
