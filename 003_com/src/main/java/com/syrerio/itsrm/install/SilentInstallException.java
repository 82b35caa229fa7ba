package com.syrerio.itsrm.install;

import com.syrerio.itsrm.storage.StorageException;

/**
 * Thrown by the silent tools to unwind to main, which turns it into exit status 1.
 */
public class SilentInstallException extends StorageException {
    
    /**
     * Class constructor for a SilentInstallException object.
     * 
     * @param errorMsgID The error message ID.
     * @param msgArgs Message arguments.
     * @param sysError System error code.
     * @param cause Exception that caused the SilentInstallException.
     */
    public SilentInstallException(String errorMsgID, Object[] msgArgs, String sysError, Exception cause) {
        super(errorMsgID, msgArgs, sysError, cause);
    }

    /**
     * Class constructor for a SilentInstallException object.
     * 
     * @param errorMsgID The error message ID.
     * @param msgArgs Message arguments.
     * @param sysError System error code.
     */
    public SilentInstallException(String errorMsgID, Object[] msgArgs, String sysError) {
        super(errorMsgID, msgArgs, sysError);
    }
    
    /**
     * Class constructor for a SilentInstallException object.
     * 
     * @param errorMsgID The error message ID.
     * @param msgArgs Message arguments.
     */
    public SilentInstallException(String errorMsgID, Object[] msgArgs) {
        // The system error code is left null.
        this(errorMsgID, msgArgs, null);
    }
    
    /**
     * Class constructor for a SilentInstallException object.
     * 
     * @param errorMsgID The error message ID.
     */
    public SilentInstallException(String errorMsgID) {
        this(errorMsgID, null, null);
    }
    
    /**
     * Class constructor for a SilentInstallException object without a message.
     */
    public SilentInstallException() {
        // Carries no message ID; setDbUser uses this form when decryption fails.
        this(null, null, null);
    }
    
}
