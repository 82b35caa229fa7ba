/*
 * Builds an outband SNMP discovery job for the first address in IPADDRESS and submits it to the
 * JobEngine, with a cloned sister job on the TSANMLegacyParser queue. process maps the SCANNER key
 * to a scanner class through Discover.snmpScannerToScannerClassMapping. It reads the read and
 * read-write community names for that address from the IpTarget table, falling back to
 * OutbandScannerProperty when either is missing. The scanner and both names go to the job in a
 * Hashtable. getScannerId turns the scanner class into the request id; when that id is null,
 * process returns -100 and submits nothing.
 */
package com.ibm.tpc.discovery;

import com.ibm.tpc.DiscoverProcess;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.interfaces.JobInfo;
import com.ibm.tpc.discovery.interfaces.ObjectResponse;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.discovery.parser.TSANMLegacyParser;
import com.ibm.tpc.discovery.snmp.scanner.interfaces.OutbandScannerProperty;
import com.ibm.tpc.discovery.tsanm.OutbandScanner;
import com.ibm.srm.dc.common.types.FabricManagerConstants;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.interfaces.ParameterException;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Map;

class DiscoverViaSNMP extends DiscoverProcess
{

	private static String       MSG_FILE         = FabricManagerConstants.MSG_FILE;
	private final String className = "DiscoverViaSNMP";
	public static final String              MESSAGE_NAME      = "san.DiscoverProcessMsgLogger";  
	public static final String              TRACE_NAME      = "san.logger.trace.fabric.DiscoverProcessTraceLogger";
	public static ILogger        msgLogger        = null;

	public static ILogger        traceLogger      = null;
	/**
	 * Guards every trace call in process; it starts false and is not set anywhere in this class.
	 */
	boolean trace = false;
	
    static {
    	String methodName = "Initialization";
    	// The loggers are static and set once when the class loads, so all instances share them.
    	msgLogger       = LogManagerFactory.getMessageLogger(MESSAGE_NAME);
    	traceLogger     = LogManagerFactory.getTraceLogger(TRACE_NAME); 
    	msgLogger.setMessageFile(MSG_FILE);
    }
    
    public DiscoverViaSNMP()
    {
        super("Discover Via SNMP", false, new String[]
        { "IPADDRESS", "SCANNER" }, new String[]
        { (new String[0]).getClass().getName(), String.class.getName() });
    }

