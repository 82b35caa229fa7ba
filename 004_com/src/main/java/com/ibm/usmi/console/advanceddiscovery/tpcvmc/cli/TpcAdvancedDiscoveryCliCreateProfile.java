package com.ibm.usmi.console.advanceddiscovery.tpcvmc.cli;

import com.ibm.director.tpc.common.TpcInit;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.advanceddiscovery.tpcvmc.Activator;
import com.ibm.usmi.console.advanceddiscovery.tpcvmc.DynamicPage;
import com.ibm.usmi.console.advanceddiscovery.tpcvmc.TPCDiscoveryProtocol;
import com.ibm.usmi.server.security.cts.impl.credential.password.PasswordCredential;
import com.ibm.usmi.server.security.cts.services.ICTS;
import com.ibm.usmi.services.discovery.BasicDiscoveryModuleAttributes;
import com.ibm.usmi.services.discovery.DiscoveryProtocol;
import com.ibm.usmi.services.discovery.profile.BasicDiscoveryProfile;

import java.net.ConnectException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This is the class for the CLI used to create TPC Advanced discovery profiles.
 */
@Copyright("\n" +
	"\n" +
	"Licensed Materials - Property of Example Corp\n" +
	"\n" +
	"(C) Copyright Example Corp. 2009, 2010 All Rights Reserved.\n" +
	"\n" +
	"US Government Users Restricted Rights - Use, duplication or\n" +
	"disclosure restricted by GSA ADP Schedule Contract with\n" +
	"Example Corp.\n" +
	"\n" +
	"\n" )
