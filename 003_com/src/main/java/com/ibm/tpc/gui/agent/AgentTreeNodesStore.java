/*
 * Keeps one cached admin-tree node per agent so that showing or removing an agent reuses the same
 * node. getTreeNode is the only public entry point. It builds a key with getUniqueID, discards a
 * cached node that is no longer under BaseTree.root, and creates any missing node through
 * createNewAgentTreeNode. The static Hashtable is shared by every caller, and the synchronized
 * entry method serializes lookup, creation and removal.
 */
package com.ibm.tpc.gui.agent;

import com.ibm.tpc.common.api.CIMOM;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.common.api.vmware.VMWareDatasource;
import com.ibm.tpc.gui.common.CIMOMMgmtAgentTreeNode;
import com.ibm.tpc.gui.config.common.ConfigUtil;
import com.ibm.tpc.gui.napi.common.NAPITreeNode;
import com.ibm.tpc.gui.tpcserver.TPCServer;
import com.ibm.tpc.gui.tpcserver.TPCServerTreeNode;
import com.ibm.tpc.gui.vmware.admin.VMWareMgmtAgentTreeNode;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.admin.AdminTreeLabel;
import com.syrerio.itsrm.gui.admin.AgentTreeNode;
import com.syrerio.itsrm.gui.admin.InbandFabricAgentTreeNode;
import com.syrerio.itsrm.gui.admin.OutOfBandFabricAgentTreeNode;
import com.syrerio.itsrm.server.guireq.GComputer;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.ArrayList;
import java.util.Hashtable;

public class AgentTreeNodesStore {

    /**
     * Maps the getUniqueID key (an Integer or a String, depending on type) to its node. Hashtable
     * rejects a null key, so the agent must be non-null and its type one of the handled codes.
     */
    private static Hashtable treeNodes = new Hashtable();

    /**
     * Passing both display and delete returns null and leaves the map untouched. With delete
     * alone, no node is ever created: a cached node is removed from the map and returned, and an
     * uncached agent gives null.
     */
    public synchronized static BaseTreeNode getTreeNode(Object agent, int type,
            BaseTreeNode parent, boolean display, boolean delete) {
        BaseTreeNode btn = null;

        // if display AND delete, reject
        if (display && delete)
            return null;

        // look for the treenode
        btn = (BaseTreeNode) treeNodes.get(getUniqueID(agent, type));

        // if the treenode was deleted by the tree, remove it from storage and
        // set to null
        if (btn != null && btn.getRoot() != BaseTree.root) {
            // A root other than BaseTree.root means the node was detached from the live tree, so
            // the cached copy is dropped and rebuilt below.
            treeNodes.remove(getUniqueID(agent, type));
            btn = null;
        }

        // if treenode is null or the display item was deleted, create a new
        // treenode
        if (btn == null || (btn != null && btn.ddi == null)) {
            if (!delete) {
                // A node that is still attached but has a null ddi is rebuilt too, and put
                // overwrites its old entry under the same key.
                btn = createNewAgentTreeNode(agent, type, parent);
                treeNodes.put(getUniqueID(agent, type), btn);
            }
        }

        // select the treenode
        if (display)
            btn.select(null);

        // remove the table row for this basedisplayitem and tree node from
        // storage
        if (delete) {
            treeNodes.remove(getUniqueID(agent, type));
            // The map entry is dropped even when no node was found; ddi.remove runs only if a
            // display item exists.
            if (btn != null && btn.ddi != null)
                btn.ddi.remove();
        }

        return btn;
    }

    /**
     * Casts agentObject to the class its type expects (a NameList for 2, 7 and 8, a CIMOM for 6,
     * and so on) and sets the new node's parent. An unlisted type returns null and sets no parent.
     */
    private static BaseTreeNode createNewAgentTreeNode(Object agentObject, int type,
            BaseTreeNode parent) {
        NameList agent;
        BaseTreeNode btn = null;
        ArrayList path;

        path = new ArrayList();

        // if parent is null, use default
        if (parent == null) {
            // The default parent path is the label class, then the localized root text, then the
            // folder for this type. For example, type 6 ends with the CIMOM_AGENTS_LABEL string,
            // and ConfigUtil.getNode resolves that path to a node.
            path.add(AdminTreeLabel.class);
            path.add(MessageLog.getMessageNoID("ADG0200L", null));
            switch (type) {
            case 2:
                path.add(GuiUtil.getString("DATA_AGENTS"));
                break;
            case 6:
                path.add(GuiUtil.getString("CIMOM_AGENTS_LABEL"));
                break;
            case 7:
                path.add(GuiUtil.getString("OUT_OF_BAND_FABRIC_AGENTS"));
                break;
            case 8:
                path.add(GuiUtil.getString("INBAND_FABRIC_AGENTS"));
                break;
            case 12:
                path.add(GuiUtil.getString("VMWARE_MGMT_LABEL"));
                break;
            case 11:
                path.add(GuiUtil.getString("SLAVE_SERVER_MGMT_LABEL"));
                break;
            case 14:
                path.add(GuiUtil.getString("STORAGE_SUBSYSTEMS_LABEL"));
                break;
            }
            parent = (BaseTreeNode) (new ConfigUtil()).getNode(path);
        }

        // create a new Agent treeNode
        switch (type) {
            case 2:
                agent = (NameList) agentObject;
                // Type 2 nodes take their name from the computer record looked up by nlID, not
                // from the NameList.
                GComputer agentComputer = GuiMain.getComputer(agent.nlID);
                btn = new AgentTreeNode(agentComputer.gcTSName, agent.nlID,
                        agent.nlState);
                break;
            case 6:
                btn = new CIMOMMgmtAgentTreeNode((CIMOM) agentObject);
                break;
            case 7:
                agent = (NameList) agentObject;
                btn = new OutOfBandFabricAgentTreeNode(agent.nlName, agent.nlName2,
                        agent.nlState);
                break;
            case 8:
                agent = (NameList) agentObject;
                btn = new InbandFabricAgentTreeNode(agent.nlName, agent.nlID,
                        agent.nlState);
                break;
            case 12:
                btn = new VMWareMgmtAgentTreeNode((VMWareDatasource) agentObject);
                break;
            case 11:
                btn = new TPCServerTreeNode((TPCServer) agentObject);
                break;
            case 14:
                btn = new NAPITreeNode((NAPI) agentObject);
                break;
        }

        // set the parent
        if (btn != null)
            btn.setParent(parent);

        return btn;
    }

    /**
     * Each key comes from the same fields its node is built from. For example, type 7 names "sw1"
     * and "b2" give the key "sw1b2". Types 2 and 8 both use an Integer nlID, so equal IDs from
     * those two types address one entry. A null agent or an unlisted type gives null.
     */
    private static Object getUniqueID(Object agent, int type) {
        if (agent == null)
            return null;

        switch (type) {
        case 2:
            return new Integer(((NameList) agent).nlID);
        case 6:
            return ((CIMOM) agent).getServiceUrl();
        case 7:
            return ((NameList) agent).nlName + ((NameList) agent).nlName2;
        case 8:
            return new Integer(((NameList) agent).nlID);
        case 12:
            return new Integer(((VMWareDatasource) agent).getUniqueId());
        case 11:
            return new Integer(((TPCServer) agent).getServerID());
        case 14:
            return ((NAPI) agent).getInternalId();
        }
        return null;

    }
}
