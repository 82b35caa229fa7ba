package com.ibm.tpc.perf.stats;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

import java.sql.SQLException;
import java.util.Iterator;

/**
 * Iterator over a result set that turns each row into a summary statistics object. The object type
 * is chosen by the populate method for that row type. iRowFetch and iRowCursor bound how many rows
 * are read.
 */
public class PdPerfDataIterator implements Iterator
{
	/** Row fetch limit, -1 for no limit */
	private int iRowFetch;
	/** Points to current row in result set */
	private int iRowCursor;
	
    /**
     * Creates a <code>PdSumXivSysStats</code> based upon the row in the results.
     * 
     * @param ptsDev timestamp device
     * @param iSrvZone server time zone
     * @param interval length of sample interval
     * @param compId component Id of connection's disk or subsystem
     * @param incomplete whether this set of perf stats should be marked incomplete or not
     * @return PdSumXivSysStats PdSumXivSysStats built based upon the row in the results
     * @throws SQLException error populating member variables
     */
    private PdSumXivSysStats populateSumXivSys(DBResultSet rsResults, PerfTimestamp ptsDev, int iSrvZone, int interval, ComponentId compId, boolean incomplete, short summLevel) throws SQLException 
    {
        // The detailed columns below are read as short and hold hundredths of a percent, with
        // 10000 meaning 100%. A negative value marks a category as not available. Only
        // IO_RD_HIT_SML is tested to decide between cases #2 and #3; the SSD columns are each
        // tested on their own.
        short sZone = rsResults.getShort("ZONE"); 
        short sSmpTime = rsResults.getShort("SAMPLE_TIME");
        short sSmpNum = rsResults.getShort("SAMPLE_NUM");			
        double dRIos = rsResults.getDouble("READ_IO"); 
        double dWIos = rsResults.getDouble("WRITE_IO"); 
        double dRHits = rsResults.getDouble("READ_HITS");
        double dWHits = rsResults.getDouble("WRITE_HITS");
        double dRKbs = rsResults.getDouble("READ_KB"); 
        double dWKbs = rsResults.getDouble("WRITE_KB"); 
        double dRTime = rsResults.getDouble("READ_TIME"); 
        double dWTime = rsResults.getDouble("WRITE_TIME");
        // NUM_VOLS is read as int and passed unchanged to all three constructor forms.
        int iVols  = rsResults.getInt("NUM_VOLS");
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
        
    	double tios  = dRIos + dWIos;          // total read and write IOs
    	// One KB is two 512-byte blocks, e.g. 3 KB read plus 5 KB written gives 16 blocks. Case #1
    	// applies the same factor to read KB alone.
    	double tblks = (dRKbs + dWKbs) * 2.0;  // KBytes converted to blocks
        // The time categories in case #3 are fractions of this combined read and write time, not
        // of read or write time separately.
        double ttime = dRTime + dWTime;        // sum of read time and write time
        
        // Conditions
        // 1) no write data (write IOs negative): only read IOs, KBytes and time are used.
        // 2) read and write totals, but no detailed categories (negative percentages).
        // 3) otherwise the detailed categories, stored in hundredths of a percent of the totals.
        
        PdSumXivSysStats psxss = null;
        // The write-IO test comes first, so a row with negative write IOs never reaches the
        // percentage branches. In that case tios, tblks and ttime would include the negative write
        // values and are not used.
        if (dWIos < 0.0) {
        	// #1
        	psxss = new PdSumXivSysStats(ptsDev, interval, compId, sZone, sSmpTime, sSmpNum, iVols, dRIos, dRKbs * 2.0, dRTime);
        } else if (iordhs < 0) {
        	// #2
        	psxss = new PdSumXivSysStats(ptsDev, interval, compId, sZone, sSmpTime, sSmpNum, iVols, tios, dWIos, dRHits + dWHits, dWHits, tblks, dWKbs * 2.0, ttime, dWTime);
        } else {
        	// Each category column holds hundredths of a percent of a total, so the value is pct *
        	// total / 10000. For example, IO_RD_HIT_SML = 2500 (25.00%) with tios = 400 gives 100
        	// IOs. IO counts scale by tios, KB columns by tblks and time columns by ttime, for
        	// read and write categories alike. The short values are promoted to double before
        	// multiplying, so no short overflow occurs.
        	psxss = new PdSumXivSysStats(ptsDev, interval, compId, sZone, sSmpTime, sSmpNum, iVols, iordhs * tios  / 10000.0, iordhm * tios  / 10000.0, iordhl * tios  / 10000.0, iordhh * tios  / 10000.0, iordms * tios  / 10000.0, iordmm * tios  / 10000.0, iordml * tios  / 10000.0, iordmh * tios  / 10000.0, iowdhs * tios  / 10000.0, iowdhm * tios  / 10000.0, iowdhl * tios  / 10000.0, iowdhh * tios  / 10000.0, iowdms * tios  / 10000.0, iowdmm * tios  / 10000.0, iowdml * tios  / 10000.0, iowdmh * tios  / 10000.0, kbrdhs * tblks / 10000.0, kbrdhm * tblks / 10000.0, kbrdhl * tblks / 10000.0, kbrdhh * tblks / 10000.0, kbrdms * tblks / 10000.0, kbrdmm * tblks / 10000.0, kbrdml * tblks / 10000.0, kbrdmh * tblks / 10000.0, kbwdhs * tblks / 10000.0, kbwdhm * tblks / 10000.0, kbwdhl * tblks / 10000.0, kbwdhh * tblks / 10000.0, kbwdms * tblks / 10000.0, kbwdmm * tblks / 10000.0, kbwdml * tblks / 10000.0, kbwdmh * tblks / 10000.0, tmrdhs * ttime / 10000.0, tmrdhm * ttime / 10000.0, tmrdhl * ttime / 10000.0, tmrdhh * ttime / 10000.0, tmrdms * ttime / 10000.0, tmrdmm * ttime / 10000.0, tmrdml * ttime / 10000.0, tmrdmh * ttime / 10000.0, tmwdhs * ttime / 10000.0, tmwdhm * ttime / 10000.0, tmwdhl * ttime / 10000.0, tmwdhh * ttime / 10000.0, tmwdms * ttime / 10000.0, tmwdmm * ttime / 10000.0, tmwdml * ttime / 10000.0, tmwdmh * ttime / 10000.0, iordss < 0 ? -1.0 : (iordhs - iordss) * tios  / 10000.0, iordsm < 0 ? -1.0 : (iordhm - iordsm) * tios  / 10000.0, iordsl < 0 ? -1.0 : (iordhl - iordsl) * tios  / 10000.0, iordsh < 0 ? -1.0 : (iordhh - iordsh) * tios  / 10000.0, kbrdss < 0 ? -1.0 : (kbrdhs - kbrdss) * tblks / 10000.0, kbrdsm < 0 ? -1.0 : (kbrdhm - kbrdsm) * tblks / 10000.0, kbrdsl < 0 ? -1.0 : (kbrdhl - kbrdsl) * tblks / 10000.0, kbrdsh < 0 ? -1.0 : (kbrdhh - kbrdsh) * tblks / 10000.0, tmrdss < 0 ? -1.0 : (tmrdhs - tmrdss) * ttime / 10000.0, tmrdsm < 0 ? -1.0 : (tmrdhm - tmrdsm) * ttime / 10000.0, tmrdsl < 0 ? -1.0 : (tmrdhl - tmrdsl) * ttime / 10000.0, tmrdsh < 0 ? -1.0 : (tmrdhh - tmrdsh) * ttime / 10000.0);
        }
        // Every branch assigns psxss, so the returned value is never null.
        return psxss;
    }

