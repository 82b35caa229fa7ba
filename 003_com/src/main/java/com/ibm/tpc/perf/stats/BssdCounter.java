package com.ibm.tpc.perf.stats;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/**
 * A block storage statistics counter, identified by its MOF index and
 * mapped to a database column.
 */
public class BssdCounter
{
	/**
	 * This is the registry of every constructed counter. Because the field is declared above the
	 * constants, it is initialised first and the constructors below can add to it.
	 */
	private static HashSet indexSet_ = new HashSet();
	
	/**
	 * TotalIOs<p>
	 * The cumulative count of I/Os for the object.
	 */
	public static final BssdCounter TOTAL_IOS =
		new BssdCounter(
				"TotalIOs",
				0,
				"TOTAL_IOPS",
				"The cumulative count of I/Os for the object.");
	/**
	 * KBytesTransferred<p>
	 * The cumulative count of data transferred in Kbytes (1024bytes = 1KByte).
	 */
	public static final BssdCounter KBYTES_TRANSFERRED =
		new BssdCounter(
				"KBytesTransferred",
				1,
				"KBYTES_TRANSFERRED",
				"The cumulative count of data transferred in Kbytes (1024bytes = 1KByte).");
	/**
	 * IOTimeCounter<p>
	 * The cumulative elapsed I/O time (number of Clock Tick Intervals) for all I/Os as defined in 'Total I/Os'.
	 * I/O response time is added to this counter at the completion of each measured I/O using ClockTickInterval units.
	 * This value can be divided by number of IOs to obtain an average response time.
	 */
	public static final BssdCounter IO_TIME_COUNTER =
		new BssdCounter(
				"IOTimeCounter",
				2,
				"IO_TIME_COUNTER",
				"The cumulative elapsed I/O time (number of Clock Tick Intervals) for all I/Os as defined " +
				"in 'Total I/Os'. I/O response time is added to this counter at the completion of each " +
				"measured I/O using ClockTickInterval units. This value can be divided by number of IOs " +
				"to obtain an average response time.");
	/**
	 * ReadIOs<p>
	 * The cumulative count of all reads.
	 */
	public static final BssdCounter READ_IOS =
		new BssdCounter(
				"ReadIOs",
				3,
				"READ_IOPS",
				"The cumulative count of all reads.");
	/**
	 * ReadHitIOs<p>
	 * The cumulative count of all read cache hits (Reads from Cache).
	 */
	public static final BssdCounter READ_HIT_IOS =
		new BssdCounter(
				"ReadHitIOs",
				4,
				"READ_HIT_IOPS",
				"The cumulative count of all read cache hits (Reads from Cache).");
	/**
	 * ReadIOTimeCounter<p>
	 * The cumulative elapsed time for all Read I/Os for all cumulative Read I/Os.
	 */
	public static final BssdCounter READ_IO_TIME_COUNTER =
		new BssdCounter(
				"ReadIOTimeCounter",
				5,
				"READ_IO_TIME_COUNTER",
				"The cumulative elapsed time for all Read I/Os for all cumulative Read I/Os.");
	/**
	 * ReadHitIOTimeCounter<p>
	 * The cumulative elapsed time for all Read I/Os read from cache for all cumulative Read I/Os.
	 */
	public static final BssdCounter READ_HIT_IO_TIME_COUNTER =
		new BssdCounter(
				"ReadHitIOTimeCounter",
				6,
				"READ_HIT_IO_TIME_COUNTER",
				"The cumulative elapsed time for all Read I/Os read from cache for all cumulative Read I/Os.");
	/**
	 * KBytesRead<p>
	 * The cumulative count of data read in Kbytes (1024bytes = 1KByte).
	 */
	public static final BssdCounter KBYTES_READ =
		new BssdCounter(
				"KBytesRead",
				7,
				"KBYTES_READ",
				"The cumulative count of data read in Kbytes (1024bytes = 1KByte).");
	/**
	 * WriteIOs<p>
	 * The cumulative count of all writes.
	 */
	public static final BssdCounter WRITE_IOS =
		new BssdCounter(
				"WriteIOs",
				8,
				"WRITE_IOPS",
				"The cumulative count of all writes.");
	/**
	 * WriteHitIOs<p>
	 * The cumulative count of Write Cache Hits (Writes that went directly to Cache).
	 */
	public static final BssdCounter WRITE_HIT_IOS =
		new BssdCounter(
				"WriteHitIOs",
				9,
				"WRITE_HIT_IOPS",
				"The cumulative count of Write Cache Hits (Writes that went directly to Cache).");
	/**
	 * WriteIOTimeCounter<p>
	 * The cumulative elapsed time for all Write I/Os for all cumulative Writes.
	 */
	public static final BssdCounter WRITE_IO_TIME_COUNTER =
		new BssdCounter(
				"WriteIOTimeCounter",
				10,
				"WRITE_IO_TIME_COUNTER",
				"The cumulative elapsed time for all Write I/Os for all cumulative Writes.");
	/**
	 * WriteHitIOTimeCounter<p>
	 * The cumulative elapsed time using ClockTickInterval units for all Write I/Os written to cache
	 * for all cumulative Write I/Os.
	 */
	public static final BssdCounter WRITE_HIT_IO_TIME_COUNTER =
		new BssdCounter(
				"WriteHitIOTimeCounter",
				11,
				"WRITE_HIT_IO_TIME_COUNTER",
				"The cumulative elapsed time using ClockTickInterval units for all Write I/Os written to cache" +
				" for all cumulative Write I/Os.");
	/**
	 * KBytesWritten<p>
	 * The cumulative count of data written in Kbytes (1024bytes = 1KByte).
	 */
	public static final BssdCounter KBYTES_WRITTEN =
		new BssdCounter(
				"KBytesWritten",
				12,
				"KBYTES_WRITTEN",
				"The cumulative count of data written in Kbytes (1024bytes = 1KByte).");
	/**
	 * IdleTimeCounter<p>
	 * The cumulative elapsed idle time using ClockTickInterval units (Cumulative Number of Time Units for all idle time in
	 * the array).
	 */
	public static final BssdCounter IDLE_TIME_COUNTER =
		new BssdCounter(
				"IdleTimeCounter",
				13,
				"IDLE_TIME_COUNTER",
				"The cumulative elapsed idle time using ClockTickInterval units (Cumulative Number of Time Units" +
				" for all idle time in the array).");
	/**
	 * MaintOp<p>
	 * The cumulative count of all disk maintenance operations (SCSI commands such as: Verify, skip-mask, XOR read,
	 * XOR write-read, etc).This is needed to understand the load on the disks that may interfere with normal read and
	 * write operations.
	 */
	public static final BssdCounter MAINT_OP =
		new BssdCounter(
				"MaintOp",
				14,
				"MAINT_IOPS",
				"The cumulative count of all disk maintenance operations (SCSI commands such as: Verify, skip-mask, " +
				"XOR read, XOR write-read, etc).This is needed to understand the load on the disks that may " +
				"interfere with normal read and write operations.");
	/**
	 * MaintTimeCounter<p>
	 * The cumulative elapsed disk mainenance time. Maintainance response time is added to this counter at the completion of each measured
	 * maintenance operation using ClockTickInterval units.
	 */
	public static final BssdCounter MAINT_TIME_COUNTER =
		new BssdCounter(
				"MaintTimeCounter",
				15,
				"MAINT_TIME_COUNTER",
				"The cumulative elapsed disk mainenance time. Maintainance response time is added to this counter at the completion of each measured " +
				"maintenance operation using ClockTickInterval units.");
	
	
	/**
	 * The array order matches mofIndex order 0 to 15. This is the order callers get here;
	 * getAllCounters takes its order from a HashSet instead.
	 */
	public static final BssdCounter[] ALL_KNOWN_COUNTERS = {
		TOTAL_IOS,
		KBYTES_TRANSFERRED,
		IO_TIME_COUNTER,
		READ_IOS,
		READ_HIT_IOS,
		READ_IO_TIME_COUNTER,
		READ_HIT_IO_TIME_COUNTER,
		KBYTES_READ,
		WRITE_IOS,
		WRITE_HIT_IOS,
		WRITE_IO_TIME_COUNTER,
		WRITE_HIT_IO_TIME_COUNTER,
		KBYTES_WRITTEN,
		IDLE_TIME_COUNTER,
		MAINT_OP,
		MAINT_TIME_COUNTER
	};
	/**
	 * Equals 16 for the constants shown. Each mofIndex must be unique and all are below this
	 * count, which lets the index be used as a slot number.
	 */
	public static final int NUMBER_OF_INDEX_VALUES = ALL_KNOWN_COUNTERS.length;
	
