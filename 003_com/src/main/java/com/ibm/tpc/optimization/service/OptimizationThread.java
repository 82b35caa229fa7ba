/*
 * Completes pending storage optimization recommendations in the background and holds the limits
 * for the optimization thread pool. initialize reads settings prefixed by OptAutoController from
 * the DEVICESERVER context of the configuration table through getThreadPoolProperties, clamps them
 * against the Subsystem Controller pool and stores them in static fields that the accessors
 * return. run calls completeRecommendations, which updates recommendations in a given status,
 * probes their storage subsystems and waits for that probe to end. It then hands one
 * OptimizationJobThread per key to a shared executor, one submission at a time, gated by the
 * initJobVariables_ flag. Finally it waits until the jobThreads_ counter falls to zero and shuts
 * the executor down.
 */
package com.ibm.tpc.optimization.service;

import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.disk.api.impl.DiskManager;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.ConfigData;
import com.ibm.tpc.infrastructure.threads.TPCThreadPool;
import com.ibm.tpc.infrastructure.threads.TPCThreadPoolManager;
import com.ibm.tpc.optimization.OptimizationDataHelper;
import com.ibm.tpc.optimization.OptimizationRecommendUtil;
import com.ibm.tpc.optimization.automation.RecommendationProcessor;
import com.ibm.tpc.optimization.data.ExecutableRecommendationData;
import com.ibm.tpc.optimization.data.TransformData;
import com.ibm.tpc.optimization.data.VirtualizerExecutableRecommendationData;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.sql.SQLException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A single instance is built when the class loads and is reached through getInstance; all
 * configuration and coordination state is static, so every instance would share it.
 */
public class OptimizationThread extends Thread {

	private static final int DEFAULT_MIN_IDLE_LIMIT = 1;
	private static final int DEFAULT_MAX_IDLE_LIMIT = 10;
	private static final int DEFAULT_MAX_ACTIVE_LIMIT = 15;
	private static final int DEFAULT_IDLE_WAIT_TIME = 10000;   // Milliseconds
	/**
	 * -1 is the only negative value initialize accepts for the concurrent synchronization limit;
	 * zero or anything below -1 is reset to it.
	 */
	private static final int DEFAULT_MAX_SYNCHRONIZATIONS = -1;
	/**
	 * SyncRate must fall in 1..100; initialize resets any value outside that range to this
	 * default.
	 */
	private static final short DEFAULT_SYNC_RATE = 100;
	/**
	 * Property names as they look after the qualifier and dot are stripped; initialize compares
	 * them ignoring case, so a stored attribute ending in maxidlelimit still sets the max idle
	 * limit.
	 */
	private static final String CONFIG_DATA_MINIDLE = "MinIdleLimit";
	private static final String CONFIG_DATA_MAXIDLE = "MaxIdleLimit";
	private static final String CONFIG_DATA_MAXACTIVE = "MaxActiveLimit";
	private static final String CONFIG_DATA_IDLEWAIT = "IdleWaitLimit";
	private static final String CONFIG_DATA_MAXSYNCH = "MaxConcurrentSynch";
	private static final String CONFIG_DATA_SYNCRATE = "SyncRate";
	/**
	 * Current limits, static and shared; they start at the defaults and keep any value set by an
	 * earlier initialize call when a later call finds no row for that property.
	 */
	private static int iMinIdleLimit = DEFAULT_MIN_IDLE_LIMIT;
	private static int iMaxIdleLimit = DEFAULT_MAX_IDLE_LIMIT;
	private static int iMaxActiveLimit = DEFAULT_MAX_ACTIVE_LIMIT;
	private static int iIdleWaitTime = DEFAULT_IDLE_WAIT_TIME;
	private static int iMaxConcurrentSynch = DEFAULT_MAX_SYNCHRONIZATIONS;
	private static short iSyncRate = DEFAULT_SYNC_RATE;
	/**
	 * Qualifier for this component's settings; getThreadPoolProperties looks for attributes that
	 * start with it followed by a dot.
	 */
	public static final String OPT_AUTO_CONTROL = "OptAutoController";
	
