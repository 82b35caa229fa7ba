/*
 * Shows the fabric switches in a collapsible configuration section, as a table of health, status
 * and performance-monitoring readiness, with buttons that jump to report and topology tree nodes.
 * The first refresh builds the buttons and calls getSwitches. getSwitches sends a topology request
 * on its own thread and waits up to ten seconds. Its response handler turns each switch entity
 * into a map in the static switches array, tallies health counts, then calls
 * getSMISSupportedSwitches. That call's response fills four static DeviceId lists and rebuilds the
 * table, whose monitoring column is looked up per cell in those lists.
 */
package com.ibm.tpc.gui.config.fabric;

import com.ibm.tpc.gui.config.common.ConfigNote;
import com.ibm.tpc.gui.config.common.ConfigSection;
import com.ibm.tpc.gui.config.common.ConfigUtil;
import com.ibm.tpc.gui.config.common.LabelRenderer;
import com.ibm.tpc.gui.config.common.NumberRenderer;
import com.ibm.tpc.gui.lic.LICRequestHandler;
import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.GraphModelConstant;
import com.ibm.tpc.gui.topo.model.GraphModelSwitchL0;
import com.ibm.tpc.gui.topo.model.GraphModelUtilities;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.widget.TopoResource;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.server.guireq.topology.request.ViewerRequest;
import com.ibm.tpc.server.guireq.topology.request.ViewerRequestImpl;
import com.ibm.tpc.server.guireq.topology.request.ViewerResponse;
import com.ibm.tpc.server.guireq.topology.request.handler.ViewerGuiSendRequest;
import com.ibm.tpc.server.guireq.topology.request.handler.ViewerRequestDispatcher;
import com.syrerio.itsrm.TStorm.gui.TPCTreeLabel;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.ProgressBarPanel;
import com.syrerio.itsrm.gui.TJCTable;
import com.syrerio.itsrm.gui.TJCTableData;
import com.syrerio.itsrm.gui.TJCTableMouseInterface;
import com.syrerio.itsrm.pm.common.InvalidParameterException;
import com.syrerio.itsrm.pm.common.PerfMonitor;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.topology.gui.TopologyViewerTreeLabel;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

/**
 * The Switches section.
 */
public class SwitchesSection extends ConfigSection implements ActionListener, TJCTableMouseInterface {
	
	private static final long serialVersionUID = 1L;

	/**
	 * Static, so every instance shares it. Each map is keyed Label, WWN, Health, OpStatus, IP,
	 * Domain, Vendor and Model. The topology handler resets it to null before parsing, so it stays
	 * null after a failed or empty response.
	 */
	protected static HashMap[] switches = null;//Data for table

	// SMIS switches
	protected static DeviceId[] smisSwitches;// Full List for Performance Monitoring
	/**
	 * Filled from pmDevicesUnknown; hasCIMOM returns false for any name listed here.
	 */
	protected static DeviceId[] switchesNoCIM;
	/**
	 * Filled from pmDevicesPreReqNotMet; meetsPreReq returns false for names listed here.
	 */
	protected static DeviceId[] switchesPRNotMet;
	/**
	 * Filled from devicesNotPmSupported; isPmSupported returns false for names listed here.
	 */
	protected static DeviceId[] switchesPmNotSupp;
	
	// Panel elements
	private TJCTable table = null;
	/**
	 * Row-indexed copy of the switch maps, built by populateSwitchData. The table model and
	 * showPopup both index into it by table row.
	 */
	private SwitchData[] switchTableData;
	private SwitchTableModel tableModel;
	private JButton link2sysreports = null;
	private JButton link2pmsysreports = null;
	private JButton link2topo = null;
	private JLabel noData = null;

	// Label path nodes
	private ArrayList<Object> reportsNodePath = null;
	private ArrayList<Object> pmreportsNodePath = null;
	private ArrayList<Object> topoNodePath = null;

	// Table rows state stats
	private int countTotal = 0;
	/**
	 * Health tallies, reset and rebuilt by the topology handler on each response; getSectionTitle
	 * shows total, ok, warning, critical and missing, while countNoStatus is kept but not
	 * displayed.
	 */
	private int countOk = 0;
	private int countWarning = 0;
	private int countCritical = 0;
	private int countMissing = 0;
	private int countNoStatus = 0;

