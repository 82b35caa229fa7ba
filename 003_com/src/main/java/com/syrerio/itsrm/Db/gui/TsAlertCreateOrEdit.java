/*
 * Builds the tablespace-alert counterpart of the two-tab alert editor. makeNameListArray packs the
 * header's three element lists and three group lists into one six-slot array for a TsCompSelector,
 * which is shared with a TsAlertEditor; both are added as tabs. getData unpacks the selector's
 * array back into the six header fields, and replace repacks a new header into the selector.
 * changeOccurred routes computer-group and tablespace-group additions to the selector.
 * makeNameListArray and getData must keep the same index layout, or lists end up in the wrong
 * fields.
 */
package com.syrerio.itsrm.Db.gui;

import com.syrerio.itsrm.TStorm.common.AlertHeader;
import com.syrerio.itsrm.TStorm.gui.AlertCreateOrEdit;
import com.syrerio.itsrm.common.CreateHeader;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.CreateOrEditDDI;
import com.syrerio.itsrm.xmsg.MessageLog;

import javax.swing.JTabbedPane;

public class TsAlertCreateOrEdit extends AlertCreateOrEdit {
// Tablespace alert editor

	private TsCompSelector tsSelector;		// selector for choose alert elements

	/**
	 * These indices follow the order of addTab in makeTabbedPane.
	 */
	private static final int ALERT_TAB = 0;
	private static final int TS_TAB = 1;


	public TsAlertCreateOrEdit(CreateOrEditDDI pDdi) {
		super(pDdi);
	}


//------------------------------------------------------------------------------------
  @Override
  protected void makeTabbedPane(AlertHeader tsAlert) {

		// instantiate the tabbed panes
		tsSelector = new TsCompSelector(makeNameListArray(tsAlert), tsAlert.allObjects,
			true);

		// Without a stored definition the editor starts from initAlert defaults; otherwise it
		// edits the given alert.
		if (tsAlert.alert == null)
			alertEditor = new TsAlertEditor(tsSelector);
		else
			alertEditor = new TsAlertEditor(tsSelector, tsAlert.alert);

    // now create the tabbedpane object
		tabbedPane = new JTabbedPane();
		String title = MessageLog.getMessageNoID("STG4036L");
		tabbedPane.addTab(title, alertEditor.getComponent());
		title = MessageLog.getMessageNoID("STG6020L");
		tabbedPane.addTab(title, tsSelector.getComponent());
	}


//------------------------------------------------------------------------------------
  @Override
  public CreateHeader getData() {

		AlertHeader tsAlert = (AlertHeader) super.getData();
		NameList[] listArray = tsSelector.getData();

		// indices follow the layout built in makeNameListArray:
		// 1, 4 and 5 hold elements; 0, 2 and 3 hold groups
		tsAlert.alertElements = listArray[1];
		tsAlert.alertElements2 = listArray[4];
		tsAlert.alertElements3 = listArray[5];
		tsAlert.alertGroups = listArray[0];
		tsAlert.alertGroups2 = listArray[2];
		tsAlert.alertGroups3 = listArray[3];
		// The all-objects setting comes from the selector's flag, not from the list array.
		tsAlert.allObjects = tsSelector.allTSSelected;

		return(tsAlert);
	}


//------------------------------------------------------------------------------------
  @Override
  public void replace(CreateHeader newHeader) {	// replace the components in the header

		super.replace(newHeader);
		AlertHeader tsAlert = (AlertHeader) newHeader;
		tsSelector.replace(makeNameListArray(tsAlert), tsAlert.allObjects);
	}


//------------------------------------------------------------------------------------
  @Override
  public void changeOccurred(int changeType, NameList name) {

		// Type 100 invalidates groups of the kind in nlInfo. Type 1 adds a computer group when
		// nlInfo is 0 or a tablespace group when it is 48; any other nlInfo is ignored.
		if (changeType == 100)
			tsSelector.invalidateGroups(name.nlInfo);

		if (changeType != 1)
			return;
		if (name.nlInfo == 0)
			tsSelector.addComputerGroup(name);
		else if (name.nlInfo == 48)
			tsSelector.addTSGroup(name);
	}


//------------------------------------------------------------------------------------
	public String getHelpID(int tab) {
		// Any other tab index returns null.
		switch (tab) {
			case ALERT_TAB:
				return "altsaaps";
			case TS_TAB:
				return "altstaps";
			default:
				return null;
		}
	}


//------------------------------------------------------------------------------------
	private NameList[] makeNameListArray(AlertHeader tsAlert) {

		// place the header's lists at the index positions the selector uses
		NameList[] listArray = new NameList[6];
		// For example, alertGroups2 goes to slot 2, and getData reads slot 2 back into
		// alertGroups2, so a round trip keeps each list in its own field. Null lists are placed as
		// they are.
		listArray[1] = tsAlert.alertElements;
		listArray[4] = tsAlert.alertElements2;
		listArray[5] = tsAlert.alertElements3;
		listArray[0] = tsAlert.alertGroups;
		listArray[2] = tsAlert.alertGroups2;
		listArray[3] = tsAlert.alertGroups3;

		return(listArray);
	}

}
