/*
 * Keeps the zoning state for one SAN, given by sanWWN, behind the zone notebook panels.
 * populateZoneDefinition sends six asynchronous requests whose replies land in handleResponse and
 * fill a baseline definition, a working copy, an active definition and five member tables. The
 * panels edit the working copy through the add, delete and get methods, while three error maps
 * record configuration problems keyed by a class prefix plus an id. Editing and saving both go
 * through a token: it is reserved, kept alive by a timer that calls refreshToken, and released
 * after the save job ends or the user aborts. Before a save, the fabric's current definition is
 * fetched and compared with the baseline so the user can stop if the fabric changed in the
 * meantime.
 */
package com.ibm.tpc.gui.fabric.zone;

import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.control.data.Token;
import com.ibm.tpc.gui.common.GuiTranslatableMessage;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiDeviceJob;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.IntlMessageFormat;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.sanmgmt.tsanm.zone.data.Zone;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneAlias;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneCapabilities;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneDefinition;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneMember;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneSet;
import com.syrerio.sanmgmt.util.FabricUtilConverter;

import java.util.Date;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * Requests sent with this as the requestor come back through handleResponse; every other request
 * in the class passes its own anonymous GuiRequestor, so its reply is handled where it was sent.
 */
public class ZoneCNS extends DataDisplayInfo implements GuiRequestor {
    
    /**
     * Only getHelpID reads zoneTab, and its switch has just a default branch, so every value
     * yields the same help id.
     */
    protected int zoneTab;
    /**
     * panelToBeNulled calls remove only when runNumber is positive; at its default of 0 nothing is
     * removed.
     */
    protected int runNumber;

    private ZoneDDI zoneDDI = null;
    private String sanLabel;
    private String sanWWN;
    private HashMap[] switchZMems = null;   // Zone Member info from the switch
    /**
     * Like switchZMems, these tables stay null until the matching ZM_ reply reaches
     * handleResponse, and resetZoneDefinition sets them back to null, so the getters that return
     * them can hand back null.
     */
    private HashMap[] deviceSPMap = null;
    private HashMap[] nodeMemMap = null;
    private HashMap[] deviceMemMap = null;
    private HashMap[] portMap = null;
    /**
     * Active zone set of the baseline, taken from origZoneDef when the POPULATE_ZONEDEF reply
     * arrives; isOriginalActiveZoneSet compares against it by name.
     */
    private ZoneSet origActiveZS = null;
    /**
     * Baseline as last fetched, held as a clone of the received definition; isSameZoneDef compares
     * the fabric's current definition against it to detect changes made since then.
     */
    private ZoneDefinition origZoneDef = new ZoneDefinition();
    /**
     * Working copy that the panels edit through the add, delete and get methods here;
     * saveZoneDefinition and saveZoneDescriptions send this object.
     */
    private ZoneDefinition zoneDef = new ZoneDefinition();
    // cached ZoneUIAccessor instance
    ZoneUIAccessor zoneAccessor = ZoneUIAccessor.getInstance();
    /**
     * Filled by its own POPULATE_ACTIVEZONEDEF request; getActiveZoneSetLabel reads it, while
     * isZoneSetActive reads zoneDef instead.
     */
    private ZoneDefinition activeZoneDef = new ZoneDefinition();
    /**
     * Replaced by each ping reply, and set to a new empty ZoneCapabilities when ping returns none
     * and on resetZoneDefinition, so the getters built on it do not see null after either path.
     */
    private ZoneCapabilities zoneCap = new ZoneCapabilities();
    
    /**
     * These three prefixes are returned by getZoneIdentifier and its two siblings and prepended to
     * ids to form tracker keys, e.g. zone id z1 becomes the key Zonez1.
     */
    private String ZONE_CLASS = "Zone";
    private String ZONESET_CLASS = "ZoneSet";
    private String ZONEALIAS_CLASS = "ZoneAlias";

    /**
     * Value stored in the trackers; zone errors append a colon and a type, so
     * addZoneConfigError(id, ORPHAN_CE) stores ConfigError:Orphan.
     */
    private String ERROR_CONFIG = "ConfigError";
    protected String ORPHAN_CE = "Orphan";
    protected String MEMBER_CE = "EmptyorMax";

    /**
     * One map per kind of object; any entry makes the matching hasAny...Error method return true,
     * and clearZoneDefErrors replaces all three with empty maps.
     */
    private HashMap zoneStatusTracker = new HashMap();
    private HashMap zsStatusTracker = new HashMap();
    private HashMap zoneAliasStatusTracker = new HashMap();
    
    /**
     * When true, populateZoneDefinition fills the three definitions with generated data and sends
     * no requests.
     */
    public static boolean  DEBUG    = false;
    /**
     * Set by the check in populateActiveZoneDefPreSave; while true, saveZoneDefPanel neither saves
     * nor closes the definition tab. resetZoneDefinition sets it back to false, and a check that
     * finds no difference leaves its last value in place.
     */
    private boolean        returnToDef = false;
    
    /**
     * Counter bumped on each populateDebugZoneDefinition call and built into the generated
     * descriptions, so each debug run gives different description text.
     */
    private int extra = 0;

    // whether status text is shown on the Zone Configuration panel
    private boolean showStatusOnZCPanel = true;

    // holds the token for the current edit session.
    Token myOldToken;
    /**
     * Set together with myOldToken by startRefreshingToken and cleared together with it by
     * stopRefreshing.
     */
    Timer refreshTimer;
    /**
     * Holds the task made in startRefreshingToken; the task actually scheduled is a separate
     * instance from getRefreshTaskInstance.
     */
    TimerTask refreshTask;
    
    /**
     * Stores the three arguments only; no request is sent until populateZoneDefinition or
     * reDisplay is called.
     */
    public ZoneCNS(final  ZoneDDI ddi, final String label, final String wwn)
    {
        super();
        sanLabel = label;
        sanWWN   = wwn;
        zoneDDI  = ddi;
    }
    
    /**
     * Starts a full load: either debug data or six asynchronous requests whose replies fill the
     * fields in handleResponse, in whatever order they come back.
     */
    public void populateZoneDefinition() {
        
        // JobResultThread sets this false after a failed save so its error text is not replaced by
        // the refresh message; reDisplay turns it back on afterwards.
        if( showStatusOnZCPanel ) {
            zoneDDI.mainPanel.setStatusText(GuiUtil.getString("FabricZoneNotebook_RefreshStatus"), sanWWN );
        }
        
        if( DEBUG ) {
            // populate the three zone defs with test data
            populateDebugZoneDefinition( origZoneDef, false );
            populateDebugZoneDefinition( zoneDef, false    );
            populateDebugZoneDefinition( activeZoneDef, true);
        } else {
            // The edit button stays off until the POPULATE_ZONEDEF reply arrives and reports no
            // non-standard zones.
            enableEditButton( false );
            Request request = new Request();
            request.typeCode = RequestCode.STORM_GUI;
            request.serviceName = RequestCode.serviceNames[request.typeCode];
            request.subType = 68;
            request.userName = GuiMain.getUserName();
            // All six requests share the same type, subtype, user and flags; only the key put in
            // this map differs, with sanWWN as its value, and handleResponse tells the replies
            // apart by that key.
            HashMap data = new HashMap();
            data.put(GuiZoneConstants.POPULATE_ZONEDEF,sanWWN);
            request.requestData = data;
            request.flags = Request.MUST_COMPLETE;
            // Passing this routes the reply to handleResponse.
            GuiClient.doRequest(this, request);
            // The active definition and the five member-table requests are sent at once without
            // waiting for earlier replies; handleResponse stores each reply on its own.
            populateActiveZoneDefinition();
            
            // do these independent of the Asset type, The zone agent should know
            // what it supports and not return anything.  Therefore, cleaning up
            // the front end will test if anything is there and do something with it,
            // instead of testing if the agent supports it...
            getSwitchZoneMembers();
            getDeviceSPZoneMembers();
            getNodeZoneMembers();
            getDeviceZoneMembers();
            getPortZoneMembers();
        }
    }
    
    /**
     * Asks for the active definition; handleResponse stores the reply in activeZoneDef and
     * repaints the configuration panel.
     */
    private void populateActiveZoneDefinition() {
        Request request = new Request();
        request.typeCode = RequestCode.STORM_GUI;
        request.serviceName = RequestCode.serviceNames[request.typeCode];
        request.subType = 68;
        request.userName = GuiMain.getUserName();
        HashMap data = new HashMap();
        data.put(GuiZoneConstants.POPULATE_ACTIVEZONEDEF,sanWWN);
        request.requestData = data;
        request.flags = Request.MUST_COMPLETE;
        GuiClient.doRequest(this, request);        
    }
    
