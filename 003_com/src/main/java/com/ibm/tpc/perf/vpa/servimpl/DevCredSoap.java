package com.ibm.tpc.perf.vpa.servimpl;

import com.ibm.storage.mdm.dm.soap.IBMSOAPTransport;
import com.ibm.tpc.perf.vpa.client.DevCredProxy;
import com.ibm.tpc.perf.vpa.client.DevCredService;
import com.ibm.tpc.perf.vpa.client.PerfMgrProxy;
import com.ibm.tpc.perf.vpa.data.DevCredData;

import java.net.URL;
import java.util.Collection;
import java.util.Properties;
import java.util.Vector;

import org.apache.soap.rpc.Call;
import org.apache.soap.rpc.Parameter;
import org.apache.soap.rpc.Response;
import org.apache.soap.transport.http.SOAPHTTPConnection;

/**
 * This class implements a client-side proxy to the
 * <code>DevCredService</code>, using SOAP through the
 * <code>StatefulSoapFacade</code> servlet as a transport mechanism.
 *
 *
 */
public class DevCredSoap implements DevCredService
{
  /**
   * The SOAP method we need to call to run our methods remotely
   */
  private static final String SOAP_METHOD = "requestDevCredService";

  /**
   * The URL of the facade servlet we'll call
   */
  private static final String TARGET_URL = "http://mdm.storage.vendor.example/pm/StatefulSoapFacade";

  /**
   * The properties to use when locating the service endpoint
   */
  private Properties propEnv;

  /**
   * The username for authentication
   */
  private String strUname;

  /**
   * The password for authentication
   */
  private String strPwd;

  /**
   * The SOAP <code>Call</code> object we'll use to invoke the remote method
   */
  private Call call;

  /**
   * The WebService URL for our SOAP call
   */
  private URL urlService;

  /**
   * The target URL we'll use to call the StatefulSoapFacade servlet
   */
  private String strTargetUrl;

  /**
   * The SOAP session identifier
   */
  private String strSessionId;

  /**
   * Constructor
   */
  public DevCredSoap(Properties props, String strUsername, String strPassword)
    throws java.net.MalformedURLException
  {
    this.propEnv = props;
    this.strUname = strUsername;
    this.strPwd = strPassword;

    call = new Call();
    urlService = null;
    this.strTargetUrl = TARGET_URL;
    this.strSessionId = null;

    // Only the value "https", in any case, selects the IBM transport; a missing or other value
    // uses plain SOAP over HTTP.
    String protocol = props.getProperty("com.ibm.tpc.perf.vpa.AppServerSoapProto");
    if (protocol!=null && protocol.equalsIgnoreCase("https")) {
      IBMSOAPTransport conn = new IBMSOAPTransport();
      // Credentials are set only when both username and password are given; otherwise the call is
      // sent without authentication.
      if (strUsername!=null && strPassword!=null) {
        conn.setUserName(strUsername);
        conn.setPassword(strPassword);
      }
      // Nagle's algorithm is disabled so small request/response messages are not delayed.
      conn.setTcpNoDelay(new Boolean(true));
      call.setSOAPTransport(conn);
    }
    else {
      SOAPHTTPConnection conn = new SOAPHTTPConnection();
      if (strUsername!=null && strPassword!=null) {
        conn.setUserName(strUsername);
        conn.setPassword(strPassword);
      }
      conn.setTcpNoDelay(new Boolean(true));
      call.setSOAPTransport(conn);
    }
    call.setEncodingStyleURI("http://schemas.xmlsoap.org/soap/encoding/");
    // Every business method goes through one facade method; the real method name travels as a
    // parameter in invokeRemoteMethod.
    call.setTargetObjectURI(this.strTargetUrl);
    call.setMethodName(SOAP_METHOD);
  }


