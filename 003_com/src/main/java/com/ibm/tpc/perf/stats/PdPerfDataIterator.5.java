package com.ibm.tpc.perf.stats;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

import java.sql.SQLException;
import java.util.Iterator;

/**
 * Maps the current row of a DBResultSet to one stats object per component type: controller, pool,
 * DA and array. No populate method moves the cursor, so the caller must position it on the row
 * before each call.
 */
public class PdPerfDataIterator implements Iterator {

	/**
     * Creates and populates the {@code PdAggContrStats} instance from the current row of the result set and returns it.
     * @param rsResults   {@code DBResultSet} positioned on the row to read
     * @param ptsDev                    device {@code PerfTimestamp} of the statistics
     * @param iSrvZone                  time zone used together with {@code ptsDev} to set the time
     * @param interval                      interval length of this data point
     * @param compId				{@code ComponentId} of this controller component
     * @param incomplete                boolean value to indicate whether this is an incomplete record or not
     * @return {@code PdAggContrStats} object as model of this database row
     * @throws SQLException database exception 
     */
    private PdAggContrStats populateAggContr(DBResultSet rsResults, PerfTimestamp ptsDev, int iSrvZone, int interval, ComponentId compId, boolean incomplete) throws SQLException {        
        // Required columns are read with getObject and unboxed. A SQL null in any of them throws
        // NullPointerException. A column whose driver type is not the cast type throws
        // ClassCastException. Only the block of optional columns at the end tolerates null.
        PdAggContrStats aggContrStats = new PdAggContrStats();

        // Time
        aggContrStats.setTime(ptsDev, iSrvZone);
        aggContrStats.setIntervalLen(interval);
        
        aggContrStats.setCompId(compId);
                
        aggContrStats.setIncomplete(incomplete);
        
        // Arrays
        Integer sNumArray = (Integer)rsResults.getObject("NUM_ARRAYS");
        // shortValue keeps only the low 16 bits, so the array count is exact only up to 32767.
        aggContrStats.setArrays(sNumArray.shortValue());
        
        // Volumes
        Integer iNumVol = (Integer)rsResults.getObject("NUM_VOLS");
        aggContrStats.setVols(iNumVol);        
        
        // Back-end metrics
        Long bRIo = (Long)rsResults.getObject("BACK_READ_IO");
        aggContrStats.setBReadIos(bRIo);
        
        Long bWIo = (Long)rsResults.getObject("BACK_WRITE_IO");
        aggContrStats.setBWriteIos(bWIo);

        Long bRKb = (Long)rsResults.getObject("BACK_READ_KB");
        // KB columns are multiplied by 128 before they are stored, so a row value of 5 becomes
        // 640. All four methods use the same factor for every KB column. Changing it in one place
        // makes the component types disagree.
        aggContrStats.setBReadKb(bRKb * 128);
        
        Long bWKb = (Long)rsResults.getObject("BACK_WRITE_KB");        
        aggContrStats.setBWriteKb(bWKb * 128);

        Long bRTime = (Long)rsResults.getObject("BACK_READ_TIME");
        // Time columns are multiplied by 16, so a row value of 25 becomes 400. Like the KB factor,
        // it is shared by all four methods.
        aggContrStats.setBReadTime(bRTime * 16);
        
        Long bWTime = (Long)rsResults.getObject("BACK_WRITE_TIME");        
        aggContrStats.setBWriteTime(bWTime * 16);

        // Front-end metrics
        Long fRIo = (Long)rsResults.getObject("FRNT_READ_NRM_IO");
        aggContrStats.setFReadNIos(fRIo);
        
        Long fWIo = (Long)rsResults.getObject("FRNT_WRITE_NRM_IO");
        aggContrStats.setFWriteNIos(fWIo);

        Long fSRIo = (Long)rsResults.getObject("FRNT_READ_SEQ_IO");
        aggContrStats.setFReadSIos(fSRIo);
        
        Long fSWIo = (Long)rsResults.getObject("FRNT_WRITE_SEQ_IO");
        aggContrStats.setFWriteSIos(fSWIo);
        
        Long fRHit = (Long)rsResults.getObject("FRNT_READ_NRM_HITS");
        aggContrStats.setFReadNHits(fRHit);
        
        Long fWHit = (Long)rsResults.getObject("FRNT_WRITE_NRM_HITS");
        aggContrStats.setFWriteNHits(fWHit);
        
        Long fSRHit = (Long)rsResults.getObject("FRNT_READ_SEQ_HITS");
        aggContrStats.setFReadSHits(fSRHit);
        
        Long fSWHit = (Long)rsResults.getObject("FRNT_WRITE_SEQ_HITS");
        aggContrStats.setFWriteSHits(fSWHit);
        
        Long d2cn = (Long)rsResults.getObject("FRNT_D2C_NRM");
        aggContrStats.setFD2CN(d2cn);
        
        Long d2cs = (Long)rsResults.getObject("FRNT_D2C_SEQ");
        aggContrStats.setFD2CS(d2cs);        

        Long c2d = (Long)rsResults.getObject("FRNT_C2D");
        aggContrStats.setFC2D(c2d);
        
        Long dfwNIo = (Long)rsResults.getObject("FRNT_DFW_NRM_IO");
        aggContrStats.setFDfwNIos(dfwNIo);

        Long dfwSIo = (Long)rsResults.getObject("FRNT_DFW_SEQ_IO");
        aggContrStats.setFDfwSIos(dfwSIo);

        Long delayIo = (Long)rsResults.getObject("FRNT_DELAY_IO");
        aggContrStats.setFDelayIos(delayIo);
        
        Long rmr = (Long)rsResults.getObject("FRNT_RMR");
        aggContrStats.setFRmr(rmr);
        
        Long rmrHit = (Long)rsResults.getObject("FRNT_RMR_HITS");
        aggContrStats.setFRmrHits(rmrHit);
        
        Long qwp = (Long)rsResults.getObject("FRNT_QWP");
        aggContrStats.setFQwp(qwp);

        // Cache
        Integer mAvgHTime = (Integer)rsResults.getObject("M_AVG_HOLD_TIME");
        // Narrowed to short like NUM_ARRAYS, so it is exact only up to 32767.
        aggContrStats.setMAvgHoldTime(mAvgHTime.shortValue());

        // Utilization
        Integer mUtilTime = (Integer)rsResults.getObject("M_UTIL_PERC");        
        // The column holds hundredths of a percent, so 4250 becomes 42.5. The 1.0 factor and the
        // 100.0 divisor keep the division in floating point. shortValue limits the usable stored
        // value to 32767.
        aggContrStats.setMUPerc(1.0 * mUtilTime.shortValue() / 100.0);
        
        // Optional metrics, only set when the column holds a value
        Object fRKb = rsResults.getObject("FRNT_READ_KB");
        Object fWKb = rsResults.getObject("FRNT_WRITE_KB");        
        Object fRTime = rsResults.getObject("FRNT_READ_TIME");
        Object fWTime = rsResults.getObject("FRNT_WRITE_TIME");

        // A null column skips the setter, so the field keeps whatever value the new object started
        // with. Unlike populateAggPool, no availability flag or -1 marker is written here.
        if (fRKb != null) {
            aggContrStats.setFReadKb(((Long)fRKb) * 128);
        }

        if (fWKb != null) {
            aggContrStats.setFWriteKb(((Long)fWKb) * 128);
        }
        
        if (fRTime != null) {
            aggContrStats.setFReadTime(((Long)fRTime) * 16);
        }

        if (fWTime != null) {
            aggContrStats.setFWriteTime(((Long)fWTime) * 16);
        }
        
        Object pprcIos = rsResults.getObject("FRNT_XRC_XFR_TRKS");
        if (pprcIos != null) {            
            // XRC transfer tracks are stored as PPRC I/Os with no scaling.
            aggContrStats.setPprcIos((Long)pprcIos);
        }
        
        Object hpfRIos = rsResults.getObject("FRNT_HPF_READ_IO");
        if (hpfRIos != null) {
            aggContrStats.setHpfReadIos(((Long)hpfRIos).longValue());
        }
        
        Object hpfWIos = rsResults.getObject("FRNT_HPF_WRITE_IO");
        if (hpfWIos != null) {
            aggContrStats.setHpfWriteIos(((Long)hpfWIos).longValue());
        }
        
        return aggContrStats;
    }    
    
