/*
 * Holds counts of detected and processed additions, modifications, deletions and inconsistencies
 * for one named entity, plus a start and an end timestamp, as plain mutable state with no
 * synchronization. A run starts its timer through a constructor that takes a connection, or
 * through restart, which zeroes every counter and stamps a new start; setEndTs closes the run.
 * Partial results from another instance are summed in with advanceCounters, which leaves both
 * timestamps and the name untouched. The copy constructor captures every field, and toString
 * renders either all groups or one group chosen by a TRACE_TYPE constant.
 */
package com.ibm.tpc.infrastructure.history.changerover;

import com.ibm.tpc.infrastructure.database.CurrentTime;
import com.ibm.tpc.infrastructure.database.DBConnection;

import java.sql.SQLException;
import java.sql.Timestamp;

/**
 * Experimental class to hold counts of changes detected
 * and processed of an instrumented entity i.e. method/table.
 * This module  incorporates routines to reset the counters
 * back to 0 and restart the timer.
 **/
public class CRInstrumenter
{
	// Counters for detected and processed changes;
	// they can be reset back to 0 via restart().
	private int numAdditionsDetected_ = 0;
	private int numModificationsDetected_ = 0;
	private int numDeletionsDetected_ = 0;
	private int numInconsistenciesDetected_ = 0;
	private int numActuallyAdded_ = 0;
	private int numActuallyModified_ = 0;
	private int numActuallyDeleted_ = 0;
	private int numInconsistenciesCleansed_ = 0;

	// To trace start & stop time of an instrumented entity.
	private Timestamp startTs_ = null;
	/**
	 * Stays null until setEndTs is called, and restart sets it back to null, so a null end means
	 * the run is still open or was never closed.
	 */
	private Timestamp endTs_ = null; 
	
	// Instrumented entity's name
	private String instrumenteeName_ = "Unknown"; 

	// Constants for distinguishing trace types
	public static final int TRACE_TYPE_DETECTION_COUNTERS = 0;
	public static final int TRACE_TYPE_PROCESSED_COUNTERS = 1;
	public static final int TRACE_TYPE_TIMING_COUNTERS = 2;
	public static final int TRACE_TYPE_NAME = 3;

	/**
	 * Default constructor; sets all counters to 0.
	 */
	public CRInstrumenter()
	{
		// The field initializers already hold these values; repeating them here means every
		// constructor that chains through this() starts from the same zeroed, unnamed state.
		numAdditionsDetected_ = 0;
		numModificationsDetected_ = 0;
		numDeletionsDetected_ = 0;
		numInconsistenciesDetected_ = 0;
		numActuallyAdded_ = 0;
		numActuallyModified_ = 0;
		numActuallyDeleted_ = 0;
		numInconsistenciesCleansed_ = 0;
		startTs_ = null;
		endTs_ = null;
		instrumenteeName_ = "Unknown";
	}

	/**
	 * Constructor to set instrumentee name
	 */
	public CRInstrumenter(String name)
	{
		this();
		// The name is stored as given, so passing null replaces "Unknown", and toString then
		// prints the text "null" for it.
		instrumenteeName_ = name;
	}

	/**
	 * Constructor to provide a copy utility for an instrumented
	 * entity.
	 */
	public CRInstrumenter(CRInstrumenter crI)
	{
		// crI must be non-null. The Timestamp references are shared with the source rather than
		// cloned, so changing a Timestamp in place through one instance is seen by the other.
		numAdditionsDetected_ = crI.numAdditionsDetected_;
		numModificationsDetected_ = crI.numModificationsDetected_;
		numDeletionsDetected_ = crI.numDeletionsDetected_;
		numInconsistenciesDetected_ = crI.numInconsistenciesDetected_;
		numActuallyAdded_ = crI.numActuallyAdded_;
		numActuallyModified_ = crI.numActuallyModified_;
		numActuallyDeleted_ = crI.numActuallyDeleted_;
		numInconsistenciesCleansed_ = crI.numInconsistenciesCleansed_;
		startTs_ = crI.startTs_;
		endTs_ = crI.endTs_; 
		instrumenteeName_ = crI.instrumenteeName_;
	}

	/**
	 * Constructor to start counting timer
	 */
	public CRInstrumenter(DBConnection sqlConn)
	throws SQLException
	{
		// this() zeroes the counters before the start time is read; if getTimestamp throws
		// SQLException, no instance is created.
		this();
		startTs_ = CurrentTime.getTimestamp(sqlConn);
	}