	private final String propertyName_;
	private final int mofIndex_;
	private final String dbColumnName_;
	
	/**
	 * The description argument is not stored; it only documents the counter at its construction
	 * site.
	 */
	private BssdCounter(final String propertyName, final int mofIndex, final String dbColumnName, final String description) {
		propertyName_ = propertyName;
		mofIndex_ = mofIndex;
		dbColumnName_ = dbColumnName;
		
		// Uniqueness is judged by equals and hashCode, that is by mofIndex alone. Reusing an index
		// throws during class initialisation, and the class then cannot be loaded at all.
		final boolean isUnique = indexSet_.add(this);
		if (!isUnique) {
			throw new RuntimeException("Duplicate mofIndex in BssdCounter");
		}
	}
	
	public final int getMofIndex() {
		return mofIndex_;
	}
	
	public final String getPropertyName() {
		return propertyName_;
	}
	
	public final String getDbColumnName() {
		return dbColumnName_;
	}
	
	/**
	 * Two counters are equal exactly when their MOF indexes match, whatever their property or
	 * column names.
	 */
	public boolean equals(Object obj) {
		if (obj instanceof BssdCounter) {
			return getMofIndex() == ((BssdCounter) obj).getMofIndex();
		} else {
			return false;
		}
	}
	
	/**
	 * The hash is the index itself, so it stays consistent with equals.
	 */
	public int hashCode() {
		return getMofIndex();
	}
	
	public String toString() {
		return new StringBuffer(super.toString()).append("(").append(getPropertyName()).append(")").toString();
	}
	
	/**
	 * The result is a read-only snapshot of the registry. Its order comes from HashSet iteration,
	 * which is not guaranteed to follow mofIndex.
	 */
	public static List getAllCounters() {
		return Collections.unmodifiableList(new ArrayList(indexSet_));
	}
}
