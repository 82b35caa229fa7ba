/*
 * Builds a node from two child panels stacked vertically: a title panel on top and an entity
 * container below, both built on this node's model. Session, data, change, overlay and arrange
 * calls go to both panels, while entity calls go only to the container panel. The node's own
 * border shows the highlight state. Its connecting point comes from the title panel, offset by the
 * node's location.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphEntity;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.border.Border;

public abstract class AbstractJTopoContainerWithTitle extends AbstractJTopoNode {
	protected TitlePanel titlePanel;
	protected ContainerPanel containerPanel;

	/** Constructor */
	protected AbstractJTopoContainerWithTitle() {
		this(null, true);
	}

	/** Constructor */
	protected AbstractJTopoContainerWithTitle(ITopoNodeModel nodeModel, boolean sWidgetModelListener) {
		super(nodeModel, sWidgetModelListener);

		// The panels are built on the model this node holds rather than on the raw argument, which
		// may be null.
		nodeModel = (ITopoNodeModel) widgetModel; // for real object

		titlePanel = new TitlePanel(nodeModel);
		// createContainerPanel is called from the constructor, so an override runs before any
		// subclass field initializers.
		containerPanel = createContainerPanel(nodeModel);

		initState();
	}

	private void initState() {
		titlePanel.setLogicalParent(this);
		containerPanel.setLogicalParent(this);

		add(titlePanel); // title panel first
		add(containerPanel);
	}

	// Override
	public void resetState() {
		// The same two panel objects are reset and added again rather than replaced.
		super.resetState();
		titlePanel.resetState();
		containerPanel.resetState();
		initState();
	}

	// Override
	public void setSessionModel(AbstractJTopoCanvas canvas, String scope) {
		super.setSessionModel(canvas, scope);
		titlePanel.setSessionModel(canvas, scope);
		containerPanel.setSessionModel(canvas, scope);
	}

	// Override
	public void setDataModel(GraphEntity focusEntity) {
		super.setDataModel(focusEntity);
		titlePanel.setDataModel(focusEntity);
		containerPanel.setDataModel(focusEntity);
	}

	public TitlePanel getTitlePanel() {
		return titlePanel;
	}

	public ContainerPanel getContainerPanel() {
		return containerPanel;
	}

	// Override
	public void modelChanged() {
		// modelChanged and highlightChanged refresh the border first, while selectionChanged
		// leaves it alone.
		modelChanged_setHighlight();
		titlePanel.modelChanged();
		containerPanel.modelChanged();
	}

	// Override
	public void selectionChanged() {
		// we do not setHighlight here
		titlePanel.selectionChanged();
		containerPanel.selectionChanged();
	}

	public void highlightChanged() {
		modelChanged_setHighlight();
		titlePanel.highlightChanged();
		containerPanel.highlightChanged();
	}

	protected void modelChanged_setHighlight() {
		// The node's model must implement ITopoEntityModel, or this cast throws
		// ClassCastException.
		ITopoEntityModel entityModel = (ITopoEntityModel) widgetModel;

		Border border = null;
		if (entityModel.isHighlighted()) {
			border = TopoResource.BORDER_CONTAINERHIGHLIGHTED;
		} else {
			border = TopoResource.BORDER_CONTAINERUNHIGHLIGHTED;
		}
		setBorder(border);
	}

	// Override
	protected Point getConnectingPoint() {
		// Treats the title's point as relative to this node and offsets it by the node's location:
		// a node at (100, 40) with a title point of (30, 10) gives (130, 50).
		Point p2 = titlePanel.getConnectingPoint();

		// return a point in parent's coordinate
		Point p = new Point(getX() + p2.x, getY() + p2.y);
		return p;
	}

	public Vector getEntities() {
		return containerPanel.getEntities();
	}

	public boolean isContainEntity(AbstractJTopoEntity entity) {
		return containerPanel.isContainEntity(entity);
	}

	public void addEntity(AbstractJTopoEntity entity) {
		containerPanel.addEntity(entity);
	}

	public void removeEntity(AbstractJTopoEntity entity) {
		containerPanel.removeEntity(entity);
	}

	public void removeAllEntities() {
		containerPanel.removeAllEntities();
	}

	// Overlays
	// Override
	public void setOverlayHealthEnabled(boolean b) {
		titlePanel.setOverlayHealthEnabled(b);
		containerPanel.setOverlayHealthEnabled(b);
	}

	// Override
	public void setOverlayPerfEnabled(boolean b) {
		titlePanel.setOverlayPerfEnabled(b);
		containerPanel.setOverlayPerfEnabled(b);
	}

	// Override
	public void setOverlayAlertEnabled(boolean b) {
		titlePanel.setOverlayAlertEnabled(b);
		containerPanel.setOverlayAlertEnabled(b);
	}

	// Override
	public void setOverlayChangeRoverEnabled(boolean b) {
		titlePanel.setOverlayChangeRoverEnabled(b);
		containerPanel.setOverlayChangeRoverEnabled(b);
	}

	public void setArrange(AbstractJTopoCanvas.ArrangeRecord uniqueKey) {
		titlePanel.setArrange(uniqueKey);
		containerPanel.setArrange(uniqueKey);
	}

	protected class TitlePanel extends AbstractJTopoGroupTitle {
		public TitlePanel(ITopoNodeModel nodeModel) {
			super(nodeModel, false);
		}

		// Override
		protected void reattach() {
			// Do nothing
		}

	}

	// Extensible
	protected ContainerPanel createContainerPanel(ITopoUnitModel unitModel) {
		// The default panel is built on the model passed in, which the constructor takes from this
		// node.
		return new ContainerPanel(unitModel);
	}

	/**
	 * The outer node forwards its change, overlay and arrange calls to this panel.
	 */
	protected class ContainerPanel extends AbstractJTopoContainer {
		public ContainerPanel(ITopoUnitModel unitModel) {
			super(unitModel, false);
		}

		// Override
		protected void reattach() {
			// Do nothing
		}
	}

	/** Stacks the title panel above the container panel */
	protected class DefaultLayout implements LayoutManager {
		public DefaultLayout() {
		}

		public void addLayoutComponent(String name, Component comp) {
		}

		public void removeLayoutComponent(Component comp) {
		}

		/**
		 * Width is the wider of the two panels and height is their sum, each plus the insets.
		 * Insets of 2 with a 120x20 title and an 80x60 container give 124 by 84.
		 */
		public Dimension preferredLayoutSize(Container parent) {
			Dimension dim = new Dimension(0, 0);
			Insets insets = parent.getInsets();
			dim.width += insets.left + insets.right;
			dim.height += insets.top + insets.bottom;

			int w = 0;
			int h = 0;

			Dimension d = titlePanel.getPreferredSize();
			w += d.width;
			h += d.height;

			Dimension d1 = containerPanel.getPreferredSize();
			w = d1.width > w ? d1.width : w;
			h += d1.height;

			dim.width += w;
			dim.height += h;
			return dim;
		}

		public Dimension minimumLayoutSize(Container parent) {
			return preferredLayoutSize(parent);
		}

		public void layoutContainer(Container parent) {
			Insets insets = parent.getInsets();
			int nextX = insets.left;
			int nextY = insets.top;

			Dimension d = titlePanel.getPreferredSize();
			Rectangle r = new Rectangle();
			r.x = nextX;
			r.y = nextY;
			// The title is stretched to the full inner width but keeps its preferred height.
			r.width = parent.getWidth() - insets.left - insets.right;
			r.height = d.height;
			titlePanel.setBounds(r);

			nextY += titlePanel.getHeight();

			Dimension d1 = containerPanel.getPreferredSize();
			Rectangle r1 = new Rectangle();
			r1.x = nextX;
			r1.y = nextY;
			// The container takes the title's width rather than its own preferred width, and keeps
			// its preferred height, so it does not stretch into any extra height.
			r1.width = titlePanel.getWidth();
			r1.height = d1.height;
			containerPanel.setBounds(r1);
		}
	}

	// Override
	protected LayoutManager createDefaultLayout() {
		return new DefaultLayout();
	}

}
