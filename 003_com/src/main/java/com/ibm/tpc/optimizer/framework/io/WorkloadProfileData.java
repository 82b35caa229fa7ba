package com.ibm.tpc.optimizer.framework.io;

/**
 * WorkloadProfile Data Structure
 */
public class WorkloadProfileData implements Cloneable
{

	private String id;
	private final String strDesc;
	private double dIoRate;
	private int iReadXferSize;
	private int iWriteXferSize;
	private short sRanReads;
	private short sRanWrites;
	private short sSeqReads;
	private short sSeqWrites;
	private short sReadHits;
	private short sWriteDes;
	private int iCacheHold;
	private boolean bCustom;
	private double sRemoteCopyFractionPPRC;
	/**
	 * Created lazily by getDefaultWPD; that check is not synchronized.
	 */
	private static WorkloadProfileData defaultWPD = null;

	/**
	 * These indexes and NUM_IOATTRS are public and not final, so any code can reassign them.
	 */
	public static int NUM_IOATTRS = 5;
	public static int IOATTR_IDX_RW = 0;
	public static int IOATTR_IDX_RS = 1;
	public static int IOATTR_IDX_RCH = 2;
	public static int IOATTR_IDX_WEF = 3;
	public static int IOATTR_IDX_XFER_SIZE = 4;


	public static final int DEF_XFER_SIZE = 8;
	public static final short DEF_RAN_READS_PERC = 70;
	public static final short DEF_RAN_WRITES_PERC = 30;

	public static final short DEF_SEQ_READS_PERC = 0;
	public static final short DEF_SEQ_WRITES_PERC = 0;
	public static final short DEF_READ_HITS_PERC = 50;
	public static final short DEF_WRITE_DESTAGE_PERC = 50;

	public static final int FLOOR_DATA_XFER_SIZE = 8;
	public static final int CEIL_DATA_XFER_SIZE = 64;


	/**
	 * Construct a default instance.
	 * 
	 * @param id
	 *            the identifier for the profile.
	 */
	public WorkloadProfileData(String id)
	{
		this.id = id;
		strDesc = "";
		dIoRate = 0;
		iReadXferSize = 8;
		iWriteXferSize = 8;
		sRanReads = 70;
		sRanWrites = 30;
		sSeqReads = 0;
		sSeqWrites = 0;
		sReadHits = 50;
		sWriteDes = 50;
		// Zero here can never be set later through setAverageCacheHoldTime, which accepts only
		// positive times.
		iCacheHold = 0;
		bCustom = true;
		sRemoteCopyFractionPPRC = 0.0;
	}

	/**
	 * Construct an instance of a WorkloadProfile and set all instance variables.
	 * 
	 * @param strProfileName
	 *            the WorkloadProfile name
	 * 
	 * @param strProfileDesc
	 *            the WorkloadProfile description
	 * 
	 * @param dIORate
	 *            the Average total IO Rate per interval
	 */
	public WorkloadProfileData(String strProfileName, String strProfileDesc, double dIORate,
			int iReadXferSize, int iWriteXferSize, short sRandomReadPerc, short sRandomWritePerc,
			short sSeqReadPerc, short sSeqWritePerc, short sReadHitPerc,
			short sWriteDestagePerc, int iAvgCacheHoldTime, boolean bCustomProf)
	{
		id = strProfileName;
		strDesc = strProfileDesc;
		// The setters validate as they go: a non-positive IO rate leaves dIoRate at 0, and
		// out-of-range percentages fall back to the DEF_* values.
		setIoRate(dIORate);
		setReadXferSize(iReadXferSize);
		setWriteXferSize(iWriteXferSize);
		setIoAttributes(sRandomReadPerc, sRandomWritePerc, sSeqReadPerc, sSeqWritePerc);
		setReadCacheHitPerc(sReadHitPerc);
		setWriteDestagePerc(sWriteDestagePerc);
		// A non-positive hold time leaves iCacheHold at 0. sRemoteCopyFractionPPRC is not set and
		// stays 0.0.
		setAverageCacheHoldTime(iAvgCacheHoldTime);
		bCustom = bCustomProf;
	}

	/**
	 * Do not alter the static default WPD.
	 * 
	 * @return the shared default profile
	 */
	public static WorkloadProfileData getDefaultWPD()
	{
		// Callers share one instance, so changing it changes the default for everyone.
		if (defaultWPD == null) {
			initDefaultWpd();
		}
		return defaultWPD;
	}

