/*
 * Builds a two-tab editor for table alerts on top of AlertCreateOrEdit. makeTabbedPane creates a
 * TableSelector from the header's element list, group list and all-objects flag, hands it to a
 * TbAlertEditor, and adds the editor and the selector as tabs. getData merges the selector's lists
 * into the header the superclass returns. replace pushes a new header's lists back into the
 * selector, and changeOccurred forwards group notifications to it. tbSelector is set only in
 * makeTabbedPane, so every other method depends on that call having run first.
 */
package com.syrerio.itsrm.Db.gui;

import com.syrerio.itsrm.TStorm.common.AlertHeader;
import com.syrerio.itsrm.TStorm.gui.AlertCreateOrEdit;
import com.syrerio.itsrm.common.CreateHeader;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.CreateOrEditDDI;
import com.syrerio.itsrm.xmsg.MessageLog;

import javax.swing.JTabbedPane;

public class TbAlertCreateOrEdit extends AlertCreateOrEdit {
// Table alert editor

	private TableSelector tbSelector;     // selector for choose alert elements

	/**
	 * These indices follow the order in which makeTabbedPane adds the tabs: the alert editor at 0,
	 * then the table selector at 1.
	 */
	private static final int ALERT_TAB = 0;
	private static final int TB_TAB = 1;


	public TbAlertCreateOrEdit(CreateOrEditDDI pDdi) {
		super(pDdi);
	}
	

//------------------------------------------------------------------------------------
  @Override
  protected void makeTabbedPane(AlertHeader tbAlert) {

		// instantiate the tabbed panes
		tbSelector = new TableSelector(tbAlert.alertElements, tbAlert.alertGroups,
			tbAlert.allObjects);
		// A header without an alert definition gets a fresh editor, whose initAlert fills in
		// defaults; otherwise the stored definition is loaded for editing.
		if (tbAlert.alert == null)
			alertEditor = new TbAlertEditor(tbSelector);
		else
			alertEditor = new TbAlertEditor(tbSelector, tbAlert.alert);

    // now create the tabbedpane object
		tabbedPane = new JTabbedPane();
		String title = MessageLog.getMessageNoID("STG4036L");
		tabbedPane.addTab(title, alertEditor.getComponent());
		title = MessageLog.getMessageNoID("DBG0146L");
		tabbedPane.addTab(title, tbSelector.getComponent());
	}


//------------------------------------------------------------------------------------
  @Override
  public CreateHeader getData() {

		AlertHeader tbAlert = (AlertHeader) super.getData();
		NameList[] listArray = tbSelector.getData();

		// Index 0 of the selector's result holds the elements and index 1 the groups; allObjects
		// comes from the selector's flag rather than from the array.
		tbAlert.alertElements = listArray[0];
		tbAlert.alertGroups = listArray[1];
		tbAlert.allObjects = tbSelector.allTbSelected;

		return(tbAlert);
	}


//------------------------------------------------------------------------------------
  @Override
  public void replace(CreateHeader newHeader) {	// replace the components in the header

		super.replace(newHeader);
		AlertHeader tbAlert = (AlertHeader) newHeader;
		tbSelector.replace(tbAlert.alertElements, tbAlert.alertGroups, tbAlert.allObjects);
	}


//------------------------------------------------------------------------------------
  @Override
  public void changeOccurred(int changeType, NameList name) {

		// Type 100 invalidates the selector's groups of the kind given in nlInfo. Only type 1 with
		// nlInfo 50 adds a group; every other combination stops here.
		if (changeType == 100)
			tbSelector.invalidateGroups(name.nlInfo);

		if (changeType != 1)
			return;
		if (name.nlInfo == 50)
			tbSelector.addTbGroup(name);
	}


//------------------------------------------------------------------------------------
	public String getHelpID(int tab) {
		// Any tab index other than the two defined returns null.
		switch (tab) {
			case ALERT_TAB:
				return "altbaaps";
			case TB_TAB:
				return "altbtaps";
			default:
				return null;
		}
	}

}
