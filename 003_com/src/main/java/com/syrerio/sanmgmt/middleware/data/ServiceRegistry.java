package com.syrerio.sanmgmt.middleware.data;

import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.helper.UrlHelper;
import com.syrerio.sanmgmt.Environment;

import java.net.MalformedURLException;
import java.net.UnknownServiceException;
import java.util.Vector;

import javax.security.auth.login.FailedLoginException;

import org.apache.soap.SOAPException;

/**
 * This is the central class responsible for retrieving proxy objects
 * to services.
 *
 */
public class ServiceRegistry {
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM\n5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n(C)Copyright IBM Corp. 2000, 2014 All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; 


    /**
     * Gets a proxy to the specified service for the specified service class.
     *
     * @param hostUrl     the url of the host the service is bound to
     * @param serviceName the name the service is bound to
     * @param c           the class to create a proxy to (Again think of c as the
     *                    service interface requested)
     * @param pProtocol   the Protocol to be used (3 = SRA, 2 = OSGi, otherwise SOAP)
     * @param pComputerID BluServer's unique ID
     * @return A Service Proxy for the requested service
     */
    public static Object bind(String hostUrl, String serviceName, Class c, int pProtocol, String pComputerID) {
        // Protocol 3 ignores hostUrl and serviceName, and finds the proxy by computer ID alone.
        // Protocol 2 ignores serviceName. Any other value binds over SOAP with the default
        // security context.
        if (pProtocol == 3) {
            return SRAServiceProxy.getProxy(pComputerID, c);
        } else if (pProtocol == 2) {
            return OSGiServiceProxy.newInstance(hostUrl, c);
        } else {
            return bind(hostUrl, serviceName, c);
        }

    }


    /**
     * Gets a proxy to the specified service for the specified service class.
     *
     * @param hostUrl     the url of the host the service is bound to
     * @param serviceName the name the service is bound to
     * @param c           the class to create a proxy to (Again think of c as the
     *                    service interface requested)
     * @param pProtocol   the Protocol to be used (2 = OSGi, otherwise SOAP)
     * @return A Service Proxy for the requested service
     */
    public static Object bind(String hostUrl, String serviceName, Class c, int pProtocol) {
        // Protocol 3 has no meaning in this form and falls through to SOAP like any other value.
        if (pProtocol == 2) {
            return OSGiServiceProxy.newInstance(hostUrl, c);
        } else {
            return ServiceRegistry.bind(hostUrl, serviceName, c);
        }

    }
    /**
     * Gets a proxy to the specified service for the specified service class.
     *
     * @param hostUrl     the url of the host the service is bound to
     * @param serviceName the name the service is bound to
     * @param c           the class to create a proxy to (Again think of c as the
     *                    service interface requested)
     * @param sc          the SecurityContext to be used (holding the auth-token)
     * @return A Service Proxy for the requested service
     */
    public static Object bind(String hostUrl, String serviceName, Class c, SecurityContext sc) {
        Object mReturnObject = null;
        try {
            // The proxy is tried first with hostUrl as given. Any Throwable triggers one retry
            // with the URL passed through UrlHelper.fixUrlHostColonPort. The first failure is
            // dropped, and only the retry's failure is reported, wrapped in a RuntimeException.
            mReturnObject = SoapServiceProxy.newInstance(hostUrl, serviceName, c, sc);
        } catch (Throwable e) {
            try {
                mReturnObject = SoapServiceProxy.newInstance(UrlHelper.fixUrlHostColonPort(hostUrl), serviceName, c, sc);
            } catch (Throwable e2) {
                throw new java.lang.RuntimeException(e2.getMessage(), e2);
            }
        }
        return mReturnObject;
    }

    /**
     * Gets a proxy to the specified service for the specified service class.
     *
     * @param hostUrl     the url of the host the service is bound to
     * @param serviceName the name the service is bound to
     * @param c           the class to create a proxy to (Again think of c as the
     *                    service interface requested)
     * @param sc          the SecurityContext to be used (holding the auth-token)
     * @param toutvalue   the timeout value
     * @param notcpdelay  the TCP no-delay flag passed on to the proxy
     * @return A Service Proxy for the requested service
     */
    public static Object bind(String hostUrl, String serviceName, Class c, SecurityContext sc, int toutvalue, boolean notcpdelay) {
        Object mReturnObject = null;
        try {
            // Same retry rule as the four-argument form. The timeout and no-delay flag are passed
            // on both attempts.
            mReturnObject = SoapServiceProxy.newInstance(hostUrl, serviceName, c, sc, toutvalue, notcpdelay);
        	} catch (Throwable e) {
            try {
                mReturnObject = SoapServiceProxy.newInstance(UrlHelper.fixUrlHostColonPort(hostUrl), serviceName, c, sc, toutvalue, notcpdelay);
            } catch (Throwable e2) {
                throw new java.lang.RuntimeException(e2.getMessage(), e2);
            }
        }
        return mReturnObject;
    }

