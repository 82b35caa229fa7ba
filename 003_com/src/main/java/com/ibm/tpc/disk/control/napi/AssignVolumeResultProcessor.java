/*
 * Turns the results of a volume assignment process into one TPCAsyncResult per volume and host
 * port. getResults reads the results file through the base class, groups the entries by volume,
 * looks up each volume's current extended assignments in DiskManager, and pairs each reported port
 * with its assignment record. When post-process data carries the ports each volume was expected to
 * get, reported ports are struck off that set. The ports left over then get their own results: a
 * success if the lookup shows them assigned, an error otherwise.
 */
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

public class AssignVolumeResultProcessor extends ProvisioningResultProcessor {

  private static final int ASSIGNMENT_NUMBER_OF_TOKENS = 3;

  public AssignVolumeResultProcessor() {
    super();
  }

  public AssignVolumeResultProcessor(Map<String, Object> pPostProcessData) {
    super(pPostProcessData);
  }

  /**
   * Assignment results come from the results file and the assignment lookup, so mapper results are
   * ignored.
   */
  @Override
  public void processMapperResult(MapperResult mr) {
    // no op
  }
  
  /* (non-Javadoc)
   * @see com.ibm.tpc.disk.control.napi.ProvisioningResultProcessor#getNumberOfTokens()
   */
  @Override
  int getNumberOfTokens() {
    return ASSIGNMENT_NUMBER_OF_TOKENS;
  }

