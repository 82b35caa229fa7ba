/*
 * Refreshes alerting snapshot tables after a cache-source control operation on the SONAS device.
 * For each result with status 1, the first returned string is split into key parts. Part 2 finds
 * the storage subsystem on a fresh database connection. The operation name then picks which
 * fileset and cache client snapshot rows are updated or deleted for part 0. Client work on create
 * and modify depends on task keys that the two private lookups find by prefix in the process's ops
 * data.
 */
package com.ibm.tpc.disk.control.napi.sonas;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.discovery.parser.NAPIProcessor;
import com.ibm.tpc.disk.api.impl.NASReportingOperationsHelper;
import com.ibm.tpc.disk.common.util.ExternalKeyManager;
import com.ibm.tpc.epm.impl.BasicExternalProcess;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.interfaces.ParameterException;
import com.ibm.tpc.monitor.sonas.alert.SonasAlertingHelper;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SONAS_ControlCachesourceChangePostProcess extends
    SONAS_ControlPostProcess {

  public SONAS_ControlCachesourceChangePostProcess(
      Map<String, Object> pPostProcessData)
  {
    super(pPostProcessData);
  }

  @Override
  protected void doPostProcess(BasicExternalProcess bEp, NAPIProcessor np,
      HashMap pParameters, List<TPCAsyncResult> pResult)
      throws ParameterException, SQLException
  {
    // Overwritten for each successful result, so every helper call uses the subsystem of its own
    // result.
    int systemID = 0;
    String op = bEp.getOperation();
    for (TPCAsyncResult result : pResult) {
      // Results with any other status are skipped without touching the database.
      if (result.getStatus() == 1) {
        String[] filesets = (String[]) result.getResults();
        // Only parts 0 and 2 of the split key are used below.
        String[] mKey = NASReportingOperationsHelper.splitKey(filesets[0], 3);

        StorageSubsystem system = null;
        // A new connection is opened for each successful result and closed in the finally block,
        // so none outlives one iteration.
        DBConnection mCon = ServiceUtils.getConnection();
        try {
          system = ExternalKeyManager.getStorageSubsystem(mKey[2], mCon);
          // If no subsystem matches, the NullPointerException here is caught below and rethrown as
          // the same generic failure.
          systemID = system.getSubsystemId();
          if (op.equals("cachesource_create"))
          {
            SonasAlertingHelper.updateNasFilesetAttributeSnapshotTableForCacheSource(mKey[0],systemID);
            // Client snapshot rows are only updated when the ops data holds a key beginning with
            // the client-creation task prefix.
            if(!getPropertyKey(bEp,"task_create_cachesource_client").isEmpty())
               SonasAlertingHelper.updateWcacheClientAttributeSnapshotTableForCacheSource(mKey[0],systemID);
            
          }
          else if (op.equals("cachesource_remove"))
          {
            SonasAlertingHelper.updateNasFilesetAttributeSnapshotTableForCacheSource(mKey[0],systemID);
            // Passing null for the client list here, unlike the modify branch, covers the removal
            // of the whole cache source.
            SonasAlertingHelper.deleteWcacheClientAttributeSnapshotTableForCacheSource(mKey[0],systemID,null);
            SonasAlertingHelper.deleteWcacheClientTableForCacheSource(mKey[0],systemID,null);
          }
          else if (op.equals("cachesource_modify")) {
            if (!getPropertyKey(bEp, "task_modify_cachesource_addclient")
                .isEmpty())
              SonasAlertingHelper
                  .updateWcacheClientAttributeSnapshotTableForCacheSource(
                      mKey[0], systemID);
            // The full matching key is kept because its value, the list of client cluster IDs, is
            // then fetched with it.
            String removeClientKey = getPropertyKey(bEp,
                "task_modify_cachesource_removeclient");
            if (!removeClientKey.isEmpty()) {
              String clientClusterIdList = getProperty(bEp, removeClientKey);
              SonasAlertingHelper
                  .deleteWcacheClientAttributeSnapshotTableForCacheSource(
                      mKey[0], systemID, clientClusterIdList);
              SonasAlertingHelper.deleteWcacheClientTableForCacheSource(
                  mKey[0], systemID, clientClusterIdList);
            }
          }
       
         }
        catch (Exception e) {
          // Any exception from the lookup or the helper calls ends up here, and its cause and
          // message are not carried over.
          throw new RuntimeException("Failed to retrieve subsystem.");
             }
            finally {
             try {
               // Close failures are swallowed so they cannot hide the outcome of the work above.
               if (mCon != null && !mCon.isClosed()) mCon.close();
             } catch (SQLException ingore) {}
             
           }
        
       }
    }
  }

  /**
   * Returns the first opsData key that starts with the given prefix, in the map's iteration order,
   * or "" when bEp is null or nothing matches. bEp must be a SONAS_ControlExternalProcess whose
   * opsData has been set.
   */
  private String getPropertyKey(BasicExternalProcess bEp,String property) {
  SONAS_ControlExternalProcess sEp=null;
  String propertyKey="";
  if(bEp != null){
    sEp=(SONAS_ControlExternalProcess)bEp;
    Set<String> keys = sEp.opsData.keySet();
    if(keys != null){
      Iterator iterator = keys.iterator();
      String key;
      while(iterator.hasNext()){
        key=(String)iterator.next();
        if(key.startsWith(property)){
          propertyKey=key;
          break;
        }
      }
    }
  }
  return propertyKey;
}

  /**
   * Returns the value of the first opsData key starting with key, or "" when bEp is null or
   * nothing matches. Given a full key from getPropertyKey, it can still match a longer key sharing
   * that prefix if the map yields that one first.
   */
  private String getProperty(BasicExternalProcess bEp,String key) {
    SONAS_ControlExternalProcess sEp=null;
    String property="";
    if(bEp != null){
      sEp=(SONAS_ControlExternalProcess)bEp;
      Set<String> keys = sEp.opsData.keySet();
      if(keys != null){
        Iterator iterator = keys.iterator();
        String ckey;
        while(iterator.hasNext()){
          ckey=(String)iterator.next();
          if(ckey.startsWith(key)){
            property=sEp.opsData.get(ckey);
            break;
          }
        }
      }
    }
    return property;
  }

}
