package com.ibm.tpc.ep.base;

import com.ibm.log.PDLogger;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.ep.logging.LoggingUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.TimeZone;

/**
 * TIP: Remember to add additional code in {@link IExternalProcessCommon} if you add more public
 * methods!
 */
public class ExternalProcessCommon implements IExternalProcessCommon {

  public static final String EP_PASSWORD_KEY = "ep_password";
  public static final String EP_SUBJOBID_KEY = "ep_subjobid";
  public static final String DATASTORE_KEY = "ep_logsettingsfile";
  public static final String PASSWORD_PARAMETER = "-p";

  public static final String EQUALS = "=";
  public static final String MINUS = "-";

  // Logging utility
  public LoggingUtil cLoggingUtil = null;

  /**
   * The (ordered) list of given input property files and passwords. If no password on command line,
   * then String[1] contains MINUS. In this case the password must be read from stdin after ensuring
   * that the input file is readable
   */
  private List<String[]> cInputFiles = null;

  /**
   * Working directory. Set from the first invocation argument
   */
  private String cWorkingDir = null;

  /**
   * The subjob-id/password map passed in via standard input. Is null if {@link #cInputFiles} does
   * not contain an entry with 2nd value = {@link #MINUS}
   */
  private Map<String, String> cPasswords = null;

  /**
   * Indicated whether password will be read from standard input. Set while parsing the arguments
   * based on {@link #cInputFiles}
   */
  private boolean cReadPWFromStdIn = false;

  /**
   * Container for all subJobs, each with own password, in the order of the input files.
   */
  private List<Properties> cSubJobProps = null;

  /**
   * Datastore for logging
   */
  private String cDatastoreFilePath = null;

  /**
   * Creates an empty instance; the arguments are handled by {@link #initialize(String[])}
   */
  public ExternalProcessCommon() {
    this.cInputFiles = new ArrayList<String[]>();
    this.cSubJobProps = new ArrayList<Properties>();
  }

  /**
   * Creates the base layer of one sub-job that the data collector's runtime hands over already
   * read: its working directory and the logging datastore its properties name.
   */
  ExternalProcessCommon(final String pWorkingDir, final Properties pSubJobProps) {
    this();
    this.cWorkingDir = pWorkingDir;
    this.cDatastoreFilePath = pSubJobProps.getProperty(ExternalProcessCommon.DATASTORE_KEY);
  }

  /**
   * Called upon startup
   * 
   * @param pArgs
   * @return
   * @throws IOException
   */
  public List<Properties> initialize(final String[] pArgs) throws IOException {
    /*
     * Inherit serverLocale and serverTimeZone properties from the intf process so that the EP
     * running in a different JVM has the same level of Locale and TimeZone. It is important that
     * this is done very early, perhaps even the first step in the process
     */
    processServerLocaleAndTimeZone();

    // Parse the arguments
    parseArgs(pArgs);

    // Read the passwords from standard-input when needed
    readMissingPasswords();

    // Convert all input-files to properties
    convertInputFiles();

    // Initialize LoggingUtil
    getLoggingUtil();

    return cSubJobProps;
  }

  /**
   * The input property files are loaded, then combined with the password from the command line or
   * from standard input.
   * 
   * @throws IOException
   *           Upon IO errors
   */
  private void convertInputFiles() throws IOException {
    // Process all input-files and update properties with password (when given separately)
    Properties mSubJobProps = null;
    String mSubJobID = null;
    String mISPw = null;
    for (Iterator<String[]> mJobIt = this.cInputFiles.iterator(); mJobIt.hasNext();) {
      final String[] mJobData = mJobIt.next();
      mSubJobProps = loadJobProperties(mJobData[0]);
      // A properties file without ep_subjobid fails here with a NullPointerException before any
      // password lookup.
      mSubJobID = mSubJobProps.getProperty(ExternalProcessCommon.EP_SUBJOBID_KEY).trim();
      if (this.cPasswords != null) {
        mISPw = this.cPasswords.get(mSubJobID);
      } else {
        mISPw = null;
      }
      // A file given with an explicit password on the command line keeps it unless stdin also
      // supplied one for the same subjob id; stdin wins.
      if (mISPw == null && ExternalProcessCommon.MINUS.equals(mJobData[1])) {
        throw new IllegalArgumentException(
            "No password available for subjob " + mSubJobID + " (" + mJobData[0] + ")");
      }
      mSubJobProps.put(ExternalProcessCommon.EP_PASSWORD_KEY, mISPw != null ? mISPw : mJobData[1]);
      this.cSubJobProps.add(mSubJobProps);

      // Each iteration overwrites the datastore path, so the logging datastore comes from the last
      // input file that was loaded.
      this.cDatastoreFilePath = mSubJobProps
          .getProperty(ExternalProcessCommon.DATASTORE_KEY);
    }
  }

