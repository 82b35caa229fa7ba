package com.ibm.tpc.ep.snmp.scanner;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.snmp.helper.SNMPSessionTPC;
import com.ibm.tpc.discovery.snmp.helper.SNMPpduTPC;
import com.ibm.tpc.discovery.snmp.scanner.interfaces.MissingUniqueIdException;
import com.ibm.tpc.ep.base.EPHdlrRunException;
import com.ibm.tpc.ep.snmp.scanner.data.Entity;
import com.ibm.tpc.fabric.api.SNMPAgent;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.snmp.SnmpSocketException;
import com.syrerio.snmp.SnmpUnknownHostException;
import com.syrerio.snmp.SnmpVarBind;
import com.syrerio.snmp.data.OID;
import com.syrerio.snmp.data.OctetString;
import java.io.Serializable;
import java.net.UnknownHostException;
import java.util.Hashtable;
import java.util.Vector;

public abstract class SNMPScanner extends Scanner {
    
 
    static final String className = SNMPScanner.class.getName();
    public boolean ERROR_FLAG = false;
    public boolean TIMEOUT_FLAG = false;

	Entity iEntity;
    
    /**
     * Maps an OID string to the name shown in trace output. It is only read while tracing.
     */
    Hashtable oidNameHt = new Hashtable();

    private boolean doSwitchPing = false; 
    /**
     * Pause after a failed or incomplete response, before the next query to the same host.
     */
    private int queryRetryDelay = 100;   // retry an SNMP query after this millisecond delay


	final String SYSDESCR = rb.getString("SYSDESCR");
	final String SYSCONTACT;
	final String SYSLOCATION;
	final String SYSNAME;
	final String CONNURL_OLD;
	final String CONNUNITNAME_OLD;
	final String CONNUNITPRODUCT_OLD;
	final String CONNUNITREVSREVID_OLD;
	final String CONNUNITLOCATION_OLD;
	final String CONNUNITGLOBALID_OLD;
	final String CONNURL;
	final String CONNUNITNAME;
	final String CONNUNITPRODUCT;
	final String CONNUNITLOCATION;
	final String CISCOFCSIELOGICALNAME;
	final String CISCOFCSMGMTADDRLISTINDEX;
	final String CISCOFCSMGMTADDR;
	final String CISCOVSANNAME;
	final String CISCOIFDESCR;
	final String CISCOIFTYPE;
	final String ENTPHYSICALNAME;
	final String ENTPHYSICALMODELNAME;
	final String ENTPHYSICALFIRMWAREREV;
	final String ENTPHYSICALMFGNAME;


	/**
	 * Takes an agent and list of oids and returns a Vector
	 * of entity objects.
	 * 
	 * @param agent -
	 *            SNMPAgent object
	 * @param oidList -
	 *            String[] list of oid's to query
	 */
	public Vector runSnmpQuery(SNMPAgent agent, String[] oidList) throws SnmpSocketException,
			java.net.UnknownHostException, Exception {
		final String methodName = "runSnmpQuery";
		if (traceLogger != null && traceLogger.isLogging()){
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}        
		Vector snmpResult=new Vector();
		String ipTarget = agent.getIpAddress();
		String msg = "";
		String msg1 = "";
		String msg2 = "";
		if (traceLogger != null && traceLogger.isLogging()){
			msg1 = "About to send the following query to " + ipTarget + ":\n";
			for(int i=0;i<oidList.length;i++){
                String oidTypeName=getOidName(oidList[i]);
                // OIDs with no entry in oidNameHt are traced as "Special". When the stored name
                // equals the OID, the type name is left out.
                String oidName = (String) oidNameHt.get(oidList[i]);
                if (oidName == null) oidName="Special";
				if(oidName.equals(oidList[i])) {
					msg2 = msg2.concat("   " + oidList[i] + "  "+ oidName + "\n"); 
				} else {
					msg2 = msg2.concat("   " + oidList[i] + "  "+ oidName + "  ("+oidTypeName+")" + "\n");
				}
			}
            msg1 = msg1.concat(msg2);
			traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, msg1);
		}

