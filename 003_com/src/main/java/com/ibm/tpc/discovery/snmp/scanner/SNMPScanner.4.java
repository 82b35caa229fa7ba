package com.ibm.tpc.discovery.snmp.scanner;

import com.ibm.tpc.discovery.snmp.scanner.data.Entity;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;
import com.syrerio.snmp.SnmpPDU;
import com.syrerio.snmp.SnmpSocketException;
import com.syrerio.snmp.SnmpVarBind;
import com.syrerio.snmp.data.OID;
import com.syrerio.snmp.data.OctetString;
import java.io.Serializable;
import java.net.UnknownHostException;
import java.util.Hashtable;
import java.util.Vector;

/*
 * Builds scanner entities from SNMP PDUs and runs SNMP queries with trace logging.
 */
public abstract class SNMPScanner  extends Scanner {

    // Message and trace loggers.
	static ILogger msgLogger  = LogManagerFactory.getMessageLogger("san.SNMPScannerMsgLogger");
    static ILogger traceLogger  = LogManagerFactory.getTraceLogger("san.logger.trace.fabric.SNMPScannerTraceLogger");

    final static String className = SNMPScanner.class.getName();

    Entity iEntity;

    final String SYSDESCR=rb.getString("SYSDESCR");
    final String SYSCONTACT;
    final  String SYSLOCATION;
    final String SYSNAME;

    final String FCFABRICNAME_OLD;
    final String FCELEMENTNAME_OLD;
    final String FCFXPORTNXPORTNAME_OLD;
    final String HAMIBCPSTATUS;
   
    
    final String FCFEFABRICNAME;
    final String FCFEELEMENTNAME;
    final String FCFXPORTNXPORTNAME;

    final String SYSTEMURL_OLD;
    final String CONNUNITPRINCIPAL_OLD;
    final String CONNURL_OLD;
    final String CONNUNITNAME_OLD;
    final String CONNUNITPRODUCT_OLD;
    final String CONNUNITREVSREVID_OLD;
    final String CONNUNITLOCATION_OLD;
    final String CONNUNITGLOBALID_OLD;
    final String CONNUNITLINKPORTWWNY_OLD;
    final String CONNUNITLINKUNITTYPEY_OLD;
    final String CONNUNITLINKAGENTADDRESSY_OLD;
    final String CONNUNITPORTWWN_OLD;
    final String CONNUNITPORTUNITID_OLD;
    final String CONNUNITLINKNODEIDY_OLD;
    final String CONNUNITPRINCIPAL;
    final String CONNURL;
    final String CONNUNITNAME;
    final String CONNUNITPRODUCT;
    final String CONNUNITLOCATION;
    final String CONNUNITGLOBALID;
    final String CONNUNITLINKPORTWWNY;
    final String CONNUNITLINKUNITTYPEY;
    final String CONNUNITLINKAGENTADDRESSY;
    final String CONNUNITPORTWWN;
    final String CONNUNITLINKNODEIDY;
    final String CONNUNITFABRICID;
    final String CONNUNITSENSORNAME;
    final String CONNUNITEVENTINDEX;
    final String CONNUNITSENSORUNITID_OLD;
    final String CONNUNITEVENTUNITID_OLD;


    final String FCFXPORTNAME;
    final String FCFXPORTNAME_OLD;
    final String SWFCPORTWWN;

    final String CISCOWWN;    
    final String CISCOFCFEELEMENTNAME;
    final String CISCOFCSIELOGICALNAME;
    final String CISCOFCSMGMTADDRLISTINDEX;
    final String CISCOFCSATTACHPORTNAME;
    final String CISCOFCSMGMTADDR;
    final String CISCOVSANNAME;
    final String CISCOIFDESCR;
    final String CISCOIFPHYSADDRESS;
    final String CISCOFCSPORTTYPE;
    final String CISCOFCIFWWN;
    final String CISCODMLOCALSWITCHWWN;
    final String CISCODMPRINCIPALSWITCHWWN;
    
    final String CISCOFCIFTRUNKOPERSTATUS;
    
    final String CISCOFCSDOMAINID;
    final String CISCOVSANIFENTRY;
	
    final  String CISCOFCNSPORTNAME;
    final String CISCOFCNSNODENAME;
    
