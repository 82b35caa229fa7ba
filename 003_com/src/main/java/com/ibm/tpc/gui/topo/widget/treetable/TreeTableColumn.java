package com.ibm.tpc.gui.topo.widget.treetable;

import javax.swing.table.TableColumn;

/**
 ** Tree table column with an identifier and a header value that can show a sorting icon
 **/
public class TreeTableColumn extends TableColumn
{
	/**
	 * The default width is 75 pixels.
	 */
	public TreeTableColumn(int modelIndex, String identifier, String headerLabel)
	{
		this(modelIndex, identifier, headerLabel, 75);
	}

	public TreeTableColumn(int modelIndex, String identifier, String headerLabel, int width)
	{
		super(modelIndex, width);
		// The TableColumn constructor sets only the width, so the preferred width is set
		// explicitly to match.
		setPreferredWidth(width);
		setIdentifier(identifier);

		// JTreeTable.sort_helper casts every header value to this type to set the icon.
		TreeTableHeaderValue headerValue = new TreeTableHeaderValue(headerLabel);
		setHeaderValue(headerValue);
	}
}
