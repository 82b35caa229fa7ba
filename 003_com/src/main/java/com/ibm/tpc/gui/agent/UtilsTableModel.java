package com.ibm.tpc.gui.agent;

import com.klg.jclass.table.JCSortEvent;
import com.klg.jclass.table.TableDataView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeSet;
import java.util.Vector;

// TODO: Rewrite in a more generic way to call back an abstract class
//       removeAll() addAll() hashElementAt() getPos() rehash()
public class UtilsTableModel
{
		
	/**
	 * Removes then adds agents in the table model, rebuilds the position map and the view's row
	 * map, and keeps the selected rows pointing at the same agents.
	 */
	public static void removeAndAddAgents(ArrayList agentsToBeDeleted, ArrayList agentsToBeAdded, ArrayList agentsInfoToBeAdded, boolean fireEvents, IListTableModel iltm)
	{
		// The double check tries to assure, that the structures used b the table data view
		// [iTable's row table (Vector m_data = new Vector(); <- the actual data structure
		// and Hashtable m_hash = new Hashtable(); <- mapping ids to row indices
		// JCDefaultTableDataView: Vector rowMap = null; <- helps to keep the mapping between data vectors and row indices used by the view consistent]
		// don't interpret the row index wrong and are kept in a wellformed form
		int countDeleted = 0, countAdded = 0;
		
		AgentListDDI ddi = iltm.getDDI();
		AgentListPanel alp = (AgentListPanel) ddi.panel;
		
		// Current selections
		TreeSet tsSelectedDataRows = new TreeSet();
		
		boolean needToChangeSelection = false;
		
		int [] selectedDataRows = ddi.getSelectedDataRows();
	
		if (selectedDataRows != null)
		{
			if (selectedDataRows.length > 0)
			{
				for (int i = 0; i < selectedDataRows.length; i++)
				{
					// Old row indices go into the set; the array is cleared and later reused to
					// hold the new indices.
					tsSelectedDataRows.add(new Integer(selectedDataRows[i]));
					// Initialize selectedDataRows[]
					selectedDataRows[i] = -99999;
				}
			}
		}

		if (agentsToBeAdded != null)
		{
			if (agentsToBeAdded.size() > 0) // I.e. is not empty
			{
				if (!tsSelectedDataRows.isEmpty()) // There must be a selection
				{
					if (alp != null)
						alp.getTable().setSelectedDataRows(null); // So don't select any
					// Adding rows shifts indices, so the selection is cleared now and set again
					// after the rebuild.
					needToChangeSelection = true;
				}
			}
		}
		
		// First remove all that should be
		if (agentsToBeDeleted != null)
		{
			Iterator it = agentsToBeDeleted.iterator();
			Object agent;
			Integer pos;
			int realPos;

			Integer lastSelected = new Integer(0);
			if (!tsSelectedDataRows.isEmpty())
				lastSelected = (Integer) tsSelectedDataRows.last();
			
			int lastPositionDeleted = -1;

			while(it.hasNext())
			{
				agent = it.next();
				pos = iltm.getPosForAgent(agent);
				
				if (pos != null)
				{
					// Check if it's actually a set of ascending numbers
					// so at least the security mechanism in date changed
					// was violated
					// TODO: this must disappear later when one position is saved within the maps.
					if (pos > lastPositionDeleted)
					{
						lastPositionDeleted = pos.intValue();

						// Each earlier removal shifts later rows up by one; deleting positions 2
						// and 5 removes rows 2, then 4.
						realPos = pos.intValue() - countDeleted;
						
						// Remove all the (row indices) from sets
						tsSelectedDataRows.remove(pos);
						
						if (needToChangeSelection == false)
						{
							// Only deletions at or before the last selected row move the
							// selection.
							if (pos.compareTo(lastSelected) <= 0) // < won't work & equality is done by compareTo(...) == 0)
							{
								// Don't care about set because nothing to select
								// which would conflict with an added object
								if (alp != null)
									alp.getTable().setSelectedDataRows(null); // So don't select any
								needToChangeSelection = true;
							}
						}

						/* At this point, we have the actual index and we must take care for the
						selection array.
						[If we need to add items, setting the selection will come after the add.]
						The question is :
						-In your selection array, find all the items which come after the deleted
						item and substract one to their index.

						The selection must be done every time we add or remove something.
						*/

						// Remove Agent
						iltm.removeAgentAt(realPos);

						countDeleted++;
					}
				}
			}
		}
		
		if (agentsToBeAdded != null)
		{
			if (agentsToBeAdded.size() > 0) // I.e. is not empty
			{
				// New agents are put at the top; the sort near the end puts them back in order.
				iltm.addAgents(0, agentsToBeAdded, agentsInfoToBeAdded);
				countAdded = agentsToBeAdded.size();
			}
			else
			{
				countAdded = 0;
			}
		}
		
		// Since we can change the map during iterating through multiple steps
		// [Adding the agents || Iterating the data structure and taking care
		// of the map], the usage of an iterator for the data structure is bad,
		// because of behaviour like ConcurrentModificationException when adding an element in 1
		// step and removing it in an other step.]
		// So choosen a way is remove all and add all => we have to iterate rehashing and fix the
		// selection once.
		if ((countAdded > 0) || (countDeleted > 0))
		{
			int j = 0;
			
			// Rows keep their old positions in the map until here, so old_pos finds whether the
			// row was selected before the map is rewritten to i.
			for (int i = 0; i < iltm.getNumRows(); i++)
			{
				Object agent = iltm.elementAt(i);
				Integer old_pos = iltm.getPosForAgent(agent);
				
				if (old_pos != null)
				{
					if (tsSelectedDataRows.contains(old_pos))
						selectedDataRows[j++] = i;
				
					if (old_pos.intValue() != i)
						iltm.rehashAgent(agent, new Integer(i));
				}
				else
				{
					// If we need to use the new agent
					iltm.rehashAgent(agent, new Integer(i));
				}
			}

			if (selectedDataRows != null && j < selectedDataRows.length)
			{
				int [] trimmed = new int[j];
				System.arraycopy(selectedDataRows, 0, trimmed, 0, j);
				selectedDataRows = trimmed;
			}
		}

		if (alp != null)
		{
			TableDataView tableView = (TableDataView) alp.getTable().getDataView();

			if ((countAdded > 0) || (countDeleted > 0))
			{
				// Reset the view's row map to the identity mapping
				TableDataView tdv = (TableDataView) alp.getTable().getDataView();

				// After a rebuild the view maps row i straight to data row i.
				int [] newRowMap = new int[iltm.getNumRows()];

				for (int i = 0; i < iltm.getNumRows(); i++)
					newRowMap[i] = i;

				tdv.setRowMap(newRowMap);
			}

			if (fireEvents)
				iltm.fireDataReset();

			if (countAdded > 0) // only call setSelectedDataRows() if needed
			{
				if (needToChangeSelection)
					ddi.setSelectedDataRows(selectedDataRows);

				// Resort
				alp.getTable().sortByColumn(iltm.getDDI().getSortColumn(), iltm.getDDI().getSortDirection());
			}
			else if (needToChangeSelection) // only call selectionChanged() if needed
			{
				alp.getTable().setSelectedDataRows(selectedDataRows);
				alp.selectionChanged(true);
			}
		}
		else
		{
			if (needToChangeSelection)
				ddi.setSelectedDataRows(selectedDataRows);
		}
    }


