/*
 * Servlet that renders a storage resource group page by writing fixed whitespace runs and running
 * four JSF tags in order: a resource-bundle loader, a message box, a panel box wrapping one output
 * text, and a navigator widget. Each tag has its own helper, which builds a fresh tag object, sets
 * its attributes, runs doStartTag and doEndTag, and returns true when doEndTag asks to skip the
 * rest of the page. _jspService nests these calls so that a skip stops all later output. Other
 * failures clear the buffer and go to the page context's exception handling. Whenever the factory
 * was obtained, the page context is released in finally.
 */
package cynovik.com.ibm.usmi.console.dynamic.tpcvmc;

import com.ibm.faces.taglib.html_extended.PanelBoxTag;
import com.ibm.usmi.console.widgets.MessageBoxTag;
import com.ibm.usmi.console.widgets.NavigatorTag;
import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.sun.faces.taglib.html_basic.OutputTextTag;
import com.sun.faces.taglib.jsf_core.LoadBundleTag;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.ProtectedFunctionMapper;

/*
 * Compiled JSP servlet for the TPC storage resource group page.
 */
public final class _TPCAdvGroupPage extends HttpJspBase implements JspClassInformation  {

  private static String[] _jspx_dependants;
  public String[] getDependants() { return _jspx_dependants; }

  private static String _jspx_classVersion = new String("unknown");
  private static boolean _jspx_isDebugClassFile = false;
  
  public String getVersionInformation() { return _jspx_classVersion; }
  public boolean isDebugClassFile() { return _jspx_isDebugClassFile; }

  /**
   * Line breaks and tabs written between tags. They are kept as char arrays so each write passes a
   * ready buffer with offset 0 and the full length.
   */
  private static final char[] _jsp_string1;
  private static final char[] _jsp_string8;
  private static final char[] _jsp_string5;
  private static final char[] _jsp_string3;
  private static final char[] _jsp_string7;
  private static final char[] _jsp_string6;
  private static final char[] _jsp_string4;
  private static final char[] _jsp_string2;
  static {
    _jsp_string1 = "\r\n".toCharArray();
    _jsp_string8 = "\r\n\t\t\t\t\r\n\t\r\n".toCharArray();
    _jsp_string5 = "\r\n\t\t".toCharArray();
    _jsp_string3 = "\r\n\r\n\r\n".toCharArray();
    _jsp_string7 = "\r\n\t \r\n   ".toCharArray();
    _jsp_string6 = "\r\n\t".toCharArray();
    _jsp_string4 = "\r\n\t\r\n\t".toCharArray();
    _jsp_string2 = "\r\n\r\n".toCharArray();
  }
  
  private static ProtectedFunctionMapper _jspx_fnmap = null;



