/*
 * Wraps the Agent Manager registration library for one resource manager. It reads the agent
 * configuration properties, decides from them whether registration is enabled, and then registers,
 * renews or confirms credentials against the Agent Manager server. The constructor loads the
 * properties and sets the enabled flag. initializeManagerDescription then fills the credential
 * service, registration configuration and decrypted login, and only after that can
 * registerResourceManager run, because init, register and the credential checks all use those
 * fields. registerResourceManager calls init to rotate the keystore and truststore password on
 * first use, then picks register, renewCredentials or a log message, while every property key is
 * looked up case-insensitively through getPropertyName.
 */
package com.syrerio.sanmgmt.endpoint.manager;

import com.ibm.log.Level;
import com.syrerio.agent.net.SocketUtils;
import com.syrerio.agent.utils.ConfigurationConstants;
import com.syrerio.agentmgr.credentialmgr.CredentialServiceImpl;
import com.syrerio.agentmgr.resources.AgentManagerException;
import com.syrerio.agentmgr.resources.ClientAuthenticationException;
import com.syrerio.agentmgr.resources.ManagerDescription;
import com.syrerio.agentmgr.resources.RegistrationConfiguration;
import com.syrerio.agentmgr.util.security.DESEncrypter;
import com.syrerio.agentmgr.util.security.FileKeyStore;
import com.syrerio.agentmgr.util.security.PasswordFile;
import com.syrerio.agentmgr.util.security.PwdGenerator;
import com.syrerio.itsrm.endpoint.exception.AgentManagerDisabledException;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.Enumeration;
import java.util.Properties;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * A wrapper class for the Agent Manager Registration Library.
 *
 */
public class AgentManagerClient {
	
	final static String CLASS_NAME = "AgentManagerClient";

	/**
	 * Both loggers are static and shared by all instances; the static block below sets them once,
	 * and the message logger resolves its keys from BUNDLENAME.
	 */
	protected static ILogger msgLogger = null;
    protected static ILogger traceLogger = null;

    /* Logger stuff */
	final static String TRACE_NAME = "san.logger.trace.TSNMServiceManagerTrace";
	final static String MESSAGE_NAME =  "san.TSNMServiceManagerLog";
	final static String BUNDLENAME = "com.syrerio.sanmgmt.middleware.resources.TSNMServiceManager";
    String copyright =
        "\n\nLicensed Materials - Property of IBM\n"+
        "(C)Copyright IBM Corporation 2004.\n"+
        "All Rights Reserved.\n"+
        "US Government Users Restricted Rights - Use, duplication \n"+
        "or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

    /* Registration state */
    private String managerType = null;
    /**
     * Manager login read from the properties in initializeManagerDescription; password holds the
     * decrypted value, which is what register sends to the credential service.
     */
    private String userName = null;
    private String password = null;
    /**
     * Built from amProperties in initializeManagerDescription and null until then, so init,
     * register and the other registration methods need that call to have run first; init also
     * replaces its key ring password.
     */
    private RegistrationConfiguration regConfig = null;
    /**
     * Configuration read by the constructor; register lets regConfig.store write into it, but only
     * the query keys and the manager ID from it are saved back to disk.
     */
    private Properties amProperties = null;
    
    /**
     * Created in initializeManagerDescription from amProperties and used for registration, renewal
     * and both credential checks.
     */
    private CredentialServiceImpl credentialService = null;
    
    private ManagerDescription mgrDescription = null;
    /**
     * Static, so the most recently constructed client sets it for every instance; init, register,
     * renewCredentials, isRegistered and isExpiring throw AgentManagerDisabledException when it is
     * false.
     */
    private static boolean agentManagerEnabled = true;
    
	static {

        /* Initialize the logger for the static block */
        msgLogger = LogManagerFactory.getMessageLogger(MESSAGE_NAME);
        // Runs once at class load so the loggers exist before any constructor logs; the bundle
        // must be set before msgLogger.message can resolve a key.
        traceLogger = LogManagerFactory.getTraceLogger(TRACE_NAME);

        /* Set its message bundle */
        msgLogger.setMessageFile(BUNDLENAME);
    }
	