	/**
	 * Applies a sort by reordering the model itself to match the view, then resets the row map to
	 * identity and moves the selection to the new indices.
	 */
	public static void sort(JCSortEvent event, IListTableModel iltm)
	{
		int [] rows = event.getNewRows();
		// Assumes the sort event covers every row; newRowMap is sized to the whole model.
		int [] newRowMap = new int[iltm.getNumRows()]; // can only map complete viewlable data
		int [] tmp = null;
		Vector newOrder = new Vector();
		Vector newOrderInfo = new Vector();

		AgentListDDI ddi = iltm.getDDI();
		AgentListPanel alp = (AgentListPanel) ddi.panel;
		TableDataView tdv = null;

		TreeSet selectedDataRows = new TreeSet();

		boolean needToChangeSelection = false;

		if (alp != null)
			tdv = (TableDataView) alp.getTable().getDataView();

		tmp = ddi.getSelectedDataRows();

		for (int i = 0; (tmp != null) && (i < tmp.length); i++)
			selectedDataRows.add(new Integer(tmp[i]));

		int j = 0;

		for (int i = 0; i < rows.length; i++)
		{
			Object agent = iltm.elementAt(rows[i]);
			Object agentInfo = iltm.getAgentInfoAt(rows[i]);
			
			if (agent != null)
				newOrder.add(agent);
			if (agentInfo != null)
				newOrderInfo.add(agentInfo);
		
			// The map is updated before clear and addAgents, so it must already hold the new
			// positions when the rows are added again.
			if (rows[i] != i)
				iltm.rehashAgent(agent, new Integer(i));

			if (selectedDataRows.contains(new Integer(rows[i])))
				tmp[j++] = i;
		
			newRowMap[i] = i;
		}

		// Rows with a null agent or null info are dropped from the new order, which can leave the
		// two lists misaligned.
		iltm.clear(true);
		iltm.addAgents(0, newOrder, newOrderInfo);
		
		if (tdv != null)
			tdv.setRowMap(newRowMap);

		if (alp != null)
		{
			if (tmp != null && tmp.length > 0)
			{
				alp.getTable().setSelectedDataRows(tmp);
				alp.selectionChanged(true);
			}

			// Make sure TJCTableData sortColumn is same as iTable sortColumn
			// and remember sortDirection
			ddi.setSortColumn(alp.getTable().getSortColumn());
			ddi.setSortDirection(alp.getTable().getSortDirection());
		}
		else
			ddi.setSelectedDataRows(tmp);

    }

}
