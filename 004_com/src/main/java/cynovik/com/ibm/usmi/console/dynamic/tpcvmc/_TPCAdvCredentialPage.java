/*
 * Renders a credential form for a TPC server as a JSF view built from JSP tag handlers.
 * _jspService writes fixed whitespace chunks and, in a set order, calls one helper per top-level
 * tag; each helper creates a handler, sets its attributes, runs doStartTag and doEndTag, then
 * releases it. A resource bundle is loaded first under the name msgtpc, which later label values
 * resolve against. After it come a message box, two explanatory text panels, disabled host and
 * port fields, and editable user id and password fields bound to advdisckey.dynamicPage2. A helper
 * returns true when a tag ends the page, and every caller then returns at once, so no later tag
 * renders.
 */
package cynovik.com.ibm.usmi.console.dynamic.tpcvmc;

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

public final class _TPCAdvCredentialPage
  extends HttpJspBase
  implements JspClassInformation
{
  /**
   * Never assigned in this class, so getDependants returns null.
   */
  private static String[] _jspx_dependants;

  public String[] getDependants()
  {
    return _jspx_dependants;
  }

  /**
   * Reported through JspClassInformation by getVersionInformation; isDebugClassFile reports the
   * flag below, fixed at false.
   */
  private static String _jspx_classVersion = new String("unknown");
  private static boolean _jspx_isDebugClassFile = false;

  public String getVersionInformation()
  {
    return _jspx_classVersion;
  }

  public boolean isDebugClassFile()
  {
    return _jspx_isDebugClassFile;
  }

  /**
   * Whitespace written between tags is held in char arrays, so each write passes an existing array
   * instead of building a String per request.
   */
  private static final char[] _jsp_string1 = "\r\n".toCharArray();
  private static final char[] _jsp_string2 = "\r\n\r\n".toCharArray();
  private static final char[] _jsp_string3 = "\r\n\r\n\r\n".toCharArray();
  /**
   * Unlike the other chunks, this one holds a literal '=' between line breaks, and it is written
   * into the page right after the bundle loads.
   */
  private static final char[] _jsp_string4 = "\r\n=\r\n".toCharArray();
  private static final char[] _jsp_string5 = "\r\n\t\t".toCharArray();
  private static final char[] _jsp_string6 = "\r\n\t".toCharArray();
  private static final char[] _jsp_string7 = "\r\n\t\t\r\n\t".toCharArray();
  private static final char[] _jsp_string8 = "\r\n\r\n\t\t\t\t".toCharArray();
  private static final char[] _jsp_string9 = "\r\n\t\t\t\t\r\n\t\t\t".toCharArray();
  private static final char[] _jsp_string10 = "\r\n\t\t\t\r\n\t\t\t".toCharArray();
  private static final char[] _jsp_string11 = "\r\n\t\r\n".toCharArray();

  private static ProtectedFunctionMapper _jspx_fnmap = null;

  public _TPCAdvCredentialPage()
  {
  }

  /**
   * Handles one request by rendering the tags top to bottom into the page context's writer. A
   * skip-page signal from any tag stops rendering early. Other throwables are routed to the page
   * context's error handling, and the page context is released on every path.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    JspWriter out = null;
    JspWriter _jspx_out = null;


    try {
      _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
      // The content type is set before the page context and writer are obtained, so the UTF-8
      // header is in place before any body text is buffered.
      response.setContentType("text/html; charset=UTF-8");
      // The arguments ask for no error page URL, no session, an 8192-character buffer, and
      // auto-flush when that buffer fills.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, false, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      out = pageContext.getOut();
      // Keeps the writer first obtained, so the catch block clears that writer's buffer even if
      // out were reassigned later.
      _jspx_out = out;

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
      // The bundle must load before any outputText below, because their values such as
      // #{msgtpc.tpcPort} look keys up under the msgtpc name this tag sets.
      if (_jspx_meth_f_loadBundle_0(pageContext)) {
        return;
      }
      out.write(_jsp_string4);
      out.write(_jsp_string1);
      // The message box sits above the form panels, so bean messages appear before the credential
      // fields.
      if (_jspx_meth_usmc_messageBox_0(pageContext)) {
        return;
      }
      out.write(_jsp_string2);
      // The first two panels hold only explanatory text; panels 2 to 5 each pair a label with one
      // input, in the order host, port, user id, password.
      if (_jspx_meth_hx_panelBox_0(pageContext)) {
        return;
      }
      out.write(_jsp_string1);
      if (_jspx_meth_hx_panelBox_1(pageContext)) {
        return;
      }
      out.write(_jsp_string7);
      if (_jspx_meth_hx_panelBox_2(pageContext)) {
        return;
      }
      out.write(_jsp_string6);
      if (_jspx_meth_hx_panelBox_3(pageContext)) {
        return;
      }
      // The same separator is written before panels 4 and 5, so they sit at the same indentation
      // as the port panel.
      out.write(_jsp_string10);
      if (_jspx_meth_hx_panelBox_4(pageContext)) {
        return;
      }
      out.write(_jsp_string10);
      if (_jspx_meth_hx_panelBox_5(pageContext)) {
        return;
      }
      out.write(_jsp_string11);
    } catch (Throwable t) {
      // A SkipPageException means a tag ended the page on purpose, so it is not treated as an
      // error and buffered output is kept.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // Buffered output is discarded only when a buffer exists, so a half-rendered form is not
        // sent ahead of the error handling's output.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        // handlePageException passes the throwable to the container's page error handling;
        // pageContext is still null only if getPageContext itself threw.
        if (pageContext != null) pageContext.handlePageException(t);
      }
      else{
        // For the WebSphere subtype, a stack trace is printed only when tracing is enabled;
        // otherwise the skip is silent.
        if (t instanceof WsSkipPageException){
          ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
        }
      }
    } finally {
      // Runs after normal completion, after every early return on a skip-page result, and after
      // exceptions, so the page context always goes back to the factory.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

  /**
   * Top-level tag, so the parent is null; the bundle's base name is fixed here and exposed to the
   * rest of the page under var msgtpc. Returns true only when doEndTag answers SKIP_PAGE.
   */
  private boolean _jspx_meth_f_loadBundle_0(PageContext _jspx_page_context)
          throws Throwable
  {
    _jspx_page_context.getOut();
    //  f:loadBundle
    LoadBundleTag _jspx_th_f_loadBundle_0 = new LoadBundleTag();
    _jspx_th_f_loadBundle_0.setPageContext(_jspx_page_context);
    _jspx_th_f_loadBundle_0.setParent(null);
    _jspx_th_f_loadBundle_0.setBasename("com.ibm.usmi.console.advanceddiscovery.tpcvmc.nl1.AdvancedDiscoveryTPCVMCPortletResource");
    _jspx_th_f_loadBundle_0.setVar("msgtpc");
    _jspx_th_f_loadBundle_0.doStartTag();
    // release runs on both branches, so the handler never keeps this request's attributes after
    // the method returns.
    if (_jspx_th_f_loadBundle_0.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_f_loadBundle_0.release();
      return true;
    }
    _jspx_th_f_loadBundle_0.release();
    return false;
  }

  /**
   * Message box bound to messageBoxBean: messages come from its messages collection, and help,
   * close and response events go to the three handler methods. All attributes are passed as
   * strings, including the true values for immediate and closeLinkVisible.
   */
  private boolean _jspx_meth_usmc_messageBox_0(PageContext _jspx_page_context)
          throws Throwable
  {
    _jspx_page_context.getOut();
    //  usmc:messageBox
    MessageBoxTag _jspx_th_usmc_messageBox_0 = new MessageBoxTag();
    _jspx_th_usmc_messageBox_0.setPageContext(_jspx_page_context);
    _jspx_th_usmc_messageBox_0.setParent(null);
    // This id sets the component id of the message box within the view.
    _jspx_th_usmc_messageBox_0.setId("Name_messageboxtpc1");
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

  /**
   * Renders the first explanatory line from bundle key tpcCredentialExplain1 inside panel 0, with
   * 10px padding below. The panel handler passed in becomes the parent, which is why it is cast to
   * Tag.
   */
  private boolean _jspx_meth_h_outputText_0(JspTag _jspx_th_hx_panelBox_0, PageContext _jspx_page_context)
          throws Throwable
  {
    JspWriter out = _jspx_page_context.getOut();
    //  h:outputText
    OutputTextTag _jspx_th_h_outputText_0 = new OutputTextTag();
    _jspx_th_h_outputText_0.setPageContext(_jspx_page_context);
    _jspx_th_h_outputText_0.setParent((Tag) _jspx_th_hx_panelBox_0);
    _jspx_th_h_outputText_0.setStyleClass("outputText");
    _jspx_th_h_outputText_0.setId("textTPCCredentialExplain1");
    _jspx_th_h_outputText_0.setValue("#{msgtpc.tpcCredentialExplain1}");
    _jspx_th_h_outputText_0.setStyle("padding-bottom: 10px");
    _jspx_th_h_outputText_0.setTitle("credentials for the TPC Server");
    int _jspx_eval_h_outputText_0 = _jspx_th_h_outputText_0.doStartTag();
    // Whitespace is written as the tag body only when doStartTag does not return SKIP_BODY.
    if (_jspx_eval_h_outputText_0 != Tag.SKIP_BODY) {
      out.write(_jsp_string5);
    }
    if (_jspx_th_h_outputText_0.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_h_outputText_0.release();
      return true;
    }
    _jspx_th_h_outputText_0.release();
    return false;
  }

  /**
   * Top-level panel stacking its children vertically (pageDirection). The child outputText is
   * rendered between whitespace chunks only if the panel's doStartTag evaluates its body.
   */
  private boolean _jspx_meth_hx_panelBox_0(PageContext _jspx_page_context)
          throws Throwable
  {
    JspWriter out = _jspx_page_context.getOut();
    //  hx:panelBox
    PanelBoxTag _jspx_th_hx_panelBox_0 = new PanelBoxTag();
    _jspx_th_hx_panelBox_0.setPageContext(_jspx_page_context);
    _jspx_th_hx_panelBox_0.setParent(null);
    _jspx_th_hx_panelBox_0.setId("tpccredentialBox10");
    _jspx_th_hx_panelBox_0.setLayout("pageDirection");
    int _jspx_eval_hx_panelBox_0 = _jspx_th_hx_panelBox_0.doStartTag();
    if (_jspx_eval_hx_panelBox_0 != Tag.SKIP_BODY) {
      out.write(_jsp_string5);
      // When the child signals skip-page, true is returned at once; the panel's doEndTag and
      // release are then not called.
      if (_jspx_meth_h_outputText_0((JspTag) _jspx_th_hx_panelBox_0, _jspx_page_context))
        return true;
      out.write(_jsp_string6);
    }
    if (_jspx_th_hx_panelBox_0.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_hx_panelBox_0.release();
      return true;
    }
    _jspx_th_hx_panelBox_0.release();
    return false;
  }

  /**
   * Same pattern as the first explanatory text, but with id textTPCCredentialExplain2id and the
   * value from bundle key tpcExplain2, placed inside panel 1.
   */
  private boolean _jspx_meth_h_outputText_1(JspTag _jspx_th_hx_panelBox_1, PageContext _jspx_page_context)
          throws Throwable
  {
    JspWriter out = _jspx_page_context.getOut();
    //  h:outputText
    OutputTextTag _jspx_th_h_outputText_1 = new OutputTextTag();
    _jspx_th_h_outputText_1.setPageContext(_jspx_page_context);
    _jspx_th_h_outputText_1.setParent((Tag) _jspx_th_hx_panelBox_1);
    _jspx_th_h_outputText_1.setStyleClass("outputText");
    _jspx_th_h_outputText_1.setId("textTPCCredentialExplain2id");
    _jspx_th_h_outputText_1.setValue("#{msgtpc.tpcExplain2}");
    _jspx_th_h_outputText_1.setStyle("padding-bottom: 10px");
    _jspx_th_h_outputText_1.setTitle("Disabled fields are fetched from Database");
    int _jspx_eval_h_outputText_1 = _jspx_th_h_outputText_1.doStartTag();
    if (_jspx_eval_h_outputText_1 != Tag.SKIP_BODY) {
      out.write(_jsp_string5);
    }
    if (_jspx_th_h_outputText_1.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_h_outputText_1.release();
      return true;
    }
    _jspx_th_h_outputText_1.release();
    return false;
  }

  /**
   * Second explanatory panel, id tpccredentialBoxid2, holding only the text from
   * _jspx_meth_h_outputText_1. Control flow is the same as panel 0.
   */
  private boolean _jspx_meth_hx_panelBox_1(PageContext _jspx_page_context)
          throws Throwable
  {
    JspWriter out = _jspx_page_context.getOut();
    //  hx:panelBox
    PanelBoxTag _jspx_th_hx_panelBox_1 = new PanelBoxTag();
    _jspx_th_hx_panelBox_1.setPageContext(_jspx_page_context);
    _jspx_th_hx_panelBox_1.setParent(null);
    _jspx_th_hx_panelBox_1.setId("tpccredentialBoxid2");
    _jspx_th_hx_panelBox_1.setLayout("pageDirection");
    int _jspx_eval_hx_panelBox_1 = _jspx_th_hx_panelBox_1.doStartTag();
    if (_jspx_eval_hx_panelBox_1 != Tag.SKIP_BODY) {
      out.write(_jsp_string5);
      if (_jspx_meth_h_outputText_1((JspTag) _jspx_th_hx_panelBox_1, _jspx_page_context))
        return true;
      out.write(_jsp_string6);
    }
    if (_jspx_th_hx_panelBox_1.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_hx_panelBox_1.release();
      return true;
    }
    _jspx_th_hx_panelBox_1.release();
    return false;
  }

  /**
   * Label for the server address field, from bundle key tpcHostIPPrompt. This tag has no body
   * text, so the doStartTag result is not checked.
   */
  private boolean _jspx_meth_h_outputText_2(JspTag _jspx_th_hx_panelBox_2, PageContext _jspx_page_context)
          throws Throwable
  {
    _jspx_page_context.getOut();
    //  h:outputText
    OutputTextTag _jspx_th_h_outputText_2 = new OutputTextTag();
    _jspx_th_h_outputText_2.setPageContext(_jspx_page_context);
    _jspx_th_h_outputText_2.setParent((Tag) _jspx_th_hx_panelBox_2);
    _jspx_th_h_outputText_2.setId("tpcPage_HostIPPrompt");
    _jspx_th_h_outputText_2.setStyleClass("outputText");
    _jspx_th_h_outputText_2.setValue("#{msgtpc.tpcHostIPPrompt}");
    _jspx_th_h_outputText_2.setTitle("IPAddress or HostName");
    _jspx_th_h_outputText_2.doStartTag();
    if (_jspx_th_h_outputText_2.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_h_outputText_2.release();
      return true;
    }
    _jspx_th_h_outputText_2.release();
    return false;
  }

  /**
   * Shows the server address from dynamicPage2.tpcServerInfo. Disabled, so the browser displays it
   * but does not submit it, and this field cannot change the bean.
   */
  private boolean _jspx_meth_h_inputText_0(JspTag _jspx_th_hx_panelBox_2, PageContext _jspx_page_context)
          throws Throwable
  {
    _jspx_page_context.getOut();
    //  h:inputText
    InputTextTag _jspx_th_h_inputText_0 = new InputTextTag();
    _jspx_th_h_inputText_0.setPageContext(_jspx_page_context);
    _jspx_th_h_inputText_0.setParent((Tag) _jspx_th_hx_panelBox_2);
    _jspx_th_h_inputText_0.setStyleClass("inputText");
    _jspx_th_h_inputText_0.setId("tpcInptDirectedIP");
    _jspx_th_h_inputText_0.setValue("#{advdisckey.dynamicPage2.tpcServerInfo}");
    _jspx_th_h_inputText_0.setDisabled("true");
    _jspx_th_h_inputText_0.setTitle("Disabled IPAddress or HostName");
    _jspx_th_h_inputText_0.doStartTag();
    if (_jspx_th_h_inputText_0.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_h_inputText_0.release();
      return true;
    }
    _jspx_th_h_inputText_0.release();
    return false;
  }

  /**
   * Panel pairing the host label with the disabled host field, label first; the whitespace chunks
   * around them are written only when the panel body is evaluated.
   */
  private boolean _jspx_meth_hx_panelBox_2(PageContext _jspx_page_context)
          throws Throwable
  {
    JspWriter out = _jspx_page_context.getOut();
    //  hx:panelBox
    PanelBoxTag _jspx_th_hx_panelBox_2 = new PanelBoxTag();
    _jspx_th_hx_panelBox_2.setPageContext(_jspx_page_context);
    _jspx_th_hx_panelBox_2.setParent(null);
    _jspx_th_hx_panelBox_2.setId("tpccredentialBox11");
    _jspx_th_hx_panelBox_2.setLayout("pageDirection");
    int _jspx_eval_hx_panelBox_2 = _jspx_th_hx_panelBox_2.doStartTag();
    if (_jspx_eval_hx_panelBox_2 != Tag.SKIP_BODY) {
      out.write(_jsp_string8);
      // Each child result is checked before the next child runs, so a skip-page from the label
      // prevents the input from rendering.
      if (_jspx_meth_h_outputText_2((JspTag) _jspx_th_hx_panelBox_2, _jspx_page_context))
        return true;
      out.write(_jsp_string8);
      if (_jspx_meth_h_inputText_0((JspTag) _jspx_th_hx_panelBox_2, _jspx_page_context))
        return true;
      out.write(_jsp_string9);
    }
    if (_jspx_th_hx_panelBox_2.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_hx_panelBox_2.release();
      return true;
    }
    _jspx_th_hx_panelBox_2.release();
    return false;
  }

  /**
   * Label for the port field, from bundle key tpcPort, with the same shape as the host label.
   */
  private boolean _jspx_meth_h_outputText_3(JspTag _jspx_th_hx_panelBox_3, PageContext _jspx_page_context)
          throws Throwable
  {
    _jspx_page_context.getOut();
    //  h:outputText
    OutputTextTag _jspx_th_h_outputText_3 = new OutputTextTag();
    _jspx_th_h_outputText_3.setPageContext(_jspx_page_context);
    _jspx_th_h_outputText_3.setParent((Tag) _jspx_th_hx_panelBox_3);
    _jspx_th_h_outputText_3.setId("tpcPage_Port");
    _jspx_th_h_outputText_3.setStyleClass("outputText");
    _jspx_th_h_outputText_3.setValue("#{msgtpc.tpcPort}");
    _jspx_th_h_outputText_3.setTitle("Port");
    _jspx_th_h_outputText_3.doStartTag();
    if (_jspx_th_h_outputText_3.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_h_outputText_3.release();
      return true;
    }
    _jspx_th_h_outputText_3.release();
    return false;
  }

  /**
   * Shows the port from dynamicPage2.tpcPortInfo as a disabled field, so, like the host field, it
   * is display-only.
   */
  private boolean _jspx_meth_h_inputText_1(JspTag _jspx_th_hx_panelBox_3, PageContext _jspx_page_context)
          throws Throwable
  {
    _jspx_page_context.getOut();
    //  h:inputText
    InputTextTag _jspx_th_h_inputText_1 = new InputTextTag();
    _jspx_th_h_inputText_1.setPageContext(_jspx_page_context);
    _jspx_th_h_inputText_1.setParent((Tag) _jspx_th_hx_panelBox_3);
    _jspx_th_h_inputText_1.setStyleClass("inputText");
    _jspx_th_h_inputText_1.setId("tpcInputPort");
    _jspx_th_h_inputText_1.setValue("#{advdisckey.dynamicPage2.tpcPortInfo}");
    _jspx_th_h_inputText_1.setDisabled("true");
    _jspx_th_h_inputText_1.setTitle("Disabled Port");
    _jspx_th_h_inputText_1.doStartTag();
    if (_jspx_th_h_inputText_1.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_h_inputText_1.release();
      return true;
    }
    _jspx_th_h_inputText_1.release();
    return false;
  }

  /**
   * Port panel, id tpccredentialBox21, built the same way as the host panel: label, then disabled
   * input.
   */
  private boolean _jspx_meth_hx_panelBox_3(PageContext _jspx_page_context)
          throws Throwable
  {
    JspWriter out = _jspx_page_context.getOut();
    //  hx:panelBox
    PanelBoxTag _jspx_th_hx_panelBox_3 = new PanelBoxTag();
    _jspx_th_hx_panelBox_3.setPageContext(_jspx_page_context);
    _jspx_th_hx_panelBox_3.setParent(null);
    _jspx_th_hx_panelBox_3.setId("tpccredentialBox21");
    _jspx_th_hx_panelBox_3.setLayout("pageDirection");
    int _jspx_eval_hx_panelBox_3 = _jspx_th_hx_panelBox_3.doStartTag();
    if (_jspx_eval_hx_panelBox_3 != Tag.SKIP_BODY) {
      out.write(_jsp_string8);
      if (_jspx_meth_h_outputText_3((JspTag) _jspx_th_hx_panelBox_3, _jspx_page_context))
        return true;
      out.write(_jsp_string8);
      if (_jspx_meth_h_inputText_1((JspTag) _jspx_th_hx_panelBox_3, _jspx_page_context))
        return true;
      out.write(_jsp_string9);
    }
    if (_jspx_th_hx_panelBox_3.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_hx_panelBox_3.release();
      return true;
    }
    _jspx_th_hx_panelBox_3.release();
    return false;
  }

  /**
   * Label for the user id field, from bundle key tpcUserId.
   */
  private boolean _jspx_meth_h_outputText_4(JspTag _jspx_th_hx_panelBox_4, PageContext _jspx_page_context)
          throws Throwable
  {
    _jspx_page_context.getOut();
    //  h:outputText
    OutputTextTag _jspx_th_h_outputText_4 = new OutputTextTag();
    _jspx_th_h_outputText_4.setPageContext(_jspx_page_context);
    _jspx_th_h_outputText_4.setParent((Tag) _jspx_th_hx_panelBox_4);
    _jspx_th_h_outputText_4.setId("tpcPage_tpcUserId");
    _jspx_th_h_outputText_4.setStyleClass("outputText");
    _jspx_th_h_outputText_4.setValue("#{msgtpc.tpcUserId}");
    _jspx_th_h_outputText_4.setTitle("TPC UserId");
    _jspx_th_h_outputText_4.doStartTag();
    if (_jspx_th_h_outputText_4.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_h_outputText_4.release();
      return true;
    }
    _jspx_th_h_outputText_4.release();
    return false;
  }

  /**
   * Editable text field bound to dynamicPage2.tpcUserId. It has no disabled attribute, so the
   * value the user types is posted back and applied to that bean property.
   */
  private boolean _jspx_meth_h_inputText_2(JspTag _jspx_th_hx_panelBox_4, PageContext _jspx_page_context)
          throws Throwable
  {
    _jspx_page_context.getOut();
    //  h:inputText
    InputTextTag _jspx_th_h_inputText_2 = new InputTextTag();
    _jspx_th_h_inputText_2.setPageContext(_jspx_page_context);
    _jspx_th_h_inputText_2.setParent((Tag) _jspx_th_hx_panelBox_4);
    _jspx_th_h_inputText_2.setStyleClass("inputText");
    _jspx_th_h_inputText_2.setId("tpcUserId");
    _jspx_th_h_inputText_2.setValue("#{advdisckey.dynamicPage2.tpcUserId}");
    _jspx_th_h_inputText_2.setTitle("Enter TPC User Id");
    _jspx_th_h_inputText_2.doStartTag();
    if (_jspx_th_h_inputText_2.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_h_inputText_2.release();
      return true;
    }
    _jspx_th_h_inputText_2.release();
    return false;
  }

  /**
   * User id panel, id tpccredentialBox31, label then editable input, with the same skip-page
   * checks as the other input panels.
   */
  private boolean _jspx_meth_hx_panelBox_4(PageContext _jspx_page_context)
          throws Throwable
  {
    JspWriter out = _jspx_page_context.getOut();
    //  hx:panelBox
    PanelBoxTag _jspx_th_hx_panelBox_4 = new PanelBoxTag();
    _jspx_th_hx_panelBox_4.setPageContext(_jspx_page_context);
    _jspx_th_hx_panelBox_4.setParent(null);
    _jspx_th_hx_panelBox_4.setId("tpccredentialBox31");
    _jspx_th_hx_panelBox_4.setLayout("pageDirection");
    int _jspx_eval_hx_panelBox_4 = _jspx_th_hx_panelBox_4.doStartTag();
    if (_jspx_eval_hx_panelBox_4 != Tag.SKIP_BODY) {
      out.write(_jsp_string8);
      if (_jspx_meth_h_outputText_4((JspTag) _jspx_th_hx_panelBox_4, _jspx_page_context))
        return true;
      out.write(_jsp_string8);
      if (_jspx_meth_h_inputText_2((JspTag) _jspx_th_hx_panelBox_4, _jspx_page_context))
        return true;
      out.write(_jsp_string9);
    }
    if (_jspx_th_hx_panelBox_4.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_hx_panelBox_4.release();
      return true;
    }
    _jspx_th_hx_panelBox_4.release();
    return false;
  }

  /**
   * Label for the password field, from bundle key tpcPassword.
   */
  private boolean _jspx_meth_h_outputText_5(JspTag _jspx_th_hx_panelBox_5, PageContext _jspx_page_context)
          throws Throwable
  {
    _jspx_page_context.getOut();
    //  h:outputText
    OutputTextTag _jspx_th_h_outputText_5 = new OutputTextTag();
    _jspx_th_h_outputText_5.setPageContext(_jspx_page_context);
    _jspx_th_h_outputText_5.setParent((Tag) _jspx_th_hx_panelBox_5);
    _jspx_th_h_outputText_5.setId("tpcPage_password");
    _jspx_th_h_outputText_5.setStyleClass("outputText");
    _jspx_th_h_outputText_5.setValue("#{msgtpc.tpcPassword}");
    _jspx_th_h_outputText_5.setTitle("TPC Password");
    _jspx_th_h_outputText_5.doStartTag();
    if (_jspx_th_h_outputText_5.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_h_outputText_5.release();
      return true;
    }
    _jspx_th_h_outputText_5.release();
    return false;
  }

  /**
   * Password field bound to dynamicPage2.tpcPassword. h:inputSecret renders a masked password
   * input, and with redisplay left at its default of false, a stored value is not written back
   * into the page.
   */
  private boolean _jspx_meth_h_inputSecret_0(JspTag _jspx_th_hx_panelBox_5, PageContext _jspx_page_context)
          throws Throwable
  {
    _jspx_page_context.getOut();
    //  h:inputSecret
    InputSecretTag _jspx_th_h_inputSecret_0 = new InputSecretTag();
    _jspx_th_h_inputSecret_0.setPageContext(_jspx_page_context);
    _jspx_th_h_inputSecret_0.setParent((Tag) _jspx_th_hx_panelBox_5);
    _jspx_th_h_inputSecret_0.setStyleClass("inputText");
    _jspx_th_h_inputSecret_0.setId("tpcPassword");
    _jspx_th_h_inputSecret_0.setValue("#{advdisckey.dynamicPage2.tpcPassword}");
    _jspx_th_h_inputSecret_0.setTitle("Enter TPC Password");
    _jspx_th_h_inputSecret_0.doStartTag();
    if (_jspx_th_h_inputSecret_0.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_h_inputSecret_0.release();
      return true;
    }
    _jspx_th_h_inputSecret_0.release();
    return false;
  }

  /**
   * Last panel, id tpccredentialBox41, pairing the password label with the secret input; after it
   * returns false, _jspService writes the closing whitespace and the response ends.
   */
  private boolean _jspx_meth_hx_panelBox_5(PageContext _jspx_page_context)
          throws Throwable
  {
    JspWriter out = _jspx_page_context.getOut();
    //  hx:panelBox
    PanelBoxTag _jspx_th_hx_panelBox_5 = new PanelBoxTag();
    _jspx_th_hx_panelBox_5.setPageContext(_jspx_page_context);
    _jspx_th_hx_panelBox_5.setParent(null);
    _jspx_th_hx_panelBox_5.setId("tpccredentialBox41");
    _jspx_th_hx_panelBox_5.setLayout("pageDirection");
    int _jspx_eval_hx_panelBox_5 = _jspx_th_hx_panelBox_5.doStartTag();
    if (_jspx_eval_hx_panelBox_5 != Tag.SKIP_BODY) {
      out.write(_jsp_string8);
      if (_jspx_meth_h_outputText_5((JspTag) _jspx_th_hx_panelBox_5, _jspx_page_context))
        return true;
      out.write(_jsp_string8);
      if (_jspx_meth_h_inputSecret_0((JspTag) _jspx_th_hx_panelBox_5, _jspx_page_context))
        return true;
      out.write(_jsp_string9);
    }
    if (_jspx_th_hx_panelBox_5.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_th_hx_panelBox_5.release();
      return true;
    }
    _jspx_th_hx_panelBox_5.release();
    return false;
  }
}