    /**
     * The reply is stored in switchZMems by handleResponse.
     */
    private void getSwitchZoneMembers( ) {
        Request request = new Request();
        request.typeCode = RequestCode.STORM_GUI;
        request.serviceName = RequestCode.serviceNames[request.typeCode];
        request.subType = 68;
        request.userName = GuiMain.getUserName();
        HashMap data = new HashMap();
        data.put(GuiZoneConstants.ZM_SWITCHES,sanWWN);
        request.requestData = data;
        request.flags = Request.MUST_COMPLETE;
        
        GuiClient.doRequest(this, request);
    }
    
    /**
     * The reply is stored in deviceSPMap by handleResponse.
     */
    private void getDeviceSPZoneMembers( ) {
        Request request = new Request();
        request.typeCode = RequestCode.STORM_GUI;
        request.serviceName = RequestCode.serviceNames[request.typeCode];
        request.subType = 68;
        request.userName = GuiMain.getUserName();
        HashMap data = new HashMap();
        data.put(GuiZoneConstants.ZM_DEVICESP,sanWWN);
        request.requestData = data;
        request.flags = Request.MUST_COMPLETE;
        
        GuiClient.doRequest(this, request);
        
    }
    
    /**
     * The reply is stored in nodeMemMap by handleResponse.
     */
    private void getNodeZoneMembers( ) {
        Request request = new Request();
        request.typeCode = RequestCode.STORM_GUI;
        request.serviceName = RequestCode.serviceNames[request.typeCode];
        request.subType = 68;
        request.userName = GuiMain.getUserName();
        HashMap data = new HashMap();
        data.put(GuiZoneConstants.ZM_NODE,sanWWN);
        request.requestData = data;
        request.flags = Request.MUST_COMPLETE;
        
        GuiClient.doRequest(this, request);
    }
    
    /**
     * The reply is stored in deviceMemMap by handleResponse.
     */
    private void getDeviceZoneMembers() {
        Request request = new Request();
        request.typeCode = RequestCode.STORM_GUI;
        request.serviceName = RequestCode.serviceNames[request.typeCode];
        request.subType = 68;
        request.userName = GuiMain.getUserName();
        HashMap data = new HashMap();
        data.put(GuiZoneConstants.ZM_DEVICE,sanWWN);
        request.requestData = data;
        request.flags = Request.MUST_COMPLETE;
        GuiClient.doRequest(this, request);
        
    }
    
    /**
     * The reply is stored in portMap by handleResponse.
     */
    private void getPortZoneMembers() {
        Request request = new Request();
        request.typeCode = RequestCode.STORM_GUI;
        request.serviceName = RequestCode.serviceNames[request.typeCode];
        request.subType = 68;
        request.userName = GuiMain.getUserName();
        HashMap data = new HashMap();
        data.put(GuiZoneConstants.ZM_PORT,sanWWN);
        request.requestData = data;
        request.flags = Request.MUST_COMPLETE;
        GuiClient.doRequest(this, request);
    }
    
    /**
     * Like the other checks, this one saves only when the response status is below 4, and
     * returnToDef then decides whether saveZoneDefPanel goes ahead.
     */
    private void populateActiveZoneDefPreSave(final ZoneDefinitionPanel defPanel, final int flag) {
        zoneAccessor.populateFabricZoneDefinition(new GuiRequestor() {
            public void handleResponse(short status, com.syrerio.itsrm.request.Response response) {
                if(status < 4) {
                    HashMap hashMap = (HashMap)response.responseData;

                    ZoneDefinition currentFabricZoneDef = (ZoneDefinition)hashMap.get(GuiZoneConstants.POPULATE_FABRICZONEDEF);
                    // No fabric definition came back: the error carried in the map is shown and
                    // the save is held back.
                    if (currentFabricZoneDef==null){
                        displayZoneDefCheckErrorMessage(hashMap);
                        returnToDef = true;
                    }else{
                        // The comparison is against origZoneDef; when the two match, returnToDef
                        // keeps whatever value it already had.
                        if (!isSameZoneDef(currentFabricZoneDef)){
                            int opt = GuiMain.displayMessage(defPanel,
                                    GuiUtil.getString("FMSG_FabricZone_ActiveMsgZCPanel"),
                                            JOptionPane.QUESTION_MESSAGE);
                            // Only an explicit No keeps the user in the definition panel; any
                            // other answer, including closing the dialog, lets the save go on.
                            if (opt==JOptionPane.NO_OPTION){
                                returnToDef = true;
                            }else{
                                // save it now
                                returnToDef = false;
                            }
                        }
                    }
                    // Runs for every outcome once status is below 4; saveZoneDefPanel reads
                    // returnToDef to decide whether to save.
                    saveZoneDefPanel(defPanel, flag);
                }
            }
        }, sanWWN, flag, myOldToken);
    }
    
    /** 
     *  Reserve the token and, if one was granted, check the zone definition
     *  before opening the definition panel for editing.
     */
    public void reserveTokenAndCheckDefinition( final ZoneConfigurationPanel confPanel ) {
        
        // Reply flow: an error code in SAVE_RESPONSE picks a message pair, a TOKEN in the same map
        // starts the refresh timer and the definition check, and a map without TOKEN reloads
        // everything from the server.
        zoneAccessor.reserveToken( new GuiRequestor() {
            public void handleResponse(short status, com.syrerio.itsrm.request.Response response) {
                
                String error = "";
                String msg = "";
                
                // A status below 4 carries a result map; higher statuses are acted on only when
                // the data is a GuiTranslatableMessage.
                if(status < 4) {
                    
                    HashMap hashMap = (HashMap)response.responseData;
                    if( hashMap.containsKey(GuiZoneConstants.SAVE_RESPONSE)) {
                        int errorInt = ((Integer)hashMap.get(GuiZoneConstants.SAVE_RESPONSE)).intValue();
                        // Codes 1, 3, 4, 5 and 6 each fill error and msg; any other code leaves
                        // both empty, so no dialog is shown for it.
                        switch( errorInt ) {
                            case 1:
                                error = GuiUtil.getString("FabricZoneNotebook_ZSCommError");
                                msg = GuiUtil.getString("FMSG_SAVE_GENERAL_ERROR");
                                break;
                            case 3:
                                // The lock owner is optional: with it the owner and lock time go
                                // into the messages, without it the generic lock messages are
                                // used.
                                String lockedBy = null;
                                Date lockMoment = null;
                                if( hashMap.containsKey(GuiZoneConstants.LOCKED_BY_USER)) {
                                    lockedBy = (String)hashMap.get(GuiZoneConstants.LOCKED_BY_USER);
                                }
                                lockMoment = (Date)hashMap.get(GuiZoneConstants.LOCKED_MOMENT);
                                String strLockMoment = GuiUtil.formatDateTime( lockMoment );
                                if( lockedBy != null ) {                                  
                                    error = GuiUtil.getString("FMSG_FabricZoneNotebook_pingLockedByWarning", 
                                        lockedBy, strLockMoment);
                                    msg = GuiUtil.getString("FMSG_SAVE_LOCKED_BY_ERROR", lockedBy, strLockMoment );
                                } else {
                                    error = GuiUtil.getString("FabricZoneNotebook_pingLockedWarning");
                                    msg = GuiUtil.getString("FMSG_SAVE_LOCKED_ERROR");
                                }
                                break;
                            case 5:
                                error = GuiUtil.getString("FabricZoneNotebook_pingNoAgentWarning");                                 
                                msg = GuiUtil.getString("FMSG_SAVE_NOTAVAILABLE_ERROR");
                                break;
                            case 4:
                                error = GuiUtil.getString("FabricZone_TokenError");
                                msg = GuiUtil.getString("FMSG_SAVE_INVALID_TOKEN_ERROR");
                                break;
                            case 6:
                                // Code 6 carries a further locking code that FabricUtilConverter
                                // splits into a command part and a fabric part, each turned into
                                // its own message id and then into text.
                                int code = ((Integer)hashMap.get(GuiZoneConstants.LOCKING_ERROR)).intValue();
                                int cmdcode = FabricUtilConverter.getZCCmdFailureCode(code);
                                int reasoncode = FabricUtilConverter.getZCFabricErrCode(code);
                                String cmdMsgId = MessageLog.getMessageNoID(FabricUtilConverter.getZCCmdFailureErrMsgID(cmdcode));
                                String reasonMsgId = MessageLog.getMessageNoID((FabricUtilConverter.getZCFabricErrMsgID(reasoncode)));
                                error = GuiUtil.getString(cmdMsgId);
                                msg = GuiUtil.getString(reasonMsgId);
                                break;
                        }
                        
                        // error stays empty for unlisted codes, and nothing is shown when there is
                        // no main panel.
                        if( zoneDDI.mainPanel != null && !error.equals("")) {
                                GuiMain.displayMessage(zoneDDI.mainPanel,
                                                               msg,
                                                               JOptionPane.ERROR_MESSAGE );
                                zoneDDI.mainPanel.setStatusText( error, sanWWN );
                        }
                        
                        // A token can come back in the same map as an error code; the code's
                        // message is shown first and the edit session still starts.
                        if( hashMap.containsKey(GuiZoneConstants.TOKEN)) {
                        	ZoneCapabilities zoneCaps = getZoneCapabilities();
                        	// Only an informational note; the session goes on when the fabric-wide
                        	// lock is not supported.
                        	if(!zoneCaps.isSupportsFabricWideLock()){
                                GuiMain.displayMessage(zoneDDI.mainPanel,Util.getString("FMSG_ZoneControl_NoFabricWideLockWarning",
                            			new String[] {getSanWWN()}),JOptionPane.INFORMATION_MESSAGE);
                        	}
                            // The token is kept in myOldToken and refreshed on the timer while
                            // checkZoneDefinition decides whether to open the definition panel.
                            Token token = (Token)hashMap.get( GuiZoneConstants.TOKEN );
                            //start the timer
                            startRefreshingToken(token); 
                            // make sure zone definition is refreshed before starting edit mode   
                            try {
                            	// If sending the check throws, stopRefreshing stops the timer and
                            	// clears myOldToken.
                            	checkZoneDefinition(confPanel);
                            } catch (Exception e) {
                            	stopRefreshing();
                            }
                        }else{         	
                        	// No token was granted: the whole state is reloaded from the server.
                        	reDisplay();
                        }
                    } else {
                    	// A map without SAVE_RESPONSE only clears the status text.
                    	if(zoneDDI.mainPanel !=null)
                            zoneDDI.mainPanel.setStatusText("", sanWWN );                            	
                    }
                } else if (response.responseData instanceof GuiTranslatableMessage){		
					// With a reason, the connection error messages are shown with that reason;
					// without one, only the one pair of message id and insert id tested below
					// produces the lock messages, and any other message is ignored.
					GuiTranslatableMessage bGTM = (GuiTranslatableMessage)response.responseData;
					String bReason = bGTM.getReason();
					if (bReason!=null){
						error = GuiUtil.getString("FabricZoneNotebook_CIMOMConnectionError", bReason);
						msg   = GuiUtil.getString("FMSG_SAVE_CIMOM_CONNECTION_ERROR", bReason);						
						GuiMain.displayMessage(zoneDDI.mainPanel,msg,JOptionPane.ERROR_MESSAGE);
						zoneDDI.mainPanel.setStatusText(error, sanWWN);
					}else{
						if(bGTM.getMsgId().equals("SRV085400E") && bGTM.getInsertId().equals("SRV085571L")){
							error = GuiUtil.getString("FabricZoneNotebook_pingLockedWarning");
							msg = GuiUtil.getString("FMSG_SAVE_LOCKED_ERROR");
							GuiMain.displayMessage(zoneDDI.mainPanel,msg,JOptionPane.ERROR_MESSAGE);
							zoneDDI.mainPanel.setStatusText(error, sanWWN);
						}	
					}
				}
            } 
        }, sanWWN );
    }
    
