package com.ibm.tpc.srvmon.api.impl;

/**
 * The Configuration Change Listener. Notified whenever a monitoring configuration
 * parameter changes.
 */
public interface ConfigurationChangeListener
{

    /**
     * Invoked whenever a configuration has changed.
     *
     * @param pChangeKey The key (type) that has changed.
     * @param pValue The new value.
     */
    public void configChanged(String pChangeKey, Object pValue);

}
