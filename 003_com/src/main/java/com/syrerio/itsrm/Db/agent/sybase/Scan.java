/*
 * Scans each selected database of a Sybase server and feeds per-table and per-index space figures
 * to a chain of statistic gatherers. scan() finds the Sybase home and JDBC driver, connects, and
 * fails the whole scan if any selected database is offline. It then builds the gatherer list from
 * the scan definition. For each database, useDatabase switches to it and opens the object cursor,
 * openDatabase starts per-tablespace results, fetchObject turns each row into a TableIndex for
 * every gatherer, and closeDatabase ends the tablespace. Cleanup and scanComplete run on every
 * gatherer once a connection was obtained.
 */
package com.syrerio.itsrm.Db.agent.sybase;

import com.syrerio.itsrm.Db.agent.common.DbScanner;
import com.syrerio.itsrm.Db.agent.common.SizeDistStatGatherer;
import com.syrerio.itsrm.Db.agent.common.StatGatherer;
import com.syrerio.itsrm.Db.agent.common.SummaryStatGatherer;
import com.syrerio.itsrm.Db.agent.common.TableIndex;
import com.syrerio.itsrm.Db.agent.common.UserStatGatherer;
import com.syrerio.itsrm.Db.common.AgentDbScan;
import com.syrerio.itsrm.Db.common.Database;
import com.syrerio.itsrm.Db.common.Rdbms;
import com.syrerio.itsrm.Db.common.ResultsByTs;
import com.syrerio.itsrm.Db.common.Tablespace;
import com.syrerio.itsrm.TStorm.common.CuStatDef;
import com.syrerio.itsrm.agent.svp.Agent;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.GeneralSQLException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.SQLException;
import java.util.HashMap;

public class Scan extends DbScanner
{
	/**
	 * Return code of scan(); stays at the int default 0 unless a GeneralException sets it to 8.
	 */
	private int rc;
	private Rdbms rdbms;
	private Database database;
	/**
	 * First packed tablespace of the database being scanned; every row fetched from that database
	 * is attributed to it.
	 */
	private Tablespace scanTs;
	private AgentDbScan scanDef;
	private StatGatherer gathererList;
	private TableIndex tbix;
	private String osAuthentPrefix;
	private TableStatGatherer tableStatGatherer;
	/**
	 * Tablespace name to Tablespace, filled before connecting; offlineDbCheck looks up server
	 * database names in it.
	 */
	private HashMap tsMap = new HashMap();
	private int pageSize;

	/**
	* Default constructor
	*/
	public Scan()
	{
	}

	/**
	 * Guards closeDatabase so gatherers get closeTablespace only after a matching openTablespace.
	 */
	private boolean databaseOpened;

	/**
	 * Names of databases with any of these status2 bits set; offlineDbCheck treats each as
	 * offline.
	 */
	public static final String SELECT_OFFLINE_DB =
		"select name from sysdatabases "
		+ "where status2 & 16  != 0"
		+ "    or status2 & 32  != 0"
		+ "    or status2 & 64  != 0"
		+ "    or status2 & 128 != 0"
		+ "    or status2 & 512 != 0";

	public static final String SELECT_DB =
		"select @@pagesize, name "
		+ "from master.dbo.sysdatabases "
		+ "where name = ?";

	/**
	 * Column order must match the reads in fetchObject: name, id, indid, owning user, login, row
	 * count, then table used/reserved and index used/reserved pages.
	 */
	public static final String SELECT_OBJECTS =
		"select object_name(i.id), i.id, i.indid, "
		+ "       user_name(o.uid), suser_name(u.suid), rowcnt(i.doampg), "
		+ "      data_pgs(i.id, i.doampg), reserved_pgs(i.id, i.doampg), "
		+ "      data_pgs(i.id, i.ioampg), reserved_pgs(i.id, i.ioampg) "
		+ " from  sysindexes i, sysobjects o, sysusers u "
		+ "where i.id = o.id "
		+ "  and o.uid = u.uid "
		+ "  and i.name <> 'syslogs'";