	/**
     * Constructor creates an Agent Manager registration client.
     * The Agent Manager Properties file is read.
     *
     * @param  managerType specifies a manager type.
     *
     * @throws IOException if it cannot load the Agent Manager configuration file
     */
	public AgentManagerClient( String managerType )
			throws IOException
	{        
		// Only the configuration and the enabled flag are set here; credentials and regConfig stay
		// null until initializeManagerDescription. An IOException from loadRegProps, such as a
		// missing config file, leaves the static flag unchanged.
		this.managerType = managerType;
		amProperties = loadRegProps();
		// Must follow loadRegProps because it reads AgentManager.Registration from amProperties.
		initAgentManagerStatus();
	}

	/**
     * <p>
     * Initialize the ManagerDescription and the registration configuration.
     * </p>
     * @param mgrDesc - A ManagerDescription object that is to be registered with 
     * 	the Agent Manager. 
     * @throws BadPaddingException 
     * @throws IllegalBlockSizeException 
     * @throws IllegalStateException 
     * @throws InvalidAlgorithmParameterException 
     * @throws NoSuchPaddingException 
     * @throws NoSuchAlgorithmException 
     * @throws InvalidKeySpecException 
     * @throws InvalidKeyException 
     */
    public void initializeManagerDescription(
    			ManagerDescription mgrDesc
    			)
    		throws InvalidKeyException, InvalidKeySpecException, NoSuchAlgorithmException, NoSuchPaddingException, 
    				InvalidAlgorithmParameterException, IllegalStateException, IllegalBlockSizeException, BadPaddingException, 
    				IOException, AgentManagerException 
    {

        // When disabled, userName, password, mgrDescription, credentialService and regConfig all
        // stay null and the method returns quietly; later registration calls throw
        // AgentManagerDisabledException before touching them.
        if (agentManagerEnabled){
            // Keys match ignoring case, so Fabric.Manager.Username and fabric.manager.username in
            // the file both resolve; a missing key gives null.
            userName = amProperties.getProperty(getPropertyName(amProperties, "Fabric.Manager.Username"));
            String passEnc = amProperties.getProperty(getPropertyName(amProperties, "Fabric.Manager.Password"));
            //Store the decrypted pass into password
            String pass = DESEncrypter.decrypt(passEnc);
            // The stored password is encrypted; only the decrypted text is kept, and register
            // later passes it to registerManager.
            password = pass;
            mgrDescription = mgrDesc;
            credentialService = new CredentialServiceImpl(amProperties);
    
    		// The registration configuration comes from the same properties as the credential
    		// service; the trace lines below report which SSL settings it found.
    		regConfig = new RegistrationConfiguration(amProperties);
            
            if(regConfig.getKeyRingName()!= null ){
            	traceLogger.text(Level.INFO,this.getClass(),"initializeManagerDescription", "regConfig.getKeyRingName() is "+regConfig.getKeyRingName() );
            }else{
            	traceLogger.text(Level.INFO,this.getClass(),"initializeManagerDescription", "regConfig.getKeyRingName() is null ");
            }
            
            if(regConfig.getTrustStoreName()!= null ){
            	traceLogger.text(Level.INFO,this.getClass(),"initializeManagerDescription", "regConfig.getTrustStoreName() is "+regConfig.getTrustStoreName() );
            }else{
            	traceLogger.text(Level.INFO,this.getClass(),"initializeManagerDescription", "regConfig.getTrustStoreName() is null");
            }
            
            if(regConfig.getKeyRingPW()!= null ){
            	// Only whether the key ring password is present is traced, never its value.
            	traceLogger.text(Level.INFO,this.getClass(),"initializeManagerDescription", "regConfig.getKeyRingPW() is set" );
            }else{
            	traceLogger.text(Level.INFO,this.getClass(),"initializeManagerDescription", "regConfig.getKeyRingPW() is  null ");
            }
            
            if(regConfig.getKeyAlias()!= null ){
            	traceLogger.text(Level.INFO,this.getClass(),"initializeManagerDescription", "regConfig.getKeyAlias() is "+regConfig.getKeyAlias() );
            }else{
            	traceLogger.text(Level.INFO,this.getClass(),"initializeManagerDescription", "regConfig.getKeyAlias() is null");
            }
            
            if(regConfig.getCrlFilename()!= null ){
            	traceLogger.text(Level.INFO,this.getClass(),"initializeManagerDescription", "regConfig.getCrlFilename() is set to  "+regConfig.getCrlFilename() );
            }else{
            	traceLogger.text(Level.INFO,this.getClass(),"initializeManagerDescription", "regConfig.getCrlFilename() is null");
            }
            // Passes the key ring, trust store, key ring password, key alias and CRL file to
            // SocketUtils; this is reached only when registration is enabled.
            SocketUtils.setSSLProperties(regConfig.getKeyRingName(), regConfig.getTrustStoreName(), regConfig.getKeyRingPW(), regConfig.getKeyAlias(), regConfig.getCrlFilename());
        }
    }

