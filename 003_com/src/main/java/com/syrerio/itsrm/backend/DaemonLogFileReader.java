/*
 * Reads a numbered set of log files in one directory, forward (direction 1) or backward. open
 * turns a negative sequence number into the oldest or newest file found, opens it and returns the
 * handle in a MutableInteger, or returns null with an error or status in the response. read fills
 * the response line array and moves on to the adjacent file while slots remain, adding a dashed
 * header line at each file boundary. setPosition seeks inside the open file or reopens another
 * one. The handle and the LogFilePos are shared mutable state that these calls update in place.
 */
package com.syrerio.itsrm.backend;

import com.syrerio.itsrm.common.LogFilePos;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.ReadLogRequest;
import com.syrerio.itsrm.common.ReadLogResponse;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.CurtailedWriter;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.File;

public class DaemonLogFileReader extends LogFileReader
{
	/**
	 * Prefixed to every generated path; file names are the request name, an underscore and the
	 * formatted sequence number.
	 */
	private String logFileDirectory;

	// pLogFileDirectory is the directory holding the log files.
	public DaemonLogFileReader(String pLogFileDirectory)
	{
		logFileDirectory = pLogFileDirectory;
	}

	// this method takes in a prefix (a String) and a LogFilePos object and
	// returns the prefix followed by the formatted file sequence number.
	private String extend(String prefix, LogFilePos position)
	{
		if (TraceLogger.enableTrace)
		{
			TraceLogger.entry(DaemonLogFileReader.class.getName(),
			                  "extend",
			                  "prefix, position");
		}

		// Only fileSeqNo is used here, formatted by CurtailedWriter.extension; the offset plays no
		// part in the name.
		String traceResult = prefix + CurtailedWriter.extension.format(position.fileSeqNo);

		if (TraceLogger.enableTrace)
		{
			TraceLogger.exit(DaemonLogFileReader.class.getName(), "extend", traceResult);
		}

		return traceResult;
	}

	private String generateName(String prefix, LogFilePos position)
	{
		String traceResult;

		if (TraceLogger.enableTrace)
		{
			TraceLogger.entry(DaemonLogFileReader.class.getName(),
			                  "generateName",
			                  "prefix, position");
		}

		traceResult = logFileDirectory + File.separatorChar + extend(prefix, position);

		if (TraceLogger.enableTrace)
		{
			TraceLogger.exit(DaemonLogFileReader.class.getName(), "generateName", traceResult);
		}

		return traceResult;
	}

	private String generateHeader(String prefix, LogFilePos position)
	{
		String traceResult;

		if (TraceLogger.enableTrace)
		{
			TraceLogger.entry(DaemonLogFileReader.class.getName(),
			                  "generateHeader",
			                  "prefix, position");
		}

		String name = extend(prefix, position);
		// Centres the name in a line of dashes. Example: a 27-character name gives 50 dashes, 25
		// on each side, so the line is 79 characters plus the newline.
		int totalDashes = 77 - name.length();
		// A name of 76 or more characters leaves no room for dashes, so it is returned bare with a
		// newline.
		if (totalDashes < 2)
		{
			traceResult = name + '\n';

			if (TraceLogger.enableTrace)
			{
				TraceLogger.exit(DaemonLogFileReader.class.getName(),
				                                         "generateHeader",
				                                         traceResult);
			}

			return traceResult;
		}

		StringBuffer buf = new StringBuffer(80);
		int dashes = totalDashes >> 1;
		int i;
		for (i = 0; i < dashes; i++)
		{
			buf.append('-');
		}

		buf.append(' ');
		buf.append(name);
		buf.append(' ');
		// Odd counts put the extra dash on the right: a 28-character name gives 49 dashes, 24 on
		// the left and 25 on the right.
		dashes = totalDashes - dashes;
		for (i = 0; i < dashes; i++)
		{
			buf.append('-');
		}

		buf.append('\n');
		traceResult = buf.toString();

		if (TraceLogger.enableTrace)
		{
			TraceLogger.exit(DaemonLogFileReader.class.getName(),
			                                  "generateHeader",
			                                  traceResult);
		}

		return traceResult;
	}

