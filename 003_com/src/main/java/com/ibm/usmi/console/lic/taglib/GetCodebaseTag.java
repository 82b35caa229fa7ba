/*
 * Prints the base URL of the current request. The URL is cut just before its last jsp/ segment,
 * otherwise before its last lib/ segment, otherwise before its final slash.
 */
package com.ibm.usmi.console.lic.taglib;

import com.ibm.usmi.console.lic.framework.LicLogger;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public class GetCodebaseTag extends TagSupport {

	private static final String LOG_CLS = GetCodebaseTag.class.getName();

	@Override
	public int doEndTag() throws JspException {
		final String method = "doEndTag";

		LicLogger.licLogger.entering(LOG_CLS, method);
		HttpServletRequest request = (HttpServletRequest) pageContext
				.getRequest();
		String url = request.getRequestURL().toString();
		try {
			int lastIndex = -1;
			String[] exts = new String[] { "jsp/", "lib/" };
			for (int i = 0; i < exts.length && lastIndex==-1; i++) {
				lastIndex = url.lastIndexOf(exts[i]);
			}
			if (lastIndex != -1) {
				pageContext.getOut().print(url.substring(0, lastIndex));
			} else {
				// This fallback leaves out the final slash itself.
				pageContext.getOut().print(
						url.substring(0, url.lastIndexOf('/')));
			}
		} catch (IOException e) {
			throw new JspException(e);
		}
		LicLogger.licLogger.exiting(LOG_CLS, method, this);
		return EVAL_PAGE;
	}
}
