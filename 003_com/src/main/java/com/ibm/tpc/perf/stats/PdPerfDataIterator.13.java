package com.ibm.tpc.perf.stats;

import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

import java.sql.SQLException;
import java.util.Iterator;

/**
 * Maps the current row of a performance result set onto pool, DA or array summary stats objects.
 */
public class PdPerfDataIterator implements Iterator
{

	/**
	 * Builds a PdSumPoolStats from the current row of rsResults without moving the cursor.
	 * Request-level fields come from the parameters, the rest from columns. KB columns are scaled
	 * by 128 and time columns by 16, so a stored 3 becomes 384 and a stored 5 becomes 80.
	 * M_ACTIVITY uses integer division by 100, so 250 gives 2 and 99 gives 0.
	 */
	private PdSumPoolStats populateSumPool(DBResultSet rsResults,
			PerfTimestamp ptsDev, int iSrvZone, int interval,
			ComponentId compId, boolean incomplete,
			short sumLevel) throws SQLException{
		PdSumPoolStats psps = new PdSumPoolStats();
		//set overall time
		psps.setTime(ptsDev,iSrvZone);
		//set compid
		psps.setCompId(compId);
		//set the interval len that was used in the request
		psps.setIntervalLen(interval);
		//set if the data is incomplete or not
		psps.setIncomplete(incomplete);
		//set the summary level
		psps.setSummLevel(sumLevel);
		//ZONE
		//set the zone
		psps.setZone(rsResults.getShort("ZONE"));
		//SAMPLE_TIME
		//set the sample time or the "resolution" or the time between samples
		psps.setSmpTime(rsResults.getShort("SAMPLE_TIME"));
		//SAMPLE_NUM
		//set the number of samples there are
		psps.setNumOfSamples(rsResults.getInt("SAMPLE_NUM"));
		//NUM_ARRAYS
		//set the number of arrays
		psps.setArrays(rsResults.getShort("NUM_ARRAYS"));
		//NUM_VOLS
		//set the number of volumes
		psps.setVols(rsResults.getInt("NUM_VOLS"));
		//BACK_READ_IO
		//set the number of back-end reads
		psps.setBReadIos(rsResults.getLong("BACK_READ_IO"));
		//BACK_WRITE_IO
		//set the number of back-end writes
		psps.setBWriteIos(rsResults.getLong("BACK_WRITE_IO"));
		//BACK_READ_KB
		//set the number of kb read wrt BACK-END
		psps.setBReadKb(rsResults.getLong("BACK_READ_KB")*128L);
		//BACK_WRITE_KB
		//set the number of kb written wrt BACK-END
		psps.setBWriteKb(rsResults.getLong("BACK_WRITE_KB")*128L);
		//BACK_READ_TIME
		//set the read time wrt BACK-END
		psps.setBReadTime(rsResults.getLong("BACK_READ_TIME")*16L);
		//BACK_WRITE_TIME
		//set the write time wrt BACK-END
		psps.setBWriteTime(rsResults.getLong("BACK_WRITE_TIME")*16L);
		//FRNT_READ_NRM_IO
		//set the number of front-end read ios
		psps.setFReadNIos(rsResults.getLong("FRNT_READ_NRM_IO"));
		//FRNT_WRITE_NRM_IO
		//set the number of front-end write ios
		psps.setFWriteNIos(rsResults.getLong("FRNT_WRITE_NRM_IO"));
		//FRNT_READ_SEQ_IO
		//set the number of front-end seq read ios
		psps.setFReadSIos(rsResults.getLong("FRNT_READ_SEQ_IO"));
		//FRNT_WRITE_SEQ_IO
		//set the number of front-end seq write ios
		psps.setFWriteSIos(rsResults.getLong("FRNT_WRITE_SEQ_IO"));
		//FRNT_READ_NRM_HITS
		//set the number of front-end read hits
		psps.setFReadNHits(rsResults.getLong("FRNT_READ_NRM_HITS"));
		//FRNT_WRITE_NRM_HITS
		//set the number of front-end write hits
		psps.setFWriteNHits(rsResults.getLong("FRNT_WRITE_NRM_HITS"));
		//FRNT_READ_SEQ_HITS
		//set the number of front-end read seq hits
		psps.setFReadSHits(rsResults.getLong("FRNT_READ_SEQ_HITS"));
		//FRNT_WRITE_SEQ_HITS
		//set the number of front-end write seq hits
		psps.setFWriteSHits(rsResults.getLong("FRNT_WRITE_SEQ_HITS"));
		//FRNT_D2C_NRM
		//set the number of front sum normal discs2c
		psps.setFD2CN(rsResults.getLong("FRNT_D2C_NRM"));
		//FRNT_D2C_SEQ
		//set the number of front sum seq discs2c
		psps.setFD2CS(rsResults.getLong("FRNT_D2C_SEQ"));
		//FRNT_C2D
		psps.setFC2D(rsResults.getLong("FRNT_C2D"));
		//FRNT_DFW_NRM_IO
		//set the number of fw normal ios
		psps.setFDfwNIos(rsResults.getLong("FRNT_DFW_NRM_IO"));
		//FRNT_DFW_SEQ_IO
		//set the number of fw seq ios
		psps.setFDfwSIos(rsResults.getLong("FRNT_DFW_SEQ_IO"));
		//FRNT_DELAY_IO
		//set the number of delay ios
		psps.setFDelayIos(rsResults.getLong("FRNT_DELAY_IO"));
		//FRNT_RMR
		//set the number of rmr ios
		psps.setFRmr(rsResults.getLong("FRNT_RMR"));
		//FRNT_RMR_HITS
		//set the number of rmr hits
		psps.setFRmrHits(rsResults.getLong("FRNT_RMR_HITS"));
		//FRNT_QWP
		psps.setFQwp(rsResults.getLong("FRNT_QWP"));
		//M_ACTIVITY
		//set the activity score of the device
		psps.setActivityScore(rsResults.getInt("M_ACTIVITY")/100);
		//util columns are stored scaled by this factor
		double fac=1E06;
		//M_HA_UTIL
		//M_SMP_UTIL
		//M_BUS_UTIL
		//M_DA_UTIL
		//M_HDD_UTIL
		//M_SSD_UTIL
		//set util percs
		psps.setHaUtil(rsResults.getInt("M_HA_UTIL")/fac);
		// Each util column is an int divided by the double 1E06, so the result keeps its fraction:
		// 45,000,000 becomes 45.0.
		psps.setSmpUtil(rsResults.getInt("M_SMP_UTIL")/fac);
		psps.setBusUtil(rsResults.getInt("M_BUS_UTIL")/fac);
		psps.setDaUtil(rsResults.getInt("M_DA_UTIL")/fac);
		psps.setHddUtil(rsResults.getInt("M_HDD_UTIL")/fac);
		psps.setSsdUtil(rsResults.getInt("M_SSD_UTIL")/fac);
		//FRNT_READ_KB
		//set the number of kb read wrt FRONT-END
		//the column may be null, in which case the metric is not available
		psps.setFReadKb(rsResults.getLong("FRNT_READ_KB")*128L);
		// Reading a primitive turns SQL NULL into 0, so each wasNull check must sit directly after
		// the getLong it tests; any read placed between them would make it report on that other
		// column instead. The 0*128 already stored stays, and only the availability flag tells it
		// apart from a real zero.
		if(rsResults.wasNull()){
			//reading a primitive still returns zero for null,
			//so mark the metric as not available
			psps.setFReadKbAvail(false);
		}
		//FRNT_WRITE_KB
		//set the number of kb written wrt FRONT-END
		//see prev note
		psps.setFWriteKb(rsResults.getLong("FRNT_WRITE_KB")*128L);
		// Same rule: the check refers to FRNT_WRITE_KB only because nothing is read between it and
		// the getLong above.
		if(rsResults.wasNull()){
			psps.setFWriteKbAvail(false);
		}
		//FRNT_READ_TIME
		psps.setFReadTime(rsResults.getLong("FRNT_READ_TIME")*16L);
		if(rsResults.wasNull()){
			psps.setFReadTimeAvail(false);
		}
		//FRNT_WRITE_TIME
		psps.setFWriteTime(rsResults.getLong("FRNT_WRITE_TIME")*16L);
		if(rsResults.wasNull()){
			psps.setFWriteTimeAvail(false);
		}
		//FRNT_XRC_XFR_TRKS
		psps.setPprcIos(rsResults.getLong("FRNT_XRC_XFR_TRKS"));
		// Here a null is not flagged but overwrites the 0 stored above with -1, so -1 marks this
		// count as absent; the two HPF counts below follow the same rule.
		if(rsResults.wasNull()){
			psps.setPprcIos(-1);
		}
		//FRNT_HPF_READ_IO
		psps.setHpfReadIos(rsResults.getLong("FRNT_HPF_READ_IO"));
		if(rsResults.wasNull()){
			psps.setHpfReadIos(-1);
		}
		//FRNT_HPF_WRITE_IO
		psps.setHpfWriteIos(rsResults.getLong("FRNT_HPF_WRITE_IO"));
		if(rsResults.wasNull()){
			psps.setHpfWriteIos(-1);
		}
		return psps;
	}


