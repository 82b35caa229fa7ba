package com.syrerio.sanmgmt.middleware.data;

import com.ibm.log.util.MessageCatalog;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.syrerio.sanmgmt.util.SerializeToString;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.net.URL;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Vector;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.SecretKey;
import javax.crypto.spec.DHParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.soap.Fault;
import org.apache.soap.SOAPException;
import org.apache.soap.encoding.SOAPMappingRegistry;
import org.apache.soap.encoding.soapenc.Base64;
import org.apache.soap.rpc.Call;
import org.apache.soap.rpc.Parameter;
import org.apache.soap.rpc.Response;
import org.apache.soap.transport.http.SOAPHTTPConnection;
import org.w3c.dom.Element;

/**
 * This class is a simple wrapper around the Apache SOAP classes to provide SSL-like encryption services.
 * It works by performing a handshake on the first method invocation to obtain a shared secret key with 
 * the server, which may then be used to seal the traffic between client and server.
 */
public class SoapClient{

  //Set this value to vary the servlet communication protocol.
  public static final String HTTP_PROTOCOL = "http://";
  public static String tsnm_servlet_protocol = HTTP_PROTOCOL;

  public static final String TSNM_SERVLET_PATH = "/ITSRM/ServiceManager";
  public static final String TSNM_SERVLET_PATH_2 = "/ITSRM/ServiceManagerUA";
  
  private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp\n"+
  "5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n" +
  "(C)Copyright Example Corp. 2000, 2014 All Rights Reserved.\n" +
  "US Government Users Restricted Rights - Use, duplication \n" +
  "or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  
  private SecurityContext sc = null;
  private URL url = null;
  private Call call = null;
  private Vector params = null;
  private SOAPMappingRegistry smr = null;
  private String encodingStyleURI = "http://schemas.xmlsoap.org/soap/encoding/";
  private SecretKey clientSecretKey = null;
  private int SoapTimeout = 0;
  private boolean SoapNoTCPDelay = false;
  /**
   * Static lock used to serialize SOAP calls when not running inside
   * a data, device or web server environment.
   */
  private static Object lock = new Object();
  private boolean isDataDeviceServerIntern = false;

  //for security code
  static final  String BUNDLENAME = "com.syrerio.sanmgmt.middleware.resources.TSNMServiceManager";
  MessageCatalog msgCat = new MessageCatalog(BUNDLENAME);
  private MiddlewareCrypto middleWareCrypto = new MiddlewareCrypto();

  /**
   * Default constructor.
   */
  public SoapClient() {
    setLockNeeded();
  }
  
  /**
   * Constructor.
   * 
   * @param sc the SecurityContext
   * @throws Exception
   */
  public SoapClient(SecurityContext sc) throws Exception {
    this.sc = sc;
    setLockNeeded();
  }

  /**
   * Constructor.
   * 
   * @param sc the SecurityContext
   * @throws Exception
   */
  public SoapClient(SecurityContext sc, int timeout, boolean notcpdelay) throws Exception {
    this.sc = sc;
    SoapTimeout = timeout;
    SoapNoTCPDelay = notcpdelay;
    setLockNeeded();
  }

  /**
   * @deprecated This method is no longer used.
   * 
   * Constructor.
   * 
   * @param hostUrl the host:port
   * @param service the Service URI
   * @param sc the SecurityContext
   * @throws Exception
   */
  public SoapClient( String hostUrl, String service, SecurityContext sc ) throws Exception {
    this.sc = sc;
    setLockNeeded();
  }

  @Deprecated
  public SoapClient( String hostUrl, String service, SecurityContext sc, int timeout, boolean notcpdelay) throws Exception {
    this.sc = sc;
    SoapTimeout = timeout;
    SoapNoTCPDelay = notcpdelay;
    setLockNeeded();

  }

  /**
   * @deprecated This method is no longer used.
   * 
   * Constructor.
   * 
   * @param host the host server name
   * @param port the port number
   * @param service the Service URI 
   * @param sc the SecurityContext
   * @throws Exception
   */
  public SoapClient( String host, int port, String service, SecurityContext sc ) throws Exception {
    this.sc = sc;
    setLockNeeded();
  }

  /**
   * @deprecated This method is no longer used.
   * 
   * Constructor.
   * 
   * @param host the host server name
   * @param port the port number
   * @param service the Service URI 
   * @param sc the SecurityContext
   * @throws Exception
   */
  public SoapClient( String host, int port, String service, SecurityContext sc, int timeout, boolean notcpdelay) throws Exception {
    this.sc = sc;
    SoapTimeout = timeout;
    SoapNoTCPDelay = notcpdelay;
    setLockNeeded();
  }
  
