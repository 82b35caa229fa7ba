/*
 * Display entry for the thin provisioning profile list; the first reDisplay builds the list panel
 * and sends its list request, and later calls only show it again.
 */
package com.ibm.tpc.gui.thinprovisioning;

import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.DataDisplayInfo;

public class ThinProvisioningProfileDDI extends DataDisplayInfo {
	
    protected ThinProvisioningProfileListPanel listPanel = null;

    public ThinProvisioningProfileDDI() {
        setDescription(Util.getString("PERF_THIN_PROVISIONING_PROFILES_LABEL"));
    }
    
    public void reDisplay() {
    	
        // A non-null panel skips the rebuild, so the list request is sent only once.
        if (panel == null) {
            listPanel = new ThinProvisioningProfileListPanel();
            panel = listPanel.getComponent();
            listPanel.sendListRequest();
        }
        show();
    }
    
    public String getHelpID() {
        return "fqz0_r_thin_provision_profile_list";
    }

   
}
