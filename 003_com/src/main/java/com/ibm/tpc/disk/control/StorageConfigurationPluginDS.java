/*
 * Creates storage volumes on a storage subsystem over a CIM client, one run of matching entries at
 * a time. The volume manager is built on first use from the plugin's configuration and cached in
 * an inherited field, so later calls reuse it. createStorageVolumes opens its own CIM client and
 * stores it in the request parameter. It then walks the pool paths, checks each run of consecutive
 * entries sharing a pool path and size against that pool's supported size range, and creates the
 * run in one batch call, or creates a lone entry singly. Any exception becomes failure results
 * padded up to the pool count, and the client is closed in the finally block.
 */
package com.ibm.tpc.disk.control;

import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.control.interfaces.NotAvailableException;
import com.ibm.tpc.disk.api.VolumeID;
import com.ibm.tpc.disk.common.CIM.CIMClientWrapper;
import com.ibm.tpc.disk.common.CIM.VolumeManagement;
import com.ibm.tpc.disk.common.CIM.VolumeManagementDS;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.common.util.ExternalKeyConverter;
import com.ibm.tpc.disk.control.util.ConfigurationParameter;
import com.ibm.tpc.disk.control.util.CreateStorageVolumesParameter;
import com.ibm.tpc.infrastructure.database.objects.StoragePool;

import java.util.Vector;

import javax.cim.CIMObjectPath;

/**
 * Extends the ESS plugin, replacing the volume manager with a DS one and supplying its own
 * volume-creation loop.
 */
public class StorageConfigurationPluginDS extends StorageConfigurationPluginESS {

    public StorageConfigurationPluginDS(ConfigurationParameter pParams) {
        super(pParams);
    }

    // ###################Volume Management
    public VolumeManagement getVolumeManagement() {
        // The manager is created once and kept in the inherited field, so cParams must hold the
        // client, subsystem path, ID and token before the first call.
        if(cVolumeManagement == null)
            cVolumeManagement = new VolumeManagementDS(this, cParams.getCIMClientWrapper(),
                cParams.getStorageSubsystemCIMOP(), cParams.getStorageSubsystemID(),
                cParams.getToken());

        return cVolumeManagement;
    }
    

