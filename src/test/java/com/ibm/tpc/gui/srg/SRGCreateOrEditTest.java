package com.ibm.tpc.gui.srg;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.CreateOrEditDDI;

class SRGCreateOrEditTest {

    /** The edit-mode editor opened with no stored ID (a new group from the topology) builds its form as a new group. */
    @Test
    void newGroupFromEditModeIsBuiltAsNew() {
        BaseTreeNode oldRoot = BaseTree.root;
        BaseTree.root = new BaseTreeNode();
        try {
            short[] seen = new short[1];
            SRGCreateOrEdit srg = new SRGCreateOrEdit(null, new CreateOrEditDDI()) {
                @Override
                public void create(SRGData srgData) {
                    seen[0] = DDI.subType;
                }
            };
            srg.build(0);
            assertEquals(153, seen[0]);
            assertEquals(153, srg.DDI.subType);
        } finally {
            BaseTree.root = oldRoot;
        }
    }
}
