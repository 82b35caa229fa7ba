/*
 * Shows a computer box whose group model sums two kinds of child counts, disks and FC ports, into
 * one summary each and one combined total. Its nested container panel sorts child entities into a
 * disk column or an FC port column. Each column is shown only while it holds at least one child.
 * Every child is also kept in the shared entity list, and the panel ignores arrange records. The
 * box installs this panel through createContainerPanel.
 */
package com.ibm.tpc.gui.topo.widget;

import static com.ibm.tpc.gui.topo.widget.TopoResource.*;

import com.ibm.tpc.gui.topo.model.bean.GraphPPComputerBox;
import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.LayoutManager;

import javax.swing.JPanel;

public class JTopoBoxPPComputer extends AbstractJTopoBox {
	
	protected void reattach()
	{
		// A null focus leaves the model unchanged.
		if (focusEntity==null) return;
		GraphPPComputerBox computer = (GraphPPComputerBox) focusEntity;
		ITopoGroupModel groupModel = (ITopoGroupModel) widgetModel;
		// The display name serves as both the type and the label; no resource string is used for
		// the type here.
		groupModel.setType(computer.getDisplayName());
		groupModel.setLabel(computer.getDisplayName());
		groupModel.setHealth(computer.getHealthStatus());
		groupModel.setAlerted(computer.getIsAlerted());
		groupModel.setAlertCounter(computer.getAlertCounter());
		groupModel.setLastTriggeredAlertTime(computer.getLastTriggeredAlertTime());
		groupModel.setIconSelected(ICON_COMPUTER_16_SELECTED);
		groupModel.setIconUnselected(ICON_COMPUTER_16_UNSELECTED);
		groupModel.setIconMissing(ICON_COMPUTER_16_MISSING);				
		
		// Clearing first means the model ends with exactly two summaries, disks first and FC ports
		// second, in the order they are added below.
		groupModel.removeAllSummaries();
		int diskTotal = computer.getNumOfDisks();
		int diskUnfiltered = computer.getNumOfAbnormalDisks();		
		// create a summary record for disks
        ITopoGroupModel.Summary diskSummary = new ITopoGroupModel.Summary(diskTotal, diskUnfiltered, 
                GuiUtil.getString("TOPO_LABEL_ENTITY_DISK"),
                GuiUtil.getString("TOPO_LABEL_ENTITY_DISKS"));
        groupModel.addSummary(diskSummary);        

		int fcportTotal = computer.getNumOfFCPorts();
		int fcportUnfiltered = computer.getNumOfAbnormalFCPorts();	
		// create a summary record for FC ports
        ITopoGroupModel.Summary fcportSummary = new ITopoGroupModel.Summary(fcportTotal, fcportUnfiltered, 
                GuiUtil.getString("TOPO_LABEL_ENTITY_FCPORT"),
                GuiUtil.getString("TOPO_LABEL_ENTITY_FCPORTS"));
        groupModel.addSummary(fcportSummary);        
        
        // The box totals add both kinds. For example, 4 disks with 1 abnormal and 2 ports with 1
        // abnormal give a total of 6 and an unfiltered count of 2.
        int total = fcportTotal + diskTotal; 
        int unfiltered = fcportUnfiltered + diskUnfiltered;
        groupModel.setTotalCount(total);
        groupModel.setUnfilteredCount(unfiltered);        
        
		groupModel.setGroupKey(computer.getGroupKey());
		// Fired once, after both summaries, the totals and the group key are in place.
		groupModel.fireModelChanged();		
	}


