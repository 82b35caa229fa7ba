package com.ibm.tpc.saas.service;

/**
 * This accessor is used when the user wishes to connect directly to a local
 * device server.
 *
 */
public class LocalDeviceServerAccessor {}
