package com.ibm.tpc.gui.fabric.zone;

import com.ibm.tpc.gui.fabric.FabricGuiUtil;
import com.ibm.tpc.gui.lic.LICRequestHandler;
import com.klg.jclass.cell.JCCellInfo;
import com.klg.jclass.cell.renderers.JCLabelCellRenderer;
import com.syrerio.itsrm.TStorm.gui.ReportingDDI;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TJCTable;
import com.syrerio.itsrm.gui.TJCTableData;
import com.syrerio.itsrm.gui.TJCTableMouseInterface;
import com.syrerio.itsrm.request.Response;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

public class FabricTablePanel extends JPanel implements TJCTableMouseInterface, ActionListener
{
    private TJCTable fabricTable = new TJCTable();
    protected JButton displayButton = new JButton(FabricGuiUtil.getString("FabricZone_DisplayZones"));
    //Add for LIC-GUI integration
    protected JButton addButton = new JButton(FabricGuiUtil.getString("Fabric_Add"));
    //Data Source Button.
    protected JButton dataSourceButton = new JButton(FabricGuiUtil.getString("FabricZone_ZoneSetDataSource"));
    private FabricTableModel fabricModel;
    private FabricData[] fabricTableData;
    private ZoneControlTabbedPane zcTabPane = null;
    private ZoneSetDataSourceDialog dataSourceDialog = null;
    private String selectedZoneSetDataSource = new String();

    //panel that houses the table; refresh replaces its contents
    private JPanel tablePanel;

    //Fabric shown in the zone set data source dialog.
    private String fabricWWN = null;
    private String fabricLabel = null;

    private static final int FABRIC_COL = 0;
    private static final int FABRIC_WWN_COL = 1;
    private static final int FABRIC_STATE_COL = 2;
    private static final int FABRIC_ACTIVE_COL = 3;
    private static final int FABRIC_SERVICE_URL = 4;
    private static final String[] FABRIC_COL_NAMES = {
        FabricGuiUtil.getString("FabricZone_FabricColumn"),
        FabricGuiUtil.getString("FabricZone_PhysicalFabricColumn2"),
        FabricGuiUtil.getString("FabricZone_State_Column"),
        FabricGuiUtil.getString("FabricZone_ActiveColumn"),
        FabricGuiUtil.getString("FabricZone_ServiceURLColumn")};


    /**
     * Fabric rows must be built before the table, because the table model reads fabricTableData
     * when it is constructed in createFabricTable below.
     */
    public FabricTablePanel(HashMap[] sans, ZoneControlTabbedPane newPane)
    {
        zcTabPane = newPane;
        populateFabricData(sans);

        //panel
        setLayout(new BorderLayout());

        //display zone button
        GuiUtil.setAccessible(displayButton, FabricGuiUtil.getString("FabricZone_DisplayZones"),
          FabricGuiUtil.getString("FabricZone_DisplayZones"));
        displayButton.setMnemonic(GuiUtil.getMnemonic(FabricGuiUtil.getString("FabricZone_DisplayZones_M")));

        //Add for LIC-GUI integration.
        GuiUtil.setAccessible(addButton, FabricGuiUtil.getString("Fabric_Add_Tip"),
                FabricGuiUtil.getString("Fabric_Add_Tip"));
        // This reuses the display button's mnemonic key, so both buttons answer to the same
        // mnemonic.
        addButton.setMnemonic(GuiUtil.getMnemonic(FabricGuiUtil.getString("FabricZone_DisplayZones_M")));
        if (!GuiMain.capabilities.isFabricAdmin()) {
           addButton.setEnabled(false);
        }

        //Data Source Button
        GuiUtil.setAccessible(dataSourceButton, FabricGuiUtil.getString("FabricZone_ZoneSetDataSource"),
           FabricGuiUtil.getString("FabricZone_ZoneSetDataSource"));
        dataSourceButton.setMnemonic(GuiUtil.getMnemonic(FabricGuiUtil.getString("FabricZone_ZoneSetDataSource_M")));

        //button panel
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        // The add button is placed and given a listener only when data sources are enabled;
        // actionPerformed checks the same flag again before acting on it.
        if (GuiMain.enableDataSources)
        {
           buttonPanel.add(addButton);
        }
        buttonPanel.add(displayButton);
        buttonPanel.add(dataSourceButton);
        add(buttonPanel, BorderLayout.NORTH);

        //listeners
        displayButton.addActionListener(this);
        if (GuiMain.enableDataSources)
        {
            addButton.addActionListener(this);
        }
        dataSourceButton.addActionListener(this);

        //center table
        tablePanel = createFabricTable();
        add(tablePanel, BorderLayout.CENTER);
    }


