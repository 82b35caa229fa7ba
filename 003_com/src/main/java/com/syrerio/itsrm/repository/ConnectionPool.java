/*
 * Keeps a bounded stack of reusable JDBC connections to one repository database, and opens new
 * ones with retries when the stack is empty. getConnection pops a pooled connection and rolls it
 * back, or connects anew. returnConnection pushes a connection back, or closes it when the stack
 * is full; both share the pool array, poolIndex and openConnections under a lock on the pool
 * array. Connections handed out without a service name are timestamped in openedConnections. Once
 * openConnections reaches the configured threshold, closeIdledConnections closes those held longer
 * than maxIdleTime. Settings come from server.config, read in the constructor before the driver is
 * loaded.
 */
package com.syrerio.itsrm.repository;

import com.ibm.tpc.util.pool.monitor.DatabaseConnectionEventNotifier;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.proxy.TPCDBDriverManager;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

public class ConnectionPool
{
  /**
   * Driver that accepts repositoryURL; used for the Cloudscape shutdown connect and passed to
   * TPCDBDriverManager for every new connection.
   */
  private Driver        repositoryDriver;
  /**
   * Used as a stack: slots 0 to poolIndex-1 hold idle connections, and the array is also the lock
   * object for all pool counters.
   */
  private Connection[]  pool;
  /**
   * Top of the stack, equal to the number of idle pooled connections.
   */
  private int           poolIndex = 0;
  /**
   * Capacity checked by returnConnection; when the constructor gets n <= 0 it is 0 or negative, so
   * returned connections are always closed instead of pooled.
   */
  private int           poolSize;
  /**
   * Stack traces of the threads that obtained each tracked connection, filled only when fTrace is
   * 1.
   */
  private Hashtable<Connection,StackTraceElement[]> trace = new Hashtable<Connection,StackTraceElement[]>();
  /**
   * Value of openConnections at which getConnection, after opening a new connection, sweeps
   * connections held too long.
   */
  private int conThreshold = 50;
  /**
   * 1000*60*60*24 = 86,400,000 ms, which still fits in an int before widening to long.
   */
  private long maxIdleTime = 1000*60*60*24;  //idled for 24 hours
  /**
   * 1 enables db tracing; it stays 0 if server.config cannot be read, but a readable file without
   * a dbtrace key turns it on.
   */
  private int fTrace = 0;
  
  /**
   * With 20 attempts and a 3000 ms sleep before each retry, a failing connect gives up after 19
   * sleeps, about 57 seconds.
   */
  private static final int POOL_RETRY_COUNT = 20; // 1 min
  private static final int POOL_RETRY_INTERVAL = 3000; // 3 sec

  /**
   * Used to informs users of the  physical connection - so they can 'SET CURRENT SCHEMA="schemaName"' properly
   */
  public String udbSqlid;
  
  /***************************************************************************/  
  public ConnectionPool(String driverName, String url,
                        Properties dbProperties, int n)
    throws ClassNotFoundException, SQLException
  {
	  if(TraceLogger.enableTrace)
		  TraceLogger.entry(ConnectionPool.class.getName(),
				  "ConnectionPool", "driverName, repositoryURL, connectProperties, poolSize");
	  
	  repositoryURL     = url;
	  connectProperties = dbProperties;
	  poolSize          = n;
	  // At least one slot, so the array exists to lock on even when n <= 0.
	  pool              = new Connection[n > 0 ? n : 1];

    //try to read Threhold conn. value from config
    setThresholdFromConfig();

	  // Loading the class lets the driver register with DriverManager so getDriver can find one
	  // for url; either step throws if that fails.
	  Class.forName(driverName);
	  repositoryDriver  = DriverManager.getDriver(url);
	    
	  // read the schema name once for the later 'set current schema'
	  if (SQLUtil.isUDB()) {
	    // Only read on UDB; getConnection concatenates it into "set current schema" on each new
	    // connection.
	    udbSqlid = connectProperties.getProperty("schema");
	  }
	  //open the db trace log
	  if (fTrace == 1) {
	    // The log file is opened in append mode with autoflush. If the log directory is missing,
	    // only the stack trace is printed and traceFile stays null. Later trace writes in
	    // closeIdledConnections are then skipped.
	    try {
	      // traceFile is static, so this stream is shared by all pool instances and replaced by
	      // each constructor that runs with tracing on.
	      traceFile = new PrintStream(new FileOutputStream(System.getProperty("user.dir")
	          + File.separator + "log" + File.separator + "dbtrace.log", true), true);
	    } catch (FileNotFoundException fnf) {
	      fnf.printStackTrace();
	    }
	  }
	  if(TraceLogger.enableTrace)
		  TraceLogger.exit(ConnectionPool.class.getName(),
				  "ConnectionPool");
    } 

