package com.ibm.tpc.gui.topo.widget.treetable;

import java.text.CollationKey;

import javax.swing.ImageIcon;

/**
 * Orders cells by collation key when both cells have one, so text sorts by locale rules rather
 * than by character codes.
 */
public class TreeTableCellCollatoral extends TreeTableCell
{
	protected CollationKey collationKey;

	public TreeTableCellCollatoral(String value, CollationKey collationKey)
	{
		this(value, null, collationKey, null, false);
	}

	public TreeTableCellCollatoral(String value, CollationKey collationKey, Integer mode, boolean hasChanged)
	{
		this(value, null, collationKey, mode, hasChanged);
	}

	public TreeTableCellCollatoral(String value, ImageIcon icon, CollationKey collationKey)
	{
		this(value, icon, collationKey, null, false);
	}

	public TreeTableCellCollatoral(String value, ImageIcon icon, CollationKey collationKey, Integer mode, boolean hasChanged)
	{
		// Uses the superclass constructor with (value, icon, mode, hasChanged), so sorting stays
		// null and cells built here sort by their collation key.
		super(value, icon, mode, hasChanged);

		this.collationKey = collationKey;
	}

	public int compareTo(Object o)
	{
		// Mixed comparisons use the base order, which ignores collation keys, so the result can
		// differ depending on which cell is compared first.
		if (!(o instanceof TreeTableCellCollatoral))
		{
			return super.compareTo(o);
		}

		TreeTableCellCollatoral cell2 = (TreeTableCellCollatoral) o;

		try {
		// compare sort values first
		Comparable sorting2 = cell2.sorting;

		if (sorting != null && sorting2 != null)
		{
			// Unlike the base class, this does not check that the two key classes match;
			// mismatched keys throw, and the catch below turns that into 0.
			return sorting.compareTo(sorting2);
		}
		else
		{
			// sorting is higher priority than non sorting
			if (sorting != null) return -1;
			if (sorting2 != null) return 1;
		}

		// use collation key to compare
		CollationKey collationKey2 = cell2.collationKey;

		if (collationKey != null && collationKey2 != null)
		{
			// The collation keys should come from the same Collator; keys from different collators
			// do not give a meaningful order.
			return collationKey.compareTo(collationKey2);
		}

		// collation key is higher priority than no key
		if (collationKey != null) return -1;
		else if (collationKey2 != null) return 1;

		// if sort & collation keys not set, then use strings
		Object value2 = cell2.value;

		if (value != null && value2 != null)
		{
			String s1 = value.toString();
			String s2 = value2.toString();

			return s1.compareTo(s2);
		}

		// these should be synched up
		if (value != null)              return -1;
		else if (value2 == null)        return 0;
		else                            return 1;
	}
	catch (RuntimeException e) {
		e.printStackTrace();
	}
	// dont crash the application:
	return 0;
	}

	public CollationKey getCollationKey() { return collationKey; }
}
