package com.ibm.tpc.sra.client;

import com.ibm.tivoli.remoteaccess.BaseProtocol;
import com.ibm.tivoli.remoteaccess.RemoteAccess;
import com.ibm.tivoli.remoteaccess.log.JreLogAdapter;
import com.syrerio.itsrm.TStorm.server.svp.AgentSvp;
import com.syrerio.sanmgmt.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.logging.FileHandler;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

/**
 * This class is used to maintain a list of all open connections.
 * A "exception" is also created for each connection to help track
 * down where the connection was opened.
 * <br><br>
 * To use this class, simply add a connection and, optionally, set
 * a breakpoint at the line where is is added. Then set a breakpoint
 * in the method {@link #debugPrintln(String str)} at the following
 * line <code>if (debug == null) { return; }</code>. When the second
 * breakpoint is hit, at the top of the stack will be the line after
 * whatever called {@link #debugPrintln(String str)}. Go up the stack
 * until the line in the stack has the state we are looking for (create/close
 * connection). At this point select the object that was passed into the
 * {@link #addToRxaCache(RemoteAccess rObj)} or {@link #removeFromRxaCache(RemoteAccess rObj)}
 * (depending on what state the method was in) to get the call stack of the
 * call to open or close the connection.
 */
public class RXATracker {

	/**
	 * Lazy singleton without locking; two threads calling getRXATracker at once can each create an
	 * instance.
	 */
	private static RXATracker rxaTracker = null; 

	/**
	 * Static, so every tracker instance shares one cache. Each value is an Exception holding the
	 * stack at the time the connection was added.
	 */
	private static Hashtable<RemoteAccess, Exception> rxaCache = new Hashtable<>();

	private static PrintStream debug = null; 
	
	static String traceFile = "rxatrace.log";
	
	static int traceFileSize = 10000000;

	static final String loggerName="com.ibm.tivoli.remoteaccess.rxalogger";

	static {
		// The trace file goes under user.home/log; if that fails, the bare file name is kept,
		// relative to the working directory.
		try { traceFile = System.getProperty("user.home") + File.separator + "log" + File.separator + traceFile; }
		catch (Throwable t) { }//do nothing 
		// Opened in append mode with autoflush. If opening fails, debug stays null and
		// debugPrintln(String) does nothing.
		try { debug = new PrintStream(new FileOutputStream(traceFile, true), true); }
		catch (Throwable t) { }//do nothing
		//Turn on RXA Logging at startup if global variable is set
		if (AgentSvp.rxaTracing) setupLogging();
	}

	public static RXATracker getRXATracker() {
		if (rxaTracker == null) rxaTracker = new RXATracker();
		return rxaTracker;
	}

	/**
	 * A simple method to call when a new RXA object is created. 
	 * @param rObj The object you want to track.
	 */
	public void addToRxaCache(RemoteAccess rObj) {
		// Adding the same object twice replaces its stored stack with the newer one.
		if (rObj != null)
			rxaCache.put(rObj, new Exception("New RXA Connection created"));
	}
	
	/**
	 * A simple method to call when a RXA object is closed.
	 * @param rObj The object you want to remove.
	 */
	public void removeFromRxaCache(RemoteAccess rObj) {
		if (rObj != null)
			rxaCache.remove(rObj);
	}

	public void printOpenConnections() {
		File traceF = new File(traceFile);
		PrintWriter pw = null;
		try {
			// Don't create another file if one is already defined
			if (!traceF.exists()){
				// Creating the file first is not needed for PrintWriter, which truncates the file
				// anyway and overwrites earlier trace lines.
				traceF.createNewFile();
			}
			pw = new PrintWriter(traceF);
			printOpenConnections(pw);
		} catch (Exception ignore) {
		} finally {
			if(pw != null) {
				pw.flush();
				pw.close();
			}
		}
	}
	
	public void printOpenConnections(PrintWriter pw) {
		// Locks the Hashtable so adds and removes wait while the enumeration is walked.
		synchronized (rxaCache) {
			debugPrintExceptions(pw, "Open connections from " + this, rxaCache.elements());
		}
	}