    public TPCResult process(Request discoverRequest, Map parameters) throws ParameterException {
    	String methodName = "process";
    	
		String snmpCommunity = null;
		String snmpWriteCommunity = null;
    	// Only val[0] is used for the lookup, the resource id and the request id, while the whole
    	// array becomes the job target.
    	java.lang.String[] val = (String[])getParameter(parameters, "IPADDRESS", (new String[0]).getClass().getName());
    	
    	String scannerKey = (String) getParameter(parameters, "SCANNER", String.class.getName());
    	
    	// A key with no entry in the mapping yields a null scanner, which is then left out of the
    	// properties and makes getScannerId return null.
    	String scanner = (String) Discover.snmpScannerToScannerClassMapping.get(scannerKey);
    	
    	//connection used to look up the SNMP community names
    	DBConnection con = null;
    	
		
		// create the connection to the database
    	con = ServiceUtils.getConnection();
		(con).getSchema();
		
		//create the table object
		com.ibm.tpc.infrastructure.database.objects.IpTarget ipTarget = new com.ibm.tpc.infrastructure.database.objects.IpTarget();
		
		java.util.Hashtable htWhereClause = new java.util.Hashtable();
		
		// Selects the IpTarget row whose IP_ADDRESS equals the first address; a null result from
		// retrieve is treated like missing community names.
		htWhereClause.put( com.ibm.tpc.infrastructure.database.objects.IpTarget.getColumnInfo("IP_ADDRESS"), val[0] );
		try {
			ipTarget = com.ibm.tpc.infrastructure.database.objects.IpTarget.retrieve( con, htWhereClause );
			if(ipTarget != null){
				//read the snmp community name and WriteCommunity Names
				snmpCommunity = ipTarget.getReadCommunityName();
				snmpWriteCommunity = ipTarget.getRwCommunityName();
			}
			//go for the properties file only if the snmp community names are not found in the DB.
			if ( (snmpCommunity == null) || (snmpWriteCommunity == null)) {
				if (trace) {
					traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
							"Could not read SNMP Community and SNMP Write Community from the DB. Trying to read from the properties file ");
				}
				// If either name is missing from the DB, both are replaced with the property
				// values, so a DB value is never paired with a property value.
				snmpCommunity = OutbandScannerProperty.getSnmpCommunityName();
				snmpWriteCommunity = OutbandScannerProperty.getSnmpWriteCommunityName();
			}
		} catch (Exception dbe) {
			if (trace ) {
				traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, dbe);
			}			
			// A lookup failure is only reported; processing continues with whatever community
			// names were set before the failure, possibly null.
			dbe.printStackTrace();
		
		} finally {
			// Closes the connection whether or not the lookup failed, ignoring a failure to close;
			// ServiceUtils.getConnection sits outside the try, so its own failures propagate out
			// of process.
			try {
				if (con != null){
					con.close();
					con = null;	
				}					
			} catch (SQLException e) { 
			}			
		}		
    	
    	// Hashtable rejects null values, so a null community name makes these puts throw
    	// NullPointerException; a null scanner is not put and is reported as unsupported below.
    	Hashtable props = new Hashtable();
    	if (scanner != null) {
    		props.put("SCANNER",scanner);
    	}
    	props.put("SNMP Community",snmpCommunity);
    	props.put("SNMP Write Community",snmpWriteCommunity);
    	
    	JobInfo jobInfo = new JobInfo();
    	
    	jobInfo.setDiscoverRequest((new Integer(discoverRequest.getId())).toString());
    	jobInfo.setResourceQueue(OutbandScanner.queueName);
    	jobInfo.setResourceId(val[0]);
    	
        // The DB lookup above runs before this check, so it is done even when the scanner turns
        // out to be unsupported.
        String requestId = getScannerId(parameters);
        
        if (requestId != null) {
        	jobInfo.setRequestId(requestId);
        	jobInfo.setRequest(new ObjectResponse(props, jobInfo));
	        jobInfo.setTarget(val);
	        // The clone is made after the request and target are set and before setNextJob, and
	        // only its resource queue is then changed.
	        JobInfo sisterJob = (JobInfo) jobInfo.clone();
	        sisterJob.setResourceQueue(TSANMLegacyParser.queueName);
	        jobInfo.setNextJob(sisterJob);
	        
	        // ******************************************
	        // now, submit this job
	        // ******************************************
	        JobEngine.getInstance().addJob(jobInfo);
        	return new TPCResult(0);
        } else {
        	if (trace) {
        		traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Unsupported scanner type " + scanner);
        	}
        	// Returned when getScannerId does not recognize the scanner; no job is created or
        	// submitted.
        	return new TPCResult(-100);
        }
    }
    
    /**
     * Re-reads IPADDRESS and SCANNER itself; for example a key mapped to
     * OutbandScanner.TopologyScanner with first address "sw1" gives "PO2:sw1". Any other scanner
     * class, including null from an unmapped key, returns null, and because equals is called on
     * the constants a null scanner does not throw.
     */
    public String getScannerId(Map parameters) throws ParameterException {
    	String requestId = null;
    	java.lang.String[] ipAddresses = (String[])getParameter(parameters, "IPADDRESS", (new String[0]).getClass().getName());
    	String scannerKey = (String) getParameter(parameters, "SCANNER", String.class.getName());
    	String scanner = (String) Discover.snmpScannerToScannerClassMapping.get(scannerKey);
    	
        if (OutbandScanner.CiscoMDSScanner.equals(scanner)) {
        	requestId = "PO4:"+ ipAddresses[0];
        } else if (OutbandScanner.TopologyScanner.equals(scanner)) {
        	requestId = "PO2:" + ipAddresses[0];
        } else if (OutbandScanner.BrocadeApiScanner.equals(scanner)) {
        	requestId = Discover.OutbandBrocadeApiScanPrefix + ":" + ipAddresses[0];
        }
        return requestId;
    }
}
