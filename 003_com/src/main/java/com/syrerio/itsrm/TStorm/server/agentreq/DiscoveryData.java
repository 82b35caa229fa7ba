/*
 * Carries the settings and results of one discovery run between server and agent, in two forms:
 * Java serialization and the agent's XML entity format. Linked lists of NAS filers, LDAP trees,
 * found computers and communities live in transient fields. pack copies them into serializable
 * arrays before sending, and unpack rebuilds the lists after receiving, so these two calls must
 * bracket every serialized transfer. parseData fills the object from a parser entity: loadData
 * first sets the simple fields from paired header and value strings through primitiveMap, then
 * child entities are dispatched by name to the ComputerID, NasFiler and FoundComputer parsers. The
 * header and field-name getters describe the same layout to NativeAgentPrintableObject callers.
 */
package com.syrerio.itsrm.TStorm.server.agentreq;

import com.ibm.tpc.server.sra.parser.ParserAPI;
import com.ibm.tpc.server.sra.parser.ParserAPI.Entity;
import com.syrerio.itsrm.Nas.common.NasFiler;
import com.syrerio.itsrm.TStorm.common.FoundComputer;
import com.syrerio.itsrm.TStorm.common.LdapTree;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.Packer;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.server.nativeagent.NativeAgentPrintableObject;
import com.syrerio.itsrm.server.req.ComputerID;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/*
 * DiscoveryData is the data exchanged with the agent for a discovery.
 *
 * ++ EntityType: DiscoveryData
 */