   /***************************************************************************/  
   public void freePool()
    {
	    if(TraceLogger.enableTrace)
	    	TraceLogger.entry(ConnectionPool.class.getName(),
	    			"freePool", "");
	    Connection dbConnection;

	    synchronized(pool)
	    {
	      // Closes only idle pooled connections; connections currently handed out are untouched.
	      for(int i=0; i<poolSize; i++)
	      {
	        if(pool[i] != null)
	        {
	          dbConnection = pool[i];
	          closeConnection(dbConnection);
	        }
	      }
	    }  

	    if(SQLUtil.isCloudscape())
	    	try
	    	{
	    		// Connecting with shutdown=true asks the embedded engine to shut down, and it
	    		// reports the outcome through an SQLException.
	    		dbConnection = repositoryDriver.connect("jdbc:db2j:;shutdown=true", 
	    				connectProperties);            					
	    	}
	    	catch(SQLException e)
	    	{
	    		if(TraceLogger.enableTrace)
	    			TraceLogger.exception(ConnectionPool.class.getName(),
	    					"freePool", e);
	    		// XJ015 is the state raised when the system shutdown succeeds, so only other
	    		// states are logged as SRV0045E.
	    		if(!e.getSQLState().equals("XJ015"))
	    			SQLUtil.logSQLException("SRV0045E", e, null);
	    	}
	    if(TraceLogger.enableTrace)
	    	TraceLogger.exit(ConnectionPool.class.getName(),
	    			"freePool");
    } 

  /***************************************************************************/  
  public Connection getConnection( boolean messageWanted )
  {
	    // let's keep the old-old method around for legacy support -
	    // and redirect the call to our new method (at least internally)
	    return getConnection(messageWanted, POOL_RETRY_COUNT, POOL_RETRY_INTERVAL);
  }
  
  /***************************************************************************/  
  public Connection getConnection( boolean messageWanted, int pRetryCount, int pRetryInterval)
  {
	    return getConnection(null, messageWanted, pRetryCount, pRetryInterval);
  }
  
  public Connection getConnection(String service)
  {
    // Callers naming a service always get messages and default retries; their connections are not
    // timestamped, so the sweep never closes them.
    return getConnection(service, true, POOL_RETRY_COUNT, POOL_RETRY_INTERVAL);
  }

