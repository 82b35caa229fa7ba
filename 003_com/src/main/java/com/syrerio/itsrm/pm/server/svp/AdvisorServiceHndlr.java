package com.syrerio.itsrm.pm.server.svp;

import com.ibm.tpc.gui.common.GuiTranslatableMessage;
import com.ibm.tpc.perf.vpa.data.AccessDeniedException;
import com.ibm.tpc.perf.vpa.data.DeviceCfgDataException;
import com.ibm.tpc.perf.vpa.data.HostAssignmentException;
import com.ibm.tpc.perf.vpa.data.InsufficientSpaceException;
import com.ibm.tpc.perf.vpa.data.MaxSizeTooSmallException;
import com.ibm.tpc.perf.vpa.data.MinSizeTooLargeException;
import com.ibm.tpc.planner.data.PlannerConstants;
import com.ibm.tpc.planner.data.PlannerData;
import com.ibm.tpc.planner.data.spec.Planner_AdviseArgs;
import com.ibm.tpc.planner.data.spec.Planner_MapConfigArgs;
import com.ibm.tpc.planner.storage.IStoragePlannerServiceAPI;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.TStorm.server.svp.DeviceRequestHndlr;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.pm.common.AdvisorServiceReq;
import com.syrerio.itsrm.pm.common.InvalidParameterException;
import com.syrerio.itsrm.pm.utils.ResponseLibrary;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.ThreadSafe;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.security.SecureRandom;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;

/**
 * This class is the handler for all requests going to the advisor service.
 * The advisor service is stateful: the session id is necessary to preserve a
 * reference to the advisor proxy between requests.
 */
public class AdvisorServiceHndlr extends DeviceRequestHndlr implements ThreadSafe
{
   private static Hashtable advisorProxies = new Hashtable();         // Holds proxies keyed by session id.
   /**
    * 4 * 60 * 60 = 14400 seconds of idle time before the sweep in getAdvisorServiceProxy forgets a
    * session.
    */
   private static final long EXPIRE_TIME = 4 * 60 * 60;		      	// The number of seconds a session can remain idle.
   private static int sessionCounter = 0;                              // The most recently issued session ID.
   private static final SecureRandom sessionRandom = new SecureRandom(); // The source of new session IDs.
   private static Object sessionLock = new Object();                   // The lock associated with the session counter and map.
   private static Object EMPTY = new Object();                         // An empty object.
   private static HashMap errorMsgMap = new HashMap();                 // Contains advisor subRequestTypes and the corresponding "failure" message
   // to be used for internal error processing.

   /*
    * Enumerate the internal error cases.
    */
   static {
      // These keys are the same subTypes handled by the switch in deviceAPI. Each maps to the
      // failure message reported when that action throws an unexpected error.
      errorMsgMap.put(Integer.toString(82), PlannerConstants.MAP_CONFIG_FAILED);
      errorMsgMap.put(Integer.toString(83), PlannerConstants.ADVISOR_ADVISE_FAILED);
      errorMsgMap.put(Integer.toString(84), PlannerConstants.ADVISOR_RETRIEVE_HOST_DATA_FAILED);
      errorMsgMap.put(Integer.toString(85), PlannerConstants.ADVISOR_RETRIEVE_VOLUME_DATA_FAILED);
      errorMsgMap.put(Integer.toString(86), PlannerConstants.ADVISOR_RETRIEVE_VOLUME_LIST_FAILED);
      errorMsgMap.put(Integer.toString(110), PlannerConstants.ADVISOR_CLOSE_FAILED);
      errorMsgMap.put(Integer.toString(111), PlannerConstants.ADVISOR_ACCEPT_ADVICE_FAILED);
   }

   /**
    * Creates the handler for this service.
    */
   public AdvisorServiceHndlr()
   {
      super();
   }

