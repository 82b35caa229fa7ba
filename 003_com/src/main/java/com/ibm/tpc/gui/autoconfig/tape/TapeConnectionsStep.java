/*
 * Builds a wizard step where the user enters CIMOM connections for tape devices and keeps a table
 * of the connections entered so far. Each refresh calls create, which lays out an entry form and a
 * table of getNewConnections, or a no-data label when that list is empty. Add validates the form,
 * skips entries already found by matchingConnectionSearch, and sends a connection-check request.
 * handleResponse adds the CIMOM when the check returns SUCCESS and then rebuilds both panels.
 * Remove deletes the selected row by its service URL, and Next is enabled only while the list is
 * non-empty.
 */
package com.ibm.tpc.gui.autoconfig.tape;

import com.ibm.tpc.common.api.CIMOM;
import com.ibm.tpc.common.api.CIMOMConnectionStatus;
import com.ibm.tpc.common.api.DeviceConnection;
import com.ibm.tpc.gui.agent.CimomAgentListPanel;
import com.ibm.tpc.gui.autoconfig.AutoConfigWizard;
import com.ibm.tpc.gui.autoconfig.ConnectionsStep;
import com.ibm.tpc.gui.common.CIMOMMgmtAddCIMOMDialog;
import com.ibm.tpc.gui.napi.common.ConnectionInfoPanel;
import com.ibm.tpc.server.guireq.common.CIMOMConnectionMessage;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.gui.GridBagPanel;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;

/**
 * Acts as the ActionListener for its own buttons, and as the GuiRequestor that GuiClient.doRequest
 * calls back through handleResponse.
 */
public class TapeConnectionsStep extends ConnectionsStep implements ActionListener, GuiRequestor {
	private static final long serialVersionUID = 1L;

	private AutoConfigWizard acWiz;

	private JButton removeButton;

	private JButton addButton;

	private JButton clearButton;

	private JTable table = null;

	private ConnectionsTableModel tableModel = null;

    private GridBagPanel agentTablePanel;

    private GridBagPanel agentPropertiesFormPanel;

	private CIMOMMgmtAddCIMOMDialog cimomDialog;

	/**
	 * Holds the CIMOM read from the form between sending the connection check and handling its
	 * response, so handleResponse knows which connection to add or report.
	 */
	private CIMOM newCimom = null;
	
	public TapeConnectionsStep(AutoConfigWizard acWiz) {
		super(
				GuiUtil.getString("AUTOCONFIG_TAPEPAGE_CONNECTIONS_TITLE"),
				GuiUtil.getString("AUTOCONFIG_TAPEPAGE_CONNECTIONS_DESC"));

		this.acWiz = acWiz;

		setName(this.getClass().getName());
		getPreviousButton().setEnabled(true);
		// Next and Finish start disabled; handleResponse and the remove action turn Next on once
		// the connection list has at least one entry.
		getNextButton().setEnabled(false);
		getFinishButton().setEnabled(false);
	}

