/*
 * Grows an AIX file system by running chfs with a "+size" increment on its mount point. The
 * logical volume name is taken from the last path part of the file system name. Its physical
 * partition size is then used to round the request to whole partitions. A request smaller than one
 * partition is raised to exactly one partition, but only if the volume has room for it. A non-zero
 * command result throws FS_NOT_EXTENDED; on success the command output is logged. shrink does
 * nothing.
 */
package com.syrerio.itsrm.TStorm.agent.extension;

import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;

class JFS extends FileSystem implements IAIXConstants, IFSExtendExceptions {

	private static final String CMD_EXTEND_FS =  "/usr/sbin/chfs -a size=+";
	private String[] envVar = { ENV_ODMDIR };
	private static String className = null;

	JFS(String fileSystem) {
		super(fileSystem);
		className = this.getClass().getName();
	}

	@Override
	void extend(long extendSize) throws FSExtendException {

		if (TraceLogger.enableTrace)
			TraceLogger.entry(JFS.class.getName(), "extend", "amount");

		String methodName = "extend(long)";
		int rc = UNDEFINED;
		String[] message = { "Extending File System..." };

		String lvName = getName();
		// For example, "/dev/lv00" becomes "lv00"; a name without '/' is used as is.
		int sl = lvName.lastIndexOf('/');
		if (sl != -1)
			lvName = lvName.substring(sl + 1);

		AIXLogicalVolume lv = new AIXLogicalVolume(lvName, true);

		int ppSize = lv.getPPSize();
		// If the partition size is unknown, the request goes to chfs unrounded.
		if (ppSize != UNDEFINED) {
			if (extendSize < ppSize) {
				int lPs = lv.getLPs();
				long fsSize = getCapacity();
				// not enough room left in the logical volume for one more physical partition
				if (lPs == UNDEFINED || fsSize == UNDEFINED || ppSize > (((long)lPs * ppSize) - fsSize)) {
					String[] param = new String[1];
					param[0] = mountPoint;

					if (TraceLogger.enableTrace)
						TraceLogger.exit(JFS.class.getName(), "extend");

					throw new FSExtendException(FS_NOT_EXTENDED, param);
				}
				extendSize = ppSize;

			} else
				extendSize = (extendSize / ppSize) * ppSize;
		}

		String cmd = CMD_EXTEND_FS + extendSize + WHITESPACE + mountPoint;
		CmdProcessor p = new CmdProcessor(cmd);
		rc = p.execCmd();

		if (rc != OK) {
			String[] param = new String[1];
			param[0] = mountPoint;

			if (TraceLogger.enableTrace)
				TraceLogger.exit(JFS.class.getName(), "extend");

			throw new FSExtendException(FS_NOT_EXTENDED, param);
		}

		// The command's standard output is logged as an informational message only after a zero
		// result.
		String dbgMsg = p.getStdOut();
		MessageLog.logMessage(FSEXT_UTIL_INFO, dbgMsg);
		if (TraceLogger.enableTrace)
			TraceLogger.exit(JFS.class.getName(), "extend");
	}
	
	@Override
	void shrink(long shrinkSize) throws FSExtendException {}

}
