/*
 * A wizard page collects connection details for storage subsystems, tests them with a server
 * request, and lists the accepted ones in a table. The mode is fixed by the constructor. In add
 * mode, a device-type combo box picks which per-type form is shown, and Add validates the form and
 * sends a test request. In upgrade mode, the devices chosen in the wizard's select step fill the
 * table, selecting a row loads that device's form, and Update pairs the row with the tested
 * replacement. The page is built on its first refresh, and the handleResponse callback records
 * test results and rebuilds the table and form. Next is enabled only through toggleNextButton.
 */
package com.ibm.tpc.gui.autoconfig.subsystem;

import com.ibm.tpc.common.api.CIMOM;
import com.ibm.tpc.common.api.CIMOMConnectionStatus;
import com.ibm.tpc.common.api.DeviceConnection;
import com.ibm.tpc.common.api.StorageSubsystemType;
import com.ibm.tpc.common.api.SubsystemCredentialStatus;
import com.ibm.tpc.common.api.napi.IConnectionInfo;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.common.api.napi.SSConnectionInfoStatus;
import com.ibm.tpc.gui.agent.CimomAgentListPanel;
import com.ibm.tpc.gui.autoconfig.AutoConfigWizard;
import com.ibm.tpc.gui.autoconfig.ConnectionsStep;
import com.ibm.tpc.gui.common.CIMOMMgmtAddCIMOMDialog;
import com.ibm.tpc.gui.common.model.GUIEntityUtil;
import com.ibm.tpc.gui.disk.common.DiskConstants;
import com.ibm.tpc.gui.napi.common.ConnectionInfoPanel;
import com.ibm.tpc.gui.napi.common.ConnectionInfoPanelFactory;
import com.ibm.tpc.server.guireq.common.CIMOMConnectionMessage;
import com.ibm.tpc.server.guireq.common.NAPIConnectionMessage;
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
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FocusTraversalPolicy;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;

/**
 * Implements ActionListener for the combo box and the Remove, Add/Update and Clear buttons, and
 * GuiRequestor so that the connection-test reply comes back to handleResponse.
 */
public class SubsystemConnectionsStep extends ConnectionsStep implements ActionListener, GuiRequestor
{
	private static final long serialVersionUID = 1L;
	/**
	 * Owning wizard, used in nextBegin to refresh its discovery step and in matchingConnection for
	 * the duplicate search.
	 */
	private AutoConfigWizard acWiz;
	/**
	 * Mode flag, set once in the constructor. It decides the table's columns, the button label and
	 * action command, the focus order and how setConnectionPanel picks a form.
	 */
	private boolean upgradingConnections = false;

	private JButton removeButton;	
	/**
	 * Stays null until addTable first has rows to show, and is then replaced by a new JTable on
	 * each rebuild that has rows.
	 */
	private JTable table = null;
	private ConnectionsTableModel tableModel = null;
	private GridBagPanel connPanel;
	private JPanel formPanel;
	private DeviceComboBox cbDeviceType;		   
	/**
	 * Both buttons are created once and re-added each time setConnectionPanel rebuilds the form,
	 * so their listeners and commands are reset on every rebuild.
	 */
	private JButton btnAddUpdate = new JButton();
	private JButton btnClear = new JButton();

	/**
	 * Created only in upgrade mode. It maps a table row's original connection to the connection
	 * that passed its Update test, and nextBegin swaps the values into the connection list.
	 */
	private HashMap<DeviceConnection,DeviceConnection> upgradedConnections = null;
	
	//the UI's for the different device types we might pick
	private CIMOMMgmtAddCIMOMDialog cimomDialog;
	/**
	 * Each per-type form field is replaced whenever its add method runs, and the Add and Update
	 * handlers read the field that matches the type currently shown.
	 */
	private ConnectionInfoPanel connectionDS8KInfoPanel;
	private ConnectionInfoPanel connectionXIVInfoPanel;
	private ConnectionInfoPanel connectionSVCInfoPanel;
	private ConnectionInfoPanel connectionIFSInfoPanel;
    private ConnectionInfoPanel connectionSONASInfoPanel;
	

	/**
	 * The per-type form currently shown in formPanel. The anonymous focus traversal policy
	 * delegates to its own policy.
	 */
	private JPanel deviceTypeSpecificFormPanel = null;
	/**
	 * Choices shown when data sources are enabled. Order matters: deviceTypeConstants is parallel
	 * by index, and DeviceComboBox maps indexes 0 to 5 to fixed StorageSubsystemType values.
	 */
	protected String[] deviceTypeChoices = {
			GuiUtil.getString("AUTOCONFIG_SSCONN_CHOICE_DS8K"),
			GuiUtil.getString("AUTOCONFIG_SSCONN_CHOICE_XIV"), 
			GuiUtil.getString("AUTOCONFIG_SSCONN_CHOICE_SVC"),
			GuiUtil.getString("AUTOCONFIG_SSCONN_CHOICE_IFS"),
			GuiUtil.getString("AUTOCONFIG_SSCONN_CHOICE_SONAS"),
			GuiUtil.getString("AUTOCONFIG_SSCONN_CHOICE_OTHER")
	};	
	
	/**
	 * Only list used when GuiMain.enableDataSources is false. In that case the combo is not placed
	 * on the page, and the label names the single type instead.
	 */
	protected String[] deviceTypeChoices2 = {
			GuiUtil.getString("AUTOCONFIG_SSCONN_CHOICE_SONAS")
	};	
		
	/**
	 * Narrowed list that the combo switches to in upgrade mode for SVC-family or IFS rows, so the
	 * user can choose only between the SVC and IFS forms.
	 */
	protected String[] StorwizeDeviceTypeChoices = {
			GuiUtil.getString("AUTOCONFIG_SSCONN_CHOICE_SVC"),
			GuiUtil.getString("AUTOCONFIG_SSCONN_CHOICE_IFS")
	};	
	
	
	/**
	 * Hidden along with the combo in upgrade mode, except for SVC-family and IFS rows.
	 */
	JLabel deviceTypeLabel = null;
	// device type codes, parallel to deviceTypeChoices
	protected int[] deviceTypeConstants = { 
			25, // DS8K
			36, // XIV
			21, // SVC
			44, // IFS
            39, // SONAS
            99  // other
	};	
	
		
	/**
	 * Filled from the reply to GetConsoleIPRequestor.
	 */
	private String consoleIP;
	/**
	 * Recreated by each handleResponse. A GetConsoleIPRequestor started from that response appends
	 * to the same list later and displays it.
	 */
	private ArrayList<String> failureMsgs;	
	
   /**
    * Create an instance with the specified conneciton data.
    */
   public SubsystemConnectionsStep(AutoConfigWizard acWiz, boolean isExistingDeviceSelected)
   {
	   super(GuiUtil.getString("AUTOCONFIG_SSPAGE_CONNECTIONS_TITLE"),
               GuiUtil.getString("AUTOCONFIG_SSPAGE_CONNECTIONS_DESC"));
	  
	   // In upgrade mode, the connection list is seeded from the devices selected earlier, so the
	   // table starts with them and their credential status.
	   if(isExistingDeviceSelected ){
		   upgradedConnections= new HashMap<DeviceConnection, DeviceConnection>();
		   this.setHeader(GuiUtil.getString("AUTOCONFIG_SSPAGE_CONNECTIONS_TITLE"),
		               GuiUtil.getString("AUTOCONFIG_SSPAGE_CONNECTIONS_DESC"));
		   
		  // When the wizard's isExternalModify flag is set, no connections are seeded here.
		  if(!acWiz.isExternalModify){
		     SubsystemData [] selectedSubsystems = (SubsystemData[])(acWiz.selectDeviceStep.getSelectedDevices());
			   
		     for(SubsystemData ss: selectedSubsystems){
		    	 // Each selected subsystem becomes a NAPI carrying its cluster address, name, type
		    	 // and credential status. addIFSPanel and the add/update handlers rely on
		    	 // connections being NAPI.
		    	 NAPI dvcCon = new NAPI();
		    	 dvcCon.setClusterIpAddress(ss.getipAddr());
		    	 dvcCon.setName(ss.getName());
		    	// Any type string containing "SVC" becomes SVC5 whatever its version text; other
		    	// strings go through StorageSubsystemType.getType.
		    	if(ss.getType().contains("SVC"))
		    		 dvcCon.setDeviceType(StorageSubsystemType.SVC5);
		    	else {
		    		StorageSubsystemType devType = StorageSubsystemType.getType(ss.getType());
		    		dvcCon.setDeviceType(devType);
		    	}	 
		    	 dvcCon.setCredentialStatus(ss.getCredentialStatus());
		    	 addConnection(dvcCon);
		     }
		  }
	   }
	   
	   // The flag is set after seeding. The table and form are built later, in create.
	   upgradingConnections = isExistingDeviceSelected;
	   
	   this.acWiz = acWiz;
	   setName(getClass().getName());
	   
	   // Next starts disabled, and only toggleNextButton enables it, once the table holds
	   // acceptable rows.
	   this.getPreviousButton().setEnabled(true);
	   this.getNextButton().setEnabled(false);
	   this.getFinishButton().setEnabled(false);
   }
   