   /**
    * This is the function where the request is dispatched.
    *
    * @param request  The request.
    * @param response The response to fill in.
    * @return Always 0; errors are reported through the response.
    */
   public int deviceAPI(DeviceRequest request, Response response)
   {
      if (TraceLogger.enableTrace)
         TraceLogger.entry(getClass().getName(), "deviceAPI", "request, response");

      // This is never changed. Every outcome, including errors, is reported through the response,
      // and 0 is returned.
      int retval = 0;
      AdvisorServiceReq serviceReq = null;
      String actionMethodName = null;

      // A missing request payload, or one of the wrong type, is rejected before any device-server
      // communication starts. The class name of the wrong payload, or null, is put into the
      // message.
      if (request.requestData == null || !(request.requestData instanceof AdvisorServiceReq))
      {
         Object o = ((request.requestData == null) ? null : request.requestData.getClass().toString());

         if (TraceLogger.enableTrace)
            TraceLogger.traceMessage(1, getClass().getName(), "deviceAPI", "The request data was " + o + " instead of an instance of AdvisorServiceReq.");

         ResponseLibrary.error(response,
                               new InvalidParameterException("GEN7001E", 1, new Object[] {o, "AdvisorServiceReq"}));

         if (TraceLogger.enableTrace)
            TraceLogger.exit(getClass().getName(), "deviceAPI", retval);

         return retval;
      }
      else
      {
         if (TraceLogger.enableTrace)
            TraceLogger.traceMessage(1, getClass().getName(), "deviceAPI", "Retrieving AdvisorService proxy.");

         serviceReq = (AdvisorServiceReq)request.requestData;
      }

      try
      {
         // Initialize the communication from now on.
         DeviceRequestHndlr.initDeviceServerComm(request);

         // Retrieve the proxy for the service.
         IStoragePlannerServiceAPI advisorProxy = getAdvisorServiceProxy(serviceReq.sessionID, request.deviceServerHost, request.deviceServerPort,
                                                                         request.userName, response);

         // actionMethodName is set before each call so the catch blocks below can name the action
         // that failed in their messages.
         switch (request.subType)
         {
            case 82:
               actionMethodName = "mapConfig";
               mapConfig(advisorProxy, serviceReq, response);
               break;
            case 83:
               actionMethodName = "advise";
               advise(advisorProxy, serviceReq, response);
               break;
            case 84:
               actionMethodName = "retrieveHostData";
               retrieveHostData(advisorProxy, serviceReq, response);
               break;
            case 85:
               actionMethodName = "retrieveVolumeData";
               retrieveVolumeData(advisorProxy, serviceReq, response);
               break;
            case 86:
               actionMethodName = "retrieveVolumeList";
               retrieveVolumeList(advisorProxy, serviceReq, response);
               break;
            case 110:
               actionMethodName = "close";
               close(advisorProxy, serviceReq, request.userName, response);
               break;
            case 111:
               actionMethodName = "acceptAdvice";
               acceptAdvice(advisorProxy, serviceReq, response);
               break;
            default:
               if (TraceLogger.enableTrace)
                  TraceLogger.traceMessage(1, getClass().getName(), "deviceAPI", "he request subType [" + request.subType + "] is invalid.");

               // subType is a short, so it is boxed as a Short for the message insert.
               ResponseLibrary.error(response, new InvalidParameterException("GEN7000E", 1, new Object[] {new Short(request.subType)}));

               if (TraceLogger.enableTrace)
                  TraceLogger.exit(getClass().getName(), "deviceAPI", retval);

               return retval;
         }
      }
      catch (MinSizeTooLargeException e)
      {
         if (TraceLogger.enableTrace)
            TraceLogger.exception(getClass().getName(), actionMethodName, e);

         // The minimum size from the exception is passed as a Long insert for the message.
         ResponseLibrary.error(response, new GeneralException("GEN7029E", new Object[] {new Long(e.getMinSize())}));
      }
      catch (MaxSizeTooSmallException e)
      {
         if (TraceLogger.enableTrace)
            TraceLogger.exception(getClass().getName(), actionMethodName, e);

         ResponseLibrary.error(response, new GeneralException("GEN7030E", new Object[] {new Long(e.getMaxSize())}));
      }
      catch (InsufficientSpaceException e)
      {
         if (TraceLogger.enableTrace)
            TraceLogger.exception(getClass().getName(), actionMethodName, e);

         // The message names both the failed action and the space available.
         ResponseLibrary.error(response, new GeneralException("GEN7032E",
                                                              new Object[] {actionMethodName, new Long(e.getAvailableSpace())}));
      }
      catch (HostAssignmentException e)
      {
         if (TraceLogger.enableTrace)
            TraceLogger.exception(getClass().getName(), actionMethodName, e);

         ResponseLibrary.error(response, new GeneralException("GEN7033E", new Object[] {actionMethodName}));
      }
      catch (com.ibm.tpc.planner.storage.InvalidParameterException e)
      {
         if (TraceLogger.enableTrace)
            TraceLogger.exception(getClass().getName(), actionMethodName, e);

         ResponseLibrary.error(response, new GeneralException("GEN7027E", new Object[] {actionMethodName}));
      }
      catch (DeviceCfgDataException e)
      {
         if (TraceLogger.enableTrace)
            TraceLogger.exception(getClass().getName(), actionMethodName, e);

         // The device id from the exception identifies which device's configuration data was at
         // fault.
         ResponseLibrary.error(response, new GeneralException("GEN7038E", new Object[] {e.getDeviceId()}));
      }
      catch (AccessDeniedException e)
      {
         if (TraceLogger.enableTrace)
            TraceLogger.exception(getClass().getName(), actionMethodName, e);

         ResponseLibrary.error(response, new GeneralException("GEN7037E", new Object[] {actionMethodName}));
      }
      catch (Throwable t)
      {
         if (TraceLogger.enableTrace)
            TraceLogger.exception(getClass().getName(), actionMethodName, t);

         // Get the corresponding message value.
         String causeID = (String)errorMsgMap.get(Integer.toString(request.subType));

         // Log the exception and result message.
         MessageLog.logThrowableWithStackAndKeyedInserts("SRV085400E", t, causeID);

         // Set the error.
         ResponseLibrary.error(response, new GuiTranslatableMessage("SRV085400E", causeID));
      }

      if (TraceLogger.enableTrace)
         TraceLogger.exit(getClass().getName(), "deviceAPI", retval);

      return retval;
   }

