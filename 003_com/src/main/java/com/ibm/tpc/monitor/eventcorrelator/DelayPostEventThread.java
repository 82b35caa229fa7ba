package com.ibm.tpc.monitor.eventcorrelator;

import com.ibm.tpc.fabric.monitor.FabricMonitorHelper;
import com.ibm.tpc.monitor.CIMOMListener;
import com.ibm.tpc.monitor.eventcorrelator.data.CIMIndicationEvent;
import com.ibm.tpc.monitor.eventcorrelator.data.ExternalEvent;
import com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent;
import com.syrerio.sanmgmt.dbconnparms.interfaces.ISANDBParmsServiceR2;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 *
 * This class handles all the configuration which we could get, and change POSTing Event rate.
 */
public class DelayPostEventThread extends Thread
{
	private static final String COPYRIGHT = 
		"Licensed Materials - Property of Example Corp.\n" + 
		"5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n" +
		"(C)Copyright Example Corp. 2000, 2014 All Rights Reserved.\n" +
		"US Government Users Restricted Rights - Use, duplication \n" + 
		"or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	static ILogger sMsgLogger = EventCorrelatorFactory.msgLogger;
	static ILogger sTraceLogger = EventCorrelatorFactory.traceLogger;

	static final String CLASSNAME = DelayPostEventThread.class.getName();

	private EventCorrelatorFactory cEventCorrelator;

	//list of non-indication events received in one coolOffPeriod.
	//events are posted after each coolOffPeriod.
	//key is source address string, value is latest received event
	private static HashMap sQuiescedEventList = new HashMap();

	//filtered list of Indication Event in one coolOffPeriod.
	//events are posted after each coolOffPeriod.
	//key is source cop string, value is latest received event
	private static HashMap sQuiescedCategorizedList = new HashMap();

	//a list only for zone set change
	//Key is fabric object path string, value is cim indication event
	private static HashMap sQuiescedZoneChangeList = new HashMap();
	
	//The number of events received in list in 1 cool-off period.
	//It is used to track any increase of events flow so we could increase cool off period accordingly.
	private static HashMap sQuiescedCategorizedListCount = new HashMap();
	private static HashMap sQuiescedZoneChangeListCount = new HashMap();

	//Flag to notify other thread, if this thread posted events
	private boolean cPostEventStarted = false;

	//in thread env, application will always use singleton.
	//event thread, lock for critical section
	private static DelayPostEventThread sEventThread = null;
	private static Object lock = new Object();
	
	/**
	 * Default coolOff period is 30 seconds.
	 */
	private static int sEventCoolOffPeriod = -1;
	private static final int CONFIG_EVENT_COOLOFF_PERIOD_DEFAULT = 30000;
	private static NoDelayHandler noDelayHandler = null;

	/**
	 * Configurable property for EventCoolOffPeriod
	 */
	private static final String CONFIG_EVENT_COOLOFF_PERIOD = "EventCoolOffPeriod";
	private static final String DS_CONFIG_GROUP = "DeviceServer";
	
	/**
	 * Number of events to exceed to increase cool off period.
	 */
	private static int sEventCoolOffMultTriggerCount = -1;
	private static final int CONFIG_EVENT_COOLOFF_TRIGGER_COUNT_DEFAULT = 50;
	private static final String CONFIG_EVENT_COOLOFF_TRIGGER_COUNT = "DynamicEventCoolOffMultTriggerCount";
	
	/**
	 * Multiplier to increase coolOff period.
	 */
	private static int sEventCoolOffMultiplier = -1;
	private static final int CONFIG_EVENT_COOLOFF_MULTIPLIER_DEFAULT = 2;
	private static final String CONFIG_EVENT_COOLOFF_MULTIPLIER = "DynamicEventCoolOffMultiplier";
	

