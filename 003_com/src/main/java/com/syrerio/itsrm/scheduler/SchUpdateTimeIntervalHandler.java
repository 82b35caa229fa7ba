/*
 * Applies a changed schedule sent in a request. handle checks that the request carries a
 * ScheduleHeader, loads the stored row by ID to learn its job type, writes the new timing and
 * enabled fields to T_SCHEDULE, and then passes the change on according to that job type. For job
 * types 112 and 116 it pushes the new interval to the performance collection service and copies
 * the enabled flag to the linked alert definition. For other job types it queues the edited row on
 * the schedule queue, and job type 261 also restamps delivery-unit rows. Every database step uses
 * the connection from SchAccessor, each helper commits its own work, and handle returns the
 * connection in its finally block.
 */
package com.syrerio.itsrm.scheduler;

import com.ibm.tpc.gui.common.GuiTranslatableMessage;
import com.ibm.tpc.infrastructure.database.objects.Server;
import com.ibm.tpc.perf.api.collector.IPerfCollectionPolicy;
import com.ibm.tpc.perf.api.collector.IPerfCollectionService;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.smac.api.ISMACDeliveryUnit;
import com.syrerio.itsrm.TStorm.common.ProbePing;
import com.syrerio.itsrm.TStorm.server.svp.ExecProbeSwitch;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.ScheduleHeader;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.pm.utils.ResponseLibrary;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.DeviceServerManager;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.ThrowAway;
import com.syrerio.itsrm.server.VMTransceiver;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.NumberFormat;
import java.util.Calendar;

public class SchUpdateTimeIntervalHandler extends SchAccessor implements RequestHandler, ThrowAway 
{
    private static final String CLASS = SchUpdateTimeIntervalHandler.class.getName();
    private static final String GEN7110E = "GEN7110E";
    /**
     * These three constants are used only by handlePMIntervalUpdate to turn a schedule interval
     * into seconds.
     */
    private static final int HOURS_PER_DAY = 24;
    private static final int SECONDS_PER_MINUTE = 60;
    private static final int MINUTES_PER_HOUR = 60;
    
    /**
     * Brings the probe columns that the switches and fabrics of a probe keep (enabled, schedule,
     * next time, interval, automatic) up to date after its schedule changed.
     */
    public static void postProcessProbeScheduleRelatedFields(ProbePing probe)
    {
        ExecProbeSwitch.postProcessSwitches(probe.ID, null);
    }