	/**
	 * This method is used to print the exception of the classes in the list.
	 * @param header Description printed under from where the connection was opened
	 * @param enu Enumeration list of the classes to print.
	 */
	public static void debugPrintExceptions(PrintWriter pw, String header, Enumeration<Exception> enu) {
		if (pw == null) return;
		synchronized (pw) {
			if (header != null)
				pw.println(getPrintDateTime() + " " + header);

			// Prints None for a null or empty list, so the header is never left with nothing under
			// it.
			if (enu == null || !enu.hasMoreElements()) 
				pw.println("\tNone");
		
			if (enu != null)
				while (enu.hasMoreElements())
				{
					Object obj = enu.nextElement();
					if (obj instanceof Exception)
						debugPrintException(pw, (Exception) obj);
				}
		}
	}
	
	public static void debugPrintException(PrintWriter pw, Exception e) {
		if (pw == null) return;
		if (e != null) {
			// Only plain Exceptions with a message, such as the cache markers, get the short
			// format with the message and stack lines; any other throwable prints its full stack
			// trace.
			if (e.getClass() == Exception.class && e.getMessage() != null)
			{
				StackTraceElement[] el = e.getStackTrace();
				synchronized (pw) {
					pw.println(getPrintDateTime() + " " + e.getMessage());
					for (int i=0; i < el.length; i++)
						pw.println("\tat " + el[i]);
				}
			}
			else
				synchronized (pw) {
					debugPrintln(pw, "");
					e.printStackTrace(pw);
				}
		}
	}
	
	protected static String getPrintDateTime() {
		// Builds a new formatter on each call because DateFormat instances are not thread safe.
		return DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(new Date());
	}

	/**
	 * Used to print a line to the RXATracker trace file.
	 * @param str The text to be printed.
	 */
	public static void debugPrintln(String str) { 
		if (debug == null) return; 
		if (str != null) 
			debug.println(getPrintDateTime() + " " + str); 
	}
	
	/**
	 * Used to print a line to the specified PrintWriter object
	 * @param str The text to be printed.
	 */
	public static void debugPrintln(PrintWriter pw, String str) { 
		if (pw == null) return; 
		if (str != null) 
			pw.println(getPrintDateTime() + " " + str); 
	}
	

	private static void setupLogging(){
		//
		// set up some logging so one can know what is happening at the agent
		//
		try {
			Logger javaLogger=Logger.getLogger(loggerName);
			javaLogger.setLevel(Level.FINEST);
			// Stops records from also reaching the root console handler.
			javaLogger.setUseParentHandlers(false);

			String logPath=Environment.getEnv().homeDirectory();
			logPath+=File.separator+"log"+File.separator+"rxa";
			File logDir=new File(logPath);
			
			// mkdir creates only the last directory, so the parent home/log must already exist or
			// logging is disabled.
			if (logDir.exists()==false){
				boolean created=logDir.mkdir();
				if (!created || !logDir.canWrite()) {
					throw new IOException("Can't write to log dir: " + logDir.getAbsolutePath()
							+ " Logging disabled.");
				}
			}
			// Each handler keeps one file, about 10 MB, appended across restarts; INFO and above
			// goes here, FINEST to the trace file.
			Handler msgHndlr=new FileHandler(logPath + File.separator + "rxa_message.log",
					traceFileSize,
					1,
					true);
			msgHndlr.setLevel(Level.INFO);
			msgHndlr.setFormatter(new SimpleFormatter());
			Handler trcHndlr=new FileHandler(logPath + File.separator + "rxa_trace.log",
					traceFileSize,
					1,
					true);
			trcHndlr.setLevel(Level.FINEST);
			trcHndlr.setFormatter(new SimpleFormatter());
			javaLogger.addHandler(msgHndlr);
			javaLogger.addHandler(trcHndlr);
			// route the RXA library's own logging to the handlers above
			com.ibm.tivoli.remoteaccess.log.Logger logger
				= JreLogAdapter.getLogger(loggerName);
			// Routes RXA library logging into the java.util.logging logger set up above.
			BaseProtocol.setLogger(logger);
			BaseProtocol.startLogging();
		}
		catch(Exception e){
			// Logging setup failure is reported but never stops class loading.
			e.printStackTrace();
		}
	}
}
