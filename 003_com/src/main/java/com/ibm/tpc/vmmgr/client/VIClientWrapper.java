package com.ibm.tpc.vmmgr.client;

import com.ibm.tpc.common.api.vmware.VMWareConnectionStatus;
import com.ibm.tpc.vmmgr.api.impl.VMManagerConfigSvc;
import com.ibm.tpc.vmmgr.util.TraceHelper;
import com.sun.xml.ws.developer.JAXWSProperties;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;
import com.vmware.vim25.AboutInfo;
import com.vmware.vim25.InvalidLoginFaultMsg;
import com.vmware.vim25.InvalidPropertyFaultMsg;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.ObjectContent;
import com.vmware.vim25.PropertyFilterSpec;
import com.vmware.vim25.RuntimeFaultFaultMsg;
import com.vmware.vim25.ServiceContent;
import com.vmware.vim25.VimPortType;
import com.vmware.vim25.VimService;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.rmi.RemoteException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSessionContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.rpc.ServiceException;
import javax.xml.soap.Detail;
import javax.xml.soap.DetailEntry;
import javax.xml.soap.Name;
import javax.xml.soap.SOAPFault;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.soap.SOAPFaultException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class VIClientWrapper implements VIClientWrapperIf {

  // Directs this class to generate messages into the Mgr Messages
  // log file vs. default behavior of the "message" log
  protected static ILogger cMsgLogger              = null;
  protected static ILogger cTraceLogger            = null;

  public final static String SERVER_TYPE_GSX          = "gsx";
  public final static String SERVER_TYPE_ESX          = "esx";
  public final static String SERVER_TYPE_VC           = "vpx";
  public final static String SERVER_TYPE_UNKNOWN      = "unknown";


  /**
   * The default timeout in milli-seconds for logout actions
   */
  public final static int DEFAULT_LOGOUT_TIMEOUT = 60000;

  /**
   * Type definition for connection types used for webservices.
   */
  public static final class ConnectionType {
    /**
     * Constant reflecting HTTP based connection
     */
    public static final ConnectionType HTTP_CONNECTION = new ConnectionType("HTTP", "http://"); //$NON-NLS-1$ //$NON-NLS-2$

    /**
     * Constant reflecting HTTPS based connection
     */
    public static final ConnectionType HTTPS_CONNECTION = new ConnectionType("HTTPS", "https://"); //$NON-NLS-1$ //$NON-NLS-2$

    /**
     * Identifies the type of this connection
     */
    private String cType = null;

    /**
     * Prefix part of URL composition for this connection
     */
    private String cPrefix = null;

    /**
     * Constructor.
     * 
     * @param pType String 
     * @param pPrefix String 
     */
    private ConnectionType(String pType, String pPrefix) {
      super();
      this.cType = pType;
      this.cPrefix = pPrefix;
    }

    /**
     * Getter for the internal URL string
     * @return Returns the URL prefix for this connection type.
     */
    public String getPrefix() {
      return this.cPrefix;
    }

    /**
     * Getter for this connection type
     * @return Returns the connection type
     */
    public String getTypeIdentifier() {
      return this.cType;
    }

    /**
     * Obtain connection type by type identifier
     * @param pTypeIdentifier The identifier to search for
     * @return Returns either null if not found or the connection type
     */
    public static ConnectionType getInstanceByIdentifier(String pTypeIdentifier) {
      ConnectionType result = null;
      if (pTypeIdentifier != null) {
        if (pTypeIdentifier.equals(HTTP_CONNECTION.getTypeIdentifier())) {
          result = HTTP_CONNECTION;
        }
        else
        if (pTypeIdentifier.equals(HTTPS_CONNECTION.getTypeIdentifier())) {
          result = HTTPS_CONNECTION;
        }
      }// end if
      return result;
    }// end method

  }// end class

  /**
   * User for login action
   */
  protected String cUserName = null;

  /**
   * Password for login action
   */
  protected String cPassword = null;

  /**
   * Hostname to connect to
   */
  protected String cHostName = null;

  /**
   * Port to connect to
   */
  protected Integer cPort = null;

  /**
   * Type of connection
   */
  protected ConnectionType cType = null;

  /**
   * URL used for connection
   */
  protected URL cURL = null;
  private String cUrlStr = null;


  /**
   * HTTP Timeout
   */
  protected long cTimeout = 0L;

  /**
   * Flag indicating if client is connected
   */
  protected boolean cIsConnected = false;

  /**
   * Connection state of this client
   */
  protected VMWareConnectionStatus cConnectionState = VMWareConnectionStatus.UNKNOWN;

  private int SDKServVer = -1;

  /*
   * The following members belong to the JAX-WS / JAXB JAVA APIs
   */
  private int logoutTimeOut = DEFAULT_LOGOUT_TIMEOUT;

  private VimPortType cVimService = null;
  private ServiceContent cServiceContent = null;
  private ManagedObjectReference cServiceInstanceRef = null;
  private AboutInfo cAbout = null;
  private ManagedObjectReference cRootFolder = null;
  private String cSessionCookie = null;


  /**************************************************************************
   * 	                       PUBLIC ACCESSOR METHODS                       *
   **************************************************************************/

  /**
   * Constructor.
   * 
   * @param pHostName String The hostname to connect to
   * @param pPort Integer The port to connect to
   * @param pType ConnectionType The protocol to use
   * @param pUserName String The username to use
   * @param pPassword String The password to use
   * @throws VIException Thrown if an error occurs
   */
  public VIClientWrapper(String pHostName, Integer pPort, ConnectionType pType, String pUserName, String pPassword) throws VIException {
    super();

    String mMethodName = "VIClientWrapper"; //$NON-NLS-1$

    if (cTraceLogger.isLogging()) {
      cTraceLogger.entry(IRecordType.TYPE_ENTRY, this.getClass().getName(), mMethodName, new Object[] { pHostName });
    }

    // Check params
    if ((pHostName == null) || 
        (pPort == null) || 
        (pType == null) || 
        (pUserName == null) || 
        (pPassword == null)) {
      throw new VIClientCreationFailedException("Missing Parameters");
    }else {
      // Set vars
      this.cHostName = pHostName;
      this.cPort = pPort;
      this.cType = pType;
      this.cUserName = pUserName;
      this.cPassword = pPassword;     
    }
    
    logoutTimeOut = (int)VMManagerConfigSvc.getLongConfigValue("VIClient.LoginTimeout", DEFAULT_LOGOUT_TIMEOUT); 

    try {
      //normalize for ipv6 address
      if (pHostName != null && pHostName.indexOf(':') >= 0 && !pHostName.trim().startsWith("[") && !pHostName.trim().endsWith("]")) {
          pHostName = "[" + pHostName.trim() + "]";
      }
      this.cUrlStr = new StringBuffer(pType.getPrefix()).append(pHostName).append(":").append(pPort.toString()).append(URI_SUFFIX).toString();
      this.cURL = new URL(this.cUrlStr);
    }
    catch (MalformedURLException e1) {
      throw new VIClientCreationFailedException("Invalid VI connection parameters.", e1);
    }
    finally {
      if (cTraceLogger.isLogging()) {
        cTraceLogger.exit(IRecordType.TYPE_EXIT, this.getClass().getName(), mMethodName);
      }
    }

    return;
  }// end constructor

  public boolean isConnected() {
    return this.cIsConnected;
  }

  /**
   * Get the HTTP Timeout
   * 
   * @return long HTTP timeout value
   */
  public long getHTTPTimeout() {
    return this.cTimeout;
  }

  public VMWareConnectionStatus getConnectionState() {
    return this.cConnectionState;
  }

  /**
   * Set the HTTP Timeout
   * 
   * @param timeout in milliseconds
   */
  public void setHTTPTimeout(long timeout) {
    String mMethodName = "setHTTPTimeout"; //$NON-NLS-1$

    if (cTraceLogger.isLogging()) {
      cTraceLogger.entry(IRecordType.TYPE_ENTRY, this.getClass().getName(), mMethodName, new Object[] { this.cHostName });
    }

    this.cTimeout = timeout;


    if (cTraceLogger.isLogging()) {
      cTraceLogger.exit(IRecordType.TYPE_EXIT, this.getClass().getName(), mMethodName);
    }
  }

  /**************************************************************************
   * Class         : VIClientWrapper
   * Method        : testConnection
   * Parameters    : none
   * Return        : Connection status
   * Description   : test the connection status
   **************************************************************************/
  public VMWareConnectionStatus testConnection() {
    String mMethodName = "testConnection"; //$NON-NLS-1$
    if (cTraceLogger.isLogging()) {
      cTraceLogger.entry(IRecordType.TYPE_ENTRY, this.getClass().getName(), mMethodName, new Object[] { this.cHostName });
    }

    VMWareConnectionStatus mStatus = VMWareConnectionStatus.UNKNOWN;

    try {
      if (! isConnected() ) {
        login();
      }else {
        getServerTime();
      }
      mStatus = VMWareConnectionStatus.SUCCESS;
    }
    catch (Exception bEx) {
      try {
        handleException(bEx, mMethodName);
      }
      catch (VIException bEx2) {}
    }
    finally {
      if (cTraceLogger.isLogging()) {
        cTraceLogger.exit(IRecordType.TYPE_EXIT, this.getClass().getName(), mMethodName, mStatus);
      }
    }

    return mStatus;
  }

  /**
   * Retrieves the properties described by the given filter specs.
   * 
   * @param filterSpecs the property filter specs
   * @return the retrieved object contents
   * @throws VIException if not connected or the retrieval fails
   */
  public List<ObjectContent> collectProperties(List<PropertyFilterSpec> filterSpecs) throws VIException {

    String mMethodName = "collectProperties"; //$NON-NLS-1$
    if (cTraceLogger.isLogging()) {
      cTraceLogger.entry(IRecordType.TYPE_ENTRY, this.getClass().getName(), mMethodName, new Object[] { this.cHostName });
    }

    List<ObjectContent> mResult = null;
    try {
      if (isConnected()) {

        ManagedObjectReference mPropColRef = cServiceContent.getPropertyCollector();
        mResult = cVimService.retrieveProperties(mPropColRef, filterSpecs);
      }
      else {
        throw new VINotConnectedException();
      }
    }
    catch (Exception pEx) {
      handleException(pEx, mMethodName);
    }
    finally {
      if (cTraceLogger.isLogging()) {
        cTraceLogger.exit(IRecordType.TYPE_EXIT, this.getClass().getName(), mMethodName, mResult);
      }
    }

    return mResult;
  }


  /**************************************************************************
   * Class         : VIClientWrapper
   * Method        : performMethodInvocation
   * Parameters    : the method's name, all required parameters
   * Return        : result as the methods result object
   * Description   : Performs a method invocation as documented for VMWare's java lib
   **************************************************************************/
  public Object performMethodInvocation(String pMethodName, Object startRef, Object[] pParameters, Class[] pParameterTypes) throws VIException {
    String mMethodName = "performMethodInvocation"; //$NON-NLS-1$
    if (cTraceLogger.isLogging()) {
      cTraceLogger.entry(IRecordType.TYPE_ENTRY, this.getClass().getName(), mMethodName, new Object[] { this.cHostName });
    }

    Object mResult = null;
    try {
      if (! isConnected() ) {
        throw new VINotConnectedException();
      }

      if (pParameters == null) {
        pParameters = new Object[] {};
        pParameterTypes = new Class[] {};
      }

      ManagedObjectReference pStartRef = (ManagedObjectReference)startRef;
      if (pStartRef.getValue() == null) {

        String bType = pStartRef.getType();
        if (bType.equals(this.cServiceContent.getSearchIndex().getType())){
          pStartRef.setValue(this.cServiceContent.getSearchIndex().getValue());
        }
        else if (bType.equals(this.cServiceContent.getTaskManager().getType())){
          pStartRef.setValue(this.cServiceContent.getTaskManager().getValue());
        }
        else if (bType.equals(this.cServiceContent.getAuthorizationManager().getType())){
          pStartRef.setValue(this.cServiceContent.getAuthorizationManager().getValue());
        }
        else if (bType.equals(this.cServiceContent.getUserDirectory().getType())){
          pStartRef.setValue(this.cServiceContent.getUserDirectory().getValue());
        }
      }
      Class[] mPTypes = new Class[pParameterTypes.length+1];
      Object[] mParams = new Object[pParameters.length+1];
      mPTypes[0] = ManagedObjectReference.class;
      mParams[0] = pStartRef;
      for (int i = 0; i < pParameters.length ; i++) {
        mParams[i+1] = pParameters[i];
      }
      for (int i = 0; i < pParameterTypes.length ; i++) {
        mPTypes[i+1] = pParameterTypes[i];
      }
     
      Method mMethod = null;
      try {
        mMethod = this.cVimService.getClass().getMethod(pMethodName, mPTypes);
      }
      catch (Exception pEx) {
        handleException(pEx, mMethodName);
      }
      finally {
        if (cTraceLogger.isLogging()) {
          cTraceLogger.exit(IRecordType.TYPE_EXIT, this.getClass().getName(), mMethodName);
        }
      }

      try {
        mResult = mMethod.invoke(this.cVimService, mParams);
      }
      catch (InvocationTargetException ite) {
         handleException(ite, mMethodName);
      }
      catch (Exception pEx) {
        handleException(pEx, mMethodName);
      }
      finally {
        if (cTraceLogger.isLogging()) {
          cTraceLogger.exit(IRecordType.TYPE_EXIT, this.getClass().getName(), mMethodName);
        }
      }
    }
    catch (VIException pEx) {
      throw pEx;
    }
    catch (Exception pEx) {
      handleException(pEx, pMethodName);
    }
    finally {
      if (cTraceLogger.isLogging()) {
        cTraceLogger.exit(IRecordType.TYPE_EXIT, this.getClass().getName(), mMethodName, mResult);
      }
    }

    return mResult;
  }


  /**************************************************************************
   * Class         : VIClientWrapper
   * Method        : getServerTime
   * Parameters    :
   * Return        : server time as a calendar object = null if unsuccessful
   * Description   : get the server time
   **************************************************************************/
  public XMLGregorianCalendar getServerTime() throws VIException {
    String mMethodName = "getServerTime"; //$NON-NLS-1$
    if (cTraceLogger.isLogging()) {
      cTraceLogger.entry(IRecordType.TYPE_ENTRY, this.getClass().getName(), mMethodName, new Object[] { this.cHostName });
    }

    XMLGregorianCalendar mCal = null;

    if (isConnected()) {
      try {
        mCal = cVimService.currentTime(cServiceInstanceRef);
      }
      catch (Exception pEx) {
        handleException(pEx, mMethodName);
      }
      if (cTraceLogger.isLogging()) {
        cTraceLogger.exit(IRecordType.TYPE_EXIT, this.getClass().getName(), mMethodName, mCal);
      }

      return mCal;

    }else {
      throw new VINotConnectedException();
    }


  }//end getServerTime

  /**************************************************************************
   * Class         : VIClientWrapper
   * Method        : login
   * Parameters    : none
   * Return        : none
   * Description   : login to a Vsphere/VMWare server of varying type
   **************************************************************************/
  public void login() throws VIInvalidLoginException, VISSLException, VIException {
    String mMethodName = "login"; //$NON-NLS-1$
    if (cTraceLogger.isLogging()) {
      cTraceLogger.entry(IRecordType.TYPE_ENTRY, this.getClass().getName(), mMethodName, new Object[] { this.cURL.toExternalForm(), this.cUserName });
    }

    //force logout before login
    this.logout();

    VMWareConnectionStatus mConnectionState = VMWareConnectionStatus.UNCONFIGURED;
    boolean mIsConnected = false;

    try {
      ManagedObjectReference mSvcRef = new ManagedObjectReference();
      mSvcRef.setType("ServiceInstance");
      mSvcRef.setValue("ServiceInstance");

      ServiceContent     mServiceContent = null;
      VimPortType        mVimService = null;
      VimService vimService = new VimService();
          
      HeaderCookieExtractionHandler cookieExtractor = null;
      try {
          cookieExtractor = new HeaderCookieExtractionHandler();
          final HeaderHandlerResolver handlerResolver = new HeaderHandlerResolver();
          handlerResolver.addHandler(cookieExtractor);
          vimService.setHandlerResolver(handlerResolver);
      } catch (Exception e) {
        if (cTraceLogger.isLogging()) {
          cTraceLogger.text(IRecordType.TYPE_ERROR, getClass().getName(), "login", "Exception encountered while fetching cookie"+e.toString());
        }
      }
          
      mVimService = vimService.getVimPort();
          
      HostnameVerifier hv = new HostnameVerifier() {
          public boolean verify(String urlHostName, SSLSession session) {
              return true;
          }
      };
          
      final Map<String, Object> ctxt = ((BindingProvider)mVimService).getRequestContext();
      // The open trust and host name verifier are this port's own, not the process's defaults
      ctxt.put(JAXWSProperties.SSL_SOCKET_FACTORY, trustAllHttpsCertificates());
      ctxt.put(JAXWSProperties.HOSTNAME_VERIFIER, hv);

      // Store the Server URL in the request context and specify true
      // to maintain the connection between the client and server.
      // The client API will include the Session Cookie from the login
      // and all other calls. This will avoid creating a new session
      // for every call to the server.
      ctxt.put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, cURL.toString());
      ctxt.put(BindingProvider.SESSION_MAINTAIN_PROPERTY, true);

      mServiceContent = mVimService.retrieveServiceContent(mSvcRef);
      mVimService.login(mServiceContent.getSessionManager(),
                        this.cUserName,
                        this.cPassword, null);
          
      AboutInfo mAbout = mServiceContent.getAbout();
      this.cRootFolder = mServiceContent.getRootFolder();
      if (cookieExtractor != null) {
        cSessionCookie = cookieExtractor.getCookie();    
      }
          
      //finally when no exceptions where thrown set all the variables...
      this.cServiceInstanceRef = mSvcRef;
      this.cVimService = mVimService;
      this.cServiceContent = mServiceContent;
      this.cAbout = mAbout;
      mConnectionState = VMWareConnectionStatus.SUCCESS;
      mIsConnected = true;
          
      this.cConnectionState = mConnectionState;
      this.cIsConnected = mIsConnected;
          
      setHTTPTimeout(cTimeout);
    }
    catch (Exception bEx) {
      handleException(bEx, mMethodName);
    }
    finally {
      if (cTraceLogger.isLogging()) {
        cTraceLogger.exit(IRecordType.TYPE_EXIT, this.getClass().getName(), mMethodName);
      }
    }
  }

  /**************************************************************************
   * Class         : VIClientWrapper
   * Method        : logout
   * Parameters    : none
   * Return        : none
   * Description   : logout from an ESX/VS/etc. server
   **************************************************************************/
  public synchronized void logout() {
    String mMethodName = "logout"; //$NON-NLS-1$
    if (cTraceLogger.isLogging()) {
      cTraceLogger.entry(IRecordType.TYPE_ENTRY, this.getClass().getName(), mMethodName, new Object[] { this.cHostName });
    }
    if(this.cVimService != null) {
      //DO ACTUAL LOGOUT
      if(this.cServiceContent != null) { 
        try {
          cVimService.logout(cServiceContent.getSessionManager());
        }
        catch(Exception logoutException){
          //ignore
        }

        this.cServiceContent = null;

        //Release the session information
        this.cSessionCookie = null;
      }
      this.cVimService = null;
    }

    //finally setup status
    this.cConnectionState = VMWareConnectionStatus.UNCONFIGURED;
    this.cIsConnected = false;

    if (cTraceLogger.isLogging()) {
      cTraceLogger.exit(IRecordType.TYPE_EXIT, this.getClass().getName(), mMethodName);
    }
  }//end logout

  /**************************************************************************
   * Class         : VIClientWrapper
   * Method        : getAPIVersion
   * Parameters    : none
   * Return        : String
   * Description   : Return the ApiVersion string token
   **************************************************************************/
  public String getAPIVersion() throws VIException {
    String mResult = null;

    if(this.isConnected()){
      mResult = this.cAbout.getApiVersion();
    }else {
      throw new VIException("No connection established.");
    }
    return mResult;
  }

  /**************************************************************************
   * Class         : VIClientWrapper
   * Method        : getProductVersion
   * Parameters    : none
   * Return        : String
   * Description   : Return the ProductVersion string token
   **************************************************************************/
  public String getProductVersion() throws VIException {
    String mResult = null;

    if(this.isConnected()){
      mResult = this.cAbout.getVersion();
    }else {
      throw new VIException("No connection established.");
    }
    return mResult;
  }

  /**************************************************************************
   * Class         : VIClientWrapper
   * Method        : getBuild
   * Parameters    : none
   * Return        : String
   * Description   : Return the Build string token
   **************************************************************************/
  public String getBuild() throws VIException {
    String mResult = null;

    if(this.isConnected()){
      mResult = this.cAbout.getBuild();
    }else {
      throw new VIException("No connection established.");
    }
    return mResult;
  }

  /**************************************************************************
   * Class         : VIClientWrapper
   * Method        : getVendor
   * Parameters    : none
   * Return        : String
   * Description   : Return the Vendor string token
   **************************************************************************/
  public String getVendor() throws VIException {
    String mResult = null;

    if(this.isConnected()){
      mResult = this.cAbout.getVendor();
    }else {
      throw new VIException("No connection established.");
    }
    return mResult;
  }

  /**************************************************************************
   * Class         : VIClientWrapper
   * Method        : getProductName
   * Parameters    : none
   * Return        : String
   * Description   : Return the ProductName as string token
   **************************************************************************/
  public String getProductName() throws VIException {
    String mResult = null;

    if(this.isConnected()){
      mResult = this.cAbout.getFullName();
    }else {
      throw new VIException("No connection established.");
    }
    return mResult;
  }

  /**************************************************************************
   * Class         : VIClientWrapper
   * Method        : getType
   * Parameters    : none
   * Return        : String
   * Description   : Return the Type as string token
   **************************************************************************/
  public String getType() throws VIException {
    String mResult = null;

    if(this.isConnected()){
      mResult = this.cAbout.getProductLineId();
    }else {
      throw new VIException("No connection established.");
    }
    return mResult;
  }

  /**************************************************************************
   * 	                       INTERNAL HELPER FUNCTIONS                     *
   **************************************************************************/

  private synchronized void handleException(Exception pEx, String pMethodName) throws VIInvalidLoginException, VIException {
    String mMethodName = "handleException"; //$NON-NLS-1$
    VIException mException = null;

    /*************************************************************************
     * Handle known (also checked) exceptions first.
     *************************************************************************/
    if (pEx instanceof InvalidPropertyFaultMsg) {
        mException = new VIException("Invalid property specified.", pEx);              //$NON-NLS-1$
    }
    else if (pEx instanceof InvalidLoginFaultMsg) {
      final InvalidLoginFaultMsg fault = (InvalidLoginFaultMsg)pEx;

      // Failed to login into the server.
      this.cConnectionState = VMWareConnectionStatus.LOGIN_FAILED;
      mException = new VIInvalidLoginException(fault.getMessage(), fault);
    }
    else if (pEx instanceof RuntimeFaultFaultMsg) {
      this.logout();
      mException = new VIException("RuntimeFaultFaultMsg ", pEx);              //$NON-NLS-1$
    }

    if (mException == null) {

      // SOAP faults: a NoPermission detail gets its own state,
      // any other fault is reported as unknown.
      if (pEx instanceof SOAPFaultException) {
        SOAPFault fault = ((SOAPFaultException) pEx).getFault();

        if (fault != null) {
          Detail detail = fault.getDetail();

          if (detail != null) {
            Iterator entries = detail.getDetailEntries();

            if (entries.hasNext()) {
              DetailEntry dentry = (DetailEntry) entries.next();
              Name name = dentry.getElementName();
              String localName = name.getLocalName();

              if (localName.equals("NoPermissionFault")) {
                this.cConnectionState = VMWareConnectionStatus.NO_PERMISSION;
                mException = new VIException(fault.getFaultString(), pEx);
              }
            }
          }
        }
        //track unknow exception
        if (mException == null) {
          this.cConnectionState = VMWareConnectionStatus.UNKNOWN;
          mException = new VIException(fault.getFaultString(), pEx);
        }
      }
      /*
       * Be granular:
       *  - specific VIExceptions are passed on as they are
       *  - other VIExceptions close the connection
       *  - other exceptions are wrapped, mostly closing the connection
       *  - in all cases throw it for further handling
       */
      else if (pEx instanceof VIInvalidLoginException) {
        mException = (VIException)pEx;
      }
      else if (pEx instanceof VITimeoutException) {
        mException = (VIException)pEx;
      }
      else if (pEx instanceof VISSLException) {
        mException = (VIException)pEx;
      }
      else if (pEx instanceof VINotConnectedException) {
        mException = (VIException)pEx;
      }
      else if (pEx instanceof VIException) {
        VMWareConnectionStatus bOldState = this.cConnectionState;
        // In this case we expect the caller to handle this.
        // Make sure connection in backing object is closed.
        this.logout();
        if (bOldState.equals(VMWareConnectionStatus.SUCCESS)) {
          this.cConnectionState = VMWareConnectionStatus.REFUSED;
        }
        else {
          this.cConnectionState = bOldState;
        }
        mException = (VIException)pEx;
      }
      else if (pEx instanceof RemoteException) {
        this.logout();
        this.cConnectionState = VMWareConnectionStatus.REFUSED;
        mException = new VIException("RemoteException occured.", pEx);                //$NON-NLS-1$
      }
      // other exceptions
      else if (pEx instanceof ServiceException) {
        this.logout();
        mException = new VIException("ServiceException occured.", pEx);              //$NON-NLS-1$
      }
      else if (pEx instanceof InvocationTargetException) {
        InvocationTargetException bITE = (InvocationTargetException)pEx;
        mException = new VIException("InvocationTargetException.", bITE.getCause());  //$NON-NLS-1$
      }
      else if (pEx instanceof Exception) {
        this.logout();
        mException = new VIException("Exception occured.", pEx);                     //$NON-NLS-1$
      }
      else {
        this.logout();
        mException = new VIException("Something unhandled occured.", pEx);              //$NON-NLS-1$
      }
    }

    // Log this error to the trace logger...
    if (cTraceLogger.isLogging()) {
      cTraceLogger.text(IRecordType.TYPE_ERROR, 
                        this.getClass().getName(), mMethodName, 
                        "Occured Exception on {0}: {1}", new Object[] { this.cURL.toExternalForm(), TraceHelper.getStackTraceMsg(mException) });
    }

    // ...to finally rethrow it to the caller
    throw mException;
  }

  /**************************************************************************
   * 	                       PUBLIC ACCESSOR METHODS                       *
   **************************************************************************/
  public URL getURL(){
    return this.cURL;
  }
  public VimPortType getVimPort(){
    return this.cVimService;
  }
  public ServiceContent getServiceContent(){
    return this.cServiceContent;
  }
  
  public String getSessionCookie() {
    return this.cSessionCookie;
  }

  // Determines the version of SDK server 
  public int getSDKServVer() throws VIException 
  {
    if (SDKServVer <= 0) 
    {
      String verStr = "";
      int sdkVer = -1;
      try 
      {
        // Call getWsdl to get the WSDL namespace which indicates the version of SDK server 
        verStr = getWsdl(cUrlStr);
      } 
      catch (Exception e) 
      {
        // Resolve MalformedURLException because of invalid protocal, e.g. "http://", not "https://"
        if (e instanceof MalformedURLException || e instanceof UnknownHostException || e instanceof FileNotFoundException)
        {
          this.cConnectionState = VMWareConnectionStatus.REFUSED;
          throw new VIException("Invalid protocol, host, or port.", e);
        }
        else if (e instanceof SSLException) {
          // Failure during SSL Handshake
          this.cConnectionState = VMWareConnectionStatus.SSL_HANDSHAKE_ERROR;
          throw new VISSLException("Failed to perform a secure communication.", e);
        }
        else if (e instanceof SocketTimeoutException) 
        {
          this.cConnectionState = VMWareConnectionStatus.TIMEOUT;
          throw new VITimeoutException("Connection timed out because of SocketTimeoutException.", e);
        }
        // Handle the other exceptions through handleException.
        else 
        {
          handleException(e, "getSDKServVer");
        }
      }

      if(verStr == null || verStr.trim().length() == 0)
      {
        throw new VIException("Failed to find out SDK version");
      }
      // Determine the version of SDK Server
      if (verStr.equalsIgnoreCase("urn:vim2Service"))
      {
        // VI API 2.0
        sdkVer = 200;
      }
      else if (verStr.equalsIgnoreCase("urn:vim25Service"))
      {
        // VI API 2.5
        sdkVer = 250;
      }
      else
      {
        // more cases...unknown
        sdkVer = 250;
      }

      SDKServVer = sdkVer;
    }
    return SDKServVer;   
  }

  //
  // Get from the WSDL the namespace - indicates SDK version
  public static String getWsdl(String urlString) throws Exception 
  {
    String line=""; 
    String version=""; 
    BufferedReader in = null;
    HttpURLConnection conn = null;
    try { 
      //Check SDK protocol used
      if((urlString.indexOf("https://") != -1) && ((urlString.indexOf("/sdk/vimService")!= -1) || (urlString.indexOf("/sdk/vimservice")!= -1)))  
      {
        urlString = urlString+"?wsdl"; 
      }
      else if((urlString.indexOf("https://") != -1) && (urlString.indexOf("/sdk")!= -1 ))  
      {
        urlString =urlString+"/vimService?wsdl"; 
      }

      else if((urlString.indexOf("http://") != -1) && ((urlString.indexOf("/sdk/vimService")!= -1) || (urlString.indexOf("/sdk/vimservice")!= -1)))  
      {
        urlString = urlString+"?wsdl"; 
      }
      else if((urlString.indexOf("http://") != -1) && (urlString.indexOf("/sdk")!= -1))  
      {
        urlString = urlString+"/vimService?wsdl" ;
      }
      else
      {
        urlString ="https://" + urlString +"/sdk/vimService?wsdl";
      }

      URL url = new URL(urlString);
      conn = (HttpURLConnection) url.openConnection();
      conn.setUseCaches(false);

      if (conn instanceof HttpsURLConnection){
        HostnameVerifier hv = new HostnameVerifier() {
            public boolean verify(String urlHostName, SSLSession session) {
                return true;
            }
        };    
        // Create a trust manager that does not validate certificate chains
        TrustManager[] trustAllCerts = new TrustManager[] {
            new X509TrustManager() {
                public X509Certificate[] getAcceptedIssuers() {
                    return null;
                }
                public void checkClientTrusted(
                    X509Certificate[] certs, String authType) {
                    }
                public void checkServerTrusted(
                    X509Certificate[] certs, String authType) {
                }
            }
        };
        final SSLContext sslContext = SSLContext.getInstance( "SSL_TLSv2" );
        sslContext.init(null, trustAllCerts, new SecureRandom());
        ((HttpsURLConnection) conn).setHostnameVerifier(hv);
        ((HttpsURLConnection) conn).setSSLSocketFactory( sslContext.getSocketFactory() );

      }
      conn.connect();  
      in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
      String xmlWSDL="";
      while ((line = in.readLine()) != null)
      { 
        xmlWSDL += line;
      } 

      // get the version of SDK server
      version = getVersion(xmlWSDL);
    } 
    catch (MalformedURLException e)
    {
      System.out.println("Error in SLL Connetion");
      throw e;
    }
    catch (javax.net.ssl.SSLException e)
    {
      System.out.println("SSL-error: unable to findvalid certification path to requested target");
      throw e;
    }
    catch (FileNotFoundException e)
    {
      System.out.println("File not found");
      throw e;
    }
    catch(Exception e)
    {
      System.out.println("error"+e);
      e.printStackTrace();
      throw e;
    }
    finally 
    {
      try { 
        if (in != null) 
          in.close();
      } catch (Exception e) {
        // ignore
      }
      
      if (conn != null)
        conn.disconnect();
    }
    return version; 
  } 

  private static String getVersion(String wsdl) throws Exception
  {
    String version = "";
    try 
    {
      DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
      // do not resolve external entities of the remote document
      docBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      docBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      docBuilderFactory.setExpandEntityReferences(false);
      DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
      byte[] xmlData = wsdl.getBytes();
      ByteArrayInputStream byteArray = new ByteArrayInputStream(xmlData);
      Document doc = docBuilder.parse(byteArray);
      Element test = doc.getDocumentElement();
      version = test.getAttribute("targetNamespace");
    } 
    catch (Exception e) 
    {
      e.printStackTrace();
      throw e;
    }
    return version;
  }

  private static javax.net.ssl.SSLSocketFactory trustAllHttpsCertificates() throws Exception {

    // Create a trust manager that does not validate certificate chains:
    javax.net.ssl.TrustManager[] trustAllCerts = new javax.net.ssl.TrustManager[1];
    javax.net.ssl.TrustManager tm = new TrustAllTrustManager();
    trustAllCerts[0] = tm;
    final SSLContext sc = SSLContext.getInstance( "SSL_TLSv2" );
    SSLSessionContext sslsc = sc.getServerSessionContext();
    sslsc.setSessionTimeout(0);
    sc.init(null, trustAllCerts, null);
    return sc.getSocketFactory();
  }

  private static class TrustAllTrustManager implements javax.net.ssl.TrustManager, 
                                                       javax.net.ssl.X509TrustManager {

      @Override
      public X509Certificate[] getAcceptedIssuers() {
          return null;
      }
      
      @Override
      public void checkServerTrusted(X509Certificate[] crts, String cls) throws CertificateException {
      }

      @Override
      public void checkClientTrusted(X509Certificate[] crts, String cls) throws CertificateException {
      }
  }
  
  public ManagedObjectReference getRootFolder() throws VIException{
         
    ManagedObjectReference mResult = null;

    if(this.isConnected()){
      mResult = this.cRootFolder;
    }else {
      throw new VIException("No connection established.");
    }
    return mResult;
  }
  
  static {
    // Initialize messages logger to route messages to appropriate messages log
    // file.
    cMsgLogger = LogManagerFactory.getMessageLogger("san.VMManagerMsgLogger");
    // Initialize trace logger
    cTraceLogger = LogManagerFactory.getTraceLogger("san.logger.trace.VMManagerTraceLogger");
    // Set the name of the messages file that is to be used.
    cMsgLogger.setMessageFile("com.ibm.tpc.vmmgr.api.resources.VMManagerMsgs");
  }

  /**
   * Postfix to be added to URL
   */
  private final static String URI_SUFFIX = "/sdk";
  /**
   * Message used when no connection is established
   */
  private final static String NO_CONNECTION_MSG = "No connection established.";

}// end class
