package com.ibm.tpc.disk.control;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.disk.common.CIM.VolumeManagement;
import com.ibm.tpc.disk.common.CIM.VolumeManagementHP;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.control.util.ConfigurationParameter;
import com.ibm.tpc.infrastructure.database.objects.StoragePool;

import java.util.ArrayList;

import javax.cim.CIMObjectPath;

/**
 * <p>
 * This class implements the StorageConfigurationPlugin for HP as a SMI-S 1.0
 * supplier.
 * <p>
 */
public class StorageConfigurationPluginHP extends StorageConfigurationPlugin {
    // --------------------------------------------------------------------------
    // constructors
    // --------------------------------------------------------------------------
    /**
     * constructor
     * 
     * @param pParams (ConfigurationParameter)
     */
    public StorageConfigurationPluginHP(ConfigurationParameter pParams) {
        super(pParams);
    }

    // --------------------------------------------------------------------------
    // methods
    // --------------------------------------------------------------------------

    /**
     * Return the reference to the VolumeManagementHP implementation.
     * 
     * @return VolumeManagement
     */
    public VolumeManagement getVolumeManagement() {
        // Created lazily on first use and then reused for the life of the plugin.
        if (cVolumeManagement == null) {
            cVolumeManagement = new VolumeManagementHP(this, cParams.getCIMClientWrapper(), cParams.getStorageSubsystemCIMOP(), cParams
                    .getStorageSubsystemID(), cParams.getToken());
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
            ArrayList mCapabilitiesOfPool = getVolumeManagement().getCapabilitiesOfPool(pStoragePoolCIMOP);
            // HP uses the single-argument getSetting with the first capability; an empty list
            // throws IndexOutOfBoundsException.
            CIMObjectPath mSetting = getVolumeManagement().getSetting((CIMObjectPath) mCapabilitiesOfPool.get(0));
            // Any failure propagates; there is no database fallback.
            mResult = getVolumeManagement().getSupportedSizeRange(pStoragePoolCIMOP, mSetting);
            return mResult;
        } finally {
            mLTH.exit(mResult);
        }
    }
}
