/*
 * Shows a configuration section that lists discovered disk subsystems in a table, with state
 * counts, notes and buttons that jump to details, asset reports or topology. Loading takes two
 * server round trips in a fixed order. getSubsystems sends a request whose reply reaches
 * handleResponse, which fills ssArray and the state counters. handleResponse then calls
 * getSMISSupportedSubsystems, whose reply stores the performance-monitor device lists and rebuilds
 * the table or the no-data label. The performance lists and the subsystem Vector are static, so
 * every instance of this section shares them, and the table model reads them through isPmReady and
 * isPmSupported.
 */
package com.ibm.tpc.gui.config.disk;

import com.ibm.tpc.gui.common.model.DataAccessor;
import com.ibm.tpc.gui.common.model.GUIEntityUtil;
import com.ibm.tpc.gui.common.model.GUIRequestData;
import com.ibm.tpc.gui.config.common.ConfigNote;
import com.ibm.tpc.gui.config.common.ConfigSection;
import com.ibm.tpc.gui.config.common.ConfigUtil;
import com.ibm.tpc.gui.config.common.LabelRenderer;
import com.ibm.tpc.gui.config.common.NumberRenderer;
import com.ibm.tpc.gui.disk.common.model.GUIStorageSubsystem;
import com.ibm.tpc.gui.disk.system.SubsystemDDI;
import com.ibm.tpc.gui.disk.system.SubsystemDetailsPanel;
import com.ibm.tpc.gui.lic.LICRequestHandler;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.syrerio.itsrm.San.gui.DiskArrayTreeLabel;
import com.syrerio.itsrm.TStorm.gui.ReportingTreeLabel;
import com.syrerio.itsrm.TStorm.gui.StormTreeLabel;
import com.syrerio.itsrm.TStorm.gui.TPCTreeLabel;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.IconFactory;
import com.syrerio.itsrm.gui.TJCTable;
import com.syrerio.itsrm.gui.TJCTableData;
import com.syrerio.itsrm.gui.TJCTableMouseInterface;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.pm.common.InvalidParameterException;
import com.syrerio.itsrm.pm.common.PerfMonitor;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.req.ServerStatusResp;
import com.syrerio.itsrm.topology.gui.TopologyViewerTreeLabel;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;

/**
 * This class contains the display logic for disk subsystem discovery.
 * 
 */
public class SubsystemSection extends ConfigSection implements GuiRequestor, ActionListener, TJCTableMouseInterface
{
    public SubsystemSection(boolean expanded)
    {
        // The node paths are built here rather than on first click, so they already exist when a
        // button handler copies them.
        super(expanded);
        prepareTreeNodes();
    }

    // construct reporting path
    private void prepareTreeNodes()
    {
        // The asset report path mixes tree label classes with a localized label. actionPerformed
        // copies it and appends the chosen device id, so the stored list stays a prefix and is
        // never changed.
        assetRepPath = new ArrayList();
        assetRepPath.add(StormTreeLabel.class);
        assetRepPath.add(ReportingTreeLabel.class);
        assetRepPath.add(MessageLog.getMessageNoID("STG1000L", null));
        assetRepPath.add(DiskArrayTreeLabel.class);

        // The topology path is used exactly as built, with nothing appended, to select the storage
        // entity node.
        topoNodePath = new ArrayList();
        topoNodePath.add(TPCTreeLabel.class);
        topoNodePath.add(TopologyViewerTreeLabel.class);
        topoNodePath.add(GuiUtil.getString("TOPO_LABEL_ENTITY_STORAGE"));
    }

    public String getSectionTitle()
    {
        String title = GuiUtil.getString("CONFIG_STORAGE_SUBSYSTEMS");
        // A collapsed section packs the five counters from setStateCount into its title. The
        // counters are reset and refilled on each subsystem response, so the title shows the
        // latest load once updateSectionTitle runs.
        if (!isExpanded())
        {
            title = GuiUtil.getString("CONFIG_SS_SECTION_COLLAPSED", 
                    new String[] { String.valueOf(countTotal), String.valueOf(countNormal),
                                   String.valueOf(countCritical), String.valueOf(countWarning), 
                                   String.valueOf(countUnreachable) });
        }
        return title;
    }

