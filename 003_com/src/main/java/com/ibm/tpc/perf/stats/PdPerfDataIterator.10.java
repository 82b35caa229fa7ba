package com.ibm.tpc.perf.stats;

import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

import java.sql.SQLException;
import java.util.Iterator;

/**
 * Iterator over performance rows; the helpers below turn one row of the current result set into a
 * pool or module statistics object.
 */
public class PdPerfDataIterator implements Iterator {
	
    /**
     * Create object of class PdAggXivPoolStats from a result set.
     */
    private PdAggXivPoolStats populateAggXivPool(DBResultSet rsResults,
            PerfTimestamp ptsDev, int iSrvZone, int interval,
            ComponentId compId, boolean incomplete) throws SQLException
    {
        // NUM_VOLS is read as a short and widened to int, so its stored range is that of a short.
        int vols = rsResults.getShort("NUM_VOLS");
        long rios = rsResults.getLong("READ_IO");
        long wios = rsResults.getLong("WRITE_IO");
        long rhits = rsResults.getLong("READ_HITS");
        long whits = rsResults.getLong("WRITE_HITS");
        long rkbs = rsResults.getLong("READ_KB");
        long wkbs = rsResults.getLong("WRITE_KB");
        long rtime = rsResults.getLong("READ_TIME");
        long wtime = rsResults.getLong("WRITE_TIME");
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
        // Pool rows also carry scaled utilisation and activity columns, applied after construction
        // whichever constructor was used.
        int prtutl = rsResults.getInt("M_PRT_UTIL");
        int hautl = rsResults.getInt("M_HA_UTIL");
        int imutl = rsResults.getInt("M_IM_UTIL");
        int dmutl = rsResults.getInt("M_DM_UTIL");
        int busutl = rsResults.getInt("M_BUS_UTIL");
        int hddutl = rsResults.getInt("M_HDD_UTIL");
        int actscr = rsResults.getInt("M_ACTIVITY");
        // Totals that the per-size shares in the last branch are applied to. KB are doubled, so
        // READ_KB 300 and WRITE_KB 200 give tblks 1000.
        long tios = rios+wios, tblks = 2*(rkbs+wkbs), ttime = rtime+wtime;
        // Every branch below assigns this, so the setters after the if chain never see null.
        PdAggXivPoolStats paxps = null;
        // A negative WRITE_IO selects the read-only constructor: only the read count, doubled read
        // KB and read time are used, and all share columns are ignored.
        if (wios<0) { paxps = new PdAggXivPoolStats(ptsDev, interval,
                compId, vols, rios, 2*rkbs, rtime);
        }
        else if (iordhs<0) { paxps = new PdAggXivPoolStats(ptsDev, interval,
                compId, vols, tios, wios, rhits+whits, whits, tblks, 2*wkbs,
                ttime, wtime);
        }
        else {
            // Each share column is in hundredths of a percent, so 10000 stands for the whole
            // total. With iordhs 2500 and tios 8000, the small read hits get 2500*8000/10000 =
            // 2000. The short is widened to long before the multiply. Multiplying before dividing
            // keeps precision, and the truncation means the buckets may add up to slightly less
            // than the total.
            paxps = new PdAggXivPoolStats(ptsDev, interval, compId, vols,
                    iordhs*tios/10000, iordhm*tios/10000, iordhl*tios/10000,
                    iordhh*tios/10000, iordms*tios/10000, iordmm*tios/10000,
                    iordml*tios/10000, iordmh*tios/10000, iowdhs*tios/10000,
                    iowdhm*tios/10000, iowdhl*tios/10000, iowdhh*tios/10000,
                    iowdms*tios/10000, iowdmm*tios/10000, iowdml*tios/10000,
                    iowdmh*tios/10000, kbrdhs*tblks/10000, kbrdhm*tblks/10000,
                    kbrdhl*tblks/10000, kbrdhh*tblks/10000, kbrdms*tblks/10000,
                    kbrdmm*tblks/10000, kbrdml*tblks/10000, kbrdmh*tblks/10000,
                    kbwdhs*tblks/10000, kbwdhm*tblks/10000, kbwdhl*tblks/10000,
                    kbwdhh*tblks/10000, kbwdms*tblks/10000, kbwdmm*tblks/10000,
                    kbwdml*tblks/10000, kbwdmh*tblks/10000, tmrdhs*ttime/10000,
                    tmrdhm*ttime/10000, tmrdhl*ttime/10000, tmrdhh*ttime/10000,
                    tmrdms*ttime/10000, tmrdmm*ttime/10000, tmrdml*ttime/10000,
                    tmrdmh*ttime/10000, tmwdhs*ttime/10000, tmwdhm*ttime/10000,
                    tmwdhl*ttime/10000, tmwdhh*ttime/10000, tmwdms*ttime/10000,
                    tmwdmm*ttime/10000, tmwdml*ttime/10000, tmwdmh*ttime/10000,
                    iordss<0 ? -1 : (iordhs-iordss)*tios/10000,
                    iordsm<0 ? -1 : (iordhm-iordsm)*tios/10000,
                    iordsl<0 ? -1 : (iordhl-iordsl)*tios/10000,
                    iordsh<0 ? -1 : (iordhh-iordsh)*tios/10000,
                    kbrdss<0 ? -1 : (kbrdhs-kbrdss)*tblks/10000,
                    kbrdsm<0 ? -1 : (kbrdhm-kbrdsm)*tblks/10000,
                    kbrdsl<0 ? -1 : (kbrdhl-kbrdsl)*tblks/10000,
                    kbrdsh<0 ? -1 : (kbrdhh-kbrdsh)*tblks/10000,
                    tmrdss<0 ? -1 : (tmrdhs-tmrdss)*ttime/10000,
                    tmrdsm<0 ? -1 : (tmrdhm-tmrdsm)*ttime/10000,
                    tmrdsl<0 ? -1 : (tmrdhl-tmrdsl)*ttime/10000,
                    tmrdsh<0 ? -1 : (tmrdhh-tmrdsh)*ttime/10000);
        }
        // Utilisation columns hold the value scaled by one million. Dividing by the double 1.e6
        // avoids integer division, so 750000 becomes 0.75.
        paxps.setPortUtil(prtutl/1.e6);
        paxps.setHaUtil(hautl/1.e6);
        paxps.setImUtil(imutl/1.e6);
        paxps.setDmUtil(dmutl/1.e6);
        paxps.setBusUtil(busutl/1.e6);
        paxps.setHddUtil(hddutl/1.e6);
        // Both operands are int, so the division truncates before the setter sees it: 1234 becomes
        // 12.
        paxps.setActivityScore(actscr/100);
        return paxps;
    }

