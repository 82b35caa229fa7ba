package com.ibm.tpc.common.helper;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.control.data.JobInfo;
import com.ibm.tpc.control.data.Token;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.epm.api.IExternalProcess;
import com.ibm.tpc.epm.impl.BasicExternalProcess;
import com.ibm.tpc.epm.impl.ExternalProcessMgr;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.sql.SQLException;

public class ExternalJobLogHelper {


	//-----------------------------------------------------------------------------------
	//	F I E L D S

	/**
	 * SQL to swap job logs.
	 */
	private static final String SWAP_JOBLOG = 
		"update T_RUN_JOBS  set LOG_FILE_NAME = ? WHERE DEVICE_SERVER_RUN_ID = ? AND JOB_RUN_NUMBER = ?"; //$NON-NLS-1$

	/**
	 * SQL to retrieve job logs
	 */
	private static final String GET_JOBLOG = 
		"select LOG_FILE_NAME from  T_RUN_JOBS WHERE DEVICE_SERVER_RUN_ID = ? AND JOB_RUN_NUMBER = ?"; //$NON-NLS-1$


	/**
	 * @param pExtProcess
	 * @param pJobLogFileName
	 * @param pLTH
	 */
	public static void updateLocalJobLog(final IExternalProcess pExtProcess, final String pJobLogFileName, final LogTraceHelper pLTH ) {
		// Appends the external process's message log to the local job log file, dropping the EPM
		// startup banner lines.
		InputStream mEPJobLogIS = null;
		BufferedWriter mIntJobLog = null;
		BufferedReader mExtJobLog = null;
		final String XIV_EXE = "ep_xiv_napi"; //$NON-NLS-1$
		try{
			mEPJobLogIS = ExternalProcessMgr.getInstance().openFileForByteRead(pExtProcess, pExtProcess.getLogMessagesFilename());
			
			// Do retry if job log not finished yet
			if (null == mEPJobLogIS)
			{
				// Do 3 retries to get file
				int retry = 0;
				// The log may not be written yet. Up to 3 retries one minute apart means about 3
				// minutes of waiting at most before giving up with HWNEP0002E.
				while(null == mEPJobLogIS && retry < 3)
				{
					pLTH.traceInfo("Retrying getting the job file"); //$NON-NLS-1$
					retry++;
					try {
						// Sleep 1 minute
						Thread.sleep(60000);
					} catch (InterruptedException ie){
						// sleeping failed. no need to retry now.
					}
					mEPJobLogIS = ExternalProcessMgr.getInstance().openFileForByteRead(pExtProcess, pExtProcess.getLogMessagesFilename());
				}
				if(null == mEPJobLogIS)
				{
					pLTH.traceWarning("No job log found from external job: " + pExtProcess.getLogMessagesFilename()); //$NON-NLS-1$
					pLTH.logMsg("HWNEP0002E", new Object[]{pExtProcess.getLogMessagesFilename()}); //$NON-NLS-1$
				}
			}
			if(null != mEPJobLogIS)
			{
				String exe = ((BasicExternalProcess) pExtProcess).getLaunchBaseName();
				// The XIV executable's log is read in the platform default charset. Every other
				// log is read as UTF-8.
				if (exe.equals(XIV_EXE)) {
					mExtJobLog = new BufferedReader(new InputStreamReader(mEPJobLogIS));
				} else {
					mExtJobLog = new BufferedReader(new InputStreamReader(mEPJobLogIS, Charset.forName("UTF-8"))); //$NON-NLS-1$
				}

				// Opened in append mode so earlier local log content is kept. Lines are written
				// with CRLF endings.
				mIntJobLog = new BufferedWriter( new OutputStreamWriter( new FileOutputStream( pJobLogFileName, true), Charset.forName("UTF-8")) ); //$NON-NLS-1$

				String mLine = null;
				if ( mExtJobLog != null ){
					while( (mLine = mExtJobLog.readLine()) != null ){

						if (!mLine.contains("Starting External Process Manager")) {      //$NON-NLS-1$
							if ( mIntJobLog == null ) {
								pLTH.insertTextInJobLog( mLine );
							} else {
								String mMessage = mLine + "\r\n";  //$NON-NLS-1$
								mIntJobLog.write( mMessage );
							}
						}
					}
					mIntJobLog.flush();
				}
			}

		} catch (IOException pEx) {
			pLTH.traceError("Error loading external job log "+pExtProcess.getLogMessagesFilename(), pEx); //$NON-NLS-1$
			pLTH.logMsg("HWNEP0002E", new Object[]{pExtProcess.getLogMessagesFilename()}); //$NON-NLS-1$
		} finally {
			if ( mEPJobLogIS != null ) {
				try {
					mEPJobLogIS.close();
				} catch (IOException pIgnore) {		
				}
			}
			if(mIntJobLog != null)
			{
				try{
				mIntJobLog.close(); 
				} catch (IOException pIgnore) {		
				}
			}
			if(mExtJobLog != null)
			{
				try{
					mExtJobLog.close();
				} catch (IOException pIgnore) {		
				}
			}
		}
	}

