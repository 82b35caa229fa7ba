/*
 * Connects performance-monitor events with the event correlator in both directions. publishEvent
 * turns collection-failure, threshold, agent-failure and config-change events into calls on an
 * IEventMonitorService that it looks up in the service registry. subscribeTopic registers this
 * object as a JMS listener, and onMessage converts snapshot-taken and device-deleted messages into
 * PmEvent objects of types 6 and 5. Those events go to INotifiable subscribers held by
 * addSubscriber and removeSubscriber in two parallel Vectors, where position i of events holds the
 * Short event types wanted by subscriber i. The topic factory and both topic subscribers are
 * static, so every instance of the class shares them.
 */
package com.ibm.tpc.perf.events;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.monitor.eventcorrelator.data.DeviceDeletedEvent;
import com.ibm.tpc.monitor.eventcorrelator.data.SnapshotTakenEvent;
import com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent;
import com.ibm.tpc.monitor.eventcorrelator.interfaces.IEventMonitorService;
import com.ibm.tpc.perf.MsgUtil;
import com.ibm.tpc.perf.PmConstants;
import com.ibm.tpc.perf.base.PmControl;
import com.ibm.tpc.perf.config.IConfigDataService;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.logging.ILoggingService;
import com.ibm.tpc.perf.meta.MdThresholdException;
import com.syrerio.itsrm.TStorm.server.svp.BaseAlerter;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import com.syrerio.sanmgmt.middleware.messaging.Factory;
import com.syrerio.sanmgmt.middleware.messaging.FactoryFactory;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.ObjectMessage;
import javax.jms.TopicSubscriber;

/**
 * Class to emit performance events to the event monitor service and to notify
 * subscribers of snapshot taken and device deleted events.
 **/

public class PerfEventServiceTpc implements IEventService
{
	/**
	 * Both services below come from the PmControl singleton in the constructor. ils traces and
	 * logs for every method, and ics is read only by onMessage to build device ids for snapshot
	 * events.
	 */
	private PmControl pmControl;
	private ILoggingService ils;
	private IConfigDataService ics;

	/**
	 * These are static, so the first subscribeTopic call of any instance creates them and every
	 * instance shares them. unSubscribeTopic closes them but leaves the references set.
	 */
	private static Factory factory = null;
	private static TopicSubscriber snapshotSubscriber;
	private static TopicSubscriber deviceDeletedSubscriber;
	/**
	 * subscribers and events stay parallel: each add or remove touches both at the same index, and
	 * events.get(i) is a Vector of Short type codes for subscribers.get(i). Keep this pairing when
	 * changing either list, or onMessage will notify the wrong subscriber.
	 */
	private Vector subscribers = new Vector();
	private Vector events = new Vector();

