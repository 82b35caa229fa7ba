/*
 * Sends one component, such as a chart, to the output chosen in a PrintOptions object. print first
 * copies the creator, title and file mask into the options. When the output type writes a file, it
 * asks PrintTableData for a file name. HTML with a chart is handed to printHTMLChart; any other
 * output has PrintManager.getPrinter build a printer and document, lays out a heading and the
 * component in a JCFlow, and calls PrintManager.printDocument. The options object carries all
 * state between these steps, so fields set early here (fileName, partialLandscape) are read later
 * by PrintManager.
 */
package com.syrerio.itsrm.gui;

import com.ibm.ps.uil.util.UilGIFEncoder;
import com.klg.jclass.page.JCFlow;
import com.klg.jclass.page.JCUnit;
import com.syrerio.itsrm.common.PrintOptions;

import java.awt.Component;
import java.awt.image.BufferedImage;
import java.awt.image.PixelGrabber;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.util.Calendar;

/**
  * Prints a stand-alone component, something like a chart.
  */
  
public class PrintComponent {

  /**
   * Does nothing when options is null, which is what PrintOutputChooser returns on Cancel. The
   * output type numbers follow PrintOutputChooser: 1 printer, 2 PDF, 3 HTML, 4 PostScript, 5 PCL,
   * 6 screen, 7 CSV, 8 formatted; only 1 and 6 skip the file name prompt.
   */
  public static void print( PrintOptions options, Component thing, String creator, String title, String fileMask, boolean partialLandscape ) {
    if ( options != null ) {
      options.creator = creator;
      options.title = title;
      options.fileMask = fileMask;
      // Output types that go to a file
      if ( options.outputType == 2 ||
           options.outputType == 3 ||
           options.outputType == 4 ||
           options.outputType == 7 ||
           options.outputType == 8 ||
           options.outputType == 5 ) {
        options.fileName = PrintTableData.getFileName( options );
        if ( options.fileName == null ) return;  // The user didn't pick a file name.
      }
      // The flag is only ever set here, never cleared, so a value already true in options stays
      // true; PrintManager then gives printer output a portrait 8.5 by 11 page.
      if ( partialLandscape ) options.partialLandscape = true;
      // This case returns before any printer exists, so getPrinter never opens an output stream
      // for it; printHTMLChart opens the file itself.
      if ( options.htmlChart != null && options.outputType == 3 ) {
        printHTMLChart( options );
        return;
      }
      // getPrinter clears printer first and leaves it null for the failures it catches (a
      // cancelled print job, a file that can't be opened), so after the message below the printing
      // block is skipped.
      try {
        PrintManager.getPrinter( options );
      }
      catch ( Exception e ) { GuiMain.displayErrorMessage( e.getMessage() ); }
      if ( options.printer != null ) {
        JCFlow flow = new JCFlow( options.document );
        if ( options.title != null ) {
          flow.print( options.title );
          flow.newLine();
          flow.newLine();
        }
        if ( options.creator != null ) {
          flow.print( PrintPreviewable.CREATED_BY + " " + options.creator );
          flow.print( "      " + PrintPreviewable.PRINTED_ON + " " + Calendar.getInstance().getTime() );
          flow.newLine();
          // The second blank line is left out only for landscape printer output (type 1 with
          // orientation 2); every other case gets it.
          if ( options.outputType != 1 || options.orientation != 2 ) {
            flow.newLine();
          }
        }
        if ( options.outputType != 3 || options.htmlChart == null ) {
          // Every output type but HTML with a chart embeds the live component at 7 by 7 inches.
          flow.embedComponent( thing, new JCUnit.Dimension( JCUnit.INCHES, 7.0, 7.0 ) );
        }
        else {
          // HTML with a chart floats a snapshot of the chart.
          flow.floatImage( options.htmlChart.snapshot() );
        }
        flow.newLine();
        // printDocument prints or previews the document and closes the output file that getPrinter
        // opened.
        PrintManager.printDocument( options );
      }
    }
  }

