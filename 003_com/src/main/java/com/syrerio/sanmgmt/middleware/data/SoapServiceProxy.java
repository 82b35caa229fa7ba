package com.syrerio.sanmgmt.middleware.data;

import com.ibm.tpc.common.helper.UrlHelper;

import java.io.Serializable;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.lang.reflect.UndeclaredThrowableException;

/**
 * Simple wrapper around the TSNMServiceManager implementation class that uses SoapClient to handle connection management and data encryption.
 *
 */
public class SoapServiceProxy extends SoapClient implements InvocationHandler, java.io.Serializable {
  private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp\n"+
  "5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n" +
  "(C)Copyright Example Corp. 2000, 2014 All Rights Reserved.\n" +
  "US Government Users Restricted Rights - Use, duplication \n" +
  "or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
  public String hostUrl;
  public String service;

  private boolean isInitialized = false;

  /**
   * Constructor.
   * 
   * @param host the display name of the host where the data server is running
   * @param port the port on which the data server is running
   * @param serviceName the name of the service to run
   * @param sc the security context
   * @throws Exception
   */
  public SoapServiceProxy( String host, int port, String serviceName, SecurityContext sc ) throws Exception {
    super(sc);
    // Host and port are combined into one host:port string, which init later places between the
    // protocol and the servlet path.
    hostUrl = UrlHelper.getUrlHostColonPort( host, port );
    service = serviceName;
  }

  /**
   * Constructor.
   * 
   * @param host the display name of the host where the data server is running
   * @param port the port on which the data server is running
   * @param serviceName the name of the service to run
   * @param sc the security context
   * @throws Exception
   */
  public SoapServiceProxy( String host, int port, String serviceName, SecurityContext sc, int timeout, boolean notcpdelay) throws Exception {
    super(sc, timeout, notcpdelay);
    hostUrl = UrlHelper.getUrlHostColonPort( host, port );
    service = serviceName;
  }

  /**
   * Constructor.
   * 
   * @param hostUrl a string specifying the hostname and port of the server to contact
   * @param serviceName the name of the service to contact (generally, the name of the service implementation class)
   * @throws Exception
   */
  public SoapServiceProxy( String hostUrl, String serviceName, SecurityContext sc ) throws Exception {
    super(sc);
    this.hostUrl = hostUrl;
    service = serviceName;
  }

  /**
   * Constructor.
   * 
   * @param hostUrl a string specifying the hostname and port of the server to contact
   * @param serviceName the name of the service to contact (generally, the name of the service implementation class)
   * @throws Exception
   */
  public SoapServiceProxy( String hostUrl, String serviceName, SecurityContext sc, int timeout, boolean notcpdelay ) throws Exception {
    super(sc, timeout, notcpdelay);
    this.hostUrl = hostUrl;
    service = serviceName;
  }

  /**
   * Project convention for creating an instance of a dynamic proxy for a service class.
   * 
   * @param host the display name of the host where the data server is running
   * @param port the port on which the data server is running
   * @param serviceName the name of the service to run
   * @param c the service interface to proxy
   * @param sc the security context
   * @throws Exception
   */
  public static Object newInstance( String host, int port, String serviceName, Class c, SecurityContext sc )
  throws Exception
  {
    return newInstance( UrlHelper.getUrlHostColonPort( host, port ), serviceName, c, sc );
  }
	
  /**
   * Project convention for creating an instance of a dynamic proxy for a service class.
   * 
   * @param hostUrl a string specifying the hostname and port of the server to contact
   * @param serviceName the name of the service to contact (generally, the name of the service implementation class)
   * @param c the service interface to proxy
   * @throws Exception
   */
  public static Object newInstance( String hostUrl, String serviceName, Class c, SecurityContext sc )
  throws Exception {
    // The proxy implements only interface c and is defined in c's class loader.
    return Proxy.newProxyInstance( c.getClassLoader(), new Class[] { c }, new SoapServiceProxy( hostUrl, serviceName, sc ) );
  }

  /**
   * Project convention for creating an instance of a dynamic proxy for a service class.
   * 
   * @param host the display name of the host where the data server is running
   * @param port the port on which the data server is running
   * @param serviceName the name of the service to run
   * @param c the service interface to proxy
   * @param sc the security context
   * @throws Exception
   */
  public static Object newInstance( String host, int port, String serviceName, Class c, SecurityContext sc, int timeout, boolean notcpdelay )
  throws Exception
  {
    return newInstance( UrlHelper.getUrlHostColonPort( host, port ), serviceName, c, sc, timeout, notcpdelay );
  }
	
  /**
   * Project convention for creating an instance of a dynamic proxy for a service class.
   * 
   * @param hostUrl a string specifying the hostname and port of the server to contact
   * @param serviceName the name of the service to contact (generally, the name of the service implementation class)
   * @param c the service interface to proxy
   * @throws Exception
   */
  public static Object newInstance( String hostUrl, String serviceName, Class c, SecurityContext sc, int timeout, boolean notcpdelay )
  throws Exception {
    return Proxy.newProxyInstance( c.getClassLoader(), new Class[] { c }, new SoapServiceProxy( hostUrl, serviceName, sc, timeout, notcpdelay ) );
  }
 
/**
  * Contact the server specified in this proxy instance with the method and arguments provided.
  * 
  * @param proxy the proxy for the service to invoke
  * @param m the method to invoke
  * @param args the arguments to the method
  * @return the return value from the method
  * @throws Throwable
  */
  public synchronized Object invoke( Object proxy, Method m, Object[] args ) throws Throwable {
	  // Calls on one proxy are serialized because they share one Call, params Vector and session
	  // key.
	  try {
		if ( !isInitialized ) {
      		init( hostUrl, service );
      		// This flag is set only after init succeeds, so a failed init or handshake is
      		// attempted again on the next call.
      		isInitialized = true;
    	}
	  	// The method and arguments are set before every call because the same Call is reused
	  	// across proxy methods.
	  	setMethod( m, args );
	  	return invoke();
	  }catch(NotAuthorizedException nae){
		  try{
		     return invoke();  // we should call the invoke() again and return the value
		  }catch(java.lang.reflect.UndeclaredThrowableException ute){
			  // The wrapped cause is thrown so the proxy's caller sees the real exception and not
			  // the reflection wrapper.
			  throw ute.getUndeclaredThrowable();
		  }
	  }catch(java.lang.reflect.UndeclaredThrowableException ute){
		  throw ute.getUndeclaredThrowable();
	  }
  }
}
