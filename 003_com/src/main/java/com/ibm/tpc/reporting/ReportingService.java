/*
 * Builds and mails scheduled e-mail reports, and stores, reads and deletes their configuration in
 * database tables. A report run enters through sendEmailReport, which takes the following steps in
 * order. It opens a job logger and records the run in t_run_jobs. It loads the configuration
 * through getReportConfiguration. It fetches the report HTML from the local web server with
 * downloadReport, which tries credentials from up to three sources, and then mails that HTML over
 * SMTP. The save and delete methods rewrite t_email_report, t_rep_cfg_values and
 * t_rep_by_tiers_cfg_values, and they register or remove the matching schedule by sending a socket
 * request to the data server. Each instance caches the web server port and remembers which letter
 * case of the file registry user logged in last.
 */
package com.ibm.tpc.reporting;

import com.ibm.srm.deviceserver.utils.logging.DeviceServerLogAndTraceManager;
import com.ibm.srm.deviceserver.utils.logging.LogPurgingHelper;
import com.ibm.srm.reportdata.api.ReportDataEnums.ConsumerType;
import com.ibm.srm.reportdata.api.ReportDataEnums.MetricsEnum;
import com.ibm.srm.reportdata.api.ReportDataEnums.ReportFrequencyType;
import com.ibm.srm.reportdata.api.ReportDataEnums.ReportType;
import com.ibm.srm.reportdata.api.rest.ReportConfigBean;
import com.ibm.srm.reportdata.api.rest.ReportScheduleConfigBean;
import com.ibm.srm.utils.logging.ILogger;
import com.ibm.srm.utils.logging.ITracer;
import com.ibm.srm.utils.logging.LogAndTraceManager;
import com.ibm.srm.utils.smtp.HtmlEmail;
import com.ibm.srm.utils.smtp.SmtpSettings;
import com.ibm.srm.utils.smtp.SmtpTransmitter;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.TPCException;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.data.api.IDataManagerService;
import com.ibm.tpc.gui.tpcserver.TPCServer;
import com.ibm.tpc.infrastructure.database.AutoIdentifier;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.reporting.data.IReportingService;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.SocketTransceiver;
import com.syrerio.sanmgmt.Environment;
import com.syrerio.sanmgmt.IEnvironment;
import com.syrerio.sanmgmt.dbconnparms.data.DBConnPoolParms;
import com.syrerio.sanmgmt.dbconnparms.interfaces.IConfigService;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import com.syrerio.sanmgmt.middleware.data.Status;
import com.syrerio.sanmgmt.middleware.interfaces.IService;
import com.syrerio.srm.util.SRMCrypto;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.net.Socket;
import java.net.UnknownHostException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.TreeMap;

/**
 * Serves two interfaces at once: the service lifecycle methods only swap the Status object, while
 * the reporting methods do all the database and network work. Each reporting call takes and closes
 * its own pooled connection, except where a connection is passed in.
 */
public class ReportingService implements IService, IReportingService {
// static fields =================================================================================
	// --------------------------------------------------------------------------------------------------------------
	// CLASS attributes
	// --------------------------------------------------------------------------------------------------------------
	private static final String className = ReportingService.class.getName();

	/**
	 * Process-wide tracer shared by every instance; it is assigned once by the static block below
	 * and stays null if that assignment throws.
	 */
	private static ITracer tracelogger = null;
	/**
	 * Bundle from which sendEmailReport reads the text of key HWN025031I, passed as one of the
	 * HtmlEmail constructor arguments.
	 */
	private static final ResourceBundle msgResourceBundle = ResourceBundle
			.getBundle("com.ibm.tpc.discovery.resources.JobLoggingTMS");
	/**
	 * Report id under which saveDefaults stores its value rows. saveReportConfiguration rejects
	 * ids below -1 and getReportConfiguration rejects ids at or below zero, so these rows are
	 * written only through saveDefaults.
	 */
	private static final String DEFAULTS_REPORT_ID = "-2";

// instance fields ===============================================================================
	// --------------------------------------------------------------------------------------------------------------
	// INSTANCE attributes
	// --------------------------------------------------------------------------------------------------------------

	private Status status = new Status(5, 10);

	// web server port cached for use
	private Integer webServerPort = null;

	/**
	 * Whether the lowercase form of the tpcFileRegistryUser is tried first when downloading a report.
	 * It is switched to the variant that last logged in successfully, to avoid a failed attempt on later downloads.
	 */
	private volatile boolean forTpcFileRegistryUserFirstTryLC = false;

	static {
		// Static initializer
		try {
			// Runs once when the class loads, before any instance method can use the tracer.
			tracelogger = LogAndTraceManager.getProcessTracer();
		} catch (Exception e) {
			// The tracer itself could not be obtained, so the stack trace goes to standard error
			// instead.
			e.printStackTrace();
		}
	}

// public methods ================================================================================
	// --------------------------------------------------------------------------------------------------------------
	// PUBLIC methods
	// --------------------------------------------------------------------------------------------------------------

	/*
	 * (non-Javadoc)
	 * @see com.ibm.tpc.reporting.data.IReportingService#sendEmailReport(java.lang.String, int, java.lang.String)
	 */
	@Override
	public boolean sendEmailReport(String scheduleID, int runNumber, String ScheduleName) {
		// Set to true only after a successful send or when there is nothing to send; while it is
		// false, the finally block reports a failure.
		boolean result = false;
		final String method = "sendEmailReport";
		// Stays null until the configuration is loaded, so failures that happen earlier log a null
		// title.
		String report_title = null;

		// generate job run identifier
		int deviceRunId = ServiceUtils.getJobIdentifier(true, 7);
		// Declared outside the try so that the catch and finally blocks can write to it and close
		// it.
		ILogger jobLogger = null;
		String jobLogFilePath = null;
		// A non-numeric scheduleID throws NumberFormatException here, before the try, so the error
		// reaches the caller instead of the job log.
		Integer intScheduleID = Integer.valueOf(scheduleID);
		// Old job log files for this schedule are purged before a new logger is created for this
		// run.
		LogPurgingHelper.purgeLogFiles(intScheduleID, runNumber, tracelogger);
		try {
			// Get the job logger for this schedule/run
			jobLogger = DeviceServerLogAndTraceManager.getJobLogger(intScheduleID, deviceRunId, runNumber);
			// This path is traced and then stored in t_run_jobs by updateTRunJobs, which links the
			// job row to its log file.
			jobLogFilePath = jobLogger.getLogFileName();
			if (jobLogger != null) {
				jobLogger.log("HWN025025I", new Object[] {ScheduleName});
			}
			tracelogger.info(className, method,
					"Report Schedule: " + ScheduleName + " jobLogFilePath: " + jobLogFilePath);

			// update the t_run_jobs DB table with new deviceRunId
			updateTRunJobs(intScheduleID, runNumber, deviceRunId, jobLogFilePath);

			// Retrieve the report configuration
			ReportConfigBean reportConfig = getReportConfiguration(scheduleID);
			// getReportConfiguration returns null when no t_email_report row has this id; result
			// stays false, so the finally block also logs HWN025033E.
			if (reportConfig == null) {
				tracelogger.error(className, method,
						"Failed to retrieve the report configuration for " + ScheduleName);
				if (jobLogger != null) {
					jobLogger.log("HWN025029E", new Object[] {ScheduleName});
				}
			} else if (null == reportConfig.getSubject() || null == reportConfig.getRecipientsAsList()
					|| reportConfig.getRecipientsAsList().isEmpty()) {
				// A missing subject or an empty recipient list means there is nothing to mail, and
				// this counts as success. The return still runs the finally block, which closes
				// the logger.
				result = true;
				return true;
			} else {
				report_title = reportConfig.getName();
				if (jobLogger != null) {
					jobLogger.log("HWN025026I", new Object[] {report_title, scheduleID});
				}
				// downloadReport throws TPCException after every login attempt fails; the first
				// catch block below writes its message id and text to the job log.
				String reportHtml = downloadReport(intScheduleID);
				// The whole downloaded HTML is traced, not just a summary.
				tracelogger.info(className, method, reportHtml);
				// Rewrites image references to a relative folder, so
				// "/srm/templates/reporting/images/a.png" becomes "images/a.png". The pattern has
				// no regex metacharacters, so replaceAll matches it literally.
				reportHtml = reportHtml.replaceAll("/srm/templates/reporting/images", "images");
				SmtpSettings smtpSettings = new SmtpSettings().getSMTPSettings();
				// The settings are unusable when they are null, the server name is blank after
				// trimming, or the port is zero or negative. Each of these logs HWN025030E and
				// leaves result false.
				if (smtpSettings == null || smtpSettings.getServer() == null
						|| smtpSettings.getServer().trim().length() == 0 || smtpSettings.getPort() <= 0) {
					tracelogger.error(className, method, "Failed to retrieve the SMTP settings");
					if (jobLogger != null) {
						jobLogger.log("HWN025030E");
					}
				} else {
					SmtpTransmitter smtpTransmitter = new SmtpTransmitter(smtpSettings);
					// One message carries the subject from the configuration and the rewritten
					// HTML as its body; the reply-to value from the settings fills two constructor
					// arguments.
					HtmlEmail htmlEmail = new HtmlEmail(reportConfig.getSubject(), reportHtml, true,
							msgResourceBundle.getString("HWN025031I"), smtpSettings.getReplyTo(),
							smtpSettings.getReplyTo(), smtpSettings.getReturnAddress(), smtpSettings.getDfltDomain());
					List<String> recipients = reportConfig.getRecipientsAsList();
					for (String currRecipient : recipients) {
						htmlEmail.addRecipient(currRecipient.trim());
					}

					if (jobLogger != null) {
						jobLogger.log("HWN025027I", new Object[] {report_title, scheduleID});
					}

					// Sends once for all recipients. Any exception raised here is caught by the
					// generic handler below and logged as HWN025031E.
					smtpTransmitter.sendEmail(htmlEmail);

					// Reached only if sendEmail returned without throwing.
					result = true;
					if (jobLogger != null) {
						jobLogger.log("HWN025028I", new Object[] {report_title, scheduleID});
					}
				}
			}
		} catch (TPCException e) {
			// TPCException carries its own message, so the job log gets the message id followed by
			// the localized text without its id.
			tracelogger.error(className, method, "", e);
			if (jobLogger != null) {
				jobLogger.log(e.getTPCMessage().getMsgId() + " " + e.getTPCMessage().getLocalizedMessageSansId());
			}
		} catch (Exception e) {
			// Any other failure, including SMTP errors, is logged with the title, the schedule id
			// and the exception text.
			tracelogger.error(className, method, "", e);
			if (jobLogger != null) {
				jobLogger.log("HWN025031E", new Object[] {report_title, scheduleID, e.getLocalizedMessage()});
			}
		} finally {
			// This is the one place where failure is reported, covering the null configuration,
			// bad SMTP settings and both exception paths.
			if (!result) {
				tracelogger.error(className, method,
						"Failed to send the report " + report_title + " for " + ScheduleName);
				if (jobLogger != null) {
					jobLogger.log("HWN025033E", new Object[] {report_title, ScheduleName});
				}
			}
			// close the logger to ensure all pending writes are flushed into the
			// log file
			if (jobLogger != null) {
				// Closing here covers the early return too, so pending log writes reach the file
				// on every path.
				jobLogger.closeLogger();
			}
		}

		return result;
	}

