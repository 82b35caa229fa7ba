package com.ibm.srm.dc.common.exception;

/**
 * NAPIConnectionException.java
 * <code>NAPIConnectionException</code>General Exception from the NAPI Connection
 */

public class NAPIConnectionException extends Exception {

    /**
     * serialVersionUID and checksum(s):<br> 
     */
    static final long serialVersionUID = -172140167429063136L;

    /**
     * <code>msg</code> - the Exception message.
     */
    private String msg = null;
    /**
     * <code>rc</code> - the return code/exception type.
     */
    private short rc = 0;

    /**
     * <ul>
     * <strong><code>NAPI_CONN_NO_CONNECTION = 0</code> (0x0)</strong>.
     * CLI login failed probably due to bad credentials.
     * </ul>
     */
    public static final short NAPI_CONN_NO_CONNECTION = 0x0;
    /**
     * <ul>
     * <strong><code>NAPI_CONN_CONNECTION_SUCCESS = 1</code> (0x1)</strong>.
     * CLI login was successful
     * </ul>
     */
    public static final short NAPI_CONN_CONNECTION_SUCCESS = 0x1;
    /**
     * <ul>
     * <strong><code>NAPI_CONN_NO_SSH_SERVER = 2</code> (0x2)</strong>.
     * The host may not be the CLI or there is no network connectivity
     * </ul>
     */
    public static final short NAPI_CONN_NO_SSH_SERVER = 0x2;
    /**
     * <ul>
     * <strong><code>NAPI_CONN_UNSUPPORTED_VERSION = 3</code> (0x3)</strong>.
     * The CLI code may be too old for the application to handle or too new
     * </ul>
     */
    public static final short NAPI_CONN_UNSUPPORTED_VERSION = 0x3;
    /**
     * <ul>
     * <strong><code>NAPI_CONN_CONNECTION_FAILED = 4</code> (0x4)</strong>.
     * </ul>
     */
    public static final short NAPI_CONN_CONNECTION_FAILED = 0x4;
    /**
     * <ul>
     * <strong><code>NAPI_CONN_AUTHENTICATION_FAILED = 5</code> (0x5)</strong>.
     * Failed after several attempts with different auth methods.
     * </ul>
     */
    public static final short NAPI_CONN_AUTHENTICATION_FAILED = 0x5;
    /**
     * <ul>
     * <strong><code>NAPI_CONN_UNKNOWN_HOST = 6</code> (0x6)</strong>.
     * Some networking problems such as {@code java.net.UnknownHostException}.
     * </ul>
     */
    public static final short NAPI_CONN_UNKNOWN_HOST = 0x6;
    /**
     * <ul>
     * <strong><code>NAPI_CONN_WRONG_PASSPHRASE = 7</code> (0x7)</strong>.
     * {@code java.io.IOException} when password is incorrect or passphrase is
     * incorrect.
     * </ul>
     */
    public static final short NAPI_CONN_WRONG_PASSPHRASE = 0x7;
    /**
     * <ul>
     * <strong><code>NAPI_CONN_MISSING_PASSPHRASE = 8</code> (0x8)</strong>.
     * {@code java.io.IOException} when password or passphrase is not provided.
     * </ul>
     */
    public static final short NAPI_CONN_MISSING_PASSPHRASE = 0x8;
    /**
     * <ul>
     * <strong><code>NAPI_CONN_UNKNOWN_ERROR = 9</code> (0x9)</strong>.
     * default return code
     * </ul>
     */
    public static final short NAPI_CONN_UNKNOWN_ERROR = 0x9;
    /**
     * <ul>
     * <strong><code>NAPI_CONN_ESSNI_NOTAVAILABLE = 10</code>
     * (0xa)</strong>. ESSNI is unavailable to the agent/SLP for proxy
     * requests.
     * 
     * </ul>
     */
    public static final short NAPI_CONN_ESSNI_NOTAVAILABLE = 0xa;
    /**
     * <ul>
     * <strong><code>NAPI_CONN_INVALID_PUBLIC_KEY_LOCATION = 11</code>
     * (0xb)</strong>.
     * The public key location is invalid. It may not exist or may not be readable.
     * 
     * </ul>
     */
    public static final short NAPI_CONN_INVALID_PUBLIC_KEY_LOCATION = 0xb;
    /**
     * <ul>
     * <strong><code>NAPI_CONN_INVALID_PUBLIC_KEY_FORMAT = 12</code>
     * (0xc)</strong>.
     * The public key format is invalid. It may not be with RFC4716.
     * 
     * </ul>
     */    
    public static final short NAPI_CONN_INVALID_PUBLIC_KEY_FORMAT = 0xc;
    /**
     * <ul>
     * <strong><code>NAPI_CONN_INVALID_PRIVATE_KEY_LOCATION = 13</code>
     * (0xd)</strong>.
     * The private key location is invalid. It may not exist or may not be readable.
     * 
     * </ul>
     */    
    
