/*
 * Routes workload-profile requests to a remote WorkloadProfileService. deviceAPI first rejects any
 * payload that is not a WorkloadProfileServiceReq. It then initialises device-server communication
 * and binds a proxy registered as "PerformanceManagerService" at the request's host and port.
 * Finally it switches on request.subType to one of six private helpers, each of which makes a
 * single proxy call. The helpers share no fields: each receives the proxy, the payload and the
 * response, stores any result in response.responseData, and turns every exception into an error on
 * the response through ResponseLibrary, so nothing is thrown back to the caller. deviceAPI returns
 * 0 on every path, and the outcome is carried only by the response.
 */
package com.syrerio.itsrm.pm.server.svp;

import com.ibm.tpc.gui.common.GuiTranslatableMessage;
import com.ibm.tpc.perf.vpa.client.WorkloadProfileService;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.TStorm.server.svp.DeviceRequestHndlr;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.pm.common.InvalidParameterException;
import com.syrerio.itsrm.pm.common.WorkloadProfileServiceReq;
import com.syrerio.itsrm.pm.utils.ResponseLibrary;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.ThreadSafe;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.io.IOException;
import java.io.Serializable;
import java.rmi.RemoteException;
import java.sql.SQLException;

import javax.ejb.CreateException;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;

/**
 * This implements the handler for requests to the WorkloadProfileService
 * interface.
 * 
 * DeviceRequest.requestData contains an instance of WorkloadProfileServiceReq 
 * containing the information needed to perform the requested operation of the
 * WorkloadProfileService interface.
 * 
 * The Response.responseData upon exit contains return data from the operation.
 *   
 */
