/*
 * Wraps the inherited SRA client so it can be built either from explicit connection settings or
 * from a DeviceAgent, and adds a retrying connect. Every constructor path ends in super.init with
 * a secure socket factory created on demand. That factory reads the password stash under the
 * install's data directory, decrypts its entries, and opens the JKS keystore kept beside it. The
 * factory is stored in the shared secureSocketFactory field and reused on later calls. The install
 * location given to the constructor is recorded so getSraInstallLocation can return it.
 */
package com.syrerio.sanmgmt.middleware.sra;

import com.ibm.log.Level;
import com.ibm.tpc.fabric.api.DeviceAgent;
import com.ibm.tpc.sra.LoggingUtil;
import com.ibm.tpc.sra.SecureSocketFactory;
import com.ibm.srm.dc.common.sra.client.SRAConstants;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.server.NativeAgentUtility;
import com.syrerio.sanmgmt.Environment;
import com.syrerio.sanmgmt.IEnvironment;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.srm.util.SRMCrypto;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;

public class SRAClient extends com.ibm.tpc.sra.client.SRAClient {
	
    /**
     * Passed as the class name in every log and trace record written here.
     */
    public static final String CLASSNAME = SRAClient.class.getName();
	
	/**
	 * Takes its timeout from NativeAgentUtility.getDefaultTimeout("default_timeout") rather than
	 * from the caller; the next constructor is the same except for that.
	 */
	public SRAClient(short protocol, short osType, short cpuArch,
			String ipAddress, String hostname, int port, String username,
			String password, String certPath, String certPassphrase,
			String installLocation, ILogger msgLogger, ILogger traceLogger) {

        super.init(
        	installLocation,
            osType, 
            cpuArch, 
            protocol, 
            NativeAgentUtility.getDefaultTimeout("default_timeout"), 
            ipAddress, 
            hostname, 
            port, 
            username, 
            password, 
            certPath, 
            certPassphrase,
            getSecureSocketFactory(),
            msgLogger, 
            traceLogger);

        // Recorded here because getSraInstallLocation returns this field.
        this.sraInstallLocation = installLocation;
	}

	public SRAClient(short protocol, int timeout, short osType, short cpuArch, String ipAddress,
			String hostname, int port, String username,
			String password, String certPath, String certPassphrase,
			String installLocation, ILogger msgLogger, ILogger traceLogger) {
		super.init(
		    	installLocation,
		        osType, 
		        cpuArch, 
		        protocol, 
		        timeout, 
		        ipAddress, 
		        hostname, 
		        port, 
		        username, 
		        password, 
		        certPath, 
		        certPassphrase,
		        getSecureSocketFactory(),
		        msgLogger, 
		        traceLogger);

		    this.sraInstallLocation = installLocation;
	}
	
	public SRAClient(DeviceAgent devAgent, ILogger msgLogger, ILogger traceLogger) {
	    
		// Copies each DeviceAgent setting into the matching positional argument, with getUrl
		// supplying the hostname.
		this(devAgent.getProtocol(),
			devAgent.getOsType(), 
			devAgent.getProcessorArch(),
			devAgent.getIpAddress(),
			devAgent.getUrl(), 
			devAgent.getPort(),
			devAgent.getUsername(), 
			devAgent.getPassword(), 
			devAgent.getCertFile(), 
			devAgent.getCertPassphrase(), 
			devAgent.getInstallLocation(),
			msgLogger, 
			traceLogger);

	}
	
	public SRAClient(DeviceAgent devAgent, int timeout, ILogger msgLogger, ILogger traceLogger) {
	    
		// Same mapping as the DeviceAgent constructor above, with the caller's timeout placed
		// second, so the explicit-timeout constructor is chosen.
		this(devAgent.getProtocol(),
			timeout,
			devAgent.getOsType(), 
			devAgent.getProcessorArch(),
			devAgent.getIpAddress(),
			devAgent.getUrl(), 
			devAgent.getPort(),
			devAgent.getUsername(), 
			devAgent.getPassword(), 
			devAgent.getCertFile(), 
			devAgent.getCertPassphrase(), 
			devAgent.getInstallLocation(),
			msgLogger, 
			traceLogger);

	}

