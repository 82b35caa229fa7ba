/*
 * Shows a collapsible configuration section with a one-row table describing the data server and a
 * button that jumps to the server's node in the administration tree. Server status is fetched
 * through GuiClient and cached in the status and service fields, which both the section title and
 * the inner table model read. refresh builds the components on its first call, so the button
 * exists only after that call; later calls rebuild the model only when forced or when none exists
 * yet. getSectionTitle fetches status itself if nothing is cached, so it can run before refresh.
 */
package com.ibm.tpc.gui.config.service;

import com.ibm.tpc.gui.common.model.GUIEntityUtil;
import com.ibm.tpc.gui.config.common.ConfigNote;
import com.ibm.tpc.gui.config.common.ConfigSection;
import com.ibm.tpc.gui.config.common.ConfigUtil;
import com.ibm.tpc.gui.config.common.LabelRenderer;
import com.ibm.tpc.gui.config.common.NumberRenderer;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TJCTable;
import com.syrerio.itsrm.gui.TJCTableData;
import com.syrerio.itsrm.gui.admin.AdminTreeLabel;
import com.syrerio.itsrm.gui.admin.ServicesTreeLabel;
import com.syrerio.itsrm.server.req.ServerStatusResp;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormat;
import java.util.ArrayList;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Table of related data server instances.
 */