	/**
	 * Constructor to start counting timer and setting instrumentee name.
	 */
	public CRInstrumenter(String name, DBConnection sqlConn)
	throws SQLException
	{
		this(name);
		startTs_ = CurrentTime.getTimestamp(sqlConn);
	}

	/**
	 * To restart an instrumented entity
	 */
	public Timestamp restart(DBConnection sqlConn)
	throws SQLException
	{
		// The instrumentee name is kept, so one instance can be reused for successive runs under
		// the same label.
		numAdditionsDetected_ = 0;
		numModificationsDetected_ = 0;
		numDeletionsDetected_ = 0;
		numInconsistenciesDetected_ = 0;
		numActuallyAdded_ = 0;
		numActuallyModified_ = 0;
		numActuallyDeleted_ = 0;
		numInconsistenciesCleansed_ = 0;
		// The counters are already zeroed before this call; if it throws, the old start and end
		// timestamps remain, paired with zero counts.
		startTs_ = CurrentTime.getTimestamp(sqlConn);
		endTs_ = null;

		// Returning the new start lets a caller record when the run began without a separate
		// getStartTs call.
		return startTs_;
	}

	/**
	 * To Advance the counters  provided by the CRInstrumenter object.
	 * NOTE: does not advance the timer.
	 */
	public void advanceCounters(CRInstrumenter crI)
	{
		// Each of the eight counters is summed into this instance: for example, 3 additions
		// detected here plus 2 in crI gives 5. Int addition wraps on overflow, so a sum past
		// 2147483647 turns negative.
		numAdditionsDetected_ = numAdditionsDetected_ + crI.numAdditionsDetected_;
		numModificationsDetected_ = numModificationsDetected_ + crI.numModificationsDetected_;
		numDeletionsDetected_ = numDeletionsDetected_ + crI.numDeletionsDetected_;
		numInconsistenciesDetected_ = numInconsistenciesDetected_ + crI.numInconsistenciesDetected_;
		numActuallyAdded_ = numActuallyAdded_ + crI.numActuallyAdded_;
		numActuallyModified_ = numActuallyModified_ + crI.numActuallyModified_;
		numActuallyDeleted_ = numActuallyDeleted_ + crI.numActuallyDeleted_;
		numInconsistenciesCleansed_ = numInconsistenciesCleansed_ + crI.numInconsistenciesCleansed_;
	}

	///////////////////////////////////////////////////////////////////////
	// Getters for PROCESSING counters
	////////////////////////////////////////////////////////////////////////
	public int getNumActuallyAdded()
	{
		return numActuallyAdded_;
	}

	public int getNumActuallyDeleted()
	{
		return numActuallyDeleted_;
	}

	public int getNumActuallyModified()
	{
		return numActuallyModified_;
	}

	public int getNumInconsistenciesCleansed()
	{
		return numInconsistenciesCleansed_;
	}

	///////////////////////////////////////////////////////////////////////
	// Getters for DETECTION counters, then setters for both
	// PROCESSING and DETECTION counters
	////////////////////////////////////////////////////////////////////////
	public int getNumAdditionsDetected()
	{
		return numAdditionsDetected_;
	}

	public int getNumDeletionsDetected()
	{
		return numDeletionsDetected_;
	}

	public int getNumModificationsDetected()
	{
		return numModificationsDetected_;
	}

	public int getNumInconsistenciesDetected()
	{
		return numInconsistenciesDetected_;
	}

	public void setNumActuallyAdded(int numActuallyAdded)
	{
		numActuallyAdded_ = numActuallyAdded;
	}

	public void setNumActuallyDeleted(int numActuallyDeleted)
	{
		numActuallyDeleted_ = numActuallyDeleted;
	}

	public void setNumActuallyModified(int numActuallyModified)
	{
		numActuallyModified_ = numActuallyModified;
	}

	public void setNumInconsistenciesCleansed(int numInconsistenciesCleansed)
	{
		numInconsistenciesCleansed_ = numInconsistenciesCleansed;
	}
	
	public void setNumAdditionsDetected(int numAdditionsDetected)
	{
		numAdditionsDetected_ = numAdditionsDetected;
	}

	public void setNumDeletionsDetected(int numDeletionsDetected)
	{
		numDeletionsDetected_ = numDeletionsDetected;
	}

	public void setNumModificationsDetected(int numModificationsDetected)
	{
		numModificationsDetected_ = numModificationsDetected;
	}

	public void setNumInconsistenciesDetected(int numInconsistenciesDetected)
	{
		numInconsistenciesDetected_ = numInconsistenciesDetected;
	}

	///////////////////////////////////////////////////////////////////////
	// Getter/Setter for Timing Counters
	////////////////////////////////////////////////////////////////////////