    // Refresh StorageSubsystemNode View
    public void refresh(boolean force)
    {
        // link2detail is null only before the first refresh, so the layout, buttons and notes are
        // built once. Later calls only reload data, and only when force is true.
        if (link2detail == null)
        {
            this.setLayout(new BorderLayout());
            // optional info panel
            JPanel optpane = new JPanel();
            optpane.setLayout(new BoxLayout(optpane, BoxLayout.Y_AXIS));
            // The buttons and notes go at the bottom (PAGE_END), leaving PAGE_START for the table
            // and CENTER for the no-data label.
            this.add(optpane, BorderLayout.PAGE_END);
            // button panel
            JPanel btnpane = new JPanel(new FlowLayout(FlowLayout.LEADING));
            link2detail = new JButton(GuiUtil.getString("CONFIG_SHOW_SS_DETAILS"));
            link2detail.addActionListener(this);
            GuiUtil.setAccessible(link2detail, link2detail.getText(), link2detail.getText());
            btnpane.add(link2detail);
            // disble the button link2detail
            link2detail.setEnabled(false);
            
            link2asset = new JButton(GuiUtil.getString("CONFIG_SS_ASSET_REPORT"));
            link2asset.addActionListener(this);
            GuiUtil.setAccessible(link2asset, link2asset.getText(), link2asset.getText());
            btnpane.add(link2asset);
            // disble the button link2asset
            link2asset.setEnabled(false);

            // The topology button is only created when provisioning is enabled. selectionChanged
            // and actionPerformed both test the same flag before touching link2topo, because
            // otherwise the field is null.
            if (GuiMain.enableProvisioning)
            {
                link2topo = new JButton(GuiUtil.getString("CONFIG_STTOPO_BTN"));
                link2topo.addActionListener(this);
                GuiUtil.setAccessible(link2topo, link2topo.getText(), link2topo.getText());
                // The button is still added when the disk operation capability is missing, but it
                // stays disabled.
                if (!GuiMain.capabilities.isDiskOp())
                {
                    link2topo.setEnabled(false); // disable button
                }
                btnpane.add(link2topo);
            }
            btnpane.setAlignmentX(Component.LEFT_ALIGNMENT);
            optpane.add(btnpane);

            ConfigNote desc = new ConfigNote(GuiUtil.getString("CONFIG_SS_NOTE1"), optpane);
            desc.setAlignmentX(Component.LEFT_ALIGNMENT);
            optpane.add(desc);

            ConfigNote desc1 = new ConfigNote(GuiUtil.getString("CONFIG_SS_NOTE2"), optpane);
            desc1.setAlignmentX(Component.LEFT_ALIGNMENT);
            optpane.add(desc1);

            ConfigNote desc2 = new ConfigNote(GuiUtil.getString("CONFIG_SS_NOTE3"), optpane);
            desc2.setAlignmentX(Component.LEFT_ALIGNMENT);
            optpane.add(desc2);
            
            ConfigNote desc3 = new ConfigNote(GuiUtil.getString("CONFIG_CIMOM_DESC"), optpane);
            desc3.setAlignmentX(Component.LEFT_ALIGNMENT);
            optpane.add(desc3);

            // get all devices marked as subsystems
            getSubsystems();
        }


        if (force)
        {
            getSubsystems();
        }
    }

    // Send GUIStorage Request to Server
    public void getSubsystems()
    {
        // The request carries this section as requestor, so the reply arrives in handleResponse
        // below and starts the second step of the load.
        GUIRequestData reqData = new GUIRequestData((short) 0);
        DataAccessor.sendGuiRequest(this,
                                    (short) 69,
                                    reqData);
    }

