package com.ibm.tpc.util.pool.monitor.handler;

import com.ibm.log.Level;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.monitor.dataservernotification.Notifier;
import com.ibm.tpc.util.pool.monitor.DatabaseConnectionEventNotifier;
import com.syrerio.itsrm.server.Alert;
import com.syrerio.itsrm.server.guireq.AlertDefinition;
import com.syrerio.itsrm.server.guireq.AlertEmail;
import com.syrerio.sanmgmt.logging.ILogger;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;

/**
 * Handler that turns database connection events into alerts. The definitions for conditions 198
 * (failed) and 199 (succeeded) are cached at initialize and update time.
 */
public class AlertHandler implements IHandler {

	/***************************************************************************
	 * Trivial constructor
	 */
	public AlertHandler() {

		super();
        traceLogger = DatabaseConnectionEventNotifier.traceLogger;
        
        if (traceLogger != null) {
        }
        
        // MESSAGE_BUNDLE supplies the localized server names that initialize uses.
        resourceBundle = ResourceBundle.getBundle(DatabaseConnectionEventNotifier.MESSAGE_BUNDLE);

	}

	public void handleDBConnectionFailedEvent(String sqlState, 
			                                  int errorCode, 
			                                  String errorMessage) { 

	    // 198: DB connection failed alert condition
	    List<AlertDefinition> 	alertDefinitions = alertDefinitionCache.get(new Integer(198));
	    // If the cache has not been loaded, get returns null and this loop throws a
	    // NullPointerException. An empty list sends no alerts.
	    for (AlertDefinition currAlertDefinition : alertDefinitions) {

		    // Set up the alert's parms		    
	    	String[] args = new String[] { serverName, tpcHostname, sqlState, Integer.toString(errorCode), errorMessage };

		    // This must run before generateAlert so that the alert carries the email definition.
		    // Note that it changes the cached definition in place.
		    addEmail(currAlertDefinition, args);			    
	
		    // Generate the alert
		    Alert alert = generateAlert(args, currAlertDefinition);
	
		    // Now send the alert to the Data Server Notifier
		    Notifier notifier = Notifier.getInstance();
            notifier.sendAlert(alert);   
	    }
	}
	
	public void handleDBConnectionSucceededEvent(long elapsedTimeDown) {
	    
		// 199: DB connection succeeded alert condition
		List<AlertDefinition> 	alertDefinitions = alertDefinitionCache.get(new Integer(199));
	    for (AlertDefinition currAlertDefinition : alertDefinitions) {

		    // Set up the alert's parms		    
	    	String[] args = new String[] { serverName, tpcHostname };

		    addEmail(currAlertDefinition, args);			    
	
		    // Generate the alert
		    Alert alert = generateAlert(args, currAlertDefinition);
	
		    // Now send the alert to the Data Server Notifier
		    Notifier notifier = Notifier.getInstance();
            notifier.sendAlert(alert);   
	    }
	}
	
	
	/**
	 * get the implementation class name
	 */
	public static final String CLASSNAME = AlertHandler.class.getName();

	
	/**
	 * the alert definition cache
	 */
	private Hashtable<Integer, List<AlertDefinition>> alertDefinitionCache = new Hashtable<Integer, List<AlertDefinition>>();

	/**
	 * A negative value means no server row was found.
	 */
	private int serverComputerId;
	
	private String serverName = null;
    
	private static final String TPC_HOSTNAME_NOT_FOUND = "undefined";
	private String tpcHostname = null;
    
    private ResourceBundle resourceBundle = null;

    private ILogger traceLogger = null;
    
