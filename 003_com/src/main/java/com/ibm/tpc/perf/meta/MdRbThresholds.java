/*
 * Supplies the display text for performance threshold definitions as a Java resource bundle that
 * maps string keys to user-visible strings. Each threshold has two entries: a key ending in _NAME
 * holds a short title, and a key ending in _DESC holds a longer explanation of which metric is
 * checked, its unit, and which kind of component it is checked against at each collection
 * interval. Two further keys hold the yes and no labels for an enabled flag. The one table reaches
 * the ListResourceBundle machinery through getContents, which builds a key lookup the first time
 * any key is requested, and callers then read entries by key with getString or getObject.
 */
package com.ibm.tpc.perf.meta;

import java.util.ListResourceBundle;

/**
 * Lookup is by exact, case-sensitive key. For example, getString("THRESH_IO_RATE_NAME") yields
 * "Total I/O Rate Threshold". A key that is not in the table, such as a misspelt one, makes
 * ResourceBundle throw MissingResourceException rather than return null. Code that shows a
 * threshold must therefore ask for both its _NAME and its _DESC key, and each threshold added here
 * needs both rows for that to work. ResourceBundle.getBundle finds this class by its fully
 * qualified name, so renaming or moving it changes the base name that callers must pass.
 */
public class MdRbThresholds extends ListResourceBundle {

