/*
 * Discovers a Cisco MDS switch over SNMP and saves the resulting topology XML as a benchmark
 * through the inherited Scanner path. invoke first stores the loggers and timeout in inherited
 * fields, prepares the inherited result vectors and resolves the agent's address. When
 * isCiscoMdsSwitch returns 1, it runs a fixed series of runProcess queries into inherited lists,
 * then adds the NPV switch details and fixed values. Discovery fails with MissingUniqueIdException
 * when no SAN data came back and the switch is not NPV; otherwise the generated XML is appended to
 * the header and written with processXMLDeltaScan. initializeVectors is called with true at the
 * start and with false at the end, but the second call is skipped when an exception leaves invoke.
 */
package com.ibm.tpc.ep.snmp.scanner;

import com.ibm.log.PDLogger;
import com.ibm.tpc.discovery.snmp.scanner.interfaces.MissingUniqueIdException;
import com.ibm.tpc.discovery.snmp.scanner.data.Entity;
import com.ibm.srm.dc.common.snmp.SNMPAgent;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.snmp.SnmpSocketException;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Calendar;

public class SmallCiscoMDSScanner extends CiscoMDSScanner{
	/**
     * invokes the discovery of a Cisco MDS switch
     * 
     * @param scannerName
     * @param agent
     * @param jobLogger 
     * @param cTraceLogger
     * @param snmpTimeout
     * @throws SnmpSocketException
     * @throws UnknownHostException
     * @throws Exception
     * @throws MissingUniqueIdException 
     */
	@Override
    public void invoke(String scannerName, SNMPAgent agent, PDLogger jobLogger, PDLogger cTraceLogger, int snmpTimeout)
            throws SnmpSocketException, UnknownHostException, Exception, MissingUniqueIdException {
		
		// The inherited Scanner helpers read these fields, so they are assigned before anything
		// else runs.
		this.msgLogger = jobLogger;
		this.traceLogger = cTraceLogger;
		this.snmpTimeout = snmpTimeout;
	
        // msgLogger is dereferenced without a null check, so jobLogger must not be null.
        this.msgLogger.setMessageFile("com.syrerio.sanmgmt.sanmgr.resources.MibQueryEngineTMS"); //$NON-NLS-1$

        this.initializeVectors(true);

        final String methodName = "invoke"; //$NON-NLS-1$
 
        // Keeps the agent's address as given, while ipaddress below holds the resolved numeric
        // form.
        this.switchIpAddress = agent.getIpAddress();

        if ((traceLogger != null) && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);
            traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "CiscoInvoke: " + scannerName + " on target = " + agent.getDnsName() + ", @ "
                    + Calendar.getInstance().getTime()); //$NON-NLS-1$ //$NON-NLS-2$
        }

        // Each array lists inherited OID constants; runProcess queries one array at a time and
        // returns the matching entities as a list.
        String[] sanParam = { CISCODMPRINCIPALSWITCHWWN, CISCODMDATABASESWITCHWWN };
        String[] vSanParam = { CISCOVSANNAME, CISCOVSANOPERSTATE, CISCOVSANADMINSTATE };
        String[] physicalSwitchParam = { CISCOFCFEELEMENTNAME, SYSNAME, SYSLOCATION, SYSDESCR, SYSCONTACT, SYSOBJECTID, CONNUNITSN_OLD }; //$NON-NLS-1$ //$NON-NLS-2$
        String[] localSwitchParam = { CISCODMLOCALSWITCHWWN, CISCODMDOMAINID, CISCODMSTATE };
        String[] vSwitchParm = { CISCOFCSDOMAINID, CISCOFCSIETYPE, CISCOFCSIELOGICALNAME, CISCOFCSIEINFOLIST, CISCOFCSMGMTID };
        String[] avantiInterfaceParam = { IFOPERSTATUS, IFDESCR };
        String[] avantiClusterParam = { FCNAMESERVERSYMBOLICNODENAME };
        String[] avantiClusterNodeParam = { FCNAMESERVERSYMBOLICNODENAME, CISCOFCNSNODENAME };
        String[] npvParam = { CISCONPVCONFIGURATIONID };
        String[] npvSwitchParam = { ENTPHYSICALNAME, ENTPHYSICALCLASS, ENTPHYSICALMODELNAME, ENTPHYSICALSERIALNUM, 
        		ENTPHYSICALFIRMWAREREV, ENTPHYSICALMFGNAME };

        String physSwitchWwn = null;

        // Resolving a DNS name may do a lookup; an unresolvable host ends invoke with
        // UnknownHostException before any query runs.
        InetAddress ia = InetAddress.getByName(agent.getIpAddress());

        String ipaddress = ia.getHostAddress();

        this.setIpAddress(ipaddress);

        // The header starts the XML in result; the topology body is appended only on the
        // successful branch below.
        result = getMgmtServerHeader(agent.getIpAddress(), scannerName, ipaddress);

        this.setScanType(6);

        Entity physSwitch = null;
		
		// Only a return value of 1 starts discovery; any other value just logs an invalid-address
		// message, and no benchmark is written.
		if (isCiscoMdsSwitch(agent, jobLogger) == 1) {
            physicalSwitchList = runProcess(agent, physicalSwitchParam);

            if (physicalSwitchList != null && physicalSwitchList.size() > 0) {

                physSwitch = (Entity) physicalSwitchList.elementAt(0);
                // The WWN is the value of the first entity's parameter whose name matches the
                // element-name OID, ignoring case; it stays null when no parameter matches.
                String wwnParmName = getOidName(CISCOFCFEELEMENTNAME);
                for (int i = 0; i < physSwitch.getParameterList().size(); i++) {
                    if (physSwitch.getParamNameAt(i).equalsIgnoreCase(wwnParmName)) 
                    {
                        physSwitchWwn = physSwitch.getParamValueAt(i); 
                        break;
                    }
                }

            }

            sanList = runProcess(agent, sanParam);
            vsanList = runProcess(agent, vSanParam);
            // The VSAN id has to be set from vsanList before the CISCO-FCS-MIB refresh reads it
            // back with getVsanId.
            this.setVSanId(vsanList);
            // refresh the vsan information from CISCO-FCS-MIB with the new vsan id
            this.refreshCiscoFcsMib(agent, this.getVsanId(vsanList));
            localIeList = runProcess(agent, localSwitchParam);
            ieList = runProcess(agent, vSwitchParm);
            avantiInterfaceList = runProcess(agent, avantiInterfaceParam);
            avantiClusterList = runProcess(agent, avantiClusterParam);
            avantiClusterNodeList = runProcess(agent, avantiClusterNodeParam);
            npvList = runProcess(agent, npvParam);
            // A non-empty NPV configuration result marks the switch as NPV, which adds the
            // entity-MIB query and relaxes the unique-id check below.
            isNPV = (npvList != null && !npvList.isEmpty());
            if (isNPV) {
                //this is NPV
            	npvSwitchList = runProcess(agent, npvSwitchParam);
				//Overwrite the physical switch parameters with the npvSwitchList values
                if (physSwitch != null) {
            	    setParamsForNpvSwitch(physSwitch, npvSwitchList);
                }
            }

            removeSuspendedVswitch(localIeList);

            String url = "http://" + ipaddress; //$NON-NLS-1$
            String snmp = "snmp://" + ipaddress; //$NON-NLS-1$

            hardcodeValue(vsanList, "PhysicalInfrastructure", "False"); //$NON-NLS-1$ //$NON-NLS-2$
            hardcodeValue(physicalSwitchList, "Management URL Address", url); //$NON-NLS-1$
            hardcodeValue(physicalSwitchList, "Management SNMP Address", snmp); //$NON-NLS-1$
            hardcodeValue(physicalSwitchList, "IP Address", ipaddress); //$NON-NLS-1$

            hardcodeValue(ieList, "Management URL Address", url); //$NON-NLS-1$
            hardcodeValue(ieList, "Management SNMP Address", snmp); //$NON-NLS-1$
            
            hardcodeValue(physicalSwitchList, "Type", "Switch"); //$NON-NLS-1$
            if (isNPV) {
            	hardcodeValue(physicalSwitchList, "Mode", "NPV"); //$NON-NLS-1$
            }

            // sanList is used without a null check, so runProcess must return a list here.
            // Throwing at this point skips both the benchmark save and initializeVectors(false).
            if (sanList.isEmpty() && !isNPV) {
                // If the uniqueId is missing, throw exception
                throw new com.ibm.tpc.discovery.snmp.scanner.interfaces.MissingUniqueIdException();
            }

            if ((traceLogger != null) && traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "Physical switch list = " + physicalSwitchList + "San List = " + sanList
                        + " vsan list = " + vsanList + " localIeList = " + localIeList + " ie List = " + ieList);
            }
            
            result = result.concat(topologyXmlGenerator(jobLogger, agent));

            // The inherited scanId names the file, which gets the suffix ".BM_MibQueryEngine"; the
            // return code passed along is always 0.
            this.processXMLDeltaScan(this.scanId, result, 0, "MibQueryEngine");

        } else {

            if ((jobLogger != null) && jobLogger.isLogging()) {
                // This message is written only when jobLogger is logging, and the method then
                // continues to its normal exit.
                jobLogger.message(IRecordType.TYPE_ERR, this, methodName, "OutbandScanner_invalidCiscoAddress", new Object[] { ipaddress });
            }
        }

        if ((traceLogger != null) && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);

            traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "CiscoComplete: " + scannerName + " on target = " + agent + ", @ "
                    + Calendar.getInstance().getTime());
        }
        
        // Runs only when no exception was thrown above, paired with the initializeVectors(true)
        // call at the start.
        this.initializeVectors(false);
    }

}
