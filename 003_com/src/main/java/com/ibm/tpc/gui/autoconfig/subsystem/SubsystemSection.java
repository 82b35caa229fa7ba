/*
 * Builds the wizard section that lists storage subsystems not yet configured and lets the user
 * choose which ones to carry forward. The section sends a device request to GuiClient with itself
 * as the handler, and handleResponse receives the reply. handleResponse drops configured entries,
 * wraps the rest in the inner table model, and shows either the table or a wrapped text message in
 * grid cell (0,0). Selection events reach selectionChanged, which copies the chosen rows into the
 * step object as names, IDs and a linked NameList, and enables Next. The newDevice flag, fixed at
 * construction, switches the labels, the request form, the auto-selection of rows and whether the
 * credential column is shown.
 */
package com.ibm.tpc.gui.autoconfig.subsystem;

import com.ibm.tpc.common.api.DeviceConnection;
import com.ibm.tpc.common.api.SubsystemCredentialStatus;
import com.ibm.tpc.gui.autoconfig.DeviceSelectionSection;
import com.ibm.tpc.gui.autoconfig.SelectDeviceStep;
import com.ibm.tpc.gui.autoconfig.computer.ComputerData;
import com.ibm.tpc.gui.autoconfig.tape.TapeData;
import com.ibm.tpc.gui.config.common.LabelRenderer;
import com.ibm.tpc.gui.config.common.NumberRenderer;
import com.ibm.tpc.gui.disk.common.DiskConstants;
import com.klg.jclass.table.JCCellPosition;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TJCTable;
import com.syrerio.itsrm.gui.TJCTableData;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;

public class SubsystemSection extends DeviceSelectionSection {

	private static final long serialVersionUID = 1L;
	/**
	 * Stays null until the first usable response arrives, so every reader checks it before use.
	 */
	private StorageSubsystemTableModel tableModel = null;
	/**
	 * Set once in the constructor; every later branch between the existing-subsystem flow and the
	 * new-device flow reads it.
	 */
	private boolean newDevice = false;

	/**
	 * Only existing-device mode creates the selection label and the two radio buttons, so later
	 * code touches those buttons only under a !newDevice check.
	 */
	public SubsystemSection(boolean isDoubleBuffered, SelectDeviceStep sds, boolean newDevice) {
		super(isDoubleBuffered, sds);
		setLayout(new GridBagLayout());

		this.newDevice = newDevice;

		if (!newDevice) {
			selectionLabel = new JLabel(GuiUtil.getString("AUTOCONFIG_DEVICE_SELECT_TITLE", "AUTOCONFIG_DEV_SUBSYSTEM"));
			selectExistingRadioButton = new JRadioButton(
					GuiUtil.getString("AUTOCONFIG_DEVICE_BUTTON_EXIST", "AUTOCONFIG_DEV_SUBSYSTEM"));
			createNewRadioButton = new JRadioButton(
					GuiUtil.getString("AUTOCONFIG_DEVICE_BUTTON_NEW", "AUTOCONFIG_DEV_SUBSYSTEM"));
			headerText = GuiUtil.getString("AUTOCONFIG_SEL_DEVICE_TITLE");
			descriptionText = GuiUtil.getString("AUTOCONFIG_SSPAGE_SEL_DEVICE_DESC");
			tocLabel = GuiUtil.getString("AUTOCONFIG_SEL_DEVICE_TOC");
		} else {
			headerText = GuiUtil.getString("AUTOCONFIG_SSPAGE_SS_SEL_NEW_DEVICE_TITLE");
			descriptionText = GuiUtil.getString("AUTOCONFIG_SSPAGE_SEL_NEW_DEVICE_DESC");
			tocLabel = GuiUtil.getString("AUTOCONFIG_PAGE_SEL_NEW_DEVICE_TOC");

		}
	}

	@Override
	public void refresh() {
		// Get list of unconfigured Subsystems
		sendRequestForUnconfiguredSubsystems();
	}

