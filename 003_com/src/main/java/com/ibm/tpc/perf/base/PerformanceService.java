/*
 * Exposes performance-management operations behind one service object: data collection control,
 * performance and exception reporting, threshold policies, storage planning and workload profiles.
 * Each call is forwarded to a back-end service that is obtained lazily and cached in an instance
 * field. Every forwarding method first compares the shared static run status with the value
 * startup stores on success, so no call reaches a back end until startup has initialized PmControl
 * and subscribed to snapshot and device-deleted events. Those subscriptions deliver messages to
 * onMessage, which hands them to PmControl's event service. shutdown closes the subscriptions,
 * shuts PmControl down and changes the run status, so later calls fail with the not-operational
 * message. dispatch offers a text command interface over the same pieces.
 */
package com.ibm.tpc.perf.base;

import com.ibm.tpc.authorization.aspect.Authorize;
import com.ibm.tpc.authorization.data.FunctionGroup;
import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.api.TPCVersion;
import com.ibm.tpc.common.identifier.ConversionUtil;
import com.ibm.tpc.gui.planner.StoragePlannerInputs;
import com.ibm.tpc.monitor.eventcorrelator.data.DeviceDeletedEvent;
import com.ibm.tpc.monitor.eventcorrelator.data.SnapshotTakenEvent;
import com.ibm.tpc.perf.MsgUtil;
import com.ibm.tpc.perf.PerfActivityTime;
import com.ibm.tpc.perf.PerfSummTimeRange;
import com.ibm.tpc.perf.PerfTimeRange;
import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.PmVersion;
import com.ibm.tpc.perf.ServiceCreationException;
import com.ibm.tpc.perf.api.ApiConstants;
import com.ibm.tpc.perf.api.ICategory;
import com.ibm.tpc.perf.api.ICounter;
import com.ibm.tpc.perf.api.IFilter;
import com.ibm.tpc.perf.api.IMetric;
import com.ibm.tpc.perf.api.IPerformanceManagerService;
import com.ibm.tpc.perf.api.PerfFuncColumn;
import com.ibm.tpc.perf.api.collector.IPerfCollectionPolicy;
import com.ibm.tpc.perf.api.collector.IPerfCollectionRules;
import com.ibm.tpc.perf.api.collector.IPerfCollectionService;
import com.ibm.tpc.perf.api.collector.IPerfCollectionState;
import com.ibm.tpc.perf.api.collector.IScheduleId;
import com.ibm.tpc.perf.api.collector.PerfCollectionException;
import com.ibm.tpc.perf.api.collector.PerfCollectionFactory;
import com.ibm.tpc.perf.api.collector.PerfDevSupportResult;
import com.ibm.tpc.perf.api.report.IPerfReportingService;
import com.ibm.tpc.perf.api.report.PerfComponentResult;
import com.ibm.tpc.perf.api.report.PerfReportFactory;
import com.ibm.tpc.perf.api.report.PerfReportResult;
import com.ibm.tpc.perf.api.report.ThresholdReport;
import com.ibm.tpc.perf.api.threshold.IPerfThresholdPolicy;
import com.ibm.tpc.perf.api.threshold.IPerfThresholdService;
import com.ibm.tpc.perf.api.threshold.IThreshold;
import com.ibm.tpc.perf.api.threshold.IThresholdFilter;
import com.ibm.tpc.perf.api.threshold.PerfThresholdFactory;
import com.ibm.tpc.perf.events.IEventService;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.logging.ILoggingService;
import com.ibm.tpc.perf.meta.IMetaDataService;
import com.ibm.tpc.perf.meta.MdMonitorState;
import com.ibm.tpc.perf.stats.PerfStatsException;
import com.ibm.tpc.perf.vpa.client.WorkloadProfileProxy;
import com.ibm.tpc.perf.vpa.client.WorkloadProfileService;
import com.ibm.tpc.perf.vpa.data.AccessDeniedException;
import com.ibm.tpc.perf.vpa.data.DeviceCfgDataException;
import com.ibm.tpc.perf.vpa.data.HostAssignmentException;
import com.ibm.tpc.perf.vpa.data.InsufficientSpaceException;
import com.ibm.tpc.perf.vpa.data.MaxSizeTooSmallException;
import com.ibm.tpc.perf.vpa.data.MinSizeTooLargeException;
import com.ibm.tpc.perf.vpa.data.WorkloadAnalysis;
import com.ibm.tpc.planner.data.PlannerData;
import com.ibm.tpc.planner.data.spec.Planner_WorkloadProfile;
import com.ibm.tpc.planner.storage.IStoragePlannerServiceAPI;
import com.ibm.tpc.planner.storage.StoragePlannerServiceAPI;
import com.syrerio.sanmgmt.middleware.data.Status;
import com.syrerio.sanmgmt.middleware.interfaces.ICliDispatcher;
import com.syrerio.sanmgmt.middleware.interfaces.IService;
import com.syrerio.sanmgmt.middleware.messaging.Factory;
import com.syrerio.sanmgmt.middleware.messaging.FactoryFactory;

import java.sql.SQLException;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.TimeZone;

import javax.ejb.CreateException;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.TopicSubscriber;

/**
 * Implements six interfaces at once. Because the class is itself a MessageListener, startup can
 * register this same object as the listener for both event subscriptions. The static fields
 * (pControl, status, factory and the two subscribers) are shared by every instance. The cached
 * back-end services and the logging reference belong to each instance separately.
 */
