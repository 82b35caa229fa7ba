/*
 * A request for a lock, naming the requesting thread, the lock type and whether the lock is held,
 * and linked to other requests through lrqNext. Instances are recycled: getLockRequestor takes one
 * from a static pool or creates one, then stamps it with the current thread, and
 * returnLockRequestor clears the links and hands it back. Packable's getNext and setNext expose
 * the chain to the packer.
 */
package com.syrerio.itsrm.common;

import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.ReusableObjectPool;

import java.io.Serializable;

public class LockRequestor
implements Serializable, Cloneable, Packable
{
	static final long serialVersionUID = -3764866797589334770L;
	public LockRequestor lrqNext;
	public Object        lrqThread;
	public long          lrqTimestamp;
	public byte          lrqLockType;
	public boolean       lrqHaveLock;

	/**
	 * Values stored in lrqLockType.
	 */
	public static final byte EXCLUSIVE = 1;
	public static final byte SHARED    = 2;

	private static ReusableObjectPool pool = new ReusableObjectPool(40);

	public static LockRequestor getLockRequestor(byte lockType) {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(LockRequestor.class.getName(), "getLockRequestor", "lockType");
        }

		LockRequestor requestor = (LockRequestor)pool.getObject();
		if (requestor == null)
			requestor = new LockRequestor();
		// lrqTimestamp is not reset, so a reused instance keeps its earlier value until the caller
		// sets it.
		requestor.lrqThread = Thread.currentThread();
		requestor.lrqLockType = lockType;
		requestor.lrqHaveLock = false;

		LockRequestor traceResult = requestor;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(LockRequestor.class.getName(), "getLockRequestor", traceResult);
        }
		return traceResult;
	}

	public void returnLockRequestor() {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(LockRequestor.class.getName(), "returnLockRequestor", "");
        }

		// Clearing the link and thread first keeps the pooled object from holding other requestors
		// or the thread reachable.
		this.lrqNext = null;
		this.lrqThread = null;

		pool.returnObject(this);

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(LockRequestor.class.getName(), "returnLockRequestor");
        }
	}

	public Object clone() {
		LockRequestor copy;

		// Only one node is copied, because lrqNext stays null; cloneRequestors in LockResource
		// links the copies again.
		copy = LockRequestor.getLockRequestor(this.lrqLockType);
		copy.lrqThread = this.lrqThread;
		copy.lrqHaveLock = this.lrqHaveLock;
		copy.lrqTimestamp = this.lrqTimestamp;
		return copy;
	}

	public Packable getNext() {
		return this.lrqNext;
	}

	public void setNext(Packable next) {
		this.lrqNext = (LockRequestor)next;
	}
}
