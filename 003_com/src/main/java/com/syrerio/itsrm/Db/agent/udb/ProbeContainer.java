/*
 * Gathers the containers of each tablespace of one UDB database and turns them into DataFile
 * entries with sizes, free space, type and status, adding their totals into the shared Database
 * and Tablespace objects. probe first reads the instance start time if the Rdbms has none, then
 * counts the nodes of the default node group, then fetches tablespaces node by node through
 * UdbUtil and builds data files, and last re-sorts each tablespace's data-file list with this
 * class's compare. The fields ts, bEEE, nbrNodes and staticStmt carry state between these steps,
 * so they must run in that order on one instance.
 */
package com.syrerio.itsrm.Db.agent.udb;

import com.syrerio.itsrm.Db.agent.common.DbProber;
import com.syrerio.itsrm.Db.common.DataFile;
import com.syrerio.itsrm.Db.common.Database;
import com.syrerio.itsrm.Db.common.LinkedResource;
import com.syrerio.itsrm.Db.common.Rdbms;
import com.syrerio.itsrm.Db.common.Tablespace;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.RepositoryAccessor;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Comparator;

/**
 * ProbeContainer - DbProber class for Containers in a UDB database/node
 */
public class ProbeContainer extends RepositoryAccessor  implements DbProber, Comparator
{
	/**
	 * Database whose tablespace list is matched by OID and whose size, free-space and data-file
	 * totals are incremented.
	 */
	Database         db;
	/**
	 * Current tablespace: set by getContainersForNode before it calls buildDatafiles, which reads
	 * and updates it, and reused as the cursor in sortContainers.
	 */
	Tablespace       ts;
	Rdbms		     rdbms;
	/**
	 * Head of the node list walked when the database is partitioned; may be null, in which case
	 * node numbers 0 to nbrNodes-1 are used instead.
	 */
	UdbNode			 nodeList;
	/**
	 * True only when the node count read by isThisEEE is above one.
	 */
	boolean          bEEE;
	/**
	 * Node count from EEE_SELECT; stays 0 if no row comes back, so the non-partitioned loop in
	 * getContainers then probes no node.
	 */
	int              nbrNodes;
	UdbConnection    udbConn;
	
	private static final String EEE_SELECT =
		"select count(*) from syscat.nodegroupdef where ngname = 'IBMDEFAULTGROUP'";
	private static final String TS_SELECT =
		"select db2start_time from table(snapshot_dbm(0)) as dbm";

	public ProbeContainer (UdbConnection conn, Connection dbc, Database db, UdbNode nodeList)
	{
		super(dbc);
		this.db = db;
		this.udbConn = conn;
		this.nodeList = nodeList;
		// The inherited tableName names the catalog table that EEE_SELECT reads.
		tableName = "syscat.nodegroupdef";
	}

	public int probe(Rdbms rdbms)
	{
		if (TraceLogger.enableTrace) TraceLogger.entry(ProbeContainer.class.getName(), "probe", "rdbms");

		int traceResult;
		// Stays 8 if a GeneralException escapes any step; 4 or less means containers were
		// collected.
		int rc = 8;
		
		this.rdbms = rdbms;

		try
		{
			staticStmt = createStatement();

			// The start time is fetched only once; a nonzero value already on the Rdbms is kept.
			if (rdbms.rdbLastStartTime == 0)
				rdbms.rdbLastStartTime = getTimeStamp();

			isThisEEE();

			rc = getContainers();
			
			// Sorting is skipped once a node returned above 4, which getContainersForNode does
			// with 8 when no tablespaces come back.
			if (rc <= 4)
				sortContainers();
		//
		// GeneralException is thrown by the common routines
		}
		catch (GeneralException e)
		{
			if (TraceLogger.enableTrace) TraceLogger.exception(ProbeContainer.class.getName(), "probe", e);
			if (e.getMessage() != null)
				e.print();
		}

		traceResult = rc;

		if (TraceLogger.enableTrace) TraceLogger.exit(ProbeContainer.class.getName(), "probe", traceResult);

		return traceResult;
	}

