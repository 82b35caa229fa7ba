/*
 * Shows the configured VMware data sources as a table inside a collapsible configuration section,
 * with buttons to add, open details, test a connection and start discovery. The first refresh call
 * builds the button and note panel. Each fetch sends an asynchronous request; its callback
 * recounts connection states, rebuilds the table model and table, and refreshes the section title.
 * actionPerformed dispatches on the clicked button, and selectionChanged enables buttons from the
 * current row selection and the user's admin capability. The status counters are shared state
 * written by the fetch callback and read by getSectionTitle.
 */
package com.ibm.tpc.gui.vmware.admin;

import com.ibm.tpc.common.api.vmware.VMWareConnectionStatus;
import com.ibm.tpc.common.api.vmware.VMWareDatasource;
import com.ibm.tpc.gui.agent.AgentListTreeNode;
import com.ibm.tpc.gui.agent.AgentTreeNodesStore;
import com.ibm.tpc.gui.agent.VMWareAgentListPanel;
import com.ibm.tpc.gui.common.model.GUIEntityUtil;
import com.ibm.tpc.gui.config.common.ConfigNote;
import com.ibm.tpc.gui.config.common.ConfigSection;
import com.ibm.tpc.gui.config.common.ConfigUtil;
import com.ibm.tpc.gui.config.common.LabelRenderer;
import com.ibm.tpc.gui.config.common.NumberRenderer;
import com.ibm.tpc.gui.config.service.ServiceConfigTab;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.JSgcScheduleCreateWhenData;
import com.syrerio.itsrm.gui.TJCTable;
import com.syrerio.itsrm.gui.TJCTableData;
import com.syrerio.itsrm.gui.TJCTableMouseInterface;
import com.syrerio.itsrm.gui.admin.AdminTreeLabel;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.itsrm.xmsg.VMWareGuiResources;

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