    /**
     * <p>
     * If no password file exists yet, generate a new password, apply it
     * to the keystore and truststore and store it in the password file.
     * </p>
     * 
     * @throws Exception
     * @throws AgentManagerDisabledException 
     * 
     */
    public void init() throws AgentManagerDisabledException, Exception {

        /*
         *	 If the Agent Manager is disabled,
         *	do nothing and get out.
         */
    	if (!agentManagerEnabled)
        	throw new AgentManagerDisabledException();
        	
    	// The password file acts as a first-run marker: once it exists, init does nothing. When it
    	// is missing, the current registration password opens each existing store, a generated
    	// password replaces it, and the new password is written to the password file.
    	File file = new File(ConfigurationConstants.getPasswordFile() );
        
        if( ! file.exists() )
        {
        	/* Password file does not exist */
        	if( traceLogger.isLogging() )
        		traceLogger.text(Level.DEBUG_MIN, this.getClass(), "init", "Initializing password configuration.");
        	
        	/* Get current password */
        	String pwd = regConfig.getRegistrationPW();
        	
        	/* Generate a new password */
        	String npwd = PwdGenerator.createPassword();
        	
        	/* Change the keystore password */
        	File keyFile = new File(ConfigurationConstants.getKeystoreFile());
        	
        	// The keystore change happens outside the try below, so a failure there propagates
        	// with nothing to undo; keyChanged tells the catch block whether the keystore must be
        	// set back.
        	boolean keyChanged = false;
        	// A missing keystore or truststore file is skipped rather than treated as an error.
        	if( keyFile.exists() )
	        {
	        	FileKeyStore fks = new FileKeyStore(regConfig.getKeyRingName(), pwd.toCharArray() );
	        	
	        	fks.changePassword(npwd.toCharArray());
	        	fks.store();
	        	keyChanged = true;
	        }
        	
        	/* Change the truststore password */
	        File trustFile = new File(ConfigurationConstants.getTruststoreFile());
	        boolean trustChanged = false;
        
	        // From here on, a failure reverts whichever stores were already changed by reopening
	        // them with the new password and storing them with the old one. Example: the
	        // truststore changes but storePwd fails, so both stores go back to pwd, no password
	        // file exists, and the next init tries again.
	        try
	        {
	        	if( trustFile.exists() )
	        	{
	        		FileKeyStore fts = new FileKeyStore( regConfig.getTrustStoreName(), pwd.toCharArray() );
	        		
	        		fts.changePassword(npwd.toCharArray());
	        		fts.store();
	        		trustChanged = true;
	        	}
	        	
	        	/* Store the new password */
	        	PasswordFile.storePwd(ConfigurationConstants.getPasswordFile(), npwd.toCharArray());
	        }
	        catch (Exception e)
	        {
	        	// A store that was already changed is set back to the old password.
	        	if( keyChanged )
	        	{
	        		FileKeyStore rks = new FileKeyStore(regConfig.getKeyRingName(), npwd.toCharArray() );
	        		rks.changePassword(pwd.toCharArray());
	        		rks.store();
	        	}
	        	if( trustChanged )
	        	{
	        		FileKeyStore rts = new FileKeyStore( regConfig.getTrustStoreName(), npwd.toCharArray() );
	        		rts.changePassword(pwd.toCharArray());
	        		rts.store();
	        	}
	        	// Rethrowing lets registerResourceManager log the failure; regConfig keeps the old
	        	// key ring password, because setKeyRingPW is reached only when nothing failed.
	        	throw e;
	        }
	        
	        /* Update the registration configuration with the new password */
	        regConfig.setKeyRingPW(npwd);
        }
         
    }