		// Get the SNMP Info
		SNMPpduTPC queryResult[] = getSnmpPdu(agent, oidList);

		if (traceLogger != null && traceLogger.isLogging()){
			msg = "Sent the following query to " + ipTarget + ":\n";
			msg = msg.concat(msg2);
			msg = msg.concat("   Received(" + ipTarget + "): \n");
			// An empty result is traced explicitly so it is not mistaken for missing trace output.
			if (queryResult.length == 0) msg = msg.concat("     Nothing.\n");
			for(int i=0;i<queryResult.length;i++){
				msg = msg.concat("     PDU "+i+" return status is "+queryResult[i].getErrorStatus()+"\n");    
				SNMPpduTPC pdu = queryResult[i];
				for (int j = 0; j < pdu.varBindListSize(); j++) {
					SnmpVarBind vb = pdu.varBindAt(j);
					msg = msg.concat("     "+vb.getOID()+" = "+vb.getVar()+"\n");
				}
			}
			msg = msg.concat("------------------\n");
			traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, msg);
		}

		// Parse the SNMP Info into a Vector of Entity objects
		for (int i = 0; i < queryResult.length; i++) {
			Entity ientity = parsePduValue(queryResult[i]);
			snmpResult.addElement(ientity);
		}
		if (traceLogger != null && traceLogger.isLogging()){
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
		return snmpResult;
	}


	/**
	 * Takes an SNMP PDU and returns an Entity object. When the first
	 * oid in the PDU is a unique id, a new Entity object is created with
	 * it as the name field; subsequent oids and values are added to the
	 * parameters of the current Entity object.
	 * 
	 * @param pdu -
	 *            	Single PDU from SNMP Query
	 */
	private Entity parsePduValue(SNMPpduTPC pdu) throws Exception {
        final String methodName = "parsePduValue";
        String wwn = null;
        OID oidWWN = new OID(CONNUNITGLOBALID_OLD);
        
		if (traceLogger != null && traceLogger.isLogging()){
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}        
		// Any non-zero error status aborts the whole parse. Entities parsed from earlier PDUs in
		// runSnmpQuery are then lost to the caller.
		if (pdu.getErrorStatus() == 0)
		{
			for (int i = 0; i < pdu.varBindListSize(); i++)
			{
				SnmpVarBind vb = pdu.varBindAt(i);
				OID oid = vb.getOID();
				Serializable value = vb.getVar();
                 // The WWN is captured here so a later serial number in the same PDU can be
                 // compared with it. This only works when the global-id varbind comes before the
                 // serial number in the PDU.
                 if (oid.startsWith(oidWWN)) { wwn = convertWwnToColonNotation(vb.get_value().toString());
                }
                
 				if (value instanceof OctetString)
				{   
					OctetString v = (OctetString) value;

					//the value was an OCTETSTRING which we casted above
					if (isUniqueId(oid) && i == 0)
					{
						//it was an OCTETSTRING and the first oid in the list
						//so set it as the name in the Entity object
						// for CISCOVSANNAME use toDisplayString which is more readable because the very
						// first character is often unprintable
						if (oid.toString().startsWith(ENTPHYSICALNAME) || oid.toString().startsWith(CISCOVSANNAME))
						{
                           iEntity = createEntity(oid.toString(),v.toDisplayString());
                           
                           iEntity.addParameter(getOidName(oid.toString()),v.toDisplayString());
						}
						else
						{
						   iEntity = createEntity(oid.toString(),v.toString().toUpperCase());
						  
						    iEntity.addParameter(getOidName(oid.toString()),v.toString().toUpperCase());
						}
					}
					else
					{
						//it was an OCTETSTRING but not the first oid in the list
						// (or it is not a unique id) so add it to
						// the hashtable of parameters
						if (oid.toString().startsWith(CONNURL) || oid.toString().startsWith(CONNURL_OLD))
						{
							iEntity.addParameter(getOidName(oid.toString()),v.toDisplayString());
						}
						else if (oid.toString().startsWith(CONNUNITLOCATION) || oid.toString().startsWith(CONNUNITLOCATION_OLD) 
							|| oid.toString().startsWith(CONNUNITPRODUCT)|| oid.toString().startsWith(CONNUNITPRODUCT_OLD)
							|| oid.toString().startsWith(SYSLOCATION)
							|| oid.toString().startsWith(SYSDESCR) || oid.toString().startsWith(CISCOFCSMGMTADDR)
							|| oid.toString().startsWith(SYSCONTACT) || oid.toString().startsWith(CONNUNITNAME_OLD) || oid.toString().startsWith(CONNUNITNAME)
							|| oid.toString().startsWith(CONNUNITREVSREVID_OLD)|| oid.toString().startsWith(SYSNAME)
							|| oid.toString().startsWith(CISCOFCSIELOGICALNAME)
							|| oid.toString().startsWith(ENTPHYSICALNAME) || oid.toString().startsWith(ENTPHYSICALMODELNAME)
							|| oid.toString().startsWith(ENTPHYSICALFIRMWAREREV) || oid.toString().startsWith(ENTPHYSICALMFGNAME)
							|| oid.toString().startsWith(CISCOIFDESCR) || oid.toString().startsWith(CISCOIFTYPE) )
						{
							// for CISCOFCSMGMTADDR the address itself becomes the Entity name
							if (oid.toString().startsWith(CISCOFCSMGMTADDR))
							{
								iEntity = createEntity(oid.toString(),v.toDisplayString());
							}
							//got one of the special rare case OctetStrings, parse the String
							// and put the string in a parameter
							iEntity.addParameter(getOidName(oid.toString()),v.toDisplayString());
						}
						else
						{
							//got one of the run of the mill OctetStrings, add it as a parameter
                           
                           String tmpName = getOidName(oid.toString());
                           String tmpValue = v.toString().toUpperCase();
                           if (tmpName.equals("Serial Number"))  {
                               // A serial number that reads "none", or that is only a leading part
                               // of the WWN, is stored as an empty string so it is not taken for a
                               // real serial.
                               tmpValue = convertHexStringToAscii(v.toString());
                              if (tmpValue.equalsIgnoreCase("none")) {
                                  tmpValue = "";
                              } else if (wwn != null && wwn.startsWith(tmpValue)) {
                                  tmpValue = "";
                              }
                           }
                           iEntity.addParameter(tmpName,tmpValue);
						}
					}
				}
				else if (isUniqueId(oid) && i == 0)
				{
					//it was not an OCTETSTRING but it is the unique oid and the
					// first one in the list so call it the name of the Entity object
					iEntity = createEntity(oid.toString(),value.toString());
					iEntity.addParameter(getOidName(oid.toString()),value.toString());
				}
				else
				{
					//it was not an OCTETSTRING and not the unique oid so add it to the
					// hashtable of parameters
					if (iEntity != null) {
						iEntity.addParameter(getOidName(oid.toString()),value.toString());
					}
					else if (oid.toString().startsWith(CISCOFCSMGMTADDRLISTINDEX)) 
					{
						// no Entity yet, so create one from the management address list index
						iEntity = createEntity(oid.toString(),value.toString());
						iEntity.addParameter(getOidName(oid.toString()),value.toString());
					}  
				}
			}

			if (traceLogger != null && traceLogger.isLogging()){
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
			}            
			// iEntity is a field, not a local, so it carries over between PDUs. A PDU whose first
			// varbind is not a unique id adds its parameters to the Entity built from an earlier
			// PDU. The returned Vector can therefore hold the same object more than once.
			return iEntity;
		}
		else
		{
			throw new EPHdlrRunException(pdu.getErrorStatus(), "Exception - Scanner.parseOIDValue: Bad PDU. Pdu error status:"+pdu.getErrorStatus());
		}
	}

	/**
	 * queries the IP Address with the SNMP OID list. If the OID does not have an index, getnext will be used
	 * to walk the branch. If the PDU is not returned then any remaining PDUs will not be read
	 *
	 * @param agent  	SNMPAgent
	 * @param alist  	OID list that can be walked either with or without index
	 * @param blist		OID String array that is only queried for ports that are not E-ports
	 * @return snmppdu[]     the result PDUs
	 */
	public SNMPpduTPC[] getSnmpPdu(SNMPAgent agent,String[] alist,String[] blist) throws SnmpSocketException, UnknownHostException, Exception {
		final String methodName = "getSnmpPdu";
		SNMPpduTPC rsp = null;
		SNMPpduTPC rspa = null;
        SNMPpduTPC rspb = null;
		if (traceLogger != null && traceLogger.isLogging()){
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}        
		SNMPSessionTPC session;
		Vector rsplist = new Vector();

		final String ipTarget = agent.getIpAddress();
        // One lock per IP address keeps queries to the same agent one at a time, across scanner
        // instances that share getLock.
        final Object IPlock = getLock(ipTarget);
        synchronized (IPlock) {
            try {
                new TPCResult();
                session = new SNMPSessionTPC(agent);
                session.open();
                traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, session.toString());
            } catch (SnmpUnknownHostException e) {
                removeSnmpTimeout(ipTarget);
                msgLogger.message(IRecordType.TYPE_ERR, this, methodName, "Scanner_SnmpUnknownHostException");
                msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
                if (traceLogger != null && traceLogger.isLogging()){
                	traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "Snmp Unknown Host Exception from " + ipTarget);
                	traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                }
                throw new UnknownHostException(ipTarget);
            } catch (SnmpSocketException e) {
                // Every session failure clears the timeout record for this address before
                // rethrowing. An unknown host becomes java.net.UnknownHostException, and other
                // failures become EPHdlrRunException -7002.
                removeSnmpTimeout(ipTarget);
                if (traceLogger != null && traceLogger.isLogging()){
                	traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "SnmpSocket Exception making a session from " + ipTarget);
                	traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                }
                throw e;
            } catch (Exception e) {
                removeSnmpTimeout(ipTarget);
                if (traceLogger != null && traceLogger.isLogging()){
                	traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "Exception making a session from " + ipTarget);
                	traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                }
                throw new EPHdlrRunException(-7002, e);
            }

            boolean done = false;
            // These flags are reset at the start of each call, so after it returns they describe
            // only the most recent walk.
            ERROR_FLAG = false;
            TIMEOUT_FLAG = false;
            
            int port = 1;
            int ePorts = 0;
      
            Vector ePortList = getBrocadeEports(agent);
    
            SNMPpduTPC getnexta = session.makePDU();
            getnexta.setOperation(1);
            for (int i = 0; i < alist.length; i++) {
                OID oid = new OID(alist[i]);
                getnexta.addVarBind(oid);
    
            }
    
			SNMPpduTPC getnextb = session.makePDU();
			getnextb.setOperation(1);
			for (int i = 0; i < blist.length; i++) {
				OID oid = new OID(blist[i]);
				getnextb.addVarBind(oid);
			}
    
            while (!done) {
                boolean imEport = false;
    
                // check whether the current port is an E-port
                if (ePortList.size() > ePorts && ePortList.elementAt(ePorts).equals(String.valueOf(port++))) {
                    ePorts++;
    
                    imEport = true;
                    rspa = session.send(getnexta);
                    
                    // E-ports are queried with the alist PDU only.
                    rsp.getVarBindList().addAll(rspa.getVarBindList());
                }
    
                // blist is only queried for ports that are not E-ports
                if (!imEport) {
                    rspa = session.send(getnexta);
                    rspb = session.send(getnextb);
                    rsp.getVarBindList().addAll(rspa.getVarBindList());
                    rsp.getVarBindList().addAll(rspb.getVarBindList());
                }
    
                if (rsp != null){
                	// Error status 2 is reported as a missing unique id and ends the scan with an
                	// exception rather than a partial result.
                	if (rsp.getErrorStatus() == 2) {
                		removeSnmpTimeout(ipTarget);
                		if (traceLogger != null && traceLogger.isLogging()){
                			traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "Missing UniqueId Exception from " + ipTarget);
                		}
                		throw new MissingUniqueIdException();
                	}else if (rsp.getErrorStatus() == 0){
                         
                                try {
                                OID rspOID = rsp.varBindAt(0).getOID(); 
                                // The walk ends once the first returned OID leaves the branch of
                                // alist[0]. Only responses still inside that branch are kept.
                                if (rspOID.startsWith(new OID(alist[0]))) { 
                                    rsplist.addElement(rsp);                      
                                    // The response is reused as the next request, so the next send
                                    // continues from the OIDs just returned.
                                    getnexta = rspa;
                                    getnexta.setOperation(1);
                     
                                     // getnextb only advances on ports that also sent it. After an
                                     // E-port it is resent unchanged.
                                     if (!imEport) {
                                         getnextb = rspb;
                                         getnextb.setOperation(1);
                                     }
                                 } else {
                                    done = true;
                                }
                                } catch (Exception e) {
                                  done = true;
                                  try { Thread.sleep(queryRetryDelay); } catch (Exception e1) {}
                                  ERROR_FLAG = true;
                                  if (traceLogger != null && traceLogger.isLogging()){
                                	  traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "Incomplete SnmpPDU Response Error for IP Target "+ipTarget+"!!!  This shouldn't happen so retry... :\n" + rsp.toString());
                                  }
                                }
                
                     } else {
                         done = true;
                         // delay before the next query to this host
                         try { Thread.sleep(queryRetryDelay); } catch (Exception e) {}
    
                         ERROR_FLAG = true;
                         // Status 100 is the one treated as a timeout. It is the only status that
                         // can trigger pingSwitch, and only when doSwitchPing is set.
                         if (rsp.getErrorStatus() == 100) TIMEOUT_FLAG = true;
                         if (traceLogger != null && traceLogger.isLogging()){
                        	 traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "SnmpPDU Response Error = "+rsp.getErrorStatus()+" ("+rsp.getErrorStatusString()+")!! IP Target is not responding properly." + ipTarget);
                        	 traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "SnmpPDU Response Error for IP Target "+ipTarget+" :\n" + rsp.toString());
                         }
                         if (TIMEOUT_FLAG && doSwitchPing) pingSwitch(ipTarget);
                     }     //end of else
    
                } else {
                    done = true;
                    // delay before the next query to this host
                    try { Thread.sleep(queryRetryDelay); } catch (Exception e) {}

                    ERROR_FLAG = true;
                    if (traceLogger != null && traceLogger.isLogging()){
                    	traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "SNMPpdu Response = null from " + ipTarget + "!!!  This shouldn't happen so retry...");
                    }
                }

            } //end of while	
    
            
            // The timeout record for this address is updated once per walk, from the final state
            // of TIMEOUT_FLAG.
            if (TIMEOUT_FLAG) addSnmpTimeout(ipTarget); else removeSnmpTimeout(ipTarget);

        } // End of synchronized block 
        // Partial results are returned even after an error. Callers must check ERROR_FLAG and
        // TIMEOUT_FLAG to tell a complete walk from a cut-short one.
        SNMPpduTPC[] resultPdu = new SNMPpduTPC[rsplist.size()];
        rsplist.toArray(resultPdu);
        if (traceLogger != null && traceLogger.isLogging()){
        	traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        
        return resultPdu;

    }
	
	

}