	/**
	 * Sets bEEE and nbrNodes for getContainers; an SQLException is passed to sqlError after
	 * stmtType is cleared.
	 */
	private void isThisEEE() throws GeneralException
	{
		if (TraceLogger.enableTrace) TraceLogger.entry(ProbeContainer.class.getName(), "isThisEEE", "");
		
		// Reset first so a failed query or an empty result leaves the probe in the
		// non-partitioned, zero-node state.
		bEEE = false;
		nbrNodes = 0;
		
//
//		Count the nodes of the default node group - more than one means partitioned
		try
		{
			String select = EEE_SELECT;
			resultSet = staticStmt.executeQuery(select);
			stmtPhase = 2;
			// Only the first row is read; count(*) yields a single row.
			if (nextResult())
			{
				getPhase();
				nbrNodes = getInt(resultSet);
				if (nbrNodes > 1)
					bEEE = true;
			}
			closeResultSet(resultSet);
		}
		catch (SQLException e)
		{
			if (TraceLogger.enableTrace) TraceLogger.exception(ProbeContainer.class.getName(), "isThisEEE", e);
			stmtType = 0;
			sqlError(e);
		}
		
		if (TraceLogger.enableTrace) TraceLogger.exit(ProbeContainer.class.getName(), "isThisEEE");
	}

	private int getContainers() throws GeneralException
	{
		if (TraceLogger.enableTrace) TraceLogger.entry(ProbeContainer.class.getName(), "getContainers", "");
		
		int rc = 0;
//
//		If running on more than one partition, do 1 node at a time.
//
		if (bEEE && nodeList != null)
		{
			// Each UdbNode supplies its own nodeNbr; the walk stops at the first node returning
			// above 4.
			for (UdbNode un=nodeList; un!=null; un=(UdbNode)un.next)
			{
				rc = getContainersForNode(un.nodeNbr);
				if (rc > 4)
				    break;
			}
		}
		else
		{
			// Node numbers here are simply 0 up to nbrNodes-1; with one node only node 0 is
			// probed.
			for (int i=0; i<nbrNodes; i++)
			{
				rc = getContainersForNode(i);
				if (rc > 4)
				    break;
			}
		}
		
		if (TraceLogger.enableTrace) TraceLogger.exit(ProbeContainer.class.getName(), "getContainers", rc);		

		return rc;
	}

	private int getContainersForNode(int nodeNum)
	{
		if (TraceLogger.enableTrace) TraceLogger.entry(ProbeContainer.class.getName(), "getContainersForNode", "nodeNum");
		
		int            traceResult;
		UDBTablespace  uts;
		UDBTablespace  utsList = null;

//
//		Get the containers for this 1 node.
//
		utsList = UdbUtil.getTablespaces(rdbms, db, nodeNum);
		
		// A null list means nothing could be read for this node; 8 makes getContainers stop and
		// probe skip sorting.
		if (utsList == null)
		{
			traceResult = 8;
			if (TraceLogger.enableTrace) TraceLogger.exit(ProbeContainer.class.getName(), "getContainersForNode", traceResult);
			return traceResult;
		}

		for (uts=utsList; uts!=null; uts=uts.tsNext)
		{
			if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeContainer.class.getName(), "getContainersForNode", "Start processing UDB Tablespace OID=" + uts.tsOID + " ...");
			
			// Linear search of the database's tablespace list for the entry with the same OID; a
			// UDB tablespace with no match is skipped and builds no data files.
			ts = db.dbTablespace;
			while (ts != null && ts.tsOID != uts.tsOID)
				ts = (Tablespace)(ts.next);
			
			if (ts != null)
			{
				if (TraceLogger.enableTrace)
				{
					TraceLogger.traceMessage(2, ProbeContainer.class.getName(), "getContainersForNode", "Start building data files for " + ts.tsName);
					TraceLogger.traceMessage(2, ProbeContainer.class.getName(), "getContainersForNode", "Number of Containers = " + uts.tsNumContainers);
				}
				
				buildDatafiles(uts, nodeNum);
				
				// Status is only set while it is still 0, so the first node reporting a recognised
				// non-zero status decides it and later nodes leave it alone. The bit tests run in
				// order and the first match wins: status 6 has bits 2 and 4 and maps to 4, while
				// 16386 also has bit 16384 and maps to 1.
				if (ts.tsStatus == 0)
				{
					if (uts.tsStatus == 0)
						ts.tsStatus = 0;
					else if ((uts.tsStatus & 16384) == 16384)
						ts.tsStatus = 1;
					else if ((uts.tsStatus & 2) == 2 || (uts.tsStatus & 4) == 4)
						ts.tsStatus = 4;
					else if ((uts.tsStatus & 8) != 0)
						ts.tsStatus = 5;
					else if ((uts.tsStatus & 32) != 0 || (uts.tsStatus & 2048) != 0)
						ts.tsStatus = 6;
					else if ((uts.tsStatus & 64) != 0 || (uts.tsStatus & 128) != 0 || (uts.tsStatus & 256) != 0 || (uts.tsStatus & 8192) != 0)
						ts.tsStatus = 7;
					else if ((uts.tsStatus & 1024) != 0)
						ts.tsStatus = 8;
				}
				if (ts.tsDataFile != null)
				{
					// The list is re-sorted after each node's data files are prepended;
					// sortContainers sorts every tablespace again at the end.
					LinkedResource sortedList = LinkedResource.sort(ts.tsDataFile, this, ts.tsDataFiles);
					ts.tsDataFile = (DataFile)sortedList;
				}
			}
		}
		
