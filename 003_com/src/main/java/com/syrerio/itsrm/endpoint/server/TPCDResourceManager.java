package com.syrerio.itsrm.endpoint.server;

import com.syrerio.agent.utils.ConfigurationConstants;
import com.syrerio.agentmgr.credentialmgr.CredentialServiceImpl;
import com.syrerio.agentmgr.resources.AgentAccessPoint;
import com.syrerio.agentmgr.resources.AgentManagerException;
import com.syrerio.agentmgr.resources.GUIDHelper;
import com.syrerio.agentmgr.resources.ManagerDescription;
import com.syrerio.agentmgr.resources.RegistrationConfiguration;
import com.syrerio.agentmgr.util.security.DESEncrypter;
import com.syrerio.agentmgr.util.security.FileKeyStore;
import com.syrerio.agentmgr.util.security.PasswordFile;
import com.syrerio.agentmgr.util.security.PwdGenerator;
import com.syrerio.itsrm.common.Encrypt;
import com.syrerio.itsrm.endpoint.exception.AgentManagerDisabledException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.storage.StorageException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;
import java.util.Enumeration;
import java.util.Properties;

/**
 * Contains the required methods to support registration of a TPCD Server instance.<BR>
 * 
 */

public class TPCDResourceManager {

	/**
	 * Static, so the enabled flag is shared by every instance and the last constructor or setter
	 * to run decides it for all.
	 */
	private static boolean agentManagerEnabled = true;
	public static final String CONFIG = File.separator + "config" + File.separator + "ep_manager.config";
	
	// config file name
	private String configFile = null;
	
	// Agent Manager registration properties
	private Properties regProperties = null;
	
	private String userName = null;
	private String userPassword = null;
	private int port = -1;
	private String hostName = null;
	private String agentMgrID = null;
	private int publicPort = -1;
	
	
	/**
	 * Creates a helper class for TPCD registration
	 */
	public TPCDResourceManager(String baseDir) {
		
		// Set as a system property before any Agent Manager class is used, so those classes
		// resolve their files under this base directory.
		System.setProperty("com.syrerio.agent.BaseDirectory", baseDir);
		configFile = baseDir + CONFIG;
		
		// Null when the file cannot be opened or parsed; the object then stays with the disabled
		// defaults, port -1 and no user or host.
		regProperties =  readAgentManagerConfig(configFile);
		if (regProperties != null) {
			initAgentManagerStatus(regProperties);
			if (isAgentManagerEnabled()) {		
				initAgentManagerProperties(regProperties);
				// The truststore is set up only when registration is enabled, after the properties
				// are loaded, because it needs the registration password from them.
				initTruststore();
			}
		}
		
	}
	
	/**
	 * Checks to see if the TPCD server is already registered
	 * @return status of registration, true is registered
	 * @throws AgentManagerDisabledException
	 */
	public boolean isRegistered() throws AgentManagerDisabledException {
		
		boolean registered = false;
		// The disabled check comes before the null check, so a disabled manager always throws even
		// with no config.
		if (!agentManagerEnabled) {			
			throw new AgentManagerDisabledException();			
		}

		try {				
			if (regProperties == null) {
				return false;
			}
			
			CredentialServiceImpl credService = new CredentialServiceImpl(regProperties);
			// Any AgentManagerException from building the service or checking credentials counts
			// as not registered.
			credService.hasValidCredentials();
			registered = true;
		} catch(AgentManagerException e) {
			registered = false;
		}	
		
		return registered;
	}
	
	/**
	 * Indicates whether or not Agent Manager Registration is enabled by the configuration file
	 * @param flag 
	 *  true - if registration is to be enabled<BR>
	 *  false - if registration is to be disabled
	 */
	public void setAgentManagerEnabled(boolean flag) {
		agentManagerEnabled = flag;
		if (flag) {
			// A null regProperties here throws NullPointerException; the change is kept in memory
			// and is not written to the file.
			regProperties.setProperty("AgentManager.Registration", "YES");
		}
		else {
			regProperties.setProperty("AgentManager.Registration", "NO");
		}
	}
	
