/*
 * Shows an agent's details in three tabs, and fills each tab from requests sent when that tab is
 * selected. Selecting General asks the server for agent info, Detail asks the agent for its
 * status, and Jobs builds a fresh JobTable. Every asynchronous reply comes back through
 * handleResponse, which builds the General or Detail panel once and then fills its labels. A
 * General reply also triggers an HBA controller request for storage resource agents, and a
 * successful agent status reply chains a request for extended agent data. The field reqType is
 * shared between requests and replies, and the communication type fetched in the constructor
 * decides which rows the Detail panel holds.
 */
package com.syrerio.itsrm.gui.admin;

import com.ibm.tpc.gui.fabric.FabricGuiUtil;
import com.ibm.srm.dc.common.sra.client.SRAConstants;
import com.klg.jclass.table.JCTable;
import com.klg.jclass.table.data.JCVectorDataSource;
import com.syrerio.itsrm.TStorm.common.HBAInfo;
import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.agent.req.AgtStatusResp;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.guireq.AgentInfo;
import com.syrerio.itsrm.server.req.ExtendedAgentDataReq;
import com.syrerio.itsrm.server.req.GuiInfoReq;
import com.syrerio.itsrm.server.req.ServerRequest;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.text.DateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 This class is used to display detail data about an agent in an administration tree.
*/
public class AgentData extends JTabbedPane implements ChangeListener, GuiRequestor
{
  // *****
  // Work vars
  // *****
  
  // These are constants for laying out components
  private static GridBagLayout gridBag              = new GridBagLayout();
  /**
   * The layout and these constraints are static, so every instance shares them and each
   * constructor sets the same values again. Both gPanel and dPanel use the shared gridBag, and all
   * their rows are added with these four constraints.
   */
  private static GridBagConstraints gbcFill_1       = new GridBagConstraints();
  private static GridBagConstraints gbcFill_2       = new GridBagConstraints();
  private static GridBagConstraints gbcLabel        = new GridBagConstraints();
  private static GridBagConstraints gbcLast         = new GridBagConstraints();
  
  // Constants for the text used on the tabs
  private JPanel jTab                               = new JPanel(new BorderLayout());     
  /**
   * Tab titles are padded with two spaces on each side.
   */
  private String GENERAL                            = "  " + MessageLog.getMessageNoID("ADG0213L") + "  ";
  private String JOBS                               = "  " + MessageLog.getMessageNoID("ADG0214L") + "  ";
  private String DETAIL                             = "  " + MessageLog.getMessageNoID("ADG0240L") + "  ";
  
  // Agent state constants
  private String INIT                               = MessageLog.getMessageNoID("ADG0234T");
  private String WAITING                            = MessageLog.getMessageNoID("ADG0235T");
  private String EXECUTING                          = MessageLog.getMessageNoID("ADG0236T");
  private String COMPLETED                          = MessageLog.getMessageNoID("ADG0237T");
  private String JAVA                               = MessageLog.getMessageNoID("ADG0238T");
  private String EXTERNAL                           = MessageLog.getMessageNoID("ADG0239T");
  private static final byte INIT_BYTE               = 0x49;  // I
  private static final byte WAIT_BYTE               = 0x57;  // W
  private static final byte EXEC_BYTE               = 0x45;  // E
  private static final byte COMP_BYTE               = 0x43;  // C
  
  // Tabs the user can view
  public static final int GENERAL_INDEX             = 0;
  /**
   * These indexes follow the order in which the constructor adds the tabs, and stateChanged
   * switches on them.
   */
  public static final int DETAIL_INDEX              = 1;
  public static final int JOBS_INDEX                = 2;
  
  /**
   * Used as the preferred size of this pane and of the Jobs panel, so neither asks for space based
   * on its contents.
   */
  private static final Dimension DIM11              = new Dimension(1,1);

