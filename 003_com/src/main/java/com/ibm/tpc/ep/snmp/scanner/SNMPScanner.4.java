package com.ibm.tpc.ep.snmp.scanner;

import com.ibm.tpc.discovery.snmp.helper.SNMPpduTPC;
import com.ibm.tpc.ep.snmp.scanner.data.Entity;
import com.ibm.tpc.fabric.api.SNMPAgent;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.snmp.SnmpSocketException;
import com.syrerio.snmp.SnmpVarBind;
import com.syrerio.snmp.data.OID;
import java.net.UnknownHostException;
import java.util.Hashtable;
import java.util.Vector;

public abstract class SNMPScanner extends Scanner
{

    /**
     * Used as the class label in trace entry, exit and exception records.
     */
    static final String className = SNMPScanner.class.getName();

    Entity  iEntity;
    private  int scanType;
    
    /**
     * Looked up by OID string only to label OIDs in trace output. A missing key is not an error.
     */
    Hashtable  oidNameHt = new Hashtable();
	
	
	     // SNMP oid variables
   final String FCFABRICNAME_OLD;
   final String FCELEMENTNAME_OLD;
   final String FCFXPORTNXPORTNAME_OLD;
   final String HAMIBCPSTATUS;
   final String FCFEFABRICNAME;
   final String FCFEELEMENTNAME;
   final String FCFXPORTNXPORTNAME;
   final String SYSTEMURL_OLD;
   final String CONNUNITPRINCIPAL_OLD;
   final String CONNUNITGLOBALID_OLD;
   final String CONNUNITLINKPORTWWNY_OLD;     // link from y switch
   final String CONNUNITLINKUNITTYPEY_OLD;
   final String CONNUNITLINKAGENTADDRESSY_OLD;     // Remote link addr
   final String CONNUNITPORTWWN_OLD;
   final String CONNUNITPORTUNITID_OLD;
   final String CONNUNITLINKNODEIDY_OLD;
   final String CONNUNITPRINCIPAL;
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
   
   // Cisco MDS switches
   
   final String CISCOWWN;
   final String CISCOFCFEELEMENTNAME;
   final String CISCOFCSMGMTADDRLISTINDEX;
   final String CISCOFCSATTACHPORTNAME;
   final String CISCOVSANNAME;
   final String CISCOIFPHYSADDRESS;
   final String CISCOFCSPORTTYPE;
   final String CISCOFCIFWWN;
   final String CISCOIFOPERSTATUSCAUSE;
   final String CISCODMLOCALSWITCHWWN;
   final String CISCODMPRINCIPALSWITCHWWN;
   final String CISCODMDATABASESWITCHWWN;
   final String CISCOFCIFTRUNKOPERSTATUS;
   final String CISCOFCSDOMAINID;
   final String CISCOVSANIFENTRY;
   final String CISCOFCNSPORTNAME;
   final String CISCOFCNSNODENAME;
   
   final String ENTPHYSICALNAME;
   
   final String CEFCFRUPOWEROPERSTATUS;
   final String CEFCFANTRAYOPERSTATUS;
   final String CEFCMODULEOPERSTATUS;
   final String FCNAMESERVERSYMBOLICNODENAME;
   final String CAINTERFACENWWN;
   final String IFOPERSTATUS;
   final String CANPORTPWWN;
   final String CISCOPORTCHANNELIFIDX;
   final String CISCOFCIFELPNBRPORTNAME;
   final String CISCOFCIFFLOGINPORTNAME;
   final String CISCOFCIFFLOGINNODENAME;
   final String CISCOFCIFPORTTYPE;
   final String CISCOFCIFPORTOPMODE;
   final String CISCOFCIFOPERSTATUS;
   
