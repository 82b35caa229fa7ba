package com.ibm.tpc.disk.control;

import com.ibm.tpc.disk.common.CIM.MappingManagement;
import com.ibm.tpc.disk.common.CIM.MappingManagementFUJ11;
import com.ibm.tpc.disk.control.util.ConfigurationParameter;

/**
 * <p>
 * This class implements the StorageConfigurationPlugin for HP as a SMI-S 1.1
 * supplier.
 * <p>
 */
public class StorageConfigurationPluginHP11 extends StorageConfigurationPluginSMIS11 {
    // --------------------------------------------------------------------------
    // constructors
    // --------------------------------------------------------------------------
    /**
     * constructor
     * 
     * @param pParams (ConfigurationParameter)
     */
    public StorageConfigurationPluginHP11(ConfigurationParameter pParams) {
        super(pParams);
    }

    // --------------------------------------------------------------------------
    // methods
    // --------------------------------------------------------------------------

    /**
     * Return the reference to the MappingManagementFUJ11 implementation.
     * 
     * @return MappingManagement
     */
    public MappingManagement getMappingManagement() {
        // The HP SMI-S 1.1 plugin reuses MappingManagementFUJ11 for mapping and inherits every
        // other manager from the SMI-S 1.1 base. It is created lazily once.
        if (cMappingManagement == null) {
            cMappingManagement = new MappingManagementFUJ11(this, cParams.getCIMClientWrapper(), cParams.getStorageSubsystemCIMOP(), cParams
                    .getCapability(), cParams.getStorageSubsystemID(), cParams.getToken());
        }
        return cMappingManagement;
    }

}