  // Work vars
  private AgentTreeNode node                        = null;
  /**
   * Shared object on which stateChanged records the index of the tab last selected.
   */
  private AgentDDI ddi                              = null;
  /**
   * Last agent status reply; set to null when the status request fails.
   */
  private AgtStatusResp asr                         = null;
  /**
   * Last extended data reply; set to null when that request fails.
   */
  private ExtendedAgentDataReq eadr                 = null;
  /**
   * Replaced by a new JobTable each time the Jobs tab is selected.
   */
  protected JobTable jt                             = null;
  /**
   * Kind of the last request sent, SERVER or AGENT. handleResponse uses it to route replies whose
   * data type does not show which tab they belong to, such as a failed reply with null data.
   */
  private int reqType;

  // This denotes whether the request includes server and/or agent info
  private static int SERVER                         = 1;
  private static int AGENT                          = 2;

  /**
   * Shown for the listener port when it is negative and for the install location when it is null.
   */
  private static String NA                          = MessageLog.getMessageNoID("GEN0185T");
  
  /**
   * True when SRAConstants.isNativeAgent accepts agentCommType. It decides whether the HBA request
   * is sent, and it hides the VM size row.
   */
  private boolean isStorageResAgent                 = false;
  /**
   * Communication type as returned by getAgentCommType, or 0 when that lookup fails.
   * createDetailTab shows the up-since and uptime rows only for 0 or 1.
   */
  private short agentCommType                       = 0;
  /** 
   Sole constructor. Builds the agent details window; the contents of each tab are built when its data is first requested.
   @param  node             the node to use for communication
   @param  ddi              defined data interface
   @param  pSelectedTab     selected tab (as defined by constants)
  */
  public AgentData(AgentTreeNode node, AgentDDI ddi, int pSelectedTab)
  {      
    // node supplies the computerID for every request, the name shown on both panels, and the state
    // field that handleResponse updates.
    this.node = node;
    this.ddi = ddi;
    setPreferredSize(DIM11);
    // Instance field initializers run before this body, including gTab and dTab declared further
    // down, so both panels exist when they are added as tabs.
    addTab(GENERAL , gTab);
    addTab(DETAIL , dTab);
    addTab(JOBS , jTab);
    // Tooltip indexes 0, 1 and 2 match the order in which the tabs were just added.
    setToolTipTextAt(0, GuiUtil.getString("TOOLTIP_TAB_GENERAL"));
    setToolTipTextAt(1, GuiUtil.getString("TOOLTIP_TAB_DETAIL"));
    setToolTipTextAt(2, GuiUtil.getString("TOOLTIP_TAB_JOBS"));    
    jTab.setPreferredSize(DIM11);
    if (pSelectedTab == GENERAL_INDEX)                     // if selectedTab is 0, then stateChanged() not called if select General tab...call stateChanged() to create General panel
    {
      stateChanged(null);  
    }
    else
    {
      // The change listener is added only after this call, so this selection does not call
      // stateChanged. It is called directly so the selected tab is loaded.
      setSelectedIndex(pSelectedTab);
      stateChanged(null);
    }
    // Added last, so the setSelectedIndex call above does not trigger a second load. From here on,
    // each tab change by the user calls stateChanged.
    addChangeListener(this);    
    // gbcFill_1 spans 40 rows, takes spare height and adds 60 pixels of inner padding. gbcFill_2
    // spans 4 columns and takes spare width. Captions and values are anchored west, and gbcLast
    // ends each row with REMAINDER, so a caption and its value form one row.
    gbcFill_1.gridheight = 40;
    gbcFill_1.weighty = 1.0;
    gbcFill_1.ipadx = 60;
    gbcFill_2.gridwidth = 4;
    gbcFill_2.weightx = 1.0;
    gbcLabel.anchor = GridBagConstraints.WEST;
    gbcLast.anchor = GridBagConstraints.WEST;
    gbcLast.gridwidth = GridBagConstraints.REMAINDER;

    // A synchronous round trip made during construction; its result stays fixed for the life of
    // this pane.
    agentCommType = getAgentCommType();
    isStorageResAgent = SRAConstants.isNativeAgent(agentCommType);

  } // end of AgentData()