    /**
     * Creates a <code>PdSumXivHostStats</code> based upon the row in the results.
     * 
     * @param ptsDev timestamp device
     * @param iSrvZone server time zone
     * @param interval length of sample interval
     * @param compId component Id of connection's disk or subsystem
     * @param incomplete whether this set of perf stats should be marked incomplete or not
     * @return PdSumXivHostStats PdSumXivHostStats built based upon the row in the results
     * @throws SQLException error populating member variables
     */
    private PdSumXivHostStats populateSumXivHost(DBResultSet rsResults, PerfTimestamp ptsDev, int iSrvZone, int interval, ComponentId compId, boolean incomplete, short summLevel) throws SQLException
    {
        // The host row uses the same column layout and the same three cases as the system row. Any
        // change to the scaling or the branch order must be made in both methods.
        short sZone = rsResults.getShort("ZONE"); 
        short sSmpTime = rsResults.getShort("SAMPLE_TIME");
        short sSmpNum = rsResults.getShort("SAMPLE_NUM");	
        int iVols = rsResults.getInt("NUM_VOLS");
        double dRIos = rsResults.getDouble("READ_IO"); 
        double dWIos = rsResults.getDouble("WRITE_IO"); 
        double dRHits = rsResults.getDouble("READ_HITS");
        double dWHits = rsResults.getDouble("WRITE_HITS");
        double dRKbs = rsResults.getDouble("READ_KB"); 
        double dWKbs = rsResults.getDouble("WRITE_KB"); 
        double dRTime = rsResults.getDouble("READ_TIME");
    	double dWTime = rsResults.getDouble("WRITE_TIME");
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
    	
    	double tios  = dRIos + dWIos;          // total read and write IOs
    	double tblks = (dRKbs + dWKbs) * 2.0;  // KBytes converted to blocks
        double ttime = dRTime + dWTime;        // sum of read time and write time
        
        // Conditions
        // 1) no write data (write IOs negative): only read IOs, KBytes and time are used.
        // 2) read and write totals, but no detailed categories (negative percentages).
        // 3) otherwise the detailed categories, stored in hundredths of a percent of the totals.
        
        PdSumXivHostStats psxhs = null;
        // The write-IO test must stay ahead of the percentage test, for the same reason as in the
        // system case: the combined totals are only valid when write IOs are not negative.
        if (dWIos < 0.0) {
        	// #1
        	psxhs = new PdSumXivHostStats(ptsDev, interval, compId, sZone, sSmpTime, sSmpNum, iVols, dRIos, dRKbs * 2.0, dRTime);
        } else if (iordhs < 0) {
        	// #2
        	psxhs = new PdSumXivHostStats(ptsDev, interval, compId, sZone, sSmpTime, sSmpNum, iVols, tios, dWIos, dRHits + dWHits, dWHits, tblks, dWKbs * 2.0, ttime, dWTime);
        } else {
        	// Same scaling as the system case: pct * total / 10000, with SSD arguments as hit
        	// minus SSD hit, or -1.0 when the SSD column is negative.
        	psxhs = new PdSumXivHostStats(ptsDev, interval, compId, sZone, sSmpTime, sSmpNum, iVols, iordhs * tios  / 10000.0, iordhm * tios  / 10000.0, iordhl * tios  / 10000.0, iordhh * tios  / 10000.0, iordms * tios  / 10000.0, iordmm * tios  / 10000.0, iordml * tios  / 10000.0, iordmh * tios  / 10000.0, iowdhs * tios  / 10000.0, iowdhm * tios  / 10000.0, iowdhl * tios  / 10000.0, iowdhh * tios  / 10000.0, iowdms * tios  / 10000.0, iowdmm * tios  / 10000.0, iowdml * tios  / 10000.0, iowdmh * tios  / 10000.0, kbrdhs * tblks / 10000.0, kbrdhm * tblks / 10000.0, kbrdhl * tblks / 10000.0, kbrdhh * tblks / 10000.0, kbrdms * tblks / 10000.0, kbrdmm * tblks / 10000.0, kbrdml * tblks / 10000.0, kbrdmh * tblks / 10000.0, kbwdhs * tblks / 10000.0, kbwdhm * tblks / 10000.0, kbwdhl * tblks / 10000.0, kbwdhh * tblks / 10000.0, kbwdms * tblks / 10000.0, kbwdmm * tblks / 10000.0, kbwdml * tblks / 10000.0, kbwdmh * tblks / 10000.0, tmrdhs * ttime / 10000.0, tmrdhm * ttime / 10000.0, tmrdhl * ttime / 10000.0, tmrdhh * ttime / 10000.0, tmrdms * ttime / 10000.0, tmrdmm * ttime / 10000.0, tmrdml * ttime / 10000.0, tmrdmh * ttime / 10000.0, tmwdhs * ttime / 10000.0, tmwdhm * ttime / 10000.0, tmwdhl * ttime / 10000.0, tmwdhh * ttime / 10000.0, tmwdms * ttime / 10000.0, tmwdmm * ttime / 10000.0, tmwdml * ttime / 10000.0, tmwdmh * ttime / 10000.0, iordss < 0 ? -1.0 : (iordhs - iordss) * tios  / 10000.0, iordsm < 0 ? -1.0 : (iordhm - iordsm) * tios  / 10000.0, iordsl < 0 ? -1.0 : (iordhl - iordsl) * tios  / 10000.0, iordsh < 0 ? -1.0 : (iordhh - iordsh) * tios  / 10000.0, kbrdss < 0 ? -1.0 : (kbrdhs - kbrdss) * tblks / 10000.0, kbrdsm < 0 ? -1.0 : (kbrdhm - kbrdsm) * tblks / 10000.0, kbrdsl < 0 ? -1.0 : (kbrdhl - kbrdsl) * tblks / 10000.0, kbrdsh < 0 ? -1.0 : (kbrdhh - kbrdsh) * tblks / 10000.0, tmrdss < 0 ? -1.0 : (tmrdhs - tmrdss) * ttime / 10000.0, tmrdsm < 0 ? -1.0 : (tmrdhm - tmrdsm) * ttime / 10000.0, tmrdsl < 0 ? -1.0 : (tmrdhl - tmrdsl) * ttime / 10000.0, tmrdsh < 0 ? -1.0 : (tmrdhh - tmrdsh) * ttime / 10000.0);
        }
        // Every branch assigns psxhs, so the returned value is never null.
        return psxhs;
    }

