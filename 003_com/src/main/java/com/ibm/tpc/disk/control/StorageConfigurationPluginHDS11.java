package com.ibm.tpc.disk.control;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.ep.wbemclient.WBEMClientWrapper;
import com.ibm.tpc.common.ep.wbemclient.WBEMClientWrapperPool;
import com.ibm.tpc.disk.common.CIM.HardwareIDManagementHDS11;
import com.ibm.tpc.disk.common.CIM.HardwareIDMangement;
import com.ibm.tpc.disk.common.CIM.MappingManagement;
import com.ibm.tpc.disk.common.CIM.MappingManagementHDS11;
import com.ibm.tpc.disk.common.CIM.PrivilegeManagement;
import com.ibm.tpc.disk.common.CIM.PrivilegeManagementSMIS11;
import com.ibm.tpc.disk.common.CIM.VolumeManagement;
import com.ibm.tpc.disk.common.CIM.VolumeManagementHDS;
import com.ibm.tpc.disk.common.CIMOMManager;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.control.util.AssignmentParameter;
import com.ibm.tpc.disk.control.util.ConfigurationParameter;
import com.ibm.tpc.disk.control.util.CreateStorageVolumesParameter;
import com.ibm.tpc.disk.control.util.StorageHardwareID;
import com.ibm.tpc.disk.discovery.CIMInstanceHelper;
import com.ibm.tpc.infrastructure.database.objects.StoragePool;

import java.net.MalformedURLException;
import java.util.ArrayList;

import javax.cim.CIMObjectPath;
import javax.wbem.WBEMException;

/**
 * <p>
 * This class implements the StorageConfigurationPlugin for HDS as a SMI-S 1.1
 * supplier.
 * <p>
 */
public class StorageConfigurationPluginHDS11 extends StorageConfigurationPluginSMIS11 {
    // --------------------------------------------------------------------------
    // constructors
    // --------------------------------------------------------------------------
    /**
     * constructor
     * 
     * @param pParams (ConfigurationParameter)
     */
    public StorageConfigurationPluginHDS11(ConfigurationParameter pParams) {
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
        // Created lazily on first call and then reused, so every caller of this plugin shares one
        // MappingManagementHDS11 bound to the parameters current at that first call.
        if (cMappingManagement == null) {
            cMappingManagement = new MappingManagementHDS11(this, cParams.getCIMClientWrapper(), cParams.getStorageSubsystemCIMOP(), cParams.getCapability(),
                    cParams.getStorageSubsystemID(), cParams.getToken());
        }
        return cMappingManagement;
    }

    /**
     * Return the reference to the PrivilegeManagementSMIS11 implementation.
     * 
     * @return PrivilegeManagement
     */
    public PrivilegeManagement getPrivilegeManagement() {
        // Lazily created once; later changes to cParams do not reach the cached instance.
        if (cPrivilegeManagement == null) {
            cPrivilegeManagement = new PrivilegeManagementSMIS11(this, cParams.getCIMClientWrapper(), cParams.getStorageSubsystemCIMOP(), cParams
                    .getStorageSubsystemID(), cParams.getToken());
        }
        return cPrivilegeManagement;
    }

    /**
     * Return the reference to the VolumeManagementHDS implementation.
     * 
     * @return VolumeManagement
     */
    public VolumeManagement getVolumeManagement() {
        // Lazily created once. getDefaultSupportedVolumeSizeRange casts the result to
        // VolumeManagementHDS, so a subclass overriding this must still return that type or the
        // cast throws ClassCastException.
        if (cVolumeManagement == null) {
            cVolumeManagement = new VolumeManagementHDS(this, cParams.getCIMClientWrapper(), cParams.getStorageSubsystemCIMOP(), cParams
                    .getStorageSubsystemID(), cParams.getToken());
        }
        return cVolumeManagement;
    }

    /**
     * Return the reference to the HardwareIDManagementHDS11 implementation.     
     * 
     * @return HardwareIDMangement
     */
    public HardwareIDMangement getHardwareIDManagement(){
        // Lazily created once and shared by deleteStorageHardwareID and
        // checkIfLastVolumeForHostDef.
        if (cHardwareIDManagement == null) {
            cHardwareIDManagement = new HardwareIDManagementHDS11(this, cParams.getCIMClientWrapper(), cParams.getStorageSubsystemCIMOP(), cParams
                    .getStorageSubsystemID(), cParams.getToken());
        }
        return cHardwareIDManagement;
    }
    