    /**
     * <p>
     * Register the resource manager with an Agent
     * Manager server, or renew its credentials if they are expiring.
     * </p>
     *
     * @throws AgentManagerDisabledException 
     */
    public void registerResourceManager() 
    							throws AgentManagerDisabledException {
    	// Any failure other than AgentManagerDisabledException, including one from init, is logged
    	// and swallowed, so callers learn only that registration is disabled. Example: a first
    	// call with no password file rotates the store passwords, finds no valid credentials and
    	// registers; a later call with valid, non-expiring credentials only logs the host and
    	// port.
    	try{

    		/*
    		 * Basic initialization for use
    		 */
        	init();
        	
        	// A credential check that fails with AgentManagerException counts as not registered,
        	// and any failure of the expiry check counts as expiring, so both lead to register or
        	// renewCredentials.
        	if(!isRegistered())
        	{
        		// Not registered, so do so now.
        		register();
        	}
	        else if (isExpiring())
	        {
	        	// Registered but Certificate is expiring, so do something about this...
	        	renewCredentials();
	        }
        	else {
        		// Already have valid credentials
        		String[] params = new String[2];
	            params[0] = regConfig.getRegistrationHost();
	            params[1] = Integer.toString( regConfig.getRegistrationPort());
	            
                msgLogger.message(Level.INFO, CLASS_NAME, "registerResourceManager", "TSNMServiceManager_AMCredentialsCurrent", params);
        	}

       	}
       	catch(Exception e) {

            
	    	// The disabled case is passed on so the caller can report it separately.
	    	if( e instanceof AgentManagerDisabledException)
	         throw (AgentManagerDisabledException)e;
	    	
    		String[] params = new String[2];
            params[0] = regConfig.getRegistrationHost();
            params[1] = Integer.toString( regConfig.getRegistrationPort());
            
	    	msgLogger.message(Level.ERROR, CLASS_NAME, "registerResourceManager", "TSNMServiceManager_FailedToRegisterWithAM", params);
       	
	    	traceLogger.exception(Level.DEBUG_MIN, CLASS_NAME, "registerResourceManager", e, "Failed to initialize the truststore." );
       	}
        


    }
    
