/*
 * Runs a worker thread that takes jobs from the queue registered under queueName and writes the
 * TSM tables carried in each job into the database. For each job it reads the server's version
 * details and a list of TableData from the response's parameter map, and picks a
 * TSMDBAttributeMapper per table. It persists every row through one pooled connection, after
 * merging in the key values the reference cache looks up for that row. The job ends with return
 * code 0 and complete(true), or 99 and complete(false) on any failure, and the connection and
 * response are closed in finally. shutdown() sets a flag that the loop tests, then interrupts and
 * joins the thread that run() recorded.
 */
package com.ibm.tpc.tsm.parser;

import com.ibm.tpc.Router;
import com.ibm.tpc.discovery.Configuration;
import com.ibm.tpc.discovery.Response;
import com.ibm.tpc.discovery.interfaces.JobInfo;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.mapping.MapperResult;
import com.ibm.tpc.infrastructure.mapping.MapperRouter;
import com.ibm.tpc.infrastructure.mapping.TSMDBAttributeMapper;
import com.ibm.tpc.tsm.objects.TableData;
import com.ibm.tpc.tsm.util.TSMReferenceCache;
import com.ibm.tpc.util.IReferenceCache;
import com.ibm.tpc.util.queue.DefaultJobQueue;
import com.ibm.tpc.util.queue.QueueController;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TSMParser extends Thread
{
    /**
     * Used both as the queue key passed to QueueController and as the prefix of the thread name
     * and log text; run() polls whatever name this holds, while the constructor registered the
     * name it held then.
     */
    public static String queueName = "TSMParser";
    /**
     * Set by shutdown(), possibly from another thread, and read at the top of each loop pass and
     * again right after a job is fetched.
     */
    private boolean shutdown = false;
    /**
     * The worker thread, stored by run() so shutdown() can interrupt and join it; it stays null
     * until run() starts.
     */
    private Thread thread = null;
    /**
     * Pooled connection for the current job only: opened after the input checks and closed and
     * cleared in finally, so it is null between jobs.
     */
    private DBConnection connection = null;
    private static String className = TSMParser.class.getName();
    public static ILogger msgLogger = null;
		public static ILogger traceLogger = null;

    public static final String MESSAGE_NAME = "san.TSMParserMsgLogger";
    public static final String TRACE_NAME = "san.logger.trace.TSMParserTraceLogger";
    public static String MSG_FILE = "com.ibm.tpc.tsm.parser.resources.MsgLoggingTMS";

    /**
     * Runs once when the class loads, so both loggers and the message file are in place before any
     * constructor, shutdown() or run() uses them.
     */
    static
    {
				// set up logging objects from Tivoli logger factory
		    msgLogger = LogManagerFactory.getMessageLogger(MESSAGE_NAME);
		    traceLogger = LogManagerFactory.getTraceLogger(TRACE_NAME);
        msgLogger.setMessageFile(MSG_FILE);
    }

    public TSMParser()
    {
        // Prefixes the default thread name, e.g. Thread-3 becomes TSMParser (Thread-3).
        setName(queueName + " (" + getName() + ")");
        // The queue is registered before start(), so it exists by the time run() first asks for a
        // job.
        QueueController.getInstance().addQueue(queueName,
                                               new DefaultJobQueue());
        // Starts run() on this same object, so the parser is taking jobs as soon as the
        // constructor returns.
        start();
    }

    public void shutdown()
    {
        String methodName = "shutdown";

   		// set the boolean shutdown => used in the run loop to turn off
     	shutdown = true;
      // thread is null if run() has not started yet or an earlier call already cleared it; then
      // only the flag is set.
      if (thread != null)
      {
          // make sure to interrupt the thread
          try
          {
              // If run() is blocked in an interruptible wait, the interrupt ends it so the loop
              // can read the flag.
              thread.interrupt();
              // Waits at most 30000 ms, that is 30 seconds, for run() to return; after that the
              // method goes on without it.
              thread.join(30000);
              thread = null;
          }
          catch (Exception e)
          {
          		// An interrupt or join failure is only logged; the flag stays set either way.
          		if(Configuration.debug) { e.printStackTrace(); }
            	/// If tracing is on, log to the trace logs
            	if(traceLogger.isLogging())
            	{
            		traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
          		}
          }
      }
    }

    /**
     * Borrows a connection from the shared DBConnPoolDataSource; on any failure it logs to the
     * trace and message logs and returns null instead of throwing, and run() stores that null in
     * connection.
     */
    private DBConnection getConnection()
    {
        String methodName = "getConnection";

     	/// If tracing is on, log entry and exit to the trace logs
     	if(traceLogger.isLogging())
     	{
     		traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
   		}

        try
        {
            DBConnPoolDataSource ds =
                DBConnPoolDataSource.getInstance();
            DBConnection dbc =
                (DBConnection) ds.getPooledConnection();

         	/// If tracing is on, log entry and exit to the trace logs
         	if(traceLogger.isLogging())
         	{
         		traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
       		}

            return dbc;
        }
        catch (Exception e)
        {
        	/// If tracing is on, log to the trace logs
        	if(traceLogger.isLogging())
         	{
    		    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
        	}

    		/// log to the Message logs
    		msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);

         	/// If tracing is on, log entry and exit to the trace logs
         	if(traceLogger.isLogging())
         	{
         		traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
       		}

            return null;
        }

    }

    /**
     * One loop pass per job until shutdown is true; each pass either skips (shutdown or null job),
     * fails the job with 99, or persists all its tables and completes it with 0.
     */
    public void run()
    {
        String methodName = "run";
        
        // Records the running thread for shutdown() to interrupt and join.
        thread = Thread.currentThread();
        while (!shutdown)
            {
                if(Configuration.debug)
                {
                    System.out.println(queueName + ": waiting for a job");
                }
               	
               	/// If tracing is on, log to the trace log
               	if(traceLogger.isLogging())
               	{
               		String msg = queueName + ": waiting for a job";
               		traceLogger.text(IRecordType.TYPE_INFO,
                              className,
                              methodName,
                              msg);
               	}
               	
                // Takes the next job for this queue; the result may be null, which is handled
                // below.
                JobInfo job = QueueController.getInstance()
                    .getNextJob(queueName);
                // no need to keep looping around once shutdown
                // has been requested
                if (shutdown)
                {
               	/// If tracing is on, log to the trace log
	               	if(traceLogger.isLogging())
	               	{
	               		String msg = queueName +
                         	":Shutting down TSMParser";
	               		traceLogger.text(IRecordType.TYPE_INFO,
                                  className,
                                  methodName,
                                  msg);
	               	}
                    // The flag is checked again after the wait, so a shutdown requested meanwhile
                    // ends the loop at the while test without processing the job.
                    continue;
                }
                else if (job == null)
                {
                	
                	/// If tracing is on, log to the trace log
	                 if(traceLogger.isLogging())
	                 {
	                      String msg = queueName +
                                ":Error - got a NULL job from the queue";
	                      traceLogger.text(IRecordType.TYPE_WARNING,
                                    className,
                                    methodName,
                                    msg);
	                 }
                                    
                    // A null job is only logged, and the loop goes back to wait for the next one.
                    continue;
                }
                // to write to the proper job log
                ILogger jobLogger = null;
                // The request gives the job logger here and later the scanner id, run number and
                // id; if none is found, jobLogger stays null and job-log messages are skipped.
                Request request = Router.getRouter().getRequest(job.getDiscoverRequest());
                if (request != null)
                {
	                	jobLogger = request.getJobLogger();
                }
                // Declared outside try so finally can close it.
                Response resp = null;
                try
                {
                  	if(Configuration.debug)
                  {
                    	System.out.println(queueName + ": performing TSM parsing");
                  }
                  		          	
                	/// If tracing is on, log to the trace logs
                  	if(traceLogger.isLogging())
                  	{
                  		String msg = queueName + ": performing TSM parsing";
                  		traceLogger.text(IRecordType.TYPE_INFO,
                               className,
                               methodName,
                               msg);
                  	}
                    // The response carries the job's input; its data is the parameter map read
                    // below.
                    resp = job.getRequest();
                    if (resp == null)
                    {
		                 String msg = queueName + ":Error got a NULL scope parameter";
		                 if(Configuration.debug) { System.out.println(msg); }
                    	/// If tracing is on, log to the trace logs
    	                 if(traceLogger.isLogging())
    	                 {
		                      traceLogger.text(IRecordType.TYPE_WARNING,
                                    className,
                                    methodName,
                                    msg);
    	                 }
    	                 
                      // continue inside try still runs finally, which closes nothing here because
                      // connection is still null from the last job and resp is null.
                      job.setReturnCode(99);
                      job.complete(false);
                      continue;
                    }
                    // An empty map is treated like a null one: the job fails with 99 and no
                    // connection is opened.
                    Map mParams = (Map)resp.getData();
                    if (mParams == null || mParams.size() == 0)
                    {
                        String msg = null;

                        msg = queueName +
                              ":Error got a NULL parameter for the TSMParser";
	    	                 if(Configuration.debug) { System.out.println(msg); }
		    		          /// If tracing is on, log to the trace logs
	    	                 if(traceLogger.isLogging())
	    	                 {
			                      traceLogger.text(IRecordType.TYPE_WARNING,
                                       className,
                                       methodName,
                                       msg);
    	                 }
                                    
                     job.setReturnCode(99);
                     job.complete(false);
                     continue;
                    }
                    // These six strings only select the mapper for each table; a missing key gives
                    // null, which is passed on unchanged.
                    String mServerLevel = (String)mParams.get("PARAM_LEVEL");
                    String mServerSubLevel = (String)mParams.get("PARAM_SUBLEVEL");
                    String mServerRelease = (String)mParams.get("PARAM_RELEASE");
                    String mServerVersion = (String)mParams.get("PARAM_VERSION");
                    String mServerPlatform = (String)mParams.get("PARAM_PLATFORM");
                    String mServerType = (String)mParams.get("PARAM_TYPE");
                    // Expected to be a List of TableData whose entries are Hashtable rows, the
                    // shape performProbe builds.
                    List mScannerResult = (List)mParams.get("PARAM_SCANNER_RESULT");
                    // A new reference cache is made for each job and shared by all of that job's
                    // tables and rows.
                    IReferenceCache mRefCache = new TSMReferenceCache();
                    mScannerResult.size();
                    // One connection serves every table of this job.
                    connection = getConnection();
                    Iterator mTableIterator = mScannerResult.iterator();
                    while(mTableIterator.hasNext())
                    {
                    	TableData mTableData = (TableData)mTableIterator.next();
                      String mTableName = mTableData.getTableName();
                      // The mapper is chosen from the table name together with the server's
                      // version, release, level, sublevel, platform and type.
                      TSMDBAttributeMapper mMapper = MapperRouter.getMapperRouter().findTsmMapper(mTableName,
                      																																						mServerVersion,
                      																																						mServerRelease,
                      																																						mServerLevel,
                      																																						mServerSubLevel,
                      																																						mServerPlatform,
                      																																						mServerType);
                      if(mMapper == null)
                      {
                      	// Ends the whole job: control goes to the generic catch, which sets return
                      	// code 99; rows of tables before this one have already been passed to
                      	// persist.
                      	throw new Exception("Mapper not found for " + mTableName);
                      }
                      Iterator mRowIterator = mTableData.getEntries().iterator();
                      while(mRowIterator.hasNext())
                      {
                        Hashtable mRowColumns = (Hashtable)mRowIterator.next();
                        // Values from the cache are merged into the row before persisting,
                        // replacing any column of the same name.
                        Hashtable bKeyValues = mRefCache.lookup(mTableName, mRowColumns);
                        mRowColumns.putAll(bKeyValues);
                        // Writes the row through this job's connection, tagged with the request's
                        // scanner id.
                        MapperResult bResult = mMapper.persist(connection, mRowColumns, request.getScannerId());
                        // Stores the row and its persist result in the cache that the lookups for
                        // later rows of this job use.
                        mRefCache.add(mTableName, mRowColumns, bResult);
                      }
                    }
                    // Reached only when every row of every table was persisted without an
                    // exception.
                    job.setReturnCode(0);
                    job.complete(true);
                }
                catch (SQLException bEx)
                {
                	// Database errors get the same handling as all other exceptions: stack trace
                	// to stderr, trace and message logs, a TSMParserJob_Error job-log entry with
                	// run number, request id and message, then return code 99.
                	bEx.printStackTrace(System.err);
                    /// If tracing is on, log to the trace logs
                    if(traceLogger.isLogging())
                    {
  						traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, bEx);
                    }
                    msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, bEx);
                   	// jobLogger is non-null only when a request was found, so request can be used
                   	// in the arguments below.
                   	if (jobLogger != null)
                    {
                  	 	jobLogger.message(IRecordType.TYPE_ERROR_EXC,
                               className,
                               methodName,
                               "TSMParserJob_Error",
                               new String[] {
                    									request.getDeviceServerRunNumber(),
                    									String.valueOf(request.getId()),
                    									bEx.getMessage()});
                    }
                    
                    job.setReturnCode(99);
                    job.complete(false);
                }
                catch (Exception bEx)
                {
               	    // Catches everything else, including the missing-mapper exception, with the
               	    // same logging and return code 99.
               	    bEx.printStackTrace(System.err);
                    /// If tracing is on, log to the trace logs
                    if(traceLogger.isLogging())
                    {
  						traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, bEx);
                    }
                    msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, bEx);
                   	if (jobLogger != null)
                    {
                  	 	jobLogger.message(IRecordType.TYPE_ERROR_EXC,
                               className,
                               methodName,
                               "TSMParserJob_Error",
                               new String[] {
                    									request.getDeviceServerRunNumber(),
                    									String.valueOf(request.getId()),
                    									bEx.getMessage()});
                    }
                    
                    job.setReturnCode(99);
                    job.complete(false);
                }
                finally
                {
                	// Runs after success, failure and the early continue paths; clearing the field
                	// makes the next job open its own connection.
                	try
                	{
                		if(connection != null)
                		{
                			connection.close();
                			connection = null;
                		}
                	}
                  catch (Exception bEx)
                  {
                      /// If tracing is on, log to the trace logs
                      if(traceLogger.isLogging())
                      {
    						// A failed close is only logged; the job was already completed with
    						// its return code before finally runs.
    						traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, bEx);
                      }
                      msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, bEx);
                      if (jobLogger != null)
                      {
                    	  jobLogger.message(IRecordType.TYPE_ERROR_EXC,
                                className,
                                methodName,
                                "TSMParserJob_Error",
                                new String[] {
                      		    					request.getDeviceServerRunNumber(),
                      		    					String.valueOf(request.getId()),
                      		    					bEx.getMessage()});
                      }
                  }
                	// The response is closed after the connection whenever one was obtained, even
                	// if the job failed.
                	if (resp != null)
    			  	{
        					resp.close();
    		      }            	
                }
            }
    }
}
