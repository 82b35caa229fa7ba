package com.ibm.tpc.perf.stats;

import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

import java.sql.SQLException;
import java.util.Iterator;

/**
 * Iterates over performance data. Among other things, it builds aggregated XIV system, host
 * and port statistics objects from a row of database results.
 */
public class PdPerfDataIterator implements Iterator
{
	/**
	 * Populates a PdAggXivSysStats object out of a result set.
	 * 
	 * @return The populated PdAggXivSysStats object.
	 */
	private PdAggXivSysStats populateAggXivSys (DBResultSet rsResults, PerfTimestamp ptsDev,
												int iSrvZone, int interval, ComponentId compId,
												boolean incomplete) throws SQLException
	{
		// All columns are read up front, whether or not the branch taken below uses them.
		// Percentage columns fit in a short, since 10000 is below 32767.
		long rios = rsResults.getLong ("READ_IO");
		long wios = rsResults.getLong ("WRITE_IO");
		long rhits = rsResults.getLong ("READ_HITS");
		long whits = rsResults.getLong ("WRITE_HITS");
		long rkbs = rsResults.getLong ("READ_KB");
		long wkbs = rsResults.getLong ("WRITE_KB");
		long rtime = rsResults.getLong ("READ_TIME");
		long wtime = rsResults.getLong ("WRITE_TIME");
		int vols = rsResults.getShort ("NUM_VOLS");
		short iordhs = rsResults.getShort ("IO_RD_HIT_SML");
		short iordhm = rsResults.getShort ("IO_RD_HIT_MED");
		short iordhl = rsResults.getShort ("IO_RD_HIT_LRG");
		short iordhh = rsResults.getShort ("IO_RD_HIT_HUG");
		short iordms = rsResults.getShort ("IO_RD_MIS_SML");
		short iordmm = rsResults.getShort ("IO_RD_MIS_MED");
		short iordml = rsResults.getShort ("IO_RD_MIS_LRG");
		short iordmh = rsResults.getShort ("IO_RD_MIS_HUG");
		short iowdhs = rsResults.getShort ("IO_WR_HIT_SML");
		short iowdhm = rsResults.getShort ("IO_WR_HIT_MED");
		short iowdhl = rsResults.getShort ("IO_WR_HIT_LRG");
		short iowdhh = rsResults.getShort ("IO_WR_HIT_HUG");
		short iowdms = rsResults.getShort ("IO_WR_MIS_SML");
		short iowdmm = rsResults.getShort ("IO_WR_MIS_MED");
		short iowdml = rsResults.getShort ("IO_WR_MIS_LRG");
		short iowdmh = rsResults.getShort ("IO_WR_MIS_HUG");
		short kbrdhs = rsResults.getShort ("KB_RD_HIT_SML");
		short kbrdhm = rsResults.getShort ("KB_RD_HIT_MED");
		short kbrdhl = rsResults.getShort ("KB_RD_HIT_LRG");
		short kbrdhh = rsResults.getShort ("KB_RD_HIT_HUG");
		short kbrdms = rsResults.getShort ("KB_RD_MIS_SML");
		short kbrdmm = rsResults.getShort ("KB_RD_MIS_MED");
		short kbrdml = rsResults.getShort ("KB_RD_MIS_LRG");
		short kbrdmh = rsResults.getShort ("KB_RD_MIS_HUG");
		short kbwdhs = rsResults.getShort ("KB_WR_HIT_SML");
		short kbwdhm = rsResults.getShort ("KB_WR_HIT_MED");
		short kbwdhl = rsResults.getShort ("KB_WR_HIT_LRG");
		short kbwdhh = rsResults.getShort ("KB_WR_HIT_HUG");
		short kbwdms = rsResults.getShort ("KB_WR_MIS_SML");
		short kbwdmm = rsResults.getShort ("KB_WR_MIS_MED");
		short kbwdml = rsResults.getShort ("KB_WR_MIS_LRG");
		short kbwdmh = rsResults.getShort ("KB_WR_MIS_HUG");
		short tmrdhs = rsResults.getShort ("TM_RD_HIT_SML");
		short tmrdhm = rsResults.getShort ("TM_RD_HIT_MED");
		short tmrdhl = rsResults.getShort ("TM_RD_HIT_LRG");
		short tmrdhh = rsResults.getShort ("TM_RD_HIT_HUG");
		short tmrdms = rsResults.getShort ("TM_RD_MIS_SML");
		short tmrdmm = rsResults.getShort ("TM_RD_MIS_MED");
		short tmrdml = rsResults.getShort ("TM_RD_MIS_LRG");
		short tmrdmh = rsResults.getShort ("TM_RD_MIS_HUG");
		short tmwdhs = rsResults.getShort ("TM_WR_HIT_SML");
		short tmwdhm = rsResults.getShort ("TM_WR_HIT_MED");
		short tmwdhl = rsResults.getShort ("TM_WR_HIT_LRG");
		short tmwdhh = rsResults.getShort ("TM_WR_HIT_HUG");
		short tmwdms = rsResults.getShort ("TM_WR_MIS_SML");
		short tmwdmm = rsResults.getShort ("TM_WR_MIS_MED");
		short tmwdml = rsResults.getShort ("TM_WR_MIS_LRG");
		short tmwdmh = rsResults.getShort ("TM_WR_MIS_HUG");
		short iordss = rsResults.getShort ("IO_RD_SSDHIT_SML");
		short iordsm = rsResults.getShort ("IO_RD_SSDHIT_MED");
		short iordsl = rsResults.getShort ("IO_RD_SSDHIT_LRG");
		short iordsh = rsResults.getShort ("IO_RD_SSDHIT_HUG");
		short kbrdss = rsResults.getShort ("KB_RD_SSDHIT_SML");
		short kbrdsm = rsResults.getShort ("KB_RD_SSDHIT_MED");
		short kbrdsl = rsResults.getShort ("KB_RD_SSDHIT_LRG");
		short kbrdsh = rsResults.getShort ("KB_RD_SSDHIT_HUG");
		short tmrdss = rsResults.getShort ("TM_RD_SSDHIT_SML");
		short tmrdsm = rsResults.getShort ("TM_RD_SSDHIT_MED");
		short tmrdsl = rsResults.getShort ("TM_RD_SSDHIT_LRG");
		short tmrdsh = rsResults.getShort ("TM_RD_SSDHIT_HUG");

		// The DB contains kb, kb is block/2
		long tios, tblks, ttime;

		// These totals are the base that every percentage column below is applied to. Their units
		// (IOs, 512-byte blocks, time) carry through to the buckets.
		tios = rios + wios;
		tblks = (rkbs + wkbs)*2;
		ttime = rtime + wtime;

		// The breakdown columns hold hundredths of a percent of the totals
		PdAggXivSysStats paxss = null;
		//Read only
		if (wios < 0)
		{
			// Only read totals are passed. Write, hit and size-breakdown columns are ignored for
			// this row. For example, READ_KB 3 becomes 6 blocks.
			paxss = new PdAggXivSysStats (ptsDev, interval, compId, vols, rios, rkbs*2, rtime);
		}
		//No size breakdown
		else if (iordhs < 0)
		{
			// Argument order is total, write, hits, write hits for IOs, then total and write for
			// blocks and time. Read values are implied as total minus write.
			paxss = new PdAggXivSysStats (ptsDev, interval, compId, vols, tios, wios, rhits+whits, whits, tblks, wkbs*2, ttime, wtime);
		}
		else
		{
			// Each breakdown argument is column * total / 10000, with the column in hundredths of
			// a percent. For example, 2500 * 4000 IOs / 10000 gives 1000 IOs. Multiplying first
			// keeps precision, and the short is widened to long, so the product does not overflow
			// int. Integer division truncates, so the buckets can sum to slightly less than the
			// total.
			paxss = new PdAggXivSysStats (ptsDev, interval, compId, vols,
													  (iordhs*tios)/10000, (iordhm*tios)/10000, (iordhl*tios)/10000, (iordhh*tios)/10000, (iordms*tios)/10000, (iordmm*tios)/10000, (iordml*tios)/10000, (iordmh*tios)/10000,
													  (iowdhs*tios)/10000, (iowdhm*tios)/10000, (iowdhl*tios)/10000, (iowdhh*tios)/10000, (iowdms*tios)/10000, (iowdmm*tios)/10000, (iowdml*tios)/10000, (iowdmh*tios)/10000,
													  (kbrdhs*tblks)/10000, (kbrdhm*tblks)/10000, (kbrdhl*tblks)/10000, (kbrdhh*tblks)/10000, (kbrdms*tblks)/10000, (kbrdmm*tblks)/10000, (kbrdml*tblks)/10000, (kbrdmh*tblks)/10000,
													  (kbwdhs*tblks)/10000, (kbwdhm*tblks)/10000, (kbwdhl*tblks)/10000, (kbwdhh*tblks)/10000, (kbwdms*tblks)/10000, (kbwdmm*tblks)/10000, (kbwdml*tblks)/10000, (kbwdmh*tblks)/10000,
													  (tmrdhs*ttime)/10000, (tmrdhm*ttime)/10000, (tmrdhl*ttime)/10000, (tmrdhh*ttime)/10000, (tmrdms*ttime)/10000, (tmrdmm*ttime)/10000, (tmrdml*ttime)/10000, (tmrdmh*ttime)/10000,
													  (tmwdhs*ttime)/10000, (tmwdhm*ttime)/10000, (tmwdhl*ttime)/10000, (tmwdhh*ttime)/10000, (tmwdms*ttime)/10000, (tmwdmm*ttime)/10000, (tmwdml*ttime)/10000, (tmwdmh*ttime)/10000,
													  iordss < 0 ? -1 : ((iordhs - iordss)*tios)/10000, iordsm < 0 ? -1 : ((iordhm - iordsm)*tios)/10000, iordsl < 0 ? -1 : ((iordhl - iordsl)*tios)/10000, iordsh < 0 ? -1 : ((iordhh - iordsh)*tios)/10000,
													  kbrdss < 0 ? -1 : ((kbrdhs - kbrdss)*tblks)/10000, kbrdsm < 0 ? -1 : ((kbrdhm - kbrdsm)*tblks)/10000, kbrdsl < 0 ? -1 : ((kbrdhl - kbrdsl)*tblks)/10000, kbrdsh < 0 ? -1 : ((kbrdhh - kbrdsh)*tblks)/10000,
													  tmrdss < 0 ? -1 : ((tmrdhs - tmrdss)*ttime)/10000, tmrdsm < 0 ? -1 : ((tmrdhm - tmrdsm)*ttime)/10000, tmrdsl < 0 ? -1 : ((tmrdhl - tmrdsl)*ttime)/10000, tmrdsh < 0 ? -1 : ((tmrdhh - tmrdsh)*ttime)/10000);
		}

		return paxss;
	}


