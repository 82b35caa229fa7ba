/*
 * Holds one interval's I/O counters for a component in twelve double fields: I/O counts,
 * kilobytes, latencies and transfer figures, each split into read, write and total. Values come in
 * through the full constructor, the setters, or setStats, which turns a map of numeric counter
 * codes into setAttribute calls. summarizeStats lets the superclass merge its own state first and
 * then folds another instance's counters into this one through sumField. finalizeSum then divides
 * every accumulated field by getNumOfSamples to turn the sums into per-sample means. isEmpty,
 * isValid and isIdentical each test all twelve counters before or alongside the superclass check.
 */
package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

import java.util.Iterator;
import java.util.Map;

/**
 * Provides the I/O core component stats.
 */
public class PdThirdPartyCoreStats extends PdPerfStatsData {
	
	private static final long serialVersionUID = -3281493971936072312L;

	// flag to specify if this is the 32bit version or not
    protected boolean use32bit = false;
	/**
	 * Each counter starts at -1 in the no-argument constructor. After summarizeStats calls it
	 * holds a running combination, and after finalizeSum it holds a mean.
	 */
	private double totalIos;
    private double kbytesTransferred;
    private double readIos;
    private double kbytesRead;
    private double writeIos;
    private double kbytesWritten;
    private double readLatency;
    private double writeLatency;
    private double totalLatency;
    private double readTransfer;
    private double writeTransfer;
    private double totalTransfer;

    public PdThirdPartyCoreStats() {
	    // Summary level 1 is fixed for this type; PdThirdPartySumStats in this package uses 2.
	    setSummLevel((short) 1);
        // Every counter starts at -1. isEmpty counts that as empty because it is at most 0, and
        // isValid treats a -1 on the reference side as no limit for that field.
        this.totalIos = - 1;
        this.kbytesTransferred = - 1;
        this.readIos = - 1;
        this.kbytesRead = - 1;
        this.writeIos = - 1;
        this.kbytesWritten = - 1;
        this.readLatency = - 1;
        this.writeLatency = - 1;
        this.totalLatency = - 1;
        this.readTransfer = -1;
        this.writeTransfer = -1;
        this.totalTransfer = -1;
    }

    public PdThirdPartyCoreStats(PerfTimestamp perfTimestamp, int intervalLength,ComponentId componentId,
    						   double totalIos, double kbytesTransferred, double readIos,
    						   double kbytesRead, double writeIos, double kbytesWritten,
    						   double readLatency, double writeLatency, double totalLatency, double readTransfer,
    						   double writeTransfer, double totalTransfer) {
        // The superclass takes the timestamp, interval length and component id. The counters are
        // stored exactly as passed, with no range checks, so a -1 passed here is handled like the
        // default.
        super(perfTimestamp, intervalLength, componentId);
        setSummLevel((short) 1);
        this.totalIos = totalIos;
        this.kbytesTransferred = kbytesTransferred;
        this.readIos = readIos;
        this.kbytesRead = kbytesRead;
        this.writeIos = writeIos;
        this.kbytesWritten = kbytesWritten;
        this.readLatency = readLatency;
        this.writeLatency = writeLatency;
        this.totalLatency = totalLatency;
        this.readTransfer = readTransfer;
        this.writeTransfer = writeTransfer;
        this.totalTransfer = totalTransfer;
    }

    public PdThirdPartyCoreStats(PdThirdPartyCoreStats pdStats) {
	    // Copies the superclass state first and then every counter. The summary level is set back
	    // to 1 rather than taken from the source.
	    super(pdStats);
	    setSummLevel((short) 1);
        this.totalIos = pdStats.totalIos;
        this.kbytesTransferred = pdStats.kbytesTransferred;
        this.readIos = pdStats.readIos;
        this.kbytesRead = pdStats.kbytesRead;
        this.writeIos = pdStats.writeIos;
        this.kbytesWritten = pdStats.kbytesWritten;
        this.readLatency = pdStats.readLatency;
        this.writeLatency = pdStats.writeLatency;
        this.totalLatency = pdStats.totalLatency;
        this.readTransfer = pdStats.readTransfer;
        this.writeTransfer = pdStats.writeTransfer;
        this.totalTransfer = pdStats.totalTransfer;
    }