	protected MutableInteger open(ReadLogRequest requestData, Response response)
	{
		MutableInteger traceResult;

		if (TraceLogger.enableTrace)
		{
			TraceLogger.entry(DaemonLogFileReader.class.getName(),
			                  "open",
			                  "requestData, response");
		}

		//  find the correct file
		byte direction = requestData.direction;
		LogFilePos position = requestData.position;
		// A negative offset means start from the end of the file, which fits only a backward read,
		// so forward reads start at offset 0 instead.
		if (position.offset < 0 && direction == 1)
		{
			position.offset = 0;
		}

		String prefix = requestData.name + '_';
		//	A negative seq no means the oldest or newest log is wanted
		int seqNo = position.fileSeqNo;
		// seqNo keeps the requested value; the checks after the open use it to tell a number found
		// by the scan from an explicit one.
		if (seqNo < 0)
		{
			int prefixLength = prefix.length();
			//	Scan all files in the directory.
			File dir = new File(logFileDirectory);
			String[] allLogs = dir.list();
			int max = Integer.MIN_VALUE;
			int min = Integer.MAX_VALUE;
			if (allLogs != null)
			{
				for (int i = 0; i < allLogs.length; i++)
				{
					String name = allLogs[i];
					// Only names of the form prefix, number, ".log" count. Example: with prefix
					// "x_", "x_12.log" yields 12. Names with a non-numeric middle are skipped and
					// negative numbers are ignored.
					if (name.startsWith(prefix) && name.endsWith(".log"))
					{
						//	Extract the seq no from the file name
						//	File name format is 'type_seqno.log'
						name = name.substring(prefixLength, name.length() - 4);
						int j;
						try
						{
							j = Integer.parseInt(name);
						}
						catch (NumberFormatException e)
						{
							if (TraceLogger.enableTrace)
							{
								TraceLogger.exception(DaemonLogFileReader.class.getName(),
								                      "open",
								                      e);
							}
							continue;
						}
						if (j >= 0)
						{
							if (j < min)
							{
								min = j;
							}
							if (j > max)
							{
								max = j;
							}
						}
					}
				}
			}
			// If max still has its start value, no file matched, so GEN0049E naming the request is
			// reported and null is returned.
			if (max == Integer.MIN_VALUE)
			{
				Object[] args = new Object[] {requestData.name};
				response.errorMessage = MessageLog.getMessage("GEN0049E", args);
				traceResult = null;

				if (TraceLogger.enableTrace)
				{
					TraceLogger.exit(DaemonLogFileReader.class.getName(),
					                 "open",
					                 traceResult);
				}

				return traceResult;
			}

			// Direction 1 starts at the smallest number; any other direction starts at the
			// largest.
			if (direction == 1)
			{ // start with the oldest/smallest log file
				position.fileSeqNo = min;
			}
			else
			{ // start with the newest/biggest log file
				position.fileSeqNo = max;
			}
		}
		// name is kept for the error message below, even if the retry opens a different file.
		String name = generateName(prefix, position);
		//	Do not log any errors until we know this is truly an error.
		//	If this is a forward read from the oldest log, then failing
		//	to find the log is normal.
		int fd = -1;
		LocalizableException exc = null;
		try
		{
			fd = openFile(name, (int)position.offset);
		}
		catch (LocalizableException e)
		{
			if (TraceLogger.enableTrace)
			{
				TraceLogger.exception(DaemonLogFileReader.class.getName(), "open", e);
			}

			exc = e;
		}
		// The open is retried once with the next number, but only when the number came from the
		// scan and the read is forward; explicit numbers are never retried.
		if (fd < 0 && seqNo < 0 && direction == 1)
		{ // no file found, but this is a forward read so try the next file.
			position.fileSeqNo++;
			String newName = generateName(prefix, position);
			try
			{
				fd = openFile(newName, (int)position.offset);
			}
			catch (LocalizableException e)
			{
				if (TraceLogger.enableTrace)
				{
					TraceLogger.exception(DaemonLogFileReader.class.getName(),
					                      "open",
					                      e);
				}
			}
		}
		if (fd < 0)
		{
			// For a scanned number, the first attempt's exception message is reported with its
			// last parameter set to the first file name. For an explicit number, the response
			// instead gets status 0 and a ReadLogResponse with status 2.
			if (seqNo < 0)
			{
				Object[] args = exc.getParameters();
				//	The last parm most recently failed file name
				args[args.length - 1] = name;
				response.errorMessage = exc.getMessage();
			}
			else
			{
				response.status = 0;
				ReadLogResponse responseData = new ReadLogResponse();
				responseData.status = 2;
				response.responseData = responseData;
			}
			traceResult = null;

			if (TraceLogger.enableTrace)
			{
				TraceLogger.exit(DaemonLogFileReader.class.getName(), "open", traceResult);
			}

			return traceResult;
		}
		// Only a backward read reaches this point with a negative offset; getFilePosition on the
		// fresh handle supplies the starting position.
		if (position.offset < 0)
		{ // get file size
			position.offset = getFilePosition(fd);
		}
		// The handle is wrapped so that read and setPosition can replace it in place when they
		// switch files.
		traceResult = new MutableInteger(fd);

		if (TraceLogger.enableTrace)
		{
			TraceLogger.exit(DaemonLogFileReader.class.getName(), "open", traceResult);
		}

		return traceResult;
	}

