package com.ibm.tpc.ep.snmp.scanner;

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

/**
 * SNMPTraceLogger is a PrintStream that writes SNMP trace output to a log file,
 * wrapping the file when it grows too large.
 */
public class SNMPTraceLogger extends PrintStream {

    /**
     * Writes go to the second stream held in log, not to the superclass stream. Both were opened
     * on the same file in append mode.
     */
    private String fileName = null;
    private PrintStream log = null;
    /**
     * Characters written on the current line. When it is 0, the next write starts a line and may
     * get a timestamp.
     */
    private int offset = 0;
    /**
     * Roughly the bytes in the current file, counted from the file length at open. write(int) does
     * not add to it.
     */
    private long bytesOut = 0;
    private boolean logTimeStamp = false;
    private boolean logThreadName = true;

    /**
     * Wrapped files use suffixes 1 to 10. With maxLogSize about 20.5 MB, at most about 225 MB is
     * kept in total.
     */
    private static final int maxLogs = 10;
    private static final long maxLogSize = 20480000;

    /**
     * Default constructor
     */
    public SNMPTraceLogger() throws FileNotFoundException {
        this("SnmpTrace.log", false, true);
    }

    /**
     * Constructs a trace logger object using the given filename
     *
     * @param filename String - filename to use
     */
    public SNMPTraceLogger(String filename) throws FileNotFoundException {
        this(filename, false, true);
    }

    /**
     * Constructs a trace logger object using the given filename
     *
     * @param filename     String - filename to use
     * @param logTimeStamp boolean - log the current date and time
     */
    public SNMPTraceLogger(String filename, boolean logTimeStamp) throws FileNotFoundException {
        this(filename, logTimeStamp, true);
    }

    /**
     * Constructs a trace logger object using the default filename
     *
     * @param logTimeStamp boolean - log the current date and time
     */
    public SNMPTraceLogger(boolean logTimeStamp) throws FileNotFoundException {
        this(System.getProperty("tsnm.baseDir", "") + File.separator + "log" + File.separator + "SnmpTrace.log",
                logTimeStamp, true);
    }

    /**
     * Constructs a trace logger object using the default filename
     *
     * @param logTimeStamp  boolean - log the current date and time
     * @param logThreadName boolean - log the current thread name
     */
    public SNMPTraceLogger(boolean logTimeStamp, boolean logThreadName) throws FileNotFoundException {
        this(System.getProperty("tsnm.baseDir", "") + File.separator + "log" + File.separator + "SnmpTrace.log",
                logTimeStamp, logThreadName);
    }

    /**
     * Constructs a trace logger object using the given filename
     *
     * @param filename      String - filename to use
     * @param logTimeStamp  boolean - log the current date and time
     * @param logThreadName boolean - log the current thread name
     */
    public SNMPTraceLogger(String filename, boolean logTimeStamp, boolean logThreadName) throws FileNotFoundException {
        // The superclass stream is opened only to satisfy the constructor, and it is closed in
        // close().
        super((new BufferedOutputStream(new FileOutputStream(filename, true))), true);
        this.fileName = filename;
        this.logTimeStamp = logTimeStamp;
        this.logThreadName = logThreadName;
        this.log = new PrintStream(new BufferedOutputStream(new FileOutputStream(filename, true)), true);
        File f = new File(filename);
        // Starts the count from the existing file size, so appending to a large file wraps on the
        // first write.
        bytesOut = f.length();
    }


    /**
     * @see java.io.PrintStream#flush()
     */
    public void flush() {
        if (this.log != null) {
            this.log.flush();
        }
    }


    /**
     * @see java.io.PrintStream#close()
     */
    public void close() {
        if (this.log != null) {
            this.log.close();
        }
        super.close();
    }

    /**
     * @see java.io.PrintStream#checkError()
     */
    public boolean checkError() {
        if (this.log != null) {
            return this.log.checkError();
        }
        // With no log stream, for example after a failed reopen, this reports an error.
        return true;
    }

    /**
     * Writes the specified byte to this stream and flushes it.
     *
     * @param b The byte to be written
     * @see java.io.PrintStream#write(byte[], int, int)
     */
    public void write(int b) {
        if (this.log != null) {
            wrapLog();
            logDateAndTime();
            this.log.write(b);
            this.log.flush();
            offset++;
        }
    }

