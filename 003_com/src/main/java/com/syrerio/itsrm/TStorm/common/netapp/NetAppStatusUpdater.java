/*
 * Turns a filer's global status code into an operational and consolidated status pair and writes
 * it to the host row in t_res_host. It then asks the event correlator service to propagate status.
 * A static table maps codes 1 to 6 to enum constants that carry the pair. The single public method
 * borrows a pooled connection, updates and commits the row, and returns the connection on every
 * path.
 */
package com.syrerio.itsrm.TStorm.common.netapp;

import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.TStorm.server.svp.DeviceRequestHndlr;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.server.Server;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import com.syrerio.sanmgmt.sanmgr.eventcorrelator.interfaces.IEventCorrelatorFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.HashMap;

public class NetAppStatusUpdater
{
    static String className = NetAppStatusUpdater.class.getName();
    
    /**
     * Filled once in the static block below; the key is the raw global status code, for example 5
     * maps to Critical.
     */
    private static HashMap<Integer, NetAppStatus> statusLookup = new HashMap<Integer, NetAppStatus>();

    static
    {       
        statusLookup.put(1, NetAppStatus.Other);
        statusLookup.put(2, NetAppStatus.Unknown);
        statusLookup.put(3, NetAppStatus.Ok);
        statusLookup.put(4, NetAppStatus.NonCritical);
        statusLookup.put(5, NetAppStatus.Critical);
        statusLookup.put(6, NetAppStatus.NonRecoverable);
    }

    /**
     * Each constant carries the operational value first and the consolidated value second, as
     * written to the host row; Critical gives operational 6 and consolidated 2.
     */
    private enum NetAppStatus
    {
        Other(1, 1),
        Unknown(2, 1),
        Ok(2, 0),
        NonCritical(4, 1),
        Critical(6, 2),
        NonRecoverable(6, 2);

        private int operationalStatus = 0;
        private int consolidatedStatus = 0;

        private NetAppStatus(int operationalStatus, int consolidatedStatus)
        {
            this.operationalStatus = operationalStatus;
            this.consolidatedStatus = consolidatedStatus;
        }

        public int getOperationalStatus() { return operationalStatus; }
        public int getConsolidatedStatus() { return consolidatedStatus; }
    };

    /**
     * Maps the filer's global status (1-6) to operational and consolidated
     * status values and stores them for the given computer; unmapped values
     * are treated as Unknown.
     */
    public static void updateNetAppStatus(int nasComputerID, int miscGlobalStatus)
    {
        Connection dbc = Server.getConnection();
        PreparedStatement stmt = null;
        
        // Codes missing from the table, such as 0 or 7, get null here and fall back to Unknown, so
        // the row gets operational 2 and consolidated 1.
        NetAppStatus status = statusLookup.get(miscGlobalStatus);
        if (status == null)
            status = NetAppStatus.Unknown;
        
        try 
        {            
            stmt = dbc.prepareStatement("update t_res_host set consolidated_status = ?, operational_status = ? where computer_id = ?");
            // Parameter order follows the SQL: consolidated first, operational second, then the
            // computer id for the where clause.
            stmt.setInt(1, status.getConsolidatedStatus());
            stmt.setInt(2, status.getOperationalStatus());
            stmt.setInt(3, nasComputerID);
            stmt.executeUpdate();
            // Propagation is requested only after the commit succeeds; an SQLException before this
            // point skips it entirely.
            dbc.commit();
            
            //Propagate the status; failures here are ignored.
            try
            {
                DeviceRequest dr = new DeviceRequest();
                // This call sets dr.deviceServerHost and dr.deviceServerPort, which the bind on
                // the next line needs.
                DeviceRequestHndlr.initDeviceServerComm(dr);
                IEventCorrelatorFactory ecf = (IEventCorrelatorFactory) ServiceRegistry.bind(dr.deviceServerHost, dr.deviceServerPort, "SANEventCorrelatorFactory", IEventCorrelatorFactory.class);
                ecf.addPropagateStatusRequest(-1, -1);
            }
            catch (Throwable t) { }
        }
        catch (SQLException e)
        {
            // SQL failures are logged and not rethrown, so callers cannot tell whether the row
            // changed.
            TraceLogger.exception(className, "updateNetAppStatus", e);
        }
        finally
        {
            // stmt stays null when prepareStatement throws, so the close is skipped.
            if (stmt != null)
            {
                try { stmt.close(); } catch (Exception e2) {}
            }
            // Runs on success and on failure, so the pooled connection always goes back.
            Server.returnConnection(dbc);
        }
    }
}
