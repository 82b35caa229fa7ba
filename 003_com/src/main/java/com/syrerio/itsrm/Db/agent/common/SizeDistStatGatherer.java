/*
 * Builds a size distribution for each tablespace. openTablespace creates a fresh SSizeDist, with
 * one counter and one byte total per size bucket, and links it into the statistic's results. Each
 * later segment or table-index entry then adds its size to one bucket. openTablespace must run
 * before the analyze methods, which otherwise hit a null distribution.
 */
package com.syrerio.itsrm.Db.agent.common;

import com.syrerio.itsrm.Db.common.AgentDbScan;
import com.syrerio.itsrm.Db.common.Rdbms;
import com.syrerio.itsrm.Db.common.ResultsByTs;
import com.syrerio.itsrm.Db.common.Segment;
import com.syrerio.itsrm.Db.common.Tablespace;
import com.syrerio.itsrm.TStorm.common.CuStatDef;
import com.syrerio.itsrm.TStorm.common.SSizeDist;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.Connection;

public class SizeDistStatGatherer extends StatGatherer {
    
    private SSizeDist sizeDistribution;
    /**
     * Upper bounds of the first seven buckets; the arrays get one more slot for sizes of 2048*1024
     * or more.
     */
    private final static long[] SIZE_RANGE = {
            100, 1000, 2*1024, 20*1024, 200*1024, 1000*1024, 2048*1024};
    
    public SizeDistStatGatherer(
        final Connection dbc,
        final CuStatDef statDef,
        final Rdbms rdbms,
        final AgentDbScan scanDef) {
        
        super(dbc, statDef, rdbms, scanDef);
    }

    @Override
    public void openTablespace(final Tablespace tablespace) {
        
        if (TraceLogger.enableTrace)
            TraceLogger.entry(SizeDistStatGatherer.class.getName(), "openTablespace", "tablespace");
                
        this.sizeDistribution  = new SSizeDist();
        this.sizeDistribution.szdFilesystemID = tablespace.ID;
        this.sizeDistribution.szdStatisticID = this.statDef.sdID;
        this.sizeDistribution.szdCounts = new int[SIZE_RANGE.length+1];
        this.sizeDistribution.szdSizes = new long[SIZE_RANGE.length+1];
        
        // sdResults must be a ResultsByTs or the cast throws; the link is replaced for each
        // tablespace.
        ResultsByTs res = (ResultsByTs) this.statDef.sdResults;
        res.rtSizeDist = this.sizeDistribution;

        if (TraceLogger.enableTrace)
            TraceLogger.exit(SizeDistStatGatherer.class.getName(), "openTablespace");
    }
    
    /**
     * @param segment
     */
    @Override
    public void analyzeSegment(
        Segment segment) {
        
        groupBySize(this.sizeDistribution.szdCounts, this.sizeDistribution.szdSizes, segment.sgSize);
    }
    
    @Override
    public void analyzeTableIndex(
        TableIndex tbix) {

        groupBySize(this.sizeDistribution.szdCounts, this.sizeDistribution.szdSizes, tbix.tiSize);
    }

    /**
     * Adds size to the first bucket whose upper bound exceeds it,
     * or to the last bucket if none does.
     * 
     * @param counts
     * @param sizes
     * @param size
     */
    public static void groupBySize(
        int[] counts, 
        long[] sizes, 
        long size) {
        
        if (TraceLogger.enableTrace)
            TraceLogger.entry(SizeDistStatGatherer.class.getName(), "groupBySize", "counts, sizes, size");
        
        int i;
        // Example: 1500 is not below 100 or 1000 but is below 2*1024, so it goes to index 2. A
        // negative size goes to index 0.
        for (i = 0; i<SIZE_RANGE.length; ++i) {
            if (size < SIZE_RANGE[i]) {
                sizes[i] += size;
                counts[i]++;
				if (TraceLogger.enableTrace)
					TraceLogger.exit(SizeDistStatGatherer.class.getName(), "groupBySize");
				return;
            }
        }
        // After the loop, i equals SIZE_RANGE.length, the overflow slot where a size such as
        // 5,000,000 lands. Both arrays need at least eight slots or this throws.
        sizes[i] += size;
        counts[i]++;
        if (TraceLogger.enableTrace)
            TraceLogger.exit(SizeDistStatGatherer.class.getName(), "groupBySize");
    }  
}
