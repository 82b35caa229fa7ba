/*
 * Turns the output choice in PrintOptions into a PageLayout printer and document. getPrinter must
 * run before printDocument: it fills options.printer, options.document and, for file output,
 * options.outFile, and printDocument reads those fields and closes the file. Printer output picks
 * its page from size, partialLandscape and orientation. Screen preview gets a screen printer.
 * Every other output type opens fileName and uses an A3 document.
 */
package com.syrerio.itsrm.gui;

import com.klg.jclass.page.JCDocument;
import com.klg.jclass.page.adobe.pdf.JCPDFPrinter;
import com.klg.jclass.page.adobe.postscript.JCPostScriptPrinter;
import com.klg.jclass.page.awt.JCAWTPreviewer;
import com.klg.jclass.page.awt.JCAWTPrinter;
import com.klg.jclass.page.awt.JCAWTScreenPrinter;
import com.klg.jclass.page.html.JCHTMLPrinter;
import com.klg.jclass.page.pcl.JCPCLPrinter;
import com.syrerio.itsrm.common.PrintOptions;

import java.awt.print.PageFormat;
import java.awt.print.PrinterException;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.swing.JFrame;

/**
  * Sets up the printing of a PageLayout document.
  */

public class PrintManager {

   /**
    * Gets a printer on which it's possible to print.
    * @param options for printing the document
    * @throws Exception if the printer or the output file can't be set up
    */

   public static void getPrinter( PrintOptions options ) throws Exception {
     // Cleared first so a failure leaves no printer from an earlier call; PrintComponent checks
     // printer for null before printing.
     options.document = null;
     options.printer = null;
     if ( options.outputType == 1 ) {
       PageFormat pageFormat = new PageFormat();
       if ( options.orientation == 2 ) {
         pageFormat.setOrientation( PageFormat.LANDSCAPE );
       }
       else {
         pageFormat.setOrientation( PageFormat.PORTRAIT );
       }
       try {
         options.printer = new JCAWTPrinter( pageFormat );
         // A size of 2 selects A4 whatever the orientation. Otherwise, partialLandscape gives
         // portrait letter even when the PageFormat is landscape; orientation 1 gives portrait
         // letter; and any other value gives 11 by 8.5. For example, orientation 2 with no
         // partialLandscape yields a LANDSCAPE PageFormat and BLANK_11X8p5.
         if ( options.size == 2 ) {
           options.document = new JCDocument( options.printer, JCDocument.BLANK_A4 );
         }
         else if ( options.partialLandscape ) {
           options.document = new JCDocument( options.printer, JCDocument.BLANK_8p5X11 );
         }
         else if ( options.orientation == 1 ) {
           options.document = new JCDocument( options.printer, JCDocument.BLANK_8p5X11 );
         }
         else {
           options.document = new JCDocument( options.printer, JCDocument.BLANK_11X8p5 );
         }
       }
       catch ( JCAWTPrinter.PrinterJobCancelledException e ) {
         // Printer is reset before rethrowing so the caller shows the message and skips printing.
         options.printer = null;
         throw e;
       }
       catch ( PrinterException pe ) {
         options.printer = null;
         throw pe;
       }
     }
     else if ( options.outputType == 6 ) {
       options.printer = new JCAWTScreenPrinter();
     }
     else {
       // Any output type not 1 or 6 reaches this branch, and any of those that is not 2, 3 or 4
       // gets a PCL printer below.
       options.outFile = null;
       try {
         // fileName must be set by the caller; FileOutputStream replaces the contents of an
         // existing file.
         options.outFile = new FileOutputStream( options.fileName );
       }
       catch (FileNotFoundException exception) {
         options.outFile = null;
         throw exception;
       }
       if ( options.outFile != null ) {
         if ( options.outputType == 2 ) {
           options.printer = new JCPDFPrinter( options.outFile );
         }
         else if ( options.outputType == 3 ) {
           if ( options.htmlChart == null ) {
             options.printer = new JCHTMLPrinter( options.outFile );
           }
           else {
             // getParent gives null when fileName has no directory part.
             String dir = new File( options.fileName ).getParent();
             options.printer = new JCHTMLPrinter( options.outFile, dir );
           }
         }
         else if ( options.outputType == 4 ) {
           options.printer = new JCPostScriptPrinter( options.outFile );
         }
         else {
           options.printer = new JCPCLPrinter( options.outFile );
         }
       }
       if ( options.printer != null ) {
         // Every file output uses a blank A3 page.
         options.document = new JCDocument( options.printer, JCDocument.BLANK_A3 );
       }
     }
   }

   /**
     * Prints the document, or previews it on the screen
     */

  public static void printDocument( PrintOptions options ) {
    // The preview opens in a new frame and returns, while other printers print the document here.
    if ( options.printer instanceof JCAWTScreenPrinter ) {
      JFrame frame = new JFrame();
      JCAWTPreviewer previewer = new JCAWTPreviewer( "Pagelayout Example Preview", frame, options.document, (JCAWTScreenPrinter) options.printer );
      previewer.setVisible( true );
    }
    else {
      options.document.print();
    }
    // Closes the stream opened by getPrinter; an error while closing is ignored.
    if ( options.outFile != null ) {
      try {
        options.outFile.close();
      }
      catch ( IOException e ) { }
    }
  }
}
