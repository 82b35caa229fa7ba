/*
 * Shows a fabrics table with navigation buttons and notes, and keeps per-state counts for the
 * collapsed title. refresh builds the widgets once and calls getSANs, which stores the returned
 * fabric maps in sans, tallies their State values and pings each WWN through ZoneUIAccessor with
 * one shared PingRequestor. Each ping reply marks matching fabrics as zoning-enabled and
 * decrements the requestor's counter; the reply that brings it to zero calls updatePanel.
 * updatePanel copies sans into FabricData rows, replaces the table and refreshes the title, so the
 * maps in sans are the state all these steps share.
 */
package com.ibm.tpc.gui.config.fabric;

import com.ibm.tpc.gui.config.common.ConfigNote;
import com.ibm.tpc.gui.config.common.ConfigSection;
import com.ibm.tpc.gui.config.common.ConfigUtil;
import com.ibm.tpc.gui.config.common.LabelRenderer;
import com.ibm.tpc.gui.config.common.NumberRenderer;
import com.ibm.tpc.gui.fabric.FabricGuiUtil;
import com.ibm.tpc.gui.fabric.zone.GuiZoneConstants;
import com.ibm.tpc.gui.fabric.zone.ZoneControlLabel;
import com.ibm.tpc.gui.fabric.zone.ZoneUIAccessor;
import com.ibm.tpc.gui.lic.LICRequestHandler;
import com.syrerio.itsrm.TStorm.gui.FabricMgrTreeLabel;
import com.syrerio.itsrm.TStorm.gui.TPCTreeLabel;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TJCTable;
import com.syrerio.itsrm.gui.TJCTableData;
import com.syrerio.itsrm.gui.TJCTableMouseInterface;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.topology.gui.TopologyViewerTreeLabel;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneCapabilities;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.ListSelectionModel;

/**
 * The table reports selection, popup and double-click events back through TJCTableMouseInterface,
 * with this section set as its mouse listener.
 */
