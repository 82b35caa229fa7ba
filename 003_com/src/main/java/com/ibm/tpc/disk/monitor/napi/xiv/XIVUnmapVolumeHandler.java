/*
 * Reacts to an XIV unmap-volume event by undoing the host/volume association. handleEvent resolves
 * the subsystem and volume from the event, looks up the host port id from the wwn entry, and, when
 * a host name is present, calls processDataPathUpdate and then removeHostEntryFromHost2Target.
 * processDataPathUpdate reports every matching data path row to the correlator as deleted, deletes
 * those rows and finishes with a model update under one process id. The remaining query helpers
 * each run one statement on the caller's connection, close it and pass SQL errors up.
 */
package com.ibm.tpc.disk.monitor.napi.xiv;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.disk.common.CIMOMManager;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResDataPathTable;
import com.ibm.tpc.infrastructure.database.tables.TResHost2targetTable;
import com.ibm.tpc.infrastructure.database.tables.TResPortTable;
import com.ibm.tpc.monitor.eventcorrelator.data.NAPIEvent;
import com.ibm.tpc.monitor.eventcorrelator.interfaces.IEventMonitorService;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Vector;

public class XIVUnmapVolumeHandler extends XIVEventHandler {
    /**
     * Created on the first getInstance call and returned afterwards.
     */
    private static XIVUnmapVolumeHandler instance = null;

    /**
     * Prefix of the id that ties all correlator calls for one event together.
     */
    private static final String PROCESSID_PREFIX = "C";

    /**
     * Even though this class is a singleton, declare the constructor as private to guarantee no instantiation outside of the
     * class.
     */
    private XIVUnmapVolumeHandler() {
        super();
    }

    public static XIVEventHandler getInstance() {
        if (instance == null) {
            instance = new XIVUnmapVolumeHandler();
        }

        return instance;
    }

    /**
     * @see com.ibm.tpc.disk.monitor.napi.xiv.XIVEventHandler#handleEvent(NAPIEvent, String)
     */
    @Override
    public void handleEvent(NAPIEvent event, String processId) {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "handleEvent", new Object[] { event, processId });
        DBConnection connection = null;
        String hostName = "";

        int hostPortAutoID = 0;

        try {
            connection = ServiceUtils.getConnection();

            // A -1 from this or the volume lookup means no match, and the event is ignored.
            int subsystemAutoID = getSubsystemAutoID(connection, event.getSource());

            if (subsystemAutoID != -1) {
                int svid = getStorageVolumeAutoID(connection, (String) eventInfo.get("name"), subsystemAutoID);

                if (svid != -1) {

                    hostName = (String) eventInfo.get("host");

                    // The looked-up host port id is used to remove the Host2Target entry below.
                    hostPortAutoID = getHostPortAutoID((String) eventInfo.get("wwn"), connection);

                    // The port lookup above runs even when the host name is missing, but nothing
                    // is changed in that case.
                    if (hostName != null && hostName.length() > 0) {
                        // Data paths are removed first, then the host-to-target link for the port
                        // and subsystem; both use this connection and are committed in finally.
                        processDataPathUpdate(connection, subsystemAutoID, svid, hostName);
                        removeHostEntryFromHost2Target(hostPortAutoID, subsystemAutoID, connection);
                    }
                }
            }
        } catch (Exception e) {
            // Failures are only traced and the method returns normally.
            mLTH.traceError("Encountered error processing volume unmap event: " + event, e);
        } finally {
            if (connection != null) {
                try {
                    // Commit in finally keeps whatever completed before an error; commit and close
                    // failures are ignored.
                    connection.commit();
                } catch (Exception ignore) {
                }

                try {
                    connection.close();
                    connection = null;
                } catch (Exception ignore) {
                }
            }
        }