    // Maps an OID prefix to the entity type name; unknown OIDs are returned unchanged.
    private String getTypeName(String oid) {

       // Checks run top to bottom and the first matching prefix wins, so an OID that starts with
       // prefixes from two groups gets the earlier group's type. startsWith also matches any
       // longer OID under the prefix, such as table instances with index suffixes. Each prefix
       // field is a blank final, so every constructor must assign it before this runs.
       if (oid.startsWith(FCFABRICNAME_OLD) ||
       	   oid.startsWith(FCFEFABRICNAME) ||
       	   oid.startsWith(CISCOVSANNAME) ||
       	   oid.startsWith(CONNUNITFABRICID)) 
       	   return "San";
       else if (oid.startsWith(FCFXPORTNXPORTNAME) ||
	   		    oid.startsWith(CONNUNITPORTWWN)    ||
	   		    oid.startsWith(FCFXPORTNXPORTNAME_OLD) || 
	   		    oid.startsWith(CISCOFCIFWWN) ||
	   		    oid.startsWith(CISCOFCNSPORTNAME) ||
	   		    oid.startsWith(CONNUNITLINKPORTWWNY) ||
	   		    oid.startsWith(CISCOFCSATTACHPORTNAME) || 
	   		    oid.startsWith(CONNUNITPORTWWN_OLD) ||
	   		    oid.startsWith(CISCOFCIFFLOGINPORTNAME) ||
	   		    oid.startsWith(CISCOFCIFELPNBRPORTNAME) ||
	   		    oid.startsWith(CONNUNITLINKPORTWWNY_OLD)) 
	   		    return "FcPort";
       else if (oid.startsWith(FCFEELEMENTNAME) ||
		   		oid.startsWith(FCELEMENTNAME_OLD) ||
		   		oid.startsWith(CONNUNITGLOBALID) ||
		   		oid.startsWith(CISCODMLOCALSWITCHWWN)||  
		   		oid.startsWith(CISCOFCSDOMAINID)||
		   		oid.startsWith(CISCOFCFEELEMENTNAME) ||
		   		oid.startsWith(CONNUNITPORTUNITID_OLD)||
		   		oid.startsWith(CONNUNITGLOBALID_OLD) ||
		   		oid.startsWith(HAMIBCPSTATUS))
		   		return "InterconnectElement";
       else if ( oid.startsWith(CONNUNITLINKNODEIDY)||
    		     oid.startsWith(CISCOFCNSNODENAME) ||
    		     oid.startsWith(CISCOFCIFFLOGINNODENAME) ||
    		     oid.startsWith(CONNUNITLINKNODEIDY_OLD))
    		    return "FcNode";
       else if (oid.startsWith(CONNUNITSENSORUNITID_OLD)||
    		    oid.startsWith(CONNUNITSENSORNAME))
    		    return "Sensor";
       else if (oid.startsWith(CONNUNITEVENTUNITID_OLD)||
    		    oid.startsWith(CONNUNITEVENTINDEX))
    		    return "Event";
       else if (oid.startsWith(FCFXPORTNAME_OLD) ||
	   		    oid.startsWith(FCFXPORTNAME)
	   		    )
	   		    return "Port";
       else if (oid.startsWith(CISCOPORTCHANNELIFIDX))
       	return "PortChannel";
       else
       return oid;
   }

    private Entity createEntity (String name, String id) {
         String methodName = "createEntity";

         if(traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);
         }


