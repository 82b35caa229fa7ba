/*
 * Stand-in for the JClass table library (com.klg.jclass.table), which no public registry serves.
 */
package com.klg.jclass.table;

/**
 * Told of each selection step: beforeSelect and select come before the selection changes (either
 * may cancel it), afterSelect once it has changed.
 */
public interface JCSelectListener extends java.util.EventListener {

	void beforeSelect(JCSelectEvent event);

	void select(JCSelectEvent event);

	void afterSelect(JCSelectEvent event);
}
