package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

/**
 * S-MI summary performance data (averages by volume, subsystem or device) where part of the common
 * performance data sample (flavored for S-MI) is the Disk performance data sample.
 * 
 * Performance data may either be sampled data or data summarized from other PdPerfStatsData
 * objects.
 * 
 * Data saved as Double means statistics should be available.
 */
public class PdSumSmisDiskStats extends PdSmisSumStats {
	/**
	 * Fixed serialization id, so serialized instances stay readable while the field layout is
	 * unchanged.
	 */
	private static final long serialVersionUID = 4357035595108844640L;
	
	/**
	 * All rate and time fields use -1.0 to mean "no value yet". Each constructor must set that,
	 * because the Java default of 0.0 would look like a real zero reading.
	 */
	private double totalHitIos;                // total AVG number of CACHE_HIT IOS per second
	private double readHitIos;                 // Number of Read CACHE HIT IOs per second
	private double readHitIoTime;               // Read Hit response time
	private double readSequentialIos;          // Number of Sequential READ IOs per second
	private double readSequentialHitIos;       // Number of Sequential READ HIT IOs per second
	private double writeHitIos;                // Number of Write CACHE HIT IOs per second
	private double writeHitIoTime;              // Write Hit response time
	private double writeSequentialIos;         // Number of Sequential WRITE IOs per second
	private double writeSequentialHitIos;      // Number of Sequential WRITE HIT IOs per second

	private double totalIdleTime;                // Idle Time

	private double maintenanceOperations;
	private double maintenanceTime;

	/**
	 * Stored as a short in hundredths of a percent. For example, 45.67% is held as 4567, and -1
	 * means unset.
	 */
	private short diskUtilization;    // Average Disk Utilization, stored in hundredths of a percent
	private double readNormalIos;     // Number of read misses per second where the HD provides the data
	private double readNormalHitIos;  // Number of read misses per second where the HD provides the data
                                         //    and a cache hit occurs as the HD provided data is first put into cache
	private double writeNormalIos;	     // Number of write misses per second where the disk must handle the write operation	
	private double writeNormalHitIos;    // Number of write hits per second where the disk must handle the write operation (the disk must
	                                     //    handle the write operation (typically a read miss followed by a write to put the data in the 
	                                     //    HD cache) and a read cache hit occurs where the now-cache-resident data must be fetched from the HD cache	
	
	
	/**
	 * Constructor
	 */
	public PdSumSmisDiskStats() {
		// Every disk field starts at the -1 sentinel so that isEmpty and sumField can tell unset
		// from measured. Any new field needs the same line here and in the other constructors.
		this.totalHitIos           = -1.0;
		this.readHitIos            = -1.0;
		this.readHitIoTime         = -1.0;
		this.readSequentialIos     = -1.0;
		this.readSequentialHitIos  = -1.0;
		this.writeHitIos           = -1.0;
		this.writeHitIoTime        = -1.0;
		this.writeSequentialIos    = -1.0;
		this.writeSequentialHitIos = -1.0;
		this.totalIdleTime      = -1.0;
		this.maintenanceOperations  = -1.0;
		this.maintenanceTime    = -1.0;
		this.diskUtilization  = -1;
		this.readNormalIos    = -1.0;
		this.readNormalHitIos = -1.0;
		this.writeNormalIos    = -1.0;
		this.writeNormalHitIos = -1.0;
	}
	
