package com.ibm.tpc.ep.brocade.payload;

import java.util.ArrayList;
import java.util.function.Consumer;

/**
 * CustomArrayList Class
 * 
 * ArrayList that passes every successfully added element to a consumer.
 *	
 */
public class CustomArrayList<E> extends ArrayList<E> {
	/**
	 * Every element that is actually stored goes to the consumer once, immediately after it is
	 * stored. Only add(E) is overridden, so addAll and add(index, e) bypass the consumer.
	 */
	private static final long serialVersionUID = 1L;
	Consumer<E> consumer;
	
	public CustomArrayList(Consumer<E> c) {
		consumer = c;
	}
	
	@Override
	public boolean add(E e) {
		// ArrayList.add always returns true, so the consumer runs for every element, including
		// nulls and duplicates.
		if(super.add(e)) {
			consumer.accept(e);
			return true;
		}
		return false;
	}	
}