  /***************************************************************************/  
  public Connection getConnection(String service, boolean messageWanted, int pRetryCount, int pRetryInterval)
  {
    if(TraceLogger.enableTrace)
    {
      TraceLogger.entry(ConnectionPool.class.getName(),
          "getConnection", "messageWanted");
      TraceLogger.traceMessage(3, ConnectionPool.class.getName(),
          "getConnection", "pool="+poolIndex+", openConnection="+openConnections);
    }
    Connection dbConnection;

    synchronized(pool)
    {
      if(poolIndex > 0)
      {
        poolIndex --;
        dbConnection = pool[poolIndex];
        // Clearing the slot keeps contains from finding a connection that has been handed out.
        pool[poolIndex] = null;
      }
      else
      {
        dbConnection = null; 
        // A pooled connection stays counted while idle, so only new connections increment here;
        // the catch below undoes this if connecting fails.
        openConnections ++;
      }
    }
    if(TraceLogger.enableTrace)
       TraceLogger.traceMessage(3, ConnectionPool.class.getName(),
          "getConnection", "pool="+poolIndex+", openConnection="+openConnections);

    if(dbConnection != null)
    {
      /*reuse connection from pool */
      try
      {
        // Discards uncommitted work left by the previous user; a failure here is taken as a dead
        // connection.
        dbConnection.rollback();
      }
      catch(SQLException e)
      {
        if(TraceLogger.enableTrace)
          TraceLogger.exception(ConnectionPool.class.getName(),
                                "getConnection", e);
        if(messageWanted)
          SQLUtil.logSQLException("SRV0046E", e, null);
        // Create a new Connection
        closeConnection(dbConnection);
       
        //  keep the open connection counter in sync
        //   .. since the connection was closed, decrease the open connection counter here ...
        decrementOpenConnections();
       
        // Recursion pops the next pooled connection or opens a new one; each failed rollback
        // removes one pooled connection, so depth is bounded by the pool contents.
        Connection traceResult = getConnection( service, messageWanted, pRetryCount, pRetryInterval);
        if(TraceLogger.enableTrace)
          TraceLogger.exit(ConnectionPool.class.getName(),
              "getConnection", traceResult);
        return traceResult;
      }

      // Holdability is applied on every checkout, reused or new.
      SQLUtil.setHoldability(dbConnection, true);
     
      //Trace connection information
      Connection traceResult = dbConnection;
      if (service == null) {
        // The stored time is when the connection was handed out, not its last use, and it is what
        // closeIdledConnections measures.
        this.openedConnections.put(dbConnection,Calendar.getInstance().getTimeInMillis());
        if (fTrace == 1)
          this.trace.put(dbConnection,Thread.currentThread().getStackTrace());
      }
      if(TraceLogger.enableTrace)
        TraceLogger.exit(ConnectionPool.class.getName(),
            "getConnection", traceResult);
      return traceResult;
    }
    /*get a complete new connection !! */
    try
    {
        SQLException mConnectSQLException = null;
        int mCounter = 0;
        do
        {
           // The first attempt runs at once; later ones log SRV0178I and sleep pRetryInterval ms,
           // and an interrupt only shortens the wait.
           if (mCounter > 0)
           {
              // retry every 'x' seconds ...
              try 
              {
                MessageLog.logMessage("SRV0178I");  /* DBRetryNum */
                Thread.sleep(pRetryInterval);
              } 
              catch(InterruptedException ie) 
              {
              }
           }
           try
           {
              // Cleared so that a success after earlier failures ends the loop.
              mConnectSQLException = null;
              dbConnection = TPCDBDriverManager.getConnection(repositoryDriver, repositoryURL, connectProperties);
              if (dbConnection != null) {
                Calendar cal = Calendar.getInstance();
                if (service == null) {
                  this.openedConnections.put(dbConnection, cal.getTimeInMillis());
                  if (fTrace == 1)
                    this.trace.put(dbConnection, Thread.currentThread().getStackTrace());
                }
                //close idled connects if exceeds threshold value
                if (openConnections >= this.conThreshold) {
                  // The sweep runs only on the new-connection path, after this connection has
                  // already been counted.
                  closeIdledConnections();
                }
              }
           }
           catch(SQLException sqle)
           {
              mConnectSQLException = sqle;
              // Example: pRetryCount 3 with three failures brings mCounter to 3, ending the loop;
              // with pRetryCount 0 or less there is exactly one attempt.
              mCounter++;
           }
      } while ((mConnectSQLException != null) && (mCounter < pRetryCount)); 

      if (mConnectSQLException != null)
      {
          // Rethrown into the outer catch, which turns it into DBConnectRuntimeException.
          throw mConnectSQLException;
      }

      // did not exit with an Exception ?  Then we must be connected ... 
      // -> send Connect Notification!
      DatabaseConnectionEventNotifier.sendDBConnectionSucceededNotification();

      // New connections use manual commit; closeConnection later commits anything still pending
      // before closing.
      dbConnection.setAutoCommit(false);
      if (!SQLUtil.isOracle()) { 
          // The isolation level is left as the driver sets it on Oracle.
          dbConnection.setTransactionIsolation( Connection.TRANSACTION_READ_COMMITTED );
      }
      //include this part of code here, since it SHOULD NOT be done on getConnection() calls within the same transaction !
      // (and not every getConnection() call leads to a rdb call - the only places where it does are seen in this code block ...
      if (SQLUtil.isUDB()) // set current schema #2
      {
        Statement stmt = dbConnection.createStatement();
        // Committed at once so the schema switch is not part of the caller's first transaction.
        stmt.executeUpdate("set current schema = " + udbSqlid);
        dbConnection.commit(); //not sure if we will still see the same stack frame, so commit nontheless
        stmt.close();
      }
    }
    catch(SQLException e)
    {
    	if(TraceLogger.enableTrace)
    		TraceLogger.exception(ConnectionPool.class.getName(),
    				"getConnection", e);
    	if(messageWanted)
    		SQLUtil.logSQLException("SRV0044E", e, new Object[]{repositoryDriver, repositoryURL});
    	// Non-null only when connecting succeeded and a later setup step failed; closing also
    	// drops its tracking entries.
    	if (dbConnection != null)
    		closeConnection(dbConnection);
    	// Undoes the increment made when the pool was empty.
    	decrementOpenConnections();
    	final String sqlState = e.getSQLState();
    	final int errorCode = e.getErrorCode();
    	final String errorMsg = e.getMessage();
    	DatabaseConnectionEventNotifier.sendDBConnectionFailedNotification(
    			sqlState, errorCode, errorMsg);
      // Callers get an unchecked exception, after a failure notification carrying the SQL state,
      // error code and message.
      throw new DBConnectRuntimeException(e);
    }
    SQLUtil.setHoldability(dbConnection, true);
  
    //Trace connection information
    Connection traceResult = dbConnection;
    if(TraceLogger.enableTrace)
    {
      TraceLogger.traceMessage(3, ConnectionPool.class.getName(),
          "getConnection", "pool="+poolIndex+", openConnection="+openConnections );
      TraceLogger.exit(ConnectionPool.class.getName(),
          "getConnection", traceResult);
    }
    return traceResult;
   } 
  
