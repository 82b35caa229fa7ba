package com.ibm.tpc.data.consolidated;

import com.ibm.tpc.data.consolidated.interfaces.ServiceId;
import com.syrerio.itsrm.backend.JobUtil;
import com.syrerio.itsrm.common.TSThread;
import com.syrerio.itsrm.logging.CnvtsConvertersForDataServer;
import com.syrerio.itsrm.logging.TraceLoggerFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * This class helps setup logging for the Data Server log and trace files and provides methods to generate job
 * logs in the log directory of the consolidated server.
 */
public class LoggingUtil 
{
	/**
	 * Data server runtime directory to get the log, trace and config files from.
	 */
	private static File dataServerRuntimeDirectory;
	
	/**
	 * Runs once, when the class is first used, so trace and audit logging is configured before any
	 * job log is created.
	 */
	static
	{
		dataServerRuntimeDirectory = null;
		
		// This resolves the runtime directory and caches it in dataServerRuntimeDirectory; every
		// later call, whatever its argument, returns the cached value.
		final String serverTraceConfig = getDataServerRuntimeDirectory(new File(System.getProperty("user.dir"))) +"/.." +
		"/data" + File.separator + "config" + File.separator + "ServerTraceLog.config"; 
		final String traceFile = "log" + File.separator + "ServerTrace.log";
		final String auditFile = "log" + File.separator + "AuditTrace.log"; 
		
		// Setup the Server files
		TraceLoggerFactory.initializeTraceLogger(serverTraceConfig, traceFile, auditFile);
		
		// Sets the service ID on the thread that loads this class, before the server trace logger
		// is started.
		TSThread.setServiceID(ServiceId.SERVER.getServiceId());
			
		// Load the trace and audit levels from config file.
		TraceLoggerFactory.startLogger("tpcd.logger.trace.Server", ServiceId.SERVER.getServiceId());
		
		TraceLoggerFactory.startLogger("tpcd.logger.audit", (short)10);

		// Load the converters for messages.
		CnvtsConvertersForDataServer.loadConverters();					
	}
	
	public static PrintWriter makeJobLogWriter(String schedCreator, String schedName, int schedRunNumber, 
	        String jobName, int runNumber, String directory, String qualifierName, boolean append) 
	{
		PrintWriter pw = null;
		try 
		{
			String filename = JobUtil.generateLogFileName(schedCreator, schedName, schedRunNumber, 
					jobName, runNumber, directory, qualifierName);

			// With append true, a rerun that produces the same file name adds to the existing log.
			pw = new PrintWriter(new FileOutputStream(filename, append));
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		}
		return pw;
	}

	/**
	 * Returns the Data subdirectory under the nearest TPC ancestor of the given directory
	 * @return absolute path of the Data subdirectory
	 */
	public static synchronized String getDataServerRuntimeDirectory(File deviceServerRuntimeDirectory) 
	{
		// The result is computed once and cached; synchronized keeps concurrent first callers from
		// racing on the field.
		if(dataServerRuntimeDirectory == null) 
		{
			File currDirectory = deviceServerRuntimeDirectory;
			// If no ancestor is named TPC, getParentFile() eventually returns null and this loop
			// throws a NullPointerException. The match is exact and case-sensitive.
			while (!currDirectory.getName().equals("TPC")) 
			{
				currDirectory = currDirectory.getParentFile();
			}

			// Example: starting from /opt/TPC/device/bin gives /opt/TPC/data.
			dataServerRuntimeDirectory = new File(currDirectory, "data");
		}
		return dataServerRuntimeDirectory.getAbsolutePath();
	}
	
}