    public void getSMISSupportedSubsystems()
    {
        try
        {
            // If building this request throws InvalidParameterException, the error is only traced.
            // No second reply comes, so the table and title keep their previous state for this
            // round.
            PerfMonitor monitor = new PerfMonitor(
                    (short) 1);
            monitor.executionMode = 3;
            Request deviceRequest = GuiUtil.newGUIDeviceRequest(
                    (short) 78, DeviceRequest.DR_PM,
                    monitor);
            GuiRequestor requestor = new GuiRequestor()
            {
                public void handleResponse(short status, Response response)
                {
                    // A status above 4 or a null response leaves the static performance lists as
                    // they were, but the table is still rebuilt from ssArray below.
                    if (status <= 4)
                    {
                        if (response != null)
                        {
                            PerfMonitor monitor = (PerfMonitor) response.responseData;
                            supportedSubsystems = monitor.pmDevicesAvailable;
                            notSuppSubsystems = monitor.devicesNotPmSupported;
                            unknownSubsystems = monitor.pmDevicesUnknown;
                        }
                    }
                    // ssArray was filled in handleResponse before this request was sent, so the
                    // model sees the list from the current load.
                    tableModel = new StorageSubsystemTableModel(ssArray);
                    if (ssArray.size() != 0 && tableModel != null)
                    {
                        // The old table and no-data label are both removed before the new table is
                        // added, so only one of them is ever in the layout.
                        if (table != null)
                            SubsystemSection.this.remove(table);
                        if (noData != null)
                            SubsystemSection.this.remove(noData);
                        table = new TJCTable();
                        table.mouseListener = SubsystemSection.this;
                        table.setDataSource(tableModel);
                        table.setCellRenderer(Number.class, new NumberRenderer());
                        table.setCellRenderer(JLabel.class, new LabelRenderer());
                        table.setSelectionPolicy(1);
                        // Column 4 is SYS_STATUS in the table model, so rows start sorted by
                        // status.
                        table.sortByColumn(4, 0);
                        table.setAllowCellResize(2);

                        selectionChanged(true);
                        table.updateUI();
                        table.updateUI();
                        // One frozen column keeps column 0, the SYS_ID column, in view while
                        // scrolling sideways.
                        table.setFrozenColumns(1); // Freeze the ID column
                        table.setVertSBDisplay(0);
                        table.setHorizSBDisplay(0);
                        table.setVisibleColumns(3);
                        table.setVisibleRows(10);
                        SubsystemSection.this.add(table, BorderLayout.PAGE_START);
                    }
                    else
                    {
                        // The old no-data label is removed too, so several empty responses in a
                        // row leave only one label in the center region.
                        if (table != null)
                            SubsystemSection.this.remove(table);
                        if (noData != null)
                            SubsystemSection.this.remove(noData);
                        noData = new JLabel(
                                GuiUtil.getString("CONFIG_NO_SSUBSYSTEM_DATA"));
                        SubsystemSection.this.add(noData, BorderLayout.CENTER);
                    }
                    // The title is refreshed after the rebuild because the collapsed title shows
                    // the counters gathered in handleResponse.
                    if (getContainer() != null)
                        getContainer().updateSectionTitle();
                    // This final call sets the button states against the newly built table, or
                    // disables them when only the no-data label is shown.
                    selectionChanged(false);
                }
            };

            GuiClient.doRequest(requestor, deviceRequest);
        }
        catch (InvalidParameterException ex)
        {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(this.getClass().getName(),"getSMISSupportedSubsystems", ex);
        }
    }

    public void handleResponse(short status, Response response)
    {
        // A status above 4 ends the load here. ssArray, the counters and the table stay as the
        // last successful load left them.
        if (status > 4)
        {
            return;
        }
        else if (status <= 4 && response != null)
        {
            // The reply data is a map whose values are the subsystems. Its keys are ignored, and
            // the order of rows follows the map's value iteration until the table sorts them.
            HashMap hmapAllss = (HashMap) response.responseData;
            subsystems = new Vector(hmapAllss.values());
            Iterator iter = subsystems.iterator();
            ssArray = new ArrayList();
            // The counters are reset before the loop, so the totals describe only this response
            // and are not added to the previous load.
            resetStateCount();
            while (iter.hasNext())
            {
                GUIStorageSubsystem sys = (GUIStorageSubsystem) iter.next();
                ssArray.add(sys);
                setStateCount(sys);

            }
            // The performance lookup starts only after ssArray is complete, because its reply
            // builds the table model from ssArray.
            getSMISSupportedSubsystems();
        }
    }

