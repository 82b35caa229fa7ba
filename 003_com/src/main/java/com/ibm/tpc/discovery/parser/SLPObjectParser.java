/*
 * Runs as a pool thread that takes SLP discovery jobs and turns each discovered service's
 * attribute list into a property table. Each table is persisted through the "SLP" mapper on one
 * pooled database connection. After the loop it commits, raises alerts for each persisted result
 * and tests connectivity of the known CIMOMs. The connection sits in an instance field, so the
 * finally block in process can close it on whichever path an object response takes. An
 * object-response job ends with return code 0 and success, or 99 and failure.
 */
package com.ibm.tpc.discovery.parser;

import com.ibm.tpc.Router;
import com.ibm.tpc.common.api.CIMOM;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.discovery.Response;
import com.ibm.tpc.discovery.interfaces.JobInfo;
import com.ibm.tpc.discovery.interfaces.ObjectResponse;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.disk.common.CIMOMManager;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.mapping.DBAttributeMapper;
import com.ibm.tpc.infrastructure.mapping.MapperResult;
import com.ibm.tpc.infrastructure.mapping.MapperRouter;
import com.ibm.tpc.infrastructure.threads.TPCThread;
import com.ibm.tpc.infrastructure.threads.TPCThreadPool;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.sblim.slp.ServiceLocationAttribute;

public class SLPObjectParser extends TPCThread {

  /**
   * Set in process and set back to null after each successful close, so the finally block closes
   * it only when an earlier path left it open.
   */
  private DBConnection connection = null;

  public SLPObjectParser(TPCThreadPool pool) {
    super(pool);
    // Puts the pool name before the thread's current name, e.g. pool "Parsers" and thread name
    // "T1" give "Parsers (T1)".
    this.setName(pool.getPoolName() + " (" + this.getName() + ")");
    // The trace logger is per instance, while msgLogger is static and set up once in the static
    // block at the end of the class.
    traceLogger = LogManagerFactory.getTraceLogger(SLPObjectParser.TRACE_NAME);
  }

  /**
   * Returns null on any failure after logging it to both loggers, so callers receive null rather
   * than an exception.
   */
  private DBConnection getConnection() {
    String methodName = "getConnection";
    if (traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }
    DBConnection dbc = null;
    try {
      DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
      dbc = (DBConnection) ds.getPooledConnection();
    } catch (Exception e) {
      if (traceLogger.isLogging()) {
        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
      }
      msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
      dbc = null;
    }
    if (traceLogger.isLogging()) {
      traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }
    return dbc;
  }

  /**
   * Parse the SLP object into a Hashtable.
   *
   * @param parameters A Vector of ServiceLocationAttribute object
   *                    
   * @return Hashtable  A Hashtable that includes the properties of the object
   */
  public Hashtable parse(Vector parameters)
  {
    String methodName = "parse";
    if (traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }

    ServiceLocationAttribute attribute;
    Object oAttrib;
    String key;
    Vector values;
    Hashtable map = new Hashtable();
    Iterator paramIter = parameters.iterator();
    while (paramIter.hasNext()) {
      oAttrib = paramIter.next();
      // Entries that are not ServiceLocationAttribute objects are skipped with only a trace
      // warning.
      if (oAttrib instanceof ServiceLocationAttribute)
      {
        attribute = (ServiceLocationAttribute) oAttrib;
        key = attribute.getId();    
        values = attribute.getValues();
        // Attributes with no values are left out of the map entirely.
        if ((values==null) || (values.size()==0)) {
          if (traceLogger.isLogging()) {
            String msg = "Parsing warning: " + attribute.toString() + " does not have a value.";
            traceLogger.text(IRecordType.TYPE_WARNING, className, methodName, msg);
          }
          continue;
        }
		// One value is stored as its own string; several are stored as the Vector's string form,
		// e.g. values a and b give "[a, b]". A repeated id overwrites the earlier entry.
		if (values.size()==1) {
		  map.put(key, values.elementAt(0).toString());
		}  
		else {
		  map.put(key, values.toString());
		}
      }  
      else {
        if (traceLogger.isLogging()) {
          String msg = queueName + ": Invalid object type (ServiceLocationAttribute expected): " + oAttrib.getClass();
          traceLogger.text(IRecordType.TYPE_WARNING, className, methodName, msg);
        }
      }
    }
    if (traceLogger.isLogging()) {
      traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }    
    return map;
  }