	/**
	 * Constructor
	 * 
	 * @param ec
	 *            EventCorrelatorFactory
	 */
	private DelayPostEventThread(EventCorrelatorFactory ec)
	{
		super("DelayPostEventThread");

		String methodName = "DelayPostEventThread";
		if (sTraceLogger.isLogging())
		{
			sTraceLogger.entry(IRecordType.TYPE_OBJ_CREATE, CLASSNAME, methodName);
		}

		cEventCorrelator = ec;

		ISANDBParmsServiceR2 configSvcProxy = (ISANDBParmsServiceR2) ServiceRegistry
		.bindLocal("ConfigService", ISANDBParmsServiceR2.class);

		String mVal;
		// The -1 sentinel makes the config lookup run once per JVM. Later instances reuse the
		// static value. A non-numeric property makes Integer.parseInt throw from the constructor.
		if (sEventCoolOffPeriod == -1)
		{
			sEventCoolOffPeriod = CONFIG_EVENT_COOLOFF_PERIOD_DEFAULT;

			if (configSvcProxy != null)
			{
				mVal = configSvcProxy.getProperty(CONFIG_EVENT_COOLOFF_PERIOD,
						DS_CONFIG_GROUP);
				if (mVal != null)
				{
					sEventCoolOffPeriod = Integer.parseInt(mVal);
				}
			}
		}
		
		if (sEventCoolOffMultTriggerCount == -1)
		{
			sEventCoolOffMultTriggerCount = CONFIG_EVENT_COOLOFF_TRIGGER_COUNT_DEFAULT;

			if (configSvcProxy != null)
			{
				mVal = configSvcProxy.getProperty(CONFIG_EVENT_COOLOFF_TRIGGER_COUNT,
						DS_CONFIG_GROUP);
				if (mVal != null)
				{
					sEventCoolOffMultTriggerCount = Integer.parseInt(mVal);
				}
			}
		}
		
		if (sEventCoolOffMultiplier == -1)
		{
			sEventCoolOffMultiplier = CONFIG_EVENT_COOLOFF_MULTIPLIER_DEFAULT;

			if (configSvcProxy != null)
			{
				mVal = configSvcProxy.getProperty(CONFIG_EVENT_COOLOFF_MULTIPLIER,
						DS_CONFIG_GROUP);
				if (mVal != null)
				{
					sEventCoolOffMultiplier = Integer.parseInt(mVal);
				}
			}
		}

		if (sTraceLogger.isLogging())
		{
			sTraceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);

		}
	}

	/**
	 * run method
	 */
	public void run()
	{

		String methodName = "run";
		if (sTraceLogger.isLogging())
		{
			sTraceLogger.entry(IRecordType.TYPE_API, CLASSNAME, methodName);

		}

		// postEventExist clears sEventThread under the lock when it returns false, so a later
		// addEvent starts a fresh thread and no event is left stranded.
		while (postEventExist())
		{
			try
			{
				// Each pass clears the flag first, so cPostEventStarted is true only between a
				// flush and the next cycle.
				setPostEventStarted(false);
				if (sTraceLogger.isLogging())
				{
					sTraceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "Started new thread " + this.getName());
				}

				// Every pass waits at least one cool-off period. With the default of 30000 ms,
				// events gathered in that window go out together.
				sleep(sEventCoolOffPeriod);
				
				//increase time t0 post if there is increase in received events.
				if(isExceedCoolOffTriggerCount(sQuiescedCategorizedListCount) || isExceedCoolOffTriggerCount(sQuiescedZoneChangeListCount))
				{
					//increase coolOff period
					if(sEventCoolOffMultiplier >= 1){
						// The base sleep has already run, so only (multiplier - 1) extra periods
						// are added. With 30000 ms and multiplier 2 the wait is 60000 ms. A
						// multiplier of 1 adds nothing, and 0 or below skips the extra wait.
						sleep(sEventCoolOffPeriod * (sEventCoolOffMultiplier - 1));
					}
					if (sTraceLogger.isLogging())
					{
						sTraceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "Increase cool off period!");
					}
				}
				
				// Shutdown is checked only after the sleep, so a shutdown request can wait up to a
				// full cool-off period. Events still queued at that point are not published.
				if (!cEventCorrelator.shutdownRequested)
				{
					if (sTraceLogger.isLogging())
					{
						sTraceLogger.text(IRecordType.TYPE_INFO, this, methodName, "About to post external event");

					}
					// Passing true does the flush itself: it drains all three maps and publishes
					// what they held.
					setPostEventStarted(true);
					
					if (sTraceLogger.isLogging())
					{
						sTraceLogger.text(IRecordType.TYPE_INFO, this, methodName, "Done post event. " + this.getName());

					}
				}
				else
				{
					if (sTraceLogger.isLogging())
					{
						sTraceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "Posting event are stopped since services are shutting down");

					}
					break;	//exit thread
				}


			}

			catch (Exception e)
			{
				if (sTraceLogger.isLogging())
				{
					sTraceLogger.text(IRecordType.TYPE_INFO, this, methodName, "Exception thrown while running DelayPostEventThread");
				}
				sTraceLogger.exception(IRecordType.TYPE_ERROR_EXC, CLASSNAME, methodName, e);
			}//catch

		}//while
		if (sTraceLogger.isLogging())
		{
			sTraceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);

		}
	}

	/**
	 * This returns true if any single key reached the trigger count within the current period. The
	 * counts are cleared on every flush, so each period is measured on its own.
	 */
	private boolean isExceedCoolOffTriggerCount(HashMap list )
	{

		Set keys = list.keySet();
		Iterator iter = keys.iterator();
		while(iter.hasNext()){
			String keyStr = (String) iter.next();
			Integer countObj = (Integer) list.get(keyStr);
			if(countObj != null){
				int count = countObj.intValue();
				if(count >= sEventCoolOffMultTriggerCount){
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * To kick off post event thread.
	 * @param pSourceAddress
	 * @param pEvent
	 * @param pEventCorrelator
	 */
	public static void addEvent(String pSourceAddress, TPCEvent pEvent, EventCorrelatorFactory pEventCorrelator)
	{
		String methodName = "addEvent";
		if (sTraceLogger.isLogging())
		{
			sTraceLogger.entry(IRecordType.TYPE_OBJ_CREATE, CLASSNAME, methodName);

		}

		boolean newThread = false;

		// Creating the thread, queueing the event and starting the thread all happen under one
		// lock, so postEventExist cannot see empty maps and retire the thread in between.
		synchronized (lock)
		{
			if( sEventThread == null )
			{
				sEventThread = new DelayPostEventThread(pEventCorrelator);
				newThread = true;
			}
			if(noDelayHandler == null){
				noDelayHandler = new NoDelayHandler(pEventCorrelator);
			}

			if (pEvent instanceof CIMIndicationEvent)
			{
				try
				{
					CIMIndicationEvent indicationEvent = (CIMIndicationEvent)pEvent;
					Integer deviceType = sEventThread.cEventCorrelator.getIndicationSourceType(indicationEvent.getCIMOM());

					// Only switch indications other than CIM_InstDeletion are delayed. Everything
					// else is published at once through NoDelayHandler.
					if (deviceType == EventCorrelatorFactory.IS_SWITCH &&
							indicationEvent.getCIMEvent().getIndication().getClassName().equalsIgnoreCase("CIM_InstDeletion") == false)
					{
						//put certain events into Zone set change category
						if(CIMOMListener.isProcessIndication(indicationEvent.getCIMInstance().getClassName().trim()) &&
								FabricMonitorHelper.isZoneSetChangeIndication(indicationEvent))
						{
							addEventToQuiescedZoneChangeList(pSourceAddress, indicationEvent);
						}
						else
						{
							addEventToQuiescedCategorizedList(pSourceAddress, indicationEvent);
						}
					}
					else
					{
						NoDelayHandler.publishEvent(pEvent);
					}
				}
				catch( Exception e )
				{
					if (sTraceLogger.isLogging())
					{
						sTraceLogger.exception( IRecordType.TYPE_ERROR, CLASSNAME, methodName, e);
						sTraceLogger.text( IRecordType.TYPE_ERROR, CLASSNAME, methodName,
								"Indication ignored: " + ((CIMIndicationEvent)pEvent).getCIMEvent().getIndication().toString());
					}
				}
			}
			else
			{
				// if key exists, replace item
				addEventToQuiescedList(pSourceAddress, pEvent);
			}

			if( newThread )
			{
				// The thread is started only after the event is queued, so its first
				// postEventExist check finds work.
				sEventThread.start();
			}
		}
		if (sTraceLogger.isLogging())
		{
			sTraceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
		}
	}

	
	/**
	 * Add event into a list.
	 * It always keeps the latest event per source address in a list.
	 * @param pSourceAddress
	 * @param pEvent
	 */
	private static void addEventToQuiescedList (String pSourceAddress, TPCEvent pEvent)
	{
		if(sQuiescedEventList == null){
			System.out.println("sQuiescedEventList is null");
		}
		else{
			//handle replacement
			TPCEvent replaced = (TPCEvent) sQuiescedEventList.put(pSourceAddress, pEvent);
			if (sTraceLogger.isLogging() && replaced != null)
			{
				sTraceLogger.text(IRecordType.TYPE_INFO, new String("DelayPostEventThread"),
						"addEventToQuiescedList", pEvent.toString() + " replaced " + replaced.toString());
			}
		}
	}

	/**
	 * Add indication event into a list.
	 * i.e. replace another one with the same cop.
	 * @param pSourceAddress
	 * @param pEvent
	 */
	private static void addEventToQuiescedCategorizedList (String pSourceAddress, CIMIndicationEvent pEvent)
	{
		if(sQuiescedCategorizedList == null){
			System.out.println("sQuiescedCategorizedList is null");
		}
		else{
			//run all categorized events by Cop only.
			String source = pEvent.getSourceCop().toString().trim();

			//to track received events
			if(sQuiescedCategorizedListCount.containsKey(source))
			{
				// A key mapped to null is left as is and not counted.
				Object countObj = sQuiescedCategorizedListCount.get(source);
				if(countObj != null)
				{
					int count = ((Integer) countObj).intValue() + 1;
					sQuiescedCategorizedListCount.put(source, new Integer(count));
				}
				
			}
			else
			{
				sQuiescedCategorizedListCount.put(source, new Integer(1));
			}
			
			//handle replacement
			CIMIndicationEvent replaced = (CIMIndicationEvent) sQuiescedCategorizedList.put(source, pEvent);
			if(sTraceLogger.isLogging() && replaced != null)
			{
				sTraceLogger.text(IRecordType.TYPE_INFO, new String("DelayPostEventThread"),
						"addEventToQuiescedCategorizedList", pEvent.getCIMInstance().getObjectPath() + " replaced " + replaced.getCIMInstance().getObjectPath());
			}
		}
	}


	//this list only for zone set activated
	private static void addEventToQuiescedZoneChangeList (String pSourceAddress, CIMIndicationEvent pEvent)
	{
		if(sQuiescedZoneChangeList == null){
			System.out.println("sQuiescedZoneChangeList is null");
		}
		else
		{
			String fabricCopStr = null;
			try
			{
				//prefer AlertingAdminDomain (i.e. Fabric ObjectPath string) as key
				fabricCopStr = (String)pEvent.getCIMInstance().getProperty("AlertingAdminDomain").getValue();

			}
			catch(Exception ignore){}
			if(fabricCopStr == null)
			{
				fabricCopStr = (String)pEvent.getCIMInstance().getProperty("AlertingManagedElement").getValue();
			}

			//to track number of events received
			if(sQuiescedZoneChangeListCount.containsKey(fabricCopStr))
			{
				Object countObj = sQuiescedZoneChangeListCount.get(fabricCopStr);
				int count = ((Integer) countObj).intValue() + 1;
				sQuiescedZoneChangeListCount.put(fabricCopStr, new Integer(count));
			}
			else
			{
				sQuiescedZoneChangeListCount.put(fabricCopStr, new Integer(1));
			}

			//handle replacement
			CIMIndicationEvent replaced = (CIMIndicationEvent) sQuiescedZoneChangeList.put(fabricCopStr, pEvent);
			if(sTraceLogger.isLogging() && replaced != null)
			{
				sTraceLogger.text(IRecordType.TYPE_INFO, new String("DelayPostEventThread"),
						"addEventToQuiescedZoneChangeList",
						pEvent.getCIMInstance().getObjectPath() + " replaced " + replaced.getCIMInstance().getObjectPath());
			}
		}
	}

	/**
	 * To check if any more items left
	 * @return true if any more items left
	 */
	private boolean postEventExist()
	{
		String methodName = "postEventExist";
		if (sTraceLogger.isLogging())
		{
			sTraceLogger.entry(IRecordType.TYPE_OBJ_CREATE, CLASSNAME, methodName);

		}

		synchronized (lock)
		{

			// Only the event maps are checked. The count maps follow the event maps and are
			// cleared with them.
			if(sQuiescedEventList.size() > 0 || sQuiescedCategorizedList.size() > 0 || sQuiescedZoneChangeList.size() > 0)
			{
				return true;
			}
			else
			{
				deactivateThread();
				try
				{
					setPostEventStarted(false);
				}
				catch (Exception e)
				{
					//eat exceptions
				}
				if (sTraceLogger.isLogging())
				{
					sTraceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);

				}
				return false;
			}
		}
	}

	/**
	 * To set the status of if post event started.
	 * @param pPostEventStarted: boolean value to indicate if post Event started
	 * @throws Exception 
	 */
	private void setPostEventStarted(boolean pPostEventStarted) throws Exception
	{
		String methodName = "setPostEventStarted";
		if (sTraceLogger.isLogging())
		{
			sTraceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName, (pPostEventStarted)?"YES":"NO");

		}

		cPostEventStarted = pPostEventStarted;
		if (pPostEventStarted)
		{
			// gather up all the items and post them.
			ArrayList events = new ArrayList();
			
			// The snapshot and clear happen under the lock, while publishing runs outside it. This
			// keeps addEvent from blocking during publish, and events that arrive now go into the
			// next cycle.
			synchronized (lock)
			{
				events.addAll(sQuiescedCategorizedList.values());
				sQuiescedCategorizedList.clear();
				sQuiescedCategorizedListCount.clear();
				
				events.addAll(sQuiescedZoneChangeList.values());
				sQuiescedZoneChangeList.clear();
				sQuiescedZoneChangeListCount.clear();
				
				events.addAll(sQuiescedEventList.values());
				sQuiescedEventList.clear();
			}

			if (sTraceLogger.isLogging())
			{
				sTraceLogger.entry(IRecordType.TYPE_INFO, CLASSNAME, methodName,"Publishing " + events.size() + " Events.");
			}

			for (Iterator i = events.iterator(); i.hasNext();)
			{
				// Every queued event must be an ExternalEvent, or this cast throws and the rest of
				// the batch is lost, since the maps are already cleared.
				ExternalEvent event = (ExternalEvent) i.next();
				cEventCorrelator.publish(event);

				TPCEventHandler.handleEventAlert(event);
			}
		}

		if (sTraceLogger.isLogging())
		{
			sTraceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
		}
	}

	/**
	 * To de-activate thread, set event thread to null
	 */
	public void deactivateThread()
	{
		String methodName = "deactivateThread";
		if (sTraceLogger.isLogging())
		{
			sTraceLogger.entry(IRecordType.TYPE_OBJ_CREATE, CLASSNAME, methodName);

		}

		// This only drops the singleton reference and does not stop a running thread.
		synchronized (lock)
		{
			sEventThread = null;
		}

		if (sTraceLogger.isLogging())
		{
			sTraceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);

		}
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString(){
		return "[post event " + ((cPostEventStarted)?"":"not ") + "started.]";
	}

}//EventThread class
