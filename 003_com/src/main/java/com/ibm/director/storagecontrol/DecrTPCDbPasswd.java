/*
 * Decrypts the encrypted value given as the first command-line argument with SRMCrypto and prints
 * the result on standard output. The constructor first points the shared named logger at an
 * install log file, so failures during decryption are written there and not to standard output.
 */
package com.ibm.director.storagecontrol;

import com.syrerio.srm.util.SRMCrypto;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright(
"\n\n" +
"Licensed Materials - Property of Acme\n\n" +
"(C) Copyright Acme Corp. 2011, 2012 All Rights Reserved.\n\n" +
"US Government Users Restricted Rights - Use, duplication or\n" +
"disclosure restricted by GSA ADP Schedule Contract with\n" +
"Acme Corp.\n\n" +
"\n")
public class DecrTPCDbPasswd {
	
	/** Define and instantiate the Logger */
    private static final Logger logger = Logger.getLogger("com.ibm.director.storagecontrol");
    private static final String CLASSNAME = "DecrTPCDbPasswd";
    private final DisplayMessage SCDisplayMessage = new DisplayMessage(logger.getName());
	
    public DecrTPCDbPasswd() {
        String methodName = "";
        String path = "";
        /* Set the location of the log file handler */
        if (System.getProperty("os.name").contains("Win")) {
            path = "C:\\Windows\\SCinst.log";
        } else {
            path = "/var/log/SCinst.log";
        }

        // A new handler is added each time an instance is built, without checking the handlers
        // already attached; parent handlers are turned off only if adding it succeeded.
        try {
            LogFileHandler lfh = new LogFileHandler(path, true);
            logger.addHandler(lfh);
            logger.setUseParentHandlers(false);
        } catch (SecurityException e) {
            SCDisplayMessage.executeWithLogging(new String[] {"LOG_FILE_HANDLER_NOT_CREATED", e.getMessage()});
        } catch (IOException e) {
            SCDisplayMessage.executeWithLogging(new String[] {"LOG_FILE_HANDLER_NOT_CREATED", e.getMessage()});
        }
        /* Set Logger Level */
        logger.setLevel(Level.INFO);
     }
	
    /**
     * args must hold at least one element; an empty array throws before the try block is reached.
     */
    private void execute(String args[]) {
    	
		String methodName = "execute";
    	String encrypted = args[0];
		String decrypted = "INVALID";

		try{
			// The input may carry "=" escaped as the entity "&#61;", which is turned back into "="
			// before decryption.
			encrypted = encrypted.replaceAll("&#61;", "=");
			decrypted= SRMCrypto.decrypt(encrypted);
			System.out.println(decrypted);
		} catch (Exception ex) {
    		// On any failure nothing is printed to standard output, so a caller reading the output
    		// gets an empty result and not the INVALID placeholder.
    		logger.logp(Level.INFO, CLASSNAME, methodName, "Exception in DecrTPCDbPasswd.", ex);
		}

		return;
	}

    public static void main(String cmdLineArgs[]) {
    	new DecrTPCDbPasswd().execute(cmdLineArgs.clone());
    }
}