	/** 
	 * Registers the TPCD Server with the AgentManager, unless it is already registered.
	 * This step will use the Agent Manager configuration file
	 * for the necessary info (user id, password, etc).
	 * 
	 * @return true if the server is registered
	 * @throws AgentManagerDisabledException 
	 */
	public boolean RegisterTPCDServer() throws AgentManagerDisabledException {
		boolean success = false;
				
		if (!agentManagerEnabled) {			
			throw new AgentManagerDisabledException();			
		}
		if (regProperties == null) {
			return false;
		}
		
		CredentialServiceImpl credService = null;
		try {
			credService = new CredentialServiceImpl(regProperties);
		} catch(AgentManagerException e) {
			MessageLog.logMessage("SRV0185W", CredentialServiceImpl.class.getName());
			success = false;
			return success;
		}
		
		try {
			// Registration is skipped when credentials already validate, so calling this again is
			// harmless.
			if (isRegistered()) {
				success = true;
			} else {
				ManagerDescription mgrDescr = getTPCDResourceMgrDescription();
				register(credService, hostName, port, userName, userPassword, mgrDescr);

				//Obtain the registration details from Agent Manager and update the config file.
				credService.getArsProperties();
				String aqHost = getAgentManagerProperty("AgentQuery.Host");
				String aqURI = getAgentManagerProperty("AgentQuery.URI");
				String aqPort = getAgentManagerProperty("AgentQuery.Port");
				String amqHost = getAgentManagerProperty("AgentManagerQuery.Host");
				String amqURI = getAgentManagerProperty("AgentManagerQuery.URI");
				String amqPort = getAgentManagerProperty("AgentManagerQuery.Port");
				String amID = getAgentManagerProperty("AgentManager.ID");
				
				// This is the same object as regProperties, not a copy, so the values are updated
				// in memory before the file is written.
				Properties amProperties = regProperties;
				// Each value read through getAgentManagerProperty throws StorageException when
				// missing or empty, so one missing key stops the file update and the method
				// returns false.
				amProperties.setProperty("AgentQuery.Host", aqHost);
				amProperties.setProperty("AgentQuery.URI", aqURI);
				amProperties.setProperty("AgentQuery.Port", aqPort);
				amProperties.setProperty("AgentManagerQuery.Host", amqHost);
				amProperties.setProperty("AgentManagerQuery.URI", amqURI);
				amProperties.setProperty("AgentManagerQuery.Port", amqPort);
				amProperties.setProperty("AgentManager.ID", amID);
				
				// Check AM release version, and update the config file
				String amVersion = regProperties.getProperty("ARS.version");
				if(amVersion != null) {
					// Update configuration parameters that depend on the AM version
				  	String amqDBType = getAgentManagerProperty("Query.Database.Type");
				  	// Set to "-1" whenever ARS.version is present, replacing any configured value.
				  	String amqAgentMaxReturn = "-1";
				  	
				  	amProperties.setProperty("Query.Database.Type", amqDBType);
				  	amProperties.setProperty("Query.Agent.Max.Return", amqAgentMaxReturn);
		      	  
				}
				updateAgentManagerConifg(amProperties);

				success = true;
			}
		} catch (AgentManagerException e) {
			
			success = false;
			MessageLog.logMessage("SRV0192M");
			// trace it out
			e.printStackTrace();
		} catch (StorageException e) {
			
			// A storage failure leaves success false, even though registration with the Agent
			// Manager may already have taken place.
			MessageLog.logException(e);
		}
		return success;
	}
	
	private void register(CredentialServiceImpl credentialService, String hostname, int port, String userName, String password, ManagerDescription mgrDesc) throws AgentManagerException{
		// get the registration configuration info
		new RegistrationConfiguration(regProperties);

		MessageLog.logMessage("SRV0186M", hostname, String.valueOf(port));
		
		// register it
		try {
			// A null password here throws NullPointerException, which the catch below does not
			// handle.
			credentialService.registerManager(userName, password.toCharArray(), mgrDesc);
		} 
		catch (AgentManagerException e) { 
			throw e;
		}
		
		MessageLog.logMessage("SRV0188M");
	}
	
	/**
	 *  Read the Agent Manager properties from the Agent Manager configuration file
	 */	
	public Properties readAgentManagerConfig(String config) {

		Properties properties = new Properties();
		InputStream is = null;
		
		try {
			is = new FileInputStream(config);
		}
		catch (IOException e) {
			// A missing or unreadable file yields null rather than an empty set, and callers treat
			// null as no configuration.
			properties = null;
		}
		
		if (is != null) {
			try {
				properties.load(is);
			}
			catch (IOException e) {
				properties = null;
				MessageLog.logException("GEN0133E", e, config);
			}
			
			try {
				is.close();
			}
			catch (IOException e) {
			}
			
			is = null;
		}
		
		return properties;
		
	}
	
