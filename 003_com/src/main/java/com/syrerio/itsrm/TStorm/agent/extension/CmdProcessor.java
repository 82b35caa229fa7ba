/*
 * Runs a command string through the shell with CmdExecer, captures its standard output and
 * standard error as text, and records a status code in rc. execCmd is the working entry point, and
 * getStdOut and getStdErr only hold results after it has run. The class is also a Thread: run
 * prints key every sleepInterval while running is true, and execCmd clears that flag on every
 * path. Starting the thread before calling execCmd therefore gives a periodic line on System.out
 * that stops after the command ends. rc is shared by execCmd and the stream readers, which set it
 * when a read fails.
 */
package com.syrerio.itsrm.TStorm.agent.extension;

import com.syrerio.itsrm.agent.svp.CmdExecer;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class CmdProcessor extends Thread implements IFSExtendExceptions
                                                    ,IConstants
{
  /**
   * Static, so every constructor call overwrites the one value seen by all instances.
   */
  private static String className = null;

  private String cmd = null;
  private CmdExecer cmdExecer = null;
  /**
   * Static and shared by all instances; only the four-argument constructor assigns it.
   */
  private static String newLine;
  private String[] envVar = null;
  private File dir = null;
  private String key = "";
  private String[] msgParams = null;

  private boolean running = true; //internal state for the run method
  private final long sleepInterval = 6000; //6 thousand milliseconds

  /**
   * Negative codes come from execCmd itself: -1000 when the executor reports the command was not
   * started, and -999 for any exception. IO_EXCEPTION is set by the stream readers.
   */
  static final int CMDEXECER_ERROR = -1000;
  static final int OTHER_EXECPTION = -999;
  static final int INTP_EXCEPTION = 22;
  static final int IO_EXCEPTION = 20;

  private int rc = 999;//some non zero value to start with
  private String stdOut = null;
  private String stdErr = null;
  /**
   * CmdProcessor constructor
   * @param prog String
   */
  public CmdProcessor(String prog) {
    className = getClass().getName();
    final String methodName = "CmdProcessor(String)";
    cmd = prog;
  }

  /**
   * Delegates to the four-argument constructor with a null environment and a null directory.
   */
  public CmdProcessor(String prog,
                      String[] message){
    this(prog, null, null, message);
  }

  /**
   *
   * @param prog String
   * @param envp String[]
   * @param message String[]
   */
  public CmdProcessor(String prog,
                      String[] envp,
                      String[] message){
    this(prog, envp, null, message);
  }

  /**
   *
   * @param prog String
   * @param envp String[]
   * @param dirName File
   * @param message String[]
   */
  public CmdProcessor(String prog,
                      String[] envp,
                      File dirName,
                      String[] message){

    if(TraceLogger.enableTrace)TraceLogger.entry(CmdProcessor.class.getName(),"CmdProcessor","prog, envp, dirName, message");

    className = getClass().getName();
    final String methodName = "CmdProcessor(String, String[], File, String[])";

    // Falls back to "\n" when the line.separator property is absent.
    newLine = System.getProperty("line.separator", "\n");

    cmd = prog;

    if(TraceLogger.enableTrace)TraceLogger.exit(CmdProcessor.class.getName(),"CmdProcessor");

  }

  /**
   * execute the specified command
   * @return int
   */
  public int execCmd(){

    if(TraceLogger.enableTrace)TraceLogger.entry(CmdProcessor.class.getName(),"execCmd","");

    final String methodName = "execCmd()";

    String dbgMsg = null;
    try{
      // Passing the string to /bin/sh -c lets cmd use pipes, redirection and quoting, which the
      // shell parses, but it requires a POSIX shell at that path.
      String[] cmdArray = {"/bin/sh", "-c", cmd};
      cmdExecer = new CmdExecer(cmdArray);

      // In this branch stdOut and stdErr stay null.
      if (!cmdExecer.exec()) {
        rc = CMDEXECER_ERROR;//cmd never executed

      } else {
        //process the out and error
        BufferedReader stdOutBuffer = cmdExecer.stdout;
        // Stderr is drained on its own thread while stdout is read, so neither pipe can fill up.
        final BufferedReader stdErrBuffer = cmdExecer.stderr;
        // The one-element array lets the anonymous thread hand its result back, because a local it
        // captures must be effectively final.
        final String[] errHolder = new String[1];
        Thread errReader = new Thread() {
          public void run() {
            errHolder[0] = processBuffer(stdErrBuffer);
          }
        };
        errReader.start();
        stdOut = processBuffer(stdOutBuffer);

        // join must come before errHolder is read: it waits for stderr to reach end of stream and
        // makes the thread's write visible here.
        errReader.join();
        stdErr = errHolder[0];

        // The exit status is fetched only after both pipes hit end of stream, so the captured text
        // is complete.
        rc = cmdExecer.waitForExitAndReturnStatus();

      }

      cmdExecer.close();

    }
    // The native executor throws neither InterruptedException nor IOException; anything it
    // throws ends here.
    catch (Exception e) {
      if(TraceLogger.enableTrace)TraceLogger.exception(CmdProcessor.class.getName(),"execCmd", e);

      rc = OTHER_EXECPTION;
      dbgMsg = "Other exception rc = " + rc;
      MessageLog.logMessage("STA1133I", dbgMsg);
    }
    finally{
      // Clearing running on every path ends the loop in run after its current sleep.
      running = false;
      dbgMsg = "rc = " + rc;
      MessageLog.logMessage("STA1133I", dbgMsg);
      if(TraceLogger.enableTrace)TraceLogger.exit(CmdProcessor. class.getName(),
          "execCmd", rc);
      return rc;
    }
  }

  /**
   * getter for standard error
   * @return String
   */
  public String getStdErr(){
    // Null until execCmd has started the command and drained stderr.
    return stdErr;
  }

  /**
   * getter for standard out
   * @return String
   */
  public String getStdOut(){
    // Null until execCmd has started the command and drained stdout.
    return stdOut;
  }

  /**
   * utility method to process the stream
   * @param bufferReader BufferedReader
   * @return String
   */
  private String processBuffer(BufferedReader bufferReader) {

    if(TraceLogger.enableTrace)TraceLogger.entry(CmdProcessor.class.getName(),"processBuffer", "bufferReader");

    final String methodName = "processBuffer(BufferedReader)";

    String s = "";
    String current = null;
    try {
      while ( (current = bufferReader.readLine()) != null)
        s += current + "\n";

    }
    catch (IOException ioe) {
      if(TraceLogger.enableTrace)TraceLogger.exception(CmdProcessor.class.getName(),"processBuffer", ioe);

      // The text read so far is still returned. In execCmd this rc value is replaced later by the
      // exit status.
      rc = IO_EXCEPTION;
    }
    finally{
      if(TraceLogger.enableTrace)TraceLogger.exit(CmdProcessor.class.getName(),"processBuffer", s);

      return s;
    }
  }


  /**
   * utility method to process the stream
   * @param stream InputStream
   * @return String
   */
  private String processStream(InputStream stream) {

    if(TraceLogger.enableTrace)TraceLogger.entry(CmdProcessor.class.getName(),"processStream", "stream");

    final String methodName = "processStream(InputStream)";

    String s = "";
    int c = 0;
    try {
      BufferedInputStream buff = new BufferedInputStream(stream);
      while ( (c = buff.read()) != -1)
        s += (char) c;
      buff.close();
    }
    catch (IOException ioe) {
      if(TraceLogger.enableTrace)TraceLogger.exception(CmdProcessor.class.getName(),"processStream", ioe);

      rc = IO_EXCEPTION;
    }
    finally{
      if(TraceLogger.enableTrace)TraceLogger.exit(CmdProcessor.class.getName(),"processStream", s);

      return s;
    }
  }

  /**
   * Prints key once at once, then once after each sleep, until running is false or the thread is
   * interrupted.
   */
  @Override
  public void run() {

    if(TraceLogger.enableTrace)TraceLogger.entry(CmdProcessor.class.getName(),"run", "");

    final String methodName = "run()";

    try {
      while (running) {
        System.out.println(key);
        Thread.sleep(sleepInterval);
      }
    }
    catch (InterruptedException ie) {

      if(TraceLogger.enableTrace)TraceLogger.exception(CmdProcessor.class.getName(),"run", ie);

    }
    finally{
    }

    if(TraceLogger.enableTrace)TraceLogger.exit(CmdProcessor.class.getName(),"run");

  }
}
