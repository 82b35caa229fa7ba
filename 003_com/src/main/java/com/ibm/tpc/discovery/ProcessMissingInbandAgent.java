/*
 * Handles an inband agent that is missing. It queues a job that carries a locally built OK
 * response, waits for that job, and then marks the scanner row as inactive-processed with
 * benchmark -1. The static mapping turns a scanner name into a prefix, and joining it with the
 * agent address gives the scanner id, for example "PI1:" plus agent[0]. The getScannerId and
 * getAuthoritativeReference methods derive values from the same AGENT and SCANNER parameters.
 * These methods throw ParameterException for an unmapped scanner, while process instead uses the
 * prefix "Unknown".
 */
package com.ibm.tpc.discovery;

import com.ibm.tpc.DiscoverProcess;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.interfaces.JobInfo;
import com.ibm.tpc.discovery.interfaces.ObjectResponse;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.discovery.parser.TSANMLegacyParser;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.Scanner;
import com.ibm.tpc.interfaces.ParameterException;
import com.syrerio.sanmgmt.sanmgr.queryengine.data.Header;

import java.util.HashMap;
import java.util.Map;

class ProcessMissingInbandAgent extends DiscoverProcess {
	/**
	 * Keys are the inband scanner names routed from ProbeFabricWithAgents. Values are the type
	 * codes it dispatches on.
	 */
	public static final HashMap mapping;
	static {
		mapping = new HashMap();
		mapping.put("Topology", "PI1");
		mapping.put("AttributePEOnly", "PI2");
		mapping.put("TopologyOnly", "SRAT");
		mapping.put("ZoningOnly", "SRAZ");
	}
	
	public ProcessMissingInbandAgent() {
		super("Process a Missing INBAND Agent", false,
				new String[] {"AGENT", "SCANNER"},
				new String[] {String[].class.getName(), String.class.getName()});
	}
	
	public TPCResult process(Request discoverRequest, Map parameters)
	throws ParameterException {
		String[] agent = (String[])getParameter(parameters, "AGENT", String[].class.getName());
		String scanner = (String)getParameter(parameters, "SCANNER", String.class.getName());

		JobInfo job = new JobInfo();
		job.setDiscoverRequest(new Integer(discoverRequest.getId()).toString());
		
		job.setResourceQueue(TSANMLegacyParser.queueName);
		job.setResourceId(agent[0]);
		String prefix = (String)ProcessMissingInbandAgent.mapping.get(scanner);
		if(prefix == null) prefix = "Unknown";
		job.setRequestId(prefix + ":" + agent[0]);
		// The response is built here rather than received. Its header ties it to the scanner name,
		// the agent address and the same id set as the job's request id.
		com.syrerio.sanmgmt.sanmgr.queryengine.data.Response dummyResponse = new com.syrerio.sanmgmt.sanmgr.queryengine.data.Response(com.syrerio.sanmgmt.sanmgr.queryengine.data.Response.RETURN_CODE_OK,
				"");
		Header hdr = new Header();
		hdr.setScannerName(scanner);
		hdr.setAgentAddress(agent[0]);
		hdr.setScannerId(job.getRequestId());
		dummyResponse.setHeader(hdr);
		job.setRequest(new ObjectResponse(dummyResponse, job));
		job.setTarget(agent);
		
		JobEngine.getInstance().addJob(job);
		
		// The scanner-row update runs only after this call returns, so it follows processing of
		// the queued job.
		ServiceUtils.waitForJobToComplete(job.getId());
		
		try {
			// The id is rebuilt exactly as the request id, "Unknown:..." included. Any exception
			// is ignored and the result is 0 regardless.
			setInactiveProcessedAndBenchmark(prefix + ":" + agent[0]);
		} catch(Exception ignore) {}
		return new TPCResult(0);
	}

	public String getScannerId(Map parameters)
	throws ParameterException {
		String[] agent = (String[])getParameter(parameters, "AGENT", String[].class.getName());
		String scanner = (String)getParameter(parameters, "SCANNER", String.class.getName());

		String prefix = (String)ProcessMissingInbandAgent.mapping.get(scanner);
		// Unlike process, an unrecognised scanner is an error here and yields no id.
		if(prefix == null) throw new ParameterException("Scanner " + scanner + " not recognized.");
		return prefix + ":" + agent[0];
	}
	
	public int getAuthoritativeReferenceType(Map parameters)
	throws ParameterException {
		String[] agent = (String[])getParameter(parameters, "AGENT", String[].class.getName());
		String scanner = (String)getParameter(parameters, "SCANNER", String.class.getName());

		String prefix = (String)ProcessMissingInbandAgent.mapping.get(scanner);
		if(prefix == null) throw new ParameterException("Scanner " + scanner + " not recognized.");
		// Only AttributePEOnly (PI2) has reference type 5. Every other mapped scanner returns -1.
		if(prefix.equals("PI2")) return 5;
		else return -1;
	}
	
	public int getAuthoritativeReferenceId(Map parameters)
	throws ParameterException {
		String[] agent = (String[])getParameter(parameters, "AGENT", String[].class.getName());
		String scanner = (String)getParameter(parameters, "SCANNER", String.class.getName());

		String prefix = (String)ProcessMissingInbandAgent.mapping.get(scanner);
		if(prefix == null) throw new ParameterException("Scanner " + scanner + " not recognized.");
		// The third agent element is optional. With {"addr","x","42"} and PI2 this returns 42, a
		// non-numeric value makes parseInt throw NumberFormatException, and a shorter array gives
		// -1.
		if(prefix.equals("PI2") && agent.length > 2) return Integer.parseInt(agent[2]);
		else return -1;
	}

	/**
	 * Updates the Scanner row for scanID on one connection. It commits if update succeeds and
	 * rolls back if it throws, then always closes. Failures in commit, rollback or close are
	 * ignored, so callers never see an error.
	 */
	public void setInactiveProcessedAndBenchmark(String scanID) {
		boolean updateOK = true;
		DBConnection conn = ServiceUtils.getConnection();

		Scanner scanner = new Scanner();
		scanner.setScannerId(scanID);
		scanner.setInactiveProcessed(1);
		scanner.setBenchmark(-1);

		try {
			scanner.update(conn);
		} catch (Exception e) {
			updateOK = false;
		} finally {
			try {
				if (conn != null) {
					if (updateOK) {
						conn.commit();
					} else {
						conn.rollback();
					}
				}
			} catch (Exception ignore) {
			}
			try {
				if (conn != null)
					conn.close();
			} catch (Exception ignore) {
			}
		}
	}
}