	public boolean isEmpty() {
		// True only when every counter is zero or negative and the superclass also reports empty.
		// A fresh instance full of -1 values is empty, while a single positive counter such as
		// readIos = 3 makes it non-empty.
		return (this.totalIos <= 0
				&& this.kbytesTransferred <= 0
				&& this.readIos <= 0
				&& this.kbytesRead <= 0
				&& this.writeIos <= 0
				&& this.kbytesWritten <= 0
				&& this.readLatency <= 0
				&& this.writeLatency <= 0
				&& this.totalLatency <= 0
				&& this.readTransfer <= 0
				&& this.writeTransfer <= 0
				&& this.totalTransfer <= 0
				&& super.isEmpty());
	}

	/**
	 * 参照値とともに有効判定
	 */
	public boolean isValid(PdPerfStatsData pdRef) {
		// The cast throws ClassCastException when the reference is any other stats type.
		PdThirdPartyCoreStats pdRefCore = (PdThirdPartyCoreStats) pdRef;
		// For each counter the reference either holds -1, which skips the check, or must be
		// strictly greater than this object's value. A reference totalIos of 100 against 50
		// passes, and 50 against 50 fails. The first failing field ends the chain, so
		// super.isValid runs only when all twelve pass.
		return ((pdRefCore.totalIos == -1
							|| pdRefCore.totalIos > this.totalIos)
						&& (pdRefCore.kbytesTransferred == -1
								|| pdRefCore.kbytesTransferred > this.kbytesTransferred)
						&& (pdRefCore.readIos == -1
								|| pdRefCore.readIos > this.readIos)
						&& (pdRefCore.kbytesRead == -1
								|| pdRefCore.kbytesRead > this.kbytesRead)
						&& (pdRefCore.writeIos == -1
								|| pdRefCore.writeIos > this.writeIos)
						&& (pdRefCore.kbytesWritten == -1
								|| pdRefCore.kbytesWritten > this.kbytesWritten)
						&& (pdRefCore.readLatency == -1
								|| pdRefCore.readLatency > this.readLatency)
						&& (pdRefCore.writeLatency == -1
								|| pdRefCore.writeLatency > this.writeLatency)
						&& (pdRefCore.totalLatency == -1
								|| pdRefCore.totalLatency > this.totalLatency)
						&& (pdRefCore.readTransfer == -1
								|| pdRefCore.readTransfer > this.readTransfer)
						&& (pdRefCore.writeTransfer == -1
								|| pdRefCore.writeTransfer > this.writeTransfer)
						&& (pdRefCore.totalTransfer == -1
								|| pdRefCore.totalTransfer > this.totalTransfer)
				&& super.isValid(pdRef));
	}

	/**
	 * stats加算<br>
	 * 
	 * @param pdStats	add対象Stats
	 */
	public synchronized boolean summarizeStats(PdPerfStatsData pdStats) {
		// The superclass merges first; only then are the counters combined. The cast below throws
		// ClassCastException for any stats type other than this one.
		super.summarizeStats(pdStats);
		
		// tpc core stats
		return summarizeThirdPartyCore((PdThirdPartyCoreStats) pdStats);
	}

	/**
	 * stats加算<br>
	 * 仕様：<br>
     * - measured value is accumulated<br>
	 * 
	 * @param pdCoreStats	add対象core Stats
	 */
    private synchronized boolean summarizeThirdPartyCore(PdThirdPartyCoreStats pdCoreStats) {
        // Each counter is combined with the matching field of the added stats through sumField.
        // The fields are paired by name, so keeping the twelve lines aligned matters when adding a
        // counter.
        this.totalIos = sumField(this.totalIos, pdCoreStats.totalIos);
        this.kbytesTransferred = sumField(this.kbytesTransferred
        		, pdCoreStats.kbytesTransferred);
        this.readIos = sumField(this.readIos, pdCoreStats.readIos);
        this.kbytesRead = sumField(this.kbytesRead, pdCoreStats.kbytesRead);
        this.writeIos = sumField(this.writeIos, pdCoreStats.writeIos);
        this.kbytesWritten = sumField(this.kbytesWritten, pdCoreStats.kbytesWritten);
        this.readLatency = sumField(this.readLatency, pdCoreStats.readLatency);
        this.writeLatency = sumField(this.writeLatency, pdCoreStats.writeLatency);
        this.totalLatency = sumField(this.totalLatency, pdCoreStats.totalLatency);
        this.readTransfer = sumField(this.readTransfer, pdCoreStats.readTransfer);
        this.writeTransfer = sumField(this.writeTransfer, pdCoreStats.writeTransfer);
        this.totalTransfer = sumField(this.totalTransfer, pdCoreStats.totalTransfer);
        // The result reports whether the added stats were non-empty, not whether this object
        // changed.
        return (!pdCoreStats.isEmpty());
    }