    public void actionPerformed(ActionEvent e)
    {
        if (e.getSource() == link2detail)
        {
            // The details button acts only when the model has rows and the table reports a current
            // row other than -999.
            if (tableModel != null && tableModel.getNumRows() != 0
                    && table.getCurrentRow() != -999)
            {
                int[] selects = table.getSelectedDataRows();
                if (selects != null && selects.length > 0)
                {
                    // Only the first selected data row is used, even if several rows are selected.
                    // The index goes straight into the model's list.
                    int select = ((Integer) selects[0]).intValue();
                    GUIStorageSubsystem subsystem = (GUIStorageSubsystem) tableModel.subsystems.get(select);
                    subsystemInternalId = subsystem.getInternalId();
                    // The subsystem's internal id is remembered in subsystemInternalId before the
                    // details view is opened through SubsystemDDI.
                    DataDisplayInfo ddi = new SubsystemDDI(subsystemInternalId);
                    ddi.reDisplay();
                }
            }
        }
        else if (e.getSource() == link2asset)
        {
            if (tableModel != null && tableModel.getNumRows() != 0 && table.getCurrentRow() != -999)
            {
                int[] selects = table.getSelectedDataRows();
                if (selects != null && selects.length > 0)
                {
                    int select = ((Integer) selects[0]).intValue();
                    GUIStorageSubsystem subsystem = (GUIStorageSubsystem) tableModel.subsystems.get(select);
                    // The device id is the last element of the asset tree path. For example, the
                    // copied prefix of four entries becomes five entries with the device id at the
                    // end.
                    String name = subsystem.getDeviceId() ;
                    ArrayList nodepath = new ArrayList(assetRepPath);
                    nodepath.add(name);
                    new ConfigUtil().selectNode(nodepath);
                }
            }
        } 
        else if (GuiMain.enableProvisioning && e.getSource() == link2topo)
        {
            // The topology path is copied before it is passed to selectNode, so the stored
            // template list is not handed out.
            ArrayList nodepath = new ArrayList(topoNodePath);
            new ConfigUtil().selectNode(nodepath);            
        }
    }

    private void resetStateCount()
    {
        countNormal = 0;
        countCritical = 0;
        countWarning = 0;
        countUnreachable = 0;
        countTotal = 0;
    }

    private void setStateCount(GUIStorageSubsystem sys)
    {
        // Reachability is checked first, so a subsystem that cannot be detected counts as
        // unreachable whatever its state. For example, one undetectable system, one in state 0 and
        // one in state 2 give total 3, unreachable 1, normal 1 and critical 1.
        if (!sys.isDetectable())
        {
            countUnreachable++;
        }
        else
        {
            switch (sys.getState())
            {
            case 0:
                countNormal++;
                break;
            case 1:
                countWarning++;
                break;
            case 2:
                countCritical++;
                break;
            // A state other than 0, 1 or 2 is also counted as unreachable. This keeps the four
            // state counters summing to countTotal.
            default:
                countUnreachable++;
                break;
            }
        }
        countTotal++;
    }

    /**
     * The five counters feed only the collapsed section title. They are rebuilt by resetStateCount
     * and setStateCount on each subsystem response.
     */
    private int countTotal = 0;

    private int countNormal = 0;

    private int countCritical = 0;

    private int countWarning = 0;

    private int countUnreachable = 0;

    /************ inner class ****************************/
    /******* table model defining the subsystem data *******/
    public class StorageSubsystemTableModel extends TJCTableData
    {
        /**
         * The order of these headers must match the SYS_* column indexes below, because
         * getTableDataItem switches on the column index.
         */
        public final String[] COL_NAMES = new String[]
            {
                GuiUtil.getString("DISK_SUBSYSTEM_COLUMN_SYSID_LABEL"),
                GuiUtil.getString("DISK_COMMON_LABEL"),
                GuiUtil.getString("DISK_SUBSYSTEM_COLUMN_TYPE_LABEL"),
                GuiUtil.getString("DISK_SUBSYSTEM_COLUMN_MODEL_LABEL"),
                GuiUtil.getString("DISK_SUBSYSTEM_COLUMN_STATUS_LABEL"),
                GuiUtil.getString("CONFIG_SS_PRV_ENABLED"),
                GuiUtil.getString("CONFIG_PM_COLUMN"),
                GuiUtil.getString("CONFIG_RM_COLUMN")
            };

