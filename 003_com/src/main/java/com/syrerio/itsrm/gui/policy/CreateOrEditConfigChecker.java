/*
 * Runs the create-or-edit dialog for a configuration check job, from fetching the check through
 * building its panels to collecting edits. build(int) asks the server for the ConfigCheck, and
 * handleResponse sorts its policies, keeps a clone in DDI.oldCreateHeader, then calls
 * askForZonesetsOrFabrics. That method fetches a fabric or zoneset list when the scope type needs
 * one, and the reply goes back through handleResponse into create. Because replies arrive
 * asynchronously, myConfig carries the check between request and reply. replace, validate and
 * getData fan out to the panels made in create, so create must have run before any of them.
 */
package com.syrerio.itsrm.gui.policy;

import com.ibm.tpc.gui.fabric.zone.GuiZoneConstants;
import com.ibm.tpc.policy.api.Policy;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.TStorm.server.guireq.GuiListReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.common.CreateHeader;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.CreateHeaderPanel;
import com.syrerio.itsrm.gui.CreateOrEdit;
import com.syrerio.itsrm.gui.CreateOrEditDDI;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.policy.common.ConfigCheck;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Arrays;
import java.util.HashMap;

import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class CreateOrEditConfigChecker implements CreateOrEdit, GuiRequestor, ChangeListener
{
	private CreateHeaderPanel createHeaderPanel;
	private CustomizedScheduler scheduleDefiner;
	private ConfigCheckerScopePanel scopePanel;
	private ConfigCheckerSelectionPanel selectionPanel;
 
	protected CreateOrEditDDI DDI;
	private JPanel thePanel;
	
	/**
	 * Fixes the dialog's type codes; subType 124 is the same subtype submitRequest sends with the
	 * device request.
	 */
	public CreateOrEditConfigChecker(CreateOrEditDDI pDDI)
	{
		DDI = pDDI;
		DDI.showEnabled = true;
		DDI.typeCode = 5;
		DDI.subType = 124;
	}

	public void build(int ID)
	{
		ConfigCheck config = new ConfigCheck();
		// An ID above zero loads an existing check with executionMode 1; any other ID, zero
		// included, requests a new one with ID -1 and mode 0, which getData later treats as new
		// when setting the creator.
		if (ID > 0)
		{
			config.ID = ID;
			config.executionMode = 1;
		}
		else
		{
			config.ID = -1;
			config.executionMode = 0;
		}
		submitRequest(config);
	}

	/**
	 * Entry point for a header already in hand, so no server load happens and neither the policy
	 * sort nor the oldCreateHeader copy is done; a header that is not a ConfigCheck fails the
	 * cast.
	 */
	public void build(CreateHeader createHeader)
	{
		myConfig = (ConfigCheck)createHeader; 
		askForZonesetsOrFabrics();
	}
	/**
	 * Set from either build path or from a loaded reply, and read by create when a list reply
	 * arrives.
	 */
	ConfigCheck myConfig = null;
	public void askForZonesetsOrFabrics()
	{
		// scope type 2 needs the fabric list, scope type 3 the zoneset list
		if (myConfig.dataScopeType == 2) {
			// Asks for the fabric list with GET_SANS as both key and value; the reply arrives as a
			// HashMap and is matched on that same key in handleResponse.
			Request request = new Request();
			request.typeCode = RequestCode.STORM_GUI;
			request.serviceName = RequestCode.serviceNames[request.typeCode];
			request.subType = 68;
			request.userName = com.syrerio.itsrm.gui.GuiMain.getUserName();

			HashMap data = new HashMap();
			data.put(GuiZoneConstants.GET_SANS, GuiZoneConstants.GET_SANS);

			request.requestData = data;
			request.flags = Request.MUST_COMPLETE;
			GuiClient.doRequest(this, request);

		} else if (myConfig.dataScopeType == 3) {
			sendZonesetOrFabricRequest(157);
		} else {
			// Other scope types need no list, so the panels are built at once with both lists
			// null.
			create(myConfig,null,null);
		}
	}
	public void create(ConfigCheck config, NameList fabrics, NameList zonesets)
	{
	  		createHeaderPanel = new CreateHeaderPanel(config, this, DDI); 

		// build Schedule on Panel		
		scheduleDefiner = new CustomizedScheduler( 
				DDI.nlInfo, DDI);
		JPanel schPanel = scheduleDefiner.build(config);

		// build Scope and selection panel
		scopePanel = new ConfigCheckerScopePanel(config,fabrics,zonesets);
		selectionPanel = new ConfigCheckerSelectionPanel(config);
		// provide peer panel handle
		scopePanel.selectionPanel = selectionPanel;

		// add in the various panels under our plug
		thePanel = new JPanel(new GridBagLayout());
		thePanel.setFont(BaseTree.boldFont);
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridwidth = 1;
		gbc.gridy = 0;
		gbc.gridheight = 1;
		gbc.weightx = 1;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		thePanel.add(scopePanel.getPanel(), gbc);
		// The constraints object is reused, so values carry over: the HORIZONTAL fill set here
		// stays for the schedule row, and only that row gets weighty 1 and takes extra height.
		gbc.gridy = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		thePanel.add(selectionPanel.getPanel(), gbc);
		gbc.anchor = GridBagConstraints.NORTHWEST;
		
		gbc.gridy = 2;
		gbc.weighty = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		schPanel.setBackground(thePanel.getBackground());
		thePanel.add(schPanel, gbc);
		
		// The header panel must be assigned to DDI.panel before DDI.show so the dialog shows this
		// content.
		createHeaderPanel.add(thePanel, BorderLayout.CENTER);
		DDI.panel = createHeaderPanel;
		DDI.show();
		createHeaderPanel.gettingFocus();
	}
	
	public CreateHeaderPanel getHeaderPanel()
	{
		return createHeaderPanel;
	}

	public String getHelpID(int tab)
	{
		return "fqz0_r_analytics_configanalysis_ovw";
	}

	public void replace(CreateHeader newHeader)
	{
		ConfigCheck config = (ConfigCheck)newHeader;

		// Pushes the new values into each panel, then revalidates since panel contents may have
		// changed size.
		createHeaderPanel.replace(config);
		scheduleDefiner.replace(config);
		selectionPanel.replace(config);
		scopePanel.replace(config);
		thePanel.revalidate();
	}

	public void validate(CreateHeader newHeader) 
	throws GeneralException
	{
		ConfigCheck config = (ConfigCheck)newHeader;
		// An empty check is rejected first; after that each panel's validate can throw
		// GeneralException, which stops the later checks.
		if(config.isEmpty())
		{
			String s = MessageLog.getMessageNoTS("STG8769E", null);
			throw new GeneralException(s);			
		}
		scopePanel.validate(config, DDI.isModified());
		selectionPanel.validate(config);
		scheduleDefiner.validate(config);
	}

	public CreateHeader getData()
	{
	    ConfigCheck config = (ConfigCheck)createHeaderPanel.getData();
		// Mode 0 marks a new check, so only then is the current user recorded as creator.
		if (config.executionMode == 0)
			config.creator = GuiMain.getUserName();
		
		scheduleDefiner.getData();	
		selectionPanel.getData(config); 
		scopePanel.getData(config);
		// Setting mode 2 here means a later getData call no longer overwrites the creator.
		config.executionMode = 2;	// no longer create or new
		return config;
	}

	protected void submitRequest(ConfigCheck config)
	{
		// The server answers with a ConfigCheck, which handleResponse recognises by type.
		Request deviceRequest = GuiUtil.newGUIDeviceRequest((short) 124, 
			DeviceRequest.DR_FABRIC, config);
		GuiClient.doRequest(this, deviceRequest);
	}
  
	public void sendZonesetOrFabricRequest(int listRequested)
	{
		// List code 157 is the zoneset list; handleResponse accepts a NameList reply only when its
		// nlInfo is also 157.
		GuiListReq requestData = new GuiListReq();
		requestData.listRequested = listRequested;
		requestData.groupID = -1;
		Request request = GuiRequest.newRequest((short) 1, requestData);
		GuiClient.doRequest(this, request);
	}

	public void handleResponse( short status, Response response )
	{
		// Statuses above 4 are dropped, leaving the dialog unbuilt.
		if(status>4)
			return ;
		
		// The reply type picks the step: a ConfigCheck is the loaded check, a HashMap the fabric
		// list, a 157 NameList the zoneset list.
		if (response.responseData instanceof ConfigCheck)
		{
			myConfig = (ConfigCheck)response.responseData;
			// have to sort policies
		     Policy.PolicyComparator c = new Policy.PolicyComparator();
			 Policy policies[] = myConfig.profile.getPolicies();
			 Arrays.sort(policies, c);
			 myConfig.profile.setPolicies(policies); 
	  	     // keep a copy of the loaded state
			 DDI.oldCreateHeader = (CreateHeader)myConfig.clone();
			 
			 askForZonesetsOrFabrics();
		}
		// fabric list response
		else if (response.responseData instanceof HashMap) {
			HashMap hashMap = (HashMap)response.responseData;
			// A map without GET_SANS builds no panels.
			if (hashMap!=null && hashMap.containsKey(GuiZoneConstants.GET_SANS)) {
				HashMap[] sans = (HashMap[])hashMap.get(GuiZoneConstants.GET_SANS);
				NameList nameList = getFabricNameListFromHashMaps(sans);
				create(myConfig, nameList,null);
			}
		}
		else if (response.responseData instanceof NameList && 		 
				((NameList)response.responseData).nlInfo == 157 )		 
		{
			NameList zonesets = (NameList)response.responseData;
			create(myConfig,null,zonesets);
		}
	}

	public void showTab(int index)
	{}

	public void stateChanged(ChangeEvent event)
	{}

	public void losingFocus()
	{
		createHeaderPanel.losingFocus();
	}

	public void gettingFocus()
	{
		createHeaderPanel.gettingFocus();
	}
	
	// builds a fabric name list from the fabric property maps
	private NameList getFabricNameListFromHashMaps(HashMap[] fPropsMaps) {
		// A null array yields a null list, which create passes on to the scope panel.
		if (fPropsMaps==null)
			return null;
		// The empty node ends the chain and each item is put in front, so input order is reversed:
		// maps A then B give B, A, empty node.
		NameList nameList = new NameList();
		for (int i = 0; i < fPropsMaps.length; i++) {
			NameList item = new NameList();
			HashMap fPropsMap = fPropsMaps[i];
			item.nlID = (Integer)fPropsMap.get("ID");
			item.nlName = (String)fPropsMap.get("Label");
			// State and P_Status must both be present as Integers, or the unboxing throws.
			int detect = ((Integer)fPropsMap.get("State")).intValue();
			int propStatus = ((Integer)fPropsMap.get("P_Status")).intValue();

			// The state becomes 1 when State is 0 or 3, or P_Status is 3; for example State 1 with
			// P_Status 3 gives 1, and State 1 with P_Status 0 gives 0.
			item.nlState = 0;
			if (detect==0 ||
					detect==3 ||
					propStatus==3) {
				item.nlState = 1;
			}
			item.nlInfo = 114;
			item.nlNext = nameList; 
			nameList = item;
		}
		return nameList;	 
	}
}