	/**
	 * Downloads a report from the web server.
	 * @param reportID the id of the report to download.
	 * @return a <code>String</code> containing the downloaded report.
	 * @throws TPCException if the report could not be retrieved.
	 */
	private String downloadReport(int reportID) throws TPCException {
		final String method = "downloadReport";

		// Holds the body of the latest download attempt; it is returned only when that attempt is
		// judged a successful login.
		String report = null;

		// get the connection parameters from installation schema properties
		boolean useTpcFileRegistryUserAndPass = false;
		// Credentials are chosen in this order: the monitor pair from T_RES_CONFIG_DATA, then the
		// file registry pair from InstallVariable.properties, then the connection pool user from
		// ConfigService. Only the second source turns on the case retry below.
		String[] userAndPass = getSIUserAndPass();
		if (userAndPass == null) {
			userAndPass = getTpcFileRegistryUserAndPass();
			if (userAndPass != null) {
				useTpcFileRegistryUserAndPass = true;
			} else {
				userAndPass = getDb2UserAndPass();
			}
		}

		// userAndPass cannot be null here because getDb2UserAndPass always returns a two-element
		// array, although its elements may be null.
		String user = userAndPass[0];
		String password = userAndPass[1];

		// By default only one login attempt is made.
		String[] users = new String[] {user};

		// Reads the volatile flag once, so the attempt order and the later update use the same
		// value even if another thread changes the field in between.
		final boolean firstTryLC = forTpcFileRegistryUserFirstTryLC;

		String userLC;
		// A second attempt is added only for a non-null file registry user whose English
		// lower-case form differs from it. For example, "Admin" gives {"Admin", "admin"} while the
		// flag is false, and {"admin", "Admin"} once it is true.
		if (useTpcFileRegistryUserAndPass && user != null && !(userLC = user.toLowerCase(Locale.ENGLISH)).equals(user)) {
			users = firstTryLC ? new String[] {userLC, user} : new String[] {user, userLC};
		}

		// Keeps the first attempt's failure; if every attempt fails, this is the exception that is
		// thrown.
		TPCException tpcException = null;
		for (int i = 0; i < users.length; i++) {
			TPCException tpcExc = null;
			try {
				// Each attempt uses a fresh DownloadReport against localhost at the cached port,
				// so a failed login does not carry over to the next user.
				DownloadReport downloadReport = new DownloadReport("localhost", getWebServerPort(), users[i],
						password);
				// For report id 42 the requested path is "/TPC/report/42/email".
				report = downloadReport.download("/TPC/report/" + reportID + "/email");
				// Normalizes the markup before it is inspected: whitespace runs shrink to one
				// space, and spaces after "<" and around "=" are removed. For example, "<input  id
				// = \"user\"" becomes "<input id=\"user\"".
				final String str = report == null ? null
						: report.trim().replaceAll("\\s+", " ")
								.replace("< ", "<")
								.replace(" =", "=")
								.replace("= ", "=");
				// An empty body, or a page containing the user field, the password field and the
				// login button, means the login was refused. That attempt then counts as failed
				// with GEN7113E.
				if (str == null || str.length() == 0
						|| (str.indexOf("<input id=\"user\" name=\"j_username\"") >= 0
								&& str.indexOf("<input id=\"password\" name=\"j_password\"") >= 0
								&& str.indexOf("<button class=\"tpcLoginButton\" id=\"submitBtn\"") >= 0)) {
					tpcExc = new TPCException(new TPCMessage("GEN7113E", null));
				}
			} catch (SQLException e) {
				// The SQLException can come from getWebServerPort; it is wrapped after being
				// copied by standardSQLException.
				tpcExc = new TPCException(new TPCMessage("GEN7113E", null), standardSQLException(e));
			} catch (TPCException e) {
				// A TPCException thrown during the attempt is kept as it is rather than wrapped.
				tpcExc = e;
			} catch (Exception e) {
				tpcExc = new TPCException(new TPCMessage("GEN7113E", null), e);
			}

			// The first attempt that gets past the login check ends the loop and returns its body.
			if (tpcExc == null) {
				if (useTpcFileRegistryUserAndPass) {
					// Records which letter case worked. Success on the first try keeps the order,
					// and success on the second flips it. For example, with firstTryLC false,
					// success with users[1] (the lower-case name) sets the flag true for later
					// downloads.
					forTpcFileRegistryUserFirstTryLC = i == 0 ? firstTryLC : !firstTryLC;
				}
				tracelogger.info(className, method, "Successfully downloaded the report from the Web Server after "
								+ "connecting with the " + users[i] + " user.");
				return report;
			} else if (i == 0) {
				tpcException = tpcExc;
			}
		}

		// The cause is null when the failure was the detected login page, because that exception
		// is built without a cause.
		final Throwable causeException = tpcException.getCause();
		// Names both users when two attempts were made, otherwise only the single user tried.
		final String text = "Failed to download the report from the Web Server with "
				+ (users.length > 1 ? "both the " + users[0] + " and " + users[1] + " users."
						: "the " + users[0] + " user.");
		if (causeException == null) {
			tracelogger.error(className, method, text);
		} else {
			tracelogger.error(className, method, text, causeException);
		}

		// Rethrows the first attempt's failure after tracing the summary.
		throw tpcException;
	}