   /**
    * Add the components to the content pane of this panel.
    */
   private void create()
   {
      // Runs once: refresh calls it only while formPanel is still null.
      Container pane = this.getContentPane();
      pane.setLayout(new BorderLayout());

	  GridBagPanel gridbag = new GridBagPanel();
	  setUpHelp("fqz0_t_configure_devices_storagesystems");
	  //add the Remove button
      String removeStr = GuiUtil.getString("AUTOCONFIG_CONN_BUTTON_REMOVE");
      // The Remove button must exist before addTable runs, because addTable disables it on each
      // rebuild.
      removeButton = new JButton(removeStr);
      removeButton.setAlignmentX(LEFT_ALIGNMENT);    
      removeButton.setActionCommand("remove");
      removeButton.addActionListener(this);
      
      //add the DeviceTypeComboBox 
      if (GuiMain.enableDataSources) 
    	  createDeviceTypeComboBox(gridbag,deviceTypeChoices);
      else 
    	  createDeviceTypeComboBox(gridbag,deviceTypeChoices2);
		

      // formPanel must exist before setConnectionPanel runs, since that method returns early while
      // formPanel is null. Combo events raised while the combo is being filled, before this point,
      // are ignored by the null check in actionPerformed.
      formPanel = new JPanel();
      formPanel.setLayout(new BorderLayout());
      formPanel.setFocusTraversalPolicyProvider(true);
      // The focus cycle runs through the type form's fields, then Add/Update, then Clear (add mode
      // only), then back to the form's first field.
      formPanel.setFocusTraversalPolicy( new FocusTraversalPolicy() { 
    	  
              @Override
              public Component getComponentAfter(Container container, Component component) {
    			// Inside the form, tabbing from its last field moves to Add/Update; any other
    			// field uses the form's own order.
    			if (deviceTypeSpecificFormPanel.isAncestorOf(component)
    					&& deviceTypeSpecificFormPanel.getFocusTraversalPolicy() != null) {
    				if (component
    						.equals(deviceTypeSpecificFormPanel.getFocusTraversalPolicy()
    								.getLastComponent(deviceTypeSpecificFormPanel))) {
    					return SubsystemConnectionsStep.this.btnAddUpdate;
    				} else {
    					return deviceTypeSpecificFormPanel.getFocusTraversalPolicy()
    							.getComponentAfter(deviceTypeSpecificFormPanel, component);
    				}
    			}

    			else if (component.equals(btnAddUpdate)) {
    					// Upgrade mode has no Clear button, so focus wraps from Update straight to
    					// the form's first field.
    					if (upgradingConnections
    							&& deviceTypeSpecificFormPanel.getFocusTraversalPolicy() != null)
    						return deviceTypeSpecificFormPanel
    								.getFocusTraversalPolicy()
    								.getFirstComponent(deviceTypeSpecificFormPanel);
    					else
    						return btnClear;
    			}

    			else {
    				// Any other component, such as Clear, wraps to the form's first field, or to
    				// none if the form has no policy.
    				if (deviceTypeSpecificFormPanel.getFocusTraversalPolicy() != null)
    					return deviceTypeSpecificFormPanel
    							.getFocusTraversalPolicy().getFirstComponent(
    									deviceTypeSpecificFormPanel);
    				else
    					return null;
    			}

    		}

            @Override
            public Component getComponentBefore(Container container, Component component) {
            	
            	// Backward order mirrors getComponentAfter: Clear goes back to Add/Update, and
            	// Add/Update goes back to the form's last field.
            	if (component.equals(btnClear))
            		return btnAddUpdate; 

            	if (component.equals(btnAddUpdate))
            		return deviceTypeSpecificFormPanel.getFocusTraversalPolicy().getLastComponent(deviceTypeSpecificFormPanel);
            	
    			if (deviceTypeSpecificFormPanel.isAncestorOf(component)
    					&& deviceTypeSpecificFormPanel.getFocusTraversalPolicy() != null) {
    				if (component
    						.equals(deviceTypeSpecificFormPanel.getFocusTraversalPolicy()
    								.getFirstComponent(deviceTypeSpecificFormPanel) )) {
    					// Shift-tab from the form's first field wraps to the last button in the
    					// current mode.
    					if (upgradingConnections)
    						return btnAddUpdate;
    					else
    						return btnClear;
    				}
    				else{
    					return deviceTypeSpecificFormPanel.getFocusTraversalPolicy()
    							.getComponentBefore(deviceTypeSpecificFormPanel, component);
    				}
    			}
    			
    			else{
    				// Components outside the form and the two buttons get no predecessor.
    				return null;
    			}    			
            }

            @Override
            public Component getDefaultComponent(Container container) {
            	// The default and first components both come from the current type form,
            	// null-checked because the policy can be asked before any form is attached.
            	if (deviceTypeSpecificFormPanel != null && deviceTypeSpecificFormPanel.getFocusTraversalPolicy() != null)
            		return deviceTypeSpecificFormPanel.getFocusTraversalPolicy().getDefaultComponent(deviceTypeSpecificFormPanel);
            	else
            		return null;
            }

            @Override
            public Component getFirstComponent(Container container) {
            	if (deviceTypeSpecificFormPanel != null && deviceTypeSpecificFormPanel.getFocusTraversalPolicy() != null)
            		return deviceTypeSpecificFormPanel.getFocusTraversalPolicy().getFirstComponent(deviceTypeSpecificFormPanel);
            	else
            		return null;
            }

            @Override
            public Component getLastComponent(Container container) {
    			// Must match the button that is actually present in the current mode.
    			if (upgradingConnections)
    				return btnAddUpdate;
    			else
    				return btnClear;
            }                     
      });
      

      //the connection info panel
      if (upgradingConnections) {
    	  // In upgrade mode the table is built before the form. addTable selects the first row
    	  // that still needs credentials and calls setConnectionPanel to show that row's form, so
    	  // connPanel must exist first.
    	  this.connPanel = new GridBagPanel();
    	  addTable(); //refreshes table and displays the connection panel for the upgrade 
      } else
    	  setConnectionPanel(); //make sure the device type specific panel gets displayed
      gridbag.add(formPanel,GridBagConstraints.WEST,GridBagConstraints.BOTH);
      gridbag.newRow();
      
      JSeparator separator = new JSeparator(JSeparator.HORIZONTAL);
      gridbag.add(separator,GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,
              new Insets(0, 10, 0, 10));
      gridbag.newRow();
      
      //the added connections table
      if (!upgradingConnections) {
    	  // In add mode the form was already built from the combo, and the table goes below the
    	  // separator.
    	  this.connPanel = new GridBagPanel();
    	  addTable();
      }
      // connPanel holds either the table or a no-data label. Later rebuilds reuse it through
      // removeAll.
      gridbag.add(connPanel,GridBagConstraints.WEST,GridBagConstraints.BOTH);

      gridbag.newRow();
      gridbag.add(removeButton,GridBagConstraints.WEST,GridBagConstraints.NONE,
              new Insets(0, 2, 0, 0));
      pane.add(gridbag, BorderLayout.CENTER);     
   }
    
   @Override
   public void refresh() {
	   // Builds the page only on the first visit; later visits keep the state the user entered.
	   if (formPanel == null)
		   create(); 
   }
   