	@Override
	public boolean connectionUpgradesRequired() {
		// Returns true at the first selected subsystem whose credential status is REQUIRED or
		// MISSING; an empty selection returns false.
		boolean atLeastOneNeedsUpgrade = false;
		SubsystemData selectedSubsystems[] = getSelectedSubsystems();
		for (SubsystemData ss : selectedSubsystems) {
			if (ss.getCredentialStatus() == SubsystemCredentialStatus.REQUIRED
					|| ss.getCredentialStatus() == SubsystemCredentialStatus.MISSING) {
				atLeastOneNeedsUpgrade = true;
				break;
			}
		}
		return atLeastOneNeedsUpgrade;
	}

	@Override
	public Object[] getSelectedDevices() {
		return getSelectedSubsystems();
	}

	@Override
	public Object[] getUnconfiguredDevicesFromTable() {
		// Returns every row from the last filtered response, not just the selected ones.
		return tableModel.subsystems;
	}

	@Override
	public boolean processNextBegin() {
		// Always returns true, so this method never blocks the move to the next page.
		if (!newDevice) {
			// For 'existing subsystem' case, if we have any connections requiring
			// upgrade, don't refresh the data collection step here.
			if (sds.isExistingSelected()) {
				// In existing mode, the data collection step is refreshed only when the existing
				// radio button is selected and no selected connection needs an upgrade.
				if (!connectionUpgradesRequired()) {
					sds.acWiz.dataCollectionStep.refresh();
				}
			}
		} else {
			// since this is newDevice case, when user click Next, we need call this
			// function
			selectionChanged(true);
			// selectionChanged(true) runs first so the step's names, IDs and NameList are current
			// before the data collection step refreshes from them.
			sds.acWiz.dataCollectionStep.refresh();
		}
		return true;
	}

	/**
	 * The two modes differ only in sub-type and payload: existing mode sends sub-type 189 with a
	 * single Short 78, while new-device mode sends sub-type 206 with an array holding that Short
	 * and the new connections from the connections step.
	 */
	public void sendRequestForUnconfiguredSubsystems() {
		DeviceRequest request = new DeviceRequest();
		request.typeCode = RequestCode.STORM_GUI;
		request.serviceName = RequestCode.serviceNames[request.typeCode];
		request.deviceManager = DeviceRequest.DR_PM;
		if (!newDevice) {
			request.subType = 189;
			request.requestData = new Short((short) 78);
		} else {
			request.subType = 206;
			DeviceConnection[] newDevices = sds.acWiz.connectionsStep.getNewConnections()
					.toArray(new DeviceConnection[0]);
			request.requestData = new Object[] { new Short((short) 78), newDevices };
		}
		request.flags = Request.MUST_COMPLETE;
		GuiClient.doRequest(this, request);
	}

	/**
	 * Produce a new SubsystemData array containing those subsystem data entries
	 * which are unconfigured.
	 * 
	 * @param subsystems
	 *            Client response data, may be null
	 * @return array: SubsystemData[] for those entries in the input array which are
	 *         unconfigured
	 */
	private SubsystemData[] filterMonitoredSubsystems(SubsystemData[] subsystems) {
		// A null input yields an empty array, so the table model always gets a non-null array.
		if (subsystems == null) {
			return new SubsystemData[] {};
		}

		ArrayList<SubsystemData> unconfigSubsystems = new ArrayList<SubsystemData>();

		for (SubsystemData ss : subsystems) {
			// Configured entries are dropped and order is kept; for example, [A configured, B, C]
			// becomes [B, C].
			if (ss.getIsConfigured() == false) {
				unconfigSubsystems.add(ss);
			}
		}
		return unconfigSubsystems.toArray(new SubsystemData[] {});
	}

