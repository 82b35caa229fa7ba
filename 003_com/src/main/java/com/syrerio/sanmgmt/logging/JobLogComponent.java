package com.syrerio.sanmgmt.logging;

import com.ibm.log.LogComponent;

/**
 * This class is used to make up the pooled object.
 * It is used to hold the two logcomponents associated with that.
 * 
 */
class JobLogComponent {
	/**
	 * Pairs a logger component with its handler component so they can be pooled as one object.
	 */
	private LogComponent logger;
	/**
	 * The handler may be null; the constructor accepts whatever it is given.
	 */
	private LogComponent handler = null;
	
	/**
	 * Constructor
	 * 
	 * @param logger a log component
	 * @param handler a log handler
	 */
	JobLogComponent(LogComponent logger, LogComponent handler) {
		this.logger = logger;
		this.handler = handler;
	}
	
	LogComponent getLogger() {
		return this.logger;
	}
	
	LogComponent gethandler() {
		return this.handler;
	}
}
