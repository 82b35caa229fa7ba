/*
 * Writes log lines to a numbered series of files. It starts a new file after every maxMessages
 * lines and deletes the oldest files once more than maxFiles exist. The main constructor opens the
 * unnumbered <pPrefix>.log file and lists the prefix's directory through accept to collect
 * existing numbers. From those it builds a chain of Range blocks, from rangeHead (oldest) to
 * workingRange (newest), then renames the open file to the next number. println does the counting
 * and rotation through nextFilename and purge, and the print and write overrides forward to the
 * real writer, which each rotation replaces.
 */
package com.syrerio.itsrm.xmsg;

import com.syrerio.itsrm.common.ListElement;
import com.syrerio.itsrm.logging.TraceLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.Writer;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

public class CurtailedWriter extends PrintWriter implements FilenameFilter {
	/**
	 * One block of consecutive file numbers, first to last inclusive; nextElement links to the
	 * block of the next higher numbers, so the chain runs from rangeHead to workingRange.
	 */
	private static class Range extends ListElement {
		public int first;
		public int last;
	}

	/**
	 * Formats a file number as six zero-padded digits plus .log, so 7 becomes 000007.log; accept
	 * still tests for the literal .log suffix.
	 */
	public static NumberFormat extension = new DecimalFormat("000000'.log'");
	private String prefix;
	/**
	 * Index just past the last separator in prefix, so prefix.substring(dirPart) is the file-name
	 * part, e.g. 5 for logs/app_.
	 */
	private int dirPart;
	/**
	 * The writer that receives output; the superclass stream (System.err in the main constructor)
	 * is bypassed by the overrides below.
	 */
	private PrintWriter real;
	private int messageCount;
	/**
	 * Filled by accept during the constructor's directory scan and set to null once the ranges are
	 * built.
	 */
	private SortedMap sorter;
	/**
	 * Newest block, whose last is the number of the file being written; also the lock for rotation
	 * and setParms.
	 */
	private Range workingRange;
	/**
	 * Oldest block; purge deletes from its first number upward.
	 */
	private Range rangeHead;
	/**
	 * Count of numbered files taken to exist, including the current one; purge trims it to
	 * maxFiles.
	 */
	private int filesOnDisk;
	private boolean redirectErrOut;
	private String currentFileName;

	/**
	 * Lines per file; zero or less turns rotation off, and it stays 0 if the constructor returns
	 * early.
	 */
	public int maxMessages;
	/**
	 * Files kept on disk; zero or less turns purging off.
	 */
	public int maxFiles;

	public CurtailedWriter(OutputStream out) {
		super(out);
		if (TraceLogger.enableTrace) TraceLogger.entry(CurtailedWriter.class.getName(),"CurtailedWriter","out");
		if (TraceLogger.enableTrace) TraceLogger.exit(CurtailedWriter.class.getName(),"CurtailedWriter");
	}

	public CurtailedWriter(OutputStream out, boolean autoFlush) {
		super(out,autoFlush);
		if (TraceLogger.enableTrace) TraceLogger.entry(CurtailedWriter.class.getName(),"CurtailedWriter","out, autoFlush");
		if (TraceLogger.enableTrace) TraceLogger.exit(CurtailedWriter.class.getName(),"CurtailedWriter");
	}

	public CurtailedWriter(Writer out) {
		super(out);
		if (TraceLogger.enableTrace) TraceLogger.entry(CurtailedWriter.class.getName(),"CurtailedWriter","out");
		if (TraceLogger.enableTrace) TraceLogger.exit(CurtailedWriter.class.getName(),"CurtailedWriter");
	}

	public CurtailedWriter(Writer out, boolean autoFlush) {
		super(out,autoFlush);
		if (TraceLogger.enableTrace) TraceLogger.entry(CurtailedWriter.class.getName(),"CurtailedWriter","out, autoFlush");
		if (TraceLogger.enableTrace) TraceLogger.exit(CurtailedWriter.class.getName(),"CurtailedWriter");
	}

	// Figures out the next filename and return it.
	// Since this is private we don't need to lock workingRange.
	private String nextFilename() {
		if (TraceLogger.enableTrace) TraceLogger.entry(CurtailedWriter.class.getName(),"nextFilename","");
		// Claims the number before the file is opened, so a caller that fails to open it must undo
		// both increments, as println does.
		int x = workingRange.last + 1;
		workingRange.last = x;
		filesOnDisk++;
		String traceResult = prefix + extension.format(x);
		if (TraceLogger.enableTrace) TraceLogger.exit(CurtailedWriter.class.getName(),"nextFilename",traceResult);
		return traceResult;
	}