public class DiscoveryData
implements Serializable, NativeAgentPrintableObject {

    // Used internally to determine if server and client objects are
    // compatible.
    //
    static final long serialVersionUID = 5315674959111920733L;

    /**
     * Class name passed as the source to every TraceLogger call in this class.
     */
    private static String className = DiscoveryData.class.getName();

    // The computerID.
    //
    public ComputerID       dfComputerID;

    // The current domain.
    //
    public String           dfDomain;

    // run number
    //
    public int             dfRunNumber;

    // vendor name
    //
    public String[]          dfNasVendor;

    // ldap trees.
    //
    public LdapTree[]   	 dfPackedLdapTree;   // packed version
    /**
     * Transient, so Java deserialization leaves it null until unpack rebuilds it from
     * dfPackedLdapTree; the same holds for the other three unpacked fields below.
     */
    public transient LdapTree   	 dfLdapTree;         // unpacked version

    // Nas information
    //
    public NasFiler[]       dfPackedNasFiler; // packed version
    /**
     * Head of a chain linked through nfNext; parseData appends one node per NasFiler child, and
     * pack and unpack walk the whole chain.
     */
    public transient NasFiler dfNasFiler;     // unpacked version

    // Manageable computers found
    //
    public FoundComputer[]  dfPackedManageable; // packed version
    /**
     * parseData parses every FoundComputer child into this one object rather than building a list.
     */
    public transient FoundComputer dfManageable; // unpacked version

    // List of communities discovered
    //
    public NameList[]          dfPackedCommunity; // packed version
    /**
     * Only pack and unpack touch this list; parseData ignores NameList children, so after parsing
     * it keeps whatever it held before.
     */
    public transient NameList  dfCommunity; 	  // unpacked version

    // Default NAS login and password
    //
    public String           dfDefaultNasLogin;
    /**
     * Like the other String fields, loadData stores null here when the incoming value is empty or
     * the word null in any case.
     */
    public String           dfDefaultNasPwd;

    // First discovery.
    //
    public boolean          dfFirstDiscovery;
    
    // if true then include non root filesystems & containers
    // 
    public boolean			dfIncludeNonRoot;
    
    // if true then exclude servers that are workstations
    //
    public boolean			dfExcludeWorkstations;

    //
    // If this value is true, do not do the network part of discovery.
    //
    public boolean          dfNoNetworkDiscovery;
    
    // decide to skip those AutoFS
    //
    public boolean			dfSkipAutoFS;
    
    // decide to discover Netware only
    //
    public boolean			dfNetwareOnlyDiscovery;


    //--------------------------------------------------------------------------
    // Pack.

    public void pack() {

        String methodName = "pack";
        if ( TraceLogger.enableTrace ) {
            TraceLogger.entry(className, methodName, "");
        }

        // Each filer in the nfNext chain packs its own contents before the head of the whole chain
        // is handed to Packer; a null head skips the loop entirely.
        NasFiler nas = dfNasFiler;
        while(nas!=null){
        	nas.pack();
        	nas = nas.nfNext;
        }
        dfPackedNasFiler = (NasFiler[]) Packer.pack(dfNasFiler);

        //
        // Pack the dfPackedLdapTree.
        //
        dfPackedLdapTree = LdapTree.pack(dfLdapTree);

        // Found computers and communities are converted by their own classes' static helpers from
        // the unpacked lists into the arrays that serialization carries.
        dfPackedManageable = FoundComputer.pack(dfManageable);

        dfPackedCommunity = NameList.packList(dfCommunity);
        
        if ( TraceLogger.enableTrace ) {
            TraceLogger.exit(className, methodName);
        }
        return;


    }

    //--------------------------------------------------------------------------
    // Unpack.

    public void unpack() {

        String methodName = "unpack";
        if ( TraceLogger.enableTrace ) {
            TraceLogger.entry(className, methodName, "");
        }

        // Reverses pack: each transient field is rebuilt from its packed array, so this must run
        // after deserialization and before any unpacked field is read.
        dfCommunity = NameList.unpackList(dfPackedCommunity);
        
        dfManageable = FoundComputer.unpack(dfPackedManageable);

        //
        // Unpack the LdapTree.
        //
        dfLdapTree = LdapTree.unpack(dfPackedLdapTree);

        // Packer.unpack gives back the chain head; the walk then lets each node restore its own
        // contents, mirroring the per-node pack done before Packer.pack.
        dfNasFiler = (NasFiler) Packer.unpack(dfPackedNasFiler);
        NasFiler nas = dfNasFiler;
        while(nas!=null){
        	nas.unpack();
        	nas = nas.nfNext;
        }
      
        if ( TraceLogger.enableTrace ) {
            TraceLogger.exit(className, methodName);
        }
        return;


    }

	//   ++ Header: Any one or two words to tag the entity.  Allowed characters 
	//   are A through Z, a to z, 0 through 9, and underscores.  Must start with 
	//   a letter.  Case-insensitive.  Header must be unique within an XML 
	//   datafile.

    private static final String discoveryDataHeaderName = "DiscoveryData";

	//   ++ Primitive field names: Array of names of fields having primitive
	//   values.  Each name must satisfy the name constraints for an XML element.
        
	private static final String[] discoveryDataPrimitiveFields = {	
        "dfDomain",
        "dfRunNumber",
        "dfNasVendor",
        "dfDefaultNasLogin",
        "dfDefaultNasPwd",
        "dfFirstDiscovery",
        "dfIncludeNonRoot",
        "dfExcludeWorkstations",
        "dfNoNetworkDiscovery",
        "dfNetwareOnlyDiscovery",
        "dfSkipAutoFS"
    };
   
    /**
     * One constant per name in discoveryDataPrimitiveFields, so loadData can switch on a header. A
     * new simple field must be added to that names array, this enum, primitiveMap and the loadData
     * switch together.
     */
    private enum PrimitiveFields{
    	f_dfDomain,
    	f_dfRunNumber,
    	f_dfNasVendor,
    	f_dfDefaultNasLogin,
    	f_dfDefaultNasPwd,
    	f_dfFirstDiscovery,
    	f_dfIncludeNonRoot,
    	f_dfExcludeWorkstations,
    	f_dfNoNetworkDiscovery,
    	f_dfNetwareOnlyDiscovery,
    	f_dfSkipAutoFS
    }
    
    /**
     * Maps each exact, case-sensitive header string to its constant. It is filled once in the
     * static block when the class loads and is only read after that, by loadData.
     */
    private static Map<String,PrimitiveFields> 
	primitiveMap = new HashMap<String,PrimitiveFields>();
	
	static{
		primitiveMap.put("dfDomain", 
				PrimitiveFields.f_dfDomain);
		primitiveMap.put("dfRunNumber", 
				PrimitiveFields.f_dfRunNumber);
		primitiveMap.put("dfNasVendor", 
				PrimitiveFields.f_dfNasVendor);
		primitiveMap.put("dfDefaultNasLogin", 
				PrimitiveFields.f_dfDefaultNasLogin);
		primitiveMap.put("dfDefaultNasPwd", 
				PrimitiveFields.f_dfDefaultNasPwd);
		primitiveMap.put("dfFirstDiscovery", 
				PrimitiveFields.f_dfFirstDiscovery);
		primitiveMap.put("dfIncludeNonRoot", 
				PrimitiveFields.f_dfIncludeNonRoot);
		primitiveMap.put("dfExcludeWorkstations", 
				PrimitiveFields.f_dfExcludeWorkstations);
		primitiveMap.put("dfNoNetworkDiscovery", 
				PrimitiveFields.f_dfNoNetworkDiscovery);
		primitiveMap.put("dfNetwareOnlyDiscovery", 
				PrimitiveFields.f_dfNetwareOnlyDiscovery);
		primitiveMap.put("dfSkipAutoFS", 
				PrimitiveFields.f_dfSkipAutoFS);
	}
	
    //--------------------------------------------------------------------------
    // getHeaderString.

    /**
     * @return String
     */
    public String getHeaderString(){

        // Tag under which this entity is written and read; see the header rules above.
        return discoveryDataHeaderName;

    }

 
	//   ++ Non-primitive field names: Array of names of fields having 
	//   non-primitive values.  The value is a NativeAgentPrintableObject.
	//   Each name must satisfy the name constraints for an XML element.
        
	private static final String[] discoveryDataNonPrimitiveFields = {	
        "dfComputerID",
        "dfPackedLdapTree",
        "dfPackedNasFiler",
        "dfPackedCommunity"
	};
  

    //--------------------------------------------------------------------------
    // getNonPrimitiveFields.


    /**
     * @return String[]
     */
    public String[] getNonPrimitiveFields(){

        // Returns the static array itself, not a copy, so a caller that changes an element changes
        // it for every DiscoveryData.
        return discoveryDataNonPrimitiveFields;

    }

 
    //--------------------------------------------------------------------------
    // getPrimitiveFields.


    /**
     * @return String[]
     */
    public String[] getPrimitiveFields(){

        // Same shared static array on every call; these names are the headers loadData accepts.
        return discoveryDataPrimitiveFields;

    }

    //--------------------------------------------------------------------------
    // parseData.
    
    public boolean parseData(ParserAPI parser, Entity passedEntity) 
		throws GeneralException{

		String methodName = "parseData()";
		boolean traceResult = false;
	
        if ( TraceLogger.enableTrace ) {
            TraceLogger.entry(className, methodName, "parser, passedEntity");
        }	
				    
	    Entity entity;
	    // A null entity means the caller has not located one yet, so the parser is asked for the
	    // next entity in its input.
	    if (passedEntity == null) {
	        entity = parser.findNextEntity(passedEntity);
	    }
	    else {
	        entity = passedEntity;
	    }
	    String entityName = entity.entityName;
	    // Column names are looked up by the entity's name. The values come from the first row of
	    // entity data only; further rows are ignored, and the two arrays are paired by position in
	    // loadData.
	    String headers[] = parser.getEntityHeader(entityName);
	    Vector entityVector = parser.getEntityData(entity);
	    String values[] = (String[]) entityVector.firstElement();
		Vector children = parser.getEntityChildren(entity);
	    
	    // Children are visited only after every simple field has loaded. A loadData failure
	    // returns false without reading any child.
	    if (loadData(headers, values) == true) {
	        // parse the entity children
	        for (int i = 0; i < children.size(); i++) {
	            Entity subEntity = (Entity) children.elementAt(i);
	            String subEntityName = subEntity.entityName;	    
	
				// Child names compare case-insensitively, so "computerid" also matches. A child
				// with any other name is skipped without error.
				if(subEntityName.compareToIgnoreCase("ComputerID") == 0) {
					// An existing ComputerID is reused, so a second ComputerID child parses into
					// the same object as the first.
					if(dfComputerID == null) {
						dfComputerID = new ComputerID();
					}
					if(dfComputerID.parseData(parser, subEntity) == false) {
				        if ( TraceLogger.enableTrace ) {
				            TraceLogger.traceMessage(
				                3, className, 
				                methodName, "Error parsing ComputerID (dfComputerID).");
				            TraceLogger.exit(className, methodName, traceResult);
				        }
						return traceResult;
					}	
				}
				else if(subEntityName.compareToIgnoreCase("NasFiler") == 0) {
					// Each NasFiler child adds a new node at the end of the chain; a repeated
					// FoundComputer child parses again into the same object.
					NasFiler newFiler = new NasFiler();
					// The new filer is linked into the chain before it parses. If its parse fails,
					// the partly filled node stays at the tail when false is returned.
					if(dfNasFiler == null) {
						dfNasFiler = newFiler;
					}
					else {
						NasFiler tail = dfNasFiler;
						// Walks to the current tail: for a chain A→B, the new filer becomes
						// B.nfNext. The cost grows with chain length for each added child.
						while(tail.nfNext != null) {
							tail = tail.nfNext;
						}
						tail.nfNext = newFiler;
					}
					if(newFiler.parseData(parser, subEntity) == false) {
				        if ( TraceLogger.enableTrace ) {
				            TraceLogger.traceMessage(
				                3, className, 
				                methodName, "Error parsing NasFiler (dfNasFiler).");
				            TraceLogger.exit(className, methodName, traceResult);
				        }
						return traceResult;
					}
				}
				else if(subEntityName.compareToIgnoreCase("FoundComputer") == 0) {
					if(dfManageable == null) {
						dfManageable = new FoundComputer();
					}
					if(dfManageable.parseData(parser, subEntity) == false) {
				        if ( TraceLogger.enableTrace ) {
				            TraceLogger.traceMessage(
				                3, className, 
				                methodName, "Error parsing FoundComputer (dfManageable).");
				            TraceLogger.exit(className, methodName, traceResult);
				        }
						return traceResult;								
					}
				}
	        }		
	    }
		else {
	        if ( TraceLogger.enableTrace ) {
	            TraceLogger.traceMessage(
	                3, className, 
	                methodName, "Error parsing DiscoveryData.");
	            TraceLogger.exit(className, methodName, traceResult);
	        }
		    return traceResult;
		}

        // Reached only when loadData and every recognised child parse have succeeded.
        traceResult = true;

        if ( TraceLogger.enableTrace ) {
            TraceLogger.exit(className, methodName, traceResult);
        }			
        
        return traceResult;
	}

    //--------------------------------------------------------------------------
    // loadData.

    // Field names and values must be in pair, this is an example of what it 
    // should look like:
	// <Foo>
	//	  <Data>
	//	  	<col>FooField1</col>
	//		<col>FooField2</col>
	//		<col>FooField3</col>
	//		<val>true</val>
	// 		<val>false</val>
	//      <val>false</val>
    // 	</Data>
	// </Foo>
    
    private boolean loadData(String[] headers, String[] values) {
		String methodName = "loadData()";
		boolean traceResult = false;
	
        if ( TraceLogger.enableTrace ) {
            TraceLogger.entry(className, methodName, "headers, values");
        }
	
		int headerSize = headers.length;
		int valueSize = values.length;
		
		// Headers and values pair by index, so different lengths reject the whole row before any
		// field is set; for example, 11 headers and 10 values return false with the object
		// unchanged.
		if(headerSize != valueSize) {
	        if ( TraceLogger.enableTrace ) {
	            TraceLogger.traceMessage(
	                3, className, 
	                methodName, "The number of headers and values do not match.");
	            TraceLogger.exit(className, methodName, traceResult);
	        }
	        
			return traceResult;
		}
    
        for (int i = 0; i < headerSize; i++) {
            String header = headers[i];
            String value = values[i];

            // Exact, case-sensitive lookup, unlike the child-name checks in parseData, so
            // "dfdomain" finds nothing. Fields stored for earlier headers stay set when a later
            // header fails.
            PrimitiveFields field = primitiveMap.get(header);
            if (field == null) {
                // unknown header: fail like the default case instead of throwing
                if ( TraceLogger.enableTrace ) {
                    TraceLogger.traceMessage(
                            3, 
                            className, methodName, 
                            "Undefined header: " + header + " found.");
                    TraceLogger.exit(className, methodName, traceResult);
                }
                return traceResult;
            }

            switch(field){            
            	case f_dfDomain:
            		// Empty text and the word null in any case both become a Java null, so an
            		// empty string cannot be carried in this field.
            		if ((value.length() == 0) || (value.compareToIgnoreCase("null") == 0)) {
            			dfDomain = null;
            		}
            		else {
            			dfDomain = value;
            		}
            		break;
            	case f_dfRunNumber:
            		// Integer.valueOf throws NumberFormatException on text such as "" or "3.5". It
            		// is not caught here, so it leaves the fields before it already set.
            		dfRunNumber = Integer.valueOf(value).intValue();
            		break;
            	case f_dfNasVendor:
            		if ((value.length() == 0) || (value.compareToIgnoreCase("null") == 0)) {
            			dfNasVendor = null;
            		}
            		else {
            			// A comma list becomes an array: "a,b" gives two entries. String.split
            			// drops trailing empty strings, so "a,b," also gives two, while "a,,b"
            			// gives three with an empty middle entry.
            			dfNasVendor = value.split(",");
            		}
            		break;
            	case f_dfDefaultNasLogin:
            		if ((value.length() == 0) || (value.compareToIgnoreCase("null") == 0)) {
            			dfDefaultNasLogin = null;
            		}
            		else {
            			dfDefaultNasLogin = value;
            		}
            		break;
            	case f_dfDefaultNasPwd:
            		if ((value.length() == 0) || (value.compareToIgnoreCase("null") == 0)) {
            			dfDefaultNasPwd = null;
            		}
            		else {
            			dfDefaultNasPwd = value;
            		}		
            		break;
            	case f_dfFirstDiscovery:
            		// Boolean.valueOf gives true only for "true" in any case; other text, such as
            		// "yes" or "1", gives false rather than an error.
            		dfFirstDiscovery = Boolean.valueOf(value).booleanValue();
            		break;            
            	case f_dfIncludeNonRoot:
            		dfIncludeNonRoot = Boolean.valueOf(value).booleanValue();
            		break;            
            	case f_dfExcludeWorkstations:
            		dfExcludeWorkstations = Boolean.valueOf(value).booleanValue();
            		break;            
            	case f_dfNoNetworkDiscovery:
            		dfNoNetworkDiscovery = Boolean.valueOf(value).booleanValue();
            		break;            
            	case f_dfNetwareOnlyDiscovery:
            		dfNetwareOnlyDiscovery = Boolean.valueOf(value).booleanValue();
            		break;
            	case f_dfSkipAutoFS:
            		dfSkipAutoFS = Boolean.valueOf(value).booleanValue();
            		break;
                default:
                    if ( TraceLogger.enableTrace ) {
                        TraceLogger.traceMessage(
                                3, 
                                className, methodName, 
                                "Undefined header: " + header + " found.");
                        TraceLogger.exit(className, methodName, traceResult);
                    }
        	    return traceResult;	            	
            }
        }
        
        // Every header matched a known field and its value was stored.
        traceResult = true;
        if ( TraceLogger.enableTrace ) {
            TraceLogger.exit(className, methodName, traceResult);
        }	
		
		return traceResult;		
	}
}
