/*
 * Builds the top of the navigation tree the first time the root is expanded. It adds a fixed
 * configuration node, then nodes that are added or left out according to the user's capabilities,
 * licence and the GuiMain device management and alerting switches. Several nodes are registered in
 * ReportingNodeHash under string keys so they can be looked up by key. A system property, read
 * once when the class loads, decides whether an extra planner entry appears. The constructor only
 * sets the label and branch menus; all children come from expand.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.ibm.tpc.gui.autoconfig.AutoConfigNode;
import com.ibm.tpc.gui.config.ConfigNode;
import com.ibm.tpc.gui.jobmanagement.JobManagementTreeNode;
import com.ibm.tpc.gui.optimizer.OptimizerEOLabel;
import com.ibm.tpc.gui.planner.PlannerEOLabel;
import com.ibm.tpc.gui.planner.PlannerWizEOLabel;
import com.ibm.tpc.gui.srg.SRGNode;
import com.syrerio.itsrm.gui.AlertHistoryNode;
import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.topology.gui.TopologyViewerTreeLabel;

import javax.swing.event.TreeExpansionEvent;

public class TPCTreeLabel extends BaseTreeNode
{

    /**
     * Set by the static block below and read only in expand, so a change to the property after
     * class loading has no effect.
     */
    static boolean showOldPlanner = false;

    static
    {
        final String VM_PROP = "PlannerDebug";
        try
        {
            String planner = System.getProperty(VM_PROP);
            // Only whether the property is present counts; its value is never looked at.
            if (planner != null)
                showOldPlanner = true;
        }
        catch (Exception e )
        {
            // If the property cannot be read, the trace is printed and the old planner stays
            // hidden.
            e.printStackTrace();
        }
    }

    public TPCTreeLabel()
    {
        super();
        setUserObject( GuiUtil.getString( "GUI0000T" ));
        expandBranchMenu = true;
        collapseBranchMenu = true;
        expandBranch = 1;
    }

    /**
     * Makes a plain grouping node labelled with the bundle text for bundleKey, attaches it to
     * parent and returns it so the caller can add children to it.
     */
    private BaseTreeNode newNode( BaseTreeNode parent, String bundleKey )
    {
        BaseTreeNode node = new BaseTreeNode();
        String msg = GuiUtil.getString( bundleKey );
        node.setUserObject( msg );
        parent.add( node );
        return node;
    }

    @Override
    public void expand( TreeExpansionEvent e )
    {
        // The child count serves as the marker, so the subtree is built again only after every
        // child has been removed.
        if( getChildCount() > 0 ) // Only expand once
            return;

       BaseTreeNode node = new ConfigNode();
       node.setUserObject(GuiUtil.getString( "CONFIG_COMMON_TITLE_TCU" ));
       node.setAllowsChildren(false);
       add(node);

       // Auto-configuration appears only for users with at least one admin capability.
       if( GuiMain.capabilities.isAnyAdmin() )
       {
            node = new AutoConfigNode();
            node.setUserObject(GuiUtil.getString( "AUTOCONFIG_COMMON_TITLE" ));
            node.setAllowsChildren(false);
            add(node);
      }

         node = new JobManagementTreeNode(this);
         ReportingNodeHash.addToHash("jobmgmtkey",node);
         add(node);

         // Inventory by
         add( new TPCReportingTreeLabel(true));
         add( new TopologyViewerTreeLabel());


         node = newNode(this, "STG3140L");
         node.collapseBranchMenu = true;
         node.expandBranchMenu = true;
         node.expandBranch=2;

         // By default the probe entry uses maxCount -1 and the STG3151L and STG3152L texts;
         // without device management it switches to 0 and the STG3292L and STG3291L texts.
         short maxCount = -1 ;
         String createProbeLabel = "STG3151L";
         String createProbeDesc = "STG3152L";

        if (!GuiMain.enableDeviceManagement ){
            maxCount = 0 ;
            createProbeLabel = "STG3292L";
            createProbeDesc = "STG3291L";
        }
    
         // Because && binds before ||, this reads as (no device management and alerting) or device
         // management, which is true when either switch is on. With both off the probe entry is
         // left out, and the group stays empty unless the rollup probe below is added.
         if(! GuiMain.enableDeviceManagement && GuiMain.enableAlerting || GuiMain.enableDeviceManagement){
	       	 EditableObjectLabel eo = new EditableObjectLabel(
	                  createProbeDesc, createProbeLabel,
	                  (short)16,
	                  "com.syrerio.itsrm.TStorm.gui.ProbeCreateOrEdit", maxCount,
	                  (short)0,
	                  true,
	                  4);
	          eo.collapseBranchMenu = true;
	          eo.expandBranchMenu = true;
	          ReportingNodeHash.addToHash("probekey", eo);
	          node.add(eo);

         }

         // Only allow Rollup Probe for a TPC administrator or superuser with the SE license
         if ((GuiMain.capabilities.isTpcAdmin() || GuiMain.capabilities.isSuperuser()) && GuiMain.capabilities.isSELicenseInstalled())
         {

            // node still points at the STG3140L group, so the rollup probe sits beside the probe
            // entry.
            EditableObjectLabel eo2 = new EditableObjectLabel(
                     "STG8784L", "STG8749L",
                     (short)144,
                     "com.syrerio.itsrm.TStorm.gui.RUProbeCreateOrEdit", (short)-1,
                     (short)0,
                     true,
                     4);
             eo2.collapseBranchMenu = true;
             eo2.expandBranchMenu = true;
             ReportingNodeHash.addToHash("rollupprobekey", eo2);
             node.add(eo2);
          }



         node = new SRGNode(this);
         node.setAllowsChildren(false);


        // Every node in this group needs the SE licence; without it the group node itself is not
        // created.
        if (GuiMain.capabilities.isSELicenseInstalled())
        {
            node = newNode(this, "STG8760L");
            node.collapseBranchMenu = true;
            node.expandBranchMenu = true;
            node.expandBranch = 2 ;
            node.add(new TopologyViewerTreeLabel(1));

            EditableObjectLabel eo = new OptimizerEOLabel(
                     "STG9338L", "STG9301L",
                     (short)178,
                     "com.ibm.tpc.gui.optimizer.OptimizerCreateOrEdit", (short)-1,
                     (short)0);
             eo.collapseBranchMenu = true;
             eo.expandBranchMenu = true;
             ReportingNodeHash.addToHash("soanalysiskey", eo);
             node.add(eo);

          eo = new PlannerWizEOLabel(
                    "STG8780L", "STG8781L",
                     (short)165,
                     "com.ibm.tpc.gui.planner.PlannerWizCreateOrEdit", (short)-1,
                     (short)0);
            eo.collapseBranchMenu = true;
            eo.expandBranchMenu = true;
            ReportingNodeHash.addToHash("plannerkey", eo);
            node.add(eo);

//          If enabled, add the old wizard
            if (showOldPlanner)
            {
                // This entry shares the STG8780L description and type 165 with the wizard above,
                // but it is not registered in ReportingNodeHash, so it cannot be looked up by key.
                eo = new PlannerEOLabel(
                         "STG8780L", "Old Planner",
                         (short)165,
                         "com.ibm.tpc.gui.planner.PlannerCreateOrEdit", (short)-1,
                         (short)0);
                eo.collapseBranchMenu = true;
                eo.expandBranchMenu = true;
                node.add(eo);
            }

             eo = new EditableObjectLabel(
                     "STG8824L", "STG8783L",
                     (short)161,
                     "com.syrerio.itsrm.gui.policy.CreateOrEditConfigChecker", (short)-1,
                     (short)0,
                     true,
                     5);

             eo.collapseBranchMenu = true;
             eo.expandBranchMenu = true;
             ReportingNodeHash.addToHash("configcheckerkey", eo);
             node.add(eo);
        }

        // Alert history group; all the alert nodes below hang from one subtree node inside it.
        node = newNode(this, "STG3142L");
        node.collapseBranchMenu = true;
        node.expandBranchMenu = true;
        node.expandBranch=2;
        AlertHistoryNode ssalert;

        BaseTreeNode ssubnode =  new AlertHistorySubTreeNode() ;
        node.add(ssubnode) ;
        ssubnode.expandBranch=1;
        ssubnode.add(new AllAlertHistoryNode());
        ssubnode.add(new MyAlertsNode((short) 0));
        ssubnode.add(new AlertHistoryNode((short) 0,
                    (short) 201));
        ssubnode.add(new AlertHistoryNode((short) 0,
                    (short) 200));
        // The assignment inside the call keeps a reference so this node can be registered under
        // ssalerkey on the next line.
        ssubnode.add(ssalert = new AlertHistoryNode((short) 3,
                    (short) 78));
        ReportingNodeHash.addToHash("ssalerkey", ssalert);

        ComputerAlertHistoryNode compalert = new ComputerAlertHistoryNode((short) 0, (short) 1);
        ssubnode.add(compalert);
        ReportingNodeHash.addToHash("compalertkey", compalert);
        ssubnode.add(new DiskAlertHistoryNode());
        ssubnode.add(new AlertHistoryNode((short) 0,
                    (short) 3));
        // Since && binds before ||, these three nodes appear with the SE licence, or else when the
        // data-available and data-operator capabilities are both set.
        if (GuiMain.capabilities.isSELicenseInstalled() ||
                GuiMain.capabilities.isDataAvail() &&
                GuiMain.capabilities.isDataOp())
        {
            ssubnode.add(new AlertHistoryNode((short) 0,
                        (short) 5));
            ssubnode.add(new AlertHistoryNode((short) 0,
                        (short) 7));
            ssubnode.add(new AlertHistoryNode((short) 0,
                        (short) 9));
        }

        // ssalert is reused for each node that gets a key, so each registration must follow its
        // own creation; the hash receives whichever node ssalert holds at that moment.
        ssalert = new AlertHistoryNode((short) 0, (short) 114);
        ssubnode.add(ssalert);
        ReportingNodeHash.addToHash("fabricalertkey", ssalert);

        ssalert = new SwitchAlertHistoryNode();
        ssubnode.add(ssalert);
        ReportingNodeHash.addToHash("switchalertkey", ssalert);

        ssubnode.add(new AlertHistoryNode((short) 0,
                    (short) 129));
        ssubnode.add(new ExternalAlertHistoryNode());
        // Tape alerts need both the tape-operator capability and device management; alerting alone
        // does not bring them in.
        if (GuiMain.capabilities.isTapeOp() && GuiMain.enableDeviceManagement)
        {
            ssalert = new AlertHistoryNode((short) 0,
                        (short) 134);
            ssubnode.add(ssalert);
            ReportingNodeHash.addToHash("tapealertkey", ssalert);
        }
        if (GuiMain.capabilities.isSELicenseInstalled())
            ssubnode.add(new AlertHistoryNode((short) 0,
                        (short) 162));

        // Same precedence as above: either licence is enough on its own, and without one the
        // data-available and data-operator capabilities must both be set.
        if (GuiMain.capabilities.isSELicenseInstalled() ||
                GuiMain.capabilities.isTPCLicenseInstalled() ||
                GuiMain.capabilities.isDataAvail() &&
                GuiMain.capabilities.isDataOp())
        {
            ssalert = new AlertHistoryNode((short) 0,
                        (short) 163);
            ssubnode.add(ssalert);
            ReportingNodeHash.addToHash("hypervisoralertkey", ssalert);
        }

    }

}
