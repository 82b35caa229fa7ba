package com.syrerio.itsrm.request;

import com.syrerio.itsrm.storage.StorageException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.Serializable;

/******************************************************************************/
/**
* The <code>Response</code> is the object for client server communication...
* It is sent from the server to the client while holding the return
* information from the request by the client to perform some action.
* @see        Request
*/
public class Response implements Serializable {
       
	/**
	 * For serialization of <code>Response</code>
	 */
	static final long serialVersionUID = -6242209580917123979L;
	
	/**
	 * This object pool allows the Response object, used for communication back to the client, to be reused.
	 */
	private static ReusableObjectPool pool = new ReusableObjectPool( 40 );
	
	/**
	 * Flags for this response
	 */
	public byte flags;
	/**
	 * Flag to indicate the request is complete
	 */
    public static final byte COMPLETE = 2;
    /**
     * Status code of this response.
     */
    public short status;
    /**
     * Response data to be returned to the client.
     */
    public Serializable responseData;
    /**
	 * Session ID returned for successful two-phase requests.
	 */
    public int sessionID = -4;
    /**
     * Message returned to the client.
     */
    public String errorMessage;
    /**
     * The StorageException or one of its extensions that actual occurred and caused the request to fail.
     */
    private StorageException exception;
    /**
     * Return code for successful request
     */
    public static final short SUCCESS = 0;
    /**
     * Return code for disabled agent
     */
    public static final short AGENT_DISABLED = (short)3;
    /**
     * Return code for warning
     */
    public static final short WARNING = (short)4;
    /**
     * Return code for try later condition
     */
    public static final short TRY_LATER = (short)8;
    /**
     * Return code for any error
     */
    public static final short ERROR = (short)12;
    /**
     * Return code for bad server
     */
    public static final short WRONG_SERVER = (short)16;
    /**
     * Return code for agent transaction overflow
     */
    public static final short AGENT_BACKLOGGED = (short)20;

    /**
     * Return code for SVP down
     */
    public static final short SVP_DOWN = (short)24;
    /**
     * Return code for agent being upgraded
     */
    public static final short AGENT_UPGRADING = (short)28;
    /**
     * Return code when the agent is not licensed
     */
    public static final short AGENT_NOT_LICENSED = (short)32;
    /**
     * Return code when agent is not found
     */
    public static final short AGENT_NOT_FOUND = (short)34;
    /**
     * Return code for agent communication error
     */
    public static final short AGENT_UNREACHABLE = (short)36;
    /**
     * Return code for agent low on disk space
     */
    public static final short AGENT_DISKSPACE_LOW = (short)37;
    /**
     * Return code for agent which must be migrated
     */
    public static final short AGENT_MIGRATION_REQUIRED = (short)38;
    /**
     * Return code for agent with scripts disabled
     */
    public static final short AGENT_HAS_SCRIPTS_DISABLED = (short)50;
    /**
     * Return code for missing dependents
     */
    public static final short DEPENDENTS_GONE = (short)76;
    /**
     * Return code when connection to database fails
     */
    public static final short DB_CONNECT_ERROR = (short)80;
    /**
     * Return code for key deleted
     */
    public static final short KEY_DELETED = (short)84;
    /**
     * Return code for a low resource condition
     */
    public static final short NOT_ENUFF = (short)88;
    /**
     * Return code for failed SQL statement execution
     */
    public static final short SQL_ERROR = (short)92;
    /**
     *Return code for authentication required
     */
    public static final short AUTHENTICATE = (short)96;
    /**
     *Return code for Product version mismatch
     */
    public static final short PRODUCT_VERSION_MISMATCH = 97;
    /**
     *Return code for not registered with server
     */
    public static final short NOT_REGISTERED = (short)98;
    /**
     *Return code when AgentManager becomes unreachable during an agent registration
     */
    public static final short AGENT_MANAGER_UNREACHABLE = 99;
    /**
     *Return code for agent registration failure since host already has agent installed
     */
    public static final short HOST_HAS_AGENT_INSTALLED = 100;
    /**
     * Return code to tell client to not close the socket after completing the processing of the request
     */
    public static final short DO_NOT_CLOSE_SOCKET = -99;
    /**
     * return code when failure occurs during update agent request
     */
    public static final short AGENT_UPDATE_FAILED = 101;
    /**
     * return code when agent manager registration is disabled
     */
    public static final short AGENT_MANAGER_REGISTRATION_DISABLED = -4;
    /**
     * return code used when SSO OS Authentication is used and the
     * Device Server is down.
     */
    public static final short SSO_OS_AUTH_DEVICE_SERVER_DOWN = (short)102;
    /**
     * return code used when SSO LDAP Authentication is used and the
     * Device Server is down.
     */
    public static final short SSO_LDAP_AUTH_DEVICE_SERVER_DOWN = (short)103;
    /**
	 * Return code used when SSO TIP Authentication is used for the GUIs and the Tivoli Integrated
	 * Portal (TIP) is down.
     */
    public static final short SSO_TIP_SERVER_DOWN = (short)110;
    /**
     * return code used when the CRG is unreachable because there is no IP
     */
    public static final short CRG_UNREACHABLE_NO_IP = 104;
    /**
	 * Return code used when SSO Token is missing in SSO TIP user session.
     */
    public static final short SSO_TOKEN_MISSING = (short)105;
    
