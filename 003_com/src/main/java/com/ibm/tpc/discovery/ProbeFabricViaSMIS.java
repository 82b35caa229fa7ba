/*
 * Queues one SMIS fabric probe job that covers a whole set of fabrics, then returns without
 * waiting for it. The optional PROBE_SCOPE parameter picks the scanner name and defaults to
 * TOPOLOGY_ZONING. The static mapping turns that name into the request-id prefix. The job's
 * resource id is the sorted fabric names joined by "+".
 */
package com.ibm.tpc.discovery;

import com.ibm.tpc.DiscoverProcess;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.interfaces.JobInfo;
import com.ibm.tpc.discovery.interfaces.ObjectResponse;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.discovery.tsanm.SMISFabricScanner;
import com.ibm.tpc.interfaces.ParameterException;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

class ProbeFabricViaSMIS extends DiscoverProcess {
	public static final HashMap mapping;
	static {
		mapping = new HashMap();
		mapping.put("TOPOLOGY_ZONING", "PFST");
		mapping.put("ZONING", "PFSZ");
	}
	
	public ProbeFabricViaSMIS() {
		super("Probe Fabric Via SMIS", false,
				new String[] {"FABRICS"},
				new String[] {String[].class.getName()});
	}
	
	public TPCResult process(Request discoverRequest, Map parameters)
	throws ParameterException {
		String[] fabrics = (String[])getParameter(parameters, "FABRICS", String[].class.getName());
		// When PROBE_SCOPE is absent, the scope is TOPOLOGY_ZONING, so the prefix becomes "PFST".
		String scanner = (parameters.get("PROBE_SCOPE") == null)?"TOPOLOGY_ZONING":(String)parameters.get("PROBE_SCOPE");

		JobInfo job = new JobInfo();
		job.setDiscoverRequest(new Integer(discoverRequest.getId()).toString());
		job.setResourceQueue(SMISFabricScanner.queueName);
		// Sorting makes the id independent of input order, so {"F2","F1"} gives "F1+F2". The
		// caller's array is sorted in place and is also the job target.
		Arrays.sort(fabrics);
		String resourceId = new String();
		for(int i = 0; i < fabrics.length; i++) {
			resourceId = resourceId.concat(fabrics[i]);
			if(i != fabrics.length - 1) resourceId = resourceId.concat("+");
		}
		job.setResourceId(resourceId);
		String prefix = (String)mapping.get(scanner);
		// A scope that is not in the mapping still queues a job, with an id such as
		// "Unknown:F1+F2".
		if(prefix == null) prefix = "Unknown";
		job.setRequestId(prefix + ":" + resourceId);
		job.setRequest(new ObjectResponse(scanner, job));
		job.setTarget(fabrics);

		JobEngine.getInstance().addJob(job);
		
		return new TPCResult(0);
	}
}