    /**
     * <p>
     * Register the resource manager with an Agent
     * Manager server using the stored <code>ManagerDescription</code>
     * object and server information.
     * </p>
     *
     */
    private void register()
    				throws AgentManagerDisabledException
    {
    	
    	// Registers with the stored login and description, then writes back to disk only the query
    	// keys and the manager ID. The file is reread and merged rather than saving amProperties
    	// whole, so other values that regConfig.store changes in memory do not reach the file.
    	// Library and file failures are logged here and not rethrown, so registerResourceManager
    	// still returns normally.
    	traceLogger.entry(Level.DEBUG_MAX, CLASS_NAME, "register");

    	if (!agentManagerEnabled)
        	throw new AgentManagerDisabledException();
    	
    	try {
        	
            msgLogger.message(Level.INFO, CLASS_NAME, "registerResourceManager", "TSNMServiceManager_NotRegisteredWithAM");
            
            String[] params = new String[2];
            params[0] = regConfig.getRegistrationHost();
            params[1] = Integer.toString( regConfig.getRegistrationPort());
            
            msgLogger.message(Level.INFO, CLASS_NAME, "registerResourceManager", "TSNMServiceManager_RegisteringWithAM", params);

	    	// Uses the decrypted password from initializeManagerDescription; a failure here skips
	    	// all the saving below.
	    	credentialService.registerManager(userName, password.toCharArray(), mgrDescription);
	    	
            /*
             * Persist all of the RegistrationConfiguration settings.
             */
            regConfig.store(amProperties);
            
            /* For Query service information from the original properties, plus registration information */
            
            Properties orig = loadRegProps();
            
            mergeQueryProperties( orig, amProperties );
           
            // saveRegProps keeps a .bak copy of the old file until the new one is written.
            saveRegProps( orig );
            
            
            msgLogger.message(Level.INFO, CLASS_NAME, "register", "TSNMServiceManager_AMRegistrationSuccess");

	    } catch (AgentManagerException e) {
	    	
	    	String[] params = new String[2];
            params[0] = regConfig.getRegistrationHost();
            params[1] = Integer.toString( regConfig.getRegistrationPort());
            
	    	msgLogger.message(Level.ERROR, CLASS_NAME, "registerResourceManager", "TSNMServiceManager_FailedToRegisterWithAM", params);
	    	
            traceLogger.exception(Level.ERROR, CLASS_NAME,
                    "registerResourceManager", e,
                    "Failed to register with the Agent Manager.");

	    } catch (IOException e) {
        	
            traceLogger.exception(Level.ERROR, CLASS_NAME,
                    "registerResourceManager", e,
                    "Failed to save the Agent Manager configuration.");
	    }
    	
    	traceLogger.exit(Level.DEBUG_MAX, CLASS_NAME, "register");
    }

    
    /**
     * <p>
     * Renew the Agent Manager credentials.
     * </p>
     * @throws AgentManagerDisabledException 
     */
    public void renewCredentials() 
    			throws AgentManagerDisabledException {

    	/*
         *	 If the registration support is disabled,
         *	do nothing and get out.
         */
    	if (!agentManagerEnabled)
        	throw new AgentManagerDisabledException("SRV0861E");
        	
    	// A renewal failure is logged as a warning and not rethrown; only the disabled case
    	// reaches the caller.
    	traceLogger.entry(Level.DEBUG_MAX, CLASS_NAME, "renewCredentials");
    	
    	String[] params = new String[2];
        params[0] = regConfig.getRegistrationHost();
        params[1] = Integer.toString( regConfig.getRegistrationPort());
    	
        msgLogger.message(Level.INFO, CLASS_NAME, "registerResourceManager", "TSNMServiceManager_RenewCertWithAM", params);

    	
    	try {

    		credentialService.renewCertificate();

    		msgLogger.message(Level.INFO, CLASS_NAME, "renewCredentials", "TSNMServiceManager_AMRenewSuccess");
    	
        }catch (AgentManagerException e) {
        	
        	msgLogger.message(Level.WARN, CLASS_NAME, "renewCredentials", "TSNMServiceManager_AMRenewFailed");
        	traceLogger.exception(Level.DEBUG_MAX, CLASS_NAME, "renewCredentials", e);
        	
        }
    	
    	traceLogger.exit(Level.DEBUG_MAX, CLASS_NAME, "renewCredentials");
    	
    }

    /**
     * <p>
     * Load the Agent Manager configuration properties file, which
     * contains information that is read during the registration process.
     * <P>
     * @throws IOException
     */
	public Properties loadRegProps() throws IOException
    {
        // Each call returns a fresh Properties read from the agent config file; a missing file
        // raises FileNotFoundException, which propagates as an IOException after the finally block
        // closes any open stream.
        Properties tmpProperties = null;
		FileInputStream fis = null;

        try
		{
			/*
			 *	Create a properties object and load the properties.
			 */
			tmpProperties = new Properties();

			fis = new FileInputStream(
									ConfigurationConstants.getAgentConfigFile()
									);

			tmpProperties.load(fis);
		}
		finally
		{
			/*
			 *	If an input stream exists, then close it.
			 */
			if (fis != null)
				fis.close();
		}

        return tmpProperties;
    }
    
