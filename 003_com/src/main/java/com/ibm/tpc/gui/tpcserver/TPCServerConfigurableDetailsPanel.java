package com.ibm.tpc.gui.tpcserver;

/**
 * The details of a server, where the fields that the user may change (display
 * name, description and host authentication password) can be edited.
 */
public class TPCServerConfigurableDetailsPanel extends TPCServerDetailsPanel {

	public TPCServerConfigurableDetailsPanel(TPCServer server, boolean testBeforeAdd, String passwordConfirm) {
		super(server, testBeforeAdd, passwordConfirm);
		// Only these three rows become editable; every other row stays as the superclass built it.
		makeEditable(getTextFieldFromRow(DISPLAY_NAME));
		makeEditable(getTextFieldFromRow(DESCRIPTION));
		makeEditable(getTextFieldFromRow(HOST_AUTH_PWD));
		equalizeEditableTextFieldsSize();
	}
}
