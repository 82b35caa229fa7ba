/*
 * Tabbed-pane UI delegate that adds a close icon to each tab whose view's focus level is not
 * "Overview", and a refresh icon to each tab whose view reports a refresh in progress. The width
 * and height calculations reserve room for these icons. layoutLabel re-centres the label and
 * records each icon's bounds in per-tab rectangle arrays, which assureRectsCreated keeps sized to
 * the tab count. paintTab draws the icons at those bounds, and the mouse handler fires a property
 * change when a click lands inside a close rectangle. Every tab component is cast to JTopoView, so
 * the pane must hold only that type.
 */
package com.ibm.tpc.gui.topo.widget.plaf.basic;

import com.ibm.tpc.gui.topo.widget.JClosableTabbedPane;
import com.ibm.tpc.gui.topo.widget.JTopoView;
import com.ibm.tpc.gui.topo.widget.TopoResource;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.ImageObserver;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTabbedPaneUI;

public class BasicClosableTabbedPaneUI extends BasicTabbedPaneUI implements ImageObserver
{

	/**
	 * Both icons come from shared TopoResource constants, not per-instance copies.
	 */
	private ImageIcon closeIcon, refreshIcon;
	/**
	 * Indexed by tab; they start empty and are grown or shrunk by assureRectsCreated, then filled
	 * by layoutLabel.
	 */
	private Rectangle[] closeIconRects = new Rectangle[0];
	private Rectangle[] refreshIconRects = new Rectangle[0];

	public BasicClosableTabbedPaneUI()
	{
		this.closeIcon = TopoResource.ICON_TAB_CLOSE;
		this.refreshIcon = TopoResource.ICON_TAB_REFRESH;
		// Registering this UI as the image's observer routes the refresh image's updates to
		// imageUpdate, which repaints the refresh areas.
		this.refreshIcon.setImageObserver(this);
	}

	@Override
	public boolean imageUpdate(Image img, int infoflags, int x, int y, int width, int height)
	{
		// Repaints every tab's refresh area, including tabs that currently show no refresh icon.
		for(int i=0; i<refreshIconRects.length; i++)
			tabPane.repaint(refreshIconRects[i]);
		// A flag value below FRAMEBITS means none of FRAMEBITS, ALLBITS, ERROR or ABORT is set, so
		// the image is still loading and the observer asks for more updates.
		if (infoflags < FRAMEBITS)
			return true;

		// After a complete frame, updates keep coming only while some tab is refreshing; returning
		// false tells the image no further updates are needed.
		boolean anyInProgress = false;
		for (int i=0; i<tabPane.getTabCount(); i++) {
			JTopoView topoView = (JTopoView) tabPane.getComponentAt(i);
			if (topoView.isRefreshInProgress()) {
				anyInProgress = true;
				break;
			}
		}

		return anyInProgress;
	}

	@Override
	protected void assureRectsCreated(int tabCount)
	{
		super.assureRectsCreated(tabCount);

		// Existing Rectangle objects are kept for surviving indices, and only new slots get fresh
		// ones, so no index is ever null. For example, growing from 2 to 3 copies indices 0–1 and
		// creates index 2; shrinking from 3 to 2 copies only indices 0–1.
		int len = refreshIconRects.length;
		if (tabCount != len) {
			// Resize the array
			Rectangle[] tempRects = new Rectangle[tabCount];
			System.arraycopy(refreshIconRects, 0, tempRects, 0, Math.min(len, tabCount));
			refreshIconRects = tempRects;

			for (int i=len; i<tabCount; i++)
				refreshIconRects[i] = new Rectangle();
		}

		len = closeIconRects.length;
		if (tabCount != len) {
			// Resize the array
			Rectangle[] tempRects = new Rectangle[tabCount];
			System.arraycopy(closeIconRects, 0, tempRects, 0, Math.min(len, tabCount));
			closeIconRects = tempRects;

			for (int i=len; i<tabCount; i++)
				closeIconRects[i] = new Rectangle();
		}
	}

	@Override
	protected int calculateTabWidth(int tabPlacement, int tabIndex, FontMetrics metrics) {
		// Each visible icon adds its width plus one gap. With a gap of 4 and 16-pixel icons, a
		// non-Overview tab that is refreshing grows by 40.
		int width = super.calculateTabWidth(tabPlacement, tabIndex, metrics);

		JTopoView topoView = (JTopoView) tabPane.getComponentAt(tabIndex);
		String focusLevel = topoView.getDtataModel().getModelID().getFocusLevel();
		if (!"Overview".equals(focusLevel))
			width += textIconGap + closeIcon.getIconWidth();

		boolean refreshInProgress = topoView.isRefreshInProgress();
		if (refreshInProgress)
			width += textIconGap + refreshIcon.getIconWidth();


		return width;
	}

	@Override
	protected int calculateTabHeight(int tabPlacement, int tabIndex, int fontHeight)
	{
		int height = super.calculateTabHeight(tabPlacement, tabIndex, fontHeight);

		Rectangle refreshRect = refreshIconRects[tabIndex];
        Rectangle closeRect = closeIconRects[tabIndex];

		// The close icon's height is always counted, even on Overview tabs where it is not shown.
		height = Math.max(height, closeIcon.getIconHeight());

		JTopoView topoView = (JTopoView) tabPane.getComponentAt(tabIndex);
		boolean refreshInProgress = topoView.isRefreshInProgress();
		if (refreshInProgress)
			height = Math.max(height, refreshIcon.getIconHeight());

		// Adds a fixed 4 pixels of vertical padding on top of the tallest content.
		height += 4;
		return height;
	}

