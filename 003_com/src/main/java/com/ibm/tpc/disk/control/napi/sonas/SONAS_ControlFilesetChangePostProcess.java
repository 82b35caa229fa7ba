/*
 * After a fileset change, passes each result with status 1 and the job timestamp to the processor.
 * An event snapshot is taken for every result whose call returns a positive subsystem ID, so
 * several successful results on one subsystem each take their own snapshot.
 */
package com.ibm.tpc.disk.control.napi.sonas;

import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.discovery.parser.NAPIProcessor;
import com.ibm.tpc.epm.impl.BasicExternalProcess;
import com.ibm.tpc.interfaces.ParameterException;
import com.ibm.tpc.policy.changerover.EventSnapshotProcessor;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SONAS_ControlFilesetChangePostProcess extends
    SONAS_ControlPostProcess {

  public SONAS_ControlFilesetChangePostProcess(
      Map<String, Object> pPostProcessData)
  {
    super(pPostProcessData);
  }

  @Override
  protected void doPostProcess(BasicExternalProcess bEp, NAPIProcessor np,
      HashMap pParameters, List<TPCAsyncResult> pResult)
      throws ParameterException, SQLException
  {
    for (TPCAsyncResult result : pResult) {
      if (result.getStatus() == 1) {
        String[] filesets = (String[]) result.getResults();
        Timestamp t = (Timestamp) pParameters.get("TIMESTAMP");
        // The job timestamp must be stored under "TIMESTAMP" in pParameters as a
        // java.sql.Timestamp, or the cast fails.
        int subsystemID = np.handleFilesetAfterChange(filesets, t);
        if (subsystemID > 0) {
          EventSnapshotProcessor.createEventSnapshot(subsystemID, 1);
        }
      }
    }
  }
}
