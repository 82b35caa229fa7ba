/*
 * Runs the call-home service: deletes and acknowledges call-home event rows by correlation id, and
 * keeps a serial-number cache in step with device events read from the messaging system. startup
 * creates one Factory and three topic subscribers that all deliver to onMessage, and shutdown
 * closes them. acknowledge does all its work on one connection: it snapshots every subsystem's
 * call-home status, updates the ACK columns, recomputes the statuses, snapshots again, commits,
 * and returns only the statuses that changed. The status, the factory and the subscribers are
 * static, so every instance shares them.
 */
package com.ibm.tpc.callhome;

import com.ibm.srm.utils.logging.ITracer;
import com.ibm.srm.utils.logging.LogAndTraceManager;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.authorization.aspect.Authorize;
import com.ibm.tpc.authorization.data.FunctionGroup;
import com.ibm.tpc.callhome.api.ISerialNumbersCache;
import com.ibm.tpc.callhome.cache.SerialNumbersDbHelper;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.monitor.eventcorrelator.data.DeviceDeletedEvent;
import com.ibm.tpc.monitor.eventcorrelator.data.InventoryUpdateEvent;
import com.ibm.tpc.monitor.eventcorrelator.data.NewDeviceEvent;
import com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent;
import com.syrerio.sanmgmt.middleware.data.Status;
import com.syrerio.sanmgmt.middleware.interfaces.IService;
import com.syrerio.sanmgmt.middleware.messaging.Factory;
import com.syrerio.sanmgmt.middleware.messaging.FactoryFactory;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.ObjectMessage;
import javax.jms.TopicSubscriber;

public class CallHomeService implements IService, ICallHomeService, MessageListener {
    private static final String CLASSNAME = CallHomeService.class.getName();
    private ITracer tracer = LogAndTraceManager.getProcessTracer();
    private static final String SQL_DELETE_PREFIX = "DELETE FROM T_CALL_HOME_EVENT WHERE CORRELATION_ID IN (";
    private static final String SQL_DELETE_SUFFIX = ")";
    private static final String SQL_ACKNOWLEDGE_PREFIX = "UPDATE T_CALL_HOME_EVENT SET ACK_USER = ? , ACK = ? WHERE CORRELATION_ID IN (";
    private static final String SQL_ACKNOWLEDGE_SUFFIX = ")";
    private static final String SQL_SELECT_CALLHOME_STATUS = "SELECT SERIAL_NUMBER, CALLHOME_EVENT_STATUS from T_RES_STORAGE_SUBSYSTEM";
    /**
     * Shared run status; startup sets it to 9 while starting, 8 on success and 2 on failure, and
     * shutdown sets 11 and then 10.
     */
    private static Status status = new Status(5, 6);
    private static TopicSubscriber deviceAdded = null;
    private static TopicSubscriber deviceDeleted = null;
    private static TopicSubscriber inventoryUpdate = null;

    private static Factory factory = null;

    /**
     * Obtained once per service instance and updated by the event handlers in this class.
     */
    private final ISerialNumbersCache serialNumbersCache = ISerialNumbersCache.getInstance();

    @Authorize(functionGroups = { FunctionGroup.TPC_ADMIN })
    public boolean delete(String[] ids) {
        String methodName = "delete";
        boolean result = false;

        try (DBConnection conn = ServiceUtils.getConnectionOrException()) {
            String sqlDelete = constructDeleteQuery(ids);
            try (DBPreparedStatement ps = conn.prepareStatement(sqlDelete)) {
                int insert = 1;
                for (String currId : ids) {
                    ps.setString(insert++, currId);
                }
                ps.executeUpdate();
                result = true;
            }

        } catch (SQLException e) {
            tracer.error(CLASSNAME, methodName, "Failed to delete from T_CALL_HOME_EVENT table.", ids, e);
        }

        return result;
    }

    /**
     * Builds one placeholder per id, for example three ids give "DELETE FROM T_CALL_HOME_EVENT
     * WHERE CORRELATION_ID IN (?, ?, ?)".
     */
    private static String constructDeleteQuery(String[] ids) {
        StringBuilder sql = new StringBuilder();
        sql.append(SQL_DELETE_PREFIX);
        for (int i = 0; i < ids.length; i++) {
            if (i != 0) {
                sql.append(", ");
            }
            sql.append("?");
        }
        sql.append(SQL_DELETE_SUFFIX);
        return sql.toString();
    }