	protected void layoutLabel(int tabPlacement, FontMetrics metrics, int tabIndex, String title, Icon icon, Rectangle tabRect, Rectangle iconRect, Rectangle textRect, boolean isSelected) {
		// super centres the icon and text in a width that already includes the reserved icon
		// space, so the label must be shifted to leave that space beside it.
		super.layoutLabel(tabPlacement, metrics, tabIndex, title, icon, tabRect, iconRect, textRect, isSelected);

		/*
		 *	 -----          -----
		 *	| *  |   ==>   |* X |
		 *	 -----          -----
		 */

		JTopoView topoView = (JTopoView) tabPane.getComponentAt(tabIndex);
		String focusLevel = topoView.getDtataModel().getModelID().getFocusLevel();
		Rectangle refreshRect = refreshIconRects[tabIndex];
        Rectangle closeRect = closeIconRects[tabIndex];

		// We need to re-centralize the icon and its corresponding text.
		boolean refreshInProgress = topoView.isRefreshInProgress();
		// Only the one-icon cases shift the label; with both icons or neither, it stays where
		// super placed it. Example: a gap of 4 and a 16-pixel close icon moves the label left by
		// 10.
		if (!refreshInProgress && !"Overview".equals(focusLevel)) {
			// Close icon but no refresh icon in tab.
			// Move toward left-side by half of (X 's width + gap)
			int w = textIconGap + closeIcon.getIconWidth();
			iconRect.x -= w / 2;
			textRect.x -= w / 2;
        } else if (refreshInProgress && "Overview".equals(focusLevel)) {
        	// Refresh icon but no close icon in tab,
        	// it is in focus level "Overview"
        	// Move toward right-side by half of (@ 's width + gap)
       		int w = refreshIcon.getIconWidth() + textIconGap;
       		// Refresh-only tabs shift right by half of (refresh width + gap), making room on the
       		// left.
       		iconRect.x += w / 2;
       		textRect.x += w / 2;
		}

		// Update refresh icon rect.
        if (refreshInProgress) {
        	int width = refreshIcon.getIconWidth();
        	int height = refreshIcon.getIconHeight();
        	// The refresh icon sits one gap to the left of the label icon and is vertically
        	// centred in the tab.
        	int x = iconRect.x - textIconGap - width;
        	int y = tabRect.y + (tabRect.height - height) / 2;
        	refreshRect.setBounds(x, y, width, height);
        }

        // Update close icon rect.
        if (!"Overview".equals(focusLevel)) {
	        int width = closeIcon.getIconWidth();
	        int height = closeIcon.getIconHeight();
	        // The close icon sits one gap to the right of the text's end and is vertically centred
	        // in the tab.
	        int x = textRect.x + textRect.width + textIconGap;
	        int y = tabRect.y + (tabRect.height - height) / 2;
	        closeRect.setBounds(x, y, width, height);
        }
	}


	/**
	 * Static factory used by Swing's UI lookup; it returns a new delegate for each component.
	 */
	public static ComponentUI createUI(JComponent c)
	{
		return new BasicClosableTabbedPaneUI();
	}

	@Override
	protected void paintTab(Graphics g, int tabPlacement, Rectangle[] rects, int tabIndex, Rectangle iconRect, Rectangle textRect)
	{
		// super.paintTab runs layoutLabel for this tab, so the icon rectangles read below are
		// current for this paint.
		super.paintTab(g, tabPlacement, rects, tabIndex, iconRect, textRect);

		JTopoView topoView = (JTopoView) tabPane.getComponentAt(tabIndex);
		Rectangle refreshRect = refreshIconRects[tabIndex];
        Rectangle closeRect = closeIconRects[tabIndex];

        boolean refreshInProgress = topoView.isRefreshInProgress();
        if (refreshInProgress)
        	refreshIcon.paintIcon(tabPane, g, refreshRect.x, refreshRect.y);

        String focusLevel = topoView.getDtataModel().getModelID().getFocusLevel();
        if (!"Overview".equals(focusLevel))
        	closeIcon.paintIcon(tabPane, g, closeRect.x, closeRect.y);
	}

	/**
	 * Replaces the base mouse listener so that clicks on close icons are detected.
	 */
	protected MouseListener createMouseListener()
	{
		return new MouseHandler();
	}

	protected class MouseHandler extends BasicTabbedPaneUI.MouseHandler
	{
		protected MouseHandler()
		{
			super();
		}

		public void mouseClicked(MouseEvent e)
		{
			super.mouseClicked(e);

			Point p = e.getPoint();

			// Finds the tab under the click using the base class's tab bounds; -1 means the click
			// missed every tab.
			int tabIndex = -1;
			for(int i=0; i<tabPane.getTabCount(); i++) {
				if(rects[i].contains(p.x,p.y))
					tabIndex = i;
			}

			if(tabIndex != -1) {
				// Check if tab close icon is clicked.
				Rectangle closeRect = closeIconRects[tabIndex];
				if (closeRect.contains(p)){
					// Listeners for this property receive the clicked tab index as the old value
					// and -1 as the new value.
					tabPane.firePropertyChange(JClosableTabbedPane.PCL_TABREMOVEICONCLICKED, tabIndex, -1);
				}
			}

		}
	}

}
