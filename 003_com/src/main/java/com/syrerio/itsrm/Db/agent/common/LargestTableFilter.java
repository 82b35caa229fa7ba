package com.syrerio.itsrm.Db.agent.common;

import com.syrerio.itsrm.Db.common.AgentDbScan;
import com.syrerio.itsrm.Db.common.Rdbms;
import com.syrerio.itsrm.Db.common.ResultsByTs;
import com.syrerio.itsrm.Db.common.Table;
import com.syrerio.itsrm.Db.common.Tablespace;
import com.syrerio.itsrm.TStorm.common.CuStatDef;
import com.syrerio.itsrm.logging.TraceLogger;

import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.TreeSet;

/**
 *  Collect the largest tables for each tablespace.
 */

public class LargestTableFilter extends TableFilter implements Comparator {
   /** Results of each opened tablespace. */
   private List resultsList = new LinkedList();
   /**
    *  Sorted set of the largest tables of the tablespace being processed.
    */
   private TreeSet set = new TreeSet(this);
   /** Counter used to assign statistic IDs to the tables. */

   private int tableID;
   /** Create the filter. */
   public LargestTableFilter(CuStatDef statDef, Rdbms rdbms,
      AgentDbScan scanDef) {
      super(statDef, rdbms, scanDef);
   }

   /** Open the tablespace. */
   public void openTablespace(Tablespace tablespace) {
      /*  We are just storing the results to process later.  */
      resultsList.add(statDef.sdResults);
   }

   /**
    *  Accept every table.
    */
   public boolean filter(Table table) {
      // Every table passes. The selection happens only in scanComplete.
      return true;
   }

   /** Now process the information we've gathered from this scan. */
   public void scanComplete() {
      if (TraceLogger.enableTrace)
         TraceLogger.entry(LargestTableFilter.class.getName(),
            "scanComplete", "");

      for (Iterator i = resultsList.iterator(); i.hasNext(); ) {
         ResultsByTs results = (ResultsByTs) i.next();
         Tablespace ts = results.rtTablespace;

         // The set and the ID counter are reset for each tablespace, so IDs restart at 1 for each
         // one.
         set.clear();
         tableID = 0;
         /*  Keep the n largest tables, n being the number of tables to monitor. */
         for (Table tb = ts.tsTable; tb != null; tb = tb.tbNext) {
            // When the set is full, a new table is added only if it is strictly larger than the
            // smallest kept table, which is then evicted.
            if (set.size() == statDef.sdLargestDirectories) {
               Object lowest = set.first();
               int result = compare(lowest, tb);
               if (result >= 0)
                  continue;                        // object being added < lowest
               if (result < 0)
                  set.remove(lowest);              // object being added > lowest
            }
            // The ID is assigned before insertion. Tables of equal size then compare unequal and
            // are not dropped as duplicates by the TreeSet.
            tb.tbStatisticID = ++tableID;
            set.add(tb);                    // position is self sorting
         }
         results.rtLargestTables = new Table[set.size()];
         // The array is in ascending order, smallest table first.
         set.toArray(results.rtLargestTables);
      }

      if (TraceLogger.enableTrace)
         TraceLogger.exit(LargestTableFilter.class.getName(),
            "scanComplete");
   }

   /**
    * Compare two tables to see which one is larger. The one larger
    * is "greater" so that the smallest table is at the bottom/front
    * of the sorted set.
    *
    * @param o1  Object to compare
    * @param o2  Object to compare
    *
    * @return negative, zero or positive as o1 is smaller than, equal to or larger than o2
    */

   public int compare(Object o1, Object o2) {
      if (TraceLogger.enableTrace)
         TraceLogger.entry(LargestTableFilter.class.getName(),
            "compare", "o1, o2");

      Table t1 = (Table) o1;
      Table t2 = (Table) o2;

      int result;
      if (t1.tbTotalSize < t2.tbTotalSize) {
         result = -1;
         if (TraceLogger.enableTrace)
            TraceLogger.exit(LargestTableFilter.class.getName(),
               "compare", result);
         return(result);
      }
      if (t1.tbTotalSize > t2.tbTotalSize) {
         result = 1;
         if (TraceLogger.enableTrace)
            TraceLogger.exit(LargestTableFilter.class.getName(),
               "compare", result);
         return(result);
      }
      /*  Sizes are equal, so sort by statistic ID instead.  */
      result = t1.tbStatisticID - t2.tbStatisticID;

      if (TraceLogger.enableTrace)
         TraceLogger.exit(LargestTableFilter.class.getName(),
            "compare", result);
      return(result);
   }
}
