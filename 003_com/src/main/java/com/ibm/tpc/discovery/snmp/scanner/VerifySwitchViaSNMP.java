/*
 * Checks whether each of a list of SNMP agents is a fabric switch by walking a set of OID subtrees
 * on it and inspecting what comes back. verifySwitches fills in host, community and port defaults
 * for each agent and passes them to validateSwitch. validateSwitch opens a session, walks every
 * OID with getOIDValue (which turns each response into OID-to-text pairs through getPDU) and
 * merges the pairs into one map. getResult then reads that map: the system-description value picks
 * a vendor type through getSwitchType, and any other value marks the host as a switch. One
 * sub-result per agent is collected into a single TPCResult, and printTPCResults writes it to the
 * trace log at level 3.
 */
package com.ibm.tpc.discovery.snmp.scanner;

import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.fabric.FabricMsgConsts;
import com.ibm.srm.dc.common.types.FabricManagerConstants;
import com.ibm.srm.dc.common.snmp.SNMPAgent;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;
import com.syrerio.snmp.SnmpPDU;
import com.syrerio.snmp.SnmpSession;
import com.syrerio.snmp.SnmpV1API;
import com.syrerio.snmp.SnmpVarBind;
import com.syrerio.snmp.data.OID;
import com.syrerio.snmp.data.OctetString;

import java.io.Serializable;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Set;

/**
 * This class provides a way to verify a switch via SNMP.  Given a hostname and community name, we
 * check the switch for a set of OIDs and determine from the values stored in those OIDs whether the
 * particular host/community combination is a switch.  
 */
public class VerifySwitchViaSNMP {

    // default port used if the SNMPAgent has no valid port
    private static final int DEFAULT_PORT = 161;

    static ILogger msgLogger = LogManagerFactory.getMessageLogger("san.SNMPScannerMsgLogger");

    /**
     * Every method here checks this logger for null and isLogging before writing to it, so the
     * class works without trace output.
     */
    static ILogger traceLogger = LogManagerFactory.getTraceLogger("san.logger.trace.fabric.SNMPScannerTraceLogger");
    
    /**
     * Passed as the class argument in the entry, exit and exception trace records.
     */
    private static final String className = VerifySwitchViaSNMP.class.getName();
    
    static boolean forVirtualAgent = false;
    
    // walk the following MIBS via getnext
    private static final String SYSDESCR = "1.3.6.1.2.1.1.1";
    
    private static final String FCFEFABRICNAME = "1.3.6.1.2.1.75.1.1.1";
    
    private static final String FCFEELEMENTNAME = "1.3.6.1.2.1.75.1.1.2";

    // FC mgmt mibs
    private static final String CONNUNITPORTWWN = "1.3.6.1.2.1.8888.1.1.6.1.9";
    
    private static final String CONNUNITPORTTYPE = "1.3.6.1.2.1.8888.1.1.6.1.2";
    
    /**
     * The default walk list used by the one-argument verifySwitches. Only SYSDESCR is treated
     * differently, in getResult; a value under any of the other four counts as evidence of a
     * switch.
     */
    private static final String[] FCMIBS =
        { SYSDESCR, FCFEFABRICNAME, FCFEELEMENTNAME, CONNUNITPORTWWN, CONNUNITPORTTYPE };
    
    // constants
    private static final String DEFCOMMUNITY = "public";
    
    /**
     * This method verifies the switches by doing a getnext walk of the default FC MIBs of each host
     * 
     * @param snmpAgents
     * @return a TPCResult
     */
    public TPCResult verifySwitches(SNMPAgent[] snmpAgents) {
        
        // Delegates with the default OID list.
        return verifySwitches(snmpAgents, FCMIBS);
                
    }
    