	protected static AtomicInteger  waitCount_          = new AtomicInteger(0); 
	/**
	 * These initializers run before the singleton on the line below is built, so the constructor's
	 * assignments survive; a static field with an initializer declared after singleton would
	 * overwrite what the constructor set. className comes after singleton and is still null while
	 * the constructor runs.
	 */
	private static ILogger          traceLogger         = null;
	private static boolean          traceLogging        = false;
	static final OptimizationThread singleton           = new OptimizationThread();
	static final String             className           = OptimizationThread.class.getName();
	/**
	 * Assigned by the constructor rather than here, so the static initializer cannot replace it
	 * after the singleton is built.
	 */
	protected static ThreadPoolExecutor threadPool_;

	/**
	 * With a SynchronousQueue the executor never holds tasks: each execute hands the task to an
	 * idle worker or starts a new one, bounded only by this maximum. Workers beyond the ten core
	 * threads end after 10000 ms idle.
	 */
	final int maxPoolSize = Integer.MAX_VALUE;
	final SynchronousQueue<Runnable> queue = new SynchronousQueue<Runnable>();
	/**
	 * Hand-off flag between job submissions: completeRecommendations waits until it reads true,
	 * then sets it false before submitting the next job. The same object is the monitor that loop
	 * waits on.
	 */
	public static AtomicBoolean  initJobVariables_ ;
	/**
	 * Count of running job threads; waitForJobThreads returns only once it reaches zero. This
	 * class only creates it at zero, and it doubles as the monitor for that wait.
	 */
	public static AtomicInteger  jobThreads_ ;
	
	/**
	 * Runs once, from the static singleton initializer. It takes the logger from
	 * OptimizationDaemon, builds the executor from the DEFAULT constants rather than the
	 * configured limits, and starts the flag at true so the first job submission does not wait.
	 */
	public OptimizationThread() {
		super( "OptimizationThread" );
		
		/* ************************************************************
		 *  Obtain the trace infrastructure for logging
		 *  ************************************************************/
		traceLogger  = OptimizationDaemon.getTraceLogger();
		// Sampled once; every later traceLogging check uses this value, not the logger's current
		// state.
		traceLogging = traceLogger.isLogging();
		threadPool_ = new ThreadPoolExecutor(DEFAULT_MAX_IDLE_LIMIT, maxPoolSize, DEFAULT_IDLE_WAIT_TIME, TimeUnit.MILLISECONDS, queue );
		initJobVariables_ = new AtomicBoolean(true);
		jobThreads_ = new AtomicInteger (new Integer(0).intValue());
	}    	

