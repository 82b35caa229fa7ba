package com.ibm.tpc.gui.thinprovisioning;

import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.DataDisplayInfo;

import javax.swing.event.TreeSelectionEvent;

public class ThinProvisioningProfileNode extends BaseTreeNode
{

    private static final long serialVersionUID = 1L;

    /**
     * Create the node.
     * @param parent parent node
     */
    public ThinProvisioningProfileNode(BaseTreeNode parent)
    {
        super();
        String s = Util.getString("PERF_THIN_PROVISIONING_PROFILES_LABEL");
        setUserObject(s);
        // The node attaches itself to the given parent, so that parent must not be null.
        parent.add(this);

    }

    /**
     * Display the profiles when this node is selected.
     * @param event The selection event
     */
    @Override
    public void select( TreeSelectionEvent event )
    {
        // A DDI already held by the node is reused; otherwise a new profile DDI is created for
        // this selection.
        DataDisplayInfo localDDI = null;
        // get new ddi if necessary
        if (ddi != null)
        {
            localDDI = ddi;
        } else
        {
            localDDI = new ThinProvisioningProfileDDI();
        }

        localDDI.reDisplay();
    }
}