	/**
	 * Copy constructor
	 * 
	 * @param wpdObj
	 *            the WorkloadProfileData object to clone
	 */
	public WorkloadProfileData(WorkloadProfileData wpdObj)
	{
		id = wpdObj.id;
		dIoRate = wpdObj.dIoRate;
		strDesc = wpdObj.strDesc;
		iReadXferSize = wpdObj.iReadXferSize;
		iWriteXferSize = wpdObj.iWriteXferSize;
		sRanReads = wpdObj.sRanReads;
		sRanWrites = wpdObj.sRanWrites;
		sSeqReads = wpdObj.sSeqReads;
		sSeqWrites = wpdObj.sSeqWrites;
		sReadHits = wpdObj.sReadHits;
		sWriteDes = wpdObj.sWriteDes;
		iCacheHold = wpdObj.iCacheHold;
		// Every field is copied; id and strDesc are Strings and so are shared by reference.
		sRemoteCopyFractionPPRC = wpdObj.sRemoteCopyFractionPPRC;
		bCustom = wpdObj.bCustom;
	}

	/**
	 * Sets the IORate to 0 !
	 */
	public static void initDefaultWpd()
	{
		defaultWPD = new WorkloadProfileData("optimizer-default");
		// setIoRate ignores 0, so this call leaves the rate at the 0 set by the constructor.
		defaultWPD.setIoRate(0.0);
	}

	/**
	 * Get the profile name
	 * 
	 * @return the workload profile name
	 */
	public final String getName()
	{
		return id;
	}

	/**
	 * Get the profile description
	 * 
	 * @return the workload profile description
	 */
	public final String getDescription()
	{
		return strDesc;
	}

	/**
	 * @return the workload profile average transfer size
	 */
	public final int getAverageTransferSize()
	{
		// Returning 0 for a zero rate avoids dividing by zero below.
		if (dIoRate == 0) return 0;
		double readIORate = (sRanReads + sSeqReads) * dIoRate / 100;
		double writeIORate = (sRanWrites + sSeqWrites) * dIoRate / 100;

		// The read and write sizes are weighted by their share of the IO. With reads at 70%, read
		// size 8 and write size 64, the result is round(0.7*8 + 0.3*64) = 25.
		int avgXferSize = (int) Math
				.round((readIORate * iReadXferSize + writeIORate * iWriteXferSize) / dIoRate);
		return avgXferSize;

	}

	/**
	 * Get the profile random read percentage
	 * 
	 * @return the percentage of the workload that is for random reads
	 */
	public final short getRandomReadPerc()
	{
		return sRanReads;
	}

	/**
	 * Get the profile random write percentage
	 * 
	 * @return the percentage of the workload that is for random writes
	 */
	public final short getRandomWritePerc()
	{
		return sRanWrites;
	}

	/**
	 * Get the profile sequential read percentage
	 * 
	 * @return the percentage of the workload that is for sequential reads
	 */
	public final short getSequentialReadPerc()
	{
		return sSeqReads;
	}

	/**
	 * Get the profile sequential write percentage
	 * 
	 * @return the percentage of the workload that is for sequential writes
	 */
	public final short getSequentialWritePerc()
	{
		return sSeqWrites;
	}

	/**
	 * Get the profile read cache hit percentage
	 * 
	 * @return the percentage of the workload that is a read cache hit
	 */
	public final short getReadCacheHitPerc()
	{
		return sReadHits;
	}

	/**
	 * Get the profile write destage percentage
	 * 
	 * @return the percentage of the workload that is actually written to disks (destaged)
	 */
	public final short getWriteDestagePerc()
	{
		return sWriteDes;
	}

	/**
	 * Get the profile average cache hold time
	 * 
	 * @return the average cache hold time
	 */
	public final int getAverageCacheHoldTime()
	{
		return iCacheHold;
	}

	/**
	 * Get the average RW ratio
	 * 
	 * @return the average RW ratio. If there are no writes then it returns 1
	 */
	public final double getRWRatio()
	{
		// This is the read fraction of all IO, not reads divided by writes. With 70 and 30 it
		// gives 0.7.
		if (sRanWrites + sSeqWrites == 0) return (double) 1.0;
		return (double) (sRanReads + sSeqReads)
				/ (sRanReads + sSeqReads + (sRanWrites + sSeqWrites));
	}

