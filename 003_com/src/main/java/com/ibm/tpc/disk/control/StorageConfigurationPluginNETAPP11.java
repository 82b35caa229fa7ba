/*
 * Extends the SMI-S 1.1 plugin, keeping its assign flow, but supplies the NetApp 1.1 mapping
 * helper and the SMI-S 1.1 privilege helper. Each helper is created on first request and then
 * cached in the inherited fields.
 */
package com.ibm.tpc.disk.control;

import com.ibm.tpc.disk.common.CIM.MappingManagement;
import com.ibm.tpc.disk.common.CIM.MappingManagementNETAPP11;
import com.ibm.tpc.disk.common.CIM.PrivilegeManagement;
import com.ibm.tpc.disk.common.CIM.PrivilegeManagementSMIS11;
import com.ibm.tpc.disk.control.util.ConfigurationParameter;

public class StorageConfigurationPluginNETAPP11 extends StorageConfigurationPluginSMIS11 {

    public StorageConfigurationPluginNETAPP11(ConfigurationParameter pParams){
        super(pParams);
    }

    /**
     * This client side initializer method instantiates the
     * MappingManagement object.
     */
    @Override
    public MappingManagement getMappingManagement() {
        // Built only on the first call from the cParams values of that moment; later calls return
        // the cached instance.
        if (cMappingManagement == null) {
            cMappingManagement = new MappingManagementNETAPP11(this,
                    cParams.getCIMClientWrapper(),
                    cParams.getStorageSubsystemCIMOP(),
                    cParams.getCapability(),
                    cParams.getStorageSubsystemID(),
                    cParams.getToken());
        }
        return cMappingManagement;
    }
    
    @Override
    public PrivilegeManagement getPrivilegeManagement() {
    	// Same lazy caching; this privilege helper receives no capability argument.
    	if (cPrivilegeManagement == null) {
    		cPrivilegeManagement = new PrivilegeManagementSMIS11(this, cParams.getCIMClientWrapper(), cParams.getStorageSubsystemCIMOP(), cParams.getStorageSubsystemID(), cParams.getToken());
    	}
    	return cPrivilegeManagement;
    }
}
