package com.ibm.tpc.disk.control;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.disk.common.CIM.MappingManagement;
import com.ibm.tpc.disk.common.CIM.MappingManagementHDS11;
import com.ibm.tpc.disk.common.CIM.PrivilegeManagement;
import com.ibm.tpc.disk.common.CIM.PrivilegeManagementSMIS11;
import com.ibm.tpc.disk.common.CIM.VolumeManagement;
import com.ibm.tpc.disk.common.CIM.VolumeManagementHDS;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.control.util.ConfigurationParameter;
import com.ibm.tpc.infrastructure.database.objects.StoragePool;

import java.util.ArrayList;

import javax.cim.CIMObjectPath;

/**
 * <p>
 * This class implements the StorageConfigurationPlugin for HDS HPXP as a SMI-S1.1
 * supplier.
 * <p>
 */
public class StorageConfigurationPluginHDSHPXP11 extends StorageConfigurationPluginSMIS11 {
    // --------------------------------------------------------------------------
    // constructors
    // --------------------------------------------------------------------------
    /**
     * constructor
     * 
     * @param pParams (ConfigurationParameter)
     */
    public StorageConfigurationPluginHDSHPXP11(ConfigurationParameter pParams) {
        super(pParams);
    }

    // --------------------------------------------------------------------------
    // methods
    // --------------------------------------------------------------------------   
    
    /**
     * Return the reference to the MappingManagementHDS11 implementation.
     * 
     * @return MappingManagement
     */
    public MappingManagement getMappingManagement() {
        if (cMappingManagement == null) {
            cMappingManagement = new MappingManagementHDS11(this, cParams.getCIMClientWrapper(), cParams.getStorageSubsystemCIMOP(), 
                    cParams.getCapability(), cParams.getStorageSubsystemID(), cParams.getToken());
        }
        return cMappingManagement;
    }

    /**
     * Return the reference to the PrivilegeManagementSMIS11 implementation.
     * 
     * @return PrivilegeManagement
     */
    public PrivilegeManagement getPrivilegeManagement() {
        if (cPrivilegeManagement == null) {
            cPrivilegeManagement = new PrivilegeManagementSMIS11(this, cParams.getCIMClientWrapper(), cParams.getStorageSubsystemCIMOP(), 
                    cParams.getStorageSubsystemID(), cParams.getToken());
        }
        return cPrivilegeManagement;
    }

    /**
     * Return the reference to the VolumeManagementHDS implementation.
     * 
     * @return VolumeManagement
     */
    public VolumeManagement getVolumeManagement() {
        if (cVolumeManagement == null) {
            cVolumeManagement = new VolumeManagementHDS(this, cParams.getCIMClientWrapper(), cParams.getStorageSubsystemCIMOP(), 
                    cParams.getStorageSubsystemID(), cParams.getToken());
        }
        return cVolumeManagement;
    }
    
    
    /**
     * Get the minimum, maximum, and divisor size for storage volume creation in an array.
     * 
     * @param pStoragePool (StoragePool) The StoragePool to query.
     * @param pStoragePoolCIMOP (CIMObjectPath) The CIMOP of the storage pool.
     * 
     * @return long[] The minimum, maximum, and divisor size for storage volume creation.
     * @throws com.ibm.tpc.common.api.InvalidParameterException
     * @throws com.ibm.tpc.common.api.MissingParameterException
     * @throws TPCServerException
     * 
     * @see com.ibm.tpc.disk.control.StorageConfigurationPlugin#getDefaultSupportedVolumeSizeRange(com.ibm.tpc.infrastructure.database.objects.StoragePool, javax.cim.CIMObjectPath)
     */
    public long[] getDefaultSupportedVolumeSizeRange(StoragePool pStoragePool, CIMObjectPath pStoragePoolCIMOP) throws TPCServerException,
            InvalidParameterException, MissingParameterException {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "getDefaultSupportedVolumeSizeRange", new Object[] { pStoragePool, pStoragePoolCIMOP });
        // {minBytes, maxBytes, multipleBytes}
        long[] mResult = new long[3];
        mResult[0] = -1;
        mResult[1] = -1;
        mResult[2] = -1;

        try {
            VolumeManagementHDS vmHDS = (VolumeManagementHDS) getVolumeManagement();
            ArrayList mCapabilitiesOfPool = vmHDS.getCapabilitiesOfPool(pStoragePoolCIMOP);
            
            // The InstanceID key of the pool path identifies the pool to getSetting; a missing key
            // throws NullPointerException.
            String pStoragePoolID = (String) pStoragePoolCIMOP.getKey("InstanceID").getValue().toString();
            // Only the first capabilities entry is used; an empty list throws.
            CIMObjectPath mSetting = vmHDS.getSetting((CIMObjectPath) mCapabilitiesOfPool.get(0), pStoragePoolID);
            mResult = vmHDS.getSupportedSizeRange(pStoragePoolCIMOP, mSetting);
            // Unlike the HDS11 variant, there is no database fallback, so a TPCServerException
            // reaches the caller.
            return mResult;
        } finally {
            // The trace shows -1 values if retrieval failed before assignment.
            mLTH.exit(mResult);
        }
    }    
}
