/*
 * Shows the TPC servers in a configuration section as a table with Add, Details and Test buttons,
 * and notes beneath them. refresh builds the button panel once, then getAgents asks the server for
 * the list asynchronously. The response callback recounts statuses for the collapsed title and
 * swaps in a new table and model. Button handlers read the selected row through
 * getSelectedTPCServer: Details opens a tree node, and Test sends another request and then
 * refreshes the table. The buttons must exist before any table is built, because selectionChanged
 * enables and disables them.
 */
package com.ibm.tpc.gui.config.service;

import com.ibm.tpc.gui.agent.AgentListTreeNode;
import com.ibm.tpc.gui.agent.AgentTreeNodesStore;
import com.ibm.tpc.gui.agent.TPCServerListPanel;
import com.ibm.tpc.gui.common.model.GUIEntityUtil;
import com.ibm.tpc.gui.config.common.ConfigNote;
import com.ibm.tpc.gui.config.common.ConfigSection;
import com.ibm.tpc.gui.config.common.ConfigUtil;
import com.ibm.tpc.gui.config.common.LabelRenderer;
import com.ibm.tpc.gui.config.common.NumberRenderer;
import com.ibm.tpc.gui.tpcserver.TPCServer;
import com.ibm.tpc.gui.tpcserver.TPCServerAddServerDialog;
import com.ibm.tpc.gui.tpcserver.TPCServerConnectionStatus;
import com.ibm.tpc.gui.tpcserver.TPCServerTreeLabel;
import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TJCTable;
import com.syrerio.itsrm.gui.TJCTableData;
import com.syrerio.itsrm.gui.TJCTableMouseInterface;
import com.syrerio.itsrm.gui.admin.AdminTreeLabel;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * TPCServerSection displays the configuration section for TPC servers.
 */
