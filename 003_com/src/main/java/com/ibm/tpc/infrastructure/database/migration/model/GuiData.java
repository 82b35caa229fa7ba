package com.ibm.tpc.infrastructure.database.migration.model;

import com.ibm.tpc.infrastructure.database.migration.constants.GuiDefaultTextAndTemplatesConstants;
import com.ibm.tpc.infrastructure.database.migration.constants.GuiLabelConstants;
import com.ibm.tpc.infrastructure.database.migration.db.MSSQLDriver;
import com.ibm.tpc.infrastructure.database.migration.db.OracleDriver;
import com.ibm.tpc.infrastructure.database.migration.gui.GuiUtilities;
import com.ibm.tpc.infrastructure.database.migration.logging.LogMgr;
import com.ibm.tpc.infrastructure.database.migration.logging.MigrationMessageCatalog;
import com.ibm.tpc.infrastructure.database.migration.logging.Tracer;

import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * This class encapsulates the necessary data that is produced and/or used by the GUI
 */
public class GuiData implements GuiLabelConstants, GuiDefaultTextAndTemplatesConstants
{
	private DBConnectionData sourceDB = null;
	private DBConnectionData targetDB = null;
	private String errorMessage = "";
	private Tracer trace = null;
	private int errorCode = -1;
	private short component = -1;
	private short handlerFlag = -1;

	/**
	 * Creates an instance of this class based on the passed
	 * in data.
	 * 
	 * Set the 'sourceDB' and 'targetDB' variables appropriately
	 * 
	 * Get an instance of a Tracer.
	 * 
	 * Set the 'component' variable to the passed in value.
	 * 
	 * @param component the integer identifying the TPC component
	 * @param sourceDB the connection info for the source
	 * @param targetDB the connection info for the target
	 */
	public GuiData(short component, DBConnectionData sourceDB, DBConnectionData targetDB)
	{
		trace = LogMgr.getTracer("migration.trc.general");
		this.sourceDB = sourceDB;
		this.targetDB = targetDB;
		this.component = component;
	}


	/**
	 * Creates an instance of this class based on the passed
	 * in data.
	 * 
	 * Set the 'sourceDB' and 'targetDB' variables appropriately
	 * 
	 * Get an instance of a Tracer.
	 * 
	 * Set the 'component' variable to the passed in value.
	 * 
	 * Set the 'handlerFlag' variable to the passed in value.
	 * 
	 * @param component the integer identifying the TPC component
	 * @param sourceDB the connection info for the source
	 * @param targetDB the connection info for the target
	 * @param handlerFlag the integer identifying which DB type it is - 
	 * Source or Target.  This flag can also identify the Status GUI.
	 */
	public GuiData(short component, DBConnectionData sourceDB, DBConnectionData targetDB, 
	               short handlerFlag)
	{
		trace = LogMgr.getTracer("migration.trc.general");
		this.sourceDB = sourceDB;
		this.targetDB = targetDB;
		this.component = component;
		this.handlerFlag = handlerFlag;
	}


	/**
	 * Returns the component
	 * 
	 * @return short the component
	 */
	public short getComponent()
	{
		return component;
	}


	/**
	 * Returns the errorCode
	 * 
	 * @return int the error code
	 */
	public int getErrorCode()
	{
		return errorCode;
	}


	/**
	 * Returns the errorMessage.
	 * 
	 * @return String the error message
	 */
	public String getErrorMessage()
	{
		return errorMessage;
	}


	/**
	 * Returns the sourceDB
	 * 
	 * @return DBConnectionData the sourceDB
	 */
	public DBConnectionData getSourceDB()
	{
		return sourceDB;
	}


	/**
	 * Returns the targetDB
	 * 
	 * @return DBConnectionData the targetDB
	 */
	public DBConnectionData getTargetDB()
	{
		return targetDB;
	}