	public boolean isIdentical(Object pdObj) {
		// The instanceof test runs first, so the casts that follow cannot fail. Counters are
		// compared with exact double equality: two -1 values match, but a NaN field never matches.
		return (pdObj instanceof PdThirdPartyCoreStats
				&& super.isIdentical(pdObj)
				&& this.totalIos == ((PdThirdPartyCoreStats) pdObj).totalIos
				&& this.kbytesTransferred == ((PdThirdPartyCoreStats) pdObj).kbytesTransferred
				&& this.readIos == ((PdThirdPartyCoreStats) pdObj).readIos
				&& this.kbytesRead == ((PdThirdPartyCoreStats) pdObj).kbytesRead
				&& this.writeIos == ((PdThirdPartyCoreStats) pdObj).writeIos
				&& this.kbytesWritten == ((PdThirdPartyCoreStats) pdObj).kbytesWritten
				&& this.readLatency == ((PdThirdPartyCoreStats) pdObj).readLatency
				&& this.writeLatency == ((PdThirdPartyCoreStats) pdObj).writeLatency
				&& this.totalLatency == ((PdThirdPartyCoreStats) pdObj).totalLatency
				&& this.readTransfer == ((PdThirdPartyCoreStats) pdObj).readTransfer
				&& this.writeTransfer == ((PdThirdPartyCoreStats) pdObj).writeTransfer
				&& this.totalTransfer == ((PdThirdPartyCoreStats) pdObj).totalTransfer);
	}

	public String toString() {
		// Appends the counters after the superclass text, grouped as read, write, total for IOs,
		// KB, latency and transfer, e.g. "(ReadIO=3.0, WriteIO=1.0, TotalIO=4.0, ...)".
		StringBuffer pdString = new StringBuffer(super.toString());
		// raw stats info
		pdString.append("(")
				.append("ReadIO=")
				.append(this.readIos)
				.append(", WriteIO=")
				.append(this.writeIos)
				.append(", TotalIO=")
				.append(this.totalIos)
				.append(", ReadKB=")
				.append(this.kbytesRead)
				.append(", WriteKB=")
				.append(this.kbytesWritten)
				.append(", TotalKB=")
				.append(this.kbytesTransferred)
				.append(", ReadLatency=")
				.append(this.readLatency)
				.append(", WriteLatency=")
				.append(this.writeLatency)
				.append(", TotalLatency=")
				.append(this.totalLatency)
				.append(", ReadTransfer=")
				.append(this.readTransfer)
				.append(", WriteTransfer=")
				.append(this.writeTransfer)
				.append(", TotalTransfer=")
				.append(this.totalTransfer)
				.append(")");
		return pdString.toString();
	}

	// set 32bit flag
	public synchronized void set32bit(boolean use32bit) {
	    this.use32bit = use32bit;
	}

	// get, set Methods
	public final double getTotalIos() {
		return this.totalIos;
	}

	public synchronized void setTotalIos(double totalIos) {
		this.totalIos = totalIos;
	}

	public final double getKBytesTransferred() {
		return this.kbytesTransferred;
	}

	public synchronized void setKBytesTransferred(double kbytesTransferred) {
		this.kbytesTransferred = kbytesTransferred;
	}

	public final double getReadIos() {
		return this.readIos;
	}

	public synchronized void setReadIos(double readIos) {
		this.readIos = readIos;
	}

	public final double getKBytesRead() {
		return this.kbytesRead;
	}

	public synchronized void setKBytesRead(double kbytesRead) {
		this.kbytesRead = kbytesRead;
	}

	public final double getWriteIos() {
		return this.writeIos;
	}

	public synchronized void setWriteIos(double writeIos) {
		this.writeIos = writeIos;
	}

	public final double getKBytesWritten() {
		return this.kbytesWritten;
	}

	public synchronized void setKBytesWritten(double kbytesWritten) {
		this.kbytesWritten = kbytesWritten;
	}

	public final double getReadLatency() {
		return this.readLatency;
	}