    /**
     * Get the minimum, maximum, and divisor size for storage volume creation in an array.
     * If the range cannot be retrieved from the CIMOM, it is derived from the free space
     * of the pool as stored in the database.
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
        // -1 marks "unknown"; this value is only what the exit trace shows if an exception other
        // than TPCServerException leaves the method.
        mResult[0] = -1;
        mResult[1] = -1;
        mResult[2] = -1;

        try {
                VolumeManagementHDS vmHDS = (VolumeManagementHDS) getVolumeManagement();
                ArrayList mCapabilitiesOfPool = vmHDS.getCapabilitiesOfPool(pStoragePoolCIMOP);            
                String pStoragePoolID = (String) pStoragePoolCIMOP.getKey("InstanceID").getValue().toString();
                // Only the first capabilities entry is used; an empty list throws
                // IndexOutOfBoundsException, which is not caught here and propagates.
                CIMObjectPath mSetting = vmHDS.getSetting((CIMObjectPath) mCapabilitiesOfPool.get(0), pStoragePoolID);
                mResult = vmHDS.getSupportedSizeRange(pStoragePoolCIMOP, mSetting);
                return mResult;
                
         } catch (TPCServerException se){
             // Only TPCServerException falls back to the database; other runtime failures still
             // propagate.
             mLTH.traceWarning("The volume size range will be calculated based on the database information on the pool");
             
             mResult[0] = 0;
             // Free space is multiplied by 512, so it is taken as a count of 512-byte blocks; for
             // example 2097152 blocks give a maximum of 1073741824 bytes. The minimum is 0 and the
             // step is 1 byte.
             mResult[1] = pStoragePool.getFreeSpace() * 512;
             mResult[2] = 1;
             return mResult;
         
         
        }finally {
          // mResult is reassigned inside the try block, so the exit trace records the range
          // actually returned.
          mLTH.exit(mResult);
        }
  }

    /**
     * Deletes the identified StorageHardwareIDs from the storage. If the host cleanup
     * setting is "tpconly", only StorageHardwareIDs that were created in TPC and have no
     * remaining volume assigned are deleted. If the setting is "all", every StorageHardwareID
     * that has no remaining volume assigned is deleted.
     * 
     * @param pParams The AssignmentParameter data structure to pass in the required parameters 
     * @param pStorageHardwareIDs The list of the StorageHardwareIDs to check for removal.
     * @return ArrayList<StorageHardwareID> The StorageHardwareIDs proposed for deletion.
     */

    public ArrayList<StorageHardwareID> deleteStorageHardwareID(AssignmentParameter pParams, ArrayList<StorageHardwareID> pStorageHardwareIDs) {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "deleteStorageHardwareIds", new Object[] { pParams, pStorageHardwareIDs });
        ArrayList<StorageHardwareID>  removeHDDIDList = new ArrayList<StorageHardwareID>();
        
        // Any setting other than tpconly or all selects nothing, so no IDs are deleted and an
        // empty list is returned.
        if (pParams.getHostCleanupSetting().equals(AssignmentParameter.CONFIG_SSHOST_ALIAS_CLEANUP.tpconly)) {
            for (StorageHardwareID sthidi : pStorageHardwareIDs){
                if (sthidi.isCreatedInTPC()) {
                    // Each candidate costs a separate CIMOM round trip with its own pooled client.
                    if (checkIfLastVolumeForHostDef(pParams, sthidi)) {
                        removeHDDIDList.add(sthidi);
                     }
                }                    
            }
        }else if (pParams.getHostCleanupSetting().equals(AssignmentParameter.CONFIG_SSHOST_ALIAS_CLEANUP.all)) {
            for (StorageHardwareID sthidi : pStorageHardwareIDs){
                if (checkIfLastVolumeForHostDef(pParams, sthidi)) {
                    removeHDDIDList.add(sthidi);
                }
             }                
         }
        mLTH.traceInfo("Number of StorageHardwareIDs propsed for being deleted from storage: "+ removeHDDIDList.size());
        
        // The delete call is skipped for an empty list, so no request is sent when nothing
        // qualifies.
        if (removeHDDIDList.size() > 0)
            getHardwareIDManagement().deleteStorageHardwareIds(removeHDDIDList);
        
        
        mLTH.exit(removeHDDIDList);
        