	protected int read(MutableInteger handle, LogFilePos pos, ReadLogRequest requestData, ReadLogResponse rd, Response response)
	{
		int traceResult;

		if (TraceLogger.enableTrace)
		{
			TraceLogger.entry(DaemonLogFileReader.class.getName(),
			                  "read",
			                  "handle, pos, requestData, rd, response");
		}

		// The array may be replaced by a larger one; rd.lineArray and this local are always
		// reassigned together.
		String[] lineArray = rd.lineArray;

		int done = 0;

		byte direction = requestData.direction;
		String name = requestData.name;
		String prefix = name + '_';
		boolean another;
		int lines;
		do
		{
			another = false;

			// A forward read at offset 0 is at the start of a file, so that file's header goes in
			// before its lines.
			if (pos.offset == 0 && direction == 1) // top of new log file
			{
				lineArray[done] = generateHeader(prefix, pos);
				//	Expand array as needed
				done++;

				// Growing by one keeps a free slot at index done for basicRead.
				if (done >= lineArray.length)
				{
					rd.lineArray = new String[done + 1];
					System.arraycopy(lineArray, 0, rd.lineArray, 0, done);
					lineArray = rd.lineArray;
				}
			}

			// basicRead receives the full path through requestData.name; the short name is
			// restored right after, because later passes build paths from it.
			requestData.name = generateName(prefix, pos);

			int fd = handle.value;
			// lines is the number of lines basicRead stored from index done on, or a negative
			// value, which skips the rest of the pass and ends the loop.
			lines = basicRead(fd, pos, requestData, lineArray, done, response);
			requestData.name = name;

			if (lines >= 0)
			{
				done += lines;

				// A backward read that has reached the start of a file puts that file's header at
				// lineArray.length - done, just ahead of the lines already gathered. Example:
				// length 10, done 6 becomes done 7, with the header at index 3. If the array is
				// full, a new array one slot longer holds the lines shifted right by one, and the
				// header takes index 0.
				if (pos.offset == 0 && direction == -1 && lines > 0)
				{
					if (done >= lineArray.length)
					{
						rd.lineArray = new String[done + 1];
						System.arraycopy(lineArray, 0, rd.lineArray, 1, done);
						lineArray = rd.lineArray;
					}
					done++;
					lineArray[lineArray.length - done] = generateHeader(prefix,
					                                                    pos);
				}

				// Free slots mean the current file ran out, so the adjacent file is tried:
				// (direction - 1) >> 1 gives offset 0 going forward and -1 going backward, the
				// end-of-file marker.
				if (done < lineArray.length)
				{ // move to the next log file
					LogFilePos newPos = new LogFilePos();
					//	direction should be either -1 or +1
					newPos.fileSeqNo = pos.fileSeqNo + direction;
					//	Set offset to zero going forward, -1 going backward
					newPos.offset = (direction - 1) >> 1;
					int newFD = -1;
					String newName = generateName(prefix, newPos);
					try
					{
						newFD = openFile(newName, (int)newPos.offset);
					}
					catch (LocalizableException e)
					{
						if (TraceLogger.enableTrace)
						{
							TraceLogger.exception(DaemonLogFileReader.class.getName(),
							                      "read",
							                      e);
						}
					}
					// If the adjacent file fails to open, the loop ends with the lines gathered so
					// far; otherwise the old file is closed and the shared handle takes the new
					// one.
					if (newFD >= 0)
					{
						closeFile(fd);
						handle.value = newFD;
						// As in open, a negative offset is replaced by getFilePosition on the new
						// handle before the position is carried over.
						if (newPos.offset < 0)
						{
							newPos.offset = getFilePosition(newFD);
						}
						newPos.copy(pos);
						another = true;
					}
				}
			}
		}
		while (another);

		// A negative result from the last basicRead is returned in place of the count, dropping
		// lines collected in earlier passes.
		if (lines >= 0)
		{
			traceResult = done;

			if (TraceLogger.enableTrace)
			{
				TraceLogger.exit(DaemonLogFileReader.class.getName(), "read", traceResult);
			}

			return traceResult;
		}
		else
		{
			traceResult = lines;

			if (TraceLogger.enableTrace)
			{
				TraceLogger.exit(DaemonLogFileReader.class.getName(), "read", traceResult);
			}

			return traceResult;
		}
	}

