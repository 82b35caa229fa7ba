package com.ibm.tpc.disk.control.napi;

import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.ep.ExternalProcessUtil;
import com.ibm.tpc.control.data.Token;
import com.ibm.tpc.disk.api.ExtendedVolumeAssignments;
import com.ibm.tpc.disk.api.VolumeID;
import com.ibm.tpc.disk.api.impl.DiskManager;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.epm.impl.BasicExternalProcess;
import com.ibm.tpc.infrastructure.mapping.MapperResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Builds one TPCAsyncResult per reported host port of each volume in an unassignment, plus one
 * result for each port that was expected to be unassigned but was not reported.
 */
public class XIVUnassignVolumeResultProcessor extends ProvisioningResultProcessor {
    
    /**
     * Passed back through getNumberOfTokens, which overrides the base class.
     */
    private static final int UNASSIGNMENT_NUMBER_OF_TOKENS = 3;
    
    public XIVUnassignVolumeResultProcessor() {
        super();
    }
    
    public XIVUnassignVolumeResultProcessor(Map<String, Object> pPostProcessData) {
        super(pPostProcessData);
    }

    /**
     * Unassignment gets nothing from the mapper result, so this is left empty on purpose.
     */
    @Override
    public void processMapperResult(MapperResult mr) {
    }

    @Override
    int getNumberOfTokens() {
        return UNASSIGNMENT_NUMBER_OF_TOKENS;
    }
    