	/**
	 * Empty constructor with timestamp, interval length and component only
	 */
	public PdSumSmisDiskStats(PerfTimestamp perfTimestamp, int intervalLength,
			                     ComponentId componentId) {
		super(perfTimestamp, intervalLength, componentId);
		// The parent constructor sets timestamp, interval and component first; the disk fields
		// then get the same -1 sentinels as the no-argument constructor.
		this.totalHitIos           = -1.0;
		this.readHitIos            = -1.0;
		this.readHitIoTime         = -1.0;
		this.readSequentialIos     = -1.0;
		this.readSequentialHitIos  = -1.0;
		this.writeHitIos           = -1.0;
		this.writeHitIoTime        = -1.0;
		this.writeSequentialIos    = -1.0;
		this.writeSequentialHitIos = -1.0;
		this.totalIdleTime      = -1.0;
		this.maintenanceOperations  = -1.0;
		this.maintenanceTime    = -1.0;
		this.diskUtilization  = -1;
		this.readNormalIos    = -1.0;
		this.readNormalHitIos = -1.0;
		this.writeNormalIos    = -1.0;
		this.writeNormalHitIos = -1.0;
	}
	
	/**
	 * Constructor with sampled data (minus timestamp & length provided by parent)
	 */
	public PdSumSmisDiskStats(PerfTimestamp perfTimestamp, int intervalLength,
            ComponentId componentId,
            short timeZone, int sampleTime, short sampleNumber,
    		double totalIos,
    		double kbytesTransferred,
    		double totalIoTime,
    		double totalHitIos,
            
    		double readIos,
	    		double readHitIos,     
	    		double readIoTime,   
	    		double readHitIoTime, 
	    		double kbytesRead,
	    		double readSequentialIos,
	    		double readSequentialHitIos,
	    		
	    	double writeIos,
	    		double writeHitIos,   
	    		double writeIoTime,   
	    		double writeHitIoTime,
	    		double kbytesWritten,
	    		double writeSequentialIos,	    		
	    		double writeSequentialHitIos,
    		double totalIdleTime, 
    		double maintenanceOperations,
    		double maintenanceTime,
    		short diskUtilization, 
    		
    		double readNormalIos,
    		double readNormalHitIos,
    		double writeNormalIos,
    		double writeNormalHitIos) {
		// Only the common counters go to the parent. The hit, sequential, idle, maintenance,
		// utilization and normal values are kept here, so the order of arguments in this call must
		// match the parent's signature.
		super(perfTimestamp, intervalLength,
				   componentId,
				   timeZone, sampleTime, sampleNumber,
				   totalIos,
				   kbytesTransferred,
				   totalIoTime,
				   readIos,
				   readIoTime,
				   kbytesRead,
				   writeIos,
				   writeIoTime,
				   kbytesWritten );
		// Values are stored as given, including negatives. A caller passes -1 (or -1.0) for a
		// statistic the sample does not provide.
		this.totalHitIos = totalHitIos;
		this.readHitIos            = readHitIos;
		this.readHitIoTime         = readHitIoTime;
		this.readSequentialIos     = readSequentialIos;
		this.readSequentialHitIos  = readSequentialHitIos;
		this.writeHitIos           = writeHitIos;
		this.writeHitIoTime        = writeHitIoTime;
		this.writeSequentialIos    = writeSequentialIos;
		this.writeSequentialHitIos = writeSequentialHitIos;
		this.totalIdleTime      = totalIdleTime;
		this.maintenanceOperations  = maintenanceOperations;
		this.maintenanceTime    = maintenanceTime;
		// The short is taken as already scaled to hundredths of a percent, unlike
		// setDiskUtilization, which takes a plain percent.
		this.diskUtilization  = diskUtilization;
	    this.readNormalIos    = readNormalIos;
	    this.readNormalHitIos = readNormalHitIos;
	    this.writeNormalIos    = writeNormalIos;
	    this.writeNormalHitIos = writeNormalHitIos;
	}

