/*
 * Builds the topology subview for a group of SRGs. reattach copies the focused
 * GraphSubviewSRGL2SRG bean into the shared ITopoGroupModel, with fixed icons and two summaries,
 * parent SRGs then child SRGs. It then sets the combined counts and fires one model-changed event.
 * The inner ContainerPanel places JTopoBoxSRGGroup children in a single horizontal panel, visible
 * only while it holds at least one box.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphSubviewSRGL2SRG;
import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.LayoutManager;

import javax.swing.JPanel;

public class JTopoSubviewSRGL2SRG extends AbstractJTopoSubview
{

    @Override
    protected void reattach()
    {
        // With no focus entity the model keeps its old values and no event is fired.
        if (this.focusEntity==null) return;

        // The casts assume an SRG-group bean and an ITopoGroupModel; other types throw
        // ClassCastException.
        GraphSubviewSRGL2SRG _groupModelSrc = (GraphSubviewSRGL2SRG)focusEntity;
        ITopoGroupModel _iModel = (ITopoGroupModel)widgetModel;
        _iModel.setType(_groupModelSrc.getDisplayName());
        _iModel.setLabel(_groupModelSrc.getDisplayName());
        _iModel.setChangeRoverStatus(_groupModelSrc.getChangeRoverStatus());
        _iModel.setHealth(_groupModelSrc.getHealthStatus());
        _iModel.setAlerted(_groupModelSrc.getIsAlerted());
        _iModel.setAlertCounter(_groupModelSrc.getAlertCounter());
        _iModel.setLastTriggeredAlertTime(_groupModelSrc.getLastTriggeredAlertTime());

        // Set icons
        _iModel.setIconSelected(TopoResource.ICON_SRGGROUP_16_SELECTED);
        _iModel.setIconUnselected(TopoResource.ICON_SRGGROUP_16_UNSELECTED);
        _iModel.setIconMissing(TopoResource.ICON_SRGGROUP_16_MISSING);

        // Set summary info
        _iModel.removeAllSummaries();

        // The summaries were cleared just above, so each reattach leaves exactly two, parent SRGs
        // before child SRGs.
        int _totalParentSrg = _groupModelSrc.getNumOfParentSRGs();
        int _unfilteredParentSrg = _groupModelSrc.getNumOfAbnormalParentSRGs();
        _iModel.addSummary(
            new ITopoGroupModel.Summary(
                _totalParentSrg,
                _unfilteredParentSrg,
                GuiUtil.getString("TOPO_LABEL_ENTITY_PARENTSRG"),
                GuiUtil.getString("TOPO_LABEL_ENTITY_PARENTSRGS")));

        int _totalChildSrg = _groupModelSrc.getNumOfChildSRGs();
        int _unfilteredChildSrg = _groupModelSrc.getNumOfAbnormalChildSRGs();
        _iModel.addSummary(
            new ITopoGroupModel.Summary(
                _totalChildSrg,
                _unfilteredChildSrg,
                GuiUtil.getString("TOPO_LABEL_ENTITY_CHILDSRG"),
                GuiUtil.getString("TOPO_LABEL_ENTITY_CHILDSRGS")));

        // The totals combine parent and child counts. For example, 2 parents (0 abnormal) and 6
        // children (1 abnormal) give a total of 8 and an unfiltered count of 1.
        _iModel.setTotalCount(_totalParentSrg + _totalChildSrg);
        _iModel.setUnfilteredCount(_unfilteredParentSrg + _unfilteredChildSrg);
        // The model-changed event comes after this last setter, so listeners see one complete
        // update.
        _iModel.setGroupKey(_groupModelSrc.getGroupKey());

        // Fire model change for view layer
        _iModel.fireModelChanged();
    }

    @Override
    protected AbstractJTopoBox.ContainerPanel createContainerPanel(ITopoUnitModel groupModel)
    {
        return new JTopoSubviewSRGL2SRG.ContainerPanel(groupModel);
    }

    protected class ContainerPanel extends AbstractJTopoBox.ContainerPanel
    {
        /**
         * The only panel for displayed children.
         */
        protected JPanel srgGroupPanel = new JPanel();

        public ContainerPanel(ITopoUnitModel groupModel)
        {
            super(groupModel);

            // Initialize children panels
            srgGroupPanel.setBackground(TopoResource.COLOR_BACKGROUND);
            TopoLayoutUtilities.HorizontalLayout hl0 = new TopoLayoutUtilities.HorizontalLayout();
            // Unlike the container's own layout, this HorizontalLayout keeps its default settings.
            srgGroupPanel.setLayout(hl0);

            // Initialize internal state
            initState();
        }

        /**
         * Runs from the constructor after the panel has its layout, and from resetState. It adds
         * the panel to this container, then empties and hides it.
         */
        private void initState()
        {
            add(srgGroupPanel);

            removeAllEntities();
        }

        public void resetState()
        {
            // The superclass reset runs first; initState then re-adds and clears the panel and
            // entityV.
            super.resetState();

            // Cleanup internal state
            initState();
        }

        public void addEntity(AbstractJTopoEntity entity)
        {
            // Every entity is tracked in entityV, but only JTopoBoxSRGGroup instances are
            // displayed.
            entityV.add(entity);

            if (entity instanceof JTopoBoxSRGGroup)
            {
                srgGroupPanel.setVisible(true);
                srgGroupPanel.add(entity);
            }
        }

        public void removeEntity(AbstractJTopoEntity entity)
        {
            entityV.remove(entity);

            if (entity instanceof JTopoBoxSRGGroup)
            {
                srgGroupPanel.remove(entity);
                // The panel hides once its last box is removed.
                srgGroupPanel.setVisible((srgGroupPanel.getComponentCount() > 0));
            }
        }

        public void removeAllEntities()
        {
            // Empties the tracked list and the panel, which stays hidden until addEntity shows it.
            entityV.clear();

            srgGroupPanel.removeAll();
            srgGroupPanel.setVisible(false);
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
