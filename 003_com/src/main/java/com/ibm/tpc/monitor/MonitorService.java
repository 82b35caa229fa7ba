package com.ibm.tpc.monitor;

import com.ibm.tpc.interfaces.IMonitor;
import com.syrerio.sanmgmt.middleware.data.Status;
import com.syrerio.sanmgmt.middleware.interfaces.IService;

import java.util.Locale;

/**
 * The monitor service of the Device server (IMonitor, MonitorService). IMonitor declares no
 * request yet, so the service holds only its run state; the monitoring itself (the CIMOM, NAPI
 * and device listeners) runs in the event correlator service, SANEventCorrelatorFactory.
 */
public class MonitorService implements IMonitor, IService {

    private final Status status = new Status(Status.INSTALLED, Status.NONE);

    public boolean startup() {
        status.setRunStatus(Status.RUNNING);
        return true;
    }

    public boolean shutdown() {
        status.setRunStatus(Status.STOPPED);
        return true;
    }

    public String getVersion() {
        return "5.2.4.1";
    }

    public String getName() {
        return SERVICE_NAME;
    }

    public boolean saveState() {
        return true;
    }

    public boolean restore() {
        return true;
    }

    public boolean remove() {
        return true;
    }

    public String getDescription() {
        return "Service that takes the requests of the monitor component.";
    }

    public Status getStatus() {
        return status;
    }

    public String getStats() {
        return " ";
    }

    public String getLocalizedName(Locale locale) {
        return SERVICE_NAME;
    }

    public String getLocalizedDescription(Locale locale) {
        return getDescription();
    }
}
