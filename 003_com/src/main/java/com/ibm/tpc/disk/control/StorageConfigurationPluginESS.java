package com.ibm.tpc.disk.control;

import com.ibm.tpc.disk.common.CIM.HardwareIDManagementESS;
import com.ibm.tpc.disk.common.CIM.HardwareIDMangement;
import com.ibm.tpc.disk.common.CIM.MappingManagement;
import com.ibm.tpc.disk.common.CIM.MappingManagementESS;
import com.ibm.tpc.disk.common.CIM.VolumeManagement;
import com.ibm.tpc.disk.common.CIM.VolumeManagementESS;
import com.ibm.tpc.disk.control.util.ConfigurationParameter;

/**
 * This class describes the plug-in for the CIM-agent ESS.
 * In order to reuse the shared code of the SMI-S standard in this plug-in
 * this class is derived from the StorageConfigurationPlugin-Class.<br/>
 * <br/>
 *
 */
public class StorageConfigurationPluginESS extends StorageConfigurationPlugin{
    
    /**
     * constructor method.
     * 
     * @param pParams configuration parameter.
     */
    public StorageConfigurationPluginESS(ConfigurationParameter pParams)
    {
        super(pParams);
    }
    /**
     * getHardwareIDManagement method
     * get the instance of the HardwareIDManagement used by this subsystem
     * @return the HardwareIDManagement
     */
    @Override
    public HardwareIDMangement getHardwareIDManagement()
    {
        // HardwareIDManagementESS is created lazily on first use and cached in
        // cHardwareIDManagement.
        if (cHardwareIDManagement == null)
        {
            cHardwareIDManagement = new HardwareIDManagementESS(this, cParams.getCIMClientWrapper(),
                                                                  cParams.getStorageSubsystemCIMOP(),
                                                                  cParams.getStorageSubsystemID(), cParams.getToken());
        }
        return cHardwareIDManagement;
    }

    /**
     * getMappingManagement method
     * get the instance of the MappingManagement used by this subsystem
     * @return the MappingManagement
     */
    @Override
    public MappingManagement getMappingManagement()
    {
        // MappingManagementESS is created on first call, and later calls return that same
        // instance.
        if (cMappingManagement == null)
        {
            cMappingManagement = new MappingManagementESS(this, cParams.getCIMClientWrapper(),
                                                          cParams.getStorageSubsystemCIMOP(), cParams.getCapability(),
                                                          cParams.getStorageSubsystemID(), cParams.getToken());
        }
        return cMappingManagement;
    }

    
    /**
     * getVolumeManagement method
     * get the instance of the VolumeManagement used by this subsystem
     * @return the VolumeManagement
     */
    @Override
    public VolumeManagement getVolumeManagement()
    {
        // The ESS-specific volume management replaces the base class's implementation. It is
        // created once and then reused.
        if (cVolumeManagement == null)
        {
            cVolumeManagement = new VolumeManagementESS(this, cParams.getCIMClientWrapper(),
                                                        cParams.getStorageSubsystemCIMOP(),
                                                        cParams.getStorageSubsystemID(), cParams.getToken());
        }
        return cVolumeManagement;
    }
    
}
