package com.ibm.tpc.perf.base;

/**
 * Encapsulates the run state, pending state and error state of an
 * internal collector.
 */
class InternalCollState
{
	/** 
	 * Indicates that an internal data collector run is disabled and
	 * therefore unavailable.
	 */
	public static final short run_disabled = 0;

	/** 
	 * Indicates that an internal data collector run is active.
	 */
	public static final short run_active = 1; 

	/** 
	 * Indicates that an internal data collector is in dormant state,
	 * i.e. momentarily unable to collect data.
	 */
	public static final short run_dormant = 2;

	/**
	 * Default array of state texts.
	 */
	public static final String[] STATE_TEXT = 
		{ "disabled", "active", "dormant" };


	/** 
	 * Indicates that no internal data collector state transition is pending.
	 */
	public static final short pend_none = 0;

	/** 
	 * Indicates that an internal data collector is resuming its run.
	 */
	public static final short pend_resuming = 1;

	/** 
	 * Indicates that an internal data collector is activating its run.
	 */
	public static final short pend_activating = 2;

	/** 
	 * Indicates that an internal data collector is expiring (and
	 * getting ready to exit) its run.
	 */
	public static final short pend_expiring = 3;

	/** 
	 * Indicates that an internal data collector is canceling its run.
	 */
	public static final short pend_canceling = 4;

	/** 
	 * Indicates that an internal data collector is aborting its run due
	 * to a fatal error.
	 */
	public static final short pend_aborting = 5;

	/** 
	 * Indicates that an internal data collector is exiting its run.
	 */
	public static final short pend_exiting = 6;

	/** 
	 * Indicates that an internal data collector is being preempted
	 * (preemptively stopped) to yield access to a scarce resource.
	 */
	public static final short pend_preempting = 7;

	/**
	 * Default array of pending state texts.
	 */
	public static final String[] PEND_STATE_TEXT = 
		{ "none", "resuming", "activating", "expiring", "canceling",
		  "aborting", "exiting", "preempting" };


	/**
	 * Static counter of internal data collectors that are
	 * in an active mode.
	 */
	private static short sNumActive = 0;

	/**
	 * Static counter of internal data collectors that are
	 * in a dormant mode.
	 */
	private static short sNumDormant = 0;


	/**
	 * The current run state of an internal data collector.
	 */
	private short sRunState = run_disabled;

	/**
	 * The current pending run state of an internal data collector.
	 */
	private short sPendState = pend_none;

	/**
	 * The most recent collector error or exception.
	 */
	private Throwable thError = null;


	/**
	 * 
	 * Constructs a new collector state object.
	 */
	public InternalCollState() {
	}

	/**
	 * Returns the current value of the run state.
	 * 
	 * @return the run state
	 */
	public final short getRunState() {
		return(sRunState);
	}

	/**
	 * Returns the current pending run state value.
	 * 
	 * @return the pending state
	 */
	public final short getPendingState() {
		return(sPendState);
	}

	/**
	 * Returns the most recent collector error or exception.
	 * 
	 * @return the most recent error
	 */
	public final Throwable getError()
	{
		return(thError);
	}

	/**
	 * Returns the current number of active (running) and
	 * dormant (pending resume) internal data collectors.
	 * 
	 * @return the number of active and dormant collectors
	 */
	public static short[] getCollectorStats()
	{
		// A fresh two-element array is returned each call: index 0 holds active collectors and
		// index 1 holds dormant ones.
		return(new short[] {sNumActive, sNumDormant});
	}


