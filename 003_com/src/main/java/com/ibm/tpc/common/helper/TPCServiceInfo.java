package com.ibm.tpc.common.helper;

import java.io.Serializable;

/**
 * This class is used to store information about service (such as name,
 * version, status, errors, things like that).
 */
public class TPCServiceInfo implements Serializable
{
    // default serial version id
    private static final long serialVersionUID = -4017043043186173503L;

    /**
     * This String is used as default value while initializing string fields 
     */
    private static final String STRING_NOT_SET = "NOT SET";

    /**
     * This int is used as default value while initializing integer fields 
     */
    private static final int INTEGER_NOT_SET = -1;

    //Class fields
    private String cName = STRING_NOT_SET, cVersion = STRING_NOT_SET, cStatus = STRING_NOT_SET;
    /**
     * -1 and "NOT SET" mark values a constructor did not receive. The first constructor leaves all
     * counts at -1, and the second leaves the version at "NOT SET".
     */
    private int cPendingReq = INTEGER_NOT_SET, cProcessedReq = INTEGER_NOT_SET, cIDLEThreads = INTEGER_NOT_SET;

    /**
     * This is a constructor of TPCServiceInfo class. As soon as a TPCServiceInfo object is created, its
     * class fields are populated by values passed to the TPCServiceInfo object constructor.
     * 
     * @param pName - represents name of the service (such as "TIP"). Should not be null.
     * @param pVersion - represents version of the service (such as "5.2.0.xxx"). Should not be null.
     * @param pStatus - represents the status of the service (such as "UP" or "DOWN"). Should not be null.
     */
    public TPCServiceInfo(String pName, String pVersion, String pStatus)
    {
        // Arguments are stored as given, null included.
        cName = pName;
        cVersion = pVersion;
        cStatus = pStatus;
    }

    /**
     * This is a constructor of TPCServiceInfo class. As soon as a TPCServiceInfo object is created, its
     * class fields are populated by values passed to the TPCServiceInfo object constructor.
     * 
     * @param pName - represents name of the service (such as "TPCTaskExecutorService"). Should not be null.
     * @param pStatus - represents the status of the service (such as "UP" or "DOWN"). Should not be null.
     * @param pPendingReq - represents the number of requests being PENDING for processing by a service
     * @param pProcessedReq - represents the number of requests being PROCESSED by a service
     * @param pIDLEThreads - represents the number of Worker Threads which are IDLE ie, are waiting for a request when this
     * TPCServiceInfo was created
     */
    public TPCServiceInfo(String pName, String pStatus, int pPendingReq, int pProcessedReq, int pIDLEThreads)
    {
        // The version is not among the parameters, so getVersion returns "NOT SET" for objects
        // built this way.
        cName = pName;
        cStatus = pStatus;
        cPendingReq = pPendingReq;
        cProcessedReq = pProcessedReq;
        cIDLEThreads = pIDLEThreads;
    }

    public String getName()
    {
        return cName;
    }

    public String getStatus()
    {
        return cStatus;
    }

    public String getVersion()
    {
        return cVersion;
    }

    public int getPendingReq()
    {
        return cPendingReq;
    }

    public int getProcessedReq()
    {
        return cProcessedReq;
    }

    public int getNumberOfIDLEThreads()
    {
        return cIDLEThreads;
    }

    @Override
    public String toString()
    {
        // Only the name and version are quoted. A null field prints as "null".
        String retString = "TPCServiceInfo: " + "Name = '" + cName + "', " + "version = '" + cVersion + "', " + "status = " + cStatus
                + ", " + "number of pending requests = " + cPendingReq + ", " + "number of processed requests = " + cProcessedReq
                + ", " + "number of IDLE threads = " + cIDLEThreads;

        return retString;
    }
}
