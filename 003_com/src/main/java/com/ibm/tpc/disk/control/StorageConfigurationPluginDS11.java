/*
 * Creates storage volumes and provides the mapping, privilege, hardware ID and volume managers for
 * a storage subsystem reached over CIM. Each getter builds its manager on first call from the
 * plugin's configuration and caches it in an inherited field, so repeated calls share one
 * instance. createStorageVolumes opens its own CIM client and stores it in the request parameter,
 * then groups consecutive entries with the same pool path and size into runs. Each run is checked
 * against the pool's supported size range and created in one batch call, or singly for a lone
 * entry. Any exception is turned into failure results padded up to the number of pools, and the
 * client is closed in the finally block.
 */
package com.ibm.tpc.disk.control;

import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.control.interfaces.NotAvailableException;
import com.ibm.tpc.disk.api.VolumeID;
import com.ibm.tpc.disk.common.CIM.CIMClientWrapper;
import com.ibm.tpc.disk.common.CIM.HardwareIDManagementESS;
import com.ibm.tpc.disk.common.CIM.HardwareIDMangement;
import com.ibm.tpc.disk.common.CIM.MappingManagement;
import com.ibm.tpc.disk.common.CIM.MappingManagementDS11;
import com.ibm.tpc.disk.common.CIM.PrivilegeManagement;
import com.ibm.tpc.disk.common.CIM.PrivilegeManagementSMIS11;
import com.ibm.tpc.disk.common.CIM.VolumeManagement;
import com.ibm.tpc.disk.common.CIM.VolumeManagementDS;
import com.ibm.tpc.disk.common.CIM.VolumeManagementDS11;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.common.util.ExternalKeyConverter;
import com.ibm.tpc.disk.control.util.ConfigurationParameter;
import com.ibm.tpc.disk.control.util.CreateStorageVolumesParameter;
import com.ibm.tpc.infrastructure.database.objects.StoragePool;

import java.util.Vector;

import javax.cim.CIMObjectPath;

/**
 * Builds on the SMI-S 1.1 plugin, supplying DS 1.1 volume and mapping managers and its own
 * volume-creation loop.
 */
public class StorageConfigurationPluginDS11 extends StorageConfigurationPluginSMIS11 {
    
    public StorageConfigurationPluginDS11(ConfigurationParameter pParams)
    {
        super(pParams);
    }
    
    // ###################Mapping Management
    public MappingManagement getMappingManagement() {
        // Cached after the first call; unlike the other managers it also takes the capability from
        // cParams.
        if ( cMappingManagement == null )
            cMappingManagement = new MappingManagementDS11(this, cParams.getCIMClientWrapper(), cParams
                    .getStorageSubsystemCIMOP(), cParams.getCapability(), cParams.getStorageSubsystemID(), cParams.getToken());

        return cMappingManagement;
    }

    // ###################PrivilegeManagement
    public PrivilegeManagement getPrivilegeManagement() {
        // Same lazy, cached construction, with an SMI-S 1.1 privilege manager.
        if (cPrivilegeManagement == null)
            cPrivilegeManagement = new PrivilegeManagementSMIS11(this, cParams.getCIMClientWrapper(), cParams
                    .getStorageSubsystemCIMOP(), cParams.getStorageSubsystemID(), cParams.getToken());

        return cPrivilegeManagement;
    }

    // ###################HardwareIDMangement
    public HardwareIDMangement getHardwareIDManagement() {
        // Same lazy, cached construction, reusing the ESS hardware ID manager.
        if (cHardwareIDManagement == null)
            cHardwareIDManagement = new HardwareIDManagementESS(this, cParams.getCIMClientWrapper(), cParams
                    .getStorageSubsystemCIMOP(), cParams.getStorageSubsystemID(), cParams.getToken());

        return cHardwareIDManagement;
    }

    // ###################Volume Management
    public VolumeManagement getVolumeManagement() {
        // All four getters read cParams, which must be filled in before any of them is first
        // called.
        if(cVolumeManagement == null)
            cVolumeManagement = new VolumeManagementDS11(this, cParams.getCIMClientWrapper(),
                cParams.getStorageSubsystemCIMOP(), cParams.getStorageSubsystemID(),
                cParams.getToken());

        return cVolumeManagement;
    }
    
