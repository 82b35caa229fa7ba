/*
 * Builds an HTML report by appending one line at a time to a file, opening and closing the file on
 * every write. The constructor deletes any existing file, so each report starts empty. Callers are
 * expected to call openHTML first, then pairs of openHTMLSection and closeHTMLSection with text
 * written between them, then closeHTML. Each section is a clickable "+" row plus a hidden row that
 * the embedded script shows or hides by id. HtmlHelper supplies the tag strings.
 */
package com.syrerio.itsrm.tools.Service;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Writes HTML output to a file.
 * 
 * htmlFile.java
 */
public class HtmlFile
{

	 /** The Constant MODE_READ. */
 	public final static int MODE_READ = 0;
	
	 /** The Constant MODE_WRITE. */
 	public final static int MODE_WRITE = 1;

	/** The file name. */
	private String fileName = "";

	/** The html. */
	private HtmlHelper html = null;

	/**
	 * Gives each section a distinct element id: the first section gets "section0", the next
	 * "section1", and so on.
	 */
	private int sectionNum;

	/**
	 * Default Constructor.
	 * @param file
	 */
	public HtmlFile( String file )
	{
		fileName = file;
		// Later writes all append, so removing the old file keeps output from an earlier run out
		// of this report; the delete result is ignored.
		new File(fileName).delete();
		html = new HtmlHelper();
		sectionNum = 0;
	}


	/**
	 * Append the line to File
	 * @param str
	 */
	public void writeLine(String str)
	{
		boolean append = true;
		writeLine(str, append);
	}

	/**
	 * Append the line.
	 * @param str
	 * @param append
	 */
	public void writeLine(String str, boolean append)
	{
		// An empty file name, for example after setFile(""), turns every write into a no-op.
		if( !fileName.equals("") )
		{

			FileWriter fout = null;
			BufferedWriter bout = null;

			try
			{
				// With append false the file is truncated and holds only this line.
				fout = new FileWriter(fileName, append );
				bout = new BufferedWriter(fout);
				bout.write(str);
				bout.newLine();
				bout.flush();
				bout.close();
				bout = null;
				fout = null;
			}
			catch (IOException e)
			{
				// Write failures are only printed, never thrown, so the report just lacks that
				// line.
				System.out.println("ERROR: Writing to file:" + fileName);
				bout = null;
				fout = null;
			}
			finally
			{
				bout = null;
				fout = null;
			}
		}
	}


	/**
	 * Gets the file.
	 * @return the file
	 */
	public String getFile()
	{
		return fileName;
	}


	/**
	 * Sets the file.
	 * @param file
	 */
	public void setFile(String file)
	{
		fileName = file;
	}



	/**
	 * Method to print the statement to the file.
	 * @param printStr
	 */
	public void printTrace( String printStr )
	{
		writeLine( printStr );
	}



	/**
	 * Open HTML Tags.
	 * @param title
	 */
	public void openHTML( String title ) {

		writeLine( html.openHTML() );
		writeLine( html.openHeader() );
		writeLine( html.openTitle() + title + html.closeTitle() );

		// The script toggles the display style of the element whose id it receives; the "+" links
		// written by openHTMLSection call it with their section id.
		writeLine("<script language=javascript>"
			+ "function showHideStuff(whichSection) {"
			+ "  sectObj = document.getElementById(whichSection);"
			+ "  if (sectObj.style.display == \"none\") {"
			+ "     sectObj.style.display = \"block\";"
			+ "  } else {"
			+ "     sectObj.style.display = \"none\";"
			+ "  }"
			+ "  }"
			+"  </script> ");

		writeLine( html.openSubHeader1() );
		writeLine( html.bold(title) );
		writeLine( html.closeSubHeader1() );

		writeLine( html.closeHeader() );
		writeLine( html.openBody() );

		// This outer table stays open until closeHTML, so each section's rows land inside it.
		writeLine( html.openTable() );
		
	}


	/**
	 * Close HTML tags.
	 */
	public void closeHTML() {

		writeLine( html.closeTable() );
		writeLine( html.closeBody() );
		writeLine( html.closeHTML() );

	}

	/**
	 * OpenHTML Section.
	 */
	public void openHTMLSection(String header) {
		// The id is read before the increment, so the link and the hidden row below share it.
		String section = "section" + sectionNum;

		if( header == null || header.equals("") )
			header = "NULL";
		sectionNum++;
		writeLine(html.openTableRow());
		writeLine(html.writeTableEntry("<a href=\"javascript:showHideStuff('" + section + "');\">+</a>"));
		writeLine(html.writeTableEntry(html.underline(html.bold(header))));
		writeLine(html.closeTableRow());

		// Opens the hidden row, a nested table, a cell and a pre block; closeHTMLSection closes
		// them in reverse order and must follow.
		writeLine(	"<tr id=\"" + section + "\" style=\"display:none\">  "
				 +"<td width=\"5\">&nbsp;</td> "
				 + html.openTableEle()
				 + html.openTable()
				 + html.openTableRow()
				 + html.openTableEle()
				 + html.openFormat() );
	}


	/**
	 * Close the section tags.
	 */
	public void closeHTMLSection() {
		
		writeLine(	html.closeFormat() + html.closeTableEle() + html.closeTableRow()
					+ html.closeTable()+ html.closeTableEle() + html.closeTableRow() );
		
		// Adds an empty spacer row after each section.
		writeLine( html.openTableRow() + html.openTableEle() + "&nbsp;" + html.closeTableEle() + html.closeTableRow() );
	}
	
	
	/**
	 * Open line.
	 */
	private void openHTMLLine() {
		writeLine( html.openFormat() );
	}

	/**
	 * Close line.
	 */
	private void closeHTMLLine() {
		writeLine( html.closeFormat() );
	}
	

	/**
	 * Write system information to the file.
	 * @param osInfo
	 */
	public void writeSystemInfo( String[] osInfo, String header, String installDir )
	{
		String newLine = System.getProperty("line.separator");
		
		openHTMLLine();
		// Reads osInfo indexes 0 to 10, so the array needs at least 11 entries or an
		// ArrayIndexOutOfBoundsException is thrown.
		printTrace( newLine + "Date/Time is: " + osInfo[0]);
		closeHTMLLine();
		printTrace(" ");
		openHTMLLine();
		printTrace( newLine + header );
		closeHTMLLine();
		printTrace(" ");
		
		
		openHTMLSection("Java Runtime Environment Information");
		printTrace("Host name is: " + osInfo[1]);
		printTrace("IP address is:   " + osInfo[2]);
		printTrace("OS Arch is:  ->" + osInfo[3] + "<-");
		printTrace("OS Name is:  ->" + osInfo[4] + "<-");
		printTrace("OS Version is:   ->" + osInfo[5] + "<-");
		printTrace("Java Version is:   ->" + osInfo[6] + "<-");
		printTrace("Java Classpath is:   ->" + osInfo[7] + "<-");
		printTrace("Java Home is:   ->" + osInfo[8] + "<-");
		printTrace("Java Virtual Machine Implementation Name is:   ->" + osInfo[9] + "<-");
		printTrace("Java Virtual Machine Implementation Version is:   ->" + osInfo[10] + "<-");
		printTrace("TPC Product Install Directory is:   ->" + installDir + "<-");
		closeHTMLSection();
		printTrace(" ");
		
	}

}
