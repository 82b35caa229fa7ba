/*
 * Builds and runs an editor for a Profile whose body is a single statistics panel inside the
 * header panel. build either sends a retrieve request and builds in handleResponse, or builds at
 * once from a new or given profile. The profile field is shared state: getData writes the panel's
 * definition into it, validate checks profile.definition as getData last left it, and replace
 * swaps in a new profile object.
 */
package com.syrerio.itsrm.Db.gui;

import com.syrerio.itsrm.TStorm.common.CuStatDef;
import com.syrerio.itsrm.TStorm.common.Profile;
import com.syrerio.itsrm.common.CreateHeader;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.gui.CreateHeaderPanel;
import com.syrerio.itsrm.gui.CreateOrEdit;
import com.syrerio.itsrm.gui.CreateOrEditDDI;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;

public class DbProfileCreateOrEdit
	implements CreateOrEdit, GuiRequestor
{
	private CreateHeaderPanel createHeaderPanel;
	private CreateOrEditDDI ddi;
	private DbStatisticsPanel statisticsPanel;
	private Profile profile;

	public DbProfileCreateOrEdit(CreateOrEditDDI ddi)
	{
		this.ddi = ddi;
		ddi.typeCode = 5;
		ddi.subType = 41;
	}
	public void build(int ID)
	{
		if (ID > 0)
			submitRetrieve(ID);
		else
			makeNew();
	}
	public void build(CreateHeader createHeader)
	{
		profile = (Profile) createHeader;
		create();
	}
	/*
	 * Submits a retrieve request.
	 */
	private void submitRetrieve(int ID)
	{
		Request request = new Request();
		request.typeCode = RequestCode.STORM_GUI;
		request.serviceName = RequestCode.serviceNames[request.typeCode];
		request.subType = 41;
		request.flags = Request.MUST_COMPLETE;
		request.userName = GuiMain.getUserName();
		
		Profile requestData = new Profile();
		requestData.ID = ID;
		request.requestData = requestData;
		
		GuiClient.doRequest(this, request);
	}
	public void handleResponse(short status, Response response)
	{
		// Status values up to 4 count as success, and the clone is kept in ddi as the unedited
		// copy.
		if (status <= 4)
		{
			profile = (Profile) response.responseData;
			ddi.oldCreateHeader = (CreateHeader) profile.clone();
			create();
		}
	}
	private void makeNew()
	{
		profile = new Profile();
		create();
		// getData runs before the clone, so the baseline holds the panel's defaults.
		getData();
		ddi.oldCreateHeader = (CreateHeader) profile.clone(); 
	}
	private void create()
	{
		createHeaderPanel = new CreateHeaderPanel(profile, this, ddi);
		CuStatDef definition = profile.definition;
		statisticsPanel = new DbStatisticsPanel(definition);
		createHeaderPanel.add(statisticsPanel, BorderLayout.CENTER); 
		ddi.panel = createHeaderPanel;
		ddi.show(); // show GUI
		createHeaderPanel.gettingFocus();
	}
	public CreateHeader getData()
	{
		createHeaderPanel.getData(); // fills in profile object
		CuStatDef definition = statisticsPanel.getData();
		profile.definition = definition;
		return profile;
	}
	/**
	 * Runs two checks in order. First, at least one statistic must be requested: the summary flag,
	 * the group-by-owner flag, or a count that is neither 0 nor -1. For example, both flags false
	 * with every count -1 gives STG3127E. Otherwise, any of the six fields equal to -2 gives
	 * STG3128E. Either error points ddi at tab 0.
	 */
	public void validate(CreateHeader newHeader) 
		throws GeneralException
	{
		String msgID = null;
		CuStatDef def = profile.definition;
		if (!def.sdSummary && !def.sdGroupByOwner &&
			isAbsent(def.sdLargestDirectories) &&
			isAbsent(def.sdLargestFiles) &&
			isAbsent(def.sdLeastAccessed))
			msgID = "STG3127E"; // at least one statistic
		else
		if (
			(def.sdLargestDirectories == -2) ||
			(def.sdLargestFiles == -2) ||
			(def.sdLeastAccessed == -2) ||
			(def.sdDailyRetention == -2) ||
			(def.sdWeeklyRetention == -2) ||
			(def.sdMonthlyRetention == -2) )
			msgID = "STG3128E"; // invalid value
		if (msgID != null)
		{
			ddi.exceptionTabIndex = 0;
			String s = MessageLog.getMessageNoTS(msgID, null);
			throw new GeneralException(s);
		}
	}
	/*
	 * Shows the new definition in the statistics panel and keeps
	 * the current definition object in the new profile.
	 */
	public void replace(CreateHeader newHeader)
	{
		Profile p = (Profile) newHeader;
		statisticsPanel.replace(p.definition);
		p.definition = profile.definition;
		createHeaderPanel.replace(p);
		profile = p;
	}
	/**
	 * Both 0 and -1 mean that the statistic is not requested.
	 */
	private boolean isAbsent(short field)
	{
		return ((field == 0) || (field == -1));
	}
	public void losingFocus() 
	{
		createHeaderPanel.losingFocus();
	}
	public void gettingFocus() 
	{
		createHeaderPanel.gettingFocus();
	}
	/**
	 * Only one panel exists, so there is no tab to select.
	 */
	public void showTab(int tabIndex) { }
	public CreateHeaderPanel getHeaderPanel()
	{
		return createHeaderPanel;
	}
	/**
	 * Returns the same help ID for every tab.
	 */
	public String getHelpID(int tab)
	{
		return "moprfcaps";
	}
}
