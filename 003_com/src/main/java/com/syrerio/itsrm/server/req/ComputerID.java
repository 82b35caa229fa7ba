/*
 * Wraps an integer computer id so it can be serialized and also filled from parser output.
 * parseData picks the entity to read, either the one passed in or the next one the parser finds,
 * fetches its header names and data rows, and hands the header and the first row to loadData.
 * loadData looks up each header name in a static map to get an enum constant and parses the
 * matching value into computerID, returning false on any mismatch. The header-name and field-list
 * methods describe the class's layout to callers that print or parse it.
 */
package com.syrerio.itsrm.server.req;

import com.ibm.tpc.server.sra.parser.ParserAPI;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.server.nativeagent.NativeAgentPrintableObject;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class ComputerID implements Serializable, NativeAgentPrintableObject {

    static final long    serialVersionUID  = 601787906074340831L;
    /** Constant to store the class name */
    private static String className        = ComputerID.class.getName();
    
    public int           computerID;

    public ComputerID(){
    }
    
    public ComputerID(int i){
        computerID = i;
    }
    
    /**
     * This field is static, so it is not part of an instance's serialized form.
     */
    public static ComputerID cachedCID = null; 
    
    //The primitive fields of ComputerID
    private static final String[] computerIDPrimitiveFields = {
        "computerID",
    };
    
    /**
     * Returned as the header string; it also appears in the parse error trace.
     */
    private static final String computerIDHeaderName = "ComputerID";
    
    public String getHeaderString() {
        return computerIDHeaderName;
    }

    /**
     * Returns null rather than an empty array, because the class holds no embedded objects.
     */
    public String[] getNonPrimitiveFields() {
        return null;
    }
    
    public String[] getPrimitiveFields() {
        return computerIDPrimitiveFields;
    }

    //enum constants
    private enum PrimitiveFields {
        f_computerID
    }
    //enum map
    private static Map<String, PrimitiveFields> primitiveMap = new HashMap<String, PrimitiveFields>();
    static {
        primitiveMap.put("computerID", PrimitiveFields.f_computerID); 
    }

    /**
     * Returns true only when loadData accepts the first data row. When tracing is on, a false
     * result is traced at level 3 and then returned.
     */
    public boolean parseData(ParserAPI parser, ParserAPI.Entity passedEntity)
            throws GeneralException
    {
        //variable definitions
        final String methodName = "parseData()";
        boolean traceResult = false;
        //Entry trace
        if(TraceLogger.enableTrace) {
            TraceLogger.entry(className, methodName, "parser, passedEntity");
        }
        //Find a new entity only if this is not an embedded object
        ParserAPI.Entity entity = null;
        
        // A null entity means this is a top-level object, so the parser is asked for the next
        // entity. An embedded object arrives with its entity already found.
        if(passedEntity == null) {
            entity = parser.findNextEntity(passedEntity);
        } else {
            entity = passedEntity;
        }
        
        //Now get the entity name
        String entityName = entity.entityName;
        
        //Get the entity header
        String[] header = parser.getEntityHeader(entityName);
        //Get the data from the parser
        @SuppressWarnings("unchecked")
        Vector<String[]> data = parser.getEntityData(entity);
        // pass first and only element
        if(loadData(header, data.firstElement())) {
            // This is reached only when the first row loaded. Any later rows in the vector are
            // ignored, and an empty vector would already have thrown NoSuchElementException from
            // firstElement.
            traceResult = true;
        } else {
            if(TraceLogger.enableTrace) {
                TraceLogger.traceMessage(3, className,
                        methodName, "Error parsing " + computerIDHeaderName+".");
                TraceLogger.exit(className, methodName, traceResult);
            }
            return traceResult;
        }
        //Exit trace
        if(TraceLogger.enableTrace) {
            TraceLogger.exit(className, methodName, traceResult);
        }
        return traceResult;
    }
    
    /**
     * Loads parallel header and value arrays into fields: headers {"computerID"} with values
     * {"42"} set computerID to 42 and return true.
     */
    private boolean loadData(String[] headers, String[] values) {
        //variable declarations
        final String methodName = "loadData()";
        boolean traceResult = false;
        // trace the parameters
        if(TraceLogger.enableTrace) {
            TraceLogger.entry(className, methodName, "headers, values");
        }
        //check the number of headers and values to ensure they match
        int numHeaders = headers.length;
        int numValues = values.length;
        //if they do not match, print an error
        if(numHeaders != numValues) {
            if(TraceLogger.enableTrace) {
                TraceLogger.traceMessage(3, className,
                        methodName,
                        "The number of headers and values do not match.");
                TraceLogger.exit(className, methodName, traceResult);
            }
            return traceResult;
        }
            
        //process primitives
        for(int i = 0; i < numHeaders; i++) {
            String header = headers[i];
            String value = values[i];
            
            PrimitiveFields field = primitiveMap.get(header);
            // unknown headers are rejected here, before the switch
            if(field == null) {
                if(TraceLogger.enableTrace) {
                    TraceLogger.traceMessage(3, className,
                            methodName, "Undefined header: " + header + " found.");
                    TraceLogger.exit(className, methodName, traceResult);
                }
                return traceResult;
            }
            switch(field) {
            case f_computerID:
                // Integer.valueOf throws NumberFormatException on non-numeric text, and that
                // exception is not caught here or in parseData.
                computerID = Integer.valueOf(value);
                break;
            default:
                if(TraceLogger.enableTrace) {
                    TraceLogger.traceMessage(3, className,
                            methodName, "Undefined header: " + header + " found.");
                    TraceLogger.exit(className, methodName, traceResult);
                }
                return traceResult;
            }// switch
        }
        // This is set only after every header has mapped. An early return still leaves fields
        // written by earlier headers in place while reporting false.
        traceResult = true;
        if(TraceLogger.enableTrace) {
            TraceLogger.exit(className, methodName, traceResult);
        }
        return traceResult;
    }
}