	/**
	 * The node paths are built here so they exist before any button can fire actionPerformed.
	 */
	public SwitchesSection(boolean iscollapsable) {
		super(iscollapsable);
		prepareTreeNodes();
	}

	//------------------------------------
	
	private void prepareTreeNodes() {
		// Each path starts with the class of the root tree label, followed by the localized labels
		// of the nodes under it; actionPerformed hands a copy to ConfigUtil.selectNode.
		reportsNodePath = new ArrayList<Object>();
		reportsNodePath.add(TPCTreeLabel.class);
		reportsNodePath.add(MessageLog.getMessageNoID("STG3155L"));
		reportsNodePath.add(GuiUtil.getString("SYSTEM_REPORTS"));
		reportsNodePath.add(GuiUtil.getString("LABEL_FABRIC"));
		reportsNodePath.add(MessageLog.getMessageNoID("STG3914L"));
		
		pmreportsNodePath = new ArrayList<Object>();
		pmreportsNodePath.add(TPCTreeLabel.class);
		pmreportsNodePath.add(MessageLog.getMessageNoID("STG3155L"));
		pmreportsNodePath.add(GuiUtil.getString("SYSTEM_REPORTS"));
		pmreportsNodePath.add(GuiUtil.getString("LABEL_FABRIC"));
		pmreportsNodePath.add(MessageLog.getMessageNoID("STG3921L"));
		//Topo
		topoNodePath = new ArrayList<Object>();
		// The topology path has the topology viewer label class as its second element instead of a
		// text label.
		topoNodePath.add(TPCTreeLabel.class);
		topoNodePath.add(TopologyViewerTreeLabel.class);
		topoNodePath.add(GuiUtil.getString("TOPO_LABEL_ENTITY_SWITCHES"));
	}
	
    @Override
    public String getSectionTitle() {
		String title = GuiUtil.getString("CONFIG_SWITCHES_SECTION");
		// When collapsed, the counts fill the message arguments in the order total, ok, warning,
		// critical, missing. For five switches with three normal, one warning and one null health,
		// that is 5, 3, 1, 0, 0.
		if (!isExpanded()) {
			title = GuiUtil.getString("CONFIG_SWITCHES_SECTION_COLLAPSED", new String[] {
					String.valueOf(countTotal),
					String.valueOf(countOk),
					String.valueOf(countWarning),
					String.valueOf(countCritical),
					String.valueOf(countMissing)
				});
		}
		return title;
	}

