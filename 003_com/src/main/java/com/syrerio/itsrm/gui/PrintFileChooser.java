/*
 * Shows a save dialog for a report file and returns the chosen canonical path, or null if the user
 * cancels or declines to overwrite. getName picks the required suffix and filter description from
 * the extension of the suggested name, removes delimiter characters from that name, and starts the
 * dialog on path plus name. The inner MyFileFilter limits the list to directories and files ending
 * in that suffix. The suffix and description fields are set again on each call, so one instance
 * can be reused.
 */
package com.syrerio.itsrm.gui;

import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.File;
import java.io.IOException;
import java.util.StringTokenizer;

import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;

/**
 * Lets the user pick the name of a file.
 */

public class PrintFileChooser {

  private JFileChooser chooser;
  private JPanel subPanel;
  private JTextField nameField;
  private MyFileFilter fileFilter;
  /**
   * Always upper case, such as ".PDF". MyFileFilter compares against the upper-cased file name, so
   * "report.pdf" matches.
   */
  private String suffix;
  private String description;

  static final String TITLE = MessageLog.getMessageNoID( "GUI5007L" );
  static final String SAVE = MessageLog.getMessageNoID( "GUI5006L" );
  static final String PDF_DESCRIPTION = MessageLog.getMessageNoID( "GUI5096L" );
  static final String HTML_DESCRIPTION = MessageLog.getMessageNoID( "GUI5087L" );
  static final String PS_DESCRIPTION = MessageLog.getMessageNoID( "GUI5088L" );
  static final String PCL_DESCRIPTION = MessageLog.getMessageNoID( "GUI5093L" );
  static final String CSV_DESCRIPTION = MessageLog.getMessageNoID( "GUI5086L" );

  /**
   * Pick a file name for the report
   * @param path the path to the file.
   * @param fileName the name of the file
   * @return The path and the name of the file
   */

  public String getName( String path, String fileName ) {
    String result = null;
    if ( fileName.endsWith( ".pdf" ) ) {
      suffix = ".PDF";
      description = PDF_DESCRIPTION;
    }
    else if ( fileName.endsWith( ".html" ) ) {
      suffix = ".HTML";
      description = HTML_DESCRIPTION;
    }
    else if ( fileName.endsWith( ".ps" ) ) {
      suffix = ".PS";
      description = PS_DESCRIPTION;
    }
    else if ( fileName.endsWith( ".csv" ) ) {
      suffix = ".CSV";
      description = CSV_DESCRIPTION;
    }
    else {
      suffix = ".PCL";
      description = PCL_DESCRIPTION;
    }
    chooser = new JFileChooser();
    chooser.setDialogTitle( TITLE );
    chooser.setFileSelectionMode( JFileChooser.FILES_ONLY );
    // StringTokenizer treats every character of the delimiter string as a separator, so all of
    // them are dropped from the name; the extension test above ran on the name before this
    // stripping.
    StringTokenizer cleanFileName = new StringTokenizer( fileName, GuiUtil.getString( "COLON" ) );
    StringBuffer newFileName = new StringBuffer();
    while ( cleanFileName.hasMoreTokens() ) {
      newFileName.append( cleanFileName.nextToken() );
    }
    fileName = newFileName.toString();
    // With the accept-all filter removed, the suffix filter is the only choice.
    chooser.removeChoosableFileFilter( chooser.getAcceptAllFileFilter() );
    fileFilter = new MyFileFilter( suffix, description );
    chooser.addChoosableFileFilter( fileFilter );
    // path is joined to the name directly, so it must end with a separator for the file to land in
    // that directory.
    File file = new File( path + fileName );
    // JFileChooser uses the parent directory when it is given a file that is not a directory.
    chooser.setCurrentDirectory( file );
    chooser.setSelectedFile( file );
    int status = chooser.showDialog( GuiMain.pGuiMain, SAVE );
    if ( status == JFileChooser.APPROVE_OPTION ) {
      try {
        result = chooser.getSelectedFile().getCanonicalPath();
        String resultUC = result.toUpperCase();
        String suffixUC = suffix.toUpperCase();  
        // The check ignores case, so "x.pdf" gets nothing appended. A name lacking the suffix gets
        // the upper-case form: "report" becomes "report.PDF".
        if ( ! resultUC.endsWith( suffixUC ) ) { // just in case the user forgets
          result += suffix;
        }
        File resultFile = new File( result );
        // The overwrite check runs after the suffix is added, so it tests the file that will
        // actually be written. Declining returns null, just like Cancel.
        if ( resultFile.exists() ) {
          String confirmMsg = MessageLog.getMessageNoID( "GUI1622I", new Object[] {result} );
          if ( ! GuiUtil.getConfirmation( GuiMain.pGuiMain, "TITLE", confirmMsg, false ) ) {
            result = null;
          }
        }
      }
      catch ( IOException e ) { }
    }
    return result;
  }

  private class MyFileFilter extends FileFilter {

    private String suffix;
    private String description;

    public MyFileFilter( String s, String d ) {
      suffix = s;
      description = d;
    }

    public String getDescription() {
      return description;
    }

    /**
     * Directories are accepted so the user can still move through folders while only matching
     * files are shown.
     */
    public boolean accept( File f ) {
      String name = f.getName().toUpperCase();
      return f.isDirectory() ||
             name.endsWith( suffix );
    }
  }
}
