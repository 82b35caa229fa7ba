/*
 * Queues TEC event strings and delivers them on one background thread through a TECAgent built
 * from settings held by a DestinationFactory. A single shared instance comes from instance(), and
 * start must run before addTecEvent because start stores the factory that addTecEvent reads.
 * addTecEvent clears the queue and drops the event when no server location is configured;
 * otherwise it appends to a FIFO capped at 1000 that drops its oldest entry when full, then wakes
 * the worker. run waits while the queue is empty, then passes the head to sendTecEvent, which
 * rereads location and port on each call and rebuilds the agent when they differ from those it was
 * built with, or disconnects it when the location is unset. getTecConfigString turns the factory
 * settings into the key=value text the agent is built from and records them as the current agent's
 * values.
 */
package com.syrerio.sanmgmt.event;

import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;
import com.syrerio.tec.event_delivery.EDException;
import com.syrerio.tec.event_delivery.TECAgent;

import java.io.File;
import java.io.StringReader;
import java.util.Vector;

public class TecEventProcessor implements Runnable
{
        private final static String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor\n" +
        "5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n" +
        "(C)Copyright Example Vendor 2000, 2014 All Rights Reserved.\n" +
        "US Government Users Restricted Rights - Use, duplication \n" +
        "or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
        
        // Loggers
        private static ILogger msgLogger = LogManagerFactory.getMessageLogger("san.eventLog");
        private static ILogger traceLogger = LogManagerFactory.getTraceLogger("san.logger.trace.eventTrace");
        
        // Vector to store the tec events
        private Vector eventQueue = new Vector();
        /**
         * Set by start; addTecEvent, sendTecEvent and getTecConfigString all dereference it, so
         * they depend on start having run first.
         */
        DestinationFactory destFactory = null;
        
        // Thread
        private Thread workerThread = null;
        
        // static members
        static final String className = TecEventProcessor.class.getName();
        /**
         * Shared instance: instance() creates it on the first call and returns the same object
         * afterwards.
         */
        private static TecEventProcessor myThread = null;
    /**
     * Queue cap used by addTecEvent: at this size each new event evicts the oldest.
     */
    private static long MAXNUMBEROFTRAP = 1000;
   
    /**
     * Agent used to deliver events; null until createTecAgent succeeds and again after the server
     * location becomes unset.
     */
    private TECAgent tecAgent = null;
    /**
     * Location and port the current agent was built with, written by getTecConfigString;
     * sendTecEvent compares them with the factory's current values to detect a change.
     */
    private String serverLocation = null;
    private int serverPort = -1;
    private String debugMode = null;

        /**
         * TecEventProcessor constructor.
         */       
        private TecEventProcessor() {
       super();
        }
                
        static{
                // configure the Logger with our resource bundle containing messages to log
                msgLogger.setMessageFile("com.syrerio.sanmgmt.event.resources.SANEventService");
                
        }
        
    /**
     * Returns the shared TecEventProcessor instance, creating it on first use.
     */
    public static TecEventProcessor instance() {
        
                if (myThread == null) {
                    myThread = new TecEventProcessor();
                }
   
                return myThread;
    }
   
