/*
 * Extends the core SMI-S I/O counters with thirteen cache-hit, sequential and normal read/write
 * counters. Each override first runs the superclass logic on the shared counters, then repeats the
 * same per-field rule across these thirteen fields: the emptiness test, the validity test against
 * a reference, summing another sample into this one, turning two samples into a delta, equality,
 * and text output. Every field uses -1 as a "not reported" marker, and isEmpty and isValid both
 * depend on it. summarizeStats and computeDelta expect an argument of this same class. A new
 * counter has to be added to the constructors, the copy constructor, isEmpty, isValid,
 * summarizeSmisSystem, computeSmisSystemDelta, isIdentical and toString. If any of these is
 * missed, that counter will be silently dropped or mismatched.
 */
package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

public class PdSmpSmisSystemStats extends PdSmisCoreStats {
	/**
	 * Changing this value makes previously serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = -4626579102774696663L;
	/**
	 * Cache-hit counters and hit times, split into total, read and write.
	 */
	private long                 totalHitIos;
	private long                 readHitIos;
	private long                 readHitIoTime;

	/**
	 * Read and write counts for sequential I/O and for sequential I/O that hit.
	 */
	private long                 readSequentialIos;
	private long                 readSequentialHitIos;
	private long                 writeHitIos;
	private long                 writeHitIoTime;
	private long                 writeSequentialIos;
	private long                 writeSequentialHitIos;

	/**
	 * Read and write counts for normal I/O and for normal I/O that hit.
	 */
	private long                 readNormalIos;
	private long                 readNormalHitIos;
	private long                 writeNormalIos;
	private long                 writeNormalHitIos;

	public PdSmpSmisSystemStats() {
		super();
		// All thirteen counters start at -1, which isEmpty treats as empty and isValid treats as
		// having no reference value.
		totalHitIos = -1;
		readHitIos = -1;
		readHitIoTime = -1;
		readSequentialIos = -1;
		readSequentialHitIos = -1;
		writeHitIos = -1;
		writeHitIoTime = -1;
		writeSequentialIos = -1;
		writeSequentialHitIos = -1;
		readNormalIos = -1;
		readNormalHitIos = -1;
		writeNormalIos = -1;
		writeNormalHitIos = -1;
	}
	
