package com.ibm.tpc.disk.monitor.napi.ds;

import com.ibm.storage.ess.ni.application.event.extensions.NIExtentPoolDeletedEvent;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.discovery.parser.NAPIProcessor;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.tables.TResElementProbeStatusTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageSubsystemTable;
import com.ibm.tpc.monitor.eventcorrelator.data.NAPIEvent;
import com.ibm.tpc.monitor.eventcorrelator.data.NAPIEventMetaData;

import java.sql.ResultSet;
import java.sql.SQLException;

/** This class is the event handler for any DS 'Storage Facility' deleted event.
 * 
 * 
 */
public class DSESSDeletedEventHandler extends DSEventHandler{
    
    private static DSESSDeletedEventHandler instance = null;

    /**
     * Constructor
     */
    private DSESSDeletedEventHandler()
    {
        super();
    }

    public static DSEventHandler getInstance()
    {
        if( instance == null)
        {
            instance = new DSESSDeletedEventHandler();
        }
        return instance;
    }

    public NAPIEventMetaData getEventMetaData(NAPIEvent event)
    {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "getEventMetaData",
                null);

        // There is no try/finally here, so if a cast fails, the trace exit is never logged.
        NAPIEventMetaData eMetaData = super.getEventMetaData(event);
        event.setEventPriority((short) 1);

        // The event is cast to the extent-pool deleted type even though this handler is registered
        // for NIESSDeletedEventImpl; if those types do not match, the cast fails.
        NIExtentPoolDeletedEvent niEvent = (NIExtentPoolDeletedEvent) event
                .getEvent();
        NIESS ess = (NIESS) niEvent.getResourceID();
        event.setEventSourceName(getESSName((NIESSID) (Object) ess.getID()));
        
        mLTH.exit(eMetaData);
        
        return eMetaData;
    }

    /** Handle the event here.* 
     * 
     */
    public void handleEvent(NAPIEvent event, String p_ProcessId)
    {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "handleEvent", null);

        NIExtentPoolDeletedEvent niEvent = (NIExtentPoolDeletedEvent) event.getEvent();
        mLTH.traceInfo("Received event: " + niEvent);
        
        NIESS ess = (NIESS) niEvent.getResourceID();
        
        DBConnection connection = null;
        String essName = getESSName((NIESSID) (Object) ess.getID());
        
        try 
        {
            connection = ServiceUtils.getConnection();
            
            int subsystemAutoID = getSubsystemAutoID(connection,essName);
            
            // Deletion from one scanner only clears that scanner's probe rows; the subsystem is
            // marked undetectable only when no probe row still has FOUND set.
            if (subsystemAutoID != -1) {
                // update all of the probe status velue to indicate that the entity was not found
                int count = markEPSValuesNotFound(connection, subsystemAutoID, event.getSource());
                
                // mark it as 'deleted' if count is > 0 and the 'max(found)' value is equal to zero
                if (count > 0) {
                    // This method returns the max(FOUND) value read from the query result.
                    // It returns -1 on any SQL error, which is not 0, so the entity is then
                    // left unmarked.
                    count = retrieveMaxFound(connection, subsystemAutoID);
                    
                    if (count == 0) 
                    {
                        int count1 = markEntityUndetectable(connection, subsystemAutoID, "SUBSYSTEM_ID",TResStorageSubsystemTable.getTablename());
                        if (count1 != 0) {
                            // if MARK_DELETED was updated then also dispatch an
                            // REMOVED_FROM_SOURCE_EVENT
                            NAPIProcessor.indicateRemovedEntity(null, 
                                TResStorageSubsystemTable.getTablename(), Integer.toString(subsystemAutoID), subsystemAutoID);
                        }
                    }
                }
            }
                
       }
        catch (SQLException e)
        {
            // Only SQLException is caught; a failed cast or lookup propagates after the finally
            // block runs.
            mLTH.traceError("Encountered error processing pool deletion event." , e);
        }
        finally
        {
            if (connection != null)
            {
                // commit the changes and release the connection
                try
                {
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
                // This trace exit is logged only when a connection was obtained.
                mLTH.exit(true);
            }
        }
    }
    
    
    /*
     * Check to see if the max(found) value for this subsystem is zero
     */
    private int retrieveMaxFound(DBConnection connection, int autoID) throws SQLException
    {
        // Stays -1 if prepare or execute fails, because that exception is swallowed below.
        int count = -1;

        String sql = "select max(" + "FOUND" + ") from " + TResElementProbeStatusTable.getTablename() + " where "
                + "ELEMENT_ID" + " = " + autoID;

        DBPreparedStatement ps = null;
        try
        {
            ps = connection.prepareStatement(sql);
            ResultSet rs = ps.executeQuery();
            if (rs.next())
            {
                count = rs.getInt(1);
            }
            rs.close();
            // commit the changes to the database
            connection.commit();

        } catch (SQLException ignore)
        {
        } 
        finally
        {
            if (ps != null)
            {
                try
                {
                    ps.close();
                } catch (Exception ignore)
                {
                }
            }
        }

        return count;
    }
    
    /*
     * set the 'found' value for all entries for this element to '0'
     */
    private int markEPSValuesNotFound(DBConnection connection, int autoID,
            String scannerIP) throws SQLException
    {
		// ELEMENT_ID is joined into the SQL text; only the scanner pattern is bound as a
		// parameter.
		String sql = "update " + TResElementProbeStatusTable.getTablename() + " set "
				+ "FOUND" + "=0 where "
				+ "ELEMENT_ID" + " = " + autoID + " and "
				+ "SCANNER_ID" + " like ?";

		DBPreparedStatement ps = null;
        
        int count = 0;
        try 
        {
            ps = connection.prepareStatement(sql);
            ps.setString(1, "%" + scannerIP);
            // Returns 0 on SQL failure, so the caller skips the deletion marking.
            count = ps.executeUpdate();
            connection.commit();//commit the changes to the database
        } 
        catch (SQLException ignore)
        {
            // let's not throw an exception... No exception here is okay.
        } 
        finally
        {
            if( ps != null )
            {
                try
                {
                    ps.close();
                } catch (Exception ignore)
                {
                }
            }
        }
    
        return count;
    
    }
}
