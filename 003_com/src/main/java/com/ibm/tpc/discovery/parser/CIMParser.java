/*
 * Runs as a pooled worker thread that takes a job carrying a CIM enumeration response, feeds each
 * returned item to a new CIMProcessor, and then closes out the job. The Query held by the previous
 * job in the chain decides how items are read: as instances, as associations from the queried
 * object to each returned instance, or as classes that have a superclass. The processor is started
 * before any data is read, and finally blocks end and shut down the processor, close the iterator
 * and close the response, whether processing succeeds or throws. Return code 0 marks success and
 * 99 marks a caught Exception.
 */
package com.ibm.tpc.discovery.parser;

import com.ibm.tpc.discovery.Configuration;
import com.ibm.tpc.discovery.Response;
import com.ibm.tpc.discovery.interfaces.CIMEnumerationResponse;
import com.ibm.tpc.discovery.interfaces.JobInfo;
import com.ibm.tpc.discovery.interfaces.Query;
import com.ibm.tpc.infrastructure.threads.TPCThread;
import com.ibm.tpc.infrastructure.threads.TPCThreadPool;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.util.Hashtable;

import javax.cim.CIMClass;
import javax.cim.CIMInstance;
import javax.wbem.CloseableIterator;

/**
 * This class handles CIM responses, sending the response to 
 * a CIM Processor.
 */
public class CIMParser extends TPCThread {
    
    /**
     * The name of the queue associated with this queue processor.
     */
    public static String queueName = "CIM Parser";  

    /**
     * Returns the shared static queueName, so every CIMParser thread reports the same value, and
     * reassigning queueName changes it for all of them.
     */
    public String getQueueName() {
        return queueName;
    }
    public final static String MESSAGE_NAME = "san.CIMParserMsgLogger";
    public final static String TRACE_NAME = "san.logger.trace.fabric.DiscoveryTraceLogger";
    public static String MSG_FILE= "com.syrerio.tpc.resources.CIMParser"; 
    public  static ILogger msgLogger = null;
    static {
		// The message logger is created once, when the class loads, and is shared by every parser
		// thread; the MSG_FILE resource is attached to it immediately after it is obtained.
		msgLogger = LogManagerFactory.getMessageLogger(MESSAGE_NAME);
		msgLogger.setMessageFile(MSG_FILE);
      }
    /**
     * Set only in the constructor; process() checks traceLogger.isLogging() on each call rather
     * than reading this flag.
     */
    public boolean trace = false;
    
    String className = CIMParser.class.getName();
    
    /**
     * Constructor - creates a new CIMParser
     * @param pool - the pool this thread belongs to
     */
    public CIMParser(TPCThreadPool pool) {
        super(pool);  

        // getName() is evaluated before setName, so it returns the thread's default name; for
        // example, pool "P" and thread "Thread-3" give "P (Thread-3)".
        setName(pool.getPoolName() + " (" + getName() + ")");
        // process() calls traceLogger without a null check, so this lookup is expected to return a
        // logger; the null check here only guards the trace flag.
        traceLogger  = LogManagerFactory.getTraceLogger(TRACE_NAME);
        if (traceLogger != null && traceLogger.isLogging()) {
			trace = true;
		}
    }
    
