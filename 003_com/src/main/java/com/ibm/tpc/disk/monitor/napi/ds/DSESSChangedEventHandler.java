/*
 * Reacts to a DS storage-facility changed event by comparing the old and new resource carried in
 * the event and writing what changed to the storage subsystem row of the database. The factory
 * gets the single instance through getInstance. getEventMetaData sets the event's priority and
 * source name, and handleEvent does the work. A cache size change updates the CACHE column and
 * publishes a property change. A move to offline or online updates the operational status and
 * publishes a consolidated status change, while other states are only traced. Each handleEvent
 * call opens a connection only when a change needs the database, and commits and closes it at the
 * end.
 */
package com.ibm.tpc.disk.monitor.napi.ds;

import com.ibm.storage.ess.ni.application.event.extensions.NIESSChangedEvent;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.option.config.NIESSState;
import com.ibm.storage.ess.ni.option.config.NIESSStateFenced;
import com.ibm.storage.ess.ni.option.config.NIESSStateForcedQuiescing;
import com.ibm.storage.ess.ni.option.config.NIESSStateOffline;
import com.ibm.storage.ess.ni.option.config.NIESSStateOnline;
import com.ibm.storage.ess.ni.option.config.NIESSStateQuiescing;
import com.ibm.storage.ess.ni.option.config.NIESSStateResuming;
import com.ibm.storage.ess.ni.option.config.NIESSStateUnknown;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.discovery.parser.NAPIProcessor;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.tables.TResStorageSubsystemTable;
import com.ibm.tpc.monitor.eventcorrelator.data.NAPIEvent;
import com.ibm.tpc.monitor.eventcorrelator.data.NAPIEventMetaData;

/** This class is the event handler for any DS 'Storage Facility' changed event.
 * 
 * 
 */
public class DSESSChangedEventHandler extends DSEventHandler
{
    /**
     * Created on the first getInstance call and returned by every later call; the constructor is
     * private, so getInstance is the only way to obtain this handler.
     */
    private static DSESSChangedEventHandler instance = null;
    
    /**
     * Constructor
     */
    private DSESSChangedEventHandler()
    {
        super();
    }
    
    /**
     * Declared with the DS base type so that the factory can store the instance directly in its
     * handler table.
     */
    public static DSEventHandler getInstance()
    {
        if( instance == null)
        {
            instance = new DSESSChangedEventHandler();
        }
        return instance;
    }

    public NAPIEventMetaData getEventMetaData(NAPIEvent event)
    {
        // The exit trace sits in finally, so it is written even when a cast below fails; eMetaData
        // is then still null and the exception goes on to the caller.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "getEventMetaData",
                null);
                