        mLTH.exit(true);
    }

    /**
     * Function takes the required inputs to perform the volume/host disassociation. This includes deleting the matching
     * data path entries.
     * 
     * @param connection
     * @param subsystemAutoID
     * @param svid
     * @param hostName
     * @throws SQLException
     */
    protected void processDataPathUpdate(DBConnection connection, int subsystemAutoID, int svid, String hostName)
            throws SQLException {
        // processID groups all handleDeletedDevice calls and the final handleModelUpdate.
        String processID = PROCESSID_PREFIX + CIMOMManager.getUniqueNumberString();
        IEventMonitorService eventMonitor = (IEventMonitorService) ServiceRegistry.bindLocal("SANEventCorrelatorFactory",
                IEventMonitorService.class);
        HashMap<String, Integer> autoIDAttribute = new HashMap<String, Integer>();
        HashMap rowAttributes = new HashMap();
        // Rows are read before the delete below so the correlator can be told about each one while
        // it still exists.
        Vector<Integer> dataPathEntries = getDataPathEntriesForHost(subsystemAutoID, svid, hostName, connection);

        // The same two maps are refilled on each pass and only DATA_PATH_ID changes between rows,
        // for example rows 7 and 9 are sent with DATA_PATH_ID 7 then 9 and identical row
        // attributes.
        for (int dataPathAutoID : dataPathEntries) {
            autoIDAttribute.put("DATA_PATH_ID", dataPathAutoID);
            rowAttributes.put("UNKNOWN_HOST_NAME", hostName);
            rowAttributes.put("SUBSYSTEM_ID", subsystemAutoID);
            rowAttributes.put("VOLUME_ID", svid);
            rowAttributes.put("TARGET_PORT_ID", -1);
            eventMonitor.handleDeletedDevice(processID, TResDataPathTable.getTablename(), autoIDAttribute, rowAttributes);
        }

        // Matches the same subsystem, volume and host name as the lookup above, binding all three
        // as parameters.
        String deleteSQL = new StringBuilder().append("delete from ").append(TResDataPathTable.getTablename())
                .append(" where ").append("SUBSYSTEM_ID").append(" = ? and ")
                .append("VOLUME_ID").append(" = ? and ").append("UNKNOWN_HOST_NAME")
                .append(" = ?").toString();

        DBPreparedStatement dps = null;

        try {
            dps = connection.prepareStatement(deleteSQL);
            dps.setInt(1, subsystemAutoID);
            dps.setInt(2, svid);
            dps.setString(3, hostName);
            dps.executeUpdate();
            // Commits right away, before handleModelUpdate; the later commit in handleEvent then
            // covers the host-to-target delete.
            connection.commit();
        } catch (SQLException e) {
            throw e;
        } finally {
            if (dps != null) {
                try {
                    dps.close();
                } catch (Exception ignore) {
                }
            }
        }

        // Sent after the delete has been committed, closing the batch.
        eventMonitor.handleModelUpdate(processID);
    }

    /**
     * Function will get all of the data path entries for a host to volume mapping.
     * 
     * @param subsystemAutoID
     * @param svid
     * @param hostName
     * @param connection
     * @return
     * @throws SQLException
     */
    protected Vector<Integer> getDataPathEntriesForHost(int subsystemAutoID, int svid, String hostName, DBConnection connection)
            throws SQLException {
        Vector<Integer> dataPathAutoIDs = new Vector<Integer>();

        // Only the host name is bound; the integer ids are appended into the SQL text.
        String sql = new StringBuilder().append("select DATA_PATH_ID from ").append(TResDataPathTable.getTablename())
                .append(" where ").append("UNKNOWN_HOST_NAME").append(" = ? and ").append("VOLUME_ID").append(" = ")
                .append(svid).append(" and ").append("SUBSYSTEM_ID").append(" = ").append(subsystemAutoID)
                .toString();

        DBPreparedStatement ps = null;

        try {
            ps = connection.prepareStatement(sql);
            ps.setString(1, hostName);

            DBResultSet rs = ps.executeQuery();

            while (rs.next()) {
                dataPathAutoIDs.add(rs.getInt(1));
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

        // May be empty, in which case no notifications are sent but the delete still runs.
        return dataPathAutoIDs;
    }

    /**
     * @param hostPortAutoID
     * @param subsystemAutoID
     * @param connection
     * @return the data path entries using the given initiator port
     * @throws SQLException
     */
    protected Vector<Integer> getDataPathEntriesForHost(int hostPortAutoID, int subsystemAutoID, DBConnection connection)
            throws SQLException {
        Vector<Integer> dataPathAutoIDs = new Vector<Integer>();

        // This overload selects by initiator port id instead of host name and volume, still scoped
        // to the subsystem.
        String sql = new StringBuilder().append("select DATA_PATH_ID from ").append(TResDataPathTable.getTablename())
                .append(" where ").append("INITIATOR_PORT_ID").append(" = ").append(hostPortAutoID).append(" and ")
                .append("SUBSYSTEM_ID").append(" = ").append(subsystemAutoID).toString();

        DBPreparedStatement ps = null;

        try {
            ps = connection.prepareStatement(sql);

            DBResultSet rs = ps.executeQuery();

            while (rs.next()) {
                dataPathAutoIDs.add(rs.getInt(1));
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

        return dataPathAutoIDs;
    }

    /**
     * @param datapathAutoIDs comma separated list of data path IDs
     * @param connection
     * @throws SQLException
     */
    protected void deleteDataPathEntries(String datapathAutoIDs, DBConnection connection) throws SQLException {
        // The caller's string is placed as given inside the IN list, for example "12,15" yields
        // DATA_PATH_ID in ( 12,15 ).
        String sql = new StringBuilder().append("delete from ").append(TResDataPathTable.getTablename()).append(" where ")
                .append("DATA_PATH_ID").append(" in ( ").append(datapathAutoIDs).append(" )")
                .toString();

        DBPreparedStatement ps = null;

        try {
            ps = connection.prepareStatement(sql);

            ps.executeUpdate();
            // Commits the delete immediately on the caller's connection.
            connection.commit();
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
    }

    /**
     * Function removes the entry matching hostPortAutoID, subsystemAutoID from the Host2Target table
     * 
     * @param hostPortAutoID
     * @param subsystemAutoID
     * @param connection
     * @return the number of removed rows
     * @throws SQLException
     */
    protected int removeHostEntryFromHost2Target(int hostPortAutoID, int subsystemAutoID, DBConnection connection)
            throws SQLException {
        int numRemoved = -1;

        // Removes rows whose HOST_ID equals the port id from getHostPortAutoID and whose SSID
        // equals the subsystem id.
        String sql = new StringBuilder().append("delete from ").append(TResHost2targetTable.getTablename())
                .append(" where ").append("HOST_ID").append(" = ").append(hostPortAutoID).append(" and ")
                .append("SSID").append(" = ").append(subsystemAutoID).toString();

        DBPreparedStatement ps = null;

        try {
            ps = connection.prepareStatement(sql);

            // executeUpdate gives the number of deleted rows, zero when nothing matched.
            numRemoved = ps.executeUpdate();
        } catch (SQLException e) {
            // Errors go to the caller; this method does not commit, leaving that to handleEvent.
            throw e;
        } finally {
            if (ps != null) {
                try {
                    ps.close();
                } catch (Exception ignore) {
                }
            }
        }

        return numRemoved;
    }

    /**
     * @param wwpn
     * @param connection
     * @return the port ID, or -1 if none matches
     * @throws SQLException
     */
    protected int getHostPortAutoID(String wwpn, DBConnection connection) throws SQLException {
        int hostAutoID = -1;

        // Matches the port NAME column against the given wwpn text, bound as a parameter.
        String sql = new StringBuilder().append("select PORT_ID from ").append(TResPortTable.getTablename())
                .append(" where ").append("NAME").append(" = ?").toString();

        DBPreparedStatement ps = null;

        try {
            ps = connection.prepareStatement(sql);
            ps.setString(1, wwpn);

            DBResultSet rs = ps.executeQuery();

            // Only the first matching row is used; further matches are ignored.
            if (rs.next()) {
                hostAutoID = rs.getInt(1);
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

        // Stays -1 when no port has that name.
        return hostAutoID;
    }
}
