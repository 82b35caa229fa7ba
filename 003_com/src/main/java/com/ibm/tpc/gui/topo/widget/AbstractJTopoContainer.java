/*
 * Keeps a list of child entity widgets in step with the Swing children, so every entity is added
 * to or removed from both. setArrange sorts that list with one of two comparators, by display name
 * or by health status. It then removes and re-adds every child in the sorted order, so the square
 * grid layout places them again. When ascending, the comparators put entities with no focus entity
 * last; when descending, they flip every result.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphEntity;

import java.awt.LayoutManager;
import java.text.CollationKey;
import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

public abstract class AbstractJTopoContainer extends AbstractJTopoUnit {
	/**
	 * Ordered entity list. Its order is the order in which setArrange re-adds the children, so
	 * after a sort it decides the child order the layout sees.
	 */
	protected Vector entityV;

	/** Constructor */
	protected AbstractJTopoContainer() {
		this(null, true);
	}

	/** Constructor */
	protected AbstractJTopoContainer(ITopoUnitModel unitModel, boolean sWidgetModelListener) {
		super(unitModel, sWidgetModelListener);

		entityV = new Vector();
		initState();
	}

	/**
	 * Runs from the constructor and from resetState. Clearing the list and removing every child
	 * together keeps the two in step.
	 */
	private void initState() {
		entityV.clear();
		removeAll();
	}

	// Override
	public void resetState() {
		super.resetState();
		initState();
	}

	// Override
	protected Object createWidgetModel() {
		return new DefaultTopoUnitModel();
	}

	/**
	 * Returns the live vector, not a copy, so a caller's edits change the container's list without
	 * touching its Swing children.
	 */
	public Vector getEntities() {
		return entityV;
	}

	public boolean isContainEntity(AbstractJTopoEntity entity) {
		return entityV.contains(entity);
	}

	public void addEntity(AbstractJTopoEntity entity) {
		entityV.add(entity);
		add(entity);
	}

	public void removeEntity(AbstractJTopoEntity entity) {
		entityV.remove(entity);
		remove(entity);
	}

	public void removeAllEntities() {
		entityV.clear();
		removeAll();
	}

	// Overlays
	// Override
	public void setOverlayHealthEnabled(boolean b) {

	}

	// Override
	public void setOverlayPerfEnabled(boolean b) {

	}

	// Override
	public void setOverlayAlertEnabled(boolean b) {

	}

	// Override
	public void setOverlayChangeRoverEnabled(boolean b) {

	}

	// Arrange
	public void setArrange(AbstractJTopoCanvas.ArrangeRecord r) {
		Integer prop = r.getProp();
		boolean asc = r.isAsc();
		// Any other property returns at once, leaving both the list and the children untouched.
		if (TopoConstant.ARRANGE_DISPLAYNAME.equals(prop)) {
			Collections.sort(entityV, new Arrange_ByDisplayName(asc));
		} else if (TopoConstant.ARRANGE_STATUS.equals(prop)) {
			Collections.sort(entityV, new Arrange_ByStatus(asc));
		} else {
			return;
		}

		// Removing and re-adding gives the components the same order as the sorted list;
		// revalidate then lays them out again and repaint redraws them.
		removeAll();
		for (int i = 0; i < entityV.size(); i++) {
			AbstractJTopoEntity entity = (AbstractJTopoEntity) entityV.elementAt(i);
			add(entity);
		}
		revalidate();
		repaint();
	}

	protected class Arrange_ByDisplayName implements Comparator {
		protected boolean sort_asc;

		public Arrange_ByDisplayName(boolean sort_asc) {
			this.sort_asc = sort_asc;
		}

		public int compare(Object o1, Object o2) {
			AbstractJTopoEntity widget1 = (AbstractJTopoEntity) o1;
			AbstractJTopoEntity widget2 = (AbstractJTopoEntity) o2;

			GraphEntity entity1 = widget1.getFocusEntity();
			GraphEntity entity2 = widget2.getFocusEntity();

			int result = 0;

			// Three keys are tried in turn: sorting value, then collation key, then equal. done
			// records that a key has already settled the result.
			boolean done = true;
			if (entity1 == null && entity2 == null) {
				result = 0; // same
			} else if (entity1 == null) {
				result = 1; // null to tail
			} else if (entity2 == null) {
				result = -1; // null to tail
			} else {
				done = false;
			}

			if (!done) {
				done = true;
				// Try with the sorting value
				Comparable c1 = entity1.getSortingValue();
				Comparable c2 = entity2.getSortingValue();
				if (c1 != null && c2 != null) {
					result = c1.compareTo(c2);
				} else if (c1 != null) {
					// move non-null to head
					result = -1;
				} else if (c2 != null) {
					// move non-null to head
					result = 1;
				} else {
					// Deal with below
					done = false;
				}
			}

			if (!done) {
				done = true;
				// Deal with collation key
				CollationKey k1 = entity1.getCollationKey();
				CollationKey k2 = entity2.getCollationKey();
				if (k1 != null && k2 != null) {
					result = k1.compareTo(k2);
				} else if (k1 != null) {
					// move non-null to head
					result = -1;
				} else if (k2 != null) {
					// move non-null to head
					result = 1;
				} else {
					done = false;
				}
			}

			if (!done) {
				// final
				result = 0;
			}

			// The negation also flips the null rules, so in descending order entries lacking a
			// focus entity, sorting value or collation key come first: one null focus entity gives
			// 1, which becomes -1.
			if (!sort_asc) {
				result = -result;
			}

			return result;

		}

		public boolean equals(Object obj) {
			return super.equals(obj);
		}

	}

	protected class Arrange_ByStatus implements Comparator {
		protected boolean sort_asc;

		public Arrange_ByStatus(boolean sort_asc) {
			this.sort_asc = sort_asc;
		}

		public int compare(Object o1, Object o2) {
			AbstractJTopoEntity widget1 = (AbstractJTopoEntity) o1;
			AbstractJTopoEntity widget2 = (AbstractJTopoEntity) o2;

			GraphEntity entity1 = widget1.getFocusEntity();
			GraphEntity entity2 = widget2.getFocusEntity();

			if (entity1 == null && entity2 == null) {
				return 0; // same
			} else if (entity1 == null) {
				return 1; // null to tail
			} else if (entity2 == null) {
				return -1; // null to tail
			}

			// Ties and two null statuses give 0, and Collections.sort is stable, so those entities
			// keep their previous order.
			Integer x1 = entity1.getHealthStatus();
			Integer x2 = entity2.getHealthStatus();
			int result = 0;
			if (x1 != null && x2 != null) {
				result = x1.compareTo(x2);
			} else if (x1 != null) {
				// move non-null to head
				result = -1;
			} else if (x2 != null) {
				// move non-null to head
				result = 1;
			}

			if (!sort_asc) {
				result = -result;
			}

			return result;
		}

		public boolean equals(Object obj) {
			return super.equals(obj);
		}
	}

	// Override
	protected LayoutManager createDefaultLayout() {
		return new DefaultLayout();
	}

	protected class DefaultLayout extends TopoLayoutUtilities.SquareGridLayout {
		public DefaultLayout() {
		}

	}

}
