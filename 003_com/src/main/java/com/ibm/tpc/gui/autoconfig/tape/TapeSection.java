package com.ibm.tpc.gui.autoconfig.tape;

import com.ibm.tpc.common.api.DeviceConnection;
import com.ibm.tpc.gui.autoconfig.DeviceSelectionSection;
import com.ibm.tpc.gui.autoconfig.SelectDeviceStep;
import com.ibm.tpc.gui.autoconfig.computer.ComputerData;
import com.ibm.tpc.gui.autoconfig.fabric.FabricData;
import com.ibm.tpc.gui.config.common.LabelRenderer;
import com.ibm.tpc.gui.config.common.NumberRenderer;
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
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.UIManager;

/**
 * Section for selecting tape devices in the auto configuration wizard.
 */
public class TapeSection extends DeviceSelectionSection {
	private static final long serialVersionUID = 1L;
	private TapeTableModel tableModel = null;
	private boolean newDevice = false;

	/**
	 * Creates a new TapeSection instance.
	 * 
	 * @param isDoubleBuffered
	 *            Flag specifying whether this component's double buffer should
	 *            be enabled
	 * @param sds
	 *            SelectDeviceStep this SelectionSection is in
	 * @param newDevice
	 *            Flag specifying whether this Section is being used during wizard to
	 *            find existing tapes that are monitored, or to select which
	 *            auto discovered tapes to add to monitoring
	 */
	public TapeSection(boolean isDoubleBuffered, SelectDeviceStep sds, boolean newDevice) {
		super(isDoubleBuffered, sds);
		this.setLayout(new GridBagLayout());
		this.newDevice = newDevice;
		if (!newDevice) {
			selectionLabel = new JLabel(GuiUtil.getString("AUTOCONFIG_DEVICE_SELECT_TITLE", "AUTOCONFIG_DEV_TAPE"));
			selectExistingRadioButton = new JRadioButton(GuiUtil.getString("AUTOCONFIG_DEVICE_BUTTON_EXIST", "AUTOCONFIG_DEV_TAPE"));
			createNewRadioButton = new JRadioButton(GuiUtil.getString("AUTOCONFIG_DEVICE_BUTTON_NEW", "AUTOCONFIG_DEV_TAPE"));
			headerText = GuiUtil.getString("AUTOCONFIG_SEL_DEVICE_TITLE");
			descriptionText = GuiUtil.getString("AUTOCONFIG_SELDEVICE_DESC", "AUTOCONFIG_DEV_TAPE");
			tocLabel = GuiUtil.getString("AUTOCONFIG_SEL_DEVICE_TOC");
		} else {
			headerText = GuiUtil.getString("AUTOCONFIG_SELNEWDEVICE_TITLE", "AUTOCONFIG_DEV_TAPE");
			descriptionText = GuiUtil.getString("AUTOCONFIG_SELNEWDEVICE_DESC", "AUTOCONFIG_DEV_TAPE");
			tocLabel = GuiUtil.getString("AUTOCONFIG_PAGE_SEL_NEW_DEVICE_TOC");
		}
	}

	/**
	 * Refresh the section with table.
	 * 
	 */
	@Override
	public void refresh() {
		sendRequestForUnconfiguredTapes();
	}

	/**
	 * Get the unconfigured objects from the table.
	 * 
	 * @return Object[] containing all unconfigured objects in the table.
	 * 
	 */
	@Override
	public Object[] getUnconfiguredDevicesFromTable() {
		// Returns whatever the last response held; null before the first response or when the
		// server sent no data.
		return tableModel.tapes;
	}

	/**
	 * When next is selected
	 * @return boolean	Always true
	 */
	@Override
	public boolean processNextBegin() {
		if (!newDevice){
			if (sds.isExistingSelected()){
				// Data collection is refreshed only when existing devices were chosen; "create
				// new" leaves it untouched.
				sds.acWiz.dataCollectionStep.refresh();
			}
		} else {
			// Pushes the current table selection into the wizard before the next step reads it.
			selectionChanged(true);
			sds.acWiz.dataCollectionStep.refresh();
		}
		return true;
	}
	
