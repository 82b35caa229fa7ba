/*
 * Builds a JAX-RS Client with a TLS 1.2 context. getInstance hands out one shared instance created
 * on first use, while getNewClient builds a separate one on every call.
 */
package com.ibm.srm.utils.api.client;

import com.ibm.srm.utils.runtime.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Properties;

import javax.net.ssl.SSLContext;
import javax.ws.rs.client.Client;
import javax.ws.rs.client.ClientBuilder;

public class SimpleJAXRSClient {
    private static SimpleJAXRSClient INSTANCE = null; 
    private Client client = null;
    
    public static final String configFileName = "services.properties";
    
    private SimpleJAXRSClient() throws JAXRSClientInitException 
    {
    	init();
    }
    
    public static SimpleJAXRSClient getInstance() throws JAXRSClientInitException 
    {
        // Created on the first call. Later calls return the same object and its client.
        if(INSTANCE == null) 
        {  
        	INSTANCE = new SimpleJAXRSClient();
        }
        
        return(INSTANCE);
    }
    
    /**
     * Returns the client of a newly created SimpleJAXRSClient
     * @return a new client
     * @throws JAXRSClientInitException
     */
    public static Client getNewClient() throws JAXRSClientInitException {
    	SimpleJAXRSClient jClient = new SimpleJAXRSClient();
    	return jClient.getClient();
    }
    
    /**
     * Construction fails with JAXRSClientInitException when services.properties cannot be opened
     * or read from the node configuration directory, or when TLS 1.2 is unavailable.
     */
    private void init() throws JAXRSClientInitException
    {
    	try(FileInputStream fis = new FileInputStream(new File(Environment.getNodeConfigurationDirectory(), configFileName)) )
		{
		    	Properties properties = new Properties();
		    	properties.load(fis);
		}
		catch(IOException ioe)
		{
			throw new JAXRSClientInitException(ioe.getMessage(), ioe);
		}
    	
        SSLContext sslContext = null;

		try {
            sslContext = SSLContext.getInstance("TLSv1.2");
            // Null arguments make JSSE use its default key managers, trust managers and random
            // source.
            sslContext.init(null, null, null);
		} catch (NoSuchAlgorithmException | KeyManagementException e) {
			throw new JAXRSClientInitException(e.getMessage(), e);
		}

        client = ClientBuilder.newBuilder().sslContext(sslContext).build();
    }
    
    public Client getClient() {
        return client;
    }
}
