/*
 * Prints a JRE installer URL built from the request URL by replacing everything from its last
 * occurrence of lic onward with jreinst/installer.
 */
package com.ibm.usmi.console.lic.taglib;

import com.ibm.usmi.console.lic.framework.LicLogger;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public class GetJreInstallerUrlTag extends TagSupport {
	private static final String LOG_CLS = GetJreInstallerUrlTag.class.getName();

	@Override
	public int doEndTag() throws JspException {
		final String method = "doEndTag";

		LicLogger.licLogger.entering(LOG_CLS, method);
		HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
		String requestUrl = request.getRequestURL().toString();
		try {
			int lastIndex = requestUrl.lastIndexOf("lic");
			if (lastIndex != -1) {
				String url = requestUrl.substring(0, lastIndex) + "jreinst/installer";
				pageContext.getOut().print(url);
			}
		} catch (IOException e) {
			throw new JspException(e);
		}
		LicLogger.licLogger.exiting(LOG_CLS, method, this);
		return EVAL_PAGE;
	}
}