    /**
     * Receive a CIM response, and send it to the appropriate CIM Processor
     * @param jobObj data being processed
     */
    @Override
    public void process(Object jobObj) {
    	String methodName = "process";
        JobInfo job = (JobInfo) jobObj;
        // Despite the method name, getRequest() returns the Response whose data this thread
        // parses.
        Response response = job.getRequest(); 
        try {
            // Only enumeration responses are parsed; any other response fails the job, and the
            // outer finally still closes the response.
            if (response instanceof CIMEnumerationResponse) {        
               	if ( Configuration.debug ) { 

                    System.out.println(queueName + ": Received a CIM Enumeration response");

                    
                    if (traceLogger.isLogging()) traceLogger.text (IRecordType.TYPE_ERROR,
                            className , 
                            methodName, 
                            queueName + ": Received a CIM Enumeration response") ;
                  
                    msgLogger.text (IRecordType.TYPE_INFO, this, methodName,queueName + ": Received a CIM Enumeration response") ;
                    
                }
            	
            	
                // Declared outside the try so the finally block can close it; it stays null if
                // start() returns false or throws before getData() runs.
                CloseableIterator iterator = null;
                CIMProcessor processor = new CIMProcessor();
                try {
                    // If start() returns false, nothing is read and the job is neither given a
                    // return code nor completed here, but the finally block still ends and shuts
                    // down the processor.
                    if (processor.start(job)) {
                        iterator = (CloseableIterator) response.getData();
                        
                        if (job != null) {
                            // The Query that produced this response is the request data of the
                            // previous job; its command and arguments decide how the returned
                            // items are interpreted.
                            Query query = (Query) job.getPreviousJob().getRequest().getData();
                            
                        	
                            switch (query.getCmd()) {
                                case 0 :
                                case 1 :
                                    // Each item goes to handleInstance, which builds an
                                    // association when reference properties for both ends are
                                    // present and an entity otherwise.
                                    while (iterator.hasNext()) {
                                        CIMInstance instance = (CIMInstance) iterator.next(); 
                                        processor.handleInstance(job, instance); 
                                    }
                                    break;
                                case 2 :
                                case 3 :
                                    // The query's properties are converted once, and that same
                                    // table is passed as entity1 for every returned instance;
                                    // CIMProcessor.handleAssociation adds the service URL and
                                    // namespace to it on each call.
                                    Hashtable properties = 
                                        CIMProcessor.convertPropertiesToHashtable(query.getProperties(), new Hashtable() );
                                    while (iterator.hasNext()) {
                                        CIMInstance instance = (CIMInstance) iterator.next();       
                                        // Each returned instance gets its own property table and
                                        // becomes entity2, named by its class name, while the
                                        // query's class name is entity1.
                                        Hashtable respProps = 
                                        	CIMProcessor.convertPropertiesToHashtable(instance.getProperties(), new Hashtable() );
                                        processor.handleAssociation(job, 
                                                query.getAssocClassName(), query.getClassName(), properties, 
                                                instance.getClassName(), respProps, null);
                                    }
                                    break;
                                case 4 :
                                case 5 :
                                    while (iterator.hasNext()) {
                                        CIMClass cimClass = (CIMClass) iterator.next();
                                        // Classes without a superclass are skipped; each subclass
                                        // becomes a "CIM_Class" entity carrying its own name and
                                        // its superclass name.
                                        if (cimClass.getSuperClassName() != null) {
	                                        properties = new Hashtable();
	                                        properties.put("ref_classname", cimClass.getName());
	                                        properties.put("ref_superclass", cimClass.getSuperClassName());
	                                        processor.handleEntity(job, "CIM_Class", properties);
                                        }
                                    }
                                    break;
                                default:
                                	// Any other command value is logged to the trace log, the
                                	// message log and standard out, and the job is still marked
                                	// successful below.
                                	if (traceLogger.isLogging()) traceLogger.text (IRecordType.TYPE_INFORMATION,
                                			className,
                                			methodName,
                                			"Unable to determine type of data-cmd" + 
                                			((Query)job.getRequest().getData()).getCmd() +
                                			"is undefined") ;
                                	msgLogger.message (IRecordType.TYPE_INFO,
                                			this,
                                			methodName, " unable to determine type of data - cmd = "+ ((Query)job.getRequest().getData()).getCmd() +"is undefined.");
                                	System.out.println(queueName + " unable to determine type of data - cmd = " + 
                                			((Query)job.getRequest().getData()).getCmd() +
                                			"is undefined.");
                            }
                        } else {
                        	if (traceLogger.isLogging()) traceLogger.text (IRecordType.TYPE_INFORMATION,
                        			className,
                        			methodName,
                        			queueName +  ": Unable to determine type of data - no previousJobInfo") ;
                        System.out.println(queueName + ": unable to determine type of data - no previousJob info");
                        }
                        
                        // Reached only if no exception was thrown, so job.isSuccessful() in the
                        // finally block sees a completed job.
                        job.setReturnCode(0);
                        job.complete(true);
                    }
                } catch (Exception e) {
                	msgLogger.message (IRecordType.TYPE_ERROR_EXC,
        					this,
        					methodName,
        					"Exception in CIMParse:" +methodName);
    		        msgLogger.exception (IRecordType.TYPE_ERROR_EXC,
        					this,
        					methodName, e);
        			if (traceLogger.isLogging()) traceLogger.exception (IRecordType.TYPE_ERROR_EXC,
                    		className , 
                    		methodName,
                    		e);
        			
                    // A caught Exception sets code 99 and fails the job; the Throwable branch
                    // below fails the job without setting a code.
                    job.setReturnCode(99);
                    job.complete(false);
                    e.printStackTrace();
                } catch (Throwable t) {
                	msgLogger.message (IRecordType.TYPE_ERROR_EXC,
        					this,
        					methodName,
        					"Exception in CIMParse:" +methodName);
    		        msgLogger.exception (IRecordType.TYPE_ERROR_EXC,
        					this,
        					methodName, t);
    		        if (traceLogger.isLogging()) traceLogger.exception (IRecordType.TYPE_ERROR_EXC,
                    		className , 
                    		methodName,
                    		t);
                	
                    job.complete(false);
                    t.printStackTrace();
                } finally {
                	// clean up the processor and the iterator
                	if (processor != null) {
                		// The processor is told whether the job succeeded; getDiscoverRequest()
                		// must hold a decimal integer, or parseInt throws from inside this finally
                		// block.
                		processor.end(job.isSuccessful(), Integer.parseInt(job.getDiscoverRequest()) );
		                processor.shutdown();
		                processor = null;
                	}
	                // Closing the iterator has its own try, so a failure here is logged and does
	                // not stop the outer finally from closing the response.
	                try {
	                    if (iterator != null) {
	                        iterator.close();       
	                    } 
	                } catch (Exception inE) {
                        msgLogger.message (IRecordType.TYPE_ERROR_EXC,
            					this,
            					methodName,
            					"Exception in CIMParse:" +methodName);
        		        msgLogger.exception (IRecordType.TYPE_ERROR_EXC,
            					this,
            					methodName, inE);
        		        if (traceLogger.isLogging()) traceLogger.exception (IRecordType.TYPE_ERROR_EXC,
                        		className , 
                        		methodName,
                        		inE);
	                    inE.printStackTrace();
	                }	                
                }
                	
            } else {
            	System.out.println("Invalid response type for CIM Parser");
                job.complete(false);
            }
        } finally {
            // Runs for every job, including the rejected non-enumeration case, so the response is
            // always closed once processing is done.
            try {
            	if ( Configuration.debug ) System.out.println(queueName + ": Finishing job");
            	
                response.close();
            } catch (Exception inE) {
            	msgLogger.message (IRecordType.TYPE_ERROR_EXC,
    					this,
    					methodName,
    					"Exception in CIMParse:" +methodName);
		        msgLogger.exception (IRecordType.TYPE_ERROR_EXC,
    					this,
    					methodName, inE);
		        if (traceLogger.isLogging()) traceLogger.exception (IRecordType.TYPE_ERROR_EXC,
                		className , 
                		methodName,
                		inE);
                inE.printStackTrace();
            }
        }
    }
}
