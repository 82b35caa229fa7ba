/*
 * Handles a FlashCopy creation event by scheduling a FLASHCOPY_MINIPROBE for the event's object
 * ID. It looks up the storage subsystem by the event's subsystem name and the NAPI for the event
 * source, then commits and closes the connection. The probe runs only if both lookups succeed
 * without a database error.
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

import java.sql.SQLException;
import java.util.LinkedHashMap;

public class SVCFlashCopyCreatedEventHandler extends SVCEventHandler
{
  private static SVCFlashCopyCreatedEventHandler instance = null;
  
  private SVCFlashCopyCreatedEventHandler()
  {
    super();
  }
  
  public static  SVCEventHandler getInstance()
  {
    if (instance == null)
    {
      instance = new SVCFlashCopyCreatedEventHandler();
    }
    return instance;
  }

  @Override
  public void handleEvent(NAPIEvent event, String processId)
  {
    LogTraceHelper mLTH = LogTraceHelper.entry(this, "handleEvent", new Object[] { event, processId });
    SVCEvent svcEvent = (SVCEvent) event.getEvent();
    
    String flashCopyId = svcEvent.getObjID();
    
    // no objid...better exit        
    if (flashCopyId != null)
    {
      DBConnection connection = null;
      NAPI napi = null;
      StorageSubsystem subsystem = null;
      // The flag is cleared by a missing subsystem, a missing NAPI or an SQLException. It keeps
      // the later subsystem.getSerialNumber() call from running on a null subsystem.
      boolean runMiniProbe = true;
      
      try
      {

        String eventSource = event.getSource();
        connection = ServiceUtils.getConnection();
        subsystem = getStorageSubsystem(connection, svcEvent.getSubsystemName());
        if(subsystem == null)
        {
          mLTH.traceWarning("No Subsystem found for name " + svcEvent.getSubsystemName());
          runMiniProbe = false;
        }
        
        NAPI napis[] = NAPIManager.getNAPIManager().getNAPIs(new String[] { eventSource });
        if (napis != null && napis.length > 0)
        {
          // Only the first NAPI returned for the event source is used.
          napi = napis[0];
        }
        else
        {
          mLTH.traceWarning("No NAPI found for event source:" + eventSource);
          runMiniProbe = false;
        }                
        
               
      } catch (SQLException e)
      {
        runMiniProbe = false;
        mLTH.traceError("Error processing vdisk creation event", e);
        try
        {
          connection.rollback();
        } catch (Exception ex)
        {
          mLTH.traceError("Error while doing rollback for vdisk creation event", e);
        }

      } finally
      {
        if (connection != null)
        {
          try
          {
            // The commit runs even after the rollback in the catch block. Commit and close
            // failures are swallowed, so the probe decision below still goes ahead.
            connection.commit();
            connection.close();
            connection = null;
          } catch (Exception ignore)
          {
          }
        }
        // The trace exit is logged here, before the probe is scheduled, and only when the object
        // ID was present.
        mLTH.exit(null);
      }

      if (runMiniProbe)
      {
        // convertToMiniProbeEPProps receives task number 1, and the post-increment leaves
        // taskCount at 2, so taskCount - 1 passes a task count of 1 to runMiniProbe.
        int taskCount = 1;
        LinkedHashMap<String, String> propsMap = new LinkedHashMap<String, String>();
        convertToMiniProbeEPProps(subsystem.getSerialNumber(), svcEvent.getObjID(),
            ExternalProcessConstants.NapiOperation.FLASHCOPY_MINIPROBE, propsMap, taskCount++);
        // schedule the mini probe, passing along the post processing object
        runMiniProbe(napi, propsMap, taskCount - 1, subsystem, new SVCProbeVolumePostProcess());
      }
    } 
  }
}