    /**
     * Produces one sub-result for each agent, in input order. The overall result carries only the
     * sub-results, with no return code or message of its own.
     */
    public TPCResult verifySwitches(SNMPAgent[] snmpAgents, String[] mibStrings) {
        String methodName = "verifySwitches";
        // trace
        if ((traceLogger != null) && (traceLogger.isLogging())) {
            traceLogger.exit(IRecordType.TYPE_ENTRY, className, methodName);
        }
        
        // i advances once per agent, so sub-result k always belongs to snmpAgents[k].
        TPCResult[] results = new TPCResult[snmpAgents.length];
        
        int i = 0;
        // loop through each SNMPAgent and get its OIDs
        for (SNMPAgent agent : snmpAgents) {
            // first get values to send to session
            String hostName = (agent.getDnsName() != null)?agent.getDnsName():agent.getIpAddress();
            // A null community name falls back to DEFCOMMUNITY.
            String communityName = (agent.getCommunityName() != null)?agent.getCommunityName():DEFCOMMUNITY;
            // Any port below 1 is replaced, so 0 or -5 becomes 161, while 1161 is kept.
            int port = (agent.getPort() < 1)?DEFAULT_PORT:agent.getPort();
            // validateSwitch catches every Exception, so a failing host yields an rc -1 sub-result
            // and the loop still goes on to the next agent.
            results[i++] = validateSwitch(hostName, communityName, port, mibStrings);
        }
        
        // create the return TPCResult
        TPCResult overallResult = new TPCResult();
        overallResult.setSubResults(results);
        
        // Writes output only when the trace logger is at level 3.
        printTPCResults(overallResult);
        
        // trace
        if ((traceLogger != null) && (traceLogger.isLogging())) {
            traceLogger.exit(IRecordType.TYPE_ENTRY, className, methodName);
        }

        return overallResult;
    }

    /**
     * Initializes the SNMP API, resolves the host, opens a session, walks each OID and evaluates
     * the merged values. A failure becomes an rc -1 result for this host alone, and the session is
     * closed in every case.
     */
    private TPCResult validateSwitch(String hostName, String communityName, int port, String[] mibStrings) {
        SnmpSession session = null;
        TPCResult result = new TPCResult();
        String methodName = "validateSwitch";
        // trace
        if ((traceLogger != null) && (traceLogger.isLogging())) {
            traceLogger.exit(IRecordType.TYPE_ENTRY, className, methodName);
        }        

        // The try covers everything from initialization through evaluation, so any failure is
        // caught below instead of reaching verifySwitches.
        try {

            // initialize the SNMP API
            SnmpV1API.initialize("", -1, true, null, 
                    "com.ibm.tpc.discovery.snmp.scanner.SNMPConfig", 
                    SnmpV1API.class.getClassLoader());
            
            // resolve the host name to its IP address
            String resolvedIpAddress = InetAddress.getByName(hostName).getHostAddress();
            
            // create the session on the resolved address
            session = SnmpSession.open(resolvedIpAddress);

            // set community and port
            session.changeCommName(communityName);
            // Community and port must be set on the session before the first walk, because every
            // getnext is sent through it.
            session.changeRemotePort(port);
            
            // All walks merge into this one map, keyed by OID string. Later walks overwrite an
            // entry only when they return the identical OID.
            HashMap<String, String> resultsHM = new HashMap<String, String>();
            HashMap<String, String> resultHM = null; 

            for (String oidString : mibStrings) {
                // getOIDValue swallows its own exceptions and returns whatever it had collected,
                // so a host that stops answering partway through still contributes partial values.
                resultHM = getOIDValue(session, oidString);
                resultsHM.putAll(resultHM);
            }

            // now evaluate the collected values
            result = getResult(hostName, communityName, resultsHM);         

            // Runs after evaluation and logs each collected OID and value at trace level 3.
            printResults(resultsHM);  

        } catch (UnknownHostException e) {
            // trace the error
            if ((traceLogger != null) && (traceLogger.isLogging())) {
                traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
            }

            // Host resolution comes before the session is opened, so session is still null on this
            // path, and the result reuses hostName in both name positions of the agent.
            SNMPAgent snmpAgent = new SNMPAgent(hostName, hostName, communityName);
            // we have an invalid host
            TPCMessage returnMsg = new TPCMessage(FabricMsgConsts.INVALID_HOSTORIP,
                    new String[] {hostName});

            // add the agent to this result
            result.setResults(new Object[] { snmpAgent });

            // sets the status and sub TPC messages
            result.setTPCMessage(returnMsg);

            // set return code
            result.setRc(1);

            // set TPC return code
            result.setRc(-1);
            // store off exception for the caller
            result.setReturnException(e);
            // trace
            if ((traceLogger != null) && (traceLogger.isLogging())) {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
            // The finally block still runs after this return.
            return result;

        } catch (Exception e) {
            // trace the error
            if ((traceLogger != null) && (traceLogger.isLogging())) {
                traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
            }

            // Unlike the unknown-host branch, this result gets only the agent, rc -1 and the
            // exception, and no TPCMessage.
            SNMPAgent snmpAgent = new SNMPAgent(hostName, hostName, communityName);
            result.setResults(new Object[] { snmpAgent });
            result.setRc(-1);
            result.setReturnException(e);

            // trace
            if ((traceLogger != null) && (traceLogger.isLogging())) {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
            return result;

        } finally {
            // The session is closed on success and on failure alike. It is null only when the
            // failure happened before SnmpSession.open returned.
            if (session != null) {
                session.close();
            }
        }
        // trace
        if ((traceLogger != null) && (traceLogger.isLogging())) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }        
        // Reached only when the try completes normally, so result here is the one built by
        // getResult.
        return result;
    }

    /**
     * @param hostName
     * @param communityName
     * @param resultHM
     */
    private TPCResult getResult(String hostName, String communityName, HashMap<String, String> resultHM) {
        // Decides from the merged OID map: an empty map means no response, a non-sysDescr value
        // means a switch, and anything else means not a switch. The vendor type is attached to the
        // agent in every non-empty case.
        String methodName = "getResult";
        // trace
        if ((traceLogger != null) && (traceLogger.isLogging())) {
            traceLogger.exit(IRecordType.TYPE_ENTRY, className, methodName);
        }        
        TPCResult result = new TPCResult();
        SNMPAgent snmpAgent = new SNMPAgent(hostName, hostName, communityName);
        FabricManagerConstants.FabricManagerSwitchTypeEnum switchType =
            FabricManagerConstants.FabricManagerSwitchTypeEnum.UNKNOWN;
                
        // Empty when every walk either got an error status, left its subtree on the first step, or
        // threw.
        if (resultHM.isEmpty()) {
            // it's not working return the error
            TPCMessage returnMsg = new TPCMessage(FabricMsgConsts.DOES_NOT_RESPOND_TO_SNMP,
                    new String[] {hostName});
            
            result.setResults(new Object[] { snmpAgent });
            result.setTPCMessage(returnMsg);
            result.setRc(-1);
            return result;
        }
        
        // The default answer for a responding host is "not a switch" with rc -1; it is replaced
        // only when isSwitch becomes true.
        TPCMessage returnMsg = new TPCMessage(FabricMsgConsts.TARGET_NOT_A_SWITCH,
                new String[] {hostName});
        result.setResults(new Object[] { snmpAgent });
        result.setTPCMessage(returnMsg);
        result.setRc(-1); 
        
        boolean isSwitch = false;
        
        Set<String> keys = resultHM.keySet();
        for (String key : keys) {
            // first check if it's the vendor string
            String value = resultHM.get(key);
            // Keys are the returned OIDs, which extend the walked prefix, so a prefix match is
            // used rather than equality.
            if (key.startsWith(SYSDESCR)) {
                // first get the sysdescr, based on that we can get the
                // type of the switch
                switchType = getSwitchType(value);
            
            } else {
                // One value from any non-sysDescr walk is enough to count as a switch; a host that
                // answers only sysDescr stays "not a switch" but still gets a vendor type.
                if (value != null)
                    isSwitch = true;
            }
          
        }
        
        // it's a switch
        if (isSwitch) {
            returnMsg = new TPCMessage("BTAFM0605I",
                    new String[] {hostName});
            // Success sets rc 0 and replaces the not-a-switch message on the same result object.
            result.setRc(0);
            result.setTPCMessage(returnMsg);
        }
       
        snmpAgent.setSwitchType(switchType);

        // trace
        if ((traceLogger != null) && (traceLogger.isLogging())) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }        
        
        return result;
    }