    @Authorize(functionGroups = { FunctionGroup.TPC_ADMIN })
    public String[] acknowledge(String[] ids, String userName, boolean ack) {
        String methodName = "acknowledge";
        try (DBConnection conn = ServiceUtils.getConnectionOrException()) {
            try {
                // Snapshot taken before any update, so the later comparison shows exactly what
                // this call changed.
                Map<String, String> initDevCh = getCallHomeStatus(conn);
                acknowledgeEvents(conn, ids, userName, ack);
                // Must run after acknowledgeEvents, because the recomputed status reads the ACK
                // values that were just written.
                updateCallHomeEventStatus(conn);
                Map<String, String> updatedDevCh = getCallHomeStatus(conn);

                // Commits the acknowledgement and the status recompute together; any exception in
                // the inner block rolls both back and is rethrown to the outer catch.
                conn.commit();

                return getOnlyChanghedCallHomeStatus(initDevCh, updatedDevCh);
            } catch (Exception e) {
                conn.rollback();
                throw e;
            }

        } catch (Exception e) {
            tracer.error(CLASSNAME, methodName, "Failed to acknowledge events and update the callhome status", ids, e);
        }

        // Reached only after a failure has been logged; a success returns from inside the try with
        // "true" as its first element.
        return new String[] { "false" };
    }

    /**
     * Placeholder order follows the SQL text: 1 is the user, 2 is the ack flag as 1 or 0, and ids
     * start at 3, so two ids bind to indices 3 and 4.
     */
    private static void acknowledgeEvents(DBConnection conn, String[] ids, String userName, boolean ack) throws SQLException {
        String sqlAcknowledge = constructAcknowledgeQuery(ids);
        try (DBPreparedStatement ps = conn.prepareStatement(sqlAcknowledge)) {
            int insert = 1;
            ps.setString(insert++, userName);
            ps.setInt(insert++, ack ? 1 : 0);
            for (String currId : ids) {
                ps.setString(insert++, currId);
            }
            ps.executeUpdate();
        }
    }

    private static String constructAcknowledgeQuery(String[] ids) {
        StringBuilder sql = new StringBuilder();
        sql.append(SQL_ACKNOWLEDGE_PREFIX);
        for (int i = 0; i < ids.length; i++) {
            if (i != 0) {
                sql.append(", ");
            }
            sql.append("?");
        }
        sql.append(SQL_ACKNOWLEDGE_SUFFIX);
        return sql.toString();
    }

    /**
     * Maps each serial number to its status, the SHORT converted to a String. If a serial number
     * appears on several rows, HashMap.put keeps the last one read.
     */
    private static Map<String, String> getCallHomeStatus(DBConnection conn) throws SQLException {
        try (DBPreparedStatement ps = conn.prepareStatement(SQL_SELECT_CALLHOME_STATUS)) {
            try (DBResultSet rs = ps.executeQuery()) {
                Map<String, String> devChStat = new HashMap<>();
                while (rs.next()) {
                    String sn = rs.getString(1);
                    String ch = String.valueOf(rs.getShort(2));
                    devChStat.put(sn, ch);
                }

                return devChStat;
            }

        }
    }

    /**
     * A key counts as changed when its new value is non-null and differs from the old one, which
     * includes keys missing from the old map; keys present only in the old map are ignored. For
     * example, old {A:"0",B:"2"} and new {A:"3",B:"2",C:"1"} give ["true","A","3","C","1"], and
     * the pairs come in HashMap iteration order, which is not fixed. The array length is always 2
     * × changed + 1.
     */
    private static String[] getOnlyChanghedCallHomeStatus(Map<String, String> oValues, Map<String, String> nValues) throws SQLException {

        Map<String, String> changed = new HashMap<>();

        for (String key : nValues.keySet()) {
            String nValue = nValues.get(key);
            if (null != nValue && !nValue.equals(oValues.get(key))) {
                changed.put(key, nValue);
            }
        }

        // "true" followed by serial number / status pairs
        String[] changedArray = new String[changed.size() * 2 + 1];
        int index = 0;
        changedArray[index++] = "true";

        for (String key : changed.keySet()) {
            changedArray[index++] = key;
            changedArray[index++] = changed.get(key);
        }

        return changedArray;
    }

    /**
     * The reset must come first: the MERGE touches only subsystems that still have events with ACK
     * = 0 and VISIBILITY = 0. Without the reset, a subsystem whose events were all acknowledged
     * would keep its old status instead of returning to 0. Matched subsystems get the highest
     * SEVERITY among those events.
     */
    private static void updateCallHomeEventStatus(DBConnection conn) throws SQLException {
        String resetSql = "update t_res_storage_subsystem " + "\tset CALLHOME_EVENT_STATUS = 0 " + "\twhere CALLHOME_EVENT_STATUS <> 0 ";
        String updateSql = "MERGE INTO T_RES_STORAGE_SUBSYSTEM SS " + "USING ( " + "SELECT SUBSYSTEM_ID, MAX(SEVERITY) as EVENT_STATUS "
                + "FROM T_CALL_HOME_EVENT " + "WHERE ACK = 0 AND VISIBILITY = 0 "
                + "GROUP BY SUBSYSTEM_ID " + ") AS CH ON SS.SUBSYSTEM_ID = CH.SUBSYSTEM_ID "
                + "WHEN MATCHED THEN UPDATE SET SS.CALLHOME_EVENT_STATUS = CH.EVENT_STATUS ";

        try (DBPreparedStatement ps = conn.prepareStatement(resetSql)) {
            ps.executeUpdate();
        }

        try (DBPreparedStatement ps = conn.prepareStatement(updateSql)) {
            ps.executeUpdate();
        }
    }