	/**
	 * Tries to establish a connection to the host up to three times, sleeping 10 seconds after
	 * each failed attempt.
	 * @return boolean true if the connection to the host was established, false otherwise.
	 */
	public boolean connectWithRetries() {
		
	    String methodName = "connectWithRetries";
		boolean retValue = false;
		int numRetries = 0;
		// A connect that throws and a connect that returns while isConnected is still false both
		// count as failed attempts.
		while (numRetries < 3) {
			try {
				connect();
				if (isConnected()) {
					retValue = true;
					break;
				}
			} catch (Exception e) {
				msgLogger.exception(IRecordType.TYPE_ERROR_EXC, CLASSNAME, methodName, e);
				traceLogger.text(IRecordType.TYPE_ERROR, CLASSNAME, methodName, "unable to get connection to host "+this.getHostname());
				if (TraceLogger.enableTrace)
					TraceLogger.exception(CLASSNAME, methodName, e);
			} 
			numRetries++;
			try {
				// The sleep also runs after the third failure, so three failed attempts take at
				// least 30 seconds before false is returned.
				Thread.sleep(10000);
			} catch (Exception e) {
			} catch (Throwable t) {} 
		}
		return retValue;
	}
	
    /**
     * Builds a Properties object with the contents of the password stash file, with the stored passwords decrypted.
     *
     * @param homeDir String containing the installation home directory.
     * @return Properties object containing the contents of the password stash file.
     * @exception IOException when the read of the password stash file fails.
     */
	private static Properties readPasswordStash(String homeDir) throws IOException {

        FileInputStream passwordStashFile = null;
        Properties passwordStash = null;

        try {

	    	// The stash path is homeDir, then "/../data/", then the stash constant, so the file
	    	// sits in a data directory beside the home directory.
	    	passwordStashFile = new FileInputStream( 
	    		homeDir + "/../data/" + SRAConstants.NATIVE_AGENT_PASSWORD_STASH_FILE_PATH );
	    	passwordStash = new Properties();
	    	passwordStash.load(passwordStashFile);
        }
        catch ( IOException ioe ) {
        		
        	if ( passwordStashFile != null ) {	    	
        		// Closing here and setting the variable to null keeps the finally block from
        		// closing the stream a second time.
        		passwordStashFile.close();
	  			passwordStashFile = null;
        	}

        	throw ioe;
			
        	
        }
        finally {
	        if ( passwordStashFile != null ) {
		        	
			    passwordStashFile.close();
		  
	        }
        }
        
        // Replace the encrypted passwords in the password stash properties with the decrypted passwords. The old and new passwords are both
        //     actually retrieved as Strings.
        Enumeration keys = passwordStash.keys();
        // Only values under existing keys are replaced, so no keys are added while the enumeration
        // runs.
        while ( keys.hasMoreElements() ) {
        		
        	String key = null;
        	try {
            	key = (String)keys.nextElement();
            	String encryptedPassword = passwordStash.getProperty(key);
				String decryptedPassword = SRMCrypto.decrypt(encryptedPassword);
	            // If decryption throws for an entry, that entry keeps its stored value and the
	            // loop moves on to the next key.
	            passwordStash.setProperty(key,decryptedPassword);		
        	} catch (Throwable t) {}

    	}

        return(passwordStash);

    }
    

    /**
     * Obtain the secure socket factory needed when setting up the HTTPS connection. The secure socket factory is
     * obtained using a synchronized method to ensure that only a single factory is created.
     * 
     * @return A secure socket factory or null if the factory can not be created.
     */
	public synchronized SecureSocketFactory getSecureSocketFactory() {
	
        String method = "getSecureSocketFactory";

		// An IOException leaves the field null, so the next call tries to build the factory again.
		if (secureSocketFactory == null) {
			String keystorePassword = null;
			String privateKeyPassword = null;
			try {
				IEnvironment env = Environment.getEnv();
				String homeDir = env.homeDirectory();
				Properties stashFile = readPasswordStash(homeDir);
				// A missing storePassword or keyPassword entry becomes an empty string rather than
				// null.
				keystorePassword = stashFile.getProperty("storePassword", "");
				privateKeyPassword = stashFile.getProperty("keyPassword", "");
				secureSocketFactory =
					new SecureSocketFactory(
						keystorePassword,
						"JKS",
						homeDir + "/../data/"
							+ SRAConstants.NATIVE_AGENT_KEYSTORE_PATH,
						"TLS",
						"IbmX509",
						privateKeyPassword,
						msgLogger,
						traceLogger);
			} catch (IOException e) {
				// Only IOException is caught; any other exception from reading the stash or
				// building the factory reaches the caller.
				LoggingUtil.message(msgLogger, CLASSNAME, method, Level.ERROR, "SRV0933E", SRAConstants.NATIVE_AGENT_KEYSTORE_PATH);
				LoggingUtil.exception(traceLogger, SecureSocketFactory.class.getName(), method, e);
			}
		}
		return secureSocketFactory;
	}

    /**
     * Obtain the SRA install location.
     * 
     * @return The install location given to the constructor
     */
	@Override
	public String getSraInstallLocation(){
		// Returns the value saved by the constructor.
		return sraInstallLocation;
    }
	
};
