package com.ibm.tpc.perf.stats;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

import java.sql.SQLException;
import java.util.Iterator;

public class PdPerfDataIterator
implements Iterator
{
    /**
     * Builds a sample-level XIV volume record from the current row of rsResults. The row's shape,
     * signalled by negative marker values, picks one of three constructors.
     */
    private PdSmpXivVolStats populateSmpXivVol(
        DBResultSet rsResults, PerfTimestamp ptsDev, int iSrvZone, int interval, ComponentId compId, boolean incomplete)
        throws SQLException
    {
        // XIV volume interval data
        long rios = rsResults.getLong("READ_IO");
        // The sign of WRITE_IO is also the read-only marker tested below.
        long wios = rsResults.getLong("WRITE_IO");
        long rhits = rsResults.getLong("READ_HITS");
        long whits = rsResults.getLong("WRITE_HITS");
        
        long rkbs = rsResults.getLong("READ_KB");
        long wkbs = rsResults.getLong("WRITE_KB");
        
        long rtime = rsResults.getLong("READ_TIME");
        long wtime = rsResults.getLong("WRITE_TIME");

        // Utilization is passed unchanged in all three row shapes.
        short util = rsResults.getShort("M_VOL_UTIL");
        
        // Distributions, in hundredths of a percent
        short iordhs = rsResults.getShort("IO_RD_HIT_SML");
        // Every distribution column is read even when IO_RD_HIT_SML is negative and none of them
        // will be used.
        short iordhm = rsResults.getShort("IO_RD_HIT_MED");
        short iordhl = rsResults.getShort("IO_RD_HIT_LRG");
        short iordhh = rsResults.getShort("IO_RD_HIT_HUG");
        short iordms = rsResults.getShort("IO_RD_MIS_SML");
        short iordmm = rsResults.getShort("IO_RD_MIS_MED");
        short iordml = rsResults.getShort("IO_RD_MIS_LRG");
        short iordmh = rsResults.getShort("IO_RD_MIS_HUG");
        short iowdhs = rsResults.getShort("IO_WR_HIT_SML");
        short iowdhm = rsResults.getShort("IO_WR_HIT_MED");
        short iowdhl = rsResults.getShort("IO_WR_HIT_LRG");
        short iowdhh = rsResults.getShort("IO_WR_HIT_HUG");
        short iowdms = rsResults.getShort("IO_WR_MIS_SML");
        short iowdmm = rsResults.getShort("IO_WR_MIS_MED");
        short iowdml = rsResults.getShort("IO_WR_MIS_LRG");
        short iowdmh = rsResults.getShort("IO_WR_MIS_HUG");

        short kbrdhs = rsResults.getShort("KB_RD_HIT_SML");
        short kbrdhm = rsResults.getShort("KB_RD_HIT_MED");
        short kbrdhl = rsResults.getShort("KB_RD_HIT_LRG");
        short kbrdhh = rsResults.getShort("KB_RD_HIT_HUG");
        short kbrdms = rsResults.getShort("KB_RD_MIS_SML");
        short kbrdmm = rsResults.getShort("KB_RD_MIS_MED");
        short kbrdml = rsResults.getShort("KB_RD_MIS_LRG");
        short kbrdmh = rsResults.getShort("KB_RD_MIS_HUG");
        short kbwdhs = rsResults.getShort("KB_WR_HIT_SML");
        short kbwdhm = rsResults.getShort("KB_WR_HIT_MED");
        short kbwdhl = rsResults.getShort("KB_WR_HIT_LRG");
        short kbwdhh = rsResults.getShort("KB_WR_HIT_HUG");
        short kbwdms = rsResults.getShort("KB_WR_MIS_SML");
        short kbwdmm = rsResults.getShort("KB_WR_MIS_MED");
        short kbwdml = rsResults.getShort("KB_WR_MIS_LRG");
        short kbwdmh = rsResults.getShort("KB_WR_MIS_HUG");

        short tmrdhs = rsResults.getShort("TM_RD_HIT_SML");
        short tmrdhm = rsResults.getShort("TM_RD_HIT_MED");
        short tmrdhl = rsResults.getShort("TM_RD_HIT_LRG");
        short tmrdhh = rsResults.getShort("TM_RD_HIT_HUG");
        short tmrdms = rsResults.getShort("TM_RD_MIS_SML");
        short tmrdmm = rsResults.getShort("TM_RD_MIS_MED");
        short tmrdml = rsResults.getShort("TM_RD_MIS_LRG");
        short tmrdmh = rsResults.getShort("TM_RD_MIS_HUG");
        short tmwdhs = rsResults.getShort("TM_WR_HIT_SML");
        short tmwdhm = rsResults.getShort("TM_WR_HIT_MED");
        short tmwdhl = rsResults.getShort("TM_WR_HIT_LRG");
        short tmwdhh = rsResults.getShort("TM_WR_HIT_HUG");
        short tmwdms = rsResults.getShort("TM_WR_MIS_SML");
        short tmwdmm = rsResults.getShort("TM_WR_MIS_MED");
        short tmwdml = rsResults.getShort("TM_WR_MIS_LRG");
        short tmwdmh = rsResults.getShort("TM_WR_MIS_HUG");
        
        // SSD-hit columns are optional per size. A negative value makes the matching argument -1.
        // Otherwise the argument is the read-hit share minus the SSD-hit share for that size. For
        // example, 5000 I/Os with a hit value of 3000 and an SSD value of 1000 give
        // 5000*2000/10000 = 1000.
        short iordss = rsResults.getShort("IO_RD_SSDHIT_SML");
        short iordsm = rsResults.getShort("IO_RD_SSDHIT_MED");
        short iordsl = rsResults.getShort("IO_RD_SSDHIT_LRG");
        short iordsh = rsResults.getShort("IO_RD_SSDHIT_HUG");

        short kbrdss = rsResults.getShort("KB_RD_SSDHIT_SML");
        short kbrdsm = rsResults.getShort("KB_RD_SSDHIT_MED");
        short kbrdsl = rsResults.getShort("KB_RD_SSDHIT_LRG");
        short kbrdsh = rsResults.getShort("KB_RD_SSDHIT_HUG");

        short tmrdss = rsResults.getShort("TM_RD_SSDHIT_SML");
        short tmrdsm = rsResults.getShort("TM_RD_SSDHIT_MED");
        short tmrdsl = rsResults.getShort("TM_RD_SSDHIT_LRG");
        short tmrdsh = rsResults.getShort("TM_RD_SSDHIT_HUG");
        
        // These totals are the bases the percentages are applied to. They are computed for every
        // row but only used in the distribution branch, where WRITE_IO is not negative.
        long tios = rios + wios;
        // KB become 512-byte blocks at 2 blocks per KB. For example, READ_KB 300 plus WRITE_KB 100
        // gives 800 blocks.
        long tblks = (rkbs + wkbs) * 2;
        long ttime = rtime + wtime;
        

        // Distribution columns hold hundredths of a percent, so each bucket is total * value /
        // 10000. For example, 5000 I/Os at 2500 (25.00%) give 1250. The product is computed in
        // long because the total is long. Integer division truncates, so the buckets can add up to
        // slightly less than the total.
        PdSmpXivVolStats psxvs = null;
        // A negative WRITE_IO marks a row that carries reads only. Only read I/Os, read blocks,
        // read time and utilization are passed on. Hit and distribution columns are ignored even
        // if set.
        if (wios < 0) {  // Read data only
            psxvs = new PdSmpXivVolStats(ptsDev, interval, compId, null,
                    // block counts are in units of 512 bytes
                    rios, rkbs*2, rtime, util);
        }
        else if (iordhs < 0) {  // No distribution data, hits only
            // A negative IO_RD_HIT_SML marks a row without size distributions. Only totals, write
            // parts and combined read+write hits are kept. This branch is reached only when
            // WRITE_IO is not negative.
            psxvs = new PdSmpXivVolStats(ptsDev, interval, compId, null,
                    // block counts are in units of 512 bytes
                    (rios+wios), wios, rhits+whits, whits,
                    (rkbs+wkbs)*2, wkbs*2, (rtime+wtime), wtime, 
                    util);
        }
        else {
            // Convert the distribution values to absolute counts.
            psxvs = new PdSmpXivVolStats(ptsDev, interval, compId, null,
                    (tios*iordhs)/10000,
                    (tios*iordhm)/10000,
                    (tios*iordhl)/10000,
                    (tios*iordhh)/10000,
                    (tios*iordms)/10000,
                    (tios*iordmm)/10000,
                    (tios*iordml)/10000,
                    (tios*iordmh)/10000,
                    (tios*iowdhs)/10000,
                    (tios*iowdhm)/10000,
                    (tios*iowdhl)/10000,
                    (tios*iowdhh)/10000,
                    (tios*iowdms)/10000,
                    (tios*iowdmm)/10000,
                    (tios*iowdml)/10000,
                    (tios*iowdmh)/10000,
                    (tblks*kbrdhs)/10000,
                    (tblks*kbrdhm)/10000,
                    (tblks*kbrdhl)/10000,
                    (tblks*kbrdhh)/10000,
                    (tblks*kbrdms)/10000,
                    (tblks*kbrdmm)/10000,
                    (tblks*kbrdml)/10000,
                    (tblks*kbrdmh)/10000,
                    (tblks*kbwdhs)/10000,
                    (tblks*kbwdhm)/10000,
                    (tblks*kbwdhl)/10000,
                    (tblks*kbwdhh)/10000,
                    (tblks*kbwdms)/10000,
                    (tblks*kbwdmm)/10000,
                    (tblks*kbwdml)/10000,
                    (tblks*kbwdmh)/10000,
                    (ttime*tmrdhs)/10000,
                    (ttime*tmrdhm)/10000,
                    (ttime*tmrdhl)/10000,
                    (ttime*tmrdhh)/10000,
                    (ttime*tmrdms)/10000,
                    (ttime*tmrdmm)/10000,
                    (ttime*tmrdml)/10000,
                    (ttime*tmrdmh)/10000,
                    (ttime*tmwdhs)/10000,
                    (ttime*tmwdhm)/10000,
                    (ttime*tmwdhl)/10000,
                    (ttime*tmwdhh)/10000,
                    (ttime*tmwdms)/10000,
                    (ttime*tmwdmm)/10000,
                    (ttime*tmwdml)/10000,
                    (ttime*tmwdmh)/10000,
                    (iordss < 0 ? -1 : (tios*(iordhs - iordss))/10000),
                    (iordsm < 0 ? -1 : (tios*(iordhm - iordsm))/10000),
                    (iordsl < 0 ? -1 : (tios*(iordhl - iordsl))/10000),
                    (iordsh < 0 ? -1 : (tios*(iordhh - iordsh))/10000),
                    (kbrdss < 0 ? -1 : (tblks*(kbrdhs - kbrdss))/10000),
                    (kbrdsm < 0 ? -1 : (tblks*(kbrdhm - kbrdsm))/10000),
                    (kbrdsl < 0 ? -1 : (tblks*(kbrdhl - kbrdsl))/10000),
                    (kbrdsh < 0 ? -1 : (tblks*(kbrdhh - kbrdsh))/10000),
                    (tmrdss < 0 ? -1 : (ttime*(tmrdhs - tmrdss))/10000),
                    (tmrdsm < 0 ? -1 : (ttime*(tmrdhm - tmrdsm))/10000),
                    (tmrdsl < 0 ? -1 : (ttime*(tmrdhl - tmrdsl))/10000),
                    (tmrdsh < 0 ? -1 : (ttime*(tmrdhh - tmrdsh))/10000),
                    util);
        }
        // Never null: every branch assigns psxvs.
        return psxvs;
    }
    
    /**
     * Builds an XIV port record holding totals and write parts only, with no hit or distribution
     * data. No negative-marker checks are made here, so every value is used as read.
     */
    private PdSmpXivPortStats populateSmpXivPort(
            DBResultSet rsResults, PerfTimestamp ptsDev, int iSrvZone, int interval, 
            ComponentId compId, boolean incomplete)
    		throws SQLException
	{
		// XIV port interval data
		long rios = rsResults.getLong("READ_IO");
		long wios = rsResults.getLong("WRITE_IO");
		
		long rkbs = rsResults.getLong("READ_KB");
		long wkbs = rsResults.getLong("WRITE_KB");
		
		long rtime = rsResults.getLong("READ_TIME");
		long wtime = rsResults.getLong("WRITE_TIME");

		PdSmpXivPortStats xivPortStats = new PdSmpXivPortStats();
        // The server zone is applied to the timestamp here.
        xivPortStats.setTime(ptsDev, iSrvZone);
        xivPortStats.setIntervalLen(interval);
        xivPortStats.setCompId(compId);
        xivPortStats.setIncomplete(incomplete);
        // Read figures are not stored on their own; they exist only inside the totals.
        xivPortStats.setTotalIos(rios+wios);
		xivPortStats.setWriteIos(wios);
        // Same KB-to-block conversion as for volumes: WRITE_KB 50 becomes 100 blocks.
        xivPortStats.setTotalBlocks((rkbs+wkbs)*2);
        xivPortStats.setWriteBlocks(wkbs*2);
        xivPortStats.setTotalTime(rtime+wtime);
        xivPortStats.setWriteTime(wtime);
 		
		return xivPortStats;
	}
    
    /**
     * Builds an aggregated XIV volume record. It uses the same three row shapes and arithmetic as
     * populateSmpXivVol, but passes the module count where that method passes null.
     */
    private PdAggXivVolStats populateAggXivVol(
            DBResultSet rsResults, PerfTimestamp ptsDev, int iSrvZone, int interval, ComponentId compId, boolean incomplete)
            throws SQLException
    {
        // XIV volume interval data
        long rios = rsResults.getLong("READ_IO");
        long wios = rsResults.getLong("WRITE_IO");
        long rhits = rsResults.getLong("READ_HITS");
        long whits = rsResults.getLong("WRITE_HITS");
        
        long rkbs = rsResults.getLong("READ_KB");
        long wkbs = rsResults.getLong("WRITE_KB");
        
        long rtime = rsResults.getLong("READ_TIME");
        long wtime = rsResults.getLong("WRITE_TIME");

        // NUM_MODULES is read as a short and passed to every constructor regardless of row shape.
        short mods = rsResults.getShort("NUM_MODULES");
        // Utilization is passed unchanged in all three row shapes.
        short util = rsResults.getShort("M_VOL_UTIL");
        
        // Distributions, in hundredths of a percent
        short iordhs = rsResults.getShort("IO_RD_HIT_SML");
        short iordhm = rsResults.getShort("IO_RD_HIT_MED");
        short iordhl = rsResults.getShort("IO_RD_HIT_LRG");
        short iordhh = rsResults.getShort("IO_RD_HIT_HUG");
        short iordms = rsResults.getShort("IO_RD_MIS_SML");
        short iordmm = rsResults.getShort("IO_RD_MIS_MED");
        short iordml = rsResults.getShort("IO_RD_MIS_LRG");
        short iordmh = rsResults.getShort("IO_RD_MIS_HUG");
        short iowdhs = rsResults.getShort("IO_WR_HIT_SML");
        short iowdhm = rsResults.getShort("IO_WR_HIT_MED");
        short iowdhl = rsResults.getShort("IO_WR_HIT_LRG");
        short iowdhh = rsResults.getShort("IO_WR_HIT_HUG");
        short iowdms = rsResults.getShort("IO_WR_MIS_SML");
        short iowdmm = rsResults.getShort("IO_WR_MIS_MED");
        short iowdml = rsResults.getShort("IO_WR_MIS_LRG");
        short iowdmh = rsResults.getShort("IO_WR_MIS_HUG");

        short kbrdhs = rsResults.getShort("KB_RD_HIT_SML");
        short kbrdhm = rsResults.getShort("KB_RD_HIT_MED");
        short kbrdhl = rsResults.getShort("KB_RD_HIT_LRG");
        short kbrdhh = rsResults.getShort("KB_RD_HIT_HUG");
        short kbrdms = rsResults.getShort("KB_RD_MIS_SML");
        short kbrdmm = rsResults.getShort("KB_RD_MIS_MED");
        short kbrdml = rsResults.getShort("KB_RD_MIS_LRG");
        short kbrdmh = rsResults.getShort("KB_RD_MIS_HUG");
        short kbwdhs = rsResults.getShort("KB_WR_HIT_SML");
        short kbwdhm = rsResults.getShort("KB_WR_HIT_MED");
        short kbwdhl = rsResults.getShort("KB_WR_HIT_LRG");
        short kbwdhh = rsResults.getShort("KB_WR_HIT_HUG");
        short kbwdms = rsResults.getShort("KB_WR_MIS_SML");
        short kbwdmm = rsResults.getShort("KB_WR_MIS_MED");
        short kbwdml = rsResults.getShort("KB_WR_MIS_LRG");
        short kbwdmh = rsResults.getShort("KB_WR_MIS_HUG");

        short tmrdhs = rsResults.getShort("TM_RD_HIT_SML");
        short tmrdhm = rsResults.getShort("TM_RD_HIT_MED");
        short tmrdhl = rsResults.getShort("TM_RD_HIT_LRG");
        short tmrdhh = rsResults.getShort("TM_RD_HIT_HUG");
        short tmrdms = rsResults.getShort("TM_RD_MIS_SML");
        short tmrdmm = rsResults.getShort("TM_RD_MIS_MED");
        short tmrdml = rsResults.getShort("TM_RD_MIS_LRG");
        short tmrdmh = rsResults.getShort("TM_RD_MIS_HUG");
        short tmwdhs = rsResults.getShort("TM_WR_HIT_SML");
        short tmwdhm = rsResults.getShort("TM_WR_HIT_MED");
        short tmwdhl = rsResults.getShort("TM_WR_HIT_LRG");
        short tmwdhh = rsResults.getShort("TM_WR_HIT_HUG");
        short tmwdms = rsResults.getShort("TM_WR_MIS_SML");
        short tmwdmm = rsResults.getShort("TM_WR_MIS_MED");
        short tmwdml = rsResults.getShort("TM_WR_MIS_LRG");
        short tmwdmh = rsResults.getShort("TM_WR_MIS_HUG");
        
        // A negative SSD-hit column yields -1 for that size. Otherwise the value is the read-hit
        // share minus the SSD-hit share, e.g. 8000 blocks with 4000 and 1500 give 2000.
        short iordss = rsResults.getShort("IO_RD_SSDHIT_SML");
        short iordsm = rsResults.getShort("IO_RD_SSDHIT_MED");
        short iordsl = rsResults.getShort("IO_RD_SSDHIT_LRG");
        short iordsh = rsResults.getShort("IO_RD_SSDHIT_HUG");

        short kbrdss = rsResults.getShort("KB_RD_SSDHIT_SML");
        short kbrdsm = rsResults.getShort("KB_RD_SSDHIT_MED");
        short kbrdsl = rsResults.getShort("KB_RD_SSDHIT_LRG");
        short kbrdsh = rsResults.getShort("KB_RD_SSDHIT_HUG");

        short tmrdss = rsResults.getShort("TM_RD_SSDHIT_SML");
        short tmrdsm = rsResults.getShort("TM_RD_SSDHIT_MED");
        short tmrdsl = rsResults.getShort("TM_RD_SSDHIT_LRG");
        short tmrdsh = rsResults.getShort("TM_RD_SSDHIT_HUG");
        
        // These are the bases for the percentage conversion below. They are only used when
        // WRITE_IO is not negative.
        long tios = rios + wios;
        // 2 blocks of 512 bytes per KB: 1000 KB total gives 2000 blocks.
        long tblks = (rkbs + wkbs) * 2;
        long ttime = rtime + wtime;
        
        PdAggXivVolStats paxvs = null;
        // A negative WRITE_IO marks read-only data. Hits, distributions and write figures are not
        // passed.
        if (wios < 0) {  // Read data only
            // Block counts are in units of 512 bytes
            paxvs = new PdAggXivVolStats(ptsDev, interval, compId, mods,
                                             rios, rkbs*2,
                                             rtime,
                                             util);
        }
        else if (iordhs < 0) {  // No distribution data, hits only
            // A negative IO_RD_HIT_SML marks a row without size distributions; only totals, write
            // parts and combined hits are kept.
            paxvs = new PdAggXivVolStats(ptsDev, interval, compId, mods,
                                             (rios+wios), wios, rhits+whits, whits,
                                             (rkbs+wkbs)*2, wkbs*2, (rtime+wtime), wtime,
                                             util);
        }
        else {
            // Convert the distribution values to absolute counts.
            paxvs = new PdAggXivVolStats(ptsDev, interval, compId, mods,
                    (tios*iordhs)/10000,
                    (tios*iordhm)/10000,
                    (tios*iordhl)/10000,
                    (tios*iordhh)/10000,
                    (tios*iordms)/10000,
                    (tios*iordmm)/10000,
                    (tios*iordml)/10000,
                    (tios*iordmh)/10000,
                    (tios*iowdhs)/10000,
                    (tios*iowdhm)/10000,
                    (tios*iowdhl)/10000,
                    (tios*iowdhh)/10000,
                    (tios*iowdms)/10000,
                    (tios*iowdmm)/10000,
                    (tios*iowdml)/10000,
                    (tios*iowdmh)/10000,
                    (tblks*kbrdhs)/10000,
                    (tblks*kbrdhm)/10000,
                    (tblks*kbrdhl)/10000,
                    (tblks*kbrdhh)/10000,
                    (tblks*kbrdms)/10000,
                    (tblks*kbrdmm)/10000,
                    (tblks*kbrdml)/10000,
                    (tblks*kbrdmh)/10000,
                    (tblks*kbwdhs)/10000,
                    (tblks*kbwdhm)/10000,
                    (tblks*kbwdhl)/10000,
                    (tblks*kbwdhh)/10000,
                    (tblks*kbwdms)/10000,
                    (tblks*kbwdmm)/10000,
                    (tblks*kbwdml)/10000,
                    (tblks*kbwdmh)/10000,
                    (ttime*tmrdhs)/10000,
                    (ttime*tmrdhm)/10000,
                    (ttime*tmrdhl)/10000,
                    (ttime*tmrdhh)/10000,
                    (ttime*tmrdms)/10000,
                    (ttime*tmrdmm)/10000,
                    (ttime*tmrdml)/10000,
                    (ttime*tmrdmh)/10000,
                    (ttime*tmwdhs)/10000,
                    (ttime*tmwdhm)/10000,
                    (ttime*tmwdhl)/10000,
                    (ttime*tmwdhh)/10000,
                    (ttime*tmwdms)/10000,
                    (ttime*tmwdmm)/10000,
                    (ttime*tmwdml)/10000,
                    (ttime*tmwdmh)/10000,
                    (iordss < 0 ? -1 : (tios*(iordhs - iordss))/10000),
                    (iordsm < 0 ? -1 : (tios*(iordhm - iordsm))/10000),
                    (iordsl < 0 ? -1 : (tios*(iordhl - iordsl))/10000),
                    (iordsh < 0 ? -1 : (tios*(iordhh - iordsh))/10000),
                    (kbrdss < 0 ? -1 : (tblks*(kbrdhs - kbrdss))/10000),
                    (kbrdsm < 0 ? -1 : (tblks*(kbrdhm - kbrdsm))/10000),
                    (kbrdsl < 0 ? -1 : (tblks*(kbrdhl - kbrdsl))/10000),
                    (kbrdsh < 0 ? -1 : (tblks*(kbrdhh - kbrdsh))/10000),
                    (tmrdss < 0 ? -1 : (ttime*(tmrdhs - tmrdss))/10000),
                    (tmrdsm < 0 ? -1 : (ttime*(tmrdhm - tmrdsm))/10000),
                    (tmrdsl < 0 ? -1 : (ttime*(tmrdhl - tmrdsl))/10000),
                    (tmrdsh < 0 ? -1 : (ttime*(tmrdhh - tmrdsh))/10000),
                    util);
        }
        
        // Never null: every branch assigns paxvs.
        return paxvs;
    }
}