    /**
     * Second step of starting an edit: fetch the fabric's current definition with the session
     * token and open the definition panel only if it matches the baseline or the user agrees.
     * Every other outcome calls cleanBeforeWindowClosing, which releases the token and stops the
     * timer.
     */
    private void checkZoneDefinition(final ZoneConfigurationPanel confPanel) {
        
        zoneAccessor.populateFabricZoneDefinition( new GuiRequestor() {
            public void handleResponse(short status, com.syrerio.itsrm.request.Response response) {
                
                if(status < 4) {
                    HashMap hashMap = (HashMap)response.responseData;

                    ZoneDefinition currentFabricZoneDef = (ZoneDefinition)hashMap.get(GuiZoneConstants.POPULATE_FABRICZONEDEF);
                    if (currentFabricZoneDef==null){
                        displayZoneDefCheckErrorMessage(hashMap);
                        cleanBeforeWindowClosing();
                    }else{
                        if (!isSameZoneDef(currentFabricZoneDef)){
                            int opt = GuiMain.displayMessage(confPanel,
                                    GuiUtil.getString("FMSG_FabricZone_ActiveMsgZCPanel"),
                                            JOptionPane.QUESTION_MESSAGE);
                            // Unlike the pre-save check, here only an explicit Yes goes ahead; No
                            // or closing the dialog ends the session.
                            if (opt==JOptionPane.YES_OPTION){
                                showZoneDefPanel();
                            }else{
                                cleanBeforeWindowClosing();
                            }
                        }else{
                            showZoneDefPanel();
                        }
                    }
                } else {
                    cleanBeforeWindowClosing();
                }
               
            }
        }, sanWWN, 0, myOldToken);
    	
    }
    
    /**
     * Sets type and subtype to 0 on every zone of both definitions, in place, before comparing, so
     * those two fields never count as a difference; origZoneDef keeps the zeroed values
     * afterwards. The two count as the same when either of the two ZoneDefinition equality checks
     * holds.
     */
    private boolean isSameZoneDef(ZoneDefinition currentFabricZoneDef) {
    	boolean isSameZoneDef = true;
    	
    	Zone[] zones = currentFabricZoneDef.getZones();
    	for (int i = 0; i < zones.length; i++) {
			zones[i].setSubType(new Integer(0).shortValue());
			zones[i].setType(new Integer(0).shortValue());
		}
    	zones = origZoneDef.getZones();
    	for (int i = 0; i < zones.length; i++) {
			zones[i].setSubType(new Integer(0).shortValue());
			zones[i].setType(new Integer(0).shortValue());
		}
    	isSameZoneDef = currentFabricZoneDef.equalsIgnoreDescriptions(origZoneDef) 
    		|| currentFabricZoneDef.equalsIgnoreDescriptionsAndMissingInactiveCopyOfActiveZoneSet(origZoneDef);
    	
    	return isSameZoneDef;
    }
    
    /**
     * Turns the pingError code in a reply map into a dialog and status text; a map without
     * pingError is treated as code 1, which falls to the default pair. E.g. code 4 gives the
     * invalid-token messages and code 2 the default ones.
     */
    private void displayZoneDefCheckErrorMessage (HashMap data){
    	int errorInt = 1;
		
      if( data.containsKey( "pingError" )) {
      	errorInt = ((Integer)data.get("pingError")).intValue();
      }
      
        String error = "";
        String msg = "";
        switch( errorInt ) {
            case 3:
                String lockedBy = null;
                Date lockMoment = null;
                if( data.containsKey(GuiZoneConstants.LOCKED_BY_USER)) {
                    lockedBy = (String)data.get(GuiZoneConstants.LOCKED_BY_USER);
                }
                lockMoment = (Date)data.get(GuiZoneConstants.LOCKED_MOMENT);
                String strLockMoment = GuiUtil.formatDateTime( lockMoment );
                if( lockedBy != null ) {                                  
                    error = GuiUtil.getString("FMSG_FabricZoneNotebook_pingLockedByWarning", 
                        lockedBy, strLockMoment);
                    msg = GuiUtil.getString("FMSG_SAVE_LOCKED_BY_ERROR", lockedBy, strLockMoment );
                } else {
                    error = GuiUtil.getString("FabricZoneNotebook_pingLockedWarning");
                    msg = GuiUtil.getString("FMSG_SAVE_LOCKED_ERROR");
                }
                break;
            case 5:
                error = GuiUtil.getString("FabricZoneNotebook_pingNoAgentWarning");                                 
                msg = GuiUtil.getString("FMSG_SAVE_NOTAVAILABLE_ERROR");
                break;
            case 4:
                error = GuiUtil.getString("FabricZone_TokenError");
                msg = GuiUtil.getString("FMSG_SAVE_INVALID_TOKEN_ERROR");
                break;
            default:
                error = GuiUtil.getString("FabricZoneNotebook_pingNoAgentWarning");
                msg = GuiUtil.getString("FMSG_SAVE_GENERAL_ERROR");
                break;
        }
        
        // Without a main panel nothing is shown at all.
        if( zoneDDI.mainPanel != null ) {
            GuiMain.displayMessage(zoneDDI.mainPanel,
                                           msg,
                                           JOptionPane.ERROR_MESSAGE );
            zoneDDI.mainPanel.setStatusText(error, sanWWN );
        }    
        
    }

    
    /**
     * Asks the zone agent for its capabilities; with status below 4 the reply replaces zoneCap,
     * may trigger a full reload and repaints the configuration panel. showStatusOnPanel decides
     * whether the status text and the edit button are touched.
     */
    public void ping(final boolean showStatusOnPanel) {
        
        zoneAccessor.ping( new GuiRequestor() {
            public void handleResponse(short status, com.syrerio.itsrm.request.Response response) {
                
                if(status < 4) {
                    HashMap hashMap = (HashMap)response.responseData;
                    // When no capabilities come back, a pingError code, if present, picks a
                    // message pair with its own numbering, e.g. code 4 gives the not-available
                    // message and code 5 the token message.
                    zoneCap = (ZoneCapabilities)hashMap.get( "pingZoneAgent" ) ;
                    if( zoneCap == null ) {
                        if( hashMap.containsKey("pingError")) {
                            int errorInt = ((Integer)hashMap.get("pingError")).intValue();
                            String error = "";
                            String msg = "";
                            switch( errorInt ) {
                                case 1:
                                    error = GuiUtil.getString("FabricZoneNotebook_pingNoAgentWarning");
                                    msg = GuiUtil.getString("FMSG_SAVE_GENERAL_ERROR");
                                    break;
                                case 3:
                                    error = GuiUtil.getString("FabricZoneNotebook_pingLockedWarning");
                                    msg = GuiUtil.getString("FMSG_SAVE_LOCKED_ERROR");
                                    break;
                                case 4:
                                    error = GuiUtil.getString("FabricZoneNotebook_pingNoAgentWarning");
                                    msg = GuiUtil.getString("FMSG_SAVE_NOTAVAILABLE_ERROR");
                                    break;
                                case 5:
                                    error = GuiUtil.getString("FabricZone_TokenError");
                                    msg = GuiUtil.getString("FMSG_SAVE_INVALID_TOKEN_ERROR");
                                    break;
                            }
                            
                            if( zoneDDI.mainPanel != null ) {
                                // The dialog is shown even when showStatusOnPanel is false; only
                                // the status text and the edit button depend on that flag.
                                JOptionPane.showMessageDialog( zoneDDI.mainPanel, msg );
                                if( showStatusOnPanel ) {
                                    zoneDDI.mainPanel.setStatusText(error, sanWWN );
                                    zoneDDI.mainPanel.enableEditButton(false, sanWWN);
                                }
                            }
                        } else {
                            if( zoneDDI.mainPanel != null && showStatusOnPanel) {
                                zoneDDI.mainPanel.setStatusText("", sanWWN );
                            }
                        }
                        // Makes sure zoneCap is not left null after a ping that returned no
                        // capabilities.
                        zoneCap = new ZoneCapabilities();
                    } else {
                        if( showStatusOnPanel ) {
                            zoneDDI.mainPanel.setStatusText("", sanWWN );
                        }
                    }
                    // A true pingProbe value triggers resetZoneDefinition, which clears all cached
                    // state and sends every request again.
                    Boolean hasProbe = (Boolean)hashMap.get( "pingProbe" );
                    if( hasProbe != null && hasProbe.booleanValue()) {
                        resetZoneDefinition();
                    }
                    refreshConfigurationPanel();
                }
                
            }
        }, sanWWN );
        // Set right after the request is sent; when showStatusOnPanel is true the reply later
        // clears or replaces this text.
        if( zoneDDI.mainPanel != null && showStatusOnPanel ) {
            zoneDDI.mainPanel.setStatusText( GuiUtil.getString("FabricZoneNotebook_GatheringZoning"), sanWWN );
        }
    }


