/*
 * Builds and drives an AgentManagerClient for this resource manager. The constructor points the
 * agent base directory at the Agent Manager config directory under the tsnm.baseDir system
 * property, loads the agent message bundle, creates the client and gives it a fixed manager
 * description. register then asks the client to register or renew, copies the registration host,
 * port, URI and manager ID from the saved config into the caller's AgentManagerData, and passes
 * the config file to the OSGi service proxy factory for SSL. Both steps catch their own exceptions
 * and only log them, so callers never see a failure.
 */
package com.syrerio.sanmgmt.endpoint.manager;

import com.ibm.log.Level;
import com.syrerio.agent.connector.client.OSGIServiceProxyFactory;
import com.syrerio.agent.utils.ConfigurationConstants;
import com.syrerio.agent.utils.MessageFormatter;
import com.syrerio.agentmgr.resources.AgentAccessPoint;
import com.syrerio.agentmgr.resources.GUIDHelper;
import com.syrerio.agentmgr.resources.ManagerDescription;
import com.syrerio.itsrm.endpoint.exception.AgentManagerDisabledException;
import com.syrerio.sanmgmt.Constants;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.io.File;
import java.io.IOException;
import java.util.Properties;

public class AgentManagerClientWrapper {

	/**
	 * Stays null if the AgentManagerClient constructor throws; register relies on it being set.
	 */
	private AgentManagerClient amClient = null;
	
	protected static ILogger traceLogger = null;
	protected static ILogger msgLogger = null;

    /* Logger stuff */
	final static String TRACE_NAME = "san.logger.trace.TSNMServiceManagerTrace";
	final static String MESSAGE_NAME =  "san.TSNMServiceManagerLog";
	final static String BUNDLENAME = "com.syrerio.sanmgmt.middleware.resources.TSNMServiceManager";

    /* The Agent Manager configuration directory */
    final String AgentManagerConfigDir;

	static {

        /* Initialize the logger for the static block */
        traceLogger = LogManagerFactory.getTraceLogger(TRACE_NAME);
        msgLogger = LogManagerFactory.getMessageLogger(MESSAGE_NAME);

        /* Set its message bundle */
        msgLogger.setMessageFile(BUNDLENAME);
    }
    
	
	/**
	 * Constructor sets up the Agent Manager configuration directory, loads
	 * the agent message bundle, creates the Agent Manager client and
	 * initializes it with the description of this resource manager.
	 */
	public AgentManagerClientWrapper() {
		
		final String METHOD_NAME = "AgentManagerClientWrapper";

		// The config directory is the tsnm.baseDir system property followed by
		// Constants.AGENT_MGR_CONFIG_DIR; it is exported as com.syrerio.agent.BaseDirectory before
		// the client is created, and register reuses it.
		AgentManagerConfigDir = System.getProperty("tsnm.baseDir")
				                + Constants.AGENT_MGR_CONFIG_DIR;
		System.setProperty("com.syrerio.agent.BaseDirectory", AgentManagerConfigDir);

        try {
            // The message bundle is loaded from the nls folder under the config directory.
            StringBuffer sb = new StringBuffer();
            sb.append(AgentManagerConfigDir);
            sb.append(File.separator);
            sb.append("nls");
            MessageFormatter.getResourceBundle(sb.toString(), "com.syrerio.agent.log.coreMsgs");
			// The client constructor reads the config file and sets the enabled flag, which
			// resourceMgrDescription checks next; when disabled, no description is built and
			// initializeManagerDescription is never called.
			amClient = new AgentManagerClient("TPCFabric");
			ManagerDescription desc = resourceMgrDescription();
			
			amClient.initializeManagerDescription(desc);
			
		} catch (AgentManagerDisabledException e) {
			traceLogger.text(Level.DEBUG_MIN, this.getClass(), "constructor", "Agent Manager Registration is disabled");
		} catch (Exception e){
			traceLogger.exception(Level.DEBUG_MIN, this.getClass(), METHOD_NAME, e);
		}
	}

	/**
	 * Logs that registration is enabled even after registerResourceManager has logged and
	 * swallowed a failure, since it rethrows only the disabled case.
	 */
	public void register(AgentManagerData amData) {
		

		try {
			amClient.registerResourceManager();
			msgLogger.message(Level.INFO, this.getClass(), "register", "TSNMServiceManager_AMRegistrationIsEnabled");
			

			// The file is reread after registration so amData gets the AgentManager.ID that a
			// successful register saved.
			Properties amProperties = amClient.loadRegProps();
			
			amClient.updateAgentMgrData(amData, amProperties);
			
    		/*---------------------------------------------------------
    		//  Setup the SSL properties
    		---------------------------------------------------------*/
            new ConfigurationConstants();
            // getAgentConfigFile is read only after the base directory has been set to the same
            // config directory used for registration.
            ConfigurationConstants.setBaseDirectory(AgentManagerConfigDir);
            String file = ConfigurationConstants.getAgentConfigFile();
            OSGIServiceProxyFactory.setSSLConfiguration(file);
		} catch (AgentManagerDisabledException e) {
			msgLogger.message(Level.INFO, this.getClass(), "register", "TSNMServiceManager_AMRegistrationIsDisabled");
		} catch (IOException e) {
			traceLogger.exception(Level.DEBUG_MIN, this.getClass(), "register", e, "Failed to load the Agent Manager configuration.");
		} catch (Exception e) {
			// Any other failure, including a runtime one, is reported with the trust store
			// password message.
			msgLogger.message(Level.ERROR, this.getClass(), "register", "TSNMServiceManager_WrongTrustStorePass");
			traceLogger.exception(Level.ERROR, this.getClass(), "register", e, "Failed to update the SSL configuration.");
		}
 
        
	}

	/**
	 * Throws before building anything when registration is disabled; otherwise returns a
	 * description with this instance's ID, fixed release values and one active SOAP access point
	 * that requires both client and server authentication.
	 */
	private ManagerDescription resourceMgrDescription() throws AgentManagerDisabledException
	{
		if (!amClient.isAgentManagerEnabled())
        	throw new AgentManagerDisabledException();
		
		/* Setup the description of this resource manager */
	        ManagerDescription mgrDesc = new ManagerDescription();
	        
	        mgrDesc.setID(GUIDHelper.getInstanceId());       // Generating id for the SanManager
	        mgrDesc.setVersion(2);
	        mgrDesc.setMajorReleaseNum(1);
	        mgrDesc.setMinorReleaseNum(0);
	        mgrDesc.setProductName("IBM Tivoli Storage Productivity Center");
	        mgrDesc.setFeatureName("IBM Tivoli Storage Productivity Center for Fabric");
	        mgrDesc.setOwnerContactDesc("IBM Support");
	        mgrDesc.setAdminState(2);

	        /*
	         *	Sets up a Protocol of SOAP and sets the client and server authentication
	         */
	        AgentAccessPoint aap = new AgentAccessPoint();
	        aap.setProtocol(AgentAccessPoint.PROTOCOL_SOAP);
	        aap.setClientAuth(true);
	        aap.setServerAuth(true);
	        aap.setActive(true);
	        AgentAccessPoint aapa[] = new AgentAccessPoint[1];
	        aapa[0] = aap;
	        
	        mgrDesc.setAgentAccessPoints(aapa);
	        
			return mgrDesc;
	}

}
