package com.ibm.tpc.perf.stats;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

import java.sql.SQLException;
import java.util.Iterator;

/**
 * Builds statistics objects from the current row of a performance-data result set.
 */
public class PdPerfDataIterator implements Iterator
{
/**
 * Populate the values for the SumXIV pool statistics from the
 * specified DBResultSet data.
 * @param        rsResults     The result set iterator containing data.
 * @param        ptsDev        The device timestamp for the data.
 * @param        iSrvZone      The server zone offset.
 * @param        interval      The interval in minutes of this data.
 * @param        compId        The component identifier for the data to populate.
 * @return       PdSumXivPoolStats with populated values.
 * @throws        SQLException if error occurs accessing the result set.
 */
private PdSumXivPoolStats populateSumXivPool(DBResultSet rsResults, PerfTimestamp ptsDev,
        int iSrvZone, int interval, ComponentId compId,
        boolean incomplete, short summLevel)
        throws SQLException {

    // Every column is read before the branch is chosen, so each column named here must be present
    // in the result set even when its value ends up unused.
    short  sZone     = rsResults.getShort("ZONE");
    short  sSmpTime  = rsResults.getShort("SAMPLE_TIME");
    short  sSmpNum   = rsResults.getShort("SAMPLE_NUM");
    int    iVols     = rsResults.getInt("NUM_VOLS");

    double  dRIos     = (double) rsResults.getDouble("READ_IO");
    double  dWIos     = (double) rsResults.getDouble("WRITE_IO");
    double  dRHits    = (double) rsResults.getDouble("READ_HITS");
    double   dWHits    = (double) rsResults.getDouble("WRITE_HITS");

    double dRKbs      = (double) (rsResults.getDouble("READ_KB"));
    double dWKbs      = (double) (rsResults.getDouble("WRITE_KB"));
    double dRTime     = (double) rsResults.getDouble("READ_TIME");
    double dWTime     = (double) rsResults.getDouble("WRITE_TIME");

    // Bucket columns are read as shorts, and a negative value marks the bucket set as unavailable.
    // Only IO_RD_HIT_SML and the SSD columns are tested for this.
    short  iordhs     = rsResults.getShort("IO_RD_HIT_SML");
    short  iordhm     = rsResults.getShort("IO_RD_HIT_MED");
    short  iordhl     = rsResults.getShort("IO_RD_HIT_LRG");
    short  iordhh     = rsResults.getShort("IO_RD_HIT_HUG");
    short  iordms     = rsResults.getShort("IO_RD_MIS_SML");
    short  iordmm     = rsResults.getShort("IO_RD_MIS_MED");
    short  iordml     = rsResults.getShort("IO_RD_MIS_LRG");
    short  iordmh     = rsResults.getShort("IO_RD_MIS_HUG");
    short  iowdhs     = rsResults.getShort("IO_WR_HIT_SML");
    short  iowdhm     = rsResults.getShort("IO_WR_HIT_MED");
    short  iowdhl     = rsResults.getShort("IO_WR_HIT_LRG");
    short  iowdhh     = rsResults.getShort("IO_WR_HIT_HUG");
    short  iowdms     = rsResults.getShort("IO_WR_MIS_SML");
    short  iowdmm     = rsResults.getShort("IO_WR_MIS_MED");
    short  iowdml     = rsResults.getShort("IO_WR_MIS_LRG");
    short  iowdmh     = rsResults.getShort("IO_WR_MIS_HUG");
    short  kbrdhs     = rsResults.getShort("KB_RD_HIT_SML");
    short  kbrdhm     = rsResults.getShort("KB_RD_HIT_MED");
    short  kbrdhl     = rsResults.getShort("KB_RD_HIT_LRG");
    short  kbrdhh     = rsResults.getShort("KB_RD_HIT_HUG");
    short  kbrdms     = rsResults.getShort("KB_RD_MIS_SML");
    short  kbrdmm     = rsResults.getShort("KB_RD_MIS_MED");
    short  kbrdml     = rsResults.getShort("KB_RD_MIS_LRG");
    short  kbrdmh     = rsResults.getShort("KB_RD_MIS_HUG");
    short  kbwdhs     = rsResults.getShort("KB_WR_HIT_SML");
    short  kbwdhm     = rsResults.getShort("KB_WR_HIT_MED");
    short  kbwdhl     = rsResults.getShort("KB_WR_HIT_LRG");
    short  kbwdhh     = rsResults.getShort("KB_WR_HIT_HUG");
    short  kbwdms     = rsResults.getShort("KB_WR_MIS_SML");
    short  kbwdmm     = rsResults.getShort("KB_WR_MIS_MED");
    short  kbwdml     = rsResults.getShort("KB_WR_MIS_LRG");
    short  kbwdmh     = rsResults.getShort("KB_WR_MIS_HUG");
    short  tmrdhs     = rsResults.getShort("TM_RD_HIT_SML");
    short  tmrdhm     = rsResults.getShort("TM_RD_HIT_MED");
    short  tmrdhl     = rsResults.getShort("TM_RD_HIT_LRG");
    short  tmrdhh     = rsResults.getShort("TM_RD_HIT_HUG");
    short  tmrdms     = rsResults.getShort("TM_RD_MIS_SML");
    short  tmrdmm     = rsResults.getShort("TM_RD_MIS_MED");
    short  tmrdml     = rsResults.getShort("TM_RD_MIS_LRG");
    short  tmrdmh     = rsResults.getShort("TM_RD_MIS_HUG");
    short  tmwdhs     = rsResults.getShort("TM_WR_HIT_SML");
    short  tmwdhm     = rsResults.getShort("TM_WR_HIT_MED");
    short  tmwdhl     = rsResults.getShort("TM_WR_HIT_LRG");
    short  tmwdhh     = rsResults.getShort("TM_WR_HIT_HUG");
    short  tmwdms     = rsResults.getShort("TM_WR_MIS_SML");
    short  tmwdmm     = rsResults.getShort("TM_WR_MIS_MED");
    short  tmwdml     = rsResults.getShort("TM_WR_MIS_LRG");
    short  tmwdmh     = rsResults.getShort("TM_WR_MIS_HUG");

    // SSD-hit shares are a subset of the matching read-hit share and are only used with it.
    short  iordss     = rsResults.getShort("IO_RD_SSDHIT_SML");
    short  iordsm     = rsResults.getShort("IO_RD_SSDHIT_MED");
    short  iordsl     = rsResults.getShort("IO_RD_SSDHIT_LRG");
    short  iordsh     = rsResults.getShort("IO_RD_SSDHIT_HUG");
    short  kbrdss     = rsResults.getShort("KB_RD_SSDHIT_SML");
    short  kbrdsm     = rsResults.getShort("KB_RD_SSDHIT_MED");
    short  kbrdsl     = rsResults.getShort("KB_RD_SSDHIT_LRG");
    short  kbrdsh     = rsResults.getShort("KB_RD_SSDHIT_HUG");
    short  tmrdss     = rsResults.getShort("TM_RD_SSDHIT_SML");
    short  tmrdsm     = rsResults.getShort("TM_RD_SSDHIT_MED");
    short  tmrdsl     = rsResults.getShort("TM_RD_SSDHIT_LRG");
    short  tmrdsh     = rsResults.getShort("TM_RD_SSDHIT_HUG");
    
    
    // These are read for every row, whatever branch builds the stats object below.
    int prtutl        = rsResults.getInt("M_PRT_UTIL");
    int hautl         = rsResults.getInt("M_HA_UTIL");
    int imutl         = rsResults.getInt("M_IM_UTIL");
    int dmutl         = rsResults.getInt("M_DM_UTIL");
    int busutl        = rsResults.getInt("M_BUS_UTIL");
    int hddutl        = rsResults.getInt("M_HDD_UTIL");
    
    int actscr        = rsResults.getInt("M_ACTIVITY");

    // These combined totals include the write values, so they are only meaningful when WRITE_IO is
    // not negative. That is why the read-only branch below passes read values alone.
    double  tios      = dRIos  + dWIos;
    // KB is doubled to get 512-byte blocks, and every block value passed on uses this unit. For
    // example, 10 read KB plus 6 write KB give tblks = 32.
    double  tblks     = (dRKbs + dWKbs) * 2d;
    double  ttime     = dRTime + dWTime;
    
    PdSumXivPoolStats psxps = null;

    // A negative write count means only read totals are available; a negative
    // bucket percentage means only the overall totals are available.
    if (dWIos < 0)
    {
        // Only read totals are usable here, so only read I/O, read blocks and read time are
        // passed.
        psxps = new PdSumXivPoolStats (ptsDev, interval, compId, sZone, sSmpTime,
                                        sSmpNum, iVols, dRIos, (dRKbs * 2), dRTime);

    }
    else if (iordhs < 0)
    {
        // Totals plus the write part of each, with hits summed over reads and writes; no size
        // buckets are passed.
        psxps = new PdSumXivPoolStats (ptsDev, interval, compId, sZone, sSmpTime,
                                        sSmpNum, iVols,  
                                        tios, dWIos, (dRHits + dWHits), dWHits,
                                        tblks, (dWKbs * 2), ttime, dWTime);
    }
    else
    {
        // Each bucket column is in hundredths of a percent of the combined read+write total, not
        // of the read or write total alone, so a value times its total over 10000 gives the
        // bucket's count. For example, iordhs = 2500 with tios = 400 gives 2500 * 400 / 10000 =
        // 100 small read hits. The argument order (I/O, then KB, then time, each as read hit, read
        // miss, write hit, write miss, small to huge) must match the constructor exactly, since
        // every argument is a double.
        psxps = new PdSumXivPoolStats (ptsDev, interval, compId, sZone, sSmpTime,
                sSmpNum, iVols, 
                (((double) iordhs * tios) / 10000),
                (((double) iordhm * tios) / 10000),
                (((double) iordhl * tios) / 10000),
                (((double) iordhh * tios) / 10000),
                (((double) iordms * tios) / 10000),
                (((double) iordmm * tios) / 10000),
                (((double) iordml * tios) / 10000),
                (((double) iordmh * tios) / 10000),
                (((double) iowdhs * tios) / 10000),
                (((double) iowdhm * tios) / 10000),
                (((double) iowdhl * tios) / 10000),
                (((double) iowdhh * tios) / 10000),
                (((double) iowdms * tios) / 10000),
                (((double) iowdmm * tios) / 10000),
                (((double) iowdml * tios) / 10000),
                (((double) iowdmh * tios) / 10000),
                (((double) kbrdhs * tblks) / 10000),
                (((double) kbrdhm * tblks) / 10000),
                (((double) kbrdhl * tblks) / 10000),
                (((double) kbrdhh * tblks) / 10000),
                (((double) kbrdms * tblks) / 10000),
                (((double) kbrdmm * tblks) / 10000),
                (((double) kbrdml * tblks) / 10000),
                (((double) kbrdmh * tblks) / 10000),
                (((double) kbwdhs * tblks) / 10000),
                (((double) kbwdhm * tblks) / 10000),
                (((double) kbwdhl * tblks) / 10000),
                (((double) kbwdhh * tblks) / 10000),
                (((double) kbwdms * tblks) / 10000),
                (((double) kbwdmm * tblks) / 10000),
                (((double) kbwdml * tblks) / 10000),
                (((double) kbwdmh * tblks) / 10000),
                (((double) tmrdhs * ttime) / 10000),
                (((double) tmrdhm * ttime) / 10000),
                (((double) tmrdhl * ttime) / 10000),
                (((double) tmrdhh * ttime) / 10000),
                (((double) tmrdms * ttime) / 10000),
                (((double) tmrdmm * ttime) / 10000),
                (((double) tmrdml * ttime) / 10000),
                (((double) tmrdmh * ttime) / 10000),
                (((double) tmwdhs * ttime) / 10000),
                (((double) tmwdhm * ttime) / 10000),
                (((double) tmwdhl * ttime) / 10000),
                (((double) tmwdhh * ttime) / 10000),
                (((double) tmwdms * ttime) / 10000),
                (((double) tmwdmm * ttime) / 10000),
                (((double) tmwdml * ttime) / 10000),
                (((double) tmwdmh * ttime) / 10000),
                (iordss < 0 ? -1 : (((double) (iordhs - iordss) * tios) / 10000)),
                (iordsm < 0 ? -1 : (((double) (iordhm - iordsm) * tios) / 10000)),
                (iordsl < 0 ? -1 : (((double) (iordhl - iordsl) * tios) / 10000)),
                (iordsh < 0 ? -1 : (((double) (iordhh - iordsh) * tios) / 10000)),
                (kbrdss < 0 ? -1 : (((double) (kbrdhs - kbrdss) * tblks) / 10000)),
                (kbrdsm < 0 ? -1 : (((double) (kbrdhm - kbrdsm) * tblks) / 10000)),
                (kbrdsl < 0 ? -1 : (((double) (kbrdhl - kbrdsl) * tblks) / 10000)),
                (kbrdsh < 0 ? -1 : (((double) (kbrdhh - kbrdsh) * tblks) / 10000)),
                (tmrdss < 0 ? -1 : (((double) (tmrdhs - tmrdss) * ttime) / 10000)),
                (tmrdsm < 0 ? -1 : (((double) (tmrdhm - tmrdsm) * ttime) / 10000)),
                (tmrdsl < 0 ? -1 : (((double) (tmrdhl - tmrdsl) * ttime) / 10000)),
                (tmrdsh < 0 ? -1 : (((double) (tmrdhh - tmrdsh) * ttime) / 10000)));
    }

        // Utilizations are stored as integers scaled by a million. For example, 350000 becomes
        // 0.35. These setters run for every branch above, so psxps is never null here.
        psxps.setPortUtil(prtutl / 1000000d);
        psxps.setHaUtil(hautl / 1000000d);
        psxps.setImUtil(imutl / 1000000d);
        psxps.setDmUtil(dmutl / 1000000d);
        psxps.setBusUtil(busutl / 1000000d);
        psxps.setHddUtil(hddutl / 1000000d);
        // Integer division drops the remainder. For example, 1234 becomes 12.
        psxps.setActivityScore(actscr / 100);
    return psxps;
}

/**
 * Populate the values for the SumXIV Module statistics from the
 * specified DBResultSet data.
 * @param        rsResults     The result set iterator containing data.
 * @param        ptsDev        The device timestamp for the data.
 * @param        iSrvZone      The server zone offset.
 * @param        interval      The interval in minutes of this data.
 * @param        compId        The component identifier for the data to populate.
 * @return       PdSumXivModStats with populated values.
 * @throws        SQLException if error occurs accessing the result set.
 */
private PdSumXivModStats populateSumXivMod(DBResultSet rsResults, PerfTimestamp ptsDev,
                                           int iSrvZone, int interval, ComponentId compId,
                                           boolean incomplete, short summLevel)
                                           throws SQLException
{
    // Every column is read before the branch is chosen, so each column named here must exist in
    // the result set. Unlike the pool row, no utilization or activity columns are read here.
    short  sZone      = rsResults.getShort("ZONE");
    short  sSmpTime   = rsResults.getShort("SAMPLE_TIME");
    short  sSmpNum    = rsResults.getShort("SAMPLE_NUM");

    double dRIos      = (double) rsResults.getDouble("READ_IO");
    double dWIos      = (double) rsResults.getDouble("WRITE_IO");
    double dRHits     = (double) rsResults.getDouble("READ_HITS");
    double dWHits     = (double) rsResults.getDouble("WRITE_HITS");
    double dRKbs      = (double) rsResults.getDouble("READ_KB");
    double dWKbs      = (double) rsResults.getDouble("WRITE_KB");
    double dRTime     = (double) rsResults.getDouble("READ_TIME");
    double dWTime     = (double) rsResults.getDouble("WRITE_TIME");
    
    int iVols         = rsResults.getInt("NUM_VOLS");

    short iordhs      = rsResults.getShort("IO_RD_HIT_SML");
    short iordhm      = rsResults.getShort("IO_RD_HIT_MED");
    short iordhl      = rsResults.getShort("IO_RD_HIT_LRG");
    short iordhh      = rsResults.getShort("IO_RD_HIT_HUG");
    short iordms      = rsResults.getShort("IO_RD_MIS_SML");
    short iordmm      = rsResults.getShort("IO_RD_MIS_MED");
    short iordml      = rsResults.getShort("IO_RD_MIS_LRG");
    short iordmh      = rsResults.getShort("IO_RD_MIS_HUG");
    short iowdhs      = rsResults.getShort("IO_WR_HIT_SML");
    short iowdhm      = rsResults.getShort("IO_WR_HIT_MED");
    short iowdhl      = rsResults.getShort("IO_WR_HIT_LRG");
    short iowdhh      = rsResults.getShort("IO_WR_HIT_HUG");
    short iowdms      = rsResults.getShort("IO_WR_MIS_SML");
    short iowdmm      = rsResults.getShort("IO_WR_MIS_MED");
    short iowdml      = rsResults.getShort("IO_WR_MIS_LRG");
    short iowdmh      = rsResults.getShort("IO_WR_MIS_HUG");
    short kbrdhs      = rsResults.getShort("KB_RD_HIT_SML");
    short kbrdhm      = rsResults.getShort("KB_RD_HIT_MED");
    short kbrdhl      = rsResults.getShort("KB_RD_HIT_LRG");
    short kbrdhh      = rsResults.getShort("KB_RD_HIT_HUG");
    short kbrdms      = rsResults.getShort("KB_RD_MIS_SML");
    short kbrdmm      = rsResults.getShort("KB_RD_MIS_MED");
    short kbrdml      = rsResults.getShort("KB_RD_MIS_LRG");
    short kbrdmh      = rsResults.getShort("KB_RD_MIS_HUG");
    short kbwdhs      = rsResults.getShort("KB_WR_HIT_SML");
    short kbwdhm      = rsResults.getShort("KB_WR_HIT_MED");
    short kbwdhl      = rsResults.getShort("KB_WR_HIT_LRG");
    short kbwdhh      = rsResults.getShort("KB_WR_HIT_HUG");
    short kbwdms      = rsResults.getShort("KB_WR_MIS_SML");
    short kbwdmm      = rsResults.getShort("KB_WR_MIS_MED");
    short kbwdml      = rsResults.getShort("KB_WR_MIS_LRG");
    short kbwdmh      = rsResults.getShort("KB_WR_MIS_HUG");
    short tmrdhs      = rsResults.getShort("TM_RD_HIT_SML");
    short tmrdhm      = rsResults.getShort("TM_RD_HIT_MED");
    short tmrdhl      = rsResults.getShort("TM_RD_HIT_LRG");
    short tmrdhh      = rsResults.getShort("TM_RD_HIT_HUG");
    short tmrdms      = rsResults.getShort("TM_RD_MIS_SML");
    short tmrdmm      = rsResults.getShort("TM_RD_MIS_MED");
    short tmrdml      = rsResults.getShort("TM_RD_MIS_LRG");
    short tmrdmh      = rsResults.getShort("TM_RD_MIS_HUG");
    short tmwdhs      = rsResults.getShort("TM_WR_HIT_SML");
    short tmwdhm      = rsResults.getShort("TM_WR_HIT_MED");
    short tmwdhl      = rsResults.getShort("TM_WR_HIT_LRG");
    short tmwdhh      = rsResults.getShort("TM_WR_HIT_HUG");
    short tmwdms      = rsResults.getShort("TM_WR_MIS_SML");
    short tmwdmm      = rsResults.getShort("TM_WR_MIS_MED");
    short tmwdml      = rsResults.getShort("TM_WR_MIS_LRG");
    short tmwdmh      = rsResults.getShort("TM_WR_MIS_HUG");

    short  iordss     = rsResults.getShort("IO_RD_SSDHIT_SML");
    short  iordsm     = rsResults.getShort("IO_RD_SSDHIT_MED");
    short  iordsl     = rsResults.getShort("IO_RD_SSDHIT_LRG");
    short  iordsh     = rsResults.getShort("IO_RD_SSDHIT_HUG");
    short  kbrdss     = rsResults.getShort("KB_RD_SSDHIT_SML");
    short  kbrdsm     = rsResults.getShort("KB_RD_SSDHIT_MED");
    short  kbrdsl     = rsResults.getShort("KB_RD_SSDHIT_LRG");
    short  kbrdsh     = rsResults.getShort("KB_RD_SSDHIT_HUG");
    short  tmrdss     = rsResults.getShort("TM_RD_SSDHIT_SML");
    short  tmrdsm     = rsResults.getShort("TM_RD_SSDHIT_MED");
    short  tmrdsl     = rsResults.getShort("TM_RD_SSDHIT_LRG");
    short  tmrdsh     = rsResults.getShort("TM_RD_SSDHIT_HUG");
    
    // The combined totals are used as in the pool row: block values are KB doubled, and the totals
    // are only meaningful when WRITE_IO is not negative.
    double  tios      = dRIos  + dWIos;
    double  tblks     = (dRKbs + dWKbs) * 2;
    double  ttime     = dRTime + dWTime;
    
    PdSumXivModStats psxms = null;

    // The fallback order is the same as for pools. A negative write count means read totals only,
    // and a negative first bucket means overall totals only. The write test must come first
    // because the bucket branch scales by the combined totals.
    if (dWIos < 0)
    {
        // Only read I/O, read blocks and read time are passed.
        psxms = new PdSumXivModStats (ptsDev, interval, compId, sZone, sSmpTime,
                                      sSmpNum, iVols, dRIos, (dRKbs * 2), dRTime);
    }
    else if (iordhs < 0)
    {
        // Totals plus the write part of each, with hits summed over reads and writes.
        psxms = new PdSumXivModStats (ptsDev, interval, compId, sZone, sSmpTime,
                                      sSmpNum, iVols,
                                      tios, dWIos, (dRHits + dWHits), dWHits,
                                      tblks, (dWKbs * 2), ttime, dWTime);
    }
    else
    {
        // Each bucket is in hundredths of a percent of the combined total, so value times total
        // over 10000 gives the bucket's amount. For example, kbrdhs = 5000 with tblks = 32 gives
        // 16 blocks. Arguments follow the same order as the pool constructor.
        psxms = new PdSumXivModStats(ptsDev, interval, compId, sZone, sSmpTime,
                                     sSmpNum, iVols, 
                                     (((double) iordhs * tios) / 10000),
                                     (((double) iordhm * tios) / 10000),
                                     (((double) iordhl * tios) / 10000),
                                     (((double) iordhh * tios) / 10000),
                                     (((double) iordms * tios) / 10000),
                                     (((double) iordmm * tios) / 10000),
                                     (((double) iordml * tios) / 10000),
                                     (((double) iordmh * tios) / 10000),
                                     (((double) iowdhs * tios) / 10000),
                                     (((double) iowdhm * tios) / 10000),
                                     (((double) iowdhl * tios) / 10000),
                                     (((double) iowdhh * tios) / 10000),
                                     (((double) iowdms * tios) / 10000),
                                     (((double) iowdmm * tios) / 10000),
                                     (((double) iowdml * tios) / 10000),
                                     (((double) iowdmh * tios) / 10000),
                                     (((double) kbrdhs * tblks) / 10000),
                                     (((double) kbrdhm * tblks) / 10000),
                                     (((double) kbrdhl * tblks) / 10000),
                                     (((double) kbrdhh * tblks) / 10000),
                                     (((double) kbrdms * tblks) / 10000),
                                     (((double) kbrdmm * tblks) / 10000),
                                     (((double) kbrdml * tblks) / 10000),
                                     (((double) kbrdmh * tblks) / 10000),
                                     (((double) kbwdhs * tblks) / 10000),
                                     (((double) kbwdhm * tblks) / 10000),
                                     (((double) kbwdhl * tblks) / 10000),
                                     (((double) kbwdhh * tblks) / 10000),
                                     (((double) kbwdms * tblks) / 10000),
                                     (((double) kbwdmm * tblks) / 10000),
                                     (((double) kbwdml * tblks) / 10000),
                                     (((double) kbwdmh * tblks) / 10000),
                                     (((double) tmrdhs * ttime) / 10000),
                                     (((double) tmrdhm * ttime) / 10000),
                                     (((double) tmrdhl * ttime) / 10000),
                                     (((double) tmrdhh * ttime) / 10000),
                                     (((double) tmrdms * ttime) / 10000),
                                     (((double) tmrdmm * ttime) / 10000),
                                     (((double) tmrdml * ttime) / 10000),
                                     (((double) tmrdmh * ttime) / 10000),
                                     (((double) tmwdhs * ttime) / 10000),
                                     (((double) tmwdhm * ttime) / 10000),
                                     (((double) tmwdhl * ttime) / 10000),
                                     (((double) tmwdhh * ttime) / 10000),
                                     (((double) tmwdms * ttime) / 10000),
                                     (((double) tmwdmm * ttime) / 10000),
                                     (((double) tmwdml * ttime) / 10000),
                                     (((double) tmwdmh * ttime) / 10000),
                                     (iordss < 0 ? -1 : (((double) (iordhs - iordss) * tios) / 10000)),
                                     (iordsm < 0 ? -1 : (((double) (iordhm - iordsm) * tios) / 10000)),
                                     (iordsl < 0 ? -1 : (((double) (iordhl - iordsl) * tios) / 10000)),
                                     (iordsh < 0 ? -1 : (((double) (iordhh - iordsh) * tios) / 10000)),
                                     (kbrdss < 0 ? -1 : (((double) (kbrdhs - kbrdss) * tblks) / 10000)),
                                     (kbrdsm < 0 ? -1 : (((double) (kbrdhm - kbrdsm) * tblks) / 10000)),
                                     (kbrdsl < 0 ? -1 : (((double) (kbrdhl - kbrdsl) * tblks) / 10000)),
                                     (kbrdsh < 0 ? -1 : (((double) (kbrdhh - kbrdsh) * tblks) / 10000)),
                                     (tmrdss < 0 ? -1 : (((double) (tmrdhs - tmrdss) * ttime) / 10000)),
                                     (tmrdsm < 0 ? -1 : (((double) (tmrdhm - tmrdsm) * ttime) / 10000)),
                                     (tmrdsl < 0 ? -1 : (((double) (tmrdhl - tmrdsl) * ttime) / 10000)),
                                     (tmrdsh < 0 ? -1 : (((double) (tmrdhh - tmrdsh) * ttime) / 10000)));
    }

    // Every branch assigns psxms, so the result is never null.
    return psxms;
}

}