    /**
     * Return code 106. All status codes in this class are distinct values, because clients compare
     * status by value.
     */
    public static final short RE_LOGIN_ON_DSGUI_TOKEN_EXPIRY_RETURN_CODE = (short)106;

    /**
     * return code used when a native agent is downlevel
     */
    public static final short NATIVE_AGENT_DOWNLEVEL = 107;
    
    /**
     * return code used when a script is not found on the server.
     */
    public static final short SCRIPT_NOT_FOUND = 108;
    
    /**
     * return code used when a file is not found on the server.
     */
    public static final short FILE_NOT_FOUND = 109;
    
/** 
* Response constructor
* @param code the code for the response describing the action.
* @param rData the data returned by this response.
* @param flags the flags for this response describing the action.
*/
public Response(short code, Serializable rData, byte flags) {
	// Delegates to init so that new and pooled instances set status, data and flags the same way.
	init( code, rData, flags );
}

/** 
 * Response constructor
 * @param code the code for the response describing the action.
 * @param rData the data returned by this response.
 */
 public Response(short code, Serializable rData) {
 	// Responses built without flags are marked COMPLETE.
 	this( code, rData, COMPLETE );
 }

/**
 * Set the object information.
 */
public void init( short code, Serializable rData, byte pflags ) {
	// Only these three fields are reset. sessionID keeps whatever value it had, which for a pooled
	// instance is the value from its previous use.
	status = code;
	responseData = rData;
	flags = pflags;    
}

/**
 * Set the exception.
 */
public void setException( StorageException e ) {
	// errorMessage is kept in step with the exception. Null clears both; otherwise errorMessage
	// holds the message formatted at this moment.
	exception = e;
	if ( e == null ) {
		errorMessage = null;
	}
	else {
		errorMessage = e.getMessage( MessageLog.messageFormatter );
	}
}

/**
 * Get the exception.
 */
public StorageException getException() {
	return exception;
}

/**
 * Return the message text or the exception text of the exception never
 * both.
 */
public String getErrorMessage() {
	// While an exception is held, its message is formatted again here. Text written directly into
	// the public errorMessage field is therefore ignored until the exception is cleared.
	String ep =
		exception == null ? errorMessage :
			exception.getMessage( MessageLog.messageFormatter );

	return ep;
}

/** 
* Get a response object.  First looks in the pool; creates a new one if
* it can't find one in there ready for use.
*/
public static Response getResponse( short code, Serializable rData, byte flags ) {
	// The pool hands back the most recently returned instance, or null when empty, in which case a
	// fresh Response is built.
	Response response = (Response)pool.getObject();
	if (response == null ){
		return new Response( code, rData, flags );
	} else {
		// A reused instance gets new status, data and flags. Its sessionID is not reset.
		response.init( code, rData, flags);
		return response;
	}
}

/**
 * Get a response object using the default "flags" value.
 */
public static Response getResponse( short code, Serializable rData ) {
	return getResponse(code, rData, COMPLETE );
}
    
/**
 * Drops the data and exception references so a pooled object does not keep the last request's data
 * alive. Once this is called the caller must stop using the object, since getResponse may hand it
 * out again. When the pool already holds 40 objects, this one is simply not kept.
 */
public void returnResponse() {
	
    errorMessage = null;
    responseData = null;
    exception = null;
    
	pool.returnObject( this );
}

}  /* end class Response */
/*************************************************************************/