	public PdSmpSmisSystemStats(
			PerfTimestamp timeStamp,
			int timePeriod,
			ComponentId componentId,
			long totalIoCount,
			long totalTransferKB,
			long totalIoTime,
			long totalHitIos,
			long readIoCount,
			long readHitIos,
			long readIoTime,
			long readHitIoTime,
			long readTransferKB,
			long readSequentialIos,
			long readSequentialHitIos,
			long writeIoCount,
			long writeHitIos,
			long writeIoTime,
			long writeHitIoTime,
			long writeTransferKB,
			long writeSequentialIos,
			long writeSequentialHitIos,
			long readNormalIos,
			long readNormalHitIos,
			long writeNormalIos,
			long writeNormalHitIos
	) {
		// The superclass takes its shared counters in its own order. In this constructor's
		// parameter list the hit counters are interleaved among them, so callers must follow this
		// signature and not the superclass one.
		super(timeStamp, timePeriod, componentId, totalIoCount, totalTransferKB, totalIoTime,
		      readIoCount, readIoTime, readTransferKB, writeIoCount, writeIoTime, writeTransferKB);
		this.totalHitIos = totalHitIos;
		this.readHitIos = readHitIos;
		this.readHitIoTime = readHitIoTime;
		this.readSequentialIos = readSequentialIos;
		this.readSequentialHitIos = readSequentialHitIos;
		this.writeHitIos = writeHitIos;
		this.writeHitIoTime = writeHitIoTime;
		this.writeSequentialIos = writeSequentialIos;
		this.writeSequentialHitIos = writeSequentialHitIos;
		this.readNormalIos = readNormalIos;
		this.readNormalHitIos = readNormalHitIos;
		this.writeNormalIos = writeNormalIos;
		this.writeNormalHitIos = writeNormalHitIos;
	}
	/**
	 * Copy constructor for memberwise copy of same-type objects.
	 */
	public PdSmpSmisSystemStats(PdSmpSmisSystemStats pdStats) {
		// This is a field-by-field copy. All of these counters are primitives, so the copy shares
		// no state with the source.
		super(pdStats);
		totalHitIos = pdStats.totalHitIos;
		readHitIos = pdStats.readHitIos;
		readHitIoTime = pdStats.readHitIoTime;
		readSequentialIos = pdStats.readSequentialIos;
		readSequentialHitIos = pdStats.readSequentialHitIos;
		writeHitIos = pdStats.writeHitIos;
		writeHitIoTime = pdStats.writeHitIoTime;
		writeSequentialIos = pdStats.writeSequentialIos;
		writeSequentialHitIos = pdStats.writeSequentialHitIos;
		readNormalIos = pdStats.readNormalIos;
		readNormalHitIos = pdStats.readNormalHitIos;
		writeNormalIos = pdStats.writeNormalIos;
		writeNormalHitIos = pdStats.writeNormalHitIos;
	}
	@Override
	public boolean isEmpty() {
		// The object counts as empty only when every one of the thirteen counters is zero or -1
		// and the superclass also reports empty. A single positive value, such as
		// writeNormalHitIos of 1, makes it non-empty.
		return (totalHitIos <= 0 &&
		        readHitIos <= 0 &&
				readHitIoTime <= 0 &&
				readSequentialIos <= 0 &&
				readSequentialHitIos <=0 &&
				writeHitIos <= 0 &&
				writeHitIoTime <= 0 &&
				writeSequentialIos <= 0 &&
				writeSequentialHitIos <= 0 &&
				readNormalIos <= 0 &&
				readNormalHitIos <= 0 &&
				writeNormalIos <= 0 &&
				writeNormalHitIos <= 0 &&
		        super.isEmpty());
	}

	@Override
	public boolean isValid(PdPerfStatsData pdRef)
	{
		// pdRef must be a PdSmpSmisSystemStats or this cast throws ClassCastException.
		PdSmpSmisSystemStats pdRefSystem = (PdSmpSmisSystemStats) pdRef;

		// For each counter, the reference must hold -1 or a strictly larger value. For example, a
		// reference with readHitIos of 800 against this object's 750 passes, but an equal value
		// fails the whole check. Because the conditions are joined with &&, the first failing
		// counter stops evaluation, and the superclass check runs only if all of these pass.
		return ((pdRefSystem.totalHitIos == -1 ||
				 pdRefSystem.totalHitIos > totalHitIos) &&
		        (pdRefSystem.readHitIos == -1 ||
		         pdRefSystem.readHitIos > readHitIos) &&
				(pdRefSystem.readHitIoTime == -1 ||
				 pdRefSystem.readHitIoTime > readHitIoTime) &&
				 (pdRefSystem.readSequentialIos == -1 ||
				  pdRefSystem.readSequentialIos > readSequentialIos) &&
				 (pdRefSystem.readSequentialHitIos == -1 ||
						  pdRefSystem.readSequentialHitIos > readSequentialHitIos) &&
				(pdRefSystem.writeHitIos == -1 ||
				 pdRefSystem.writeHitIos > writeHitIos) &&
				(pdRefSystem.writeHitIoTime == -1 ||
				 pdRefSystem.writeHitIoTime > writeHitIoTime) &&
				(pdRefSystem.writeSequentialIos == -1 ||
				 pdRefSystem.writeSequentialIos > writeSequentialIos) &&
				 (pdRefSystem.writeSequentialHitIos == -1 ||
						  pdRefSystem.writeSequentialHitIos > writeSequentialHitIos) &&
				(pdRefSystem.readNormalIos == -1 ||
				 pdRefSystem.readNormalIos > readNormalIos) &&
				(pdRefSystem.readNormalHitIos == -1 ||
				 pdRefSystem.readNormalHitIos > readNormalHitIos) &&
				(pdRefSystem.writeNormalIos == -1 ||
			     pdRefSystem.writeNormalIos > writeNormalIos) &&
			(pdRefSystem.writeNormalHitIos == -1 ||
		     pdRefSystem.writeNormalHitIos > writeNormalHitIos) &&
				super.isValid(pdRef));
	}
	