	/**
	 * Sends a DeviceRequest for unconfigured tapes.
	 * 
	 */
	public void sendRequestForUnconfiguredTapes() {
		DeviceRequest request = new DeviceRequest();
		// Request codes 5, 189, 206 and 134 are kept as given; 134 also tags each selected
		// NameList entry below, so the two must match.
		request.typeCode = RequestCode.STORM_GUI;
		request.serviceName = RequestCode.serviceNames[request.typeCode];
		request.deviceManager = DeviceRequest.DR_PM;

		if (!newDevice) {
			request.subType = 189;
			// Existing mode asks for monitored tapes of kind 134.
			request.requestData = new Short((short) 134);
		} else {
			request.subType = 206;
			// New-device mode sends the connections added earlier in the wizard so only those are
			// searched.
			DeviceConnection[] newDevices = sds.acWiz.connectionsStep.getNewConnections().toArray(new DeviceConnection[0]);
			request.requestData = new Object[] { new Short((short) 134), newDevices };
		}
		request.flags = Request.MUST_COMPLETE;

		GuiClient.doRequest(this, request);
	}
	
	/**
	 * Returns an array of the tapes that are not monitored.
	 * 
	 * @param tapes
	 *            A list of tapes to filter out monitored tapes from
	 * @return A list of non-monitored tapes
	 */
	private TapeData[] filterMonitoredTapes(TapeData[] tapes) {
		// A null result means nothing was discovered; an empty array keeps the model's row count
		// at 0.
		if (tapes == null) {
			return new TapeData[0];
		}
		ArrayList<TapeData> unconfigLibs = new ArrayList<TapeData>();
		for (TapeData tape : tapes) {
			// Keeps only tapes not yet monitored, e.g. three discovered with one configured leaves
			// two.
			if (!tape.getIsConfigured()) {
				unconfigLibs.add(tape);
			}
		}
		return unconfigLibs.toArray(new TapeData[0]);
	}