	/**
	 * Updates the device server run Id in t_run_jobs database table.
	 * This is needed to backtrack job execution log file for the report. 
	 * @param scheduleID the scheduleId of job. This is also same as report id.
	 * @param runNumber the run number of the job.
	 * @param deviceRunNumber the deviceRunId
	 * @param jobLogPath the pathof job log file
	 */
	private void updateTRunJobs(int scheduleID, int runNumber, int deviceRunNumber, String jobLogPath) {
		final String method = "updateTRunJobs";

		// Uses the pooled data source directly rather than ServiceUtils.getConnection.
		DBConnPoolDataSource dbConnPool = DBConnPoolDataSource.getInstance();
		// The row is identified by schedule id and run number; only the device run id and the log
		// file name are changed.
		final String sqlUpdateTRunJobs = "update t_run_jobs set device_server_run_id = ?, log_file_name = ? where schedule_id = ? and sid_run_number = ?";
		DBConnection dbc = null;
		DBPreparedStatement preparedStatement = null;

		try {
			// Each call takes its own pooled connection, and the finally block below returns it.
			dbc = (DBConnection) dbConnPool.getPooledConnection();
			preparedStatement = dbc.prepareStatement(sqlUpdateTRunJobs);
			preparedStatement.setInt(1, deviceRunNumber);
			preparedStatement.setString(2, jobLogPath);
			preparedStatement.setInt(3, scheduleID);
			preparedStatement.setInt(4, runNumber);
			// Exactly one row is expected. Any other count is only traced, and the commit still
			// follows.
			if (preparedStatement.executeUpdate() != 1) {
				tracelogger.error(className, method,
						"Failed to update the t_run_jobs row where sid_run_number =" + runNumber);
			}
			// Committing the transaction
			dbc.commit();
		} catch (SQLException e) {
			// SQL statement or commit failed
			tracelogger.error(className, method, "", e);
		} finally {
			// close resources
			if (preparedStatement != null) {
				// Close errors are ignored so that the connection is still closed after the
				// statement.
				try {
					preparedStatement.close();
				} catch (Exception e) {
					// Ignore
				}
			}
			if (dbc != null) {
				try {
					dbc.close();
				} catch (Exception e) {
					// Ignore
				}
			}
		}
	}

	// IService methods
	@Override
	public String getVersion() {
		return "5.4.9.0";
	}

	@Override
	public String getName() {
		return "ReportingService";
	}

	@Override
	public boolean saveState() {

		return true;
	}

	@Override
	public boolean restore() {
		return true;
	}

	@Override
	public boolean remove() {
		return true;
	}

	@Override
	public boolean startup() {
		// The value returned is always true; the only side effect is the new status.
		boolean result = true;

		// The lifecycle is tracked only by replacing the Status object; no other resources are
		// started.
		status = new Status(5, 8);

		return result;
	}

	@Override
	public boolean shutdown() {
		boolean result = false;

		// This intermediate status is replaced again a few lines later within the same call.
		status = new Status(5, 11);

		// No shutdown code necessary for the report service at this time...

		result = true;
		// Leaves the same status value the field had at construction.
		status = new Status(5, 10);

		return result;
	}

	@Override
	public String getDescription() {
		return "Prepares and sends e-mail reports";
	}

	@Override
	public Status getStatus() {
		// Returns whichever Status object startup or shutdown stored last.
		return status;
	}

	@Override
	public String getStats() {
		// No statistics are collected, so callers receive null.
		return null;
	}

	@Override
	public String getLocalizedName(Locale local) {
		// The locale is ignored; the same name as getName is returned for every locale.
		return "ReportingService";
	}

	@Override
	public String getLocalizedDescription(Locale local) {
		return "Prepares and sends e-mail reports";
	}

	// IReportingService methods

