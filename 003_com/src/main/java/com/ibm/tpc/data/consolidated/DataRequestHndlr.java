package com.ibm.tpc.data.consolidated;

import com.ibm.tpc.data.consolidated.interfaces.IDataRequestHndlr;
import com.ibm.tpc.data.consolidated.interfaces.JobReturnCode;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.sun.xml.ws.handler.HandlerException;
import com.syrerio.itsrm.common.TSThread;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.File;
import java.io.PrintWriter;
import java.util.concurrent.Callable;

/**
 * Runs a data request handler with a job log writer and a pooled database connection.
 */
public class DataRequestHndlr implements Callable<JobReturnCode> 
{
	/**
	 * The implementation object that contains most of the DataRequest logic.
	 */
	IDataRequestHndlr handlerImpl = null;
	
	/**
	 * Constructor for DataRequestHndlr Class to handle requests.
	 * @param handler the handler implementation to run
	 */
	public DataRequestHndlr(IDataRequestHndlr handler) 
	{
		handlerImpl = handler;
	}

	@Override
	public JobReturnCode call() throws Exception 
	{
		// This stays FAIL unless handle() returns, so any thrown exception is reported as a
		// failure.
		JobReturnCode result = JobReturnCode.FAIL;

		PrintWriter pw = null;
		DBConnection dbConnection = null;

		try
		{
			pw = LoggingUtil.makeJobLogWriter(handlerImpl.getScheduleCreator(), handlerImpl.getScheduleName(), 
					handlerImpl.getScheduleRunNumber(), handlerImpl.getJobName(), handlerImpl.getRunNumber(),
					LoggingUtil.getDataServerRuntimeDirectory(new File(System.getProperty("user.dir"))) 
					+ "/../data/log", null, true);
			
			// The job log is bound to the current pool thread, so messages written while handling
			// go to this job's file.
			MessageLog.setThreadLog(pw);
			TSThread.setServiceID(handlerImpl.getServiceId().getServiceId());
			dbConnection = (DBConnection)DBConnPoolDataSource.getInstance().getPooledConnection();
			// The connection is borrowed from the pool and given back in finally, whatever the
			// outcome.
			result = handlerImpl.handle(dbConnection.getConnection());
		}
		catch (HandlerException h)
		{
			// Only HandlerException is caught here; any other exception still closes the writer
			// and connection and then propagates out of call().
			h.printStackTrace();
		}
		finally
		{
			// The writer can be null if the log file could not be opened, since makeJobLogWriter
			// returns null on IOException.
			if (pw != null) 
			{
				try 
				{
					pw.close();
				} 
				catch (Exception e) 
				{
					// ignore
				}
			}
			if (dbConnection != null) 
			{
				try 
				{
					dbConnection.close();
				} 
				catch (Exception e) 
				{
					// ignore
				}
			}			
		}

		return result;
	}

}