	/**
	 * @return the RW ratio used in DiskMagic. If there are no writes then it returns 9999.
	 */
	public final double getDiskMagicRWRatio()
	{
		// Here the ratio is reads divided by writes, so 70/30 gives about 2.33. The value 9999
		// stands in when there are no writes.
		if (sRanWrites + sSeqWrites == 0) return 9999;
		return (double) (sRanReads + sSeqReads) / (sRanWrites + sSeqWrites);
	}

	/**
	 * Get the random/sequential ratio
	 * 
	 * @return the average random/sequential ratio. If there is no sequential IO then it returns 1
	 */
	public final double getRanSeqRatio()
	{
		// The guard tests sequential IO. When there is no sequential IO, 1.0 is returned.
		if (sSeqReads + sSeqWrites == 0) return (double) 1.0;
		return (double) (sRanReads + sRanWrites)
				/ (sRanReads + sRanWrites + (sSeqReads + sSeqWrites));
	}

	/**
	 * Get the Read random/sequential ratio
	 * 
	 * @return the average read random/sequential ratio. If there are no sequential reads then it
	 *         returns 1
	 */
	public final double getReadRanSeqRatio()
	{
		if (sSeqReads == 0) return (double) 1.0;
		return (double) (sRanReads) / (sRanReads + sSeqReads);
	}

	/**
	 * Gets the remote copy fraction
	 * 
	 * @return A double value of remote copy fraction.
	 */
	public final double getRemoteCopyFractionPPRC()
	{
		return sRemoteCopyFractionPPRC;
	}

	/**
	 * Gets the value of the custom flag
	 * 
	 * @return boolean - true if its a custom wpd, otherwise false;
	 */
	public final boolean isCustom()
	{
		return bCustom;
	}

	/**
	 * Set the profile IO rate. Only positive values are accepted.
	 * 
	 * @param ioRate
	 *            the new IO rate
	 */
	public void setIoRate(double ioRate)
	{
		// Zero and negative values are ignored without notice, so the rate can never be reset to 0
		// through this setter.
		if (ioRate > 0) dIoRate = ioRate;
	}

	/**
	 * Set the IO attributes for this Workload.
	 * 
	 * @param sNewRanReadPerc
	 *            the new Average Random Read Percentage
	 * @param sNewRanWritePerc
	 *            the new Average Random Write Percentage
	 * @param sNewSeqReadPerc
	 *            the new Average Sequential Read Percentage
	 * @param sNewSeqWritePerc
	 *            the new Average Sequential Write Percentage
	 */
	public synchronized void setIoAttributes(short sNewRanReadPerc, short sNewRanWritePerc,
			short sNewSeqReadPerc, short sNewSeqWritePerc)
	{
		// Validate the data
		if ((sNewRanReadPerc >= 0 && sNewRanReadPerc <= 100)
				&& (sNewRanWritePerc >= 0 && sNewRanWritePerc <= 100)
				&& (sNewSeqReadPerc >= 0 && sNewSeqReadPerc <= 100)
				&& (sNewSeqWritePerc >= 0 && sNewSeqWritePerc <= 100)
				&& (sNewRanReadPerc + sNewRanWritePerc + sNewSeqReadPerc + sNewSeqWritePerc == 100)) {
			sRanReads = sNewRanReadPerc;
			sRanWrites = sNewRanWritePerc;
			sSeqReads = sNewSeqReadPerc;
			sSeqWrites = sNewSeqWritePerc;
		} else {
			// Reset to default values
			sRanReads = DEF_RAN_READS_PERC;
			sRanWrites = DEF_RAN_WRITES_PERC;
			sSeqReads = DEF_SEQ_READS_PERC;
			sSeqWrites = DEF_SEQ_WRITES_PERC;
		}

	}

	/**
	 * Set the read cache hit percentage for this Workload.
	 * 
	 * @param sNewPerc
	 *            the new read cache hit percentage
	 */
	public synchronized void setReadCacheHitPerc(short sNewPerc)
	{
		// Validate the data
		if ((sNewPerc >= 0 && sNewPerc <= 100)) sReadHits = sNewPerc;
		else // Reset to default values
		sReadHits = DEF_READ_HITS_PERC;
	}

