package com.syrerio.itsrm.Nas.common;

import com.ibm.tpc.server.sra.parser.ParserAPI;
import com.syrerio.itsrm.TStorm.agent.probe.NetworkName;
import com.syrerio.itsrm.TStorm.agent.probe.Probe;
import com.syrerio.itsrm.TStorm.common.Computer;
import com.syrerio.itsrm.TStorm.common.Domain;
import com.syrerio.itsrm.TStorm.common.Filesystem;
import com.syrerio.itsrm.TStorm.common.GenericPrint;
import com.syrerio.itsrm.TStorm.common.LdapTree;
import com.syrerio.itsrm.TStorm.server.svp.CIMStorageSystemAccessParms;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.Packable;
import com.syrerio.itsrm.common.Packer;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.server.nativeagent.NativeAgentPrintableObject;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

/**
 * A NAS filer, packable for the wire and printable for the native agent.
 */
public class NasFiler implements Serializable, Packable, NativeAgentPrintableObject {

    static final long serialVersionUID = 5315674959111920733L;

    private static String className = NasFiler.class.getName();    
	/**
	 * Transient, so the chain does not survive serialization; the owner rebuilds it from a packed
	 * array.
	 */
	public transient NasFiler	 nfNext;			// pointer to next devices
	public int			         nfComputerID;		// NAS unique identifier
	public short		         nfNameFormat;		// see Computer.COMP_FORMAT_... constants
	public String		         nfName;			// client-specified name of Nas filer, when name format is Computer.COMP_FORMAT_IP_ADDRESS, it is a IP address
	public String                nfNetworkName;
	public String		         nfAlias;			// alias of this nas filer, or null if none
	public String		         nfIPAddress;		// IP address of the Nas filer
	public String		         nfManufacturer;	// physical device manufacturer
	public short		         nfOSType;		    // See Computer.OS_...-constants
	public NameList		         nfSnmpCommunity;	// list of SNMP community names for this Nas filer
	public Computer		         nfComputer;		// Pointer to the computer instance if imported for this Nas filer
	public LdapTree		         nfLdapTree;		// LDAP, AD tree and domain
	public Domain		         nfDomain;		    // domain
	public Filesystem[]          nfPackedFS;		// going over the wire packed filesystems list
	
	public short		nfVersion = FILER_VERSION;	// object version
	public static final short	FILER_VERSION = 2;
	
	public transient boolean  nfNewFiler;		// set to true if we found a new NetApp filer
	/* NOT PERSISTED */
	public transient Filesystem	nfFilesystems;	// list of filesystems
	/**
	 * Defaults to 2 until a lower level check or parsed data overwrites it.
	 */
	public int	        nfOverallStatus = 2;	// Status of the NAS by lower level checks, worst status will be reported here
	public transient int		         nfVendorID;		// see VENDOR_... constants
	public transient CIMStorageSystemAccessParms	 nfCIMSSAP;		//Object that holds server CIMOM parameters
	public transient int		         nfParentComputerID;	//Parent NAS computerID
	public transient short		         nfPrevOSType;		// file system OS type in the database

    public transient boolean nfFromDiscovery;             // Flag that states if this NAS is from discovery or not.    
	public transient boolean nfFromProbe;

	/**
	 * The lower-case "n" is part of the field name; primitiveMap and getPrimitiveFields use the
	 * same spelling.
	 */
	public String			         nfnameSpace;		// NameSpace for the filer...
	public String        nfCIMOM;       // name of the CIM/SMI-S server
	
	public Vector<NetworkName>      nfNetworkNames;
	
	/**
	 * Pointer to the next Nas filer in the chain.
	 */
	public Packable getNext() {
		return nfNext;
	}
	public void setNext(Packable next) {
		nfNext = (NasFiler)next;
	}
	
	   // The field names serve as a way of referring to the fields programatically.
    private enum  PrimitiveFields {
        f_nfAlias,
        f_nfCIMOM,
        f_nfComputerID,
        f_nfIPAddress,
        f_nfManufacturer,
        f_nfName,
        f_nfNameFormat,
        f_nfnameSpace,
        f_nfOSType,
        f_nfVersion,
        f_nfNetworkName,
        f_nfVendorID,
        f_nfOverallStatus
        }   

    // Hash map associating field names with field types.
    private static Map<String, PrimitiveFields> primitiveMap = 
        new HashMap<String, PrimitiveFields>();
	