    /**
     * Populate the data for the fabric table to display
     * @param sans hash maps of the data to be displayed
     */
    private void populateFabricData(HashMap[] sans)
    {
        // On null or empty input fabricTableData is cleared, so a refresh with no rows drops the
        // old rows and the model's empty check reports no data.
        if (null != sans && sans.length > 0)
        {
            fabricTableData = new FabricData[sans.length];
            for (int i = 0; i < sans.length; i++)
            {
                HashMap currMap = sans[i];
                // FabricData unboxes State and displayIZDS directly, so a map missing either key
                // throws NullPointerException here.
                fabricTableData[i] =  new FabricData(
                    (String) currMap.get("WWN"),
                    (String) currMap.get("Label"),
                    (Integer) currMap.get("State"),
                    (Integer) currMap.get("Active"),
                    (String) currMap.get("Service_URL"),
                    (Boolean) currMap.get("displayIZDS"),
                    (Integer) currMap.get("P_Status"));
            }
        }
        else
        {
            fabricTableData = new FabricData[0];
        }
    }


    /**
     * Initialize and set up the fabric table
     * @return gui component of the fabric table
     */
    private JPanel createFabricTable()
    {
        JPanel fabricPanel = GuiUtil.getPanel();
        fabricPanel.setBorder(new TitledBorder(GuiUtil.getString("Fabric_TabTitle")));
        fabricPanel.setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridheight = GridBagConstraints.REMAINDER;
        gbc.insets.bottom = 0;
        gbc.insets.top = 10;
        gbc.gridwidth = 1;
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.weighty = 1.0;
        gbc.weightx = 0.5;
        gbc.insets = new Insets(4,4,4,4);

        //initialize table
        initializeZoneTable();
        fabricPanel.add(fabricTable, gbc);

        return fabricPanel;
    }


    /**
     * Initialize the fabric table
     */
    private void initializeZoneTable()
    {
        //initial table settings for table help buttons and table
        fabricTable.setSelectionPolicy(1);
        fabricModel = new FabricTableModel();
        fabricTable.setDataSource(fabricModel);
        fabricTable.setRowLabelDisplay(false);
        fabricTable.setFrozenLabelRows(0);
        fabricTable.setColumnLabelDisplay(true);
        fabricTable.setVertSBDisplay(1);
        fabricTable.setHorizSBDisplay(1);
        fabricTable.setVisibleRows(18);
        fabricTable.setCellRenderer(JLabel.class, new LabelIconRenderer());
        fabricTable.setTopRow(1);
        fabricTable.mouseListener = this;

        //initial sort by the fabric column
        int vColIndex = FABRIC_COL;
        // The table is sorted before the initial selection is applied, so row indexes are resolved
        // against the sorted table.
        fabricTable.sortByColumn(vColIndex, 0);


        // Select the rows passed in from the topology view.
        // If no rows passed in then only select the first row

        if (GuiMain.topoFabricSelections != null && GuiMain.topoFabricSelections.size() >= 1 ){

            // Each topology selection is matched against the Fabric column label by exact string
            // comparison; only the first matching row is selected, and selections with no match
            // are skipped without notice.
            for (int k = 0; k< GuiMain.topoFabricSelections.size() ; k++) {
               String currentTopoSelection = GuiMain.topoFabricSelections.get(k).toString();
               boolean found = false;
               for ( int i=0; i < fabricModel.getNumRows() && !found;  i++ ) {
                  Object o = fabricModel.getTableDataItem( i, FABRIC_COL ) ;
                  if ( o != null && o.toString().compareTo ( currentTopoSelection) == 0 ) {
                     fabricTable.getRowSelectionModel().addRowSelection(i,i);
                     found = true;
                  }
               }
            }
            // Clearing the shared selection list makes the topology selection apply only once;
            // later panels fall back to selecting the first row.
            GuiMain.topoFabricSelections =null;  // Now that the initial Fabric is displayed we need to clear this for next time the Fabric display is shown
         }
         else
         {
            // With no topology selections, row 0 is selected even when the table holds no rows.
            fabricTable.getRowSelectionModel().addRowSelection(0, 0);
         }

        //initial button states
        selectionChanged(true);
    }

