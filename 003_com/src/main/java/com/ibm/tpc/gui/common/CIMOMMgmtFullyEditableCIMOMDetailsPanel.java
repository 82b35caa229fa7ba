/*
 * Opens the CIMOM text rows of CIMOMMgmtDetailsPanel for input once the super constructor has
 * built them read-only. It then gives all editable fields the width of the widest one and reruns
 * the validation hook so the hook sees them editable. Labels that have no row, such as the
 * truststore ones, return null from getTextFieldFromRow, and makeEditable skips them.
 */
package com.ibm.tpc.gui.common;

import com.ibm.tpc.common.api.CIMOM;

public class CIMOMMgmtFullyEditableCIMOMDetailsPanel extends CIMOMMgmtDetailsPanel
{
	public CIMOMMgmtFullyEditableCIMOMDetailsPanel(CIMOM cimom, boolean testBeforeAdd, String passwordConfirm) {
		super(cimom, testBeforeAdd, passwordConfirm);
		
	  	makeEditable(getTextFieldFromRow(USER_ID));
	  	makeEditable(getTextFieldFromRow(SERVICE_URL));
	  	makeEditable(getTextFieldFromRow(HI_NAME));
	  	makeEditable(getTextFieldFromRow(DESCRIPTION));
	  	makeEditable(getTextFieldFromRow(SOFTWARE_LEVEL));
	  	makeEditable(getTextFieldFromRow(PROTOCOL_VERSION));
	  	makeEditable(getTextFieldFromRow(AUTHENTICATION_VERSION));
	  	makeEditable(getTextFieldFromRow(USER_ID));
	  	makeEditable(getTextFieldFromRow(PASSWORD));
	  	makeEditable(getTextFieldFromRow(TRUSTSTORE_LOCATION));
	  	makeEditable(getTextFieldFromRow(TRUSTSTORE_PASSPHRASE));
	  	makeEditable(getTextFieldFromRow(ALIAS));
	  	makeEditable(getTextFieldFromRow(SERVICE_ID));
	  	makeEditable(getTextFieldFromRow(INTEROP_SCHEMA_NAMESPACE));
	  	makeEditable(getTextFieldFromRow(PROTOCOL));
	  	makeEditable(getTextFieldFromRow(DISPLAY_NAME));
	  	makeEditable(getTextFieldFromRow(SLP_ATTRIBUTES));  
	  	
	  	// Must follow the makeEditable calls, because it resizes only fields that are already
	  	// editable.
	  	equalizeEditableTextFieldsSize();
	  	
	  	validateAndEnable(null);
	}
	
  	public CIMOMMgmtFullyEditableCIMOMDetailsPanel(CIMOM cimom) {
  	  	this (cimom, true, null);
  	}
}
