/*
 * Handles SVC host and host port events. For most mapped error IDs it finds the subsystem and the
 * NAPI for the event source, then schedules a HOST_MINIPROBE for the event's object ID with
 * SVCMiniProbePostProcess. For error ID 990129 it deletes the host's masking info rows instead and
 * schedules no probe. getEventMetaData builds metadata that marks the event as a HOST_LIST event
 * that needs no mini probe.
 */
package com.ibm.tpc.disk.monitor.napi.svc;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.common.ep.ExternalProcessConstants;
import com.ibm.tpc.common.ep.svc.model.SVCEvent;
import com.ibm.tpc.disk.common.NAPIManager;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.monitor.eventcorrelator.data.NAPIEvent;
import com.ibm.tpc.monitor.eventcorrelator.data.NAPIEventMetaData;

import java.sql.SQLException;
import java.util.LinkedHashMap;

public class SVCHostCreationEventHandler extends SVCEventHandler
{
  private static SVCHostCreationEventHandler instance = null;
  
  private SVCHostCreationEventHandler()
  {
    super();
  }
  
  public static SVCEventHandler getInstance()
  {
    if (instance == null)
    {
      instance = new SVCHostCreationEventHandler();
    }
    return instance;
  }

  @Override
  public NAPIEventMetaData getEventMetaData(NAPIEvent event) 
  {
    LogTraceHelper mLTH = LogTraceHelper.entry(this, "getEventMetaData", null);
    NAPIEventMetaData eMetaData = new NAPIEventMetaData();
    
    // The priority of 2 is set on the event itself as a side effect, not on the returned metadata.
    event.setEventPriority((short) 2);
    
    eMetaData.setDataSourceID(event.getSource());
    // The event ID is the handler's fully qualified class name, so every event handled here shares
    // one ID.
    eMetaData.setEventID(this.getClass().getName());
    eMetaData.setEventType(String.valueOf(ExternalProcessConstants.NapiOperation.HOST_LIST));
    
    eMetaData.setMiniProbeRequired(false);
    
    eMetaData.setMiniProbeData(event.getEvent());
    
    mLTH.exit(eMetaData);
    
    return eMetaData;
  }  
  /**
   * This method processes messages related to host and host port changes in the SVC environment.
   */
  @Override
  public void handleEvent(NAPIEvent event, String processId)
  {
    LogTraceHelper mLTH = LogTraceHelper.entry(this, "handleEvent", new Object[] { event, processId });
    
    try 
    {    
      SVCEvent svcEvent = (SVCEvent) event.getEvent();
    
      DBConnection connection = null;
      DBPreparedStatement ps = null;
      NAPI napi = null;
      StorageSubsystem subsystem = null;  
      // A missing subsystem does not clear this flag. The null check before scheduling covers that
      // case.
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
        
        //Delete associated masking info  
        if(subsystem != null && svcEvent.getErrID().equalsIgnoreCase("990129")){
          runMiniProbe = false;
          // The host ID is built as IBMTSSVC:, then the serial, a hyphen and the object ID. For
          // serial 1234 and object ID 7 it is IBMTSSVC:1234-7, and rows are matched on that exact
          // string.
          String hostID = "IBMTSSVC:" + subsystem.getSerialNumber() + "-" + svcEvent.getObjID();
          // Only masking info rows that no data path references are deleted, so rows still used by
          // t_res_data_path stay.
          String query = "delete FROM T_RES_MASKING_INFO where host_id = ?" +
          		" and masking_info_id not in (select masking_info_id from t_res_data_path)";

          ps = connection.prepareStatement(query);
          ps.setString(1, hostID);
          ps.executeUpdate();
          // The deletion is committed immediately, and the commit in the finally block has nothing
          // further to apply on this path.
          connection.commit();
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
        // The statement is closed before the connection. Commit and close sit in separate try
        // blocks, so a failed commit still lets the connection close.
        if (ps != null)
        { 
          try
          {
            ps.close();
          } catch (Exception ignore)
          {
          }
        }

        ps = null;
        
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
      
      if (runMiniProbe && subsystem != null)
      {
        // Task number 1 goes into the property map, and taskCount - 1 passes a count of 1 to
        // runMiniProbe.
        int taskCount = 1;
        LinkedHashMap<String,String> propsMap = new LinkedHashMap<String,String>();
        
        // As in the FlashCopy handler, the probe is skipped when the subsystem name is unknown.
        convertToMiniProbeEPProps(subsystem.getSerialNumber(), 
                                  svcEvent.getObjID(), 
                                  ExternalProcessConstants.NapiOperation.HOST_MINIPROBE, 
                                  propsMap,    
                                  taskCount++);
        
       
        
        runMiniProbe(napi, 
                     propsMap, 
                     taskCount - 1,
                     subsystem, 
                     new SVCMiniProbePostProcess());        
      }
    }finally
    {
      // The outer finally logs the trace exit on every path, including a runtime exception from
      // scheduling the probe.
      mLTH.exit(null);
    }
  }
}