	/**
	 * Makes a call to the advisor to start the mapping configuration process.
	 * @param advisorProxy The proxy for the advisor service.
	 * @param serviceReq The request form the requestor.
	 * @param response The response to fill in.
	 * @throws Exception Exception from the advisor service.
	 */
   private void mapConfig(IStoragePlannerServiceAPI advisorProxy, AdvisorServiceReq serviceReq, Response response) throws Exception
   {
      String methodName = "mapConfig";
      if (TraceLogger.enableTrace)
         TraceLogger.entry(getClass().getName(), "mapConfig", "serviceReq, response");

      if (TraceLogger.enableTrace)
         TraceLogger.traceMessage(1, getClass().getName(), "mapConfig", "Executing map config.");

      // Initialize the planner data.
      PlannerData plan = new PlannerData();
      Planner_MapConfigArgs margs = null;

      margs = new Planner_MapConfigArgs(serviceReq.essIDs, serviceReq.advisorHosts,
                                        serviceReq.bCurrHostAttach,
                                        serviceReq.totalStorageMB,
                                        serviceReq.minimumStorageMB,
                                        serviceReq.maximumStorageMB,
                                        serviceReq.bUseLuns,
                                        serviceReq.peakTime);

      plan.initMapConfigArgs(margs);

      // Call to the advisor to map current host configuration.
      advisorProxy.mapConfig(plan, null, 0);

      // The service fills the results into plan during mapConfig, so they are read back from plan
      // afterwards and not from a return value.
      response.responseData = (Serializable)plan.getMapConfigResults();

      if (TraceLogger.enableTrace)
         TraceLogger.exit(getClass().getName(), methodName);
   }