	/**
	 * Set the write destage percentage for this Workload.
	 * 
	 * @param sNewPerc
	 *            the new write destage percentage
	 */
	public synchronized void setWriteDestagePerc(short sNewPerc)
	{
		// Validate the data
		if ((sNewPerc >= 0 && sNewPerc <= 100)) sWriteDes = sNewPerc;
		else // Reset to default values
		sWriteDes = DEF_WRITE_DESTAGE_PERC;
	}

	/**
	 * Set the average cache hold time for this Workload.
	 * 
	 * @param iNewTime
	 *            the new cache hold time
	 */
	public synchronized void setAverageCacheHoldTime(int iNewTime)
	{
		// Validate the data
		if (iNewTime > 0) iCacheHold = iNewTime;
	}

	/**
	 * Set Remote Copy fraction for this Workload.
	 * 
	 * @param mRemoteCopyFractionPPRC
	 *            the new fraction
	 */
	public void setRemoteCopyFractionPPRC(double mRemoteCopyFractionPPRC)
	{
		// Validate the data
		if (mRemoteCopyFractionPPRC > 0) sRemoteCopyFractionPPRC = mRemoteCopyFractionPPRC;
	}

	/**
	 * Gets the full state as a string
	 * 
	 * @return state as a string
	 */
	@Override
	public String toString()
	{
		StringBuffer sb = new StringBuffer(256);
		sb.append(" iorate:").append(dIoRate).append(" readxfersize:").append(iReadXferSize)
				.append(" writexfersize:").append(iWriteXferSize).append(" randreads:")
				.append(sRanReads).append(" randwrites:").append(sRanWrites).append(" seqreads:")
				.append(sSeqReads).append(" seqwrites:").append(sSeqWrites).append(" readhits:")
				.append(sReadHits).append(" writedestage:").append(sWriteDes).append(" cahchehold:")
				.append(iCacheHold).append(" bcustom:").append(bCustom).append(" seqprestage:")
				.append(getSeqPreStage()).append(" seqdestage:").append(getSeqDestage())
				.append(" randdestage:").append(getRandomDestage());
		return sb.toString();
	}

	private static boolean myParseBoolean(String in)
	{
		// Only the exact lowercase "true" counts as true. Anything else, "TRUE" included, is
		// false, and a null element throws.
		if (in.equals("true")) {
			return true;
		}
		return false;
	}

	// Reads io rate, transfer size, the four io percentages, read hits, write destage,
	// cache hold time and custom flag from arr, beginning at startIdx.
	public void initWpdWithStrArr(final String[] arr, final int startIdx)
	{
		// Fewer than 10 entries from startIdx leaves the object unchanged. Values are assigned
		// directly without the setters' range checks, and a malformed number throws
		// NumberFormatException partway through, leaving some fields updated.
		if (arr.length - startIdx >= 10) {

			int idx = startIdx;
			this.dIoRate = Double.parseDouble(arr[idx++]);
			int dataXferSize = Integer.parseInt(arr[idx++]);
			iReadXferSize = dataXferSize;
			iWriteXferSize = dataXferSize;
			this.sRanReads = Short.parseShort(arr[idx++]);
			this.sRanWrites = Short.parseShort(arr[idx++]);
			this.sSeqReads = Short.parseShort(arr[idx++]);
			this.sSeqWrites = Short.parseShort(arr[idx++]);
			this.sReadHits = Short.parseShort(arr[idx++]);
			this.sWriteDes = Short.parseShort(arr[idx++]);
			this.iCacheHold = Integer.parseInt(arr[idx++]);
			this.bCustom = myParseBoolean(arr[idx++]);

		}
	}


	@Override
	public Object clone()
	{
		WorkloadProfileData wpdNew = null;
		try {
			// This is a shallow copy that shares the id and strDesc Strings. A null return is
			// possible only if a subclass stops being Cloneable.
			wpdNew = (WorkloadProfileData) super.clone();
		} catch (CloneNotSupportedException cnse) {// will not get
			// thrown.
		}
		return wpdNew;
	}

	public String getId()
	{
		return id;
	}

	public double getIoRate()
	{
		return dIoRate;
	}

	public double getReadRS()
	{
		if (sRanReads + sSeqReads == 0) return 0;
		return (double) sRanReads / (sRanReads + sSeqReads);
	}

	public double getRch()
	{
		return sReadHits / 100.;
	}

	public double getWef()
	{
		return sWriteDes / 100.;
	}

