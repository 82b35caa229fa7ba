package com.syrerio.itsrm.Db.gui;

import com.syrerio.itsrm.TStorm.server.guireq.GuiListReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.AlertableTreeNode;
import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.NameListTreeCellRenderer;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Tree node that represents a database instance.
 */
public class InstanceTreeNode extends AlertableTreeNode implements GuiRequestor {

    private NameList name;
    private boolean expanded;

    /**
     * Constructor.
     *
     * @param name the instance object
     */
    public InstanceTreeNode(NameList name) {
        super(name.nlID);
        this.name = name;
        setUserObject(name);
        setAllowsChildren(true);
        // The node starts unexpanded, so the first expansion sends the request.
        reset();
    }

    @Override
    protected NameList getNameList() {
        return name;
    }

    /**
     * Renders the node.
     *
     * @param renderer the renderer
     * @param tree the tree
     * @param isSelected whether the node is selected
     * @param isExpanded whether the node is expanded
     * @param isLeaf whether the node is a leaf
     * @param row the node's row
     * @param hasFocus whether the node has focus
     */
    @Override
    public void render(DefaultTreeCellRenderer renderer, BaseTree tree,
            boolean isSelected, boolean isExpanded, boolean isLeaf, int row, boolean hasFocus) {
        super.render(renderer, tree, isSelected, isExpanded, isLeaf, row, hasFocus);
        renderer.setIcon(NameListTreeCellRenderer.iconForObject(name));
    }

    /**
     * Handles node selection.
     *
     * @param event the event (ignored)
     */
    @Override
    public void select(TreeSelectionEvent event) {
        // Selecting the node opens a detail view for this instance; the event itself is not used.
        new DetailDDI(this, (short) 9, name,
                "com.syrerio.itsrm.Db.gui.InstanceDetailData",
                "DBG1010L", "reasovaps");
    }

    /**
     * Handles node expansion.
     *
     * @param event the event
     */
    @Override
    public void expand(TreeExpansionEvent event) {
        // Only the first expansion sends a request; handleResponse sets expanded, so later
        // expansions reuse the children.
        if (expanded == false) {
            // make the request
            Request request = new Request();
            GuiRequest.computerList(request);
            GuiListReq requestData = (GuiListReq) request.requestData;
            requestData.listRequested = 10047;
            requestData.groupID = -1;
            // The list is narrowed to this instance by its ID.
            requestData.qualifierID = name.nlID;

            // make the call
            GuiClient.doRequest(this, request);
        }
    }

    /**
     * Handles the response to a request for a list of
     * computers running an application.
     */
    public void handleResponse(short status, Response response) {
        if (status <= 4) {

            // expanded is set before the null check, so an empty reply is never requested again.
            expanded = true;
            removeAllChildren();

            NameList element = (NameList)response.responseData;
            if (element == null) {
                return;
            }
            else
                if (element.nlID3 == 1) {
                    add(new TablespaceTreeLabel(element));
                    add(new TableTreeLabel(element));
                    add(new DataFileTreeLabel(element));
                }
                else if (element.nlID3 == 2) {
                    add(new DeviceTreeLabel(element));
                    add(new TablespaceTreeLabel(element));
                    add(new TableTreeLabel(element));
                    add(new DataFileTreeLabel(element));
                }
                else if (element.nlID3 == 3) {
                    add(new DatabaseTreeLabel(element));
                    add(new TableTreeLabel(element));
                    add(new DataFileTreeLabel(element));
                }
                else {
                    add(new TablespaceTreeLabel(element));
                    add(new TableTreeLabel(element));
                    add(new DataFileTreeLabel(element));
                    add(new ControlFileTreeLabel(element));
                    add(new RedoLogTreeLabel(element));
                    add(new ArchiveLogTreeLabel(element));
                }
            // The change is announced after all labels are added, so the tree redraws this subtree
            // once.
            BaseTree.MyTree.nodeStructureChanged(this);
        }
    }
}
