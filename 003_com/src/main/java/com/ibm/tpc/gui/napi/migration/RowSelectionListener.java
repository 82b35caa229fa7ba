/*
 * Enforces a row-selection policy on a JClass table. It acts only on events whose action code is 0
 * or 2. Under SINGLE_ROW, selections spanning several rows are cancelled. Accepted selections are
 * cancelled and re-issued through setRowSelection, so the rows from start to end are selected.
 * isCycleComplete stays false while resend runs, so events raised during the re-issue are not
 * resent again, and it is reset in a finally block.
 */
package com.ibm.tpc.gui.napi.migration;

import com.klg.jclass.table.JCSelectEvent;
import com.klg.jclass.table.JCSelectListener;
import com.klg.jclass.table.JCTable;

import java.util.concurrent.atomic.AtomicBoolean;

@SuppressWarnings("javadoc")
class RowSelectionListener implements JCSelectListener
{
	public static enum RowSelectionPolicy { SINGLE_ROW, MULTI_ROW };

	public static final RowSelectionPolicy SINGLE_ROW = RowSelectionPolicy.SINGLE_ROW;
	public static final RowSelectionPolicy MULTI_ROW  = RowSelectionPolicy.MULTI_ROW;

	private final RowSelectionPolicy rowSelectionPolicy;
	private final AtomicBoolean isCycleComplete = new AtomicBoolean(true);

	public RowSelectionListener(RowSelectionPolicy policy)
	{
		rowSelectionPolicy = policy;
	}

	public void afterSelect(JCSelectEvent e)
	{
		// NOP
	}

	public void beforeSelect(JCSelectEvent e)
	{
		// While a resend cycle is running, beforeSelect cancels nothing.
		if (filterByAction(e) && isCycleComplete.get() && ! filterBySelectionPolicy(e))
		{
			e.setCancelled(true);
		}
	}

	public void select(JCSelectEvent e)
	{
		if (filterByAction(e))
		{
			if (! filterBySelectionPolicy(e))
			{
				e.setCancelled(true);
			}
			else if (isCycleComplete.compareAndSet(true, false))
			{
				resend(e);
			}
		}
	}

	private boolean filterByAction(JCSelectEvent event)
	{
		int action = event.getAction();
		return action == 0 || action == 2;
	}

	private boolean filterBySelectionPolicy(JCSelectEvent event)
	{
		boolean accept = true;
		if (rowSelectionPolicy == SINGLE_ROW)
		{
			accept = event.getStartRow() == event.getEndRow();
		}
		return accept;
	}

	private void resend(JCSelectEvent event)
	{
		try
		{
			event.setCancelled(true);
			int startRow = event.getStartRow();
			// Under SINGLE_ROW the end row is forced to the start row.
			int endRow = rowSelectionPolicy == SINGLE_ROW ? event.getStartRow() : event.getEndRow();
			JCTable table = (JCTable)event.getSource();
			table.setRowSelection(startRow, endRow);
		}
		finally
		{
			isCycleComplete.compareAndSet(false, true);
		}
	}
}
