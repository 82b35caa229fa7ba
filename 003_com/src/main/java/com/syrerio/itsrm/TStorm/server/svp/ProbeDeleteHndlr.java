/*
 * Deletes a probe, ping, quota or server-probe definition named in a NameList request. handle
 * checks the request type, maps the list's nlInfo code to a lock name and a job type label, and
 * locks the definition by its ID. Under that lock it reads the schedule header and deletes any
 * raised alert, the t_res_attribute rows and the schedule configuration, then commits. After the
 * commit it removes t_res_fabsmi_probe_policy rows that point at the schedule. The lock and pooled
 * connection are released in finally, and the schedule ID is then queued for deletion with
 * ScheduleQueue even when an error was recorded.
 */
package com.syrerio.itsrm.TStorm.server.svp;

import com.syrerio.itsrm.TStorm.repository.RepositoryAccess;
import com.syrerio.itsrm.backend.LockManager;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.ScheduleHeader;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.TResFabsmiProbePolicy;
import com.syrerio.itsrm.repository.TSchedule;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.scheduler.ScheduleQueue;
import com.syrerio.itsrm.server.Alerter;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.ThrowAway;

import java.sql.Connection;

/**
 * Handler for a single delete request; it has no fields, so all of its state lives in locals of
 * handle.
 */
public class ProbeDeleteHndlr implements RequestHandler, ThrowAway
{

    /*
     * Handle the delete probe, ping, quota or server request
     */
    public Response handle (Request request, Transceiver trans)
    {

        if (com.syrerio.itsrm.logging.TraceLogger.enableTrace)
            com.syrerio.itsrm.logging.TraceLogger.
                    entry (ProbeDeleteHndlr.class.getName(),
                            "handle", "request, transceiver");

        // Starts as a status-0 response with no data; the type check and the catch block write any
        // error into it, and it is returned either way.
        Response response = Response.getResponse ((short) 0, null);

        // Rejects any payload that is not a NameList; the checker fills in the response, which is
        // returned at once without locking or touching the database.
        if (!RequestChecker.isDesiredType (NameList.class, request, response))
        {
            if (com.syrerio.itsrm.logging.TraceLogger.enableTrace)
                com.syrerio.itsrm.logging.TraceLogger.
                        exit (ProbeDeleteHndlr.class.getName(),
                                "handle", response);
            return response;
        }

        if (com.syrerio.itsrm.logging.TraceLogger.enableAudit)
            com.syrerio.itsrm.logging.TraceLogger.
                    entry (ProbeDeleteHndlr.class.getName(),
                            "handle", request.userName);

        NameList definition = (NameList)request.requestData;

        Connection dbc = Server.getConnection();
        String dbType = null;
        String deftype = null;
        // Maps the numeric definition code to the lock name and job type label; for example, 16
        // gives lock name PROBE and the probe job label. For any other code both stay null and are
        // passed as null to the lock, retrieve and delete calls.
        switch (definition.nlInfo)
        {
            case 17 :
                deftype = "PING";
                dbType = GuiProbeHndlr.PING_JOB_TYPE_LABEL;
                break;
            case 16 :
                deftype = "PROBE";
                dbType = GuiProbeHndlr.PROBE_JOB_TYPE_LABEL;
                break;
            case 75 :
                dbType = GuiProbeHndlr.NAQ_JOB_TYPE_LABEL;
                deftype = "NETAPPQUOTA";
                break;
            case 144 :
                dbType = GuiProbeHndlr.SLAVE_SERVER_PROBE_JOB_TYPE_LABEL;
                deftype = "TPC_SERVER_PROBE";
                break;
            default :
        }

        // The lock key is the definition ID as text, so nlID 42 locks row "42" under the chosen
        // name; finally unlocks with the same key.
        String defID = Integer.toString (definition.nlID);
        try
        {
            LockManager.lock ((short) 0, deftype, defID,
                    (byte) 1, true);

            //to get the metaData of the schedule header
            TSchedule schedCfgAccessor = new TSchedule(dbc);
            ScheduleHeader headerData = new ScheduleHeader();
            headerData.ID = definition.nlID;
            // Fills headerData from the stored schedule with this ID and job type, so its alertID
            // is known before the schedule row is deleted.
            schedCfgAccessor.retrieve(headerData, dbType);

            // In case there is an alert being raised
            if (headerData.alertID > 0)
                Alerter.deleteAlert(dbc, headerData.alertID,
                        false /* don't commit */);
            headerData = null;
            
            RepositoryAccess accessor = new RepositoryAccess (dbc);
            // For nlID 42 this gives " WHERE attribute_id = 42".
            String where = " WHERE attribute_id = " + Integer.toString (definition.nlID);
            accessor.delete ("t_res_attribute", where, false);
            
            //delete schedule configuration
            schedCfgAccessor.deleteByID(definition.nlID, dbType, true);
            // The alert deletion, the attribute delete and schedCfgAccessor all work on dbc, and
            // this commit follows all three.
            schedCfgAccessor.commit();

            // audit Success
            if (com.syrerio.itsrm.logging.TraceLogger.enableAudit)
                com.syrerio.itsrm.logging.TraceLogger.auditMessage (
                        ProbeDeleteHndlr.class.getName(), "handle()",
                        "\n Username=" + request.userName + " Delete.  " +
                        "Definition type=" + deftype + ".  Name='" +
                        definition.nlName + "'");

            TResFabsmiProbePolicy tResFabsmiProbePolicyAccessor = new TResFabsmiProbePolicy(
                    dbc);
            //check if it has been used in TResFabsmiProbePolicy
            if (tResFabsmiProbePolicyAccessor.retrieveByScheduleId(definition.nlID))
            {
                where = " WHERE schedule_id = " + definition.nlID;
                accessor.delete ("t_res_fabsmi_probe_policy", where, true);
            }
        }
        catch (GeneralException exc)
        {
            if (com.syrerio.itsrm.logging.TraceLogger.enableTrace)
                com.syrerio.itsrm.logging.TraceLogger.
                        exception (ProbeDeleteHndlr.class.getName(),
                                "handle", exc);
            Server.setResponseError (response, exc);
        }
        finally
        {
            // Runs on success and on failure, including when the lock call itself threw, so the
            // lock and the connection are released whenever the try was entered.
            LockManager.unLock ((short) 0, deftype, defID);
            Server.returnConnection (dbc);
        }

        // Queue the schedule for deletion
        ScheduleQueue.routine.addDelete (definition.nlID);

        if (com.syrerio.itsrm.logging.TraceLogger.enableTrace)
            com.syrerio.itsrm.logging.TraceLogger.
                    exit (ProbeDeleteHndlr.class.getName(),
                            "handle", response);
        return response;
    }

}