	@Override
	public void handleResponse(short status, Response response) {
		// Any status above 4 skips all table handling and shows the response's error message.
		if (status <= 4) {

			// If the response contains subsystem data, or no data at all,
			// interpret it as a list of unconfigured subsystems to monitor and
			// populate the UI accordingly.
			if ((response != null && response.responseData instanceof SubsystemData[])
					|| (response != null && response.responseData == null)) {
				// A null responseData casts to null, and filterMonitoredSubsystems turns that into
				// an empty array, so a "no data" reply lands in the zero-row branch below.
				SubsystemData unconfigSubsystems[] = (SubsystemData[]) response.responseData;
				unconfigSubsystems = filterMonitoredSubsystems(unconfigSubsystems);

				tableModel = new StorageSubsystemTableModel(unconfigSubsystems);
				if (tableModel != null) {
					// The earlier message shares grid cell (0,0) with the table, so it is removed
					// before either is added again.
					if (noData != null) {
						// Remove "no data avail" message
						remove(noData);
					}

					// The table and its renderers are built once and reused on later refreshes;
					// only the data source and the column widths are reset each time.
					if (table == null) {
						table = new TJCTable() {
							private static final long serialVersionUID = 1L;

							@Override
							public String getToolTipText(MouseEvent event) {
								// The tooltip is the string form of the cell under the pointer,
								// and no tooltip appears when that cell's value is null.
								JCCellPosition cp = this.XYToCell(event.getX(), event.getY());
								int column = cp.column;
								Object data = this.getDataSource().getTableDataItem(cp.row, cp.column);
								if (data == null)
									return null;
								return data.toString();
							}

						};

						ToolTipManager ttm = ToolTipManager.sharedInstance();
						ttm.registerComponent(table);
						table.mouseListener = this;
						table.setCellRenderer(java.lang.Number.class, new NumberRenderer());
						table.setCellRenderer(javax.swing.JLabel.class, new LabelRenderer());
						table.setSelectionPolicy(3);
						table.setAllowCellResize(2);
						table.updateUI();
						table.setFrozenColumns(1);
						table.setVertSBDisplay(0);
						table.setHorizSBDisplay(1);
						table.setVisibleColumns(4);
					}
					// Widths follow the model's column order: IP address, name, type, credential
					// status.
					table.setDataSource(tableModel);
					table.setPixelWidth(0, 180);
					table.setPixelWidth(1, 320);
					table.setPixelWidth(2, 75);
					table.setPixelWidth(3, 150);

					// Next stays disabled until selectionChanged sees a selection, except in
					// new-device mode, where every row is preselected and Next is enabled at once.
					sds.getNextButton().setEnabled(false);
					if (newDevice) {
						// Selects rows 0 through getNumRows()-1; with 3 rows this covers rows 0 to
						// 2.
						table.setRowSelection(0, table.getNumRows() - 1); // Select all devices
						table.setColumnHidden(3, true); // Hide credential status
						sds.getNextButton().setEnabled(true);
					}

					// With zero rows, existing mode switches to the create-new radio button,
					// disables the existing option and enables Next; new-device mode disables Next
					// instead.
					if (tableModel.getNumRows() == 0) {
						if (!newDevice) {
							createNewRadioButton.setSelected(true);
							selectExistingRadioButton.setEnabled(false);
							sds.getNextButton().setEnabled(true);
						} else {
							sds.getNextButton().setEnabled(false);
						}
						if (newDevice) {
							noData = new JTextArea(GuiUtil.getString("AUTOCONFIG_NO_DEVICE_DATA_DISCOVERY"));
						} else {
							noData = new JTextArea(GuiUtil.getString("AUTOCONFIG_NO_SSUBSYSTEM_DATA"));
						}
						noData.setFont(getFont());
						noData.setEditable(false);
						noData.setWrapStyleWord(true);
						noData.setBackground(UIManager.getColor("Panel.background"));
						noData.setLineWrap(true);
						noData.setBorder(null);
						GridBagConstraints gbc = new GridBagConstraints();
						gbc.gridx = 0;
						gbc.gridy = 0;
						gbc.weightx = 1.0;
						gbc.weighty = 1.0;
						gbc.anchor = GridBagConstraints.WEST;
						gbc.fill = GridBagConstraints.HORIZONTAL;
						// The message goes into the same cell, (0,0), that the table uses when
						// rows exist.
						add(noData, gbc);
					} else {
						if (!newDevice) {
							selectExistingRadioButton.setSelected(true);
						}
						// Rows are sorted on column 1, the name column, before the table is shown.
						table.sortByColumn(1, 0);

						// Display the table
						table.setVisibleRows(10);

						GridBagConstraints gbc = new GridBagConstraints();
						gbc.gridx = 0;
						gbc.gridy = 0;
						gbc.weightx = 1.0;
						gbc.weighty = 1.0;
						gbc.anchor = GridBagConstraints.WEST;
						gbc.fill = GridBagConstraints.NONE;
						add(table, gbc);
					}
					// In existing mode, the table is enabled only while the existing radio button
					// is selected.
					if (!newDevice) {
						this.setVisible(true);
						if (selectExistingRadioButton.isSelected()) {
							table.setEnabled(true);
						} else {
							table.setEnabled(false);
						}
					}
				}
				// No table model could be created
				else {

					// If we get here then we should have no table
					if (table != null) {
						remove(table);
					}

					// Display noData message
					if (newDevice) {
						noData = new JTextArea(GuiUtil.getString("AUTOCONFIG_NO_DEVICE_DATA_DISCOVERY"));
					} else {
						noData = new JTextArea(GuiUtil.getString("AUTOCONFIG_NO_SSUBSYSTEM_DATA"));
					}
					noData.setFont(getFont());
					noData.setEditable(false);
					noData.setWrapStyleWord(true);
					noData.setBackground(UIManager.getColor("Panel.background"));
					noData.setLineWrap(true);
					noData.setBorder(null);
					GridBagConstraints gbc = new GridBagConstraints();
					gbc.gridx = 0;
					gbc.gridy = 0;
					gbc.weightx = 1.0;
					gbc.weighty = 1.0;
					gbc.anchor = GridBagConstraints.WEST;
					gbc.fill = GridBagConstraints.HORIZONTAL;
					add(noData, gbc);

					sds.getNextButton().setEnabled(false);
				}
			} else {
				// The reply carried another device type, so the message names the kind found: the
				// AUTOCONFIG_SUM_FAB text by default, replaced for tape or computer arrays.
				if (response != null && response.responseData != null) {
					String insert = GuiUtil.getString("AUTOCONFIG_SUM_FAB");
					if (response.responseData instanceof TapeData[]) {
						insert = GuiUtil.getString("AUTOCONFIG_SUM_TAPE");
					} else if (response.responseData instanceof ComputerData[]) {
						insert = GuiUtil.getString("AUTOCONFIG_SUM_COMP");
					}
					// Remove the table and display a message saying that devices which cannot be
					// monitored were discovered
					if (table != null) {
						this.remove(table);
					}
					noData = new JTextArea(GuiUtil.getString("AUTOCONFIG_DEVICES_OF_WRONG_TYPE_DISCOVERED", insert));
					noData.setFont(getFont());
					noData.setEditable(false);
					noData.setWrapStyleWord(true);
					noData.setBackground(UIManager.getColor("Panel.background"));
					noData.setLineWrap(true);
					noData.setBorder(null);
					GridBagConstraints gbc = new GridBagConstraints();
					gbc.gridx = 0;
					gbc.gridy = 0;
					gbc.weightx = 1.0;
					gbc.weighty = 1.0;
					gbc.anchor = GridBagConstraints.WEST;
					gbc.fill = GridBagConstraints.HORIZONTAL;
					add(noData, gbc);
					sds.getNextButton().setEnabled(false);
				} else {
					// Reached for a usable status whose reply has no data array, which is then
					// reported as an error.
					GuiMain.displayMessage(this, response.getErrorMessage(), GuiUtil.getString("GUI0168T"), 0,
							false);
				}
			}
		} else {
			GuiMain.displayMessage(this, response.getErrorMessage(), GuiUtil.getString("GUI0168T"), 0,
					false);
		}
		// Regardless of the path taken, after updating our internal data
		// we can now have our parent draw again
		this.revalidate();
	}