	/**
	 * Builds a PdSumDaStats from the current row, reading columns as objects rather than
	 * primitives. Each column that is cast must come back as exactly Integer or Double, or a
	 * ClassCastException is thrown. Columns that are unboxed here (ZONE, SAMPLE_TIME, NUM_ARRAYS,
	 * the back-end KB and time columns, M_UTIL_PERC) must also be non-null, or a
	 * NullPointerException is thrown.
	 */
	private PdSumDaStats populateSumDa(DBResultSet rsResults, PerfTimestamp ptsDev, int iSrvZone, int interval, ComponentId compId,
						 boolean incomplete,  short sumLevel)
	throws SQLException{
		PdSumDaStats sumDaStats = new PdSumDaStats();


		//set overall time
		sumDaStats.setTime(ptsDev,iSrvZone);
		//set the interval len that was used in the request
		sumDaStats.setIntervalLen(interval);
		//set compId
		sumDaStats.setCompId(compId);
		//set if the data is incomplete or not
		sumDaStats.setIncomplete(incomplete);
		//set the summary level
		sumDaStats.setSummLevel(sumLevel);
		//ZONE
		//set the zone
		Integer strZone = (Integer) rsResults.getObject("ZONE");
		// The driver must return Integer for ZONE; shortValue then keeps only what fits in a
		// short.
		sumDaStats.setZone(strZone.shortValue());
		//SAMPLE_TIME
		//set the sample time or the "resolution" or the time between samples
		Integer sSmpTime = (Integer) rsResults.getObject("SAMPLE_TIME");
		sumDaStats.setSmpTime(sSmpTime.shortValue());
		//SAMPLE_NUM
		//set the number of samples there are
		Integer sSmpNum = (Integer) rsResults.getObject("SAMPLE_NUM");
		sumDaStats.setNumOfSamples(sSmpNum);
		//NUM_ARRAYS
		//set the number of arrays
		Integer sNumArray = (Integer) rsResults.getObject("NUM_ARRAYS");
		sumDaStats.setArrays(sNumArray.shortValue());
		//NUM_VOLS
		//set the number of volumes
		Integer iNumVol = (Integer) rsResults.getObject("NUM_VOLS");
		sumDaStats.setVols(iNumVol);
		//BACK_READ_IO
		//set the number of back-end reads
		Double bRIo = (Double) rsResults.getObject("BACK_READ_IO");
		sumDaStats.setBReadIos(bRIo);
		//BACK_WRITE_IO
		//set the number of back-end writes
		Double bWIo = (Double) rsResults.getObject("BACK_WRITE_IO");
		sumDaStats.setBWriteIos(bWIo);
		//BACK_READ_KB
		//set the number of kb read wrt BACK-END
		Double bRKb = (Double) rsResults.getObject("BACK_READ_KB");
		// Unboxing for the multiply requires BACK_READ_KB to be non-null; 3.0 becomes 384.0.
		sumDaStats.setBReadKb(bRKb*128.0);
		//BACK_WRITE_KB
		//set the number of kb written wrt BACK-END
		Double bWKb = (Double) rsResults.getObject("BACK_WRITE_KB");
		sumDaStats.setBWriteKb(bWKb*128.0);
		//BACK_READ_TIME
		//set the read time wrt BACK-END
		Double bRTime = (Double) rsResults.getObject("BACK_READ_TIME");
		// Unboxing requires a non-null value; a stored 5.0 becomes 80.0 after scaling by 16.
		sumDaStats.setBReadTime(bRTime*16.0);
		//BACK_WRITE_TIME
		//set the write time wrt BACK-END
		Double bWTime = (Double) rsResults.getObject("BACK_WRITE_TIME");
		sumDaStats.setBWriteTime(bWTime*16.0);
		//FRNT_READ_NRM_IO
		//set the number of front-end read ios
		Double fRIo = (Double) rsResults.getObject("FRNT_READ_NRM_IO");
		sumDaStats.setFReadNIos(fRIo);
		//FRNT_WRITE_NRM_IO
		//set the number of front-end write ios
		Double fWIo = (Double) rsResults.getObject("FRNT_WRITE_NRM_IO");
		sumDaStats.setFWriteNIos(fWIo);
		//FRNT_READ_SEQ_IO
		//set the number of front-end seq read ios
		Double fSRIo = (Double) rsResults.getObject("FRNT_READ_SEQ_IO");
		sumDaStats.setFReadSIos(fSRIo);
		//FRNT_WRITE_SEQ_IO
		//set the number of front-end seq write ios
		Double fSWIo = (Double) rsResults.getObject("FRNT_WRITE_SEQ_IO");
		sumDaStats.setFWriteSIos(fSWIo);
		//FRNT_READ_NRM_HITS
		//set the number of front-end read hits
		Double fRHit = (Double) rsResults.getObject("FRNT_READ_NRM_HITS");
		sumDaStats.setFReadNHits(fRHit);
		//FRNT_WRITE_NRM_HITS
		//set the number of front-end write hits
		Double fWHit = (Double) rsResults.getObject("FRNT_WRITE_NRM_HITS");
		sumDaStats.setFWriteNHits(fWHit);
		//FRNT_READ_SEQ_HITS
		//set the number of front-end read seq hits
		Double fSRHit = (Double) rsResults.getObject("FRNT_READ_SEQ_HITS");
		sumDaStats.setFReadSHits(fSRHit);
		//FRNT_WRITE_SEQ_HITS
		//set the number of front-end write seq hits
		Double fSWHit = (Double) rsResults.getObject("FRNT_WRITE_SEQ_HITS");
		sumDaStats.setFWriteSHits(fSWHit);
		//FRNT_D2C_NRM
		//set the number of front sum normal discs2c
		Double d2cn = (Double) rsResults.getObject("FRNT_D2C_NRM");
		sumDaStats.setFD2CN(d2cn);
		//FRNT_D2C_SEQ
		//set the number of front sum seq discs2c
		Double d2cs = (Double) rsResults.getObject("FRNT_D2C_SEQ");
		sumDaStats.setFD2CS(d2cs);
		//FRNT_C2D
		Double c2d = (Double) rsResults.getObject("FRNT_C2D");
		sumDaStats.setFC2D(c2d);
		//FRNT_DFW_NRM_IO
		//set the number of fw normal ios
		Double dfwNIo = (Double) rsResults.getObject("FRNT_DFW_NRM_IO");
		sumDaStats.setFDfwNIos(dfwNIo);
		//FRNT_DFW_SEQ_IO
		//set the number of fw seq ios
		Double dfwSIo = (Double) rsResults.getObject("FRNT_DFW_SEQ_IO");
		sumDaStats.setFDfwSIos(dfwSIo);
		//FRNT_DELAY_IO
		//set the number of delay ios
		Double delayIo = (Double) rsResults.getObject("FRNT_DELAY_IO");
		sumDaStats.setFDelayIos(delayIo);
		//FRNT_RMR
		//set the number of rmr ios
		Double rmr = (Double) rsResults.getObject("FRNT_RMR");
		sumDaStats.setFRmr(rmr);
		//FRNT_RMR_HITS
		//set the number of rmr hits
		Double rmrHit = (Double) rsResults.getObject("FRNT_RMR_HITS");
		sumDaStats.setFRmrHits(rmrHit);
		//FRNT_QWP
		Double qwp = (Double) rsResults.getObject("FRNT_QWP");
		sumDaStats.setFQwp(qwp);
		//M_UTIL_PERC
		//set util perc
		Integer mUtilTime = (Integer) rsResults.getObject("M_UTIL_PERC");
		// The percentage is narrowed to short before it is scaled, so the stored value must fit in
		// a short; 4567 gives 45.67.
		sumDaStats.setMUPerc(1.0*mUtilTime.shortValue()/100.0);

		//the front-end columns may be null, in which case the
		//corresponding stat is left unset
		Object fRKb = rsResults.getObject("FRNT_READ_KB");
		Object fWKb = rsResults.getObject("FRNT_WRITE_KB");
		Object fRTime = rsResults.getObject("FRNT_READ_TIME");
		Object fWTime = rsResults.getObject("FRNT_WRITE_TIME");
		//FRNT_READ_KB
		//set the number of kb read wrt FRONT-END
		if(fRKb!=null){
			// The cast is reached only for non-null values, which must be Double; 2.5 becomes
			// 320.0.
			sumDaStats.setFReadKb(((Double) fRKb).doubleValue()*128.0);
		}
		//FRNT_WRITE_KB
		//set the number of kb written wrt FRONT-END
		if(fWKb!=null){
			sumDaStats.setFWriteKb(((Double) fWKb).doubleValue()*128.0);
		}
		//FRNT_READ_TIME
		if(fRTime!=null){
			// Time values use the factor 16, as on the back end; 2.5 becomes 40.0.
			sumDaStats.setFReadTime(((Double) fRTime).doubleValue()*16.0);
		}
		//FRNT_WRITE_TIME
		if(fWTime!=null){
			sumDaStats.setFWriteTime(((Double) fWTime).doubleValue()*16.0);
		}
		//FRNT_XRC_XFR_TRKS
		Object pprcIos = rsResults.getObject("FRNT_XRC_XFR_TRKS");
		// A null leaves the PPRC count unset here, whereas populateSumPool stores -1.
		if(pprcIos!=null){
			sumDaStats.setPprcIos(((Double) pprcIos).doubleValue());
		}
		//FRNT_HPF_READ_IO
		Object hpfRIos = rsResults.getObject("FRNT_HPF_READ_IO");
		if(hpfRIos!=null){
			sumDaStats.setHpfReadIos(((Double) hpfRIos).doubleValue());
		}
		//FRNT_HPF_WRITE_IO
		Object hpfWIos = rsResults.getObject("FRNT_HPF_WRITE_IO");
		if(hpfWIos!=null){
			sumDaStats.setHpfWriteIos(((Double) hpfWIos).doubleValue());
		}
		return sumDaStats;

	}