	/**
	 * Checks to see if the JDBC driver file exists and is readable
	 * 
	 * @param jdbcDriver the JDBC driver file
	 * 
	 * @return boolean status return code
	 */
	private boolean driverExists(String jdbcDriver)
	{
		boolean status = false;

		File driver = new File(jdbcDriver);
		// new File never returns null, so only canRead and isFile decide the result. A directory
		// or an unreadable path gives false.
		if (driver != null)
		{
			if (driver.canRead() && driver.isFile())
			{
				status = true;
			}
		}

		return status;
	}


	/**
	 * Find the JDBC driver and then set it
	 * 
	 * @return short. the found driver
	 */
	private short findMSSQLDriver()
	{
		// Tries the known MSSQL driver files in a fixed order (MSSQL_INET, then MSSQL_MS, then
		// MSSQL_DDTEK) and keeps the first one that both sets and loads. The result is -1 when
		// none loads.
		short driverType = -1;
		boolean driverLoaded = false;

		MSSQLDriver mssql = MSSQLDriver.getMSSQLDriver();
		// Clears any earlier driver first so a driver left from an earlier check cannot make
		// isDriverLoaded report true for the new candidate.
		mssql.clearJDBCDriver();			
		if (mssql.setJDBCDriver(MSSQL_INET))
		{
			driverLoaded = mssql.isDriverLoaded();
		}
		if (driverLoaded == false)
		{
			if (mssql.setJDBCDriver(MSSQL_MS))
			{
				driverLoaded = mssql.isDriverLoaded();
			}
			if (driverLoaded == false)
			{
				if (mssql.setJDBCDriver(MSSQL_DDTEK))
				{
					if (mssql.isDriverLoaded())
					{
						driverType = MSSQL_DATADIRECT;
					}
					else
					{
						driverType = -1;
					}
				}
			}
			else
			{
				driverType = MSSQL_SQLSERVER;
			}
		}
		else
		{
			driverType = MSSQL_INETDAE7;
		}

		// The type is written back only when a driver was found and it differs from the current
		// one. On -1 the singleton keeps whatever the last setJDBCDriver call left in it.
		if (driverType != -1)
		{
			short currentType = mssql.getJDBCType();
			if (driverType != currentType)
			{
				mssql.setJDBCType(driverType);
			}
		}

		return driverType;
	}


	/**
	 * Gets the driver type for MSSQL and also ensures that the driver is
	 * correct and available
	 * 
	 * @param jdbcDriver Name and location of the driver
	 * 
	 * @return short the driver type
	 */
	public short validateMSSQLDriver(String jdbcDriver)
	{
		// A null path returns -1 and leaves the driver singleton untouched. A blank or
		// whitespace-only path starts the search in findMSSQLDriver. Any other path must name a
		// readable regular file whose name contains one of the known driver file names.
		short driverType = -1;

		if (jdbcDriver != null)
		{
			if (jdbcDriver.trim().equals(""))
			{
				driverType = findMSSQLDriver();
			}
			else
			{
				MSSQLDriver mssql = MSSQLDriver.getMSSQLDriver();
				if (driverExists(jdbcDriver))
				{
					if (jdbcDriver.toLowerCase().indexOf(MSSQL_INET) != -1)
					{
						driverType = MSSQL_INETDAE7;
					}
					else if (jdbcDriver.toLowerCase().indexOf(MSSQL_MS) != -1)
					{
						driverType = MSSQL_SQLSERVER;
					}
					else if (jdbcDriver.toLowerCase().indexOf(MSSQL_DDTEK) != -1)
					{
						driverType = MSSQL_DATADIRECT;
					}
					if (driverType != -1)
					{
						short currentType = mssql.getJDBCType();
						// The driver is reset only when the detected type changes. Giving a
						// different path of the same type keeps the driver that is already set.
						if (driverType != currentType)
						{
							mssql.clearJDBCDriver();
							mssql.setJDBCDriver(jdbcDriver);
							mssql.setJDBCType(driverType);
						}
					}
					else
					{
						// The path is readable but matches no known driver name, so the stored
						// driver is cleared and -1 is returned.
						mssql.clearJDBCDriver();
					}
				}
				else
				{
					mssql.clearJDBCDriver();
				}
			}
		}

		return driverType;
	}


