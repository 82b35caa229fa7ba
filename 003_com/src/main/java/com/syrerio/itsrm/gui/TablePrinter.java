package com.syrerio.itsrm.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.JTable;
import javax.swing.RepaintManager;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * This class acts as a printing mechanism for a table of data
 */

public class TablePrinter extends Component implements Printable
{
	/** The content to print. */
	private JTable pTable;

	/** The title printed in the page footer. */
	private String pTitle;

	/** Keeps a printJob instance. */
	private PrinterJob printJob = PrinterJob.getPrinterJob();

	/** The page format used for printing. */
	private PageFormat pageFormat = printJob.defaultPage();

	/** The table header like column names. */
	private JTableHeader tableHeader;

	/** The column start and end offsets for each vertical page. */
	private int pageWidths[] = null;

	/** Flag to determine if we need to recalculate page info again. */
	private boolean pageinfoCalculated = false;

	/** Stores the number of pages required to print full table. */
	private int totalNumPages = 0;

	/** Used to verify if we need to increment the subPageIndex. */
	private int prevPageIndex = 0;

	/** Index of the current horizontal page. */
	private int subPageIndex = 0;

	/** Page breaks horizontally. */
	private int numPagesWide = 1;

	/** Table height available on a full page in 2D units (1/72th inches). */
	private double tableHeightOnFullPage;

	/** Table header height in 2D units (1/72th inches). */
	private double headerHeight;

	/** Page width in 2D units (1/72th inches). */
	private double pageWidth;

	/** Page height in 2D units (1/72th inches). */
	private double pageHeight;

	/** The font height. */
	private int fontHeight;

	/** The font desent. */
	private int fontDesent;

	/** The table height. */
	private double tableHeight;

	/** The row height. */
	private double rowHeight;

	
	/**
	 * Prints the given table in landscape orientation with the given title.
	 *
	 * @param aTable the a table
	 * @param aTitle the a title
	 */
	public static void printTable( JTable aTable,String aTitle )
	{
		TablePrinter tp = new TablePrinter();
		tp.pTable = aTable;
		tp.pTitle = aTitle;

		// To improve speed
		RepaintManager.currentManager(tp).setDoubleBufferingEnabled(false);

		// Get a PageFormat object and turn on landscape.
		tp.pageFormat.setOrientation(PageFormat.LANDSCAPE);

		// Make 'this' movable as per printable interface
		tp.printJob.setPrintable(tp, tp.pageFormat);

		// Print the pages
		try
		{
			tp.printJob.print();
		}
		catch (Exception printException)
		{
			System.err.println(printException);
			printException.printStackTrace();
		}
	}

	/* (non-Javadoc)
	 * @see java.awt.print.Printable#print(java.awt.Graphics, java.awt.print.PageFormat, int)
	 */
	public int print(Graphics g, PageFormat pageFormat, int pageIndex)
	throws PrinterException
	{
		// Convert the graphics
		Graphics2D g2 = (Graphics2D) g;

		// If page info is not calculated, calculate it
		if (!pageinfoCalculated)
			getPageInfo(g, pageFormat);

		// Set black color as the print color
		g2.setColor(Color.black);

		// Check if the page index is valid
		if (pageIndex >= totalNumPages)
			return Printable.NO_SUCH_PAGE;

		// See if the page needs to be incremented
		if (prevPageIndex != pageIndex)
		{
			// Pages come in row order, numPagesWide pages per row band, so the horizontal index
			// cycles 0..numPagesWide-1 as pageIndex advances; it assumes each page index is
			// requested in order.
			subPageIndex++;
			if (subPageIndex == numPagesWide)
				subPageIndex = 0;
		}

		// Set Imageable top left as the origin.
		g2.translate(pageFormat.getImageableX(), pageFormat.getImageableY());

		// Calculate row index (for verticl pages)
		int rowIndex = pageIndex/numPagesWide;

		// Print the particular part.
		printTablePart(g2, pageFormat, rowIndex, subPageIndex);

		// Store the used page number
		prevPageIndex = pageIndex;

		return Printable.PAGE_EXISTS;   
	}

