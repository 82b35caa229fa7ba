/*
 * Holds one configured service's id, name, scope, autostart, stat and order, and compares or
 * matches instances only by order, so a collection sorted with an instance as Comparator lists
 * services by ascending order. The argument constructor, compare and equals each call
 * traceLogger.isLogging() first, so the static traceLogger must be assigned before any of them
 * runs, or they throw NullPointerException.
 */
package com.syrerio.sanmgmt.middleware.data;

import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.util.Comparator;

/**
 * Describes a configured service; instances compare and match by their order.
 */
public class ServiceInfo implements Comparator {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM\n5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n(C)Copyright IBM Corp. 2000, 2014 All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; 

    private String id;
    private String name;
    private String scope;
    private String autostart;
    private String stat;
    /**
     * The only field that compare and equals read, so two entries with the same order match even
     * when all other fields differ.
     */
    private int order;

// tracing variables
   
  //	static since these do not change depending on the object
 // instantiation
 protected static transient ILogger traceLogger = null;
  static final String TRACE_NAME = "san.logger.trace.TSNMServiceManagerTrace";
  static final String MESSAGE_NAME = "san.TSNMServiceManagerLog";

   
    /**
     * Leaves every String field null and order at 0, and never touches traceLogger.
     */
    public ServiceInfo () {

	}
   
    public ServiceInfo (String pId, String pName, String pScope, String pAuto, String pStat, int pOrder) {
    	String methodName = "ServiceInfo";
		if(traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY,this,methodName);
        id = pId;
        name = pName;
        scope = pScope;
        autostart = pAuto;
        stat = pStat;
        order = pOrder;
    	if(traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT,this,methodName);
	}
    
    /**
     * Both arguments are cast to ServiceInfo, so any other type throws ClassCastException; for
     * example, orders 3 and 7 give -1, 7 and 7 give 0, and 7 and 3 fall through to return 1.
     */
    public int compare (Object pOne, Object pTwo) {
    	String methodName = "compare";
		if(traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY,this,methodName);
    	
        if (((ServiceInfo)pOne).order < ((ServiceInfo)pTwo).order) {
        	if(traceLogger.isLogging())
    			traceLogger.exit(IRecordType.TYPE_EXIT,this,methodName);
    		
			return -1;
    	}
        if (((ServiceInfo)pOne).order == ((ServiceInfo)pTwo).order) {
        	if(traceLogger.isLogging())
    			traceLogger.exit(IRecordType.TYPE_EXIT,this,methodName);
    		
			return 0;
        }
        
        
 
		if(traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT,this,methodName);
		return 1;
    }

    /**
     * pOther is cast without a type check, so a null argument throws NullPointerException and a
     * non-ServiceInfo throws ClassCastException.
     */
    public boolean equals (Object pOther) {
    	String methodName = "equals";
		if(traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY,this,methodName);
    
				
        if (((ServiceInfo)pOther).order == this.order) {
        	if(traceLogger.isLogging())
    			traceLogger.exit(IRecordType.TYPE_EXIT,this,methodName);
    		return true;
        }
        

		if(traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT,this,methodName);			
        return false;
    }

    public String getId () {
        return id;
    }

    public String getName () {
        return name;
    }

    public String getScope () {
        return scope;
    }

    public String getAutostart () {
        return autostart;
    }

    public String getStat () {
        return stat;
    }
    
    public int getOrder () {
        return order;
    }

    /**
     * For example, fields a, b, s, y, run and 2 give "a = b s y run 2".
     */
    public String toString () {
        return id + " = " + name + " " + scope + " " + autostart
            + " " + stat + " " + order;
    }

}
