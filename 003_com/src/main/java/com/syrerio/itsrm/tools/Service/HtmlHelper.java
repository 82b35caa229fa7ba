package com.syrerio.itsrm.tools.Service;

/**
 * Html Helper for formatting purposes.
 * 
 *
 */
public class HtmlHelper
{

	/**
	 * Default Constructor
	 */
	public HtmlHelper()
	{
	}

	/**
	 * Open HTML.
	 * @return
	 */
	public String openHTML() { return "<html>"; }

	/**
	 * Open Header.
	 * @return
	 */
	public String openHeader() { return "<head>"; }

	/**
	 * Open Title.
	 * @return
	 */
	public String openTitle() { return "<title>"; }

	/**
	 * Open Body.
	 * @return
	 */
	public String openBody() { return "<body>"; }

	/**
	 * Paragraph.
	 * @return
	 */
	public String openPara() { return "<p>"; }

	/**
	 * Line.
	 * @return
	 */
	public String openLine() { return "<div>"; }

	/**
	 * Sub-header 1.
	 * @return
	 */
	public String openSubHeader1() { return "<h1>"; }

	/**
	 * Sub-header 2.
	 * @return
	 */
	public String openSubHeader2() { return "<h2>"; }

	/**
	 * Sub-header 3.
	 * @return
	 */
	public String openSubHeader3() { return "<h3>"; }

	/**
	 * openBullet.
	 * @return
	 */
	public String openBullet() { return "<li>"; }

	/**
	 * Open Table.
	 * @return
	 */
	public String openGTable()     	{ return "<table bgcolor=" + '#' + "CCCCCC>"; }

	/**
	 * Open Table.
	 * @return
	 */
	public String openTable()     	{ return "<table>"; }
	
	/**
	 * Open Table Head.
	 * @return
	 */
	public String openTableHead()     	{ return "<theader>"; }
	
	/**
	 * Open Table Body.
	 * @return
	 */
	public String openTableBody()     	{ return "<tbody>"; }
	
	/**
	 * Open Table Row.
	 * @return
	 */
	public String openTableRow()     	{ return "<tr>"; }
	
	/**
	 * Open Table Element.
	 * @return
	 */
	public String openTableEle() 	{ return "<td>"; }

	/**
	 * Open Format.
	 * @return
	 */
	public String openFormat() 	{ return "<pre>"; }



	/**
	 * Close HTML.
	 * @return
	 */
	public String closeHTML() { return "</html>"; }

	/**
	 * Close Header.
	 * @return
	 */
	public String closeHeader() { return "</head>"; }

	/**
	 * Close Title.
	 * @return
	 */
	public String closeTitle() { return "</title>"; }

	/**
	 * Close Body.
	 * @return
	 */
	public String closeBody() { return "</body>"; }

	/**
	 * close Paragraph.
	 * @return
	 */
	public String closePara() { return "</p>"; }

	/**
	 * Close line.
	 * @return
	 */
	public String closeLine() { return "</div>"; }

	/**
	 * Close sub-header 1.
	 * @return
	 */
	public String closeSubHeader1() { return "</h1>"; }

	/**
	 * Close sub-header 2.
	 * @return
	 */
	public String closeSubHeader2() { return "</h2>"; }

	/**
	 * Close sub-header 3.
	 * @return
	 */
	public String closeSubHeader3() { return "</h3>"; }

	public String closeBullet() { return "</li>"; }

	/**
	 * Close Table.
	 * @return
	 */
	public String closeTable() 		{ return "</table>"; }
	
	/**
	 * Close Table Head.
	 * @return
	 */
	public String closeTableHead() 		{ return "</theader>"; }
	
	/**
	 * Close Table Body.
	 * @return
	 */
	public String closeTableBody() 		{ return "</tbody>"; }
	
	/**
	 * Close Table Row.
	 * @return
	 */
	public String closeTableRow() { return "</tr>"; }
	
	/**
	 * Close Table Element.
	 * @return
	 */
	public String closeTableEle() { return "</td>"; }

	/**
	 * Close Format.
	 * @return
	 */
	public String closeFormat() { return "</pre>"; }


	/**
	 * Write Entry.
	 * @param str
	 * @return
	 */
	public String writeTableEntry(String str)
	{
		// The text is inserted without escaping, so any markup characters in str become part of
		// the HTML.
		return new String("<td>" + str + "</td>");
	}


	/**
	 * Write Row.
	 * @param str
	 * @return
	 */
	public String writeTableRow(String str)
	{
		// Produces one row with a single cell, e.g. "x" becomes "<tr><td>x</td></tr>".
		return new String( openTableRow() + writeTableEntry(str) + closeTableRow() );
	}



	/**
	 * Write Line.
	 * @return
	 */
	public String writeLine() { return "<hr>"; }

	/**
	 * new Line.
	 * @return
	 */
	public String newLine() { return "<br>"; }

	/**
	 * Strong.
	 * @param str
	 * @return
	 */
	public String strong(String str)		{ return "<strong>" + str + "</strong>"; }

	/**
	 * Bold.
	 * @param str
	 * @return
	 */
	public String bold(String str)		{ return "<b>" + str + "</b>"; }

	/**
	 * Italic.
	 * @param str
	 * @return
	 */
	public String italics(String str) 	{ return "<i>" + str + "</i>"; }

	/**
	 * Underline.
	 * @param str
	 * @return
	 */
	public String underline(String str) { return "<u>" + str + "</u>"; }


}
