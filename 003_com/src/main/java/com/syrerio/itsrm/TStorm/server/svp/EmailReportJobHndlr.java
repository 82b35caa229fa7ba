/*
 * Runs one scheduled email-report job. run parses the schedule ID, run number and name from parms,
 * then reads the report type through getReportCfg. A missing config or one of four report types
 * goes to the device server's ReportingService. Every other type is processed at the web server
 * through ReportDataClient, using credentials taken from the SaaS properties, an install
 * properties file or the connection pool parms. The web server host and port are loaded once per
 * instance by the constructor, while the device server request is static and set up at class load.
 * run returns 0 on success and 12 otherwise.
 */
package com.syrerio.itsrm.TStorm.server.svp;

import com.ibm.srm.reportdata.api.ReportDataEnums;
import com.ibm.srm.reportdata.api.ReportDataException;
import com.ibm.srm.reportdata.api.rest.ReportConfigBean;
import com.ibm.srm.reportdata.api.rest.ReportDataClient;
import com.ibm.srm.utils.logging.ComponentType;
import com.ibm.srm.utils.logging.ITracer;
import com.ibm.srm.utils.logging.LogAndTraceManager;
import com.ibm.srm.utils.runtime.Crypto;
import com.ibm.srm.utils.runtime.saas.SaaSPropertiesBean;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.featuretoggle.Toggles;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.reporting.data.IReportingService;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.server.VMJobResults;
import com.syrerio.sanmgmt.Environment;
import com.syrerio.sanmgmt.IEnvironment;
import com.syrerio.sanmgmt.dbconnparms.data.DBConnPoolParms;
import com.syrerio.sanmgmt.dbconnparms.interfaces.IConfigService;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import com.syrerio.srm.util.SRMCrypto;

import java.io.File;
import java.io.FileInputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Locale;
import java.util.Properties;

/**
 * Handler to send email reports through the Device Server or the Web Server
 */
public class EmailReportJobHndlr implements ServerJob
{
	/**
	 * Passed as the class argument of each tracer call in this class.
	 */
	private final String CLASS_NAME = EmailReportJobHndlr.class.getName();

	/**
	 * Connection given to the constructor; only run's t_run_jobs lookup uses it, and no method
	 * here closes it.
	 */
	private Connection dbc = null;

	/**
	 * Shared by all instances; run binds ReportingService using its deviceServerHost and
	 * deviceServerPort.
	 */
	private static DeviceRequest deviceServerRequest = new DeviceRequest();
	private static ITracer tracer = LogAndTraceManager.getComponentTracer(ComponentType.SCHEDULER);

	/**
	 * Stays null until getWebServerConfiguration reads a row, and that null is also the method's
	 * "not loaded yet" test.
	 */
	private Integer webServerPort = null;
	private String webServerHostName = null;


	/**
	 * Runs once when the class loads, so device server communication is initialized before any
	 * instance's run.
	 */
	static
	{
		DeviceRequestHndlr.initDeviceServerComm(deviceServerRequest);
	}


    /**
     * Loads the web server host and port; an SQLException is only logged, so the instance is still
     * built with both fields left null.
     */
    public EmailReportJobHndlr(Connection dbc)
    {
		String method = EmailReportJobHndlr.class.getName();
        this.dbc = dbc;
		try
		{
			getWebServerConfiguration();
		}
		catch (SQLException sqle)
		{
			tracer.error(CLASS_NAME, method, "Exception encountered while retrieving web server configuration: " + sqle, new Object[]{});
		}
    }