  /**
   * Stores the <code>DevCredData</code> object in the database.  The devId can
   * be accessed as <code>dcdNew.getDevId()</code> and must not be
   * <code>null</code>.  If the object is already in the database the
   * <code>DevCredData</code> object will be overwritten, otherwise the
   * <code>DevCredData</code> object is added to the database.
   */
  public void createCredentials(DevCredData dcdNew)
    throws java.rmi.RemoteException, javax.ejb.CreateException
  {
    final String strMethod = "createCredentials"; // this is the name of our method
    String[] astrParms = null;
    String strParm1 = null;
    // Parameters travel as encoded strings; an encoding failure is reported as
    // IllegalArgumentException, not a remote error.
    try { strParm1 = PerfMgrProxy.encodeObject(dcdNew, false); }
    catch (java.lang.Exception exc) {
      throw new java.lang.IllegalArgumentException("Unable to encode parameter "+dcdNew.toString()+" ("+exc.toString()+"}");
    }
    astrParms = new String[] { strParm1 }; // this is the parms for our method

    // Declared checked exceptions returned by the server are rethrown as is. Runtime exceptions,
    // such as a ClassCastException from the type check, pass through. Any other exception is
    // wrapped in a RemoteException.
    try { invokeRemoteMethod(strMethod, astrParms, null); }
    catch (javax.ejb.CreateException ce) { throw ce; }
    catch (java.rmi.RemoteException re) { throw re; }
    catch (org.apache.soap.SOAPException se) {
      throw new java.rmi.RemoteException("DevCredSoap."+strMethod+"() failed.",se);
    }
    catch (java.lang.RuntimeException rte) { throw rte; }
    catch (java.lang.Exception exc) {
      throw new java.rmi.RemoteException("DevCredSoap."+strMethod+"() failed.",exc);
    }

    return;
  }


  /**
   * Modifies the device credentials for the specified device.  The devId can
   * be accessed with <code>dcdNew.getDevId()</code> and must not be null.
   */
  public void modifyCredentials(DevCredData dcdNew)
    throws java.rmi.RemoteException, javax.ejb.FinderException
  {
    final String strMethod = "modifyCredentials"; // this is the name of our method
    String[] astrParms = null;
    String strParm1 = null;
    try { strParm1 = PerfMgrProxy.encodeObject(dcdNew, false); }
    catch (java.lang.Exception exc) {
      throw new java.lang.IllegalArgumentException("Unable to encode parameter "+dcdNew.toString()+" ("+exc.toString()+"}");
    }
    astrParms = new String[] { strParm1 }; // this is the parms for our method

    try { invokeRemoteMethod(strMethod, astrParms, null); }
    catch (javax.ejb.FinderException fe) { throw fe; }
    catch (java.rmi.RemoteException re) { throw re; }
    catch (org.apache.soap.SOAPException se) {
      throw new java.rmi.RemoteException("DevCredSoap."+strMethod+"() failed.",se);
    }
    catch (java.lang.RuntimeException rte) { throw rte; }
    catch (java.lang.Exception exc) {
      throw new java.rmi.RemoteException("DevCredSoap."+strMethod+"() failed.",exc);
    }

    return;
  }


  /**
   * Deletes the device credentials associated with the input Device ID.
   */
  public void deleteCredentials(String strDevId)
    throws java.rmi.RemoteException, javax.ejb.FinderException,
           javax.ejb.RemoveException
  {
    final String strMethod = "deleteCredentials"; // this is the name of our method
    String[] astrParms = null;
    String strParm1 = null;
    try { strParm1 = PerfMgrProxy.encodeObject(strDevId, false); }
    catch (java.lang.Exception exc) {
      throw new java.lang.IllegalArgumentException("Unable to encode parameter "+strDevId+" ("+exc.toString()+"}");
    }
    astrParms = new String[] { strParm1 }; // this is the parms for our method

    try { invokeRemoteMethod(strMethod, astrParms, null); }
    catch (javax.ejb.FinderException fe) { throw fe; }
    catch (javax.ejb.RemoveException re) { throw re; }
    catch (java.rmi.RemoteException re) { throw re; }
    catch (org.apache.soap.SOAPException se) {
      throw new java.rmi.RemoteException("DevCredSoap."+strMethod+"() failed.",se);
    }
    catch (java.lang.RuntimeException rte) { throw rte; }
    catch (java.lang.Exception exc) {
      throw new java.rmi.RemoteException("DevCredSoap."+strMethod+"() failed.",exc);
    }

    return;
  }


