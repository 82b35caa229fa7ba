// Stand-in for the CLI framework's processing exception: an error of a command, its text taken by
// key from the error properties (a MessageFormat pattern filled with the parameters), and the
// return code that the tool ends with.
package com.ibm.storage.common.meta.client;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Properties;

public class MetaProcessException extends Exception {

    private int returnCode = 1;

    public MetaProcessException(String errorID, Object[] params, Properties errorProperties) {
        super(text(errorID, params, errorProperties));
    }

    public MetaProcessException(MetaMethod mm, String errorID, Object[] params) {
        this(errorID, params, mm.getMotherProvider().getErrorProperties());
    }

    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }

    public int getReturnCode() {
        return returnCode;
    }

    static String text(String key, Object[] params, Properties errorProperties) {
        String pattern = errorProperties == null ? null : errorProperties.getProperty(key);
        if (pattern == null) {
            return params == null || params.length == 0 ? key : key + " " + Arrays.toString(params);
        }
        return MessageFormat.format(pattern, params == null ? new Object[0] : params);
    }
}
