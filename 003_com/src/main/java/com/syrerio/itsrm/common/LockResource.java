/*
 * A lockable resource, named by product ID and resource text, carrying a chain of holders and a
 * waiters chain with head and tail. Instances come from a static pool through getLockResource and
 * go back through returnLockResource, which clears the links. pack first turns each node's holder
 * and waiter chains into arrays kept on the node, then packs the resource chain itself for
 * transfer. unpack runs the same steps in reverse.
 */
package com.syrerio.itsrm.common;

import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.ReusableObjectPool;

import java.io.Serializable;

public class LockResource
implements Serializable, Cloneable, Packable {
	static final long serialVersionUID = -4938072426549870056L;
	public LockResource  lrsNext;
	public short         lrsProductID;
	public String        lrsResource;
	public LockRequestor lrsHolders;
	public LockRequestor lrsWaitersHead;
	/**
	 * Transient, and unpack does not set it again, so after deserialization the tail is null even
	 * when the waiters head is set.
	 */
	public transient LockRequestor lrsWaitersTail;
	private Packable[] lrsHoldersPacked;
	private Packable[] lrsWaitersPacked;

	/**
	 * Equals the number of product IDs 0 to 4, which also index productName.
	 */
	public static final int   MAX_PRODUCTS = 5;

	public static final short TSTORM = 0;
	public static final short TTIME  = 1;
	public static final short SERVER = 2;
	public static final short DB     = 3;
	public static final short NAS    = 4;

	public static final String productName[] = {
			"T-Storm", "T-Time", "Server", "Db", "Nas" };

	private static ReusableObjectPool pool = new ReusableObjectPool(30);

	public static LockResource getLockResource(short productID, String resource) {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(LockResource.class.getName(), "getLockResource", "productID, resource");
        }

		LockResource lrs = (LockResource)pool.getObject();
		if (lrs == null)
			lrs = new LockResource();
		lrs.lrsProductID = productID;
		lrs.lrsResource = resource;

		LockResource traceResult = lrs;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(LockResource.class.getName(), "getLockResource", traceResult);
        }
		return traceResult;
	}

	public void returnLockResource() {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(LockResource.class.getName(), "returnLockResource", "");
        }

		// Product ID is left as is; getLockResource overwrites it when the instance is reused.
		this.lrsNext = null;
		this.lrsResource = null;
		this.lrsWaitersHead = null;
		this.lrsWaitersTail = null;
		this.lrsHolders = null;

		pool.returnObject(this);

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(LockResource.class.getName(), "returnLockResource");
        }
	}

	public Object clone() {
		LockResource copy;

		// Holders and waiters are copied node by node, but lrsNext and lrsWaitersTail stay null in
		// the copy.
		copy = LockResource.getLockResource(this.lrsProductID, this.lrsResource);
		copy.lrsHolders     = this.cloneRequestors(this.lrsHolders);
		copy.lrsWaitersHead = this.cloneRequestors(this.lrsWaitersHead);
		return copy;
	}

	/**
	 * Builds a new chain in source order, with prevCopy marking the last copy so far; A then B
	 * becomes A' then B', and a null source returns null.
	 */
	public LockRequestor cloneRequestors(LockRequestor sourceList) {
		LockRequestor copy;
		LockRequestor copyList = null;
		LockRequestor prevCopy = null;

		while (sourceList != null) {
			copy = (LockRequestor)sourceList.clone();
			if (prevCopy == null)
                copyList = copy;
			else
				prevCopy.lrqNext = copy;
			prevCopy = copy;
			sourceList = sourceList.lrqNext;
		}
		return copyList;
	}

	public static LockResource[] pack(LockResource head){
		for (LockResource node = head;
			node != null;
			node = node.lrsNext) {
			// The requestor chains are packed into fields on each node before the resource chain
			// is packed, so the arrays travel with their nodes.
			node.lrsHoldersPacked = (Packable[])Packer.pack(node.lrsHolders);
			node.lrsWaitersPacked = (Packable[])Packer.pack(node.lrsWaitersHead);
		}
		return (LockResource[])Packer.pack(head);
	}

	public static LockResource unpack(LockResource[] array) {
		LockResource head = (LockResource)(Packer.unpack(array));
		for (LockResource node = head;
			node != null;
			node = node.lrsNext) {
			// Packer.unpack must rebuild the resource chain first; only then can each node's
			// holder and waiter chains be restored from its arrays.
			node.lrsHolders = (LockRequestor)Packer.unpack(node.lrsHoldersPacked);
			node.lrsWaitersHead = (LockRequestor)Packer.unpack(node.lrsWaitersPacked);
		}
		return head;
	}

	public Packable getNext() {
		return this.lrsNext;
	}

	public void setNext(Packable next) {
		this.lrsNext = (LockResource)next;
	}

}
