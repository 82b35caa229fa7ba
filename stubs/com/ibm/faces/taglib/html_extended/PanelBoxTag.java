// Stand-in for the extended JSF tag library's panel box (on the JSP API): a table around its body,
// with an optional caption; the layout ("pageDirection", ...) is the cell's class.
package com.ibm.faces.taglib.html_extended;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

public class PanelBoxTag extends TagSupport {

    private String layout, title, width, cellpadding, cellspacing;

    public void setLayout(String layout) { this.layout = layout; }
    public void setTitle(String title) { this.title = title; }
    public void setWidth(String width) { this.width = width; }
    public void setCellpadding(String cellpadding) { this.cellpadding = cellpadding; }
    public void setCellspacing(String cellspacing) { this.cellspacing = cellspacing; }

    private static String attr(String name, String value) {
        return value == null ? "" : " " + name + "=\"" + value.replace("&", "&amp;").replace("\"", "&quot;") + "\"";
    }

    public int doStartTag() throws JspException {
        try {
            JspWriter out = pageContext.getOut();
            out.print("<table" + attr("id", getId()) + attr("width", width) + attr("cellpadding", cellpadding)
                    + attr("cellspacing", cellspacing) + " class=\"panelBox\">");
            if (title != null) {
                out.print("<caption>" + title.replace("&", "&amp;").replace("<", "&lt;") + "</caption>");
            }
            out.print("<tr><td" + attr("class", layout) + ">");
        } catch (IOException e) {
            throw new JspException(e);
        }
        return EVAL_BODY_INCLUDE;
    }

    public int doEndTag() throws JspException {
        try {
            pageContext.getOut().print("</td></tr></table>");
        } catch (IOException e) {
            throw new JspException(e);
        }
        return EVAL_PAGE;
    }

    public void release() {
        super.release();
        layout = title = width = cellpadding = cellspacing = null;
    }
}
