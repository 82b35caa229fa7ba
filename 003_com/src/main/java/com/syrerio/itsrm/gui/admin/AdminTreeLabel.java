/*
 * Builds the administration branch of the Swing navigation tree, filling it only the first time it
 * is expanded. The constructor sets the label from a message ID and enables the expand and
 * collapse branch menus. expand() then adds up to four group nodes (Services Management, Agents,
 * Discovery, Data Manager Profile), whose children depend on GuiMain flags and on the roles and
 * licenses in GuiMain.capabilities. Several children are also stored in ReportingNodeHash under
 * string keys so other code can look them up. The inner CancellableEditableSingleObjectNode asks
 * the user to confirm a refresh when the IP table may have no addresses.
 */
package com.syrerio.itsrm.gui.admin;

import com.ibm.tpc.gui.agent.AgentListTreeNode;
import com.ibm.tpc.gui.rm.service.RmServicePanelNode;
import com.syrerio.itsrm.Nas.gui.admin.NasAgentNode;
import com.syrerio.itsrm.Nas.gui.admin.NasManualNode;
import com.syrerio.itsrm.TStorm.gui.EditableObjectLabel;
import com.syrerio.itsrm.TStorm.gui.EditableSingleObjectNode;
import com.syrerio.itsrm.TStorm.gui.NativeAgentDeploymentLabel;
import com.syrerio.itsrm.TStorm.gui.ReportingNodeHash;
import com.syrerio.itsrm.TStorm.gui.SettingsNode;
import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.license.Key;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;
import javax.swing.event.TreeExpansionEvent;

public class AdminTreeLabel extends BaseTreeNode
{
    public static AgentTreeLabel agentTreeLabel = null;

    public AdminTreeLabel()
    {
        super();

        setUserObject(MessageLog.getMessageNoID("ADG0000L", null));

        // allows collapsing of branches
        collapseBranchMenu = true;
        expandBranchMenu = true;
    }