	/**
	 * Populates a PdAggXivHostStats object out of a result set.
	 * 
	 * @return The populated PdAggXivHostStats object.
	 */
	private PdAggXivHostStats populateAggXivHost (DBResultSet rsResults, PerfTimestamp ptsDev,
												  int iSrvZone, int interval, ComponentId compId,
												  boolean incomplete) throws SQLException
	{
		// Reads the same columns and applies the same three-way split as populateAggXivSys. Only
		// the built type differs, so changes to one usually belong in the other.
		long rios = rsResults.getLong ("READ_IO");
		long wios = rsResults.getLong ("WRITE_IO");
		long rhits = rsResults.getLong ("READ_HITS");
		long whits = rsResults.getLong ("WRITE_HITS");
		long rkbs = rsResults.getLong ("READ_KB");
		long wkbs = rsResults.getLong ("WRITE_KB");
		long rtime = rsResults.getLong ("READ_TIME");
		long wtime = rsResults.getLong ("WRITE_TIME");
		int vols = rsResults.getShort ("NUM_VOLS");
		short iordhs = rsResults.getShort ("IO_RD_HIT_SML");
		short iordhm = rsResults.getShort ("IO_RD_HIT_MED");
		short iordhl = rsResults.getShort ("IO_RD_HIT_LRG");
		short iordhh = rsResults.getShort ("IO_RD_HIT_HUG");
		short iordms = rsResults.getShort ("IO_RD_MIS_SML");
		short iordmm = rsResults.getShort ("IO_RD_MIS_MED");
		short iordml = rsResults.getShort ("IO_RD_MIS_LRG");
		short iordmh = rsResults.getShort ("IO_RD_MIS_HUG");
		short iowdhs = rsResults.getShort ("IO_WR_HIT_SML");
		short iowdhm = rsResults.getShort ("IO_WR_HIT_MED");
		short iowdhl = rsResults.getShort ("IO_WR_HIT_LRG");
		short iowdhh = rsResults.getShort ("IO_WR_HIT_HUG");
		short iowdms = rsResults.getShort ("IO_WR_MIS_SML");
		short iowdmm = rsResults.getShort ("IO_WR_MIS_MED");
		short iowdml = rsResults.getShort ("IO_WR_MIS_LRG");
		short iowdmh = rsResults.getShort ("IO_WR_MIS_HUG");
		short kbrdhs = rsResults.getShort ("KB_RD_HIT_SML");
		short kbrdhm = rsResults.getShort ("KB_RD_HIT_MED");
		short kbrdhl = rsResults.getShort ("KB_RD_HIT_LRG");
		short kbrdhh = rsResults.getShort ("KB_RD_HIT_HUG");
		short kbrdms = rsResults.getShort ("KB_RD_MIS_SML");
		short kbrdmm = rsResults.getShort ("KB_RD_MIS_MED");
		short kbrdml = rsResults.getShort ("KB_RD_MIS_LRG");
		short kbrdmh = rsResults.getShort ("KB_RD_MIS_HUG");
		short kbwdhs = rsResults.getShort ("KB_WR_HIT_SML");
		short kbwdhm = rsResults.getShort ("KB_WR_HIT_MED");
		short kbwdhl = rsResults.getShort ("KB_WR_HIT_LRG");
		short kbwdhh = rsResults.getShort ("KB_WR_HIT_HUG");
		short kbwdms = rsResults.getShort ("KB_WR_MIS_SML");
		short kbwdmm = rsResults.getShort ("KB_WR_MIS_MED");
		short kbwdml = rsResults.getShort ("KB_WR_MIS_LRG");
		short kbwdmh = rsResults.getShort ("KB_WR_MIS_HUG");
		short tmrdhs = rsResults.getShort ("TM_RD_HIT_SML");
		short tmrdhm = rsResults.getShort ("TM_RD_HIT_MED");
		short tmrdhl = rsResults.getShort ("TM_RD_HIT_LRG");
		short tmrdhh = rsResults.getShort ("TM_RD_HIT_HUG");
		short tmrdms = rsResults.getShort ("TM_RD_MIS_SML");
		short tmrdmm = rsResults.getShort ("TM_RD_MIS_MED");
		short tmrdml = rsResults.getShort ("TM_RD_MIS_LRG");
		short tmrdmh = rsResults.getShort ("TM_RD_MIS_HUG");
		short tmwdhs = rsResults.getShort ("TM_WR_HIT_SML");
		short tmwdhm = rsResults.getShort ("TM_WR_HIT_MED");
		short tmwdhl = rsResults.getShort ("TM_WR_HIT_LRG");
		short tmwdhh = rsResults.getShort ("TM_WR_HIT_HUG");
		short tmwdms = rsResults.getShort ("TM_WR_MIS_SML");
		short tmwdmm = rsResults.getShort ("TM_WR_MIS_MED");
		short tmwdml = rsResults.getShort ("TM_WR_MIS_LRG");
		short tmwdmh = rsResults.getShort ("TM_WR_MIS_HUG");
		short iordss = rsResults.getShort ("IO_RD_SSDHIT_SML");
		short iordsm = rsResults.getShort ("IO_RD_SSDHIT_MED");
		short iordsl = rsResults.getShort ("IO_RD_SSDHIT_LRG");
		short iordsh = rsResults.getShort ("IO_RD_SSDHIT_HUG");
		short kbrdss = rsResults.getShort ("KB_RD_SSDHIT_SML");
		short kbrdsm = rsResults.getShort ("KB_RD_SSDHIT_MED");
		short kbrdsl = rsResults.getShort ("KB_RD_SSDHIT_LRG");
		short kbrdsh = rsResults.getShort ("KB_RD_SSDHIT_HUG");
		short tmrdss = rsResults.getShort ("TM_RD_SSDHIT_SML");
		short tmrdsm = rsResults.getShort ("TM_RD_SSDHIT_MED");
		short tmrdsl = rsResults.getShort ("TM_RD_SSDHIT_LRG");
		short tmrdsh = rsResults.getShort ("TM_RD_SSDHIT_HUG");

		// The DB contains kb, kb is block/2
		long tios, tblks, ttime;

		tios = rios + wios;
		tblks = (rkbs + wkbs)*2;
		ttime = rtime + wtime;

		// The breakdown columns hold hundredths of a percent of the totals
		PdAggXivHostStats paxhs = null;
		//Read only
		if (wios < 0)
		{
			// Read-only row: only read totals are passed, as in the system case.
			paxhs = new PdAggXivHostStats (ptsDev, interval, compId, vols, rios, rkbs*2, rtime);
		}
		//No size breakdown
		else if (iordhs < 0)
		{
			// No size breakdown: totals plus write and hit counts are passed, with the same
			// argument order as the system case.
			paxhs = new PdAggXivHostStats (ptsDev, interval, compId, vols, tios, wios, rhits+whits, whits, tblks, wkbs*2, ttime, wtime);
		}
		else
		{
			// Buckets are column * total / 10000, and SSD buckets are -1 when their column is
			// negative, as in the system case.
			paxhs = new PdAggXivHostStats (ptsDev, interval, compId, vols,
													  (iordhs*tios)/10000, (iordhm*tios)/10000, (iordhl*tios)/10000, (iordhh*tios)/10000, (iordms*tios)/10000, (iordmm*tios)/10000, (iordml*tios)/10000, (iordmh*tios)/10000,
													  (iowdhs*tios)/10000, (iowdhm*tios)/10000, (iowdhl*tios)/10000, (iowdhh*tios)/10000, (iowdms*tios)/10000, (iowdmm*tios)/10000, (iowdml*tios)/10000, (iowdmh*tios)/10000,
													  (kbrdhs*tblks)/10000, (kbrdhm*tblks)/10000, (kbrdhl*tblks)/10000, (kbrdhh*tblks)/10000, (kbrdms*tblks)/10000, (kbrdmm*tblks)/10000, (kbrdml*tblks)/10000, (kbrdmh*tblks)/10000,
													  (kbwdhs*tblks)/10000, (kbwdhm*tblks)/10000, (kbwdhl*tblks)/10000, (kbwdhh*tblks)/10000, (kbwdms*tblks)/10000, (kbwdmm*tblks)/10000, (kbwdml*tblks)/10000, (kbwdmh*tblks)/10000,
													  (tmrdhs*ttime)/10000, (tmrdhm*ttime)/10000, (tmrdhl*ttime)/10000, (tmrdhh*ttime)/10000, (tmrdms*ttime)/10000, (tmrdmm*ttime)/10000, (tmrdml*ttime)/10000, (tmrdmh*ttime)/10000,
													  (tmwdhs*ttime)/10000, (tmwdhm*ttime)/10000, (tmwdhl*ttime)/10000, (tmwdhh*ttime)/10000, (tmwdms*ttime)/10000, (tmwdmm*ttime)/10000, (tmwdml*ttime)/10000, (tmwdmh*ttime)/10000,
													  iordss < 0 ? -1 : ((iordhs - iordss)*tios)/10000, iordsm < 0 ? -1 : ((iordhm - iordsm)*tios)/10000, iordsl < 0 ? -1 : ((iordhl - iordsl)*tios)/10000, iordsh < 0 ? -1 : ((iordhh - iordsh)*tios)/10000,
													  kbrdss < 0 ? -1 : ((kbrdhs - kbrdss)*tblks)/10000, kbrdsm < 0 ? -1 : ((kbrdhm - kbrdsm)*tblks)/10000, kbrdsl < 0 ? -1 : ((kbrdhl - kbrdsl)*tblks)/10000, kbrdsh < 0 ? -1 : ((kbrdhh - kbrdsh)*tblks)/10000,
													  tmrdss < 0 ? -1 : ((tmrdhs - tmrdss)*ttime)/10000, tmrdsm < 0 ? -1 : ((tmrdhm - tmrdsm)*ttime)/10000, tmrdsl < 0 ? -1 : ((tmrdhl - tmrdsl)*ttime)/10000, tmrdsh < 0 ? -1 : ((tmrdhh - tmrdsh)*ttime)/10000);
		}

		return paxhs;
	}