public class PerformanceService 
	implements IPerformanceManagerService, IStoragePlannerServiceAPI, WorkloadProfileService, IService, ICliDispatcher, MessageListener {

	/**
	 * Shared PmControl singleton reference, set by startup and cleared by shutdown. getStats and
	 * dispatch test it for null and for isOperational to decide whether to answer "not
	 * operational". The API methods look only at status, never at this field, except onMessage,
	 * which reads its event service.
	 */
	private static PmControl     pControl = null;
	/**
	 * Collection back end. getPerfCollectionService loads it on first need, and every later
	 * collection, state and kill call on this instance reuses it.
	 */
	private IPerfCollectionService  pcs = null;
	/**
	 * Reporting back end, loaded by getPerfReportingService. All performance-data, exception-data,
	 * metric, threshold-report, timestamp and resource lookups go through it.
	 */
	private IPerfReportingService   prs = null;
	/**
	 * Threshold back end, loaded by getPerfThresholdService. The threshold-policy, threshold and
	 * filter methods all use it.
	 */
	private IPerfThresholdService   pts = null;

	/**
	 * Holds the StoragePlannerServiceAPI that getAdvisorService creates on first use. The
	 * retrieve, accept and close planner methods forward to it.
	 */
	private IStoragePlannerServiceAPI as = null;
	/**
	 * Workload profile back end from WorkloadProfileProxy, loaded by getWorkloadProfileService.
	 * The profile CRUD methods and analyzeWorkload use it.
	 */
	private WorkloadProfileService wps = null;

	/**
	 * Reassigned from PmControl's logging service by startup, shutdown, dispatch and by each lazy
	 * loader at the moment it loads. The traced forwarding methods use whatever it holds once
	 * their loader returns. A loader whose service is already cached does not refresh it. shutdown
	 * sets it to null.
	 */
	private ILoggingService         ils;
	/**
	 * Public and static, so every instance and outside callers share one run status. startup
	 * stores 8 only after a complete successful start, and every API gate accepts exactly 8. The
	 * values written while startup runs (9) or shutdown runs (11), and the value left after
	 * shutdown or a failed start (10), all make calls fail.
	 */
	public static Status status = new Status(5, 6);
   
	/**
	 * Messaging factory created once by startup and reused while it is non-null. Both subscribers
	 * come from it, and shutdown closes it after them.
	 */
	private static Factory factory = null;
	/**
	 * Subscription to the topic named by SnapshotTakenEvent's class name. While it is non-null,
	 * startup will not subscribe again.
	 */
	private static TopicSubscriber snapshotSubscriber = null;
	/**
	 * Subscription to the DeviceDeletedEvent topic. Like the snapshot subscription, it delivers
	 * its messages to this object's onMessage.
	 */
	private static TopicSubscriber deviceDeletedSubscriber = null;

	/**
	 * Message ids passed to MsgUtil.getMsg with severity 'E' to build the TPCMessage carried by
	 * thrown exceptions. The four ids cover service not operational, back-end creation failure,
	 * unanticipated error and invalid parameter.
	 */
	private static final int pm_not_operational = 2001;
	private static final int pm_service_exception = 2002;
	private static final int pm_unexcepted_error = 2141;
	private static final int pm_invalid_parameter = 600;
	/**
	 * Built once when the class loads. The four device-support methods throw with this shared
	 * instance; every other gate builds a fresh message from pm_not_operational each time it
	 * rejects a call.
	 */
	private static final TPCMessage msgPmNotOperational = MsgUtil.getMsg(pm_not_operational, 'E');

	public PerformanceService()
	{
	}

	// IService methods
	public String getDescription()
	{
		return "Service that monitors and analyzes device performance.";
	}
	 
	public String getName()
	{
		return "PerformanceManagerService";
	}
	 
	public String getLocalizedName(Locale loc)
	{
		// Looks the bundle up on every call. ResourceBundle falls back through parent locales to
		// the base bundle, and a missing bundle or key throws MissingResourceException rather than
		// returning null.
		ResourceBundle rb = ResourceBundle.getBundle("com.ibm.tpc.resources.ServiceMessages",loc);
		return rb.getString("PerformanceService_Name");
	}
	 
	public String getLocalizedDescription(Locale loc)
	{
		ResourceBundle rb = ResourceBundle.getBundle("com.ibm.tpc.resources.ServiceMessages",loc);
		// Uses the same bundle as getLocalizedName but reads the description key.
		return rb.getString("PerformanceService_Description");
	}

	public String getStats()
	{
		// Answers "OK" only when a PmControl reference exists and reports itself operational. It
		// does not read status, so its answer can differ from what the API gates decide.
		if (pControl != null && pControl.isOperational())  return "OK";
		return "Not Operational";
	}
   
	public Status getStatus()
	{
		return status;
	}
   
	public String getVersion()
	{
		// Reports the local version text through PmVersion's static method, whereas getAPIVersion
		// returns a PmVersion object.
		return PmVersion.getLocalVersion();	
	}
   
	@Authorize(functionGroups={FunctionGroup.TPC_ADMIN})
	public boolean remove()
	{
		// remove, restore and saveState all answer false without reading or changing any state.
		// Only their @Authorize annotation distinguishes them from plain constants.
		return false;
	}

	@Authorize(functionGroups={FunctionGroup.TPC_ADMIN})
	public boolean restore()
	{
		return false;
	}
   
	@Authorize(functionGroups={FunctionGroup.TPC_ADMIN})
	public boolean saveState()
	{
		return false;
	}
   
	@Authorize(functionGroups={FunctionGroup.TPC_ADMIN})
	public boolean shutdown()
	{
		final String methodName = "shutdown()";
		// Set before anything else so the API gates, which accept only 8, reject new calls for the
		// whole teardown.
		status.setRunStatus(11);      
		// startup may never have run, or may have failed before assigning pControl, so the
		// singleton is fetched here so the trace below has a logging service.
		if (pControl == null) pControl = PmControl.getInstance();
		ils = pControl.getLoggingService();
		ils.traceEntry(this, methodName, "About to shutdown");

		// The three closes share one try block, so an exception from an earlier close skips the
		// later ones. The stack trace is printed and teardown continues either way.
		try{
			snapshotSubscriber.close();
			deviceDeletedSubscriber.close();
			factory.close();
		} catch(Exception e) {e.printStackTrace();}
		// Nulled unconditionally, whether or not the closes succeeded, so the null checks in the
		// next startup create a fresh factory and fresh subscriptions.
		snapshotSubscriber = null;
		deviceDeletedSubscriber = null;
		factory = null;

		try
		{
			// Exceptions from shutting down the services owned by PmControl are printed and
			// ignored. This method still reaches the final status change and returns true.
			pControl.shutdown();      // shutdown other services
		} catch (Exception  e) { e.printStackTrace(); }
      
		// With pControl null, getStats and dispatch report not operational. A later shutdown
		// fetches the singleton again through getInstance.
		pControl = null;
		ils      = null;
		// The final value 10 is the same value startup leaves after a failed start, so a stopped
		// service and a failed start look alike to callers of getStatus.
		status.setRunStatus(10);
		return true;
	}
   
	@Authorize(functionGroups={FunctionGroup.TPC_ADMIN})
	public boolean startup()
	{
		final String methodName = "startup()";
		// While startup runs the status is 9, not 8, so concurrent API calls are rejected until
		// the final assignment below.
		status.setRunStatus(9);      
		try
		{
			// initialize runs before subscribing because incoming events are handed to pControl's
			// event service in onMessage.
			pControl = PmControl.getInstance();
			pControl.initialize();
		} catch (Exception e)    {
			e.printStackTrace();
			// If initialization fails, no subscription is made, the status is left at 10 and the
			// caller sees false.
			status.setRunStatus(10);
			return false;
		}
		
		try{
			// Each piece is created only when its static field is null. A repeated startup without
			// a shutdown in between therefore reuses the existing factory and subscriptions
			// instead of subscribing twice. The arguments to createFactory are passed as given.
			if(factory == null){
				factory = FactoryFactory.createFactory(2, null);
			}
			if(snapshotSubscriber == null){
				// Passing this as the listener makes onMessage the receiver for the topic named
				// after the event class. The two null arguments are passed through unchanged.
				snapshotSubscriber = factory.createSubscriber(SnapshotTakenEvent.class.getName(), null, null, this);
			}
			if(deviceDeletedSubscriber == null){
				deviceDeletedSubscriber = factory.createSubscriber(DeviceDeletedEvent.class.getName(), null, null, this);
			} 
		} catch(Exception e) {
			e.printStackTrace();
			// A subscription failure also leaves status 10 and returns false, although pControl
			// has already been initialized and stays assigned.
			status.setRunStatus(10);
			return false;
		}
		// Reached only when initialization and all subscriptions succeeded. The 8 stored just
		// below is what opens every API gate.
		ils = pControl.getLoggingService();
		ils.traceExit(this, methodName, "Startup successful");
		status.setRunStatus(8);      
		return true;
	}
   
	public TPCVersion getAPIVersion() throws TPCRemoteException
	{
		// Creates a new PmVersion on every call, so callers never share a version object.
		return new PmVersion();
	}

	/**
	* dispatch.
	* Method to provide customization for the CLI.
	*
	* With this method, we can use command line inputs and return values for testing,
	* or for some special customizations of the service.
	*
	* @return a String containing the results of the request.  The string should be suitable
	* for display.
	*
	* @param  command  a string containing the command to execute.
	* @param  parms    a string array containing parameters for the command.
	*/
	@Authorize(functionGroups={FunctionGroup.TPC_ADMIN})
	public String dispatch(String command, String [] parms)
	{
		final String methodName = "dispatch(String,String[])";
		// Every reply is built in this buffer. It starts with a fixed header; once the operational
		// check passes, it echoes the status, the command and the parameters before the
		// command-specific text.
		StringBuffer output = new StringBuffer();
		output.append("\nPerformance Manager Service\n\n");

		// Checks pControl rather than status, so dispatch answers whenever PmControl exists and
		// reports operational, even while status holds a value other than 8. It returns before any
		// tracing because the logging service comes from pControl.
		if (pControl == null    ||
				pControl.isOperational() == false ) 
		{
			output.append("Status  = Not Operational\n");
			return output.toString();
		}
      
		ils = pControl.getLoggingService();
		ils.traceEntry(this, methodName);
		output.append("Status  = Operational\n");
		output.append("Command = " + command + "\n");
		output.append("Parms = ");
		// parms must be non-null, since its length is read here before any command looks at it.
		// Each parameter is echoed followed by one space.
		for (int i=0; i<parms.length; ++i) { output.append(parms[i] + " "); }
		output.append("\n\n");
      
		// Command names are compared without regard to case. A name matching no branch falls
		// through to the final "not supported" reply.
		if (command.equalsIgnoreCase("list"))
		{
			// list needs a sub-command. With none, the reply is returned early together with its
			// exit trace.
			if (parms.length == 0)
			{
				output.append("Missing list parameter\n");
				ils.traceExit(this, methodName, output.toString());
				return output.toString();
			}
			IMetaDataService mds = pControl.getMetaDataService();
			// Monitor states are read before the sub-command is examined. So even "list threads",
			// which never uses them, answers "No collectors are logged in database" when none are
			// stored.
			MdMonitorState[] amms = mds.getAllMonitorStates(false);
			if (amms == null || amms.length == 0) 
			{
				output.append("No collectors are logged in database\n");
				ils.traceExit(this, methodName, output.toString());
				return output.toString();
			}
			
			// The "active" listing covers collectors whose state is 2, 3 or 4, showing start time,
			// duration and translated state.
			if (parms[0].equalsIgnoreCase("active"))
			{
				// Entries are numbered by post-increment from 0, independent of array position.
				// For example, matches at array positions 1 and 4 print as "0 : ..." and "1 :
				// ...".
				int msCount = 0;
				for (int i=0; i<amms.length; ++i)
				{
					if (amms[i].getState() == 2 ||
							amms[i].getState() == 3  ||
							amms[i].getState() == 4   )
					{	
						output.append(msCount++ + " : " +
								"started=" + amms[i].getStartTime() + ", " +
								"duration=" + amms[i].getDuration() + ", " +
								"state=" + xlateState(amms[i].getState()) + "\n");
						// A second, indented line for each collector gives its poll count and
						// record count.
						output.append("   number of polls=" + amms[i].getNumberOfPolls() + " , number of records = " + amms[i].getNumberOfRecords() + "\n");
					}
				}
				// msCount is still 0 only when nothing matched, which selects the explanatory line
				// instead of an empty listing.
				if (msCount == 0) { output.append("There are no active state collectors\n"); }
			}
			
			else if (parms[0].equalsIgnoreCase("inactive"))
			{
				int msCount = 0;
				for (int i=0; i<amms.length; ++i)
				{
					// "inactive" selects state 1. These entries add the stop time, the translated
					// completion code and the error message text.
					if (amms[i].getState() == 1)
					{	
						output.append((msCount++) + " : " +
								"started=" + amms[i].getStartTime() + ", " +
								"stopped=" + amms[i].getStopTime() + "\n" +
								"     state=" + xlateState(amms[i].getState()) + ", " +
								"completion code=" + xlateCode(amms[i].getCompletionCode()) + "\n");
						TPCMessage tm = amms[i].getErrorMsg();
						// A collector without an error message prints "none" instead of calling
						// getMessage on null.
						output.append("     msg=" + (tm == null ? "none" : tm.getMessage()) + "\n");
					}
				}
				if (msCount == 0) { output.append("There are no inactive state collectors\n"); }
			}
			
			else if (parms[0].equalsIgnoreCase("dormant"))
			{
				int msCount = 0;
				for (int i=0; i<amms.length; ++i)
				{
					// "dormant" selects state 5 or 6 and prints them in the same layout as the
					// inactive listing.
					if (amms[i].getState() == 5 ||
							amms[i].getState() == 6 )
					{	
						output.append((msCount++) + " : " +
								"started=" + amms[i].getStartTime() + ", " +
								"stopped=" + amms[i].getStopTime() + "\n" +
								"     state=" + xlateState(amms[i].getState()) + ", " +
								"completion code=" + xlateCode(amms[i].getCompletionCode()) + "\n");
						TPCMessage tm = amms[i].getErrorMsg();
						output.append("     msg=" + (tm == null ? "none" : tm.getMessage()) + "\n");
					}
				}
				if (msCount == 0) { output.append("There are no dormant state collectors\n"); }
			}
				
			else if (parms[0].equalsIgnoreCase("threads"))
			{
				// get all collector ids and list their threads
				DeviceId[] did = ThreadManager.getCollectorIds();
				// A null or empty id array from ThreadManager gives the "no threads" line instead
				// of an empty listing.
				if (did == null || did.length < 1)
				{
					output.append("No performance threads are running at this time\n");
					
				}
				else
				{
					CollectorThread ct = null;
					for(int i=0; i<did.length; ++i)
					{
						// Each collector id is shown by its internal name and trace name, followed
						// by its collector thread if ThreadManager still holds one for that id.
						output.append(i + ": " + did[i].getInternalName() + ", " + did[i].getTraceName() + "\n");
						ct = ThreadManager.getCollectorThread(did[i]);
						// The id list and the thread lookup are separate calls, so a thread may
						// already be gone when its id is reported; that case prints "none".
						if (ct == null) { output.append("     Collector Thread = " + "none" + "\n"); }
						else 
						{ 
							output.append("     Collector Thread = " + ct.getName() + "\n"); 
							InternalCollState ics = ct.getInternalState();
							// STATE_TEXT and PEND_STATE_TEXT are indexed directly with the
							// thread's states, without the bounds check that xlateState applies,
							// so both states must lie within those arrays.
							output.append("        running state=" + InternalCollState.STATE_TEXT[ics.getRunState()] + 
									           ", pending state=" + InternalCollState.PEND_STATE_TEXT[ics.getPendingState()] + "\n");
						}							
					}
				}
			}
			
			else
			{
				// Any other word after "list" gets this line, and the reply then continues to the
				// shared exit.
				output.append("Invalid list command\n");
			}
		}
		
		else if (command.equalsIgnoreCase("resetMonitorPolicies"))
		{
			IMetaDataService mds = pControl.getMetaDataService();
			try{
				// Called with an empty short array. Any exception is turned into reply text, so
				// this command never throws out of dispatch.
				mds.resetMonitorPolicies(new short[0]);
				output.append("resetMonitorPolicies successful");
			} catch(Exception e){ output.append("resetMonitorPolicies failed with exception\n" + e.toString()); }	
		}
		
		else if (command.equalsIgnoreCase("resetThresholdPolicies"))
		{
			IMetaDataService mds = pControl.getMetaDataService();
			try{
				// Same handling as the monitor-policy reset: success text, or the exception's
				// toString appended to the reply.
				mds.resetThresholdPolicies();
				output.append("resetThresholdPolicies successful");
			} catch(Exception e){ output.append("resetThresholdPolicies failed with exception\n" + e.toString()); }	
		}
		
		else if(command.equalsIgnoreCase("restartCollectors"))
		{
			// A new RestartController is built for each request. The success line follows any
			// normal return from restartMonitors, because no result is examined.
			RestartController rControl = new RestartController();
			rControl.restartMonitors();
			output.append("restartCollectors command completed successfully\n");
		}
		else if (command.equalsIgnoreCase("startPerfCollection"))
		{

			// start needs at least one word for parseArgs. This check is what keeps parseArgs from
			// reading an empty array.
			if (parms.length == 0)
			{
				output.append("Missing parameter\n");
				ils.traceExit(this, methodName, output.toString());
				return output.toString();
			}
			
			// One word gives a subsystem id; "switch" followed by an id gives a switch id (see
			// parseArgs).
			DeviceId tDid = parseArgs(parms);
			
			// now attempt to perform command
			try
			{
				// Goes through this class's own public startPerfCollection, so the run-status gate
				// and the lazy loading of pcs both apply. null is passed as the schedule id. The
				// success path and the exception path each return at once with their own exit
				// trace.
				TPCResult tResult = startPerfCollection(tDid, null);
				output.append("Return code = " + tResult.getRc() + "\n");
				output.append("Message = " + tResult.getMessage() + "\n");
				ils.traceExit(this, methodName, output.toString());
				return output.toString();
			} 
			catch(Exception e) 
			{
				// Any exception, including a not-operational TPCServerException from the gate,
				// becomes reply text rather than propagating.
				output.append("Exception occurred: " + e + "\n");
				ils.traceExit(this, methodName, output.toString());
				return output.toString();
			}
		}
		
		else if (command.equalsIgnoreCase("stopPerfCollection"))
		{

			// stop has the same one-word minimum as start, for the same reason.
			if (parms.length == 0)
			{
				output.append("Missing parameter\n");
				ils.traceExit(this, methodName, output.toString());
				return output.toString();
			}
			
			DeviceId tDid = parseArgs(parms);
			
			// now attempt to perform command
			try
			{
				// Mirrors the start command but calls this class's stopPerfCollection, which takes
				// only the device id.
				TPCResult tResult = stopPerfCollection(tDid);
				output.append("Return code = " + tResult.getRc() + "\n");
				output.append("Message = " + tResult.getMessage() + "\n");
				ils.traceExit(this, methodName, output.toString());
				return output.toString();
			} 
			catch(Exception e) 
			{
				output.append("Exception occurred: " + e + "\n");
				ils.traceExit(this, methodName, output.toString());
				return output.toString();
			}
		}
      
		else if (command.equalsIgnoreCase("trace"))
		{
			// With no word after "trace", nothing is changed and no text is added.
			if (parms != null && parms.length > 0)
			{
				// A local logging reference is taken to set the level; the field keeps serving the
				// trace calls of dispatch itself.
				ILoggingService ils = pControl.getLoggingService();
				// Levels are off → 0, info → 1, debug or "debug min" → 2, "debug mid" → 3, "debug
				// max" → 4. An unknown first word, an unknown debug qualifier, or debug followed
				// by two or more words changes nothing and appends nothing.
				if (parms[0].equalsIgnoreCase("off"))
				{
					ils.setTraceLevel(0);
					output.append("TRACE_OFF set\n");
				}
				else if (parms[0].equalsIgnoreCase("info"))
				{
					ils.setTraceLevel(1);
					output.append("TRACE_INFO set\n");
				}
				else if (parms[0].equalsIgnoreCase("debug"))  
				{
					if (parms.length == 1)
					{
						// Plain "debug" sets the same level as "debug min".
						ils.setTraceLevel(2);
						output.append("TRACE_DEBUG set\n");
					}
					else if (parms.length == 2)
					{
						if (parms[1].equalsIgnoreCase("min"))
						{
							ils.setTraceLevel(2);
							output.append("TRACE_DEBUG_MIN set\n");
						}
						else if (parms[1].equalsIgnoreCase("mid"))
						{
							ils.setTraceLevel(3);
							output.append("TRACE_DEBUG_MID set\n");
						}
						else if (parms[1].equalsIgnoreCase("max"))
						{
							ils.setTraceLevel(4);
							output.append("TRACE_DEBUG_MAX set\n");
						}
					}
				}
			}
		} 
		else if (command.equalsIgnoreCase("help"))
		{
			// Help lists only the command names. start and stop also need the id forms that
			// parseArgs accepts.
			output.append("Usage:\n");
			output.append("    list active            - Lists all active state collectors\n");
			output.append("    list inactive          - Lists all inactive state collectors\n");
			output.append("    list dormant           - Lists all dormant state collectors\n");
			output.append("    list threads           - Lists all running performance threads\n");
			output.append("    resetMonitorPolicies   - Resets all monitor policies\n" );
			output.append("    resetThresholdPolicies - Resets all threshold policies\n" );
			output.append("    restartCollectors      - Restarts failed collectors\n" );
			output.append("    startPerfCollection    - Start Performance collection\n");
			output.append("    stopPerfCollection     - Stop Performance collection\n");
			output.append("    trace                  - Activates/deactivates tracing\n");
		}
		else
		{
			// Unknown command names reach this line and still get the shared exit trace below.
			output.append("Command specified is not supported\n");
		}
		// Shared exit for every command that did not return early.
		ils.traceExit(this, methodName, output.toString());
		return output.toString();
	}
   
	/**
	 * Turns CLI words into a DeviceId. With one word, that word is the subsystem id. With two or
	 * more, the second word is the id, and the first selects a switch id only when it equals
	 * "switch" in any case. For example, ["disk","X1"] still yields a subsystem id for X1, and
	 * ["SWITCH","S9","x"] yields a switch id for S9. Callers guarantee at least one word.
	 */
	private DeviceId parseArgs(String[] parms)
	{
		String id = null;
		boolean subsystem = true;
		
	
		if(parms.length == 1) {
			id = parms[0];
		}
		else if(parms.length == 2) {
			if(parms[0].equalsIgnoreCase("switch"))
				subsystem = false;
			
			id = parms[1];
		}
		// More than two parms: only the first two are used
		else {
			if(parms[0].equalsIgnoreCase("switch"))
				subsystem = false;
			
			id = parms[1];		
		}

		DeviceId tDid = null;
		// The DeviceId itself comes from ConversionUtil; any handling of malformed id text happens
		// there.
		if(subsystem) {
			tDid = ConversionUtil.createSubsystemId(id);	
		}
		else {
			tDid = ConversionUtil.createSwitchId(id);
		}
		
		return tDid;
	}
	
	
	/**
	 * Maps a collection state to its display text from IPerfCollectionState.STATE_TEXT. A value
	 * below 0 or past the array end, such as -1 or the array length, returns "internal error"
	 * instead of throwing ArrayIndexOutOfBoundsException.
	 */
	private String xlateState(short state) 
	{
		if (state >= 0 && state < IPerfCollectionState.STATE_TEXT.length)
			return IPerfCollectionState.STATE_TEXT[state];
		else
			return "internal error";		
	}
	
	/**
	 * Applies the same bounds rule to completion codes against COMP_CODE_TEXT, so an unexpected
	 * code shows as "internal error" in the listings.
	 */
	private String xlateCode(short code)
	{
		if (code >= 0 && code < IPerfCollectionState.COMP_CODE_TEXT.length)
			return IPerfCollectionState.COMP_CODE_TEXT[code];
		else
			return "internal error";		
	}
	
	/**
	 * Loads pcs from PerfCollectionFactory on the first call and does nothing on later calls. A
	 * ServiceCreationException becomes pm_service_exception without tracing. Any other Throwable
	 * is traced and becomes pm_unexcepted_error. In both cases pcs stays null, so the next call
	 * tries again.
	 */
	private void getPerfCollectionService()
    throws TPCServerException
    {
		final String methodName = "getPerfCollectionService()";
		
		if (pcs == null)
		{
			PmControl pmControl = PmControl.getInstance();
			ils = pmControl.getLoggingService();
			ils.traceEntry(this, methodName, "Loading Performance Collection Service");
			try
	        {
	     	   pcs = PerfCollectionFactory.getInstance();
	        } 
			catch(ServiceCreationException sce)
			{
				TPCMessage tm = MsgUtil.getMsg(pm_service_exception, 'E');
		        throw new TPCServerException(tm);  
			}
			catch (Throwable t)
			{
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				TPCMessage tm = MsgUtil.getMsg(pm_unexcepted_error, 'E');
		        throw new TPCServerException(tm);              
			}
			
		}
    }
	
    // IPerformanceManagerService Methods
    public DeviceId[] getSupportedDevices()
    throws TPCRemoteException, TPCServerException
    {
    	// Gate shared by every API method: only a run status of exactly 8 lets the call through;
    	// any other value throws the shared not-operational message. The catch rethrows
    	// TPCRemoteException unchanged, and other exceptions pass through uncaught, so this catch
    	// has no effect on the result.
    	if (status.getRunStatus() == 8)
    	{
    		try
    		{
    			getPerfCollectionService();
    			return pcs.getSupportedDevices();
    		}
    		catch (TPCRemoteException t) {throw t;}
    	}
    	throw new TPCServerException(msgPmNotOperational);
    }
    
    /**
     * Supported devices filtered by device category and device type. It uses the same gate and the
     * same pass-through of exceptions.
     */
    public DeviceId[] getSupportedDevices(short sDevCat, short sDevType)
    throws TPCRemoteException, TPCServerException, InvalidParameterException
    {
    	if (status.getRunStatus() == 8)
    	{
    		try
    		{
    			getPerfCollectionService();
    			return pcs.getSupportedDevices(sDevCat,sDevType);
    		}
    		catch (TPCRemoteException t) {throw t;}
    	}
    	throw new TPCServerException(msgPmNotOperational);
    }
    
    /**
     * Returns per-device support records from pcs rather than bare device ids.
     */
    public PerfDevSupportResult[] getPerfDeviceSupport()
    throws TPCRemoteException, TPCServerException
    {
    	if (status.getRunStatus() == 8)
    	{
    		try
    		{
    			getPerfCollectionService();
    			return pcs.getPerfDeviceSupport();
    		}
    		catch (TPCRemoteException t) {throw t;}
    	}
    	throw new TPCServerException(msgPmNotOperational);
    }
    
    /**
     * Support records filtered by category and type, passed to pcs as given.
     */
    public PerfDevSupportResult[] getPerfDeviceSupport(short sDevCat, short sDevType)
    throws TPCRemoteException, TPCServerException
    {
     	if (status.getRunStatus() == 8)
     	{
     		try
     		{
     			getPerfCollectionService();
     			return pcs.getPerfDeviceSupport(sDevCat,sDevType);
     		}
      		catch (TPCRemoteException t) {throw t;}
    	}
    	throw new TPCServerException(msgPmNotOperational);
    }

    /**
     * The collection rules and policy methods from here on are not traced. They load pcs and
     * return its result, and every exception from pcs or from the loader reaches the caller as it
     * is.
     */
    public IPerfCollectionRules getPerfCollectionRules(DeviceId tdid)
    throws TPCRemoteException, TPCServerException, InvalidParameterException
    {
    	if (status.getRunStatus() == 8)
    	{
    		getPerfCollectionService();
			return pcs.getPerfCollectionRules(tdid);
    	}
		TPCMessage tm = MsgUtil.getMsg(pm_not_operational, 'E');
    	throw new TPCServerException(tm);
    }
     
    /**
     * Array form of the rules lookup, handed to pcs in a single call.
     */
    public IPerfCollectionRules[] getPerfCollectionRules(DeviceId[] atdid)
    throws TPCRemoteException, TPCServerException, InvalidParameterException
    {
    	if (status.getRunStatus() == 8)
    	{
    		getPerfCollectionService();
			return pcs.getPerfCollectionRules(atdid);
    	}
		TPCMessage tm = MsgUtil.getMsg(pm_not_operational, 'E');
    	throw new TPCServerException(tm);
    }
      
    /**
     * Returns every collection policy. The default-only and custom-only subsets follow.
     */
    public IPerfCollectionPolicy[] getAllPerfCollectionPolicies()
		throws TPCRemoteException, TPCServerException
    {
		if (status.getRunStatus() == 8)
		{
			getPerfCollectionService();
			return pcs.getAllPerfCollectionPolicies();
		}
		TPCMessage tm = MsgUtil.getMsg(pm_not_operational, 'E');
		throw new TPCServerException(tm);
    }
    
    /**
     * Default policies only, as pcs defines them.
     */
    public IPerfCollectionPolicy[] getAllDefaultPerfCollectionPolicies()
		throws TPCRemoteException, TPCServerException 
    {
		if (status.getRunStatus() == 8)
		{
			getPerfCollectionService();
			return pcs.getAllDefaultPerfCollectionPolicies();
		}
		TPCMessage tm = MsgUtil.getMsg(pm_not_operational, 'E');
		throw new TPCServerException(tm);
    }
   
    /**
     * Custom policies only, as pcs defines them.
     */
    public IPerfCollectionPolicy[] getAllCustomPerfCollectionPolicies()
		throws TPCRemoteException, TPCServerException 
    {
		if (status.getRunStatus() == 8)
		{
			getPerfCollectionService();
			return pcs.getAllCustomPerfCollectionPolicies();
		}
		TPCMessage tm = MsgUtil.getMsg(pm_not_operational, 'E');
		throw new TPCServerException(tm);
    }
   
    /**
     * Default policy for one device type code, passed through unchanged.
     */
    public IPerfCollectionPolicy getDefaultPerfCollectionPolicy(short sDevType)
    throws TPCRemoteException, TPCServerException, InvalidParameterException
    {
    	if (status.getRunStatus() == 8)
    	{
    		getPerfCollectionService();
			return pcs.getDefaultPerfCollectionPolicy(sDevType);
    	}
		TPCMessage tm = MsgUtil.getMsg(pm_not_operational, 'E');
    	throw new TPCServerException(tm);
    }
    
    /**
     * Default policies for several device types. MissingParameterException from pcs propagates as
     * well.
     */
    public IPerfCollectionPolicy[] getDefaultPerfCollectionPolicies(short[] asDevTypes)
    throws TPCRemoteException, TPCServerException, InvalidParameterException,
    													MissingParameterException
    {
    	if (status.getRunStatus() == 8)
    	{
    		getPerfCollectionService();
			return pcs.getDefaultPerfCollectionPolicies(asDevTypes);
    	}
		TPCMessage tm = MsgUtil.getMsg(pm_not_operational, 'E');
    	throw new TPCServerException(tm);
    }

    
    /**
     * Custom policy of a single device.
     */
    public IPerfCollectionPolicy getCustomPerfCollectionPolicy(DeviceId did)
    throws TPCRemoteException, TPCServerException, InvalidParameterException,
    													MissingParameterException
    {
    	if (status.getRunStatus() == 8)
    	{
    		getPerfCollectionService();
			return pcs.getCustomPerfCollectionPolicy(did);
    	}
		TPCMessage tm = MsgUtil.getMsg(pm_not_operational, 'E');
    	throw new TPCServerException(tm);
    }

    
    /**
     * Custom policies for an array of devices in one pcs call.
     */
    public IPerfCollectionPolicy[] getCustomPerfCollectionPolicies(DeviceId[] adid)
    throws TPCRemoteException, TPCServerException, InvalidParameterException,
    													MissingParameterException
    {
    	if (status.getRunStatus() == 8)
    	{
    		getPerfCollectionService();
			return pcs.getCustomPerfCollectionPolicies(adid);
    	}
		TPCMessage tm = MsgUtil.getMsg(pm_not_operational, 'E');
    	throw new TPCServerException(tm);
    }
    
    /**
     * Asks pcs to resolve the policy in effect for one device. How defaults and custom policies
     * combine is decided there.
     */
    public IPerfCollectionPolicy resolvePerfCollectionPolicy(DeviceId did)
    throws TPCRemoteException, TPCServerException, InvalidParameterException,
    													MissingParameterException
    {
    	if (status.getRunStatus() == 8)
    	{
    		getPerfCollectionService();
			return pcs.resolvePerfCollectionPolicy(did);
    	}
		TPCMessage tm = MsgUtil.getMsg(pm_not_operational, 'E');
    	throw new TPCServerException(tm);
    }
    
    /**
     * Array form of policy resolution.
     */
    public IPerfCollectionPolicy[] resolvePerfCollectionPolicies(DeviceId[] adid)
    throws TPCRemoteException, TPCServerException, InvalidParameterException,
    													MissingParameterException
    {
    	if (status.getRunStatus() == 8)
    	{
    		getPerfCollectionService();
			return pcs.resolvePerfCollectionPolicies(adid);
    	}
		TPCMessage tm = MsgUtil.getMsg(pm_not_operational, 'E');
    	throw new TPCServerException(tm);
    }
    
    @Authorize(functionGroups={FunctionGroup.TPC_ADMIN})
    public TPCResult setPerfCollectionPolicy(IPerfCollectionPolicy pcp)
    throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException
    {
    	if (status.getRunStatus() == 8)
    	{
    		getPerfCollectionService();
			return pcs.setPerfCollectionPolicy(pcp);
    	}
		TPCMessage tm = MsgUtil.getMsg(pm_not_operational, 'E');
    	throw new TPCServerException(tm);
    }
    
    /**
     * Writes several policies in one pcs call and returns its per-policy results.
     */
    @Authorize(functionGroups={FunctionGroup.TPC_ADMIN})
    public TPCResult[] setPerfCollectionPolicies(IPerfCollectionPolicy[] apcp)
    throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException
    {
    	if (status.getRunStatus() == 8)
    	{
    		getPerfCollectionService();
			return pcs.setPerfCollectionPolicies(apcp);
    	}
		TPCMessage tm = MsgUtil.getMsg(pm_not_operational, 'E');
    	throw new TPCServerException(tm);
    }
   
    /**
     * Admin-only reset of every default collection policy.
     */
    @Authorize(functionGroups={FunctionGroup.TPC_ADMIN})
    public TPCResult resetAllDefaultPerfCollectionPolicies()
		throws TPCRemoteException, TPCServerException 
    {
		if (status.getRunStatus() == 8)
		{
			getPerfCollectionService();
			return pcs.resetAllDefaultPerfCollectionPolicies();
		}
		TPCMessage tm = MsgUtil.getMsg(pm_not_operational, 'E');
		throw new TPCServerException(tm);
    }
    
    /**
     * Resets the default policy of one device type through pcs.
     */
    public TPCResult resetDefaultPerfCollectionPolicy(short sDevType)
		throws TPCRemoteException, TPCServerException, InvalidParameterException
   	{
   		if (status.getRunStatus() == 8)
   		{
   			getPerfCollectionService();
			return pcs.resetDefaultPerfCollectionPolicy(sDevType);
   		}
  		TPCMessage tm = MsgUtil.getMsg(pm_not_operational, 'E');
   		throw new TPCServerException(tm);
   	}

    /**
     * Resets the default policies of several device types in one pcs call.
     */
    public TPCResult[] resetDefaultPerfCollectionPolicies(short[] asDevTypes)
		throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException
   	{
   		if (status.getRunStatus() == 8)
   		{
   			getPerfCollectionService();
			return pcs.resetDefaultPerfCollectionPolicies(asDevTypes);
   		}
  		TPCMessage tm = MsgUtil.getMsg(pm_not_operational, 'E');
   		throw new TPCServerException(tm);
   	}
	
	/**
	 * Admin-only removal of one device's custom policy.
	 */
	@Authorize(functionGroups={FunctionGroup.TPC_ADMIN})
    public TPCResult removeCustomPerfCollectionPolicy(DeviceId did)
		throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException
   	{
   		if (status.getRunStatus() == 8)
   		{
   			getPerfCollectionService();
			return pcs.removeCustomPerfCollectionPolicy(did);
		}
  		TPCMessage tm = MsgUtil.getMsg(pm_not_operational, 'E');
   		throw new TPCServerException(tm);
   	}

	/**
	 * Admin-only removal of several custom policies at once.
	 */
	@Authorize(functionGroups={FunctionGroup.TPC_ADMIN})
    public TPCResult[] removeCustomPerfCollectionPolicies(DeviceId[] adid)
		throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException
   	{
   		if (status.getRunStatus() == 8)
   		{
   			getPerfCollectionService();
			return pcs.removeCustomPerfCollectionPolicies(adid);
		}
  		TPCMessage tm = MsgUtil.getMsg(pm_not_operational, 'E');
   		throw new TPCServerException(tm);
   	}

	/**
	 * Starts collection with an explicit recurrence flag. PerfCollectionException from pcs
	 * propagates along with the declared parameter exceptions.
	 */
	@Authorize(functionGroups={FunctionGroup.TPC_ADMIN})
    public TPCResult startPerfCollection(DeviceId did, IScheduleId sid, boolean bRecur)
		throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException, PerfCollectionException
   	{
   		if (status.getRunStatus() == 8)
   		{
   			try
   			{
   				getPerfCollectionService();
   				return pcs.startPerfCollection(did, sid, bRecur);
   			}
   			catch (TPCRemoteException t) {throw t;}
   		}
  		TPCMessage tm = MsgUtil.getMsg(pm_not_operational, 'E');
   		throw new TPCServerException(tm);
   	}

	/**
	 * The two-argument start. dispatch's startPerfCollection command calls this one with a null
	 * schedule id.
	 */
	@Authorize(functionGroups={FunctionGroup.TPC_ADMIN})
    public TPCResult startPerfCollection(DeviceId did, IScheduleId sid)
		throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException, PerfCollectionException
   	{
   		if (status.getRunStatus() == 8)
   		{
   			try
   			{
   				getPerfCollectionService();
   				return pcs.startPerfCollection(did, sid);
   			}
   			catch (TPCRemoteException t) {throw t;}
   		}
  		TPCMessage tm = MsgUtil.getMsg(pm_not_operational, 'E');
   		throw new TPCServerException(tm);
   	}

	/**
	 * Starts several collections. The three arrays are handed to pcs as they are, and any pairing
	 * by position is up to pcs.
	 */
	@Authorize(functionGroups={FunctionGroup.TPC_ADMIN})
    public TPCResult[] startPerfCollection(DeviceId[] adid, IScheduleId[] asid, boolean[] abRecur)
		throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException, PerfCollectionException
   	{
   		if (status.getRunStatus() == 8)
   		{
   			try
   			{
   				getPerfCollectionService();
   				return pcs.startPerfCollection(adid, asid, abRecur);
   			}
   			catch (TPCRemoteException t) {throw t;}
   		}
  		TPCMessage tm = MsgUtil.getMsg(pm_not_operational, 'E');
   		throw new TPCServerException(tm);
   	}

	/**
	 * Batch start without recurrence flags.
	 */
	@Authorize(functionGroups={FunctionGroup.TPC_ADMIN})
    public TPCResult[] startPerfCollection(DeviceId[] adid, IScheduleId[] asid)
		throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException, PerfCollectionException
   	{
   		if (status.getRunStatus() == 8)
   		{
   			try
   			{
   				getPerfCollectionService();
   				return pcs.startPerfCollection(adid, asid);
   			}
   			catch (TPCRemoteException t) {throw t;}
   		}
  		TPCMessage tm = MsgUtil.getMsg(pm_not_operational, 'E');
   		throw new TPCServerException(tm);
   	}

	/**
	 * Stops collection for one device. dispatch's stopPerfCollection command calls this one.
	 */
	@Authorize(functionGroups={FunctionGroup.TPC_ADMIN})
    public TPCResult stopPerfCollection(DeviceId did)
		throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException, PerfCollectionException
   	{
   		if (status.getRunStatus() == 8)
   		{
   			try
   			{
   				getPerfCollectionService();
   				return pcs.stopPerfCollection(did);
   			}
   			catch (TPCRemoteException t) {throw t;}
   		}
  		TPCMessage tm = MsgUtil.getMsg(pm_not_operational, 'E');
   		throw new TPCServerException(tm);
   	}

	/**
	 * Batch stop. It declares no InvalidParameterException, unlike the single-device form.
	 */
	@Authorize(functionGroups={FunctionGroup.TPC_ADMIN})
    public TPCResult[] stopPerfCollection(DeviceId[] adid)
		throws TPCRemoteException, TPCServerException, MissingParameterException, PerfCollectionException
   	{
   		if (status.getRunStatus() == 8)
   		{
   			try
   			{
   				getPerfCollectionService();
   				return pcs.stopPerfCollection(adid);
   			}
   			catch (TPCRemoteException t) {throw t;}
   		}
  		TPCMessage tm = MsgUtil.getMsg(pm_not_operational, 'E');
   		throw new TPCServerException(tm);
   	}

    /**
     * Collection states for all devices. bCurrentOnly is passed to pcs unchanged.
     */
    public IPerfCollectionState[] getAllPerfCollectionStates(boolean bCurrentOnly)
		throws TPCRemoteException, TPCServerException
	{
		if (status.getRunStatus() == 8)
   		{
			getPerfCollectionService();
			return pcs.getAllPerfCollectionStates(bCurrentOnly);
   		}
  		TPCMessage tm = MsgUtil.getMsg(pm_not_operational, 'E');
   		throw new TPCServerException(tm);
    }

    /**
     * States for one device, with the same current-only flag.
     */
    public IPerfCollectionState[] getPerfCollectionStates(DeviceId did, boolean bCurrentOnly)
		throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException
	{
		if (status.getRunStatus() == 8)
   		{
			getPerfCollectionService();
			return pcs.getPerfCollectionStates(did, bCurrentOnly);
   		}
  		TPCMessage tm = MsgUtil.getMsg(pm_not_operational, 'E');
   		throw new TPCServerException(tm);
	}

    /**
     * States for several devices in one pcs call.
     */
    public IPerfCollectionState[] getPerfCollectionStates(DeviceId[] adid, boolean bCurrentOnly)
		throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException
	{
    	if (status.getRunStatus() == 8)
   		{
			getPerfCollectionService();
			return pcs.getPerfCollectionStates(adid, bCurrentOnly);
    	}
  		TPCMessage tm = MsgUtil.getMsg(pm_not_operational, 'E');
   		throw new TPCServerException(tm);
  	}

	/**
	 * States for all devices within a PerfTimeRange rather than by the current-only flag.
	 */
	public IPerfCollectionState[] getAllPerfCollectionStates(PerfTimeRange ptrRange) 
		throws TPCRemoteException, TPCServerException, MissingParameterException
	{
		if (status.getRunStatus() == 8)
   		{
			getPerfCollectionService();
			return pcs.getAllPerfCollectionStates(ptrRange);
    	}
  		TPCMessage tm = MsgUtil.getMsg(pm_not_operational, 'E');
   		throw new TPCServerException(tm);
	}
	
    /**
     * States for one device within a time range.
     */
    public IPerfCollectionState[] getPerfCollectionStates(DeviceId did, PerfTimeRange ptrRange)
		throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException
	{
		if (status.getRunStatus() == 8)
   		{
			getPerfCollectionService();
			return pcs.getPerfCollectionStates(did, ptrRange);
    	}
  		TPCMessage tm = MsgUtil.getMsg(pm_not_operational, 'E');
   		throw new TPCServerException(tm);
	}
	
    
    
	/**
	 * States for several devices within a time range.
	 */
	public IPerfCollectionState[] getPerfCollectionStates(DeviceId[] adid, PerfTimeRange ptrRange)
		throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException
	{
		if (status.getRunStatus() == 8)
   		{
			getPerfCollectionService();
			return pcs.getPerfCollectionStates(adid, ptrRange);
    	}
  		TPCMessage tm = MsgUtil.getMsg(pm_not_operational, 'E');
   		throw new TPCServerException(tm);
	}
	
	
	
	/**
	 * Loads prs from PerfReportFactory on first use. Unlike the collection loader, it traces both
	 * kinds of failure and also traces an exit after a successful load. On failure prs stays null,
	 * so the next call retries.
	 */
	private void getPerfReportingService()
    throws TPCServerException
    {
		final String methodName = "getPerfReportingService()";
		
		if (prs == null)
		{
			PmControl pmControl = PmControl.getInstance();
			ils = pmControl.getLoggingService();
			ils.traceEntry(this, methodName, "Loading Performance Reporting Service");
			try
	        {
	     	   prs = PerfReportFactory.getInstance();
	        } 
			catch(ServiceCreationException sce) 
			{
				ils.traceException(this, methodName, sce);
				ils.traceExit(this, methodName);		
				TPCMessage tm = MsgUtil.getMsg(pm_service_exception, 'E');
		        throw new TPCServerException(tm);              	
			}  catch (Throwable t)
			{
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				TPCMessage tm = MsgUtil.getMsg(pm_unexcepted_error, 'E');
		        throw new TPCServerException(tm);           
			}
			ils.traceExit(this, methodName);
		}    	
    }

	// IPerfReportingService methods
	public DeviceId[] getDeviceIdsWithPerfData(short sSummLevel)
	throws TPCRemoteException, TPCServerException, InvalidParameterException
	{
		// Pattern shared by the reporting and threshold methods: load the back end, trace entry,
		// forward, trace exit. TPCRemoteException, TPCServerException and
		// InvalidParameterException are traced and rethrown unchanged. Any other Throwable, Errors
		// included, is traced and replaced by a new TPCServerException built from
		// pm_unexcepted_error, which carries no cause. A loader failure lands in the
		// TPCServerException handler and is traced through the ils the loader has just set.
		final String methodName = "getDeviceIdsWithPerfData(short)";
		if (status.getRunStatus() == 8)
   		{
			try
			{
				getPerfReportingService();
				ils.traceEntry(this, methodName);
				DeviceId[] tdid = prs.getDeviceIdsWithPerfData(sSummLevel);
				ils.traceExit(this, methodName);
				return tdid;
			} 
			catch (TPCRemoteException t) 
			{ 
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				throw t;
			}
			catch (TPCServerException t) 
			{ 
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				throw t;
			}
			catch (InvalidParameterException i)
			{
				ils.traceException(this, methodName, i);
				ils.traceExit(this, methodName);
				throw i;
			}
			catch (Throwable t)
			{
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				TPCMessage tm = MsgUtil.getMsg(pm_unexcepted_error, 'E');
		        throw new TPCServerException(tm);
			}
		}
   		TPCMessage tm = MsgUtil.getMsg(pm_not_operational, 'E');
		throw new TPCServerException(tm);      
	}
	
	public PerfTimeRange[] getTimeRangesWithPerfData(short sSummLevel, short sCompType, DeviceId[] aiIdList)
	throws TPCRemoteException, TPCServerException, InvalidParameterException
	{
		// Short form: forwards to the five-argument overload with zone option 2 and a null
		// TimeZone, so the gate and tracing run once, in that overload.
		return getTimeRangesWithPerfData(sSummLevel, sCompType, aiIdList, (short) 2, null);
	}
	
	/**
	 * Passes the zone option and time zone to prs unchanged. Its trace label is the same as that
	 * of the six-argument DeviceId overload, so the two are indistinguishable in traces.
	 */
	public PerfTimeRange[] getTimeRangesWithPerfData(short sSummLevel, short sCompType, DeviceId[] aiIdList,
												     short sZoneOpt, TimeZone tzTimeZone)
	throws TPCRemoteException, TPCServerException, InvalidParameterException
	{
		final String methodName = "getTimeRangesWithPerfData(short,short,DeviceId[])";
		if (status.getRunStatus() == 8)
		{
			try
			{		
				getPerfReportingService();
				ils.traceEntry(this, methodName);
				PerfTimeRange[] ptr = prs.getTimeRangesWithPerfData(sSummLevel, sCompType, aiIdList, sZoneOpt, tzTimeZone);
				ils.traceExit(this, methodName);
				return ptr;
			} 
			catch (TPCRemoteException t) 
			{ 
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				throw t;
			}
			catch (TPCServerException t) 
			{ 
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				throw t;
			}
			catch (InvalidParameterException i)
			{
				ils.traceException(this, methodName, i);
				ils.traceExit(this, methodName);
				throw i;
			}
			catch (Throwable t)
			{
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				TPCMessage tm = MsgUtil.getMsg(pm_unexcepted_error, 'E');
		        throw new TPCServerException(tm);
			}
   		}
	   	TPCMessage tm = MsgUtil.getMsg(pm_not_operational, 'E');
	    throw new TPCServerException(tm);      
	}
	
	/**
	 * Adds a PerfTimeRange bound and returns PerfSummTimeRange entries instead of PerfTimeRange.
	 */
	public PerfSummTimeRange[] getTimeRangesWithPerfData(short sSummLevel, short sCompType, DeviceId[] aiIdList,
		     short sZoneOpt, TimeZone tzTimeZone, PerfTimeRange timeRange)
		     throws TPCRemoteException, TPCServerException, InvalidParameterException
	{
		final String methodName = "getTimeRangesWithPerfData(short,short,DeviceId[])";
		if (status.getRunStatus() == 8)
		{
			try
			{		
				getPerfReportingService();
				ils.traceEntry(this, methodName);
				PerfSummTimeRange[] ptr = prs.getTimeRangesWithPerfData(sSummLevel, sCompType, aiIdList, sZoneOpt, tzTimeZone, timeRange);
				ils.traceExit(this, methodName);
				return ptr;
			} 
			catch (TPCRemoteException t) 
			{ 
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				throw t;
			}
			catch (TPCServerException t) 
			{ 
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				throw t;
			}
			catch (InvalidParameterException i)
			{
				ils.traceException(this, methodName, i);
				ils.traceExit(this, methodName);
				throw i;
			}
			catch (Throwable t)
			{
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				TPCMessage tm = MsgUtil.getMsg(pm_unexcepted_error, 'E');
		        throw new TPCServerException(tm);
			}
		}
		TPCMessage tm = MsgUtil.getMsg(pm_not_operational, 'E');
		throw new TPCServerException(tm);      
	}
	
	public PerfTimeRange[] getTimeRangesWithPerfData(short sSummLevel, short sCompType, ComponentId[] aiIdList)
	throws TPCRemoteException, TPCServerException, InvalidParameterException
	{
		// ComponentId short form, using the same defaults of zone option 2 and a null time zone.
		return getTimeRangesWithPerfData(sSummLevel, sCompType, aiIdList, (short) 2, null);	
	}
	
	/**
	 * ComponentId version of the five-argument lookup, traced under the ComponentId label.
	 */
	public PerfTimeRange[] getTimeRangesWithPerfData(short sSummLevel, short sCompType, ComponentId[] aiIdList,
			 									     short sZoneOpt, TimeZone tzTimeZone)
	throws TPCRemoteException, TPCServerException, InvalidParameterException
	{
		final String methodName = "getTimeRangesWithPerfData(short,short,ComponentId[])";
		if (status.getRunStatus() == 8)
		{
			try
			{		
				getPerfReportingService();
				ils.traceEntry(this, methodName);
				PerfTimeRange[] ptr = prs.getTimeRangesWithPerfData(sSummLevel, sCompType, aiIdList, sZoneOpt, tzTimeZone);
				ils.traceExit(this, methodName);
				return ptr;
			} 
			catch (TPCRemoteException t) 
			{ 
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				throw t;
			}
			catch (TPCServerException t) 
			{ 
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				throw t;
			}
			catch (InvalidParameterException i)
			{
				ils.traceException(this, methodName, i);
				ils.traceExit(this, methodName);
				throw i;
			}
			catch (Throwable t)
			{
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				TPCMessage tm = MsgUtil.getMsg(pm_unexcepted_error, 'E');
		        throw new TPCServerException(tm);
			}
		}
		TPCMessage tm = MsgUtil.getMsg(pm_not_operational, 'E');
		throw new TPCServerException(tm);      
	}
	
	/**
	 * ComponentId version bounded by a PerfTimeRange. It shares its trace label with the
	 * five-argument ComponentId overload.
	 */
	public PerfSummTimeRange[] getTimeRangesWithPerfData(short sSummLevel, short sCompType, ComponentId[] aiIdList,
														 short sZoneOpt, TimeZone tzTimeZone, PerfTimeRange timeRange)
			     throws TPCRemoteException, TPCServerException, InvalidParameterException
	{
		final String methodName = "getTimeRangesWithPerfData(short,short,ComponentId[])";
		if (status.getRunStatus() == 8)
		{
			try
			{		
				getPerfReportingService();
				ils.traceEntry(this, methodName);
				PerfSummTimeRange[] ptr = prs.getTimeRangesWithPerfData(sSummLevel, sCompType, aiIdList, sZoneOpt, tzTimeZone, timeRange);
				ils.traceExit(this, methodName);
				return ptr;
			} 
			catch (TPCRemoteException t) 
			{ 
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				throw t;
			}
			catch (TPCServerException t) 
			{ 
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				throw t;
			}
			catch (InvalidParameterException i)
			{
				ils.traceException(this, methodName, i);
				ils.traceExit(this, methodName);
				throw i;
			}
			catch (Throwable t)
			{
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				TPCMessage tm = MsgUtil.getMsg(pm_unexcepted_error, 'E');
		        throw new TPCServerException(tm);
			}
		}
		TPCMessage tm = MsgUtil.getMsg(pm_not_operational, 'E');
		throw new TPCServerException(tm);      
	}
	
	/**
	 * Component ids that have performance data for the given devices, summary level, component
	 * type and activity time, all passed through.
	 */
	public ComponentId[] getCompIdsWithPerfData(short sSummLevel, short sCompType, DeviceId[] adiDevIdList, PerfActivityTime pat)
	throws TPCRemoteException, TPCServerException, InvalidParameterException
	{
		final String methodName = "getCompIdsWithPerfData(short,short,DeviceId[],PerfActivityTime)";
		if (status.getRunStatus() == 8)
   		{
			try
			{			
				getPerfReportingService();
				ils.traceEntry(this, methodName);
				ComponentId[] tcid = prs.getCompIdsWithPerfData(sSummLevel, sCompType, adiDevIdList, pat);
				ils.traceExit(this, methodName);
				return tcid;
			} 
			catch (TPCRemoteException t) 
			{ 
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				throw t;
			}
			catch (TPCServerException t) 
			{ 
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				throw t;
			}
			catch (InvalidParameterException i)
			{
				ils.traceException(this, methodName, i);
				ils.traceExit(this, methodName);
				throw i;
			}
			catch (Throwable t)
			{
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				TPCMessage tm = MsgUtil.getMsg(pm_unexcepted_error, 'E');
		        throw new TPCServerException(tm);
			}
    	}
   		TPCMessage tm = MsgUtil.getMsg(pm_not_operational, 'E');
	    throw new TPCServerException(tm);      
	}

	/**
	 * Parent components of the given components at calTime, returned as a PerfComponentResult from
	 * prs.
	 */
	public PerfComponentResult getParentCompIds(short sCompType, ComponentId[] acid, Calendar calTime)
	throws TPCRemoteException, TPCServerException, InvalidParameterException
	{
		final String methodName = "getParentCompIds(short,ComponentId[],Calendar)";
		if (status.getRunStatus() == 8)
   		{
			try
			{		
				getPerfReportingService();
				ils.traceEntry(this, methodName);
				PerfComponentResult pcr = prs.getParentCompIds(sCompType, acid, calTime);
				ils.traceExit(this, methodName);
				return pcr;
			} 
			catch (TPCRemoteException t) 
			{ 
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				throw t;
			}
			catch (TPCServerException t) 
			{ 
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				throw t;
			}
			catch (InvalidParameterException i)
			{
				ils.traceException(this, methodName, i);
				ils.traceExit(this, methodName);
				throw i;
			}
			catch (Throwable t)
			{
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				TPCMessage tm = MsgUtil.getMsg(pm_unexcepted_error, 'E');
		        throw new TPCServerException(tm);
			}
    	}
   		TPCMessage tm = MsgUtil.getMsg(pm_not_operational, 'E');
	    throw new TPCServerException(tm); 
	}
	
	/**
	 * Child components of the given components at calTime; the counterpart of getParentCompIds.
	 */
	public PerfComponentResult getChildCompIds(short sCompType, ComponentId[] acid, Calendar calTime)
	throws TPCRemoteException, TPCServerException, InvalidParameterException
	{
		final String methodName = "getChildCompIds(short,ComponentId[],Calendar)";
		if (status.getRunStatus() == 8)
		{
			try
			{			
				getPerfReportingService();
				ils.traceEntry(this, methodName);
				PerfComponentResult pcr = prs.getChildCompIds(sCompType, acid, calTime);
				ils.traceExit(this, methodName);
				return pcr;
			} 
			catch (TPCRemoteException t) 
			{ 
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				throw t;
			}
			catch (TPCServerException t) 
			{ 
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				throw t;
			}
			catch (InvalidParameterException i)
			{
				ils.traceException(this, methodName, i);
				ils.traceExit(this, methodName);
				throw i;
			}
			catch (Throwable t)
			{
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				TPCMessage tm = MsgUtil.getMsg(pm_unexcepted_error, 'E');
		        throw new TPCServerException(tm);
			}
    	}
	   	TPCMessage tm = MsgUtil.getMsg(pm_not_operational, 'E');
	    throw new TPCServerException(tm); 
	}

	public ICategory[] getCategoryList(short sSumType, short sDevType, short sCompType, boolean bMetricList)
	throws TPCRemoteException, TPCServerException
	{
		final String methodName = "getCategoryList";
		if (status.getRunStatus() == 8)
		{
			try
			{	
				getPerfReportingService();
				ils.traceEntry(this, methodName);
				// Both branches pass bMetricList's own value, so the result is the same as
				// forwarding the flag directly.
				ICategory[] cl = null;
				if (bMetricList)
				{
					cl = prs.getCategoryList(sSumType, sDevType, sCompType, true);
				}
				else
				{
					cl = prs.getCategoryList(sSumType, sDevType, sCompType, false);
				}
				
				ils.traceExit(this, methodName);
				return cl;
			} 
			catch (TPCRemoteException t) 
			{ 
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				throw t;
			}
			catch (TPCServerException t) 
			{ 
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				throw t;
			}
			catch (InvalidParameterException i)
			{
				ils.traceException(this, methodName, i);
				ils.traceExit(this, methodName);
				throw i;
			}
			catch (Throwable t)
			{
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				TPCMessage tm = MsgUtil.getMsg(pm_unexcepted_error, 'E');
		        throw new TPCServerException(tm);
			}
    	}
	    TPCMessage tm = MsgUtil.getMsg(pm_not_operational, 'E');
	    throw new TPCServerException(tm); 
	}
	
	/**
	 * Metrics for one device at a summary level and component type.
	 */
	public IMetric[] getMetricList(short sSummLevel, short sCompType, DeviceId did)
	throws TPCRemoteException, TPCServerException, InvalidParameterException
	{
		final String methodName = "getMetricList";
		if (status.getRunStatus() == 8)
   		{
			try
			{					
				getPerfReportingService();
				ils.traceEntry(this, methodName);
				IMetric[] ml = prs.getMetricList(sSummLevel, sCompType, did);
				ils.traceExit(this, methodName);
				return ml;
			} 
			catch (TPCRemoteException t) 
			{ 
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				throw t;
			}
			catch (TPCServerException t) 
			{ 
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				throw t;
			}
			catch (InvalidParameterException i)
			{
				ils.traceException(this, methodName, i);
				ils.traceExit(this, methodName);
				throw i;
			}
			catch (Throwable t)
			{
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				TPCMessage tm = MsgUtil.getMsg(pm_unexcepted_error, 'E');
		        throw new TPCServerException(tm);
			}
    	}
	   	TPCMessage tm = MsgUtil.getMsg(pm_not_operational, 'E');
	    throw new TPCServerException(tm); 
	}
	
	/**
	 * Threshold report selected by threshold id, component and timestamp. The report columns and
	 * iMaxVols are passed to prs unchanged.
	 */
	public ThresholdReport getThresholdReport(int iThresholdId, ComponentId cid, Calendar timeStamp,
											  int[] aiReportColumns, int iMaxVols)
	throws TPCServerException, TPCRemoteException, InvalidParameterException
	{
		final String methodName = "getThresholdReport(int,ComponentId,Calendar,int[],int)";
		if (status.getRunStatus() == 8)
		{
			try{
				getPerfReportingService();
				ils.traceEntry(this, methodName);
				ThresholdReport tr = prs.getThresholdReport(iThresholdId, cid, timeStamp, aiReportColumns, iMaxVols);
				ils.traceExit(this, methodName);
				return tr;
			}
			catch (TPCRemoteException t) 
			{ 
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				throw t;
			}
			catch (TPCServerException t) 
			{ 
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				throw t;
			}
			catch (InvalidParameterException i)
			{
				ils.traceException(this, methodName, i);
				ils.traceExit(this, methodName);
				throw i;
			}
			catch (Throwable t)
			{
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				TPCMessage tm = MsgUtil.getMsg(pm_unexcepted_error, 'E');
		        throw new TPCServerException(tm);
			}
		}
		
		TPCMessage tm = MsgUtil.getMsg(pm_not_operational, 'E');
	    throw new TPCServerException(tm);		
		
	}
	
	/**
	 * Threshold report selected by alert log id instead of threshold, component and time.
	 */
	public ThresholdReport getThresholdReport(int alertLogId,
			  								  int[] aiReportColumns, int iMaxVols)
	throws TPCServerException, TPCRemoteException, InvalidParameterException
	{
		final String methodName = "getThresholdReport(int,int[],int)";
		if (status.getRunStatus() == 8)
		{
			try{
				getPerfReportingService();
				ils.traceEntry(this, methodName);
				ThresholdReport tr = prs.getThresholdReport(alertLogId, aiReportColumns, iMaxVols);
				ils.traceExit(this, methodName);
				return tr;
			}
			catch (TPCRemoteException t) 
			{ 
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				throw t;
			}
			catch (TPCServerException t) 
			{ 
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				throw t;
			}
			catch (InvalidParameterException i)
			{
				ils.traceException(this, methodName, i);
				ils.traceExit(this, methodName);
				throw i;
			}
			catch (Throwable t)
			{
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				TPCMessage tm = MsgUtil.getMsg(pm_unexcepted_error, 'E');
		        throw new TPCServerException(tm);
			}
		}
		
		TPCMessage tm = MsgUtil.getMsg(pm_not_operational, 'E');
	    throw new TPCServerException(tm);		
		
	}
	
	/**
	 * Counters for one device at a summary level and component type.
	 */
	public ICounter[] getCounterList(short sSummLevel, short sCompType, DeviceId did)
	throws TPCRemoteException, TPCServerException, InvalidParameterException
	{
		final String methodName = "getParentCompIds(short,ComponentId[],Calendar)";
		if (status.getRunStatus() == 8)
   		{
			try
			{			
				getPerfReportingService();
				ils.traceEntry(this, methodName);
				ICounter[] icl = prs.getCounterList(sSummLevel, sCompType, did);
				ils.traceExit(this, methodName);
				return icl;
			} 
			catch (TPCRemoteException t) 
			{ 
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				throw t;
			}
			catch (TPCServerException t) 
			{ 
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				throw t;
			}
			catch (InvalidParameterException i)
			{
				ils.traceException(this, methodName, i);
				ils.traceExit(this, methodName);
				throw i;
			}
			catch (Throwable t)
			{
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				TPCMessage tm = MsgUtil.getMsg(pm_unexcepted_error, 'E');
		        throw new TPCServerException(tm);
			}
    	}
	   	TPCMessage tm = MsgUtil.getMsg(pm_not_operational, 'E');
	    throw new TPCServerException(tm); 
	}
	
	/**
	 * All eleven arguments, including iMaxRows, iTokenExpireTime and lContinuationToken, go to prs
	 * in the same order. This layer keeps no per-request state of its own between calls.
	 */
	public PerfReportResult getPerfData(short sSummLevel, short sCompType, DeviceId[] aiIdList, PerfActivityTime pat,
										int[] aiReportColumns, IFilter[] filters, int[] sortOrder,
										int iMaxRows, int iTokenExpireTime, long lContinuationToken,
										boolean isConfigDataNeeded)
	throws TPCRemoteException, TPCServerException, InvalidParameterException
	{
		final String methodName = "getPerfData(short,short,DeviceId[],...,long)";
		if (status.getRunStatus() == 8)
   		{
			try
			{	
				getPerfReportingService();
				ils.traceEntry(this, methodName);
				PerfReportResult rr = prs.getPerfData(sSummLevel, sCompType,aiIdList,pat,
													  aiReportColumns,filters,sortOrder,iMaxRows,
													  iTokenExpireTime, lContinuationToken, isConfigDataNeeded);
				ils.traceExit(this, methodName);
				return rr;
			}
			catch (TPCRemoteException t) 
			{ 
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				throw t;
			}
			catch (TPCServerException t) 
			{ 
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				throw t;
			}
			catch (InvalidParameterException i)
			{
				ils.traceException(this, methodName, i);
				ils.traceExit(this, methodName);
				throw i;
			}
			catch (Throwable t)
			{
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				TPCMessage tm = MsgUtil.getMsg(pm_unexcepted_error, 'E');
		        throw new TPCServerException(tm);
			}
    	}
	   	TPCMessage tm = MsgUtil.getMsg(pm_not_operational, 'E');
	    throw new TPCServerException(tm); 	
	}
	
	/**
	 * ComponentId form of getPerfData with the same pass-through of every argument.
	 */
	public PerfReportResult getPerfData(short sSummLevel, short sCompType, ComponentId[] aiIdList, PerfActivityTime pat,
										int[] aiReportColumns,IFilter[] filters, int[] sortOrder,
										int iMaxRows, int iTokenExpireTime, long lContinuationToken,
										boolean isConfigDataNeeded)
	throws TPCRemoteException, TPCServerException, InvalidParameterException
	{
		final String methodName = "getPerfData(short,short,ComponentId[],...,long)";
		if (status.getRunStatus() == 8)
   		{
			try
			{	
				getPerfReportingService();
				ils.traceEntry(this, methodName);
				PerfReportResult rr = prs.getPerfData(sSummLevel, sCompType, aiIdList, pat,
													  aiReportColumns,filters,sortOrder,iMaxRows,
													  iTokenExpireTime, lContinuationToken,isConfigDataNeeded);
				ils.traceExit(this, methodName);
				return rr;
			}
			catch (TPCRemoteException t) 
			{ 
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				throw t;
			}
			catch (TPCServerException t) 
			{ 
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				throw t;
			}
			catch (InvalidParameterException i)
			{
				ils.traceException(this, methodName, i);
				ils.traceExit(this, methodName);
				throw i;
			}
			catch (Throwable t)
			{
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				TPCMessage tm = MsgUtil.getMsg(pm_unexcepted_error, 'E');
		        throw new TPCServerException(tm);
			}
    	}
	    TPCMessage tm = MsgUtil.getMsg(pm_not_operational, 'E');
	    throw new TPCServerException(tm); 
	}
	
	/**
	 * Has no InvalidParameterException handler, matching its throws clause. Anything other than
	 * the two declared exceptions is replaced by pm_unexcepted_error.
	 */
	public void closePerfData()
	throws TPCRemoteException, TPCServerException
	{
		final String methodName = "closePerfData()";
		if (status.getRunStatus() == 8)
   		{
			try
			{					
				getPerfReportingService();
				ils.traceEntry(this, methodName);
				prs.closePerfData();
				ils.traceExit(this, methodName);
				return;
			}
			catch (TPCRemoteException t) 
			{ 
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				throw t;
			}
			catch (TPCServerException t) 
			{ 
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				throw t;
			}
			catch (Throwable t)
			{
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				TPCMessage tm = MsgUtil.getMsg(pm_unexcepted_error, 'E');
		        throw new TPCServerException(tm);
			}
    	}
   		
   		TPCMessage tm = MsgUtil.getMsg(pm_not_operational, 'E');
	    throw new TPCServerException(tm); 
	}
	
	/**
	 * First of four getPerfFuncData overloads, which differ by id kind and by column form. This
	 * one takes component ids with report columns plus an ApiConstants.PerfFunc array.
	 */
	public PerfReportResult getPerfFuncData(short sSummLevel, short sCompType, ComponentId[] aiIdList,
											PerfActivityTime pat, int[] aiReportColumns, ApiConstants.PerfFunc[] perfFunc,
											boolean isConfigDataNeeded,int iMaxRows, long lContinuationToken)
		    								throws TPCRemoteException, TPCServerException, InvalidParameterException
	{
		final String methodName = "getPerfFuncData(short,short,ComponentId[],...,int[],PerfFunc[],...)";
		if (status.getRunStatus() == 8)
   		{
			try
			{					
				getPerfReportingService();
				ils.traceEntry(this, methodName);
				PerfReportResult rr = prs.getPerfFuncData(sSummLevel, sCompType, aiIdList,
													      pat, aiReportColumns, perfFunc, isConfigDataNeeded,
														  iMaxRows, lContinuationToken);
				ils.traceExit(this, methodName);
				return rr;
			}
			catch (TPCRemoteException t) 
			{ 
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				throw t;
			}
			catch (TPCServerException t) 
			{ 
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				throw t;
			}
			catch (InvalidParameterException i)
			{
				ils.traceException(this, methodName, i);
				ils.traceExit(this, methodName);
				throw i;
			}
			catch (Throwable t)
			{
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				TPCMessage tm = MsgUtil.getMsg(pm_unexcepted_error, 'E');
		        throw new TPCServerException(tm);
			}
   		}
	    TPCMessage tm = MsgUtil.getMsg(pm_not_operational, 'E');
	    throw new TPCServerException(tm); 	
	}
	
	/**
	 * Component ids with a PerfFuncColumn array instead of separate column and function arrays.
	 */
	public PerfReportResult getPerfFuncData(short sSummLevel, short sCompType, ComponentId[] aiIdList,
											PerfActivityTime pat, PerfFuncColumn[] sortOrder,
											boolean isConfigDataNeeded,int iMaxRows, long lContinuationToken)
											throws TPCRemoteException, TPCServerException, InvalidParameterException
	{
		final String methodName = "getPerfFuncData(short,short,ComponentId[],...,PerfFuncColumn[],...)";
		if (status.getRunStatus() == 8)
		{
			try
			{					
				getPerfReportingService();
				ils.traceEntry(this, methodName);
				PerfReportResult rr = prs.getPerfFuncData(sSummLevel, sCompType, aiIdList,
													      pat, sortOrder,isConfigDataNeeded,
														  iMaxRows, lContinuationToken);
				ils.traceExit(this, methodName);
				return rr;
			}
			catch (TPCRemoteException t) 
			{ 
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				throw t;
			}
			catch (TPCServerException t) 
			{ 
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				throw t;
			}
			catch (InvalidParameterException i)
			{
				ils.traceException(this, methodName, i);
				ils.traceExit(this, methodName);
				throw i;
			}
			catch (Throwable t)
			{
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				TPCMessage tm = MsgUtil.getMsg(pm_unexcepted_error, 'E');
		        throw new TPCServerException(tm);
			}
   		}
	    TPCMessage tm = MsgUtil.getMsg(pm_not_operational, 'E');
	    throw new TPCServerException(tm); 	
	}
	
	/**
	 * Device ids with report columns and a PerfFunc array.
	 */
	public PerfReportResult getPerfFuncData(short sSummLevel, short sCompType, DeviceId[] aiIdList,
											PerfActivityTime pat, int[] aiReportColumns, ApiConstants.PerfFunc[] perfFunc,
											boolean isConfigDataNeeded,int iMaxRows, long lContinuationToken)
		    								throws TPCRemoteException, TPCServerException, InvalidParameterException
	{
		final String methodName = "getPerfFuncData(short,short, DeviceId[],...,int[], PerfFunc[],..)";
		if (status.getRunStatus() == 8)
		{
			try
			{					
				getPerfReportingService();
				ils.traceEntry(this, methodName);
				PerfReportResult rr = prs.getPerfFuncData(sSummLevel, sCompType, aiIdList,
													      pat, aiReportColumns, perfFunc, isConfigDataNeeded,
														  iMaxRows, lContinuationToken);
				ils.traceExit(this, methodName);
				return rr;
			}
			catch (TPCRemoteException t) 
			{ 
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				throw t;
			}
			catch (TPCServerException t) 
			{ 
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				throw t;
			}
			catch (InvalidParameterException i)
			{
				ils.traceException(this, methodName, i);
				ils.traceExit(this, methodName);
				throw i;
			}
			catch (Throwable t)
			{
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				TPCMessage tm = MsgUtil.getMsg(pm_unexcepted_error, 'E');
		        throw new TPCServerException(tm);
			}
		}
		TPCMessage tm = MsgUtil.getMsg(pm_not_operational, 'E');
		throw new TPCServerException(tm); 	
	}
	
	/**
	 * Device ids with a PerfFuncColumn array.
	 */
	public PerfReportResult getPerfFuncData(short sSummLevel, short sCompType, DeviceId[] aiIdList,
											PerfActivityTime pat, PerfFuncColumn[] sortOrder,
											boolean isConfigDataNeeded,int iMaxRows, long lContinuationToken)
											throws TPCRemoteException, TPCServerException, InvalidParameterException
	{
		final String methodName = "getPerfFuncData(short,short,DeviceId[],...,PerfFuncColumn[],..)";
		if (status.getRunStatus() == 8)
		{
			try
			{					
				getPerfReportingService();
				ils.traceEntry(this, methodName);
				PerfReportResult rr = prs.getPerfFuncData(sSummLevel, sCompType, aiIdList,
													      pat, sortOrder,
														  isConfigDataNeeded, iMaxRows, lContinuationToken);
				ils.traceExit(this, methodName);
				return rr;
			}
			catch (TPCRemoteException t) 
			{ 
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				throw t;
			}
			catch (TPCServerException t) 
			{ 
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				throw t;
			}
			catch (InvalidParameterException i)
			{
				ils.traceException(this, methodName, i);
				ils.traceExit(this, methodName);
				throw i;
			}
			catch (Throwable t)
			{
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				TPCMessage tm = MsgUtil.getMsg(pm_unexcepted_error, 'E');
		        throw new TPCServerException(tm);
			}
		}
		TPCMessage tm = MsgUtil.getMsg(pm_not_operational, 'E');
		throw new TPCServerException(tm); 	
	}
	
	/**
	 * Devices that have exception data, returned by prs without parameters.
	 */
	public DeviceId[] getDeviceIdsWithExcData()
	throws TPCRemoteException, TPCServerException
	{
		final String methodName = "getDeviceIdsWithExcData()";
		if (status.getRunStatus() == 8)
   		{
			try
			{							
				getPerfReportingService();
				ils.traceEntry(this, methodName);
				DeviceId[] tdid = prs.getDeviceIdsWithExcData();
				ils.traceExit(this, methodName);
				return tdid;
			} 
			catch (TPCRemoteException t) 
			{ 
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				throw t;
			}
			catch (TPCServerException t) 
			{ 
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				throw t;
			}
			catch (InvalidParameterException i)
			{
				ils.traceException(this, methodName, i);
				ils.traceExit(this, methodName);
				throw i;
			}
			catch (Throwable t)
			{
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				TPCMessage tm = MsgUtil.getMsg(pm_unexcepted_error, 'E');
		        throw new TPCServerException(tm);
			}
		}
   		TPCMessage tm = MsgUtil.getMsg(pm_not_operational, 'E');
   		throw new TPCServerException(tm);
	}

    /**
     * Time ranges with exception data for the given devices and component type.
     */
    public PerfTimeRange[] getTimeRangesWithExcData(short sCompType, DeviceId[] aiIdList)
    throws TPCRemoteException, TPCServerException, InvalidParameterException
    {
        final String methodName = "getTimeRangesWithExcData(short,DeviceId[])";
        if (status.getRunStatus() == 8)
        {
            try
            {            
                getPerfReportingService();
                ils.traceEntry(this, methodName);
                PerfTimeRange[] ptr = prs.getTimeRangesWithExcData(sCompType, aiIdList);
                ils.traceExit(this, methodName);
                return ptr;
            } 
            catch (TPCRemoteException t) 
            { 
                ils.traceException(this, methodName, t);
                ils.traceExit(this, methodName);
                throw t;
            }
            catch (TPCServerException t) 
            { 
                ils.traceException(this, methodName, t);
                ils.traceExit(this, methodName);
                throw t;
            }
            catch (InvalidParameterException i)
            {
                ils.traceException(this, methodName, i);
                ils.traceExit(this, methodName);
                throw i;
            }
            catch (Throwable t)
            {
                ils.traceException(this, methodName, t);
                ils.traceExit(this, methodName);
                TPCMessage tm = MsgUtil.getMsg(pm_unexcepted_error, 'E');
                    throw new TPCServerException(tm);
            }
        }
        TPCMessage tm = MsgUtil.getMsg(pm_not_operational, 'E');
        throw new TPCServerException(tm);      
    }
    
	/**
	 * ComponentId form of the exception-data time-range lookup.
	 */
	public PerfTimeRange[] getTimeRangesWithExcData(short sCompType, ComponentId[] aiIdList)
	throws TPCRemoteException, TPCServerException, InvalidParameterException
	{
		final String methodName = "getTimeRangesWithExcData(short,ComponentId[])";
		if (status.getRunStatus() == 8)
		{
			try
			{					
				getPerfReportingService();
				ils.traceEntry(this, methodName);
				PerfTimeRange[] ptr = prs.getTimeRangesWithExcData(sCompType, aiIdList);
				ils.traceExit(this, methodName);
				return ptr;
			}
			catch (TPCRemoteException t) 
			{ 
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				throw t;
			}
			catch (TPCServerException t) 
			{ 
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				throw t;
			}
			catch (InvalidParameterException i)
			{
				ils.traceException(this, methodName, i);
				ils.traceExit(this, methodName);
				throw i;
			}
			catch (Throwable t)
			{
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				TPCMessage tm = MsgUtil.getMsg(pm_unexcepted_error, 'E');
		        throw new TPCServerException(tm);
			}
   		}
   		
		TPCMessage tm = MsgUtil.getMsg(pm_not_operational, 'E');
   		throw new TPCServerException(tm);   		
	}

	/**
	 * Component ids with exception data for the given devices and activity time.
	 */
	public ComponentId[] getCompIdsWithExcData(short sCompType, DeviceId[] adiDevIdList, PerfActivityTime pat)
	throws TPCRemoteException, TPCServerException, InvalidParameterException
	{
		final String methodName = "getCompIdsWithExcData(short,DeviceId[],PerfActivityTime)";
		if (status.getRunStatus() == 8)
   		{
			try
			{			
				getPerfReportingService();
				ils.traceEntry(this, methodName);
				ComponentId[] tci = prs.getCompIdsWithExcData(sCompType, adiDevIdList, pat);
				ils.traceExit(this, methodName);
				return tci;
			} 
			catch (TPCRemoteException t) 
			{ 
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				throw t;
			}
			catch (TPCServerException t) 
			{ 
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				throw t;
			}
			catch (InvalidParameterException i)
			{
				ils.traceException(this, methodName, i);
				ils.traceExit(this, methodName);
				throw i;
			}
			catch (Throwable t)
			{
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				TPCMessage tm = MsgUtil.getMsg(pm_unexcepted_error, 'E');
		        throw new TPCServerException(tm);
			}
    	}
   		TPCMessage tm = MsgUtil.getMsg(pm_not_operational, 'E');
   		throw new TPCServerException(tm);
	}

	/**
	 * Neither traced nor wrapped: exceptions from the loader and from prs, runtime ones included,
	 * reach the caller unchanged.
	 */
	public int[] getExcDataCounts(DeviceId[] adid, PerfActivityTime timeRange)
	throws TPCRemoteException, TPCServerException, InvalidParameterException
	{
		if (status.getRunStatus() == 8)
		{
			getPerfReportingService();
			return prs.getExcDataCounts(adid, timeRange);
    	}
  		TPCMessage tm = MsgUtil.getMsg(pm_not_operational, 'E');
   		throw new TPCServerException(tm);
		
	}

	/**
	 * Exception data for devices, with iMaxRows, iTokenExpireTime and lContinuationToken forwarded
	 * as given.
	 */
	public PerfReportResult getExcData(short sCompType, DeviceId[] aiIdList, PerfActivityTime pat, 
									   int iMaxRows, int iTokenExpireTime, long lContinuationToken)
    throws TPCRemoteException, TPCServerException, InvalidParameterException
	{
		final String methodName = "getExcData(short,DeviceId[],PerfActivityTime,int,int,long)";
		if (status.getRunStatus() == 8)
		{
			try
			{			
				getPerfReportingService();
				ils.traceEntry(this, methodName);
				PerfReportResult rr = prs.getExcData(sCompType, aiIdList, pat, iMaxRows,
												     iTokenExpireTime, lContinuationToken);
				ils.traceExit(this, methodName);
				return rr;
			} 
			catch (TPCRemoteException t) 
			{ 
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				throw t;
			}
			catch (TPCServerException t) 
			{ 
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				throw t;
			}
			catch (InvalidParameterException i)
			{
				ils.traceException(this, methodName, i);
				ils.traceExit(this, methodName);
				throw i;
			}
			catch (Throwable t)
			{
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				TPCMessage tm = MsgUtil.getMsg(pm_unexcepted_error, 'E');
		        throw new TPCServerException(tm);
			}
		}
  		TPCMessage tm = MsgUtil.getMsg(pm_not_operational, 'E');
   		throw new TPCServerException(tm);
	}

	/**
	 * ComponentId form of getExcData.
	 */
	public PerfReportResult getExcData(short sCompType, ComponentId[] aiIdList, PerfActivityTime pat, 
			   						   int iMaxRows, int iTokenExpireTime, long lContinuationToken)
	throws TPCRemoteException, TPCServerException, InvalidParameterException
	{
		final String methodName = "getExcData(short,ComponentId[],PerfActivityTime,int,int,long)";
		if (status.getRunStatus() == 8)
		{
			try
			{
				getPerfReportingService();
				ils.traceEntry(this, methodName);
				PerfReportResult rr = prs.getExcData(sCompType, aiIdList, pat, iMaxRows,
						   							 iTokenExpireTime, lContinuationToken);
				ils.traceExit(this, methodName);
				return rr;
			} 
			catch (TPCRemoteException t) 
			{ 
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				throw t;
			}
			catch (TPCServerException t) 
			{ 
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				throw t;
			}
			catch (InvalidParameterException i)
			{
				ils.traceException(this, methodName, i);
				ils.traceExit(this, methodName);
				throw i;
			}
			catch (Throwable t)
			{
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				TPCMessage tm = MsgUtil.getMsg(pm_unexcepted_error, 'E');
		        throw new TPCServerException(tm);
			}
		}
  		TPCMessage tm = MsgUtil.getMsg(pm_not_operational, 'E');
   		throw new TPCServerException(tm);
	}

	/**
	 * Counterpart of closePerfData for exception data, with the same reduced set of handlers.
	 */
	public void closeExcData()
	throws TPCRemoteException, TPCServerException
	{
		final String methodName = "closeExcData()";
		if (status.getRunStatus() == 8)
   		{
			try
			{							
				getPerfReportingService();
				ils.traceEntry(this, methodName);
				prs.closeExcData();
				ils.traceExit(this, methodName);
				return;
			}
			catch (TPCRemoteException t) 
			{ 
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				throw t;
			}
			catch (TPCServerException t) 
			{ 
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				throw t;
			}
			catch (Throwable t)
			{
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				TPCMessage tm = MsgUtil.getMsg(pm_unexcepted_error, 'E');
		        throw new TPCServerException(tm);
			}
   		}
	    TPCMessage tm = MsgUtil.getMsg(pm_not_operational, 'E');
	    throw new TPCServerException(tm);  		
	}

	/**
	 * Loads pts from PerfThresholdFactory on first use. It follows the reporting loader's pattern:
	 * traced failures, a traced exit on success, and a retry on the next call after a failure.
	 */
	private void getPerfThresholdService()
    throws TPCServerException
    {
		final String methodName = "getPerfThresholdService()";
		
		if (pts == null)
		{
			PmControl pmControl = PmControl.getInstance();
			ils = pmControl.getLoggingService();
			ils.traceEntry(this, methodName, "Loading Performance Threshold Service");
			try
	        {
	     	   pts = PerfThresholdFactory.getInstance();
	        } 
			catch(ServiceCreationException sce) 
			{
				ils.traceException(this, methodName, sce);
				ils.traceExit(this, methodName);		
				TPCMessage tm = MsgUtil.getMsg(pm_service_exception, 'E');
		        throw new TPCServerException(tm);              	
			}  
			catch (Throwable t)
			{
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				TPCMessage tm = MsgUtil.getMsg(pm_unexcepted_error, 'E');
		        throw new TPCServerException(tm);           
			}
			ils.traceExit(this, methodName);
		}
    }

	/**
	 * Threshold methods follow the traced reporting pattern, with pts as the back end.
	 */
	public IPerfThresholdPolicy[] getAllPerfThresholdPolicies()
		throws TPCRemoteException, TPCServerException
	{
		final String methodName = "getAllPerfThresholdPolicies()";
	    if (status.getRunStatus() == 8)
	    {
	    	try
	    	{
	    		getPerfThresholdService();
	    		ils.traceEntry(this, methodName);
	    		IPerfThresholdPolicy[] iptp = pts.getAllPerfThresholdPolicies();
	    		ils.traceExit(this, methodName);
	    		return iptp;
	    	}
			catch (TPCRemoteException t) 
			{ 
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				throw t;
			}
			catch (TPCServerException t) 
			{ 
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				throw t;
			}
			catch (InvalidParameterException i)
			{
				ils.traceException(this, methodName, i);
				ils.traceExit(this, methodName);
				throw i;
			}
			catch (Throwable t)
			{
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				TPCMessage tm = MsgUtil.getMsg(pm_unexcepted_error, 'E');
		        throw new TPCServerException(tm);
			}   		
	    }
	  		TPCMessage tm = MsgUtil.getMsg(pm_not_operational, 'E');
	   		throw new TPCServerException(tm);
	}

	/**
	 * Default threshold policy for one device type.
	 */
	public IPerfThresholdPolicy getDefaultPerfThresholdPolicy(short sDevType)
		throws TPCRemoteException, TPCServerException, InvalidParameterException
	{
		final String methodName = "getDefaultPerfThresholdPolicy(short)";
		if (status.getRunStatus() == 8)
		{
			try
			{			
				getPerfThresholdService();
				ils.traceEntry(this, methodName);
				IPerfThresholdPolicy iptr = pts.getDefaultPerfThresholdPolicy(sDevType);
				ils.traceExit(this, methodName);
				return iptr;
			}
			catch (TPCRemoteException t) 
			{ 
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				throw t;
			}
			catch (TPCServerException t) 
			{ 
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				throw t;
			}
			catch (InvalidParameterException i)
			{
				ils.traceException(this, methodName, i);
				ils.traceExit(this, methodName);
				throw i;
			}
			catch (Throwable t)
			{
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				TPCMessage tm = MsgUtil.getMsg(pm_unexcepted_error, 'E');
		        throw new TPCServerException(tm);
			}
   		}
		TPCMessage tm = MsgUtil.getMsg(pm_not_operational, 'E');
   		throw new TPCServerException(tm);
	}
	
	/**
	 * Threshold policy stored for one device.
	 */
	public IPerfThresholdPolicy getPerfThresholdPolicy(DeviceId tdid)
	throws TPCRemoteException, TPCServerException, InvalidParameterException
	{
		final String methodName = "getPerfThresholdPolicy(DeviceId)";
		if (status.getRunStatus() == 8)
		{
			try
			{					
				getPerfThresholdService();
				ils.traceEntry(this, methodName);
				IPerfThresholdPolicy iptr = pts.getPerfThresholdPolicy(tdid);
				ils.traceExit(this, methodName);
				return iptr;
			}
			catch (TPCRemoteException t) 
			{ 
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				throw t;
			}
			catch (TPCServerException t) 
			{ 
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				throw t;
			}
			catch (InvalidParameterException i)
			{
				ils.traceException(this, methodName, i);
				ils.traceExit(this, methodName);
				throw i;
			}
			catch (Throwable t)
			{
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				TPCMessage tm = MsgUtil.getMsg(pm_unexcepted_error, 'E');
		        throw new TPCServerException(tm);
			}
   		}
		TPCMessage tm = MsgUtil.getMsg(pm_not_operational, 'E');
    	throw new TPCServerException(tm);   		
	}

	/**
	 * Threshold policies for several devices in one pts call.
	 */
	public IPerfThresholdPolicy[] getPerfThresholdPolicies(DeviceId[] adid)
	throws TPCRemoteException, TPCServerException, InvalidParameterException
	{
		final String methodName = "getPerfThresholdPolicies(DeviceId[])";
		if (status.getRunStatus() == 8)
		{
			try
			{				
				getPerfThresholdService();
				ils.traceEntry(this, methodName);
				IPerfThresholdPolicy[] iptr = pts.getPerfThresholdPolicies(adid);
				ils.traceExit(this, methodName);
				return iptr;
			} 
			catch (TPCRemoteException t) 
			{ 
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				throw t;
			}
			catch (TPCServerException t) 
			{ 
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				throw t;
			}
			catch (InvalidParameterException i)
			{
				ils.traceException(this, methodName, i);
				ils.traceExit(this, methodName);
				throw i;
			}
			catch (Throwable t)
			{
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				TPCMessage tm = MsgUtil.getMsg(pm_unexcepted_error, 'E');
		        throw new TPCServerException(tm);
			}
   		}

		TPCMessage tm = MsgUtil.getMsg(pm_not_operational, 'E');
    	throw new TPCServerException(tm);   		
	}
	
	/**
	 * Devices matching a threshold condition code, which is passed to pts unchanged.
	 */
	public DeviceId[] getDeviceforThreshold(short condition)
	throws TPCRemoteException, TPCServerException
	{
		final String methodName = "getDeviceforThreshold(short)";
		if (status.getRunStatus() == 8)
   		{
			try
			{			
				getPerfThresholdService();
				ils.traceEntry(this, methodName);
				DeviceId[] tdid = pts.getDeviceforThreshold(condition);
				ils.traceExit(this, methodName);
				return tdid;
			} 
			catch (TPCRemoteException t) 
			{ 
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				throw t;
			}
			catch (TPCServerException t) 
			{ 
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				throw t;
			}
			catch (InvalidParameterException i)
			{
				ils.traceException(this, methodName, i);
				ils.traceExit(this, methodName);
				throw i;
			}
			catch (Throwable t)
			{
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				TPCMessage tm = MsgUtil.getMsg(pm_unexcepted_error, 'E');
		        throw new TPCServerException(tm);
			}
		}
		
		TPCMessage tm = MsgUtil.getMsg(pm_not_operational, 'E');
   		throw new TPCServerException(tm);   
	}
	
	/**
	 * Asks pts for the threshold policy in effect for a device.
	 */
	public IPerfThresholdPolicy resolvePerfThresholdPolicy(DeviceId tdid)
	throws TPCRemoteException, TPCServerException, InvalidParameterException
	{
		final String methodName = "resolvePerfThresholdPolicy(DeviceId)";
		if (status.getRunStatus() == 8)
		{
			try
			{			
				getPerfThresholdService();
				ils.traceEntry(this, methodName);
				IPerfThresholdPolicy iptr = pts.resolvePerfThresholdPolicy(tdid);
				ils.traceExit(this, methodName);
				return iptr;
			} 
			catch (TPCRemoteException t) 
			{ 
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				throw t;
			}
			catch (TPCServerException t) 
			{ 
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				throw t;
			}
			catch (InvalidParameterException i)
			{
				ils.traceException(this, methodName, i);
				ils.traceExit(this, methodName);
				throw i;
			}
			catch (Throwable t)
			{
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				TPCMessage tm = MsgUtil.getMsg(pm_unexcepted_error, 'E');
		        throw new TPCServerException(tm);
			}
   		}

		TPCMessage tm = MsgUtil.getMsg(pm_not_operational, 'E');
   		throw new TPCServerException(tm);   
	}
	
	/**
	 * Array form of threshold-policy resolution.
	 */
	public IPerfThresholdPolicy[] resolvePerfThresholdPolicies(DeviceId[] atdid)
	throws TPCRemoteException, TPCServerException, InvalidParameterException
	{
		final String methodName = "resolvePerfThresholdPolicies(DeviceId[])";
		if (status.getRunStatus() == 8)
   		{
			try
			{			
				getPerfThresholdService();
				ils.traceEntry(this, methodName);
				IPerfThresholdPolicy[] iptr = pts.resolvePerfThresholdPolicies(atdid);
				ils.traceExit(this, methodName);
				return iptr;
			} 
			catch (TPCRemoteException t) 
			{ 
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				throw t;
			}
			catch (TPCServerException t) 
			{ 
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				throw t;
			}
			catch (InvalidParameterException i)
			{
				ils.traceException(this, methodName, i);
				ils.traceExit(this, methodName);
				throw i;
			}
			catch (Throwable t)
			{
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				TPCMessage tm = MsgUtil.getMsg(pm_unexcepted_error, 'E');
		        throw new TPCServerException(tm);
			}
   		}

   		TPCMessage tm = MsgUtil.getMsg(pm_not_operational, 'E');
   		throw new TPCServerException(tm);   
	}
	
	/**
	 * Setting a device type's default threshold policy requires the TPC_ADMIN function group.
	 */
	@Authorize(functionGroups={FunctionGroup.TPC_ADMIN})
	public TPCResult setDefaultPerfThresholdPolicy(short sDevType, IPerfThresholdPolicy pcp)
		throws TPCRemoteException, TPCServerException, InvalidParameterException
	{
		final String methodName = "setDefaultPerfThresholdPolicy(short,IPerfthresholdPolicy)";
		if (status.getRunStatus() == 8)
		{
			try
			{					
				getPerfThresholdService();
				ils.traceEntry(this, methodName);
				TPCResult r = pts.setDefaultPerfThresholdPolicy(sDevType, pcp);
				ils.traceExit(this, methodName);
				return r;
			}
			catch (TPCRemoteException t) 
			{ 
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				throw t;
			}
			catch (TPCServerException t) 
			{ 
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				throw t;
			}
			catch (InvalidParameterException i)
			{
				ils.traceException(this, methodName, i);
				ils.traceExit(this, methodName);
				throw i;
			}
			catch (Throwable t)
			{
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				TPCMessage tm = MsgUtil.getMsg(pm_unexcepted_error, 'E');
		        throw new TPCServerException(tm);
			}
   		}
   		
		TPCMessage tm = MsgUtil.getMsg(pm_not_operational, 'E');
   		throw new TPCServerException(tm);   
		
	}
	
	/**
	 * Stores a threshold policy for one device and returns pts's result.
	 */
	public TPCResult setPerfThresholdPolicy(DeviceId tdid, IPerfThresholdPolicy pcp)
	throws TPCRemoteException, TPCServerException, InvalidParameterException
	{
		final String methodName = "setPerfThresholdPolicy(DeviceId,IPerfThresholdPolicy)";
		if (status.getRunStatus() == 8)
   		{
			try
			{	
				getPerfThresholdService();
				ils.traceEntry(this, methodName);
				TPCResult r = pts.setPerfThresholdPolicy(tdid, pcp);
				ils.traceExit(this, methodName);
				return r;
			} 
			catch (TPCRemoteException t) 
			{ 
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				throw t;
			}
			catch (TPCServerException t) 
			{ 
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				throw t;
			}
			catch (InvalidParameterException i)
			{
				ils.traceException(this, methodName, i);
				ils.traceExit(this, methodName);
				throw i;
			}
			catch (Throwable t)
			{
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				TPCMessage tm = MsgUtil.getMsg(pm_unexcepted_error, 'E');
		        throw new TPCServerException(tm);
			}
   		}
		TPCMessage tm = MsgUtil.getMsg(pm_not_operational, 'E');
   		throw new TPCServerException(tm); 
	}
	
	/**
	 * Stores several device policies in one pts call. Any pairing of the two arrays is up to pts.
	 */
	public TPCResult[] setPerfThresholdPolicies(DeviceId[] atdid, IPerfThresholdPolicy[] apcp)
	throws TPCRemoteException, TPCServerException, InvalidParameterException
	{
		final String methodName = "setPerfThresholdPolicies(DeviceId[],IPerfThresholdPolicy[])";
		if (status.getRunStatus() == 8)
		{
			try
			{			
				getPerfThresholdService();
				ils.traceEntry(this, methodName);
				TPCResult[] r = pts.setPerfThresholdPolicies(atdid, apcp);
				ils.traceExit(this, methodName);
				return r;
			} 
			catch (TPCRemoteException t) 
			{ 
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				throw t;
			}
			catch (TPCServerException t) 
			{ 
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				throw t;
			}
			catch (InvalidParameterException i)
			{
				ils.traceException(this, methodName, i);
				ils.traceExit(this, methodName);
				throw i;
			}
			catch (Throwable t)
			{
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				TPCMessage tm = MsgUtil.getMsg(pm_unexcepted_error, 'E');
		        throw new TPCServerException(tm);
			}
   		}

		TPCMessage tm = MsgUtil.getMsg(pm_not_operational, 'E');
   		throw new TPCServerException(tm);   		
	}

	/**
	 * Changes one threshold within a device type's default policy.
	 */
	public TPCResult modifyDefaultThreshold(short sDevType, IThreshold th)
	throws TPCRemoteException, TPCServerException, InvalidParameterException
	{
		final String methodName = "modifyDefaultThreshold(short,IThreshold)";
		if (status.getRunStatus() == 8)
		{
			try
			{			
				getPerfThresholdService();
				ils.traceEntry(this, methodName);
				TPCResult r = pts.modifyDefaultThreshold(sDevType, th);
				ils.traceExit(this, methodName);
				return r;
			} 
			catch (TPCRemoteException t) 
			{ 
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				throw t;
			}
			catch (TPCServerException t) 
			{ 
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				throw t;
			}
			catch (InvalidParameterException i)
			{
				ils.traceException(this, methodName, i);
				ils.traceExit(this, methodName);
				throw i;
			}
			catch (Throwable t)
			{
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				TPCMessage tm = MsgUtil.getMsg(pm_unexcepted_error, 'E');
		        throw new TPCServerException(tm);
			}
   		}
   		
		TPCMessage tm = MsgUtil.getMsg(pm_not_operational, 'E');
   		throw new TPCServerException(tm);   
	}

	/**
	 * Changes one threshold for a specific device.
	 */
	public TPCResult modifyThreshold(DeviceId tdid, IThreshold th)
	throws TPCRemoteException, TPCServerException, InvalidParameterException
	{
		final String methodName = "modifyThreshold(DeviceId,IThreshold)";
		if (status.getRunStatus() == 8)
		{
			try
			{			
				getPerfThresholdService();
				ils.traceEntry(this, methodName);
				TPCResult r = pts.modifyThreshold(tdid, th);
				ils.traceExit(this, methodName);
				return r;
			} 
			catch (TPCRemoteException t) 
			{ 
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				throw t;
			}
			catch (TPCServerException t) 
			{ 
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				throw t;
			}
			catch (InvalidParameterException i)
			{
				ils.traceException(this, methodName, i);
				ils.traceExit(this, methodName);
				throw i;
			}
			catch (Throwable t)
			{
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				TPCMessage tm = MsgUtil.getMsg(pm_unexcepted_error, 'E');
		        throw new TPCServerException(tm);
			}
   		}
   		
		TPCMessage tm = MsgUtil.getMsg(pm_not_operational, 'E');
   		throw new TPCServerException(tm);   
	}

	/**
	 * Changes thresholds for several devices in one call.
	 */
	public TPCResult[] modifyThresholds(DeviceId[] atdid, IThreshold[] ath)
	throws TPCRemoteException, TPCServerException, InvalidParameterException
	{
		final String methodName = "modifyThresholds(DeviceId[],IThreshold[])";
		if (status.getRunStatus() == 8)
		{
			try
			{			
				getPerfThresholdService();
				ils.traceEntry(this, methodName);
				TPCResult[] r = pts.modifyThresholds(atdid, ath);
				ils.traceExit(this, methodName);
				return r;
			} 
			catch (TPCRemoteException t) 
			{ 
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				throw t;
			}
			catch (TPCServerException t) 
			{ 
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				throw t;
			}
			catch (InvalidParameterException i)
			{
				ils.traceException(this, methodName, i);
				ils.traceExit(this, methodName);
				throw i;
			}
			catch (Throwable t)
			{
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				TPCMessage tm = MsgUtil.getMsg(pm_unexcepted_error, 'E');
		        throw new TPCServerException(tm);
			}
   		}

		TPCMessage tm = MsgUtil.getMsg(pm_not_operational, 'E');
   		throw new TPCServerException(tm);   
	}

	/**
	 * Replaces the filter of a default threshold, selected by device type, component type and
	 * threshold type.
	 */
	public TPCResult modifyDefaultFilter(short sDevType, short compType, short thresholdType, IThresholdFilter flt)
	throws TPCRemoteException, TPCServerException, InvalidParameterException
	{
		final String methodName = "modifyDefaultFilter(short,short,short,IThresholdFilter)";
		if (status.getRunStatus() == 8)
		{
			try
			{			
				getPerfThresholdService();
				ils.traceEntry(this, methodName);
				TPCResult r = pts.modifyDefaultFilter(sDevType, compType, thresholdType, flt);
				ils.traceExit(this, methodName);
				return r;
			} 
			catch (TPCRemoteException t) 
			{ 
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				throw t;
			}
			catch (TPCServerException t) 
			{ 
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				throw t;
			}
			catch (InvalidParameterException i)
			{
				ils.traceException(this, methodName, i);
				ils.traceExit(this, methodName);
				throw i;
			}
			catch (Throwable t)
			{
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				TPCMessage tm = MsgUtil.getMsg(pm_unexcepted_error, 'E');
		        throw new TPCServerException(tm);
			}
   		}
   		
		TPCMessage tm = MsgUtil.getMsg(pm_not_operational, 'E');
   		throw new TPCServerException(tm);   
	}

	/**
	 * Device-specific filter change, selected by component and threshold type.
	 */
	public TPCResult modifyFilter(DeviceId tdid, short compType, short thresholdType, IThresholdFilter flt)
	throws TPCRemoteException, TPCServerException, InvalidParameterException
	{
		final String methodName = "modifyFilter(DeviceId,short,short,IThresholdFilter)";
		if (status.getRunStatus() == 8)
		{
			try
			{			
				getPerfThresholdService();
				ils.traceEntry(this, methodName);
				TPCResult r = pts.modifyFilter(tdid, compType, thresholdType, flt);
				ils.traceExit(this, methodName);
				return r;
			} 
			catch (TPCRemoteException t) 
			{ 
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				throw t;
			}
			catch (TPCServerException t) 
			{ 
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				throw t;
			}
			catch (InvalidParameterException i)
			{
				ils.traceException(this, methodName, i);
				ils.traceExit(this, methodName);
				throw i;
			}
			catch (Throwable t)
			{
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				TPCMessage tm = MsgUtil.getMsg(pm_unexcepted_error, 'E');
		        throw new TPCServerException(tm);
			}
   		}
		TPCMessage tm = MsgUtil.getMsg(pm_not_operational, 'E');
   		throw new TPCServerException(tm);   
	}

	/**
	 * Batch filter change. The four arrays are passed to pts as given.
	 */
	public TPCResult[] modifyFilters(DeviceId[] atdid, short[] compTypes, short[] thresholdTypes, IThresholdFilter[] flts)
	throws TPCRemoteException, TPCServerException, InvalidParameterException
	{
		final String methodName = "modifyFilters(DeviceId[],short[],short[],IThresholdFilter[])";
		if (status.getRunStatus() == 8)
		{
			try
			{				
				getPerfThresholdService();
				ils.traceEntry(this, methodName);
				TPCResult[] r = pts.modifyFilters(atdid, compTypes, thresholdTypes, flts);
				ils.traceExit(this, methodName);
				return r;
			} 
			catch (TPCRemoteException t) 
			{ 
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				throw t;
			}
			catch (TPCServerException t) 
			{ 
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				throw t;
			}
			catch (InvalidParameterException i)
			{
				ils.traceException(this, methodName, i);
				ils.traceExit(this, methodName);
				throw i;
			}
			catch (Throwable t)
			{
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				TPCMessage tm = MsgUtil.getMsg(pm_unexcepted_error, 'E');
		        throw new TPCServerException(tm);
			}
   		}
   		
		TPCMessage tm = MsgUtil.getMsg(pm_not_operational, 'E');
   		throw new TPCServerException(tm);   		
	}

	/**
	 * Resets every threshold policy through pts.
	 */
	public TPCResult resetAllPerfThresholdPolicies()
	throws TPCRemoteException, TPCServerException
	{
		final String methodName = "resetAllPerfthresholdPolicies()";
		if (status.getRunStatus() == 8)
		{
			try
			{			
				getPerfThresholdService();
				ils.traceEntry(this, methodName);
				TPCResult r = pts.resetAllPerfThresholdPolicies();
				ils.traceExit(this, methodName);
				return r;
			} 
			catch (TPCRemoteException t) 
			{ 
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				throw t;
			}
			catch (TPCServerException t) 
			{ 
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				throw t;
			}
			catch (InvalidParameterException i)
			{
				ils.traceException(this, methodName, i);
				ils.traceExit(this, methodName);
				throw i;
			}
			catch (Throwable t)
			{
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				TPCMessage tm = MsgUtil.getMsg(pm_unexcepted_error, 'E');
		        throw new TPCServerException(tm);
			}
   		}
   		
		TPCMessage tm = MsgUtil.getMsg(pm_not_operational, 'E');
   		throw new TPCServerException(tm);   
	}
	
    /**
     * Removes the threshold policy of one device.
     */
    public TPCResult removePerfThresholdPolicy(DeviceId tdid)
	throws TPCRemoteException, TPCServerException, InvalidParameterException
	{
		final String methodName = "removePerfThresholdPolicy(DeviceId)";
		if (status.getRunStatus() == 8)
		{
			try
			{			
				getPerfThresholdService();
				ils.traceEntry(this, methodName);
				TPCResult r = pts.removePerfThresholdPolicy(tdid);
				ils.traceExit(this, methodName);
				return r;
			} 
			catch (TPCRemoteException t) 
			{ 
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				throw t;
			}
			catch (TPCServerException t) 
			{ 
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				throw t;
			}
			catch (InvalidParameterException i)
			{
				ils.traceException(this, methodName, i);
				ils.traceExit(this, methodName);
				throw i;
			}
			catch (Throwable t)
			{
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				TPCMessage tm = MsgUtil.getMsg(pm_unexcepted_error, 'E');
		        throw new TPCServerException(tm);
			}
   		}
		TPCMessage tm = MsgUtil.getMsg(pm_not_operational, 'E');
   		throw new TPCServerException(tm);  
	}

	/**
	 * Removes the threshold policies of several devices in one pts call.
	 */
	public TPCResult[] removePerfThresholdPolicies(DeviceId[] atdid)
	throws TPCRemoteException, TPCServerException, InvalidParameterException
	{
		final String methodName = "removePerfThresholdPolicies(DeviceId[])";
		if (status.getRunStatus() == 8)
		{
			getPerfThresholdService();
			try
			{			
				getPerfThresholdService();
				ils.traceEntry(this, methodName);
				TPCResult[] r = pts.removePerfThresholdPolicies(atdid);
				ils.traceExit(this, methodName);
				return r;
			} 
			catch (TPCRemoteException t) 
			{ 
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				throw t;
			}
			catch (TPCServerException t) 
			{ 
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				throw t;
			}
			catch (InvalidParameterException i)
			{
				ils.traceException(this, methodName, i);
				ils.traceExit(this, methodName);
				throw i;
			}
			catch (Throwable t)
			{
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				TPCMessage tm = MsgUtil.getMsg(pm_unexcepted_error, 'E');
		        throw new TPCServerException(tm);
			}
   		}
		TPCMessage tm = MsgUtil.getMsg(pm_not_operational, 'E');
   		throw new TPCServerException(tm);
	}

	/**
	 * Creates as with new on first use. Both ServiceCreationException and any other Exception map
	 * to pm_service_exception, with no tracing. Errors are not caught here.
	 */
	private void getAdvisorService()
	    throws TPCServerException
	{
		if (as == null)
		{
			try
			{
				as = new StoragePlannerServiceAPI();
			} 
			catch(ServiceCreationException sce) 
			{
				TPCMessage tm = MsgUtil.getMsg(pm_service_exception, 'E');
		        throw new TPCServerException(tm);               	
			}  catch (Exception e)
			{
				TPCMessage tm = MsgUtil.getMsg(pm_service_exception, 'E');
		        throw new TPCServerException(tm);                  
			}
		}
	}

	// IStoragePlannerServiceAPI methods
	public PlannerData advise(PlannerData plan, StoragePlannerInputs spinputs)
		throws InsufficientSpaceException, MinSizeTooLargeException, 
		   MaxSizeTooSmallException, HostAssignmentException, 
		   com.ibm.tpc.planner.storage.InvalidParameterException, java.rmi.RemoteException
   	{
		// While running, this only loads the advisor service, then returns the same PlannerData
		// reference it was given.
		if (status.getRunStatus() == 8)
		{
			getAdvisorService();
		}
		else
		{
			TPCMessage tm = MsgUtil.getMsg(pm_not_operational, 'E');
			throw new TPCServerException(tm);
		}
		return plan;
	}

	public PlannerData mapConfig(PlannerData plan, StoragePlannerInputs spinputs, int combinedPlanner)
		throws AccessDeniedException, InsufficientSpaceException, MinSizeTooLargeException, 
		   MaxSizeTooSmallException, HostAssignmentException, com.ibm.tpc.planner.storage.InvalidParameterException, 
		   DeviceCfgDataException, SQLException, java.rmi.RemoteException
	{
		// Same behaviour as advise, with the combinedPlanner flag accepted but not read.
		if (status.getRunStatus() == 8)
		{
			getAdvisorService();
		}
		else
		{
			TPCMessage tm = MsgUtil.getMsg(pm_not_operational, 'E');
			throw new TPCServerException(tm);
		}
		return plan;
	}

	/**
	 * Passes the collection of ids to as and returns its result. When the gate rejects the call, a
	 * TPCServerException is thrown instead.
	 */
	public Collection retrieveHostData(Collection colEssIds)
		throws AccessDeniedException, DeviceCfgDataException, com.ibm.tpc.planner.storage.InvalidParameterException,
		java.rmi.RemoteException
	{
	    if (status.getRunStatus() == 8)
	    {
	    	getAdvisorService();
	    	return as.retrieveHostData(colEssIds);
	    }
	    else
	    {
			TPCMessage tm = MsgUtil.getMsg(pm_not_operational, 'E');
			throw new TPCServerException(tm);
		}
	}

	/**
	 * Volume data for the given ids, with the same gate and forwarding.
	 */
	public Collection retrieveVolumeData(Collection colEssIds)
		throws AccessDeniedException, DeviceCfgDataException, com.ibm.tpc.planner.storage.InvalidParameterException,
		java.rmi.RemoteException
	{
	    if (status.getRunStatus() == 8)
	    {
	    	getAdvisorService();
	    	return as.retrieveVolumeData(colEssIds);
	    }
	    else
	    {
			TPCMessage tm = MsgUtil.getMsg(pm_not_operational, 'E');
			throw new TPCServerException(tm);
		}
	}
	
	/**
	 * Volume list for the given volume ids.
	 */
	public Collection retrieveVolumeList(Collection colVolIds)
		throws AccessDeniedException, DeviceCfgDataException, com.ibm.tpc.planner.storage.InvalidParameterException,
		  	   java.rmi.RemoteException
	{
	    if (status.getRunStatus() == 8)
	    {
	    	getAdvisorService();
	    	return as.retrieveVolumeList(colVolIds);
	    }
	    else
	    {
			TPCMessage tm = MsgUtil.getMsg(pm_not_operational, 'E');
			throw new TPCServerException(tm);
		}
	}
	
	/**
	 * Forwards acceptAdvice to as once the gate and loader pass.
	 */
	public void acceptAdvice()
			throws java.rmi.RemoteException
	{
	    if (status.getRunStatus() == 8)
	    {
	    	getAdvisorService();
	    	as.acceptAdvice();
	    }
	    else
	    {
			TPCMessage tm = MsgUtil.getMsg(pm_not_operational, 'E');
			throw new TPCServerException(tm);
		}		
	}

	/**
	 * Forwards the user id and session id to as.close unchanged.
	 */
	public void close(String userID, int sessionID) throws java.rmi.RemoteException
	{
	    if (status.getRunStatus() == 8)
	    {
	    	getAdvisorService();
	    	as.close(userID, sessionID);
	    }
	    else
	    {
			TPCMessage tm = MsgUtil.getMsg(pm_not_operational, 'E');
			throw new TPCServerException(tm);
		}			
	}
	
	/**
	 * Parameterless close forwarded to as.
	 */
	public void close2() throws java.rmi.RemoteException
	{
	    if (status.getRunStatus() == 8)
	    {
	    	getAdvisorService();
	    	as.close2();
	    }
	    else
	    {
			TPCMessage tm = MsgUtil.getMsg(pm_not_operational, 'E');
			throw new TPCServerException(tm);
		}
	}
	
	/**
	 * Obtains wps from WorkloadProfileProxy on first use. Any Exception maps to
	 * pm_service_exception and wps stays null for a later retry.
	 */
	private void getWorkloadProfileService()
	    throws TPCServerException
	{
		if (wps == null)
		{
			try
			{
				wps = WorkloadProfileProxy.getInstance();
			} 
			catch(ServiceCreationException sce) 
			{
				TPCMessage tm = MsgUtil.getMsg(pm_service_exception, 'E');
		        throw new TPCServerException(tm);              	
			}  catch (Exception e)
			{
				TPCMessage tm = MsgUtil.getMsg(pm_service_exception, 'E');
		        throw new TPCServerException(tm);               
			}
		}		
	}

	// WorkloadProfileService methods
	public void createProfile(Planner_WorkloadProfile wpdNew)
		throws java.rmi.RemoteException, CreateException, java.io.IOException
	{
	    // Profile methods check the gate, load wps and forward. Their exceptions are neither
	    // traced nor wrapped.
	    if (status.getRunStatus() == 8)
	    {
			getWorkloadProfileService();
			wps.createProfile(wpdNew);
	    }
	    else
	    {
			TPCMessage tm = MsgUtil.getMsg(pm_not_operational, 'E');
			throw new TPCServerException(tm);
	    }
	}
	
	/**
	 * Modifies an existing workload profile through wps.
	 */
	public void modifyProfile(Planner_WorkloadProfile wpdNew)
			throws java.rmi.RemoteException, FinderException, java.io.IOException 
	{
	    if (status.getRunStatus() == 8)
	    {
			getWorkloadProfileService();
			wps.modifyProfile(wpdNew);
	    }
	    else
	    {
			TPCMessage tm = MsgUtil.getMsg(pm_not_operational, 'E');
			throw new TPCServerException(tm);
	    }
    }

	/**
	 * Deletes the named profile. FinderException and RemoveException from wps propagate as they
	 * are.
	 */
	public void deleteProfile(String strName)
		throws java.rmi.RemoteException, FinderException, RemoveException, java.io.IOException
	{
	    if (status.getRunStatus() == 8)
	    {
			getWorkloadProfileService();
			wps.deleteProfile(strName);
	    }
	    else
	    {
			TPCMessage tm = MsgUtil.getMsg(pm_not_operational, 'E');
			throw new TPCServerException(tm);
	    }    	
	}

	/**
	 * Returns the named profile from wps.
	 */
	public Planner_WorkloadProfile getProfile(String strName)
			throws java.rmi.RemoteException, FinderException, java.io.IOException 
	{
	    if (status.getRunStatus() == 8)
	    {
			getWorkloadProfileService();
			return wps.getProfile(strName);
	    }
	    else
	    {
			TPCMessage tm = MsgUtil.getMsg(pm_not_operational, 'E');
			throw new TPCServerException(tm);
	    }		
    }

	/**
	 * Returns every profile as an untyped Collection.
	 */
	public Collection getAllProfiles()
			throws java.rmi.RemoteException, FinderException, java.io.IOException 
	{
	    if (status.getRunStatus() == 8)
	    {
			getWorkloadProfileService();
			return wps.getAllProfiles();
	    }
	    else
	    {
			TPCMessage tm = MsgUtil.getMsg(pm_not_operational, 'E');
			throw new TPCServerException(tm);
	    }		
    }

	/**
	 * Analyses the volume nodes over the peak activity time and returns wps's WorkloadAnalysis.
	 */
	public WorkloadAnalysis analyzeWorkload(Collection colVolNodes, com.ibm.tpc.perf.PerfActivityTime patPeak)
	       throws com.ibm.tpc.planner.storage.InvalidParameterException, java.rmi.RemoteException,
	              SQLException, java.io.IOException
	{
	    if (status.getRunStatus() == 8)
	    {
			getWorkloadProfileService();
			return wps.analyzeWorkload(colVolNodes, patPeak);
	    }
	    else
	    {
			TPCMessage tm = MsgUtil.getMsg(pm_not_operational, 'E');
			throw new TPCServerException(tm);
	    }    	
	}

	/**
	 * Called by the messaging layer for both subscriptions made in startup. While running, each
	 * message goes to PmControl's event service. Otherwise a TPCServerException is thrown back
	 * into the messaging layer and the message is not processed here.
	 */
	public void onMessage(Message msg) {
		if (status.getRunStatus() == 8)
		{
			final IEventService ies = pControl.getEventService();
			ies.onMessage(msg);
		}
		else
		{
			TPCMessage tm = MsgUtil.getMsg(pm_not_operational, 'E');
			throw new TPCServerException(tm);
		}
	}
	
	/**
	 * Kill collection for one device, using the traced pattern with pcs as back end.
	 * PerfCollectionException is not given its own handler, so it is traced and replaced by
	 * pm_unexcepted_error.
	 */
	public TPCResult killPerfCollection(DeviceId tdid)
	throws TPCRemoteException, TPCServerException, InvalidParameterException, PerfCollectionException
	{
		final String methodName = "killPerfCollection(DeviceId)";
		if (status.getRunStatus() == 8)
   		{
			try
			{
				getPerfCollectionService();
				ils.traceEntry(this, methodName);
				TPCResult r = pcs.killPerfCollection(tdid);
				ils.traceExit(this, methodName);
				return r;
			} 
			catch (TPCRemoteException t) 
			{ 
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				throw t;
			}
			catch (TPCServerException t) 
			{ 
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				throw t;
			}
			catch (InvalidParameterException i)
			{
				ils.traceException(this, methodName, i);
				ils.traceExit(this, methodName);
				throw i;
			}
			catch (Throwable t)
			{
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				TPCMessage tm = MsgUtil.getMsg(pm_unexcepted_error, 'E');
		        throw new TPCServerException(tm);
			}
   		}
   		
		TPCMessage tm = MsgUtil.getMsg(pm_not_operational, 'E');
   		throw new TPCServerException(tm);   		
	}
	
	/**
	 * Array form of killPerfCollection, with the same handling.
	 */
	public TPCResult[] killPerfCollection(DeviceId[] atdid)
			throws TPCRemoteException, TPCServerException, InvalidParameterException, PerfCollectionException
	{
		final String methodName = "killPerfCollection(DeviceId[])";
		if (status.getRunStatus() == 8)
   		{
			try
			{
				getPerfCollectionService();
				ils.traceEntry(this, methodName);
				TPCResult[] r = pcs.killPerfCollection(atdid);
				ils.traceExit(this, methodName);
				return r;
			} 
			catch (TPCRemoteException t) 
			{ 
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				throw t;
			}
			catch (TPCServerException t) 
			{ 
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				throw t;
			}
			catch (InvalidParameterException i)
			{
				ils.traceException(this, methodName, i);
				ils.traceExit(this, methodName);
				throw i;
			}
			catch (Throwable t)
			{
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				TPCMessage tm = MsgUtil.getMsg(pm_unexcepted_error, 'E');
		        throw new TPCServerException(tm);
			}
   		}
   		
		TPCMessage tm = MsgUtil.getMsg(pm_not_operational, 'E');
   		throw new TPCServerException(tm);
	}

	public PlannerData combinedStoragePlanner(PlannerData plan, StoragePlannerInputs spinputs)
	throws AccessDeniedException, InsufficientSpaceException, MinSizeTooLargeException, MaxSizeTooSmallException, 
		   HostAssignmentException, com.ibm.tpc.planner.storage.InvalidParameterException, 
		   DeviceCfgDataException, SQLException,
		   java.rmi.RemoteException
	{
		return plan;
	}

	/**
	 * Forwards the component ids, target type, time window and the filter and sort maps to prs.
	 * There is no handler for IllegalArgumentException, so one raised by prs is traced and
	 * replaced by pm_unexcepted_error through the Throwable catch.
	 */
	public ComponentId[] getInternalResources(ComponentId[] componentIds, short targetCompType,
			Calendar startTime, Calendar endTime,
			HashMap<String, String> filterMap,
			HashMap<String, String> sortMap) throws IllegalArgumentException,
			TPCServerException {
		final String methodName = "getInternalResources";
		
		// Verify the server is running
		if (status.getRunStatus() == 8) {
			
			try {
				// Get the performance reporting service
				getPerfReportingService();
				
				// Log entry into this method
				ils.traceEntry(this, methodName);
		 
				// Forward the service method
				ComponentId[] internalResources = prs.getInternalResources(componentIds, targetCompType, startTime, endTime, filterMap, sortMap);
				
				// Log exit from this method
				ils.traceExit(this, methodName);
				
				// Return the results from the service
				return internalResources;
			} 
			catch (TPCServerException t) {
				// Log exception and exit
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				
				// Throw the exception for the API
				throw t;
			}
			catch (InvalidParameterException i)	{
				// Log exception and exit
				ils.traceException(this, methodName, i);
				ils.traceExit(this, methodName);
				
				// Throw the exception for the API
				throw i;
			}
			catch (Throwable t)	{
				// Log exception and exit
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				
				// Set the error message for the Throwable exception
				TPCMessage tm = MsgUtil.getMsg(pm_unexcepted_error, 'E');
				
		        // Throw a new exception with the defined message
		        throw new TPCServerException(tm);
			}
		}
		
		// Set the error message for a different server state
		TPCMessage tm = MsgUtil.getMsg(pm_not_operational, 'E');
		
	    // Throw a new exception with the defined message
	    throw new TPCServerException(tm); 	
	}

	/**
	 * Same structure as getInternalResources, calling prs.getRelatedResources with the same six
	 * arguments.
	 */
	public ComponentId[] getRelatedResources(ComponentId[] componentIds, short targetCompType,
			Calendar startTime, Calendar endTime,
			HashMap<String, String> filterMap,
			HashMap<String, String> sortMap) throws IllegalArgumentException,
			TPCServerException {
		
		final String methodName = "getRelatedResources";
		
		// Verify the server is running
		if (status.getRunStatus() == 8) {
			
			try {
				// Get the performance reporting service
				getPerfReportingService();
				
				// Log entry into this method
				ils.traceEntry(this, methodName);
		 
				// Forward the service method
				ComponentId[] relatedResources = prs.getRelatedResources(componentIds, targetCompType, startTime, endTime, filterMap, sortMap);
				
				// Log exit from this method
				ils.traceExit(this, methodName);
				
				// Return the results from the service
				return relatedResources;
			} 
			catch (TPCServerException t) {
				// Log exception and exit
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				
				// Throw the exception for the API
				throw t;
			}
			catch (InvalidParameterException i)	{
				// Log exception and exit
				ils.traceException(this, methodName, i);
				ils.traceExit(this, methodName);
				
				// Throw the exception for the API
				throw i;
			}
			catch (Throwable t)	{
				// Log exception and exit
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				
				// Set the error message for the Throwable exception
				TPCMessage tm = MsgUtil.getMsg(pm_unexcepted_error, 'E');
				
		        // Throw a new exception with the defined message
		        throw new TPCServerException(tm);
			}
		}
		
		// Set the error message for a different server state
		TPCMessage tm = MsgUtil.getMsg(pm_not_operational, 'E');
		
	    // Throw a new exception with the defined message
	    throw new TPCServerException(tm); 
		
	}
	
	/**
	 * Unlike the other reporting methods, this one translates IllegalArgumentException into an
	 * InvalidParameterException that names summaryLevel. It also passes PerfStatsException and
	 * MissingParameterException through after tracing.
	 */
	public PerfTimestamp[] getPerfTimestamps(DeviceId deviceId, final short summaryLevel,
		     								PerfTimestamp startTimestamp)
	    								throws TPCServerException, InvalidParameterException,
    									MissingParameterException, PerfStatsException {
		final String methodName = "getPerfTimestamps(DeviceId,short,PerfTimestamp)";

		// Verify the server is running
		if (status.getRunStatus() == 8) {
			// The exit trace records the returned timestamps with Arrays.toString, which prints
			// "null" for a null array and "[]" for an empty one.
			try	{
				// Get the performance reporting service
				getPerfReportingService();
				
				// Log entry into this method
				ils.traceEntry(this, methodName);
		 
				// Forward the service method
				PerfTimestamp[] perfTimestamps =
							prs.getPerfTimestamps(deviceId, summaryLevel, startTimestamp);
				
				// Log exit from this method
				ils.traceExit(this, methodName, java.util.Arrays.toString(perfTimestamps));
				
				// Return the results from the service
				return perfTimestamps;
			}
			// Catch the TPCServerException -- Service errors
			catch (TPCServerException tse) {
				// Log exception and exit
				ils.traceException(this, methodName, tse);
				ils.traceExit(this, methodName);
				
				// Throw the exception for the API
				throw tse;
			}
			// Catch the PerfStatsException -- Statistics errors
			catch (PerfStatsException pse) {
				// Log exception and exit
				ils.traceException(this, methodName, pse);
				ils.traceExit(this, methodName);
				
				// Throw the exception for the API
				throw pse;
			}
			// Catch the IllegalArgumentException and report it as an invalid parameter
			catch (IllegalArgumentException iae)
			{					
				// Set the error message for the IllegalArgumentException
				TPCMessage msg = MsgUtil.getMsg(
						pm_invalid_parameter, 'E',
						new String[] {Integer.toString(2), "getPerfTimestamps",
									  Short.toString(summaryLevel), "summaryLevel"});
				
				// Log exception and exit
				ils.traceException(this, methodName, iae);
				// The message built above uses pm_invalid_parameter with the arguments "2", the
				// method name, the rejected level and "summaryLevel". For example, summaryLevel 7
				// gives {"2","getPerfTimestamps","7","summaryLevel"}, and the same 2 is passed to
				// the exception constructor.
				ils.traceExit(this, methodName);
				
				// Throw a new exception wrapped around the defined message
				throw new InvalidParameterException(2, msg);
			}
			// Catch the MissingParameterException
			catch (MissingParameterException mpe) {
				// Log exception and exit
				ils.traceException(this, methodName, mpe);
				ils.traceExit(this, methodName);
				
				// Throw the exception for the API
				throw mpe;
			}
			// Catch a generic Throwable -- Unanticipated errors
			catch (Throwable t)	{
				// Log exception and exit
				ils.traceException(this, methodName, t);
				ils.traceExit(this, methodName);
				
				// Set the error message for the Throwable exception
				TPCMessage tm = MsgUtil.getMsg(pm_unexcepted_error, 'E');
				
				// Throw a new exception with the defined message
				throw new TPCServerException(tm);
			}
		}
		
		// Set the error message for a different server state
		TPCMessage tm = MsgUtil.getMsg(pm_not_operational, 'E');
		// ils may still be null here, for instance when no loader has run on this instance or
		// after shutdown, hence the guard. Unlike the other gates, this one traces the rejection.
		if (ils != null) ils.traceExit(this, methodName, tm.toString());
		
		// Throw a new exception with the defined message
		throw new TPCServerException(tm);
	}
	
}