        /**
         * start the TecEventProcessor
         */
        public void start(DestinationFactory destFactory){
                String methodName = "start";
                if (traceLogger.isLogging())
                        traceLogger.entry(IRecordType.TYPE_API, className, methodName);
                
                // The factory is replaced on every start call, even when the worker thread is
                // already running.
                this.destFactory = destFactory;
                
                if (workerThread == null) {
            workerThread = new Thread(this);
            workerThread.start();
        }
        
                if (traceLogger.isLogging())
                        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        
        /**
         * stop the TecEventProcessor
         */
        public void stop(){
                String methodName = "stop";
                if (traceLogger.isLogging())
                        traceLogger.entry(IRecordType.TYPE_API, className, methodName);
                
                // Clearing the reference is the stop signal that run checks against its own
                // thread.
                workerThread = null;
                
                // if the worker thread is waiting, wake it up.
                synchronized(this) {
                        // Wakes a worker blocked in wait so it sees the cleared reference;
                        // notifyAll needs the monitor, hence the synchronized block.
                        notifyAll();
                }
                
                if (traceLogger.isLogging())
                        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        
    /**
     * send the waiting TECEvents
     */
    public void run(){
        String methodName = "run";
        
                if (traceLogger.isLogging())
                        traceLogger.entry(IRecordType.TYPE_API, className, methodName);
                
                try{
            Thread curThread = Thread.currentThread();
            while (workerThread == curThread) {
           try{
                            // wait for work
                    while (eventQueue.isEmpty()){                       
                    synchronized(this) {
                            try {
                        // Rechecking under the lock prevents sleeping after an event was added and
                        // notified just before the worker took the lock; the null check avoids
                        // waiting after stop has already notified.
                        if (eventQueue.isEmpty() && workerThread != null) {
                            wait();
                        }
                    }
                    catch (InterruptedException e) {
                    }       

                            /*
                             * This is the only point where the worker thread can be politely
                             * stopped. If the workerThread reference is removed, this worker thread
                             * has been told to stop.
                             */
                                    // did someone tell us to shutdown or did we got awaken for something else ?
                                    if (workerThread == null) {

                            // log anything ?
                                    if (traceLogger.isLogging()) {
                                            String messageInfo = "TecEventProcessor was shutdown";
                            traceLogger.text(IRecordType.TYPE_INFO, this, methodName, messageInfo);
                        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
                        }

                                    // Shutdown here only logs and returns; the agent is left as it
                                    // is, and the trace exit at the end of run is skipped, so it
                                    // is logged above.
                                    return;
                                    }
                    }
                    }

                    // Queue entries are the raw event strings passed to addTecEvent; the oldest is
                    // taken first.
                    String tec = (String)(eventQueue.firstElement());
                    eventQueue.remove(0);
                    // The return code is not used here; sendTecEvent logs its meaning.
                    sendTecEvent(tec); 
                   }
                   catch (Exception e) {
                         String messageInfo = "Failed to send Tec Event";

                        if (traceLogger.isLogging()) {
                                traceLogger.text(IRecordType.TYPE_ERR, this, methodName, messageInfo);
                                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                        }
                   }
            }
                }
        catch(Exception pe){
                String messageInfo = "Failed to start TecEventProcessor";

                if (traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_ERR, this, methodName, messageInfo);
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, pe);
            }
        }
        
        if (traceLogger.isLogging())
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        /*
         * add a Tec event to the queue
         */
        public void addTecEvent(String tecStr) {
      String methodName = "addTecEvent";
      if (traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_API, className, methodName, new String("TECEvent"));
     
      // The location is checked when the event is queued: only null drops it, while an empty
      // string still queues it and sendTecEvent then treats it as unset.
      String ipAddress = this.destFactory.getTECServerLocation();
      
      if (ipAddress == null) {
            if(!eventQueue.isEmpty()) {
                //no TEC server configured, drop the queued events
                eventQueue.removeAllElements();
            }
            
            return;
      }
      // add the Tec event
      if (eventQueue.size() < MAXNUMBEROFTRAP) {
            eventQueue.addElement(tecStr);
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                                               "New TEC event added to TecEventProcessor for TEC client@" + ipAddress);      
      }
      else {
            if(!eventQueue.isEmpty()){
                  eventQueue.remove(0);
            }
            eventQueue.addElement(tecStr); 
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                                     "Tec event queue for client@" + ipAddress + " is full, delete the oldest one and add the new one.");
      }
      // Awake the worker thread
      synchronized(this) {
            notifyAll();
      }
     
