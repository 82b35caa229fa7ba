/*
 * Copies a collection into a list whose iterator wraps each element in a ShirazJavaBeanWrapper at
 * the moment it is fetched.
 */
package com.ibm.tpc.policy.configurationchecker.pmac.auditor;

import com.ibm.autonomic.policy.designpatterns.wrappers.WrapperException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class Shiraz_Collection extends ArrayList {

	public Shiraz_Collection(Collection c) {
		super(c);
	}
	private class Shiraz_Iterator implements Iterator {
		private Iterator iter;

		public Shiraz_Iterator(Iterator i) {
			super();
			iter = i;
		}

		public boolean hasNext() {
			return iter.hasNext();
		}

		public Object next() {
			Object theNext = null;
			try {
				theNext = new ShirazJavaBeanWrapper(iter.next());
			}
			catch (WrapperException e) {
				// A wrapping failure is only printed, and next then returns null for that element
				// instead of throwing.
				e.printStackTrace();
			}
			return theNext;
		}

		public void remove() {
			iter.remove();
		}

	}
	
	public Iterator iterator() {
		return new Shiraz_Iterator(super.iterator());
	}
	
}