	/**
	 * This method sends the email report via the device server, or processes it at the web server
	 * for the other report types. This is a scheduled job.
	 */
    public int run(VMJobResults job, String parms[])
    {
		String methodName = "run";
    	// Every failure path leaves 12 here. A true reply from the reporting service, or a report
    	// processed at the web server, changes it to 0.
    	int returnCode = 12; // TODO: Define this in a constants file? VMJobResults?

		try
		{
			// Needs at least three entries: schedule ID, run number and the enclosed schedule
			// name; a non-numeric ID or run number throws, and the outer catch leaves 12.
			if (parms != null && parms.length >= 3)
			{
				int scheduleID = Integer.parseInt(parms[0]);
				int runNumber = Integer.parseInt(parms[1]);
				// Strip the enclosing characters and replace all colons with spaces
				String scheduleName = parms[2].substring(1,parms[2].length()-1).replaceAll(":", " ");
		    	tracer.debug(CLASS_NAME, methodName, "Creating report for schedule ID "+scheduleID+" and run number "+runNumber, new Object[]{});

				// A non-positive ID throws InvalidParameterException, and a missing row returns
				// null; both outcomes decide the branch below or reach the outer catch.
				ReportConfigBean reportConfig = getReportCfg(scheduleID);
				// A null config or any of these four types goes to the device server; every other
				// type is processed at the web server.
				if((reportConfig == null)||
				   (reportConfig.getReportType() == ReportDataEnums.ReportType.CHARGEBACK)||
				   (reportConfig.getReportType() == ReportDataEnums.ReportType.CONSUMER)||
				   (reportConfig.getReportType() == ReportDataEnums.ReportType.STORAGE_OVERVIEW)||
				   (reportConfig.getReportType() == ReportDataEnums.ReportType.SITUATIONAL))
				{
					IReportingService reportingService = (IReportingService) ServiceRegistry.bind(deviceServerRequest.deviceServerHost,
							deviceServerRequest.deviceServerPort, "ReportingService", IReportingService.class);
					// Send the report to the device server and indicate success/failure with the return value
					if (reportingService.sendEmailReport(String.valueOf(scheduleID), runNumber, scheduleName))
					{
						tracer.debug(CLASS_NAME, methodName, "Reporting service returned true", new Object[]{});
						returnCode = 0;
					}
					else
					{
						tracer.debug(CLASS_NAME, methodName, "Reporting service returned false", new Object[]{});
					}
				}
				else
				{
					// If this throws, the outer catch takes it, so returnCode stays 12 and the
					// log-file lookup below is skipped.
					multiTennantReportProcessing(job, parms, reportConfig);
					returnCode = 0;
				}
                
                // Look up the log file name recorded for this schedule run
				PreparedStatement ps = null;
				ResultSet rs = null;
				String logFileName = null;
				try
				{
				    ps = dbc.prepareStatement("select log_file_name from t_run_jobs where schedule_id = ? and sid_run_number = ?");
		    	    ps.setInt(1, scheduleID);
			        ps.setInt(2, runNumber);
			        rs = ps.executeQuery();
			            
				    // Only the first matching row is used; no row leaves logFileName null, so the
				    // started job is left untouched.
				    if (rs.next())
			    	{
			    	    logFileName = rs.getString(1);
			    	}
			    }
			    catch (Exception e)
			    {
					tracer.error(CLASS_NAME, methodName, "Exception encountered: ", e);
				}
				finally
				{
				    if (rs != null)
				    {
				        try { rs.close(); } catch (SQLException sqle) { }
				    }
				    if (ps != null)
				    {
				        try { ps.close(); } catch (SQLException sqle) { }
				    }
			    }
			    
			    // If there is a logFileName, add logFileName to the startedJob if it is not null
			    if (logFileName != null && job != null && job.getStartedJob() != null)
			    {
			        job.getStartedJob().logFileName = logFileName;
			    }
			}
			else
			{
				// Invalid number of parameters
				tracer.info(CLASS_NAME, methodName, "Invalid number of paramaters.", new Object[] {});
			}
		}
		catch (Exception e)
		{
			tracer.error(CLASS_NAME, methodName, "Exception encountered: ", e);
		}

    	return returnCode;
    }

    
    /**
     * This method gets the specified report config info from the t_email_report table.
     * 
     * @param reportId	The ID of the report.
     * @return			Returns report config info from the t_email_report table.
     * @throws			TPCRemoteException, TPCServerException, InvalidParameterException
     */
	public ReportConfigBean getReportCfg(int reportId) throws TPCRemoteException, TPCServerException, InvalidParameterException
	{
		String method = "getReportCfg";
		ReportConfigBean reportConfigBean = null;

		DBConnection dbc = null;
		DBPreparedStatement ps = null;
		DBResultSet rs = null;
		try
		{
			// Rejects the ID before any database work.
			if (reportId <= 0)
			{
				throw new InvalidParameterException(1, new TPCMessage("HWN020003E", new String[] {"reportId: " + reportId})); // invalid value for parameter {0}
			}

			// Uses its own pooled connection, separate from the dbc field, and closes it in the
			// finally block.
			dbc = ServiceUtils.getConnection();
			if (dbc == null)
			{
				tracer.error(CLASS_NAME, method, "Could not get a DB connection.", new Object[] {});
				throw new TPCServerException(new TPCMessage("HWN021800E", null)); // couldnt get a DB connection
			}

			ps = dbc.prepareStatement("select report_type, name from t_email_report where report_id = ?");
			ps.setInt(1, reportId);
			rs = ps.executeQuery();
			// With no matching row the method returns null, which run sends down the device server
			// path.
			if (rs.next())
			{
				reportConfigBean = new ReportConfigBean();
				reportConfigBean.setReportId(String.valueOf(reportId));
				// The stored short code is mapped to the enum by ReportType.getReportType.
				reportConfigBean.setReportType(ReportDataEnums.ReportType.getReportType(rs.getShort(1)));
				reportConfigBean.setName(rs.getString(2));

				try
				{
					rs.close();
					// Setting the reference to null makes the finally block skip a second close.
					rs = null;
				}
				catch (SQLException sqle) {}
				try
				{
					ps.close();
					ps = null;
				}
				catch (SQLException sqle) {}
			}
		}
		catch (SQLException e)
		{
			tracer.error(CLASS_NAME, method, "Error retrieving data from DB", e);
			// The wrapped cause from standardSQLException carries the message, SQL state and error
			// code, but not the original exception as its cause.
			throw new TPCServerException(new TPCMessage("HWN021802E", new String[] {e.getMessage()}), standardSQLException(e)); // error retrieving data from DB: {0}
		}
		finally
		{
			try
			{
				if (rs != null)
				{
					rs.close();
				}
			}
			catch (SQLException e1) {}
			try
			{
				if (ps != null)
				{
					ps.close();
				}
			}
			catch (SQLException e1) {}
			try
			{
				if (dbc != null)
				{
					dbc.close();
				}
			}
			catch (SQLException e1) {}
		}

		return reportConfigBean;
	}
	

