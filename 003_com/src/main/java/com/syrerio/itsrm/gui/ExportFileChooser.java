package com.syrerio.itsrm.gui;

import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.File;
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

/**
 * Class:       ExportFileChooser  
 * Description: runs the dialog that allows the user to select a file for export.
 */

public class ExportFileChooser
{
    /** 
     * @param <code>boolean</code>, set if we only want CSV files
     */   
    public ExportFileChooser(boolean CSVonly)
    {
        this.CSVonly = CSVonly;
    }
    
    public int getType()
    {
        return reportType;
    }
    
    public boolean getHeaders()
    {
        return includeHeaders;
    }

    public boolean getTotals()
    {
        return includeTotals;
    }

    /**
     * Opens a File Chooser dialog. 
     *
     * @param   <code>String</code> path, default directory
     * @param   <code>String</code> fileName, default file name
     * @return  <code>String</code> the file name the user selected (or null if no selection)
     */
    public String getName(String path, String fileName)
    {
        // Builds a new chooser on every call. The filter the user picks decides the report type
        // and the suffix that is appended, and an existing file needs confirmation first.
        File file;
        int retval;
        String result = null;
        String suf;
        String resultUC;
        String sufUC;
        
        chooser = new JFileChooser();
        chooser.setApproveButtonText(EXPORT);
        chooser.setDialogTitle(TITLE);
        // make sure only file selection is possible and not directory as well
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        // Turn off the "All files" option
        chooser.removeChoosableFileFilter(chooser.getAcceptAllFileFilter());
        
        reportFileFilter = new MyFileFilter (UPPER_REPORT_SUFFIX, REPORT_FILE);
        csvFileFilter = new MyFileFilter (UPPER_CSV_SUFFIX, CSV_FILE);    
        csvHeadFileFilter = new MyFileFilter (UPPER_CSV_SUFFIX, CSV_FILE_HEADERS);
        htmlFileFilter = new MyFileFilter (UPPER_HTML_SUFFIX, HTML_FILE);
        // add usable filters
        if(!CSVonly)
        {
            chooser.addChoosableFileFilter(reportFileFilter);
        }
        chooser.addChoosableFileFilter(csvFileFilter);
        chooser.addChoosableFileFilter(csvHeadFileFilter); 
        if(!CSVonly)
        {
            chooser.addChoosableFileFilter(htmlFileFilter);
        }
        // set current directory and file
        file = new File(path + fileName);
        chooser.setCurrentDirectory(file);
        chooser.setFileFilter(csvFileFilter);
        
        // display dialog
        retval = chooser.showDialog(GuiMain.pGuiMain, EXPORT); 
        if( retval == JFileChooser.APPROVE_OPTION )
        {
            // get the type and add the suffix
            suf = getTypeAndSuffix();
            try
            {
                result = chooser.getSelectedFile().getCanonicalPath();
                resultUC = result.toUpperCase();
                sufUC = suf.toUpperCase();
                // The suffix test ignores case, so "DATA.csv" is kept as it is and "data" becomes
                // "data.CSV", because the filters hold upper-case suffixes.
                if( !resultUC.endsWith(sufUC) )
                {
                    result +=suf;  
                }
                
                // check for existance
                File resultFile = new File(result);
                if( resultFile.exists() )
                {
                    String confirmMsg = MessageLog.getMessageNoID("GUI1622I", new Object[]{result});
                    // Returning null when the user declines the overwrite makes callers write
                    // nothing.
                    boolean confirmed = GuiUtil.getConfirmation(GuiMain.pGuiMain, "TITLE", confirmMsg, false );
                    if( !confirmed)
                    {
                        result = null;
                    }
                }
            }
            catch(IOException e)
            {
                result = null;
            }
        }
                  
        return result;
    }
 
    /**
     * calculates the type of file from the selected filter and returns the correct ending
     * 
     * @return  <code>String</code> suffix, ending of file name for the selected type
     */
    public String getTypeAndSuffix()
    {
        // get filter and select type
        MyFileFilter filter = (MyFileFilter)chooser.getFileFilter();
        chooser.getName();
        if( filter == reportFileFilter )
        {
            reportType = FORMATTED;
        }
        else if(filter == htmlFileFilter )
        {
            reportType = HTML;
        }
        else
        {
            reportType = CSV;
            // dont check current CSV suffix since it might be different
            if( filter == csvHeadFileFilter )
            {
                includeHeaders = true;
            }
        }
        
        // The suffix is upper case, for example ".CSV".
        return filter.suffix;
    }
    /*********************************
     * Inner class
     *********************************/
    // defines filters for the selection box
    private class MyFileFilter extends FileFilter
    {
        String suffix;
        private String description;
        
        public MyFileFilter(String suffix, String description)
        {
            this.suffix = suffix;
            this.description = description;
        }
        
        public String getDescription()
        {
            return description;
        }

        public boolean accept(File file)
        {
            // The name is upper-cased before matching, so the match ignores case. Directories are
            // always accepted so the user can still navigate.
            String name = file.getName().toUpperCase();
            return file.isDirectory() || name.endsWith(suffix);
        }
    }
    
    JFileChooser chooser;
    MyFileFilter reportFileFilter;
    MyFileFilter csvFileFilter;
    MyFileFilter csvHeadFileFilter;
    MyFileFilter htmlFileFilter;
    int reportType = CSV;
    boolean includeHeaders = false;
    boolean includeTotals = true;
    boolean CSVonly;
    
    static final int FORMATTED = 1;
    static final int CSV = 2;
    static final int IMPORTABLE = 3;
    static final int HTML = 4;
    static final String TITLE = MessageLog.getMessageNoID("GUI5069L");
    static final String SAVE = MessageLog.getMessageNoID("GUI5006L");
    static final String EXPORT = MessageLog.getMessageNoID("GUI5069L");
    static final String CSV_FILE = MessageLog.getMessageNoID("GUI5074L");
    static final String REPORT_FILE = MessageLog.getMessageNoID("GUI5076L");
    static final String CSV_FILE_HEADERS = MessageLog.getMessageNoID("GUI5086L");
    static final String HTML_FILE = MessageLog.getMessageNoID("GUI5100L");
    static final String LOWER_CSV_SUFFIX = ".csv";
    static final String LOWER_REPORT_SUFFIX = ".txt";
    static final String LOWER_HTML_SUFFIX = ".html";
    static final String UPPER_CSV_SUFFIX = LOWER_CSV_SUFFIX.toUpperCase();
    static final String UPPER_REPORT_SUFFIX = LOWER_REPORT_SUFFIX.toUpperCase();
    static final String UPPER_HTML_SUFFIX = LOWER_HTML_SUFFIX.toUpperCase();
    int csvLength = LOWER_CSV_SUFFIX.length();
    int reportLength = LOWER_REPORT_SUFFIX.length();
    int htmlLength = LOWER_HTML_SUFFIX.length();
    
}
