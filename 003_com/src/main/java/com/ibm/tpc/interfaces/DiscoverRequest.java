package com.ibm.tpc.interfaces;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Class to define discovery services.
 * This class contains the definition of a discovery service: its description, its parameters and their types.
 */
public class DiscoverRequest implements Serializable, Cloneable {

    public static final String COPYRIGHT = "\n    Licensed Materials - Property of Example Corp\n    5608-TPC\n    (c) Copyright Example Corp. 2005  All Rights Reserved.\n    US Government Users Restricted Rights - Use, duplication or\n    disclosure restricted by GSA ADP Schedule Contract with\n    Example Corp.\n";

    /**
     * The name of a CIMOM
     */
    public static final String CIMOM = "CIMOM";
    /**
     * The NAPI ID
     */
    public static final String NAPI = "NAPI";
    /**
     * The IP address
     */
    public static final String IPADDRESS = "IPADDRESS";
    /**
     * The name of the NAPI agent
     */
    public static final String AGENT = "AGENT";
    /**
     * The name of the scanner to invoke (if any)
     */
    public static final String SCANNER = "SCANNER";
    /**
     * User id to use for authentication
     */
    public static final String USERID = "USERID";
    /**
     * Password used for authentication
     */
    public static final String PASSWORD = "PASSWORD";
    /**
     * Id of the device as contained in the TPC repository
     */
    public static final String DEVICEID = "DEVICEID";
    /**
     * Id of the agent as contained in the TPC repository
     */
    public static final String NAPIID = "NAPIID";
    /**
     * Capability data retrieved from the device.
     */
    public static final String CAPABILITY_DATA = "CAPABILITY";
    /**
     * Top level computer system.
     */
    public static final String TOP_LEVEL_COMPUTERSYSTEM = "TL_CS";
    /**
     * Vendor (of NAPI agent)
     */
    public static final String VENDOR = "VENDOR";
    /**
     * Model (of NAPI agent)
     */
    public static final String MODEL = "MODEL";
    /**
     * CIMOM software level
     */
    public static final String CIMOM_SOFTWARE_LEVEL = "CIMOMSWLVL";
    /**
     * Parameter indicating if a discovery is started because of an automatically discovered device.
     */
    public static final String AUTODISCOVERY = "AUTODISCOVERY";
    /**
     * Parameter indicating if a discovery is started because of an event device.
     */
    public static final String OOBDISCOVERY = "OOBDISCOVERY";
    /**
     * Parameter indicating if a discovery is started because of
     * a request to rediscover something.
     */
    public static final String DISCOVEREXISTING = "DISCOVEREXISTING";

    /**
     * Command to invoke to discover.
     */
    private String cCommand = null;

    /**
     * The description of the discovery service
     */
    private String cDescription;

    /**
     * Parameter types of this discovery request
     */
    private HashMap cParameterTypes;

    /**
     * Parameter values
     */
    private HashMap cParameterValues;

    // Used by clone()
    @SuppressWarnings("unchecked")
    private DiscoverRequest () {
        super();

        // The private constructor leaves cParameterTypes unset; clone() assigns it straight away.
        // Values always start empty here.
        cParameterValues = new HashMap();
    }

    /**
     * Constructor to define a discovery service
     * @param pDescription the description of the discovery service
     * @param pParameters  the list of parameters of this request
     * @param pParameterTypes the list of parameter types of this request
     * @throws java.lang.IllegalArgumentException if the number of parameters and types differ
     */
    @SuppressWarnings("unchecked")
    public DiscoverRequest (String pDescription, String[] pParameters, String[] pParameterTypes) throws IllegalArgumentException {
        super();

        // check parameter
        cDescription = pDescription;
        // Types are keyed by parameter name. A name listed twice keeps its last type, so the map
        // can end up smaller than the arrays.
        cParameterTypes = new HashMap();
        // Null arrays throw NullPointerException here rather than IllegalArgumentException.
        if (pParameters.length != pParameterTypes.length)
            throw new IllegalArgumentException("Number of parameters and corresponding types differ.");
        // pParameters[i] pairs with pParameterTypes[i]. Each type must be a fully qualified class
        // name, because setParameters resolves it with Class.forName.
        for (int i=0; i< pParameters.length; i++)
            cParameterTypes.put(pParameters[i], pParameterTypes[i]);
        cParameterValues = new HashMap();
    }

    /**
     *
     * Sets the command to perform the discovery.
     * @param pCommand
     */
    public void setCommand(String pCommand) {
        cCommand = pCommand;
    }

    /**
     *
     * Returns the discovery command.
     * @return discovery command
     */
    public String getCommand() {
        return cCommand;
    }

