package com.syrerio.sanmgmt.middleware.data;

import com.ibm.log.util.MessageCatalog;
import com.syrerio.sanmgmt.util.SerializeToString;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.net.URL;
import java.util.Vector;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;

import org.apache.soap.Fault;
import org.apache.soap.encoding.SOAPMappingRegistry;
import org.apache.soap.encoding.soapenc.Base64;
import org.apache.soap.rpc.Call;
import org.apache.soap.rpc.Parameter;
import org.apache.soap.rpc.Response;
import org.apache.soap.transport.http.SOAPHTTPConnection;
import org.w3c.dom.Element;

/**
 * This class handles creation of a SOAP call.  It
 * also has the constant
 * definitions for creation of the http protocol and
 * URL path information for SOAP communications.
 */
public class ApiSoapClient
{

	public static final String HTTP_PROTOCOL = "http://";
	public static String tsnm_servlet_protocol = HTTP_PROTOCOL;
	public static final String TSNM_SERVLET_PATH = "/ITSRM/ServiceManager";
	public static final String TSNM_SERVLET_PATH_2 = "/ITSRM/ServiceManagerUA";
    private static final String COPYRIGHT="Licensed Materials - Property of IBM\n5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n(C)Copyright IBM Corp. 2000, 2014 All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	private SecurityContext sc;

	// This call object contains all the information necessary
	// to handle a soap request, including the URL
	private URL url;
	private Call call;
	private Vector params;

	// The SOAP Mapping Registry is used in the SOAP Call API to contain
	// the mappings for the various datatypes to allow the SOAP
	// serializer/deserializer to encode/decode requests.
	private SOAPMappingRegistry smr;
	
	// This specifies that we'll use SOAP ENCODING, and not SOAP LITERAL, for our encoding style.
	private String encodingStyleURI = "http://schemas.xmlsoap.org/soap/encoding/";

	// The secret key used to seal objects flagged for encryption.
	private SecretKey clientSecretKey;
	
	static final String BUNDLENAME = "com.syrerio.sanmgmt.middleware.resources.TSNMServiceManager";
	MessageCatalog msgCat = new MessageCatalog(BUNDLENAME);

	public ApiSoapClient()
	{

	}

	public ApiSoapClient(String hostUrl, String service, SecurityContext sc) throws Exception
	{
		this.sc = sc;	
	}

	public ApiSoapClient(String host, int port, String service, SecurityContext sc) throws Exception
	{
		this.sc = sc;
	}
	
	public void init(String hostUrl, String service) throws Exception   
	{
		if (this.sc==null) this.sc = SecurityContext.getDefaultContext();
		if (this.sc==null) throw new RuntimeException("SecurityContext is null");
	
		// get the SOAP registry containing the mappings for the various data types
		smr = MappingRegistry.getInstance();
		
		call = new Call();
		if (sc instanceof UserSecurityContext) {
			SOAPHTTPConnection shc = new SOAPHTTPConnection();
			shc.setUserName(((UserSecurityContext) sc).getUser());
			shc.setPassword(((UserSecurityContext) sc).getPassword());
			call.setSOAPTransport(shc);
		}
		call.setSOAPMappingRegistry( smr );
		call.setTargetObjectURI(service);
		
		call.setEncodingStyleURI( encodingStyleURI );
			
		params = new Vector();
 	
		try
		{
			url = new URL(tsnm_servlet_protocol + hostUrl + TSNM_SERVLET_PATH_2);
		}   
		catch (Exception e)
		{
			throw e;
		}
	}
	
