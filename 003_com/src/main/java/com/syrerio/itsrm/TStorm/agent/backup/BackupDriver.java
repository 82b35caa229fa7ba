package com.syrerio.itsrm.TStorm.agent.backup;

import com.syrerio.itsrm.TStorm.common.BackupAction;
import com.syrerio.itsrm.agent.svp.RunScriptHandler;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

/**
  This is the base class for backup drivers.  A backup driver is responsible for knowing
  the intricacies of a particular backup product and handling its backup processing.
  
*/
public abstract class BackupDriver {

  public static final String COPYRIGHT =
  "Licensed Materials - Property of Example Corp\n" +
  "5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n" +
  "(C)Copyright Example Corp. 2000, 2014 All Rights Reserved.\n" +
  "US Government Users Restricted Rights - Use, duplication \n" +
  "or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * This buffer is shared by delimit and makeArgvArray, so a driver instance must not be used by
   * more than one thread at a time.
   */
  private StringBuffer buffer = new StringBuffer();  // used by worker methods, saves creating multiple objects

  /**
    Performs the backup operations required by this driver.  Files to be backed up, which
    backup client is to be used, and other information is provided by the specified
    backup description data.  Any additional options are in the options argument.  The
    backup description data, plus the options can be used to derive the actual command
    line to be run to perform the backup.  This routine should run the actual command line
    and return back the backup client's return code.
    
    @param fileArray names of files to be backed up
    @param clientName name of file containing the backup client executable to be used in
      the processing
    @param options name of additional parameters to use with the backup client
    @param taskID ID of a Tivoli jobs scheduled task.  This value will be a non-zero value
      if the task has been assigned an ID (in case the driver wishes to write a script that
      gets run from a CLI).
    @return an integer descriptive of success
  */
  public abstract int runBackup(String[] fileArray, String clientName, String options, String taskID);

  /**
    Initialize this driver with the backup type we are running.  There is some processing
    that is done here that needs to be done once during the job run, so this method should
    be called once.
  */
  public abstract void initialize(BackupAction baData, String clientName) throws GeneralException;

  /**
    Performs any necessary cleanup that is necessary, after the client has been run.
    default is to do nothing.
  */
  public void cleanup() {
  }

  /**
    This method is used to write the list of files to be backed up into a file.  This
    is a common requirement of backup products.  This method creates a temporary file
    and writes out the names in the array.  Note that some file names necessitate being
    delimited, so that is also done here. The temp file name is returned.  The caller
    is responsible for deleting the file.
    
    @param fileArray list of names of files that will be written to the file list file
    @return names of the temp file
    @throws GeneralException if an error occurs
  */
  File writeFileList(String[] fileArray) throws GeneralException {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(BackupDriver.class.getName(), "writeFileList", "fileArray");

    File fileListF = null;
    File targetFile = null;
    try {
      // open and write the temp file.  Note that we place the temp file in the
      // directory we have for our scripts, which we know to be good
      targetFile = File.createTempFile("file", null, RunScriptHandler.scriptsDir);
    } catch (IOException e) {
      if (TraceLogger.enableTrace) {
        TraceLogger.exception(BackupDriver.class.getName(), "writeFileList", e);
        TraceLogger.exit(BackupDriver.class.getName(), "writeFileList");
      }
      // The temp file name is unknown at this point, so the message reports the directory plus the
      // "file" prefix instead.
      MessageLog.logMessage("AGT0132E", RunScriptHandler.scriptsDir + File.separator + "file");
      throw new GeneralException("GEN0036E", null, e.getMessage());
    }

    // createTempFile never returns null, so this guard and the one on out below always pass.
    if (targetFile != null) {
      BufferedWriter out = null;
      try {
        out = new BufferedWriter(new FileWriter(targetFile));
      } catch (IOException e) {
        if (TraceLogger.enableTrace) {
          TraceLogger.exception(BackupDriver.class.getName(), "writeFileList", e);
          TraceLogger.exit(BackupDriver.class.getName(), "writeFileList");
        }
        MessageLog.logMessage("AGT0132E", RunScriptHandler.scriptsDir + File.separator + "file");
        throw new GeneralException("GEN0036E", null, e.getMessage());
      }

      if (out != null) {
        try {
          try {
            for (int i = 0; i < fileArray.length; ++i) {
              out.write(delimit(fileArray[i]));
              out.newLine();
            }
            out.flush();
          } catch (IOException e) {
            if (TraceLogger.enableTrace) {
              TraceLogger.exception(BackupDriver.class.getName(), "writeFileList", e);
              TraceLogger.exit(BackupDriver.class.getName(), "writeFileList");
            }
            Object[] placeHolderReplacements = new String[2];
            placeHolderReplacements[0] = targetFile.getPath();
            placeHolderReplacements[1] = e.getMessage();
            throw new GeneralException("AGT0114E", placeHolderReplacements);
          }
        } finally {
          // The writer is closed on both success and failure. A close error is swallowed; the
          // data has already been flushed and checked above.
          try {out.close();} catch (IOException ignorable) {}
        }
        // The file is returned only once every name has been written. On a write error the temp
        // file is left on disk and the caller never receives it.
        fileListF = targetFile;  // passed
      }
    }

    if (TraceLogger.enableTrace)
      TraceLogger.exit(BackupDriver.class.getName(), "writeFileList", fileListF);
    return fileListF;
  }

