/*
 * Signals that statistics collection is disabled; as a PdcException subtype, each constructor
 * hands its message and optional cause unchanged to the superclass.
 */
package com.ibm.tpc.perf.pdc;

import com.ibm.srm.dc.common.exception.PdcException;

/**
 * Pull data collection exception indicating that statistics collection is disabled.
 */
public class PdcStatsDisabledException extends PdcException {
    /**
     * Pins the serialization version so serialized instances stay readable.
     */
    static final long serialVersionUID = -2083538690275287455L;

    public PdcStatsDisabledException() {
        super();
    }

    public PdcStatsDisabledException(String message) {
        super(message);
    }

    public PdcStatsDisabledException(String message, Throwable parent) {
        super(message, parent);
    }
}
