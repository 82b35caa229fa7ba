package com.ibm.tpc.disk.control;

import com.ibm.tpc.disk.common.CIM.MappingManagement;
import com.ibm.tpc.disk.common.CIM.MappingManagementHDS;
import com.ibm.tpc.disk.control.util.ConfigurationParameter;

/**
 * This class describes the plug-in for the CIM-agent HDS-series.
 * In order to reuse the shared code of the SMI-S standard in this plug-in
 * this class is derived from the StorageConfigurationPluginMultiplePort-Class.<br/>
 * <br/>
 */
public class StorageConfigurationPluginHDS extends StorageConfigurationPluginMultiplePort{
    
    /**
     * constructor method.
     * 
     * @param pParams configuration parameter.
     */
    public StorageConfigurationPluginHDS(ConfigurationParameter pParams)
    {
        super(pParams);
    }
    
    /**
     * getMappingManagement method
     * get the instance of the MappingManagement used by this subsystem
     * @return the MappingManagement
     */
    @Override
    public MappingManagement getMappingManagement()
    {
        // MappingManagementHDS is created once on first use and cached. The rest of the behaviour
        // comes from StorageConfigurationPluginMultiplePort.
        if (cMappingManagement == null)
        {
            cMappingManagement = new MappingManagementHDS(this, cParams.getCIMClientWrapper(),
                                                            cParams.getStorageSubsystemCIMOP(),
                                                            cParams.getCapability(),
                                                            cParams.getStorageSubsystemID(), cParams.getToken());
        }
        return cMappingManagement;
    }
    
  
  
}
