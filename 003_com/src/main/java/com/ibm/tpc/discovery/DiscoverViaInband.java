/*
 * Turns an inband discovery request for an agent into a pair of chained jobs and hands them to the
 * JobEngine. The first job runs on the InbandScanner queue, and its clone, linked as the next job,
 * runs on the TSANMLegacyParser queue. The request id joins the prefix that the static mapping
 * gives for the SCANNER parameter with the first AGENT entry, so getScannerId yields the same id
 * for a known scanner. When SRA is 3, the resource id is the distinct fabric ids joined with "+".
 * Otherwise it is the first agent, and the job is refused unless the device server is registered
 * with the agent manager. The two authoritative-reference methods give a real value only for the
 * "AttributePEOnly" scanner.
 */
package com.ibm.tpc.discovery;

import com.ibm.tpc.DiscoverProcess;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.interfaces.JobInfo;
import com.ibm.tpc.discovery.interfaces.ObjectResponse;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.discovery.parser.TSANMLegacyParser;
import com.ibm.tpc.discovery.tsanm.InbandScanner;
import com.ibm.tpc.fabric.FabricManagerService;
import com.ibm.srm.dc.common.types.FabricManagerConstants;
import com.ibm.tpc.interfaces.ParameterException;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

class DiscoverViaInband extends DiscoverProcess
{
    /**
     * Read by every method here; an unknown scanner name becomes "Unknown" in process but a
     * ParameterException in the other three methods.
     */
    public static final HashMap mapping = new HashMap();

    /**
     * maps scanner names to the process id prefixes used in request ids
     */
    static
    {

        mapping.put("Topology", "PI1");
        mapping.put("AttributePEOnly", "PI2");
        mapping.put("TopologyOnly", "SRAT");
        mapping.put("ZoningOnly", "SRAZ");

    }

    public DiscoverViaInband()
    {
        // Declares the two parameters this process reads, AGENT as a String array and SCANNER as a
        // String, through parallel name and type arrays.
        super("Discover Via INBAND", false, new String[]
        { "AGENT", "SCANNER" }, new String[]
        { String[].class.getName(), String.class.getName() });
    }

    
    public TPCResult process(Request discoverRequest, Map parameters) throws ParameterException {
    	String className = "DiscoverViaInband";
    	ILogger msgLogger = LogManagerFactory.getMessageLogger("san.FabricManagerMsgLogger");
    	LogManagerFactory.getTraceLogger("san.logger.trace.fabric.FabricManagerTraceLogger");
    	msgLogger.setMessageFile(FabricManagerConstants.MSG_FILE);
    	String methodName = "process";
    		
    	String[] messageInserts = new String[3];
        
    	// logger
        
        ILogger jobLogger = discoverRequest.getJobLogger();
       
        // get parameters out
        
        String[] agent = (String[]) getParameter(parameters, "AGENT", (new String[0]).getClass().getName());
        
        // AGENT, read just above, needs at least one element, because agent[0] goes into the
        // request id on every path that submits a job.
        String scanner = (String) getParameter(parameters, "SCANNER", String.class.getName());
        
        
        JobInfo job = new JobInfo();
        
        job.setStartTime(System.currentTimeMillis());
        job.setDiscoverRequest((new Integer(discoverRequest.getId())).toString());
        job.setResourceQueue(InbandScanner.queueName);

        // Only an Integer SRA equal to 3 takes the fabric branch; a missing SRA or any other value
        // goes to the registration check instead.
        Integer sraType = (Integer)parameters.get("SRA"); 
        if (sraType != null && sraType.intValue() == 3) {
        	//now extract the fabrics and set it as the resource id
            String[] fabricsIds = (String[]) getParameter(parameters, "FABRICS", (new String[0]).getClass().getName());
                        
            
            String resourceId = new String();
            
            // Sorting reorders the caller's FABRICS array in place and makes the id independent of
            // input order; for example {"F2","F1","F2"} gives "F1+F2" once the repeated "F2" is
            // skipped and the trailing "+" removed.
            Arrays.sort(fabricsIds);

            //get each unique value and add it to the resource id list.
            ArrayList ids = new ArrayList();
            for(int i=0;i<fabricsIds.length;i++) {
            	if(ids.contains(fabricsIds[i])){
            		continue;
            	}else{
            		ids.add(fabricsIds[i]);
            		resourceId = resourceId.concat(fabricsIds[i]);
            		resourceId= resourceId.concat("+");
            	}
            }
            // An empty FABRICS array leaves resourceId empty, which is why the strip is guarded by
            // endsWith.
            if(resourceId.endsWith("+")) {
            	resourceId = resourceId.substring(0,resourceId.length()-1);
            }
            job.setResourceId(resourceId);
        } else {
        	// Returns result code 3 without creating or submitting any job when the device server
        	// is not registered with the agent manager; the SRA 3 path never makes this check.
        	if (FabricManagerService.deviceServerAMRegistrationStatus != FabricManagerService.DEVICE_SERVER_REGISTERED_WITH_AGENT_MANAGER ) {
        		return new TPCResult(3);
        	}
        	job.setResourceId(agent[0]);
        }
        // *********************************
        // find old process id associated
        // with scanner name
        // *********************************

        String process_id = (String) mapping.get(scanner);

        // **********************************
        // set various job info fields
        // **********************************
        if (process_id == null)
            process_id = "Unknown";

        // *****************************************
        // correlate agent with this process run
        // *****************************************

        String requestId = process_id + ":" + agent[0];
        
        // For example, scanner "Topology" with agent {"A1"} gives "PI1:A1", while an unmapped
        // scanner gives "Unknown:A1" rather than failing.
        job.setRequestId(requestId);

        job.setRequest(new ObjectResponse(scanner, job) );
        
        job.setTarget(agent);

        // Cloned after the request id, request and target are set and before setNextJob is called;
        // only the resource queue is then changed on the copy.
        JobInfo sisterJob = (JobInfo) job.clone();

        sisterJob.setResourceQueue(TSANMLegacyParser.queueName);
        job.setNextJob(sisterJob);
        

        // ******************************************
        // now, submit this job
        // ******************************************

        JobEngine.getInstance().addJob(job);

        messageInserts[0] = job.getId();
        messageInserts[1] = job.getDiscoverRequest();
        messageInserts[2] = agent[0];

        // The submission is logged only when the request carries a job logger; the job has been
        // submitted either way.
        if (jobLogger != null)
            jobLogger.message(IRecordType.TYPE_INFO, this, methodName, "Added_InbandScanner_Job", messageInserts);

        return new TPCResult(0);

    }