public class FabricsSection extends ConfigSection implements ActionListener,
        TJCTableMouseInterface
{
    private TJCTable table = null;
    /**
     * Built from sans by populateFabricData; row i matches sans[i], and both the table model and
     * the popup index it by row.
     */
    private FabricData[] fabricTableData;
    private FabricsTableModel tableModel;
    
    private JButton link2fabrics = null; 
    private JButton link2sysreports = null;    
    private JButton link2topo = null;
    
    /**
     * Shown in the center when the last reply listed no fabrics, and removed when updatePanel
     * builds a table or a new label replaces it.
     */
    private JLabel noData = null;
                  
    private ArrayList fabricsNodePath = null;   
    private ArrayList reportsNodePath = null;
    private ArrayList topoNodePath = null;
    
    /**
     * Tallied from each fabric's State in getSANs and shown in the collapsed title.
     */
    private int countTotal = 0;
    private int countUp = 0;
    private int countMissing = 0;
    private int countUnknown = 0;
    
    /**
     * One map per fabric with keys WWN, Label, State, Active and zEnabled; null until the first
     * successful reply and after any failed one, and replaced by each new reply.
     */
    private HashMap[] sans = null;       
            
    public FabricsSection(boolean expanded)
    {
        super(expanded);
        prepareTreeNodes();
    }

    /**
     * Each path is a tree label class followed by further classes or localized labels;
     * actionPerformed passes a copy of one to ConfigUtil.selectNode.
     */
    private void prepareTreeNodes()
    {
    	fabricsNodePath = new ArrayList();
        fabricsNodePath.add(FabricMgrTreeLabel.class);
        fabricsNodePath.add(ZoneControlLabel.class);

        reportsNodePath = new ArrayList();
        reportsNodePath.add(TPCTreeLabel.class);
        reportsNodePath.add(MessageLog.getMessageNoID("STG3155L"));
        reportsNodePath.add(GuiUtil.getString("SYSTEM_REPORTS"));
        reportsNodePath.add(GuiUtil.getString("LABEL_FABRIC"));
        reportsNodePath.add(MessageLog.getMessageNoID("STG3913L"));
        
    	topoNodePath = new ArrayList();
        topoNodePath.add(TPCTreeLabel.class);
        topoNodePath.add(TopologyViewerTreeLabel.class);
        topoNodePath.add(GuiUtil.getString("TOPO_LABEL_ENTITY_FABRICS"));                
    }

    public String getSectionTitle()
    {
        String title = GuiUtil.getString("CONFIG_FABRICS_SECTION");

        // Collapsed, the title carries the total, up and missing counts: states 1, 1, 0 give "3",
        // "2", "1"; countUnknown is not passed.
        if (!isExpanded())
        {
            title = GuiUtil.getString("CONFIG_FABRICS_SECTION_COLLAPSED",
                    new String[] { String.valueOf(countTotal),
                            String.valueOf(countUp), String.valueOf(countMissing) });
        }

        return title;
    }        

    /**
     * Asks for the fabric list; the reply handler rebuilds the counts, shows the no-data label
     * when needed and starts one ping per fabric.
     */
    private void getSANs()
    {  
        Request request = new Request();
        request.typeCode = RequestCode.STORM_GUI;
        request.serviceName = RequestCode.serviceNames[request.typeCode]; 
        request.subType = 68;
        // The current user name travels with the request.
        request.userName = GuiMain.getUserName(); 
        HashMap data = new HashMap();
        // The key is also used as its own value, and the reply is read back under that same key.
        data.put(GuiZoneConstants.GET_SANS, GuiZoneConstants.GET_SANS);
        request.requestData = data;
        request.flags = Request.MUST_COMPLETE; 
        
        GuiClient.doRequest(new GuiRequestor()
        {
            public void handleResponse(short mainSuccessCode, Response response)
            {
                // Cleared first, so a failed reply or one without the key leaves sans null.
                sans = null;
                ZoneUIAccessor zoneAccessor = ZoneUIAccessor.getInstance();
                // Main codes of 4 or less are read as success; any other code only leaves sans
                // cleared.
                if (mainSuccessCode <= 4)
                {
                    HashMap hashMap = (HashMap) response.responseData;
                    if ((hashMap != null) && (hashMap.containsKey(GuiZoneConstants.GET_SANS)))                      
                    {
                        
                        sans = (HashMap[]) hashMap.get(GuiZoneConstants.GET_SANS);
                        // Counts restart from zero on each reply so repeated refreshes do not add
                        // up.
                        resetStateCount();
                        // An empty list removes any old table and shows the no-data label,
                        // removing an earlier label first so only one is shown.
                        if (sans.length==0 && table!=null)
                        {
                            FabricsSection.this.remove(FabricsSection.this.table);
                        }
                        if(sans.length==0)
                        {
                            if (noData!=null) FabricsSection.this.remove(noData);
                            noData = new JLabel(GuiUtil.getString("CONFIG_NO_FABRICS_DATA"));
                            FabricsSection.this.add(noData, BorderLayout.CENTER);
                        }
                        // One requestor counts down from the number of fabrics; with no fabrics no
                        // ping is sent, so updatePanel does not run and the no-data label is the
                        // only change.
                        PingRequestor preq = new PingRequestor(sans.length);
                        for (int i =0; i<sans.length;i++)
                        {
                            HashMap currMap = sans[i];  
                            setStateCount(((Integer)currMap.get("State")).intValue());
                            // zEnabled starts at 0 for every fabric; only a ping reply naming its
                            // WWN raises it to 1.
                            currMap.put("zEnabled", new Integer(0));
                            // Every ping reply goes to the shared requestor; the WWN value must be
                            // a String for this cast.
                            zoneAccessor.ping(preq, (String)(currMap.get("WWN")));                          							
                        }
                    }

                }
            }
        }, request);  
    }
    
    private void resetStateCount()
    {
        countUp=0;
        countMissing=0;
        countUnknown=0;
        countTotal=0;
    }
    
    /**
     * State 1 counts as up, 0 as missing and anything else as unknown, and each call adds one to
     * the total; states 1, 0, 7 give up 1, missing 1, unknown 1, total 3.
     */
    private void setStateCount(int sn_state)
    {
        if (sn_state == 1)
        {
            countUp++;
        }
        else if (sn_state == 0)
        {
            countMissing++;
        }
        else countUnknown++;
        countTotal++;
    }
    
    public void refresh(boolean force)
    {
        // link2fabrics acts as a built-once flag: the first call builds the widgets and fetches
        // the list, and later calls fetch again only when force is set.
        if (link2fabrics == null)
        {
            // Generate buttons if they don't already exist.
            setLayout(new BorderLayout());
            JPanel optpane = new JPanel();
            optpane.setLayout(new BoxLayout(optpane, BoxLayout.Y_AXIS));
            add(optpane, BorderLayout.PAGE_END);
            
            JPanel btnpane = new JPanel(new FlowLayout(FlowLayout.LEADING));
            link2fabrics = new JButton(GuiUtil.getString("CONFIG_ZONE_BTN"));
            link2fabrics.addActionListener(this);
            GuiUtil.setAccessible(link2fabrics,link2fabrics.getText(), link2fabrics.getText());
            // Without the fabric operator capability the buttons are built but disabled;
            // selectionChanged applies the same rule again later.
            if(!GuiMain.capabilities.isFabricOp())
            {
                link2fabrics.setEnabled(false);
            }
            btnpane.add(link2fabrics);
             
            link2sysreports = new JButton(GuiUtil.getString("CONFIG_SAN_ASSETS_ALL_BTN"));
            link2sysreports.addActionListener(this);
            GuiUtil.setAccessible(link2sysreports,link2sysreports.getText(), link2sysreports.getText());
            if(!GuiMain.capabilities.isFabricOp())
            {
                link2sysreports.setEnabled(false);
            }
            btnpane.add(link2sysreports);
            
            // The topology button exists only when provisioning is enabled; otherwise link2topo
            // stays null, and selectionChanged checks the same flag before touching it.
            if (GuiMain.enableProvisioning)
            {   	
                link2topo = new JButton(GuiUtil.getString("CONFIG_FTOPO_BTN"));
                link2topo.addActionListener(this);
                GuiUtil.setAccessible(link2topo,link2topo.getText(), link2topo.getText());
                if(!GuiMain.capabilities.isFabricOp())
                {
                    link2topo.setEnabled(false);
                }
                btnpane.add(link2topo);
            }
            
            // Left alignment keeps the button row flush with the notes in the vertical box.
            btnpane.setAlignmentX(Component.LEFT_ALIGNMENT);
            optpane.add(btnpane);
            
            ConfigNote desc = new ConfigNote(GuiUtil
                    .getString("CONFIG_FMGR_FDESC1"), optpane);
            desc.setAlignmentX(Component.LEFT_ALIGNMENT);
            optpane.add(desc);

            ConfigNote desc2 = new ConfigNote(GuiUtil
                    .getString("CONFIG_FMGR_FDESC2"), optpane);
            desc2.setAlignmentX(Component.LEFT_ALIGNMENT);
            optpane.add(desc2);
          
            ConfigNote desc3 = new ConfigNote(GuiUtil
                    .getString("CONFIG_FMGR_FDESC3"), optpane);
            desc3.setAlignmentX(Component.LEFT_ALIGNMENT);
            optpane.add(desc3);
            
            
            getSANs();
        }
        if(force)
        {
            getSANs();
        }
    }
    
    

    /**
     * Picks the stored path for the clicked button and passes a copy to selectNode; events from
     * any other source are ignored.
     */
    public void actionPerformed(ActionEvent e)
    {
        if ((e.getSource() == link2fabrics)
                || (e.getSource() == link2sysreports)
                || (e.getSource() == link2topo))
        {
            ArrayList nodepath = null;

            if (e.getSource() == link2fabrics)
            {
                nodepath = new ArrayList(fabricsNodePath);
            }
            else if (e.getSource() == link2sysreports)
            {
                nodepath = new ArrayList(reportsNodePath);
            }
            else if (GuiMain.enableProvisioning && e.getSource() == link2topo)
            {
                nodepath = new ArrayList(topoNodePath);
            }

            new ConfigUtil().selectNode(nodepath);
        }
    }

    /**
     * Converts each map into a FabricData in the same order; a null or empty array leaves the
     * previous rows in place.
     */
    private void populateFabricData(HashMap[] fsans)
    {
        if ((fsans != null) && (fsans.length > 0))
        {

            fabricTableData = new FabricData[fsans.length];
            for(int i = 0; i<fsans.length; i++ )
            {
                HashMap currMap = fsans[i];
                // State and zEnabled are unboxed in the FabricData constructor, so both must be
                // present; a missing Active only gives empty text.
                fabricTableData[i] = new FabricData((String)currMap.get("WWN"),(String)currMap.get("Label"),(Integer)currMap.get("State"),(Integer)currMap.get("Active"),(Integer)currMap.get("zEnabled")); 
            }            
        }
    }

    /**
     * Column indexes follow the F_ constants, which match the order of COL_NAMES.
     */
    public class FabricsTableModel extends TJCTableData
    {
        public final String[] COL_NAMES = {
                FabricGuiUtil.getString("FabricZone_FabricColumn"),
                FabricGuiUtil.getString("FabricZone_PhysicalFabricColumn2"),
                FabricGuiUtil.getString("FabricZone_State_Column"),
                FabricGuiUtil.getString("FabricZone_ActiveColumn"),
                GuiUtil.getString("CONFIG_ZONE_COL")
                };

        private static final int F_LABEL = 0;
        private static final int F_PHYS = 1;
        private static final int F_STATE = 2;
        private static final int F_VSAN_STATE = 3;
        private static final int F_ZONE_ENABLED = 4;

        private HashMap[] sans = null;
        
        FabricsTableModel(HashMap[] sans)
        {    
            columnNames = COL_NAMES;
            if (sans != null)
            {
                rowCount = sans.length;
            }
            else
            {
                rowCount = 0;
            }  
            // Array clone is shallow: the model gets its own array, but the maps inside are still
            // those held in the section's sans.
            this.sans = sans.clone();            
        }

        /**
         * Values come from fabricTableData by row rather than from the maps; a row beyond that
         * array, or an unknown column, yields an empty string.
         */
        public Object getTableDataItem(int row, int col)
        {
            HashMap currSan = sans[row];                        
            try
            {
                switch (col)
                {
                    case F_LABEL:
                        return fabricTableData[row].getLabel();
                    case F_PHYS:
                        return fabricTableData[row].getWWN();
                    case F_STATE:
                        // State and zoning cells are JLabels, drawn by the LabelRenderer that
                        // updatePanel registers for JLabel.
                        JLabel stateLabel = FabricGuiUtil.getDetectableStateLabel(fabricTableData[row].getState());                        
                        return stateLabel;
                    case F_VSAN_STATE:
                        return fabricTableData[row].getActive();
                    case F_ZONE_ENABLED:
                        JLabel enabledLabel = FabricGuiUtil.getZoningEnabledLabel(fabricTableData[row].getEnabled());
                        return enabledLabel;
                   
                }
            }
            catch (ArrayIndexOutOfBoundsException arrayex)
            {                
                return "";
            }
            return "";
        }
    }
    
    /**
     * Snapshot of one fabric map, holding Active as display text and the state and zoning flag as
     * ints.
     */
    private class FabricData
    {
        String wwn = "";
        String label = "";
        int state = 0;
        String active="";
        int zEnabled = 0;
        
        public FabricData(String newWWN, String newLabel, Integer newState, Integer newActive, Integer newEnabled)
        {            
            label = newLabel;
            wwn = newWWN;
            active = getActive(newActive);            
            state = newState.intValue();
            zEnabled = newEnabled.intValue();
        }
        
        private String getActive(Integer activeState)
        {
            if (activeState != null)
            {
                // 0 maps to the inactive zone set text; 1 and every other value map to the active
                // text; null gives an empty string.
                switch (activeState.intValue())
                {                    
                    case 0:
                        return FabricGuiUtil.getString("FabricZoneSetPage_InactiveZoneSet");
                    case 1:
                    default:
                        return FabricGuiUtil.getString("FabricZoneSetPage_ActiveZoneSet");
                   
                   
                }
            }
            return "";
        }

        /**
         * A null state gives an empty label instead of a state label.
         */
        private JLabel getState(Integer currState)
        {
            if (currState != null)
            {
                return FabricGuiUtil.getDetectableStateLabel(currState);
                
            }
            return new JLabel();
        }

        /**
         * A null flag gives an empty label instead of a zoning label.
         */
        private JLabel getEnabled(Integer zenabled)
        {
            if (zenabled != null)
            {
                return FabricGuiUtil.getZoningEnabledLabel(zenabled);
            }
            return new JLabel();
        }
        public String getLabel()
        {
            return label;
        }

        public String getWWN()
        {
            return wwn;
        }
        
        public String getActive()
        {
            return active;
        }

        public int getState()
        {
            return state;
        }
        
        public int getEnabled()
        {
            return zEnabled;
        }
        
    }
   
    /**
     * Enables all buttons for a fabric operator and disables them otherwise; the argument is not
     * read. link2topo is touched only when provisioning is on, since only then is it built, and
     * all buttons must already exist from refresh.
     */
    public void selectionChanged(boolean state)
    {
        if (!GuiMain.capabilities.isFabricOp())
        {
            if (GuiMain.enableProvisioning)
                link2topo.setEnabled(false);
            link2sysreports.setEnabled(false);
            link2fabrics.setEnabled(false);
        }
        else
        {
            link2fabrics.setEnabled(true);
             
            if (GuiMain.enableProvisioning)
                link2topo.setEnabled(true);
            
            if (!GuiMain.capabilities.isFabricOp())
            {
                link2sysreports.setEnabled(false);
            }
            else
            {
                link2sysreports.setEnabled(true);
            }  
        }        
    }
    
    /**
     * Every cell is accepted for selection.
     */
    public boolean select(int viewRow, int viewCol)
    {
        return true;
    }

    public void doubleClick(int dataRow, int dataCol)
    {
        // do nothing
    }

    /**
     * dataRow indexes fabricTableData directly; LICRequestHandler is given the fabric's WWN to
     * build the menu, which is then shown at x, y within c.
     */
    public void showPopup(int dataRow, int dataCol, Component c, int x, int y)
    {	
        JPopupMenu menu = new JPopupMenu();
        FabricData fabricTableData = this.fabricTableData[dataRow];
        String deviceId = fabricTableData.getWWN();
        LICRequestHandler handler = new LICRequestHandler(menu);
         
        handler.getMergedGraphEntity(deviceId, "fabric", 
        		"Fabric");
        
        menu.show(c, x, y);
    }

    public void showDefaultChart(int dataRow)
    {
        // do nothing
    }  
    
    /**
     * Counts outstanding ping replies so that the panel is rebuilt only after all of them have
     * arrived.
     */
    public class PingRequestor implements GuiRequestor
    {
        int reqCount;
        public PingRequestor(int reqCount)
        {
            this.reqCount = reqCount;
        }
        public void handleResponse(short status,
                Response response)
        {
            // Decremented before the status check, so failed pings still count toward completion.
            reqCount--;
	        ZoneCapabilities zoneCap = new ZoneCapabilities();
	        // Only statuses below 4 have their data read.
	        if (status < 4)
	        {
	            HashMap hashMap = (HashMap)response.responseData;
	            // The zone agent named in the reply is matched against each fabric's WWN, and
	            // every match is marked zoning-enabled.
	            zoneCap = (ZoneCapabilities)hashMap.get("pingZoneAgent");
	            if( zoneCap != null  )
	            {
	                String wwn = zoneCap.getAgentName();
	                for(int i =0;i<sans.length;i++)
	                {
	                    if(((String)sans[i].get("WWN")).equals(wwn))
	                    {
	                        sans[i].put("zEnabled", new Integer(1));
	                    }
	                }
	                
	            }
	            else
	            {
	                // Without agent data, codes 1, 4 and 5 select a warning and message text; any
	                // other code leaves both empty.
	                if ( hashMap.containsKey( "pingError" ) )
	                {
	                    int errorInt  = ((Integer)hashMap.get( "pingError" )).intValue();
	                    String error = "";
	                    String msg = "";
	                    switch( errorInt )
	                    {
	                        case 1:
	                            error = GuiUtil.getString("FabricZoneNotebook_pingNoAgentWarning");
	                            msg = GuiUtil.getString("FMSG_SAVE_GENERAL_ERROR");  
	                            break;
	                        case 4:
	                            error = GuiUtil.getString("FabricZoneNotebook_pingNoAgentWarning");
	                            msg = GuiUtil.getString("FMSG_SAVE_NOTAVAILABLE_ERROR");
	                            break;
	                        case 5:
	                            error = GuiUtil.getString("FabricZone_TokenError");
	                            msg = GuiUtil.getString("FMSG_SAVE_INVALID_TOKEN_ERROR");
	                            break;	                       
	                        default:
	                            break;
	                    }                   
	                    
	                    
	                }
	                
	            }    
	        }
	        // Whatever order replies arrive in, the one that brings the count to zero rebuilds the
	        // panel, and it does so once.
	        if (reqCount == 0)
	        {
	            updatePanel();
	        }
        }
    }
    
    /**
     * Rebuilds the rows from sans, replaces any old table and no-data label with a new table, then
     * refreshes the title and the button states.
     */
    private void updatePanel()
    {   
    // Rows are filled first, so the new model and table read current data.
    populateFabricData(sans);        
    tableModel = new FabricsTableModel(sans);
    if ((sans.length!=0) && tableModel!=null)
    {    
        if (table!=null) remove(table);
        if (noData!=null) remove(noData);
     
        table = new TJCTable();
        table.mouseListener = this;
        table.setDataSource(tableModel);
        table.setCellRenderer(Number.class, new NumberRenderer());
        table.setCellRenderer(JLabel.class, new LabelRenderer());
        table.setSelectionPolicy(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
        // Sorts by column index 2, the state column (F_STATE).
        table.sortByColumn(2,0);
        table.setAllowCellResize(2);     
        selectionChanged(true);      
        table.updateUI();   
        table.setFrozenColumns(1);       
        table.setVertSBDisplay(0);
        table.setHorizSBDisplay(0);
        table.setVisibleColumns(3);
        table.setVisibleRows(10);     
        // The table sits at the top edge, above the option panel at the bottom.
        add(table, BorderLayout.PAGE_START);
    }
    // The container can be null before the section is placed; when present it redraws the title
    // with the new counts.
    if (getContainer() != null)
    {
        getContainer().updateSectionTitle();
    }
    // Button states are applied again even when no table was built.
    selectionChanged(false);
    } 
    
}