    /**
     * Creates and populates the {@code PdAggPoolStats} instance from the current row of the result set and returns it. 
     * @param rsResults   {@code DBResultSet} positioned on the row to read
     * @param ptsDev                    device {@code PerfTimestamp} of the statistics
     * @param iSrvZone                  time zone used together with {@code ptsDev} to set the time
     * @param interval                      interval length of this data point
     * @param compId				{@code ComponentId} of this pool component
     * @param incomplete                boolean value to indicate whether this is an incomplete record or not
     * @return {@code PdAggPoolStats} object as model of this database row
     * @throws SQLException database exception 
     */    
    private PdAggPoolStats populateAggPool(DBResultSet rsResults, PerfTimestamp ptsDev, int iSrvZone, int interval, ComponentId compId, boolean incomplete) throws SQLException {        
        PdAggPoolStats paps = new PdAggPoolStats();

        paps.setTime(ptsDev, iSrvZone);
        
        paps.setCompId(compId);
                
        paps.setIntervalLen(interval);
        
        paps.setIncomplete(incomplete);
        
        // getShort, getInt and getLong return 0 for a SQL null instead of throwing. A null
        // required column therefore becomes 0 in this method, where the other three methods throw.
        paps.setArrays(rsResults.getShort("NUM_ARRAYS"));
        
        paps.setVols(rsResults.getInt("NUM_VOLS"));
        
        paps.setBReadIos(rsResults.getLong("BACK_READ_IO"));
        paps.setBWriteIos(rsResults.getLong("BACK_WRITE_IO"));
        paps.setBReadKb(rsResults.getLong("BACK_READ_KB") * 128);
        paps.setBWriteKb(rsResults.getLong("BACK_WRITE_KB") * 128);
        paps.setBReadTime(rsResults.getLong("BACK_READ_TIME") * 16);
        paps.setBWriteTime(rsResults.getLong("BACK_WRITE_TIME") * 16);
        
        paps.setFReadNIos(rsResults.getLong("FRNT_READ_NRM_IO"));
        paps.setFWriteNIos(rsResults.getLong("FRNT_WRITE_NRM_IO"));
        paps.setFReadSIos(rsResults.getLong("FRNT_READ_SEQ_IO"));
        paps.setFWriteSIos(rsResults.getLong("FRNT_WRITE_SEQ_IO"));
        paps.setFReadNHits(rsResults.getLong("FRNT_READ_NRM_HITS"));
        paps.setFWriteNHits(rsResults.getLong("FRNT_WRITE_NRM_HITS"));
        paps.setFReadSHits(rsResults.getLong("FRNT_READ_SEQ_HITS"));
        paps.setFWriteSHits(rsResults.getLong("FRNT_WRITE_SEQ_HITS"));
        paps.setFD2CN(rsResults.getLong("FRNT_D2C_NRM"));
        paps.setFD2CS(rsResults.getLong("FRNT_D2C_SEQ"));
        paps.setFC2D(rsResults.getLong("FRNT_C2D"));
        paps.setFDfwNIos(rsResults.getLong("FRNT_DFW_NRM_IO"));
        paps.setFDfwSIos(rsResults.getLong("FRNT_DFW_SEQ_IO"));
        paps.setFDelayIos(rsResults.getLong("FRNT_DELAY_IO"));
        paps.setFRmr(rsResults.getLong("FRNT_RMR"));
        paps.setFRmrHits(rsResults.getLong("FRNT_RMR_HITS"));
        paps.setFQwp(rsResults.getLong("FRNT_QWP"));
        
        // Integer division drops the fraction, so 1234 becomes 12 before it reaches the setter.
        paps.setActivityScore(rsResults.getInt("M_ACTIVITY") / 100);

        // Utilization columns are stored scaled by one million, so 250000 becomes 0.25. fac is a
        // double so the int division is not truncated.
        double fac = 1000000;
        paps.setHaUtil(rsResults.getInt("M_HA_UTIL") / fac);
        paps.setSmpUtil(rsResults.getInt("M_SMP_UTIL") / fac);
        paps.setBusUtil(rsResults.getInt("M_BUS_UTIL") / fac);
        paps.setDaUtil(rsResults.getInt("M_DA_UTIL") / fac);
        paps.setHddUtil(rsResults.getInt("M_HDD_UTIL") / fac);
        paps.setSsdUtil(rsResults.getInt("M_SSD_UTIL") / fac);
        
        // Optional metrics: marked unavailable, or set to -1, when the column is null
        paps.setFReadKb(rsResults.getLong("FRNT_READ_KB") * 128);
        if (rsResults.wasNull()) {
        	paps.setFReadKbAvail(false);
        }
        paps.setFWriteKb(rsResults.getLong("FRNT_WRITE_KB") * 128);
        if (rsResults.wasNull()) {
        	paps.setFWriteKbAvail(false);
        }
        paps.setFReadTime(rsResults.getLong("FRNT_READ_TIME") * 16);
        if (rsResults.wasNull()) {
        	paps.setFReadTimeAvail(false);
        }
        paps.setFWriteTime(rsResults.getLong("FRNT_WRITE_TIME") * 16);
        if (rsResults.wasNull()) {
        	paps.setFWriteTimeAvail(false);
        }

        // For these three counters a null is recorded as -1 rather than through an availability
        // flag. That keeps a real 0 distinguishable from a missing value.
        paps.setPprcIos(rsResults.getLong("FRNT_XRC_XFR_TRKS"));
        if (rsResults.wasNull()) {
        	paps.setPprcIos(-1L);
        }
        
        // Same null-to-minus-one rule as FRNT_XRC_XFR_TRKS. The wasNull check must stay right
        // after this read.
        paps.setHpfReadIos(rsResults.getLong("FRNT_HPF_READ_IO"));
        if (rsResults.wasNull()) {
        	paps.setHpfReadIos(-1L);
        }
        
        // Same null-to-minus-one rule. This is the last read of the row, so nothing may be
        // inserted before the check.
        paps.setHpfWriteIos(rsResults.getLong("FRNT_HPF_WRITE_IO"));
        if (rsResults.wasNull()) {
        	paps.setHpfWriteIos(-1L);
        }
        
        return paps;
    }
    
