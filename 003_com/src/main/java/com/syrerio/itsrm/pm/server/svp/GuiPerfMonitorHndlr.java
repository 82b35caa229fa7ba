/*
 * Serves GUI requests to create, edit, save and inspect performance monitors, which are scheduled
 * jobs that collect performance data from a set of devices. deviceAPI checks the request, binds
 * the remote collection service and takes a schedule lock except in mode 0. It then borrows a
 * database connection and sends the request to one of four mode handlers, and afterwards it always
 * returns the connection and releases the lock. The handlers combine the device support lists from
 * the service with the schedule, alert-definition and resource-attribute tables. save then writes
 * both the database rows and the per-device collection policies, and it restores the earlier
 * policies if a later step fails. The static helpers getUnmonitoredDevices and renamePolicies are
 * public, so they can also be called without a request.
 */
package com.syrerio.itsrm.pm.server.svp;

import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCException;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.api.TPCRuntimeException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.infrastructure.database.AutoIdentifier;
import com.ibm.tpc.perf.api.collector.IPerfCollectionPolicy;
import com.ibm.tpc.perf.api.collector.IPerfCollectionRules;
import com.ibm.tpc.perf.api.collector.IPerfCollectionService;
import com.ibm.tpc.perf.api.collector.PerfDevSupportResult;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.TStorm.server.svp.DeviceRequestHndlr;
import com.syrerio.itsrm.backend.LockManager;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.LinkedInteger;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.pm.common.InvalidParameterException;
import com.syrerio.itsrm.pm.common.PerfMonitor;
import com.syrerio.itsrm.pm.utils.DataUtils;
import com.syrerio.itsrm.pm.utils.DeviceUtils;
import com.syrerio.itsrm.pm.utils.ResponseLibrary;
import com.syrerio.itsrm.repository.RaceConditionChecker;
import com.syrerio.itsrm.repository.TAlertDefinition;
import com.syrerio.itsrm.repository.TResAttr;
import com.syrerio.itsrm.repository.TSchedule;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.scheduler.ScheduleQueue;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.ThreadSafe;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

/**
 * Request handler for GUI data collection requests.
 */