    /**
     * @param value
     * @return
     */
    private FabricManagerConstants.FabricManagerSwitchTypeEnum getSwitchType(String value) {
        FabricManagerConstants.FabricManagerSwitchTypeEnum switchType =
            FabricManagerConstants.FabricManagerSwitchTypeEnum.UNKNOWN;
        
        // Matching is case-insensitive because the value is lowercased. In this else-if chain the
        // first match wins, so a description that contains both the second and fourth substrings
        // gets the second type.
        if (value.toLowerCase().indexOf("cisco".toLowerCase()) != -1) {
            switchType =
                FabricManagerConstants.FabricManagerSwitchTypeEnum.CISCO;
        } else if (value.toLowerCase().indexOf("brocade".toLowerCase()) != -1) {
            switchType =
                FabricManagerConstants.FabricManagerSwitchTypeEnum.BROCADE;
        } else if (value.toLowerCase().indexOf("qlogic".toLowerCase()) != -1) {
            switchType =
                FabricManagerConstants.FabricManagerSwitchTypeEnum.QLOGIC;
        } else if (value.toLowerCase().indexOf("mcdata".toLowerCase()) != -1) {
            switchType =
                FabricManagerConstants.FabricManagerSwitchTypeEnum.MCDATA;
        } 
        // This check stands apart from the chain above and runs last, so a description that
        // contains this substring gets this type even if an earlier substring also matched.
        if (value.toLowerCase().indexOf("ibm".toLowerCase()) != -1) {
            switchType =
                FabricManagerConstants.FabricManagerSwitchTypeEnum.IBM;
        }
        
        if ((traceLogger != null) && (traceLogger.isLogging())) {
            traceLogger.text(IRecordType.TYPE_LEVEL1, this, "getSwitchType",
                    " vendor description: " + value);
            traceLogger.text(IRecordType.TYPE_LEVEL1, this, "getSwitchType",
                    " switch type: " + switchType);            
        }        

        return switchType;
    }
  