	/**
	 * Swaps the log of the running Request with the one supplied.
	 * @param pToken The token to log on
	 * @param pLogPath The path of the log to add to the DB.
	 * @return The path of the existing log or null if there is none
	 * @throws com.ibm.tpc.common.api.TPCServerException
	 */
	public static String swapJobLog(final Token pToken, final String pLogPath)
	throws TPCServerException {

		// The job must be registered in ServiceUtils.activeJobs, and its run number and job id
		// must be numeric strings, or a runtime exception is thrown here.
		LogTraceHelper mLTH 
		= LogTraceHelper.entry( pToken, ExternalJobLogHelper.class.getName(), "swapJobLog", new Object[]{pToken,pLogPath} ); //$NON-NLS-1$

		String mReturn = null;
		try {
			final JobInfo bJobInfo = (JobInfo)ServiceUtils.activeJobs.get( pToken.getJobId() );
			mReturn = swapJobLog( Integer.parseInt( bJobInfo.getDeviceServerRunNumber() ), Integer.parseInt( bJobInfo.getJobId() ), pLogPath, mLTH );
		} finally {
			mLTH.exit( mReturn );
		}

		return mReturn;
	}




	/**
	 * Swaps the log of the running Request with the one supplied.
	 * @param pReq The Request for the job to swap the log on.
	 * @param pLogPath The path of the log to add to the DB.
	 * @return The path of the existing log or null if there is none
	 * @throws com.ibm.tpc.common.api.TPCServerException
	 */
	public static String swapJobLog(final Request pReq, final String pLogPath)
	throws TPCServerException {
		LogTraceHelper mLTH 
		= LogTraceHelper.entry( pReq, 
				ExternalJobLogHelper.class.getName(), "swapJobLog", new Object[]{pReq,pLogPath} ); //$NON-NLS-1$


		String mReturn = null;
		try {
			mReturn = swapJobLog( Integer.parseInt( pReq.getDeviceServerRunNumber() ), pReq.getId(), pLogPath, mLTH );
		} finally {
			mLTH.exit( mReturn );
		}

		return mReturn;
	}


	/**
	 * Swap the current job log.
	 * @param pDeviceServerRunNumber
	 * @param pRequestID
	 * @param pLogPath
	 * @param pLTH
	 * @return The path of the existing log or null if there is none
	 */
	private static String swapJobLog( final int pDeviceServerRunNumber, final int pRequestID, final String pLogPath, final LogTraceHelper pLTH) 
	throws TPCServerException
	{

		// Returns the previous LOG_FILE_NAME. If there is no row, or the stored name is null,
		// nothing is updated and null is returned.
		DBConnection mConn = null;
		DBPreparedStatement mStmt = null;
		String mReturn = null;
		String lastSQL = GET_JOBLOG;
		try {
			mConn = ServiceUtils.getConnection();

			if ( mConn == null )
				throw DiskMessageHelper.getTPCServerException("HWN021800E", pLTH); //$NON-NLS-1$
			
			// Get the prior value
			mStmt = mConn.prepareStatement( GET_JOBLOG );
			mStmt.setInt( 1, pDeviceServerRunNumber );
			mStmt.setInt( 2, pRequestID );
			DBResultSet mRS = mStmt.executeQuery();
			if ( mRS.next() ) {
				mReturn = mRS.getString( 1 );
				
			}
			
			mRS.closeAll();
			if( mReturn == null ) {
				// Clearing mStmt skips the close in finally on this early return, while the
				// connection is still closed.
				mStmt = null;
				return mReturn;
			}
				

			mStmt = mConn.prepareStatement( SWAP_JOBLOG );
			lastSQL = SWAP_JOBLOG;
			mStmt.setString( 1, pLogPath );
			mStmt.setInt( 2, pDeviceServerRunNumber );
			mStmt.setInt( 3, pRequestID );
	
            int mRC = mStmt.executeUpdate();
			// An update count other than 1 is traced but not reported to the caller, who still
			// gets the old path.
			if( mRC != 1 )
			{
				pLTH.traceError( "Error updating log path", null); //$NON-NLS-1$
				
			}
			
		} catch ( SQLException pEx ) {
			pLTH.traceError( "SQLException swapping job log " + pEx.getMessage(), pEx); //$NON-NLS-1$
			
			throw DiskMessageHelper.getTPCServerException("HWN021802E", pEx.getMessage(), pEx, pLTH); //$NON-NLS-1$
		} finally {
			try {
				if ( mStmt != null )
					mStmt.close();
			} catch ( SQLException pEx ) {
				pLTH.traceError( "SQLException closing DB Statement", pEx); //$NON-NLS-1$
			}
			try {
				if ( mConn != null )
					mConn.close();
			} catch ( SQLException pEx ) {
				pLTH.traceError( "SQLException closing DB connection", pEx); //$NON-NLS-1$
			}
		}

		return mReturn;
	}
}
