package com.ibm.tpc.disk.monitor.napi;

import com.ibm.tpc.cepevent.EventRequest;
import com.ibm.tpc.groups.util.GroupManagerUtil;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.monitor.eventcorrelator.data.NAPIEvent;
import com.ibm.tpc.monitor.eventcorrelator.data.NAPIEventMetaData;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This class provides an abstract interface that must be implemented by any
 * class that wishes to provide an event handler.
 */
public abstract class NAPIEventHandler
{
    /**
     * Nothing in this class assigns this field, so getInstance always returns null here.
     */
    private static NAPIEventHandler instance = null;
    
    public static final int unknownOpStat = 1;
  
    public static final int normalOpStat = 4;
    
    public static final int normalConsolidatedStatus = 0;

    public static final int offlineOpStat = 1024;

    public static final int offlineConsolidatedStatus = 2;

    protected NAPIEventHandler()
    {

    }

    /**
     * Subclasses keep their own singleton and their own getInstance; callers reach a handler
     * through the factories.
     */
    public static NAPIEventHandler getInstance()
    {
        return instance;
    }
    
    /**
     * Method defined to return meta data regarding the event.
     * 
     * @param event
     * @return NAPEventMetaData
     */
    public abstract NAPIEventMetaData getEventMetaData( NAPIEvent event );

    /** Traces the details of the event before it is handled; nothing by default. */
    public void traceEventDetails(NAPIEvent event)
    {
    }

    /**
     * Method defined to perform event processing on an incoming event.
     * 
     * @param event
     */
    public abstract void handleEvent( NAPIEvent event, String id );

    /**
     * Tells the alert server (the CEP server's rules engine) which entities of the subsystem the
     * initiator changed in the given time window, so that it evaluates their alert conditions: a
     * fact of the storage system with the entity types and their ids (null: all of the type).
     */
    public static void sendUpdateToAlertServer(int subsystemId, Timestamp startTs, Timestamp endTs,
        Map<String, List<Integer>> sube, String initiator) throws SQLException
    {
        Map<String, Object> m = new HashMap<String, Object>();
        m.put("Type", "StorageSystem");
        m.put("Id", subsystemId);
        m.put("Start", startTs == null ? null : startTs.getTime());
        m.put("End", endTs == null ? null : endTs.getTime());
        m.put("Entities", sube);
        m.put("Initiator", initiator);
        EventRequest.send(m, EventRequest.cepEventNotificationType.PROBECOMPLETE, subsystemId);
    }

    /**
     * Tells the group manager of entities that the initiator added to the subsystem in the given
     * time window, so that the application groups whose filters match them take them in: the new
     * volumes among the entity types (the groups' volume mask, as the SVC data path post process
     * gives it); the other entity types have no group filters.
     */
    public static void sendNotificationToGroupManager(Set<String> newIDs, int subsystemId, Timestamp startTs,
        Timestamp endTs, Map<String, List<Integer>> sube, String initiator)
    {
        if (sube.containsKey("StorageVolumeEntity"))
        {
            for (String id : newIDs)
            {
                GroupManagerUtil.addRemoveToApplicationGroups(id, (short) 266);
            }
        }
    }

    /**
     * Tells the alert server that entities of the table were deleted, with the anchors of the
     * relationships they had (id to anchor ids), so that their alerts are removed.
     */
    public static void sendDeleteToAlertServer(DBConnection connection, String tableName, int topLevelId,
        HashMap<Integer, ArrayList<Integer>> idNAnchors)
    {
        Map<String, Object> m = new HashMap<String, Object>();
        m.put("Type", "Deleted");
        m.put("Id", topLevelId);
        m.put("Table", tableName);
        m.put("Entities", idNAnchors);
        EventRequest.send(m, EventRequest.cepEventNotificationType.PROBECOMPLETE, topLevelId);
    }

    /**
     * updateOperationalStatusValue 
     * Use to update the operational status value for the table and row (tableName, autoID).
     * 
     * 
     * @param connection the DB connection to use for this operation
     * @param tablename the table name to use
     * @param autoIDColumnName the name of the auto generated id column for the table
     * @param autoID the value of the auto generated id for the row to be updated
     * 
     * @return the number of rows updated
     * @throws SQLException 
     */
    public static int updateOperationalStatusValue(DBConnection connection,
        String tablename, String autoIDColumnName, int autoID, int opStat)
        throws SQLException
    {
        // Stays 0 only if executeUpdate is never reached; any exception propagates to the caller
        // instead of returning a count.
        int count = 0;
        // Only opStat is bound as a parameter; the table, the column name and autoID are joined
        // into the SQL text, so callers must pass trusted names.
        String sql = "update " + tablename + " set OPERATIONAL_STATUS = ? where "
            + autoIDColumnName + " = " + autoID;

        DBPreparedStatement ps = null;
        try
        {
            // The update is committed here, inside the helper, so it is already durable when the
            // caller checks the returned count.
            ps = connection.prepareStatement(sql);
            ps.setInt(1, opStat);
                       
            count = ps.executeUpdate();
            // commit the changes to the database
            connection.commit();

        }
        finally
        {
            // The statement is closed whether the update succeeded or threw; a failure in close is
            // swallowed so it cannot hide the original exception.
            if (ps != null)
            {
                try
                {
                    ps.close();
                    ps = null;
                } catch (Exception ignore)
                {
                }
            }
        }

        return count;
    }

    /** Deletes the row of the table whose id column has the given value; returns the rows deleted. */
    public static int deleteEntity(DBConnection connection, int autoID, String autoIDColumnName, String tableName)
            throws SQLException {
        try (DBPreparedStatement ps = connection.prepareStatement(
                "DELETE FROM " + tableName + " WHERE " + autoIDColumnName + " = ?")) {
            ps.setInt(1, autoID);
            return ps.executeUpdate();
        }
    }
}