    /**
     * Refresh the fabric table
     * @param sans hash maps of the data to be displayed
     */
    public void refreshTable(HashMap[] sans)
    {
        populateFabricData(sans);
        // These constraints copy the ones in createFabricTable so the table keeps the same layout
        // when it is re-added.
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridheight = GridBagConstraints.REMAINDER;
        gbc.insets.bottom = 0;
        gbc.insets.top = 10;
        gbc.gridwidth = 1;
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.weighty = 1.0;
        gbc.weightx = 0.5;
        gbc.insets = new Insets(4,4,4,4);

        // refreshTableData returns true when there is no data, so the row count is reset only when
        // rows exist.
        boolean empty = fabricModel.refreshTableData();
        if (!empty)
        {
            fabricModel.tableDataReset();
            tablePanel.removeAll();
            tablePanel.add(fabricTable, gbc);
        }
        else    //no data so display message
        {
            tablePanel.removeAll();
            // When there is no data the table is swapped for a message; a later refresh that has
            // data puts the table back.
            tablePanel.add(ReportingDDI.getNoDataMessage(null), gbc);
        }
        // Only repaint is called after the child components change; no revalidate is made on the
        // panel.
        repaint();
    }

    
    /**
     * Handle actions for the buttons
     * 
     * @param event indicates which button is pressed
     */
    public void actionPerformed(ActionEvent event)
    {
        Object source = event.getSource();
        if(source == displayButton)
        {
            FabricData[] sans = getSelectedFabrics();
            if(null != sans && sans.length > 0)
            {
                for(int i = 0; i<sans.length; i++)
                {
                    // Entries can be null when a selected row index falls outside fabricTableData,
                    // see getSelectedFabrics.
                    if(sans[i] != null)
                    {
                        zcTabPane.addZoneConfigTab(sans[i].getWWN(), sans[i].getLabel(), sans[i].getServiceURL());
                    }
                }
            }
            else
            {
                JOptionPane.showMessageDialog(this, FabricGuiUtil.getString("FabricZone_SanNotSelected"));
            }
        }
        //Button for displaying the Zone Set Data Sources table.  The data sources are
        //only shown when exactly one fabric is selected.
        else if (source == dataSourceButton)
        {
            FabricData[] sans = getSelectedFabrics();
            // Exactly one fabric must be selected; with zero or several selected the button does
            // nothing and shows no message.
            if (1 == sans.length)
            {
                populateZoneSetData(sans[0]);
            }
        }
        //Add for LIC-GUI integration.
        else if(GuiMain.enableDataSources && source == addButton)
        {
            GuiMain.openAutoConfigWizard(1);
        }

    }