            private final static int SYS_ID = 0;

            private final static int SYS_NAME = 1;
            
            private final static int SYS_TYPE = 2;

            private final static int SYS_MODEL = 3;

            private final static int SYS_STATUS = 4;

            private final static int SYS_PRV_ENABLED = 5;

            private final static int SYS_PERF_ENABLED = 6;

            private final static int SYS_RM_ENABLED = 7;

            private ServerStatusResp status;

            public ArrayList subsystems;

            /**
             * A null list gives a table with zero rows instead of failing here.
             */
            StorageSubsystemTableModel(ArrayList subsystems)
            {
                this.subsystems = subsystems;
                columnNames = COL_NAMES;
                if (subsystems != null)
                    rowCount = subsystems.size();
                else
                    rowCount = 0;
            }
            
            /*
            * returns a JLabel with a text for the enabled state of the cell
            * as well as a icon indicating the state
            */
           public JLabel getEnabledLabel(boolean probed, boolean pSupported)
           {
               // Lack of support takes priority over the probe state. An unsupported subsystem
               // shows the failed icon even if it was probed, and a supported one shows up when
               // probed and a warning when it is not.
               String labelText = "";
               ImageIcon labelIcon = null;
               if (!pSupported)
               {
                   labelText = GuiUtil.getString("CONFIG_COMMON_STATUS_NOT_SUPPORTED");
                   labelIcon = IconFactory.getStateFailedIcon();
               }
               else
                   if (probed)
                   {
                       labelText = MessageLog.getMessageNoID("GUI0121T");
                       labelIcon = IconFactory.getStateUpIcon();
                   }
                   else
                   {
                       labelText = GuiUtil.getString("CONFIG_COMMON_STATUS_PREREQ_NOT_MET");
                       labelIcon = IconFactory.getStateWarningIcon();
                   }

               // The icon description is set to the label text, so the icon carries the same
               // wording as the visible text.
               if (labelIcon != null)
                   labelIcon.setDescription(labelText);
               return new JLabel(labelText, labelIcon, SwingConstants.LEADING);
           }