  /**
   * Executes an SLP discovery Job object
   */
  @Override
  public void process(Object jobObj) {
    String methodName = "process";
    if (traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }

    JobInfo job = (JobInfo)jobObj;
    ILogger jobLogger = null;
    // The request can be null, and jobLogger then stays null; every later use of request sits
    // behind a jobLogger != null check.
    Request request = Router.getRouter().getRequest(job.getDiscoverRequest());
    if (request != null) {
      jobLogger = request.getJobLogger();
    }
    if (jobLogger != null) {
      jobLogger.message(IRecordType.TYPE_INFORMATION, className, methodName, "SLPObjectParserJob_Run", new String[]{
					   request.getDeviceServerRunNumber(), String.valueOf(request.getId())});
    }
    Response response = job.getRequest();
    // Check to see what kind of response we have
    if (response instanceof ObjectResponse) {

      if (traceLogger.isLogging()) {
        String msg = queueName +  ": Received an Object response";
        traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, msg);
      }

      try {

        connection = getConnection();

        // Expected to be a Vector of Vectors, one inner Vector of ServiceLocationAttribute objects
        // per discovered service.
        Vector cimomAttributes = (Vector)response.getData();
        
        Hashtable properties;
        MapperResult mRes;
        Vector mResVec = new Vector();

        // Loop through cimomAttributes and parse the ServiceLocationAttributes for each Vector entry
        Vector attributes;
        Iterator i = cimomAttributes.iterator();
        while (i.hasNext()) {
          attributes = (Vector)i.next();
          properties = parse(attributes);
    
          if (traceLogger.isLogging()) {
            String msg = "Found Cimom. Properties are: " + properties;
            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, msg);
          }        
 
          // Use the Mapper service to create the DB entry
          try { 
            MapperRouter mr = MapperRouter.getMapperRouter();
	    DBAttributeMapper mapper = mr.findMapper("SLP", null, null, null);
	    // This return still runs the finally block, so the connection and the response are closed,
	    // and the job is completed with code 99 before it.
	    if (mapper == null) {
              if (traceLogger.isLogging()) {
              String msg = "DB Mapper does not exist for CIMOM " + properties;
              traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, msg);
              traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
              }
              job.setReturnCode(99);
              job.complete(false);
              return;
	    }

            // Only tables that carry template-url-syntax are persisted and counted; others are
            // logged and skipped.
            if (!properties.isEmpty() && properties.get("template-url-syntax") != null) {
              mRes = mapper.persist(connection, properties, null);
              mResVec.add(mRes);
            }
            else {
              if (traceLogger.isLogging()) {
              String msg = "SLP property template-url-syntax is missing in properties list: " + properties;
              traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, msg);
              }
            }
          }    
          catch (Exception e) {
            if (traceLogger.isLogging()) {
              traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }
            msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            if (jobLogger != null) {
              jobLogger.message(IRecordType.TYPE_ERROR_EXC, className, methodName, "SLPObjectParserJob_Error", new String[]{
					   request.getDeviceServerRunNumber(), String.valueOf(request.getId()), e.getMessage()});
            }
            // The rollback undoes the uncommitted writes of earlier entries on the shared
            // connection too, and the clear drops their results. A failure therefore discards
            // everything gathered before it, while later entries are still processed.
            try {
              connection.rollback();
            } 
            catch (SQLException ignore) {}
            mResVec.clear();
          }
        }

        // One commit after the loop covers every entry that was persisted. Setting the field to
        // null keeps the finally block from closing the connection a second time.
        connection.commit();
        connection.close();
        connection = null;

        // Test connectivity for all CIMOMs
        CIMOMManager cm = CIMOMManager.getCIMOMManager();
        CIMOM[] cms = cm.getCIMOMs();

        // The count is the number of results left after any failure cleared the list, not the
        // number of entries received.
        msgLogger.message(IRecordType.TYPE_INFO, className, methodName, "SLPObjectParser_NumCIMOMsFound", String.valueOf(mResVec.size()));
        if (jobLogger != null) {
          jobLogger.message(IRecordType.TYPE_INFO, className, methodName, "SLPObjectParser_NumCIMOMsFound", String.valueOf(mResVec.size()));
        }

        Enumeration mrEnum = mResVec.elements();
        while (mrEnum.hasMoreElements()) {
          mRes = (MapperResult)mrEnum.nextElement();

          // Process any returned alerts
          AlertProcessor.processAlerts("S" + CIMOMManager.getUniqueNumberString(), mRes, new Hashtable<String,List<String>>(), new Hashtable<String,List<String>>());               
        }


	// A connectivity-test failure is only logged; the job still ends with return code 0 and
	// success.
	try {
	  if ((cms != null) && (cms.length > 0)) {
	    cm.testCIMOMConnection(cms, false);
	  }
	} 
        catch (TPCServerException e) {
          if (traceLogger.isLogging()) {
            traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
          }
          msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
          if (jobLogger != null) {
            jobLogger.message(IRecordType.TYPE_ERROR_EXC, className, methodName, "SLPObjectParserJob_Error", new String[]{
					   request.getDeviceServerRunNumber(), String.valueOf(request.getId()), e.getMessage()});
	  }
	}
        job.setReturnCode(0);
        job.complete(true);
      }
      catch (Throwable e) {
        if (traceLogger.isLogging()) {
          traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
        }
        msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
        if (jobLogger != null) {
          jobLogger.message(IRecordType.TYPE_ERROR_EXC, className, methodName, "SLPObjectParserJob_Error", new String[]{
					   request.getDeviceServerRunNumber(), String.valueOf(request.getId()), e.getMessage()});
        }
        job.setReturnCode(99);
        job.complete(false);
      }
      finally {
        // A failure while closing is only logged; the response is closed in every case.
        try {
          if (connection != null) {
            connection.close();
            connection = null;
          }
        }
        catch (Exception e) {
          if (traceLogger.isLogging()) {
            traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
          }
          msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
          if (jobLogger != null) {
            jobLogger.message(IRecordType.TYPE_ERROR_EXC, className, methodName, "SLPObjectParserJob_Error", new String[]{
					   request.getDeviceServerRunNumber(), String.valueOf(request.getId()), e.getMessage()});
          }
        }
        response.close();
      }
    }

    if (traceLogger.isLogging()) {
      String msg = queueName + ": Finishing job";
      traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, msg);
    }
    
    if (traceLogger.isLogging()) {
      traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }
  }

  private static String className = SLPObjectParser.class.getName();
  /**
   * Public, static and not final, so the value is shared by every instance and can be changed from
   * outside the class.
   */
  public static String queueName = "SLP Parser";

  public String getQueueName() {
      return queueName;
  }

  public static ILogger msgLogger = null;

  public static final String MESSAGE_NAME = "san.SLPObjectParserMsgLogger";
  public static final String TRACE_NAME = "san.logger.trace.SLPObjectParserTraceLogger";
  public static String MSG_FILE = "com.ibm.tpc.discovery.parser.resources.MsgLoggingTMS";
	
  private final static String PROCESSID_PREFIX = "S";

  static {
    // Runs once when the class loads, so the message logger and its message file are ready before
    // any instance handles a job.
    msgLogger = LogManagerFactory.getMessageLogger(SLPObjectParser.MESSAGE_NAME);
    msgLogger.setMessageFile(MSG_FILE);
  } 
}
