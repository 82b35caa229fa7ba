package com.ibm.tpc.disk.control;

import com.ibm.tpc.disk.common.CIM.MappingManagement;
import com.ibm.tpc.disk.common.CIM.MappingManagementFAStT;
import com.ibm.tpc.disk.control.util.ConfigurationParameter;

/**
 * This class describes the plug-in for the CIM-agent FAStT and DS4000/DS5000.
 * In order to reuse the shared code of the SMI-S standard in this plug-in
 * this class is derived from the StorageConfigurationPluginMultiplePort-Class.<br/>
 * <br/>
 *
 */
public class StorageConfigurationPluginFAStT extends StorageConfigurationPluginMultiplePort{
    
    /**
     * constructor method.
     * 
     * @param pParams configuration parameter.
     */
    public StorageConfigurationPluginFAStT(ConfigurationParameter pParams)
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
        // MappingManagementFAStT is created once on first use and cached. The other behaviour
        // comes from StorageConfigurationPluginMultiplePort.
        if (cMappingManagement == null)
        {
            cMappingManagement = new MappingManagementFAStT(this, cParams.getCIMClientWrapper(),
                                                            cParams.getStorageSubsystemCIMOP(), cParams.getCapability(),
                                                            cParams.getStorageSubsystemID(), cParams.getToken());
        }
        return cMappingManagement;
    }
   
    
}
