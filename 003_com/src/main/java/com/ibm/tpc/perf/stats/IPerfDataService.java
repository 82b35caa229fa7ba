package com.ibm.tpc.perf.stats;

import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.perf.PerfActivityTime;
import com.ibm.tpc.perf.PerfSummTimeRange;
import com.ibm.tpc.perf.PerfTimeRange;
import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.api.PerfFuncColumn;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.meta.MdCounter;
import com.ibm.tpc.perf.meta.MdThresholdException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TimeZone;

/**
 * Storage interface for performance statistics; most queries filter by record type, component type
 * and aggregation type given as short codes.
 */
public interface IPerfDataService
{
    /**
     * insertData - This method inserts data into the RDB.
     *
     * @param pdStats Array of performance statistics data to be inserted.
     * @param aExcs Array of threshold exceptions to be inserted.
     * @param pdGap Data that accounts for a gap.
     * @param iTableIndex Index of the table to insert the data into.
     *
     * @return int the number of rows inserted into the database
     *
     * @exception TransactionTooLargeException
     * @exception LockingConflictException
     * @exception PerfStatsException
     *
     */
    public abstract int insertData(PdPerfStatsData[] pdStats, MdThresholdException[] aExcs,
                                   PdPerfStatsData pdGap, int iTableIndex)
            throws TransactionTooLargeException, LockingConflictException, PerfStatsException;
    
    
    /**
     * deleteData - This method deletes data for a given device/period of time from the
     * database.
     *
     * @param sRtyp short that identifies the record type
     * @param deviceId DeviceId of the data to delete
     * @param aTimestamps Timestamp[] the times of the data to delete
     *
     * @return int Number of rows deleted from the database.
     *
     * @exception TransactionTooLargeException
     * @exception LockingConflictException
     * @exception PerfStatsException
     *
     */
    public abstract int deleteData(short sRtyp, DeviceId deviceId, PerfTimestamp[] aTimestamps)
            throws TransactionTooLargeException, LockingConflictException, PerfStatsException;
    
    /**
     * queryDeviceIds - queries for what devices are set up. 
     *
     * @param sRtyp short indicating which record type 
     *
     * @exception LockingConflictException
     * @exception PerfStatsException
     *
     */ 
    public abstract DeviceId[] queryDeviceIds(short sRtyp)
                                              throws LockingConflictException,
                                                     PerfStatsException;
    
    /**
     * queryTimeRanges - queries for what time ranges of data is currently in the rdb database.
     *
     * @param sRtyp short indicating which record type 
     * @param sComp short indicating which component type
     * @param sAggr short indicating which aggregation type
     * @param aDeviceIds DeviceId[]
     * @param aComponentIds ComponentId[]
     * @param sInterval short indicating which perf interval
     * @param tzProfile TimeZone of the machine that data is stored for.
     *
     * @exception LockingConflictException
     * @exception PerfStatsException
     *
     */
    public abstract PerfTimeRange[] queryTimeRanges(short sRtyp,
                                                    short sComp,
                                                    short sAggr, 
                                                    DeviceId[] aDeviceIds,
                                                    ComponentId[] aComponentIds,
                                                    short sInterval,
                                                    TimeZone tzProfile)
            throws LockingConflictException, PerfStatsException;
    
    /**
     * queryTimeRanges - queries for what summarized time ranges of data is currently in the rdb database
     * within the requested time range.
     *
     * @param sRtyp short indicating which record type
     * @param sComp short indicating which component type
     * @param sAggr short indicating which aggregation type
     * @param aDeviceIds DeviceId[]
     * @param aComponentIds ComponentId[]
     * @param sInterval short indicating which perf interval
     * @param tzProfile TimeZone of the machine that data is stored for.
     * @param timerange the time range request
     *
     * @exception LockingConflictException
     * @exception PerfStatsException
     *
     */
    public abstract PerfSummTimeRange[] queryTimeRanges(short sRtyp,
                                                    short sComp,
                                                    short sAggr,
                                                    DeviceId[] aDeviceIds,
                                                    ComponentId[] aComponentIds,
                                                    short sInterval,
                                                    TimeZone tzProfile,
                                                    PerfTimeRange timerange)
            throws LockingConflictException, PerfStatsException;


   
    /**
     * queryPurgeTimes - queries for what the end time of a purge should be.
     *
     * @param deviceId device id
     * @param sRtyp    short indicating which record type
     * @param ptsPurge Timestamp indicating the age of the data set
     *
     * @exception PerfStatsException
     * @exception IllegalArgumentException
     */
    public abstract PerfTimestamp[] queryPurgeTimes(DeviceId deviceId,
                                                   short sRtyp,
                                                   PerfTimestamp ptsPurge)
                throws IllegalArgumentException, PerfStatsException;
    
