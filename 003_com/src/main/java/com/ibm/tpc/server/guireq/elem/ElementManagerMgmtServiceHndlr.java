/*
 * Answers a GUI device request by binding to a remote element manager management service at the
 * host and port the request carries, then dispatching on the request subtype. Only subtype 148 is
 * served: it fetches all element managers and the credentials one user holds for them, pairs the
 * two arrays by index, and returns one details record per manager the user has credentials for.
 * Bind failures, remote failures and unknown subtypes all go to the response's error path.
 */
package com.ibm.tpc.server.guireq.elem;

import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.dmc.api.ElementManager;
import com.ibm.tpc.dmc.api.ElementManagerCredentials;
import com.ibm.tpc.dmc.api.IElementManagerMgmtService;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.TStorm.server.svp.DeviceRequestHndlr;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.pm.common.InvalidParameterException;
import com.syrerio.itsrm.pm.utils.ResponseLibrary;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.ThreadSafe;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.util.Vector;

/**
 * Handles element manager requests from the GUI.
 *
 */
public class  ElementManagerMgmtServiceHndlr extends DeviceRequestHndlr implements ThreadSafe
{
  /**
   * Lazily filled interface class passed to the bind; the first call looks it up and later calls
   * reuse it.
   */
  static Class elementManagerMgmtServiceClass;

  public int deviceAPI(DeviceRequest request, Response response)
  {
    if ( TraceLogger.enableTrace ) TraceLogger.entry(getClass().getName(), "deviceAPI", "request, response");

    // Never changed, so the method always returns 0; callers learn the outcome from the response.
    int retval = 0;

    if ( TraceLogger.enableTrace ) TraceLogger.traceMessage(1, getClass().getName(), "deviceAPI", "Retrieving IElementManagerMgmtService proxy.");

    IElementManagerMgmtService mgmtProxy = null;

    try {
       mgmtProxy = (IElementManagerMgmtService) ServiceRegistry.bind(request.deviceServerHost, request.deviceServerPort, "ElementManagerMgmtService", elementManagerMgmtServiceClass == null ? (elementManagerMgmtServiceClass = classForName("com.ibm.tpc.dmc.api.IElementManagerMgmtService")) : elementManagerMgmtServiceClass);
    } catch (RuntimeException e) {
      if ( TraceLogger.enableTrace ) TraceLogger.exception(getClass().getName(), "deviceAPI", e);
      // A bind failure that surfaces as a RuntimeException gets the same GEN7056E error as a
      // remote failure, and the method returns before any subtype handling.
      ResponseLibrary.error(response, new GeneralException("GEN7056E", null));
      if ( TraceLogger.enableTrace ) TraceLogger.exit(getClass().getName(), "deviceAPI", retval);

      return retval;
    }

    // 148: list the element managers with the user's credentials
    if ( request.subType == 148 )
    {
      
      // The cast assumes requestData is an ElementManagerListReq for this subtype; any other type
      // throws a ClassCastException that is not caught here.
      String userId = ((ElementManagerListReq) request.requestData).userId;
      try {
          ElementManager[]  ems   = mgmtProxy.getElementManagers();
          // The loop treats emcs[i] as the credentials for ems[i], with a null slot where the user
          // has none.
          ElementManagerCredentials[] emcs  = mgmtProxy.getElementManagerCredentials(ems, userId);
                  
          Vector results = new Vector();

          // A null manager list gives an empty result array, still with status 0.
          if ( ems != null )
          {
              ElementManager  em;
              ElementManagerCredentials emc;

              for ( int idx = 0; idx < ems.length; idx++ )
              {
                  em          = ems[idx];
                  emc         = emcs[idx];

                  // Managers with a null credentials entry are skipped, so three managers with
                  // credentials only for the second give a one-element result.
                  if ( emc != null )
                  {                       
                      ElementMgrDetails details   = new ElementMgrDetails();

                      details.setCimomId(ems[idx].getCimomId());
                      details.setDescription(ems[idx].getDescription());
                      details.setDisplayName(ems[idx].getUserFriendlyName());
                      // The user's element manager user id and password go into the returned
                      // details next to the manager's own fields.
                      details.setElementManagerPassword(emcs[idx].getElementManagerPassword());
                      details.setElementManagerUserId(emcs[idx].getElementManagerUserId());
                      details.setId(ems[idx].getId());
                      details.setStatus(ems[idx].getStatus());
                      details.setStatusTimestamp(ems[idx].getStatusTimestamp());
                      details.setTpcUserId(emcs[idx].getUserId());
                      details.setType(ems[idx].getType());
                      details.setUrl(ems[idx].getUrl());
                      details.setVersion(ems[idx].getVersion());
                      
                      results.add(details);
                  }
              }
          }
          
          response.status = 0;
          // The zero-length typed array makes toArray return an ElementMgrDetails[] sized to the
          // matches.
          response.responseData = results.toArray(new ElementMgrDetails[0]);
      }
      catch (TPCRemoteException tre)
      {
        // remote failures are reported as an error on the response
        if ( TraceLogger.enableTrace ) TraceLogger.exception(getClass().getName(), "deviceAPI", tre);
        ResponseLibrary.error(response, new GeneralException("GEN7056E", null));
      }
    }
    else
    {
      if ( TraceLogger.enableTrace ) TraceLogger.traceMessage(1, getClass().getName(), "deviceAPI", "The request subType ["+request.subType+"] is invalid.");
      // The short subtype is boxed as the message argument of the GEN7000E invalid-parameter
      // error.
      ResponseLibrary.error(response, new InvalidParameterException("GEN7000E", 1, new Object[]{new Short(request.subType)}));
    }

    if ( TraceLogger.enableTrace ) TraceLogger.exit(getClass().getName(), "deviceAPI", retval);
    return retval;
  }



    /** Wraps {@link Class#forName(String)}, turning a missing class into a
     *  {@link NoClassDefFoundError}. */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            // Being an Error rather than a RuntimeException, this is not caught by the handler
            // around the bind and propagates out of deviceAPI.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
