package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.common.AlertHeader;
import com.syrerio.itsrm.common.CreateHeader;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.CreateOrEditDDI;
import com.syrerio.itsrm.xmsg.MessageLog;

import javax.swing.JTabbedPane;

/**
 * Create or edit panel for directory alerts.
 */
public class DirAlertCreateOrEdit extends AlertCreateOrEdit {

	private DirSelector dirSelector;

	private static final int ALERT_TAB = 0;
	private static final int DIRECTORY_TAB = 1;

	public DirAlertCreateOrEdit(CreateOrEditDDI pDdi) {
		super(pDdi);
	}





	/**
	 * Make a tabbed pane.
	 *
	 * @param dirAlert header with data
	 */
	protected void makeTabbedPane(AlertHeader dirAlert) {

		String title;

		// The selector is built before the tabs because getData, replace and changeOccurred all
		// use it.
		dirSelector =
			new DirSelector(dirAlert.alertElements, dirAlert.alertGroups,
				          		 dirAlert.allObjects);

		if (dirAlert.alert == null)
			alertEditor = new MonDirAlertEditor();
		else
			alertEditor = new MonDirAlertEditor(dirAlert.alert);

		tabbedPane = new JTabbedPane();

		// The tab order must match ALERT_TAB and DIRECTORY_TAB, which getHelpID uses to pick a
		// help ID.
		title = MessageLog.getMessageNoID("STG4036L");
		tabbedPane.addTab(title, alertEditor.getComponent());

		title = MessageLog.getMessageNoID("STG3109L");
		tabbedPane.addTab(title, dirSelector.getComponent());

	}

	/**
	 * Take all of the fields and repack them into a header.
	 *
	 * @return initialized header
	 */
	public CreateHeader getData() {

	   NameList compLists[];

		AlertHeader dirAlert = (AlertHeader)super.getData();
		// getData on the selector returns the elements at index 0 and the groups at index 1.
		compLists = dirSelector.getData();
		dirAlert.alertElements = compLists[0];
		dirAlert.alertGroups = compLists[1];
		dirAlert.allObjects = dirSelector.allDirSelected;

		return dirAlert;
	}

	   /**
	    * Replace the data information. This routine sets the data for the component into what ever
	    * values are in the newHeader.
	    *
	    * @param newHeader New header information.
	    */
	   public void replace(CreateHeader newHeader) {

	 	 super.replace(newHeader);

		AlertHeader dirAlert = (AlertHeader)newHeader;
	    dirSelector.replace(dirAlert.alertElements, dirAlert.alertGroups,
	    	                 dirAlert.allObjects);
		}

	/**
	 * changeOccurred
	 *
	 * Invalidates deleted groups and adds new directory groups to the selector.
	 *
	 * @param changeType type of change
	 * @param name       group affected by the change
	 */
	public void changeOccurred(int changeType, NameList name) {

		// Change type 100 invalidates groups of the kind given by nlInfo. Of the other types, only
		// type 1 continues, and only when nlInfo is 4 is a directory group added.
		if (changeType == 100)
			dirSelector.invalidateGroups(name.nlInfo);

		if (changeType != 1)
			return;

		if (name.nlInfo == 4)
			dirSelector.addDirGroup(name);
	}

	public String getHelpID(int tab) {

		 	switch (tab)
		 	{
		 		case ALERT_TAB:
	                return "aldir5";

		 		case DIRECTORY_TAB:
		            return "alerting_directory_alerts_aldir_diralertdir_win_htm";

		 		default:
		 			return null;
		 	}
	}

}
