package com.ibm.tpc.util.pool.monitor;

import com.ibm.log.Level;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.IDBConnectionNotifier;
import com.ibm.tpc.monitor.dataservernotification.Notifier;
import com.ibm.tpc.util.pool.monitor.handler.HandlerManager;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.LogManagerFactory;
import com.syrerio.sanmgmt.middleware.MessagingService.resources.MsgSvcMsgs;

import java.util.Iterator;
import java.util.Vector;

/**
 * Process-wide singleton that tracks database connectivity and fans UP/DOWN transitions out to
 * registered callbacks. Only transitions are forwarded: repeated reports of the same state are
 * dropped in updateState.
 */
public class DatabaseConnectionEventNotifier implements IDBConnectionNotifier {

	// singleton instance variable
    private static DatabaseConnectionEventNotifier singletonInstance = null;
    
    // State definitions
    private static final int DATABASE_STATE_UNKNOWN = 0;
    /**
     * Transient state held only while handlers are being initialized; updates that arrive during
     * it are ignored.
     */
    private static final int DATABASE_STATE_INITIALIZING = 1;
    private static final int DATABASE_DOWN = 2;
    private static final int DATABASE_UP = 3;
    
    // current state of database connections
    private int databaseState = DATABASE_STATE_UNKNOWN;
    
    // current time for last database down event 
    private long timeDBWentDown = -1;
    
    // private variables for registered interested classes
    private Vector registeredClasses = new Vector();
    
    // Handler for alerts, email, snmp events
    private static HandlerManager dbConnectionEventHandler = null;
    
    // Trace and message loggers
    public static final String CLASSNAME = DatabaseConnectionEventNotifier.class.getName();
    public static final String TRACE_LOGGER = "san.logger.trace.db.connectionEvents";
    public static final String MSG_LOGGER = "san.msg.db.connectionEvents";
    public static final String MESSAGE_BUNDLE = MsgSvcMsgs.class.getName();
    
    public static final ILogger traceLogger = (DBConstants.useLogging)
            ? LogManagerFactory.getTraceLogger(TRACE_LOGGER) : null;
    
	/**
	 * Private constructor for singleton
	 */
	private DatabaseConnectionEventNotifier() {
		super();
		// Only creates handlers in the Data Server or Device_Server environments. In any other
		// environment dbConnectionEventHandler stays null.
		initializeDatabaseConnectionEventNotification();
	}
	
    /**
     * Returns the singleton instance of this class.
     * 
     * @return DatabaseConnectionEventNotifier the singleton instance.
     */
    public static synchronized DatabaseConnectionEventNotifier getInstance() {
    	
        // The traced method name is the class name here, not "getInstance".
        String method = "DatabaseConnectionEventNotifier";

    	if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(Level.DEBUG_MAX, CLASSNAME, method);
    	}
        
        try {
        	// Lazy creation is guarded by the synchronized method, so only one instance is ever
        	// built. If the constructor throws, the exception is only traced, null is returned,
        	// and the next call tries again.
        	if (singletonInstance == null) {
            	singletonInstance = new DatabaseConnectionEventNotifier();
            }
        }
        catch (Throwable e) {

        	if (traceLogger != null) {
                traceLogger.exception(Level.DEBUG_MIN, CLASSNAME, method, e);
        	}
        }

		if (traceLogger != null && traceLogger.isLogging()) {
	        traceLogger.exit(Level.DEBUG_MAX, CLASSNAME, method);
		}

