/*
 * Records one host found during discovery, with its name, domain, IP address, OS and
 * discovery-method codes, and how many scans in a row missed it. Records form a singly linked list
 * through fcNext, and pack and unpack turn that list into an array and back. parseData loads the
 * fields from the first data row of an entity through loadData and primitiveMap. It then recurses
 * into child entities named FoundComputer to rebuild the link.
 */
package com.syrerio.itsrm.TStorm.common;

import com.ibm.tpc.server.sra.parser.ParserAPI;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.Packable;
import com.syrerio.itsrm.logging.TraceLogger;

import java.io.Serializable;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class FoundComputer implements Packable, Serializable {
	
	static final long serialVersionUID = 6589975412389164218L;
    private static String className = FoundComputer.class.getName();
	// Fields
	public FoundComputer fcNext;			/* intentionally NOT declared transient */			
	public int fcID;
	public String fcName;					// name got from NT, hosts file, or DNS report
	public String fcDomain;
	public String fcIPAddress;
	public short fcOSType;
	public short fcDiscoveryMethod;
	public boolean fcNameIsLocal;
	public long fcWhenDiscovered;
	public short fcTimesMissing;			// how many successive Scans failed to find it
	public boolean fcSQLServer;
	// Transient fields.
	public transient InetAddress fcAddress;
	/**
	 * These two are transient but do have parser columns, so they are restored by parseData and
	 * not by Java serialization.
	 */
	public transient boolean fcIsWorkstation;
	public transient boolean fcWin2kCluster;

    /**
     * One constant per parsable column. loadData switches on these after primitiveMap has turned a
     * header name into a constant.
     */
    private enum PrimitiveFields {
    	f_fcID,
    	f_fcName,
    	f_fcDomain,
    	f_fcIPAddress,
    	f_fcOSType,
    	f_fcDiscoveryMethod,
    	f_fcNameIsLocal,
    	f_fcWhenDiscovered,
    	f_fcTimesMissing,
    	f_fcSQLServer,
    	f_fcIsWorkstation,
    	f_fcWin2kCluster,
    }

	private static Map<String, PrimitiveFields> primitiveMap = 
			new HashMap<String, PrimitiveFields>();

	static {
		primitiveMap.put("fcID",PrimitiveFields.f_fcID);
		primitiveMap.put("fcName",PrimitiveFields.f_fcName);
		primitiveMap.put("fcDomain",PrimitiveFields.f_fcDomain);
		primitiveMap.put("fcIPAddress",PrimitiveFields.f_fcIPAddress);
		primitiveMap.put("fcOSType",PrimitiveFields.f_fcOSType);
		primitiveMap.put("fcDiscoveryMethod",PrimitiveFields.f_fcDiscoveryMethod);
		primitiveMap.put("fcNameIsLocal",PrimitiveFields.f_fcNameIsLocal);
		primitiveMap.put("fcWhenDiscovered",PrimitiveFields.f_fcWhenDiscovered);
		primitiveMap.put("fcTimesMissing",PrimitiveFields.f_fcTimesMissing);
		primitiveMap.put("fcSQLServer",PrimitiveFields.f_fcSQLServer);
		primitiveMap.put("fcIsWorkstation",PrimitiveFields.f_fcIsWorkstation);
		primitiveMap.put("fcWin2kCluster",PrimitiveFields.f_fcWin2kCluster);
	}

	public FoundComputer()
	{
	}

	// Discovery methods.
	public static final short LAN_MANAGER = 0;
	/**
	 * Codes stored in fcDiscoveryMethod.
	 */
	public static final short HOST_FILES = 1;
	public static final short DNS = 2;
	public static final short SNMP = 3;
	public static final short DEPLOYMENT = 4;
	
    /*
     * Packs an array of FoundComputers from a linked list
     */

    public static FoundComputer[] pack( FoundComputer head )
    {
        // The first pass only counts the nodes to size the array. A null head gives a zero-length
        // array.
        FoundComputer fc = head;
        int count = 0;

        // Get the net count value
        while ( fc != null ) {
            count++;
            fc = fc.fcNext;
        }

        FoundComputer[] result = new FoundComputer[count];

        count = 0;
        // Each node's fcNext is cleared as it is stored, so the list is taken apart. For A->B->C
        // the result is [A, B, C] with every link null.
        while( head != null ) { 
            result[count] = head;
            count++;
            fc = head.fcNext;
            head.fcNext = null;
            head = fc;
        }

        return result;
    }

    /*
     * Unpacks an array of FoundComputers into a linked list
     */

    public static FoundComputer unpack( FoundComputer[] array )
    {
        // A null or empty array gives null. Otherwise element i is linked to element i+1, and the
        // head of the new list is element 0.
        int count = 0;

        if( array != null ) {
            count = array.length;
        }
        if ( count == 0 ) {
            return null;
        }

        FoundComputer result = array[0];
        FoundComputer prev = result;
        // The last element's fcNext is not touched, so it stays null only if it was already null,
        // as it is after pack.
        for( int i = 1; i < count; i++ ) {
            FoundComputer fc = array[i];
            prev.fcNext = fc;
            prev = fc;
        }

        return result;
    }



	/** ==================================
	 * 
	 * Packable
	 */

	public Packable getNext()
	{
		return fcNext;
	}

	public void setNext( Packable next )
	{
		fcNext = (FoundComputer)next;
	}



	/** PARSING =================================
	 * 
	 */

	public boolean parseData(ParserAPI parser, ParserAPI.Entity passedEntity)
	throws GeneralException
	{
		String methodName = "parseData()"; 
		boolean traceResult = false;
		if ( TraceLogger.enableTrace ) TraceLogger.entry(className, methodName, "parser, passedEntity");

		ParserAPI.Entity entity;

		// With no entity supplied, the parser is asked for the next entity, starting from null.
		if ( passedEntity == null ) {
			entity = parser.findNextEntity(passedEntity);
		}
		else {
			entity = passedEntity;
		}

	  	String entityName = entity.entityName;
	    String[] fieldNames = parser.getEntityHeader(entityName);
	    Vector< String[] > fieldValues = parser.getEntityData(entity);
	    Vector< ParserAPI.Entity > entities = parser.getEntityChildren(entity);

		// Only the first data row fills this record. The link to the next record comes from the
		// child entities below.
		if(loadData(fieldNames,fieldValues.firstElement()) == false) {
			if ( TraceLogger.enableTrace ) {
				TraceLogger.traceMessage(3, className, methodName, "Error parsing FoundComputer.");
				/* trace method exit */
				TraceLogger.exit(className, methodName, traceResult);
			}
			return traceResult;
		}

		// Parse the fcNext chain
		for (int i=0; i<entities.size(); i++) {
			// Children are matched by name regardless of case, and others are skipped. Every
			// matching child is parsed into the same fcNext object, and deeper records come from
			// that object's own recursive parseData call.
			ParserAPI.Entity subEntity = entities.elementAt(i);
			String subEntityName = subEntity.entityName;
			if (subEntityName.compareToIgnoreCase("FoundComputer")==0) {
				// An existing fcNext is reused rather than replaced, so parsed values overwrite
				// whatever that object already held.
				if(fcNext == null) fcNext = new FoundComputer();
				if(fcNext.parseData(parser, subEntity) == false) {
					if ( TraceLogger.enableTrace ) {
						TraceLogger.traceMessage(3, className, methodName, "Error parsing FoundComputer (fcNext).");
						/* trace method exit */
						TraceLogger.exit(className, methodName, traceResult);
					}
					return traceResult;
				}
			}
		}

		traceResult = true;
		if ( TraceLogger.enableTrace ) {
			/* trace method exit */
			TraceLogger.exit(className, methodName, traceResult);
		}

		return traceResult;
	}
	// *******************
	private boolean loadData( String headers[], String values[] )
	{
		String methodName = "loadData()"; 
		boolean traceResult = false;
		if ( TraceLogger.enableTrace ) TraceLogger.entry(className, methodName, "headers, values");

		// Walks headers and values in step and returns true only when every column is known. A
		// length mismatch returns false with nothing changed. An unknown header returns false with
		// earlier fields already assigned.
		int headerSize = headers.length;
		int valueSize = values.length;
		
		if ( headerSize != valueSize ) {
			if ( TraceLogger.enableTrace ) {
				TraceLogger.traceMessage(3, className, methodName, "The number of headers and values do not match.");
				/* trace method exit */
				TraceLogger.exit(className, methodName, traceResult);
			}
			return traceResult;
		}
		
		for ( int i=0; i < headerSize; i++ )
		{
			String header = headers[i];
			String value = values[i];
		
			PrimitiveFields field = primitiveMap.get(header);
			if ( field == null ) {
				/* header not known in the map */
				if ( TraceLogger.enableTrace ) {
					TraceLogger.traceMessage(3, className, methodName, "Undefined header: " + header + " found.");
					TraceLogger.exit(className, methodName, traceResult);
				}
				return traceResult;
			}

			switch(field)
			{
			case f_fcID:
				// Integer.valueOf, like the Short and Long conversions below, throws an unchecked
				// NumberFormatException on non-numeric text, and that exception passes out of
				// parseData.
				fcID = Integer.valueOf(value);
				break;
			case f_fcName:
				// An empty value, or "null" in any case, clears the string field to null. The
				// domain and IP address follow the same rule.
				if ( value.length() == 0 || value.compareToIgnoreCase("null") == 0 ) {
					fcName = null;
				}
				else {
					fcName = value;
				}
				break;
			case f_fcDomain:
				if ( value.length() == 0 || value.compareToIgnoreCase("null") == 0 ) {
					fcDomain = null;
				}
				else {
					fcDomain = value;
				}
				break;
			case f_fcIPAddress:
				if ( value.length() == 0 || value.compareToIgnoreCase("null") == 0 ) {
					fcIPAddress = null;
				}
				else {
					fcIPAddress = value;
				}
				break;
			case f_fcOSType:
				fcOSType = Short.valueOf(value);
				break;
			case f_fcDiscoveryMethod:
				fcDiscoveryMethod = Short.valueOf(value);
				break;
			case f_fcNameIsLocal:
				// Boolean.valueOf gives true only for "true" in any case, so "Y", "1" or "yes" all
				// load as false.
				fcNameIsLocal = Boolean.valueOf(value);			
				break;
			case f_fcWhenDiscovered:
				fcWhenDiscovered = Long.valueOf(value);
				break;
			case f_fcTimesMissing:
				fcTimesMissing = Short.valueOf(value);
				break;
			case f_fcSQLServer:
				fcSQLServer = Boolean.valueOf(value);			
				break;
			case f_fcIsWorkstation:
				fcIsWorkstation = Boolean.valueOf(value);
				break;
			case f_fcWin2kCluster:
				fcWin2kCluster = Boolean.valueOf(value);
				break;
			// Each enum constant has its own case, so this branch runs only if a constant is added
			// without one.
			default:
				/* something wrong it shouldn't come to here */
				if ( TraceLogger.enableTrace ) {
					TraceLogger.traceMessage(3, className, methodName, "Undefined header: " + header + " found.");
					/* trace method exit */
					TraceLogger.exit(className, methodName, traceResult);
				}
				return traceResult;
			}	
		}

		traceResult = true;
		if ( TraceLogger.enableTrace ) {
			/* trace method exit */
			TraceLogger.exit(className, methodName, traceResult);
		}
		
		return traceResult;	
	}
 }