	// Deletes excess files from disk and updates the data structures so
	// that they maintain "consistency."
	private void purge() {
		if (TraceLogger.enableTrace) TraceLogger.entry(CurtailedWriter.class.getName(),"purge","");
		if (maxFiles <= 0) {
			if (TraceLogger.enableTrace) TraceLogger.exit(CurtailedWriter.class.getName(),"purge");
			return;
		}
		// Deletes the lowest numbers first. Example: files 1, 2, 5, 6, 7 in blocks [1..2] and
		// [5..7] with maxFiles 3 delete 1 and 2, and rangeHead moves to [5..7].
		for (int toPurge = filesOnDisk - maxFiles; toPurge > 0; toPurge--) {
			String name = prefix + extension.format(rangeHead.first);
			File file = new File(name);
			// A file that cannot be deleted is reported, but it is still dropped from the blocks
			// and the count.
			if (!file.delete()) {
				Object[] args = new Object[] {name};
				real.println(MessageLog.getMessage("GEN0038W",args));
			}
			rangeHead.first++;
			if (rangeHead.first > rangeHead.last) {
				rangeHead = (Range) rangeHead.nextElement;
			}
		}

		// The loop removed exactly the excess, so this sets the count to maxFiles when it was
		// higher.
		if (filesOnDisk > maxFiles) filesOnDisk = maxFiles;
		if (TraceLogger.enableTrace) TraceLogger.exit(CurtailedWriter.class.getName(),"purge");
	}

	// Comparable int wrapper used as the sorter key; the values are
	// negated so the highest file number sorts first.
	private static class OneDotTwoInteger implements Comparable {
		private int value;

		public OneDotTwoInteger(int pValue) {
			if (TraceLogger.enableTrace) TraceLogger.entry(OneDotTwoInteger.class.getName(),"OneDotTwoInteger","pValue");
			this.value = pValue;
			if (TraceLogger.enableTrace) TraceLogger.exit(OneDotTwoInteger.class.getName(),"OneDotTwoInteger");
		}

		/**
		 * Plain subtraction cannot overflow here, since accept stores only negated positive
		 * values, all between -Integer.MAX_VALUE and -1.
		 */
		public int compareTo(Object obj) {
			if (TraceLogger.enableTrace) TraceLogger.entry(OneDotTwoInteger.class.getName(),"compareTo","obj");
			OneDotTwoInteger right = (OneDotTwoInteger) obj;
			int traceResult = this.value - right.value;

			if (TraceLogger.enableTrace) TraceLogger.exit(OneDotTwoInteger.class.getName(),"compareTo",traceResult);
			return traceResult;
		}

		public int intValue() {
			return value;
		}
	}

	// Called by list on files in the right directory.
	// We use this to count the log files with our prefix
	// and to collect their numbers.
	public boolean accept(File dir, String name) {
		if (TraceLogger.enableTrace) TraceLogger.entry(CurtailedWriter.class.getName(),"accept","dir, name");
		if (!name.endsWith(".log")) {
			//Don't consider this file
			boolean traceResult = false;
			if (TraceLogger.enableTrace) TraceLogger.exit(CurtailedWriter.class.getName(),"accept",traceResult);
			return traceResult;
		}
		int dot = name.length() - 4;
		// underscore is the length of the file-name part of prefix, which is also where the number
		// starts in name. Example: prefix logs/app_ gives dirPart 5 and underscore 4, so
		// app_000012.log matches app_ and 000012 parses as 12.
		int underscore = prefix.length() - dirPart;
		// If it doesn't have the right prefix, we don't want it.
		if (!name.regionMatches(0,prefix,dirPart,underscore)) {
			boolean traceResult = false;
			if (TraceLogger.enableTrace) TraceLogger.exit(CurtailedWriter.class.getName(),"accept",traceResult);
			return traceResult;
		}
		int value;
		try {
			value = Integer.parseInt(name.substring(underscore,dot));
		}
		catch (NumberFormatException e) {
			if (TraceLogger.enableTrace) TraceLogger.exception(CurtailedWriter.class.getName(),"accept",e);
			boolean traceResult = false;
			if (TraceLogger.enableTrace) TraceLogger.exit(CurtailedWriter.class.getName(),"accept",traceResult);
			return traceResult;
		}
		// Zero and negative numbers are skipped, so the numbers that are kept start at 1.
		if (value <= 0) {
			//Don't consider this file
			boolean traceResult = false;
			if (TraceLogger.enableTrace) TraceLogger.exit(CurtailedWriter.class.getName(),"accept",traceResult);
			return traceResult;
		}
		filesOnDisk++;
		OneDotTwoInteger key = new OneDotTwoInteger(-value);
		sorter.put(key,key);
		//The list should not keep this file
		boolean traceResult = false;
		// Rejecting every name keeps the listing empty; the caller only checks it for null, and
		// the numbers come from sorter.
		if (TraceLogger.enableTrace) TraceLogger.exit(CurtailedWriter.class.getName(),"accept",traceResult);
		return traceResult;
	}