    public static final short NAPI_CONN_INVALID_PRIVATE_KEY_LOCATION = 0xd;
    /**
     * <ul>
     * <strong><code>NAPI_CONN_INVALID_PRIVATE_KEY_FORMAT = 14</code>
     * (0xe)</strong>.
     * The private key format is invalid.
     * 
     * </ul>
     */    
    
    public static final short NAPI_CONN_INVALID_PRIVATE_KEY_FORMAT = 0xe;
    /**
     * <ul>
     * <strong><code>NAPI_CONN_CIM_USER_ALREADY_EXISTS = 15</code>
     * (0xf)</strong>. User to create already exists in the repository
     * </ul>
     */    
    public static final short NAPI_CONN_CIM_USER_ALREADY_EXISTS = 0xf;
    /**
     * <ul>
     * <strong><code>NAPI_CONN_UNKNOWN_CIM_ERROR = 16</code>
     * (0x10)</strong>. CIM User not exists
     * </ul>
     */    
    public static final short NAPI_CONN_UNKNOWN_CIM_ERROR = 0x10;
    
    /**
     * <ul>
     * <strong><code>NAPI_CONN_ESSNI_INVALID_PEERS = 17</code>
     * (0x11)</strong>. ESSNI is reporting invalid proxy peers to the agent.
     * </ul>
     */
    public static final short NAPI_CONN_ESSNI_INVALID_PEERS = 0x11;

    /**
     * <ul>
     * <strong><code>NAPI_CONN_CIMOM_NOT_AVAILABLE= 18</code> (0x12)</strong>.
     * Device CIMOM unavailable.
     * </ul>
     */
    public static final short NAPI_CONN_CIMOM_NOT_AVAILABLE = 0x12;
    
