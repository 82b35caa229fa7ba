/*
 * Shows a wizard panel listing computers that are not yet configured and records which ones the
 * user selects. refresh sends a device request through GuiClient with this panel as the handler,
 * and handleResponse takes the reply, wraps the ComputerData array in a ComputerTableModel and
 * shows either the table or a no-computers message. Next stays disabled until selectionChanged
 * sees a real selection; it then copies the chosen names and IDs into the SelectDeviceStep, along
 * with a linked NameList. processNextBegin refreshes the data collection step before the wizard
 * moves on when existing devices are selected.
 */
package com.ibm.tpc.gui.autoconfig.computer;

import com.ibm.tpc.gui.autoconfig.DeviceSelectionSection;
import com.ibm.tpc.gui.autoconfig.SelectDeviceStep;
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

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;

public class ComputerSection extends DeviceSelectionSection   {
	private static final long serialVersionUID = 1L;
	
	
	public ComputerSection(boolean isDoubleBuffered,SelectDeviceStep sds) {
		super(isDoubleBuffered,sds);
		setLayout(new GridBagLayout());
		// Clearing these inherited controls means this section offers no choice between existing
		// and new devices.
		this.selectionLabel=null;
		this.selectExistingRadioButton=null;
		this.createNewRadioButton=null;
		headerText=GuiUtil.getString("AUTOCONFIG_SEL_DEVICE_TITLE");
		descriptionText= GuiUtil.getString("AUTOCONFIG_SELDEVICE_COMP_DESC");
		tocLabel=GuiUtil.getString("AUTOCONFIG_SEL_DEVICE_TOC");
	}	
	
	@Override	
	public void refresh(){
		
		sendRequestForUnconfiguredComputers();
	
	}
	
	
		
		@Override
		public boolean processNextBegin() {
			if (sds.isExistingSelected()){
				sds.acWiz.dataCollectionStep.refresh();
			}
			return true;
		}

		/**
		 * Send a request for unconfigured computers
		 */

		public void sendRequestForUnconfiguredComputers() {
			// PM device request with subType 189 and a Short payload of 1, flagged MUST_COMPLETE.
			DeviceRequest request;
			request = new DeviceRequest();
			request.typeCode = RequestCode.STORM_GUI;
			request.serviceName = RequestCode.serviceNames[request.typeCode];
			request.deviceManager = DeviceRequest.DR_PM;
			request.subType = 189;
			request.requestData = new Short((short) 1);
			request.flags = Request.MUST_COMPLETE;
			GuiClient.doRequest(this, request);

		}
		
		


		
		/**
		 * Replaced on every response; selectionChanged reads it to map selected rows back to
		 * computers.
		 */
		private ComputerTableModel tableModel=null;

		@Override
		public void handleResponse(short status, Response response) {
				
			// Status values up to 4 count as success; anything above shows the error dialog.
			if (status <= 4) {

				// A null payload is accepted too: the cast yields a null array, the model gets
				// zero rows, and the no-computers message is shown.
				if ((response != null && response.responseData instanceof com.ibm.tpc.gui.autoconfig.computer.ComputerData[])
						|| (response != null && response.responseData == null)) {
					
					ComputerData[] unconfigComputers = (ComputerData[]) response.responseData;
					
					tableModel = new ComputerTableModel(unconfigComputers);
					if (tableModel != null) {
						// Drops the message left by an earlier empty response so a later refresh
						// does not show it beside the table.
						if (noData != null)
							remove(noData);
						// The table is built once and reused; later responses only swap its data
						// source.
						if (table == null) {
							table = new TJCTable();
							table.mouseListener = this;
							table.setCellRenderer(Number.class, new NumberRenderer());
							table.setCellRenderer(JLabel.class, new LabelRenderer());
							table.setSelectionPolicy(3);
							table.setAllowCellResize(2);
							table.updateUI();
							table.setFrozenColumns(0);
							table.setVertSBDisplay(0);
							table.setHorizSBDisplay(1);
							table.setVisibleColumns(5);
						}
						table.setDataSource(tableModel);
                       
						// Widths for the name, OS, IP and type columns, in that order.
						table.setPixelWidth(0, 150);  
						table.setPixelWidth(1, 220);
						table.setPixelWidth(2, 100);
						table.setPixelWidth(3, 100);
						
					
						if (tableModel.getNumRows() == 0) {
							noData = new JTextArea(
									   GuiUtil.getString("AUTOCONFIG_NO_COMPUTERS"));
							noData.setFont(this.getFont());
							noData.setEditable(false);
							noData.setWrapStyleWord(true);
							noData.setBackground(UIManager.
									getColor("Panel.background"));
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
							// Rows are sorted on column 0, the computer name.
							table.sortByColumn(0, 0);
							table.setVisibleRows(10);
							// Next is disabled on both paths here; only selectionChanged turns it
							// back on.
							sds.getNextButton().setEnabled(false);
							GridBagConstraints gbc = new GridBagConstraints();
							gbc.gridx = 0;
							gbc.gridy = 0;
							gbc.weightx = 1.0;
							gbc.weighty = 1.0;
							gbc.anchor = GridBagConstraints.WEST;
							gbc.fill = GridBagConstraints.NONE;
							add(table, gbc);
						}
						setVisible(true);
						table.setEnabled(true);
						
					} else {
						if (table != null)
							remove(table);
						noData = new JTextArea(
								   GuiUtil.getString("AUTOCONFIG_NO_COMPUTERS"));
						noData.setFont(this.getFont());
						noData.setEditable(false);
						noData.setWrapStyleWord(true);
						noData.setBackground(UIManager.
								getColor("Panel.background"));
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
					}
				} else {

					// Reached when the payload is neither null nor a ComputerData array.
					GuiMain.displayMessage(this, response.getErrorMessage(),
							GuiUtil.getString("GUI0168T"), JOptionPane.ERROR_MESSAGE, false);
				}
			} else {
				GuiMain.displayMessage(this, response.getErrorMessage(),
						GuiUtil.getString("GUI0168T"), JOptionPane.ERROR_MESSAGE, false);
			}
			// Needed so the layout shows the components added or removed above.
			revalidate();
			
			
		} 

