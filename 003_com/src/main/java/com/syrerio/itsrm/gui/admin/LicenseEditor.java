/*
 * Contract for a license editor: it builds a component from LicenseData, returns and validates the
 * edited data, and takes replacement data. Editors with one tab keep the no-op tab defaults.
 */
package com.syrerio.itsrm.gui.admin;

import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.server.guireq.LicenseData;

import javax.swing.JComponent;

public abstract class LicenseEditor {
	public abstract JComponent getComponent(LicenseData licenseData);
	public abstract LicenseData getData();
	public abstract void validate(LicenseData licenseData) throws GeneralException;
	public abstract void replace(LicenseData licenseData);
	public void showTab(int index){ }
	public int getTab(){
		return 0;
	}
	public int getExceptionTab(){
		return 0;
	}
	public abstract String getHelpID();
}