        NAPIEventMetaData eMetaData = null;
        try
        {
            eMetaData = super.getEventMetaData(event);
            // Priority 1 is set on the event itself, after the base class has built the metadata.
            event.setEventPriority((short) 1);

            NIESSChangedEvent niEvent = (NIESSChangedEvent) event.getEvent();
            NIESS newESS = (NIESS) niEvent.getNewResource();

            // The storage system name is taken from the ID of the new resource, the state after
            // the change, and becomes the event's source name.
            String essName = getESSName((NIESSID) (Object) newESS.getID());
            event.setEventSourceName(essName);
        }finally{
            mLTH.exit(eMetaData);
        }
        return eMetaData;
    }

    /** Handle the event here.* 
     */
    public void handleEvent(NAPIEvent event, String p_ProcessId)
    {
        // Only one kind of change is acted on per event: cache size is checked first, so when
        // cache and state both changed, the state change is not processed. Exceptions of any kind
        // are traced here and never rethrown.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "handleEvent", null);
        
        NIESSChangedEvent niEvent = (NIESSChangedEvent) event.getEvent();
        mLTH.traceInfo("Received event: " + niEvent);

        // Both stay null unless a branch needs the database; the finally block releases only what
        // was actually opened.
        DBConnection connection = null;
        DBPreparedStatement ps = null;

        try
        {
            NIESS oldESS = (NIESS) niEvent.getOldResource();
            NIESS newESS = (NIESS) niEvent.getNewResource();

            // what changed?
            String essName = getESSName((NIESSID) (Object) newESS.getID());
            if (oldESS.getCacheMemory() != newESS.getCacheMemory())
            {
                connection = ServiceUtils.getConnection();
                
                int subsystemAutoID = getSubsystemAutoID(connection,essName);
                // -1 means no subsystem row matches the name, and the cache update is then
                // skipped.
                if (subsystemAutoID != -1)
                {
                    // cache memory size is stored multiplied by 1024*1024
                    mLTH.traceInfo("EVENT: Cache size for storage system " + essName + " has changed from "
                        + oldESS.getCacheMemory() + " to " + newESS.getCacheMemory());
                    
                    // The stored value is in bytes, the event value times 1024*1024; e.g. 16
                    // becomes 16777216. This is long arithmetic, so large event values do not
                    // overflow.
                    String sql = "update " + TResStorageSubsystemTable.getTablename() + " set "
                        + "CACHE" + " = " + (newESS.getCacheMemory()*1024L*1024L) + " where "
                        + "SUBSYSTEM_ID" + " = " + subsystemAutoID;
                    
                    ps = connection.prepareStatement(sql);
                    int count = ps.executeUpdate();
                    
                    // Commit and publish only when exactly one row changed. The published old and
                    // new values are in bytes, so a change from 8 to 16 is published as 8388608 to
                    // 16777216.
                    if( count == 1 )
                    {
                        connection.commit();
                        NAPIProcessor.publishPropertyChangeEvent(TResStorageSubsystemTable.getTablename(), subsystemAutoID,
                        "CACHE", Long.valueOf(oldESS.getCacheMemory()*1024L*1024L), Long.valueOf(newESS.getCacheMemory()*1024L*1024L), subsystemAutoID);
                    }
                }
            } else if (!oldESS.getState().equals(newESS.getState()))
            {
                connection = ServiceUtils.getConnection();
                
                int subsystemAutoID = getSubsystemAutoID(connection,essName);
                
                // state change will have consolidated operational status updates
                NIESSState newState = (NIESSState) newESS.getState();
                // Offline and online are matched by equality with the option constants. The
                // remaining states are told apart by type and only traced, so they leave the
                // database unchanged.
                if (newState.equals(NIESSStateOffline.Option))
                {
                    mLTH.traceInfo("EVENT: Status for storage system " + essName + " has changed to OFFLINE");
                    // we mark it as operational status = 1024 and let the consolidated operational status service correct
                    // that later if it is still a problem
                    int count = updateOperationalStatusValue(connection, 
                        TResStorageSubsystemTable.getTablename(), "SUBSYSTEM_ID", subsystemAutoID, offlineOpStat);
                    
                    // updateOperationalStatusValue has already committed. A nonzero count means
                    // the row was set to 1024, so the consolidated status is published as going
                    // from normal (0) to offline (2).
                    if (count != 0)
                    {
                        NAPIProcessor.publishOpStatChangeEvent(TResStorageSubsystemTable.getTablename(), subsystemAutoID, normalConsolidatedStatus, offlineConsolidatedStatus);
                    }
                    
                } 
                else if (newState.equals(NIESSStateOnline.Option))
                {
                    mLTH.traceInfo("EVENT: Status for storage system " + essName + " has changed to ONLINE");
                    // we mark it as operational status = 4 and let the consolidated operational status service correct
                    // that later if it is still a problem
                    
                    int count = updateOperationalStatusValue(connection,
                        TResStorageSubsystemTable.getTablename(), "SUBSYSTEM_ID", subsystemAutoID, normalOpStat);
                    
                    if (count != 0)
                    {
                        // This mirrors the offline case: status 4 is written, and the consolidated
                        // status is published as going from offline (2) to normal (0).
                        NAPIProcessor.publishOpStatChangeEvent(TResStorageSubsystemTable.getTablename(), subsystemAutoID, offlineConsolidatedStatus, normalConsolidatedStatus);
                    }
                }
                else if( (Object) newState instanceof NIESSStateForcedQuiescing )
                {
                    mLTH.traceInfo("EVENT: Status for storage system " + essName + " has changed to FORCEDQUIESCING");
                }
                else if( (Object) newState instanceof NIESSStateFenced )
                {
                    mLTH.traceInfo("EVENT: Status for storage system " + essName + " has changed to FENCED");
                }
                else if( (Object) newState instanceof NIESSStateQuiescing )
                {
                    mLTH.traceInfo("EVENT: Status for storage system " + essName + " has changed to QUIESCING");
                }
                else if( (Object) newState instanceof NIESSStateResuming )
                {
                    mLTH.traceInfo("EVENT: Status for storage system " + essName + " has changed to RESUMING");
                }
                else if( (Object) newState instanceof NIESSStateUnknown )
                {
                    mLTH.traceInfo("EVENT: Status for storage system " + essName + " has changed to UNKNOWN");
                }
             
            } else
            {
                // unexpected event...?
                mLTH.traceInfo("EVENT: Received (not cache size nor state change) event for storage system "
                    + essName + ":" + niEvent.toString());
            }
            
        } catch (Exception e)
        {
            // The error is traced and swallowed, and the finally block still commits whatever the
            // connection holds before closing it.
            mLTH.traceError(e.getMessage(), e);
        } finally
        {
            // The statement is closed before the connection is committed and closed.
            if( ps != null )
            {
                try
                {
                    ps.close();
                } catch (Exception ignore)
                {
                }
            }
            
            if (connection != null)
            {
                // commit the changes and release the connection
                try
                {
                    // This commit ends any work still pending on the connection before it is
                    // closed. A failing commit is traced, and the close below is still tried.
                    connection.commit();
                }
                catch (Throwable th)
                {
                    mLTH.traceError("Connection commit failed", th);
                }
                try
                {
                    connection.close();
                    connection = null;
                }
                catch (Throwable th)
                {
                    mLTH.traceError("Connection close failed", th);
                }
            }
            // Exit is traced on every path, always with true, whatever the outcome.
            mLTH.exit(true);
        }
    }

}