    // builds the admin branches the first time the node is expanded
    public void expand(TreeExpansionEvent event)
    {
        BaseTreeNode childnode;

        // Children are built once; later expansions keep the existing nodes, so capability or flag
        // changes after the first expansion do not change the tree.
        if (getChildCount() == 0) // if children not previously created..
        {
            if (GuiMain.servicesManagementEnabled)
            {
                // -------- Services Management --------
                childnode = new BaseTreeNode(MessageLog.getMessageNoID("ADG0100L", null), true);
                childnode.add(new ServicesTreeLabel());
                childnode.expandBranchMenu = true;
                childnode.collapseBranchMenu = true;
                childnode.expandBranch = 2;

                // node is available only for device and RM users

                if (GuiMain.capabilities.isDeviceAvail())
                    childnode.add(new DeviceServicesTreeLabel());
                // The RM service panel needs RM to be available and the user to be an RM
                // administrator; having only one of the two is not enough.
                if (GuiMain.capabilities.isRMAvail() && GuiMain.capabilities.isRMAdmin())
                    childnode.add(new RmServicePanelNode());

                add(childnode);
            }
            // -------- Agents --------
            childnode = new BaseTreeNode(MessageLog.getMessageNoID("STG8744L", null), true);
            childnode.expandBranchMenu = true;
            childnode.collapseBranchMenu = true;
            childnode.expandBranch = 2;

            // This agent list is added without any check; the lists added after it each depend on
            // a flag or capability.
            childnode.add(new AgentListTreeNode(6));

            // One local variable is reused for each list node added below; only the last
            // assignment survives, and nothing reads it after this block.
            AgentListTreeNode agentTreeLabel = null;
            if (GuiMain.enableDataSources)
            {
                agentTreeLabel = new AgentListTreeNode(2);
                childnode.add(agentTreeLabel);
            }

            agentTreeLabel = new AgentListTreeNode(8);
            childnode.add(agentTreeLabel);

            agentTreeLabel = new AgentListTreeNode(7);
            childnode.add(agentTreeLabel);

            if (GuiMain.enableDeviceManagement)
            {
                agentTreeLabel = new AgentListTreeNode(14);
                childnode.add(agentTreeLabel);
            }

            // add vm server only if superuser, tpc admin
            if ((GuiMain.capabilities.isTpcAdmin() || GuiMain.capabilities.isSuperuser()) && GuiMain.capabilities.isSELicenseInstalled())
                childnode.add(new AgentListTreeNode(11));

            // NAPI Groups
            if (GuiMain.capabilities.isSELicenseInstalled() || GuiMain.capabilities.isTPCLicenseInstalled() || GuiMain.capabilities.isDataAvail() && GuiMain.capabilities.isDataOp())
            {
                childnode.add(new AgentListTreeNode(12));
            }
            add(childnode);

            // -------- Discovery --------
            String disc = MessageLog.getMessageNoID("STG4091L");
            childnode = new BaseTreeNode(disc, true);
            childnode.collapseBranchMenu = true;
            childnode.expandBranchMenu = true;
            childnode.expandBranch = 2;

            EditableSingleObjectNode eson;
            {
                // The CIMOM discovery node is added in every case; the bare block only limits
                // scope.
                eson = new EditableSingleObjectNode("STG7569L", "STG7578L", (short) 104,"com.syrerio.itsrm.TStorm.gui.CimomDiscoveryCreateOrEdit", 110, 5);
                // The string key lets other code find this node in ReportingNodeHash, so it must
                // stay the same.
                ReportingNodeHash.addToHash("cimomdiscoverykey", eson);
                childnode.add(eson);
            }
            if (GuiMain.enableDataSources)
            {
                CancellableEditableSingleObjectNode ceson;
                // The fabric discovery node uses the cancellable subclass, so its refresh action
                // asks for confirmation when the IP table may be empty.
                ceson = new CancellableEditableSingleObjectNode("STG7572L", "STG7581L", (short) 105, "com.syrerio.itsrm.TStorm.gui.FabricDiscoveryCreateOrEdit", 111, 5);
                ReportingNodeHash.addToHash("snmpdiscoverykey", ceson);
                childnode.add(ceson);
            }
            if (GuiMain.capabilities.isSELicenseInstalled() || GuiMain.capabilities.isTPCLicenseInstalled() || GuiMain.capabilities.isDataAvail() && GuiMain.capabilities.isDataOp())
            {
                eson = new EditableSingleObjectNode("STG7571L",
                        "STG7580L",
                        (short) 32,
                        "com.syrerio.itsrm.TStorm.gui.DiscoveryCreateOrEdit",
                        100,
                        5);
                ReportingNodeHash.addToHash("discoverykey", eson);
                childnode.add(eson);
            }

            if (GuiMain.capabilities.isSELicenseInstalled()||GuiMain.capabilities.isTPCLicenseInstalled() || GuiMain.capabilities.isDataAvail() && GuiMain.capabilities.isDataOp())
            {
                eson = new EditableSingleObjectNode("STG7880L",
                        "STG7879L",
                        (short) 171,
                        "com.syrerio.itsrm.TStorm.gui.VMWareDiscoveryCreateOrEdit",
                        121,
                        5);
                ReportingNodeHash.addToHash("vmwarediscoverykey", eson);
                childnode.add(eson);
            }
            add(childnode);

            // -------- Data Manager Profile --------
            String profile = MessageLog.getMessageNoID("GUI2068L");

            {
                BaseTreeNode node;

                childnode = new BaseTreeNode(profile, true);
                node = childnode;
                childnode.collapseBranchMenu = true;
                childnode.expandBranchMenu = true;
                childnode.expandBranch = 2;

                // The license key node needs the admin role and also either the SE license or data
                // availability with the data operator role.
                if (GuiMain.capabilities.isTpcAdmin() && (GuiMain.capabilities.isSELicenseInstalled() || (GuiMain.capabilities.isDataAvail() && GuiMain.capabilities.isDataOp())))
                {
                    node.add(new LicenseKeyNode());
                }
                node.add(new ConfigSettingsNode("GUI2066L", (short) 18));
                // The label ID depends on historyRetentionEnabled, while the resource type stays
                // the same.
                node.add(new ConfigSettingsNode(GuiMain.historyRetentionEnabled ? "GUI8367L" : "GUI6430L", (short) 23));
                if (GuiMain.capabilities.isSELicenseInstalled() || GuiMain.capabilities.isTPCLicenseInstalled() || GuiMain.capabilities.isDataAvail() && GuiMain.capabilities.isDataOp())
                {

                    // This check is narrower than the outer one: with only the TPC license
                    // installed, the two NAS nodes are added but SettingsNode(0) is not.
                    if (GuiMain.capabilities.isSELicenseInstalled() || (GuiMain.capabilities.isDataAvail() && GuiMain.capabilities.isDataOp()))
                    {
                        node.add(new SettingsNode(0));
                    }
                    node.add(new NasAgentNode());
                    node.add(new NasManualNode());
                }
                // The aggregator node is added and registered whatever the capabilities are.
                eson =
                    new EditableSingleObjectNode("STG4090L",
                            "STG4120L",
                            (short) 31,
                            "com.syrerio.itsrm.TStorm.gui.AggregatorCreateOrEdit",
                            101,
                            5);
                node.add(eson);
                ReportingNodeHash.addToHash("aggregatorkey", eson);

                // Native agent deployments need both the admin role and GuiMain.enableDataSources.
                if( GuiMain.capabilities.isTpcAdmin() && GuiMain.enableDataSources)
                {
                	// native agent deployments
                	NativeAgentDeploymentLabel nadl;
                	nadl = new NativeAgentDeploymentLabel("NATIVE_AGENT_DEPLOYMENTS", "NATIVE_AGENT_DEPLOYMENTS", (short) 181, 
                			"com.syrerio.itsrm.TStorm.gui.NativeAgentDeployCreateOrEdit", (short) -1, (short) 0, 5);
                	ReportingNodeHash.addToHash("nadeploykey", nadl);
                	node.add(nadl);
                }
                
                if (GuiMain.capabilities.isTpcAdmin() || (GuiMain.capabilities.isDataAvail() && GuiMain.capabilities.isDataOp()))
                {
                	EditableObjectLabel eol; 

                    eol =
                        new EditableObjectLabel("DATA_AGENT_UPGRADE",
                            "DATA_AGENT_UPGRADES",
                            (short) 88,
                            "com.syrerio.itsrm.TStorm.gui.UpgradeCreateOrEdit",
                            (short) -1,
                            (short) 0, true, 5);
                    ReportingNodeHash.addToHash("agentupgradekey", eol);
                    node.add(eol);

                    EditableObjectLabel lamtsl;

                    lamtsl =
                        new EditableObjectLabel(MessageLog.getMessageNoID("GUI8373L"),
                            MessageLog.getMessageNoID("GUI8386L"),
                            (short) 203,
                            "com.syrerio.itsrm.TStorm.gui.SraMigrationCreateOrEdit",
                            (short) -1,
                            (short) 0, true, 5);
                    ReportingNodeHash.addToHash("legacy_agt_to_sra_migration", lamtsl);
                    node.add(lamtsl);

                }

                // Both history nodes depend on the same flag; only the second is registered, under
                // "rrrkey".
                if (GuiMain.historyRetentionEnabled)
                {
                    node.add(new SettingsNode(1)); // conditioned on raw data enable
                }
                if (GuiMain.historyRetentionEnabled)
                {
                    SettingsNode sn;
                    sn = new SettingsNode(2);
                    ReportingNodeHash.addToHash("rrrkey", sn);
                    node.add(sn); // conditioned on raw data enable
                }

                if (GuiMain.capabilities.isTpcAdmin() || GuiMain.capabilities.isDataAvail() && GuiMain.capabilities.isDataOp())
                {
                    // is any database license key present?
                     int tpchis = 2;
                     // This reads four fixed slots of the server status license array, so
                     // serverStatusResp must already be loaded with at least nine entries, or
                     // expansion fails with an exception.
                     Key oracleKey = GuiClient.serverStatusResp.licenseKeys[tpchis];
                     tpchis = 6;
                     Key mssqlKey = GuiClient.serverStatusResp.licenseKeys[tpchis];
                     tpchis = 7;
                     Key sybaseKey = GuiClient.serverStatusResp.licenseKeys[tpchis];
                     tpchis = 8;
                     Key udbKey = GuiClient.serverStatusResp.licenseKeys[tpchis];

                     // Example: only the MS SQL key is present, a DBMS is found locally and the SE
                     // license is installed, so both database settings nodes are added; if all
                     // four keys are null, neither is added.
                     if ((oracleKey != null || mssqlKey != null || sybaseKey != null || udbKey != null) && GuiUtil.isAnyDbInstalled() && (GuiMain.capabilities.isSELicenseInstalled() || (GuiMain.capabilities.isDataAvail() && GuiMain.capabilities.isDataOp())))
                      // a database key is present and a DBMS is installed locally
                     {
                         node.add(new SettingsNode(3));
                         node.add(new SettingsNode(4)); 
                     }
                }

                if (GuiMain.capabilities.isSELicenseInstalled())
                {
                    node.add( new ChangeRoverSettingsNode() ); 
                }

                // NAPI migration
                if (GuiMain.capabilities.isTpcAdmin() && GuiMain.isNapiMigrationNeeded.get())
                {
                    node.add(new NapiMigrationNode()); // migrate old NAPI agents
                }

                // Groups are added in build order, so Data Manager Profile always comes after
                // Agents and Discovery.
                add(childnode);
            }
        }
    }