	/**
	 * Update the Agent Manager configuration parameters TPCDResourceManager configuration file
	 * It creates a new TPCDResourceManager configuration file and substitutes the old one.
	 * 
	 * @param properties - the properties of TPCDResourceManager configuration file
	 */
	public void updateAgentManagerConifg(Properties properties) {
		/* Write the new properties into a new file */
		boolean good = false;
		// The data is written to a side file first so that a failed write leaves the original
		// config untouched.
		String tempConfigFileName = configFile + "_NEW";
		OutputStream os = null;
		
		regProperties = properties;
		
		try {
			os = new FileOutputStream(tempConfigFileName);
		}
		catch (IOException e) {
			MessageLog.logMessage("GEN0036E", e);
		}
		
		if (os != null) {
			boolean triedClose = false;
			
			try {
				properties.store(os, null);
				// Set before close, so a failing close is not retried below.
				triedClose = true;
				os.close();
				good = true;
			}
			catch (IOException e) {
				MessageLog.logException("GEN0152E", e, tempConfigFileName);
			}
			
			properties = null;
			
			if (!triedClose) {
				try {
					os.close();
				}
				catch (IOException e) {
				}
			}
			
			/*
			 * Re-name the new file to the original file name by deleting the old file
			 * first.
			 */
			if (good) {
				File file = new File(configFile);
				
				// The old file is deleted before the rename because renameTo may fail when the
				// target exists; if the rename then fails, only the _NEW file remains.
				if (!file.delete()) {
					MessageLog.logMessage("GEN0038W", configFile);
					good = false;
				}
				else {
					File anotherFile = new File(tempConfigFileName);
					good = anotherFile.renameTo(file);
					
					if (!good) {
						MessageLog.logMessage("GEN0023E", tempConfigFileName, configFile);
					}
				}
			}
		}
	}
	
	/**
	 * Gets the user name of registration
	 * @return the user name of registration
	 * @throws AgentManagerDisabledException
	 */
	public String getRegistrationUserName() throws AgentManagerDisabledException {
		if (userName != null) {
			return userName;
		}
		else {
			throw new AgentManagerDisabledException("SRV0861E");
		}
	}
	
	/**
	 * Gets the server name of registration
	 * @return the server name of registration
	 * @throws AgentManagerDisabledException
	 */
	public String getRegistrationServerName() throws AgentManagerDisabledException {
		if (hostName != null) {
			return hostName;
		}
		else {
			throw new AgentManagerDisabledException("SRV0861E");
		}
	}
	
	/**
	 * Gets the server port of registration
	 * @return the server port of registration
	 * @throws AgentManagerDisabledException
	 */
	public int getRegistrationServerPort() throws AgentManagerDisabledException {
		// -1 is the unset marker; a port value that does not parse also leaves it at -1.
		if (port != -1) {
			return port;
		}
		else {
			throw new AgentManagerDisabledException("SRV0861E");
		}
	}
	
	/**
	 * Gets the server port of AgentManager public access
	 * @return the server port of AgentManager public access
	 */
	public int getPublicPort() {
		return publicPort;
	}
	
	/**
	 * Gets the password of registration
	 * @return the password of registration
	 * @throws AgentManagerDisabledException
	 */
	public String getRegistrationPW() throws AgentManagerDisabledException {
		String result = null;
		
		if (regProperties != null) {
			RegistrationConfiguration regConfig = new RegistrationConfiguration(regProperties);
			result = regConfig.getRegistrationPW();
		}
		else {
			throw new AgentManagerDisabledException("SRV0861E");
		}
		return result;
	}

