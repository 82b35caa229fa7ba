package com.ibm.director.storagecontrol;

import com.ibm.lwi.security.crypto.PasswordUtil;
import com.syrerio.srm.util.SRMCrypto;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class decodes the Director database password and re-encrypts it
 * for use by eTPC. The result is printed to standard output.
 *
 */
@Copyright(
        "\n" + "\n" + "Licensed Materials - Property of Northwind" + "\n" +
        "\n" + "(C) Copyright Northwind Corp. 2011, 2012 All Rights Reserved." + "\n" +      
        "\n" + "US Government Users Restricted Rights - Use, duplication or" + "\n" +
        "disclosure restricted by GSA ADP Schedule Contract with" + "\n" +
        "Northwind Corp." + "\n" + "\n" +"\n")

public class EncDirDbPasswd {
    
    private final static Logger logger = Logger.getLogger("com.ibm.director.storagecontrol");
    
    private final static String CLASSNAME = "EncrDirDbPasswd";
    
    private final DisplayMessage SCDisplayMessage = new DisplayMessage(EncDirDbPasswd.logger.getName());
    
    /**
     * Constructor - creates a FileHandler for file logging
     */
    public EncDirDbPasswd() {
        String LOG_PATH;
        final String jbuff = System.getProperty("os.name");
        if (jbuff.contains("Win")) {
            LOG_PATH="C:\\Windows\\SCinst.log";
        } else {
            LOG_PATH="/var/log/SCinst.log";
        }
        // General Logging code
        try {
            LogFileHandler fileHandler;
            fileHandler = new LogFileHandler(LOG_PATH, true);
            // try connecting the handler
            logger.addHandler(fileHandler);
            // Parent handlers are dropped only when the file handler is attached. Unlike the other
            // classes, a handler is added on every construction, with no duplicate check.
            logger.setUseParentHandlers(false);
            // handle exceptions
        } catch (SecurityException se) {
            SCDisplayMessage.executeWithLogging(new String[]{"LOG_FILE_HANDLER_NOT_CREATED", se.getMessage()});
            // handle IOExceptions
        } catch (IOException ie) {
            SCDisplayMessage.executeWithLogging(new String[]{"LOG_FILE_HANDLER_NOT_CREATED", ie.getMessage()});
        }
        // now set the level of the handlers
        logger.setLevel(Level.INFO);
    }
    
    /**
     * The actual steps to take are defined in this method
     * 
     * @param args contain the command line arguments
     */
    private void execute(String[] args) {
        final String methodName = "execute";
        // args[0] must hold the encoded Director password; with no argument this throws
        // ArrayIndexOutOfBoundsException.
        String pwd = args[0];
        String enc_ans = "INVALID";
        
        try {
           enc_ans = PasswordUtil.passwordDecode(pwd);
           enc_ans = SRMCrypto.encrypt(enc_ans);
           // This uses the same '=' to "&#61;" escaping as ETPCInstall, so the printed value can
           // go straight into the .iss file.
           enc_ans = enc_ans.replaceAll("=", "&#61;");
        } catch (Exception e){
           enc_ans = "INVALID";
           logger.logp(Level.SEVERE, CLASSNAME, methodName, 
                 "Exception in execute: " + e.getMessage());
        }
        
        // creating the api call to return the password using System.out.println
        System.out.println(enc_ans);
        }
    
    /**
     * main method just creates an instance of the class and runs the execute
     * method
     * 
     * @param args is a String array of command line arguments
     * args[0] = encoded database password
     */
    public static void main(String[] args) {
        EncDirDbPasswd password_encrypt = new EncDirDbPasswd();
        password_encrypt.execute(args.clone());
    }
}