    // @formatter:off
    static final Object[][] contents = {

        {"THRESH_IO_RATE_NAME", "Total I/O Rate Threshold"},
        {"THRESH_IO_RATE_DESC", "Sets thresholds on the average number of I/O operations per " +
                                "second for read and write operations, for " +
                                "the subsystem controllers (clusters) or I/O Groups.  " +
                                "The \"Total I/O Rate (overall)\" metric is checked " +
                                "against the threshold boundaries for each " +
                                "controller or I/O Group at each collection interval."},

        {"THRESH_DATA_RATE_NAME", "Total Data Rate Threshold"},
        {"THRESH_DATA_RATE_DESC", "Sets thresholds on the average number of megabytes (2^20 bytes) " +
                              "per second transferred for read and write operations, for " +
                              "the subsystem controllers (clusters) or I/O Groups.  " +
                              "The \"Total Data Rate\" metric is checked " +
                              "against the threshold boundaries for each " +
                              "controller or I/O Group at each collection interval."},

        {"THRESH_NVS_FULL_PERC_NAME", "Write-cache Delay Percentage Threshold"},
        {"THRESH_NVS_FULL_PERC_DESC", "Sets thresholds on the percentage of I/O operations that " +
                                  "were delayed due to write-cache space constraints or other " +
                                  "conditions, for the subsystem controllers (clusters) or " +
                                  "nodes.  The \"Write-cache Delay Percentage\" metric is checked against the threshold boundaries for each controller or node at each collection interval."},

        {"THRESH_CACHE_HOLD_TIME_NAME", "Cache Holding Time Threshold"},
        {"THRESH_CACHE_HOLD_TIME_DESC", "Sets thresholds on the average cache holding time, in seconds, " +
                                    "for I/O data in the " +
                                    "subsystem controllers (clusters).  Shorter time periods indicated adverse performance.  The \"Cache Holding Time\" metric is checked against the threshold boundaries for each controller at each collection interval."},

        {"THRESH_BACK_IO_RATE_NAME", "Total Back-end I/O Rate Threshold"},
        {"THRESH_BACK_IO_RATE_DESC", "Sets thresholds on the average number of I/O operations per " +
                                 "second for array and MDisk read and write operations.  " +
                                 "The \"Total Back-end I/O Rate\" metric is checked " +
                                 "against the threshold boundaries for each array, " +
                                 "MDisk, or MDisk Group at each collection interval."},

        {"THRESH_BACK_DATA_RATE_NAME", "Total Back-end Data Rate Threshold"},
        {"THRESH_BACK_DATA_RATE_DESC", "Sets thresholds on the average number of megabytes (2^20 bytes) " +
                               "per second transferred for array or MDisk read and write operations. " +
                               " The \"Total Back-end Data Rate\" metric is checked " +
                               "against the threshold boundaries for each array, " +
                               "MDisk, or MDisk Group at each collection interval."},

        {"THRESH_BACK_READ_RT_NAME", "Back-end Read Response Time Threshold"},
        {"THRESH_BACK_READ_RT_DESC", "Sets thresholds on the average number of milliseconds " +
                                 "that it took to service each array or MDisk read " +
                                 "operation.  The \"Back-end Read Response Time\" metric is checked " +
                                 "against the threshold boundaries for each array or " +
                                 "MDisk at each collection interval."},

        {"THRESH_BACK_WRITE_RT_NAME", "Back-end Write Response Time Threshold"},
        {"THRESH_BACK_WRITE_RT_DESC", "Sets thresholds on the average number of milliseconds " +
                                  "that it took to service each array or MDisk write " +
                                  "operation.  The \"Back-end Write Response Time\" metric is checked " +
                                  "against the threshold boundaries for each array or " +
                                  "MDisk at each collection interval."},

        {"THRESH_BACK_RESP_TIME_NAME", "Overall Back-end Response Time Threshold"},
        {"THRESH_BACK_RESP_TIME_DESC", "Sets thresholds on the average number of milliseconds " +
                                   "that it took to service each MDisk I/O operation, " +
                                   "measured at the MDisk level.  The \"Overall Back-end Response Time\" metric " +
                                   "is checked against the threshold boundaries for each " +
                                   "MDisk at each collection interval."},

        {"THRESH_BACK_READ_QT_NAME", "Back-end Read Queue Time Threshold"},
        {"THRESH_BACK_READ_QT_DESC", "Sets thresholds on the average number of milliseconds " +
                                   "that each read operation spent on the queue before being " +
                                   "issued to the back-end device.  The \"Back-end Read Queue Time\" metric " +
                                   "is checked against the threshold boundaries for each " +
                                   "MDisk at each collection interval."},

        {"THRESH_BACK_WRITE_QT_NAME", "Back-end Write Queue Time Threshold"},
        {"THRESH_BACK_WRITE_QT_DESC", "Sets thresholds on the average number of milliseconds " +
                                   "that each write operation spent on the queue before being " +
                                   "issued to the back-end device.  The \"Back-end Write Queue Time\" metric " +
                                   "is checked against the threshold boundaries for each " +
                                   "MDisk at each collection interval."},

        {"THRESH_DISK_UTIL_PERC_NAME", "Disk Utilization Percentage Threshold"},
        {"THRESH_DISK_UTIL_PERC_DESC", "Sets thresholds on the approximate utilization " +
                                   "percentage of the arrays in a particular subsystem, " +
                                   "i.e. the average percent of time that the disks " +
                                   "associated with the array were busy.  The \"Disk Utilization Percentage\" metric " +
                                   "is checked against the threshold boundaries for each array" +
                                   " at each collection interval."},

        {"THRESH_PORT_IO_RATE_NAME", "Total Port I/O Rate Threshold"},
        {"THRESH_PORT_IO_RATE_DESC", "Sets thresholds on the average number of I/O operations per " +
                                  "second for send and receive operations, for storag" +
                                  "e subsystem ports.  " +
                                  "The \"Total Port I/O Rate\" metric is checked " +
                                  "against the threshold boundaries for each " +
                                  "port at each collection interval."},

        {"THRESH_PORT_PKT_RATE_NAME", "Total Port Frame Rate Threshold"},
        {"THRESH_PORT_PKT_RATE_DESC", "Sets thresholds on the average number of frames per " +
                                  "second for send and receive operations, for switch ports." +
                                  "  The \"Total Port Frame Rate\" metric is checked " +
                                  "against the threshold boundaries for each " +
                                  "port at each collection interval."},

        {"THRESH_PORT_DATA_RATE_NAME", "Total Port Data Rate Threshold"},
        {"THRESH_PORT_DATA_RATE_DESC", "Sets thresholds on the average number of megabytes (2^20 bytes) " +
                               "per second for send and receive operations, for subsystem " +
                               "and switch ports.  " +
                               "The \"Total Port Data Rate\" metric is checked " +
                               "against the threshold boundaries for each " +
                               "port at each collection interval."},

        {"THRESH_PORT_RESP_TIME_NAME", "Overall Port Response Time Threshold"},
        {"THRESH_PORT_RESP_TIME_DESC", "Sets thresholds on the average number of milliseconds " +
                                   "that it took to service each I/O operation " +
                                   "(send and receive) for subsystem " +
                                   "and switch ports.  " +
                                   "The \"Overall Port Response Time\" metric is checked " +
                                   "against the threshold boundaries for each " +
                                   "port at each collection interval."},

        {"THRESH_ERR_FRAME_RATE_NAME", "Error Frame Rate Threshold"},
        {"THRESH_ERR_FRAME_RATE_DESC", "Sets thresholds on the average number of " +
                                   "frames per second received in error for ports.  " +
                                   "The \"Error Frame Rate\" metric is checked " +
                                   "against the threshold boundaries for each " +
                                   "port at each collection interval."},

        {"THRESH_DMP_FRAME_RATE_NAME", "Discarded Frame Rate Threshold"},
        {"THRESH_DMP_FRAME_RATE_DESC", "Sets thresholds on the average number of " +
                                   "frames that were lost due to lack of available host buffers, " +
                                   "per second.  " +
                                   "The \"Discarded Frame Rate\" metric is checked " +
                                   "against the threshold boundaries for each " +
                                   "port at each collection interval."},

        {"THRESH_LNK_FAIL_RATE_NAME", "Link Failure Rate Threshold"},
        {"THRESH_LNK_FAIL_RATE_DESC", "Sets thresholds on the average number of " +
                                   "link errors per second experienced by ports.  " +
                                   "The \"Link Failure Rate\" metric is checked " +
                                   "against the threshold boundaries for each " +
                                   "port at each collection interval."},

        {"THRESH_LOSS_SYNC_NAME", "Loss of Sync Rate Threshold"},
        {"THRESH_LOSS_SYNC_DESC", "Sets thresholds on the average number of " +
                                   "times per second that there was a confirmed and persistent " +
                                   "synchronization loss on the fibre channel link.  " +
                                   "The \"Loss of Sync Rate\" metric is checked " +
                                   "against the threshold boundaries for each " +
                                   "port at each collection interval."},

        {"THRESH_LOSS_SIG_NAME", "Loss of Signal Rate Threshold"},
        {"THRESH_LOSS_SIG_DESC", "Sets thresholds on the average number of " +
                                   "times per second that the signal was lost after the " +
                                   "last reset of the device.  " +
                                   "The \"Loss of Signal Rate\" metric is checked " +
                                   "against the threshold boundaries for each " +
                                   "port at each collection interval."},

        {"THRESH_CRC_RATE_NAME", "CRC Error Rate Threshold"},
        {"THRESH_CRC_RATE_DESC", "Sets thresholds on the average number of frames " +
                                   "received per second in which the CRC in the frame did not " +
                                   "match the CRC computed by the receiver. " +
                                   "The \"CRC Error Rate\" metric is checked " +
                                   "against the threshold boundaries for each " +
                                   "port at each collection interval."},

        {"THRESH_DISC_C3_FRAME_NAME", "Discarded Class-3 Frame Rate Threshold"},
        {"THRESH_DISC_C3_FRAME_DESC", "Sets thresholds on the average number of " +
                                   "class-3 frames that were discarded per second.  " +
                                   "The \"Discarded Class 3 Frame Rate\" metric is checked " +
                                   "against the threshold boundaries for each " +
                                   "port at each collection interval."},

        {"THRESH_PORT_ZBBC_NAME", "Zero Buffer Credit Rate Threshold"},
        {"THRESH_PORT_ZBBC_DESC", "Sets thresholds on the average number of " +
                                   "Zero Buffer Credit conditions that occurred per second.  " +
                                   "The \"Zero Buffer Credit Rate\" metric is checked " +
                                   "against the threshold boundaries for each " +
                                   "port at each collection interval."},

        {"THRESH_PORT_C3_SEND_TO_NAME", "Class-3 Send Timeout Frame Rate Threshold"},
        {"THRESH_PORT_C3_SEND_TO_DESC", "Sets thresholds on the average number of " +
                                   "class-3 frames per second that were discarded before " +
                                   "transmission due to a timeout waiting for buffer credit " +
                                   "from the other side.  The \"Class-3 Send Timeout Frame Rate\" metric is checked " +
                                   "against the threshold boundaries for each " +
                                   "port at each collection interval."},

        {"THRESH_PORT_C3_RECV_TO_NAME", "Class-3 Receive Timeout Frame Rate Threshold"},
        {"THRESH_PORT_C3_RECV_TO_DESC", "Sets thresholds on the average number of " +
                                   "class-3 frames per second that were discarded after " +
                                   "reception due to a timeout at the transmitting " +
                                   "port waiting for buffer credit from the other side.  " +
                                   "The \"Class-3 Receive Timeout Frame Rate\" metric is checked " +
                                   "against the threshold boundaries for each " +
                                   "port at each collection interval."},

        {"THRESH_PORT_CR_RECOV_NAME", "Credit Recovery Link Reset Rate"},
        {"THRESH_PORT_CR_RECOV_DESC", "Sets thresholds on the average number of " +
                                   "link resets per second that occured due to buffer " +
                                   "credit recovery.  " +
                                   "The \"Credit Recovery Link Reset Rate\" metric is checked " +
                                   "against the threshold boundaries for each " +
                                   "port at each collection interval."},

        {"THRESH_PORT_RDY_PRI_NAME", "RDY Priority Override Rate Threshold"},
        {"THRESH_PORT_RDY_PRI_DESC", "Sets thresholds on the average number of times per " +
                                   "second that sending R_RDY or VC_RDY signals was a " +
                                   "higher priority than sending frames, due to diminishing " +
                                   "credit reserves in the transmitter on the other side.  " +
                                   "The \"RDY Priority Override Rate\" metric is checked " +
                                   "against the threshold boundaries for each " +
                                   "port at each collection interval."},

        {"THRESH_PORT_FLAPPING_NAME", "Port State Change Rate Threshold"},
        {"THRESH_PORT_FLAPPING_DESC", "Sets thresholds on the average number of times per " +
                                   "second that a change to offline, online, and faulty " +
                                   "state occurred.  " +
                                   "The \"Port State Change Rate\" metric is checked " +
                                   "against the threshold boundaries for each " +
                                   "port at each collection interval."},

        {"THRESH_CPU_UTIL_PERC_NAME", "CPU Utilization Threshold"},
        {"THRESH_CPU_UTIL_PERC_DESC", "Sets thresholds on the approximate utilization " +
                                   "percentage of the CPUs in a particular subsystem.  " +
                                   "The \"CPU Utilization Percentage\" metric is checked " +
                                   "against the threshold boundaries for each " +
                                   "node at each collection interval."},
        
        {"THRESH_PORT_P2LN_RT_SEND_NAME", "Port to Local Node Send Response Time Threshold"},
        {"THRESH_PORT_P2LN_RT_SEND_DESC", "Sets thresholds on the average number of milliseconds " +
                                   "it took to service each send operation to another " +
                                   "node in the local SVC cluster.  " +
                                   "The \"Port to Local Node Send Response Time\" metric is checked " +
                                   "against the threshold boundaries for each " +
                                   "SVC port at each collection interval."},
        
        {"THRESH_PORT_P2LN_RT_RECV_NAME", "Port to Local Node Receive Response Time Threshold"},
        {"THRESH_PORT_P2LN_RT_RECV_DESC", "Sets thresholds on the average number of milliseconds " +
                                   "it took to service each receive operation to another " +
                                   "node in the local SVC cluster.  " +
                                   "The \"Port to Local Node Receive Response Time\" metric is checked " +
                                   "against the threshold boundaries for each " +
                                   "SVC port at each collection interval."},
        
        {"THRESH_PORT_P2LN_QT_SEND_NAME", "Port to Local Node Send Queue Time Threshold"},
        {"THRESH_PORT_P2LN_QT_SEND_DESC", "Sets thresholds on the average number of milliseconds " +
                                   "that each send operation issued to another " +
                                   "node in the local SVC cluster spent on the queue " +
                                   "before being issued.  The \"Port to Local Node Send Queue Time\" metric " +
                                   "is checked against the threshold boundaries for each " +
                                   "SVC port at each collection interval."},
        
        {"THRESH_PORT_P2LN_QT_RECV_NAME", "Port to Local Node Receive Queue Time Threshold"},
        {"THRESH_PORT_P2LN_QT_RECV_DESC", "Sets thresholds on the average number of milliseconds " +
                                   "that each receive operation issued to another node " +
                                   "in the local SVC cluster spent on the queue before " +
                                   "being issued.  The \"Port to Local Node Receive Queue Time\" metric " +
                                   "is checked against the threshold boundaries for each " +
                                   "SVC port at each collection interval."},
        
        {"THRESH_NPREF_NODE_PERC_NAME", "Non-preferred Node Usage Percentage Threshold"},
        {"THRESH_NPREF_NODE_PERC_DESC", "Sets thresholds on the percentage of I/O performed " +
                                   "via the non-preferred node of an I/O Group.  " +
                                   "The \"Non-preferred Node Usage Percentage\" metric " +
                                   "is checked against the threshold boundaries for each " +
                                   "I/O Group at each collection interval."},
        
        {"THRESH_DISK_PEAK_RT_WR_NAME", "Peak Back-end Write Response Time Threshold"},
        {"THRESH_DISK_PEAK_RT_WR_DESC", "Sets thresholds on the peak (worst) response time among all " +
                                   "MDisk write operations by a node.  " +
                                   "The \"Peak Back-end Write Response Time\" metric " +
                                   "is checked against the threshold boundaries for each " +
                                   "SVC Node at each collection interval."},
        
        {"THRESH_PORT_UTIL_SEND_NAME", "Port Send Utilization Percentage Threshold"},
        {"THRESH_PORT_UTIL_SEND_DESC", "Sets thresholds on the average amount of time that " +
                                   "ports are busy sending data.  " +
                                   "The \"Port Send Utilization Percentage\" metric " +
                                   "is checked against the threshold boundaries for each " +
                                   "SVC port at each collection interval."},
        
        {"THRESH_PORT_UTIL_RECV_NAME", "Port Receive Utilization Percentage Threshold"},
        {"THRESH_PORT_UTIL_RECV_DESC", "Sets thresholds on the average amount of time that " +
                                   "ports are busy receiving data.  " +
                                   "The \"Port Receive Utilization Percentage\" metric is " +
                                   "checked against the threshold boundaries for each " +
                                   "SVC port at each collection interval."},
        
        {"THRESH_PORT_BNDW_SEND_NAME", "Port Send Bandwidth Percentage Threshold"},
        {"THRESH_PORT_BNDW_SEND_DESC", "Sets thresholds on the average port bandwidth " +
                                   "utilization percentage for send operations, based on " +
                                   "the port's current negotiated speed.  " +
                                   "The \"Port Send Utilization Percentage\" metric " +
                                   "is checked against the threshold boundaries " +
                                   "for each SVC port at each collection interval."},
        
        {"THRESH_PORT_BNDW_RECV_NAME", "Port Receive Bandwidth Percentage Threshold"},
        {"THRESH_PORT_BNDW_RECV_DESC", "Sets thresholds on the average port bandwidth " +
                                   "utilization percentage for receive operations, based on " +
                                   "the port's current negotiated speed.  " +
                                   "The \"Port Receive Utilization Percentage\" metric " +
                                   "is checked against the threshold boundaries " +
                                   "for each SVC port at each collection interval."},
        
        {"THRESH_PSP_ERROR_NAME", "Primitive Sequence Protocol Error Rate Threshold"},
        {"THRESH_PSP_ERROR_DESC", "Sets thresholds on the average number of PSP errors per second.  " +
                                      "The \"Primitive Sequence Protocol Error Rate\" metric is checked " +
                                      "against the threshold boundaries for each " +
                                      "port at each collection interval."},
        
        {"THRESH_ITW_RATE_NAME", "Invalid Transmission Word Rate Threshold"},
        {"THRESH_ITW_RATE_DESC", "Sets thresholds on the average number of transmission words per second " +
                                 "which contained an error.  The \"Invalid Transmission Word Rate\" metric " +
                                 "is checked against the threshold boundaries for each " +
                                 "port at each collection interval."},
        
        {"THRESH_ZBBC_TIMER_NAME", "Zero Buffer Credit Timer Threshold"},
        {"THRESH_ZBBC_TIMER_DESC", "Sets thresholds on the number of microseconds for which the port has been " +
                                 "unable to send frames due to lack of buffer credit since the last node reset.  " +
                                 "The \"Zero Buffer Credit Timer\" metric " +
                                 "is checked against the threshold boundaries for each " +
                                 "port at each collection interval."},
        
        {"THRESH_LR_SENT_ERROR_NAME", "Link Reset Transmitted Rate Threshold"},
        {"THRESH_LR_SENT_ERROR_DESC", "Sets thresholds on the average number of link resets transmitted per second.  " +
                                 "The \"Link Resets Transmitted Rate\" metric " +
                                 "is checked against the threshold boundaries for each " +
                                 "port at each collection interval."},
        
        {"THRESH_LR_RECV_ERROR_NAME", "Link Reset Received Rate Threshold"},
        {"THRESH_LR_RECV_ERROR_DESC", "Sets thresholds on the average number of link resets received per second.  " +
                                 "The \"Link Resets Received Rate\" metric " +
                                 "is checked against the threshold boundaries for each " +
                                 "port at each collection interval."},
        
        {"THRESH_ZBBC_PERC_NAME", "Zero Buffer Credit Percentage Threshold"},
        {"THRESH_ZBBC_PERC_DESC", "Sets thresholds on the percentage of time that the port has been " +
                                 "unable to send frames due to lack of buffer credit.  " +
                                 "The \"Zero Buffer Credit Percentage\" metric " +
                                 "is checked against the threshold boundaries for each " +
                                 "port at each collection interval."},
        
        {"THRESH_PORT_CONG_NAME", "Port Congestion Index Threshold"},
        {"THRESH_PORT_CONG_DESC", "Sets thresholds on the average port congestion index, which represents " +
                                 "the estimated degree to which frame transmission was delayed due to a lack " +
                                 "of buffer credits.  The \"Port Congestion Index\" metric " +
                                 "is checked against the threshold boundaries for each " +
                                 "port at each collection interval."},
        
        {"THRESH_PRT_LINK_QUAL_PERC_NAME", "Link Quality Percentage Threshold"},
        {"THRESH_PRT_LINK_QUAL_PERC_DESC", "Sets thresholds on the estimated link quality of the switch port. " +
                                 "The \"Link Quality Percentage\" metric " +
                                 "is checked against the threshold boundaries for each " +
                                 "switch port at each collection interval."},
        
        {"THRESH_PRT_ERR_LINK_ITW_NAME", "Invalid Link Transmission Rate Threshold"},
        {"THRESH_PRT_ERR_LINK_ITW_DESC", "Sets thresholds on the average number of times per second that an invalid " +
                                 "transmission word was detected by the port while the link did not experience " +
                                 "any signal or synchronization loss. " +
                                 "The \"Invalid Link Transmission Rate\" metric " +
                                 "is checked against the threshold boundaries for each " +
                                 "port at each collection interval."},
        
        {"THRESH_PRT_ERR_EX_HI_PERC_NAME", "Extreme I/O Concurrency Percentage Threshold"},
        {"THRESH_PRT_ERR_EX_HI_PERC_DESC", "Sets thresholds on the percentage of I/O " +
                                 "operations for which a port on a DS8000 system had more than " +
                                 "1500 open exchanges (I/Os).  " +
                                 "The \"Extreme I/O Concurrency Percentage\" metric " +
                                 "is checked against the threshold boundaries for each " +
                                 "port at each collection interval."},
        
        {"THRESH_PRT_ERR_BUSY_PERC_NAME", "I/O Busy Percentage Threshold"},
        {"THRESH_PRT_ERR_BUSY_PERC_DESC", "Sets thresholds on the percentage of I/O " +
                                 "operations for which a port on a DS8000 system returned a " +
                                 "\"SCSI Queue Full\" or \"Busy\" status to the " +
                                 "server.  The \"I/O Busy Percentage\" metric " +
                                 "is checked against the threshold boundaries for each " +
                                 "port at each collection interval."},
        
        {"THRESH_PRT_ERR_OVRRN_PERC_NAME", "I/O Overrun Percentage Threshold"},
        {"THRESH_PRT_ERR_OVRRN_PERC_DESC", "Sets thresholds on the percentage of I/O " +
                                 "operations that a port on a DS8000 system had to discard " +
                                 "because the number of concurrent exchanges for the port " +
                                 "exceeded 2000.  The \"I/O Overrun Percentage\" " +
                                 "metric is checked against the threshold boundaries for " +
                                 "each port at each collection interval."},
        
        {"THRESH_PRT_ERR_SEND_ZBC_NAME", "Zero Send Buffer Credit Percentage Threshold"},
        {"THRESH_PRT_ERR_SEND_ZBC_DESC", "Sets thresholds on the percentage of time that a " +
                                 "port on a DS8000 system had depleted its send buffer credits, " +
                                 "that is, the percentage of time when the receiving port had no " +
                                 "credit to provide to the port on the DS8000 system.  The " +
                                 "\"Zero Send Buffer Credit Percentage\" metric is checked against " +
                                 "the threshold boundaries for each port at each collection " +
                                 "interval."},
        
        {"THRESH_PRT_ERR_RECV_ZBC_NAME", "Zero Receive Buffer Credit Percentage Threshold"},
        {"THRESH_PRT_ERR_RECV_ZBC_DESC", "Sets thresholds on the percentage of time that a " +
                                 "port on a DS8000 system had depleted its receive buffer credits, " +
                                 "that is, the percentage of time when the port on the DS8000 system " +
                                 "had no credit to provide to the sending port.  The " +
                                 "\"Zero Receive Buffer Credit Percentage\" metric is checked against " +
                                 "the threshold boundaries for each port at each collection " +
                                 "interval."},
        
        {"THRESH_ENABLED_YES", "yes"},
        {"THRESH_ENABLED_NO", "no "},
        
    };
    // @formatter:on

    @Override
    public Object[][] getContents() {
        // Returns the static table itself, not a copy. ListResourceBundle reads it once when it
        // builds its lookup map, taking the first element of each row as the key and the second as
        // the value. Because rows go into a map, a repeated key would leave only the later row's
        // text reachable, and a null key or value in any row would make that build throw
        // NullPointerException. Every row therefore needs a unique, non-null key and a non-null
        // string. Row order does not affect lookup, so new _NAME and _DESC pairs can be placed
        // anywhere in the table.
        return contents;
    }
}
