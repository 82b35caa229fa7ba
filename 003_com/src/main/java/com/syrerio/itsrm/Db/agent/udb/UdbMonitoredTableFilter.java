/*
 * Keeps scanned segments only for monitored tables, linking each onto its table's segment list.
 */
package com.syrerio.itsrm.Db.agent.udb;

import com.syrerio.itsrm.Db.agent.common.MonitoredTableFilter;
import com.syrerio.itsrm.Db.common.AgentDbScan;
import com.syrerio.itsrm.Db.common.Rdbms;
import com.syrerio.itsrm.Db.common.Segment;
import com.syrerio.itsrm.Db.common.Table;

/**
 * Monitored table filter methods for UDB.
 */
public class UdbMonitoredTableFilter extends MonitoredTableFilter
{
   public UdbMonitoredTableFilter( Rdbms rdbms, AgentDbScan scanDef )
   {
      super( rdbms, scanDef );
   }

   @Override
   public void analyzeSegment( Segment segment, Table table )
   {
      // Segments of unmonitored tables are dropped; each kept segment is pushed on the head, so
      // the list ends up in reverse arrival order.
      if ( table.tbMonitored ) {
         segment.sgNext = (Segment) table.tbSegmentList;
         table.tbSegmentList = segment;
      }
   }

}