  /** 
   Called when user clicks on different tab.
   @param  e   ChangeEvent
  */
  public void stateChanged(ChangeEvent e)
  {
    // Works from the selected index rather than from the event, so it can be called with null from
    // the constructor.
    int index = getSelectedIndex();
    switch (index)
    {
    case GENERAL_INDEX:
      getStatusFromServer();      
      // Set after the request is sent, so ddi reflects the tab even while the reply is pending.
      ddi.agentTab = GENERAL_INDEX;
      break;
    case DETAIL_INDEX:
      getStatusFromAgent();
      ddi.agentTab = DETAIL_INDEX;
      break;
    case JOBS_INDEX:
      // A new table is built on every visit and replaces whatever jTab held, so the job list is
      // reloaded each time.
      jt = new JobTable(node);
      jTab.removeAll();
      jTab.add(jt, "Center");
      ddi.agentTab = JOBS_INDEX;
      break;
    default:
      break;
    }
  } // end of stateChanged()


  /** 
   Gets agent info from the server (used for General tab).
  */
  private void getStatusFromServer()
  {
      // reqType is set before sending, so a reply with no usable data is routed to the General
      // branch.
      reqType = SERVER;
      Request request = new Request();
      ServerRequest.guiInfo(request, GuiInfoReq.AGENT_DETAIL, node.computerID);
      GuiClient.doRequest(this, request);
  } // end of getStatusFromServer()


  /** 
   Gets agent StatusResp info from agent (used for Detail tab).
  */
  private void getStatusFromAgent()
  {
      // The reply carries an AgtStatusResp. handleResponse shows it on the Detail tab, then
      // follows it with getExtendedAgentInfo.
      reqType = AGENT;
      Request request = new Request();
      ServerRequest.agentJobs(request, node.computerID);
      GuiClient.doRequest(this, request);
  } // end of getStatusFromAgent()

  /** 
   Gets ExtendedAgentDataReq from agent (used for Detail tab).
  */
  private void getExtendedAgentInfo()
  {
      // Called only from handleResponse after a successful status reply; its ExtendedAgentDataReq
      // reply fills the host ID label.
      reqType = AGENT;
      Request request = new Request();
      ServerRequest.getExtendedAgentInfo(request, node.computerID);
      GuiClient.doRequest(this, request);
  } // end of getExtendedAgentInfo()

  /**
   * Get the agent's communication type (native, SSH, none etc....)
   * @return short - the communication type.
   * */
  private short getAgentCommType()
  {
      // This also sets reqType to SERVER, although the reply here comes back directly from
      // doRefreshRequest and not through handleResponse.
      reqType = SERVER;
      Request req = new Request();
      GuiRequest.commTypeInfo(req, node.computerID);
      short commType = 0;
      // One-element array through which doRefreshRequest hands back the status.
      short[] status = new short[]{0};
      Response resp = null;
      resp = GuiClient.doRefreshRequest(req, status, null);
      // commType keeps 0 unless the status is 4 or less and the reply carries data, which is
      // unboxed from a Short. For example, a reply holding 1 gives 1, and createDetailTab then
      // shows the uptime rows.
      if (status[0] <= 4)
      {
        if(resp != null)
        {
          if(resp.responseData != null)
          {
            commType = (Short)resp.responseData;
          }
        }
      }
      return commType;
  } 

  /**
   * Get HBA Controller info
   */
  private void getHBAControllerInfo()
  {
    Request request = new Request();
    // Nothing is sent for other agents, so the HBA caption and table stay empty.
    if(isStorageResAgent)
    {
        request = new Request();
        GuiRequest.hbaControllerList(request, node.computerID);
        // The reply goes to this anonymous requestor, not to handleResponse, so reqType plays no
        // part. When the status is above 4 it passes null, which setHBATableData shows as the
        // no-data message.
        GuiClient.doRequest(new GuiRequestor() {
          public void handleResponse(short status, Response response) {
            HBAInfo hbaInfo = null;
              if (status <= 4) {
                  hbaInfo = (HBAInfo) response.responseData;
              }
              setHBATableData(hbaInfo);
          }
      }, request);
    }
  }
  
