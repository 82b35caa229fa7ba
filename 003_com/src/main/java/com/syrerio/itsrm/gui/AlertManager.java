package com.syrerio.itsrm.gui;

import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.repository.TAlertLog;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.guireq.AlertNameList;
import com.syrerio.itsrm.server.guireq.ResourceAttribute;
import com.syrerio.itsrm.server.guireq.UserPreferences;
import com.syrerio.itsrm.server.req.ServerHandlers;

import java.util.Vector;

/**
 * Keeps the active alerts of the server and marks the tree nodes that they
 * concern: the nodes of resources (registered by the resource's id), the
 * alert history nodes (by product, object type and sub-product) and the nodes
 * of the alerts directed to the user (by product). Each active alert that
 * concerns a node counts as a bad alert of that node.
 * <p>
 * An active alert is an AlertNameList: nlInfo is its condition, nlID the
 * resource, nlID2 the computer, nlSubProductID the database type, nlName the
 * user when it is directed to the user, and nlProductID its product.
 */
public class AlertManager {

    private static final Vector<Registration> registrations = new Vector<Registration>();

    /** The active alerts, as last received. */
    private static NameList activeAlerts = null;

    /** Object types and the alert conditions that concern them. */
    private static final short[] OBJECT_TYPES = { ResourceAttribute.RES_COMPUTER, ResourceAttribute.RES_FILESYSTEM,
        ResourceAttribute.RES_DIRECTORY, ResourceAttribute.RES_USER, ResourceAttribute.RES_GROUP,
        ResourceAttribute.RES_HARD_DISK, ResourceAttribute.RES_LOGICAL_DISK, ResourceAttribute.RES_EXPORT,
        ResourceAttribute.RES_DB_INSTANCE, ResourceAttribute.RES_DB_TABLESPACE, ResourceAttribute.RES_DB_TABLE,
        ResourceAttribute.RES_DB_USER, ResourceAttribute.RES_DB_DEVICE, ResourceAttribute.RES_DISK_ARRAY,
        ResourceAttribute.RES_FABRIC, ResourceAttribute.RES_SWITCH, ResourceAttribute.RES_EXTERNAL,
        ResourceAttribute.RES_ENDPOINT, ResourceAttribute.RES_LIBRARIES, ResourceAttribute.RES_POLICY_VIOLATION_ALERT,
        ResourceAttribute.RES_HYPERVISOR, ResourceAttribute.RES_TPCSRV, ResourceAttribute.RES_REPLICATION,
        ResourceAttribute.RES_AUTH_CONFIG, ResourceAttribute.RES_NAS_CLUSTER, ResourceAttribute.RES_NAS_NODE,
        ResourceAttribute.RES_NAS_FILESET };
    private static final short[][] TYPE_CONDITIONS = {
        TAlertLog.computerConditions, TAlertLog.filesystemConditions, TAlertLog.directoryConditions,
        TAlertLog.quotaConditions, TAlertLog.quotaConditions, TAlertLog.diskConditions, TAlertLog.NsdConditions,
        TAlertLog.exportConditions, TAlertLog.instanceConditions, TAlertLog.tablespaceConditions,
        TAlertLog.tableConditions, TAlertLog.dbQuotaConditions, TAlertLog.deviceConditions,
        TAlertLog.subsystemConditions, TAlertLog.fabricConditions, TAlertLog.switchConditions,
        TAlertLog.externalConditions, TAlertLog.endpointConditions, TAlertLog.tapeConditions,
        TAlertLog.policyViolationConditions, TAlertLog.hypervisorConditions, TAlertLog.monitoringConditions,
        TAlertLog.replicationConditions, TAlertLog.authenticationConditions, TAlertLog.nasClusterConditions,
        TAlertLog.nasNodeConditions, TAlertLog.nasFilesetConditions };

    /** What a node shows the alerts of. */
    private static class Registration {
        static final int RESOURCE = 0, TYPE = 1, TO_USER = 2;
        int kind;
        int resourceID;
        short productCode;
        short objectType;
        byte subProduct;
        Alertable node;

