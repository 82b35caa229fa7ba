/*
 * Sends schedule requests for provisioning plans to the data server and reads schedule records
 * from the repository database, through one shared instance returned by getSmacScheduleHelper.
 * schedulePlan, deletePlan, triggerRunNowPlan and schedulePlanToRunAt each wrap their payload and
 * pass it to sendDataServerRequest, which looks up the data server's host and port, sends the
 * request over a socket and returns the response. Each of those callers treats a missing response
 * or a status of 12 or 4 as failure and raises a server exception. retrievePlan and
 * retrievePlanExtraDetails instead take a pooled database connection, read the stored plan or the
 * schedule and latest-run columns, and close the connection in a finally block.
 */
package com.ibm.tpc.smac.util;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.data.api.IDataManagerService;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.gui.tpcserver.TPCServer;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.planner.api.PlanStatus;
import com.ibm.tpc.server.guireq.jobmanagement.JobManagementData;
import com.ibm.tpc.smac.api.impl.ProvisioningUserTaskDetails;
import com.ibm.tpc.smac.common.SMACPlanInvoker;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.GeneralSQLException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.ScheduleHeader;
import com.syrerio.itsrm.repository.TPlanInputs;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.SocketTransceiver;
import com.syrerio.itsrm.storage.StorageException;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.io.IOException;
import java.io.Serializable;
import java.net.Socket;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import javax.sql.PooledConnection;

public class SmacScheduleHelper
{
  public static long initialScheduleDelay  = 2000;
  /**
   * Three minutes in milliseconds: 180000.
   */
  public static long delayAfterEstimate= TimeUnit.MINUTES.toMillis( 3 );

  /**
   * Volatile so that the instance published by the synchronized factory is visible to other
   * threads.
   */
  private static volatile SmacScheduleHelper singletonInstance = null;

  //TPC Server Connection info
  String dataServerName_ = null;
  /**
   * Like the host name above, the port is overwritten by every sendDataServerRequest call and
   * stays -1 until the first one; since the helper is shared, both hold the result of whichever
   * lookup ran last.
   */
  int dataServerPort_ = -1;

  /**
   * Lazy creation under the class lock, so concurrent first calls still get a single instance.
   */
  public static synchronized SmacScheduleHelper getSmacScheduleHelper()
  {
    if ( singletonInstance == null )
      singletonInstance = new SmacScheduleHelper();
    return singletonInstance;
  }
  
  /**
   * Store a plan with schedule engine. The status of the schedule is set to false,
   * which means to user, the plan is disabled.
   * @param plan - the plan to store
   * @return SMACPlanInvoker
   * @exception - throws TPC exception
   */
  public SMACPlanInvoker schedulePlan(SMACPlanInvoker plan)
  {
	LogTraceHelper mLTH = LogTraceHelper.entry( this, "schedulePlan", new Object[] { plan } );
    try {
      // The caller's plan is changed in place and the same object is returned, still disabled,
      // carrying the ID the data server assigned.
      plan.setType(1);
      plan.scheduleType = 2;
      plan.timezoneType = 2; 
      plan.globalType = 1;
      plan.enabled = false;
      Response response = sendDataServerRequest(plan, (short) 237, (short) 5);
      // An SQL failure on the server is reported with its message under HWN021802E; any other
      // failure becomes HWN021503E with the server exception, if any, as cause.
      if (response == null || response.status == 12 || response.status == 4) 
      {
    	StorageException bEx = null;
        if(response != null) {
          bEx = response.getException();
          if((bEx != null) && (bEx instanceof GeneralSQLException))
          {
        	  throw DiskMessageHelper.getTPCServerException( "HWN021802E", bEx.getMessage(), bEx, mLTH );
          }
        }
        throw DiskMessageHelper.getTPCServerException( "HWN021503E", null, bEx, mLTH );              
      } else {
    	  plan.ID = ((SMACPlanInvoker)response.responseData).ID;
      }
    } catch (TPCServerException tpcEx)
    {
    	// Rethrown unchanged so the generic catch below does not replace the specific message
    	// built above.
    	throw tpcEx;
    }
    catch (TPCRemoteException re)
    {
        // Remote failures from sendDataServerRequest, such as a lost connection, keep their own
        // message.
        throw DiskMessageHelper.getTPCServerException( re.getTPCMessage(), re, mLTH );
    }
    catch (Exception pEx)
    {
  	  	// Any other exception, including a ClassCastException if the response data is not a plan,
  	  	// becomes HWN021503E.
  	  	throw DiskMessageHelper.getTPCServerException( "HWN021503E", null, pEx, mLTH );    	
    }
    finally
    {
      mLTH.exit(null);
    }
    
    return plan;
  }
 
