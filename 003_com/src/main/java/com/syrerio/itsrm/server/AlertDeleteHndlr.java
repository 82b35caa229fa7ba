/*
 * Handles a request to delete an alert. It first checks that the request carries a NameList and
 * takes a pooled database connection. While the alert definition can still be read, it turns off
 * the matching performance threshold on each device tied to a type 24 or 25 alert, through a
 * remote threshold service whose proxy is bound once and kept on the instance. It then deletes the
 * t_res_attribute rows and the alert itself, and returns the connection in every case. A
 * GeneralException from any step becomes an error on the response.
 */
package com.syrerio.itsrm.server;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.perf.api.threshold.IPerfThresholdPolicy;
import com.ibm.tpc.perf.api.threshold.IPerfThresholdService;
import com.ibm.tpc.perf.api.threshold.IThreshold;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.syrerio.itsrm.TStorm.repository.RepositoryAccess;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.TStorm.server.svp.DeviceRequestHndlr;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.pm.utils.DataUtils;
import com.syrerio.itsrm.repository.TAlertDefinition;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.guireq.AlertDefinition;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.lang.reflect.UndeclaredThrowableException;
import java.sql.Connection;
import java.util.Vector;

/**
 * Keeps state between calls on one instance: the bound threshold proxy and the user name taken
 * from the latest request.
 */
public class AlertDeleteHndlr implements RequestHandler, ThrowAway
{
  /**
   * Stays null until the first call that reaches the bind step with at least one target device,
   * and stays null again if that bind throws, so the next such call tries to bind again.
   */
  private IPerfThresholdService thresholdProxy;
  /**
   * Set at the start of handle and read only by the audit messages in the two private methods.
   */
  private String USER;

  
  public Response handle(Request request, Transceiver transceiver)
  {
    Connection dbc;
    NameList toDelete;
    if(TraceLogger.enableTrace)
      TraceLogger.entry(AlertDeleteHndlr.class.getName(),
          "handle", "request, transceiver");
    
    // USER belongs to this handler instance, so each request keeps its own value for the audit
    // messages below.
    USER = request.userName;
    Response response = Response.getResponse((short) 0, null);
    // If the request data is not a NameList, the response that was handed to the check is returned
    // at once, before any connection is taken or anything is deleted.
    if (!RequestChecker.isDesiredType(
        NameList.class, request, response))
    {
      Response traceResult = response;
      if(TraceLogger.enableTrace)
        TraceLogger.exit(AlertDeleteHndlr.class.getName(),
            "handle", traceResult);
      return traceResult;
    }
    toDelete = (NameList)request.requestData;
    // The connection is taken outside the try, so the finally block below returns only a
    // connection that was actually obtained.
    dbc = Server.getConnection();
    try
    {
      // This step reads the alert definition and its devices by ID, so it must run before the rows
      // below are deleted; if it throws, the catch skips both deletes.
      deletePerformanceThresholds(dbc, toDelete.nlID);
      RepositoryAccess deleter;
      String whereClause;
      
      deleter = new RepositoryAccess(dbc);
      // The alert ID is an int, so it goes straight into the WHERE clause with no quoting; for ID
      // 42 the clause is " WHERE attribute_id = 42".
      whereClause = " WHERE attribute_id = " +
        Integer.toString(toDelete.nlID);
      deleter.delete("t_res_attribute", whereClause,
                     false);
      deleter = null;
      Alerter.deleteAlert(dbc, toDelete.nlID, true);
    }
    catch (GeneralException e)
    {
      if(TraceLogger.enableTrace)
        TraceLogger.exception(AlertDeleteHndlr.class.getName(),
            "handle", e);
      // Only GeneralException is caught here; any other exception leaves handle after the finally
      // block has still returned the connection.
      Server.setResponseError(response, e);
    }
    finally
    {
      Server.returnConnection(dbc);
    }
    
    Response traceResult = response;
    if(TraceLogger.enableTrace)
      TraceLogger.exit(AlertDeleteHndlr.class.getName(),
          "handle", traceResult);
    return traceResult;
  }
  