	/**
	 * Copy Constructor
	 */
	public PdSumSmisDiskStats(PdSumSmisDiskStats pdStats) {
		super(pdStats);
		// Copies the raw short for utilization, so there is no rounding through the percent
		// conversion.
		this.totalHitIos = pdStats.totalHitIos;
		this.readHitIos            = pdStats.readHitIos;
		this.readHitIoTime         = pdStats.readHitIoTime;
		this.readSequentialIos     = pdStats.readSequentialIos;
		this.readSequentialHitIos  = pdStats.readSequentialHitIos;
		this.writeHitIos           = pdStats.writeHitIos;
		this.writeHitIoTime        = pdStats.writeHitIoTime;
		this.writeSequentialIos    = pdStats.writeSequentialIos;
		this.writeSequentialHitIos = pdStats.writeSequentialHitIos;
		this.totalIdleTime      = pdStats.totalIdleTime;
		this.maintenanceOperations= pdStats.maintenanceOperations;
		this.maintenanceTime  = pdStats.maintenanceTime;
		this.diskUtilization  = pdStats.diskUtilization;
	    this.readNormalIos    = pdStats.readNormalIos;
	    this.readNormalHitIos = pdStats.readNormalHitIos;
	    this.writeNormalIos    = pdStats.writeNormalIos;
	    this.writeNormalHitIos = pdStats.writeNormalHitIos;
	}
	
	
	/**
	 * Return true if there is no content in this data object.
	 * @return True if there is no content.
	 */
	public boolean isEmpty() {
		// A field counts as empty when it is zero or the -1 sentinel. Only when every disk field
		// is empty does the result depend on the parent's common fields; any positive disk value
		// makes the object non-empty.
		if ( (this.totalHitIos           <= 0)
				&& (this.readHitIos            <= 0)
				&& (this.readHitIoTime         <= 0)
				&& (this.readSequentialIos     <= 0)
				&& (this.readSequentialHitIos  <= 0)
				&& (this.writeHitIos           <= 0)
				&& (this.writeHitIoTime        <= 0)
				&& (this.writeSequentialIos    <= 0)
				&& (this.writeSequentialHitIos <= 0)
				&& (this.totalIdleTime      <= 0)
				&& (this.maintenanceOperations  <= 0)
				&& (this.maintenanceTime    <= 0)
				&& (this.diskUtilization  <= 0)
				&& (this.readNormalIos    <= 0)
				&& (this.readNormalHitIos <= 0)
				&& (this.writeNormalIos    <= 0)
				&& (this.writeNormalHitIos <= 0)
			) return super.isEmpty();
		return false;
	}
	
	/**
	 * Summarize another performance data object into this object.
	 * @param pdStats Performance data object to summarize.
	 * @return true if some data was summarized (else ignore).
	 */
	public synchronized boolean summarizeStats(PdPerfStatsData pdStats) {
		// Both the parent's common data and the disk part are guarded by the type check. Any
		// object that is not a PdSmpSmisDiskStats is ignored and reports false.
		if ( pdStats instanceof PdSmpSmisDiskStats ) {
			super.summarizeStats(pdStats);          // parent (common) data
			return summarizeSmisDisk((PdSmpSmisDiskStats)pdStats);  // Disk data
		}
		return false;
	}
	
	/**
	 * Folds each disk rate of a sample into the running summary through the parent's sumField, so
	 * sentinel handling is the same as for the common fields. diskUtilization is not part of this
	 * sum and keeps its current value.
	 */
	private synchronized boolean summarizeSmisDisk(PdSmpSmisDiskStats pdDiskStats) {
		this.totalHitIos = sumField(this.totalHitIos, 
				pdDiskStats.getTotalHitIos());
		this.readHitIos            = sumField(this.readHitIos, 
				pdDiskStats.getReadHitIos());
		this.readHitIoTime         = sumField(this.readHitIoTime,
				pdDiskStats.getReadHitIoTime());
		this.readSequentialIos     = sumField(this.readSequentialIos,
				pdDiskStats.getReadSequentialIos());
		this.readSequentialHitIos  = sumField(this.readSequentialHitIos, 
				pdDiskStats.getReadSequentialHitIos());
		this.writeHitIos           = sumField(this.writeHitIos, 
				pdDiskStats.getWriteHitIos());
		this.writeHitIoTime        = sumField(this.writeHitIoTime, 
				pdDiskStats.getWriteHitIoTime());
		this.writeSequentialIos    = sumField(this.writeSequentialIos, 
				pdDiskStats.getWriteSequentialIos());
		this.writeSequentialHitIos = sumField(this.writeSequentialHitIos,
				pdDiskStats.getWriteSequentialHitIos());
		this.totalIdleTime      = sumField(this.totalIdleTime,
				pdDiskStats.getTotalIdleTime());
		this.maintenanceOperations  = sumField(this.maintenanceOperations,
				pdDiskStats.getMaintenanceOperations());
		this.maintenanceTime    = sumField(this.maintenanceTime,
				pdDiskStats.getMaintenanceTime());
		this.readNormalIos    = sumField(this.readNormalIos,
				pdDiskStats.getReadNormalIos());
		this.readNormalHitIos = sumField(this.readNormalHitIos,
				pdDiskStats.getReadNormalHitIos());
		this.writeNormalIos    = sumField(this.writeNormalIos,
				pdDiskStats.getWriteNormalIos());
		this.writeNormalHitIos = sumField(this.writeNormalHitIos,
				pdDiskStats.getWriteNormalHitIos());
		// Reports success from the sample's own emptiness, not from whether any field here
		// changed. A sample holding only zeros or sentinels reports false.
		return !pdDiskStats.isEmpty();
	}