	/*
	 * Invoke the call, and return the Object representing the 
	 * method's return value.
	 */
	public Object invoke() throws Throwable   
	{
		//capture the target URI as it may be set to something different if the call 
		//results in a fault.
		String targetURI = call.getFullTargetObjectURI();  

		Object returnVal = null;

		Response resp = null;
		try
		{
			if (Thread.interrupted()) {
                throw new ThreadDeath();
            }
			
			resp = call.invoke(url, null);

            // Check to see if someone interrupted the thread that we are here on
            if (Thread.interrupted()) {
                throw new ThreadDeath();
            }
			
		}
		catch (Exception e)
		{
			// if the call can't be performed for some reason, it won't
			// get the chance to be returned as a fault

			throw e;
		}

		if (resp != null)
		{
			if (resp.generatedFault())
			{
				Throwable ex = null;
				
				Fault fault = resp.getFault();

				// The first detail entry, if any, carries either a serialized Throwable
				// or a Parameter holding the Throwable.
				Vector v = fault.getDetailEntries();
				if (v != null && v.size() >= 1)
				{
					Object obj = v.get(0);
					if(obj instanceof Element)
					{
						// handle the case where we have captured the serialized exception (and it is a Throwable)
						try 
						{
							String value = ((Element)v.get(0)).getFirstChild().getNodeValue();
							ObjectInputStream ois = null;
							ByteArrayInputStream bais = new ByteArrayInputStream(Base64.decode(value));
							ois = new ObjectInputStream(bais);
							ois.setObjectInputFilter(SerializeToString.THROWABLE_FILTER);
							ex = (Throwable)ois.readObject();
						} 
						catch (Exception e) 
						{
							// somehow the throwable has turned into something that is not a throwable ...
							ex = new RuntimeException(fault.toString(), e);
						}		

					}
					else if(obj instanceof  Parameter)
					{
						Parameter param = (Parameter) obj;
						Object val = param.getValue();
						if (val instanceof Throwable)
							ex = (Throwable) val;
					}
					else
					{		
						ex = new RuntimeException(fault.toString());  // wrap in a RuntimeException and throw at the end
					}
				}
				else
				{		
					ex = new RuntimeException(fault.toString());  // wrap in a RuntimeException and throw at the end
				}

				//restore target URI for clients who will continue to use the same client object.
				call.setFullTargetObjectURI(targetURI);
				
				if (ex instanceof SOAPNotAuthorizedException)
				{
					ex = new NotAuthorizedException(ex.getMessage());
				}
				else if (ex instanceof SOAPServiceNotRunningException)
				{
					ex = new ServiceNotRunningException(call.getTargetObjectURI(), ex);
				}
				else if (ex instanceof OutOfMemoryError)
				{//Grab the out of memory error
					RuntimeException re = new RuntimeException("OutOfMemoryError received from remote service " + targetURI + " at URL " + url.toString());
					re.initCause(ex);
					ex = re;
				}
				else if (ex instanceof Error)
				{//Grab all other errors
					RuntimeException re = new RuntimeException("Exception of type java.lang.Error received from remote service " + targetURI + " at URL " + url.toString());
					re.initCause(ex);
					ex = re;
				}
				
				throw ex;
				
			}
			else
			{
				//extract the return value
				Parameter result =  resp.getReturnValue();  
				if ( result != null ){
					returnVal = result.getValue();
				}
			}
		}
        
		return returnVal;
	}
	
	public static void setCommunicationProtocol(String protocol) {
		StringBuffer debugMessage = new StringBuffer();
		debugMessage.append("Protocol switched from ");
		debugMessage.append(ApiSoapClient.tsnm_servlet_protocol);
		debugMessage.append(" to ");
		debugMessage.append(protocol);
		System.out.println(debugMessage.toString());

		ApiSoapClient.tsnm_servlet_protocol = protocol;
	}
	
	/**
	 * Sets up this ApiSoapClient with the input method instance.
	 * Default values are used for the method arguments and results.
	 * @param m the method to be called with this SOAP client
	 */
	public void setMethod(Method m, Object args[]) throws Exception
	{
		if (params != null) {
			params.removeAllElements();
		} else
			params = new Vector();

		if (m != null)
		{  
			call.setMethodName(m.getName());

			Class[] types = m.getParameterTypes();
			if (args != null) {
				for (int i = 0; i < args.length; i++) {
					if (flaggedForEncryption(args[i])==true) {
						sealObject(args[i]);
						types[i] = args[i].getClass();
					}
				    params.addElement(new Parameter("arg"+i, types[i], args[i], null));
				}
			}
			call.setParams(params);
			
		} else {
			throw new Exception("Method is null");
		}
    
	}
	