  /**
    Used by methods that write a parameter out to a command string.  Some parameter
    values may contain spaces, and as a result will need to be passed to the command
    environment in single or the double quote characters.  This routine returns what
    should be written to the command string assuming that it contains spaces that must be
    quoted.  Note that some command processors are sensitive to single or double quotes.
    This is handled by using the quote type not used within the value.
    
    @param string that will be written out to the command string
    @return the supplied string delimited, if needed
  */
  String delimit(String string) {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(BackupDriver.class.getName(), "delimit", "fileName");

    boolean needsDelimiting = false;
    // A space means no quote character was seen, because a space can never be recorded as the
    // other delimiter.
    char otherDelimiter = 0x20;  // use the space character as an invalid one
    
    // scan the string for characters that require the entire argument to be delimited
    for (int i = string.length()-1; i >= 0; --i) {
      char c = string.charAt(i);
      if (Character.isSpaceChar(c)) {
        needsDelimiting = true;
      } else if ((c == '\'') || (c == '"')) {
        // Only the last quote seen in the scan is kept, and the scan runs right to left. So for
        // x'y"z the first quote, the single quote, wins and the value is wrapped in double quotes.
        otherDelimiter = c;
      }
    }

    if (needsDelimiting) {
      // A value with a double quote is wrapped in single quotes; otherwise double quotes are used.
      // For example, "a b" becomes "\"a b\"" and a "b c becomes 'a "b c'.
      char delimiter = (otherDelimiter == '"') ? '\'' : '"';
      buffer.setLength(0);
      buffer.append(delimiter);
      buffer.append(string);
      buffer.append(delimiter);
      string = buffer.toString();
    }

    if (TraceLogger.enableTrace)
      TraceLogger.exit(BackupDriver.class.getName(), "delimit", string);
    return string;
  }

  /**
    Used to contruct an array of String objects suitable for passing to the execve system
    function.  This method accepts a user supplied options string and splits it on
    whitespace, keeping text enclosed in single or double quotes together as one argument.
    The array created by this method is prefilled with the number of null elements to
    meet callers requirements.  Each option string token gets assigned to the remaining
    elements. This behavior allows the method to be used by third data sources to fill
    the argument array (e.g. backup schedule arguments). If the options string is null,
    this routine will return an array only containing the count of empty elements requested.
    
    @param options a user supplied parameters string
    @param reqSize number of additional elements to be added to the array (before the
      options are placed in it).
    @return an array of String object with the options tokenized. Multiple prefix elements
      make it easier to pass parameters to ctl scripts
  */
  String[] makeArgvArray(String options, int reqSize) {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(BackupDriver.class.getName(), "makeArgvArray", "options, additionalParms");
 
    ArrayList tokens = new ArrayList();

    // tokenize the options string, taking quoted chars into account
    buffer.setLength(0);
    int i = 0;
    int optLen = options == null ? 0 : options.length();
    boolean inQuotedString = false;
    char delimiter = ' ';
    // Quotes group text without being copied, and an opening quote does not end the token. For
    // example, a"b c"d yields the single token ab cd, and '' alone yields no token.
    while (i < optLen) {
      char currentChar = options.charAt(i++);
      if (!inQuotedString) {
        if ((currentChar == '\"') || (currentChar == '\'')) {
          delimiter = currentChar;
          inQuotedString = true;
          continue;
        } else {
          if (Character.isWhitespace(currentChar)) {
            if (buffer.length() > 0) {
              tokens.add(buffer.toString());
              buffer.setLength(0);
            }
            continue;
          }
        }
        buffer.append(currentChar);
        continue;
      }

      // looking for the closing quote of the same type
      if (currentChar == delimiter) {
        inQuotedString = false;
        continue;
      }

      // still inside the quoted string
      buffer.append(currentChar);
    }

    // at the end, check for trailing token (no terminating delimeter)
    if (buffer.length() > 0) {
      tokens.add(buffer.toString());
    }

    // convert the array list to an array of strings
    String[] result = new String[reqSize+tokens.size()];
    int count = reqSize;

    Iterator iter = tokens.iterator();
    while (iter.hasNext()) {
      result[count++] = (String)iter.next();
    }

    if (TraceLogger.enableTrace)
      TraceLogger.exit(BackupDriver.class.getName(), "makeArgvArray", result);
    return (result);
  }

}