    /**
     * Save path for agents whose type is not 3: re-read the fabric's definition and save only if
     * it still matches the baseline or the user confirms overwriting it.
     */
    private void checkForZoningChangesAndSave( final Token token, final int flag, 
                                               final ZoneDefinitionPanel defPanel) {
        
        zoneAccessor.populateFabricZoneDefinition( new GuiRequestor() {
            public void handleResponse(short status, com.syrerio.itsrm.request.Response response) {
                
                // Starts true and is cleared by a status of 4 or more, a missing fabric definition
                // or a No answer.
                boolean save = true;
                if(status < 4) {
                    HashMap hashMap = (HashMap)response.responseData;
                    
                    ZoneDefinition currentFabricZoneDef = (ZoneDefinition)hashMap.get(GuiZoneConstants.POPULATE_FABRICZONEDEF);
                    if (currentFabricZoneDef==null){
                        displayZoneDefCheckErrorMessage(hashMap);
                        save = false;
                    } else{
                        if (!isSameZoneDef(currentFabricZoneDef)){
                            int opt = JOptionPane.showConfirmDialog(defPanel,
                                            GuiUtil.getString("FabricZone_ActiveMsg"),
                                            GuiUtil.getString("FabricZone_ActiveTitle"),
                                                        JOptionPane.YES_NO_OPTION);
                            if (opt==JOptionPane.NO_OPTION){
                                save = false;
                            }
                        }
                    }
                } else {
                    save=false;
                }
                // Once the save request is sent, the definition panel is marked to close and its
                // tab removed without waiting for the job result.
                if (save){
                    saveZoneDefinition(token, flag);
                    defPanel.setCloseNow(true);
                    closeDefTab();
                }
            }
        }, sanWWN, flag, myOldToken);
    
    }

    
    /** 
     *  Save the zone definition with the given token, then wait for the job
     *  result and release the token.
     */
    private void saveZoneDefinition( final Token token, final int flag) {
        // Sends zoneDef with the token; the reply carries a job id that JobResultThread follows,
        // and on every path the token ends up in releaseToken.
        zoneAccessor.saveZoneDefinition( new GuiRequestor() {
            public void handleResponse(short status, com.syrerio.itsrm.request.Response response) {
                
                // if status is ok, wait for the job result
                if(status < 4) {
                    Integer returnCode = (Integer)response.responseData;
                    // The job status is fetched on a separate thread so this callback returns at
                    // once.
                    new JobResultThread(returnCode.intValue(),token).start();
                } else {                                      		                	
                	// release the lock
                    releaseToken(token, false);
                }         
            }
        }, sanWWN, flag, zoneDef, token );    	
    }
    
    /**
     * Releases without looking at the reply and without touching the timer;
     * cleanBeforeWindowClosing pairs it with stopRefreshing.
     */
    public void releaseTokenOnAbort(final Token token) {
    	zoneAccessor.releaseToken(new GuiRequestor() {
            public void handleResponse(short status, com.syrerio.itsrm.request.Response response) {
            	
            }
          }, sanWWN, token);
    }
    
    /**
     * Only the description save depends on success; the token release below is sent in every case.
     */
    private void releaseToken(final Token token, boolean success){
    	// save the user's descriptions, only save descriptions if this operation was a success
    	if( success ) 
            saveZoneDescriptions();
            // The callback shows any error reported for the release, reloads everything when
            // status is below 4, and in every case stops the timer and clears myOldToken through
            // the finally block.
            zoneAccessor.releaseToken(new GuiRequestor() {
                public void handleResponse(short status, com.syrerio.itsrm.request.Response response) {
                    try {
	                    if(status < 4) { 
	
	                        HashMap hashMap = (HashMap)response.responseData;
	
	                        if( hashMap.containsKey(GuiZoneConstants.SAVE_RESPONSE)) {
	                            int errorInt = ((Integer)hashMap.get(GuiZoneConstants.SAVE_RESPONSE)).intValue();
	                            String error = "";
	                            String msg = "";
	                            // Same codes 1, 3, 4 and 5 as the reserve reply, without the
	                            // locking-code case 6.
	                            switch( errorInt ) {
	                                case 1:
	                                    error = GuiUtil.getString("FabricZoneNotebook_ZSCommError");
	                                    msg = GuiUtil.getString("FMSG_SAVE_GENERAL_ERROR");
	                                    break;
	                                case 3:
	                                    error = GuiUtil.getString("FabricZoneNotebook_pingLockedWarning");
	                                    msg = GuiUtil.getString("FMSG_SAVE_LOCKED_ERROR");
	                                    break;
	                                case 5:
	                                    error = GuiUtil.getString("FabricZoneNotebook_pingNoAgentWarning");                                 
	                                    msg = GuiUtil.getString("FMSG_SAVE_NOTAVAILABLE_ERROR");
	                                    break;
	                                case 4:
	                                    error = GuiUtil.getString("FabricZone_TokenError");
	                                    msg = GuiUtil.getString("FMSG_SAVE_INVALID_TOKEN_ERROR");
	                                    break;
	                            }
	                            if( zoneDDI.mainPanel != null && !error.equals("")) {
	                                JOptionPane.showMessageDialog(zoneDDI.mainPanel,
	                                                               msg);
	                                // False after a failed save job, so the job's error text stays
	                                // on the panel.
	                                if( showStatusOnZCPanel ) {
	                                    zoneDDI.mainPanel.setStatusText( error, sanWWN );
	                                }
	                            }
	                        } else {
	                            if( zoneDDI.mainPanel != null && showStatusOnZCPanel) {
	                                zoneDDI.mainPanel.setStatusText("", sanWWN );
	                            }                            
	                        }
	                        //need to always refresh the zone definition
	                        reDisplay();
	                    }
                    } finally {
                    	// Runs even when the status was 4 or more or showing a message threw, so
                    	// the timer stops once the release reply arrives, whatever it says.
                    	stopRefreshing();
                    }
                }
            }, sanWWN, token);    	
    }
    
    /**
     * The reply is ignored; nothing reports whether the descriptions were stored.
     */
    private void saveZoneDescriptions() {
        zoneAccessor.saveDescriptions( new GuiRequestor() {
            public void handleResponse(short status, com.syrerio.itsrm.request.Response response) {
            }
        }, zoneDef, sanWWN);
    }
    