    /**
     * Set the method on the proxy object for cases where this is not done through reflection.
     * 
     * @param methodName the name of the method to call
     * @param params arguments associated with the method call
     */
    public void setMethod(String methodName, Vector params) {
        if (params != null && methodName != null) {
            this.call.setMethodName(methodName);
            this.call.setParams(params);
        }
    }
	
	/**
	 * Returns true if the given object should be encrypted.
	 */
	private boolean flaggedForEncryption(Object arg)
	{
		boolean flag = false;
		if (arg != null)
		{
			//Determine if object should be encrypted.
			Class[] interfaces = arg.getClass().getInterfaces();
			for (int i=0; i<interfaces.length; i++)
			{
				try {
					if (interfaces[i].isAssignableFrom(Class.forName("com.syrerio.sanmgmt.middleware.interfaces.ISecuredObject")))
					{
						flag = true;
						break;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return flag;
	}
	
	/**
	 * Wraps the given object in a SecuredObject sealed with the client key.
	 */
	private SecuredObject sealObject(Object arg)
	{
		SecuredObject sObject = null;
		try {
			Cipher c = Cipher.getInstance("AES/GCM/NoPadding");
			c.init(Cipher.ENCRYPT_MODE, this.clientSecretKey);
			sObject = new SecuredObject((Serializable)arg, c);
		} catch (Exception e) {
			throw new RuntimeException("Failed to seal object: " + e.getMessage());
		}
		return sObject;
	}

	
	private static final byte skip1024ModulusBytes[] = {
		    (byte)0xE2, (byte)0x10, (byte)0x7E, (byte)0x50,
		    (byte)0xED, (byte)0x28, (byte)0xCA, (byte)0x50,
		    (byte)0xAD, (byte)0xB6, (byte)0x7F, (byte)0x71,
		    (byte)0xE2, (byte)0xF9, (byte)0x27, (byte)0x4B,
		    (byte)0xCD, (byte)0x2D, (byte)0x9B, (byte)0x98,
		    (byte)0x0E, (byte)0x33, (byte)0xB2, (byte)0xD7,
		    (byte)0x4F, (byte)0x6C, (byte)0xF5, (byte)0xAE,
		    (byte)0x86, (byte)0xEA, (byte)0x2A, (byte)0xF0,
		    (byte)0x15, (byte)0xDE, (byte)0xAB, (byte)0x85,
		    (byte)0x8D, (byte)0xCB, (byte)0x86, (byte)0xE0,
		    (byte)0x93, (byte)0x33, (byte)0x37, (byte)0x5F,
		    (byte)0x6D, (byte)0x76, (byte)0xFC, (byte)0xFE,
		    (byte)0xFD, (byte)0x3E, (byte)0x58, (byte)0xD2,
		    (byte)0xD1, (byte)0xB8, (byte)0x36, (byte)0xB0,
		    (byte)0x21, (byte)0x8B, (byte)0xA3, (byte)0xD8,
		    (byte)0x5C, (byte)0x81, (byte)0x29, (byte)0xA0,
		    (byte)0xA7, (byte)0x3C, (byte)0xEB, (byte)0x81,
		    (byte)0x28, (byte)0xD4, (byte)0x00, (byte)0xD6,
		    (byte)0xCB, (byte)0xB0, (byte)0xC1, (byte)0x5E,
		    (byte)0x7E, (byte)0xAB, (byte)0x2F, (byte)0x37,
		    (byte)0x3E, (byte)0xC6, (byte)0xC4, (byte)0xAF,
		    (byte)0xA0, (byte)0x45, (byte)0x46, (byte)0x54,
		    (byte)0xF8, (byte)0x56, (byte)0x6A, (byte)0xD3,
		    (byte)0x78, (byte)0xBB, (byte)0x06, (byte)0xF8,
		    (byte)0x4D, (byte)0xA2, (byte)0x3C, (byte)0xE8,
		    (byte)0x69, (byte)0xC0, (byte)0x5B, (byte)0xC2,
		    (byte)0x34, (byte)0x1F, (byte)0xD6, (byte)0x25,
		    (byte)0xB9, (byte)0x58, (byte)0x04, (byte)0x45,
		    (byte)0x4C, (byte)0x65, (byte)0x75, (byte)0x2D,
		    (byte)0x21, (byte)0x3E, (byte)0x68, (byte)0xFA,
		    (byte)0x3E, (byte)0x5C, (byte)0x0A, (byte)0xA8,
		    (byte)0x85, (byte)0x42, (byte)0xBC, (byte)0x9B	
	};
		    
	private static final byte skip1024BaseBytes[] = {
		    (byte)0x86, (byte)0xD8, (byte)0xA6, (byte)0x10,
		    (byte)0xEC, (byte)0xD5, (byte)0x0D, (byte)0xCE,
		    (byte)0x9B, (byte)0xAF, (byte)0x1F, (byte)0x23,
		    (byte)0x22, (byte)0xDD, (byte)0xA2, (byte)0x90,
		    (byte)0x7E, (byte)0x9E, (byte)0x47, (byte)0x23,
		    (byte)0x05, (byte)0xC4, (byte)0x13, (byte)0xEC,
		    (byte)0xBB, (byte)0xEB, (byte)0x67, (byte)0x18,
		    (byte)0x81, (byte)0x7F, (byte)0xAF, (byte)0x5B,
		    (byte)0x6E, (byte)0xCE, (byte)0x4E, (byte)0x55,
		    (byte)0x67, (byte)0xFC, (byte)0xD8, (byte)0xDC,
		    (byte)0x53, (byte)0x83, (byte)0x4E, (byte)0xB3,
		    (byte)0xBF, (byte)0x13, (byte)0xED, (byte)0xA2,
		    (byte)0xB2, (byte)0x01, (byte)0x3F, (byte)0x11,
		    (byte)0xFA, (byte)0xAA, (byte)0xD8, (byte)0xFB,
		    (byte)0x14, (byte)0x85, (byte)0x01, (byte)0x5A,
		    (byte)0x0E, (byte)0xCD, (byte)0xF1, (byte)0x8E,
		    (byte)0x39, (byte)0x45, (byte)0xFB, (byte)0x8A,
		    (byte)0x73, (byte)0xC0, (byte)0xC0, (byte)0xCE,
		    (byte)0xEF, (byte)0xAF, (byte)0x8A, (byte)0xF2,
		    (byte)0x12, (byte)0x5D, (byte)0xE7, (byte)0x40,
		    (byte)0x9D, (byte)0x90, (byte)0xD2, (byte)0x10,
		    (byte)0x22, (byte)0x8F, (byte)0xDD, (byte)0xDA,
		    (byte)0xF5, (byte)0x7A, (byte)0x8F, (byte)0x2A,
		    (byte)0xBF, (byte)0xB3, (byte)0xC1, (byte)0x10,
		    (byte)0x2B, (byte)0x6C, (byte)0x2C, (byte)0x66,
		    (byte)0xD9, (byte)0x4E, (byte)0xC5, (byte)0x3A,
		    (byte)0x34, (byte)0xBF, (byte)0x26, (byte)0x1C,
		    (byte)0xAC, (byte)0xC8, (byte)0xEB, (byte)0x95,
		    (byte)0x80, (byte)0x04, (byte)0xBA, (byte)0x8B,
		    (byte)0x56, (byte)0x88, (byte)0xDB, (byte)0xAE,
		    (byte)0xBA, (byte)0x1C, (byte)0x02, (byte)0xD2,
		    (byte)0x10, (byte)0x4C, (byte)0x33, (byte)0x04
	};
		    
	private static final BigInteger skip1024Modulus =
	            new BigInteger(1, skip1024ModulusBytes);
	        
	private static final BigInteger skip1024Base =
	            new BigInteger(1, skip1024BaseBytes);
	        
	static final Object genKeyLock = new Object();
   
}
