/*
 * Runs after a deletion completes. It reads the volume-ID-to-key map stored under
 * "SPECIFIED_VOLUMES" in DBAttributeMapper's thread-local cache and keeps the keys of volumes that
 * successful results report. Those rows are removed through NAPIProcessor, and then the storage
 * pools are refreshed. IBMPostCollectionProcess runs only if the pool update returns code 0.
 * Nothing happens if the map is absent or no reported volume matches it.
 */
package com.ibm.tpc.disk.control.napi.essni;

import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.parser.NAPIProcessor;
import com.ibm.tpc.disk.api.VolumeID;
import com.ibm.tpc.disk.collection.IBMPostCollectionProcess;
import com.ibm.tpc.disk.collection.StoragePoolUpdatePostProcess;
import com.ibm.tpc.disk.control.napi.DeleteVolumeResultProcessor;
import com.ibm.tpc.disk.control.napi.ProvisioningResultProcessor;
import com.ibm.tpc.epm.impl.BasicExternalProcess;
import com.ibm.tpc.infrastructure.mapping.DBAttributeMapper;
import com.ibm.tpc.interfaces.ParameterException;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * <code>ESSNIVolDeletionPostProcess</code> pushes an update to eliminate
 * the obsolete volumes from the storage pools.
 */
public class ESSNIVolDeletionPostProcess
	extends ESSNICtrlPostProcess {

	public ESSNIVolDeletionPostProcess(Map<String,Object> pPostProcessData) {
		super(pPostProcessData);
	}

    protected ProvisioningResultProcessor getResultProcessor() {
      // Created on the first call and then reused from the inherited resultProcessor field.
      if (resultProcessor == null)
        resultProcessor = new DeleteVolumeResultProcessor();
      return resultProcessor;
    }

    protected void doPostProcess(BasicExternalProcess bEp,
                                 NAPIProcessor np,
                                 HashMap pParameters,
                                 List<TPCAsyncResult> pResult)
    throws ParameterException, SQLException {
    	HashMap<String,Integer> deletedVolumes = (HashMap) DBAttributeMapper.getThreadLocalCache().get("SPECIFIED_VOLUMES");
    	// A missing cache entry skips all database and pool work.
    	if(deletedVolumes!=null)
    	{
    		HashSet<Integer> volumeAutoIDs = new HashSet<Integer>();

			//decipher the volume ids which were really deleted
    		for(TPCAsyncResult result : pResult)
    		{
    			// Only results with status 1 are read; getResults on them must return a VolumeID
    			// array, or the cast throws ClassCastException.
    			if (result.getStatus()==1)
    			{
    				VolumeID[] vols = (VolumeID[])result.getResults();
    				for(VolumeID vol : vols)
    				{
    					String volumeID = vol.getStorageVolumeID();
    					// IDs not in the request map have no entry and are ignored; the set
    					// collapses repeated keys.
    					Integer volumeAutoID = deletedVolumes.get(volumeID);
    					if(volumeAutoID!=null)
    						volumeAutoIDs.add(volumeAutoID);
    				}
    			}
    		}

    		//if none were deleted we can skip this stuff
    		if(!volumeAutoIDs.isEmpty())
    		{
        		//eliminate volumes from DB
        		np.removeDeletedVolumes(volumeAutoIDs);

    			//update the storage pools
    			StoragePoolUpdatePostProcess pStoragePoolUpdatePostProcess = new StoragePoolUpdatePostProcess();
    			// Called with a null first argument and the same parameters that doPostProcess
    			// received.
    			TPCResult mResult = pStoragePoolUpdatePostProcess.process(null, pParameters);

    			// IBMPostCollectionProcess runs only after a pool update with return code 0, and
    			// its own result is not checked.
    			if (mResult.getRc() == 0) {
    				IBMPostCollectionProcess pIBMPostCollectionProcess = new IBMPostCollectionProcess();
    				pIBMPostCollectionProcess.process(null, pParameters);
    			}
    		}
    	}

    }

}
