package com.syrerio.itsrm.TStorm.agent.scan;

import com.syrerio.itsrm.TStorm.common.CuStatResults;
import com.syrerio.itsrm.TStorm.common.FileAttributes;
import com.syrerio.itsrm.TStorm.common.SSummary;
import com.syrerio.itsrm.logging.TraceLogger;

/**
 * This class is used to gather summary information while scanning files.
 */
public class SummaryAccum extends Accumulator {
    /**
     * Reference to policy data structure for the current scan.
     */
    private SSummary structure;

    /**
     * Constructor.
     * 
     * @param pStructure - reference to policy data structure for the current scan.
     */
    public SummaryAccum(SSummary pStructure) {
        structure = pStructure;
    }

    /**
     * Accumulate information about the next file.
     * 
     * @param scanner - reference to "this", the scanner used to query attributes from the current file.
     * @param info - reference to the attributes from the current file.
     */
    public void accumulate(Scanner scanner, FileAttributes info) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(SummaryAccum.class.getName(), "accumulate", "scanner, info");
        }

        // Directories are counted in sumFileCount as well as in sumDirectoryCount.
        structure.sumFileCount += 1;
        // type 3 is a directory
        if (info.faType == 3) {
            structure.sumDirectoryCount += 1;
        }
        // The size is measured in faBlocks, the same unit that SendScanResults compares against
        // the backup threshold.
        structure.sumTotalSize += info.faBlocks;

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(SummaryAccum.class.getName(), "accumulate");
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
