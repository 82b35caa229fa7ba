package com.ibm.tpc;

import com.ibm.tpc.epm.impl.ExternalProcessMgr;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.CurrentTime;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.ConfigSettings;
import com.ibm.tpc.infrastructure.database.tables.TRunJobsTable;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.io.File;
import java.io.FilenameFilter;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Hashtable;

/** This class implements the methods to purge the logs. It implements the
 * FilenameFilter interface; its accept() method decides which files of the
 * log directory are to be deleted. The logs are deleted based on the
 * retention values stored in the database. Please see the documentation for
 * the private constructor of the class for details.
 */
public class JobLogDeletionHandler implements FilenameFilter {

	public static final int RESTART = 0xFFFFF000;
	
	public static String scriptsDir;

	private static NumberFormat schedRunFormat;

	private static NumberFormat jobRunFormat;

	/** The full path to the directory that contains the logs. This is the
	 * log directory below the "tsnm.baseDir" system property.
	 */
	private String dirPath = null;

	/** static string to be used for the DeletionHandler Message Logger.
	 */
	public static final String MESSAGE_NAME = "san.JobDeletionHandlerMsgLogger";

	/** static string to be used for the DeletionHandler Trace Logger.
	 */
	public static final String TRACE_NAME = "san.logger.trace.JobDeletionHandlerTraceLogger";

	/** Name of the message repository file to be used for localization 
	 * for the messages.
	 */
	public static String MSG_FILE = "com.syrerio.tpc.resources.Discover";

	/** Message logger handle
	 */
	public static ILogger msgLogger = null;

	/** Trace logger handle
	 */
	public static ILogger traceLogger = null;

	/** The classname for the DeletionHandler class for use in passing the
	 * classname to different functions.
	 */
	static final String className = JobLogDeletionHandler.class.getName();

	/** The timestamp indicating the oldest last-modified time that any file
	 * should have in order to not be deleted.
	 */
	private long purgeBefore;

	/** Indicates if there is any cleanup work that needs to be done.
	 */
	private boolean purgeNecessary;
    
    /** The number of days of logs to retain.
     */
    private int retainDays = -100;

	/** The number of copies of logs to retain.
	 */
	private static int retention = -100;

	static {
		msgLogger = LogManagerFactory.getMessageLogger(MESSAGE_NAME);
		traceLogger = LogManagerFactory.getTraceLogger(TRACE_NAME);
		msgLogger.setMessageFile(MSG_FILE);

		// These formats pad numbers with zeros to four and eight digits.
		schedRunFormat = new DecimalFormat("0000");
		jobRunFormat = new DecimalFormat("00000000");
	}

	/**
	 * Returns the copy count most recently read by a constructor. Before any instance is created
	 * it is -100.
	 */
	public static int getRetentionFilesNumber() {
		return retention;
	}

	/** Implements the FilenameFilter interface. This file works as follows:
	 * <p>It is called by the File.list(FilenameFilter) method to
	 * determine if the file name should be included in the list return.
	 * This implementation decides to return true (ie the file SHOULD be 
	 * returned) if the file meets all of these hardcoded attributes:
	 * - filename is at least 20 characters long
	 * - filename ends with .log
	 * - filename contains a dot before the last 4 characters
	 * - creation date of file is earlier than <i>purgeBefore</i>
	 * This implemetation is very specific and assumes that all file names have
	 * fixed extensions: ".log". It also assumes that the creation date of the
	 * file is the lastModified value of the File entity.
	 * 
	 * @param dir - the directory in which the file was found
	 * @param name - the name of the file
	 * @return - true if the file MUST be deleted, false otherwise
	 */
	public boolean accept(File dir, final String name) {

		// The 20-character minimum and the checks below keep short or unrelated files in the log
		// directory out of the delete list.
		final int length = name.length();
		if (length < 20) {
			return false;
		}

		if (!name.endsWith(".log")) {
			return false;
		}

		//cut off the ".log" extension and see if there is a dot before it
		final String noExt = name.substring(0, length - 4);
		// The search runs over the name without ".log". For example, "a.log" padded to 20
		// characters passes only if another dot appears earlier in the name.
		final int pos = noExt.indexOf('.');
		if (pos < 0) {
			return false;
		}

		//get the file's time stamp and compare it to the purge limit
		final File file = new File(dir, name);
		final long ts = file.lastModified();

		// The comparison is strict, so a file whose lastModified equals purgeBefore is kept.
		if (ts < purgeBefore) {
			// File is created before the deletion time.
			if ((traceLogger != null) && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_INFO, className, "accept",
					"The File " + file.getName() + " is marked for deletion ");
			}
			return true;
		}

