/*
 * Display entry for the provisioning profile list: it builds the list panel and requests its
 * contents on first display only, then shows it.
 */
package com.ibm.tpc.gui.provisioning;

import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.DataDisplayInfo;

public class ProvisioningProfileDDI extends DataDisplayInfo 
{	
	protected ProvisioningProfileListPanel listPanel = null;
	
	public ProvisioningProfileDDI() {
		setDescription(Util.getString( "PERF_PROVISIONING_PROFILES_LABEL"));
	}

	public void reDisplay() {
		if (panel == null) {
			listPanel = new ProvisioningProfileListPanel();
			panel = listPanel.getComponent();
			listPanel.sendListRequest();
		}
	
		show();		
	}	
	
	public String getHelpID() {
		return "fqz0_r_provision_profile_list";
	}	
}
