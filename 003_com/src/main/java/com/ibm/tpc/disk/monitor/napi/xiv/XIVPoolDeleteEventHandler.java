/*
 * Handles an XIV pool deletion event by finding the subsystem from the event source and the pool
 * from the displayname entry of eventInfo, then marking that pool row undetectable. The removal is
 * announced through NAPIProcessor only when the marking changed at least one row, so a later event
 * for a pool that no longer matches brings no further notice. The connection is committed and
 * closed in finally, and failures there are traced.
 */
package com.ibm.tpc.disk.monitor.napi.xiv;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.discovery.parser.NAPIProcessor;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.tables.TResStoragePoolTable;
import com.ibm.tpc.monitor.eventcorrelator.data.NAPIEvent;

import java.sql.SQLException;

/**
 * This class handles XIV pool deletion events.
 */
public class XIVPoolDeleteEventHandler extends XIVEventHandler {
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static XIVPoolDeleteEventHandler instance = null;

    /**
     * Even though this class is a singleton, declare the constructor as private to guarantee no instantiation outside of the
     * class.
     */
    private XIVPoolDeleteEventHandler() {
        super();
    }

    public static XIVEventHandler getInstance() {
        if (instance == null) {
            instance = new XIVPoolDeleteEventHandler();
        }

        return instance;
    }

    /**
     * @see com.ibm.tpc.disk.monitor.napi.xiv.XIVEventHandler#handleEvent(NAPIEvent, String)
     */
    @Override
    public void handleEvent(NAPIEvent event, String processId) {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "handleEvent", null);
        DBConnection connection = null;

        try {
            connection = ServiceUtils.getConnection();

            int subsystemAutoID = getSubsystemAutoID(connection, event.getSource());

            // A -1 from this or the pool lookup means no match, and the event is ignored.
            if (subsystemAutoID != -1) {
                int poolAutoID = getStoragePoolAutoID(connection, (String) eventInfo.get("displayname"),
                        subsystemAutoID);

                if (poolAutoID != -1) {
                    // Returns the number of rows changed in the pool table for this POOL_ID.
                    int count = markEntityUndetectable(connection, poolAutoID, "POOL_ID",
                            TResStoragePoolTable.getTablename());

                    if (count != 0) {
                        NAPIProcessor.indicateRemovedEntity(null, TResStoragePoolTable.getTablename(),
                                Integer.toString(poolAutoID), subsystemAutoID);
                    }
                }
            }
        } catch (SQLException e) {
            // Only SQL errors are caught; any other exception leaves the method, though finally
            // still commits and closes.
            mLTH.traceError("Encountered error processing pool deletion event.", e);
        } finally {
            if (connection != null) {
                try {
                    connection.commit();
                } catch (Throwable th) {
                    mLTH.traceError("Connection commit failed", th);
                }

                try {
                    connection.close();
                    connection = null;
                } catch (Throwable th) {
                    mLTH.traceError("Connection close failed", th);
                }
            }
        }

        mLTH.exit(true);
    }
}