  /***************************************************************************/
  //Close all idle connections for a period
  void closeIdledConnections() {
    // Logs entry and exit whether or not tracing is enabled.
    TraceLogger.entry(ConnectionPool.class.getName(),
        "closeIdledConnections");
    Connection dbConnection;
    TraceLogger.traceMessage(3, ConnectionPool.class.getName(),
        "closeIdledConnections", "pool="+poolIndex+", openConnection="+openConnections );

    // Get the enumeration object
    Enumeration<Connection> e = this.openedConnections.keys();
    while (e.hasMoreElements()) {
      dbConnection = e.nextElement();
      Long startTimeObj = this.openedConnections.get(dbConnection);
      if (startTimeObj != null) {
        //get the start
        long startTime = startTimeObj.longValue(); 
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // Example: with maxIdleTime 86,400,000, a connection checked out 25 hours ago (90,000,000
        // ms) is closed, one checked out 23 hours ago is kept.
        long idlingPeriod = currentTime - startTime;
        //do close connection if it exceeds the idling period
        if (idlingPeriod > maxIdleTime) {
          // The count drops here because the connection is closed without coming back through
          // returnConnection.
          openConnections--;
          if (fTrace == 1) {
            // The Throwable only carries the recorded stack of the thread that took the
            // connection, so it can be printed to the trace file.
            Throwable t = new Throwable();
            StackTraceElement[] ste = trace.get(dbConnection);
            if (ste != null && traceFile != null) {
              t.setStackTrace(ste);
              String str = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(new Date(startTime));             
              traceFile.println(getPrintDateTime() 
                  + " Closing idled Connection:"
                  + dbConnection.toString() + ", StartTime:" + str);
              t.printStackTrace(traceFile);
            }
          }   
          // closeConnection removes the entry from openedConnections and trace, and commits
          // pending work before closing.
          closeConnection(dbConnection);
        }        
      }
    }
    TraceLogger.traceMessage(3, ConnectionPool.class.getName(),
        "closeIdledConnections", "pool="+poolIndex+", openConnection="+openConnections );
    TraceLogger.exit(ConnectionPool.class.getName(),
        "closeIdledConnections");
  }
  
