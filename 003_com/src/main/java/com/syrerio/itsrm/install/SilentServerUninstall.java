package com.syrerio.itsrm.install;

import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Properties;

/**
 * SilentServerUninstall performs a silent server uninstallation based
 * on settings in a properties file.
 */
public class SilentServerUninstall
{
	String COPYRIGHT = "Licensed Materials - Property of Sample Vendor\n" + 
		"5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n" +
		"(C)Copyright Sample Vendor 2000, 2014 All Rights Reserved.\n" + 
		"US Government Users Restricted Rights - Use, duplication \n" + 
		"or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

	private final static String DB_DROP = "db.drop";
	private final static String DB_ADMIN_USER = "db.admin.user";
	private final static String DB_ADMIN_PW = "db.admin.pw";

	// messages
	final static String MSG_SERVER_NOT_INSTALLED = "INS5008E";
	final static String MSG_CANNOT_DROP_DB = "INS5014E";
	final static String MSG_UNINSTALL_EXIT_SUCCESS = "INS5016I";
	final static String MSG_UNINSTALL_EXIT_FAILURE = "INS5017E";

	/**
	 * Runs the silent server uninstall. The first argument names the
	 * properties file; -t enables tracing.
	 */
	public static void main(String[] argArray)
	{
		// With no arguments there is no properties file to read, so exit with status 1 before
		// touching argArray[0].
		if (argArray.length < 1)
		{
			System.err.println(MessageLog.getMessageNoID("INS5001E"));
			System.exit(1);
		}
		// The -t flag may appear anywhere, including first; the first argument is still taken as
		// the properties file name.
		for ( int i = 0; i < argArray.length; i++ )
		{
			if ( argArray[i].equals("-t") )
			{
				InstallData.doTracing = true;
			}
		}

		// read installation options from the properties file
		try
		{
			// Order matters: properties must be loaded before setup, and setup must confirm a
			// server is installed before any uninstall action runs.
			SilentServerInstall.readPropertiesFile(argArray[0]);
			doSetup();
			doConfiguration();
			doUninstall();
		}
		catch (SilentInstallException ex)
		{
			// exitFailure has already logged the failure message, so only the exit status is set
			// here.
			System.exit(1);
		}

		exitSuccess();
	}

	/**
	 * Run the LongRunner actions to uninstall
	 */
	static void doUninstall() throws SilentInstallException
	{
		// get the list of LongRunner actions to execute
		Iterator longRunnerIt = getLongRunnerIterator();

		// Server logs are copied aside before the actions run, since RemoveSoftware follows and
		// the logs must be saved first.
		copyDataSrvLogs();

		//run the actions
		while (longRunnerIt.hasNext())
		{
			LongRunner longRunner = (LongRunner) longRunnerIt.next();
			longRunner.go();
			if (!longRunner.status())
			{
				// With backout set, a failed action ends the run quietly and main still reports
				// success; otherwise the failure ends the run.
				if (InstallData.backout)
				{
					return;
				}
				else
				{
					exitFailure();
				}
			}
		}

		// runCleanup is forced to false in doSetup and nothing shown sets it true again, so this
		// path depends on other code.
		if (InstallData.runCleanup)
		{
			try
			{
				Cleanup.cleanup();
			}
			catch (LocalizableException e)
			{
				e.print();
			}
		}
	}

	/**
	 * Assemble the list of LongRunner actions to uninstall
	 * @return an iterator over the list of LongRunners
	 */
	private static Iterator getLongRunnerIterator()
	{
		ArrayList longRunnerList = new ArrayList();
		Installation installation = InstallData.installation;
		// Actions run in list order: stop the server, remove its registration, drop the repository
		// when the properties ask for it, then remove the software.
		longRunnerList.add(new StopServer((byte) 3));
		longRunnerList.add(new RemoveServerOrAgent(false));
		if (InstallData.uninstallRepository)
			longRunnerList.add(new RepositoryUninstall());
		longRunnerList.add(new RemoveSoftware());
		return longRunnerList.iterator();
	}

	/**
	 * Get uninstall configuration data
	 */
	private static void doConfiguration() throws SilentInstallException
	{
		doGetConfigInfo();
		doRepositoryUninstallCheck();
	}