public class TpcAdvancedDiscoveryCliCreateProfile extends TpcAdvancedDiscoveryCliBase
	{
	/**
	 * Sentinel meaning no storage resource group filter; validateSRG skips the database lookup and
	 * no TPCSRGNAME property is written while the name equals this value.
	 */
	private static final String ALL_SRG_FLAG = "*ALL";
	
	/**
	 * Stored as the AutoInventory property value only when autoinventory is set.
	 */
	private static final String [] INVENTORY_PROFILE_DATA = { "default.All" };
		
	private static final String PROTOCOL_ClASS = TPCDiscoveryProtocol.class.getCanonicalName();
	private static final String [] RESOURCE_TYPES = { "Farm" };
	private static final String [] COMPONENT_TYPES = { "TPCFarm" };
	/**
	 * Held as a string, not a class reference, so this bundle needs no compile-time dependency on
	 * the module class.
	 */
	private static final String MODULE_CLASS = "com.ibm.director.services.discovery.tpc.TPCDiscoveryModule";
	
	public static Logger logger = Logger.getLogger( "com.ibm.usmi.console.advanceddiscovery.tpcvmc" );
	
	/**
	 * The command that will be typed at the command line.
	 */
	private final static String COMMAND_NAME = "mktpcadvdisc";

	/** Required parameters for this command. */

	private static String [] requiredParams = {
		CMD_PARAM_NAME,
		CMD_PARAM_DB2_SERVER,
		CMD_PARAM_DB2_USER,
		CMD_PARAM_DB2_PASSWORD,
		CMD_PARAM_TPC_USER,
		CMD_PARAM_TPC_PASSWORD
		};

	/** Optional parameters for this command. */

	private static String [] optionalParams = {
		CMD_PARAM_DESC,
		CMD_PARAM_DB2_PORT,
		CMD_PARAM_DB2_DB_NAME,
		CMD_PARAM_TPC_SRG_NAME,
		CMD_PARAM_AUTO_UNLOCK,
		CMD_PARAM_AUTO_INVENTORY
		};
	
	/** The default values for the optional parameters. */
	
	private final static String DEFAULT_DESCRIPTION = "";
	/**
	 * Defaults apply only when getArgument returns null for the option; an empty value given on
	 * the command line is kept as is.
	 */
	private final static String DEFAULT_DB2_PORT = "50000";
	private final static String DEFAULT_DB2_TABLE_NAME = "TPCDB";
	/**
	 * Used only until validateDBServer overwrites it with the port read from the database, so it
	 * survives only if that query returns no rows.
	 */
	private final static String DEFAULT_TPC_PORT = "9550";
	private final static String DEFAULT_TPC_SRG_NAME = ALL_SRG_FLAG;
	
	
	private final static String CLASSNAME = "TpcAdvancedDiscoveryCliCreateProfile";
	
	
	private String profileName;
	private String db2Server;
	private String db2User;
	private String db2Password;
	private String tpcUser;
	private String tpcPassword;
	private String tpcServer;
	private String tpcPort;
	private String profileDescription;
	private String db2Port;
	private String db2DatabaseName;
	private String tpcSrgName;
	private boolean isAutoUnlock;
	private boolean isAutoInventory;
	
	
	/** 
	 * Constructor: TpcAdvancedDiscoveryCliCreateProfile
	 *
	 * Sets up the defaults for this CLI.
	 *
	 */
	
	TpcAdvancedDiscoveryCliCreateProfile()
		{
		// Pass the command name and allowed args to the Base class.

		super( COMMAND_NAME , requiredParams, optionalParams );

		}

	
	/**
	 * Method: performAction
	 *
	 * Validates the parameters and creates the discovery profile.
	 */
	
	@Override
	int performAction()
		{
		// Parameters are read first, then validated, then turned into module attributes; the
		// attributes use tpcServer and tpcPort, which exist only after validation has queried the
		// database.
		logger.entering( CLASSNAME, "performAction" );
			
		//Sets up the default values.
		
		initializeParameters();
		
		//Perform some validation. If there is an error, any error messages
		//will already be logged and printed to stderr
		   
		int retval = validateParameters();  
		
		if ( retval != 0 )
			{
			logger.exiting( CLASSNAME, "performAction", retval );
			return retval;
			}
		
		BasicDiscoveryModuleAttributes module = createBasicDiscoveryModuleAttributes();
		if (module == null)
			{
			errPrintMessage("TPC_ADVANCED_PROFILE_GENERIC_FAILURE");
			// Return code 125 marks a failure after validation passed; the exit log records
			// retval, which is 0 here, not rc.
			int rc = 125;
			logger.exiting( CLASSNAME, "performAction", new Integer( retval ) );
			return rc;
			}
		
		BasicDiscoveryModuleAttributes[] modules = new BasicDiscoveryModuleAttributes[] { module };
		
		BasicDiscoveryProfile profile = new BasicDiscoveryProfile( profileName, profileDescription, null, modules );
		
		// The profile is created even though the module attributes carry their own resource types;
		// both are set.
		profile.setResourceTypes( DynamicPage.PROFILE_TYPES );
		
		Activator.getBasicDiscoveryProfileService().create( profile );
		
        logger.exiting( CLASSNAME, "performAction" );
        
		return 0;
		}
	

	/**
	 * Runs the checks in a fixed order and stops at the first nonzero code. The database check
	 * must come before the TPC check because it fills tpcServer and tpcPort.
	 */
	private int validateParameters()
		{
		logger.entering( CLASSNAME, "validateParameters" );
		
		//Validate DB server
		
		int retval = validateDBServer();
		
		if ( retval != 0 )
			{
			logger.exiting( CLASSNAME, "validateParameters", retval );
			return retval;
			}
		
		//Validate TPC server
		
		retval = validateTPCServer();
		
		if ( retval != 0 )
			{
			logger.exiting( CLASSNAME, "validateParameters", retval );
			return retval;
			}
		
		//Validate SRG
		
		retval = validateSRG();
		
		if ( retval != 0 )
			{
			logger.exiting( CLASSNAME, "validateParameters", retval );
			return retval;
			}
		
		//Make sure the auto unlock and inventory flags are ok.  Note: Its ok
		//to perform a unlock without inventory collection, so no error there.
		
		retval = validateUnlockAndInventoryFlags();
		
		if ( retval != 0 )
			{
			logger.exiting( CLASSNAME, "validateParameters", retval );
			return retval;
			}
		
		logger.exiting( CLASSNAME, "validateParameters", 0 );
		return 0;
		
		}
	
	
	private int validateUnlockAndInventoryFlags()
		{
		logger.entering( CLASSNAME, "validateUnlockAndInventoryFlags" );

		// Inventory needs unlock, but unlock alone is allowed; this is the only check that returns
		// 1 instead of 125.
		if ( isAutoInventory && ( ! isAutoUnlock ) )
			{
			errPrintMessage("CANNOT_INVENTORY_WITHOUT_UNLOCK");
			logger.warning( "Auto inventory collection was set witout auto unlock." );
			logger.exiting( CLASSNAME, "validateUnlockAndInventoryFlags", 1 );
			return 1;
			}
		
		logger.exiting( CLASSNAME, "validateUnlockAndInventoryFlags", 0 );
		return 0;
		}
	
	
	/**
	 * Accepts the SRG name only if it exactly matches, case included, a NAME in the TPC_GROUP
	 * table of type StorageResourceGroup. On a mismatch, the error message lists every name read
	 * from that table.
	 */
	private int validateSRG()
		{
		logger.entering( CLASSNAME, "validateSRG" );
		
		// If the SRG flag is still the default then we just return success.
		
	    if ( tpcSrgName.equals( DEFAULT_TPC_SRG_NAME ) )
	    	{
	    	logger.exiting( CLASSNAME, "validateSRG", 0 );
			return 0;
	    	}
	    
	    //Otherwise we need to look up the SRG in the repository to determine
	    //if it is valid.
	    
	    ArrayList srgArray = new ArrayList();
	    
	    //Create a connection to the database
	    
	    Connection conn = getConnection();
	    // getConnection has already printed the specific error, so only the code is returned here.
	    if (conn == null)
	    	{
	    	logger.exiting( CLASSNAME, "validateSRG", 125 );
	    	return 125;
	    	}
	    
	    //Create the SQL statement
	    
	    String query = "SELECT NAME FROM TPCREPORT.TPC_GROUP where GROUP_TYPE='StorageResourceGroup'";
	   
	    ResultSet result = null;
	    Statement statement = null;
	    
	    try 
	    	{
	    	statement = conn.createStatement();
	    	
	    	//Here we execute the SQL query
		    
		    result = statement.executeQuery(query);
		    
		    if (result != null)
			    {
		
			    //Read the data from the result
				
			    while(result.next()) 
				    {
					    
					// A null NAME column would throw here; the catch below turns that into the
					// generic SRG error.
					String srg =  result.getString("NAME");
				   
					// If the srg from the DB matches what was typed then its
					// looks good and we are done.
					
					if ( srg.equals( tpcSrgName ) )
						{
						logger.exiting( CLASSNAME, "validateSRG", 0 );
						return 0;
						}
					
					// Got this far then add the current SRG to an array so we can print
					// it out in the error if there is one.
					
					srgArray.add( srg );
				    }
				   
			    }
		    }
	    catch (Exception e)
	    	{
	    	logger.log( Level.SEVERE, "Caught exception while validating SRG.", e );
	    	errPrintMessage( "SRG_GENERIC_PROBLEM" );
	    	logger.exiting( CLASSNAME, "validateSRG", 125 );
	    	return 125;
	    	}
	    finally
	    	{
	    	// Closes in statement, result, conn order; an exception from one close skips the
	    	// closes after it.
	    	try
	    		{
	    		if (statement != null)
	    			{
	    			statement.close();
	    			}
	    		if (result != null)
	    			{
	    			result.close();
	    			}
	    		if (conn != null)
	    			{
	    			conn.close();
	    			}
	    		}
	    	catch (SQLException e)
	    		{
	    		logger.log( Level.WARNING, "SQL exception wile closing database connection objects while validating the database server.", e );
	    		}
	    	}
	    
	    // If we got this far then the srg is invalid
	    
	    logger.severe( "Invalid SRG specified." );
	    
	    // ArrayList.toString gives a bracketed list, for example [A, B], which fills the
	    // INVALID_SRG message.
	    String newVarData[] = { srgArray.toString() };
		errPrintFormattedMessage( "INVALID_SRG", newVarData );
		logger.exiting( CLASSNAME, "validateSRG", 125 );
		return 125;
	    
		}
	
	
	/**
	 * Builds the single module for the profile. Any exception, including one from the credential
	 * service, returns null, and performAction reports it as the generic failure with code 125.
	 */
	private BasicDiscoveryModuleAttributes createBasicDiscoveryModuleAttributes()
		{
		logger.entering( CLASSNAME, "createBasicDiscoveryModuleAttributes" );
				
		BasicDiscoveryModuleAttributes result = new BasicDiscoveryModuleAttributes(MODULE_CLASS);
		
		result.setSelectedManageableComponentTypes(COMPONENT_TYPES);
		result.setSelectedResourceTypes(RESOURCE_TYPES);
		
		DiscoveryProtocol protocol = new DiscoveryProtocol(PROTOCOL_ClASS);
		
		result.addSelectedProtocol(protocol);
		
		try
			{
			// The third Property argument is 1 for single string values and 20 for string array
			// values in this class.
			protocol.addProperty(new Property("TPCDBADDRESS",db2Server,1));
			protocol.addProperty(new Property("TPCDBNAME",db2DatabaseName,1));
			protocol.addProperty(new Property("TPCDBPORT",db2Port,1));
			protocol.addProperty(new Property("TPCDBUID",db2User,1));
			protocol.addProperty(new Property("TPCSERVERADDRESS",tpcServer,1));
			protocol.addProperty(new Property("TPCSERVERPORT",tpcPort,1));
			protocol.addProperty(new Property("TPCSERVERUSERID",tpcUser,1));
			
			// The default SRG sentinel is never stored; an absent TPCSRGNAME property stands for
			// all groups.
			if ( ! tpcSrgName.equals( DEFAULT_TPC_SRG_NAME ) )
				{
				protocol.addProperty(new Property("TPCSRGNAME",tpcSrgName,1));
				}
			
			String[] ipv4Address = {tpcServer};
			// The TPC server name from the database is stored as the IPv4Address value as it is.
			protocol.addProperty(new Property("IPv4Address",ipv4Address,20));
			
			if (isAutoUnlock)
				{
				ICTS cts = Activator.getCTSService();
				// The registry is keyed by the profile name and seeded with the TPC password; the
				// identity id it returns is stored as the AutoUnlock value.
				String reg = cts.addAuthRegistry(profileName, tpcPassword.toCharArray(), "1.3.18.0.2.33.9-caseIgnore");
				PasswordCredential credential = new PasswordCredential(tpcPassword.toCharArray());
				String userid = cts.addIdentity(tpcUser, credential, reg);		
				
				result.addProperty(new Property("AutoUnlock",userid,1));
				}
			
			if (isAutoInventory)
				{
				result.addProperty(new Property("AutoInventory",INVENTORY_PROFILE_DATA,20));
				}
			}
		catch (Exception e)
			{
			logger.log( Level.SEVERE, "An exception was caught while creating BasicDiscoveryModuleAttributes.", e );
			logger.exiting( CLASSNAME, "createBasicDiscoveryModuleAttributes", null );
			return null;
			}
		
		logger.exiting( CLASSNAME, "createBasicDiscoveryModuleAttributes", result );
		return result;
		}
	
	
	/**
	 * Needs tpcServer set by validateDBServer; a null server means no Device Server row was found.
	 * Connectivity is proven by obtaining a disk proxy with the TPC credentials, and the proxy
	 * itself is discarded.
	 */
	private int validateTPCServer()
		{
		logger.entering( CLASSNAME, "validateTPCServer" );
		
		//Make sure the TPC server is not null.  This happens if the database
		//query returned no device server.
		
		if (tpcServer == null)
			{
			logger.severe( "The TPC server adddress was not retrieved from the database." );
			errPrintMessage("TPC_NO_SERVER");
			logger.exiting( CLASSNAME, "validateTPCServer", 125 );
			return 125;
			}
		
		//Make sure we can communicate with the TPC server.
		
		try
			{
			// For example, server tpchost with port 9550 gives tpchost:9550.
			String tpcServerAndPort = tpcServer + ":" + tpcPort;

			TpcInit.getDiskProxy( tpcUser, tpcPassword, tpcServerAndPort );
			}
		catch (Exception e)
			{
			logger.log( Level.SEVERE, "Exception while communicating with the TPC server.", e );
			errPrintMessage( "TPC_GENERIC_PROBLEM" );
			logger.exiting( CLASSNAME, "validateTPCServer", 125 );
			return 125;
			}
		
		logger.exiting( CLASSNAME, "validateTPCServer", 0 );
		return 0;
		
		}
	
	
	/**
	 * Besides checking that the database is reachable, this fills tpcServer and tpcPort from the
	 * Device Server rows. With several rows, the last row read wins; with none, tpcServer stays
	 * null.
	 */
	private int validateDBServer()
		{
		logger.entering( CLASSNAME, "validateDBServer" );
				
		//Create a connection to the database
		
		Connection conn = getConnection();
		if (conn == null)
			{
			logger.exiting( CLASSNAME, "validateDBServer", 125 );
			return 125;
			}
	    
	    //Create the SQL statement
	    
	    String query = "SELECT SERVER_NAME, PORT_NUMBER FROM TPCREPORT.TPC_SERVER WHERE SERVER_TYPE = 'Device Server'";
	   
	    ResultSet result = null;
	    Statement statement = null;
	    
	    try 
	    	{
	    	statement = conn.createStatement();
	    	
	    	//Here we execute the SQL query
		    
		    result = statement.executeQuery(query);
		    
		    //Read the data from the result
			
		    while(result.next()) 
			    {
				    
				tpcServer =  result.getString("SERVER_NAME");
				tpcPort = result.getString("PORT_NUMBER");
				   
				if (logger.isLoggable(Level.INFO))
					{
					logger.info( "TPC server is being set to: " + tpcServer );
					logger.info( "TPC port is being set to: " + tpcPort );
					}
			    }
		    }
	    catch ( Exception e )
	    	{
	    	logger.log( Level.SEVERE, "Caught exception while validating database server.", e );
	    	errPrintMessage( "DATABASE_GENERIC_PROBLEM" );
	    	logger.exiting( CLASSNAME, "validateDBServer", 125 );
	    	return 125;
	    	}
	    finally
	    	{
	    	try
		    	{
		    	if (statement != null)
		    		{
		    		statement.close();
		    		}
		    	if (result != null)
		    		{
		    		result.close();
		    		}
		    	if (conn != null)
		    		{
		    		conn.close();
		    		}
		    	}
		    catch (SQLException e)
		    	{
		    	logger.log( Level.WARNING, "SQL exception wile closing database connection objects while validating the database server.", e );
		    	}
	    	}
		    
		logger.exiting( CLASSNAME, "validateDBServer", 0 );
		return 0;
		
		}
	
	
	/**
	 * Must run before any validation; it resets tpcServer to null so a stale value cannot pass
	 * validateTPCServer.
	 */
	private void initializeParameters()
		{
		logger.entering( CLASSNAME, "initializeParameters" );
		
		// Get the arguments values the user typed.

		profileName = getArgument(CMD_PARAM_NAME);
		db2Server = getArgument(CMD_PARAM_DB2_SERVER);
	    db2User = getArgument(CMD_PARAM_DB2_USER);
	    db2Password = getArgument(CMD_PARAM_DB2_PASSWORD);
	    tpcUser = getArgument(CMD_PARAM_TPC_USER);
	    tpcPassword = getArgument(CMD_PARAM_TPC_PASSWORD);
	    
	    // The TPC server and port are filled in as part of the validation
	    // process which will query the database.
	    
	    tpcServer = null;
	    // Set here so a port exists even if the database returns no Device Server row.
	    tpcPort = DEFAULT_TPC_PORT;
		    
	    //Optional parameters... set the value or to the default if one 
	    //was not specified
	    
	    profileDescription = getArgument(CMD_PARAM_DESC);
	    db2Port = getArgument(CMD_PARAM_DB2_PORT);
	    db2DatabaseName = getArgument(CMD_PARAM_DB2_DB_NAME);
	    tpcSrgName = getArgument(CMD_PARAM_TPC_SRG_NAME);
	    isAutoUnlock = isSet(CMD_PARAM_AUTO_UNLOCK);
	    isAutoInventory = isSet(CMD_PARAM_AUTO_INVENTORY);
	    
	    if ( profileDescription == null )
	    	{
	    	profileDescription = DEFAULT_DESCRIPTION;
	    	}
	    
	    if ( db2Port == null )
	    	{
	    	db2Port = DEFAULT_DB2_PORT;
	    	}
	    
	    if ( db2DatabaseName == null )
			{
			db2DatabaseName = DEFAULT_DB2_TABLE_NAME;
			}
	    
	    if ( tpcSrgName == null )
			{
			tpcSrgName = DEFAULT_TPC_SRG_NAME;
			}
	    
		// Passwords are left out of this trace on purpose so they are not written to the log.
		if (logger.isLoggable(Level.FINEST))
			{
			logger.finest( "Profile name: " + profileName );
			logger.finest( "DB2 Server: " + db2Server );
			logger.finest( "DB2 User: " + db2User );
			logger.finest( "DB2 Port: " + db2Port );
			logger.finest( "DB2 Table Name: " + db2DatabaseName );
			logger.finest( "TPC User: " + tpcUser );
			logger.finest( "TPC SRG Name: " + tpcSrgName );
			logger.finest( "Auto unlock: " + isAutoUnlock );
			logger.finest( "Auto inventory: " + isAutoInventory );
			}
		
	    logger.exiting( CLASSNAME, "initializeParameters" );
		return;
		
		}
	
	
	/**
	 * Method: getConnection
	 *  
	 * Creates and returns a connection to the TPC database under the DB2 server 
	 */
	
	private Connection getConnection()
		{
		// Returns null on any failure after printing one user-facing message; callers only log and
		// return 125.
		logger.entering( CLASSNAME, "getConnection" );
		
		String strConnect = "jdbc:db2://" + db2Server + ":" + db2Port + "/" + db2DatabaseName;
		Connection conn = null;

		//Establish the connection
		
		try
			{
			Class.forName("com.ibm.db2.jcc.DB2Driver");
			conn = DriverManager.getConnection(strConnect, db2User, db2Password);
			}
		catch (SQLException e)
			{
			// The cause of the error is guessed from the exception cause or the message text; any
			// SQLException not matched here is reported as a bad userid or password.
			if ( e.getCause() instanceof ConnectException || e.getMessage().contains( "unknown host" ) )
				{
				errPrintFormattedMessage( "DATABASE_BAD_ADDRESS", new String[] { db2Server } );
				logger.log( Level.SEVERE, "Bad databse address: " + db2Server, e );
				}
			else if ( e.getMessage().contains( "An attempt was made to access a database" ) )
				{
				errPrintFormattedMessage( "DATABASE_BAD_NAME", new String[] { db2DatabaseName } );
				logger.log( Level.SEVERE, "Bad database name: " + db2DatabaseName, e );
				}
			else
				{
				// Otherwise assume a userid / password problem.
				
				errPrintMessage( "DATABASE_BAD_USERID_PASSWORD" );
				logger.log( Level.SEVERE, "Incorrect userid/password", e );
				}
			}
		catch ( Exception e )
			{
			errPrintMessage( "DATABASE_GENERIC_PROBLEM" );
			logger.log( Level.SEVERE, "Exception caught while connecting to the database", e );
			}
					
		if (conn == null)
			{
			String errMsg = "Unable to obtain connection to this database: " + db2Server + ":" + db2Port + "/" + db2DatabaseName;
			logger.severe(errMsg);
			}
	    
		logger.exiting( CLASSNAME, "getConnection", conn );
	    return conn;
		
		}
	      
 	    
	}
