/*
 * A cell of the group column that holds, besides the usual cell data, its tree table node and a
 * horizontal start and end position that callers set and read.
 */
package com.ibm.tpc.gui.topo.widget.treetable;

import javax.swing.ImageIcon;

/**
 * A cell of the group column, tied to its tree table node.
 **/
public class TreeTableCellGroup extends TreeTableCell
{
	/**
	 * startX and endX start at 0 and change only through their setters.
	 */
	protected int startX;
	protected int endX;
	protected DefaultTreeTableNode node;

	public TreeTableCellGroup(String value, Comparable sorting, DefaultTreeTableNode node)
	{
		// Constructors without an icon pass null for it, and those without mode or hasChanged pass
		// null and false; all of them end in the six-argument form.
		this(value, null, sorting, node, null, false);
	}

	public TreeTableCellGroup(String value, Comparable sorting, DefaultTreeTableNode node, Integer mode)
	{
		this(value, null, sorting, node, mode, false);
	}

	public TreeTableCellGroup(String value, Comparable sorting, DefaultTreeTableNode node, Integer mode, boolean hasChanged)
	{
		this(value, null, sorting, node, mode, hasChanged);
	}

	public TreeTableCellGroup(String value, ImageIcon icon, Comparable sorting, DefaultTreeTableNode node)
	{
		this(value, icon, sorting, node, null, false);
	}


	public TreeTableCellGroup(String value, ImageIcon icon, Comparable sorting, DefaultTreeTableNode node, Integer mode)
	{
		this(value, icon, sorting, node, mode, false);
	}

	public TreeTableCellGroup(String value, ImageIcon icon, Comparable sorting, DefaultTreeTableNode node, Integer mode, boolean hasChanged)
	{
		// The parent stores value, icon, sorting key and mode, so ordering comes from the
		// inherited compareTo; only the node is kept here.
		super (value, icon, sorting, mode, hasChanged);

		this.node = node;
	}


	public DefaultTreeTableNode getNode() { return node; }

	public int getStartX() { return startX; }

	public void setStartX(int startX) { this.startX = startX; }

	public int getEndX() { return endX; }

	public void setEndX(int endX) { this.endX = endX; }
}