	/**
	 * Picks credentials, then tries to process the report at the web server with one or two
	 * spellings of the user name. It returns at the first success, and if every attempt fails it
	 * throws the first attempt's exception.
	 */
	private String multiTennantReportProcessing(VMJobResults job, String parms[], ReportConfigBean reportConfig) throws ReportDataException
	{
		String method = "multiTennantReportProcessing";
		int returnCode = 12;
		String report = null;

		boolean useTpcFileRegistryUserAndPass = false;
		boolean forTpcFileRegistryUserFirstTryLC = false;

		// In the install branch below, an array returned here is reused with both slots
		// overwritten; in the other branch it is replaced entirely.
		String[] userAndPass = getSIUserAndPass();
		// On soft layer, use the functional admin user and password from the SaaS properties.
		if (Toggles.isSoftLayerInstall())
		{
			SaaSPropertiesBean sProps = Toggles.getSaasProperties();
			if (userAndPass == null)
			{
				userAndPass = new String[2];
			}
			userAndPass[0] = sProps.getSaaSFuncAdminUser();
			userAndPass[1] = Crypto.safeDecrypt(sProps.getSaasFuncAdminUserPwdEncrypted());
			tracer.info(CLASS_NAME, method, "Report Data Client admin user is " + userAndPass[0], new Object[]{});
		}
		else
		{
			// The install-file credentials are tried first, falling back to the connection pool
			// parms; only the install-file user turns on the lowercase retry below.
			userAndPass = getTpcFileRegistryUserAndPass();
			if (userAndPass != null)
			{
				useTpcFileRegistryUserAndPass = true;
			}
			else
			{
				userAndPass = getDb2UserAndPass();
			}
		}
		// userAndPass is non-null here, because every branch above ends by assigning an array.
		String user = userAndPass[0];
		String password = userAndPass[1];

		String users[] = {user};
		boolean firstTryLC = forTpcFileRegistryUserFirstTryLC;
		String userLC;
		// Also try the user in lowercase if it differs
		if (useTpcFileRegistryUserAndPass && user != null
				&& !((userLC = user.toLowerCase(Locale.ENGLISH)).equals(user)))
		{
			// With firstTryLC false, user "Admin" gives {"Admin", "admin"}, while "admin" keeps
			// the single entry because its lowercase form is equal.
			users = firstTryLC ? (new String[] {userLC, user}) : (new String[] {user, userLC});
		}

		// Holds the first attempt's failure, which is the one rethrown; a second attempt's failure
		// is dropped.
		ReportDataException rdeException = null;
		for (int i = 0; i < users.length; i++)
		{
			ReportDataClient rdc = null;
			ReportDataException rdeExc = null;
			try
			{
				// A new client is made for each attempt, with the same host, port and password and
				// only the user name changing.
				rdc = ReportDataClient.getInstance(webServerHostName, webServerPort, users[i], password);
				String reportId = reportConfig.getReportId();
				rdc.processReport(reportId);
			}
			catch (ReportDataException rde)
			{
				rdeExc = rde;
			}
			catch (Exception e)
			{
				// Wrap non-report data exceptions
				rdeExc = new ReportDataException("Exception encountered: " + e.getMessage(), "BPCUI0209E", e);
			}

			if (rdeExc == null)
			{
				if (useTpcFileRegistryUserAndPass)
				{
					forTpcFileRegistryUserFirstTryLC = (i == 0) ? firstTryLC : !firstTryLC;
				}
				tracer.info(CLASS_NAME, method, "Successfully processed the report at the Web Server after connecting with the " + users[i] + " user.", new Object[]{});
				return report;
			}

			// Each pass either returns or sets rdeExc, and pass 0 always runs, so rdeException is
			// non-null after the loop.
			if (i == 0)
			{
				rdeException = rdeExc;
			}
		}

		Throwable causeException = rdeException.getCause();
		String text = "Failed to process the report from the Web Server with "
				+ ((users.length > 1)? "both the " + users[0] + " and " + users[1] + " users." : "the " + users[0] + " user.");
		if (causeException == null)
		{
			tracer.error(CLASS_NAME, method, text, new Object[]{});
		}
		else
		{
			// The cause is logged with its stack when present; otherwise only the text is logged.
			tracer.error(CLASS_NAME, method, text, causeException);
		}
		throw rdeException;
	}

