/*
 * Totals a tablespace's space use and object counts. openTablespace starts a new TsSummary and
 * links it into the statistic's ResultsByTs, and each segment or table-index entry passed in
 * afterwards adds to it. Segments are classed as table, index or other by their own type tests;
 * table-index entries are classed by tiIndid.
 */
package com.syrerio.itsrm.Db.agent.common;

import com.syrerio.itsrm.Db.common.AgentDbScan;
import com.syrerio.itsrm.Db.common.Rdbms;
import com.syrerio.itsrm.Db.common.ResultsByTs;
import com.syrerio.itsrm.Db.common.Segment;
import com.syrerio.itsrm.Db.common.Tablespace;
import com.syrerio.itsrm.Db.common.TsSummary;
import com.syrerio.itsrm.TStorm.common.CuStatDef;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.Connection;

public class SummaryStatGatherer extends StatGatherer {
    
    private TsSummary summary;

    public SummaryStatGatherer(
        final Connection dbc,
        final CuStatDef statDef, 
        final Rdbms rdbms,
        final AgentDbScan scanDef) {
        
        super(dbc, statDef, rdbms, scanDef);
    }

    @Override
    public void openTablespace(final Tablespace tablespace) {
        
        if (TraceLogger.enableTrace)
            TraceLogger.entry(SummaryStatGatherer.class.getName(), "openTablespace", "tablespace");
        
        // Initialize space used variables.
        this.summary = new TsSummary();
        this.summary.tsuTablespaceID = tablespace.ID;
        this.summary.tsuStatisticID = this.statDef.sdID;
        // sdResults must be a ResultsByTs or the cast throws.
        ResultsByTs res = (ResultsByTs) this.statDef.sdResults;
        res.rtSummary = this.summary;
        
        if (TraceLogger.enableTrace)
            TraceLogger.exit(SummaryStatGatherer.class.getName(), "openTablespace");
    }
    
    /**
     * @param segment
     */
    @Override
    public void analyzeSegment(
        Segment segment) {
        
        if (TraceLogger.enableTrace)
            TraceLogger.entry(SummaryStatGatherer.class.getName(), "analyzeSegment", "segment");
        
        // Sizes accumulate across calls until the next openTablespace replaces the summary.
        this.summary.tsuTotalSize += segment.sgSize;
        this.summary.tsuUnusedSpace += segment.sgUnusedSpace;
        this.summary.tsuFreelistBlocks += segment.sgFreelistBlocks;

        if (segment.isTable())
            this.summary.tsuTableCount++;
        else if (segment.isIndex())
            this.summary.tsuIndexCount++;
        else
            this.summary.tsuOtherCount++;

        if (TraceLogger.enableTrace)
            TraceLogger.exit(SummaryStatGatherer.class.getName(), "analyzeSegment");
    };

    @Override
    public void analyzeTableIndex(
        TableIndex tbix) {

        if (TraceLogger.enableTrace)
            TraceLogger.entry(SummaryStatGatherer.class.getName(), "analyzeTableIndex", "tbix");
        
        // For DBMS type 1 (MS SQL Server) the total and unused sizes are
        // only counted for table (indid < 2) and indid 255 entries
        if (tbix.tiDbmsType != 1) {
	        this.summary.tsuTotalSize += tbix.tiSize;
	        this.summary.tsuUnusedSpace += tbix.tiUnused;
        }

        // tiIndid below 2 counts as a table and 1 to 254 counts as an index, so tiIndid 1 is
        // counted as both; 255 counts as other.
        if (tbix.tiIndid < 2) {
            this.summary.tsuTableCount++;
            this.summary.tsuTbSize += tbix.tiTbReserved;
            this.summary.tsuTbUsed += tbix.tiTbUsed;
            // Example for type 1: tiIndid 0 adds tiSize here, tiIndid 5 adds nothing to the
            // totals, and tiIndid 255 adds it in the block below. For any other type, every entry
            // has already added it once above.
            if (tbix.tiDbmsType == 1) {
				this.summary.tsuTotalSize += tbix.tiSize;
				this.summary.tsuUnusedSpace += tbix.tiUnused;
            }
        }
        
        if (tbix.tiIndid > 0 && tbix.tiIndid < 255) {
            this.summary.tsuIndexCount++;
            this.summary.tsuIxSize += tbix.tiIxReserved;
            this.summary.tsuIxUsed += tbix.tiIxUsed;
        }
        
        if (tbix.tiIndid == 255) {
            this.summary.tsuOtherCount++;
            // An indid 255 entry adds its whole tiSize to the table size, and both its table and
            // index used values to table used.
            this.summary.tsuTbSize += tbix.tiSize;
            this.summary.tsuTbUsed += (tbix.tiTbUsed + tbix.tiIxUsed);
            if (tbix.tiDbmsType == 1) {
				this.summary.tsuTotalSize += tbix.tiSize;
				this.summary.tsuUnusedSpace += tbix.tiUnused;
            }
        }
        if (TraceLogger.enableTrace)
            TraceLogger.exit(SummaryStatGatherer.class.getName(), "analyzeTableIndex");

    }
    
}
