package com.syrerio.itsrm.request;

import java.io.Serializable;

/******************************************************************************/
/**
* The <code>Request</code> is the object for client server communication...
* It is sent to the server by the client and contains the information
* needed to perform some action.
* @see        Response
*/
public class Request implements Serializable {
    /**
     * Flag set to HIGH_PRIORITY if high priority request 
     * @see #flags
     */
    public static final byte HIGH_PRIORITY = 1;
    /**
     * Flag set to TWO_PHASE if two phase request
     * @see #flags
     */
    public static final byte TWO_PHASE = 2;
    /**
     * Flag set to MUST_COMPLETE if request must complete
     * @see #flags
     */
    public static final byte MUST_COMPLETE = 4;

    /**
	 * For serialization of <code>Request</code>
	 */
	static final long serialVersionUID = -4645375894636445950L;
	
    /**
     * Request type code
     * @see com.syrerio.itsrm.request.RequestCode
     */
    public short typeCode;
    /**
     * Request subtype referencing an action within the <code>typeCode</code>.
     * @see #typeCode
     */
    public short subType;
    /**
     * The name of the service the request is meant for.
     */
    public String serviceName;
    /**
     * The name of the logical machine where the service resides.
     */
    public String machineName;
    /**
     * The name of the requesting user
     */
    public String userName;
    /**
     * Data of type <code>Serializable</code> to be processed.
     */
    public Serializable requestData;
    /**
     * Flags on this request. Will be set to logical combination of 
     * <code>HIGH_PRIORITY</code>, <code>TWO_PHASE</code>, and 
     * <code>MUST_COMPLETE</code>.
     * @see #HIGH_PRIORITY
     * @see #TWO_PHASE
     * @see #MUST_COMPLETE
     */
    public byte flags;
    /**
     * The fields below are carried in the serialized request like those above, and the copy
     * constructor copies each of them.
     */
    public String strGUID;
    public String strInstallLoc;
    public int iInstallComp;
    public short sBuildNumber;
    public short sCommType;
    public String strLoginID;
    public String strPassword;
    public String strCertFileName;
    public String strPassphrase;
    public String language;
    
/***************************************************************************/    
/**
 * constructor for request
 */
public Request() {
}

/**
 * copy constructor for request
 */
public Request(Request pRequestToCopy)
{
	// This is a shallow copy. requestData and the strings are shared with the source, so changes
	// inside a mutable requestData show through both requests. Any new instance field must be
	// added here, or copies will leave it at its default.
	flags = pRequestToCopy.flags;
	iInstallComp = pRequestToCopy.iInstallComp;
	language = pRequestToCopy.language;
	machineName = pRequestToCopy.machineName;
	requestData = pRequestToCopy.requestData;
	sBuildNumber = pRequestToCopy.sBuildNumber;
	sCommType = pRequestToCopy.sCommType;
	serviceName = pRequestToCopy.serviceName;
	strCertFileName = pRequestToCopy.strCertFileName;
	strGUID = pRequestToCopy.strGUID;
	strInstallLoc = pRequestToCopy.strInstallLoc;
	strLoginID = pRequestToCopy.strLoginID;
	strPassphrase = pRequestToCopy.strPassphrase;
	strPassword = pRequestToCopy.strPassword;
	subType = pRequestToCopy.subType;
	typeCode = pRequestToCopy.typeCode;
	userName = pRequestToCopy.userName;	
}
} /* end class Request */
/***************************************************************************/
