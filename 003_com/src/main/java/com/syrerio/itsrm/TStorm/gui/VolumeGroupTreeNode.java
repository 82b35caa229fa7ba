package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.San.gui.LUNTreeLabel;
import com.syrerio.itsrm.San.gui.VDiskCopiesTreeLabel;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.BaseTreeNode;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeSelectionEvent;

/*******************************************************************************
 *
 * Component:  VolumeGroupTreeNode
 *
 * Org Prefix: STG
 * Org Name:  Storage Manager
 *
 * Description: A tree node representing a volume group which is a peer
 *             of the disk and logical volume nodes. When selected
 *             it will give a DDI (Detailed Data Info) window about that
 *             volume group and when expanded it will expand to contain
 *             its disks and logical volumes.
 *
 ******************************************************************************/

public class VolumeGroupTreeNode extends BaseTreeNode {
    //
    //  The following attributes are required for polymorphic processing.
    //
    public NameList computer;         //  the computer the volume group belongs to
    public NameList volgroup;          //  the volume group

    /******************************************************************************
     *
     * VolumeGroupTreeNode - constructor
     *
     *@param nlComp the computer the volume group belongs to
     *@param nlVG the volume group
     */
    public VolumeGroupTreeNode(NameList nlComp, NameList nlVG) {
        super(nlVG);
        //
        //  Initialize the object.
        //
        computer = nlComp;
        volgroup = nlVG;

        return;
    }  //  end of VolumeGroupTreeNode(NameList, NameList) constructor

    @Override
    public void expand(TreeExpansionEvent e) {
        //
        //  See if we have already loaded the children.
        //
        if (getChildCount() > 0) {
            return;
        }

        // Disks node for every computer type except 8
        if (computer.nlID2 != 8) {
            add(new DiskTreeLabel(computer, -1, volgroup.nlID));
        }

        // Cluster types show LUNs and VDisk copies instead of logical volumes
        if ((computer.nlID2 == 21) ||
                (computer.nlID2 == 38) ||
                (computer.nlID2 == 44) ||
                (computer.nlID2 == 54)) {
            add(getLUNNode(computer, -1, volgroup.nlID));
            add(getVDiskCopyNode(computer, -1, volgroup.nlID));
        } else {
            //process the rest
            add(getLVNode(computer, -1, volgroup.nlID));
        }

        return;
    }  //  end of expand() method

    @Override
    public void select(TreeSelectionEvent e) {
        // Each selection builds a new detail window; nothing here reuses an earlier one.
        new VolumeGroupDDI(this, volgroup, computer);
        return;
    }  //  end of select() method

    /**
     * The three factory methods are protected so subclasses can supply different child labels; -1
     * is passed unchanged as the relationship.
     */
    protected BaseTreeNode getLVNode(NameList computer, int relationship, int ID) {
        return new LogicalVolumeTreeLabel(computer, relationship, ID);
    }

    protected BaseTreeNode getLUNNode(NameList computer, int relationship, int ID) {
        return new LUNTreeLabel(computer, relationship, ID);
    }

    protected BaseTreeNode getVDiskCopyNode(NameList computer, int relationship, int ID) {
        return new VDiskCopiesTreeLabel(computer, relationship, ID);
    }
}  //  end of VolumeGroupTreeNode class