        boolean concerns(NameList alert) {
            short product = alert instanceof AlertNameList ? ((AlertNameList) alert).nlProductID : 0;
            byte alertSubProduct = alert instanceof AlertNameList ? ((AlertNameList) alert).nlSubProductID : -1;
            switch (kind) {
            case RESOURCE:
                return resourceID == alert.nlID || resourceID == alert.nlID2;
            case TO_USER:
                return alert.nlName != null && productCode == product;
            default:
                return (productCode < 0 || productCode == product)
                    && (subProduct < 0 || subProduct == alertSubProduct)
                    && (objectType < 0 || isConditionOf(alert.nlInfo, objectType));
            }
        }
    }

    private static boolean isConditionOf(short condition, short objectType) {
        for (int i = 0; i < OBJECT_TYPES.length; i++) {
            if (OBJECT_TYPES[i] != objectType)
                continue;
            for (int j = 0; j < TYPE_CONDITIONS[i].length; j++)
                if (TYPE_CONDITIONS[i][j] == condition)
                    return true;
            return objectType == ResourceAttribute.RES_DISK_ARRAY && contains(TAlertLog.performanceConditions, condition);
        }
        return false;
    }

    private static boolean contains(short[] array, short value) {
        for (int i = 0; i < array.length; i++)
            if (array[i] == value)
                return true;
        return false;
    }

    private static synchronized void add(Registration registration) {
        registrations.add(registration);
        count(registration);
    }

    /** The node of a resource shows the alerts of the resource with this id. */
    public static void register(int resourceID, Alertable node) {
        Registration r = new Registration();
        r.kind = Registration.RESOURCE;
        r.resourceID = resourceID;
        r.node = node;
        add(r);
    }

    /**
     * The node shows the alerts of a product (-1 all), object type (-1 all)
     * and sub-product (-1 all).
     */
    public static void register(short productCode, short objectType, byte subProduct, Alertable node) {
        Registration r = new Registration();
        r.kind = Registration.TYPE;
        r.productCode = productCode;
        r.objectType = objectType;
        r.subProduct = subProduct;
        r.node = node;
        add(r);
    }

    /** The node shows the alerts of a product that are directed to the user. */
    public static void register(short productCode, Alertable node) {
        Registration r = new Registration();
        r.kind = Registration.TO_USER;
        r.productCode = productCode;
        r.node = node;
        add(r);
    }

    private static void count(Registration r) {
        int bad = 0;
        for (NameList alert = activeAlerts; alert != null; alert = alert.nlNext)
            if (r.concerns(alert))
                bad++;
        // change repaints the node, which needs the tree
        if (BaseTree.MyTree != null)
            r.node.change(bad, 0);
    }

    /**
     * Takes the active alerts of the server and marks the registered nodes
     * anew.
     */
    public static synchronized void refresh(NameList alerts) {
        activeAlerts = alerts;
        // a node may stand in several registrations (the Computer node also under type 10): its count is their sum
        for (int i = 0; i < registrations.size(); i++)
            registrations.elementAt(i).node.reset();
        for (int i = 0; i < registrations.size(); i++)
            count(registrations.elementAt(i));
    }

    /** Asks the server for its active alerts; the GUI stays disabled meanwhile. */
    public static void refreshAlerts() {
        refreshAlerts(false);
    }

    /**
     * Asks the server for its active alerts and marks the nodes with them.
     *
     * @param enableGUI whether the GUI stays usable while the answer is awaited
     */
    public static void refreshAlerts(boolean enableGUI) {
        Request request = new Request();
        request.typeCode = RequestCode.SERVER;
        request.serviceName = RequestCode.serviceNames[request.typeCode];
        request.subType = ServerHandlers.REFRESH_ALERTS;
        request.flags = Request.MUST_COMPLETE;
        GuiClient.doRequest(new GuiRequestor() {
            public void handleResponse(short status, Response response) {
                if (status <= Response.WARNING)
                    refresh((NameList) response.responseData); // GuiClient unpacked it
            }
        }, request, enableGUI);
    }

    /**
     * Whether the user's preference asks for alerts at login and there are
     * such alerts: those directed to the user, or all active ones.
     */
    public static synchronized boolean anyToDisplayAtLogin() {
        UserPreferences prefs = GuiMain.prefs;
        if (prefs == null || prefs.showLoginAlerts == UserPreferences.IGNORE_ALERTS)
            return false;
        for (NameList alert = activeAlerts; alert != null; alert = alert.nlNext)
            if (prefs.showLoginAlerts == UserPreferences.ALL_ACTIVE || alert.nlName != null)
                return true;
        return false;
    }
}
