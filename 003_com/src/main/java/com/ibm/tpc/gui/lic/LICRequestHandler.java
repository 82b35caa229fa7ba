/*
 * Builds the launch entries of a Swing popup menu for a topology device or an alert log record. A
 * shared status item sits in the menu as a placeholder while sendRequest checks the LTPA token and
 * sends a synchronous server request for the launch-point tree. It then replaces the placeholder
 * with the returned entries, or with a no-items or error item, followed by the external-tool,
 * user-defined and default element manager menus and a separator. getMergedGraphEntity first
 * fetches the entity from the server and then calls sendRequest, while getExternalTools(true) and
 * addDS8KLaunchPoint fill the menu on their own. getLDFLaunchPoints reuses the same request but
 * returns label and ID pairs instead of menu items.
 */
package com.ibm.tpc.gui.lic;

import com.ibm.tpc.gui.common.ElementManagerHelperInterface;
import com.ibm.tpc.gui.common.ElementManagerManager;
import com.ibm.tpc.gui.config.elementmgr.ExternalToolManager;
import com.ibm.tpc.gui.lic.model.LICMenuModel;
import com.ibm.tpc.gui.topo.model.GraphEntity;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibrary;
import com.ibm.tpc.gui.xtool.common.GUIExternalTool;
import com.ibm.tpc.lic.launcher.LICMissingUserNameInTokenException;
import com.ibm.tpc.lic.launcher.LICNullTokenException;
import com.ibm.tpc.lic.launcher.LICTokenExpiredException;
import com.ibm.tpc.lic.launcher.LICUnableToValidateTokenException;
import com.ibm.tpc.lic.model.LICMenuData;
import com.ibm.tpc.lic.model.LICMenuDataNode;
import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.gui.CMSTokenVault;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.Locale;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;

public class LICRequestHandler {

    /**
     * One item is shared by all instances, and a Swing component has only one parent, so adding it
     * to a new popup takes it out of any earlier one.
     */
    private static LICJMenuItem statusItem = 
    	new LICJMenuItem(GuiUtil.getString(GuiUtil.getString("TOPO_LABEL_STATUS_MENU")));
    private GraphEntity entity;
    private String contextType;
    private String entityId;
    /**
     * -1 means no alert record; any other value is sent as the device ID and passed to the
     * cascading menu in place of the entity.
     */
    private int alertLogId = -1;

    private JPopupMenu pMenu;
    private LICCascadingMenu externalMenu;
    private LICCascadingMenu systemMenu;
    private LICCascadingMenu userMenu;

    private LICJMenuItem defaultEMmenu;
    /**
     * Compared with contextType in addOtherMenus; set to "Subsystem" or "AlertStorageSubsystem" by
     * the constructors and left null by the no-argument one.
     */
    private String storageSubSysContext;
    
    public LICRequestHandler(JPopupMenu pMenu, GraphEntity entity, String contextType) {
        this.entity = entity;
        this.contextType = contextType;
        this.pMenu = pMenu;
        pMenu.add(statusItem);
        this.storageSubSysContext = "Subsystem";
    }
    
    public LICRequestHandler(JPopupMenu pMenu) {
        this.pMenu = pMenu;
        pMenu.add(statusItem);
        this.storageSubSysContext = "Subsystem";
    }

    /**
     * The separator comes before the placeholder, so the alert entries that replace it are set
     * apart from the items already in the menu.
     */
    public LICRequestHandler(JPopupMenu pMenu, int alertLogId) {
        this.pMenu = pMenu;
        this.alertLogId = alertLogId;
        this.storageSubSysContext = "AlertStorageSubsystem";
        pMenu.addSeparator();
        pMenu.add(statusItem);
    }
   
    /**
     * Leaves pMenu null, so only paths that check pMenu for null work on such an instance, such as
     * getLDFLaunchPoints through createRequestForLDFMenus.
     */
    public LICRequestHandler() {        
    }
    