	/**
	 * Sets a new run state (i.e. disabled, active, or dormant) for an
	 * internal data collector.
	 * 
	 * @param sNewState the new state
	 */
	public synchronized void setRunState(short sNewState)
	{
		// Validate input
		if (sNewState != run_disabled && sNewState != run_active &&
			sNewState != run_dormant)
			throw new IllegalArgumentException(
				"The specified internal collector run state (" +
				sNewState + " is invalid."
			); 

		// Repeating the current state returns before any counter changes, so a collector is never
		// counted twice for the same state.
		if (sNewState == sRunState) {
			// No state change, so the counters stay as they are
		}
		else synchronized (InternalCollState.class) {
			// Update active & dormant counters
			switch (sNewState) {
				// The new state's counter is raised before the old one is lowered; a move to
				// disabled raises nothing and only lowers the old count.
				case run_active:
				case run_dormant: {
					switch (sNewState) {
						case run_active: {
							sNumActive++;
							break;
						}
						case run_dormant: {
							sNumDormant++;
							break;
						}
					} // switch
					break;
				} // case new state

				// New state is disabled, so just fall out
			} // switch

			// Decrement the counter of the previous state
			switch (sRunState) {
				// Leaving disabled lowers no counter, since disabled collectors are never counted.
				case run_active: {
					sNumActive--;
					break;
				}
				case run_dormant: {
					sNumDormant--;
					break;
				}
			} // switch
	   } // else state changed
	   // The counters are shared by every instance, so they are changed under the class lock above.
	   sRunState = sNewState;
	}

	/**
	 * Sets an internal data collector's current pending state
	 * (i.e. none, activating, resuming, expiring, canceling, etc.)
	 * 
	 * @param sNewState the new pending state
	 */
	public synchronized void setPendingState(short sNewState) {
		// Validate the current pending state
		if (sPendState == pend_none ||
			sPendState == pend_resuming ||
			sPendState == pend_activating ||
			sPendState == pend_expiring ||
			sPendState == pend_canceling ||
			sPendState == pend_aborting ||
			sPendState == pend_exiting ||
			sPendState == pend_preempting) {
			// The check looks at the current pending state rather than the new one, so any short
			// value passed in is stored as it is.
			sPendState = sNewState;
		}
		else
			throw new IllegalArgumentException(
				"The specified internal collector pending state" +
				" (" + sNewState + " is invalid."
			); 
	}

	/**
	 * Sets the most recent exception thrown during an
	 * internal data collector's run.
	 * 
	 * @param thNew the new exception thrown by the collector
	 */
	public synchronized void setError(Throwable thNew)
	{
		thError = thNew;
	}

	/**
	 * Acknowledges that an internal data collector has unregistered
	 * after terminating its run (i.e. expired, aborted, moved, or
	 * canceled).
	 */
	public void ackDeregistration()
	{
		// Decrement counters
		switch (sRunState) {
			// This does not reset the run state, so a second call, or a later setRunState from the
			// same state, lowers the shared counter again.
			case run_active: {
				sNumActive--;
				break;
			}
			case run_dormant: {
				sNumDormant--;
				break;
			}
		} // switch
	}

	/**
	 * Indicates whether the associated internal data collector
	 * is in an active run state.
	 * 
	 * @return <b>true</b> if the data collector is active, <b>false</b> otherwise
	 */
	public boolean isActive() {
		return(sRunState == run_active);
	}

	/**
	 * Indicates whether the associated internal data collector
	 * is in a dormant run state.
	 * 
	 * @return <b>true</b> if the data collector is dormant, <b>false</b> otherwise
	 */
	public boolean isDormant() {
		return(sRunState == run_dormant);
	}

	/**
	 * Indicates whether the associated internal data collector
	 * is currently activating or resuming its run.
	 * 
	 * @return <b>true</b> if the data collector is activating or resuming, <b>false</b> otherwise
	 */
	public boolean isActivationPending() {
		// Resuming and activating both count as activation; none means nothing is pending.
		return(sPendState == pend_activating ||
			   sPendState == pend_resuming);
	}

	/**
	 * Indicates whether the associated internal data collector
	 * is currently in a process of terminating its run (i.e. expiring,
	 * canceling, aborting, exiting or preempting).
	 * 
	 * @return <b>true</b> if termination is pending, <b>false</b> otherwise
	 */
	public boolean isTerminationPending() {
		// Every pending value other than none, resuming and activating counts as termination.
		return (sPendState == pend_expiring ||
				sPendState == pend_canceling ||
				sPendState == pend_aborting ||
				sPendState == pend_exiting ||
				sPendState == pend_preempting);
	}

} // end InternalCollState class