	@Override
	public synchronized boolean summarizeStats(
			PdPerfStatsData pdStats)
	{
		// super runs only for a matching type, while the cast on the next line is unconditional.
		// Any other type therefore throws ClassCastException without summing anything here.
		if (pdStats instanceof PdSmpSmisSystemStats) {
			super.summarizeStats(pdStats);
		}
		return summarizeSmisSystem((PdSmpSmisSystemStats) pdStats);
	}

	private synchronized boolean summarizeSmisSystem(
			PdSmpSmisSystemStats pdSystemStats)
	{
		// Each counter is combined with the matching counter of the argument through the inherited
		// sumField. The argument itself is left unchanged.
		totalHitIos = sumField(totalHitIos, pdSystemStats.totalHitIos);
		readHitIos = sumField(readHitIos, pdSystemStats.readHitIos);
		readHitIoTime = sumField(readHitIoTime, pdSystemStats.readHitIoTime);
		readSequentialIos = sumField(readSequentialIos, pdSystemStats.readSequentialIos);
		readSequentialHitIos = sumField(readSequentialHitIos, pdSystemStats.readSequentialHitIos);
		writeHitIos = sumField(writeHitIos, pdSystemStats.writeHitIos);
		writeHitIoTime = sumField(writeHitIoTime, pdSystemStats.writeHitIoTime);
		writeSequentialIos = sumField(writeSequentialIos, pdSystemStats.writeSequentialIos);
		writeSequentialHitIos = sumField(writeSequentialHitIos, pdSystemStats.writeSequentialHitIos);
		readNormalIos = sumField(readNormalIos, pdSystemStats.readNormalIos);
		readNormalHitIos = sumField(readNormalHitIos, pdSystemStats.readNormalHitIos);
		writeNormalIos = sumField(writeNormalIos, pdSystemStats.writeNormalIos);
		writeNormalHitIos = sumField(writeNormalHitIos, pdSystemStats.writeNormalHitIos);

		// The result is true when the added sample had any nonzero data, as decided by its own
		// isEmpty. It does not depend on this object's totals.
		return !pdSystemStats.isEmpty();
	}

	@Override
	public synchronized void computeDelta(PdPerfStatsData pdStats,
			boolean switchData)
	{
		// The guard and the cast follow the same pattern as summarizeStats. The superclass delta
		// is applied first, and then the delta for these thirteen counters.
		if (pdStats instanceof PdSmpSmisSystemStats) {
			super.computeDelta(pdStats, switchData);
		}
		computeSmisSystemDelta((PdSmpSmisSystemStats) pdStats, switchData);
		
	}