    /*-------------------------------------------------------------------------
    Retrieves and updates the schedule information for the scheduled job.
    -------------------------------------------------------------------------*/
    public Response handle(Request request, Transceiver transceiver)
    {
        final String METHOD = "handle";
        String[] parmNames = { "request", "transceiver" };
        Object[] parms =    { request,   transceiver };
        TraceLogger.entry(CLASS, METHOD, parmNames, parms);
        
        // Starts as a status 0 (success) response; the error paths below overwrite status,
        // errorMessage and responseData, or replace the whole response.
        Response response = Response.getResponse((short) 0, null);

        // Check the request data to make sure it is valid and is the expected
        // instance of a class.
        if (RequestChecker.isDesiredType(ScheduleHeader.class, request, response) == false)
        {
			// The exit trace here depends on enableTrace, while the normal path always reaches the
			// exit call in the finally block.
			if (TraceLogger.enableTrace)
			{
				TraceLogger.exit(SchUpdateTimeIntervalHandler.class.getName(), METHOD,
                                    response);
			}
            return response;
        }

        try
        {   
            String type = "-1";
            // Only the ID is copied into this empty header, so every other field of row, jobType
            // included, comes from the stored record that retrieve fills in.
            ScheduleHeader row = new ScheduleHeader();
        
            ScheduleHeader updatedSchedule = (ScheduleHeader)getRequestData(request);
            row.ID = updatedSchedule.ID;
           
            // First retrieve the full record for the schedule using ID only
            // this is done so that the jobtype for the job is resolved
            getScheduleAccessor().retrieve(row, type);

            // Now update the schedule with the user supplied values;            
            if (updateSchedule(updatedSchedule) == true)
            {
                // The user's timing values are copied onto the retrieved row, so the row keeps the
                // stored jobType and other fields while carrying the new schedule.
                row.intervalNumber = updatedSchedule.intervalNumber;
                row.repeatType = updatedSchedule.repeatType;
                row.intervalType = updatedSchedule.intervalType;
                row.startDay = updatedSchedule.startDay;
                row.startHour = updatedSchedule.startHour;
                row.startMinute = updatedSchedule.startMinute;
                row.startMonth = updatedSchedule.startMonth;
                row.startYear = updatedSchedule.startYear;
                row.enabled = updatedSchedule.enabled;
                
                // and tell the Scheduler about the changes
                
                if(row.jobType == 112 ||
                   row.jobType == 116)
                {
                    response = handlePMIntervalUpdate(updatedSchedule, row.jobType);
                    updateAlertDefinition(updatedSchedule);
                }
                else
                    getScheduleQueue().addEdit(row);
                
                // This check sits outside the if/else above, so a 261 job is first queued with
                // addEdit and then has its delivery units restamped.
                if (row.jobType == 261)
                {
                    updateProvisioningUserTask (row);
                }
                
            }
            else
            {
                MessageLog.logMessage(GEN7110E);
                response.errorMessage = MessageLog.getMessage(GEN7110E);
                response.responseData = new GuiTranslatableMessage(GEN7110E,null,null);
                // Status 12 marks the failure for the caller; the same message key and status are
                // used by the two catch blocks below.
                response.status = 12;
            }
        }
        catch (SQLException pEx)
        {
            MessageLog.logException(GEN7110E, pEx);
            response.errorMessage = MessageLog.getMessage(GEN7110E);
            response.responseData = new GuiTranslatableMessage(GEN7110E,null,null);
            response.status = 12;
            try 
            {
                // The rollback can undo only uncommitted work; updateSchedule has already
                // committed the schedule row by the time any later step can fail.
                getConnection().rollback();
            }
            catch (SQLException exc)
            {
                TraceLogger.exception(CLASS, METHOD, exc);
            }
        }
        catch (GeneralException pEx)
        {
            MessageLog.logException(GEN7110E, pEx);
            response.errorMessage = MessageLog.getMessage(GEN7110E);
            response.responseData = new GuiTranslatableMessage(GEN7110E,null,null);
            response.status = 12;
        }
        finally
        {
            // The connection is handed back on both the success and the failure paths, once all
            // helper methods have finished with it.
            if (getConnection() != null)
            {
                returnConnection();
            }
            TraceLogger.exit(CLASS, METHOD, response);
        }

        return response;
        
    }
    
	/**
	 * Writes the new start time, as text, into ERROR_MESSAGE of the delivery units tied to this
	 * schedule. Units in PLANNED or SCHEDULED state move to SCHEDULED, and units in CHANGE_PLANNED
	 * or CHANGE_SCHEDULED move to CHANGE_SCHEDULED; both updates are committed together.
	 */
	private void updateProvisioningUserTask (ScheduleHeader row) throws SQLException
	{
        PreparedStatement mStmtCreate = null;
        PreparedStatement mStmtModify = null;
        
        // Pads each field to at least two digits and turns off grouping, so 5 becomes "05" and
        // 1234 stays "1234" instead of "1,234".
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMinimumIntegerDigits(2);
        nf.setGroupingUsed(false);        

        try 
        {
            // Build the schedule time string with the local time zone offset
            int tzOffsetMilli = Calendar.getInstance().getTimeZone().getOffset(Calendar.getInstance().getTimeInMillis());
            // Example: an offset of +5:30 is 19,800,000 ms, which is 330 minutes; 330 % 60 gives
            // 30 minutes and 330 / 60 gives 5 hours.
            int tzOffestMin = (tzOffsetMilli) / 1000 / 60 % 60;
            int tzOffestHour = (tzOffsetMilli) / 1000 / 60 / 60;
            // With month 7, day 3, hour 9, minute 5 and offset +5:30 this gives "yyyy-07-03 09:05
            // 0530", the year being printed as is.
            String scheduleTimeString = nf.format(row.startYear) + "-" + nf.format(row.startMonth) + "-" + nf.format(row.startDay) + " " + nf.format(row.startHour) + ":" + nf.format(row.startMinute) + " " + nf.format(tzOffestHour) + nf.format(tzOffestMin);

            //if PLANNED or SCHEDULED, apply the new time to ERROR_MESSAGE
            String mQueryCreate = "update T_SMAC_DELIVERY_UNIT set "
    	            + " COMPLETION_STATUS = " + ISMACDeliveryUnit.DUCompletionStatus.SCHEDULED.getId() + ", "
    				+ "ERROR_MESSAGE = " + "'" + scheduleTimeString + "'"
    				+ " where "
    				+ " ( COMPLETION_STATUS = " + ISMACDeliveryUnit.DUCompletionStatus.PLANNED.getId()
    				+ " OR "
    				+ "COMPLETION_STATUS = " + ISMACDeliveryUnit.DUCompletionStatus.SCHEDULED.getId()
    				+ " ) "
    				+ "AND SCHEDULE_ID = " + "?";
            
            
            // Same shape as the first statement but for the change states; the schedule ID is the
            // only bound parameter in each statement.
            String mQueryModify = "update T_SMAC_DELIVERY_UNIT set "
    	            + " COMPLETION_STATUS = " + ISMACDeliveryUnit.DUCompletionStatus.CHANGE_SCHEDULED.getId() + ", "
    				+ "ERROR_MESSAGE = " + "'" + scheduleTimeString + "'"
    				+ " where "
    				+ " ( COMPLETION_STATUS = " + ISMACDeliveryUnit.DUCompletionStatus.CHANGE_PLANNED.getId()
    				+ " OR "
    				+ "COMPLETION_STATUS = " + ISMACDeliveryUnit.DUCompletionStatus.CHANGE_SCHEDULED.getId()
    				+ " ) "
    				+ "AND SCHEDULE_ID = " + "?";
            // Prepare the update statement
            mStmtCreate = getConnection().prepareStatement(mQueryCreate);
            mStmtCreate.setInt(1, row.ID);
            mStmtCreate.executeUpdate();

            mStmtModify = getConnection().prepareStatement(mQueryModify);
            mStmtModify.setInt(1, row.ID);
            mStmtModify.executeUpdate();
            // One commit covers both updates, so if the second update throws, the first stays
            // uncommitted and the rollback in handle can discard it.
            getConnection().commit();
        }
        finally
        {
            // Close the prepared statement
            if (mStmtCreate != null)
                try 
            {
                    // Close failures are swallowed so that they cannot replace an exception
                    // already thrown from the try block.
                    mStmtCreate.close();
            } 
            catch (SQLException pe) 
            {
            }
        
            if (mStmtModify != null)
                try 
            {
                    mStmtModify.close();
            } 
            catch (SQLException pe) 
            {
            }
        }
	}
	