  /**
   * Get a stored plan with schedule engine. 
   * @param pScheduleId - the plan to retrieve any run number
   * @return SMACPlanInvoker
   * @exception - throws TPC exception
   */
  public SMACPlanInvoker retrievePlan(int pScheduleId)
  {
    LogTraceHelper mLTH = LogTraceHelper.entry( this, "retrievePlan", new Object[] { Integer.valueOf( pScheduleId) } );
    SMACPlanInvoker plan = null;
    PooledConnection pConn = null;
    
    try {
      // This connection is closed on the success path, and in the finally block when an exception
      // skips that close.
      pConn = DBConnPoolDataSource.getInstance().getPooledConnection();
      Connection dbc = pConn.getConnection();
      TPlanInputs inputAccessor = new TPlanInputs( dbc );
      Object tempBlob = inputAccessor.getByID( pScheduleId );
      plan = (SMACPlanInvoker)tempBlob;
      // Commits the read before the connection goes back to the pool.
      inputAccessor.commit();
      inputAccessor = null;
      pConn.close();
      pConn = null;
      // Checked after the connection is released, so a missing plan raises HWNCA0043I without
      // holding the connection.
      if(plan == null)
      {
    	 throw new TPCServerException(new TPCMessage("HWNCA0043I", null));  
      }
    } catch (SQLException e) {
      throw DiskMessageHelper.getTPCServerException("HWN021802E",
    		  e.getMessage(), e, mLTH );
    } catch (GeneralException ex)
    {
      // A repository error keeps its own message ID, and its arguments become string inserts; with
      // no arguments the message gets no inserts.
      String msgID = ex.getMessageID();
      String[] inserts = null;
      if( ex.getArgs() != null)
      {
        inserts = new String[ex.getArgs().length];
        for(int i = 0; i < ex.getArgs().length; i++)
        {
          inserts[i] = ex.getArgs()[i].toString();
        }
      }
      throw new TPCServerException(new TPCMessage(msgID, inserts));
    } finally
    {
      if (pConn != null)
      {
        try {
          pConn.close();
        } catch ( SQLException e ) {
          mLTH.traceWarning( "Unable to close connection properly: " + e.getMessage() );
        }
      }
      mLTH.exit(null);
    }
    return plan;
  }

