/*
 * Reacts to a finished export change on the SONAS device. Each result with status 1 is handed to
 * the processor together with the job timestamp. If any of them reports a positive subsystem ID,
 * or the request was a protocol change with at least one success, an event snapshot is taken for
 * the device. A protocol change with at least one success also raises export protocol alerts. The
 * protocol check scans the external process's ops data keys for a task prefix.
 */
package com.ibm.tpc.disk.control.napi.sonas;

import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.discovery.parser.NAPIProcessor;
import com.ibm.tpc.epm.impl.BasicExternalProcess;
import com.ibm.tpc.interfaces.ParameterException;
import com.ibm.tpc.monitor.sonas.alert.SonasAlertingHelper;
import com.ibm.tpc.policy.changerover.EventSnapshotProcessor;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SONAS_ControlExportChangePostProcess extends SONAS_ControlPostProcess {

  public SONAS_ControlExportChangePostProcess(Map<String, Object> pPostProcessData)
  {
    super(pPostProcessData);
  }

  @Override
  protected void doPostProcess(BasicExternalProcess bEp, NAPIProcessor np, HashMap pParameters,
      List<TPCAsyncResult> pResult) throws ParameterException, SQLException
  {
    // Only the sign of the returned subsystem ID is used. The snapshot below is taken for the
    // process's device ID instead.
    boolean exportDeleted = false;
    for (TPCAsyncResult result : pResult) {
      if (result.getStatus() == 1) {
        String[] exports = (String[]) result.getResults();
        Timestamp t = (Timestamp) pParameters.get("TIMESTAMP");
        int subsystemID = np.handleExportAfterChange(exports, t);
        if (subsystemID > 0) {
          exportDeleted = true;
        }
      }
    }
    // Reuses the name of the loop's subsystem ID, but this value comes from the external process,
    // not from the processor.
    int subsystemID = bEp.getDeviceID();
    boolean  isProtocolChangeCmd = isProtocolChangeCmd(bEp);
    boolean  oneOrMoreSuccessful = oneOrMoreSuccessful(pResult);
    // Example: a protocol change with no successful task and no deleted export takes no snapshot
    // and raises no alert.
    if (exportDeleted || ( (isProtocolChangeCmd) &&  (oneOrMoreSuccessful) )) EventSnapshotProcessor.createEventSnapshot(subsystemID, 1);
    
    if ((isProtocolChangeCmd) &&  (oneOrMoreSuccessful)) {
      SonasAlertingHelper sonasAlertingHelper = SonasAlertingHelper.getInstance();
      sonasAlertingHelper.alertOnExportProtocolChanges(subsystemID);
    }
    
  }
  
  /**
   * Checks if this change request is for changing protocol for an export 
   */
  private boolean isProtocolChangeCmd(BasicExternalProcess bEp) {
    // Stays false when bEp is null or no opsData key starts with the protocol-change task prefix.
    boolean isProtocolChange = false;
    SONAS_ControlExternalProcess sEp=null;
    if(bEp != null)
    {
      sEp=(SONAS_ControlExternalProcess)bEp;
      Set<String> keys = sEp.opsData.keySet();
      if(keys != null)
      {
        Iterator iterator = keys.iterator();
        String key;
        while(iterator.hasNext())
        {
          key=(String)iterator.next();
          if(key.startsWith("task_change_export_protocol"))
          {
            isProtocolChange=true;
            break;
          }
        }
      }
    }
    return isProtocolChange;
  }
}