  /**
   * Does nothing unless the alert has type 24 or 25 and at least one target device. Otherwise it
   * fetches the devices' policies, disables the threshold whose condition matches the alert's, and
   * saves the matched thresholds back through the proxy.
   */
  private void deletePerformanceThresholds(Connection dbc,
    int alertID) throws GeneralException {

    if(TraceLogger.enableTrace)
      TraceLogger.entry(this.getClass().getName(),
          "deletePerformanceThresholds", "dbc, alertID");

    // Look up the alert definition to find out what kind of threshold
    // the alert uses.
    if(TraceLogger.enableTrace)
      TraceLogger.traceMessage(1, this.getClass().getName(),
          "deletePerformanceThresholds",
          "Retrieving alert definition information.");

    // The select is prepared, used once for this ID, and closed before the type is checked.
    TAlertDefinition tAlertDefinition = new TAlertDefinition(dbc);
    tAlertDefinition.prepSelectByID(false, false);

    AlertDefinition alert = tAlertDefinition.getByID(alertID);

    tAlertDefinition.closeSelect();

    // exit if this is not a performance alert
    if ((alert.aldType != 24) && (alert.aldType != 25))
    {
      if(TraceLogger.enableTrace)
        TraceLogger.exit(this.getClass().getName(),
            "deletePerformanceThresholds");
      return;
    }

    // entity type
    short alertType;
    // The alert type picks the entity type passed to the device lookup: 24 gives 124, and any
    // other value reaching here, which can only be 25, gives 125.
    if (alert.aldType == 24)
      alertType = 124;
    else
      alertType = 125;

    DeviceId[] targetDevices = DataUtils.getDevicesInAlert(dbc,
      alertID, alertType);

    // If there are no targets to delete thresholds from, just complete execution 
    if ((targetDevices == null) || (targetDevices.length == 0))
    {
      if(TraceLogger.enableTrace)
        TraceLogger.exit(this.getClass().getName(),
            "deletePerformanceThresholds");
      return;
    }

    // If it doesn't exist, lookup the ThresholdService.
    if (thresholdProxy == null) {
      if(TraceLogger.enableTrace)
        TraceLogger.traceMessage(
          1, this.getClass().getName(), "deletePerformanceThresholds",
          "Retrieving IPerfThresholdService proxy.");

      // The host and port for the bind come from a DeviceRequest filled in by
      // initDeviceServerComm.
      DeviceRequest dr = new DeviceRequest();
      DeviceRequestHndlr.initDeviceServerComm(dr);
      try {
        thresholdProxy = (IPerfThresholdService)ServiceRegistry
         .bind(dr.deviceServerHost, dr.deviceServerPort,
         "PerformanceManagerService", IPerfThresholdService.class);
      } catch (RuntimeException e) {
        if(TraceLogger.enableTrace)
          TraceLogger.exception(this.getClass().getName(),
            "deletePerformanceThresholds", e);
        // A RuntimeException from the bind becomes GEN7056E and leaves thresholdProxy unset.
        throw new GeneralException("GEN7056E", null);
      }
    }

    // cycle through the threshold policies for the targets.
    try {

      // Retrieve policies.
      IPerfThresholdPolicy[] policies;

      if(TraceLogger.enableTrace)
        TraceLogger.traceMessage(1, this.getClass().getName(),
            "deletePerformanceThresholds", "Retrieving all threshold policies.");

      policies = thresholdProxy.getPerfThresholdPolicies(targetDevices);

      // Disable threshold, based on alert condition, for all
      // policies.
      if(TraceLogger.enableTrace)
        TraceLogger.traceMessage(1, this.getClass().getName(),
        "deletePerformanceThresholds",
        "Disabling threshold condition [" + alert.aldCondition
        + "] for all policies.");
      if(TraceLogger.enableAudit)
        TraceLogger.auditMessage(this.getClass().getName(),
            "deletePerformanceThresholds", USER);
      
      // Changes the fetched policies' thresholds in place before the loop below picks out which
      // ones to save.
      disableThreshold(policies, alert.aldCondition);

      // Save the disabled thresholds.
      if(TraceLogger.enableTrace)
        TraceLogger.traceMessage(1, this.getClass().getName(),
        "deletePerformanceThresholds", "Saving disabled thresholds.");

      // The resulting list of thresholds and deviceIds should be one-to-one.
      Vector vDeviceIds = new Vector();
      Vector vThresholds = new Vector();

      // For each non-null policy, the loop keeps only the first non-null threshold whose condition
      // equals the alert's, together with that policy's device. Both vectors grow in the same
      // step, so index i in one matches index i in the other. Example: policies [A with conditions
      // 3 and 7, null, B with no thresholds] and condition 7 give devices [A's device] and
      // thresholds [A's condition 7 threshold].
      for(int i = 0; i < policies.length; i++) {

        if(policies[i] == null ) {
          // skip missing policies
        } else {

          // below this point, policies[i] is guaranteed not null

          DeviceId deviceId = policies[i].getDeviceId();
          IThreshold[] thresholds = policies[i].getThresholds();

          if((thresholds == null ) || (thresholds.length < 1 )) {
            // no thresholds to check
          } else {

            // below this point, thresholds is not null and
            // contains at least one element

            for( int j = 0; j < thresholds.length; j++) {
              if((thresholds[j] != null) &&
                (thresholds[j].getCondition() == alert.aldCondition)) 
              {
                
                // below this point, we're sure we found a match
                // for alert def condition in thresholds
                vDeviceIds.add(deviceId);
                vThresholds.add(thresholds[j]);
                // The break keeps at most one threshold per policy, so a policy with two
                // thresholds of the same condition sends only the first.
                break; // out of j loop
              }
              
            } // end for j
            
          }
        }
      } // end for i

      // The vectors are copied into typed arrays because modifyThresholds takes DeviceId[] and
      // IThreshold[].
      DeviceId[] deviceIds = new DeviceId[vDeviceIds.size()];
      for( int i = 0; i < vDeviceIds.size(); i++ )
        deviceIds[i] = (DeviceId)vDeviceIds.get(i);
      
      IThreshold[] thresholds = new IThreshold[vThresholds.size()];
      for( int i = 0; i < vThresholds.size(); i++ )
        thresholds[i] = (IThreshold)vThresholds.get(i);

      // When no policy had a matching threshold, both arrays are empty and the remote save is
      // skipped.
      if((deviceIds.length > 0) && (thresholds.length > 0)) {
        thresholdProxy.modifyThresholds(deviceIds, thresholds);
      }

      if(TraceLogger.enableTrace)
        TraceLogger.traceMessage(1, this.getClass().getName(),
            "deletePerformanceThresholds", "Saving default thresholds.");
    } catch (InvalidParameterException ipe) {
      if(TraceLogger.enableTrace)
        TraceLogger.exception(this.getClass().getName(),
            "deletePerformanceThresholds", ipe);
      // Remote failures map to message codes: invalid or missing parameters give GEN7027E, remote
      // and undeclared throwable errors give GEN7026E, and server errors give GEN7045E. Each
      // message gets the same operation name as its argument.
      throw new GeneralException("GEN7027E",
        new Object[] { "get/setPerfThresholdPolicies" } );
    } catch (MissingParameterException mpe) {
      if(TraceLogger.enableTrace)
        TraceLogger.exception(this.getClass().getName(),
            "deletePerformanceThresholds", mpe);
      throw new GeneralException("GEN7027E",
        new Object[] { "get/setPerfThresholdPolicies" } );
    } catch (TPCRemoteException e) {
      if(TraceLogger.enableTrace)
        TraceLogger.exception(this.getClass().getName(),
            "deletePerformanceThresholds", e);
      throw new GeneralException("GEN7026E",
        new Object[] { "get/setPerfThresholdPolicies" } );
    } catch (TPCServerException tse) {
      if(TraceLogger.enableTrace)
        TraceLogger.exception(this.getClass().getName(),
            "deletePerformanceThresholds", tse);
      throw new GeneralException("GEN7045E",
        new Object[] { "get/setPerfThresholdPolicies" } );
    } catch (UndeclaredThrowableException ute) {
      if(TraceLogger.enableTrace)
        TraceLogger.exception(this.getClass().getName(),
            "deletePerformanceThresholds", ute);
      throw new GeneralException("GEN7026E",
        new Object[] { "get/setPerfThresholdPolicies" } );
    }

    if(TraceLogger.enableTrace)
      TraceLogger.exit(this.getClass().getName(), "deletePerformanceThresholds");
  }

