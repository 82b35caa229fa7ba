package com.ibm.tpc.disk.monitor.napi.xiv;

import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.monitor.napi.NAPIEventHandler;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResStoragePoolTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageSubsystemTable;
import com.ibm.tpc.monitor.eventcorrelator.data.NAPIEvent;
import com.ibm.tpc.monitor.eventcorrelator.data.NAPIEventMetaData;

import java.sql.SQLException;
import java.util.Hashtable;

/**
 * A base class to handle XIV events.
 * 
 */
public abstract class XIVEventHandler extends NAPIEventHandler {
    
    /**
     * Caches keyed by device IP and shared by all handlers; entries are added but never evicted,
     * so a renamed or re-added subsystem keeps its old values until restart.
     */
    private static Hashtable<String, String> subsystemNameTable = new Hashtable<String, String>();
    
    private static Hashtable<String, Integer> subsystemAutoIDTable = new Hashtable<String, Integer>();
    
    /**
     * Per-instance event info, replaced wholesale by setEventInfo.
     */
    Hashtable<Object, Object> eventInfo = new Hashtable<Object, Object>();
    
    @Override
    public NAPIEventMetaData getEventMetaData(NAPIEvent event) {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "getEventMetaData",
                null);
        NAPIEventMetaData eMetaData = null;
        
        eMetaData = new NAPIEventMetaData();
        // Every event gets priority 2 and never needs a mini probe.
        event.setEventPriority((short) 2);
        eMetaData.setDataSourceID(event.getSource());
        // The event id is a random double as a string, so two events never share an id in a
        // reliable way and can't be matched up by it.
        eMetaData.setEventID(String.valueOf(Math.random()));
        eMetaData.setEventType(event.getEvent().getClass().getName());

        eMetaData.setMiniProbeRequired(false);

        mLTH.exit(eMetaData);