    /**
     * Writes <code>len</code> bytes from the specified byte array
     * starting at offset <code>off</code> to this stream and flushes it.
     *
     * @param buf Array of bytes to be written
     * @param off Offset from which to start taking bytes
     * @param len Number of bytes to be written
     * @see java.io.PrintStream#write(byte[], int, int)
     */
    public void write(byte buf[], int off, int len) {
        if (this.log != null) {
            wrapLog();
            logDateAndTime();
            this.log.write(buf, off, len);
            this.log.flush();
            offset += len;
            this.bytesOut += len;
        }
    }

    /**
     * Writes buf.length bytes from the specified byte array to this stream
     * and flushes it.
     *
     * @param buf Array of bytes to be written
     * @see java.io.PrintStream#write(byte[], int, int)
     */
    public void write(byte buf[]) {
        if (this.log != null) {
            wrapLog();
            logDateAndTime();
            try {
                this.log.write(buf);
            } catch (IOException ioe) {
            }
            this.log.flush();
            offset += buf.length;
            this.bytesOut += buf.length;
        }
    }

    /**
     * The method <code>print</code> calls the <code>flush</code> method so that the
     * PrintStream gets flushed after every print on any thread at the expense
     * of overall performance.
     *
     * @see java.io.PrintStream#print(boolean)
     */
    public void print(boolean b) {
        if (this.log != null) {
            wrapLog();
            logDateAndTime();
            this.log.print(b);
            this.log.flush();
            // Adds the length of "true" (4) or "false" (5).
            offset += b ? 4 : 5;
            this.bytesOut += b ? 4 : 5;
        }
    }

    /**
     * The method <code>print</code> calls the <code>flush</code> method so that the
     * PrintStream gets flushed after every print on any thread at the expense
     * of overall performance.
     *
     * @see java.io.PrintStream#print(char)
     */
    public void print(char c) {
        if (this.log != null) {
            wrapLog();
            logDateAndTime();
            this.log.print(c);
            this.log.flush();
            // Counts characters rather than encoded bytes, so non-ASCII output is undercounted.
            offset += String.valueOf(c).length();
            this.bytesOut += String.valueOf(c).length();
        }
    }

    /**
     * The method <code>print</code> calls the <code>flush</code> method so that the
     * PrintStream gets flushed after every print on any thread at the expense
     * of overall performance.
     *
     * @see java.io.PrintStream#print(int)
     */
    public void print(int i) {
        if (this.log != null) {
            wrapLog();
            logDateAndTime();
            this.log.print(i);
            this.log.flush();
            offset += String.valueOf(i).length();
            this.bytesOut += String.valueOf(i).length();
        }
    }

    /**
     * The method <code>print</code> calls the <code>flush</code> method so that the
     * PrintStream gets flushed after every print on any thread at the expense
     * of overall performance.
     *
     * @see java.io.PrintStream#print(long)
     */
    public void print(long l) {
        if (this.log != null) {
            wrapLog();
            logDateAndTime();
            this.log.print(l);
            this.log.flush();
            offset += String.valueOf(l).length();
            this.bytesOut += String.valueOf(l).length();
        }
    }

    /**
     * The method <code>print</code> calls the <code>flush</code> method so that the
     * PrintStream gets flushed after every print on any thread at the expense
     * of overall performance.
     *
     * @see java.io.PrintStream#print(float)
     */
    public void print(float f) {
        if (this.log != null) {
            wrapLog();
            logDateAndTime();
            this.log.print(f);
            this.log.flush();
            offset += String.valueOf(f).length();
            this.bytesOut += String.valueOf(f).length();
        }
    }

    /**
     * The method <code>print</code> calls the <code>flush</code> method so that the
     * PrintStream gets flushed after every print on any thread at the expense
     * of overall performance.
     *
     * @see java.io.PrintStream#print(double)
     */
    public void print(double d) {
        if (this.log != null) {
            wrapLog();
            logDateAndTime();
            this.log.print(d);
            this.log.flush();
            offset += String.valueOf(d).length();
            this.bytesOut += String.valueOf(d).length();
        }
    }

    /**
     * The method <code>print</code> calls the <code>flush</code> method so that the
     * PrintStream gets flushed after every print on any thread at the expense
     * of overall performance.
     *
     * @see java.io.PrintStream#print(char[])
     */
    public void print(char s[]) {
        if (this.log != null) {
            wrapLog();
            logDateAndTime();
            this.log.print(s);
            this.log.flush();
            offset += s.length;
            this.bytesOut += s.length;
        }
    }

