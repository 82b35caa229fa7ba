/*
 * Builds the storage manager branch of the navigation tree lazily. The constructor sets only the
 * localized label and menu flags, and expand adds the children the first time it runs. Those
 * children are a branch of group, ping, scan and profile editor labels; a branch of alert labels;
 * and, when the SE license or data availability is present, a branch of quota, NetApp, constraint,
 * script and backup labels. A reporting tree label is added last. Which labels appear depends on
 * GuiMain.capabilities checks, GuiMain.enableAlerting and GuiUtil.isInstalled(4). Several labels
 * are registered in ReportingNodeHash under string keys so other code can look them up.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.Nas.gui.NetAppQuotaLabel;
import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.xmsg.MessageLog;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Tree node holding the storage manager branches.
 */
public class StormTreeLabel extends BaseTreeNode
{
    /**
     * Default constructor.
     * Creates a new StormTreeLabel.
     */
    public StormTreeLabel()
    {
        super();
        // The node text comes from the message catalog, looked up by key.
        setUserObject(MessageLog.getMessageNoID("STG0000L", null));
        expandBranchMenu = true;
        collapseBranchMenu = true;
    }

    /**
     * Creates a plain node with localized text and appends it to the given parent. It returns the
     * node so the caller can set its menu flags and expandBranch value.
     */
    private BaseTreeNode newNode(DefaultMutableTreeNode node, String str)
    {
        BaseTreeNode newNode = new BaseTreeNode();
        String s = MessageLog.getMessageNoID(str);
        newNode.setUserObject(s);
        node.add(newNode);
        return newNode;
    }

