package com.ibm.usmi.console.lic.framework;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.util.Properties;
import java.util.Vector;
import java.util.logging.Level;

/**
 * This class provides the abstraction of a client console, and
 * encapsulates a launchable application wrapped with the functionality
 * to launch it, and to ensure that it is compatible with a specific 
 * TPC server version.
 */
public abstract class ClientConsole 
{
    // Display name of the console
    public abstract String getConsoleName();
    
    /**
     * taskCommand is replaced by encryptTaskCommand; keyCommand is built lazily, only once, by
     * getKeyCommand.
     */
    protected ExternalTaskCommand taskCommand,
    							  keyCommand;
    protected final String[] KEYS_TO_ENCRYPT = {"userId", "password"};
	private DHCryptoManager m_cryptoManager = DHCryptoManager.getInstance();
	private boolean m_encryptionRequired = false;

    private static final String LOG_CLS = ClientConsole.class.getName();

    /**
     * Subclasses must implement this method to provide the command
     * by which they can be launched.  The command may be an executable 
     * including full path, or directive to a browser 
     * (URL) to invoke some code (i.e. a Java Application or Applet).
     * 
     * @return the command by which the subclass can be launched
     */
    public abstract String getLaunchDirective();
    
	/**
	 * Indicates that client console is launched through "indirection"
	 * (i.e. external program to launch console), and will be invoking
	 * a launch completed callback method when done.
	 * The default is to assume that the client launches and completes,
	 * and no callback is necessary.  Subclasses can override this to
	 * return a true value, and implement a launchCompleted listener to
	 * be notified when the launch is complete.   
	 * 
	 * @return false (subclasses can override)
	 */
	public boolean isIndirectLaunch()
	{
		return false;
	}
    
    /**
     * Subclasses must implement this method to tell whether
     * the client console is installed or not. 
     *
     * Note: The determination of this will be up to the
     * subclass (e.g. check Windows registry, or lookup file
     * from known location, etc).
     * 
     * @return whether the client console is installed or not.
     */
    public abstract boolean isInstalled();
    
    /**
     * Subclasses should implement this method according to their specific
     * connection file name requirements.
     */
    public abstract String getConnectionFileName();

    /**
     * Constructor which takes a command.  Encryption is marked as
     * required if the command contains any of the keys returned by
     * getKeysToEncrypt().
     */
    public ClientConsole (ExternalTaskCommand command)
    {
    	LicLogger.licLogger.entering (LOG_CLS, "CTOR");    	
        this.taskCommand = command;    

        // do we need to encrypt?
        String[] keys = getKeysToEncrypt ();
        // getKeysToEncrypt is called during construction, so an override runs before the
        // subclass's own fields are initialized.
        if (keys != null && getKeysToEncrypt().length > 0) {
	        for (int i=0; i<keys.length; i++) {
	        	// Encryption is required as soon as any one listed key is present in the command.
	        	if (command.isPropertyExists(keys[i])) {
	        		m_encryptionRequired = true;
	        		break;
	        	}
	        }
        }
    	LicLogger.licLogger.exiting (LOG_CLS, "CTOR", this);        
    }

    /**
     * @return the command of this instance.
     * The contents of this will have encrypted data
     * <b>if</b> encryptTaskCommand() was called beforehand.
     */   
    public ExternalTaskCommand getTaskCommand()
    {
        return this.taskCommand;
    }
    
    /**
     * 
     * @return Array of Strings of keys in the task command that
     * should be encrypted on transmission to the client.
     */
    public String[] getKeysToEncrypt()
    {
    	// The default lists no keys, so the base class never marks encryption as required.
    	return new String[] {};
    }
    
    /**
     * @return The key command for negotiating encryption with a client.  
     * This command contains the public encryption key, which is
     * information that is okay to transmit in plaintext.
     * Any sensitive data put into a subsequent task command will
     * be encrypted before persisting into the task.    
     */
    public ExternalTaskCommand getKeyCommand() throws ClientConsoleException
    {   
    	LicLogger.licLogger.entering (LOG_CLS, "getKeyCommand");    	
    	// Returns null when no encryption is needed; otherwise the key command is created once and
    	// reused on later calls.
    	if (keyCommand == null && isKeyEncryptionRequired()) {
			try {
				// The crypto manager must be initialized before its public key string is
				// available.
				m_cryptoManager.init ();
		        Properties props = new Properties();
		    	props.setProperty (ConsoleConstants.PUBLIC_DH_KEY, m_cryptoManager.getPublicKeyString ());
		    	// Only the public key is placed in this command.
		    	keyCommand = new ExternalTaskCommand(props, 1);    	
			} catch (GeneralSecurityException gse) {
				throw new ClientConsoleException (gse);
			}
    	}
    	
    	LicLogger.licLogger.exiting (LOG_CLS, "getKeyCommand", this);        
    	return keyCommand;
    }
    