	private void setMaxMessages(int maxMessagesPerFile) {
		if (TraceLogger.enableTrace) TraceLogger.entry(CurtailedWriter.class.getName(),"setMaxMessages","maxMessagesPerFile");
		// Values 1 to 5 are raised to 5; zero or negative pass through and turn rotation off.
		if (maxMessagesPerFile <= 5 && maxMessagesPerFile > 0) {
			maxMessages = 5;
		}
		else {
			maxMessages = maxMessagesPerFile;
		}
		if (TraceLogger.enableTrace) TraceLogger.exit(CurtailedWriter.class.getName(),"setMaxMessages");
	}

	private void setMaxFiles(int pMaxFiles) {
		if (TraceLogger.enableTrace) TraceLogger.entry(CurtailedWriter.class.getName(),"setMaxFiles","pMaxFiles");
		// A limit of 1 becomes 2, so one earlier file is kept beside the current one; other
		// values, including zero or less, pass through.
		if (pMaxFiles != 1) {
			maxFiles = pMaxFiles;
		}
		else {
			maxFiles = 2;
		}
		if (TraceLogger.enableTrace) TraceLogger.exit(CurtailedWriter.class.getName(),"setMaxFiles");
	}

	public CurtailedWriter(String pPrefix, int pMaxFiles, int maxMessagesPerFile, boolean pRedirectErrOut) throws IOException {
		// System.err is only the superclass target; output goes to real, which first writes to the
		// unnumbered <pPrefix>.log file.
		super(System.err);
		setMaxFiles(pMaxFiles);
		maxMessages = 0;
		prefix = pPrefix + '_';
		redirectErrOut = pRedirectErrOut;

		String oldName = pPrefix + ".log";
		OutputStream stream;
		OutputStreamWriter streamWriter;

		try {
			stream = new FileOutputStream(oldName);
			streamWriter = new OutputStreamWriter(stream,"UTF-8");
		}
		catch (IOException e) {
			MessageLog.logException("GEN0036E",e);
			throw e;
		}

		currentFileName = oldName;
		if (redirectErrOut) MessageLog.redirectErrOut(stream);
		real = new PrintWriter(streamWriter,true);

		dirPart = prefix.lastIndexOf(File.separatorChar) + 1;
		File dir;
		if (dirPart > 0) {
			dir = new File(prefix.substring(0,dirPart));
		}
		else {
			dir = new File(".");
		}

		filesOnDisk = 0;
		sorter = new TreeMap();
		// The scan fills sorter and filesOnDisk through accept. A null result means the directory
		// could not be listed, and writing stays in <pPrefix>.log with no rotation.
		if (dir.list(this) == null) {
			Object[] args = new Object[] {dir.getPath()};
			println(MessageLog.getMessage("GEN0052E",args));
			return;
		}

		int last;
		int current;
		workingRange = new Range();
		rangeHead = workingRange;

		// Keys are negated, so iteration runs from the highest number down.
		Iterator iterator = sorter.values().iterator();
		if (!iterator.hasNext()) {
			current = 0;
		}
		else {
			OneDotTwoInteger obj = (OneDotTwoInteger) iterator.next();
			current = -obj.intValue();
		}

		workingRange.last = current;
		last = current;
		// Builds the chain from newest to oldest: a gap closes the current block at last and
		// prepends a new one. Example: files 6, 5, 2, 1 give [1..2] then [5..6], with workingRange
		// [5..6].
		while (iterator.hasNext()) {
			OneDotTwoInteger obj = (OneDotTwoInteger) iterator.next();
			current = -obj.intValue();
			if (current != last - 1) {
				rangeHead.first = last;
				Range range = new Range();
				range.last = current;
				range.nextElement = rangeHead;
				rangeHead = range;
			}
			last = current;
		}
		// Closes the oldest block; with no files this sets workingRange.first to 0, which is set
		// to 1 below after a successful rename.
		rangeHead.first = last;
		sorter = null;

		boolean renamed = false;
		// Example: with files up to 6 this yields prefix_000007.log and counts it in filesOnDisk.
		String name = this.nextFilename();
		// The setup file is closed, renamed to the new number and reopened under that name, or
		// under the old name if the rename failed.
		real.close();
		if (!real.checkError()) {
			File original = new File(oldName);
			File target = new File(name);
			renamed = original.renameTo(target);

			if (!renamed) name = oldName;

			try {
				stream = new FileOutputStream(name);
				streamWriter = new OutputStreamWriter(stream,"UTF-8");
			}
			catch (IOException e) {
				MessageLog.logException("GEN0036E",e);
				throw e;
			}

			if (redirectErrOut) MessageLog.redirectErrOut(stream);
			real = new PrintWriter(streamWriter,true);
		}

		// After a failed rename the writer keeps the unnumbered file and maxMessages stays 0, so
		// no rotation happens.
		if (!renamed) {
			Object[] args = new Object[] {oldName,name};
			println(MessageLog.getMessage("GEN0023E",args));
			return;
		}

		currentFileName = name;
		// current now holds the lowest existing number. Above 0 means older files exist and may
		// need purging; otherwise the chain holds only the new file, block [1..1].
		if (current > 0) {
			purge();
		}
		else {
			workingRange.first = 1;
		}

		// Set last, so lines printed during setup neither rotate nor count toward the first file.
		setMaxMessages(maxMessagesPerFile);
	}