  /**
   * Uses the "serverLocale" system property to set the "default" Locale. Based on the
   * {@link java.util.Locale#Locale(String, String, String)} constructor. Likewise uses the
   * "serverTimeZone" system property to set the default TimeZone.
   */
  private void processServerLocaleAndTimeZone() {
    String serverLocaleStr = System.getProperty("serverLocale");
    if (serverLocaleStr != null) {
      serverLocaleStr = serverLocaleStr.trim();
      if (serverLocaleStr.length() > 0) {
        // Parse the language, country, and variant substrings
        // these calculated values will be set as the Locale
        String[] localeComponents = { "", "", "" };
        StringTokenizer tokenizer = new StringTokenizer(serverLocaleStr, "_");
        // At most three parts are used; for "de_DE_EURO_X" the trailing "X" is ignored. Missing
        // parts stay empty, so "de" gives language only.
        for (int i = 0; (i < 3) && tokenizer.hasMoreTokens(); i++) {
          localeComponents[i] = tokenizer.nextToken().trim();
        }
        Locale serverLocale = new Locale(localeComponents[0], localeComponents[1],
            localeComponents[2]);
        Locale.setDefault(serverLocale);
      }
    }
    String serverTimeZoneStr = System.getProperty("serverTimeZone");
    if (serverTimeZoneStr != null) {
      serverTimeZoneStr = serverTimeZoneStr.trim();
      if (serverTimeZoneStr.length() > 0) {
        // An unknown ID yields GMT, so the check below keeps the current default unless "GMT" was
        // literally requested.
        TimeZone serverTimeZone = TimeZone.getTimeZone(serverTimeZoneStr);
        // An unknown ID yields GMT; only accept GMT when it was requested explicitly
        if ((serverTimeZone != null) 
        && (!serverTimeZone.getID().equals("GMT") || serverTimeZoneStr.equals("GMT"))) {
          TimeZone.setDefault(serverTimeZone);
        }
      }
    }
  }

  /**
   * Reads & parses the invoking arguments. Populates members {@link #cWorkingDir},
   * {@link #cInputFiles}, and {@link #cReadPWFromStdIn}
   * 
   * @param pArgs
   *          The arguments as passed to the main(...)
   */
  private void parseArgs(final String[] pArgs) {
    if (pArgs.length < 2) {
      printUsage();
      throw new IllegalArgumentException("Invalid invocation arguments");
    }
    this.cWorkingDir = pArgs[0];

    // Now parse argument two through n. Each entry is either an input file name
    // or the sequence PASSWORD_PARAMETER <password|-> <input file name>.
    // If an input file was given without a password then cReadPWFromStdIn will be true
    for (int bIndex = 1; bIndex < pArgs.length; bIndex++) {
      if (PASSWORD_PARAMETER.equals(pArgs[bIndex])) {
        // "-p" needs two following arguments, the password and the file name; otherwise the
        // invocation is rejected.
        if (bIndex + 2 >= pArgs.length) {
          printUsage();
          throw new IllegalArgumentException("Invalid invocation argument at index " + bIndex);
        }
        // Entries are stored as {fileName, password}, the reverse of their command-line order. A
        // password of "-" means read from stdin and sets cReadPWFromStdIn.
        this.cInputFiles.add(new String[] { pArgs[bIndex + 2], pArgs[bIndex + 1] });
        if (MINUS.equals(pArgs[bIndex + 1])) {
          this.cReadPWFromStdIn = true;
        }
        // Skips the password and file name just consumed, so the loop resumes at the next option
        // or file.
        bIndex += 2;
      } else {
        // A bare file name gets MINUS as its password and forces reading from stdin.
        this.cInputFiles.add(new String[] { pArgs[bIndex], MINUS });
        this.cReadPWFromStdIn = true;
      }
    }
  }

