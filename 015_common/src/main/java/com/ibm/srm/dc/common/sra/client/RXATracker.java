package com.ibm.srm.dc.common.sra.client;

import com.ibm.srm.utils.runtime.Environment;
import com.ibm.tivoli.remoteaccess.BaseProtocol;
import com.ibm.tivoli.remoteaccess.RemoteAccess;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Tracks RXA connections and prints the stack traces recorded when they were opened.
 * The output is written to the rxatrace.log file in the log folder of the user's home directory.
 */

public class RXATracker {

	/**
	 * Lazily created singleton. getRXATracker is not synchronized, so two threads calling it at
	 * the same time can each create an instance.
	 */
	private static RXATracker rxaTracker = null;

    //open RXA connections, each with an exception recording where it was created
    private static Hashtable<RemoteAccess, Exception> rxaCache = new Hashtable<RemoteAccess, Exception>();
    /**
     * Stays null if the trace file cannot be opened; debugPrintln(String) then does nothing.
     */
    private static PrintStream debug = null;
    static String traceFile = "rxatrace.log";
    /**
     * Also the size limit for each RXA log handler in setupLogging.
     */
    static int traceFileSize = 10000000; // ~10 MB
    	
    //the trace file is placed in the log dir under user.home
	static {
		try {
			// A failure here is ignored and traceFile keeps its bare name, which resolves against
			// the working directory.
			traceFile = System.getProperty("user.home") + File.separator + "log" + File.separator + traceFile;
		} catch (Throwable t) {
		}
		try {
			// Opens in append mode with autoflush, so each println reaches the file at once.
			debug = new PrintStream(new FileOutputStream(traceFile, true), true);
		} catch (Throwable t) {
		}
	}

	//Get a RXATracker instance
	public static RXATracker getRXATracker() {
		//singleton pattern for RXATracker. 
		if (rxaTracker == null) {
			rxaTracker = new RXATracker();
		}

		return rxaTracker;
	}
	
	//Add the rxa reference to the rxa cache for tracking purposes
	public void addToRxaCache(RemoteAccess rObj) {
		// Hashtable rejects null keys, and this check avoids the resulting NullPointerException.
		if(null != rObj){
			//store where this RXA object was created
			rxaCache.put(rObj, new Exception("New RXA Connection created")); 
		}
	}
	
	public void removeFromRxaCache(RemoteAccess rObj) {
		if(null != rObj){
			rxaCache.remove(rObj); 
		}
	}
	
	/** Writes the RemoteAccess objects opened but not closed, along with the stack trace showing why they were opened,
	 to the trace file. The file is created if it does not exist; errors are ignored.
	 * 
	 */
		
	public void printOpenConnections(){
		// Unlike the static stream, this PrintWriter truncates the file, so earlier trace lines
		// are lost.
		File traceF = new File(traceFile);
		PrintWriter pw = null;
		try {
			if(!traceF.exists()){
				traceF.createNewFile();
			}
			pw =  new PrintWriter(traceF);
			printOpenConnections(pw);
		} catch (Exception e){
			//don't want this method to go bad
		} finally {
			if (pw != null) {
				pw.flush();
				pw.close();
			}
		}
	}
	
	/** prints a list of RemoteAccess objects opened but not closed, along with the stack trace showing why they were opened */
	public void printOpenConnections(PrintWriter pw) {
		// Locking the table keeps the enumeration consistent while other threads add or remove
		// connections.
		synchronized(rxaCache) {
			debugPrintExceptions(pw, "Open connections from " + this, rxaCache.elements()); 	
		}
	}
	

	/*
	 * prints a message and and a stack trace
	 * @param header A header message to be printed before any traces.
	 * @param enu An Enumeration of Exceptions, the stack traces of which will be printed out.
	 */ 
	public static void debugPrintExceptions(PrintWriter pw, String header, Enumeration<Exception> enu)
	{
		if(pw == null) { return; }
		synchronized (pw) {
			if (header != null)
				pw.println(getPrintDateTime() + " " + header);
			// An empty or null enumeration prints "None" so the header never appears alone.
			if ((enu == null) || (!enu.hasMoreElements()))
				pw.println("\tNone");
			if (enu != null)
				while (enu.hasMoreElements()) {
					Object obj = enu.nextElement();
					if (obj instanceof Exception)
						debugPrintException(pw, (Exception)obj);
				}

		}
	}