    private void printResults(HashMap<String, String> resultHM) {
        // The level-3 check comes before any strings are built, so nothing is concatenated when
        // detailed tracing is off.
        if ((traceLogger != null) && (traceLogger.isLogging()) && (traceLogger.isLoggable(IRecordType.TYPE_LEVEL3))) {            
            String methodName = "printResults";
            
            Set<String> keys = resultHM.keySet();
            
            for (String key : keys) {
                traceLogger.text(IRecordType.TYPE_LEVEL3, this, methodName, " OID: " + key);
                traceLogger.text(IRecordType.TYPE_LEVEL3, this, methodName, "\t Value: " + resultHM.get(key));
            }       
        }
    }

    /**
     * getOIDValue
     * @param oidString  the OID as a String
     * @param session    the SNMP session
     * @return a map of the OIDs under the given OID to their values as Strings
     * 
     * this method is a getnext
     */
    private HashMap<String,String> getOIDValue(SnmpSession session, String oidString) {
        // Walks one subtree with repeated GETNEXT requests and returns every OID-to-value pair
        // found under oidString. Any error ends the walk with whatever had been collected.
        HashMap<String,String> resultHM = new HashMap<String,String>();
        try {
          
          SnmpPDU rsp = null;
          
          SnmpPDU getnext = session.makePDU();  
          // 1 = GETNEXT
          getnext.operation = 1;
          // oid remains the fixed prefix for the whole walk, even though the request PDU is
          // replaced on each step.
          OID oid = new OID(oidString);
          getnext.addVarBind(oid);
                    
          boolean done = false;
          
          // get next until we have everything
          while (!done) {
              // Each send blocks for one response. An exception from it, or a null response, lands
              // in the catch and ends the walk.
              rsp = session.send(getnext);
              // Any nonzero error status ends the walk without adding anything more.
              if (rsp.errorStatus == 0) {
                  
                  // The request carries a single var bind, so only the first binding of the
                  // response is checked against the prefix.
                  OID rspOID = rsp.varBindAt(0).getOID();
                  // we're done if the oid's are not the same anymore
                  if (rspOID.startsWith(oid)) {
                      // first get values and save off
                      HashMap<String,String> localResultHM = getPDU(rsp);
                      resultHM.putAll(localResultHM);
                      // reset for get next
                      getnext = rsp;
                      getnext.operation = 1;
                  } else {// we're done
                      done = true;
                  }
                   
              } else {
                  done = true;
              }                   
          }        
        } catch (Exception e) {
            // The caller receives the partial map and cannot tell an interrupted walk from a
            // finished one.
            e.printStackTrace();
            return resultHM;
        }
        return resultHM;
    }
    
    /**
     * Converts every var bind of a response into an OID-string-to-text entry. A response with a
     * nonzero error status yields an empty map.
     */
    private HashMap<String,String> getPDU(SnmpPDU pdu) {
        HashMap<String,String> resultHM = new HashMap<String,String>();
        if (pdu.errorStatus == 0) {
            for (int i = 0; i < pdu.varBindListSize(); i++) {
                SnmpVarBind vb = pdu.varBindAt(i);
                // store the value
                OID oid = vb.getOID();
              
                Serializable var = vb.getVar();
                if (var instanceof OctetString) {
                    // Printable octet strings are stored as their text; other values go through
                    // toString.
                    if (((OctetString)var).isDisplayString()) {
                        resultHM.put(oid.toString(),
                                ((OctetString)var).toDisplayString());
                    } else {
                        // non-display strings are stored via toString
                        resultHM.put(oid.toString(),
                                            var.toString());
                    }
                } else {
                    resultHM.put(oid.toString(),var.toString());
                }
            }
        }
        return resultHM;
    }
 