    /**
     * Stores the device ID so that sendRequest can fall back to it, then asks the server for the
     * merged entity. On failure it removes the placeholder; sendRequest runs either way, and with
     * entity still null it skips the user-defined and default element managers.
     */
    public void getMergedGraphEntity(String deviceId, String deviceType, String contextType){
    	this.contextType = contextType;
    	this.entityId = deviceId;
    	String[] reqDataArr = new String[]{deviceId,deviceType};
    	Request request = GuiRequest.newRequest((short)173, reqDataArr);
        request.flags = Request.MUST_COMPLETE;
        Response response = GuiClient.doSynchReqWithoutErrorMsg(request);
        // A status of 4 or below counts as success here and in every other response check of this
        // class.
        if (response != null && response.status <= 4) {
        	this.entity = (GraphEntity)response.responseData;
        }
        else{ //Not Merged entity launch pt
         	this.pMenu.remove(statusItem);
        }
        sendRequest();        
    }
    
    /**
     * Fills pMenu at the position the shared status item held, so entries land where the
     * placeholder sat, or at the end when the status item is not in the menu. The element manager
     * entries, an error item or a no-items item come first, then the other cascading menus, then a
     * separator.
     */
    public void sendRequest() {	

    	// Taken before anything is removed. Once the placeholder is removed, the items after it
    	// shift down one, so inserts at this index land in its old slot; e.g. placeholder at 2,
    	// removed, first entry goes to 2.
    	int index = pMenu.getComponentIndex(statusItem);
    	if (index < 0)
    		index = pMenu.getComponentCount();
    	// With false this only builds externalMenu; addOtherMenus inserts it later.
    	getExternalTools(false);
    	
	    // User-defined and default element managers need an entity, so alert records and unmerged
	    // devices get neither.
	    if (entity != null)
	    {    
		    getUserDefinedElementManagers();
		    extractDefaultElementManager(entity);			
	    }	    
	    String deviceId;
        if (alertLogId == -1) {
        	if (entity != null){
        		deviceId = entity.getEntityID().getID().toString();
        	}
        	else{
        		deviceId = entityId;        		
        	}
            
        } else {
            deviceId = String.valueOf(alertLogId);
        }
         
        
        // A null request means the token was invalid and createRequestForLDFMenus has already
        // added the other menus and a separator, so returning here avoids adding them twice.
        Request request = createRequestForLDFMenus(deviceId, contextType, index);
        	
        if (request == null) {
            return;
        }           	
		Response response = GuiClient.doSynchReqWithoutErrorMsg(request);
		if (response != null && response.status <= 4) {
		    
		    LICMenuDataNode returnedServerNode = (LICMenuDataNode)response.responseData;
		    if (returnedServerNode != null && returnedServerNode.getChildCount() > 0) {						

		        pMenu.remove(statusItem);
		        
		        // With device management off, the placeholder is removed but none of the returned
		        // nodes become menu items.
		        if (GuiMain.enableDeviceManagement) {
		            LICMenuModel tmodel = new LICMenuModel();
		            returnedServerNode.setUserObject(new LICMenuData(GuiUtil
		                    .getString("TOPO_LABEL_MENU_ELEMENT_MANAGER")));
		            tmodel.setRoot(returnedServerNode);
		            if (alertLogId == -1) {
		            	if (this.entity != null){
		            		systemMenu = new LICCascadingMenu(tmodel,entity, contextType);
		            	}
		            	else{
		            		systemMenu = new LICCascadingMenu(tmodel,entityId, contextType);		            		
		            	}
		                
		            } else
		                systemMenu = new LICCascadingMenu(tmodel, String.valueOf(alertLogId), contextType);
					// Flattens the cascading menu: the items of its first sub-element, a popup,
					// are moved one by one into pMenu, so element manager entries appear at top
					// level instead of under a submenu; elements that are not JMenuItems are
					// skipped.
					if(systemMenu != null && systemMenu.getSubElements().length > 0){			
						MenuElement[] menuElementsArr = systemMenu.getSubElements();
						JPopupMenu tempMenu = (JPopupMenu)menuElementsArr[0];
						MenuElement[] menuElementsArr1 = tempMenu.getSubElements();
						for(int i =0; i< menuElementsArr1.length; i++){
							if(menuElementsArr1[i] instanceof JMenuItem){
					            JMenuItem currentMenu = (JMenuItem)menuElementsArr1[i];
					            pMenu.insert( currentMenu, index);
					            index ++;
							}
						}}
		        }
		    }
		    else{
		        // The item is inserted at index, pushing the placeholder to index+1, where it is
		        // then removed; the post-increment leaves index just after the new item. Example:
		        // placeholder at 3, new item at 3, placeholder removed from 4, index becomes 4.
		        noElementManagersFound(index++);
		    }	    
		} else // error fetching element managers
		    errorFetchingElementManagers(index++);		
		
		// A separator is added only when addOtherMenus inserted at least one menu.
		int returnedIndex = addOtherMenus(index);
		if (returnedIndex > index)
		    pMenu.insert(new JPopupMenu.Separator(), returnedIndex++);
		
    }
    