public class GuiPerfMonitorHndlr
  extends DeviceRequestHndlr
  implements ThreadSafe
{
  /**
   * Lock job type passed to LockManager.lock and unLock in deviceAPI; the lock key is the monitor
   * ID under this job type, so both calls must use the same pair.
   */
  public static final String GUI_PERF_MONITOR_JOB_TYPE = "GUIPERFMONITOR";
  /**
   * Localized label that tags rows in the schedule table; TSchedule.retrieve, deleteByID, insert
   * and RaceConditionChecker all filter or stamp rows with this label rather than with the job
   * type string.
   */
  public static final String GUI_PERF_MONITOR_JOB_TYPE_LABEL = MessageLog.getMessageNoID("STS0185L");
  /**
   * Passed to TAlertDefinition.prepSelectByID in edit so that the alert query selects all columns.
   */
  private static final boolean ALL_COLUMNS = true;
  /**
   * Second prepSelectByID argument in edit, so that an alert definition is returned whether it is
   * enabled or disabled.
   */
  private static final boolean ENABLED_OR_DISABLED = false;
  /**
   * Shared placeholder value for the Hashtables used as device sets; Hashtable rejects null
   * values, so each key is mapped to this one object and only containsKey is ever consulted.
   */
  private static final Object OBJECT = new Object();
  
  /**
   * Message IDs passed to ResponseLibrary.setResponse when an unexpected Throwable reaches a
   * handler; the retrieve message is also used by getPerfSupported and renamePolicies.
   */
  private static final String MSG_PERF_MONITOR_CREATE_FAILED = "SRV085508L";
  private static final String MSG_PERF_MONITOR_RETRIEVE_FAILED = "SRV085509L";
  private static final String MSG_PERF_MONITOR_SAVE_FAILED = "SRV085510L";
  
  /**
   * Values of PerfMonitor.iDurationType that save turns into the text "hours", "days" or "weeks"
   * for the monitor's arguments string.
   */
  private static final int INDEX_DURATION_TERM_HOURS = 0;
  private static final int INDEX_DURATION_TERM_DAYS = 1;
  private static final int INDEX_DURATION_TERM_WEEKS = 2;
  
  /**
   * Creates the handler.
   */
  public GuiPerfMonitorHndlr()
  {
    super();
  } // Constructor

  /**
   * Performs recognized performance monitor request operations.
   * Provides common retrieve functionality for create and edit.
   */
  public int deviceAPI(DeviceRequest request, final Response response)
  {
    // Always returns 0; success or failure reaches the caller only through the response object,
    // which every exit path fills with either an error or a handler result.
    if (TraceLogger.enableTrace) {
      TraceLogger.entry(this.getClass().getName(), "deviceAPI", "request, response");
    }
    int retval = 0;
    
    // First, check the request sub type
    
    if (78 != request.subType) {
      if (TraceLogger.enableTrace) {
        TraceLogger.traceMessage(
          1,
          this.getClass().getName(),
          "deviceAPI",
          "The request sub type [" + request.subType + "] is unrecognized.");
      }
      // Only request sub type 78 is served; any other value is answered with GEN7000E carrying the
      // sub type, before any service binding, locking or database work.
      ResponseLibrary.error(response,
        new InvalidParameterException("GEN7000E", 1, new Object[] {
          new Short(request.subType)
        }));
      if (TraceLogger.enableTrace) {
        TraceLogger.exit(this.getClass().getName(), "deviceAPI", retval);
      }
      return retval;
    }
    
    // Check the request data type
    
    Object o = (request.requestData == null)? null : request.requestData.getClass().toString();
    
    // The class name string o is computed before this check so that the GEN7001E message can
    // report what was actually received; it is null when no request data came at all.
    if (null == request.requestData || !(request.requestData instanceof PerfMonitor)) {
      String msg = "The request data was ["
        + o
        + "] instead of an instance of PerfMonitor.";
      if (TraceLogger.enableTrace) {
        TraceLogger.traceMessage(
          1,
          this.getClass().getName(),
          "deviceAPI",
          msg);
      }
      ResponseLibrary.error(response,
        new InvalidParameterException("GEN7001E", 1,
        new Object[] {
          o,
          "PerfMonitor"
        }));
      if (TraceLogger.enableTrace) {
        TraceLogger.exit(this.getClass().getName(), "deviceAPI", retval);
      }
      return retval;
    }
              
    //Retrieve the collection service
    if (TraceLogger.enableTrace) {
      TraceLogger.traceMessage(
        1,
        this.getClass().getName(),
        "deviceAPI",
        "Retrieving IPerfCollectionService proxy.");
    }    
    
    IPerfCollectionService collectionProxy = null;
    try {
        // The proxy is bound before any lock or connection is taken, so a RuntimeException here
        // needs no cleanup and only sets GEN7056E; checked failures are not caught here.
        collectionProxy = (IPerfCollectionService)ServiceRegistry.bind(
            request.deviceServerHost, 
            request.deviceServerPort, 
            "PerformanceManagerService", 
            IPerfCollectionService.class);
    } catch (RuntimeException e) {
        if (TraceLogger.enableTrace) {
            TraceLogger.exception(this.getClass().getName(), "deviceAPI", e);
        }
        ResponseLibrary.error(response, new GeneralException("GEN7056E", null));
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(this.getClass().getName(), "deviceAPI", retval);
        }
        return retval;
    }
    
    // The cast cannot fail because the instanceof check above rejected every other type.
    final PerfMonitor monitor = (PerfMonitor)request.requestData;
    
    final short mode = monitor.executionMode;
    // The lock key is built once from the monitor ID and reused in the finally block, so the lock
    // and the unlock always name the same resource.
    final String lockID = Integer.toString(monitor.ID);
    byte lockType;
    
    // Attempt a lock if not a create request
    
    if (0 != mode) {
      if (TraceLogger.enableTrace) {
        TraceLogger.traceMessage(
          1,
          this.getClass().getName(),
          "deviceAPI",
          "Attempting lock.");
      }
      // Mode 2 (save) asks for lock type 1; modes 1 and 3 and any unrecognized mode ask for type
      // 2, so even a request that ends in GEN7002E takes and releases a lock.
      if (2 == mode) {
        lockType = 1;
      } else {
        lockType = 2;
      }
      LockManager.lock(
        (short) 0,
        GUI_PERF_MONITOR_JOB_TYPE,
        lockID,
        lockType,
        true);
    }
    
    // The connection is borrowed only after the lock call; the try/finally below makes sure it is
    // returned and the lock released even if a handler throws.
    Connection db_connection = Server.getConnection();
    try {
    
    if (TraceLogger.enableTrace) {
      TraceLogger.traceMessage(
        1,
        this.getClass().getName(),
        "deviceAPI",
        "Processing the request.");
    }
    
    // Mode 0 lists devices for a new monitor, mode 1 loads an existing one, mode 2 persists one
    // and mode 3 classifies devices by performance support; every handler receives the same proxy
    // and connection.
    switch (mode)
    {
      case 0:
        create(collectionProxy, db_connection, monitor, response);
        break;
      case 1:
        edit(collectionProxy, db_connection, monitor, response);
        break;
      case 2:
        save(collectionProxy, db_connection, monitor, response);
        break;
      case 3:
        getPerfSupported(collectionProxy, db_connection, monitor, response);
        break;
      default:
        if (TraceLogger.enableTrace) {
          TraceLogger.traceMessage(
            1,
            this.getClass().getName(),
            "deviceAPI",
            "The performance monitor request mode [" + mode + "] is unrecognized.");
        }
        ResponseLibrary.error(response,
          new InvalidParameterException("GEN7002E", 1,
          new Object[] {
            new Short(mode)
          }));
      }
    
    } finally {
    // The connection is returned before the lock is released, and the local reference is cleared
    // so that it cannot be used after being handed back to the pool.
    Server.returnConnection(db_connection);
    db_connection = null;
    
    // Unlock the schedule if not a create request
    
    if (0 != mode) { 
      if (TraceLogger.enableTrace) {
        TraceLogger.traceMessage(
          1,
          this.getClass().getName(),
          "deviceAPI",
          "Releasing lock.");
      }
      LockManager.unLock(
        (short) 0,
        GUI_PERF_MONITOR_JOB_TYPE,
        lockID);
    }
    }
    
    if (TraceLogger.enableTrace) {
      TraceLogger.exit(this.getClass().getName(), "deviceAPI", retval);
    }
    
    return retval;
    
  } // deviceAPI
  
  /**
   * Provides performance monitor creation functionality.
   * Currently unmonitored devices is the only information returned.
   */
  private void create(IPerfCollectionService collectionProxy, Connection db_connection, final PerfMonitor monitor,
    final Response response)
  {
    if (TraceLogger.enableTrace) {
      TraceLogger.entry(this.getClass().getName(), "create", "monitor, response");
    }
    
    // Determine the monitor resource attribute type
    
    if (TraceLogger.enableTrace) {
      TraceLogger.traceMessage(
        1,
        this.getClass().getName(),
        "create",
        "Determining performance monitor resource attribute type.");
    }
    // Maps perfDevType 1 or 2 to a resource attribute type; any other device type yields -1 and is
    // rejected here with GEN7003E before the service is contacted.
    short monitorType = getMonitorResourceAttributeType(monitor);
    if (-1 == monitorType) {
      if (TraceLogger.enableTrace) {
        TraceLogger.traceMessage(
          1,
          this.getClass().getName(),
          "create",
          "The monitor resource attribute type [" + monitor.perfDevType + "] is invalid.");
      }
      ResponseLibrary.error(response,
        new InvalidParameterException("GEN7003E", 1,
        new Object[] {
          new Short(monitor.perfDevType)
        }));
      if (TraceLogger.enableTrace) {
        TraceLogger.exit(this.getClass().getName(), "create");
      }
      return;
    }
    
    if (TraceLogger.enableTrace) {
      TraceLogger.traceMessage(
        1,
        this.getClass().getName(),
        "create",
        "Retrieving unmonitored devices.");
    }
    DeviceId[] unmonitoredDevices = null;
    
    try {
      
      // Returns supported devices that no schedule currently monitors, or null when every
      // supported device is already taken.
      unmonitoredDevices = getUnmonitoredDevices(collectionProxy, db_connection, monitorType);
      
    } catch (TPCServerException e) {
      if (TraceLogger.enableTrace) {
        TraceLogger.exception(this.getClass().getName(), "create", e);
      }
      // A server exception is rewrapped as a TPCException built from its message, while remote and
      // general exceptions are placed on the response unchanged; anything else gets the
      // create-failed message.
      ResponseLibrary.error(response, new TPCException(e.getTPCMessage()));
      if (TraceLogger.enableTrace) {
        TraceLogger.exit(this.getClass().getName(), "create");
      }
      return;
    } catch (TPCRemoteException e) {
      if (TraceLogger.enableTrace) {
        TraceLogger.exception(this.getClass().getName(), "create", e);
      }
      ResponseLibrary.error(response, e);
      if (TraceLogger.enableTrace) {
        TraceLogger.exit(this.getClass().getName(), "create");
      }
      return;
    } catch (GeneralException e) {
      if (TraceLogger.enableTrace) {
        TraceLogger.exception(this.getClass().getName(), "create", e);
      }
      ResponseLibrary.error(response, e);
      if (TraceLogger.enableTrace) {
        TraceLogger.exit(this.getClass().getName(), "create");
      }
      return;
    } catch (Throwable t) {
      if (TraceLogger.enableTrace) {
        TraceLogger.exception(this.getClass().getName(), "create", t);
      }
      ResponseLibrary.setResponse(response, t, MSG_PERF_MONITOR_CREATE_FAILED);
      if (TraceLogger.enableTrace) {
        TraceLogger.exit(this.getClass().getName(), "create");
      }
      return;
    }
    
    if (TraceLogger.enableTrace) {
      TraceLogger.traceMessage(
        1,
        this.getClass().getName(),
        "create",
        "Storing currently unmonitored devices.");
    }
    
    // The response carries a clone, so the request's PerfMonitor object is not the object handed
    // back to the caller.
    PerfMonitor result = (PerfMonitor)monitor.clone();
    
    // This may be null; the GUI receives only the devices that are free for a new monitor.
    result.pmDevicesAvailable = unmonitoredDevices;
      
    ResponseLibrary.success(response, result);
    if (TraceLogger.enableTrace) {
      TraceLogger.exit(this.getClass().getName(), "create");
    }
    
  } // create
  
  /**
   * Provides all performance monitor data retrieval.
   */
  private void edit(IPerfCollectionService collectionProxy, Connection db_connection, final PerfMonitor monitor,
    final Response response)
  {
    if (TraceLogger.enableTrace) {
      TraceLogger.entry(this.getClass().getName(), "edit", "monitor, response");
    }
    
    if (TraceLogger.enableTrace) {
      TraceLogger.traceMessage(
        1,
        this.getClass().getName(),
        "edit",
        "Retrieving schedule information for performance monitor ID [" + monitor.ID + "].");
    }
    // All retrieved data is written into this clone; the original monitor is still read for ID and
    // perfDevType below.
    PerfMonitor result = (PerfMonitor)monitor.clone();
    
    TSchedule tSchedule = new TSchedule(db_connection);
    try {
      // Fills the clone's schedule fields from the schedule row that matches the monitor ID and
      // the GUI label; a GeneralException, for example when the row cannot be read, ends the
      // request with that error.
      tSchedule.retrieve(result, GUI_PERF_MONITOR_JOB_TYPE_LABEL);
    } catch (GeneralException e) {
      if (TraceLogger.enableTrace) {
        TraceLogger.exception(this.getClass().getName(), "edit", e);
      }
      ResponseLibrary.error(response, e);
      if (TraceLogger.enableTrace) {
        TraceLogger.exit(this.getClass().getName(), "edit");
      }
      return;
    }
    
    if (TraceLogger.enableTrace) {
      TraceLogger.traceMessage(
        1,
        this.getClass().getName(),
        "edit",
        "Retrieving and storing alert definition for performance monitor ID [" + monitor.ID + "].");
    }
    TAlertDefinition tAlertDefinition = new TAlertDefinition(db_connection);
    try {
      // The query must be prepared before getByID; the two flags select all columns and include
      // disabled definitions.
      tAlertDefinition.prepSelectByID(ALL_COLUMNS, ENABLED_OR_DISABLED);
      result.pmAlert = tAlertDefinition.getByID(monitor.ID);
    } catch (GeneralException e) {
      if (TraceLogger.enableTrace) {
        TraceLogger.exception(this.getClass().getName(), "edit", e);
      }
      ResponseLibrary.error(response, e);
      if (TraceLogger.enableTrace) {
        TraceLogger.exit(this.getClass().getName(), "edit");
      }
      return;
    }
    
    // Determine the monitor resource attribute type
    
    if (TraceLogger.enableTrace) {
      TraceLogger.traceMessage(
        1,
        this.getClass().getName(),        
        "edit",
        "Determining performance monitor resource attribute type.");
    }
    // The type check comes after the schedule and alert reads, so an invalid perfDevType is
    // reported only after those reads have succeeded.
    short monitorType = getMonitorResourceAttributeType(monitor);
    if (-1 == monitorType) {
      if (TraceLogger.enableTrace) {
        TraceLogger.traceMessage(
          1,
          this.getClass().getName(),
          "edit",
          "The monitor resource attribute type [" + monitor.perfDevType + "] is invalid.");
      }
      ResponseLibrary.error(response,
        new InvalidParameterException("GEN7003E", 1,
        new Object[] {
          new Short(monitor.perfDevType)
        }));
      if (TraceLogger.enableTrace) {
        TraceLogger.exit(this.getClass().getName(), "edit");
      }
      return;
    }
    
    if (TraceLogger.enableTrace) {
      TraceLogger.traceMessage(
        1,
        this.getClass().getName(),
        "edit",
        "Retrieving unmonitored devices.");
    }
    try {
      
      // The edit view also lists devices still free to add, computed exactly as in create.
      result.pmDevicesAvailable = getUnmonitoredDevices(collectionProxy, db_connection, monitorType);

    } catch (TPCServerException e) {
      if (TraceLogger.enableTrace) {
        TraceLogger.exception(this.getClass().getName(), "edit", e);
      }
      ResponseLibrary.error(response, new TPCException(e.getTPCMessage()));
      if (TraceLogger.enableTrace) {
        TraceLogger.exit(this.getClass().getName(), "edit");
      }
      return;
    } catch (TPCRemoteException e) {
      if (TraceLogger.enableTrace) {
        TraceLogger.exception(this.getClass().getName(), "edit", e);
      }
      ResponseLibrary.error(response, e);
      if (TraceLogger.enableTrace) {
        TraceLogger.exit(this.getClass().getName(), "edit");
      }
      return;
    } catch (GeneralException e) {
      if (TraceLogger.enableTrace) {
        TraceLogger.exception(this.getClass().getName(), "edit", e);
      }
      ResponseLibrary.error(response, e);
      if (TraceLogger.enableTrace) {
        TraceLogger.exit(this.getClass().getName(), "edit");
      }
      return;
    } catch (Throwable t) {
      if (TraceLogger.enableTrace) {
        TraceLogger.exception(this.getClass().getName(), "edit", t);
      }
      ResponseLibrary.setResponse(response, t, MSG_PERF_MONITOR_RETRIEVE_FAILED);
      if (TraceLogger.enableTrace) {
        TraceLogger.exit(this.getClass().getName(), "edit");
      }
      return;
    }
    
    if (TraceLogger.enableTrace) {
      TraceLogger.traceMessage(
        1,
        this.getClass().getName(),
        "edit",
        "Retrieving all devices monitored by performance monitor ID [" + monitor.ID + "].");
    }
    // The schedule ID is wrapped in a one-element linked list because
    // DataUtils.getMonitoredDevices accepts a chain of schedule IDs.
    LinkedInteger scheduleID = new LinkedInteger(monitor.ID);
    scheduleID.next = null; // only this schedule ID
    try {
      
      result.pmMonitoredDevices = DataUtils.getMonitoredDevices(db_connection, scheduleID, monitorType);
      
    } catch (GeneralException e) {
      if (TraceLogger.enableTrace) {
        TraceLogger.exception(this.getClass().getName(), "edit", e);
      }
      ResponseLibrary.error(response, e);
      if (TraceLogger.enableTrace) {
        TraceLogger.exit(this.getClass().getName(), "edit");
      }
      return;
    } catch (Throwable t) {
      if (TraceLogger.enableTrace) {
        TraceLogger.exception(this.getClass().getName(), "edit", t);
      }
      ResponseLibrary.setResponse(response, t, MSG_PERF_MONITOR_RETRIEVE_FAILED);
      if (TraceLogger.enableTrace) {
        TraceLogger.exit(this.getClass().getName(), "edit");
      }
      return;
    }
    
    if (TraceLogger.enableTrace) {
      TraceLogger.traceMessage(
        1,
        this.getClass().getName(),
        "edit",
        "Retrieving collection policies for the devices monitored by performance monitor ID [" + result.ID + "].");
    }
    // Now that we have the device list(s).  Get the policy listing. 
    IPerfCollectionPolicy[] policies;
    try {

      // Policies are resolved for the devices just loaded from the database; their order is not
      // used, because every policy is compared against the first.
      policies = collectionProxy.resolvePerfCollectionPolicies(result.pmMonitoredDevices);
      
    }catch (com.ibm.tpc.common.api.InvalidParameterException e) {
      if (TraceLogger.enableTrace) {
        TraceLogger.exception(this.getClass().getName(), "edit", e);
      }
      // An invalid-parameter error from the service is not passed through; it is replaced by
      // GEN7027E naming this class.
      ResponseLibrary.error(response, new GeneralException("GEN7027E", new Object[] { this.getClass().getName() }));
      if (TraceLogger.enableTrace) {
        TraceLogger.exit(this.getClass().getName(), "edit");
      }
      return;
    } catch (MissingParameterException e) {
      if (TraceLogger.enableTrace) {
        TraceLogger.exception(this.getClass().getName(), "edit", e);
      }
      ResponseLibrary.error(response, e);
      if (TraceLogger.enableTrace) {
        TraceLogger.exit(this.getClass().getName(), "edit");
      }
      return;
    } catch (TPCServerException e) {
      if (TraceLogger.enableTrace) {
        TraceLogger.exception(this.getClass().getName(), "edit", e);
      }
      ResponseLibrary.error(response, e);
      if (TraceLogger.enableTrace) {
        TraceLogger.exit(this.getClass().getName(), "edit");
      }
      return;
    } catch (TPCRemoteException e) {
      if (TraceLogger.enableTrace) {
        TraceLogger.exception(this.getClass().getName(), "edit", e);
      }
      ResponseLibrary.error(response, e);
      if (TraceLogger.enableTrace) {
        TraceLogger.exit(this.getClass().getName(), "edit");
      } 
      return;
    } catch (Throwable t) {
      if (TraceLogger.enableTrace) {
        TraceLogger.exception(this.getClass().getName(), "edit", t);
      }
      ResponseLibrary.setResponse(response, t, MSG_PERF_MONITOR_RETRIEVE_FAILED);
      if (TraceLogger.enableTrace) {
        TraceLogger.exit(this.getClass().getName(), "edit");
      }
      return;
    }
    
    // A monitor whose devices have no policies cannot supply collection values, so it is reported
    // with GEN7025E and the monitor ID.
    if (0 == policies.length) {
      if (TraceLogger.enableTrace) {
        TraceLogger.traceMessage(
          1,
          this.getClass().getName(),
          "edit",
          "No collection policies were found for performance monitor ID [" + result.ID + "].");
      }
      ResponseLibrary.error(response, new GeneralException("GEN7025E", new Object[] { new Integer(monitor.ID) }));
      return;
    }
    
    if (TraceLogger.enableTrace) {
      TraceLogger.traceMessage(
        1,
        this.getClass().getName(),
        "edit",
        "Saving the performance monitor collection policy parameters.");
    }
    // The first policy supplies the duration, frequency, interval length, warning limit and
    // warning action shown to the user.
    IPerfCollectionPolicy policy = policies[0];
    result.iDuration = policy.getDuration();
    result.iFrequency = policy.getFrequency();
    result.iIntervalLen = policy.getIntervalLength();
    result.sMaxConsecWarn = policy.getMaxConsecWarnings();
    result.sWarnAct = policy.getWarningAction();
    
    // Now, make sure all policies have same values, if the values at index==0 are changed they have to
    // be the same as all others.
    if (TraceLogger.enableTrace) {
      TraceLogger.traceMessage(
        1,
        this.getClass().getName(),
        "edit",
        "Making sure all collection policies have identical duration, frequency, and interval length.");
    }
    // Example: policies with frequencies 15, 15 and 30 fail at index 2, and GEN7007E reports each
    // pair of values at that index and index zero, in that order.
    for (int i=1; i<policies.length; i++) {
      policy = policies[i];
      if (policy.getDuration() != result.iDuration ||
          policy.getFrequency() != result.iFrequency  ||
          policy.getIntervalLength() != result.iIntervalLen ||
          policy.getMaxConsecWarnings() != result.sMaxConsecWarn ||
          policy.getWarningAction() != result.sWarnAct) {
        if (TraceLogger.enableTrace) {
          TraceLogger.traceMessage(
            1,
            this.getClass().getName(),
            "edit",
            "The performance collection policy values at index [" + i + "] do not match the values at index zero.");
        }
        ResponseLibrary.error(response,
          new GeneralException("GEN7007E",
          new Object[] { new Integer(policy.getDuration()),
                        new Integer(result.iDuration),
                        new Integer(policy.getFrequency()),
                        new Integer(result.iFrequency),
                        new Integer(policy.getIntervalLength()),
                        new Integer(result.iIntervalLen),
                        new Integer(policy.getMaxConsecWarnings()), 
                        new Integer(result.sMaxConsecWarn),
                        new Integer(policy.getWarningAction()),
                        new Integer(result.sWarnAct)
          }));
        if (TraceLogger.enableTrace) {
          TraceLogger.exit(this.getClass().getName(), "edit");
        }
        return;
      }
    }
    if (TraceLogger.enableTrace) {
      TraceLogger.traceMessage(
        1,
        this.getClass().getName(),
        "edit",
        "Storing the response.");
    }
    // Success is set only after every policy has matched the first.
    ResponseLibrary.success(response, result);
    if (TraceLogger.enableTrace) {
      TraceLogger.exit(this.getClass().getName(), "edit");
    }
    
  } // edit

  /**
   * Provides performance monitor save functionality.
   */
  private void save(IPerfCollectionService collectionProxy, Connection db_connection, final PerfMonitor monitor,
    final Response response)
  {
    if (TraceLogger.enableTrace) {
      TraceLogger.entry(this.getClass().getName(), "save", "monitor, response");
    }
    
    // An iDurationType outside 0 to 2 leaves the label empty instead of failing the save.
    String durationType = "";
    switch (monitor.iDurationType) {
      case (INDEX_DURATION_TERM_HOURS):
        durationType = "hours";
        break;
      case (INDEX_DURATION_TERM_DAYS):
        durationType = "days";
        break;
      case (INDEX_DURATION_TERM_WEEKS):
        durationType = "weeks";
        break;
      default:
        break;
    }
    // The request's own monitor object is modified here; for example interval 900, frequency 15,
    // duration 24 and type 1 give "interval length = 900s; frequency = 15s; duration = 24h;
    // duration type = days".
    monitor.arguments = "interval length = " + monitor.iIntervalLen + "s"
        + "; frequency = " + monitor.iFrequency + "s"
        + "; duration = " + monitor.iDuration + "h"
        + "; duration type = " + durationType;
    
    // Determine the monitor resource attribute type
    
    if (TraceLogger.enableTrace) {
      TraceLogger.traceMessage(
        1,
        this.getClass().getName(),
        "save",
        "Determining performance monitor resource attribute type.");
      }
    // The monitor type selects the schedule's resource attribute rows, and the device type
    // computed next tags each device row; both come from the same perfDevType, so an invalid value
    // fails at this first check.
    short monitorType = getMonitorResourceAttributeType(monitor);
    if (-1 == monitorType) {
      if (TraceLogger.enableTrace) {
        TraceLogger.traceMessage(
          1,
          this.getClass().getName(),
          "save",
          "The monitor resource attribute type [" + monitor.perfDevType + "] is invalid.");
      }
      ResponseLibrary.error(response,
        new InvalidParameterException("GEN7003E", 1,
        new Object[] {
          new Short(monitor.perfDevType)
        }));
      if (TraceLogger.enableTrace) {
        TraceLogger.exit(this.getClass().getName(), "save");
      }
      return;
    }
    
    // Determine the target device resource attribute type
    
    if (TraceLogger.enableTrace) {
      TraceLogger.traceMessage(
        1,
        this.getClass().getName(),
        "save",
        "Determining performance monitor target device resource attribute type.");
    }
    // Used only when the device association rows are inserted; with perfDevType 1 this is 117,
    // with 2 it is 121.
    short deviceType = getDeviceResourceAttributeType(monitor);
    if (-1 == deviceType) {
      if (TraceLogger.enableTrace) {
        TraceLogger.traceMessage(
          1,
          this.getClass().getName(),
          "save",
          "The device resource attribute type [" + monitor.perfDevType + "] is invalid.");
      }
      ResponseLibrary.error(response,
        new InvalidParameterException("GEN7008E", 1,
        new Object[] {
          new Short(monitor.perfDevType)
        }));
      if (TraceLogger.enableTrace) {
        TraceLogger.exit(this.getClass().getName(), "save");
      }
      return;
    }
      
    // Retrieve entities that are monitored by schedules.
    // Be sure to exclude this schedule from the list.
    
    if (TraceLogger.enableTrace) {
      TraceLogger.traceMessage(
        1,
        this.getClass().getName(),
        "save",
        "Retrieving all devices currently monitored by a performance monitor.");
    }
    
    DeviceId[] monitored;
    try {
      // Passing monitor.ID excludes this schedule's own devices, so re-saving an existing monitor
      // does not report its own devices as conflicts.
      monitored = DataUtils.getAllMonitoredDevices(db_connection, monitorType, monitor.ID);
    } catch (InvalidParameterException e) {
      if (TraceLogger.enableTrace) {
        TraceLogger.exception(this.getClass().getName(), "save", e);
      }
      ResponseLibrary.error(response, new GeneralException("GEN7027E", new Object[] { this.getClass().getName() }));
      if (TraceLogger.enableTrace) {
        TraceLogger.exit(this.getClass().getName(), "save");
      }
      return;
    } catch (GeneralException e) {
      if (TraceLogger.enableTrace) {
        TraceLogger.exception(this.getClass().getName(), "save", e);
      }
      ResponseLibrary.error(response, e);
      if (TraceLogger.enableTrace) {
        TraceLogger.exit(this.getClass().getName(), "save");
      }
      return;
    } catch (Throwable t) {
      if (TraceLogger.enableTrace) {
        TraceLogger.exception(this.getClass().getName(), "save", t);
      }
      ResponseLibrary.setResponse(response, t, MSG_PERF_MONITOR_SAVE_FAILED);
      if (TraceLogger.enableTrace) {
        TraceLogger.exit(this.getClass().getName(), "save");
      }
      return;
    }
    
    if (TraceLogger.enableTrace) {
      TraceLogger.traceMessage(
        1,
        this.getClass().getName(),
        "save",
        "Storing monitored device IDs for lookup.");
    }
    // Device IDs are hashed into a set so that each requested device is checked in constant time;
    // this relies on DeviceId equality and hashing.
    Hashtable existing = new Hashtable();
    if (monitored != null) {
      for (int i = 0; i < monitored.length; i++) {
        existing.put(monitored[i], OBJECT);
      }
    }
    
    if (TraceLogger.enableTrace) {
      TraceLogger.traceMessage(
        1,
        this.getClass().getName(),
        "save",
        "Checking to make sure none of the requested devices are already being monitored.");
    }
    // The first requested device that another schedule already monitors ends the save with
    // GEN7009E; nothing has been written to the database or the service at this point.
    for (int i = 0; i < monitor.pmMonitoredDevices.length; i++) {
      DeviceId deviceID = monitor.pmMonitoredDevices[i];
      if (existing.containsKey(deviceID)) {
        if (TraceLogger.enableTrace) {
          TraceLogger.traceMessage(
            1,
            this.getClass().getName(),
            "save",
            "The requested device [" + deviceID + "] is already being monitored.");
        }
        ResponseLibrary.error(response,
          new GeneralException("GEN7009E",
          new Object[] { deviceID.generateName() }));
        if (TraceLogger.enableTrace) {
          TraceLogger.exit(this.getClass().getName(), "save");
        }
        return;
      }
    }
    
    if (TraceLogger.enableTrace) {
      TraceLogger.traceMessage(
        1,
        this.getClass().getName(),        
        "save",
        "Retrieving collection policies and rules for the requested devices.");
    }
    
    // Retrieve the policies and rules of all requested devices
    IPerfCollectionPolicy[] policies;
    IPerfCollectionRules[] rules;
    try {

      // Policies and rules are read per device and indexed below in parallel with
      // pmMonitoredDevices, so the service is expected to return one entry per requested device in
      // the same order.
      policies = collectionProxy.resolvePerfCollectionPolicies(monitor.pmMonitoredDevices);
      rules = collectionProxy.getPerfCollectionRules(monitor.pmMonitoredDevices);

    } catch (com.ibm.tpc.common.api.InvalidParameterException e) {
      if (TraceLogger.enableTrace) {
        TraceLogger.exception(this.getClass().getName(), "save", e);
      }
      ResponseLibrary.error(response, e);
      if (TraceLogger.enableTrace) {
        TraceLogger.exit(this.getClass().getName(), "save");
      }
      return;
    } catch (MissingParameterException e) {
      if (TraceLogger.enableTrace) {
        TraceLogger.exception(this.getClass().getName(), "save", e);
      }
      ResponseLibrary.error(response, e);
      if (TraceLogger.enableTrace) {
        TraceLogger.exit(this.getClass().getName(), "save");
      }
      return;
    } catch (TPCServerException e) {
      if (TraceLogger.enableTrace) {
        TraceLogger.exception(this.getClass().getName(), "save", e);
      }
      ResponseLibrary.error(response, e);
      if (TraceLogger.enableTrace) {
        TraceLogger.exit(this.getClass().getName(), "save");
      }
      return;
    } catch (TPCRemoteException e) {
      if (TraceLogger.enableTrace) {
        TraceLogger.exception(this.getClass().getName(), "save", e);
      }
      ResponseLibrary.error(response, e);
      if (TraceLogger.enableTrace) {
        TraceLogger.exit(this.getClass().getName(), "save");
      }
      return;
    } catch (Throwable t) {
      if (TraceLogger.enableTrace) {
        TraceLogger.exception(this.getClass().getName(), "save", t);
      }
      ResponseLibrary.setResponse(response, t, MSG_PERF_MONITOR_SAVE_FAILED);
      if (TraceLogger.enableTrace) {
        TraceLogger.exit(this.getClass().getName(), "save");
      }
      return;
    }
    
    if (TraceLogger.enableTrace) {
      TraceLogger.traceMessage(
        1,
        this.getClass().getName(),
        "save",
        "Creating internal backup of existing performance collection policies.");
    }
    // The backup is taken before any policy is changed so that recoverPolicies can restore the
    // pre-save state if a failure occurs after the service call.
    IPerfCollectionPolicy[] savedPolicies = new IPerfCollectionPolicy[policies.length];    
    for (int i = 0; i < policies.length; i++) {
      if (policies[i].getDeviceId() == null) {
        // A policy without a device ID does not exist yet; a null entry marks it
        // for removal if the save fails later.
        savedPolicies[i] = null;
      }else{
        // A clone is kept because the live objects in policies are modified in the loop below.
        savedPolicies[i] = (IPerfCollectionPolicy)policies[i].clone();
      }
    }
    
    if (TraceLogger.enableTrace) {
      TraceLogger.traceMessage(
        1,
        this.getClass().getName(),        
        "save",
        "Updating policies for the requested devices.");
    }
    
      // Update the policies of the requested devices
      for (int i = 0; i < monitor.pmMonitoredDevices.length; i++) {
        // Validate the values for the individual device
        if (DeviceUtils.validInput(rules[i].getValidIntervalLens(),monitor.iIntervalLen)
            && DeviceUtils.validInput(rules[i].getValidFrequencies(),monitor.iFrequency)
            && ((-1 == monitor.iDuration) ||
                DeviceUtils.validInput(rules[i].getValidDurations(),monitor.iDuration))
            ) {
          // A device passes only if the interval and frequency are among its rule's valid values
          // and the duration is -1 or valid; the first failing device stops the save with GEN7010E
          // while changes are still only in memory.
          policies[i].setDescription(monitor.getDescription());
          policies[i].setName(monitor.getName());
          policies[i].setCreator(monitor.creator);
          // Binds the policy to its device; for a policy that had no device ID this is what later
          // lets recoverPolicies find the device it must remove.
          policies[i].setDeviceParms((short) -1,  monitor.pmMonitoredDevices[i]);
          // Interval and frequency are narrowed to short here; the rule check above was made on
          // the int values.
          policies[i].setPollingParms((short)monitor.iIntervalLen, (short)monitor.iFrequency);              
          policies[i].setDuration((short)monitor.iDuration);                
          // The number of status logs kept comes from the server settings, not from the request.
          policies[i].setMaxStatusLogs(Server.getSettings().csRetainCopies.shortValue());
          policies[i].setMaxConsecWarnings(monitor.sMaxConsecWarn);
          policies[i].setWarningAction(monitor.sWarnAct);
          
        } else {
          if (TraceLogger.enableTrace) {
            TraceLogger.traceMessage(
              1,
              this.getClass().getName(),
              "save",
              "The requested performance monitor values duration [" + monitor.iDuration + "h], " +
                      "frequency [" + monitor.iFrequency + "s], and interval length [" + monitor.iIntervalLen + "s] " +
                      "are invalid for the device [" + monitor.pmMonitoredDevices[i] + "].");
          }
          ResponseLibrary.error(response,
            new InvalidParameterException("GEN7010E", 1,
            new Object[] { 
              new Integer(monitor.iDuration),
              new Integer(monitor.iFrequency),
              new Integer(monitor.iIntervalLen),
              monitor.pmMonitoredDevices[i].generateName()}));
          if (TraceLogger.enableTrace) {
            TraceLogger.exit(this.getClass().getName(), "save");
          }
          return;
        }           
      }
    
    if (TraceLogger.enableTrace) {
      TraceLogger.traceMessage(
        1,
        this.getClass().getName(),
        "save",
        "Checking if the performance monitor already exists, i.e. this is an edit request.");
    }
    
    // This one TSchedule instance performs the retrieve, delete, insert and commit, so the steps
    // on the schedule table share its state.
    TSchedule tSchedule = new TSchedule(db_connection);
    // The lookup runs on a clone so that the retrieved row does not overwrite the values the user
    // is saving.
    PerfMonitor queryMonitor = (PerfMonitor) monitor.clone();
    boolean isEdit = false;
    try {
      
      //posted id greater than zero indicates edit request
      if ( monitor.ID > 0 ){
        // A positive ID counts as an edit only if its row can be retrieved; if retrieve throws,
        // the failure is traced and the save continues as a create, which assigns a fresh ID.
        tSchedule.retrieve(queryMonitor, GUI_PERF_MONITOR_JOB_TYPE_LABEL);
        isEdit = true;
      }
    } catch (GeneralException e) {
      if (TraceLogger.enableTrace) {
        TraceLogger.traceMessage(
          1,
          this.getClass().getName(),        
          "save",
          "Performance monitor ID [" + queryMonitor.ID + "] does not already exist; this is not an edit request.");
      }
    }
    if (isEdit && TraceLogger.enableTrace) {
      TraceLogger.traceMessage(
        1,
        this.getClass().getName(),
        "save",
        "Performance monitor ID [" + queryMonitor.ID + "] exists.");
    }
    
    //if this is a create, get a new schedule ID
    if (!isEdit) { // then get new ID and set it
      // On failure getNewMonitorID has already set GEN7058E, so the save just stops; on success
      // monitor.ID holds the new identifier used by every write below.
      if ( !getNewMonitorID(monitor, response) ){
        // the response has already been set
        return;
      }
    }
    
    // Recovery must run only after the service has been asked to change policies; earlier failures
    // leave the service untouched.
    boolean bSetPoliciesCalled = false;
    try {
      
      // If this is an edit, check if the performance monitor was modified by someone else
      
      if (isEdit) {
        if (TraceLogger.enableTrace) {
          TraceLogger.traceMessage(
            1,
            this.getClass().getName(),
            "save",
            "Checking if this monitor was edited by someone else.");
        }
        // Compares this monitor with its current schedule table row under the GUI label; a
        // non-null message means the row differs from what the user loaded.
        RaceConditionChecker raceChecker = new RaceConditionChecker(
          db_connection,
          "t_schedule",
          TSchedule.ID_COLUMN_NAME,
          monitor,
          GUI_PERF_MONITOR_JOB_TYPE_LABEL);
        raceChecker.check();
        // A concurrent change stops the save with GEN7011E before anything is deleted.
        if (null != raceChecker.message) {
          if (TraceLogger.enableTrace) {
            TraceLogger.traceMessage(
              1,
              this.getClass().getName(),
              "save",
              "The performance monitor ID [" + monitor.ID + "] was modified by someone else.");
          }
          ResponseLibrary.error(response,
            new GeneralException("GEN7011E",
              new Object[] { new Integer(monitor.ID) }));
          if (TraceLogger.enableTrace) {
            TraceLogger.exit(this.getClass().getName(), "save");
          }
          return;
        }
      
        if (!monitor.saveAlertDefinitionOnly) { // then delete the old monitor before adding new one
          if (TraceLogger.enableTrace) {
            TraceLogger.traceMessage(
              1,
              this.getClass().getName(),
              "save",
              "Deleting performance monitor ID [" + monitor.ID + "], the new performance monitor will be created.");
          }
          // Editing replaces the schedule row: the old row is deleted and a new one with the same
          // ID is inserted below, unless only the alert definition is being saved.
          tSchedule.deleteByID(monitor.ID, GUI_PERF_MONITOR_JOB_TYPE_LABEL);
          tSchedule.closeDelete();
        }
      }

      
      if (!monitor.saveAlertDefinitionOnly) { // then insert new data
        if (TraceLogger.enableTrace) {
          TraceLogger.traceMessage(
            1,
            this.getClass().getName(),
            "save",
            "Inserting new/updated performance monitor ID [" + monitor.ID + "].");
        }
        // The run number must be fetched before the insert so that the new row carries it; the
        // alert definition then shares the schedule's ID.
        ScheduleQueue.routine.getHighRunNumber(monitor);
        // set the alert ID to the schedule ID
        monitor.alertID = monitor.ID;
        tSchedule.insert(monitor, GUI_PERF_MONITOR_JOB_TYPE_LABEL);
        tSchedule.closeInsert();
      }
      
      if (TraceLogger.enableTrace) {
        TraceLogger.traceMessage(
          1,
          this.getClass().getName(),
          "save",
          "Deleting alert definition ID [" + monitor.ID + "], the new alert definition will be created.");
      }
      TAlertDefinition tAlertDefinition = new TAlertDefinition(db_connection);      
      // The alert definition is replaced in every save, including alert-only saves, by deleting
      // the old row for this ID and inserting the one from pmAlert.
      tAlertDefinition.deleteByID(monitor.ID);
      tAlertDefinition.closeDelete();
      
      if (TraceLogger.enableTrace) {
        TraceLogger.traceMessage(
          1,
          this.getClass().getName(),
          "save",
          "Inserting new alert definition ID [" + monitor.ID + "].");
      }
      tAlertDefinition.insert(monitor, monitor.pmAlert);
      tAlertDefinition.closeInsert();
      
      TResAttr tResAttr = null;
      if (!monitor.saveAlertDefinitionOnly) {  
      
        if (TraceLogger.enableTrace) {
          TraceLogger.traceMessage(
            1,
            this.getClass().getName(),
            "save",
            "Saving resource attribute device associations for the performance monitor ID [" + monitor.ID + "].");
        }
        // Now save the device associations    
        tResAttr = new TResAttr(db_connection);
        // The old device associations for this schedule are deleted before the current list is
        // inserted, so a device removed in the GUI loses its association.
        tResAttr.deleteByAttribute(monitor.ID, monitorType);
        tResAttr.prepInsert(monitor.ID, monitorType);
        for (int i = 0; i < monitor.pmMonitoredDevices.length; i++) {
          DeviceId id = monitor.pmMonitoredDevices[i];
          int deviceKey = id.getDeviceKey();
          // A device without a database key cannot be associated; GEN7053E is thrown into the
          // catch below before the service is called, so no policy recovery follows.
          if (deviceKey == -1) {
            throw new GeneralException("GEN7053E", new Object[] { monitor.pmMonitoredDevices[i].generateName() });
          }
          tResAttr.insert(deviceKey, deviceType, false);
        }
        tResAttr.closeInsert();
        
        if (TraceLogger.enableTrace) {
          TraceLogger.traceMessage(
            1,
            this.getClass().getName(),
            "save",
            "Saving collection policies for the performance monitor ID [" + monitor.ID + "].");
        }
        // The flag is set before the call, so a call that fails partway still triggers recovery.
        bSetPoliciesCalled = true;
        TPCResult[] tpcResults = collectionProxy.setPerfCollectionPolicies(policies);
        for (int i = 0; i < tpcResults.length; i++) {
          int rc = tpcResults[i].getRc();
          // Return codes 0 and 4 are accepted; any other code turns into a TPCException, which
          // triggers policy recovery and an error response.
          if (rc != 0 && rc != 4) {
            throw new TPCException(tpcResults[i].getTPCMessage());
          }
        }
      }
      
      if (TraceLogger.enableTrace) {
        if (monitor.saveAlertDefinitionOnly) {
          TraceLogger.traceMessage(
            1,
            this.getClass().getName(),
            "save",
            "Committing the database transactions for performance alert configuration only ID [" + monitor.ID + "].");
        } else {
          TraceLogger.traceMessage(
            1,
            this.getClass().getName(),
            "save",
            "Committing the database transactions for performance monitor ID [" + monitor.ID + "].");
        }
      }
      
      // Always commit the alert definition; commit the rest only if not saving
      // the alert definition only.
      if (!monitor.saveAlertDefinitionOnly) {
        // Commits run only after the service accepted the policies, in this order: device
        // associations, alert definition, schedule row; a failure earlier skips every commit.
        if(tResAttr != null) {
            tResAttr.commit();
        }
        
      }
      
      tAlertDefinition.commit();
      
      if (!monitor.saveAlertDefinitionOnly) {
        tSchedule.commitInsert();
      }
      
      if (!monitor.saveAlertDefinitionOnly) {
        if (TraceLogger.enableTrace) {
          TraceLogger.traceMessage(
            1,
            this.getClass().getName(),
            "save",
            "Placing performance monitor on the schedule queue.");
        }
        // The schedule queue is told whether the monitor is new or changed; alert-only saves leave
        // the queue alone.
        if (isEdit) {
          ScheduleQueue.routine.addEdit(monitor);
        } else {
          ScheduleQueue.routine.addCreate(monitor);
        }
      }
      
    } catch (GeneralException e) {
      // The three typed handlers restore the service policies when they had already been set and
      // then report the exception; the final Throwable handler reports
      // MSG_PERF_MONITOR_SAVE_FAILED.
      if (TraceLogger.enableTrace) {
        TraceLogger.exception(this.getClass().getName(), "save", e);
      }      
      
      // Check to see if we set the policies in ESC before hitting this failure
      if (bSetPoliciesCalled == true) {
          recoverPolicies(policies, savedPolicies, collectionProxy);  
      }
      
      ResponseLibrary.error(response, e);
      if (TraceLogger.enableTrace) {
        TraceLogger.exit(this.getClass().getName(), "save");
      }
      return;
    } catch (TPCException e) {
      if (TraceLogger.enableTrace) {
        TraceLogger.exception(this.getClass().getName(), "save", e);
      }    
      
      // Check to see if we set the policies in ESC before hitting this failure
      if (bSetPoliciesCalled == true) {
          recoverPolicies(policies, savedPolicies, collectionProxy);  
      }
      
      ResponseLibrary.error(response, e);
      if (TraceLogger.enableTrace) {
        TraceLogger.exit(this.getClass().getName(), "save");
      }
      return;
    } catch (TPCRuntimeException e) {
      if (TraceLogger.enableTrace) {
        TraceLogger.exception(this.getClass().getName(), "save", e);
      }
      
      // Check to see if we set the policies in ESC before hitting this failure
      if (bSetPoliciesCalled == true) {
          recoverPolicies(policies, savedPolicies, collectionProxy);  
      }
      
      ResponseLibrary.error(response, e);
      if (TraceLogger.enableTrace) {
        TraceLogger.exit(this.getClass().getName(), "save");
      }
      return;
    } catch (Throwable t) {
      if (TraceLogger.enableTrace) {
        TraceLogger.exception(this.getClass().getName(), "save", t);
      }
      ResponseLibrary.setResponse(response, t, MSG_PERF_MONITOR_SAVE_FAILED);
      if (TraceLogger.enableTrace) {
        TraceLogger.exit(this.getClass().getName(), "save");
      }
      return;
    }
    
    if (TraceLogger.enableTrace) {
      TraceLogger.traceMessage(
        1,
        this.getClass().getName(),
        "save",
        "Retrieving unmonitored devices.");
    }
    try {
      
      // The save is already committed here, so a failure to list free devices is reported as a
      // warning, and the success response below is not set.
      monitor.pmDevicesAvailable = getUnmonitoredDevices(collectionProxy, db_connection, monitorType);

    } catch (TPCServerException e) {
      if (TraceLogger.enableTrace) {
        TraceLogger.exception(this.getClass().getName(), "save", e);
      }
      ResponseLibrary.warning(response, new TPCException(e.getTPCMessage()));
      if (TraceLogger.enableTrace) {
        TraceLogger.exit(this.getClass().getName(), "save");
      }
      return;
    } catch (TPCRemoteException e) {
      if (TraceLogger.enableTrace) {
        TraceLogger.exception(this.getClass().getName(), "save", e);
      }
      ResponseLibrary.warning(response, e);
      if (TraceLogger.enableTrace) {
        TraceLogger.exit(this.getClass().getName(), "save");
      }
      return;
    } catch (GeneralException e) {
      if (TraceLogger.enableTrace) {
        TraceLogger.exception(this.getClass().getName(), "save", e);
      }
      ResponseLibrary.warning(response, e);
      if (TraceLogger.enableTrace) {
        TraceLogger.exit(this.getClass().getName(), "save");
      }
      return;
    } catch (Throwable t) {
      if (TraceLogger.enableTrace) {
        TraceLogger.exception(this.getClass().getName(), "save", t);
      }
      ResponseLibrary.setResponse(response, t, MSG_PERF_MONITOR_SAVE_FAILED);
      if (TraceLogger.enableTrace) {
        TraceLogger.exit(this.getClass().getName(), "save");
      }
      return;
    }
     
    // The response carries the request's monitor, which now holds any new ID, the arguments text
    // and the refreshed free-device list.
    ResponseLibrary.success(response, monitor);
    if (TraceLogger.enableTrace) {
      TraceLogger.exit(this.getClass().getName(), "save");
    }
    
  } // save
  
  /**
   * Restores the device policies to their state before the save.
   * @param newPolicies  The updated policies
   * @param savedPolicies  The fall-back cloned policies
   * @param perfCollProxy  The collection service
   */
  private void recoverPolicies(
      IPerfCollectionPolicy[] newPolicies,
      IPerfCollectionPolicy[] savedPolicies,
      IPerfCollectionService perfCollProxy) {
    // The policies array was modified during save, so entries that existed before are restored
    // from the clones, while entries that were new are removed by device ID.
    final String CLASS = this.getClass().getName();
    final String METHOD = "recoverPolicies";
    
    if (TraceLogger.enableTrace) {
      TraceLogger.entry(CLASS, "recoverPolicies");
    }
    
    ArrayList alDeleteList = new ArrayList();
    ArrayList alModifyList = new ArrayList();
    
    // Example: three policies where only the first had no device before the save give one device
    // ID to remove and two clones to set back.
    for (int i = 0; i < savedPolicies.length; i++) {
      if (savedPolicies[i] == null) {
        // add new policy (no longer unknown) to delete array
        alDeleteList.add(newPolicies[i].getDeviceId());
      } else {
        // add old policy to update array
        alModifyList.add(savedPolicies[i]);
      }
    }      
    
    if (alDeleteList.isEmpty() == false) {
      // We found a policy(policies) that need to be removed.
      try {
        // Removal and restore are tried independently; a failure in either is only traced, so save
        // still reports its original error.
        perfCollProxy.removeCustomPerfCollectionPolicies((DeviceId[])alDeleteList.toArray(new DeviceId[alDeleteList.size()]));
        if (TraceLogger.enableTrace) {
          TraceLogger.traceMessage(2, CLASS, "recoverPolicies",
            "Successfully removed " + alDeleteList.size() + " policies."
            );
        }
      } catch (Throwable t) {
        if (TraceLogger.enableTrace) {
          TraceLogger.traceMessage(1, CLASS, "recoverPolicies",
            "Failed to remove new policies.");
          TraceLogger.exception(CLASS, "recoverPolicies", t);
        }
      }        
    }
    
    if (alModifyList.isEmpty() == false) {
      // We found a policy(policies) that need to be restored to original settings.
      try {
        perfCollProxy.setPerfCollectionPolicies((IPerfCollectionPolicy[])alModifyList.toArray(new IPerfCollectionPolicy[alModifyList.size()]));
        if (TraceLogger.enableTrace) {
          TraceLogger.traceMessage(2, CLASS, "recoverPolicies",
            "Successfully restored " + alModifyList.size() + " policies."
            );
        }
      } catch (Throwable t) {
        if (TraceLogger.enableTrace) {
          TraceLogger.traceMessage(1, CLASS, "recoverPolicies",
            "Failed to restore original policies.");
          TraceLogger.exception(CLASS, "recoverPolicies", t);
        }
      }        
    }
    
    if (TraceLogger.enableTrace) {
      TraceLogger.exit(CLASS, "recoverPolicies");
    }
  }
  
  /**
   * Provides list of performance supported devices and performance unsupported devices.
   */
  private void getPerfSupported(IPerfCollectionService collectionProxy, Connection db_connection, final PerfMonitor monitor,
    final Response response)
  {
    if (TraceLogger.enableTrace) {
      TraceLogger.entry(this.getClass().getName(), "getPerfSupported", "monitor, response");
      TraceLogger.traceMessage(
        1,
        this.getClass().getName(),        
        "getPerfSupported",
        "Determining performance monitor resource attribute type.");
    }
    
    // The same -1 check used by the other modes rejects unknown device types with GEN7003E.
    short monitorType = getMonitorResourceAttributeType(monitor);

    if (-1 == monitorType) {
      if (TraceLogger.enableTrace) {
        TraceLogger.traceMessage(
          1,
          this.getClass().getName(),
          "getPerfSupported",
          "The monitor resource attribute type [" + monitor.perfDevType + "] is invalid.");
      }
      ResponseLibrary.error(response,
        new InvalidParameterException("GEN7003E", 1,
        new Object[] {
          new Short(monitor.perfDevType)
        }));
      if (TraceLogger.enableTrace) {
        TraceLogger.exit(this.getClass().getName(), "getPerfSupported");
      }
      return;
    }
    
    if (TraceLogger.enableTrace) {
      TraceLogger.traceMessage(
        1,
        this.getClass().getName(),
        "getPerfSupported",
        "Retrieving all devices(of the correct type) and their perf support status.");
    }
    PerfDevSupportResult[] devices = null;
    try {
      // getPMDeviceSupport passes on a server exception from the service. The loop
      // below assumes a non-null array.
      devices = getPMDeviceSupport(collectionProxy, db_connection, monitorType);
    } catch (TPCServerException e) {
      if (TraceLogger.enableTrace) {
        TraceLogger.exception(this.getClass().getName(), "getPerfSupported", e);
      }
      ResponseLibrary.error(response, new TPCException(e.getTPCMessage()));
      if (TraceLogger.enableTrace) {
        TraceLogger.exit(this.getClass().getName(), "getPerfSupported");
      }
      return;
    } catch (TPCRemoteException e) {
      if (TraceLogger.enableTrace) {
        TraceLogger.exception(this.getClass().getName(), "getPerfSupported", e);
      }
      ResponseLibrary.error(response, e);
      if (TraceLogger.enableTrace) {
        TraceLogger.exit(this.getClass().getName(), "getPerfSupported");
      }
      return;
    } catch (GeneralException e) {
      if (TraceLogger.enableTrace) {
        TraceLogger.exception(this.getClass().getName(), "getPerfSupported", e);
      }
      ResponseLibrary.error(response, e);
      if (TraceLogger.enableTrace) {
        TraceLogger.exit(this.getClass().getName(), "getPerfSupported");
      }
      return;
    } catch (Throwable t) {
      if (TraceLogger.enableTrace) {
        TraceLogger.exception(this.getClass().getName(), "getPerfSupported", t);
      }
      ResponseLibrary.setResponse(response, t, MSG_PERF_MONITOR_RETRIEVE_FAILED);
      if (TraceLogger.enableTrace) {
        TraceLogger.exit(this.getClass().getName(), "getPerfSupported");
      }
      return;
    }
    
    ArrayList supportArr = new ArrayList();
    ArrayList unknownArr = new ArrayList();
    ArrayList prNotMetArr = new ArrayList();
    ArrayList notSuppArr = new ArrayList();
    HashMap reasonMap = new HashMap();
    
    short pmStat = -1;
    // Example: support codes 0, 4, 6 and 9 put one device in each of available, unknown and
    // prerequisite-not-met, drop the code 9 device, and record reasons for the two non-zero
    // grouped devices.
    for (int i=0; i<devices.length; i++) {
        pmStat = devices[i].getSupportCode();
        
        // Group the devices by their support code
        switch (pmStat) {
        case 0:
            
            supportArr.add(devices[i].getDeviceId());
            break;
            
        case 1:
        case 4:
            
            unknownArr.add(devices[i].getDeviceId());
            reasonMap.put(devices[i].getDeviceId(), devices[i].getInfoMsg());
            break;
            
        case 2:
        case 3:
        case 5:
            
            notSuppArr.add(devices[i].getDeviceId());
            reasonMap.put(devices[i].getDeviceId(), devices[i].getInfoMsg());
            break;
            
        case 6:
            
            prNotMetArr.add(devices[i].getDeviceId());
            reasonMap.put(devices[i].getDeviceId(), devices[i].getInfoMsg());
            break;
            
        default:
            break;
        }   
    }
    
    if (TraceLogger.enableTrace) {
        TraceLogger.traceMessage(
                1,
                this.getClass().getName(),
                "getPerfSupported",
                "Storing supported, unknown, prnotmet and notsupported devices.");
                }
    // Every list is cleared on the clone first, so an empty group reaches the caller as null
    // rather than as an empty array or as stale data from the request.
    PerfMonitor result = (PerfMonitor)monitor.clone();
    result.pmDevicesAvailable = null;
    result.pmDevicesUnknown = null;
    result.devicesNotPmSupported = null;
    result.pmDevicesPreReqNotMet = null;
    result.pmDeviceUnsuppReasons = null;
    if (supportArr.size() > 0) {
        result.pmDevicesAvailable = (DeviceId[])supportArr.toArray(new DeviceId[supportArr.size()]);
    }
    if (unknownArr.size() > 0) {
        result.pmDevicesUnknown = (DeviceId[])unknownArr.toArray(new DeviceId[unknownArr.size()]);
    }
    if (prNotMetArr.size() > 0) {
        result.pmDevicesPreReqNotMet = (DeviceId[])prNotMetArr.toArray(new DeviceId[prNotMetArr.size()]);
    }
    if (notSuppArr.size() > 0) {
        result.devicesNotPmSupported = (DeviceId[])notSuppArr.toArray(new DeviceId[notSuppArr.size()]);
    }
    // The reason map is keyed by DeviceId and covers the unknown, not-supported and prerequisite
    // groups.
    if (reasonMap.size() > 0) {
        result.pmDeviceUnsuppReasons = reasonMap;
    }
    
    ResponseLibrary.success(response, result);
    if (TraceLogger.enableTrace) {
      TraceLogger.exit(this.getClass().getName(), "getPerfSupported");
    }
    
  } // getPerfSupported
  
  /**
   * Provides list of performance supported devices and performance unsupported devices.
   */
  private static PerfDevSupportResult[] getPMDeviceSupport(IPerfCollectionService collectionProxy, 
                                                           Connection db_connection, 
                                                           short type)
                                                            throws Throwable
  {
    final String CLASS = "GuiPerfMonitorHndlr";
    final String METHOD = "getPMDeviceSupport";
    if (TraceLogger.enableTrace) {TraceLogger.entry(CLASS, METHOD, "collectionProxy, type" );}
    
    if (TraceLogger.enableTrace) {
      TraceLogger.traceMessage(
        1,
        CLASS,        
        METHOD,
        "Retrieving all devices and their performance support status.");
    }
    
    PerfDevSupportResult[] devices = null;
    try {
      
      // Monitor type 112 asks the service about device type 1 and 116 about device type 2; any
      // other type leaves the result null.
      if( type == 112) {
          devices = 
            collectionProxy.getPerfDeviceSupport(
                (short) 1, 
                (short) -1);
      } else if (type == 116) {
          devices = 
        collectionProxy.getPerfDeviceSupport(
            (short) 2, 
            (short) -1);
      }
    } catch (TPCServerException e) {
      if (TraceLogger.enableTrace) {TraceLogger.exception(CLASS, METHOD, e);}
      if (TraceLogger.enableTrace) {TraceLogger.exit(CLASS, METHOD);}
      // Server exceptions are rethrown unchanged so that callers can catch them separately from
      // other failures.
      throw e;
    } catch (Throwable t) {
      if (TraceLogger.enableTrace) {TraceLogger.exception(CLASS, "getPerfSupported", t);}
      if (TraceLogger.enableTrace) {TraceLogger.exit(CLASS, METHOD);}
      throw t;
    }

    return devices;
    
  } // getPMDeviceSupport   
  
  
  /**
   * Retrieve currently unmonitored devices.
   */
  public static DeviceId[] getUnmonitoredDevices(IPerfCollectionService collectionProxy, Connection db_connection, short type)
    throws TPCServerException, TPCRemoteException, GeneralException, Throwable
  {
    final String CLASS = "GuiPerfMonitorHndlr";
    final String METHOD = "getUnmonitoredDevices";
    
    if (TraceLogger.enableTrace) {TraceLogger.entry(CLASS, METHOD, "collectionProxy, type" );}
    
    if (TraceLogger.enableTrace) {
      TraceLogger.traceMessage(
        1,
        CLASS,
        METHOD,
        "Retrieving all SMIS supported devices.");
    }
    
    // Precondition: type should be 112 or 116, since for other values getPMDeviceSupport returns
    // null and the loop below would dereference it.
    PerfDevSupportResult[] devices = getPMDeviceSupport(collectionProxy, db_connection, type);
    
    ArrayList supportArr = new ArrayList();
    // Only support code 0 counts as monitorable; devices with any other code are never offered.
    for (int i=0; i<devices.length; i++) {
      
      if (devices[i].getSupportCode() == 0) {
        supportArr.add(devices[i].getDeviceId());
      }
    }
    DeviceId[] supported = (DeviceId[])supportArr.toArray(new DeviceId[supportArr.size()]);
    
    if (TraceLogger.enableTrace) {
      TraceLogger.traceMessage(
        1,
        CLASS,        
        METHOD,
        "Retrieving all currently monitored devices.");
    }
    // This overload collects devices monitored by every schedule of this type, with none excluded.
    DeviceId[] monitored = DataUtils.getAllMonitoredDevices(db_connection, type);
    
    if (TraceLogger.enableTrace) {
      TraceLogger.traceMessage(
          1,
          CLASS,
          METHOD,
          "Storing device IDs for lookup.");
    }
    Hashtable existing = new Hashtable();
    if (monitored != null) {
      for (int i = 0; i < monitored.length; i++) {
        existing.put(monitored[i], OBJECT);
      }
    }

    if (TraceLogger.enableTrace) {
        TraceLogger.traceMessage(
                1,
                CLASS,
                METHOD,
                "Computing the exclusion of the currently monitored and all supported devices.");
    }
    // Two passes over the same set: the first counts and the second fills an exactly sized array;
    // for example supported A, B, C with B monitored gives the array A, C.
    int excludeCount = 0;
    for (int i=0; i<supported.length; i++) { 
      if (!existing.containsKey(supported[i])) {
        ++excludeCount;
      }
    }
    if (TraceLogger.enableTrace) {
      TraceLogger.traceMessage(
        1,
        CLASS,
        METHOD,
        "excludeCount=" + excludeCount);
    }
    
    DeviceId[] exclusion = new DeviceId[excludeCount];
    if (excludeCount > 0) {
      int x = 0;
      for (int i=0; i<supported.length; i++) {
        if (!existing.containsKey(supported[i])) {
          exclusion[x++] = supported[i];
        }
      }
    }else{
      // No free device gives null rather than an empty array, which callers store directly in
      // pmDevicesAvailable.
      exclusion=null;
    }
    
    if (TraceLogger.enableTrace) {TraceLogger.exit(CLASS, METHOD, "exclusion");}
    return exclusion;
    
  } // getUnmonitoredDevices
  
  /**
   * Maps the performance device type to the monitor resource attribute type.
   */
  private static short getMonitorResourceAttributeType(PerfMonitor monitor) {
    // perfDevType 1 maps to 112 and 2 maps to 116; -1 is the sentinel every mode handler checks
    // before using the result.
    if (monitor.perfDevType == 1) {
      return 112;
    }else if (monitor.perfDevType == 2) { 
      return 116; 
    }else
      return -1;
  }
  
  /**
   * Maps the performance device type to the device resource attribute type.
   */
  private static short getDeviceResourceAttributeType(PerfMonitor monitor) {
    // Same keys as the monitor mapping but with device-level values, 1 to 117 and 2 to 121; save
    // rejects -1 with GEN7008E.
    if (monitor.perfDevType == 1) {
      return 117;
    }else if (monitor.perfDevType == 2) { 
      return 121; 
    }else
      return -1;
  }
  
  /**
   * Requests a new schedule identifier for the monitor; sets an error response on failure.
   * @param monitor   The monitor that receives the new identifier
   * @param response  The response to set on failure
   */
  private boolean getNewMonitorID(PerfMonitor monitor, final Response response) {
      if (TraceLogger.enableTrace) {
          TraceLogger.traceMessage(
                1,
                this.getClass().getName(),
                "create",
                "Requesting a new schedule identifier.");
              }
            try {
              // On success the monitor's ID is replaced in place; on SQLException GEN7058E is set
              // on the response and false tells save to stop.
              monitor.ID = AutoIdentifier.getIdentifier(1, 1);
            } catch (SQLException e) {
              if (TraceLogger.enableTrace) {
                TraceLogger.exception(this.getClass().getName(), "create", e);
              }
              ResponseLibrary.error(response,
                new GeneralException("GEN7058E", null));
              if (TraceLogger.enableTrace) {
                TraceLogger.exit(this.getClass().getName(), "create");
              }
              return false;
            }
            return true;
  }
  
  /**
   * Renames the perf monitor job policies, as identified by the scheduleID.
   * 
   * @param sid         The schedule identifier.
   * @param newName     The new policy name.
   * @param monType     The monitor resource attribute type.
   * @param resp        The response to set on failure, may be null.
   * @param proxy       The IPerfCollectionService.
   */
  public static void renamePolicies(int sid, String newName, short monType, Response resp, IPerfCollectionService proxy) {
      // Renames every custom policy of the devices under schedule sid by setting each one's name
      // and storing it back through the service; failures are traced and, if resp is non-null,
      // reported there.
      final String CLASS = "GuiPerfMonitorHndlr";
      final String METHOD = "renamePolicies";
      if(TraceLogger.enableTrace)
        TraceLogger.entry(CLASS,METHOD,"sid=" + sid + ", newName=" + newName);
      
      // Make the connection
      Connection conn = null;
      DeviceId[] adid = null;
      String sSrvr=null;
      int iPort=-1;
      String trcDevIds = "";
      String trcPolIds = "";
      IPerfCollectionPolicy[] apcp = null;
      
      // If a proxy object was not provided, get one now
      try {
          // With no proxy given, the device server host and port come from a fresh DeviceRequest
          // initialized by DeviceRequestHndlr, and the service is bound the same way as in
          // deviceAPI.
          if (proxy == null) { 
              DeviceRequest dr = new DeviceRequest();
              DeviceRequestHndlr.initDeviceServerComm(dr);
              sSrvr = dr.deviceServerHost;
              iPort = dr.deviceServerPort;
              proxy = (IPerfCollectionService) ServiceRegistry.bind(sSrvr,iPort,"PerformanceManagerService",IPerfCollectionService.class);
          }
      } catch(Throwable th) {
          // A problem occurred.  Abort, and inform the client.
          TraceLogger.traceMessage(1,CLASS,METHOD,"Unable to establish connection to device server.  (host="+sSrvr+", port="+iPort+")");
          TraceLogger.exception(CLASS,METHOD,th);
          if(resp != null) {
              ResponseLibrary.setResponse(resp,th,MSG_PERF_MONITOR_RETRIEVE_FAILED);
          }
          TraceLogger.exit(CLASS, METHOD);
          return;
      }
      
      try {
          // The database is needed only for step 1; the finally block returns the connection
          // before any service call.
          conn = Server.getConnection();
          
          // Step 1 - determine what devices need renaming.
          LinkedInteger scheduleID = new LinkedInteger(sid);
          // The LinkedInteger holds just sid, so only that schedule's devices are listed.
          adid = DataUtils.getMonitoredDevices(conn, scheduleID, monType);
          // With no devices the situation is only traced; the later steps are skipped because adid
          // is empty, and resp is left untouched.
          if(adid == null || adid.length == 0) {
              TraceLogger.traceMessage(1,CLASS,METHOD,"No performance monitors exist for schedule ID " + sid);
          } else {
        	  // The trace text lists at most ten device names: twelve devices give ten names
        	  // followed by ", ...", while exactly ten give no ellipsis.
        	  if(TraceLogger.enableTrace && TraceLogger.isTraceable(3)){
                  for (int j=0; j<adid.length; j++)
                  {
                      if (j==0) {
                          trcDevIds += adid[j].getTraceName();                       
                      }
                      else {
                          if (j>=10) {
                              trcDevIds += ", ...";
                              break;
                          }
                          trcDevIds+=", "+(adid[j].getTraceName());                        
                      }
                  }               
              }
          }
          
          
      } catch(GeneralException e) {
          // A problem occurred.  Abort, and inform the client.
          TraceLogger.traceMessage(1,CLASS,METHOD,"Unable to retrieve jobs associated with schedule ID "+sid);
          TraceLogger.exception(CLASS,METHOD,e);
          if(resp != null) { 
              ResponseLibrary.error(resp,e);
          }
          TraceLogger.exit(CLASS, METHOD);
          return;
      } catch(Throwable th) {
          // A problem occurred.  Abort, and inform the client.
          TraceLogger.traceMessage(1,CLASS,METHOD,"Unable to retrieve jobs associated with schedule ID "+sid);
          TraceLogger.exception(CLASS,METHOD,th);
          if(resp != null) {
              ResponseLibrary.setResponse(resp,th,MSG_PERF_MONITOR_RETRIEVE_FAILED);
          }
          TraceLogger.exit(CLASS, METHOD);
          return;
      } finally
      {
          if (conn != null) {Server.returnConnection(conn);}
      }
      
      // Step 2 - retrieve the custom policies of the monitored devices.
      if(adid != null && adid.length > 0) {
          try
          {
              if(TraceLogger.enableTrace && TraceLogger.isTraceable(3))
                  TraceLogger.traceMessage(3,CLASS,METHOD,"Attempting to retrieve "+adid.length+" monitor policies, for "+trcDevIds);
              // A null result from the service is treated as an empty array so that the filtering
              // below can run.
              apcp = proxy.getCustomPerfCollectionPolicies(adid);
              if(apcp == null) {apcp = new IPerfCollectionPolicy[0];} 
              
              // Remove all unmonitored policies from the list
              ArrayList al = new ArrayList();
              // Null entries are dropped, so the later loops and the setPerfCollectionPolicies
              // call see only policies that exist.
              for(int i=0; i<apcp.length; i++) {
                  if( apcp[i] != null ) {
                      al.add(apcp[i]);
                  }
              }
              apcp = (IPerfCollectionPolicy[])al.toArray(new IPerfCollectionPolicy[al.size()]);
              
              if(TraceLogger.enableTrace && TraceLogger.isTraceable(3)){
                  for (int j=0; j<apcp.length; j++)
                  {
                      if (j==0) {
                          trcPolIds += apcp[j].getDeviceId().getTraceName();                       
                      }
                      else {
                          if (j>=10) {
                              trcPolIds += ", ...";
                              break;
                          }
                          trcPolIds+=", "+(apcp[j].getDeviceId().getTraceName());                        
                      }
                  }               
              }
              if(TraceLogger.enableTrace && TraceLogger.isTraceable(3))
                  TraceLogger.traceMessage(3,CLASS,METHOD,"Retrieved "+apcp.length+" monitor policies, for "+trcPolIds);
              
          } 
          catch(Throwable th) 
          {
              // A problem occurred.  Abort, and inform the client.
              TraceLogger.traceMessage(1,CLASS,METHOD,"Unable to retrieve performance monitor policies for "+trcDevIds);
              TraceLogger.exception(CLASS,METHOD,th);
              if(resp != null) {
                  ResponseLibrary.setResponse(resp,th,MSG_PERF_MONITOR_RETRIEVE_FAILED);
              }
              TraceLogger.exit(CLASS, METHOD);
              return;
          }
      }
      
      // Step 3 - rename and store the policies.
      if(apcp != null) {
          for(int i=0; i<apcp.length; i++) {
              // Only the name changes; every other policy setting is sent back to the service as
              // retrieved.
              apcp[i].setName(newName);
          }
      }
      
      if(apcp != null && apcp.length > 0)
      {
          try 
          {
              if(TraceLogger.enableTrace && TraceLogger.isTraceable(3))
                  TraceLogger.traceMessage(3,CLASS,METHOD,"Attempting to update "+apcp.length+" monitor policies, for "+trcPolIds);
              // A non-zero return code per policy is only traced and does not fail the rename,
              // unlike save, which throws for codes other than 0 and 4.
              TPCResult[] atr = proxy.setPerfCollectionPolicies(apcp);
              for(int i=0; atr != null && i<atr.length; i++) {
                  if(atr[i].getRc() != 0) {
                      TraceLogger.traceMessage(1,CLASS,METHOD,"Policy update for "+apcp[i].getDeviceId().getTraceName() + " completed with RC="+atr[i].getRc()+", and message: "+atr[i].getMessage());
                  }
              }
              if(TraceLogger.enableTrace && TraceLogger.isTraceable(3))
                  TraceLogger.traceMessage(3,CLASS,METHOD,"Updated "+apcp.length+" monitor policies.");
          } 
          catch (Throwable th) 
          {
              // A problem occurred.  Abort, and inform the client.
              TraceLogger.traceMessage(1,CLASS,METHOD,"Unable to update performance monitor policies for "+trcPolIds);
              TraceLogger.exception(CLASS,METHOD,th);
              if(resp != null) {
                  ResponseLibrary.setResponse(resp,th,MSG_PERF_MONITOR_RETRIEVE_FAILED);
              }
              TraceLogger.exit(CLASS, METHOD);
              return;
          }
      }
      
      if(TraceLogger.enableTrace) {TraceLogger.exit(CLASS, METHOD);}
  } // renamePolicies
  
} // GuiPerfMonitorHndlr
