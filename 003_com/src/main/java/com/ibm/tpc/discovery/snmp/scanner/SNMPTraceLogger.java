/*
 * Writes trace text to a log file opened for appending, and rotates it by size. Each line can
 * start with the current time and end with the current thread's name. Every write and print
 * override follows the same path: wrapLog checks the size and rotates if needed, logDateAndTime
 * prints a timestamp when offset is zero, the data goes to the private log stream and is flushed,
 * and offset and bytesOut grow by the characters written. The println variants call print and then
 * newLine, which adds the thread name, ends the line and resets offset so the next output starts a
 * new stamped line.
 */
package com.ibm.tpc.discovery.snmp.scanner;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.Vector;

public class SNMPTraceLogger extends PrintStream {
	
	/**
	 * Private Data
	 *
	 */	
	private String fileName = null;
	/**
	 * A separate stream on the same file that receives all output from the overrides. It is
	 * replaced on rotation, and every method skips its work while it is null.
	 */
	private PrintStream log = null;
	/**
	 * Characters written on the current line; zero means the next output begins a line and gets a
	 * timestamp.
	 */
	private  int offset = 0;
	/**
	 * Running size estimate used for rotation. It starts at the file's existing length, so
	 * appending to an old file counts what is already there.
	 */
	private  long bytesOut = 0;
	private boolean logTimeStamp = false;
	private boolean logThreadName = true;
	/**
	 * Rotation keeps numbered backups from 1 to maxLogs. It starts at 20480000 bytes, measured
	 * either as the real file length or as bytesOut.
	 */
	private static final int maxLogs = 10;
	private static final long maxLogSize = 20480000;
	
	
	public SNMPTraceLogger() throws FileNotFoundException {

		// With tsnm.baseDir unset the prefix is empty, so the path becomes a separator followed by
		// log, a separator and SnmpTrace.log.
		this((System.getProperty("tsnm.baseDir", "") + File.separator +
				   	"log" + File.separator + 
				   	"SnmpTrace.log"), false, true);
	}
	
	public SNMPTraceLogger(String fileName) throws FileNotFoundException{
		this(fileName, false, true);
	}
	
	public SNMPTraceLogger(String fileName, boolean logTimeStamp) throws FileNotFoundException{
		this(fileName, logTimeStamp, true);
	}
		
	public SNMPTraceLogger(boolean logTimeStamp) throws FileNotFoundException {
		this((System.getProperty("tsnm.baseDir", "") + File.separator +
		       	"log" + File.separator + 
			"SnmpTrace.log"), logTimeStamp, true);
	}

	public SNMPTraceLogger(boolean logTimeStamp, boolean logThreadName) throws FileNotFoundException {
		this((System.getProperty("tsnm.baseDir", "") + File.separator +
		       	"log" + File.separator + 
			"SnmpTrace.log"), logTimeStamp, logThreadName);
	}
		
	public SNMPTraceLogger(String fileName, boolean logTimeStamp, boolean logThreadName) throws FileNotFoundException{
		// The superclass stream and log both open fileName in append mode, with 8192-byte buffers
		// and auto-flush; the overrides below write only through log.
		super(new BufferedOutputStream(new FileOutputStream(fileName, true), 8192), true);
		this.fileName = fileName;
		this.logTimeStamp = logTimeStamp;
		this.logThreadName = logThreadName;
		log = new PrintStream(new BufferedOutputStream(new
				FileOutputStream(fileName, true), 8192), true);
		File f = new File(fileName);
		bytesOut = f.length();
	}
		
	/** @see java.io.PrintStream#flush
	 * 
	 *
	 */
	public void flush() {
		// Only log is flushed, since the overrides write through it.
		if(log != null)
			log.flush();		
	}
	
	/** @see java.io.PrintStream#close
	 * 
	 *
	 */
	public void close() {
		// Closes log first and then the superclass, releasing both handles on the file; wrapLog
		// calls this before it renames the file.
		if(log != null) log.close();
		super.close();
	}
	
	/** @see java.io.PrintStream#checkError
	 * @return boolean
	 *
	 */
	public boolean checkError() {
		// With no log stream open, the logger reports an error state.
		if(log != null) return log.checkError();
		else return true;
			
	}

	/** @see java.io.PrintStream#write 
	 * 
	 *
	 */
	public void write(int b) {
		if (log != null) {
			wrapLog();
			logDateAndTime();
			log.write(b);
			// Each write is flushed at once so the file length that wrapLog checks stays current.
			log.flush();
			offset++;
		}
	}
		