      if (traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
                
    
        /**
         * send a TEC event
         * 
         * @param tecEvent
         * @return return code for sending TEC event
         */
        private int sendTecEvent(String tecEvent) {
       String methodName = "sendTecEvent";
       String newServerLocation = null;
       int newServerPort = -1;
       
       // rc stays -2 whenever no agent exists at send time, including when agent creation failed.
       int rc = -2; // returned when no TECAgent is available to send the event
       
       if ((traceLogger != null) && (traceLogger.isLogging())) {
             traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, new String("tecEvent"));
       }
       
       //create new TECAgent if values has changed since last time 
       newServerLocation = this.destFactory.getTECServerLocation();
       newServerPort = this.destFactory.getTECServerPort();
       
       // Example: if the agent was built for port 5529 and the factory now reports 5530, the
       // mismatch forces a rebuild before sending.
       if ((newServerLocation != null) && !(newServerLocation.equals(""))){
             
             if (tecAgent == null) {
                    //create agent
                    createTecAgent();
             }
             else if (!newServerLocation.equals(serverLocation) || (newServerPort != serverPort)) {
                    //create agent
                     if ((traceLogger != null) && (traceLogger.isLogging()))
                    traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "The TEC server location or port number has changed. A new TECAgent will be created to send TEC events.");
                    
                    createTecAgent();
             }
       }
       else {
             // Clearing the stored values together with the agent means that once a location is
             // configured again, the null agent leads to a fresh createTecAgent.
             serverLocation = null;
             serverPort = -1;
             if (tecAgent != null) {
                    tecAgent.disconnect();
                    tecAgent = null;
                    if ((traceLogger != null) && (traceLogger.isLogging()))
                    traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "The TEC server location or the port was not set.  The TECAgent is null.");                    
             }
             
