/*
 * Renders an HTML form through JSF tag handlers run by a JSP runtime. The form asks for a host
 * name or IP address, a port, a database name, a database user id and a password, and sits below
 * an error message area and an explanatory text. _jspService gets a page context and a buffered
 * writer, writes fixed whitespace, then calls the top-level tag methods in a fixed order: bundle
 * loading, error panel, info panel and five field panels. Each panel method opens a panel box and,
 * when its body runs, calls child methods with that panel as parent tag. A true result from any
 * tag method makes its caller return at once.
 */
package cynovik.com.ibm.usmi.console.dynamic.tpcvmc;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.JspTag;

/**
 * Per-request state lives only in local variables and in the tag instances that each helper
 * creates anew, while the static fields are set once at class load, so serving a request writes no
 * field of this class.
 */
public final class _TPCAdvDynamicPage extends com.ibm.ws.jsp.runtime.HttpJspBase implements com.ibm.ws.jsp.runtime.JspClassInformation{

	/**
	 * Nothing in this class assigns this array, so getDependants returns null.
	 */
	private static java.lang.String[] _jspx_dependants;

	public java.lang.String[] getDependants() {
		return _jspx_dependants;
	}

	/**
	 * Reported by getVersionInformation; it holds "unknown" and nothing here changes it.
	 */
	private static java.lang.String _jspx_version = new java.lang.String("unknown");

	/**
	 * Reported by isDebugClassFile; it stays false because nothing in this class assigns it.
	 */
	private static boolean _jspx_debugClassFile = false;

	public java.lang.String getVersionInformation() {
		return _jspx_version;
	}

	public boolean isDebugClassFile() {
		return _jspx_debugClassFile;
	}

	/**
	 * Whitespace chunks are built once as char arrays, so each request writes them without
	 * building new strings. Several call sites share one array: this single line break is written
	 * in _jspService, infoPanel and errorMessagePanel, so changing it changes all of them. Every
	 * chunk holds only line breaks, tabs and spaces.
	 */
	private static final char[] _jsp_chunk_33_2 = "\r\n".toCharArray();

	private static final char[] _jsp_chunk_34_2 = "\r\n\r\n".toCharArray();

	private static final char[] _jsp_chunk_35_2 = "\r\n\r\n\r\n".toCharArray();

	private static final char[] _jsp_chunk_61_3 = "\r\n    ".toCharArray();

	private static final char[] _jsp_chunk_67_3 = "\r\n\r\n\t\t\t\t".toCharArray();

	/**
	 * The single space an input tag writes as body text; used only by hostIpInput and
	 * databaseUidInput.
	 */
	private static final char[] _jsp_chunk_67_44 = " ".toCharArray();

	/**
	 * Written after each field panel's input tag, before that panel's doEndTag.
	 */
	private static final char[] _jsp_chunk_67_71 = "\r\n\t\t\t\t\r\n\t\t\t".toCharArray();

	private static final char[] _jsp_chunk_74_3 = "\r\n\t".toCharArray();

	private static final char[] _jsp_chunk_90_3 = "\r\n\t\t\t\r\n\t\t\t".toCharArray();

	private static final char[] _jsp_chunk_106_3 = "\r\n\t\t\t".toCharArray();

	/**
	 * Final chunk, written only when every top-level tag method returned false.
	 */
	private static final char[] _jsp_chunk_113_0 = "\r\n\t\t\t\r\n\t\t\t\r\n\t\t\t\r\n\t\t\t\r\n".toCharArray();

	private static org.apache.jasper.runtime.ProtectedFunctionMapper _jspx_fnmap_0 = null;