	/**
	 * Populates a PdAggXivPortStats object out of a result set.
	 * 
	 * @return The populated PdAggXivPortStats object.
	 */
	private PdAggXivPortStats populateAggXivPort (DBResultSet rsResults, PerfTimestamp ptsDev,
												  int iSrvZone, int interval, ComponentId compId,
												  boolean incomplete) throws SQLException
	{
		// Unlike the system and host methods, there are no negative-value checks here. Every
		// column goes to the setters exactly as read.
		long rios = rsResults.getLong ("READ_IO");
		long wios = rsResults.getLong ("WRITE_IO");
		long rkbs = rsResults.getLong ("READ_KB");
		long wkbs = rsResults.getLong ("WRITE_KB");
		long rtime = rsResults.getLong ("READ_TIME");
		long wtime = rsResults.getLong ("WRITE_TIME");

		// Bandwidth percentages are stored scaled by 100
		int sBNDW = rsResults.getShort ("M_SEND_BNDW_PERC");
		int rBNDW = rsResults.getShort ("M_RECV_BNDW_PERC");

		// Built through setters rather than a constructor, so every field that is needed must be
		// set explicitly before returning.
		PdAggXivPortStats xivPortStats = new PdAggXivPortStats ();

		// The server zone and incomplete flag are applied here together with the interval and
		// component.
		xivPortStats.setTime (ptsDev, iSrvZone);
		xivPortStats.setIntervalLen (interval);
		xivPortStats.setCompId (compId);
		xivPortStats.setIncomplete (incomplete);

		xivPortStats.setTotalIos (rios + wios);
		xivPortStats.setWriteIos (wios);
		// KB is converted to 512-byte blocks. For example, 3 KB read plus 1 KB written gives 8
		// blocks.
		xivPortStats.setTotalBlocks ((rkbs + wkbs) * 2);
		xivPortStats.setWriteBlocks (wkbs * 2);
		xivPortStats.setTotalTime (rtime + wtime);
		xivPortStats.setWriteTime (wtime);

		// Divide by 100 to get the percentage
		xivPortStats.setSendBNDWPerc (sBNDW/100.0);
		// Dividing by 100.0 keeps the fraction. For example, a stored 4250 becomes 42.5, whereas
		// dividing by the int 100 would truncate it to 42.
		xivPortStats.setRecvBNDWPerc (rBNDW/100.0);

		return xivPortStats;
	}
}
