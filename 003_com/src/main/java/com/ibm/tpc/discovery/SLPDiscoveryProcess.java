/*
 * Defines a discovery process named "SLP Discovery" that takes two String array parameters, SCOPE
 * and DA. Running it queues a two-stage job: a scan job on the SLPScanner queue, chained to a
 * cloned job on the SLPObjectParser queue. It returns right after queuing, so result code 0
 * reports only that the job was submitted.
 */
package com.ibm.tpc.discovery;

import com.ibm.tpc.DiscoverProcess;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.cimom.SLPScanner;
import com.ibm.tpc.discovery.interfaces.JobInfo;
import com.ibm.tpc.discovery.interfaces.ObjectResponse;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.discovery.parser.SLPObjectParser;
import com.ibm.tpc.interfaces.ParameterException;

import java.util.Map;
import java.util.Vector;

class SLPDiscoveryProcess extends DiscoverProcess {

	public SLPDiscoveryProcess() {
		// The type array lines up with the name array by position, so both SCOPE and DA must be
		// String arrays.
		super("SLP Discovery", false, new String[] { "SCOPE", "DA" }, 
		     new String[] { String[].class.getName(),String[].class.getName() });
	}
	
    public TPCResult process(Request discoverRequest, Map parameters) throws ParameterException {
		String[] scope = (String[])getParameter(parameters, "SCOPE", String[].class.getName());
		String[] da = (String[])getParameter(parameters, "DA", String[].class.getName());
        // Scope comes first and the DA list second in the request payload.
        Vector params = new Vector();
        params.add(scope);
        params.add(da);
        JobInfo job = new JobInfo();
        job.setDiscoverRequest(new Integer(discoverRequest.getId()).toString());
        job.setResourceQueue(SLPScanner.queueName);
        job.setResourceId("SLP");
        job.setRequestId("SLP");
        job.setRequest(new ObjectResponse(params, job));
        // The clone is taken after the IDs and request are set, then only its queue is changed and
        // it is chained as the next job.
        JobInfo processJob = (JobInfo)job.clone();
        processJob.setResourceQueue(SLPObjectParser.queueName);
        job.setNextJob(processJob);
        JobEngine.getInstance().addJob(job);

        return new TPCResult(0);
    }
		
	/**
	 * Builds a job-log label from "SLP" and each DA entry, e.g. DA {"a","b"} gives "SLP+a+b"; any
	 * exception, such as a missing DA array, yields null.
	 */
	public String getProcessInfoForJobLog(Map parameters) {
		try {
            String[] scope = (String[])getParameter(parameters, "SCOPE", String[].class.getName());
            String[] da = (String[])getParameter(parameters, "DA", String[].class.getName());
	        StringBuffer info = new StringBuffer();
	        info.append("SLP");
	        for(int i=0;i<da.length;i++) {
	            info.append("+"+da[i]);
	        }
	        return info.toString();
		} catch(Throwable t) {
			return null;
		}
	}    
}