		traceResult = 0;
		
		if (TraceLogger.enableTrace) TraceLogger.exit(ProbeContainer.class.getName(), "getContainersForNode", traceResult);
		
		return traceResult;
	}

	/**
	 * Requires ts to already be the Tablespace whose OID matches uts.
	 */
	private void buildDatafiles(UDBTablespace uts, int nodeNum)
	{
		if (TraceLogger.enableTrace) TraceLogger.entry(ProbeContainer.class.getName(), "buildDatafiles", "uts, nodeNum");
						
		int       pageSize;

		// The tablespace block size is the page size for every conversion; each size is pages
		// times pageSize divided by 512, e.g. 100 pages at 4096 give 800.
		pageSize = ts.tsBlockSize; 
		// Counts rise by the reported container count before the container list is walked, so they
		// follow tsNumContainers rather than the number of list entries.
		ts.tsDataFiles += uts.tsNumContainers;
		db.dbDataFiles += uts.tsNumContainers;
		
		long      lSize;
		long      lUseable;
		long      lFree;
		
		lSize     = (long)(uts.tsTotalPages    * pageSize / 512L);
	    lUseable  = (long)(uts.tsUseablePages  * pageSize / 512L);
		// Free space is useable minus used pages; e.g. 1000 useable and 600 used at 4096 give 400
		// * 4096 / 512 = 3200.
		lFree     = (long)((uts.tsUseablePages - uts.tsUsedPages) * pageSize / 512L);
		
		if (TraceLogger.enableTrace)
		{
			TraceLogger.traceMessage(2, ProbeContainer.class.getName(), "buildDatafiles", "lSize          = " + lSize + "  (" + uts.tsTotalPages + " * " + pageSize + " / " + "512" + ")");
			TraceLogger.traceMessage(2, ProbeContainer.class.getName(), "buildDatafiles", "lUseable       = " + lUseable + "  (" + uts.tsUseablePages + " * " + pageSize + " / " + "512" + ")");
			TraceLogger.traceMessage(2, ProbeContainer.class.getName(), "buildDatafiles", "lFree          = " + lFree + "  ((" + uts.tsUseablePages + "-" + uts.tsUsedPages + ")" + " * " + pageSize + " / " + "512" + ")");
		}
		
//
//		Adjust (increment) global values
		db.dbTotalSize += lSize;
		ts.tsTotalSize += lSize;
		db.dbFreespace += lFree;
		ts.tsFreespace += lFree;
		// Capacity is raised by the total size, not the useable size.
		db.dbCapacity  += lSize;
		
		if (TraceLogger.enableTrace)
		{
			TraceLogger.traceMessage(2, ProbeContainer.class.getName(), "buildDatafiles", "dbTotalSize    = " + db.dbTotalSize);
			TraceLogger.traceMessage(2, ProbeContainer.class.getName(), "buildDatafiles", "dbFreespace    = " + db.dbFreespace);
			TraceLogger.traceMessage(2, ProbeContainer.class.getName(), "buildDatafiles", "dbCapacity     = " + db.dbCapacity);
			TraceLogger.traceMessage(2, ProbeContainer.class.getName(), "buildDatafiles", "tsTotalSize    = " + ts.tsTotalSize);
			TraceLogger.traceMessage(2, ProbeContainer.class.getName(), "buildDatafiles", "tsFreespace    = " + ts.tsFreespace);
		}

//
//		Now build (create) the container objects.
		if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeContainer.class.getName(), "buildDatafiles", "Looping through container list ......");

		UDBContainer  ucnt;
		DataFile      df;	
		
		for (ucnt=uts.tsContainerList; ucnt!=null; ucnt=ucnt.cntNext)
		{
			df = new DataFile();
			// Each new DataFile is prepended, so the tablespace list grows across nodes and sits
			// in reverse of container order until sorted.
			df.next = ts.tsDataFile;
			ts.tsDataFile  = df;
			
			if (TraceLogger.enableTrace) 
			{
				TraceLogger.traceMessage(2, ProbeContainer.class.getName(), "buildDatafiles", "cntTotalPages  = " + ucnt.cntTotalPages);
				TraceLogger.traceMessage(2, ProbeContainer.class.getName(), "buildDatafiles", "pageSize       = " + pageSize);
			}
			
			// set fields from the container structure
			df.dfDbmsType = 3;
			df.dfName = ucnt.cntName;
			df.dfOID = ucnt.cntID;
			df.dfTotalSize = (long)(ucnt.cntTotalPages * pageSize / 512L);
			df.dfMaxSize = (long)(ucnt.cntUseablePages * pageSize / 512L);
			// The node number is stored in dfCoalescedExt.
			df.dfCoalescedExt = nodeNum;

			// With tsMinExtents 0 free space starts at the useable size and used space is taken
			// off below; otherwise it is 0 and the spreading step is skipped.
			if (ts.tsMinExtents == 0)
				df.dfFreespace = df.dfMaxSize;
				// used space is taken off below
			else
				df.dfFreespace = 0;
			
			// Only container type 0 is marked autoextend; any type other than 0 and 1 maps to file
			// type 2.
			if (ucnt.cntType == 0)
			{
				df.dfFileType = 0;
				df.dfAutoextend = true;
			}
			else if (ucnt.cntType == 1)
				df.dfFileType = 1;
			else 
				df.dfFileType = 2;
			
			if (ucnt.cntOK)
			{
				df.dfStatus = 0;
				df.dfEnabled = 1;
			}
			else
			{
				df.dfStatus = 1;  // corrupt
				df.dfEnabled = 2;
			}
			
			// The creation time comes from the tablespace's tsDumpTime, the same for every
			// container.
			df.dfCreateTime = ts.tsDumpTime;
			
			if (TraceLogger.enableTrace)
			{
				TraceLogger.traceMessage(2, ProbeContainer.class.getName(), "buildDatafiles", "dfName         = " + df.dfName);
				TraceLogger.traceMessage(2, ProbeContainer.class.getName(), "buildDatafiles", "dfOID          = " + df.dfOID);
				TraceLogger.traceMessage(2, ProbeContainer.class.getName(), "buildDatafiles", "dfTotalSize    = " + df.dfTotalSize + "  (" + ucnt.cntTotalPages + " * " + pageSize + " / " + "512" + ")");
				TraceLogger.traceMessage(2, ProbeContainer.class.getName(), "buildDatafiles", "dfMaxSize      = " + df.dfMaxSize  + "  (" + ucnt.cntUseablePages + " * " + pageSize + " / " + "512" + ")");
				TraceLogger.traceMessage(2, ProbeContainer.class.getName(), "buildDatafiles", "dfCoalescedExt = " + df.dfCoalescedExt);
				TraceLogger.traceMessage(2, ProbeContainer.class.getName(), "buildDatafiles", "dfFreespace    = " + df.dfFreespace);
				TraceLogger.traceMessage(2, ProbeContainer.class.getName(), "buildDatafiles", "dfStatus       = " + df.dfStatus);
				TraceLogger.traceMessage(2, ProbeContainer.class.getName(), "buildDatafiles", "dfEnabled      = " + df.dfEnabled);
			}
		}