	/**
	 * Maps each SubsystemData to four display columns; the row count comes from the array length,
	 * or 0 when the array is null.
	 */
	public class StorageSubsystemTableModel extends TJCTableData {
		private static final long serialVersionUID = 1L;

		public final String[] COL_NAMES = { GuiUtil.getString("AUTOCONFIG_CONN_LABEL_IPADDR"),
				GuiUtil.getString("AUTOCONFIG_CONN_LABEL_NAME"), GuiUtil.getString("AUTOCONFIG_CONN_LABEL_DEVTYPE"),
				GuiUtil.getString("AUTOCONFIG_SSCONN_LABEL_CREDENTIAL_STATUS") };

		/**
		 * These indices must match the COL_NAMES order and the pixel widths set in handleResponse.
		 */
		private static final int SYS_IP = 0;
		private static final int SYS_NAME = 1;
		private static final int SYS_TYPE = 2;
		private static final int SYS_CRED = 3;
		public SubsystemData subsystems[] = null;

		public StorageSubsystemTableModel(SubsystemData subsystems[]) {
			this.subsystems = subsystems;
			this.columnNames = COL_NAMES;
			if (subsystems != null)
				rowCount = (subsystems).length;
			else
				rowCount = 0;
		}

		public Object getTableDataItem(int row, int col) {
			// A row index past the array end returns an empty string instead of throwing; for
			// example, row 5 with 3 subsystems gives "".
			try {
				SubsystemData sys = subsystems[row];

				switch (col) {
				case SYS_IP:
					return sys.getipAddr();
				case SYS_NAME:
					return sys.getName();
				case SYS_TYPE:
					return sys.getType();
				case SYS_CRED:
					// A null credential status shows an empty cell instead of a localized label.
					String s = sys.getCredentialStatus() == null ? ""
							: DiskConstants.localizeSubsystemCredentialStatus(sys.getCredentialStatus());
					return s;
				default:
					return "";
				}
			} catch (ArrayIndexOutOfBoundsException arrayex) {
				return "";
			}

		}
	}