    /**
     * Gets a proxy to the specified service in the specified service class.
     * Uses the default context resulting in usage of the system auth-token
     *
     * @param hostUrl     the url of the host the service is bound to
     * @param serviceName the name the service is bound to
     * @param c           the class to create a proxy to
     * @return A Service Proxy for the requested service
     */
    public static Object bind(String hostUrl, String serviceName, Class c) {
        // The default context means the system auth-token is used.
        return bind(hostUrl, serviceName, c, SecurityContext.getDefaultContext());
    }

    /**
     * Gets a proxy to the specified service for the specified service class.
     *
     * @param host        the hostname of the host the service is bound to
     * @param port        the port number the service is bound to
     * @param serviceName the name the service is bound to
     * @param c           the class to create a proxy to (Again think of c as the
     *                    servic interface requested)
     * @param sc          the SecurityContext to be used (holding the auth-token)
     * @return A Service Proxy for thie requested service
     */
    public static Object bind(String host, int port, String serviceName, Class c, SecurityContext sc) {
        if (-1 == port) {
            // Port -1 means the manager.port system property, or 9550 if it is unset. A
            // non-numeric property value throws NumberFormatException.
            port = new Integer(System.getProperties().getProperty("manager.port", "9550")).intValue();
        }

        Object mReturnObject = null;
        try {
            // Only a malformed host and port are caught here, and they are rethrown unchecked.
            // Proxy failures arrive already wrapped by the URL form.
            mReturnObject = bind(UrlHelper.getUrlHostColonPort(host, port), serviceName, c, sc);
        } catch (MalformedURLException e) {
            throw new java.lang.RuntimeException(e.getMessage(), e);
				}
        return mReturnObject;
    }

    /**
     * Gets a proxy to the specified service for the specified service class.
     *
     * @param host        the hostname of the host the service is bound to
     * @param port        the port number the service is bound to
     * @param serviceName the name the service is bound to
     * @param c           the class to create a proxy to (Again think of c as the
     *                    servic interface requested)
     * @param sc          the SecurityContext to be used (holding the auth-token)
     * @param toutvalue   the timeout value
     * @param notcpdelay  the TCP no-delay flag passed on to the proxy
     * @return A Service Proxy for thie requested service
     */
    public static Object bind(String host, int port, String serviceName, Class c, SecurityContext sc, int toutvalue, boolean notcpdelay) {
        if (-1 == port) {
            // Same port rule as above: -1 resolves to manager.port, default 9550.
            port = new Integer(System.getProperties().getProperty("manager.port", "9550")).intValue();
        }

        Object mReturnObject = null;
        try {
            mReturnObject = bind(UrlHelper.getUrlHostColonPort(host, port), serviceName, c, sc, toutvalue, notcpdelay);
        } catch (MalformedURLException e) {
            throw new java.lang.RuntimeException(e.getMessage(), e);
				}
        return mReturnObject;
    }

    /**
     * Gets a proxy to the specified service for the specified service class.
     *
     * @param host        the hostname of the host the service is bound to
     * @param port        the port number the service is bound to
     * @param serviceName the name the service is bound to
     * @param c           the class to create a proxy to (Again think of c as the
     *                    servic interface requested)
     * @param sc          the SecurityContext to be used (holding the auth-token)
     * @param check       whether to verify the service with a getAPIVersion call
     * @return A Service Proxy for thie requested service
     */
    public static Object bind(String host
            , int port
            , String serviceName
            , Class c
            , SecurityContext sc
            , boolean check) throws Exception {
        if (-1 == port) {
            // Same port rule as above: -1 resolves to manager.port, default 9550.
            port = new Integer(System.getProperties().getProperty("manager.port", "9550")).intValue();
        }

        Object mReturnObject = null;
        try {
            // The proxy is built before the probe runs. A binding failure therefore surfaces as a
            // RuntimeException, and the probe is never reached.
            mReturnObject = bind(UrlHelper.getUrlHostColonPort(host, port), serviceName, c, sc);
        } catch (MalformedURLException e) {
            throw new java.lang.RuntimeException(e.getMessage(), e);
        }
        if (check) {
            // Probe the service with a getAPIVersion call using the
            // given security context
            try {
                // The probe uses a separate SoapClient on the same host and port, not the proxy
                // just created. This client gets no timeout or no-delay setting.
                SoapClient soapClient = new SoapClient(sc);
                soapClient.init(UrlHelper.getUrlHostColonPort(host, port), serviceName);
                soapClient.setMethod("getAPIVersion", new Vector());
                soapClient.invoke();
            } catch (NullPointerException ex) {
                // A NullPointerException from the probe is reported as a failed login.
                throw new FailedLoginException();
            } catch (SOAPException ex) {
                // A SOAP fault from the probe is reported as an unknown service.
                throw new UnknownServiceException();
            } catch (TPCRemoteException ex) {
                // Remote errors caused by a SOAP fault map the same way. Other remote errors are
                // rethrown unchanged.
                if (ex.getCause() instanceof SOAPException) {
                    throw new UnknownServiceException();
                }
                throw ex;
            } catch (Throwable e) {
                // Anything else is wrapped in a checked Exception, so callers see only these four
                // outcomes.
                throw new Exception(e);
            }
        }
        return mReturnObject;
    }