	private synchronized void computeSmisSystemDelta(
			PdSmpSmisSystemStats pdSystemStats, boolean switchData)
	{
		// All deltas are held in locals so that both objects keep their original values until
		// every delta is known.
		long deltaTotalHitIos, deltaReadHitIos, deltaReadHitIoTime;
		long deltaReadSequentialIos, deltaReadSequentialHitIos;
		long deltaWriteHitIos, deltaWriteHitIoTime;
		long deltaWriteSequentialIos, deltaWriteSequentialHitIos;

		long deltaReadNormalIos, deltaReadNormalHitIos;
		long deltaWriteNormalIos, deltaWriteNormalHitIos;

		
		// The inherited use32bit flag selects delta32 or delta64 for all thirteen counters
		// together. Each call takes the argument's value first and this object's value second.
		if (!use32bit)
		{
			deltaTotalHitIos = delta64(pdSystemStats.totalHitIos, totalHitIos);
			deltaReadHitIos = delta64(pdSystemStats.readHitIos, readHitIos);
			deltaReadHitIoTime = delta64(pdSystemStats.readHitIoTime, readHitIoTime);
			deltaReadSequentialIos = delta64(pdSystemStats.readSequentialIos, readSequentialIos);
			deltaReadSequentialHitIos = delta64(pdSystemStats.readSequentialHitIos, readSequentialHitIos);
			deltaWriteHitIos = delta64(pdSystemStats.writeHitIos, writeHitIos);
			deltaWriteHitIoTime = delta64(pdSystemStats.writeHitIoTime, writeHitIoTime);
			deltaWriteSequentialIos = delta64(pdSystemStats.writeSequentialIos, writeSequentialIos);
			deltaWriteSequentialHitIos = delta64(pdSystemStats.writeSequentialHitIos, writeSequentialHitIos);
			deltaReadNormalIos = delta64(pdSystemStats.readNormalIos, readNormalIos);
			deltaReadNormalHitIos = delta64(pdSystemStats.readNormalHitIos, readNormalHitIos);
			deltaWriteNormalIos = delta64(pdSystemStats.writeNormalIos, writeNormalIos);
			deltaWriteNormalHitIos = delta64(pdSystemStats.writeNormalHitIos, writeNormalHitIos);

		}
		else
		{
			deltaTotalHitIos = delta32(pdSystemStats.totalHitIos, totalHitIos);
			deltaReadHitIos = delta32(pdSystemStats.readHitIos, readHitIos);
			deltaReadHitIoTime = delta32(pdSystemStats.readHitIoTime, readHitIoTime);
			deltaReadSequentialIos = delta32(pdSystemStats.readSequentialIos, readSequentialIos);
			deltaReadSequentialHitIos = delta32(pdSystemStats.readSequentialHitIos, readSequentialHitIos);
			deltaWriteHitIos = delta32(pdSystemStats.writeHitIos, writeHitIos);
			deltaWriteHitIoTime = delta32(pdSystemStats.writeHitIoTime, writeHitIoTime);
			deltaWriteSequentialIos = delta32(pdSystemStats.writeSequentialIos, writeSequentialIos);
			deltaWriteSequentialHitIos = delta32(pdSystemStats.writeSequentialHitIos, writeSequentialHitIos);
			deltaReadNormalIos = delta32(pdSystemStats.readNormalIos, readNormalIos);
			deltaReadNormalHitIos = delta32(pdSystemStats.readNormalHitIos, readNormalHitIos);
			deltaWriteNormalIos = delta32(pdSystemStats.writeNormalIos, writeNormalIos);
			deltaWriteNormalHitIos = delta32(pdSystemStats.writeNormalHitIos, writeNormalHitIos);
		}

		//////////////////////////////////////////////////////////////////
		//
		// If switchData is true, this object takes the values of
		// pdSystemStats, which receives the delta values.
		// Otherwise, this object is populated with the delta values.
		//
		//////////////////////////////////////////////////////////////////
		if (switchData)
		{
			// Each pair of assignments copies the argument's raw value into this object before
			// replacing it with the delta. Reversing the two lines would store the delta in both
			// objects. For example, if this object holds 100 and the argument holds 150, this
			// object ends with 150 and the argument ends with the computed delta.
			totalHitIos = pdSystemStats.totalHitIos;
			pdSystemStats.totalHitIos = deltaTotalHitIos;
			readHitIos = pdSystemStats.readHitIos;
			pdSystemStats.readHitIos = deltaReadHitIos;
			readHitIoTime = pdSystemStats.readHitIoTime;
			pdSystemStats.readHitIoTime = deltaReadHitIoTime;
			readSequentialIos = pdSystemStats.readSequentialIos;
			pdSystemStats.readSequentialIos = deltaReadSequentialIos;
			readSequentialHitIos = pdSystemStats.readSequentialHitIos;
			pdSystemStats.readSequentialHitIos = deltaReadSequentialHitIos;
			writeHitIos = pdSystemStats.writeHitIos;
			pdSystemStats.writeHitIos = deltaWriteHitIos;
			writeHitIoTime = pdSystemStats.writeHitIoTime;
			pdSystemStats.writeHitIoTime = deltaWriteHitIoTime;
			writeSequentialIos = pdSystemStats.writeSequentialIos;
			pdSystemStats.writeSequentialIos = deltaWriteSequentialIos;
			writeSequentialHitIos = pdSystemStats.writeSequentialHitIos;
			pdSystemStats.writeSequentialHitIos = deltaWriteSequentialHitIos;
			readNormalIos = pdSystemStats.readNormalIos;
			pdSystemStats.readNormalIos = deltaReadNormalIos;
			readNormalHitIos = pdSystemStats.readNormalHitIos;
			pdSystemStats.readNormalHitIos = deltaReadNormalHitIos;
			writeNormalIos = pdSystemStats.writeNormalIos;
			pdSystemStats.writeNormalIos = deltaWriteNormalIos;
			writeNormalHitIos = pdSystemStats.writeNormalHitIos;
			pdSystemStats.writeNormalHitIos = deltaWriteNormalHitIos;
		}
		else
		{
			// When switchData is false, the argument is left untouched and this object holds only
			// the computed deltas.
			totalHitIos = deltaTotalHitIos;
			readHitIos = deltaReadHitIos;
			readHitIoTime = deltaReadHitIoTime;
			readSequentialIos = deltaReadSequentialIos;
			readSequentialHitIos = deltaReadSequentialHitIos;
			writeHitIos = deltaWriteHitIos;
			writeHitIoTime = deltaWriteHitIoTime;
			writeSequentialIos = deltaWriteSequentialIos;
			writeSequentialHitIos = deltaWriteSequentialHitIos;
			readNormalIos = deltaReadNormalIos;
			readNormalHitIos = deltaReadNormalHitIos;
			writeNormalIos = deltaWriteNormalIos;
			writeNormalHitIos = deltaWriteNormalHitIos;
		}
	}

