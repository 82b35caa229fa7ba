package com.syrerio.itsrm.gui;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.util.List;

/**
 * Defines the data display information needed to launch a viewer for
 * an existing log file.
 *
 * @see		com.syrerio.itsrm.gui.LogViewer
 */
public class LogViewerDDI extends DataDisplayInfo {

  /**
   * A title to display in the log viewer panel.
   */
  protected String title;

  /**
   * The name of the log file to be viewed.
   */
  protected String name;

  /**
   * The log ID.
   */
  protected int logID;

  /**
   * The log type.  Indicates the type of source for the log file.
   */
  protected int logType;

  /**
   * The resource type of the log.
   */
  protected short resourceType;

  // log types
  protected static int AGENT     	= 1;
  protected static int AGENT_JOB 	= 2;
  protected static int SERVICE   	= 3;
  public  static int AGENT_INBAND	= 4;
  protected static int DEVICE_JOB   = 5;
  protected static int TPC_RU_JOB   = 6;
  protected static int DEVICE_LOG   = 13;

   /**
   * The list of contexts to search when locating the log file.
   */
  protected List<LogViewerContext> lvcs = null;

  /**
   * Constructor.
   */
  public LogViewerDDI() {
    // LogViewer wraps its own scroll pane, so the frame must not add a second one.
    displayInScrollPane = false;  // panel handles its own scroll pane
  }

  /**
   * ReDisplay this log file and remember it as the current data object.
   */
  public void reDisplay() {
    // The LogViewer panel is built only once and reused on later redisplays.
    if (panel == null)
      new LogViewer(this);
    show();
  }


  /**
   * Returns the help panel ID for this panel.
   *
   * @return the help panel ID for this panel
   */
  public String getHelpID() {
    return "fqz0_x_log_viewer";
  }
  
  
  /**
   * Print the data.
   * <p>
   * This method tries to have the LogViewer repaint to a clipping area
   * and tries to do 1 paint cycle per page so that successive 
   * print() calls eventually render the entire panel.
   *
   * @param g the <code>Graphics</code> context to render into
   * @param pageFormat the format of the page
   * @param pageIndex the particular page to render
   * @return PAGE_EXISTS if exists, NO_SUCH_PAGE if not
   */
  public int print(Graphics g, PageFormat pageFormat, int pageIndex) throws PrinterException {
    pf = pageFormat;

    int fontHeight = g.getFontMetrics().getHeight();
    int pageHeight = (int)pf.getImageableHeight() ;
    int pageWidth  = (int)pf.getImageableWidth() ;
    int lineHeight = fontHeight;
    
    // enforce a full page height which is a multiple of line heights
    int fullPageHeight = pageHeight - 6;
    // Rounding down to whole lines keeps a text line from being split across pages, e.g. 700-6=694
    // with 14-pixel lines gives 686.
    fullPageHeight -= fullPageHeight % lineHeight;
    
    // get the bottom position of the log, which is the maximum scroll value
    int fullLogHeight = 
    	((LogViewer)panel).scrollPane.getVerticalScrollBar().getMaximum();
    
    // log panel is all drawn on the last page printed
    if (pageIndex > fullLogHeight / fullPageHeight) 
      return Printable.NO_SUCH_PAGE;
    
    Graphics2D g2 = (Graphics2D) g;
    g2.translate(pf.getImageableX(), pf.getImageableY());
    int clipHeight = Math.min(fullPageHeight, 
    		fullLogHeight - pageIndex * fullPageHeight);
    
    // Shifts the content up by the previous pages so this page's slice lands at the top of the
    // printable area.
    g2.translate( 0, -fullPageHeight * pageIndex);
    g2.setClip(0, fullPageHeight * pageIndex + 6, pageWidth, clipHeight);
    ((LogViewer)panel).textPane.paint(g2);
    return Printable.PAGE_EXISTS;
  }
} // end public class LogViewerDDI extends DataDisplayInfo