		return false;
	}

	/** Private Constructor. Initializes all parameters to be used to determine
	 * how to purge the logs. This constructor is hidden because no external
	 * program should create objects of this class.
	 * The retention values (days and number of copies) are read from the
	 * database. If neither is set, no purging is necessary.
	 *  <p>If the retention in days is set:
	 *   calculate the number (ms) that our log files can be saved. This value
	 *   equals:
	 *      1000 ms/second * 60 seconds/minute * 60 minutes/hour * 24 hours/day *
	 *  		<res> days
	 *   We then find (now - rel) => deletionTime.
	 *   Any files modified before deletionTime must go to the chopping block.
	 */
	private JobLogDeletionHandler() {

		// The constructor reads the database, so every static purge call opens its own connection.
		final String methodName = "constructor";

        dirPath = getDeviceServerLogDir();
		
        // Get the values from the Database.
        getLogRetentionValuesFromDb();

        // A missing config row leaves retainDays at its initial -100. A zero or negative value
        // from the database ends up on this same path.
        if (retainDays <= 0) {
            // Config Settings doesn't have any data or if it has, timeframe is 0.
			if ((traceLogger != null) && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_INFO, className, "constructor",
					"invalid log file retention value.");
			}

			// Long.MIN_VALUE makes accept() reject every file, because no lastModified value is
			// below it. Age-based deletion is then off, but a positive retention can still set
			// purgeNecessary further down.
			purgeBefore = Long.MIN_VALUE;

		} else {
			// retainDays is valid.
			if ((traceLogger != null) && traceLogger.isLogging()) {		
				traceLogger.text(IRecordType.TYPE_INFO, className, "constructor",
					"Log file retention is " + retainDays + " days");
			}
			
			long delta;
			delta = retainDays;
			// Widening retainDays into a long before multiplying keeps the product from
			// overflowing int. For example, 30 days gives 30 * 86400000 = 2592000000 ms, which is
			// larger than Integer.MAX_VALUE.
			delta *= 86400000; // * 1000 * 60 * 60 * 24

			try {
				final long now = CurrentTime.getTimestamp().getTime();
				purgeBefore = now - delta;
				purgeNecessary = true;
			} catch (final Exception e) {
				e.printStackTrace();
				if ((traceLogger != null) && traceLogger.isLogging()) {
					TraceLogger.exception(
						JobLogDeletionHandler.class.getName(),
						"constructor", e);
				}
				// Returning here leaves purgeNecessary false, so the retention-by-copies check
				// below never runs for this instance and the caller does nothing.
				return;
			}
		}

		// This check runs after the days check, so either setting alone is enough to turn on
		// purging.
		if (retention > 0) {
			// if retention > 0, there are extra log files to delete.
			if ((traceLogger != null) && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_INFO, className, "constructor",
					"Number of copies to retain is " + retention);
			}
			purgeNecessary = true;
		}

	}

	/** Purge any previous job logs for this particular schedule ID beyond the
	 * number of copies to retain, and any log files in the log directory that
	 * are older than the retention time. It is directly callable as a static
	 * method.
	 * 
	 * @param schedule_id - The schedule ID of the job that is to be purges.
	 * @param current_sid_run_number - The number corresponding to the latest
	 * run.
	 */
	public static void purgeLogFiles(final int schedule_id,
		final int current_sid_run_number) {

		final String methodName = "purgeLogFiles";

		// Each call builds a fresh purger, so the retention values are read again on every
		// invocation.
		final JobLogDeletionHandler purger = new JobLogDeletionHandler();

		// If nothing to be done in the constructor, return.
		if (purger.purgeNecessary == false) {
			return;
		}
		
		// This is called only when a positive number of copies to retain is set.
		if (retention > 0) {
			purger.purgeLogsForSchedule(schedule_id, current_sid_run_number,
				retention);
		}

		final File dir = new File(purger.dirPath);

		// dir.list uses this instance as the filter, so accept() and purgeBefore decide which
		// files are returned. The result is null if the directory does not exist or cannot be
		// read.
		final String[] files = dir.list(purger);
		if (files == null) {
			return;
		}
		for (int i = 0; i < files.length; i++) {
			// Delete the files that match the deletion criteria.
			final File file = new File(dir, files[i]);
			if ((traceLogger != null) && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_INFO, className,
					"purgeLogFiles",
					"Deleting the expired file " + file.getName());
			}
			file.delete();
		}
	}

	/** Purge any previous job logs that do not have a Schedule Id. The logs are
	 * purged according to the number of copies (jobs) to be retained and/or the 
	 * time frame to be retained.
	 */
	public static void purgeLogFilesWithoutScheduleID() {
		final String methodName = "purgeLogFilesWithoutScheduleID";
		final JobLogDeletionHandler purger = new JobLogDeletionHandler();

		// If nothing to be done in the constructor, return.
		if (purger.purgeNecessary == false) {
			return;
		}
		
		// Unlike the other entry points, this one does not scan the directory with accept(). Files
		// are chosen from database rows by START_TIME, then ExternalProcessMgr purges by age and,
		// when a positive number of copies is set, by copy count.
		purger.purgeLogsWithoutScheduleId(purger.dirPath, purger.purgeBefore);
		ExternalProcessMgr.getInstance().purgeLogFilesOutOfDate(
			purger.purgeBefore);
		if (retention > 0) {
			ExternalProcessMgr.getInstance().purgeLogFilesWithPrefix(retention);
		}
	}

	/** Purge any previous control logs and any expired log files in the log
	 * directory. It is directly callable as a static method.
	 */
	public static void purgeControlLogFiles() {
		final String methodName = "purgeControlLogFiles";
		final JobLogDeletionHandler purger = new JobLogDeletionHandler();

		// If nothing to be done in the constructor, return.
		if (purger.purgeNecessary == false) {
			return;
		}
		// Control logs are purged before the directory scan, so files already removed there are
		// not listed again below.
		purger.purgeControlLogsForSchedule();
		final File dir = new File(purger.dirPath);
		final String[] files = dir.list(purger);
		if (files == null) {
			return;
		}

		for (int i = 0; i < files.length; i++) {
			// delete the files that match the deletion criteria.
			final File file = new File(dir, files[i]);
			if ((traceLogger != null) && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_INFO, className,
					"purgeControlLogFiles",
					"Deleting the expired file " + file.getName());
			}
			file.delete();
		}
	}

	/** Purge any previous job logs for this particular Schedule Id whose run
	 * number is more than <i>retention</i> runs behind the current one.
	 * 
	 * @param scheduleId - The schedule ID of the job that is to be purged.
	 * @param current_sid_run_number - The number corresponding to the latest
	 * run.
	 * @param retention - the number of copies of logs to retain.
	 */
	private void purgeLogsForSchedule(final int scheduleId,
		final int current_sid_run_number, final int retention) {

		final String methodName = "purgeLogsForSchedule";
		// Schedule IDs and run numbers that are zero or negative are not handled here. Unscheduled
		// jobs are stored with SCHEDULE_ID = 0 and are purged by purgeLogsWithoutScheduleId
		// instead.
		if ((scheduleId <= 0) || (current_sid_run_number <= 0)) {
			return;
		}

		if ((traceLogger != null) && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className,
				methodName, "Schedule Id = " + Integer.toString(scheduleId)
					+ " sid_run_number= " + Integer.toString(current_sid_run_number)
					+ " retention is " + Integer.toString(retention));
		}
		// Runs numbered at or below current - retention are selected for deletion. For example,
		// with current run 10 and retention 3, runs 1 through 7 go and runs 8 to 10 stay. If
		// retention is not positive, every run up to and including the current one qualifies.
		final int sidNumberToPurge = current_sid_run_number - retention; 
		final ArrayList<String> logFilesToDelete = getLogFileNames(scheduleId,
			sidNumberToPurge);
		
		// The same list is given to ExternalProcessMgr before the files are deleted locally. Both
		// purges see the list as it came back from getLogFileNames.
		ExternalProcessMgr.getInstance().purgeLogs(logFilesToDelete);

		for (int i = 0; i < logFilesToDelete.size(); i++) {
			if ((traceLogger != null) && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_INFO, 
					className, "purgeLogsForSchedule",
					"Marking file " + logFilesToDelete.get(i) + " for deletion");
			}
		}

		this.purgeLogFiles(logFilesToDelete);
	}

	/** Purge any previous job logs that do not have any ScheduleID and  are
	 * older than <i>purgeBef</i>.
	 * 
	 * @param jobDir (The directory where the job & error logs are stored on the
	 * disk
	 * @param purgeBef the minimum time of the oldest logs that can be retained.
	 */
	private void purgeLogsWithoutScheduleId(final String jobDir,
		final long purgeBef) {

		final String methodName = "purgeLogsWithoutScheduleId";

		if ((traceLogger != null) && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className,
				"purgeLogsWithoutScheduleId", "retention is " + Long.toString(purgeBef));
		}

		final ArrayList<String> logFilesToDelete = getLogFileNames(jobDir,
			purgeBef);

		// Mark each of the files to be purged.
		for (int i = 0; i < logFilesToDelete.size(); i++) {
			if ((traceLogger != null) && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_INFO, 
					className, "purgeLogsWithoutScheduleId",
					"Marking file " + logFilesToDelete.get(i) + " for deletion");
			}
		}
		// purge these files from the disk now.
		this.purgeLogFiles(logFilesToDelete);
	}

	/** Purge the previous control logs.
	 */
	private void purgeControlLogsForSchedule() {

		final String methodName = "purgeControlLogsForSchedule";
		if ((traceLogger != null) && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className,
				"purgeControlLogsForSchedule");
		}
		// The database rows behind these names are already gone when this returns.
		final ArrayList<String> logFilesToDelete = getControlLogFileNames();
		ExternalProcessMgr.getInstance().purgeLogs(logFilesToDelete);

		for (int i = 0; i < logFilesToDelete.size(); i++) {
			if ((traceLogger != null) && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_INFO, 
					className, "purgeControlLogsForSchedule",
					"Marking file " + logFilesToDelete.get(i) + " for deletion");
			}
		}
		this.purgeLogFiles(logFilesToDelete);
	}

	/** Reads values from the database for Log Retention.
	 */
	private void getLogRetentionValuesFromDb() {
		final String methodName = "getLogRetentionValuesFromDb";

		DBConnection dbConn = ServiceUtils.getConnection();

		ConfigSettings.ConfigSettingsCursor cursor = null;

		try {
			cursor = ConfigSettings.getCursor(dbConn, null, null);

			// Only the first config row is read. If there are no rows, both retention fields keep
			// their earlier values.
			if (cursor.next()) {
				final ConfigSettings cfgSettings = cursor.getObject();
				retainDays = cfgSettings.getRetainDays();
				retention = cfgSettings.getRetainCopies();
			}
			if ((traceLogger != null) && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_INFO, className,
					"getLogRetentionValuesFromDb", "Retain copies ="
							+ Integer.toString(retention) + " retain Days ="
							+ Integer.toString(retainDays));
			}
		} catch (final Exception e) {
			e.printStackTrace();
			if ((traceLogger != null) && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_ALL, className,
					"getLogRetentionValuesFromDb",
					"Exception while retrieving retention values from the DB "
							);
			}
		} finally {
			if (cursor != null) {
				try {
					cursor.close();
				} catch (final Exception e) {
					if ((traceLogger != null) && traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_INFO, className,
							"getLogRetentionValuesFromDb",
							"Exception while committing the DB Connection");
					}
				}
			}

			if (dbConn != null) {
				try {
					// A commit happens even after a failed read, before the connection is closed.
					dbConn.commit();
				} catch (final Exception e) {
					e.printStackTrace();
					if ((traceLogger != null) && traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_INFO, className,
							"getLogRetentionValuesFromDb",
							"Exception while closing the DB Connection");
					}
				}
				try {
					dbConn.close();
				} catch (final Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/** Retrieves names of all log Files without a schedule that were started
	 * before <i>purgeBef</i>. Also deletes the entries from the Database.
	 * 
	 * @param jobDir The Directory where the job logs resides.
	 * @param purgeBef The minimum time of the oldest logs that can be retained.
	 * @return A list of file names (String) for all the files that qualify for
	 * deletion.
	 */
	private ArrayList<String> getLogFileNames(final String jobDir,
		final long purgeBef) {

		final String methodName = "getLogFileNames";

		if ((traceLogger != null) && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className,
				"getLogFileNames", "retention is " + Long.toString(purgeBef));
		}
		final ArrayList<String> logFileList = new ArrayList<String>();

		DBResultSet logFileDbr = null;

		final DBConnection connection = ServiceUtils.getConnection();
		// purgeBef is a millisecond value that is placed straight into the SQL text and compared
		// with START_TIME.
		final String logFileSql = " SELECT " + "LOG_FILE_NAME"
			+ " FROM " + TRunJobsTable.getTablename() + " WHERE " + "SCHEDULE_ID"
			+ "=0 AND " + "SID_RUN_NUMBER" + "=0 AND "
			+ "START_TIME" + "<"
			+ purgeBef;
		try {

			logFileDbr = ComplexQuery
				.sqlQuery(connection, logFileSql, new Hashtable<>());
			while (logFileDbr.next()) {
				String fileName;
				fileName = logFileDbr.getString(1);
				logFileList.add(fileName);
			}

			// When no rows match, the method returns before the DELETE, so nothing in the database
			// changes. The finally block still commits and closes the connection.
			if (logFileList.size() == 0) {
				if ((traceLogger != null) && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_INFO, className,
						"getLogFileNames", "No file names returned");
				}
				return logFileList;
			}

			// Delete the entries from the database.
			final String logFileDeletionSql = " DELETE FROM "
				+ TRunJobsTable.getTablename() + " WHERE " + "SCHEDULE_ID"
				+ "=0 AND " + "SID_RUN_NUMBER" + "=0 AND "
				+ "START_TIME" + "<" + purgeBef;
			ComplexQuery.sqlUpdate(connection, logFileDeletionSql,
				new Hashtable<>());
		} catch (final Exception e) {
			e.printStackTrace();
			if ((traceLogger != null) && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_WARN, className,
					"getLogFileNames",
					"Exception while getting log file names from the DB ");
			}
		} finally {
			if (logFileDbr != null) {
				try {
					logFileDbr.close();
				} catch (final Exception e) {
					e.printStackTrace();
					if ((traceLogger != null) && traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_INFO, className,
							"getLogFileNames",
							"Exception while closing the logFile DB Result Set");
					}
				}
			}
			if (connection != null) {
				try {
					// The commit here makes the DELETE take effect. If the query failed, the
					// earlier statements are committed as they stand.
					connection.commit();
				} catch (final Exception e) {
					e.printStackTrace();
					if ((traceLogger != null) && traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_INFO, className,
							"getLogFileNames",
							"Exception while committing the DB Connection");
					}
				}
				try {
					connection.close();
				} catch (final Exception e) {
					e.printStackTrace();
					if ((traceLogger != null) && traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_INFO, className,
							"getLogFileNames",
							"Exception while closing the DB Connection");
					}
				}
			}
		}
		return logFileList;

	}

	/** Retrieves names of all log Files of the given schedule whose run number
	 * is at most <i>sid_run_number</i> and that are located in the log
	 * directory. The entries are then deleted from the Database.
	 * 
	 * @param schedule_id - The Schedule Id for the schedule jobs.
	 * @param sid_run_number - The sidrun Number for the scheduled job.
	 * @return A list of file names (String) for all the files that qualify for
	 * deletion.
	 */
	private ArrayList<String> getLogFileNames(final int schedule_id,
		final int sid_run_number) {

		final String methodName = "getLogFileNames";

		final ArrayList<String> logFileList = new ArrayList<String>();

		final DBConnection connection = ServiceUtils.getConnection();
		final String logFileSql = "SELECT " + "Log_file_name" + " FROM "
			+ " T_RUN_JOBS AS T_RUN_JOBS " + " WHERE " + "T_RUN_JOBS.SID_RUN_NUMBER"
			+ " <= " + Integer.toString(sid_run_number) + " And " + "T_RUN_JOBS.SCHEDULE_ID"
			+ "= " + Integer.toString(schedule_id);

		final String logFileDeletionSql = "delete FROM " + " T_RUN_JOBS AS T_RUN_JOBS "
			+ " WHERE " + "T_RUN_JOBS.SID_RUN_NUMBER" + " <= "
			+ Integer.toString(sid_run_number) + " And " + "T_RUN_JOBS.SCHEDULE_ID" + "= "
			+ Integer.toString(schedule_id);

		DBResultSet logFileDbr = null;

		try {

			logFileDbr = ComplexQuery.sqlQuery(connection, logFileSql, new Hashtable<>());
			if (logFileDbr != null) {
				while (logFileDbr.next()) {
					String fileName;
					fileName = logFileDbr.getString("Log_file_name");
					// Only files under the log directory are returned for deletion from disk. The
					// DELETE below still removes every matching row, including those whose paths
					// are outside this directory.
					if (fileName.startsWith(this.getDeviceServerLogDir()) == true) {
						// Only add the file names that are in the log directory.
						logFileList.add(fileName);
					}
				}
			}
			
			if (logFileList.size() == 0) {
				if ((traceLogger != null) && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_INFO, className,
						"getLogFileNames", "No file names returned for" +
							" scheduleId ="+ Integer.toString(schedule_id) +
							" And " + "sid_run_number" + "<= " + Integer.toString(sid_run_number));
				}
			}

			// This runs even when the list is empty, so matching database rows are always removed.
			ComplexQuery.sqlUpdate(connection, logFileDeletionSql, new Hashtable<>());
		} catch (final Exception e) {
			e.printStackTrace();
			if ((traceLogger != null) && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_WARN, className,
					"getLogFileNames",
					"Exception while getting log file names from the DB ");
			}
		} finally {
			if (logFileDbr != null) {
				try {
					logFileDbr.close();
				} catch (final Exception e) {
					e.printStackTrace();
					if ((traceLogger != null) && traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_INFO, className,
							"getLogFileNames",
							"Exception while closing the logFile DB Result Set");
					}
				}
			}
			if (connection != null) {
				try {
					connection.commit();
				} catch (final Exception e) {
					e.printStackTrace();
					if ((traceLogger != null) && traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_INFO, className,
							"getLogFileNames",
							"Exception while committing the DB Connection");
					}
				}
				try {
					connection.close();
				} catch (final Exception e) {
					e.printStackTrace();
					if ((traceLogger != null) && traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_INFO, className,
							"getLogFileNames",
							"Exception while closing the DB Connection");
					}
				}
			}
		}
		return logFileList;

	}

	/** Retrieves names of all the control logs (run number -9999) that are
	 * located in the log directory, and deletes their entries from the
	 * Database.
	 * 
	 * @return A list of file names (String) for all the files that qualify for
	 * deletion.
	 */
	private ArrayList<String> getControlLogFileNames() {

		final String methodName = "getControlLogFileNames";
		final ArrayList<String> logFileList = new ArrayList<String>();

		final DBConnection connection = ServiceUtils.getConnection();
		// Control logs are the rows whose run number is -9999. They are selected no matter what
		// their age or schedule is.
		final String logFileSql = "SELECT " + "Log_file_name" + 
			" FROM " + "T_RUN_JOBS" +
			" WHERE " + "T_RUN_JOBS" + ".SID_RUN_NUMBER = -9999";

		final String logFileDeletionSql = "DELETE FROM " +
			"T_RUN_JOBS" + " WHERE sid_run_number = -9999";

		DBResultSet logFileDbr = null;

		try {

			logFileDbr = ComplexQuery.sqlQuery(connection, logFileSql,
				new Hashtable<>());
			if (logFileDbr != null) {
				while (logFileDbr.next()) {
					final String fileName;
					fileName = logFileDbr.getString("Log_file_name");
					if (fileName.startsWith(this.getDeviceServerLogDir()) == true) {
						logFileList.add(fileName);
					}
				}
			}
			if (logFileList.size() == 0) {
				if ((traceLogger != null) && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_INFO, className,
						"getControlLogFileNames", "No Expired Control Logs");
				}
			}

			// Delete the entries from the DB.
			ComplexQuery.sqlUpdate(connection, logFileDeletionSql, new Hashtable<>());
		} catch (final Exception e) {
			e.printStackTrace();
			if ((traceLogger != null) && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_WARN, className,
					"getControlLogFileNames",
					"Exception while getting log file names from the DB ");
			}
		} finally {
			if (logFileDbr != null) {
				try {
					logFileDbr.close();
				} catch (final Exception e) {
					e.printStackTrace();
					if ((traceLogger != null) && traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_INFO, className,
							"getControlLogFileNames",
							"Exception while closing the logFile DB Result Set");
					}
				}
			}
			if (connection != null) {
				try {
					connection.commit();
				} catch (final Exception e) {
					e.printStackTrace();
					if ((traceLogger != null) && traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_INFO, className,
							"getControlLogFileNames",
							"Exception while committing the DB Connection");
					}
				}
				try {
					connection.close();
				} catch (final Exception e) {
					e.printStackTrace();
					if ((traceLogger != null) && traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_INFO, className,
							"getControlLogFileNames",
							"Exception while closing the DB Connection");
					}
				}
			}
		}
		return logFileList;
	}

	/** Gets the directory path for the Device Server log.
	 * 
	 * @return the directory String
	 */
	private String getDeviceServerLogDir() {
		// If tsnm.baseDir is not set, the result is File.separator + "log" + File.separator, a
		// path from the filesystem root. The trailing separator lets startsWith match only paths
		// inside this directory.
		final String baseDir = System.getProperty("tsnm.baseDir", "");
		final String logDir = baseDir + File.separator + "log" + File.separator;
		return logDir;
	}

	/** Delete the files.
	 */
	private void purgeLogFiles(final ArrayList<String> fileNames) {
		final String methodName = "purgeLogFiles";
		if (fileNames != null) {
			for (int i = 0; i < fileNames.size(); i++) {
				// Delete the files that match the deletion criteria.
				final File file = new File(fileNames.get(i));
				// A path that is listed in the database but missing on disk is logged and skipped.
				// The result of delete() is not checked.
				if (file.exists()) {
					file.delete();
				} else {
					if ((traceLogger != null) && traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_INFO, className,
							"purgeLogFiles",
							"Could not delete non existent File "
									+ file.getName());
					}
				}
			}
		}
	}
}
