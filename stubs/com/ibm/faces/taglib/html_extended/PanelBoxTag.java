// Stand-in for the extended JSF tag library (on the JSP API).
package com.ibm.faces.taglib.html_extended;

public class PanelBoxTag {
}