    /**
     * Writes the user-supplied timing, enabled and delayed-enable values plus a LAST_MODIFIED time
     * into T_SCHEDULE and commits at once. The result tells whether any row matched the schedule
     * ID.
     */
    private boolean updateSchedule(ScheduleHeader sch) throws SQLException
    {
        PreparedStatement mStmt = null;
        int mResult = 0;
           
        try
        {
            // Get the time to store as LAST_MODIFIED.
            double mTime = getTime();
            
            // Prepare the query
            String mQuery = "update T_SCHEDULE set " +
                            " INTERVAL_TYPE = '" + sch.intervalType + "', " +
                            " REPEAT_TYPE = '" + sch.repeatType + "', " +
                            " INTERVAL_NUMBER = " + sch.intervalNumber + ", " +
                            " START_YEAR = " + sch.startYear + ", " +
                            " START_MONTH = " + sch.startMonth + ", " +
                            " START_DAY = " + sch.startDay + ", " +
                            " START_HOUR = " + sch.startHour + ", " +
                            " START_MINUTE = " + sch.startMinute + ", " +
                            " ENABLED = '" + (sch.enabled ? "1" : "0") + "', " +
                            " DELAYED_ENABLE = '" + (sch.delayed_enable ? "1" : "0") + "', " +
                            " LAST_MODIFIED = " + Double.toString(mTime) +
                            " where SCHEDULE_ID =" + sch.ID;

            // Prepare the update statement
            mStmt = getConnection().prepareStatement(mQuery);
            mResult = mStmt.executeUpdate();
            // Commits even when zero rows matched; the caller decides what to do from the false
            // result.
            getConnection().commit();
            
            if (mResult > 0)
            {
                return true;
            }
            else
            {
                return false;
            }
        }
        finally
        {
            // Close the prepared statement
            if (mStmt != null)    mStmt.close();
        }
    }
    
