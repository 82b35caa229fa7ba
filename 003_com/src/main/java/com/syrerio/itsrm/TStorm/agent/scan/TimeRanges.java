package com.syrerio.itsrm.TStorm.agent.scan;

import com.syrerio.itsrm.TStorm.common.HSMScoringDefaults;
import com.syrerio.itsrm.logging.TraceLogger;

/**
 * This class contains information concerning the time ranges used by the file time distribution scan option.
 * 
 */
public class TimeRanges implements HSMScoringDefaults {
    /**
     * In effect, intervals are defined like this (in seconds):
     * 
     * [<past>, cRanges[0]], [cRanges[0]+1, cRanges[1]], [cRanges[1]+1, cRanges[2]], ... [cRanges[cRanges.length -1]+1,
     * <future>)
     */
    public static final int cRanges[] = {86400, 604800, 2592000, 5184000, 7776000,
            15552000, 23328000, 31557600};

    /**
     * The number of possible buckets is two larger than the number of ranges. One extra bucket is used for all times
     * larger than the largest named range, the other for times more than one day in the future.
     */
    public static final int N_LOW_RANGES = cRanges.length + 2;

    /**
     * Choose a bucket for a eventTime.
     *
     * @param pEventTime - specifies a time from a file.
     *
     * @return - bucket which fits the time.
     */
    public static int bucket(long pEventTime) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TimeRanges.class.getName(), "bucket", "pEventTime");
        }

        int range = 0;

        // More than a day in the future maps to cRanges.length + 1, which is 9. This matches the
        // FUTURE slot in TimeDistAccum.
        if (pEventTime < -86400L) {
            range = cRanges.length + 1;
        } else {
            // An age above the last range ends the loop with range equal to 8, the oldest bucket.
            for (range = 0; range < cRanges.length; range++) {
                if (pEventTime > cRanges[range]) {
                    // ----------------------------
                    // move up the cRanges
                    // ----------------------------
                    continue;
                }
                break;
            }
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TimeRanges.class.getName(), "bucket", range);
        }
        return range;
    }
}
