package com.ibm.tpc.disk.monitor;

/**
 * This is the base interface for implementing the handling of a CIM Indication.
 */
public interface ICIMIndicationHandler
{
    /**
     * Handle the CIM Indication.
     *
     * @return A handling result code to identify whether the handling has been successful or not
     */
    HandlingResult handleCIMIndication();
}
