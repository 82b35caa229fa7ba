/*
 * Renders an HTML response with UTF-8 content type by writing fixed whitespace fragments around
 * four top-level tag handlers, in this order: a resource bundle exposed as "msgtpc", a message box
 * bound to messageBoxBean, a panel box that nests an output text reading msgtpc.tpcSRGExplain2,
 * and a navigator widget bound to the advdisckey bean. Each handler method builds its tag, sets
 * attributes, runs doStartTag/doEndTag and returns true when the tag asks to skip the page;
 * _jspService then returns at once, so nothing after that tag is written. Other throwables are
 * routed to the page context's error handling, and the page context is released in the finally
 * block when a factory was obtained.
 */
package cynovik.WEB_2D_INF.classes.com.ibm.usmi.console.dynamic.tpcvmc;

import com.ibm.ws.jsp.runtime.WsSkipPageException;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

public final class _TPCAdvGroupPage extends com.ibm.ws.jsp.runtime.HttpJspBase
    implements com.ibm.ws.jsp.runtime.JspClassInformation
  {

        private static String[] _jspx_dependants;

    	public String[] getDependants() {
      		return _jspx_dependants;
      	}

        /**
         * Reported by getVersionInformation; fixed at "unknown" and never changed in this class.
         */
        private static String _jspx_classVersion = new String("unknown");
        private static boolean _jspx_isDebugClassFile = false;


        public String getVersionInformation() {
      		return _jspx_classVersion;
      	}

        /**
         * Is this JSP part of a debug class?
         */
        public boolean isDebugClassFile() {
	   		return _jspx_isDebugClassFile;
		}

	/**
	 * Static whitespace fragments, converted to char arrays once in the static block so each
	 * request writes them without rebuilding strings.
	 */
	private static final char[] _jsp_string1;
	private static final char[] _jsp_string2;
	private static final char[] _jsp_string3;
	private static final char[] _jsp_string4;
	private static final char[] _jsp_string5;
	private static final char[] _jsp_string6;
	private static final char[] _jsp_string7;
	private static final char[] _jsp_string8;
	
	private static org.apache.jasper.runtime.ProtectedFunctionMapper _jspx_fnmap = null;
static {
		 	_jsp_string1 = "\r\n"
	 .toCharArray();
		 	_jsp_string2 = "\r\n\r\n"
	 .toCharArray();
		 	_jsp_string3 = "\r\n\r\n\r\n"
	 .toCharArray();
		 	_jsp_string4 = "\r\n\t\r\n\t"
	 .toCharArray();
		 	_jsp_string5 = "\r\n\t\t"
	 .toCharArray();
		 	_jsp_string6 = "\r\n\t"
	 .toCharArray();
		 	_jsp_string7 = "\r\n\t \r\n   "
	 .toCharArray();
		 	_jsp_string8 = "\r\n\t\t\t\t\r\n\t\r\n"
	 .toCharArray();
	}
      
      /**
       * Output order equals call order, so reordering the writes or the tag calls changes the
       * markup sent to the client.
       */
      public void _jspService(HttpServletRequest request, HttpServletResponse  response)
        throws IOException, ServletException {

		JspFactory _jspxFactory = null;
		PageContext pageContext = null;
		JspWriter _jspx_out = null;

        try {
        _jspxFactory = JspFactory.getDefaultFactory();

        response.setContentType("text/html; charset=UTF-8");

		// Arguments mean no error page URL, no session requirement, an 8192-character buffer and
		// auto-flush; with auto-flush, output beyond one buffer may already have reached the
		// client before any later failure.
		pageContext = _jspxFactory.getPageContext(this, request, response,
                            null, false, 8192, true);

		pageContext.getServletContext();
		pageContext.getServletConfig();
      JspWriter out = pageContext.getOut();
      _jspx_out = out;

      // These writes emit the page's line breaks between directives; _jsp_string2 is simply two of
      // _jsp_string1, so the count of newlines is what matters, not which constant is used.
      out.write(_jsp_string1);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string2);
      out.write(_jsp_string3);
	
	// The bundle tag runs before the panel box, whose nested output text refers to the "msgtpc"
	// variable it sets.
	if( _jspx_meth_f_loadBundle_0(pageContext) )
		return;
      out.write(_jsp_string2);
      out.write(_jsp_string1);
	if( _jspx_meth_usmc_messageBox_0(pageContext) )
		return;
      out.write(_jsp_string2);
      out.write(_jsp_string4);
	if( _jspx_meth_hx_panelBox_0(pageContext) )
		return;
      out.write(_jsp_string7);
	if( _jspx_meth_usmc_navigatorWidget_0(pageContext) )
		return;
      out.write(_jsp_string8);
    } catch (Throwable t) { 
			// A SkipPageException ends rendering quietly; any other throwable first discards
			// still-buffered output and is then handed to handlePageException.
			if (!(t instanceof SkipPageException)){
				JspWriter out = _jspx_out;
				// A buffer size of 0 means unbuffered output, where there is nothing to clear.
				if (out != null && out.getBufferSize() != 0)
					out.clearBuffer();
				if (pageContext != null) pageContext.handlePageException(t);
			}
			else {
			    // Only the WsSkipPageException subtype gets its stack trace printed, and only when
			    // tracing is enabled; plain skip exceptions leave no trace.
			    if (t instanceof WsSkipPageException) {
			       ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
       		    }
			}
		} finally {

      // Runs on success, early return and failure alike, returning the page context to the factory
      // obtained at the start.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);

    }
  }
  /**
   * Returns true only when doEndTag reports SKIP_PAGE; the tag has no body here, so the doStartTag
   * result plays no part in the outcome.
   */
  private boolean _jspx_meth_f_loadBundle_0(PageContext pageContext)
          throws Throwable
    {
      javax.servlet.jsp.JspWriter out = pageContext.getOut();
      //  f:loadBundle
      com.sun.faces.taglib.jsf_core.LoadBundleTag _jspx_th_f_loadBundle_0 = new com.sun.faces.taglib.jsf_core.LoadBundleTag();
      _jspx_th_f_loadBundle_0.setPageContext(pageContext);
      _jspx_th_f_loadBundle_0.setParent( null);
      // The basename is looked up as a resource bundle and exposed under the request-scope name
      // given by setVar.
      _jspx_th_f_loadBundle_0.setBasename("com.ibm.usmi.console.advanceddiscovery.tpcvmc.nl1.AdvancedDiscoveryTPCVMCPortletResource");
      _jspx_th_f_loadBundle_0.setVar("msgtpc");
      int _jspx_eval_f_loadBundle_0 = _jspx_th_f_loadBundle_0.doStartTag();
      if (_jspx_th_f_loadBundle_0.doEndTag() == javax.servlet.jsp.tagext.BodyTag.SKIP_PAGE)
      {
        // The handler is released on both the skip and the normal path before the method returns.
        _jspx_th_f_loadBundle_0.release();
        return true;
      }
      _jspx_th_f_loadBundle_0.release();
      return false;
    }

  private boolean _jspx_meth_usmc_messageBox_0(PageContext pageContext)
          throws Throwable
    {
      javax.servlet.jsp.JspWriter out = pageContext.getOut();
      //  usmc:messageBox
      com.ibm.usmi.console.widgets.MessageBoxTag _jspx_th_usmc_messageBox_0 = new com.ibm.usmi.console.widgets.MessageBoxTag();
      _jspx_th_usmc_messageBox_0.setPageContext(pageContext);
      _jspx_th_usmc_messageBox_0.setParent( null);
      // Listener and collection bindings are passed as unevaluated "#{...}" expression strings;
      // the tag resolves them against messageBoxBean.
      _jspx_th_usmc_messageBox_0.setHelpListener("#{messageBoxBean.handleHelp}");
      _jspx_th_usmc_messageBox_0.setMessageCollection("#{messageBoxBean.messages}");
      _jspx_th_usmc_messageBox_0.setCloseListener("#{messageBoxBean.handleClose}");
      _jspx_th_usmc_messageBox_0.setImmediate("true");
      _jspx_th_usmc_messageBox_0.setCloseLinkVisible("true");
      _jspx_th_usmc_messageBox_0.setStyleClass("taskInfo");
      _jspx_th_usmc_messageBox_0.setId("Name_messageboxtpc2");
      _jspx_th_usmc_messageBox_0.setResponseListener("#{messageBoxBean.handleResponse}");
      int _jspx_eval_usmc_messageBox_0 = _jspx_th_usmc_messageBox_0.doStartTag();
      if (_jspx_th_usmc_messageBox_0.doEndTag() == javax.servlet.jsp.tagext.BodyTag.SKIP_PAGE)
      {
        _jspx_th_usmc_messageBox_0.release();
        return true;
      }
      _jspx_th_usmc_messageBox_0.release();
      return false;
    }

  /**
   * Takes the enclosing panel box as parent so the output text is attached inside it rather than
   * at the top level.
   */
  private boolean _jspx_meth_h_outputText_0(javax.servlet.jsp.tagext.JspTag _jspx_parent, PageContext pageContext)
          throws Throwable
    {
      javax.servlet.jsp.JspWriter out = pageContext.getOut();
      //  h:outputText
      com.sun.faces.taglib.html_basic.OutputTextTag _jspx_th_h_outputText_0 = new com.sun.faces.taglib.html_basic.OutputTextTag();
      _jspx_th_h_outputText_0.setPageContext(pageContext);
      _jspx_th_h_outputText_0.setParent((javax.servlet.jsp.tagext.Tag)_jspx_parent);
      _jspx_th_h_outputText_0.setStyleClass("outputText");
      _jspx_th_h_outputText_0.setId("textTPCSRGExplain21");
      _jspx_th_h_outputText_0.setValue("#{msgtpc.tpcSRGExplain2}");
      _jspx_th_h_outputText_0.setTitle("Storage Resource Group Information");
      _jspx_th_h_outputText_0.setStyle("padding-bottom: 10px");
      int _jspx_eval_h_outputText_0 = _jspx_th_h_outputText_0.doStartTag();
      // The body fragment is written only when doStartTag does not return SKIP_BODY.
      if (_jspx_eval_h_outputText_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY)
      {
          out.write(_jsp_string5);
      }
      if (_jspx_th_h_outputText_0.doEndTag() == javax.servlet.jsp.tagext.BodyTag.SKIP_PAGE)
      {
        _jspx_th_h_outputText_0.release();
        return true;
      }
      _jspx_th_h_outputText_0.release();
      return false;
    }

  /**
   * Lays out its children top to bottom; its body writes whitespace, then the nested output text,
   * then more whitespace.
   */
  private boolean _jspx_meth_hx_panelBox_0(PageContext pageContext)
          throws Throwable
    {
      javax.servlet.jsp.JspWriter out = pageContext.getOut();
      //  hx:panelBox
      com.ibm.faces.taglib.html_extended.PanelBoxTag _jspx_th_hx_panelBox_0 = new com.ibm.faces.taglib.html_extended.PanelBoxTag();
      _jspx_th_hx_panelBox_0.setPageContext(pageContext);
      _jspx_th_hx_panelBox_0.setParent( null);
      _jspx_th_hx_panelBox_0.setLayout("pageDirection");
      _jspx_th_hx_panelBox_0.setId("tpcsrgbox21");
      int _jspx_eval_hx_panelBox_0 = _jspx_th_hx_panelBox_0.doStartTag();
      if (_jspx_eval_hx_panelBox_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY)
      {
          out.write(_jsp_string5);
	// A skip signal from the nested text returns true straight away, ending the page without
	// running this box's doEndTag or release.
	if( _jspx_meth_h_outputText_0((javax.servlet.jsp.tagext.JspTag)_jspx_th_hx_panelBox_0, pageContext) )
		return true;
          out.write(_jsp_string6);
      }
      if (_jspx_th_hx_panelBox_0.doEndTag() == javax.servlet.jsp.tagext.BodyTag.SKIP_PAGE)
      {
        _jspx_th_hx_panelBox_0.release();
        return true;
      }
      _jspx_th_hx_panelBox_0.release();
      return false;
    }

  /**
   * Configured for single selection with empty rows hidden and navigational history off for
   * hyperlinks; the model and home identifiers are fixed strings.
   */
  private boolean _jspx_meth_usmc_navigatorWidget_0(PageContext pageContext)
          throws Throwable
    {
      javax.servlet.jsp.JspWriter out = pageContext.getOut();
      //  usmc:navigatorWidget
      com.ibm.usmi.console.widgets.NavigatorTag _jspx_th_usmc_navigatorWidget_0 = new com.ibm.usmi.console.widgets.NavigatorTag();
      _jspx_th_usmc_navigatorWidget_0.setPageContext(pageContext);
      _jspx_th_usmc_navigatorWidget_0.setParent( null);
      _jspx_th_usmc_navigatorWidget_0.setModelID("USMI");
      _jspx_th_usmc_navigatorWidget_0.setWidth("100%");
      _jspx_th_usmc_navigatorWidget_0.setHomeID("SRG");
      // Row data and the initial selection both come from expressions on the advdisckey bean, read
      // from different properties of it.
      _jspx_th_usmc_navigatorWidget_0.setRows("#{advdisckey.dynamicPage3.rows}");
      _jspx_th_usmc_navigatorWidget_0.setId("discoverynavwidget");
      _jspx_th_usmc_navigatorWidget_0.setHyperlinkNavigationalHistory("false");
      _jspx_th_usmc_navigatorWidget_0.setInitialSelection("#{advdisckey.discoveryCollectionSRG.initialSelection}");
      _jspx_th_usmc_navigatorWidget_0.setSelectionPolicy("single");
      _jspx_th_usmc_navigatorWidget_0.setIncludeEmptyRows("false");
      int _jspx_eval_usmc_navigatorWidget_0 = _jspx_th_usmc_navigatorWidget_0.doStartTag();
      if (_jspx_th_usmc_navigatorWidget_0.doEndTag() == javax.servlet.jsp.tagext.BodyTag.SKIP_PAGE)
      {
        _jspx_th_usmc_navigatorWidget_0.release();
        return true;
      }
      _jspx_th_usmc_navigatorWidget_0.release();
      return false;
    }


}