    /**
     * The method <code>print</code> calls the <code>flush</code> method so that the
     * PrintStream gets flushed after every print on any thread at the expense
     * of overall performance.
     *
     * @see java.io.PrintStream#print(Object)
     */
    public void print(Object obj) {
        if (this.log != null) {
            wrapLog();
            logDateAndTime();
            this.log.print(obj);
            this.log.flush();
            offset += String.valueOf(obj).length();
            this.bytesOut += String.valueOf(obj).length();
        }
    }

    /**
     * The method <code>print</code> calls the <code>flush</code> method so that the
     * PrintStream gets flushed after every print on any thread at the expense
     * of overall performance.
     *
     * @see java.io.PrintStream#print(String)
     */
    public void print(String s) {
        if (this.log != null) {
            wrapLog();
            logDateAndTime();
            this.log.print(s);
            this.log.flush();
            // valueOf turns null into "null", so 4 is counted, which matches what print writes for
            // null.
            offset += String.valueOf(s).length();
            this.bytesOut += String.valueOf(s).length();
        }
    }

    /**
     * The method <code>println</code> calls the <code>print</code> method followed by the
     * newline.  The <code>print</code> method flushes the PrintStream so getting flushed
     * after every print on any thread at the expense of overall performance.
     *
     * @see java.io.PrintStream#println(boolean)
     */
    public void println(boolean x) {
        // newLine() adds the thread name at the end of the line and resets offset, so the next
        // print gets a timestamp.
        print(x);
        newLine();
    }

    /**
     * The method <code>println</code> calls the <code>print</code> method followed by the
     * newline.  The <code>print</code> method flushes the PrintStream so getting flushed
     * after every print on any thread at the expense of overall performance.
     *
     * @see java.io.PrintStream#println(char)
     */
    public void println(char x) {
        print(x);
        newLine();
    }

    /**
     * The method <code>println</code> calls the <code>print</code> method followed by the
     * newline.  The <code>print</code> method flushes the PrintStream so getting flushed
     * after every print on any thread at the expense of overall performance.
     *
     * @see java.io.PrintStream#println(int)
     */
    public void println(int x) {
        print(x);
        newLine();
    }

    /**
     * The method <code>println</code> calls the <code>print</code> method followed by the
     * newline.  The <code>print</code> method flushes the PrintStream so getting flushed
     * after every print on any thread at the expense of overall performance.
     *
     * @see java.io.PrintStream#println(long)
     */
    public void println(long x) {
        print(x);
        newLine();
    }

    /**
     * The method <code>println</code> calls the <code>print</code> method followed by the
     * newline.  The <code>print</code> method flushes the PrintStream so getting flushed
     * after every print on any thread at the expense of overall performance.
     *
     * @see java.io.PrintStream#println(float)
     */
    public void println(float x) {
        print(x);
        newLine();
    }

    /**
     * The method <code>println</code> calls the <code>print</code> method followed by the
     * newline.  The <code>print</code> method flushes the PrintStream so getting flushed
     * after every print on any thread at the expense of overall performance.
     *
     * @see java.io.PrintStream#println(double)
     */
    public void println(double x) {
        print(x);
        newLine();
    }

    /**
     * The method <code>println</code> calls the <code>print</code> method followed by the
     * newline.  The <code>print</code> method flushes the PrintStream so getting flushed
     * after every print on any thread at the expense of overall performance.
     *
     * @see java.io.PrintStream#println(char[])
     */
    public void println(char x[]) {
        print(x);
        newLine();
    }

    /**
     * The method <code>println</code> calls the <code>print</code> method followed by the
     * newline.  The <code>print</code> method flushes the PrintStream so getting flushed
     * after every print on any thread at the expense of overall performance.
     *
     * @see java.io.PrintStream#println(String)
     */
    public void println(String x) {
        print(x);
        newLine();
    }

    /**
     * The method <code>println</code> calls the <code>print</code> method followed by the
     * newline.  The <code>print</code> method flushes the PrintStream so getting flushed
     * after every print on any thread at the expense of overall performance.
     *
     * @see java.io.PrintStream#println(Object)
     */
    public void println(Object x) {
        print(x);
        newLine();
    }

    /**
     * Prints a newline to the log, prefaced by the date/time if enabled.
     */
    public void println() {
        if (this.log != null) {
            wrapLog();
            logDateAndTime();
            // wrapLog and the timestamp come before newLine, so an empty line still gets a prefix
            // when stamping is on.
            newLine();
        }
    }


