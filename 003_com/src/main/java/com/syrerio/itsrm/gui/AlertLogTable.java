package com.syrerio.itsrm.gui;

import com.syrerio.itsrm.Db.gui.DbAlertLogTableData;
import com.syrerio.itsrm.San.gui.DiskArrayAlertLogTableData;
import com.syrerio.itsrm.TStorm.gui.AuthenticationAlertLogTableData;
import com.syrerio.itsrm.TStorm.gui.DiskAlertLogTableData;
import com.syrerio.itsrm.TStorm.gui.EndpointAlertLogTableData;
import com.syrerio.itsrm.TStorm.gui.ExternalAlertLogTableData;
import com.syrerio.itsrm.TStorm.gui.FabricAlertLogTableData;
import com.syrerio.itsrm.TStorm.gui.HypervisorAlertLogTableData;
import com.syrerio.itsrm.TStorm.gui.OSAlertLogTableData;
import com.syrerio.itsrm.TStorm.gui.ReplicationAlertLogTableData;
import com.syrerio.itsrm.TStorm.gui.SwitchAlertLogTableData;
import com.syrerio.itsrm.TStorm.gui.TapeLibraryAlertLogTableData;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.guireq.AlertLogReq;
import com.syrerio.itsrm.server.guireq.ExtAlertLog;
import com.syrerio.itsrm.server.guireq.ResourceAttribute;
import com.syrerio.itsrm.server.req.ServerHandlers;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * The table of an {@link AlertLogDDI}: one table of alerts for each product
 * that has alerts (a tab each when several have), and the buttons that clear
 * (acknowledge) or delete the selected alerts or all of them, and that page
 * through a paged log. A double click opens the details of an alert.
 */
public class AlertLogTable implements ActionListener {

    /**
     * What an alert log table's data source gives: the columns and rows of
     * one product's alerts.
     */
    public interface AlertLogTableAdjuster {
        public String[] getLabels();
        public int getNumberRows();
        public int getNumberColumns();
        public int[] getRenderers();
        public int[] getHiddenColumns();
        public Object getTableDataItem(int row, int col);
        public void hideColumns(TJCTable table);
    }