        return removeHDDIDList;
                 
    }    

    
    /**
     * Returns true if no SCSIProtocolController is left for the WWPN of the identified
     * StorageHardwareID, i.e. no volume remains assigned to it.
     * 
     * @param pParam AssignmentParameter
     * @param stHDID StorageHardwareID
     * @return boolean
     */

    public boolean checkIfLastVolumeForHostDef(AssignmentParameter pParam, StorageHardwareID stHDID) {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "checkIfLastVolumeForHostDef", new Object[] { pParam, stHDID});
      

        ArrayList<StorageHardwareID> ids = new ArrayList<StorageHardwareID>();
        ids.add(stHDID);
        // The return value is ignored; only side effects of the call matter here.
        getHardwareIDManagement().hasPrivileges(stHDID);
        
        boolean mSaxParsing = CIMOMManager.needsSaxParsing(pParam.getCimom().getServiceUrl());
        boolean mPreferPost = CIMOMManager.preferPost(pParam.getCimom().getServiceUrl());
        WBEMClientWrapper cWBEMClient = null;
        ArrayList scsiProtocolList = new ArrayList();
        boolean mLookupFailed = false;
        
        try {
            String systemName = (String) CIMInstanceHelper.getCIMKeyValue(getHardwareIDManagement()
                    .retrieveAssociatedHardwareIDManagementService(), "SystemName");
            
            cWBEMClient = WBEMClientWrapperPool.getInstance()
            .getClient(pParam.getCimom().getUserId(), pParam.getCimom().getPassword(),                        
                pParam.getCimom().getServiceUrl(), mSaxParsing, mPreferPost);                 
                
            // If any step above throws, the lookup is marked as failed and the method reports
            // false, so the ID is kept.
            scsiProtocolList = getMappingManagement().getSCSIProtocolControllers(cWBEMClient, systemName, stHDID.getWWPN().toString(),  stHDID.getStorageHardwareIDCOP().getNamespace());
            
        }
        catch (WBEMException e) {
            mLookupFailed = true;
            mLTH.traceError("Exception encountered when trying to retrieve WBEMClient ", e);
        }
        catch (MalformedURLException e) {
            mLookupFailed = true;
            mLTH.traceError("Exception encountered when trying to retrieve WBEMClient ", e);
        } catch (Exception e) {
            mLookupFailed = true;
            mLTH.traceError("Exception encountered when trying to checkIfLastVolumeForHostDef", e);
        } finally {
            // The pooled client is closed on every path, including failures.
            if (cWBEMClient != null)
                cWBEMClient.close();
        }

        mLTH.traceInfo("Size of SCSIProtocolControllers list : " + scsiProtocolList.size());
        if (!mLookupFailed && scsiProtocolList.size() == 0 ) {
            mLTH.exit(new com.syrerio.snmp.data.Boolean(true));
            return true;
        }

        mLTH.exit(new com.syrerio.snmp.data.Boolean(false));

        return false;
    }
    
    
    /**
     * Return the TPCMessage based on an error encountered when creating a volume.
     * @param pParam CreateStorageVolumesParameter Container of all necessary parameters
     * @param idx The index of the storage volume for which we are returning the message
     * @param mLTH LogTraceHelper
     * @return TPCMessage
     */
    protected TPCMessage getVolumeCreationErrorMessage(CreateStorageVolumesParameter pParam,int idx, LogTraceHelper mLTH) {
        TPCMessage message = null;
        boolean isMaybeMaxVols = false;            
        try{
            CIMObjectPath [] mStoragePoolCIMOPs = pParam.getStoragePoolCIMOPs();
            if(mStoragePoolCIMOPs!=null){
                // only the first pool is checked for having reached a multiple of 256 volumes
                short i=0;
                if(i<mStoragePoolCIMOPs.length){
                    String instanceId = (String) mStoragePoolCIMOPs[i].getKey("InstanceID").getValue();
                    int numVols = getNumVolumesForPool(instanceId);
                    if(numVols > 0 && numVols % 256 == 0){
                        isMaybeMaxVols = true;
                    }
                }
            }
        }
        catch(Exception ignore){}

        if (isMaybeMaxVols) {
            // The size and pool are taken at idx, so both arrays must be at least idx+1 long.
            message = DiskMessageHelper.getTPCMessage("HWN025020E", new Long(pParam.getSizes()[idx]), pParam.getStoragePools()[idx].getDisplayName(), pParam.getStorageSubsystem().getDisplayName(), mLTH);
        } else {
            message = super.getVolumeCreationErrorMessage(pParam, idx, mLTH);
        }
        return message;
    }
}