//
//		Now, if DMS tablespace, spread the used space out among the
//		containers: take the size per container off each one, re-calculate
//		how much is left, then loop thru again.
					
		if (ts.tsMinExtents == 0 && uts.tsNumContainers > 0)
		{
			long sizePerCnt  = 0;
			long tmpSizeCnt  = 0;
			long rem = 0;
			long saveRem;
			long cntWithSpace = uts.tsNumContainers;
			// Used pages converted like the sizes above; this is the amount to be taken off the
			// containers' free space.
			long totalSpace = (long)(uts.tsUsedPages * pageSize / 512L);
			
			if (TraceLogger.enableTrace)
			{
				TraceLogger.traceMessage(2, ProbeContainer.class.getName(), "buildDatafiles", "If DMS, then calculate how much freespace in each container ...");
				TraceLogger.traceMessage(2, ProbeContainer.class.getName(), "buildDatafiles", "totalSpace     = " + totalSpace);
			}
			
			// Each pass splits the remaining used space evenly over the containers that still had
			// room; a container with less free space than its share gives all of it and drops out.
			// E.g. free 10, 100, 100 and 60 to take: share 20, the first gives 10 and the others
			// 20 each, leaving 10 for two containers; the next share of 5 leaves them at 75 each
			// and the loop ends at 0.
			while (totalSpace > 0)
			{
				sizePerCnt = totalSpace / cntWithSpace;
				rem = totalSpace % cntWithSpace;
		
				// When less space remains than there are containers the share is 0; rem then
				// equals totalSpace and is taken one unit at a time below.
				if (sizePerCnt < 1)
					break;
				cntWithSpace = 0;
		
				// Walks the tablespace's whole data-file list, including entries that were already
				// on it before this call.
				for (df=ts.tsDataFile; df!=null; df=(DataFile)df.next)
				{
					if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeContainer.class.getName(), "buildDatafiles", "Calculate freespace for Data File " + df.dfFsName);
					
					if (sizePerCnt > df.dfFreespace)
					{
						tmpSizeCnt = df.dfFreespace;
						totalSpace -= tmpSizeCnt;
						df.dfFreespace = 0;
					}
					else
					{
						df.dfFreespace -= sizePerCnt;
						totalSpace -= sizePerCnt;
						cntWithSpace++;
					}

					if (TraceLogger.enableTrace)
					{
						TraceLogger.traceMessage(2, ProbeContainer.class.getName(), "buildDatafiles", "totalSpace     = " + totalSpace);
						TraceLogger.traceMessage(2, ProbeContainer.class.getName(), "buildDatafiles", "dfFreespace    = " + df.dfFreespace);
					}
				}
				
				// No container kept room, so what is left passes to the unit-by-unit loop below.
				if (cntWithSpace < 1)
				{
					rem = totalSpace;
					break;
				}

				// The division remainder is added back before the next pass.
				totalSpace += rem;
			}