            /**
             * Each cell is computed from the subsystem at the given row when it is requested, not
             * cached. An ArrayIndexOutOfBoundsException during lookup yields an empty string cell.
             */
            public Object getTableDataItem(int row, int col)
            {
                try{
                    boolean probed     = false;
                    boolean prvnSupported  = false;
                    boolean perfSupported = false;
                    
                    GUIStorageSubsystem sys = (GUIStorageSubsystem) subsystems
                    .get(row);
                    switch (col)
                    {
                    case SYS_ID:
                        return GUIEntityUtil.getDisplayText(sys.getDeviceId());
                    case SYS_NAME:
                        return GUIEntityUtil.getDisplayText(sys.getUserProvidedName());
                    case SYS_TYPE:
                        // Known type codes map to localized type names. A code not in this chain
                        // leaves the if chain and reaches the SYS_MODEL case, so the cell shows
                        // the model text.
                        if (sys.getType() == 0)
                            return GuiUtil.getString("DISK_SUBSYSTEMS_TYPE_ESS");
                        else if (sys.getType() == 1)
                            return GuiUtil.getString("DISK_SUBSYSTEMS_TYPE_DS4000");
                        else if (sys.getType() == 13)
                            return GuiUtil.getString("DISK_SUBSYSTEMS_TYPE_DS5000");
                        else if (sys.getType() == 2)
                            return GuiUtil.getString("DISK_SUBSYSTEMS_TYPE_DS6000");
                        else if (sys.getType() == 3)
                            return GuiUtil.getString("DISK_SUBSYSTEMS_TYPE_DS8000");
                        else if (sys.getType() == 12)
                            return GuiUtil.getString("DISK_SUBSYSTEMS_TYPE_XIV");                            
                        else if (sys.getType() == 4)
                            return GuiUtil.getString("DISK_SUBSYSTEMS_TYPE_SVC");
                        else if (sys.getType() == 5)
                            return GuiUtil.getString("DISK_SUBSYSTEMS_TYPE_HDS");
                        else if (sys.getType() == 6)
                            return GuiUtil.getString("DISK_SUBSYSTEMS_TYPE_EMC");
                        else if (sys.getType() == 7)
                            return GuiUtil.getString("DISK_SUBSYSTEMS_TYPE_HP");
                        else if (sys.getType() == 8)
                            return GuiUtil.getString("DISK_SUBSYSTEMS_TYPE_SUN");
                        else if (sys.getType() == 9)
                            return GuiUtil.getString("DISK_SUBSYSTEMS_TYPE_FUJITSU");
                        else if (sys.getType() == 10)
                            return GuiUtil.getString("DISK_SUBSYSTEMS_TYPE_HPXP");
                        else if (sys.getType() == 14)
                            return GuiUtil.getString("DISK_SUBSYSTEMS_TYPE_STORWIZE");
                        else if (sys.getType() == 15)
                            return GuiUtil.getString("DISK_SUBSYSTEMS_TYPE_IFS");                            
                        else if (sys.getType() == 99)
                            return GuiUtil.getString("DISK_SUBSYSTEMS_TYPE_OTHER");
                        // unknown types fall through to the model text
                    case SYS_MODEL:
                        return GUIEntityUtil.getDisplayText(sys.getModel());
                        
                    case SYS_STATUS:
                        JLabel lb = GUIEntityUtil.getEntityStateLabel(sys);
                        return lb;
                        
                    case SYS_PRV_ENABLED:
                        probed      = sys.isProbed();                       
                        // Provisioning counts as supported only when the subsystem supports both
                        // volume creation and port assignment. If either is missing, the label is
                        // not supported.
                        prvnSupported   = sys.isVolumeCreationSupported() &&  sys.isPortAssignmentSupported();
                        
                        JLabel lb1 = getEnabledLabel(probed, prvnSupported);
                        return lb1;
                    case SYS_PERF_ENABLED:
                    	JLabel lb2 = null;
                        // Without the disk performance capability the cell always shows the
                        // not-licensed label. Otherwise readiness and support come from the shared
                        // performance lists, matched by the subsystem's name.
                        if (GuiMain.capabilities.isPmDiskAvail())
                        {       
                            lb2 = ConfigUtil.getPmEnabledLabel(isPmReady(sys.getName()), true, isPmSupported(sys.getName()), sys.isProbed());
                            return lb2;
                        }
                        lb2 = ConfigUtil.getNotLicensedLabel();
                        return lb2;
                    case SYS_RM_ENABLED:
                    	JLabel lb3 = null;
                        // Replication counts as installed only when the capability is present and
                        // the server state is 0. A server state of 1 is passed on separately as
                        // unknown.
                        boolean isRmInstalled = GuiMain.capabilities.isRMAvail() && sys.getRmServerState() == 0;
                        boolean supported = SubsystemDetailsPanel.supportsReplication(sys.getType());
                        // Replication counts as configured when the subsystem has any replication
                        // details object, whatever its content.
                        boolean configured = (sys.getRmDetails() != null);
                        boolean unknown = sys.getRmServerState() == 1;
                        lb3 = ConfigUtil.getRmEnabledLabel(isRmInstalled, unknown, supported, configured);
                        return lb3;
                    default:
                        return "";
                    }
                    
                }catch (ArrayIndexOutOfBoundsException arrayex){
                    return "";
                }
                
            }
    }
    // listen to selection changes
    public void selectionChanged(boolean state)
    {
        // handle enabling/disabling of the details and asset report buttons
        if (tableModel != null && tableModel.getNumRows() != 0
                && table.getCurrentRow() != -999)
        {
            // Both buttons are enabled only when at least one data row is selected. The first
            // selected row is looked up in the model's list.
            int[] selects = table.getSelectedDataRows();
            if (selects != null && selects.length > 0)
            {
                int select = ((Integer) selects[0]).intValue();
                GUIStorageSubsystem subsystem = (GUIStorageSubsystem) tableModel.subsystems.get(select);
                link2detail.setEnabled(true);
                link2asset.setEnabled(true);
            }
        }
        else
        {
            link2detail.setEnabled(false);
            link2asset.setEnabled(false);
        }

        // The topology button follows the disk operation capability on each selection change. The
        // provisioning check matches the condition under which link2topo was created.
        if (GuiMain.enableProvisioning)
        {
            if (!GuiMain.capabilities.isDiskOp())
            {
                link2topo.setEnabled(false);
            }
            else
            {
                link2topo.setEnabled(true);
            }
        }

    }