    /**
     * Used after the old lock was lost: reserves a new token and, if one is granted, saves zoneDef
     * with it; without a token the state is reloaded. Buttons are disabled first and turned back
     * on by the POPULATE_ZONEDEF reply of a later reload.
     */
    public void saveZoneDefReserve(final int flag) {
        enableEditButton( false );
        enableRefreshButton(false);
        zoneDDI.mainPanel.setStatusText( GuiUtil.getString("FabricZoneNotebook_SavingZoningStatus"), sanWWN );    

            // This reservation starts no refresh timer; saveZoneDefinition releases the token once
            // the job finishes.
            zoneAccessor.reserveToken( new GuiRequestor() {
                public void handleResponse(short status, com.syrerio.itsrm.request.Response response) {
                    
                    if(status < 4) {
                        
                        HashMap hashMap = (HashMap)response.responseData;
                        if( hashMap.containsKey(GuiZoneConstants.SAVE_RESPONSE)) {
                            int errorInt = ((Integer)hashMap.get(GuiZoneConstants.SAVE_RESPONSE)).intValue();
                            String error = "";
                            String msg = "";
                            switch( errorInt ) {
                                case 1:
                                    error = GuiUtil.getString("FabricZoneNotebook_ZSCommError");
                                    msg = GuiUtil.getString("FMSG_SAVE_GENERAL_ERROR");
                                    break;
                                case 3:
                                    error = GuiUtil.getString("FabricZoneNotebook_pingLockedWarning");
                                    msg = GuiUtil.getString("FMSG_SAVE_LOCKED_ERROR");
                                    break;
                                case 5:
                                    error = GuiUtil.getString("FabricZoneNotebook_pingNoAgentWarning");
                                    msg = GuiUtil.getString("FMSG_SAVE_NOTAVAILABLE_ERROR");
                                    break;
                                case 4:
                                    error = GuiUtil.getString("FabricZone_TokenError");
                                    msg = GuiUtil.getString("FMSG_SAVE_INVALID_TOKEN_ERROR");
                                    break;
                                case 6:
                                    int code = ((Integer)hashMap.get(GuiZoneConstants.LOCKING_ERROR)).intValue();
                                    int cmdcode = FabricUtilConverter.getZCCmdFailureCode(code);
                                    int reasoncode = FabricUtilConverter.getZCFabricErrCode(code);
                                    String cmdMsgId = MessageLog.getMessageNoID(FabricUtilConverter.getZCCmdFailureErrMsgID(cmdcode));
                                    String reasonMsgId = MessageLog.getMessageNoID((FabricUtilConverter.getZCFabricErrMsgID(reasoncode)));
                                    error = GuiUtil.getString(cmdMsgId);
                                    msg = GuiUtil.getString(reasonMsgId);
                                    break;
                            }
                            
                            if( zoneDDI.mainPanel != null && !error.equals("")) {
                                JOptionPane.showMessageDialog(zoneDDI.mainPanel,
                                                               msg);
                                zoneDDI.mainPanel.setStatusText( error, sanWWN );
                            }
                            
                            // An error code and a token can both be present; the save still goes
                            // ahead after the message.
                            if( hashMap.containsKey(GuiZoneConstants.TOKEN)) {
                                Token token = (Token)hashMap.get( GuiZoneConstants.TOKEN );
                                saveZoneDefinition(token, flag);
                            }else{
                            	reDisplay();
                            }
                        } else {
                            if( zoneDDI.mainPanel != null ) {
                                zoneDDI.mainPanel.setStatusText("", sanWWN );
                            }                            
                        }
                    }
                    
                }
            }, sanWWN );  
        }    
    
    /**
     * Returns true when the name holds a character the agent cannot take. Agent type 3 allows only
     * letters, digits, period and underscore; other agents also allow $ and -, but reject a name
     * starting with $, _ or -. E.g. "a-b" is rejected for type 3 and accepted otherwise, while
     * "_a" is rejected only by other agents. Periods are rejected for every agent whose
     * capabilities lack period support. The empty string passes every check; a null name throws
     * NullPointerException.
     */
    public boolean isUnsupportedChar(String name)
    {
    	final String QUERY_REGEXP_SMIS = "^[A-Za-z0-9._]*$";//Smis provider
    	final String QUERY_REGEXP_OUTBAND = "^[A-Za-z0-9._]*$";//outband provider
    	final String QUERY_REGEXP_GS3 = "^[A-Za-z0-9.$_-]*$"; //Gs3 device
    	final int STRING_NOT_FOUND = -1;
        if(getZoneCapabilities().getZcAgentType() == 3){
        	if (!name.matches(QUERY_REGEXP_SMIS))
        		return true;
        }else{
        	if (!name.matches(QUERY_REGEXP_GS3) || name.startsWith("$") || name.startsWith("_") || name.startsWith("-"))
        		return true;
        }    	
        if(! getZoneCapabilities().isSupportsPeriodCharacter())
            if (name.indexOf('.')!= STRING_NOT_FOUND)
                return true;

        return false;
    }
    
	/**
	 * True only for the ASCII digits 0 to 9; other Unicode digits give false.
	 */
	public boolean isNum(char c) {
		if (c == '1' || c == '2' || c == '3' || c == '4' || c == '5' || c == '6'
				|| c == '7' || c == '8' || c == '9' || c == '0') {
			return true;
		}
		return false;
	}
    
    
    
    /* (non-Javadoc)
	 * @see com.syrerio.itsrm.gui.DataDisplayInfo#reDisplay()
	 */
	@Override
	public void reDisplay() {
        // Full refresh: ping for capabilities, then resetZoneDefinition, which clears all state
        // and sends the six requests again, then both panels repaint with what is present now; the
        // replies repaint them again as they arrive.
        enableEditButton( false );
        ping( showStatusOnZCPanel );
        resetZoneDefinition();
        refreshConfigurationPanel();
        refreshDefinitionPanel();
        // Set back only after ping and the reload have read it, so one reDisplay after a failed
        // job keeps the job's error on the panel.
        showStatusOnZCPanel = true;
        zoneDDI.show();
    }
    
    /**
     * Closes the tab at the given index on the main panel.
     */
    private void closeTab(int panel) {
        zoneDDI.mainPanel.closeTab( panel );
    }
    
    /**
     * The tab index is looked up again for each of the two calls, so the second lookup sees the
     * panel after closeTab has run.
     */
    public void closeDefTab() {
        zoneDDI.mainPanel.closeTab( getDefTabIndex() );
        zoneDDI.mainPanel.remove( getDefTabIndex() );
    }

    public void closeConfigTab() {
        zoneDDI.mainPanel.closeTab( getConfigTabIndex() );
        zoneDDI.mainPanel.remove( getConfigTabIndex() );
    }
    
    private int getConfigTabIndex() {
        return zoneDDI.mainPanel.getConfigTabIndex( sanWWN, sanLabel );
    }
    
    private int getDefTabIndex() {
        return zoneDDI.mainPanel.getDefTabIndex( sanWWN, sanLabel );        
    }
        
    /* (non-Javadoc)
	 * @see com.syrerio.itsrm.gui.DataDisplayInfo#panelToBeNulled()
	 */
	@Override
	public void panelToBeNulled() {
        // remove is called only for a positive runNumber.
        if( runNumber > 0) {
            remove();        
        }
    }


    public  ZoneCapabilities getZoneCapabilities()
    {
        return zoneCap;
    }

    /* (non-Javadoc)
	 * @see com.syrerio.itsrm.gui.DataDisplayInfo#getHelpID()
	 */
	@Override
	public String getHelpID() {
        // Every value of zoneTab yields "welcome_htm".
        switch( zoneTab ) {
            default:
                return "welcome_htm";
        }
    }
    
    public String getSanLabel() {
        return sanLabel;        
    }

    public String getSanWWN() {
        return sanWWN;
    }


    /**
     * true gives activeZoneDef, loaded by its own request; false gives the editable zoneDef.
     */
    public ZoneDefinition getZoneDefinition(boolean active) {
        if( active ) 
            return activeZoneDef;
        else
            return zoneDef;
    }

    /**
     * Replaces the three trackers with empty maps, dropping every recorded error.
     */
    private void clearZoneDefErrors() {
        zoneStatusTracker     = new HashMap();
        zsStatusTracker        = new HashMap();
        zoneAliasStatusTracker = new HashMap();
    }
        
    /**
     * Drops every cached value, including capabilities and the pre-save answer, and starts
     * populateZoneDefinition again; until the replies arrive the getters see empty definitions and
     * null member tables.
     */
    public void resetZoneDefinition() {
        clearZoneDefErrors();
        switchZMems = null;     
        deviceSPMap = null;
        nodeMemMap = null;
        deviceMemMap = null;
        portMap = null;
        origActiveZS = null;
        origZoneDef = new ZoneDefinition();
        zoneDef     = new ZoneDefinition();
        activeZoneDef = new ZoneDefinition();
        zoneCap = new ZoneCapabilities();
        returnToDef = false;
        populateZoneDefinition();
    }
    