    @Override
    public String getVersion() {
        return "5.4.9.0";
    }

    @Override
    public String getName() {
        return "CallHomeService";
    }

    public String getDescription() {
        return "Service to update call home data.";
    }

    @Override
    public Status getStatus() {
        return status;
    }

    @Override
    public String getStats() {
        return "none";
    }

    @Override
    public String getLocalizedName(Locale local) {
        return "CallHomeService";
    }

    @Override
    public String getLocalizedDescription(Locale local) {
        return getDescription();
    }

    @Override
    public boolean saveState() {
        return true;
    }

    @Override
    public boolean restore() {
        return true;
    }

    @Override
    public boolean remove() {
        return true;
    }

    @Override
    @Authorize(functionGroups = { FunctionGroup.TPC_ADMIN })
    public boolean startup() {
        String methodName = "startup";
        try {
            status.setRunStatus(9);
            factory = FactoryFactory.createFactory(2, null);
            deviceAdded = factory.createSubscriber(NewDeviceEvent.class.getName(), null, null, this);
            deviceDeleted = factory.createSubscriber(DeviceDeletedEvent.class.getName(), null, null, this);
            inventoryUpdate = factory.createSubscriber(InventoryUpdateEvent.class.getName(), null, null, this);
            status.setRunStatus(8);
        }

        catch (Exception e) {
            tracer.error(CLASSNAME, methodName, "CallHomeService failed to start due to ", e);
            status.setRunStatus(2);
        }
        return status.getRunStatus() == 8;
    }

    @Override
    @Authorize(functionGroups = { FunctionGroup.TPC_ADMIN })
    public boolean shutdown() {
        String methodName = "shutdown";
        try {
            status.setRunStatus(11);
            if (deviceAdded != null) {
                deviceAdded.close();
            }
            if (deviceDeleted != null) {
                deviceDeleted.close();
            }
            if (inventoryUpdate != null) {
                inventoryUpdate.close();
            }
            if (factory != null) {
                factory.close();
            }
        }

        catch (Exception e) {
            tracer.error(CLASSNAME, "shutdown", "CallHomeService stopping with problems ", e);
            return false;
        }
        finally {
            status.setRunStatus(10);
        }
        return true;
    }

    @Override
    public void onMessage(Message message) {
        String methodName = "onMessage";
        try {
            TPCEvent tpcEvent = (TPCEvent) ((ObjectMessage) message).getObject();
            if (tpcEvent instanceof NewDeviceEvent) {
                processNewDevice((NewDeviceEvent) tpcEvent);
            }
            if (tpcEvent instanceof DeviceDeletedEvent) {
                processDeviceDeleted((DeviceDeletedEvent) tpcEvent);
            }
            if (tpcEvent instanceof InventoryUpdateEvent) {
                processBasicInventoryUpdate((InventoryUpdateEvent) tpcEvent);
            }

        }
        catch (Exception e) {
            tracer.error(CLASSNAME, "onMessage", "Processing the JMS message failed ", message, e);
        }
    }

    /**
     * An event with a null type, or a type other than "subsystem" or "svcnode", leaves the cache
     * unchanged. For a subsystem the cache value is the event's unique id. For an svcnode it is
     * the top-level id as a string, so the node's identifier maps to its parent's id. Nothing is
     * added when the identifier lookup returns empty.
     */
    private void processNewDevice(NewDeviceEvent event) throws SQLException {
        String eventType = event.getType();

        if (eventType == null)
            return;

        switch (eventType) {
            case "subsystem":
                String subsystemId = event.getUniqueId();
                SerialNumbersDbHelper.retrieveSystemIdentifier(subsystemId)
                        .ifPresent((i) -> serialNumbersCache.put(i, subsystemId));
                break;
            case "svcnode":
                String nodeId = event.getUniqueId();
                String svcdId = String.valueOf(event.getTopLevelId());
                SerialNumbersDbHelper.retrieveNodeIdentifier(nodeId, svcdId)
                        .ifPresent((i) -> serialNumbersCache.put(i, svcdId));
                break;
            default:
                break;
        }
    }

    /**
     * Only "subsystem" deletions affect the cache, and they remove every entry whose value equals
     * the deleted device id.
     */
    private void processDeviceDeleted(DeviceDeletedEvent event) {
        if ("subsystem".equals(event.getDeviceCategory())) {
            serialNumbersCache.removeAllByValue(event.getDeviceId());
        }
    }

    /**
     * The event's content is not used; each inventory update repopulates the whole cache.
     */
    private void processBasicInventoryUpdate(InventoryUpdateEvent event) throws Exception {
        serialNumbersCache.populate();
    }
}
