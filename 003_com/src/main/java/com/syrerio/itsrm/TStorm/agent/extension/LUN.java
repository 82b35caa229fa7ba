/*
 * Holds a size fixed at construction, which getSize returns.
 */
package com.syrerio.itsrm.TStorm.agent.extension;

class LUN {

	private long size = 0;
	
	LUN(long size) {
		this.size = size;
	}
	
	long getSize() {
		return this.size;
	}
}