    /**
     * Gets a proxy to the specified service for the specified service class.
     *
     * @param host        the hostname of the host the service is bound to
     * @param port        the port number the service is bound to
     * @param serviceName the name the service is bound to
     * @param c           the class to create a proxy to (Again think of c as the
     *                    servic interface requested)
     * @param sc          the SecurityContext to be used (holding the auth-token)
     * @param check       whether to verify the service with a getAPIVersion call
     * @param toutvalue   timeout value required
     * @param notcpdelay  the TCP no-delay flag passed on to the proxy and client
     * @return A Service Proxy for thie requested service
     */
    public static Object bind(String host
            , int port
            , String serviceName
            , Class c
            , SecurityContext sc
            , boolean check
            , int toutvalue,boolean notcpdelay) throws Exception {
        if (-1 == port) {
            // Same port rule as above: -1 resolves to manager.port, default 9550.
            port = new Integer(System.getProperties().getProperty("manager.port", "9550")).intValue();
        }

        Object mReturnObject = null;
        try {
            mReturnObject = bind(UrlHelper.getUrlHostColonPort(host, port), serviceName, c, sc, toutvalue, notcpdelay);
        } catch (MalformedURLException e) {
            throw new java.lang.RuntimeException(e.getMessage(), e);
        }
        if (check) {
            // Probe the service with a getAPIVersion call using the
            // given security context
            try {
                // Same probe and error mapping as the form without a timeout. Here the probe
                // client also gets the timeout and no-delay flag.
                SoapClient soapClient = new SoapClient (sc, toutvalue,notcpdelay);
                soapClient.init(UrlHelper.getUrlHostColonPort(host, port), serviceName);
                soapClient.setMethod("getAPIVersion", new Vector());
                soapClient.invoke();
            } catch (NullPointerException ex) {
                throw new FailedLoginException();
            } catch (SOAPException ex) {
                throw new UnknownServiceException();
            } catch (TPCRemoteException ex) {
                if (ex.getCause() instanceof SOAPException) {
                    throw new UnknownServiceException();
                }
                throw ex;
            } catch (Throwable e) {
                throw new Exception(e);
            }
        }
        return mReturnObject;
    }

    /**
     * Equivalent to a <code>ServiceRegistry.bind (host, port, serviceName, c, SecurityContext.getDefaultContext ())</code>.
     *
     * @param host        the hostname of the host the service is bound to
     * @param port        the port number the service is bound to
     * @param serviceName the name the service is bound to
     * @param c           the class to create a proxy to (Again think of c as the
     *                    servic interface requested)
     * @return A Service Proxy for the requested service
     * @see com.syrerio.sanmgmt.middleware.data.ServiceRegistry#bind(java.lang.String , int , java.lang.String , java.lang.Class , com.syrerio.sanmgmt.middleware.data.SecurityContext )
     */
    public static Object bind(String host, int port, String serviceName, Class c) {
        // Port -1 here also resolves to the manager.port default.
        return bind(host, port, serviceName, c, SecurityContext.getDefaultContext());
    }

    /**
     * This will get a proxy to a local service, chosen by the environment type.
     * If no local proxy can be created, the service is bound via SOAP on
     * localhost instead.
     *
     * @param serviceName the name the service is bound to
     * @param c           the class to create a proxy to (Again think of c as the
     *                    servic interface requested)
     * @return A Service Proxy for thie requested service
     */
    public static Object bindLocal(String serviceName, Class c) {
        Object obj = null;

        // environment type 4 = embedded, 2 = agent
        if (Environment.getEnv().environmentType() == 4) {
            // Only the last branch falls back to SOAP. The embedded and agent results are returned
            // as they come.
            obj = EmbeddedServiceProxy.newInstance(serviceName, c);
        } else if (Environment.getEnv().environmentType() == 2) {
            obj = LocalAgentServiceProxy.newInstance(serviceName, c);
        } else {
            try {
                obj = com.syrerio.sanmgmt.middleware.data.LocalServiceProxy.newInstance(serviceName, c);
            } catch (Throwable e) {
                // Port -1 selects manager.port, default 9550, on localhost with the system
                // auth-token.
                obj = bind("localhost", -1, serviceName, c, SecurityContext.getDefaultContext());
            }
        }

        return obj;
    }

    /**
     * Gets a proxy to the OSGi service for the specified service class,
     * or a SOAP proxy for any other protocol.
     *
     * @param pHost        the hostname of the host the service is bound to
     * @param pPort        the port number the service is bound to
     * @param pServiceName the name the service is bound to
     * @param pClass           the class to create a proxy to
     * @param pProtocol the Protocol to be used (2 = OSGi)
     * @return A Service Proxy for thie requested service
     */
    public static Object bind(String pHost, int pPort, String pServiceName, Class pClass, int pProtocol) {
        
        if (pProtocol == 2) {
            // Protocol 2 uses host and port directly and ignores the service name. Any other value
            // goes through SOAP with the default security context, and port -1 resolves as above.
            return OSGiServiceProxy.newInstance(pHost, pPort, pClass);
        } else {
            return bind(pHost, pPort, pServiceName, pClass);
        }
        
    }


}
