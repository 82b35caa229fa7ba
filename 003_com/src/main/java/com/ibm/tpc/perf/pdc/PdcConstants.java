package com.ibm.tpc.perf.pdc;

/**
 * The constants that the statistics collectors share; the collectors implement it to name them
 * without qualification. The collectors of this version define their own.
 */
public interface PdcConstants
{
}