    private void printTPCResults(TPCResult result) {
        if ((result != null) && 
                (traceLogger != null) && 
                (traceLogger.isLogging()) && 
                (traceLogger.isLoggable(IRecordType.TYPE_LEVEL3))) {
            
            String methodName = "printTPCResults";
            // Expects the result built by verifySwitches, whose sub-results each hold the agent at
            // index 0 of getResults.
            TPCResult[] subResults = result.getSubResults();

            for (TPCResult tpcResult : subResults) {
                // need to print name, switch type, rc, return message
                Object[] objs = tpcResult.getResults();
                SNMPAgent snmpAgent = null;
                // The assignment inside the condition both fetches the agent and skips entries
                // whose first element is null.
                if ((objs != null) && ((snmpAgent = (SNMPAgent)objs[0]) != null)) {
                    traceLogger.text(IRecordType.TYPE_LEVEL3, this, methodName,
                            "\n=========================================");
                    traceLogger.text(IRecordType.TYPE_LEVEL3, this, methodName,
                            "Hostname: " + snmpAgent.getDnsName()); 
                    traceLogger.text(IRecordType.TYPE_LEVEL3, this, methodName,
                            "Switch Type: " + snmpAgent.getSwitchType());
                    traceLogger.text(IRecordType.TYPE_LEVEL3, this, methodName,
                            "RC: " + tpcResult.getRc());
                    traceLogger.text(IRecordType.TYPE_LEVEL3, this, methodName,
                            "Mesages: " + tpcResult.getTPCMessage().getMessage());
                    traceLogger.text(IRecordType.TYPE_LEVEL3, this, methodName,
                            "====================================\n");
                }
            }
        }
    }

    /**
     * Runs the check against six fixed hosts that all use the default community and port 161.
     */
    private void testManuallyEnteredSwitches() {
        SNMPAgent[] agents = new SNMPAgent[6];
        SNMPAgent snmpAgent = new SNMPAgent("switch-a.example",
                "switch-a.example",
                DEFCOMMUNITY);
        snmpAgent.setPort(161);
        agents[0] = snmpAgent;
        snmpAgent = new SNMPAgent("switch-b.example",
                "switch-b.example",
                DEFCOMMUNITY);
        snmpAgent.setPort(161);
        agents[1] = snmpAgent;
        snmpAgent = new SNMPAgent("switch-c.example",
                "switch-c.example",
                DEFCOMMUNITY);
        snmpAgent.setPort(161);
        agents[2] = snmpAgent;
        snmpAgent = new SNMPAgent("switch-d.example",
                "switch-d.example",
                DEFCOMMUNITY);
        snmpAgent.setPort(161);
        agents[3] = snmpAgent;
        snmpAgent = new SNMPAgent("switch-e.example",
                "switch-e.example",
                DEFCOMMUNITY);
        snmpAgent.setPort(161);
        agents[4] = snmpAgent;        
        snmpAgent = new SNMPAgent("switch-f.example",
                "switch-f.example",
                DEFCOMMUNITY);
        snmpAgent.setPort(161);
        agents[5] = snmpAgent;        
       
        VerifySwitchViaSNMP snmpVerifier = new VerifySwitchViaSNMP();
        TPCResult results = snmpVerifier.verifySwitches(agents, FCMIBS);
        // verifySwitches has already written this report, so at level 3 it appears twice.
        snmpVerifier.printTPCResults(results);
    }
    
    /**
     * @param args
     */
    public static void main(String[] args) {
        VerifySwitchViaSNMP snmpVerifier = new VerifySwitchViaSNMP();
        // While this flag is false, args are ignored and only the fixed host list is run.
        boolean useArguments = false;
        
        // test a single host given on the command line
        if (useArguments) {
            // Exactly four arguments are required in order: host, community, port and OID.
            if (args.length < 4) {
                System.out.println("usage: java VerifySwitchViaSNMP <hostname> <communityName> <port> <oid> ");
                return;
            }
            String host = args[0];
            String community = args[1];
            // A non-numeric port throws NumberFormatException here, and main does not catch it.
            int port = Integer.parseInt(args[2]);
            String oidStr = args[3];
            
            SNMPAgent snmpAgent = new SNMPAgent(host, host, community);
            snmpAgent.setPort(port);
            TPCResult results = snmpVerifier.verifySwitches(new SNMPAgent[] {snmpAgent}, FCMIBS);
            snmpVerifier.printTPCResults(results);
        } else {
            // now test a list of manually entered values
            snmpVerifier.testManuallyEnteredSwitches();
        }
    }
}