	/**
	 * Makes a call to the advisor to execute advise.
	 * @param advisorProxy The proxy for the advisor service.
	 * @param serviceReq The request form the requestor.
	 * @param response The response to fill in.
	 * @throws Exception Exception from the advisor service.
	 */
   private void advise(IStoragePlannerServiceAPI advisorProxy, AdvisorServiceReq serviceReq, Response response) throws Exception
   {
      String methodName = "advise";
      if (TraceLogger.enableTrace)
         TraceLogger.entry(getClass().getName(), methodName, "serviceReq, response");

      if (TraceLogger.enableTrace)
         TraceLogger.traceMessage(1, getClass().getName(), methodName, "Executing advise.");

      // Initialize the planner data.
      PlannerData plan = new PlannerData();
      Planner_AdviseArgs aargs = new Planner_AdviseArgs(serviceReq.totalStorageMB,
                                                        serviceReq.minimumStorageMB,
                                                        serviceReq.maximumStorageMB,
                                                        serviceReq.workloadProfile,
                                                        serviceReq.advisorNodes,
                                                        serviceReq.seed);

      plan.initAdviseArgs(aargs);

      try
      {
         // Call to the advisor to execute advise.
         advisorProxy.combinedStoragePlanner(plan, null);
      }
      catch (DeviceCfgDataException e) { throw e; }
      catch (AccessDeniedException e) { throw e; }
      catch (SQLException e) { throw e; }
      catch (Exception e)
      {
         if (TraceLogger.enableTrace)
            TraceLogger.exception(getClass().getName(), methodName, e);

         throw e;
      }

      // As with mapConfig, the results are read from plan after the call.
      response.responseData = (Serializable)plan.getAdviseResults();

      if (TraceLogger.enableTrace)
         TraceLogger.exit(getClass().getName(), methodName);
   }

	/**
	 * Makes a call to the advisor to retrieve additional host data.
	 * @param advisorProxy The proxy for the advisor service.
	 * @param serviceReq The request form the requestor.
	 * @param response The response to fill in.
	 * @throws Exception Exception from the advisor service.
	 */
   private void retrieveHostData(IStoragePlannerServiceAPI advisorProxy, AdvisorServiceReq serviceReq, Response response) throws Exception
   {
      String methodName = "retrieveHostData";
      if (TraceLogger.enableTrace)
         TraceLogger.entry(getClass().getName(), methodName, "serviceReq, response");

      if (TraceLogger.enableTrace)
         TraceLogger.traceMessage(1, getClass().getName(), methodName, "Retrieving host data.");

      // Execute the command.
      response.responseData = (Serializable)advisorProxy.retrieveHostData(serviceReq.essIDs);

      if (TraceLogger.enableTrace)
         TraceLogger.exit(getClass().getName(), methodName);
   }

	/**
	 * Makes a call to the advisor to retrieve additional volume data.
	 * @param advisorProxy The proxy for the advisor service.
	 * @param serviceReq The request form the requestor.
	 * @param response The response to fill in.
	 * @throws Exception Exception from the advisor service.
	 */
   private void retrieveVolumeData(IStoragePlannerServiceAPI advisorProxy, AdvisorServiceReq serviceReq, Response response) throws Exception
   {
      String methodName = "retrieveVolumeData";
      if (TraceLogger.enableTrace)
         TraceLogger.entry(getClass().getName(), methodName, "serviceReq, response");

      if (TraceLogger.enableTrace)
         TraceLogger.traceMessage(1, getClass().getName(), methodName, "Retrieving volume data.");

      // Execute the command.
      response.responseData = (Serializable)advisorProxy.retrieveVolumeData(serviceReq.essIDs);

      if (TraceLogger.enableTrace)
         TraceLogger.exit(getClass().getName(), methodName);
   }

	/**
	 * Retrieves a list of volumes.
	 * @param advisorProxy The proxy for the advisor service.
	 * @param serviceReq The request form the requestor.
	 * @param response The response to fill in.
	 * @throws Exception Exception from the advisor service.
	 */
   private void retrieveVolumeList(IStoragePlannerServiceAPI advisorProxy, AdvisorServiceReq serviceReq, Response response) throws Exception
   {
      String methodName = "retrieveVolumeList";
      if (TraceLogger.enableTrace)
         TraceLogger.entry(getClass().getName(), methodName, "serviceReq, response");

      if (TraceLogger.enableTrace)
         TraceLogger.traceMessage(1, getClass().getName(), methodName, "Retrieving volume list.");

      // Execute the command.
      response.responseData = (Serializable)advisorProxy.retrieveVolumeList(serviceReq.volumeIDs);

      if (TraceLogger.enableTrace)
         TraceLogger.exit(getClass().getName(), methodName);
   }

