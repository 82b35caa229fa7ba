/*
 * Renders a page section that shows two explanation texts, read-only host and port fields, and
 * editable user id and password fields, by running JSF component tags through the JSP tag
 * lifecycle in a fixed order. _jspService gets a page context from the default JspFactory, writes
 * layout whitespace, then calls loadBundle, messageBox and six panel-box methods in turn. Each
 * panel method opens a PanelBoxTag and calls its child output-text and input methods with itself
 * as parent. A true result from any tag method travels back up through the nested ifs, so no later
 * tag runs. loadBundle must come first because every label expression reads from the bundle it
 * exposes as msgtpc.
 */
package cynovik.WEB_2D_INF.classes.com.ibm.usmi.console.dynamic.tpcvmc;

import com.ibm.faces.taglib.html_extended.PanelBoxTag;
import com.ibm.usmi.console.widgets.MessageBoxTag;
import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.sun.faces.taglib.html_basic.InputSecretTag;
import com.sun.faces.taglib.html_basic.InputTextTag;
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

/**
 * HttpJspBase supplies the servlet plumbing and routes each request to _jspService, while
 * JspClassInformation lets the runtime ask for the dependants, version string and debug flag
 * declared below.
 */
public final class _TPCAdvCredentialPage extends HttpJspBase
    implements JspClassInformation
{
  /**
   * Static and shared by all requests; handed to the runtime through getDependants.
   */
  private static String[] dependants;

	public String[] getDependants()
	{
		return dependants;
	}
  
  /**
   * Version string reported by getVersionInformation, fixed at "unknown" for the class.
   */
  private static String classVersion = new String("unknown");
  
  /**
   * Reported through isDebugClassFile; false for this class.
   */
  private static boolean debugClassFile = false;

	public String getVersionInformation()
	{
		return classVersion;
	}
	
	public boolean isDebugClassFile(){
    return debugClassFile;
  }
    
    /**
     * Whitespace fragments written between tags so the HTML keeps its line breaks and tab
     * indentation; they are static char arrays shared by all requests and passed to
     * JspWriter.write(char[]).
     */
    private static final char[] NEWLINE = "\r\n".toCharArray();
    private static final char[] DOUBLE_NEWLINE = "\r\n\r\n".toCharArray();
    private static final char[] TRIPLE_NEWLINE = "\r\n\r\n\r\n".toCharArray();
    private static final char[] EQUALS_LINE = "\r\n=\r\n".toCharArray();
    private static final char[] NEWLINE_TWO_TABS = "\r\n\t\t".toCharArray();
    private static final char[] NEWLINE_TAB = "\r\n\t".toCharArray();
    private static final char[] NEWLINE_TWO_TABS_NEWLINE_TAB = "\r\n\t\t\r\n\t".toCharArray();
    private static final char[] DOUBLE_NEWLINE_FOUR_TABS = "\r\n\r\n\t\t\t\t".toCharArray();
    private static final char[] NEWLINE_FOUR_TABS_NEWLINE_THREE_TABS = "\r\n\t\t\t\t\r\n\t\t\t".toCharArray();
    private static final char[] NEWLINE_THREE_TABS_NEWLINE_THREE_TABS = "\r\n\t\t\t\r\n\t\t\t".toCharArray();
    private static final char[] NEWLINE_TAB_NEWLINE = "\r\n\t\r\n".toCharArray();
    
    private static ProtectedFunctionMapper functionMapper = null;
  
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
      throws IOException, ServletException
  {
      // Declared outside the try so the catch and finally blocks can reach them; each stays null
      // if setup fails before it is assigned.
      PageContext pageContext = null;
      JspWriter out = null;

      // A null factory in the finally block means no page context was requested, so nothing is
      // released.
      JspFactory _jspxFactory = null;
      JspWriter my_out = null;

        try {
              _jspxFactory = JspFactory.getDefaultFactory();
              // Set before any output is written so the UTF-8 charset applies to everything this
              // page sends.
              response.setContentType("text/html; charset=UTF-8");
              // Arguments are this servlet, the request and response, no error page URL, no
              // session needed, an 8192-char buffer and autoflush on; with autoflush a full buffer
              // is sent to the client instead of raising an overflow.
              pageContext = _jspxFactory.getPageContext(this, request, response, null, false, 8192, true);
                  
                              pageContext.getServletContext();
                              pageContext.getServletConfig();
                              // my_out keeps a second reference to the writer so the catch block
                              // can clear unsent output.
                              out = pageContext.getOut();
                              my_out = out;

                  
                  // Leading whitespace only; no markup is written before the first tag.
                  out.write(NEWLINE);
                  out.write(DOUBLE_NEWLINE);
                  out.write(DOUBLE_NEWLINE);
                  out.write(NEWLINE);
                  out.write(NEWLINE);
                  out.write(NEWLINE);
                  out.write(NEWLINE);
                  out.write(NEWLINE);
                  out.write(NEWLINE);
                  out.write(NEWLINE);
                  out.write(DOUBLE_NEWLINE);
                  out.write(TRIPLE_NEWLINE);
  // each tag method returns true when the rest of the page must be skipped
  if (!loadBundle( pageContext ) ) {
	// Reached only when the bundle loaded without a skip; every later call sits one level deeper,
	// so a skip stops rendering exactly where it happens.
	out.write(EQUALS_LINE);
	out.write(NEWLINE);
  // The message box shows the messages held by messageBoxBean and comes before the panels, so its
  // text appears above the form.
  if (!messageBox( pageContext ) ) {
	out.write(DOUBLE_NEWLINE);
  // The two explanation panels come before the input panels, so the help text sits at the top of
  // the form.
  if (!panelBoxExplain1( pageContext ) ) {
	out.write(NEWLINE);
  if (!panelBoxExplain2( pageContext ) ) {
	out.write(NEWLINE_TWO_TABS_NEWLINE_TAB);
  // Host and port panels show read-only fields; the user id and password panels called after them
  // are editable.
  if (!panelBoxHostIp( pageContext ) ) {
	out.write(NEWLINE_TAB);
  if (!panelBoxPort( pageContext ) ) {
	out.write(NEWLINE_THREE_TABS_NEWLINE_THREE_TABS);
  if (!panelBoxUserId( pageContext ) ) {
	out.write(NEWLINE_THREE_TABS_NEWLINE_THREE_TABS);
  if (!panelBoxPassword( pageContext ) ) {
	out.write(NEWLINE_TAB_NEWLINE);
	// Normal completion: every tag ran and the trailing whitespace has been written.
	return;
	}}}}}}}}
                  
        }
        
     catch (Throwable e) {
          // A skip-page exception is an ordinary early stop, not an error, so the output rendered
          // so far is kept and no error handling runs.
          if (e instanceof SkipPageException)
        {

              // The runtime's own subclass can print its stack trace when tracing is on; other
              // skip exceptions end silently.
              if (e instanceof WsSkipPageException)
                ((WsSkipPageException)e).printStackTraceIfTraceEnabled();
            return;
        }
        // Discards buffered output that has not been sent so the error handling does not follow
        // half a form; a buffer size of zero means output went straight to the client and there is
        // nothing to clear.
        if (my_out != null && my_out.getBufferSize() != 0)
          my_out.clearBuffer();

        if (pageContext != null)
        {

            // Hands the throwable to the page context, which by the JSP contract forwards to an
            // error page or rethrows it wrapped; this needs a page context, so it runs only when
            // one was created.
            pageContext.handlePageException(e);
      
            
          }
          
        
    } finally {
     
          // Runs on every path, including skips and errors, and returns the page context to the
          // factory so no per-request state outlives the request.
          if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
  
/**
 *	Loads the resource bundle.
 */
  private boolean loadBundle(PageContext pageContext)
        throws Throwable
  {
    pageContext.getOut();
    // Every tag method follows the same lifecycle: set the page context and parent, set
    // attributes, call doStartTag, then doEndTag, then release.
    LoadBundleTag _jspx_th_loadBundle = new LoadBundleTag();
    _jspx_th_loadBundle.setPageContext(pageContext);
    // A null parent marks the bundle tag as top level.
    _jspx_th_loadBundle.setParent(null);
                        _jspx_th_loadBundle.setBasename("com.ibm.usmi.console.advanceddiscovery.tpcvmc.nl1.AdvancedDiscoveryTPCVMCPortletResource");
                        // Exposes the bundle as msgtpc; label values such as #{msgtpc.tpcPort}
                        // resolve against it, so this tag must run before any of them.
                        _jspx_th_loadBundle.setVar("msgtpc");
                        _jspx_th_loadBundle.doStartTag();
                        // SKIP_PAGE from doEndTag ends the page; release is called on both paths
                        // so the tag frees its attribute state either way.
                        if (_jspx_th_loadBundle.doEndTag() == Tag.SKIP_PAGE)
                          {
                                _jspx_th_loadBundle.release();
                                return true;
                          }
                        _jspx_th_loadBundle.release();
                return false;
  }

/**
 *	Create message box and set the message on it.
 */
  private boolean messageBox(PageContext pageContext)
        throws Throwable
  {
    pageContext.getOut();
    // Top-level tag whose messages and listeners are EL bindings to messageBoxBean; the tag
    // resolves them, not this method.
    MessageBoxTag _jspx_th_messageBox = new MessageBoxTag();
    _jspx_th_messageBox.setPageContext(pageContext);
    _jspx_th_messageBox.setParent(null);
                        _jspx_th_messageBox.setId("Name_messageboxtpc1");
                        _jspx_th_messageBox.setMessageCollection("#{messageBoxBean.messages}");
                        _jspx_th_messageBox.setStyleClass("taskInfo");
                        // By JSF rules an immediate component handles its events during apply
                        // request values, before the input fields below are validated.
                        _jspx_th_messageBox.setImmediate("true");
                        _jspx_th_messageBox.setCloseLinkVisible("true");
                        _jspx_th_messageBox.setHelpListener("#{messageBoxBean.handleHelp}");
                        _jspx_th_messageBox.setCloseListener("#{messageBoxBean.handleClose}");
                        _jspx_th_messageBox.setResponseListener("#{messageBoxBean.handleResponse}");
                        _jspx_th_messageBox.doStartTag();
                        if (_jspx_th_messageBox.doEndTag() == Tag.SKIP_PAGE)
                          {
                                _jspx_th_messageBox.release();
                                return true;
                          }
                        _jspx_th_messageBox.release();
                return false;
  }

/**
 *	The explain1 field.
 */
  private boolean outputTextExplain1(JspTag _jspx_parent, PageContext pageContext)
	throws Throwable
  {
    JspWriter out = pageContext.getOut();
    OutputTextTag _jspx_th_outputText0 = new OutputTextTag();
    _jspx_th_outputText0.setPageContext(pageContext);
    // The enclosing panel box is the parent, so this text becomes a child component of that box.
    _jspx_th_outputText0.setParent((Tag)_jspx_parent);
			_jspx_th_outputText0.setStyleClass("outputText");
                        _jspx_th_outputText0.setId("textTPCCredentialExplain1");
                        // The visible text comes from the bundle key, while the title attribute is
                        // a fixed tooltip string not taken from the bundle.
                        _jspx_th_outputText0.setValue("#{msgtpc.tpcCredentialExplain1}");
                        _jspx_th_outputText0.setStyle("padding-bottom: 10px");
                        _jspx_th_outputText0.setTitle("credentials for the TPC Server");
                        
	    	// Any result other than SKIP_BODY means the body is processed; here the body is only
	    	// whitespace, written straight to the writer.
	    	if (_jspx_th_outputText0.doStartTag() != Tag.SKIP_BODY) {
                            	out.write(NEWLINE_TWO_TABS);
		}
		// Same end check as the parent box: SKIP_PAGE makes this method return true, and the panel
		// passes that up.
		if (_jspx_th_outputText0.doEndTag() == Tag.SKIP_PAGE)
		{
			_jspx_th_outputText0.release();
			
			return true;
		}

		_jspx_th_outputText0.release();

                return false;
  }

/**
 *	Create panel box to hold the explain1 field.
 */
  private boolean panelBoxExplain1(PageContext pageContext)
	throws Throwable
  {
	JspWriter out = pageContext.getOut();
	PanelBoxTag _jspx_th_pnb_panelBox = new PanelBoxTag();
	_jspx_th_pnb_panelBox.setPageContext(pageContext);
	_jspx_th_pnb_panelBox.setParent(null);
			_jspx_th_pnb_panelBox.setId("tpccredentialBox10");
			_jspx_th_pnb_panelBox.setLayout("pageDirection");
		if (_jspx_th_pnb_panelBox.doStartTag() != Tag.SKIP_BODY) {
		  	out.write(NEWLINE_TWO_TABS);
                  	if (outputTextExplain1(_jspx_th_pnb_panelBox, pageContext))
                              	return true;
                	out.write(NEWLINE_TAB);
		}
		if (_jspx_th_pnb_panelBox.doEndTag() == Tag.SKIP_PAGE)
		{
			_jspx_th_pnb_panelBox.release();
			return true;
		}

		_jspx_th_pnb_panelBox.release();
                return false;
  }

/**
 *	The explain2 field.
 */
  private boolean outputTextExplain2(JspTag _jspx_parent, PageContext pageContext)
	throws Throwable
  {
    JspWriter out = pageContext.getOut();
    OutputTextTag _jspx_th_outputText0 = new OutputTextTag();
    _jspx_th_outputText0.setPageContext(pageContext);
    // Parented to the second explanation box; the body-whitespace handling below matches the first
    // explanation text.
    _jspx_th_outputText0.setParent((Tag)_jspx_parent);
			_jspx_th_outputText0.setStyleClass("outputText");
                        _jspx_th_outputText0.setId("textTPCCredentialExplain2id");
                        _jspx_th_outputText0.setValue("#{msgtpc.tpcExplain2}");
                        _jspx_th_outputText0.setStyle("padding-bottom: 10px");
                        // Fixed tooltip; the displayed sentence comes from the tpcExplain2 bundle
                        // key.
                        _jspx_th_outputText0.setTitle("Disabled fields are fetched from Database");
                        
	    	if (_jspx_th_outputText0.doStartTag() != Tag.SKIP_BODY) {
                            	out.write(NEWLINE_TWO_TABS);
		}
		if (_jspx_th_outputText0.doEndTag() == Tag.SKIP_PAGE)
		{
			_jspx_th_outputText0.release();
			
			return true;
		}

		_jspx_th_outputText0.release();

                return false;
  }

/**
 *	Create panel box to hold the explain2 field.
 */
  private boolean panelBoxExplain2(PageContext pageContext)
	throws Throwable
  {
	JspWriter out = pageContext.getOut();
	PanelBoxTag _jspx_th_pnb_panelBox = new PanelBoxTag();
	_jspx_th_pnb_panelBox.setPageContext(pageContext);
	_jspx_th_pnb_panelBox.setParent(null);
			// Each panel id differs from the others so the components in the view stay distinct.
			_jspx_th_pnb_panelBox.setId("tpccredentialBoxid2");
			_jspx_th_pnb_panelBox.setLayout("pageDirection");
		// If the box skips its body, the child text is never created and only the box's end tag
		// runs.
		if (_jspx_th_pnb_panelBox.doStartTag() != Tag.SKIP_BODY) {
		  	out.write(NEWLINE_TWO_TABS);
                  	// A true result from the child means the page is ending, so it goes straight
                  	// up to _jspService.
                  	if (outputTextExplain2(_jspx_th_pnb_panelBox, pageContext))
                              	return true;
                	out.write(NEWLINE_TAB);
		}
		if (_jspx_th_pnb_panelBox.doEndTag() == Tag.SKIP_PAGE)
		{
			_jspx_th_pnb_panelBox.release();
			return true;
		}

		_jspx_th_pnb_panelBox.release();
                return false;
  }
  
/**
 *	The HOST IP prompt field.
 */
  private boolean outputTextHostIpPrompt(JspTag _jspx_parent, PageContext pageContext)
	throws Throwable
  {
    pageContext.getOut();
    OutputTextTag _jspx_th_outputText0 = new OutputTextTag();
    _jspx_th_outputText0.setPageContext(pageContext);
    // The host panel is the parent, putting this label in the same box as the host input.
    _jspx_th_outputText0.setParent((Tag)_jspx_parent);
			_jspx_th_outputText0.setId("tpcPage_HostIPPrompt");
			_jspx_th_outputText0.setStyleClass("outputText");
                        _jspx_th_outputText0.setValue("#{msgtpc.tpcHostIPPrompt}");
                        
			// Fixed tooltip; the label text comes from the tpcHostIPPrompt bundle key.
			_jspx_th_outputText0.setTitle("IPAddress or HostName");
		_jspx_th_outputText0.doStartTag();
		if (_jspx_th_outputText0.doEndTag() == Tag.SKIP_PAGE)
		{
			_jspx_th_outputText0.release();
			
			return true;
		}

		_jspx_th_outputText0.release();
                return false;
  }
  
/**
 *	The HOST IP field.
 */
  private boolean inputTextDirectedIp(JspTag _jspx_parent, PageContext pageContext)
	throws Throwable
  {
    pageContext.getOut();
    InputTextTag _jspx_th_h_inputTextDirectedIp = new InputTextTag();
    _jspx_th_h_inputTextDirectedIp.setPageContext(pageContext);
    _jspx_th_h_inputTextDirectedIp.setParent((Tag)_jspx_parent);
    			_jspx_th_h_inputTextDirectedIp.setStyleClass("inputText");
                        _jspx_th_h_inputTextDirectedIp.setId("tpcInptDirectedIP");
                        // Value binds to the tpcServerInfo property reached through
                        // advdisckey.dynamicPage2, so the field shows what that bean holds.
                        _jspx_th_h_inputTextDirectedIp.setValue("#{advdisckey.dynamicPage2.tpcServerInfo}");
                        // A disabled input is rendered greyed out; browsers do not submit disabled
                        // fields and JSF skips decoding them, so this property is only read.
                        _jspx_th_h_inputTextDirectedIp.setDisabled("true");
			_jspx_th_h_inputTextDirectedIp.setTitle("Disabled IPAddress or HostName");
		_jspx_th_h_inputTextDirectedIp.doStartTag();
		
		if (_jspx_th_h_inputTextDirectedIp.doEndTag() == Tag.SKIP_PAGE)
		{
			_jspx_th_h_inputTextDirectedIp.release();
			return true;
		}
		_jspx_th_h_inputTextDirectedIp.release();
                return false;
  }
  
/**
 *	Create panel box to hold the HOST IP field.
 */
  private boolean panelBoxHostIp(PageContext pageContext)
	throws Throwable
  {
	JspWriter out = pageContext.getOut();
	PanelBoxTag _jspx_th_pnb_panelBox = new PanelBoxTag();
	_jspx_th_pnb_panelBox.setPageContext(pageContext);
	_jspx_th_pnb_panelBox.setParent(null);
			_jspx_th_pnb_panelBox.setId("tpccredentialBox11");
			_jspx_th_pnb_panelBox.setLayout("pageDirection");
		if (_jspx_th_pnb_panelBox.doStartTag() != Tag.SKIP_BODY) {
		  	out.write(DOUBLE_NEWLINE_FOUR_TABS);
                  	// Prompt first and input second; with the vertical layout the label sits on
                  	// the row above the field.
                  	if (outputTextHostIpPrompt(_jspx_th_pnb_panelBox, pageContext))
                              	return true;
                	out.write(DOUBLE_NEWLINE_FOUR_TABS);
                  	// Runs only after the prompt finished without a skip.
                  	if (inputTextDirectedIp(_jspx_th_pnb_panelBox, pageContext))
                              	return true;
                	out.write(NEWLINE_FOUR_TABS_NEWLINE_THREE_TABS);
		}
		if (_jspx_th_pnb_panelBox.doEndTag() == Tag.SKIP_PAGE)
		{
			_jspx_th_pnb_panelBox.release();
			return true;
		}

		_jspx_th_pnb_panelBox.release();
                return false;
  }
  
/**
 *	The PORT prompt field.
 */
  private boolean outputTextPort(JspTag _jspx_parent, PageContext pageContext)
	throws Throwable
  {
    pageContext.getOut();
    OutputTextTag _jspx_th_outputText0 = new OutputTextTag();
    _jspx_th_outputText0.setPageContext(pageContext);
    _jspx_th_outputText0.setParent((Tag)_jspx_parent);
			_jspx_th_outputText0.setId("tpcPage_Port");
			_jspx_th_outputText0.setStyleClass("outputText");
                        _jspx_th_outputText0.setValue("#{msgtpc.tpcPort}");
                        _jspx_th_outputText0.setTitle("Port");
		_jspx_th_outputText0.doStartTag();
		if (_jspx_th_outputText0.doEndTag() == Tag.SKIP_PAGE)
		{
			_jspx_th_outputText0.release();
			return true;
		}

		_jspx_th_outputText0.release();
                return false;
  }
  
/**
 *	The PORT field.
 */
  private boolean inputTextPort(JspTag _jspx_parent, PageContext pageContext)
	throws Throwable
  {
    pageContext.getOut();
    InputTextTag _jspx_th_h_inputTextPort = new InputTextTag();
    _jspx_th_h_inputTextPort.setPageContext(pageContext);
    _jspx_th_h_inputTextPort.setParent((Tag)_jspx_parent);
    			_jspx_th_h_inputTextPort.setStyleClass("inputText");
                        _jspx_th_h_inputTextPort.setId("tpcInputPort");
                        // Value binds to the tpcPortInfo property of the same bean the host field
                        // uses.
                        _jspx_th_h_inputTextPort.setValue("#{advdisckey.dynamicPage2.tpcPortInfo}");
                        // Disabled like the host field, so the port is shown but not posted back.
                        _jspx_th_h_inputTextPort.setDisabled("true");
			_jspx_th_h_inputTextPort.setTitle("Disabled Port");
		_jspx_th_h_inputTextPort.doStartTag();
		
		if (_jspx_th_h_inputTextPort.doEndTag() == Tag.SKIP_PAGE)
		{
			_jspx_th_h_inputTextPort.release();
			return true;
		}
		_jspx_th_h_inputTextPort.release();
                return false;
  }
  
/**
 *	Create panel box to hold the port field.
 */
  private boolean panelBoxPort(PageContext pageContext)
	throws Throwable
  {
	JspWriter out = pageContext.getOut();
	PanelBoxTag _jspx_th_pnb_panelBox = new PanelBoxTag();
	_jspx_th_pnb_panelBox.setPageContext(pageContext);
	_jspx_th_pnb_panelBox.setParent(null);
			// pageDirection stacks the prompt and the port field vertically, as in the host panel.
			_jspx_th_pnb_panelBox.setId("tpccredentialBox21");
			_jspx_th_pnb_panelBox.setLayout("pageDirection");
		if (_jspx_th_pnb_panelBox.doStartTag() != Tag.SKIP_BODY) {
		  	out.write(DOUBLE_NEWLINE_FOUR_TABS);
                  	// As in every panel, a true result from a child ends the page at once.
                  	if (outputTextPort(_jspx_th_pnb_panelBox, pageContext))
                              	return true;
                	out.write(DOUBLE_NEWLINE_FOUR_TABS);
                  	if (inputTextPort(_jspx_th_pnb_panelBox, pageContext))
                              	return true;
                	out.write(NEWLINE_FOUR_TABS_NEWLINE_THREE_TABS);
		}
		if (_jspx_th_pnb_panelBox.doEndTag() == Tag.SKIP_PAGE)
		{
			_jspx_th_pnb_panelBox.release();
			return true;
		}

		_jspx_th_pnb_panelBox.release();
                return false;
  }

/**
 *	The USERID prompt field.
 */
  private boolean outputTextUserId(JspTag _jspx_parent, PageContext pageContext)
	throws Throwable
  {
    pageContext.getOut();
    OutputTextTag _jspx_th_outputText0 = new OutputTextTag();
    _jspx_th_outputText0.setPageContext(pageContext);
    _jspx_th_outputText0.setParent((Tag)_jspx_parent);
    
			_jspx_th_outputText0.setId("tpcPage_tpcUserId");
			_jspx_th_outputText0.setStyleClass("outputText");
                        // Label text comes from the tpcUserId bundle key; the title is a fixed
                        // tooltip.
                        _jspx_th_outputText0.setValue("#{msgtpc.tpcUserId}");
                        _jspx_th_outputText0.setTitle("TPC UserId");
                        _jspx_th_outputText0.doStartTag();
                        if (_jspx_th_outputText0.doEndTag() == Tag.SKIP_PAGE)
                                {
                                        _jspx_th_outputText0.release();
                                        return true;
                                }
                        _jspx_th_outputText0.release();
                return false;
  }
  
/**
 *	The USERID field.
 */
  private boolean inputTextUserId(JspTag _jspx_parent, PageContext pageContext)
	throws Throwable
  {
    pageContext.getOut();
	InputTextTag _jspx_th_h_inputTextUserId = new InputTextTag();
	_jspx_th_h_inputTextUserId.setPageContext(pageContext);
	_jspx_th_h_inputTextUserId.setParent((Tag)_jspx_parent);
		_jspx_th_h_inputTextUserId.setStyleClass("inputText");
                _jspx_th_h_inputTextUserId.setId("tpcUserId");
                // Not disabled, so the posted value goes through conversion and validation and is
                // then written to the bean's tpcUserId property.
                _jspx_th_h_inputTextUserId.setValue("#{advdisckey.dynamicPage2.tpcUserId}");
		// Tooltip for the editable user id field.
		_jspx_th_h_inputTextUserId.setTitle("Enter TPC User Id");
	_jspx_th_h_inputTextUserId.doStartTag();
	if (_jspx_th_h_inputTextUserId.doEndTag() == Tag.SKIP_PAGE)
	{
		_jspx_th_h_inputTextUserId.release();
		return true;
	}
	_jspx_th_h_inputTextUserId.release();
        return false;
  }
  
/**
 *	Create panel box to hold the USERID field.
 */
  private boolean panelBoxUserId(PageContext pageContext)
	throws Throwable
  {
	JspWriter out = pageContext.getOut();
	PanelBoxTag _jspx_th_pnb_panelBox = new PanelBoxTag();
	_jspx_th_pnb_panelBox.setPageContext(pageContext);
	_jspx_th_pnb_panelBox.setParent(null);
			_jspx_th_pnb_panelBox.setId("tpccredentialBox31");
			_jspx_th_pnb_panelBox.setLayout("pageDirection");
		if (_jspx_th_pnb_panelBox.doStartTag() != Tag.SKIP_BODY) {
		  	out.write(DOUBLE_NEWLINE_FOUR_TABS);
                  	// Same prompt-then-field order as the other input panels.
                  	if (outputTextUserId(_jspx_th_pnb_panelBox, pageContext))
                              	return true;
                	out.write(DOUBLE_NEWLINE_FOUR_TABS);
                  	if (inputTextUserId(_jspx_th_pnb_panelBox, pageContext))
                              	return true;
                	out.write(NEWLINE_FOUR_TABS_NEWLINE_THREE_TABS);
		}
		if (_jspx_th_pnb_panelBox.doEndTag() == Tag.SKIP_PAGE)
		{
			_jspx_th_pnb_panelBox.release();
			return true;
		}
		_jspx_th_pnb_panelBox.release();
                return false;
  }

/**
 *	The PASSWORD prompt field.
 */
  private boolean outputTextPassword(JspTag _jspx_parent, PageContext pageContext)
	throws Throwable
  {
    pageContext.getOut();
    OutputTextTag _jspx_th_outputText0 = new OutputTextTag();
    _jspx_th_outputText0.setPageContext(pageContext);
    _jspx_th_outputText0.setParent((Tag)_jspx_parent);
    
			_jspx_th_outputText0.setId("tpcPage_password");
			_jspx_th_outputText0.setStyleClass("outputText");
                        // Label text comes from the tpcPassword bundle key.
                        _jspx_th_outputText0.setValue("#{msgtpc.tpcPassword}");
                        _jspx_th_outputText0.setTitle("TPC Password");
                        _jspx_th_outputText0.doStartTag();
                        if (_jspx_th_outputText0.doEndTag() == Tag.SKIP_PAGE)
                                {
                                        _jspx_th_outputText0.release();
                                        return true;
                                }
                        _jspx_th_outputText0.release();
                return false;
  }
  
/**
 *	The PASSWORD secret field.
 */
  private boolean inputSecretPassword(JspTag _jspx_parent, PageContext pageContext)
	throws Throwable
  {
    pageContext.getOut();
	// InputSecretTag renders a password-type input; with the JSF default for redisplay, the bound
	// value is not written back into the page.
	InputSecretTag _jspx_th_h_inputSecretPasswd = new InputSecretTag();
	_jspx_th_h_inputSecretPasswd.setPageContext(pageContext);
	_jspx_th_h_inputSecretPasswd.setParent((Tag)_jspx_parent);
		_jspx_th_h_inputSecretPasswd.setStyleClass("inputText");
                _jspx_th_h_inputSecretPasswd.setId("tpcPassword");
                // Posted text is written to the bean's tpcPassword property, like the user id
                // field.
                _jspx_th_h_inputSecretPasswd.setValue("#{advdisckey.dynamicPage2.tpcPassword}");
		_jspx_th_h_inputSecretPasswd.setTitle("Enter TPC Password");
	_jspx_th_h_inputSecretPasswd.doStartTag();
	if (_jspx_th_h_inputSecretPasswd.doEndTag() == Tag.SKIP_PAGE)
	{
		_jspx_th_h_inputSecretPasswd.release();
		return true;
	}
	_jspx_th_h_inputSecretPasswd.release();
        return false;
  }
  
/**
 *	Create panel box to hold the PASSWORD secret field.
 */
  private boolean panelBoxPassword(PageContext pageContext)
	throws Throwable
  {
	JspWriter out = pageContext.getOut();
	PanelBoxTag _jspx_th_pnb_panelBox = new PanelBoxTag();
	_jspx_th_pnb_panelBox.setPageContext(pageContext);
	_jspx_th_pnb_panelBox.setParent(null);
			// Last panel on the page; when it finishes without a skip, _jspService writes the
			// closing whitespace.
			_jspx_th_pnb_panelBox.setId("tpccredentialBox41");
			_jspx_th_pnb_panelBox.setLayout("pageDirection");
		if (_jspx_th_pnb_panelBox.doStartTag() != Tag.SKIP_BODY) {
		  	out.write(DOUBLE_NEWLINE_FOUR_TABS);
                  	if (outputTextPassword(_jspx_th_pnb_panelBox, pageContext))
                              	return true;
                	out.write(DOUBLE_NEWLINE_FOUR_TABS);
                  	// Runs only if the password label did not end the page.
                  	if (inputSecretPassword(_jspx_th_pnb_panelBox, pageContext))
                              	return true;
                	out.write(NEWLINE_FOUR_TABS_NEWLINE_THREE_TABS);
		}
		// A skip here still ends the page, although nothing else follows this panel.
		if (_jspx_th_pnb_panelBox.doEndTag() == Tag.SKIP_PAGE)
		{
			_jspx_th_pnb_panelBox.release();
			return true;
		}
		
		_jspx_th_pnb_panelBox.release();
                return false;
  }
}