  private void setLockNeeded() {
    String env = System.getProperty("tpc.environment");
    if (env != null && ( env.equalsIgnoreCase("Data Server") || env.equalsIgnoreCase("Device_Server") ||
                         env.equalsIgnoreCase("Web Server") || env.equalsIgnoreCase("Tomcat Web Server") || 
                         env.equalsIgnoreCase("SAAS_COLLECTOR_AGENT"))) {
       isDataDeviceServerIntern = true;
    }
  }
  
  /**
   * Sets the time out for socket.
   * 
   * @param timeout
   */
  public void setTimeout(int timeout)
  {
      SoapTimeout = timeout;
  }

  /**
   * Sets the whether to suppress network delay or not.
   * 
   * @param notcpdelay
   */
  public void setNoTcpDelay(boolean notcpdelay)
  {
      SoapNoTCPDelay = notcpdelay;
  }
  
  /**
   * Initializes to send a SOAP request.
   * 
   * @param hostUrl the host:port
   * @param service the Service URI
   * @throws Exception
   */
  public void init( String hostUrl, String service ) throws Exception {
    
    if ( sc == null ) {
        sc = SecurityContext.getDefaultContext();
    }

    if (sc == null) {
      throw new RuntimeException( "SecurityContext is null" );
    }
    
    smr = MappingRegistry.getInstance();
    call = new Call();
    
    if (sc instanceof UserSecurityContext) {
        SOAPHTTPConnection shc = new SOAPHTTPConnection();
        shc.setUserName (((UserSecurityContext)sc).getUser());
        shc.setPassword (((UserSecurityContext)sc).getPassword());
        // set socket timeout to wait for response
        shc.setTimeout(SoapTimeout);
        shc.setTcpNoDelay(SoapNoTCPDelay);
        call.setSOAPTransport(shc);
    }
        
    
    call.setSOAPMappingRegistry( smr );
    call.setTargetObjectURI(service);
    call.setEncodingStyleURI(encodingStyleURI);
    params = new Vector();
    try{
        if(sc instanceof SystemSecurityContext)
        {
            url = new URL(tsnm_servlet_protocol + hostUrl + TSNM_SERVLET_PATH);
             
            // get this from the security context
            String password = ((SystemSecurityContext)sc).getPassword();
            if( password != null ) {
                middleWareCrypto = new MiddlewareCrypto( password );
            }
        }
        else        
            url = new URL(tsnm_servlet_protocol + hostUrl + TSNM_SERVLET_PATH_2);     
    }catch(Exception e){
        throw e;        
    }

    if (sc instanceof SystemSecurityContext) {
       try {
             handshake(hostUrl, service);
       } catch (Exception e) {
             checkAndProcessConnectionExceptions(e, hostUrl);
             throw e;
       }
    }
    
  }
	