	/***************************************************************************
	 * Loads the caches
	 * 
	 * @param connection an open connection
	 * 
	 * @return true if initialization was successful
	 */
	public boolean initialize(DBConnection connection) throws SQLException {

        // Returns the outcome of the server lookup only. The alert definitions are still loaded
        // even when the lookup fails.
        String method = "initialize(DBConnection connection)";

        boolean result = false;

		String environmentProperty = System.getProperty("tpc.environment"); 
		// If the tpc.environment property is unset, this call throws a NullPointerException.
		if (environmentProperty.equals("Data Server")) {
	    	serverName = resourceBundle.getString("DataServer");
		}
		else if (environmentProperty.equals("Device_Server")) {
	    	serverName = resourceBundle.getString("DeviceServer");			
		}
		else {
	    	serverName = resourceBundle.getString("UnknownServer");
		}

		try {
			InetAddress inetAddr = InetAddress.getLocalHost();
			tpcHostname = inetAddr.getCanonicalHostName();
			
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.text(Level.INFO,
		                 		 CLASSNAME,
		                 		 method,
		                 		 "TPC local host address identifier : " + inetAddr.toString());
				traceLogger.text(Level.INFO,
                		 		 CLASSNAME,
                		 		 method,
                		 		 "TPC hostname : " + tpcHostname);
			}
		}
		catch (UnknownHostException exc) {
			// The placeholder host name lets alerts still be built when the local host cannot be
			// resolved.
			tpcHostname = TPC_HOSTNAME_NOT_FOUND;
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.text(Level.ERROR,
		                 		 CLASSNAME,
		                 		 method,
		                 		 "Failed to retrieve the IP address of the TPC host. Exception occured : " + exc.toString());
			}
		}
		
        result = loadServerInformation(connection);
        
        // load the alert definitions into the cache
        loadAlertDefinitions(connection);
        
        // return our status to the caller
		return result;

	} // initialize
	
	/**
	 * Reloads only the alert definitions. The server ID and host name are kept from initialize.
	 */
	public boolean update(DBConnection connection) throws SQLException {

		boolean result = true;
		
        // update the alert definition cache
        loadAlertDefinitions(connection);
        
		return result;

	} // update		

	/***************************************************************************
	 * Loads the alert definition cache
	 * 
	 * @param dbConnection an open DBConnection
	 */
	private void loadAlertDefinitions(DBConnection dbConnection) throws SQLException {

		DBPreparedStatement prepAlertDef = null;
		DBPreparedStatement prepAlertEmail = null;
			  
		try {
			prepAlertDef = TAlertDefinition.prepareSelect(dbConnection);
			prepAlertEmail = TAlertEmail.prepareSelect(dbConnection);

		    // alert type 39, DB connection failed condition
		    addAlertDefinitionToCache(prepAlertDef, prepAlertEmail, 39, 198);

		    // alert type 39, DB connection succeeded condition
		    addAlertDefinitionToCache(prepAlertDef, prepAlertEmail, 39, 199);

		} finally {
			// If the first close throws, the second statement is never closed.
			if (prepAlertDef != null) prepAlertDef.close();
			if (prepAlertEmail != null) prepAlertEmail.close();
		}
	}

	/***************************************************************************
	 * Generates an alert
	 * 
	 * @param params          the parameters to the alert 
	 * @param alertDefinition the alert definition the alert is generated for
	 * 
	 * @return the alert
	 */
	private Alert generateAlert(String[] params, AlertDefinition alertDefinition) {

		int mResourceId = -1;
	    int mTrapType = -1;
	    int varBindOID[][] = null;
	    String tecSlotNames[] = null;

		//create and set up alert
		Alert alert = new Alert(serverComputerId,
							    mResourceId,
							    (short) 177,
							    alertDefinition, 
							    params,
							    mTrapType,
							    varBindOID,
							    tecSlotNames);
		// The server computer ID is also passed as additional info at index 0. With the default
		// constructor arguments, resource and trap type are -1 and there are no SNMP or TEC
		// bindings.
		alert.setAdditionalInfo(Integer.toString(serverComputerId), 0);
    

		return alert;
	} // generateAlert	
	
	/***************************************************************************
	 * Adds an alert definition to the cache
	 * 
	 * @param prepAlertDef   the prepared alert definition statement
	 * @param prepAlertEmail the prepared alert email statement
	 * @param alertType      the type of the alert
	 * @param alertCondition the alert condition, also used as the cache key
	 */
	private void addAlertDefinitionToCache(DBPreparedStatement prepAlertDef, DBPreparedStatement prepAlertEmail, int alertType, int alertCondition) 
	  throws SQLException {
		String method = "addAlertDefinitionToCache";
		
        if (traceLogger != null && traceLogger.isLogging()) {
	        String[] args = new String[2];
	        args[0] = Integer.toString(alertType);
	        args[1] = Integer.toString(alertCondition);
	        traceLogger.entry(Level.DEBUG_MAX, CLASSNAME, method, args);
        }
		
		ArrayList<AlertDefinition> alertDefs = TAlertDefinition.getByTypeAndCondition(prepAlertDef, alertType, alertCondition);
		// If an email lookup fails, the rest of the lookups are skipped, but the definitions are
		// still cached. Those skipped keep a null email definition, which addEmail later fills
		// with a default.
		try {
			for (AlertDefinition currAlertDef : alertDefs) {
				
				if (currAlertDef.aldEmail) {
					currAlertDef.aldEmailDef = TAlertEmail.getByID(prepAlertEmail, currAlertDef.aldAlertID);
				}
	        }
		} catch (SQLException e) {
	        if (traceLogger != null) {
	           	traceLogger.exception(Level.DEBUG_MAX, CLASSNAME, method, e);
	        }
		}
		// This replaces any previous list for the same condition, which is how update refreshes
		// the cache.
		alertDefinitionCache.put(new Integer(alertCondition), alertDefs);
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(Level.DEBUG_MAX, CLASSNAME, method);
        }

	} // addAlertDefinitionToCache
	

	/***************************************************************************
	 * Load the computer ID of the Device Server
	 * 
	 * @param dbc an open database connection
	 */
    private boolean loadServerInformation(DBConnection dbc) 
      throws SQLException {

		boolean result = false;

		// Uses its own pooled connection and ignores the one passed in.
		this.serverComputerId = getDeviceServerComputerID();

		if (this.serverComputerId >= 0){
			result = true;
		}
		
        // return our status to the caller
		return result;

	} // loadServerInformation

    /***************************************************************************
     * Queries the list of registered handlers
     */
    public String getHandlerName() {
        return "alert";
    }
	/**
	 * Add an email to the message definition
	 * @param  alertDefinition the AlertDefinition that is being used for this event
	 * @param  messageParms the parameters for the alert
	 */
	private void addEmail(AlertDefinition alertDefinition,
						  String [] messageParms){
		  
		// Only server-side alerts, where aldIsClientAlert is 0, are forced to send email. If no
		// email definition exists, a default one with an empty subject and body is created that
		// mails the admin.
		if (alertDefinition.aldIsClientAlert==0) {
			alertDefinition.aldEmail = true;
			if (alertDefinition.aldEmailDef==null){
				AlertEmail alertEmail = new AlertEmail();
				alertEmail.aleAlertID = alertDefinition.aldAlertID;
				alertEmail.aleQuotaViolator = 0;
				alertEmail.aleSubject = "";
				alertEmail.aleText = "";
				alertEmail.aleEmailTPCAdmin = true;
				alertEmail.aleRecipients = null;
				alertDefinition.aldEmailDef = alertEmail;
			}
		}
	}
	
	/***************************************************************
	 * Get the computer identifier of the Device Server, or of the
	 * Data Server if no Device Server is found
	 * 
	 * @return the server's computer ID, or -1 if none was found
	 */
	private int getDeviceServerComputerID() {

		  String methodName = "getDeviceServerComputerID";
		  // The value -1 is returned if no server row exists or if any exception occurs.
		  int computerId = -1;
		  final int deviceServerType = 1;
		  final int dataServerType = 0;
		  int serverType = -1;
		  DBConnection connection = null;
		  DBPreparedStatement preparedStatement = null;
		    
		  try {

			    connection = (DBConnection)DBConnPoolDataSource.getInstance().getPooledConnection();

			    preparedStatement = prepareSelect(connection);
			    
			    serverType = deviceServerType;
			    // The Device Server (type 1) is preferred, and the Data Server (type 0) is the
			    // fallback.
			    computerId = getServerComputerID(preparedStatement, serverType);
		    
				// If the Device Server wasn't found, then look for a data server instead.
				if (computerId < 0) {
					serverType = dataServerType;
					computerId = getServerComputerID(preparedStatement, serverType); 
				}	
			
			} catch (Exception e) {
			   if (traceLogger != null) {
				   if (traceLogger.isLogging())  {
					   traceLogger.exception(Level.DEBUG_MIN, CLASSNAME, methodName, e);
				   }
			   }
			} finally {
			   // Each close has its own try block so that a failing statement close still lets the
			   // connection go back to the pool.
			   try {
				   if(preparedStatement != null)
					   preparedStatement.close();
			   } catch(Exception ignore) {
			   }

			   try {
				   if(connection != null)
					   connection.close();
			   } catch(Exception ignore) {
			   }
			}
			  
		  return computerId;
		}
