package com.syrerio.itsrm.TStorm.common;

import com.syrerio.itsrm.common.Encrypt;
import com.syrerio.itsrm.common.Packable;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.logging.TraceLogger;

import java.io.Serializable;

/**
 * <p>
 * A <code>CimomConfig</code> contains sufficient information to configure an
 * recognize a CIMOM. Included in connection information is host, port, protocol,
 * user name and password.
 */
public class CimomConfig implements Packable, Serializable {

  /**
   * The password field is serialized in its stored, encrypted form. Changing fields requires care
   * with this fixed UID.
   */
  static final long serialVersionUID = -9214883649970322355L;

  /**
   * ciID - The cimom id.
   */
  public int ciID = -1 ;

  /**
   * ciHost - The host name or address of the CIMOM
   */
  public String ciHost;

  /**
   * ciPort - The port to which to connect to.
   */
  public int ciPort;

  /**
   * ciProtocol - This variable represents the protocol that is to be used to
   *               establish a connection with the CIM object manager. Right now
   *               the only two allowable values are either HTTP or HTTPS.
   */
  public byte ciProtocol;

  /**
   * ciUserName - The name of the user using the CIM interface
   */
  public String ciUserName;

  /**
   * ciPassword - The password for the user using the CIM interface
   */
  private String ciPassword;

  /**
   * ciINamespace - Namespace for the conection
   */
  public String ciINamespace;

  /**
   * ciNext - The next element in the linked list
   */
  public transient CimomConfig ciNext;

  /**
   * constant HTTP - This variable is used to signify the http protocol
   * constant HTTPS- This variable is used to signify the secure http protocol
   */
  public final static byte HTTP = 0;
  public final static byte HTTPS = 1;

  /**
   * PROTOCOL_STRING - A constant that depicts the allowable protocol strings. This string will have values "http"
   * for non secure or "https" for secure communication
   */
  public static final String [] PROTOCOL_STRING = {"http", "https"} ;

  /**
   * constructor - This constructor creates a cimom config object with no host,
   *         port 5989 and the http protocol.
   */
  public CimomConfig(){
    // A null protocol falls through to HTTP in setProtocol, the same result as passing "http".
    this ( null, 5989, "http", null, null, null);
  }

  /**
   * constructor - this constructor takes as its argument the host and port
   *         of the CIMOM and the protocol, that is, https or http.
   * @param		host  - The host name/IP of the Cimom
   * @param		port  - The port that the Cimom is listeninh
   * @param   protocol - the protocol used for connected to the cimom
   */
  public CimomConfig(
		  String host,
		  int port,
		  String protocol){

    this ( host, port, protocol, null, null, null);
  }

  /**
   * constructor - this constructor takes as its argument the host and port
   *         of the CIMOM, the protocol, that is, https or http and suports the user
   *         name and password required to connect to the CIM object manager.
   * @param		host  - The host name/IP of the Cimom
   * @param		port  - The port that the Cimom is listeninh
   * @param   protocol - the protocol used for connected to the cimom
   * @param		userName   - The name of the user to connect to the CIM dataserver
   * @param		password   - The password for the user to connect to the CIM dataserver
   * @param   inamespace-  associated inamespace
   */
  public CimomConfig(
		  String host,
		  int port,
		  String protocol,
		  String userName,
		  String password,
		  String inamespace){

    if ( TraceLogger.enableTrace)
      TraceLogger.entry(CimomConfig.class.getName(), "CimomConfig", "host, port, protocol, userName, password, certificate, inamespace");

    ciHost         = host;
    ciPort         = port;
    ciUserName     = userName;
    // The password is stored only in encrypted form. Use setPassword to store an already encrypted
    // value without encrypting it again.
    encryptPassword(password);
    ciINamespace   = inamespace;

    setProtocol(protocol);

    if ( TraceLogger.enableTrace)
      TraceLogger.exit(CimomConfig.class.getName(), "CimomConfig");

  }