    /**
     * This method adds child nodes to the this (StormTreeLabel) BaseTreeNode when this node is expanded.
     * It overrides the expand method in BaseTreeNode.
     * <p>
     * The reporting tree is added as the last child.
     *
     * @see BaseTreeNode#expand
     */
    public void expand(TreeExpansionEvent event)
    {
        // don't rebuild if already expanded
        if (getChildCount() > 0)
        {
            // Children are only ever added by this method, so any child means the tree was already
            // built; without this guard, every expansion would append a duplicate set. The
            // reporting label added at the end guarantees the count is non-zero after the first
            // run.
            return;
        }

        // The SE check is read once and reused in each capability condition below.
        boolean isSE = GuiMain.capabilities.isSELicenseInstalled();

        BaseTreeNode allNode = newNode(this, "STG3140L");
        allNode.collapseBranchMenu = true;
        allNode.expandBranchMenu = true;
        // Top-level branch nodes here get expandBranch 2, and their group children get 1.
        allNode.expandBranch = 2;

        BaseTreeNode groupNode = newNode(allNode, "GUI0050L");
        groupNode.collapseBranchMenu = true;
        groupNode.expandBranchMenu = true;
        groupNode.expandBranch = 1;

        // The editor class is passed by its fully qualified name as a string. The same variable is
        // reused for each following label, which is harmless because each label is added to the
        // tree before the variable is reassigned.
        EditableObjectLabel createVolumeGroup = new EditableObjectLabel("STG3125T",
                                                     "STG1102L",
                                                     (short)0,
                                                     "com.syrerio.itsrm.TStorm.gui.GroupCreateOrEdit",
                                                     (short)-1,
                                                     (short)0,
                                                     false,
                                                     1);

        groupNode.add(createVolumeGroup);

        createVolumeGroup = new EditableObjectLabel("STG3124T",
                                                     "STG3135T",
                                                     (short)2,
                                                     "com.syrerio.itsrm.TStorm.gui.FSGroupCreateOrEdit",
                                                     (short)-1,
                                                     (short)0,
                                                     false,
                                                     1);

        groupNode.add(createVolumeGroup);


        // Each of the next three group labels tests the same SE-or-data condition separately.
        // Without it, only the first two group labels appear.
        if (isSE || GuiMain.capabilities.isDataAvail() )
        {
	        createVolumeGroup = new EditableObjectLabel("STG3116T",
	                "STG3143L",
	                (short)4,
	                "com.syrerio.itsrm.TStorm.gui.MonDirCreateOrEdit",
	                (short)-1,
	                (short)0,
	                false,
	                1);

	        groupNode.add(createVolumeGroup);
        }
        
        // Adding Controller group go here
		
		if (isSE || GuiMain.capabilities.isDataAvail() ) 
        {
	        // Uses the same editor class as the first group label but type code 6; the next label
	        // uses 8.
	        createVolumeGroup = new EditableObjectLabel("STG3145L",
	                "GUI0242L",
	                (short)6,
	                "com.syrerio.itsrm.TStorm.gui.GroupCreateOrEdit",
	                (short)-1,
	                (short)0,
	                false,
	                1);

	        groupNode.add(createVolumeGroup);
        }        
        // Adding Drive group go here
        
		if ( isSE || GuiMain.capabilities.isDataAvail()  ) 
        {
	        createVolumeGroup = new EditableObjectLabel("STG3146L",
	                "STG3144L",
	                (short)8,
	                "com.syrerio.itsrm.TStorm.gui.GroupCreateOrEdit",
	                (short)-1,
	                (short)0,
	                false,
	                1);
	
	        groupNode.add(createVolumeGroup);
        }
        
        // ping, scan and profile nodes

        createVolumeGroup = new EditableObjectLabel("STG3150L",
                                                    "STG3147L",
                                                    (short)17,
                                                    "com.syrerio.itsrm.TStorm.gui.PingCreateOrEdit",
                                                    (short)-1,
                                                    (short)0,
                                                    true,
                                                    1);
        // The ping label is always added and, unlike the group labels, gets branch menus and a
        // hash key.
        createVolumeGroup.collapseBranchMenu = true;
        createVolumeGroup.expandBranchMenu = true;
        // Registering under "pingkey" lets other code find this node without walking the tree.
        ReportingNodeHash.addToHash("pingkey", createVolumeGroup);
        allNode.add(createVolumeGroup);

        if (isSE || GuiMain.capabilities.isDataAvail( ))
	    {
	        // Scan and profile labels need SE or data. Only scan is registered in the hash.
	        createVolumeGroup = new EditableObjectLabel("STG3120T",
	                                                    "STG3121L",
	                                                    (short)15,
	                                                    "com.syrerio.itsrm.TStorm.gui.ScanCreateOrEdit",
	                                                    (short)-1,
	                                                    (short)0,
	                                                    true,
	                                                    1);
	        createVolumeGroup.collapseBranchMenu = true;
	        createVolumeGroup.expandBranchMenu = true;
	        ReportingNodeHash.addToHash("scankey", createVolumeGroup);
	        allNode.add(createVolumeGroup);

	        EditableObjectLabel eol = new EditableObjectLabel("STG3118T",
	                "STG3119L",
	                 (short)18,
	                "com.syrerio.itsrm.TStorm.gui.ProfileCreateOrEdit",
	                 (short)-1,
	                 (short)0,
	                false,
	                1);
	        allNode.add(eol);
	    }

        // now alert conditions

        allNode = newNode(this, "STG3142L");
        // allNode now points to the second top-level branch, which holds the alert labels.
        allNode.collapseBranchMenu = true;
        allNode.expandBranchMenu = true;
        allNode.expandBranch = 2;

        // Every alert label uses type code 20 and differs in its fifth argument (6, 7, 4, 38, 46).
        // This first one is added unconditionally.
        AlertEOLabel aeol = new AlertEOLabel("STG4036L",
                "STG1300L",
                 (short)20,
                "com.syrerio.itsrm.TStorm.gui.CompAlertCreateOrEdit",
                 (short)6,
                 (short)0);
        allNode.add(aeol);

		// The second alert label appears only when alerting is enabled.
		if (GuiMain.enableAlerting == true)
		{
	        aeol = new AlertEOLabel("STG4036L",
	                "STG1301L",
	                 (short)20,
	                "com.syrerio.itsrm.TStorm.gui.FSAlertCreateOrEdit",
	                 (short)7,
	                 (short)0);
	        allNode.add(aeol);
		}

        // The outer test also accepts the TPC license, while the inner test does not. For example,
        // with only TPC installed, the label at 429 is added but the one at 420 is skipped.
        if (isSE || GuiMain.capabilities.isDataAvail() || GuiMain.capabilities.isTPCLicenseInstalled())
        {
            if (isSE || GuiMain.capabilities.isDataAvail( ) )
            {
	            aeol = new AlertEOLabel("STG4036L",
	                 	"STG1302L",
	                 	(short)20,
	                	"com.syrerio.itsrm.TStorm.gui.DirAlertCreateOrEdit",
	                 	(short)4,
	                 	(short)0);
	            allNode.add(aeol);
            }

	        aeol = new AlertEOLabel("STG4036L",
                                 "STG8754L",	                 	
                                 (short)20,
                                "com.syrerio.itsrm.TStorm.gui.HypervisorAlertCreateOrEdit",
                                 (short)38,
                                 (short)0);
            allNode.add(aeol);            
        }
		
	    // This label needs the same three-way condition plus enabled alerting; with alerting off
	    // it is skipped even under SE.
	    if (isSE || GuiMain.capabilities.isDataAvail() || GuiMain.capabilities.isTPCLicenseInstalled())
	    {
	    	if( GuiMain.enableAlerting ) {
		        aeol = new AlertEOLabel("STG4036L",
		                "STG9646L",                   	
		                 (short)20,
		                "com.syrerio.itsrm.TStorm.gui.NASAlertCreateOrEdit",
		                 (short)46,
		                 (short)0);
	            allNode.add(aeol);
	    	}
	    }        
	    
        // The whole third branch, down to the backup label, sits inside this condition; its
        // closing brace follows the backup add.
        if (isSE || GuiMain.capabilities.isDataAvail( ) )
        {
	        allNode = newNode(this, "STG5224L");
	        allNode.collapseBranchMenu = true;
	        allNode.expandBranchMenu = true;
	        allNode.expandBranch = 2;
	        groupNode = newNode(allNode, "STG3154L");
	        groupNode.collapseBranchMenu = true;
	        groupNode.expandBranchMenu = true;
	        groupNode.expandBranch = 1;
	        // This sub-group gets a collapse menu but no expand menu.
	        BaseTreeNode os_groupNode = newNode(groupNode, "GUI0242L");
	        os_groupNode.collapseBranchMenu = true;
	        os_groupNode.expandBranch = 1;
	        // Two sub-groups each get three quota labels, with fifth argument 13, 1 or 3. The
	        // sixth argument is 1 in the first sub-group and 0 in the second. Only this first
	        // quota label is registered, as "quotakey".
	        EditableObjectLabel fileSystem_Quotas = new EditableObjectLabel("STG0022T",
	                          "GUI0053L",
	                           (short)19,
	                          "com.syrerio.itsrm.TStorm.gui.QuotaCreateOrEdit",
	                           (short)13,
	                           (short)1,
	                          true,
	                          1);
	        fileSystem_Quotas.collapseBranchMenu = true;
	        fileSystem_Quotas.expandBranchMenu = true;
	        ReportingNodeHash.addToHash("quotakey", fileSystem_Quotas);
	        os_groupNode.add(fileSystem_Quotas);
	        fileSystem_Quotas = new EditableObjectLabel(
	                          "STG0022T",
	                          "STG1102L",
	                          (short)19,
	                          "com.syrerio.itsrm.TStorm.gui.QuotaCreateOrEdit",
	                          (short)1,
	                          (short)1,
	                          true,
	                          1);
	         fileSystem_Quotas.collapseBranchMenu = true;
	         os_groupNode.add(fileSystem_Quotas);
	         fileSystem_Quotas = new EditableObjectLabel(
	                                "STG0022T",
	                                "STG3135T",
	                                (short)19,
	                                "com.syrerio.itsrm.TStorm.gui.QuotaCreateOrEdit",
	                                (short)3,
	                                (short)1,
	                                true,
	                                1);
	          fileSystem_Quotas.collapseBranchMenu = true;
	          os_groupNode.add(fileSystem_Quotas);
	          // os_groupNode is reused for the second quota sub-group under the same parent.
	          os_groupNode = newNode(groupNode, "STG3144L");
	          os_groupNode.collapseBranchMenu = true;
	          os_groupNode.expandBranchMenu = true;
	          os_groupNode.expandBranch = 1;
	          fileSystem_Quotas = new EditableObjectLabel(
	                          "STG0022T",
	                          "GUI0053L",
	                           (short)19,
	                          "com.syrerio.itsrm.TStorm.gui.QuotaCreateOrEdit",
	                           (short)13,
	                           (short)0,
	                          true,
	                          1);
	        fileSystem_Quotas.collapseBranchMenu = true;
	        os_groupNode.add(fileSystem_Quotas);
	        fileSystem_Quotas = new EditableObjectLabel(
	                          "STG0022T",
	                          "STG1102L",
	                          (short)19,
	                          "com.syrerio.itsrm.TStorm.gui.QuotaCreateOrEdit",
	                          (short)1,
	                          (short)0,
	                          true,
	                          1);
	        fileSystem_Quotas.collapseBranchMenu = true;
	        os_groupNode.add(fileSystem_Quotas);
	        fileSystem_Quotas = new EditableObjectLabel(
	                          "STG0022T",
	                          "STG3135T",
	                          (short)19,
	                          "com.syrerio.itsrm.TStorm.gui.QuotaCreateOrEdit",
	                          (short)3,
	                          (short)0,
	                           true,
	                          1);
            fileSystem_Quotas.collapseBranchMenu = true;
            os_groupNode.add(fileSystem_Quotas);

            // netapp quotas only when the NAS service is installed
            if (GuiUtil.isInstalled(4))
            {
                // The NetApp group is built only when GuiUtil.isInstalled(4) is true. It holds a
                // job label registered as "netappquotakey" and two NetAppQuotaLabel nodes (false,
                // then true); only the false one gets an expand menu.
                groupNode = newNode(allNode, "NAG0039L");

                EditableObjectLabel jobLabel = new EditableObjectLabel(
                           "NAG0035L", "NAG0040L", (short) 75,
                           "com.syrerio.itsrm.Nas.gui.NetAppQuotaJobCreateOrEdit", (short) -1, (short) 0, true, 1);
                ReportingNodeHash.addToHash("netappquotakey", jobLabel);
                groupNode.add(jobLabel);

                NetAppQuotaLabel netAppQuotas = new NetAppQuotaLabel(false);
                netAppQuotas.collapseBranchMenu = true;
                netAppQuotas.expandBranchMenu = true;
                groupNode.add(netAppQuotas);

                netAppQuotas = new NetAppQuotaLabel(true);
                netAppQuotas.collapseBranchMenu = true;
                groupNode.add(netAppQuotas);
            }
            
            // back at SRM level

	        EditableObjectLabel constraint = new EditableObjectLabel(
	                      "STG3122T",
	                      "STG3123L",
	                      (short)23,
	                      "com.syrerio.itsrm.TStorm.gui.ConstraintCreateOrEdit",
	                      (short)-1,
	                      (short)0,
	                      false,
	                      1);
	         // The constraint label goes on the third branch itself, not inside the quota group.
	         allNode.add(constraint);

        groupNode = newNode(allNode, "STG5225L");
        groupNode.collapseBranchMenu = true;
        groupNode.expandBranchMenu = true;
        groupNode.expandBranch = 1;
        EditableObjectLabel eol = new EditableObjectLabel("STG5220L",
                     "STG5221L",
                     (short)67,
                     "com.syrerio.itsrm.TStorm.gui.ScriptCreateOrEdit",
                     (short)-1,
                     (short)0,
                     true,
                     1);
        ReportingNodeHash.addToHash("scriptkey", eol);
       groupNode.add(eol);

       // Both choices use the same editor class and type code 102 and differ only in message keys.
       // Exactly one backup label is created, registered as "backupkey" and added below.
       if (GuiMain.capabilities.isTSMHSMAvail()) {

           eol = new EditableObjectLabel(
                   "LABEL_BACKUP_MIGRATION_PANEL",
                   "LABEL_BACKUP_MIGRATION_TREENODE",
                   (short)102,
                   "com.syrerio.itsrm.TStorm.gui.FileBackupCreateOrEdit",
                    (short)-1,
                    (short)0,
                   true,
                   1);
            ReportingNodeHash.addToHash("backupkey", eol);

       } else {

           eol = new EditableObjectLabel(
                   "LABEL_BACKUP_PANEL",
                   "LABEL_BACKUP_TREENODE",
                   (short)102,
                   "com.syrerio.itsrm.TStorm.gui.FileBackupCreateOrEdit",
                    (short)-1,
                    (short)0,
                   true,
                   1);
            ReportingNodeHash.addToHash("backupkey", eol);

       }
       // The add follows the if/else so that whichever label was chosen is attached.
       allNode.add(eol);

        }

        // add reporting service on the end
        ReportingTreeLabel rtl = new ReportingTreeLabel(true);
        // The reporting tree is added after all other branches, so it is always the last child.
        add(rtl);
        // Expanded immediately, with no event, so its children exist as soon as this branch is
        // built.
        rtl.expand(null);
    }
}
