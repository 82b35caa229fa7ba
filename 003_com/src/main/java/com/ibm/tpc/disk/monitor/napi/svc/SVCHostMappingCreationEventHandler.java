/*
 * Handles SVC host mapping creation events by scheduling a DATAPATH_MINIPROBE for every SVCEvent
 * queued in the event's mini probe data. It resolves the subsystem and the NAPI for the event
 * source, then commits and closes the connection. It then builds one probe task per queued event,
 * and SVCProbeDataPathPostProcess processes the results afterwards.
 */
package com.ibm.tpc.disk.monitor.napi.svc;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.common.ep.ExternalProcessConstants;
import com.ibm.tpc.common.ep.svc.model.SVCEvent;
import com.ibm.tpc.disk.common.NAPIManager;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.monitor.eventcorrelator.data.NAPIEvent;
import com.ibm.tpc.monitor.eventcorrelator.data.NAPIEventMetaData;

import java.sql.SQLException;
import java.util.LinkedHashMap;
import java.util.LinkedList;

public class SVCHostMappingCreationEventHandler extends SVCEventHandler
{
  private static SVCHostMappingCreationEventHandler instance = null;
  
  private SVCHostMappingCreationEventHandler()
  {
    super();
  }
  
  public static SVCEventHandler getInstance()
  {
    if (instance == null)
    {
      instance = new SVCHostMappingCreationEventHandler();
    }
    return instance;
  }

  @Override
  public NAPIEventMetaData getEventMetaData(NAPIEvent event) 
  {
    LogTraceHelper mLTH = LogTraceHelper.entry(this, "getEventMetaData", null);
    NAPIEventMetaData eMetaData = new NAPIEventMetaData();
    
    event.setEventPriority((short) 2);
    
    eMetaData.setDataSourceID(event.getSource());
    eMetaData.setEventID(this.getClass().getName());
    eMetaData.setEventType(String.valueOf(ExternalProcessConstants.NapiOperation.DATAPATH_MINIPROBE));
    
    // This metadata requests a mini probe, carries the raw SVCEvent as its data and passes the
    // value 256 to setMiniProbeBM.
    eMetaData.setMiniProbeRequired(true);
    
    eMetaData.setMiniProbeData(event.getEvent());
    
    eMetaData.setMiniProbeBM(256);
    
    mLTH.exit(eMetaData);
    
    return eMetaData;
  }  
  /**
   * This method processes messages related to host mapping creation in the SVC environment.
   */
  @Override
  public void handleEvent(NAPIEvent event, String processId)
  {
    LogTraceHelper mLTH = LogTraceHelper.entry(this, "handleEvent", new Object[] { event, processId });
    
    try 
    {    
      SVCEvent svcEvent = (SVCEvent) event.getEvent();
    
      DBConnection connection = null;
      NAPI napi = null;
      StorageSubsystem subsystem = null;  
      // The flag is cleared only by a missing NAPI or an SQLException. A missing subsystem is
      // caught by the separate null check after the connection is closed.
      boolean runMiniProbe = true;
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
          runMiniProbe = false;
          mLTH.traceWarning("No NAPI found for event source:" + eventSource);
        }
        
        
      } catch (SQLException e)
      {
        runMiniProbe = false;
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
        // Commit and close are tried separately and catch Throwable, so a failed commit still
        // closes the connection and neither failure stops the method.
        if (connection != null)
        {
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
      
      // Stops when no NAPI was found, no subsystem was found or a database error occurred; the
      // outer finally still logs the exit.
      if (!runMiniProbe || subsystem == null)
        return;
      
      int taskCount = 1;
      LinkedHashMap<String,String> propsMap = new LinkedHashMap<String,String>();
      
      // The queued list, not the triggering event, decides which objects are probed. A null or
      // empty list ends the method with a warning that names the subsystem.
      LinkedList<Object> miniProbeLL = event.getMiniProbeData();      
      if(miniProbeLL == null || miniProbeLL.size() == 0){
        mLTH.traceWarning("Invalid mini probe data. " + svcEvent.getSubsystemName());
        mLTH.exit(null);
        return;
      }     
      
      // Each queued element is cast to SVCEvent and becomes its own task, all for the same
      // subsystem. With three queued events the tasks are numbered 1, 2 and 3, and taskCount ends
      // at 4.
      for(int i=0; i<miniProbeLL.size(); i++){
        svcEvent = (SVCEvent) miniProbeLL.get(i);
        convertToMiniProbeEPProps(subsystem.getSerialNumber(), 
            svcEvent.getObjID(), 
            ExternalProcessConstants.NapiOperation.DATAPATH_MINIPROBE, 
            propsMap,    
            taskCount++);
      }
      
      // taskCount - 1 equals the number of queued events, so the probe gets the count of tasks
      // held in the property map.
      runMiniProbe(napi, 
                   propsMap, 
                   taskCount - 1,
                   subsystem, 
                   new SVCProbeDataPathPostProcess());
        
      
    }finally
    {
      // The finally block runs on every return, including the early returns above.
      mLTH.exit(null);
    }
  }
}
