/*
 * Builds an in-memory catalogue of Oracle tables, clusters, LOB, IOT-overflow and nested tables
 * from the data dictionary, then folds segment sizes and analyze statistics into those entries as
 * segments are reported. The constructor runs two one-off queries (nested-table list, partitioning
 * option) and prepares every parameterised statement. The first openTablespace call fills tableMap
 * tablespace by tablespace, and each analyzeSegment call looks its segment up there and adds its
 * figures to the owning entry. scanComplete turns summed statistics into averages. A linked chain
 * of TableFilter objects decides which top-level tables are kept and receives every tablespace,
 * segment and completion event.
 */
package com.syrerio.itsrm.Db.agent.oracle;

import com.syrerio.itsrm.Db.agent.common.LargestTableFilter;
import com.syrerio.itsrm.Db.agent.common.StatGatherer;
import com.syrerio.itsrm.Db.agent.common.TableFilter;
import com.syrerio.itsrm.Db.common.AgentDbScan;
import com.syrerio.itsrm.Db.common.Database;
import com.syrerio.itsrm.Db.common.Rdbms;
import com.syrerio.itsrm.Db.common.Segment;
import com.syrerio.itsrm.Db.common.Table;
import com.syrerio.itsrm.Db.common.Tablespace;
import com.syrerio.itsrm.TStorm.common.CuStatDef;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.GeneralSQLException;
import com.syrerio.itsrm.logging.TraceLogger;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class TableStatGatherer extends StatGatherer {

	/**
	 * Maps the key built by makeHashKey (owner.name.C or owner.name.T) to its Table entry; a later
	 * put under the same key replaces the earlier entry.
	 */
	private HashMap tableMap = new HashMap();
	private IdentityHashMap weightedParents = new IdentityHashMap(); // parents given a child's weighted length
	/**
	 * NestedTable entries whose parent table is not yet in tableMap; addNestedTables removes each
	 * one once its parent appears.
	 */
	private List nestedTables = new LinkedList();
	private Scan scanner;
	/**
	 * Head of a singly linked filter chain threaded through TableFilter.next, newest filter first.
	 */
	private TableFilter tableFilterList;
	/**
	 * Reused by every makeHashKey call, so each key is copied out with toString before the next
	 * call.
	 */
	private StringBuffer buffer = new StringBuffer(64);
	/**
	 * Number of '?' placeholders in the tablespace table query: 4 in TS_TABLE_SELECT, 7 once the 3
	 * in TS_PART_SELECT are appended.
	 */
	private int tsParmCount = 4;
	/**
	 * Set by fetchTable for the row just read: true only when the third column is non-null and the
	 * row's type is 1.
	 */
	private boolean tbInCluster;
	/**
	 * Set by fetchTable from whether the iot_type column of the row just read is non-null, so it
	 * must be read before the next fetch.
	 */
	private boolean tbIsIOT;
	/**
	 * True between openTablespace and closeTablespace; while false, analyzeSegment asks the
	 * scanner for each segment's free space.
	 */
	private boolean tablespaceOpened;
	private Tablespace tablespace;
	private boolean tablesLoaded;
	/**
	 * Constructor time in epoch milliseconds, stamped on every table fetchTable builds.
	 */
	private long discDate;
	private static final char TABLE_TYPE = 'T';
	private static final char CLUSTER_TYPE = 'C';
	/**
	 * Indexed by the row's type column: index 0 (cluster) gives 'C', indexes 1 to 3 (table,
	 * partition, subpartition) all give 'T'.
	 */
	private static final  char[] OBJECT_TYPES;
	private boolean partitioningInstalled;
	private PreparedStatement clusterTbStmt, clusterStmt, partitionStmt, subPartitionStmt,
					iotOverflowStmt, nestedTbStmt;
	/**
	 * Lists owner, name and object number of every table stored in a named cluster, read straight
	 * from the SYS base tables.
	 */
	private static final String CLUSTER_TB_SELECT =
			"select u.name, o.name, o.obj#  from sys.user$ cu, sys.user$ u, sys.obj$ co, sys.obj$ o, " +
					"sys.tab$ t where cu.name = ? and cu.user# = co.owner# and co.name = ? and " +
					"co.type# = 3 and co.obj# = t.bobj# and t.obj# = o.obj# and o.owner# = u.user#";

	/**
	 * Cluster rows share the 16-column layout of the table query, with type 0 and zeroed
	 * statistics.
	 */
	private static final String TS_CLUSTER_SELECT =
			"select owner, cluster_name, null, null, pct_free, pct_used, " +
					"ini_trans, max_trans, 'NO', 0,TO_DATE(null), 0, 0, 0, 0, 0 from dba_clusters " +
					"where tablespace_name = ?";

	/**
	 * Two branches (relational and object tables), each with two placeholders: tables stored in
	 * the tablespace, or index-organized tables whose top index lives there. Column ten is the
	 * type, 1 here.
	 */
	private static final String TS_TABLE_SELECT =
			"select owner, table_name, cluster_name, iot_type, pct_free, pct_used, " +
					"ini_trans, max_trans, user_stats, 1," +
					"last_analyzed, num_rows, avg_space, chain_cnt, avg_row_len, " +
					"avg_space_freelist_blocks from dba_tables t " +
					"where nested = 'NO' and iot_name is null and (tablespace_name = ? or iot_type = 'IOT' " +
					"and ? = (select tablespace_name from dba_indexes i where i.table_name = t.table_name " +
					"and i.table_owner =  t.owner and i.table_type = 'TABLE' and i.index_type = 'IOT - TOP')) " +
					"union all " +
					"select owner, table_name, cluster_name, iot_type, pct_free, pct_used, " +
					"ini_trans, max_trans, user_stats, 1," +
					"last_analyzed, num_rows, avg_space, chain_cnt, avg_row_len, " +
					"avg_space_freelist_blocks from dba_object_tables t " +
					"where nested = 'NO' and iot_name is null and (tablespace_name = ? or iot_type = 'IOT' " +
					"and ? = (select tablespace_name from dba_indexes i where i.table_name = t.table_name " +
					"and i.table_owner =  t.owner and i.table_type = 'TABLE' and i.index_type = 'IOT - TOP')) ";

	/**
	 * Appended only when partitioning is installed: first partitions (type 2) and first
	 * subpartitions (type 3), so a partitioned table appears once under its table name; adds three
	 * placeholders.
	 */
	private static final String TS_PART_SELECT =
			"union all " +
					"select p.table_owner, p.table_name, p.partition_name, t.iot_type, p.pct_free, p.pct_used, " +
					"p.ini_trans, p.max_trans, 'NO', 2, TO_DATE(null), 0, 0, 0, 0, 0 " +
					"from dba_tab_partitions p, dba_tables t " +
					"where p.table_owner = t.owner and p.table_name = t.table_name and p.partition_position = 1 and " +
					"p.subpartition_count = 0 and t.iot_name is null and (p.tablespace_name = ? or t.iot_type = 'IOT' and ? " +
					"= (select ip.tablespace_name from dba_ind_partitions ip, dba_indexes i where " +
					"i.table_owner = t.owner and i.table_name = t.table_name and i.table_type = 'TABLE' and " +
					"i.index_type = 'IOT - TOP' and i.owner = ip.index_owner and i.index_name = ip.index_name and " +
					"ip.partition_position = 1 and ip.subpartition_count = 0))" +
					"union all " +
					"select s.table_owner, s.table_name, s.subpartition_name, null, s.pct_free, s.pct_used, " +
					"s.ini_trans, s.max_trans, 'NO', 3, TO_DATE(null), 0, 0, 0, 0, 0 " +
					"from dba_tab_subpartitions s, dba_tab_partitions p " +
					"where s.tablespace_name = ? and s.subpartition_position = 1 and p.partition_position = 1 and " +
					"s.table_owner = p.table_owner and s.table_name = p.table_name and s.partition_name = p.partition_name ";
	private static final String PARTITIONING_INSTALL_CHECK =
			"select 1 from v$option where parameter = 'Partitioning' and value = 'TRUE'";

	private static final String NESTED_TB_SELECT =
			"select owner, table_name, parent_table_name from dba_nested_tables";
	/**
	 * Statistics for one nested table; owner and name are bound twice, once per branch.
	 */
	private static final String NESTED_TB_STATS_SELECT =
			"select owner, table_name, null, iot_type, pct_free, pct_used, " +
					"ini_trans, max_trans, user_stats, 1, last_analyzed," +
					" num_rows, avg_space, chain_cnt, avg_row_len, " +
					"avg_space_freelist_blocks from dba_object_tables " +
					"where owner = ? and table_name = ? union all " +
					"select owner, table_name, null, iot_type, pct_free, pct_used, " +
					"ini_trans, max_trans, user_stats, 1, last_analyzed," +
					" num_rows, avg_space, chain_cnt, avg_row_len, " +
					"avg_space_freelist_blocks from dba_tables " +
					"where owner = ? and table_name = ?";
	/**
	 * Statistics for one partition, returned with its partition name in the name column and type
	 * 4.
	 */
	private static final String PART_SELECT =
			"select table_owner, partition_name, null, null, pct_free, pct_used, " +
					"ini_trans, max_trans, user_stats, 4, last_analyzed," +
					" num_rows, avg_space, chain_cnt, avg_row_len, 0" +
					" from dba_tab_partitions  where table_owner = ? and table_name = ? and partition_name = ?";
	private static final String SUBPART_SELECT =
			"select table_owner, subpartition_name, null, null, pct_free, pct_used, " +
					"ini_trans, max_trans, user_stats, 4, last_analyzed," +
					" num_rows, avg_space, chain_cnt, avg_row_len, 0" +
					" from dba_tab_subpartitions  where table_owner = ? and table_name = ? and subpartition_name = ?";
	/**
	 * Finds the overflow table of an IOT by iot_name; owner and IOT name are bound once per
	 * branch.
	 */
	private static final String IOT_OVERFLOW_SELECT =
			"select owner, table_name, null, null, pct_free, pct_used, " +
					"ini_trans, max_trans, user_stats, 1, last_analyzed," +
					" num_rows, avg_space, chain_cnt, avg_row_len, " +
					"avg_space_freelist_blocks from dba_tables " +
					"where owner = ? and iot_name = ? union all " +
					"select owner, table_name, null, null, pct_free, pct_used, " +
					"ini_trans, max_trans, user_stats, 1, last_analyzed," +
					" num_rows, avg_space, chain_cnt, avg_row_len, " +
					"avg_space_freelist_blocks from dba_object_tables " +
					"where owner = ? and iot_name = ?";

	static {
		// Fills the lookup so that any type other than 0 maps to 'T' and type 0 maps to 'C'.
		OBJECT_TYPES = new char[4];
		Arrays.fill(OBJECT_TYPES, TABLE_TYPE);
		OBJECT_TYPES[0] = CLUSTER_TYPE;
	}

	/**
	 * Runs all setup queries and statement preparation at once; any SQLException goes to sqlError.
	 */
	public TableStatGatherer(Connection dbc, Rdbms rdbms, AgentDbScan scanDef, Scan scanner)
			throws GeneralException {
		super(dbc, null, rdbms, scanDef);
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(TableStatGatherer.class.getName(),
					"TableStatGatherer", "dbc, rdbms, scanDef, scanner");
		}
		this.scanner = scanner;
		// Taken once, so every entry found in this scan carries the same discovery time.
		discDate = new Date().getTime();
		String tbSelectSql;
		setRDBMSType((byte) 1);
		try {
			// The plain statement serves only the two unparameterised queries and is closed before
			// the prepared ones are built.
			staticStmt = createStatement();
			getNestedTables();
			partitioningCheck();
			closeStaticStmt();
			// The partition branches add three placeholders, so loadTableMap must bind seven
			// values instead of four.
			if (partitioningInstalled) {
				tsParmCount = 7;
				tbSelectSql = TS_TABLE_SELECT + TS_PART_SELECT;
			} else {
				tbSelectSql = TS_TABLE_SELECT;
			}
			// tableName is switched before each prepare so it names the dictionary view that
			// statement reads.
			tableName = "DBA_CLUSTERS";
			clusterStmt = prepareStmt(TS_CLUSTER_SELECT);
			tableName = "DBA_TABLES";
			selectStmt = prepareStmt(tbSelectSql);
			iotOverflowStmt = prepareStmt(IOT_OVERFLOW_SELECT);
			nestedTbStmt = prepareStmt(NESTED_TB_STATS_SELECT);
			tableName = "TAB$";
			clusterTbStmt = prepareStmt(CLUSTER_TB_SELECT);
			tableName = "DBA_TAB_PARTITIONS";
			partitionStmt = prepareStmt(PART_SELECT);
			tableName = "DBA_TAB_SUBPARTITIONS";
			subPartitionStmt = prepareStmt(SUBPART_SELECT);
		} catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(TableStatGatherer.class.getName(),
						"TableStatGatherer", e);
			}
			stmtType = 0;
			sqlError(e);
		}
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(TableStatGatherer.class.getName(),
					"TableStatGatherer");
		}
	}

	/**
	 * Loads the table catalogue on the first call only, then records the tablespace and passes it
	 * to every filter.
	 */
	@Override
	public void openTablespace(Tablespace tablespace)
			throws GeneralException {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(TableStatGatherer.class.getName(), "openTablespace",
					"tablespace");
		}
		if (!tablesLoaded) {
			loadTableMap();
		}
		tablespaceOpened = true;
		this.tablespace = tablespace;
		for (TableFilter filter = tableFilterList;
		     filter != null;
		     filter = filter.next) {
			filter.openTablespace(tablespace);
		}
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(TableStatGatherer.class.getName(), "openTablespace");
		}
	}

	/**
	 * Ignores non-data segments and segments whose owning table is not in tableMap. Otherwise it
	 * adds the segment's size, unused space, freelist blocks and extents to the owning entry,
	 * which is the cluster for a clustered table. It then hands the segment and its table or
	 * partition to every filter.
	 */
	@Override
	public void analyzeSegment(Segment segment) throws GeneralException {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(TableStatGatherer.class.getName(),
					"analyzeSegment", "segment");
		}
		if (segment.isData()) {
			String hashKey;
			Table table;
			Table parent;
			// The key is built from the segment's parent object, so index and LOB segments are
			// charged to the table they belong to.
			hashKey = makeHashKey(segment.sgParentOwner, segment.sgParentName, segment.sgParentTypeID);
			table = (Table) tableMap.get(hashKey);
			if (table == null) {
				if (TraceLogger.enableTrace) {
					TraceLogger.exit(TableStatGatherer.class.getName(),
							"analyzeSegment");
				}
				return;
			}

			parent = getParent(table);
			Table partition = null;
			// Storage parameters are copied only from table segments; for a partitioned table each
			// partition segment overwrites them, leaving the last one seen.
			if (segment.isTable()) {
				table.tbInitialExtent = segment.sgInitialExtent;
				table.tbNextExtent = segment.sgNextExtent;
				table.tbMinExtents = segment.sgMinExtents;
				table.tbMaxExtents = segment.sgMaxExtents;
				table.tbPctIncrease = segment.sgPctIncrease;
				// Partition statistics are summed into the table only when it has no parent; a
				// clustered or dependent table's partition is fetched but not summed.
				if (segment.sgPartition != null) {
					partition = getPartition(segment);
					if (partition != null) {
						partition.tbParent = parent;
						if (table.tbParent == null) {
							sumAnalyzeStats(partition, table);
						}
					}
				}
			}
			if (!tablespaceOpened) {
				scanner.getFreeSpace(segment);
			}
			// For a table in a cluster, getParent returns the cluster, so sizes land on the
			// cluster rather than the member table.
			parent.tbSegments++;
			parent.tbTotalSize += segment.sgSize;
			parent.tbUnusedSpace += segment.sgUnusedSpace;
			parent.tbFreelistBlks += segment.sgFreelistBlocks;
			parent.tbExtents += segment.sgExtents;
			if (segment.isIndex()) {
				parent.tbIndexes++;
				parent.tbIndexSize += segment.sgSize;
			} else if (segment.isLob()) {
				Table lob = new Table();
				lob.tbCreator = segment.sgOwner;
				lob.tbName = segment.sgName;
				lob.tbDB = rdbms.rdbPackedDb[0].dbName;
				lob.tbParent = parent;
				lob.tbType = 1;
				lob.tbDbmsType = 0;
				hashKey = makeHashKey(lob.tbCreator, lob.tbName, 1);
				tableMap.put(hashKey, lob);
			}
			// Filters receive the partition entry when one was fetched, otherwise the table entry.
			if (partition != null) {
				table = partition;
			}
			for (TableFilter filter = tableFilterList;
			     filter != null;
			     filter = filter.next) {
				filter.analyzeSegment(segment, table);
			}
		}
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(TableStatGatherer.class.getName(), "analyzeSegment");
		}
	}

	/**
	 * Only clears the open flag; the tablespace reference is kept.
	 */
	@Override
	public void closeTablespace() {
		tablespaceOpened = false;
	}

	/**
	 * A null definition installs the monitored-table filter. A non-null one installs a
	 * largest-table filter only when sdLargestDirectories is positive, so other definitions add
	 * nothing.
	 */
	public void addTableFilter(CuStatDef statDef) {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(TableStatGatherer.class.getName(),
					"addTableFilter", "statDef");
		}
		if (statDef == null) {
			TableFilter tableFilter =
					new OracleMonitoredTableFilter(rdbms, scanDef);
			addTableFilter(tableFilter);
		} else {
			if (statDef.sdLargestDirectories > 0) {
				TableFilter tableFilter =
						new LargestTableFilter(statDef, rdbms, scanDef);
				addTableFilter(tableFilter);
			}
		}
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(TableStatGatherer.class.getName(), "addTableFilter");
		}
	}

	/**
	 * cleanup runs before filters finish, and tbStatisticID is zeroed on every entry, including
	 * the object numbers copied from the cluster query.
	 */
	@Override
	public void scanComplete() {
		Iterator i;
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(TableStatGatherer.class.getName(), "scanComplete", "");
		}
		cleanup();
		for (TableFilter filter = tableFilterList;
		     filter != null;
		     filter = filter.next) {
			filter.scanComplete();
		}
		// Averages are finished where more than one was analyzed, or where a single child was summed
		// into a parent without statistics of its own, leaving tbAvgRowLength weighted by row count.
		i = tableMap.values().iterator();
		while (i.hasNext()) {
			Table t = (Table) i.next();
			t.tbStatisticID = 0;
			if (t.tbNumAnalyzed > 1 || weightedParents.containsKey(t)) {
				// Guards the division: an entry whose analyzed children held no rows keeps its
				// summed length unchanged.
				if (t.tbRowCount > 0) {
					t.tbAvgRowLength /= t.tbRowCount;
				}
				t.tbAvgFreeSpace /= t.tbNumAnalyzed;
				t.tbAvgFreelistSpace /= t.tbNumAnalyzed;
			}
		}
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(TableStatGatherer.class.getName(), "scanComplete");
		}
	}

	/**
	 * Sets tablesLoaded first, so a failure part-way through is not retried on a later
	 * openTablespace.
	 */
	private void loadTableMap() throws GeneralException {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(TableStatGatherer.class.getName(), "loadTableMap", "");
		}
		tablesLoaded = true;
		Database db = rdbms.rdbPackedDb[0];
		try {
			for (int i = 0; i < db.dbPackedTs.length; i++) {
				// The field is overwritten for each tablespace because fetchTable and runQuery
				// read it; afterwards it is left at the last one until openTablespace sets it.
				tablespace = db.dbPackedTs[i];
				tableName = "DBA_CLUSTERS";
				setPhase();
				// Clusters are queried before tables so that member-table placeholders exist when
				// their DBA_TABLES rows arrive in the same tablespace.
				setString(clusterStmt, tablespace.tsName);
				runQuery(clusterStmt);
				tableName = "DBA_TABLES";
				setPhase();
				// Every placeholder takes the same tablespace name.
				for (int j = 0; j < tsParmCount; j++) {
					setString(selectStmt, tablespace.tsName);
				}
				runQuery(selectStmt);
				// Runs after each tablespace, so nested tables whose parent lies in a later
				// tablespace wait in the list until that parent is loaded.
				addNestedTables();
			}
		} catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(TableStatGatherer.class.getName(),
						"loadTableMap", e);
			}
			stmtType = 0;
			sqlError(e);
		}
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(TableStatGatherer.class.getName(), "loadTableMap");
		}
	}

	/**
	 * Each row becomes a NestedTable that adds itself to nestedTables, keyed to its parent for
	 * later lookup.
	 */
	private void getNestedTables() throws GeneralException, SQLException {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(TableStatGatherer.class.getName(),
					"getNestedTables", "");
		}
		tableName = "DBA_NESTED_TABLES";
		stmtPhase = 3;
		resultSet =
				staticStmt.executeQuery(NESTED_TB_SELECT);
		while (nextResult()) {
			getPhase();
			String owner = getString(resultSet);
			String name = getString(resultSet);
			String parent = getString(resultSet);
			// the constructor registers itself in nestedTables
			new NestedTable(owner, name, parent);
		}
		closeResultSet();
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(TableStatGatherer.class.getName(), "getNestedTables");
		}
	}

	private void partitioningCheck()
			throws GeneralException, SQLException {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(TableStatGatherer.class.getName(),
					"partitioningCheck", "");
		}
		tableName = "V$OPTION";
		stmtPhase = 3;
		resultSet =
				staticStmt.executeQuery(PARTITIONING_INSTALL_CHECK);
		// The option counts as installed only when the query returns at least one row.
		partitioningInstalled = nextResult();
		closeResultSet();
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(TableStatGatherer.class.getName(),
					"partitioningCheck");
		}
	}

	/**
	 * Pushes onto the front, so filters run in reverse order of addition.
	 */
	private void addTableFilter(TableFilter tableFilter) {
		tableFilter.next = tableFilterList;
		tableFilterList = tableFilter;
	}

	/**
	 * Turns each row into a Table. Clustered tables replace their placeholder from
	 * getClusterTables and join the cluster's member chain. Other rows are kept only when a filter
	 * accepts them: they are pushed onto the tablespace's table list and mapped, and their cluster
	 * members or IOT overflow table are loaded at once.
	 */
	private void runQuery(PreparedStatement stmt)
			throws SQLException, GeneralException {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(TableStatGatherer.class.getName(), "runQuery", "stmt");
		}
		stmtPhase = 3;
		resultSet = stmt.executeQuery();
		while (nextResult()) {
			Table table = fetchTable(resultSet);
			// A clustered table is kept only if its cluster was selected and left a placeholder;
			// filters are not consulted for it.
			if (tbInCluster) {
				String hashKey;
				Table t;

				hashKey = makeHashKey(table.tbCreator, table.tbName, table.tbType);
				t = (Table) tableMap.get(hashKey);
				if (t != null) {
					// The cluster's tbParent field serves as the head of its member list, linked
					// through tbNext; getParent never follows it because clusters have type 0.
					Table cluster = t.tbParent;
					table.tbParent = cluster;
					table.tbNext = cluster.tbParent;
					cluster.tbParent = table;
					table.tbStatisticID = t.tbStatisticID;
					tableMap.put(hashKey, table);
					// Summing into the cluster raises its tbPartitions count and folds the
					// member's statistics into it.
					sumAnalyzeStats(table, table.tbParent);
				}
			} else if (tableSelected(table)) {
				table.tbNext = tablespace.tsTable;
				tablespace.tsTable = table;
				String hashKey = makeHashKey(table.tbCreator, table.tbName, table.tbType);
				tableMap.put(hashKey, table);
				// Type 0 marks a cluster row.
				if (table.tbType == 0) {
					getClusterTables(table);
				}

				// tbIsIOT still reflects this row because getClusterTables fetches no Table.
				if (tbIsIOT) {
					getDepTable(table, table.tbCreator, table.tbName, iotOverflowStmt);
				}
			}
		}

		closeResultSet();
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(TableStatGatherer.class.getName(), "runQuery");
		}
	}

	/**
	 * Reads the 16-column row in select-list order and stamps the current tablespace ID, discovery
	 * time and first database name on the new Table.
	 */
	private Table fetchTable(ResultSet rs) throws SQLException {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(TableStatGatherer.class.getName(), "fetchTable", "rs");
		}
		Table table = new Table();
		table.tbTablespaceID = tablespace.ID;
		table.tbDiscoveredTime = discDate;
		table.tbDB = rdbms.rdbPackedDb[0].dbName;
		table.tbDbmsType = 0;
		String value;
		getPhase();
		table.tbCreator = getString(rs);
		table.tbName = getString(rs);
		value = getString(rs);
		// Only the null test matters; the value is discarded.
		tbInCluster = !rs.wasNull();
		value = getString(rs);
		tbIsIOT = !rs.wasNull();
		table.tbPctFree = getShort(rs);
		table.tbPctUsed = getShort(rs);
		table.tbIniTrans = getShort(rs);
		table.tbMaxTrans = getShort(rs);
		value = getString(rs);
		// The null check comes first so that a null user_stats gives false instead of calling
		// equals on null.
		table.tbUserStats = !rs.wasNull() && value.equals("YES");
		table.tbType = getByte(rs);
		table.tbAnalyzeTime = getTimestamp(rs);
		// A zero analyze time means the object was never analyzed, so the remaining statistic
		// columns are not read.
		if (table.tbAnalyzeTime > 0) {
			table.tbNumAnalyzed = 1;
			table.tbRowCount = getLong(rs);
			table.tbAvgFreeSpace = getInt(rs);
			table.tbChainedRows = getLong(rs);
			table.tbAvgRowLength = getInt(rs);
			table.tbAvgFreelistSpace = getInt(rs);
		} else {
			// -1 marks statistics as unknown; sumAnalyzeStats overwrites them rather than adding
			// to them.
			table.tbRowCount = -1;
			table.tbAvgFreeSpace = -1;
			table.tbChainedRows = -1;
			table.tbAvgRowLength = -1;
			table.tbAvgFreelistSpace = -1;
		}
		// Partition and cluster rows reuse the third column for other data, so only type-1 rows
		// can count as clustered.
		if (table.tbType != 1) {
			tbInCluster = false;
		}
		Table traceResult = table;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(TableStatGatherer.class.getName(), "fetchTable");
		}
		return traceResult;
	}

	/**
	 * Fetches one dependent table (IOT overflow or nested table) with the given statement. Only
	 * the first row is used. The result is attached to the parent's own top-level owner and
	 * mapped, and null is returned when nothing matches.
	 */
	private Table getDepTable(Table parent, Serializable tbCreator, String tbName, PreparedStatement stmt)
			throws SQLException, GeneralException {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(TableStatGatherer.class.getName(), "getDepTable",
					"parent, tbCreator, tbName, stmt");
		}
		Table dep = null;

		tableName = "DBA_TABLES";
		setPhase();
		// Both statements used here have two union branches, each needing owner then name.
		for (int i = 0; i < 2; i++) {
			setString(stmt, (String) tbCreator);
			setString(stmt, tbName);
		}
		stmtPhase = 3;
		ResultSet rs = stmt.executeQuery();
		if (nextResult(rs)) {
			dep = fetchTable(rs);
			// Attaching via getParent keeps the chain one level deep: the overflow table of a
			// clustered table points at the cluster.
			dep.tbParent = getParent(parent);
			String hashKey = makeHashKey(dep.tbCreator, dep.tbName, dep.tbType);
			tableMap.put(hashKey, dep);
		}
		closeResultSet(rs);
		Table traceResult = dep;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(TableStatGatherer.class.getName(), "getDepTable");
		}
		return traceResult;
	}

	/**
	 * Folds a child's analyze statistics into a parent. tbPartitions always rises, even for an
	 * unanalyzed child. Row and chained counts are summed, average row length is summed weighted
	 * by row count, and free-space figures are summed raw. scanComplete later divides these
	 * figures.
	 */
	private void sumAnalyzeStats(Table table, Table parent) {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(TableStatGatherer.class.getName(), "sumAnalyzeStats",
					"table, parent");
		}
		parent.tbPartitions++;
		if (table.tbAnalyzeTime != 0) {
			// Example: an unanalyzed parent takes child A (100 rows, average 50) as 100 rows and a
			// length sum of 5000. Child B (300 rows, average 30) raises these to 400 and 14000,
			// and scanComplete gives 14000 / 400 = 35.
			if (parent.tbAnalyzeTime != 0) {
				parent.tbRowCount += table.tbRowCount;
				parent.tbChainedRows += table.tbChainedRows;
				parent.tbAvgRowLength +=
						table.tbAvgRowLength * table.tbRowCount;
				parent.tbAvgFreeSpace += table.tbAvgFreeSpace;
				parent.tbAvgFreelistSpace += table.tbAvgFreelistSpace;
			} else {
				// The parent's own figures are -1 or unread here, so the first analyzed child
				// replaces them.
				parent.tbRowCount = table.tbRowCount;
				parent.tbChainedRows = table.tbChainedRows;
				parent.tbAvgRowLength =
						table.tbAvgRowLength * table.tbRowCount;
				// Recorded because tbNumAnalyzed is only 1 after a single child, yet
				// tbAvgRowLength already holds a row-weighted sum that scanComplete must divide.
				weightedParents.put(parent, parent);
				parent.tbAvgFreeSpace = table.tbAvgFreeSpace;
				parent.tbAvgFreelistSpace = table.tbAvgFreelistSpace;
			}
			parent.tbNumAnalyzed++;
			// Keeps the oldest analyze time among the parent and its children.
			if (parent.tbAnalyzeTime > table.tbAnalyzeTime ||
					parent.tbAnalyzeTime == 0) {
				parent.tbAnalyzeTime = table.tbAnalyzeTime;
			}
			if (table.tbUserStats) {
				parent.tbUserStats = true;
			}
		}
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(TableStatGatherer.class.getName(), "sumAnalyzeStats");
		}
	}

	/**
	 * True when at least one filter accepts the table; every filter is still called. An empty
	 * chain selects nothing.
	 */
	private boolean tableSelected(Table table) {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(TableStatGatherer.class.getName(), "tableSelected",
					"table");
		}
		boolean selected = false;

		for (TableFilter filter = tableFilterList;
		     filter != null;
		     filter = filter.next) {
			if (filter.filter(table)) {
				selected = true;
			}
		}
		boolean traceResult = selected;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(TableStatGatherer.class.getName(), "tableSelected", traceResult);
		}
		return traceResult;
	}

	/**
	 * Adds a type-1 placeholder for each table stored in the cluster, pointing at the cluster and
	 * carrying its object number. runQuery replaces each placeholder with the full DBA_TABLES row.
	 */
	private void getClusterTables(Table cluster)
			throws GeneralException, SQLException {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(TableStatGatherer.class.getName(),
					"getClusterTables", "cluster");
		}
		// Called while runQuery is mid-result on the outer query, so the outer tableName is
		// restored afterwards.
		String savedTableName = tableName;
		tableName = "SYS.TAB$";
		setPhase();
		setString(clusterTbStmt, (String) cluster.tbCreator);
		setString(clusterTbStmt, cluster.tbName);
		stmtPhase = 3;
		ResultSet clusterResultSet = clusterTbStmt.executeQuery();
		while (nextResult(clusterResultSet)) {
			getPhase();
			Table table = new Table();
			table.tbDbmsType = 0;
			table.tbCreator = getString(clusterResultSet);
			table.tbName = getString(clusterResultSet);
			table.tbDB = rdbms.rdbPackedDb[0].dbName;
			table.tbStatisticID = getInt(clusterResultSet);
			table.tbType = 1;
			table.tbParent = cluster;
			String hashKey = makeHashKey(table.tbCreator, table.tbName, 1);
			tableMap.put(hashKey, table);
		}
		closeResultSet(clusterResultSet);
		tableName = savedTableName;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(TableStatGatherer.class.getName(), "getClusterTables");
		}
	}

	/**
	 * Loads statistics for each pending nested table whose parent is now mapped, plus the nested
	 * table's own IOT overflow table.
	 */
	private void addNestedTables() throws SQLException, GeneralException {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(TableStatGatherer.class.getName(),
					"addNestedTables", "");
		}
		Iterator i = nestedTables.iterator();
		while (i.hasNext()) {
			NestedTable nested = (NestedTable) i.next();
			Table parent = (Table) tableMap.get(nested.parentHashKey);
			if (parent != null) {
				// Removed before loading, so each nested table is attempted at most once even if
				// no statistics row is found.
				i.remove();
				Table nestedTb = getDepTable(parent, nested.creator, nested.name, nestedTbStmt);
				// tbIsIOT was just set by the getDepTable fetch, so it describes the nested table,
				// not the earlier row.
				if (nestedTb != null && tbIsIOT) {
					getDepTable(nestedTb, nestedTb.tbCreator, nestedTb.tbName, iotOverflowStmt);
				}
			}
		}
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(TableStatGatherer.class.getName(), "addNestedTables");
		}
	}

	/**
	 * Returns the partition's statistics row, or null when none matches. The segment name is used
	 * as the table name and sgPartition as the partition name.
	 */
	private Table getPartition(Segment segment) throws GeneralException {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(TableStatGatherer.class.getName(), "getPartition",
					"segment");
		}
		Table partition = null;
		PreparedStatement stmt;
		// Only type ID 2 reads partitions; every other type ID reads subpartitions.
		if (segment.sgTypeID == 2) {
			tableName = "DBA_TAB_PARTITIONS";
			stmt = partitionStmt;
		} else {
			tableName = "DBA_TAB_SUBPARTITIONS";
			stmt = subPartitionStmt;
		}
		try {
			setPhase();
			setString(stmt, (String) segment.sgOwner);
			setString(stmt, segment.sgName);
			setString(stmt, segment.sgPartition);
			stmtPhase = 3;
			ResultSet rs = stmt.executeQuery();
			if (nextResult(rs)) {
				partition = fetchTable(rs);
			}
			closeResultSet(rs);
		} catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(TableStatGatherer.class.getName(), "getPartition",
						e);
			}
			stmtType = 0;
			sqlError(e);
		}
		Table traceResult = partition;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(TableStatGatherer.class.getName(), "getPartition");
		}
		return traceResult;
	}

	/**
	 * A cluster (type 0) or an entry without a parent is its own parent; any other entry with a
	 * parent resolves to that parent.
	 */
	static Table getParent(Table table) {
		return (table.tbParent != null && table.tbType != 0) ?
				table.tbParent : table;
	}

	/**
	 * Example: owner APP, name ORDERS, type 0 gives "APP.ORDERS.C"; types 1, 2 and 3 all end in
	 * ".T". Owner is cast to String, so it must hold one.
	 */
	private String makeHashKey(Serializable owner, String name, int type) {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(TableStatGatherer.class.getName(), "makeHashKey",
					"owner, name, type");
		}
		buffer.setLength(0);
		buffer.append((String) owner);
		buffer.append('.');
		buffer.append(name);
		buffer.append('.');
		buffer.append(OBJECT_TYPES[type]);
		String traceResult = buffer.toString();
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(TableStatGatherer.class.getName(), "makeHashKey", traceResult);
		}
		return traceResult;
	}

	/**
	 * Closes the base select first, then each extra prepared statement.
	 */
	@Override
	public void closeSelect() throws GeneralSQLException {
		super.closeSelect();
		closeStmt(clusterStmt);
		closeStmt(partitionStmt);
		closeStmt(subPartitionStmt);
		closeStmt(iotOverflowStmt);
		closeStmt(nestedTbStmt);
	}

	private void closeStmt(Statement stmt)
			throws GeneralSQLException {
		if (stmt != null) {
			try {
				closeStmt(stmt, STMT_TYPE[0]);
			}
			finally {
				stmt = null;
			}
		}
	}

	/**
	 * One pending nested table: owner, name and the key its parent table will have in tableMap.
	 */
	private class NestedTable {
		String creator, name, parentHashKey;

		NestedTable(String creator, String name, String parentTableName) {
			if (TraceLogger.enableTrace) {
				TraceLogger.entry(NestedTable.class.getName(),
						"NestedTable", "creator, name, parentTableName");
			}
			this.creator = creator;
			this.name = name;
			// The parent key always uses type 1, so it matches only a parent mapped as a table,
			// not as a cluster.
			parentHashKey = makeHashKey(creator, parentTableName, 1);
			nestedTables.add(this);
			if (TraceLogger.enableTrace) {
				TraceLogger.exit(NestedTable.class.getName(),
						"NestedTable");
			}
		}
	}
}