/**
 * Retrieves the prepared SQL statement to get the computer ID of a server of a given type
 * 
 * @param dbc an open DBConnection
 *      
 * @return the prepared statement
 */
public DBPreparedStatement prepareSelect(DBConnection dbc)
     throws SQLException {
        String method = "prepareSelect";
        
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(Level.DEBUG_MAX, CLASSNAME, method);
        }
        
        DBPreparedStatement preparedStatement = null;         
    
        String query = " select server.COMPUTER_ID " + 
                       " from T_RES_SERVER server " +                      
                       " where server.SERVER_TYPE = ?";
                       
        // The caller owns the statement and must close it.
        preparedStatement = dbc.prepareStatement(query);
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(Level.DEBUG_MAX, CLASSNAME, method);
        }
         return preparedStatement;

}

public int getServerComputerID(DBPreparedStatement preparedStatement, int serverType) 
		throws SQLException {
	    String method = "getServerComputerID";

	    int computerID = -1;
	    
	    if (traceLogger != null && traceLogger.isLogging()) {
	    	String serverTypeString = Integer.toString(serverType);
	    	traceLogger.entry(Level.DEBUG_MAX, CLASSNAME, method, serverTypeString);
	    }

	    DBResultSet resultSet = null;
	    try {
	    	preparedStatement.setInt(1, serverType);
	    	resultSet = preparedStatement.executeQuery();
	    	if (resultSet != null) {
				// Only the first matching row is used. If there are several servers of one type,
				// whichever row comes first wins.
				if (resultSet.next()) {
					int index = 1; 
					computerID = resultSet.getInt(index++);			
		    	}				    					
	    	}
	    }
	    finally {
	    	if (resultSet != null) {
	    		try {
	    			resultSet.close();
		        } catch (SQLException ignore) {	}
	    	}	    
	    }

	    if (traceLogger != null && traceLogger.isLogging()) {
		     traceLogger.exit(Level.DEBUG_MAX, CLASSNAME, method);
	    }
	    
	    return computerID;
	}
	
	
	
} // class AlertHandler