	/**
	 * Renders one request: sets the content type, gets a page context, writes the leading chunks,
	 * then runs the top-level tag methods in order. A true result from any of them ends the method
	 * with a plain return, so the later panels and the trailing chunk are not written. For
	 * example, if databaseNamePanel reports SKIP_PAGE, the user id and password panels never
	 * render, yet the finally block still releases the page context.
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response) throws java.io.IOException, javax.servlet.ServletException {
		javax.servlet.jsp.JspFactory _jspxFactory = null;
		javax.servlet.jsp.PageContext pageContext = null;
		JspWriter out = null;
		JspWriter _jspx_out = null;

		try {
			_jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
			// Set before anything is written, so the UTF-8 charset applies to all text written
			// below.
			response.setContentType("text/html; charset=UTF-8");
			// Arguments: no error page URL, no session (false), an 8192-character buffer and
			// auto-flush on. Output reaches the client only when the buffer fills or the request
			// ends, which lets the catch block discard a partial page that was never flushed.
			pageContext = _jspxFactory.getPageContext(this, request, response,null, false, 8192, true);
			pageContext.getServletContext();
			pageContext.getServletConfig();
			out = pageContext.getOut();
			// Kept so the catch block can work on the page's own writer when clearing its buffer.
			_jspx_out = out;

			// These leading chunks go into the buffer before the bundle loads; if a later step
			// throws before a flush, the catch block discards them.
			out.write(_jsp_chunk_33_2);
			out.write(_jsp_chunk_34_2);
			out.write(_jsp_chunk_35_2);
			out.write(_jsp_chunk_33_2);
			out.write(_jsp_chunk_33_2);
			out.write(_jsp_chunk_33_2);
			out.write(_jsp_chunk_33_2);
			out.write(_jsp_chunk_33_2);
			out.write(_jsp_chunk_33_2);
			out.write(_jsp_chunk_33_2);
			out.write(_jsp_chunk_34_2);
			out.write(_jsp_chunk_35_2);
			// Each tag method returns true when the tag asked to skip the rest of the page.
			if (loadMessageBundle(pageContext))
				return;

			out.write(_jsp_chunk_34_2);
			out.write(_jsp_chunk_33_2);
			// The error panel renders before the info panel, so the message box sits above the
			// explanation text.
			if (errorMessagePanel(pageContext))
				return;

			out.write(_jsp_chunk_35_2);
			out.write(_jsp_chunk_33_2);
			if (infoPanel(pageContext))
				return;

			out.write(_jsp_chunk_35_2);
			// The field panels follow in a fixed order: host, port, database name, user id,
			// password. Each is a top-level tag with no parent.
			if (hostIpPanel(pageContext))
				return;

			out.write(_jsp_chunk_74_3);
			if (portPanel(pageContext))
				return;

			out.write(_jsp_chunk_90_3);
			if (databaseNamePanel(pageContext))
				return;

			out.write(_jsp_chunk_90_3);
			if (databaseUidPanel(pageContext))
				return;

			out.write(_jsp_chunk_106_3);
			if (databasePwdPanel(pageContext))
				return;

			// Trailing whitespace, reached only when no tag method returned true.
			out.write(_jsp_chunk_113_0);
		} catch (java.lang.Throwable t) {
			// Any throwable other than SkipPageException is treated as an error. The unflushed
			// buffer is cleared so that partial HTML does not come before the error output, then
			// handlePageException passes the throwable to the container's page error handling. A
			// zero buffer size means nothing is buffered, so clearing is skipped. If pageContext
			// is still null because setup failed, nothing further is done with the throwable here.
			if (!(t instanceof javax.servlet.jsp.SkipPageException)){
				out = _jspx_out;
				if (out != null && out.getBufferSize() != 0)
					out.clearBuffer();
				if (pageContext != null) pageContext.handlePageException(t);
			}
			else {
				// SkipPageException marks an early end of the page and is not handled as an error.
				// Only the runtime's own subtype prints its stack trace, and only when tracing is
				// enabled.
				if(t instanceof com.ibm.ws.jsp.runtime.WsSkipPageException) {
					((com.ibm.ws.jsp.runtime.WsSkipPageException)t).printStackTraceIfTraceEnabled();
				}
			}
		} finally {
			// Runs on normal completion, on every early return and after the catch, so the page
			// context goes back to the factory that made it. A null factory means setup failed
			// before any page context existed.
			if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
		}
	}

	/**
	 * Loads the resource bundle with the given base name and exposes it under "msgtpc", the name
	 * every later output tag's value expression reads, for example "#{msgtpc.tpcPort}" in
	 * portPrompt; this is why it runs before the other tags. It has no parent and no body, so only
	 * doEndTag's result is checked, and the handler is released on both paths.
	 */
	private boolean loadMessageBundle(PageContext pageContext) throws java.lang.Throwable {
		pageContext.getOut();
		final com.sun.faces.taglib.jsf_core.LoadBundleTag _jspx_th_f_loadBundle_0 = new com.sun.faces.taglib.jsf_core.LoadBundleTag();
		_jspx_th_f_loadBundle_0.setPageContext(pageContext);
		_jspx_th_f_loadBundle_0.setParent(null);
		_jspx_th_f_loadBundle_0.setBasename("com.ibm.usmi.console.advanceddiscovery.tpcvmc.nl1.AdvancedDiscoveryTPCVMCPortletResource");
		_jspx_th_f_loadBundle_0.setVar("msgtpc");
		_jspx_th_f_loadBundle_0.doStartTag();
		// Only SKIP_PAGE from doEndTag yields true; any other end result falls through to release
		// and false.
		if (_jspx_th_f_loadBundle_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {

			_jspx_th_f_loadBundle_0.release();
			return true;
		}

		_jspx_th_f_loadBundle_0.release();
		return false;
	}

	/**
	 * Writes the explanatory text inside the info panel. Its value comes from key tpcExplain1 of
	 * the "msgtpc" bundle, while its title is a fixed string. The parent is the panel passed in,
	 * cast to Tag. When doStartTag does not return SKIP_BODY, the indented line break is written
	 * as body text, and SKIP_PAGE from doEndTag becomes a true result.
	 */
	private boolean explainText(final JspTag aJspTag0, PageContext pageContext) throws java.lang.Throwable {
		JspWriter out = pageContext.getOut();
		final com.sun.faces.taglib.html_basic.OutputTextTag _jspx_th_h_outputText_0 = new com.sun.faces.taglib.html_basic.OutputTextTag();
		_jspx_th_h_outputText_0.setPageContext(pageContext);
		_jspx_th_h_outputText_0.setParent((javax.servlet.jsp.tagext.Tag) aJspTag0);
		_jspx_th_h_outputText_0.setId("tpcExplainScreenText");
		_jspx_th_h_outputText_0.setStyleClass("outputText");
		_jspx_th_h_outputText_0.setValue("#{msgtpc.tpcExplain1}");
		_jspx_th_h_outputText_0.setTitle("Page contains information for TPC Database Server.");
		int _jspx_eval__jspx_th_h_outputText_0 = _jspx_th_h_outputText_0.doStartTag();
		if (_jspx_eval__jspx_th_h_outputText_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
			out.write(_jsp_chunk_61_3);
		}
		if (_jspx_th_h_outputText_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {

			_jspx_th_h_outputText_0.release();
			return true;
		}

		_jspx_th_h_outputText_0.release();
		return false;
	}

	/**
	 * Titled info panel laid out in page direction, with explainText as its only child. If
	 * explainText returns true, this method returns true at once, before doEndTag and release run
	 * on the panel; otherwise the panel's own doEndTag decides the result. errorMessagePanel and
	 * the five field panels follow the same shape.
	 */
	private boolean infoPanel(PageContext pageContext) throws java.lang.Throwable {
		JspWriter out = pageContext.getOut();
		final com.ibm.faces.taglib.html_extended.PanelBoxTag _jspx_th_h_panelBox_1 = new com.ibm.faces.taglib.html_extended.PanelBoxTag();
		_jspx_th_h_panelBox_1.setPageContext(pageContext);
		_jspx_th_h_panelBox_1.setParent(null);
		_jspx_th_h_panelBox_1.setId("tpcInfoPanelBox11");
		_jspx_th_h_panelBox_1.setLayout("pageDirection");
		_jspx_th_h_panelBox_1.setTitle("TPC Database configuration Page");
		// The panel body, including its child tag, is written only when doStartTag does not return
		// SKIP_BODY.
		int _jspx_eval__jspx_th_h_panelBox_1 = _jspx_th_h_panelBox_1.doStartTag();
		if (_jspx_eval__jspx_th_h_panelBox_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
			out.write(_jsp_chunk_61_3);
			if (explainText(_jspx_th_h_panelBox_1, pageContext))
				return true;
			out.write(_jsp_chunk_33_2);
		}
		if (_jspx_th_h_panelBox_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {

			_jspx_th_h_panelBox_1.release();
			return true;
		}

		_jspx_th_h_panelBox_1.release();
		return false;
	}

	/**
	 * Message box inside the error panel. Its messages come from messageBoxBean.messages, and its
	 * help, close and response events are bound to that bean's handlers. The immediate flag and a
	 * visible close link are set as strings, and the tag writes no body text, so doStartTag's
	 * result is not used.
	 */
	private boolean messageBox(final JspTag aJspTag0, PageContext pageContext) throws java.lang.Throwable {
		pageContext.getOut();
		final com.ibm.usmi.console.widgets.MessageBoxTag _jspx_th_c_messageBox_0 = new com.ibm.usmi.console.widgets.MessageBoxTag();
		_jspx_th_c_messageBox_0.setPageContext(pageContext);
		_jspx_th_c_messageBox_0.setParent((javax.servlet.jsp.tagext.Tag) aJspTag0);
		_jspx_th_c_messageBox_0.setId("Name_messageboxtpc");
		_jspx_th_c_messageBox_0.setMessageCollection("#{messageBoxBean.messages}");
		_jspx_th_c_messageBox_0.setStyleClass("taskInfo");
		_jspx_th_c_messageBox_0.setImmediate("true");
		_jspx_th_c_messageBox_0.setCloseLinkVisible("true");
		_jspx_th_c_messageBox_0.setHelpListener("#{messageBoxBean.handleHelp}");
		_jspx_th_c_messageBox_0.setCloseListener("#{messageBoxBean.handleClose}");
		_jspx_th_c_messageBox_0.setResponseListener("#{messageBoxBean.handleResponse}");
		_jspx_th_c_messageBox_0.doStartTag();
		if (_jspx_th_c_messageBox_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {

			_jspx_th_c_messageBox_0.release();
			return true;
		}

		_jspx_th_c_messageBox_0.release();
		return false;
	}

	/**
	 * Full-width panel with zero cell padding and spacing, laid out in line direction, that wraps
	 * the message box between two line breaks. A true result from messageBox is passed up before
	 * this panel's doEndTag runs.
	 */
	private boolean errorMessagePanel(PageContext pageContext) throws java.lang.Throwable {
		JspWriter out = pageContext.getOut();
		final com.ibm.faces.taglib.html_extended.PanelBoxTag _jspx_th_h_panelBox_0 = new com.ibm.faces.taglib.html_extended.PanelBoxTag();
		_jspx_th_h_panelBox_0.setPageContext(pageContext);
		_jspx_th_h_panelBox_0.setParent(null);
		_jspx_th_h_panelBox_0.setId("errorMsgPanel");
		_jspx_th_h_panelBox_0.setLayout("lineDirection");
		_jspx_th_h_panelBox_0.setCellpadding("0");
		_jspx_th_h_panelBox_0.setCellspacing("0");
		_jspx_th_h_panelBox_0.setWidth("100%");
		int _jspx_eval__jspx_th_h_panelBox_0 = _jspx_th_h_panelBox_0.doStartTag();
		if (_jspx_eval__jspx_th_h_panelBox_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
			out.write(_jsp_chunk_33_2);
			if (messageBox(_jspx_th_h_panelBox_0, pageContext))
				return true;

			out.write(_jsp_chunk_33_2);
		}
		if (_jspx_th_h_panelBox_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {

			_jspx_th_h_panelBox_0.release();
			return true;
		}

		_jspx_th_h_panelBox_0.release();
		return false;
	}

	/**
	 * Label for the host field: its text is bundle key tpcHostIPPrompt and its tooltip a fixed
	 * title. Like the other prompt methods, it ignores doStartTag and returns true only when
	 * doEndTag returns SKIP_PAGE.
	 */
	private boolean hostIpPrompt(final JspTag aJspTag0, PageContext pageContext) throws java.lang.Throwable {
		pageContext.getOut();
		final com.sun.faces.taglib.html_basic.OutputTextTag _jspx_th_h_outputText_1 = new com.sun.faces.taglib.html_basic.OutputTextTag();
		_jspx_th_h_outputText_1.setPageContext(pageContext);
		_jspx_th_h_outputText_1.setParent((javax.servlet.jsp.tagext.Tag) aJspTag0);
		_jspx_th_h_outputText_1.setId("tpcPage_HostIPPrompt");
		_jspx_th_h_outputText_1.setStyleClass("outputText");
		_jspx_th_h_outputText_1.setValue("#{msgtpc.tpcHostIPPrompt}");
		_jspx_th_h_outputText_1.setTitle("HostName or IP Address");
		_jspx_th_h_outputText_1.doStartTag();
		if (_jspx_th_h_outputText_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {

			_jspx_th_h_outputText_1.release();
			return true;
		}

		_jspx_th_h_outputText_1.release();
		return false;
	}

	/**
	 * Text input whose value binds to advdisckey.DynamicPage.hostoripAddress. Through JSF value
	 * binding the field shows that property on render and updates it on a successful submit. A
	 * single space is written as body text when the body is evaluated.
	 */
	private boolean hostIpInput(final JspTag aJspTag0, PageContext pageContext) throws java.lang.Throwable {
		JspWriter out = pageContext.getOut();
		final com.sun.faces.taglib.html_basic.InputTextTag _jspx_th_h_inputText_0 = new com.sun.faces.taglib.html_basic.InputTextTag();
		_jspx_th_h_inputText_0.setPageContext(pageContext);
		_jspx_th_h_inputText_0.setParent((javax.servlet.jsp.tagext.Tag) aJspTag0);
		_jspx_th_h_inputText_0.setStyleClass("inputText");
		_jspx_th_h_inputText_0.setId("tpcInptDirectedIP");
		_jspx_th_h_inputText_0.setValue("#{advdisckey.DynamicPage.hostoripAddress}");
		_jspx_th_h_inputText_0.setTitle("Enter HostName or IP Address");
		int _jspx_eval__jspx_th_h_inputText_0 = _jspx_th_h_inputText_0.doStartTag();
		if (_jspx_eval__jspx_th_h_inputText_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
			out.write(_jsp_chunk_67_44);
		}
		if (_jspx_th_h_inputText_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {

			_jspx_th_h_inputText_0.release();
			return true;
		}

		_jspx_th_h_inputText_0.release();
		return false;
	}

	/**
	 * First field panel, id tpcpanelbox1, which stacks the prompt above the input in page
	 * direction with indented whitespace between them. portPanel, databaseNamePanel,
	 * databaseUidPanel and databasePwdPanel repeat this pattern with ids tpcpanelbox2 to
	 * tpcpanelbox5. A true result from either child returns at once, so a prompt that ends the
	 * page keeps its input from rendering.
	 */
	private boolean hostIpPanel(PageContext pageContext) throws java.lang.Throwable {
		JspWriter out = pageContext.getOut();
		final com.ibm.faces.taglib.html_extended.PanelBoxTag _jspx_th_h_panelBox_2 = new com.ibm.faces.taglib.html_extended.PanelBoxTag();
		_jspx_th_h_panelBox_2.setPageContext(pageContext);
		_jspx_th_h_panelBox_2.setParent(null);
		_jspx_th_h_panelBox_2.setId("tpcpanelbox1");
		_jspx_th_h_panelBox_2.setLayout("pageDirection");
		int _jspx_eval__jspx_th_h_panelBox_2 = _jspx_th_h_panelBox_2.doStartTag();
		if (_jspx_eval__jspx_th_h_panelBox_2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
			out.write(_jsp_chunk_67_3);
			if (hostIpPrompt(_jspx_th_h_panelBox_2, pageContext))
				return true;

			out.write(_jsp_chunk_67_3);
			if (hostIpInput(_jspx_th_h_panelBox_2, pageContext))
				return true;

			out.write(_jsp_chunk_67_71);
		}
		if (_jspx_th_h_panelBox_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {

			_jspx_th_h_panelBox_2.release();
			return true;
		}

		_jspx_th_h_panelBox_2.release();
		return false;
	}

	/**
	 * Port label, with its text from bundle key tpcPort.
	 */
	private boolean portPrompt(final JspTag aJspTag0, PageContext pageContext) throws java.lang.Throwable {
		pageContext.getOut();
		final com.sun.faces.taglib.html_basic.OutputTextTag _jspx_th_h_outputText_2 = new com.sun.faces.taglib.html_basic.OutputTextTag();
		_jspx_th_h_outputText_2.setPageContext(pageContext);
		_jspx_th_h_outputText_2.setParent((javax.servlet.jsp.tagext.Tag) aJspTag0);
		_jspx_th_h_outputText_2.setId("tpcPage_Port");
		_jspx_th_h_outputText_2.setStyleClass("outputText");
		_jspx_th_h_outputText_2.setValue("#{msgtpc.tpcPort}");
		_jspx_th_h_outputText_2.setTitle("Port");
		_jspx_th_h_outputText_2.doStartTag();
		if (_jspx_th_h_outputText_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {

			_jspx_th_h_outputText_2.release();
			return true;
		}

		_jspx_th_h_outputText_2.release();
		return false;
	}

	/**
	 * Input bound to advdisckey.DynamicPage.port. Unlike hostIpInput, it does not check
	 * doStartTag's result, so no body text is written for it.
	 */
	private boolean portInput(final JspTag aJspTag0, PageContext pageContext) throws java.lang.Throwable {
		pageContext.getOut();
		final com.sun.faces.taglib.html_basic.InputTextTag _jspx_th_h_inputText_1 = new com.sun.faces.taglib.html_basic.InputTextTag();
		_jspx_th_h_inputText_1.setPageContext(pageContext);
		_jspx_th_h_inputText_1.setParent((javax.servlet.jsp.tagext.Tag) aJspTag0);
		_jspx_th_h_inputText_1.setStyleClass("inputText");
		_jspx_th_h_inputText_1.setId("tpcInputPort");
		_jspx_th_h_inputText_1.setValue("#{advdisckey.DynamicPage.port}");
		_jspx_th_h_inputText_1.setTitle("Enter Port");
		_jspx_th_h_inputText_1.doStartTag();
		if (_jspx_th_h_inputText_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {

			_jspx_th_h_inputText_1.release();
			return true;
		}

		_jspx_th_h_inputText_1.release();
		return false;
	}

	/**
	 * Second field panel, tpcpanelbox2, holding the port label and input.
	 */
	private boolean portPanel(PageContext pageContext) throws java.lang.Throwable {
		JspWriter out = pageContext.getOut();
		final com.ibm.faces.taglib.html_extended.PanelBoxTag _jspx_th_h_panelBox_3 = new com.ibm.faces.taglib.html_extended.PanelBoxTag();
		_jspx_th_h_panelBox_3.setPageContext(pageContext);
		_jspx_th_h_panelBox_3.setParent(null);
		_jspx_th_h_panelBox_3.setId("tpcpanelbox2");
		_jspx_th_h_panelBox_3.setLayout("pageDirection");
		int _jspx_eval__jspx_th_h_panelBox_3 = _jspx_th_h_panelBox_3.doStartTag();
		if (_jspx_eval__jspx_th_h_panelBox_3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
			out.write(_jsp_chunk_67_3);
			if (portPrompt(_jspx_th_h_panelBox_3, pageContext))
				return true;

			out.write(_jsp_chunk_67_3);
			if (portInput(_jspx_th_h_panelBox_3, pageContext))
				return true;

			out.write(_jsp_chunk_67_71);
		}
		if (_jspx_th_h_panelBox_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {

			_jspx_th_h_panelBox_3.release();
			return true;
		}

		_jspx_th_h_panelBox_3.release();
		return false;
	}

	/**
	 * Label text from bundle key tpcdatabaseName.
	 */
	private boolean databaseNamePrompt(final JspTag aJspTag0, PageContext pageContext) throws java.lang.Throwable {
		pageContext.getOut();
		final com.sun.faces.taglib.html_basic.OutputTextTag _jspx_th_h_outputText_3 = new com.sun.faces.taglib.html_basic.OutputTextTag();
		_jspx_th_h_outputText_3.setPageContext(pageContext);
		_jspx_th_h_outputText_3.setParent((javax.servlet.jsp.tagext.Tag) aJspTag0);
		_jspx_th_h_outputText_3.setId("tpcPage_databaseName");
		_jspx_th_h_outputText_3.setStyleClass("outputText");
		_jspx_th_h_outputText_3.setValue("#{msgtpc.tpcdatabaseName}");
		_jspx_th_h_outputText_3.setTitle("Database Name");
		_jspx_th_h_outputText_3.doStartTag();
		if (_jspx_th_h_outputText_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {

			_jspx_th_h_outputText_3.release();
			return true;
		}

		_jspx_th_h_outputText_3.release();
		return false;
	}

	/**
	 * Input bound to advdisckey.DynamicPage.databaseName. doStartTag's result is not checked, so
	 * no body text follows it.
	 */
	private boolean databaseNameInput(final JspTag aJspTag0, PageContext pageContext) throws java.lang.Throwable {
		pageContext.getOut();
		final com.sun.faces.taglib.html_basic.InputTextTag _jspx_th_h_inputText_2 = new com.sun.faces.taglib.html_basic.InputTextTag();
		_jspx_th_h_inputText_2.setPageContext(pageContext);
		_jspx_th_h_inputText_2.setParent((javax.servlet.jsp.tagext.Tag) aJspTag0);
		_jspx_th_h_inputText_2.setStyleClass("inputText");
		_jspx_th_h_inputText_2.setId("tpcdatabaseName");
		_jspx_th_h_inputText_2.setValue("#{advdisckey.DynamicPage.databaseName}");
		_jspx_th_h_inputText_2.setTitle("Enter Database Name");
		_jspx_th_h_inputText_2.doStartTag();
		if (_jspx_th_h_inputText_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {

			_jspx_th_h_inputText_2.release();
			return true;
		}

		_jspx_th_h_inputText_2.release();
		return false;
	}

	/**
	 * Third field panel, tpcpanelbox3, holding the database name label and input.
	 */
	private boolean databaseNamePanel(PageContext pageContext) throws java.lang.Throwable {
		JspWriter out = pageContext.getOut();
		final com.ibm.faces.taglib.html_extended.PanelBoxTag _jspx_th_h_panelBox_4 = new com.ibm.faces.taglib.html_extended.PanelBoxTag();
		_jspx_th_h_panelBox_4.setPageContext(pageContext);
		_jspx_th_h_panelBox_4.setParent(null);
		_jspx_th_h_panelBox_4.setId("tpcpanelbox3");
		_jspx_th_h_panelBox_4.setLayout("pageDirection");
		int _jspx_eval__jspx_th_h_panelBox_4 = _jspx_th_h_panelBox_4.doStartTag();
		if (_jspx_eval__jspx_th_h_panelBox_4 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
			out.write(_jsp_chunk_67_3);
			if (databaseNamePrompt(_jspx_th_h_panelBox_4, pageContext))
				return true;

			out.write(_jsp_chunk_67_3);
			if (databaseNameInput(_jspx_th_h_panelBox_4, pageContext))
				return true;

			out.write(_jsp_chunk_67_71);
		}
		if (_jspx_th_h_panelBox_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {

			_jspx_th_h_panelBox_4.release();
			return true;
		}

		_jspx_th_h_panelBox_4.release();
		return false;
	}

	/**
	 * Label text from bundle key tpcdatabaseUid.
	 */
	private boolean databaseUidPrompt(final JspTag aJspTag0, PageContext pageContext) throws java.lang.Throwable {
		pageContext.getOut();
		final com.sun.faces.taglib.html_basic.OutputTextTag _jspx_th_h_outputText_4 = new com.sun.faces.taglib.html_basic.OutputTextTag();
		_jspx_th_h_outputText_4.setPageContext(pageContext);
		_jspx_th_h_outputText_4.setParent((javax.servlet.jsp.tagext.Tag) aJspTag0);
		_jspx_th_h_outputText_4.setId("tpcPage_databaseUid");
		_jspx_th_h_outputText_4.setStyleClass("outputText");
		_jspx_th_h_outputText_4.setValue("#{msgtpc.tpcdatabaseUid}");
		_jspx_th_h_outputText_4.setTitle("Database User Id");
		_jspx_th_h_outputText_4.doStartTag();
		if (_jspx_th_h_outputText_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {

			_jspx_th_h_outputText_4.release();
			return true;
		}

		_jspx_th_h_outputText_4.release();
		return false;
	}

	/**
	 * Input bound to advdisckey.DynamicPage.databaseUid. Like hostIpInput, it writes a single
	 * space when its body is evaluated.
	 */
	private boolean databaseUidInput(final JspTag aJspTag0, PageContext pageContext) throws java.lang.Throwable {
		JspWriter out = pageContext.getOut();
		final com.sun.faces.taglib.html_basic.InputTextTag _jspx_th_h_inputText_3 = new com.sun.faces.taglib.html_basic.InputTextTag();
		_jspx_th_h_inputText_3.setPageContext(pageContext);
		_jspx_th_h_inputText_3.setParent((javax.servlet.jsp.tagext.Tag) aJspTag0);
		_jspx_th_h_inputText_3.setStyleClass("inputText");
		_jspx_th_h_inputText_3.setId("tpcdatabaseUid");
		_jspx_th_h_inputText_3.setValue("#{advdisckey.DynamicPage.databaseUid}");
		_jspx_th_h_inputText_3.setTitle("Enter Database User Id");
		int _jspx_eval__jspx_th_h_inputText_3 = _jspx_th_h_inputText_3.doStartTag();
		if (_jspx_eval__jspx_th_h_inputText_3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
			out.write(_jsp_chunk_67_44);
		}
		if (_jspx_th_h_inputText_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {

			_jspx_th_h_inputText_3.release();
			return true;
		}

		_jspx_th_h_inputText_3.release();
		return false;
	}

	/**
	 * Fourth field panel, tpcpanelbox4, holding the user id label and input.
	 */
	private boolean databaseUidPanel(PageContext pageContext) throws java.lang.Throwable {
		JspWriter out = pageContext.getOut();
		final com.ibm.faces.taglib.html_extended.PanelBoxTag _jspx_th_h_panelBox_5 = new com.ibm.faces.taglib.html_extended.PanelBoxTag();
		_jspx_th_h_panelBox_5.setPageContext(pageContext);
		_jspx_th_h_panelBox_5.setParent(null);
		_jspx_th_h_panelBox_5.setId("tpcpanelbox4");
		_jspx_th_h_panelBox_5.setLayout("pageDirection");
		int _jspx_eval__jspx_th_h_panelBox_5 = _jspx_th_h_panelBox_5.doStartTag();
		if (_jspx_eval__jspx_th_h_panelBox_5 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
			out.write(_jsp_chunk_67_3);
			if (databaseUidPrompt(_jspx_th_h_panelBox_5, pageContext))
				return true;

			out.write(_jsp_chunk_67_3);
			if (databaseUidInput(_jspx_th_h_panelBox_5, pageContext))
				return true;

			out.write(_jsp_chunk_67_71);
		}
		if (_jspx_th_h_panelBox_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {

			_jspx_th_h_panelBox_5.release();
			return true;
		}

		_jspx_th_h_panelBox_5.release();
		return false;
	}

	/**
	 * Label text from bundle key tpcdatabasePwd.
	 */
	private boolean databasePwdPrompt(final JspTag aJspTag0, PageContext pageContext) throws java.lang.Throwable {
		pageContext.getOut();
		final com.sun.faces.taglib.html_basic.OutputTextTag _jspx_th_h_outputText_5 = new com.sun.faces.taglib.html_basic.OutputTextTag();
		_jspx_th_h_outputText_5.setPageContext(pageContext);
		_jspx_th_h_outputText_5.setParent((javax.servlet.jsp.tagext.Tag) aJspTag0);
		_jspx_th_h_outputText_5.setId("tpcPage_databasePwd");
		_jspx_th_h_outputText_5.setStyleClass("outputText");
		_jspx_th_h_outputText_5.setValue("#{msgtpc.tpcdatabasePwd}");
		_jspx_th_h_outputText_5.setTitle("Database Password");
		_jspx_th_h_outputText_5.doStartTag();
		if (_jspx_th_h_outputText_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {

			_jspx_th_h_outputText_5.release();
			return true;
		}

		_jspx_th_h_outputText_5.release();
		return false;
	}

	/**
	 * InputSecretTag renders a password-type field, so the browser masks the typed characters, and
	 * its value binds to advdisckey.DynamicPage.databasePwd. In standard JSF the stored value is
	 * not written back into the field unless redisplay is set, and this method sets no redisplay.
	 */
	private boolean databasePwdInput(final JspTag aJspTag0, PageContext pageContext) throws java.lang.Throwable {
		pageContext.getOut();
		final com.sun.faces.taglib.html_basic.InputSecretTag _jspx_th_h_inputSecret_0 = new com.sun.faces.taglib.html_basic.InputSecretTag();
		_jspx_th_h_inputSecret_0.setPageContext(pageContext);
		_jspx_th_h_inputSecret_0.setParent((javax.servlet.jsp.tagext.Tag) aJspTag0);
		_jspx_th_h_inputSecret_0.setStyleClass("inputText");
		_jspx_th_h_inputSecret_0.setId("tpcdatabasePwd");
		_jspx_th_h_inputSecret_0.setValue("#{advdisckey.DynamicPage.databasePwd}");
		_jspx_th_h_inputSecret_0.setTitle("Enter Database password");
		_jspx_th_h_inputSecret_0.doStartTag();
		if (_jspx_th_h_inputSecret_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {

			_jspx_th_h_inputSecret_0.release();
			return true;
		}

		_jspx_th_h_inputSecret_0.release();
		return false;
	}

	/**
	 * Last field panel, tpcpanelbox5; its result is the last one _jspService checks before writing
	 * the trailing chunk.
	 */
	private boolean databasePwdPanel(PageContext pageContext) throws java.lang.Throwable {
		JspWriter out = pageContext.getOut();
		final com.ibm.faces.taglib.html_extended.PanelBoxTag _jspx_th_h_panelBox_6 = new com.ibm.faces.taglib.html_extended.PanelBoxTag();
		_jspx_th_h_panelBox_6.setPageContext(pageContext);
		_jspx_th_h_panelBox_6.setParent(null);
		_jspx_th_h_panelBox_6.setId("tpcpanelbox5");
		_jspx_th_h_panelBox_6.setLayout("pageDirection");
		int _jspx_eval__jspx_th_h_panelBox_6 = _jspx_th_h_panelBox_6.doStartTag();
		if (_jspx_eval__jspx_th_h_panelBox_6 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
			out.write(_jsp_chunk_67_3);
			if (databasePwdPrompt(_jspx_th_h_panelBox_6, pageContext))
				return true;

			out.write(_jsp_chunk_67_3);
			if (databasePwdInput(_jspx_th_h_panelBox_6, pageContext))
				return true;

			out.write(_jsp_chunk_67_71);
		}
		if (_jspx_th_h_panelBox_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {

			_jspx_th_h_panelBox_6.release();
			return true;
		}

		_jspx_th_h_panelBox_6.release();
		return false;
	}
}
