package com.syrerio.itsrm.server;

import com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.TAlertDefinition;
import com.syrerio.itsrm.repository.TComputer;
import com.syrerio.itsrm.repository.TServer;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.guireq.AlertDefinition;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * <p>
 * Class that handles receiving an alert.
 */
public class GenerateAlertHndlr implements ThreadSafe, RequestHandler
{
    /**
     * Class name
     */
    public static final String CLASSNAME =
        GenerateAlertHndlr.class.getName();

    /**
     * The function that is called by the server to actually handle the request.
     *
     * @param request the Request to be handled
     * @param xcvr the Transceiver that is handling this request
     * @return Response object indicating success or failure of request
     */
    public Response handle(Request request, Transceiver xcvr)
    {
        // Handles an incoming alert and queues it for the Alerter when it carries an alert
        // definition.
        String methodName = "handle";
        boolean queueAlert = false;

        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry(CLASSNAME, methodName, "request, transceiver");
        }

        Alert alert = null;
        Response response
             = Response.getResponse((short) 0, null);

        // External alerts are checked first. This keeps them from being processed as plain alerts
        // by the generic type check.
        if (ExternalAlert.class.isInstance(request.requestData))
        {
            alert = (ExternalAlert) request.requestData;
            queueAlert = handleExternalAlerts((ExternalAlert)alert);
        }
        else if (RequestChecker.isDesiredType(
            Alert.class, request, response))
        {
            alert = (Alert) request.requestData;
            queueAlert = handleAlerts(alert);
        }

