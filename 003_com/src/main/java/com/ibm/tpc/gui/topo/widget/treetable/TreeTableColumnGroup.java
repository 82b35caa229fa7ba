/*
 * A tree table column built with identifier GROUP, which JTreeTable.sort checks for; its default
 * width is 150.
 */
package com.ibm.tpc.gui.topo.widget.treetable;

public class TreeTableColumnGroup extends TreeTableColumn
{
	public static final String IDENTIFIER="GROUP";
	
	public TreeTableColumnGroup(int modelIndex, String headerLabel)
	{
		this(modelIndex, headerLabel, 150);
	}

	public TreeTableColumnGroup(int modelIndex, String headerLabel, int width)
	{
		super(modelIndex, IDENTIFIER, headerLabel, width);
	}	
}