    /**
     * The label of each alert condition, by condition: a message ID, or a key
     * of the GUI resources.
     */
    private static final String[][] CONDITION_LABELS = {
        { "0", "STG4000L" }, { "1", "STG4001L" }, { "2", "STG4002L" }, { "3", "STG4003L" },
        { "4", "STG4004L" }, { "5", "STG4005L" }, { "6", "STG4006L" }, { "7", "STG4007L" },
        { "8", "STG4008L" }, { "9", "ALR4428T" }, { "10", "STG4011L" }, { "11", "STG4021L" },
        { "12", "STG4010L" }, { "13", "STG4012L" }, { "14", "STG4013L" }, { "15", "STG4026L" },
        { "18", "STG4023L" }, { "22", "STG4028L" }, { "24", "STG4019L" }, { "27", "STG4119L" },
        { "33", "STG4000L" }, { "40", "STG4021L" }, { "41", "DBG0318L" }, { "42", "DBG0563L" },
        { "43", "DBG0572L" }, { "44", "DBG0568L" }, { "45", "DBG0321L" }, { "46", "DBG0322L" },
        { "47", "DBG0569L" }, { "48", "DBG0328L" }, { "49", "DBG0327L" }, { "50", "DBG0331L" },
        { "51", "DBG0329L" }, { "52", "DBG0330L" }, { "53", "DBG0332L" }, { "60", "DBG0566L" },
        { "61", "DBG0567L" }, { "62", "DBG0574L" }, { "65", "STG5505L" }, { "67", "STG5503L" },
        { "68", "STG5504L" }, { "73", "STG4503L" }, { "74", "STG4504L" }, { "75", "STG4505L" },
        { "91", "FabricAlert_State_Change" }, { "93", "FabricAlert_New_Connection" }, { "94", "FabricAlert_Connection_State_Change" }, { "101", "FabricAlert_Endpoint_State_Change" },
        { "103", "FabricAlert_Discovered" }, { "104", "FabricAlert_Zone_Discovered" }, { "105", "FabricAlert_Zoneset_Discovered" }, { "106", "FabricAlert_Endpoint_Discovered" },
        { "108", "PERF_MONITOR_FAILED" }, { "117", "FabricAlert_Fabric_Switch_Change" }, { "118", "FabricAlert_Zone_State_Change" }, { "119", "FabricAlert_Zoneset_State_Change" },
        { "120", "FabricAlert_Zone_Alias_Change" }, { "121", "FabricAlert_Zone_Member_Change" }, { "122", "FabricAlert_Zoneset_Zone_Change" }, { "172", "FabricAlert_Computer_Status_Change_Offline" },
        { "173", "FabricAlert_Computer_Status_Change_Online" }, { "174", "FabricAlert_Computer_Property_Change" }, { "175", "FabricAlert_Computer_HBA_Driver_Version_Change" }, { "176", "FabricAlert_Computer_HBA_Firmware_Version_Change" },
        { "177", "FabricAlert_Endpoint_Version_Change" }, { "181", "STG8755L" }, { "182", "STG8756L" }, { "183", "STG8757L" },
        { "184", "STG8758L" }, { "187", "FabricAlert_ZoneAlias_Member_Change" }, { "201", "LABEL_TPCSERVER_ALERT_NOT_SUPPORTED" }, { "221", "ALR4385T" },
        { "223", "ALR4387T" }, { "224", "ALR4388T" }, { "225", "ALR4420T" }, { "226", "ALR4389T" },
        { "227", "ALR4390T" }, { "229", "ALR4392T" }, { "230", "ALR4393T" }, { "231", "ALR4394T" },
        { "232", "ALR4395T" }, { "233", "ALR4396T" }, { "234", "ALR4397T" }, { "235", "ALR4398T" },
        { "252", "ALR1309W" }, { "253", "ALR4521W" }, { "258", "ALR4449L" }, { "259", "ALR4450L" },
        { "260", "ALR4456L" }, { "261", "ALR1065M" }, { "262", "ALR4459M" }, { "263", "ALR4464L" },
        { "264", "ALR4465L" }, { "265", "ALR4517L" }, { "266", "ALR4518L" }, { "267", "ALR4472L" },
        { "268", "ALR4473L" }, { "269", "ALR4476L" }, { "270", "ALR4477L" }, { "273", "ALR4483L" },
        { "274", "ALR4497L" }, { "275", "ALR4413T" }, { "276", "ALR4414T" }, { "277", "ALR4415T" },
        { "281", "ALR4504L" }, { "282", "ALR4506L" }, { "283", "ALR4508L" }, { "284", "ALR1245W" },
        { "285", "ALR1246W" }, { "286", "ALR1247W" }, { "287", "ALR1248W" }, { "288", "ALR4498I" },
        { "289", "ALR4527I" }, { "290", "ALR4502I" }, { "291", "ALR4535I" }, { "297", "ALR1163T" },
        { "298", "ALR1164T" }, { "299", "ALR1165T" }, { "300", "ALR1166T" }, { "301", "ALR1167T" },
        { "302", "ALR1168T" }, { "303", "ALR1169T" }, { "304", "ALR1170T" }, { "305", "ALR1171T" },
        { "306", "ALR1172T" }, { "308", "ALR1174T" }, { "309", "ALR1175T" }, { "310", "ALR1176T" },
        { "312", "STG9713L" }, { "313", "STG9714L" }, { "314", "STG9715L" }, { "336", "STG4779L" },
        { "337", "STG4780L" }, { "338", "STG4781L" }
    };

    private static String[] conditionLabels = null;

    /** The labels of the alert conditions, indexed by condition. */
    public String[] conditionStrings = getConditionStrings();

