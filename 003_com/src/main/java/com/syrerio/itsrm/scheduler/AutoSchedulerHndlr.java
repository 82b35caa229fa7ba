/*
 * Answers a GUI request for a device's probe frequency. handle reads the device id and type from
 * the request map, and getProbeFrequency reads the interval of the matching schedule row. When no
 * usable count and unit come back, getDefaultFrequency supplies a "count;unit" value from the
 * config data table. The two values are written into the request map itself, which becomes the
 * response data. Any failure sets status 12 and an error message chosen through errorMsgMap by the
 * name of the step that was running. The static initialized flag is set once, under a shared lock,
 * by the first instance constructed.
 */
package com.syrerio.itsrm.scheduler;

import com.ibm.tpc.fabric.interfaces.ResourceNotAvailableException;
import com.ibm.tpc.gui.autosched.AutoSchedulerGuiConstants;
import com.ibm.tpc.infrastructure.database.tables.TResConfigDataTable;
import com.syrerio.itsrm.TStorm.common.ProbePing;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.ThrowAway;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

 public class AutoSchedulerHndlr extends SchAccessor
     implements RequestHandler, ThrowAway {
    private static String className = AutoSchedulerHndlr.class.getName();
    private static final String defFrequencyAttribute = "Probe.autoschedule.defaultFrequency";
    /**
     * The attribute name is inlined as a quoted literal, so this query binds no parameters; only
     * the first VALUE column of the first row is read.
     */
    private static final String SELECT_DEFAULT_FREQUENCY =
    	"select VALUE from " + TResConfigDataTable.getTablename() +
    	" where " + "ATTRIBUTE" + " = " + "'" + defFrequencyAttribute + "'";
    

    /**
     * Same text that getProbeFrequency assembles at run time: placeholder 1 is the resource id and
     * placeholder 2 the resource type.
     */
    private static final String SELECT_GET_FREQUENCY =
    	"select t_schedule.interval_type, t_schedule.interval_number " +
    	"from t_schedule " +
    	"left outer join t_res_attribute on (t_schedule.schedule_id = t_res_attribute.attribute_id) " +
    	"where  t_schedule.job_type in ('" + "3" + "') " +
    	"and t_res_attribute.resource_id = ? and t_res_attribute.resource_type= ?";

    protected PreparedStatement selectStmt;

    protected int stmtPhase;
    protected int colIndex;
    protected ResultSet resultSet;

	/**
	 * Static, so the lock and the flag are shared by every instance and thread; they guard the
	 * one-time call in the constructor.
	 */
	private static Object lock = new Object();
	private static boolean initialized = false;
    /**
     * Per-instance state: each call to handle replaces it and returns it.
     */
    private Response response = null;

    // Probe Constants
    public static final String PROBE_JOB_TYPE       = "PROBE";

    /*
     * Locale-dependent label taken from message STS0106L.
     */
    public static final String PROBE_JOB_TYPE_LABEL =
    	MessageLog.getMessageNoID( "STS0106L" );


	/*
	 * Maps method names to the message IDs used for errors raised in those
	 * methods, so that a catch block can do something like
	 * 		String causeID = (String)errorMsgMap.get("handle");
	 */
	private static HashMap<String,String> errorMsgMap = new HashMap<String,String>();
	static {
		// Keys are method names. handle looks up its current actionMethodName here, and the
		// private readers look up their own methodName to build a GeneralException.
		errorMsgMap.put( "handle",                "SRV1037E" );
		errorMsgMap.put( "getMaximumFrequency",   "SRV1030E" );
		errorMsgMap.put( "getProbeFrequency",     "SRV1031E" );
		errorMsgMap.put( "setProbeFrequency",     "SRV1032E" );
		errorMsgMap.put( "getSlotSize",           "SRV1033E" );
		errorMsgMap.put( "proposeProbeSchedule",  "SRV1035E" );
		errorMsgMap.put( "getProbeSchedule",      "SRV1036E" );
	}

    public static final short ONE_HOUR = 60;

	
    /**
     * The check runs under the lock, so only the first constructor to get there calls
     * initializeAutoSchedulerAttributes, even when several threads construct instances at once.
     */
    public AutoSchedulerHndlr() {
       synchronized (lock)
       {
            if(!initialized)
            {
            	initializeAutoSchedulerAttributes();
            }
       }
    }
    
	/**
	 * Handle the incoming gui request
	 * 
	 * @param request
	 */
	public Response handle(Request request, Transceiver transceiver) {
		String methodName = "handle";
		// Starts as "handle" and switches to "getProbeFrequency" before any lookup, so the catch
		// picks the message ID of the stage that failed.
		String actionMethodName = methodName;
		if (TraceLogger.enableTrace)
			TraceLogger.entry(className, methodName, "request, transceiver");
		
		// This cast runs before the try, so a request whose data is not such a map throws to the
		// caller instead of producing a status-12 response.
		HashMap<String, Object> reqData = (HashMap<String, Object>)getRequestData(request);
		// If GET_PRB_FREQ is absent, this status-0 response is returned as built, without data.
		response = Response.getResponse((short) 0, null);

		try
		{
			if (reqData.containsKey(AutoSchedulerGuiConstants.GET_PRB_FREQ))
			{
				actionMethodName = "getProbeFrequency";

				String type = (String) reqData.get( AutoSchedulerGuiConstants.DEVICE_TYPE);
				// DEVICE_TYPE must be a String and DEVICE_ID an Integer; a missing id throws
				// NullPointerException, which the catch reports with the getProbeFrequency
				// message.
				int id = ( (Integer) reqData.get( AutoSchedulerGuiConstants.DEVICE_ID)).intValue();
				     
				// An alias, not a copy: FREQ_COUNT and FREQ_UNIT are put into the caller's request
				// map, and that same map is returned.
				HashMap<String, Object> retData = reqData;
				String[] countAndUnit = getProbeFrequency(id, type);
	       
				// When no schedule row matches, getProbeFrequency returns {null, null}, which
				// triggers the fallback here; a blank count or unit does too.
				if (countAndUnit == null || countAndUnit[0] == null || countAndUnit[0].trim().equals("") || countAndUnit[1] == null || countAndUnit[1].trim().equals("") ) 
				{
					// With no config row the result stays {null, null} and both keys get null. A
					// value without ';' splits into one element, and the read of index 1 throws,
					// giving status 12.
					countAndUnit = getDefaultFrequency();
				}
				retData.put(AutoSchedulerGuiConstants.FREQ_COUNT,countAndUnit[0]);
				retData.put(AutoSchedulerGuiConstants.FREQ_UNIT,countAndUnit[1]);

				response.responseData = retData;
			} 
		} catch (Throwable t) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(getClass().getName(), methodName, t);
			// Status 12 marks a failed request; status 0 is set only when the response is created.
			response.status = 12;
			
			// Set the appropriate error message number, based on the actual exception caught
	    	String causeID = errorMsgMap.get( actionMethodName );
	    	if (t instanceof ResourceNotAvailableException)
	    	{
	    		ResourceNotAvailableException rnae = (ResourceNotAvailableException)t;
	    		String reason = rnae.getReason();
	    		if (reason != null)
	    			response.errorMessage = MessageLog.getMessage(causeID);
	    		else
	    			response.errorMessage = MessageLog.getMessage(causeID);
	    	}
	    	else
		    {
	    		response.errorMessage = MessageLog.getMessage(causeID);
	    	}
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(className, methodName, response);
    	return response;
	}

	/**
	 * Turns the stored interval code into a one-letter unit: 1→m, 2→h, 3→d, 4→w, 5→M. Any other
	 * code throws IllegalArgumentException; getProbeFrequency catches only SQLException, so this
	 * reaches handle's catch and gives status 12.
	 */
	private char getIntervalType(byte intervalType) {
		
		String methodName = "getIntervalType";
		if (TraceLogger.enableTrace)
			TraceLogger.entry(className, methodName, "intervalType: " + intervalType);

		switch(intervalType)
		{
			case 1:
				return 'm';
			case 2:
				return 'h';
			case 3:
				return 'd';
			case 4:
				return 'w';
			case 5:
				return 'M';
			default:	
				throw new IllegalArgumentException(methodName + ": Invalid interval type.");
		}
	}
	

     /*
     * getProbeFrequency
     * <p>
     * Returns the probe schedule frequency for a given device
     * (deviceType + deviceID) as interval number and interval unit.
     * <p>
     * @param deviceType
     * @param deviceID
     * @return array of interval number and unit; entries are null if no schedule is found
     * @exception GeneralException
     */
    
    private String[] getProbeFrequency(int deviceId, String deviceType) throws GeneralException {

    	String methodName = "getProbeFrequency";		
		if (TraceLogger.enableTrace)
			TraceLogger.entry(className, methodName, "deviceId: " + deviceId + ", deviceType: " + deviceType);

		PreparedStatement stmt = null;
        ResultSet results = null;
        // Starts as {null, null} and stays that way if no row matches, which handle treats as a
        // request for the default.
        String[] freqValues = new String[2];
        // Converts the GUI type string to the short stored in t_res_attribute.resource_type.
        short transformedDeviceType = transformDeviceType(deviceType);

        // Taken before the try, and handed back through returnUniqueConnection in the finally
        // block.
        Connection con = getUniqueConnection();
		try 
        {
	        StringBuffer sqlBuf = new StringBuffer();

			sqlBuf.append("select t_schedule.interval_type, t_schedule.interval_number from t_schedule ");
			sqlBuf.append("left outer join t_res_attribute on (t_schedule.schedule_id = t_res_attribute.attribute_id) ");
			sqlBuf.append("where  t_schedule.job_type in ('");
			sqlBuf.append("3");
			sqlBuf.append("') and ");
			sqlBuf.append("t_res_attribute.resource_id = ? and t_res_attribute.resource_type= ?");

			String sql = sqlBuf.toString();

			stmt = con.prepareStatement(sql);

			stmt.setInt(1, deviceId);
			stmt.setShort(2, transformedDeviceType);

			results = stmt.executeQuery();
			// Only the first matching row is used; any further rows are ignored.
			if (results != null && results.next()) 
			{
				// Example: interval_number 12 with interval_type "2" yields {"12", "h"}.
				short intervalNumber = results.getShort("interval_number");
				freqValues[0] = String.valueOf(intervalNumber);
			
				// interval_type is read as text and parsed; a non-numeric value throws
				// NumberFormatException, which is not caught here.
				byte intervalType = Byte.parseByte(results.getString("interval_type"));
				freqValues[1] = String.valueOf(getIntervalType(intervalType));
			} 
			// Commits the read transaction before the finally block returns the connection.
			con.commit();
		}
		catch (SQLException e) 
        {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(className, "getProbeFrequency", e);
	    	String causeID = errorMsgMap.get( methodName );
			// Wraps the driver error in a GeneralException that carries the message ID for this
			// method and the driver's message.
			throw new GeneralException(causeID, null, e.getMessage());
		} 
        finally 
        {
			try 
            {
				// Closes the result set, then the statement, then returns the connection; close
				// errors are only traced.
				if (results != null) 
					results.close();
				
				if (stmt != null) 
					stmt.close();

				returnUniqueConnection(con);
			}
            catch (SQLException e) 
            {
				if (TraceLogger.enableTrace)
					TraceLogger.exception(className, "getProbeFrequency", e);
			}
		}
		if (TraceLogger.enableTrace)
			TraceLogger.exit(className, methodName, "deviceId: " + deviceId + ", deviceType: " + deviceType);
		return freqValues;
    }

    /*
     * Reads the default probe frequency ("count;unit") from the config data table.
     */
    private String[] getDefaultFrequency() throws GeneralException {

    	String methodName = "getDefaultFrequency";		
		if (TraceLogger.enableTrace)
			TraceLogger.entry(className, methodName);
		
		String[] defFrequency = new String[2];
		
        PreparedStatement stmt = null;
        ResultSet results = null;

        Connection con = getUniqueConnection();
		try 
        {
	        String sql = SELECT_DEFAULT_FREQUENCY;

			stmt = con.prepareStatement(sql);
			results = stmt.executeQuery();

			if (results != null && results.next()) 
			{
				String freqString = results.getString(1);
				// Example: a stored value "1;d" becomes {"1", "d"}.
				defFrequency = freqString.split(";");
			} 
			con.commit();
		}
		catch (SQLException e) 
        {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(className, methodName, e);
	    	String causeID = errorMsgMap.get( methodName );
			throw new GeneralException(causeID, null, e.getMessage());
		}
        finally 
        {
        	returnUniqueConnection(con);
			try 
            {
				if (results != null) 
					results.close();
				
				if (stmt != null) 
					stmt.close();

			}
            catch (SQLException sqlExc) 
            {
				if (TraceLogger.enableTrace)
					TraceLogger.exception(className, methodName, sqlExc);
			}
		}
		
		if (TraceLogger.enableTrace)
			TraceLogger.exit(className, methodName);

		return defFrequency;
    }
    
    

	
 	/**
	 * Marks the auto scheduler attributes as initialized.
	 *
	 * This method does not return any values.
	 */
	public void initializeAutoSchedulerAttributes() {
		String methodName = "initializeAutoSchedulerAttributes";
		if (TraceLogger.enableTrace)
			TraceLogger.entry( className, methodName );
		
		// Only the constructor reads this flag; once it is set, later instances skip the call.
		initialized = true;
		
		return;
	}
	
	
	/**
	 * Currently performs no slot bookkeeping.
	 *
	 * @param	probe		the probe
	 * @param	doUpdate	whether to update or free the slots
	 * @throws GeneralException
	 */
	public static void updateOrFreeAutoSchedulerSlots(ProbePing probe,
					                                  boolean doUpdate)
		throws GeneralException {
	}
}