    final String ENTPHYSICALNAME;
    final String CEFCFRUPOWEROPERSTATUS;
    final  String CEFCFANTRAYOPERSTATUS;
    final String CEFCMODULEOPERSTATUS;

    
    final String ENTPHYSICALMODELNAME;
    final String ENTPHYSICALFIRMWAREREV;
    final String ENTPHYSICALMFGNAME;
    
    final String FCNAMESERVERSYMBOLICNODENAME;
    final String CAINTERFACENWWN;
    final String IFOPERSTATUS;
    final String CANPORTPWWN;
    
    //===========CISCO OIDs ============
   
    final String CISCOPORTCHANNELIFIDX;
 
    private int scanType;
	/**
	 * Maps OID strings to display names, used only to label trace output; an OID with no entry is
	 * shown as "Special".
	 */
	Hashtable oidNameHt = new Hashtable();

    /**
     * Maps an OID to an entity type name by prefix match, checked in order, so an OID that matches
     * prefixes in more than one group gets the first group's type. An OID that matches no prefix
     * is returned unchanged as its own type name.
     */
    private String getTypeName(final String oid){
        if (oid.startsWith(FCFABRICNAME_OLD) || oid.startsWith(FCFEFABRICNAME) || oid.startsWith(CISCOVSANNAME) || oid.startsWith(CONNUNITFABRICID)){
        	return "San" ;
        }else if(oid.startsWith(FCFXPORTNXPORTNAME) || oid.startsWith(CONNUNITPORTWWN) || oid.startsWith(FCFXPORTNXPORTNAME_OLD) || 
        		oid.startsWith(CISCOFCIFWWN) || oid.startsWith(CISCOFCNSPORTNAME) || oid.startsWith(CONNUNITLINKPORTWWNY) ||
        		oid.startsWith(CISCOFCSATTACHPORTNAME) || oid.startsWith(CONNUNITPORTWWN_OLD) || oid.startsWith(CONNUNITLINKPORTWWNY_OLD)){
        	return "FcPort" ;
        }else if(oid.startsWith(FCFEELEMENTNAME) || oid.startsWith(FCELEMENTNAME_OLD) || oid.startsWith(CONNUNITGLOBALID) ||
        		oid.startsWith(CISCODMLOCALSWITCHWWN) || oid.startsWith(CISCOFCSDOMAINID) || oid.startsWith(CISCOFCFEELEMENTNAME) ||
        		oid.startsWith(CONNUNITPORTUNITID_OLD) || oid.startsWith(CONNUNITGLOBALID_OLD) || oid.startsWith(HAMIBCPSTATUS)){
        	return "InterconnectElement" ; 
        }else if (oid.startsWith(CONNUNITLINKNODEIDY) || oid.startsWith(CISCOFCNSNODENAME) || oid.startsWith(CONNUNITLINKNODEIDY_OLD)){
         	return "FcNode" ;
        }else if (oid.startsWith(CONNUNITSENSORUNITID_OLD) || oid.startsWith(CONNUNITSENSORNAME)){
         	return "Sensor" ;
        }else if (oid.startsWith(CONNUNITEVENTUNITID_OLD) || oid.startsWith(CONNUNITEVENTINDEX)){
         	return "Event" ;
        }else if (oid.startsWith(FCFXPORTNAME_OLD) || oid.startsWith(FCFXPORTNAME)){
         	return "Port" ;
        }else if (oid.startsWith(CISCOPORTCHANNELIFIDX)){
         	return "PortChannel" ;
        }        
        else {
        	return oid;
        }
    }
    /**
     * Builds the entity for the current scanType: 1 topology, 2 switch stats, 3 port stats, 4
     * sensor, 5 event, 6 Cisco. Any other scanType leaves iEntity unchanged and returns it. On an
     * exception the error is logged and the previous iEntity is returned, not null.
     */
    private Entity createEntity(final String name, final String id){
    	String methodName = "createEntity";
    	if (traceLogger != null && traceLogger.isLogging()) {
    		traceLogger.entry(IRecordType.TYPE_API, className, methodName);
    	}        
        try{

            switch (scanType){
                case 1 :
                    // For topology scans the type name from the OID is used both as the entity
                    // name and as its type.
                    iEntity = new Entity(getTypeName(name),id);
                    iEntity.setType(getTypeName(name));
                    iEntity.initTopologyParms();
                    break;
                case 2 :
                    iEntity = new Entity("SwitchParam",id);
                    iEntity.setType("switch");
                    iEntity.initSwitchStatsParms();
                    break;
                case 3 :
                    iEntity = new Entity("PortParam",id);
                    iEntity.setType("port");
                    iEntity.initPortStatsParms();
                    break;
                case 4 :
                    iEntity = new Entity(getTypeName(name),id);
                    iEntity.setType("sensor");
                    iEntity.initSensorStatsParms();
                    break;
                case 5 :
                    iEntity = new Entity(getTypeName(name),id);
                    iEntity.setType("event");
                    iEntity.initEventStatsParms();
                    break;
                case 6 :
                    iEntity = new Entity(getTypeName(name),id);
                    iEntity.setType("ciscomds");
                    iEntity.initCiscoParms();
                    break;
            }

        } catch (Exception e) {
        	msgLogger.message(IRecordType.TYPE_ERR, this, methodName, "Scanner_unableToCreateEntityException");
        	msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
          if (traceLogger != null && traceLogger.isLogging()) {
    		traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
    	  }
        }
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}