	/**
	 * Same mapping as populateSumDa, but for PdSumArrayStats and with no NUM_ARRAYS column read.
	 * The same type and non-null rules apply to the columns that are cast and unboxed.
	 */
	private PdSumArrayStats populateSumArray(DBResultSet rsResults, PerfTimestamp ptsDev, int iSrvZone, int interval, 
										ComponentId compId,
										boolean incomplete,
										short sumLevel)
	throws SQLException{

		PdSumArrayStats sumArrayStats = new PdSumArrayStats();


		//set overall time
		sumArrayStats.setTime(ptsDev, iSrvZone);
		//set the interval len that was used in the request
		sumArrayStats.setIntervalLen(interval);
		//set compId
		sumArrayStats.setCompId(compId);
		//set if the data is incomplete or not
		sumArrayStats.setIncomplete(incomplete);
		//set the summary level
		sumArrayStats.setSummLevel(sumLevel);
		//ZONE
		//set the zone
		Integer strZone = (Integer) rsResults.getObject("ZONE");
		sumArrayStats.setZone(strZone.shortValue());
		//SAMPLE_TIME
		//set the sample time or the "resolution" or the time between samples
		Integer sSmpTime = (Integer) rsResults.getObject("SAMPLE_TIME");
		sumArrayStats.setSmpTime(sSmpTime.shortValue());
		//SAMPLE_NUM
		//set the number of samples there are
		Integer sSmpNum = (Integer) rsResults.getObject("SAMPLE_NUM");
		sumArrayStats.setNumOfSamples(sSmpNum);
		//NUM_VOLS
		//set the number of volumes
		Integer iNumVol = (Integer) rsResults.getObject("NUM_VOLS");
		sumArrayStats.setVols(iNumVol);
		//BACK_READ_IO
		//set the number of back-end reads
		Double bRIo = (Double) rsResults.getObject("BACK_READ_IO");
		sumArrayStats.setBReadIos(bRIo);
		//BACK_WRITE_IO
		//set the number of back-end writes
		Double bWIo = (Double) rsResults.getObject("BACK_WRITE_IO");
		sumArrayStats.setBWriteIos(bWIo);
		//BACK_READ_KB
		//set the number of kb read wrt BACK-END
		Double bRKb = (Double) rsResults.getObject("BACK_READ_KB");
		// Unboxing requires BACK_READ_KB to be non-null; 3.0 becomes 384.0.
		sumArrayStats.setBReadKb(bRKb*128.0);
		//BACK_WRITE_KB
		//set the number of kb written wrt BACK-END
		Double bWKb = (Double) rsResults.getObject("BACK_WRITE_KB");
		sumArrayStats.setBWriteKb(bWKb*128.0);
		//BACK_READ_TIME
		//set the read time wrt BACK-END
		Double bRTime = (Double) rsResults.getObject("BACK_READ_TIME");
		// Unboxing requires a non-null value; 5.0 becomes 80.0.
		sumArrayStats.setBReadTime(bRTime*16.0);
		//BACK_WRITE_TIME
		//set the write time wrt BACK-END
		Double bWTime = (Double) rsResults.getObject("BACK_WRITE_TIME");
		sumArrayStats.setBWriteTime(bWTime*16.0);
		//FRNT_READ_NRM_IO
		//set the number of front-end read ios
		Double fRIo = (Double) rsResults.getObject("FRNT_READ_NRM_IO");
		sumArrayStats.setFReadNIos(fRIo);
		//FRNT_WRITE_NRM_IO
		//set the number of front-end write ios
		Double fWIo = (Double) rsResults.getObject("FRNT_WRITE_NRM_IO");
		sumArrayStats.setFWriteNIos(fWIo);
		//FRNT_READ_SEQ_IO
		//set the number of front-end seq read ios
		Double fSRIo = (Double) rsResults.getObject("FRNT_READ_SEQ_IO");
		sumArrayStats.setFReadSIos(fSRIo);
		//FRNT_WRITE_SEQ_IO
		//set the number of front-end seq write ios
		Double fSWIo = (Double) rsResults.getObject("FRNT_WRITE_SEQ_IO");
		sumArrayStats.setFWriteSIos(fSWIo);
		//FRNT_READ_NRM_HITS
		//set the number of front-end read hits
		Double fRHit = (Double) rsResults.getObject("FRNT_READ_NRM_HITS");
		sumArrayStats.setFReadNHits(fRHit);
		//FRNT_WRITE_NRM_HITS
		//set the number of front-end write hits
		Double fWHit = (Double) rsResults.getObject("FRNT_WRITE_NRM_HITS");
		sumArrayStats.setFWriteNHits(fWHit);
		//FRNT_READ_SEQ_HITS
		//set the number of front-end read seq hits
		Double fSRHit = (Double) rsResults.getObject("FRNT_READ_SEQ_HITS");
		sumArrayStats.setFReadSHits(fSRHit);
		//FRNT_WRITE_SEQ_HITS
		//set the number of front-end write seq hits
		Double fSWHit = (Double) rsResults.getObject("FRNT_WRITE_SEQ_HITS");
		sumArrayStats.setFWriteSHits(fSWHit);
		//FRNT_D2C_NRM
		//set the number of front sum normal discs2c
		Double d2cn = (Double) rsResults.getObject("FRNT_D2C_NRM");
		sumArrayStats.setFD2CN(d2cn);
		//FRNT_D2C_SEQ
		//set the number of front sum seq discs2c
		Double d2cs = (Double) rsResults.getObject("FRNT_D2C_SEQ");
		sumArrayStats.setFD2CS(d2cs);
		//FRNT_C2D
		Double c2d = (Double) rsResults.getObject("FRNT_C2D");
		sumArrayStats.setFC2D(c2d);
		//FRNT_DFW_NRM_IO
		//set the number of fw normal ios
		Double dfwNIo = (Double) rsResults.getObject("FRNT_DFW_NRM_IO");
		sumArrayStats.setFDfwNIos(dfwNIo);
		//FRNT_DFW_SEQ_IO
		//set the number of fw seq ios
		Double dfwSIo = (Double) rsResults.getObject("FRNT_DFW_SEQ_IO");
		sumArrayStats.setFDfwSIos(dfwSIo);
		//FRNT_DELAY_IO
		//set the number of delay ios
		Double delayIo = (Double) rsResults.getObject("FRNT_DELAY_IO");
		sumArrayStats.setFDelayIos(delayIo);
		//FRNT_RMR
		//set the number of rmr ios
		Double rmr = (Double) rsResults.getObject("FRNT_RMR");
		sumArrayStats.setFRmr(rmr);
		//FRNT_RMR_HITS
		//set the number of rmr hits
		Double rmrHit = (Double) rsResults.getObject("FRNT_RMR_HITS");
		sumArrayStats.setFRmrHits(rmrHit);
		//FRNT_QWP
		Double qwp = (Double) rsResults.getObject("FRNT_QWP");
		sumArrayStats.setFQwp(qwp);
		//M_UTIL_PERC
		//set util perc
		Integer mUtilTime = (Integer) rsResults.getObject("M_UTIL_PERC");
		// Narrowed to short before scaling, as in populateSumDa; 4567 gives 45.67.
		sumArrayStats.setMUPerc(1.0*mUtilTime.shortValue()/100.0);

		//the front-end columns may be null, in which case the
		//corresponding stat is left unset
		Object fRKb = rsResults.getObject("FRNT_READ_KB");
		Object fWKb = rsResults.getObject("FRNT_WRITE_KB");
		Object fRTime = rsResults.getObject("FRNT_READ_TIME");
		Object fWTime = rsResults.getObject("FRNT_WRITE_TIME");
		//FRNT_READ_KB
		//set the number of kb read wrt FRONT-END
		if(fRKb!=null){
			sumArrayStats.setFReadKb(((Double) fRKb).doubleValue()*128.0);
		}
		//FRNT_WRITE_KB
		//set the number of kb written wrt FRONT-END
		if(fWKb!=null){
			sumArrayStats.setFWriteKb(((Double) fWKb).doubleValue()*128.0);
		}
		//FRNT_READ_TIME
		if(fRTime!=null){
			sumArrayStats.setFReadTime(((Double) fRTime).doubleValue()*16.0);
		}
		//FRNT_WRITE_TIME
		if(fWTime!=null){
			sumArrayStats.setFWriteTime(((Double) fWTime).doubleValue()*16.0);
		}
		//FRNT_XRC_XFR_TRKS
		Object pprcIos = rsResults.getObject("FRNT_XRC_XFR_TRKS");
		if(pprcIos!=null){
			sumArrayStats.setPprcIos(((Double) pprcIos).doubleValue());
		}
		//FRNT_HPF_READ_IO
		Object hpfRIos = rsResults.getObject("FRNT_HPF_READ_IO");
		if(hpfRIos!=null){
			sumArrayStats.setHpfReadIos(((Double) hpfRIos).doubleValue());
		}
		//FRNT_HPF_WRITE_IO
		Object hpfWIos = rsResults.getObject("FRNT_HPF_WRITE_IO");
		if(hpfWIos!=null){
			sumArrayStats.setHpfWriteIos(((Double) hpfWIos).doubleValue());
		}
		return sumArrayStats;

	}
}
