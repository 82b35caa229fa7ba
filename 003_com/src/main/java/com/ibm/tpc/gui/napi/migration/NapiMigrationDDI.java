/*
 * Display-info entry for the migration tree node: buildPanel creates a NapiMigrationPanel and
 * loads its model right away. Lifecycle calls (null panel, persist, hide, show) each pass this
 * object to the current DDIState and keep the state that comes back, starting from the shared
 * initial instance. It reports no pending changes and is not editable, so its dirty, clean, save
 * and persist hooks do nothing. goingAway detaches it from its tree node.
 */
package com.ibm.tpc.gui.napi.migration;

import com.ibm.tpc.gui.common.DDIInitialState;
import com.ibm.tpc.gui.common.DDIState;
import com.ibm.tpc.gui.common.DDIStateInterface;
import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.gui.GuiUtil;

public class NapiMigrationDDI extends DataDisplayInfo implements DDIStateInterface {

    /**
     * Replaced by the value each transition returns; nothing here checks it for null.
     */
    private DDIState state;

    public NapiMigrationDDI(BaseTreeNode ddiTreeNode) {
        super(GuiUtil.getString("NAPI_MIGRATION_TREE_NODE_TITLE")); // $NON-NLS-1$
        state = DDIInitialState.getInstance();
        // Stored so goingAway can later clear the node's ddi field; a null node would make
        // goingAway throw.
        this.treeNode = ddiTreeNode;
    }

    @Override
    public void dirtyPanel() {
        // nothing
    }

    @Override
    public void cleanPanel() {
    // nothing
    }

    @Override
    public void showPanel() {
        show();
    }

    @Override
    public void buildPanel() {
        // fetchModel runs straight after creation, so the new panel has its data before showPanel.
        panel = new NapiMigrationPanel();
        ((NapiMigrationPanel)panel).fetchModel();
    }

    @Override
    public void destroyPanel() {
        // allow GC
        panel = null;
    }

    @Override
    public void saveState() {
        // do nothing
    }

    @Override
    public void persistState() {
        // do nothing
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.tpc.gui.common.DDIStateInterface#panelToBeNulled()
     */
    @Override
    public void panelToBeNulled() {
        // Each transition method follows the same pattern: hand this to the current state and keep
        // the returned state.
        state = state.nullPanel(this);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.tpc.gui.common.DDIStateInterface#changesPending()
     */
    @Override
    public boolean changesPending() {
        return false;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.tpc.gui.common.DDIStateInterface#isEditable()
     */
    @Override
    public boolean isEditable() {
        return false;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.tpc.gui.common.DDIStateInterface#saveAndClose()
     */
    @Override
    public void saveAndClose() {
        // Goes through the state object even though saveState and persistState here do nothing.
        state = state.persist(this);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.tpc.gui.common.DDIStateInterface#losingFocus()
     */
    @Override
    public void losingFocus() {
        state = state.hide(this);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.tpc.gui.common.DDIStateInterface#reDisplay()
     */
    @Override
    public void reDisplay() {
        state = state.show(this);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.tpc.gui.common.DDIStateInterface#goingAway()
     */
    @Override
    public void goingAway() {
        // Clears the node's reference to this DDI so the node no longer holds it.
        this.treeNode.ddi = null;
    }

    @Override
    public String getHelpID() {
        return "fqz0_r_storage_subsystem_update_credentials";
    }

}
