package com.ibm.tpc.disk.monitor.napi.svc;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.common.ep.ExternalProcessConstants;
import com.ibm.tpc.common.ep.svc.model.SVCEvent;
import com.ibm.tpc.disk.common.NAPIManager;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.monitor.eventcorrelator.data.NAPIEvent;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Set;

public class SVCHostMappingStateChangeEventHandler extends SVCEventHandler
{
  private static SVCHostMappingStateChangeEventHandler instance = null;
  
  private SVCHostMappingStateChangeEventHandler()
  {
    super();
  }
  
  /**
   * Lazy singleton without synchronization, like the other SVC handlers.
   */
  public static SVCEventHandler getInstance()
  {
    if (instance == null)
    {
      instance = new SVCHostMappingStateChangeEventHandler();
    }
    return instance;
  }

  /**
   * This method processes messages related to host mapping state changes in the SVC environment.
   */
  @Override
  public void handleEvent(NAPIEvent event, String processId)
  {
    LogTraceHelper mLTH = LogTraceHelper.entry(this, "handleEvent", new Object[] { event, processId });
    SVCEvent svcEvent = (SVCEvent) event.getEvent();
  
    DBConnection connection = null;
    NAPI napi = null;
    StorageSubsystem subsystem = null;  
    // Snapshot of the volume's data paths taken before probing, so the post-process can compare it
    // against the probed state.
    HashMap<Integer, Set<String>> volumeHostDbAssignments = null;
    
    try
    {
      String eventSource = event.getSource();
      
      connection = ServiceUtils.getConnection();
      subsystem = getStorageSubsystem(connection, svcEvent.getSubsystemName());
      
      NAPI napis[] = NAPIManager.getNAPIManager().getNAPIs(new String[] { eventSource });
      if (napis != null && napis.length > 0)
      {
        napi = napis[0];
      }
      else
      {
        mLTH.traceWarning("No NAPI found for event source:" + eventSource);
      }
      
      //get the current data path assignments of the volume from the database
      if (subsystem != null)
      {
        volumeHostDbAssignments = getVolumeDBAssignments(connection, subsystem.getSubsystemId(), svcEvent.getObjID());
      }
      
    } catch (SQLException e)
    {
      mLTH.traceError("Error processing host mapping event", e);
      try
      {
        connection.rollback();
      } catch (Exception ex)
      {
        mLTH.traceError("Error while doing rollback host mapping event", e);
      }  
    } finally
    {
      if (connection != null)
      {
        /*************************************************************************************
         * Catch the Throwable here so as not to prevent any remaining work from being done
         *************************************************************************************/
        try
        {
          connection.commit();
        }catch(Throwable th)
        {
          mLTH.traceError("Connection commit failed", th);
        }
        
        try
        {
          connection.close();
          connection = null;
        }catch(Throwable th)
        {
          mLTH.traceError("Connection close failed", th);
        }
      }
    }
    
    // The probe runs only if all three lookups succeeded; an SQL error leaves the assignments null
    // and skips it.
    if (subsystem != null && napi != null && volumeHostDbAssignments != null)
    {
      int taskCount = 1;
      LinkedHashMap<String,String> propsMap = new LinkedHashMap<String,String>();
          
      // A single task, so taskCount stays 1 and is passed unchanged as the task count.
      convertToMiniProbeEPProps(subsystem.getSerialNumber(), 
                                svcEvent.getObjID(), 
                                ExternalProcessConstants.NapiOperation.DATAPATH_MINIPROBE, 
                                propsMap,    
                                taskCount);
    
      
      runMiniProbe(napi, 
                   propsMap, 
                   taskCount,
                   subsystem, 
                   new SVCProbeDataPathPostProcess(volumeHostDbAssignments));        
    }
    mLTH.exit(null);
  }
  
  /**
   * This method returns the data path ids stored in the database for the
   * passed volume.
   *
   * If an Exception is encountered attempting to get the data the connection 
   * is not closed by this method 
   * 
   * @param pConn             (IN) the database connection to use.
   * @param subsystemId       (IN) the id of the subsystem owning the volume.
   * @param volumeInternalID  (IN) the volume ID to use with the query.
   *
   * @return HashMap<Integer, Set<String>> returns the map of volume Id to previous assignments
   */
  private HashMap<Integer, Set<String>> getVolumeDBAssignments(DBConnection pConn, 
                                                               int subsystemId, 
                                                               String volumeInternalID) throws SQLException
  {    
    HashMap<Integer, Set<String>> retMap = new HashMap<Integer, Set<String>>();
    String methodName = "getVolumeDBAssignments(DBConnection connection, int subsystemId, String volumeInternalID)";
    LogTraceHelper mLTH = LogTraceHelper.entry(this, methodName, new Object[] { pConn, subsystemId, volumeInternalID });
  
    final String SELECT_DATAPATHS = "select sv.SVID,dp.data_path_id" + 
                                    " from t_res_storage_volume sv " + 
                                    " join t_res_data_path dp on sv.SVID=dp.VOLUME_ID " + 
                                    " where sv.volume_id = ? and sv.subsystem_id=? ";
    
    DBPreparedStatement ps = null;
    DBResultSet rs = null;
    
    try 
    {
      ps = pConn.prepareStatement(SELECT_DATAPATHS);
      ps.setString(1, volumeInternalID);
      // subsystemId is an int bound with setLong; the widening is lossless.
      ps.setLong(2, subsystemId);
      
      rs = ps.executeQuery();
      Integer svid = null;
      Integer datapathId = null;
      boolean addToMap = true;
      Set<String> datapathIds = new HashSet<String>();
      while (rs.next())
      {
        //only the first volume id is mapped; it gets the set collecting all data path ids
        svid = rs.getInt(1);
        // Only the first row's SVID becomes a key. If the query matched two SVIDs, their data
        // paths would be merged under the first one.
        if(addToMap)
        {
          retMap.put(svid, datapathIds);
          addToMap = false;
        }
        datapathId = rs.getInt(2);
        datapathIds.add(String.valueOf(datapathId));
      }
    
    } 
    finally
    {
      if (rs != null)
      {
        try
        {
          rs.close();
        }catch(Exception ignore)
        {          
        }
      }
      
      if (ps != null)
      { 
        try
        {
          ps.close();
        }catch(Exception ignore)
        {    
        }
      }
      
      mLTH.exit(retMap);
    }
    
    return retMap;
  }
}