   /**
    * On next, add all the connections that were selected or updated since the last visit to the
    * panel.
    */
   @Override
   public boolean nextBegin()
   {
      //If doing upgrade, replace the connections with the upgraded ones
	   if(upgradingConnections){
		   // The list is cleared and refilled only with replacements from upgradedConnections.
		   // Rows whose credentials were already PRESENT and were never updated are not re-added.
		   // The new order follows HashMap iteration, not table order.
		   clearConnections(); //add upgraded connection
		   for(DeviceConnection dvcCon: upgradedConnections.keySet())
			    addConnection( upgradedConnections.get(dvcCon));    
     
	   }
     
	   // discover the subsystem(s) based on user selection
	   this.acWiz.discoverStep.refresh();
	   // Always true, so leaving the page never stops here.
	   return true;
   }
   
   /**
    * Create the Combo Box for Device Type Selection
    */
   private void createDeviceTypeComboBox(GridBagPanel gridbag,String[] deviceTypeSelections) 
   {
	   // The listener is attached before the model is filled. Events raised by filling it are
	   // harmless, because actionPerformed ignores them while formPanel is null.
	   cbDeviceType = new DeviceComboBox();
	   cbDeviceType.addActionListener(this);
	   cbDeviceType.updateModel(deviceTypeSelections);

	   //maintain the selected choice from the first added connection
	   if(super.getNewConnections().size() > 0){
		   // Restores the choice from the first added connection. The type's toString text is
		   // matched as a substring of each localized choice, and the last matching index wins.
		   String temp = super.getNewConnections().get(0).getDeviceType().toString();
		   if (temp != null) {// set the selected device
			   int index = -1;
			   for (int i = 0; i < deviceTypeSelections.length; i++) {
				   // match the device type name against the choices
				   if (deviceTypeSelections[i].contains(temp))
					   index = i;
			   }
			   // With no match, the combo keeps the first choice, which updateModel selected when
			   // it added the first element.
			   if (index > -1)
				   cbDeviceType.setSelectedIndex(index);
		  }

	   }

	   // With data sources enabled, the label is only the caption beside the combo. Otherwise the
	   // combo is omitted, so the caption is joined by ": " to the SONAS choice text.
	   String vendor = (GuiMain.enableDataSources)?GuiUtil.getString("AUTOCONFIG_CONN_LABEL_DEVTYPE"):GuiUtil.getString("AUTOCONFIG_CONN_LABEL_DEVTYPE")
			   									+": "+GuiUtil.getString("AUTOCONFIG_SSCONN_CHOICE_SONAS");		
	   deviceTypeLabel = new JLabel(vendor); 

	   JPanel devicePanel = new JPanel();
	   devicePanel.setLayout(new BoxLayout(devicePanel, BoxLayout.LINE_AXIS));
	   devicePanel.add(deviceTypeLabel);
	   devicePanel.add(Box.createRigidArea(new Dimension(5, 0)));
	   if (GuiMain.enableDataSources) 
		   devicePanel.add(cbDeviceType, new Insets(4, 6, 0, 0));
	   devicePanel.add(Box.createRigidArea(new Dimension(20, 0)));
	   gridbag.add(devicePanel, GridBagConstraints.WEST, GridBagConstraints.NONE);
	   gridbag.newRow();		
   }

   /**
    *  Adds or removes a panel from the panel depending on whether a 
    *  connection has been made or not.
    */
   private void addTable() {
	   // Remove stays disabled until connectionSelected sees exactly one selected row.
	   removeButton.setEnabled(false);
	   connPanel.removeAll();
	   // A new model is built on every call, so its column set follows the current mode.
	   tableModel = new ConnectionsTableModel(getNewConnections(),upgradingConnections);
	   // An empty list shows a label instead of a table. The table field keeps any earlier JTable
	   // in that case.
	   if (getNewConnections().size() == 0 || tableModel == null ) {
		   JLabel noData = new JLabel(GuiUtil.getString("AUTOCONFIG_CONN_LABEL_NODATA"));
		   connPanel.add(noData,GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL);
	   } else {
		   if (table != null) table.removeAll();
		   table = new JTable(tableModel);
		   table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		   table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
		   // Events raised while the selection is still adjusting are skipped, so
		   // connectionSelected runs once per settled selection.
		   table.getSelectionModel().addListSelectionListener(
				   new ListSelectionListener() {
					   public void valueChanged(ListSelectionEvent event) {
						   if (event.getValueIsAdjusting())
							   return;
						   connectionSelected();
					   }
				   });		
		   
	  
		   JScrollPane connectionTableScrollPane = new JScrollPane();
		   connectionTableScrollPane.setViewportView(table);
		   connectionTableScrollPane.setMinimumSize(new Dimension(200,55));

		   connPanel.add(connectionTableScrollPane,
				   GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,new Insets(0, 6, 0, 0));
	   		// Auto-selects the first row whose credentials are REQUIRED or MISSING. This fires the
	   		// selection listener, so connectionSelected also queues a form rebuild.
	   		if(upgradingConnections){
	   			ArrayList<DeviceConnection> conns =  getNewConnections();
	   			for(int i =0; i< conns.size(); i++){
	   				if (conns.get(i).getCredentialStatus().equals(SubsystemCredentialStatus.REQUIRED) ||
	   						conns.get(i).getCredentialStatus().equals(SubsystemCredentialStatus.MISSING)){
	   					table.getSelectionModel().setSelectionInterval(i,i);
	   					break;
	   				}
	   			}
	   			
	   			// A one-element array is used because addIFSPanel takes an array.
	   			DeviceConnection[] dvcCon= new DeviceConnection[1];
	   			dvcCon[0] = getSelectedTableRow();
	   			if(dvcCon!= null && dvcCon[0]!= null) {
		   				   
	   				// Types outside the SVC family and IFS are shown in the full combo list.
	   				// SVC-family and IFS rows switch the combo to the two-entry Storwize list.
	   				StorageSubsystemType type = dvcCon[0].getDeviceType();
	   				if (!type.equals(StorageSubsystemType.SVC4) && !type.equals(StorageSubsystemType.SVC5)
	   						&& !type.equals(StorageSubsystemType.SVC6_SVC7_1)&& !type.equals(StorageSubsystemType.STORWIZE)
	   						&& !type.equals(StorageSubsystemType.IFS) && !type.equals(StorageSubsystemType.SVC)){
	   					cbDeviceType.setSelectedType(type);
	   				}
	   				else
	   					cbDeviceType.updateModel(StorwizeDeviceTypeChoices);
	   			}
	   			// Builds the form for the row selected above, or a no-device message if none
	   			// needed credentials.
	   			setConnectionPanel(); //displays the connection panel for the upgrade		   			
	   			return;
	   		}

	   	  }
   }
   