	/** @see java.io.PrintStream#write
	 * 
	 *
	 */
	public void write(byte[] buf, int off, int len) {
		if (log != null) {
			wrapLog();
			logDateAndTime();
			log.write(buf, off, len);
			log.flush();
			offset += len;
			bytesOut += len;
		}
	}
		
	/** @see java.io.PrintStream#write
	 * 
	 *
	 */
	public void write(byte[] buf) {
		if (log != null) {
			wrapLog();
			logDateAndTime();
			try {
				log.write(buf);
			} catch (IOException e) {}
			log.flush();
			offset += buf.length;
			bytesOut += buf.length;
		}
	}
		
	/** @see java.io.PrintStream#print
	 * 
	 *
	 */
	public void print(boolean b) {
		if (log != null) {
			wrapLog();
			logDateAndTime();
			log.print(b);
			log.flush();
			// The counts match the printed text: 4 characters for true, 5 for false.
			offset += (b) ? 4 : 5;
			bytesOut += (b) ? 4 : 5;
		}
	}
	
	/** @see java.io.PrintStream#print
	 * 
	 *
	 */
	public void print(char c) {
		if(log != null) {
			wrapLog();
			logDateAndTime();

			log.print(c);
			log.flush();
			offset += String.valueOf(c).length();
			bytesOut += String.valueOf(c).length();
		}
	}

	/** @see java.io.PrintStream#print
	 * 
	 *
	 */
	public void print(int i) {
		if(log != null) {
			wrapLog();
			logDateAndTime();

			log.print(i);
			log.flush();
			offset += String.valueOf(i).length();
			bytesOut += String.valueOf(i).length();
		}
	}

	/** @see java.io.PrintStream#print
	 * 
	 *
	 */
	public void print(long l) {
		if(log != null) {
			wrapLog();
			logDateAndTime();

			log.print(l);
			log.flush();
			offset += String.valueOf(l).length();
			bytesOut += String.valueOf(l).length();
		}
	}

	/** @see java.io.PrintStream#print
	 * 
	 *
	 */
	public void print(float f) {
		if(log != null) {
			wrapLog();
			logDateAndTime();

			log.print(f);
			log.flush();
			offset += String.valueOf(f).length();
			bytesOut += String.valueOf(f).length();
		}
	}

	/** @see java.io.PrintStream#print
	 * 
	 *
	 */
	public void print(double d) {
		if(log != null) {
			wrapLog();
			logDateAndTime();

			log.print(d);
			log.flush();
			offset += String.valueOf(d).length();
			bytesOut += String.valueOf(d).length();
		}
	}
	
	/** @see java.io.PrintStream#print
	 * 
	 *
	 */
	public void print(char[] s) {
		if(log != null) {
			wrapLog();
			logDateAndTime();

			log.print(s);
			log.flush();
			offset += s.length;
			bytesOut += s.length;
		}
	}
	
	/** @see java.io.PrintStream#print
	 * 
	 *
	 */
	public void print(Object obj) {
		if(log != null) {
			wrapLog();
			logDateAndTime();

			log.print(obj);
			log.flush();
			offset += String.valueOf(obj).length();
			bytesOut += String.valueOf(obj).length();
		}
	}
	
	/** @see java.io.PrintStream#print
	 * 
	 *
	 */
	public void print(String s) {
		if(log != null) {
			wrapLog();
			logDateAndTime();

			log.print(s);
			log.flush();
			// String.valueOf turns a null s into "null", so a null counts as 4 characters,
			// matching what print writes.
			offset += String.valueOf(s).length();
			bytesOut += String.valueOf(s).length();
		}
	}
	
	/** @see java.io.PrintStream#println
	 * 
	 *
	 */
	public void println(boolean x) {
		 print(x);
		 newLine();
	}

	/** @see java.io.PrintStream#println
	 * 
	 *
	 */
	public void println(char x) {
		 print(x);
		 newLine();
	}

	/** @see java.io.PrintStream#println
	 * 
	 *
	 */
	public void println(int x) {
		 print(x);
		 newLine();
	}

	/** @see java.io.PrintStream#println
	 * 
	 *
	 */
	public void println(long x) {
		 print(x);
		 newLine();
	}

	/** @see java.io.PrintStream#println
	 * 
	 *
	 */
	public void println(float x) {
		 print(x);
		 newLine();
	}

