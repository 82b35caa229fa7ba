package com.syrerio.itsrm.TStorm.agent.scan;

import com.syrerio.itsrm.TStorm.common.CuStatResults;
import com.syrerio.itsrm.TStorm.common.FileAttributes;
import com.syrerio.itsrm.TStorm.common.STimeDist;
import com.syrerio.itsrm.logging.TraceLogger;

/**
 * This class is used to gather time distribution information while scanning files.
 */
public abstract class TimeDistAccum extends Accumulator {
    /**
     * Specifies how many seconds in one day.
     */
    private static final int ONE_DAY = 86400;

    /**
     * Specifies which bucket is used for future dates.
     */
    private static final int FUTURE = 9;

    /**
     * Specifies how the discrete time intervals are divided into individual buckets. The last one is 365.25 days.
     */
    private static final int ranges[] = {ONE_DAY, (7 * ONE_DAY), (30 * ONE_DAY), (60 * ONE_DAY), (90 * ONE_DAY),
            (180 * ONE_DAY), (270 * ONE_DAY), 31557600};

    /**
     * Reference to policy data structure for the current scan.
     */
    private STimeDist structure;

    /**
     * The number of files processed during the current scan.
     */
    private long count;

    /**
     * The sum of the time deltas between the time of the current file and the beginning of the scan.
     */
    private long total;

    /**
     * Constructor.
     * 
     * @param pStructure - reference to policy data structure for the current scan.
     */
    public TimeDistAccum(STimeDist pStructure) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TimeDistAccum.class.getName(), "TimeDistAccum", "pStructure");
        }

        structure = pStructure;
        // This gives 8 ranges plus an over-oldest bucket at index 8 and the future bucket at index
        // 9, which is FUTURE.
        structure.tdSizes = new long[ranges.length + 2];
        structure.tdCounts = new long[ranges.length + 2];
        count = 0;
        total = 0;

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TimeDistAccum.class.getName(), "TimeDistAccum");
        }
    }

    /**
     * This method is supplied by each derived class to extract the time to be examined for the current file from the
     * supplied attributes.
     * 
     * @param info - reference to the attributes from the current file.
     * 
     * @return - the value of the desired time stamp in milliseconds.
     */
    protected abstract long time(FileAttributes info);

    /**
     * Accumulate information about the next file.
     * 
     * @param scanner - reference to "this", the scanner used to query attributes from the current file.
     * @param info - reference to the attributes from the current file.
     */
    public void accumulate(Scanner scanner, FileAttributes info) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TimeDistAccum.class.getName(), "accumulate", "scanner, info");
        }

        long age;
        int i;

        /*
         * Calculate how old this file is.
         */

        age = scanner.scanStartTime & 0xffffffffL;
        age -= (time(info) / 1000);

        /*
         * If the file appears to be stamped with a future date to more than one day ahead, put it into a separate
         * bucket.
         */

        if (age < -ONE_DAY) {
            structure.tdSizes[FUTURE] += info.faBlocks;
            structure.tdCounts[FUTURE] += 1;

            if (TraceLogger.enableTrace) {
                TraceLogger.exit(TimeDistAccum.class.getName(), "accumulate");
            }
            return;
        }

        /*
         * Update the overall average age.
         */

        count += 1;
        total += age;

		/*
         * Find which bucket the file fits in.
		 */

        for (i = 0; i < ranges.length; i++) {
            // An age at or below ranges[i] stops at i; an age above every range reaches i == 8,
            // the over-oldest bucket.
            if (age > ranges[i]) {
                continue;
            } else {
                break;
            }
        }

        /*
         * Here when done. Integrate in the statistics for the current file.
		 */

        structure.tdSizes[i] += info.faBlocks;
        structure.tdCounts[i] += 1;

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TimeDistAccum.class.getName(), "accumulate");
        }
    }

    /**
     * Perform all calculations to be done at the end of processing of a subtree.
     * 
     * @param results - reference to policy data structure for current scan.
     */
    public void finish(CuStatResults results) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TimeDistAccum.class.getName(), "finish", "results");
        }

        // If every file was future-dated or no files were seen, count stays 0 and tdAverageAge is
        // left unchanged, which also avoids dividing by zero.
        if (count > 0) {
            structure.tdAverageAge = (int) (total / count);
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TimeDistAccum.class.getName(), "finish");
        }
    }
}