    /**
     * <ul>
     * <strong><code>NAPI_CONN_SSH_KEY_TRANSFER_FALED = 19</code> (0x13)</strong>.
     * SSH key transfer failed.
     * </ul>
     */
    public static final short NAPI_CONN_SSH_KEY_TRANSFER_FALED = 0x13;
    
    
    /**
     * <ul>
     * <strong><code>NAPI_CONN_UNSUPPORTED_SSH_KEY_FORMAT = 20</code> (0x14)</strong>.
     * Format of SSH Key transferred was not supported.
     * </ul>
     */
    public static final short NAPI_CONN_UNSUPPORTED_SSH_KEY_FORMAT = 0x14;
    /**
     * <ul>
     * <strong><code>NAPI_CONN_CIM_INVALID_CLASS = 21</code>
     * (0x15)</strong>. T1SVC Class is not found SVC shipped
     * with old version of code
     * </ul>
     */
    public static final short NAPI_CONN_CIM_INVALID_CLASS = 0x15;
    /**
     * <ul>
     * <strong><code>NAPI_CONN_KEY_ALREADY_LINKED_TO_USER = 22</code>
     * (0x16)</strong>. SSH key is already linked to a user.
     * </ul>
     */
    public static final short NAPI_CONN_KEY_ALREADY_LINKED_TO_USER = 0x16;
    /**
     * <ul>
     * <strong><code>NAPI_CONN_IFS_CONSOLE_IP_USED = 23</code>
     * (0x17)</strong>. IFS console IP is used than Management IP
     * </ul>
     */
    public static final short NAPI_CONN_IFS_CONSOLE_IP_USED = 0x17;
    /**
     * <ul>
     * <strong><code>NAPI_CONN_SONAS_WRONG_PROFILE = 24</code>
     * (0x18)</strong>. SONAS Agent address is used with wrong SONAS profile
     * </ul>
     */
    public static final short NAPI_CONN_SONAS_WRONG_PROFILE = 0x18;
    /**
     * <ul>
     * <strong><code>NAPI_CONN_SVC_WRONG_TYPE = 25</code>
     * (0x19)</strong>. SVC WRONG TYPE IS USED
     * </ul>
     */
    public static final short NAPI_CONN_SVC_WRONG_TYPE = 0x19;
    /**
     * <ul>
     * <strong><code>NAPI_CONN_UNSUPPORTED_AUTH = 26</code>
     * (0x1a)</strong>. Unsupported authentication used.
     * </ul>
     */
    public static final short NAPI_CONN_UNSUPPORTED_AUTH = 0x1a;
    /**
     * <ul>
     * <strong><code>NAPI_CONN_SONAS_UNKNOWN_KEYUSER = 28</code>
     * (0x1c)</strong>. SONAS SSH Key Exception
     * </ul>
     */
    public static final short NAPI_CONN_SONAS_UNKNOWN_KEYUSER = 0x1c;
    
    /**
     * <ul>
     * <strong><code>NAPI_CONN_PASSWORD_DECRYPT_ERROR= 29</code>
     * (0x1d)</strong>. SONAS password decryption error
     * </ul>
     */
    public static final short NAPI_CONN_PASSWORD_DECRYPT_ERROR = 0x1d;   
    /**
     * <ul>
     * <strong><code>NAPI_CONN_UNEXPECTED_DATA_RECEIVED = 30</code>
     * (0x1e)</strong>. Unexpected or invalid data received while connecting to the device
     * </ul>
     */    
    public static final short NAPI_CONN_UNEXPECTED_DATA_RECEIVED = 0x1e;
    /**
     * <ul>
     * <strong><code>NAPI_PRIVATE_KEY_NOTFOUND = 31</code>
     * (0x1f)</strong>. SSH Key exception for Private Key not found
     * </ul>
     */    
    public static final short NAPI_PRIVATE_KEY_NOTFOUND = 0x1f;
    /**
     * <ul>
     * <strong><code>NAPI_PRIVATE_KEY_INVALID_FORMAT = 32</code>
     * (0x20)</strong>. SSH Key exception for Private Key invalid format
     * </ul>
     */    
  
    public static final short NAPI_PRIVATE_KEY_INVALID_FORMAT = 0x20;
    
    /**
     * <ul>
     * <strong><code>NAPI_WRONG_KEYUSER= 33</code>
     * (0x21)</strong>. Invalid SSH user
     * </ul>
     */
    public static final short NAPI_WRONG_KEYUSER = 0x21;
    
    /**
     * <ul>
     * <strong><code>NAPI_OPERATING_SYSTEM_NOT_SUPPORTED= 34</code>
     * (0x22)</strong>. Operating system is not supported by the Console
     * </ul>
     */
    public static final short NAPI_OPERATING_SYSTEM_NOT_SUPPORTED = 0x22;    
    
    /**
     * <ul>
     * <strong><code>NAPI_CONN_COLLECTOR_QUEUE_TIMEOUT= 35</code>
     * (0x23)</strong>. Collector queue remains active for long time freed it.
     * </ul>
     */
    public static final short NAPI_CONN_COLLECTOR_QUEUE_TIMEOUT = 0x23;
    
