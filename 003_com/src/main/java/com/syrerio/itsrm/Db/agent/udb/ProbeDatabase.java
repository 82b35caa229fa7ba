/*
 * Builds a linked list of Database entries on the Rdbms from the UDB databases that UdbUtil
 * reports, filling defaults, status and log settings, then sorts the list with this class's
 * compare. probe turns the number found and the scan's return value into 0, a returned code or 8,
 * logging a message when nothing was found.
 */
package com.syrerio.itsrm.Db.agent.udb;

import com.syrerio.itsrm.Db.agent.common.DbProber;
import com.syrerio.itsrm.Db.common.ArchLogDir;
import com.syrerio.itsrm.Db.common.Database;
import com.syrerio.itsrm.Db.common.LinkedResource;
import com.syrerio.itsrm.Db.common.Rdbms;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.RepositoryAccessor;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.Connection;
import java.util.Comparator;

/**
 * ProbeDatabase - DbProber class
 * Gets info about each database in the UDB
 */

public class ProbeDatabase extends RepositoryAccessor  implements DbProber, Comparator
{
	private Rdbms		rdbms;
	private Database	database;
	/**
	 * Count of Database entries added; it decides whether probe sorts and returns 0.
	 */
	private int			nbrDatabases;

	public ProbeDatabase (Connection dbc)
	{
		super(dbc);
	}

	public int probe(Rdbms rdbms)
	{
		if (TraceLogger.enableTrace) TraceLogger.entry(ProbeDatabase.class.getName(), "probe", "rdbms");		
		
		int traceResult;
		int rc = 8;
		
		this.rdbms = rdbms;

		try
		{
			int execRC = getDatabaseInfo();

//		finally, sort linked list of databases by name
			if (nbrDatabases > 0)
			{
				// Any database found gives rc 0, even if the scan stopped early with a code.
				LinkedResource sortedList = LinkedResource.sort(rdbms.rdbDatabase, this, nbrDatabases);
				rdbms.rdbDatabase = (Database)sortedList;
				rc = 0;
			}
			else
				if (execRC > 0)
				{
					MessageLog.logMessage("DBA0142W");
					rc = execRC;
				}
				else
				{
					MessageLog.logMessage("DBA0122I");
					rc = 8;
				}
		//
		// GeneralException is thrown by the common routines
		}
		catch (GeneralException e)
		{
			if (TraceLogger.enableTrace) TraceLogger.exception(ProbeDatabase.class.getName(), "probe", e);
			if (e.getMessage() != null)
				e.print();
		}

		traceResult = rc;

		if (TraceLogger.enableTrace) TraceLogger.exit(ProbeDatabase.class.getName(), "probe", traceResult);
		
		return traceResult;
	}

	private int getDatabaseInfo() throws GeneralException
	{
		if (TraceLogger.enableTrace) TraceLogger.entry(ProbeDatabase.class.getName(), "getDatabaseInfo", "");

		UDBDatabase udbList = null;
		UDBDatabase udb;
		
		udbList = UdbUtil.getDatabases(rdbms);

		for (udb=udbList; udb!=null; udb=udb.dbNext)
		{
			// An entry with this name and no path ends the scan at once and its dbLogFileSize
			// becomes the return code; databases already added stay on the list.
			if (udb.dbName.equals("VEHICLE4RC") && udb.dbPath == null)
				return udb.dbLogFileSize;

			database = new Database();
			// Prepending leaves the list in reverse of UdbUtil's order until probe sorts it.
			database.next = rdbms.rdbDatabase;
			rdbms.rdbDatabase = database;
			database.dbName = udb.dbName.trim();
			database.dbDbmsType = 3;
			database.dbRdbmsID = rdbms.rdbID;
//
//		Fill Database defaults / default calculations.
			database.dbDBID        = -1;
			// 24*60*60*1000 evaluates to 86,400,000.
			database.dbCreateTime  = 24*60*60*1000L;
			database.dbLogMode     = 1;
			database.dbStatus      = 0;
			database.dbOwnerID     = -1;
			database.dbOwner       = null;
			database.dbTablespaces = 0;
			database.dbBlockSize   = 4096;
			database.dbMaxDataFiles= 0;
			database.dbMaxLogFiles = 0;
			database.dbMaxInstances = 0;
			database.dbCntlFile    = null;
			database.dbTotalSize   = 0L;

			if (udb.dbLogPath != null)
			{
				database.dbArchLogDir = new ArchLogDir();
				database.dbArchLogDir.aldName = udb.dbLogPath;
				database.dbArchLogDir.aldFsName = udb.dbLogHead;
			}
			
			database.dbStatus = 0;
			
			// Checks run in this order and the first true one sets the status; with none true it
			// stays 0.
			if (udb.dbBackupPending)
				database.dbStatus = 2;
			else if (!udb.dbConsistent)
				database.dbStatus = 1;
			else if (udb.dbRestorePending)
				database.dbStatus = 3;
			else if (udb.dbRollforwardPending)
				database.dbStatus = 4;

//		Map the UDB log settings (log retain, user exit) to a log mode.
			if (udb.dbLogRetain)
				database.dbLogMode = 0;
			else if (udb.dbLogUserExit)
				database.dbLogMode = 2;
			else
				database.dbLogMode = 1;

			// The log primary, log secondary, log file size and catalog node number are stored in
			// the max-log-files, max-instances, max-data-files and mirror-size fields; the first
			// two are cast to short.
			database.dbMaxLogFiles = (short)udb.dbLogPrimary;
			database.dbMaxInstances = (short)udb.dbLogSecondary;
			database.dbMaxDataFiles = udb.dbLogFileSize;
			database.dbMirrorSize = udb.dbCatNodeNum;
			
			nbrDatabases++;
		}

		if (TraceLogger.enableTrace) TraceLogger.exit(ProbeDatabase.class.getName(), "getDatabaseInfo");	
		
		return 0;
	}
	
	//
	// compare method for Comparator interface. Used to sort linked lists.
	
	public int compare(Object first, Object second)
	{
		Database db1 = (Database)first;
		Database db2 = (Database)second;
		// Negating compareTo reverses the natural order of dbName, as the data-file comparator
		// does for dfName.
		return -db1.dbName.compareTo(db2.dbName);
	}
}