	@Override
	public boolean isIdentical(Object pdObj)
	{
		// The instanceof test runs first, so the casts that follow never fail and a null argument
		// yields false. Two objects are identical only if the superclass fields and all thirteen
		// counters match exactly, and -1 is compared like any other value.
		return ((pdObj instanceof PdSmpSmisSystemStats) &&
				super.isIdentical(pdObj) &&
				(totalHitIos == ((PdSmpSmisSystemStats)pdObj).totalHitIos) &&
				(readHitIos == ((PdSmpSmisSystemStats)pdObj).readHitIos) &&
				(readHitIoTime == ((PdSmpSmisSystemStats)pdObj).readHitIoTime)&&
				(readSequentialIos == ((PdSmpSmisSystemStats)pdObj).readSequentialIos)&&
				(readSequentialHitIos == ((PdSmpSmisSystemStats)pdObj).readSequentialHitIos)&&
				(writeHitIos == ((PdSmpSmisSystemStats)pdObj).writeHitIos)&&
				(writeHitIoTime == ((PdSmpSmisSystemStats)pdObj).writeHitIoTime)&&
				(writeSequentialIos == ((PdSmpSmisSystemStats)pdObj).writeSequentialIos)&&
				(writeSequentialHitIos == ((PdSmpSmisSystemStats)pdObj).writeSequentialHitIos)&&
				(readNormalIos == ((PdSmpSmisSystemStats)pdObj).readNormalIos)&&
				(readNormalHitIos == ((PdSmpSmisSystemStats)pdObj).readNormalHitIos)&&
				(writeNormalIos == ((PdSmpSmisSystemStats)pdObj).writeNormalIos)&&
				(writeNormalHitIos == ((PdSmpSmisSystemStats)pdObj).writeNormalHitIos));				
	}

