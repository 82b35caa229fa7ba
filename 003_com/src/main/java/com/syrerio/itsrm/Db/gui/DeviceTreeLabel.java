/*
 * Tree node for devices whose selection opens a report. Each select builds a report request of
 * type 60, subtype 44 and product code 2 for the single resource name.nlID2, and displays it in a
 * new UnTabbedReportingDDI. The same type and subtype values are also passed to the superclass
 * constructor.
 */
package com.syrerio.itsrm.Db.gui;

import com.syrerio.itsrm.TStorm.gui.ReportingTreeNode;
import com.syrerio.itsrm.TStorm.gui.UnTabbedReportingDDI;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.xmsg.MessageLog;

import javax.swing.event.TreeSelectionEvent;

/**
 * Object used to build the component for Devices in the left-panel
 * of the db dashboards
 */
public class DeviceTreeLabel extends ReportingTreeNode {

    private NameList name;

    private boolean expanded;

    /**
     * Constructor
     */
    public DeviceTreeLabel(NameList name) {
        super(60, 44, -2, 777, (byte) 2);
        this.name = name;
        // "Devices"
        setUserObject(MessageLog.getMessageNoID("DBG0501L"));
    }
    
    public void select(TreeSelectionEvent evt) {
        GuiReportReq grr;
        grr = new GuiReportReq();
        grr.reportType = 60;
        grr.reportSubtype = 44;
        // Integer.MAX_VALUE effectively removes the row limit, so every row is requested.
        grr.rowsToReturn = Integer.MAX_VALUE;
        grr.productCode = 2;
        grr.selectedResources = new int[1];
        grr.selectedResources[0] = name.nlID2;
        new UnTabbedReportingDDI(grr, this).reDisplay();
    }
}