  /**
   * Read any missing passwords from the standard-input
   * 
   * @throws IOException
   * @throws IllegalArgumentException
   */
  private void readMissingPasswords() throws IOException {
    // Set by bare file names and by entries given as "-p -".
    if (this.cReadPWFromStdIn) {
      BufferedReader mStdIn = null;
      this.cPasswords = new HashMap<String, String>();
      try {
        mStdIn = new BufferedReader(new InputStreamReader(System.in));
        // Process the required number of entries and retrieve passwords
        String bPassword = null;
        int bLine = 0;
        for (Iterator<String[]> mJobIt = this.cInputFiles.iterator(); mJobIt.hasNext();) {
          final String[] mJobData = mJobIt.next();
          if (MINUS.equals(mJobData[1])) {
            // One line is read per MINUS entry, in input-file order. Stdin ending early gives null
            // here and a NullPointerException.
            bPassword = mStdIn.readLine().trim();
            bLine++;
            int equalsIndex = bPassword.indexOf(EQUALS);
            // Lines must be "subjobid=password". Index 0 is rejected too, so an empty id fails.
            // Only the first '=' splits, so the password may contain '='.
            if (equalsIndex > 0) {
              // A repeated subjob id overwrites the earlier password.
              this.cPasswords.put(bPassword.substring(0, equalsIndex),
                  bPassword.substring(equalsIndex + 1));
            } else {
              throw new IllegalArgumentException(
                  "Password unprefixed with subjob-id (" + bLine + ")");
            }
          }
        }
      } finally {
        if (mStdIn != null) {
          try {
            // Closing also closes System.in, so stdin cannot be read again afterwards.
            mStdIn.close();
          } catch (IOException pEx) {
            // Close failed
          }
        }
      }
    }
  }

  private void printUsage() {
    System.out.println("usage:\n"
        + "java ExternalProcessCommon [-p <-|password1>] prop1.txt {[-p <-|passwordn>] propn.txt}");
    System.out.println("Examples:\n"
        + "	no password (read password from stdin):"
        + "\"C:\\Program Files\\IBM\\TPC\\device\\log\\EPM\\12345\\8\" " + PASSWORD_PARAMETER
        + " " + "- 3_DS8k_1300203_input.txt");
    System.out.println("Examples:\n"
        + "	no password (read password from stdin):"
        + "\"C:\\Program Files\\IBM\\TPC\\device\\log\\EPM\\12345\\8\" 3_DS8k_1300203_input.txt");
    System.out.println("Examples:\n"
        + "	with password as param:"
        + "\"C:\\Program Files\\IBM\\TPC\\device\\log\\EPM\\12345\\8\" " + PASSWORD_PARAMETER
        + " topsecret" + " 3_DS8k_1300203_input.txt");
  }

  ////////////////////// Used by subclasses

  /**
   * Load the property file pFileName and returns it's content
   * 
   * @param pFileName
   * @return The properties loaded from pFileName
   * @throws IllegalArgumentException
   *           In case the properties file is not present
   */
  protected Properties loadJobProperties(final String pFileName) {
    Properties mReturn = null;
    FileInputStream mIS = null;
    // The parent dir is the CWD
    File mInputPropertiesFile = new File(getWorkingDir() + "/" + pFileName);
    if (mInputPropertiesFile.exists()) {
      try {
        mIS = new FileInputStream(mInputPropertiesFile);
        mReturn = new Properties();
        mReturn.load(mIS);
      } catch (IOException pEx) {
        // I/O failures while reading are rethrown unchecked, so callers only declare
        // IllegalArgumentException.
        throw new RuntimeException(pEx);
      } finally {
        if (mIS != null) {
          try {
            mIS.close();
          } catch (IOException pEx) {
            // Close failed
          }
        }
      }
    } else {
      throw new IllegalArgumentException(
          "Input-properties file " + pFileName + " does not exist in folder " + getWorkingDir());
    }
    return mReturn;
  }