public class TPCServerSection extends ConfigSection implements ActionListener,
		TJCTableMouseInterface {

	private TJCTable table = null;	
	private TPCServerTableModel tableModel = null;	
	private JButton link2detail = null;
	private JButton testBtn = null;
	private JButton addBtn = null;
	/**
	 * Tree path handed to ConfigUtil.getNode by the Details button; it mixes label classes and
	 * localized label strings.
	 */
	private ArrayList tpcServerNodePath = null;
	private ArrayList cimjobNodePath = null;
	/**
	 * Tallies rebuilt on every successful list response and read by getSectionTitle; the total
	 * counts every server, whatever its status.
	 */
	private int countTotal = 0;
	private int countSuccess = 0;
	private int countUnknown = 0;
	private int countUnreachable = 0;

	
	/**
	 * Constructor
	 */
	public TPCServerSection(boolean expanded) {
		super(expanded);
		prepareTreeNodes();
	}
	
	private void prepareTreeNodes() {
		// tree path to the TPC server management node
		tpcServerNodePath = new ArrayList();
		tpcServerNodePath.add(AdminTreeLabel.class);
		tpcServerNodePath.add(MessageLog.getMessageNoID("ADG0200L", null));
		tpcServerNodePath.add(AgentListTreeNode.class);
		tpcServerNodePath.add(GuiUtil.getString("SLAVE_SERVER_MGMT_LABEL"));	//$NON-NLS-1$
		
		// tree path to the CIM job node
		cimjobNodePath = new ArrayList();
		cimjobNodePath.add(AdminTreeLabel.class);
		cimjobNodePath.add(MessageLog.getMessageNoID("STG4091L"));
		cimjobNodePath.add(MessageLog.getMessageNoID("STG7569L"));
		cimjobNodePath.add(new Integer(-1));
	}

	/**
	 * getSectionTitle
	 * @return the section title, with the server counts when collapsed
	 */
	@Override
	public String getSectionTitle() {
		String title = GuiUtil.getString("CONFIG_CIMAGENT_TITLE_EXPANDED");
		// The counts appear only while collapsed and only once at least one server is counted. For
		// example, 3 servers with 2 SUCCESS and 1 UNKNOWN fill the collapsed text with 3, 2 and 1.
		if (!isExpanded() && countTotal > 0) {
			title = GuiUtil.getString("CONFIG_CIMAGENT_TITLE_COLLAPSED",
					new String[] { String.valueOf(countTotal),
							String.valueOf(countSuccess),	// number of servers in a reachable state 
							String.valueOf(countUnknown)	// number of servers in an unknown state
					});
		}
		return title;
	}
	
	/**
	 * getAgents retrieves the TPC servers and rebuilds the table
	 */
	private void getAgents() {

		// The response arrives later through the requestor, so nothing after doRequest may rely on
		// the table being rebuilt yet.
		Request request = GuiUtil.newGUIDeviceRequest((short) 119);

		GuiClient.doRequest(new GuiRequestor() {
			public void handleResponse(short status, Response response) {
				// The list is applied only when the status is at most 4; for any other status the
				// old table and counts stay as they are.
				if (status <= 4) {
					
					TPCServer[] tpcServers = (TPCServer[])response.responseData;
					
					// make sure we show the correct (current) numbers 
					resetStateCount();
					// A null server array counts as empty, so every count ends at 0 and the title
					// falls back to the plain text.
					for (int i = 0; tpcServers!= null && i < tpcServers.length; i++) {
						setStateCount(tpcServers[i].getStatus());
					}
					
					tableModel = new TPCServerTableModel(tpcServers != null
							? new ArrayList(Arrays.asList(tpcServers)) : new ArrayList());
					if (tableModel != null) {
						// The old table is removed before the new one is added, so the CENTER slot
						// never holds two tables.
						if (table != null) remove(table);
						table = new TJCTable();
						table.mouseListener = TPCServerSection.this;
						table.setDataSource(tableModel);
						table.setCellRenderer(Number.class, new NumberRenderer());
						table.setCellRenderer(JLabel.class, new LabelRenderer());
						table.setSelectionPolicy(1);
						// Sorting on column 2 groups the rows by connection status.
						table.sortByColumn(2, 0);
						table.setAllowCellResize(0);
						// Runs while no row is selected yet, so Details and Test start disabled.
						selectionChanged(true);
						table.updateUI();
						add(table, BorderLayout.CENTER);
					}
					// The collapsed title shows the counts, so it is rebuilt after they change.
					if (getContainer() != null) getContainer().updateSectionTitle();
					
					selectionChanged(false);
				}
			}
		}, request);

	}

	private void resetStateCount() {
		countSuccess = 0;
		countUnreachable = 0;
		countUnknown = 0;
		countTotal = 0;
	}
	
	/**
	 * SUCCESS and UNKNOWN each add to their own tally and every call adds to the total. For
	 * example, SUCCESS, UNKNOWN and one other status give total 3, success 1 and unknown 1.
	 */
	private void setStateCount(TPCServerConnectionStatus status) {
		if (status == TPCServerConnectionStatus.SUCCESS) {
			countSuccess++;
		}
		if (status == TPCServerConnectionStatus.UNKNOWN) {
			countUnknown++;
		}
		countTotal++;
	}
	
	/**
	 * refresh
	 */
	@Override
	public void refresh(boolean force) {
		// A null table marks the first call, so the buttons and notes are built once; this must
		// happen before getAgents, whose callback calls selectionChanged on these buttons.
		if (table == null) {
			// setup GUI
            setLayout(new BorderLayout());

            JPanel optpane = new JPanel();

            optpane.setLayout(new BoxLayout(optpane, BoxLayout.Y_AXIS));
            add(optpane, BorderLayout.PAGE_END);

    		JPanel btnpane =  new JPanel(new FlowLayout(FlowLayout.LEADING));		// left-align buttons
    		
    		addBtn = new JButton(GuiUtil.getString("CONFIG_CIMAGENT_BUTTON_ADD"));	//$NON-NLS-1$
    		GuiUtil.setAccessible(addBtn, addBtn.getText(), addBtn.getText());
    		addBtn.addActionListener(this);
    		btnpane.add(addBtn);

    		link2detail = new JButton(GuiUtil.getString("CONFIG_CIMAGENT_BUTTON_DETAILS"));	//$NON-NLS-1$
    		GuiUtil.setAccessible(link2detail, link2detail.getText(), link2detail.getText());
    		link2detail.addActionListener(this);
    		btnpane.add(link2detail);
    		
     		testBtn = new JButton(GuiUtil.getString("SLAVE_SERVER_MGMT_TST"));	//$NON-NLS-1$
       		GuiUtil.setAccessible(testBtn, testBtn.getText(), testBtn.getText());
    		testBtn.addActionListener(this);
    		btnpane.add(testBtn);
    		btnpane.setAlignmentX(Component.LEFT_ALIGNMENT);
			
          	optpane.add(btnpane);

          	ConfigNote desc = new ConfigNote(GuiUtil.getString("CONFIG_CIMAGENT_NOTE"), optpane);
			desc.setAlignmentX(Component.LEFT_ALIGNMENT);
			optpane.add(desc);
			
          	ConfigNote desc2 = new ConfigNote(GuiUtil.getString("CONFIG_CIMAGENT_NOTE2"), optpane);
			desc2.setAlignmentX(Component.LEFT_ALIGNMENT);
			optpane.add(desc2);
		}
		
		// A forced refresh always fetches again; otherwise the list is fetched only while no model
		// exists.
		if (force || tableModel == null) {
			getAgents();
		}

	}
	
	/**
	 * Handle events from all the buttons
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == link2detail) {
			// get some data
			final TPCServer tpcServer = getSelectedTPCServer();
			if (tpcServer != null) {
				// The node is looked up fresh from the stored path on each click, and the selected
				// server is then opened beneath it.
				BaseTreeNode node = new ConfigUtil().getNode(tpcServerNodePath);
				AgentTreeNodesStore.getTreeNode(tpcServer, 11, node, true, false);
			}
		} else if (e.getSource() == addBtn) {
			// show the add server dialog
			new TPCServerAddServerDialog(GuiMain.pGuiMain,
					GuiUtil.getString("SLAVE_SERVER_MGMT_ADD_TITLE"), (TPCServerTreeLabel)null);	//$NON-NLS-1$
			
			// Runs right after the dialog is constructed, so the table is fetched again to pick up
			// a newly added server.
			refresh(true);	// force updating the table for a newly added server
		} else if (e.getSource() == testBtn) {
			// test connectivity with the current selected row
			final TPCServer tpcServer = getSelectedTPCServer();

			Request request = GuiUtil.newGUIDeviceRequest((short) 123);
			// pass the selected server to the server side for testing connectivity
			request.requestData = tpcServer;
			GuiClient.doRequest(new GuiRequestor() {
				public void handleResponse(short status, Response response) {
					if (status <= 4) {
						
						TPCServerConnectionStatus tpcServerStatus = (TPCServerConnectionStatus)response.responseData;
						
						String message;
						int messageType;
						
						if (tpcServerStatus == TPCServerConnectionStatus.SUCCESS) {
							message = GuiUtil.getString("GUI8102I",
									TPCServerListPanel.getBestDisplayName(tpcServer));
							messageType = JOptionPane.INFORMATION_MESSAGE;
						} else {
							message = GuiUtil.getString("GUI8101I",
									TPCServerListPanel.getBestDisplayName(tpcServer),	//$NON-NLS-1$
									TPCServerConnectionStatus.getLocalizedStatus(tpcServerStatus));
							messageType = JOptionPane.ERROR_MESSAGE;
						}
						
						// Stores the result on the selected server object, and the forced refresh
						// then fetches the list again from the server.
						tpcServer.setStatus(tpcServerStatus);
						refresh(true);
						
						// Success shows an information message; any other status shows an error
						// message that includes the localized status.
						JOptionPane.showMessageDialog(GuiMain.pGuiMain, message,
								GuiUtil.getString("SLAVE_SERVER_MGMT_TST_TITLE"), messageType);	//$NON-NLS-1$
					}
				}
			}, request);

		}
	}

    /**
     * getSelectedTPCServer
     * @return the selected TPC server, or null if none is selected
     */
    public TPCServer getSelectedTPCServer() {
        TPCServer tpcServer = null;
        // The table is read only when the model has rows and the current row is not -999.
        if (tableModel != null && tableModel.getNumRows() != 0
        		&& table.getCurrentRow() != -999) {
            int[] selects = table.getSelectedDataRows();
            if (selects != null && selects.length > 0) {
                // Only the first selected data row is used, and it indexes the model's list
                // directly.
                int select = selects[0];
                tpcServer = (TPCServer)tableModel.tpcServers.get(select);
            }
        }
        return tpcServer;
    }
    
	

	
	/**
	 * TPCServerTableModel
	 */
	public static class TPCServerTableModel extends TJCTableData {

		/**
		 * Column order here must match the COL_ constants used by getTableDataItem.
		 */
		public final String[] COL_NAMES = {
				GuiUtil.getString("LABEL_HOST_NAME"),					//0 = HostName			//$NON-NLS-1$
				GuiUtil.getString("LABEL_DISPLAY_NAME"),				//1 = DisplayName		//$NON-NLS-1$
				GuiUtil.getString("LABEL_CONNECTION_STATUS"), 			//2 = status			//$NON-NLS-1$
				GuiUtil.getString("LABEL_DESCRIPTION"),					//3 = description		//$NON-NLS-1$
				GuiUtil.getString("LABEL_SOFTWARE_LEVEL")				//4 = software level	//$NON-NLS-1$
			};
		
		private static final int COL_HOST_NAME = 0;
		private static final int COL_DISPLAY_NAME = 1;
		private static final int COL_STATUS = 2;
		private static final int COL_DESCRIPTION = 3;
		private static final int COL_SOFTWARE_LEVEL = 4;
		
		/**
		 * Backing list shared with getSelectedTPCServer, which indexes it by data row.
		 */
		public ArrayList tpcServers = null;

		/**
		 * Constructor
		 */
		public TPCServerTableModel(ArrayList tpcServers) {
			this.tpcServers = tpcServers;
			columnNames = COL_NAMES;

			if (tpcServers != null) {
				// The row count is fixed when the model is built; a change to the list needs a new
				// model, as getAgents does.
				rowCount = tpcServers.size();
			} else {
				rowCount = 0;
			}

		}

		/**
		 * getTableDataItem
		 * 
		 * @see com.syrerio.itsrm.gui.TJCTableData#getTableDataItem(int, int)
		 */
		public Object getTableDataItem(int row, int col) {
			// A row outside the list yields an empty string instead of an exception.
			try {
				TPCServer tpcServer = (TPCServer) tpcServers.get(row);

                String sl = null;
				switch (col) {
				case COL_HOST_NAME:
					return GUIEntityUtil.getDisplayText(tpcServer.getHost());
				case COL_DISPLAY_NAME:
					return GUIEntityUtil.getDisplayText(tpcServer.getDisplayName());
				case COL_STATUS:
					ImageIcon icon = null;
					TPCServerConnectionStatus status = tpcServer.getStatus();
					// SUCCESS and UNKNOWN get their own icons; any other status, including null,
					// gets the failed icon.
					if (status == TPCServerConnectionStatus.SUCCESS) {
						icon = ServiceConfigTab.ICON_UP;
					} else if (status == TPCServerConnectionStatus.UNKNOWN) {
                        icon = ServiceConfigTab.ICON_UNKNOWN;
					} else {
                        icon = ServiceConfigTab.ICON_FAILED;						
					}
					return new JLabel(TPCServerConnectionStatus.getLocalizedStatus(status), icon, SwingConstants.LEADING);
				case COL_DESCRIPTION:
					return GUIEntityUtil.getDisplayText(tpcServer.getDescription());
				case COL_SOFTWARE_LEVEL:
					// For a string value returned by the server, return the
					// unknown variable from GuiResourceBundle depending on
					// if the value was originally unknown or just null.
					sl = tpcServer.getSoftwareLevel();
					// Case is ignored, so "Unknown" or "UNKNOWN" also maps to the localized
					// unknown label, as does a null level; any other value is shown unchanged.
					if (sl != null && sl.toLowerCase().equals("unknown")) {
						sl = GuiUtil.getString("LABEL_CONNECTION_STATUS_UNKNOWN");
					} else if (sl == null) {
						sl = GuiUtil.getString("LABEL_CONNECTION_STATUS_UNKNOWN");
					}
					return sl;
				default:
					return "";
				}

			} catch (IndexOutOfBoundsException arrayex) {
				return "";
			}
		}

	}

	/**
	 * selectionChanged
	 * buttons only enabled when an item in the table is selected
	 * 
	 * @see com.syrerio.itsrm.gui.TJCTableMouseInterface#selectionChanged(boolean)
	 */
	public void selectionChanged(boolean state) {
		TPCServer tpcServer = getSelectedTPCServer();

		// Details and Test follow the selection: enabled when a server is selected and disabled
		// when none is.
		if (tpcServer != null) {
			link2detail.setEnabled(true);
			testBtn.setEnabled(true);
		} else {
			link2detail.setEnabled(false);
			testBtn.setEnabled(false);
		}
		
		// setting buttons based on capability
		if (!GuiMain.capabilities.isTpcAdmin()) {
			addBtn.setEnabled(false);
			link2detail.setEnabled(false);
		}
	}


	/**
	 * select
	 * every row can always be selected.
	 * @see com.syrerio.itsrm.gui.TJCTableMouseInterface#select(int, int)
	 */
	public boolean select(int viewRow, int viewCol) {
		// Every cell accepts selection, so a click on any column selects the row.
		return true;
	}

	/**
	 * showDefaultChart
	 * 
	 * @see com.syrerio.itsrm.gui.TJCTableMouseInterface#showDefaultChart(int)
	 */
	public void showDefaultChart(int dataRow) {
	}

	/**
	 * doubleClick
	 * 
	 * @see com.syrerio.itsrm.gui.TJCTableMouseInterface#doubleClick(int, int)
	 */
	public void doubleClick(int dataRow, int dataCol) {
	}

	/**
	 * showPopup
	 * 
	 * @see com.syrerio.itsrm.gui.TJCTableMouseInterface#showPopup(int, int, Component, int, int)
	 */
	public void showPopup(int dataRow, int dataCol, Component c, int x, int y) {
	}
	
}
