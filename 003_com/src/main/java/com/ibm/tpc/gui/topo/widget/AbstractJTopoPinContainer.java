/*
 * Container of pin widgets that forwards every overlay switch to each pin in entityV and always
 * arranges them in one fixed order, whatever arrangement is requested. setArrange sorts entityV
 * with Arrange_Pin, by status, then entity type, then display name, and re-adds the children in
 * that order. Arrange_ByType ranks entities by their class and puts widgets with no focus entity
 * last. Every element of entityV is cast to AbstractJTopoPin or AbstractJTopoEntity, so the
 * container must hold only such widgets.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphEntity;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer;
import com.ibm.tpc.gui.topo.model.bean.GraphOther;
import com.ibm.tpc.gui.topo.model.bean.GraphSRG;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibrary;

import java.awt.LayoutManager;
import java.util.Collections;
import java.util.Comparator;

/**
 * The abstract class to show pinned entities.
 */
public abstract class AbstractJTopoPinContainer extends AbstractJTopoContainer {

    protected Arrange_Pin arrangePin;

    /**
     * The default constructor.
     */
    protected AbstractJTopoPinContainer() {
        this(null, true);
    }

    /**
     * The constructor.
     *
     * @param unitModel
     * @param isWidgetModelListener
     */
    protected AbstractJTopoPinContainer(
                                               ITopoUnitModel unitModel, boolean isWidgetModelListener) {
        super(unitModel, isWidgetModelListener);
        setBorder(new JTopoBorderTop());

        arrangePin = new Arrange_Pin();
    }

    /**
     * Each overlay setter casts every element of entityV to AbstractJTopoPin, so any other kind of
     * element makes the loop throw a ClassCastException partway through.
     */
    public void setOverlayHealthEnabled(boolean b) {
        for (int i = 0; i < entityV.size(); i++) {
            AbstractJTopoPin pin = (AbstractJTopoPin) entityV.elementAt(i);
            pin.setOverlayHealthEnabled(b);
        }
    }

    public void setOverlayPerfEnabled(boolean b) {
        for (int i = 0; i < entityV.size(); i++) {
            AbstractJTopoPin pin = (AbstractJTopoPin) entityV.elementAt(i);
            pin.setOverlayPerfEnabled(b);
        }
    }

    public void setOverlayAlertEnabled(boolean b) {
        for (int i = 0; i < entityV.size(); i++) {
            AbstractJTopoPin pin = (AbstractJTopoPin) entityV.elementAt(i);
            pin.setOverlayAlertEnabled(b);
        }
    }

    public void setOverlayChangeRoverEnabled(boolean b) {
        for (int i = 0; i < entityV.size(); i++) {
            AbstractJTopoPin pin = (AbstractJTopoPin) entityV.elementAt(i);
            pin.setOverlayChangeRoverEnabled(b);
        }
    }

    /**
     * Set the arrange. Pins are always sorted by status, type and display name.
     *
     * @param r the arrange record, not used
     */
    public void setArrange(AbstractJTopoCanvas.ArrangeRecord r) {
        // sort
        Collections.sort(entityV, new Arrange_Pin());

        // show
        removeAll();
        // Removing all children and re-adding them from the sorted vector makes the component
        // order, which is what the layout receives, follow entityV.
        for (int i = 0; i < entityV.size(); i++) {
            AbstractJTopoEntity entity = (AbstractJTopoEntity) entityV.elementAt(i);
            add(entity);
        }

        // refresh
        revalidate();
        // revalidate relayouts the new child order and repaint redraws it.
        repaint();
    }

    protected class Arrange_Pin implements Comparator {

        protected Arrange_ByStatus arrangeByStatus;
        protected Arrange_ByDisplayName arrangeByDisplayName;
        protected Arrange_ByType arrangeByType;

        public Arrange_Pin() {
            super();
            arrangeByStatus = new Arrange_ByStatus(true);
            arrangeByDisplayName = new Arrange_ByDisplayName(true);
            arrangeByType = new Arrange_ByType();
        }

        /**
         * Ties fall through one comparator after another: two pins with equal status, one computer
         * and one switch, compare by type as 0 - 1 = -1, so the computer comes first; pins with
         * the same status and type are ordered by display name.
         */
        public int compare(Object o1, Object o2) {
            int result = arrangeByStatus.compare(o1, o2);
            if (result != 0) {
                return result;
            }

            result = arrangeByType.compare(o1, o2);
            if (result != 0) {
                return result;
            }

            // displayname
            result = arrangeByDisplayName.compare(o1, o2);
            return result;
        }

        public boolean equals(Object obj) {
            return super.equals(obj);
        }
    }

    protected class Arrange_ByType implements Comparator {

        /**
         * The default constructor.
         */
        public Arrange_ByType() {
            super();
        }

        /**
         * A widget without a focus entity sorts after any widget that has one, and two such
         * widgets compare equal.
         */
        public int compare(Object o1, Object o2) {
            AbstractJTopoEntity widget1 = (AbstractJTopoEntity) o1;
            AbstractJTopoEntity widget2 = (AbstractJTopoEntity) o2;

            GraphEntity entity1 = widget1.getFocusEntity();
            GraphEntity entity2 = widget2.getFocusEntity();

            if ((entity1 == null) && (entity2 == null)) {
                return 0;
            } else if (entity1 == null) {
                return 1;
            } else if (entity2 == null) {
                return -1;
            }

            // get type
            int type1 = getType(entity1);
            int type2 = getType(entity2);

            // compare
            int result = type1 - type2;
            return result;
        }

        /**
         * Get integer type of the given graph entity.
         * All instances of <code>GraphOther</code> have the same type.
         *
         * @param entity
         * @return the type rank, or Integer.MAX_VALUE for an unknown type
         */
        protected int getType(GraphEntity entity) {
            // The instanceof tests run in order, so an entity matching more than one bean class
            // takes the first match's rank, and one matching none keeps Integer.MAX_VALUE.
            int type = Integer.MAX_VALUE;

            if (entity instanceof GraphComputer) {
                type = 0;
            } else if (entity instanceof GraphSwitch) {
                type = 1;
            } else if (entity instanceof GraphSubsystem) {
                type = 2;
            } else if (entity instanceof GraphTapeLibrary) {
                type = 3;
            } else if (entity instanceof GraphOther) {
                type = 4;
            } else if (entity instanceof GraphSRG) {
                type = 5;
            }

            return type;
        }

        public boolean equals(Object obj) {
            return super.equals(obj);
        }
    }

    /**
     * The children go to TopoLayoutUtilities.VerticalLayout in the component order set by
     * setArrange.
     */
    protected LayoutManager createDefaultLayout() {
        return new DefaultLayout();
    }

    /**
     * The default layout.
     */
    protected class DefaultLayout extends TopoLayoutUtilities.VerticalLayout {

        public DefaultLayout() {
            super();
        }
    }
}