	static {
	    // Keys must match the parsed header names exactly, including case; a missing key makes
	    // loadData fail the whole entity.
	    primitiveMap.put("nfAlias", PrimitiveFields.f_nfAlias);
	    primitiveMap.put("nfCIMOM", PrimitiveFields.f_nfCIMOM);
	    primitiveMap.put("nfComputerID", PrimitiveFields.f_nfComputerID);
	    primitiveMap.put("nfIPAddress", PrimitiveFields.f_nfIPAddress);
	    primitiveMap.put("nfManufacturer", PrimitiveFields.f_nfManufacturer);
	    primitiveMap.put("nfName", PrimitiveFields.f_nfName);
	    primitiveMap.put("nfNameFormat", PrimitiveFields.f_nfNameFormat);
	    primitiveMap.put("nfnameSpace", PrimitiveFields.f_nfnameSpace);
	    primitiveMap.put("nfOSType", PrimitiveFields.f_nfOSType);
	    primitiveMap.put("nfVersion", PrimitiveFields.f_nfVersion);
	    primitiveMap.put("nfNetworkName", PrimitiveFields.f_nfNetworkName);
	    primitiveMap.put("nfVendorID", PrimitiveFields.f_nfVendorID);
	    primitiveMap.put("nfOverallStatus", PrimitiveFields.f_nfOverallStatus);
	}

	/**
	 * Pack for the wire.
	 */
	public void pack() {
		if (nfComputer != null) {
			// The computer is packed first, so its own lists are packed before the filer goes over
			// the wire.
			nfComputer.pack();
		}
		// Flattens the transient filesystem chain into nfPackedFS, the form that is serialized.
		nfPackedFS = (Filesystem[])Packer.pack(nfFilesystems);
	}
	
	/**
	 * Unpack for the wire.
	 */
	public void unpack() {
		if (nfComputer != null) {
			nfComputer.unpack();
			// Devices are arranged only after the computer is unpacked, because arranging needs
			// its restored lists.
			Probe.arrangeDevices(nfComputer, null);
		}
		nfFilesystems = (Filesystem)Packer.unpack(nfPackedFS);
	}
	
	// Parse NetWare name (IP address) to Filer name, Tree and Domain
	public static void parseNetWareName(String filerName, String[] parseOutput) {
	    // Expects "filer.tree:domain", e.g. "f1.treeA:dom" gives {"f1", "treeA", "dom"}. With no
	    // '.' or ':', or ':' before the '.', substring throws. parseOutput needs at least 3 slots.
	    int first = filerName.indexOf('.');
	    int last = filerName.lastIndexOf(TREE_SEPARATOR);
	    parseOutput[0] = filerName.substring(0, first);
	    parseOutput[1] = filerName.substring(first + 1, last);		
	    parseOutput[2] = filerName.substring(last + 1);
	}
	
	private static final char TREE_SEPARATOR = ':'; 
	private static final char DOMAIN_SEPARATOR = '.';
	
	// House domain and tree together - there is only domain object for that
	public static String makeDomainName(String domain, String tree, StringBuffer buffer) {
		// The buffer is cleared first so the caller can reuse it; "dom" plus "tree" gives
		// "dom:tree".
		buffer.setLength(0);
		buffer.append(domain);
		buffer.append(TREE_SEPARATOR);
		buffer.append(tree);
		return(buffer.toString());
	}
	
	/**
	 * print nas file in xml style
	 * 
	 *
	 */

	public void printNasFiler(GenericPrint gp){
		int ind = 0;
		printNasFiler( gp,ind);
	}
	
	public void printNasFiler(GenericPrint gp, int index){		

		gp.printOpenTag("NasFiler");
		// The printed version is always 1, whatever the value of nfVersion.
		gp.setAttribute("version", String.valueOf(1));
		
		// Index 0 means no INDEX child, so the single-argument overload prints none.
		if (index != 0) {
			gp.printChildNode("INDEX",String.valueOf(index));
		}
		

		
		gp.printChildNode("nfName",nfName);
		gp.printChildNode("nfNetworkName",nfNetworkName);
		gp.printChildNode("nfIPAddress",nfIPAddress);		
		gp.printChildNode("nfManufacturer",nfManufacturer);
		if(nfDomain!= null)
			gp.printChildNode("nfDomain",nfDomain.domName);
		gp.printChildNode("nfOSType",String.valueOf(nfOSType));
		gp.printChildNode("nfOverallStatus",String.valueOf(nfOverallStatus));
		
		if(nfNetworkNames!=null){
			// The index counts only non-null network names, starting from 1, so a null entry
			// leaves no gap.
			int i = 0;
			Iterator itr = nfNetworkNames.iterator();
			while(itr.hasNext()){
				NetworkName nw = (NetworkName) itr.next();
				if(nw != null){
					gp.printOpenTag("nfNetworkNames");
					gp.setAttribute("version", String.valueOf(1));
					gp.printChildNode("INDEX",String.valueOf(i+1));
					gp.printChildNode("NetworkName",nw.nwName);
					gp.printChildNode("NetworkIP",nw.depIP);
					gp.printCloseTag("nfNetworkNames");
					i++;
				}
					
			}
		}

		
		if(nfComputer != null){
			gp.printOpenTag("nfComputer");
			gp.setAttribute("version", String.valueOf(1));
			nfComputer.printComputer(gp,"test");
			gp.printCloseTag("nfComputer");		
		}
	
		gp.printCloseTag("NasFiler");	
		
	}
	
