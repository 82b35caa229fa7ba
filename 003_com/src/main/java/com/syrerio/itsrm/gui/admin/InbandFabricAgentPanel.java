/*
 * Shows the details of one in-band fabric agent in a single-tab pane: status, IP address,
 * hostname, OS version, and a table with one row per HBA. The constructor fills in the grid
 * constraints and then builds the fixed labels once. When a tree node calls updateData, or the tab
 * selection changes, stateChanged sends a details request (request_type 1) for the stored host id.
 * handleResponse then fills the labels and the HBA table, and passes the agent status to node_ddi
 * so the node icon can be updated.
 */
package com.syrerio.itsrm.gui.admin;

import com.ibm.tpc.gui.fabric.FabricGuiUtil;
import com.klg.jclass.table.JCTable;
import com.klg.jclass.table.data.JCVectorDataSource;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.guireq.InbandFabricAgentHBAInfo;
import com.syrerio.itsrm.server.guireq.InbandFabricAgentInfo;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The panel for the In-band Fabric agent details tab.
 */
public class InbandFabricAgentPanel extends JTabbedPane implements ChangeListener, GuiRequestor {

    private BorderLayout blayout = new BorderLayout(); 
    /**
     * The layout is static, so every instance's gPanel uses this one GridBagLayout object.
     */
    private static GridBagLayout gridBag = new GridBagLayout();

    // GridBagConstraints 
    private GridBagConstraints gridBagConstraintsStatusLabel = new GridBagConstraints();
    private GridBagConstraints gridBagConstraintsStatus = new GridBagConstraints();
    private GridBagConstraints gridBagConstraintsIPAddressLabel = new GridBagConstraints();
    private GridBagConstraints gridBagConstraintsIPAddress = new GridBagConstraints();
    private GridBagConstraints gridBagConstraintsHostnameLabel = new GridBagConstraints();
    private GridBagConstraints gridBagConstraintsHostname = new GridBagConstraints();
    private GridBagConstraints gridBagConstraintsOSLabel = new GridBagConstraints();
    private GridBagConstraints gridBagConstraintsOS = new GridBagConstraints();
    /**
     * The grid uses rows 0 to 3 for the four label/value pairs. The "HBA data" heading goes in row
     * 6, and this constraint puts the table or the no-data label in row 7.
     */
    private GridBagConstraints gridBagConstraintsHBATable = new GridBagConstraints();
    
    // Panels
    private JPanel gOuterPanel = new JPanel(new FlowLayout(FlowLayout.LEADING));
    /**
     * gPanel sits inside a leading-aligned FlowLayout panel, so the grid keeps its preferred size
     * and lines up on the left instead of filling the scroll pane.
     */
    private JPanel gPanel = new JPanel(gridBag);
    /**
     * This scroll pane is the component that becomes the details tab.
     */
    private JScrollPane gTab = new JScrollPane(gOuterPanel);
    
    // Other Data
    private String node_name; 
    /**
     * The id that stateChanged sends as hostId. It stays 0 until updateData sets it.
     */
    private int node_id;
    /**
     * Set by updateData and used by handleResponse to update the agent's icon. It may be null,
     * which handleResponse checks for.
     */
    private InbandFabricAgentDDI node_ddi;
    
    // Details Data
    private JLabel gStatus;
    /**
     * The four value labels are created empty in createInbandFabricAgentDetailsTab, and only
     * handleResponse sets their text.
     */
    private JLabel gIPAddress;
    private JLabel gHostname;
    private JLabel gOSVersion;
    private JCTable gHBATable;

    // Detail screen layout information
    private static final int LEFT_VALUE_INSET  = 20; // Spacing between label and data
    /**
     * LEFT_LABEL_INSET is also the top inset for the first row, which pushes the whole grid 40
     * pixels down.
     */
    private static final int LEFT_LABEL_INSET  = 40; // Spacing between panel and edge
    
