/*
 * Copies a collection into a list whose iterator hands out each element wrapped in a
 * ShirazJavaBeanWrapper, so nested bean data can be read as maps during policy evaluation.
 */
package com.ibm.tpc.policy.configurationchecker.pmac.auditor;

import com.ibm.autonomic.policy.designpatterns.wrappers.WrapperException;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.policy.ConfigurationCheckerMsgConsts;
import com.ibm.tpc.policy.data.common.MessageHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class ShirazCollection extends ArrayList {

	public ShirazCollection(Collection c) {
		super(c);
	}
	public String toString() {
		return new String("[ShirazCollection(" + super.toString() + "]");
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

		/**
		 * Each call builds a new wrapper, so two passes over the list yield distinct wrapper
		 * objects; a WrapperException becomes a TPCServerException carrying the WRAPPER_ERROR
		 * message.
		 */
		public Object next() {
			Object theNext = null;
			try {
				theNext = new ShirazJavaBeanWrapper(iter.next());
			}
			catch (WrapperException e) {
				String messageString = MessageHelper.toMessageString(e);			
				throw new TPCServerException(new TPCMessage(ConfigurationCheckerMsgConsts.WRAPPER_ERROR,new String[]{messageString}));
			}
			return theNext;
		}

		public void remove() {
			iter.remove();
		}

	}
	
	/**
	 * Only iteration wraps; get(int) and other index access return the raw copied elements.
	 */
	public Iterator iterator() {
		return new Shiraz_Iterator(super.iterator());
	}
	
}