  /**
   * Builds an HTML page and a GIF of options.htmlChart directly, without a PageLayout document;
   * fileName must already be set.
   */
  private static void printHTMLChart( PrintOptions options ) {
    options.outFile = null;
    OutputStreamWriter osw = null;
    PrintWriter writer = null;
    try {
      // If the page file can't be opened, the error is shown but the GIF is still written; only
      // the page is skipped, because writer stays null.
      options.outFile = new FileOutputStream( options.fileName );
    }
    catch ( IOException e ) {
      GuiMain.displayErrorMessage( e.getMessage() );
      options.outFile = null;
    }
    int imgHeight = options.htmlChart.getHeight();
    int imgWidth = options.htmlChart.getWidth();
    // The chart is painted at its current size; a width or height of zero makes the BufferedImage
    // constructor throw.
    BufferedImage img = new BufferedImage( imgWidth, imgHeight, BufferedImage.TYPE_INT_RGB );
    options.htmlChart.paint( img.createGraphics() );
    int[] pixels = new int[imgWidth * imgHeight];
    // Copies the image row by row into pixels with a scanline width of imgWidth, which is the
    // layout UilGIFEncoder is given along with that width.
    PixelGrabber pg = new PixelGrabber( img, 0, 0, imgWidth, imgHeight, pixels, 0, imgWidth );
    try {
      pg.grabPixels();
    }
    catch ( InterruptedException e ) {
      System.err.println( e.getMessage() );
      // An interrupted grab returns before either the GIF or the page is written.
      return;
    }
    UilGIFEncoder gif = new UilGIFEncoder( imgWidth, pixels );
    // The image goes into the same directory as the HTML page.
    int stop = options.fileName.lastIndexOf( File.separatorChar );
    String path = options.fileName.substring( 0, stop + 1 );
    // The millisecond timestamp gives each export its own image file. The img tag below uses only
    // this bare name, so the link is relative to the page's directory.
    String imgFileName = "img" + System.currentTimeMillis() + ".gif";
    try {
      FileOutputStream fos = new FileOutputStream( path + imgFileName );
      fos.write( gif.getImageData() );
      fos.flush();
      fos.close();
    }
    catch ( Exception e ) { GuiMain.displayErrorMessage( e.getMessage() ); }
    if ( options.outFile != null ) {
      try {
        // Autoflush is on, so each println is flushed. Closing the writer at the end also closes
        // osw and options.outFile.
        osw = new OutputStreamWriter( options.outFile, "UTF-8" );
        writer = new PrintWriter( osw, true );
      }
      catch ( Exception e ) { GuiMain.displayErrorMessage( e.getMessage() ); }
    }
    if ( writer != null ) {
      writer.println( "<html>" );
      writer.println( "<head>" );
      writer.print  ( "<title>" );
      writer.print  ( options.title );
      writer.println( "</title>" );
      writer.println( " " );
      writer.print  ( "<meta http-equiv=\"Content-Type\" " );
      writer.println( "content=\"text/html; charset=UTF-8\" />" );
      writer.println( "<style type=\"text/css\">" );
      writer.println( "   .title   { color: #000066  }" );
      writer.println( "   table.report { background-color: #FFFFFF   }" );
      writer.println( "   tr.header { background-color: #6666FF  }" );
      writer.println( "   tr.totals { background-color: #FFFF99 }" );
      writer.println( "   tr.gray   { background-color: #CCCCFF   }" );
      writer.println( "</style>" );
      writer.println( " " );
      writer.println( "</head>" );
      writer.println( "<body>" );
      writer.println( " " );
      writer.print  ( "<h2 class=\"title\">" );
      writer.print  ( options.title );
      writer.println( "</h2>" );
      writer.println( " " );
      writer.print  ( "<h4 class=\"title\">" );
      writer.print  ( PrintPreviewable.CREATED_BY );
      writer.print  ( " " );
      writer.print  ( options.creator );
      writer.print  ( "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" );
      writer.print  ( PrintPreviewable.PRINTED_ON );
      writer.print  ( " " );
      // The date is formatted in medium style for the default locale, unlike the JCFlow path,
      // which prints the Date directly.
      writer.print  ( DateFormat.getDateTimeInstance( DateFormat.MEDIUM, DateFormat.MEDIUM )
                                .format( Calendar.getInstance().getTime() ) );
      writer.println( "</h4>" );
      writer.println( " " );
      writer.println( "<br>" );
      writer.println( "<br>" );
      writer.println( "<p align=\"center\">" );
      writer.print  ( "<img src=\"" );
      writer.print  (  imgFileName );
      writer.print  ( "\" width=\"" + imgWidth  );
      writer.print  ( "\" height=\"" + imgHeight );
      writer.println( "\" alt=\"" + options.title + "\">" );
      writer.println( "</p>" );
      writer.println( " " );
      writer.println( "</body>" );
      writer.println( "</html>" );
      writer.close();
    }
  }
}
