/*
 * Poster box whose tabs are its entities: the tab methods are aliases for the inherited entity
 * methods, and createContainerPanel supplies a ContainerPanel that splits each tab into an index
 * entry and a body. ContainerPanel keeps entityV and two child panels in step. Adding a tab puts
 * the tab into indexPanel and its getBodyPanel() into bodyPanel, and removing it takes both out
 * and hides each panel once it is empty. setArrange sorts by display name or status according to
 * the record and rebuilds both panels in the sorted order. Every entity is cast to
 * AbstractJTopoPosterTab, so only tabs may be added.
 */
package com.ibm.tpc.gui.topo.widget;

import java.awt.LayoutManager;
import java.util.Collections;
import java.util.Vector;

import javax.swing.JPanel;

/**
 * The abstract class to represent a poster.
 */
public abstract class AbstractJTopoPoster extends AbstractJTopoBox {

    /**
     * The default constructor.
     */
    protected AbstractJTopoPoster() {
        this(null, true);
    }

    /**
     * The constructor.
     *
     * @param groupModel
     */
    protected AbstractJTopoPoster(ITopoGroupModel groupModel, boolean isWidgetModelListener) {
        super(groupModel, isWidgetModelListener);
    }

    public Vector getTabs() {
        return getEntities();
    }

    public boolean isContainTab(AbstractJTopoPosterTab tab) {
        return isContainEntity(tab);
    }

    public void addTab(AbstractJTopoPosterTab tab) {
        addEntity(tab);
    }

    public void removeTab(AbstractJTopoPosterTab tab) {
        removeEntity(tab);
    }

    public void removeAllTabs() {
        removeAllEntities();
    }

    /**
     * Overrides the box's factory so the box builds this tab-aware panel instead of the plain one.
     */
    protected AbstractJTopoBox.ContainerPanel createContainerPanel(ITopoUnitModel unitModel) {
        return new ContainerPanel(unitModel);
    }

    /**
     * The container panel inside a box.
     */
    protected class ContainerPanel extends AbstractJTopoBox.ContainerPanel {

        // gui
        protected JPanel indexPanel;
        protected JPanel bodyPanel;

        public ContainerPanel(ITopoUnitModel unitModel) {
            super(unitModel);

            // gui
            indexPanel = new IndexPanel();
            bodyPanel = new BodyPanel();

            // init
            initState();
        }

        /**
         * Empties both panels and adds them to this panel, index first; the constructor calls it,
         * and resetState calls it again after the superclass reset.
         */
        private void initState() {
            indexPanel.removeAll();
            bodyPanel.removeAll();
            add(indexPanel);
            add(bodyPanel);
        }

        public void resetState() {
            super.resetState();
            initState();
        }

        public JPanel getIndexPanel() {
            return indexPanel;
        }

        public JPanel getBodyPanel() {
            return bodyPanel;
        }

        /**
         * Appending the tab to indexPanel and its body to bodyPanel keeps both panels' children in
         * entityV order; both panels are then shown, even if they had been hidden by an earlier
         * removal.
         */
        public void addEntity(AbstractJTopoEntity entity) {
            // add data
            entityV.add(entity);

            // add gui
            AbstractJTopoPosterTab tab = (AbstractJTopoPosterTab) entity;
            indexPanel.add(tab);
            indexPanel.setVisible(true);
            bodyPanel.add(tab.getBodyPanel());
            bodyPanel.setVisible(true);
        }

        /**
         * The tab and its body are removed separately, and each panel's visibility follows its own
         * remaining child count, so removing the last tab hides both panels.
         */
        public void removeEntity(AbstractJTopoEntity entity) {
            // remove data
            entityV.remove(entity);

            // remove gui
            AbstractJTopoPosterTab tab = (AbstractJTopoPosterTab) entity;
            indexPanel.remove(tab);
            indexPanel.setVisible(indexPanel.getComponentCount() > 0);
            bodyPanel.remove(tab.getBodyPanel());
            bodyPanel.setVisible(bodyPanel.getComponentCount() > 0);
        }

        /**
         * Data and both panels are cleared together, and both panels are hidden because nothing is
         * left to show.
         */
        public void removeAllEntities() {
            // clear data
            entityV.clear();

            // remove gui
            indexPanel.removeAll();
            indexPanel.setVisible(false);
            bodyPanel.removeAll();
            bodyPanel.setVisible(false);
        }

        /**
         * Set the arrange.
         *
         * @param r the arrange record holding the sort property and order
         */
        public void setArrange(AbstractJTopoCanvas.ArrangeRecord r) {
            // sort
            Integer prop = r.getProp();
            boolean asc = r.isAsc();
            // Only ARRANGE_DISPLAYNAME and ARRANGE_STATUS are handled; any other property returns
            // here without rebuilding anything, so the current order stays.
            if (TopoConstant.ARRANGE_DISPLAYNAME.equals(prop)) {
                Collections.sort(entityV, new Arrange_ByDisplayName(asc));
            } else if (TopoConstant.ARRANGE_STATUS.equals(prop)) {
                Collections.sort(entityV, new Arrange_ByStatus(asc));
            } else {
                return;
            }

            // show
            indexPanel.removeAll();
            bodyPanel.removeAll();
            for (int i = 0; i < entityV.size(); i++) {
                AbstractJTopoPosterTab tab = (AbstractJTopoPosterTab) entityV.elementAt(i);
                indexPanel.add(tab);
                bodyPanel.add(tab.getBodyPanel());
            }
            // Visibility is set from the child counts, so rearranging an empty poster leaves both
            // panels hidden.
            indexPanel.setVisible(indexPanel.getComponentCount() > 0);
            bodyPanel.setVisible(bodyPanel.getComponentCount() > 0);

            // refresh
            revalidate();
            repaint();
        }

        /**
         * The index panel for storing tab indexes.
         */
        protected class IndexPanel extends JPanel {

            public IndexPanel() {
                super();
                setBackground(TopoResource.COLOR_BACKGROUND);
                setLayout(createDefaultLayout());
            }

            protected LayoutManager createDefaultLayout() {
                return new DefaultLayout();
            }

            /**
             * The default layout.
             */
            protected class DefaultLayout
                        extends TopoLayoutUtilities.VerticalGridLayout {

                public DefaultLayout() {
                    super(8);
                }
            }
        }

        /**
         * The body panel to display the content of a tab.
         */
        protected class BodyPanel extends JPanel {

            public BodyPanel() {
                super();
                setBackground(TopoResource.COLOR_BACKGROUND);
                // The body panel gets a top border built from the values 2 and 5, which separates
                // it from the index panel above.
                setBorder(new JTopoBorderTop(2, 5));
                setLayout(createDefaultLayout());
            }

            protected LayoutManager createDefaultLayout() {
                return new DefaultLayout();
            }

            /**
             * The default layout.
             */
            protected class DefaultLayout
                        extends TopoLayoutUtilities.VerticalLayout {

                public DefaultLayout() {
                    super();
                }
            }
        }

        /**
         * The default layout.
         */
        protected class DefaultLayout
                    extends TopoLayoutUtilities.VerticalLayout {

            public DefaultLayout() {
                super();
            }
        }

        /**
         * This layout receives indexPanel and then bodyPanel, the order in which initState adds
         * them.
         */
        protected LayoutManager createDefaultLayout() {
            return new DefaultLayout();
        }
    }
}