   private void setConnectionPanel(){
	   
	   // No-op until create has built formPanel, which covers combo events fired during
	   // construction.
	   if(formPanel ==null)
			  return;
	  formPanel.removeAll();
	  this.invalidate();
	  // Set false only in upgrade mode when no row is selected, where there is nothing to update.
	  boolean showButton = true;
	   /*
	    * This method will load one of the common panel using Factory Class
	    */
	  if(upgradingConnections){
		  //userSelection holds user Selection for devtype
		  StorageSubsystemType userSelection = cbDeviceType.getSelectedType();
		  //hide for upgrade
		  cbDeviceType.setVisible(false);		  
		  // In upgrade mode, the combo and label are hidden by default and shown again only for
		  // SVC-family and IFS rows below.
		  deviceTypeLabel.setVisible(false);		  
		  DeviceConnection [] dvcCon= new DeviceConnection[1];
		  dvcCon[0] = getSelectedTableRow();				   
		   if( dvcCon!= null && dvcCon[0]!= null){
			   // The combo's choice overwrites the row's stored type, so switching between SVC and
			   // IFS changes both the form and the type that the Update handler checks later. When
			   // getSelectedType returns null, for example with the selection cleared to -1, the
			   // stored type is kept.
			   if(userSelection!=null) dvcCon[0].setDeviceType(userSelection);
			   StorageSubsystemType type = dvcCon[0].getDeviceType();
			   // Each branch builds that type's form from the selected row's connection.
			   if (type.equals(StorageSubsystemType.DS8K)) 
				   addDS8KPanel(dvcCon[0]);
			   else if (type.equals(StorageSubsystemType.XIV)) 
				   addXIVPanel(dvcCon[0]);
			   else if (type.equals(StorageSubsystemType.SVC4) || type.equals(StorageSubsystemType.SVC5)
					   || type.equals(StorageSubsystemType.SVC6_SVC7_1) || type.equals(StorageSubsystemType.STORWIZE)
					   || type.equals(StorageSubsystemType.SVC) ) {		
				   // SVC-family rows keep the combo visible so the user can switch to the IFS
				   // form.
				   cbDeviceType.setVisible(true);		  
				   deviceTypeLabel.setVisible(true);	
				   if(userSelection != null && userSelection.equals(StorageSubsystemType.IFS))
					   	addIFSPanel(dvcCon);
				   else
				   		addSVCPanel(dvcCon[0]);

			   } 
			   else if (type.equals(StorageSubsystemType.IFS)) {
				   cbDeviceType.setVisible(true);		  
				   deviceTypeLabel.setVisible(true);	
				   addIFSPanel(dvcCon);
			   }
			   else if (type.equals(StorageSubsystemType.SONAS) ){
				   addSONASPanel(dvcCon[0]);
			   }
			   else
				   addcimomPanel();
		   }else{
			   // No row selected: a message replaces the form, and no Add/Update button is shown.
			   formPanel.add(new JLabel(GuiUtil.getString("AUTOCONFIG_CONN_LABEL_NODEVICESELECTED")),BorderLayout.CENTER);
			   showButton=false;
		   }
	  }else{
		  // Without data sources, SONAS is the only type, so its blank form is always shown.
		  if (!GuiMain.enableDataSources)  {
			  addSONASPanel();
		  }
		  else{
			  //get the user selected option for device in combo box
			  int i = cbDeviceType.getSelectedIndex();
			  
			  // The combo index picks the parallel code. For example, index 2 gives 21 and the SVC
			  // form, and index 5 gives 99, which falls to the default CIMOM form.
			  switch (deviceTypeConstants[i]) {
			  	case 21: // SVC
			  	case 54: // Storwize
				   addSVCPanel();
				   break;
			  	case 25: // DS8K
				   addDS8KPanel();
				   break;
			  	case 36: // XIV
				   addXIVPanel();
				   break;
			  	case 39: // SONAS
				   addSONASPanel();
				   break;
			  	case 44: // IFS
				   addIFSPanel();
				   break;
			  	default:
				   addcimomPanel(); 
				   break;  
					  }
		  }
	  }
	  //create the add-update and the clear-abort button panels that they share
	  if(showButton){
		  JPanel pnlAddUpdateBtn = new JPanel();
		  pnlAddUpdateBtn.setLayout(new BoxLayout(pnlAddUpdateBtn,BoxLayout.X_AXIS));
		  pnlAddUpdateBtn.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 5));

		  String str = GuiUtil.getString("AUTOCONFIG_CONN_BUTTON_ADD");
		  if(upgradingConnections)
			  str = GuiUtil.getString("AUTOCONFIG_CONN_BUTTON_UPDATE");
		  btnAddUpdate.setText(str);
		  btnAddUpdate.setAlignmentX(LEFT_ALIGNMENT);
		  // The command chosen here routes the press in actionPerformed: "add" tests a new
		  // connection, "update" tests replacement credentials for the selected row.
		  btnAddUpdate.setActionCommand("add");
		  if(upgradingConnections)
			  btnAddUpdate.setActionCommand("update");

