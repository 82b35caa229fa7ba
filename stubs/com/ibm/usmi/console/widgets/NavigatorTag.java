// Stand-in for the navigatorWidget JSP tag of the Systems Director web console SDK, the host that loads the Director plug-ins (004).
package com.ibm.usmi.console.widgets;

import javax.servlet.jsp.tagext.TagSupport;

/** The console's navigator table; it keeps the attributes the page gives it (EL texts as written). */
public class NavigatorTag extends TagSupport {

    private String modelID;
    private String homeID;
    private String width;
    private String selectionPolicy;
    private String hyperlinkNavigationalHistory;
    private String initialSelection;
    private String includeEmptyRows;
    private String rows;

    public void setModelID(String modelID) {
        this.modelID = modelID;
    }

    public String getModelID() {
        return modelID;
    }

    public void setHomeID(String homeID) {
        this.homeID = homeID;
    }

    public String getHomeID() {
        return homeID;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getWidth() {
        return width;
    }

    public void setSelectionPolicy(String selectionPolicy) {
        this.selectionPolicy = selectionPolicy;
    }

    public String getSelectionPolicy() {
        return selectionPolicy;
    }

    public void setHyperlinkNavigationalHistory(String hyperlinkNavigationalHistory) {
        this.hyperlinkNavigationalHistory = hyperlinkNavigationalHistory;
    }

    public String getHyperlinkNavigationalHistory() {
        return hyperlinkNavigationalHistory;
    }

    public void setInitialSelection(String initialSelection) {
        this.initialSelection = initialSelection;
    }

    public String getInitialSelection() {
        return initialSelection;
    }

    public void setIncludeEmptyRows(String includeEmptyRows) {
        this.includeEmptyRows = includeEmptyRows;
    }

    public String getIncludeEmptyRows() {
        return includeEmptyRows;
    }

    public void setRows(String rows) {
        this.rows = rows;
    }

    public String getRows() {
        return rows;
    }
}
