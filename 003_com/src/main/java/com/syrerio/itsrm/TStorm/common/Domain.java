package com.syrerio.itsrm.TStorm.common;

import com.ibm.tpc.server.sra.parser.ParserAPI;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.server.nativeagent.NativeAgentPrintableObject;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class Domain implements Serializable, NativeAgentPrintableObject {

    static final long serialVersionUID = -8599893799584457974L;
    
    /**
     * Fields that can be loaded from parsed data through the hashmap provided
     * here.
     */
    private enum PrimitiveFields {
        f_domID,
        f_domName,
        f_domTreeID,
    };
    
    /**
     * Maps parsed header names to fields; the keys must match getPrimitiveFields exactly, or
     * loadData rejects the header.
     */
    private static Map<String,PrimitiveFields> primitiveMap = new HashMap<String,PrimitiveFields>();
    
    /**
     * Load the HashMap of primitives for use with init methods
     */
    static {
        primitiveMap.put("domID", PrimitiveFields.f_domID);
        primitiveMap.put("domName", PrimitiveFields.f_domName);
        primitiveMap.put("domTreeID", PrimitiveFields.f_domTreeID);
    }
    
    /**
     * Domain ID
     */
    public int domID;

    /**
     * Domain Name
     */
    public String domName;
    
    /**
     * Pointer to a tree to include with the domain object
     */
    public LdapTree domTree;
    
    /**
     * ID of the tree included with the domain; -1 if not set
     */
    public int domTreeID = -1;

    /**
     * Pointer to next Domain
     */
    public transient Domain domNext;
    
    /**
     * Identity depends only on domID, so equal domains always hash alike.
     */
    @Override
    public int hashCode() {
        return domID;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Domain)) {
            return false;
        }
        Domain ob = (Domain)o;
        return (domID == ob.domID);
    }
    
    private static String className = Domain.class.getName();

    /* (non-Javadoc)
     * @see com.syrerio.itsrm.server.nativeagent.NativeAgentPrintableObject#getHeaderString()
     */
    public String getHeaderString() {
       return "Domain";    
    }

    /* (non-Javadoc)
     * @see com.syrerio.itsrm.server.nativeagent.NativeAgentPrintableObject#getNonPrimitiveFields()
     */
    public String[] getNonPrimitiveFields() {
        String[] fields = { "domTree"};
        return fields;
    }

    /* (non-Javadoc)
     * @see com.syrerio.itsrm.server.nativeagent.NativeAgentPrintableObject#getPrimitiveFields()
     */
    public String[] getPrimitiveFields() {
        String[] fields = { "domID", "domName", "domTreeID"};
        return fields;    
    }
    
    /* (non-Javadoc)
     * @see com.syrerio.itsrm.server.nativeagent.NativeAgentPrintableObject#parseData(com.ibm.tpc.server.sra.parser.ParserAPI, com.ibm.tpc.server.sra.parser.ParserAPI.Entity)
     */
    @SuppressWarnings("unchecked")
    public boolean parseData(ParserAPI parser, ParserAPI.Entity passedEntity)
            throws GeneralException {
        /*
         * Trace the enter
         */
        String methodName = "parseData()";
        boolean traceResult = false;

        if(TraceLogger.enableTrace) {
            TraceLogger.entry(className,methodName,"parser, passedEntity");
        }
        
        ParserAPI.Entity entity;
        // With no entity given, reads the next entity from the parser; if none is found, entity is
        // null and the next line throws.
        if(passedEntity == null) {
            entity = parser.findNextEntity(passedEntity);
        } else {
            entity = passedEntity;
        }
        
        String entityName = entity.entityName;
        
        String[] fieldNames = parser.getEntityHeader(entityName);
        Vector<String[]> fieldValues = parser.getEntityData(entity);
        // The result is discarded; only the call itself is made.
        parser.getEntityChildren(entity);
        
        /*
         * Load the data into this object. The data we want will always be
         * in the first element of the fieldValues vector.
         */
        if(!loadData(fieldNames,fieldValues.firstElement())) {
            if(TraceLogger.enableTrace) {
                TraceLogger.traceMessage(3,className,methodName,
                                         "Error parsing Domain.");
                TraceLogger.exit(className,methodName,traceResult);
            }
            return traceResult;
        }
        
        /*
         * Trace the exit
         */
        traceResult = true;
        if(TraceLogger.enableTrace)
            TraceLogger.exit(className,methodName,traceResult);

        return traceResult;
    }
    
    /**
     * loadData() : load data of primitive classes into object.
     * 
     * @param headers - String[]: header names of values to load into the object
     * @param values - String[]: array containing primitive string values
     * @return true if all values were loaded, false otherwise
     */
    private boolean loadData(String[] headers, String[] values) {
        /*
         * Trace the enter
         */
        String methodName = "loadData()";
        boolean traceResult = false;
        
        if(TraceLogger.enableTrace) {
            TraceLogger.entry(className,methodName,"headers, values");
        }
        
        /*
         * Make sure the data is consistent
         */
        int headerSize = headers.length;
        int valueSize = values.length;
        // A header and value count mismatch fails the whole load before any field is assigned.
        if(headerSize != valueSize) {
            if(TraceLogger.enableTrace) {
                TraceLogger.traceMessage(3,className,methodName,
                                         "The number of headers and values do not match.");
                TraceLogger.exit(className,methodName,traceResult);
            }
            return traceResult;
        }
        
        /*
         * Load the data into this object.
         */
        for(int i = 0 ; i < headerSize ; i++) {
            String header = headers[i];
            String value = values[i];
            PrimitiveFields field = primitiveMap.get(header);
            
            // A header that is not in the map gives a null field, rejected here like the default
            // branch, since switching on a null enum would throw NullPointerException.
            if (field == null) {
                if(TraceLogger.enableTrace) {
                    TraceLogger.traceMessage(3,className,methodName,
                                             "Undefined header: "+header+" found.");
                    TraceLogger.exit(className,methodName,traceResult);
                }
                return traceResult;
            }
            switch (field) {
            case f_domID:
                // A non-numeric value throws NumberFormatException rather than returning false.
                domID = Integer.valueOf(value);
                break;
            case f_domName:
                // An empty string or "null" in any letter case becomes a null name.
                if((value.length() != 0) && (value.compareToIgnoreCase("null") != 0))
                    domName = value;
                else
                    domName = null;
                break;
            case f_domTreeID:
                domTreeID = Integer.valueOf(value);
                break;
            /*
             * default - catch for unexpected headers. Things are out of sync.
             * Trace the exit and return false.
             */
            default:
                if(TraceLogger.enableTrace) {
                    TraceLogger.traceMessage(3,className,methodName,
                                             "Undefined header: "+header+" found.");
                    TraceLogger.exit(className,methodName,traceResult);
                }
                // Fields loaded before the unknown header stay set, so the object can be left
                // partly updated.
                return traceResult;
            }
        }
        
        /*
         * Trace the exit
         */
        traceResult = true;
        if(TraceLogger.enableTrace)
            TraceLogger.exit(className,methodName,traceResult);

        return traceResult;
    }
    
    /**
     * printHeader
     * 
     * @param gp - GenericPrint class used to print data
     */
    public static void printHeader(GenericPrint gp) {
        /*
         * Setup the data headers
         */
        String[] nameArray = { "domName" };
        
        /*
         * Use the printSRAHeaderNames() to change the format of the data header
         */
        gp.printSRAHeaderNames(nameArray);
    }
    
    /**
     * printData
     * 
     * @param gp - GenericPrint class used to print data
     */
    public void printData(GenericPrint gp) {
        /*
         * Setup the data values
         */
        String[] dataArray = { String.valueOf(domName) };
        gp.printOpenTag("Domain");
        
        gp.printDataValues(dataArray);
        
        gp.printCloseTag("Domain");
    }

}