		  // Removing the page's listener before re-adding it keeps a single registration on the
		  // reused Add/Update button across rebuilds.
		  btnAddUpdate.removeActionListener(this);
		  btnAddUpdate.addActionListener(this);
		  pnlAddUpdateBtn.add(btnAddUpdate);
		  if(!upgradingConnections){
			  btnClear.setText(GuiUtil.getString("AUTOCONFIG_CONN_BUTTON_CLEAR"));
			  btnClear.setActionCommand("clear");
			  // Removing first keeps one listener on the shared Clear button across rebuilds.
			  btnClear.removeActionListener(this);
			  btnClear.addActionListener(this);
			  pnlAddUpdateBtn.add(Box.createRigidArea(new Dimension(5, 5)));
			  pnlAddUpdateBtn.add(btnClear);			  
		  }
		  //add everything to the form panel
		  formPanel.add(Box.createRigidArea(new Dimension(0, 30)));
		  formPanel.add(pnlAddUpdateBtn,BorderLayout.SOUTH);
	  }
	// Lays out the rebuilt form after its children were removed and replaced.
	this.validate();		
   }
   
   /**
    * Blank DS8K form for add mode.
    */
   private void addDS8KPanel(){
	   addDS8KPanel(null);	   
   }
   
   /**
    * A NAPI connection is handed to the factory, which builds the form from it. Null or non-NAPI
    * input gives a blank DS8K form.
    */
   private void addDS8KPanel(DeviceConnection devcon){
	   
	   if(devcon!=null && devcon instanceof NAPI){
		   NAPI napidata = new NAPI();
		   napidata = (NAPI) devcon;
		   connectionDS8KInfoPanel = ConnectionInfoPanelFactory.create(napidata);
	   }
	   else
		   connectionDS8KInfoPanel = ConnectionInfoPanelFactory.create(StorageSubsystemType.DS8K);	   
	   
	   formPanel.add(connectionDS8KInfoPanel,BorderLayout.NORTH);
	   // Recorded as the current form so the focus policy can delegate to it. The provider flag
	   // makes the form's own traversal policy apply.
	   deviceTypeSpecificFormPanel = connectionDS8KInfoPanel;
		deviceTypeSpecificFormPanel.setFocusTraversalPolicyProvider(true);
	   
 }
   
   private void addXIVPanel(){
	   addXIVPanel(null);
   }
   
   /**
    * Same pattern as addDS8KPanel, for the XIV type.
    */
   private void addXIVPanel(DeviceConnection devcon){
	   
	   if(devcon!=null && devcon instanceof NAPI){
		   NAPI napidata = new NAPI();
		   napidata = (NAPI) devcon;
		   connectionXIVInfoPanel = ConnectionInfoPanelFactory.create(napidata);
	   }
	   else
		   connectionXIVInfoPanel = ConnectionInfoPanelFactory.create(StorageSubsystemType.XIV);
	   formPanel.add(connectionXIVInfoPanel,BorderLayout.NORTH);
	   deviceTypeSpecificFormPanel = connectionXIVInfoPanel;
		deviceTypeSpecificFormPanel.setFocusTraversalPolicyProvider(true);
   }
   
   private void addSVCPanel(){
	   addSVCPanel(null);
   }
   
   /**
    * Same pattern as addDS8KPanel, for the SVC type. A blank form is always of type SVC, even for
    * SVC4, SVC5 or STORWIZE rows that reach here without a connection.
    */
   private void addSVCPanel(DeviceConnection devcon){
	   
	   if(devcon!=null && devcon instanceof NAPI){
		   NAPI napidata = new NAPI();
		   napidata = (NAPI) devcon;
		   connectionSVCInfoPanel = ConnectionInfoPanelFactory.create(napidata);
	   }
	   else 
		   connectionSVCInfoPanel = ConnectionInfoPanelFactory.create(StorageSubsystemType.SVC);
	   
	   formPanel.add(connectionSVCInfoPanel, BorderLayout.NORTH);
	   deviceTypeSpecificFormPanel = connectionSVCInfoPanel;
		deviceTypeSpecificFormPanel.setFocusTraversalPolicyProvider(true);
   }
   
   private void addIFSPanel(){
	   addIFSPanel(null);
   }
   
   /**
    * Takes an array because the IFS form can produce several connections. Only element 0 is passed
    * to the factory, and a null array gives a blank IFS form.
    */
   private void addIFSPanel(DeviceConnection [] devcon){
	   
	   if(devcon!=null && devcon[0] instanceof NAPI){
		   NAPI[] napidata = new NAPI[2];
		   for(int i =0; i < devcon.length; i++)
			   napidata[i] = (NAPI) devcon[i];
		   connectionIFSInfoPanel = ConnectionInfoPanelFactory.create(napidata[0]);		   
	   }
	   else
		   connectionIFSInfoPanel = ConnectionInfoPanelFactory.create(StorageSubsystemType.IFS);
	   
	   formPanel.add(connectionIFSInfoPanel,BorderLayout.NORTH);
	   deviceTypeSpecificFormPanel = connectionIFSInfoPanel;
		deviceTypeSpecificFormPanel.setFocusTraversalPolicyProvider(true);
   }
   private void addSONASPanel(){
	   addSONASPanel(null);
   }
   /**
    * Same pattern as addDS8KPanel, for the SONAS type.
    */
   private void addSONASPanel(DeviceConnection devcon){
	   if(devcon!=null && devcon instanceof NAPI){
		   NAPI napidata = new NAPI();
		   napidata = (NAPI) devcon;
		   connectionSONASInfoPanel = ConnectionInfoPanelFactory.create(napidata);
	   }
	   else
		   connectionSONASInfoPanel = ConnectionInfoPanelFactory.create(StorageSubsystemType.SONAS);
	   formPanel.add(connectionSONASInfoPanel,BorderLayout.NORTH);
	   deviceTypeSpecificFormPanel = connectionSONASInfoPanel;
		deviceTypeSpecificFormPanel.setFocusTraversalPolicyProvider(true);		   
   }
   
   private void addcimomPanel(){
	   addcimomPanel(null);
   }
   
   private void addcimomPanel(DeviceConnection devcon){ 
	   // The dialog is built only to borrow its panel. It is kept in cimomDialog because
	   // validateForWizard and getCIMOMFromPanel read the entered values from it. The interop
	   // namespace field is pre-set to "/interop".
	   cimomDialog = new CIMOMMgmtAddCIMOMDialog(GuiMain.pGuiMain,GuiUtil.getString("CIMOM_MGMT_ADD_TITLE"));
	   JPanel cimomPanel = cimomDialog.buildCimomPanel();
	   cimomDialog.setTextForField(CIMOMMgmtAddCIMOMDialog.INTEROP_SCHEMA_NAMESPACE, "/interop");	   
	   formPanel.add(cimomPanel,BorderLayout.NORTH);
	   deviceTypeSpecificFormPanel = cimomPanel;
		deviceTypeSpecificFormPanel.setFocusTraversalPolicyProvider(true);
   }
   
   /**
    * Handle a request response.  If everything is OK, add an entity to the list of connections;
    * otherwise display an error.
    */
   public void handleResponse(short status, Response response)
   {
	   // Undoes the wait cursor set by sendConnTestReq, and re-enables the button that the Add and
	   // Update handlers disabled while testing.
	   setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR)); 
	   btnAddUpdate.setEnabled(true);
	   // Statuses 0 to 4 go on to inspect the per-connection results. Anything higher shows the
	   // response's error message.
	   if (status <= 4 ) { //show errors (return codes 5 and above)
		if (response != null && response.responseData != null && response.responseData instanceof HashMap) { 
			// The reply maps each tested connection to its status: CIMOMConnectionStatus for CIMOM
			// entries, SSConnectionInfoStatus for NAPI entries.
			HashMap<DeviceConnection, Object> dvcConnStatus = (HashMap<DeviceConnection, Object>)response.responseData; 
			boolean allGood = true;
			failureMsgs = new ArrayList<String>();
			for (DeviceConnection dvcConn : dvcConnStatus.keySet()) {
				if (dvcConn instanceof CIMOM) {
					CIMOMConnectionStatus stat = (CIMOMConnectionStatus)dvcConnStatus.get(dvcConn);
					// A missing CIMOM status counts as a failure, just like an unsuccessful one.
					if (stat==null || !stat.isSuccess()) {//Display CIMOM error message
						allGood = false;
						// The localized status supplies three parts, which fill the
						// CNFG_CIMTESTCONN_FAILED message.
						Object[] oa = CIMOMConnectionMessage.getLocalizedStatus(CimomAgentListPanel.getBestDisplayName((CIMOM)dvcConn), stat);
						String[] s = {oa[0].toString(),oa[1].toString(),oa[2].toString()};
						failureMsgs.add(GuiUtil.getString("CNFG_CIMTESTCONN_FAILED",s));
					}
				} else if (dvcConn instanceof NAPI) {
					SSConnectionInfoStatus napiStatus = (SSConnectionInfoStatus)dvcConnStatus.get(dvcConn);
					if (!napiStatus.isSuccess()) {//Display NAPI error message
						allGood = false;
						String s = NAPIConnectionMessage.getLocalizedStatus(napiStatus,dvcConn.getClusterIpAddress());
						failureMsgs.add(GuiUtil.getString("CNFG_TESTCONN_FAILED",s));
					} else {//neither failed - check for secondary console if it's an IFS
				    		// A NAPI that passed may carry a secondary NAPI, whose own status must
				    		// also succeed.
				    		NAPI secondNAPI = ((NAPI)dvcConn).getSecondaryNapi();
				    		if (secondNAPI!=null) {
				    			SSConnectionInfoStatus napiStatus2 = secondNAPI.getStatus();
				    			if (!napiStatus2.isSuccess()) {
				    				allGood = false;
				    				String napiIP = secondNAPI.getNapiIP();
				    				// When the failed secondary has no NAPI address, a background
				    				// thread asks the server for the console address. That thread
				    				// then shows every collected message, with the address added.
				    				if (napiIP==null) {//test for console IP and add to the warning message
				    					GetConsoleIPRequestor requestor = new GetConsoleIPRequestor((NAPI)dvcConn);
				    					(new Thread(requestor)).start();
				    				} else {
				    					String s = NAPIConnectionMessage.getLocalizedStatus(napiStatus2,napiIP);
				    					failureMsgs.add(GuiUtil.getString("CNFG_TESTCONN_FAILED",s));
				    				}
				    			}
				    		}	
					}
				}
			}
			
			// Collected messages are joined with blank lines into one dialog. If the only failure
			// is a pending console-address lookup, the buffer is empty and nothing is shown here,
			// because GetConsoleIPRequestor will show it.
			if (!allGood) {// privide informative message to user 
				StringBuffer sb = new StringBuffer();
				for (String msg : failureMsgs)
					sb.append(msg + " \n\n");
				if (sb.length()>0) 
					GuiMain.displayMessage(null, sb.toString(), null, 0, true);
			} else {//add newly created connection or update upgraded device credential status 		
				// In upgrade mode, the selected row is marked PRESENT and paired with the tested
				// connection. If the reply holds several connections, each put replaces the last,
				// so one of them stays paired, chosen by HashMap iteration order.
				if(upgradingConnections){
					DeviceConnection tmp= getSelectedTableRow();
					tmp.setCredentialStatus(SubsystemCredentialStatus.PRESENT);
					//pair upgraded entry in table to an updated connection
					for(DeviceConnection dvcConn: dvcConnStatus.keySet())
						upgradedConnections.put(tmp,dvcConn);
				}else{
					// In add mode, every tested connection, including each one from an IFS form,
					// is appended to the list.
					for(DeviceConnection dvcConn: dvcConnStatus.keySet())
						addConnection(dvcConn);
				}
				// Rebuilds the table and a blank or next-row form.
				refreshConnectionsPanel();
			} 
		} else
		GuiMain.displayMessage(this, response.getErrorMessage(),
						GuiUtil.getString("GUI0168T"), 0, false);
	   } else {//status above 4 is an error
		   GuiMain.displayMessage(this, response.getErrorMessage(),
				   			GuiUtil.getString("GUI0168T"), 0, false);
	   }

	   // Next is re-evaluated after every reply, whether it succeeded or not.
	   toggleNextButton();

   }
   /*
    * this method returns a connections based on the selection shown in the panel
    */
   private DeviceConnection getDataFromDS8KPanel() {
	   // The form's values are converted into a single NAPI connection.
	   IConnectionInfo ds8kPanelData = connectionDS8KInfoPanel.getConnectionInfo();
	   return ds8kPanelData.converToNAPI();
   }

   private DeviceConnection getDataFromXIVPanel() {
	   IConnectionInfo xivPanelData = connectionXIVInfoPanel.getConnectionInfo();
	   return  xivPanelData.converToNAPI();
   }

   private DeviceConnection getDataFromSVCPanel() {
	   IConnectionInfo svcPanelData = connectionSVCInfoPanel.getConnectionInfo();
	   return svcPanelData.converToNAPI();	  		   
   }

   private DeviceConnection[] getDataFromIFSPanel() {
	   IConnectionInfo ifsPanelData = connectionIFSInfoPanel.getConnectionInfo();
	   // The IFS form converts into an array, so one Add or Update can test several connections in
	   // one request.
	   return ifsPanelData.converToNAPIArray();	   
   }

   private DeviceConnection getDataFromSONASPanel() {
	   IConnectionInfo sonasPanelData = connectionSONASInfoPanel.getConnectionInfo();
	   return sonasPanelData.converToNAPI();	
   }

   private DeviceConnection getDataFromCimomPanel() {
	   // Unwraps the CIMOM built from the dialog's panel fields.
	   return cimomDialog.getCIMOMFromPanel().getCimom();
   }   
   
   /**
    * Send a request to test the device connections.   Set the cursor to WAIT.
    */
   private void sendConnTestReq(DeviceConnection[] dvcConns)
   {
      // The request goes to the device manager with sub-type 213 and must complete. The service
      // name is looked up from the table indexed by the type code.
      DeviceRequest request = new DeviceRequest();
      request.typeCode = RequestCode.STORM_GUI;
      request.serviceName = RequestCode.serviceNames[request.typeCode];
      request.deviceManager = DeviceRequest.DR_PM;
      request.subType = 213;
      request.flags = Request.MUST_COMPLETE;
      request.requestData = dvcConns;
      // This page is the requestor, so the reply is delivered to handleResponse, which also
      // restores the cursor.
      GuiClient.doRequest(this,request);
      setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR)); 
   }
   
   /**
    * Remove the first connection whose address matches the given one.
    */
   private void removeDeviceConnection(String sIP, ArrayList<DeviceConnection> conns){
	   // A null address removes nothing.
	   if(sIP!=null){
		   for (DeviceConnection dvcCon : conns) {
			   if (dvcCon != null) {
				   // The field compared depends on the class: the NAPI address for NAPI, the
				   // service URL for CIMOM, and the cluster address for anything else.
				   if (dvcCon instanceof NAPI) {
					   if (sIP.equals(((NAPI)dvcCon).getNapiIP())) {
						   conns.remove(dvcCon);
						   // Breaking right after the remove is required, because continuing the
						   // for-each loop over a modified ArrayList would throw
						   // ConcurrentModificationException.
						   break;
					   }
				   }//end if NAPI
				   else if (dvcCon instanceof CIMOM) {
					   if (sIP.equals(((CIMOM)dvcCon).getServiceUrl())) {
						   conns.remove(dvcCon);						 
						   break;
					   }
				   }//end if CIMOM
				   else if (sIP.equals(dvcCon.getClusterIpAddress())) {
					   conns.remove(dvcCon);
					   break;
				   } 
			   }
		   }			   
	   }
   }
   
   /*
    * When Adding connections allow Next based on Table has at least a connection/row
    * For upgrade allow next based on if any connection autentication still needs to be upgraded
    */