	/**
	 * Reads in the optimization threadpool specific properties from the database
	 * and limits them to the settings of the subsystem controller thread pool.
	 */
	public void initialize() {
		
		Properties props = null;
		String strKey = null;
		String strVal = null;
		int iVal = 0;
		short sVal = 0;
		final String methodName = "initialize";
		
		/* ************************************************************
		 *  Trace the entry 
		 *  ************************************************************/ 
		if (traceLogging) {
    		traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    	}
            		
    	/* ************************************************************
		 *  Get the information for the ThreadPool Manager.
		 *  ************************************************************/
    	TPCThreadPool subsystemControllerPool = 
    		TPCThreadPoolManager.getInstance().
    			getThreadPool("Subsystem Controller");
            	
    	// The Subsystem Controller pool caps both limits: the max active and max idle values
    	// stored here are never allowed to exceed that pool's own settings.
    	int maxSubsystemControlThreads = 
    		subsystemControllerPool.getMaxActiveLimit();
    	
    	int maxIdleSubsystemControlThreads = 
    		subsystemControllerPool.getMaxIdleLimit();
    	
    	/* ************************************************************
		 *  Trace the limits of the Subsystem Control threads.
		 *  ************************************************************/    	
    	if (traceLogging){
	    	traceLogger.text(IRecordType.TYPE_INFO, 
	    			         className, 
	    			         methodName,
	    			         "Max subsystem control threads: " + maxSubsystemControlThreads +
    			             " Max idle subsystem control threads: " + maxIdleSubsystemControlThreads);
    	}

	   	// If the query fails an empty set comes back, every limit keeps its current value, and the
	   	// checks below still validate those values.
	   	props = getThreadPoolProperties(OptimizationThread.OPT_AUTO_CONTROL);  
	       	
	   	/* Walk through the property object */
	   	Enumeration<Object> e = props.keys();
	    // Each recognized key is parsed on its own; a value that fails to parse is logged and
	    // leaves that limit unchanged, and unrecognized keys are ignored.
	    while(e.hasMoreElements()) {
	    	strKey = (String)e.nextElement();
	    	strVal = props.getProperty(strKey);
	    	if (strKey.equalsIgnoreCase(CONFIG_DATA_MINIDLE)){
	    		try {
	    			iVal = Integer.parseInt(strVal);
	    			
	    			if (iVal != iMinIdleLimit) iMinIdleLimit = iVal;
	    			
	    		} catch (NumberFormatException nfe) {
	    			
	    			if (traceLogging){
	    				traceLogger.exception(IRecordType.TYPE_ERR,
	    						className,
	    						methodName,
	    						nfe,
	    						"Invalid property value: " + strKey + "=" + strVal);
	    			}	            			
    			}
	    	} else if (strKey.equalsIgnoreCase(CONFIG_DATA_MAXIDLE)){
	    		try {
	    			// Example: a stored value of 20 with a Subsystem Controller max idle of 8 is
	    			// cut to 8 before it is saved.
	    			iVal = Integer.parseInt(strVal);
	    			
	    			/*
	    			 * Limit the max idle threads setting to be whatever the thread pool 
	    			 * manager has set. 
	    			 */
	    			if (iVal > maxIdleSubsystemControlThreads){
	    				if (traceLogging){
	            	    	traceLogger.text(IRecordType.TYPE_INFO, 
	            	    			         className, 
	            	    			         methodName,
	            	    			         "Max idle subsystem control threads (" + maxIdleSubsystemControlThreads + ") " +
	            	    			         "is larger than max idle (" + iVal + ")");
	            		}
	    				iVal = maxIdleSubsystemControlThreads;
	    			}
	    			
	    			/* Set the iMaxIdleLimit based on the new value. */
	    			if (iVal != iMaxIdleLimit) iMaxIdleLimit = iVal;
	    			
	    		} catch (NumberFormatException nfe) {
	    			
	    			if (traceLogging){
	    				traceLogger.exception(IRecordType.TYPE_ERR,
	    						className,
	    						methodName,
	    						nfe,
	    						"Invalid property value: " + strKey + "=" + strVal);
	    			}	            			
				}
	    	} else if (strKey.equalsIgnoreCase(CONFIG_DATA_MAXACTIVE)){
	    		try {
	    			// Example: a stored value of 20 with a Subsystem Controller max active of 12
	    			// is saved as 12.
	    			iVal = Integer.parseInt(strVal);
	    			
	    			/*
	    			 * Limit the max active threads setting to be whatever the thread pool 
	    			 * manager has set. 
	    			 */
	    			if (iVal > maxSubsystemControlThreads){
	    				if (traceLogging){
	            	    	traceLogger.text(IRecordType.TYPE_INFO, 
	            	    			         className, 
	            	    			         methodName,
	            	    			         "Max subsystem control threads (" + maxSubsystemControlThreads + ") " +
	            	    			         "is larger than max active (" + iVal + ")");
	            		}
	    				iVal = maxSubsystemControlThreads;
	    			}
	    			
	    			/* Set the MaxActiveLimit based on the new value. */
	    			if (iVal != iMaxActiveLimit) iMaxActiveLimit = iVal;
	    			
	    		} catch (NumberFormatException nfe) {
	    			
	    			if (traceLogging){
	    				traceLogger.exception(IRecordType.TYPE_ERR,
	    						className,
	    						methodName,
	    						nfe,
	    						"Invalid property value: " + strKey + "=" + strVal);
	    			}	            			
				}
	    	} else if (strKey.equalsIgnoreCase(CONFIG_DATA_IDLEWAIT)){
	    		try {
	    			iVal = Integer.parseInt(strVal);
	    			
	    			if (iVal != iIdleWaitTime) iIdleWaitTime = iVal;
	    			
	    		} catch (NumberFormatException nfe) {
	    			
	    			if (traceLogging){
	    				traceLogger.exception(IRecordType.TYPE_ERR,
	    						className,
	    						methodName,
	    						nfe,
	    						"Invalid property value: " + strKey + "=" + strVal);
	    			}	            			
				}
	    	} else if (strKey.equalsIgnoreCase(CONFIG_DATA_MAXSYNCH)){
	    		try {
	    			iVal = Integer.parseInt(strVal);
	    			
	    			if (iVal != iMaxConcurrentSynch) iMaxConcurrentSynch = iVal;
	    			
	    		} catch (NumberFormatException nfe) {
	    			
	    			if (traceLogging){
	    				traceLogger.exception(IRecordType.TYPE_ERR,
	    						className,
	    						methodName,
	    						nfe,
	    						"Invalid property value: " + strKey + "=" + strVal);
	    			}	            			
				}
	    	} else if (strKey.equalsIgnoreCase(CONFIG_DATA_SYNCRATE)){
	    		try {
	    			// Short.parseShort rejects values outside -32768..32767, such as 40000,
	    			// through the same NumberFormatException path, keeping the previous rate.
	    			sVal = Short.parseShort(strVal);
	    					
	    			if (sVal != iSyncRate) iSyncRate = sVal;
	    					
	    		} catch (NumberFormatException nfe) {
	    					
	    			if (traceLogging){
	    				traceLogger.exception(IRecordType.TYPE_ERR,
	    						className,
	    						methodName,
	    						nfe,
	    						"Invalid property value: " + strKey + "=" + strVal);
	    			}	            			
					}
	    	}    	
	    }
	    
	    /*  
	     * Validate values
	     */
	    if ((iSyncRate <= 0) || (iSyncRate > 100)) {
	    	if (traceLogging) {
	    		traceLogger.text(IRecordType.TYPE_ERROR,
	    				className,
	    				methodName,
	    				"SyncRate cannot be set to zero or greater than 100, " +
	    				"setting SyncRate to default value.");
	    	}
	    	// Zero, negative values and anything above 100 all fall back to 100.
	    	iSyncRate = DEFAULT_SYNC_RATE;
	   	}
	    // Each limit must be positive; non-positive values return to their defaults here, before
	    // the cross-checks below compare the limits with each other.
	    if (iMinIdleLimit <= 0){
	    	if (traceLogging) {
	    		traceLogger.text(IRecordType.TYPE_ERROR,
	    				className,
	    				methodName,
	    				"Minimum Idle thread limit cannot be set to zero, " +
	    				"setting minimum idle thread limit to default value.");
	    	}
	    	iMinIdleLimit = DEFAULT_MIN_IDLE_LIMIT;
	    }
	    if (iMaxIdleLimit <= 0){
	    	if (traceLogging) {
	    		traceLogger.text(IRecordType.TYPE_ERROR,
	    				className,
	    				methodName,
	    				"Maximum Idle thread limit cannot be set to zero, " +
	    				"setting maximum idle thread limit to default value.");
	    	}
	    	iMaxIdleLimit = DEFAULT_MAX_IDLE_LIMIT;
	    }
	    if (iMaxActiveLimit <= 0){
	    	if (traceLogging) {
	    		traceLogger.text(IRecordType.TYPE_ERROR,
	    				className,
	    				methodName,
	    				"Maximum active thread limit cannot be set to zero, " +
	    				"setting maximum active thread limit to default value.");
	    	}
	    	iMaxActiveLimit = DEFAULT_MAX_ACTIVE_LIMIT;
	    }
	    if (iIdleWaitTime <= 0){
	    	if (traceLogging) {
	    		traceLogger.text(IRecordType.TYPE_ERROR,
	    				className,
	    				methodName,
	    				"Idle wait time cannot be set to zero, " +
	    				"setting idle wait time to default value.");
	    	}
	    	iIdleWaitTime = DEFAULT_IDLE_WAIT_TIME;
	    }
	    // Accepted values are -1 or any positive number; 0 and anything below -1 become -1.
	    if ((iMaxConcurrentSynch == 0) || (iMaxConcurrentSynch < DEFAULT_MAX_SYNCHRONIZATIONS)){
	    	if (traceLogging) {
	    		traceLogger.text(IRecordType.TYPE_ERROR,
	    				className,
	    				methodName,
	    				"Max Synchronizations cannot be set to zero, " +
	    				"set max synchronizations to default value.");
	    	}
	    	iMaxConcurrentSynch = DEFAULT_MAX_SYNCHRONIZATIONS;
	    }
	    // The clamps are repeated because a limit may never have been read from the table, and the
	    // defaults 15 and 10 can themselves exceed the Subsystem Controller pool. Example: with
	    // that pool at 12 active and 8 idle, the defaults become 12 and 8.
	    if (iMaxActiveLimit > maxSubsystemControlThreads){
	    	if (traceLogging){
	        	traceLogger.text(IRecordType.TYPE_INFO, 
	        			         className,
	        			         methodName,
	        			         "Max subsystem control threads (" + maxSubsystemControlThreads + ") " +
	        			         "is larger than max active limit (" + iMaxActiveLimit + ")");
	    	}
	    	iMaxActiveLimit = maxSubsystemControlThreads;
	    }
	    if (iMaxIdleLimit > maxIdleSubsystemControlThreads){
	    	if (traceLogging){
	        	traceLogger.text(IRecordType.TYPE_INFO, 
	        			         className,
	        			         methodName,
	        			         "Max idle subsystem control threads (" + maxIdleSubsystemControlThreads + ") " +
	        			         "is larger than max idle limit (" + iMaxIdleLimit + ")");
	    	}
	    	iMaxIdleLimit = maxIdleSubsystemControlThreads;
	    }
	    // Order matters: idle is first cut to the pool's idle cap, then to max active. With caps
	    // of 8 idle and 12 active and a configured active of 5, idle ends at 5.
	    if (iMaxIdleLimit > iMaxActiveLimit){
	    	if (traceLogging){
	        	traceLogger.text(IRecordType.TYPE_INFO, 
	        			         className,
	        			         methodName,
	        			         "Max idle limit (" + iMaxIdleLimit + ") " +
	        			         "is larger than max active limit (" + iMaxActiveLimit + ")");
	    	}
	    	iMaxIdleLimit = iMaxActiveLimit;
	    }
	    if (iMinIdleLimit > iMaxIdleLimit){
	    	if (traceLogging){
	        	traceLogger.text(IRecordType.TYPE_INFO, 
	        			         className,
	        			         methodName,
	        			         "Min idle limit (" + iMinIdleLimit + ") " +
	        			         "is larger than max idle limit (" + iMaxIdleLimit + ")");
	    	}
	    	// When the minimum exceeds the maximum, the maximum is reset to the Subsystem
	    	// Controller idle cap and the minimum is left unchanged.
	    	iMaxIdleLimit = maxIdleSubsystemControlThreads;
	    }	// if (iMinIdleLimit > iMaxIdleLimit)
		    
	    // Logged after all corrections, so this shows exactly what the accessors will return.
	    if (traceLogging){
	    	traceLogger.text(IRecordType.TYPE_INFO,
            		 className,
            		 methodName,
            		 "Optimization settings: " +
            		 "  MinIdleLimit(" + iMinIdleLimit + ")" +
            		 ", MaxIdleLimit(" + iMaxIdleLimit + ")" +
            		 ", MaxActiveLimit(" + iMaxActiveLimit + ")" +
            		 ", IdleWaitTime(" + iIdleWaitTime + ")" +
            		 ", MaxConcurrentSynch(" + iMaxConcurrentSynch + ")" +
            		 ", SyncRate(" + iSyncRate + ")"
    		);
	    }

		if (traceLogging) {
    		traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    	}
	}
		
