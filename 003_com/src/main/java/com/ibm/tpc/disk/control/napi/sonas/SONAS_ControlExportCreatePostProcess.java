/*
 * After an export create, runs the parent class's post-processing first. If at least one result
 * succeeded, it then takes the export IDs that the processor recorded as new and inserts them into
 * the export attribute snapshot tables.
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

public class SONAS_ControlExportCreatePostProcess extends
    SONAS_ControlPostProcess {

  public SONAS_ControlExportCreatePostProcess(
      Map<String, Object> pPostProcessData)
  {
    super(pPostProcessData);    
  }

  @Override
   protected void doPostProcess(BasicExternalProcess svcEp, NAPIProcessor np, HashMap pParameters,
       List<TPCAsyncResult> pResult) throws ParameterException, SQLException
   {
     // The parent's processing runs first, so the processor's new-entity map is filled before it
     // is read below.
     super.doPostProcess(svcEp, np, pParameters, pResult);
     if (oneOrMoreSuccessful(pResult))
     {
       updateExportAttributeSnapshotTablesAfterProvisioning (np.getNewEntities());
     }
   }
  
  /**
   * Inserts newly provisioned exports into the export attribute snapshot tables
   */
  public void updateExportAttributeSnapshotTablesAfterProvisioning (Map<String, List<String>> newEntities) {
     
  
  // Keys of the map are table names. A missing entry means no new exports, and then nothing is
  // inserted.
  List<String> newExportIDs_String = newEntities.get("T_RES_EXPORT");
  List<Integer> newExportIDs = new Vector<Integer>();
  
  if (newExportIDs_String != null)
  {
    for (String newExportId_string : newExportIDs_String)
    {
      // Each ID must be a decimal integer string, or NumberFormatException stops the insert for
      // the whole batch.
      newExportIDs.add(Integer.parseInt(newExportId_string));
    }

    SonasAlertingHelper.insertNewExportsIntoAttributeSnapshotTables(newExportIDs);
  }
  }
  
}
