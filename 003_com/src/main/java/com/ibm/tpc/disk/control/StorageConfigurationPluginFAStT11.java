package com.ibm.tpc.disk.control;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.disk.common.CIM.HardwareIDManagementFASTt11;
import com.ibm.tpc.disk.common.CIM.HardwareIDMangement;
import com.ibm.tpc.disk.common.CIM.MappingManagement;
import com.ibm.tpc.disk.common.CIM.MappingManagementFAStT11;
import com.ibm.tpc.disk.control.util.ConfigurationParameter;
import com.ibm.tpc.infrastructure.database.objects.StoragePool;

import javax.cim.CIMObjectPath;

/**
 * This class describes the plug-in for the CIM-agent FAStT and DS4000/DS5000 (SMI-S v1.1 and later).
 * The plug-in provides the implementation for these storage subsystems.
 * If one method of the base class needs to be changed for this vendor
 * the method is overwritten here.<br/>
 * <br/>
 */
public class StorageConfigurationPluginFAStT11 extends StorageConfigurationPluginMultiplePortSMIS11{
    
    /**
     * constructor method.
     * 
     * @param pParams configuration parameter.
     */
    public StorageConfigurationPluginFAStT11(ConfigurationParameter pParams)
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
        // MappingManagementFAStT11 is built lazily and shared by later calls.
        if (cMappingManagement == null)
        {
            cMappingManagement = new MappingManagementFAStT11(this, cParams.getCIMClientWrapper(),
                                                              cParams.getStorageSubsystemCIMOP(), cParams.getCapability(),
                                                              cParams.getStorageSubsystemID(), cParams.getToken());
        }
        return cMappingManagement;
    }
    
    /**
     * getHardwareIDManagement method
     * get the instance of the HardwareIDManagement used by this subsystem
     * @return the HardwareIDManagement
     */
    @Override
    public HardwareIDMangement getHardwareIDManagement()
    {
        // HardwareIDManagementFASTt11 is built on first use and cached.
        if (cHardwareIDManagement == null)
        {
            cHardwareIDManagement = new HardwareIDManagementFASTt11(this, cParams.getCIMClientWrapper(),
                                                                    cParams.getStorageSubsystemCIMOP(),
                                                                    cParams.getStorageSubsystemID(), cParams.getToken());
        }
        return cHardwareIDManagement;
    }
    /**
     * getSpecialVolumeSizeForTheseSupportedSizes method.<br/>
     * For the range (0, 0, 1) the requested size itself is used as substitute.
     * @param pSizesSupported range
     * @param pSize size
     * @return size substitute or null
     */
    @Override
    protected Long getSpecialVolumeSizeForTheseSupportedSizes(long[] pSizesSupported, long pSize)
    {
        Long mResult = null;
        // Only the exact range (0, 0, 1) triggers the substitute, which is the requested size
        // itself. Any other range returns null.
        if ((pSizesSupported[0]==0)
                               &&(pSizesSupported[1]==0)
                               &&(pSizesSupported[2]==1))
        {
            mResult = new Long(pSize);
        }
        return mResult;
    }
    
    /**
     * getDefaultSupportedVolumeSizeRange method.<br/>
     * The method overwrites the super method.<br/>
     * 
     * The range reported by the agent is used with a minimum of 0.
     * If the agent does not support the request, the default supported sizes are used.
     * 
     * @param pStoragePoolOP StoragePool in which the extension must be found
     * @param pStoragePoolCIMOP StoragePool CIMOP
     * @return range[minGranularity,maxGranularity,TargetedGranularity]
     * @throws TPCServerException failure
     * @throws InvalidParameterException failure
     * @throws MissingParameterException failure
     */
    @Override
    public long[] getDefaultSupportedVolumeSizeRange(StoragePool pStoragePoolOP, CIMObjectPath pStoragePoolCIMOP)
        throws TPCServerException, InvalidParameterException, MissingParameterException
    {
        long[] l;
        try
        {
            // The range comes from the agent, and a null result is returned unchanged.
            l = getVolumeManagement().getSupportedSizeRange(pStoragePoolCIMOP,null);
            // use 0 as minimum
            if (l!=null)
            {
                // The agent's minimum is overwritten with 0, while its maximum and granularity are
                // kept.
                l[0] = 0;
            }
        }
        catch (TPCServerException e)
        {
            // Only message HWN021514E whose third insert is exactly "2" falls back to the default
            // sizes. Any other TPCServerException is rethrown. If that message has fewer than
            // three inserts, this line throws ArrayIndexOutOfBoundsException.
            if ((e.getTPCMessage().getMsgId().compareTo("HWN021514E")==0)
                                   &&(e.getTPCMessage().getMsgInserts()[2].compareTo("2")==0))
            {
                // workarround for DS3/4/5000:
                // method not supported -> use default sizes    
                l = this.getDefaultSupportedVolumeSizes(pStoragePoolCIMOP);
            }
            else
                throw e;
        }
        return l;
     }

    
  
}
