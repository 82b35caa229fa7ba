package com.ibm.tpc.disk.common.CIM;

import com.ibm.tpc.common.api.CIMOM;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.control.data.Token;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.IDGenerator;
import com.ibm.tpc.disk.control.StorageConfigurationPlugin;
import com.ibm.tpc.infrastructure.database.objects.CapabilityData;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;

import javax.cim.CIMObjectPath;

/**
 * HP storage volume manager.<p>
 * 
 * A blank volume name is replaced by a generated unique numeric name
 * before the volume is created.
 */
public class VolumeManagementHP extends VolumeManagement {

    /**
     * HP Volume Manager Constructor 
     * @param pPlugin
     * @param pCIMClient
     * @param pStorageSystem
     * @param pStorageSystemID
     * @param pToken
     */
    public VolumeManagementHP(StorageConfigurationPlugin pPlugin, CIMClientWrapper pCIMClient,
        CIMObjectPath pStorageSystem, String pStorageSystemID, Token pToken) {
        super(pPlugin, pCIMClient, pStorageSystem, pStorageSystemID, pToken);
    }

	
    /**
     * Create a new volume with the specified name, capacity in the given pool
     * 
     * @param pStoragePoolID
     *          The ID of the pool the volume is created in.
     * @return TPCAsyncResult
     *          The result of the volume creation.
     */
    @Override
    public TPCAsyncResult createStorageVolume(String pStoragePoolID,
                                 CapabilityData pCapData,
                                 StorageSubsystem pStorageSubsystem,
                                 CIMOM pCimom,
                                 CIMObjectPath pStoragePoolCIMOP,
                                 String pVolumeName,
                                 long pSize)
    {
        // Wraps the inherited creation only to supply a volume name when none is given.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "createStorageVolume", 
            new Object[] {pStoragePoolID, pCapData, pStorageSubsystem ,
                          pCimom, pStoragePoolCIMOP, pVolumeName, String.valueOf(pSize)});
        
        TPCAsyncResult mResult = null;

        try
        {
            //If the provided volume name is at all blank, just create one.
            if((pVolumeName==null) || pVolumeName.equalsIgnoreCase(""))
            	pVolumeName = IDGenerator.generateUniqueNumericString(-1);
            
            //Create new volume now..
            mResult = super.createStorageVolume(pStoragePoolID, pCapData,
                pStorageSubsystem, pCimom, pStoragePoolCIMOP, pVolumeName, pSize);

            return mResult;
        }
        finally
        {
            // The trace exit always records null, even though a result is returned.
            mLTH.exit(null);
        }
    }
    
}