    /**
     * Given the fabric row selected in the table, get the data sources for the card
     * and display them in a dialog window.  This data can be used to get the zoneset
     * information.
     */
    private void populateZoneSetData(FabricData fabric)
    {
        fabricLabel = fabric.label;
        fabricWWN = fabric.wwn;
        // A fabric with no label is shown in the dialog by its WWN instead.
        if(null == fabricLabel || fabricLabel.length() <= 0)
        {
            fabricLabel = fabricWWN;
        }

        ZoneUIAccessor zoneAccessor = ZoneUIAccessor.getInstance();
        zoneAccessor.getZoneSetDataSources(new GuiRequestor()
        {
            public void handleResponse(short responseStatus, Response response)
            {
                 // Only response statuses below 4 are handled; any other status is dropped without
                 // a message.
                 if(responseStatus < 4)
                 {
                     HashMap hashMap = (HashMap) response.responseData;
                     if(null != hashMap && hashMap.containsKey(GuiZoneConstants.GET_ZONESET_DATA_SOURCES))
                     {
                         HashMap[] zonesets = (HashMap[]) hashMap.get(GuiZoneConstants.GET_ZONESET_DATA_SOURCES);

                        ZoneSetData[] zoneSetTableData = new ZoneSetData[zonesets.length];
                        for (int i=0; i<zonesets.length; i++)
                        {
                            HashMap currMap = zonesets[i];
                            zoneSetTableData[i] = new ZoneSetData(
                                (String) currMap.get("Service_URL"),
                                (String) currMap.get("Display_Name"),
                                (Integer) currMap.get("Status"));
                        }
                        dataSourceDialog = new ZoneSetDataSourceDialog(GuiMain.pGuiMain, fabricLabel, zoneSetTableData);
                        dataSourceDialog.pack();
                        GuiUtil.centerDialog(dataSourceDialog);
                        // The dialog's selection is read right after show returns, so this flow
                        // relies on the dialog being modal.
                        dataSourceDialog.show();
                        selectedZoneSetDataSource = dataSourceDialog.getSelectedDataSource();

                        // User has made a data source selection. Tell the server to switch
                        // to the newly selected data source for this fabric.
                        if (null != selectedZoneSetDataSource && selectedZoneSetDataSource.length() > 0)
                        {
                            ZoneUIAccessor zonesetAccessor = ZoneUIAccessor.getInstance();
                            zonesetAccessor.setZoneSetDataSources(new GuiRequestor()
                            {
                                public void handleResponse(short s, Response r)
                                {
                                    // Redisplay the zone DDI so the table shows the new data
                                    Object zoneControlTabbedPane = FabricTablePanel.this.getParent();
                                    ZoneDDI theDDI = null;
                                    try
                                    {
                                        theDDI = ((ZoneControlTabbedPane)zoneControlTabbedPane).zoneDDI;
                                        theDDI.reDisplay(); // refresh the underlying DDI
                                    }
                                    catch (Exception e)
                                    {
                                        // the parent may not be a ZoneControlTabbedPane
                                    }
                                }
                            }, fabricWWN, selectedZoneSetDataSource);
                        }
                     }
                 }
            }
        }, fabric.wwn);
    }


    /**
     * Retrieve the selected fabrics
     */
    private FabricData[] getSelectedFabrics()
    {
        //get the selected san objects
        int[] selected = fabricTable.getSelectedDataRows();
        FabricData[] sans = new FabricData[selected.length];
        for(int i = 0; i<selected.length; i++)
        {
            // Indexes past the end of the data leave a null in the result, so callers must check
            // each element.
            if(selected[i] < fabricTableData.length)
            {
                sans[i] = fabricTableData[selected[i]];
            }
        }
        return sans;
    }


    /**
     * Public method to process the event when a new row is selected on the parent table
     */
    public void selectionChanged(boolean force)
    {
        FabricData[] sans = getSelectedFabrics();
        //Deal with the dataSource button.
        if(null != sans && sans.length > 0)
        {
            // The button state follows only the first selected fabric. With nothing selected it
            // keeps its previous state.
            if (sans[0].getDisplayIDZS())
            {
                dataSourceButton.setEnabled(true);
            }
            else
            {
                dataSourceButton.setEnabled(false);
            }
        }
    }


    public boolean select(int viewRow, int viewCol) {return true;}
    public void doubleClick(int dataRow, int dataCol) {}