	/**
	 * Closes the advisor service.
	 * @param advisorProxy The proxy for the advisor service.
	 * @param serviceReq The request form the requestor.  This contains the session id.
	 * @param userName The name of the user making the request.
	 * @param response The response to fill in.
	 * @throws Exception Exception from the advisor service.
	 */
   private void close(IStoragePlannerServiceAPI advisorProxy, AdvisorServiceReq serviceReq, String userName, Response response) throws Exception
   {
      String methodName = "close";
      if (TraceLogger.enableTrace)
         TraceLogger.entry(getClass().getName(), methodName, "serviceReq, response");

      if (TraceLogger.enableTrace)
         TraceLogger.traceMessage(1, getClass().getName(), methodName, "Closing advisor service proxy.");

      // Execute the command.
      advisorProxy.close(userName, serviceReq.sessionID);

      // Remove it from the table of proxies.
      Integer session = new Integer(serviceReq.sessionID);
      // The table entry is removed only after the remote close returns. If close throws, the entry
      // stays until the expiry sweep removes it.
      advisorProxies.remove(session);

      if (TraceLogger.enableTrace)
         TraceLogger.exit(getClass().getName(), methodName);
   }

	/**
	 * Notifies the advisor that the advice was accepted.
	 * @param advisorProxy The proxy for the advisor service.
	 * @param serviceReq The request form the requestor.
	 * @param response The response to fill in.
	 * @throws Exception Exception from the advisor service.
	 */
   private void acceptAdvice(IStoragePlannerServiceAPI advisorProxy, AdvisorServiceReq serviceReq, Response response) throws Exception
   {
      String methodName = "acceptAdvice";
      if (TraceLogger.enableTrace)
         TraceLogger.entry(getClass().getName(), methodName, "serviceReq, response");

      if (TraceLogger.enableTrace)
         TraceLogger.traceMessage(1, getClass().getName(), "acceptAdvice", "Accepting advisor advice.");

      // Execute the command.
      advisorProxy.acceptAdvice();

      if (TraceLogger.enableTrace)
         TraceLogger.exit(getClass().getName(), methodName);
   }