    /**
     * Create storage volumes
     * 
     * @param pParam
     *            Create storage volumes parameter
     * @return array of job result
     * @throws NotAvailableException
     *             storage subsystem is not available
     */
    public TPCAsyncResult[] createStorageVolumes(CreateStorageVolumesParameter pParam)
        throws NotAvailableException, Exception {
        final String methodName = "createStorageVolumes";
        LogTraceHelper mLTH = LogTraceHelper.entry(pParam.getToken(), this, methodName,
            new Object[] {
                pParam
            });
        // Holds one TPCAsyncResult per volume in input order, for both successes and failures.
        Vector<TPCAsyncResult> mResult = new Vector<TPCAsyncResult>();

        // The four arrays are indexed together by position, so they are treated as parallel and at
        // least as long as the pool path array.
        CIMObjectPath[] mStoragePoolCIMOPs = pParam.getStoragePoolCIMOPs();
        StoragePool[] mStoragePools = pParam.getStoragePools();
        String[] mVolumeNames = pParam.getVolumeNames();
        long[] mSizes = pParam.getSizes();

        CIMClientWrapper bCimClient = null;
        int idx = 0;
        
        try {

            // A client for this call only, stored in pParam for the manager calls and closed in
            // finally regardless of outcome.
            bCimClient = new CIMClientWrapper(pParam.getCimom().getUserId(), pParam.getCimom().getPassword(), pParam.getCimom().getServiceUrl(), pParam
                    .getCimom().getInteropSchemaNamespace());

            // 20 minute timeout
            bCimClient.setTimeout(1200000);
            pParam.setCIMClientWrapper(bCimClient);

            DiskMessageHelper.getTPCMessage("HWN021703I", pParam.getCimom().getServiceUrl(), "", mLTH);

            // idx is moved inside the body to the end of a batch, so each pass covers one whole
            // run.
            for (idx = 0; idx < mStoragePoolCIMOPs.length; idx++) {

                int nNumVolumes = 1;
                // The array is {minimum, maximum, divisor}; -1 in any slot sends the entry to the
                // unusable-range branch.
                long[] bSizesSupported = getVolumeManagement().getSupportedSizeRange(mStoragePoolCIMOPs[idx], null);

                int bBatchIdx = 0;

                // Batch the run of following volumes with the same pool and size
                for (int idx1 = idx; idx1 < (mStoragePoolCIMOPs.length -1); idx1++) {
                    // Extends the run while the next entry shares both pool path and size.
                    // Example: paths P,P,Q with sizes 5,5,5 from idx 0 give bBatchIdx 1; no match
                    // leaves 0, which means no batch.
                    if (mStoragePoolCIMOPs[idx1].equals(mStoragePoolCIMOPs[idx1 + 1]) && mSizes[idx1] == mSizes[idx1 + 1]) {
                        bBatchIdx = idx1 + 1;
                    } else {
                        break;
                    }
                }

                long mRequestedSize = mSizes[idx];

                // For a run the range check uses the sum: two entries of 5 are checked as 10, with
                // nNumVolumes 2.
                if (bBatchIdx != 0) {
                    mRequestedSize = 0;
                    for (int idx1 = idx; idx1 <= bBatchIdx; idx1++) {
                        mRequestedSize = mRequestedSize + mSizes[idx1];
                    }
                    nNumVolumes = (bBatchIdx - idx + 1);
                }

                // External pool key, used for single creation and to tag failure results.
                String storagePoolID = (String) ExternalKeyConverter.getStoragePoolKey(mStoragePools[idx], pParam
                        .getStorageSubsystem());

                if (bSizesSupported[0] != -1 && bSizesSupported[1] != -1 && bSizesSupported[2] != -1) {
                    long bMinSize = bSizesSupported[0];
                    long bMaxSize = bSizesSupported[1];
                    long bDivisor = bSizesSupported[2];

                    if (mRequestedSize >= bMinSize && mRequestedSize <= bMaxSize) {
                        // Rounds the first entry's size up to a multiple of the divisor, for
                        // example 10 with divisor 4 gives ((10 + 3) / 4) * 4 = 12.
                        long bFinalSize = ((mSizes[idx] + (bDivisor - 1)) / bDivisor) * bDivisor;

                        if (bBatchIdx != 0) {

                            String[] bTmpVolNames = new String[nNumVolumes];
                            // Copies only this run's names, from idx onward, for the batch call.
                            System.arraycopy(mVolumeNames, idx, bTmpVolNames, 0, nNumVolumes);
                            
                            // The cast requires the cached DS 1.1 manager to be a
                            // VolumeManagementDS at run time, since the batch method is called on
                            // that type.
                            TPCAsyncResult[] bRes = ((VolumeManagementDS) getVolumeManagement()).createStorageVolumesInBunches(mStoragePools[idx],
                                    pParam.getCapability(),
                                    pParam.getStorageSubsystem(), pParam.getCimom(),
                                    mStoragePoolCIMOPs[idx], bTmpVolNames, bFinalSize, nNumVolumes);

                            for(int bResIdx =0; bResIdx < bRes.length; bResIdx++){
                                mResult.add(bRes[bResIdx]);
                                
                                // Reads the name at idx + bResIdx, so the batch results are read
                                // as lining up with the input order.
                                String volDisplayName = pParam.getVolumeNames()[idx + bResIdx];
                                // A missing name is traced as NOT SET, with part of the created
                                // volume's ID added when it can be found.
                                if(volDisplayName==null){
                                    volDisplayName = "NOT SET";
                                    //Adding Vol ID to VolNames for tracing
                                    try{
                                        VolumeID svID = (VolumeID)(bRes[bResIdx].getResults()[0]);
                                        String volID = svID.getStorageVolumeID();
                                        // Takes the four characters before the first '+' in the
                                        // volume ID; for a made-up ID ab1234+x this gives 1234.
                                        // The catch absorbs a missing result, a null ID or a '+'
                                        // that is absent or too close to the start, so tracing
                                        // never stops creation.
                                        volDisplayName += " (ID:"+volID.substring(volID.indexOf("+")-4, volID.indexOf("+"))+")";
                                    } catch(Exception ignore) {  }
                                }
                                
                                // A zero return code logs success with the first entry's size; any
                                // other code logs the creation error for this index.
                                if(bRes[bResIdx].getRc() == 0){
                                    DiskMessageHelper.getTPCMessage("HWN021676I", volDisplayName, new Long(pParam
                                                .getSizes()[idx]), pParam.getStoragePools()[idx]
                                                .getDisplayName(), pParam.getStorageSubsystem().getDisplayName(), mLTH);
                                } else {
                                    getVolumeCreationErrorMessage(pParam, idx, mLTH);
                                }
                            }
                        } else {
                            
                            // Single creation passes the pool key and this entry's name; success
                            // is logged under the parameter's volume element name.
                            TPCAsyncResult bRes = getVolumeManagement().createStorageVolume(storagePoolID,
                                    pParam.getCapability(),
                                    pParam.getStorageSubsystem(), pParam.getCimom(),
                                    mStoragePoolCIMOPs[idx], mVolumeNames[idx], bFinalSize);
                                    mResult.add(bRes);
                                    
                                    if(bRes.getRc() == 0){
                                    DiskMessageHelper.getTPCMessage("HWN021676I", pParam.getVolumeElementName(), new Long(pParam
                                            .getSizes()[idx]), pParam.getStoragePools()[idx]
                                            .getDisplayName(), pParam.getStorageSubsystem().getDisplayName(), mLTH);
                                } else {
                                    getVolumeCreationErrorMessage(pParam, idx, mLTH);
                                }
                        } 

                        // Moves idx to the run's last entry so the loop increment starts after the
                        // batch.
                        idx = bBatchIdx > 0? bBatchIdx : idx;
                    } else {

                        // Requested size is out of range: failure results with code 10005 share
                        // one message and one VolumeID carrying only the pool ID, and are added
                        // before the throw.
                        TPCAsyncResult[] bSubJobRes = null;
                        if (bBatchIdx != 0) {
                            bSubJobRes = new TPCAsyncResult[bBatchIdx - idx];
                        } else {
                            bSubJobRes = new TPCAsyncResult[1];
                        }

                        VolumeID bResult = new VolumeID();
                        bResult.setStoragePoolID(storagePoolID);

                        VolumeID[] bResults = new VolumeID[] {
                            bResult
                        };

                        // The message is built through the helper with the trace context, taking
                        // requested size, pool ID, divisor, minimum and maximum in that order.
                        TPCMessage message = DiskMessageHelper.getTPCMessage("HWN021610E",
                            new Long(mRequestedSize).toString(), storagePoolID,
                            new Long(bDivisor).toString(), new Long(bMinSize).toString(),
                            new Long(bMaxSize).toString(), mLTH);

                        for (int sjIdx = 0; sjIdx < bSubJobRes.length; sjIdx++) {
                            TPCAsyncResult bAsyncRes = new TPCAsyncResult(-1, 0);
                            bAsyncRes.setTPCMessage(message);
                            bAsyncRes.setRc(10005);

                            bSubJobRes[sjIdx] = bAsyncRes;
                            bSubJobRes[sjIdx].setResults(bResults);
                        }

                        for (int bSubJobResIdx = 0; bSubJobResIdx < bSubJobRes.length; bSubJobResIdx++) {
                            mResult.add(bSubJobRes[bSubJobResIdx]);
                        }

                        // The throw lands in the catch below, which pads results for the remaining
                        // pools.
                        throw new TPCServerException(message);
                    }

                } else {

                    // The pool reported an unusable range: failure results get code 10001 and the
                    // message of the exception built here, which is then thrown.
                    TPCAsyncResult[] bSubJobRes = null;
                    if (bBatchIdx != 0) {
                        bSubJobRes = new TPCAsyncResult[bBatchIdx - idx];
                    } else {
                        bSubJobRes = new TPCAsyncResult[1];
                    }

                    VolumeID bResult = new VolumeID();
                    bResult.setStoragePoolID(storagePoolID);

                    VolumeID[] bResults = new VolumeID[] {
                        bResult
                    };

                    TPCServerException bException = DiskMessageHelper.getTPCServerException(
                        "HWN021503E", null, mLTH);
                    // The size range problem is traced with the exception before the failure
                    // results are built.
                    mLTH.traceError("GetDefaultSupportedSizeRange returned invalid values",
                        bException);

                    for (int sjIdx = 0; sjIdx < bSubJobRes.length; sjIdx++) {
                        TPCAsyncResult bAsyncRes = new TPCAsyncResult(-1, 0);
                        bAsyncRes.setTPCMessage(bException.getTPCMessage());
                        bAsyncRes.setRc(10001);

                        bSubJobRes[sjIdx] = bAsyncRes;
                        bSubJobRes[sjIdx].setResults(bResults);
                    }

                    for (int bSubJobResIdx = 0; bSubJobResIdx < bSubJobRes.length; bSubJobResIdx++) {
                        mResult.add(bSubJobRes[bSubJobResIdx]);
                    }

                    throw bException;
                }
            }

            /*
             * Update MQT Tables
             */
            
            refreshMQTTablesForCognosSubsystemReports(mLTH);
            
        } catch (Exception e) {

            // Looks for the first stored result that carries a TPCServerException and reuses its
            // exception and code for the padding; otherwise the code stays 10001 and the generic
            // form is used.
            TPCAsyncResult bResult = new TPCAsyncResult();
            TPCServerException bException = null;
            int bRC = 10001;
            
            for(int i=0; i<mResult.size(); i++)
            {
                TPCAsyncResult bFailureResult = mResult.elementAt(i);

                if(bFailureResult.getReturnException() != null &&
                        bFailureResult.getReturnException() instanceof TPCServerException)
                {
                    bException = (TPCServerException)bFailureResult.getReturnException();
                    bRC = bFailureResult.getRc();                    
                    break;
                }
            }
            
            // Pads results so there is one per input pool, starting at the current result count.
            // Every padded slot gets its own bResult instance.
            for (int i = mResult.size(); i < mStoragePools.length; i++) {
                bResult = new TPCAsyncResult();
                String storagePoolID = (String) ExternalKeyConverter.getStoragePoolKey(
                    mStoragePools[i], pParam.getStorageSubsystem());
                
                // Specific failure form when an exception was found above, otherwise the generic
                // form with only the pool ID.
                if(bException != null)
                    setVolumeCreationSubjobFailed(bResult,
                            storagePoolID,
                            bException,
                            bRC, mLTH);
                else 
                    setVolumeCreationSubjobFailed(bResult,
                        storagePoolID,
                        mLTH);

                mResult.add(bResult);
            }
        } finally {
            // The null check covers a failure while the client was being built.
            if(bCimClient != null)
            {
                bCimClient.close();
                bCimClient = null;
            }
            
            // The caught exception is not rethrown; callers learn of failures only from the return
            // codes in the result array.
            mLTH.exit(mResult);
        }

        return mResult.toArray(new TPCAsyncResult[mResult.size()]);
    }
}
