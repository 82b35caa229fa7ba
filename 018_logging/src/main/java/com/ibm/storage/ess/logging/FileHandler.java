package com.ibm.storage.ess.logging;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.TimeZone;

/**
 * Writes entries to one file, opened on the first output. When rotating, the name carries a date
 * stamp and older stamped files beyond keep are deleted. This class is its own filter and
 * newest-first comparator for that cleanup.
 */
public class FileHandler extends Handler implements FilenameFilter, Comparator {

  // Possible values for rotate parameters
  private static final String YEARLY = "yearly";
  private static final String MONTHLY = "monthly";
  private static final String DAILY = "daily";
  private static final String NONE = "none";
  private static final String YEARLY_FORMAT = "yyyy";
  private static final String MONTHLY_FORMAT = "yyyyMM";
  private static final String DAILY_FORMAT = "yyyyMMdd";
  
  // Default properties
  private String rotate = NONE;
  private int keep = Integer.MAX_VALUE;

  // Where we write the message
  private OutputStream out = null;
  private boolean configured = false;

  // The file names
  private String fullFileName = null;
  private String fileName = null;
  protected File outputFile = null;
  
  // Used to modify the file name if rotating
  private SimpleDateFormat stampFormat = null;
  /**
   * Created once when the class loads and not updated here, so the stamp is the date of class
   * loading, not of each write.
   */
  private static final Calendar calendar = Calendar.getInstance(TimeZone.getDefault());

  public FileHandler() {
    
  }
  
  FileHandler(final String filename) {
    setFile(filename);
  }

  // Setup variables that might not be set by calling class on entry
  public void setFile(final String filename) {
    fullFileName = filename;
    // The part after the last '/' is the prefix for matching rotated files, e.g. "logs/app" gives
    // "app". A path ending in '/' leaves it empty, so the whole path is used.
    fileName = filename.substring(filename.lastIndexOf("/") + 1);
    if ("".equals(fileName)){
      fileName = new String(fullFileName);
    }
  }

  /**
   * Any value other than daily, monthly or yearly turns rotation off.
   */
  public void setRotate(String r) {
    if (r.equalsIgnoreCase(DAILY)) {
      rotate = DAILY;
      stampFormat = new SimpleDateFormat(DAILY_FORMAT);
    } else if (r.equalsIgnoreCase(MONTHLY)) {
      rotate = MONTHLY;
      stampFormat = new SimpleDateFormat(MONTHLY_FORMAT);
    } else if (r.equalsIgnoreCase(YEARLY)) {
      rotate = YEARLY;
      stampFormat = new SimpleDateFormat(YEARLY_FORMAT);
    } else {
      rotate = NONE;
      stampFormat = null;
    }
  }
  
  /**
   * Negative or non-numeric values mean every old file is kept.
   */
  public void setKeep(String k) {
    try {
      keep = Integer.parseInt(k);
      if (keep < 0) {
        keep = Integer.MAX_VALUE;
      }
    } catch (NumberFormatException e) {
      keep = Integer.MAX_VALUE;
    }
  }

  /**
   * Returns without opening anything until setFile has been called, so output tries again on each
   * entry. The stream is opened in append mode, so reopening the same stamped name continues that
   * file.
   */
  private void configure() {
    // Need to have valid entry settings before configuring
    if (fullFileName == null) {
      return;
    }
        
    try {
      // If rotating, use file stamp format to get new file name
      if (stampFormat != null) {
        // e.g. "logs/app" with daily rotation becomes "logs/app.yyyyMMdd.log", with the stamp
        // filled in.
        fullFileName = fullFileName.concat(".");
        fullFileName = fullFileName.concat(stampFormat.format(calendar.getTime()));
        fullFileName = fullFileName.concat(".log");
      }
      
      outputFile = new File(fullFileName).getAbsoluteFile();
      
      // Ensure directory exists for logging
      File dirs = outputFile.getParentFile();
      if (!dirs.exists()) {
        dirs.mkdirs();
      }
      
      // Remove any old entries, if any
      if (stampFormat != null) {
        // Cleanup runs only here, when the file is opened, not on later writes.
        cleanupOldLogs(dirs);
      }

      // Get the stream up and running
      this.out = new FileOutputStream(fullFileName, true);
      configured = true;
    } catch (IOException e) {
      configured = false;
    }
  }

  /**
   * Files are sorted newest first, and indices from keep upward are deleted, so keep=2 leaves the
   * two newest.
   */
  private void cleanupOldLogs(File dir) {
    File [] files = dir.listFiles(this);
    Arrays.sort(files, this);
    for (int i = files.length-1; i >= keep; i--) {
      files[i].delete();
    }
  }
  
  /**
   * Matches "<fileName>.*.log" and excludes the current output file, so cleanup never deletes it.
   * Relies on outputFile, which configure sets before cleanup.
   */
  public boolean accept(File file, String name) {
    return (name.startsWith(new StringBuffer().append(fileName).append(".").toString())
       && name.endsWith(".log") 
       && !outputFile.getAbsolutePath().equals(
           file.getAbsolutePath().concat(new StringBuffer().append(File.separator).append(name).toString())));
  }
  
  // Compare passed paramaters arg1 to arg2
  // Result positive if arg2 is newer
  public int compare(Object arg1, Object arg2) {
    // The arguments are reversed so the sort puts the newest file first.
    return Long.compare(((File)arg2).lastModified(), ((File)arg1).lastModified());
  }
  
  protected void output(FormattedLogEntry entry) {
    try {
      if (out == null) {
        configure();
      }    
      if (configured) {
        entry.writeEntry(out);
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
  }
  
  protected void stop() {
    try {
      if (out != null) {
        out.close();
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
  }
}