	/**
	 * Find the JDBC driver and then set it
	 * 
	 * @return short. the found driver
	 */
	private short findOracleDriver()
	{
		// Same search as findMSSQLDriver: ORACLE_DRIVER_10G first, then ORACLE_DRIVER_8I. The
		// result is -1 when neither loads.
		short driverType = -1;
		boolean driverLoaded = false;

		OracleDriver oracle = OracleDriver.getOracleDriver();
		oracle.clearJDBCDriver();
		if (oracle.setJDBCDriver(ORACLE_DRIVER_10G))
		{
			driverLoaded = oracle.isDriverLoaded();
		}

		if (driverLoaded == false)
		{
			if (oracle.setJDBCDriver(ORACLE_DRIVER_8I))
			{
				if (oracle.isDriverLoaded())
				{
					driverType = ORACLE_8I;
				}
				else
				{
					driverType = -1;
				}
			}
		}		
		else
		{
			driverType = ORACLE_10G_AND_9I;
		}

		if (driverType != -1)
		{
			short currentType = oracle.getJDBCType();
			if (driverType != currentType)
			{
				oracle.setJDBCType(driverType);
			}
		}

		return driverType;
	}


	/**
	 * Gets the driver type for Oracle and also ensures that the driver is
	 * correct and available
	 * 
	 * @param jdbcDriver Name and location of the driver
	 * 
	 * @return short the driver type
	 */
	public short validateOracleDriver(String jdbcDriver)
	{
		// Follows the same rules as validateMSSQLDriver. Null gives -1, blank starts the search,
		// and otherwise the readable file's name picks the type.
		short driverType = -1;

		if (jdbcDriver != null)
		{
			if (jdbcDriver.trim().equals(""))
			{
				driverType = findOracleDriver();
			}
			else
			{
				OracleDriver oracle = OracleDriver.getOracleDriver();
				if (driverExists(jdbcDriver))
				{
					if (jdbcDriver.toLowerCase().indexOf(ORACLE_DRIVER_10G) != -1)
					{
						driverType = ORACLE_10G_AND_9I;
					}
					else if (jdbcDriver.toLowerCase().indexOf(ORACLE_DRIVER_8I) != -1)
					{
						driverType = ORACLE_8I;
					}

					if (driverType != -1)
					{
						short currentType = oracle.getJDBCType();
						if (driverType != currentType)
						{
							oracle.clearJDBCDriver();
							oracle.setJDBCDriver(jdbcDriver);
							oracle.setJDBCType(driverType);
						}
					}
					else
					{
						oracle.clearJDBCDriver();
					}
				}
				else
				{
					oracle.clearJDBCDriver();					
				}
			}
		   }

		return driverType;
	   }


	   /**
		* Checks the jdbcDriver.
		* 
		* @param dbVendor the database vendor
		* @param jdbcDriver the string representing where the JDBC driver is located
		* 
		* @return boolean status indicating valid or not
		*/
	   private boolean validateJDBCDriver(short dbVendor, String jdbcDriver)
	   {
		// Only vendor 3 (MSSQL) and vendor 4 (Oracle) check the driver, and they may change the
		// shared driver singletons as a side effect. Vendor 5 always fails. 1, 2 and any other
		// value, including -1, pass.
		boolean status = false;
		short driverType = -1;

		switch (dbVendor)
		{
			case 1:
			case 2:
				status = true;
				break;
			case 3:
			{
			   driverType = validateMSSQLDriver(jdbcDriver);
				if (driverType != -1)
				{
					status = true;
				}
				break;
			}
			case 4:
			{
				driverType = validateOracleDriver(jdbcDriver);
				if (driverType != -1)
				{
					status = true;
				}
				break;
			}
			case 5:
				break;
			default:
				status = true;
				break;
		}

		return status;
	}