	/**
	 * Handles the response for unconfigured tapes by placing them in a table in
	 * this panel.
	 * 
	 * @param status
	 *            The status of the function that was executed
	 * @param response
	 *            The Response object containing the tape data
	 */
	@Override
	public void handleResponse(short status, Response response) {
		// Statuses above 4 are errors and only show a message; 4 and below go on to read the
		// response data.
		if (status <= 4) {
			// A null responseData is allowed through on purpose: it builds an empty model
			// (rowCount 0), so the "no tapes" text is shown instead of an error.
			if ((response != null && response.responseData instanceof TapeData[])
					|| (response != null && response.responseData == null)) {
				TapeData[] unconfigTapes = (TapeData[]) response.responseData;

				// if this is for newly discovered data sources, then we need to filter out data sources
				// that are already monitored.
				if (newDevice) {
					unconfigTapes = filterMonitoredTapes(unconfigTapes);
				}
				tableModel = new TapeTableModel(unconfigTapes);
				// The model was just constructed, so this is always true and the else branch below
				// is never reached.
				if (tableModel != null) {
					if (noData != null) {
						remove(noData);
					}
					if (table == null) {
						table = new TJCTable();
						table.mouseListener = this;
						table.setCellRenderer(Number.class, new NumberRenderer());
						table.setCellRenderer(JLabel.class, new LabelRenderer());
						table.setSelectionPolicy(3);
						table.setAllowCellResize(2);
						table.updateUI();
						table.setFrozenColumns(1);
						table.setVertSBDisplay(0);
						table.setHorizSBDisplay(1);
						table.setVisibleColumns(3);
					}

					table.setDataSource(tableModel);
					table.setPixelWidth(0, 250);
					table.setPixelWidth(1, 80);
					table.setPixelWidth(2, 100);
					
					// Next starts disabled; in new-device mode every row is preselected and Next
					// is enabled, and with zero rows it is disabled again further down.
					sds.getNextButton().setEnabled(false);
					if (newDevice) {
						// Selects rows 0 to numRows-1, so all newly discovered tapes are chosen by
						// default.
						table.setRowSelection(0, table.getNumRows() - 1);
						sds.getNextButton().setEnabled(true);
					} 
					if (tableModel.getNumRows() == 0) {
						if (!newDevice) {
							// With no unmonitored tapes, "select existing" has nothing to offer,
							// so the wizard is forced to "create new" and may proceed.
							createNewRadioButton.setSelected(true);
							selectExistingRadioButton.setEnabled(false);
							sds.getNextButton().setEnabled(true);
						} else {
							sds.getNextButton().setEnabled(false);
						}
						if (newDevice) {
							noData = new JTextArea(GuiUtil.getString("AUTOCONFIG_NO_DEVICE_DATA_DISCOVERY"));
						} else {
							noData = new JTextArea(GuiUtil.getString("AUTOCONFIG_NO_TAPES"));
						}
						noData.setFont(this.getFont());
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
						gbc.anchor = java.awt.GridBagConstraints.WEST;
						gbc.fill = java.awt.GridBagConstraints.HORIZONTAL;
						add(noData, gbc);
					} else {
						if (!newDevice) {
							selectExistingRadioButton.setSelected(true);
						}
						
						// The table is sorted by name before being added; row indexes seen by the
						// user may differ from model indexes, so selectionChanged maps selected
						// rows through getSelectedDataRows.
						table.sortByColumn(TapeTableModel.TAPE_NAME, 0);
						table.setVisibleRows(10);
						GridBagConstraints gbc = new GridBagConstraints();
						gbc.gridx = 0;
						gbc.gridy = 0;
						gbc.weightx = 1.0;
						gbc.weighty = 1.0;
						gbc.anchor = java.awt.GridBagConstraints.WEST;
						gbc.fill = java.awt.GridBagConstraints.NONE;
						add(table, gbc);
					}
					
					if (!newDevice) {
						this.setVisible(true);
						// The table only accepts input while "select existing" is chosen.
						if (selectExistingRadioButton.isSelected()) {
							table.setEnabled(true);
						} else {
							table.setEnabled(false);
						}
					}
				} else {
					if (table != null) {
						remove(table);
					}
					
					if (newDevice) {
						noData = new JTextArea(GuiUtil.getString("AUTOCONFIG_NO_DEVICE_DATA_DISCOVERY"));
					} else {
						noData = new JTextArea(GuiUtil.getString("AUTOCONFIG_NO_TAPES"));
					}
					noData.setFont(this.getFont());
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
					gbc.anchor = java.awt.GridBagConstraints.WEST;
					gbc.fill = java.awt.GridBagConstraints.HORIZONTAL;
					this.add(noData, gbc);

					sds.getNextButton().setEnabled(false);
				}
			} else if ((response != null) && (response.responseData != null)) {
				String insert = GuiUtil.getString("AUTOCONFIG_SUM_SUBSYSTEM");
				if (response.responseData instanceof FabricData[]) {
					insert = GuiUtil.getString("AUTOCONFIG_SUM_FAB");
				} else if (response.responseData instanceof ComputerData[]) {
					insert = GuiUtil.getString("AUTOCONFIG_SUM_COMP");
				}
				if (table != null) {
					remove(table);
				}
				noData = new JTextArea(GuiUtil.getString("AUTOCONFIG_DEVICES_OF_WRONG_TYPE_DISCOVERED", insert));
				noData.setFont(this.getFont());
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
				gbc.anchor = java.awt.GridBagConstraints.WEST;
				gbc.fill = java.awt.GridBagConstraints.HORIZONTAL;
				this.add(noData, gbc);
				sds.getNextButton().setEnabled(false);
			} else {
				// Reached only when response is null, so getErrorMessage is called on a null
				// reference here.
				GuiMain.displayMessage(this, response.getErrorMessage(), GuiUtil.getString("GUI0168T"), JOptionPane.ERROR_MESSAGE,
						false);
			}
		} else {
			GuiMain.displayMessage(this, response.getErrorMessage(), GuiUtil.getString("GUI0168T"), JOptionPane.ERROR_MESSAGE, false);
		}

		// Components were added or removed above; revalidate lays the panel out again.
		this.revalidate();
	}