		return singletonInstance;
    	
    }

    /**
     * Method for classes to call to register for DB connection event information
     * 
     * @param registeringClass the callback to register
     */
    public void registerForDBConnectionEventCallback(IDatabaseConnectionNotificationCallback registeringClass) {
        String method = "registerForDBConnectionEventCallback";

    	if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(Level.DEBUG_MAX, CLASSNAME, method, registeringClass);
    	}
        
        // The Vector keeps duplicates, so a callback registered twice is notified twice per
        // transition.
        try {
        	// add the new class to the vector of classes
        	registeredClasses.add(registeringClass);

        }
        catch (Throwable e) {

        	if (traceLogger != null) {
                traceLogger.exception(Level.DEBUG_MIN, CLASSNAME, method, e);
        	}
        }

		if (traceLogger != null && traceLogger.isLogging()) {
	        traceLogger.exit(Level.DEBUG_MAX, CLASSNAME, method);
		}
    	
    }

    /**
     * Method for classes to call to deregister for DB connection event information
     * 
     * @param registeringClass the callback to deregister
     */
    public void deregisterForDBConnectionEventCallback(IDatabaseConnectionNotificationCallback registeringClass) {
        String method = "deregisterForDBConnectionEventCallback";

    	if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(Level.DEBUG_MAX, CLASSNAME, method, registeringClass);
    	}
        
        // Vector.remove drops only the first equal entry, and does nothing if the callback is not
        // present.
        try {
        	// remove the class from the vector of classes
        	registeredClasses.remove(registeringClass);

        }
        catch (Throwable e) {

        	if (traceLogger != null) {
                traceLogger.exception(Level.DEBUG_MIN, CLASSNAME, method, e);
        	}
        }

		if (traceLogger != null && traceLogger.isLogging()) {
	        traceLogger.exit(Level.DEBUG_MAX, CLASSNAME, method);
		}
    	
    }

    /**
     * Static entry point for connection code. Every Throwable is swallowed so that reporting a
     * failure can never break the caller. A failure reported before the first UP is ignored by
     * updateState.
     */
    public static void sendDBConnectionFailedNotification(String sqlState, int errorCode, String errorMessage) {
        String method = "sendDBConnectionFailedNotification";	
    	try {
        	DatabaseConnectionEventNotifier dbStateNotifier = getInstance();
        	if (dbStateNotifier != null) {
        		dbStateNotifier.updateState(DATABASE_DOWN, sqlState, errorCode, errorMessage);
        	}
    	}
    	catch (Throwable e) {
        	if (traceLogger != null) {
                traceLogger.exception(Level.DEBUG_MIN, CLASSNAME, method, e);
        	}        		
    	}
    }
    
    /**
     * Static entry point for connection code. The first call after startup is what moves the
     * notifier out of the unknown state and initializes the handlers.
     */
    public static void sendDBConnectionSucceededNotification() {
        String method = "sendDBConnectionSucceededNotification";	
    	try {
        	DatabaseConnectionEventNotifier dbStateNotifier = getInstance();
        	if (dbStateNotifier != null) {
        		dbStateNotifier.updateState(DATABASE_UP, null, 0, null);
        	}
    	}
    	catch (Throwable e) {
        	if (traceLogger != null) {
                traceLogger.exception(Level.DEBUG_MIN, CLASSNAME, method, e);
        	}        		
    	}
    }
    
    /**
     * State machine. UNKNOWN accepts only UP, which goes to INITIALIZING and then to UP, or back
     * to UNKNOWN if handler setup fails. INITIALIZING ignores everything. UP and DOWN forward only
     * real changes. Synchronized so that transitions and callbacks are serialized.
     */
    private synchronized void updateState(int dbStateUpdate, 
    									  String sqlState, 
    									  int errorCode, 
    									  String errorMsg) {
        String method = "updateState";

    	if (traceLogger != null && traceLogger.isLogging()) {
    		if (traceLogger.isLoggable(Level.DEBUG_MAX)) {
    			traceLogger.entry(Level.DEBUG_MAX, CLASSNAME, method, Integer.toString(dbStateUpdate));
    		}
        }
    	
    	// If the database state is initializing, we just return 
    	// with no updated to the state
    	if (databaseState != DATABASE_STATE_INITIALIZING) {
    		// If we try to update with something other than database up on startup
        	// we just ignore it
        	if (databaseState == DATABASE_STATE_UNKNOWN) {
        		// if this is the first message, it can only be sent to tell us database connections
        		// are up and running. At that point we can start accepting DB conenction failed notifications
        		if (dbStateUpdate == DATABASE_UP) {
            		// Set before handler initialization, so that any update arriving during it is
            		// ignored.
            		databaseState = DATABASE_STATE_INITIALIZING;
                    	
            		// Initialize and save the handlers operating state
            		try {
            		if (dbConnectionEventHandler != null && dbConnectionEventHandler.initializeHandlers()) {
            			// initialize the notifier
            			initializeNotifier();
        				
            			// The trace shows INITIALIZING to UP. The first UP sends no succeeded
            			// notification to callbacks.
            			traceStateTransition(method, databaseState, dbStateUpdate);
            			// the database initialization succeeded, start
										// processing the notifications
						databaseState = DATABASE_UP;
            		}
            		else {
            			// the database initialization failed, revert state back to unknown and
            			// just ignore the message
            			databaseState = DATABASE_STATE_UNKNOWN;
            		}
            		}
            		finally {
            			// handler setup threw, revert state back to unknown
            			if (databaseState == DATABASE_STATE_INITIALIZING) {
            				databaseState = DATABASE_STATE_UNKNOWN;
            			}
            		}
        		}
        	} // end check for db state being unknown
            else {
            	// is the database state changing
            	if (databaseState != dbStateUpdate) {
        	    	// let's update the database connectivity state
        	    	traceStateTransition(method, databaseState, dbStateUpdate);
        	        // Here dbStateUpdate can only be UP or DOWN, so anything other than UP is
        	        // treated as a failure.
        	        databaseState = dbStateUpdate;
        	        
        	        if (databaseState == DATABASE_UP) {
        	        	// compute how long the database was down
        	        	long currTime = System.currentTimeMillis();
        	        	// The downtime is measured from the last DOWN transition. Example: down at
        	        	// 1000 ms and up at 61000 ms gives an elapsedTime of 60000.
        	        	long elapsedTime = currTime - timeDBWentDown;
        	        	// send notification to the clients 
        	        	notifyDBConnectionSucceeded(elapsedTime);
        	        }
        	        else {
        	        	// the database has gone down, reset our timer
        	        	// and notify our clients database connectivity has failed
        	        	timeDBWentDown = System.currentTimeMillis();
        	        	// Callbacks run on the caller's thread while the lock is held. An
        	        	// exception thrown by one callback stops the rest and propagates to the
        	        	// static sender, which swallows it.
        	        	notifyDBConnectionFailed(sqlState, errorCode, errorMsg);
        	        }
            	}
            }
        }

    	if (traceLogger != null && traceLogger.isLogging()) {
    		if (traceLogger.isLoggable(Level.DEBUG_MAX)) {
    			traceLogger.exit(Level.DEBUG_MAX, CLASSNAME, method);
    		}
        }
    }

    /**
     * The elapsed time is in milliseconds. Callbacks are invoked in registration order.
     */
    private void notifyDBConnectionSucceeded(long elapsedTimeDown) {
        String method = "notifyDBConnectionSucceeded";

    	if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(Level.DEBUG_MIN, CLASSNAME, method, Long.toString(elapsedTimeDown));
        }
    	
    	// iterate through all the classes and notify them the database has come back online
    	Iterator registeredClassItr = registeredClasses.iterator();
    	while (registeredClassItr.hasNext()) {
    		((IDatabaseConnectionNotificationCallback) registeredClassItr.next()).databaseConnectionSucceeded(elapsedTimeDown);
    	}
    	
    	if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(Level.DEBUG_MIN, CLASSNAME, method, Long.toString(elapsedTimeDown));
        }
    	
    }

    private void notifyDBConnectionFailed(String sqlState, int errorCode, String errorMessage) {
        String method = "notifyDBConnectionFailed";

    	if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(Level.DEBUG_MIN, CLASSNAME, method, errorMessage);
        }

    	// iterate through all the classes and notify them the database connection has failed
    	Iterator registeredClassItr = registeredClasses.iterator();
    	while (registeredClassItr.hasNext()) {
    		((IDatabaseConnectionNotificationCallback) registeredClassItr.next()).databaseConnectionFailed(sqlState, errorCode, errorMessage);
    	}
    	
    	if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(Level.DEBUG_MIN, CLASSNAME, method);
        }
    	
    }
    
    /**
     * This runs inside the constructor. If the tpc.environment property is unset, the equals call
     * throws, the constructor fails, and getInstance returns null.
     */
    private void initializeDatabaseConnectionEventNotification() {
        String method = "initializeDatabaseConnectionEventNotification";

        String currEnv = System.getProperty("tpc.environment");
        
    	if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(Level.DEBUG_MAX, CLASSNAME, method, currEnv);
    	}
    	
    	// If we are running in Data server or Device server we do the following 
    	// else nothing.
    	
    	if (currEnv.equals("Data Server") || currEnv.equals("Device_Server")) {
    		// Create the DB connection event handler
    		dbConnectionEventHandler = new HandlerManager();
    		// The handler manager becomes the first callback, so it is always notified before any
    		// later registrant.
    		registerForDBConnectionEventCallback(dbConnectionEventHandler);
    		// Just initialize this so we'll have a valid tick count
    		timeDBWentDown = System.currentTimeMillis();
    	}
    	
    	if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(Level.DEBUG_MAX, CLASSNAME, method);
    	}
    	
    }
    
    private void traceStateTransition(String method, int oldState, int newState) {
    	if (traceLogger != null && traceLogger.isLogging()) {
            if (traceLogger.isLoggable(Level.DEBUG_MAX)) {
            	traceLogger.text(Level.DEBUG_MAX, 
            					 CLASSNAME, 
            					 method, 
            					 "Transitioning from state " + 
            					 oldState + 
            					 " to state " + 
            					 newState);
            }
    	}
    }
    
    /**
     * Sets up the data server address on the shared Notifier before any alert can be sent through
     * it.
     */
    private void initializeNotifier() {

    	// The following method call will initialize the Notifier with the data 
        // server IP address and port
    	Notifier notifier = Notifier.getInstance();
    	notifier.setDataServerAndPort();
    }

    /** The pool's report of a connection that succeeded. */
    public void connectionSucceeded() {
        sendDBConnectionSucceededNotification();
    }

    /** The pool's report of a connection that failed. */
    public void connectionFailed(String sqlState, int errorCode, String errorMessage) {
        sendDBConnectionFailedNotification(sqlState, errorCode, errorMessage);
    }
}