  /**
   * Determines whether two cimom object refer to the same cimom. Cimom host and port
   * are used to determine equivalence.
   *
   * @param    inObj  the object being compared
   *
   * @return   true if this Object and inObj refers to the same cimom
   */
  	public boolean equalsCimom (CimomConfig inObj) {
	    // Only host and port are compared, so configs differing in protocol, user or namespace
	    // count as equal. inObj must be non-null. Host comparison goes through Util.stringsEqual.
	    return Util.stringsEqual(ciHost, inObj.ciHost) && (ciPort == inObj.ciPort);
	  }
	  /**
	   * equals is overridden but hashCode is not, so equal configs can hash differently in
	   * hash-based collections.
	   */
	  public boolean equals(Object inObj) {
		if (inObj instanceof CimomConfig) {
			return equalsCimom((CimomConfig) inObj);
		} else {
			return false;
		}
	  }

  /**
   * setPassword - This function is used to set the password string to a String. This string
   *              must already have been encrypted.
   * @param		password  - The password for the user to connect to the CIM dataserver
   */
  public void setPassword (
		  String password ){
    if ( TraceLogger.enableTrace)
      TraceLogger.entry(CimomConfig.class.getName(), "setPassword", "password");

    // No encryption happens here. Passing plain text means decryptPassword will later decrypt text
    // that was never encrypted.
    ciPassword = password;

    if ( TraceLogger.enableTrace)
      TraceLogger.exit(CimomConfig.class.getName(), "setPassword");
  }

  /**
   * getPassword - This function is used to get the stored password. This value is
   *              not decrypted.
   */
  public String getPassword (){
    return ciPassword;
  }

  /**
   * encryptPassword - This function is used to encrypt the password string
   * @param		password  - The password string

   */
  public void encryptPassword (
		  String password ){
    if (null != password){
    	ciPassword = Encrypt.encrypt( password);
    }
    else
    	ciPassword = null;
  }

  /**
   * decryptPassword - This function is used to decrypt the password string
    *
    * @return    The decrypted password string
    */
  public String decryptPassword(){
    return (null == ciPassword) ? null: Encrypt.decrypt(ciPassword);
  }


  /**
   * getProtocolString - This routine returns the protocol string for the type of protocol
   *                     being defined.
   *
   *
   * @return    The string for the protocol
   */
  public String getProtocolString(){
    // ciProtocol is only ever set to HTTP or HTTPS by setProtocol, which keeps this index inside
    // PROTOCOL_STRING. A value assigned directly outside 0 to 1 throws
    // ArrayIndexOutOfBoundsException.
    return PROTOCOL_STRING[ciProtocol];
  }

  /**
   * setProtocol - This function is used to specify the protocol to be used to communicate with
   *               the CIM object manager.
   * @param protocol - The type of protocl to use
   */
  public void setProtocol(
		  String   protocol ) {

    if ( TraceLogger.enableTrace)
      TraceLogger.entry(CimomConfig.class.getName(), "setProtocol", "protocol");

    // Any non-null string other than "http", ignoring case, selects HTTPS, so typos such as "htp"
    // become HTTPS. Only null or "http" gives HTTP.
    if ( null != protocol && ! protocol.equalsIgnoreCase(PROTOCOL_STRING[HTTP])){
      ciProtocol = HTTPS;
    }
    else {
      ciProtocol = HTTP;
    }

    if ( TraceLogger.enableTrace)
      TraceLogger.exit(CimomConfig.class.getName(), "setProtocol");

  }

 ////////////////////////////////////////////////////////////////////////////
 // Interface Packable methods
 //
    /**
     *  Return the next element in a linked list of packable objects.
     *  A null value is returned for the last element.
     *
     *  @return next element in list
     */
    public Packable getNext() {
      return ciNext;
    }

    /**
     *  Set the next element in a linked list of packable objects.
     *
     *  @param  next  next element in list
     */
    public void setNext(Packable next) {
      if (TraceLogger.enableTrace)
        TraceLogger.entry(CimomConfig.class.getName(), "setNext", "next");
      // The cast throws ClassCastException if next is any other Packable type. A null next ends
      // the list.
      ciNext = (CimomConfig)next;
      if (TraceLogger.enableTrace)
        TraceLogger.exit(CimomConfig.class.getName(), "setNext");
    }

 /////////////////////////////////////////////////////////////////////////////
} // end class
