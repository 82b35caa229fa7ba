package com.syrerio.itsrm.Db.agent.oracle;

import com.syrerio.itsrm.Db.agent.common.MonitoredTableFilter;
import com.syrerio.itsrm.Db.common.AgentDbScan;
import com.syrerio.itsrm.Db.common.DepTable;
import com.syrerio.itsrm.Db.common.Rdbms;
import com.syrerio.itsrm.Db.common.Segment;
import com.syrerio.itsrm.Db.common.Table;
import com.syrerio.itsrm.logging.TraceLogger;

/**
 * Class to perform Oracle-specific filtering of tables
 * and other segments which are to be monitored.
 */
public class OracleMonitoredTableFilter extends MonitoredTableFilter
 {
   /** Construct a filter
    * @param rdbms  representation of the database being monitored
    * @param scanDef  scan definition
    */
   public OracleMonitoredTableFilter(final Rdbms rdbms,
                                     final AgentDbScan scanDef)
    {
      super(rdbms,scanDef);
    }

   /**
    * Add a segment to the segment list of its owning top level table.
    * @param segment  segment to add
    * @param table  table statistics block
    */
   public void analyzeSegment(final Segment segment,
                              final Table table)
    {
      if (TraceLogger.enableTrace)
         TraceLogger.entry(OracleMonitoredTableFilter.class.getName(),
                           "analyzeSegment",
                           "segment, table");

      /* First find the top level parent to which the segment applies */
      Table parent = TableStatGatherer.getParent(table);

      // Segments of unmonitored parents are dropped entirely; nothing is linked and no dependent
      // table is made.
      if (parent.tbMonitored)
       {
         /* Add segment to the segment list of the parent table */
         segment.sgNext = (Segment) parent.tbSegmentList;
         parent.tbSegmentList = segment;

         if (segment.isTable())
          {
            // Type 5 marks a cluster segment here; every other table segment takes the single
            // dependent table path.
            if (segment.sgTypeID != 5) /* if not cluster, update statistics */
             {
               // When the table is its own top level parent no dependent table is attached at all;
               // only a child of the parent gets one.
               if (table != parent)  /* if partition, attach dependent table */
                  makeDepTable(segment,table);
             }
            else /* for cluster, generate a segment for each clustered table */
             {
               // The clustered tables are walked from table.tbParent along tbNext; if tbParent is
               // null no per-table segments are made, leaving only the cluster segment itself on
               // the list.
               for (Table clusterTb = table.tbParent; clusterTb != null; clusterTb = clusterTb.tbNext)
                {
                  // Each clustered table gets its own clone so that owner, name, OID and type can
                  // differ while the other segment fields are shared with the cluster segment.
                  Segment clusterSeg = (Segment) segment.clone();
                  clusterSeg.sgOwner = clusterTb.tbCreator;
                  clusterSeg.sgName = clusterTb.tbName;
                  clusterSeg.sgOID = clusterTb.tbStatisticID;
                  // The clone is retyped as 1 so later code handles it as a plain table rather
                  // than as a cluster.
                  clusterSeg.sgTypeID = 1;

                  makeDepTable(clusterSeg,clusterTb);

                  clusterSeg.sgNext = (Segment) parent.tbSegmentList;
                  parent.tbSegmentList = clusterSeg;
                } /* for */
             } /* for cluster */
          } /* if table segment */
       } /* if parent being monitored */

      if (TraceLogger.enableTrace)
         TraceLogger.exit(OracleMonitoredTableFilter.class.getName(),
                          "analyzeSegment");
    }

   /**
    * Make the dependent table to attach to a segment for statistics update.
    * The dependent table is a copy of the statistics for either the table
    * or the table partition, as required.
    * @param segment  segment to which the dependent table applies
    * @param table  table whose statistics are to be updated
    */
   private void makeDepTable(final Segment segment,
                             final Table table)

    {
      if (TraceLogger.enableTrace)
         TraceLogger.entry(OracleMonitoredTableFilter.class.getName(),
                           "makeDepTable",
                           "segment, table");

      DepTable dep = new DepTable();
      // The dependent table is attached before it is filled, and any earlier sgDepTable on the
      // segment is replaced.
      segment.sgDepTable = dep;

      // Only type 3 segments record the table name as a partition name; for other types
      // dtPartitionName is left as DepTable initialises it.
      if (segment.sgTypeID == 3)
         dep.dtPartitionName = table.tbName;

      dep.dtPctFree = table.tbPctFree;
      dep.dtPctUsed = table.tbPctUsed;
      dep.dtIniTrans = table.tbIniTrans;
      dep.dtMaxTrans = table.tbMaxTrans;
      dep.dtAnalyzeTime = table.tbAnalyzeTime;
      dep.dtUserStats = table.tbUserStats;

      dep.dtRowCount = table.tbRowCount;
      dep.dtChainedRows = table.tbChainedRows;
      // The average row length is narrowed to int by the cast; a value beyond int range would
      // wrap.
      dep.dtAvgRowLength = (int) table.tbAvgRowLength;
      dep.dtAvgFreeSpace = table.tbAvgFreeSpace;
      dep.dtAvgFreelistSpace = table.tbAvgFreelistSpace;

      if (TraceLogger.enableTrace)
         TraceLogger.exit(OracleMonitoredTableFilter.class.getName(),
                          "makeDepTable");

      return;
    }
 }
