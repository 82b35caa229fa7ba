package com.ibm.tpc.gui.topo.widget;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Line2D;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * It's a bracket line with 3 lines.
 */
public abstract class AbstractJTopoBracketLine extends AbstractJTopoLine {
	/**
	 * Vertical shift added to the "from" end after it is moved to the top edge of its unit; zero
	 * puts the end exactly on that top edge.
	 */
	protected int fromYOffset;
	protected int toYOffset;

	/**
	 * Bracket index; each step moves the vertical segment 5 more pixels right so brackets sharing
	 * an edge do not overlap.
	 */
	protected int slot;

	/** Constructor */
	protected AbstractJTopoBracketLine() {
		this(null, true);
	}

	/** Constructor */
	protected AbstractJTopoBracketLine(ITopoAssociationModel assModel, boolean sWidgetModelListener) {
		super(assModel, sWidgetModelListener);
		initState();
	}

	private void initState() {
		fromYOffset = 0;
		toYOffset = 0;
		slot = 0;
	}

	// Override
	public void resetState() {
		super.resetState();
		initState();
	}

	/**
	 * Get y offset of "from" point of the line.
	 *
	 * @return The y offset of "from" point of the line.
	 */
	public int getFromYOffset() {
		return fromYOffset;
	}

	/**
	 * Set y offset of "from" point of the line.
	 *
	 * @param fromYOffset -
	 *            y offset of "from" point of the line.
	 */
	public void setFromYOffset(int fromYOffset) {
		this.fromYOffset = fromYOffset;
	}

	/**
	 * Get y offset of "to" point of the line.
	 *
	 * @return The y offset of "to" point of the line.
	 */
	public int getToYOffset() {
		return toYOffset;
	}

	/**
	 * Set y offset of "to" point of the line.
	 *
	 * @param toYOffset -
	 *            y offset of "to" point of the line.
	 */
	public void setToYOffset(int toYOffset) {
		this.toYOffset = toYOffset;
	}

	/**
	 * Get the slot of the bracket line.
	 *
	 * @return the slot of the bracket line.
	 */
	public int getSlot() {
		return slot;
	}

	/**
	 * Set the slot of the bracket line.
	 *
	 * @param slot -
	 *            the slot to set
	 */
	public void setSlot(int slot) {
		this.slot = slot;
	}

	// Override
	protected LayoutManager createDefaultLayout() {
		return new DefaultLayout();
	}

	protected class DefaultLayout implements LayoutManager {
		protected int gap = 20;

		public void addLayoutComponent(String name, Component comp) {
		}

		public void removeLayoutComponent(Component comp) {
		}

		public Dimension preferredLayoutSize(Container parent) {
			return new Dimension(0, 0);
		}

		public Dimension minimumLayoutSize(Container parent) {
			return preferredLayoutSize(parent);
		}

		public void layoutContainer(Container parent) {
			// The first pass only reserves a 1x1 bounds; the real geometry is computed on a later
			// pass once the units are sized.
			if (firstPassOfLayout) {
				// Set a point bounds on the first pass
				setBounds(0, 0, 1, 1);
				return;
			}

			try {
				ITopoAssociationModel assModel = (ITopoAssociationModel) widgetModel;
				if (assModel == null)
					return;

				AbstractJTopoUnit from = assModel.getFromWidget().getLastVisibleUnit();
				AbstractJTopoUnit to = assModel.getToWidget().getLastVisibleUnit();

				JPanel canvasRoot = canvas.getCanvasRoot();

				// When both ends resolve to the same visible unit there is nothing to draw, and
				// the last computed bounds and segments are left as they are.
				if (from != to) {

					Point fromP = null;
					Point toP = null;

					fromP = from.getConnectingPoint();
					// The connecting point is moved up by half the unit height, then down by the
					// offset; with a height of 40 and an offset of 0 the end sits 20 pixels above
					// the connecting point.
					fromP.y += -(from.getHeight() / 2) + fromYOffset;
					toP = to.getConnectingPoint();
					toP.y += -(to.getHeight() / 2) + toYOffset;

					// Convert fromP/toP to canvasRoot's coordinates, which also
					// works when their parents are in drilled down panels.
					fromP = SwingUtilities.convertPoint(from.getParent(), fromP, canvasRoot);
					toP = SwingUtilities.convertPoint(to.getParent(), toP, canvasRoot);

					setBracketLine(fromP, toP, slot);
				}
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}

		/**
		 * Builds three segments p1 to p3, p3 to p4 and p4 to p2, plus a 4x4 dot at each end, all
		 * relative to the widget's own bounds.
		 */
		protected void setBracketLine(Point p1, Point p2, int slot) {
			try {
				int xBase = 50;
				int xGap = 5;
				// With slot 2 the vertical segment sits 50 + 5 * 2 = 60 pixels right of the left
				// edge of the union box.
				int xOffset = xBase + xGap * slot;

				Rectangle r1 = new Rectangle(p1.x - 2, p1.y - 2, 4, 4);
				Rectangle r2 = new Rectangle(p2.x - 2, p2.y - 2, 4, 4);
				Rectangle r = r1.union(r2);

				// p3 and p4 share one x, so the middle segment is vertical whatever the x of
				// either end.
				Point p3 = new Point(r.x + xOffset, p1.y);
				Point p4 = new Point(r.x + xOffset, p2.y);

				// enlarge the reserved width
				r.setBounds(r.x, r.y, Math.max(r.width, xOffset + 5), r.height);

				// The segment coordinates below subtract r.x and r.y, so they depend on r having
				// been widened first.
				setBounds(r);

				lineV.removeAllElements();
				lineV.add(new Line2D.Float(p1.x - r.x, p1.y - r.y, p3.x - r.x, p3.y - r.y));
				lineV.add(new Line2D.Float(p3.x - r.x, p3.y - r.y, p4.x - r.x, p4.y - r.y));
				lineV.add(new Line2D.Float(p4.x - r.x, p4.y - r.y, p2.x - r.x, p2.y - r.y));
				dot1.setRect(r1.x - r.x, r1.y - r.y, r1.width, r1.height);
				dot2.setRect(r2.x - r.x, r2.y - r.y, r2.width, r2.height);

			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
	}

}