	/**
	 * Checks that the source and target data are fully specified.
	 * If not, an error dialog points out each field that was not entered
	 * correctly, for the source and the target database parts of the GUI.
	 * 
	 * Also rejects copying a database onto itself and, for the migration
	 * component, checks that this is run on the target machine.
	 * 
	 * @param parent the parent frame of the dialogs
	 * 
	 * @return boolean indicating whether the data is fully specified
	 */
	public boolean checkIntroducedData(JFrame parent)
	{
		final String METHOD = "checkIntroducedData";
		trace.traceEntry(this, METHOD);
		boolean sourceState = true;
		boolean targetState = true;
		StringBuffer sourceError = new StringBuffer();
		StringBuffer targetError = new StringBuffer();
		String message = null;
		short dbVendor = -1;
		String param = null;
		String defaultVal = null;
		boolean validData = false;
		int sourcePort = -1;
		int targetPort = -1;

		// validate the component
		if (component == -1)
		{
			sourceState = false;
			sourceError.append("\n");
			sourceError.append(" ");
			sourceError.append(GuiUtilities.getStringKey("TPC_COMPONENT_LABEL"));
		}			
		
		// validate vendor
		dbVendor = sourceDB.getVendor();
		if (dbVendor == -1)
		{
			sourceState = false;
			sourceError.append("\n");
			sourceError.append(" ");
			sourceError.append(GuiUtilities.getStringKey("DATABASE_VENDOR"));
		}			
		
		// Check HOST_NAME
		param = sourceDB.getHostName();
		defaultVal = GuiUtilities.getStringKey("DEFAULT_HOST_NAME");
		validData = GuiUtilities.validateInput(param, defaultVal, false);			
		if (validData == false)
		{
			sourceState = false;
			sourceError.append("\n");
			sourceError.append(" ");
			sourceError.append(GuiUtilities.getStringKey("HOST_NAME_LABEL"));
		}			
		// Check DB Name
		param = sourceDB.getDBName();
		defaultVal = GuiUtilities.getStringKey("DEFAULT_DB_NAME");
		validData = GuiUtilities.validateInput(param, defaultVal, false);			
		if (validData == false)
		{
			sourceState = false;
			sourceError.append("\n");
			sourceError.append(" ");
			switch (dbVendor)
			{
				case 4:
					sourceError.append(GuiUtilities.getStringKey("ORACLE_DB_NAME_LABEL"));
					break;
				default:
					sourceError.append(GuiUtilities.getStringKey("DEFAULT_DB_NAME_LABEL"));
					break;
			}
		}			
		// Check SCHEMA
		param = sourceDB.getSchemaName();
		defaultVal = GuiUtilities.getStringKey("DEFAULT_SCHEMA_NAME");
		validData = GuiUtilities.validateInput(param, defaultVal, false);			
		if (validData == false)
		{
			sourceState = false;
			sourceError.append("\n");
			sourceError.append(" ");
			sourceError.append(GuiUtilities.getStringKey("SCHEMA_NAME_LABEL"));
		}
		// Check USER
		param = sourceDB.getUser();
		// User, password and port are checked with no default value and the last flag set to true,
		// unlike host, database and schema names. That flag is passed straight through to
		// GuiUtilities.validateInput.
		validData = GuiUtilities.validateInput(param, null, true);			
		if (validData == false)
		{
			sourceState = false;
			sourceError.append("\n");
			sourceError.append(" ");
			sourceError.append(GuiUtilities.getStringKey("DATABASE_USERID_LABEL"));
		}
		// Check PWD
		param = sourceDB.getPwd();
		validData = GuiUtilities.validateInput(param, null, true);			
		if (validData == false)
		{
			sourceState = false;
			sourceError.append("\n");
			sourceError.append(" ");
			sourceError.append(GuiUtilities.getStringKey("PASSWORD_LABEL"));
		}
		// Check PORT
		param = sourceDB.getPort();
		validData = GuiUtilities.validateInput(param, null, true);
		// The port must pass the text check and also give a number from getPortNum. -1 is the
		// value treated as invalid here.
		sourcePort = sourceDB.getPortNum();			
		if (validData == false || sourcePort == -1)
		{
			sourceState = false;
			sourceError.append("\n");
			sourceError.append(" ");
			sourceError.append(GuiUtilities.getStringKey("PORT_LABEL"));
		}		

		if (validateJDBCDriver(dbVendor, sourceDB.getJDBCDriver()) == false)
		{
			sourceState = false;
			sourceError.append("\n");
			sourceError.append(" ");
			sourceError.append(GuiUtilities.getStringKey("JDBC_DRIVER_LABEL"));
		}
		// target database validation

		// validate vendor
		dbVendor = targetDB.getVendor();
		if (dbVendor == -1)
		{
			targetState = false;
			targetError.append("\n");
			targetError.append(" ");
			targetError.append(GuiUtilities.getStringKey("DATABASE_VENDOR"));
		}			
		// Check HOST_NAME
		param = targetDB.getHostName();
		defaultVal = GuiUtilities.getStringKey("DEFAULT_HOST_NAME");
		validData = GuiUtilities.validateInput(param, defaultVal, false);			
		if (validData == false)
		{
			targetState = false;
			targetError.append("\n");
			targetError.append(" ");
			targetError.append(GuiUtilities.getStringKey("HOST_NAME_LABEL"));
		}			
		// Check DB Name
		param = targetDB.getDBName();
		defaultVal = GuiUtilities.getStringKey("DEFAULT_DB_NAME");
		validData = GuiUtilities.validateInput(param, defaultVal, false);			
		if (validData == false)
		{
			targetState = false;
			targetError.append("\n");
			targetError.append(" ");
			switch (dbVendor)
			{
				case 4:
					targetError.append(GuiUtilities.getStringKey("ORACLE_DB_NAME_LABEL"));
					break;
				default:
					targetError.append(GuiUtilities.getStringKey("DEFAULT_DB_NAME_LABEL"));
					break;
			}
		}			
		// Check SCHEMA			
		param = targetDB.getSchemaName();
		defaultVal = GuiUtilities.getStringKey("DEFAULT_SCHEMA_NAME");
		validData = GuiUtilities.validateInput(param, defaultVal, false);			
		if (validData == false)
		{
			targetState = false;
			targetError.append("\n");
			targetError.append(" ");
			targetError.append(GuiUtilities.getStringKey("SCHEMA_NAME_LABEL"));
		}
		// Check USER
		param = targetDB.getUser();
		validData = GuiUtilities.validateInput(param, null, true);			
		if (validData == false)
		{
			targetState = false;
			targetError.append("\n");
			targetError.append(" ");
			targetError.append(GuiUtilities.getStringKey("DATABASE_USERID_LABEL"));
		}
		// Check PWD
		param = targetDB.getPwd();
		validData = GuiUtilities.validateInput(param, null, true);			
		if (validData == false)
		{
			targetState = false;
			targetError.append("\n");
			targetError.append(" ");
			targetError.append(GuiUtilities.getStringKey("PASSWORD_LABEL"));
		}
		// Check PORT
		param = targetDB.getPort();
		validData = GuiUtilities.validateInput(param, null, true);
		targetPort = targetDB.getPortNum();
		if (validData == false || targetPort == -1)
		{
			targetState = false;
			targetError.append("\n");
			targetError.append(" ");
			targetError.append(GuiUtilities.getStringKey("PORT_LABEL"));
		}				

		if (validateJDBCDriver(dbVendor, targetDB.getJDBCDriver()) == false)
		{
			targetState = false;
			targetError.append("\n");
			targetError.append(" ");
			targetError.append(GuiUtilities.getStringKey("JDBC_DRIVER_LABEL"));
		}

		// Display error dialog where necessary
		if ((sourceState == false) || (targetState == false))
		{
			message = GuiUtilities.getStringKey("GUI_DATA_ERROR_MESSAGE") + "\n";
			if (sourceState == false)
			{
				message += GuiUtilities.getStringKey("EXISTING_DATABASE_PANEL_LABEL") + ":" + 
				           sourceError + "\n\n";
			}
			if (targetState == false)
			{
				message += GuiUtilities.getStringKey("TPC_DATABASE_PANEL_LABEL") + ":" + targetError;
			}
			trace.trace(8, this, METHOD, "GUI Data introduced incorrectly: " + message);
			JOptionPane.showMessageDialog(parent, message, 
											GuiUtilities.getStringKey("ERROR"),
											JOptionPane.ERROR_MESSAGE);
		}
		else
		{
			// both sides are fully specified - is this a copy of the db to the db
			if (isSelfCopy())
			{
				sourceState = false;
				targetState = false;
				message = GuiUtilities.getStringKey("SOURCE_TARGET_DB_SAME");
				JOptionPane.showMessageDialog(parent, message, 
												GuiUtilities.getStringKey("ERROR"),
												JOptionPane.ERROR_MESSAGE);
			}
			else if (component == 10)
			{
				String componentName = null;
				boolean setupAvailable = false;
				int dlgType = JOptionPane.ERROR_MESSAGE;
				String dlgTitle = GuiUtilities.getStringKey("ERROR");
				componentName = GuiUtilities.getComponent(component);
				message = MigrationMessageCatalog.getMessage("MIGRATE_DATA_TARGET_MSG",
																"This utility needs to be run from the target machine.",
																new String[] {componentName});
				String setupExe = "setup.sh";
				String osName = System.getProperty("os.name", " ");
				osName = osName.toLowerCase();
				if (osName.startsWith("win"))
				{
					setupExe = "setup.exe";
				}
				// TARGET_ERROR fails the check. TARGET_WARNING, or any other value, shows a
				// warning but still passes. Missing setup media gives only a warning and never
				// fails the check.
				short rtnCode = onTargetMachine();
				switch (rtnCode)
				{
					case TARGET_OK:
						setupAvailable = GuiUtilities.isAvailableOnCD(setupExe, true, false);
						break;
					case TARGET_ERROR:
						sourceState = false;
						targetState = false;
						JOptionPane.showMessageDialog(parent, message, dlgTitle, dlgType);
						break;
					case TARGET_WARNING:
					default:
						dlgType = JOptionPane.WARNING_MESSAGE;
						dlgTitle = 	GuiUtilities.getStringKey("WARNING");
						JOptionPane.showMessageDialog(parent, message, dlgTitle, dlgType);
						setupAvailable = GuiUtilities.isAvailableOnCD(setupExe, true, false);
						break;
				}	
				
				if ((rtnCode != TARGET_ERROR) && (setupAvailable == false))
				{
					message = GuiUtilities.getStringKey("NO_SETUP_EXE");
					dlgType = JOptionPane.WARNING_MESSAGE;
					dlgTitle = 	GuiUtilities.getStringKey("WARNING");			
					JOptionPane.showMessageDialog(parent, message, dlgTitle, dlgType);
				}
			}
		}
		trace.traceExit(this, METHOD);

		// The result is true only when no field error, self-copy or TARGET_ERROR was found.
		// Warnings do not affect it.
		return ((sourceState == true) && (targetState == true));
	}


