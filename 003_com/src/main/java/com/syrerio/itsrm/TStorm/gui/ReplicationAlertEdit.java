/*
 * Editor window for replication alerts, holding one tab built around a ReplicationAlertEditor.
 * makeTabbedPane chooses a blank editor when the header has no alert and a prefilled one
 * otherwise; the other methods delegate to the base class or return fixed values.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.common.AlertHeader;
import com.syrerio.itsrm.common.CreateHeader;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.CreateOrEditDDI;
import com.syrerio.itsrm.xmsg.MessageLog;

import javax.swing.JTabbedPane;

/**
 * a tabbed panel for creating or editing alerts
 *
 */
public class ReplicationAlertEdit extends AlertCreateOrEdit {

	public ReplicationAlertEdit(CreateOrEditDDI pDdi) {
		super(pDdi);		
	}
	
	protected void makeTabbedPane(AlertHeader compAlert) {
		if (compAlert.alert == null) {
			alertEditor = new ReplicationAlertEditor(this);
		} else {
			alertEditor = new ReplicationAlertEditor(this, compAlert.alert);
		}
		tabbedPane = new JTabbedPane();
		String title = MessageLog.getMessageNoID("STG4036L");
		tabbedPane.addTab(title, alertEditor.getComponent());
	}

	public CreateHeader getData() {
		// The base class result is cast to AlertHeader, so it has to be one or the cast throws
		// ClassCastException.
		AlertHeader compAlert = (AlertHeader) super.getData();
		return compAlert;
	}

	public void replace(CreateHeader newHeader) {
		super.replace(newHeader);
		AlertHeader compAlert = (AlertHeader) newHeader;

	}

	public void changeOccurred(int changeType, NameList name) {
	}

	/**
	 * The same help topic is returned whatever tab index is passed.
	 */
	public String getHelpID(int tab) {
		return "fqz0_r_replication_edit_alerts";
	}

}
