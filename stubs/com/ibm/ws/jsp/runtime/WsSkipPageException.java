// Stand-in for the application server's JSP runtime: a tag asked to skip the rest of the page.
package com.ibm.ws.jsp.runtime;

import javax.servlet.jsp.SkipPageException;

public class WsSkipPageException extends SkipPageException {

    public WsSkipPageException(String message) {
        super(message);
    }

    /** Prints the stack trace when the system property "com.ibm.ws.jsp.trace" is true. */
    public void printStackTraceIfTraceEnabled() {
        if (Boolean.getBoolean("com.ibm.ws.jsp.trace")) {
            printStackTrace();
        }
    }
}