  /** 
   The response is either the agent info from the server (General tab), or the status
   or extended data of the agent (Detail tab).
   @param  status    status of the request
   @param  response  response from the server or agent (AgentInfo, AgtStatusResp or ExtendedAgentDataReq)
  */
  public void handleResponse(short status, Response response)
  {
      // reqType holds the kind of the last request sent. Replies are recognised by their data
      // type, so a late agent reply still goes to the Detail branch and a late server reply
      // (AgentInfo) to the General branch.
      Object data = (response != null) ? response.responseData : null;
      // For example, with reqType AGENT a reply holding AgentInfo still comes here, and with
      // reqType SERVER a failed reply with null data also comes here and shows the failure text.
      if (data instanceof AgentInfo
          || reqType == SERVER && !(data instanceof AgtStatusResp || data instanceof ExtendedAgentDataReq))
      {          
        // Builds the panel on the first General reply only; later replies just update the labels.
        createGeneralTab();
        // A status above 4 counts as failure: the failure text is shown, the Jobs tab is disabled
        // and node.state is set to 0.
        if (status > 4)
        {
            AgentInfo ai = null;
            gState.setText("    " + MessageLog.getMessageNoID("ADG0212T"));
            setEnabledAt(2, false);  
            node.state = 0;
        }            
        else
        {
            // ai.state selects the text and node.state: 1 is split by consecutiveErrors, 3 and 2
            // have their own texts, and any other value takes the down text. Example: state 1,
            // consecutiveErrors 2 and upgradeRequired true give the unreachable upgrade text,
            // disable Detail and Jobs, and set node.state to 4. The same with consecutiveErrors 0
            // gives the up upgrade text, enables both tabs and sets node.state to 5.
            AgentInfo ai = (AgentInfo) response.responseData;
            gName.setSize(20,50);
            // gName only holds the node name used to build the state texts; in the panel, the Name
            // caption is followed by gState.
            gName.setText(node.getUserObject().toString());
            boolean upgradeNeeded = false;
            if(ai.upgradeRequired)
            {
                upgradeNeeded = true;        
            }
        	if (ai.state == 1)
        	{
                if (ai.consecutiveErrors > 0)
                {
                    if(upgradeNeeded)
                    {
                    	gState.setText(GuiUtil.getString("TEXT_AGENTSTATE_UNREACHABLE_UPGRADE_NEEDED",gName.getText()));
                    }
                    else
                    {
                        gState.setText(GuiUtil.getString("TEXT_AGENTSTATE_UNREACHABLE",gName.getText()));
                    }
                  setEnabledAt(1, false);
                  setEnabledAt(2, false);
                  node.state = 4;
              }
                else
                {
                    if(upgradeNeeded)
                    {
                        gState.setText(GuiUtil.getString("TEXT_AGENTSTATE_UP_UPGRADE_NEEDED",gName.getText()));
                    }
                    else
                    {
                        gState.setText(GuiUtil.getString("TEXT_AGENTSTATE_UP",gName.getText()));
                    }
                  setEnabledAt(1, true);
                  setEnabledAt(2, true);
                  if(ai.upgradeRequired)
                  {
                      node.state = 5;
                  }
                  else
                  {
                      node.state = 1;
                  }
                }
            }
            else if (ai.state == 3)
        	{
                gState.setText(GuiUtil.getString("TEXT_AGENTSTATE_UPGRADING",gName.getText()));
                setEnabledAt(1, false);
                setEnabledAt(2, false);              
                node.state = 3;
        	}
            else if (ai.state == 2)
            {
                gState.setText(GuiUtil.getString("TEXT_AGENTSTATE_DEFECTED",gName.getText()));
                setEnabledAt(1, false);
                setEnabledAt(2, false);              
                node.state = 2;
            }
        	else
        	{
                if(upgradeNeeded)
                {
                  gState.setText(GuiUtil.getString("TEXT_AGENTSTATE_DOWN_UPGRADE_NEEDED",gName.getText()));
                }
                else
                {
                  gState.setText(GuiUtil.getString("TEXT_AGENTSTATE_DOWN",gName.getText()));
                }
                setEnabledAt(1, false);
                setEnabledAt(2, false);              
        	  node.state = 0;
        	}
    
            // A negative port is shown as NA; zero or more is shown as the number.
            if(ai.listenerPort < 0)
            {
              gPort.setText(NA);
            }
            else
            {
              gPort.setText(Integer.toString(ai.listenerPort));
            }
            
            if(ai.installLoc == null)
            {
            	gInstallLoc.setText(NA);
            }
            else
            {
              gInstallLoc.setText(ai.installLoc);
            }
            
            gHost.setText(ai.hostAddress);
            // timestamp is read as milliseconds since the epoch and formatted with the default
            // locale and time zone of this client.
            gTime.setText(DateFormat.getDateTimeInstance().format(new Date(ai.timestamp)));   
            // IDs containing Custom get the short display name, in daylight form when the zone
            // uses daylight time; other IDs go through Util.formatTimeZone.
            if (ai.timezone.getID().indexOf("Custom") == -1) 
              gZone.setText(Util.formatTimeZone(ai.timezone.getID()));
            else
              gZone.setText(ai.timezone.getDisplayName(ai.timezone.useDaylightTime(), TimeZone.SHORT));    
        	gConnection.setText(Short.toString(ai.connectionErrors));
        	gConsecutive.setText(Short.toString(ai.consecutiveErrors));
        }
        // Runs after success and failure alike; it sends a request only for storage resource
        // agents.
        getHBAControllerInfo();
      }

      // display detail tab
      else
      {        
        // Reached when the data is not AgentInfo, and either reqType is AGENT or the data is one
        // of the two agent reply types.
        createDetailTab();
          if (response.responseData instanceof AgtStatusResp)
          {
              // On failure the listed labels are blanked and asr is cleared; the CPU architecture
              // and host ID labels keep their earlier text.
              if (status > 4)
              {
                  asr = null;
                  dName.setText(node.getUserObject().toString());
                  dHost.setText(" ");
                  dUpSince.setText(" ");
                  dUpTime.setText(" ");
                  dVMSize.setText(" ");
                  dManuf.setText(" ");
                  dOSType.setText(" ");
                  // Jobs 
                  dJobs.setText(" ");
              }
              else
              {
            	  asr = (AgtStatusResp) response.responseData;
            	  dName.setText(node.getUserObject().toString());
            	  dHost.setText(asr.hostName);
                  // less than one day since the epoch means no valid start time
                  if (asr.upSince < 86400000L)
                    dUpSince.setText(Util.getString("NA")); 
                  else
                    dUpSince.setText(DateFormat.getDateTimeInstance().format(new Date(asr.upSince)));
                  // upTime is passed to GuiUtil.formatElapsed with false; upSince above is an
                  // absolute time in milliseconds since the epoch.
                  dUpTime.setText(GuiUtil.formatElapsed(asr.upTime, false));
                  
                  // negative size means unknown, show nothing
                  if (asr.vmSize < 0)
                    dVMSize.setText("");
                  else
                    dVMSize.setText(GuiUtil.formatBytes(asr.vmSize));
                  
                  // check for unknown manufacturer
                  if(asr.manufacturer.toLowerCase().equals("unknown"))
                  {
                	  // The match ignores case, so Unknown or UNKNOWN also map to this localized
                	  // message.
                	  dManuf.setText(MessageLog.getMessageNoID("ADG0600T"));
                  }
                  else
                  {
                      dManuf.setText(asr.manufacturer);
                  }
                  // osType is used as an index into Constants.OSTYPES to get a message ID, and the
                  // architecture code goes through getCPUArchDisplayName to get one.
                  dOSType.setText(MessageLog.getMessageNoID(Constants.OSTYPES[asr.osType]));
                  dCPUArchitecture.setText(MessageLog.getMessageNoID(Constants.getCPUArchDisplayName(asr.cpuArchitecture)));
                  // Jobs
				  if (asr.jobs != null)
                  {
                      // When jobs is null, this label keeps its earlier text.
                      dJobs.setText(Integer.toString(asr.jobs.size()));
                  }
                  // The extended data request is chained only after a successful status reply, so
                  // the host ID arrives in a second round trip.
                  getExtendedAgentInfo();
              }
          }
          else if(response.responseData instanceof ExtendedAgentDataReq)
          {
              // A failed reply and a reply with no hwID both show the same message.
              if (status > 4)
              {
                  eadr = null;
                  dHostID.setText(MessageLog.getMessageNoID("GEN0097E"));      
              }              
              else
              {
                  eadr = (ExtendedAgentDataReq) response.responseData;
                  if(eadr.hwID != null)
                  {
                      dHostID.setText(eadr.hwID);      
                  }
                  else
                  {
                    dHostID.setText(MessageLog.getMessageNoID("GEN0097E"));      
                  }
              }
          }
        }
    } // end of handleResponse()

