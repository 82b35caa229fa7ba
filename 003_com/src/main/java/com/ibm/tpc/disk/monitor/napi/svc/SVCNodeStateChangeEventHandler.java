/*
 * Handles SVC node state events by marking the matching redundancy row offline and publishing a
 * status change when the consolidated status moves. handleEvent finds the subsystem from the
 * event's subsystem name. It builds the component id from the subsystem serial number and the
 * event object id, and reads the current redundancy row with getRedundancy. Depending on the error
 * id it then calls raiseOpStatusChangeEvent or raiseNodeStateChangeEvent. Both write the new
 * status first and compare it against the status read before the write. One DB connection is
 * opened per event and is committed and closed in the finally block.
 */
package com.ibm.tpc.disk.monitor.napi.svc;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.ep.svc.model.SVCEvent;
import com.ibm.tpc.discovery.parser.NAPIProcessor;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.objects.Redundancy;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.infrastructure.database.tables.TResRedundancyTable;
import com.ibm.tpc.infrastructure.mapping.CLISVC_NodeToRedundancyDBMapper;
import com.ibm.tpc.infrastructure.mapping.MapperUtilities;
import com.ibm.tpc.monitor.eventcorrelator.data.NAPIEvent;
import com.ibm.tpc.monitor.eventcorrelator.data.NAPIEventMetaData;
import com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class SVCNodeStateChangeEventHandler extends SVCEventHandler
{

    /**
     * Lazily created shared handler returned by getInstance; because the constructor is private,
     * getInstance is the only way to obtain one, and it reuses the same object after the first
     * call.
     */
    private static SVCNodeStateChangeEventHandler instance = null;

    private SVCNodeStateChangeEventHandler()
    {
    }

    public static SVCEventHandler getInstance()
    {
        if (null == instance)
        {
            instance = new SVCNodeStateChangeEventHandler();
        }
        return instance;
    }
    @Override
    public NAPIEventMetaData getEventMetaData(final NAPIEvent event)
    {
        // The metadata is built by the base handler, then the event's own priority is set to 1;
        // the metadata object is returned as the base handler built it.
        NAPIEventMetaData eMetaData = super.getEventMetaData(event);
        event.setEventPriority((short) 1);
        return eMetaData;
    }
    @Override
    public void handleEvent( NAPIEvent event, String processId )
    {
        LogTraceHelper mLTH = LogTraceHelper.entry( this, "handleEvent", new Object[]{event, processId} );
        
        // The wrapped event is cast to SVCEvent, so any other event type fails here with
        // ClassCastException.
        SVCEvent svcEvent = (SVCEvent)event.getEvent();
        
        // The event object id names the node; without one nothing is looked up and the method only
        // traces its exit.
        String nodeID = svcEvent.getObjID();        
        if (null != nodeID)
        {
            DBConnection connection = null;
            try
            {
                connection = ServiceUtils.getConnection();
                StorageSubsystem subsystem = getStorageSubsystem(connection, svcEvent.getSubsystemName());
                if (null != subsystem)
                {
                    // Redundancy rows are matched by serial number and node id joined with a
                    // colon, for example serial S1 and node 3 give the component id S1:3.
                    String instanceId = subsystem.getSerialNumber()+":"+nodeID;
                    int subsystemID = subsystem.getSubsystemId();
                    Redundancy redundancy = getRedundancy(connection,instanceId,subsystemID);
                    if (null != redundancy)
                    {
                        // Error 990120 publishes an operational status change, any other error a device state change
                        if ( svcEvent.getErrID().equals("990120"))
                        {
	                        // Both branches report the node as OFFLINE; they differ only in the
	                        // kind of event published and, for the device state change, the alert
	                        // type and category attached.
	                        raiseOpStatusChangeEvent(connection, redundancy,
								CLISVC_NodeToRedundancyDBMapper.NodeStatus.OFFLINE, subsystemID);
                        }
                        else
                        {
                        	raiseNodeStateChangeEvent(connection, redundancy,
								CLISVC_NodeToRedundancyDBMapper.NodeStatus.OFFLINE, TPCEvent.AlertTopLevelType.STORAGESYSTEM, subsystemID,
								TPCEvent.AlertCat.STORAGESYSTEM);                        	
                        }
                    }
                }
                else
                {
                    mLTH.traceWarning("No subsystem found for:"+svcEvent.getSubsystemName());
                }
            }
            catch (SQLException e)
            {
                mLTH.traceError("Error processing mdisk delete event", e);
                // A failed lookup or update rolls back the work done on this connection; the
                // finally block still runs its commit afterwards.
                try
                {
                    connection.rollback();
                }
                catch ( Exception ex )
                {
                    mLTH.traceError("Error while doing rollback for mdisk delete event", e);
                }
            }
            finally
            {
                // Commit and close are tried separately, so a failed commit still lets the
                // connection be closed.
                if (null != connection)
                {
                    try
                    {
                        connection.commit();
                    }
                    catch ( Throwable th )
                    {
                        mLTH.traceError( "Connection commit failed", th );
                    }
                    try
                    {
                        connection.close();
                        connection = null;
                    }
                    catch ( Throwable th )
                    {
                        mLTH.traceError( "Connection close failed", th );
                    }
                }
            }
        }
        mLTH.exit( null );
    }
    
	/**
	 * Reads the first row whose component id and subsystem id match; the component id is bound as
	 * a parameter and the integer subsystem id is appended to the SQL. When no row matches, the
	 * newly created Redundancy is returned with its default field values, so this never returns
	 * null. SQL errors are traced and rethrown after the statement is closed.
	 */
	private Redundancy getRedundancy(DBConnection connection,
			String componentId, int subsystemAutoID) throws SQLException
	{
		LogTraceHelper mLTH = LogTraceHelper.entry(
				this,
				"getRedundancy( DBConnection connection, String componentId, int subsystemAutoID )",
				new Object[] { connection, componentId, subsystemAutoID });

		String sql = "select redundancy_id, operational_status from "
				+ TResRedundancyTable.getTablename() + " where "
				+ "COMPONENT_ID" + " = ? and "
				+ "SUBSYSTEM_ID" + " = " + subsystemAutoID;

		Redundancy redundancy = new Redundancy();
		PreparedStatement ps = null;
		try
		{
			ps = connection.getConnection().prepareStatement(sql);
			ps.setString(1, componentId);
			ResultSet rs = ps.executeQuery();
			if (rs.next())
			{
				redundancy.setRedundancyId(rs.getInt(1));
				redundancy.setOperationalStatus(rs.getInt(2));
			}
		}
		catch (SQLException e)
		{
			mLTH.traceError("Error retrieving redundancy:", e);
			throw e;
		}
		finally
		{
			if (null != ps)
			{
				try
				{
					ps.close();
				}
				catch (Exception ignore)
				{
				}
			}
			mLTH.exit(redundancy);
		}
		return redundancy;
	}
	
	/**
	 * Writes the converted operational status to the redundancy row, then derives the old
	 * consolidated value from the bit value that getRedundancy read before the write. An
	 * operational status change event is published only when the old and new consolidated values
	 * differ and the id is not Integer.MIN_VALUE; equal values publish nothing.
	 */
	private void raiseOpStatusChangeEvent(final DBConnection connection, Redundancy redundancy, final CLISVC_NodeToRedundancyDBMapper.NodeStatus nodeStatus, final int subsystemID) throws SQLException
	{
		MapperUtilities.EntityStatus es = CLISVC_NodeToRedundancyDBMapper.getEntityStatus(nodeStatus);
		setOperationalStatus(connection, redundancy.getRedundancyId(), es.getConvertedOpStatus(), "REDUNDANCY_ID", TResRedundancyTable.getTablename());
		int newConsolidatedStatus = Integer.parseInt(es.getConsolidatedStatus());
		
		Vector oldOpStatus = DBConstants.convertOperationalstatusBitValueToArray(redundancy.getOperationalStatus());
		int oldConsolidatedStatus = Integer.parseInt(DBConstants.convertOperationalstatusArrayToConsolidatedValue(oldOpStatus));
		
		int redundancyId = redundancy.getRedundancyId();
		if ( redundancyId != Integer.MIN_VALUE && newConsolidatedStatus != oldConsolidatedStatus )
		{
			NAPIProcessor.publishOpStatChangeEvent(TResRedundancyTable.getTablename(), redundancyId,
					oldConsolidatedStatus, newConsolidatedStatus, subsystemID);
		}
	}	

	/**
	 * Performs the same update and comparison as raiseOpStatusChangeEvent, but publishes a device
	 * state change event carrying the top-level type, top-level id and alert category; handleEvent
	 * passes the subsystem id as the top-level id.
	 */
	private void raiseNodeStateChangeEvent(final DBConnection connection, Redundancy redundancy, CLISVC_NodeToRedundancyDBMapper.NodeStatus nodeStatus, 
			final TPCEvent.AlertTopLevelType toplevelType, final int toplevelId, final TPCEvent.AlertCat alertCat) throws SQLException
	{
		MapperUtilities.EntityStatus es = CLISVC_NodeToRedundancyDBMapper.getEntityStatus(nodeStatus);
		setOperationalStatus(connection, redundancy.getRedundancyId(), es.getConvertedOpStatus(), "REDUNDANCY_ID", TResRedundancyTable.getTablename());
		int newConsolidatedStatus = Integer.parseInt(es.getConsolidatedStatus());
		Vector oldOpStatus = DBConstants.convertOperationalstatusBitValueToArray(redundancy.getOperationalStatus());
		int oldConsolidatedStatus = Integer.parseInt(DBConstants.convertOperationalstatusArrayToConsolidatedValue(oldOpStatus));
		int redundancyId = redundancy.getRedundancyId();
		if ( redundancyId != Integer.MIN_VALUE && newConsolidatedStatus != oldConsolidatedStatus )
		{
			NAPIProcessor.publishDeviceStateChangeEvent(Redundancy.getTablename(), redundancy.getRedundancyId(),
					oldConsolidatedStatus, newConsolidatedStatus, toplevelType, toplevelId, alertCat);
		}
	}
}
