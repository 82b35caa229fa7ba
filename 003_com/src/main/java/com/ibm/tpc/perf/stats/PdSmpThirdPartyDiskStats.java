/*
 * Holds third-party disk performance values as doubles, set either all at once through the full
 * constructor or one at a time through setAttribute. setAttribute maps a numeric counter type id
 * to the matching setter inherited from PdThirdPartyCoreStats.
 */
package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

/**
 * Stores basic set of performance stats for third-party disks client to SMP.
 */
public class PdSmpThirdPartyDiskStats extends PdThirdPartyCoreStats {

    /**
     * Fixed so that serialized instances stay compatible; changing it makes previously serialized
     * objects fail to deserialize.
     */
    private static final long serialVersionUID = -1825508658105534003L;

    /**
     * Create empty instance of third-party stats;
     * values are filled in through {@link #setAttribute(Short, double)}
     */
    public PdSmpThirdPartyDiskStats() {
        super();
    }

    public PdSmpThirdPartyDiskStats(PerfTimestamp perfTimestamp,
            int intervalLength, ComponentId componentId, 
            double totalIos, double kbytesTransferred,
            double readIos, double kbytesRead, double writeIos,
            double kbytesWritten, double readLatency,
            double writeLatency, double totalLatency, 
            double readTransfer, double writeTransfer,
            double totalTransfer) {
        // All twelve values go straight to the superclass, and this class keeps no fields of its
        // own.
        super(perfTimestamp, intervalLength, componentId, totalIos,
                kbytesTransferred, 
                readIos, kbytesRead, writeIos, kbytesWritten,
                readLatency, writeLatency, totalLatency,
                readTransfer, writeTransfer, totalTransfer);
    }

    /**
     * Sends one value to the inherited setter for its counter type id. Ids with no case, including
     * 844 to 846, are ignored and leave every value unchanged. A null counterType throws
     * NullPointerException at shortValue().
     */
    public void setAttribute(Short counterType, double val) {
        // counter type ids of the SMP backend counters
        switch (counterType.shortValue()) {
        case 835:
            setReadIos(val);
            break;
        case 836:
            setWriteIos(val);
            break;
        case 837:
            setTotalIos(val);
            break;
        case 838:
            setKBytesRead(val);
            break;
        case 839:
            setKBytesWritten(val);
            break;
        case 840:
            setKBytesTransferred(val);
            break;
        case 841:
            setReadLatency(val);
            break;
        case 842:
            setWriteLatency(val);
            break;
        case 843:
            setTotalLatency(val);
            break;
        case 847:
            setReadTransfer(val);
            break;
        case 848:
            setWriteTransfer(val);
            break;
        case 849:
            setTotalTransfer(val);
            break;
        default:
            break;
        }
    }
}