	private void getSwitches() {		
        // Asks the viewer service for the switch-level graph model, which the handler below
        // enumerates for GraphSwitch entities.
        ViewerRequest rqst = new ViewerRequestImpl();
        rqst.addRequest(new GraphModelSwitchL0.ID(), null);
        rqst.setRequestType(0);       
        
        Request request = new Request();
        request.typeCode = RequestCode.STORM_GUI;
        request.serviceName = RequestCode.serviceNames[request.typeCode];
        request.subType = 63;
        request.requestData = rqst;
        request.flags = Request.MUST_COMPLETE;
        request.userName = GuiMain.getUserName();       
        // A throwaway button serves as the owner component for both the progress panel and the
        // dispatcher.
        JButton dummy = new JButton(); 
		ProgressBarPanel progressBarPanel = new ProgressBarPanel(dummy, MessageLog.getMessageNoID("GUI8358L",null), 3000);
		ViewerRequestDispatcher dispatcher = new ViewerRequestDispatcher(dummy, progressBarPanel) {
			@Override
			public void handleResponse(short status, Request request, Response response) {
				// Cleared first so that any early return or exception leaves it null; the finally
				// block then skips tallying and the monitoring lookup.
				switches = null;
				try {
					// A status above 4 counts as a failure, the same threshold
					// getSMISSupportedSwitches uses.
					if (response == null || response.responseData == null || status > 4) {
						return;
					}
					
					ViewerResponse rsp = (ViewerResponse)response.responseData;
					Object o = rsp.getResponse(); 
					
	            	// Only response type 0 is parsed; any other type leaves switches null.
	            	if (rsp.getResponseType() == 0) {								
						if (o != null && o instanceof GraphModel) {
							try {
								GraphModel model = (GraphModel) o;
							    Enumeration enum1 = model.enumerate(GraphSwitch.TYPE);
							    ArrayList<HashMap> switchlist = new ArrayList<HashMap>();
							    switches = null;
							    	
							    while(enum1.hasMoreElements()){
							    	GraphSwitch gSwitch = (GraphSwitch) enum1.nextElement();
							    	HashMap<String, Object> thisswitch = new HashMap<String, Object>();
							    	thisswitch.put("Label", gSwitch.getDisplayName());
							    	thisswitch.put("WWN", gSwitch.getWWN());
							    	thisswitch.put("Health", gSwitch.getHealthStatus());
							    	thisswitch.put("OpStatus", gSwitch.getOperationalStatus());
							    	thisswitch.put("IP", gSwitch.getIPAddress());
							    	thisswitch.put("Domain", gSwitch.getDomain());
							    	thisswitch.put("Vendor", gSwitch.getVendor());
							    	thisswitch.put("Model", gSwitch.getModel());
							    	
							    	switchlist.add(thisswitch);							    	
							    }
							    
							    // A non-empty list becomes the shared array. An empty one removes
							    // any old table and puts the no-data label in the centre,
							    // replacing an earlier one.
							    if(!switchlist.isEmpty()){
							    	switches = switchlist.toArray(new HashMap[switchlist.size()]);
							    } else if (table != null) {
									remove(table);
								}							    
								
								if(switchlist.isEmpty()){
									if (noData != null) {
										remove(noData);
									}
									noData = new JLabel(GuiUtil.getString("CONFIG_NO_SWITCHES_DATA"));
									add(noData, BorderLayout.CENTER);
								}
							} catch (Exception ex) {
							}
						}

						if( o instanceof Throwable) {
						}
	      			}//if is model	
				} finally {
					// Runs on every path, including the early return. Counts are zeroed, so a
					// failed fetch shows all zeros in the collapsed title. Only with at least one
					// switch are they retallied and the monitoring lookup started, and that lookup
					// is what rebuilds the table.
					resetStateCount();
					if (switches != null) {						
						for (int i=0; i<switches.length; i++) {					
							HashMap currMap = switches[i];
							setStateCount((Integer) currMap.get("Health"));							
						}
						
						getSMISSupportedSwitches();
					}
					
				}
			}
		};
		ViewerGuiSendRequest sendRequest = new ViewerGuiSendRequest(request, dispatcher);

		// The request runs on its own thread with a priority one higher. join caps the caller's
		// wait at ten seconds, so refresh blocks for at most that long. A reply that comes later
		// is still handled when it arrives, and an interrupt ends the wait silently.
		Thread reqThread = new Thread(sendRequest,"Server Request");
		reqThread.setPriority(reqThread.getPriority() + 1);
		reqThread.start();
		try {reqThread.join(10000);} catch (InterruptedException x) {}
		
	}
	
	
	public void getSMISSupportedSwitches(){
		try {
			// Retrieve SMIS stuff
			PerfMonitor monitor = new PerfMonitor((short) 2);
			monitor.executionMode = 3;
			Request deviceRequest = GuiUtil.newGUIDeviceRequest((short) 78,
							DeviceRequest.DR_PM, monitor);
			// The reply is handled asynchronously. All four lists are cleared first, so on failure
			// isPmReady gives false while isPmSupported and meetsPreReq give true for every name.
			GuiClient.doRequest(new GuiRequestor() {
				public void handleResponse(short status, Response r) {
					smisSwitches = null;
					switchesNoCIM = null;
					switchesPRNotMet = null;
					switchesPmNotSupp = null;
					if (status <= 4 && r != null && r.responseData instanceof PerfMonitor) {
						PerfMonitor monitor = (PerfMonitor) r.responseData;
						smisSwitches = monitor.pmDevicesAvailable;
						switchesNoCIM = monitor.pmDevicesUnknown;
						switchesPRNotMet = monitor.pmDevicesPreReqNotMet;
						switchesPmNotSupp = monitor.devicesNotPmSupported;
					}
					//Finally populate the table
					populateSwitchData(switches);
					tableModel = new SwitchTableModel(switches);

					if (switches.length != 0 && tableModel != null) {
						// The table is rebuilt from scratch each time; the old table and any
						// no-data label are removed first so only one occupies the layout.
						if (table != null) {
							remove(table);
						}

						if (noData != null) {
							remove(noData);
						}

						table = new TJCTable();
						// Routes row clicks and popup requests back to select, doubleClick and
						// showPopup on this section.
						table.mouseListener = SwitchesSection.this;
						table.setDataSource(tableModel);

						table.setCellRenderer(Number.class,
								new NumberRenderer());
						table.setCellRenderer(JLabel.class,
								new LabelRenderer());
						table.setSelectionPolicy(1);
						//default view sorted by Health
						table.sortByColumn(2, 0);

						table.setAllowCellResize(2);
						// Re-applies button enablement from the current capabilities; it is
						// applied again after the table is placed.
						selectionChanged(true);
						table.updateUI();
						table.updateUI();

						// Keeps the first column, the switch name, in view while scrolling
						// sideways.
						table.setFrozenColumns(1);
						table.setVertSBDisplay(0);
						table.setHorizSBDisplay(0);
						table.setVisibleColumns(3);
						table.setVisibleRows(10);
						
						// The table sits at the top while the buttons and notes occupy PAGE_END,
						// set up in refresh.
						add(table, BorderLayout.PAGE_START);
					}
					
					// Updates the header so the collapsed title shows the new tallies; skipped
					// when the section isn't yet in a container.
					if(getContainer() != null){
						getContainer().updateSectionTitle();
					}
					selectionChanged(false);
				}			
			}, deviceRequest);
		} catch (InvalidParameterException ipe) {
		}				
	} 

