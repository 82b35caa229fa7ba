/*
 * Shows a collapsible configuration section with a one-row table for the device server and a
 * button that opens its node in the administration tree. Status comes from a device request sent
 * through GuiClient.doRefreshRequest; retrieveServerStatus caches the response in status and
 * returns the request's state code, which refresh uses to enable or disable the button. When code
 * 12 comes back, a substitute status is filled with sentinel values that the table model turns
 * into message text. The errorMessage buffer is passed to each request and read back by the
 * table's state column.
 */
package com.ibm.tpc.gui.config.service;

import com.ibm.tpc.gui.common.model.GUIEntityUtil;
import com.ibm.tpc.gui.config.common.ConfigNote;
import com.ibm.tpc.gui.config.common.ConfigSection;
import com.ibm.tpc.gui.config.common.ConfigUtil;
import com.ibm.tpc.gui.config.common.LabelRenderer;
import com.ibm.tpc.gui.config.common.NumberRenderer;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TJCTable;
import com.syrerio.itsrm.gui.TJCTableData;
import com.syrerio.itsrm.gui.admin.AdminTreeLabel;
import com.syrerio.itsrm.gui.admin.DeviceServicesTreeLabel;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.req.DeviceServerStatusResp;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Table of related device server instances.
 */
public class DeviceServerSection extends ConfigSection implements
		ActionListener
{
	/**
	 * Constructor.
	 * @param expanded whether the section starts expanded
	 */
	public DeviceServerSection(boolean expanded)
	{
		super(expanded);
		prepareTreeNodes();
	}


    
	/**
	 * Configures this section's left tree node paths
	 */
	private void prepareTreeNodes()
	{
		// devicesvrNodePath ends in index 0 and names the node finally selected;
		// deviceParentNodePath is the same path without that index, naming the device services
		// label whose children actionPerformed loads first.
		devicesvrNodePath = new ArrayList();
		devicesvrNodePath.add(AdminTreeLabel.class);
		devicesvrNodePath.add(MessageLog.getMessageNoID("ADG0100L", null));
        devicesvrNodePath.add(DeviceServicesTreeLabel.class);
		devicesvrNodePath.add(new Integer(0));
		
		deviceParentNodePath = new ArrayList();
		deviceParentNodePath.add(AdminTreeLabel.class);
		deviceParentNodePath.add(MessageLog.getMessageNoID("ADG0100L", null));
        deviceParentNodePath.add(DeviceServicesTreeLabel.class);          
	}
    
    
	/**
	 * getSectionTitle gets the title of the device server section. 
	 * If the section heading is collapsed, the title will also give
	 * a description of the current status of the device server
	 * instance.
	 */
	public String getSectionTitle()
	{
		String title = GuiUtil.getString("DEVICE_SERVER"); //$NON-NLS-1$
		// Status is fetched only when nothing is cached; refresh(true) is the path that
		// re-fetches.
		if (status == null)
		{		    
		    retrieveServerStatus();
		}
		if (status != null)
		{
			// Here the name and port are joined without getDisplayText; for example, host devsrv
			// and port 9550 give devsrv, the COLON text, then 9550.
			String server_name = status.getServerName() +
			        GuiUtil.getString("COLON") +
			        Integer.toString(status.getPort()); //$NON-NLS-1$
			String state_title = ""; //$NON-NLS-1$
			// Only a collapsed section gets the status title; state -1, set for an unreachable
			// server with an error, matches no branch and leaves state_title empty.
			if ( !isExpanded() )
			{
				// state: 3 = upgrading, 1 = up, 2 = down
				if( status.getState() == 3)
				{
					state_title = GuiUtil.getString("TEXT_STATE_UPGRADING", server_name);
				}
				else if (status.getState() == 1)
				{
					state_title = GuiUtil.getString("TEXT_AGENTSTATE_UP", server_name); //$NON-NLS-1$    
				}
				else if (status.getState() == 2)
				{
					state_title = GuiUtil.getString("TEXT_AGENTSTATE_DOWN", server_name); //$NON-NLS-1$    
				}
				title = GuiUtil.getString(
				        "CONFIG_DEVICESERVER_TITLE_COLLAPSED", state_title); //$NON-NLS-1$
		    }
		    
		}
		return title;
	}
    
    
	/**
	 * Retrieve the server status.
	 */
	private short retrieveServerStatus()
	{
	    
	    // Send a status request to the device server
        short[] state = new short[]{0};
        // The one-element array works as an out parameter: doRefreshRequest writes its state code
        // into state[0], and errorMessage is passed along with it.
        DeviceRequest deviceRequest = new DeviceRequest(
                (short)5,
                (short)112);
        deviceRequest.requestData = null;
        Response response = GuiClient
                .doRefreshRequest(deviceRequest, state, errorMessage);

        // 12: no device server could be reached
        if (state[0] == 12)
        {
        	// The response's own status object is reused when it has the right type; otherwise a
        	// blank status is made so the table still has a row to show.
        	Object obj = response.responseData;
        	if (obj instanceof DeviceServerStatusResp) 
            {
            	status = (DeviceServerStatusResp) response.responseData;
            }
        	else
        	{
        		status = new DeviceServerStatusResp();
        	}
        	// With an error in the response the state becomes -1, which the table shows as the
        	// errorMessage text; without one the server is shown as down, state 2.
        	if (response.errorMessage != null)
            	status.setState((byte) -1); 
            else
            	status.setState((byte) 2);
        	// A start time of -1 is the sentinel the table model replaces with message STG0019T,
        	// and the database column is given that same message.
        	status.setStartTime(-1L);
        	status.setJdbcUrl(MessageLog.getMessageNoID("STG0019T"));
        }
        else
        {
        	// For any other code the response data is cast directly and cached as status.
        	status = (DeviceServerStatusResp) response.responseData;
        }
	    // The code is returned so refresh can decide whether the details button is enabled.
	    return state[0];
	}
	
	
	/**
	 * Refresh the data source table and its associated objects.
	 */
	public void refresh(boolean force)
	{
		// Components are created only on the first call, keyed on table being null, so the button
		// listener is registered once.
		if (table==null)
		{
			this.setLayout(new BorderLayout());
			
			// Create the table
			table = new TJCTable();
			add(table, "Center");
			
			// Create the detail pane + button
			JPanel optpane = new JPanel();
			optpane.setLayout(new BoxLayout(optpane, BoxLayout.Y_AXIS));
			add(optpane, "Last");
			
			JPanel btnpane = new JPanel(new FlowLayout(FlowLayout.LEADING));
			link2detail = new JButton(GuiUtil.getString("CONFIG_DEVICESERVER_BUTTON_DETAILS")); //$NON-NLS-1$
			GuiUtil.setAccessible(link2detail, link2detail.getText(), link2detail.getText());
			link2detail.addActionListener(this);
			btnpane.add(link2detail);
			btnpane.setAlignmentX(Component.LEFT_ALIGNMENT);
			optpane.add(btnpane);
			
			// Create the informative detail note
			ConfigNote desc = new ConfigNote(
			        GuiUtil.getString("CONFIG_DEVICESERVER_NOTE"), optpane); //$NON-NLS-1$
			desc.setAlignmentX(Component.LEFT_ALIGNMENT);
			optpane.add(desc);
		}
		// If status is still null after the fetch, no new model is made and any earlier model
		// stays on the table.
		if (force || tableModel==null)
		{
			// Update the server status
			short state = retrieveServerStatus();
			
			// Set the table model
			if (status!=null)
				tableModel = new DeviceServerTableModel(status);
				
			// The button follows every fetch: code 12 disables it, any other code enables it, even
			// when no model could be built.
			if(state == 12)
            {
                link2detail.setEnabled(false);
            }
            else
            {
                link2detail.setEnabled(true);
            }
            
			if (tableModel!=null)
			{
				table.setDataSource(tableModel);
				table.setCellRenderer(Number.class, new NumberRenderer());
				// Cells returned as JLabel, such as most states, use LabelRenderer; the -1 state
				// and the other columns return plain strings.
				table.setCellRenderer(JLabel.class, new LabelRenderer());
				table.setSelectionPolicy(0);
				table.setAllowCellResize(2);
				table.updateUI();
				table.setFrozenColumns(1);
				table.setVertSBDisplay(0);
				table.setHorizSBDisplay(0);
				table.setVisibleColumns(3); // only show part of the columns
			}
			
		}
	}
	
	
	/**
	 * Provides the data for the device server table.
	 */
	public class DeviceServerTableModel extends TJCTableData
	{
		/**
		 * Header order matches the DS_ column indices below.
		 */
		public final String[] COL_NAMES = 
        {
                GuiUtil.getString("CONFIG_COMMON_TABLE_COL_SERVER"), 
                GuiUtil.getString("CONFIG_COMMON_TABLE_COL_PORT"), 
                GuiUtil.getString("CONFIG_COMMON_TABLE_COL_STATE"), 
                GuiUtil.getString("CONFIG_COMMON_TABLE_COL_TIME"), 
                GuiUtil.getString("CONFIG_COMMON_TABLE_COL_DB"), 
        };
		
		private static final int DS_NAME = 0;
		private static final int DS_PORT = 1;
		private static final int DS_STATE = 2;
		private static final int DS_START_TIME = 3;
		private static final int DS_DATABASE = 4;

		private DeviceServerStatusResp status;

		/**
		 * Creates a table data object with specified server status.
		 */
		public DeviceServerTableModel(DeviceServerStatusResp status)
		{
			// A non-null status yields exactly one row, which is why getTableDataItem ignores its
			// row argument.
			this.status = status;
			columnNames = COL_NAMES;
			if (status!=null)
				rowCount = 1;
			else
				rowCount = 0;
		}

		/**
		 * Returns data table object at the specified row and column indices.
		 */
		public Object getTableDataItem(int row, int col)
		{
			try
			{
				switch (col)
				{
					case DS_NAME:
						return GUIEntityUtil.getDisplayText(status.getServerName());
					case DS_PORT:
						return Integer.toString(status.getPort());
					case DS_STATE:
						// Unlike the title, state -1 shows here as the section's errorMessage text
						// instead of being left empty.
						if(status.getState() == 3)
			    		{
							return new JLabel(GuiUtil
							   		.getString("CONFIG_COMMON_SERVER_STATUS_UPGRADE"), //$NON-NLS-1$
							   		ServiceConfigTab.ICON_UPGRADE, JLabel.LEADING);
			    		}
						else if(status.getState() == 1)
			    		{
							return new JLabel(GuiUtil
							   		.getString("CONFIG_COMMON_SERVER_STATUS_UP"), //$NON-NLS-1$
							   		ServiceConfigTab.ICON_UP, JLabel.LEADING);
			    		}
						else if(status.getState() == 2)
            			{
            				return new JLabel(GuiUtil
                            		.getString("CONFIG_COMMON_SERVER_STATUS_DOWN"), //$NON-NLS-1$
                            		ServiceConfigTab.ICON_DOWN, JLabel.LEADING);
            			}
						else if (status.getState() == -1)
						{
							return GUIEntityUtil.getDisplayText(errorMessage.toString());
						}
					case DS_START_TIME:
						// -1 is the sentinel set in retrieveServerStatus for an unreachable
						// server; any other value is taken as milliseconds for java.util.Date, so
						// 0 formats as the epoch start in the local time zone.
						if (status.getStartTime() == -1L)
							return GUIEntityUtil.getDisplayText(MessageLog.getMessageNoID("STG0019T"));
						return DateFormat.getDateTimeInstance().format(
										new Date(status.getStartTime()));
					case DS_DATABASE:
						return GUIEntityUtil.getDisplayText(status.getJdbcUrl());
				}
			}
			catch (ArrayIndexOutOfBoundsException arrayex)
			{}
			// An unknown column index, or an ArrayIndexOutOfBoundsException thrown while reading a
			// column, ends here with an empty cell.
			return "";
		}
	}
    

	
	/**
	 * Listener for handling action response in the GUI. Loads the device
	 * services under the parent node, then selects the device server node.
	 */
	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == link2detail)
		{
		    // Services under the parent node are loaded through getServices before selectNode runs
		    // on the child path; the cast throws ClassCastException if the parent path resolves to
		    // another node type.
		    BaseTreeNode parentNode = new ConfigUtil().getNode(
		    		deviceParentNodePath);
		    DeviceServicesTreeLabel treeLabel = (DeviceServicesTreeLabel) parentNode;
		    treeLabel.getServices();
	    	
		    new ConfigUtil().selectNode(devicesvrNodePath);
		}
		
	}

	private TJCTable table = null;
	private DeviceServerTableModel tableModel = null;
	/**
	 * Cached device server status; filled by retrieveServerStatus, either from the response or as
	 * a substitute for an unreachable server.
	 */
	private DeviceServerStatusResp status = null;
	private JButton link2detail = null;
	private ArrayList devicesvrNodePath = null;
	private ArrayList deviceParentNodePath = null;
	/**
	 * One buffer is kept for the section's lifetime, handed to each status request and read by the
	 * table's state column when the state is -1.
	 */
	private StringBuffer errorMessage = new StringBuffer();
}
