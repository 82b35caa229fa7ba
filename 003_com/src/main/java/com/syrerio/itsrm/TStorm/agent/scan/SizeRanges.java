package com.syrerio.itsrm.TStorm.agent.scan;

import com.syrerio.itsrm.logging.TraceLogger;

/**
 * This class contains information concerning the size ranges used by the file size distribution scan option.
 *
 */
public class SizeRanges {
    /**
     * The number of possible buckets is one larger than the number of ranges. The extra bucket is used for all file
     * sizes larger than the largest named range.
     */
    public static final int N_LOW_RANGES = 7;

    /**
     * Here are the actual values that define the ranges. In effect, intervals are defined like this:
     * 
     * [0, ranges[0]], [ranges[0]+1, ranges[1]], [ranges[1]+1, ranges[2]], ... [ranges[N_LOW_RANGES - 1]+1, infinity)
     */
    public static final int[] ranges = {2, 20, 200, 2048, 20480, 204800, 1024000};

    /**
     * Choose a bucket for a size.
     *
     * @param size - the size whose bucket is requested.
     * @return - the bucket selected for the supplied size.
     */
    public static int bucket(long size) {
        // Returns the first index whose bound is at least the size. Size 2 goes to 0, size 3 to 1,
        // and anything over 1024000 gives N_LOW_RANGES, which is 7, the overflow bucket.
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(SizeRanges.class.getName(), "bucket", "size");
        }

        int i;

        /*
         * Find which bucket the supplied size fits in.
         */

        for (i = 0; i < N_LOW_RANGES; i++) {
            if (size > ranges[i]) {
                continue;
            } else {
                break;
            }
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(SizeRanges.class.getName(), "bucket", i);
        }
        return i;
    }
}
