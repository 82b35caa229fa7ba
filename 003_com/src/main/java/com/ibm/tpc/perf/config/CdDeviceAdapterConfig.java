package com.ibm.tpc.perf.config;

/**
 * Data structure containing configuration data for one device adapter instance.
 */
public class CdDeviceAdapterConfig
extends CdConfigObjects
{
}
