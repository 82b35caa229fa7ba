/*
 * After a fileset create, runs the parent class's post-processing first. If at least one result
 * succeeded, it then converts the fileset IDs the processor recorded as new into integers and
 * inserts them into the fileset attribute snapshot tables.
 */
package com.ibm.tpc.disk.control.napi.sonas;

import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.discovery.parser.NAPIProcessor;
import com.ibm.tpc.epm.impl.BasicExternalProcess;
import com.ibm.tpc.interfaces.ParameterException;
import com.ibm.tpc.monitor.sonas.alert.SonasAlertingHelper;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * 
 * Review the results of the last control operation
 * 
 */
public class SONAS_ControlFilesetCreatePostProcess extends
    SONAS_ControlPostProcess {

  public SONAS_ControlFilesetCreatePostProcess(
      Map<String, Object> pPostProcessData)
  {
    super(pPostProcessData);
  }

  @Override
  protected void doPostProcess(BasicExternalProcess svcEp, NAPIProcessor np, HashMap pParameters,
      List<TPCAsyncResult> pResult) throws ParameterException, SQLException
  {
    // Runs before the new entities are read, so the map reflects this operation's results.
    super.doPostProcess(svcEp, np, pParameters, pResult);
    if (oneOrMoreSuccessful(pResult))
    {
      updateFilesetAttributeSnapshotTablesAfterProvisioning(np.getNewEntities());
    }
  }
   

  /**
   * Nothing is inserted when the map has no entry for the fileset table. The map itself must not
   * be null.
   */
  public void updateFilesetAttributeSnapshotTablesAfterProvisioning (Map<String, List<String>> newEntities) {
      

    List<String> newFilesetIDs_String = newEntities.get("T_RES_NAS_FILESET");
    List<Integer> newFilesetIDs = new Vector<Integer>();
    
    if (newFilesetIDs_String != null)
    {
      for (String newFilesetId_string : newFilesetIDs_String)
      {
        // A non-numeric ID throws NumberFormatException, so no fileset from this batch gets
        // inserted.
        newFilesetIDs.add(Integer.parseInt(newFilesetId_string));
      }

      SonasAlertingHelper.insertNewFilesetsIntoAttributeSnapshotTables(newFilesetIDs);
    }
  }
}
