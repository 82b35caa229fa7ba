/*
 * Keeps a list whose elements link back to it. Adding o here also adds this list's container to
 * backLinks(o), and removing an element removes the container from that element's back list, so
 * both sides of a many-to-many link stay in step. Elements live in an ArrayList subclass that
 * exposes its modCount, and each change copies that count into this list's modCount so iterators
 * detect concurrent changes. With a comparator set, each insert lands at its sorted position;
 * without one it is appended.
 */
package com.ibm.tpc.perf.vpa.config;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

public abstract class TrackingList extends AbstractList 
{
	private class ModCountExposingList extends ArrayList {
		int getModCount() { return modCount; }
	}
	
	private final ModCountExposingList backingList = new ModCountExposingList();
	private Comparator cmp = null;
	
	public void changeComparator(Comparator cmp) {
		this.cmp = cmp;
		// Existing elements are re-sorted once when a comparator is set. Clearing it keeps the
		// current order.
		if (cmp != null) Collections.sort(backingList, cmp);
	}
	
	public void clearComparator() { changeComparator(null); }

	// Abstract members
	public abstract TrackingList backLinks(Object o);
	public abstract Object getContainer();

	private boolean addToBacking(TrackingList t, Object o) {
		final Comparator cmp = t.cmp;
		final int iSearch = cmp != null ?
			Collections.binarySearch(t.backingList, o, cmp) :
			t.backingList.size();
		// binarySearch returns -(insertion point)-1 when the element is absent, so -3 maps to
		// index 2. A found equal element gets the new one inserted at its index.
		final int iInsert = iSearch >= 0 ? iSearch : -iSearch - 1;
		t.backingList.add(iInsert, o);
		t.modCount = t.backingList.getModCount();
		return true;
	}

	public int size() { return backingList.size(); }

	public boolean add(Object o) {
		addToBacking(this, o);
		// The back list is ordered by its own comparator, not this one.
		addToBacking(backLinks(o), getContainer());
		return true;
	}
	
	public Object get(int index) { return backingList.get(index); }

	public Object remove(int index) {
		final Object rc = backingList.remove(index);
		modCount = backingList.getModCount();
		final TrackingList back = backLinks(rc);
		// Removes only the first element of the back list that equals the container.
		back.backingList.remove(getContainer());
		back.modCount = back.backingList.getModCount();
		return rc;
	}
	
	protected void removeRange(int fromIndex, int toIndex) {
		final Object me = getContainer();
		final Collection range = backingList.subList(fromIndex, toIndex);
		for (final Iterator it = range.iterator(); it.hasNext();) {
			final TrackingList back = backLinks(it.next());
			back.backingList.remove(me);
			back.modCount = back.backingList.getModCount();
		}
		// Clearing the subList view removes the range from the backing list itself, after every
		// back list has been updated.
		range.clear();
		modCount = backingList.getModCount();
	}
}