  public _TPCAdvGroupPage() {
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
	throws IOException, ServletException
  {
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    JspWriter out = null;
    JspWriter _jspx_out = null;

    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html; charset=UTF-8");
      // The arguments ask for no error page URL, no session, an 8192-byte output buffer and
      // autoflush on. out and _jspx_out both point at that buffered writer.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, false, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      out = pageContext.getOut();
      _jspx_out = out;

      // The whitespace lines that come before the first tag are written unconditionally, before
      // any tag runs.
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string2, 0, _jsp_string2.length);
      out.write(_jsp_string2, 0, _jsp_string2.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string2, 0, _jsp_string2.length);
      out.write(_jsp_string3, 0, _jsp_string3.length);
      // Each tag method returns true when the rest of the page is to be skipped
      if (!_jspx_meth_f_loadBundle_0(pageContext)) {
        out.write(_jsp_string2, 0, _jsp_string2.length);
        out.write(_jsp_string1, 0, _jsp_string1.length);
        if (!_jspx_meth_usmc_messageBox_0(pageContext)) {
          out.write(_jsp_string2, 0, _jsp_string2.length);
          out.write(_jsp_string4, 0, _jsp_string4.length);
          if (!_jspx_meth_hx_panelBox_0(pageContext)) {
            out.write(_jsp_string7, 0, _jsp_string7.length);
            if (!_jspx_meth_usmc_navigatorWidget_0(pageContext)) {
              out.write(_jsp_string8, 0, _jsp_string8.length);
              // Normal end, after the trailing text of the last tag. If any helper returned true,
              // the method leaves the nested conditions without writing the remaining text and
              // ends after finally.
              return;
            }
          }
        }
      }
    } catch (Throwable t) {
      // For a real failure, buffered output is discarded so that a partial page is not mixed with
      // the error output. The page context then handles the exception, but only if the page
      // context exists.
      if (!(t instanceof SkipPageException)){
          out = _jspx_out;
          if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
          if (pageContext != null) pageContext.handlePageException(t);
          return;
      }
      else {
          // A SkipPageException just ends the page quietly; a WsSkipPageException prints its stack
          // trace only when tracing is on.
          if (t instanceof WsSkipPageException){
		((WsSkipPageException)t).printStackTraceIfTraceEnabled();
          }
          return;
      }
    }
    finally {
       // The factory is null only when getting the default factory did not succeed, and then there
       // is no page context to release.
       if (_jspxFactory != null) {
          _jspxFactory.releasePageContext(pageContext);
       }
    }
  }

  /*
   tag=f:loadBundle
   */
  private boolean _jspx_meth_f_loadBundle_0(PageContext pageContext) throws Throwable {
    pageContext.getOut();

    // Top-level tag, so its parent is null. The tag is released on both return paths. The
    // doStartTag result is not used because no body text is written for this tag.
    LoadBundleTag _jspx_th_f_loadBundle_0 = new LoadBundleTag();
    _jspx_th_f_loadBundle_0.setPageContext(pageContext);
    _jspx_th_f_loadBundle_0.setParent(null);
    _jspx_th_f_loadBundle_0.setBasename("com.ibm.usmi.console.advanceddiscovery.tpcvmc.nl1.AdvancedDiscoveryTPCVMCPortletResource");
    // Exposes the bundle under the name msgtpc, which the output text's value expression
    // #{msgtpc.tpcSRGExplain2} reads later, so this tag must run before the panel box.
    _jspx_th_f_loadBundle_0.setVar("msgtpc");
    _jspx_th_f_loadBundle_0.doStartTag();
    if (_jspx_th_f_loadBundle_0.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_f_loadBundle_0.release();
      return true;
    }
    _jspx_th_f_loadBundle_0.release();
    return false;
      }

  /*
   id=Name_messageboxtpc2 tag=usmc:messageBox
   */
  private boolean _jspx_meth_usmc_messageBox_0(PageContext pageContext) throws Throwable {
    pageContext.getOut();

    MessageBoxTag _jspx_th_usmc_messageBox_0 = new MessageBoxTag();
    _jspx_th_usmc_messageBox_0.setPageContext(pageContext);
    _jspx_th_usmc_messageBox_0.setParent(null);
    _jspx_th_usmc_messageBox_0.setId("Name_messageboxtpc2");
    // Attribute values are passed as strings. The #{...} expressions bind to the messageBoxBean
    // handlers and message list, and the "true" flags make the box immediate with a visible close
    // link.
    _jspx_th_usmc_messageBox_0.setMessageCollection("#{messageBoxBean.messages}");
    _jspx_th_usmc_messageBox_0.setStyleClass("taskInfo");
    _jspx_th_usmc_messageBox_0.setImmediate("true");
    _jspx_th_usmc_messageBox_0.setCloseLinkVisible("true");
    _jspx_th_usmc_messageBox_0.setHelpListener("#{messageBoxBean.handleHelp}");
    _jspx_th_usmc_messageBox_0.setCloseListener("#{messageBoxBean.handleClose}");
    _jspx_th_usmc_messageBox_0.setResponseListener("#{messageBoxBean.handleResponse}");
    _jspx_th_usmc_messageBox_0.doStartTag();
    if (_jspx_th_usmc_messageBox_0.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_usmc_messageBox_0.release();
      return true;
    }
    _jspx_th_usmc_messageBox_0.release();
    return false;
      }

  /*
   id=textTPCSRGExplain21 tag=h:outputText
   */
  private boolean _jspx_meth_h_outputText_0(JspTag parent, PageContext pageContext) throws Throwable {
    JspWriter out = pageContext.getOut();

    OutputTextTag _jspx_th_h_outputText_0 = new OutputTextTag();
    _jspx_th_h_outputText_0.setPageContext(pageContext);
    // The parent is the panel box tag passed in, which nests this text inside that box.
    _jspx_th_h_outputText_0.setParent((Tag) parent);
    _jspx_th_h_outputText_0.setStyleClass("outputText");
    _jspx_th_h_outputText_0.setId("textTPCSRGExplain21");
    _jspx_th_h_outputText_0.setValue("#{msgtpc.tpcSRGExplain2}");
    _jspx_th_h_outputText_0.setStyle("padding-bottom: 10px");
    _jspx_th_h_outputText_0.setTitle("Storage Resource Group Information");
    int _jspx_eval_h_outputText_0 = _jspx_th_h_outputText_0.doStartTag();
    // The body whitespace is written only when doStartTag does not return SKIP_BODY; the end tag
    // is processed either way.
    if (_jspx_eval_h_outputText_0 != Tag.SKIP_BODY) {
      out.write(_jsp_string5, 0, _jsp_string5.length);
    }
    if (_jspx_th_h_outputText_0.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_h_outputText_0.release();
      return true;
    }
    _jspx_th_h_outputText_0.release();
    return false;
      }

  /*
   id=tpcsrgbox21 tag=hx:panelBox
   */
  private boolean _jspx_meth_hx_panelBox_0(PageContext pageContext) throws Throwable {
    JspWriter out = pageContext.getOut();

    PanelBoxTag _jspx_th_hx_panelBox_0 = new PanelBoxTag();
    _jspx_th_hx_panelBox_0.setPageContext(pageContext);
    _jspx_th_hx_panelBox_0.setParent(null);
    _jspx_th_hx_panelBox_0.setId("tpcsrgbox21");
    _jspx_th_hx_panelBox_0.setLayout("pageDirection");
    int _jspx_eval_hx_panelBox_0 = _jspx_th_hx_panelBox_0.doStartTag();
    // With body evaluation on, the nested output text is rendered between two whitespace runs. If
    // that helper asks to skip the page, this method returns true at once, before doEndTag and
    // release of the panel box.
    if (_jspx_eval_hx_panelBox_0 != Tag.SKIP_BODY) {
      out.write(_jsp_string5, 0, _jsp_string5.length);
      if (_jspx_meth_h_outputText_0(_jspx_th_hx_panelBox_0, pageContext))
        return true;
      out.write(_jsp_string6, 0, _jsp_string6.length);
    }
    if (_jspx_th_hx_panelBox_0.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_hx_panelBox_0.release();
      return true;
    }
    _jspx_th_hx_panelBox_0.release();
    return false;
      }

  /*
   id=discoverynavwidget tag=usmc:navigatorWidget
   */
  private boolean _jspx_meth_usmc_navigatorWidget_0(PageContext pageContext) throws Throwable {
    pageContext.getOut();

    NavigatorTag _jspx_th_usmc_navigatorWidget_0 = new NavigatorTag();
    _jspx_th_usmc_navigatorWidget_0.setPageContext(pageContext);
    _jspx_th_usmc_navigatorWidget_0.setParent(null);
    _jspx_th_usmc_navigatorWidget_0.setId("discoverynavwidget");
    _jspx_th_usmc_navigatorWidget_0.setModelID("USMI");
    _jspx_th_usmc_navigatorWidget_0.setHomeID("SRG");
    _jspx_th_usmc_navigatorWidget_0.setWidth("100%");
    _jspx_th_usmc_navigatorWidget_0.setSelectionPolicy("single");
    _jspx_th_usmc_navigatorWidget_0.setHyperlinkNavigationalHistory("false");
    // Initial selection and row data come from expressions on the advdisckey bean. The model ID
    // USMI and home ID SRG are fixed strings, the selection policy is single, and empty rows are
    // left out.
    _jspx_th_usmc_navigatorWidget_0.setInitialSelection("#{advdisckey.discoveryCollectionSRG.initialSelection}");
    _jspx_th_usmc_navigatorWidget_0.setIncludeEmptyRows("false");
    _jspx_th_usmc_navigatorWidget_0.setRows("#{advdisckey.dynamicPage3.rows}");
    _jspx_th_usmc_navigatorWidget_0.doStartTag();
    if (_jspx_th_usmc_navigatorWidget_0.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_usmc_navigatorWidget_0.release();
      return true;
    }
    _jspx_th_usmc_navigatorWidget_0.release();
    return false;
      }

}