    /**
     * Copies the schedule's enabled flag (1 or 0) to the T_ALERT_DEFINITION row whose ID is stored
     * in the schedule's ALERT_ID column. handle ignores the boolean result.
     */
    private boolean updateAlertDefinition(ScheduleHeader sch) throws SQLException
    {
        final String GET_ALERT_ID = "SELECT S.ALERT_ID FROM T_SCHEDULE S WHERE S.SCHEDULE_ID = ?";
    	final String UPDATE_ALERT = "UPDATE T_ALERT_DEFINITION SET (ENABLED) = (?)" +
    		                        " WHERE ALERT_ID = ? ";

    	PreparedStatement ps = null;
    	PreparedStatement ps2 = null;
    	ResultSet rs = null;
    	int pmAlertId = -1;
    	int mResult = 0;
    	Connection dbc = getConnection();

    	try
    	{
    		ps = dbc.prepareStatement(GET_ALERT_ID);
    		ps.setInt(1, sch.ID);
    		rs = ps.executeQuery();

    		// If the schedule row is missing, nothing is updated and the method returns false.
    		if(rs.next())
    		{
    			pmAlertId = rs.getInt(1);
    			// An ALERT_ID of -1 means no alert definition is linked, so the update is skipped.
    			if (pmAlertId != -1)
    			{
    				ps2 = dbc.prepareStatement(UPDATE_ALERT);
    				int enabled = sch.enabled ? 1 : 0;
    				ps2.setInt(1, enabled);
    				ps2.setInt(2, pmAlertId);
    				mResult = ps2.executeUpdate();
    			}
    		}
    	}
    	finally
    	{
    		// The commit sits in finally, so it runs even when the query or update throws; the
    		// exception still propagates after the statements are closed.
    		dbc.commit();

    		if (rs != null)
    			try { rs.close(); } catch (Exception ignore) {}

    		if (ps != null)
    			try { ps.close(); } catch (Exception ignore) {}

    		if (ps2 != null)
    			try { ps2.close(); } catch (Exception ignore) {}
    	}

        // True only when an alert definition row was actually changed.
        if (mResult > 0)
        {
            return true;
        }
        else
        {
            return false;
        }

    }

	
	
