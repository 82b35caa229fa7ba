package com.ibm.tpc.srvmon.util;

import com.ibm.tpc.disk.common.util.DiskMessageHelper;

import java.io.Serializable;

/**
 * The data container object (request) that is sent via socket to the
 * remote data server to access the resource monitor data. <br>
 * 
 * @see com.syrerio.itsrm.request.Request
 */
public final class DSMRequest implements Serializable {

    /** reproducible serial ID */
    static final long serialVersionUID = 6477655830203071534L;

    //---------------------------------------------
    
    public static final int MC_GET_MEMORY_DATA = 10;
    /**
     * Method codes are grouped by tens per function area; the server side must map the same
     * numbers, so existing values must not change.
     */
    public static final int MC_GET_HEAP_DATA = 11;
    public static final int MC_GET_PROC_COUNT = 12;
    public static final int MC_GET_THREAD_COUNT = 13;
    
    /**
     * Monitor data reads, in the 20s range.
     */
    public static final int MC_READ_MONITOR_DATA = 20;
    public static final int MC_READ_MONITOR_DATA_INFO = 21;
    
    /**
     * Dump operations in the 30s; 30 is not assigned.
     */
    public static final int MC_GET_DUMP = 31;
    public static final int MC_WRITE_DUMP = 32;
    public static final int MC_WRITE_JAVA_CORE = 33;
    public static final int MC_WRITE_HEAP_DUMP = 34;
    public static final int MC_GET_CACHE_DUMP = 35;
    public static final int MC_WRITE_CACHE_DUMP = 36;
    
    /**
     * Configuration codes run on without a gap from 41 to 51.
     */
    public static final int MC_GET_CONFIG = 41;
    public static final int MC_SET_CONFIG = 42;

    public static final int MC_IS_ENABLED = 43;
    public static final int MC_SET_ENABLED = 44;
    public static final int MC_GET_INTERVAL = 45;
    public static final int MC_SET_INTERVAL = 46;
    public static final int MC_GET_PERIOD = 47;
    public static final int MC_SET_PERIOD = 48;
    public static final int MC_GET_AREAS = 49;
    public static final int MC_ENABLE_DEBUG = 50;
    public static final int MC_IS_DEBUG_ENABLED = 51;
    
    /**
     * Generic data access in the 60s.
     */
    public static final int MC_GET_DATA = 60;
    public static final int MC_GET_DATA_INFO = 61;

    /**
     * Collector loading and server properties take single codes of their own.
     */
    public static final int MC_LOAD_COLLECTOR = 70;

    public static final int MC_GET_DATASERVER_PROPERTIES = 80;

    //---------------------------------------------
    
    /** Method code to be executed on the server */
    private int cMethodCode = 0;
    
    /** Parameters of the data server method */
    private Object[] cParameters = null;

    /**
     * Constructor.
     * 
     * @param pMethodCode
     *            common code for identifying the method to be executed on the server - use constants
     *            from this class
     * @param pParam
     *            request parameters - may be null
     */
    public DSMRequest(int pMethodCode, Object[] pParam) {
        super();
        cMethodCode = pMethodCode;
        // The array is stored by reference; later changes by the caller show up in what is sent.
        cParameters = pParam;
    }

    /**
     * Return the method code.
     * 
     * @return the method code
     */
    public int getMethodCode() {
        return cMethodCode;
    }

    /**
     * Return the method parameters.
     * 
     * @return the parameters - may be null if the method does not need parameters
     */
    public Object[] getParameters() {
        return cParameters;
    }
    
    /**
     * Text dump of request details.
     * @return basic data as text string
     */
    @Override
    public String toString() {
        // Parameters are rendered ";"-separated; a null parameter array shows as "null".
        return "[Request-Method: "+cMethodCode+"; "+"Request-Parameter: "+DiskMessageHelper.toMsgString(cParameters)+"]";
    }
}