    /**
     * Inserts each available menu from index onward in the order external tools, user-defined,
     * default element manager, and returns the position after the last one inserted.
     */
    private int addOtherMenus(int index) {
        if (externalMenu != null && externalMenu.getItemCount() > 0)
            pMenu.insert(externalMenu, index++);
        if (userMenu != null && userMenu.getItemCount() > 0)
            pMenu.insert(userMenu, index++);
        if (GuiMain.enableDeviceManagement && defaultEMmenu != null &&
        		(contextType.equals(storageSubSysContext) || !contextType.equals(storageSubSysContext)))
            pMenu.insert(defaultEMmenu, index++);
        return index;
    }

    /*
     * This method will validate the LTPA token.
     * If the token is not valid then an error message is displayed to the user
     * and a value of false is returned
     * @return	If token is valid, returns true else returns
     * false is returned.
     */
    private boolean validateLTPAtoken() {
    	boolean isValidToekn = false;
    	// Looked up before the check so that each of the four failure kinds shows the same text;
    	// other exceptions from the check propagate to the caller.
    	String errorMsg = MessageLog.getMessageNoTS("GUI8331E", null);
    	try {
			// The check reports failure only by throwing, so reaching the next line means the
			// token is valid.
			LICGUIHelper.getInstance().doesValidTokenExist(Calendar.getInstance());
			isValidToekn = true;
		} catch (LICUnableToValidateTokenException ex) {
			ex.printStackTrace();
			displayErrorMsg(errorMsg);
		} catch (LICTokenExpiredException ex) {
			ex.printStackTrace();
			displayErrorMsg(errorMsg);
		} catch (LICNullTokenException ex) {
			ex.printStackTrace();
			displayErrorMsg(errorMsg);
		} catch (LICMissingUserNameInTokenException ex) {
			ex.printStackTrace();
			displayErrorMsg(errorMsg);
		}
    	return isValidToekn;
    }
    
    /*
     * This method will display an error message to the User.
     * @param	errorMsg		The message that needs to be displayed
     */
    private void displayErrorMsg(String errorMsg) {
		GuiMain.displayMessage(errorMsg, 0);
    }
    
    /**
     * With true the call fills the menu itself: the placeholder is removed and the external tools
     * menu appended, or a no-items item is appended when the tool list is empty. With false it
     * only sets externalMenu.
     */
    public void getExternalTools(boolean onlyExternalMenus) {
    	final boolean onlyExternalMenusFinal = onlyExternalMenus;
        Vector externalTools = ExternalToolManager.getInstance()
                .getExternalToolsList();
        if (externalTools != null && externalTools.size() > 0) {
            GUIExternalTool[] toolArr = new GUIExternalTool[externalTools.size()];
            externalTools.toArray(toolArr);
            // With device management off, externalMenu keeps its earlier value, so a later append
            // may add nothing.
            if (toolArr != null && toolArr.length > 0 && GuiMain.enableDeviceManagement) {
                LICMenuModel tmodel = new LICMenuModel(GuiUtil.getString("TOPO_LABEL_MENU_EXTERNAL_TOOLS"), toolArr);
                externalMenu = new LICCascadingMenu(tmodel);
            }
        } else if (onlyExternalMenusFinal){
            noElementManagersFound(-1);
        }
               
        if ( onlyExternalMenusFinal ){
        	pMenu.remove(statusItem);
            if (externalMenu != null)
                pMenu.add(externalMenu);
        }
    }       
    
