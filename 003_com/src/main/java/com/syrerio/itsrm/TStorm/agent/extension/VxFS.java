/*
 * Grows or shrinks a mounted VxFS file system. It runs fsadm -b with a target size worked out from
 * the current capacity, then reads the capacity again to decide the outcome. Extend and shrink
 * follow the same sequence: read the capacity, build and run the command, adopt any rounded size
 * reported on stdout, and re-read the capacity. Each then either returns or throws an
 * FSExtendException whose message code and severity say whether the change was partial or did not
 * happen.
 */
package com.syrerio.itsrm.TStorm.agent.extension;

import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.StringTokenizer;

class VxFS extends FileSystem implements ISolarisConstants,
	IFSExtendExceptions
{

	/**
	 * The target size and the mount point are appended to this prefix, so once a constructor has
	 * run the command reads "LANG=C /usr/lib/fs/vxfs/fsadm -b <size> <mountpoint>".
	 */
	private final static String RESIZE_VXFS_CMD = "/usr/lib/fs/vxfs/fsadm -b ";
	/**
	 * Static, so every construction overwrites it for all instances; it is logged with STA1132E on
	 * each failure path.
	 */
	private static String className = null;
	/**
	 * Static and empty until the first VxFS is constructed, so the locale prefix appears only
	 * after that.
	 */
	private static String envVar = "";

	// variable used for trace purpose
	private String dbgMsg = null;

	/**
	 * Constructor
	 * @param fileSystem The File System to extend
	 */
	VxFS(String fileSystem)
	{
		super(fileSystem);
		className = this.getClass().getName();
		envVar = "LANG=C ";
	}

	/**
	 * Method to extend the VXFS filesystems
	 * @param amount Amount to increase the file system
	 * @throws FSExtendException
	 */
	@Override
	void extend(long amount) throws FSExtendException
	{
		if (TraceLogger.enableTrace)
		{
			TraceLogger.entry( VxFS.class.getName(), "extend", "amount");
		}
		String methodName = "extend(long)";

		// Get size of the file system before extend
		long prevSize = getCapacity();
		dbgMsg = "FS Size before extending = " + prevSize;
		MessageLog.logMessage("STA1133I" ,dbgMsg);

		// No check is made on amount; prevSize 1000 and amount 500 give a requested size of 1500,
		// which goes to fsadm unchanged.
		long newSize = prevSize + amount;
		String cmd = envVar + RESIZE_VXFS_CMD + newSize + " "
		+ getMountPoint();

		dbgMsg = "cmd = " + cmd;
		int rc = -1;

		String message[] = new String[1];
		message[0] = "    Extending file system...";

		CmdProcessor cmdProcessor = new CmdProcessor(cmd, envVarArray, message);
		rc = cmdProcessor.execCmd();

		String stdoutMsg = new String(cmdProcessor.getStdOut());
		String stderrMsg = new String(cmdProcessor.getStdErr());

		if (stdoutMsg.length() != 0)
		{
			dbgMsg = "stdout = \n" + cmdProcessor.getStdOut();
		}

		if (stderrMsg.length() != 0)
		{
			dbgMsg = "stderr = \n" + cmdProcessor.getStdErr();
		}

		// Only a zero exit code leads to the capacity check; any other code is treated as no
		// change at all.
		if (rc == 0)
		{
			// new size is rounded off to a different value
			StringTokenizer parser = new StringTokenizer(stdoutMsg);
			String token = null;
			// Each "rounding" token makes the token two places later the new target, e.g. tokens
			// rounding, x, 1536 set newSize to 1536. Fewer than two following tokens throw
			// NoSuchElementException and a non-numeric one throws NumberFormatException, neither
			// of which is caught here.
			while (parser.hasMoreTokens())
			{
				token = parser.nextToken();
				if (token.toString().equalsIgnoreCase("rounding"))
				{
					token = parser.nextToken();
					token = parser.nextToken();
					newSize = Long.parseLong(token);
					dbgMsg = "newSize is rounded off to " + newSize;
					MessageLog.logMessage("STA1133I" ,dbgMsg);
				}
			}
			// Now check get size of file system after extension
			long curSize = getCapacity();
			dbgMsg = "FS Size after extending = " + curSize;
			MessageLog.logMessage("STA1133I" ,dbgMsg);

			// With prevSize 1000 and newSize 1500: curSize 1500 returns; 1200 is partial
			// (STA1120E, severity 2, carrying the mount point, 1200 and 1500); 1000 or 1600 fall
			// to the last branch (STA1114E, severity 1).
			if (curSize == newSize)
			{
				// FS is extended completely as requested
				MessageLog.logMessage("STA1133I" ,
					"FS is extended successfully");
				// Every return and throw in this method is preceded by the trace exit call, so
				// entry and exit stay paired when tracing is on.
				if (TraceLogger.enableTrace)
				{
					TraceLogger.exit( VxFS.class.getName(), "extend");
				}
				return;
			}
			else if (curSize > prevSize && curSize < newSize)
			{
				// FS is partially extended
				MessageLog.logMessage("STA1134E" ,"FS is partially" +
					" extended");
				MessageLog.logMessage("STA1132E", className, methodName);
				String parameters[] = new String[3];
				parameters[0] = getMountPoint();
				parameters[1] = Long.toString(curSize);
				parameters[2] = Long.toString(newSize);
				FSExtendException fse =
				new FSExtendException("STA1120E", parameters);
				fse.setSeverity(2);
				if (TraceLogger.enableTrace)
				{
					TraceLogger.exit( VxFS.class.getName(), "extend");
				}
				throw fse;
			}
			else
			{
				// FS is not extended
				MessageLog.logMessage("STA1134E" ,"FS is not extended");
				MessageLog.logMessage("STA1132E", className, methodName);
				String[] parameters = new String[1];
				parameters[0] = getMountPoint();
				FSExtendException fse =
				new FSExtendException("STA1114E", parameters);
				fse.setSeverity(1);
				if (TraceLogger.enableTrace)
				{
					TraceLogger.exit( VxFS.class.getName(), "extend");
				}
				throw fse;
			}
		}
		else
		{
			// FS is not extended
			MessageLog.logMessage("STA1134E" ,"FS is not extended");
			MessageLog.logMessage("STA1132E", className, methodName);

			String[] parameters = new String[1];
			parameters[0] = getMountPoint();
			FSExtendException fse = null;
			// Non-empty stderr text is passed into the exception as a third argument; otherwise
			// only the mount point is passed.
			if (stderrMsg.length() != 0)
			{
				fse = new FSExtendException("STA1114E",
					parameters, stderrMsg);
			}
			else
			{
				fse = new FSExtendException("STA1114E", parameters);
			}
			fse.setSeverity(1);
			if (TraceLogger.enableTrace)
			{
				TraceLogger.exit( VxFS.class.getName(), "extend");
			}
			throw fse;
		}
	}

	/**
	 * Method to shrink the VXFS filesystems
	 * @param amount Amount to shrink file system
	 * @throws FSExtendException
	 */
	@Override
	void shrink(long amount) throws FSExtendException
	{
		if (TraceLogger.enableTrace)
		{
			TraceLogger.entry( VxFS.class.getName(), "shrink", "amount");
		}
		String methodName = "shrink(long)";

		// Get size of the file system before shrink
		long prevSize = getCapacity();
		dbgMsg = "FS Size before shrinking = " + prevSize;
		MessageLog.logMessage("STA1133I" ,dbgMsg);

		// newSize is prevSize minus amount with no lower bound, e.g. 1000 minus 300 gives 700; an
		// amount above prevSize puts a negative size on the command line.
		long newSize = prevSize - amount;
		String cmd = envVar + RESIZE_VXFS_CMD + newSize + " "
		+ getMountPoint();

		dbgMsg = "cmd = " + cmd;
		int rc = -1;

		String message[] = new String[1];
		message[0] = "    Shrinking file system...";

		CmdProcessor cmdProcessor = new CmdProcessor(cmd, envVarArray, message);
		rc = cmdProcessor.execCmd();

		String stdoutMsg = new String(cmdProcessor.getStdOut());
		String stderrMsg = new String(cmdProcessor.getStdErr());

		if (stdoutMsg.length() != 0)
		{
			dbgMsg = "stdout = \n" + cmdProcessor.getStdOut();
		}

		if (stderrMsg.length() != 0)
		{
			dbgMsg = "stderr = \n" + cmdProcessor.getStdErr();
		}

		if (rc == 0)
		{
			// new size is rounded off to a different value
			StringTokenizer parser = new StringTokenizer(stdoutMsg);
			String token = null;
			while (parser.hasMoreTokens())
			{
				token = parser.nextToken();
				if (token.toString().equalsIgnoreCase("rounding"))
				{
					token = parser.nextToken();
					token = parser.nextToken();
					newSize = Long.parseLong(token);
					dbgMsg = "newSize is rounded off to " + newSize;
					MessageLog.logMessage("STA1133I" ,dbgMsg);
				}
			}
			// Now check get size of file system after Shrinking
			long curSize = getCapacity();
			dbgMsg = "FS Size after shrinking = " + curSize;
			MessageLog.logMessage("STA1133I" ,dbgMsg);

			// Same as extend with the bounds reversed. For prevSize 1000 and newSize 700: curSize
			// 700 returns; 800 is partial (STA1123E, severity 2); 1000 or 650 raise STA1117E with
			// severity 1.
			if (curSize == newSize)
			{
				// FS is shrinked completely as requested
				MessageLog.logMessage("STA1133I" ,
					"FS is shrinked successfully");
				if (TraceLogger.enableTrace)
				{
					TraceLogger.exit( VxFS.class.getName(), "shrink");
				}
				return;
			}
			else if (curSize < prevSize && curSize > newSize)
			{
				// FS is partially shrinked
				MessageLog.logMessage("STA1134E" ,"FS is partially shrinked");
				MessageLog.logMessage("STA1132E", className, methodName);
				String parameters[] = new String[3];
				parameters[0] = getMountPoint();
				parameters[1] = Long.toString(curSize);
				parameters[2] = Long.toString(newSize);
				FSExtendException fse = new FSExtendException("STA1123E", parameters);
				fse.setSeverity(2);
				if (TraceLogger.enableTrace)
				{
					TraceLogger.exit( VxFS.class.getName(), "shrink");
				}
				throw fse;
			}
			else
			{
				// FS is not shrinked
				MessageLog.logMessage("STA1134E" ,"FS is not shrinked");
				MessageLog.logMessage("STA1132E", className, methodName);
				String[] parameters = new String[1];
				parameters[0] = getMountPoint();
				FSExtendException fse =
				new FSExtendException("STA1117E", parameters);
				fse.setSeverity(1);
				if (TraceLogger.enableTrace)
				{
					TraceLogger.exit( VxFS.class.getName(), "shrink");
				}
				throw fse;
			}
		}
		else
		{
			// FS is not shrinked
			MessageLog.logMessage("STA1134E" ,"FS is not shrinked");
			MessageLog.logMessage("STA1132E", className, methodName);

			String[] parameters = new String[1];
			parameters[0] = getMountPoint();
			FSExtendException fse = null;
			// Same as the extend failure path, but with code STA1117E.
			if (stderrMsg.length() != 0)
			{
				fse = new FSExtendException("STA1117E",
					parameters, stderrMsg);
			}
			else
			{
				fse = new FSExtendException("STA1117E", parameters);
			}
			fse.setSeverity(1);
			if (TraceLogger.enableTrace)
			{
				TraceLogger.exit( VxFS.class.getName(), "shrink");
			}
			throw fse;
		}
	}
}