	public void initAgentManagerStatus(Properties regProperties){
		String statusString = null;
		try {
			statusString = getAgentManagerProperty("AgentManager.Registration");
			// A missing key or "yes" enables registration, and any unknown value also enables it
			// after a warning; only "no" (in any case) disables it.
			if ((statusString == null) || (statusString.equalsIgnoreCase("yes"))) {
				agentManagerEnabled = true;
			}
			else if (statusString.equalsIgnoreCase("no")) {
				agentManagerEnabled = false;
			}
			else {
				MessageLog.logMessage("SRV0862W");
				agentManagerEnabled = true;
			}
			if (TraceLogger.enableTrace) TraceLogger.traceMessage(1, TPCDResourceManager.class.getName(), "initAgentManagerStatus", "Agent Manager Registration is set to: " + (agentManagerEnabled ? "yes" : "no"));
		} catch (StorageException e) {
			agentManagerEnabled = true;
			MessageLog.logException(e);
		} catch (NumberFormatException e) {
			agentManagerEnabled = true;
			MessageLog.logMessage("Error in obtaining configuration parameter "+ "AgentManager.Registration");
		}
	
	}
	
		
	/**
	 * Gets the configuration parameters of Agent Manager from configuration file
	 * @param regProperties - the properties from TPCDResourceManager configuration file
	 * @return false if a required parameter could not be read
	 */
	public boolean initAgentManagerProperties(Properties regProperties) {
			
	boolean success = true;		
	String portString = null;	
	
	this.regProperties = regProperties;
	
	try {
		userName = getAgentManagerProperty("TPCData.UserName");
		// The password is stored encrypted in the file and is decrypted here; user, password, host
		// and port are read in order, and the first missing one leaves the rest unset.
		userPassword = Encrypt.decrypt(getAgentManagerProperty("TPCData.Password"));
		hostName = getAgentManagerProperty("Registration.Server.Host");
		portString = getAgentManagerProperty("Registration.Server.Port");
		port = Integer.parseInt(portString);
	} catch (StorageException e) {
		success = false;
		MessageLog.logException(e);
	} catch (NumberFormatException e) {
		// A bad port number is logged but does not make the method return false.
		MessageLog.logMessage("SRV0195E", "Registration.Server.Port");
	}
	
	try {
		publicPort = Integer.parseInt(getAgentManagerProperty("ARS.port.public"));
	} catch (StorageException e) {
		success = false;
		MessageLog.logException(e);
	} catch (NumberFormatException e) {
		MessageLog.logMessage("SRV0195E", "ARS.port.public");
	}

	return success;
	}
	
	/**
	 * Gets the manager descriptor of TPCDServer
	 * Generates a manager ID, and constructs a manager descriptor
	 * for registration.
	 */
	private ManagerDescription getTPCDResourceMgrDescription() throws AgentManagerDisabledException {
		
		if (isAgentManagerEnabled()) {
			ManagerDescription mgrDesc = new ManagerDescription();
			// A new ID is requested for each registration attempt that reaches this point.
			mgrDesc.setID(GUIDHelper.getInstanceId());
			mgrDesc.setVersion( 1 );
			mgrDesc.setMajorReleaseNum( 0 ); 
			mgrDesc.setMinorReleaseNum( 0 );
			mgrDesc.setInstallDate(new Date(System.currentTimeMillis()));
			mgrDesc.setProductName( "IBM Tivoli Storage Productivity Center" );
			mgrDesc.setFeatureName( "IBM Tivoli Storage Productivity Center for Data" );
			mgrDesc.setOwnerName( "TPCD Support" );
			mgrDesc.setOwnerContactDesc( "TPCD Support" );
			mgrDesc.setAdminState(2);

			AgentAccessPoint aap = new AgentAccessPoint();
			// The contact port is fixed at 9080 and is not read from the configuration.
			aap.setContactPort( 9080 );
			aap.setProtocol(AgentAccessPoint.PROTOCOL_SOAP);
			aap.setClientAuth(true);
			aap.setServerAuth(true);
			aap.setActive(true);
			
			AgentAccessPoint[] aapa = new AgentAccessPoint[1];
			aapa[0] = aap;
			mgrDesc.setAgentAccessPoints( aapa );

			return mgrDesc;
		}
		else {
			throw new AgentManagerDisabledException("SRV0861E");
		}
				
	}
	/**
	 * Check if TPCDResourceManager is enabled
	 * @return boolean
	 *  true - if Agent Manager is enabled<BR>
	 *  false - if Agent Manager is disabled
	 */
	public boolean isAgentManagerEnabled() {
		return agentManagerEnabled;
	}
	