  /**Fills the task details with schedule and last run information of a schedule.
   * @param mProvisioningTaskDetails - the details to fill
   * @param pScheduleId - the schedule to read
   */
  public void retrievePlanExtraDetails(ProvisioningUserTaskDetails mProvisioningTaskDetails, int pScheduleId ) {
    LogTraceHelper mLTH = LogTraceHelper.entry( this, "retrievePlanExtraDetails", new Object[] { mProvisioningTaskDetails, pScheduleId } );
    
    // Left joins keep the schedule row even without runs: T_RUNS contributes only the run matching
    // the schedule's highest run number, T_RUN_JOBS only entries with device id -1. Columns are
    // read back by position, so the select order and the reads below must change together.
    final String queryString = " select name, schedule_type, start_year, start_month, start_day, start_hour, start_minute, creator, average_duration, "
                    + "runs.time_stamp as start_time, runs.finish_time , sch.enabled, runs.run_number as sid_run_number, runjobs.job_run_number as job_run_number from t_schedule sch "
                    + "left join T_RUNS runs on runs.schedule_id = sch.schedule_id and runs.run_number = sch.high_run_number  "
                    + "left join T_RUN_JOBS runjobs on runjobs.schedule_id = sch.schedule_id and runjobs.device_id = -1 "
                    + "where sch.schedule_id = ? ";

    DBPreparedStatement mStmt = null;
    DBResultSet mRes = null;
    DBConnection mDBCon = null;

    try {
      // The pooled connection is cast to DBConnection to prepare the statement; the finally block
      // closes it even when the query fails.
      mDBCon = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();
      mStmt = mDBCon.prepareStatement( queryString );

      mStmt.setInt(1, pScheduleId);

      mRes = mStmt.executeQuery();
      if (mRes.next()) {
        int colIndex = 1;
        String scheduleName = mRes.getString(colIndex++);
        // The schedule type is read as text and parsed; a non-numeric value throws
        // NumberFormatException, which the SQLException handler below does not catch.
        short schType = Short.parseShort(mRes.getString(colIndex++));
        short startYear = mRes.getShort(colIndex++);
        short startMonth = mRes.getShort(colIndex++);
        short startDay = mRes.getShort(colIndex++);
        short startHour = mRes.getShort(colIndex++);
        short startMinute = mRes.getShort(colIndex++);
        String creator = mRes.getString(colIndex++);
        long averageDuration = mRes.getLong(colIndex++);
        long startTime = mRes.getLong(colIndex++);
        long finishTime = mRes.getLong(colIndex++);
        // Enabled only when the column holds exactly 1; any other value counts as disabled.
        boolean enabled = (mRes.getShort(colIndex++) == 1);
        int sidRunNumber = mRes.getInt(colIndex++);
        int jobRunNumber = mRes.getInt(colIndex++);
        
        
        mProvisioningTaskDetails.setPlanName(scheduleName);
        mProvisioningTaskDetails.setIsEnabled(enabled);
        mProvisioningTaskDetails.setSidRunNumber(sidRunNumber);
        mProvisioningTaskDetails.setJobRunNumber(jobRunNumber);
        // 1, run now schedule        
        if ( schType != 1) {
            Calendar cal = Calendar.getInstance();
            cal.set(startYear, startMonth-1, startDay, startHour, startMinute, 0);
            mProvisioningTaskDetails.setSchedStart(cal.getTimeInMillis());
        }
        else {
            mLTH.traceInfo("retrievePlanExtraDetails for scheduleId: "+pScheduleId+" is set to run now.");
        }
        mProvisioningTaskDetails.setScheduleCreator(creator);
        // A value of -1 or lower means no average duration, and the details' duration is left
        // untouched.
        if ( averageDuration > -1 ) {
            mProvisioningTaskDetails.setDuration(averageDuration);
        }
        else {
            mLTH.traceInfo("retrievePlanExtraDetails for scheduleId: "+pScheduleId+" no average duration available.");
        }
        
        // A start time of 0 is taken as not started, and a finish time is only copied when a start
        // time exists, so a run in progress gets a start but no finish.
        if ( startTime != 0 ) {
            mProvisioningTaskDetails.setStartTime(startTime);
            if ( finishTime != 0 ) {
                mProvisioningTaskDetails.setFinishTime(finishTime);
            }
            else {
                mLTH.traceInfo("retrievePlanExtraDetails for scheduleId: "+pScheduleId+" not finished yet.");
            }
        }
        else {
            mLTH.traceInfo("retrievePlanExtraDetails for scheduleId: "+pScheduleId+" not started yet.");
        }
      }
      else {
          mLTH.traceWarning("retrievePlanExtraDetails returned no result for scheduleId: "+pScheduleId);
      }
      
      //more than one result is unexpected
      if (mRes.next()) {
          mLTH.traceWarning("retrievePlanExtraDetails returned more than 1 result for scheduleId: "+pScheduleId);
      }
      
      mRes.close();
      mStmt.close();
    } catch ( SQLException e ) {
      // SQL failures become HWN021802E carrying the driver's message, while close failures in the
      // finally block are only traced.
      throw DiskMessageHelper.getTPCServerException( "HWN021802E",
              e.getMessage(), e, mLTH );
    } finally {
      try {
        if (mDBCon != null) {
          mDBCon.close();
        }
      } catch ( SQLException e ) {
        mLTH.traceWarning( "Unable to close connection properly: " + e.getMessage() );
      }
      mLTH.exit( null );
    }
  }
  
  /**
   * Retrieve the plan status. The status is always reported as "unknown".
   * 
   * @param pScheduleId
   * @return the plan status
   */
  public PlanStatus retrievePlanStatus(int pScheduleId)
  {
	  PlanStatus status = new PlanStatus("unknown", pScheduleId);
	  JobManagementData jmd = new JobManagementData();
	  jmd.setScheduleIDForUpdate(pScheduleId);
	  return status;
  }
  