	/**
	 * Table Model for the table of unconfigured objects.
	 * 
	 */
	public class TapeTableModel extends TJCTableData {
		private static final long serialVersionUID = 1L;
		public final String COL_NAMES[] = { GuiUtil.getString("AUTOCONFIG_CONN_LABEL_NAME"),
				GuiUtil.getString("AUTOCONFIG_CONN_LABEL_VENDOR"),
				GuiUtil.getString("AUTOCONFIG_CONN_LABEL_MODEL"), };
		private static final int TAPE_NAME = 0;
		private static final int TAPE_VENDOR = 1;
		private static final int TAPE_MODEL = 2;
		
		/**
		 * Indexed directly by the data row numbers from the table, so the array order must not
		 * change while the table shows it.
		 */
		public TapeData tapes[] = null;

		/**
		 * Construct a new tape table model.
		 * 
		 * @param tapes
		 *            An array of Tape objects to put into the table model
		 */
		public TapeTableModel(TapeData tapes[]) {
			this.tapes = tapes;
			columnNames = COL_NAMES;
			if (tapes != null) {
				rowCount = tapes.length;
			} else {
				rowCount = 0;
			}
		}

		/**
		 * Method to return the table item for a specified row and column.
		 * 
		 * @param row
		 *            Integer specifying the data row
		 * @param col
		 *            Integer specifying the data column
		 * @return The name, vendor or model of the tape, or an empty string
		 *         for an unknown column or row
		 */
		public Object getTableDataItem(int row, int col) {
			// An out-of-range row yields an empty cell rather than an exception.
			try {
				TapeData tape = tapes[row];
				switch (col) {
				case TAPE_NAME:
					return tape.getName();

				case TAPE_VENDOR:
					return GuiUtil.getString(tape.getVendor());

				case TAPE_MODEL:
					return GuiUtil.getString(tape.getModel());

				default:
					return "";
				}
			} catch (ArrayIndexOutOfBoundsException arrayex) {
				return "";
			}
		}
	}
	
	@Override
	public void selectionChanged(boolean state) {
		selectionChanged = true;
		// -999 is the table's value for no current row; in any of these cases no device is
		// recorded and Next stays disabled.
		if ((tableModel == null) || (tableModel.getNumRows() == 0) || (table.getCurrentRow() == -999) || !state) {
			sds.getNextButton().setEnabled(false);
		} else {
			sds.getNextButton().setEnabled(true);

			// set the selected device values that will be used during wizard completion.
			int[] sRows = table.getSelectedDataRows();
			String[] tapeNames = new String[sRows.length];
			int[] tapeIDs = new int[sRows.length];
			TapeData fdata = null;
			for (int i = 0; i < sRows.length; i++) {
				fdata = tableModel.tapes[sRows[i]];
				tapeIDs[i] = fdata.getID();
				tapeNames[i] = fdata.getName();
			}
			sds.setDeviceName(tapeNames);
			sds.setDeviceIDs(tapeIDs);

			NameList nlSelectedDevHead = null;
			NameList nlSelectedDevTail = null;
			NameList tmp = null;
			// Builds a singly linked NameList in the same order, head first, using a tail pointer
			// to append; an empty selection leaves it null.
			for (int i = 0; i < tapeNames.length; i++) {
				tmp = new NameList();
				tmp.nlName = tapeNames[i];
				tmp.nlID = tapeIDs[i];
				tmp.nlInfo = 134;
				if (nlSelectedDevHead == null) {
					nlSelectedDevHead = tmp;
					nlSelectedDevTail = tmp;
				} else {
					nlSelectedDevTail.nlNext = tmp;
					nlSelectedDevTail = tmp;
				}
			}
			sds.nlSelectedDevices = nlSelectedDevHead;
		}
	}
}