	private static final short TARGET_OK      = 1;
	private static final short TARGET_ERROR   = 2;
	private static final short TARGET_WARNING = 3;
	
	private static final String LOCALHOST     = "localhost";
	private static final String LOOPBACK      = "127.0.0.1";
	
	private static final String db2URLSep = "//";
	
	/**
	 * Checks to see if the hosts are the same
	 * 
	 * @param sourceHost the host name of the source
	 * @param targetHost the host name of the target
	 * 
	 * @return boolean true or false indicating whether they're the same 
	 */
	private boolean checkHosts(String sourceHost, String targetHost)
	{
		boolean status = false;
		
		if ((sourceHost != null) && (targetHost != null))
		{
			if (sourceHost.compareToIgnoreCase(targetHost) == 0)
			{
				status = true;
			}
			else
			{
				InetAddress localIP = null;
				String localHostName = null;
				InetAddress sourceIP = null;
				String sourceHostName = null;
				InetAddress targetIP = null;
				String targetHostName = null;
				
				try
				{
					localIP = InetAddress.getLocalHost();
					localHostName = localIP.getCanonicalHostName();
				}
				catch (UnknownHostException ignoreEx)
				{
				}
				if ((sourceHost.compareToIgnoreCase(LOCALHOST) == 0) || 
					(sourceHost.equals(LOOPBACK)))
				{
					if (localHostName != null)
					{
						sourceHostName = localHostName;
					}
				}
				else
				{
					try
					{
						sourceIP = InetAddress.getByName(sourceHost);
						sourceHostName = sourceIP.getCanonicalHostName();
					}
					catch (UnknownHostException ignoreEx)
					{					
					}
				}
				if ((targetHost.compareToIgnoreCase(LOCALHOST) == 0) || 
					(targetHost.equals(LOOPBACK)))
				{
					if (localHostName != null)
					{
						targetHostName = localHostName;
					}
				}
				else
				{
					try
					{
						targetIP = InetAddress.getByName(targetHost);
						targetHostName = targetIP.getCanonicalHostName();
					}
					catch (UnknownHostException ignoreEx)
					{					
					}
				}
				
				if ((sourceHostName != null) && (targetHostName != null) && 
					(sourceHostName.compareToIgnoreCase(targetHostName) == 0))
				{
					status = true;
				}
			}
		}
		return status;
	}
	

