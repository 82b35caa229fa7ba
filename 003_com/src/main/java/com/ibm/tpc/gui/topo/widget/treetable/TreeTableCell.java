package com.ibm.tpc.gui.topo.widget.treetable;

import javax.swing.ImageIcon;

/**
 * The core object of the tree table. Contains cell information.
 *
 * This class provides implementations to compare the objects.
 */
public class TreeTableCell implements Comparable
{
	// label used for display
	protected String label;

	// shared if user holds onto giving information
	protected Object value;

	// may be null
	protected ImageIcon icon;

	// used	to	sort	the	referencing value
	protected Comparable sorting;

	// used by visualization object to indicate row which should be highlighted
	protected boolean isHighlighted;

	// auxiliarily data; user defined
	protected Object aux;
	/**
	 * May be null. The null check in setAll changes only the parameter, so the field stays null.
	 */
	protected Integer mode;

	/**
	 * This is true if you wanted to update the cell for any reason.
	 * For example the user edits the cell.
	 */
	protected boolean hasChanged;

	public TreeTableCell()
	{
		this(null, null, null, null, false);
	}

	public TreeTableCell(Integer mode, boolean hasChanged)
	{
		this(null, null, null, mode, hasChanged);
	}

	public TreeTableCell(Object value)
	{
		this(value, null, null, null, false);
	}

	public TreeTableCell(Object value, Integer mode, boolean hasChanged)
	{
		this(value, null, null, mode, hasChanged);
	}

	public TreeTableCell(Object value, ImageIcon icon)
	{
		this(value, icon, null, null, false);
	}

	public TreeTableCell(Object value, ImageIcon icon, Integer mode, boolean hasChanged)
	{
		this(value, icon, null, mode, hasChanged);
	}

	public TreeTableCell(Object value, Comparable sorting)
	{
		this(value, null, sorting, null, false);
	}

	public TreeTableCell(Object value, Comparable sorting, Integer mode, boolean hasChanged)
	{
		this(value, null, sorting, mode, hasChanged);
	}

	public TreeTableCell(Object value, ImageIcon icon, Comparable sorting)
	{
		this(value, icon, sorting, null, false);
	}

	public TreeTableCell(Object value, ImageIcon icon, Comparable sorting, Integer mode, boolean hasChanged)
	{
		setAll(value, icon, sorting, mode, hasChanged);
	}

	public void setAll(Object value, ImageIcon icon, Comparable sorting, Integer mode, boolean hasChanged)
	{
		this.value = value;
		this.icon = icon;
		this.sorting = sorting;
		this.mode = mode;
		if (mode == null) mode = new Integer(0);
		this.hasChanged = hasChanged;

		// A null value shows as an empty label. The label is not recomputed by setValue.
		this.label = (value != null) ? value.toString() : "";
		this.isHighlighted = false;
		this.aux = null;
	}

	public String toString()
	{
		return label;
	}

	/**
	 * Order is decided by the sorting keys first, then by the toString of each value. A cell with
	 * a key comes before one without; a non-null value comes before a null. Keys of different
	 * classes fall back to the value strings. A runtime failure during the comparison returns 0,
	 * as if the cells were equal.
	 */
	public int compareTo(Object o)
	{
		if (!(o instanceof TreeTableCell))
		{
			// Comparing with a non-cell throws instead of being swallowed, because the throw
			// happens before the try.
			throw new ClassCastException();
		}

		TreeTableCell cell2 = (TreeTableCell) o;

		try {
		// compare sort values first
		Comparable sorting2 = cell2.sorting;

		if (sorting != null && sorting2 != null)
		{
			if (sorting.getClass().equals(sorting2.getClass()))
			{
				return sorting.compareTo(sorting2);
			}	// otherwise, continue on to using String as comparator
		}
		else
		{
			if (sorting != null) return -1;	// sorting is higher priority than non sorting
			if (sorting2 != null) return 1;
		}

		// if sort values not set, then use strings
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
	public Object   getValue()                  { return value; }
	public void     setValue(Object value)      { this.value = value; }
	public Comparable getSorting()                { return sorting; }
	public void       setSorting(Comparable sorting) { this.sorting = sorting; }

	public ImageIcon getIcon()                  { return icon; }

	public void setIcon(ImageIcon icon) { this.icon = icon; }

	public boolean  isHighlighted()             { return isHighlighted; }

	public void setHighlighted(boolean b) { this.isHighlighted = b; }

	public Object   getAux()			        { return aux; }

	public void setAux(Object aux) { this.aux = aux; }

	public Integer getMode()	{ return (mode); }

	public boolean hasChanged()	 {return(hasChanged);}
}