    /**
     * Prints a newline to the log.  This method is private and used only to print a newline.
     * After printing a newline, this method flushes the log.
     *
     * @see java.io.PrintStream#println()
     */
    private void newLine() {
        if (this.log != null) {
            logThreadName();
            this.log.println();
            this.log.flush();
            offset = 0;
        }
    }


    /**
     * Generates a new log file name when sequentially renaming the log files.
     *
     * @param fname  String - the filename to parse
     * @param suffix int - the number to add to the filename to indicate that the log has been wrapped.
     * @return String - the newly generated log file name
     */
    private String getNewFileName(String fname, int suffix) {
        // Inserts the suffix before the first dot. For "log/SnmpTrace.log" with 3, the result is
        // "log/SnmpTrace3.log". With no dot, the suffix is appended.
        File f = new File(fname);
        String partName = f.getName();
        // The path is cut at the first place the name appears, so a directory containing the same
        // text shortens the prefix.
        String path = f.getPath().substring(0, f.getPath().indexOf(partName));
        Vector v = new Vector();
        String newFileName = path;
        int firstDot = partName.indexOf(".");
        if (firstDot != -1) {
            newFileName = newFileName.concat(partName.substring(0, firstDot) + suffix + partName.substring(firstDot));
        } else {
            newFileName = newFileName.concat(partName + suffix);
        }
        return newFileName;
    }

    /**
     * Checks if the log should be wrapped and if so, it creates a new log file
     * and increments the number in the log file name.
     */
    private synchronized void wrapLog() {
        boolean wrapFile = false;
        File logFile = new File(this.fileName);
        try {
            logFile.length();
            // Wraps when either the size on disk or the counted bytes reaches maxLogSize. An error
            // while checking is ignored, and no wrap happens.
            if (logFile.length() >= maxLogSize || this.bytesOut >= maxLogSize) {
                wrapFile = true;
            }
        } catch (Exception e) {

        }
        if (wrapFile) {
            // Renames from highest to lowest, so 9 goes to 10 before 8 goes to 9, and no file is
            // overwritten.
            for (int i = maxLogs - 1; i > 0; i--) {
                File f = new File(getNewFileName(this.fileName, i));
                if (f.exists()) {
                    f.renameTo(new File(getNewFileName(this.fileName, i + 1)));
                }
            }

            // Delete the last file, because the loop above has renamed the second to last file to it.
            File f = new File(getNewFileName(this.fileName, maxLogs));
            if (f.exists()) {
                f.delete();
            }

            // This also closes log through the overridden close(), so the later flush and close
            // act on a stream that is already closed.
            this.close();
            if (this.log != null) {
                this.log.flush();
                this.log.close();
            }
            bytesOut = 0;
            offset = 0;
            // The current file becomes suffix 1. If the rename fails, the reopen below keeps
            // appending to the same file.
            logFile.renameTo(new File(getNewFileName(this.fileName, 1)));
            // If the reopen fails, log stays null and all later output is silently dropped.
            this.log = null;
            try {
                this.log = new PrintStream(new BufferedOutputStream(new FileOutputStream(this.fileName, true)),
                        true);
            } catch (FileNotFoundException fnf) {
            }
        }
    }

    /**
     * Prints the current date and time in the default time zone to the log.
     *
     * @see java.io.PrintStream#print(String)
     */
    private synchronized void logDateAndTime() {
        /* Log the time stamp if requested for the output line (ie. offset == 0). */
        if (this.logTimeStamp && (offset == 0) && (this.log != null)) {
            /* Time date format is yyyy-MM-dd HH:mm:ss.SSS z */
            TimeZone tz = TimeZone.getDefault();
            Date now = new Date();
            // A new format is built on every call, because SimpleDateFormat is not thread safe.
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS z");
            df.setTimeZone(tz);
            String currentTime = df.format(now) + "  ";
            this.log.print(currentTime);
            // The timestamp counts toward offset, so stamping happens only once per line.
            offset += currentTime.length();
            this.bytesOut += currentTime.length();
        }
    }

    /**
     * Prints the current thread name to the log.
     *
     * @see java.io.PrintStream#print(String)
     */
    private synchronized void logThreadName() {
        if (this.logThreadName && log != null) {
            // Written at the end of the line, just before the line break, for example "  [main]".
            String thname = "  [" + Thread.currentThread().getName() + "]";
            log.print(thname);
            offset += thname.length();
            this.bytesOut += thname.length();
        }
    }
}