	/**
	 * Compare this PD object with another.
	 * All data and underlying data objects must be equal.
	 * @param pdObj Performance data object to compare.
	 * @return true if objects are equivalent, else false.
	 */
	public boolean isIdentical(Object pdObj) {
		// Uses exact == on the doubles, so values that were computed differently but are nearly
		// equal compare as not identical. Two unset fields match because both hold -1.0.
		return ((pdObj instanceof PdSumSmisDiskStats)
				&& super.isIdentical(pdObj)
				&& (this.totalHitIos == ((PdSumSmisDiskStats)pdObj).totalHitIos)
				&& (this.readHitIos == ((PdSumSmisDiskStats)pdObj).readHitIos)
				&& (this.readHitIoTime == ((PdSumSmisDiskStats)pdObj).readHitIoTime)
				&& (this.readSequentialIos == ((PdSumSmisDiskStats)pdObj).readSequentialIos)
				&& (this.readSequentialHitIos == ((PdSumSmisDiskStats)pdObj).readSequentialHitIos)
				&& (this.writeHitIos == ((PdSumSmisDiskStats)pdObj).writeHitIos)
				&& (this.writeHitIoTime == ((PdSumSmisDiskStats)pdObj).writeHitIoTime)
				&& (this.writeSequentialIos == ((PdSumSmisDiskStats)pdObj).writeSequentialIos)
				&& (this.writeSequentialHitIos == ((PdSumSmisDiskStats)pdObj).writeSequentialHitIos)
				&& (this.totalIdleTime == ((PdSumSmisDiskStats)pdObj).totalIdleTime)
				&& (this.maintenanceOperations == ((PdSumSmisDiskStats)pdObj).maintenanceOperations)
				&& (this.maintenanceTime == ((PdSumSmisDiskStats)pdObj).maintenanceTime)
				&& (this.diskUtilization == ((PdSumSmisDiskStats)pdObj).diskUtilization)
				&& (this.readNormalIos == ((PdSumSmisDiskStats)pdObj).readNormalIos)
				&& (this.readNormalHitIos == ((PdSumSmisDiskStats)pdObj).readNormalHitIos)
				&& (this.writeNormalIos == ((PdSumSmisDiskStats)pdObj).writeNormalIos)
				&& (this.writeNormalHitIos == ((PdSumSmisDiskStats)pdObj).writeNormalHitIos)
				); 
	}
	