    //Add for LIC-GUI integration that shows the popup menu for current selected fabric ...
    public void showPopup (int dataRow, int dataCol, Component c, int x, int y ) {

       JPopupMenu menu = new JPopupMenu();

       //Look up the fabric for the clicked data row
       FabricData fabricTableData = this.fabricTableData[dataRow];
       String deviceId = fabricTableData.getWWN();

       // Bring up graph entity menu
       LICRequestHandler handler = new LICRequestHandler(menu);
       handler.getMergedGraphEntity(deviceId, "fabric", "Fabric");

       menu.show(c, x, y);
    }

    public void showDefaultChart(int row) {
    }



    /**
     * JCTableData that models Fabric's table
     */
    private class FabricTableModel extends TJCTableData
    {
        FabricTableModel()
        {
            populateTable();
            tableDataReset();
        }


        /*--------- implement TableData Interface ------------------------*/

        /**
         * @return the number of rows in the table
         */
        public int getNumRows()
        {
            return rowCount;
        }


        /** TJCTableData Interface Implementation
         * @return true if there is no data in the table
         */
        public boolean populateTable()
        {
            // Returns true when there is no data, which is the reverse of what a "populated" flag
            // would suggest; refreshTable relies on this meaning.
            boolean empty = false;
            //empty is used to indicate that there is no data in the table.

            columnNames = FABRIC_COL_NAMES;
            if (null == fabricTableData || fabricTableData.length == 0)
            {
                empty = true;
            }

            return empty;
        }


        public void tableDataReset()
        {
            if (null != fabricTableData)
            {
                rowCount = fabricTableData.length;
            }
            else
            {
                rowCount = 0;
            }

            fireNumRowsChanged();
            fireDataReset();
        }


        public boolean refreshTableData()
        {
            return populateTable();
        }


        /**
         * Any failure, for example a row index past the data after a refresh shrinks it, makes the
         * cell show an empty string.
         */
        public Object getTableDataItem(int row, int col)
        {
            try
            {
                switch (col)
                {
                case FABRIC_COL:
                    return fabricTableData[row].getLabel();

                case FABRIC_WWN_COL:
                    return fabricTableData[row].getWWN();

                case FABRIC_STATE_COL:
                    JLabel stateLabel = FabricGuiUtil.getFabricStateLabel(fabricTableData[row].getState(),
                      fabricTableData[row].getPropagatedStatus());
                    return stateLabel;

                case FABRIC_ACTIVE_COL:
                    return fabricTableData[row].getActive();
                case FABRIC_SERVICE_URL:
                    return fabricTableData[row].getServiceURL();
                }

                // Reached only for a column index outside the five defined columns.
                return GuiUtil.getString("FabricStatusUnknown");

            }
            catch (Exception e)
            {
                return "";
            }
        }


        /**
         * Adds a row to the table.
         * Fires NumRowsChanged & DataReset for new row.
         */
        public void addRow()
        {
            // Only the row count changes here; fabricTableData has to be updated separately to
            // match it.
            rowCount++;

            fireNumRowsChanged();
            fireDataReset();
            fabricTable.sortByColumn(FABRIC_COL, 1);
        }


        /**
         * Removes a row from the table.
         * Fires NumRowsChanged & DataReset updates for new number of rows.
         */
        public void deleteRow()
        {
            rowCount--;

            fireNumRowsChanged();
            fireDataReset();
            fabricTable.sortByColumn(FABRIC_COL, 1);
        }

    }//end FabricTableModel


    /**
     * Data object for a row in the fabric table
     */
    protected class FabricData
    {
        String label = "";
        String wwn = "";
        String active = "";
        int state = 0;
        String serviceURL = "";
        boolean displayIZDS;
        int propagatedStatus = 0;

