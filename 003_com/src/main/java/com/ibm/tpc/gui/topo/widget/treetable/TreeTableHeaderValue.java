/*
 * Holds a column header's label and the sorting icon that JTreeTable sets on the sorted column and
 * clears to null on the others.
 */
package com.ibm.tpc.gui.topo.widget.treetable;

import javax.swing.ImageIcon;

public class TreeTableHeaderValue
{
	private String headerLabel;

	private ImageIcon sortingIcon;

	public TreeTableHeaderValue(String label)
	{
		this.headerLabel = label;
		this.sortingIcon = null;
	}

	public String toString()
	{
		// A null label gives an empty string, so the header tooltip text is never null.
		return headerLabel == null ? "" : headerLabel;
	}

	public String getHeaderLabel()
	{
		return headerLabel;
	}

	public void setHeaderLabel(String value)
	{
		this.headerLabel = value;
	}

	public ImageIcon getSortingIcon()
	{
		return sortingIcon;
	}

	public void setSortingIcon(ImageIcon icon)
	{
		sortingIcon = icon;
	}
}