	/**
	 * Rebuilds the whole content pane on every call, discarding earlier components. removeButton
	 * is created first because addAgentTable disables it.
	 */
	private void create() {
		Container pane = this.getContentPane();
		pane.removeAll();
		pane.setLayout(new BorderLayout());
		GridBagPanel gridbag = new GridBagPanel();

		String removeStr = GuiUtil.getString("AUTOCONFIG_CONN_BUTTON_REMOVE");
		removeButton = new JButton(removeStr);
		removeButton.setAlignmentX(0f);

		removeButton.setActionCommand("remove");
		removeButton.addActionListener(this);
		removeButton.setEnabled(false);
		
		this.setUpHelp("fqz0_t_configure_devices_tape");

		// Set up the CIMOM connection properties form
		agentPropertiesFormPanel = new GridBagPanel(new Insets(0, 0, 0, 0));
		

		
		// agentPropertiesFormPanel has to be assigned above, because setAgentPropertiesForm adds
		// its rows into that panel.
		setAgentPropertiesForm();

		gridbag.add(agentPropertiesFormPanel, 17,
				2, new Insets(0, 10, 0, 50));

		gridbag.newRow();

		// Separator
		JSeparator separator = new JSeparator(JSeparator.HORIZONTAL);
		gridbag.add(separator, 2, new Insets(10, 10, 0, 10));
		gridbag.newRow();

		agentTablePanel = new GridBagPanel();
		agentTablePanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 5));
		

		// agentTablePanel is assigned just above, because addAgentTable removes and adds children
		// on it.
		addAgentTable();

		gridbag.add(agentTablePanel, 17, 1);

		gridbag.newRow();
		gridbag.add(removeButton, 17);


		pane.add(gridbag, BorderLayout.CENTER);
	}

	@Override
	public void refresh() {
		create();
	}

	@Override
	public boolean nextBegin() {
		// Refreshes the discovery step before moving on, so that it works from the connections
		// entered here; returning true lets the wizard advance.
		acWiz.discoverStep.refresh();
		return true;
	}
	
	public void addAgentTable() {

		// A fresh model is built on each call, so the table always shows the current list. Any new
		// table starts with no selection, which is why Remove is disabled.
		tableModel = new ConnectionsTableModel(getNewConnections());
		removeButton.setEnabled(false);

		if (tableModel.getRowCount() > 0) {
			if (table != null)
				table.removeAll();

			table = new JTable(tableModel);
			table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);

			table.getSelectionModel().addListSelectionListener(
					new ListSelectionListener() {
						public void valueChanged(ListSelectionEvent event) {
							// Reacts only to the final event of a selection gesture, so
							// agentSelected runs once per change.
							if (!event.getValueIsAdjusting()) {
								agentSelected();
							}
						}
					});

			JScrollPane agentTableScrollPane = new JScrollPane();
			agentTableScrollPane.setViewportView(table);
			agentTableScrollPane.setMinimumSize(new Dimension(200, 75));
			agentTablePanel.removeAll();
			agentTablePanel.add(agentTableScrollPane, 17,
					2);
		} else {
			// With an empty list, the old table is taken off the panel, but the table field keeps
			// its last value. For that reason, callers check the list size as well as table when
			// setting Next.
			if (table != null) {
				agentTablePanel.removeAll();
			}

			JLabel lbl = new JLabel(
					GuiUtil.getString("AUTOCONFIG_CONN_LABEL_NODATA"));
			agentTablePanel.add(lbl, 17, 2);
		}
	}

	private void setAgentPropertiesForm() {
		addCimomPanel();
		
		addButton = new JButton(GuiUtil.getString("AUTOCONFIG_CONN_BUTTON_ADD"));
		addButton.setActionCommand("add");
		addButton.addActionListener(this);
		
		agentPropertiesFormPanel.newRow();
		clearButton = new JButton(GuiUtil
				.getString("AUTOCONFIG_CONN_BUTTON_CLEAR"));
		clearButton.setActionCommand("clear");
		clearButton.addActionListener(this);

		JPanel acPanel = new JPanel();
		acPanel.setLayout(new BoxLayout(acPanel, BoxLayout.X_AXIS));
		acPanel.add(addButton);
		acPanel.add(Box.createRigidArea(new Dimension(5, 5)));
		acPanel.add(clearButton);
		agentPropertiesFormPanel.add(acPanel, 17, 0);
	}

	/**
	 * Adds the CIMOM entry panel, built by the add-CIMOM dialog, to the properties form
	 */
	private void addCimomPanel()
	{
		GridBagPanel container = new GridBagPanel(new Insets(0, 0, 0, 0));
		// The dialog instance is kept because getDataFromCimomPanel later validates the entered
		// values and reads the CIMOM through it.
		cimomDialog = new CIMOMMgmtAddCIMOMDialog(GuiMain.pGuiMain, GuiUtil.getString("CIMOM_MGMT_ADD_TITLE")); 	        	

		JPanel border = cimomDialog.buildCimomPanel();
		
        container.add(border, 2, new Insets(0, 10, 0, 0));
        container.newRow();
        agentPropertiesFormPanel.add(container, 2);
	}
	
	/**
	 * Retrieve the data from the cimom panel and request a connection check for it
	 */
	private void getDataFromCimomPanel() {
		// Add stays disabled while a check is pending. It is turned back on after a validation
		// error, for a duplicate through matchingConnection, or in handleResponse.
		addButton.setEnabled(false);		
		ConnectionInfoPanel.ValidatorResult vr = cimomDialog.validateForWizard();
		if (vr != ConnectionInfoPanel.ValidatorResult.SUCCESS) {
			GuiMain.displayMessage(this, vr.msg, JOptionPane.ERROR_MESSAGE);
			addButton.setEnabled(true);
		}
		else {
	    	newCimom = cimomDialog.getCIMOMFromPanel().getCimom();
			// A connection that already exists sends no request and shows no message; the method
			// just ends with Add re-enabled.
			if (!this.matchingConnection(newCimom)) {			
				DeviceRequest request = new DeviceRequest();		
				request.typeCode = RequestCode.STORM_GUI;		
				request.serviceName = RequestCode.serviceNames[request.typeCode];
				request.deviceManager = DeviceRequest.DR_PM;
				request.subType = 77;	
				request.flags = Request.MUST_COMPLETE;		
				request.requestData = newCimom;
				// The wait cursor stays until handleResponse restores the default cursor.
				setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				GuiClient.doRequest(this, request);
			}
		}	
    }

	/**
	 * Returns true if a matching connection exists
	 */
	private boolean matchingConnection(DeviceConnection dvcCon) {
		boolean retCheck = false;
		
		retCheck = matchingConnectionSearch(acWiz, dvcCon);
		if (retCheck) {
			this.addButton.setEnabled(true);
		}
		return retCheck;		
		
	}

	/**
	 * A status of 4 or less is treated as a delivered reply. Its data must be a
	 * CIMOMConnectionStatus: SUCCESS adds newCimom and rebuilds the panels, while any other status
	 * shows a localized failure built from three parts. Anything else shows the response's error
	 * message.
	 */
	public void handleResponse(short status, Response response) {
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));	
		addButton.setEnabled(true);
		//----------------------------------------------------------------
		// If a valid status is not found, display the error message.
		//----------------------------------------------------------------
		if (status <= 4) {
			if (response != null && response.responseData != null && 
				response.responseData instanceof CIMOMConnectionStatus) {
				CIMOMConnectionStatus cimomStatus = (CIMOMConnectionStatus)response.responseData;
				if (cimomStatus == CIMOMConnectionStatus.SUCCESS) {
					addConnection(newCimom);
					// Rebuilding also recreates the entry form, which clears the values that were
					// just added.
					this.refreshConnectionsPanel();
				} else {
					Object[] oa = CIMOMConnectionMessage.getLocalizedStatus(CimomAgentListPanel.getBestDisplayName(newCimom), cimomStatus);
					String s[] = {oa[0].toString(), oa[1].toString(), oa[2].toString()};								
			        GuiMain.displayMessage(null,
			                GuiUtil.getString("CNFG_CIMTESTCONN_FAILED", s),
			                null, JOptionPane.ERROR_MESSAGE, true);
				}
			} else
                GuiMain.displayMessage(this, response.getErrorMessage(), GuiUtil.getString("GUI0168T"),
                        JOptionPane.ERROR_MESSAGE, false);
		} else
            GuiMain.displayMessage(this, response.getErrorMessage(),
                    GuiUtil.getString("GUI0168T"), JOptionPane.ERROR_MESSAGE, false);			

		// Next is recomputed after every response, so a failed check leaves it as the current list
		// allows.
		if (table == null || getNewConnections().size() <=0)
			getNextButton().setEnabled(false);
		else
			getNextButton().setEnabled(true);
	}
	
	/**
	 * Removes the first CIMOM whose service URL equals sIP and skips null or non-CIMOM entries.
	 * The return right after remove stops the iterator from advancing over the changed list, which
	 * would throw ConcurrentModificationException.
	 */
	private void removeDeviceConnection(String sIP,	ArrayList<DeviceConnection> conns) {
		if (sIP != null) {
			Iterator iterator = conns.iterator();
			DeviceConnection dvcCon = null;
			while (iterator.hasNext()) {
				dvcCon = (DeviceConnection) iterator.next();
				if (dvcCon != null) {
					if ((dvcCon instanceof CIMOM)) {
						if (sIP.equals(((CIMOM) dvcCon).getServiceUrl())) {
							conns.remove(dvcCon);
							return;
						}
					}
				}
			}
		}
	}

	/**
	 * Read-only model with a single column showing each connection's service URL.
	 */
	public class ConnectionsTableModel extends AbstractTableModel {
		private static final long serialVersionUID = 1L;

		public final String[] COL_NAMES = new String[] { GuiUtil
				.getString("AUTOCONFIG_CONN_LABEL_SERVICEURL") };

		public static final int SERVICE_URL = 0;

		public ArrayList<DeviceConnection> connections;

		ConnectionsTableModel(ArrayList<DeviceConnection> connections) {
			this.connections = connections;
		}

		public int getColumnCount() {
			return COL_NAMES.length;
		}

		public int getRowCount() {
			if (connections == null) {
				return 0;
			} else {
				return connections.size();
			}
		}

		@Override
		public String getColumnName(int col) {
			if (col >= COL_NAMES.length) {
				return "";
			} else {
				return COL_NAMES[col];
			}
		}

		@Override
		public boolean isCellEditable(int row, int col) {
			return false;
		}

		/**
		 * Entries that are not CIMOMs show an empty string, and so does any column other than
		 * SERVICE_URL.
		 */
		public Object getValueAt(int row, int col) {
			try {
				DeviceConnection dvc = connections.get(row);
				String serviceUrl = "";
				if ((dvc instanceof CIMOM)) {
					serviceUrl = ((CIMOM) dvc).getServiceUrl();
				}

				switch (col) {
				case SERVICE_URL:
					return serviceUrl;
				}

				return "";
			} catch (ArrayIndexOutOfBoundsException arrayex) {
			}
			return "";
		}
	}

	/**
	 * Dispatches on the action command. The commands "add", "remove" and "clear" are set on this
	 * step's buttons, while "comboBoxChanged" rebuilds the entry form.
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals("comboBoxChanged")
				&& agentPropertiesFormPanel != null) {
			agentPropertiesFormPanel.removeAll();
			this.setAgentPropertiesForm();
			agentPropertiesFormPanel.revalidate();
		}
	
		if (e.getActionCommand().equals("remove")) {
			String serviceUrl;
			// Only the first selected row is used; selection mode is single, and agentSelected
			// enables Remove only when exactly one row is selected.
			int[] selectedRows = table.getSelectedRows();
			
			// The value in column 0 is the service URL, which is the key removeDeviceConnection
			// matches on.
			serviceUrl = (String) table.getModel().getValueAt(selectedRows[0], 0);
		
			removeDeviceConnection(serviceUrl, this.getNewConnections());
			agentTablePanel.remove(table);
			// Rebuilding creates a new table with no selection, which disables Remove again.
			addAgentTable();
			agentTablePanel.revalidate();
			if (table == null || getNewConnections().size() <=0)
				getNextButton().setEnabled(false);
			else
				getNextButton().setEnabled(true);			
		}
		if (e.getActionCommand().equals("add")) {
			getDataFromCimomPanel();
	    }
        if (e.getActionCommand().equals("clear"))
        {
        	// Clear rebuilds both panels, so the form returns to a new empty entry panel; the
        	// connection list itself is kept.
        	this.refreshConnectionsPanel();
        }         
	}
	
	/**
	 * Rebuilds the table from the current list and recreates the entry form with its Add and Clear
	 * buttons, then revalidates the whole step.
	 */
	private void refreshConnectionsPanel() {
		agentTablePanel.removeAll();
		addAgentTable();
		agentPropertiesFormPanel.removeAll();
		this.setAgentPropertiesForm();
		this.revalidate();
	}

	public void agentSelected() {
		// Remove is enabled for exactly one selected row; zero rows, or several, disable it.
		if (table.getSelectedRowCount() != 1) {
			removeButton.setEnabled(false);					
		}
		else {
			removeButton.setEnabled(true);
		}

	}

}