	/**
     * Update the data collection interval within the Performance Manager for the
     * devices associated with this storage subsystem and the duration within the
     * PM if the schedule has been changed to a "run once" setting
	 */
	private Response handlePMIntervalUpdate(ScheduleHeader schedule, short jobType)
	{
		final String methodName = "handlePMIntervalUpdate";
        Response response = Response.getResponse((short) 0, null);
        DeviceServerManager devMgr = DeviceServerManager.getDeviceServerManager();
        Server devServer = devMgr.getDeviceServer();
        String SQL;

        // For job type 112 the query also joins the storage subsystem table to read os_type; for
        // 116 it reads only resource_id.
        if (jobType == 112 )
        	SQL = "Select resource_id, os_type from t_res_attribute , t_schedule, t_res_storage_subsystem where schedule_id = attribute_id " +
        		  "and schedule_id = ? and resource_id = subsystem_id and attribute_type = 112";
        else
        	SQL = "Select resource_id from t_res_attribute , t_schedule where schedule_id = attribute_id " +
			  "and schedule_id = ? and attribute_type = 116";

        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        IPerfCollectionService pcs = null;
        IPerfCollectionPolicy policy = null;
        DeviceId pmDeviceID = null;

        try
        {
            conn = getConnection();
            ps = conn.prepareStatement(SQL);
            ps.setInt(1, schedule.ID );
            rs = ps.executeQuery();
            // Only the first matching row is used; if there are no rows, reading column 1 throws
            // and the generic catch returns GEN7056E.
            rs.next();
            int devID = rs.getInt(1);
            // These defaults serve job type 116; for 112 both are replaced by the subsystem's OS
            // type and its mapped device type.
            short osType = 101;
            short devOSType = 6;

            if (jobType == 112 )
            {
            	osType = rs.getShort(2);
            	devOSType = convertOsTypeToPMConstant(osType);
            }
            
            // arguments holds the previous enabled state as a boolean string. When it differs from
            // the new flag, a SCHED request of subtype 9 carrying the schedule ID and 1 or 0 is
            // sent through a VMTransceiver, which is then closed.
            if(Boolean.parseBoolean(schedule.arguments) != schedule.enabled)
            {
        		Request req = new Request();
        		req.typeCode = RequestCode.SCHED;
        		req.serviceName = RequestCode.serviceNames[req.typeCode];
        		req.subType = 9;
        		NameList sched = new NameList();
        		sched.nlID = schedule.ID;
        	    sched.nlInfo = (short)(schedule.enabled ? 1 : 0);
        		req.requestData = sched;
        		VMTransceiver transceiver = new VMTransceiver();
        		transceiver.transmitRequest(req, sched);
        		transceiver.close();
            }
            
            // Binds the performance collection service at the device server's host and port, as
            // looked up from DeviceServerManager.
            pcs = (IPerfCollectionService) ServiceRegistry.bind(
    				devServer.getServerName(), devServer.getPortNumber(), "PerformanceManagerService", IPerfCollectionService.class);

            // Both branches build the DeviceId from the same arguments; the job types differ only
            // in the devOSType and osType values set above.
            if(jobType == 112)
            	pmDeviceID = new DeviceId(-1, devOSType, devID, osType, null, null);
            else
            	pmDeviceID = new DeviceId(-1, devOSType, devID, osType, null, null);

            policy = pcs.getCustomPerfCollectionPolicy(pmDeviceID);

        	byte intervalType = schedule.intervalType;
        	short intervalNumber = schedule.intervalNumber;
        	// Starts from the policy's current length, but every valid interval type overwrites it
        	// and any other type returns early.
        	short intervalLen = policy.getIntervalLength();
            
            // Convert the schedule interval to seconds
            switch (intervalType)
            {
                case 1:
                	// Example: intervalType 1 with intervalNumber 15 gives 15 * 60 = 900 seconds,
                	// and intervalType 2 with intervalNumber 1 gives 3600.
                	intervalLen = (short) (intervalNumber*SECONDS_PER_MINUTE);
                    break;
                case 2:
                	intervalLen = (short) (intervalNumber*SECONDS_PER_MINUTE*MINUTES_PER_HOUR);
                    break;
                case 3:
                	intervalLen = (short) (intervalNumber*SECONDS_PER_MINUTE*MINUTES_PER_HOUR*HOURS_PER_DAY);
                    break;
                default:
                	// An unknown interval type returns GEN7056E before the policy is changed or
                	// saved; the finally block still closes the result set and statement.
                	ResponseLibrary.error(response, new GeneralException("GEN7056E", null));
                	return response;
            }

        	// The same seconds value is passed as both polling parameters.
        	policy.setPollingParms(intervalLen, intervalLen);

            // A repeat type of 1 sets the duration to -1; any other repeat type leaves the
            // policy's duration as it was.
            if(schedule.repeatType == 1 )
            {
            	policy.setDuration((short)-1);
            }

            // Nothing reaches the service until this call, so an exception before it leaves the
            // stored policy unchanged.
            pcs.setPerfCollectionPolicy(policy);
           
        }
        catch (SQLException sqle)
        {
        	// The SQL text is traced only when tracing is on; the caller gets the same GEN7056E
        	// error either way.
        	if(TraceLogger.enableTrace)
        	{
        		TraceLogger.traceMessage(1, this.getClass().getName(), methodName, "SQL = " + SQL);
        		TraceLogger.exception(this.getClass().getName(), methodName, sqle);
        	}
        	ResponseLibrary.error(response, new GeneralException("GEN7056E", null));
        	if(TraceLogger.enableTrace) TraceLogger.exit(this.getClass().getName(), methodName);
        	return response;
        }
        catch (Exception e)
        {
        	// Catches failures from the service binding and policy calls, the request
        	// transmission, and reading a missing result row.
        	if(TraceLogger.enableTrace)
        		TraceLogger.exception(this.getClass().getName(), methodName, e);
        	ResponseLibrary.error(response, new GeneralException("GEN7056E", null));
        	if(TraceLogger.enableTrace) TraceLogger.exit(this.getClass().getName(), methodName);
        	return response;
        }
        finally
        {
            // Only the result set and statement are closed here; the connection stays open for
            // handle to return.
            if (rs != null)
                try { rs.close(); } catch (Exception ignore) {}
            if (ps != null)
                try { ps.close(); } catch (Exception ignore) {}
        }
        
        return response;
	}
	
	/**
	 * Maps a subsystem OS type code to the Performance Manager device type.
	 */
	private short convertOsTypeToPMConstant(short osType)
	{
		// The starting value equals the default case; every case below assigns deviceType again.
		short deviceType = 5;

        // Codes 21, 38, 44 and 54 all map to 4, 0 maps to -1, and any code not listed maps to 5.
        switch(osType)
        {
            case 0 :
            	deviceType = -1;
            	break;
            	
            case 12 :
                deviceType = 1;
                break;
                
            case 21 :
            case 38 :
            case 44 :
            case 54:
            	deviceType = 4;
            	break;
            	
            case 25 :
                deviceType = 3;
                break;

            case 27 :
                deviceType = 2;
                break;

            case 36 :
                deviceType = 7;
                break;
                
            case 101 :
            	deviceType = 6;
                break;
            	
            default:
            	deviceType = 5;
            	break;
        }
        
        return deviceType;
	}
	
}
