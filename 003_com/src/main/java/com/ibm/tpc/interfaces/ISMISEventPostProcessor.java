/*
 * Declares the contract of an event post-processor: it takes a cached event list, processes it,
 * and supplies an event job prefix and a per-CIMOM external process.
 */
package com.ibm.tpc.interfaces;

import com.ibm.srm.datamodel.storagesystem.Event;
import com.ibm.tpc.common.api.CIMOM;
import com.ibm.tpc.epm.impl.BasicCIMOMExternalProcess;

import java.util.List;

public interface ISMISEventPostProcessor {
    public abstract BasicCIMOMExternalProcess getEP(CIMOM device);

    public abstract String getEventJobPrefix();

    public abstract void process();

    public abstract void setEventCacheData(List<Event> eventCacheData);
}