	/** @see java.io.PrintStream#println
	 * 
	 *
	 */
	public void println(double x) {
		 print(x);
		 newLine();
	}

	/** @see java.io.PrintStream#println
	 * 
	 *
	 */
	public void println(char[] x) {
		 print(x);
		 newLine();
	}

	/** @see java.io.PrintStream#println
	 * 
	 *
	 */
	public void println(String x) {
		 print(x);
		 newLine();
	}

	/** @see java.io.PrintStream#println
	 * 
	 *
	 */
	public void println(Object x) {
		 print(x);
		 newLine();
	}

	/** @see java.io.PrintStream#println
	 * 
	 *
	 */
	 public void println() {
		 // A bare println still rotates and stamps, so an empty line carries the timestamp and the
		 // thread name.
		 if(log != null) {
			 wrapLog();
			 logDateAndTime();
		 	newLine();
		 }
	}

	private void newLine() {
		if(log != null) {
			// The thread name is written just before the line terminator, so it appears at the end
			// of each line.
			logThreadName();
			log.println();
			log.flush();
			// Resetting offset makes the next output start with a timestamp.
			offset = 0;
		}
	}
	
	 /**
	  * Inserts number before the first dot of the file name and keeps the directory prefix. For
	  * example, log/SnmpTrace.log with 3 gives log/SnmpTrace3.log, and a name without a dot such
	  * as trace gives trace3.
	  */
	 private String getNewFileName(String name, int number) {
			File f = new File(name);
			String partName = f.getName();
			// The directory part is everything in the path before the first place the bare name
			// occurs.
			String path = f.getPath().substring(0, f.getPath().indexOf(partName));
			Vector files = new Vector();
			String newFileName = new String(path);
			int firstDot = partName.indexOf(".");
			if (firstDot != -1) {
				newFileName = newFileName.concat(partName.substring(0, firstDot) + number
					+ partName.substring(firstDot));
			} else {
				newFileName = newFileName.concat(partName
					+ number);
			}
			return newFileName;
		}	 

	
	/**
	 * Rotation runs only when the current file length or bytesOut has reached maxLogSize; the
	 * synchronized helpers lock on this logger.
	 */
	private synchronized void wrapLog() {
		boolean wrapFile = false;
		File logFile = new File(fileName);
		try {
			logFile.length();	
			if(logFile.length() >= maxLogSize || bytesOut >= maxLogSize)
				wrapFile = true;
		} catch (Exception e) {};
		if (wrapFile) { 
			// Works from the highest index down, renaming each existing backup i to i+1 before
			// index i is handled by the next pass.
			for (int i = maxLogs - 1; i > 0; i--) {
				File file = new File(getNewFileName(fileName, i));
				if (file.exists())
					file.renameTo(new File(getNewFileName(fileName, i + 1)));
			}
			// After the shift, any file at index maxLogs is deleted.
			File file = new File(getNewFileName(fileName, maxLogs));
			if(file.exists()) file.delete();
			// Both streams are closed before the active file is renamed to backup 1, and then a
			// new stream is opened under the original name.
			this.close();
			if (log != null) {
				log.flush();
				log.close();
			}
			// The counters restart for the new file.
			bytesOut = 0; offset = 0;
			logFile.renameTo(new File(getNewFileName(fileName, 1)));
			log = null;
			try {
				log = new PrintStream(new BufferedOutputStream(new
					FileOutputStream(fileName, true), 8192), true);
			} catch (FileNotFoundException e) {}
		}		
	}
	
	private synchronized void logDateAndTime() {
		if(logTimeStamp) {
			if(offset == 0) {
				if(log != null) {
					TimeZone tz = TimeZone.getDefault();
					Date now = new Date();
					// Uses the default time zone and the pattern yyyy-MM-dd HH:mm:ss.SSS z
					// followed by two spaces. Adding the stamp's length to offset makes it print
					// only once per line.
					DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS z");
					df.setTimeZone(tz);
					String currentTime = df.format(now) + "  ";
					log.print(currentTime);
					offset += currentTime.length();
					bytesOut += currentTime.length();
				}
			}
		}
	}
	

	private synchronized void logThreadName() {
		if(logThreadName) {
			if(log != null) {
				// The name is wrapped as two spaces and brackets; for example, a thread named main
				// adds "  [main]", 8 characters.
				String threadName = "  [" + Thread.currentThread().getName() + "]";
				log.print(threadName);
				offset += threadName.length();
				bytesOut += threadName.length();
			}
		}
	}
		
}