    /**
     * Set by createGeneralTab so that its components are added only once.
     */
    private boolean generalTabCreated     = false;
    
    /**
     * Uses the static gridBag shared with dPanel.
     */
    private JPanel gPanel                 = new JPanel(gridBag);
    private JScrollPane gTab              = new JScrollPane(gPanel);
    private JLabel gName                  = new JLabel();
    private JLabel gState                 = new JLabel();
    private JLabel gPort                  = new JLabel();
    private JLabel gInstallLoc            = new JLabel();
    private JLabel gHost                  = new JLabel();
    private JLabel gTime                  = new JLabel();
    private JLabel gZone                  = new JLabel();
    private JLabel gConnection            = new JLabel();
    private JLabel gConsecutive           = new JLabel();    
    /**
     * gHBATable, noDataLabel and hbaDataLabel are created in createGeneralTab, so setHBATableData
     * needs that method to have run first; handleResponse calls getHBAControllerInfo only after
     * it.
     */
    private JCTable gHBATable;
    private JLabel noDataLabel;
    private JLabel hbaDataLabel;

    
  /** 
   Draws the General tab.
  */
  private void createGeneralTab()
  {
    if (generalTabCreated)
    return;                        // only need to create this panel once
      
    generalTabCreated = true;

    JLabel gNameLabel       = new JLabel(MessageLog.getMessageNoID("ADG0201L") + "    ");
    JLabel gPortLabel       = new JLabel(MessageLog.getMessageNoID("ADG0121L") + "    ");
    JLabel gInstallLocLabel = new JLabel(MessageLog.getMessageNoID("ADG0627L") + "    ");
    JLabel gBlank1          = new JLabel(" ");
    JLabel gHostLabel       = new JLabel(MessageLog.getMessageNoID("ADG0204L") + "    ");
    JLabel gTimeLabel       = new JLabel(MessageLog.getMessageNoID("ADG0205L") + "    ");
    JLabel gZoneLabel       = new JLabel(MessageLog.getMessageNoID("STG1282L") + "    ");
    JLabel gBlank2          = new JLabel(" ");
    JLabel gConnLabel       = new JLabel(MessageLog.getMessageNoID("ADG0207L") + "    ");
    JLabel gConsecLabel     = new JLabel(MessageLog.getMessageNoID("ADG0208L") + "    ");
    JLabel gFiller1         = new JLabel(" ");
    JLabel gFiller2         = new JLabel(" ");
    JLabel gFiller3         = new JLabel("                  ");
    
    // The three filler labels form the first row using the fill constraints. Each later pair is a
    // caption placed with gbcLabel and a value placed with gbcLast, which ends the row.
    gPanel.add(gFiller1, gbcFill_1);
    gPanel.add(gFiller2, gbcFill_2);
    gPanel.add(gFiller3, gbcLast); 
    gPanel.add(gNameLabel, gbcLabel);
    gPanel.add(gState, gbcLast); 
    gPanel.add(gPortLabel, gbcLabel);
    gPanel.add(gPort, gbcLast); 
    gPanel.add(gInstallLocLabel, gbcLabel);
    gPanel.add(gInstallLoc, gbcLast); 
    gPanel.add(gBlank1, gbcLast); 
    gPanel.add(gHostLabel, gbcLabel);
    gPanel.add(gHost, gbcLast); 
    gPanel.add(gTimeLabel, gbcLabel);
    gPanel.add(gTime, gbcLast); 
    gPanel.add(gZoneLabel, gbcLabel);
    gPanel.add(gZone, gbcLast); 
    gPanel.add(gBlank2, gbcLast); 
    gPanel.add(gConnLabel, gbcLabel);
    gPanel.add(gConnection, gbcLast); 
    gPanel.add(gConsecLabel, gbcLabel);
    gPanel.add(gConsecutive, gbcLast);  
	  // Row labels are hidden; only the column labels set in setHBATableData are shown.
	  gHBATable = new JCTable();
	  gHBATable.setRowLabelDisplay(false);
    gPanel.add(gBlank2, gbcLast);       
    hbaDataLabel = new JLabel();
	  gPanel.add(hbaDataLabel, gbcLabel);
    gPanel.add(gHBATable, gbcLast);
    noDataLabel = new JLabel();
    gPanel.add(noDataLabel, gbcLast);
  } // end of createGeneralTab()
  