	/**
	 * Method for retrieving the instance of this singleton object.
	 *
	 */
	public static OptimizationThread getInstance(){
		return singleton;
	}
	
	/*
	 * This method will complete the recommendations that 
	 * still need completion.
	 */
	public void run() {
				
		final String methodName = "run";
			
		// Runs completeRecommendations once on this thread; by the time it returns the executor
		// has been shut down.
		if (traceLogging){
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, "run");
		}
		
		// Retrieve and convert to executable data structures.
		completeRecommendations();		
		
		if (traceLogging){
			traceLogger.exit(IRecordType.TYPE_EXIT, className, "run");
		}
	}
	
	/**
	 * Reads in the threadpool specific properties from the database.
	 * Attributes of the DEVICESERVER context starting with the qualifier
	 * followed by a dot are returned, with the qualifier stripped off.
	 * 
	 * @param qualifier the attribute prefix
	 * @return the properties found
	 */	
	static Properties getThreadPoolProperties(final String  qualifier)
	{	
		/* Initialize the property values here.*/
		Properties pProps = null; 
		DBConnection con = null;
		DBPreparedStatement stmt = null;
		DBResultSet rs = null;
		final String methodNameName = "getThreadPoolProperties";
		// The upper-cased attribute is matched with LIKE against the upper-cased qualifier plus a
		// dot and %, so the lookup ignores case in both the context and the attribute.
		final String CONFIG_DATA_SQL_QUERY = 
		    	"select ATTRIBUTE, VALUE from " + ConfigData.getTablename() + " where "
		        + "upper(CONTEXT) = 'DEVICESERVER"
		        + "' and upper(ATTRIBUTE) like ?" + " order by "
		        + "ATTRIBUTE";

		if (traceLogging) {
    		traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodNameName, "qualifier=" + qualifier);
    	}    
		
		try {		
			// Created before any database work, so a failure later still returns a usable set,
			// empty or partly filled, rather than null.
			pProps = new Properties();		
			// getDbConnection returns null instead of throwing; the next call then throws a
			// NullPointerException, which the catch below turns into an empty result.
			con  = getDbConnection();
			/* Create a statement to query the database */
			stmt = con.prepareStatement(CONFIG_DATA_SQL_QUERY);
			// Example: OptAutoController gives the pattern OPTAUTOCONTROLLER.%, which matches a
			// stored OptAutoController.MaxIdleLimit.
			stmt.setString (1, qualifier.toUpperCase() + ".%");
			rs = stmt.executeQuery();
			
			if (rs != null) {
				while (rs.next()){
					String attribute = rs.getString(1);
					String value = rs.getString(2);
					
					// Rows with a null attribute or value are skipped rather than stored.
					if (attribute != null && value != null) {
						// Strips the qualifier and its dot: for OptAutoController.MaxIdleLimit the
						// qualifier has 17 characters, so substring(18) leaves MaxIdleLimit. The
						// key keeps the row's own case.
						attribute = attribute.substring(qualifier.length() + 1);
						pProps.put(attribute, value);
						if (traceLogging){
							traceLogger.text(IRecordType.TYPE_INFO,
									className,
									methodNameName,
									"Property found: " + attribute + 
									" = " + value
							);
						}
					}
				} // while (rs.next())
			} // if (rs != null)
		} catch (Exception e) {
			// Any failure, SQL or otherwise, is logged and swallowed; the caller gets whatever
			// rows were read before it.
			if (traceLogger.isLoggable(IRecordType.TYPE_ERR)) {
    			traceLogger.exception(IRecordType.TYPE_ERR, className, methodNameName, e);
    		}
    	} finally {
    		// Closed in reverse order of opening, each only if it was obtained; the connection is
    		// committed, not rolled back, even after a failure.
    		if (rs != null ) closeDbResultSet(rs);
    		if (stmt != null ) closeDbStatement(stmt);
    		if (con != null ) closeDbConnection(con, true);
    	}

		if (traceLogger.isLoggable(IRecordType.TYPE_EXIT)) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodNameName);
		}
    	
		return pProps;
	}  
	
    /**
     * Returns a pooled connection or null: any Throwable from the pool is caught and logged at
     * error level, while a plain null result is traced only at info level.
     */
    private static DBConnection getDbConnection() {
        DBConnection dbcon = null;

        DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
        DBConnection con = null; 
        Throwable th = null;                

        try {
            con = (DBConnection)ds.getPooledConnection(); // Get connection form the data sourcepool
        } catch (Throwable t) {
            th = t;
        }           
            
        if (con == null) {
            if (th == null) {
                if (traceLogger.isLoggable(IRecordType.TYPE_INFO)) {
                    traceLogger.text(IRecordType.TYPE_INFO, className, "getDbConnection()", "con==null");
                }
            }
            else {
            	traceLogger.exception(IRecordType.TYPE_ERR, className, "getDbConnection()", th);
            }
        }

        dbcon = con; 
           
        return dbcon;
    }
    
    /**
     * Ends the transaction with commit or rollback as asked, then closes; an SQLException stops
     * the sequence at the step that threw and is logged, not thrown.
     */
    private static void closeDbConnection(DBConnection con, boolean bCommit) {
        // Close connection and commit transactions
    	if (con != null) {
    		try {
    			if (bCommit) {
    				con.commit();
    			}
    			else {
    				con.rollback();
    			}

    			con.close();
    		} catch (SQLException s) {
    			traceLogger.exception(IRecordType.TYPE_ERR, className, "closeDbConnection", s);
    		}
     	}
    }
    
    /**
     * Null-tolerant close that logs, rather than throws, an SQLException so it can be called from
     * a finally block.
     */
    private static void closeDbStatement(DBPreparedStatement stmnt) {
    	if (stmnt != null) {
    		try {
    			stmnt.close();
    		} catch (SQLException s) {
    			traceLogger.exception(IRecordType.TYPE_ERR, className, "closeDbStatement", s);
    		}
         }
     } 
    
    /**
     * Same pattern as closeDbStatement, for result sets.
     */
    private static void closeDbResultSet(DBResultSet rs) {
        if (rs != null) {
            try {
                rs.close();
            } catch (SQLException s) {
                traceLogger.exception(IRecordType.TYPE_ERR, className, "closeDbResultSet", s);
            }
        }
    }
 
    /* Accessor Methods for obtaining the optimization thread
     * pool specific properties defined above */
	public int getMinIdleLimit() {
		// These accessors read the static fields directly; they return the defaults until
		// initialize has run and the corrected values afterwards.
		return iMinIdleLimit;
	}

	public int getMaxIdleLimit() {
		return iMaxIdleLimit;
	}

	public int getMaxActiveLimit() {
		return iMaxActiveLimit;
	}

	public int getIdleWaitTime() {
		return iIdleWaitTime;
	}

	public int getMaxConcurrentSynch() {
		return iMaxConcurrentSynch;
	}
	
	public short getSyncRate() {
		return iSyncRate;
	}
	
	/**
	 * Three phases in order: update recommendations per key while collecting their subsystems,
	 * probe those subsystems and block until the probe ends, then submit one job thread per key
	 * and wait for every job thread to finish.
	 */
	private static void completeRecommendations()
	{
		final String methodName = "completeRecommendations";
		// A set, so a subsystem shared by several recommendations is probed only once.
		Set<Integer> subsystemIds = new HashSet<Integer>();
		int rc=0;
		int status = 0;
		if (traceLogging)
		{
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
		// Each key is used as the execution job ID for its recommendations and is also handed to
		// the job thread built for them.
		HashMap<Integer, Vector<VirtualizerExecutableRecommendationData>> recommendMap = 
			OptimizationRecommendUtil.retrieveRecommendationsNeedingCompletion();
			
		Set<Map.Entry<Integer,Vector<VirtualizerExecutableRecommendationData>>> set = recommendMap.entrySet();
		Iterator<Map.Entry<Integer,Vector<VirtualizerExecutableRecommendationData>>> i = set.iterator();
		
		while(i.hasNext())
		{
			/* Collect the subsystems and record the execution job
			 * of the completed recommendations.
			 */
			Map.Entry<Integer,Vector<VirtualizerExecutableRecommendationData>> me = i.next();
			
			Integer key = me.getKey();
			Vector<VirtualizerExecutableRecommendationData> recommendations = recommendMap.get(key);
			for (int j=0;j<recommendations.size();j++)
			{
				ExecutableRecommendationData recommendation = recommendations.get(j);
				Integer subsystemId = new Integer(recommendation.getSubsystemId());
				subsystemIds.add(subsystemId);
				// Only recommendations in status 3 move to status 18 and, when the key is
				// positive, get their execution row, job ID and stored data written; the rest only
				// contribute their subsystem.
				if (recommendation.getStatus()==3){
					recommendation.setStatus(18);
					if (key > 0){
						OptimizationRecommendUtil.updateRecommendationExecution(key, recommendation);
						recommendation.setExecutionJobID(key);
						OptimizationRecommendUtil.updateExecutableRecommendationData(recommendation);
					}	
				}
				
			}
		}
		// Sized from the set, then filled in iteration order. j++ is evaluated before the lookup,
		// so a lookup that throws leaves its slot null while later IDs keep their places.
		String ssIds[] = new String[subsystemIds.size()];
		Iterator<Integer> ii = subsystemIds.iterator();
		int j = 0;
		while (ii.hasNext()){
			try{
				ssIds[j++]=OptimizationDataHelper.getSubsysDMid(ii.next().intValue());
			}catch(Exception e){
				if (traceLogging) traceLogger.exception(IRecordType.TYPE_ERR, className, methodName, e,"Unable to get subsystem id");
			}
		}
		// With no subsystems the probe is skipped entirely; jobs are still submitted below.
		if (subsystemIds.size()>0)
		{
			TPCAsyncResult result = null;
			// The probe's outcome is only traced; jobs below are submitted whether it fails to
			// start, fails to finish or succeeds.
			result = DiskManager.get().probeStorageSubsystems(ssIds, 2);
			if(traceLogging)traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
					new StringBuilder().append("Request returned: \n")
							.append("Job Id: ").append(result.getJobId()).append("\n")
							.append("rc: ").append(result.getRc()).append("\n")
							.append("msg: ").append(result.getMessage()).append("\n")
							.toString()
			);
			status = result.getStatus();	
			
			// A status of 0 means the probe was not submitted, so there is no job to wait for.
			if (status == 0)
			{	
				// probe failed to submit. A message should be returned indicating what happened.
				if(traceLogging)traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
						"Submitted job failed due to " + result.getMessage());
			}
			else
			{
			
				// probe is successfully submitted now wait for it to complete.
				result =  DiskManager.get().waitForJobToComplete(result.getJobId());
				if(traceLogging)traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
						new StringBuilder().append("Request returned: \n")
								.append("Job Id: ").append(result.getJobId()).append("\n")
								.append("rc: ").append(result.getRc()).append("\n")
								.append("msg: ").append(result.getMessage()).append("\n")
								.toString()
						);
				// waitForJobToComplete has already blocked until the probe job ended; its rc, not
				// its status, decides success here, with 0 meaning success.
				rc = result.getRc();	
				if (rc != 0)
				{
					// Probe failed to complete successfully. A message should be returned indicating what happened.
					if(traceLogging)traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
							"Completed job failed due to " + result.getMessage());
				}
				else{
					if (traceLogging) traceLogger.text(IRecordType.TYPE_INFO, className, methodName,"Successfully probed subsystems.");
				}
			}
		}
		// Second pass over the same map, started only after the probe phase has returned.
		set  = recommendMap.entrySet();
		i = set.iterator();
		
		while (i.hasNext())
		{
			rc=0;
			Map.Entry<Integer,Vector<VirtualizerExecutableRecommendationData>> me = i.next();
			
			Integer key = me.getKey();
			// The key is marked in progress from before the wait until its job has been handed to
			// the executor, not until that job ends.
			RecommendationProcessor.setJobInProgress(key, "XXX");
			Vector<VirtualizerExecutableRecommendationData> recommendations = recommendMap.get(key);
			
			// Waits in 10-second slices until the flag is true; because the wait is timed, the
			// loop rechecks even if no notify arrives. An interrupt is traced and the wait
			// resumes.
			while (!initJobVariables_.get())
			{
					try {
						if (traceLogging)
						{
							traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
							 " Need to wait for competing thread with a job request");
						}					
						synchronized(initJobVariables_)
						{
							initJobVariables_.wait(DEFAULT_IDLE_WAIT_TIME);
						}
					}catch (InterruptedException e){
						if (traceLogging)
						{
							traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
							" Optimization Job thread interrupted.");
						}
					}
			}
			// Cleared before submitting, so the next key waits here until the flag is set true
			// again.
			initJobVariables_.set(false);
			
			// If retrieval fails the job thread still runs, receiving null transform input.
			TransformData transformInput = null;
			try {
				transformInput = OptimizationDataHelper.retrieveTransformInput(key);
			} catch (Exception ex) {
				if (traceLogging)
				{
					traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
					" Could not retrieve transform input.");
				}
			}
			// Returns at once, since the SynchronousQueue hands the task straight to a worker; it
			// does not wait for the job.
			threadPool_.execute(new OptimizationJobThread(key, recommendations, transformInput));
			RecommendationProcessor.removeJobInProgress(key);
		}
		// Shutdown comes only after the counter has reached zero; once it returns, the executor
		// accepts no new tasks.
		waitForJobThreads();
		threadPool_.shutdown();
		if (traceLogging)
		{
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}
    
   	 
	/**
	 * Polls jobThreads_ every 10 seconds, or sooner if that counter is notified, until it is zero,
	 * returning at once if it already is. Interrupts are traced and the loop continues, so only
	 * the counter ends the wait.
	 */
	public static void waitForJobThreads()
	{
		final String methodName = "waitForJobThreads";
		if (traceLogging)
		{
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, "waitForJobThreads");
		}
		int numberTimesWaiting = 0;
		while (jobThreads_.get()>0)
		{
			// Counted only for the trace message; the third pass, for example, logs Wait Number 3.
			numberTimesWaiting++;
			
			try {
				if (traceLogging)
				{
					traceLogger.text(IRecordType.TYPE_INFO, className, "waitForJobThreads",
					" Wait Number " + (new Integer(numberTimesWaiting).toString()) + 
					" : Need to wait for job threads");
				}					
				synchronized(jobThreads_)
				{
					jobThreads_.wait(DEFAULT_IDLE_WAIT_TIME);
				}
			}catch (InterruptedException e){
				if (traceLogging)
				{
					traceLogger.text(IRecordType.TYPE_INFO, className, "waitForJobThreads",
					" Recommendation Thread interrupted.");
				}
			}
		}	
		if (traceLogging)
		{
			traceLogger.exit(IRecordType.TYPE_EXIT, className, "waitForJobThreads");
		}
	}
}
