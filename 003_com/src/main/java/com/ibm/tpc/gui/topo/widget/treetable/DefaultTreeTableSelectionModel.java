package com.ibm.tpc.gui.topo.widget.treetable;

import java.util.Enumeration;

import javax.swing.DefaultListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Keeps the list selection of the tree table in line with the selection state
 * held by the tree table nodes.
 */
public class DefaultTreeTableSelectionModel extends DefaultListSelectionModel
{
	protected JTreeTable table;

	/**
	 * Set while the selection is pushed from the nodes into this model, so the
	 * listener does not push it back into the nodes
	 */
	protected boolean isUpdateTableModelOnHold;

	/**
	 * Listener to selection changes in this class
	 */
	protected LSL_Table lsl_table;

	/**
	 * Registers its own listener so that every completed change to the list selection is copied
	 * onto the nodes; the table must already hold a DefaultTreeTableModel when that happens.
	 */
	public DefaultTreeTableSelectionModel(JTreeTable table)
	{
		this.table = table;

		lsl_table = new LSL_Table();
		addListSelectionListener(lsl_table);
	}

	protected class LSL_Table implements ListSelectionListener
	{
		public void valueChanged(ListSelectionEvent e)
		{
			/**
			 * Ignore the event if it is adjusting. We are only interested in the
			 * last event IF the selection changes are complete.
			 */
			if (!e.getValueIsAdjusting())
			{
				// The first completed event after a push from the nodes only clears the hold, so
				// that selection is not copied back onto the nodes.
				if (isUpdateTableModelOnHold)
				{
					isUpdateTableModelOnHold = false;
				}
				else
				{
					updateSelectionInTableModel();
				}
			}
		}
	}

	/**
	 * Given the current list selection model, update the selection state of the nodes
	 */
	protected void updateSelectionInTableModel()
	{
		/**
		 * Now align the data model
		 */
		DefaultTreeTableModel tableModel = (DefaultTreeTableModel) table.getModel();
		// The root must be a DefaultTreeTableNode; the cast fails otherwise.
		DefaultTreeTableNode root = (DefaultTreeTableNode) tableModel.getRoot();

		updateSelectionInTableModel_helper(root);
	}

	/**
	 * Walks the whole tree depth first. Nodes without a row (index -1) are hidden, and they are
	 * deselected so no selection stays on a collapsed row.
	 */
	private void updateSelectionInTableModel_helper(DefaultTreeTableNode node)
	{
		int rowIndex = node.getRowIndex();
		// if node is visible
		if (rowIndex != -1)
		{
			node.setSelected(isSelectedIndex(rowIndex));
		}
		else
		{
			node.setSelected(false);
		}

		if (!node.isLeaf())
		{
			Enumeration enu = node.children();

			while (enu.hasMoreElements())
			{
				DefaultTreeTableNode child = (DefaultTreeTableNode) enu.nextElement();
				updateSelectionInTableModel_helper(child);
			}
		}
	}

	/**
	 * Copies node selection into this model. All the changes are made while the value is
	 * adjusting, so the listener sees them as one completed event when adjusting ends.
	 */
	public void updateSelectionInListModel()
	{
		setValueIsAdjusting(true);

		DefaultTreeTableModel tableModel = (DefaultTreeTableModel) table.getModel();
		DefaultTreeTableNode root = (DefaultTreeTableNode) tableModel.getRoot();

		updateSelectionInListModel_helper(root);

		/**
		 * Turn on the isUpdateTableModelOnHold bit so the selection clearing will not update
		 * the table selection model
		 */
		isUpdateTableModelOnHold = true;

		// Ending the adjustment fires the completed event while the hold is set, so the listener
		// skips it.
		setValueIsAdjusting(false);

		// dont hold this off too long!
		isUpdateTableModelOnHold = false;
	}

	/**
	 * Changes only rows whose state differs, so rows that already match fire no events. Hidden
	 * nodes (index -1) are skipped here but their children are still visited.
	 */
	private void updateSelectionInListModel_helper(DefaultTreeTableNode node)
	{
		int rowIndex = node.getRowIndex();
		// if node is visible
		if (rowIndex != -1)
		{
			if (node.isSelected() && !isSelectedIndex(rowIndex))
			{
				addSelectionInterval(rowIndex, rowIndex);
			}
			else if (!node.isSelected() && isSelectedIndex(rowIndex))
			{
				removeSelectionInterval(rowIndex, rowIndex);
			}
		}

		if (!node.isLeaf())
		{
			Enumeration enu = node.children();

			while (enu.hasMoreElements())
			{
				DefaultTreeTableNode child = (DefaultTreeTableNode) enu.nextElement();

				updateSelectionInListModel_helper(child);
			}
		}
	}
}
