/*
 * Builds a fixed in-memory catalogue of predefined MdFilter entries once, when the class is
 * initialised, and hands out copies of the entries whose threshold id matches the one requested.
 * The static initializer is the only code that writes the shared list, so after class
 * initialisation the list is only read. Both lookup methods scan the list in insertion order and
 * return clone() results rather than the list's own entries. The MdThreshold overload delegates to
 * the int version through getThreshId().
 */
package com.ibm.tpc.perf.meta;

import java.util.ArrayList;

/**
 * Holds no instance state, so everything is reached statically. The JVM runs the static block
 * once, before the first call to getPreDefFilters completes, so every lookup sees the full list.
 */
public class MdPreDefFilters {

    /**
     * Filled only by the static block below and never returned directly; callers reach it only
     * through getPreDefFilters, which copies the matching entries. Results come back in insertion
     * order. It holds 62 entries spread over threshold ids 809, 833, 835, 836, 837, 851, 854 and
     * 975.
     */
    private static ArrayList<MdFilter> preDefFilters = new ArrayList<MdFilter>();

    static {
        //MdFilter(filterId,thresholdId,filterNameKey,filterDescKey,comparisonOperator,comparisonParameter,filterType,minimumSeverity,defaultValue,countValue,windowSize,addedTime
        MdFilter preDef = new MdFilter(
                21,(short) 833,"FILTER_VOL_WR_CACHE_DEL_IO_NAME","FILTER_VOL_WR_CACHE_DEL_IO_DESC",(short) 1,(short) 1,(short) 1,(short) 3,(double)10 ,null,null,null);
        preDefFilters.add(preDef);
        // The single local preDef is reassigned for each entry. This works because add() has
        // already stored the previous reference in the list. Every entry in the block passes
        // filterType 1 and null for countValue, windowSize and addedTime, so only the id,
        // threshold, keys, operator, parameter, severity and default vary.
        preDef = new MdFilter(
                22,(short) 833,"FILTER_VOL_WR_CACHE_DEL_IO_NAME","FILTER_VOL_WR_CACHE_DEL_IO_DESC",(short) 2,(short) 1,(short) 1,(short) 3,(double)10 ,null,null,null);
        preDefFilters.add(preDef);
        //MdFilter(filterId,thresholdId,filterNameKey,filterDescKey,comparisonOperator,comparisonParameter,filterType,minimumSeverity,defaultValue,countValue,windowSize,addedTime
        preDef = new MdFilter(
                23,(short) 833,"FILTER_VOL_WR_CACHE_DEL_IO_NAME","FILTER_VOL_WR_CACHE_DEL_IO_DESC",(short) 1,(short) 1,(short) 1,(short) 3,(double)10 ,null,null,null);
        preDefFilters.add(preDef);
        // The threshold-833 entries come in pairs that differ only in filterId and
        // comparisonOperator (1, then 2). Ids 21, 23 and 25 carry the same remaining values, as do
        // 22, 24 and 26.
        preDef = new MdFilter(
                24,(short) 833,"FILTER_VOL_WR_CACHE_DEL_IO_NAME","FILTER_VOL_WR_CACHE_DEL_IO_DESC",(short) 2,(short) 1,(short) 1,(short) 3,(double)10 ,null,null,null);
        preDefFilters.add(preDef);
        //MdFilter(filterId,thresholdId,filterNameKey,filterDescKey,comparisonOperator,comparisonParameter,filterType,minimumSeverity,defaultValue,countValue,windowSize,addedTime
        preDef = new MdFilter(
                25,(short) 833,"FILTER_VOL_WR_CACHE_DEL_IO_NAME","FILTER_VOL_WR_CACHE_DEL_IO_DESC",(short) 1,(short) 1,(short) 1,(short) 3,(double)10 ,null,null,null);
        preDefFilters.add(preDef);
        preDef = new MdFilter(
                26,(short) 833,"FILTER_VOL_WR_CACHE_DEL_IO_NAME","FILTER_VOL_WR_CACHE_DEL_IO_DESC",(short) 2,(short) 1,(short) 1,(short) 3,(double)10 ,null,null,null);
        preDefFilters.add(preDef);
        // Threshold 837 has only this pair (ids 37 and 38), with defaultValue 5 instead of the 10
        // used for 833.
        preDef = new MdFilter(
                37,(short) 837,"FILTER_ARRAY_IOS_TOTAL_NAME","FILTER_ARRAY_IOS_TOTAL_DESC",(short) 1,(short) 1,(short) 1,(short) 3,(double)5 ,null,null,null);
        preDefFilters.add(preDef);
        preDef = new MdFilter(
                38,(short) 837,"FILTER_ARRAY_IOS_TOTAL_NAME","FILTER_ARRAY_IOS_TOTAL_DESC",(short) 2,(short) 1,(short) 1,(short) 3,(double)5 ,null,null,null);
        preDefFilters.add(preDef);
        // The six threshold-851 entries (ids 39–44) are the only ones with minimumSeverity 5. Id
        // 39 also differs from its siblings, using comparisonParameter 0 and defaultValue -1 where
        // the others use 1 and 80.
        preDef = new MdFilter(
                39,(short) 851,"FILTER_DSK_UTIL_SEQ_IO_PERC_NAME","FILTER_DSK_UTIL_SEQ_IO_PERC_DESC",(short) 1,(short) 0,(short) 1,(short) 5,(double)-1 ,null,null,null);
        preDefFilters.add(preDef);
        preDef = new MdFilter(
                40,(short) 851,"FILTER_DSK_UTIL_SEQ_IO_PERC_NAME","FILTER_DSK_UTIL_SEQ_IO_PERC_DESC",(short) 2,(short) 1,(short) 1,(short) 5,(double)80 ,null,null,null);
        preDefFilters.add(preDef);
        preDef = new MdFilter(
                41,(short) 851,"FILTER_DSK_UTIL_SEQ_IO_PERC_NAME","FILTER_DSK_UTIL_SEQ_IO_PERC_DESC",(short) 1,(short) 1,(short) 1,(short) 5,(double)80 ,null,null,null);
        preDefFilters.add(preDef);
        preDef = new MdFilter(
                42,(short) 851,"FILTER_DSK_UTIL_SEQ_IO_PERC_NAME","FILTER_DSK_UTIL_SEQ_IO_PERC_DESC",(short) 2,(short) 1,(short) 1,(short) 5,(double)80 ,null,null,null);
        preDefFilters.add(preDef);
        preDef = new MdFilter(
                43,(short) 851,"FILTER_DSK_UTIL_SEQ_IO_PERC_NAME","FILTER_DSK_UTIL_SEQ_IO_PERC_DESC",(short) 1,(short) 1,(short) 1,(short) 5,(double)80 ,null,null,null);
        preDefFilters.add(preDef);
        preDef = new MdFilter(
                44,(short) 851,"FILTER_DSK_UTIL_SEQ_IO_PERC_NAME","FILTER_DSK_UTIL_SEQ_IO_PERC_DESC",(short) 2,(short) 1,(short) 1,(short) 5,(double)80 ,null,null,null);
        preDefFilters.add(preDef);
        // Ids 75 and 76 attach to threshold 833 again, so getPreDefFilters(833) returns eight
        // filters in this order: 21, 22, 23, 24, 25, 26, 75, 76.
        preDef = new MdFilter(
                75,(short) 833,"FILTER_VOL_WR_CACHE_DEL_IO_NAME","FILTER_VOL_WR_CACHE_DEL_IO_DESC",(short) 1,(short) 1,(short) 1,(short) 3,(double)10 ,null,null,null);
        preDefFilters.add(preDef);
        preDef = new MdFilter(
                76,(short) 833,"FILTER_VOL_WR_CACHE_DEL_IO_NAME","FILTER_VOL_WR_CACHE_DEL_IO_DESC",(short) 2,(short) 1,(short) 1,(short) 3,(double)10 ,null,null,null);
        preDefFilters.add(preDef);
        // Both threshold-809 entries use comparisonParameter 0 and defaultValue -1. They differ
        // only in id and comparisonOperator.
        preDef = new MdFilter(
                79,(short) 809,"FILTER_IOG_IOS_TOTAL_NAME","FILTER_IOG_IOS_TOTAL_DESC",(short) 1,(short) 0,(short) 1,(short) 3,(double)-1 ,null,null,null);
        preDefFilters.add(preDef);
        preDef = new MdFilter(
                80,(short) 809,"FILTER_IOG_IOS_TOTAL_NAME","FILTER_IOG_IOS_TOTAL_DESC",(short) 2,(short) 0,(short) 1,(short) 3,(double)-1 ,null,null,null);
        preDefFilters.add(preDef);
        // Threshold 835 is filled by two runs: ids 97–104 here and ids 113–120 under the READ2
        // keys further down. A lookup for 835 therefore returns 16 filters that mix both key sets,
        // with the READ_NAME entries first.
        preDef = new MdFilter(
                97,(short) 835,"FILTER_ARRAY_IOS_READ_NAME","FILTER_ARRAY_IOS_READ_DESC",(short) 1,(short) 1,(short) 1,(short) 3,(double)5 ,null,null,null);
        preDefFilters.add(preDef);
        preDef = new MdFilter(
                98,(short) 835,"FILTER_ARRAY_IOS_READ_NAME","FILTER_ARRAY_IOS_READ_DESC",(short) 2,(short) 1,(short) 1,(short) 3,(double)5 ,null,null,null);
        preDefFilters.add(preDef);
        preDef = new MdFilter(
                99,(short) 835,"FILTER_ARRAY_IOS_READ_NAME","FILTER_ARRAY_IOS_READ_DESC",(short) 1,(short) 1,(short) 1,(short) 3,(double)5 ,null,null,null);
        preDefFilters.add(preDef);
        preDef = new MdFilter(
                100,(short) 835,"FILTER_ARRAY_IOS_READ_NAME","FILTER_ARRAY_IOS_READ_DESC",(short) 2,(short) 1,(short) 1,(short) 3,(double)5 ,null,null,null);
        preDefFilters.add(preDef);
        preDef = new MdFilter(
                101,(short) 835,"FILTER_ARRAY_IOS_READ_NAME","FILTER_ARRAY_IOS_READ_DESC",(short) 1,(short) 1,(short) 1,(short) 3,(double)5 ,null,null,null);
        preDefFilters.add(preDef);
        preDef = new MdFilter(
                102,(short) 835,"FILTER_ARRAY_IOS_READ_NAME","FILTER_ARRAY_IOS_READ_DESC",(short) 2,(short) 1,(short) 1,(short) 3,(double)5 ,null,null,null);
        preDefFilters.add(preDef);
        preDef = new MdFilter(
                103,(short) 835,"FILTER_ARRAY_IOS_READ_NAME","FILTER_ARRAY_IOS_READ_DESC",(short) 1,(short) 1,(short) 1,(short) 3,(double)5 ,null,null,null);
        preDefFilters.add(preDef);
        preDef = new MdFilter(
                104,(short) 835,"FILTER_ARRAY_IOS_READ_NAME","FILTER_ARRAY_IOS_READ_DESC",(short) 2,(short) 1,(short) 1,(short) 3,(double)5 ,null,null,null);
        preDefFilters.add(preDef);
        // Threshold 836 mirrors 835, with ids 105–112 here and 121–128 under the WRITE2 keys, so a
        // lookup of 836 gives 16 results.
        preDef = new MdFilter(
                105,(short) 836,"FILTER_ARRAY_IOS_WRITE_NAME","FILTER_ARRAY_IOS_WRITE_DESC",(short) 1,(short) 1,(short) 1,(short) 3,(double)5 ,null,null,null);
        preDefFilters.add(preDef);
        preDef = new MdFilter(
                106,(short) 836,"FILTER_ARRAY_IOS_WRITE_NAME","FILTER_ARRAY_IOS_WRITE_DESC",(short) 2,(short) 1,(short) 1,(short) 3,(double)5 ,null,null,null);
        preDefFilters.add(preDef);
        preDef = new MdFilter(
                107,(short) 836,"FILTER_ARRAY_IOS_WRITE_NAME","FILTER_ARRAY_IOS_WRITE_DESC",(short) 1,(short) 1,(short) 1,(short) 3,(double)5 ,null,null,null);
        preDefFilters.add(preDef);
        preDef = new MdFilter(
                108,(short) 836,"FILTER_ARRAY_IOS_WRITE_NAME","FILTER_ARRAY_IOS_WRITE_DESC",(short) 2,(short) 1,(short) 1,(short) 3,(double)5 ,null,null,null);
        preDefFilters.add(preDef);
        preDef = new MdFilter(
                109,(short) 836,"FILTER_ARRAY_IOS_WRITE_NAME","FILTER_ARRAY_IOS_WRITE_DESC",(short) 1,(short) 1,(short) 1,(short) 3,(double)5 ,null,null,null);
        preDefFilters.add(preDef);
        preDef = new MdFilter(
                110,(short) 836,"FILTER_ARRAY_IOS_WRITE_NAME","FILTER_ARRAY_IOS_WRITE_DESC",(short) 2,(short) 1,(short) 1,(short) 3,(double)5 ,null,null,null);
        preDefFilters.add(preDef);
        preDef = new MdFilter(
                111,(short) 836,"FILTER_ARRAY_IOS_WRITE_NAME","FILTER_ARRAY_IOS_WRITE_DESC",(short) 1,(short) 1,(short) 1,(short) 3,(double)5 ,null,null,null);
        preDefFilters.add(preDef);
        preDef = new MdFilter(
                112,(short) 836,"FILTER_ARRAY_IOS_WRITE_NAME","FILTER_ARRAY_IOS_WRITE_DESC",(short) 2,(short) 1,(short) 1,(short) 3,(double)5 ,null,null,null);
        preDefFilters.add(preDef);
        // In this READ2 run the first six entries (113–118) use comparisonParameter 0 and only the
        // last pair (119, 120) uses 1. The default stays 5 throughout.
        preDef = new MdFilter(
                113,(short) 835,"FILTER_ARRAY_IOS_READ2_NAME","FILTER_ARRAY_IOS_READ2_DESC",(short) 1,(short) 0,(short) 1,(short) 3,(double)5 ,null,null,null);
        preDefFilters.add(preDef);
        preDef = new MdFilter(
                114,(short) 835,"FILTER_ARRAY_IOS_READ2_NAME","FILTER_ARRAY_IOS_READ2_DESC",(short) 2,(short) 0,(short) 1,(short) 3,(double)5 ,null,null,null);
        preDefFilters.add(preDef);
        preDef = new MdFilter(
                115,(short) 835,"FILTER_ARRAY_IOS_READ2_NAME","FILTER_ARRAY_IOS_READ2_DESC",(short) 1,(short) 0,(short) 1,(short) 3,(double)5 ,null,null,null);
        preDefFilters.add(preDef);
        preDef = new MdFilter(
                116,(short) 835,"FILTER_ARRAY_IOS_READ2_NAME","FILTER_ARRAY_IOS_READ2_DESC",(short) 2,(short) 0,(short) 1,(short) 3,(double)5 ,null,null,null);
        preDefFilters.add(preDef);
        preDef = new MdFilter(
                117,(short) 835,"FILTER_ARRAY_IOS_READ2_NAME","FILTER_ARRAY_IOS_READ2_DESC",(short) 1,(short) 0,(short) 1,(short) 3,(double)5 ,null,null,null);
        preDefFilters.add(preDef);
        preDef = new MdFilter(
                118,(short) 835,"FILTER_ARRAY_IOS_READ2_NAME","FILTER_ARRAY_IOS_READ2_DESC",(short) 2,(short) 0,(short) 1,(short) 3,(double)5 ,null,null,null);
        preDefFilters.add(preDef);
        preDef = new MdFilter(
                119,(short) 835,"FILTER_ARRAY_IOS_READ2_NAME","FILTER_ARRAY_IOS_READ2_DESC",(short) 1,(short) 1,(short) 1,(short) 3,(double)5 ,null,null,null);
        preDefFilters.add(preDef);
        preDef = new MdFilter(
                120,(short) 835,"FILTER_ARRAY_IOS_READ2_NAME","FILTER_ARRAY_IOS_READ2_DESC",(short) 2,(short) 1,(short) 1,(short) 3,(double)5 ,null,null,null);
        preDefFilters.add(preDef);
        // Same split as the READ2 run: 121–126 use comparisonParameter 0, while 127 and 128 use 1.
        preDef = new MdFilter(
                121,(short) 836,"FILTER_ARRAY_IOS_WRITE2_NAME","FILTER_ARRAY_IOS_WRITE2_DESC",(short) 1,(short) 0,(short) 1,(short) 3,(double)5 ,null,null,null);
        preDefFilters.add(preDef);
        preDef = new MdFilter(
                122,(short) 836,"FILTER_ARRAY_IOS_WRITE2_NAME","FILTER_ARRAY_IOS_WRITE2_DESC",(short) 2,(short) 0,(short) 1,(short) 3,(double)5 ,null,null,null);
        preDefFilters.add(preDef);
        preDef = new MdFilter(
                123,(short) 836,"FILTER_ARRAY_IOS_WRITE2_NAME","FILTER_ARRAY_IOS_WRITE2_DESC",(short) 1,(short) 0,(short) 1,(short) 3,(double)5 ,null,null,null);
        preDefFilters.add(preDef);
        preDef = new MdFilter(
                124,(short) 836,"FILTER_ARRAY_IOS_WRITE2_NAME","FILTER_ARRAY_IOS_WRITE2_DESC",(short) 2,(short) 0,(short) 1,(short) 3,(double)5 ,null,null,null);
        preDefFilters.add(preDef);
        preDef = new MdFilter(
                125,(short) 836,"FILTER_ARRAY_IOS_WRITE2_NAME","FILTER_ARRAY_IOS_WRITE2_DESC",(short) 1,(short) 0,(short) 1,(short) 3,(double)5 ,null,null,null);
        preDefFilters.add(preDef);
        preDef = new MdFilter(
                126,(short) 836,"FILTER_ARRAY_IOS_WRITE2_NAME","FILTER_ARRAY_IOS_WRITE2_DESC",(short) 2,(short) 0,(short) 1,(short) 3,(double)5 ,null,null,null);
        preDefFilters.add(preDef);
        preDef = new MdFilter(
                127,(short) 836,"FILTER_ARRAY_IOS_WRITE2_NAME","FILTER_ARRAY_IOS_WRITE2_DESC",(short) 1,(short) 1,(short) 1,(short) 3,(double)5 ,null,null,null);
        preDefFilters.add(preDef);
        preDef = new MdFilter(
                128,(short) 836,"FILTER_ARRAY_IOS_WRITE2_NAME","FILTER_ARRAY_IOS_WRITE2_DESC",(short) 2,(short) 1,(short) 1,(short) 3,(double)5 ,null,null,null);
        preDefFilters.add(preDef);
        // Threshold 975 holds six entries whose ids are not contiguous (257–260, then 269 and
        // 270). Lookups match on threshold id, so gaps in filterId do not affect results. The
        // default value here is 1.
        preDef = new MdFilter(
                257,(short) 975,"FILTER_PORT_CONG_SEND_BNDW_NAME","FILTER_PORT_CONG_SEND_BNDW_DESC",(short) 1,(short) 1,(short) 1,(short) 3,(double)1 ,null,null,null);
        preDefFilters.add(preDef);
        preDef = new MdFilter(
                258,(short) 975,"FILTER_PORT_CONG_SEND_BNDW_NAME","FILTER_PORT_CONG_SEND_BNDW_DESC",(short) 2,(short) 1,(short) 1,(short) 3,(double)1 ,null,null,null);
        preDefFilters.add(preDef);
        preDef = new MdFilter(
                259,(short) 975,"FILTER_PORT_CONG_SEND_BNDW_NAME","FILTER_PORT_CONG_SEND_BNDW_DESC",(short) 1,(short) 1,(short) 1,(short) 3,(double)1 ,null,null,null);
        preDefFilters.add(preDef);
        preDef = new MdFilter(
                260,(short) 975,"FILTER_PORT_CONG_SEND_BNDW_NAME","FILTER_PORT_CONG_SEND_BNDW_DESC",(short) 2,(short) 1,(short) 1,(short) 3,(double)1 ,null,null,null);
        preDefFilters.add(preDef);
        preDef = new MdFilter(
                269,(short) 975,"FILTER_PORT_CONG_SEND_BNDW_NAME","FILTER_PORT_CONG_SEND_BNDW_DESC",(short) 1,(short) 1,(short) 1,(short) 3,(double)1 ,null,null,null);
        preDefFilters.add(preDef);
        preDef = new MdFilter(
                270,(short) 975,"FILTER_PORT_CONG_SEND_BNDW_NAME","FILTER_PORT_CONG_SEND_BNDW_DESC",(short) 2,(short) 1,(short) 1,(short) 3,(double)1 ,null,null,null);
        preDefFilters.add(preDef);
        // The 854 entries share one threshold id but use three different name/description key
        // pairs (RATE1, RATE2, RATE3), two entries each, all with comparisonParameter 0.
        preDef = new MdFilter(
                271,(short) 854,"FILTER_PORT_TOT_IO_RATE1_NAME","FILTER_PORT_TOT_IO_RATE1_DESC",(short) 1,(short) 0,(short) 1,(short) 3,(double)5 ,null,null,null);
        preDefFilters.add(preDef);
        preDef = new MdFilter(
                272,(short) 854,"FILTER_PORT_TOT_IO_RATE1_NAME","FILTER_PORT_TOT_IO_RATE1_DESC",(short) 2,(short) 0,(short) 1,(short) 3,(double)5 ,null,null,null);
        preDefFilters.add(preDef);
        preDef = new MdFilter(
                273,(short) 854,"FILTER_PORT_TOT_IO_RATE2_NAME","FILTER_PORT_TOT_IO_RATE2_DESC",(short) 1,(short) 0,(short) 1,(short) 3,(double)5 ,null,null,null);
        preDefFilters.add(preDef);
        preDef = new MdFilter(
                274,(short) 854,"FILTER_PORT_TOT_IO_RATE2_NAME","FILTER_PORT_TOT_IO_RATE2_DESC",(short) 2,(short) 0,(short) 1,(short) 3,(double)5 ,null,null,null);
        preDefFilters.add(preDef);
        preDef = new MdFilter(
                275,(short) 854,"FILTER_PORT_TOT_IO_RATE3_NAME","FILTER_PORT_TOT_IO_RATE3_DESC",(short) 1,(short) 0,(short) 1,(short) 3,(double)5 ,null,null,null);
        preDefFilters.add(preDef);
        preDef = new MdFilter(
                276,(short) 854,"FILTER_PORT_TOT_IO_RATE3_NAME","FILTER_PORT_TOT_IO_RATE3_DESC",(short) 2,(short) 0,(short) 1,(short) 3,(double)5 ,null,null,null);
        preDefFilters.add(preDef);
    }

    /**
     * Scans every predefined entry in turn and returns copies of those whose getThresholdId()
     * equals threshId. An id with no entries yields a zero-length array, never null. Example:
     * threshId 837 matches ids 37 and 38 and returns a two-element array in that order.
     */
    public static MdFilter[] getPreDefFilters(int threshId) {
        // A fresh list is built on every call, so callers never share result storage with each
        // other or with the static list.
        ArrayList<MdFilter> retFilters = new ArrayList<MdFilter>();
        for(MdFilter f : preDefFilters) {
            // Each match is added as the result of clone(), cast to MdFilter, rather than as the
            // list's own entry.
            if(f.getThresholdId() == threshId) retFilters.add((MdFilter)f.clone());
        }
        // Sizing the target array exactly lets toArray fill it and return it directly instead of
        // allocating a second array.
        return retFilters.toArray(new MdFilter[retFilters.size()]);
    }

    /**
     * Convenience overload that looks up by the threshold's getThreshId(). A null threshold throws
     * NullPointerException on that call, before any scan starts.
     */
    public static MdFilter[] getPreDefFilters(MdThreshold threshold){
        return getPreDefFilters(threshold.getThreshId());
    }
}