  /***************************************************************************/  
  public void decrementOpenConnections()
  {
    if(TraceLogger.enableTrace)
      TraceLogger.entry(ConnectionPool.class.getName(),
          "decrementOpenConnections", "");
    // Same lock as getConnection and returnConnection use for the counters.
    synchronized(pool)
    {
      openConnections --;
    }

    if(TraceLogger.enableTrace)
      TraceLogger.exit(ConnectionPool.class.getName(),
          "decrementOpenConnections");
  }
  

  /***************************************************************************/  
  public void returnConnection(Connection dbConnection)
  {
	  if(TraceLogger.enableTrace)
	  {
		  TraceLogger.entry(ConnectionPool.class.getName(),
				  "returnConnection", "dbConnection");
		  TraceLogger.traceMessage(3, ConnectionPool.class.getName(),
				  "returnConnection", "pool="+poolIndex+", openConnection="+openConnections);
	  }
	  // Returning null is a no-op.
	  if(dbConnection == null)
	  {
		  if(TraceLogger.enableTrace)
			  TraceLogger.exit(ConnectionPool.class.getName(),
					  "returnConnection");
		  return;
	  }
	  synchronized(pool)
	  {
		  // A connection already in the stack is reported through TraceLogger even with tracing
		  // off, and left alone so it never takes two slots.
		  if(contains(dbConnection))
		  {
			  TraceLogger.exception(ConnectionPool.class.getName(),
					  "contains", new IllegalArgumentException("Connection already returned to the pool.\n"+
							  trace.get(dbConnection)+"\n"));
			  return;
		  }
		  // There is room, so push it and drop its tracking; it stays counted in openConnections.
		  if(poolIndex < poolSize)
		  {
			  pool[poolIndex] = dbConnection;
			  poolIndex ++;
			  if(TraceLogger.enableTrace)
			  {
				  TraceLogger.traceMessage(3, ConnectionPool.class.getName(),
						  "returnConnection", "pool="+poolIndex+", openConnection="+openConnections );
				  TraceLogger.exit(ConnectionPool.class.getName(),
						  "returnConnection");
			  }
			  
			//remove the open connections to avoid memory leak
			this.openedConnections.remove(dbConnection);
			if (fTrace == 1)
				this.trace.remove(dbConnection);
			return;
		  }
		  // Pool full: uncount it while locked, then close it after the lock is released.
		  openConnections --;        
	  }
    closeConnection(dbConnection);
    if(TraceLogger.enableTrace)
    {
      TraceLogger.traceMessage(3, ConnectionPool.class.getName(),
          "returnConnection", "pool="+poolIndex+", openConnection="+openConnections );
      TraceLogger.exit(ConnectionPool.class.getName(),
          "returnConnection");
    }
  }
  
  /***************************************************************************/  
  private synchronized boolean contains(Connection dbConnection)
  {
    if(TraceLogger.enableTrace)
      TraceLogger.entry(ConnectionPool.class.getName(),
          "contains", dbConnection.toString());
    // Linear scan of all poolSize slots using equals; runs while returnConnection holds the pool
    // lock, and also locks this.
    for(int i=0; i<poolSize; i++)
      if(pool[i] != null && dbConnection.equals(pool[i]))
      {
        if(TraceLogger.enableTrace)
          TraceLogger.exit(ConnectionPool.class.getName(),
              "contains", "true");
        return true;
      }
    if(TraceLogger.enableTrace)
      TraceLogger.exit(ConnectionPool.class.getName(),
          "contains", "false");
    return false;
  }
  