        return eMetaData;
    }
    
    protected void getMiniProbeInfo(NAPIEvent event,NAPIEventMetaData eMetaData) {
        eMetaData.setMiniProbeRequired( false );
    }
    
    public void setEventInfo(Hashtable<Object, Object> ht){
        eventInfo = ht;
    }
    
    /**
     * Get subsystem name according to device IP
     * 
     * @param deviceIP
     * @return
     * @throws SQLException
     */
    protected static String getSubsystemName(DBConnection connection,
	    String deviceIP) throws SQLException {
	// A miss triggers one lookup; if the IP is unknown the result stays null and the next call
	// queries the database again.
	String name = subsystemNameTable.get(deviceIP);
	if (name == null) {
	    retrieveSubsystemInformation(connection, deviceIP);
	    name = subsystemNameTable.get(deviceIP);
	}
	return name;
    }
    
    /**
     * Get subsystem autoID according to device IP
     * 
     * @param connection
     * @param deviceIP
     * @return
     * @throws SQLException
     */
    protected static int getSubsystemAutoID(DBConnection connection,
	    String deviceIP) throws SQLException {
	Integer autoID = subsystemAutoIDTable.get(deviceIP);
	if (autoID == null) {
	    retrieveSubsystemInformation(connection, deviceIP);
	    autoID = subsystemAutoIDTable.get(deviceIP);
	}
	// -1 means no subsystem row has this IP.
	if (autoID == null) {
	    return -1;
	} else {
	    return ((Integer) autoID).intValue();
	}
    }
    
    /**
     * Get storage pool autoid according to pool display name , subsystem autoID
     * 
     * @param connection
     * @param poolDispayName
     * @param subsystemAutoID
     * @return
     * @throws SQLException
     */
    protected static int getStoragePoolAutoID(DBConnection connection,
	    String poolDispayName, int subsystemAutoID) throws SQLException {
	int autoID = -1;
	// Only the first matching pool is used; -1 when there is none.
	String sql = "select " + "pool_id" + " from "
	        + TResStoragePoolTable.getTablename() + " where "
	        + "DISPLAY_NAME" + " = ? and "
	        + "SUBSYSTEM_ID" + " = " + subsystemAutoID;
	DBPreparedStatement ps = null;
	try {
	    ps = connection.prepareStatement(sql);
	    ps.setString(1, poolDispayName);
	    DBResultSet rs = ps.executeQuery();
	    if (rs.next()) {
		autoID = rs.getInt(1);
	    }
	} catch (SQLException e) {
	    throw e;
	} finally {
	    if (ps != null) {
		try {
		    ps.close();
		} catch (Exception ignore) {
		}
	    }
	}
	return autoID;
    }
    
    /**
     * Get storage volume autoid according to volume name , subsystem autoID
     * 
     * @param connection
     * @param volName
     * @param subsystemAutoID
     * @return
     * @throws SQLException
     */
    protected static int getStorageVolumeAutoID(DBConnection connection,
	    String volName, int subsystemAutoID) throws SQLException {
	int autoID = -1;
	// The volume is matched by ELEMENT_NAME within the subsystem; -1 when not found.
	String sql = "select " + "svid" + " from " + " t_res_storage_volume "
	        + " where subsystem_id = " + subsystemAutoID + " and "
	        + "ELEMENT_NAME" + " = ?";
	DBPreparedStatement ps = null;
	try {
	    ps = connection.prepareStatement(sql);
	    ps.setString(1, volName);
	    DBResultSet rs = ps.executeQuery();
	    if (rs.next()) {
		autoID = rs.getInt(1);
	    }
	} catch (SQLException e) {
	    throw e;
	} finally {
	    if (ps != null) {
		try {
		    ps.close();
		} catch (Exception ignore) {
		}
	    }
	}
	return autoID;
    }
    
    /**
     * Mark an Entity as undetectable.
     * This method will mark the entity only if it is currently detectable.
     * 
     * @param connection
     * @param autoID
     * @param autoIDColumnName
     * @param tableName
     * @return count of rows which were updated.
     * @throws SQLException
     */
    protected static int markEntityUndetectable(DBConnection connection,
	    int autoID, String autoIDColumnName, String tableName)
	    throws SQLException {
	int count = 0;
	// Rows already at 0 are skipped, so the count is 0 for an entity that was already undetectable
	// as well as on SQL error.
	String sql = "update " + tableName + " set " + "detectable"
	        + "=0 where " + autoIDColumnName + " = " + autoID + " and (" +
	        "detectable is null or detectable=1)";
	DBPreparedStatement ps = null;
	try {
	    ps = connection.prepareStatement(sql);
	    count = ps.executeUpdate();
	    // On error, rows changed but not committed stay in the caller's open transaction, since no
	    // rollback is made.
	    connection.commit();
	} catch (SQLException e) {
	    // errors are ignored, the count of updated rows is returned
	} finally {
	    if (ps != null) {
		try {
		    ps.close();
		} catch (Exception ignore) {
		}
	    }
	}
	return count;
    }
    
    /**
     * Mark an Entity as detectable.
     * This method will mark the entity only if it is currently in a undetectable state.
     * 
     * @param connection
     * @param autoID
     * @param autoIDColumnName
     * @param tableName
     * @return count of rows which were updated.
     * @throws SQLException
     */
    protected static int markEntityDetectable(DBConnection connection,
	    int autoID, String autoIDColumnName, String tableName)
	    throws SQLException {
	// Mirrors markEntityUndetectable: rows already at 1 are skipped, and errors give 0.
	String sql = "update " + tableName + " set " + "detectable"
	        + "=1 where " + autoIDColumnName + " = " + autoID + " and (" +
	        "detectable is null or detectable=0)";
	int count = 0;
	DBPreparedStatement ps = null;
	try {
	    ps = connection.prepareStatement(sql);
	    count = ps.executeUpdate();
	    connection.commit();
	} catch (SQLException e) {
	    // errors are ignored, the count of updated rows is returned
	} finally {
	    if (ps != null) {
		try {
		    ps.close();
		} catch (Exception ignore) {
		}
	    }
	}
	return count;
    }
    
    /**
     * Synchronized, so that the id and name for one IP are put into the caches together; only the
     * first matching row is cached.
     */
    private static synchronized void retrieveSubsystemInformation(
	    DBConnection connection, String deviceIP) throws SQLException {
	String sql = "select " + "SUBSYSTEM_ID" + ", " + "NAME" + " from "
	        + TResStorageSubsystemTable.getTablename() + " where "
	        + "IP_ADDRESS" + " = ?";
	DBPreparedStatement ps = null;
	try {
	    ps = connection.prepareStatement(sql);
	    ps.setString(1, deviceIP);
	    DBResultSet rs = ps.executeQuery();
	    if (rs.next()) {
		Integer autoID = rs.getInt(1);
		String name = rs.getString(2);
		subsystemAutoIDTable.put(deviceIP, autoID);
		subsystemNameTable.put(deviceIP, name);
	    }
	} catch (Exception e2) {
	    // lookup failures leave the caches unchanged
	} finally {
	    try {
		if (ps != null) {
		    ps.close();
		}
	    } catch (Exception ignore) {
	    }
	}
    }
    
}