	/**
	 * Linear search by internal name; false when the list is null or has no match. The table
	 * passes the switch WWN as the name.
	 */
	public boolean isPmReady(String internalName) {
		boolean supported = false;
		if (smisSwitches != null) {
			for (int i = 0; i < smisSwitches.length; i++) {
				if (internalName.equals(smisSwitches[i].getInternalName())) {
					supported = true;
					break;
				}
			}
		}
		return supported;
	}
	
	/**
	 * Defaults to true and turns false only on a match in switchesPmNotSupp, so a null list means
	 * every switch counts as supported.
	 */
	public boolean isPmSupported(String internalName) {
		boolean supported = true;
		if (switchesPmNotSupp != null) {
			for (int i = 0; i < switchesPmNotSupp.length; i++) {
				if (internalName.equals(switchesPmNotSupp[i].getInternalName())) {
					supported = false;
					break;
				}
			}
		}
		return supported;
	}
	
	/**
	 * Defaults to true and turns false only on a match in switchesPRNotMet.
	 */
	public boolean meetsPreReq(String internalName) {
		boolean probed = true;		
		if (switchesPRNotMet != null) {
			for (int i = 0; i < switchesPRNotMet.length; i++) {
				if (internalName.equals(switchesPRNotMet[i].getInternalName())) {
					probed = false;
					break;
				}
			}
		}
		return probed;	
	}
	
	/**
	 * A name listed in switchesNoCIM gives false. Otherwise, a name in the available list, the
	 * not-supported list or the prerequisite list gives true, and a name in none of the four lists
	 * gives false. For example, a WWN absent everywhere gets isPmReady false, isPmSupported true
	 * and meetsPreReq true, so found stays false and the result is false.
	 */
	public boolean hasCIMOM(String internalName) {
		boolean hasCim = true;
		boolean found = false;
		if (switchesNoCIM != null) {			
			for (int i=0; i < switchesNoCIM.length; i++){
				if (internalName.equals(switchesNoCIM[i].getInternalName())) {
					hasCim = false;
					found = true;
					break;
				}
			}			
		}
		
		// if does not appear in list and later on appears in PMReadyList or in switchesAvailable then there IS a cimom installed.		
		if(!found) {			
			 if (isPmReady(internalName)){
				 hasCim = true;
				 found = true;	 
			 } else if (!isPmSupported(internalName)) {
				 hasCim = true;
				 found = true;
			 } else if (!meetsPreReq(internalName)) {
				 hasCim = true;
				 found = true;
			 }
		}
		
		if (!found)
			hasCim = false;

		return hasCim;
	}
	