	/**
	 * Return the current values as a string. 
	 * @return Current field values as String. 
	 */
	public String toString(){
		// Appends the disk fields in parentheses after the parent's text. The order is fixed by
		// hand and differs from the field declaration order.
		StringBuffer pdString = new StringBuffer(super.toString());
		pdString.append("(")
		.append("ReadHitIO=")
		.append(this.readHitIos)
		.append(", WriteHitIO=")
		.append(this.writeHitIos)
		.append(", TotalHitIO=")
		.append(this.totalHitIos)
		.append(", ReadHitIOTime=")
		.append(this.readHitIoTime)
		.append(", WriteHitIOTime=")
		.append(this.writeHitIoTime)
		.append(", ReadSequentialIO=")
		.append(this.readSequentialIos)
		.append(", WriteSequentialIO=")
		.append(this.writeSequentialIos)
		.append(", ReadSequentialHitIO=")
		.append(this.readSequentialHitIos)
		.append(", WriteSequentialHitIO=")
		.append(this.writeSequentialHitIos)
		.append(", TotalIdleTime=")
		.append(this.totalIdleTime)
		.append(", MaintenanceOperations=")
		.append(this.maintenanceOperations)
		.append(", MaintenanceTime=")
		.append(this.maintenanceTime)
		.append(", Utilization=")
		.append(this.diskUtilization)
		.append(", ReadNormalIO=")
		.append(this.readNormalIos)
		.append(", ReadNormalHitIO=")
		.append(this.readNormalHitIos)
		.append(", WriteNormalIO=")
		.append(this.writeNormalIos)
		.append(", WriteNormalHitIO=")
		.append(this.writeNormalHitIos)
		.append(")");
		return pdString.toString();
	}

	/**
	 * @return Returns the totalHitIos.
	 */
	public final double getTotalHitIos() {
		return totalHitIos;
	}
	/**
	 * @param totalHitIos The totalHitIos to set.
	 */
	synchronized public void setTotalHitIos(double totalHitIos) {
		this.totalHitIos = totalHitIos;
	}
	
	/**
	 * @return Returns the readHitIos.
	 */
	public final double getReadHitIos() {
		return readHitIos;
	}
	/**
	 * @param readHitIos The readHitIos to set.
	 */
	synchronized public void setReadHitIos(double readHitIos) {
		this.readHitIos = readHitIos;
	}
	
	/**
	 * @return Returns the readHitIoTime.
	 */
	public final double getReadHitIoTime() {
		return readHitIoTime;
	}
	/**
	 * @param readHitIoTime The readHitIoTime to set.
	 */
	synchronized public void setReadHitIoTime(double readHitIoTime) {
		this.readHitIoTime = readHitIoTime;
	}
	
	/**
	 * @return Returns the readSequentialIos.
	 */
	public final double getReadSequentialIos() {
		return readSequentialIos;
	}
	/**
	 * @param readSequentialIos The readSequentialIos to set.
	 */
	synchronized public void setReadSequentialIos(double readSequentialIos) {
		this.readSequentialIos = readSequentialIos;
	}
	
	/**
	 * @return Returns the readSequentialHitIos.
	 */
	public final double getReadSequentialHitIos() {
		return readSequentialHitIos;
	}
	/**
	 * @param readSequentialHitIos The readSequentialHitIos to set.
	 */
	synchronized public void setReadSequentialHitIos(double readSequentialHitIos) {
		this.readSequentialHitIos = readSequentialHitIos;
	}
	
	/**
	 * @return Returns the writeHitIos.
	 */
	public final double getWriteHitIos() {
		return writeHitIos;
	}
	/**
	 * @param writeHitIos The writeHitIos to set.
	 */
	synchronized public void setWriteHitIos(double writeHitIos) {
		this.writeHitIos = writeHitIos;
	}
	
	/**
	 * @return Returns the writeHitIoTime.
	 */
	public final double getWriteHitIoTime() {
		return writeHitIoTime;
	}
	/**
	 * @param writeHitIoTime The writeHitIoTime to set.
	 */
	synchronized public void setWriteHitIoTime(double writeHitIoTime) {
		this.writeHitIoTime = writeHitIoTime;
	}
	