	/**
	* Scan a database.
	* @param rdbms A "packed" rdbms.
	* @param scanDef A "packed" scan definition.
	* @param args Command line arguments.
	* @return 0 For successful completion
	* 		 >0 if the agent has encountered a problem
	*/
	@Override
	public int scan(Rdbms rdbms, AgentDbScan scanDef, String[] args)
	{

		this.rdbms = rdbms;
		this.scanDef = scanDef;
		
		SybaseDiscovery sd = new SybaseDiscovery(Agent.isWindows);
		// Homes are looked up by the lower-cased server name; only the first home found is kept.
		String[] sybHomes = sd.getSybaseHome(rdbms.rdbName.toLowerCase());
		if (sybHomes != null && sybHomes.length > 0)
		rdbms.rdbHome = sybHomes[0];

		String[] jdbcDriver = sd.getJdbcDriver(sybHomes);
		// Fails only when neither discovery nor the configuration supplies a driver; one of them
		// is enough.
		if(jdbcDriver == null && rdbms.rdbJdbcDriver == null)
		{
			MessageLog.logMessage("DBA0014E");
			return 8;
		}

		SybaseConnection cm = new SybaseConnection(jdbcDriver, rdbms);

		// Build a list of all tablespaces to be scanned so we can determine
		// if the Sybase database in each "Tablespace" is offline.

		for (int h=0; h < rdbms.rdbPackedDb.length; h++)
		{
			database = rdbms.rdbPackedDb[h];
			for (int i=0; i < database.dbPackedTs.length; i++)
			{
				Tablespace ts = database.dbPackedTs[i];
				// Back-link needed later: useDatabase logs through scanTs.tsDatabase.
				ts.tsDatabase = database;
				tsMap.put(ts.tsName, ts);
			}
		}

   		try
		{
			dbc = cm.getConnection();
			// Shared statement used for the "use" commands that switch the current database.
			staticStmt = createStatement();

		   // Check for any offline Sybase database

			offlineDbCheck();

			// set statistic gathering list
			setStatGathererList();

			for (int i=0; i < rdbms.rdbPackedDb.length; i++)
			{
				database = rdbms.rdbPackedDb[i];
				// Only the first packed tablespace of each database is scanned.
				scanTs   = database.dbPackedTs[0];

				// This method logs messages if the scanTs.tsDatabase does
				// not exist.

   				if (useDatabase(database))
				{
					openDatabase();

	  				// fetchObject returns false at the end of the cursor and has already closed
	  				// the result set by then.
	  				while (fetchObject())
					{
						tbix.tiTablespaceID = scanTs.ID;
						for (StatGatherer gatherer = gathererList;  gatherer != null;  gatherer = gatherer.next)
						{
							gatherer.analyzeTableIndex(tbix);
						}
					}
					closeDatabase();
				}
			}
		} //end try

		catch (GeneralException e)
		{
			// The message is printed only when present; rc is 8 either way.
			if (e.getMessage() != null)
				MessageLog.getThreadLog().println(e.getMessage());

			rc = 8;
		}
		finally
		{
			// Without a connection there are no statement or gatherer resources to release.
			if (dbc != null)
			{
				cleanup();
				cm.closeConnection(dbc);
			}
		}

		return rc;
	}

	/**
	 * This method attempts to set the Sybase connection default catalog
	 * to the database of the Sybase "Tablespace" currently being scanned.
	 */

	private boolean useDatabase(Database database)
	throws GeneralException
	{
		// Logged before the lookup, so a database that turns out to be missing is logged here and
		// again by logMissingTs.
		logTablespace(rdbms, scanTs.tsDatabase, scanTs);

	 	try
		{
			stmtPhase = 3;
			staticStmt.execute("use master");

			tableName = "master.dbo.sysdatabases";
			selectStmt = prepareStmt(SELECT_DB);
			selectStmt.setString(1, database.dbName);
			resultSet = selectStmt.executeQuery();

			if (nextResult())
			{
				getPhase();
				pageSize = getInt(resultSet);
				String serverDbName = getString(resultSet);
				closeResultSet(resultSet);
      			stmtPhase = 3;
				// Switches to the database by the name the server returned; sysindexes in
				// SELECT_OBJECTS then refers to that database.
				staticStmt.execute("use " + serverDbName);

   				tableName = "sysindexes";
   				selectStmt = prepareStmt(SELECT_OBJECTS);
   				// The result set is left open; fetchObject reads it row by row.
   				resultSet = selectStmt.executeQuery();

				return true;
			}
			else // Database does not exist
			{
    	      	logMissingTs(rdbms, scanTs.tsDatabase, scanTs);
				return false;
			}

		} //end try
		catch (SQLException e)
		{
			stmtType = 0;
			sqlError(e);
		} //end catch

		return true;
	} // end useDatabase

	private void setStatGathererList()
	throws GeneralException
	{
		// One stat definition can add several gatherers, one per flag it sets.
		for (CuStatDef stat = scanDef.adStats;  stat != null;  stat = stat.sdNext)
		{
			StatGatherer statGatherer;

			if (stat.sdSummary)
			{
				statGatherer = new SummaryStatGatherer(dbc, stat, rdbms, scanDef);
				addGatherer(statGatherer);
			}

			if (stat.sdSizeDistribution)
			{
				statGatherer = new SizeDistStatGatherer(dbc, stat, rdbms, scanDef);
				addGatherer(statGatherer);
			}

			if (stat.sdGroupByOwner)
			{
				statGatherer = new UserStatGatherer(dbc, stat, rdbms, scanDef, osAuthentPrefix);
				addGatherer(statGatherer);
			}

			if (stat.sdLargestDirectories > 0)
			{
				// Largest-directories requests and table specs share one lazily created
				// TableStatGatherer, each adding its own filter.
				TableStatGatherer tableGatherer = getTableStatGatherer();
				tableGatherer.addTableFilter(stat);
			}
		}

		if (scanDef.adTableSpecs != null)
		{
			TableStatGatherer tableGatherer = getTableStatGatherer();
			// A null filter is added when table specs exist, separate from the per-stat filters.
			tableGatherer.addTableFilter(null);
		}
	}