	/**
	 * Calculates the page layout information.
	 *
	 * @param g the g
	 * @param pageFormat the page format
	 */
	public void getPageInfo(Graphics g, PageFormat pageFormat)
	{
		// Set internal used values.
		pageWidths = null;
		prevPageIndex = 0;

		// Get font height and descent
		fontHeight = g.getFontMetrics().getHeight();
		fontDesent = g.getFontMetrics().getDescent();

		// Get table information
		tableHeader = pTable.getTableHeader();
		double headerWidth = tableHeader.getWidth();
		headerHeight = tableHeader.getHeight() + pTable.getRowMargin();
		pageHeight = pageFormat.getImageableHeight();
		pageWidth = pageFormat.getImageableWidth();
		double tableWidth = pTable.getColumnModel().getTotalColumnWidth();
		tableHeight = pTable.getHeight();
		rowHeight = pTable.getRowHeight();

		// Leaves room for the header and two font lines for the footer, then rounds down to whole
		// rows, e.g. 500 space with 16-high rows gives 496.
		tableHeightOnFullPage = (int) (pageHeight - headerHeight - (2*fontHeight));
		tableHeightOnFullPage = (int)(tableHeightOnFullPage/rowHeight) * rowHeight;

		// Get the tableColumn details
		TableColumnModel tableColumnModel = tableHeader.getColumnModel();
		int columns = tableColumnModel.getColumnCount();
		int columnMargin = tableColumnModel.getColumnMargin();

		// Each column can start at most one new page, plus the end offset
		int[] temp = new int[columns + 2];
		int i = 0;
		temp[0] = 0;

		int length = 0;
		numPagesWide = 1;

		while (i < columns)
		{
			TableColumn tableColumn = tableColumnModel.getColumn(i);

			// If width is more than pageWidth
			if ((length+tableColumn.getWidth()+columnMargin) > pageWidth)
			{
				numPagesWide++;
				// Each entry is the starting offset of a page; the next offset adds the width
				// gathered so far.
				temp[numPagesWide-1] = temp[numPagesWide-2]+length;
				length = tableColumn.getWidth();
			}

			// Add to the same page
			else
				length += tableColumn.getWidth()+columnMargin;

			i++;
		}

		// Add the end one
		temp[numPagesWide] = temp[numPagesWide-1]+length;

		// Generate the right size array
		pageWidths = new int[numPagesWide+1];
		for (int j = 0; j <= numPagesWide; j++)
			pageWidths[j] = temp[j];

		// Calculate total number of pages
		totalNumPages = (int)(tableHeight/tableHeightOnFullPage);
		// A leftover part of the table counts as one more page only if it holds at least one full
		// row.
		if (tableHeight%tableHeightOnFullPage >= rowHeight)
			totalNumPages++;
		// Each row band prints once per horizontal page.
		totalNumPages *= numPagesWide;

		pageinfoCalculated = true;
	}

	/**
	 * Print table part.
	 *
	 * @param g2 the g2
	 * @param pageFormat the page format
	 * @param rowIndex the row index
	 * @param adjColumnIndex the adj column index
	 */
	public void printTablePart( Graphics2D g2,PageFormat pageFormat,int rowIndex,int adjColumnIndex )
	{
		String pageNumber = "Page: " + (rowIndex + 1);
		if ( numPagesWide > 1 )
			pageNumber += "-" + (adjColumnIndex+1);

		int clipLeft = pageWidths[adjColumnIndex];
		int clipRight = pageWidths[adjColumnIndex+1];
		// Put the text on the footer
		g2.drawString( pTitle,5, (int) (pageHeight-fontHeight) );
		g2.drawString( pageNumber,(int) pageWidth-70, (int) (pageHeight-fontHeight) );

		double clipHeight = Math.min( tableHeightOnFullPage, tableHeight-rowIndex*tableHeightOnFullPage);

		int clipWidth = clipRight-clipLeft;
		// Print only header (no need for offsets here)
		g2.translate( -pageWidths[adjColumnIndex], 0 );
		g2.setClip( clipLeft, 0, clipWidth, (int) headerHeight );
		tableHeader.paint(g2);

		// Move to the table top row
		g2.translate( 0.0, headerHeight );
		// Moves the table up by the rows printed on earlier bands, so this band's rows start just
		// below the header.
		g2.translate( 0.0, -tableHeightOnFullPage*rowIndex );

		// Print only the rows that fit on this page
		g2.setClip( clipLeft, (int) tableHeightOnFullPage*rowIndex, clipWidth, (int) clipHeight );
		pTable.paint( g2 );

		double pageTop = tableHeightOnFullPage*rowIndex - headerHeight;
		double pageBottom = pageTop + clipHeight + headerHeight;
		// Draw a rectangle around the printed part of the table
		g2.drawRect(clipLeft, (int)pageTop, clipWidth, (int)(clipHeight+headerHeight));
	}

}
