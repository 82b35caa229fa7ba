package com.syrerio.itsrm.install;

import com.syrerio.agentmgr.client.proxy.AgentManagerQueryProxy;
import com.syrerio.agentmgr.credentialmgr.CredentialServiceImpl;
import com.syrerio.agentmgr.resources.AgentManagerDetailLevel;
import com.syrerio.agentmgr.resources.AgentManagerException;
import com.syrerio.agentmgr.resources.AgentManagerProperties;
import com.syrerio.agentmgr.resources.CertManagementException;

import java.io.File;
import java.io.IOException;
import java.util.Properties;

/**
 * Static helper that asks the agent manager for its ID through the AgentManagerQuery web service.
 */
public class EndpointManagerQuery {
  /*
   * Queries the Endpoint Management server for its Agent Manager ID
   */
  public static final String AM_QUERY_URI  = "/AgentMgr/AgentManagerQuery";
  public static final String AM_QUERY_WSDL = "wsdl/AgentManagerQuery.wsdl";

  /**
   * Replaced on every call to getAgentManagerID.
   */
  private static CredentialServiceImpl m_certMgr;

  /**
   * This method returns the unique id of the agent manager.
   * 
   * @param hostname - Host name for endpoint manager to query
   * @param port - port endpoint manager to query
   * @param trustStorePassword - the password of the trust store
   * @param trustStorePath - the path of the trust store holding the trusted certificates
   * 
   * @return the agent manager ID
   * @throws CertManagementException
   * @throws AgentManagerException
   * @throws IOException
   */
     public static String getAgentManagerID(String hostname, int port, String trustStorePassword, String trustStorePath) 
  	throws CertManagementException, AgentManagerException, IOException         
  {
  	String result = null;
  	
 		
      // create truststore directory
  	File tempDir = createTempDir("TPCDataTrust");
      File certDir = new File(tempDir, "cert");

      
      if(!certDir.mkdir()){
          throw new IOException(certDir.getAbsolutePath());
      }   
      
      try {
      	 
      	 Properties m_env;     // Properties for EP Manager Details
      	                 
          m_env = new Properties();
          
          AgentManagerDetailLevel detailLevel = new AgentManagerDetailLevel();
	        detailLevel.increaseDetail("ALL");
            
          // This is a JVM-wide system property, so it affects every component in the process that
          // reads it.
          System.setProperty("com.syrerio.agent.BaseDirectory", tempDir.getAbsolutePath());  
          
          m_env.setProperty("Agent.config.directory", tempDir.getAbsolutePath());
          
          m_env.setProperty("AgentManagerQuery.Host",hostname);
          m_env.setProperty("AgentManagerQuery.Port",Integer.toString(port));
          m_env.setProperty("AgentManagerQuery.URI", AM_QUERY_URI);
                    
          // The trust store password is also passed to the credential service as
          // Registration.Server.PW.
          m_env.setProperty("Registration.Server.PW",trustStorePassword);

          m_certMgr = new CredentialServiceImpl(m_env);
          m_certMgr.importTrustedCertificates(trustStorePath,trustStorePassword.toCharArray());
       
          //REQUEST a manager proxy

          AgentManagerQueryProxy proxy = new AgentManagerQueryProxy(AM_QUERY_WSDL, m_certMgr
                            .getSocketFactory(), hostname, //ip
                            port, //port
                            AM_QUERY_URI); //resource
            //SEND request for manager properties and return the agent manager id
        AgentManagerProperties amProp = null;
        // The agent manager name from the returned properties is used as the ID. The result is
        // null when no properties or no name come back.
        amProp = proxy.queryAgentManagerProperties(detailLevel.getDetails());
            
            if (amProp != null)
            {	
            	if (amProp.getAgentManagerName()!=null)
                {
            		result = amProp.getAgentManagerName();
                }
            }
                
      } catch (CertManagementException e) {
          throw e;
      } catch (Exception e) {
          throw new AgentManagerException(e);
      } finally {
      	com.syrerio.itsrm.common.Util.deleteTree(tempDir);
      }
      
      return result;
  }

 	 /**
 	  * Tries baseName0, baseName1 and so on in java.io.tmpdir until a new directory is created.
 	  * For example, if TPCDataTrust0 exists, TPCDataTrust1 is used.
 	  */
 	 private static File createTempDir(String baseName) throws IOException {
          // The directory is both a file and it's name, but they're not the same thing so
          // we need to keep track of both
          File file = null;
          // The name of the directory, for file listing etc
          String directory = System.getProperty("java.io.tmpdir");
          // Number of tries, at most
          long maxTries    = Long.MAX_VALUE;
          // The name of the file, without the base directory
          String filename  = null;

          for(long suffix = 0; suffix < maxTries; ++suffix) {
              // Make up the file name and try to create it
              filename  = baseName + "" + suffix;
              file = new File(directory, filename);
              // Stops at the first suffix for which mkdir actually succeeds.
              if((!file.exists()) && file.mkdir()) break;
          }

          // Check that we actually created a directory
          if(!file.exists()) {
              StringBuffer sb = new StringBuffer();
              sb.append("Failed to create temporary directory ");
              sb.append("with base name: ").append(baseName);

              throw new IOException(sb.toString());
          }

          return file;
      }
	
}
