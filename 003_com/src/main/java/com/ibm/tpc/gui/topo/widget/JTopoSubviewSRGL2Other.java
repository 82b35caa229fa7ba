/*
 * Builds the topology subview for a group of "other" entities. reattach copies the focused
 * GraphSubviewSRGL2Other bean's name, status, alert data and counts into the shared
 * ITopoGroupModel. It also sets fixed icons and a single summary, then fires one model-changed
 * event. The inner ContainerPanel shows JTopoIconOther children in one square-grid panel, visible
 * only while it holds at least one icon.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphSubviewSRGL2Other;
import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.LayoutManager;

import javax.swing.JPanel;

public class JTopoSubviewSRGL2Other extends AbstractJTopoSubview
{

    @Override
    protected void reattach()
    {
        // Without a focus entity the model is left untouched and no event fires.
        if (this.focusEntity==null) return;

        // The casts assume an other-group bean and an ITopoGroupModel; other types throw
        // ClassCastException.
        GraphSubviewSRGL2Other _groupModelSrc = (GraphSubviewSRGL2Other)focusEntity;
        ITopoGroupModel _iModel = (ITopoGroupModel)widgetModel;
        _iModel.setType(_groupModelSrc.getDisplayName());
        _iModel.setLabel(_groupModelSrc.getDisplayName());
        _iModel.setChangeRoverStatus(_groupModelSrc.getChangeRoverStatus());
        _iModel.setHealth(_groupModelSrc.getHealthStatus());
        _iModel.setAlerted(_groupModelSrc.getIsAlerted());
        _iModel.setAlertCounter(_groupModelSrc.getAlertCounter());
        _iModel.setLastTriggeredAlertTime(_groupModelSrc.getLastTriggeredAlertTime());

        // Set icons
        _iModel.setIconSelected(TopoResource.ICON_OTHERGROUP_16_SELECTED);
        _iModel.setIconUnselected(TopoResource.ICON_OTHERGROUP_16_UNSELECTED);
        _iModel.setIconMissing(TopoResource.ICON_OTHERGROUP_16_MISSING);

        // Set summary info
        _iModel.removeAllSummaries();

        // The summaries were cleared just above, so each reattach leaves exactly one.
        int _total = _groupModelSrc.getNumOfOthers();
        int _unfiltered = _groupModelSrc.getNumOfAbnormalOthers();
        // The same label key is passed for both label arguments.
        _iModel.addSummary(
            new ITopoGroupModel.Summary(
                _total,
                _unfiltered,
                GuiUtil.getString("TOPO_LABEL_ENTITY_OTHER"),
                GuiUtil.getString("TOPO_LABEL_ENTITY_OTHER")));

        // With a single entity kind, the group totals equal the summary counts. For example, 4
        // others with 1 abnormal give a total of 4 and an unfiltered count of 1.
        _iModel.setTotalCount(_total);
        _iModel.setUnfilteredCount(_unfiltered);
        // The model-changed event follows this last setter, so the view sees every field updated
        // in one notification.
        _iModel.setGroupKey(_groupModelSrc.getGroupKey());

        // Fire model change for view layer
        _iModel.fireModelChanged();
    }

    @Override
    protected AbstractJTopoBox.ContainerPanel createContainerPanel(ITopoUnitModel groupModel)
    {
        return new JTopoSubviewSRGL2Other.ContainerPanel(groupModel);
    }

    protected class ContainerPanel extends AbstractJTopoBox.ContainerPanel
    {
        /**
         * The only panel that holds displayed children, laid out as a square grid.
         */
        protected JPanel otherGroupPanel = new JPanel();

        public ContainerPanel(ITopoUnitModel groupModel)
        {
            super(groupModel);

            // Initialize children panels
            otherGroupPanel.setBackground(TopoResource.COLOR_BACKGROUND);
            TopoLayoutUtilities.SquareGridLayout sgl = new TopoLayoutUtilities.SquareGridLayout();
            otherGroupPanel.setLayout(sgl);

            // Initialize internal state
            initState();
        }

        /**
         * Runs from the constructor after the panel has its layout, and again from resetState. It
         * adds the panel to this container, then empties and hides it.
         */
        private void initState()
        {
            add(otherGroupPanel);

            removeAllEntities();
        }

        public void resetState()
        {
            // The superclass reset runs first; initState then re-adds the panel and clears it and
            // entityV.
            super.resetState();

            // Cleanup internal state
            initState();
        }

        public void addEntity(AbstractJTopoEntity entity)
        {
            // Every entity is tracked in entityV, but only JTopoIconOther instances are shown.
            entityV.add(entity);

            if (entity instanceof JTopoIconOther)
            {
                otherGroupPanel.setVisible(true);
                otherGroupPanel.add(entity);
            }
        }

        public void removeEntity(AbstractJTopoEntity entity)
        {
            entityV.remove(entity);

            if (entity instanceof JTopoIconOther)
            {
                otherGroupPanel.remove(entity);
                // The panel hides again once its last icon is removed.
                otherGroupPanel.setVisible((otherGroupPanel.getComponentCount() > 0));
            }
        }

        public void removeAllEntities()
        {
            // Empties the tracked list and the panel, which stays hidden until the next icon is
            // added.
            entityV.clear();

            otherGroupPanel.removeAll();
            otherGroupPanel.setVisible(false);
        }

        protected LayoutManager createDefaultLayout()
        {
            // The container uses a horizontal layout with margin 15, spacing 40 and alignment 0.
            return new DefaultLayout();
        }

        protected class DefaultLayout extends TopoLayoutUtilities.HorizontalLayout
        {
            public DefaultLayout()
            {
                this.setMargin(15);
                this.setSpacing(40);
                this.setAlignment(0);
            }
        }
    }
}
