/*
 * Stops performance collection for the devices tied to a monitoring schedule, in answer to a
 * device request. deviceAPI first checks the subtype and the payload type, then binds a collection
 * service proxy, so bad requests fail before anything is bound or locked. It then holds a lock on
 * the schedule entry while it reads the monitored devices over a pooled database connection, and
 * releases both in a finally block. Last, it asks the proxy to stop collection for those devices.
 * The failures it catches are written into the Response through ResponseLibrary rather than
 * thrown, and every return passes back 0.
 */
package com.syrerio.itsrm.pm.server.svp;

import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.perf.api.collector.IPerfCollectionService;
import com.ibm.tpc.perf.api.collector.IScheduleId;
import com.ibm.tpc.perf.api.collector.PerfCollectionException;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.TStorm.server.svp.DeviceRequestHndlr;
import com.syrerio.itsrm.backend.LockManager;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.pm.common.InvalidParameterException;
import com.syrerio.itsrm.pm.utils.DataUtils;
import com.syrerio.itsrm.pm.utils.ResponseLibrary;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.ThreadSafe;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.sql.Connection;

/**
 * Declares no fields, so each call keeps its state in locals and in the request and response
 * passed in.
 */
public class StopPerfMonitorHndlr extends DeviceRequestHndlr
   implements ThreadSafe
{
   /**
    * Stop the performance monitoring specified in the IScheduleId object.
    * @param request
    * @param response
    */
   @Override
   public int deviceAPI(DeviceRequest request, Response response)
   {
      if (TraceLogger.enableTrace)                    // trace routine entry
         TraceLogger.entry(getClass().getName(), "deviceAPI", //$NON-NLS-1$
                  "request, response");                //$NON-NLS-1$

      // Never reassigned, so the return value carries no outcome; callers must read
      // response.status and response.responseData instead.
      int retval = 0;

      // only the stop monitor subtype is handled here
      if (request.subType != 79)
      {
         if (TraceLogger.enableTrace)                 // trace message
            TraceLogger.traceMessage(1, getClass().getName(), "deviceAPI", //$NON-NLS-1$
               "he request subType [" +request.subType                                      //$NON-NLS-1$
                  +"] is invalid.");                                                        //$NON-NLS-1$

         // Any subtype other than 79 is reported as GEN7000E, with the subtype boxed as the
         // message insert. This happens before binding or locking, so there is nothing to release
         // on this path.
         ResponseLibrary.error(response, new InvalidParameterException("GEN7000E",          //$NON-NLS-1$
            1, new Object[]{new Short(request.subType)}));

         if (TraceLogger.enableTrace)                 // trace method exit
            TraceLogger.exit(getClass().getName(), "deviceAPI", retval);  //$NON-NLS-1$

         return retval;
      }

      if (request.requestData == null
      || !(request.requestData instanceof IScheduleId))
      {
         // Both a null payload and a payload of the wrong type end up here. o holds the payload's
         // class description for the GEN7001E insert, or null when no data was sent.
         Object o = (request.requestData == null) ? null : request.requestData.getClass().toString();

         if (TraceLogger.enableTrace)                 // trace message
            TraceLogger.traceMessage(1, getClass().getName(), "deviceAPI", //$NON-NLS-1$
               "The request data was "                                                                //$NON-NLS-1$
               + o + " instead of an instance of IScheduleId.");                                     //$NON-NLS-1$

         ResponseLibrary.error(response, new InvalidParameterException("GEN7001E",              //$NON-NLS-1$
            1, new Object[]{o, "IScheduleId"}));     //$NON-NLS-1$

         if (TraceLogger.enableTrace)               // trace method exit
            TraceLogger.exit(getClass().getName(), "deviceAPI", retval);  //$NON-NLS-1$

         return retval;
      }

      if (TraceLogger.enableTrace)                  // trace message
         TraceLogger.traceMessage(1, getClass().getName(), "deviceAPI", //$NON-NLS-1$
            "Retrieving IPerfCollectionService proxy."); //$NON-NLS-1$

      IPerfCollectionService collectionProxy = null;

      try
      {
         // Runs before bind because bind reads deviceServerHost and deviceServerPort from the
         // request. The reporting handler relies on the same call to fill these on a fresh
         // DeviceRequest.
         DeviceRequestHndlr.initDeviceServerComm(request);
         collectionProxy = (IPerfCollectionService)ServiceRegistry
         .bind(request.deviceServerHost,
               request.deviceServerPort,
               "PerformanceManagerService", //$NON-NLS-1$
               IPerfCollectionService.class);
      }
      catch (RuntimeException e)
      {
         if (TraceLogger.enableTrace)                 // trace exception
            TraceLogger.exception(getClass().getName(), "deviceAPI", e); //$NON-NLS-1$

         // A RuntimeException while binding becomes GEN7056E. The method returns here because
         // there is no proxy to stop collection through.
         ResponseLibrary.error(response, new GeneralException("GEN7056E", null));
         if (TraceLogger.enableTrace)               // trace method exit
            TraceLogger.exit(getClass().getName(), "deviceAPI", retval);  //$NON-NLS-1$

         return retval;
      }

      IScheduleId scheduleID = (IScheduleId)request.requestData;
      DeviceId[] devices = null;
      // Starts as null so that the finally block returns a connection to the pool only when
      // Server.getConnection actually handed one out.
      Connection db_connection = null;

      try
      {
         if (TraceLogger.enableTrace)               // trace message
            TraceLogger.traceMessage(1, "DataUtils", "deviceAPI", //$NON-NLS-1$
               "Attempting lock."); //$NON-NLS-1$

         // The unLock in finally passes the same scope value, name and schedule entry. Any change
         // to these arguments must be made to both calls, or the entry will not be released.
         LockManager.lock((short) 0,
            "GUIPERFMONITOR", scheduleID.getScheduleEntry(), //$NON-NLS-1$
            (byte) 2, true);

         db_connection = Server.getConnection();

         if (TraceLogger.enableTrace)               // trace message
            TraceLogger.traceMessage(1, "DataUtils", "deviceAPI", //$NON-NLS-1$
            "Retrieving devices monitored by schedule ID [" + scheduleID.getScheduleEntry() + "]."); //$NON-NLS-1$ //$NON-NLS-2$
         // The device list is read while the lock is held, so the stop call below works on the
         // devices recorded at that moment.
         devices = DataUtils.getMonitoredDevices(db_connection, scheduleID);
      }
      catch (GeneralException e)
      {
         if (TraceLogger.enableTrace)               // trace exception
            TraceLogger.exception(getClass().getName(), "deviceAPI", e); //$NON-NLS-1$

         // A GeneralException from locking, getting a connection or the device query is put into
         // the response. The finally block still runs before this return.
         ResponseLibrary.error(response, e);
         if (TraceLogger.enableTrace)               // trace method exit
            TraceLogger.exit(getClass().getName(), "deviceAPI", retval);  //$NON-NLS-1$

         return retval;
      }
      finally
      {
         // Runs on both the success path and the GeneralException path, so the connection goes
         // back to the pool and the lock is released before the proxy call.
         if (db_connection != null)
            Server.returnConnection(db_connection);

         if (TraceLogger.enableTrace)               // trace message
            TraceLogger.traceMessage(1, getClass().getName(), "deviceAPI", //$NON-NLS-1$
               "Releasing lock."); //$NON-NLS-1$
         LockManager.unLock((short) 0,
            "GUIPERFMONITOR", scheduleID.getScheduleEntry()); //$NON-NLS-1$
      }

      // A null list means the schedule has no monitored devices. The method returns without
      // touching the response and without calling the proxy.
      if (devices == null)
      {
         if (TraceLogger.enableTrace)               // trace message
            TraceLogger.traceMessage(1, "DataUtils", "deviceAPI", //$NON-NLS-1$
               "There are no devices monitored by schedule ID " + scheduleID.getScheduleEntry() + "."); //$NON-NLS-1$ //$NON-NLS-2$

         if (TraceLogger.enableTrace)               // trace method exit
            TraceLogger.exit(getClass().getName(), "deviceAPI", retval);  //$NON-NLS-1$

         return retval;
      }

      if (TraceLogger.enableTrace)                  // trace message
         TraceLogger.traceMessage(1, "DataUtils", "deviceAPI", //$NON-NLS-1$
         "Stopping performance collection for schedule ID [" + scheduleID.getScheduleEntry() + "]."); //$NON-NLS-1$ //$NON-NLS-2$

      try
      {
         // Whatever stopPerfCollection returns becomes the payload. Status is set to 0 only after
         // the call returns, so if it throws, the response is left to the matching error handler.
         response.responseData = collectionProxy.stopPerfCollection(devices);
         response.status = 0;
      }
      catch (TPCServerException e)
      {
         if (TraceLogger.enableTrace)               // trace exception
            TraceLogger.exception(getClass().getName(), "deviceAPI", e); //$NON-NLS-1$

         ResponseLibrary.error(response, e);
      }
      catch (com.ibm.tpc.common.api.InvalidParameterException e)
      {
         if (TraceLogger.enableTrace)               // trace exception
            TraceLogger.exception(getClass().getName(), "deviceAPI", e); //$NON-NLS-1$

         ResponseLibrary.error(response, e);
      }
      catch (MissingParameterException e)
      {
         if (TraceLogger.enableTrace)               // trace exception
            TraceLogger.exception(getClass().getName(), "deviceAPI", e); //$NON-NLS-1$

         ResponseLibrary.error(response, e);
      }
      catch (TPCRemoteException e)
      {
         if (TraceLogger.enableTrace)               // trace exception
            TraceLogger.exception(getClass().getName(), "deviceAPI", e); //$NON-NLS-1$

         ResponseLibrary.error(response, e);
      }
      catch (PerfCollectionException e)
      {
         if (TraceLogger.enableTrace)               // trace exception
            TraceLogger.exception(getClass().getName(), "deviceAPI", e); //$NON-NLS-1$

         ResponseLibrary.error(response, e);
      }
      catch (Throwable t)
      {
         // Catches anything the typed handlers miss, including unchecked exceptions from the
         // remote call, and records it with key SRV085514L.
         if (TraceLogger.enableTrace)               // trace exception
            TraceLogger.exception(getClass().getName(), "deviceAPI", t); //$NON-NLS-1$

         ResponseLibrary.setResponse(response, t, "SRV085514L"); //$NON-NLS-1$
      }

      if (TraceLogger.enableTrace)                  // trace method exit
         TraceLogger.exit(getClass().getName(), "deviceAPI", retval);  //$NON-NLS-1$

      return retval;
   }

}