        return iEntity ;
    }

    /**
     * True when the OID starts with any prefix that identifies an object, and so may start a new
     * entity when it comes first in a PDU. The groups are split only for readability; any match
     * returns true.
     */
    private boolean isUniqueId(final OID value){
        String oid = value.toString();
        if (oid.startsWith(FCFEELEMENTNAME) || oid.startsWith(CONNUNITPORTWWN)  || oid.startsWith(CISCOWWN) || oid.startsWith(CISCOFCIFTRUNKOPERSTATUS) ||
        		oid.startsWith(CONNUNITGLOBALID) || oid.startsWith(CONNUNITPRINCIPAL) || oid.startsWith(CONNUNITFABRICID) ||
        		oid.startsWith(CONNUNITLINKUNITTYPEY) || oid.startsWith(CONNUNITLINKAGENTADDRESSY) || oid.startsWith(CISCOFCSMGMTADDRLISTINDEX) ||
        		oid.startsWith(CONNUNITLINKNODEIDY) || oid.startsWith(FCFEFABRICNAME) || oid.startsWith(FCFXPORTNXPORTNAME) ||
        		oid.startsWith(CONNUNITLINKPORTWWNY) || oid.startsWith(HAMIBCPSTATUS)){
            return true ;	
        }else  if (oid.startsWith(CONNUNITPORTWWN_OLD) || oid.startsWith(FCFABRICNAME_OLD) || oid.startsWith(CONNUNITGLOBALID_OLD) || 
        		oid.startsWith(CONNUNITLINKNODEIDY_OLD) || oid.startsWith(CONNUNITLINKPORTWWNY_OLD) ||oid.startsWith(CONNUNITLINKUNITTYPEY_OLD) || 
        		oid.startsWith(CONNUNITLINKAGENTADDRESSY_OLD) || oid.startsWith(FCELEMENTNAME_OLD) || oid.startsWith(FCFXPORTNXPORTNAME_OLD) ||
        		oid.startsWith(CONNUNITPRINCIPAL_OLD) || oid.startsWith(SYSTEMURL_OLD)){
            return true ;	
        } else  if (oid.startsWith(FCFXPORTNAME_OLD) || oid.startsWith(FCFXPORTNAME) || oid.startsWith(SWFCPORTWWN) ||oid.startsWith(CONNUNITSENSORUNITID_OLD) ||
        		oid.startsWith(CONNUNITSENSORNAME) || oid.startsWith(ENTPHYSICALNAME) || oid.startsWith(CEFCFRUPOWEROPERSTATUS) ||  
        		oid.startsWith(CEFCFANTRAYOPERSTATUS) || oid.startsWith(CONNUNITEVENTUNITID_OLD) || oid.startsWith(CONNUNITEVENTINDEX)){
            return true ;	               
        }else if(oid.startsWith(CISCODMLOCALSWITCHWWN) || oid.startsWith(CISCOVSANNAME) || oid.startsWith(CISCOFCIFWWN) ||
        		oid.startsWith(CISCOFCSPORTTYPE) || oid.startsWith(CISCOIFPHYSADDRESS) || oid.startsWith(CISCODMPRINCIPALSWITCHWWN) ||
        		oid.startsWith(CISCOFCSATTACHPORTNAME) || oid.startsWith(CISCOFCSDOMAINID) || oid.startsWith(CISCOFCFEELEMENTNAME) ||
        		oid.startsWith(CISCOVSANIFENTRY) || oid.startsWith(CISCOFCNSNODENAME) || oid.startsWith(CISCOPORTCHANNELIFIDX)){
        return true ;
    } else if(oid.startsWith(CEFCMODULEOPERSTATUS) || oid.startsWith(FCNAMESERVERSYMBOLICNODENAME) || 
    		oid.startsWith(CAINTERFACENWWN) || oid.startsWith(IFOPERSTATUS) || oid.startsWith(CANPORTPWWN) ) {
        return true ;
    }else {
           return false;
        }

    }

	/**
	 * Sends the OIDs (with blist passed to getSnmpPdu) and returns one parsed entry per PDU, in
	 * PDU order. Entries may be null or repeat the same entity, as parsePduValue returns the
	 * shared field.
	 */
	public Vector runSnmpQuery(final String ipTarget, final String[] oidList, final String[] blist)
		throws SnmpSocketException, UnknownHostException, Exception{
        String methodName = "runSnmpQuery";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}

       Vector snmpResult = new Vector();
	
	   String msg = "";
	   String msg2 = "";
       // The query text is only built when tracing is on; msg2 is kept so the "Sent" record below
       // can repeat the same OID listing.
       if (traceLogger != null && traceLogger.isLogging()) {
           msg = "About to send the following query to "+ipTarget+":\n";

           for (int i=0; i<oidList.length; i++) {
           String oidTypeName = getOidName(oidList[i]);
			String oidName = (String)oidNameHt.get(oidList[i]) ;
			// OIDs with no entry in oidNameHt are labelled "Special" in the trace.
			if (oidName==null) oidName = "Special";
			
           	// When the stored name equals the OID itself, the type name is omitted to avoid
           	// printing the same text twice.
           	if (oidName.equals(oidList[i])) {		
           		msg2 = msg2.concat("   " + oidList[i] + "  " + oidName + "\n");
           	}      
           	else {
           		msg2 = msg2.concat("   " + oidList[i] + "  " + oidName + "  (" + oidTypeName + ")\n");
           	}
           }
		   msg = msg.concat(msg2);
		   traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, msg);
       }

       SnmpPDU[] queryResult = getSnmpPdu(ipTarget,oidList,blist);
       if (traceLogger != null && traceLogger.isLogging()) {
           msg = "Sent the following query to "+ipTarget+":\n";
		   msg = msg.concat(msg2);
		   msg = msg.concat("   Received("+ipTarget+"): \n");
 
           // An empty reply is logged explicitly as "Nothing." so it is not mistaken for a missing
           // trace record.
           if (queryResult.length == 0)
	   		msg = msg.concat("     Nothing.\n");

           for (int i=0; i<queryResult.length; i++) {
           	msg = msg.concat("     PDU "+i+" return status is "+queryResult[i].errorStatus+"\n");
           	SnmpPDU pdu = queryResult[i];
           	for (int j=0; j<pdu.varBindListSize(); j++) {
                SnmpVarBind vb = pdu.varBindAt(j);
                msg = msg.concat("     " + vb.getOID() + " = " + vb.getVar() + "\n");
            }
		}
		msg = msg.concat("------------------\n");
		traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, msg);
	   }

       for (int i=0; i<queryResult.length; i++) {
   	       Entity ientity = parsePduValue(queryResult[i]) ;
           snmpResult.addElement(ientity);
       }
	   if (traceLogger != null && traceLogger.isLogging()) {
   			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
	   }
        
       return snmpResult;
   }




	/**
	 * Same as the three-argument form, but getSnmpPdu is called without a block list.
	 */
	public Vector runSnmpQuery(final String ipTarget, final String[] oidList)
		throws SnmpSocketException, UnknownHostException, Exception{
        String methodName = "runSnmpQuery";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}

       Vector snmpResult = new Vector();
	
	   String msg = "";
	   String msg2 = "";
       if (traceLogger != null && traceLogger.isLogging()) {
           msg = "About to send the following query to "+ipTarget+":\n";
           for (int i=0; i<oidList.length; i++) {
               String oidTypeName = getOidName(oidList[i]);
			String oidName = (String)oidNameHt.get(oidList[i]) ;
			if (oidName==null) oidName = "Special";
			
           	if (oidName.equals(oidList[i])) {		
           		msg2 = msg2.concat("   " + oidList[i] + "  " + oidName + "\n");
           	}      
           	else {
           		msg2 = msg2.concat("   " + oidList[i] + "  " + oidName + "  (" + oidTypeName + ")\n");
           	}
           }
		   msg = msg.concat(msg2);
		   traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, msg);
	   }

       SnmpPDU[] queryResult = getSnmpPdu(ipTarget, oidList);
       if (traceLogger != null && traceLogger.isLogging()) {
           msg = "Sent the following query to "+ipTarget+":\n";
		   msg = msg.concat(msg2);
		   msg = msg.concat("   Received("+ipTarget+"): \n");
 
           if (queryResult.length == 0)
	   		msg = msg.concat("     Nothing.\n");

           for (int i=0; i<queryResult.length; i++) {
           	msg = msg.concat("     PDU "+i+" return status is "+queryResult[i].errorStatus+"\n");
           	SnmpPDU pdu = queryResult[i];
           	for (int j=0; j<pdu.varBindListSize(); j++) {
                SnmpVarBind vb = pdu.varBindAt(j);
                msg = msg.concat("     " + vb.getOID() + " = " + vb.getVar() + "\n");
            }
		}	
		msg = msg.concat("------------------\n");
		traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, msg);
	   }
        
       for (int i=0; i<queryResult.length; i++) {
   	       Entity ientity = parsePduValue(queryResult[i]) ;
           snmpResult.addElement(ientity);
        }
	   if (traceLogger != null && traceLogger.isLogging()) {
 			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
	   }
        
       return snmpResult;
   }
    
    
    private Entity parsePduValue(final SnmpPDU pdu) throws Exception {
    	 String methodName = "parsePduValue";
     	String wwn = null;
    	// Varbinds under this prefix are taken as the unit's WWN; it is kept so a later "Serial
    	// Number" value that merely repeats the WWN can be blanked.
    	OID oidWWN = new OID(CONNUNITGLOBALID_OLD);

    	if (traceLogger != null && traceLogger.isLogging()) {
 			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
	    }
        
        // Each PDU yields at most one entity; the entity is opened only by its first varbind
        // (i==0) when that OID is an identifier prefix, and later varbinds add parameters to it. A
        // non-zero errorStatus rejects the whole PDU with an exception, so a single bad PDU aborts
        // the whole query loop in runSnmpQuery.
        if (pdu.errorStatus == 0) { // error status 0 means the PDU is good
            for (int i=0; i < pdu.varBindListSize(); i++) {
                SnmpVarBind vb = pdu.varBindAt(i);
                OID oid = vb.getOID();
                Serializable value = vb.getVar();
                
                // The WWN must come earlier in the same PDU than the serial number for the
                // comparison below to see it; otherwise wwn is still null and only the "none"
                // check applies.
                if (oid.startsWith(oidWWN))
                {
                	wwn = convertWwnToColonNotation(vb.get_value().toString());
                }

                if (value instanceof OctetString) {
                    OctetString v = (OctetString)value;
                    // The i==0 check matters: an identifier OID anywhere past the first position
                    // is handled as an ordinary parameter of the current entity instead of
                    // starting a new one.
                    if (isUniqueId(oid) && i==0){
                    		
						// These two identifiers keep their display form; all other identifier
						// strings are upper-cased, so the same value may be stored in different
						// case depending on its OID.
						if (oid.toString().startsWith(ENTPHYSICALNAME) || oid.toString().startsWith(CISCOVSANNAME))
						{
							iEntity = createEntity(oid.toString(),v.toDisplayString()) ;
    	                	iEntity.addParameter(getOidName(oid.toString()),v.toDisplayString()) ;
						}
						else
						{
                    		iEntity = createEntity(oid.toString(),v.toString().toUpperCase()) ;
    	                	iEntity.addParameter(getOidName(oid.toString()),v.toString().toUpperCase()) ;
						}
                    }else{
						// Note that iEntity is not checked for null on this octet-string path; if
						// the first varbind was not an identifier, the entity from a previous PDU
						// (or null) receives these parameters.
						if (oid.toString().startsWith(CONNURL) || oid.toString().startsWith(CONNURL_OLD) )
						{
	    	               	iEntity.addParameter(getOidName(oid.toString()),v.toDisplayString()) ;
										
						}
						else if (oid.toString().startsWith(CONNUNITLOCATION) || oid.toString().startsWith(CONNUNITLOCATION_OLD) || 
										oid.toString().startsWith(CONNUNITPRODUCT) || oid.toString().startsWith(CONNUNITPRODUCT_OLD) || 
										oid.toString().startsWith(SYSLOCATION) || oid.toString().startsWith(SYSDESCR) || 
										oid.toString().startsWith(CISCOFCSMGMTADDR) || oid.toString().startsWith(SYSCONTACT) || 
										oid.toString().startsWith(CONNUNITNAME_OLD) || oid.toString().startsWith(CONNUNITNAME) || 
										oid.toString().startsWith(CONNUNITREVSREVID_OLD) || oid.toString().startsWith(SYSNAME) ||
										oid.toString().startsWith(CISCOFCSIELOGICALNAME) || oid.toString().startsWith(ENTPHYSICALNAME) ||
										oid.toString().startsWith(ENTPHYSICALMODELNAME) || oid.toString().startsWith(ENTPHYSICALFIRMWAREREV) ||
										oid.toString().startsWith(ENTPHYSICALMFGNAME) || oid.toString().startsWith(CISCOIFDESCR))
										
						{
							// A management address replaces the current entity with a new one
							// keyed by that address; only the following addParameter line is
							// governed by the surrounding block, not by this if.
							if (oid.toString().startsWith(CISCOFCSMGMTADDR))
								iEntity = createEntity(oid.toString(),v.toDisplayString()) ;

								iEntity.addParameter(getOidName(oid.toString()),v.toDisplayString()) ;
						}
						else {
	                        		String tmpName = getOidName(oid.toString());
									String tmpValue = v.toString().toUpperCase();
									// Serial numbers arrive hex-encoded and are decoded to text; a
									// decoded value of "none", or one that is a prefix of the WWN,
									// is stored as an empty string.
									if (tmpName.equals("Serial Number"))
									{
										tmpValue = convertHexStringToAscii(v.toString());
										if (tmpValue.equalsIgnoreCase("none") || (wwn!=null && wwn.startsWith(tmpValue)))
										{
											//A serial number of "none" or one that matches the WWN is treated as not found.
											tmpValue = "";
										}
									} 
	                           iEntity.addParameter(tmpName,tmpValue) ;
	                   }
					}
                }
                else {
                    // Non-octet values use toString() for both id and parameter. If no entity
                    // exists yet, only a management address list index may start one; other values
                    // are dropped.
                    if (isUniqueId(oid) && i==0){
                        iEntity = createEntity(oid.toString(),value.toString()) ;
                        iEntity.addParameter(getOidName(oid.toString()),value.toString()) ;
                    }else if (iEntity != null) {
                    		iEntity.addParameter(getOidName(oid.toString()),value.toString()) ;
                    } else {
						if (oid.toString().startsWith(CISCOFCSMGMTADDRLISTINDEX))
                 		{
                            iEntity = createEntity(oid.toString(),value.toString()) ;
                            iEntity.addParameter(getOidName(oid.toString()),value.toString()) ;
						}
                    }

                }
            }
				if (traceLogger != null && traceLogger.isLogging()) {
		 			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
			    }
				   	
            // Returns the shared iEntity field, which may be an entity built for an earlier PDU
            // when this PDU started none, or null if no entity was ever created.
            return iEntity;
        } else {
            throw new Exception("Exception - Scanner.parseOIDValue: Bad PDU");
        }
    }
    
}