  /*
   * (non-Javadoc)
   * @see com.ibm.tpc.disk.control.napi.ProvisioningResultProcessor#getResults(com.ibm.tpc.epm.impl.BasicExternalProcess, com.ibm.tpc.control.data.Token, java.lang.String, short)
   */
  @Override
  protected List<TPCAsyncResult> getResults(BasicExternalProcess bep, Token pToken, String subsystemName, short subsystemNameFormat) {
    final String mMethod = "getResults";
    final LogTraceHelper mLTH = LogTraceHelper.entry(pToken, this, mMethod, new Object[] {bep, pToken });
    List<TPCAsyncResult> results = new ArrayList<TPCAsyncResult>();
    try {
      int status = 0;
      List<ResultInfo> ri = getResultsFromResultsFile(bep, pToken);
      if (ri != null) {
          // Groups entries by entity ID so each volume's key and assignments are looked up once,
          // however many result lines name it; a null entity ID forms its own group.
          Map<String, List<ResultInfo>> volIDSet = new HashMap<String, List<ResultInfo>>();
          for (ResultInfo result: ri) {
            List<ResultInfo> resultList = volIDSet.get(result.getEntityID());
            if (resultList == null) {
              resultList = new ArrayList<ResultInfo>();
              volIDSet.put(result.getEntityID(),resultList);
            }
            resultList.add(result);
          }
          
          for (String volumeID : volIDSet.keySet()) {
            VolumeID vid = null;
            String volIdString = null;
            // Empty default, so the length-guarded port lookups below find nothing when the volume
            // ID is null or the fetch fails.
            HashMap<String,ExtendedVolumeAssignments>[] bassignres = new HashMap[0];
            
            Set<String> expectedPorts = null;

            if (volumeID != null) {
              
              // If building the key or fetching assignments fails, including a null vid, the
              // exception is only traced; volIdString may then stay null and every port falls back
              // to an empty assignment record.
              vid = createVolumeID(bep, pToken, volumeID, subsystemName, subsystemNameFormat);
              try {
                volIdString  = vid.getStorageVolumeID();
                bassignres = DiskManager.get().getStorageVolumeAssignments(new String[] {volIdString}, null);
              }catch (Exception e) {
                mLTH.traceWarning("Unable to retrieve extended assignment information for volume "+volIdString+".");
              }
  
              // Expected ports are keyed by the volume's auto ID; with no post-process data or no
              // VOLUME_PORT_ASSIGNMENTS entry, expectedPorts stays null and neither unexpected nor
              // missing ports are reported.
              if (cPostProcessData != null && vid != null) {
                @SuppressWarnings("unchecked")
                Map<Integer,Set<String>> volumePortAssignments = (Map<Integer,Set<String>>)cPostProcessData.get("VOLUME_PORT_ASSIGNMENTS");
                if (volumePortAssignments != null) {
                  expectedPorts = volumePortAssignments.get(vid.getStorageVolumeAutoID());
                }
              }
            }
  
            List<ResultInfo> resultList = volIDSet.get(volumeID);
            for (ResultInfo result: resultList) {
              ArrayList<String> initiatorPorts = result.getPorts();
              status = result.getStatus();
              // Success values by default; a negative status replaces them with an error message,
              // rc 10001, status 0 and a server exception.
              TPCMessage mMessage = new TPCMessage("HWNEP0138I", new String[] {bep.getDeviceDisplayName()});
              int rc = 0;
              Exception retException = null;
              int retStatus = 1;
      
              if (status < 0) {
                mMessage = ExternalProcessUtil.getTPCMessageForEPStatus(bep.getStatus());
                // Falls back from the process status to its messages and finally to a generic
                // message carrying the raw status.
                if (mMessage == null) {
                  // status at top level may not have information, can also check using messages
                  mMessage = ExternalProcessUtil.getTPCMessageForEPMessages(bep);
                  if (mMessage == null) {
                    mMessage = new TPCMessage("HWNEP0135E", new String[] {String.valueOf(status)});
                  }
                }
                rc = 10001;
                retException = DiskMessageHelper.getTPCServerException(mMessage.getMsgId(), mMessage.getMsgInserts(), mLTH);
                retStatus = 0;
              }
      
              // A result line without ports yields no async result at all, even when its status is
              // an error.
              if (initiatorPorts != null && initiatorPorts.size() > 0)  
              {
                for (String currentPort: initiatorPorts) {
                TPCAsyncResult asyncResult = new TPCAsyncResult();
                asyncResult.setTPCMessage(mMessage);
                asyncResult.setRc(rc);
                asyncResult.setStatus(retStatus);
                if (retException != null) {
                  asyncResult.setReturnException(retException);
                }
                
                ExtendedVolumeAssignments[] evas = new ExtendedVolumeAssignments[1];
                ExtendedVolumeAssignments eva = new ExtendedVolumeAssignments();
                // Uses the fetched assignment record for this port when one exists, otherwise a
                // fresh empty one.
                if (bassignres.length > 0 && bassignres[0].containsKey(currentPort)) {
                    eva = bassignres[0].get(currentPort);
                }
              
    
                if ( expectedPorts != null ) {
                  // Removing the port changes the set held in the post-process data, so whatever
                  // remains after the loop is the ports no result reported. Example: expected {p1,
                  // p3}, reported p1 and p2: p1 is removed, p2 is traced as unexpected, p3 is left
                  // over.
                  if ( !expectedPorts.remove(currentPort) ) {
                    // don't know what this port is, and it's not on our assignment list
                    // log a trace message and continue with the result
                    mLTH.traceWarning("hostport "+currentPort+" was unexpectedly found in result for volume "+volIdString);
                  }
                  
                }
                // The volume key and port are always written over the record, including a fetched
                // one.
                eva.setStorageVolumeID(volIdString);
                eva.setStorageID(currentPort);
                evas[0] = eva;
                asyncResult.setResults(evas);
                results.add(asyncResult);
              }
              }
            }

            // now report the expected ports that were not reported in the results
            if ( expectedPorts != null && expectedPorts.size() > 0) 
            {
              // Continuing the example, p3 is reported as assigned with HWNEP0138I if the fetched
              // assignments contain it, or else as error HWN021522E naming the port and volume,
              // with rc 10001 and status 0.
              for (String currentPort: expectedPorts) {
                TPCAsyncResult asyncResult = new TPCAsyncResult();
                ExtendedVolumeAssignments[] evas = new ExtendedVolumeAssignments[1];
                ExtendedVolumeAssignments eva = new ExtendedVolumeAssignments();
                if (bassignres.length > 0 && bassignres[0].containsKey(currentPort)) {
                  asyncResult.setTPCMessage(new TPCMessage("HWNEP0138I", new String[] {bep.getDeviceDisplayName()}));
                  asyncResult.setRc(0);
                  asyncResult.setStatus(1);
                  eva = bassignres[0].get(currentPort);
                }else {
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
          }
        }

    } finally {
      // Traces the result list on exit, whether or not an exception escaped.
      mLTH.exit(results);
    }
    return results;
  }
}