    /**
     * Creates and populates the {@code PdAggDaStats} instance from the current row of the result set and returns it. 
     * @param rsResults   {@code DBResultSet} positioned on the row to read
     * @param ptsDev                    device {@code PerfTimestamp} of the statistics
     * @param iSrvZone                  time zone used together with {@code ptsDev} to set the time
     * @param interval                      interval length of this data point
     * @param compId				{@code ComponentId} of this DA component
     * @param incomplete                boolean value to indicate whether this is an incomplete record or not
     * @return {@code PdAggDaStats} object as model of this database row
     * @throws SQLException database exception 
     */    
    private PdAggDaStats populateAggDa(DBResultSet rsResults, PerfTimestamp ptsDev, int iSrvZone, int interval, ComponentId compId, boolean incomplete) throws SQLException {        
        // Same mapping and scaling as populateAggContr but without M_AVG_HOLD_TIME. Required
        // columns throw on null in the same way.
        PdAggDaStats aggDaStats = new PdAggDaStats();

        aggDaStats.setTime(ptsDev, iSrvZone);
        aggDaStats.setIntervalLen(interval);
        
        aggDaStats.setCompId(compId);
                
        aggDaStats.setIncomplete(incomplete);
        
        // Arrays
        Integer sNumArray = (Integer)rsResults.getObject("NUM_ARRAYS");
        // Exact only up to 32767, as in the controller mapping.
        aggDaStats.setArrays(sNumArray.shortValue());
        
        // Volumes
        Integer iNumVol = (Integer)rsResults.getObject("NUM_VOLS");
        aggDaStats.setVols(iNumVol);        

        // Back-end metrics
        Long bRIo = (Long)rsResults.getObject("BACK_READ_IO");
        aggDaStats.setBReadIos(bRIo);
        
        Long bWIo = (Long)rsResults.getObject("BACK_WRITE_IO");
        aggDaStats.setBWriteIos(bWIo);

        Long bRKb = (Long)rsResults.getObject("BACK_READ_KB");
        // Same factor of 128 as the other KB columns.
        aggDaStats.setBReadKb(bRKb * 128);
        
        Long bWKb = (Long)rsResults.getObject("BACK_WRITE_KB");        
        aggDaStats.setBWriteKb(bWKb * 128);

        Long bRTime = (Long)rsResults.getObject("BACK_READ_TIME");
        // Same factor of 16 as the other time columns.
        aggDaStats.setBReadTime(bRTime * 16);
        
        Long bWTime = (Long)rsResults.getObject("BACK_WRITE_TIME");        
        aggDaStats.setBWriteTime(bWTime * 16);

        // Front-end metrics
        Long fRIo = (Long)rsResults.getObject("FRNT_READ_NRM_IO");
        aggDaStats.setFReadNIos(fRIo);
        
        Long fWIo = (Long)rsResults.getObject("FRNT_WRITE_NRM_IO");
        aggDaStats.setFWriteNIos(fWIo);

        Long fSRIo = (Long)rsResults.getObject("FRNT_READ_SEQ_IO");
        aggDaStats.setFReadSIos(fSRIo);
        
        Long fSWIo = (Long)rsResults.getObject("FRNT_WRITE_SEQ_IO");
        aggDaStats.setFWriteSIos(fSWIo);
        
        Long fRHit = (Long)rsResults.getObject("FRNT_READ_NRM_HITS");
        aggDaStats.setFReadNHits(fRHit);
        
        Long fWHit = (Long)rsResults.getObject("FRNT_WRITE_NRM_HITS");
        aggDaStats.setFWriteNHits(fWHit);
        
        Long fSRHit = (Long)rsResults.getObject("FRNT_READ_SEQ_HITS");
        aggDaStats.setFReadSHits(fSRHit);
        
        Long fSWHit = (Long)rsResults.getObject("FRNT_WRITE_SEQ_HITS");
        aggDaStats.setFWriteSHits(fSWHit);
        
        Long d2cn = (Long)rsResults.getObject("FRNT_D2C_NRM");
        aggDaStats.setFD2CN(d2cn);
        
        Long d2cs = (Long)rsResults.getObject("FRNT_D2C_SEQ");
        aggDaStats.setFD2CS(d2cs);        

        Long c2d = (Long)rsResults.getObject("FRNT_C2D");
        aggDaStats.setFC2D(c2d);
        
        Long dfwNIo = (Long)rsResults.getObject("FRNT_DFW_NRM_IO");
        aggDaStats.setFDfwNIos(dfwNIo);

        Long dfwSIo = (Long)rsResults.getObject("FRNT_DFW_SEQ_IO");
        aggDaStats.setFDfwSIos(dfwSIo);

        Long delayIo = (Long)rsResults.getObject("FRNT_DELAY_IO");
        aggDaStats.setFDelayIos(delayIo);
        
        Long rmr = (Long)rsResults.getObject("FRNT_RMR");
        aggDaStats.setFRmr(rmr);
        
        Long rmrHit = (Long)rsResults.getObject("FRNT_RMR_HITS");
        aggDaStats.setFRmrHits(rmrHit);
        
        Long qwp = (Long)rsResults.getObject("FRNT_QWP");
        aggDaStats.setFQwp(qwp);

        // Utilization
        Integer mUtilTime = (Integer)rsResults.getObject("M_UTIL_PERC");        
        // Same hundredths scaling as the controller, so 4250 becomes 42.5.
        aggDaStats.setMUPerc(1.0 * mUtilTime.shortValue() / 100.0);
        
        // Optional metrics, only set when the column holds a value
        Object fRKb = rsResults.getObject("FRNT_READ_KB");
        Object fWKb = rsResults.getObject("FRNT_WRITE_KB");        
        Object fRTime = rsResults.getObject("FRNT_READ_TIME");
        Object fWTime = rsResults.getObject("FRNT_WRITE_TIME");

        // A null optional column leaves the field at the object's initial value, as in
        // populateAggContr.
        if (fRKb != null) {
            aggDaStats.setFReadKb(((Long)fRKb) * 128);
        }

        if (fWKb != null) {
            aggDaStats.setFWriteKb(((Long)fWKb) * 128);
        }
        
        if (fRTime != null) {
            aggDaStats.setFReadTime(((Long)fRTime) * 16);
        }

        if (fWTime != null) {
            aggDaStats.setFWriteTime(((Long)fWTime) * 16);
        }
        
        Object pprcIos = rsResults.getObject("FRNT_XRC_XFR_TRKS");
        if (pprcIos != null) {            
            aggDaStats.setPprcIos((Long)pprcIos);
        }
        
        Object hpfRIos = rsResults.getObject("FRNT_HPF_READ_IO");
        if (hpfRIos != null) {
            aggDaStats.setHpfReadIos(((Long)hpfRIos).longValue());
        }
        
        Object hpfWIos = rsResults.getObject("FRNT_HPF_WRITE_IO");
        if (hpfWIos != null) {
            aggDaStats.setHpfWriteIos(((Long)hpfWIos).longValue());
        }
        
        return aggDaStats;
    }
   