  /**
   * Get the input file with the name provided.
   * 
   * @param inputFileName
   * @return InputStream of the provided file name, or null if the file does not exist or is not
   *         readable
   * @throws FileNotFoundException
   *           If the file cannot be opened
   */
  public InputStream getInputConfigFile(final String inputFileName) throws FileNotFoundException {
    InputStream inputStream = null;
    
    // The parent dir is the CWD
    File inputFile = new File(getWorkingDir() + "/" + inputFileName);
    // Returns null instead of throwing when the file is missing or unreadable; callers must check
    // for null.
    if (inputFile.exists() && inputFile.canRead()) {
      inputStream = new FileInputStream(inputFile);
    }
    
    return inputStream;
  }
  
  /**
   * Gets the last requested action by reading the last line of the "actionrequest" file in the
   * working directory.
   * 
   * @return the last {@link ServiceUtils.ACTION_TYPE}, or null if none could be determined
   */
  public ServiceUtils.ACTION_TYPE getLastActionFromFile() {
    
    ServiceUtils.ACTION_TYPE actionType = null;
    InputStream inputStream = null;
    BufferedReader br = null;
    String lastLine = null, current = null;
    
    try {
      File inputFile = new File(getWorkingDir() + "/" + "actionrequest");
      
      if (inputFile.exists() && inputFile.canRead()) {
        inputStream = new FileInputStream(inputFile);
        br = new BufferedReader(new InputStreamReader(inputStream));
        // Only the final line counts; earlier requests in the file are ignored.
        while ((current = br.readLine()) != null) {
            lastLine = current;
        }
        if (null != lastLine && !lastLine.isEmpty()) {
          // The match is case-insensitive via upper-casing under the default Locale set at
          // startup. An unknown name throws IllegalArgumentException, which is caught below and
          // yields null.
          actionType = ServiceUtils.ACTION_TYPE.valueOf(lastLine.toUpperCase());
        }
      }
    } catch (IllegalArgumentException ex) {
      // Invalid ACTION_TYPE, treat as null and move on
    } catch (FileNotFoundException e) {
      // No action available
    } catch (IOException e) {
      // No action available
    } finally {
      if (br != null) {
        try {
          br.close();
        } catch (IOException ex) {
          //Attempt to close
        }
      }
      if (inputStream != null) {
        try {
          inputStream.close();
        } catch (IOException ex) {
          //Attempt to close
        }
      }
    }
    
    return actionType;
  }
  
  /**
   * Create a trace logger object in the working directory.
   * 
   * @return PDLogger
   * @see com.ibm.tpc.ep.base.IExternalProcessCommon#getJobTraceLogger
   *  ()
   */
  @Override
  public PDLogger getJobTraceLogger() {
    PDLogger pdLogger = null;
    // Returns null when no LoggingUtil could be obtained; callers must handle a missing logger.
    if (getLoggingUtil() != null) {
      pdLogger = getLoggingUtil().getTraceLogger(getWorkingDir(),
          "ep_trace.txt");
      getLoggingUtil().setLogFormattersAbsTimeAdd(pdLogger,
          "serverAbsTimeDiff");
    }

    return pdLogger;
  }

