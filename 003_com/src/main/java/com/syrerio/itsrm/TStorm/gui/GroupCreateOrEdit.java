package com.syrerio.itsrm.TStorm.gui;

import com.ibm.tpc.gui.fabric.FabricGuiUtil;
import com.ibm.tpc.gui.tape.common.TapeConstants;
import com.syrerio.itsrm.TStorm.common.GroupDefinition;
import com.syrerio.itsrm.common.CreateHeader;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.ChangeManager;
import com.syrerio.itsrm.gui.CreateHeaderPanel;
import com.syrerio.itsrm.gui.CreateOrEdit;
import com.syrerio.itsrm.gui.CreateOrEditDDI;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TreeSelector;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;

/**
 * This class manages the create or edit popup window for groups.
 */

public class GroupCreateOrEdit implements CreateOrEdit, GuiRequestor, Runnable {
	/**
	 * Exactly one of picker or selector/editor is used per window: the file system branch (nlInfo
	 * 0) uses selector and editor, every other group type uses picker.
	 */
	private CreateHeaderPanel  createHeaderPanel;  //The window itself
	private CreateOrEditDDI    DDI;              //Information required to create and manage the popup
	private MultiPicker        picker;           //The objects picker for groups (not file system groups)
	private TreeSelector       selector;         //The selector for file system groups
	private FSGroupEditor      editor;           //Editor for file system groups
	private boolean            defaultGroup = false;  //flag indicating if this is a default group
	
	
	/**
	 * Constructs a new GroupCreateOrEdit.
	 */
	public GroupCreateOrEdit(CreateOrEditDDI DDI){
		//Remember the Data Display Information for this popup
		this.DDI = DDI;
		//Supply the values required locally
		DDI.typeCode = 5;
		// These codes are the same typeCode and subType that submitRetrieve puts on its Request,
		// so the popup and the retrieve request agree on the service.
		DDI.subType  = 9;
		
	}
	
	
	/**
	 * Pick up the data from the component fields and return them.
	 * @return CreateHeader  The data from the component fields.
	 */
	public CreateHeader getData() {
		// The header panel's data must already be a GroupDefinition, because the cast fails
		// otherwise; members is then overwritten from the selector or picker.
		GroupDefinition gDef =  (GroupDefinition)createHeaderPanel.getData();
		//Put in the names of the selected objects or computers
		if (DDI.nlInfo == 0){
			// selector is only assigned in run(), so for file system groups getData must not be
			// called before run() has executed.
			gDef.members = FSGroupSelectorHelper.getSelectedComputers(selector);
		} 			
		else {
			gDef.members = picker.getData(0);
		}
		return gDef;
	}

	/**
	 * Ask for confirmation when a non-default group has no members.
	 */
	public void validate(CreateHeader data) throws GeneralException {
		GroupDefinition gDef = (GroupDefinition)data;
		// Only a null member list triggers the warning; a default group never asks, even when
		// empty.
		if(gDef.members == null && !defaultGroup){
			String msg = MessageLog.getMessageNoTS("STG3156W", null);

			int ret = GuiMain.displayConfirmMessage(createHeaderPanel,
					msg, 0, false);
			// A return value of 1 from the confirm dialog aborts the save by throwing with the
			// warning text; any other answer lets validation pass.
			if(ret == 1){
				throw new GeneralException(msg);
			}
		}
	}
	
	

	/**
	 * Construct the create panel
	 * @param group  The initial group we wish to put up
	 */
	private void create(GroupDefinition group){
		//Construct the create header panel
		createHeaderPanel = new CreateHeaderPanel(group, this, DDI);

		//If this is a file system
		if(DDI.nlInfo == 0){
			// Default-group status for file system groups comes from the creator and true name,
			// while other group types ask the group itself, as in the else branch.
			String grpName = createHeaderPanel.getCreateHeader().getTrueName();
			String creator = createHeaderPanel.getCreateHeader().creator;
			
			if(GroupDefinition.isDefaultGroup(creator,grpName))
				defaultGroup = true;
			// The editor gets this object as its Runnable; window display for file system groups
			// happens later in run(), not here.
			editor = new FSGroupEditor(group.members, this, true, defaultGroup);
		}
		//We have to use a Picker for any other group types	
		else {
			//Create a smallish picker window
			String[]  strings = {null, "STG4029L", group.getTrueName(), null, "STG4030L"};
			NameList[] initiallySelected = {group.members};
			short pickerObject;
			// For nlInfo 6 the picker object code is fixed at 64; every other type maps to nlInfo
			// + 1, for example nlInfo 8 gives 9.
			if(DDI.nlInfo == 6) {
				pickerObject = 64;  //Group picker can return NameLists or PathPairs
			} else {
				pickerObject = (short)(DDI.nlInfo + 1); //else returns NameLists
			}
				
			if (group.isDefaultGroup()) defaultGroup = true;
			//Construct the picker
			picker = new MultiPicker(pickerObject, initiallySelected, strings,
									 null, false, defaultGroup);

			// includeType is set after construction and only for nlInfo 6, choosing 10 when nlID2
			// is 2 and 1 otherwise.
			if(DDI.nlInfo == 6){
				if (DDI.nlID2 == 2) {
					picker.includeType = 10;
				} else {
					picker.includeType = 1;
				}
			}
  	  	
			//Finish creating and displaying the window
			Component pickerPanel = picker.getComponent();
	 		if(defaultGroup)
	 		{	
	 			// The new Color copies the RGB value, so the picker shares no Color object with
	 			// the header panel.
	 			GuiUtil.recursivelySetBackgroundColor(pickerPanel, new Color(createHeaderPanel.getBackground().getRGB()));
	 		}
	 		//Add the picker panel to the create header panel
	 		createHeaderPanel.add(pickerPanel, BorderLayout.CENTER);
			// DDI.panel must be set before DDI.show() so that show has the finished panel.
			DDI.panel = createHeaderPanel;
			DDI.show();
			createHeaderPanel.gettingFocus();
		}
	}
	
	
	/**
	 * Runnable method for construction of file system group editor.
	 * Adds the editor's selector to the window and displays it.
	 */
	public void run() {
		// This must run after the editor has built its selector; editor is cleared afterwards, so
		// run() works only once per create().
		selector = editor.selector;
		//hide the selector buttons if this is the default group
		String grpName = createHeaderPanel.getCreateHeader().getTrueName();
		String creator = createHeaderPanel.getCreateHeader().creator;
		if(GroupDefinition.isDefaultGroup(creator,grpName))
		{
			// Default groups lose the selector buttons, which keeps their membership from being
			// edited here.
			selector.removeButtons();
			defaultGroup= true;
			GuiUtil.recursivelySetBackgroundColor(selector, new Color(createHeaderPanel.getBackground().getRGB()));
		}
		editor = null;
		createHeaderPanel.add(selector, BorderLayout.CENTER);		
		DDI.panel = createHeaderPanel;		
		DDI.show();
		createHeaderPanel.gettingFocus();		
	}
	
