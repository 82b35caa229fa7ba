/*
 * When the tag closes, maps its type attribute (title, vendor or description) to a resource key
 * name, then lets the rest of the page be evaluated.
 */
package com.ibm.usmi.console.lic.taglib;

import com.ibm.usmi.console.lic.framework.LicLogger;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public class ResolveJnlpTag extends TagSupport
{
   private static final String LOG_CLS = ResolveJnlpTag.class.getName();

   private static final String TYPE_TITLE = "title";
   private static final String TYPE_VENDOR = "vendor";
   private static final String TYPE_DESCR = "description";

   /**
    * Stays null until setType runs, and doEndTag calls equals on it, so the type attribute must be
    * set before the tag closes.
    */
   private String m_type = null;

   @Override
   public int doEndTag() throws JspException
   {
      final String method = "doEndTag";
      LicLogger.licLogger.entering(LOG_CLS, method);
      String key = null;
      if (m_type.equals(TYPE_TITLE)) {
         key = "IBM_LAUNCH_IN_CONTEXT";
      }
      else if (m_type.equals(TYPE_VENDOR)) {
         key = "IBM_CORPORATION";
      }
      else if (m_type.equals(TYPE_DESCR)) {
         key = "JNLP_DESCR_TAG";
      }
      // Any other type value leaves key null and skips the request and page lookups.
      if (key!=null) {
         HttpServletRequest request = (HttpServletRequest)this.pageContext.getRequest();
         HttpServlet page = (HttpServlet)this.pageContext.getPage();
      }
      LicLogger.licLogger.exiting(LOG_CLS, method, this);
      return EVAL_PAGE;
   }

   public void setType(String type)
   {
      m_type = type;
   }
}