	/**
	 * Walks the HBA list through hbaNext and turns each entry into a row of seven values, in the
	 * same order as the seven column labels.
	 */
	void setHBATableData(HBAInfo hbaInfo) {
		Vector labels = new Vector();
		labels.add(FabricGuiUtil.getString("Inband_Identifier"));
		labels.add(GuiUtil.getString("FabricDetails_DriverVersion"));
		labels.add(GuiUtil.getString("FabricDetails_FirmwareVersion"));
		labels.add(GuiUtil.getString("FabricDetails_OptionROMVersion"));
		labels.add(GuiUtil.getString("FabricDetails_HardwareVersion"));
		labels.add(GuiUtil.getString("FabricDetails_ModelDescription"));
		labels.add(MessageLog.getMessageNoID("STG3907L"));
		Vector data = new Vector();
		Vector rowl = null;
		// For example, two linked entries give a 2 by 7 data source; a null list gives no rows.
		for (HBAInfo x = hbaInfo; x != null; x = x.hbaNext) {
			Vector row = new Vector();
			row.add(x.name);
			row.add(x.driver_version);
			row.add(x.firmware_version);
			// A null or blank ROM version or hardware version is shown as message GEN0183T
			// instead.
			if(x.rom_version != null && x.rom_version.trim().length() != 0) 
        row.add(x.rom_version);
      else row.add(MessageLog.getMessageNoID("GEN0183T"));
			if(x.hardware_version != null && x.hardware_version.trim().length() != 0) 
        row.add(x.hardware_version);
      else row.add(MessageLog.getMessageNoID("GEN0183T"));
			row.add(x.model_description);
			row.add(x.hba_wwn);			
			data.add(row);
		}
    // rowl is an empty row-label vector handed to the data source.
    rowl = new Vector();
    hbaDataLabel.setText(GuiUtil.getString("HBA_DATA_COLON")); 
		// With no rows the no-data message is shown, and the table keeps whatever data source it
		// already had.
		if (data.size() < 1)
			noDataLabel.setText(GuiUtil.getString("STG0020M"));
    else {
      JCVectorDataSource ds = new JCVectorDataSource(data.size(), labels.size(), rowl, labels, data);
		  gHBATable.setDataSource(ds);
    }
	}
	
