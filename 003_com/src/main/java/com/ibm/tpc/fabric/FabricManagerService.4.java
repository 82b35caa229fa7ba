package com.ibm.tpc.fabric;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.api.TPCVersion;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.control.ControlEngine;
import com.ibm.tpc.discovery.Discover;
import com.ibm.tpc.discovery.snmp.scanner.SensorEventScanner;
import com.ibm.tpc.disk.common.CIMOMManager;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.srm.dc.common.types.FabricManagerConstants;
import com.ibm.tpc.fabric.api.SNMPAgent;
import com.ibm.tpc.fabric.interfaces.IFabricInternalService;
import com.ibm.tpc.interfaces.IDiscover;
import com.ibm.tpc.snmpagent.manager.interfaces.ISNMPAgentManager;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import com.syrerio.sanmgmt.middleware.interfaces.ICliDispatcher;
import com.syrerio.sanmgmt.middleware.interfaces.IService;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import javax.jms.MessageListener;

/**
 * The FabricManager service configures and provides operations on fabric resources
 */
public class FabricManagerService implements IService, IFabricInternalService, ICliDispatcher, MessageListener {

    static final String className;
    private static IDiscover discoverServiceProxy = null;
    private static ISNMPAgentManager SNMPAgentManagerProxy = null;





	/**
	 * Ensures that if the passed SNMPAgent object has no community specified
	 * that default public and private values are used.
	 */
	private SNMPAgent checkSNMPAgentCommunity(SNMPAgent  snmpAgent) {
		String methodName = "checkSNMPAgentCommunity";
		if (snmpAgent.getCommunityName()== null
	        || snmpAgent.getCommunityName().trim().length() == 0)
		{
			snmpAgent.setCommunityName("public");
		}
		if (snmpAgent.getRWCommunityName() == null
	        || snmpAgent.getRWCommunityName().trim().length() == 0)
		{
			snmpAgent.setRWCommunityName("private");
		}
		return snmpAgent;
	}
	
	

	
	
	/**
	 * Null, blank, and any value that InetAddress cannot resolve all fail with
	 * InvalidParameterException, with the bad value as the message insert.
	 */
	private void checkIP(String IP) throws InvalidParameterException
    {
        // This may be a host name or IP address - need to either check to make sure it is a host name or IP address
        // or at least check to make sure it is not empty
        String methodName = "checkIP";
		boolean validIP = false;
    	if ( IP == null)
        {
            validIP = false;
        }
        else if (IP.trim().length() ==0)
        {
            validIP = false;
        }
        else
        {
            validIP = isIPFormatValid(IP);
        }
        if (!validIP)
        {
             String[] params  = new String[1];
			 params[0] = IP;
			 TPCMessage tpcMsg = new TPCMessage(FabricMsgConsts.INVALID_PARAMETER, params );
			 throw new InvalidParameterException(1, tpcMsg);
        }
	}

	private boolean isIPFormatValid (String ipAddr)
    {
       boolean formatValid = false;
       if (ipAddr != null)
       {
           if (ipAddr.trim().length() != 0)
           {
               try
               {
                   // getByName accepts host names as well as literal addresses, so a valid name
                   // here may need a DNS lookup and can fail only because resolution fails.
                   InetAddress inetAdd = InetAddress.getByName(ipAddr);   //throws if the name or address cannot be resolved
                   String hostAdd = inetAdd.getHostAddress();
                   formatValid = true;
               }
               catch( UnknownHostException e )
               {
                   formatValid = false;
               }
           }
       }
       return formatValid;
    }

    public TPCResult probeSwitchSensorAndEventData(String switchId) throws TPCServerException, InvalidParameterException, MissingParameterException {
        String methodName = "probeSwitchSensorAndEventData";
        if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
        TPCResult result =  new TPCResult();
        String [] msgInserts = new String [2];
        Hashtable switchInfo= new Hashtable();
        // Only null is rejected here; an unknown switch ID fails later at the attribute lookup.
        if (switchId == null) {
            msgInserts[0] = "switchId";
            msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.MISSING_PARAM, msgInserts);
            if (traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Parameter error.  Missing a switch Id.");
            }
            throw new MissingParameterException(1, new TPCMessage (FabricMsgConsts.MISSING_PARAM, msgInserts));
        }
        String ipAddresses [] = new String [1];
        String ipAddress = null;
        String [] requestSwitchIds = new String[1];
        requestSwitchIds[0] = switchId;
        String [] requestAttributes = { "IP_ADDRESS" };
        