    /* queryComponentIds - This method queries the RDB and returns a list of ComponentIds that
     * apply to or are within the specified time range.
     *
     * @param sRtyp short indicating which record type
     * @param sComp the component type being queried
     *
     * @exception LockingConflictException
     * @exception PerfStatsException
     *
     */
    public abstract ComponentId[] queryComponentIds(short sRtyp,
                                     short sComp,
                                     short sAggr,
                                     DeviceId[] aDeviceIds,
                                     PerfActivityTime patTime)
            throws LockingConflictException, PerfStatsException;
    
    
    /**
     * isDataComplete - checks to see if the data for the resource types within the time range
     * represents a complete data set.
     *
     * @param sRType the types of perf data
     * @param sComp the types of components
     * @param sAggr the types of aggregations
     * @param aDeviceIds array of DeviceIds
     * @param patTime the time in question
     * @return boolean, true if all the data for the requested resource in the time range is complete 
     *
     * @exception LockingConflictException
     * @exception PerfStatsException
     *
     */
    public abstract boolean isDataComplete (short sRType, 
                          short sComp,
                          short sAggr,
                          DeviceId[] aDeviceIds,
                          PerfActivityTime patTime)
            throws LockingConflictException, PerfStatsException;
    
    
    /**
     * queryPerfStatsData - This method returns performance statistics data that matches the filter if any exists.
     *
     * @param sRtyp short indicating which record type
     * @param sComp short indicating which component type
     * @param sAggr short indicating which aggregation type
     * @param aDeviceIds array of ids describing what scope the data is returned for
     * @param aComponentIds array of component ids describing what scope the data is returned for
     * @param patTime perf activity time defining what times the query returns
     * @param aPdf  report filters
     * @param aColumns  names of columns to return
     * @param iMaxRows  The maximum number of rows that the iterator could return.
     *
     * @return  an iterator contains all the performance statistics data that match the filter
     *
     * @exception LockingConflictException
     * @exception PerfStatsException
     *
     */
    public abstract Iterator queryPerfStatsData(short sRtyp,
                                                short sComp,
                                                short sAggr,
                                                DeviceId [] aDeviceIds,
                                                ComponentId [] aComponentIds,
                                                PerfActivityTime patTime,
                                                PdReportFilter[] aPdf,
                                                String[] aColumns,
                                                int iMaxRows)
            throws LockingConflictException, PerfStatsException;
    
    
    /**
     * queryPerfStatsData - This method returns performance statistics data that matches the filter if any exists.
     *
     * @param sRtyp short indicating which record type
     * @param sComp short indicating which component type
     * @param sAggr short indicating which aggregation type
     * @param aDeviceIds array of ids describing what scope the data is returned for
     * @param aComponentIds array of component ids describing what scope the data is returned for
     * @param patTime perf activity time defining what times the query returns
     * @param aCtrs the counters to return
     * @param aPdf  report filters
     * @param aColumns  columns to return
     * @param iMaxRows  The maximum number of rows that the iterator could return.
     *
     * @return  an iterator contains all the performance statistics data that match the filter
     *
     * @exception LockingConflictException
     * @exception PerfStatsException
     *
     */
    public abstract Iterator queryPerfStatsData(short sRtyp,
                                                short sComp,
                                                short sAggr,
                                                DeviceId [] aDeviceIds,
                                                ComponentId [] aComponentIds,
                                                PerfActivityTime patTime,
                                                MdCounter [] aCtrs,
                                                PdReportFilter[] aPdf,
                                                int[] aColumns,
                                                int iMaxRows)
            throws LockingConflictException, PerfStatsException;
    
    /**
     * queryPerfFuncStatsData - generic framework perf data retrieval
     * @param sRtyp short indicating which record type
     * @param sAggr short indicating which aggregation type
     * @param funcsOrdered the functions in order
     * @param funcParms parameters for the functions
     * @param patTime perf activity time defining what times the query returns
     * @param selectMetas the columns selected for each function
     * @param maxCount maximum number of rows
     * @return returns a result iterator 
     */

    public abstract  Iterator queryPerfFuncStatsData(short sRtyp,
                                                         short sAggr,
                                  ArrayList<Short> funcsOrdered,
                                  HashMap<Short, ArrayList<Object>> funcParms,
                                  PerfActivityTime patTime,
                                  HashMap<Short, PerfFuncColumn[]> selectMetas, 
                                  int maxCount)
            throws LockingConflictException, PerfStatsException;

    /**
     * Returns the number that identifies the data set.
     *
     * @return int the number that identifies the data set.
     */
    public abstract int getPassId();

    /* generateTimeIds - This method generates timeIds and assigns them to the statsData
     * and the threshold exceptions passed in.
     *
     * @param pdStats the perf data being inserted
     * @param aExcs any threshold exceptions
     *
     * @exception PerfStatsException
     *
     */
    public abstract void generateTimeIds (PdPerfStatsData[] pdStats, MdThresholdException[] aExcs)
    throws PerfStatsException;
    
    
    /**
     * queryCompSmpTime - This method queries for the sample times of the components of a device.
     *
     * @param deviceId device id
     *
     * @exception LockingConflictException
     * @exception PerfStatsException
     */
    public abstract PerfTimestamp[][] queryCompSmpTime(DeviceId deviceId)
            throws LockingConflictException, PerfStatsException;
    
    /**
     *
     * Query maximum timestamp for components where timestamp do not exceed parameter passed
     * timestamp.
     *
     * @param deviceId DeviceId Device Id associated with the data
     * @param sRtyp short identifying record type of data
     * @param ptsTime perf timestamp
     *
     * @return PerfTimestamp[] The maximum timestamps for a given device.
     *
     * @exception PerfStatsException
     * @exception MissingParameterException
     * @exception IllegalArgumentException
     *
     */
    public abstract PerfTimestamp[] queryPerfTimestamps(DeviceId deviceId,
                                                        short sRtyp,
                                                        PerfTimestamp ptsTime)
            throws PerfStatsException, MissingParameterException, IllegalArgumentException;
    
    /**
     * Moves the performance samples of the given configuration snapshots to the target snapshot,
     * so that the snapshots can be consolidated into it without losing their samples.
     *
     * @param fromSnapshotIds the snapshots whose samples move
     * @param toSnapshotId the snapshot that keeps them
     *
     * @exception PerfStatsException
     */
    public abstract void migrateSnapshots(java.util.List<Integer> fromSnapshotIds, Integer toSnapshotId)
            throws PerfStatsException;

}