	/**
	 * These are the SnapshotTakenEvent device-type codes that onMessage accepts, and they map to
	 * device categories 1 and 2. onMessage ignores any other code.
	 */
	private static final String Num1 = "1";
	private static final String Num2 = "2";
	/**
	 * The pattern matches the text that Date.toString produces. SimpleDateFormat is not
	 * thread-safe, so every parse locks this shared instance.
	 */
	private static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat(
		"EEE MMM dd HH:mm:ss zzz yyyy", Locale.US);
	/**
	 * Event name reported in the log message and exception when publishing a type 3 config-change
	 * event fails.
	 */
	private static final String CONFIG_EVENT = "Perf_Config_Changed_Event";
	// message id 
    private static final int publishingFailed = 5200;
	/**
	 * receivingFailed is logged when a JMS message cannot be read and when subscribing to or
	 * closing the topics fails. The next two ids build the InvalidParameterException messages for
	 * a null subscriber and for a null or empty event list.
	 */
	private static final int receivingFailed = 5210;
	private static final int invalidsub = 5211;
	private static final int invalidevents = 5212;

/**
 *  Constructor for the PerfEventServiceTpc class. 
 */
	public PerfEventServiceTpc(Properties props)
	{
		// ils is needed before traceEntry, so the PmControl lookups run first.
		pmControl = PmControl.getInstance();
		ils = pmControl.getLoggingService();
		ils.traceEntry(this, "PerfEventServiceTpc()");

		ics = pmControl.getConfigDataService();

		ils.traceExit(this, "PerfEventServiceTpc()", "PerfEventServiceTpc created");
	}

/**
 * Add a new subscriber to this event service 
 
 * @param nfSubscriber the INotifiable object that is listening 
  for notification of events
 
 * @param apeEventTypes an array of PmEvent objects the subscriber wishes 
  notification of.  It must not be null or empty.
 */
	public synchronized void addSubscriber(INotifiable nfSubscriber, PmEvent[] apeEventTypes)
	{
		// Validation runs before tracing, so a rejected call leaves no trace entry. The
		// exception's first argument is the number of the bad parameter.
		if(nfSubscriber == null)
		{
			TPCMessage tm = MsgUtil.getMsg(invalidsub, 'E');
			throw new InvalidParameterException(1, tm);
		}
				
		if(apeEventTypes == null || apeEventTypes.length == 0)
		{				
			TPCMessage tm = MsgUtil.getMsg(invalidevents, 'E');
			throw new InvalidParameterException(2, tm);
		}					

		ils.traceEntry(this, "addSubscriber()");

		// A subscriber not yet in the list gets its own Short list. Example: subscribing A with
		// types 5 and 6 appends A to subscribers and [5, 6] to events at the same index. Duplicate
		// types within one array are kept on this path.
		if(subscribers.size() == 0 && events.size() == 0 || 
			(subscribers.contains(nfSubscriber) == false))
		{	
	        subscribers.add(nfSubscriber);
	        Vector eachEvt = new Vector();
				for(int i = 0; i < apeEventTypes.length; i++)
				{
					eachEvt.add(new Short(apeEventTypes[i].getType()));
				}
				events.add(eachEvt);			      
		}
		else if(subscribers.contains(nfSubscriber) == true)
		{
			// An existing subscriber's list is merged. If A holds [5] and subscribes to [5, 6],
			// only 6 is added, giving [5, 6].
			int subPosition = subscribers.indexOf(nfSubscriber);
			Vector subscribedEvents = (Vector) events.get(subPosition);
			for(int j = 0; j < apeEventTypes.length; j++)
			{
				// add only event types not yet subscribed
				if(!subscribedEvents.contains(new Short(apeEventTypes[j].getType())))
				{
					subscribedEvents.add(new Short(apeEventTypes[j].getType()));
				}
			}
			
		}

		ils.traceExit(this, "addSubscriber()");

	}

/**
 * Remove a notifiable object from the subscriber list.
 
 * @param nfSubscriber the INotifiable object that is listening for notification of events
 
 * @param apeEventTypes an array of PmEvent objects the subscriber events to be removed.
 * A null value indicates the subscriber wishes to remove all events.
 */
	public synchronized void removeSubscriber(INotifiable nfSubscriber, PmEvent[] 
		apeEventTypes)
	{
		// throw an parameter exception 1 for nfSubscriber is null
		if(nfSubscriber == null)
		{	
			TPCMessage tm = MsgUtil.getMsg(invalidsub, 'E');
			throw new InvalidParameterException(1, tm);
		}
		// throw an parameter exception 2 for empty events
		if(apeEventTypes != null && apeEventTypes.length == 0)
		{	
			TPCMessage tm = MsgUtil.getMsg(invalidevents, 'E');
			throw new InvalidParameterException(2, tm);
		} 
		
		// when events are passed in, remove those subscriptions; drop the subscriber if none remain
		if(apeEventTypes != null)
		{				
			// A subscriber that is not registered is left alone and no exception is thrown.
			if(subscribers.contains(nfSubscriber))
			{
				Vector evtVector = (Vector)events.get(subscribers.indexOf(nfSubscriber));
				Vector newEvent = new Vector();
				
				for(int i=0; i < apeEventTypes.length; i++)
				{
					newEvent.add(new Short(apeEventTypes[i].getType()));
				}
				//remove this subscriber
				if(newEvent.containsAll(evtVector))
				{
					// The subscriber is dropped when the request names every type it holds. For
					// example, removing [5, 6] or [6, 5, 7] from [5, 6] removes both the
					// subscriber and its list at the same index.
					int pos = subscribers.indexOf(nfSubscriber);		
					subscribers.remove(pos);
					events.remove(pos);
				}	
				else if(newEvent.size() < evtVector.size())
				{
					// remove the designed subscription from this vector
					for(int i=0; i < newEvent.size(); i++)
					{
						for(int j=0; j < evtVector.size(); j++)
						{
							// Short.equals compares values, so a new Short built from the same
							// type matches the stored one. Removing [6] from [5, 6] leaves [5] and
							// keeps the subscriber.
							if(newEvent.get(i).equals(evtVector.get(j)))
							{
								evtVector.remove(j);
							}
						}
					}
				}
			}	
		}
		else
		{
	 	 	// A null array removes the whole subscription. indexOf is taken first because both
	 	 	// lists must lose the same position, and removeElement drops the first match, which is
	 	 	// that position.
	 	 	int pos = subscribers.indexOf(nfSubscriber);
			if(pos >= 0)
			{
				subscribers.removeElement(nfSubscriber);
				events.remove(pos);
			}
		}
		
	}

/**
 * Clear all subscribers and subscriptions.
 */
	public void clearSubscriptions()
	{
		// Both lists are emptied together so the index pairing stays intact. The non-short-circuit
		// & still evaluates both null checks.
		if (subscribers != null & events != null)
		{
			subscribers.removeAllElements();
			events.removeAllElements();
		}
	}

/**
 * Publish an event to the event monitor service.
 
 * @param peEvent the PmEvent object to publish
 
 * @param bExtern not used; the event is always sent to the event monitor service.
 */
	public void publishEvent(PmEvent peEvent, boolean bExtern) throws EventPublishingException
	{
		final String methodName = "publishEvent(PmEvent,boolean)";

		ils.traceEntry(this, methodName, peEvent.toString());

		// The correlator proxy is looked up on every call. An event that matches none of the
		// branches below still triggers this lookup but sends nothing.
		IEventMonitorService proxy = (IEventMonitorService) ServiceRegistry.bindLocal(
			"SANEventCorrelatorFactory",
			IEventMonitorService.class);

			if (peEvent instanceof PmCollectionFailedEvent)
			{
				PmCollectionFailedEvent evt = (PmCollectionFailedEvent) peEvent;

				ils.traceMsg(this, methodName, "PmCollectionFailedEvent" + "did="
					+ evt.getDeviceName() + ",startTime=" + evt.getStartTime()
					+ ",stopTime=" + evt.getStopTime() + ",errorMsg=" + evt.getErrMsg()
					+ ",NumRecords=" + evt.getNumOfRecords());

				// The same values feed two maps: varBID is keyed by alerter OIDs and tecName by
				// plain field names. Hashtable rejects null values, so the error text is put into
				// either map only when it is present.
				String[] valueS = new String[5];
				valueS[0] = evt.getDeviceName();
				valueS[1] = evt.getStartTime().toString();
				valueS[2] = evt.getStopTime().toString();
				valueS[3] = evt.getErrMsg();
				valueS[4] = evt.getNumOfRecords();

				// varBindList takes string values keyed by the alerter OIDs
				Hashtable varBID = new Hashtable();
				varBID.put(BaseAlerter.DEVICE_NAME_OID, valueS[0]);
				varBID.put(BaseAlerter.START_TIME_OID, valueS[1]);
				varBID.put(BaseAlerter.STOP_TIME_OID, valueS[2]);
				if (valueS[3] != null)
				{
					varBID.put(BaseAlerter.ERROR_OID, valueS[3]);
				}
				varBID.put(BaseAlerter.RECORDS_CNT_OID, valueS[4]);

				Hashtable tecName = new Hashtable();
				tecName.put("deviceName", valueS[0]);
				tecName.put("startTime", valueS[1]);
				tecName.put("stopTime", valueS[2]);
				if (valueS[3] != null)
					tecName.put("error", valueS[3]);
				tecName.put("recordCnt", valueS[4]);

				// send the event
				short devType = evt.getDeviceId().getDeviceType();
				try
				{
					// devType indexes DEV_TYPE_CAT_GUI_MAP inside the try, so an out-of-range
					// device type becomes an EventPublishingException like any correlator failure.
					// The insert array holds, in order, the device, a catalog message fetched by
					// id, creator.jobName, run number, start, stop and record count.
					proxy.handlePerfCollectionFailure(
						Short.toString(
							PmConstants.DEV_TYPE_CAT_GUI_MAP[
			        devType]),
			        Integer.toString(
		              evt.getDeviceId().getDeviceKey()),
		              		evt.getErrMsg(), varBID, tecName, new String[]
							{ valueS[0],
							MessageLog.getMessageNoID("STS0185L"),
							evt.getJobCreator() + "." + evt.getJobName(),
							evt.getJobRunNumber(),
							evt.getStartTime().toString(),
							evt.getStopTime().toString(),
							evt.getNumOfRecords()});
				}
				catch (Exception e)
				{
					// Each failing branch uses the same order: trace the exception, log message
					// 5200 with the event name and exception text, then throw
					// EventPublishingException with those two inserts so the caller sees the
					// cause.
					ils.traceException(this, methodName, e);
					String[] inserts = new String[2];
					inserts[0] = evt.getEventName();
					inserts[1] = e.toString();
					ils.logMsg(publishingFailed, 'E', inserts[0], inserts[1], "SYSTEM");
					throw new EventPublishingException(publishingFailed, inserts);
				}
				// end: if (evt instanceof PmCollectionFailedEvent)
			}
			else if (peEvent instanceof PmThresholdEvent)
			{
				PmThresholdEvent evt = (PmThresholdEvent) peEvent;
				// calendarToDateTimeString turns the event Calendar into the text used for both
				// the trace and the threshold-time value.
				Calendar cal = evt.getEventTime();
				String eventTime = MdThresholdException.calendarToDateTimeString(cal);

				ils.traceMsg(this, methodName, "PmThresholdEvent: comp="
					+ evt.getCompName() + ",did=" + evt.getDeviceName() + ",metric="
					+ evt.getMetricValue() + ",bs=" + evt.getBoundaryType()
					+ ",time=" + eventTime);

				String[] valueS = new String[10];
				valueS[0] = evt.getCompName();
				valueS[1] = evt.getDeviceName();
				valueS[2] = evt.getMetricValue();
				// The boundary setting is text that is parsed as a double and shown with two
				// decimals, so "80" becomes "80.00". A non-numeric setting throws
				// NumberFormatException here, outside the try, so it reaches the caller without
				// being wrapped.
				valueS[3] = String.format("%.2f", Double.parseDouble(evt.getBoundarySetting()));
				valueS[4] = evt.getThresholdName();
				valueS[5] = evt.getBoundaryTypeText();
				valueS[6] = eventTime;
				valueS[7] = evt.getMsgText();

				// Component id and type are passed as the last two correlator arguments. Only the
				// first four values go into the insert array.
				int compid = evt.getCompID();
				short compType = evt.getCompType();

				// varBindList takes string values keyed by the alerter OIDs
				Hashtable varBID = new Hashtable();
				varBID.put(BaseAlerter.RESOURCE_NAME_OID, valueS[0]);
				varBID.put(BaseAlerter.DEVICE_NAME_OID, valueS[1]);
				varBID.put(BaseAlerter.NEW_VALUE_OID, valueS[2]);
				varBID.put(BaseAlerter.THRESHOLD_OID, valueS[3]);
				varBID.put(BaseAlerter.THRESHOLD_NAME_OID, valueS[4]);
				varBID.put(BaseAlerter.THRESHOLD_BOUNDARY_OID, valueS[5]);
				varBID.put(BaseAlerter.THRESHOLD_TIME_OID, valueS[6]);
				varBID.put(BaseAlerter.THRESH_DESCRIPTION_OID, valueS[7]);

				Hashtable tecName = new Hashtable();
				tecName.put("resourceName", valueS[0]);
				tecName.put("deviceName", valueS[1]);
				tecName.put("currentValue", valueS[2]);
				tecName.put("threshold", valueS[3]);
				tecName.put("thresholdName", valueS[4]);
				tecName.put("thresholdBoundary", valueS[5]);
				tecName.put("thresholdTime", valueS[6]);
				tecName.put("threshDescription", valueS[7]);

				// send the event
				short devType = evt.getDeviceId().getDeviceType();
				try
				{
					proxy.handlePerfThresholdCondition(Short.toString(PmConstants.DEV_TYPE_CAT_GUI_MAP[devType]),
					                                   Integer.toString(evt.getDeviceId().getDeviceKey()), evt.getCondition(),
					                                   evt.getBoundaryType(), evt.getSeverity(), evt.getAlertLogId(), varBID, tecName,
					                                   new String[]
						{valueS[0], valueS[1], valueS[2], valueS[3]}, compid,
						compType);
				}
				catch (Exception e)
				{
					ils.traceException(this, methodName, e);
					String[] inserts = new String[2];
					inserts[0] = evt.getEventName();
					inserts[1] = e.toString();
					ils.logMsg(publishingFailed, 'E', inserts[0], inserts[1], "SYSTEM");
					throw new EventPublishingException(publishingFailed, inserts);
				}
				// end: else if (evt instanceof PmThresholdEvent)
			}
			else if (peEvent instanceof PmAgentFailedEvent)
			{
				PmAgentFailedEvent evt = (PmAgentFailedEvent) peEvent;

				ils.traceMsg(this, methodName, "PmAgentFailedEvent" + "did="
					+ evt.getDeviceName() + ",agent=" + evt.getAgent()
					+ ",lastCollectionTime=" + evt.getLastCollectionTime()
					+ ",errorMsg=" + evt.getErrMsg());

				String[] valueS = new String[4];
				valueS[0] = evt.getDeviceName();
				valueS[1] = evt.getAgent();
				// The last collection time is null when the collection state had no last
				// statistics time. In that case an empty string takes its place in both maps and
				// in the insert array.
				if (evt.getLastCollectionTime() != null)
				{
					valueS[2] = evt.getLastCollectionTime().toString();
				}
				else
				{
					valueS[2] = "";
				}
				valueS[3] = evt.getErrMsg();

				// varBindList takes string values keyed by the alerter OIDs
				Hashtable varBID = new Hashtable();
				varBID.put(BaseAlerter.DEVICE_NAME_OID, valueS[0]);
				varBID.put(BaseAlerter.DATA_SOURCE_NAME_OID, valueS[1]);
				varBID.put(BaseAlerter.LAST_COLLECTION_TIME_OID, valueS[2]);
				if (valueS[3] != null)
				{
					varBID.put(BaseAlerter.ERROR_OID, valueS[3]);
				}

				Hashtable tecName = new Hashtable();
				tecName.put("deviceName", valueS[0]);
				tecName.put("agentName", valueS[1]);
				tecName.put("lastCollectionTime", valueS[2]);
				if (valueS[3] != null)
					tecName.put("error", valueS[3]);

				// send event
				short devType = evt.getDeviceId().getDeviceType();
				try
				{
					// The inserts are the device, agent, a catalog message fetched by id,
					// creator.jobName, run number and last collection time. The null check on the
					// time is repeated inline for the last insert.
					proxy.handlePerfAgentFailure(Short.toString(PmConstants.DEV_TYPE_CAT_GUI_MAP[devType]),
					                             Integer.toString(evt.getDeviceId().getDeviceKey()), evt.getAgent(), evt.getErrMsg(),
					                             varBID, tecName,
					                             new String[]{valueS[0], valueS[1], MessageLog.getMessageNoID("STS0185L"),
												 evt.getJobCreator() + "." + evt.getJobName(), evt.getJobRunNumber(),
												 evt.getLastCollectionTime() != null
										? evt.getLastCollectionTime().toString()
										: ""});
				}
				catch (Exception e)
				{
					ils.traceException(this, methodName, e);
					String[] inserts = new String[2];
					inserts[0] = evt.getEventName();
					inserts[1] = e.toString();
					ils.logMsg(publishingFailed, 'E', inserts[0], inserts[1], "SYSTEM");
					throw new EventPublishingException(publishingFailed, inserts);
				}
				// end: else if (evt instanceof PmAgentFailedEvent)
			}
			// config data changed event
			else if (peEvent.getType() == 3)
			{
				// Type 3 is tested by number after the subclass checks, so a subclass instance is
				// handled by its own branch first. Only the device category and key are sent for
				// this type.
				ils.traceMsg(this, methodName, "ConfigDataChangedEvent");
				short devType = peEvent.getDeviceId().getDeviceType();
				try
				{
					proxy.handlePerfConfigDataChange(Short.toString(PmConstants.DEV_TYPE_CAT_GUI_MAP[devType]),
					                                 Integer.toString(peEvent.getDeviceId().getDeviceKey()));
				}
				catch (Exception e)
				{
					ils.traceException(this, methodName, e);
					String[] inserts = new String[2];
					inserts[0] = CONFIG_EVENT;
					inserts[1] = e.toString();
					ils.logMsg(publishingFailed, 'E', inserts[0], inserts[1], "SYSTEM");
					throw new EventPublishingException(publishingFailed, inserts);
				}
			}

		// Reached only when no exception was thrown. Events of unmatched kinds also end here.
		ils.traceExit(this, "publishEvent()");
	}