    /**
     * <p>
     * Save the Agent Manager configuration properties file, which
     * contains information that is read during the registration process.
     * <P>
     * @throws IOException
     */
	public void saveRegProps( Properties prop) throws IOException
    {
		// The old file is renamed to a .bak name, a new file is written from prop, and the backup
		// is deleted only after store succeeds, so a failed write leaves the previous contents in
		// the .bak file.
		FileOutputStream fos = null;

        try
		{
		    /*
		     * Copy the existing agent properties file.
		     */
		    String configFile = ConfigurationConstants.getAgentConfigFile();
		    StringBuffer bakFileName = new StringBuffer();
		    
		    // The path must contain .properties, or lastIndexOf returns -1 and substring throws.
		    // Example: /opt/am/config/agent.properties gives /opt/am/config/agent.bak, and
		    // anything after the last .properties is dropped.
		    bakFileName.append(configFile.substring(0,configFile.lastIndexOf(".properties")));
		    bakFileName.append(".bak");
		    
		    File file = new File(configFile);
		    File bakFile = new File(bakFileName.toString());

            //rename the config file to config.bak
		    file.renameTo(bakFile);

            //Obtain a references (file) to the agent configuration file.
		    file = new File(configFile);
		   
            //Create agent configuration file.
		    file.createNewFile();

		    // Write to properties file
        
            fos = new FileOutputStream(file);
        
            // The comment string becomes the header line that Properties.store writes at the top
            // of the file.
            prop.store(fos, "Agent Manager Properties");
       
            bakFile.delete();
		}
		finally
		{
			// Close failures are ignored so they cannot replace an exception thrown by the write.
			try
			{
				/*
				 *	If an output stream exists, then close it.
				 */
				if(fos != null)
					fos.close();
			}
			catch(Exception e)
			{
			}
		}
    }
	
	/**
	 * Copies the AgentQuery and AgentManagerQuery host, URI and port, plus AgentManager.ID, from
	 * update into target under these exact spellings, reading update case-insensitively. Each of
	 * the seven keys must exist in update, because Properties.setProperty rejects a null value
	 * with NullPointerException. An entry in target spelled in another case is left in place
	 * beside the new one.
	 */
	public void mergeQueryProperties ( Properties target, Properties update )
	{
		target.setProperty("AgentQuery.Host", update.getProperty(getPropertyName(update, "AgentQuery.Host")));
        target.setProperty("AgentQuery.URI", update.getProperty(getPropertyName(update, "AgentQuery.URI")));
        target.setProperty("AgentQuery.Port", update.getProperty(getPropertyName(update, "AgentQuery.Port")));
        
        target.setProperty("AgentManagerQuery.Host", update.getProperty(getPropertyName(update, "AgentManagerQuery.Host")));
        target.setProperty("AgentManagerQuery.URI", update.getProperty(getPropertyName(update, "AgentManagerQuery.URI")));
        target.setProperty("AgentManagerQuery.Port", update.getProperty(getPropertyName(update, "AgentManagerQuery.Port")));
        
        target.setProperty("AgentManager.ID", update.getProperty(getPropertyName(update, "AgentManager.ID")));
        
	}
	
