package com.ibm.usmi.console.lic.framework;

/**
 * Abstract class that performs one step for LiC Console module
 */
abstract class Step implements Runnable {
	protected int 					m_percentDone 	= 0;
	protected boolean 				m_complete 		= false;
	protected boolean				m_failed 		= false;
	protected boolean				m_isIndeterminate = false;
	protected String				m_status;
	protected String				m_errorMsg;
	protected StepEventListener 	m_listener;
	
	protected Thread				m_stepThread;

	/**
	 * Gets the percentage this step has been completed
	 * @return the percent done (0-100)
	 */
	protected int getPercentDone() {
		return m_percentDone;
	}
	
	/**
	 * Sets the new percentage this step has been completed
	 * @param current the new percent done (0-100)
	 */
	protected void setPercentDone(int current) {
		// Fires only on a real change, so setting the same value twice sends one event.
		if (m_percentDone != current) {
			m_percentDone = current;
			fireStepEvent(new StepEvent(this, StepEvent.STEP_CHANGED));
		}
	}
	
	/**
	 * Determines if the progress of this step cannot be given as a percent value
	 * @return true if the percent value is indeterminate, false otherwise
	 */
	protected boolean isIndeterminate() {
		return m_isIndeterminate;
	}
	
	/**
	 * Sets the indeterminacy of this step
	 * @param b	true if the progress of this step cannot be given as a percent value, false otherwise
	 */
	protected void setIndeterminate(boolean b) {
		// Fires no event, unlike the other setters that change progress.
		m_isIndeterminate = b;
	}
	
	/**
	 * Determine if this step is finished processing
	 * @return true if finished
	 */
	protected boolean isComplete() {
		return m_complete;
	}
	
	/**
	 * Indicate that this step has completed processing successfully
	 */
	protected void setComplete() {
		// The listener runs on the step thread that calls this, before this method returns.
		m_complete = true;
		fireStepEvent(new StepEvent(this, StepEvent.STEP_COMPLETE));
	}
	
	/**
	 * Determine if this step has run into an error and cannot finish
	 * @return true if error occurred
	 */
	protected boolean isFailed() {
		return m_failed;
	}
	
	/**
	 * Indicate that this step has an error
	 * @param message		error message kept for later retrieval
	 */
	protected void setFailed(String message) {
		// The message is kept before the event fires, so a listener can read it during the event.
		m_failed = true;
		m_errorMsg = message;
		fireStepEvent(new StepEvent(this, StepEvent.STEP_FAILED));
	}
	
	/**
	 * Get the error that occurred during processing
	 * @return the error message, or null if none affected processing
	 */
	protected String getErrorMessage() {
		return m_errorMsg;
	}
	
	/**
	 * Gets a previously set status message for this step
	 * @return the message
	 */
	protected String getStatus() {
		return m_status;
	}
	
	/**
	 * Sets the current status message for this step
	 * 
	 * @param status the message
	 */
	protected void setStatus(String status) {
		this.m_status = status;
	}
	
	
	/**
	 * Used by implementing class to indicate meaning of this step
	 * 
	 * @return string describing the actual transaction occurring, or blank if none
	 */
	protected abstract String getDescription();

	/**
	 * Sets the single listening client of this step for notification of events as described in the StepEvent class
	 * @param listener the listener that replaces any previous one
	 */
	protected void addStepListener(StepEventListener listener) {
		// Only one listener is held; a second call replaces the first.
		m_listener = listener;
	}

	/**
	 * Fires a step event to the registered listener
	 * @param se the event to send
	 */
	protected void fireStepEvent(StepEvent se) {
		if (m_listener != null) {
			m_listener.stepChanged(se);
		}
	}
	
	/**
	 * Starts the processing of this step in a new thread
	 */
	public void start() {
		// The thread is named after the concrete step class, which makes log and thread dumps
		// easier to read.
		m_stepThread = new Thread(this, this.getClass().getName());
		// As a daemon, a step still running does not keep the JVM alive.
		m_stepThread.setDaemon(true);
		m_stepThread.start();
	}
	
	public void join() throws InterruptedException {
		// Throws NullPointerException if start was never called.
		m_stepThread.join();
	}
	
	public String toString() {
		return this.getClass().getName();
	}
	
	static private final String PROTECTED_BY_COPYRIGHT = 
		"(C) Copyright Example Corp. 2007";
}
