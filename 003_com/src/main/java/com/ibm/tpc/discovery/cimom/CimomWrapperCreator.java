/*
 * Creates, resets and closes CIM client wrappers for a resource pool. createResource reads the
 * user, password, URL and namespace from the parameter table and builds a wrapper, turning the
 * constructor's checked exceptions into unchecked ones. initializeResource clears a pooled
 * wrapper's instance state, and freeResource closes it. The logger and trace state are static, so
 * every instance shares them.
 */
package com.ibm.tpc.discovery.cimom;

import com.ibm.tpc.disk.common.CIM.CIMClientWrapper;
import com.ibm.tpc.util.pool.ResourceCreator;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.util.Hashtable;

/**
* CimomWrapperCreator creates the CIM client connections for the pool. 
*/
class CimomWrapperCreator implements ResourceCreator {
	
    public static final String MESSAGE_NAME = "san.CimomCreatorMsgLogger";
    public static final String TRACE_NAME = "san.CimomCreatorTraceLogger"; 
    
    public static 	String MSG_FILE = "com.syrerio.tpc.resources.CimomCreator";
    public static ILogger msgLogger = null;
    public static ILogger traceLogger = null;
    /**
     * This flag is set to true the first time the trace logger reports logging and is never reset
     * here, so tracing stays on for later calls.
     */
    public static 	boolean trace = false;
    
    public static String className = CIMScanner.class.getName();

    static {
        // The loggers are fetched once, when the class loads, and the message file is attached
        // before any message is logged.
        msgLogger = LogManagerFactory.getMessageLogger(MESSAGE_NAME);
        traceLogger = LogManagerFactory.getTraceLogger(TRACE_NAME);
		msgLogger.setMessageFile(MSG_FILE);
    }
	
	public Object createResource( Hashtable parameters )
	{
        final String methodName = "createResource()";
        
        //Turn trace on dynamically
        if ( traceLogger != null && traceLogger.isLogging() )
            trace = true;
            
        if (trace)
            traceLogger.entry(IRecordType.TYPE_ENTRY, className , methodName );
            
        // A missing key yields a null value, but a null table would throw here.
        String user 	 = (String) parameters.get("USERID");
        String password = (String) parameters.get("PASSWORD");
        String URL 	 = (String) parameters.get("URL");
        String namespace = (String) parameters.get("NAMESPACE");
        
        CIMClientWrapper cimClient;
        try {
            cimClient = new CIMClientWrapper(user, password, URL, namespace);
        } catch (java.net.MalformedURLException e) {
            // the pool's factory cannot throw checked exceptions: a bad CIMOM URL is a bad argument
            throw new IllegalArgumentException("CIMOM URL " + URL, e);
        } catch (javax.wbem.WBEMException e) {
            // Any other WBEM failure while building the client surfaces as an unchecked state
            // error that carries the URL and its cause.
            throw new IllegalStateException("CIM client for " + URL, e);
        }
        
        // Exit is traced only on success, because an exception skips this step.
        if (trace)
            traceLogger.exit(IRecordType.TYPE_EXIT, className , methodName );
        
        return cimClient;
	}

	public void 		initializeResource( Object resource )
	{
		// An object of any other type is only reported on standard output and is left untouched.
		if ( resource instanceof CIMClientWrapper )
			((CIMClientWrapper)resource).clearInstance();
		else
			System.out.println(resource + " is not a CIMClientWrapper");
	}
	
	public boolean 	freeResource( Object resource )
	{
		if ( resource instanceof CIMClientWrapper )
			((CIMClientWrapper)resource).close();
		else
			System.out.println(resource + " is not a CIMClientWrapper");
		
		// This returns false in every case, whether or not a close was done.
		return false;
	}
}
