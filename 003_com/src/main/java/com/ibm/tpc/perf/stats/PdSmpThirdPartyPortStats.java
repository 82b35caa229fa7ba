/*
 * Holds one interval's port statistics using only the core set of twelve doubles from
 * PdThirdPartyCoreStats. This class adds no fields of its own. It contributes only a mapping from
 * numeric attribute codes onto the core setters.
 */
package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

public class PdSmpThirdPartyPortStats extends PdThirdPartyCoreStats {
    private static final long serialVersionUID = -1825508658105534003L;

    public PdSmpThirdPartyPortStats(PerfTimestamp timestamp, int intervalLength, ComponentId id,
            // core
            double totalIos, double kbytesTransferred, double readIos, double kbytesRead,
            double writeIos, double kbytesWritten, double readLatency, double writeLatency,
            double totalLatency, double readTransfer, double writeTransfer, double totalTransfer) {
        super(timestamp, intervalLength, id, totalIos, kbytesTransferred, readIos, kbytesRead, writeIos,
                kbytesWritten, readLatency, writeLatency, totalLatency, readTransfer, writeTransfer,
                totalTransfer);
    }

    public PdSmpThirdPartyPortStats() {
        super();
    }

    @Override
    public void setAttribute(Short attribute, double value) {
        // The Short is unboxed here, so a null attribute throws NullPointerException.
        switch (attribute) {
        // Example: code 858 stores its value through setKBytesRead. The port codes differ from the
        // pool codes for the same core setters.
        case 852:
            setReadIos(value);
            break;
        case 853:
            setWriteIos(value);
            break;
        case 854:
            setTotalIos(value);
            break;
        case 858:
            setKBytesRead(value);
            break;
        case 859:
            setKBytesWritten(value);
            break;
        case 860:
            setKBytesTransferred(value);
            break;
        case 863:
            setReadLatency(value);
            break;
        case 864:
            setWriteLatency(value);
            break;
        case 865:
            setTotalLatency(value);
            break;
        case 866:
            setReadTransfer(value);
            break;
        case 867:
            setWriteTransfer(value);
            break;
        case 868:
            setTotalTransfer(value);
            // There is no default branch, and codes outside this list never reach
            // super.setAttribute. A call such as setAttribute((short) 855, 3.0) changes nothing.
            break;
        }
    }
}
