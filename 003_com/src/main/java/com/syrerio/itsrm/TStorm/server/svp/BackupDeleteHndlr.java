package com.syrerio.itsrm.TStorm.server.svp;

import com.syrerio.itsrm.TStorm.repository.StatDeleter;
import com.syrerio.itsrm.TStorm.repository.TBackupAction;
import com.syrerio.itsrm.backend.LockManager;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.TResAttr;
import com.syrerio.itsrm.repository.TSchedule;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.scheduler.SchCommon;
import com.syrerio.itsrm.scheduler.ScheduleQueue;
import com.syrerio.itsrm.server.Alerter;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.ThrowAway;
import com.syrerio.itsrm.storage.StorageException;

import java.sql.Connection;

/**
 * Handles the delete of a file backup job. Interacts with the repository 
 * to delete the backup job info.
 *
 */
public class BackupDeleteHndlr implements RequestHandler, ThrowAway {

	/** Resource type for the delete lock. */
	private static final String RESOURCE_TYPE = "FILE_BACKUP_JOB";

	/*
	 * Note: No "initialize". None needed.
	 */

	/**
	 * Handles the delete backup job request.
	 *
	 * @param	request			Incoming request.
	 * @param	transceiver		Handler through which data transfer takes place.
	 *
	 * @return	Response object to return to the calling program.
	 *
	 * @see		Response
	 * @see     Transceiver
	 * @see     Request
	 */
	public Response handle(Request request, Transceiver transceiver) {
		if (TraceLogger.enableTrace) TraceLogger.entry(BackupDeleteHndlr.class.getName(), 
				"handle", 
				new String[] {  "request", "transceiver" }, 
				new Object[] {  request, transceiver });
		// The response starts with code zero and no data; each failure path below overwrites it
		// with an error before returning.
		Response response = Response.getResponse((short)0, null);
		/*
		 * Verify that the request is the correct type.  Note that a null argument is
		 * never expected, but several returns are provided
		 */
		if (!RequestChecker.isDesiredType(NameList.class, request, response)) {
			if (TraceLogger.enableTrace) TraceLogger.exit(BackupDeleteHndlr.class.getName(), 
					"handle", response);
			return (response);
		}
		/*
		 * Get the name list containing the backup job ID.
		 */
		NameList requestData = (NameList)request.requestData;
		// Get a connection.
		Connection dbc = Server.getConnection();
		// No connection means nothing can be deleted, so the lock is never taken and the scheduler
		// queue is left untouched.
		if (dbc == null) {
			Server.setResponseError(response, "GEN0050E");
			if (TraceLogger.enableTrace) TraceLogger.exit(BackupDeleteHndlr.class.getName(), 
					"handle", response);
			return (response);
		}
		// Rows that reference the job go first and the schedule after, the same order whatever
		// step fails; a StorageException stops the remaining deletes but the lock and connection
		// are still released.
		try {
			// Lock the resource.
			lockBackupSchedule(requestData.nlID, 
					(byte)1);
			// Close alerts related to the backup job schedule.
			Alerter.deleteAlert(dbc, requestData.nlID, false);
			// Delete reference from t_backup_action
			TBackupAction backup = new TBackupAction(dbc);
			backup.deleteByID(requestData.nlID, false);
			backup = null;
			// Delete the schedule.
			TSchedule schedule = new TSchedule(dbc);
			// The true flag here and false on the other deletes are passed straight through; the
			// job type name is looked up by the same index 102 used as the attribute type below.
			schedule.deleteByID(requestData.nlID, SchCommon.jobTypeNames[102], true);
			schedule = null;
			// Delete the statistics.
			StatDeleter statDeleter = new StatDeleter(dbc);
			// A type of -1 is passed through to the statistics delete as is.
			statDeleter.deleteByStatID("t_stat_file", 
					requestData.nlID, 
					(short)-1);
			// Delete the resource related attributes.
			TResAttr resAttr = new TResAttr(dbc);
			resAttr.deleteByAttribute(requestData.nlID, (short)102);
		} catch (StorageException exc) {
			if (TraceLogger.enableTrace) TraceLogger.exception(BackupDeleteHndlr.class.getName(), 
					"handle", exc);
			Server.setResponseError(response, exc);
		} finally {
			// Runs whether or not the deletes succeeded, so a failed delete never leaves the job
			// locked.
			unlockBackupSchedule(requestData.nlID);
			// Return the connection.
			Server.returnConnection(dbc);
		}
		// Remove the schedule from the scheduler.
		ScheduleQueue.routine.addDelete(requestData.nlID);
		if (TraceLogger.enableTrace) TraceLogger.exit(BackupDeleteHndlr.class.getName(), 
				"handle", response);
		return (response);
	}

	/**
	 * Locks the schedule for the backup job.
	 *
	 * @param	backupID		Schedule's backupID.
	 * @param	lockType		Lock type.
	 *
	 * @see		LockManager
	 */
	public static void lockBackupSchedule(int backupID, byte lockType) {
		if (TraceLogger.enableTrace) TraceLogger.entry(BackupDeleteHndlr.class.getName(), 
				"lockBackupSchedule", 
				new String[] {  "backupID", "lockType" }, 
				new Object[] {  new Integer(backupID), new Byte(lockType) });
		// The final true argument differs from the batch report lock, which passes false and
		// checks the result; here the result is ignored.
		LockManager.lock((short)0, RESOURCE_TYPE, Integer.toString(backupID), 
				lockType, true);
		if (TraceLogger.enableTrace) TraceLogger.exit(BackupDeleteHndlr.class.getName(), 
				"lockBackupSchedule");
	}

	/**
	 * Unlocks the schedule for the backup job.
	 *
	 * @param	backupID		Schedule's backupID.
	 *
	 * @see		LockManager
	 */
	public static void unlockBackupSchedule(int backupID) {
		if (TraceLogger.enableTrace) TraceLogger.entry(BackupDeleteHndlr.class.getName(), 
				"unlockBackupSchedule", 
				new String[] {  "backupID" }, 
				new Object[] {  new Integer(backupID) });
		// Must use the same resource type and ID string as lockBackupSchedule or the lock is never
		// released.
		LockManager.unLock((short)0, RESOURCE_TYPE, Integer.toString(backupID));
		if (TraceLogger.enableTrace) TraceLogger.exit(BackupDeleteHndlr.class.getName(), 
				"unlockBackupSchedule");
	}

}
