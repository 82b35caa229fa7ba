/*
 * Maps string keys to the English display name and description of each category used to group
 * performance counters and metrics. Callers read values through the standard ResourceBundle
 * lookup: ListResourceBundle calls getContents when it first needs its map, builds a key-to-value
 * map from the rows, and answers later lookups from that map. Keys come in _NAME and _DESC pairs.
 * Each key is built as CAT_, then CTR or MET, then VOL, DISK or PORT, then an optional subgroup
 * such as KEY, IOS or MISC. The table holds 90 entries, 46 for counters and 44 for metrics.
 */
package com.ibm.tpc.perf.meta;

import java.util.ListResourceBundle;

/**
 * As a ListResourceBundle subclass it is found by ResourceBundle.getBundle under its fully
 * qualified class name and serves as the base bundle for that name. A same-package class named
 * with a locale suffix, such as MdRbCategories_de, would be chosen first for that locale and would
 * fall back here for any key it lacks. A key found in neither place makes getString or getObject
 * throw MissingResourceException instead of returning null. For example,
 * getString("CAT_MET_DISK_RESP_NAME") returns "Response Times", and
 * getString("CAT_CTR_VOL_IOS_NAME") returns "I/O Counts".
 */
public class MdRbCategories extends ListResourceBundle
{
  /**
   * Each row is a two-element array: a String key, then its String value, so getString can cast
   * every value without a ClassCastException. When ListResourceBundle loads the table it throws
   * NullPointerException on a null key or value. If a key is listed twice, only the later row is
   * kept, so each new row needs a key that is not already present. Values need not be unique: "Key
   * Counters" names three subgroups, one each for volumes, disks and ports, so callers must tell
   * categories apart by key, not by display text. The DMM subgroup appears only under counters and
   * has no metric counterpart. Being static, the array is shared by every instance.
   */
  static final Object[][] contents =
  {
    {  "CAT_CTR_VOL_NAME"        , "Volume-based Counters" },
    {  "CAT_CTR_VOL_DESC"        , "The category of counters which represent performance statistics that are measured for individual volumes in a storage system." },  
    {  "CAT_CTR_DISK_NAME"       , "Disk-based Counters" },
    {  "CAT_CTR_DISK_DESC"       , "The category of counters which represent performance statistics that are measured for individual back-end disks or arrays of disk in a storage system." },  
    {  "CAT_CTR_PORT_NAME"       , "Port-based Counters" },
    {  "CAT_CTR_PORT_DESC"       , "The category of counters which represent performance statistics that are measured for individual FC Ports in a storage system." },

    {  "CAT_CTR_VOL_KEY_NAME"    , "Key Counters" },
    {  "CAT_CTR_VOL_KEY_DESC"    , "The category of counters which represent the most important performance statistics that are measured for individual volumes in a storage system." },
    {  "CAT_CTR_VOL_IOS_NAME"    , "I/O Counts" },
    {  "CAT_CTR_VOL_IOS_DESC"    , "The category of counters which represent the various I/O statistics that are measured for individual volumes in a storage system." },
    {  "CAT_CTR_VOL_HITS_NAME"   , "Cache Hit Counts" },
    {  "CAT_CTR_VOL_HITS_DESC"   , "The category of counters which represent the various cache hit statistics that are measured for individual volumes in a storage system." },
    {  "CAT_CTR_VOL_DATA_NAME"   , "Data Counts" },
    {  "CAT_CTR_VOL_DATA_DESC"   , "The category of counters which represent the various throughput statistics that are measured for individual volumes in a storage system." },
    {  "CAT_CTR_VOL_RESP_NAME"   , "Service Time Counts" },
    {  "CAT_CTR_VOL_RESP_DESC"   , "The category of counters which represent the various service time statistics that are measured for individual volumes in a storage system." },
    {  "CAT_CTR_VOL_MIRR_NAME"   , "Remote Mirror Counts" }, 
    {  "CAT_CTR_VOL_MIRR_DESC"   , "The category of counters which represent the various global mirror statistics that are measured for individual volumes in a storage system." },
    {  "CAT_CTR_VOL_DMM_NAME"    , "Utilization Contribution Counts" },
    {  "CAT_CTR_VOL_DMM_DESC"    , "The category of counters which represent the estimated utilization contribution percentages that are modeled based on the workload of individual volumes in a storage system." },
    {  "CAT_CTR_VOL_MISC_NAME"   , "Miscellaneous Counts" },
    {  "CAT_CTR_VOL_MISC_DESC"   , "The category of counters which represent the other miscellanous statistics that are measured for individual volumes in a storage system." },

    {  "CAT_CTR_DISK_KEY_NAME"    , "Key Counters" },
    {  "CAT_CTR_DISK_KEY_DESC"    , "The category of counters which represent the most important performance statistics that are measured for individual back-end disks or arrays of disks in a storage system." },
    {  "CAT_CTR_DISK_IOS_NAME"    , "I/O Counts" },
    {  "CAT_CTR_DISK_IOS_DESC"    , "The category of counters which represent the various I/O statistics that are measured for individual back-end disks or arrays of disks in a storage system." },
    {  "CAT_CTR_DISK_DATA_NAME"   , "Data Counts" },
    {  "CAT_CTR_DISK_DATA_DESC"   , "The category of counters which represent the various throughput statistics that are measured for individual back-end disks or arrays of disks in a storage system." },
    {  "CAT_CTR_DISK_RESP_NAME"   , "Service Time Counts" },
    {  "CAT_CTR_DISK_RESP_DESC"   , "The category of counters which represent the various service time statistics that are measured for individual back-end disks or arrays of disks in a storage system." },
    {  "CAT_CTR_DISK_MISC_NAME"   , "Miscellaneous Counts" },
    {  "CAT_CTR_DISK_MISC_DESC"   , "The category of counters which represent the other miscellanous statistics that are measured for individual back-end disks or arrays of disks in a storage system." },

    {  "CAT_CTR_PORT_KEY_NAME"   , "Key Counters" },
    {  "CAT_CTR_PORT_KEY_DESC"   , "The category of counters which represent the most important performance statistics that are measured for individual FC Ports in a storage system." },
    {  "CAT_CTR_PORT_IOS_NAME"   , "I/O Counts" },
    {  "CAT_CTR_PORT_IOS_DESC"   , "The category of counters which represent the various I/O statistics that are measured for individual FC Ports in a storage system." },
    {  "CAT_CTR_PORT_DATA_NAME"  , "Data Counts" },
    {  "CAT_CTR_PORT_DATA_DESC"  , "The category of counters which represent the various throughput statistics that are measured for individual back-end FC Ports in a storage system." },
    {  "CAT_CTR_PORT_RESP_NAME"  , "Service Time Counts" },
    {  "CAT_CTR_PORT_RESP_DESC"  , "The category of counters which represent the various service time statistics that are measured for individual FC Ports in a storage system." },
    {  "CAT_CTR_PORT_ERRS_NAME"  , "Error Counts" },
    {  "CAT_CTR_PORT_ERRS_DESC"  , "The category of counters which represent the various fibre channel error statistics that are measured for individual FC Ports in a storage system." },
    {  "CAT_CTR_PORT_MIRR_NAME"  , "Remote Mirror Counts" }, 
    {  "CAT_CTR_PORT_MIRR_DESC"  , "The category of counters which represent the various PPRC statistics that are measured for individual FC Ports in a storage system." },
    {  "CAT_CTR_PORT_MISC_NAME"  , "Miscellaneous Counts" },
    {  "CAT_CTR_PORT_MISC_DESC"  , "The category of counters which represent the other miscellanous statistics that are measured for individual FC Ports in a storage system." },

    {  "CAT_MET_VOL_NAME"        , "Volume-based Metrics" },
    {  "CAT_MET_VOL_DESC"        , "The category of metrics which represent performance statistics that are measured for individual volumes in a storage system." },  
    {  "CAT_MET_DISK_NAME"       , "Disk-based Metrics" },
    {  "CAT_MET_DISK_DESC"       , "The category of metrics which represent performance statistics that are measured for individual back-end disks or arrays of disk in a storage system." },  
    {  "CAT_MET_PORT_NAME"       , "Port-based Metrics" },
    {  "CAT_MET_PORT_DESC"       , "The category of metrics which represent performance statistics that are measured for individual FC Ports in a storage system." },

    {  "CAT_MET_VOL_KEY_NAME"    , "Key Metrics" },
    {  "CAT_MET_VOL_KEY_DESC"    , "The category of metrics which represent the most important performance statistics that are measured for individual volumes in a storage system." },
    {  "CAT_MET_VOL_IOS_NAME"    , "I/O Rates" },
    {  "CAT_MET_VOL_IOS_DESC"    , "The category of metrics which represent the various I/O rate statistics that are measured for individual volumes in a storage system." },
    {  "CAT_MET_VOL_HITS_NAME"   , "Cache Hit Percentages" },
    {  "CAT_MET_VOL_HITS_DESC"   , "The category of metrics which represent the various cache hit statistics that are measured for individual volumes in a storage system." },
    {  "CAT_MET_VOL_DATA_NAME"   , "Data Rates" },
    {  "CAT_MET_VOL_DATA_DESC"   , "The category of metrics which represent the various data rate statistics that are measured for individual volumes in a storage system." },
    {  "CAT_MET_VOL_RESP_NAME"   , "Response Times" },
    {  "CAT_MET_VOL_RESP_DESC"   , "The category of metrics which represent the various response time statistics that are measured for individual volumes in a storage system." },
    {  "CAT_MET_VOL_MIRR_NAME"   , "Remote Mirror Metrics" }, 
    {  "CAT_MET_VOL_MIRR_DESC"   , "The category of metrics which represent the various global mirror statistics that are measured for individual volumes in a storage system." },
    {  "CAT_MET_VOL_MISC_NAME"   , "Miscellaneous Metrics" },
    {  "CAT_MET_VOL_MISC_DESC"   , "The category of metrics which represent the other miscellanous statistics that are measured for individual volumes in a storage system." },

    {  "CAT_MET_DISK_KEY_NAME"    , "Key Metrics" },
    {  "CAT_MET_DISK_KEY_DESC"    , "The category of metrics which represent the most important performance statistics that are measured for individual back-end disks or arrays of disks in a storage system." },
    {  "CAT_MET_DISK_IOS_NAME"    , "I/O Rates" },
    {  "CAT_MET_DISK_IOS_DESC"    , "The category of metrics which represent the various I/O rate statistics that are measured for individual back-end disks or arrays of disks in a storage system." },
    {  "CAT_MET_DISK_DATA_NAME"   , "Data Rates" },
    {  "CAT_MET_DISK_DATA_DESC"   , "The category of metrics which represent the various data rate statistics that are measured for individual back-end disks or arrays of disks in a storage system." },
    {  "CAT_MET_DISK_RESP_NAME"   , "Response Times" },
    {  "CAT_MET_DISK_RESP_DESC"   , "The category of metrics which represent the various response time statistics that are measured for individual back-end disks or arrays of disks in a storage system." },
    {  "CAT_MET_DISK_MISC_NAME"   , "Miscellaneous Metrics" },
    {  "CAT_MET_DISK_MISC_DESC"   , "The category of metrics which represent the other miscellanous statistics that are measured for individual back-end disks or arrays of disks in a storage system." },

    {  "CAT_MET_PORT_KEY_NAME"   , "Key Metrics" },
    {  "CAT_MET_PORT_KEY_DESC"   , "The category of metrics which represent the most important performance statistics that are measured for individual FC Ports in a storage system." },
    {  "CAT_MET_PORT_IOS_NAME"   , "I/O Rates" },
    {  "CAT_MET_PORT_IOS_DESC"   , "The category of metrics which represent the various I/O rate statistics that are measured for individual FC Ports in a storage system." },
    {  "CAT_MET_PORT_DATA_NAME"  , "Data Rates" },
    {  "CAT_MET_PORT_DATA_DESC"  , "The category of metrics which represent the various data rate statistics that are measured for individual back-end FC Ports in a storage system." },
    {  "CAT_MET_PORT_RESP_NAME"  , "Response Times" },
    {  "CAT_MET_PORT_RESP_DESC"  , "The category of metrics which represent the various response time statistics that are measured for individual FC Ports in a storage system." },
    {  "CAT_MET_PORT_ERRS_NAME"  , "Error Rates" },
    {  "CAT_MET_PORT_ERRS_DESC"  , "The category of metrics which represent the various fibre channel error rate statistics that are measured for individual FC Ports in a storage system." },
    {  "CAT_MET_PORT_MIRR_NAME"  , "Remote Mirror Metrics" }, 
    {  "CAT_MET_PORT_MIRR_DESC"  , "The category of metrics which represent the various PPRC statistics that are measured for individual FC Ports in a storage system." },
    {  "CAT_MET_PORT_MISC_NAME"  , "Miscellaneous Metrics" },
    {  "CAT_MET_PORT_MISC_DESC"  , "The category of metrics which represent the other miscellanous statistics that are measured for individual FC Ports in a storage system." },

};

/**
 * Returns the static table itself, not a copy. ListResourceBundle calls this method only when it
 * first needs its lookup map and then keeps that map, so each bundle instance reads the array
 * once, and ResourceBundle.getBundle also caches the instances it creates. The returned object
 * must keep the Object[][] shape of key-value rows, because the base class reads index 0 of each
 * row as the key and index 1 as the value.
 */
public Object[][] getContents() { return contents; }

}