    /**
     * Creates a PdSumXivPortStats based upon the row in the results.
     * 
     * @param ptsDev
     *            timestamp device
     * @param iSrvZone
     *            server time zone
     * @param interval
     *            length of sample interval
     * @param compId
     *            component Id of connection's disk or subsystem
     * @param incomplete
     *            whether this set of perf stats should be marked incomplete or not
     * @return PdSumXivPortStats PdSumXivPortStats built based upon the row in the results
     * @throws SQLException
     *             error populating member variables
     */
    private PdSumXivPortStats populateSumXivPort(DBResultSet rsResults, PerfTimestamp ptsDev, int iSrvZone, int interval, ComponentId compId, boolean incomplete, short summLevel) throws SQLException
    {

        short sZone = rsResults.getShort("ZONE");
        short sSmpTime = rsResults.getShort("SAMPLE_TIME");
        // SAMPLE_NUM is read as int for port rows and passed to setNumOfSamples; the system and
        // host rows read it as short.
        int sSmpNum = rsResults.getInt("SAMPLE_NUM");
        double dRIos = rsResults.getDouble("READ_IO");
        double dWIos = rsResults.getDouble("WRITE_IO");
        double dRKbs = rsResults.getDouble("READ_KB");
        double dWKbs = rsResults.getDouble("WRITE_KB");
        double dRTime = rsResults.getDouble("READ_TIME");
        double dWTime = rsResults.getDouble("WRITE_TIME");
        // The percentages come back as integers scaled by 100. Dividing by 100.0 keeps the
        // fraction, so 4550 becomes 45.5 rather than 45.
        int iSBNDW = rsResults.getInt("M_SEND_BNDW_PERC");
        int iRBNDW = rsResults.getInt("M_RECV_BNDW_PERC");

        // Port statistics are built through setters rather than a constructor. This is the only
        // populate method here that applies iSrvZone, incomplete and summLevel to the result.
        PdSumXivPortStats xivPortStats = new PdSumXivPortStats();
        // The time is set together with the server zone, so ptsDev and iSrvZone must describe the
        // same sample.
        xivPortStats.setTime(ptsDev, iSrvZone);
        xivPortStats.setIntervalLen(interval);
        xivPortStats.setCompId(compId);
        xivPortStats.setIncomplete(incomplete);
        xivPortStats.setSummLevel(summLevel);
        xivPortStats.setZone(sZone);
        xivPortStats.setSmpTime(sSmpTime);
        xivPortStats.setNumOfSamples(sSmpNum);
        xivPortStats.setReadIos(dRIos);
        xivPortStats.setWriteIos(dWIos);
        // KB values are converted to 512-byte blocks here as well, e.g. 10 KB read becomes 20 read
        // blocks. Unlike the system and host rows, no combined totals are built.
        xivPortStats.setReadBlks(dRKbs * 2.0);
        xivPortStats.setWriteBlks(dWKbs * 2.0);
        xivPortStats.setReadTime(dRTime);
        xivPortStats.setWriteTime(dWTime);
        // Bandwidth percentages are stored scaled by 100.
        xivPortStats.setSendBNDWPerc(iSBNDW / 100.0);
        xivPortStats.setRecvBNDWPerc(iRBNDW / 100.0);

        return xivPortStats;
    }
    
	/**
	 * Indicates whether more records should be retrieved
	 * 
	 * @return boolean value with whether more records should be retrieved
	 */
	private boolean fetchMore()
	{
		// Fetching stops only when a limit is set and the cursor has reached it. With a limit of
		// 100, rows are fetched while iRowCursor is 0 to 99 and stop at 100. With -1, fetchMore
		// always returns true.
		boolean doMoreFetch = true;
		// A fetch limit of -1 means no limit
		if ((iRowFetch != -1) && ((iRowFetch == -1) || (iRowCursor >= iRowFetch)))
		{
			doMoreFetch = false;			
		}
		return doMoreFetch;
	}

}
