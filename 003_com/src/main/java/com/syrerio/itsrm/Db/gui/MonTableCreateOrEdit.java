/*
 * Drives the create-or-edit screen for a table group. build either fetches an existing group from
 * the server by ID or starts a blank one. create then places a MonTableEditor for the group's
 * table specs inside a CreateHeaderPanel handed to ddi for display. getData collects the header
 * fields and editor specs back into a packed TableGroup, validate rejects one with no spec array,
 * and replace unpacks a new version into the existing editor and panel. create must run before
 * getData, replace or the focus methods, since it sets the panel and editor they use.
 */
package com.syrerio.itsrm.Db.gui;

import com.syrerio.itsrm.Db.common.DbUtil;
import com.syrerio.itsrm.Db.common.MonTableSpec;
import com.syrerio.itsrm.Db.common.TableGroup;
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

public class MonTableCreateOrEdit implements CreateOrEdit, GuiRequestor {
//	===============
//	INSTANCE VARIABLES
//	===============

	private MonTableEditor editor;
	private CreateHeaderPanel createHeaderPanel;

	private CreateOrEditDDI ddi;

//	===========================
//	CONSTRUCTORS
//	===========================

	public MonTableCreateOrEdit(CreateOrEditDDI ddi) {

		this.ddi = ddi;

		ddi.typeCode = 5;

		ddi.subType = 39;
	}

//	===============
//	PUBLIC METHODS
//	===============

	public void build(int ID) {
		// Only a positive ID is fetched; zero or a negative ID starts a new group.
		if (ID > 0)
			submitRetrieve(ID);
		else
			makeNew();
	}

	public void build(CreateHeader createHeader) {

		TableGroup tableGroup = (TableGroup) createHeader;
		tableGroup.unpack();
		create(tableGroup);
	}

//	=================
//	PRIVATE METHODS
//	=================

	private void submitRetrieve(int ID) {

		final Request request = new Request();

		final TableGroup requestData;

		request.typeCode = RequestCode.STORM_GUI;
		request.serviceName = RequestCode.serviceNames[request.typeCode];
		request.subType = 39;

		// The reply arrives through handleResponse, because this object is passed as the
		// requestor.
		request.flags = Request.MUST_COMPLETE;

		request.userName = GuiMain.getUserName();

		requestData = new TableGroup();
		requestData.ID = ID;
		request.requestData = requestData;

		GuiClient.doRequest(this, request);
	}

	public void handleResponse(short status, Response response) {
		// Statuses up to 4 are treated as usable; for any higher status nothing is built.
		if (status <= 4) {
			final TableGroup tableGroup = (TableGroup) response.responseData;
			// The kept copy is cloned before unpack and the name lookup change the group.
			ddi.oldCreateHeader = (CreateHeader) tableGroup.clone();
			tableGroup.unpack();
			populateComputerNames(tableGroup);
			create(tableGroup);
		}
	}

	private void makeNew() {

		final TableGroup tg = new TableGroup();

		create(tg);
		// Must come after create, since getData reads the panel and editor that create sets; its
		// result is discarded here.
		getData();
		ddi.oldCreateHeader = (CreateHeader) tg.clone();
	}

	private void create(TableGroup tableGroup) {

		createHeaderPanel = new CreateHeaderPanel(tableGroup, this, ddi);
		editor = new MonTableEditor(tableGroup.tableSpecs, tableGroup.tablesAbove);
		createHeaderPanel.add(editor.getComponent(), "Center");
		ddi.panel = createHeaderPanel;
		ddi.show();
		createHeaderPanel.gettingFocus();
	}

	public CreateHeader getData() {

		// The editor's specs and tablesAbove are copied onto the header data before pack runs.
		final TableGroup tableGroup = (TableGroup) createHeaderPanel.getData();
		tableGroup.tableSpecs = editor.getData();
		tableGroup.tablesAbove = editor.tablesAbove;
		tableGroup.pack();
		return tableGroup;
	}

	public void validate(CreateHeader newHeader) throws GeneralException {
		TableGroup tableGroup = (TableGroup) newHeader;

		if (tableGroup.tableSpecsArray == null) {
			final String s = MessageLog.getMessageNoTS("DBG0259E", null);
			throw new GeneralException(s);
		}
	}

	public void replace(CreateHeader newHeader) {

		TableGroup tableGroup = (TableGroup) newHeader;

		tableGroup.unpack();
		populateComputerNames(tableGroup);
		editor.refresh(tableGroup.tableSpecs);
		createHeaderPanel.replace(tableGroup);
	}

	private void populateComputerNames(TableGroup tableGroup) {
		for (MonTableSpec table = tableGroup.tableSpecs; table != null; table = table.mtsNext) {
			// A computer ID of zero or below gets a fixed message instead of a looked-up computer
			// name.
			if (table.mtsComputerID <= 0)
				table.mtsComputerName = MessageLog.getMessageNoID("STG3099L");
			else
				table.mtsComputerName = GuiMain.getComputer(table.mtsComputerID).gcTSName;

			// A database ID of zero or below gets a fixed message; otherwise the stored instance
			// name is tagged with its DBMS type.
			if (table.mtsDatabaseID <= 0)
				table.mtsInstanceName = MessageLog.getMessageNoID("DBG0256L");
			else
				table.mtsInstanceName = DbUtil.tagInstance(table.mtsInstanceName, table.mtsDbmsType);
		}
	}

	public void losingFocus() {
		createHeaderPanel.losingFocus();
	}

	public void gettingFocus() {
		createHeaderPanel.gettingFocus();
	}

	public void showTab(int tabIndex) {
	}

	public CreateHeaderPanel getHeaderPanel() {
		return createHeaderPanel;
	}

	public String getHelpID(int tab) {
		return "monitoring_apps_groups_apps_gr_table_apps_htm";
	}
}