  /**
   * Create a job logger obj for the provided sub job input file.
   * 
   * @param parentJobLogFileDirectory
   * @param parentJobFileName
   * @param subjobFilepath
   * @return PDLogger
   * @see com.ibm.tpc.ep.base.IExternalProcessCommon#getSubjobLogger
   *  (java.lang.String, java.lang.String, java.lang.String)
   */
  @Override
  public PDLogger getSubjobLogger(String parentJobLogFileDirectory, String parentJobFileName,
      String subjobFilePath) {
    PDLogger pdLogger = null;
    if (getLoggingUtil() != null) {
      pdLogger = getLoggingUtil().getJobLogger(getWorkingDir(), subjobFilePath);
      // The parent log file is only attached when both directory and name are given.
      if (parentJobLogFileDirectory != null && parentJobFileName != null) {
        getLoggingUtil().addFileListenerToJobLogger(pdLogger, parentJobLogFileDirectory,
            parentJobFileName);
      }
      getLoggingUtil().setLogFormattersAbsTimeAdd(pdLogger,
          "serverAbsTimeDiff");
    }

    return pdLogger;
  }

  /**
   * Get the output file with the name provided.
   * 
   * @param outputFileName
   * @return the output stream for the file
   * @throws FileNotFoundException
   * @see com.ibm.tpc.ep.base.IExternalProcessCommon#getSubjobOutputFile
   *  (java.lang.String)
   */
  @Override
  public OutputStream getSubjobOutputFile(final String outputFileName) throws FileNotFoundException {
    // Truncates any existing file with that name.
    OutputStream subjobOutputStream = new FileOutputStream(getWorkingDir() + "/" + outputFileName);
    return subjobOutputStream;
  }

  /**
   * Get the status output file with the name provided.
   * 
   * @param statusFileName
   * @return the status output stream.
   * @throws FileNotFoundException
   * @see com.ibm.tpc.ep.base.IExternalProcessCommon#getSubjobStatusFile
   *  (java.lang.String)
   */
  @Override
  public OutputStream getSubjobStatusFile(String statusFileName) throws FileNotFoundException {
    // Fall back to the default status file name
    if (statusFileName == null || statusFileName.length() == 0) {
      statusFileName = "status.txt";
    }
    // The status file is in the CWD
    OutputStream subjobStatusStream = new FileOutputStream(getWorkingDir() + "/" + statusFileName);
    return subjobStatusStream;
  }

  /**
   * Create the ".lock" file in the working directory.
   * 
   * @return true if the file was created
   * @throws IOException
   * @see com.ibm.tpc.ep.base.IExternalProcessCommon#createLockFile()
   */
  @Override
  public boolean createLockFile() throws IOException {
    File lockFile = new File(getWorkingDir() + "/" + ".lock");
    // Returns false without throwing when the lock already exists. Callers can use this to detect
    // a concurrent or stale run.
    return lockFile.createNewFile();
  }

  /**
   * Delete the ".lock" file at job completion.
   * 
   * @return true if the file was deleted
   * @see com.ibm.tpc.ep.base.IExternalProcessCommon#deleteLockFile()
   */
  @Override
  public boolean deleteLockFile() {
    File lockFile = new File(getWorkingDir() + "/" + ".lock");
    return lockFile.delete();
  }

  /**
   * Update job status with progress and maxSteps in the update file.
   * 
   * @param statusFilename
   * @param status
   * @param maxSteps
   * @throws IOException
   * @see com.ibm.tpc.ep.base.IExternalProcessCommon#updateJobStatus
   *  (java.lang.String, int, int)
   */
  @Override
  public void updateJobStatus(final String statusFilename, final int status, final int maxSteps)
      throws IOException {
    OutputStream statusOutputStream = getSubjobStatusFile(statusFilename);
    // For example, status 3 and maxSteps 8 write "3/8" with no trailing newline.
    String statusAndMaxSteps = status + "/" + maxSteps;
    statusOutputStream.write(statusAndMaxSteps.getBytes());
    statusOutputStream.flush();
    statusOutputStream.close();//deactivates OutputStream
  }
  