	/**
	 * Holds two vertically laid out sub-panels, one for disk groups and one for FC port groups.
	 * The default layout places those sub-panels horizontally.
	 */
	protected class ContainerPanel extends AbstractJTopoBox.ContainerPanel
	{
		protected JPanel diskGroupPanel;
		protected JPanel fcportGroupPanel;
		public ContainerPanel(ITopoUnitModel unitModel)
		{
			super(unitModel);
			// Both sub-panels must exist before initState runs, because initState adds and clears
			// them.
			diskGroupPanel = new JPanel();
			diskGroupPanel.setBackground(TopoResource.COLOR_BACKGROUND);		
			TopoLayoutUtilities.VerticalLayout layout = new TopoLayoutUtilities.VerticalLayout();
			diskGroupPanel.setLayout(layout);
			
			fcportGroupPanel = new JPanel();			
			fcportGroupPanel.setBackground(TopoResource.COLOR_BACKGROUND);		
			TopoLayoutUtilities.VerticalLayout layout1 = new TopoLayoutUtilities.VerticalLayout();
			fcportGroupPanel.setLayout(layout1);			
			
			initState();
		}
		
		private void initState() 
		{
			// The disk panel is added before the FC port panel, which fixes their order inside
			// this container.
			add(diskGroupPanel);
			add(fcportGroupPanel);
			removeAllEntities();
		}
		
		public void resetState() 
		{
			// After the base reset, the two sub-panels are added again and emptied, so the
			// container returns to two hidden, empty columns.
			super.resetState();
			initState();
		}		
		
		/**
		 * Arrange records have no effect on this panel; the two columns keep their fixed
		 * arrangement.
		 */
		public void setArrange(AbstractJTopoCanvas.ArrangeRecord r)
		{
			// ignore
		}		
		
		public void addEntity(AbstractJTopoEntity entity)
		{			
			// Every entity is recorded in entityV, but only disk groups and FC port groups are
			// placed in a column. Any other entity is tracked without being added to either panel.
			entityV.add(entity);
			if ((entity instanceof JTopoBoxDiskGroup)) {
		        // The column is made visible on its first child, since removeAllEntities hides it
		        // while it is empty.
		        diskGroupPanel.setVisible(true);
				diskGroupPanel.add(entity);
			} else if ((entity instanceof JTopoBoxFCPortGroup)) {
				fcportGroupPanel.setVisible(true);
				fcportGroupPanel.add(entity);
			}
		}
		
		public void removeEntity(AbstractJTopoEntity entity)
		{
			entityV.remove(entity);
			if ((entity instanceof JTopoBoxDiskGroup)) {
				diskGroupPanel.remove(entity);
				// The column hides again once its last child is removed, e.g. removing the only
				// disk group leaves a count of 0 and hides the disk column.
				diskGroupPanel.setVisible(diskGroupPanel.getComponentCount()>0);
			} else if ((entity instanceof JTopoBoxFCPortGroup)) {
				fcportGroupPanel.remove(entity);
				fcportGroupPanel.setVisible(fcportGroupPanel.getComponentCount()>0);
			}
		}
		
		public void removeAllEntities()
		{
			// Clears the tracked list and both columns, and leaves both columns hidden until the
			// next addEntity.
			entityV.clear();
			diskGroupPanel.removeAll();
			diskGroupPanel.setVisible(false);
			fcportGroupPanel.removeAll();
			fcportGroupPanel.setVisible(false);
		}
		
		protected LayoutManager createDefaultLayout()
		{
			return new DefaultLayout();
		}
		
		protected class DefaultLayout extends TopoLayoutUtilities.HorizontalLayout
		{
			public DefaultLayout()
			{
				// Sets a margin of 15, a spacing of 10 and alignment 0 on the horizontal layout
				// that holds the two columns.
				setMargin(15);
				setSpacing(10);
				setAlignment(0);
			}
		}
	}
	
	/**
	 * Returns a new instance of ContainerPanel for this UnitBox.
	 */
	protected AbstractJTopoBox.ContainerPanel createContainerPanel(ITopoUnitModel unitModel)
	{
		// This override makes the box use the two-column panel defined above instead of the base
		// container panel.
		return new JTopoBoxPPComputer.ContainerPanel(unitModel);
	}		

}
