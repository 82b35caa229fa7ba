/*
 * Supplies a fixed table of English display text for performance counters through the standard
 * Java resource-bundle mechanism. Each counter has three entries that share one key prefix and
 * differ only in the suffix _NAME (full label), _ABBREV (short column label) or _DESC (long help
 * text). The prefixes fall into volume (CNT_VOL_), back-end disk (CNT_DISK_) and port (CNT_PORT_)
 * groups, and a final CNT_UNIT_TYPE_ group maps numbered unit ids to unit symbols.
 * ListResourceBundle pulls the rows from getContents into a key-to-value map on first lookup, and
 * getString then answers by exact key, throwing MissingResourceException for a key that is absent
 * here and in any parent bundle.
 */
package com.ibm.tpc.perf.meta;

import java.util.ListResourceBundle;

/**
 * Metadata resource bundle for performance counters: display names, abbreviations,
 * descriptions and unit type strings.
 */
public class MdRbCounters extends ListResourceBundle {

    /**
     * Rows of exactly two elements, the String key first and its value second; ListResourceBundle
     * throws NullPointerException if either is null. Row order has no effect on lookup because the
     * rows are loaded into a map, so the blank lines and grouping exist only for reading. Keys
     * must be unique: a repeated key is not reported, and only one of its values can be returned.
     * For example, getString("CNT_VOL_IO_READ_ALL_ABBREV") returns "Read Cnt". Adding a counter
     * means adding all three suffixed keys, or a lookup of the missing suffix throws. Unit ids run
     * without gaps from 0 to 17, so an id of 18 or more has no entry.
     */
    static final Object[][] contents = new Object[][] {

            { "CNT_VOL_IO_READ_NRM_NAME", "Read I/O Count - normal" },
            { "CNT_VOL_IO_READ_NRM_ABBREV", "Nrm Read Cnt" },
            { "CNT_VOL_IO_READ_NRM_DESC", "The number of normal (non-sequential) read operations for a particular component over a particular time interval." },

            { "CNT_VOL_IO_READ_SEQ_NAME", "Read I/O Count - sequential" },
            { "CNT_VOL_IO_READ_SEQ_ABBREV", "Seq Read Cnt" },
            { "CNT_VOL_IO_READ_SEQ_DESC", "The number of sequential read operations for a particular component over a particular time interval." },

            { "CNT_VOL_IO_READ_ALL_NAME", "Read I/O Count - overall" },
            { "CNT_VOL_IO_READ_ALL_ABBREV", "Read Cnt" },
            { "CNT_VOL_IO_READ_ALL_DESC", "The number of read operations (both sequential and non-sequential) for a particular component over a particular time interval." },

            { "CNT_VOL_IO_WRITE_NRM_NAME", "Write I/O Count - normal" },
            { "CNT_VOL_IO_WRITE_NRM_ABBREV", "Nrm Write Cnt" },
            { "CNT_VOL_IO_WRITE_NRM_DESC", "The number of normal (non-sequential) write operations for a particular component over a particular time interval." },

            { "CNT_VOL_IO_WRITE_SEQ_NAME", "Write I/O Count - sequential" },
            { "CNT_VOL_IO_WRITE_SEQ_ABBREV", "Seq Write Cnt" },
            { "CNT_VOL_IO_WRITE_SEQ_DESC", "The number of sequential write operations for a particular component over a particular time interval." },

            { "CNT_VOL_IO_WRITE_ALL_NAME", "Write I/O Count - overall" },
            { "CNT_VOL_IO_WRITE_ALL_ABBREV", "Write Cnt" },
            { "CNT_VOL_IO_WRITE_ALL_DESC", "The number of write operations (both sequential and non-sequential) for a particular component over a particular time interval." },

            { "CNT_VOL_IO_TOTAL_NAME", "Total I/O Count - overall" },
            { "CNT_VOL_IO_TOTAL_ABBREV", "Total Cnt" },
            { "CNT_VOL_IO_TOTAL_DESC", "The total number of all read and write operations (both sequential and non-sequential) for a particular component over a particular time interval." },

            { "CNT_VOL_HIT_READ_NRM_NAME", "Read Cache Hit Count - normal" },
            { "CNT_VOL_HIT_READ_NRM_ABBREV", "Nrm Read Hits" },
            { "CNT_VOL_HIT_READ_NRM_DESC", "The number of cache hits for normal (non-sequential) read operations for a particular component over a particular time interval." },

            { "CNT_VOL_HIT_READ_SEQ_NAME", "Read Cache Hit Count - sequential" },
            { "CNT_VOL_HIT_READ_SEQ_ABBREV", "Seq Read Hits" },
            { "CNT_VOL_HIT_READ_SEQ_DESC", "The number of cache hits for sequential read operations for a particular component over a particular time interval." },

            { "CNT_VOL_HIT_READ_ALL_NAME", "Read Cache Hit Count - overall" },
            { "CNT_VOL_HIT_READ_ALL_ABBREV", "Read Hits" },
            { "CNT_VOL_HIT_READ_ALL_DESC", "The number of cache hits for read operations (both sequential and non-sequential) for a particular component over a particular time interval." },

            { "CNT_VOL_HIT_WRITE_NRM_NAME", "Write Cache Hit Count - normal" },
            { "CNT_VOL_HIT_WRITE_NRM_ABBREV", "Nrm Write Hits" },
            { "CNT_VOL_HIT_WRITE_NRM_DESC", "The number of cache hits for normal (non-sequential) write operations for a particular component over a particular time interval." },

            { "CNT_VOL_HIT_WRITE_SEQ_NAME", "Write Cache Hit Count - sequential" },
            { "CNT_VOL_HIT_WRITE_SEQ_ABBREV", "Seq Write Hits" },
            { "CNT_VOL_HIT_WRITE_SEQ_DESC", "The number of cache hits for sequential write operations for a particular component over a particular time interval." },

            { "CNT_VOL_HIT_WRITE_ALL_NAME", "Write Cache Hit Count - overall" },
            { "CNT_VOL_HIT_WRITE_ALL_ABBREV", "Write Hits" },
            { "CNT_VOL_HIT_WRITE_ALL_DESC", "The number of cache hits for write operations (both sequential and non-sequential) for a particular component over a particular time interval." },

            { "CNT_VOL_HIT_TOTAL_NAME", "Total Cache Hit Count - overall" },
            { "CNT_VOL_HIT_TOTAL_ABBREV", "Total Hits" },
            { "CNT_VOL_HIT_TOTAL_DESC", "The total number of cache hits for read and write operations (both sequential and non-sequential) for a particular component over a particular time interval." },

            { "CNT_VOL_KB_READ_NAME", "Read KB Count" },
            { "CNT_VOL_KB_READ_ABBREV", "Read KB Cnt" },
            { "CNT_VOL_KB_READ_DESC", "The total number of kilobytes (2^10 bytes) of data transferred for read operations, for a particular component over a particular time interval." },

            { "CNT_VOL_KB_WRITE_NAME", "Write KB Count" },
            { "CNT_VOL_KB_WRITE_ABBREV", "Write KB Cnt" },
            { "CNT_VOL_KB_WRITE_DESC", "The total number of kilobytes (2^10 bytes) of data transferred for write operations, for a particular component over a particular time interval." },

            { "CNT_VOL_KB_TOTAL_NAME", "Total KB Count" },
            { "CNT_VOL_KB_TOTAL_ABBREV", "Tot KB Cnt" },
            { "CNT_VOL_KB_TOTAL_DESC", "The total number of kilobytes (2^10 bytes) of data transferred for read and write operations, for a particular component over a particular time interval." },

            { "CNT_VOL_DATA_READ_NAME", "Read Data Count" },
            { "CNT_VOL_DATA_READ_ABBREV", "Read Data Cnt" },
            { "CNT_VOL_DATA_READ_DESC", "The total number of 128 kilobyte chunks (128*2^10 bytes) of data transferred for read operations, for a particular component over a particular time interval." },

            { "CNT_VOL_DATA_WRITE_NAME", "Write Data Count" },
            { "CNT_VOL_DATA_WRITE_ABBREV", "Write Data Cnt" },
            { "CNT_VOL_DATA_WRITE_DESC", "The total number of 128 kilobyte chunks (128*2^10 bytes) of data transferred for write operations, for a particular component over a particular time interval." },

            { "CNT_VOL_READ_TIME_NAME", "Read Service Time" },
            { "CNT_VOL_READ_TIME_ABBREV", "Read Time" },
            { "CNT_VOL_READ_TIME_DESC", "The total number of milliseconds that it took to service all read operations, for a particular component over a particular time interval." },

            { "CNT_VOL_WRITE_TIME_NAME", "Write Service Time" },
            { "CNT_VOL_WRITE_TIME_ABBREV", "Write Time" },
            { "CNT_VOL_WRITE_TIME_DESC", "The total number of milliseconds that it took to service all write operations, for a particular component over a particular time interval." },

            { "CNT_VOL_TOTAL_TIME_NAME", "Total Service Time" },
            { "CNT_VOL_TOTAL_TIME_ABBREV", "Total Time" },
            { "CNT_VOL_TOTAL_TIME_DESC", "The total number of milliseconds that it took to service all read and write operations, for a particular component over a particular time interval." },

            { "CNT_VOL_PERIOD_READ_NAME", "Read Service Periods" },
            { "CNT_VOL_PERIOD_READ_ABBREV", "Read Svc Per" },
            { "CNT_VOL_PERIOD_READ_DESC", "The total number of time periods that it took to service all read operations, for a particular component over a particular time interval.  The exact time period length is device dependent, but is usually 16 milliseconds for ESS/DS devices." },

            { "CNT_VOL_PERIOD_WRITE_NAME", "Write Service Periods" },
            { "CNT_VOL_PERIOD_WRITE_ABBREV", "Write Svc Per" },
            { "CNT_VOL_PERIOD_WRITE_DESC", "The total number of time periods that it took to service all write operations, for a particular component over a particular time interval.  The exact time period length is device dependent, but is usually 16 milliseconds for ESS/DS devices." },

            { "CNT_VOL_PERIOD_TOTAL_NAME", "Overall Service Periods" },
            { "CNT_VOL_PERIOD_TOTAL_ABBREV", "All Svc Per" },
            { "CNT_VOL_PERIOD_TOTAL_DESC", "The total number of time periods that it took to service all I/O operations, for a particular component over a particular time interval.  The exact time period length is device dependent, but is usually 16 milliseconds for ESS/DS devices." },

            { "CNT_VOL_D2C_NRM_NAME", "Disk to Cache Transfers - normal" },
            { "CNT_VOL_D2C_NRM_ABBREV", "Nrm D2C Cnt" },
            { "CNT_VOL_D2C_NRM_DESC", "The total number of tracks transferred from disk to cache, for normal (non-sequential) read operations, for a particular component over a particular time interval." },

            { "CNT_VOL_D2C_SEQ_NAME", "Disk to Cache Transfers - sequential" },
            { "CNT_VOL_D2C_SEQ_ABBREV", "Seq D2C Cnt" },
            { "CNT_VOL_D2C_SEQ_DESC", "The total number of tracks transferred from disk to cache, for sequential read operations, for a particular component over a particular time interval." },

            { "CNT_VOL_C2D_NAME", "Cache to Disk Transfers" },
            { "CNT_VOL_C2D_ABBREV", "C2D Cnt" },
            { "CNT_VOL_C2D_DESC", "The total number of tracks transferred from cache to disk, for sequential and non-sequential write operations, for a particular component over a particular time interval." },

            { "CNT_VOL_NVS_ALLOC_NAME", "NVS Allocation Count" },
            { "CNT_VOL_NVS_ALLOC_ABBREV", "NVS Allocs" },
            { "CNT_VOL_NVS_ALLOC_DESC", "The number of nonvolatile storage (NVS) space allocations, for a particular component over a particular time interval." },

            { "CNT_VOL_DFW_NRM_NAME", "DFW I/O Count - normal" },
            { "CNT_VOL_DFW_NRM_ABBREV", "Nrm DFW Cnt" },
            { "CNT_VOL_DFW_NRM_DESC", "The number of normal (non-sequential) DASD-Fast-Write requests, for a particular component over a particular time interval.  This counter generally applies only for CKD volumes." },

            { "CNT_VOL_DFW_SEQ_NAME", "DFW I/O Count - sequential" },
            { "CNT_VOL_DFW_SEQ_ABBREV", "Seq DFW Cnt" },
            { "CNT_VOL_DFW_SEQ_DESC", "The number of sequential DASD-Fast-Write requests, for a particular component over a particular time interval.  This counter generally applies only for CKD volumes." },

            { "CNT_VOL_DEL_NVS_NAME", "NVS Delayed I/O Count" },
            { "CNT_VOL_DEL_NVS_ABBREV", "NVS Del Cnt" },
            { "CNT_VOL_DEL_NVS_DESC", "The number of I/O requests that were delayed due to nonvolatile storage (NVS) space constraints, for a particular component over a particular time interval." },

            { "CNT_VOL_DEL_CACHE_NAME", "Cache Delayed I/O Count" },
            { "CNT_VOL_DEL_CACHE_ABBREV", "Cch Del Cnt" },
            { "CNT_VOL_DEL_CACHE_DESC", "The number of I/O requests that were delayed due to cache space constraints, for a particular component over a particular time interval." },

            { "CNT_VOL_RMR_IOS_NAME", "Record-Mode-Read I/O Count" },
            { "CNT_VOL_RMR_IOS_ABBREV", "RMR Cnt" },
            { "CNT_VOL_RMR_IOS_DESC", "The number of Record-Mode-Read I/O operations, for a particular component over a particular time interval.  This counter generally applies only for CKD volumes." },

            { "CNT_VOL_RMR_HITS_NAME", "Record-Mode-Read Cache Hit Count" },
            { "CNT_VOL_RMR_HITS_ABBREV", "RMR Hits" },
            { "CNT_VOL_RMR_HITS_DESC", "The number of cache hits for Record-Mode-Read I/O operations, for a particular component over a particular time interval.  This counter generally applies only for CKD volumes." },

            { "CNT_VOL_QWP_HITS_NAME", "Quick Write Promote Count" },
            { "CNT_VOL_QWP_HITS_ABBREV", "QWP Cnt" },
            { "CNT_VOL_QWP_HITS_DESC", "The number of Quick Write Promote I/O operations, for a particular component over a particular time interval.  This counter generally applies only for CKD volumes." },

            { "CNT_VOL_CFW_IO_READ_NAME", "CFW Read I/O Count" },
            { "CNT_VOL_CFW_IO_READ_ABBREV", "CFW Read Cnt" },
            { "CNT_VOL_CFW_IO_READ_DESC", "The number of Cache-Fast-Write read operations, for a particular component over a particular time interval.  This counter generally applies only for CKD volumes." },

            { "CNT_VOL_CFW_IO_WRITE_NAME", "CFW Write I/O Count" },
            { "CNT_VOL_CFW_IO_WRITE_ABBREV", "CFW Write Cnt" },
            { "CNT_VOL_CFW_IO_WRITE_DESC", "The number of Cache-Fast-Write write operations, for a particular component over a particular time interval.  This counter generally applies only for CKD volumes." },

            { "CNT_VOL_CFW_HIT_READ_NAME", "CFW Read Cache Hit Count" },
            { "CNT_VOL_CFW_HIT_READ_ABBREV", "CFW Read Hits" },
            { "CNT_VOL_CFW_HIT_READ_DESC", "The number of cache hits for Cache-Fast-Write read operations, for a particular component over a particular time interval.  This counter generally applies only for CKD volumes." },

            { "CNT_VOL_CFW_HIT_WRITE_NAME", "CFW Write Cache Hit Count" },
            { "CNT_VOL_CFW_HIT_WRITE_ABBREV", "CFW Write Hits" },
            { "CNT_VOL_CFW_HIT_WRITE_DESC", "The number of cache hits for Cache-Fast-Write write operations, for a particular component over a particular time interval.  This counter generally applies only for CKD volumes." },

            { "CNT_VOL_XRC_READ_NAME", "XRC Read Count" },
            { "CNT_VOL_XRC_READ_ABBREV", "XRC Read Cnt" },
            { "CNT_VOL_XRC_READ_DESC", "The number of tracks read from Concurrent Copy or XRC Sidefile, for a particular component over a particular time interval.  This counter generally applies only for CKD volumes." },

            { "CNT_VOL_XRC_WRITE_NAME", "XRC Contaminating Write Count" },
            { "CNT_VOL_XRC_WRITE_ABBREV", "XRC Cont Write Cnt" },
            { "CNT_VOL_XRC_WRITE_DESC", "The number of contaminating writes for Concurrent Copy or XRC operations, for a particular component over a particular time interval.  This counter generally applies only for CKD volumes." },

            { "CNT_VOL_PPRC_XFER_NAME", "PPRC Transfer Count" },
            { "CNT_VOL_PPRC_XFER_ABBREV", "PPRC Cnt" },
            { "CNT_VOL_PPRC_XFER_DESC", "The number of tracks or portions of tracks transferred to the secondary device of a Peer-to-Peer Remote Copy pair, for a particular component over a particular time interval.  This counter represents the activity for only for source of the PPRC relationship, but not for the target." },

            { "CNT_VOL_ITA_IOS_NAME", "Irregular Track Access I/O Count" },
            { "CNT_VOL_ITA_IOS_ABBREV", "ITA Cnt" },
            { "CNT_VOL_ITA_IOS_DESC", "The number of irregular track access I/O requests, for a particular component over a particular time interval.  This counter generally applies only for CKD volumes." },

            { "CNT_VOL_ITA_HITS_NAME", "Irregular Track Access Cache Hit Count" },
            { "CNT_VOL_ITA_HITS_ABBREV", "ITA Hits" },
            { "CNT_VOL_ITA_HITS_DESC", "The number of cache hits for irregular track access I/O requests, for a particular component over a particular time interval.  This counter generally applies only for CKD volumes." },

            { "CNT_VOL_RANK_IOS_READ_NAME", "Disk Read I/O Count" },
            { "CNT_VOL_RANK_IOS_READ_ABBREV", "Dsk Read Cnt" },
            { "CNT_VOL_RANK_IOS_READ_DESC", "The number of read operations issued to the physical arrays associated with a particular component over a particular time interval." },

            { "CNT_VOL_RANK_IOS_WRITE_NAME", "Disk Write I/O Count" },
            { "CNT_VOL_RANK_IOS_WRITE_ABBREV", "Dsk Write Cnt" },
            { "CNT_VOL_RANK_IOS_WRITE_DESC", "The number of write operations issued to the physical arrays associated with a particular component over a particular time interval." },

            { "CNT_VOL_RANK_DATA_READ_NAME", "Disk Read Data Count" },
            { "CNT_VOL_RANK_DATA_READ_ABBREV", "Dsk Read Data Cnt" },
            { "CNT_VOL_RANK_DATA_READ_DESC", "The number of 128 kilobyte chunks (128*2^10 bytes) of data transferred for read operations issued to the physical arrays associated with a particular component over a particular time interval." },

            { "CNT_VOL_RANK_DATA_WRITE_NAME", "Disk Write Data Count" },
            { "CNT_VOL_RANK_DATA_WRITE_ABBREV", "Dsk Write Data Cnt" },
            { "CNT_VOL_RANK_DATA_WRITE_DESC", "The number of 128 kilobyte chunks (128*2^10 bytes) of data transferred for write operations issued to the physical arrays associated with a particular component over a particular time interval." },

            { "CNT_VOL_RANK_PERIOD_READ_NAME", "Disk Read Service Periods" },
            { "CNT_VOL_RANK_PERIOD_READ_ABBREV", "Dsk Read Svc Per" },
            { "CNT_VOL_RANK_PERIOD_READ_DESC", "The number of 16 millisecond periods that it took to service all read operations issued to the physical arrays associated with a particular component over a particular time interval." },

            { "CNT_VOL_RANK_PERIOD_WRITE_NAME", "Disk Write Service Periods" },
            { "CNT_VOL_RANK_PERIOD_WRITE_ABBREV", "Dsk Write Svc Per" },
            { "CNT_VOL_RANK_PERIOD_WRITE_DESC", "The number of 16 millisecond periods that it took to service all write operations issued to the physical arrays associated with a particular component over a particular time interval." },

            { "CNT_VOL_ICL_IOS_NAME", "Inhibit Cache Loading Read I/O Count" },
            { "CNT_VOL_ICL_IOS_ABBREV", "ICL Cnt" },
            { "CNT_VOL_ICL_IOS_DESC", "The number of Inhibit Cache Loading I/O operations, for a particular component over a particular time interval.  This counter generally applies only for CKD volumes." },

            { "CNT_VOL_BC_IOS_NAME", "Bypass Cache Write I/O Count" },
            { "CNT_VOL_BC_IOS_ABBREV", "BC Cnt" },
            { "CNT_VOL_BC_IOS_DESC", "The number of Bypass Cache I/O operations, for a particular component over a particular time interval.  This counter generally applies only for CKD volumes." },

            { "CNT_VOL_RANK_XFER_TIME_NAME", "Disk Transfer Time" },
            { "CNT_VOL_RANK_XFER_TIME_ABBREV", "Dsk Xfer Time" },
            { "CNT_VOL_RANK_XFER_TIME_DESC", "The number of milliseconds of I/O activity of the physical arrays associated with a particular component over a particular time interval.  This counter generally applies only for CKD volumes." },

            { "CNT_VOL_CACHE_HOLD_TIME_NAME", "Cache Holding Time" },
            { "CNT_VOL_CACHE_HOLD_TIME_ABBREV", "Cch Hold Time" },
            { "CNT_VOL_CACHE_HOLD_TIME_DESC", "The average cache holding time, in seconds, for I/O data in the subsystem controller cache.  Shorter time periods indicate adverse performance." },

            { "CNT_VOL_UTIL_PERC_NAME", "Utilization Percentage" },
            { "CNT_VOL_UTIL_PERC_ABBREV", "Util%" },
            { "CNT_VOL_UTIL_PERC_DESC", "The approximate utilization percentage for a particular component over a particular time interval.  The value is multiplied by 100 to gain 2 extra digits of precision, e.g. 3860 would indicate that the component is running at 38.6% of capacity.  The value may exceed 100% to indicate stress beyond the component's capacity." },

            { "CNT_VOL_READ_TRKS_NAME", "Read Track Count" },
            { "CNT_VOL_READ_TRKS_ABBREV", "Rd Trks" },
            { "CNT_VOL_READ_TRKS_DESC", "The number of cache track read operations for a particular component over a particular time interval." },

            { "CNT_VOL_WRITE_TRKS_NAME", "Write Track Count" },
            { "CNT_VOL_WRITE_TRKS_ABBREV", "Wr Trks" },
            { "CNT_VOL_WRITE_TRKS_DESC", "The number of cache track write operations for a particular component over a particular time interval." },

            { "CNT_VOL_WRITE_FAST_NAME", "Fast Write Mode Track Count" },
            { "CNT_VOL_WRITE_FAST_ABBREV", "Fast Trks" },
            { "CNT_VOL_WRITE_FAST_DESC", "The number of cache track that were processed in Fast-Write write mode, for a particular component over a particular time interval.  Included as part of 'Write Track Count'." },

            { "CNT_VOL_WRITE_THRU_NAME", "Write Through Mode Track Count" },
            { "CNT_VOL_WRITE_THRU_ABBREV", "Thru Trks" },
            { "CNT_VOL_WRITE_THRU_DESC", "The number of cache track that were processed in Write-Through write mode, for a particular component over a particular time interval.  Included as part of 'Write Track Count'." },

            { "CNT_VOL_WRITE_FLSH_NAME", "Flush Through Mode Track Count" },
            { "CNT_VOL_WRITE_FLSH_ABBREV", "Flsh Trks" },
            { "CNT_VOL_WRITE_FLSH_DESC", "The number of cache track that were processed in Flush-Through write mode, for a particular component over a particular time interval.  Included as part of 'Write Track Count'." },

            { "CNT_VOL_WRITE_OFLW_NAME", "Cache Overflow Mode Track Count" },
            { "CNT_VOL_WRITE_OFLW_ABBREV", "Oflw Trks" },
            { "CNT_VOL_WRITE_OFLW_DESC", "The number of cache track that were processed in Cache-Overflow write mode, for a particular component over a particular time interval.  Included as part of 'Write Track Count'." },

            { "CNT_VOL_READ_HIT_TRKS_NAME", "Read Track Cache Hits" },
            { "CNT_VOL_READ_HIT_TRKS_ABBREV", "Rd Trk Hits" },
            { "CNT_VOL_READ_HIT_TRKS_DESC", "The number of read track cache hits that were entirely serviced from prestaged or non-prestaged tracks, for a particular component over a particular time interval." },

            { "CNT_VOL_READ_HIT_SEC_NAME", "Read Track Cache Hits Sector Count" },
            { "CNT_VOL_READ_HIT_SEC_ABBREV", "Rd Trk Sectors" },
            { "CNT_VOL_READ_HIT_SEC_DESC", "The number of sectors read for cache hits that were entirely serviced from prestaged or non-prestaged tracks, for a particular component over a particular time interval." },

            { "CNT_VOL_READ_SEC_NAME", "Read Sector Count" },
            { "CNT_VOL_READ_SEC_ABBREV", "Rd Sectors" },
            { "CNT_VOL_READ_SEC_DESC", "The number of cache sectors read for a particular component over a particular time interval." },

            { "CNT_VOL_WRITE_SEC_NAME", "Write Sector Count" },
            { "CNT_VOL_WRITE_SEC_ABBREV", "Wr Sectors" },
            { "CNT_VOL_WRITE_SEC_DESC", "The number of cache sectors written for a particular component over a particular time interval." },

            { "CNT_VOL_WRITE_FAST_SEC_NAME", "Fast Write Mode Sector Count" },
            { "CNT_VOL_WRITE_FAST_SEC_ABBREV", "Fast Sectors" },
            { "CNT_VOL_WRITE_FAST_SEC_DESC", "The number of Written cache sectors processed in Fast-Write write mode, for a particular component over a particular time interval.  Included as part of 'Write Sector Count'." },

            { "CNT_VOL_WRITE_THRU_SEC_NAME", "Write Through Mode Sector Count" },
            { "CNT_VOL_WRITE_THRU_SEC_ABBREV", "Thru Sectors" },
            { "CNT_VOL_WRITE_THRU_SEC_DESC", "The number of Written cache sectors processed in Write-Through write mode, for a particular component over a particular time interval.  Included as part of 'Write Sector Count'." },

            { "CNT_VOL_WRITE_FLSH_SEC_NAME", "Flush Through Mode Sector Count" },
            { "CNT_VOL_WRITE_FLSH_SEC_ABBREV", "Flsh Sectors" },
            { "CNT_VOL_WRITE_FLSH_SEC_DESC", "The number of Written cache sectors processed in Flush-Through write mode, for a particular component over a particular time interval.  Included as part of 'Write Sector Count'." },

            { "CNT_VOL_WRITE_OFLW_SEC_NAME", "Cache Overflow Mode Sector Count" },
            { "CNT_VOL_WRITE_OFLW_SEC_ABBREV", "Oflw Sectors" },
            { "CNT_VOL_WRITE_OFLW_SEC_DESC", "The number of Written cache sectors processed in Cache-Overflow write mode, for a particular component over a particular time interval.  Included as part of 'Write Sector Count'." },

            { "CNT_VOL_PRESTAGE_TRKS_NAME", "Prestage Track Count" },
            { "CNT_VOL_PRESTAGE_TRKS_ABBREV", "Prestages" },
            { "CNT_VOL_PRESTAGE_TRKS_DESC", "The number of prestage reads (tracks of readahead data) initiated for a particular component over a particular time interval." },

            { "CNT_VOL_DESTAGE_TRKS_NAME", "Destage Track Count" },
            { "CNT_VOL_DESTAGE_TRKS_ABBREV", "Destages" },
            { "CNT_VOL_DESTAGE_TRKS_DESC", "The number of destage writes (tracks of dirty write data) initiated for a particular component over a particular time interval." },

            { "CNT_VOL_PRE_HIT_TRKS_NAME", "Prestage Tracks Cache Hits" },
            { "CNT_VOL_PRE_HIT_TRKS_ABBREV", "Prestg Hits" },
            { "CNT_VOL_PRE_HIT_TRKS_DESC", "The number of read track cache hits that were serviced from prestaged tracks, for a particular component over a particular time interval.  Included as part of 'Read Track Cache Hits'." },

            { "CNT_VOL_DE_HIT_TRKS_NAME", "Destage Tracks Cache Hits" },
            { "CNT_VOL_DE_HIT_TRKS_ABBREV", "Destg Hits" },
            { "CNT_VOL_DE_HIT_TRKS_DESC", "The number of write track cache hits for a particular component over a particular time interval, i.e. track writes which modified only data that was already marked \"dirty\" in the cache." },

            { "CNT_VOL_PRESTAGE_SEC_NAME", "Prestage Sector Count" },
            { "CNT_VOL_PRESTAGE_SEC_ABBREV", "Prestg Sectors" },
            { "CNT_VOL_PRESTAGE_SEC_DESC", "The number of prestage sectors (sectors of readahead data) initiated for a particular component over a particular time interval." },

            { "CNT_VOL_DESTAGE_SEC_NAME", "Destage Sector Count" },
            { "CNT_VOL_DESTAGE_SEC_ABBREV", "Destg Sectors" },
            { "CNT_VOL_DESTAGE_SEC_DESC", "The number of destage sectors (sectors of dirty write data) initiated for a particular component over a particular time interval." },

            { "CNT_VOL_PRESTAGE_HIT_SEC_NAME", "Prestage Tracks Cache Hits Sector Count" },
            { "CNT_VOL_PRESTAGE_HIT_SEC_ABBREV", "Prestg Hits Sectors" },
            { "CNT_VOL_PRESTAGE_HIT_SEC_DESC", "The number of sectors read for cache hits that were serviced from prestaged tracks, for a particular component over a particular time interval.  Included as part of 'Read Track Cache Hits Sector Count'." },

            { "CNT_VOL_DESTAGE_HIT_SEC_NAME", "Destage Tracks Cache Hits Sector Count" },
            { "CNT_VOL_DESTAGE_HIT_SEC_ABBREV", "Destg Hits Sectors" },
            { "CNT_VOL_DESTAGE_HIT_SEC_DESC", "The number of sectors written for cache hits for a particular component over a particular time interval, i.e. writes which modified only data that was already marked \"dirty\" in the cache." },

            { "CNT_VOL_READ_CACHE_NAME", "Read Cache KB Count" },
            { "CNT_VOL_READ_CACHE_ABBREV", "Rd Cch KB" },
            { "CNT_VOL_READ_CACHE_DESC", "The number of kilobytes (2^10 bytes) of read cache that was in use for a particular component over a particular time interval." },

            { "CNT_VOL_WRITE_CACHE_NAME", "Write Cache KB Count" },
            { "CNT_VOL_WRITE_CACHE_ABBREV", "Wr Cch KB" },
            { "CNT_VOL_WRITE_CACHE_DESC", "The number of kilobytes (2^10 bytes) of write cache that was in use for a particular component over a particular time interval." },

            { "CNT_VOL_PEAK_READ_TIME_NAME", "Peak Read Response Time" },
            { "CNT_VOL_PEAK_READ_TIME_ABBREV", "Peak Rd Time" },
            { "CNT_VOL_PEAK_READ_TIME_DESC", "The peak (worst) response time for disk reads, in microseconds, for a particular component over a particular time interval." },

            { "CNT_VOL_PEAK_WRITE_TIME_NAME", "Peak Write Response Time" },
            { "CNT_VOL_PEAK_WRITE_TIME_ABBREV", "Peak Wr Time" },
            { "CNT_VOL_PEAK_WRITE_TIME_DESC", "The peak (worst) response time for disk writes, in microseconds, for a particular component over a particular time interval." },

            { "CNT_VOL_GM_WRITE_ALL_NAME", "Global Mirror Write Count" },
            { "CNT_VOL_GM_WRITE_ALL_ABBREV", "GM Write Cnt" },
            { "CNT_VOL_GM_WRITE_ALL_DESC", "The number of write operations issued to the secondary site for Global Mirror, for a particular component over a particular time interval." },

            { "CNT_VOL_GM_WRITE_OLAP_NAME", "Global Mirror Overlapping Write Count" },
            { "CNT_VOL_GM_WRITE_OLAP_ABBREV", "GM Olap Cnt" },
            { "CNT_VOL_GM_WRITE_OLAP_DESC", "The number of serialized overlapping write operations encounterd at the primary site for Global Mirror, for a particular component over a particular time interval.  For SVC 4.3.1 and later, some overlapping writes are processed in parallel (are not serialized), so are excluded.  For earlier SVC versions, all overlapping writes were serialized." },

            { "CNT_VOL_GM_WRITE_TIME_NAME", "Global Mirror Service Time" },
            { "CNT_VOL_GM_WRITE_TIME_ABBREV", "GM Time" },
            { "CNT_VOL_GM_WRITE_TIME_DESC", "The number of additional milliseconds it took to service all secondary write operations for Global Mirror, over and above the time needed to service the primary writes, for a particular component over a particular time interval." },

            { "CNT_VOL_HPF_IO_READ_NAME", "HPF Read I/O Count" },
            { "CNT_VOL_HPF_IO_READ_ABBREV", "HPF Reads" },
            { "CNT_VOL_HPF_IO_READ_DESC", "The number of read I/O operations (both normal and sequential) that were issued via the High Performance FICON (HPF) feature of the storage subsystem, for a particular component over a particular time interval." },

            { "CNT_VOL_HPF_IO_WRITE_NAME", "HPF Write I/O Count" },
            { "CNT_VOL_HPF_IO_WRITE_ABBREV", "HPF Writes" },
            { "CNT_VOL_HPF_IO_WRITE_DESC", "The number of write I/O operations (both normal and sequential) that were issued via the High Performance FICON (HPF) feature of the storage subsystem, for a particular component over a particular time interval." },

            { "CNT_VOL_HOST_ATTR_TIME_NAME", "Overall Host Attributed Service Time" },
            { "CNT_VOL_HOST_ATTR_TIME_ABBREV", "Host Attrib Time" },
            { "CNT_VOL_HOST_ATTR_TIME_DESC", "The overall transfer latency for both reads and writes, in microseconds, excluding any status-only transfers.  This is the time taken for hosts to respond to transfer-ready notifications (for read) and the time taken for hosts to send the write data after receiving a transfer-ready notifications (for write), and can be used to diagnose slow hosts and poorly performing fabrics." },

            { "CNT_VOL_NPREF_NODE_IO_NAME", "Non-preferred Node I/O Count" },
            { "CNT_VOL_NPREF_NODE_IO_ABBREV", "Non-pref Node IO" },
            { "CNT_VOL_NPREF_NODE_IO_DESC", "The number of I/O operations (both read and write) that were performed via the non-preferred nodes of the VDisks.  This is a subset of the total I/O operations for the component and is normally expected to be 0." },

            { "CNT_VOL_NPREF_NODE_KB_NAME", "Non-preferred Node KB Count" },
            { "CNT_VOL_NPREF_NODE_KB_ABBREV", "Non-pref Node KB" },
            { "CNT_VOL_NPREF_NODE_KB_DESC", "The number of KB (both read and write) that were transferred via the non-preferred nodes of the VDisks.  This is a subset of the total KBs transferred for the component and is normally expected to be 0." },

            { "CNT_VOL_MAINT_OPS_NAME", "Maintenance Operations Count" },
            { "CNT_VOL_MAINT_OPS_ABBREV", "Maint Ops" },
            { "CNT_VOL_MAINT_OPS_DESC", "The number of all disk maintenance operations (SCSI commands such as: Verify, skip-mask, XOR read, XOR write-read, etc.) for a particular component over a particular time interval.  This is needed to understand the load on the component that may interfere with normal read and write operations." },

            { "CNT_VOL_CH_PERIOD_READ_NAME", "Read Cache Hit Service Periods Count" },
            { "CNT_VOL_CH_PERIOD_READ_ABBREV", "Read CH Time" },
            { "CNT_VOL_CH_PERIOD_READ_DESC", "The number of time periods that it took to service all read cache hit operations, for a particular component over a particular time interval.  The exact time period length is device dependent." },

            { "CNT_VOL_CH_PERIOD_WRITE_NAME", "Write Cache Hit Service Periods Count" },
            { "CNT_VOL_CH_PERIOD_WRITE_ABBREV", "Write CH Time" },
            { "CNT_VOL_CH_PERIOD_WRITE_DESC", "The number of time periods that it took to service all write cache hit operations, for a particular component over a particular time interval.  The exact time period length is device dependent." },

            { "CNT_VOL_CH_PERIOD_TOTAL_NAME", "Total Cache Hit Service Periods Count" },
            { "CNT_VOL_CH_PERIOD_TOTAL_ABBREV", "Total CH Time" },
            { "CNT_VOL_CH_PERIOD_TOTAL_DESC", "The number of time periods that it took to service all cache hit operations, for a particular component over a particular time interval.  The exact time period length is device dependent." },

            { "CNT_VOL_IDLE_PERIOD_NAME", "Idle Periods Count" },
            { "CNT_VOL_IDLE_PERIOD_ABBREV", "Idle Time" },
            { "CNT_VOL_IDLE_PERIOD_DESC", "The number of time periods during which the component was idle.  The exact time period length is device dependent." },

            { "CNT_VOL_MAINT_PERIOD_NAME", "Maintenance Service Periods Count" },
            { "CNT_VOL_MAINT_PERIOD_ABBREV", "Maint Time" },
            { "CNT_VOL_MAINT_PERIOD_DESC", "The number of time periods it took to service all disk maintenance operations, for a particular component over a particular time interval.  The exact time period length is device dependent." },

            { "CNT_VOL_IO_RD_HIT_SML_NAME", "Small Read Hit I/O Percentage" },
            { "CNT_VOL_IO_RD_HIT_SML_ABBREV", "Sml Rd Hit IO Perc" },
            { "CNT_VOL_IO_RD_HIT_SML_DESC", "Percentage of all I/Os that were read cache hits with small transfer sizes (0-8 KB), for a particular component over a particular time interval." },

            { "CNT_VOL_IO_RD_HIT_MED_NAME", "Medium Read Hit I/O Percentage" },
            { "CNT_VOL_IO_RD_HIT_MED_ABBREV", "Med Rd Hit IO Perc" },
            { "CNT_VOL_IO_RD_HIT_MED_DESC", "Percentage of all I/Os that were read cache hits with medium transfer sizes (8-64 KB), for a particular component over a particular time interval." },

            { "CNT_VOL_IO_RD_HIT_LRG_NAME", "Large Read Hit I/O Percentage" },
            { "CNT_VOL_IO_RD_HIT_LRG_ABBREV", "Lrg Rd Hit IO Perc" },
            { "CNT_VOL_IO_RD_HIT_LRG_DESC", "Percentage of all I/Os that were read cache hits with large transfer sizes (64-512 KB), for a particular component over a particular time interval." },

            { "CNT_VOL_IO_RD_HIT_HUG_NAME", "Very Large Read Hit I/O Percentage" },
            { "CNT_VOL_IO_RD_HIT_HUG_ABBREV", "Huge Rd Hit IO Perc" },
            { "CNT_VOL_IO_RD_HIT_HUG_DESC", "Percentage of all I/Os that were read cache hits with very large transfer sizes (>512 KB), for a particular component over a particular time interval." },

            { "CNT_VOL_IO_RD_MIS_SML_NAME", "Small Read Miss I/O Percentage" },
            { "CNT_VOL_IO_RD_MIS_SML_ABBREV", "Sml Rd Hit IO Perc" },
            { "CNT_VOL_IO_RD_MIS_SML_DESC", "Percentage of all I/Os that were read cache misses with small transfer sizes (0-8 KB), for a particular component over a particular time interval." },

            { "CNT_VOL_IO_RD_MIS_MED_NAME", "Medium Read Miss I/O Percentage" },
            { "CNT_VOL_IO_RD_MIS_MED_ABBREV", "Med Rd Miss IO Perc" },
            { "CNT_VOL_IO_RD_MIS_MED_DESC", "Percentage of all I/Os that were read cache misses with medium transfer sizes (8-64 KB), for a particular component over a particular time interval." },

            { "CNT_VOL_IO_RD_MIS_LRG_NAME", "Large Read Miss I/O Percentage" },
            { "CNT_VOL_IO_RD_MIS_LRG_ABBREV", "Lrg Rd Miss IO Perc" },
            { "CNT_VOL_IO_RD_MIS_LRG_DESC", "Percentage of all I/Os that were read cache misses with large transfer sizes (64-512 KB), for a particular component over a particular time interval." },

            { "CNT_VOL_IO_RD_MIS_HUG_NAME", "Very Large Read Miss I/O Percentage" },
            { "CNT_VOL_IO_RD_MIS_HUG_ABBREV", "Huge Rd Miss IO Perc" },
            { "CNT_VOL_IO_RD_MIS_HUG_DESC", "Percentage of all I/Os that were read cache misses with very large transfer sizes (>512 KB), for a particular component over a particular time interval." },

            { "CNT_VOL_IO_WR_HIT_SML_NAME", "Small Write Hit I/O Percentage" },
            { "CNT_VOL_IO_WR_HIT_SML_ABBREV", "Sml Wr Hit IO Perc" },
            { "CNT_VOL_IO_WR_HIT_SML_DESC", "Percentage of all I/Os that were write cache hits with small transfer sizes (0-8 KB), for a particular component over a particular time interval." },

            { "CNT_VOL_IO_WR_HIT_MED_NAME", "Medium Write Hit I/O Percentage" },
            { "CNT_VOL_IO_WR_HIT_MED_ABBREV", "Med Wr Hit IO Perc" },
            { "CNT_VOL_IO_WR_HIT_MED_DESC", "Percentage of all I/Os that were write cache hits with medium transfer sizes (8-64 KB), for a particular component over a particular time interval." },

            { "CNT_VOL_IO_WR_HIT_LRG_NAME", "Large Write Hit I/O Percentage" },
            { "CNT_VOL_IO_WR_HIT_LRG_ABBREV", "Lrg Wr Hit IO Perc" },
            { "CNT_VOL_IO_WR_HIT_LRG_DESC", "Percentage of all I/Os that were write cache hits with large transfer sizes (64-512 KB), for a particular component over a particular time interval." },

            { "CNT_VOL_IO_WR_HIT_HUG_NAME", "Very Large Write Hit I/O Percentage" },
            { "CNT_VOL_IO_WR_HIT_HUG_ABBREV", "Huge Wr Hit IO Perc" },
            { "CNT_VOL_IO_WR_HIT_HUG_DESC", "Percentage of all I/Os that were write cache hits with very large transfer sizes (>512 KB), for a particular component over a particular time interval." },

            { "CNT_VOL_IO_WR_MIS_SML_NAME", "Small Write Miss I/O Percentage" },
            { "CNT_VOL_IO_WR_MIS_SML_ABBREV", "Sml Wr Hit IO Perc" },
            { "CNT_VOL_IO_WR_MIS_SML_DESC", "Percentage of all I/Os that were write cache misses with small transfer sizes (0-8 KB), for a particular component over a particular time interval." },

            { "CNT_VOL_IO_WR_MIS_MED_NAME", "Medium Write Miss I/O Percentage" },
            { "CNT_VOL_IO_WR_MIS_MED_ABBREV", "Med Wr Miss IO Perc" },
            { "CNT_VOL_IO_WR_MIS_MED_DESC", "Percentage of all I/Os that were write cache misses with medium transfer sizes (8-64 KB), for a particular component over a particular time interval." },

            { "CNT_VOL_IO_WR_MIS_LRG_NAME", "Large Write Miss I/O Percentage" },
            { "CNT_VOL_IO_WR_MIS_LRG_ABBREV", "Lrg Wr Miss IO Perc" },
            { "CNT_VOL_IO_WR_MIS_LRG_DESC", "Percentage of all I/Os that were write cache misses with large transfer sizes (64-512 KB), for a particular component over a particular time interval." },

            { "CNT_VOL_IO_WR_MIS_HUG_NAME", "Very Large Write Miss I/O Percentage" },
            { "CNT_VOL_IO_WR_MIS_HUG_ABBREV", "Huge Wr Miss IO Perc" },
            { "CNT_VOL_IO_WR_MIS_HUG_DESC", "Percentage of all I/Os that were write cache misses with very large transfer sizes (>512 KB), for a particular component over a particular time interval." },

            { "CNT_VOL_KB_RD_HIT_SML_NAME", "Small Read Hit KB Percentage" },
            { "CNT_VOL_KB_RD_HIT_SML_ABBREV", "Sml Rd Hit KB Perc" },
            { "CNT_VOL_KB_RD_HIT_SML_DESC", "Percentage of all KB read that were cache hits and small transfer sizes (0-8 KB), for a particular component over a particular time interval." },

            { "CNT_VOL_KB_RD_HIT_MED_NAME", "Medium Read Hit KB Percentage" },
            { "CNT_VOL_KB_RD_HIT_MED_ABBREV", "Med Rd Hit KB Perc" },
            { "CNT_VOL_KB_RD_HIT_MED_DESC", "Percentage of all KB read that were cache hits and medium transfer sizes (8-64 KB), for a particular component over a particular time interval." },

            { "CNT_VOL_KB_RD_HIT_LRG_NAME", "Large Read Hit KB Percentage" },
            { "CNT_VOL_KB_RD_HIT_LRG_ABBREV", "Lrg Rd Hit KB Perc" },
            { "CNT_VOL_KB_RD_HIT_LRG_DESC", "Percentage of all KB read that were cache hits and large transfer sizes (64-512 KB), for a particular component over a particular time interval." },

            { "CNT_VOL_KB_RD_HIT_HUG_NAME", "Very Large Read Hit KB Percentage" },
            { "CNT_VOL_KB_RD_HIT_HUG_ABBREV", "Huge Rd Hit KB Perc" },
            { "CNT_VOL_KB_RD_HIT_HUG_DESC", "Percentage of all KB read that were cache hits and very large transfer sizes (>512 KB), for a particular component over a particular time interval." },

            { "CNT_VOL_KB_RD_MIS_SML_NAME", "Small Read Miss KB Percentage" },
            { "CNT_VOL_KB_RD_MIS_SML_ABBREV", "Sml Rd Hit KB Perc" },
            { "CNT_VOL_KB_RD_MIS_SML_DESC", "Percentage of all KB read that were cache misses and small transfer sizes (0-8 KB), for a particular component over a particular time interval." },

            { "CNT_VOL_KB_RD_MIS_MED_NAME", "Medium Read Miss KB Percentage" },
            { "CNT_VOL_KB_RD_MIS_MED_ABBREV", "Med Rd Miss KB Perc" },
            { "CNT_VOL_KB_RD_MIS_MED_DESC", "Percentage of all KB read that were cache misses and medium transfer sizes (8-64 KB), for a particular component over a particular time interval." },

            { "CNT_VOL_KB_RD_MIS_LRG_NAME", "Large Read Miss KB Percentage" },
            { "CNT_VOL_KB_RD_MIS_LRG_ABBREV", "Lrg Rd Miss KB Perc" },
            { "CNT_VOL_KB_RD_MIS_LRG_DESC", "Percentage of all KB read that were cache misses and large transfer sizes (64-512 KB), for a particular component over a particular time interval." },

            { "CNT_VOL_KB_RD_MIS_HUG_NAME", "Very Large Read Miss KB Percentage" },
            { "CNT_VOL_KB_RD_MIS_HUG_ABBREV", "Huge Rd Miss KB Perc" },
            { "CNT_VOL_KB_RD_MIS_HUG_DESC", "Percentage of all KB read that were cache misses and very large transfer sizes (>512 KB), for a particular component over a particular time interval." },

            { "CNT_VOL_KB_WR_HIT_SML_NAME", "Small Write Hit KB Percentage" },
            { "CNT_VOL_KB_WR_HIT_SML_ABBREV", "Sml Wr Hit KB Perc" },
            { "CNT_VOL_KB_WR_HIT_SML_DESC", "Percentage of all KB written that were cache hits and small transfer sizes (0-8 KB), for a particular component over a particular time interval." },

            { "CNT_VOL_KB_WR_HIT_MED_NAME", "Medium Write Hit KB Percentage" },
            { "CNT_VOL_KB_WR_HIT_MED_ABBREV", "Med Wr Hit KB Perc" },
            { "CNT_VOL_KB_WR_HIT_MED_DESC", "Percentage of all KB written that were cache hits and medium transfer sizes (8-64 KB), for a particular component over a particular time interval." },

            { "CNT_VOL_KB_WR_HIT_LRG_NAME", "Large Write Hit KB Percentage" },
            { "CNT_VOL_KB_WR_HIT_LRG_ABBREV", "Lrg Wr Hit KB Perc" },
            { "CNT_VOL_KB_WR_HIT_LRG_DESC", "Percentage of all KB written that were cache hits and large transfer sizes (64-512 KB), for a particular component over a particular time interval." },

            { "CNT_VOL_KB_WR_HIT_HUG_NAME", "Very Large Write Hit KB Percentage" },
            { "CNT_VOL_KB_WR_HIT_HUG_ABBREV", "Huge Wr Hit KB Perc" },
            { "CNT_VOL_KB_WR_HIT_HUG_DESC", "Percentage of all KB written that were cache hits and very large transfer sizes (>512 KB), for a particular component over a particular time interval." },

            { "CNT_VOL_KB_WR_MIS_SML_NAME", "Small Write Miss KB Percentage" },
            { "CNT_VOL_KB_WR_MIS_SML_ABBREV", "Sml Wr Hit KB Perc" },
            { "CNT_VOL_KB_WR_MIS_SML_DESC", "Percentage of all KB written that were cache misses and small transfer sizes (0-8 KB), for a particular component over a particular time interval." },

            { "CNT_VOL_KB_WR_MIS_MED_NAME", "Medium Write Miss KB Percentage" },
            { "CNT_VOL_KB_WR_MIS_MED_ABBREV", "Med Wr Miss KB Perc" },
            { "CNT_VOL_KB_WR_MIS_MED_DESC", "Percentage of all KB written that were cache misses and medium transfer sizes (8-64 KB), for a particular component over a particular time interval." },

            { "CNT_VOL_KB_WR_MIS_LRG_NAME", "Large Write Miss KB Percentage" },
            { "CNT_VOL_KB_WR_MIS_LRG_ABBREV", "Lrg Wr Miss KB Perc" },
            { "CNT_VOL_KB_WR_MIS_LRG_DESC", "Percentage of all KB written that were cache misses and large transfer sizes (64-512 KB), for a particular component over a particular time interval." },

            { "CNT_VOL_KB_WR_MIS_HUG_NAME", "Very Large Write Miss KB Percentage" },
            { "CNT_VOL_KB_WR_MIS_HUG_ABBREV", "Huge Wr Miss KB Perc" },
            { "CNT_VOL_KB_WR_MIS_HUG_DESC", "Percentage of all KB written that were cache misses and very large transfer sizes (>512 KB), for a particular component over a particular time interval." },

            { "CNT_VOL_TM_RD_HIT_SML_NAME", "Small Read Hit Time Percentage" },
            { "CNT_VOL_TM_RD_HIT_SML_ABBREV", "Sml Rd Hit Time Perc" },
            { "CNT_VOL_TM_RD_HIT_SML_DESC", "Percentage of all service time spent on read cache hits with small transfer sizes (0-8 KB), for a particular component over a particular time interval." },

            { "CNT_VOL_TM_RD_HIT_MED_NAME", "Medium Read Hit Time Percentage" },
            { "CNT_VOL_TM_RD_HIT_MED_ABBREV", "Med Rd Hit Time Perc" },
            { "CNT_VOL_TM_RD_HIT_MED_DESC", "Percentage of all service time spent on read cache hits with medium transfer sizes (8-64 KB), for a particular component over a particular time interval." },

            { "CNT_VOL_TM_RD_HIT_LRG_NAME", "Large Read Hit Time Percentage" },
            { "CNT_VOL_TM_RD_HIT_LRG_ABBREV", "Lrg Rd Hit Time Perc" },
            { "CNT_VOL_TM_RD_HIT_LRG_DESC", "Percentage of all service time spent on read cache hits with large transfer sizes (64-512 KB), for a particular component over a particular time interval." },

            { "CNT_VOL_TM_RD_HIT_HUG_NAME", "Very Large Read Hit Time Percentage" },
            { "CNT_VOL_TM_RD_HIT_HUG_ABBREV", "Huge Rd Hit Time Perc" },
            { "CNT_VOL_TM_RD_HIT_HUG_DESC", "Percentage of all service time spent on read cache hits with very large transfer sizes (>512 KB), for a particular component over a particular time interval." },

            { "CNT_VOL_TM_RD_MIS_SML_NAME", "Small Read Miss Time Percentage" },
            { "CNT_VOL_TM_RD_MIS_SML_ABBREV", "Sml Rd Hit Time Perc" },
            { "CNT_VOL_TM_RD_MIS_SML_DESC", "Percentage of all service time spent on read cache misses with small transfer sizes (0-8 KB), for a particular component over a particular time interval." },

            { "CNT_VOL_TM_RD_MIS_MED_NAME", "Medium Read Miss Time Percentage" },
            { "CNT_VOL_TM_RD_MIS_MED_ABBREV", "Med Rd Miss Time Perc" },
            { "CNT_VOL_TM_RD_MIS_MED_DESC", "Percentage of all service time spent on read cache misses with medium transfer sizes (8-64 KB), for a particular component over a particular time interval." },

            { "CNT_VOL_TM_RD_MIS_LRG_NAME", "Large Read Miss Time Percentage" },
            { "CNT_VOL_TM_RD_MIS_LRG_ABBREV", "Lrg Rd Miss Time Perc" },
            { "CNT_VOL_TM_RD_MIS_LRG_DESC", "Percentage of all service time spent on read cache misses with large transfer sizes (64-512 KB), for a particular component over a particular time interval." },

            { "CNT_VOL_TM_RD_MIS_HUG_NAME", "Very Large Read Miss Time Percentage" },
            { "CNT_VOL_TM_RD_MIS_HUG_ABBREV", "Huge Rd Miss Time Perc" },
            { "CNT_VOL_TM_RD_MIS_HUG_DESC", "Percentage of all service time spent on read cache misses with very large transfer sizes (>512 KB), for a particular component over a particular time interval." },

            { "CNT_VOL_TM_WR_HIT_SML_NAME", "Small Write Hit Time Percentage" },
            { "CNT_VOL_TM_WR_HIT_SML_ABBREV", "Sml Wr Hit Time Perc" },
            { "CNT_VOL_TM_WR_HIT_SML_DESC", "Percentage of all service time spent on write cache hits with small transfer sizes (0-8 KB), for a particular component over a particular time interval." },

            { "CNT_VOL_TM_WR_HIT_MED_NAME", "Medium Write Hit Time Percentage" },
            { "CNT_VOL_TM_WR_HIT_MED_ABBREV", "Med Wr Hit Time Perc" },
            { "CNT_VOL_TM_WR_HIT_MED_DESC", "Percentage of all service time spent on write cache hits with medium transfer sizes (8-64 KB), for a particular component over a particular time interval." },

            { "CNT_VOL_TM_WR_HIT_LRG_NAME", "Large Write Hit Time Percentage" },
            { "CNT_VOL_TM_WR_HIT_LRG_ABBREV", "Lrg Wr Hit Time Perc" },
            { "CNT_VOL_TM_WR_HIT_LRG_DESC", "Percentage of all service time spent on write cache hits with large transfer sizes (64-512 KB), for a particular component over a particular time interval." },

            { "CNT_VOL_TM_WR_HIT_HUG_NAME", "Very Large Write Hit Time Percentage" },
            { "CNT_VOL_TM_WR_HIT_HUG_ABBREV", "Huge Wr Hit Time Perc" },
            { "CNT_VOL_TM_WR_HIT_HUG_DESC", "Percentage of all service time spent on write cache hits with very large transfer sizes (>512 KB), for a particular component over a particular time interval." },

            { "CNT_VOL_TM_WR_MIS_SML_NAME", "Small Write Miss Time Percentage" },
            { "CNT_VOL_TM_WR_MIS_SML_ABBREV", "Sml Wr Hit Time Perc" },
            { "CNT_VOL_TM_WR_MIS_SML_DESC", "Percentage of all service time spent on write cache misses with small transfer sizes (0-8 KB), for a particular component over a particular time interval." },

            { "CNT_VOL_TM_WR_MIS_MED_NAME", "Medium Write Miss Time Percentage" },
            { "CNT_VOL_TM_WR_MIS_MED_ABBREV", "Med Wr Miss Time Perc" },
            { "CNT_VOL_TM_WR_MIS_MED_DESC", "Percentage of all service time spent on write cache misses with medium transfer sizes (8-64 KB), for a particular component over a particular time interval." },

            { "CNT_VOL_TM_WR_MIS_LRG_NAME", "Large Write Miss Time Percentage" },
            { "CNT_VOL_TM_WR_MIS_LRG_ABBREV", "Lrg Wr Miss Time Perc" },
            { "CNT_VOL_TM_WR_MIS_LRG_DESC", "Percentage of all service time spent on write cache misses with large transfer sizes (64-512 KB), for a particular component over a particular time interval." },

            { "CNT_VOL_TM_WR_MIS_HUG_NAME", "Very Large Write Miss Time Percentage" },
            { "CNT_VOL_TM_WR_MIS_HUG_ABBREV", "Huge Wr Miss Time Perc" },
            { "CNT_VOL_TM_WR_MIS_HUG_DESC", "Percentage of all service time spent on write cache misses with very large transfer sizes (>512 KB), for a particular component over a particular time interval." },

            { "CNT_VOL_RD_SSDHIT_NAME", "SSD Read Cache Hit Count" },
            { "CNT_VOL_RD_SSDHIT_ABBREV", "SSD Hits" },
            { "CNT_VOL_RD_SSDHIT_DESC", "The number of cache hits for read operations that occurred against SSD memory, for a particular component over a particular time interval.  This applies only for XIV storage systems which use SSD drives as an additional layer of caching.  This value is already included as part of the Total Read Cache Hit Count." },

            { "CNT_VOL_IO_RD_SSDHIT_SML_NAME", "Small SSD Read Hit I/O Percentage" },
            { "CNT_VOL_IO_RD_SSDHIT_SML_ABBREV", "Sml SSD Hit IO Perc" },
            { "CNT_VOL_IO_RD_SSDHIT_SML_DESC", "Percentage of all I/Os that were SSD read memory hits with small transfer sizes (0-8 KB), for a particular component over a particular time interval.  This applies only for XIV storage systems which use SSD drives as an additional layer of caching.  This value is already included as part of the Small Read Hit I/O Percentage." },

            { "CNT_VOL_IO_RD_SSDHIT_MED_NAME", "Medium SSD Read Hit I/O Percentage" },
            { "CNT_VOL_IO_RD_SSDHIT_MED_ABBREV", "Med SSD Hit IO Perc" },
            { "CNT_VOL_IO_RD_SSDHIT_MED_DESC", "Percentage of all I/Os that were SSD read memory hits with medium transfer sizes (8-64 KB), for a particular component over a particular time interval.  This applies only for XIV storage systems which use SSD drives as an additional layer of caching.  This value is already included as part of the Medium Read Hit I/O Percentage." },

            { "CNT_VOL_IO_RD_SSDHIT_LRG_NAME", "Large SSD Read Hit I/O Percentage" },
            { "CNT_VOL_IO_RD_SSDHIT_LRG_ABBREV", "Lrg SSD Hit IO Perc" },
            { "CNT_VOL_IO_RD_SSDHIT_LRG_DESC", "Percentage of all I/Os that were SSD read memory hits with large transfer sizes (64-512 KB), for a particular component over a particular time interval.  This applies only for XIV storage systems which use SSD drives as an additional layer of caching.  This value is already included as part of the Large Read Hit I/O Percentage." },

            { "CNT_VOL_IO_RD_SSDHIT_HUG_NAME", "Very Large SSD Read Hit I/O Percentage" },
            { "CNT_VOL_IO_RD_SSDHIT_HUG_ABBREV", "Huge SSD Hit IO Perc" },
            { "CNT_VOL_IO_RD_SSDHIT_HUG_DESC", "Percentage of all I/Os that were SSD read memory hits with very large transfer sizes (>512 KB), for a particular component over a particular time interval.  This applies only for XIV storage systems which use SSD drives as an additional layer of caching.  This value is already included as part of the Very Large Read Hit I/O Percentage." },

            { "CNT_VOL_KB_RD_SSDHIT_SML_NAME", "Small SSD Read Hit KB Percentage" },
            { "CNT_VOL_KB_RD_SSDHIT_SML_ABBREV", "Sml SSD Hit KB Perc" },
            { "CNT_VOL_KB_RD_SSDHIT_SML_DESC", "Percentage of all KB read that were SSD cache memory hits with small transfer sizes (0-8 KB), for a particular component over a particular time interval.  This applies only for XIV storage systems which use SSD drives as an additional layer of caching.  This value is already included as part of the Small Read Hit KB Percentage." },

            { "CNT_VOL_KB_RD_SSDHIT_MED_NAME", "Medium SSD Read Hit KB Percentage" },
            { "CNT_VOL_KB_RD_SSDHIT_MED_ABBREV", "Med SSD Hit KB Perc" },
            { "CNT_VOL_KB_RD_SSDHIT_MED_DESC", "Percentage of all KB read that were SSD cache memory hits with medium transfer sizes (8-64 KB), for a particular component over a particular time interval.  This applies only for XIV storage systems which use SSD drives as an additional layer of caching.  This value is already included as part of the Medium Read Hit KB Percentage." },

            { "CNT_VOL_KB_RD_SSDHIT_LRG_NAME", "Large SSD Read Hit KB Percentage" },
            { "CNT_VOL_KB_RD_SSDHIT_LRG_ABBREV", "Lrg SSD Hit KB Perc" },
            { "CNT_VOL_KB_RD_SSDHIT_LRG_DESC", "Percentage of all KB read that were SSD cache memory hits with large transfer sizes (64-512 KB), for a particular component over a particular time interval.  This applies only for XIV storage systems which use SSD drives as an additional layer of caching.  This value is already included as part of the Large Read Hit KB Percentage." },

            { "CNT_VOL_KB_RD_SSDHIT_HUG_NAME", "Very Large SSD Read Hit KB Percentage" },
            { "CNT_VOL_KB_RD_SSDHIT_HUG_ABBREV", "Huge SSD Hit KB Perc" },
            { "CNT_VOL_KB_RD_SSDHIT_HUG_DESC", "Percentage of all KB read that were SSD cache memory hits with very large transfer sizes (>512 KB), for a particular component over a particular time interval.  This applies only for XIV storage systems which use SSD drives as an additional layer of caching.  This value is already included as part of the Very Large Read Hit KB Percentage." },

            { "CNT_VOL_TM_RD_SSDHIT_SML_NAME", "Small SSD Read Hit Time Percentage" },
            { "CNT_VOL_TM_RD_SSDHIT_SML_ABBREV", "Sml SSD Hit Time Perc" },
            { "CNT_VOL_TM_RD_SSDHIT_SML_DESC", "Percentage of all service time spent on SSD read memory hits with small transfer sizes (0-8 KB), for a particular component over a particular time interval.  This applies only for XIV storage systems which use SSD drives as an additional layer of caching.  This value is already included as part of the Small Read Hit Time Percentage." },

            { "CNT_VOL_TM_RD_SSDHIT_MED_NAME", "Medium SSD Read Hit Time Percentage" },
            { "CNT_VOL_TM_RD_SSDHIT_MED_ABBREV", "Med SSD Hit Time Perc" },
            { "CNT_VOL_TM_RD_SSDHIT_MED_DESC", "Percentage of all service time spent on SSD read memory hits with medium transfer sizes (8-64 KB), for a particular component over a particular time interval.  This applies only for XIV storage systems which use SSD drives as an additional layer of caching.  This value is already included as part of the Medium Read Hit Time Percentage." },

            { "CNT_VOL_TM_RD_SSDHIT_LRG_NAME", "Large SSD Read Hit Time Percentage" },
            { "CNT_VOL_TM_RD_SSDHIT_LRG_ABBREV", "Lrg SSD Hit Time Perc" },
            { "CNT_VOL_TM_RD_SSDHIT_LRG_DESC", "Percentage of all service time spent on SSD read memory hits with large transfer sizes (64-512 KB), for a particular component over a particular time interval.  This applies only for XIV storage systems which use SSD drives as an additional layer of caching.  This value is already included as part of the Large Read Hit Time Percentage." },

            { "CNT_VOL_TM_RD_SSDHIT_HUG_NAME", "Very Large SSD Read Hit Time Percentage" },
            { "CNT_VOL_TM_RD_SSDHIT_HUG_ABBREV", "Huge SSD Hit Time Perc" },
            { "CNT_VOL_TM_RD_SSDHIT_HUG_DESC", "Percentage of all service time spent on SSD read memory hits with very large transfer sizes (>512 KB), for a particular component over a particular time interval.  This applies only for XIV storage systems which use SSD drives as an additional layer of caching.  This value is already included as part of the Very Large Read Hit Time Percentage." },

            { "CNT_VOL_DMM_PORT_UTIL_NAME", "Port Utilization Contribution" },
            { "CNT_VOL_DMM_PORT_UTIL_ABBREV", "Port Util Contr" },
            { "CNT_VOL_DMM_PORT_UTIL_DESC", "Estimated percentage that the workload of a particular component over a particular time interval contributes to the overall utilization percentage of the storage system ports." },

            { "CNT_VOL_DMM_HA_UTIL_NAME", "Host Adapter Utilization Contribution" },
            { "CNT_VOL_DMM_HA_UTIL_ABBREV", "HA Util Contr" },
            { "CNT_VOL_DMM_HA_UTIL_DESC", "Estimated percentage that the workload of a particular component over a particular time interval contributes to the overall utilization percentage of the storage system host adapters." },

            { "CNT_VOL_DMM_SMP_UTIL_NAME", "CPU Utilization Contribution" },
            { "CNT_VOL_DMM_SMP_UTIL_ABBREV", "CPU Util Contr" },
            { "CNT_VOL_DMM_SMP_UTIL_DESC", "Estimated percentage that the workload of a particular component over a particular time interval contributes to the overall CPU utilization percentage of the storage system controllers or nodes." },

            { "CNT_VOL_DMM_IM_UTIL_NAME", "IM CPU Utilization Contribution" },
            { "CNT_VOL_DMM_IM_UTIL_ABBREV", "IM CPU Util Contr" },
            { "CNT_VOL_DMM_IM_UTIL_DESC", "Estimated percentage that the workload of a particular component over a particular time interval contributes to the overall CPU utilization percentage of the XIV storage system interface modules." },

            { "CNT_VOL_DMM_DM_UTIL_NAME", "DM CPU Utilization Contribution" },
            { "CNT_VOL_DMM_DM_UTIL_ABBREV", "DM CPU Util Contr" },
            { "CNT_VOL_DMM_DM_UTIL_DESC", "Estimated percentage that the workload of a particular component over a particular time interval contributes to the overall CPU utilization percentage of the XIV storage system data modules." },

            { "CNT_VOL_DMM_BUS_UTIL_NAME", "Bus Utilization Contribution" },
            { "CNT_VOL_DMM_BUS_UTIL_ABBREV", "Bus Util Contr" },
            { "CNT_VOL_DMM_BUS_UTIL_DESC", "Estimated percentage that the workload of a particular component over a particular time interval contributes to the overall utilization percentage of the storage system bus." },

            { "CNT_VOL_DMM_DA_UTIL_NAME", "Device Adapter Utilization Contribution" },
            { "CNT_VOL_DMM_DA_UTIL_ABBREV", "DA Util Contr" },
            { "CNT_VOL_DMM_DA_UTIL_DESC", "Estimated percentage that the workload of a particular component over a particular time interval contributes to the overall utilization percentage of the storage system device adapters." },

            { "CNT_VOL_DMM_HDD_UTIL_NAME", "HDD Utilization Contribution" },
            { "CNT_VOL_DMM_HDD_UTIL_ABBREV", "HDD Util Contr" },
            { "CNT_VOL_DMM_HDD_UTIL_DESC", "Estimated percentage that the workload of a particular component over a particular time interval contributes to the overall disk utilization percentage of the storage system hard disk drives." },

            { "CNT_VOL_DMM_SSD_UTIL_NAME", "SSD Utilization Contribution" },
            { "CNT_VOL_DMM_SSD_UTIL_ABBREV", "SSD Util Contr" },
            { "CNT_VOL_DMM_SSD_UTIL_DESC", "Estimated percentage that the workload of a particular component over a particular time interval contributes to the overall disk utilization percentage of the storage system solid state drives (if any)." },

            { "CNT_VOL_POOL_ACTIVITY_NAME", "Pool Activity Score" },
            { "CNT_VOL_POOL_ACTIVITY_ABBREV", "Pool Act" },
            { "CNT_VOL_POOL_ACTIVITY_DESC", "A measure of the approximate amount of activity that occurred for a particular pool over a particular time interval.  The exact formula varies by storage system type, but is usually expressed in I/Os per sec per GiB." },

            { "CNT_DISK_IOS_READ_NAME", "Back-end Read I/O Count" },
            { "CNT_DISK_IOS_READ_ABBREV", "Dsk Read Cnt" },
            { "CNT_DISK_IOS_READ_DESC", "The total number of read operations performed by all disks (arrays) associated with a particular component, over a particular time interval." },

            { "CNT_DISK_IOS_WRITE_NAME", "Back-end Write I/O Count" },
            { "CNT_DISK_IOS_WRITE_ABBREV", "Dsk Write Cnt" },
            { "CNT_DISK_IOS_WRITE_DESC", "The total number of write operations performed by all disks (arrays) associated with a particular component, over a particular time interval." },

            { "CNT_DISK_IOS_TOTAL_NAME", "Total Back-end I/O Count" },
            { "CNT_DISK_IOS_TOTAL_ABBREV", "Tot DskIO Cnt" },
            { "CNT_DISK_IOS_TOTAL_DESC", "The total number of read and write operations performed by all disks (arrays) associated with a particular component, over a particular time interval." },

            { "CNT_DISK_KB_READ_NAME", "Back-end Read KB Count" },
            { "CNT_DISK_KB_READ_ABBREV", "Dsk Read KB Cnt" },
            { "CNT_DISK_KB_READ_DESC", "The number of kilobytes (2^10 bytes) of data transferred for read operations performed by all disks (arrays) associated with a particular component, over a particular time interval." },

            { "CNT_DISK_KB_WRITE_NAME", "Back-end Write KB Count" },
            { "CNT_DISK_KB_WRITE_ABBREV", "Dsk Write KB Cnt" },
            { "CNT_DISK_KB_WRITE_DESC", "The number of kilobytes (2^10 bytes) of data transferred for write operations performed by all disks (arrays) associated with a particular component, over a particular time interval." },

            { "CNT_DISK_DATA_READ_NAME", "Back-end Read Data Count" },
            { "CNT_DISK_DATA_READ_ABBREV", "Dsk Read Data Cnt" },
            { "CNT_DISK_DATA_READ_DESC", "The number of 128 kilobyte chunks (128*2^10 bytes) of data transferred for read operations performed by all disks (arrays) associated with a particular component, over a particular time interval." },

            { "CNT_DISK_DATA_WRITE_NAME", "Back-end Write Data Count" },
            { "CNT_DISK_DATA_WRITE_ABBREV", "Dsk Write Data Cnt" },
            { "CNT_DISK_DATA_WRITE_DESC", "The number of 128 kilobyte chunks (128*2^10 bytes) of data transferred for write operations performed by all disks (arrays) associated with a particular component, over a particular time interval." },

            { "CNT_DISK_TIME_READ_NAME", "Back-end Read Service Time" },
            { "CNT_DISK_TIME_READ_ABBREV", "Dsk Read Svc Time" },
            { "CNT_DISK_TIME_READ_DESC", "The number of milliseconds that it took to service all read operations to the disks (arrays) associated with a particular component, over a particular time interval." },

            { "CNT_DISK_TIME_WRITE_NAME", "Back-end Write Service Time" },
            { "CNT_DISK_TIME_WRITE_ABBREV", "Dsk Write Svc Time" },
            { "CNT_DISK_TIME_WRITE_DESC", "The number of milliseconds that it took to service all write operations to the disks (arrays) associated with a particular component, over a particular time interval." },

            { "CNT_DISK_PERIOD_READ_NAME", "Back-end Read Service Periods" },
            { "CNT_DISK_PERIOD_READ_ABBREV", "Dsk Read Svc Per" },
            { "CNT_DISK_PERIOD_READ_DESC", "The number of 16 millisecond periods that it took to service all read operations to the disks (arrays) associated with a particular component, over a particular time interval." },

            { "CNT_DISK_PERIOD_WRITE_NAME", "Back-end Write Service Periods" },
            { "CNT_DISK_PERIOD_WRITE_ABBREV", "Dsk Write Svc Per" },
            { "CNT_DISK_PERIOD_WRITE_DESC", "The number of 16 millisecond periods that it took to service all write operations to the disks (arrays) associated with a particular component, over a particular time interval." },

            { "CNT_DISK_QUEUE_READ_NAME", "Back-end Read Queued Service Time" },
            { "CNT_DISK_QUEUE_READ_ABBREV", "Dsk Read QTime" },
            { "CNT_DISK_QUEUE_READ_DESC", "The number of milliseconds that it took to service all read operations to the disks (arrays) associated with a particular component, over a particular time interval.  This includes the time that pending I/O operations spent on the queue waiting to be issued to the back-end disk device." },

            { "CNT_DISK_QUEUE_WRITE_NAME", "Back-end Write Queued Service Time" },
            { "CNT_DISK_QUEUE_WRITE_ABBREV", "Dsk Write QTime" },
            { "CNT_DISK_QUEUE_WRITE_DESC", "The number of milliseconds that it took to service all write operations to the disks (arrays) associated with a particular component, over a particular time interval.  This includes the time that pending I/O operations spent on the queue waiting to be issued to the back-end disk device." },

            { "CNT_DISK_PEAK_RT_READ_NAME", "Back-end Peak Read Response Time" },
            { "CNT_DISK_PEAK_RT_READ_ABBREV", "Dsk Read PeakRT" },
            { "CNT_DISK_PEAK_RT_READ_DESC", "The peak (worst) response time for disk reads for a particular component over a particular time interval, in microseconds.  For SVC, this is the peak external response time fo the MDisk(s)." },

            { "CNT_DISK_PEAK_RT_WRITE_NAME", "Back-end Peak Write Response Time" },
            { "CNT_DISK_PEAK_RT_WRITE_ABBREV", "Dsk Write PeakRT" },
            { "CNT_DISK_PEAK_RT_WRITE_DESC", "The peak (worst) response time for disk writes for a particular component over a particular time interval, in microseconds.  For SVC, this is the peak external response time fo the MDisk(s)." },

            { "CNT_DISK_PEAK_QT_READ_NAME", "Back-end Peak Read Queued Time" },
            { "CNT_DISK_PEAK_QT_READ_ABBREV", "Dsk Read PeakQT" },
            { "CNT_DISK_PEAK_QT_READ_DESC", "The peak (worst) queue time for disk reads for a particular component over a particular time interval, in microseconds, i.e. the amount of time that pending I/O operations spent on the queue waiting to be issued to the back-end disk device." },

            { "CNT_DISK_PEAK_QT_WRITE_NAME", "Back-end Peak Write Queued Time" },
            { "CNT_DISK_PEAK_QT_WRITE_ABBREV", "Dsk Write PeakQT" },
            { "CNT_DISK_PEAK_QT_WRITE_DESC", "The peak (worst) queue time for disk writes for a particular component over a particular time interval, in microseconds, i.e. the amount of time that pending I/O operations spent on the queue waiting to be issued to the back-end disk device." },

            { "CNT_PORT_IO_SEND_NAME", "Port Send I/O Count" },
            { "CNT_PORT_IO_SEND_ABBREV", "Port Send Cnt" },
            { "CNT_PORT_IO_SEND_DESC", "The number of read operations performed (or write operations initiated) by the port(s) associated with a particular component, over a particular time interval." },

            { "CNT_PORT_IO_RECV_NAME", "Port Receive I/O Count" },
            { "CNT_PORT_IO_RECV_ABBREV", "Port Recv Cnt" },
            { "CNT_PORT_IO_RECV_DESC", "The number of write operations performed (or read operations initiated) by the port(s) associated with a particular component, over a particular time interval." },

            { "CNT_PORT_IO_TOTAL_NAME", "Total Port I/O Count" },
            { "CNT_PORT_IO_TOTAL_ABBREV", "Tot Port Cnt" },
            { "CNT_PORT_IO_TOTAL_DESC", "The number of read and write operations performed by the port(s) associated with a particular component, over a particular time interval." },

            { "CNT_PORT_PKT_SEND_NAME", "Port Send frame Count" },
            { "CNT_PORT_PKT_SEND_ABBREV", "Port Send Frms" },
            { "CNT_PORT_PKT_SEND_DESC", "The number of frames sent by the port(s) associated with a particular component, over a particular time interval." },

            { "CNT_PORT_PKT_RECV_NAME", "Port Receive Frame Count" },
            { "CNT_PORT_PKT_RECV_ABBREV", "Port Recv Frms" },
            { "CNT_PORT_PKT_RECV_DESC", "The number of frames received by the port(s) associated with a particular component, over a particular time interval." },

            { "CNT_PORT_PKT_TOTAL_NAME", "Total Port Frame Count" },
            { "CNT_PORT_PKT_TOTAL_ABBREV", "Tot Port Frms" },
            { "CNT_PORT_PKT_TOTAL_DESC", "The number of frames sent and received by the port(s) associated with a particular component, over a particular time interval." },

            { "CNT_PORT_IO_FB_SEND_NAME", "Port FB Send I/O Count" },
            { "CNT_PORT_IO_FB_SEND_ABBREV", "Port FB Send Cnt" },
            { "CNT_PORT_IO_FB_SEND_DESC", "The number of SCSI Fixed-Block read operations processed by the port(s) associated with a particular component, over a particular time interval." },

            { "CNT_PORT_IO_FB_RECV_NAME", "Port FB Receive I/O Count" },
            { "CNT_PORT_IO_FB_RECV_ABBREV", "Port FB Recv Cnt" },
            { "CNT_PORT_IO_FB_RECV_DESC", "The number of SCSI Fixed-Block write operations processed by the port(s) associated with a particular component, over a particular time interval." },

            { "CNT_PORT_IO_CKD_SEND_NAME", "Port CKD Send I/O Count" },
            { "CNT_PORT_IO_CKD_SEND_ABBREV", "Port CKD Send Cnt" },
            { "CNT_PORT_IO_CKD_SEND_DESC", "The number of Count-Key-Data read operations processed by the port(s) associated with a particular component, over a particular time interval." },

            { "CNT_PORT_IO_CKD_RECV_NAME", "Port CKD Receive I/O Count" },
            { "CNT_PORT_IO_CKD_RECV_ABBREV", "Port CKD Recv Cnt" },
            { "CNT_PORT_IO_CKD_RECV_DESC", "The number of Count-Key-Data write operations processed by the port(s) associated with a particular component, over a particular time interval." },

            { "CNT_PORT_IO_PPRC_SEND_NAME", "Port PPRC Send I/O Count" },
            { "CNT_PORT_IO_PPRC_SEND_ABBREV", "Port PPRC Send Cnt" },
            { "CNT_PORT_IO_PPRC_SEND_DESC", "The number of write operations initiated by the primary device(s) of Peer-to-Peer Remote Copy pair(s), via the port(s) associated with a particular component, over a particular time interval." },

            { "CNT_PORT_IO_PPRC_RECV_NAME", "Port PPRC Receive I/O Count" },
            { "CNT_PORT_IO_PPRC_RECV_ABBREV", "Port PPRC Recv Cnt" },
            { "CNT_PORT_IO_PPRC_RECV_DESC", "The number of write operations processed by the secondary device(s) of Peer-to-Peer Remote Copy pair(s), via the port(s) associated with a particular component, over a particular time interval." },

            { "CNT_PORT_KB_SEND_NAME", "Port Send KB Count" },
            { "CNT_PORT_KB_SEND_ABBREV", "Port Send KB" },
            { "CNT_PORT_KB_SEND_DESC", "The number of kilobytes (2^10 bytes) of data sent via the port(s) associated with a particular component, over a particular time interval." },

            { "CNT_PORT_KB_RECV_NAME", "Port Receive KB Count" },
            { "CNT_PORT_KB_RECV_ABBREV", "Port Recv KB" },
            { "CNT_PORT_KB_RECV_DESC", "The number of kilobytes (2^10 bytes) of data received via the port(s) associated with a particular component, over a particular time interval." },

            { "CNT_PORT_KB_TOTAL_NAME", "Total Port KB Count" },
            { "CNT_PORT_KB_TOTAL_ABBREV", "Tot Port KB" },
            { "CNT_PORT_KB_TOTAL_DESC", "The total number of kilobytes (2^10 bytes) of data sent and received via the port(s) associated with a particular component, over a particular time interval." },

            { "CNT_PORT_KB_PEAK_SEND_NAME", "Port Peak Send Data Rate" },
            { "CNT_PORT_KB_PEAK_SEND_ABBREV", "Peak bytes/sec sent" },
            { "CNT_PORT_KB_PEAK_SEND_DESC", "The maximum number of bytes per seconds sent via the port(s) associated with a particular component, over a particular time interval." },

            { "CNT_PORT_KB_PEAK_RECV_NAME", "Port Peak Receive Data Rate" },
            { "CNT_PORT_KB_PEAK_RECV_ABBREV", "Peak bytes/sec recv" },
            { "CNT_PORT_KB_PEAK_RECV_DESC", "The maximum number of bytes per seconds received via the port(s) associated with a particular component, over a particular time interval." },

            { "CNT_PORT_DATA_FB_SEND_NAME", "Port FB Send Data Count" },
            { "CNT_PORT_DATA_FB_SEND_ABBREV", "Port FB Send Data Cnt" },
            { "CNT_PORT_DATA_FB_SEND_DESC", "The number of 128 kilobyte chunks (128*2^10 bytes) of data sent for SCSI Fixed-Block requests, via the port(s) associated with a particular component, over a particular time interval." },

            { "CNT_PORT_DATA_FB_RECV_NAME", "Port FB Receive Data Count" },
            { "CNT_PORT_DATA_FB_RECV_ABBREV", "Port FB Recv Data Cnt" },
            { "CNT_PORT_DATA_FB_RECV_DESC", "The number of 128 kilobyte chunks (128*2^10 bytes) of data received for SCSI Fixed-Block requests, via the port(s) associated with a particular component, over a particular time interval." },

            { "CNT_PORT_DATA_CKD_SEND_NAME", "Port CKD Send Data Count" },
            { "CNT_PORT_DATA_CKD_SEND_ABBREV", "Port CKD Send Data Cnt" },
            { "CNT_PORT_DATA_CKD_SEND_DESC", "The number of 128 kilobyte chunks (128*2^10 bytes) of data sent for Count-Key_Data requests, via the port(s) associated with a particular component, over a particular time interval." },

            { "CNT_PORT_DATA_CKD_RECV_NAME", "Port CKD Receive Data Count" },
            { "CNT_PORT_DATA_CKD_RECV_ABBREV", "Port CKD Recv Data Cnt" },
            { "CNT_PORT_DATA_CKD_RECV_DESC", "The number of 128 kilobyte chunks (128*2^10 bytes) of data received for Count-Key_Data requests, via the port(s) associated with a particular component, over a particular time interval." },

            { "CNT_PORT_DATA_PPRC_SEND_NAME", "Port PPRC Send Data Count" },
            { "CNT_PORT_DATA_PPRC_SEND_ABBREV", "Port PPRC Send Data Cnt" },
            { "CNT_PORT_DATA_PPRC_SEND_DESC", "The number of 128 kilobyte chunks (128*2^10 bytes) of data sent by the primary device(s) of Peer-to-Peer Remote Copy pair(s), via the port(s) associated with a particular component, over a particular time interval." },

            { "CNT_PORT_DATA_PPRC_RECV_NAME", "Port PPRC Receive Data Count" },
            { "CNT_PORT_DATA_PPRC_RECV_ABBREV", "Port PPRC Recv Data Cnt" },
            { "CNT_PORT_DATA_PPRC_RECV_DESC", "The number of 128 kilobyte chunks (128*2^10 bytes) of data received by the secondary device(s) of Peer-to-Peer Remote Copy pair(s), via the port(s) associated with a particular component, over a particular time interval." },

            { "CNT_PORT_TIME_SEND_NAME", "Port Send Service Time" },
            { "CNT_PORT_TIME_SEND_ABBREV", "Port Send Svc Time" },
            { "CNT_PORT_TIME_SEND_DESC", "The number of milliseconds that it took to service all send operations, for the port(s) associated with a particular component, over a particular time interval." },

            { "CNT_PORT_TIME_RECV_NAME", "Port Receive Service Time" },
            { "CNT_PORT_TIME_RECV_ABBREV", "Port Recv Svc Time" },
            { "CNT_PORT_TIME_RECV_DESC", "The number of milliseconds that it took to service all receive operations, for the port(s) associated with a particular component, over a particular time interval." },

            { "CNT_PORT_TIME_TOTAL_NAME", "Total Port Service Time" },
            { "CNT_PORT_TIME_TOTAL_ABBREV", "Tot Port Svc Time" },
            { "CNT_PORT_TIME_TOTAL_DESC", "The number of milliseconds that it took to service all send and receive operations, for the port(s) associated with a particular component, over a particular time interval." },

            { "CNT_PORT_PERIOD_FB_SEND_NAME", "Port FB Send Service Periods" },
            { "CNT_PORT_PERIOD_FB_SEND_ABBREV", "Port DB Send Svc Per" },
            { "CNT_PORT_PERIOD_FB_SEND_DESC", "The number of 16 millisecond periods that it took to service all SCSI Fixed-Block read operations, for the port(s) associated with a particular component, over a particular time interval." },

            { "CNT_PORT_PERIOD_FB_RECV_NAME", "Port FB Receive Service Periods" },
            { "CNT_PORT_PERIOD_FB_RECV_ABBREV", "Port FB Recv Svc Per" },
            { "CNT_PORT_PERIOD_FB_RECV_DESC", "The number of 16 millisecond periods that it took to service all SCSI Fixed-Block write operations, for the port(s) associated with a particular component, over a particular time interval." },

            { "CNT_PORT_PERIOD_CKD_SEND_NAME", "Port CKD Send Service Periods" },
            { "CNT_PORT_PERIOD_CKD_SEND_ABBREV", "Port CKD Send Svc Per" },
            { "CNT_PORT_PERIOD_CKD_SEND_DESC", "The number of 16 millisecond periods that it took to service all Count-Key_Data read operations, for the port(s) associated with a particular component, over a particular time interval." },

            { "CNT_PORT_PERIOD_CKD_RECV_NAME", "Port CKD Receive Service Periods" },
            { "CNT_PORT_PERIOD_CKD_RECV_ABBREV", "Port CKD Recv Svc Per" },
            { "CNT_PORT_PERIOD_CKD_RECV_DESC", "The number of 16 millisecond periods that it took to service all Count-Key_Data write operations, for the port(s) associated with a particular component, over a particular time interval." },

            { "CNT_PORT_PERIOD_PPRC_SEND_NAME", "Port PPRC Send Service Periods" },
            { "CNT_PORT_PERIOD_PPRC_SEND_ABBREV", "Port PPRC Send Svc Per" },
            { "CNT_PORT_PERIOD_PPRC_SEND_DESC", "The number of 16 millisecond periods that it took to service all write operations initiated by the primary device(s) of Peer-to-Peer Remote Copy Pair(s), via the port(s) associated with a particular component, over a particular time interval." },

            { "CNT_PORT_PERIOD_PPRC_RECV_NAME", "Port PPRC Receive Service Periods" },
            { "CNT_PORT_PERIOD_PPRC_RECV_ABBREV", "Port PPRC Recv Svc Per" },
            { "CNT_PORT_PERIOD_PPRC_RECV_DESC", "The number of 16 millisecond periods that it took to service all write operations received by the secondary device(s) of Peer-to-Peer Remote Copy Pair(s), via the port(s) associated with a particular component, over a particular time interval." },

            { "CNT_PORT_HOST_SEND_IO_NAME", "Port to Host Send I/O Count" },
            { "CNT_PORT_HOST_SEND_IO_ABBREV", "Port2Host Send IOs" },
            { "CNT_PORT_HOST_SEND_IO_DESC", "The number of exchanges (I/Os) initiated to host computers from a particular component over a particular time interval." },

            { "CNT_PORT_HOST_RECV_IO_NAME", "Port to Host Receive I/O Count" },
            { "CNT_PORT_HOST_RECV_IO_ABBREV", "Port2Host Recv IOs" },
            { "CNT_PORT_HOST_RECV_IO_DESC", "The number of exchanges (I/Os) received from host computers by a particular component over a particular time interval." },

            { "CNT_PORT_DISK_SEND_IO_NAME", "Port to Disk Send I/O Count" },
            { "CNT_PORT_DISK_SEND_IO_ABBREV", "Port2Disk Send IOs" },
            { "CNT_PORT_DISK_SEND_IO_DESC", "The number of exchanges (I/Os) initiated to storage subsystems from a particular component over a particular time interval." },

            { "CNT_PORT_DISK_RECV_IO_NAME", "Port to Disk Receive I/O Count" },
            { "CNT_PORT_DISK_RECV_IO_ABBREV", "Port2Disk Recv IOs" },
            { "CNT_PORT_DISK_RECV_IO_DESC", "The number of exchanges (I/Os) received from storage subsystems by a particular component over a particular time interval." },

            { "CNT_PORT_LOCL_SEND_IO_NAME", "Port to Local Send I/O Count" },
            { "CNT_PORT_LOCL_SEND_IO_ABBREV", "Port2Loc Send IOs" },
            { "CNT_PORT_LOCL_SEND_IO_DESC", "The number of exchanges (I/Os) initiated to other nodes on the local SVC cluster from a particular component over a particular time interval." },

            { "CNT_PORT_LOCL_RECV_IO_NAME", "Port to Local Receive I/O Count" },
            { "CNT_PORT_LOCL_RECV_IO_ABBREV", "Port2Loc Recv IOs" },
            { "CNT_PORT_LOCL_RECV_IO_DESC", "The number of exchanges (I/Os) received from other nodes on the local SVC cluster by a particular component over a particular time interval." },

            { "CNT_PORT_RMOT_SEND_IO_NAME", "Port to Remote Send I/O Count" },
            { "CNT_PORT_RMOT_SEND_IO_ABBREV", "Port2Rem Send IOs" },
            { "CNT_PORT_RMOT_SEND_IO_DESC", "The number of exchanges (I/Os) initiated to remote SVC clusters from a particular component over a particular time interval." },

            { "CNT_PORT_RMOT_RECV_IO_NAME", "Port to Remote Receive I/O Count" },
            { "CNT_PORT_RMOT_RECV_IO_ABBREV", "Port2Rem Recv IOs" },
            { "CNT_PORT_RMOT_RECV_IO_DESC", "The number of exchanges (I/Os) received from remote SVC clusters by a particular component over a particular time interval." },

            { "CNT_PORT_HOST_SEND_KB_NAME", "Port to Host Send KB Count" },
            { "CNT_PORT_HOST_SEND_KB_ABBREV", "Port2Host Send KB" },
            { "CNT_PORT_HOST_SEND_KB_DESC", "The number of kilobytes (2^10 bytes) of data sent to host computers from a particular component over a particular time interval." },

            { "CNT_PORT_HOST_RECV_KB_NAME", "Port to Host Receive KB Count" },
            { "CNT_PORT_HOST_RECV_KB_ABBREV", "Port2Host Recv KB" },
            { "CNT_PORT_HOST_RECV_KB_DESC", "The number of kilobytes (2^10 bytes) of data received from host computers by a particular component over a particular time interval." },

            { "CNT_PORT_DISK_SEND_KB_NAME", "Port to Disk Send KB Count" },
            { "CNT_PORT_DISK_SEND_KB_ABBREV", "Port2Disk Send KB" },
            { "CNT_PORT_DISK_SEND_KB_DESC", "The number of kilobytes (2^10 bytes) of data sent to storage subsystems from a particular component over a particular time interval." },

            { "CNT_PORT_DISK_RECV_KB_NAME", "Port to Disk Receive KB Count" },
            { "CNT_PORT_DISK_RECV_KB_ABBREV", "Port2Disk Recv KB" },
            { "CNT_PORT_DISK_RECV_KB_DESC", "The number of kilobytes (2^10 bytes) of data received from storage subsystems by a particular component over a particular time interval." },

            { "CNT_PORT_LOCL_SEND_KB_NAME", "Port to Local Send KB Count" },
            { "CNT_PORT_LOCL_SEND_KB_ABBREV", "Port2Loc Send KB" },
            { "CNT_PORT_LOCL_SEND_KB_DESC", "The number of kilobytes (2^10 bytes) of data sent to other nodes on the local SVC cluster from a particular component over a particular time interval." },

            { "CNT_PORT_LOCL_RECV_KB_NAME", "Port to Local Receive KB Count" },
            { "CNT_PORT_LOCL_RECV_KB_ABBREV", "Port2Loc Recv KB" },
            { "CNT_PORT_LOCL_RECV_KB_DESC", "The number of kilobytes (2^10 bytes) of data received from other nodes on the local SVC cluster by a particular component over a particular time interval." },

            { "CNT_PORT_RMOT_SEND_KB_NAME", "Port to Remote Send KB Count" },
            { "CNT_PORT_RMOT_SEND_KB_ABBREV", "Port2Rem Send KB" },
            { "CNT_PORT_RMOT_SEND_KB_DESC", "The number of kilobytes (2^10 bytes) of data sent to remote SVC clusters from a particular component over a particular time interval." },

            { "CNT_PORT_RMOT_RECV_KB_NAME", "Port to Remote Receive KB Count" },
            { "CNT_PORT_RMOT_RECV_KB_ABBREV", "Port2Rem Recv KB" },
            { "CNT_PORT_RMOT_RECV_KB_DESC", "The number of kilobytes (2^10 bytes) of data received from remote SVC clusters by a particular component over a particular time interval." },

            { "CNT_PORT_LOCL_SEND_TIME_NAME", "Port to Local Send Service Time" },
            { "CNT_PORT_LOCL_SEND_TIME_ABBREV", "Port2Loc Send Svc Time" },
            { "CNT_PORT_LOCL_SEND_TIME_DESC", "The number of milliseconds it took to service all send operations to other nodes on the local SVC cluster, for a particular component over a particular time interval.  For SVC, this is the external service time of the transfers." },

            { "CNT_PORT_LOCL_RECV_TIME_NAME", "Port to Local Receive Service Time" },
            { "CNT_PORT_LOCL_RECV_TIME_ABBREV", "Port2Loc Recv Svc Time" },
            { "CNT_PORT_LOCL_RECV_TIME_DESC", "The number of milliseconds it took to service all receive operations from other nodes on the local SVC cluster, for a particular component over a particular time interval.  For SVC, this is the external service time of the transfers." },

            { "CNT_PORT_LOCL_SEND_QUEUE_NAME", "Port to Local Send Queued Service Time" },
            { "CNT_PORT_LOCL_SEND_QUEUE_ABBREV", "Port2Loc Send Qud Time" },
            { "CNT_PORT_LOCL_SEND_QUEUE_DESC", "The number of milliseconds it took to service all send operations to other nodes on the local SVC cluster, including the time that pending operations spent on the queue before being issued, for a particular component over a particular time interval.  For SVC, this is the queued service time of the transfers." },

            { "CNT_PORT_LOCL_RECV_QUEUE_NAME", "Port to Local Receive Queued Service Time" },
            { "CNT_PORT_LOCL_RECV_QUEUE_ABBREV", "Port2Loc Recv Qud Time" },
            { "CNT_PORT_LOCL_RECV_QUEUE_DESC", "The number of milliseconds it took to service all receive operations from other nodes on the local SVC cluster, including the time that pending operations spent on the queue before being issued, for a particular component over a particular time interval.  For SVC, this is the queued service time of the transfers." },

            { "CNT_PORT_RMOT_SEND_TIME_NAME", "Port to Remote Send Service Time" },
            { "CNT_PORT_RMOT_SEND_TIME_ABBREV", "Port2Rem Send Svc Time" },
            { "CNT_PORT_RMOT_SEND_TIME_DESC", "The number of milliseconds it took to service all send operations to nodes on the remote SVC cluster, for a particular component over a particular time interval.  For SVC, this is the external service time of the transfers." },

            { "CNT_PORT_RMOT_RECV_TIME_NAME", "Port to Remote Receive Service Time" },
            { "CNT_PORT_RMOT_RECV_TIME_ABBREV", "Port2Rem Recv Svc Time" },
            { "CNT_PORT_RMOT_RECV_TIME_DESC", "The number of milliseconds it took to service all receive operations from nodes on the remote SVC cluster, for a particular component over a particular time interval.  For SVC, this is the external service time of the transfers." },

            { "CNT_PORT_RMOT_SEND_QUEUE_NAME", "Port to Remote Send Queued Service Time" },
            { "CNT_PORT_RMOT_SEND_QUEUE_ABBREV", "Port2Rem Send Qud Time" },
            { "CNT_PORT_RMOT_SEND_QUEUE_DESC", "The number of milliseconds it took to service all send operations to nodes on the remote SVC cluster, including the time that pending operations spent on the queue before being issued, for a particular component over a particular time interval.  For SVC, this is the queued service time of the transfers." },

            { "CNT_PORT_RMOT_RECV_QUEUE_NAME", "Port to Remote Receive Queued Service Time" },
            { "CNT_PORT_RMOT_RECV_QUEUE_ABBREV", "Port2Rem Recv Qud Time" },
            { "CNT_PORT_RMOT_RECV_QUEUE_DESC", "The number of milliseconds it took to service all receive operations from nodes on the remote SVC cluster, including the time that pending operations spent on the queue before being issued, for a particular component over a particular time interval.  For SVC, this is the queued service time of the transfers." },

            { "CNT_PORT_LOCL_SEND_MSGS_NAME", "Port to Local Send Message Count" },
            { "CNT_PORT_LOCL_SEND_MSGS_ABBREV", "Port2Loc Send Msgs" },
            { "CNT_PORT_LOCL_SEND_MSGS_DESC", "The number of messages sent to nodes on the local SVC cluster, by the port(s) associated with a particular component, over a particular time interval." },

            { "CNT_PORT_LOCL_RECV_MSGS_NAME", "Port to Local Receive Message Count" },
            { "CNT_PORT_LOCL_RECV_MSGS_ABBREV", "Port2Loc Recv Msgs" },
            { "CNT_PORT_LOCL_RECV_MSGS_DESC", "The number of messages received from nodes on the local SVC cluster, by the port(s) associated with a particular component, over a particular time interval." },

            { "CNT_PORT_RMOT_SEND_MSGS_NAME", "Port to Remote Send Message Count" },
            { "CNT_PORT_RMOT_SEND_MSGS_ABBREV", "Port2Rem Send Msgs" },
            { "CNT_PORT_RMOT_SEND_MSGS_DESC", "The number of messages sent to nodes on the remote SVC cluster, by the port(s) associated with a particular component, over a particular time interval." },

            { "CNT_PORT_RMOT_RECV_MSGS_NAME", "Port to Remote Receive Message Count" },
            { "CNT_PORT_RMOT_RECV_MSGS_ABBREV", "Port2Rem Recv Msgs" },
            { "CNT_PORT_RMOT_RECV_MSGS_DESC", "The number of messages received from nodes on the remote SVC cluster, by the port(s) associated with a particular component, over a particular time interval." },

            { "CNT_PORT_SEND_UTIL_PERC_NAME", "Port Send Utilization Percentage" },
            { "CNT_PORT_SEND_UTIL_PERC_ABBREV", "Port Send Util" },
            { "CNT_PORT_SEND_UTIL_PERC_DESC", "The approximate percentage of time that the associated component was busy with sending data, over a particular time interval.  A port is busy sending data when servicing read I/Os from hosts, and when initiating write I/Os from a PPRC primary." },

            { "CNT_PORT_RECV_UTIL_PERC_NAME", "Port Receive Utilization Percentage" },
            { "CNT_PORT_RECV_UTIL_PERC_ABBREV", "Port Recv Util" },
            { "CNT_PORT_RECV_UTIL_PERC_DESC", "The approximate percentage of time that the associated component was busy with receiving data, over a particular time interval.  A port is busy receiving data when servicing non-PPRC write I/Os from hosts, and when servicing write I/Os at a PPRC secondary." },

            { "CNT_PORT_SEND_BNDW_PERC_NAME", "Port Send Bandwidth Percentage" },
            { "CNT_PORT_SEND_BNDW_PERC_ABBREV", "Port Send Bndw" },
            { "CNT_PORT_SEND_BNDW_PERC_DESC", "The approximate percentage of bandwidth utilization for send operations by the associated ports, over a particular time interval, based on the ports' current negotiated speed.  A port is busy sending data when servicing read I/Os from hosts, and when initiating write I/Os from a PPRC primary." },

            { "CNT_PORT_RECV_BNDW_PERC_NAME", "Port Receive Bandwidth Percentage" },
            { "CNT_PORT_RECV_BNDW_PERC_ABBREV", "Port Recv Bndw" },
            { "CNT_PORT_RECV_BNDW_PERC_DESC", "The approximate percentage of bandwitdh utilization for receive operations by the associated ports, over a particular time interval, based on the ports' current negotiated speed.  A port is busy receiving data when servicing non-PPRC write I/Os from hosts, and when servicing write I/Os at a PPRC secondary." },

            { "CNT_PORT_LINK_QUAL_PERC_NAME", "Port Link Quality Percentage" },
            { "CNT_PORT_LINK_QUAL_PERC_ABBREV", "Port Lnk Qual" },
            { "CNT_PORT_LINK_QUAL_PERC_DESC", "An estimate of the link quality of the switch port.  The percentage is based on whether the port is an expansion port (E-port) or fabric port (F-port), and on the error statistics for the port." },

            { "CNT_PORT_CPU_UTIL_NAME", "Port CPU Utilization Percentage" },
            { "CNT_PORT_CPU_UTIL_ABBREV", "CPU" },
            { "CNT_PORT_CPU_UTIL_DESC", "The percentage of time that the processors of an adapter associated with a port on a DS8000 system are busy.  This is a point-in-time value rather than an average over the collection interval." },

            { "CNT_PORT_ERR_STATUS_NAME", "Port Operational Status" },
            { "CNT_PORT_ERR_STATUS_ABBREV", "Status" },
            { "CNT_PORT_ERR_STATUS_DESC", "The operational status of a particular port over a particular time interval." },

            { "CNT_PORT_ERR_LIP_NAME", "LIP Count" },
            { "CNT_PORT_ERR_LIP_ABBREV", "LIP Cnt" },
            { "CNT_PORT_ERR_LIP_DESC", "The number of LIP events that occurred on the arbitrated loop(s) associated with a particular component, over a particular time interval." },

            { "CNT_PORT_ERR_NOS_NAME", "NOS Count" },
            { "CNT_PORT_ERR_NOS_ABBREV", "NOS Cnt" },
            { "CNT_PORT_ERR_NOS_DESC", "The number of NOS events that occurred on the associated switched fabric(s), for a particular component, over a particular time interval." },

            { "CNT_PORT_ERR_FRM_RATE_NAME", "Error Frame Count" },
            { "CNT_PORT_ERR_FRM_RATE_ABBREV", "Err Frames" },
            { "CNT_PORT_ERR_FRM_RATE_DESC", "The number of frames received in error by the port(s) associated with a particular component, over a particular time interval." },

            { "CNT_PORT_ERR_DMP_RATE_NAME", "Discarded Frame Count" },
            { "CNT_PORT_ERR_DMP_RATE_ABBREV", "Disc Frames" },
            { "CNT_PORT_ERR_DMP_RATE_DESC", "The number of frames of all types that were lost due to a lack of available host buffers, for the port(s) associated with a particular component, over a particular time interval." },

            { "CNT_PORT_ERR_LNK_FAIL_NAME", "Link Failure Count" },
            { "CNT_PORT_ERR_LNK_FAIL_ABBREV", "Lnk Fails" },
            { "CNT_PORT_ERR_LNK_FAIL_DESC", "The number of link errors that were experienced by the port(s) associated with a particular component, over a particular time interval." },

            { "CNT_PORT_ERR_LOSS_SYNC_NAME", "Loss of Sync Count" },
            { "CNT_PORT_ERR_LOSS_SYNC_ABBREV", "Sync Loss Cnt" },
            { "CNT_PORT_ERR_LOSS_SYNC_DESC", "The number of times that synchronization was lost after the last reset of the device, for the port(s) associated with a particular component, over a particular time interval.  This counter is part of the Link Error Status Block (LESB)." },

            { "CNT_PORT_ERR_LOSS_SIG_NAME", "Loss of Signal Count" },
            { "CNT_PORT_ERR_LOSS_SIG_ABBREV", "Sig Loss Cnt" },
            { "CNT_PORT_ERR_LOSS_SIG_DESC", "The number of times that a signal was lost after the last reset of the device, for the port(s) associated with a particular component, over a particular time interval.  This counter is part of the Link Error Status Block (LESB)." },

            { "CNT_PORT_ERR_CRC_NAME", "CRC Error Count" },
            { "CNT_PORT_ERR_CRC_ABBREV", "CRC Err Cnt" },
            { "CNT_PORT_ERR_CRC_DESC", "The number of frames received in which the CRC in the frame does not match the CRC computed by the receiver.  This counter is part of the Link Error Status Block (LESB)." },

            { "CNT_PORT_ERR_PSP_NAME", "Primitive Sequence Protocol Error Count" },
            { "CNT_PORT_ERR_PSP_ABBREV", "PSP Err Cnt" },
            { "CNT_PORT_ERR_PSP_DESC", "The number of primitive sequence protocol errors detected for the port(s) associated with a particular component, over a particular time interval.  This counter is part of the Link Error Status Block (LESB)." },

            { "CNT_PORT_ERR_ITW_NAME", "Invalid Transmission Word Count" },
            { "CNT_PORT_ERR_ITW_ABBREV", "ITW Cnt" },
            { "CNT_PORT_ERR_ITW_DESC", "The number of transmission words that had an 8b10b code violation in one or more of its characters, had a K28.5 in its second, third, or fourth character positions, and/or was an ordered set that had an incorrect Beginning Running Disparity.  This counter is part of the Link Error Status Block (LESB)." },

            { "CNT_PORT_ERR_FRM_SHRT_NAME", "Short Frame Count" },
            { "CNT_PORT_ERR_FRM_SHRT_ABBREV", "Shrt Frm Cnt" },
            { "CNT_PORT_ERR_FRM_SHRT_DESC", "The number of frames received that were shorter than 28 octets." + " The value of 28 is calculated based on an assumption of 24 header bytes plus 4 CRC bytes." + "  The count does not include SOF/EOF bytes which are not data." },

            { "CNT_PORT_ERR_FRM_LONG_NAME", "Long Frame Count" },
            { "CNT_PORT_ERR_FRM_LONG_ABBREV", "Lng Frm Cnt" },
            { "CNT_PORT_ERR_FRM_LONG_DESC", "The number of frames received that were longer than 2140 octets." + "  The value of 2140 is calculated based on an assumption of 24 header bytes" + " plus 4 CRC bytes plus 2112 bytes of payload." },

            { "CNT_PORT_ERR_ADDR_ERR_NAME", "Address Error Count" },
            { "CNT_PORT_ERR_ADDR_ERR_ABBREV", "Addr Err Cnt" },
            { "CNT_PORT_ERR_ADDR_ERR_DESC",
                    "The number of frames received with unknown addressing." },

            { "CNT_PORT_ERR_BCNP_NAME", "Buffer Credit Not Provided Count" },
            { "CNT_PORT_ERR_BCNP_ABBREV", "BCNP Cnt" },
            { "CNT_PORT_ERR_BCNP_DESC", "The number of occurrences when all input buffers of a port were full and outbound buffer-to-buffer credit transitioned to zero, resulting in the inability to provide buffer credit to the other side." },

            { "CNT_PORT_ERR_BCNR_NAME", "Buffer Credit Not Received Count" },
            { "CNT_PORT_ERR_BCNR_ABBREV", "BCNR Cnt" },
            { "CNT_PORT_ERR_BCNR_DESC", "The number of transitions in and out of the Buffer Credit zero state, meaning the other side is not providing buffer credit." },

            { "CNT_PORT_ERR_DELIM_NAME", "Delimiter Error Count" },
            { "CNT_PORT_ERR_DELIM_ABBREV", "Delim Cnt" },
            { "CNT_PORT_ERR_DELIM_DESC", "The number of invalid frame delimiters received at this port, e.g. a frame with a class 2 start and a class 3 end." },

            { "CNT_PORT_ERR_DISP_NAME", "Encoding Disparity Error Count" },
            { "CNT_PORT_ERR_DISP_ABBREV", "Disp Err Cnt" },
            { "CNT_PORT_ERR_DISP_DESC", "The number of disparity errors encountered by this port." },

            { "CNT_PORT_ERR_LR_SENT_NAME", "Link Reset Transmitted Count" },
            { "CNT_PORT_ERR_LR_SENT_ABBREV", "LR Send Cnt" },
            { "CNT_PORT_ERR_LR_SENT_DESC", "The number of link resets transmitted by this port." },

            { "CNT_PORT_ERR_LR_RECV_NAME", "Link Reset Received Count" },
            { "CNT_PORT_ERR_LR_RECV_ABBREV", "LR Recv Cnt" },
            { "CNT_PORT_ERR_LR_RECV_DESC", "The number of link resets received by this port." },

            { "CNT_PORT_ERR_CLS_FRM_NAME", "Discarded Class 3 Frame Count" },
            { "CNT_PORT_ERR_CLS_FRM_ABBREV", "Disc Cls3 Frm Cnt" },
            { "CNT_PORT_ERR_CLS_FRM_DESC", "The number of class 3 frames that were discarded upon reception by this port." },

            { "CNT_PORT_ERR_ORD_SET_NAME", "Invalid Ordered Set Count" },
            { "CNT_PORT_ERR_ORD_SET_ABBREV", "Inv Ord Set Cnt" },
            { "CNT_PORT_ERR_ORD_SET_DESC", "The number of invalid ordered sets received by this port." },

            { "CNT_PORT_ERR_FRM_FBSY_NAME", "F-BSY Frame Count" },
            { "CNT_PORT_ERR_FRM_FBSY_ABBREV", "FBSY Cnt" },
            { "CNT_PORT_ERR_FRM_FBSY_DESC", "The number of F-BSY frames generated by this port." },

            { "CNT_PORT_ERR_FRM_PBSY_NAME", "P-BSY Frame Count" },
            { "CNT_PORT_ERR_FRM_PBSY_ABBREV", "PBSY Cnt" },
            { "CNT_PORT_ERR_FRM_PBSY_DESC", "The number of P-BSY frames generated by this port." },

            { "CNT_PORT_ERR_FRM_FRJT_NAME", "F-RJT Frame Count" },
            { "CNT_PORT_ERR_FRM_FRJT_ABBREV", "FRJT Cnt" },
            { "CNT_PORT_ERR_FRM_FRJT_DESC", "The number of F-RJT frames generated by this port." },

            { "CNT_PORT_ERR_FRM_PRJT_NAME", "P-RJT Frame Count" },
            { "CNT_PORT_ERR_FRM_PRJT_ABBREV", "PRJT Cnt" },
            { "CNT_PORT_ERR_FRM_PRJT_DESC", "The number of P-RJT frames generated by this port." },

            { "CNT_PORT_ERR_BCZ_NAME", "Buffer Credit Zero Error Count" },
            { "CNT_PORT_ERR_BCZ_ABBREV", "BCZ Cnt" },
            { "CNT_PORT_ERR_BCZ_DESC", "The number of times that frame transmission was blocked by a transmit credit of zero.  This counter is proprietary to certain models of Brocade switches." },

            { "CNT_PORT_ERR_ZBBC_NAME", "Zero Buffer Credit Timer" },
            { "CNT_PORT_ERR_ZBBC_ABBREV", "ZBBC Time" },
            { "CNT_PORT_ERR_ZBBC_DESC", "The number of microseconds for which the port has been unable to send frames due to lack of buffer credit since the last node reset." },

            { "CNT_PORT_ERR_OO_DATA_NAME", "Out of Order Data Count" },
            { "CNT_PORT_ERR_OO_DATA_ABBREV", "Out of Ord Data Cnt" },
            { "CNT_PORT_ERR_OO_DATA_DESC", "The number of times that an out of order frame is detected." },

            { "CNT_PORT_ERR_OO_ACK_NAME", "Out of Order ACK Count" },
            { "CNT_PORT_ERR_OO_ACK_ABBREV", "Out of Ord ACK Cnt" },
            { "CNT_PORT_ERR_OO_ACK_DESC", "The number of time that an out of order ACK frame is detected." },

            { "CNT_PORT_ERR_DUP_FRAME_NAME", "Duplicate Frame Count" },
            { "CNT_PORT_ERR_DUP_FRAME_ABBREV", "Dup Frame Cnt" },
            { "CNT_PORT_ERR_DUP_FRAME_DESC", "The number of times a frame was received that has been detected as previously processed." },

            { "CNT_PORT_ERR_IR_OFF_NAME", "Invalid Relative Offset Count" },
            { "CNT_PORT_ERR_IR_OFF_ABBREV", "Inv Rel Off Cnt" },
            { "CNT_PORT_ERR_IR_OFF_DESC", "The number of times that a frame was received with bad relative offset in the frame header." },

            { "CNT_PORT_ERR_SEQ_TIMEOUT_NAME", "Sequence Timeout Count" },
            { "CNT_PORT_ERR_SEQ_TIMEOUT_ABBREV", "Seq Time Cnt" },
            { "CNT_PORT_ERR_SEQ_TIMEOUT_DESC", "The number of times the port has detected a timeout condition on receiving sequence initiative for a fibre channel exchange." },

            { "CNT_PORT_ERR_CLS_SEND_TO_NAME", "Class 3 Send Timeout Frame Count" },
            { "CNT_PORT_ERR_CLS_SEND_TO_ABBREV", "C3 Tx TO Cnt" },
            { "CNT_PORT_ERR_CLS_SEND_TO_DESC", "The number of class 3 frames that were discarded by this port before transmission because of a time-out waiting for buffer credits from the other side." },

            { "CNT_PORT_ERR_CLS_RECV_TO_NAME", "Class 3 Receive Timeout Frame Count" },
            { "CNT_PORT_ERR_CLS_RECV_TO_ABBREV", "C3 Rx TO Cnt" },
            { "CNT_PORT_ERR_CLS_RECV_TO_DESC", "The number of class 3 frames that were discarded by this port after reception because of a time-out at the transmitting port waiting for buffer credits from the other side." },

            { "CNT_PORT_ERR_RDY_PRI_NAME", "RDY Priority Override Count" },
            { "CNT_PORT_ERR_RDY_PRI_ABBREV", "RDY Pri Cnt" },
            { "CNT_PORT_ERR_RDY_PRI_DESC", "The number of times that sending R_RDY or VC_RDY signals was a higher priority than sending frames, due to diminishing credit reserves in the transmitter on the other side." },

            { "CNT_PORT_ERR_FLAPPING_NAME", "Port State Change Count" },
            { "CNT_PORT_ERR_FLAPPING_ABBREV", "SCN Cnt" },
            { "CNT_PORT_ERR_FLAPPING_DESC", "The number of times the port has gone to offline, online, and faulty state." },

            { "CNT_PORT_ERR_CRC_BEOF_NAME", "Bad EOF CRC Error Count" },
            { "CNT_PORT_ERR_CRC_BEOF_ABBREV", "Bad EOF CRC" },
            { "CNT_PORT_ERR_CRC_BEOF_DESC", "The number of cyclic redundancy check (CRC) errors that were detected in frames with a bad end-of-frame (EOF) indicator.  In Brocade fabrics, a bad EOF in a frame can indicate that the frame has a known, previously detected CRC error.  A good EOF in a frame with a CRC error indicates that the CRC error had not been previously detected." },

            { "CNT_PORT_ERR_ABORT_NAME", "Port Abort Count" },
            { "CNT_PORT_ERR_ABORT_ABBREV", "Aborts" },
            { "CNT_PORT_ERR_ABORT_DESC", "The number of times that a port on a DS8000 system received an abort error." },

            { "CNT_PORT_ERR_EX_HIGH_NAME", "Extreme I/O Concurrency Count" },
            { "CNT_PORT_ERR_EX_HIGH_ABBREV", "Extreme Concurr." },
            { "CNT_PORT_ERR_EX_HIGH_DESC", "The number of times that a port on a DS8000 system had more than 1500 open exchanges (I/Os).  The number of concurrent exchanges for a port on a DS8000 system cannot exceed 2000." },

            { "CNT_PORT_ERR_QFULL_BUSY_NAME", "I/O Busy Count" },
            { "CNT_PORT_ERR_QFULL_BUSY_ABBREV", "Busy" },
            { "CNT_PORT_ERR_QFULL_BUSY_DESC", "The number of times that a port on a DS8000 system returned a \"SCSI Queue Full\"" +
                    " or \"Busy\" status to the server.  Ports can return these statuses if the number of open exchanges is too high." },

            { "CNT_PORT_ERR_EX_OVERRUN_NAME", "I/O Overrun Count" },
            { "CNT_PORT_ERR_EX_OVERRUN_ABBREV", "Overruns" },
            { "CNT_PORT_ERR_EX_OVERRUN_DESC", "The number of times that a port on a DS8000 system had to discard commands because the number of concurrent exchanges for the port exceeded 2000." },

            { "CNT_PORT_ERR_SEND_ZBC_NAME", "Zero Send Buffer Credit Time" },
            { "CNT_PORT_ERR_SEND_ZBC_ABBREV", "Zero Send Buff Cred" },
            { "CNT_PORT_ERR_SEND_ZBC_DESC", "The number of 1 second intervals during which a port on a DS8000 system had depleted its send buffer credits." +
                    "  That is, the approximate amount of time when the receiving port had no credit to provide to the port on the DS8000 system." },

            { "CNT_PORT_ERR_RECV_ZBC_NAME", "Zero Receive Buffer Credit Time" },
            { "CNT_PORT_ERR_RECV_ZBC_ABBREV", "Zero Recv Buff Cred" },
            { "CNT_PORT_ERR_RECV_ZBC_DESC", "The number of 1 second intervals during which a port on a DS8000 system had depleted its receive buffer credits." +
                    "  That is, the approximate amount of time when the port on the DS8000 system had no credit to provide to the sending port." },

            // Unit type strings, keyed by unit id

            { "CNT_UNIT_TYPE_0", "" },
            { "CNT_UNIT_TYPE_1", "cnt" },
            { "CNT_UNIT_TYPE_2", "ops" },
            { "CNT_UNIT_TYPE_3", "KiB" },
            { "CNT_UNIT_TYPE_4", "frms" },
            { "CNT_UNIT_TYPE_5", "s" },
            { "CNT_UNIT_TYPE_6", "ms" },
            { "CNT_UNIT_TYPE_7", "cnt/s" },
            { "CNT_UNIT_TYPE_8", "ops/s" },
            { "CNT_UNIT_TYPE_9", "KiB/s" },
            { "CNT_UNIT_TYPE_10", "MiB/s" },
            { "CNT_UNIT_TYPE_11", "frms/s" },
            { "CNT_UNIT_TYPE_12", "ms/op" },
            { "CNT_UNIT_TYPE_13", "KiB/op" },
            { "CNT_UNIT_TYPE_14", "%" },
            { "CNT_UNIT_TYPE_15", "us" },
            { "CNT_UNIT_TYPE_16", "bytes" },
            { "CNT_UNIT_TYPE_17", "iops/GiB" },

    };

    /**
     * Called by ListResourceBundle, not normally by other code, when it builds its lookup map. It
     * returns the shared static array itself rather than a copy, so every instance of this bundle
     * draws on the same rows; the strings are immutable, but a change to the array's cells would
     * be seen by any bundle instance that has not yet loaded its map.
     */
    @Override
    public Object[][] getContents() {
        // The base class reads this array once per bundle instance on the first key lookup or key
        // listing and caches the result, so this method runs at most once per instance in normal
        // use.
        return contents;
    }

}
