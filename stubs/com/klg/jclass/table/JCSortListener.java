/*
 * Stand-in for the JClass table library (com.klg.jclass.table), which no public registry serves.
 */
package com.klg.jclass.table;

/** Told after the rows of a table have been sorted. */
public interface JCSortListener extends java.util.EventListener {

	void sort(JCSortEvent event);
}
