// Stand-in for TranslatableException of the autonomic computing policy engine: policy expressions, policies and templates, their storage and the autonomic manager that evaluates them.
package com.ibm.autonomic.policy.common.ex;

import java.util.Arrays;

/** An exception whose text is a key of a message file with arguments, plus an error code. */
public class TranslatableException extends Exception {

    private final int errorCode;
    private String messageFile;
    private final String messageKey;
    private final Object[] messageArgs;

    public TranslatableException(int errorCode, String messageFile, String messageKey, Object[] messageArgs,
            Throwable cause) {
        super(messageKey + (messageArgs == null || messageArgs.length == 0 ? "" : " " + Arrays.toString(messageArgs)),
                cause);
        this.errorCode = errorCode;
        this.messageFile = messageFile;
        this.messageKey = messageKey;
        this.messageArgs = messageArgs == null ? new Object[0] : messageArgs;
    }

    public TranslatableException(String messageKey) {
        this(0, null, messageKey, null, null);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessageFile() {
        return messageFile;
    }

    public void setMessageFile(String messageFile) {
        this.messageFile = messageFile;
    }

    public String getMessageKey() {
        return messageKey;
    }

    public Object[] getMessageArgs() {
        return messageArgs;
    }
}
