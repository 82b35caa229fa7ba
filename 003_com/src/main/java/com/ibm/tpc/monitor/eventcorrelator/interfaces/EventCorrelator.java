package com.ibm.tpc.monitor.eventcorrelator.interfaces;

import com.ibm.tpc.monitor.eventcorrelator.data.EventCorrelatorConstants;
import com.syrerio.sanmgmt.sanmgr.eventcorrelator.interfaces.IChangeAgent;
import com.syrerio.sanmgmt.sanmgr.eventcorrelator.interfaces.PostEventFailedException;

/**
 * Receives out-band event strings from change agents and processes them. It also inherits the
 * correlator constants, so implementors and callers see those names directly.
 */
public interface EventCorrelator extends EventCorrelatorConstants 
{
	/**
	 * Publisher identifier for correlator events. It is a fixed string, not derived from the
	 * implementing class, so renaming classes does not change it.
	 */
	public static final String EVENTCORRELATOR_EVENTPUBLISHER_ID = "com.syrerio.sanmgmt.sanmgr.eventcorrelator.EventCorrelator";
		/**
	 * Post an event and process it using the default EventExtractor and EventProcessor.
	 * @param  outBandEvent An out-band event string.  
     * @exception PostEventFailedException This exception is thrown when a change agent fails to post an event. 
	 */
	public void postEvent(String outBandEvent) throws PostEventFailedException ;
	
	/**
	 * Post an event and process it.
	 * @param  outBandEvent 		An out-band event string. 
	 * @param  originId				The change agent the event comes from.
	 * @param  isLogged   			If true, the event is logged. 
     * @exception PostEventFailedException This exception is thrown when a change agent fails to post an event. 
	 */
	public void postEvent(String outBandEvent, IChangeAgent originId, boolean isLogged, boolean isSync) throws PostEventFailedException ;
	
	/**
	 * Set the data source manager.
	 * @param dataSource		DataManager object.
	 * @see DataManager
	 */
	public void setDataManager(DataManager dataSource);
	
	/**
	 * Selects the EventProcessor by fully qualified class name rather than by instance.
	 */
	public void setEventProcessorClassName(String className);
	
	/**
	 * Selects the EventExtractor by fully qualified class name rather than by instance.
	 */
	public void setEventExtractorClassName(String className);
	
	/**
	 * Liveness signal from a change agent, separate from posting an event.
	 */
	public void sendPulse(IChangeAgent originId);
	
	/**
	 * Login and logout bracket a change agent's session. The same IChangeAgent is passed as
	 * originId to postEvent and sendPulse.
	 */
	public void loginChangeAgent(IChangeAgent changeAgent);
	
	public void logoutChangeAgent(IChangeAgent changeAgent);
};