	/**
	 * Set by createDetailTab so that its components are added only once.
	 */
	private boolean detailTabCreated = false;
	
	private JPanel dPanel = new JPanel(gridBag);
	private JScrollPane dTab = new JScrollPane(dPanel);
	private JLabel dName = new JLabel();
	private JLabel dHost = new JLabel();
	private JLabel dHostID = new JLabel();
	private JLabel dUpSince = new JLabel();
	private JLabel dUpTime = new JLabel();
	private JLabel dVMSize = new JLabel();
	private JLabel dManuf = new JLabel();
	private JLabel dOSType = new JLabel();
	private JLabel dCPUArchitecture = new JLabel();
	private JLabel dJobs = new JLabel();

	/**
	 * Draws the Detail tab.
	 */
	private void createDetailTab() {
		if (detailTabCreated)
			return; // only need to create this panel once

		detailTabCreated = true;

		JLabel dNameLabel = new JLabel(MessageLog.getMessageNoID("ADG0201L")
				+ "    ");
		JLabel dHostLabel = new JLabel(MessageLog.getMessageNoID("ADG0013L")
				+ "    ");
		JLabel dHostIDLabel = new JLabel(MessageLog.getMessageNoID("ADG0024L")
				+ "    ");
		JLabel dBlank1 = new JLabel(" ");
		JLabel dUpSinceLabel = new JLabel(MessageLog.getMessageNoID("ADG0014L")
				+ "    ");
		JLabel dUpTimeLabel = new JLabel(MessageLog.getMessageNoID("ADG0241L")
				+ "    ");
		JLabel dVMSizeLabel = new JLabel(MessageLog.getMessageNoID("ADG0242L")
				+ "    ");
		JLabel dBlank2 = new JLabel(" ");
		JLabel dManufLabel = new JLabel(MessageLog.getMessageNoID("ADG0243L")
				+ "    ");
		JLabel dOSTypeLabel = new JLabel(MessageLog.getMessageNoID("ADG0244L")
				+ "    ");
		JLabel dArchLabel = new JLabel(MessageLog.getMessageNoID("GEN0218T")
				+ "    ");
		JLabel dBlank3 = new JLabel(" ");
		JLabel dJobsLabel = new JLabel(MessageLog.getMessageNoID("ADG0245L")
				+ "    ");
		JLabel dFiller1 = new JLabel(" ");
		JLabel dFiller2 = new JLabel(" ");
		JLabel dFiller3 = new JLabel("                  ");

		dPanel.add(dFiller1, gbcFill_1);
		dPanel.add(dFiller2, gbcFill_2);
		dPanel.add(dFiller3, gbcLast);
		dPanel.add(dNameLabel, gbcLabel);
		dPanel.add(dName, gbcLast);
		dPanel.add(dHostLabel, gbcLabel);
		dPanel.add(dHost, gbcLast);
		dPanel.add(dBlank1, gbcLast);
		dPanel.add(dHostIDLabel, gbcLabel);
		dPanel.add(dHostID, gbcLast);
		dPanel.add(dBlank1, gbcLast);
		// show up since and uptime only for communication types 1 and 0.
		if (agentCommType == 1 || agentCommType == 0) {
			// These row choices are made only once, when the panel is first built, from
			// agentCommType and isStorageResAgent as the constructor set them.
			dPanel.add(dUpSinceLabel, gbcLabel);
			dPanel.add(dUpSince, gbcLast);
			dPanel.add(dUpTimeLabel, gbcLabel);
			dPanel.add(dUpTime, gbcLast);
		}
		// show vmSize only for agents that are not storage resource agents.
		if (!isStorageResAgent) {
			dPanel.add(dVMSizeLabel, gbcLabel);
			dPanel.add(dVMSize, gbcLast);
		}
		dPanel.add(dBlank2, gbcLast);
		dPanel.add(dManufLabel, gbcLabel);
		dPanel.add(dManuf, gbcLast);
		dPanel.add(dOSTypeLabel, gbcLabel);
		dPanel.add(dOSType, gbcLast);
		dPanel.add(dArchLabel, gbcLabel);
		dPanel.add(dCPUArchitecture, gbcLast);
		dPanel.add(dBlank3, gbcLast);
		dPanel.add(dJobsLabel, gbcLabel);
		dPanel.add(dJobs, gbcLast);

	} // end of createDetailTab()

}