    /**
     * This method gets the header string for the object.
     */
    public String getHeaderString() {
        return "NasFiler";
    }

    /**
     * This method returns a String array that represents the Non Primitive Field Names in the object.
     */
    public String[] getNonPrimitiveFields() {
        String[] fields = {
                "nfSnmpCommunity",
                "nfDomain",
                "nfLdapTree",
                "nfPackedFS"
                };
        return fields;
    }

    /**
     * This method returns a String Array that represents the primitive Field Names in the object.
     */
    public String[] getPrimitiveFields() {
        String[] fields = {
                "nfAlias",
                "nfCIMOM",
                "nfComputerID",
                "nfIPAddress",
                "nfManufacturer",
                "nfName",
                "nfNameFormat",
                "nfnameSpace",
                "nfOSType",
                "nfVersion",
                "nfNetworkName",
                "nfOverallStatus"
                };
        return fields;
    }   
	
    /**
     * method used for parsing the data in a <a>SiteObject</a> and create an object data.
     * 
     */
    public boolean parseData( ParserAPI parser, ParserAPI.Entity passedEntity) throws GeneralException
    {
        final String methodName = "parseData()";
        
        boolean traceResult = false;
        if (TraceLogger.enableTrace)    TraceLogger.entry( className, methodName, "parser, passedEntity");
       
        ParserAPI.Entity entity;
        
        // A null entity means top level, so the next entity is taken from the parser; otherwise
        // the entity passed by the parent is parsed.
        if (passedEntity == null)
        { // Top level
            entity = parser.findNextEntity( passedEntity);}
            else
        {
        	entity = passedEntity;
        }
        
        // Obtain information about the object.
        String entityName = entity.entityName;
        String [] fieldNames = parser.getEntityHeader( entityName);
        Vector<String []> fieldValues = parser.getEntityData( entity);
        Vector<ParserAPI.Entity> entities = parser.getEntityChildren( entity);
        
        // Fill in the primitive values.
        if (loadData( fieldNames, fieldValues.firstElement())) {
            // Now process the individual entities
            for (int i = 0; i < entities.size(); i++) {
                ParserAPI.Entity subEntity = entities.elementAt( i);
                String subEntityName = subEntity.entityName;
                if (subEntityName.compareToIgnoreCase( "Computer") == 0) {
                    // An existing computer is reused and filled in rather than replaced.
                    if (nfComputer == null)
                    {
                    	nfComputer = new Computer();}
                    if (!nfComputer.parseData( parser, subEntity)) {
                        if (TraceLogger.enableTrace)    {
                            TraceLogger.traceMessage( 3, className, methodName, "Error parsing NasFiler (nfComputer).");
                            TraceLogger.exit( className, methodName, traceResult);
                        }
                        return traceResult;
                    }
                }
                else if (subEntityName.compareToIgnoreCase( "NasFiler") == 0) {
                    // A child NasFiler entity becomes the next filer in the chain; nested entities
                    // build the rest of the list recursively.
                    if (nfNext == null)
                    {
                    	nfNext = new NasFiler();}
                    if (!nfNext.parseData( parser, subEntity)) {
                        if (TraceLogger.enableTrace)    {
                            TraceLogger.traceMessage( 3, className, methodName, "Error parsing NasFiler (nfNext).");
                            TraceLogger.exit( className, methodName, traceResult);
                        }
                        return traceResult;
                    }
                }
            }
            
            traceResult = true;
        }
        else
        {
            if (TraceLogger.enableTrace)    {
                TraceLogger.traceMessage( 3, className, methodName, "Error parsing NasFiler.");
                TraceLogger.exit( className, methodName, traceResult);
            }
            return traceResult;
        }
        
        if (TraceLogger.enableTrace)    TraceLogger.exit( className, methodName, traceResult);
        return traceResult;
    }