    /**
     * Creates and populates the {@code PdAggArrayStats} instance from the current row of the result set and returns it. 
     * @param rsResults   {@code DBResultSet} positioned on the row to read
     * @param ptsDev                    device {@code PerfTimestamp} of the statistics
     * @param iSrvZone                  time zone used together with {@code ptsDev} to set the time
     * @param interval                      interval length of this data point
     * @param compId				{@code ComponentId} of this array component
     * @param incomplete                boolean value to indicate whether this is an incomplete record or not
     * @return {@code PdAggArrayStats} object as model of this database row
     * @throws SQLException database exception 
     */    
    private PdAggArrayStats populateAggArray(DBResultSet rsResults, PerfTimestamp ptsDev, int iSrvZone, int interval, ComponentId compId, boolean incomplete) throws SQLException {        
        // Same mapping as populateAggDa but without NUM_ARRAYS, since this object describes a
        // single array. Required columns still throw on null.
        PdAggArrayStats aggArrayStats = new PdAggArrayStats();

        aggArrayStats.setTime(ptsDev, iSrvZone);
        aggArrayStats.setIntervalLen(interval);
        
        aggArrayStats.setCompId(compId);
                
        aggArrayStats.setIncomplete(incomplete);
        
        // Volumes
        Integer iNumVol = (Integer)rsResults.getObject("NUM_VOLS");
        aggArrayStats.setVols(iNumVol);        

        // Back-end metrics
        Long bRIo = (Long)rsResults.getObject("BACK_READ_IO");
        aggArrayStats.setBReadIos(bRIo);
        
        Long bWIo = (Long)rsResults.getObject("BACK_WRITE_IO");
        aggArrayStats.setBWriteIos(bWIo);

        Long bRKb = (Long)rsResults.getObject("BACK_READ_KB");
        // Same factor of 128 as the other KB columns.
        aggArrayStats.setBReadKb(bRKb * 128);
        
        Long bWKb = (Long)rsResults.getObject("BACK_WRITE_KB");        
        aggArrayStats.setBWriteKb(bWKb * 128);

        Long bRTime = (Long)rsResults.getObject("BACK_READ_TIME");
        // Same factor of 16 as the other time columns.
        aggArrayStats.setBReadTime(bRTime * 16);
        
        Long bWTime = (Long)rsResults.getObject("BACK_WRITE_TIME");        
        aggArrayStats.setBWriteTime(bWTime * 16);

        // Front-end metrics
        Long fRIo = (Long)rsResults.getObject("FRNT_READ_NRM_IO");
        aggArrayStats.setFReadNIos(fRIo);
        
        Long fWIo = (Long)rsResults.getObject("FRNT_WRITE_NRM_IO");
        aggArrayStats.setFWriteNIos(fWIo);

        Long fSRIo = (Long)rsResults.getObject("FRNT_READ_SEQ_IO");
        aggArrayStats.setFReadSIos(fSRIo);
        
        Long fSWIo = (Long)rsResults.getObject("FRNT_WRITE_SEQ_IO");
        aggArrayStats.setFWriteSIos(fSWIo);
        
        Long fRHit = (Long)rsResults.getObject("FRNT_READ_NRM_HITS");
        aggArrayStats.setFReadNHits(fRHit);
        
        Long fWHit = (Long)rsResults.getObject("FRNT_WRITE_NRM_HITS");
        aggArrayStats.setFWriteNHits(fWHit);
        
        Long fSRHit = (Long)rsResults.getObject("FRNT_READ_SEQ_HITS");
        aggArrayStats.setFReadSHits(fSRHit);
        
        Long fSWHit = (Long)rsResults.getObject("FRNT_WRITE_SEQ_HITS");
        aggArrayStats.setFWriteSHits(fSWHit);
        
        Long d2cn = (Long)rsResults.getObject("FRNT_D2C_NRM");
        aggArrayStats.setFD2CN(d2cn);
        
        Long d2cs = (Long)rsResults.getObject("FRNT_D2C_SEQ");
        aggArrayStats.setFD2CS(d2cs);        

        Long c2d = (Long)rsResults.getObject("FRNT_C2D");
        aggArrayStats.setFC2D(c2d);
        
        Long dfwNIo = (Long)rsResults.getObject("FRNT_DFW_NRM_IO");
        aggArrayStats.setFDfwNIos(dfwNIo);

        Long dfwSIo = (Long)rsResults.getObject("FRNT_DFW_SEQ_IO");
        aggArrayStats.setFDfwSIos(dfwSIo);

        Long delayIo = (Long)rsResults.getObject("FRNT_DELAY_IO");
        aggArrayStats.setFDelayIos(delayIo);
        
        Long rmr = (Long)rsResults.getObject("FRNT_RMR");
        aggArrayStats.setFRmr(rmr);
        
        Long rmrHit = (Long)rsResults.getObject("FRNT_RMR_HITS");
        aggArrayStats.setFRmrHits(rmrHit);
        
        Long qwp = (Long)rsResults.getObject("FRNT_QWP");
        aggArrayStats.setFQwp(qwp);

        // Utilization
        Integer mUtilTime = (Integer)rsResults.getObject("M_UTIL_PERC");        
        // Hundredths of a percent, so 4250 becomes 42.5, limited to stored values up to 32767.
        aggArrayStats.setMUPerc(1.0 * mUtilTime.shortValue() / 100.0);
        
        // Optional metrics, only set when the column holds a value
        Object fRKb = rsResults.getObject("FRNT_READ_KB");
        Object fWKb = rsResults.getObject("FRNT_WRITE_KB");        
        Object fRTime = rsResults.getObject("FRNT_READ_TIME");
        Object fWTime = rsResults.getObject("FRNT_WRITE_TIME");

        // A null optional column leaves the field at the object's initial value, as in the
        // controller and DA mappings.
        if (fRKb != null) {
            aggArrayStats.setFReadKb(((Long)fRKb) * 128);
        }

        if (fWKb != null) {
            aggArrayStats.setFWriteKb(((Long)fWKb) * 128);
        }
        
        if (fRTime != null) {
            aggArrayStats.setFReadTime(((Long)fRTime) * 16);
        }

        if (fWTime != null) {
            aggArrayStats.setFWriteTime(((Long)fWTime) * 16);
        }
        
        Object pprcIos = rsResults.getObject("FRNT_XRC_XFR_TRKS");
        if (pprcIos != null) {            
            aggArrayStats.setPprcIos((Long)pprcIos);
        }
        
        Object hpfRIos = rsResults.getObject("FRNT_HPF_READ_IO");
        if (hpfRIos != null) {
            aggArrayStats.setHpfReadIos(((Long)hpfRIos).longValue());
        }
        
        Object hpfWIos = rsResults.getObject("FRNT_HPF_WRITE_IO");
        if (hpfWIos != null) {
            aggArrayStats.setHpfWriteIos(((Long)hpfWIos).longValue());
        }
        
        return aggArrayStats;
    }
}