	public synchronized void setReadLatency(double readLatency) {
		this.readLatency = readLatency;
	}

	public final double getWriteLatency() {
		return this.writeLatency;
	}

	public synchronized void setWriteLatency(double writeLatency) {
		this.writeLatency = writeLatency;
	}

	public final double getTotalLatency() {
		return this.totalLatency;
	}

	public synchronized void setTotalLatency(double totalLatency) {
		this.totalLatency = totalLatency;
	}

	/**
	 * @return the readTransfer
	 */
	public double getReadTransfer() {
		return readTransfer;
	}

	/**
	 * @param readTransfer the readTransfer to set
	 */
	public void setReadTransfer(double readTransfer) {
		this.readTransfer = readTransfer;
	}

	/**
	 * @return the writeTransfer
	 */
	public double getWriteTransfer() {
		return writeTransfer;
	}

	/**
	 * @param writeTransfer the writeTransfer to set
	 */
	public void setWriteTransfer(double writeTransfer) {
		this.writeTransfer = writeTransfer;
	}

	/**
	 * @return the totalTransfer
	 */
	public double getTotalTransfer() {
		return totalTransfer;
	}

	/**
	 * @param totalTransfer the totalTransfer to set
	 */
	public void setTotalTransfer(double totalTransfer) {
		this.totalTransfer = totalTransfer;
	}

	/**
	 * Sets the counters from a map of counter type strings to info maps holding a "value" entry.
	 * 
	 * @param counters
	 */
	public void setStats(Map counters){
		// Every map entry is routed through setAttribute, so entries with codes it does not list
		// are read but change nothing.
		Iterator iter = counters.keySet().iterator();
		while(iter.hasNext()){
			Object counter = iter.next();
			// Keys must be Strings holding a decimal short; anything else fails the cast or makes
			// Short.valueOf throw NumberFormatException.
			Short counterType = Short.valueOf((String)counter);
			Map counterInfo = (Map) counters.get(counter);
			// Each value must be a Map whose "value" entry is a Double. A missing entry gives
			// null, and doubleValue then throws NullPointerException.
			Double d = (Double)counterInfo.get("value");
			setAttribute(counterType, d.doubleValue());
		}
		
	}
	
	
	public void setAttribute(Short counterType, double value) {
		
		// Unboxing throws NullPointerException for a null code. Codes not listed fall to default,
		// so that counter keeps its previous value, possibly -1.
		switch(counterType.shortValue()){
			case 809:
				setTotalIos(value);
				break;
			case 821:
				setKBytesTransferred(value);
				break;
			case 803:
				setReadIos(value);
				break;
			case 819:
				setKBytesRead(value);
				break;
			case 806:
				setWriteIos(value);
				break;
			case 820:
				setKBytesWritten(value);
				break;
			case 822:
				setReadLatency(value);
				break;
			case 823:
				setWriteLatency(value);
				break;
			case 824:
				setTotalLatency(value);
				break;
			case 825:
				setReadTransfer(value);
				break;
			case 826:
				setWriteTransfer(value);
				break;
			case 827:
				setTotalTransfer(value);
				break;
			default:
				break;
		}
	}


	public void finalizeSum() {
	 	 // Divides each accumulated counter by getNumOfSamples in place: readIos summed to 80 with
	 	 // a sample count of 2 becomes 40. A field still at -1 becomes -0.5 and still counts as
	 	 // empty. Because the fields are overwritten, a second call divides them again.
	 	 this.totalIos = this.totalIos/getNumOfSamples();
		 this.kbytesTransferred = this.kbytesTransferred/getNumOfSamples();
		 this.readIos = this.readIos/getNumOfSamples();
		 this.kbytesRead = this.kbytesRead/getNumOfSamples();
		 this.writeIos = this.writeIos/getNumOfSamples();
		 this.kbytesWritten = this.kbytesWritten/getNumOfSamples();
		 this.readLatency = this.readLatency/getNumOfSamples();
		 this.writeLatency = this.writeLatency /getNumOfSamples();
		 this.totalLatency = this.totalLatency /getNumOfSamples();
		 this.readTransfer = this.readTransfer/getNumOfSamples();
		 this.writeTransfer = this.writeTransfer /getNumOfSamples();
		 this.totalTransfer = this.totalTransfer /getNumOfSamples();
	}
}
