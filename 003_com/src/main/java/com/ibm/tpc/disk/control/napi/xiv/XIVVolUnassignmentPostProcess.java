/*
 * After an XIV unmap run, removes each unmapped host from the process's per-volume host sets and
 * writes the remaining mappings to the database. Each result whose status is not 1 holds
 * ExtendedVolumeAssignments. The volume name and port of each assignment are turned into a volume
 * auto ID and a host through maps kept on the XIVControlExternalProcess. The pruned map is then
 * stored, and two follow-up post processes update IS-assigned totals and pool data, in that order.
 */
package com.ibm.tpc.disk.control.napi.xiv;

import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.parser.NAPIProcessor;
import com.ibm.tpc.disk.api.ExtendedVolumeAssignments;
import com.ibm.tpc.disk.collection.ISAssignedGenericUpdatePostProcess;
import com.ibm.tpc.disk.collection.StoragePoolUpdatePostProcess;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DBHelperCreateAndUpdate;
import com.ibm.tpc.disk.control.napi.ProvisioningResultProcessor;
import com.ibm.tpc.disk.control.napi.XIVUnassignVolumeResultProcessor;
import com.ibm.tpc.epm.impl.BasicExternalProcess;
import com.ibm.tpc.infrastructure.mapping.MapperUtilities;
import com.ibm.tpc.interfaces.ParameterException;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class XIVVolUnassignmentPostProcess extends XIVCtrlPostProcess {

    public XIVVolUnassignmentPostProcess(Map<String, Object> pPostProcessData) {
        super(pPostProcessData);
    }
    
    @Override
    protected void doPostProcess(BasicExternalProcess ep, NAPIProcessor np,
            HashMap pParameters, List<TPCAsyncResult> pResults) throws ParameterException, SQLException {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "doPostProcess", new Object[] { ep, np, pParameters, pResults });
        
        DBHelperCreateAndUpdate dbHelper = null;
        try {
            // The cast requires the process built by the XIV control strategies, which supplies
            // the port-to-host and volume-to-hosts maps.
            XIVControlExternalProcess xivEp = (XIVControlExternalProcess)ep;
            Map<String, String> portToHostMap = xivEp.getPortToHostMap();
            Map<Integer, Set<String>> vhu = xivEp.getVolumeHostUnassignments();
            
            for (TPCAsyncResult result : pResults) {
                // Results with status 1 are skipped and remove no hosts.
                if(result.getStatus() == 1) {
                    continue;
                }
                
                Object [] evas = result.getResults();
                ExtendedVolumeAssignments eva = null;
                String volumeName = null;
                String port = null;
                String host = null;
                HashSet<String> hosts = null;
                int volumeAutoID = 0;
                
                // The subsystem ID comes from the ref_toplevelsystem_id entry that the
                // unassignment strategy placed in the post-process data.
                Integer subsystemId = Integer.valueOf(String.valueOf(MapperUtilities.retrieveKey("ref_toplevelsystem_id", cPostProcessData)));

                for(int i=0; i < evas.length; i++) {
                    eva = (ExtendedVolumeAssignments) evas[i];
                    volumeName = eva.getStorageVolumeID();
                    volumeAutoID = xivEp.getVolumeAutoID(subsystemId, volumeName);
                    port = eva.getStorageID();
                    if(portToHostMap != null) {
                        host = portToHostMap.get(port);
                    }
                    if(vhu != null) {
                        hosts = (HashSet<String>) vhu.get(volumeAutoID);
                        if(hosts != null) {
                            // Removal edits the set inside vhu in place, so the updateMappings
                            // call below sees the pruned sets.
                            hosts.remove(host);
                        }
                    }
                }
            }
            
            dbHelper = new DBHelperCreateAndUpdate(np.getToken());
            // The device ID comes from the job parameters, and vhu is passed as the process held
            // it, which may be null.
            dbHelper.updateMappings((String) MapperUtilities.retrieveKey("DEVICEID", pParameters), vhu);
            
            //execute IS assigned post process to update total ISs assigned.
            ISAssignedGenericUpdatePostProcess pISAssignedGenericUpdatePostProcess = new ISAssignedGenericUpdatePostProcess();

            //execute Storage Pool post process to update storage pool name.
            StoragePoolUpdatePostProcess pStoragePoolUpdatePostProcess = new StoragePoolUpdatePostProcess();

            // now execute the post processes
            TPCResult result = pISAssignedGenericUpdatePostProcess.process(null, pParameters);
            // The pool update runs only after the IS-assigned update returns 0. A nonzero code
            // from either stops processing with a RuntimeException, after the mappings are already
            // stored.
            if (result.getRc() == 0) {
                result = pStoragePoolUpdatePostProcess.process(null, pParameters);
                if (result.getRc() == 0) {
                  //Success.
                }
                else {
                    throw new RuntimeException("StoragePoolUpdate post process failed");
                }
            }
            else {
                throw new RuntimeException("ISAssigned post process failed");
            }
            
        } finally {
            // The helper is closed and the exit traced on every path.
            if (dbHelper != null) {
                dbHelper.close();
            }
            mLTH.exit(0);
        }
    }
    
    @Override
    protected ProvisioningResultProcessor getResultProcessor() {
        // Created once and reused on later calls.
        if (resultProcessor == null) {
            resultProcessor = new XIVUnassignVolumeResultProcessor(cPostProcessData);
        }
        
        return resultProcessor;
    };
    
    @Override
    protected List<TPCAsyncResult> finalizeResults(List<TPCAsyncResult> results) {
        
        return null;
    }
}