	/**
	 * Determines if the database component will copy the database to
	 * itself.
	 * 
	 * @return boolean whether source and target are the same DB
	 * Returns false if at least one database is not set up
	 */
	private boolean isSelfCopy()
	{
		// Source and target count as the same database only when vendor, database name and schema
		// name match (names ignoring case) and checkHosts treats both hosts as the same machine.
		// The port is not compared.
		final String methodName = "isSelfCopy";
		boolean isSelfCopy = false;
		boolean doCheck = true;
		trace.traceEntry(this, methodName);
				
		// With a missing side, this returns false so that the caller does not block the run.
		if ((sourceDB == null) || (targetDB == null))
		{
			doCheck = false;
		}
		
		if (doCheck)
		{
			// Check vendors
			short sourceVendor = sourceDB.getVendor();
			short targetVendor = targetDB.getVendor();
			if (sourceVendor == targetVendor)
			{
				// Check DB Name
				String sourceDBName = sourceDB.getDBName();
				String targetDBName = targetDB.getDBName();
				if ((sourceDBName != null) && (targetDBName != null) && 
					(sourceDBName.equalsIgnoreCase(targetDBName)))
				{
					// check if the schema is the same
					String sourceSchema = sourceDB.getSchemaName();
					String targetSchema = targetDB.getSchemaName();
					if ((sourceSchema != null) && (targetSchema != null) && 
						(sourceSchema.equalsIgnoreCase(targetSchema)))
					{
						// check if the host names are the same
						String sourceHost = sourceDB.getHostName();
						String targetHost = targetDB.getHostName();
						if (checkHosts(sourceHost, targetHost))
						{						
							isSelfCopy = true;
						}
					}
				}				
			}
		}
		
		trace.traceExit(this, methodName);
		return isSelfCopy;
	}
	
	
	/**
	 * Checks whether this is being run on the machine of the target database.
	 * 
	 * @return short TARGET_OK if this is the target machine, TARGET_ERROR if it
	 * is not, TARGET_WARNING if that could not be determined
	 */
	private short onTargetMachine()
	{
		final String methodName = "onTargetMachine";
		// The result starts as TARGET_WARNING and stays there when targetDB or its host is null or
		// when either host name cannot be resolved. It becomes TARGET_ERROR only when both names
		// resolve and differ.
		short rtnCode = TARGET_WARNING;

		String targetHost = null;
		String hostName = null;
		trace.traceEntry(this, methodName);
		
		if (targetDB != null)
		{
			targetHost = targetDB.getHostName();
			if (targetHost != null)
			{
				InetAddress localIP = null;
				String localHostName = null;
				InetAddress targetIP = null;
				String targetHostName = null;
				
				try
				{
					localIP = InetAddress.getLocalHost();
					localHostName = localIP.getCanonicalHostName();
				}
				catch (UnknownHostException ignoreEx)
				{
				}
				if ((targetHost.compareToIgnoreCase(LOCALHOST) == 0) || 
					(targetHost.equals(LOOPBACK)))
				{
					if (localHostName != null)
					{
						targetHostName = localHostName;
					}
				}
				else
				{
					try
					{
						targetIP = InetAddress.getByName(targetHost);
						targetHostName = targetIP.getCanonicalHostName();
					}
					catch (UnknownHostException ignoreEx)
					{					
					}
				}
				
				if ((localHostName != null) && (targetHostName != null))
				{
					if (targetHostName.compareToIgnoreCase(localHostName) == 0)
					{
						rtnCode = TARGET_OK;
					}
					else
					{
						rtnCode = TARGET_ERROR;
					}
				}
			}
		}
			
		trace.traceExit(this, methodName);
		return rtnCode;
	}
	