	protected boolean setPosition(MutableInteger handle, ReadLogRequest rq, LogFilePos newPos)
	{
		boolean traceResult;

		if (TraceLogger.enableTrace)
		{
			TraceLogger.entry(DaemonLogFileReader.class.getName(),
			                  "setPosition",
			                  "handle, rq, newPos");
		}

		// If the target is in the file the request currently points at, a seek within the open
		// handle is enough.
		if (newPos.fileSeqNo == rq.position.fileSeqNo)
		{
			setFilePosition(handle.value, (int)newPos.offset);
			traceResult = true;

			if (TraceLogger.enableTrace)
			{
				TraceLogger.exit(DaemonLogFileReader.class.getName(),
				                 "setPosition",
				                 traceResult);
			}

			return traceResult;
		}
		closeFile(handle.value);
		String path = generateName(rq.name + '_', newPos);
		// Set to -1 before the open, so a failed open leaves -1 and the method returns false.
		handle.value = -1;
		try
		{
			handle.value = openFile(path, (int)newPos.offset);
		}
		catch (LocalizableException e)
		{
			if (TraceLogger.enableTrace)
			{
				TraceLogger.exception(DaemonLogFileReader.class.getName(),
				                      "setPosition",
				                      e);
			}

			// The failure is printed with the attempted path as the last parameter; the method
			// itself never throws.
			Object[] args = e.getParameters();
			//	The last parm most recently failed file name
			args[args.length - 1] = path;
			e.print();
		}
		traceResult = handle.value != -1;

		if (TraceLogger.enableTrace)
		{
			TraceLogger.exit(DaemonLogFileReader.class.getName(), "setPosition", traceResult);
		}

		return traceResult;
	}
}