    /**
     * Builds the same "prefix:firstAgent" id that process builds, but throws ParameterException
     * for a scanner name absent from mapping instead of using "Unknown".
     */
    public String getScannerId(Map parameters) throws ParameterException
    {
        
        String[] agent = (String[]) getParameter(parameters, "AGENT", (new String[0]).getClass().getName());
        
        String scanner = (String) getParameter(parameters, "SCANNER", String.class.getName());
                
        String process_id = (String) mapping.get(scanner);
        
        if (process_id == null)
            throw new ParameterException("Scanner " + scanner + " not recognized.");
        
        return process_id + ":" + agent[0];
        
    }

    /**
     * Returns 5 only for the "AttributePEOnly" scanner (prefix PI2) and -1 for the other mapped
     * scanners; unmapped names throw ParameterException.
     */
    public int getAuthoritativeReferenceType(Map parameters) 
    throws ParameterException
    {
        
        String[] agent = (String[]) getParameter(parameters, "AGENT", (new String[0]).getClass().getName());
        
        String scanner = (String) getParameter(parameters, "SCANNER", String.class.getName());
                
        String process_id = (String) mapping.get(scanner);
        
        if (process_id == null)
            throw new ParameterException("Scanner " + scanner + " not recognized.");
        
        if (process_id.equals("PI2")) {
            
            return 5;
            
        } else {
           
            return -1;
            
        }
    }

    /**
     * For the PI2 scanner the id is parsed from the third AGENT element, so AGENT must then hold
     * at least three entries and that entry must be a decimal integer, otherwise
     * ArrayIndexOutOfBoundsException or NumberFormatException escapes; other mapped scanners give
     * -1.
     */
    public int getAuthoritativeReferenceId(Map parameters) 
    throws ParameterException 
    {
        String[] agent = (String[]) getParameter(parameters, "AGENT", (new String[0]).getClass().getName());
        
        String scanner = (String) getParameter(parameters, "SCANNER", String.class.getName());
                
        String process_id = (String) mapping.get(scanner);
        
        if (process_id == null)
            throw new ParameterException("Scanner " + scanner + " not recognized.");
        
        if (process_id.equals("PI2")) {
            
            return (Integer.parseInt(agent[2]));
            
        } else {
         
            return -1;
            
        }
    }

}
