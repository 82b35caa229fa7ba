/*
 * Reacts to an XIV map-volume event by finding the subsystem and volume named by the event and,
 * when a host name is present, recording the host/volume association and notifying the event
 * correlator. handleEvent opens a connection, resolves the ids with the inherited lookups and
 * passes them to processDataPathUpdate. That method gathers the subsystem target ports and the
 * host initiator ports, persists the mapping through a mapper, reports each matching data path row
 * as new, refreshes assignment flags and ends the batch with a model update. The handled event is
 * kept in the ne field because processDataPathUpdate reads its source, so handleEvent must set it
 * first.
 */
package com.ibm.tpc.disk.monitor.napi.xiv;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.disk.collection.ISAssignedGenericUpdatePostProcess;
import com.ibm.tpc.disk.common.CIMOMManager;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResDataPathTable;
import com.ibm.tpc.infrastructure.database.tables.TResMaskingInfoTable;
import com.ibm.tpc.infrastructure.database.tables.TResPortTable;
import com.ibm.tpc.infrastructure.mapping.XIVCLI_MapVolEventMapper;
import com.ibm.tpc.monitor.eventcorrelator.data.NAPIEvent;
import com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent;
import com.ibm.tpc.monitor.eventcorrelator.interfaces.IEventMonitorService;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Handle XIV map volume events. The volume/host association is only processed when the event info carries the host
 * name.
 */
public class XIVMapVolumeHandler extends XIVEventHandler {
    /**
     * Created on the first getInstance call and returned on every later call.
     */
    private static XIVMapVolumeHandler instance = null;

    /**
     * Key in the property table given to the mapper under which the list of host initiator ports
     * is stored.
     */
    public static final String hostPortsList = "hostportlist";

    /**
     * Key in the same property table for the list of subsystem target ports built by
     * getSubsystemPorts.
     */
    public static final String targetPortsList = "targetportlist";

    /**
     * Prefix of the process id that groups every correlator notification raised for one event.
     */
    private static final String PROCESSID_PREFIX = "C";

    /**
     * Holds the event being handled; handleEvent sets it before calling processDataPathUpdate,
     * which builds the scan id from its source.
     */
    NAPIEvent ne = null;

    /**
     * Even though this class is a singleton, declare the constructor as private to guarantee no instantiation outside of the
     * class.
     */
    private XIVMapVolumeHandler() {
        super();
    }

    public static XIVEventHandler getInstance() {
        if (instance == null) {
            instance = new XIVMapVolumeHandler();
        }

        return instance;
    }

    /**
     * Pairs a subsystem port id, kept as text, with its name format as read from the port table;
     * instances are built by getSubsystemPorts.
     */
    public class TargetPort {
        private String portID;

        private int nameFormat;

        private TargetPort(String portID, int nameFormat) {
            this.portID = portID;
            this.nameFormat = nameFormat;
        }

        public String getPortID() {
            return portID;
        }

        public int getNameFormat() {
            return nameFormat;
        }
    }// End_Class TargetPort

    /**
     * @see com.ibm.tpc.disk.monitor.napi.xiv.XIVEventHandler#handleEvent(NAPIEvent, String)
     */
    @Override
    public void handleEvent(NAPIEvent event, String processId) {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "handleEvent", new Object[] { event, processId });
        DBConnection connection = null;
        String hostName = "";
        String lun = "";

        // Must happen before processDataPathUpdate, which reads ne to build the scan id.
        ne = event;