	/**
	 * Check whether the repository is to be dropped and, if so, open a
	 * connection to it with the administrator credentials
	 */
	private static void doRepositoryUninstallCheck() throws SilentInstallException
	{
		// Cloudscape is skipped here, so the repository drop settings are never read for it.
		if (SQLUtil.isCloudscape())
		{
			return;
		}

		InstallData.uninstallRepository = SilentServerInstall.getBooleanProperty(DB_DROP, false);
		if (InstallData.uninstallRepository)
		{
			InstallData.connectProperties = new Properties();
			InstallData.connectProperties.put("user", SilentServerInstall.getProperty(DB_ADMIN_USER));
			String password = SilentServerInstall.getProperty(DB_ADMIN_PW, false);
			// The password is optional; a connection without one is attempted when it is not
			// defined.
			if ( SilentServerInstall.isDefined(password) )
			{
				InstallData.connectProperties.put("password", SilentServerInstall.getProperty(DB_ADMIN_PW));
			}
			if (SQLUtil.isSybase())
			{
				InstallData.connectProperties.put("charset", "iso_1");
			}

			Connection dbc = DbmsSelection.setRepositoryConnection();
			// A null connection means the repository cannot be dropped, so the whole uninstall
			// fails rather than leaving it behind.
			if (dbc == null)
			{
				MessageLog.logMessage(MSG_CANNOT_DROP_DB);
				exitFailure();
			}
		}
	}

	/**
	 * Call the GetConfigInfo constructor
	 */
	private static void doGetConfigInfo()
	{
		new GetConfigInfo();
	}

	/**
	 * Initialize some data for uninstall.
	 */
	private static void doSetup() throws SilentInstallException
	{
		InstallData.silent = true;
		Install.init();
		
		Installation installation = InstallData.installation;
		if (installation == null)
		{
			MessageLog.logMessage("INS1090E");
			exitFailure();
		}
		else
		{
			installation.queryJARs();
			
			// fail if no server is installed
			if ((installation.tiComponent & 4) == 0)
			{
				MessageLog.logMessage(MSG_SERVER_NOT_INSTALLED);
				exitFailure();
			}		
		}
		
		// These overrides come after Install.init so they replace whatever init or the properties
		// set.
		InstallData.install = false;
		InstallData.forced = true;
		// copyDataSrvLogs copies only when component is 1, which is set here.
		InstallData.component = 1;
		InstallData.uninstallRepository = false;
		InstallData.runCleanup = false;
	}

	private static void exitSuccess()
	{
		String logFile = System.getProperty("TivoliTSRM.log.file");
		MessageLog.logMessage("INS2102I");

		if ( SilentServerInstall.isDefined(logFile) )
		{
			String message = MessageLog.getMessageNoID(MSG_UNINSTALL_EXIT_SUCCESS, logFile);
			System.out.println(message);
		}
		System.exit(0);
	}

	private static void exitFailure() throws SilentInstallException
	{
		String logFile = System.getProperty("TivoliTSRM.log.file");
		MessageLog.logMessage("INS2103E");

		if ( SilentServerInstall.isDefined(logFile) )
		{
			String message = MessageLog.getMessageNoID(MSG_UNINSTALL_EXIT_FAILURE, logFile);
			
			System.out.println(message);
		}
		
		throw new SilentInstallException("MSG_UNINSTALL_EXIT_FAILURE",new Object[0]);
	}

	private static void copyDataSrvLogs()
	{
		String logFile = System.getProperty("TivoliTSRM.log.file");
		String newLocation = null;

		//get the location where we copy TDW server logs
		if (logFile != null && logFile.trim().length() > 0)
		{
			try
			{
				// Strips the last two path parts of the log file; for example /a/b/log/x.log
				// becomes /a/b. If there are too few separators, an exception occurs and is
				// ignored, so newLocation stays null.
				newLocation =
					logFile.substring(
						0,
						logFile.substring(0, logFile.lastIndexOf(File.separator)).lastIndexOf(
							File.separator));
			}
			catch (Exception e)
			{
			}
		}
		if (newLocation == null || newLocation.trim().length() == 0)
			return;

		if (InstallData.component != 1)
			return;

		//get the TPC server log location
		if (InstallData.installation != null)
		{
			File dir = null;
			String dataLogsDir = InstallData.installation.tiHome + File.separator + "log";
			if ((dir = new File(dataLogsDir)).isDirectory())
			{
				String logsList[] = dir.list();
				// dir.list() can return null on an I/O error, in which case this loop throws.
				for (int i = 0; i < logsList.length; i++)
				{
					String logfileName;
					logfileName = dir + File.separator + logsList[i];
					if (!new File(logfileName).isDirectory())
					{
						//copy TSTD server log files to the directory where we keep our logs.
						try
						{
							FileInputStream fis = new FileInputStream(logfileName);
							FileOutputStream fos =
								new FileOutputStream(newLocation + File.separator + logsList[i]);
							byte[] buf = new byte[1024];
							int bytesRead;
							// Copies the file in 1 KB blocks; read returns -1 at end of file,
							// which stops the loop.
							while ((bytesRead = fis.read(buf)) > 0)
								fos.write(buf, 0, bytesRead);
							fis.close();
							fos.close();
						}
						catch (Exception ex)
						{
							// Each file's failure is logged and the copy moves on to the next
							// file.
							MessageLog.logMessage(ex.toString());
						}
					}
				}
			}
		}
	}

}