    /**
     * In-Band Fabric Agent panel.
     */
     InbandFabricAgentPanel() {
         //
         // Add a tab and a change listener to the Tab Panel
         //
         super();

         // This is the only tab the pane adds.
         addTab(FabricGuiUtil.getString("Inband_DetailsTab"), gTab);

         // The pane listens to itself, so switching tabs makes stateChanged send a new details
         // request.
         this.addChangeListener(this);

         //
         // Set GridBag constraints.
         //
        gridBagConstraintsStatusLabel.gridx = 0;
        // Label column 0 and value column 1 form one row for each gridy value, here row 0 for
        // status.
        gridBagConstraintsStatusLabel.gridy = 0;
        gridBagConstraintsStatusLabel.anchor = GridBagConstraints.WEST;
        gridBagConstraintsStatusLabel.insets.left = LEFT_LABEL_INSET;
        gridBagConstraintsStatusLabel.insets.top = LEFT_LABEL_INSET;
         
        gridBagConstraintsStatus.gridx = 1;
        gridBagConstraintsStatus.gridy = 0;
        gridBagConstraintsStatus.anchor = GridBagConstraints.WEST;
        // The value column gets the smaller 20-pixel left gap, measured from the label beside it.
        gridBagConstraintsStatus.insets.left = LEFT_VALUE_INSET;
        gridBagConstraintsStatus.insets.top = LEFT_LABEL_INSET;

         gridBagConstraintsIPAddressLabel.gridx = 0;
         gridBagConstraintsIPAddressLabel.gridy = 1;
         gridBagConstraintsIPAddressLabel.anchor = GridBagConstraints.WEST;
         gridBagConstraintsIPAddressLabel.insets.left = LEFT_LABEL_INSET;

         gridBagConstraintsIPAddress.gridx = 1;
         gridBagConstraintsIPAddress.gridy = 1;
         gridBagConstraintsIPAddress.anchor = GridBagConstraints.WEST;
         gridBagConstraintsIPAddress.insets.left = LEFT_VALUE_INSET;

         gridBagConstraintsHostnameLabel.gridx = 0;
         gridBagConstraintsHostnameLabel.gridy = 2;
         gridBagConstraintsHostnameLabel.anchor = GridBagConstraints.WEST;
         gridBagConstraintsHostnameLabel.insets.left = LEFT_LABEL_INSET;
         
         gridBagConstraintsHostname.gridx = 1;
         gridBagConstraintsHostname.gridy = 2;
         gridBagConstraintsHostname.anchor = GridBagConstraints.WEST;
         gridBagConstraintsHostname.insets.left = LEFT_VALUE_INSET;

         gridBagConstraintsOSLabel.gridx = 0;
         gridBagConstraintsOSLabel.gridy = 3;
         gridBagConstraintsOSLabel.anchor = GridBagConstraints.WEST;
         gridBagConstraintsOSLabel.insets.left = LEFT_LABEL_INSET;
         
         gridBagConstraintsOS.gridx = 1;
         gridBagConstraintsOS.gridy = 3;
         gridBagConstraintsOS.anchor = GridBagConstraints.WEST;
         gridBagConstraintsOS.insets.left = LEFT_VALUE_INSET;
         
         gridBagConstraintsHBATable.gridx = 0;
         gridBagConstraintsHBATable.gridy = 7;
         // The table spans both the label and value columns, with a 20-pixel gap above it.
         gridBagConstraintsHBATable.gridwidth = 2;
         gridBagConstraintsHBATable.insets.left = LEFT_LABEL_INSET;
         gridBagConstraintsHBATable.insets.top = 20;  

         // This must run after the constraints are set, because GridBagLayout copies the
         // constraints at the moment each component is added.
         createInbandFabricAgentDetailsTab();
    }

