package com.ibm.tpc.disk.control;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.disk.common.CIM.MappingManagement;
import com.ibm.tpc.disk.common.CIM.MappingManagementEMC;
import com.ibm.tpc.disk.common.CIM.PrivilegeManagement;
import com.ibm.tpc.disk.common.CIM.PrivilegeManagementEMC;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.control.util.ConfigurationParameter;
import com.ibm.tpc.infrastructure.database.objects.StoragePool;

import javax.cim.CIMObjectPath;

/**
 * This class describes the plug-in for EMC arrays with an SMI-S 1.0 CIM-agent.
 * The plug-in provides the implementation for EMC storage subsystems.
 * If one method of the base class needs to be changed for this vendor
 * the method is overwritten here.<br/>
 * <br/>
 */
public class StorageConfigurationPluginEMC extends StorageConfigurationPlugin{
    
    /**
     * constructor method.
     * 
     * @param pParams configuration parameter.
     */
    public StorageConfigurationPluginEMC(ConfigurationParameter pParams)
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
        // The management object is built once on first use and then reused, so later changes to
        // cParams do not reach it. There is no synchronization, so two threads calling this at the
        // same moment may each build an instance.
        if (cMappingManagement == null)
        {
            cMappingManagement = new MappingManagementEMC(this, cParams.getCIMClientWrapper(),
                                                          cParams.getStorageSubsystemCIMOP(), cParams.getCapability(),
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
        if (cPrivilegeManagement == null)
        {
            // This uses the EMC-specific privilege management. The SMI-S 1.1 EMC plug-in uses the
            // generic PrivilegeManagementSMIS11 instead.
            cPrivilegeManagement = new PrivilegeManagementEMC(this, cParams.getCIMClientWrapper(),
                                                              cParams.getStorageSubsystemCIMOP(), 
                                                              cParams.getStorageSubsystemID(), cParams.getToken());
        }
        return cPrivilegeManagement;
    }
    
    /**
     * getDefaultSupportedVolumeSizeRange method.<br/>
     * The method overwrites the super method.<br/>
     * The maximum is derived from the total available space of the pool.
     * @param pStoragePool StoragePool in which the extension must be found
     * @param pStoragePoolCIMOP StoragePool CIMOP
     * @return range[minNoOfBlocks,maxNoOfBlocks,TargetedGranularity]
     * @throws TPCServerException failure
     * @throws InvalidParameterException failure
     * @throws MissingParameterException failure
     */
    @Override
    public long[] getDefaultSupportedVolumeSizeRange(StoragePool pStoragePool, CIMObjectPath pStoragePoolCIMOP)
         throws TPCServerException, InvalidParameterException, MissingParameterException
     {
         LogTraceHelper mLTH = LogTraceHelper.entry(this, "getDefaultSupportedVolumeSizeRange",
                                                    new Object[] { pStoragePool,pStoragePoolCIMOP});
         
         // Every slot starts at -1, so the exit trace shows -1 values if reading the pool throws
         // before the range is filled in.
         long[] mResult = new long[3];
         mResult[0] = -1;
         mResult[1] = -1;
         mResult[2] = -1;
         try
         {
             mResult[0] = 1;
             //use the total available space
             mResult[1] = pStoragePool.getTotalAvailableSpace() * 512L;
             mResult[2] = 1;
             return mResult;
         }
         finally
         {
             // This runs on both return and exception, so every entry trace gets a matching exit.
             mLTH.exit(mResult);
         }
     }


    
}