	private void resetStateCount() {
		countOk = 0;
		countWarning = 0;
		countCritical = 0;
		countMissing = 0;
		countTotal = 0;
		countNoStatus = 0;
	}
	
	/**
	 * Every call raises countTotal. A non-null status that matches none of the four constants
	 * raises only the total, so the shown parts can sum to less than it.
	 */
	private void setStateCount(Integer hstatus) {
		if (hstatus != null) {
			if (hstatus.equals(GraphModelConstant.STATUS_NORMAL)) {
				countOk++;
			}else if (hstatus.equals(GraphModelConstant.STATUS_WARNING)) {
				countWarning++;
			}else if (hstatus.equals(GraphModelConstant.STATUS_CRITICAL)) {
				countCritical++;
			}else if (hstatus.equals(GraphModelConstant.STATUS_MISSING)) {
				countMissing++;
			}
		} else {
			countNoStatus++;
		}
		
		countTotal++;
	}
	
	@Override
	public void refresh(boolean force) {
		
		// Builds the layout, the buttons and the two notes, then fetches the switches.
		if (link2topo == null) {
			setLayout(new BorderLayout());		
			
			JPanel optpane = new JPanel();
			optpane.setLayout(new BoxLayout(optpane, BoxLayout.Y_AXIS));
			add(optpane, BorderLayout.PAGE_END);
			
			JPanel btnpane = new JPanel(new FlowLayout(FlowLayout.LEADING));
			
			link2sysreports = new JButton(GuiUtil.getString("CONFIG_SAN_ASSETS_SW_BTN"));
			link2sysreports.addActionListener(this);
			GuiUtil.setAccessible(link2sysreports, link2sysreports.getText(), link2sysreports.getText());
			// Each button is disabled without fabric-operation capability. The monitoring button
			// is only added when fabric monitoring is available, and the topology button only when
			// provisioning is enabled.
			if(!GuiMain.capabilities.isFabricOp()){
				link2sysreports.setEnabled(false);
			}
			btnpane.add(link2sysreports);
			
			link2pmsysreports = new JButton(GuiUtil.getString("CONFIG_SW_PM_BTN"));
			GuiUtil.setAccessible(link2pmsysreports, link2pmsysreports.getText(), link2pmsysreports.getText());
			link2pmsysreports.addActionListener(this);
			if(GuiMain.capabilities.isPmFabricAvail()){
				if (!GuiMain.capabilities.isFabricOp()) {
					link2pmsysreports.setEnabled(false);
				}
				btnpane.add(link2pmsysreports);
			}
			
			if (GuiMain.enableProvisioning) {
				link2topo = new JButton(GuiUtil.getString("CONFIG_SWTOPO_BTN"));
				link2topo.addActionListener(this);
				GuiUtil.setAccessible(link2topo, link2topo.getText(), link2topo.getText());
				if(!GuiMain.capabilities.isFabricOp()){
					link2topo.setEnabled(false);
				}
				btnpane.add(link2topo);
			}
			
			btnpane.setAlignmentX(0);
			optpane.add(btnpane, BorderLayout.CENTER);
			
			ConfigNote desc = new ConfigNote(GuiUtil.getString("CONFIG_FMGR_SDESC1"), optpane);
			desc.setAlignmentX(0);
			optpane.add(desc);
			ConfigNote desc1 = new ConfigNote(GuiUtil.getString("CONFIG_FMGR_PMDESC"), optpane);
			desc1.setAlignmentX(0);
			optpane.add(desc1);

			getSwitches();
		}
		
		if (force) {
			getSwitches();
		}
	}


