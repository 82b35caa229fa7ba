/*
 * Signals that statistics are unavailable, a type a catch block can tell apart from
 * PdcStatsDisabledException; constructors forward message and cause to PdcException.
 */
package com.ibm.tpc.perf.pdc;

import com.ibm.srm.dc.common.exception.PdcException;

/**
 * Pull data collection exception indicating that statistics are unavailable.
 */
public class PdcStatsUnavailableException extends PdcException{
    /**
     * Explicit serialization version identifier for this exception type.
     */
    static final long serialVersionUID = -2083538690275287455L;
    
    public PdcStatsUnavailableException() {
        super();
    }
    
    public PdcStatsUnavailableException(String message) {
        super(message);
    }

    public PdcStatsUnavailableException(String message, Throwable parent) {
        super(message, parent);
    }
}