  /**
   * Invokes the method set.
   * 
   * @return Object the value returned from the method, if any
   * @throws Throwable
   */
  public Object invoke() throws Throwable {
    String targetURI = call.getFullTargetObjectURI();
    Object returnVal = null;
    Response resp = null;
    try {
        // check if current thread has been interrupted.
        if (Thread.interrupted()) {
            throw new ThreadDeath();
        }
        try
        {
            if (isDataDeviceServerIntern) {
                resp = call.invoke(url, null);
            } else {
               synchronized( lock ) {
                 resp = call.invoke( url, null );
               }
            }
        }
        catch (SOAPException SoapEx) {
            String msg = SoapEx.getMessage();
            if ( msg != null && msg.indexOf("java.net.SocketTimeoutException") > 0 ) {
                if (isDataDeviceServerIntern) {
                    resp = call.invoke(url, null);
                } else {
                    synchronized( lock ) {
                        resp = call.invoke( url, null );
                    }
                }
            } else {
                throw SoapEx;
            }
        }
        // check if current thread has been interrupted.
        if (Thread.interrupted()) {
            throw new ThreadDeath();
        }
    } catch (Exception e) {
      checkAndProcessConnectionExceptions(e, url.toString());
      throw e;
    }
    if ( resp != null ) {
      if ( resp.generatedFault() ) {
        Throwable ex = null;
        Fault fault = resp.getFault();
        Vector v = fault.getDetailEntries();
                        
        if ( v != null && v.size() >= 1) {
          Object obj = v.get(0);
          if ( obj instanceof Element) {
            try {
              String value = ((Element)v.get(0)).getFirstChild().getNodeValue();
              ObjectInputStream ois = null;
              ByteArrayInputStream bais = new  ByteArrayInputStream( Base64.decode(value) );
              ois = new ObjectInputStream( bais );
              ois.setObjectInputFilter( SerializeToString.THROWABLE_FILTER );
              ex = (Throwable) ois.readObject();
            }
            catch ( Exception e ) {
              ex = new RuntimeException( fault.toString() , e );
            }
          }
          else if ( obj instanceof Parameter ) {
            Parameter param = (Parameter) obj;
            Object val = param.getValue();
            if( val instanceof Throwable )
              ex = (Throwable) val;
          }else {
	    ex = new RuntimeException( fault.toString() );
      	  }
	} else {
	    ex = new RuntimeException( fault.toString() );
      	}

	if ( ex instanceof NullUserException ) {
          Vector origParams = (Vector) call.getParams().clone();
          String origMethodName = call.getMethodName();
          handshake(url.toString(), targetURI);
          resp = null;
          setMethod(origMethodName, origParams);
          call.setTargetObjectURI( targetURI );
          try {
            // check if current thread has been interrupted.
            if (Thread.interrupted()) { 
                throw new ThreadDeath(); 
            }
            if (isDataDeviceServerIntern) {
                resp = call.invoke(url, null);
            } else {
                synchronized( lock ) {
                  resp = call.invoke(url, null);
                }
            }
            // check if current thread has been interrupted.
            if (Thread.interrupted()) { throw new ThreadDeath(); }
          } catch ( Exception e ) {
            checkAndProcessConnectionExceptions(e, url.toString());
            throw e;
          }
          if ( resp != null ) {
            if ( !resp.generatedFault() ) {
              Parameter result = resp.getReturnValue();
              if ( result != null ) {
                returnVal = result.getValue();
              }
              return returnVal;
            }
            ex = new RetryFailedException( ex.getMessage() );
          }
        }
        call.setFullTargetObjectURI( targetURI );
        if ( ex instanceof SOAPNotAuthorizedException ) {
          ex = new NotAuthorizedException( ex.getMessage() );
        }
        else if ( ex instanceof SOAPServiceNotRunningException ) {
          ex = new ServiceNotRunningException( call.getTargetObjectURI(), ex );
        } else if(ex instanceof java.lang.OutOfMemoryError){
            // catch any java.lang.OutOfMemoryError thrown from 
            // the server and convert this to a RuntimeException.
            RuntimeException re = new RuntimeException(
                    "OutOfMemoryError received from remote service " 
                    + targetURI + " at URL " + url.toString());
            re.initCause(ex);
            ex = re;
        } else if(ex instanceof java.lang.Error){
            // catch any java.lang.Error thrown from 
            // the server and convert this to a RuntimeException.
            RuntimeException re = new RuntimeException(
                    "Exception of type java.lang.Error received from remote service " 
                             + targetURI + " at URL " + url.toString());
            re.initCause(ex);
            ex = re;
        }
        throw ex;
      }
      Parameter result = resp.getReturnValue();
      if ( result != null ) {
        returnVal = result.getValue();
      }
    }
    return returnVal;
  }

  /**
   * Set the servlet communication protocol. Either HTTP or HTTPS.
   * @param protocol either HTTP or HTTPS.
   * @note This method is static so changing it may impact other MiddleWare servers.
   */
  public static void setCommunicationProtocol(String protocol){
      tsnm_servlet_protocol = protocol;
  }