    /**
     * Reacts to the tab switching status
     */
    public void stateChanged(ChangeEvent event )
    {
        // A null event is the programmatic refresh from updateData. Change events from other
        // sources are ignored.
        if( event == null ||  event.getSource( ) == this )
        {
            Request request = new Request( );
            request.typeCode  = RequestCode.STORM_GUI;
            request.serviceName  = RequestCode.serviceNames[request.typeCode];
            // Subtype 105 is also used by InbandFabricAgentTreeNode. There, request_type tells the
            // server what to do: 2 removes the agent and 3 checks it, while 1 here fetches the
            // details.
            request.subType = 105;
            request.userName = GuiMain.getUserName( );

            InbandFabricAgentInfo ifai = new InbandFabricAgentInfo( );
            request.requestData = ifai;
            // MUST_COMPLETE is set on every request this code sends.
            request.flags = Request.MUST_COMPLETE;
            ifai.request_type = 1;
            ifai.hostId = node_id;

            // Passing this as the requestor routes the server's reply to handleResponse.
            GuiClient.doRequest( this, request );

        }       // end of if
    }           // end of stateChanged()

    /**
     * Handles response received from the server.
     */
    public void handleResponse(short status, Response response) 
    {
        // The status parameter is not consulted; success is judged from response.status instead.
        if ( response != null ) 
        {
            InbandFabricAgentInfo ifai = (InbandFabricAgentInfo)response.responseData;

            // On a nonzero status or missing data, the labels and table keep whatever they showed
            // before.
            if (   response.status   == 0
                   && ifai != null )
            {
                // The numeric agent status is turned into display text, while the other fields are
                // shown as received.
                gStatus.setText( FabricGuiUtil.getInbandFabricAgentStatusString( ifai.status ) );
                gIPAddress.setText( ifai.ipaddress );
                gHostname.setText( ifai.hostname );
                gOSVersion.setText( ifai.OperatingSystemAndVersion );
                setTableData(ifai);
                
                // Set the correct green/red icon for the agent
                if (node_ddi != null)
                	node_ddi.setNodeIconBasedOnStatusFromServer(ifai.status);

            } // end of if response OK
        } // end of if response is good
    } // end of handleResponse() method


    /**
     * Creates the table 
     */
     void setTableData( InbandFabricAgentInfo ifai ) {
        // These seven column labels must stay in the same order as the values added to each
        // rowData.
        Vector colLabels = new Vector( );
        colLabels.add( FabricGuiUtil.getString("Inband_Identifier") );
        colLabels.add( FabricGuiUtil.getString("Inband_Status") );
        colLabels.add( FabricGuiUtil.getString("FabricDetails_DriverVersion") );
        colLabels.add( FabricGuiUtil.getString("FabricDetails_FirmwareVersion") );
        colLabels.add( FabricGuiUtil.getString("FabricDetails_OptionROMVersion") );
        colLabels.add( FabricGuiUtil.getString("FabricDetails_HardwareVersion") );
        colLabels.add( FabricGuiUtil.getString("FabricDetails_ModelDescription") );

        // Data Section 
        Vector data = new Vector( );

         // With a null ifai, nothing is added to gPanel.
         if ( ifai != null ) {
                InbandFabricAgentHBAInfo hbainfo = null;

             // getHBAInfo works as a cursor: the loop starts it with null, passes back the
             // previous entry each time, and stops when it returns null.
             while ( (hbainfo = ifai.getHBAInfo(hbainfo)) != null ) {

                  // -1 is the status used when parsing fails. For example, a status of "abc"
                  // throws NumberFormatException and the row is shown with getStatusString(-1).
                  int status = -1;

                  try {
                     status = new Integer(hbainfo.status).intValue();
                 } catch (NumberFormatException e) {
                     // ignore - the status will be unknown if the status value is not valid
                  }

                 Vector rowData = new Vector( );

                 // One row per HBA, with the fields in column order: identifier, status, driver,
                 // firmware, option ROM, hardware and model.
                 rowData.add( hbainfo.identifier );
                 rowData.add( (String) FabricGuiUtil.getStatusString( status ) );
                 rowData.add( hbainfo.version );
                 rowData.add( hbainfo.firm_version );
                 rowData.add( hbainfo.rom_version );
                 rowData.add( hbainfo.hardware_version );
                 rowData.add( hbainfo.model_description );               
                data.add( rowData );

            } // end of while ( (hbainfo = ifai.getHBAInfo() != null )

           // The row labels are left empty because the row-label column is hidden in
           // createInbandFabricAgentDetailsTab.
           Vector rowLabels = new Vector( );         
             // With zero HBAs, a message label takes the table's grid cell instead of the table.
             if ( data.size() < 1 ) {
                 JLabel noDataLabel = new JLabel();
                 noDataLabel.setText(GuiUtil.getString("STG0020M"));
                 gPanel.add(noDataLabel, gridBagConstraintsHBATable);
             } else {
                 // The data source is sized from the number of collected rows and the seven
                 // columns, for example 2 HBAs give 2 x 7.
                 JCVectorDataSource dataSource = new JCVectorDataSource(data.size(), colLabels.size(), rowLabels, colLabels, data);
                 // Each response replaces only the data source; the JCTable itself is created
                 // once.
                 gHBATable.setDataSource(dataSource);
                 gPanel.add(gHBATable, gridBagConstraintsHBATable);
             }
         } // end of if ( ifai != null )
    } // end of setTableData

