/*
 * Lists the ports of one storage device by WWPN. getInstances reads connection parameters and the
 * device from the command and gets a disk manager proxy. It fetches the port list and, in long
 * mode only, one attribute map per port, then builds one row per port with its WWPN, display name
 * and translated status. execute adds the rows to the formatter, applies the generic options,
 * prints and disables the success message. A second builder produces fixed placeholder rows with
 * the same columns plus Volumes.
 */
package com.ibm.tpc.cli.handlers;

import com.ibm.storage.common.cli.Formatter;
import com.ibm.storage.common.meta.client.CustomHandler;
import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaMessageListener;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.tpc.cli.TpcCliClient;
import com.ibm.tpc.disk.api.IDiskManagerService;

import java.util.HashMap;

public class ListDevicePorts extends BasicHandler implements CustomHandler {

    public void execute(MetaMethod mm) throws MetaProcessException {
        TpcCliClient tpcc =
                (TpcCliClient) mm.getMotherProvider().getMetaClient();
        Formatter frm = tpcc.getFormatterObject();
        MetaClass mc = (MetaClass) mm.getParent();
        MetaMessageListener mml = tpcc.getListener();
        // getInstances returns null when there are no ports or, in long mode, no attributes; then
        // no rows are added but the generic options and output still run.
        MetaInstance[] oinst = getInstances(mc, mml, mm, tpcc);
        if (oinst != null) {
            for (int i = 0; i < oinst.length; i++) {
                frm.addItem(oinst[i]);
            }
        }
        processGenericOptions(mm, tpcc);
        tpcc.output();
        tpcc.setShowSuccess(false);
    }

    private MetaInstance[] getInstances(MetaClass mc, MetaMessageListener mml, MetaMethod mm,
            TpcCliClient tpcc)
            throws MetaProcessException {

        // Credentials and the server URL come from command parameters and are only passed on to
        // getDiskProxy.
        String password = mm.getParamByName("pwd").getValue();
        String userid = mm.getParamByName("user").getValue();
        String url = mm.getParamByName("url").getValue();
        String qsch = mm.getParamByName("QuoteCharacter").getValue();
        String device = mm.getParamByName("Device").getValue();
        //
        // First retrieve the list of ports and then go back for the attributes.
        MetaInstance[] mis = null;
        String[] ports = null;
        boolean longFlag = false;
        HashMap[] attMap = null;
        //
        // Get the attributes we need to look up.
        //
        String[] attr = { "DISPLAY_NAME", "CONSOLIDATED_STATUS", "DETECTABLE" };
        // Short mode is set before any service call, so it applies even when no ports are found.
        if (mm.getParamByName("long").getValue().equals("true")) {
            longFlag = true;
        } else {
            setShortMode(mm, tpcc);
        }

        //
        // Get the proxy
        IDiskManagerService proxy = getDiskProxy(url, userid, password);

        // Only the port and attribute calls are inside this try; an exception from getDiskProxy
        // above is not passed through createMetaProcessException here.
        try {
            // The device parameter picks the subsystem; an empty map is passed as the second
            // argument.
            ports = proxy.getPortsForSubsystem(device, new HashMap<String, String>());
            //
            // If we don't get it back or there are no ports, just leave.
            //
            if ((ports == null) || (ports.length == 0)) {
                return null;
            }
            //
            // Now get the attributes if longview is called for.
            //
            if (longFlag) {
                // The three keys in attr are requested for all ports at once; the loop below reads
                // attMap[i] for ports[i], so the maps are expected in port order and at least as
                // many as the ports.
                attMap = proxy.getPortAttributes(ports, attr);
            }
        } catch (Exception e) {
            throw BasicHandler.createMetaProcessException(e, tpcc);
        }
        //
        // If we need a longflag and we didn't get a hit back from attributes, just return with
        // nothing.
        //
        if (longFlag && (attMap == null)) {
            return null;
        }
        String name;
        String status;
        // Sized exactly to the port count, one row per WWPN.
        mis = new MetaInstance[ports.length];
        for (int i = 0; i < ports.length; i++) {
            mis[i] = new MetaInstance(mc, null, mml);
            mis[i].addProperty(mc.getPropertyByName("WWPN"), wrapString(ports[i], qsch));

            //
            // If we have the properties, set them.
            //
            if (longFlag) {
                // DISPLAY_NAME is used as returned, without the "-" fallback that the status gets.
                name = (String) attMap[i].get("DISPLAY_NAME");
                Object con_stat = attMap[i].get("CONSOLIDATED_STATUS");
                // A missing status shows "-"; otherwise the raw status and the port's DETECTABLE
                // flag both go to translateConStatus.
                if (con_stat == null) {
                    status = "-";
                } else {
                    status = translateConStatus(con_stat, isDetectable(attMap[i]), tpcc);
                }
            } else {
                name = "-";
                status = "-";
            }
            mis[i].addProperty(mc.getPropertyByName("Name"), wrapString(name, qsch));
            // Status is added without wrapString, so it is never quoted, unlike the WWPN and Name
            // columns.
            mis[i].addProperty(mc.getPropertyByName("Status"), status);
        }
        return mis;
    }

    //
    // Subroutine to fill in dummy data.  Number of instances is fixed.
    //
    @SuppressWarnings("unused")
    private MetaInstance[] getInstancesWithSyntheticData(MetaClass mc, MetaMessageListener mml,
            MetaMethod mm) throws MetaProcessException {
        // Seven rows numbered 0 to 6; the first has WWPN "WWPN_0", Name "Name_0", Volumes
        // "VolumesList_0" and Status "Status_0".
        final int num = 7;
        boolean qsflag = false;

        String qsch = mm.getParamByName("QuoteCharacter").getValue();

        MetaInstance[] mis = new MetaInstance[num];
        for (int i = 0; i < num; i++) {
            mis[i] = new MetaInstance(mc, null, mml);
        }
        for (int i = 0; i < num; i++) {
            mis[i].addProperty(mc.getPropertyByName("WWPN"), wrapString("WWPN_" + i, qsch));
            mis[i].addProperty(mc.getPropertyByName("Name"), wrapString("Name_" + i, qsch));
            mis[i].addProperty(mc.getPropertyByName("Volumes"), wrapString("VolumesList_" + i, qsch));
            mis[i].addProperty(mc.getPropertyByName("Status"), wrapString("Status_" + i, qsch));
        }

        return mis;
    }

    /**
     * @param map - the map of device attributes
     * @return true if the device is detectable
     */
    private boolean isDetectable(HashMap map) {
        // Reads the DETECTABLE entry of one port's map through getBooleanValueFromHash, passing
        // false as the fallback value.
        return getBooleanValueFromHash(map, "DETECTABLE", false);
    }

}