//
//		Now, take that little bit from each one out of rem.
			do
			{
				// Each pass takes one unit from every data file with free space left; the loop
				// ends when rem is 0 or below, or when a pass changes nothing because no file has
				// free space.
				if (rem <= 0)
					break;
				saveRem = rem;
				
				for (df=ts.tsDataFile; df!=null; df=(DataFile)df.next)
				{
					if (df.dfFreespace > 0)
					{
						df.dfFreespace--;
						rem--;
					}
				}
				
			} while (saveRem != rem);
		}
		
		if (TraceLogger.enableTrace) TraceLogger.exit(ProbeContainer.class.getName(), "buildDatafiles");	
	}

	/**
	 * Sorts every tablespace of the database, not only those touched above, passing tsDataFiles as
	 * the element count to LinkedResource.sort.
	 */
	private void sortContainers()
	{
		if (TraceLogger.enableTrace) TraceLogger.entry(ProbeContainer.class.getName(), "sortContainers", "");
		
//
//		Now sort all datafiles of each Tablespace
		ts = db.dbTablespace;
		
		while (ts != null)
		{
			if (ts.tsDataFile != null)
			{
				LinkedResource sortedList = LinkedResource.sort(ts.tsDataFile, this, ts.tsDataFiles);
				ts.tsDataFile = (DataFile)sortedList;
			}
			ts = (Tablespace)(ts.next);
		}
		
		if (TraceLogger.enableTrace) TraceLogger.exit(ProbeContainer.class.getName(), "sortContainers");	
	}
	
	//
	// compare method for Comparator interface. Used to sort linked lists.
	
	public int compare(Object first, Object second)
	{
		DataFile df1 = (DataFile)first;
		DataFile df2 = (DataFile)second;
		// Negating String.compareTo reverses the natural order of dfName; a null dfName throws
		// NullPointerException.
		return -df1.dfName.compareTo(df2.dfName);
	}

	private long getTimeStamp() throws GeneralException
	{
		if (TraceLogger.enableTrace) TraceLogger.entry(ProbeContainer.class.getName(), "getTimeStamp", "");
		
		// This local ts shadows the tablespace field; 0 is returned when the query gives no row.
		long ts = 0;
	
		try
		{
			String select = TS_SELECT;
			// Runs on staticStmt, so probe must create it before calling this method.
			resultSet = staticStmt.executeQuery(select);
			stmtPhase = 2;
			if (nextResult())
			{
				getPhase();
				ts = getTimestamp(resultSet);
			}
			closeResultSet(resultSet);
		}
		catch (SQLException e)
		{
			if (TraceLogger.enableTrace) TraceLogger.exception(ProbeContainer.class.getName(), "getTimeStamp", e);
			stmtType = 0;
			sqlError(e);
		}
		
		if (TraceLogger.enableTrace) TraceLogger.exit(ProbeContainer.class.getName(), "getTimeStamp");
		return ts;
	}
}
