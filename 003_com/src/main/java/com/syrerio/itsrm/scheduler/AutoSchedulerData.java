/*
 * Serializable holder that bundles a ProbePing, a device id and type, and a ScheduleFrequency;
 * both object fields start null.
 */
package com.syrerio.itsrm.scheduler;

import com.syrerio.itsrm.TStorm.common.ProbePing;

import java.io.Serializable;

public class AutoSchedulerData implements Serializable {
    private static final long serialVersionUID = -5177596741310402362L;

    public ProbePing    probe          = null;
    public int          deviceId;
    public short        deviceType;
    public ScheduleFrequency	probeFrequency = null;
}
