/*
 * Wraps a queued item with a priority and a creation sequence number, so a PriorityBlockingQueue
 * hands items out by Priority order and, among equal priorities, in the order they were wrapped. A
 * missing priority becomes LOW.
 */
package com.ibm.tpc.saas.service;

import com.ibm.tpc.saas.request.Priority;

import java.util.concurrent.atomic.AtomicLong;

public class PrioritizedFifoEntry<T> implements Comparable<PrioritizedFifoEntry<T>> {

	/**
	 * Shared by all instances, so each wrapper gets a distinct, increasing number even across
	 * threads.
	 */
	static final AtomicLong seq = new AtomicLong(0);
	private final long seqNum;
	private final Priority priority;
	private final T entry;
	
	public PrioritizedFifoEntry(T entry, Priority priority) {
		this.seqNum = seq.getAndIncrement();
		this.priority = priority != null ? priority : Priority.LOW;
		this.entry = entry;
	}
	
	public PrioritizedFifoEntry(T entry) {
		this.seqNum = seq.getAndIncrement();
		this.priority = Priority.LOW;
		this.entry = entry;
	}

	public T getEntry() {
		return this.entry;
	}

	@Override
	public int compareTo(PrioritizedFifoEntry<T> that) {
		int result = 0;
		
		if (this.priority != null && that.priority == null) {
			result = 1;
		}
		else if (this.priority == null && that.priority != null) {
			result = -1;
		}
		else {
			result = this.priority.compareTo(that.priority);
		}
		
		// Equal priorities fall back to the sequence number. For numbers 3 and 7, the one numbered
		// 3 compares lower and is taken first. The result stays zero only when both wrap the same
		// object.
		if (result == 0) {
			if (that.entry != this.entry) {
				// Priorities are the same and objects are not identical. 
				// So return comparison based on the sequence number.
				result = this.seqNum < that.seqNum ? -1 : 1;
			}
		}
		
		return result;
	}
	
	@Override
	public boolean equals(Object o) {
		boolean result = false;
		
		// Equality looks only at the wrapped objects, not at priority or sequence.
		if (o != null && o instanceof PrioritizedFifoEntry<?>) {
			result = this.entry.equals(((PrioritizedFifoEntry<?>)o).getEntry());
		}
		
		return result;
	}
}