        try {
            // Only the first row's IP_ADDRESS is read; a missing row or any DB error ends in a
            // TPCServerException.
            ipAddress = (String) (FabricDbAccess.getSwitchAttributes(requestSwitchIds, requestAttributes)[0].get("IP_ADDRESS"));
            ipAddresses[0] = ipAddress;
        }catch(Exception exc)
        {
        	msgInserts[0] = "dbAccessor.getSwitchAttributes";
        	msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.OPERATION_FAILED, msgInserts);
            if (traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Error getting IP addresss for the switch id.");
                traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, exc);
            }
            throw new TPCServerException(new com.ibm.tpc.common.api.TPCMessage (FabricMsgConsts.OPERATION_FAILED, msgInserts));
        }
        try
        {
            SensorEventScanner sensorScanner = new SensorEventScanner();
            Object resultObj[] = new Object[1];
            if (traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Calling SensorEventScanner with IP = " + ipAddresses[0]);
            }
            // The scanner result data is wrapped as the single element of the results array, and
            // rc is set to 0 only after the call succeeds.
            resultObj[0] = (sensorScanner.invoke("Sensor Event Scanner", ipAddresses, null)).getData();
            result.setResults(resultObj);
            result.setRc(0);
        }catch(Exception exc2)
        {
        	msgInserts[0] = "sensorEventScanner.invoke";
        	msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.OPERATION_FAILED, msgInserts);
            if (traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Error getting Sensor and Event data for IP addresss." + ipAddresses[0]);
                traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, exc2);
            }
            throw new TPCServerException(new com.ibm.tpc.common.api.TPCMessage (FabricMsgConsts.OPERATION_FAILED, msgInserts));
        }        
        
        if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	    return result;
    }
    
    public TPCAsyncResult discoverFabrics(String [] agentIds, int [] agentType) throws TPCServerException, InvalidParameterException {
        String methodName = "discoverFabrics";
        if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
        String requestId;
        TPCAsyncResult result;
        String [] msgInserts = new String [2];
        ArrayList agentList = new ArrayList();
        ArrayList agentTypeList = new ArrayList();
        // Null agent IDs or types give empty lists rather than missing keys, so the discover job
        // always finds both properties.
        if(agentIds!=null){
        	for (int i =0 ; i<agentIds.length; i++){
				agentList.add(agentIds[i]);
			}
        }
        if(agentType!=null){
        	for (int i = 0; i<agentType.length; i++){
				// The types are boxed to Integer because the list holds objects; its order follows
				// agentIds by index only if callers keep both arrays aligned.
				agentTypeList.add(new Integer(agentType[i]));
			}
        }
        Hashtable properties = new Hashtable();
        properties.put("AGENTS", agentList);
        properties.put("AGENT_TYPES", agentTypeList);
        
        if (traceLogger.isLogging()) {
			traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Attempting discover of agents.");
		}

        // getJobStatus is read straight after discover, so the returned result reflects the job as
        // just submitted, not its outcome.
        requestId = getDiscoverServiceProxy().discover(Discover.probeFabricAgents, properties);
        result = getDiscoverServiceProxy().getJobStatus(requestId);
       
        // The audit entry is written only after discover succeeds; an exception from discover
        // skips it.
        String inputParms = DiskMessageHelper.toMsgString(new Object[] { agentIds , agentType});
        ServiceUtils.recordInAuditLog("FabricManagerService", methodName, inputParms, result);
        if (traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, result);
        }
        return result;
    }

	public TPCAsyncResult probeFabrics(String[] aFabricID)
			throws TPCServerException, InvalidParameterException
	{
        String methodName = "probeFabrics";
        if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
        String requestId;
        TPCAsyncResult result = null;
        String [] msgInserts = new String [2];
        Hashtable properties = new Hashtable();
        // A null list becomes an empty array so the FABRICS property is never null; Hashtable
        // rejects null values.
        if (aFabricID == null) {
        	aFabricID = new String[0];
        }

        properties.put("FABRICS", aFabricID);
        
        properties.put("RESOURCE_TYPE", (short) 114);
        
        int fabricId = -1; //default
        // A device ID is added only for exactly one fabric; its value is -1 when the WWN is
        // unknown or the lookup throws, so a failed lookup does not stop the probe.
        if (aFabricID != null && aFabricID.length == 1)
        {
            Integer integerFabricId = null;
            try {
                integerFabricId = FabricDbAccess.getFabricIdFromWWN(aFabricID[0]);
                if (integerFabricId != null)
                {
                    fabricId = integerFabricId;
                }
            } catch (Exception e) {
                // the default id is kept
            }
            properties.put("DEVICEID", fabricId);
        }

        try
        {
            if (traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Attempting probe Fabric with Id = " + fabricId);
            }

            requestId = getDiscoverServiceProxy().discover("ProbeFabrics", properties);
            result = getDiscoverServiceProxy().getJobStatus(requestId);
        }catch (Exception exc)
        {
            msgInserts[0] = "ProbeFabrics";
            msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.OPERATION_FAILED, msgInserts);
            
            if (traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Error during discover(ProbeFabrics) on fabric "+aFabricID+".");
                traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, exc);
            }
            throw new TPCServerException(new com.ibm.tpc.common.api.TPCMessage (FabricMsgConsts.OPERATION_FAILED, msgInserts));
        }

        String inputParms = DiskMessageHelper.toMsgString(new Object[] { aFabricID });
        ServiceUtils.recordInAuditLog("FabricManagerService", methodName, inputParms, result);
        if (traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        return result;
	}

	public TPCAsyncResult probeFabricsForSRA(String ipAddress, String[] aFabricID)
			throws TPCServerException, InvalidParameterException
	{
        String methodName = "probeFabricsForSRA";
        if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
        TPCAsyncResult result = null;
        String [] msgInserts = new String [2];
        Hashtable properties = new Hashtable();
        try
        {
          // Topology probe properties
          //
          properties.put("SCANNER", "TopologyOnly");
          // Both the topology and the zoning requests are built from the same agent array and
          // fabric list, but each gets a fresh Hashtable so the SCANNER value of the first is not
          // reused.
          properties.put("SRA", new Integer(3));

          Integer computer_id = Discover.getComputerIDforSRA(ipAddress); 
          // The agent is described as IP address, service version and computer ID, in that order;
          // a null computer ID throws here and is reported as an operation failure.
          String[] agent = { ipAddress, getVersion(), computer_id.toString() };
          properties.put("AGENT", agent);
          properties.put("FABRICS", aFabricID);

          if (traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Attempting topology probe Fabric with Id = " + aFabricID + " SRA " + ipAddress);
          }

          // The topology request is sent before the zoning request; neither returns a job ID, so
          // the result stays null.
          ControlEngine.getDiscoveryServiceProxy().discover(Discover.discoverViaInband,properties);


          // Zoning probe properties
          //
          properties = new Hashtable();
          properties.put("SCANNER", "ZoningOnly");
          properties.put("SRA", new Integer(3));

          properties.put("AGENT", agent);
          properties.put("FABRICS", aFabricID);

          if (traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Attempting zone probe Fabric with Id = " + aFabricID + " SRA " + ipAddress);
          }

          ControlEngine.getDiscoveryServiceProxy().discover(Discover.discoverViaInband,properties);
        }catch (Exception exc)
        {
            msgInserts[0] = "probeFabricsForSRA";
            msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.OPERATION_FAILED, msgInserts);
            if (traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Error during discover(discoverViaInband) on fabric "+aFabricID+".");
                traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, exc);
            }
            throw new TPCServerException(new com.ibm.tpc.common.api.TPCMessage (FabricMsgConsts.OPERATION_FAILED, msgInserts));
        }

        String inputParms = DiskMessageHelper.toMsgString(new Object[] { aFabricID });
        ServiceUtils.recordInAuditLog("FabricManagerService", methodName, inputParms, result);
        if (traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        return result;
	}

	public TPCAsyncResult probeZoning(String aFabricID) throws TPCServerException {
        String methodName = "probeZoning";
        if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
        String requestId;
        TPCAsyncResult result = null;
        String [] msgInserts = new String [2];
        Hashtable properties = new Hashtable();
        
        TPCVersion tpcv = new TPCVersion();
        // Cisco and QLogic fabrics are refused only when isETPC() is true; otherwise they go on to
        // the normal zoning probe.
        if ((FabricDbAccess.isCiscoWWN(aFabricID) || FabricDbAccess.isQLogicWWN(aFabricID)) && tpcv.isETPC()) {
        	if (traceLogger.isLogging()) {
        		traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Fabric '" + aFabricID +"' does not support zoning probe");
        	}
            com.ibm.tpc.common.api.TPCMessage tpcMsg = new com.ibm.tpc.common.api.TPCMessage(FabricMsgConsts.NO_AGENTS_AVAILABLE_TO_PROBE_FABRIC, 
                    new String[] {aFabricID});
            throw new TPCServerException(tpcMsg);
        }

        // This null check comes after the vendor checks, so those DB helpers receive the null ID
        // first; a null ID that gets past them returns a null result and writes no audit record.
        if (aFabricID == null) {
        	if (traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "FrabicID is null");
        	}
            return result;
        }
        
        try {
            // Running a detectable switch discovery (DSD) job to get the latest information out of the database 
            String [] switches = FabricDbAccess.getDetectableSwitches(aFabricID, (short) 1);
            ArrayList<String> switchList = new ArrayList<String>();
            for (int j = 0; j < switches.length; j++) {
                switchList.add(switches[j]);
            }
        
            String url = FabricDbAccess.getZSDataSourceCimomUrlForFabric(aFabricID);
            // The CIMOM discovery runs to completion before the second switch lookup, so that
            // lookup sees refreshed data; the first list is kept because it holds the switch WWNs
            // needed if the fabric WWN has gone stale.
            TPCAsyncResult mAsyncDiscoverRst = CIMOMManager.getCIMOMManager().discoverDevicesFromCIMOM(
                    new String[] { url });
            String mJob = mAsyncDiscoverRst.getJobId();
            ServiceUtils.waitForJobToComplete(mJob);
            
            switches = FabricDbAccess.getDetectableSwitches(aFabricID, (short) 1);
            // An empty result after the refresh means the fabric WWN no longer matches any switch;
            // each switch from the earlier list is then mapped to its current fabric, and all must
            // agree on one WWN or the probe fails.
            if (switches == null || switches.length == 0) {
                // Detectable switches list is empty, which means fabric wwn is out of date.  Try to get the wwn of the
                // correct fabric.
                String newFabricWWN = null;
                for (String sw : switchList) {
                    String testFabricWWN = FabricDbAccess.getFabricWWNForSwitchWWN(sw);
                    // Null and empty fabric WWNs are skipped, so switches that no longer belong to
                    // any fabric do not count as a conflicting answer.
                    if (testFabricWWN != null && !("".equalsIgnoreCase(testFabricWWN))) {
                        if (newFabricWWN == null) {
                            newFabricWWN = testFabricWWN;
                        } else if (!newFabricWWN.equalsIgnoreCase(testFabricWWN)) {
                            // Getting out if there is more than one fabric WWN found for the list of switch WWNs
                            msgInserts[0] = "probeZoning";
                            msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.OPERATION_FAILED, msgInserts);
                            if (traceLogger.isLogging()) {
                                traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Unable to perform zone probe for fabric "+aFabricID
                                        + " because this fabric no longer exists and it is undeterminable which fabric to probe in it's place.");
                            }
                            throw new TPCServerException(new com.ibm.tpc.common.api.TPCMessage (FabricMsgConsts.OPERATION_FAILED, msgInserts));
                        }
                    }
                }
                
                // If no switch yields a fabric WWN, the original ID is probed unchanged.
                if (newFabricWWN != null) {
                    // Replace the aFabricID with the newFabricWWN so that we probe the correct fabric
                    aFabricID = newFabricWWN;
                }
            }
            
            ArrayList agent_types = new ArrayList();
        
            properties.put("FABRICS", new String[]{aFabricID});
            properties.put("AGENT_TYPES", agent_types);
            properties.put("AGENTS", new ArrayList());
            properties.put("PROBE_SCOPE", "ZONING");
            properties.put("SMISFabricProbe", "SMISFabricProbe");

            if (traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Attempting probe zoning for fabric with Id = " + aFabricID);
            }
            requestId = getDiscoverServiceProxy().discover("probeFabricAgents", properties);
            result = getDiscoverServiceProxy().getJobStatus(requestId);
        }catch (Exception exc)
        {
            msgInserts[0] = "probeZoning";
            msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.OPERATION_FAILED, msgInserts);
            if (traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Error during discover(probeZoning) on fabric "+aFabricID+".");
                traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, exc);
            }
            throw new TPCServerException(new com.ibm.tpc.common.api.TPCMessage (FabricMsgConsts.OPERATION_FAILED, msgInserts));
        }

        String inputParms = DiskMessageHelper.toMsgString(new Object[] { aFabricID });
        ServiceUtils.recordInAuditLog("FabricManagerService", methodName, inputParms, result);
        if (traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        return result;
	}


	
	/**
	 * The proxy is bound lazily on first use and then cached for all callers; the check is not
	 * synchronized, so concurrent first calls may each bind.
	 */
	public static IDiscover getDiscoverServiceProxy()
	{
		if (discoverServiceProxy == null)
		{
			discoverServiceProxy = (IDiscover) ServiceRegistry.bindLocal("DiscoverService", IDiscover.class);
		}
		return discoverServiceProxy;
	}
	
	public static ISNMPAgentManager getSNMPAgentManagerProxy()
	{
		if (SNMPAgentManagerProxy == null)
		{
			SNMPAgentManagerProxy = (ISNMPAgentManager) ServiceRegistry.bindLocal("SNMPAgentManager", ISNMPAgentManager.class);
		}
		return SNMPAgentManagerProxy;
	}

	private static ILogger msgLogger;
    private static ILogger traceLogger;	

	@SuppressWarnings("unchecked")
    public String[] getFabrics(HashMap attributes) throws TPCServerException, InvalidParameterException {
		String methodName = "getFabrics";
		String[] fabricIds = null;
		// The trace logger is checked for null here, unlike in the probe methods, so these lookups
		// work before the logger is set.
		if (traceLogger != null)
			if (traceLogger.isLogging()) {
				traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
		if (attributes != null && !attributes.isEmpty()) {
			validateParam(
				(String[])attributes.keySet().toArray(new String[1]),
				FabricManagerConstants.FABRIC_ATTRS,
				1,
				FabricMsgConsts.ATTRIBUTE_NOT_FOUND,
				methodName);
		}
		
		try {
			fabricIds = FabricDbAccess.getFabrics(attributes);
		} catch (Exception e) {
			// DB errors are rethrown as TPCServerException; the finally block still writes the
			// exit trace on that path.
			throwTPCServerException(e, methodName);
		} finally {
			if (traceLogger != null)
				if (traceLogger.isLogging())
					traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
		return fabricIds;
    }
	
    public String getFabricWWNForSwitchWWN(String switchWWN) throws TPCServerException, MissingParameterException {
        String methodName = "getFabricWWNForSwitchWWN";
        String fabricWWN = null;
        if (traceLogger != null)
            if (traceLogger.isLogging())
                traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        
        checkMandatoryParam(switchWWN, "SwitchWWN", 1, methodName);

        try {
            fabricWWN = FabricDbAccess.getFabricWWNForSwitchWWN(switchWWN);
        } catch (Exception e) {
            throwTPCServerException(e, methodName);
        } finally {
            if (traceLogger != null)
                if (traceLogger.isLogging())
                    traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        
        return fabricWWN;
        
    }

    public String getFabricZSDataSource(String fabricID) throws TPCServerException, InvalidParameterException, MissingParameterException {
        String methodName = "getFabricZSDataSource";
        String dataSourceUrl = null;
        if (traceLogger != null)
            if (traceLogger.isLogging())
                traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        checkMandatoryParam(fabricID, "fabricID", 1, methodName);
        // The fabric is checked to exist before the data source lookup, so an unknown ID fails as
        // a parameter error, not a server error.
        checkFabric(fabricID, methodName);
        
        try {
            dataSourceUrl = FabricDbAccess.getZSDataSourceCimomUrlForFabric(fabricID);
        } catch (Exception e) {
            throwTPCServerException(e, methodName);
        } finally {
            if (traceLogger != null)
                if (traceLogger.isLogging())
                    traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        
        return dataSourceUrl;
    }




}
