package com.ibm.tpc.util;

import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.syrerio.itsrm.logging.TraceLogger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.sql.PooledConnection;

/**
 * This class provides utility functions for dealing with log files.
 */
public class LogFileUtil
{
    /**
     * CLASS_NAME is passed to the trace calls as the class identifier of every entry, exit and
     * exception record.
     */
    private static String CLASS_NAME = LogFileUtil.class.getName();
    private static int bufferSize = 8192;
    /**
     * One buffer is shared by every caller of the path-based append, so that method synchronizes
     * on it; any other user of byteBuffer must hold the same lock.
     */
    private static byte[] byteBuffer = new byte[bufferSize];
	/**
	 * Appends the content of the source file to the given target file. If the
	 * target file does not exist, it will be created.
	 * 
	 * @param filenameTargetFile
	 *            name of the target file to which the source file is to be appended
	 * @param filenameSourceFile
	 *            name of the source file which is to be appended to the target file.
	 */
	public static void appendFileContentToFile(String filenameTargetFile,
			String filenameSourceFile) throws Exception
	{
	    // thread locking required for static byteBuffer.
	    synchronized (byteBuffer){

		try {
			File targetFileToAppendTo = new File(filenameTargetFile);
			
			// create the file output stream by passing true as second parameter. This indicates that the output shall be
			// appended to the file (= content not overwritten).
			FileOutputStream outputStream = new FileOutputStream( targetFileToAppendTo, true);
			File sourceFileToAppend = new File(filenameSourceFile);
			FileInputStream inputStream = new FileInputStream(
					sourceFileToAppend);			
	
			int bytesRead = 0;
			// read returns -1 at end of file; a 0-byte read also ends the loop, which with a
			// blocking file stream only happens at end of input.
			while ((bytesRead = inputStream.read(byteBuffer)) > 0) {
				outputStream.write(byteBuffer, 0, bytesRead);
			}
	
			// These close calls run only on success; when read or write throws, both streams stay
			// open until they are collected.
			inputStream.close();
			outputStream.flush();
			outputStream.close();
	
		} catch (FileNotFoundException e) {
			String strErr = 
				"ERROR: appendFileContent: target file name = '"
						+ filenameTargetFile + "', source file name = '"
						+ filenameSourceFile
						+ "'. File not found exception occured: " + e;
			// The cause is folded into the message text only, so the original stack trace does not
			// travel with the new Exception.
			throw new Exception(strErr);
		} catch (IOException e) {
			String strErr = 
				"ERROR: appendFileContent: target file name = '"
					+ filenameTargetFile + "', source file name = '"
					+ filenameSourceFile
					+ "'. I/O exception occured: " + e;
			throw new Exception(strErr);
		}
	 } // end of synchronized block     
	}
	
	/**
	 * Appends the content of a source file to the given target file. 
	 * 
	 * @param targetFile
	 *            target file to which the source file is to be appended
	 * @param filenameSourceFile
	 *            name of the source file which is to be appended to the target file.
	 */
	public static void appendFileContentToFile(PrintWriter targetFile,
			String filenameSourceFile) throws Exception
	{
		FileInputStream inputStream = null;
		BufferedReader reader = null;
		
		try {
			inputStream = new FileInputStream(filenameSourceFile);

			// Backslashes become slashes so the segment search below matches both Windows and Unix
			// paths.
			String sourceNameBackslashReplaced =
						filenameSourceFile.replace('\\', '/');
			
			// A missing segment is set to Integer.MAX_VALUE so that "/device/" wins only when it
			// occurs and precedes any "/data/".
			int idxCIMOMLogSegment = sourceNameBackslashReplaced.indexOf("/data/");
			if( idxCIMOMLogSegment < 0 ){
				// make sure it is larger:
				idxCIMOMLogSegment = Integer.MAX_VALUE;
			}
			
			int idxDeviceLogSegment = sourceNameBackslashReplaced.indexOf("/device/");
			if( idxDeviceLogSegment < 0 ){
				// make sure it is larger:
				idxDeviceLogSegment = Integer.MAX_VALUE;
			}			
						
			// For example, ".../device/x/data/log" gives a device log (device index first), while
			// ".../data/device/log" does not.
			boolean isDeviceLog = (idxDeviceLogSegment < idxCIMOMLogSegment );
			if( isDeviceLog ){
			
				try {
					reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
				} catch( UnsupportedEncodingException uns ){
					// If (for whatever strange reason) the system does not support UTF-8:
					// use default...
					reader = new BufferedReader(new InputStreamReader(inputStream));
				}
				
			} else {
				// if we are not looking at a device log:
				reader = new BufferedReader(new InputStreamReader(inputStream));
			}
						
			String line;

			// Loop for each line in the current source file:
			while ((line = reader.readLine()) != null) {

				// println writes the platform line separator, so source line endings are
				// normalised rather than copied byte for byte.
				targetFile.println( line );

			} // end of loop across all lines in current source file

		} catch(FileNotFoundException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(CLASS_NAME, "appendFileContentToFile", e);
			}

			// Failures never propagate; a marker line is written into the target instead, so the
			// caller's output continues.
			targetFile.println("***** Log file \"" + filenameSourceFile + "\" not found." );

		} catch(Exception e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(CLASS_NAME, "appendFileContentToFile", e);
			}
		
