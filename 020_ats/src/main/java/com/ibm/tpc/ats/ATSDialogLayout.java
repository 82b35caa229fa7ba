package com.ibm.tpc.ats;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JLabel;

/**
 * Layout of the reporter's dialogs, from top to bottom: a label and the component after it share
 * a row (labels in one column, fields in the next); a run of buttons shares one centred row, each
 * button as wide as the widest; any other component has a row of its own, as wide as the
 * container.
 */
public class ATSDialogLayout implements LayoutManager
{
	private static final int GAP = 5;

	public void addLayoutComponent(String name, Component comp)
	{
	}

	public void removeLayoutComponent(Component comp)
	{
	}

	/**
	 * Groups the visible components into rows: {label, field}, {button, button, ...} or {other}.
	 */
	private List<Component[]> rows(Container parent)
	{
		List<Component[]> rows = new ArrayList<Component[]>();
		List<Component> buttons = new ArrayList<Component>();
		Component[] comps = parent.getComponents();
		for (int i = 0; i < comps.length; i++) {
			Component c = comps[i];
			if (!c.isVisible())
				continue;
			if (c instanceof AbstractButton) {
				buttons.add(c);
				continue;
			}
			if (!buttons.isEmpty()) {
				rows.add(buttons.toArray(new Component[0]));
				buttons.clear();
			}
			int j = i + 1;
			while (j < comps.length && !comps[j].isVisible())
				j++;
			if (c instanceof JLabel && j < comps.length && !(comps[j] instanceof JLabel)
					&& !(comps[j] instanceof AbstractButton)) {
				rows.add(new Component[] {c, comps[j]});
				i = j;
			}
			else
				rows.add(new Component[] {c});
		}
		if (!buttons.isEmpty())
			rows.add(buttons.toArray(new Component[0]));
		return rows;
	}

	private static boolean isPair(Component[] row)
	{
		return row.length == 2 && row[0] instanceof JLabel;
	}

	private static boolean isButtons(Component[] row)
	{
		return row[0] instanceof AbstractButton;
	}

	/** Width of the label column, of the field column and of the widest button. */
	private int[] widths(List<Component[]> rows)
	{
		int[] w = new int[3];
		for (Component[] row : rows) {
			if (isButtons(row)) {
				for (Component b : row)
					w[2] = Math.max(w[2], b.getPreferredSize().width);
			}
			else if (isPair(row)) {
				w[0] = Math.max(w[0], row[0].getPreferredSize().width);
				w[1] = Math.max(w[1], row[1].getPreferredSize().width);
			}
		}
		return w;
	}

	private static int height(Component[] row)
	{
		int h = 0;
		for (Component c : row)
			h = Math.max(h, c.getPreferredSize().height);
		return h;
	}

	public Dimension preferredLayoutSize(Container parent)
	{
		List<Component[]> rows = rows(parent);
		int[] w = widths(rows);
		int width = w[0] > 0 ? w[0] + GAP + w[1] : 0;
		int height = 0;
		for (Component[] row : rows) {
			if (isButtons(row))
				width = Math.max(width, row.length * w[2] + (row.length - 1) * GAP);
			else if (!isPair(row))
				width = Math.max(width, row[0].getPreferredSize().width);
			height += height(row);
		}
		if (!rows.isEmpty())
			height += (rows.size() - 1) * GAP;
		Insets in = parent.getInsets();
		return new Dimension(width + in.left + in.right, height + in.top + in.bottom);
	}

	public Dimension minimumLayoutSize(Container parent)
	{
		return preferredLayoutSize(parent);
	}

	public void layoutContainer(Container parent)
	{
		List<Component[]> rows = rows(parent);
		int[] w = widths(rows);
		Insets in = parent.getInsets();
		int width = parent.getWidth() - in.left - in.right;
		int y = in.top;
		for (Component[] row : rows) {
			int h = height(row);
			if (isButtons(row)) {
				int x = in.left + (width - (row.length * w[2] + (row.length - 1) * GAP)) / 2;
				for (Component b : row) {
					b.setBounds(x, y, w[2], h);
					x += w[2] + GAP;
				}
			}
			else if (isPair(row)) {
				row[0].setBounds(in.left, y, w[0], h);
				row[1].setBounds(in.left + w[0] + GAP, y, width - w[0] - GAP, h);
			}
			else
				row[0].setBounds(in.left, y, width, h);
			y += h + GAP;
		}
	}
}