	@Override
	public String toString()
	{
		StringBuffer pdString = new StringBuffer( super.toString() );

		// The counters are appended in parentheses after the superclass text. The order here
		// groups read, write and total values and differs from the field order, so output parsers
		// must match these labels and not the declaration order.
		pdString.append("(")
			.append("ReadHitIO=").append(readHitIos)
			.append(", WriteHitIO=").append(writeHitIos)
			.append(", TotalHitIO=").append(totalHitIos)
			.append(", ReadHitIOTime=").append(readHitIoTime)
			.append(", WriteHitIOTime=").append(writeHitIoTime)
			.append(", ReadSequentialIO=").append(readSequentialIos)
			.append(", WriteSequentialIO=").append(writeSequentialIos)
			.append(", ReadSequentialHitIO=").append(readSequentialHitIos)
			.append(", WriteSequentialHitIO=").append(writeSequentialHitIos)
			.append(", ReadNormalIO=").append(readNormalIos)
			.append(", ReadNormalHitIO=").append(readNormalHitIos)
			.append(", WriteNormalIO=").append(writeNormalIos)
			.append(", WriteNormalHitIO=").append(writeNormalHitIos)
		.append(")");

		return pdString.toString();
	}
	/**
	 * The getters read the fields directly, while each setter is synchronized on this object. A
	 * setter overwrites the value with no range check, so it can also restore the -1 "not
	 * reported" marker.
	 */
	public long getTotalHitIos() {
		return totalHitIos;
	}
	public synchronized void setTotalHitIos(long totalHitIos) {
		this.totalHitIos = totalHitIos;
	}
	public final long getReadHitIos() {
		return readHitIos;
	}
	public synchronized void setReadHitIos(long readHitIos) {
		this.readHitIos = readHitIos;
	}
	public final long getReadHitIoTime() {
		return readHitIoTime;
	}
	public synchronized void setReadHitIoTime(long readHitIoTime) {
		this.readHitIoTime = readHitIoTime;
	}
	public final long getReadSequentialIos() {
		return readSequentialIos;
	}	
	public synchronized void setReadSequentialIos(long readSequentialIos) {
		this.readSequentialIos = readSequentialIos;
	}
	public final long getReadSequentialHitIos() {
		return readSequentialHitIos;
	}	
	public synchronized void setReadSequentialHitIos(long readSequentialHitIos) {
		this.readSequentialHitIos = readSequentialHitIos;
	}	
	public final long getWriteHitIos() {
		return writeHitIos;
	}
	public synchronized void setWriteHitIos(long writeHitIos) {
		this.writeHitIos = writeHitIos;
	}
	public final long getWriteHitIoTime() {
		return writeHitIoTime;
	}
	public synchronized void setWriteHitIoTime(long writeHitIoTime) {
		this.writeHitIoTime = writeHitIoTime;
	}
	public final long getWriteSequentialIos() {
		return writeSequentialIos;
	}	
	public synchronized void setWriteSequentialIos(long writeSequentialIos) {
		this.writeSequentialIos = writeSequentialIos;
	}

	public final long getWriteSequentialHitIos() {
		return writeSequentialHitIos;
	}
	public synchronized void setWriteSequentialHitIos(long writeSequentialHitIos) {
		this.writeSequentialHitIos = writeSequentialHitIos;
	}
	public final long getReadNormalIos() {
		return readNormalIos;
	}
	public synchronized void setReadNormalIos(long readNormalIos) {
		this.readNormalIos = readNormalIos;
	}
	public final long getReadNormalHitIos() {
		return readNormalHitIos;
	}
	public synchronized void setReadNormalHitIos(long readNormalHitIos) {
		this.readNormalHitIos = readNormalHitIos;
	}
	public final long getWriteNormalIos() {
		return writeNormalIos;
	}
	public synchronized void setWriteNormalIos(long writeNormalIos) {
		this.writeNormalIos = writeNormalIos;
	}
	/**
	 * This value can be -1 when it was never set or reported. Callers summing it themselves must
	 * check for that first.
	 */
	public final long getWriteNormalHitIos() {
		return writeNormalHitIos;
	}
	public synchronized void setWriteNormalHitIos(long writeNormalHitIos) {
		this.writeNormalHitIos = writeNormalHitIos;
	}
	
}