	/**
	 * If the password file for the truststore and keyring does not exist,
	 * a new password is generated, the existing keystore and truststore are
	 * re-keyed with it, and it is stored in the password file and the
	 * configuration properties.
	 */
	private void initTruststore() {
		String passwordFilePath = (String) ConfigurationConstants.getPasswordFile();
		File file = new File(passwordFilePath);
		
		// The password file acts as a done marker: once it exists, the stores are never re-keyed
		// again.
		if (!file.exists()) {
			try {
				// prepare the generated password change
				RegistrationConfiguration regConfig = new RegistrationConfiguration(regProperties);
				String pwd = regConfig.getRegistrationPW();
				String npwd = PwdGenerator.createPassword();
				
				File keyFile = new File(ConfigurationConstants.getKeystoreFile());
				boolean keyChanged = false;
				boolean trustChanged = false;
				if (keyFile.exists()) {
					// Both stores are opened with the old registration password, so it must still
					// match them; either store is skipped if its file is missing.
					FileKeyStore fks = new FileKeyStore(regConfig.getKeyRingName(), pwd.toCharArray());
					fks.changePassword(npwd.toCharArray());
					fks.store();
					keyChanged = true;
				}
				
				try {
					File trustFile = new File(ConfigurationConstants.getTruststoreFile());
					if (trustFile.exists()) {
						FileKeyStore fts = new FileKeyStore(regConfig.getTrustStoreName(), pwd.toCharArray());
						fts.changePassword(npwd.toCharArray());
						fts.store();
						trustChanged = true;
					}
					
					// The new password is saved only after both stores are re-keyed. If a store step
					// or this save fails, a store that was already changed is set back to the old
					// password and the error is logged.
					PasswordFile.storePwd(passwordFilePath, npwd.toCharArray());
				}
				catch (Exception e) {
					if (keyChanged) {
						FileKeyStore rks = new FileKeyStore(regConfig.getKeyRingName(), npwd.toCharArray());
						rks.changePassword(pwd.toCharArray());
						rks.store();
					}
					if (trustChanged) {
						FileKeyStore rts = new FileKeyStore(regConfig.getTrustStoreName(), npwd.toCharArray());
						rts.changePassword(pwd.toCharArray());
						rts.store();
					}
					throw e;
				}
				String encNPwd = DESEncrypter.encrypt(npwd.toCharArray());
				// The encrypted password is updated only in memory; it reaches the file when
				// updateAgentManagerConifg next writes regProperties.
				regProperties.setProperty("SSL.KeyRing.PW", encNPwd);
			}
			catch (Exception e) {
				MessageLog.logMessage("SRV0193E");
			}
		}
	}
	
	/**
	 * Gets the Agent Manager ID from the TPCDResourceManager configuration file
	 * @return the Agent Manager ID
	 * @throws AgentManagerDisabledException
	 */
	public String getAgentManagerID() throws AgentManagerDisabledException {		
		if (isAgentManagerEnabled()){
			// The value is cached once. If AgentManager.ID is absent the result is null, so the
			// properties are read again on the next call.
			if(agentMgrID == null) {
				// Obtain Agent Manager ID from properties instead of from Agent Manager 
				agentMgrID = this.regProperties.getProperty("AgentManager.ID");
			}
			
			return agentMgrID;
		}
		else {
			throw new AgentManagerDisabledException("SRV0861E");
		}		
	}
	
	private String getAgentManagerProperty(String key) throws StorageException {
		String valueInConfigFile = getPropertyName(regProperties, key);
		
		String value = regProperties.getProperty(valueInConfigFile);
		Object[] args = new Object[1];
		args[0] = key;
		// Only the registration switch may be absent. Every other key throws when missing and also
		// throws when empty.
		if (value == null && key.equalsIgnoreCase("AgentManager.Registration")) {
			return null;
		} else if (value == null) {
			throw new StorageException("SRV0194E", args);
		} else if (value.equals("")) {
			throw new StorageException("SRV0196E", args);
		} else {
			return value;
		}
	}
	
	/**
	 * Keys are matched ignoring case, and the first match found is used. Properties gives no fixed
	 * order, so if two keys differ only in case, either one may be picked.
	 */
	private String getPropertyName(Properties props, String name) {
		String actualName = name;
		Enumeration e = props.propertyNames();
		while (e.hasMoreElements()) {
			String propName = (String) e.nextElement();
			if (propName.equalsIgnoreCase(name)) {
				actualName = propName;
				break;
			}
		}
		
		return actualName;
	}
}
