/*
 * Reacts to an SVC remote copy created event by running a remote-copy mini probe for the affected
 * subsystem. handleEvent looks up the subsystem from the event's subsystem name and the NAPI for
 * the event source, then commits and closes its DB connection. The mini probe properties are built
 * and the probe is started with an SVCProbeVolumePostProcess only when both were found and no
 * SQLException occurred.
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

public class SVCRemoteCopyCreatedEventHandler extends SVCEventHandler
{

    /**
     * Lazily created shared handler; getInstance creates it on the first call and returns the same
     * object on later calls.
     */
    private static SVCRemoteCopyCreatedEventHandler instance = null;

    private SVCRemoteCopyCreatedEventHandler()
    {
    }

    public static SVCEventHandler getInstance()
    {
        if (null == instance)
        {
            instance = new SVCRemoteCopyCreatedEventHandler();
        }
        return instance;
    }

    @Override
    public void handleEvent( NAPIEvent event, String processId )
    {
        LogTraceHelper mLTH = LogTraceHelper.entry( this, "handleEvent", 
                new Object[] { event, processId } );
        
        SVCEvent svcEvent = (SVCEvent)event.getEvent();
        
        String remoteCopyId = svcEvent.getObjID();        
        if (null != remoteCopyId)
        {
            DBConnection connection = null;
            NAPI napi = null;
            StorageSubsystem subsystem = null;
            
            // Cleared by a missing subsystem, a missing NAPI or an SQLException; the NAPI lookup
            // still runs when the subsystem is missing.
            boolean runMiniProbe = true;
            try
            {
                String eventSource = event.getSource();
                connection = ServiceUtils.getConnection();
                
                subsystem = getStorageSubsystem(connection, svcEvent.getSubsystemName());
                
                if (null == subsystem)
                {
                    mLTH.traceWarning("No Subsystem found for name "+
                            svcEvent.getSubsystemName());
                    runMiniProbe = false;
                }
                
                NAPI[] napis = NAPIManager.getNAPIManager().getNAPIs(new String[] {eventSource});
                if ((null == napis) || (0 >= napis.length))
                {
                    mLTH.traceWarning("No NAPI found for event source:"+eventSource);
                    runMiniProbe = false;
                }
                else
                {
                    // When several NAPIs match the event source, only the first is used.
                    napi = napis[0];
                }
            }
            catch (SQLException e)
            {
                runMiniProbe = false;
                mLTH.traceError("Error processing vdisk creation event", e);
                try
                {
                    connection.rollback();
                }
                catch ( Exception ex )
                {
                    mLTH.traceError("Error while doing rollback for vdisk creation event", e);
                }
            }
            finally
            {
                if (null != connection)
                {
                    try
                    {    
                        // The connection is committed and closed before the probe starts, so the
                        // probe does not run on it.
                        connection.commit();
                        connection.close();
                        connection = null;
                    } 
                    catch ( Exception ignore ){ }                    
                }
            }
            
            if (runMiniProbe)
            {
                // convertToMiniProbeEPProps receives task number 1 through the post-increment,
                // leaving taskCount at 2, so runMiniProbe is passed taskCount-1, which is 1,
                // matching the one conversion call made.
                int taskCount = 1;
                LinkedHashMap<String, String> propsMap = new LinkedHashMap<String, String>();
                convertToMiniProbeEPProps(subsystem.getSerialNumber(), svcEvent.getObjID(), 
                        ExternalProcessConstants.NapiOperation.REMOTECOPY_MINIPROBE, propsMap, taskCount++);
                
                runMiniProbe(napi, propsMap, (taskCount-1), subsystem, new SVCProbeVolumePostProcess());
            }
        }
    }
    
}