private void toggleNextButton() {
	   // Next needs a table and at least one connection. For example, an empty list after Remove
	   // disables it.
	   if (table !=null && getNewConnections().size() > 0){
		   if(upgradingConnections){
			   // In upgrade mode, any row still REQUIRED or MISSING keeps Next disabled. For
			   // example, three rows with one MISSING stay disabled until that row's Update
			   // succeeds and it becomes PRESENT.
			   boolean atLeastOneStillNeedsUpgrade = false;
			   ArrayList<DeviceConnection> conns =  getNewConnections();
			   for(int i =0; i< conns.size(); i++){
				   if (conns.get(i).getCredentialStatus().equals(SubsystemCredentialStatus.REQUIRED) ||
				   						conns.get(i).getCredentialStatus().equals(SubsystemCredentialStatus.MISSING)){
					   atLeastOneStillNeedsUpgrade = true;
					   break;
				   }	   
			   }
			   this.getNextButton().setEnabled(!atLeastOneStillNeedsUpgrade);
		   }else this.getNextButton().setEnabled(true);
	   }
	   else 
		   getNextButton().setEnabled(false);
	  
	}  

private void showTypeInCombo(StorageSubsystemType type){
	// The listener is removed while the model and selection change, so these changes do not
	// trigger actionPerformed and rebuild the form. connectionSelected queues the rebuild itself.
	cbDeviceType.removeActionListener(this);
	if (type.equals(StorageSubsystemType.SVC4) || type.equals(StorageSubsystemType.SVC5)
			|| type.equals(StorageSubsystemType.SVC6_SVC7_1) || type.equals(StorageSubsystemType.STORWIZE)
			|| type.equals(StorageSubsystemType.SVC) || type.equals(StorageSubsystemType.IFS)) {
		// SVC-family and IFS rows get the two-entry list, with the row's type selected when its
		// text is in that list.
		cbDeviceType.updateModel(StorwizeDeviceTypeChoices);
		cbDeviceType.setSelectedType(type);
	} else
		cbDeviceType.setSelectedIndex(-1);
	cbDeviceType.addActionListener(this);
}