	/**
	 * Reads the ReportingService rows of T_RES_CONFIG_DATA, matching attribute names without
	 * regard to case, and decrypts the password. If an attribute repeats, the last row wins. The
	 * result is null when there are no rows, on an SQL error, or when either value is missing,
	 * including a failed decrypt.
	 */
	private String[] getSIUserAndPass()
	{
		String method = "getSIUserAndPass";
		String[] siUserPass = null;

		DBConnection dbc = null;
		DBPreparedStatement ps = null;

		try
		{
			dbc = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();
			ps = dbc.prepareStatement("select ATTRIBUTE, VALUE from T_RES_CONFIG_DATA where CONTEXT = 'ReportingService'");
			DBResultSet rs = ps.executeQuery();
			while (rs.next())
			{
				if (siUserPass == null)
				{
					siUserPass = new String[2];
				}
				String tmpAttribute = rs.getString("ATTRIBUTE");
				String tmpValue = rs.getString("VALUE");
				if (tmpAttribute != null && tmpAttribute.trim().length() > 0)
				{
					if ("SI_MONITOR_USER".equalsIgnoreCase(tmpAttribute))
					{
						siUserPass[0] = tmpValue;
					}
					else if ("SI_MONITOR_PASSWORD".equalsIgnoreCase(tmpAttribute))
					{
						try
						{
							siUserPass[1] = SRMCrypto.decrypt(tmpValue);
						}
						catch (Exception e)
						{
							tracer.error(CLASS_NAME, method, "", e);
						}
					}
				}
			}
		}
		catch (SQLException e)
		{
			tracer.error(CLASS_NAME, method, "", e);
		}
		finally
		{
			if (ps != null)
			{
				try
				{
					ps.close();
				}
				catch (Exception e)
				{
				}
			}
			if (dbc != null)
			{
				try
				{
					dbc.close();
				}
				catch (Exception e)
				{
				}
			}
		}

		// Need user name and password
		if ((siUserPass != null) && ((siUserPass[0] == null) || (siUserPass[1] == null)))
		{
			// A half-filled pair is discarded, so callers see either both values or null.
			siUserPass = null;
		}

		return siUserPass;
	}