    private AlertLogDDI ddi;
    private final JButton clearButton = new JButton(GuiUtil.getString("LABEL_CLEAR"));
    private final JButton deleteButton = new JButton(GuiUtil.getString("LABEL_DELETE"));
    private final JButton clearAllButton = new JButton(GuiUtil.getString("LABEL_CLEAR_ALL"));
    private final JButton deleteAllButton = new JButton(GuiUtil.getString("LABEL_DELETE_ALL"));
    private final JButton pageUpButton = new JButton(GuiUtil.getString("LABEL_PREVIOUS"));
    private final JButton pageDownButton = new JButton(GuiUtil.getString("LABEL_NEXT"));

    /** The tables shown, and the alerts of each in the order of its rows. */
    private ArrayList<TJCTable> tables = new ArrayList<TJCTable>();
    private ArrayList<ExtAlertLog[]> alerts = new ArrayList<ExtAlertLog[]>();

    public AlertLogTable(AlertLogDDI ddi) {
        this.ddi = ddi;
        JButton[] buttons = { clearButton, deleteButton, clearAllButton, deleteAllButton, pageUpButton, pageDownButton };
        for (int i = 0; i < buttons.length; i++)
            buttons[i].addActionListener(this);
    }

    /**
     * The labels of the alert conditions, indexed by condition; a condition
     * without a label shows its number.
     */
    public static synchronized String[] getConditionStrings() {
        if (conditionLabels == null) {
            int size = 0;
            for (int i = 0; i < CONDITION_LABELS.length; i++)
                size = Math.max(size, Integer.parseInt(CONDITION_LABELS[i][0]) + 1);
            String[] labels = new String[Math.max(size, 400)];
            for (int i = 0; i < labels.length; i++)
                labels[i] = Integer.toString(i);
            for (int i = 0; i < CONDITION_LABELS.length; i++) {
                String id = CONDITION_LABELS[i][1];
                labels[Integer.parseInt(CONDITION_LABELS[i][0])] = id.matches("[A-Z]{3}[0-9]{4}[A-Z]")
                    ? MessageLog.getMessageNoID(id) : GuiUtil.getString(id);
            }
            conditionLabels = labels;
        }
        return conditionLabels;
    }

    public JButton getPageUpButton() {
        return pageUpButton;
    }

    public JButton getPageDownButton() {
        return pageDownButton;
    }

    /**
     * The product whose alerts the response holds: the first with any, or the
     * one asked for when none has.
     */
    public int getProductID(ExtAlertLog[][] responseData) {
        for (int i = 0; i < responseData.length; i++)
            if (responseData[i] != null && responseData[i].length > 0)
                return i;
        short asked = ddi.requestData.productCode;
        return (asked >= 0 && asked < responseData.length) ? asked : 0;
    }

    /**
     * The panel of the alerts of the response, one table for each product
     * with alerts.
     */
    public Component getComponent(ExtAlertLog[][] responseData) {
        tables.clear();
        alerts.clear();
        JTabbedPane tabs = new JTabbedPane();
        Component single = null;
        for (int product = 0; product < responseData.length; product++) {
            ExtAlertLog[] records = responseData[product];
            if (records == null || (records.length == 0 && product != getProductID(responseData)))
                continue;
            AlertLogTableAdjuster data = makeData(product, records);
            final TJCTable table = new TJCTable((TJCTableData) data);
            data.hideColumns(table);
            final ExtAlertLog[] rows = records;
            table.mouseListener = new TJCTableMouseAdapter() {
                public void doubleClick(int dataRow, int dataCol) {
                    if (dataRow >= 0 && dataRow < rows.length)
                        new AlertLogDetailDDI(rows[dataRow]).reDisplay();
                }
            };
            tables.add(table);
            alerts.add(records);
            single = table;
            String title = product < Constants.productNames.length ? Constants.productNames[product] : "";
            tabs.addTab(title, single);
        }
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
        buttons.add(clearButton);
        buttons.add(deleteButton);
        buttons.add(clearAllButton);
        buttons.add(deleteAllButton);
        buttons.add(pageUpButton);
        buttons.add(pageDownButton);
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(buttons, BorderLayout.NORTH);
        panel.add(tables.size() > 1 || single == null ? tabs : single, BorderLayout.CENTER);
        return panel;
    }

