// Stand-in for the messageBox JSP tag of the Systems Director web console SDK, the host that loads the Director plug-ins (004).
package com.ibm.usmi.console.widgets;

import javax.servlet.jsp.tagext.TagSupport;

/** The console's message box; it keeps the attributes the page gives it (EL texts as written). */
public class MessageBoxTag extends TagSupport {

    private String messageCollection;
    private String styleClass;
    private String immediate;
    private String closeLinkVisible;
    private String helpListener;
    private String closeListener;
    private String responseListener;

    public void setMessageCollection(String messageCollection) {
        this.messageCollection = messageCollection;
    }

    public String getMessageCollection() {
        return messageCollection;
    }

    public void setStyleClass(String styleClass) {
        this.styleClass = styleClass;
    }

    public String getStyleClass() {
        return styleClass;
    }

    public void setImmediate(String immediate) {
        this.immediate = immediate;
    }

    public String getImmediate() {
        return immediate;
    }

    public void setCloseLinkVisible(String closeLinkVisible) {
        this.closeLinkVisible = closeLinkVisible;
    }

    public String getCloseLinkVisible() {
        return closeLinkVisible;
    }

    public void setHelpListener(String helpListener) {
        this.helpListener = helpListener;
    }

    public String getHelpListener() {
        return helpListener;
    }

    public void setCloseListener(String closeListener) {
        this.closeListener = closeListener;
    }

    public String getCloseListener() {
        return closeListener;
    }

    public void setResponseListener(String responseListener) {
        this.responseListener = responseListener;
    }

    public String getResponseListener() {
        return responseListener;
    }
}
