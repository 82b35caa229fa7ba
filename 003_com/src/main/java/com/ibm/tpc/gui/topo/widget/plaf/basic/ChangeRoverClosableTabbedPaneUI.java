package com.ibm.tpc.gui.topo.widget.plaf.basic;

import com.ibm.tpc.gui.topo.widget.TopoResource;

import java.awt.Color;
import java.awt.Graphics;

/**
 * The closable view tabs of the configuration history: the tab shown is
 * framed in the change rover's colour.
 */
public class ChangeRoverClosableTabbedPaneUI extends BasicClosableTabbedPaneUI
{
	protected void paintTabBorder(Graphics g, int tabPlacement, int tabIndex, int x, int y, int w, int h, boolean isSelected)
	{
		if (!isSelected)
		{
			super.paintTabBorder(g, tabPlacement, tabIndex, x, y, w, h, isSelected);
			return;
		}
		Color saved = g.getColor();
		g.setColor(TopoResource.COLOR_BORDER_CHANGE_ROVER_TAB);
		// Two nested rectangles give a two-pixel frame kept inside the w by h bounds.
		g.drawRect(x, y, w - 1, h - 1);
		g.drawRect(x + 1, y + 1, w - 3, h - 3);
		// The caller's colour is restored for whatever paints next.
		g.setColor(saved);
	}
}
