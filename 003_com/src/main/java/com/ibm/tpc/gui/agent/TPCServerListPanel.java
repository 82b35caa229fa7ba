/*
 * Lists TPC servers with buttons to add, test, remove and launch a GUI for them. actionPerformed
 * first resolves the selected table rows to TPCServer objects through the DDI, then dispatches on
 * the event source. Test and remove send device requests through GuiClient, and their callbacks
 * update the shared TPCServerTableModel. Launch hands the server to TPCServerLaunchGUI.
 * chooseButtons and disableAllButtons keep the button states in line with the selection.
 */
package com.ibm.tpc.gui.agent;

import com.ibm.tpc.gui.tpcserver.TPCServer;
import com.ibm.tpc.gui.tpcserver.TPCServerAddServerDialog;
import com.ibm.tpc.gui.tpcserver.TPCServerConnectionStatus;
import com.klg.jclass.table.TableDataView;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class TPCServerListPanel extends AgentListPanel {

	    private JButton addTPCServerButton = null;
	    private JButton testConnectionButton = null;
	    private JButton removeTPCServerButton = null;
	    private JButton launchGUIButton = null;

		public TPCServerListPanel(AgentListDDI ddi) {
			super(ddi);
		}
		
		protected JPanel getButtonPanel() {
			JPanel bp = new JPanel(); 
	    	// The buttons are recreated on every call. actionPerformed compares the event source
	    	// by identity with these fields, so only buttons from the most recent call are
	    	// dispatched.
	    	addTPCServerButton = getButton(GuiUtil.getString("SLAVE_SERVER_MGMT_ADD_TITLE")); 
	    	addTPCServerButton.setToolTipText(GuiUtil.getString("SLAVE_SERVER_MGMT_ADD_TIP"));
	    	addTPCServerButton.setEnabled(true);
	    	testConnectionButton = getButton(GuiUtil.getString("SLAVE_SERVER_MGMT_TEST_TITLE")); 
	    	GuiUtil.setAccessible(testConnectionButton,testConnectionButton.getText(),testConnectionButton.getText() ); 
	    	testConnectionButton.setToolTipText(GuiUtil.getString("SLAVE_SERVER_MGMT_TEST_TIP"));
	    	removeTPCServerButton = getButton(GuiUtil.getString("SLAVE_SERVER_MGMT_REMOVE_TITLE")); 
	    	GuiUtil.setAccessible(removeTPCServerButton,removeTPCServerButton.getText(),removeTPCServerButton.getText() );
	    	removeTPCServerButton.setToolTipText(GuiUtil.getString("SLAVE_SERVER_MGMT_REMOVE_TIP"));
	    	launchGUIButton = getButton(GuiUtil.getString("LABEL_LAUNCH_GUI")); 
	    	GuiUtil.setAccessible(launchGUIButton,launchGUIButton.getText(),launchGUIButton.getText() );
	    	launchGUIButton.setToolTipText(GuiUtil.getString("SLAVE_SERVER_MGMT_LAUNCH_TIP"));
	    	JPanel pb_north = new JPanel(); 
	    	pb_north.setLayout(new FlowLayout(FlowLayout.LEFT)); 
	    	pb_north.add(addTPCServerButton); 
	    	pb_north.add(testConnectionButton); 
	    	pb_north.add(removeTPCServerButton); 
	    	// The launch button is created even when it is not shown, so disableAllButtons and
	    	// chooseButtons can set it without a null check.
	    	if (GuiMain.getApplet()==null)
	    		pb_north.add(launchGUIButton);
	    	bp.setLayout(new BorderLayout()); 
	    	bp.add(pb_north, BorderLayout.NORTH); 
	    	return bp;
		}
		
		void disableAllButtons() {
	    	// The add button is left alone because adding a server needs no selection.
	    	testConnectionButton.setEnabled(false); 
	    	removeTPCServerButton.setEnabled(false);
	    	launchGUIButton.setEnabled(false);
		}
		
	    void chooseButtons(Object item) {
	    	// Only a Vector holding more than one element counts as a multiple selection. A single
	    	// object, or a Vector of one, enables test and launch, which act on one server. Remove
	    	// works for any number of servers.
	    	boolean multipleSelected = item instanceof Vector
					&& ((Vector) item).size() > 1;

			if(!multipleSelected) {
		    	testConnectionButton.setEnabled(true); 
		    	launchGUIButton.setEnabled(true);
				
			} else {
				testConnectionButton.setEnabled(false); 
		    	launchGUIButton.setEnabled(false);
			}	
			removeTPCServerButton.setEnabled(true);
	    }
	    
		public void actionPerformed(ActionEvent e) { 
			Object source = e.getSource();
			// The result is discarded.
			e.getActionCommand(); 
			// Find out which rows are selected
			int[] rows = getTable().getSelectedDataRows();
			TPCServer[] tpcServers = new TPCServer[rows.length];
			AgentListPanel alp = (AgentListPanel) getDDI().panel;
			TableDataView tdv = (TableDataView) alp.getTable().getDataView();
			for (int i = 0; i < tpcServers.length; i++) {
				tpcServers[i] = (TPCServer) getDDI().elementAt(rows[i]);
			} 
			if (source == addTPCServerButton) {
				new TPCServerAddServerDialog(GuiMain.pGuiMain, GuiUtil.getString("SLAVE_SERVER_MGMT_ADD_TITLE"), getDDI());
			} else if (source == testConnectionButton) {
				testConnection(tpcServers[0]);
			} else if (source == removeTPCServerButton) {
				removeTPCServer(tpcServers);
			} else if (source == launchGUIButton) { 
				launchGUI(tpcServers[0]);  
			} else if (source == refreshNowButton) {
				getDDI().getData();
			}
		}
		
	    /**
	     * Falls back to the host when the display name is null or empty. For example, display name
	     * "" and host "srv1" give "srv1".
	     */
	    public static String getBestDisplayName(TPCServer server) {
	        String name = server.getDisplayName();
	        if (name == null || name.length() == 0) {
	            name = server.getHost();
	        }
	        return name;
	    }

	    public static String[] getBestDisplayNameAsArray(TPCServer[] tpcServers) {
	        Vector names = new Vector();
	        for (int i = 0; i < tpcServers.length; i++) {
	            String name = getBestDisplayName(tpcServers[i]);
	            names.add(name);
	        }
	        // The names keep the order of the input array.
	        return (String[]) names.toArray(new String[names.size()]);
	    }	
	    
		private void removeTPCServer(TPCServer[] tpcServers) {
			// An empty array shows no dialog and sends no request.
			if (tpcServers.length > 0) {
				String[] serverNames = getBestDisplayNameAsArray(tpcServers);
				String message = GuiUtil.getString("GUI8229I"); 
				JList jlist = new JList(serverNames);
				// At most six rows are visible. Nine servers show six rows with a scroll bar, and
				// three servers show three.
				int size = serverNames.length < 6 ? serverNames.length : 6;
				jlist.setVisibleRowCount(size);

				JScrollPane scrollPane = new JScrollPane(jlist); 
				// With null options the dialog shows the default OK and Cancel buttons. Cancel, or
				// closing the window, returns something other than OK_OPTION, so nothing is
				// removed.
				int choice = JOptionPane.showOptionDialog(GuiMain.pGuiMain,
						new Object[] { message, scrollPane }, 
						GuiUtil.getString("SLAVE_SERVER_MGMT_REMOVE_TITLE"), 
						JOptionPane.OK_CANCEL_OPTION, 
						JOptionPane.WARNING_MESSAGE, 
						null, // icon
						null, 
						null);
				if (choice == JOptionPane.OK_OPTION) {
					removeTPCServerRequest(tpcServers);
				}
			}
		}
		
	    private void testConnection(TPCServer pTpcServer) {
	    	// The final copy lets the anonymous requestor refer to the server.
	    	final TPCServer tpcServer = pTpcServer;
	        Request request = GuiUtil.newGUIDeviceRequest((short) 123);
	        request.requestData = tpcServer;
	        GuiClient.doRequest(new GuiRequestor() {
	            public void handleResponse(short status, Response response) {
	                // Only statuses of 4 or less are handled. The reply is cast to
	                // TPCServerConnectionStatus, shown to the user, stored on the server, and the
	                // server's row is refreshed by looking up its host.
	                if (status <= 4) {
	                	TPCServerConnectionStatus serverStatus = (TPCServerConnectionStatus) response.responseData;
	                	serverStatus.displayLocalizedMessage(tpcServer);
	                	tpcServer.setStatus(serverStatus);
	                	getTableModel().refreshTPCServer(tpcServer);
	                }
	            }
	        }, request);
		}
	    
	    private void launchGUI(TPCServer pTpcServer) {
	    	new TPCServerLaunchGUI(pTpcServer);		
	    }
	    
	    protected void removeTPCServerRequest( final TPCServer[] servers) {
	        // Code 121 sends the whole array. In the callback the entire list is rebuilt from the
	        // response, with table events fired.
	        Request request = GuiUtil.newGUIDeviceRequest((short) 121);
	        request.requestData = servers;
	        GuiClient.doRequest(new GuiRequestor() {
	            public void handleResponse(short status, Response response) {
	                if (status <= 4) {
	                	getTableModel().refreshTPCServers(status, response, true);
	                }
	            }
	        }, request);
	        // For each server, getTreeNode is called with false and true after the request has
	        // been handed to GuiClient.
	        for (int i=0; i<servers.length; i++) {
	        	getDDI().getTreeNode(servers[i], false, true);
	        }
		}

		protected int getSelectionPolicy() {
	    	return 3;
	    }

		/**
		 * This cast assumes the DDI is a TPCServerListDDI, whose model is this type.
		 */
		private TPCServerTableModel getTableModel() {
			return (TPCServerTableModel) getDDI().getTableModel();
		}

}
