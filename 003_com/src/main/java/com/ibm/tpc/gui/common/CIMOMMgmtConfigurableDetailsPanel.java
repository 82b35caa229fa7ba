/*
 * Builds the CIMOM details panel with user ID, password, display name, description and interop
 * namespace made editable, then sets the OK button's enabled state from the initial values.
 */
package com.ibm.tpc.gui.common;

import com.ibm.tpc.common.api.CIMOM;


public class CIMOMMgmtConfigurableDetailsPanel extends CIMOMMgmtDetailsPanel 
{

	public CIMOMMgmtConfigurableDetailsPanel(CIMOM cimom, boolean testBeforeAdd, String passwordConfirm)
	{
		super(cimom, testBeforeAdd, passwordConfirm);
		
		makeEditable(getTextFieldFromRow(USER_ID));
		makeEditable(getTextFieldFromRow(PASSWORD));
		makeEditable(getTextFieldFromRow(DISPLAY_NAME));
		makeEditable(getTextFieldFromRow(DESCRIPTION));
		makeEditable(getTextFieldFromRow(INTEROP_SCHEMA_NAMESPACE));
		
		equalizeEditableTextFieldsSize();
		// enable/disable the OK button
		validateAndEnable(null);
	}
	
	/**
	 * Defaults to testing before add, with no password confirmation.
	 */
	public CIMOMMgmtConfigurableDetailsPanel(CIMOM cimom)
	{
		this(cimom, true, null);
	}
}