    /**
     * Create object of class PdAggXivModStats from a result set.
     */
    private PdAggXivModStats populateAggXivMod(DBResultSet rsResults,
            PerfTimestamp ptsDev, int iSrvZone, int interval,
            ComponentId compId, boolean incomplete) throws SQLException
    {
        // Module rows use the same column names as pool rows, apart from the utilisation and
        // activity columns.
        long rios = rsResults.getLong("READ_IO");
        long wios = rsResults.getLong("WRITE_IO");
        long rhits = rsResults.getLong("READ_HITS");
        long whits = rsResults.getLong("WRITE_HITS");
        long rkbs = rsResults.getLong("READ_KB");
        long wkbs = rsResults.getLong("WRITE_KB");
        long rtime = rsResults.getLong("READ_TIME");
        long wtime = rsResults.getLong("WRITE_TIME");
        int vols = rsResults.getShort("NUM_VOLS");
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
        // Same totals as the pool case, with KB doubled in the same way: 300 read and 200 written
        // KB give tblks 1000.
        long tios = rios+wios, tblks = 2*(rkbs+wkbs), ttime = rtime+wtime;
        PdAggXivModStats paxms = null;
        // The branches and share arithmetic match the pool method: a negative WRITE_IO means read
        // totals only, and a negative small read-hit share means combined totals without a size
        // breakdown.
        if (wios<0) { paxms = new PdAggXivModStats(ptsDev, interval,
                compId, vols, rios, 2*rkbs, rtime);
        }
        else if (iordhs<0) { paxms = new PdAggXivModStats(ptsDev, interval,
                compId, vols, tios, wios, rhits+whits, whits, tblks, 2*wkbs,
                ttime, wtime);
        }
        else {
            // Shares are hundredths of a percent of tios, tblks or ttime, multiplied in long
            // before the divide. A negative SSD share yields -1 for that bucket instead of the hit
            // minus SSD-hit value.
            paxms = new PdAggXivModStats(ptsDev, interval, compId, vols,
                    iordhs*tios/10000, iordhm*tios/10000, iordhl*tios/10000,
                    iordhh*tios/10000, iordms*tios/10000, iordmm*tios/10000,
                    iordml*tios/10000, iordmh*tios/10000, iowdhs*tios/10000,
                    iowdhm*tios/10000, iowdhl*tios/10000, iowdhh*tios/10000,
                    iowdms*tios/10000, iowdmm*tios/10000, iowdml*tios/10000,
                    iowdmh*tios/10000, kbrdhs*tblks/10000, kbrdhm*tblks/10000,
                    kbrdhl*tblks/10000, kbrdhh*tblks/10000, kbrdms*tblks/10000,
                    kbrdmm*tblks/10000, kbrdml*tblks/10000, kbrdmh*tblks/10000,
                    kbwdhs*tblks/10000, kbwdhm*tblks/10000, kbwdhl*tblks/10000,
                    kbwdhh*tblks/10000, kbwdms*tblks/10000, kbwdmm*tblks/10000,
                    kbwdml*tblks/10000, kbwdmh*tblks/10000, tmrdhs*ttime/10000,
                    tmrdhm*ttime/10000, tmrdhl*ttime/10000, tmrdhh*ttime/10000,
                    tmrdms*ttime/10000, tmrdmm*ttime/10000, tmrdml*ttime/10000,
                    tmrdmh*ttime/10000, tmwdhs*ttime/10000, tmwdhm*ttime/10000,
                    tmwdhl*ttime/10000, tmwdhh*ttime/10000, tmwdms*ttime/10000,
                    tmwdmm*ttime/10000, tmwdml*ttime/10000, tmwdmh*ttime/10000,
                    iordss<0 ? -1 : (iordhs-iordss)*tios/10000,
                    iordsm<0 ? -1 : (iordhm-iordsm)*tios/10000,
                    iordsl<0 ? -1 : (iordhl-iordsl)*tios/10000,
                    iordsh<0 ? -1 : (iordhh-iordsh)*tios/10000,
                    kbrdss<0 ? -1 : (kbrdhs-kbrdss)*tblks/10000,
                    kbrdsm<0 ? -1 : (kbrdhm-kbrdsm)*tblks/10000,
                    kbrdsl<0 ? -1 : (kbrdhl-kbrdsl)*tblks/10000,
                    kbrdsh<0 ? -1 : (kbrdhh-kbrdsh)*tblks/10000,
                    tmrdss<0 ? -1 : (tmrdhs-tmrdss)*ttime/10000,
                    tmrdsm<0 ? -1 : (tmrdhm-tmrdsm)*ttime/10000,
                    tmrdsl<0 ? -1 : (tmrdhl-tmrdsl)*ttime/10000,
                    tmrdsh<0 ? -1 : (tmrdhh-tmrdsh)*ttime/10000);
        }
        // Unlike the pool method, no utilisation or activity values are read or set on module
        // statistics.
        return paxms;
    }
}