        /**
         * Constructor with all fields can be set in the object
         * @param newWWN WWN value of the fabric
         * @param newLabel Label of the fabric
         * @param newState State of the fabric
         * @param newActive Active flag of the fabric
         * @param serviceUrl service url for the fabric
         */
        public FabricData(String newWWN, String newLabel, Integer newState, Integer newActive, String serviceUrl, Boolean displayIzds, Integer propStatus)
        {
            label = newLabel;
            wwn = newWWN;
            // The state value is unboxed directly, so a null state throws NullPointerException.
            state = newState.intValue();

            // A null active flag shows NA. For states other than 0 and 1, active keeps its empty
            // default.
            if (null == newActive)
            {
                active = GuiUtil.getString("NA");
            }
            else if (state == 0)
            {
                active = GuiUtil.getString("FabricStatusUnknown");
            }
            else if (state == 1)
            {
                active = getActive(newActive);
            }

            // When displayIZDS is false the service URL is hidden and NA is shown in its place; a
            // null displayIzds throws here.
            if (displayIzds.booleanValue() == true)
            {
                serviceURL = serviceUrl;
            }
            else
            {
                serviceURL = GuiUtil.getString("NA");
            }
            displayIZDS = displayIzds.booleanValue();
            // -1 stands for a missing propagated status and is passed unchanged to
            // getFabricStateLabel.
            if (null == propStatus)//No status found at all.
                propagatedStatus= -1;
            else
                propagatedStatus = propStatus.intValue();

        }

        private String getActive(Integer activeState)
        {
            if (null != activeState)
            {
                switch (activeState.intValue())
                {
                    // Only 0 means inactive; every other value is shown as active.
                    case 0:
                        return
                            FabricGuiUtil.getString("FabricZoneSetPage_InactiveZoneSet");
                    default:
                        return
                            FabricGuiUtil.getString("FabricZoneSetPage_ActiveZoneSet");
                }
            }
            else
            {
                return "";
            }
        }


        private JLabel getState(Integer currState)
        {
            if(null != currState)
            {
                return (FabricGuiUtil.getDetectableStateLabel(currState.intValue()));
            }
            else
            {
                return (new JLabel());
            }
        }

        public String getLabel() {return label;}
        public String getWWN()  {return wwn;}
        public String getActive() {return active;}
        public int getState() {return state;}
        public String getServiceURL() {return serviceURL;}
        public boolean getDisplayIDZS() {return this.displayIZDS;}
        public int getPropagatedStatus() {return this.propagatedStatus;}
    }


    protected static class LabelIconRenderer extends JCLabelCellRenderer
    {
        public Component getRendererComponent (JCCellInfo cellInfo, Object value, boolean highlightingOn)
        {
            // The superclass is given null, then the text and icon are copied from the JLabel
            // value, so every value rendered here must be a JLabel; any other type throws
            // ClassCastException.
            super.getRendererComponent (cellInfo, null, highlightingOn);
            String str = ((JLabel) value).getText();
            setText(str);
            setVerticalAlignment(SwingConstants.TOP);
            setHorizontalAlignment(SwingConstants.LEADING);
            Icon icon = ((JLabel) value).getIcon();
            setIcon(icon);
            return this;
        }
    }


    /**
     * Data object for the zone set data source table
     */
    protected class ZoneSetData
    {
        String serviceURL = "";
        String name = "";
        int status = 0;

        /**
         * Constructor for the zoneset data object
         *
         * @param serviceUrl serviceUrl of the zoneset
         * @param newName name of the zoneset
         * @param newStatus status of the zoneset
         */
        public ZoneSetData(String serviceUrl, String newName, Integer newStatus)
        {
            serviceURL = serviceUrl;
            name = newName;
            // A missing status defaults to 0.
            if (null != newStatus)
            {
                status = newStatus.intValue();
            }
            else
            {
                status = 0;
            }
        }

        /**
         * Debug toString
         * @return string containing the debug data
         */
        public String toString()
        {
            return new String(serviceURL + ", " + name + ", " + status);
        }

        private JLabel getState(Integer currState)
        {
            if(null != currState)
            {
                return (FabricGuiUtil.getDetectableStateLabel(currState.intValue()));
            }
            else
            {
                return (new JLabel());
            }
        }

        public String getName() {return name;}
        public int getStatus() {return status;}
        public String getServiceURL() {return serviceURL;}
    }


}
