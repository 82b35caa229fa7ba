package com.syrerio.itsrm.TStorm.agent.scan;

import com.syrerio.itsrm.TStorm.common.CuStatResults;
import com.syrerio.itsrm.TStorm.common.FileAttributes;
import com.syrerio.itsrm.TStorm.common.SSizeDist;
import com.syrerio.itsrm.logging.TraceLogger;

/**
 * This class is used to gather file size distribution information while scanning files.
 */
public class SizeDistAccum extends Accumulator {
    /**
     * Reference to policy data structure for the current scan.
     */
    private SSizeDist structure;

    /**
     * Constructor.
     * 
     * @param pStructure - reference to policy data structure for the current scan.
     */
    public SizeDistAccum(SSizeDist pStructure) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(SizeDistAccum.class.getName(), "SizeDistAccum", "pStructure");
        }

        structure = pStructure;
        // There is one slot per range plus an overflow bucket: 8 in total, covering indexes 0 to 7
        // that SizeRanges.bucket returns.
        structure.szdSizes = new long[SizeRanges.N_LOW_RANGES + 1];
        structure.szdCounts = new int[SizeRanges.N_LOW_RANGES + 1];

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(SizeDistAccum.class.getName(), "SizeDistAccum");
        }
    }

    /**
     * Accumulate information about the next file. The file size is broken into buckets. For those sizes that belong to
     * the same bucket, the size is accumulated with the sum of the sizes of other files having the same bucket
     * placement. Further, the number of files in each bucket is accumulated.
     * 
     * @param scanner - reference to "this", the scanner used to query attributes from the current file.
     * @param info - reference to the attributes from the current file.
     */
    public void accumulate(Scanner scanner, FileAttributes info) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(SizeDistAccum.class.getName(), "accumulate", "scanner, info");
        }

        int i;

        i = SizeRanges.bucket(info.faBlocks);

        // The bucket is chosen by faBlocks, and the same block count is added as the size; sizes
        // and counts always index the same slot.
        structure.szdSizes[i] += info.faBlocks;
        structure.szdCounts[i] += 1;

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(SizeDistAccum.class.getName(), "accumulate");
        }
    }

    /**
     * Perform all calculations to be done at the end of processing of a subtree. Nothing is needed here.
     * 
     * @param results - reference to policy data structure for current scan.
     */
    public void finish(CuStatResults results) {
    }
}