    public boolean select(int viewRow, int viewCol)
    {
        // Every cell selection is accepted, since this always returns true.
        return true;
    }

    // nothing to do on double click
    public void doubleClick(int dataRow, int dataCol)
    {

    }

    public void showPopup(int dataRow, int dataCol, Component c, int x, int y)
    {
        JPopupMenu menu   = new JPopupMenu();
        
        // dataRow indexes the model's list directly. The popup is filled by LICRequestHandler with
        // the subsystem's internal id as a string before it is shown.
        GUIStorageSubsystem subsystem = (GUIStorageSubsystem) tableModel.subsystems.get(dataRow);
        
        LICRequestHandler handler =   new LICRequestHandler(menu);
        String deviceType = String.valueOf(subsystem.getInternalId()); 
        handler.getMergedGraphEntity(deviceType, "storagesystem", "Subsystem");
        
        menu.show(c, x, y);
    }

    public void showDefaultChart(int dataRow)
    {
    }
    
    public boolean isPmReady(String internalName)
    {
        // A subsystem is ready only if its name matches an entry in the shared supported list. If
        // that list has not been loaded yet, the result is false.
        boolean supported = false;
        if (supportedSubsystems != null)
        {
            for (int i = 0; i < supportedSubsystems.length; i++)
            {
                if (internalName.equals(supportedSubsystems[i].getInternalName()))
                {
                    supported = true;
                    break;
                }
            }
        }
        return supported;
    }
    
    public boolean isPmSupported(String internalName)
    {
        // Support is assumed unless the name appears in the not-supported or unknown list. With
        // both lists still null, the result is true.
        if (isSubsystemExist(internalName, notSuppSubsystems) ||
            isSubsystemExist(internalName, unknownSubsystems))
        {
            return false;
        }
        else return true;
    }
    
    private boolean isSubsystemExist(String internalName, DeviceId[] deviceList)
    {
        // A null list is treated as empty. The match compares each device's internal name by
        // equals, so the name passed in must not be null.
        if (deviceList != null)
        {
            for (int i = 0; i < deviceList.length; i++)
            {
                if (internalName.equals(deviceList[i].getInternalName()))
                {
                    return true;
                }
            }
        }
        return false;
    }

 
    /**
     * The table and the no-data label are swapped by the performance reply handler. At most one of
     * them is added to the section at a time.
     */
    private TJCTable table = null;

    private StorageSubsystemTableModel tableModel = null;

    private JButton link2detail = null;
    private ArrayList ssNodePath = null;
    private JButton link2asset = null;
    private ArrayList assetRepPath = null;
    private JButton link2topo = null;
    private ArrayList topoNodePath = null;

    private JLabel noData = null;

    /**
     * This list is static, so each load replaces it for every instance of the section. ssArray, an
     * instance field, is what the table model is built from.
     */
    protected static Vector subsystems = new Vector();

    protected ArrayList ssArray;
    
    /**
     * These three performance lists are static and replaced by each successful performance reply.
     * They are read by every table model through isPmReady and isPmSupported.
     */
    protected static DeviceId[] supportedSubsystems;
    
    protected static DeviceId[] notSuppSubsystems;
    
    protected static DeviceId[] unknownSubsystems;

    private Vector changedDetailsPanels = new Vector();

    private GUIStorageSubsystem subsystem = null;

    /**
     * Holds the internal id of the subsystem whose details were last opened, and -1 until the
     * details button is first used with a selection.
     */
    private int subsystemInternalId = -1;

}
