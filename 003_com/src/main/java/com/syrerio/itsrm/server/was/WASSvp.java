/*
 * Starts and stops an external application server by running its startServer or stopServer script,
 * as a ServiceProvider. startup and shutdown each probe a local port, wait up to 15 seconds while
 * an earlier worker is busy, queue a start or stop handler, and launch a fresh WASWorker thread
 * when none is running. The worker takes and clears the whole queue, executes each handler,
 * repeats while more handlers arrived, then clears isWorking. The queue, worker and busy flag are
 * static, so all instances share them, and each constructor replaces the queue and worker. stopWAS
 * runs the worker on the caller's own thread.
 */
package com.syrerio.itsrm.server.was;

import com.syrerio.itsrm.identity.HardwareID;
import com.syrerio.itsrm.install.ProcessException;
import com.syrerio.itsrm.install.ProcessHandler;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.server.ServiceProvider;
import com.syrerio.itsrm.server.ServiceQueue;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.File;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WASSvp extends ServiceProvider {
  /**
   * Both directories are set by init; itsrmInstallDir stays null when it cannot be derived from
   * the working directory.
   */
  private String wasInstallDir;
  private String itsrmInstallDir;
  /**
   * Port probed by startup and shutdown; taken from the itsrm.was.basePort system property, else
   * DEFAULT_PORT.
   */
  private int portNum;
  private static final int DEFAULT_PORT = 9530;
  private static final String PS = File.separator;
  /**
   * Ends in a separator, so appending "bin" gives the script folder.
   */
  private static final String WAS_PATH = "server" + PS + "tools" + PS + "was" + PS;

  /**
   * Read in init and again by each StopWASProcess; the handler constructors use it to pick which
   * script to run.
   */
  private int osType;
  /**
   * Static and shared by all instances: pQueue holds pending handlers, worker is the thread
   * created last, and isWorking is true from a worker's launch until its run ends.
   */
  private static List pQueue = null;
  private static Thread worker = null;
  private static boolean isWorking = false;
  
  private static final String[] services = { RequestCode.serviceNames[9] };

  /* ************************** Server Initialization ************************** */
  public WASSvp(String[] args) {
      if (TraceLogger.enableTrace)
          TraceLogger.entry(WASSvp.class.getName(),"WASSvp","args");

      // The arguments are not read; init(null) derives the install directory from the working
      // directory.
      init(null);
      
      if (TraceLogger.enableTrace)
          TraceLogger.exit(WASSvp.class.getName(),"WASSvp");
  }
  
  public WASSvp(String srmInstallDir) {
      if (TraceLogger.enableTrace)
          TraceLogger.entry(WASSvp.class.getName(),"WASSvp","srmInstallDir");

      // Uses the given install directory instead of deriving one from user.dir.
      init(srmInstallDir);
      
      if (TraceLogger.enableTrace)
          TraceLogger.exit(WASSvp.class.getName(),"WASSvp");
  }

  @Override
  public short getTypeCode() {
      if (TraceLogger.enableTrace)
          TraceLogger.entry(WASSvp.class.getName(),"getTypeCode","");
      
      // Fixed type code 9; the services array likewise takes index 9 of RequestCode.serviceNames.
      short traceResult = 9;

      if (TraceLogger.enableTrace)
          TraceLogger.exit(WASSvp.class.getName(),"getTypeCode",traceResult);

      return traceResult;
  }

  /* ************************** Service Methods ************************** */
  @Override
  public void startup(ServiceQueue queue) throws Exception {
      if (TraceLogger.enableTrace)
          TraceLogger.entry(WASSvp.class.getName(),"startup","queue");
      
      // If the port is already bound and no worker is running, startup gives up: it logs an error
      // and returns without queuing a start. If a worker is busy, it falls through to wait and
      // queue as usual.
      if(isPortInUse(portNum)){
          MessageLog.logMessage("SRV0308I",""+portNum);
          if(!isWorking) {
              MessageLog.logException("SRV0310E",
                      new Exception("Failed to start WAS"),""+portNum,""+portNum);
              if (TraceLogger.enableTrace)
                  TraceLogger.exit(WASSvp.class.getName(),"startup");
              return;
          }
      } 
      
      /* Wait a maximum of 15 seconds for any other thread to finish processing */
      int counter=0;
      // Polls every 3000 ms and stops after the fifth sleep, so at most about 15 s, then goes on
      // even if a worker is still busy. An interrupted sleep skips the counter increment, so
      // interrupts lengthen the wait.
      while (isWorking) {
          try {
              Thread.sleep(3000);
              counter++;
              /* Fifteen seconds have gone by.  Something is wrong */
              if (counter == 5) {
                  break;
              }
          } catch(Exception e) {
              if (TraceLogger.enableTrace)
                  TraceLogger.exception(WASSvp.class.getName(),"startup",e);
              continue;
          }
      } // End while
      
      // If a worker is still running after the wait, it finds this handler when it rechecks the
      // queue after processing.
      addToQueue(new StartWASProcess());
      
      // Launches a worker only when none is busy; a new Thread object is made each time because a
      // Thread cannot be started twice.
      if ( !isWorking && pQueue.size() > 0) {
          isWorking = true;
          worker = null;
          worker = new WASWorker();
          worker.start();
      }
      
      if (TraceLogger.enableTrace)
          TraceLogger.exit(WASSvp.class.getName(),"startup");
  }
  
  @Override
  public void shutdown(byte shutdownOption) {
      if (TraceLogger.enableTrace)
          TraceLogger.entry(WASSvp.class.getName(),"shutdown","shutdownOption");

      // A free port is only logged here; the stop handler is queued either way.
      if(!isPortInUse(portNum)){
          MessageLog.logMessage("SRV0309I", ""+portNum);
      }
      
      /* Wait a maximum of 15 seconds for any other thread to finish processing */
      int counter=0;
      // Same bounded wait as in startup: five 3000 ms sleeps, at most about 15 s.
      while (isWorking) {
          try {
              Thread.sleep(3000);
              counter++;
              /* Fifteen seconds have gone by.  Something is wrong */
              if (counter == 5) {
                  break;
              }
          } catch(Exception e) {
              if (TraceLogger.enableTrace)
                  TraceLogger.exception(WASSvp.class.getName(),"shutdown",e);
              continue;
          }
      } // End while
      
      addToQueue(new StopWASProcess());
      
      // Otherwise the running worker picks up the stop handler when it rechecks the queue.
      if ( !isWorking && pQueue.size() > 0) {
          isWorking = true;
          worker = null;
          worker = new WASWorker();
          worker.start();
      }
      if (TraceLogger.enableTrace)
          TraceLogger.exit(WASSvp.class.getName(),"shutdown");
  }
  /* **************************************************************************** */
  /* ************************** Public Methods ************************** */
  public static void stopWAS(String srmInstallDir, byte shutdownOption) {
      if (TraceLogger.enableTrace)
          TraceLogger.entry(WASSvp.class.getName(),"stopWAS","srmInstallDir, shutdownOption");
      
      // Constructing an instance re-runs init, which replaces the shared queue and worker, so only
      // this stop handler is pending.
      WASSvp svp = new WASSvp(srmInstallDir);
      svp.addToQueue(svp.new StopWASProcess());

      WASWorker ww = svp.getWorker();
      // run() is called directly, not start(), so the stop script executes on the caller's thread
      // and this method returns only after the worker's passes are done.
      ww.run();
      if (TraceLogger.enableTrace)
          TraceLogger.exit(WASSvp.class.getName(),"stopWAS");
  }
  
  /* **************************************************************************** */
  /* ************************** Private Methods ************************** */
  private WASWorker getWorker() {
      if (TraceLogger.enableTrace)
          TraceLogger.entry(WASSvp.class.getName(),"getWorker","");
      
      // Returns the shared static worker, which init has just created for this instance.
      WASWorker traceResult = (WASWorker) worker;

      if (TraceLogger.enableTrace)
          TraceLogger.exit(WASSvp.class.getName(),"getWorker",traceResult);

      return traceResult;
  }
  
  private void init(String srmInstallDir) {
      if (TraceLogger.enableTrace)
          TraceLogger.entry(WASSvp.class.getName(),"init","srmInstallDir");
      
      // Instantiate the worker thread that does all of the work
      worker = new WASWorker();
      // Instantiate the process queue
      ArrayList list = new ArrayList();
      // A synchronized list; addToQueue and popFromQueue also lock on it explicitly so their
      // compound steps stay atomic.
      pQueue = Collections.synchronizedList(list);
      osType = HardwareID.getOSType();
      // An unset property gives DEFAULT_PORT; an unparsable one such as "abc" throws
      // NumberFormatException and also falls back to 9530.
      String p = System.getProperty("itsrm.was.basePort");
      try {
          if(p != null)
              portNum = Integer.parseInt(p);
          else
              portNum = DEFAULT_PORT;
      } catch(NumberFormatException e) {
          if (TraceLogger.enableTrace)
              TraceLogger.exception(WASSvp.class.getName(),"init",e);
          portNum = DEFAULT_PORT;
      }
      // With no directory given, the install root is the part of user.dir before the server/bin
      // segment: "/opt/s/server/bin" gives itsrmInstallDir "/opt/s" and wasInstallDir
      // "/opt/s/server/tools/was/". Without that segment, the path stays relative to the working
      // directory.
      if(srmInstallDir == null) {
          String workingDir = System.getProperty("user.dir");
          int index = workingDir.indexOf(PS + "server" + PS + "bin");
          if (index != -1) {
              itsrmInstallDir = workingDir.substring(0, index);
              wasInstallDir = itsrmInstallDir + PS + WAS_PATH;
          } else {
              wasInstallDir = WAS_PATH;
          }
      } else {
          itsrmInstallDir = srmInstallDir;
          wasInstallDir = itsrmInstallDir + PS + WAS_PATH;
      }

      if (TraceLogger.enableTrace)
          TraceLogger.exit(WASSvp.class.getName(),"init");
  }

  private void addToQueue(ProcessHandler ph) {
      if (TraceLogger.enableTrace)
          TraceLogger.entry(WASSvp.class.getName(),"addToQueue","ph");
      
      // Locks the same list popFromQueue locks, so an add cannot land between its copy and its
      // clear.
      synchronized (pQueue) {
          pQueue.add(ph);
      } // End synchronized
      
      if (TraceLogger.enableTrace)
          TraceLogger.exit(WASSvp.class.getName(),"addToQueue");
  }

  /**
   * Takes every pending handler at once: it copies the list to an array and clears it under one
   * lock, so no handler is lost or taken twice. Returns an empty array, not null, when nothing is
   * queued.
   */
  private ProcessHandler[] popFromQueue() {
      if (TraceLogger.enableTrace)
          TraceLogger.entry(WASSvp.class.getName(),"popFromQueue","");

      ProcessHandler traceResult[] = null;
      synchronized (pQueue) {
          Object[] oh = pQueue.toArray();
          ProcessHandler[] ph = new ProcessHandler[oh.length];
          for (int i = 0; i < oh.length; i++)
              ph[i] = (ProcessHandler) oh[i];
          pQueue.clear();
          oh = null;
          traceResult = ph;
      } // End synchronized
      if (TraceLogger.enableTrace)
          TraceLogger.exit(WASSvp.class.getName(),"popFromQueue",traceResult);

      return traceResult;
  }

  /* --------------------- Inner Class ------------------------- */
  private class WASWorker extends Thread {
      public WASWorker(String name) {
          super(name);
          if (TraceLogger.enableTrace)
              TraceLogger.entry(WASWorker.class.getName(),"WASWorker","name");

          if (TraceLogger.enableTrace)
              TraceLogger.exit(WASWorker.class.getName(),"WASWorker");
      }

      public WASWorker() {
          // The default constructor gives the thread a fixed name.
          this("WebsphereWorkerThread");
          if (TraceLogger.enableTrace)
              TraceLogger.entry(WASWorker.class.getName(),"WASWorker","");

          if (TraceLogger.enableTrace)
              TraceLogger.exit(WASWorker.class.getName(),"WASWorker");

      }

      @Override
      public void run() {
          if (TraceLogger.enableTrace)
              TraceLogger.entry(WASWorker.class.getName(),"run","");

          // Each pass handles one snapshot of the queue.
          ProcessHandler[] ph = popFromQueue();
          List test = pQueue;

          // After processing, any handler queued meanwhile triggers a recursive pass; isWorking is
          // set false as the passes unwind.
          process(ph);
          /* Did any other processes get in while this worker was working ? */
          if(pQueue.size() > 0) {
              run();
          }
          isWorking = false;
          if (TraceLogger.enableTrace)
              TraceLogger.exit(WASWorker.class.getName(),"run");
      }

      private void process(ProcessHandler[] ph) {
          if (TraceLogger.enableTrace)
              TraceLogger.entry(WASWorker.class.getName(),"process","ph");

          // Each handler runs in its own try, so a ProcessException from one does not stop the
          // rest.
          for(int i = 0; i < ph.length; i++) {
              try {
                  // Start handlers and all other handlers differ only in the message codes logged
                  // before and after execution.
                  if(ph[i] instanceof StartWASProcess) {
                      MessageLog.logMessage("SRV0303I","server1");
                      ph[i].execute();
                      int status = ph[i].getExitValue(); // Not used
                      String errorString = ph[i].getErrorString(); // Not used
                      String outputString = ph[i].getOutputString(); // Not used
                      MessageLog.logMessage("SRV0305I","server1");
                  } else {
                      MessageLog.logMessage("SRV0302I","server1");
                      ph[i].execute();
                      int status = ph[i].getExitValue();  // Not Used
                      String errorString = ph[i].getErrorString(); // Not used
                      String outputString = ph[i].getOutputString(); // Not used
                      MessageLog.logMessage("SRV0307I","server1");
                  }
              } catch (ProcessException pe) {
                  if (TraceLogger.enableTrace)
                      TraceLogger.exception(WASWorker.class.getName(),"process",pe);

                  // Exceptions whose message contains "process hasn't" are only traced, not
                  // written to the message log.
                  if (pe.getMessage().indexOf("process hasn't") == -1)
                      MessageLog.logException("SRV0304I", pe, pe.getMessage());
              }
          }

          if (TraceLogger.enableTrace)
              TraceLogger.exit(WASWorker.class.getName(),"process");
      }
  }

  private class StartWASProcess
      extends ProcessHandler {
      /**
       * Initializers run after super(...) returns, so both paths use the enclosing instance's
       * wasInstallDir, e.g. ".../was/bin/startServer.sh"; cmd starts as the quoted batch path plus
       * "server1".
       */
      private String executable = "\"" + wasInstallDir + "bin" + PS + "startServer.bat\"";
      private String unixExecutable = wasInstallDir + "bin" + PS + "startServer.sh";
      private String cmd[] = {executable,"server1"};

      public StartWASProcess() {
          super("StartProcess");
          if (TraceLogger.enableTrace)
              TraceLogger.entry(StartWASProcess.class.getName(),"StartWASProcess","");

          // Anything other than the Windows OS types runs the shell script
          if (osType != 5 && osType != 4) {
              // Replaces only the script path; the server1 argument is kept.
              cmd[0] = unixExecutable;
          }
          setCommand(cmd);

          if (TraceLogger.enableTrace)
              TraceLogger.exit(StartWASProcess.class.getName(),"StartWASProcess");
      }

      @Override
      public void setOutputString(String s) {
          if (TraceLogger.enableTrace)
              TraceLogger.entry(StartWASProcess.class.getName(),"setOutputString","s");

          // Output starting with ERROR is also recorded as error text, then stored as output as
          // usual.
          if (s != null && s.startsWith("ERROR")) {
              setErrorString(s);
          }
          super.setOutputString(s);

          if (TraceLogger.enableTrace)
              TraceLogger.exit(StartWASProcess.class.getName(),"setOutputString");
      }

      @Override
      public void setErrorString(String s) {
          if (TraceLogger.enableTrace)
              TraceLogger.entry(StartWASProcess.class.getName(),"setErrorString","s");

          // New text goes in front of earlier error text: existing "A" and then new "B" gives "B",
          // a newline, then "A".
          if (getErrorString() != null) {
              super.setErrorString(s + "\n" + getErrorString());
          } else {
              super.setErrorString(s);
          }

          if (TraceLogger.enableTrace)
              TraceLogger.exit(StartWASProcess.class.getName(),"setErrorString");
      }
      
      @Override
      public int execute() throws ProcessException {
          if (TraceLogger.enableTrace)
              TraceLogger.entry(StartWASProcess.class.getName(),"execute","");

          // Delegates to the ProcessHandler execute overload with true and returns its value
          // unchanged.
          int traceResult = super.execute(true);

          if (TraceLogger.enableTrace)
              TraceLogger.exit(StartWASProcess.class.getName(),"execute",traceResult);

          return traceResult;
      }

  }

  private class StopWASProcess
  extends ProcessHandler {
      /**
       * Same path building as the start handler, with the stop scripts.
       */
      private String executable = "\"" + wasInstallDir + "bin" + PS + "stopServer.bat\"";
      private String unixExecutable = wasInstallDir + "bin" + PS + "stopServer.sh";
      private String cmd[] = {executable,"server1"};

      public StopWASProcess() {
          super("StopProcess");

          if (TraceLogger.enableTrace)
              TraceLogger.entry(StopWASProcess.class.getName(),"StopWASProcess","");

          // Re-reads the OS type into the shared outer field before choosing the script.
          osType = HardwareID.getOSType();
          // Anything other than the Windows OS types runs the shell script
          if (osType != 5 && osType != 4) {
              cmd[0] = unixExecutable;
          }
          setCommand(cmd);

          if (TraceLogger.enableTrace)
              TraceLogger.exit(StopWASProcess.class.getName(),"StopWASProcess");
          
      }

      @Override
      public void setOutputString(String s) {
          if (TraceLogger.enableTrace)
              TraceLogger.entry(StopWASProcess.class.getName(),"setOutputString","s");

          // Same ERROR handling and newest-first joining of error text as the start handler.
          if (s != null && s.startsWith("ERROR")) {
              setErrorString(s);
          }
          super.setOutputString(s);

          if (TraceLogger.enableTrace)
              TraceLogger.exit(StopWASProcess.class.getName(),"setOutputString");
      }

      @Override
      public void setErrorString(String s) {
          if (TraceLogger.enableTrace)
              TraceLogger.entry(StopWASProcess.class.getName(),"setErrorString","s");

          if (getErrorString() != null) {
              super.setErrorString(s + "\n" + getErrorString());
          } else {
              super.setErrorString(s);
          }

          if (TraceLogger.enableTrace)
              TraceLogger.exit(StopWASProcess.class.getName(),"setErrorString");
      }
      
      @Override
      public int execute() throws ProcessException {
          if (TraceLogger.enableTrace)
              TraceLogger.entry(StopWASProcess.class.getName(),"execute","");

          int traceResult = super.execute(true);

          if (TraceLogger.enableTrace)
              TraceLogger.exit(StopWASProcess.class.getName(),"execute",traceResult);

          return traceResult;
      }
  }
  /*--------------------------Private Util Methods-------------------*/
  private boolean isPortInUse(int port) {
      if (TraceLogger.enableTrace)
          TraceLogger.entry(WASSvp.class.getName(),"isPortInUse","port");

      boolean inUse = false;
      ServerSocket socket = null;
      try {
          // Probes by binding a ServerSocket on the port: any exception, not only an address
          // clash, reports the port as in use, and a successful bind is closed at once in finally.
          socket = new ServerSocket(port);
      } catch(Exception e) {
          if (TraceLogger.enableTrace)
              TraceLogger.exception(WASSvp.class.getName(),"isPortInUse",e);

          inUse = true;
      } finally {
          if(socket != null) {
              try {
                  socket.close();
                  socket = null;
              } catch(Exception e) {
                  if (TraceLogger.enableTrace)
                      TraceLogger.exception(WASSvp.class.getName(),"isPortInUse",e);
              }
          }
      }

      if (TraceLogger.enableTrace)
          TraceLogger.exit(WASSvp.class.getName(),"isPortInUse",inUse);

      return inUse;
  }
  /* ************************* Test Main ****************************** */
  public static void main(String args[]) {
      if (TraceLogger.enableTrace)
          TraceLogger.entry(WASSvp.class.getName(),"main","args");

      // The test entry point passes a null queue to startup, whose body does not read that
      // argument.
      WASSvp was = new WASSvp(args);
      try {
          byte b = 3;
          was.startup(null);
      } catch(Exception e) {
          if (TraceLogger.enableTrace)
              TraceLogger.exception(WASSvp.class.getName(),"main",e);

          e.printStackTrace();
      }

      if (TraceLogger.enableTrace)
          TraceLogger.exit(WASSvp.class.getName(),"main");
  }
}
