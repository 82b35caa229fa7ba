package com.syrerio.itsrm.Nas.server.svp.netapp;

import com.syrerio.itsrm.TStorm.common.SMonDir;
import com.syrerio.itsrm.TStorm.common.SSummary;
import com.syrerio.itsrm.TStorm.common.Settings;
import com.syrerio.itsrm.TStorm.repository.TStatSummary;
import com.syrerio.itsrm.TStorm.server.svp.ScanAlerter;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.server.guireq.AlertDefinition;

import java.sql.Connection;

/**
 * A scan alerter that checks directory alerts against the stored
 * summary statistics of each directory.
 */
class OpenedScanAlerter extends ScanAlerter
{
	private SSummary summary;
	private TStatSummary sumAccessor;

	/**
	 * Constructs an OpenedScanAlerter with the defined parameters.
	 */
	public OpenedScanAlerter(Connection dbc, int computerID, Settings settings, AlertDefinition pAlertDef)
	{
		super(dbc, computerID, settings, null, null, null, null);
		alertDef = pAlertDef;
		summary = new SSummary();
		// The statistic ID stays at -2 for every lookup; only the filesystem ID changes per
		// directory.
		summary.sumStatisticID = -2;
	}

	public void setAlertDef(AlertDefinition pAlertDef)
	{
		alertDef = pAlertDef;
	}

	/**
	 * Checks <code>dir</code> to see if an alert should be posted.
	 * If a summary exists for it, calls processDirectoryAlert().
	 */
	public void checkDirectoryAlert(SMonDir dir)
		throws GeneralException
	{
		// The select is prepared lazily on first use and reused for every later directory.
		if (sumAccessor == null)
		{
			sumAccessor = new TStatSummary(dbc);
			sumAccessor.prepSelectByFSNStat();
		}
		summary.sumFilesystemID = dir.smDirectoryID;
		if (sumAccessor.fetchByFSNStat(summary))
			processDirectoryAlert(dir, summary);
	}

	/**
	 * Errors while closing the select are ignored so that shutdown always completes.
	 */
	public void doClose()
	{
		close();
		if (sumAccessor != null)
			try
			{
				sumAccessor.closeSelect();
			}
			catch (GeneralException e)
			{
			}
	}

	protected short dirQuotaViolatorType()
	{
		return -2;
	}
}