	public void actionPerformed(ActionEvent e) {
		
		// Picks the stored path for the clicked button and hands a fresh copy to selectNode, so
		// the stored template is untouched by whatever selectNode does with its list.
		if (e.getSource() == link2sysreports || e.getSource() == link2pmsysreports || e.getSource() == link2topo) {
			ArrayList<Object> nodepath = null;
			
			if (e.getSource() == link2sysreports) {
				nodepath = new ArrayList<Object>(reportsNodePath);
			}else if (e.getSource() == link2pmsysreports) {
				nodepath = new ArrayList<Object>(pmreportsNodePath);
			} else if (GuiMain.enableProvisioning && e.getSource() == link2topo) {
				nodepath = new ArrayList<Object>(topoNodePath);
			}
			
			ConfigUtil cu = new ConfigUtil();
			cu.selectNode(nodepath);
		}
		
	}

	/**
	 * Copies each map into a SwitchData in the same order as the array. For a null or empty array
	 * it leaves switchTableData as it was.
	 */
	private void populateSwitchData(HashMap[] switches) {
		if (switches != null && switches.length > 0) {
			switchTableData = new SwitchData[switches.length];

			for (int i=0; i<switches.length; i++) {
				HashMap currMap = switches[i];
				
				switchTableData[i] = new SwitchData((String) currMap.get("Label"), (String) currMap.get("WWN"), (Integer) currMap.get("Health"), 
						(Integer) currMap.get("OpStatus"), (String) currMap.get("IP"), (String) currMap.get("Domain"), 
						(String) currMap.get("Vendor"), (String) currMap.get("Model"), (String) currMap.get("pmEnabled"));
			}
		}
		
	}
	
	
	/**
	 * The columns follow COL_NAMES, indexed by the S_ constants. Cell values come from the outer
	 * switchTableData by row, not from this model's own copy of the array.
	 */
	public class SwitchTableModel extends TJCTableData {
		
		private static final long serialVersionUID = 1L;
		
		public final String[] COL_NAMES = {
			GuiUtil.getString("CONFIG_SWITCH"),
			GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_WWN"),
			GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_HEALTH"),
			GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_OPERATIONALSTATUS"),
			GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_IP"),
			GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_DOMAIN"),
			GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_VENDOR"),
			GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_MODEL"),			
			GuiUtil.getString("CONFIG_PM_COLUMN")
			};		
		
		private final static int S_LABEL = 0;
		private final static int S_PHYS = 1;
		private final static int S_HEALTH = 2;
		private final static int S_OPSTATUS = 3;
		private final static int S_IP = 4;
		private final static int S_DOMAIN = 5;
		private final static int S_VENDOR = 6;
		private final static int S_MODEL = 7;
		private final static int S_PM_ENABLED = 8;
				
		private HashMap[] switches = null;
		
		/**
		 * rowCount follows the array length, so the row count matches the number of switch maps.
		 */
		SwitchTableModel(HashMap[] switches) {
			this.columnNames = COL_NAMES;
			if (switches != null) {
				rowCount = switches.length;
			} else {
				rowCount = 0;
			}
			
			this.switches = switches.clone();
		}

		
		/**
		 * Returns a String, a JLabel for health and the monitoring column, or the
		 * operational-status text. A row beyond switchTableData yields an empty string.
		 */
		public Object getTableDataItem(int row, int col) {
			try {
				switch (col) {
	            case S_LABEL:
	                return switchTableData[row].getLabel();	            
	            case S_PHYS:	            	
	                return switchTableData[row].getWWN();	            
	            case S_HEALTH:	            	
	                JLabel healthLabel = getHealthLabel(switchTableData[row].getHealth());
	                return healthLabel;	            
	            case S_OPSTATUS:
	            	return GraphModelUtilities.getOperationalStatus(switchTableData[row].getOpStatus());
	            case S_IP:	            	
	            	return switchTableData[row].getIP();
	            case S_DOMAIN:	            	
	            	return switchTableData[row].getDomain();
	            case S_VENDOR:	            	
	            	return switchTableData[row].getVendor();
	            case S_MODEL:	            	
	            	return switchTableData[row].getModel();
	            case S_PM_ENABLED:	            	
	            	JLabel enabledLabel = null;
					// The switch WWN goes to all four lookups, which combine into one readiness
					// label. Without fabric monitoring, every row shows the not-licensed label.
					if (GuiMain.capabilities.isPmFabricAvail()) {
						String wwn = switchTableData[row].getWWN();
						enabledLabel = ConfigUtil.getPmEnabledLabel(isPmReady(wwn), hasCIMOM(wwn), 
								isPmSupported(wwn), meetsPreReq(wwn));
					} else {
						enabledLabel = ConfigUtil.getNotLicensedLabel();
					}
	            	return enabledLabel;		            	
	            default:
	                return "";
	            }			
			} catch (ArrayIndexOutOfBoundsException arrayex) {
				return "";
			}           
	    }
		
		
		 /**
		  * TopoResource.init is called before the health icon is fetched; the label pairs the
		  * status alias text with the icon.
		  */
		 private JLabel getHealthLabel(Integer status){
		    TopoResource.init();
		    return new JLabel(GraphModelUtilities.getStatusAlias(status), TopoResource.getIconHealth(status),JLabel.LEADING);
		 }
		
	}
		
