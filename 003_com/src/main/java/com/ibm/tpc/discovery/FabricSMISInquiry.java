package com.ibm.tpc.discovery;

import com.ibm.tpc.DiscoverProcess;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.interfaces.JobInfoPlus;
import com.ibm.tpc.discovery.interfaces.ObjectResponse;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.discovery.tsanm.SMISFabricScanner;
import com.ibm.srm.dc.common.types.FabricManagerConstants;
import com.ibm.tpc.interfaces.ParameterException;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.util.Map;

import javax.cim.CIMInstance;

/**
 * Handles the indication gathering and processing.
 *
 */
class FabricSMISInquiry extends DiscoverProcess {

    /**
     * Message file.
     */
    private static String MSG_FILE = FabricManagerConstants.MSG_FILE;

    /**
     * Name of class for logging.
     */
    private final String className = "FabricSMISInquiry";

    /**
     * The default message logger name.
     */
    public static final String MESSAGE_NAME = "san.DiscoverProcessMsgLogger";

    /**
     * The default trace logger name.
     */
    public static final String TRACE_NAME = "san.logger.trace.fabric.DiscoverProcessTraceLogger";

    /** Message Logger */
    public static ILogger msgLogger = null;
    /** Trace Logger */
    public static ILogger traceLogger = null;

    /**
     * Current tracing state
     */
    boolean trace = false;

    /**
     * Initializes the loggers.
     */
    static {
        // Unused.
        final String methodName = "Initialization";
        msgLogger = LogManagerFactory.getMessageLogger(MESSAGE_NAME);
        traceLogger = LogManagerFactory.getTraceLogger(TRACE_NAME);
        msgLogger.setMessageFile(MSG_FILE);
    }

    /**
     * Class constructor.
     */
    public FabricSMISInquiry() {
        // Declares "entity_caught_by_indication" as the only named parameter.
        super("Fabric Indication Handler", false
                , new String[] { "entity_caught_by_indication" }
                , new String[] { CIMInstance.class.getName() } );
    }

    /**
     * Queues a job for the entity caught by an indication.
     *
     */
    @Override
    public TPCResult process( final Request discoverRequest, final Map parameters ) throws ParameterException {
        // Unused.
        final String methodName = "process";
        
        JobInfoPlus job = new JobInfoPlus();
        
        //create Job from DiscoverRequest and JobPayload
        //set the discover request id from the DiscoverRequest.
        job.setDiscoverRequest ( (new Integer(discoverRequest.getId()).toString()));

        //set the resourceQueue.
        job.setResourceQueue (SMISFabricScanner.queueName);

        //set the resourceId from resource identifier
        String resourceId = ((CIMInstance)parameters.get("entity_caught_by_indication")).getObjectPath().toString();
        // The object path of the indicated instance becomes the job's resource id; a missing
        // parameter or one that is not a CIMInstance makes this fail before any job is queued.
        job.setResourceId (resourceId);

        // Builds "indication_type:<type>:<resource path>"; a missing type gives the text "null" in
        // the middle.
        String prefix = "indication_type";
        prefix = prefix +  ":";
        prefix = prefix +   (String)parameters.get("indication_type");
        prefix = prefix +  ":";
	    prefix = prefix +  resourceId;
       
        job.setRequestId (prefix);
        job.setRequest (new ObjectResponse(discoverRequest, job)); 

        // Throws ClassCastException if "CIMOM" holds something other than a String array; null is
        // allowed through.
        job.setTarget((String[])parameters.get("CIMOM"));

        //create a JobPayload object
        Object scannerObj = parameters.get("scanner");

        // Payload positions are fixed: entity, entities not found, port synch flag, scanner.
        Object[] obj = new Object[4];
        obj[0] = parameters.get("entity_caught_by_indication");
        obj[1] = parameters.get("entities_set_not_found_by_indication");
        // A missing flag becomes Boolean false, so slot 2 is never null.
        if (parameters.get("Flag Indication as possible port synch change") != null) {
            obj[2] = parameters.get("Flag Indication as possible port synch change");
        } else {
            obj[2] = new Boolean (false);
        }

        // With no scanner, the marker "EMPTY_SCANNER" is put in place of null.
        if (scannerObj != null)
            obj[3] = scannerObj;
        else
            obj[3] = "EMPTY_SCANNER";       
           
        job.setPayload (obj);
        
        //add the job to the job engine.
       
        JobEngine.getInstance().addJob (job);

        //send back a response to fabric component. 
       
        return new TPCResult(0);
    }

}
