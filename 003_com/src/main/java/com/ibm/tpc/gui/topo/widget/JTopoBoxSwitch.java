/*
 * Builds the topology box for one switch. reattach turns the focused GraphSwitch into labels,
 * statuses, icons and FC port summary rows. ContainerPanel lays the switch's FC port widgets out
 * in three vertical columns, chosen from each port's scope: Initiator ports go left, Target ports
 * right and all others center. Adding, removing and clearing keep entityV and the columns in step
 * and hide any column that holds no ports.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphFCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.LayoutManager;

import javax.swing.JPanel;

public class JTopoBoxSwitch extends AbstractJTopoBox
{

    /* (non-Javadoc)
     * @see com.ibm.tpc.gui.topo.widget.AbstractJTopoBox#reattach()
     */
    protected void reattach()
    {
        // Nothing is focused, so the model is left as it was and no change event is sent.
        if (focusEntity == null)
        {
            return;
        }

        GraphSwitch sw = (GraphSwitch) focusEntity;
        ITopoGroupModel groupModel = (ITopoGroupModel) widgetModel;

        groupModel.setType(GuiUtil.getString("TOPO_LABEL_ENTITY_SWITCH")); //$NON-NLS-1$
        groupModel.setLabel(sw.getDisplayName());
        groupModel.setChangeRoverStatus(sw.getChangeRoverStatus());
        groupModel.setHealth(sw.getHealthStatus());
        groupModel.setPerf(sw.getPerfStatus());
        groupModel.setAlerted(sw.getIsAlerted());
        groupModel.setAlertCounter(sw.getAlertCounter());
        groupModel.setLastTriggeredAlertTime(sw.getLastTriggeredAlertTime());

        // icon
        groupModel.setIconSelected(TopoResource.ICON_SWITCH_16_SELECTED);
        groupModel.setIconUnselected(TopoResource.ICON_SWITCH_16_UNSELECTED);
        groupModel.setIconMissing(TopoResource.ICON_SWITCH_16_MISSING);

        // Clearing first keeps repeated reattach calls from stacking summary rows.
        groupModel.removeAllSummaries();

        int fcportUsedTotal = sw.getNumOfFCPortsInUse();
        int fcportUsedUnfiltered = sw.getNumOfAbnormalFCPortsInUse();
        int fcportEmptyTotal = sw.getNumOfFCPortsEmpty();
        int fcportEmptyUnfiltered = sw.getNumOfAbnormalFCPortsEmpty();
        // In a plan preview scope, only one summary row is shown: the in-use ports under the plain
        // port labels. Otherwise there are two rows, in-use and unused. Each label is formed from
        // a prefix word, a space and the port label.
        if(sw.containScope("PlanPreview"))
        {
            groupModel.addSummary(new ITopoGroupModel.Summary(fcportUsedTotal, fcportUsedUnfiltered, GuiUtil.getString("TOPO_LABEL_ENTITY_FCPORT"),
                GuiUtil.getString("TOPO_LABEL_ENTITY_FCPORTS")));
        }
        else
        {
            groupModel.addSummary(new ITopoGroupModel.Summary(fcportUsedTotal, fcportUsedUnfiltered,
                GuiUtil.getString("TOPO_LABEL_COMMON_INUSED") + " " + GuiUtil.getString("TOPO_LABEL_ENTITY_FCPORT"), 
                GuiUtil.getString("TOPO_LABEL_COMMON_INUSED") + " "+ GuiUtil.getString("TOPO_LABEL_ENTITY_FCPORTS")));
            groupModel.addSummary(new ITopoGroupModel.Summary(fcportEmptyTotal, fcportEmptyUnfiltered,
                GuiUtil.getString("TOPO_LABEL_COMMON_UNUSED") + " " + GuiUtil.getString("TOPO_LABEL_ENTITY_FCPORT"), 
                GuiUtil.getString("TOPO_LABEL_COMMON_UNUSED") + " " + GuiUtil.getString("TOPO_LABEL_ENTITY_FCPORTS")));
        }
  
        // The overall counts add in-use and empty ports in both branches, even when the plan
        // preview shows only the in-use row. For example, 12 in use with 1 abnormal and 4 empty
        // with 2 abnormal give a total of 16 and an unfiltered count of 3.
        int total = fcportUsedTotal + fcportEmptyTotal;
        int unfiltered = fcportUsedUnfiltered + fcportEmptyUnfiltered;
        groupModel.setTotalCount(total);
        groupModel.setUnfilteredCount(unfiltered);
        groupModel.setGroupKey(sw.getGroupKey());

        groupModel.fireModelChanged();
    }

    /* (non-Javadoc)
     * @see com.ibm.tpc.gui.topo.widget.AbstractJTopoBox#createContainerPanel(com.ibm.tpc.gui.topo.widget.ITopoUnitModel)
     */
    protected AbstractJTopoBox.ContainerPanel createContainerPanel(ITopoUnitModel unitModel)
    {
        // Supplies the three-column ContainerPanel defined below.
        return new ContainerPanel(unitModel);
    }

    /**
     * Defines the container panel of JTopoBoxSwitch GUI object. 
     * This container panel has three sub panels: the left one holds the Initiator FCPorts, the right one
     * the Target FCPorts and the center one all other FCPorts.
     * 
     *
     */
    protected class ContainerPanel extends AbstractJTopoBox.ContainerPanel
    {

        public ContainerPanel(ITopoUnitModel unitModel)
        {
            // leftPanel comes from its field initializer, which runs after super(unitModel)
            // returns, so it already exists here. centerPanel and rightPanel are created
            // explicitly below.
            super(unitModel);
            
            
            leftPanel.setBackground(TopoResource.COLOR_BACKGROUND);
            // Each column gets its own VerticalLayout instance.
            TopoLayoutUtilities.VerticalLayout layout = new TopoLayoutUtilities.VerticalLayout();
            leftPanel.setLayout(layout);
            
            centerPanel = new JPanel();
            centerPanel.setBackground(TopoResource.COLOR_BACKGROUND);
            TopoLayoutUtilities.VerticalLayout layout1 = new TopoLayoutUtilities.VerticalLayout();
            centerPanel.setLayout(layout1);
            
            rightPanel = new JPanel();
            rightPanel.setBackground(TopoResource.COLOR_BACKGROUND);
            TopoLayoutUtilities.VerticalLayout layout2 = new TopoLayoutUtilities.VerticalLayout();
            rightPanel.setLayout(layout2);
           
            initState();
        }
        
        /**
         * Re-adds the columns in left, center, right order and then empties and hides them, so
         * construction and resetState end in the same state.
         */
        private void initState()
        {
            add(leftPanel);
            add(centerPanel);
            add(rightPanel);
            removeAllEntities();            
        }

        /* (non-Javadoc)
         * @see com.ibm.tpc.gui.topo.widget.AbstractJTopoBox.ContainerPanel#resetState()
         */
        public void resetState()
        {
            super.resetState();
            
            initState();
        }

        /* (non-Javadoc)
         * @see com.ibm.tpc.gui.topo.widget.AbstractJTopoBox.ContainerPanel#setArrange(com.ibm.tpc.gui.topo.widget.AbstractJTopoCanvas.ArrangeRecord)
         */
        public void setArrange(AbstractJTopoCanvas.ArrangeRecord r)
        {
            // do nothing, JTopoBoxSwitch don't need this method
        }

        /* (non-Javadoc)
         * @see com.ibm.tpc.gui.topo.widget.IJTopoContainerPanel#addEntity(com.ibm.tpc.gui.topo.widget.AbstractJTopoEntity)
         */
        public void addEntity(AbstractJTopoEntity entity)
        {
            entityV.add(entity);
            
            // The child's focus entity must be a GraphFCPort, or the cast throws
            // ClassCastException. A port with both Initiator and Target scope goes to the left
            // column, because Initiator is tested first.
            GraphFCPort fcport = (GraphFCPort)entity.getFocusEntity();
            if(fcport.containScope("Initiator"))
            {
                leftPanel.setVisible(true);
                leftPanel.add(entity);
            }
            else if(fcport.containScope("Target"))
            {
                rightPanel.setVisible(true);
                rightPanel.add(entity);
            }
            else
            {
                centerPanel.setVisible(true);
                centerPanel.add(entity);
            }
        }

        /* (non-Javadoc)
         * @see com.ibm.tpc.gui.topo.widget.IJTopoContainerPanel#removeEntity(com.ibm.tpc.gui.topo.widget.AbstractJTopoEntity)
         */
        public void removeEntity(AbstractJTopoEntity entity)
        {
            entityV.remove(entity);
            
            // The column is chosen again from the port's current scope. The scope must therefore
            // match the one it had when added, or the widget is not taken from the column that
            // holds it. After removal, the column stays visible only while it still has children.
            GraphFCPort fcport = (GraphFCPort)entity.getFocusEntity();
            if(fcport.containScope("Initiator"))
            {
                leftPanel.remove(entity);
                leftPanel.setVisible(leftPanel.getComponentCount() > 0);
            }
            else if(fcport.containScope("Target"))
            {
                rightPanel.remove(entity);
                rightPanel.setVisible(rightPanel.getComponentCount() > 0);
            }
            else
            {
                centerPanel.remove(entity);
                centerPanel.setVisible(centerPanel.getComponentCount() > 0);
            }           
        }

        /* (non-Javadoc)
         * @see com.ibm.tpc.gui.topo.widget.IJTopoContainerPanel#removeAllEntities()
         */
        public void removeAllEntities()
        {
            // Empties the tracked list and all three columns and hides each one; the next
            // addEntity makes a column visible again.
            entityV.clear();
            
            leftPanel.removeAll();
            leftPanel.setVisible(false);
            
            centerPanel.removeAll();
            centerPanel.setVisible(false);
            
            rightPanel.removeAll();
            rightPanel.setVisible(false);           
        }

        /* (non-Javadoc)
         * @see com.ibm.tpc.gui.topo.widget.AbstractJTopoBox.ContainerPanel#createDefaultLayout()
         */
        protected LayoutManager createDefaultLayout()
        {
            // The horizontal DefaultLayout sets a spacing of 10 and does not set a margin.
            return new DefaultLayout();
        }
        
        protected class DefaultLayout extends TopoLayoutUtilities.HorizontalLayout
        {
            public DefaultLayout()
            {
                setSpacing(10);
                setAlignment(1);
            }
        }
        
        /**
         * Created at declaration, unlike the other two columns, which the constructor creates.
         */
        protected JPanel leftPanel = new JPanel();
        protected JPanel centerPanel;
        protected JPanel rightPanel;
    }
}
