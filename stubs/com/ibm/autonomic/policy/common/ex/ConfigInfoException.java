// Stand-in for ConfigInfoException of the autonomic computing policy engine: policy expressions, policies and templates, their storage and the autonomic manager that evaluates them.
package com.ibm.autonomic.policy.common.ex;

/** A runtime setting of the engine was refused. */
public class ConfigInfoException extends TranslatableException {

    public ConfigInfoException(String messageKey, Object[] messageArgs) {
        super(1, null, messageKey, messageArgs, null);
    }
}