    // Created tabs flags
    private boolean inbandFabricAgentDetailsTabCreated = false;

    /**
     * Create the In-band Fabric Agent details tab 
     */
    private void createInbandFabricAgentDetailsTab()
    {
        // Only create one tab
        if (inbandFabricAgentDetailsTabCreated)
                return;
        else
            inbandFabricAgentDetailsTabCreated = true;
        
        String StatusLabelString = FabricGuiUtil.getString("Inband_Status");
        JLabel gStatusLabel = new JLabel(StatusLabelString);
        gStatus = new JLabel();
        gPanel.add(gStatusLabel, gridBagConstraintsStatusLabel);
        gPanel.add(gStatus, gridBagConstraintsStatus);

        String IPAddressLabelString = FabricGuiUtil.getString("Inband_IPAddress");
        JLabel gIPAddressLabel = new JLabel(IPAddressLabelString);
        gIPAddress = new JLabel();
        gPanel.add(gIPAddressLabel, gridBagConstraintsIPAddressLabel);
        gPanel.add(gIPAddress, gridBagConstraintsIPAddress);
        
        String HostnameLabelString = FabricGuiUtil.getString("Inband_Hostname");
        JLabel gHostnameLabel = new JLabel(HostnameLabelString);
        gHostname = new JLabel();
        gPanel.add(gHostnameLabel, gridBagConstraintsHostnameLabel);
        gPanel.add(gHostname, gridBagConstraintsHostname);

        String OSVersionLabelString = FabricGuiUtil.getString("InBand_OSVersion");
        JLabel gOSVersionLabel = new JLabel(OSVersionLabelString);
        gOSVersion = new JLabel();
        gPanel.add(gOSVersionLabel, gridBagConstraintsOSLabel);
        gPanel.add(gOSVersion, gridBagConstraintsOS);

        // The table is created here but added to gPanel only by setTableData, when there is at
        // least one HBA row.
        gHBATable = new JCTable( );
        gHBATable.setRowLabelDisplay( false );
        
        // move down the offset
        gridBagConstraintsOSLabel.gridy = 6;
        gridBagConstraintsOSLabel.insets.top = 30;
        gPanel.add(new JLabel(GuiUtil.getString("HBA_DATA_COLON")), 
        		gridBagConstraintsOSLabel);

        // The outer panel is already inside the tab's scroll pane, so adding the grid here makes
        // it visible.
        gOuterPanel.add(gPanel);
    }
    
    /**
     * Update the details tab with new information from the tree node
     */
    public void updateData( String nodename, int nodeid, InbandFabricAgentDDI ddi ) {
        // Set the tree node and agent names
        node_name = nodename;
        // The new id is stored before stateChanged runs, because the request reads node_id.
        node_id = nodeid;
        
        // Sends the details request at once, as if the tab had been selected. node_ddi is assigned
        // only after this call returns.
        stateChanged(null);
        
        // Set the agent DDI so that it can be used to set the node icon
        node_ddi = ddi;
    }


} // end of class  InbandFabricAgentPanel