  /**
   * Returns a <code>DevCredData</code> object corresponding to the input
   * Device ID.
   */
  public DevCredData getCredentials(String strDevId)
    throws java.rmi.RemoteException, javax.ejb.FinderException
  {
    DevCredData dcd = null;
    final String strMethod = "getCredentials"; // this is the name of our method
    String[] astrParms = null;
    String strParm1 = null;
    try { strParm1 = PerfMgrProxy.encodeObject(strDevId, false); }
    catch (java.lang.Exception exc) {
      throw new java.lang.IllegalArgumentException("Unable to encode parameter "+strDevId+" ("+exc.toString()+"}");
    }
    astrParms = new String[] { strParm1 }; // this is the parms for our method

    // A null result from the server fails the return-type check, because a non-null expected type
    // is passed, and surfaces as ClassCastException.
    try { dcd = (DevCredData)invokeRemoteMethod(strMethod, astrParms, DevCredData.class); }
    catch (javax.ejb.FinderException fe) { throw fe; }
    catch (java.rmi.RemoteException re) { throw re; }
    catch (org.apache.soap.SOAPException se) {
      throw new java.rmi.RemoteException("DevCredSoap."+strMethod+"() failed.",se);
    }
    catch (java.lang.RuntimeException rte) { throw rte; }
    catch (java.lang.Exception exc) {
      throw new java.rmi.RemoteException("DevCredSoap."+strMethod+"() failed.",exc);
    }

    return dcd;
  }


  /**
   * Returns a Collection of DevCredData objects, one per device stored in the
   * database.
   */
  public Collection getAllCredentials()
    throws java.rmi.RemoteException, javax.ejb.FinderException
  {
    Collection col = null;
    final String strMethod = "getAllCredentials"; // this is the name of our method
    // No business arguments, but an empty array is still sent so the facade always receives two
    // parameters.
    String[] astrParms = new String[0]; // this is the parms for our method

    try { col = (Collection)invokeRemoteMethod(strMethod, astrParms, Collection.class); }
    catch (javax.ejb.FinderException fe) { throw fe; }
    catch (java.rmi.RemoteException re) { throw re; }
    catch (org.apache.soap.SOAPException se) {
      throw new java.rmi.RemoteException("DevCredSoap."+strMethod+"() failed.",se);
    }
    catch (java.lang.RuntimeException rte) { throw rte; }
    catch (java.lang.Exception exc) {
      throw new java.rmi.RemoteException("DevCredSoap."+strMethod+"() failed.",exc);
    }

    return col;
  }


  /**
   * Validates the input list of Device IDs and returns the associated
   * <code>DevCredData</code> objects.
   * @param astrDevIds  the Device IDs to validate
   * @return            a <code>DevCredData</code> object per Device IDs having
   *                    valid credentials
   */
  public DevCredData[] validateCredentials(String[] astrDevIds)
    throws com.ibm.tpc.planner.storage.InvalidParameterException,
           java.rmi.RemoteException, javax.ejb.FinderException
  {
    DevCredData[] adcdRet = null;
    final String strMethod = "validateCredentials"; // this is the method to call
    String[] astrParms = null;
    String strParm1 = null;
    try { strParm1 = PerfMgrProxy.encodeObject(astrDevIds, false); }
    catch (java.lang.Exception exc) {
      throw new java.lang.IllegalArgumentException("Unable to encode parameter "+astrDevIds+" ("+exc.toString()+"}");
    }
    astrParms = new String[] { strParm1 }; // this is the parms for our method

    // The returned array must be an instance of DevCredData[]; an Object[] from the server would
    // fail the type check.
    try { adcdRet = (DevCredData[])invokeRemoteMethod(strMethod, astrParms, DevCredData[].class); }
    catch (com.ibm.tpc.planner.storage.InvalidParameterException ipe) { throw ipe; }
    catch (javax.ejb.FinderException fe) { throw fe; }
    catch (java.rmi.RemoteException re) { throw re; }
    catch (org.apache.soap.SOAPException se) {
      throw new java.rmi.RemoteException("DevCredSoap."+strMethod+"() failed.",se);
    }
    catch (java.lang.RuntimeException rte) { throw rte; }
    catch (java.lang.Exception exc) {
      throw new java.rmi.RemoteException("DevCredSoap."+strMethod+"() failed.",exc);
    }

    return adcdRet;
  }