    public ZoneDefinition getOriginalZoneDefinition() {
        return origZoneDef;
    }
    
    public ZoneSet getOriginalActivatedZoneSet(){
        return origActiveZS;
    }
    
    /**
     * Matches by name only; false when no original active zone set was recorded, and zs must not
     * be null.
     */
    public boolean isOriginalActiveZoneSet(ZoneSet zs) {
        if( origActiveZS != null ) {
            if( origActiveZS.getName().equals(zs.getName())) {
                return true;
            }
        }
        return false;
    }
    
    public void setOriginalActivatedZoneSet(ZoneSet zs ) {
        origActiveZS = zs;
    }
    
    public boolean isNodeZoneAsset() {
        return zoneCap.isSupportsNodeWWN();
    }
    
    /**
     * Reads the working copy, so a zone set activated in the panel but not yet saved counts as
     * active here; no active set gives false.
     */
    public boolean isZoneSetActive(ZoneSet zs) {
        
        ZoneSet activeZS = zoneDef.getActiveZoneSet();
        if( activeZS == null ) return false;
        if( activeZS.getName().equals(zs.getName())) {
            return true;
        }
        return false;
    }
    
    /**
     * Maximum name length from the capabilities last stored by ping.
     */
    public int getStringLength() {
        return zoneCap.getMaxNameLength();
    }
    
    public void showZoneDefPanel() {
        zoneDDI.mainPanel.addZoneDefTab(sanWWN);
    }
    
    /**
     * With active false, builds 20 zone sets of 20 zones with 20 members each; with active true
     * only the zone set at index 1 is added and filled, giving 20 zones and 400 member adds. The
     * set at index 1 is activated in both modes.
     */
    private void populateDebugZoneDefinition(ZoneDefinition zdef, boolean active) {

        int tableSize = 20;
        ZoneSet newZS = null;
        extra++;
        for( int i = 0; i < tableSize; i++ ) {
            // create a new ZoneSet
            newZS = new ZoneSet("ZS name "+i , "ZS Description " + extra + i );
            if(  i == 1 ) {
                zdef.addZoneSet( newZS );
                zdef.activateZoneSet( newZS );
            } else {
                if( !active )
                    zdef.addZoneSet( newZS );
            }
            for( int j = 0; j < tableSize; j++ ) {                
                // create a new Zone
                Zone newZone = new Zone( "zone " + j, "description " + extra + j );
                // add it to the zone Def
                if( !active ) {
                    zdef.addZone( newZS, newZone );
                } else {
                    if( i == 1 )
                        zdef.addZone( newZS, newZone );
                }
                // Each member gets type 1 and an id from its index, so the same ids, e.g. "zmID
                // 0", appear in every zone.
                for( int k = 0; k < tableSize; k++ ) {                
                    short sh = 1;
                    ZoneMember zm = new ZoneMember( sh, "zmID " + k );
                    if( !active) {
                        zdef.addMember( newZone, zm );
                    } else {
                        if( i == 1 )
                            zdef.addMember( newZone, zm );
                    }
                }
            }
        }
    }
    
    /**
     * Keys are getZoneIdentifier() plus the id, e.g. zone id z1 is looked up as Zonez1.
     */
    public boolean hasZoneError(String zoneId)
    {
        return zoneStatusTracker.containsKey(getZoneIdentifier() + zoneId);
    }

    /**
     * A second error for the same zone replaces the first, so only the latest type is kept.
     */
    public void addZoneConfigError( String zoneId, String errType ) {
        zoneStatusTracker.put(getZoneIdentifier() + zoneId, ERROR_CONFIG + ":" + errType);
    }
    
    /**
     * Removes only when the stored type matches; e.g. with ConfigError:Orphan stored, removing
     * with MEMBER_CE returns false and keeps the entry.
     */
    public boolean removeZoneConfigError(String zoneId, String errType)
    {
        if (zoneStatusTracker.containsKey(getZoneIdentifier() + zoneId)
                && zoneStatusTracker.get(getZoneIdentifier() + zoneId)
                        .equals(ERROR_CONFIG + ":" + errType)) {
            zoneStatusTracker.remove(getZoneIdentifier() + zoneId);
            return true;
        }
        return false;
    }
    
    public boolean hasAnyZoneError()
    {
        if( zoneStatusTracker.size() > 0 ) 
            return true;
        return false;
    }

    
    /**
     * The alias and zone set trackers store no type, so their removal needs only the id.
     */
    public boolean hasZoneAliasError(String aliasId)
    {
        return zoneAliasStatusTracker.containsKey(getZoneAliasIdentifier() + aliasId);
    }

    public void addZoneAliasConfigError( String aliasId ) {
        zoneAliasStatusTracker.put(getZoneAliasIdentifier() + aliasId, ERROR_CONFIG);
    }
    
    public boolean removeZoneAliasConfigError(String aliasId)
    {
        if (zoneAliasStatusTracker.containsKey(getZoneAliasIdentifier() + aliasId)) {
            zoneAliasStatusTracker.remove(getZoneAliasIdentifier() + aliasId);
            return true;
        }
        return false;
    }

    public boolean hasAnyZoneAliasError()
    {
        if( zoneAliasStatusTracker.size() > 0 ) 
            return true;
        return false;
    }

    public boolean hasAnyZoneSetError()
    {
        if( zsStatusTracker.size() > 0 ) 
            return true;
        return false;
    }
    
    public void addZoneSetConfigError(String zsId) 
    {
        zsStatusTracker.put(getZoneSetIdentifier() + zsId, ERROR_CONFIG);
    }
    
    public boolean hasZoneSetError( String zoneSetId ) {
        return zsStatusTracker.containsKey( getZoneSetIdentifier() + zoneSetId );
    }
    
    public boolean removeZoneSetConfigError(String zsId) {
        if (zsStatusTracker.containsKey(getZoneSetIdentifier() + zsId)) {
            zsStatusTracker.remove(getZoneSetIdentifier() + zsId);
            return true;
        }
        return false;        
    }

    /**
     * Zones of the working copy for which getZoneSets reports no zone set; the Vector is empty
     * when there are none or getZones returns null.
     */
    public Vector checkForOrphanZones(){

        Vector zones = new Vector();
        Zone[] currZones = zoneDef.getZones();
        if (currZones!=null){
            for(int i = 0; i< currZones.length;i++){
                ZoneSet[] zs = zoneDef.getZoneSets(currZones[i]);
                if(zs == null || zs.length==0){
                    // this zone belongs to no zone set
                    zones.add(currZones[i]);
                }
            }
        }

        return zones;
    	
    }

    /**
     * Aliases of the working copy that getZones reports in no zone, found the same way; empty when
     * there are none.
     */
    public Vector checkForOrphanAliases(){

        Vector aliases = new Vector();
        ZoneAlias [] currAliases = zoneDef.getAliases();
        if (currAliases!=null){
            for(int i = 0; i<currAliases.length;i++){
                Zone[] zones = zoneDef.getZones(currAliases[i]);
                if (zones == null || zones.length ==0){
                    // this alias belongs to no zone
                    aliases.add(currAliases[i]);
                }
            }
        }
        
        return aliases;
    }
    
    /**
     * Prefixes for the three trackers: Zone, ZoneAlias and ZoneSet.
     */
    public String getZoneIdentifier()
    {

        return ZONE_CLASS;
    }
    public String getZoneAliasIdentifier()
    {
        return ZONEALIAS_CLASS;
    }
    public String getZoneSetIdentifier()
    {
        return ZONESET_CLASS;
    }


    
    /**
     * The delete methods change only the working copy zoneDef; nothing reaches the fabric until a
     * save.
     */
    public void deleteZoneSets( ZoneSet[] zs )
    {
        zoneDef.deleteZoneSets(zs);        
    }
    
    public void deleteZoneSet( ZoneSet zs )
    {
        zoneDef.deleteZoneSet(zs);        
    }

    
    /**
     * Returns the zone sets that zoneDef's delete call reports; the single-zone overload below
     * does the same for one zone.
     */
    public ZoneSet[] deleteZones( Zone[] zones )
    {
        // delete the zones
        return zoneDef.deleteZonesAndReturnDeletedZoneSets(zones);
    }


    public ZoneSet[] deleteZones( Zone zone )
    {
        // delete the zone
        return zoneDef.deleteZoneAndReturnDeletedZoneSets(zone);
    }

        
    public void deleteZone( Zone zone )
    {
        zoneDef.deleteZone(zone);
    }

    
    /**
     * Returns the zones that zoneDef's delete call reports; the single-alias overload behaves the
     * same way.
     */
    public Zone[] deleteZoneAliases( ZoneAlias[] aliases )
    {
        // remove the alias from the zones
        // delete the alias
        return zoneDef.deleteAliasesAndReturnEmptyZones( aliases );
    }


