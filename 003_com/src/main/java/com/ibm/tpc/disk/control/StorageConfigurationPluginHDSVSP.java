/*
 * Creates storage volumes on an HDS subsystem, one for each entry of the parallel pool, name, size
 * and thin-provisioning arrays in the parameter, reusing the HDS volume management and inherited
 * size-range lookup. A dedicated CIM client with a 20-minute timeout is opened, stored in the
 * parameter for the duration of the job and closed in the finally block. Each requested size is
 * normalized against the pool's supported range before creation, and each outcome is appended in
 * pool order. If an exception aborts the loop, failed results are added for the pools not yet
 * handled, so the returned array still has one entry per pool.
 */
package com.ibm.tpc.disk.control;

import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.control.interfaces.NotAvailableException;
import com.ibm.tpc.disk.common.CIM.CIMClientWrapper;
import com.ibm.tpc.disk.common.CIM.VolumeManagement;
import com.ibm.tpc.disk.common.CIM.VolumeManagementHDS;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.common.util.ExternalKeyConverter;
import com.ibm.tpc.disk.control.util.ConfigurationParameter;
import com.ibm.tpc.disk.control.util.CreateStorageVolumesParameter;
import com.ibm.tpc.infrastructure.database.objects.StoragePool;

import java.util.Vector;

import javax.cim.CIMObjectPath;

/**
 * <p>
 * This class implements the StorageConfigurationPlugin for HDS as a SMI-S 1.1
 * supplier.
 * <p>
 */
public class StorageConfigurationPluginHDSVSP extends StorageConfigurationPluginHDS11 {
    // --------------------------------------------------------------------------
    // constructors
    // --------------------------------------------------------------------------
    /**
     * constructor
     * 
     * @param pParams (ConfigurationParameter)
     */
    public StorageConfigurationPluginHDSVSP(ConfigurationParameter pParams) {
        // Delegates to the HDS11 plugin; the management objects used below are created lazily by
        // the inherited getters on first use.
        super(pParams);
    }

    // --------------------------------------------------------------------------
    // methods
    // -------------------------------------------------------------------------- 