    /**
     * Method to set all parameters in one sweep
     * Checks if the number of parameters is correct.
     * Checks if the object is of the appropriate type.
     * @param pParameters the list of parameters
     * @throws ParameterException if an invalid parameter name and/or value is passed, or the set of parameters is incompatible with the discovery type
     */
    public void setParameters(Map pParameters) throws ParameterException {

        // check number and validity of parameters
        if (cParameterTypes.size() != pParameters.size())
            throw new ParameterException("Not all parameters are specified.");
        // Old values are dropped only after the count check passes. If an entry fails below, the
        // entries already checked stay stored and the rest are missing.
        cParameterValues.clear();

        // loop thru all passed parameters
        for (Iterator bIter = pParameters.entrySet().iterator(); bIter.hasNext();) {
            // An equal count plus every key being a declared name means each declared parameter is
            // supplied exactly once.
            Map.Entry mEntry = (Map.Entry)bIter.next();
            // A key that is not a String throws ClassCastException, not ParameterException.
            String bParameter = (String)mEntry.getKey();
            Object bValue = mEntry.getValue();

            // check if it is a valid parameter
            if (!cParameterTypes.containsKey(bParameter))
                throw new ParameterException("Invalid parameter ("+bParameter+")");

            // and of the correct type?
            String bParameterType = getParameterType(bParameter);
            try {
                // Null is rejected for every parameter. isInstance also accepts subclasses of the
                // declared type, so "java.lang.Number" takes an Integer.
                if (bValue == null || !Class.forName(bParameterType).isInstance(bValue))
                    throw new ParameterException("Parameter "+bParameter+"("+(bValue==null ? "null" : bValue.getClass().getName())+") is not of type "+cParameterTypes.get(bParameter));
            }
            catch (ClassNotFoundException cnfe) {
                // A declared type that cannot be loaded here makes every call fail for that
                // parameter.
                throw new ParameterException("Class named "+bParameterType+" is not defined");
            }
            // store parameter
            cParameterValues.put(bParameter, bValue);
        }
    }

    /**
     * Returns the entire set of parameters.
     * @return set of parameters with their values
     */
    public Map getParameters() {
        // This is the internal map itself, so changes made by the caller are seen by this request.
        return cParameterValues;
    }

    /**
     * Returns an individual parameter.
     * @param pParameter the name of the parameter to be returned
     * @return the requested parameter
     */
    public Object getParameter(String pParameter) {
        // Stored values are never null, so null means the parameter has not been set.
        return cParameterValues.get(pParameter);
    }

    /**
     * Returns the type of the requested parameter
     * @param pParameter the (short) name of the parameter to return
     * @return the requested parameter type
     */
    public String getParameterType(String pParameter) {
        return (String)cParameterTypes.get(pParameter);
    }

    /**
     * Returns the requested parameter, if the type matches
     * @param pParameters the set of parameters
     * @param pParameter  the (short) name of the parameter to return
     * @param pClass the expected type of the parameter object
     * @return the requested parameter
     * @throws ParameterException if parameter is not of the expected type or not present
     */
    static public Object getParameter(Map pParameters, String pParameter, String pClass) throws ParameterException {

        // A null value counts the same as an absent key. This works on any map, for example the
        // one from getParameters().
        Object mObj = pParameters.get(pParameter);
        if (mObj == null)
            throw new ParameterException("Parameter "+pParameter+" is missing.");

        try {
            if (!Class.forName(pClass).isInstance(mObj))
                throw new ParameterException("Parameter "+pParameter+"("+mObj.getClass().getName()+") is not of type "+pClass);
        }
        catch (ClassNotFoundException cnfe) {
            throw new ParameterException("Class named "+pClass+" is not defined");
        }

        return mObj;
    }


    /**
     * Returns a pretty printed description of this object, including the values that are set
     * @return pretty printed description of this object
     */
    public String toString() {

        StringBuffer mBuffer = new StringBuffer();

        mBuffer.append("DiscoverRequest: "+cDescription+"\n");

        // Every declared parameter is listed, including unset ones, in HashMap order rather than
        // declaration order.
        for (Iterator bIter = cParameterTypes.entrySet().iterator(); bIter.hasNext();) {

            Map.Entry bEntry = (Map.Entry)bIter.next();
            mBuffer.append("     "+bEntry.getKey()+
                           (cParameterValues.get(bEntry.getKey())!=null ? "="+cParameterValues.get(bEntry.getKey()).toString() : "")+
                           ", type is "+
                           bEntry.getValue()+
                           "\n");
        }

        return mBuffer.toString();
    }

    /**
     * Returns the description of this discovery service
     * @return description of this service
     */
    public String getDescription() {
        return cDescription;
    }

    /**
     * Clones this class.
     * Note that the values of the parameters are not copied!
     */
    public Object clone() throws CloneNotSupportedException {

        DiscoverRequest mReturn = new DiscoverRequest();

        mReturn.cCommand = cCommand;
        mReturn.cDescription = cDescription;
        // This is a shallow copy of the type map. The clone has an empty value map and needs its
        // own setParameters call.
        mReturn.cParameterTypes = (HashMap)cParameterTypes.clone();
        return mReturn;
    }
}