    @Override
    protected List<TPCAsyncResult> getResults(BasicExternalProcess bep, Token pToken, String subsystemName, short subsystemNameFormat) {
        
        String mMethod = "getResults";
        LogTraceHelper mLTH = LogTraceHelper.entry(pToken, this, mMethod, new Object[] { bep, pToken });       
        List<TPCAsyncResult> results = new ArrayList<TPCAsyncResult>();
        
        try {
            ExtendedVolumeAssignments eva;
            
            int status = 0;  
                      
            // A null list from the results file means no results at all, and an empty list is
            // returned.
            List<ResultInfo> ri = (List<ResultInfo>) getResultsFromResultsFile(bep, pToken);
            
            if (ri != null) {
                
                // Key the given results by volumeID and store them in a map
                Map<String, List<ResultInfo>> volIDSet = new HashMap<String, List<ResultInfo>>();
                // Results for the same entity ID go into one list, so each volume is looked up and
                // correlated only once even if the process reports it in several lines.
                for( ResultInfo result : ri ){
                    List<ResultInfo> resultList = volIDSet.get(result.getEntityID());
                    
                    if (resultList == null ){
                        resultList = new ArrayList<ResultInfo>();
                        volIDSet.put(result.getEntityID(), resultList);
                    }
                    // group the results by volume
                    resultList.add(result);
                }
                
                
                /*
                 * Loop through the unassignments here and correlate results with the
                 * original PostProcessData that was used to create all of the commands. 
                 */
                
                // Iterate once for each volume in results
                for( String volumeID : volIDSet.keySet() ){
                    
                    /* Set this to null before trying to set it.
                     * This is needed for handling EP exceptions and we do not
                     * want to get the volume ID wrong.
                     */
                    VolumeID vid = null;
                    
                    // Stays null when the volume ID is null or the lookup throws, so warnings and
                    // results then carry a null volume ID.
                    String volIdString = null;
                    
                    // Starts as an empty array so the later length checks simply find no current
                    // assignments when the lookup is skipped or fails.
                    HashMap unassignRes[] = new HashMap[0];
                    
                    // Stays null when no expected ports are known, which turns off both the
                    // unexpected-port warning and the missing-port results.
                    Set<String> expectedUnassignedPorts = null;
                    
                    
                    // Make a volume object ID if one was given
                    if (volumeID != null){
                        vid = createVolumeID(bep, pToken, volumeID, subsystemName, subsystemNameFormat);

                        // Determine if there are host ports that failed assignment
                        try {
                            volIdString = vid.getStorageVolumeID();
                            // Only element 0 is read later, so the array holds at most the
                            // assignment map of this one volume, keyed by host port.
                            unassignRes = DiskManager.get().getStorageVolumeAssignments(new String[]{volIdString}, null);
                        } catch (Exception e) {
                            // only warn, the output from the EP will still be returned
                            // as a TPCAsyncResult
                            mLTH.traceWarning("Unable to retrieve extended assignment information for volume " + volIdString + ".");                
                        }
                        
                        
                        // Both are tested because the map key comes from the volume ID, and the
                        // post-process data may be absent when built with the no-argument
                        // constructor.
                        if (cPostProcessData != null && vid != null) {
                            Map<Integer, Set<String>> volumePortUnassignments =
                                    (Map<Integer, Set<String>>) cPostProcessData.get(
                                            "VOLUME_PORT_UNASSIGNMENTS");
                            
                            if (volumePortUnassignments != null) {
                                // This set is changed in place further down: reported ports are
                                // removed, so only the ports never reported are left.
                                expectedUnassignedPorts = volumePortUnassignments.get(
                                        vid.getStorageVolumeAutoID());
                            }
                        }     
                    }
                    
                    List<ResultInfo> resultList = volIDSet.get(volumeID);

                // iterate once for every result assoc. with the current volume    
                for (ResultInfo result : resultList) {
                    
                    ArrayList<String> initiatorPorts = result.getPorts();
                    // This is the per-result status, while the failure message below comes from
                    // the status of the whole process.
                    status = result.getStatus();

                    // Default to the success message
                    com.ibm.tpc.common.api.TPCMessage mMessage = new TPCMessage("HWNEP0138I", new String[] {bep.getDeviceDisplayName()});
    
                    int rc = 0;
                    Exception retException = null;
                    
                    /* Default to the fact that we succeeded.
                     * If an oddball value is returned down below, this will be asjusted. 
                     */
                    int retStatus = 1;
                    
                    // A negative status from the EP means failure
                    if (status < 0) {
                        
                        // now find out why things failed
                        mMessage = ExternalProcessUtil.getTPCMessageForEPStatus(bep.getStatus());
                        // The message lookup falls back in order: process status, then process
                        // messages, then a generic message holding the numeric result status.
                        if (mMessage == null) {
                            // if we didn't get anything from the status, we should try the tpc
                            // messages from above
                            mMessage = ExternalProcessUtil.getTPCMessageForEPMessages(bep);
                            if (mMessage == null) {
                                // if still nothing found, then we set up were undetermined
                                mMessage = new TPCMessage("HWNEP0135E", new String[] {String.valueOf(status)});
                            }
                        }

                        // Any negative status gets rc 10001 and status 0. Otherwise rc stays 0 and
                        // status stays 1.
                        rc = 10001;
                        retException = DiskMessageHelper.getTPCServerException(mMessage.getMsgId(), mMessage.getMsgInserts(), mLTH);

                        retStatus = 0;
                    }
    
                    // Create and populate the TPC asynchronous result and add it to the result object
                    if (initiatorPorts != null && initiatorPorts.size() > 0) {
                        // A result with no ports or a null port list adds nothing to the output.
                        for (String currentPort : initiatorPorts) {
                            TPCAsyncResult asyncResult = new TPCAsyncResult();
                            asyncResult.setTPCMessage(mMessage);
                            asyncResult.setRc(rc);
                            asyncResult.setStatus(retStatus);
    
    
                            if (retException != null) {
                                asyncResult.setReturnException(retException);    
                            }
        
                            // Check if the port is unassigned
                            ExtendedVolumeAssignments evas[] = new ExtendedVolumeAssignments[1];
                            // A new object is used when the port has no current assignment, so the
                            // volume and port IDs can still be set on it below.
                            eva = new ExtendedVolumeAssignments();
                            if (unassignRes.length > 0 && unassignRes[0].containsKey(currentPort)) {
                                eva = (ExtendedVolumeAssignments) unassignRes[0].get(currentPort);
                            }
                            
                            if (expectedUnassignedPorts != null) {
                                // Set.remove has two jobs here: it marks the expected port as
                                // reported and tells whether it was expected at all.
                                if (!expectedUnassignedPorts.remove(currentPort)) {
                                    mLTH.traceWarning("hostport " 
                                            + currentPort 
                                            + " was unexpectedly found in result for volume " 
                                            + volIdString);
                                }
                            }
    
                            // Overwrites the IDs even on an object taken from the assignment map,
                            // so that map entry is changed too.
                            eva.setStorageVolumeID(volIdString);
                            eva.setStorageID(currentPort);
                            evas[0] = eva;
                            asyncResult.setResults(evas);
                            results.add(asyncResult);
                        }
                    }
                  } /* for (ResultInfo result : resultList) */    
                    // Add one result for each expected port that was not reported in the EP results.
                    // A port that still has an assignment is reported as success, any other as failed.
                    
                    if (expectedUnassignedPorts != null && expectedUnassignedPorts.size() > 0) {
                        // A port that still has an assignment counts as success. A port that was
                        // never reported and has no assignment gets error HWN021522E with rc
                        // 10001.
                        for (String currentPort: expectedUnassignedPorts) {
                            TPCAsyncResult asyncResult = new TPCAsyncResult();
                            
                            // fill up the evas parameter for the results
                            ExtendedVolumeAssignments evas[] = new ExtendedVolumeAssignments[1];
                            eva = new ExtendedVolumeAssignments();
                            
                            if (unassignRes.length > 0 && unassignRes[0].containsKey(currentPort)) {
                                asyncResult.setTPCMessage(new TPCMessage("HWNEP0138I", new String[] {bep.getDeviceDisplayName()}));
                                asyncResult.setRc(0);
                                asyncResult.setStatus(1);
                                
                                eva = (ExtendedVolumeAssignments) unassignRes[0].get(currentPort);  
                            } else {                                
                                asyncResult.setTPCMessage(new TPCMessage("HWN021522E", new String[] {currentPort, volIdString}));
                                asyncResult.setRc(10001);
                                asyncResult.setStatus(0);
                            }
                            
                            eva.setStorageVolumeID(volIdString);
                            eva.setStorageID(currentPort);
                            evas[0] = eva;
                            asyncResult.setResults(evas);
                            results.add(asyncResult);                            
                        }
                    }
                    
                } /* for( String volumeID : volIDSet.keySet() */
            }
        } finally {
            mLTH.exit(results);
        }
        return results;   
    }
}