    public Zone[] deleteZoneAlias( ZoneAlias alias )
    {
        // remove the alias from the zones
        // delete the alias
        return zoneDef.deleteAliasAndReturnEmptyZones( alias );
    }


    public void deleteZoneAlias( ZoneAlias[] aliasArray ) {
        zoneDef.deleteAliases(aliasArray);
    }

    
    /**
     * Detaches the alias from each zone that references it; the alias itself stays in zoneDef.
     * getZones must not return null here, since its length is read.
     */
    public void removeAlias( ZoneAlias alias )
    {
        // remove the alias from the zones
        Zone[] zones = getZones( alias );
        for( int i = 0; i < zones.length; i++ )
            zoneDef.removeAlias(zones[i], alias);
    }
    
    /**
     * Changes only the working copy; activeZoneDef and getActiveZoneSetLabel stay as they were
     * until a reload.
     */
    public void activateZoneSet( ZoneSet zs )
    {
        zoneDef.activateZoneSet( zs );
    }
    
    /**
     * Null when the active definition has no active zone set.
     */
    public String getActiveZoneSetLabel() {
        String returnString = null;
        ZoneSet activeZS = activeZoneDef.getActiveZoneSet();
        if( activeZS != null ) {
            returnString = activeZS.getName();
        }        
        return returnString;
    }
    
    public void deactivateZoneSet( ZoneSet zs )
    {
        zoneDef.deactivateZoneSet( zs );

    }
    
    /**
     * The add methods pass straight to zoneDef, putting the container argument first.
     */
    public void addZoneMember( ZoneMember zm, Zone zone )
    {
        zoneDef.addMember( zone, zm );
    }
    
    
    public void addZoneAliasMember( ZoneMember zm, ZoneAlias alias )
    {
        zoneDef.addMember( alias, zm );
    }

    
    public void addZoneAlias( ZoneAlias za, Zone zone )
    {
        zoneDef.addAlias( zone, za );

    }

    public void addZoneAlias( ZoneAlias za   )
    {
        zoneDef.addAlias( za );
    }
    
    public void addZone( Zone zone, ZoneSet zSet )
    {
        zoneDef.addZone(zSet, zone);
    }

    public void addZoneSets( ZoneSet[] zs)
    {
        zoneDef.addZoneSets(zs);
    }


    public void addZoneSet( ZoneSet zs)
    {
        zoneDef.addZoneSet( zs );
    }

    
    public void addZone( Zone zone   )
    {
        zoneDef.addZone(zone);
    }

    
    /**
     * These getters read zoneDef, the working copy, not the baseline.
     */
    public ZoneSet[] getZoneSets(){
            return zoneDef.getZoneSets();
    }

    public ZoneSet[] getZoneSets( Zone zone ) {
        return zoneDef.getZoneSets(zone);
    }
    
    public ZoneSet getZoneSet( String zsName ){
        return zoneDef.getZoneSet(zsName);        
    }
    
    public Zone[] getAllZones(){
            return zoneDef.getZones();
    }

    
    public ZoneAlias [] getAllZoneAliases(){
        return zoneDef.getAliases();
    }

    public Zone getZone( String zoneName ){
        // returns a single Zone
        return zoneDef.getZone(zoneName);
    }

    
    public Zone[] getZones( ZoneSet zs )
    {
        // returns an array of zones
        return zoneDef.getZones(zs);
    }

    
    public Zone[] getZones( ZoneAlias za )
    {
        // returns an array of zones
        return zoneDef.getZones( za );
    }
    
    public ZoneMember[] getZoneMembers( Zone zone )
    {
        return zoneDef.getMembers(zone);
    }
    
    public ZoneMember[] getAliasMembers( ZoneAlias alias )
    {
        return zoneDef.getMembers(alias);
    }
    
    public ZoneMember[] getAllMembers( )
    {
        return zoneDef.getMembers();
    }

    
    public ZoneAlias[] getZoneAliases( Zone zone )
    {
        return zoneDef.getAliases(zone);
    }
    
    /**
     * Each contains check is a by-name lookup in zoneDef that reports whether something was found.
     */
    public boolean containsZoneSet( String zsName ){
        ZoneSet zs = zoneDef.getZoneSet(zsName);
        if( zs == null ) return false;
        return true;        
    }
    
    public boolean containsZone( String zoneName ){
        Zone zone = zoneDef.getZone(zoneName);
        if( zone == null ) return false;
        return true;        
    }

    public boolean containsZoneAlias( String aliasName ){
        ZoneAlias alias = zoneDef.getZoneAlias(aliasName);
        if( alias == null ) return false;
        return true;        
    }
    
    
    
    /**
     * These return the tables from the last replies, or null before they arrive or after a reset.
     */
    public HashMap[] getPortZMHash() {
        return portMap;
    }
    
    public HashMap[] getSwitchZMHash() {
        return switchZMems;
    }
    
    public HashMap[] getNodeZMHash() {
        return nodeMemMap;
    }
    
    public HashMap[] getDeviceZMHash() {
        return deviceMemMap;
    }
    
    public HashMap[] getDeviceSPZMHash() {
        return deviceSPMap;
    }    
    
    /**
     * Panel refreshes are keyed by sanWWN, so only this SAN's tabs repaint.
     */
    public void refreshConfigurationPanel(){
        zoneDDI.mainPanel.refreshConfigurationPanel(sanWWN);
    }
    
    public void refreshDefinitionPanel() {
        zoneDDI.mainPanel.refreshDefinitionPanel(sanWWN);
    }
    
    public boolean isDefinitionPanelOpened() {
        return zoneDDI.mainPanel.isDefinitionPanelOpened(sanWWN);
    }
    
    public void bringDefinitionPanelToFront() {
        zoneDDI.mainPanel.bringDefinitionPanelToFront(sanWWN);
    }
    
    /**
     * Users without the fabric admin capability always get a disabled edit button, whatever enable
     * says.
     */
    private void enableEditButton( boolean enable ) {
        if ( GuiMain.capabilities.isFabricAdmin() ) {
            zoneDDI.mainPanel.enableEditButton(enable, sanWWN);
        } else {
            zoneDDI.mainPanel.enableEditButton(false, sanWWN);
        }
    }
    
    private void enableRefreshButton( boolean enable ) {
        zoneDDI.mainPanel.enableRefreshButton(enable, sanWWN);
    }
    
    
    /**
     * Handles the replies to the six requests from populateZoneDefinition. Replies with status up
     * to 4 are applied; the map is checked for keys in a fixed order and only the first key found
     * is used.
     */
    public void handleResponse(short status, Response response) {
        if( status <= 4) {
            HashMap hashMap = (HashMap)(response.responseData);
            if( hashMap != null && hashMap.containsKey( GuiZoneConstants.POPULATE_ACTIVEZONEDEF )) {
                activeZoneDef = (ZoneDefinition)hashMap.get( GuiZoneConstants.POPULATE_ACTIVEZONEDEF );
                refreshConfigurationPanel();
            } else if( hashMap != null && hashMap.containsKey(GuiZoneConstants.POPULATE_ZONEDEF )) {
                // The baseline is a clone while zoneDef keeps the received object, so edits made
                // through zoneDef go into a different object from the one isSameZoneDef compares
                // against.
                origZoneDef = (ZoneDefinition) ((ZoneDefinition)hashMap.get(GuiZoneConstants.POPULATE_ZONEDEF)).clone();
                origActiveZS = origZoneDef.getActiveZoneSet();
                zoneDef = (ZoneDefinition)hashMap.get(GuiZoneConstants.POPULATE_ZONEDEF);                
                refreshDefinitionPanel();
                String[] zoneList = (String[])hashMap.get(GuiZoneConstants.NONSTD_ZONES);
                // Non-standard zones leave the edit and refresh buttons disabled and are listed in
                // an error message; e.g. z1, z2 and z3 give the count 3 and the text "z1, z2, z3".
                if ((zoneList!=null) && (zoneList.length > 0)){
                    String zoneListName = zoneList[0];
                    for (int i=1;i<zoneList.length;i++){
                        zoneListName = zoneListName + ", " + zoneList[i];
                    }
                    String msg = IntlMessageFormat.format(GuiUtil.getString("FMSG_FabricZoneNotebook_NonStandardMembers"),
                                                            new Object[] { sanWWN, 
                                                                            new Integer(zoneList.length), 
                                                                            zoneListName });
                    GuiMain.displayErrorMessage(msg);
                }else {
                    enableEditButton( true );
                    enableRefreshButton(true);
                }
                refreshConfigurationPanel();
            } else if( hashMap != null && hashMap.containsKey(GuiZoneConstants.ZM_PORT )) {
                portMap = (HashMap[])hashMap.get(GuiZoneConstants.ZM_PORT);
            } else if( hashMap != null && hashMap.containsKey(GuiZoneConstants.ZM_DEVICE )) {
                deviceMemMap = (HashMap[])hashMap.get(GuiZoneConstants.ZM_DEVICE);
            } else if( hashMap != null && hashMap.containsKey(GuiZoneConstants.ZM_DEVICESP )) {
                deviceSPMap = (HashMap[])hashMap.get(GuiZoneConstants.ZM_DEVICESP);
            } else if( hashMap != null && hashMap.containsKey(GuiZoneConstants.ZM_NODE )) {
                nodeMemMap = (HashMap[])hashMap.get(GuiZoneConstants.ZM_NODE);
            } else if( hashMap != null && hashMap.containsKey(GuiZoneConstants.ZM_SWITCHES )) {
                switchZMems = (HashMap[])hashMap.get(GuiZoneConstants.ZM_SWITCHES);
            }
        }
    }

    

	
    /**
     * Does nothing while returnToDef is set, leaving the definition tab open; otherwise reserves a
     * fresh token, saves, and closes the tab without waiting for the result.
     */
    private void saveZoneDefPanel (ZoneDefinitionPanel defPanel, int flag){
    	if (!returnToDef){
    		saveZoneDefReserve(flag);
    		defPanel.setCloseNow(true);
    		closeDefTab();
    	}
    }

