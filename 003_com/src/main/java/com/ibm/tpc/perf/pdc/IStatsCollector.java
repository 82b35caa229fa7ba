package com.ibm.tpc.perf.pdc;

import com.ibm.srm.dc.common.exception.PdcException;
import com.ibm.tpc.perf.counter.IConfCorrelator;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.stats.PdPerfStatsData;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;

/**
 * A device's performance statistics collector, run by the Performance Manager's collection logic
 * or in an external process: it collects a sample from the device (collectData), writes it to a
 * file, and turns the file or the sample into the statistics records of the repository.
 */
public interface IStatsCollector
{
    /** The most collections of this kind that may run at once. */
    public int getMaxParallelism();

    public void initializeDataCollection(IStatsContext isc) throws PdcException;

    /**
     * Returns the sample that writeDataToFile or convertDataToStats then takes.
     */
    public PdcResult collectData(IStatsContext isc) throws PdcException;

    public void abortDataCollection(IStatsContext isc) throws PdcException;

    public void writeDataToFile(IStatsContext isc, PdcResult resData, Writer outFile) throws IOException;

    /**
     * Reads back the form writeDataToFile writes; IllegalArgumentException reports content it
     * cannot use.
     */
    public PdPerfStatsData[] readDataFromFile(DeviceId did, Reader inFile, IConfCorrelator cc, String workingDirectory)
        throws IOException, IllegalArgumentException;

    /**
     * Turns the sample into records directly, without the file.
     */
    public PdPerfStatsData[] convertDataToStats(DeviceId did, PdcResult resData, IConfCorrelator cc) throws PdcException;
}