public class VMWareAgentSection extends ConfigSection implements
		ActionListener, TJCTableMouseInterface {

	/**
	 * Tree path handed to ConfigUtil.getNode when the details button opens the selected data
	 * source in the admin tree.
	 */
	private ArrayList vmwareAgentNodePath = null;

	/**
	 * Tree path of the job log node, selected after a discovery job is accepted.
	 */
	private ArrayList cimjobNodePath = null;

	private JButton addBtn = null;

	private JButton testBtn = null;

	private JButton discoverBtn = null;

	private JButton link2detail = null;

	private JButton deviceBtn = null;

	private ArrayList cimagtNodePath = null;

	/**
	 * Null until the first list response arrives; each later response replaces it with a new
	 * model.
	 */
	private VMWareAgentTableModel tableModel = null;

	/**
	 * Stays null until the first list response builds it; refresh uses that null to decide whether
	 * the button panel still has to be built.
	 */
	private TJCTable table = null;

	/**
	 * Recomputed from scratch on every list response and shown by getSectionTitle when the section
	 * is collapsed.
	 */
	private int countTotal = 0;

	private int countSuccess = 0;

	private int countUnreachable = 0;

	private int countUnknown = 0;

	/**
	 * Only the tree paths are built here; buttons and table are created later by refresh and the
	 * list callback.
	 */
	public VMWareAgentSection(boolean expanded) {
		super(expanded);
		prepareTreeNodes();
	}

	/**
	 * Builds the tree paths used to locate the node for this section and the job log node in the
	 * admin tree.
	 */
	private void prepareTreeNodes() {
		vmwareAgentNodePath = new ArrayList();
		vmwareAgentNodePath.add(AdminTreeLabel.class);
		vmwareAgentNodePath.add(MessageLog.getMessageNoID("ADG0200L", null));
		vmwareAgentNodePath.add(AgentListTreeNode.class);
		vmwareAgentNodePath.add(GuiUtil.getString("VMWARE_MGMT_LABEL"));

		cimjobNodePath = new ArrayList();
		cimjobNodePath.add(AdminTreeLabel.class);
		cimjobNodePath.add(MessageLog.getMessageNoID("STG4091L"));
		cimjobNodePath.add(MessageLog.getMessageNoID("STG7569L"));
		cimjobNodePath.add(new Integer(-1));
	}

	/**
	 * Table data holding one row per VMware data source; a row's cells are built on demand from
	 * the object at that list index.
	 */
	public static class VMWareAgentTableModel extends TJCTableData {

		/**
		 * The order must match the DS_ column indexes below, from 0 to 3.
		 */
		public final String[] COL_NAMES = { GuiUtil
				.getString("CONFIG_CIMAGENT_TABLE_COL_URL"),
				GuiUtil.getString("CONFIG_CIMAGENT_TABLE_COL_STATUS"),
				GuiUtil.getString("CONFIG_CIMAGENT_TABLE_COL_DISPNAME"),
				GuiUtil.getString("CONFIG_CIMAGENT_TABLE_COL_DESC"), };

		private static final int DS_URL = 0;

		private static final int DS_STATUS = 1;

		private static final int DS_DISPNAME = 2;

		private static final int DS_DESC = 3;

		public ArrayList vmwares = null;

		public VMWareAgentTableModel(ArrayList argVMWares) {
			this.vmwares = argVMWares;
			this.columnNames = COL_NAMES;
			// A null list gives an empty table with zero rows.
			if (vmwares != null)
				this.rowCount = vmwares.size();
			else
				this.rowCount = 0;
		}

		public Object getTableDataItem(int row, int col) {
			try {
				VMWareDatasource vmware = (VMWareDatasource) vmwares.get(row);
				switch (col) {
				case DS_URL:
					return GUIEntityUtil.getDisplayText(vmware.getHost());
				case DS_STATUS:
					// The status cell is a JLabel carrying both text and icon, drawn by the
					// LabelRenderer registered for JLabel. SUCCESS gets the up icon, UNKNOWN the
					// unknown icon, and every other value, null included, the failed icon.
					String returnStatus = VMWareMgmtDetailsPanel
							.getStatus(vmware);
					ImageIcon icon = null;
					if (vmware.getConnectionStatus() == VMWareConnectionStatus.SUCCESS)
						icon = ServiceConfigTab.ICON_UP;
					else if (vmware.getConnectionStatus() == VMWareConnectionStatus.UNKNOWN)
						icon = ServiceConfigTab.ICON_UNKNOWN;
					else
						icon = ServiceConfigTab.ICON_FAILED;
					return new JLabel(returnStatus, icon, JLabel.LEADING);
				case DS_DISPNAME:
					return GUIEntityUtil.getDisplayText(vmware.getLabel());
				case DS_DESC:
					return GUIEntityUtil.getDisplayText(vmware.getDescription());
				default:
					return "";
				}
			} catch (IndexOutOfBoundsException arrayex) {
				return "";
			}
		}
	}

	public void showDefaultChart(int dataRow) {
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == link2detail) {
			VMWareDatasource vmware = getSelectedVMWare();
			if (vmware != null) {
				// Resolves the VMware management node from the stored path and passes it with the
				// selected source to AgentTreeNodesStore. Nothing happens when no row is selected.
				BaseTreeNode node = new ConfigUtil().getNode(vmwareAgentNodePath);
				AgentTreeNodesStore
						.getTreeNode(vmware, 12, node, true, false);
			}
		} else if (e.getSource() == addBtn) {
			new VMWareMgmtAddVMWareDialog(
					GuiMain.pGuiMain, GuiUtil.getString("VMWARE_MGMT_ADD_VMWARE"),
					(VMWareMgmtAgentTreeLabel) null);
			// Runs right after the dialog object is created and re-fetches the whole list.
			refresh(true);
		} else if (e.getSource() == testBtn) {
			// Kept final so the response callback can show its name and store the tested status on
			// it.
			final VMWareDatasource selectedVMWare = getSelectedVMWare();
			Request request = GuiUtil
					.newGUIDeviceRequest((short) 135);
			request.requestData = selectedVMWare;
			GuiClient.doRequest(new GuiRequestor() {
				public void handleResponse(short status, Response response) {
					// Responses with a status above 4 are ignored, and no dialog appears.
					if (status <= 4) {
						VMWareConnectionStatus vmwareStatus = (VMWareConnectionStatus)response.responseData;
						int messageType;
						String message;
						if (vmwareStatus == VMWareConnectionStatus.SUCCESS) {
							message = GuiUtil.getString(
									VMWareGuiResources.VMWARE_SERVER_MGMT_TST_SUCCESS,
									VMWareAgentListPanel.getBestDisplayName(selectedVMWare));
							messageType = JOptionPane.INFORMATION_MESSAGE;
						} else {
							message = GuiUtil.getString(
									VMWareGuiResources.VMWARE_SERVER_MGMT_TST_FAILED,
									VMWareAgentListPanel.getBestDisplayName(selectedVMWare),
									VMWareAgentListPanel.getLocalizedStatus(vmwareStatus));
							messageType = JOptionPane.ERROR_MESSAGE;
						}
						// The result is written onto the selected object before refresh(true)
						// reloads the whole list from the server.
						selectedVMWare.setConnectionStatus(vmwareStatus);
						refresh(true);
						JOptionPane.showMessageDialog(GuiMain.pGuiMain, 
								message, 
								GuiUtil.getString(VMWareGuiResources.VMWARE_SERVER_MGMT_TST_TITLE), 
								messageType);
					}
				}
			}, request);
		} else if (e.getSource() == discoverBtn) {
			// Builds a must-complete schedule request; when accepted, the job-submitted message is
			// shown and the job log node is selected.
			Request request = new Request();
			request.typeCode = RequestCode.SCHED;
			request.serviceName = RequestCode.serviceNames[request.typeCode];
			request.subType = 3;
			request.flags = Request.MUST_COMPLETE;
			NameList element = new NameList();
			element.nlID = 121;
			element.nlInfo = 0xa3;
			request.requestData = element;
			GuiClient.doRequest(new GuiRequestor() {
				public void handleResponse(short status, Response response) {
					if (status <= 4) {
						Object args[] = {
								MessageLog.getMessageNoID("STG7578L"), null };
						JSgcScheduleCreateWhenData.displayJobSubmittedMessage(
								args, 121);
						// Passes a copy, so the stored path is untouched by whatever selectNode
						// does with the list.
						ArrayList nodepath = new ArrayList(cimjobNodePath);
						(new ConfigUtil()).selectNode(nodepath);
					}
				}
			}, request);
		}
	}

	/**
	 * Returns the source of the first selected row, or null when there is no model, the table is
	 * empty, the current row is -999 or nothing is selected. The index from getSelectedDataRows is
	 * a data row, so it indexes the model list directly even though the table is sorted by status.
	 */
	public VMWareDatasource getSelectedVMWare() {
		if (tableModel == null || tableModel.getNumRows() == 0
				|| table.getCurrentRow() == -999)
			return null;
		int selects[] = this.table.getSelectedDataRows();
		if (selects == null || selects.length <= 0)
			return null;
		// use the first selected row
		int select = selects[0];
		VMWareDatasource vmware = (VMWareDatasource) tableModel.vmwares
				.get(select);
		return vmware;
	}

	public String getSectionTitle() {
		String title = GuiUtil.getString("CONFIG_CIMAGENT_TITLE_EXPANDED");
		// Counts appear only when collapsed with at least one source; for example, 5 sources with
		// 3 successful and 1 unknown fill the collapsed text with "5", "3" and "1". Otherwise the
		// plain expanded title is used.
		if (!isExpanded() && countTotal > 0) {
			title = GuiUtil.getString("CONFIG_CIMAGENT_TITLE_COLLAPSED",
					new String[] { String.valueOf(countTotal),
							String.valueOf(countSuccess),
							String.valueOf(countUnknown) });
		}
		return title;
	}

	public void showPopup(int dataRow, int dataCol, Component c, int x, int y) {
	}

	public void selectionChanged(boolean forceExtended) {
		VMWareDatasource selected = getSelectedVMWare();
		if (selected != null) {
			link2detail.setEnabled(true);
			testBtn.setEnabled(true);
			deviceBtn.setEnabled(true);
		} else {
			link2detail.setEnabled(false);
			testBtn.setEnabled(false);
			deviceBtn.setEnabled(true);
		}
		// Checked after the selection branches so that non-admin users lose add, details and
		// discovery whatever is selected.
		if (!GuiMain.capabilities.isTpcAdmin()){
			addBtn.setEnabled(false);
			link2detail.setEnabled(false);
			discoverBtn.setEnabled(false);
		}
	}

	public boolean select(int viewRow, int viewCol) {
		return true;
	}

	public void refresh(boolean forceExtended) {
		// The table itself is added at CENTER later by the list callback.
		if (table == null) {
			setLayout(new BorderLayout());
			JPanel optpane = new JPanel();
			optpane.setLayout(new BoxLayout(optpane, BoxLayout.Y_AXIS));
			add(optpane, BorderLayout.PAGE_END);
			JPanel btnpane = new JPanel(new FlowLayout(FlowLayout.LEADING));
			addBtn = new JButton(
					GuiUtil.getString("CONFIG_CIMAGENT_BUTTON_ADD"));
			GuiUtil.setAccessible(addBtn, addBtn.getText(), addBtn.getText());
			addBtn.addActionListener(this);
			btnpane.add(addBtn);
			link2detail = new JButton(
					GuiUtil.getString("CONFIG_CIMAGENT_BUTTON_DETAILS"));
			GuiUtil.setAccessible(link2detail, link2detail.getText(),
					link2detail.getText());
			link2detail.addActionListener(this);
			btnpane.add(link2detail);
			testBtn = new JButton(GuiUtil.getString("CIMOM_MGMT_TST"));
			GuiUtil.setAccessible(testBtn, testBtn.getText(), testBtn.getText());
			testBtn.addActionListener(this);
			btnpane.add(testBtn);
			discoverBtn = new JButton(
					GuiUtil.getString("CONFIG_COMMON_CIMOM_DISC_BTN"));
			GuiUtil.setAccessible(discoverBtn, discoverBtn.getText(),
					discoverBtn.getText());
			discoverBtn.addActionListener(this);
			btnpane.add(discoverBtn);

			deviceBtn = new JButton(
					GuiUtil.getString("CONFIG_CIMAGENT_BUTTON_SHOW_DEVICES"));
			GuiUtil.setAccessible(deviceBtn, deviceBtn.getText(),
					deviceBtn.getText());
			deviceBtn.addActionListener(this);
			btnpane.add(deviceBtn);
			btnpane.setAlignmentX(LEFT_ALIGNMENT);
			optpane.add(btnpane);
			ConfigNote desc = new ConfigNote(
					GuiUtil.getString("CONFIG_CIMAGENT_NOTE"), optpane);
			desc.setAlignmentX(LEFT_ALIGNMENT);
			optpane.add(desc);

			ConfigNote desc2 = new ConfigNote(
					GuiUtil.getString("CONFIG_CIMAGENT_NOTE2"), optpane);
			desc2.setAlignmentX(LEFT_ALIGNMENT);
			optpane.add(desc2);

		}
		// Any forced refresh or a missing model triggers a new server fetch.
		if (forceExtended || tableModel == null) {
			getVMWares();
		}
	}

	/**
	 * Requests the data source list asynchronously; all table and count updates happen in the
	 * response callback on accepted statuses.
	 */
	private void getVMWares() {
		Request request = GuiUtil
				.newGUIDeviceRequest((short) 136);
		GuiClient.doRequest(new GuiRequestor() {
			public void handleResponse(short status, Response response) {
				if (status <= 4) {
					VMWareDatasource[] vmwares = (VMWareDatasource[]) response.responseData;
					// reset status count
					resetStateCount();
					for (int i = 0; vmwares != null && i < vmwares.length; i++) {
						setStateCount(vmwares[i].getConnectionStatus());
					}
					// A null array gives a model with no list and zero rows.
					tableModel = new VMWareAgentTableModel(vmwares != null
							? new ArrayList(Arrays.asList(vmwares)) : null);
					if (tableModel != null) {
						// Drops the previous table so the rebuilt one is the only table in the
						// section.
						if (table != null)
							remove(table);
						table = new TJCTable();
						table.mouseListener = VMWareAgentSection.this;
						table.setDataSource(tableModel);
						table.setCellRenderer(Number.class,
								new NumberRenderer());
						table.setCellRenderer(JLabel.class,
								new LabelRenderer());
						table.setSelectionPolicy(1);
						table.sortByColumn(
								VMWareAgentTableModel.DS_STATUS, 0);
						table.setAllowCellResize(0);
						selectionChanged(true);
						table.updateUI();
						add(table, BorderLayout.CENTER);
					}
					// The container can be absent before the section is placed; when present, its
					// title is redrawn with the new counts.
					if (getContainer() != null) {
						getContainer().updateSectionTitle();
					}
					// Runs again after the table is in place so the buttons match the new,
					// unselected table.
					selectionChanged(false);
				}
			}
		}, request);
	}

	private void resetStateCount() {
		this.countSuccess = 0;
		this.countUnreachable = 0;
		this.countUnknown = 0;
		this.countTotal = 0;
	}

	/**
	 * Every status adds to the total, but only SUCCESS and UNKNOWN have their own counters; for
	 * example SUCCESS, UNKNOWN, SUCCESS gives success 2, unknown 1, total 3.
	 */
	private void setStateCount(VMWareConnectionStatus status) {
		if (status == VMWareConnectionStatus.SUCCESS) {
			this.countSuccess++;
		}
		if (status == VMWareConnectionStatus.UNKNOWN) {
			this.countUnknown++;
		}
		this.countTotal++;
	}

	/**
	 * A double-click does nothing; opening a source goes through the details button.
	 */
	public void doubleClick(int dataRow, int dataCol) {
	}
}