    /**
     * Create new volumes.
     * 
     * A new CIM client is created for this job and closed after the creation is finished.
     * 
     * @param pParam storage volume parameters
     * @return TPCAsyncResult[]
     * @throws NotAvailableException
     * @throws Exception
     */
    public TPCAsyncResult[] createStorageVolumes(CreateStorageVolumesParameter pParam) throws NotAvailableException, Exception {
        LogTraceHelper mLTH = LogTraceHelper.entry(pParam.getToken(), this, "createStorageVolumes", new Object[] { pParam });
        Vector mResult = new Vector();
        CIMObjectPath[] mStoragePoolCIMOPs = null;
        StoragePool[] mStoragePools = null;        
        String[] mVolumeNames = null;
        long[] mSizes = null;
        Boolean[] mThinProvisioning = null;
        CIMClientWrapper bCimClient = null;
        // Declared outside the try so the catch block knows which volume was being created when
        // the failure happened.
        int idx = 0;
        try {
            
            // These arrays are read in parallel by idx; the loop length comes from the CIMOP
            // array, so every other array must have at least as many entries.
            mStoragePoolCIMOPs = pParam.getStoragePoolCIMOPs();
            mStoragePools = pParam.getStoragePools();            
            mVolumeNames = pParam.getVolumeNames();
            mSizes = pParam.getSizes();
            mThinProvisioning = pParam.getThinProvisioned();
            
            // new re-established WBEMClient for this CreateStorageVolume job, will be closed
            // after the volume is created
            bCimClient = new CIMClientWrapper(pParam.getCimom().getUserId(),
                    pParam.getCimom().getPassword(), pParam.getCimom().getServiceUrl(), pParam.getCimom().getInteropSchemaNamespace());
            // 20 minutes
            bCimClient.setTimeout(1200000L);
            // Storing the client in pParam makes code that reads the client from the parameter use
            // this connection; it is closed in the finally block.
            pParam.setCIMClientWrapper(bCimClient);            
            
            DiskMessageHelper.getTPCMessage("HWN021703I", pParam.getCimom().getServiceUrl(), "", mLTH);
            // Create all volumes!
            TPCAsyncResult bAsyncRes;

            for (idx = 0; idx < mStoragePoolCIMOPs.length; idx++) {
                DiskMessageHelper.getTPCMessage("HWN021675I", new Long(pParam.getSizes()[idx]), pParam.getStoragePools()[idx].getDisplayName(), pParam
                        .getStorageSubsystem().getDisplayName(), mLTH);

                // Placeholder result with return code -1, replaced by the result of the
                // createStorageVolume call below.
                bAsyncRes = new TPCAsyncResult(-1, -1);

                // normalize the size based on the supported volume size range of the pool
               
                
                    long[] bSizesSupported = getDefaultSupportedVolumeSizeRange(pParam.getStoragePools()[idx], mStoragePoolCIMOPs[idx]);
                    String storagePoolID = (String) ExternalKeyConverter.getStoragePoolKey(mStoragePools[idx], pParam.getStorageSubsystem());
                    
                    long bFinalSize = 0;
                    // A zero min, max or divisor skips normalization and keeps the requested size.
                    // For example, the inherited database fallback returns {0, freeSpace*512, 1},
                    // and its min of 0 sends the size through unchanged.
                    if(bSizesSupported[0] == 0 || bSizesSupported[1] == 0 || bSizesSupported[2] ==0){
                        bFinalSize = mSizes[idx];
                    } else {
                        if(bSizesSupported[2] == 0)
                            bSizesSupported[2] = 1;
                        
                        // checkVolumeSize receives the result list, the current result, the pool
                        // key and the subsystem key framed from that pool key, and returns the
                        // size actually requested.
                        bFinalSize = checkVolumeSize(mSizes[idx], bSizesSupported, mResult, bAsyncRes, storagePoolID, ExternalKeyConverter.frameKeyStorageSubsystemFromPool(storagePoolID, mLTH), pParam.getToken());
                    }
                    VolumeManagement volumeManagement = getVolumeManagement();
                    // Only the HDS implementation accepts the thin-provisioning flag, so
                    // mThinProvisioning[idx] must be non-null on this path; other implementations
                    // are called without it.
                    if (volumeManagement instanceof VolumeManagementHDS){
                        bAsyncRes = ((VolumeManagementHDS) volumeManagement).createStorageVolume(storagePoolID,
                                pParam.getCapability(), pParam.getStorageSubsystem(), pParam.getCimom(), mStoragePoolCIMOPs[idx], mVolumeNames[idx], bFinalSize, mThinProvisioning[idx].booleanValue());
                    } else {
                        bAsyncRes = volumeManagement.createStorageVolume(storagePoolID,
                                pParam.getCapability(), pParam.getStorageSubsystem(), pParam.getCimom(), mStoragePoolCIMOPs[idx], mVolumeNames[idx], bFinalSize);                       
                    }
                    
                    // Return code 0 logs a success message; any other code builds the creation
                    // error message, which on this class family may report the first pool's volume
                    // count reaching a multiple of 256.
                    if(bAsyncRes.getRc() == 0)
                        DiskMessageHelper.getTPCMessage("HWN021676I", pParam.getVolumeElementName(), new Long(pParam.getSizes()[idx]),pParam.getStoragePools()[idx].getDisplayName(), pParam.getStorageSubsystem().getDisplayName(), mLTH);
                    else
                        getVolumeCreationErrorMessage(pParam, idx, mLTH);                
                
                // Results are appended in loop order, so index i of the returned array corresponds
                // to pool i.
                mResult.add(bAsyncRes);
            }
            
            // Refresh tables for MQT that are used for reports in Cognos 
            refreshMQTTablesForCognosSubsystemReports(mLTH);

        } catch (Exception e) {
            getVolumeCreationErrorMessage(pParam, idx, mLTH);
            TPCAsyncResult bResult = new TPCAsyncResult();
            TPCServerException bException = null;
            // Default return code for padded results unless an earlier result carries an
            // exception; the first such result's exception and return code are reused.
            int bRC = 10001;
            for(int i=0;i<mResult.size();i++){
            	TPCAsyncResult bFailureResult = (TPCAsyncResult)mResult.elementAt(i);
            	if(bFailureResult.getReturnException()!=null){
            		bException = (TPCServerException)bFailureResult.getReturnException();
            		bRC = bFailureResult.getRc();
            		break;
            	}
            }
            // Create TPCAsyncResults for the remaining unfinished subjobs, because the loop aborted earlier
			for (int i = mResult.size(); i < mStoragePools.length; i++) {
				bResult = new TPCAsyncResult();
				String storagePoolID = (String) ExternalKeyConverter.getStoragePoolKey(mStoragePools[i], pParam.getStorageSubsystem());
				// Order of preference: an earlier subjob's exception, then the caught
				// TPCServerException with code 10001, then a generic failure. With 3 pools and an
				// exception during idx 1, one result exists and failed entries are added for
				// indices 1 and 2.
				if (bException != null) {
					setVolumeCreationSubjobFailed(bResult, storagePoolID, bException, bRC, mLTH);
				} else if (e instanceof TPCServerException) {
                    setVolumeCreationSubjobFailed(bResult, storagePoolID, (TPCServerException) e, 10001, mLTH);
                } else {
                    // we expect a TPCServerException, but we also want to catch unexpected problems
                    setVolumeCreationSubjobFailed(bResult, storagePoolID, mLTH);
                }
            	mResult.add(bResult);
            }
        } finally {
            // Runs on success and on failure, so the job's dedicated connection is always
            // released.
            if (bCimClient != null){                
                bCimClient.close();
                bCimClient = null;
            }
            mLTH.exit(mResult);
        }

        // The array has one entry per pool when the loop finishes or the catch block has padded
        // the list.
        return (TPCAsyncResult[]) mResult.toArray(new TPCAsyncResult[mResult.size()]);
    }

}