	/**
	 * Keys are looked up ignoring case, and ID, host and URI are set first. If Registration.Port
	 * is missing or not a number, parseInt throws NumberFormatException, which is logged, and only
	 * the port keeps its previous value. Example: Registration.Port=9550 sets regPort to 9550.
	 */
	public void updateAgentMgrData( AgentManagerData agentMgrData, Properties amProperties )
	{
		try
		{
			agentMgrData.setID( amProperties.getProperty(getPropertyName(amProperties, "AgentManager.ID")));
			agentMgrData.setHostname( amProperties.getProperty(getPropertyName(amProperties, "Registration.Server.Host")));
			agentMgrData.setRegURI( amProperties.getProperty(getPropertyName(amProperties, "Registration.URI")));
			String portString = amProperties.getProperty(getPropertyName(amProperties, "Registration.Port"));
			agentMgrData.setRegPort( Integer.parseInt( portString ) );
		}
		catch( NumberFormatException e )
		{
			traceLogger.exception(Level.DEBUG_MIN, CLASS_NAME, "registerResourceManager", e, "Failed to parse the Agent Manager registration port number.");
		}
	}

	/**
	 * Registration is inferred from hasValidCredentials returning without an exception, and its
	 * result is not used. An AgentManagerException yields false, while runtime exceptions
	 * propagate to the caller.
	 */
	private boolean isRegistered() throws AgentManagerDisabledException
	{
		boolean isRegistered = false; 

		if (!agentManagerEnabled)
        	throw new AgentManagerDisabledException("SRV0861E");

		try {
			
			credentialService.hasValidCredentials();
			isRegistered = true;
			
		} catch (ClientAuthenticationException e) {
			
			traceLogger.exception(Level.DEBUG_MIN, CLASS_NAME, "isRegistered", e, "The Fabric manager does not have valid credentials.");
			
		} catch (AgentManagerException e) {
			
			traceLogger.exception(Level.DEBUG_MIN, CLASS_NAME, "isRegistered", e);
			
		}
		return isRegistered;
	}
	
	/**
	 * Starts as true so that any exception from the expiry check, including a runtime one, counts
	 * as expiring and makes registerResourceManager renew.
	 */
	private boolean isExpiring() throws AgentManagerDisabledException
	{
		boolean isExpiring = true; 
		
		if (!agentManagerEnabled)
        	throw new AgentManagerDisabledException("SRV0861E");
		
		try {
			
			isExpiring = credentialService.isCredentialExpiring();
			
		} catch (Exception e) {
			
			traceLogger.exception(Level.DEBUG_MIN, CLASS_NAME, "isRegistered", e, "The Fabric manager does not have valid credentials.");
			Throwable t = e.getCause();
            if (e != null && e != t) {
                traceLogger.exception(Level.DEBUG_MIN, CLASS_NAME, "isRegistered", e, "The Fabric manager does not have valid credentials: root cause");
            }
		}
		return isExpiring;
	}
	
	/**
	 * Reads the static flag, so it reflects whichever client was constructed most recently.
	 */
	public boolean isAgentManagerEnabled(){
		return agentManagerEnabled;
	}
	
	/**
	 * does a case insensitive match
	 */
	private String getPropertyName(Properties props, String name) {
		// Returns the stored key that equals name ignoring case, or name itself when none does, in
		// which case getProperty then yields null. Example: AgentManager.ID with a stored key
		// agentmanager.id returns agentmanager.id. If several keys differ only in case, the first
		// in the enumeration wins, and that order is not fixed.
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
	
	/**
	 * The value is matched ignoring case: missing or yes enables, no disables, and anything else
	 * logs a warning and enables. Example: NO disables, while y enables with a warning. The result
	 * goes into the static flag shared by all instances.
	 */
	private void initAgentManagerStatus(){
		String propertyValue = amProperties.getProperty(getPropertyName(amProperties, "AgentManager.Registration"));
		if (propertyValue != null && !propertyValue.equalsIgnoreCase("yes")) {
			if (propertyValue.equalsIgnoreCase("no")) {
				agentManagerEnabled = false;
			} else {
				msgLogger.message(Level.WARN, this.getClass(), "initAgentManagerStatus", "BTACS0057W");
				agentManagerEnabled = true;
			}
		} else {
			agentManagerEnabled = true;
		}
		traceLogger.text(Level.INFO, this.getClass(), "initAgentManagerStatus", "Agent Manager Registration is set to: "+(agentManagerEnabled?"yes":"no"));
	}
}
