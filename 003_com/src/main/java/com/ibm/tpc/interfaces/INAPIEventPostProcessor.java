package com.ibm.tpc.interfaces;

import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.epm.impl.GenericNAPIExternalProcess;

/**
 * Interface used for classes that post process events.
 */
public interface INAPIEventPostProcessor {

    /**
     * Perform post processing of the given external process.
     * This is a synchronous call: the post-processor performs the processing, then returns. Exceptions should be handled by
     * the process method.
     */
    void process(GenericNAPIExternalProcess eJob);

    /**
     * The job prefix of the external process.
     */
    String getEventJobPrefix();

    /**
     * Get a new external process to be invoked for the supplied connection
     */
    GenericNAPIExternalProcess getEP(NAPI napi);
}
