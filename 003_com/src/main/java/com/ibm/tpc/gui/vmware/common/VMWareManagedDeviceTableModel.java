/*
 * Adapts a list of managed-device records to a two-column table. The constructor fixes the column
 * headers and the row count. getTableDataItem casts each list entry to
 * VMWareManagedDeviceReq.VMWareManagedDevice and returns display text for the requested column.
 */
package com.ibm.tpc.gui.vmware.common;

import com.ibm.tpc.gui.common.model.GUIEntityUtil;
import com.syrerio.itsrm.gui.TJCTableData;
import com.syrerio.itsrm.server.req.VMWareManagedDeviceReq;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.ArrayList;

public class VMWareManagedDeviceTableModel extends TJCTableData{

    /**
     * Header order must match the column indices DS_NAME (0) and DS_SW_NAME (1) that
     * getTableDataItem switches on.
     */
    public final String COL_NAMES[] = {MessageLog.getMessageNoID ("STG7784L"), MessageLog.getMessageNoID ("STG1132L")};
    public static final int DS_NAME = 0;
    public static final int DS_SW_NAME = 1;
    public ArrayList devices;
    
    public VMWareManagedDeviceTableModel(ArrayList divicesList) {
        this.devices = divicesList;
        this.columnNames = COL_NAMES;
        // A null list gives zero rows, so the table asks for no cells, even though devices itself
        // stays null.
        if(devices != null){
            this.rowCount = devices.size();
        }else{
            this.rowCount = 0;
        }
    }

    public Object getTableDataItem(int row, int col) {
        try {
            VMWareManagedDeviceReq.VMWareManagedDevice vmwareDevice = (VMWareManagedDeviceReq.VMWareManagedDevice) devices.get(row);
            switch (col) {
            case DS_NAME:
                // When hypervisor_name is null the first column falls back to sw_full_name, so
                // such a device shows the same text in both columns.
                if(vmwareDevice.hypervisor_name != null){
                    return GUIEntityUtil.getDisplayText(vmwareDevice.hypervisor_name);
                }
                else{
                    return GUIEntityUtil.getDisplayText(vmwareDevice.sw_full_name);
                }
            case DS_SW_NAME:
                return GUIEntityUtil.getDisplayText(vmwareDevice.sw_full_name);
            default:
                return "";
            }
            
            } catch (ArrayIndexOutOfBoundsException arrayex) {
            return "";
            }
    }
}