    /**
     * <ul>
     * <strong><code>NAPI_CONN_RESTRICTED_USER= 36</code>
     * (0x24)</strong>. Restricted user.
     * </ul>
     */
    public static final short NAPI_CONN_RESTRICTED_USER = 0x24;   
    /**
     * <ul>
     * <strong><code>NAPI_CONN_EXPIRED_PASSWORD= 37</code>
     * (0x25)</strong>. expired password exception
     * </ul>
     */
    public static final short NAPI_CONN_EXPIRED_PASSWORD = 0x25;
    /**
     * <ul>
     * <strong><code>NAPI_CONN_ELASTIC_ALL_NODES_DOWN= 38</code>
     * (0x26)</strong>. Elastic rest api all nodes down
     * </ul>
     */
    public static final short NAPI_CONN_ELASTIC_ALL_NODES_DOWN = 0x26;

	/**
	 * <code>ipAddress</code> String ip address to identify remote target
	 */
    private String ipAddress;

	/**
	 * <code>user</code> String user/id  initiating operation
	 */
    private String user;

	/**
	 * <ul>
	 * Ctor
	 * <p>
	 * <ul>
	 * 
	 * @param msg
	 *            - <code>String</code> Error message.
	 */
    public NAPIConnectionException(String msg) {
        // Unlike the other constructors, this passes no message to the superclass, so getMessage()
        // returns null and only getMsg() holds the text.
        super();
        this.msg = msg;
        // uses rc = 9 by default
        this.rc = NAPI_CONN_UNKNOWN_ERROR;
    }
    
	/**
	 * <ul>
	 * Ctor
	 * <p>
	 * <ul>
	 * 
	 * @param msg
	 *            - <code>String</code> Error message.
	 * @param rc
	 *            - <code>short</code> code/type.
	 */
    public NAPIConnectionException(String msg, short rc) {
        // The message goes both to the superclass and to the field, so getMessage() and getMsg()
        // agree.
        super(msg);
        this.msg = msg;
        this.rc = rc;
    }

    /**
	 * <ul>
	 * Ctor
	 * <p>
	 * <ul>
	 * 
	 * @param msg
	 *            - <code>String</code> Error message.
	 * @param rc
	 *            - <code>short</code> code/type.
	 * @param e
	 *            - <code>Exception</code> initiating cause.
	 */
    public NAPIConnectionException(String msg, short rc, Exception e) {
        // Keeps e as the cause, so it is reported as the cause in stack traces.
        super(msg, e);
        this.msg = msg;
        this.rc = rc;
    }

    
	/**
	 * <ul>
	 * Ctor
	 * <p>
	 * <ul>
	 * 
	 * @param msg
	 *            - <code>String</code> Error message.
	 * @param rc
	 *            - <code>short</code> code/type.
	 * @param ipAddress
	 *            - <code>String</code> ip address.
	 * @param user
	 *            - <code>String</code> user id. 
	 */
    public NAPIConnectionException(String msg, short rc, String ipAddress, String user) {
        // Delegates to the two-argument constructor, so getMessage() is set here as well.
        this(msg, rc);
        this.ipAddress = ipAddress;
        this.user = user;
    }

    /**
     * Prints the numeric rc, not the name of the constant; ip and user appear only when they are
     * set.
     */
    @Override
    public String toString(){
	 	StringBuilder sb = new StringBuilder();
		sb.append(this.getClass().getName()).append(": ");
		sb.append("rc = ").append(rc);
		sb.append(", msg = ").append(msg);
		if (null != ipAddress) {
			sb.append(", ip = ").append(ipAddress);
		}
		if (null != user) {
			sb.append(", user = ").append(user);
		}
		return sb.toString();
    }

    /**
     <ul><strong><code>getMsg</code></strong>().
     * <blockquote>
     * Get the error message
     * </blockquote>
     * @return the <code>String</code>.
     * </ul>
     */
    public String getMsg() {
        return this.msg;
    }

    /**
     <ul><strong><code>getRc</code></strong>().
     * <blockquote>
     * get the return code/exception type from the call
     * </blockquote>
     * @return the <code>short</code>.
     * </ul>
     */
    public short getRc() {
        return this.rc;
    }
}
/* END OF FILE */