	@Override
	public String getReportId(String reportName)
			throws TPCRemoteException, TPCServerException, InvalidParameterException {
		final String method = "getReportId";

		// Stays -1 when no row matches; getReportConfigurationByName relies on this value to
		// return null.
		int reportId = -1;

		DBConnection dbc = null;
		DBPreparedStatement ps = null;
		DBResultSet rs = null;
		try {
			// A null or blank name is rejected before any database work, with parameter item 1 in
			// the exception.
			if (reportName == null || reportName.trim().length() == 0) {
				throw new InvalidParameterException(1,
						new TPCMessage("HWN020003E", new String[] {"reportName: " + reportName}));
			}

			// get a connection from the connection pool
			dbc = ServiceUtils.getConnection();
			if (dbc == null) {
				tracelogger.error(className, method, "Could not get a DB connection.");
				throw new TPCServerException(new TPCMessage("HWN021800E", null));
			}

			// Exact match on the name; if several rows share it, the id from the first row the
			// database returns is used.
			ps = dbc.prepareStatement("select report_id from t_email_report where name = ?");
			ps.setString(1, reportName);
			rs = ps.executeQuery();
			if (rs.next()) {
				reportId = rs.getInt(1);
			}
		} catch (SQLException e) {
			// Invalid SQL statement
			tracelogger.error(className, method, "Error retrieving data from DB", e);
			// The SQL error text goes into the message, and the cause is a plain SQLException copy
			// made by standardSQLException.
			throw new TPCServerException(new TPCMessage("HWN021802E", new String[] {e.getMessage()}),
					standardSQLException(e));
		} finally {
			// Resources are closed in the reverse order they were opened, and each close error is
			// ignored.
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException e) {
					// ignore
				}
			}
			if (ps != null) {
				try {
					ps.close();
				} catch (SQLException e) {
					// ignore
				}
			}
			if (dbc != null) {
				try {
					dbc.close();
				} catch (SQLException e) {
					// ignore
				}
			}
		}

		// Returned as text; for example, an unknown name gives "-1".
		return String.valueOf(reportId);
	}

	@Override
	public ReportConfigBean getReportConfiguration(String reportId)
			throws TPCRemoteException, TPCServerException, InvalidParameterException {
		final String method = "getReportConfiguration";

		ReportConfigBean reportConfigBean = null;

		DBConnection dbc = null;
		DBPreparedStatement ps = null;
		DBResultSet rs = null;

		// A null id leaves 0, which the check below rejects; a non-numeric id throws
		// NumberFormatException here, outside the try.
		int reportIntId = 0;
		if (reportId != null) {
			reportIntId = Integer.valueOf(reportId);
		}

		try {
			// Ids of zero or less are rejected, which also covers DEFAULTS_REPORT_ID.
			if (reportIntId <= 0) {
				throw new InvalidParameterException(1,
						new TPCMessage("HWN020003E", new String[] {"reportId: " + reportId}));
			}

			// get a connection from the connection pool
			dbc = ServiceUtils.getConnection();
			if (dbc == null) {
				tracelogger.error(className, method, "Could not get a DB connection.");
				throw new TPCServerException(new TPCMessage("HWN021800E", null));
			}

			// Looks up the main row; if it does not exist, no further queries run and null is
			// returned.
			ps = dbc.prepareStatement(
					"select report_type, name, subject, recipients from t_email_report where report_id = ?");
			ps.setInt(1, reportIntId);
			rs = ps.executeQuery();

			if (rs.next()) {
				reportConfigBean = new ReportConfigBean();
				// The report id is copied from the argument string, not read from the row.
				reportConfigBean.setReportId(String.valueOf(reportId));
				// The stored short code is mapped to a ReportType by ReportType.getReportType.
				reportConfigBean.setReportType(ReportType.getReportType(rs.getShort(1)));
				reportConfigBean.setName(rs.getString(2));
				reportConfigBean.setSubject(rs.getString(3));
				reportConfigBean.setRecipients(rs.getString(4));
			}

			// Closed and set to null before ps and rs are reused, so the finally block does not
			// close them a second time.
			try {
				rs.close();
				rs = null;
			} catch (SQLException e) {
				// ignore
			}

			try {
				ps.close();
				ps = null;
			} catch (SQLException e) {
				// ignore
			}

			if (reportConfigBean != null) {
				// A TreeMap keeps the tiers sorted by ascending tier id.
				Map<Integer, String> existingTiers = new TreeMap<Integer, String>();
				// Lists each positive tier id used by a non-primordial pool once. Because of the
				// left join, the display name is null when no t_res_tier row matches. The tier
				// list is the same for every report.
				ps = dbc.prepareStatement(
						"select pool_tier_id, tier.display_name from t_res_storage_pool pool  left join t_res_tier tier on tier.t_res_tier_id = pool.pool_tier_id where pool.primordial = 0 and pool.pool_tier_id > 0 group by pool.pool_tier_id, tier.display_name order by 1");
				rs = ps.executeQuery();
				while (rs.next()) {
					existingTiers.put(rs.getInt(1), rs.getString(2));
				}

				reportConfigBean.setExistingTiers(existingTiers);

				try {
					rs.close();
					rs = null;
				} catch (SQLException e) {
					// ignore
				}

				try {
					ps.close();
					ps = null;
				} catch (SQLException e) {
					// ignore
				}

				// A LinkedHashMap keeps the metrics in the ascending metric_id order of the query.
				Map<MetricsEnum, Object> generalConfig = new LinkedHashMap<MetricsEnum, Object>();
				ps = dbc.prepareStatement(
						"select metric_id, cfg_value from t_rep_cfg_values where report_id = ? order by 1");
				ps.setInt(1, reportIntId);
				rs = ps.executeQuery();
				while (rs.next()) {
					// Metric ids that map to null or to UNDEFINED are skipped without any message.
					MetricsEnum metric = MetricsEnum.getMetricsEnum(rs.getInt(1));
					if (metric != null && metric != MetricsEnum.UNDEFINED) {
						// The stored text is turned back into a typed value by the metric's own
						// parseValue, the reverse of convertToString used when saving.
						Object value = metric.parseValue(rs.getString(2));
						generalConfig.put(metric, value);
					}
				}

				reportConfigBean.setGeneralConfig(generalConfig);

				try {
					rs.close();
					rs = null;
				} catch (SQLException e) {
					// ignore
				}

				try {
					ps.close();
					ps = null;
				} catch (SQLException e) {
					// ignore
				}

				// Maps each tier id to that tier's metric values; both levels keep the query's
				// sort order by tier and then metric.
				Map<Integer, Map<MetricsEnum, Object>> byTierConfig = new LinkedHashMap<Integer, Map<MetricsEnum, Object>>();
				ps = dbc.prepareStatement(
						"select tier_id, metric_id, cfg_value from t_rep_by_tiers_cfg_values where report_id = ? order by 1, 2");
				ps.setInt(1, reportIntId);
				rs = ps.executeQuery();
				while (rs.next()) {
					int tierId = rs.getInt(1);
					MetricsEnum metric = MetricsEnum.getMetricsEnum(rs.getInt(2));
					if (metric != null && metric != MetricsEnum.UNDEFINED) {
						Object value = metric.parseValue(rs.getString(3));

						// The inner map for a tier is created the first time a row for that tier
						// appears.
						Map<MetricsEnum, Object> metricValuePairs = byTierConfig.get(tierId);
						if (metricValuePairs == null) {
							metricValuePairs = new LinkedHashMap<MetricsEnum, Object>();
							byTierConfig.put(tierId, metricValuePairs);
						}

						metricValuePairs.put(metric, value);
					}
				}

				reportConfigBean.setByTierConfig(byTierConfig);

				try {
					rs.close();
					rs = null;
				} catch (SQLException e) {
					// ignore
				}

				try {
					ps.close();
					ps = null;
				} catch (SQLException e) {
					// ignore
				}

				// Remains null when t_schedule has no row with this id, and null is what gets
				// stored in the bean.
				ReportScheduleConfigBean scheduleBean = null;

				// The schedule row shares its id with the report, so the same reportIntId is
				// bound.
				ps = dbc.prepareStatement(
						"select name, job_type, enabled, schedule_type, repeat_type, interval_type, interval_number, start_year, start_month, start_day, start_hour, start_minute, run_sunday, run_monday, run_tuesday, run_wednesday, run_thursday, run_friday, run_saturday from t_schedule where schedule_id = ?");
				ps.setInt(1, reportIntId);
				rs = ps.executeQuery();

				if (rs.next()) {
					scheduleBean = new ReportScheduleConfigBean();

					// Filled from run_sunday through run_saturday, in that order.
					byte[] runOnWeekDay = new byte[7];

					// i moves forward one column per read, so the reads must follow the select
					// list order exactly; adding or removing a column shifts every later read.
					int i = 1;
					String scheduleName = rs.getString(i++);
					String jobType = rs.getString(i++);
					boolean enabled = rs.getByte(i++) == 1;
					byte scheduleType = rs.getByte(i++);
					byte repeatType = rs.getByte(i++);
					byte intervalType = rs.getByte(i++);
					// The value is read only to move i past interval_number.
					rs.getInt(i++); // intervalNumber
					int startYear = rs.getInt(i++);
					int startMonth = rs.getInt(i++);
					int startDay = rs.getInt(i++);
					int startHour = rs.getInt(i++);
					int startMinute = rs.getInt(i++);
					for (int j = 0; j < runOnWeekDay.length; j++) {
						runOnWeekDay[j] = rs.getByte(i++);
					}

					// A job type other than "h" is only traced; the row is still used.
					if (!jobType.equals("h")) {
						tracelogger.error(className, method, new StringBuilder()
								.append("A row with scheduleId ").append(reportId)
								.append(" was found in T_SCHEDULE but with a wrong JOB_TYPE ('").append(jobType)
								.append("' instead of '").append("h").append("').").toString());
					}

					// A name that differs from the t_email_report row is only traced; the bean
					// keeps the name from t_email_report.
					if (!scheduleName.equals(reportConfigBean.getName())) {
						tracelogger.error(className, method,
								"A row with scheduleId " + reportId
										+ " was found in T_SCHEDULE but with a name (\"" + scheduleName
										+ "\") different than the row from T_EMAIL_REPORT (\""
										+ reportConfigBean.getName() + "\").");
					}

					scheduleBean.setEnabled(enabled);
					// A stored day of 0 is turned into day 1.
					scheduleBean.setDayOfMonth(startDay > 0 ? startDay : 1);
					scheduleBean.setHour(startHour);
					scheduleBean.setMinute(startMinute);

					// Every day is set to true unless the weekly branch below overwrites the
					// flags.
					boolean[] daysOfWeek = new boolean[] {true, true, true, true, true, true, true};
					ReportFrequencyType frequency = ReportFrequencyType.DAILY;
					// An all-zero start time, or schedule type 1, gives NOW. Type 3 gives WEEKLY
					// when the repeat type is 2, or MONTHLY when the interval type is 5; all other
					// cases stay DAILY.
					if (scheduleType == 1
							|| (startYear == 0 && startMonth == 0 && startDay == 0
									&& startHour == 0 && startMinute == 0)) {
						frequency = ReportFrequencyType.NOW;
					} else if (scheduleType == 3) {
						if (repeatType == 2) {
							frequency = ReportFrequencyType.WEEKLY;
							for (int j = 0; j < daysOfWeek.length; j++) {
								// A day is set to true only when its stored flag equals 2. For
								// example, flags {0,2,0,2,0,0,0} give true for Monday and
								// Wednesday only.
								daysOfWeek[j] = runOnWeekDay[j] == 2;
							}
						} else if (intervalType == 5) {
							frequency = ReportFrequencyType.MONTHLY;
						}
					}

					scheduleBean.setFrequency(frequency);
					scheduleBean.setDaysOfWeek(daysOfWeek);
				}

				// Set even when null, so callers can tell that no schedule row was found.
				reportConfigBean.setScheduleBean(scheduleBean);
			}
		} catch (SQLException e) {
			// Invalid SQL statement
			tracelogger.error(className, method, "Error retrieving data from DB", e);
			throw new TPCServerException(new TPCMessage("HWN021802E", new String[] {e.getMessage()}),
					standardSQLException(e));
		} finally {
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException e) {
					// ignore
				}
			}
			if (ps != null) {
				try {
					ps.close();
				} catch (SQLException e) {
					// ignore
				}
			}
			if (dbc != null) {
				try {
					dbc.close();
				} catch (SQLException e) {
					// ignore
				}
			}
		}

		// Null when the report id has no t_email_report row.
		return reportConfigBean;
	}

	@Override
	public ReportConfigBean getReportConfigurationByName(String reportName)
			throws TPCRemoteException, TPCServerException, InvalidParameterException {
		// getReportId returns "-1" for an unknown name, which leads to null below instead of an
		// exception.
		String reportId = getReportId(reportName);

		if (Integer.valueOf(reportId).intValue() > 0) {
			return getReportConfiguration(reportId);
		} else {
			return null;
		}
	}

	@Override
	public String saveReportConfiguration(ReportConfigBean configBean)
			throws TPCRemoteException, TPCServerException, InvalidParameterException {
		// Delegates with reinsertIfDeleted set to true, so updating a report whose row has
		// disappeared inserts it again with a new id.
		String reportID = saveReportConfiguration(configBean, true);
		return reportID;
	}

	@Override
	public String saveReportConfiguration(ReportConfigBean configBean, boolean reinsertIfDeleted)
			throws TPCRemoteException, TPCServerException, InvalidParameterException {
		final String method = "saveReportConfiguration";

		// A null bean is mapped to "-1" only so that Integer.valueOf succeeds; it is rejected just
		// below. A null or non-numeric id in a non-null bean throws NumberFormatException.
		String reportId = configBean != null ? configBean.getReportId() : "-1";
		Integer intId = Integer.valueOf(reportId);

		String invPar = null;
		// The checks run in order, and only the first failing one is reported.
		if (configBean == null) {
			invPar = "configBean: null";
		} else if (intId == 0 || intId < -1) {
			invPar = "configBean.reportId: " + reportId;
		} else if (configBean.getReportType() == null) {
			invPar = "configBean.reportType: null";
		} else if (configBean.getName() == null || configBean.getName().trim().length() == 0) {
			invPar = "configBean.name: " + configBean.getName();
		} else if (configBean.getScheduleBean() == null) {
			invPar = "configBean.scheduleBean: null";
		} else if (configBean.getScheduleBean().getFrequency() == null) {
			invPar = "configBean.scheduleBean.frequency: null";
		}

		if (invPar != null) {
			throw new InvalidParameterException(1,
					new TPCMessage("HWN020003E", new String[] {invPar}));
		}

		// Only -1 reaches this point as "new", because 0 and lower ids were rejected above.
		boolean isNew = intId <= 0;

		DBConnection dbc = null;
		DBPreparedStatement ps = null;
		int nrRows = 0;
		try {
			// get a connection from the connection pool
			dbc = ServiceUtils.getConnection();
			if (dbc == null) {
				tracelogger.error(className, method, "Could not get a DB connection.");
				throw new TPCServerException(new TPCMessage("HWN021800E", null));
			}

			// Repeats until a statement changes a row. An update that finds no row either throws
			// or switches to an insert for the next pass.
			while (nrRows == 0) {
				if (isNew) {
					// A new id is drawn for every insert, so a re-inserted report gets an id
					// different from the one it was saved with.
					intId = AutoIdentifier.getIdentifier(1, 1);
					ps = dbc.prepareStatement("insert into t_email_report (report_id, report_type, name, subject, recipients) values (?, ?, ?, ?, ?)");
					ps.setInt(1, intId);
					ps.setShort(2, configBean.getReportType().getTypeId());
					ps.setString(3, configBean.getName());
					ps.setString(4, configBean.getSubject());
					ps.setString(5, configBean.getRecipients());
					nrRows = ps.executeUpdate();
				} else {
					// update
					ps = dbc.prepareStatement("update t_email_report set report_type = ?, name = ?, subject = ?, recipients = ? where report_id = ?");
					ps.setShort(1, configBean.getReportType().getTypeId());
					ps.setString(2, configBean.getName());
					ps.setString(3, configBean.getSubject());
					ps.setString(4, configBean.getRecipients());
					ps.setInt(5, intId);
					nrRows = ps.executeUpdate();

					if (nrRows == 0) {
						// Without the re-insert option, a missing row is reported as an invalid
						// id, tagged "(not found in DB)".
						if (!reinsertIfDeleted) {
							tracelogger.error(className, method,
									"Failed to update report configuration because no row with REPORT_ID = " 
											+ intId + " was found in T_EMAIL_REPORT.");
							throw new InvalidParameterException(1,
									new TPCMessage("HWN020003E",
											new String[] {"configBean.reportId: " + intId + " (not found in DB)"}));
						}

						// The next pass of the loop inserts the report as a new row.
						isNew = true;
					}
				}

				// The statement is closed in every pass because the next pass prepares a different
				// one.
				try {
					ps.close();
					ps = null;
				} catch (SQLException e) {
					// ignore
				}
			}

			// Then save the configuration values:
			ps = dbc.prepareStatement("delete from t_rep_cfg_values where report_id = ?");
			// All existing values for the id are deleted before the new ones are inserted. The
			// bean's maps therefore replace the stored values entirely, and a null or empty map
			// leaves none.
			ps.setInt(1, intId);
			ps.executeUpdate();
			try {
				ps.close();
				ps = null;
			} catch (SQLException e) {
				// ignore
			}

			// The same replacement is applied to the per-tier values.
			ps = dbc.prepareStatement("delete from t_rep_by_tiers_cfg_values where report_id = ?");
			ps.setInt(1, intId);
			ps.executeUpdate();
			try {
				ps.close();
				ps = null;
			} catch (SQLException e) {
				// ignore
			}

			Map<MetricsEnum, Object> generalConfig = configBean.getGeneralConfig();
			if (generalConfig != null && !generalConfig.isEmpty()) {

				// When a consumer id is set, it must still exist. Otherwise checkConsumerExistence
				// rolls back, deletes that consumer's reports and throws.
				if (generalConfig.get(MetricsEnum.CONSUMER_ID) != null) {
					checkConsumerExistence(generalConfig, dbc);
				}

				ps = dbc.prepareStatement("insert into t_rep_cfg_values (report_id, metric_id, cfg_value) values (?, ?, ?)");

				// Metrics whose value is null are not inserted, so the delete above removes them.
				for (MetricsEnum metric : generalConfig.keySet()) {
					Object val = generalConfig.get(metric);
					if (val != null) {
						ps.setInt(1, intId);
						ps.setInt(2, metric.getMetricId());
						// convertToString produces the text that getReportConfiguration later
						// parses with parseValue.
						ps.setString(3, metric.convertToString(val));
						ps.executeUpdate();
					}
				}
				try {
					ps.close();
					ps = null;
				} catch (SQLException e) {
					// ignore
				}
			}

			Map<Integer, Map<MetricsEnum, Object>> byTierConfig = configBean.getByTierConfig();
			if (byTierConfig != null && !byTierConfig.isEmpty()) {
				ps = dbc.prepareStatement("insert into t_rep_by_tiers_cfg_values (report_id, tier_id, metric_id, cfg_value) values (?, ?, ?, ?)");
				// Tiers whose inner map is null or empty get no rows.
				for (Integer tierId : byTierConfig.keySet()) {
					Map<MetricsEnum, Object> cfgValues = byTierConfig.get(tierId);
					if (cfgValues != null && !cfgValues.isEmpty()) {
						for (MetricsEnum metric : cfgValues.keySet()) {
							Object val = cfgValues.get(metric);
							if (val != null) {
								ps.setInt(1, intId);
								ps.setInt(2, tierId);
								ps.setInt(3, metric.getMetricId());
								ps.setString(4, metric.convertToString(val));

								ps.executeUpdate();
							}
						}
					}
				}

				try {
					ps.close();
					ps = null;
				} catch (SQLException e) {
					// ignore
				}
			}

			// register the schedule with the data server
			ReportScheduleConfigBean scheduleBean = configBean.getScheduleBean();
			// The schedule takes the id actually used (new or existing) and the report name;
			// deleteReportConfigurations passes 2 instead of 1 as the first argument.
			EmailReportSchedule reportSchedule = new EmailReportSchedule((short) 1,
					intId, configBean.getName(), scheduleBean);

			// A null response or a status of 12 or more fails the save with HWN025009E, carrying
			// the response's exception when there is one.
			Response response = sendDataServerRequest(reportSchedule, (short) 12, (short) 3);
			if (response == null || response.status >= 12) {
				Exception ex = null;
				if (response != null) {
					ex = response.getException();
				}

				throw new TPCServerException(new TPCMessage("HWN025009E", null), ex);
			}
		} catch (SQLException e) {
			// Invalid SQL statement
			if (dbc != null) {
				try {
					// Rollback is attempted only for SQL failures; rollback errors are ignored so
					// that the original error is the one reported.
					dbc.rollback();
				} catch (SQLException e1) {
					// ignore
				}
			}
			tracelogger.error(className, method, "Error retrieving data from DB", e);
			throw new TPCServerException(new TPCMessage("HWN021802E", new String[] {e.getMessage()}),
					standardSQLException(e));
		} finally {
			if (ps != null) {
				try {
					ps.close();
				} catch (SQLException e) {
					// ignore
				}
			}
			if (dbc != null) {
				try {
					dbc.close();
				} catch (SQLException e) {
					// ignore
				}
			}
		}

		// Returns the id actually used; for a new report saved with "-1", this is the id generated
		// above.
		return String.valueOf(intId);
	}

	private Response sendDataServerRequest(Serializable data, short subType, short requestCode)
			throws TPCRemoteException {

		final String method = "sendDataServerRequest";
		Response response = null;
		Request req = new Request();
		// Every request built here carries MUST_COMPLETE, and the caller chooses the type code and
		// sub type.
		req.flags = Request.MUST_COMPLETE;
		req.typeCode = requestCode;
		req.subType = subType;
		req.requestData = data;
		// The service name is looked up in RequestCode.serviceNames using the type code as the
		// index.
		req.serviceName = RequestCode.serviceNames[req.typeCode];

		String errorMessage = "Unknown error encountered - no response received.";
		SocketTransceiver t = null;
		try {
			TPCServer tpcDataServer = new TPCServer();

			// get data server name and port
			IDataManagerService ids =
					(IDataManagerService) ServiceRegistry.bindLocal("DataManagerService",
							IDataManagerService.class);

			// The data server host and port come from DataManagerService; the port is stored as
			// text and parsed here.
			tpcDataServer = ids.getDataServerInfo(tpcDataServer);
			String dataServerName = tpcDataServer.getDataServerHost();
			int dataServerPort = Integer.parseInt(tpcDataServer.getDataServerPort());

			// A new socket is opened for each request; the transceiver built on it is closed in
			// the finally block.
			Socket socket = new Socket(dataServerName, dataServerPort);
			t = new SocketTransceiver(socket, dataServerName, 300);
			response = t.transmitRequest(req, null);

			if (response == null) {
				errorMessage = "Unknown error encountered - no response received.";
			} else {
				// The error message is used only for the trace below; callers inspect the Response
				// themselves.
				errorMessage = response.getErrorMessage();
			}
		} catch (Exception e) {
			// connection failures are passed on to the caller
			tracelogger.error(className, method, "Error from Data Server", e);
			errorMessage = "Socket error.";
			// Only I/O failures, including an unknown host, are rethrown as TPCRemoteException.
			// Any other exception is only traced and leaves response null for the caller to judge.
			if (e instanceof IOException || e instanceof UnknownHostException) {
				TPCMessage msg = new TPCMessage("HWN025009E", null);
				TPCRemoteException re = new TPCRemoteException(msg, e);
				throw re;
			}
		} finally {
			// The transceiver is closed whether the request succeeded or not.
			if (t != null) {
				t.close();
			}
		}

		// Traces when there is no response or the status is exactly 12; callers apply their own
		// failure checks.
		if (response == null || response.status == 12) {
			tracelogger.error(className, method, "Error sending data server request, message: " + errorMessage);
		}

		return response;
	}

	/**
	 * Synchronized so that concurrent downloads read the port only once; after that, the cached
	 * value is used for the life of the instance.
	 */
	private synchronized Integer getWebServerPort() throws SQLException {
		DBConnection dbc = null;
		DBPreparedStatement ps = null;

		if (webServerPort == null) {
			try {
				dbc = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();

				// Reads the port of the T_RES_SERVER row whose server_type is 10.
				ps = dbc.prepareStatement(
						"select PORT_NUMBER from T_RES_SERVER where server_type = 10");
				DBResultSet rs = ps.executeQuery();
				rs.next();
				// Caching here means a later change to the port is not seen until a new instance
				// is created.
				webServerPort = rs.getInt("PORT_NUMBER");
			} finally {
				if (ps != null) {
					try {
						ps.close();
					} catch (Exception e) {
						// Ignore
					}
				}
				if (dbc != null) {
					try {
						dbc.close();
					} catch (Exception e) {
						// Ignore
					}
				}
			}
		}

		return webServerPort;
	}

	private SQLException standardSQLException(SQLException e) {
		// Builds a plain java.sql.SQLException that keeps only the message, SQL state and vendor
		// code; the original's class and cause chain are not carried over.
		return new SQLException(e.getMessage(), e.getSQLState(), e.getErrorCode());
	}

	/**
	 * Retrieves the SI Monitor user and password from the database
	 * @return a <code>String</code> array with element 0 containing the user and 1 the password. Will return null if either the user or
	 *         password is null.
	 */
	private String[] getSIUserAndPass() {
		final String method = "getSIUserAndPass";

		String[] siUserPass = null;
		String tmpAttribute = null;
		String tmpValue = null;
		DBConnection dbc = null;
		DBPreparedStatement ps = null;
		try {
			// Any SQLException from getting the connection or running the query is caught below,
			// and the method returns null.
			dbc = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();

			// Only rows whose context is 'ReportingService' are read; attributes other than the
			// user and password are ignored.
			ps = dbc.prepareStatement(
					"select ATTRIBUTE, VALUE from T_RES_CONFIG_DATA where CONTEXT = 'ReportingService'");
			DBResultSet rs = ps.executeQuery();
			while (rs.next()) {
				// The array is created on the first row, so a context with no rows returns null.
				if (siUserPass == null) {
					siUserPass = new String[2];
				}
				tmpAttribute = rs.getString("ATTRIBUTE");
				tmpValue = rs.getString("VALUE");
				if (tmpAttribute != null && tmpAttribute.trim().length() > 0) {
					// Attribute names are compared ignoring case; a later duplicate row overwrites
					// an earlier value.
					if ("SI_MONITOR_USER".equalsIgnoreCase(tmpAttribute)) {
						siUserPass[0] = tmpValue;
					} else if ("SI_MONITOR_PASSWORD".equalsIgnoreCase(tmpAttribute)) {
						try {
							// A decryption failure is only traced and leaves the password null, so
							// the check below discards the whole pair.
							siUserPass[1] = SRMCrypto.decrypt(tmpValue);
						} catch (Exception e) {
							tracelogger.error(className, method, "", e);
						}
					}
				}
			}
		} catch (SQLException e) {
			// Log SQL exception and return null
			tracelogger.error(className, method, "", e);
		} finally {
			if (ps != null) {
				try {
					ps.close();
				} catch (Exception e) {
					// Ignore
				}
			}
			if (dbc != null) {
				try {
					dbc.close();
				} catch (Exception e) {
					// Ignore
				}
			}
		}

		// An incomplete user/password pair is treated as not configured
		if (siUserPass != null && (siUserPass[0] == null || siUserPass[1] == null)) {
			siUserPass = null;
		}

		return siUserPass;
	}

	/**
	 * Gets the DB2 user and password.
	 * @return a <code>String</code> array containing the DB2 user and password.
	 */
	private String[] getDb2UserAndPass() {
		// Always returns an array, even if the pool parameters hold null values.
		String[] db2UserPass = new String[2];

		// get the connection parameters
		IConfigService configService =
				(IConfigService) ServiceRegistry.bindLocal("ConfigService", IConfigService.class);

		// The user and password are those of the configured database connection pool.
		DBConnPoolParms dbcpp = configService.getParms();
		db2UserPass[0] = dbcpp.getUser();
		db2UserPass[1] = dbcpp.getPassword();
		return db2UserPass;
	}

	@Override
	public String deleteReportsForConsumers(List<String> ids) {
		final String methodName = "deleteReportsForConsumers";
		DBConnection connection = null;
		DBPreparedStatement preparedStatement = null;
		DBResultSet resultSet = null;
		List<String> reportsIds = new ArrayList<String>();
		// Holds the last id read and is what the method returns; it stays null when no report
		// matches.
		String reportId = null;

		// A null or empty list returns "0" without touching the database.
		if (ids == null || ids.size() == 0) {
			return "0";
		}

		try {
			connection = ServiceUtils.getConnection();
			if (connection == null) {
				tracelogger.error(className, methodName,
						"Could not get a DB connection.");
				throw new TPCServerException(new TPCMessage(
						"HWN021800E", null));
			}

			// Builds one placeholder per id; for example, three ids give "(?,?,?)".
			StringBuffer stringBuffer = new StringBuffer();
			stringBuffer.append("(");
			for (int i = 0; i < ids.size(); i++) {
				stringBuffer.append("?");
				if (i == ids.size() - 1) {
					stringBuffer.append(")");
				} else {
					stringBuffer.append(",");
				}
			}

			// The metric id is written into the SQL text as a number, while the consumer ids are
			// bound as parameters.
			preparedStatement = connection.prepareStatement(
					"SELECT report_id FROM t_rep_cfg_values WHERE METRIC_ID = "
							+ MetricsEnum.CONSUMER_ID
							.getMetricId()
							+ " AND CFG_VALUE IN "
							+ stringBuffer.toString());
			for (int i = 0; i < ids.size(); i++) {
				preparedStatement.setString(i + 1, ids.get(i));
			}

			resultSet = preparedStatement.executeQuery();

			// Every matching report id is collected as text so the whole list can be handed to
			// deleteReportConfigurations.
			if (resultSet != null) {
				while (resultSet.next()) {

					reportId = String.valueOf(resultSet.getInt(1));
					reportsIds.add(reportId);
				}
			}

		} catch (SQLException exception) {
			// Invalid SQL statement
			tracelogger.error(className, methodName, "Error retreving data from DB", exception);
			throw new TPCServerException(new TPCMessage("HWN021802E", new String[] {exception
					.getMessage()}), standardSQLException(exception));
		} finally {
			if (preparedStatement != null) {
				try {
					preparedStatement.close();
				} catch (SQLException e) {
					// ignore
				}
			}
			if (connection != null) {
				try {
					connection.close();
				} catch (SQLException e) {
					// ignore
				}
			}
		}

		// The deletion runs after this method's connection is closed and uses its own connection.
		// Its exceptions are traced here and not rethrown.
		if (reportsIds != null && reportsIds.size() > 0) {
			try {
				deleteReportConfigurations(reportsIds);
			} catch (TPCServerException exception) {
				// device server request exception
				tracelogger.error(className, methodName,
						"Error in device server while executing request", exception);
			} catch (InvalidParameterException exception) {
				// bad parameter
				int parameterNumber = exception.getItemNumber();
				// The item number is treated as a 1-based position in reportsIds; zero or a
				// negative number is logged without an id.
				if (parameterNumber <= 0) {
					tracelogger.error(className, methodName, "Invalid parameter exception",
							exception);
				} else {
					tracelogger.error(className, methodName, "Invalid parameter exception : "
							+ reportsIds.get(parameterNumber - 1), exception);
				}
			} catch (TPCRemoteException exception) {
				tracelogger.error(className, methodName, "Remote exception ",
						exception);
			}
		}
		// Returns the last matching report id, or null when none matched. For example, if the
		// query returns 7 and then 9, the result is "9".
		return reportId;
	}

	@Override
	public boolean deleteReportConfigurations(List<String> reportsIDS)
			throws TPCRemoteException, TPCServerException, InvalidParameterException {
		// Starts as true and is replaced by the row count check after the deletes.
		boolean deleteResult = true;
		final String method = "deleteReportConfigurations";

		DBConnection dbConnection = null;
		DBPreparedStatement preparedStatement = null;
		StringBuffer stringBuffer = null;
		try {
			dbConnection = ServiceUtils.getConnection();
			if (dbConnection == null) {
				tracelogger.error(className, method, "Could not get a DB connection.");
				throw new TPCServerException(new TPCMessage("HWN021800E", null));
			}

			stringBuffer = new StringBuffer();
			stringBuffer.append("(");
			// For each id, the id is validated, added to the IN list, and its data server schedule
			// is deleted. This all happens before any table row is touched, so an invalid id later
			// in the list stops the method after earlier schedules have already been removed.
			for (int i = 0; i < reportsIDS.size(); i++) {

				String reportID = reportsIDS.get(i);
				// A non-numeric id throws NumberFormatException; an id of zero or less throws
				// InvalidParameterException with item 1.
				if ((Integer.valueOf(reportID).intValue() <= 0)) {
					throw new InvalidParameterException(1,
							new TPCMessage("HWN020003E", new String[] {"reportId: " + reportID}));
				}

				// The id text, already known to parse as a positive integer, goes into the SQL
				// list directly; for example, ids "4" and "9" give "(4,9)".
				stringBuffer.append(reportID);
				if (i == reportsIDS.size() - 1) {
					stringBuffer.append(")");
				} else {
					stringBuffer.append(",");
				}
				// Only the id is needed to remove a schedule, so the name and schedule bean are
				// null.
				EmailReportSchedule reportSchedule = new EmailReportSchedule((short) 2, Integer
								.valueOf(reportID), null, null);

				// send the DELETE request to the data server
				Response response = sendDataServerRequest(reportSchedule, (short) 12, (short) 3);

				// A null response or a status of exactly 12 aborts the delete with HWN025009E.
				if ((response == null) || (response.status == 12)) {
					Exception ex = null;
					if (response != null) {
						ex = response.getException();
					}

					throw new TPCServerException(new TPCMessage("HWN025009E", null), ex);
				}
			}
			// delete t_rep_by_tiers_cfg_values rows
			preparedStatement = dbConnection
					.prepareStatement("delete from t_rep_by_tiers_cfg_values where report_id IN "
							+ stringBuffer.toString());
			// The rows in the two value tables are deleted before the t_email_report rows.
			preparedStatement.executeUpdate();
			try {
				preparedStatement.close();
				preparedStatement = null;
			} catch (SQLException e) {
				// ignore
			}

			// delete t_rep_cfg_values rows
			preparedStatement = dbConnection
					.prepareStatement("delete from t_rep_cfg_values where report_id IN "
							+ stringBuffer.toString());
			preparedStatement.executeUpdate();

			try {
				preparedStatement.close();
				preparedStatement = null;
			} catch (SQLException e) {
				// ignore
			}

			// delete the t_email_report row for the report
			preparedStatement = dbConnection
					.prepareStatement("delete from t_email_report where report_id IN "
							+ stringBuffer.toString());
			int nrRowsDeleted = preparedStatement.executeUpdate();
			// True when at least one t_email_report row was deleted, even if fewer rows than ids
			// were removed.
			deleteResult = nrRowsDeleted > 0;

		} catch (SQLException ex) {
			// Invalid SQL statement
			if (dbConnection != null) {
				try {
					// On SQL failure a rollback is attempted, and its own errors are ignored.
					dbConnection.rollback();
				} catch (SQLException e1) {
					// ignore
				}
			}
			tracelogger.error(className, method, "Error deleting data from DB", ex);
			throw new TPCServerException(new TPCMessage("HWN021802E", new String[] {
					ex.getMessage()}), standardSQLException(ex));
		} finally {
			// close all open database resources
			if (preparedStatement != null) {
				try {
					preparedStatement.close();
					preparedStatement = null;
				} catch (SQLException e) {
					// Ignore
				}
			}
			if (dbConnection != null) {
				try {
					dbConnection.close();
					dbConnection = null;
				} catch (SQLException ex) {
					// Ignore
				}
			}
		}

		// The trace includes the built IN list of deleted ids.
		if (deleteResult) {
			tracelogger.info(className, method, "Deleted rows in db for reports: ",
					new Object[] {stringBuffer});
		}
		return deleteResult;
	}

	@Override
	public String saveDefaults(ReportConfigBean configBean)
			throws TPCRemoteException, TPCServerException, InvalidParameterException {
		final String method = "saveReportConfiguration";

		String reportId = DEFAULTS_REPORT_ID; //Default Defaults Row with reportId "-2"
		// The defaults are written as value rows under this fixed id; no t_email_report row or
		// data server schedule is involved.
		Integer intId = Integer.valueOf(reportId);

		String invPar = null;
		// Only a null bean is rejected; name, type and schedule are not needed because only the
		// value tables are written.
		if (configBean == null) {
			invPar = "configBean: null";
		}

		if (invPar != null) {
			throw new InvalidParameterException(1,
					new TPCMessage("HWN020003E", new String[] {invPar}));
		}

		DBConnection dbc = null;
		DBPreparedStatement ps = null;
		try {
			// get a connection from the connection pool
			dbc = ServiceUtils.getConnection();
			if (dbc == null) {
				tracelogger.error(className, method, "Could not get a DB connection.");
				throw new TPCServerException(new TPCMessage("HWN021800E", null));
			}

			// Then save the configuration values:
			ps = dbc.prepareStatement("delete from t_rep_cfg_values where report_id = ?");
			// Uses the same delete-then-insert replacement as saveReportConfiguration, so the
			// bean's maps fully replace the stored defaults.
			ps.setInt(1, intId);
			ps.executeUpdate();
			try {
				ps.close();
				ps = null;
			} catch (SQLException e) {
				// ignore
			}

			ps = dbc.prepareStatement("delete from t_rep_by_tiers_cfg_values where report_id = ?");
			ps.setInt(1, intId);
			ps.executeUpdate();
			try {
				ps.close();
				ps = null;
			} catch (SQLException e) {
				// ignore
			}

			Map<MetricsEnum, Object> generalConfig = configBean.getGeneralConfig();
			if (generalConfig != null && !generalConfig.isEmpty()) {

				// The same consumer check as for reports: a missing consumer causes a rollback,
				// deletes that consumer's reports and throws.
				if (generalConfig.get(MetricsEnum.CONSUMER_ID) != null) {
					checkConsumerExistence(generalConfig, dbc);
				}

				ps = dbc.prepareStatement("insert into t_rep_cfg_values (report_id, metric_id, cfg_value) values (?, ?, ?)");

				for (MetricsEnum metric : generalConfig.keySet()) {
					Object val = generalConfig.get(metric);
					if (val != null) {
						ps.setInt(1, intId);
						ps.setInt(2, metric.getMetricId());
						ps.setString(3, metric.convertToString(val));
						ps.executeUpdate();
					}
				}
				try {
					ps.close();
					ps = null;
				} catch (SQLException e) {
					// ignore
				}
			}

			Map<Integer, Map<MetricsEnum, Object>> byTierConfig = configBean.getByTierConfig();
			if (byTierConfig != null && !byTierConfig.isEmpty()) {
				ps = dbc.prepareStatement("insert into t_rep_by_tiers_cfg_values (report_id, tier_id, metric_id, cfg_value) values (?, ?, ?, ?)");
				for (Integer tierId : byTierConfig.keySet()) {
					Map<MetricsEnum, Object> cfgValues = byTierConfig.get(tierId);
					if (cfgValues != null && !cfgValues.isEmpty()) {
						for (MetricsEnum metric : cfgValues.keySet()) {
							Object val = cfgValues.get(metric);
							if (val != null) {
								ps.setInt(1, intId);
								ps.setInt(2, tierId);
								ps.setInt(3, metric.getMetricId());
								ps.setString(4, metric.convertToString(val));

								ps.executeUpdate();
							}
						}
					}
				}

				try {
					ps.close();
					ps = null;
				} catch (SQLException e) {
					// ignore
				}
			}

		} catch (SQLException e) {
			// Invalid SQL statement
			if (dbc != null) {
				try {
					dbc.rollback();
				} catch (SQLException e1) {
					// ignore
				}
			}
			tracelogger.error(className, method, "Error retrieving data from DB", e);
			throw new TPCServerException(new TPCMessage("HWN021802E", new String[] {e.getMessage()}),
					standardSQLException(e));
		} finally {
			if (ps != null) {
				try {
					ps.close();
				} catch (SQLException e) {
					// ignore
				}
			}
			if (dbc != null) {
				try {
					dbc.close();
				} catch (SQLException e) {
					// ignore
				}
			}
		}

		// Always returns "-2".
		return String.valueOf(intId);
	}

	/**
	 * Validates if consumer(application, department, servers or hypervisor) still exists in the DB.
	 * If it does not, it deletes reports for these consumers.
	 * @param generalConfig
	 * @param dbc
	 * @throws SQLException
	 */
	private void checkConsumerExistence(Map<MetricsEnum, Object> generalConfig,
			DBConnection dbc) throws SQLException {

		DBPreparedStatement stmt = null;

		final String method = "checkConsumerExistence";
		try {

			// CONSUMER_TYPE must hold a ConsumerType; a null value would make the switch below
			// throw NullPointerException.
			ConsumerType consumerType = (ConsumerType) generalConfig.get(MetricsEnum.CONSUMER_TYPE);
			String stmtStr = null;
			// Applications and departments are both checked in t_group, servers in t_res_host, and
			// hypervisors in either the hypervisor or the cluster table.
			switch (consumerType) {
				case APPLICATIONS:
				case DEPARTMENTS:
					stmtStr = "select group_id from t_group where group_id = ?";
					break;
				case SERVERS:
					stmtStr = "select computer_id from t_res_host where computer_id = ?";
					break;
				case HYPERVISORS:
					// A hypervisor consumer id is accepted if it matches either a hypervisor or a
					// cluster, so the same id is bound twice.
					stmtStr = "select hypervisor_id, cluster_id from t_res_hypervisor h full outer join t_res_cluster c"
							+ " on h.hypervisor_id = c.cluster_id where h.hypervisor_id = ? or c.cluster_id = ?";
					break;
				default:
					break;
			}

			String consumerId = (String) generalConfig.get(MetricsEnum.CONSUMER_ID);
			stmt = dbc.prepareStatement(stmtStr);
			stmt.setString(1, consumerId);
			// The parameter count tells whether the second placeholder exists; only the hypervisor
			// query has one.
			if (stmt.getParameterMetaData().getParameterCount() == 2) {
				stmt.setString(2, consumerId);
			}
			// No row means the consumer no longer exists.
			if (!stmt.executeQuery().next()) {
				// None found, delete report and return error type 
				// back so it can be tracked in JobLogger

				// rollback first if necessary
				if (dbc != null) {
					try {
						// The rollback undoes the deletes the caller has already made on this
						// connection in the same transaction.
						dbc.rollback();
					} catch (SQLException e1) {
						// ignore
					}
				}

				// deleteReportsForConsumers uses its own connections, so the deletion does not
				// depend on the rollback above.
				deleteReportsForConsumers(Arrays.asList(new String[] {consumerId}));

				tracelogger.error(className, method,
						"Could not find database entry for consumer "
								+ consumerId);
				// Reported as an invalid parameter with BTAFM4103E and the consumer id, so the
				// caller's job can log it.
				throw new InvalidParameterException(1,
						new TPCMessage("BTAFM4103E", new String[] {consumerId}));
			}
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException e) {
				}
			}
		}
	}

	/**
	 * Retrieves the tpcFileRegistryUser and tpcFileRegistryUserForTPCPW from
	 * InstallVariable.properties and gets the password by decrypting tpcFileRegistryUserForTPCPW.
	 * @return a <code>String</code> array containing the tpcFileRegistryUser as element 0 and its decrypted password as element 1,
	 *         or null if the tpcFileRegistryUser or tpcFileRegistryUserForTPCPW is null in InstallVariable.properties
	 */
	private String[] getTpcFileRegistryUserAndPass() {
		final String method = "getTpcFileRegistryUserAndPass";

		String[] tpcFileRegistryUserAndPass = null;
		FileInputStream inputStream = null;
		try {
			// Load the InstallVariable.properties file
			IEnvironment environment = Environment.getEnv();
			// The file is read from the config folder next to the home directory:
			// home/../config/InstallVariable.properties.
			String installVariablesFilePath = environment.homeDirectory() + File.separator + ".." + File.separator
					+ "config" + File.separator + "InstallVariable.properties";
			Properties installVariablesProps = new Properties();
			inputStream = new FileInputStream(installVariablesFilePath);
			installVariablesProps.load(inputStream);

			// Get the two properties used, and if they are both non-null, continue.
			String user = installVariablesProps.getProperty("varTpcFileRegistryUser");
			// Both properties must be present; if either is missing, the method returns null.
			String encryptedPassword = installVariablesProps.getProperty("varTPCFileRegistryUserForTPCPW");
			if (user != null && encryptedPassword != null) {
				// Decrypt the password
				String password = SRMCrypto.decrypt(encryptedPassword);

				// Built only after decryption succeeds; a decryption error jumps to the catch
				// block and null is returned.
				tpcFileRegistryUserAndPass = new String[] {user, password};
			}
		} catch (Exception e) {
			// Log exception and return tpcFileRegistryUserAndPass as null.
			tracelogger.error(className, method, "Failed to get tpcFileRegistryUser and password "
					+ "from InstallVariable.properties", e);
		} finally {
			// The stream is closed on every path, including when the file is missing or loading
			// fails.
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (Exception e) {
					// Ignore
				}
			}
		}

		// Null when the file is missing or unreadable, a property is absent, or decryption fails.
		return tpcFileRegistryUserAndPass;
	}
}
