package com.ibm.tpc.vmmgr.client;

import com.ibm.tpc.common.api.vmware.VMWareConnectionStatus;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.ObjectContent;
import com.vmware.vim25.PropertyFilterSpec;
import com.vmware.vim25.ServiceContent;
import com.vmware.vim25.VimPortType;

import java.net.URL;
import java.util.List;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Wrapper for the VirtualInfrastructure Client application
 */
public interface VIClientWrapperIf {
  /**
   * The Server Type of GSX.
   */
  public static String SERVER_TYPE_GSX = "gsx";

  /**
   * The Server Type of ESX.
   */
  public static String SERVER_TYPE_ESX = "esx";

  /**
   * The Server Type of an embedded ESX.
   */
  public static String SERVER_TYPE_EMBEDDED_ESX = "embeddedEsx";

  /**
   * The Server Type of a VirtualCenter.
   */
  public static String SERVER_TYPE_VC = "vpx";

  /**
   * An unknown Server Type.
   */
  public static String SERVER_TYPE_UNKNOWN = "unknown";

  /**
   * WSDL constant for version 2.5 (or higher) of the VI SDK.
   */
  public static int VER250 = 250;

  /**
   * WSDL constant for version 2.0 of the VI SDK.
   */
  public static int VER200 = 200;

  /**
   * Is there a session?
   *
   * @return true is there is a session
   */
  public boolean isConnected();

  /**
   * Gets the connection state of the proxy.
   *
   * @return the connection state of the proxy.
   */
  public VMWareConnectionStatus getConnectionState();

  /**
   * Tests if login is successful
   *
   * @return the resulting connection state
   * @throws VITimeoutException if login call times out
   */
  public VMWareConnectionStatus testConnection()
    throws VITimeoutException;

  /**
   * Collects the properties described by the given filter specs.
   *
   * @param pFilter the property filter specs
   * @return the collected object contents
   */
  public List<ObjectContent> collectProperties(List<PropertyFilterSpec> pFilter)
    throws VIException;

  /**
   * Perfom a given method invocation
   *
   * @param pMethodName The name of the method
   * @param pStub       The VimPortType instance to be used for the invocation
   * @param pParams     Paramters for the method invocation
   * @param pTypes      Types for the method invocation (used for reflection)
   *
   * @return The result of the method invocation
   */
  public Object performMethodInvocation(String pMethodName,
                                        Object pStub,
                                        Object[] pParams,
                                        Class[] pTypes)
    throws VIException;

  /**
   * Retrieves the server time of the VirtualCenter
   *
   * @return the server time of the VirtualCenter
   * @throws VIException Indicates problems with the SDK Client
   */
  public XMLGregorianCalendar getServerTime()
    throws VIException;

  /**
   * Login to VirtualCenter
   *
   * @throws VIInvalidLoginException Indicates that the client tried to log in with invalid credentials
   * @throws VISSLException          Indicates an error occured creating the secure connection
   * @throws VIException             Indicates other problems with the SDK Client
   */
  public void login()
    throws VIInvalidLoginException, VISSLException, VIException;

  /**
   * Logs out of the VIClient
   */
  public void logout();

  /**
   * Retrieve the version from the server.
   *
   * @return the version
   * @throws VIException in case of problems
   */
  public String getAPIVersion()
    throws VIException;

  /**
   * Retrieve the version from the server.
   *
   * @return the version
   * @throws VIException in case of problems
   */
  public String getProductVersion()
    throws VIException;

  /**
   * Retrieve the vendor from the server.
   *
   * @return the vendor
   * @throws VIException in case of problems
   */
  public String getVendor()
    throws VIException;

  /**
   * Retrieve the full name from the server.
   *
   * @return the full name
   * @throws VIException in case of problems
   */
  public String getProductName()
    throws VIException;

  /**
   * Retrieve the product line (esx, vpx, ...) from the server.
   *
   * @return the product line
   * @throws VIException in case of problems
   */
  public String getType()
    throws VIException;

  /**
   * @return the URL
   */
  public URL getURL();

  /**
   * Returns the SDK server version (determines the SOAP version to use)
   *
   * @return int   VER250 or VER200
   */
  public int getSDKServVer()
    throws VIException;

  /**
   * Retrieve the build from the server.
   *
   * @return the build
   * @throws VIException in case of problems
   */
  public String getBuild()
    throws VIException;

  /**
   * Returns the rootfolder
   * @return ManagedObjectReference which is the root of the Inventory
   */
  public ManagedObjectReference getRootFolder()
    throws VIException;

  /**
   * Returns the VimPortType instance of this wrapper.
   *
   * @return The VimPortType instance of this wrapper.
   */
  public VimPortType getVimPort();

  /**
   * Returns the ServiceContent which were graped during the login of this wrapper.
   *
   * @return The ServiceContent which were graped during the login of this wrapper.
   */
  public ServiceContent getServiceContent();

  /**
   * Returns the session cookie to be used for this stub.
   *
   * @return The session cookie to be used for this stub.
   */
  public String getSessionCookie();

}