    /**
     * @return Whether an encryption scheme is in place with at least
     * one field in the task command that needs to be encrypted.
     */
    protected boolean isKeyEncryptionRequired()
    {
    	return m_encryptionRequired;
    }
    
    /**
     * Encrypts the task command so that sensitive data can be
     * transmitted over plaintext Http after a public key has
     * been transmitted.
     * 
     * @param clientPublicKey The client's public encryption key that
     * will be used in the negotiation of the session-based
     * Symmetric encryption key.
     * @throws ClientConsoleException
     */
    protected void encryptTaskCommand(String clientPublicKey) throws ClientConsoleException
    {
    	LicLogger.licLogger.entering (LOG_CLS, "encryptTaskCommand");    	

    	try {
	    	// The shared secret must be derived from the client's key before any value can be
	    	// encrypted.
	    	m_cryptoManager.generateSecretKey (clientPublicKey);
	    	
			String[] keys = getKeysToEncrypt ();
			// With no keys to encrypt, taskCommand is left unchanged.
			if (keys.length > 0) {
		    	Properties props = taskCommand.toProperties ();
		    	String encodedStr;
		    	for (int i=0; i<keys.length; i++) {
		    		// Keys absent from the command are skipped, but they still appear in the
		    		// encrypted field list below.
		    		if (taskCommand.isPropertyExists(keys[i])) {
		    			encodedStr = m_cryptoManager.encrypt (props.getProperty (keys[i]));
		    			props.setProperty (keys[i], encodedStr);
		    		}
		    	}
		    	
		    	// Joins the keys with commas, e.g. {"userId","password"} gives "userId,password";
		    	// keys.length is known to be at least 1 here.
		    	String delimitedKeyList = "";
		    	for (int i=0; i<keys.length-1; i++) {
		    		delimitedKeyList += keys[i]+",";
		    	}
		    	delimitedKeyList += keys[keys.length-1];
		    	props.setProperty (ConsoleConstants.ENCRYPTED_FIELDS_KEY, delimitedKeyList);
		    	
		    	// Rebuilding the command from props is what makes getTaskCommand return the
		    	// encrypted values.
		    	taskCommand = new ExternalTaskCommand (props);
			}
    	} catch (GeneralSecurityException gse) {
			throw new ClientConsoleException (gse);
    	} catch (UnsupportedEncodingException uee) {
			throw new ClientConsoleException (uee);
    	}
    	
    	LicLogger.licLogger.exiting (LOG_CLS, "encryptTaskCommand", this);        	
    }
    
    /**
     * Verifies the contents of the command object to ensure it contains the information necessary
     * to launch, and throws an Exception if there is something missing or invalid.
     * The default implementation does nothing.
     * Subclasses should override this as necessary to check
     * for all the information the client console needs to successfully launch.    
     */
    public void validateCommand () throws ClientConsoleException
    {
    }

    /**
     * This is a wrapper method that you invoke to do everything necessary
     * to launch the client console. A particular subclass may just override
     * the launch() and let this wrapper call it.
     * 
     * @throws ClientConsoleException
     */
    public void tryToLaunch() throws ClientConsoleException
    {
    	LicLogger.licLogger.entering (LOG_CLS, "tryToLaunch");    	
        // Order matters: preparation must finish before launch, and launchCompleted runs only if
        // neither step throws.
        prepareToLaunch();
        launch();
        launchCompleted();
    	LicLogger.licLogger.exiting (LOG_CLS, "tryToLaunch", this);        	
    }
    
    /**
     * This is called to do any processing to perform prior to launching, such
     * as ensuring that a version-specific classpath is constructed properly,
     * or looking for plugins and adding them to a classpath.
     * The default implementation does nothing -- subclasses should implement
     * what is necessary for them.
     */
    protected void prepareToLaunch() throws ClientConsoleException
    {
    }

    /**
     * Launches the console given its launch directive, by running a
     * launch step inside a step dialog.
     * This method is called as a separate step from prepareToLaunch, so that
     * it can be overridden separate from prepareToLaunch.
     */
    protected void launch() throws ClientConsoleException
    {
    	LicLogger.licLogger.entering (LOG_CLS, "launch");
    	
    	String launchDirective = getLaunchDirective();
    	LicLogger.licLogger.logp (Level.INFO, LOG_CLS, "launch", "Launching console: "+this+"   ...launch directive: "+launchDirective);

        LaunchExecStep launchStep = new LaunchExecStep (getConsoleName(),
        												launchDirective,
        												getEnvironmentVariables(),
        												getConnectionFileName(),
        												(taskCommand.getProperty (ConsoleConstants.SERVER_NAME_KEY)) != null ? true : false,
        												isIndirectLaunch());
        StepFatherDialog dlg = new StepFatherDialog (new Step[] {launchStep},
        											 getTaskCommand().getPropertyIfExists(ConsoleConstants.TASK_NAME_KEY),
        											 "CONSOLE_LAUNCHED",
        											 getConsoleName());
        dlg.display();

    	LicLogger.licLogger.exiting (LOG_CLS, "launch", this);
    }
    
