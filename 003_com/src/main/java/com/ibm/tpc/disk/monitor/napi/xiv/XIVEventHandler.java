package com.ibm.tpc.disk.monitor.napi.xiv;

import com.ibm.srm.utils.logging.LogAndTraceManager;
import com.ibm.srm.utils.logging.ITracer;
import com.ibm.srm.utils.logging.ComponentType;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.monitor.napi.NAPIEventHandler;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResMaskingInfoTable;
import com.ibm.tpc.infrastructure.database.tables.TResPortTable;
import com.ibm.tpc.infrastructure.database.tables.TResStoragePoolTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageSubsystemTable;
import com.ibm.tpc.monitor.eventcorrelator.data.NAPIEvent;
import com.ibm.tpc.monitor.eventcorrelator.data.NAPIEventMetaData;

import java.sql.SQLException;
import java.util.List;
import java.util.ArrayList;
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
	    return autoID.intValue();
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
    

    /** The events' tracer of the handlers that trace without a log trace helper. */
    protected static final ITracer tracer = LogAndTraceManager.getComponentTracer(ComponentType.EVENTS);

    /** The entity type whose entities the handler changes; none by default. */
    protected String getEntityName() {
        return null;
    }

    /**
     * One masking row for a host: its masking info id and the resolved initiator port id. Null or
     * empty inputs are stored as "".
     */
    public class MaskingInfo {
        public String maskingInfoId;

        public String initPort;

        public void setValues(String m, String i) {
            maskingInfoId = (m != null && m.length() > 0) ? m : "";
            initPort = (i != null && i.length() > 0) ? i : "";
        }
    }// End_Class MaskingInfo

    /**
     * Function takes the hostName/SSID and returns the host ports where they communicate over.
     * 
     * @param host
     * @param subsystemAutoID
     * @param connection
     * @return
     * @throws SQLException
     */
    protected ArrayList<MaskingInfo> getHostInitiatorPorts(String host, int subsystemAutoID, DBConnection connection)
            throws SQLException {
        // Selects the masking rows for the host on this subsystem. The second column holds a port
        // name, which is then resolved to a port id.
        String sql = new StringBuilder().append("select MASKING_INFO_ID, CONTOLLER_COP from ")
                .append(TResMaskingInfoTable.getTablename()).append(" where ").append("HOST_ELEMENT_NAME")
                .append(" = ? AND ").append("SUBSYSTEM_ID").append(" = ").append(subsystemAutoID).toString();

        DBPreparedStatement ps = null;
        ArrayList<MaskingInfo> hostInitiatorPorts = new ArrayList<MaskingInfo>();

        MaskingInfo mInfo = null;

        try {
            ps = connection.prepareStatement(sql);
            ps.setString(1, host);

            DBResultSet rs = ps.executeQuery();

            while (rs.next()) {
                mInfo = new MaskingInfo();
                // If no port name matches, getPortId returns "", and setValues keeps initPort as
                // "".
                mInfo.setValues(String.valueOf(rs.getInt(1)), getPortId(rs.getString(2), connection));

                hostInitiatorPorts.add(mInfo);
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

        return hostInitiatorPorts;
    }

    /**
     * Function gets the port ID value for the equivalent passed in portName value. The portName can be either the WWPN or
     * iSCSI name of the port.
     * 
     * @param portName
     * @param connection
     * @return
     * @throws SQLException
     */
    protected String getPortId(String portName, DBConnection connection) throws SQLException {
        // The port is matched by name only and not by subsystem.
        String sql = new StringBuilder().append("select PORT_ID from ").append(TResPortTable.getTablename())
                .append(" where ").append("NAME").append(" = ?").toString();

        DBPreparedStatement ps = null;

        String portID = "";

        try {
            ps = connection.prepareStatement(sql);
            ps.setString(1, portName);

            DBResultSet rs = ps.executeQuery();

            // When several ports share the name, the last row returned wins. When none match, the
            // result is "".
            while (rs.next()) {
                portID = rs.getString(1);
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

        return portID;
    }

    /** The volumes of the subsystem mapped through the masking info row. */
    protected static List<Integer> getVolIdsForHostname(DBConnection connection, int maskingInfoId, int subsystemAutoID)
            throws SQLException {
        List<Integer> result = new ArrayList<Integer>();
        try (DBPreparedStatement ps = connection.prepareStatement("SELECT VM.SVID FROM T_RES_STORAGE_VOLMAP VM"
                + " JOIN T_RES_STORAGE_VOLUME SV ON SV.SVID = VM.SVID WHERE VM.MASKING_INFO_ID = ? AND SV.SUBSYSTEM_ID = ?")) {
            ps.setInt(1, maskingInfoId);
            ps.setInt(2, subsystemAutoID);
            try (DBResultSet rs = ps.executeQuery()) {
                while (rs.next())
                    result.add(rs.getInt(1));
            }
        }
        return result;
    }

    /**
     * Unmaps the volume from the masking info row: its volume map row goes, and the volume is no
     * longer assigned when no other row maps it.
     */
    protected void processStorageVolumeUpdate(DBConnection connection, int subsystemAutoID, int svid, int maskingInfoId)
            throws SQLException {
        try (DBPreparedStatement ps = connection.prepareStatement(
                "DELETE FROM T_RES_STORAGE_VOLMAP WHERE SVID = ? AND MASKING_INFO_ID = ?")) {
            ps.setInt(1, svid);
            ps.setInt(2, maskingInfoId);
            ps.executeUpdate();
        }
        try (DBPreparedStatement ps = connection.prepareStatement("UPDATE T_RES_STORAGE_VOLUME SET IS_ASSIGNED = 0"
                + " WHERE SVID = ? AND SUBSYSTEM_ID = ? AND NOT EXISTS (SELECT 1 FROM T_RES_STORAGE_VOLMAP WHERE SVID = ?)")) {
            ps.setInt(1, svid);
            ps.setInt(2, subsystemAutoID);
            ps.setInt(3, svid);
            ps.executeUpdate();
        }
    }
}