  /**
   * Performs the handshake between client and server to obtain a shared secret key.
   * 
   * @param service the Service URI
   * @param hostUrl the host and port
   * @exception SOAPException on a remote-call failure
   */
  private void handshake( String hostUrl, String service ) throws SOAPException {
    String clientPubKeyEncEncrypted = null;
    KeyAgreement clientKeyAgree = null;
    Response resp;
     
     
    try
    {
        // Generate a public/private key pair
        synchronized (genKeyLock)
        {
            DHParameterSpec dhSkipParamSpec = new DHParameterSpec( skip1024Modulus, skip1024Base );
            KeyPairGenerator clientKpairGen = KeyPairGenerator.getInstance("DH");
            clientKpairGen.initialize(dhSkipParamSpec);
            KeyPair clientKpair = clientKpairGen.generateKeyPair();
            byte[] clientPubKeyEnc = clientKpair.getPublic().getEncoded();
            clientPubKeyEncEncrypted = Base64.encode(middleWareCrypto.encrypt(clientPubKeyEnc));
            clientKeyAgree = KeyAgreement.getInstance("DH");
            clientKeyAgree.init(clientKpair.getPrivate());
            resp = null;
        } 
    } catch (Exception e) { // GeneralSecurityException
        e.printStackTrace();
        throw new RuntimeException(msgCat.getMessage("TSNMServiceManager_AuthenticationFailed", hostUrl), e);
    }
    try {
            Class[] HANDSHAKE_ARG_TYPE = {Class.forName("java.lang.String")};
            Method HANDSHAKE_METHOD = Class.forName("com.syrerio.sanmgmt.middleware.TSNMServiceManager").getDeclaredMethod( "handshake", HANDSHAKE_ARG_TYPE );
            Object[] HANDSHAKE_ARG = {clientPubKeyEncEncrypted};
            setMethod( HANDSHAKE_METHOD, HANDSHAKE_ARG );
            call.setTargetObjectURI("ServiceManager");
    }catch(Exception e){
            call.setTargetObjectURI(service);
            throw new RuntimeException(msgCat.getMessage("TSNMServiceManager_AuthenticationFailed", hostUrl), e);
    }

    try {
            if (isDataDeviceServerIntern) {
                resp = call.invoke(url, null); 
            } else {
               synchronized( lock ) {
                 resp = call.invoke(url, null); 
               }
            }
    } finally {
            // always reset the target object URI!!
            call.setTargetObjectURI(service);
    }

    String serverPubKeyEncEncrypted = null;
    try {
      if ( resp == null ) {
        throw new RuntimeException(	"Handshake returned null response.");
      }
      if ( resp.generatedFault() ) {
        throw new RuntimeException("Handshake generated a fault.");
      }
      Parameter result = resp.getReturnValue();
      if ( result == null ) {
        throw new RuntimeException("Server public key is null.");
      }
      serverPubKeyEncEncrypted = (String) result.getValue();
      if ( serverPubKeyEncEncrypted == null ) {
        throw new RuntimeException("Server public key is null.");
      }
    } catch ( Exception e ) {
      throw new RuntimeException(msgCat.getMessage("TSNMServiceManager_AuthenticationFailed", hostUrl), e);
    }

    try {
      // Use the server public key to obtain the shared secret key
      byte[] serverPubKeyEnc = middleWareCrypto.decrypt( Base64.decode(serverPubKeyEncEncrypted));
      KeyFactory clientKeyFac = KeyFactory.getInstance("DH");
      X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(serverPubKeyEnc);
      PublicKey serverPubKey = clientKeyFac.generatePublic(x509KeySpec);
      clientKeyAgree.doPhase(serverPubKey, true);
      // the session's AES key, derived from the shared secret as the server derives it
      clientSecretKey = new SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(clientKeyAgree.generateSecret()), "AES");
    } catch ( Exception e ) { // GeneralSecurityException/IllegalStateException
    throw new RuntimeException(msgCat.getMessage("TSNMServiceManager_FailedToAuthenticate", hostUrl), e);
    }
  }
    
  /**
   * Sets the method to run.  This should be called before 
   * invoking this object.
   * 
   * @param m the Method
   * @param args the arguments to the Method, if any
   * @throws Exception
   */
  public void setMethod(Method m, Object[] args) throws Exception{
    if ( params != null ) {
      params.removeAllElements();
    }
    else
    {
      params = new Vector();
    }
    if(m != null){
      call.setMethodName(m.getName());
      Class[] types = m.getParameterTypes();
      if(args != null){
        for(int i=0; i<args.length; i++){
          if( flaggedForEncryption(args[i]) ) { // object flagged for encryption
            sealObject(args[i]);
            types[i] = args[i].getClass();
          }
          params.addElement(new Parameter("arg"+i, types[i], args[i], null));
        }
      }
      call.setParams(params);
	
    } else
      throw new Exception("Method is null");
  }

  /**
   * Performs a setMethod() given the method name and a vector of parameters
   * 
   * @param methodName string of the method name we are try to call
   * @param params vector of parameters to be passed to the called method
   */
  public void setMethod(String methodName, Vector params)
  {
    if (params != null && methodName != null)
    {
        call.setMethodName(methodName);
        call.setParams(params);
    }
  }
    
   /**
   * Returns a boolean for the passed object if it is flagged for encryption.
   *
   * @param arg - argument interrogated
   * @return flag - true if the object is flagged for encryption, false if not
   */
  private boolean flaggedForEncryption(Object arg){
    boolean flag = false;
    if (arg != null){
       Class[] interfaces = arg.getClass().getInterfaces();

       for(int i=0; i<interfaces.length; i++){
          try{
              if ( interfaces[i].isAssignableFrom(Class.forName("com.syrerio.sanmgmt.middleware.interfaces.ISecuredObject")))
              {
                  flag = true;
                  return flag;
              }
          }catch(Exception e){ e.printStackTrace(); } // if Class#forName throws exception we can not load the class to be encrypted so just catch exception and go on from here.
      }
    }
    return flag;
  }

  /**
   * Seals the given argument with the shared secret key.
   *
   * @param arg - to be encrypted through SecuredObject class
   * @return always null; the sealed object is not kept
   */
  private SecuredObject sealObject(Object arg){
    SecuredObject sObject = null;
    try{
        Cipher c = Cipher.getInstance("AES/GCM/NoPadding");
        c.init(Cipher.ENCRYPT_MODE, clientSecretKey);
        new SecuredObject((Serializable)arg, c);
    }catch(Exception e){throw new RuntimeException("Failed to seal object: " + e.getMessage());}
    return sObject;
  }
    
  // 1024 bit Diffie-Hellman group parameters used for the handshake.
  private static final byte[] skip1024ModulusBytes = {
          (byte)0xe2, (byte)0x10, (byte)0x7e, (byte)0x50,

          (byte)0xed, (byte)0x28, (byte)0xca, (byte)0x50,

          (byte)0xad, (byte)0xb6, (byte)0x7f, (byte)0x71,

          (byte)0xe2, (byte)0xf9, (byte)0x27, (byte)0x4b,

          (byte)0xcd, (byte)0x2d, (byte)0x9b, (byte)0x98,

          (byte)0x0e, (byte)0x33, (byte)0xb2, (byte)0xd7,

          (byte)0x4f, (byte)0x6c, (byte)0xf5, (byte)0xae,

          (byte)0x86, (byte)0xea, (byte)0x2a, (byte)0xf0,

          (byte)0x15, (byte)0xde, (byte)0xab, (byte)0x85,

          (byte)0x8d, (byte)0xcb, (byte)0x86, (byte)0xe0,

          (byte)0x93, (byte)0x33, (byte)0x37, (byte)0x5f,

          (byte)0x6d, (byte)0x76, (byte)0xfc, (byte)0xfe,

          (byte)0xfd, (byte)0x3e, (byte)0x58, (byte)0xd2,

          (byte)0xd1, (byte)0xb8, (byte)0x36, (byte)0xb0,

          (byte)0x21, (byte)0x8b, (byte)0xa3, (byte)0xd8,

          (byte)0x5c, (byte)0x81, (byte)0x29, (byte)0xa0,

          (byte)0xa7, (byte)0x3c, (byte)0xeb, (byte)0x81,

          (byte)0x28, (byte)0xd4, (byte)0x00, (byte)0xd6,

          (byte)0xcb, (byte)0xb0, (byte)0xc1, (byte)0x5e,

          (byte)0x7e, (byte)0xab, (byte)0x2f, (byte)0x37,

          (byte)0x3e, (byte)0xc6, (byte)0xc4, (byte)0xaf,

          (byte)0xa0, (byte)0x45, (byte)0x46, (byte)0x54,

          (byte)0xf8, (byte)0x56, (byte)0x6a, (byte)0xd3,

          (byte)0x78, (byte)0xbb, (byte)0x06, (byte)0xf8,

          (byte)0x4d, (byte)0xa2, (byte)0x3c, (byte)0xe8,

          (byte)0x69, (byte)0xc0, (byte)0x5b, (byte)0xc2,

          (byte)0x34, (byte)0x1f, (byte)0xd6, (byte)0x25,

          (byte)0xb9, (byte)0x58, (byte)0x04, (byte)0x45,

          (byte)0x4c, (byte)0x65, (byte)0x75, (byte)0x2d,

          (byte)0x21, (byte)0x3e, (byte)0x68, (byte)0xfa,

          (byte)0x3e, (byte)0x5c, (byte)0x0a, (byte)0xa8,

          (byte)0x85, (byte)0x42, (byte)0xbc, (byte)0x9b
  };

  private static final byte[] skip1024BaseBytes = {
          (byte)0x86, (byte)0xd8, (byte)0xa6, (byte)0x10,

          (byte)0xec, (byte)0xd5, (byte)0x0d, (byte)0xce,

          (byte)0x9b, (byte)0xaf, (byte)0x1f, (byte)0x23,

          (byte)0x22, (byte)0xdd, (byte)0xa2, (byte)0x90,

          (byte)0x7e, (byte)0x9e, (byte)0x47, (byte)0x23,

          (byte)0x05, (byte)0xc4, (byte)0x13, (byte)0xec,

          (byte)0xbb, (byte)0xeb, (byte)0x67, (byte)0x18,

          (byte)0x81, (byte)0x7f, (byte)0xaf, (byte)0x5b,

          (byte)0x6e, (byte)0xce, (byte)0x4e, (byte)0x55,

          (byte)0x67, (byte)0xfc, (byte)0xd8, (byte)0xdc,

          (byte)0x53, (byte)0x83, (byte)0x4e, (byte)0xb3,

          (byte)0xbf, (byte)0x13, (byte)0xed, (byte)0xa2,

          (byte)0xb2, (byte)0x01, (byte)0x3f, (byte)0x11,

          (byte)0xfa, (byte)0xaa, (byte)0xd8, (byte)0xfb,

          (byte)0x14, (byte)0x85, (byte)0x01, (byte)0x5a,

          (byte)0x0e, (byte)0xcd, (byte)0xf1, (byte)0x8e,

          (byte)0x39, (byte)0x45, (byte)0xfb, (byte)0x8a,

          (byte)0x73, (byte)0xc0, (byte)0xc0, (byte)0xce,

          (byte)0xef, (byte)0xaf, (byte)0x8a, (byte)0xf2,

          (byte)0x12, (byte)0x5d, (byte)0xe7, (byte)0x40,

          (byte)0x9d, (byte)0x90, (byte)0xd2, (byte)0x10,

          (byte)0x22, (byte)0x8f, (byte)0xdd, (byte)0xda,

          (byte)0xf5, (byte)0x7a, (byte)0x8f, (byte)0x2a,

          (byte)0xbf, (byte)0xb3, (byte)0xc1, (byte)0x10,

          (byte)0x2b, (byte)0x6c, (byte)0x2c, (byte)0x66,

          (byte)0xd9, (byte)0x4e, (byte)0xc5, (byte)0x3a,

          (byte)0x34, (byte)0xbf, (byte)0x26, (byte)0x1c,

          (byte)0xac, (byte)0xc8, (byte)0xeb, (byte)0x95,

          (byte)0x80, (byte)0x04, (byte)0xba, (byte)0x8b,

          (byte)0x56, (byte)0x88, (byte)0xdb, (byte)0xae,

          (byte)0xba, (byte)0x1c, (byte)0x02, (byte)0xd2,

          (byte)0x10, (byte)0x4c, (byte)0x33, (byte)0x04
  };

  private static final BigInteger skip1024Modulus = new BigInteger( 1, skip1024ModulusBytes );
  private static final BigInteger skip1024Base = new BigInteger( 1, skip1024BaseBytes );
  static final Object genKeyLock = new Object();

  /**
   * Static method that gets called when there is a connection
   * error (such as when the server is not reachable).
   *
   * @param t - the exception that caused this to be called
   * @param hostUrl - the hostName:Port that we are trying to connect to
   *
   * @exception TPCRemoteException 
   */
      
  static void checkAndProcessConnectionExceptions(Throwable t, String hostUrl) 
       throws TPCRemoteException {
       
    boolean isConnectionException = false;
    if (t instanceof java.io.IOException) {
        isConnectionException = true;
    } else if (t instanceof SOAPException) {
        SOAPException soape = (SOAPException)t;
        String msg = soape.getMessage();
        isConnectionException = (
              msg != null && 
              (msg.indexOf("java.io.IOException") > 0 || 
               msg.indexOf("java.net.ConnectException") > 0));	   
    } else if (t instanceof NullPointerException) {
        //
        // Return our nicer exception here!
        //
        isConnectionException = true;
        t = null;
    }
    if (isConnectionException) {
        throw new TPCRemoteException(
            new TPCMessage("SRV081700E", new String[] {hostUrl}), t);
    }
  }
}
