package com.ibm.tpc.disk.control;

import com.ibm.tpc.disk.common.CIM.MappingManagement;
import com.ibm.tpc.disk.common.CIM.MappingManagementFUJ11;
import com.ibm.tpc.disk.common.CIM.PrivilegeManagement;
import com.ibm.tpc.disk.common.CIM.PrivilegeManagementSMIS11;
import com.ibm.tpc.disk.control.util.ConfigurationParameter;

/**
 * This class describes the plug-in for Fujitsu arrays based on SMI-S 1.1.
 * The plug-in provides the implementation for Fujitsu storage subsystems.
 * If one method of the base class needs to be changed for this vendor
 * the method is overwritten here.<br/>
 * <br/>
 */
public class StorageConfigurationPluginFUJ11 extends StorageConfigurationPluginSMIS11{
    
    /**
     * constructor method.
     * 
     * @param pParams configuration parameter.
     */
    public StorageConfigurationPluginFUJ11(ConfigurationParameter pParams)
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
        // MappingManagementFUJ11 is created once and reused on every later call.
        if (cMappingManagement == null)
        {
            cMappingManagement = new MappingManagementFUJ11(this, cParams.getCIMClientWrapper(),
                                                          cParams.getStorageSubsystemCIMOP(),cParams.getCapability(),
                                                          cParams.getStorageSubsystemID(), cParams.getToken());
        }
        return cMappingManagement;
    }

    /**
     * getPrivilegeManagement method
     * get the instance of the PrivilegeManagement used by this subsystem
     * @return the PrivilegeManagement
     */
    @Override
    public PrivilegeManagement getPrivilegeManagement()
    {
        // PrivilegeManagementSMIS11 is the generic 1.1 implementation. It is cached after the
        // first call.
        if (cPrivilegeManagement == null)
        {
            cPrivilegeManagement = new PrivilegeManagementSMIS11(this, cParams.getCIMClientWrapper(),
                                                              cParams.getStorageSubsystemCIMOP(), 
                                                              cParams.getStorageSubsystemID(), cParams.getToken());
        }
        return cPrivilegeManagement;
    }
    
}
