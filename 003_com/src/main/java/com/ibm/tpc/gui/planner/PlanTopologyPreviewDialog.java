package com.ibm.tpc.gui.planner;

import com.ibm.tpc.gui.topo.model.GraphModelOverview;
import com.ibm.tpc.gui.topo.widget.ControllerApp;
import com.ibm.tpc.gui.topo.widget.ControllerView;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Toolkit;

import javax.swing.JPanel;

/**
 * Panel that shows a topology preview at 70% of the screen size.
 */
public class PlanTopologyPreviewDialog extends JPanel
{
  ControllerView controllerView;
  short resourceType = -1;

  /**
   * Create Planner's Topology Preview Dialog
   */
  public PlanTopologyPreviewDialog(Frame owner, PlanTopologyPreviewDefinition topoPreviewDef)
  {
    // resourceType is still -1 at this point, so the controller gets an unset resource type.
    ControllerApp controller = topoPreviewDef.getController(resourceType);
    // We want a new view of the topology if there is none exist for
    // preview
    controllerView = controller.getControllerView(new GraphModelOverview.ID());
    setLayout(new BorderLayout());

    // Add the topology viewer
    add(topoPreviewDef.getComponent() , BorderLayout.CENTER);

    JPanel control = new JPanel();

    // controls are aligned to the right of the control bar
    control.setLayout( new FlowLayout( FlowLayout.RIGHT ) );

    // Retrieve the full screen size
    final Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();

    // Make the preview 70% of the screen width and height
    setPreferredSize(new Dimension( dim.width * 7/10, dim.height * 7/10 ));


  }
}
