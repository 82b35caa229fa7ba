/*
 * Shows devices in a source list and a selected list, and asks the server for the performance
 * collection rules of the selected devices whenever the selection changes. list2JList turns
 * DeviceId lists into display names and records each name against its DeviceId in a map shared by
 * every instance. getData uses that map to turn names back into DeviceIds. The constructor,
 * addPressed and removePressed send the selected DeviceIds through submitRequest, which sets a
 * wait cursor. handleResponse restores the cursor and passes the returned rules to the schedule
 * definer of the panel given to setMainPanel, so that panel must be set before a reply arrives
 * when device management is enabled.
 */
package com.ibm.tpc.gui.perf.monitor;

import com.ibm.tpc.perf.api.collector.IPerfCollectionRules;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.SamplingAndScheduling;
import com.syrerio.itsrm.gui.TUpDownListSelector;
import com.syrerio.itsrm.pm.common.CollectionServiceReq;
import com.syrerio.itsrm.pm.common.PerfMonitor;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;

import java.awt.Cursor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JList;

public class PMListSelector extends TUpDownListSelector implements GuiRequestor {

    // root panel for dependent schedule definer if any
    private PMCreateMonitor mainPanel;
    // dependent schedule definer 
    private SamplingAndScheduling scheduleDefiner;
    /**
     * Static, so every selector shares it; two devices whose generateName gives the same text keep
     * only the DeviceId put last.
     */
    private static HashMap listMap = new HashMap();
    /**
     * 0 until the constructor sends a request for a non-empty initial selection, then 1; nothing
     * here sets it back, so later add/remove replies also take the initFreqIntervalCombo branch.
     */
    public short executionMode = 0;

    /**
     * PMListselector constructor.
     */
    public PMListSelector(ArrayList sourceList, ArrayList selectedList,
            String srcTitle, String selTitle, boolean updownFlag) {

        super(sourceList, selectedList,
                srcTitle, selTitle, updownFlag);

        // Elements here are DeviceIds, not display names; an empty initial selection sends no
        // request and leaves executionMode at 0.
        int listSize = selectedList.size();
        if (listSize > 0) {
            DeviceId deviceList[] = new DeviceId[listSize];
            for (int i = 0; i < listSize; i++) {
                deviceList[i] = (DeviceId) selectedList.get(i);
            }
            submitRequest(deviceList);
            executionMode = 1;
        }
    }

    @Override
    protected void addPressed() {
        super.addPressed();

        // Get the currently selected devices
        ArrayList list = getSelList();
        if (list != null) {
            // Sends the whole selected set, not just the moved items; an empty list still sends a
            // request with a zero-length array.
            submitRequest(getData(list));
        }
    }

    @Override
    protected void removePressed() {
        super.removePressed();

        // Get the currently selected devices
        ArrayList list = getSelList();
        if (list != null) {
            submitRequest(getData(list));
        }
    }

    /**
     * Return the DeviceIds for all device names in a list.
     */
    public DeviceId[] getData(ArrayList list) {
        DeviceId[] deviceIDs = null;

        // Names missing from listMap give null entries, e.g. ["A","X"] with only "A" mapped gives
        // [idA, null].
        deviceIDs = new DeviceId[list.size()];
        for (int i = 0; i < list.size(); i++) {
            String deviceName = (String) list.get(i);
            deviceIDs[i] = (DeviceId) listMap.get(deviceName);
        }
        return deviceIDs;
    }

    /**
     * method getData()
     * 
     * Description:
     * This method updates the list of devices 
     * to be monitored and available
     * @param 	monitor : where list values must be saved
     * 
     */
    public void getData(PerfMonitor monitor) {

        // Get the currently selected devices
        ArrayList list = getSelList();
        if (list != null) {
            // pmDevicesAvailable is filled only when the selected list is non-null.
            monitor.pmMonitoredDevices = getData(list);
            list = getSrcList();
            if (list != null) {
                monitor.pmDevicesAvailable = getData(list);
            }
        }
    }

    /**
     * Replace the list contents.
     * 
     */
    public void replace(ArrayList sourceList, ArrayList selectedList) {
        // Goes through list2JList, so the new names are also added to the shared listMap.
        srcList = list2JList(sourceList);
        selList = list2JList(selectedList);
    }

    /**
     * setMainPanel
     */
    public void setMainPanel(PMCreateMonitor mainPanel) {
        this.mainPanel = mainPanel;
    }

    /**
     * submitRequest()
     * 
     * sends Perfomance request to retrieve perf rules 
     *
     * @param selDevices
     */
    protected void submitRequest(DeviceId[] selDevices) {

        Request request;
        CollectionServiceReq collectionServiceRequest;
        DeviceId[] devices;

        collectionServiceRequest = new CollectionServiceReq();
        // The request holds its own array, so later changes to the caller's array don't alter what
        // is sent.
        devices = new DeviceId[selDevices.length];
        System.arraycopy(selDevices, 0, devices, 0, selDevices.length);

        collectionServiceRequest.devices = devices;

        request = GuiUtil.newGUIDeviceRequest((short) 95,
                DeviceRequest.DR_PM, collectionServiceRequest);

        // Passing this as the requestor routes the reply to handleResponse, which clears the wait
        // cursor set below.
        GuiClient.doRequest(this, request);

        GuiMain.pGuiMain.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    }

    /**
     * handleResponse()
     * 
     * handle Perfomance's response by initialize the frequency, interval combo
     *
     * @param status
     * @param response
     */
    public void handleResponse(short status, Response response) {
        // Replies with status above 4 return before the cursor is reset.
        if (status > 4) {
            return;
        }
        // responseData is read as a Vector of IPerfCollectionRules and copied into an array in the
        // same order.
        Vector resp = (Vector) response.responseData;
        IPerfCollectionRules[] perfRules = new IPerfCollectionRules[resp.size()];
        for (int i = 0; i < resp.size(); i++) {
            perfRules[i] = (IPerfCollectionRules) resp.elementAt(i);
        }
        if (GuiMain.enableDeviceManagement) {
            if (executionMode == 1) {
                mainPanel.getScheduleDefiner().initFreqIntervalCombo(perfRules);
            } else {
                mainPanel.getScheduleDefiner().setPerfRules(perfRules);
            }
        }
        GuiMain.pGuiMain.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * list2JList()
     * 
     * Converts the ArrayList to JList to display in the UI
     * @param inList
     * @return list
     */
    @Override
    public javax.swing.JList list2JList(ArrayList inList) {

        DefaultListModel listModel = new DefaultListModel();
        for (int i = 0; i < inList.size(); i++) {
            DeviceId deviceID = (DeviceId) inList.get(i);
            // The generated name is both the list text and the listMap key that getData later
            // looks up.
            String displayName = deviceID.generateName();
            listModel.addElement(displayName);
            listMap.put(displayName, deviceID);
        }
        return new JList(listModel);
    }
}
