/*
 * Renders an HTML form fragment for entering database connection settings by running JSF component
 * tags in a fixed order on each request. The service method sets up a page context and writes
 * whitespace literals. It then loads a message bundle under the name msgtpc and calls one helper
 * per top-level panel box. Each panel helper calls helpers for its label and input tags, passing
 * itself as their parent. A helper returns true when its own tag's doEndTag answers SKIP_PAGE or
 * when a child helper returned true, and every caller then returns at once, so the rest of the
 * page is skipped.
 */
package cynovik.WEB_2D_INF.classes.com.ibm.usmi.console.dynamic.tpcvmc;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

/**
 * Servlet for one page: HttpJspBase routes each request to _jspService, and JspClassInformation
 * exposes the version and debug values held in the static fields below.
 */
public final class _TPCAdvDynamicPage extends HttpJspBase
    implements JspClassInformation {

	//begin [Generated Class Variables]
	private static String[] _jspx_dependants;
    //end [Generated Class Variables]
	public String[] getDependants() { return _jspx_dependants; }

    //begin [Generated Class Methods]
	private static String _jspx_classVersion = new String("unknown");
    /**
     * Reports the static class version string, which is fixed to "unknown" in this class.
     */
    public String getVersionInformation() { return _jspx_classVersion; }

	/**
	 * Set to false and never changed here, so isDebugClassFile always answers false.
	 */
	private static boolean _jspx_isDebugClassFile = false;
    public boolean isDebugClassFile() { return _jspx_isDebugClassFile; }

    //end [Generated Class Methods]

  private static final char _jsp_string2[] = "\r\n\r\n".toCharArray();
  /**
   * Whitespace literals written between tags. Each is turned into a char array once at class load,
   * so every request hands JspWriter.write a ready buffer. The numbers in the names follow neither
   * the order of declaration nor the order of use.
   */
  private static final char _jsp_string5[] = "\r\n\r\n\t\t\t\t".toCharArray();
  /**
   * A single space, written only as body text of the host and user id input tags.
   */
  private static final char _jsp_string6[] = " ".toCharArray();
  private static final char _jsp_string9[] = "\r\n\t\t\t\r\n\t\t\t".toCharArray();
  private static final char _jsp_string8[] = "\r\n\t".toCharArray();
  private static final char _jsp_string7[] = "\r\n\t\t\t\t\r\n\t\t\t".toCharArray();
  private static final char _jsp_string3[] = "\r\n\r\n\r\n".toCharArray();
  /**
   * Closing run of line breaks, written once after the last panel.
   */
  private static final char _jsp_string11[] = "\r\n\t\t\t\r\n\t\t\t\r\n\t\t\t\r\n\t\t\t\r\n".toCharArray();
  private static final char _jsp_string4[] = "\r\n    ".toCharArray();
  /**
   * A single CRLF, the most reused separator in the page.
   */
  private static final char _jsp_string1[] = "\r\n".toCharArray();
  private static final char _jsp_string10[] = "\r\n\t\t\t".toCharArray();
  private static org.apache.jasper.runtime.ProtectedFunctionMapper _jspx_fnmap = null;

  /**
   * Does no work: the container creates the instance, and all per-request state lives in locals of
   * _jspService, so one instance can serve concurrent requests.
   */
  public _TPCAdvDynamicPage() 
  {
  }





  /**
   * Handles one request. The order of the calls below is the order of the markup in the response.
   * A true from any helper ends the method early, and the finally block still releases the page
   * context.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response) throws java.io.IOException, ServletException {
    // These are declared outside the try so the catch and finally blocks can see them; they stay
    // null if setup fails, which the null checks below allow for.
    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    Object jspx_page = null;
    JspWriter out = null;
      try {
        // The container-installed factory that creates and recycles page contexts.
        _jspxFactory = JspFactory.getDefaultFactory();
        // Passed as the last argument of getPageContext, which JspFactory defines as the autoFlush
        // flag.
        boolean _jspx_ALLOW_JAVA_IN_JSP = true;

        // Set before the page context and writer exist, so the content type and UTF-8 charset are
        // in place before any body text is produced.
        response.setContentType("text/html; charset=UTF-8");

        // Requests a context with no error page URL, without joining an HTTP session (false), with
        // an 8192-char buffer and with autoflush on.
        pageContext = _jspxFactory.getPageContext(this, request, response,
			null, false, 8192, _jspx_ALLOW_JAVA_IN_JSP);
        pageContext.getServletContext();
        pageContext.getServletConfig();
        // Writer shared by every helper; each helper fetches it again from the same page context,
        // so all output lands in one buffer.
        out = pageContext.getOut();

          // Leading line breaks emitted before the bundle is loaded; they carry no content but are
          // part of the response body.
          out.write(_jsp_string1);
          out.write(_jsp_string2);
          out.write(_jsp_string3);
          out.write(_jsp_string1);
          out.write(_jsp_string1);
          out.write(_jsp_string1);
          out.write(_jsp_string1);
          out.write(_jsp_string1);
          out.write(_jsp_string1);
          out.write(_jsp_string1);
          out.write(_jsp_string2);
          out.write(_jsp_string3);
          // Runs first because the output text tags below read their labels through #{msgtpc...}.
          // On true the method returns and no panel is written.
          if (_jspx_meth_f_loadBundle_0(pageContext))
            return;
          out.write(_jsp_string2);
          out.write(_jsp_string1);
        	// Error message panel, rendered ahead of the form fields.
        	if (_jspx_meth_hx_panelBox_0(pageContext))
            return;
          out.write(_jsp_string3);
          out.write(_jsp_string1);
        	// Explanatory panel carrying the page title and intro text.
        	if (_jspx_meth_hx_panelBox_1(pageContext))
            return;
          out.write(_jsp_string3);
          // First of five field panels, each a label plus an input. From here to panelBox_6 the
          // fields come in the order host, port, database name, user id, password.
          if (_jspx_meth_hx_panelBox_2(pageContext))
            return;
          out.write(_jsp_string8);
        	if (_jspx_meth_hx_panelBox_3(pageContext))
            return;
          out.write(_jsp_string9);
        	// Example: if the database name input's doEndTag returns SKIP_PAGE,
        	// _jspx_meth_h_inputText_2 returns true and _jspx_meth_hx_panelBox_4 returns true.
        	// This method then returns, so panels 5 and 6 and the closing whitespace are never
        	// written.
        	if (_jspx_meth_hx_panelBox_4(pageContext))
            return;
          out.write(_jsp_string9);
        	if (_jspx_meth_hx_panelBox_5(pageContext))
            return;
          out.write(_jsp_string10);
        	if (_jspx_meth_hx_panelBox_6(pageContext))
            return;
          // Reached only if the bundle tag and all seven panels finished without SKIP_PAGE.
          out.write(_jsp_string11);
      } catch (Throwable s) {
        // Any throwable other than SkipPageException counts as a real failure: buffered output is
        // dropped and the page context's exception handling takes over.
        if (!(s instanceof javax.servlet.jsp.SkipPageException)){
            // out is still null if the failure came before the writer was fetched, and instanceof
            // is false for null, so this check also covers that case. A zero buffer size means
            // there is nothing buffered to clear.
            if ((out instanceof JspWriter) && (out.getBufferSize() != 0))
                out.clearBuffer();
            // Only a page context that was actually created can route the throwable to the page's
            // exception handling.
            if (pageContext != null) pageContext.handlePageException(s);
            return;
        }
        // A SkipPageException is the normal signal to stop the page, not an error; the
        // WsSkipPageException subtype prints its stack trace only when tracing is enabled.
        if (s instanceof WsSkipPageException) {
            ((WsSkipPageException)s).printStackTraceIfTraceEnabled();
        }
        // Either way, a skip ends the request without an error response.
        return;
      } finally {
        // Runs on normal completion, on an early return after SKIP_PAGE and after exceptions, so
        // the page context goes back to the factory each time; the null check covers a failure in
        // getDefaultFactory itself.
        if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
      }
  }

  /**
   * Runs the loadBundle tag with no parent, exposing the named resource bundle under the variable
   * msgtpc. Returns true only if doEndTag answers SKIP_PAGE, and the tag is released on both
   * paths.
   */
  private boolean _jspx_meth_f_loadBundle_0(javax.servlet.jsp.PageContext _jspx_page_context)
           throws Throwable
  {
    JspWriter out = _jspx_page_context.getOut();
    com.sun.faces.taglib.jsf_core.LoadBundleTag _jspx_th_f_loadBundle_0 = new com.sun.faces.taglib.jsf_core.LoadBundleTag();
    _jspx_th_f_loadBundle_0.setPageContext(_jspx_page_context);
    _jspx_th_f_loadBundle_0.setParent(null);
    // Fully qualified bundle name used for the lookup. The label keys read by the output tags
    // below, such as tpcExplain1 and tpcPort, are resolved against it.
    _jspx_th_f_loadBundle_0.setBasename("com.ibm.usmi.console.advanceddiscovery.tpcvmc.nl1.AdvancedDiscoveryTPCVMCPortletResource");
    // Changing this name means changing every #{msgtpc...} expression in this class to match.
    _jspx_th_f_loadBundle_0.setVar("msgtpc");
    // The start result plays no part because this tag has no body, so doEndTag follows directly.
    int _jspx_eval_f_loadBundle_0 = _jspx_th_f_loadBundle_0.doStartTag();
    
    if (_jspx_th_f_loadBundle_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_f_loadBundle_0.release();
      return true;
    }
    _jspx_th_f_loadBundle_0.release();
    return false;
    
  }

  /**
   * Message box nested in the error panel. The panel arrives as a JspTag and is cast to Tag for
   * setParent, which is how the nested tag finds its enclosing component. It follows the same
   * SKIP_PAGE contract as every helper.
   */
  private boolean _jspx_meth_usmc_messageBox_0(javax.servlet.jsp.tagext.JspTag _jspx_th_hx_panelBox_0, javax.servlet.jsp.PageContext _jspx_page_context)
           throws Throwable
  {
    JspWriter out = _jspx_page_context.getOut();
    com.ibm.usmi.console.widgets.MessageBoxTag _jspx_th_usmc_messageBox_0 = new com.ibm.usmi.console.widgets.MessageBoxTag();
    _jspx_th_usmc_messageBox_0.setPageContext(_jspx_page_context);
    _jspx_th_usmc_messageBox_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_hx_panelBox_0);
    _jspx_th_usmc_messageBox_0.setId("Name_messageboxtpc");
    // Messages come from messageBoxBean.messages, and the help, close and response listeners below
    // point at handler methods on that same bean.
    _jspx_th_usmc_messageBox_0.setMessageCollection("#{messageBoxBean.messages}");
    _jspx_th_usmc_messageBox_0.setStyleClass("taskInfo");
    // Flags such as immediate and close-link visibility are given as the strings "true", like
    // every attribute set on these tags.
    _jspx_th_usmc_messageBox_0.setImmediate("true");
    _jspx_th_usmc_messageBox_0.setCloseLinkVisible("true");
    _jspx_th_usmc_messageBox_0.setHelpListener("#{messageBoxBean.handleHelp}");
    _jspx_th_usmc_messageBox_0.setCloseListener("#{messageBoxBean.handleClose}");
    _jspx_th_usmc_messageBox_0.setResponseListener("#{messageBoxBean.handleResponse}");
    int _jspx_eval_usmc_messageBox_0 = _jspx_th_usmc_messageBox_0.doStartTag();
    
    if (_jspx_th_usmc_messageBox_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_usmc_messageBox_0.release();
      return true;
    }
    _jspx_th_usmc_messageBox_0.release();
    return false;
    
  }

  /**
   * Error panel: full width, laid out in line direction with zero cell padding and spacing, and
   * its only child is the message box.
   */
  private boolean _jspx_meth_hx_panelBox_0(javax.servlet.jsp.PageContext _jspx_page_context)
           throws Throwable
  {
    JspWriter out = _jspx_page_context.getOut();
    com.ibm.faces.taglib.html_extended.PanelBoxTag _jspx_th_hx_panelBox_0 = new com.ibm.faces.taglib.html_extended.PanelBoxTag();
    _jspx_th_hx_panelBox_0.setPageContext(_jspx_page_context);
    _jspx_th_hx_panelBox_0.setParent(null);
    _jspx_th_hx_panelBox_0.setId("errorMsgPanel");
    _jspx_th_hx_panelBox_0.setLayout("lineDirection");
    _jspx_th_hx_panelBox_0.setCellpadding("0");
    _jspx_th_hx_panelBox_0.setCellspacing("0");
    _jspx_th_hx_panelBox_0.setWidth("100%");
    int _jspx_eval_hx_panelBox_0 = _jspx_th_hx_panelBox_0.doStartTag();
    // The line breaks and the message box are processed only if doStartTag did not answer
    // SKIP_BODY; doEndTag is called in either case.
    if (_jspx_eval_hx_panelBox_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        out.write(_jsp_string1);
        // A true from the child is passed straight up, which in turn ends the whole page in
        // _jspService.
        if (_jspx_meth_usmc_messageBox_0((javax.servlet.jsp.tagext.JspTag) _jspx_th_hx_panelBox_0, _jspx_page_context))
          return true;
        out.write(_jsp_string1);
    }
    // The panel's end tag runs after its children so the panel closes around them.
    if (_jspx_th_hx_panelBox_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_hx_panelBox_0.release();
      return true;
    }
    _jspx_th_hx_panelBox_0.release();
    return false;
    
  }

  /**
   * Intro text inside the second panel. The displayed value comes from msgtpc.tpcExplain1, while
   * the title attribute is fixed English text.
   */
  private boolean _jspx_meth_h_outputText_0(javax.servlet.jsp.tagext.JspTag _jspx_th_hx_panelBox_1, javax.servlet.jsp.PageContext _jspx_page_context)
           throws Throwable
  {
    JspWriter out = _jspx_page_context.getOut();
    com.sun.faces.taglib.html_basic.OutputTextTag _jspx_th_h_outputText_0 = new com.sun.faces.taglib.html_basic.OutputTextTag();
    _jspx_th_h_outputText_0.setPageContext(_jspx_page_context);
    _jspx_th_h_outputText_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_hx_panelBox_1);
    _jspx_th_h_outputText_0.setId("tpcExplainScreenText");
    _jspx_th_h_outputText_0.setStyleClass("outputText");
    _jspx_th_h_outputText_0.setValue("#{msgtpc.tpcExplain1}");
    _jspx_th_h_outputText_0.setTitle("Page contains information for TPC Database Server.");
    int _jspx_eval_h_outputText_0 = _jspx_th_h_outputText_0.doStartTag();
    // If the tag asks for its body, the only body written is the line break and indentation in
    // _jsp_string4.
    if (_jspx_eval_h_outputText_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        out.write(_jsp_string4);
    }
    if (_jspx_th_h_outputText_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_h_outputText_0.release();
      return true;
    }
    _jspx_th_h_outputText_0.release();
    return false;
    
  }

  /**
   * Second panel, stacked in page direction, holding a fixed title and the intro output tag.
   */
  private boolean _jspx_meth_hx_panelBox_1(javax.servlet.jsp.PageContext _jspx_page_context)
           throws Throwable
  {
    JspWriter out = _jspx_page_context.getOut();
    com.ibm.faces.taglib.html_extended.PanelBoxTag _jspx_th_hx_panelBox_1 = new com.ibm.faces.taglib.html_extended.PanelBoxTag();
    _jspx_th_hx_panelBox_1.setPageContext(_jspx_page_context);
    _jspx_th_hx_panelBox_1.setParent(null);
    _jspx_th_hx_panelBox_1.setId("tpcInfoPanelBox11");
    _jspx_th_hx_panelBox_1.setLayout("pageDirection");
    _jspx_th_hx_panelBox_1.setTitle("TPC Database configuration Page");
    int _jspx_eval_hx_panelBox_1 = _jspx_th_hx_panelBox_1.doStartTag();
    if (_jspx_eval_hx_panelBox_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        out.write(_jsp_string4);
        if (_jspx_meth_h_outputText_0((javax.servlet.jsp.tagext.JspTag) _jspx_th_hx_panelBox_1, _jspx_page_context))
          return true;
        out.write(_jsp_string1);
    }
    if (_jspx_th_hx_panelBox_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_hx_panelBox_1.release();
      return true;
    }
    _jspx_th_hx_panelBox_1.release();
    return false;
    
  }

  /**
   * Label for the host field, with its value from msgtpc.tpcHostIPPrompt.
   */
  private boolean _jspx_meth_h_outputText_1(javax.servlet.jsp.tagext.JspTag _jspx_th_hx_panelBox_2, javax.servlet.jsp.PageContext _jspx_page_context)
           throws Throwable
  {
    JspWriter out = _jspx_page_context.getOut();
    com.sun.faces.taglib.html_basic.OutputTextTag _jspx_th_h_outputText_1 = new com.sun.faces.taglib.html_basic.OutputTextTag();
    _jspx_th_h_outputText_1.setPageContext(_jspx_page_context);
    _jspx_th_h_outputText_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_hx_panelBox_2);
    _jspx_th_h_outputText_1.setId("tpcPage_HostIPPrompt");
    _jspx_th_h_outputText_1.setStyleClass("outputText");
    _jspx_th_h_outputText_1.setValue("#{msgtpc.tpcHostIPPrompt}");
    _jspx_th_h_outputText_1.setTitle("HostName or IP Address");
    int _jspx_eval_h_outputText_1 = _jspx_th_h_outputText_1.doStartTag();
    // The label has no body, so its end tag is run straight after the start tag whatever
    // doStartTag answered.
    if (_jspx_th_h_outputText_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_h_outputText_1.release();
      return true;
    }
    _jspx_th_h_outputText_1.release();
    return false;
    
  }

  /**
   * Host or IP input. Its value binding reads and writes advdisckey.DynamicPage.hostoripAddress,
   * and its id is tpcInptDirectedIP.
   */
  private boolean _jspx_meth_h_inputText_0(javax.servlet.jsp.tagext.JspTag _jspx_th_hx_panelBox_2, javax.servlet.jsp.PageContext _jspx_page_context)
           throws Throwable
  {
    JspWriter out = _jspx_page_context.getOut();
    com.sun.faces.taglib.html_basic.InputTextTag _jspx_th_h_inputText_0 = new com.sun.faces.taglib.html_basic.InputTextTag();
    _jspx_th_h_inputText_0.setPageContext(_jspx_page_context);
    _jspx_th_h_inputText_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_hx_panelBox_2);
    _jspx_th_h_inputText_0.setStyleClass("inputText");
    _jspx_th_h_inputText_0.setId("tpcInptDirectedIP");
    _jspx_th_h_inputText_0.setValue("#{advdisckey.DynamicPage.hostoripAddress}");
    _jspx_th_h_inputText_0.setTitle("Enter HostName or IP Address");
    int _jspx_eval_h_inputText_0 = _jspx_th_h_inputText_0.doStartTag();
    // The single-space body is written only when the tag asks to process its body.
    if (_jspx_eval_h_inputText_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        out.write(_jsp_string6);
    }
    if (_jspx_th_h_inputText_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_h_inputText_0.release();
      return true;
    }
    _jspx_th_h_inputText_0.release();
    return false;
    
  }

  /**
   * Host panel: writes indentation, the label, indentation, the input, then the closing
   * whitespace, and stops at once if either child reports SKIP_PAGE. The four panels after it
   * repeat this shape with different ids and children.
   */
  private boolean _jspx_meth_hx_panelBox_2(javax.servlet.jsp.PageContext _jspx_page_context)
           throws Throwable
  {
    JspWriter out = _jspx_page_context.getOut();
    com.ibm.faces.taglib.html_extended.PanelBoxTag _jspx_th_hx_panelBox_2 = new com.ibm.faces.taglib.html_extended.PanelBoxTag();
    _jspx_th_hx_panelBox_2.setPageContext(_jspx_page_context);
    _jspx_th_hx_panelBox_2.setParent(null);
    _jspx_th_hx_panelBox_2.setId("tpcpanelbox1");
    _jspx_th_hx_panelBox_2.setLayout("pageDirection");
    int _jspx_eval_hx_panelBox_2 = _jspx_th_hx_panelBox_2.doStartTag();
    if (_jspx_eval_hx_panelBox_2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        out.write(_jsp_string5);
        if (_jspx_meth_h_outputText_1((javax.servlet.jsp.tagext.JspTag) _jspx_th_hx_panelBox_2, _jspx_page_context))
          return true;
        out.write(_jsp_string5);
        if (_jspx_meth_h_inputText_0((javax.servlet.jsp.tagext.JspTag) _jspx_th_hx_panelBox_2, _jspx_page_context))
          return true;
        out.write(_jsp_string7);
    }
    if (_jspx_th_hx_panelBox_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_hx_panelBox_2.release();
      return true;
    }
    _jspx_th_hx_panelBox_2.release();
    return false;
    
  }

  /**
   * Port label, built like the host label, with its value from msgtpc.tpcPort.
   */
  private boolean _jspx_meth_h_outputText_2(javax.servlet.jsp.tagext.JspTag _jspx_th_hx_panelBox_3, javax.servlet.jsp.PageContext _jspx_page_context)
           throws Throwable
  {
    JspWriter out = _jspx_page_context.getOut();
    com.sun.faces.taglib.html_basic.OutputTextTag _jspx_th_h_outputText_2 = new com.sun.faces.taglib.html_basic.OutputTextTag();
    _jspx_th_h_outputText_2.setPageContext(_jspx_page_context);
    _jspx_th_h_outputText_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_hx_panelBox_3);
    _jspx_th_h_outputText_2.setId("tpcPage_Port");
    _jspx_th_h_outputText_2.setStyleClass("outputText");
    _jspx_th_h_outputText_2.setValue("#{msgtpc.tpcPort}");
    _jspx_th_h_outputText_2.setTitle("Port");
    int _jspx_eval_h_outputText_2 = _jspx_th_h_outputText_2.doStartTag();
    if (_jspx_th_h_outputText_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_h_outputText_2.release();
      return true;
    }
    _jspx_th_h_outputText_2.release();
    return false;
    
  }

  /**
   * Port input bound to advdisckey.DynamicPage.port. Unlike the host input it writes no body text,
   * so its doStartTag answer plays no part.
   */
  private boolean _jspx_meth_h_inputText_1(javax.servlet.jsp.tagext.JspTag _jspx_th_hx_panelBox_3, javax.servlet.jsp.PageContext _jspx_page_context)
           throws Throwable
  {
    JspWriter out = _jspx_page_context.getOut();
    com.sun.faces.taglib.html_basic.InputTextTag _jspx_th_h_inputText_1 = new com.sun.faces.taglib.html_basic.InputTextTag();
    _jspx_th_h_inputText_1.setPageContext(_jspx_page_context);
    _jspx_th_h_inputText_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_hx_panelBox_3);
    _jspx_th_h_inputText_1.setStyleClass("inputText");
    _jspx_th_h_inputText_1.setId("tpcInputPort");
    _jspx_th_h_inputText_1.setValue("#{advdisckey.DynamicPage.port}");
    _jspx_th_h_inputText_1.setTitle("Enter Port");
    int _jspx_eval_h_inputText_1 = _jspx_th_h_inputText_1.doStartTag();
    if (_jspx_th_h_inputText_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_h_inputText_1.release();
      return true;
    }
    _jspx_th_h_inputText_1.release();
    return false;
    
  }

  /**
   * Port panel, tpcpanelbox2, pairing the port label with the port input.
   */
  private boolean _jspx_meth_hx_panelBox_3(javax.servlet.jsp.PageContext _jspx_page_context)
           throws Throwable
  {
    JspWriter out = _jspx_page_context.getOut();
    com.ibm.faces.taglib.html_extended.PanelBoxTag _jspx_th_hx_panelBox_3 = new com.ibm.faces.taglib.html_extended.PanelBoxTag();
    _jspx_th_hx_panelBox_3.setPageContext(_jspx_page_context);
    _jspx_th_hx_panelBox_3.setParent(null);
    _jspx_th_hx_panelBox_3.setId("tpcpanelbox2");
    _jspx_th_hx_panelBox_3.setLayout("pageDirection");
    int _jspx_eval_hx_panelBox_3 = _jspx_th_hx_panelBox_3.doStartTag();
    if (_jspx_eval_hx_panelBox_3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        out.write(_jsp_string5);
        if (_jspx_meth_h_outputText_2((javax.servlet.jsp.tagext.JspTag) _jspx_th_hx_panelBox_3, _jspx_page_context))
          return true;
        out.write(_jsp_string5);
        if (_jspx_meth_h_inputText_1((javax.servlet.jsp.tagext.JspTag) _jspx_th_hx_panelBox_3, _jspx_page_context))
          return true;
        out.write(_jsp_string7);
    }
    if (_jspx_th_hx_panelBox_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_hx_panelBox_3.release();
      return true;
    }
    _jspx_th_hx_panelBox_3.release();
    return false;
    
  }

  /**
   * Database name label, with its value from msgtpc.tpcdatabaseName.
   */
  private boolean _jspx_meth_h_outputText_3(javax.servlet.jsp.tagext.JspTag _jspx_th_hx_panelBox_4, javax.servlet.jsp.PageContext _jspx_page_context)
           throws Throwable
  {
    JspWriter out = _jspx_page_context.getOut();
    com.sun.faces.taglib.html_basic.OutputTextTag _jspx_th_h_outputText_3 = new com.sun.faces.taglib.html_basic.OutputTextTag();
    _jspx_th_h_outputText_3.setPageContext(_jspx_page_context);
    _jspx_th_h_outputText_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_hx_panelBox_4);
    _jspx_th_h_outputText_3.setId("tpcPage_databaseName");
    _jspx_th_h_outputText_3.setStyleClass("outputText");
    _jspx_th_h_outputText_3.setValue("#{msgtpc.tpcdatabaseName}");
    _jspx_th_h_outputText_3.setTitle("Database Name");
    int _jspx_eval_h_outputText_3 = _jspx_th_h_outputText_3.doStartTag();
    if (_jspx_th_h_outputText_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_h_outputText_3.release();
      return true;
    }
    _jspx_th_h_outputText_3.release();
    return false;
    
  }

  /**
   * Database name input bound to advdisckey.DynamicPage.databaseName, with no body text.
   */
  private boolean _jspx_meth_h_inputText_2(javax.servlet.jsp.tagext.JspTag _jspx_th_hx_panelBox_4, javax.servlet.jsp.PageContext _jspx_page_context)
           throws Throwable
  {
    JspWriter out = _jspx_page_context.getOut();
    com.sun.faces.taglib.html_basic.InputTextTag _jspx_th_h_inputText_2 = new com.sun.faces.taglib.html_basic.InputTextTag();
    _jspx_th_h_inputText_2.setPageContext(_jspx_page_context);
    _jspx_th_h_inputText_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_hx_panelBox_4);
    _jspx_th_h_inputText_2.setStyleClass("inputText");
    _jspx_th_h_inputText_2.setId("tpcdatabaseName");
    _jspx_th_h_inputText_2.setValue("#{advdisckey.DynamicPage.databaseName}");
    _jspx_th_h_inputText_2.setTitle("Enter Database Name");
    int _jspx_eval_h_inputText_2 = _jspx_th_h_inputText_2.doStartTag();
    if (_jspx_th_h_inputText_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_h_inputText_2.release();
      return true;
    }
    _jspx_th_h_inputText_2.release();
    return false;
    
  }

  /**
   * Database name panel, tpcpanelbox3.
   */
  private boolean _jspx_meth_hx_panelBox_4(javax.servlet.jsp.PageContext _jspx_page_context)
           throws Throwable
  {
    JspWriter out = _jspx_page_context.getOut();
    com.ibm.faces.taglib.html_extended.PanelBoxTag _jspx_th_hx_panelBox_4 = new com.ibm.faces.taglib.html_extended.PanelBoxTag();
    _jspx_th_hx_panelBox_4.setPageContext(_jspx_page_context);
    _jspx_th_hx_panelBox_4.setParent(null);
    _jspx_th_hx_panelBox_4.setId("tpcpanelbox3");
    _jspx_th_hx_panelBox_4.setLayout("pageDirection");
    int _jspx_eval_hx_panelBox_4 = _jspx_th_hx_panelBox_4.doStartTag();
    if (_jspx_eval_hx_panelBox_4 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        out.write(_jsp_string5);
        if (_jspx_meth_h_outputText_3((javax.servlet.jsp.tagext.JspTag) _jspx_th_hx_panelBox_4, _jspx_page_context))
          return true;
        out.write(_jsp_string5);
        if (_jspx_meth_h_inputText_2((javax.servlet.jsp.tagext.JspTag) _jspx_th_hx_panelBox_4, _jspx_page_context))
          return true;
        out.write(_jsp_string7);
    }
    if (_jspx_th_hx_panelBox_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_hx_panelBox_4.release();
      return true;
    }
    _jspx_th_hx_panelBox_4.release();
    return false;
    
  }

  /**
   * User id label, with its value from msgtpc.tpcdatabaseUid.
   */
  private boolean _jspx_meth_h_outputText_4(javax.servlet.jsp.tagext.JspTag _jspx_th_hx_panelBox_5, javax.servlet.jsp.PageContext _jspx_page_context)
           throws Throwable
  {
    JspWriter out = _jspx_page_context.getOut();
    com.sun.faces.taglib.html_basic.OutputTextTag _jspx_th_h_outputText_4 = new com.sun.faces.taglib.html_basic.OutputTextTag();
    _jspx_th_h_outputText_4.setPageContext(_jspx_page_context);
    _jspx_th_h_outputText_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_hx_panelBox_5);
    _jspx_th_h_outputText_4.setId("tpcPage_databaseUid");
    _jspx_th_h_outputText_4.setStyleClass("outputText");
    _jspx_th_h_outputText_4.setValue("#{msgtpc.tpcdatabaseUid}");
    _jspx_th_h_outputText_4.setTitle("Database User Id");
    int _jspx_eval_h_outputText_4 = _jspx_th_h_outputText_4.doStartTag();
    if (_jspx_th_h_outputText_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_h_outputText_4.release();
      return true;
    }
    _jspx_th_h_outputText_4.release();
    return false;
    
  }

  /**
   * User id input bound to advdisckey.DynamicPage.databaseUid; like the host input, it writes a
   * single-space body when asked.
   */
  private boolean _jspx_meth_h_inputText_3(javax.servlet.jsp.tagext.JspTag _jspx_th_hx_panelBox_5, javax.servlet.jsp.PageContext _jspx_page_context)
           throws Throwable
  {
    JspWriter out = _jspx_page_context.getOut();
    com.sun.faces.taglib.html_basic.InputTextTag _jspx_th_h_inputText_3 = new com.sun.faces.taglib.html_basic.InputTextTag();
    _jspx_th_h_inputText_3.setPageContext(_jspx_page_context);
    _jspx_th_h_inputText_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_hx_panelBox_5);
    _jspx_th_h_inputText_3.setStyleClass("inputText");
    _jspx_th_h_inputText_3.setId("tpcdatabaseUid");
    _jspx_th_h_inputText_3.setValue("#{advdisckey.DynamicPage.databaseUid}");
    _jspx_th_h_inputText_3.setTitle("Enter Database User Id");
    int _jspx_eval_h_inputText_3 = _jspx_th_h_inputText_3.doStartTag();
    if (_jspx_eval_h_inputText_3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        out.write(_jsp_string6);
    }
    if (_jspx_th_h_inputText_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_h_inputText_3.release();
      return true;
    }
    _jspx_th_h_inputText_3.release();
    return false;
    
  }

  /**
   * User id panel, tpcpanelbox4.
   */
  private boolean _jspx_meth_hx_panelBox_5(javax.servlet.jsp.PageContext _jspx_page_context)
           throws Throwable
  {
    JspWriter out = _jspx_page_context.getOut();
    com.ibm.faces.taglib.html_extended.PanelBoxTag _jspx_th_hx_panelBox_5 = new com.ibm.faces.taglib.html_extended.PanelBoxTag();
    _jspx_th_hx_panelBox_5.setPageContext(_jspx_page_context);
    _jspx_th_hx_panelBox_5.setParent(null);
    _jspx_th_hx_panelBox_5.setId("tpcpanelbox4");
    _jspx_th_hx_panelBox_5.setLayout("pageDirection");
    int _jspx_eval_hx_panelBox_5 = _jspx_th_hx_panelBox_5.doStartTag();
    if (_jspx_eval_hx_panelBox_5 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        out.write(_jsp_string5);
        if (_jspx_meth_h_outputText_4((javax.servlet.jsp.tagext.JspTag) _jspx_th_hx_panelBox_5, _jspx_page_context))
          return true;
        out.write(_jsp_string5);
        if (_jspx_meth_h_inputText_3((javax.servlet.jsp.tagext.JspTag) _jspx_th_hx_panelBox_5, _jspx_page_context))
          return true;
        out.write(_jsp_string7);
    }
    if (_jspx_th_hx_panelBox_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_hx_panelBox_5.release();
      return true;
    }
    _jspx_th_hx_panelBox_5.release();
    return false;
    
  }

  /**
   * Password label, with its value from msgtpc.tpcdatabasePwd.
   */
  private boolean _jspx_meth_h_outputText_5(javax.servlet.jsp.tagext.JspTag _jspx_th_hx_panelBox_6, javax.servlet.jsp.PageContext _jspx_page_context)
           throws Throwable
  {
    JspWriter out = _jspx_page_context.getOut();
    com.sun.faces.taglib.html_basic.OutputTextTag _jspx_th_h_outputText_5 = new com.sun.faces.taglib.html_basic.OutputTextTag();
    _jspx_th_h_outputText_5.setPageContext(_jspx_page_context);
    _jspx_th_h_outputText_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_hx_panelBox_6);
    _jspx_th_h_outputText_5.setId("tpcPage_databasePwd");
    _jspx_th_h_outputText_5.setStyleClass("outputText");
    _jspx_th_h_outputText_5.setValue("#{msgtpc.tpcdatabasePwd}");
    _jspx_th_h_outputText_5.setTitle("Database Password");
    int _jspx_eval_h_outputText_5 = _jspx_th_h_outputText_5.doStartTag();
    if (_jspx_th_h_outputText_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_h_outputText_5.release();
      return true;
    }
    _jspx_th_h_outputText_5.release();
    return false;
    
  }

  /**
   * Password field: JSF's InputSecretTag renders a password-type input, so typed characters are
   * masked. It is bound to advdisckey.DynamicPage.databasePwd and reuses the inputText style
   * class.
   */
  private boolean _jspx_meth_h_inputSecret_0(javax.servlet.jsp.tagext.JspTag _jspx_th_hx_panelBox_6, javax.servlet.jsp.PageContext _jspx_page_context)
           throws Throwable
  {
    JspWriter out = _jspx_page_context.getOut();
    com.sun.faces.taglib.html_basic.InputSecretTag _jspx_th_h_inputSecret_0 = new com.sun.faces.taglib.html_basic.InputSecretTag();
    _jspx_th_h_inputSecret_0.setPageContext(_jspx_page_context);
    _jspx_th_h_inputSecret_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_hx_panelBox_6);
    _jspx_th_h_inputSecret_0.setStyleClass("inputText");
    _jspx_th_h_inputSecret_0.setId("tpcdatabasePwd");
    _jspx_th_h_inputSecret_0.setValue("#{advdisckey.DynamicPage.databasePwd}");
    _jspx_th_h_inputSecret_0.setTitle("Enter Database password");
    int _jspx_eval_h_inputSecret_0 = _jspx_th_h_inputSecret_0.doStartTag();
    if (_jspx_th_h_inputSecret_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_h_inputSecret_0.release();
      return true;
    }
    _jspx_th_h_inputSecret_0.release();
    return false;
    
  }

  /**
   * Last field panel, tpcpanelbox5. Its return value is the final check in _jspService before the
   * closing whitespace is written.
   */
  private boolean _jspx_meth_hx_panelBox_6(javax.servlet.jsp.PageContext _jspx_page_context)
           throws Throwable
  {
    JspWriter out = _jspx_page_context.getOut();
    com.ibm.faces.taglib.html_extended.PanelBoxTag _jspx_th_hx_panelBox_6 = new com.ibm.faces.taglib.html_extended.PanelBoxTag();
    _jspx_th_hx_panelBox_6.setPageContext(_jspx_page_context);
    _jspx_th_hx_panelBox_6.setParent(null);
    _jspx_th_hx_panelBox_6.setId("tpcpanelbox5");
    _jspx_th_hx_panelBox_6.setLayout("pageDirection");
    int _jspx_eval_hx_panelBox_6 = _jspx_th_hx_panelBox_6.doStartTag();
    if (_jspx_eval_hx_panelBox_6 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        out.write(_jsp_string5);
        if (_jspx_meth_h_outputText_5((javax.servlet.jsp.tagext.JspTag) _jspx_th_hx_panelBox_6, _jspx_page_context))
          return true;
        out.write(_jsp_string5);
        if (_jspx_meth_h_inputSecret_0((javax.servlet.jsp.tagext.JspTag) _jspx_th_hx_panelBox_6, _jspx_page_context))
          return true;
        out.write(_jsp_string7);
    }
    if (_jspx_th_hx_panelBox_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_hx_panelBox_6.release();
      return true;
    }
    _jspx_th_hx_panelBox_6.release();
    return false;
    
  }
}