    /**
     * set fields data into class NasFiler.
     * 
     */
    private boolean loadData( String [] headers, String [] values) {
        // now assign the values to the correct fields.
        final String methodName = "loadData()";
        
        boolean traceResult = false;
        if (TraceLogger.enableTrace)    TraceLogger.entry( className, methodName, "headers, values");      
 
        int headerSize = headers.length;
        int valueSize = values.length;
        
        String header;
        String value;
        
        // Headers and values are matched by position, so a count mismatch rejects the whole row.
        if (headerSize != valueSize) {
        	
            if (TraceLogger.enableTrace)    {
                TraceLogger.traceMessage( 3, className, methodName, "The number of headers and values do not match.");
                TraceLogger.exit( className, methodName, traceResult);
            }
            return traceResult;
        }

        // Unmarshall the primitive data.
        for (int i = 0; i < headerSize; i++) {
            header = headers[i];
            value = values[i];

            // This will return the field name for a given string header from the hashmap.
            PrimitiveFields structField = primitiveMap.get( header);

            // An unknown header fails the whole load, not just that field.
            if (structField == null) {
                if (TraceLogger.enableTrace)    {
                    TraceLogger.traceMessage( 3, className, methodName, "Undefined header: " + header + " found.");
                    TraceLogger.exit( className, methodName, traceResult);
                }
                return traceResult;
            }

            switch (structField) {
            case f_nfAlias:{
                // An empty string or "null" in any letter case is read as a null reference.
                if (value.length() == 0 || value.compareToIgnoreCase( "null") == 0) {nfAlias = null;}
                else {
                    nfAlias = value;
                }
                break;
            }
            case f_nfCIMOM:{
                if (value.length() == 0 || value.compareToIgnoreCase( "null") == 0) {nfCIMOM = null;}
                else {
                    nfCIMOM = value;
                }
                break;
            }
            case f_nfComputerID:{
            	// Numeric fields are not checked; a value that does not parse throws
            	// NumberFormatException out of parseData.
            	nfComputerID = Integer.valueOf( value).intValue();
                break;
            }
            case f_nfIPAddress:{
                if (value.length() == 0 || value.compareToIgnoreCase( "null") == 0) {nfIPAddress = null;}
                else {
                    nfIPAddress = value;
                }
                break;
            }
            case f_nfManufacturer:{
                if (value.length() == 0 || value.compareToIgnoreCase( "null") == 0) {nfManufacturer = null;}
                else {
                    nfManufacturer = value;
                }
                break;
            }
            case f_nfName:{
                if (value.length() == 0 || value.compareToIgnoreCase( "null") == 0) {nfName = null;}
                else {
                    nfName = value;
                }
                break;
            }
            case f_nfNameFormat:{
            	nfNameFormat = Short.valueOf( value).shortValue();
                break;
            }
            case f_nfnameSpace:{
                if (value.length() == 0 || value.compareToIgnoreCase( "null") == 0) {nfnameSpace = null;}
                else {
                    nfnameSpace = value;
                }
                break;
            }
            case f_nfOSType:{
            	nfOSType = Short.valueOf( value).shortValue();
                break;
            }
            case f_nfVersion:{
            	nfVersion = Short.valueOf( value).shortValue();
                break;
            }
            case f_nfNetworkName:{
                if (value.length() == 0 || value.compareToIgnoreCase( "null") == 0) {nfNetworkName = null;}
                else {
                    nfNetworkName = value;
                }
                break;
            }
            case f_nfVendorID:{
            	// nfVendorID can be loaded but is not listed by getPrimitiveFields.
            	nfVendorID = Integer.valueOf( value).intValue();
                break;
            }
            case f_nfOverallStatus:{
            	nfOverallStatus = Integer.valueOf( value).intValue();
                break;
            }
            default:{
                if (TraceLogger.enableTrace)    {
                    TraceLogger.traceMessage( 3, className, methodName, "Undefined header: " + header + " found.");
                    TraceLogger.exit( className, methodName, traceResult);
                }
                return traceResult;
            }
            }
        }

        // Put in nonprimitive values.
        // No nonprimitive values are obtained here. The childrens are handled
        // in the parseData method

        traceResult = true;
        if (TraceLogger.enableTrace)    TraceLogger.exit( className, methodName, traceResult);
        return traceResult;
    }	
    
	public static void printHeader(GenericPrint gp){
		String[] nameArray = {
				"nfComputerID",
				"nfName",
				"nfNetworkName",
				"nfIPAddress",
				"nfManufacturer",
				"nfOSType",
				"nfOverallStatus"
		};
		gp.printSRAHeaderNames(nameArray);
	}	
	
	public void printData(GenericPrint gp ){
			
		// Values must stay in the same order as the names in printHeader; String.valueOf turns
		// null fields into "null".
		String[] dataArray = {				
				String.valueOf(nfComputerID),
				String.valueOf(nfName),
				String.valueOf(nfNetworkName),
				String.valueOf(nfIPAddress),
				String.valueOf(nfManufacturer),
				String.valueOf(nfOSType),
				String.valueOf(nfOverallStatus)
		};
		
		gp.printOpenTag("NasFiler");
		gp.printDataValues(dataArray);
		if(nfLdapTree!= null)
		nfLdapTree.printData(gp);
		if(nfDomain != null)
		nfDomain.printData(gp);

		gp.printCloseTag("NasFiler");
		
	}
}