             rc = -2;  //error code for a missing server location
       }
            
       if ((traceLogger != null) && (traceLogger.isLogging()))
             traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Sending TEC event: " + tecEvent);
       
       // Per the mapping below, sendEvent returns a negative value on failure, zero when the event
       // is filtered out, and otherwise the number of bytes sent.
       if (tecAgent != null) {
             //send tecEvent
             rc = tecAgent.sendEvent(tecEvent);
       }
            
       String result;      
       
       if (rc < 0) {
             result = "Unable to send TEC event with return code = " + rc;
       }
       else if (rc == 0) {
             //event is filtered out
             result = "The TEC event is filtered out with return code = " + rc;
       }
       else {
             result = "TEC event was sent successfully with number of bytes sent = " + rc;
       }
       
       if (traceLogger.isLogging()) {
             traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, result);
             traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
       } 
       return rc;
        }
        
        /**
         * Create the TECAgent used for sending TEC events, replacing any existing one
         */
        
        private void createTecAgent() {
       String methodName = "createTecAgent";
       
        if ((traceLogger != null) && (traceLogger.isLogging()))
              traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
       
        // Besides building the text, this call stores the factory's location, port and debug mode
        // in the fields, so sendTecEvent's next comparison uses them even if the agent cannot be
        // created.
        String tecConfigStr = getTecConfigString();
        
        // A null config means no location is set; the existing agent is then left untouched.
        if (tecConfigStr != null) {
             //disconnect the existing tecAgent before creating a new one
             if (tecAgent != null) {
                    tecAgent.disconnect();
                    tecAgent = null;
                    if ((traceLogger != null) && (traceLogger.isLogging()))
                    traceLogger.text(IRecordType.TYPE_INFO,  className, methodName, "TECAgent disconnected and was set to null.  The TECAgent will be recreated.");                   
             }        
                        
             try {
                    // The configuration is read from the generated key=value text rather than from
                    // a file.
                    tecAgent = new TECAgent(new StringReader(tecConfigStr), 0, false);
                    if ((traceLogger != null) && (traceLogger.isLogging()))
                    traceLogger.text(IRecordType.TYPE_INFO,  className, methodName, "TECAgent created successfully.");
             } 
             catch (EDException eife) {
                    // Only EDException also produces a user-facing message through the message
                    // key; other exceptions are traced only.
                    if (msgLogger != null) {
                    msgLogger.message(IRecordType.TYPE_ERR, className, methodName,
                                                              "SANEventMessage_tecException");
                    }
                    if ((traceLogger != null) && (traceLogger.isLogging())) {
                           traceLogger.text(IRecordType.TYPE_ERR, className, methodName,
                                                "Unable to create TEC agent to establish connection with the TEC server.");
                           traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, eife);
                    }
             }
             catch (Exception e) {
                    if ((traceLogger != null) && (traceLogger.isLogging())) {
                    traceLogger.text(IRecordType.TYPE_ERR, className, methodName,
                                                "Unable to create TEC agent to establish connection with the TEC server.");
                           traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                    }
               }
       }
    
       
        if ((traceLogger != null) && (traceLogger.isLogging()))
           traceLogger.exit(IRecordType.TYPE_EXIT,  className, methodName);

    }
    
    /**
     * Return a Tec configuration String
     * 
     * @return Tec configuration String
     */
    
    private String getTecConfigString() {
           String methodName = "getTecConfigString";
           String configStr = null;
           
           serverLocation = this.destFactory.getTECServerLocation();
           serverPort = this.destFactory.getTECServerPort();
           debugMode = this.destFactory.getTECDebugMode();
           
           if ((serverLocation != null) && !(serverLocation.equals(""))) {
                  // Example: without this property the base dir is empty, so on a system whose
                  // separator is "/" the cache path becomes "/tec/cache".
                  String tsnmBaseDir = System.getProperty("tsnm.baseDir");
                  if (tsnmBaseDir == null) {
                         tsnmBaseDir = "";
                         if ((traceLogger != null) && (traceLogger.isLogging()))
                         traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "The base product directory could not be located.");
                  }
                  else {                    
                         // replace the backslash character with File.separator 
                         char ch = File.separator.charAt(0);
                         // Backslashes in the configured path are turned into the platform
                         // separator; where that separator is "\", the path is unchanged.
                         tsnmBaseDir = tsnmBaseDir.replace('\\', ch);
                  }
                  String tecLogPath = tsnmBaseDir + File.separator + "tec" + File.separator;
                  String bufEvtPath = tecLogPath + "cache";
                  String evdTrcConfigStr = "";
                  // The comparison ignores case, so "yes" also turns on adapter logging and
                  // tracing to adptlog.log and adpttrc.log in the tec directory.
                  if (debugMode.equalsIgnoreCase("YES")) {
                         //enable adapter logging and tracing to files
                         evdTrcConfigStr = "LogLevel=ALL\nTraceLevel=ALL\nLogFileName="+tecLogPath+"adptlog.log\n"
                                       + "TraceFileName="+tecLogPath+"adpttrc.log\n";
                  }
           
                  // Example: location "h1" and port 5529 give text starting
                  // "ServerLocation=h1\nServerPort=5529\n", followed by the fixed buffering and
                  // connection lines and any debug lines.
                  configStr = "ServerLocation="+serverLocation+"\n"
                                                + "ServerPort="+ serverPort +"\n"
                                                + "BufferEvents=YES\n"
                                                + "BufEvtPath="+bufEvtPath+"\n"
                                                + "BufEvtMaxSize=512\n"
                                                + "ConnectionMode=connection_oriented\n"
                                                +  evdTrcConfigStr;
                                                               
                  if ((traceLogger != null) && (traceLogger.isLogging()))
                         traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "TEC Server configuration has value: \n"+configStr);
           }
           else {
                  if ((traceLogger != null) && (traceLogger.isLogging()))
                  traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Server location returned is null. No TEC event will be sent.");
                  // A null return tells createTecAgent to keep whatever agent it already has.
                  return null;
           }
           
           return configStr;
    }
}