  /**
   * Delete a stored plan with schedule engine. 
   * @param pScheduleId - the plan to delete with any run number
   * @param delType - the delete type, 2 or 3
   * @return the response status of the request
   * @exception - throws TPC exception
   */
  public Short deletePlan(int pScheduleId, int delType)
  {
    LogTraceHelper mLTH = LogTraceHelper.entry( this, "deletePlan", new Object[] { Integer.valueOf( pScheduleId) } );
    SMACPlanInvoker plan = new SMACPlanInvoker();
    // Validated before the try block, so an invalid type reaches the caller as
    // InvalidParameterException and no request is sent.
    if(delType != 3 && delType != 2)
    {
      throw new InvalidParameterException(1, new TPCMessage("HWNCA0046E", new String[]{String.valueOf(delType)}));
    }
    plan.ID = pScheduleId;
    plan.setType(delType);
    try {
      // Delete requests use subtype 238 under request code 5, the same code schedulePlan uses to
      // store a plan.
      Response response = sendDataServerRequest(plan, (short) 238, (short) 5);
      if( response == null || response.status == 12 || response.status == 4) 
      {
    	Exception bEx = null;
        if(response != null) {
          bEx = response.getException();
        }
        throw DiskMessageHelper.getTPCServerException( "HWN021503E", null, bEx, mLTH );              
      } 
      // On success the data server's status is returned as is, so any value other than 12 or 4
      // reaches the caller.
      return response.status;
    }
    catch (TPCRemoteException re)
    {
        throw DiskMessageHelper.getTPCServerException( re.getTPCMessage(), re, mLTH );
    }
    catch (Exception pEx)
    {
  	  	throw DiskMessageHelper.getTPCServerException( "HWN021503E", null, pEx, mLTH );    	
    }
    finally
    {
      mLTH.exit(null);
    }
  }  
  
  /**set a Run now job for this schedule id. This is used to request the task to be run.
   * @param pScheduleId
   * @return returns RequestCode response, success or not
   * @exception - throws TPC exception
   */
  public short triggerRunNowPlan(int pScheduleId)
  {
    LogTraceHelper mLTH = LogTraceHelper.entry( this, "triggerRunNowPlan", new Object[] { Integer.valueOf(pScheduleId) } );
    // Starts at 12 so the exit trace records that value when an exception leaves before a response
    // status is known.
    Short status = (short) 12;
    
    try{
    	NameList schedule = new NameList();
    	schedule.nlID = pScheduleId;
    	// The schedule is identified by nlID; nlInfo carries 237, the same value schedulePlan
    	// sends as its subtype.
    	schedule.nlInfo = 237;
    	// Unlike schedulePlan and deletePlan, only TPCRemoteException is converted here; other
    	// exceptions reach the caller unchanged.
    	Response response = sendDataServerRequest(schedule, (short) 3, (short) 3);
    	if( response == null || response.status == 12 || response.status == 4) 
          {
        	Exception bEx = null;
            if(response != null) {
              bEx = response.getException();
            }
            throw DiskMessageHelper.getTPCServerException( "HWN021503E", null, bEx, mLTH );              
          }
    	status = response.status;
    } catch (TPCRemoteException re)
    {
        throw DiskMessageHelper.getTPCServerException( re.getTPCMessage(), re, mLTH );
    }
    finally
    {
      mLTH.exit(status);    	
    }

    return status;
  }    