         try {
             // An unknown scanType creates nothing. The method then returns whatever iEntity
             // already held, which is null before the first successful call.
             switch (scanType) {
                case 1: // topology
                     // Topology entities take both their name and their type from the OID prefix.
                     // An unrecognised OID therefore becomes its own type name.
                     iEntity = new Entity(getTypeName(name), id, msgLogger, traceLogger);
                     iEntity.setType(getTypeName(name));
                     iEntity.initTopologyParms();
                     break;
                case 2: // switch statistics
                     // Switch and port statistics use fixed names and types, so the name argument
                     // is ignored for scan types 2 and 3.
                     iEntity = new Entity("SwitchParam", id, msgLogger, traceLogger);
                     iEntity.setType("switch");
                     iEntity.initSwitchStatsParms();
                     break;
                case 3: // port statistics
                     iEntity = new Entity("PortParam", id, msgLogger, traceLogger);
                     iEntity.setType("port");
                     iEntity.initPortStatsParms();
                     break;
                case 4: // sensors
                    iEntity = new Entity(getTypeName(name), id, msgLogger, traceLogger);
                    iEntity.setType("sensor");
                    iEntity.initSensorStatsParms();
                    break;
                case 5: // events
                    iEntity = new Entity(getTypeName(name), id, msgLogger, traceLogger);
                    iEntity.setType("event");
                    iEntity.initEventStatsParms();
                    break;
                case 6: // Cisco MDS
                    iEntity = new Entity(getTypeName(name), id, msgLogger, traceLogger);
                    iEntity.setType("ciscomds");
                    iEntity.initCiscoParms();
                    break;
                default:
                    break;
               }
         }
         catch (Exception pe) {
             // A failure is logged and not rethrown, so the caller receives the previous iEntity,
             // or a new one whose init step threw partway through.
             this.msgLogger.message(IRecordType.TYPE_ERR, this, methodName, "Scanner_unableToCreateEntityException");
             this.msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, pe);
             if(traceLogger != null && traceLogger.isLogging()) {
	            traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, pe);
             }
         }


           if(traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
         }
         // iEntity is a shared field, so each call replaces the entity from the previous call.
         // Callers keep the returned reference rather than re-reading the field.
         return iEntity;
    }

    private boolean isUniqueId(OID value) {
     String oid = value.toString();

     // Every branch returns true; the groups are only a visual split by MIB family. Adding an OID
     // to any group has the same effect. As in getTypeName, matching is by prefix, so instance
     // OIDs under a listed column also count.
     if (oid.startsWith(FCFEELEMENTNAME) ||
	     oid.startsWith(CONNUNITPORTWWN) ||
	     oid.startsWith(CISCOWWN) ||
	     oid.startsWith(CISCOFCIFTRUNKOPERSTATUS) ||
	     oid.startsWith(CONNUNITGLOBALID) ||
	     oid.startsWith(CONNUNITPRINCIPAL) ||
	     oid.startsWith(CONNUNITFABRICID) ||
	     oid.startsWith(CONNUNITLINKUNITTYPEY) ||
	     oid.startsWith(CONNUNITLINKAGENTADDRESSY) ||
	     oid.startsWith(CISCOFCSMGMTADDRLISTINDEX)||
	     oid.startsWith(CONNUNITLINKNODEIDY)||
	     oid.startsWith(FCFEFABRICNAME) || 
	     oid.startsWith(FCFXPORTNXPORTNAME) ||
	     oid.startsWith(CONNUNITLINKPORTWWNY) ||
	     		oid.startsWith(CISCOFCIFFLOGINPORTNAME) ||
	     	    oid.startsWith(CISCOFCIFFLOGINNODENAME) ||
	     	    oid.startsWith(CISCOFCIFPORTTYPE) ||
	     	    oid.startsWith(CISCOFCIFPORTOPMODE)||
	     	    oid.startsWith(CISCOFCIFOPERSTATUS) ||
	     	   oid.startsWith(CISCOIFOPERSTATUSCAUSE)||
	     	  oid.startsWith(CISCOFCIFELPNBRPORTNAME) ||
	     oid.startsWith(HAMIBCPSTATUS)) {
	    return true;
	 }
	 else if (oid.startsWith(CONNUNITPORTWWN_OLD) ||
		      oid.startsWith(FCFABRICNAME_OLD) ||
		      oid.startsWith(CONNUNITGLOBALID_OLD) ||
		      oid.startsWith(CONNUNITLINKNODEIDY_OLD) ||
		      oid.startsWith(CONNUNITLINKPORTWWNY_OLD) ||
		      oid.startsWith(CONNUNITLINKUNITTYPEY_OLD) ||
		      oid.startsWith(CONNUNITLINKAGENTADDRESSY_OLD) ||
		      oid.startsWith(FCELEMENTNAME_OLD) ||
		      oid.startsWith(FCFXPORTNXPORTNAME_OLD) ||
		      oid.startsWith(CONNUNITPRINCIPAL_OLD) ||
		      oid.startsWith(SYSTEMURL_OLD)) {
		     return true;
		 }
		 else if (oid.startsWith(FCFXPORTNAME_OLD) ||
			      oid.startsWith(FCFXPORTNAME) || 
			      oid.startsWith(SWFCPORTWWN)||
			      oid.startsWith(CONNUNITSENSORUNITID_OLD)||
			      oid.startsWith(CONNUNITSENSORNAME)||
			      oid.startsWith(ENTPHYSICALNAME) ||
			      oid.startsWith(CEFCFRUPOWEROPERSTATUS)||
			      oid.startsWith(CEFCFANTRAYOPERSTATUS) ||
			      oid.startsWith(CONNUNITEVENTUNITID_OLD)||
			      oid.startsWith(CONNUNITEVENTINDEX)) {
			     return true;
			 }
			 else if (oid.startsWith(CISCODMLOCALSWITCHWWN)||
			 		oid.startsWith(CISCOVSANNAME)||
			 		oid.startsWith(CISCOFCIFWWN)||
			 		oid.startsWith(CISCOFCSPORTTYPE)||
			 	    oid.startsWith(CISCOIFPHYSADDRESS)||
			 	    oid.startsWith(CISCODMPRINCIPALSWITCHWWN)||
			 	    oid.startsWith(CISCODMDATABASESWITCHWWN)||
			 	    oid.startsWith(CISCOFCSATTACHPORTNAME)||
			 	    oid.startsWith(CISCOFCSDOMAINID)||
			 	   oid.startsWith(CISCOFCFEELEMENTNAME) ||
			 	  oid.startsWith(CISCOVSANIFENTRY) ||
			 	 oid.startsWith(CISCOFCNSNODENAME) ||
			 	 oid.startsWith(CISCOPORTCHANNELIFIDX)) {
				     return true;
			 }
			 
			else if (oid.startsWith(CEFCMODULEOPERSTATUS)) {
				 return true;
			}
			else if (oid.startsWith(FCNAMESERVERSYMBOLICNODENAME) ||
					oid.startsWith(CAINTERFACENWWN) ||
					oid.startsWith(IFOPERSTATUS) ||
					oid.startsWith(CANPORTPWWN)) {
				return true;
			}
		// Only OIDs outside every listed prefix are rejected.
		return false;
   }


	public  Vector runSnmpQuery(SNMPAgent agent, String[] oidList, String[] blist)
	  		throws SnmpSocketException, UnknownHostException, Exception {
		String methodName = "runSnmpQuery";
	
	    if(traceLogger != null && traceLogger.isLogging()) {
        		traceLogger.entry(IRecordType.TYPE_API, className, methodName);
        	}
		
		String 		ipTarget = agent.getIpAddress();
		Vector 		snmpResult = new Vector();
		// The array form is declared after the variable name; this is the same as SNMPpduTPC[].
		SNMPpduTPC 	queryResult[] = null;

		String oidTypeName = null;
		String msg = "", msg2="", msg1 = "";
		
		// The query listing is built only when tracing is on. msg2 stays empty otherwise, and the
		// later "Sent" message reuses it.
		if(traceLogger != null && traceLogger.isLogging()){
		    // add oid list to log
		    msg1 = "About to send the following query to " +  ipTarget + ":\n" ;
		    for (int i = 0; i < oidList.length; i++){
			    // The type name is computed for every OID but shown only when the readable name
			    // differs from the raw OID.
			    oidTypeName = getOidName(oidList[i]);
			    String  oidName = (String) oidNameHt.get(oidList[i]);
			    // OIDs with no entry in oidNameHt are listed as "Special".
			    if (oidName == null)
			      oidName = "Special";
			    // If the table maps an OID to itself, the type suffix is dropped to avoid printing
			    // the same value twice.
			    if (oidName.equals(oidList[i])) {
				    msg2 = msg2.concat("   " + oidList[i] + "  " +  oidName + "\n");
			    }else 
				    msg2 = msg2.concat("   " + oidList[i] + "  " +  oidName + "  (" + oidTypeName + ")\n");
			}				
			msg1 = msg1.concat(msg2);
			traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, msg1);
		}

		// Exceptions from the query propagate to the caller, and the exit trace record is then not
		// written.
		queryResult = getSnmpPdu(agent, oidList, blist);

		if(traceLogger != null && traceLogger.isLogging()){
			msg = "Sent the following query to " +  ipTarget + ":\n";
			msg = msg.concat(msg2);
			msg = msg.concat("   Received(" + ipTarget + "): \n");	
			// An empty result is logged as "Nothing." and produces an empty Vector, not an error.
			if (queryResult.length == 0) {
				msg = msg.concat("     Nothing.\n");
    			}
			for(int i=0; i < queryResult.length; i++){
        			// Each PDU's error status is logged, but the PDU is still parsed below
        			// whatever its status.
        			msg = msg.concat("     PDU " + i + " return status is " + queryResult[i].getErrorStatus() + "\n");
        			SNMPpduTPC pdu = queryResult[i];
				for (int j=0; j < pdu.varBindListSize(); j++)
				{
					SnmpVarBind vb = pdu.varBindAt(j);
					msg = msg.concat("     " + vb.getOID() + " = " + vb.getVar()  + "\n");
				} 
        		}
        		
        		// add separator for easier reading
        		msg = msg.concat("------------------\n");
       			traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, msg);
    	}

		// create parsed entity instances from received values
		for(int i=0; i < queryResult.length; i++){
          	Entity ientity = parsePduValue(queryResult[i]);
          	snmpResult.addElement(ientity);

        }
	    if(traceLogger != null && traceLogger.isLogging()) {
    		 traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    	}
    	return snmpResult;
	}

}