        try {
            connection = ServiceUtils.getConnection();

            // A result of -1 means the event source matched no known subsystem and the event is
            // dropped; the volume lookup below uses -1 the same way.
            int subsystemAutoID = getSubsystemAutoID(connection, event.getSource());

            if (subsystemAutoID != -1) {
                int svid = getStorageVolumeAutoID(connection, (String) eventInfo.get("name"), subsystemAutoID);

                if (svid != -1) {

                    hostName = (String) eventInfo.get("host");
                    lun = (String) eventInfo.get("lun");

                    // Events without a host name stop here, so nothing is written or reported for
                    // them.
                    if (hostName != null && hostName.length() > 0) {
                        processDataPathUpdate(connection, subsystemAutoID, svid, hostName, lun);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure is only traced and the method still returns normally.
            mLTH.traceError("Encountered error processing Map Volume event: " + event, e);
        } finally {
            if (connection != null) {
                try {
                    // Commit runs in finally whether or not an error occurred, so statements that
                    // completed before a failure are kept; commit and close errors are swallowed.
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
     * Function takes the required inputs to perform the volume/host association.
     * 
     * @param connection
     * @param subsystemAutoID
     * @param svid
     * @param hostName
     * @param lun
     * @throws SQLException
     */
    protected void processDataPathUpdate(DBConnection connection, int subsystemAutoID, int svid, String hostName, String lun)
            throws SQLException {
        // One id shared by every handleNewDevice call and the final handleModelUpdate so the
        // correlator receives them as one batch.
        String processID = PROCESSID_PREFIX + CIMOMManager.getUniqueNumberString();
        IEventMonitorService eventMonitor = (IEventMonitorService) ServiceRegistry.bindLocal("SANEventCorrelatorFactory",
                IEventMonitorService.class);
        HashMap<String, Integer> autoIDAttribute = new HashMap<String, Integer>();
        HashMap rowAttributes = new HashMap();

        Hashtable<String, Object> props = new Hashtable<String, Object>();
        ArrayList<TargetPort> ssPorts = getSubsystemPorts(subsystemAutoID, connection);
        ArrayList<MaskingInfo> hostInitiatorPorts = getHostInitiatorPorts(hostName, subsystemAutoID, connection);

        // Keys are stored in lower case, for example SUBSYSTEM_ID becomes subsystem_id.
        // String.valueOf on a null lun yields the text null, so an event without a lun still fills
        // this entry.
        props.put("SUBSYSTEM_ID".toLowerCase(), String.valueOf(subsystemAutoID));
        props.put("DEVICE_LUN_ID".toLowerCase(), String.valueOf(lun));
        props.put("VOLUME_ID".toLowerCase(), String.valueOf(svid));
        props.put("UNKNOWN_HOST_NAME".toLowerCase(), hostName);
        props.put(hostPortsList, hostInitiatorPorts);
        props.put(targetPortsList, ssPorts);

        // Scan id is a fixed prefix followed by the event source taken from ne.
        String scanId = "IV1:" + ne.getSource();

        // The mapping is only persisted when both host and target ports are known
        if ((hostInitiatorPorts.size() > 0) && (ssPorts.size() > 0)) {
            XIVCLI_MapVolEventMapper mapEventsMapper = new XIVCLI_MapVolEventMapper();
            mapEventsMapper.persist(connection, props, scanId);
        }

        // Runs after the persist step on the same connection, so the lookup sees any rows that
        // step wrote before they are committed.
        Vector<Integer> dataPathEntries = getDataPathEntriesForHost(subsystemAutoID, svid, hostName, connection);

        // Each data path row matching host name, volume and subsystem is reported as a new device
        // of the storage system; an empty result reports nothing.
        for (int dataPathAutoID : dataPathEntries) {
            autoIDAttribute.put("DATA_PATH_ID", dataPathAutoID);
            rowAttributes.put("UNKNOWN_HOST_NAME", hostName);
            rowAttributes.put("SUBSYSTEM_ID", subsystemAutoID);
            rowAttributes.put("VOLUME_ID", svid);
            rowAttributes.put("TARGET_PORT_ID", -1);
            eventMonitor.handleNewDevice(processID, TResDataPathTable.getTablename(), String.valueOf(dataPathAutoID),
                    TPCEvent.AlertTopLevelType.STORAGESYSTEM, subsystemAutoID, TPCEvent.AlertCat.STORAGESYSTEM);
        }

        // assigned updates here
        ISAssignedGenericUpdatePostProcess.setIS_ASSIGNED(Integer.toString(subsystemAutoID), connection);

        // Sent last, after every per-row notification, to close the batch identified by processID.
        eventMonitor.handleModelUpdate(processID);
    }

    /**
     * @param subsystemAutoID
     * @param connection
     * @return the ports of the subsystem
     * @throws SQLException
     */
    protected ArrayList<TargetPort> getSubsystemPorts(int subsystemAutoID, DBConnection connection) throws SQLException {
        ArrayList<TargetPort> ssPortIDs = new ArrayList<TargetPort>();
        // The subsystem id is an int, so it is appended straight into the SQL text rather than
        // bound as a parameter.
        String sql = new StringBuilder().append("select PORT_ID, NAME_FORMAT from ").append(TResPortTable.getTablename())
                .append(" where ").append("SUBSYSTEM_ID").append(" = ").append(subsystemAutoID).toString();

        DBPreparedStatement ps = null;

        try {
            ps = connection.prepareStatement(sql);

            DBResultSet rs = ps.executeQuery();

            while (rs.next()) {
                // The port id is read as an int and turned into text, for example 42 becomes "42".
                String portID = Integer.toString(rs.getInt(1));
                int nameFormat = rs.getInt(2);

                ssPortIDs.add(new TargetPort(portID, nameFormat));
            }
        } catch (SQLException e) {
            // SQL errors go to the caller; the finally block still closes the statement and
            // ignores close failures.
            throw e;
        } finally {
            if (ps != null) {
                try {
                    ps.close();
                } catch (Exception ignore) {
                }
            }
        }

        // Empty when the subsystem has no ports, which makes processDataPathUpdate skip the
        // persist step.
        return ssPortIDs;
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

        // The host name is bound as a parameter because it is free text from the event, while the
        // two integer ids are appended directly.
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

        // One entry per matching row in result order; may be empty.
        return dataPathAutoIDs;
    }
}