			targetFile.println("***** Exception encountered when appending log file \"" + 
						filenameSourceFile + "\"  " + e.toString() );
		} finally {
			// Closing the reader also closes the wrapped stream; the second close is then harmless
			// and covers the case where the reader was never built.
			if( reader != null ){
				try {
					reader.close();
				} catch (Exception noop) {
				}
			}
			if( inputStream != null ){
				try {
					inputStream.close();
				} catch (Exception noop) {
				}
			}
		}
	}
	
	/**
	 * Return the log file name of the log file holding user task data for a given schedule id.
	 * 
	 * @returns of the log file or null if the PooledConnection was unable to be obtained via 
	 *			  the DBConnPoolDataSource.
	 */
	public static String getUserTaskDataLogFileNameByScheduleId(int scheduleId) throws NullPointerException
	{
	    if (TraceLogger.enableTrace) {
		TraceLogger.entry(CLASS_NAME, "getUserTaskDataLogFileNameByScheduleId", 
			new String[] { "scheduleId" },
			new Object[] { Integer.valueOf(scheduleId) });
	    }

		String result = null;
		PooledConnection pConn = null;
		try {
			// Only SQLException is caught; a null data source instance or pooled connection yields
			// a NullPointerException to the caller.
			pConn = DBConnPoolDataSource.getInstance().getPooledConnection();
			Connection dbc = pConn.getConnection();
			result = getUserTaskDataLogFileNameByScheduleId( dbc, scheduleId );
		} catch (SQLException ex) {
		    if (TraceLogger.enableTrace) {
			TraceLogger.exception(CLASS_NAME, "getUserTaskDataLogFileNameByScheduleId", ex);
		    }

		} finally {
			if( pConn != null ){
				try {
					// The pooled connection is returned to the pool even if the lookup failed;
					// close errors are ignored.
					pConn.close();
				} catch (SQLException e) {
				}
			}
		}
		
	    if (TraceLogger.enableTrace) {
		TraceLogger.exit(CLASS_NAME, "getUserTaskDataLogFileNameByScheduleId", result);
	    }

		return result;
		
	}
	

	/**
	 * Return the log file name of the log file holding user task data for a given schedule id.
	 * 
	 * @param dbConnection the open databse connection.
	 * @throws NullPointerException in case the given dbConnection is null.
	 */
	public static String getUserTaskDataLogFileNameByScheduleId(Connection dbConnection, int scheduleId) 
				throws NullPointerException
	{
	    String methodName = "getUserTaskDataLogFileNameByScheduleId";
		LogTraceHelper mLTH = LogTraceHelper.entry( CLASS_NAME, "getUserTaskDataLogFileNameByScheduleId",
						new Object[] { dbConnection, Integer.valueOf(scheduleId)  } );
		
	    // scheduleId is an int, so concatenating it into the SQL cannot inject text.
	    String sqlSelect = new StringBuilder()
	    				.append(" select RJ.SCHEDULE_ID, RJ.SID_RUN_NUMBER, RJ.JOB_RUN_NUMBER, RJ.LOG_FILE_NAME ")
	    				.append( " from TPC.T_RUN_JOBS RJ ")
	    				.append( " where RJ.SCHEDULE_ID = " ).append( scheduleId )
	    				.append(" AND DEVICE_SERVER_RUN_ID = -1")
	    				.append( " order by RJ.JOB_RUN_NUMBER asc " )
	    				.toString();
	    
	    // Returns "" when no row matches or a SQLException occurs, never null from this method.
	    String logfileName = "";
	    try {
	    	Statement dbStatement = dbConnection.createStatement();
	    	ResultSet resultSet = dbStatement.executeQuery( sqlSelect );
                // just take the first one of the logs when they exist.
                if ((resultSet != null) && (resultSet.next())) {
                  logfileName = resultSet.getString("LOG_FILE_NAME");
                }
	    	// If the query throws, the statement is not closed here.
	    	resultSet.close();
	    	dbStatement.close();
	    }
	    catch (SQLException e){
	    	mLTH.traceError("Exception occured during determining the log file name.", e );
	    }
	    
		mLTH.exit(logfileName);
		return logfileName;
	}
	
	
	/*
     * Main method for manual testing purposes
     */
    public static void main (String[] args) {
    	String filenameTarget = "c:\\tmp\\targetFileToAppend.txt";
		String filenameSource = "c:\\tmp\\sourceFile.txt";
	    try {
	    	appendFileContentToFile( filenameTarget, filenameSource );
	    	
	    	File file = new File(filenameTarget);
	    	FileWriter writer = new FileWriter(file, true);
	    	PrintWriter output = new PrintWriter(writer);
	    	
	    	appendFileContentToFile( output, filenameSource );
	    	output.close();
	    } catch ( Exception e ){
	    	System.out.print( e );
	   }    
    }

}
