/*
 * Shows the VMware data sources as a table, with buttons to add, test, remove and refresh them and
 * to show their managed devices. actionPerformed turns the selected rows into VMWareDatasource
 * objects taken from the DDI, then acts on whichever button fired. Test, remove and device lookups
 * are sent through GuiClient.doRequest, and their GuiRequestor callbacks update the
 * VMWareAgentTableModel or open a dialog. The button fields are created only in getButtonPanel, so
 * it must run before actionPerformed, disableAllButtons or chooseButtons use them. Static helpers
 * pick a display name (the label, else the host) and a localized connection status.
 */
package com.ibm.tpc.gui.agent;

import com.ibm.tpc.common.api.vmware.VMWareConnectionStatus;
import com.ibm.tpc.common.api.vmware.VMWareDatasource;
import com.ibm.tpc.gui.vmware.admin.VMWareMgmtAddVMWareDialog;
import com.ibm.tpc.gui.vmware.service.VMWareManagedDeviceDialog;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.req.VMWareManagedDeviceReq;
import com.syrerio.itsrm.xmsg.VMWareGuiResources;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class VMWareAgentListPanel extends AgentListPanel {

	/**
	 * Each button stays null until getButtonPanel creates it; the handler matches on these
	 * references to tell which button was pressed.
	 */
	private JButton addVMWareButton = null;
	private JButton testConnectionButton = null;
	private JButton removeVMWareButton = null;
	private JButton deviceBtn = null;

	
	/**
	 * Constructor - creates new instance of VMWareAgentListPanel.
	 */
	public VMWareAgentListPanel(AgentListDDI ddi) {
		super(ddi);

	}

	/**
	* Button handler
	*/
	public void actionPerformed(ActionEvent e)
	{
	    Object source = e.getSource();
	    e.getActionCommand();
	    // Each selected data row index is resolved through the DDI, so vmwares keeps the table's
	    // selection order and is empty when nothing is selected.
	    int[] rows = getTable().getSelectedDataRows();
	    VMWareDatasource vmwares[] = new VMWareDatasource[rows.length];
	    for (int i = 0; i < vmwares.length; i++) {
	        vmwares[i] = (VMWareDatasource) getDDI().elementAt(rows[i]);
	    }

		// Adding also needs the data sources feature flag. The dialog gets the DDI so it can work
		// with the same list this panel shows.
		if (source == addVMWareButton && GuiMain.enableDataSources) {
	       	  new VMWareMgmtAddVMWareDialog(GuiMain.pGuiMain,
	       	                                         GuiUtil.getString("VMWARE_MGMT_ADD_SERVER_DIALOG_TITLE"),
	       	                                         getDDI());
		}
		else if (source == testConnectionButton && GuiMain.enableDataSources) {
		    // Only the first selected server is tested; chooseButtons turns this button off when
		    // more than one row is selected.
		    testConnection(vmwares[0]);
		}
		else if (source == removeVMWareButton) {
            removeVMWares(vmwares);
		}
		else if (source == refreshNowButton) {
		    // refreshNowButton comes from the superclass; a refresh reloads the whole list through
		    // the DDI.
		    getDDI().getData();
		}
		else if (source == deviceBtn) {
			displayManagedDevice(vmwares[0]);
		}
	}

	/**
	 * Asks for confirmation before removing anything; an empty selection shows no dialog.
	 */
	private void removeVMWares(VMWareDatasource[] vmwares)
	{
        if (vmwares.length > 0) {
            String[] vmwareNames = VMWareAgentListPanel.getBestDisplayNameAsArray(vmwares);
            String message = GuiUtil.getString(VMWareGuiResources.VMWARE_SERVER_MGMT_REM_LABEL);
            JList jlist = new JList(vmwareNames);
            // Caps the visible height at six rows and lets the scroll pane handle the rest, so 9
            // names show 6 rows plus a scroll bar.
            int size = (vmwareNames.length < 6) ? vmwareNames.length : 6;
            jlist.setVisibleRowCount(size);
            JScrollPane scrollPane = new JScrollPane(jlist);
            // Passing an array as the message stacks the label above the scrolling list in the
            // dialog.
            Object[] options = {message, scrollPane};
                        
            int choice =
                JOptionPane.showOptionDialog(GuiMain.pGuiMain,
                    options,
                    GuiUtil.getString(VMWareGuiResources.VMWARE_SERVER_MGMT_REM_TITLE),
                    JOptionPane.OK_CANCEL_OPTION,
                    JOptionPane.WARNING_MESSAGE,
                    null,     //do not use a custom Icon
                    null,     //the titles of buttons
                    null);    //no default button

            // With OK_CANCEL_OPTION, the OK button returns the same value as YES_OPTION, so this
            // check means the user confirmed.
            if (choice == JOptionPane.YES_OPTION) {
                removeVMWaresRequest(vmwares);
            }
        }
	}
	
	private void testConnection(final VMWareDatasource pVMWare) {
        final VMWareDatasource vmware = pVMWare;
	    // Sends a device request with subtype 135 and the data source as its payload; the reply is
	    // handled in the callback below.
	    Request request = GuiUtil.newGUIDeviceRequest((short) 135);
        request.requestData = pVMWare;

        GuiClient.doRequest(
                new GuiRequestor() {
                    public void handleResponse(short status, Response response) {
                        // Statuses of 4 or less count as a reply with data; for higher statuses
                        // nothing is shown and the row is left as it was.
                        if (status <= 4) {
                            VMWareConnectionStatus vmwareStatus = (VMWareConnectionStatus) response.responseData;
                            String message;
                            int messageType;
                            if (vmwareStatus == VMWareConnectionStatus.SUCCESS) {
                                message = GuiUtil.getString(
                                    "VMWARE_SERVER_MGMT_TST_SUCCESS", 
                                    VMWareAgentListPanel.getBestDisplayName(vmware));
                                messageType = JOptionPane.INFORMATION_MESSAGE;
                            }
                            else {
                                message = GuiUtil.getString(
                                    "VMWARE_SERVER_MGMT_TST_FAILED", 
                                    VMWareAgentListPanel.getBestDisplayName(vmware),
                                    VMWareAgentListPanel.getLocalizedStatus(vmwareStatus));
                                messageType = JOptionPane.ERROR_MESSAGE;
                            }
                            // The new status is stored on the data source, and the row is
                            // replaced, before the dialog opens, so the table already shows the
                            // result while the message is up.
                            vmware.setConnectionStatus(vmwareStatus);
                            getTableModel().refreshVMWare(vmware);
                            JOptionPane.showMessageDialog(GuiMain.pGuiMain,
                                message,
                                GuiUtil.getString("VMWARE_SERVER_MGMT_TST_TITLE"),
                                messageType);
                        }
                    }
                },
                request);
	}

	  /**
	   * @return The VMWareAgentTableModel for this list.
	   */
	  public VMWareAgentTableModel getTableModel()
	  {
	      return (VMWareAgentTableModel) getDDI().getTableModel();
	  }

	 /**
	  * A single server is sent as one object and several as an array. The reply goes to
	  * refreshVMWares with events on, which reads the response data as the full current server
	  * array and rebuilds the rows from it.
	  */
	 protected void removeVMWaresRequest(VMWareDatasource[] argVMWares)
	 {
	     Request request = GuiUtil.newGUIDeviceRequest((short) 138);
	     if (argVMWares.length == 1) {
	         request.requestData = argVMWares[0];
	     }
	     else {
	         request.requestData = argVMWares;
	     }
	     
	     GuiClient.doRequest(
	         new GuiRequestor() {
	             public void handleResponse(short status, Response response) {
	                 getTableModel().refreshVMWares(status, response, true);
	             }
	         },
	         request);

	     // This loop runs straight after the request has been handed to GuiClient, calling
	     // getTreeNode for each removed server.
	     for (int i = 0; i < argVMWares.length; i++) {
	         getDDI().getTreeNode(argVMWares[i], false, true);
	     }
	     	     
	 }
	 
	 /**
	  * Puts a newline before every name, so the result starts with one. For example, a server
	  * labelled "a" plus an unlabelled one with host "h" gives "\na\nh"; an empty array gives "".
	  */
	 public static String getBestDisplayName(VMWareDatasource[] argVMWares)
	 {
		 StringBuffer names = new StringBuffer("");
		 
		 for (int i = 0; i < argVMWares.length; i++) {
		     VMWareDatasource vmware = argVMWares[i];
		     
			 String name = vmware.getLabel();
		     if (name == null || name.length() == 0) {
		         name = vmware.getHost();
		     }
		     
		     names.append("\n" + name);
		 }
		 
		 return names.toString();
	 }


    /**
     * The add button is left alone here; its state depends only on admin capabilities.
     */
    void disableAllButtons()
	{
		testConnectionButton.setEnabled(false);
		removeVMWareButton.setEnabled(false);
		deviceBtn.setEnabled(false);
	}

	/**
	 * A Vector of more than one element means several rows are selected; any other item counts as
	 * a single selection. Remove stays usable for several rows but needs TPC or Data admin rights.
	 */
	void chooseButtons(Object item)
	{
		//disable the buttons if they have more than one row selected
		boolean multipleSelected =
		(item instanceof Vector) && ((Vector)item).size() > 1;
		
		if(!multipleSelected) {
			testConnectionButton.setEnabled(true);
			deviceBtn.setEnabled(true);
		}
		else {
			testConnectionButton.setEnabled(false);
			deviceBtn.setEnabled(false);
		}

		//Check for TPC and Data Admin Capabilities
	    if (GuiMain.capabilities.isTpcAdmin() || GuiMain.capabilities.isDataAdmin())
	    {
			removeVMWareButton.setEnabled(true);
		}
		else
		{
			removeVMWareButton.setEnabled(false);
		}
	}
    
    /**
     * Returns JPanel which contains all the buttons of the Agent Panel.
     *
     * @return the button JPanel for the Agent Panel.
     */
    protected JPanel getButtonPanel() {
        // Every button is created even when it is not placed, because other methods call
        // setEnabled on them. Add and test are only placed when data sources are enabled; remove
        // and device are always placed. The left-aligned row sits in the north of a BorderLayout
        // so it stays at the top.
        JPanel bp = new JPanel();
        
        // Add buttons to the button panel.
        addVMWareButton = getButton(GuiUtil.getString("VMWARE_MGMT_ADD_VMWARE"));
        addVMWareButton.setToolTipText(GuiUtil.getString("VMWARE_MGMT_ADD_TIP"));
        //Check for TPC and Data Admin Capabilities
        if (GuiMain.capabilities.isTpcAdmin() || GuiMain.capabilities.isDataAdmin()) {
            addVMWareButton.setEnabled(true);
        } else {
            addVMWareButton.setEnabled(false);
        }
        
        testConnectionButton = getButton(GuiUtil.getString(VMWareGuiResources.VMWARE_SERVER_MGMT_TST));
        testConnectionButton.setToolTipText(GuiUtil.getString("VMWARE_MGMT_TST_TIP"));
        
        removeVMWareButton = getButton(GuiUtil.getString(VMWareGuiResources.VMWARE_SERVER_MGMT_REM_TITLE));
        removeVMWareButton.setToolTipText(GuiUtil.getString("VMWARE_MGMT_REM_TIP"));
        
        deviceBtn = getButton(GuiUtil.getString("VMWARE_MGMT_SHOW_DEVICES"));
        deviceBtn.setToolTipText(GuiUtil.getString("VMWARE_MGMT_SHOW_DEVICES_TIP"));
        
        //north panel contains the buttons
        JPanel pb_north = new JPanel();
        pb_north.setLayout(new FlowLayout(FlowLayout.LEFT));
        if (GuiMain.enableDataSources) {
            pb_north.add(addVMWareButton);
        }
        if (GuiMain.enableDataSources) {
            pb_north.add(testConnectionButton);
        }
        pb_north.add(removeVMWareButton);
        pb_north.add(deviceBtn);
        
        bp.setLayout(new BorderLayout());
        bp.add(pb_north, "North");
        return bp;
    }
    
    /**
     * The label is used unless it is null or empty, and then the host. For example, label "" with
     * host "esx1" gives "esx1".
     */
    public static String getBestDisplayName(VMWareDatasource vmware)
    {
        String name = vmware.getLabel();
        if (name == null || name.length() == 0) {
            name = vmware.getHost();
        }
        return name;
    }
    
    /**
     * Maps each known status to its resource key. Any other value, including null, falls through
     * to the unknown text.
     */
    public static String getLocalizedStatus(VMWareConnectionStatus status)
    {
        if (status == VMWareConnectionStatus.SUCCESS) {
            return GuiUtil.getString("VMWARE_CONNECTION_STATUS_SUCCESS");
        }
        else if (status == VMWareConnectionStatus.UNCONFIGURED) {
            return GuiUtil.getString("VMWARE_CONNECTION_STATUS_UNCONFIGURED");
        }
        else if (status == VMWareConnectionStatus.UNKNOWN) {
            return GuiUtil.getString("VMWARE_CONNECTION_STATUS_UNKNOWN");
        }
        else if (status == VMWareConnectionStatus.TIMEOUT) {
            return GuiUtil.getString("VMWARE_CONNECTION_STATUS_TIMEOUT");
        }
        else if (status == VMWareConnectionStatus.REFUSED) {
            return GuiUtil.getString("VMWARE_CONNECTION_STATUS_REFUSED");
        }
        else if (status == VMWareConnectionStatus.LOGIN_FAILED) {
            return GuiUtil.getString("VMWARE_CONNECTION_STATUS_LOGIN_FAILED");
        }
        else if (status == VMWareConnectionStatus.SSL_HANDSHAKE_ERROR) {
            return GuiUtil.getString("VMWARE_CONNECTION_STATUS_SSL_HANDSHAKE_ERROR");
        }
        else if (status == VMWareConnectionStatus.SSL_REGISTRATION_INVALID) {
            return GuiUtil.getString("VMWARE_CONNECTION_STATUS_SSL_REGISTRATION_INVALID");
        }
        else {
            return GuiUtil.getString("VMWARE_CONNECTION_STATUS_UNKNOWN");
        }
    }	
    
    
    /**
     * The TreeSet sorts the names and drops duplicates, so the result can be shorter than the
     * input. For example, an unlabelled server with host "a", another unlabelled one with host
     * "a", and one labelled "b" give ["a", "b"].
     */
    public static String[] getBestDisplayNameAsArray(VMWareDatasource[] argVmwares)
    {
        TreeSet names = new TreeSet();
        
        for (int i = 0; i < argVmwares.length; i++) {
            VMWareDatasource vmware = argVmwares[i];
            
            String name = vmware.getLabel();
            if (name == null || name.length() == 0) {
                name = vmware.getHost();
            }
            
            names.add(name);
        }
        
        return (String[]) names.toArray(new String[names.size()]);
    }
 
    
  

    
    /**
     * Builds the request by hand: STORM_GUI type, the service name found through that type code,
     * subtype 142, and the MUST_COMPLETE flag. The server id is sent as a decimal string. The
     * reply comes back as the same request type carrying the device list, and the dialog opens
     * only if the status is 4 or less and the list is non-null.
     */
    private void displayManagedDevice(VMWareDatasource vmwares) {
    	if (vmwares != null) {
    		Request request = new Request();
            request.typeCode = RequestCode.STORM_GUI;
            request.serviceName = RequestCode.serviceNames[request.typeCode];
            request.subType = 142;
            request.requestData = new VMWareManagedDeviceReq(new Integer(vmwares.getUniqueId()).toString());
            request.flags = Request.MUST_COMPLETE;
            GuiClient.doRequest(new GuiRequestor() {
                public void handleResponse(short status, Response response) {
                    if (status <= 4) {
                        VMWareManagedDeviceReq rep = (VMWareManagedDeviceReq) response.responseData;						
    					ArrayList list = rep.list;
    					if (list != null) {
    						new VMWareManagedDeviceDialog(GuiMain.pGuiMain,
    								GuiUtil.getString("VMWARE_MANAGED_DEVICE"), list);
    						
    					}
                    }
                }
            },
            request);	
    	}
    	
    }
}