  /**
   * Update subjob result status with the given values, separated by '/', in the update file.
   * 
   * @param subjobResultFilename
   * @param values
   * @throws IOException
   * @see com.ibm.tpc.ep.base.IExternalProcessCommon#updateSubJobResultStatus
   *    (java.lang.String, java.lang.String[])
   */
  @Override
  public void updateSubJobResultStatus(final String subjobResultFilename, final String[] values)
      throws IOException {
    OutputStream statusOutputStream = getSubjobStatusFile(subjobResultFilename);
    String newLine = System.getProperty("line.separator");
    if (newLine == null) {
      newLine = "\n";
    }
    StringBuffer line = new StringBuffer();
    for (String token : values) {
      line.append(token);
      line.append('/');
    }
    // Drops the trailing '/': {"a","b"} gives "a/b". An empty array throws
    // StringIndexOutOfBoundsException.
    line.deleteCharAt(line.length() - 1);;
    line.append(newLine);
    statusOutputStream.write(line.toString().getBytes());
    statusOutputStream.flush();
    statusOutputStream.close();//deactivates OutputStream
  }
  
  /**
   * Update job status with detail info for tokens as Volume and Port in the update file.
   * 
   * @param subjobResultFilename
   * @param subResults
   * @throws IOException
   * @see com.ibm.tpc.ep.base.IExternalProcessCommon#updateSubJobResultStatus
   *    (java.lang.String, java.util.ArrayList)
   */
  @Override
  public void updateSubJobResultStatus(final String subjobResultFilename,
      ArrayList<SubResult> subResults) throws IOException {
    
    OutputStream statusOutputStream = getSubjobStatusFile(subjobResultFilename);
    String newLine = System.getProperty("line.separator");
    if (newLine == null) {
      newLine = "\n";
    }
    StringBuffer line;
    HashSet<String> portWWPNs;
    for(SubResult sr : subResults) {
      // One line per result, for example "vol1/wwpnA,wwpnB/0", or "vol1/0" when there are no
      // ports.
      line = new StringBuffer(sr.getVolumeID());
      line.append("/");
      portWWPNs = sr.getPorts();
      if((null != portWWPNs) && (!portWWPNs.isEmpty())) {
        for(String wwpn : portWWPNs) {
          line.append(wwpn);
          line.append(",");
        }
        // Removes the last comma. Port order follows HashSet iteration and is not stable.
        line.deleteCharAt(line.length() - 1);;
        line.append("/");
      }
      line.append(sr.getResult());
      line.append(newLine);
      statusOutputStream.write(line.toString().getBytes());
    }

    statusOutputStream.flush();
    statusOutputStream.close();//deactivates OutputStream
  }
  
  /**
   * Update job status with one "recordId/status" line per map entry in the update file.
   * 
   * @param subjobResultFilename
   * @param recIdStatusMap
   * @throws IOException
   * @see com.ibm.tpc.ep.base.IExternalProcessCommon#updateSubJobResultStatus
   *    (java.lang.String, java.util.Map)
   */
  public void updateSubJobResultStatus(final String subjobResultFilename,
      Map<Integer, Integer> recIdStatusMap) throws IOException {
    
    OutputStream statusOutputStream = getSubjobStatusFile(subjobResultFilename);
    String newLine = System.getProperty("line.separator");
    if (newLine == null) {
      newLine = "\n";
    }
    StringBuffer line;
    // Line order follows the map's own iteration order; for example, entry 5 to 2 gives "5/2".
    for(Integer rec : recIdStatusMap.keySet()) {
      line = new StringBuffer(String.valueOf(rec));
      line.append("/");
      line.append(String.valueOf(recIdStatusMap.get(rec)));
      line.append(newLine);
      statusOutputStream.write(line.toString().getBytes());
    }

    statusOutputStream.flush();
    statusOutputStream.close();//deactivates OutputStream
  }
  
  /**
   * Gets and initializes the LoggingUtil object.
   * 
   * @return
   */
  private LoggingUtil getLoggingUtil() {
    // Created lazily on first use, then cached; a null result is retried on later calls.
    if (cLoggingUtil == null) {
      cLoggingUtil = LoggingUtil.getLoggingUtil(this.cDatastoreFilePath, this.getWorkingDir());
    }
    return cLoggingUtil;
  }

  /**
   * @return The first argument passed at EP invocation
   */
  public String getWorkingDir() {
    return cWorkingDir;
  }

}