    /**
     * Entry point for saving from the definition panel. If the timer has already recorded a failed
     * refresh, the lock is treated as lost; otherwise the token is refreshed once more and the
     * save goes on only if that works.
     */
    public void saveZoneDef(ZoneDefinitionPanel defPanel, int flag) {
        if (refreshFailed) {
            stopRefreshing();
            showLockLostMessageAndContinue(defPanel, flag);
        } else {
            // An exception thrown while sending stops the timer and clears myOldToken; no save is
            // attempted.
            try {
                checkTokenAndSave(defPanel, flag);
            } catch (Exception e) {
                stopRefreshing();
            }
        }
    }

    /**
     * Tells the user the lock is gone; any answer but No goes through
     * populateActiveZoneDefPreSave, which checks for fabric changes and then saves with a newly
     * reserved token.
     */
    private void showLockLostMessageAndContinue(ZoneDefinitionPanel defPanel, int flag) {
        int opt = JOptionPane.showConfirmDialog(defPanel,
                        GuiUtil.getString("FMSG_FabricZone_lockLost"),
                        GuiUtil.getString("FabricZone_ActiveTitle"),
                                    JOptionPane.YES_NO_OPTION);
        if (opt != JOptionPane.NO_OPTION) {
            populateActiveZoneDefPreSave(defPanel, flag);
        }
    }

    // refresh the token first; save only if the lock is still held
    private void checkTokenAndSave(final ZoneDefinitionPanel defPanel, final int flag) {
        zoneAccessor.refreshToken(new GuiRequestor() {
            public void handleResponse(short status, com.syrerio.itsrm.request.Response response) {
                if(status < 4) {
                    HashMap hashMap = (HashMap)response.responseData;

                    if(hashMap.containsKey("refresh_token_status")){
                        int refreshStatus = ((Integer)hashMap.get("refresh_token_status")).intValue();

                        // Status 1 marks success and 2 failure; any other value leaves
                        // refreshFailed as it was, and a map without the key counts as failure.
                        switch(refreshStatus){
                            case 1:
                                System.out.println("refreshed success");
                                refreshFailed = false;
                                break;
                            case 2:
                                System.out.println("refreshed error");
                                refreshFailed = true;
                                break;
                        }
                    }
                    else{
                        refreshFailed = true;
                    }

                    if (!refreshFailed) {
                        enableEditButton( false );
                        enableRefreshButton(false);
                        zoneDDI.mainPanel.setStatusText( GuiUtil.getString("FabricZoneNotebook_SavingZoningStatus"), sanWWN );
                        // Agent type 3 skips the fabric comparison and saves at once; other agents
                        // compare first in checkForZoningChangesAndSave.
                        if (getZoneCapabilities().getZcAgentType() != 3) {
                            checkForZoningChangesAndSave(myOldToken, flag, defPanel);
                        } else {
                            saveZoneDefinition(myOldToken, flag);
                            defPanel.setCloseNow(true);
                            closeDefTab();
                        }
                    } else {
                        // A lost lock found here leads to the same prompt as a failure recorded by
                        // the timer.
                        stopRefreshing();
                        showLockLostMessageAndContinue(defPanel, flag);
                    }
                }
            }
        }, myOldToken);
    }

    /**
     * Waits for one save job and turns its result into a status message, then releases the token;
     * a return code of 0 also saves the descriptions.
     */
    public class JobResultThread extends Thread {
        protected int jobID = 0;
        Token token = null;
        
        public  JobResultThread( int jobID, Token mytoken ) {
            super();
            this.jobID = jobID;
            token = mytoken;
        }
        
        @Override
        public void run() {
            // A null response means no status came back; the token is still released, as a
            // failure.
            Response jobStatusResponse = GuiDeviceJob.getJobStatus( jobID, true, 
                32);
            if( jobStatusResponse != null ) {
                TPCAsyncResult result = (TPCAsyncResult) jobStatusResponse.responseData;
                int errorInt = result.getRc();
                // A nonzero return code is split by FabricUtilConverter into a command failure
                // code and a fabric error code, each turned into message text and joined into one
                // two-line HTML status string.
                if (errorInt != 0){
                    // display error message
                    String cmdMsgId = FabricUtilConverter.getZCCmdFailureErrMsgID(FabricUtilConverter.getZCCmdFailureCode(errorInt));
                    String fabricMsgId = FabricUtilConverter.getZCFabricErrMsgID(FabricUtilConverter.getZCFabricErrCode(errorInt));
                    String zcCmdMsg = MessageLog.getMessageNoID(cmdMsgId);
                    String fabricMsg = MessageLog.getMessageNoID(fabricMsgId);
                    String error = "<html>"+zcCmdMsg+"<br>"+fabricMsg+"</HTML>";
                    if( zoneDDI.mainPanel != null ) {
                        zoneDDI.mainPanel.setStatusText(error, sanWWN );
                    }
                    // Keeps the release callback and the next reDisplay from replacing this error
                    // text on the panel.
                    showStatusOnZCPanel=false;
                    releaseToken(token, false);
                }else{
                    releaseToken(token, true);
                }
            } else {
            	// no job status returned, release the token anyway
            	releaseToken(token, false);
            }
        }
    }
    
    /**
     * Written by the refresh callbacks and read by the timer task and saveZoneDef; once true, the
     * timer cancels itself on its next run.
     */
    boolean refreshFailed = false;
    /**
     * Sends one refresh for myOldToken; the reply only updates refreshFailed, and a status of 4 or
     * more leaves it unchanged.
     */
    void refreshToken () {


		zoneAccessor.refreshToken(new GuiRequestor() {
            public void handleResponse(short status, com.syrerio.itsrm.request.Response response) {	
            	if(status < 4) {
            		
                	HashMap hashMap = (HashMap)response.responseData;

                    if(hashMap.containsKey("refresh_token_status")){                             

                        int refreshStatus = ((Integer)hashMap.get("refresh_token_status")).intValue();

                        switch(refreshStatus){                           
	                        case 1:
	                        	refreshFailed = false;
	                        	break;
	                        case 2:
	                        	refreshFailed = true;
	                        	break;
                        }
                    }
                    else{
                    	refreshFailed = true;
                    }
            	}
            }
        }, myOldToken);
    
    }
    
    
    /**
     * Each run either sends another refresh or, once a failure has been recorded, cancels the
     * timer, so no refresh is sent after the failure is seen.
     */
    private TimerTask getRefreshTaskInstance(){
    	
    	TimerTask refreshTask = new TimerTask(){
        	@Override
        	public void run()
        	{
        		if(refreshFailed){
        			refreshTimer.cancel();
        			}
        		else{        			
        			refreshToken();
        			}
        		}
        	};
        return refreshTask;	
    }

    
    /**
     * Can be called when no timer is running; it also forgets myOldToken, so later refreshes and
     * releases have no token to use.
     */
    public void stopRefreshing() {
        if( refreshTimer != null ) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        refreshTask  = null;
        myOldToken    = null;
    }
    /**
     * Stores the token, resets refreshFailed and schedules refreshes at the token's update
     * interval.
     */
    private void startRefreshingToken(Token token){
    	myOldToken = token;
    	long updateInterval = myOldToken.getUpdateInterval();
    	refreshTimer = new Timer();
    	refreshTask = getRefreshTaskInstance();
    	refreshFailed = false;
        // First run after one interval and then every interval; Timer treats the value as
        // milliseconds, so e.g. 60000 refreshes once a minute, and it rejects a period of 0 or
        // less with IllegalArgumentException.
        refreshTimer.schedule(getRefreshTaskInstance(), updateInterval, updateInterval);
    }

    
    /**
     * Releases any held token without waiting for the answer and stops the timer; used when an
     * edit session ends without a save.
     */
    public void cleanBeforeWindowClosing()
    {
    	if(myOldToken != null){																	
            releaseTokenOnAbort(myOldToken);
            }
    	stopRefreshing();
    }
}
