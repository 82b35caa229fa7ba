/*
 * Editable form of VMWareMgmtDetailsPanel: after the superclass builds its rows, the port, user
 * ID, password, display label and description fields become editable and are sized alike, then
 * validateAndEnable(null) sets the starting button state.
 */
package com.ibm.tpc.gui.vmware.admin;

import com.ibm.tpc.common.api.vmware.VMWareDatasource;

public class VMWareMgmtConfigurableDetailsPanel extends VMWareMgmtDetailsPanel
{
  public VMWareMgmtConfigurableDetailsPanel(VMWareDatasource vmware, boolean testBeforeAdd,
                                     String passwordConfirm)
  {
    super(vmware, testBeforeAdd, passwordConfirm);

    makeEditable(getTextFieldFromRow(PORT));
    makeEditable(getTextFieldFromRow(USER_ID));
    makeEditable(getTextFieldFromRow(PASSWORD));
    makeEditable(getTextFieldFromRow(DISPLAY_LABEL));
    makeEditable(getTextFieldFromRow(DESCRIPTION));
    equalizeEditableTextFieldsSize();

    // set initial button state
    validateAndEnable(null);
    
  }

  public VMWareMgmtConfigurableDetailsPanel(VMWareDatasource vmware)
  {
    // Defaults the test-before-add flag to true and passes no password confirmation.
    this(vmware, true, null);
  }

  
}