	/**
	 * Plain holder for one table row. The field defaults are all overwritten by the constructor,
	 * even with null when a map lacks a key.
	 */
	private class SwitchData {
			
		String wwn = "";
		String label = "";
		Integer health = new Integer(0);
		Integer opstatus = new Integer(0);
		String ip = "";
		String domain = "";
		String vendor = "";
		String model = "";
		String pmEnabled = GuiUtil.getString("CONFIG_COMMON_STATUS_UNKNOWN");
		
		public SwitchData(String newLabel, String newWWN, Integer newHealth, Integer newOpStatus, String newIp, String newDomain, String newVendor, String newModel, String newEnabled){
			label = newLabel;
			wwn = newWWN;
			health = newHealth;
			opstatus = newOpStatus;
			ip = newIp;
			domain = newDomain;
			vendor = newVendor;
			model = newModel;
			pmEnabled = newEnabled;
		}
		
		public String getLabel(){
			return label;
		}
		
		public String getWWN(){
			return wwn;
		}
		
		public Integer getHealth(){
			return health;
		}
		
		public Integer getOpStatus(){
			return opstatus;
		}
		
		public String getIP(){
			return ip;
		}
		
		public String getDomain(){
			return domain;
		}
		
		public String getVendor(){
			return vendor;
		}
		
		public String getModel(){
			return model;
		}
		
		public String getEnabled(){
			return pmEnabled;
		}
	}


	/**
	 * The argument is ignored; enablement depends only on the fabric-operation and
	 * fabric-monitoring capabilities. It dereferences the buttons, so refresh must have built them
	 * first.
	 */
	public void selectionChanged(boolean selection) {		
		if (!GuiMain.capabilities.isFabricOp()) {
			link2sysreports.setEnabled(false);
			if (GuiMain.enableProvisioning) {
				link2topo.setEnabled(false);
			}
			link2pmsysreports.setEnabled(false);
		} else {
			link2sysreports.setEnabled(true);
			if (GuiMain.enableProvisioning) {
				link2topo.setEnabled(true);
			}
			if(GuiMain.capabilities.isPmFabricAvail()){
				link2pmsysreports.setEnabled(true);
			} else {
				link2pmsysreports.setEnabled(false);
			}
		}
	}

	/**
	 * Always allows the selection.
	 */
	public boolean select(int row, int col) {
		return true;
	}

	public void doubleClick(int row, int col) {
	}

	/**
	 * Looks up the clicked row's switch and uses its WWN as the entity id. LICRequestHandler fills
	 * the menu for that switch, and the menu is shown at the click position.
	 */
	public void showPopup(int row, int col, Component source, int x, int y) {
		JPopupMenu menu = new JPopupMenu();
		SwitchData data = switchTableData[row];
		
		String entityId = data.getWWN();
		
		LICRequestHandler handler = new LICRequestHandler(menu);
		handler.getMergedGraphEntity(entityId, "switch", "Switch");
		menu.show(source, x, y);
	}

	public void showDefaultChart(int row) {
	}
	

}