  // *********************************************************************
  // * The following methods are support methods used by this SOAP client
  // *********************************************************************

  /**
   * Returns the WebService URL on which our Stateful SOAP Facade sits.
   */
  private synchronized URL getServiceUrl()
    throws java.net.MalformedURLException
  {
    // The endpoint is resolved from the properties once and cached for the lifetime of this
    // object.
    if (this.urlService == null)
    {    
      this.urlService = DevCredProxy.getEndPoint(propEnv);
    }
    return this.urlService;
  }

  /**
   * Invokes the remote method on the <code>StatefulSoapFacade</code> servlet
   * and retrieves the result.
   * @param strMethod   the method name we want to invoke
   * @param astrParms   the string parameters we want to pass to the method
   * @param clRetType   the expected type of the return value, or null if none
   */
  private Object invokeRemoteMethod(String strMethod, String[] astrParms, Class clRetType)
    throws java.lang.Exception
  {
    Object objRet = null;
    Response resp = null;
    Vector vecParms = null;
    Parameter parm1 = null;
    Parameter parm2 = null;
    vecParms = new Vector();
    // The facade expects exactly these two named parameters: the target method name and the array
    // of encoded arguments.
    parm1 = new Parameter("strMethodName", String.class, strMethod, "http://schemas.xmlsoap.org/soap/encoding/");
    parm2 = new Parameter("astrEncodedParms", String[].class, astrParms, "http://schemas.xmlsoap.org/soap/encoding/");
    vecParms.addElement(parm1);
    vecParms.addElement(parm2);
    // The single Call object is reused, so its parameters are replaced on every invocation.
    synchronized (call) {
      call.setParams(vecParms);

      // An empty SOAPAction is sent; routing relies on the target object URI and method set in the
      // constructor.
      resp = call.invoke(getServiceUrl(), "");
    }

    // check the response for errors
    if (resp.generatedFault()) {
      org.apache.soap.Fault fault = resp.getFault();
      // A SOAP fault is turned into a SOAPException, which the business methods wrap in a
      // RemoteException.
      throw new org.apache.soap.SOAPException(fault.getFaultCode(), fault.getFaultString());
    }

    // get the response and decode it to a return object
    String strResult = (String)resp.getReturnValue().getValue();
    try { objRet = PerfMgrProxy.decodeString(strResult); }
    catch (java.lang.Exception exc) {
      throw new java.lang.IllegalStateException("Unable to decode return object.  ("+exc.toString()+")");
    }

    // check for exceptions
    if (objRet!=null && objRet instanceof java.lang.Exception)
    {
      // The server returns business exceptions as encoded return values; they are rethrown here so
      // callers see, for example, a FinderException directly.
      throw (java.lang.Exception)objRet;
    }

    // validate the return type
    if ((objRet==null && clRetType!=null) 
        || (objRet!=null && clRetType==null)
        || (objRet!=null && !clRetType.isInstance(objRet)))
    {
      throw new java.lang.ClassCastException("Invalid return value received from method "+strMethod+": "+(objRet==null ? "null" : objRet.getClass().getName()));
    }

    return objRet;
  }

}