  /***************************************************************************/  
  public int getConnectionCount()
  {
    if(TraceLogger.enableTrace)
      TraceLogger.entry(ConnectionPool.class.getName(),
          "getConnectionCount", "");
    // Includes idle pooled connections as well as handed-out ones; read without the pool lock.
    int traceResult = openConnections;
    if(TraceLogger.enableTrace)
      TraceLogger.exit(ConnectionPool.class.getName(),
          "getConnectionCount", traceResult);
    return traceResult;
  }
  
  /***************************************************************************/  
  public int getPoolElementCount()
  {
    if(TraceLogger.enableTrace)
      TraceLogger.entry(ConnectionPool.class.getName(),
          "getPoolElementCount", "");
    // Idle connections currently in the stack, not those handed out.
    int traceResult = poolIndex;
    if(TraceLogger.enableTrace)
      TraceLogger.exit(ConnectionPool.class.getName(),
          "getPoolElementCount", traceResult);
    return traceResult;
  }
  
  /***************************************************************************/
  private void closeConnection(Connection dbConnection)
  {
	  if(TraceLogger.enableTrace)
		  TraceLogger.entry(ConnectionPool.class.getName(),
				  "closeConnection", "dbConnection");
	  try
	  {
		  // Close Connection
		  //update arraylist tracing
		  this.openedConnections.remove(dbConnection);
		  if (fTrace == 1)
			  this.trace.remove(dbConnection);
		  if(!dbConnection.isClosed())
		  {
			  // Pending work is committed, not rolled back, before closing.
			  if(!dbConnection.getAutoCommit())
				  dbConnection.commit();
			  dbConnection.close();
		  }
	  }
	  catch(SQLException e)
	  {
		  if(TraceLogger.enableTrace)
			  TraceLogger.exception(ConnectionPool.class.getName(),
					  "closeConnection", e);
		  // Failures are logged as SRV0045E and not thrown, so callers carry on.
		  SQLUtil.logSQLException("SRV0045E", e, null);
	  }
	  
	  if(TraceLogger.enableTrace)
		  TraceLogger.exit(ConnectionPool.class.getName(),
				  "closeConnection");   
  }
  
  /*****************************/
  private void setThresholdFromConfig() {
    Properties p;
    try {
      // Any failure, such as a missing file or a non-numeric value, prints a stack trace and keeps
      // the values set so far; a bad maxidletime after a valid conthreshold keeps the new
      // threshold and the 24-hour default.
      FileInputStream f = new FileInputStream(System.getProperty("user.dir")
          + File.separator + "config" + File.separator + "server.config");
      p = new Properties();
      p.load(f);
      //open connection count at which idle connections get closed, default to 50
      conThreshold = Integer.parseInt(p.getProperty("conthreshold", "50"));
      // max idle time in milliseconds, default to 24 hours
      maxIdleTime = Long.parseLong(p.getProperty("maxidletime", "86400000"));
      //option for trace
      fTrace = Integer.parseInt(p.getProperty("dbtrace", "1"));
      f.close();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  /***************************************************************************/
  protected static String getPrintDateTime() {
    // SHORT date and time in the default locale, used to prefix trace-file lines.
    return(DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(new Date()));
  }
  
  private Properties    connectProperties;
  private String        repositoryURL;
  private int           openConnections   = 0;  //number of connections handed out and not yet closed
  /**
   * Checkout time in ms per connection handed out without a service name, removed when it goes
   * back to the pool or is closed.
   */
  private Hashtable<Connection,Long> openedConnections = new Hashtable<Connection,Long>();
  

/***************************************************************************/  
  private static PrintStream traceFile = null;

  
}