    /** The data source for one product's alerts; the rows are sorted in place. */
    private AlertLogTableAdjuster makeData(int product, ExtAlertLog[] records) {
        AlertLogReq req = ddi.requestData;
        if (product == 2)
            return new DbAlertLogTableData(this, records, req);
        if (product == 3)
            return new DiskArrayAlertLogTableData(this, records);
        switch (req.objectType) {
        case ResourceAttribute.RES_HARD_DISK:
            return new DiskAlertLogTableData(this, records);
        case ResourceAttribute.RES_DISK_ARRAY:
            return new DiskArrayAlertLogTableData(this, records);
        case ResourceAttribute.RES_FABRIC:
            return new FabricAlertLogTableData(this, records, req);
        case ResourceAttribute.RES_SWITCH:
            return new SwitchAlertLogTableData(this, records, req);
        case ResourceAttribute.RES_EXTERNAL:
            return new ExternalAlertLogTableData(this, records, req);
        case ResourceAttribute.RES_ENDPOINT:
            return new EndpointAlertLogTableData(this, records, req);
        case ResourceAttribute.RES_LIBRARIES:
            return new TapeLibraryAlertLogTableData(this, records, req);
        case ResourceAttribute.RES_HYPERVISOR:
            return new HypervisorAlertLogTableData(this, records, req);
        case ResourceAttribute.RES_REPLICATION:
            return new ReplicationAlertLogTableData(this, records, req);
        case ResourceAttribute.RES_AUTH_CONFIG:
            return new AuthenticationAlertLogTableData(this, records, req);
        default:
            return new OSAlertLogTableData(this, records, req);
        }
    }

    /** The alerts selected in the tables. */
    private ExtAlertLog[] getSelectedAlerts() {
        ArrayList<ExtAlertLog> selected = new ArrayList<ExtAlertLog>();
        for (int t = 0; t < tables.size(); t++) {
            int[] rows = tables.get(t).getSelectedDataRows();
            ExtAlertLog[] records = alerts.get(t);
            for (int i = 0; rows != null && i < rows.length; i++)
                if (rows[i] >= 0 && rows[i] < records.length)
                    selected.add(records[rows[i]]);
        }
        return selected.toArray(new ExtAlertLog[selected.size()]);
    }

    public void actionPerformed(ActionEvent event) {
        Object source = event.getSource();
        if (source == pageUpButton)
            ddi.submitRequest(AlertLogReq.PAGED_RESULTS_UP);
        else if (source == pageDownButton)
            ddi.submitRequest(AlertLogReq.PAGED_RESULTS_DOWN);
        else if (source == deleteAllButton)
            ddi.submitRequest(AlertLogReq.DELETE_ALL_PAGED_RESULT);
        else if (source == clearAllButton)
            ddi.submitRequest(AlertLogReq.CLEAR_ALL_PAGED_RESULT);
        else if (source == clearButton || source == deleteButton) {
            ExtAlertLog[] selected = getSelectedAlerts();
            if (selected.length == 0)
                return;
            Request request = new Request();
            request.typeCode = RequestCode.SERVER;
            request.serviceName = RequestCode.serviceNames[request.typeCode];
            request.subType = source == clearButton ? ServerHandlers.CLEAR_ALERT_LOG : ServerHandlers.DEL_ALERT_LOG;
            request.flags = Request.MUST_COMPLETE;
            request.requestData = selected;
            GuiClient.doRequest(new GuiRequestor() {
                public void handleResponse(short status, Response response) {
                    if (status <= Response.WARNING && ddi != null)
                        ddi.submitRequest(AlertLogReq.PAGED_RESULTS_RESET);
                }
            }, request);
        }
    }

    /** Lets go of the display and the tables. */
    public void nullReferences() {
        for (int i = 0; i < tables.size(); i++)
            tables.get(i).nullReferences();
        tables.clear();
        alerts.clear();
        ddi = null;
    }
}