	public static WorkloadProfileData getWPDFromString(String[] parts, String name)
	{
		WorkloadProfileData wpd = new WorkloadProfileData(name);
		// parts[2] must be a number. Entries from index 3 on are key=value pairs; unknown keys are
		// ignored, and a pair without '=' throws ArrayIndexOutOfBoundsException.
		double ior = Double.parseDouble(parts[2]);
		wpd.setIoRate(ior);
		if (parts.length > 3) {
			double wpdRW = 0;
			double wpdReadRS = 0;
			for (int c = 3; c < parts.length; c++) {
				String[] subParts = parts[c].split("=");
				if (subParts[0].equals("rw")) {
					wpdRW = Double.parseDouble(subParts[1]);
				} else if (subParts[0].equals("readRS")) {
					wpdReadRS = Double.parseDouble(subParts[1]);
				} else if (subParts[0].equals("rch")) {
					// The fractions become percentages and are truncated by the short cast, so
					// 0.555 becomes 55.
					double rch = Double.parseDouble(subParts[1]) * 100;
					wpd.setReadCacheHitPerc((short) rch);
				} else if (subParts[0].equals("wef")) {
					double wef = Double.parseDouble(subParts[1]) * 100;
					wpd.setWriteDestagePerc((short) wef);
				} else if (subParts[0].equals("dataxfer")) {
					int dataXferSize = Integer.parseInt(subParts[1]);
					wpd.setReadXferSize(dataXferSize);
					wpd.setWriteXferSize(dataXferSize);
				}
			}
			// rw is the read fraction and readRS the random share of reads. Random writes are
			// fixed at 40% of the writes, and the remainder goes to sequential writes. With rw=0.7
			// and readRS=0.5 the split is 35/12/35/18. If rw or readRS is left out it stays 0, and
			// the truncated values may not add up to 100, which resets to the defaults.
			short r1 = (short) (wpdRW * wpdReadRS * 100);
			short r2 = (short) ((1 - wpdRW) * 0.4 * 100);
			short r3 = (short) (wpdRW * (1 - wpdReadRS) * 100);
			wpd.setIoAttributes(r1, r2, r3, (short) (100 - (r1 + r2 + r3)));
		}

		return wpd;
	}

	public double getSeqPreStage()
	{
		return getSequentialReadPerc() / 100.;
	}

	public double getSeqDestage()
	{
		double seqDestagePerc = 0.;
		if (getRandomWritePerc() + getSequentialWritePerc() > 0) // guard against division by zero
		{
			// The sequential share of writes is scaled by the destage percentage. With writes
			// 20/10 and destage 50, the result is 10/30*0.5, about 0.167.
			seqDestagePerc = getSequentialWritePerc() * 1.
					/ (getRandomWritePerc() + getSequentialWritePerc()) * getWriteDestagePerc()
					/ 100.;
		}
		return seqDestagePerc;
	}

	public double getRandomDestage()
	{
		double randDestagePerc = 0.;
		if (getRandomWritePerc() + getSequentialWritePerc() > 0) // guard against division by zero
		{
			randDestagePerc = getRandomWritePerc() * 1.
					/ (getRandomWritePerc() + getSequentialWritePerc()) * getWriteDestagePerc()
					/ 100.;
		}
		return randDestagePerc;
	}

	public double getSeekFraction()
	{
		double totalRandom = getRandomReadPerc() + getRandomWritePerc();
		// Only the random share counts toward seeks, scaled by the fixed factor 0.330. With 70/30
		// random the result is 0.33.
		return ((totalRandom / 100.) * 0.330);
	}


	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(String id)
	{
		this.id = id;
	}


	/**
	 * @return the iReadXferSize
	 */
	public int getReadXferSize()
	{
		return iReadXferSize;
	}

	/**
	 * @param readXferSize
	 *            the iReadXferSize to set
	 */
	public void setReadXferSize(int readXferSize)
	{
		// No range check is done here, unlike FLOOR_DATA_XFER_SIZE and CEIL_DATA_XFER_SIZE might
		// suggest.
		iReadXferSize = readXferSize;
	}

	/**
	 * @return the iWriteXferSize
	 */
	public int getWriteXferSize()
	{
		return iWriteXferSize;
	}

	/**
	 * @param writeXferSize
	 *            the iWriteXferSize to set
	 */
	public void setWriteXferSize(int writeXferSize)
	{
		iWriteXferSize = writeXferSize;
	}
}