  /**
   * Walks every non-null policy and calls setEnabled(false) on its first threshold whose condition
   * equals the given one. A policy with a null threshold array is only traced, and a policy with
   * no match is left unchanged.
   */
  private void disableThreshold(
    IPerfThresholdPolicy[] policies, short condition) {

    if(TraceLogger.enableTrace)
      TraceLogger.entry(
        this.getClass().getName(), "disableThreshold", "policies, condition");
    if(TraceLogger.enableTrace)
      TraceLogger.traceMessage(1, this.getClass().getName(),
        "disableThreshold", "Disabling threshold condition [" + condition + "] for policies.");
    
    if(TraceLogger.enableAudit)
      TraceLogger.auditMessage(this.getClass().getName(), "disableThreshold", USER);
    // cycle through the policies
    for(int i = 0; i < policies.length; i++) {
      if(policies[i] != null) {
        IPerfThresholdPolicy policy = policies[i];
        
        if(policy != null) {
          
          // get the list of thresholds
          IThreshold[] thresholds = policy.getThresholds();

          if( thresholds != null ) {
            // cycle through them and check the condition
            for(int j = 0; j < thresholds.length; j++) {
              // Later thresholds with the same condition stay enabled, which matches the single
              // threshold per policy that the save loop in deletePerformanceThresholds collects.
              if(thresholds[j].getCondition() == condition) {
                // disable the first matching threshold
                thresholds[j].setEnabled(false);
                break;
              } // end of if equal condition
            } // end of for j
          } else { 
            if(TraceLogger.enableTrace)
              TraceLogger.traceMessage(1, this.getClass().getName(),
                "disableThreshold", "Error: No thresholds exists for policy");
        } // end of if thresholds not null
      
      }// end of if policy not null
      
    } // end of if policy[i] not null
    
  } // end of for policies
  // Reached after every policy has been visited. With an empty policies array it comes straight
  // after the audit message.
  if(TraceLogger.enableTrace)
    TraceLogger.exit(this.getClass().getName(), "disableThreshold");
}
    
}