    /**
     * Builds a new SQLException from only the message, SQL state and vendor code of the given one.
     */
    private SQLException standardSQLException(SQLException e)
	{
	    return new SQLException(e.getMessage(), e.getSQLState(), e.getErrorCode());
	}


	/**
	 * Reads the user and encrypted password from InstallVariable.properties in the config folder
	 * next to the home directory. It returns a pair only when both keys exist and the password
	 * decrypts. A missing file, load error or decrypt error is logged and gives null.
	 */
	private String[] getTpcFileRegistryUserAndPass()
	{
		final String method = "getTpcFileRegistryUserAndPass";
		String[] tpcFileRegistryUserAndPass = null;
		FileInputStream inputStream = null;
		try
		{
			IEnvironment environment = Environment.getEnv();
			String installVariablesFilePath =
					environment.homeDirectory() + File.separator + ".." + File.separator + "config"
						+ File.separator + "InstallVariable.properties";
			Properties installVariablesProps = new Properties();
			inputStream = new FileInputStream(installVariablesFilePath);
			installVariablesProps.load(inputStream);

			String user = installVariablesProps.getProperty("varTpcFileRegistryUser");
			String encryptedPassword = installVariablesProps.getProperty("varTPCFileRegistryUserForTPCPW");
			if (user != null && encryptedPassword != null)
			{
				String password = SRMCrypto.decrypt(encryptedPassword);
				tpcFileRegistryUserAndPass = new String[] {user, password};
			}
		}
		catch (Exception e)
		{
			tracer.error(CLASS_NAME, method, "Failed to get tpcFileRegistryUser and password from InstallVariable.properties", e);
		}
		finally
		{
			if (inputStream != null)
			{
				try
				{
					inputStream.close();
				}
				catch (Exception e)
				{
				}
			}
		}
		return tpcFileRegistryUserAndPass;
	}


	/** Reads the web server port and host name from T_RES_SERVER once. */
    private synchronized void getWebServerConfiguration() throws SQLException
	{
		DBConnection dbc = null;
		DBPreparedStatement ps = null;

		// Synchronized on this instance, so one object queries only once; each new instance has
		// its own null fields and queries again.
		if (webServerPort == null)
		{
			try
			{
				dbc = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();
				// Only the first row is read; the type value 10 selects which server row is used.
				ps = dbc.prepareStatement("select PORT_NUMBER, SERVER_NAME from T_RES_SERVER where server_type = 10");
				DBResultSet rs = ps.executeQuery();
				rs.next();
				// If the query throws, both fields stay null and the SQLException reaches the
				// constructor, which logs it.
				webServerPort = rs.getInt("PORT_NUMBER");
				webServerHostName = rs.getString("SERVER_NAME");
			}
			finally
			{
				if (ps != null)
				{
					try
					{
						ps.close();
					}
					catch (Exception e)
					{
					}
				}
				if (dbc != null)
				{
					try
					{
						dbc.close();
					}
					catch (Exception e)
					{
					}
				}
			}
		}
	}


	/**
	 * Takes the user and password from the local ConfigService's connection pool parms and always
	 * returns a two-element array, so the credential fallback in multiTennantReportProcessing ends
	 * here.
	 */
	private String[] getDb2UserAndPass()
	{
		String[] db2UserPass = new String[2];
		IConfigService configService = (IConfigService) ServiceRegistry.bindLocal("ConfigService", IConfigService.class);
		DBConnPoolParms dbcpp = configService.getParms();
		db2UserPass[0] = dbcpp.getUser();
		db2UserPass[1] = dbcpp.getPassword();
		return db2UserPass;
	}
}
