/*
 * Post-processing for volume deletion: it takes the volume list that XIVVolDeletionOp gave the
 * external process, drops every volume whose result status is not 1, and treats the rest as
 * deleted. doPostProcess matches results against keys framed from the volume and subsystem names.
 * It then asks the NAPIProcessor to remove the matching svid values and refreshes pools and
 * collected data. doPartialPostProcess only prunes the list, matching on element name. Both
 * methods remove entries from the list object returned by getDeletedVolumes.
 */
package com.ibm.tpc.disk.control.napi.xiv;

import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.control.data.Token;
import com.ibm.tpc.discovery.parser.NAPIProcessor;
import com.ibm.tpc.disk.api.VolumeID;
import com.ibm.tpc.disk.collection.StoragePoolUpdatePostProcess;
import com.ibm.tpc.disk.collection.XIVPostCollectionProcess;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.ExternalKeyConverter;
import com.ibm.tpc.disk.control.napi.DeleteVolumeResultProcessor;
import com.ibm.tpc.disk.control.napi.ProvisioningResultProcessor;
import com.ibm.tpc.epm.impl.BasicExternalProcess;
import com.ibm.tpc.infrastructure.database.objects.StorageVolume;
import com.ibm.tpc.infrastructure.mapping.MapperUtilities;
import com.ibm.tpc.interfaces.ParameterException;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class XIVVolDeletionPostProcess extends XIVCtrlPostProcess {
	
	/**
     * Create a new XIVVolDeletionPostProcess.
     */
    
    public XIVVolDeletionPostProcess(Map<String, Object> pPostProcessData)
    {
         super(pPostProcessData);
    }
    
    @Override
    protected void doPostProcess(BasicExternalProcess       bEp,
                                   NAPIProcessor              np,
                                   HashMap                    pParameters,
                                   List<TPCAsyncResult>       pResults)
                                           throws          ParameterException,
                                                           SQLException
    {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "doPostProcess", new Object [] { bEp,
                                                                                          np,
                                                                                          pParameters,
                                                                                          pResults });

        try
        {
            // The cast requires bEp to be an XIVControlExternalProcess; any other type throws
            // ClassCastException.
            XIVControlExternalProcess xivEp = (XIVControlExternalProcess) bEp;
            List<StorageVolume> deletedVolList = xivEp.getDeletedVolumes();
            
            // volume keys are framed with subsystem name format 0
            String subsystemName = (String) MapperUtilities.retrieveKey("ref_system_name", pParameters);
            short subsystemNameFormat = 0;
            
            // volumes whose deletion did not complete are not removed
            for(TPCAsyncResult result:pResults){
                if(result.getStatus()!=1){
                    // Only the first VolumeID of each result is matched, and a null array leaves
                    // the list untouched for that result.
                    VolumeID[] vols = (VolumeID[]) result.getResults();
                    if(vols!=null){
                        VolumeID vol = vols[0];
                        String volName = vol.getStorageVolumeID();
                        
                        for(StorageVolume deletedVol: deletedVolList){
                            // Rebuilds each recorded volume's external key from its name, its name
                            // format, the subsystem name and format 0, so it can be compared with
                            // the id string the result reports.
                            String delVolID = ExternalKeyConverter.frameKeyStorageVolume(deletedVol.getName(), 
                                                                                    deletedVol.getNameFormat(),
                                                                                    subsystemName,
                                                                                    subsystemNameFormat);
                            if(delVolID.equals(volName)){
                                // Breaking right after remove leaves the for-each loop before its
                                // iterator advances over the changed list, and it also removes at
                                // most one volume per result.
                                deletedVolList.remove(deletedVol);
                                break;
                            }
                        }
                    }
                }
            }

            // Do early removal
            HashSet<Integer> deletedVolumes = convert(deletedVolList);
            try
            {
                // Failures here are traced and swallowed, so the pool and collection refresh below
                // still run.
                np.removeDeletedVolumes(deletedVolumes);
            }
            catch(Exception e)
            {
                mLTH.traceError("Error removeDeletedVolumes:",e);
            }

            
            // Skipped when every recorded volume was pruned or none was recorded. Otherwise the
            // pool update runs first, and the collection pass runs only on return code 0; a
            // nonzero code raises no exception here.
            if(deletedVolList.size()>0){
                //Do storage pool update at first 
                StoragePoolUpdatePostProcess pStoragePoolUpdatePostProcess = new StoragePoolUpdatePostProcess();
                TPCResult mResult = pStoragePoolUpdatePostProcess.process(null, pParameters);
                
                if(mResult.getRc()==0){
                     XIVPostCollectionProcess sysProcess = new XIVPostCollectionProcess();
                    sysProcess.process(null, pParameters);
                }
            }
        }
        finally
        {
            mLTH.exit(pResults);
        }
    }

    /**
     * Collects each volume's svid into a set, so duplicate ids collapse into one; a null list
     * gives null rather than an empty set.
     */
    private HashSet<Integer> convert(List<StorageVolume> volList)
    {
        HashSet<Integer>    deletedVolumes = null;
        
        if (volList != null) {
            deletedVolumes = new HashSet<Integer>();
            for(StorageVolume stVol:volList){
                deletedVolumes.add(stVol.getSvid());
            }
        }
        
        return deletedVolumes;
    }

	@Override
	protected ProvisioningResultProcessor getResultProcessor() {
		// Created on first use and reused afterwards from the inherited field.
		if (resultProcessor == null)
            resultProcessor = new DeleteVolumeResultProcessor();
        return resultProcessor; 
	}
	
	@Override
	protected void doPartialPostProcess(BasicExternalProcess pEp, Token pToken,
            HashMap<String, Object> pParameters, List<TPCAsyncResult> pResults)
            throws Exception
    {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "doPostProcess", new Object [] { pEp,
                                                                                          pToken,
                                                                                          pParameters,
                                                                                          pResults });

        try
        {
            // Same pruning as in doPostProcess, but result ids are compared with each volume's
            // element name directly, with no key framing, and no removal or refresh follows.
            XIVControlExternalProcess xivEp = (XIVControlExternalProcess) pEp;
            List<StorageVolume> deletedVolList = xivEp.getDeletedVolumes();
                
            for(TPCAsyncResult result:pResults){
                if(result.getStatus()!=1){
                    VolumeID[] vols = (VolumeID[]) result.getResults();
                    if(vols!=null){
                        VolumeID vol = vols[0];
                        String volName = vol.getStorageVolumeID();
                        
                        for(StorageVolume deletedVol: deletedVolList){
                            // Example: a result with a status other than 1 that reports id "v1"
                            // removes the first recorded volume whose element name is "v1".
                            if(deletedVol.getElementName().equals(volName)){
                                deletedVolList.remove(deletedVol);
                                break;
                            }
                        }
                    }
                }
            }


        }
        finally
        {
            mLTH.exit(pResults);
        }
    }


    /**
     * Returns null for any input.
     */
    protected List<TPCAsyncResult> finalizeResult(List<TPCAsyncResult> results)
    {
        return null;
    }
    
}