	public void setParms(int pMaxFiles, int maxMessagesPerFile) {
		// Takes the same lock as rotation, so new limits and the purge they cause never interleave
		// with a file switch; a lower maxFiles deletes files at once.
		synchronized (workingRange) {
			setMaxFiles(pMaxFiles);
			setMaxMessages(maxMessagesPerFile);
			purge();
		}
	}

	/**
	 * Each override forwards to real, because the superclass stream is never the log file; print
	 * and write do not count lines, only println does.
	 */
	public void flush() {
		real.flush();
	}

	public void close() {
		real.close();
	}

	public boolean checkError() {
		return real.checkError();
	}

	public void write(int c) {
		real.write(c);
	}

	public void write(char[] buf, int off, int len) {
		real.write(buf,off,len);
	}

	public void write(String s, int off, int len) {
		real.write(s,off,len);
	}

	public void print(boolean b) {
		real.print(b);
	}

	public void print(char c) {
		real.print(c);
	}

	public void print(char[] s) {
		real.print(s);
	}

	public void print(int i) {
		real.print(i);
	}

	public void print(long l) {
		real.print(l);
	}

	public void print(float f) {
		real.print(f);
	}

	public void print(double d) {
		real.print(d);
	}

	public void print(String s) {
		real.print(s);
	}

	public void print(Object obj) {
		real.print(obj);
	}

	public void println(String s) {
		real.println(s);
		if (maxMessages <= 0) return;

		int count;
		synchronized (this) {
			// Only the counter is locked on this; the local copy decides, so only the thread that
			// reached the multiple rotates.
			count = ++messageCount;
		}
		if (count % maxMessages != 0) return;

		synchronized (workingRange) {
			String name = this.nextFilename();
			OutputStream stream;
			OutputStreamWriter streamWriter;
			try {
				stream = new FileOutputStream(name);
				streamWriter = new OutputStreamWriter(stream,"UTF-8");
			}
			catch (IOException e) {
				// On failure the error goes to the still-open current file and the claimed number
				// is given back, so the next multiple retries it.
				real.println(MessageLog.getMessageWithException("GEN0036E",e));
				workingRange.last--;
				filesOnDisk--;
				return;
			}

			currentFileName = name;
			if (redirectErrOut) MessageLog.redirectErrOut(stream);
			PrintWriter oldWriter = real;
			// The new writer is installed before the old one is closed, so later lines go to the
			// new file.
			real = new PrintWriter(streamWriter,true);
			oldWriter.close();
			purge();
		}
	}

	/**
	 * Each println overload converts to a String and goes through println(String), so it counts as
	 * one line.
	 */
	public void println() {
		println("");
	}

	public void println(boolean b) {
		println(String.valueOf(b));
	}

	public void println(char c) {
		println(String.valueOf(c));
	}

	public void println(char[] s) {
		println(String.valueOf(s));
	}

	public void println(int i) {
		println(String.valueOf(i));
	}

	public void println(long l) {
		println(String.valueOf(l));
	}

	public void println(float f) {
		println(String.valueOf(f));
	}

	public void println(double d) {
		println(String.valueOf(d));
	}

	public void println(Object obj) {
		println(String.valueOf(obj));
	}

	/**
	 * Name of the file real writes to; it is <pPrefix>.log until the first rename succeeds.
	 */
	public String getCurrentFileName() {
		return currentFileName;
	}
}