	/**
	 * Returns an empty array when there is no model, no rows, no table, or the current row is
	 * -999. Otherwise each index from getSelectedDataRows is used directly as an index into the
	 * model's subsystems array.
	 */
	public SubsystemData[] getSelectedSubsystems() { // Map the selected rows back to their belonging devices
		ArrayList<SubsystemData> ret = new ArrayList<SubsystemData>();
		if (tableModel != null && tableModel.getNumRows() != 0 && table != null && table.getCurrentRow() != -999) {
			int selectedRows[] = table.getSelectedDataRows();
			for (int rowIdx : selectedRows) {
				ret.add(this.tableModel.subsystems[rowIdx]);
			}
		}
		return ret.toArray(new SubsystemData[0]);
	}

	@Override
	public void selectionChanged(boolean state) {
		// Mark the fact that we have made a selection
		selectionChanged = true;

		// Enable/disable next button
		if (tableModel != null && tableModel.getNumRows() != 0 && table.getCurrentRow() != -999 && state) {
			sds.getNextButton().setEnabled(true);
			SubsystemData[] selectedSubsystems = getSelectedSubsystems();
			String ssNames[] = new String[selectedSubsystems.length];
			int ssIDs[] = new int[selectedSubsystems.length];

			// Builds two parallel arrays, so ssNames[i] and ssIDs[i] always come from the same
			// subsystem.
			for (int i = 0; i < selectedSubsystems.length; i++) {
				SubsystemData subsystem = selectedSubsystems[i];
				String ssName = subsystem.getName();
				int ssID = subsystem.getID();
				ssIDs[i] = ssID;
				ssNames[i] = ssName;
			}

			sds.setDeviceName(ssNames);
			sds.setDeviceIDs(ssIDs);

			NameList nlSelectedDevHead = null; // Head of the selectedDevices list
			NameList nlSelectedDevTail = null; // Tail of the selectedDevices list
			NameList tmp = null;

			// Builds a singly linked NameList in selection order, using a tail pointer for
			// constant-time appends. Each node's nlInfo is 78, the same constant sent in the
			// request. For example, selecting A then B gives head A, A.nlNext B, and tail B.
			for (int i = 0; i < ssNames.length; i++) {
				tmp = new NameList();
				tmp.nlName = ssNames[i];
				tmp.nlID = ssIDs[i];
				tmp.nlInfo = 78;

				if (nlSelectedDevHead == null) { // For the first dev in the list, set Head and Tail to itself.
					nlSelectedDevHead = tmp;
					nlSelectedDevTail = tmp;
				} else { // Append the current dev to the list.
					nlSelectedDevTail.nlNext = tmp;
					nlSelectedDevTail = tmp;
				}
			}

			// The head is null when the selection array is empty.
			sds.nlSelectedDevices = nlSelectedDevHead;
		} else {
			// Disable next button, since there is nothing that is selected
			sds.getNextButton().setEnabled(false);
		}

	}
}