public class WorkloadProfileServiceHndlr
extends DeviceRequestHndlr
implements ThreadSafe
{
  
  
  /* (non-Javadoc)
   * @see com.syrerio.itsrm.TStorm.server.svp.DeviceRequestHndlr#deviceAPI(com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest, com.syrerio.itsrm.request.Response)
   */
  public int deviceAPI(DeviceRequest request, 
                       Response response)
  {
    if (TraceLogger.enableTrace) TraceLogger.entry(this.getClass().getName(),
                                                   "deviceAPI",
                                                   "request, response");
    int retval = 0;
    
    // This check runs before any remote work. A null payload or a payload of any other class is
    // reported as GEN7001E, and the method returns without binding a proxy.
    if (   (request.requestData == null) 
        || !(request.requestData instanceof WorkloadProfileServiceReq))
    {
        
      // For a wrong payload such as an Integer, o is "class java.lang.Integer". It fills the first
      // insert of GEN7001E, and "WorkloadProfileServiceReq" fills the second.
      Object o = (request.requestData == null) ? null : request.requestData.getClass().toString();
      if (TraceLogger.enableTrace) TraceLogger.traceMessage(1, 
                                                            this.getClass().getName(), 
                                                            "deviceAPI",
                                                            "The request data was " + o +
                                                            " instead of an instance of WorkloadProfileServiceReq.");
      ResponseLibrary.error(response, 
                            new com.syrerio.itsrm.pm.common.InvalidParameterException("GEN7001E", 
                                                                                     1, 
                                                                                     new Object[] {o, "WorkloadProfileServiceReq"}));
      if (TraceLogger.enableTrace) TraceLogger.exit(this.getClass().getName(), 
                                                    "deviceAPI", 
                                                    retval);
      return retval;      
    }
    
    if (TraceLogger.enableTrace) TraceLogger.traceMessage(1, 
                                                          this.getClass().getName(), 
                                                          "deviceAPI",
                                                          "Retrieving WorkloadProfileService proxy.");
    // The proxy is declared outside the try so it stays in scope for the switch once the bind
    // succeeds.
    WorkloadProfileService workloadProxy = null;
    try
    {
      // The initialisation step is called first and inside the same try as the bind, so a
      // RuntimeException from either step takes the GEN7056E path below.
      DeviceRequestHndlr.initDeviceServerComm(request);
      workloadProxy = (WorkloadProfileService)ServiceRegistry.bind(request.deviceServerHost, 
                                                                   request.deviceServerPort, 
                                                                   "PerformanceManagerService",
                                                                   WorkloadProfileService.class);    
    }
    catch(RuntimeException e)
    {
      // Only RuntimeException is handled here; an Error raised while binding is not caught and
      // leaves deviceAPI.
      if (TraceLogger.enableTrace) TraceLogger.exception(this.getClass().getName(),
                                                         "deviceAPI",
                                                         e);
      // GEN7056E is raised with no inserts. The method then returns before the switch, so no
      // helper ever runs without a bound proxy.
      ResponseLibrary.error(response, 
                            new GeneralException("GEN7056E", null));
      if (TraceLogger.enableTrace) TraceLogger.exit(this.getClass().getName(), 
                                                    "deviceAPI", 
                                                    retval);
      return retval;
    }
    
    // This cast cannot fail, because the earlier check returned for every other payload type.
    WorkloadProfileServiceReq serviceReq = (WorkloadProfileServiceReq)request.requestData;
    // Each subType selects one helper: 92 runs analyzeWorkload, 88 createProfile, 90
    // deleteProfile, 87 getAllProfiles, 91 getProfile and 89 modifyProfile. Any other value is
    // reported as GEN7000E.
    switch(request.subType)
    {
      case 92:
      {
        analyzeWorkload(workloadProxy, serviceReq, response);
        break;
      }
      case 88:
      {
        // createProfile does not assign responseData on success, so the caller receives no value
        // from this operation.
        createProfile(workloadProxy, serviceReq, response);
        break;
      }
      case 90:
      {
        deleteProfile(workloadProxy, serviceReq, response);
        // The delete call returns nothing, so the profile name is echoed back as responseData.
        // This assignment runs after the helper returns, whether or not the helper put an error on
        // the response.
        response.responseData = serviceReq.workloadProfileName;
        break;
      }
      case 87:
      {
        getAllProfiles(workloadProxy, serviceReq, response);
        break;
      }
      case 91:
      {
        getProfile(workloadProxy, serviceReq, response);
        break;
      }
      case 89:
      {
        // modifyProfile, like createProfile, leaves responseData unassigned on success.
        modifyProfile(workloadProxy, serviceReq, response);
        break;
      }
      default:
      {
        // Unknown subtypes are traced with their value, for example "The request subType [93] is
        // invalid." for 93.
        if (TraceLogger.enableTrace) TraceLogger.traceMessage(1, 
                                                              this.getClass().getName(), 
                                                              "deviceAPI",
                                                              "The request subType [" + 
                                                              request.subType + 
                                                              "] is invalid.");
        // The subType is boxed as a Short to fill the single GEN7000E insert, so subType 93 yields
        // GEN7000E with insert 93.
        ResponseLibrary.error(response, 
                              new InvalidParameterException("GEN7000E", 
                                                            1, 
                                                            new Object[] {new Short(request.subType)}));
        if (TraceLogger.enableTrace) TraceLogger.exit(this.getClass().getName(), 
                                                      "deviceAPI", 
                                                      retval);
        return retval;
      }   
    }
    // This is the shared exit for the six dispatched cases. Any helper error is already on the
    // response, and retval is still 0.
    if (TraceLogger.enableTrace) TraceLogger.exit(this.getClass().getName(), 
                                                  "deviceAPI", 
                                                  retval);
    return retval;
        
  }
  
  
  /**
   * Passes serviceReq.volumeIDs and serviceReq.peakTime to the proxy and stores its result as
   * responseData. Each expected failure maps to its own id with the method name as insert: remote
   * errors to GEN7026E, invalid parameters to GEN7027E, SQL errors to SRV0604E and other I/O
   * errors to GEN7028E. Any other throwable is logged and reported under SRV085400E with key
   * SRV085527L.
   */
  private void analyzeWorkload(WorkloadProfileService workloadProxy, 
                               WorkloadProfileServiceReq serviceReq,
                               Response response)
  {
    String methodName = "analyzeWorkload";
    if (TraceLogger.enableTrace) TraceLogger.entry(this.getClass().getName(),
                                                   methodName,
                                                   "serviceReq, response");
    if (TraceLogger.enableTrace) TraceLogger.traceMessage(1, 
                                                          this.getClass().getName(), 
                                                          methodName,
                                                          "Analyzing workload.");
    try   
    {   
      // responseData is assigned only when the call returns. On any exception it keeps the value
      // it had on entry.
      response.responseData = workloadProxy.analyzeWorkload(serviceReq.volumeIDs, 
                                                            serviceReq.peakTime);
    }
    catch (RemoteException e)
    {
      // RemoteException is a subclass of IOException, so this catch must stay ahead of the
      // IOException catch. If the two were swapped, this one would be unreachable and the class
      // would not compile.
      if (TraceLogger.enableTrace) TraceLogger.exception(this.getClass().getName(), 
                                                         methodName, 
                                                         e);
      ResponseLibrary.error(response,
                            new GeneralException("GEN7026E",
                                                 new Object[] {methodName}));
    }
    catch (com.ibm.tpc.planner.storage.InvalidParameterException e)
    {
      // In this branch and the SQL branch, the stack trace also goes to standard error, whether or
      // not tracing is enabled.
      e.printStackTrace();
      if (TraceLogger.enableTrace) TraceLogger.exception(this.getClass().getName(), 
                                                         methodName, 
                                                         e);
      ResponseLibrary.error(response,
                            new GeneralException("GEN7027E", 
                                                 new Object[] {methodName}));
    }
    catch (SQLException e)
    {
      e.printStackTrace();
      if (TraceLogger.enableTrace) TraceLogger.exception(this.getClass().getName(), 
                                                         methodName, 
                                                         e);
      ResponseLibrary.error(response,
                            new GeneralException("SRV0604E", 
                                                 new Object[] {methodName}));
    }
    catch (IOException e)
    {
      if (TraceLogger.enableTrace) TraceLogger.exception(this.getClass().getName(), 
                                                         methodName, 
                                                         e);
      ResponseLibrary.error(response,
                            new GeneralException("GEN7028E", 
                                                 new Object[] {methodName}));
    }
    catch (Throwable t)
    {
      if (TraceLogger.enableTrace) TraceLogger.exception(this.getClass().getName(), 
                                                         methodName, 
                                                         t);
      // Unexpected throwables are logged with their stack and keyed insert, then reported to the
      // client as a translatable message built from the same stem and key.
      MessageLog.logThrowableWithStackAndKeyedInserts("SRV085400E", t, "SRV085527L");
      ResponseLibrary.error(response,
                            new GuiTranslatableMessage("SRV085400E", "SRV085527L"));
    }
    // No catch returns or rethrows, so the exit trace runs after success and after every handled
    // failure alike.
    if (TraceLogger.enableTrace) TraceLogger.exit(this.getClass().getName(), methodName);
  }
  
  
  /**
   * Fetches every profile. Nothing from serviceReq is used, and the method's error mapping matches
   * getProfile's, except that unexpected throwables use key SRV085528L.
   */
  private void getAllProfiles(WorkloadProfileService workloadProxy,
                              WorkloadProfileServiceReq serviceReq,
                              Response response)
  {
    String methodName = "getAllProfiles";
    if (TraceLogger.enableTrace) TraceLogger.entry(this.getClass().getName(),
                                                   methodName,
                                                   "serviceReq, response");
    if (TraceLogger.enableTrace) TraceLogger.traceMessage(1, 
                                                          this.getClass().getName(), 
                                                          methodName,
                                                          "Retrieving all workload profiles.");
    try
    {
      // The result is cast to Serializable before it is stored. A returned object that is not
      // Serializable raises ClassCastException, which falls through to the Throwable catch and is
      // reported under SRV085528L; a null result passes the cast and is stored as null.
      response.responseData = (Serializable)workloadProxy.getAllProfiles();
    }
    catch (RemoteException e)
    {
      if (TraceLogger.enableTrace) TraceLogger.exception(this.getClass().getName(), 
                                                         methodName, 
                                                         e);
      // This catch precedes the IOException catch because RemoteException is an IOException;
      // remote failures therefore get GEN7026E rather than GEN7028E.
      ResponseLibrary.error(response,
                            new GeneralException("GEN7026E", 
                                                 new Object[] {methodName}));
    }
    catch (IOException e)
    {
      if (TraceLogger.enableTrace) TraceLogger.exception(this.getClass().getName(), 
                                                         methodName, 
                                                         e);
      ResponseLibrary.error(response,
                            new GeneralException("GEN7028E", 
                                                 new Object[] {methodName}));
    }
    catch (FinderException e)
    {
      // A FinderException raised by the service becomes GEN7034E, with the method name as the only
      // insert.
      if (TraceLogger.enableTrace) TraceLogger.exception(this.getClass().getName(), 
                                                         methodName, 
                                                         e);
      ResponseLibrary.error(response,
                            new GeneralException("GEN7034E", 
                                                 new Object[] {methodName}));
    }
    catch (Throwable t)
    {
      if (TraceLogger.enableTrace) TraceLogger.exception(this.getClass().getName(), 
                                                         methodName, 
                                                         t);
      MessageLog.logThrowableWithStackAndKeyedInserts("SRV085400E", t, "SRV085528L");
      ResponseLibrary.error(response,
                            new GuiTranslatableMessage("SRV085400E", "SRV085528L"));
    }   
    if (TraceLogger.enableTrace) TraceLogger.exit(this.getClass().getName(), methodName);
  }
  
  
  /**
   * Looks up one profile by serviceReq.workloadProfileName and stores the proxy's result directly
   * as responseData.
   */
  private void getProfile(WorkloadProfileService workloadProxy,
                          WorkloadProfileServiceReq serviceReq,
                          Response response)
  {
    String methodName = "getProfile";
    if (TraceLogger.enableTrace) TraceLogger.entry(this.getClass().getName(),
                                                   methodName,
                                                   "serviceReq, response");
    // The name is concatenated into the trace text, so a null name traces as "Retrieving workload
    // profile null."
    if (TraceLogger.enableTrace) TraceLogger.traceMessage(1, 
                                                          this.getClass().getName(), 
                                                          methodName,
                                                          "Retrieving workload profile " + 
                                                          serviceReq.workloadProfileName + ".");
    try
    {
      // The name is passed through unchecked, and any rejection of a null or unknown name comes
      // back as one of the exceptions below.
      response.responseData = workloadProxy.getProfile(serviceReq.workloadProfileName);
    }
    catch (RemoteException e)
    {
      if (TraceLogger.enableTrace) TraceLogger.exception(this.getClass().getName(), 
                                                         methodName, 
                                                         e);
      ResponseLibrary.error(response,
                            new GeneralException("GEN7026E", 
                                                 new Object[] {methodName}));
    }
    catch (IOException e)
    {
      if (TraceLogger.enableTrace) TraceLogger.exception(this.getClass().getName(), 
                                                         methodName, 
                                                         e);
      ResponseLibrary.error(response,
                            new GeneralException("GEN7028E", 
                                                 new Object[] {methodName}));
    }
    catch (FinderException e)
    {
      // Even for a failed lookup by name, GEN7034E carries the method name as insert, not the
      // profile name.
      if (TraceLogger.enableTrace) TraceLogger.exception(this.getClass().getName(), 
                                                         methodName, 
                                                         e);
      ResponseLibrary.error(response,
                            new GeneralException("GEN7034E", 
                                                 new Object[] {methodName}));
    }
    catch (Throwable t)
    {
      if (TraceLogger.enableTrace) TraceLogger.exception(this.getClass().getName(), 
                                                         methodName, 
                                                         t);
      // Key SRV085529L distinguishes failures from this helper in the log and in the client
      // message.
      MessageLog.logThrowableWithStackAndKeyedInserts("SRV085400E", t, "SRV085529L");
      ResponseLibrary.error(response,
                            new GuiTranslatableMessage("SRV085400E", "SRV085529L"));
    }
    if (TraceLogger.enableTrace) TraceLogger.exit(this.getClass().getName(), methodName);
  }
  
  
  /**
   * Removes the profile named in serviceReq. This is the only helper that handles RemoveException,
   * and its error, GEN7035E, uses the profile name as insert rather than the method name.
   */
  private void deleteProfile(WorkloadProfileService workloadProxy, 
                             WorkloadProfileServiceReq serviceReq,
                             Response response)
  {
    String methodName = "deleteProfile";
    if (TraceLogger.enableTrace) TraceLogger.entry(this.getClass().getName(),
                                                   methodName,
                                                   "serviceReq, response");
    if (TraceLogger.enableTrace) TraceLogger.traceMessage(1, 
                                                          this.getClass().getName(), 
                                                          methodName,
                                                          "Deleting workload profile " + 
                                                          serviceReq.workloadProfileName + ".");
    try
    {
      // The proxy call returns nothing, and deviceAPI sets responseData to the profile name after
      // this method returns.
      workloadProxy.deleteProfile(serviceReq.workloadProfileName);
    }
    catch (RemoteException e) 
    {
      if (TraceLogger.enableTrace) TraceLogger.exception(this.getClass().getName(), 
                                                         methodName, 
                                                         e);
      ResponseLibrary.error(response,
                            new GeneralException("GEN7026E", 
                                                 new Object[] {methodName}));
    }
    catch (IOException e)
    {
      if (TraceLogger.enableTrace) TraceLogger.exception(this.getClass().getName(), 
                                                         methodName, 
                                                         e);
      ResponseLibrary.error(response,
                            new GeneralException("GEN7028E", 
                                                 new Object[] {methodName}));
    }
    catch (FinderException e)
    { 
      if (TraceLogger.enableTrace) TraceLogger.exception(this.getClass().getName(), 
                                                         methodName, 
                                                         e);
      // This mapping to GEN7034E is the same FinderException mapping used by the getProfile and
      // modifyProfile helpers.
      ResponseLibrary.error(response,
                            new GeneralException("GEN7034E", 
                                                 new Object[] {methodName}));
    }
    catch (RemoveException e)
    {
      if (TraceLogger.enableTrace) TraceLogger.exception(this.getClass().getName(), 
                                                         methodName, 
                                                         e);
      // For example, a failed removal of profile "P1" yields GEN7035E with the single insert "P1".
      ResponseLibrary.error(response,
                            new GeneralException("GEN7035E", 
                                                 new Object[] {serviceReq.workloadProfileName}));
    }
    catch (Throwable t)
    {
      if (TraceLogger.enableTrace) TraceLogger.exception(this.getClass().getName(), 
                                                         methodName, 
                                                         t);
      // Key SRV085530L ties this log entry to the delete operation.
      MessageLog.logThrowableWithStackAndKeyedInserts("SRV085400E", t, "SRV085530L");
      ResponseLibrary.error(response,
                            new GuiTranslatableMessage("SRV085400E", "SRV085530L"));
    }
    if (TraceLogger.enableTrace) TraceLogger.exit(this.getClass().getName(), methodName);
  }
  
  
  /**
   * Sends serviceReq.workloadProfileData to the proxy to save changes. Nothing is written to
   * responseData on success, and failures map as in getProfile, with key SRV085531L for unexpected
   * throwables.
   */
  private void modifyProfile(WorkloadProfileService workloadProxy,
                             WorkloadProfileServiceReq serviceReq,
                             Response response)
  {
    String methodName = "modifyProfile";
    if (TraceLogger.enableTrace) TraceLogger.entry(this.getClass().getName(),
                                                   methodName,
                                                   "serviceReq, response");
    if (TraceLogger.enableTrace) TraceLogger.traceMessage(1, 
                                                          this.getClass().getName(), 
                                                          methodName,
                                                          "Saving changes to workload profile.");
    try
    {
      // The whole profile object is sent as is, and no fields are checked before the remote call.
      workloadProxy.modifyProfile(serviceReq.workloadProfileData);
    }
    catch (RemoteException e)
    {
      if (TraceLogger.enableTrace) TraceLogger.exception(this.getClass().getName(), 
                                                         methodName, 
                                                         e);
      ResponseLibrary.error(response,
                            new GeneralException("GEN7026E", 
                                                 new Object[] {methodName}));
    }
    catch (IOException e)
    {
      if (TraceLogger.enableTrace) TraceLogger.exception(this.getClass().getName(), 
                                                         methodName, 
                                                         e);
      ResponseLibrary.error(response,
                            new GeneralException("GEN7028E", 
                                                 new Object[] {methodName}));
    }
    catch (FinderException e)
    {
      if (TraceLogger.enableTrace) TraceLogger.exception(this.getClass().getName(), 
                                                         methodName, 
                                                         e);
      // The insert is the method name "modifyProfile", so the message does not name the profile
      // being changed.
      ResponseLibrary.error(response,
                            new GeneralException("GEN7034E", 
                                                 new Object[] {methodName}));
    }
    catch (Throwable t)
    {
      if (TraceLogger.enableTrace) TraceLogger.exception(this.getClass().getName(), 
                                                         methodName, 
                                                         t);
      MessageLog.logThrowableWithStackAndKeyedInserts("SRV085400E", t, "SRV085531L");
      ResponseLibrary.error(response,
                            new GuiTranslatableMessage("SRV085400E", "SRV085531L"));
    }
    if (TraceLogger.enableTrace) TraceLogger.exit(this.getClass().getName(), methodName);
  }
  
  
  /**
   * Sends serviceReq.workloadProfileData to the proxy for creation. Remote and I/O failures map as
   * in the other helpers, and a CreateException becomes GEN7036E, raised with no inserts.
   */
  private void createProfile(WorkloadProfileService workloadProxy,
                             WorkloadProfileServiceReq serviceReq,
                             Response response) 
  {
    String methodName = "createProfile";
    if (TraceLogger.enableTrace) TraceLogger.entry(this.getClass().getName(),
                                                   methodName,
                                                   "serviceReq, response");
    if (TraceLogger.enableTrace) TraceLogger.traceMessage(1, 
                                                          this.getClass().getName(), 
                                                          methodName,
                                                          "Creating workload profile.");
    try
    {
      // The call's outcome is signalled only by exceptions; the helper stores nothing in
      // responseData.
      workloadProxy.createProfile(serviceReq.workloadProfileData);
    }
    catch (RemoteException e)
    {
      if (TraceLogger.enableTrace) TraceLogger.exception(this.getClass().getName(), 
                                                         methodName, 
                                                         e);
      ResponseLibrary.error(response,
                            new GeneralException("GEN7026E", 
                                                 new Object[] {methodName}));
    }
    catch(IOException e)
    {
      if (TraceLogger.enableTrace) TraceLogger.exception(this.getClass().getName(), 
                                                         methodName, 
                                                         e);
      ResponseLibrary.error(response,
                            new GeneralException("GEN7028E", 
                                                 new Object[] {methodName}));
    }
    catch (CreateException e)
    {
      if (TraceLogger.enableTrace) TraceLogger.exception(this.getClass().getName(), 
                                                         methodName, 
                                                         e);
      ResponseLibrary.error(response,
                            new GeneralException("GEN7036E", 
                                                 null));
    }
    catch (Throwable t)
    {
      if (TraceLogger.enableTrace) TraceLogger.exception(this.getClass().getName(), 
                                                         methodName, 
                                                         t);
      // Unexpected throwables are logged with their stack under stem SRV085400E before the error
      // is placed on the response.
      MessageLog.logThrowableWithStackAndKeyedInserts("SRV085400E", t, "SRV085532L");
      ResponseLibrary.error(response,
                            new GuiTranslatableMessage("SRV085400E", "SRV081732L"));
    }
    // This exit trace runs after success and after every handled failure, because no catch above
    // returns or rethrows.
    if (TraceLogger.enableTrace) TraceLogger.exit(this.getClass().getName(), methodName);   
  }
 
}