  public short schedulePlanToRunAt(int pScheduleId, Date date) {
	    LogTraceHelper mLTH = LogTraceHelper.entry( this, "triggerRunNowPlan", new Object[] { Integer.valueOf(pScheduleId) } );
	    Short status = (short) 12;
	    
	    try{
	    	// The date is split into fields in the default time zone; Calendar.MONTH counts from
	    	// 0, so March, given as 2, is stored as 3.
	    	Calendar c = Calendar.getInstance();
	    	c.setTime(date);
	    	ScheduleHeader sch = new ScheduleHeader();
	    	sch.ID = pScheduleId;
	        sch.intervalType = 2;
	        sch.startDay = (short) c.get(Calendar.DATE);
	        sch.startHour = (short) c.get(Calendar.HOUR_OF_DAY);
	        sch.startMinute = (short) c.get(Calendar.MINUTE);
	        sch.startMonth = (short) (c.get(Calendar.MONTH) + 1);
	        sch.startYear = (short) c.get(Calendar.YEAR);
	        sch.enabled = true;	        
	        sch.delayed_enable = false;
	        // Sent with subtype 10 under request code 3, the same code triggerRunNowPlan uses.
	        Response response = sendDataServerRequest(sch, (short) 10, (short) 3);
	        if(response == null) {
	          throw DiskMessageHelper.getTPCServerException( "HWN021503E", null, null, mLTH );
	        } else {
	        	status = response.status;
	        	// Status 12 or 4 fails even though a response arrived, with the response's
	        	// exception as cause; status already holds that value for the exit trace.
	        	if (status.shortValue() == 12 || status.shortValue() == 4) {
	        		throw DiskMessageHelper.getTPCServerException( "HWN021503E", null, response.getException(), mLTH );
	        	}
	        }
	    } catch (TPCRemoteException re)
	    {
	        throw DiskMessageHelper.getTPCServerException( re.getTPCMessage(), re, mLTH );
	    }
	    finally
	    {
	      mLTH.exit(status);    	
	    }

	    return status;
	  }  	  

/**
 * Send a data server request.
 * @param data
 * @param subType
 * @param requestCode
 * @return the response, or null if none was received
 * @throws TPCRemoteException
 */
  private Response sendDataServerRequest(Serializable data, short subType, short requestCode ) throws TPCRemoteException
  {
	  LogTraceHelper mLTH = LogTraceHelper.entry( this, "sendDataServerRequest", new Object[] { data, Short.valueOf(subType)} );
	  Response response = null;
	  
	  try{
		  Request req = new Request();
		  // The service name is looked up by request code, so the code must be a valid index into
		  // RequestCode.serviceNames.
		  req.flags = Request.MUST_COMPLETE;
		  req.typeCode = requestCode;
		  req.subType = subType;
		  req.requestData = data;
		  req.serviceName = RequestCode.serviceNames[req.typeCode];
		  
		  // Send the request to the data server.
		  String errorMessage = null;
		  SocketTransceiver t = null;

		  try {
			//query remote dataserver
			  TPCServer tpcDataServer = new TPCServer();
			  // Host and port are looked up from the local service registry on every request and
			  // stored in the shared fields before connecting.
			  IDataManagerService ids = (IDataManagerService)ServiceRegistry.bindLocal(
			          "DataManagerService", IDataManagerService.class);
			  tpcDataServer = ids.getDataServerInfo(tpcDataServer);
			  
			  dataServerName_ = tpcDataServer.getDataServerHost();
			  // A non-numeric port throws here and is handled by the generic catch below, leaving
			  // the response null.
			  dataServerPort_ = Integer.parseInt(tpcDataServer.getDataServerPort());
			  
			  Socket s;
			  s = new Socket(dataServerName_, dataServerPort_);
	          
			  // The transceiver wraps the socket and is closed in the finally block whether or not
			  // transmission succeeded.
			  t = new SocketTransceiver(s, dataServerName_,
	                  300);
			  response = t.transmitRequest(req, null);
		      if (response == null) {
		          // errorMessage is only used for tracing below; it comes from the response or,
		          // when none arrived, from a generic message.
		          errorMessage = MessageLog.getMessage("GUI0022M", null);
		      } else {
		          errorMessage = response.getErrorMessage();
		      }
	        } catch (Exception e) {
	        	mLTH.traceError("Error from Data Server:",e);
	            errorMessage = MessageLog.getMessage("GUI0023M", null);
	            // Connection problems are rethrown as TPCRemoteException with HWN025009E; any
	            // other exception is only traced, and the method goes on to return whatever
	            // response it holds, possibly null.
	            if ((e instanceof IOException)
	                || (e instanceof UnknownHostException)) {
	                // Server System Connection Lost
	                TPCMessage msg = new TPCMessage("HWN025009E", null);
	                TPCRemoteException re = new TPCRemoteException(msg, e);
	                throw re;
	              }
	        } finally {
	            if (t != null) {
	                t.close();
	              }
	          }

		  
		  // This check only traces; callers still receive the response and apply the same 12 or 4
		  // test themselves.
		  if (response == null || response.status == 12
                  || response.status == 4) 
          {
            mLTH.traceError("Error sending data server request, message: " + errorMessage, null);
          }
	  } finally {
		    mLTH.exit( response );
		}
	  return response;
  }
}