	/**
	 * @return Returns the writeSequentialIos.
	 */
	public final double getWriteSequentialIos() {
		return writeSequentialIos;
	}
	/**
	 * @param writeSequentialIos The writeSequentialIos to set.
	 */
	synchronized public void setWriteSequentialIos(double writeSequentialIos) {
		this.writeSequentialIos = writeSequentialIos;
	}
	
	/**
	 * @return Returns the writeSequentialHitIos.
	 */
	public final double getWriteSequentialHitIos() {
		return writeSequentialHitIos;
	}
	/**
	 * @param writeSequentialHitIos The writeSequentialHitIos to set.
	 */
	synchronized public void setWriteSequentialHitIos(double writeSequentialHitIos) {
		this.writeSequentialHitIos = writeSequentialHitIos;
	}
	
	/**
	 * @return Returns the totalIdleTime.
	 */
	public final double getTotalIdleTime() {
		return totalIdleTime;
	}
	/**
	 * @param totalIdleTime The totalIdleTime to set.
	 */
	synchronized public void setTotalIdleTime(double totalIdleTime) {
		this.totalIdleTime = totalIdleTime;
	}
	
	/**
	 * @return Returns the maintenanceOperations.
	 */
	public final double getMaintenanceOperations() {
		return maintenanceOperations;
	}
	/**
	 * @param maintenanceOperations The maintenanceOperations to set.
	 */
	synchronized public void setMaintenanceOperations(double maintenanceOperations) {
		this.maintenanceOperations = maintenanceOperations;
	}
	
	/**
	 * @return Returns the maintenanceTime.
	 */
	public final double getMaintenanceTime() {
		return maintenanceTime;
	}
	/**
	 * @param maintenanceTime The maintenanceTime to set.
	 */
	synchronized public void setMaintenanceTime(double maintenanceTime) {
		this.maintenanceTime = maintenanceTime;
	}
	
	/**
	 * @return Returns the diskUtilization in percent.
	 */
	public final double getDiskUtilization() {
		if ( diskUtilization < 0 )
			return -1.0;
		// Converts hundredths back to percent, for example 4567 becomes 45.67. Any negative stored
		// value comes back as the single sentinel -1.0.
		return diskUtilization / 100.0d;
	}
	/**
	 * Takes a percent and stores hundredths, truncating toward zero: 45.678 becomes 4567, which
	 * reads back as 45.67. Any negative input resets the field to the -1 sentinel.
	 */
	synchronized public void setDiskUtilization(double percent) {
		if ( percent < 0 )
			this.diskUtilization = -1;
		else
			this.diskUtilization = (short)(percent * 100);
	}
	
	/**
	 * @return Returns the readNormalIos.
	 */
	public final double getReadNormalIos() {
		return readNormalIos;
	}
	/**
	 * @param readNormalIos The readNormalIos to set.
	 */
	synchronized public void setReadNormalIos(double readNormalIos) {
		this.readNormalIos = readNormalIos;
	}
	
	/**
	 * @return Returns the readNormalHitIos.
	 */
	public final double getReadNormalHitIos() {
		return readNormalHitIos;
	}
	/**
	 * @param readNormalHitIos The readNormalHitIos to set.
	 */
	synchronized public void setReadNormalHitIos(double readNormalHitIos) {
		this.readNormalHitIos = readNormalHitIos;
	}
	
	/**
	 * @return Returns the writeNormalIos.
	 */
	public final double getWriteNormalIos() {
		return writeNormalIos;
	}
	/**
	 * @param writeNormalIos The writeNormalIos to set.
	 */
	synchronized public void setWriteNormalIos(double writeNormalIos) {
		this.writeNormalIos = writeNormalIos;
	}
	
	/**
	 * @return Returns the writeNormalHitIos.
	 */
	public final double getWriteNormalHitIos() {
		return writeNormalHitIos;
	}
	/**
	 * @param writeNormalHitIos The writeNormalHitIos to set.
	 */
	synchronized public void setWriteNormalHitIos(double writeNormalHitIos) {
		this.writeNormalHitIos = writeNormalHitIos;
	}
}
