/*
 * Handles an SNMP agent that is missing. It translates the SCANNER key into a scanner class name
 * through Discover.snmpScannerToScannerClassMapping, then queues a job keyed on the first IP
 * address with a locally built OK response. It waits for that job and returns 0. getScannerId
 * rebuilds the id the SNMP probe types use, "PO4:" or "PO2:" plus the address.
 */
package com.ibm.tpc.discovery;

import com.ibm.tpc.DiscoverProcess;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.interfaces.JobInfo;
import com.ibm.tpc.discovery.interfaces.ObjectResponse;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.discovery.parser.TSANMLegacyParser;
import com.ibm.tpc.discovery.tsanm.OutbandScanner;
import com.ibm.tpc.interfaces.ParameterException;
import com.syrerio.sanmgmt.sanmgr.queryengine.data.Header;

import java.util.Map;

class ProcessMissingSNMPAgent extends DiscoverProcess {
	public ProcessMissingSNMPAgent() {
		super("Process a missing SNMP agent", false,
				new String[] {"IPADDRESS", "SCANNER"},
				new String[] {String[].class.getName(), String.class.getName()});
	}
	
	public TPCResult process(Request discoverRequest, Map parameters)
	throws ParameterException {
		String[] ipAddress = (String[])getParameter(parameters, "IPADDRESS", String[].class.getName());
		String scannerKey = (String)getParameter(parameters, "SCANNER", String.class.getName());
		// An unmapped key leaves scanner null. The request id then ends in "null" through string
		// concatenation.
		String scanner = (String)Discover.snmpScannerToScannerClassMapping.get(scannerKey);

		JobInfo job = new JobInfo();
		job.setDiscoverRequest(new Integer(discoverRequest.getId()).toString());
		
		job.setResourceQueue(TSANMLegacyParser.queueName);
		job.setResourceId(ipAddress[0]);
		job.setRequestId(ipAddress[0] + ":" + scanner);
		com.syrerio.sanmgmt.sanmgr.queryengine.data.Response dummyResponse = new com.syrerio.sanmgmt.sanmgr.queryengine.data.Response(com.syrerio.sanmgmt.sanmgr.queryengine.data.Response.RETURN_CODE_OK,
				"");
		Header hdr = new Header();
		hdr.setScannerName(scanner);
		hdr.setAgentAddress(ipAddress[0]);
		hdr.setScannerId(job.getRequestId());
		dummyResponse.setHeader(hdr);
		job.setRequest(new ObjectResponse(dummyResponse, job));
		job.setTarget(ipAddress);
		
		JobEngine.getInstance().addJob(job);
		
		// Unlike the inband variant, nothing updates the scanner row after the wait.
		ServiceUtils.waitForJobToComplete(job.getId());
		
		return new TPCResult(0);
	}

	public String getScannerId(Map parameters)
	throws ParameterException {
		String[] ipAddress = (String[])getParameter(parameters, "IPADDRESS", String[].class.getName());
		String scannerKey = (String)getParameter(parameters, "SCANNER", String.class.getName());
		String scanner = (String)Discover.snmpScannerToScannerClassMapping.get(scannerKey);
		
		String scannerId = null;
		if(OutbandScanner.CiscoMDSScanner.equals(scanner)) {
			scannerId = "PO4:" + ipAddress[0];
		}else if(OutbandScanner.TopologyScanner.equals(scanner)) {
			scannerId = "PO2:" + ipAddress[0];
		}
		// The id is null for any scanner other than the Cisco MDS and topology scanners, including
		// an unmapped key.
		return scannerId;
	}
}