	/*
	 * prints the stack trace of an Exception
	 * @param ex The exception to print the trace of.
	 */
	public static void debugPrintException(PrintWriter pw, Exception ex)
	{
		if(pw == null) {
			return; 
		}
		if (ex != null) {
			// Only plain Exception objects with a message, such as those stored by addToRxaCache,
			// are printed in the compact form. Any other exception falls through to a full
			// printStackTrace.
			if ((ex.getClass() == Exception.class) && (ex.getMessage() != null)) {
				StackTraceElement el[] = ex.getStackTrace();
				synchronized (pw) {
					pw.println(getPrintDateTime() + " " + ex.getMessage());
					for (int i = 0; i < el.length; i++)
						pw.println("\tat " + el[i]);

				}
			} else

			synchronized (pw) {
				debugPrintln(pw, "");
				ex.printStackTrace(pw);
			}
		}
	}


	/**
	 * A new DateFormat is created on each call because DateFormat instances are not thread-safe.
	 */
	protected static String getPrintDateTime() {
		return DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(new Date());
	}
	
	public static void debugPrintln(String str) {	
		if(debug == null) { return; }
		if (str != null)
			debug.println(getPrintDateTime() + " " + str);
	}
	
	//prints to a writer. not going to gen. stream
	public static void debugPrintln(PrintWriter pw, String str) {
		if(pw == null) { return; }
		if (str != null)
			pw.println(getPrintDateTime() + " " + str);
	}
	

	static final String loggerName = "com.ibm.tivoli.remoteaccess.rxalogger";

	/*
	* This method will do the complete setup for logging. By default, two logger handlers are
	* created - the RXA message logger and the RXA trace logger. These handlers are setup to write to
	* files located <home>/log/rxa/ and their formatting scheme is also specified.
	* It will then finally set the logger used by RXA to be this logger using the
	* BaseProtocol.setLogger() method.
	*/

	private static void setupLogging()
	{

		try{
		//Get the Java logger
		java.util.logging.Logger javaLogger = java.util.logging.Logger.getLogger(loggerName);

		//set logger wide level (messages below this level will not be logged)
		javaLogger.setLevel(java.util.logging.Level.FINEST);

		//turn off parent logger
		javaLogger.setUseParentHandlers(false);

		//directory the log handlers write to
		String homeDir;

	    // Called before getHomeDirectory, which suggests the environment must be initialized
	    // first.
	    Environment.getEnvironment();
	    //directory to where log files will be written
	    String logDir = Environment.getHomeDirectory() + File.separator + "log" + File.separator + "rxa";
	    homeDir = logDir;

		//check if log dir exists
		File logHome = new File(logDir);
		// mkdir creates only the last directory, so this fails when the parent log directory does
		// not exist yet.
		if(!logHome.exists()){
			boolean created = logHome.mkdir();
			if(!created || !logHome.canWrite()){
				throw new IOException("Can't write to log dir: " + logHome.getAbsolutePath() + " Logging disabled.");
			}
		}


		//The first handler will be used to log all non-verbose  messages. It will write to the "rxa_message.log" file
		//which will be located in <home>/log/rxa dir. The maximum number of rxa_message.log files is 1.
		java.util.logging.Handler msgHndlr = new java.util.logging.FileHandler(homeDir + java.io.File.separator +"rxa_message" +".log",
		traceFileSize, 1, true);
		//handler's level
		msgHndlr.setLevel(java.util.logging.Level.INFO);

		//specify formatting scheme
		java.util.logging.SimpleFormatter sf = new java.util.logging.SimpleFormatter();
		msgHndlr.setFormatter(sf);

		//The second handler will be used to log all verbose messages. It will write to the rxa_trace.log file
		//The maximum number of rxa_trace*.log files is 1
		java.util.logging.Handler trcHndlr = new java.util.logging.FileHandler(homeDir + java.io.File.separator +"rxa_trace" +".log",
		traceFileSize, 1, true);
		//hander's level
		trcHndlr.setLevel(java.util.logging.Level.FINEST);

        //specify fomatting scheme
		sf = new java.util.logging.SimpleFormatter();
		trcHndlr.setFormatter(sf);

		//add logger handlers
		javaLogger.addHandler(msgHndlr);
		// Both handlers get every record, and each one filters by its own level: INFO and above go
		// to message, FINEST and above go to trace.
		javaLogger.addHandler(trcHndlr);

		//Create the RXA logger instance based on the JRE logger
		com.ibm.tivoli.remoteaccess.log.Logger logger = com.ibm.tivoli.remoteaccess.log.JreLogAdapter.getLogger(loggerName);

		//set the logger used by RXA and start logging
		BaseProtocol.setLogger(logger);
		// Any failure is reported to stderr and RXA logging stays unset.
		BaseProtocol.startLogging();
		}catch(Exception ee){
			ee.printStackTrace();
		}
	}
	
}
