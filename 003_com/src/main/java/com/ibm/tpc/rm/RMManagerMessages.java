package com.ibm.tpc.rm;

public class RMManagerMessages {

    public static final String SUCCESS = "RMMS0001I";
    public static final String MISSING_PARAMETER = "RMMS0002E";
    public static final String INVALID_PARAMETER = "RMMS0003E";
    
    public static final String INTERNAL_ERROR = "RMMS1503E";
    public static final String ENTITY_NOT_FOUND = "RMMS1504E";
    public static final String ENTITY_ALREADY_EXIST = "RMMS1505E";
    public static final String NO_SERVER_CONNECTION = "RMMS1517E";
    public static final String INVALID_KEY = "RMMS1519E";
    public static final String ATTRIBUTE_NOT_FOUND = "RMMS1520E";
    public static final String UNEXPECTED_RESPONSE = "RMMS1529E";
    
    public static final String NO_SERVER_CONNECTION_REASON  = "RMMS1537E";
    public static final String INVALID_USER_OR_PASSWORD     = "RMMS1538E";
    public static final String NO_HOST_RESOLUTION           = "RMMS1539E";
    
    /**
     * Warning code, unlike the error codes around it.
     */
    public static final String PARTIAL_SUCCESS = "RMMS1600W";
    public static final String FAILURE = "RMMS1601E";

}