	/**
	 * Sets the create header panel to this new window.
	 * @param ch  The CreateHeader to replace the old one
	 */
	public void replace(CreateHeader ch){
		//Let the create header panel replace the header
		createHeaderPanel.replace(ch);
		
		//Send a change message to the other windows reflecting the type of the group
		NameList aug = new NameList();
		aug.nlInfo = DDI.nlInfo;
		// A NameList carrying only nlInfo tells other windows which group type changed.
		ChangeManager.signalChange(100, aug);
	}
	
	
	/**
	 * Make a Request to retrieve the data for the give group.
	 * @param ID   The ID of the group to retrieve
	 */
	private void submitRetrieve(int ID){
		//Build a Request
		Request request = new Request();
                request.typeCode          = RequestCode.STORM_GUI;
                request.serviceName       = RequestCode.serviceNames[request.typeCode];
                request.subType           = 9;
                // The retrieve asks for the full group definition; members stays null, so the
                // server is expected to fill it in.
                request.flags             = 5;
                request.userName          = GuiMain.getUserName();
	
		//Build the Request Data
		GroupDefinition gDef = new GroupDefinition();
		gDef.ID = ID;
		gDef.groupType = DDI.nlInfo;
		gDef.members = null;
		
		//Put the request data into the request
		request.requestData = gDef;

		//Send the request to the right server
		GuiClient.doRequest(this, request);	
	}
	
	
	/**
	 * Make a new (empty) group.
	 * and create the create or edit window
	 */
	private void makeNew(){
		GroupDefinition groupDef = new GroupDefinition();		
		groupDef.groupType = DDI.nlInfo;
		create(groupDef);
		// The clone taken after create() is the baseline for change detection; a new group starts
		// as an empty definition.
		DDI.oldCreateHeader = (CreateHeader)groupDef.clone();
	}
	

	/**
	 * Retrieve information as needed and create the edit or create window.
	 * This method is called in one of two cases:
	 * 1) we need to make a new window
	 * 2) we need to bring up an existing window by requesting its data
	 * @param ID     the system ID
	 */
	public void build(int ID){
		//If we have an ID, we need to retrieve data
		if(ID > 0){
			//Submit a request to retrieve the data
			submitRetrieve(ID);
		}
		else {
			//We are building a new group
			makeNew();
		}
	}

	
	/**
	 * Build a new edit or create window given a group.
	 * This method builds the window if we are given the group data.
	 * @param data   The data required to construct the window.
	 */
	public void build(CreateHeader data){
		create((GroupDefinition)data);
	}
	
	
	/**
	 * Inform the panel it is no longer in focus
	 */
	public void losingFocus(){
		//Allow the create header panel to do any required processing
		createHeaderPanel.losingFocus();
	}

	
	/**
	 * Inform the panel it is now in focus
	 */
	public void gettingFocus(){ 
		//Allow the create header panel to do any required processing
		createHeaderPanel.gettingFocus();
	} 
	
	
	/**
	 * Group windows have no tabs, so nothing is done.
	 */
	public void showTab(int tab){}
	
	
	/**
	 * Return the create header panel.
	 * @return CreateHeaderPanel  The create header panel
	 */
	public CreateHeaderPanel getHeaderPanel(){return createHeaderPanel;}

	
	/**
	 * Process the server's response to the retrieve request.
	 * @param status   The status from the server
	 * @param response The response object
	 */
	public void handleResponse(short status, Response response){
		//Check the status from the server
		if(status > 4)return;
		//Retrieve the Response Data
		GroupDefinition gDef = (GroupDefinition)response.responseData;
		//save a copy of the old create header.
		DDI.oldCreateHeader = (CreateHeader)gDef.clone();
		//Let the create method do all the real work
		create(gDef);
	}
	
	
	/**
	 * Get the help ID for this type of window
	 * @return String  the id of the help topic
	 */
	public String getHelpID(int tab){
		// Returns null for any group type not listed.
		switch(DDI.nlInfo){
			case 0:
				return "mogr5";
			case 6:
				return "mogr20";
			case 8:
				return "monitoring_groups_mogr_osuser_win_htm";
			case 77:
				return "fqz0_r_monitoring_groups";
			case 113: 
				return FabricGuiUtil.FHELP_GROUPS_FABRIC; 
			case 133:
				return TapeConstants.LIBRARY_GROUPS_HELP;
			default:
					return null;
		}
	}
}