	//--------------------------------------------------------------------------
	//-- When a JMS topic message arrives, this method is called to notify the
	//   subscribers of snapshot taken / device deleted events
	//--------------------------------------------------------------------------
	public void onMessage(Message msg)
	{
		// Parse the message object
		ObjectMessage objMsg = (ObjectMessage) msg;
		TPCEvent event = null;
		try
		{
			// A failing getObject throws JMSException, which logs receivingFailed. Any other
			// exception, including a payload that is not a TPCEvent, is only traced and the
			// message is dropped.
			event = (TPCEvent) objMsg.getObject();

			String msgText = event.toString();
			ils.traceEntry(this, "onMessage()", "Received event:" + msgText);

			if (event instanceof SnapshotTakenEvent)
			{
				SnapshotTakenEvent incomingEvent = (SnapshotTakenEvent) event;
				String deviceId = incomingEvent.getDeviceId();
				String deviceType = incomingEvent.getDeviceType();
				short devCat = 0;

				// if device is not block storage subsystem or switch, return
				if (!deviceType.equalsIgnoreCase(Num1)
					&& !deviceType.equalsIgnoreCase(Num2))
				{
					// Only codes "1" and "2" continue, and devCat then mirrors the code, so "2"
					// gives category 2.
					return;
				}
				if (deviceType.equalsIgnoreCase(Num1))
				{
					devCat = 1;
				}
				else if (deviceType.equalsIgnoreCase(Num2))
				{
					devCat = 2;
				}

				// A non-numeric device id throws NumberFormatException here, which the generic
				// handler below catches. When the config service returns null, the trace records
				// that no follow-up is needed and nothing is published.
				DeviceId did = ics.createDeviceId(new Integer(deviceId).intValue(), devCat);
				if (did == null)
				{
					ils
						.traceEntry(this, "onMessage()",
							"SnapshotTakenEvent: No followup process for snapshot taken event required for deviceId: "
							+ deviceId);
					return;
				}
				// The id is rebuilt with the snapshot id from the message, so the published event
				// carries it.
				DeviceId tmp = new DeviceId(did, ((SnapshotTakenEvent)event).getSnapshotId());
				did = tmp;
				Date date = null;
				try
				{
					synchronized (TIME_FORMAT)
					{
						// The timestamp text must match TIME_FORMAT. If it does not, the
						// ParseException is only traced and date stays null.
						date = TIME_FORMAT.parse(incomingEvent.getTimeStamp());
					}
				}
				catch (ParseException pE)
				{
					ils.traceException(this, "onMessage()", pE);
				}
				// With a null date, setTime throws NullPointerException, which the outer catch
				// traces, so no subscriber is notified for an unparseable time.
				Calendar sampleTimeCal = Calendar.getInstance();
				sampleTimeCal.setTime(date);

				// Type 6 is compared with the Short codes that addSubscriber stored.
				PmEvent pEvent = new PmEvent((short) 6,
					(short) 0, sampleTimeCal, did);
			
				// Each subscriber is notified at most once because the inner loop breaks on the
				// first matching code. An exception from one processEvent call goes to the outer
				// catch and skips the remaining subscribers.
				for(int i=0; i < events.size();i++)
				{
					Vector eachElement = (Vector)events.get(i);
					
					for(int j=0; j < eachElement.size(); j++)
					{
						if(((Short)eachElement.get(j)).shortValue() == 6)
						{
							INotifiable isub = (INotifiable) subscribers.get(i);	
							isub.processEvent(pEvent);
							break;
						}
					}
				}
							
				return;
			}
			else
				if (event instanceof DeviceDeletedEvent)
				{
					DeviceDeletedEvent incomingEvent = (DeviceDeletedEvent) event;
					String deviceId = incomingEvent.getDeviceId();
					String deviceType = incomingEvent.getDeviceType();
					String deviceCat = incomingEvent.getDeviceCategory();
					short devCat = 0;

					// An unknown category leaves devCat at 0, which falls through to the subsystem
					// mapping below. A null category throws and is only traced.
					if (deviceCat.equals("subsystem"))
					{
						devCat = 1;
					}
					else if (deviceCat.equals("switch"))
					{
						devCat = 2;
					}

					short devType = 0;
					// Switches always use internal device type 6. Other devices map their type
					// text through PmControl.getInternalSubsystemType.
					if (devCat == 2)
					{
						devType = 6;
					}
					else
					{
						devType = PmControl.getInternalSubsystemType(deviceType);
					}

					// No need to proceed if called with an invalid device ID.  
					int devId = -1;
					try
					{
						// Integer.valueOf is unboxed to int. A bad id ends processing here with a
						// trace, before any subscriber is notified.
						devId = Integer.valueOf(deviceId);
					}
					catch (NumberFormatException nfe)
					{
						ils.traceException(this, "onMessage", nfe,
							"DeviceDeletedEvent: Invalid device ID (" + deviceId
								+ ") was specified.  Unable to perform clean up.");
						return;
					}

					// The DeviceId is built from the message's type and numeric id alone, without
					// going through ics.
					DeviceId did = new DeviceId(-1,
						devType, devId, (short) 0, null, null);

					Date date = null;
					try
					{
						synchronized (TIME_FORMAT)
						{
							date = TIME_FORMAT.parse(incomingEvent.getTimeStamp());
						}
					}
					catch (ParseException pE)
					{
						ils.traceException(this, "onMessage()", pE);
					}
					Calendar sampleTimeCal = Calendar.getInstance();
					sampleTimeCal.setTime(date);

					// Type 5 is matched the same way as type 6 in the snapshot case, so each
					// subscriber that holds it is notified once.
					PmEvent pEvent = new PmEvent((short) 5,
						(short) 0, sampleTimeCal, did);

					for(int i=0; i < events.size();i++)
					{
						Vector eachElement = (Vector)events.get(i);
					
						for(int j=0; j < eachElement.size(); j++)
						{
							if(((Short)eachElement.get(j)).shortValue() == 5)
							{
								INotifiable isub = (INotifiable) subscribers.get(i);	
								isub.processEvent(pEvent);
								break;
							}
						}
					}
				}
			return;
		}
		catch (JMSException jms)
		{
			ils.traceException(this, "onMessage()", jms);
			// Only failures to read the message log 5210. Other exceptions are traced only.
			ils.logMsg(receivingFailed, 'E', "SYSTEM");
			return;
		}
		catch (Exception e)
		{
			ils.traceException(this, "onMessage()", e);
			return;
		}
	}
	/**
	 * subscribe 'SnapshotTakenEvent' and 'DeviceDeletedEvent' Topic
	 *
	 */
	public void subscribeTopic()
	{
		try
		{
			// Each piece is created only while its static field is null. Calling this again, or
			// from another instance, reuses the existing factory and subscribers, which keep
			// delivering both topics to the onMessage of the instance that created them.
			if (factory == null)
			{
				factory = FactoryFactory.createFactory(2, null);
			}
			if (snapshotSubscriber == null)
			{
				// Each topic is named by the fully qualified class name of its event.
				snapshotSubscriber = factory.createSubscriber(SnapshotTakenEvent.class
					.getName(), null, null, this);
			}
			if (deviceDeletedSubscriber == null)
			{
				deviceDeletedSubscriber = factory.createSubscriber(
					DeviceDeletedEvent.class.getName(), null, null, this);
			}
		}
		catch (Exception e)
		{
			// After a failure, the pieces already created stay set and a later call retries only
			// the missing ones.
			ils.traceException(this, "subScribeTopic", e);
			ils.logMsg(receivingFailed, 'E', "SYSTEM");
		}
	}

	public void unSubscribeTopic()
	{
		try
		{
			// The factory is closed before the subscribers, so if factory.close throws, the
			// subscribers stay open. If subscribeTopic never ran, these fields are null and the
			// NullPointerException is logged as 5210. The static fields keep the closed objects,
			// so a later subscribeTopic creates nothing new.
			factory.close();
			snapshotSubscriber.close();
			deviceDeletedSubscriber.close();
		}
		catch (Exception e)
		{
			ils.traceException(this, "unSubscribeTopic", e);
			ils.logMsg(receivingFailed, 'E', "SYSTEM");
		}
	}

}