public class DataServerSection extends ConfigSection implements
		ActionListener
{
	/**
	 * Constructor.
	 * @param expanded whether the section starts expanded
	 */
	public DataServerSection(boolean expanded)
	{
		super(expanded);
		prepareTreeNodes();
	}

    
    
	/**
	 * Configures this section's left tree node paths
	 */
	private void prepareTreeNodes()
	{
		// Built once at construction and handed to ConfigUtil.selectNode by actionPerformed; the
		// entries keep this order: admin label class, localized message ADG0100L, services label
		// class, then index 0.
		datasvrNodePath = new ArrayList();
		datasvrNodePath.add(AdminTreeLabel.class);
		datasvrNodePath.add(MessageLog.getMessageNoID("ADG0100L", null));
		datasvrNodePath.add(ServicesTreeLabel.class);
		datasvrNodePath.add(new Integer(0));

		
	}
    
    
	/**
	 * Returns the data server section title, with optional details.
	 */
	public String getSectionTitle()
	{
		String title = GuiUtil.getString("CONFIG_DATASERVER_TITLE_EXPANDED"); //$NON-NLS-1$
		// Status is fetched only when nothing is cached, so repeated title calls do not query the
		// server again; refresh(true) is the path that re-fetches.
		if (status==null)
			retrieveServerStatus();
		if (status!=null)
		{
			// The collapsed title adds host, port and state, and it needs service because the
			// state is read from the chosen service entry, not from status; when expanded or with
			// no service, the plain expanded title is returned.
			if (!isExpanded() && service != null)
			{
				// Example: a computer named srv1 with listener port 9549 gives srv1, then the
				// COLON text, then 9549, passed through getDisplayText.
				String server_name = GUIEntityUtil.getDisplayText(GuiMain.getComputer(status.computerID).gcTSName
		                   			+ GuiUtil.getString("COLON") + Integer.toString(status.listenerPort)); //$NON-NLS-1$
				// A state other than 3, 1 or 2 leaves this empty, so the collapsed title is
				// formatted with an empty state part.
				String state_title = "";
				// state: 3 = upgrading, 1 = up, 2 = down
				if( service.state == 3)
				{
					state_title = GuiUtil.getString("TEXT_STATE_UPGRADING", server_name);
				}
				else if (service.state == 1)
				{
					state_title = GuiUtil.getString("TEXT_AGENTSTATE_UP", server_name); //$NON-NLS-1$    
				}
				else if (service.state == 2)
				{
					state_title = GuiUtil.getString("TEXT_AGENTSTATE_DOWN", server_name); //$NON-NLS-1$    
				}

				title = GuiUtil.getString("CONFIG_DATASERVER_TITLE_COLLAPSED", state_title); //$NON-NLS-1$
			}
		}
		return title;
	}
    
    
	/**
	 * Retrieve the server status.
	 */
	private void retrieveServerStatus()
	{
		// Only a return code of 4 or less leads to reading GuiClient.serverStatusResp; a larger
		// code leaves status and service as they were, which may be null.
		short state = GuiClient.serverStatus();
		if (state <= 4) {
			status = GuiClient.serverStatusResp;
			int numOfServices = status.services.length;
			// The loop returns at the first service whose requestType is 1, leaving that entry in
			// the service field for the title and the table's state column.
			for (int i = 0; i < numOfServices; i++)
			{
				service = status.services[i];
				if (service.requestType == 1) 
				{
					return;
				}
			}
		}
	}
	
	
	/**
	 * Refresh the data source table and its associated objects.
	 */
	public void refresh(boolean force)
	{
		// Components are created only on the first call, keyed on table being null, so the layout
		// is set and the button listener is registered once.
		if (table==null)
		{
			this.setLayout(new BorderLayout());
			
			// Create the table
			table = new TJCTable();
			add(table, "Center");
			
			// Create the detail pane + button
			JPanel optpane = new JPanel();
			optpane.setLayout(new BoxLayout(optpane, BoxLayout.Y_AXIS));
			// Last is the BorderLayout name for the page end, so the button and note sit below the
			// table.
			add(optpane, "Last");
			
			JPanel btnpane = new JPanel(new FlowLayout(FlowLayout.LEADING));
			link2detail = new JButton(GuiUtil.getString("CONFIG_DATASERVER_BUTTON_DETAILS")); //$NON-NLS-1$
			GuiUtil.setAccessible(link2detail, link2detail.getText(), link2detail.getText());
			link2detail.addActionListener(this);
			btnpane.add(link2detail);
			btnpane.setAlignmentX(Component.LEFT_ALIGNMENT);
			optpane.add(btnpane);
			
			// Create the informative detail note
			ConfigNote desc = new ConfigNote(GuiUtil.getString("CONFIG_DATASERVER_NOTE"), optpane); //$NON-NLS-1$
			desc.setAlignmentX(Component.LEFT_ALIGNMENT);
			optpane.add(desc);
		}
		// If status is still null after the fetch, no new model is made and any earlier model
		// stays on the table.
		if (force || tableModel==null)
		{
			// Update the server status
			retrieveServerStatus();
			
			// Set the table model
			if (status!=null)
				tableModel = new DataServerTableModel(status);
			
			if (tableModel!=null)
			{
				table.setDataSource(tableModel);
				// Cells returned as JLabel, such as the state column, use LabelRenderer, and
				// Number cells use NumberRenderer; the other columns return plain strings.
				table.setCellRenderer(Number.class, new NumberRenderer());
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
	 * Provides the data for the data server table.
	 */
	public class DataServerTableModel extends TJCTableData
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

		private ServerStatusResp status;

		/**
		 * Creates a table data object with specified server status.
		 */
		public DataServerTableModel(ServerStatusResp status)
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
						return GUIEntityUtil.getDisplayText(status.serverName);
					case DS_PORT:
						return Integer.toString(status.listenerPort);
					case DS_STATE:
						// The state comes from the enclosing section's service field, not from
						// this model's status, so it reflects the most recent retrieveServerStatus
						// call.
						if(service == null)
							return "";
						if(service.state == 3)
			    		{
							return new JLabel(GuiUtil
							   		.getString("CONFIG_COMMON_SERVER_STATUS_UPGRADE"), //$NON-NLS-1$
							   		ServiceConfigTab.ICON_UPGRADE, JLabel.LEADING);
			    		}
						else if(service.state == 1)
			    		{
							return new JLabel(GuiUtil
							   		.getString("CONFIG_COMMON_SERVER_STATUS_UP"), //$NON-NLS-1$
							   		ServiceConfigTab.ICON_UP, JLabel.LEADING);
			    		}
						else if(service.state == 2)
            			{
            				return new JLabel(GuiUtil
                            		.getString("CONFIG_COMMON_SERVER_STATUS_DOWN"), //$NON-NLS-1$
                            		ServiceConfigTab.ICON_DOWN, JLabel.LEADING);
            			}
					case DS_START_TIME:
						// Formatted with the default locale's date-time style.
						return DateFormat.getDateTimeInstance().format(status.startTime);
					case DS_DATABASE:
						return GUIEntityUtil.getDisplayText(status.jdbcURL);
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
	 * Listener for handling action response in the GUI. <br>
	 */
	public void actionPerformed(ActionEvent e)
	{
		// Only the details button is handled; it selects the data server node using the path from
		// prepareTreeNodes.
		if (e.getSource() == link2detail)
		{
			new ConfigUtil().selectNode(datasvrNodePath);
		}
	}

	private TJCTable table = null;
	private DataServerTableModel tableModel = null;
	/**
	 * Cached server status; filled by retrieveServerStatus and passed to each new table model.
	 */
	private ServerStatusResp status = null;
	/**
	 * Service entry chosen by retrieveServerStatus, read by getSectionTitle and by the table
	 * model's state column.
	 */
	private ServerStatusResp.Service service = null;
	private JButton link2detail = null;
	private ArrayList	datasvrNodePath = null;

}