    /**
     * Create storage volumes
     * 
     * @param pParam
     *            Parameter
     * @return array of job result
     * @throws NotAvailableException
     *             storage subsystem is not available
     */
    public TPCAsyncResult[] createStorageVolumes(CreateStorageVolumesParameter pParam)
        throws NotAvailableException, Exception {
        String methodName = "createStorageVolumes";
        // Entry tracing pairs with the mLTH.exit call in the finally block, which runs on both the
        // success and the failure path.
        LogTraceHelper mLTH = LogTraceHelper.entry(pParam.getToken(), this, methodName,
            new Object[] {
                pParam
            });
        // A raw Vector that collects one TPCAsyncResult per volume in input order; elements are
        // cast back to TPCAsyncResult when read.
        Vector mResult = new Vector();

        // The four arrays are read in parallel by the same index, so names, sizes and pools are
        // indexed as if they were at least as long as the pool path array.
        CIMObjectPath[] mStoragePoolCIMOPs = pParam.getStoragePoolCIMOPs();
        StoragePool[] mStoragePools = pParam.getStoragePools();
        String[] mVolumeNames = pParam.getVolumeNames();
        long[] mSizes = pParam.getSizes();

        CIMClientWrapper bCimClient = null;
        int idx = 0;
        
        try {

            // A client for this call only, built from the CIMOM credentials and namespace; it is
            // put into pParam so the manager calls below can use it, and it is closed in finally.
            bCimClient = new CIMClientWrapper(pParam.getCimom().getUserId(), pParam.getCimom().getPassword(), pParam.getCimom().getServiceUrl(), pParam
                    .getCimom().getInteropSchemaNamespace());

            // 20 minute timeout
            bCimClient.setTimeout(1200000);
            pParam.setCIMClientWrapper(bCimClient);

            DiskMessageHelper.getTPCMessage("HWN021703I", pParam.getCimom().getServiceUrl(), "", mLTH);

            // idx is also moved inside the body past a batch, so each pass handles one whole run
            // of entries.
            for (idx = 0; idx < mStoragePoolCIMOPs.length; idx++) {

                int nNumVolumes = 1;
                // Returns {minimum, maximum, divisor}; a -1 in any slot marks the range as
                // unusable, which is tested below.
                long[] bSizesSupported = getVolumeManagement().getSupportedSizeRange(mStoragePoolCIMOPs[idx], null);

                int bBatchIdx = 0;

                // Batch the run of following volumes with the same pool and size
                for (int idx1 = idx; idx1 < (mStoragePoolCIMOPs.length -1); idx1++) {
                    // Extends bBatchIdx while the next entry has an equal pool path and an equal
                    // size. Example: paths A,A,A,B with sizes 10,10,10,5 starting at idx 0 give
                    // bBatchIdx 2; a mismatch on the first comparison leaves it 0, which means the
                    // entry is not batched.
                    if (mStoragePoolCIMOPs[idx1].equals(mStoragePoolCIMOPs[idx1 + 1]) && mSizes[idx1] == mSizes[idx1 + 1]) {
                        bBatchIdx = idx1 + 1;
                    } else {
                        break;
                    }
                }

                long mRequestedSize = mSizes[idx];

                // For a run, the range check uses the sum of the run's sizes and nNumVolumes
                // counts its entries; the example above gives 30 over 3 volumes.
                if (bBatchIdx != 0) {
                    mRequestedSize = 0;
                    for (int idx1 = idx; idx1 <= bBatchIdx; idx1++) {
                        mRequestedSize = mRequestedSize + mSizes[idx1];
                    }
                    nNumVolumes = (bBatchIdx - idx + 1);
                }

                // External key of the pool, used for single creation and for tagging failure
                // results.
                String storagePoolID = (String) ExternalKeyConverter.getStoragePoolKey(mStoragePools[idx], pParam
                        .getStorageSubsystem());

                if (bSizesSupported[0] != -1 && bSizesSupported[1] != -1 && bSizesSupported[2] != -1) {
                    long bMinSize = bSizesSupported[0];
                    long bMaxSize = bSizesSupported[1];
                    long bDivisor = bSizesSupported[2];

                    // Both bounds are inclusive; a value outside them goes to the failure branch
                    // that throws.
                    if (mRequestedSize >= bMinSize && mRequestedSize <= bMaxSize) {
                        // Rounds the first entry's size up to a multiple of the divisor: 10 with
                        // divisor 4 gives ((10 + 3) / 4) * 4 = 12, while 12 stays 12.
                        long bFinalSize = ((mSizes[idx] + (bDivisor - 1)) / bDivisor) * bDivisor;

                        if (bBatchIdx != 0) {

                            String[] bTmpVolNames = new String[nNumVolumes];
                            // Copies the run's names, starting at idx, so the batch call sees only
                            // this run.
                            System.arraycopy(mVolumeNames, idx, bTmpVolNames, 0, nNumVolumes);
                            
                            // The cast requires the cached manager to be a VolumeManagementDS at
                            // run time, since the batch method is called on that type.
                            TPCAsyncResult[] bRes = ((VolumeManagementDS) getVolumeManagement()).createStorageVolumesInBunches(mStoragePools[idx],
                                    pParam.getCapability(),
                                    pParam.getStorageSubsystem(), pParam.getCimom(),
                                    mStoragePoolCIMOPs[idx], bTmpVolNames, bFinalSize, nNumVolumes);

                            for(int bResIdx =0; bResIdx < bRes.length; bResIdx++){
                                mResult.add(bRes[bResIdx]);
                                
                                // A zero return code logs success with the name at idx + bResIdx,
                                // so the batch results are read as lining up with the input order;
                                // the size logged is the first entry's.
                                if(bRes[bResIdx].getRc() == 0){
                                    DiskMessageHelper.getTPCMessage("HWN021676I", pParam.getVolumeNames()[idx + bResIdx], new Long(pParam
                                            .getSizes()[idx]), pParam.getStoragePools()[idx]
                                            .getDisplayName(), pParam.getStorageSubsystem().getDisplayName(), mLTH);
                                } else {
                                    getVolumeCreationErrorMessage(pParam, idx, mLTH);
                                }
                            }
                        } else {
                            TPCAsyncResult bRes = getVolumeManagement().createStorageVolume(storagePoolID,
                                    pParam.getCapability(),
                                    pParam.getStorageSubsystem(), pParam.getCimom(),
                                    mStoragePoolCIMOPs[idx], mVolumeNames[idx], bFinalSize);
                                    mResult.add(bRes);
                                    
                                    // Success is logged under the parameter's volume element name;
                                    // any non-zero code logs the creation error message for this
                                    // index.
                                    if(bRes.getRc() == 0){
                                        DiskMessageHelper.getTPCMessage("HWN021676I", pParam.getVolumeElementName(), new Long(pParam
                                            .getSizes()[idx]), pParam.getStoragePools()[idx]
                                            .getDisplayName(), pParam.getStorageSubsystem().getDisplayName(), mLTH);
                                    } else {
                                        getVolumeCreationErrorMessage(pParam, idx, mLTH);
                                    }
                        } 

                        // Jumps to the run's last entry so the loop increment lands on the first
                        // entry after the batch.
                        idx = bBatchIdx > 0? bBatchIdx : idx;
                    } else {

                        // Requested size is out of range: failure results with code 10005 are
                        // built, all sharing one message and one VolumeID that carries only the
                        // pool ID, and are added before the throw.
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

                        // Message arguments in order: requested size, pool ID, divisor, minimum
                        // and maximum size.
                        TPCMessage message = new TPCMessage("HWN021610E", new String[] {
                            new Long(mRequestedSize).toString(),
                            storagePoolID,
                            new Long(bDivisor).toString(),
                            new Long(bMinSize).toString(),
                            new Long(bMaxSize).toString()
                        });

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

                        // The throw lands in the catch below, which pads results for the pools not
                        // yet covered.
                        throw new TPCServerException(message);
                    }

                } else {

                    // The pool reported an unusable size range: failure results get code 10001 and
                    // the message of the exception built here, then that exception is thrown.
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

            // Finds the first stored result that carries a TPCServerException and reuses its
            // exception and return code for the padding; without one, the code stays 10001 and the
            // generic failure form is used.
            TPCAsyncResult bResult = new TPCAsyncResult();
            TPCServerException bException = null; 
            int bRC = 10001;
            
            for(int i=0; i<mResult.size(); i++)
            {
                TPCAsyncResult bFailureResult = (TPCAsyncResult)mResult.elementAt(i);

                if(bFailureResult.getReturnException() != null &&
                        bFailureResult.getReturnException() instanceof TPCServerException)
                {
                    bException = (TPCServerException)bFailureResult.getReturnException();
                    bRC = bFailureResult.getRc();                    
                    break;
                }
            }
            
            // Results are assumed to line up one per input entry. This loop pads from the current
            // result count up to the number of pools. Every padded slot gets its own bResult
            // instance.
            for (int i = mResult.size(); i < mStoragePools.length; i++) {
                bResult = new TPCAsyncResult();
                String storagePoolID = (String) ExternalKeyConverter.getStoragePoolKey(
                    mStoragePools[i], pParam.getStorageSubsystem());

                // Picks the failure form: the specific exception and code when one was found
                // above, otherwise the generic form with only the pool ID.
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
            // Closing here covers both paths; the null check handles a failure while the client
            // was being built.
            if(bCimClient != null)
            {
                bCimClient.close();
                bCimClient = null;
            }
            
            // The caught exception is not rethrown, so callers see failures only through the
            // return codes in the returned array.
            mLTH.exit(mResult);
        }

        // The cast is needed because the Vector is raw.
        return (TPCAsyncResult[]) mResult.toArray(new TPCAsyncResult[mResult.size()]);
    }
}