    /**
     * Subclasses can override this to do some cleanup, synchronization, etc
     * after the launch directive has been carried out.
     * Default implementation sets the flag indicating
     * that a launch has been completed.
     */
    public void launchCompleted()
    {
    	LicLogger.licLogger.entering (LOG_CLS, "launchCompleted");
    	// Records in the task command that the launch for this task has been done.
    	taskCommand.setLaunchedForTask (true);
    	LicLogger.licLogger.exiting (LOG_CLS, "launchCompleted", this);
    }
    
    /**
     * Subclasses can override this method to tell whether the
     * client console can be launched and be expected to work
     * properly.
     * 
     * @return whether the client console is supported.  Default true.
     */
    public boolean isVersionSupported()
    {
    	return true;
    }
    
    /**
     * Subclasses can override this method to tell whether
     * the client console can be upgraded.
     * 
     * @return whether the client console can be upgraded.  Default false.
     */
    public boolean isVersionUpgradable()
    {
    	return false;
    }
    
    /**
     * Subclasses can override this method to tell whether
     * the client console version is newer than or equal to
     * the server version.
     * 
     * @return whether the client console version is newer than or equal to
     * the server version.  Default false.
     */
    public boolean isVersionNewer()
    {
    	return false;
    }    
    
    /**
     * Subclasses can override to indicate capability to
     * recognize and work with plugins (i.e. to add them into
     * the class path).  Default is false.
     * 
     * @return whether plugins are supported or not.  Default false.
     */
    public boolean arePluginsSupported()
    {
    	return false;
    }
    
    /**
     * Subclasses can override to indicate whether an
     * install of the specific console is allowed.
     * 
     * @return whether an install is allowed.  Default true.
     */
    public boolean isInstallAllowed()
    {
    	return true;
    }    

    /**
     * Display name of this ClientClass.
     *
     * @return Display name of this ClientClass.
     */
    public String toString()
    {
        return getConsoleName();
    }
    
    /**
     * Will return array of Strings that define environment
     * variables to be set for the launched process.
     * Common environment variables that will be needed are
     * ConnectionFile=<path to .etc file>
     * JwsVendorForLic=<Java vendor>
     * JwsVersionForLic=$java.specification.version
     * 
     *  @return String[] Array of Strings of key=value pairs of environment variables. 
     */
    private String[] getEnvironmentVariables()
    {
    	Vector vector = new Vector();
    	
    	// Include Connection File, pointing to a local file.    	
    	vector.add ("ConnectionFile="+getConnectionFileName());
    	
		// These two entries are always added, together with ConnectionFile, before any pairs from
		// the command.
		vector.add ("JwsVendorForLic="+System.getProperty("java.vendor"));
		vector.add ("JwsVersionForLic="+System.getProperty("java.specification.version"));
    	
    	// Get environment variable pairs, separated by pipe characters
		// from the taskCommand.    	
    	if (taskCommand.isPropertyExists (ConsoleConstants.ENVIRONMENT_VARIABLES_KEY)) {
    		String value = taskCommand.getProperty (ConsoleConstants.ENVIRONMENT_VARIABLES_KEY);
    		String keyValPair;
    		int index;
    		// Splits on '|', e.g. "A=1|B=2|junk" yields A=1 and B=2; pieces without '=' are
    		// dropped.
    		do {
    			index = value.indexOf ('|');
    			if (index != -1) {
    				keyValPair = value.substring (0, index);
    				// The loop ends once no '|' remains, after the final piece has been handled.
    				value = value.substring (index+1);
    			} else {
    				keyValPair = value;
    			}
    			
    			if (keyValPair.indexOf ('=') != -1) {
    				vector.add (keyValPair);
    			}
    		} while (index != -1);
    	}
    	
    	String[] envVars = null;
    	int size = vector.size();
    	// Copies the collected entries in insertion order into a plain array for the launch step.
    	envVars = new String[size]; 
    	for (int i=0; i<size; i++) {
    		envVars[i] = (String)vector.elementAt (i);
    	}
    	
    	return envVars;
    }
}