	private void addGatherer(StatGatherer statGatherer)
	{
		// Prepends, so gatherers run in the reverse of the order they were added.
		statGatherer.next = gathererList;
		gathererList = statGatherer;
	}

    /**
	*  Create the table statistics gatherer if necessary.
	*/
	private TableStatGatherer getTableStatGatherer()
	throws GeneralException
	{
		if (tableStatGatherer == null)
		{
			tableStatGatherer = new TableStatGatherer(dbc, rdbms, scanDef, this);
			addGatherer(tableStatGatherer);
		}

		return tableStatGatherer;
	}

	/**
	 * Check for any offline Sybase databases in the server.  Report error message if any
	 * offline database is in the List of databases which are selected to be scanned
	 */
	private void offlineDbCheck()
	throws GeneralException
	{
		tableName = "sysdatabases";

		try
		{
			staticStmt.execute("use master");

			selectStmt = prepareStmt(SELECT_OFFLINE_DB);

			stmtPhase = 3;
			resultSet = selectStmt.executeQuery();

			while (nextResult())
			{
				getPhase();

				String dbName = getString(resultSet);

				// The map is keyed by tablespace name, so this matches server database names
				// against the selected tablespace names; the first match aborts the scan.
				if (tsMap.get(dbName) != null)
				{
					String s = MessageLog.getMessage("DBA0045E", dbName, rdbms.rdbName);
					throw new GeneralException(s);
				}
			}
			closeResultSet(resultSet);
		}
		catch (SQLException e)
		{
			stmtType = 0;
			sqlError(e);
		}
	}

    /**
     * Fetch a table or index.
     * @exception GeneralException Failure due to a SQL Exception.
     */
	private boolean fetchObject()
	throws GeneralException
	{
		boolean fetchedRow = false;

		try
		{
			fetchedRow = nextResult();
			if (fetchedRow)
			{
				getPhase();
				tbix = new TableIndex();
				tbix.tiName         = getString(resultSet);
				tbix.tiOID          = getInt(resultSet);
				tbix.tiIndid        = getInt(resultSet);
				tbix.tiCreator      = getString(resultSet);
				tbix.tiOwner        = getString(resultSet);
				tbix.tiRowCount     = getInt(resultSet);
				// Converts pages to 512-byte units: with a 2048-byte page, 10 pages gives 10 *
				// 2048 / 512 = 40.
				tbix.tiTbUsed       = getLong(resultSet) * pageSize / 512;
				tbix.tiTbReserved   = getLong(resultSet) * pageSize / 512;
				tbix.tiIxUsed       = getLong(resultSet) * pageSize / 512;
				tbix.tiIxReserved   = getLong(resultSet) * pageSize / 512;
				// Example: table reserved 40 and used 32, index reserved 8 and used 4, giving size
				// 48, used 36 and unused 12.
				tbix.tiSize         = tbix.tiTbReserved + tbix.tiIxReserved;
				tbix.tiUsed         = tbix.tiTbUsed + tbix.tiIxUsed;
				tbix.tiUnused       = tbix.tiTbReserved - tbix.tiTbUsed +
									  tbix.tiIxReserved - tbix.tiIxUsed;
				tbix.tiDbmsType = 2;
			}
			else
			{
				closeResultSet();
			}
		}
		catch (SQLException e)
		{
			stmtType = 0;
			sqlError(e);
		}

		return fetchedRow;
	}

	private void openDatabase()
	throws GeneralException
	{
		for (CuStatDef stat = scanDef.adStats;  stat != null;  stat = stat.sdNext)
		{
			// Prepends a result node per stat for this tablespace, so each stat's sdResults holds
			// one node per opened database, newest first.
			ResultsByTs results = new ResultsByTs();
			results.rtTablespace = scanTs;
			results.rtID = stat.sdID;
			results.rtNext = (ResultsByTs)stat.sdResults;
			stat.sdResults = results;
		}

		for (StatGatherer gatherer = gathererList;  gatherer != null;  gatherer = gatherer.next)
		{
			gatherer.openTablespace(scanTs);
		}

		this.databaseOpened = true;
	}

	private void closeDatabase()
	throws GeneralException
	{
		if (databaseOpened)
		{
			// Cleared before closing, so a second call does nothing.
			this.databaseOpened = false;

			for (StatGatherer gatherer = gathererList; gatherer != null; gatherer = gatherer.next)
			{
				gatherer.closeTablespace();
			}
		}
	}

    /**
     * Close a SQL cursor.
    *
     * @exception GeneralSQLException Problems closing a cursor.
     */
    @Override
    public void closeSelect()
    throws GeneralSQLException
    {
		super.closeSelect();
    }

	/**
	 * Cleanup database connection related resources
	 */
	@Override
	public void cleanup()
	{
		// Super cleanup runs first; then every gatherer is told the scan is over, even after a
		// failure.
		super.cleanup();

		for (StatGatherer gatherer = gathererList;  gatherer != null;  gatherer = gatherer.next)
		{
			gatherer.scanComplete();
		}
	}
}