    // asks for confirmation before refreshing when the IP table may be empty
    private class CancellableEditableSingleObjectNode extends EditableSingleObjectNode
    {

    	public CancellableEditableSingleObjectNode(String labelMsgID, String submitMsgID, short resourceType,
				String className, int scheduleID, int adminType) 
    	{
			super(labelMsgID, submitMsgID, resourceType, className, scheduleID, adminType);
		}

        /**
         * Only the "R" (refresh) command is checked; any other command goes straight to the
         * superclass handler.
         */
        public void actionPerformed(ActionEvent event)
        {
            if (TraceLogger.enableTrace) TraceLogger.entry(GuiClient.class.getName(), "deviceServerStatus", "ActionEvent event");     
    		 boolean callSuper=false;
    		 String errMsg;
    	     // if the action selected was 'R', that is you wanted to refresh the table...
    		 // then there should be at least an IP starting point that the table can refresh FROM...
    		 // otherwise the user is asked to confirm or cancel
    		 String actionCommand = event.getActionCommand();
    		
    		 if(actionCommand=="R")
    		 {
    			 // When the IP table is known to hold addresses, the refresh goes ahead without
    			 // asking.
    			 if( GuiClient.doesIpTableDefinitelyHaveIps() )
    			 {
    				 callSuper = true;
    			 }
    			 else
    			 {
    				 errMsg = GuiUtil.getString("GUI8212E");
    				 // ask for confirmation to refresh...
    				 int action = JOptionPane.showConfirmDialog( GuiMain.pGuiMain, errMsg, GuiUtil.getString("GUI8213T"), JOptionPane.YES_NO_CANCEL_OPTION );
    				 switch(action)
    				 {
    				 // user has chosen to go ahead with the refresh
    				 case JOptionPane.OK_OPTION:
    					 callSuper = true;
    					 break;    				 
    				 }// ends action switch
    			 
    			 }// ends if-else table doesn't have ips
    		 }// ends check if we attempt to refresh the table
    		 else
    		 {
    			 callSuper = true;
    		 }

            // The exit trace is logged before the call to super, so the superclass work falls
            // outside the traced span.
            if (TraceLogger.enableTrace) TraceLogger.exit(GuiClient.class.getName(), "deviceServerStatus");
            if(callSuper) super.actionPerformed(event);
        }
    }// ends private class CancellableEditableSingleObjectNode
}
