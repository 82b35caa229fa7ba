/*
 * Reads a comma-separated list of JNLP file names from the LIC_EXT_JNLP system property when the
 * tag closes. It then prints one extension element per name into the page, each pointing under
 * jsp/jnlp/plugins/.
 */
package com.ibm.usmi.console.lic.taglib;

import com.ibm.usmi.console.lic.framework.LicLogger;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.logging.Level;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public class AddExtensionsTag extends TagSupport
{
   /**
    * MessageFormat pattern in which {0} is replaced by one file name.
    */
   private static final String EXTENSION_TAG = "<extension href=\"jsp/jnlp/plugins/{0}\"/>\n";

   private static final String LOG_CLS = AddExtensionsTag.class.getName();

   @Override
   public int doEndTag() throws JspException
   {
      final String method = "doEndTag";
      LicLogger.licLogger.entering(LOG_CLS, method);
      String jnlpFileNames = System.getProperty("LIC_EXT_JNLP");
      LicLogger.licLogger.logp(Level.INFO, LOG_CLS, method, "Value for system property \"LIC_EXT_JNLP\" is: "+jnlpFileNames);
      // A missing or empty property writes nothing, and the page is still evaluated.
      if (jnlpFileNames!=null && jnlpFileNames.length()>0) {
         try {
            // parse and write the entries
            int index = jnlpFileNames.indexOf(',');
            while(index!=-1) {
               String fileName = jnlpFileNames.substring(0, index);
               pageContext.getOut().print(MessageFormat.format(EXTENSION_TAG, fileName));
               // Drops the printed name and its comma, so the next indexOf searches only the
               // remainder.
               jnlpFileNames = jnlpFileNames.substring(index+1);
               index = jnlpFileNames.indexOf(',');
            }
         }
         catch (IOException e) {
            LicLogger.licLogger.logp(Level.SEVERE, LOG_CLS, method, e.toString());
            // A write failure is logged, then rethrown wrapped in a JspException so the JSP engine
            // stops the page.
            throw new JspException(e);
         }
      }
      LicLogger.licLogger.exiting(LOG_CLS, method, this);
      return EVAL_PAGE;
   } 
}