	public Timestamp getEndTs()
	{
		return endTs_;
	}

	public Timestamp getStartTs()
	{
		return startTs_;
	}

	/**
	 * Reads the current time through the connection and can throw SQLException, whereas the
	 * Timestamp overload below stores whatever it is given, including null.
	 */
	public void setEndTs(DBConnection sqlConn)
	throws SQLException
	{
		endTs_ = CurrentTime.getTimestamp(sqlConn);
	}
	
	public void setEndTs(Timestamp endTs)
	{
		endTs_ = endTs;
	}

	/**
	 * Unlike restart, this changes only the start and leaves the counters and end time as they
	 * are.
	 */
	public void setStartTs(Timestamp startTs)
	{
		startTs_ = startTs;
	}

	public String getInstrumenteeName()
	{
		return instrumenteeName_;
	}

	public void setInstrumenteeName(String instrumenteeName)
	{
		instrumenteeName_ = instrumenteeName;
	}
	
	public String toString()
	{
		// The capacity of 100 is only a sizing hint; the full text is longer, and the buffer grows
		// as needed.
		StringBuffer sBuf = new StringBuffer(100);
		// Groups print in the order name, detection, processing, timing, and a null timestamp
		// appears as "null".
		sBuf.append("Instrumented: ").append(instrumenteeName_).append("; ");
		sBuf.append("Detection counts --> ").append(" ");
		sBuf.append(" Additions: ").append(numAdditionsDetected_).append(" ");
		sBuf.append("Modifications: ").append(numModificationsDetected_).append(" ");		
		sBuf.append("Deletions: ").append(numDeletionsDetected_).append(" ");
		sBuf.append("Inconsistencies: ").append(numInconsistenciesDetected_).append(" ");
		sBuf.append("Processing counts --> ").append(" ");
		sBuf.append(" Additions: ").append(numActuallyAdded_).append(" ");
		sBuf.append("Modifications: ").append(numActuallyModified_).append(" ");		
		sBuf.append("Deletions: ").append(numActuallyDeleted_).append(" ");
		sBuf.append("Inconsistencies: ").append(numInconsistenciesCleansed_).append(" ");
		sBuf.append("Timing counts --> ").append(" ");
		sBuf.append(" Start Ts: ").append(startTs_).append(" ");
		sBuf.append("End Ts: ").append(endTs_);

		return sBuf.toString();
	}

	////////////////////////////////////////////////////////////
	// Enhanced toString() method to print out trace of chosen types;
	// returns null for an unknown trace type.
	////////////////////////////////////////////////////////////
	public String toString(int traceOpType)
	{
		// Each case builds a single group without the trailing space that the full toString leaves
		// after each counter; for example, TRACE_TYPE_NAME with the default name yields
		// "Instrumented: Unknown".
		StringBuffer sBuf = new StringBuffer(100);
		switch(traceOpType) 
		{
        		// The detection, processing and timing groups begin with a leading space, while
        		// the name group does not, so callers joining several groups get a separator only
        		// before those three.
        		case TRACE_TYPE_DETECTION_COUNTERS:
			        sBuf.append(" Detection counts --> ").append(" ");
				sBuf.append(" Additions: ").append(numAdditionsDetected_).append(" ");
				sBuf.append("Modifications: ").append(numModificationsDetected_).append(" ");		
				sBuf.append("Deletions: ").append(numDeletionsDetected_).append(" ");
				sBuf.append("Inconsistencies: ").append(numInconsistenciesDetected_);
	        		break;
        		case TRACE_TYPE_PROCESSED_COUNTERS:
				sBuf.append(" Processing counts --> ").append(" ");
				sBuf.append(" Additions: ").append(numActuallyAdded_).append(" ");
				sBuf.append("Modifications: ").append(numActuallyModified_).append(" ");		
				sBuf.append("Deletions: ").append(numActuallyDeleted_).append(" ");
				sBuf.append("Inconsistencies: ").append(numInconsistenciesCleansed_);
	        		break;
        		case TRACE_TYPE_TIMING_COUNTERS:
				sBuf.append(" Timing counts --> ").append(" ");
				sBuf.append(" Start Ts: ").append(startTs_).append(" ");
				sBuf.append("End Ts: ").append(endTs_);
	        		break;
        		case TRACE_TYPE_NAME:
			        sBuf.append("Instrumented: ").append(instrumenteeName_);
	        		break;
			// The return skips the buffer entirely, so toString(4) or toString(-1) yields null
			// rather than an empty string.
			default:
				return null;
		        
		}
		return sBuf.toString();
	}
}
