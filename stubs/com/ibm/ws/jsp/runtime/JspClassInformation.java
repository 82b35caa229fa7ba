// Stand-in for the application server's JSP runtime (on the JSP/servlet APIs).
package com.ibm.ws.jsp.runtime;

public interface JspClassInformation {
}
