/*
 * Runs as a pooled worker thread that executes one queued discovery job at a time. Each job's
 * request is handed to the Router singleton, and the IDs it returns are stored as the job's
 * response before the job is completed. A failure while invoking marks the job with return code
 * 103 and completes it as unsuccessful.
 */
package com.ibm.tpc.discovery;

import com.ibm.tpc.Router;
import com.ibm.tpc.discovery.interfaces.JobInfo;
import com.ibm.tpc.discovery.interfaces.ObjectResponse;
import com.ibm.srm.dc.common.types.FabricManagerConstants;
import com.ibm.tpc.infrastructure.threads.TPCThread;
import com.ibm.tpc.infrastructure.threads.TPCThreadPool;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.util.Map;

public class ProcessProcessor extends TPCThread {
    private static String MSG_FILE = FabricManagerConstants.MSG_FILE;
    public static final String MESSAGE_NAME = "san.DiscoverProcessMsgLogger";
	public static final String TRACE_NAME = "san.logger.trace.fabric.DiscoverProcessTraceLogger";
    public static String queueName = "Process Processor";

    public String getQueueName() {
        return queueName;
    }
	
	public ProcessProcessor(TPCThreadPool pool) {
		super(pool);
		// Prefixes the default thread name with the pool name, e.g. pool "P" and thread "Thread-3"
		// give "P (Thread-3)".
		setName(pool.getPoolName() + " (" + getName() + ")");
		traceLogger = LogManagerFactory.getTraceLogger(TRACE_NAME);			
	}
	
    public void process(Object jobObj) {
        String method = "process";
        try {
            JobInfo job = (JobInfo)jobObj;
            try {
                // The request data must be an Object array holding the operation name String at
                // index 0 and its parameter Map at index 1; any other shape throws into the inner
                // catch.
                Object[] request = (Object[])((Object [])job.getRequest().getData());
                if(isTraceable(IRecordType.TYPE_INFO)) traceLogger.text(IRecordType.TYPE_INFO, this, method, queueName+": invoking "+request);
                    String ID[] = Router.getRouter().perform((String)request[0], (Map)request[1], job.getDiscoverRequest());
                    job.setResponse(new ObjectResponse(ID, job));
                    job.setReturnCode(0);
                    job.complete(true);
            } catch(Throwable e) {
                e.printStackTrace();
                // 103 marks a failed invocation, while 0 is set on success.
                job.setReturnCode(103);
                job.complete(false);            
            }
        } catch(Throwable t) {
            t.printStackTrace();
        }
    }    
}