   /**
    * Retrieves the proxy for the advisor service, creating a new session when the
    * session id is -1.  Sets the session id in the response and forgets expired sessions.
    *
    * @param sessionID The session id of the requestor, or -1 for a new session.
    * @param host The hostname of the server.
    * @param port The port number for the server.
    * @param userName The name of the user from requestor.
    * @param response The response to fill in.
    * @return The advisor service proxy or null if there was an error.
    */
   private static IStoragePlannerServiceAPI getAdvisorServiceProxy(int sessionID, final String host, final int port, final String userName, final Response response)
   {
      if (TraceLogger.enableTrace)
         TraceLogger.entry("AdvisorServiceHndlr", "getAdvisorServiceProxy", "sessionID");

      // For an existing session this wrapped id is the lookup key. For a new session it is
      // replaced by the generated one.
      Integer session = new Integer(sessionID);

      if (sessionID == -1)
      {
         if (TraceLogger.enableTrace)
            TraceLogger.traceMessage(1, "AdvisorServiceHndlr",  "getAdvisorServiceProxy", "Generating a new session ID.");

         // Generate a new session ID for the requestor and reserve the spot in the map.
         synchronized (sessionLock)
         {
            boolean success = false;

            // At most 1000 random draws are made. If every draw collides with an id already in the
            // table, no session is created and null is returned.
            for (int attempt = 0; attempt < 1000 && !success; attempt++)
            {
               // nextInt(Integer.MAX_VALUE) yields 0 to MAX_VALUE - 1. A new id is therefore never
               // -1, the value callers send to ask for a new session.
               sessionCounter = sessionRandom.nextInt(Integer.MAX_VALUE);

               if (!advisorProxies.containsKey(new Integer(sessionCounter)))
               {
                  // Found an empty one.
                  success = true;
               }
            }

            if (success)
            {
               session = new Integer(sessionCounter);
               // The id is reserved under the lock, before the slow remote bind runs outside it.
               // This way two concurrent new-session requests can never be given the same id.
               advisorProxies.put(session, EMPTY);
            }
            else
            {
               // There are no more available session IDs.
               return null;
            }
         }

         if (TraceLogger.enableTrace)
            TraceLogger.traceMessage(1, "AdvisorServiceHndlr",  "getAdvisorServiceProxy", "Retrieving AdvisorService proxy.");

         try
         {
            // Bind to the advisor service.
            IStoragePlannerServiceAPI plannerService = (IStoragePlannerServiceAPI)ServiceRegistry.bind(host,
                                                                                                       port,
                                                                                                       "PerformanceManagerService",
                                                                                                       IStoragePlannerServiceAPI.class);
            // This replaces the EMPTY placeholder with the real container under the same id.
            advisorProxies.put(session, new AdvisorServiceContainer(plannerService));
         }
         catch (RuntimeException e)
         {
            if (TraceLogger.enableTrace)
               TraceLogger.exception("AdvisorServiceHndlr", "getAdvisorServiceProxy", e);

            // Release the reserved spot.
            advisorProxies.remove(session);
            return null;
         }
      }

      if (TraceLogger.enableTrace)
         TraceLogger.traceMessage(1, "AdvisorServiceHndlr",  "getAdvisorServiceProxy", "Pulling out proxy for session ID [" + session + "].");

      // For an existing session, the caller's id is used as given. The container is touched before
      // the expiry sweep below, so the session being served is never expired by that sweep.
      AdvisorServiceContainer container = (AdvisorServiceContainer)advisorProxies.get(session);
      IStoragePlannerServiceAPI proxy = container.proxy;
      container.touch();
      // The id goes back in the response so the client can send it with its next request to reach
      // the same proxy.
      response.sessionID = session;

      if (TraceLogger.enableTrace)
         TraceLogger.traceMessage(1, "AdvisorServiceHndlr",  "getAdvisorServiceProxy", "Cleaning up expired proxies.");

      // Clean up any expired sessions.
      Enumeration keys = advisorProxies.keys();
      long currentTime = System.currentTimeMillis();

      while (keys.hasMoreElements())
      {
         Integer key = (Integer)keys.nextElement();
         Object value = advisorProxies.get(key);
         if (!(value instanceof AdvisorServiceContainer))
            continue;
         AdvisorServiceContainer asc = (AdvisorServiceContainer)value;

         // lastAccessed is in milliseconds and EXPIRE_TIME is in seconds, so the idle time is
         // divided by 1000 first. For example, 14,401,000 ms idle gives 14401 s, which is over
         // 14400 and expires. Exactly four hours (14400 s) is not expired, because the test is
         // strictly greater than.
         if (((currentTime - asc.lastAccessed) / 1000) > EXPIRE_TIME)
         {
            if (TraceLogger.enableTrace)
               TraceLogger.traceMessage(1, "AdvisorServiceHndlr",  "getAdvisorServiceProxy", "Forgetting proxy for session ID [" + key + "].");

            try
            {
               // A failed remote close is only traced. The entry is removed from the table either
               // way.
               asc.proxy.close(userName, key.intValue());
            }
            catch (RemoteException e)
            {
               if (TraceLogger.enableTrace)
                  TraceLogger.exception("AdvisorServiceHndlr", "getAdvisorServiceProxy", e);
            }
            advisorProxies.remove(key);
         }
      }

      if (TraceLogger.enableTrace)
         TraceLogger.exit("AdvisorServiceHndlr", "getAdvisorServiceProxy", "proxy");

      return proxy;
   }

   /**
    * This is the container that is used to hold the advisor service proxy and the last time
    * is was accessed.  It should be used as the object in the hashtable which stores all the proxies keyed
    * by the session id.
    */
   private static class AdvisorServiceContainer
   {
      public long lastAccessed;                      // The last time the proxy was accessed.
      public IStoragePlannerServiceAPI proxy;                // The advisor service proxy.

      /**
       * Fills in the proxy and sets the last accessed time to now.
       * @param proxy The advisor service proxy.
       */
      public AdvisorServiceContainer(IStoragePlannerServiceAPI proxy)
      {
         this.proxy = proxy;
         // A new container starts its idle clock at creation, so a session that is bound and never
         // used again expires four hours later.
         this.lastAccessed = System.currentTimeMillis();
      }

      /**
       * Updates the last accessed time to now.
       */
      public void touch()
      {
         // Called on every request for the session, so expiry counts idle time since the last use,
         // not since creation.
         lastAccessed = System.currentTimeMillis();
      }
   }
}
