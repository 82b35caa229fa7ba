package com.ibm.tpc.monitor.sonas.napi.changeDetection;

import com.ibm.tpc.disk.common.CIMOMManager;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.Filesystem;
import com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent;
import com.ibm.tpc.monitor.eventcorrelator.interfaces.IEventMonitorService;
import com.ibm.tpc.monitor.sonas.alert.SonasAlertingHelper;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.sql.SQLException;
import java.util.Hashtable;

/**
 * Checks the modified file system properties in the user database against the previously collected snapshot.
 */
public class SonasFileSystemChangeDetection {
    /**
     * Returns the select statement for finding file system attribute changes.
     *
     * @param inColumn The name of the column to check in the snapshot table.
     *
     */
    private static String getSelectStatement(String inColumn) {
        StringBuffer sb = new StringBuffer();

        // The column name is concatenated into the SQL text, not bound, so it must be a plain
        // column name present in both T_RES_FILESYSTEM and the snapshot table; only the subsystem
        // ID is a bind parameter.
        sb.append("select f.FILESYSTEM_ID, f." + inColumn + " as CURR_" + inColumn + ", sf." + inColumn
                + " as PREVIOUS_" + inColumn + " ");

        sb.append("from T_RES_FILESYSTEM f, T_RES_FILESYSTEM_ATTRIBUTE_SNAPSHOT sf, T_RES_DEVICE_PERSONALITY p ");

        sb.append("where f.FILESYSTEM_ID = sf.FILESYSTEM_ID ");
        // The <> comparison yields unknown when either side is NULL, so a value that goes to or
        // from NULL is never reported as a change.
        sb.append("and f." + inColumn + " <> sf." + inColumn + " ");
        sb.append("and f.COMPUTER_ID = p.COMPUTER_ID ");
        sb.append("and p.SUBSYSTEM_ID = ?");

        return sb.toString();
    }

    /**
     * Checks the modified file system columns for any changes.
     *
     * When one is detected, its appropriate alert is generated.
     */
    public static void fileSystemModifiedChangeDetection(int subsystemID) {
        LogTraceHelper mLTH = LogTraceHelper.entry(SonasFileSystemChangeDetection.class,
                "fileSystemModifiedChangeDetection", new Object[] { subsystemID });

        // One process ID is shared by every event from this run, so handleModelUpdate can commit
        // them together as a single model update.
        String processID = SonasFileSystemChangeDetection.class.getName() + CIMOMManager.getUniqueNumberString();

        DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
        DBConnection dbc = null;
        boolean propertyChangesSubmitted = false;

        // Bound before the connection is opened, because it is used both inside the loop queries
        // and after the connection is closed.
        IEventMonitorService eventMonitor = (IEventMonitorService) ServiceRegistry.bindLocal(
                "SANEventCorrelatorFactory", IEventMonitorService.class);

        try {
            dbc = (DBConnection) ds.getPooledConnection();

            // A null pooled connection skips all checks silently, so no events are sent and no
            // model update follows.
            if (dbc != null) {
                // These attributes belong in the filesystem property change alert.
                propertyChangesSubmitted |= fileSystemChangeDetection("CAPACITY", subsystemID, processID, eventMonitor,
                        dbc);
                // The |= operator keeps the flag true once any column has fired; a later column
                // with no changes never clears it.
                propertyChangesSubmitted |= fileSystemChangeDetection("FREE_SPACE", subsystemID, processID,
                        eventMonitor, dbc);
                // This attribute is the filesystem monitoring event.
                propertyChangesSubmitted |= fileSystemChangeDetection("DETECTABLE", subsystemID, processID,
                        eventMonitor, dbc);
            }
        } catch (SQLException e) {
            // A failure here is only traced; the connection is still closed and any events already
            // sent are still committed below.
            mLTH.traceError("Change detection failed.", e);
        } finally {
            if (dbc != null) {
                try {
                    dbc.close();
                } catch (SQLException e) {
                }
            }
        }

        // The model update is issued only when at least one event was sent, and only after the
        // connection has been returned to the pool.
        if (propertyChangesSubmitted) {
            eventMonitor.handleModelUpdate(processID);
        }

        mLTH.exit(null);
    }

    /**
     * This method compares the file system table and the file system attribute snapshot table and generates events when there are changes.
     *
     * @param column
     *            The column to query.
     * @param processID
     *            The process ID to use.
     * @param eventMonitor
     *            The event monitor to use to make changes to the model.
     * @param dbc
     *            The database connection.
     *
     * @return true if events were fired, false if not.
     *
     */
    private static boolean fileSystemChangeDetection(String column, int subsystemID, String processID,
            IEventMonitorService eventMonitor, DBConnection dbc) {
        LogTraceHelper mLTH = LogTraceHelper.entry(SonasFileSystemChangeDetection.class, "fileSystemChangeDetection",
                new Object[] { column, subsystemID, processID });

        boolean propertyChangesSubmitted = false;

        DBPreparedStatement statement = null;
        DBResultSet rs = null;

        try {
            statement = dbc.prepareStatement(getSelectStatement(column));
            statement.setInt(1, subsystemID);
            rs = statement.executeQuery();

            while (rs.next()) {
                int filesystemID = rs.getInt(1);
                Object currColumnValue = rs.getObject(2);
                Object oldColumnValue = rs.getObject(3);

                // DETECTABLE rows become device state changes with integer old and new states;
                // every other column becomes a property change keyed by its column name.
                if (column.equals("DETECTABLE")) {
                    // NOTE: If we have some other attribute that is a boolean for a file system, we may have to
                    // do a check by column in order to abstract the attribute name out for a specific device state
                    // change. For now, assume that this can be the filesystem monitor event.
                    int oldState = SonasAlertingHelper.getIntValue(oldColumnValue);
                    int currState = SonasAlertingHelper.getIntValue(currColumnValue);
                    String deviceType = Filesystem.getTablename();
                    String filesystemIdent = Integer.toString(filesystemID);
                    eventMonitor.handleDeviceStateChange(processID, deviceType, filesystemIdent, oldState, currState,
                            TPCEvent.AlertTopLevelType.STORAGESYSTEM, subsystemID, TPCEvent.AlertCat.STORAGESYSTEM);
                } else {
                    // Change type is a property change.
                    Hashtable<String, Object> oldValue = new Hashtable<String, Object>();
                    oldValue.put(column, oldColumnValue);
                    Hashtable<String, Object> newValue = new Hashtable<String, Object>();
                    newValue.put(column, currColumnValue);

                    eventMonitor.handleDevicePropertyChange(processID, Filesystem.getTablename(),
                            Integer.toString(filesystemID), oldValue, newValue, TPCEvent.AlertTopLevelType.STORAGESYSTEM,
                            subsystemID, TPCEvent.AlertCat.STORAGESYSTEM);
                }

                // Set for each row whether it was a state or a property change, so the caller
                // commits on either kind.
                propertyChangesSubmitted = true;
            }
        } catch (Exception e) {
            mLTH.traceError("File system change detection failed.", e);
        } finally {
            if (statement != null) {
                try {
                    statement.close();
                } catch (SQLException e) {
                }
            }

            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException e) {
                }
            }
        }

        mLTH.exit(propertyChangesSubmitted);

        return propertyChangesSubmitted;
    }
}