private DeviceConnection getSelectedTableRow(){
	DeviceConnection ret = null;
	// The table is single-selection and has no sorter, so the first selected view index is also
	// the index into the model's list. Returns null when no row is selected.
	int[] i = table.getSelectedRows();
	if(i!=null && i.length > 0)
		   ret = tableModel.connections.get(i[0]);
	return ret;
}

   /**
    * Handler for button presses.
    */
   public void actionPerformed(ActionEvent e)
   {
    	// "comboBoxChanged" is JComboBox's default action command. A new device type rebuilds the
    	// form, once the page has been built.
    	if (e.getActionCommand().equals("comboBoxChanged")) {
    		if(formPanel !=null){
    			setConnectionPanel();
    			formPanel.revalidate();
    		}
    	}
    	else if (e.getActionCommand().equals("remove")) {
    		// Chooses the address key by class so that it matches the field removeDeviceConnection
    		// compares, then rebuilds the table and rechecks Next.
    		DeviceConnection dvcCon = getSelectedTableRow();
			if (dvcCon instanceof CIMOM)
				removeDeviceConnection(((CIMOM)dvcCon).getServiceUrl(), getNewConnections());
			else if (dvcCon instanceof NAPI)
				removeDeviceConnection(((NAPI)dvcCon).getNapiIP(), getNewConnections());
			else removeDeviceConnection(dvcCon.getClusterIpAddress(), getNewConnections());
    		connPanel.remove(table);
    		addTable();
    		connPanel.revalidate();			 
    		this.toggleNextButton();
    	}
		else if (e.getActionCommand().equals("add")) {
		        // Disabled during validation and testing. It is re-enabled on a validation
		        // failure, on a duplicate, or by handleResponse.
		        btnAddUpdate.setEnabled(false);
				DeviceConnection[] dvcCon= new DeviceConnection[1];
				ConnectionInfoPanel.ValidatorResult vr = null;
				
				if (!GuiMain.enableDataSources){ //If data sources is not enable
					   vr = connectionSONASInfoPanel.validateInfo();
					   dvcCon[0] = getDataFromSONASPanel();
					   
				}else{//Get the device type choice selected by the user in combo box	
					int i = cbDeviceType.getSelectedIndex();
				   
					// Uses the same index-to-code mapping as setConnectionPanel, so the form read
					// here is the one currently shown.
					switch (deviceTypeConstants[i]) {

					   case 21: // SVC
					   case 54: // Storwize
						   vr = connectionSVCInfoPanel.validateInfo();
						   dvcCon[0] = getDataFromSVCPanel();
						   break;
					   case 25: // DS8K
						   vr = connectionDS8KInfoPanel.validateInfo();
						   dvcCon[0] = getDataFromDS8KPanel();
						   break;
					   case 36: // XIV
						   vr = connectionXIVInfoPanel.validateInfo();
						   dvcCon[0] = getDataFromXIVPanel();
						   break;
					   case 39: // SONAS
						   vr = connectionSONASInfoPanel.validateInfo();
						   dvcCon[0] = getDataFromSONASPanel();
						   break;
					   case 44: // IFS
						   vr = connectionIFSInfoPanel.validateInfo();
						   // IFS replaces the one-element array with the form's own array of
						   // connections.
						   dvcCon = getDataFromIFSPanel();
						   break;
					   default:
					  	   vr = cimomDialog.validateForWizard();
					  	   dvcCon[0] = getDataFromCimomPanel();
					      break;
					}
				}

				// A validation failure shows its message, and no request is sent.
				if (vr != ConnectionInfoPanel.ValidatorResult.SUCCESS) {
					GuiMain.displayMessage(this, vr.msg, 0);
				    btnAddUpdate.setEnabled(true);
				}
				else if (dvcCon != null && !matchingConnection(dvcCon[0])) {
					sendConnTestReq(dvcCon);
				}

         
    	} else if(e.getActionCommand().equals("update")) {
    		btnAddUpdate.setEnabled(false);
    		DeviceConnection dvcCon = getSelectedTableRow();
			DeviceConnection[] newCon= new DeviceConnection[1];
			ConnectionInfoPanel.ValidatorResult vr = null;
			// The selected row's type picks which form to read. setConnectionPanel may already
			// have overwritten it from the combo, so the choice matches the form on screen.
			StorageSubsystemType type = dvcCon.getDeviceType();	
			
			if (type.equals(StorageSubsystemType.DS8K)){
				vr = connectionDS8KInfoPanel.validateInfo();
				newCon[0] = getDataFromDS8KPanel();
			}
			else if (type.equals(StorageSubsystemType.XIV)) {
				vr = connectionXIVInfoPanel.validateInfo();
				newCon[0] = getDataFromXIVPanel();	   
			}
			else if (type.equals(StorageSubsystemType.SVC4) || type.equals(StorageSubsystemType.SVC5)
					|| type.equals(StorageSubsystemType.SVC6_SVC7_1)|| type.equals(StorageSubsystemType.STORWIZE) 
							|| type.equals(StorageSubsystemType.SVC) ){
				  vr = connectionSVCInfoPanel.validateInfo();
				  newCon[0] = getDataFromSVCPanel();
			}else if( type.equals(StorageSubsystemType.IFS) ){
				  vr = connectionIFSInfoPanel.validateInfo();
				  newCon = getDataFromIFSPanel();
			}
			else if (type.equals(StorageSubsystemType.SONAS)) {
				vr = connectionSONASInfoPanel.validateInfo();
				newCon[0] = getDataFromSONASPanel();	
			}else{
				vr = cimomDialog.validateForWizard();
				newCon[0] = getDataFromCimomPanel();
			}

			if (vr != ConnectionInfoPanel.ValidatorResult.SUCCESS) {
				GuiMain.displayMessage(this, vr.msg, 0);
			    btnAddUpdate.setEnabled(true);
			} else {
				// A successful test is paired with this row in handleResponse, through
				// getSelectedTableRow.
				sendConnTestReq(newCon);
			}
     		
    	}else if(e.getActionCommand().equals("clear")) {
        	// Rebuilding both table and form discards whatever was typed into the form.
        	refreshConnectionsPanel();
        }
   }      
   
  private boolean matchingConnection(DeviceConnection dvcCon){
	  boolean retCheck = false;
	  // matchingConnectionSearch returns true when the connection is already known. The button is
	  // then re-enabled here, since no test request will re-enable it.
	  retCheck = matchingConnectionSearch(acWiz, dvcCon);
	  if (retCheck) btnAddUpdate.setEnabled(true);
		return retCheck;	  
  }
  

   /**
    * Clear all the connection fields so you can enter in another.
    */
	private void refreshConnectionsPanel() {
		// In upgrade mode, addTable already calls setConnectionPanel, so the form is rebuilt
		// twice; the second build reflects the same selection.
		connPanel.removeAll();
		addTable();
		formPanel.removeAll();
		setConnectionPanel();
		revalidate();
	}
   
   /**
    * Handle a connection selection.
    */
   public void connectionSelected()
   {
      // Zero or several selected rows disable Remove. In upgrade mode, the rebuild then shows the
      // no-device message.
      if (table.getSelectedRowCount() != 1) {
    	  removeButton.setEnabled(false);  
    	  if(upgradingConnections){
    		  // The rebuild is deferred until the current selection event has finished.
    		  SwingUtilities.invokeLater(new Runnable() {
    			  public void run() {
    				  setConnectionPanel();
    			  }
    		  });
    	  }
      }
      else {
    	  removeButton.setEnabled(true); 
    	  int viewRow = table.getSelectedRow();
    	  // In upgrade mode, PRESENT rows cannot be removed and keep the current form. Other rows
    	  // show their type in the combo, and their form is built later on the event thread.
    	  if(upgradingConnections){
    		  DeviceConnection dvcCon = tableModel.connections.get(viewRow);
    		  if(dvcCon.getCredentialStatus().equals(SubsystemCredentialStatus.PRESENT))
    			  removeButton.setEnabled(false);
    		  else{
    			  showTypeInCombo(dvcCon.getDeviceType());
    			  SwingUtilities.invokeLater(new Runnable() {
    				  public void run() {
    					  setConnectionPanel();
    				  }
    			  });
    			  removeButton.setEnabled(true); 
    		  }
    	  }else
    		  removeButton.setEnabled(true); 
      }
   }

   
   /**
    * Combo box that maps between StorageSubsystemType values and the localized choice strings, by
    * fixed index into deviceTypeChoices.
    */
   private class DeviceComboBox extends JComboBox
   {
      /**
       * Widest choice seen so far, in pixels. It never shrinks, so the minimum width covers the
       * widest list ever loaded.
       */
      private int maxsz;
      
      public DeviceComboBox()
      {
         // Nothing right now
      }

      public void updateModel(String[] deviceTypeSelections)
      {
         Font font = this.getFont();
         FontMetrics metrics = this.getFontMetrics(font); 
         // Reads the model through the cbDeviceType field, so this must be called only on the
         // instance stored there.
         DefaultComboBoxModel cmodel = (DefaultComboBoxModel)cbDeviceType.getModel();
         cmodel.removeAllElements();
         
		   for(int i=0;i<deviceTypeSelections.length;i++){
	            // Duplicate strings are added only once.
	            if(cmodel.getIndexOf(deviceTypeSelections[i])<0)
	               cmodel.addElement(deviceTypeSelections[i]);
	            
	            maxsz = Math.max(maxsz,metrics.stringWidth(deviceTypeSelections[i]));
		   }

         // Minimum width is the widest text plus 40 pixels. For example, a 120-pixel label gives
         // 160 by 20.
         this.setMinimumSize(new Dimension(maxsz+40,20));
      }
     
       public void setSelectedType(StorageSubsystemType type)
      {
         // Types without a fixed choice, such as SVC5 or STORWIZE, fall back to their toString
         // text. A non-editable combo leaves its selection unchanged when that text is not in the
         // list.
         String ssType = type.toString();
     
         if (type == StorageSubsystemType.DS8K) ssType = deviceTypeChoices[0];
         else if (type == StorageSubsystemType.XIV) ssType = deviceTypeChoices[1];
         else if (type == StorageSubsystemType.SVC) ssType = deviceTypeChoices[2];
         else if (type == StorageSubsystemType.IFS) ssType = deviceTypeChoices[3];
         else if (type == StorageSubsystemType.SONAS) ssType = deviceTypeChoices[4];
         else if (type == StorageSubsystemType.OTHER) ssType = deviceTypeChoices[5];

         this.setSelectedItem(ssType);
      }
      
      public StorageSubsystemType getSelectedType()
      {
    	  // Exact string match against the full deviceTypeChoices. It returns null when nothing is
    	  // selected or the text matches none of the choices; for example, the text at index 3
    	  // gives IFS.
    	  StorageSubsystemType ssType = null;
    	  String userSelection = new String();
    	  Object dObject = getSelectedItem();
    	  if(dObject!= null)
    		  userSelection = dObject.toString();

    	  int ind = -1;
    	  for(int i =0; i<deviceTypeChoices.length;i++){
    		  if(deviceTypeChoices[i].compareTo(userSelection)==0) {ind = i; break;}
    	  }

    	  switch (ind) {
    	  case 0:
    		  ssType = StorageSubsystemType.DS8K;
    		  break;
    	  case 1:
    		  ssType = StorageSubsystemType.XIV;
    		  break;
    	  case 2:
    		  ssType = StorageSubsystemType.SVC;
    		  break;
    	  case 3:
    		  ssType = StorageSubsystemType.IFS;
    		  break;
    	  case 4:
    		  ssType = StorageSubsystemType.SONAS;
    		  break;
    	  case 5:
    		  ssType = StorageSubsystemType.OTHER;
    		  break;
    	  }
    	  return ssType;
      }  
      
   }
   
  
  
   /**
    * A model for the table of connections.
    */
   public class ConnectionsTableModel extends AbstractTableModel
   {

	private static final long serialVersionUID = 1L;
	/**
	 * The model's own copy of the page mode, passed in by addTable.
	 */
	private boolean upgradingConnections = false;
      /**
       * Read by row index in getSelectedTableRow and connectionSelected, so rows must stay in list
       * order.
       */
      public ArrayList<DeviceConnection> connections;
      /**
       * Column indexes for add mode.
       */
      private static final int SYS_IP = 0;
      private static final int SYS_DEVICE_TYPE = 1;
      public final String[] COL_NAMES = {
    		GuiUtil.getString("AUTOCONFIG_CONN_LABEL_IPADDR"),
    		GuiUtil.getString("AUTOCONFIG_CONN_LABEL_DEVTYPE")
      };
      
      /**
       * Column indexes for upgrade mode, matching the order of COL_NAMES_UPGRADE.
       */
      private static final int UPGRADE_SYS_IP = 0;
      private static final int UPGRADE_SYS_NAME = 1;
      private static final int UPGRADE_SYS_DEVICE_TYPE = 2; 
      private static final int UPGRADE_SYS_CRED_STATUS = 3;
     
      public final String[] COL_NAMES_UPGRADE = {
    		GuiUtil.getString("AUTOCONFIG_CONN_LABEL_IPADDR"),
    		GuiUtil.getString("AUTOCONFIG_CONN_LABEL_NAME"),
    		GuiUtil.getString("AUTOCONFIG_CONN_LABEL_DEVTYPE"),
    		GuiUtil.getString("AUTOCONFIG_SSCONN_LABEL_CREDENTIAL_STATUS")
 		   
      };
      
      ConnectionsTableModel(ArrayList<DeviceConnection> connections, boolean upgradingConnections)
      {
          this.connections = connections;
          this.upgradingConnections = upgradingConnections;
      }

      public int getColumnCount()
      {
    	  int ret =0;
    	  if(upgradingConnections) ret = COL_NAMES_UPGRADE.length;
    	  else ret = COL_NAMES.length;
          return ret;
      }

      public int getRowCount()
      {
        // A null list is shown as an empty table.
        if (connections == null) {
        	return 0;
        }
        return connections.size();
      }
 
      @Override
      public String getColumnName(int col) 
      {
    	 if(upgradingConnections) return COL_NAMES_UPGRADE[col];
         return COL_NAMES[col];
      }
      
      @Override
      public boolean isCellEditable(int row, int col) 
      {
        return false;
      }     
      
      public Object getValueAt(int row, int col)
      {    
         try {
           DeviceConnection dvc = connections.get(row);
           String ip = "";
           String type = "";   
           String name = "";
           String status = "";
           // Upgrade rows show the cluster address, name, localized type and localized credential
           // status, whatever the connection class.
           if(upgradingConnections){

        		   ip = dvc.getClusterIpAddress();
            	   type = DiskConstants.localizeSubsystemType(dvc.getDeviceType());
            	   name= dvc.getName();
            	   status = DiskConstants.localizeSubsystemCredentialStatus(dvc.getCredentialStatus());
        	   
        	   switch (col) {
        	   		case UPGRADE_SYS_IP:          return ip;
        	   		case UPGRADE_SYS_NAME:        return name;
        	   		case UPGRADE_SYS_DEVICE_TYPE: return type;
        	   		case UPGRADE_SYS_CRED_STATUS: return status;
        	    	}
           }
           else{
	           // Add mode takes the address by class: CIMOM shows its service URL and the OTHER
	           // type, and NAPI shows its NAPI address. Other classes leave both columns empty.
	           if (dvc instanceof CIMOM) {
	           	ip = ((CIMOM)dvc).getServiceUrl();
	           	type = DiskConstants.localizeSubsystemType(StorageSubsystemType.OTHER);
	           } else if (dvc instanceof NAPI) {
	        	  ip = ((NAPI)dvc).getNapiIP();
		          StorageSubsystemType ssdevtype = ((NAPI)dvc).getDeviceType();
	        	  if (ssdevtype.equals(StorageSubsystemType.DS8K)) {
		        	  type = DiskConstants.localizeSubsystemType(StorageSubsystemType.DS8K);
		          } else if (ssdevtype.equals(StorageSubsystemType.XIV)) {
		        	  type = DiskConstants.localizeSubsystemType(StorageSubsystemType.XIV);
		          } else if (ssdevtype.equals(StorageSubsystemType.SVC) || ssdevtype.equals(StorageSubsystemType.SVC4) 
				      || ssdevtype.equals(StorageSubsystemType.SVC5) || ssdevtype.equals(StorageSubsystemType.STORWIZE) || ssdevtype.equals(StorageSubsystemType.SVC6_SVC7_1)) {
		        	  type = DiskConstants.localizeSubsystemType(StorageSubsystemType.SVC);
		          } else if (ssdevtype.equals(StorageSubsystemType.SONAS)) {
		        	  type = DiskConstants.localizeSubsystemType(StorageSubsystemType.SONAS);
		          } else if (ssdevtype.equals(StorageSubsystemType.IFS)){
		        	  type = DiskConstants.localizeSubsystemType(StorageSubsystemType.IFS);	
		          }
           }
           
           switch (col) {
       		case SYS_IP: return GUIEntityUtil.getDisplayText(ip);
    		case SYS_DEVICE_TYPE: return GUIEntityUtil.getDisplayText(type);	                                   
           }
        }
      }catch(ArrayIndexOutOfBoundsException arrayex){}
        // Reached for an unknown column, or after the caught out-of-range exception.
        return "";    	  
      }   
   }

	/**
	 * Runs on its own thread. It sends request 230 for the NAPI, then blocks until handleResponse
	 * has shown the messages or the thread is interrupted.
	 */
	private final class GetConsoleIPRequestor implements GuiRequestor,
			Runnable {
		final Request request;
		/**
		 * Serves both as the done flag and as the monitor that run waits on.
		 */
		final AtomicBoolean isRequestComplete = new AtomicBoolean(false);

		GetConsoleIPRequestor(NAPI napi) {
			request = GuiUtil.newGUIDeviceRequest((short) 230);
			request.requestData = napi;
		}

		/**
		 * compareAndSet lets only the first caller set the flag and wake the waiting thread; later
		 * calls do nothing. notify must be called while holding the same monitor the waiter uses.
		 */
		void stop() {
		  synchronized (isRequestComplete) {
			if (isRequestComplete.compareAndSet(false,true))
			  isRequestComplete.notify();
		  }
		}

		public void handleResponse(short status, Response response) {

			// A reply arriving after stop is ignored.
			if (isRequestComplete.get())
				return;

			// The reply data is taken to be the console address and is added to the failure
			// messages from the originating handleResponse.
			consoleIP = (String) response.responseData;
			failureMsgs.add(GuiUtil.getString("CNFG_NAPI_IFS_CONN_MANAGEMENT_IP", consoleIP));
			btnAddUpdate.setEnabled(true);
			// The list holds at least the message just added, so the dialog is always shown.
			if (failureMsgs.size() > 0) {
				StringBuffer sb = new StringBuffer();
				for (String msg : failureMsgs)
					sb.append(msg + " \n\n");
				GuiMain.displayMessage(null, sb.toString(), null, 0, true);
			}
			stop();
	  }

	
		public void run() {
			  // The button stays disabled during the lookup, until handleResponse re-enables it.
			  btnAddUpdate.setEnabled(false);
			  GuiClient.doRequest(this, request);
			  try {
				  waitUntilRequestComplete(); 
			  } catch (InterruptedException e) {
				  e.printStackTrace();
			  } finally {
				  // The finally block ends the wait state even after an interrupt.
				  stop();
			  }
		}  
		  
		private void waitUntilRequestComplete() throws InterruptedException {
			  synchronized (isRequestComplete){
				  // Re-checking in a loop guards against spurious wakeups. If the reply was
				  // handled before this point, the flag is already true and no wait happens.
				  while (!isRequestComplete.get()) {
					  isRequestComplete.wait();
				  }
			  }  
		  }
	  }

}
