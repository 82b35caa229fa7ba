package com.ibm.tpc.disk.common;

import com.ibm.srm.dc.common.exception.NAPIConnectionException;
import com.ibm.tpc.ep.base.EPHdlrRunException;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.SocketException;
import java.net.UnknownHostException;

import javax.naming.AuthenticationException;
import javax.wbem.WBEMException;

/**
 * Translates exceptions from SVC, SoNAS HTTP and RXA based operations
 * into NAPIConnectionExceptions.
 */
public class SVCExceptionHandler {
    
    /**
     * This method parses the exceptions and throws corresponding NAPIConnectionExceptions.
     *  
     * @param ex Exception to be parsed
     * @throws NAPIConnectionException
     */
    public static void handle(Exception ex) throws NAPIConnectionException {

        // Every path through this method ends in a throw, so callers can treat a normal return as
        // unreachable.
        if (ex instanceof NAPIConnectionException) {
            throw (NAPIConnectionException) ex;
        } else if (ex instanceof WBEMException) {
            handleWBEMException((WBEMException) ex);
        } else if (ex instanceof EPHdlrRunException) {
            handleEPHdlrRunException((EPHdlrRunException) ex);
        } else {
            handleOtherException(ex);
        }
    }
    

    /**
     * This is for handling any WBEM exceptions. Anything that is not handled throws
     * a connection exception with the default error code.
     * 
     * @param wbemex WBEMException to be handled
     * @throws NAPIConnectionException In a generic way for the benefit of both the parser and its callers
     */
    public static void handleWBEMException(WBEMException wbemex) throws NAPIConnectionException {
        // Default code 16 stays in force for WBEM IDs with no case below, including ID 1 without a
        // cause.
        short napiErrorCode = 16;
        String msg = wbemex.getLocalizedMessage();
        
        switch (wbemex.getID()) {
            case 1:
                // if there is a cause hand it to the other handler
                if(wbemex.getCause() != null) {
                    // handleOtherException always throws, so when a cause exists its code replaces
                    // the WBEM code and the throw below is not reached.
                    handleOtherException(wbemex.getCause());
                }
                break;
            case 2:
            {
                napiErrorCode = 5;
                break;
            }
            case 5:
            {
                napiErrorCode = 21;
                break;
            }
            case 11:
            {
                // Only this exact message text selects code 22; any other ID 11 message falls to
                // 15, so rewording on the server side changes the result. A null message throws
                // NullPointerException here.
                if (wbemex.getMessage().indexOf("Key or KeyFileName is already linked to another user.") >= 0) {
                    napiErrorCode = 22;
                }
                else {
                    napiErrorCode = 15;
                }
                break;
            }
            default:
            {
                napiErrorCode = 16;
            }
        }      
        throw new NAPIConnectionException(msg, napiErrorCode);
    }
    
    /**
     * This is for handling any other exception. Anything that is not handled throws
     * a connection exception with the default error code.
     * 
     * @param ioe Throwable to be handled
     * @throws NAPIConnectionException In a generic way for the benefit of both the parser and its callers
     */
    public static void handleOtherException(Throwable ioe) throws NAPIConnectionException {
        // Code 9 is kept for any throwable that is not one of the types tested below.
        short napiErrorCode = 9;
        String msg = ioe.getLocalizedMessage();
        
        // now for the other exceptions besides WBEM
        
        if (ioe instanceof SocketException) {
            // UnknownHostException is an IOException but not a SocketException, so it must be
            // tested before the IOException branch to get code 6.
            napiErrorCode = 0;
        } else if(ioe instanceof AuthenticationException) {
            napiErrorCode = 5;
        } else if(ioe instanceof UnknownHostException) {
            napiErrorCode = 6;
        }
        else if (ioe instanceof IOException) {
            // handleIOException always throws, so its code wins over the default 9.
            handleIOException((IOException) ioe);
        }
        throw new NAPIConnectionException(msg, napiErrorCode);
    }

    /**
     * This is for handling any IOExceptions. Anything that is not handled throws
     * a connection exception with the connection failure error code.
     * 
     * @param ioe IOException to be handled
     * @throws NAPIConnectionException In a generic way for the benefit of both the parser and its callers
     */
    public static void handleIOException(IOException ioe) throws NAPIConnectionException {
        short napiErrorCode = 4;
        String msg = ioe.getLocalizedMessage();
        
        if (ioe instanceof FileNotFoundException) {
            napiErrorCode = 13;
        } else {
            // map the other IO exceptions by their message text
            msg = ioe.getMessage();
            // Codes are picked by substring, first match wins, so the order of these tests matters
            // when a message holds more than one phrase.
            if (msg == null) {
                // no message text to map, so the connection failure code stays
            } else if (msg.indexOf("BadPaddingException") != -1) {
                napiErrorCode = 7;
            } else if (msg.indexOf("Pass phrase is null") != -1) {
                napiErrorCode = 8;
            } else if (msg.indexOf("Unsupported private key format") != -1 || msg.indexOf("Could not generate keys") != -1) {
                napiErrorCode = 14;
            } else if (msg.indexOf("Unsupported public key format") != -1) {
                napiErrorCode = 12;
            } else if (msg.indexOf("Illegal key size") != -1) {
                napiErrorCode = 20;
            } 
        }
        throw new NAPIConnectionException(msg, napiErrorCode);
    }
    
    /**
     * Maps an EPHdlrRunException to code 28 when its message carries EFSSG0016C; any other
     * message, or a null one, is handed to handleOtherException, which always throws.
     */
    public static void handleEPHdlrRunException(EPHdlrRunException ex) throws NAPIConnectionException {

        short napiErrorCode = 9;
        String msg = ex.getMessage();

        if (msg != null) {
            if (msg.contains("EFSSG0016C")) {
                napiErrorCode = 28;
            } 
            else {
            	handleOtherException(ex);
            }
        }
        else {
        	handleOtherException(ex);
        }

        // Reached only on the EFSSG0016C match.
        throw new NAPIConnectionException(msg, napiErrorCode);
    }


}
