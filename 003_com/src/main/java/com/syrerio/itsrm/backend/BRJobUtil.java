package com.syrerio.itsrm.backend;

import com.ibm.tpc.infrastructure.database.CurrentTime;
import com.syrerio.itsrm.agent.req.RunReq;
import com.syrerio.itsrm.common.Variables;
import com.syrerio.itsrm.logging.TraceLogger;

import java.io.File;
import java.io.FilenameFilter;

public class BRJobUtil implements FilenameFilter
{
	private RunReq run;

	private long brPurgeBefore;

	private boolean brPurgeNecessary;

	/**	Computes the batch report purge threshold from the run request
		and initalizes instance variables. */
	private BRJobUtil(RunReq pRun)
	{
		run = pRun;
		// Zero or negative retain days disables purging; brPurgeNecessary stays false.
		if (run.batchReportRetainDays <= 0)
			brPurgeBefore = Long.MIN_VALUE;
		else
		{
			long delta = run.batchReportRetainDays;
			// Days to milliseconds, e.g. 7 days is 604800000.
			delta *= 86400000L;
			// When whoAmI is 2 no threshold is set and nothing is purged.
			if (Variables.whoAmI != 2)
			{
				try
				{
					brPurgeBefore = CurrentTime.getTimestamp().getTime() - delta;
					brPurgeNecessary = true;
				}
				catch (Exception e)
				{
					e.printStackTrace();
					if (TraceLogger.enableTrace)
					{
						TraceLogger.exception(BRJobUtil.class.getName(), "constructor", e);
					}
					// On failure brPurgeNecessary stays false, so no files are deleted.
					return;
				}
			}
		}
	}

	/**	Uses the java.io.File.list method to generate a list batch report files
		and deletes the ones whose time stamp is before the time limit
		specified by the instance variables. */
	public static void purgeBatchReports(RunReq pRun, String dirPath)
	{
		BRJobUtil purger = new BRJobUtil(pRun);
		if (!purger.brPurgeNecessary)
			return;
		File dir = new File(dirPath);
		// list returns null if the directory is missing or unreadable.
		String[] files = dir.list(purger);
		if (files != null)
		{
			for (int i = 0; i < files.length; i++)
			{
				File file = new File (dir, files[i]);
				// The delete result is ignored; a file that cannot be deleted is skipped silently.
				file.delete();
			}
		}
	}

	/**	Called by the java.io.File.list method to filter batch report zip files. */
	public boolean accept(File dir, String name)
	{
		int length = name.length();
		// too short to be a batch report name
		if (length < 20) return false;
		// not a zip
		if (!name.endsWith(".zip")) return false;
		// Strips ".zip"; the remaining name must still contain a dot.
		String noExt = name.substring(0, length - 4);
		// no '.' before the extension
		int pos = noExt.indexOf('.');
		if (pos < 0) return false;
		// older than threshold
		File file = new File(dir, name);
		// lastModified is 0 for a missing file, which counts as older than any positive threshold.
		long ts = file.lastModified();
		if (ts < brPurgeBefore)
			return true;
		return false;
	}
}