    /**
     * Removes the placeholder and puts a single element manager item at the top; clicking it
     * launches the given element manager through ElementManagerManager.
     */
    public void addDS8KLaunchPoint(final String defaultElementManager){
		
        pMenu.remove(statusItem);        
        LICJMenuItem ds8KEM = new LICJMenuItem(GuiUtil.getString("TOPO_LABEL_MENU_ELEMENT_MANAGER"));
		
		pMenu.insert(ds8KEM, 0);
		ds8KEM.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ElementManagerManager.getInstance().doLaunch(defaultElementManager);
			}
		});
		
    }

    
    /**
     * An index of -1 appends the item at the end and leaves the placeholder in place; otherwise it
     * goes into the placeholder's slot as described in sendRequest. Clicking shows message
     * GUI8339E.
     */
    private void noElementManagersFound(int index) {
        LICJMenuItem menuNoEM = new LICJMenuItem(GuiUtil.getString("TOPO_LABEL_MENU_NO_LAUNCH_FILE_ITEMS"));
        if (index > -1) {
            pMenu.insert(menuNoEM, index);
            pMenu.remove(statusItem);
        } else pMenu.add(menuNoEM);
        
        menuNoEM.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                GuiMain.displayMessage(MessageLog.getMessageNoTS(
                        "GUI8339E", null), 2);
            }
        });
    }

    /**
     * Follows the same placement rules as noElementManagersFound; clicking shows message GUI8340E.
     */
    private void errorFetchingElementManagers(int index) {
        LICJMenuItem menuErrEM = new LICJMenuItem(GuiUtil.getString("TOPO_LABEL_MENU_LAUNCH_FILE_ITEMS_ERROR"));
                
        if (index > -1) {
            pMenu.insert(menuErrEM, index);
            pMenu.remove(statusItem);
        } else pMenu.add(menuErrEM);
        
        menuErrEM.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                GuiMain.displayMessage(MessageLog.getMessageNoTS(
                        "GUI8340E", null), 0);
            }
        });
    }
    
    /**
     * Builds userMenu from the names returned for the current entity; the shared helper gives the
     * lookup the entity's GUID and display name.
     */
    protected void getUserDefinedElementManagers() 
    {
        String[] elementManagers = ElementManagerManager.getInstance().getElementManagers(
        													entity, getElementManagerHelper());
        
    	if (elementManagers != null && elementManagers.length > 0 && GuiMain.enableDeviceManagement) 
    	{
            LICMenuModel model = new LICMenuModel(GuiUtil.getString("TOPO_LABEL_MENU_USER_DEFINED_TOOL"),
                    elementManagers);
            userMenu = new LICCascadingMenu(model);
        }
    }

	/**
	 * Reads the default element manager of a subsystem, switch or tape library; any other element
	 * has none. deviceType is set only for subsystems, so the FAStT and XIV tests only ever match
	 * them.
	 */
	public void extractDefaultElementManager(Object element) 
	{
    	String defaultElementManager;
    	String deviceType = "";
    	
    	if(element instanceof GraphSubsystem) 
    	{
    		GraphSubsystem gArray = (GraphSubsystem) element;
    		deviceType = gArray.getType();
    		defaultElementManager = gArray.getDefaultElementManager();
    	} 
    	else if(element instanceof GraphSwitch) 
    	{
    		GraphSwitch gSwitch = (GraphSwitch) element;
    		defaultElementManager = gSwitch.getDefaultElementManager();
    	} 
    	else if (element instanceof GraphTapeLibrary) 
    	{
			GraphTapeLibrary gTape = (GraphTapeLibrary) element;
			defaultElementManager = gTape.getDefaultElementManager();
		} else
			defaultElementManager = null;
    	   	
		// An empty name is treated like null, and FAStT subsystems never get a default item.
		if (GuiMain.enableDeviceManagement		
				&& defaultElementManager != null
				&& !defaultElementManager.equals("")
				&& !deviceType.equalsIgnoreCase("FAStT")) 
		{
			defaultEMmenu = new LICJMenuItem(GuiUtil
					.getString("TOPO_LABEL_MENU_ELEMENT_MANAGER"));
			defaultEMmenu.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					ElementManagerManager.getInstance().doLaunch(defaultElementManager);
				}
			});
			
			// For XIV the item is appended here at once; in every case addOtherMenus also places
			// it later.
			if(deviceType.equalsIgnoreCase("XIV"))
				pMenu.add(defaultEMmenu);
		}
    }

	private ElementManagerHelperInterface getElementManagerHelper() 
	{
		return elementManagerHelper;
	}

	/**
	 * Stateless and shared by all instances. extractGUID and extractDisplayName cast the element
	 * to GraphEntity, and extractGUID also casts its ID to String, so other types throw
	 * ClassCastException; extractDefaultElementManager always returns null.
	 */
	private static ElementManagerHelperInterface elementManagerHelper = new ElementManagerHelperInterface() 
	{
		public String extractGUID(Object element) 
		{
			GraphEntity entity = (GraphEntity) element;
			String guid = (String) entity.getEntityID().getID();
			return guid;
		}
		public String extractDefaultElementManager(Object element) 
		{
			return null;
		}
		public String extractDisplayName(Object element) 
		{
			GraphEntity entity = (GraphEntity) element;
			String displayName = entity.getDisplayName();
			return displayName;
		}
	};

	/**
	 * Returns one row per top-level child holding its label and unique ID, or null on token
	 * failure, a failed status or no children. A child with children of its own leaves its row
	 * null; e.g. three children where the second has sub-nodes gives arr[1] with both entries
	 * null.
	 */
	public String[][] getLDFLaunchPoints(String deviceId, String ContextValue) {
		
		Request request = createRequestForLDFMenus(deviceId, ContextValue, -1);
	    String[][] arr = null;
	    Response response = null;
	    if (request != null) {
	         response =  GuiClient.doSynchReqWithoutErrorMsg(request);
	    }
	    
	    if (response != null && response.status <= 4) {
			
		    LICMenuDataNode returnedServerNode = (LICMenuDataNode) response.responseData;
		    if (returnedServerNode != null && returnedServerNode.getChildCount() > 0) {
		    	int count = returnedServerNode.getChildCount();
		    	arr = new String[count][2];
		    	for (int i=0; i<count; i++) {
		    		LICMenuDataNode licMenuDataNode = returnedServerNode.getChildAt(i);
		    		if(licMenuDataNode.getChildCount() <= 0) {
		    			LICMenuData licMenuData = (LICMenuData)licMenuDataNode.getUserObject();
			    		arr[i][0] = licMenuData.getLabel();
			    		arr[i][1] = licMenuData.getUniqueID();
		    		}
		    	}
		    }
	    }
		return arr;
	}
	
	/**
	 * Strips everything through the first colon, so "abc:123" becomes "123" and "a:b:c" becomes
	 * "b:c". On an invalid token it removes the placeholder and adds the other menus and a
	 * separator at index when there is a menu, then returns null.
	 */
	public Request createRequestForLDFMenus(String entityId, String contextType, int index) {
		
	    if (entityId.indexOf(':') > -1)
	    	entityId = entityId.substring(entityId.indexOf(':') + 1);
		
	    boolean isValidToken = validateLTPAtoken();
	    if (!isValidToken){
	    	if (pMenu != null){
	    		pMenu.remove(statusItem);
	    		int returnedIndex = addOtherMenus(index);
	    		pMenu.insert(new JPopupMenu.Separator(), returnedIndex++);
	    	}
	    	return null;
	    }
	    
	    // Sends the stripped ID, the context, the CMS token and the default locale's language
	    // code, such as "en".
	    String[] reqDataArr = new String[] { entityId, contextType, 
	    		CMSTokenVault.getInstance().getToken(), Locale.getDefault().getLanguage()};
	    Request request = GuiRequest.newRequest((short)169, reqDataArr);
	    request.flags = Request.MUST_COMPLETE;
	    return request;
	}
	
}
