// Stand-in for PolicyStorageException of the autonomic computing policy engine: policy expressions, policies and templates, their storage and the autonomic manager that evaluates them.
package com.ibm.autonomic.policy.pss;

import com.ibm.autonomic.policy.common.ex.TranslatableException;

/** The policy storage could not do what was asked. */
public class PolicyStorageException extends TranslatableException {

    public PolicyStorageException(int errorCode, String messageKey) {
        super(errorCode, null, messageKey, null, null);
    }

    public PolicyStorageException(int errorCode, String messageKey, Throwable cause) {
        super(errorCode, null, messageKey, null, cause);
    }

    public PolicyStorageException(int errorCode, String messageKey, Object[] messageArgs) {
        super(errorCode, null, messageKey, messageArgs, null);
    }

    public PolicyStorageException(int errorCode, String messageKey, Object[] messageArgs, Throwable cause) {
        super(errorCode, null, messageKey, messageArgs, cause);
    }
}