		/**
		 * Adapts the ComputerData array to the table: a null array gives zero rows, and each
		 * column index selects one field of the row's computer.
		 */
		public class ComputerTableModel extends TJCTableData {

			private static final long serialVersionUID = 1L;
			public final String[] COL_NAMES = { GuiUtil.
					getString("AUTOCONFIG_CONN_LABEL_NAME"), GuiUtil.
					getString("AUTOCONFIG_CONN_LABEL_OSTYPE"), GuiUtil.
					getString("AUTOCONFIG_CONN_LABEL_IPADDR"),	GuiUtil.
					getString("AUTOCONFIG_CONN_LABEL_COMPTYPE") };

			// Constants
			private static final int COMP_NAME = 0, COMP_OPSYS = 1, COMP_IP = 2, COMP_TYPE = 3;
			public ComputerData[] computers;

			
			public ComputerTableModel(ComputerData[] computers) {
				this.computers = computers;
				this.columnNames = COL_NAMES;

				if (computers != null) {
					this.rowCount = computers.length;
				} else {
					this.rowCount = 0;
				}
			}

			public Object getTableDataItem(int row, int col) {
				try {
					ComputerData sys = computers[row];
					String type;
					switch (col) {
					case COMP_NAME:
						return sys.getName(); 
					case COMP_OPSYS:
						// The OS text from getOsStr is passed through GuiUtil.getString once more
						// before display.
						return GuiUtil.getString(sys.getOsStr()); 
					case COMP_IP:
						return sys.getIp();
					case COMP_TYPE:
					   type= sys.getType();
					   return type;
					}
				} catch (ArrayIndexOutOfBoundsException arrayex) {	return ""; 
				}
				// Any column outside the four constants, and any row past the array end, shows an
				// empty string.
				return "";
				
			}

			
		
		}

	

		@Override
		public void selectionChanged(boolean state) {


			selectionChanged=true;
			// Next stays disabled when no model exists, the list is empty, the current row is -999
			// or the state is false.
			if (tableModel==null || tableModel.getNumRows() == 0 ||  table.getCurrentRow() == -999 || state == false ) {
				sds.getNextButton().setEnabled(false); 
			}else {
				this.sds.getNextButton().setEnabled(true);
				// Selected data rows are indices into the model's computers array, so names and
				// IDs stay in selection order.
				int[] sRows =table.getSelectedDataRows(); 
				String[] compNames = new String[sRows.length];
				int[] compIDs = new int[sRows.length];
				for(int i = 0;i<sRows.length;i++){
					ComputerData cdata= tableModel.computers[sRows[i]];
					compIDs[i]=cdata.getID();
					compNames[i]=cdata.getName();
				}
				sds.setDeviceName(compNames);
				sds.setDeviceIDs(compIDs);
				
				// build the linked list of selected devices
				
				NameList nlSelectedDevHead=null;
				NameList  nlSelectedDevTail=null;
				NameList nlTemp=null;
				// Builds a singly linked NameList in the same order, giving every entry nlInfo 1;
				// with no selected rows the head stays null.
				for(int i=0;i< compNames.length;i++){
					nlTemp = new NameList();
					nlTemp.nlName=compNames[i];
					nlTemp.nlID=compIDs[i];
					nlTemp.nlInfo=1;
					
					if (nlSelectedDevHead==null){
						nlSelectedDevHead=nlTemp;
						nlSelectedDevTail=nlTemp;
					}
					else{
						nlSelectedDevTail.nlNext=nlTemp;
						nlSelectedDevTail=nlTemp;
					}
				}
				
				
				sds.nlSelectedDevices=nlSelectedDevHead;
				
        }
	}

}