        // Whether or not the alert is queued, the response keeps status 0 unless the type check
        // changed it.
        if (queueAlert)
        {
            Alerter.queueAlert(alert);
        }
        else if (TraceLogger.enableTrace)
        {
            String msg = "The Alert was not queued.";
            // isInstance is false for null, so a missing alert skips both message branches.
            if (ExternalAlert.class.isInstance(alert))
            {
              msg += "The external Alert Definition is null. "
                      + "External Alert message: " + alert.getLogMsg();
            }
            else if (alert != null)
            {
              msg += " Alert message: "
                + MessageLog.getMessage(alert.msgID);
            }

            TraceLogger.traceMessage(3,
                GenerateAlertHndlr.CLASSNAME, methodName, msg);
        }

        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit(CLASSNAME, methodName, response);
        }

        return response;
    }

    /**
     * This method handles the processing of needed alerts
     * 
     * @param alert  the alert to be processed
     * 
     * @return value specifying if alert should be queued
     */
    private boolean handleAlerts(Alert alert)
    {
        String methodName = "handleAlerts";
        boolean queueAlert = false;

        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry(CLASSNAME, methodName, "alerts");
        }

        // Only alerts with a definition are queued
        if (alert.alertDef != null)
        {
            // Check for possible alert definition change - only when applicable
            if (alert.alertDef.aldAlertID > 0 &&
                    alert.alertDef.aldCondition != 198 &&
                    alert.alertDef.aldCondition != 199)
            {
                // Get alert definition
                AlertDefinition newAlertDef = retrieveAlertDefition(
                        alert.alertDef.aldAlertID, alert.alertDef.aldCondition);

                // If the lookup fails or finds nothing, the alert keeps its original definition.
                if (newAlertDef != null)
                {
                     alert.alertDef = newAlertDef;
                }
            }

            // Any alert with a definition is queued, whether or not the refresh succeeded.
            queueAlert = true;
        }
        else
        {
            queueAlert = false;
        }

        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit(CLASSNAME, methodName);
        }
        return queueAlert;
    }

    /**
     * This method retrieves a current alert definition based
     * on the alert ID and condition.
     *
     * @param alertID The alert ID to be used in the query.
     * @param alertCondition The alert condition to be used.
     * @return An alert definition object.
     */
    private AlertDefinition retrieveAlertDefition(int alertID,
            short alertCondition)
    {
        // Loads the stored definition by ID, then overrides its condition and type from the
        // incoming alert where one definition serves several conditions. Returns null if the
        // lookup fails or finds nothing.
        String methodName = "retrieveAlertDefition";

        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry(CLASSNAME, methodName,
                    "alertID, alertCondition");
        }

        // Retrieve the alert definition
        AlertDefinition alertDef = null;
        Connection dbc = Server.getConnection();
        TAlertDefinition tAlert = new TAlertDefinition(dbc);

        try
        {
            // The select must be prepared before getByID and closed afterwards. The connection is
            // always returned in finally.
            tAlert.prepSelectByID(false, false);
            alertDef = tAlert.getByID(alertID);

            if (alertDef != null)
            {
                // The same alert definition is shared by several discovery
                // alerts, so the condition and type are set here.
                updateOutOfBandDiscoveryAlerts(alertDef, alertCondition);

                // Update the alert for PMAgent failed
                updatePmAgentFailedAlert(alertDef, alertCondition);
            }

            // If getByID throws, this close is skipped, but the connection is still returned.
            tAlert.closeSelect();
        }
        catch (GeneralException e)
        {
            if (TraceLogger.enableTrace)
            {
                TraceLogger.exception(CLASSNAME, methodName, e);
            }
        }
        finally
        {
            Server.returnConnection(dbc);
        }

        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit(CLASSNAME, methodName);
        }

        return alertDef;
    }

    /**
     * This method updates the alert definition for the out band
     * discovery alerts.
     *
     * @param alertDef The alert definition object.
     * @param alertCondition The alert condition to be used.
     */
    private void updateOutOfBandDiscoveryAlerts(AlertDefinition alertDef,
            short alertCondition)
    {
 
        // Out-of-Band discovery alert.
        if (alertDef.aldAlertID == 111)
        {
            // Set the alert condition.
            alertDef.aldCondition = alertCondition;

            // We need to reset the type here based on the condition
            if (alertDef.aldCondition == 103)
            {
                alertDef.aldType = 30;
            }
            else if (alertDef.aldCondition == 106)
            {
                alertDef.aldType = 32;
            }
            else if (alertDef.aldCondition == 107)
            {
                alertDef.aldType = 31;
            }
        }
    }

    /**
     * This method updates the alert definition for the PMAgent stops failed alert.
     *
     * @param alertDef The alert definition object.
     * @param alertCondition The alert condition to be used.
     */
    private void updatePmAgentFailedAlert(AlertDefinition alertDef,
            short alertCondition)
    {
        // PMAgent stops failed alert
        if (alertCondition == 293)
        {
            // Set the alert condition
            alertDef.aldCondition = alertCondition;
        }
    }

    /**
     * This method handles the processing of an external alert.
     * 
     * @param externalAlert the external alert to be processed
     * 
     * @return value specifying if alert should be queued
     */
    private boolean handleExternalAlerts(ExternalAlert externalAlert)
    {
        // Normalises an external alert: sets its time, replication category, placeholder IDs and
        // computer. Returns true only when the alert has a definition.
        String methodName = "handleExternalAlerts";
        boolean queueAlert = false;

        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry(CLASSNAME, methodName, 
                    "externalAlert");
        }
        
        // Only alerts with a definition are queued
        if (externalAlert.alertDef != null)
        {
            if (TraceLogger.enableTrace)
            {
                TraceLogger.traceMessage(1, CLASSNAME, methodName,
                    "An External Alert has been received by the Data Server: "
                    + "Condition: " + externalAlert.alertDef.aldCondition);
            }
            
            // set the timestamp
            externalAlert.setAlertTime();
         
            // Determine if the alert is a Replication alert
            switch(externalAlert.resourceType)
            {
                case 182:
                case 184:
                {
                    externalAlert.alertCat = TPCEvent.AlertCat.REPLICATION;
                    externalAlert.toplvlType = TPCEvent.AlertTopLevelType.REPLICATIONSESSION;
                    externalAlert.resourceID = 0; 
                    break;
                }
                case 183:
                {
                    externalAlert.alertCat = TPCEvent.AlertCat.REPLICATION;
                    externalAlert.toplvlType = TPCEvent.AlertTopLevelType.REPLICATIONSESSION;
                    externalAlert.resourceName = "";
                    externalAlert.resourceID = 0;
                    break;
                }
                case 202:
                {
                    externalAlert.alertCat = TPCEvent.AlertCat.REPLICATION;
                    externalAlert.toplvlType = TPCEvent.AlertTopLevelType.STORAGESYSTEM;
                    externalAlert.resourceName = 
                        (String) externalAlert.tecAttributes.get("storageName");
                    externalAlert.resourceID = 0;
                    break;
                }
                default:
                {
                    break;
                }
            }

            // Set the Database Table Type
            externalAlert.dbmsType = 9;
            // The -1 values mark parent, violator and values as not applicable for external
            // alerts.
            externalAlert.parentID = -1;
                    
            externalAlert.violatorID = -1;
            externalAlert.violatorType = -1;
            externalAlert.violatingValue = -1;
            externalAlert.previousValue = -1;

            Connection dbc = null;
            
            try
            {
               // A single connection is shared by the definition lookup and both computer lookups.
               // It is returned in the outer finally.
               dbc = Server.getConnection();

                // We need to retrieve the alert definition from the db
                // as any fields values may have changed.
                AlertDefinition origAlertDef = externalAlert.alertDef;
                TAlertDefinition tAlert = new TAlertDefinition(dbc);
                
                try
                {
                    // The stored definition is looked up by condition, not by ID. The original is
                    // kept when nothing is found or the query throws.
                    tAlert.prepSelectByCondition(false, false);
                    externalAlert.alertDef 
                        = tAlert.getByCondition(
                            externalAlert.alertDef.aldCondition);
 
                    // If a definition was not found, use the original
                    if (externalAlert.alertDef == null)
                    {
                        externalAlert.alertDef = origAlertDef;
                    }
                    
                    // close up shop
                    tAlert.closeSelect();
                }
                catch (GeneralException e)
                {
                    // If getByCondition throws, the select is not closed here.
                    externalAlert.alertDef = origAlertDef;  

                    if (TraceLogger.enableTrace)
                    {
                       TraceLogger.exception(CLASSNAME, methodName, e);
                    }
                }
            
                // Set the computer ID
                TComputer computer = null;
                TServer rmServer = null;
                    
                if (externalAlert.computerStr != null)
                {
                    /*
                     * Set the Computer ID - NOTE: returning a -1
                     * ID is allowed for alerts like UPS.  The alert
                     * will be displayed but will not be visible within
                     * the console.
                     */
                    try
                    {
                    // Looks up the computer by name through computerStr. A failed lookup leaves
                    // computerID at -1.
                    computer = TComputer.getComputer(null, null,
                           -3,
                           externalAlert.computerStr, dbc);
                    }
                    catch (SQLException sqle)
                    {
                        externalAlert.computerID = -1;
   
                        if (TraceLogger.enableTrace)
                        {
                           TraceLogger.exception(CLASSNAME, methodName, sqle);
                        }
                    }
                    
                    if (computer != null)
                    {
                        externalAlert.computerID = computer.computerID;
                    }
                    else
                    {
                        externalAlert.computerID = -1;
                    }
                
                }
                else
                {
                   externalAlert.computerID = -1;
                }
           
                // Alerts without a matching computer are attached to the
                // Data Server, unless their definition is of the
                // nonvisible type.
                if ((externalAlert.computerID == -1) &&
                    (externalAlert.alertDef.aldType != 41))
                {
                    try
                    {
                      //Use the DS as the computer that was referenced.
                      rmServer = TServer.getServerByType((short) 2, dbc);
                    }
                    catch (SQLException sqle)
                    {
                        if (TraceLogger.enableTrace)
                        {
                           TraceLogger.exception(GenerateAlertHndlr.class.getName(), 
                               "handleExternalAlerts", sqle);
                        }
                    }

                    if (rmServer != null)
                    {
                        externalAlert.computerID = rmServer.computerID;
                    }
                }

                // Reached even if the computer lookups failed, so any external alert with a
                // definition is queued.
                queueAlert = true;
            }
            finally
          {
               Server.returnConnection(dbc);
          }         
        }
        else
        {
            queueAlert = false;
        }

        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit(CLASSNAME, methodName);
        }
        return queueAlert;
    }
}