	/**
	 * The handlerFlag (or instance) is known only in the main GUI, and is useful in
	 * methods called by the main GUI if that method may be called by multiple components.
	 * This method is used to set the handler flag (or instance) so that the info can be
	 * used in methods that are called by the main GUI where different actions are taken
	 * based on the component or other setting
	 * 
	 * @param handlerFlag short indicating what handler this is (i.e. source or target 
	 * or worklit vs active)
	 */
	public void setHandlerFlag(short handlerFlag)
	{
		this.handlerFlag = handlerFlag;
	}


	/**
	 * The handlerFlag (or instance) is known only in the main GUI, and is useful in
	 * methods called by the main GUI if that method may be called by multiple components.
	 * This method is used to retrieve the handler flag (or instance) so that the info can be
	 * used in methods that are called by the main GUI where different actions are taken
	 * based on the component or other setting
	 * 
	 * @return short indicating what handler this is (i.e. source or target or worklit vs active)
	 */
	public short getHandlerFlag()
	{
		return handlerFlag;
	}


	/**
	 * Sets the TPC component
	 * 
	 * @param component short containing info about what TPC component this is
	 */
	public void setComponent(short component)
	{
		this.component = component;
	}


	// constants for the MSSQL panel
	public static final short MSSQL_INETDAE7 = 1;
	public static final short MSSQL_SQLSERVER = 2;
	public static final short MSSQL_DATADIRECT = 3;
	/**
	 * The three file names are matched as substrings of the lower-cased driver path in
	 * validateMSSQLDriver. "sqlserver.jar" is also a substring of "mssqlserver.jar", so MSSQL_MS
	 * must be tested before MSSQL_DDTEK or a path ending in mssqlserver.jar would be classed as
	 * MSSQL_DATADIRECT.
	 */
	private final String MSSQL_INET = "sprinta2000.jar";	  
	private final String MSSQL_MS = "mssqlserver.jar";
	private final String MSSQL_DDTEK = "sqlserver.jar";

	// constants for the Oracle panel
	public static final short ORACLE_10G_AND_9I = 1;
	public static final short ORACLE_8I = 2;
	
	/**
	 * These names are passed to setJDBCDriver during the search and matched against the
	 * lower-cased driver path, so they must stay lower case to match.
	 */
	private final String ORACLE_DRIVER_10G = "ojdbc14.jar";
	private final String ORACLE_DRIVER_8I = "classes12.zip";
	
}
