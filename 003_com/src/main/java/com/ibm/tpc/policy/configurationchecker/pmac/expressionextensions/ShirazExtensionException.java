package com.ibm.tpc.policy.configurationchecker.pmac.expressionextensions;

import com.ibm.autonomic.policy.expression.ExpressionException;

public class ShirazExtensionException extends ExpressionException {
    static String _messageFile;

    static {
        // Uses the message class's own name as the message file; a missing class fails class
        // loading with NoClassDefFoundError.
        _messageFile = (((ShirazExtensionException.messageFileClass == null) ? (ShirazExtensionException.messageFileClass = loadClass("com.ibm.autonomic.policy.am.ciqam_msg"))
                : ShirazExtensionException.messageFileClass)).getName();
    }

    /**
     * 
     * These constructors are used for exceptions that had no previous
     * exception.
     * 
     */
    public ShirazExtensionException(String messageKey) {
        super(1, _messageFile, messageKey);
        // Sets the message file again after the super call, so every constructor ends with the
        // same message file.
        setMessageFile(_messageFile);
    }

    /**
     * 
     * These constructors are used for exceptions caused by a previous
     * exception.
     * 
     */
    public ShirazExtensionException(String messageKey,
            java.lang.Throwable rootCause) {
        super(1, _messageFile, messageKey, rootCause);
        setMessageFile(_messageFile);
    }

    /**
     * 
     * These constructors are used for exceptions that had no previous
     * exception.
     * 
     */
    public ShirazExtensionException(String messageKey, Object[] substitutionValues) {
        super(1, _messageFile, messageKey, substitutionValues);
        setMessageFile(_messageFile);
    }

    /**
     * 
     * These constructors are used for exceptions caused by a previous
     * exception.
     * 
     */
    public ShirazExtensionException(String messageKey,
            Object[] substitutionValues, java.lang.Throwable rootCause) {
        super(1, _messageFile, messageKey, substitutionValues,
                rootCause);
        setMessageFile(_messageFile);
    }

    static Class messageFileClass;

    /**
     * Turns the checked ClassNotFoundException into an error so it can be used from a static
     * initializer.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
