package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.server.guireq.GuiListReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TreeSelector;
import com.syrerio.itsrm.gui.TreeSelectorNode;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.Iterator;
import java.util.TreeSet;

import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * Provides interaction for selection of Computer objects
 */
public class HypervisorGroupSelector implements TreeExpansionListener, GuiRequestor
	{
		/** selector component -- shared between DDI's */
		private TreeSelector       selector;
		/** tree for selected (include) items */
		private JTree              selectedTree;
		/** tree from which members are picked */
		private JTree              sourceTree;
		/** list, possibly null */
		private NameList           memberSelections;
		/** the root in the trees */
		private NameList           rootName;
		/**
		 * TreeSet of selected members
		 *
		 * we keep members and exclusions in separate sets so duplicate computer names can be excluded
		 */
		private TreeSet            memberSet = new TreeSet();
		/** similar to memberSet except these are excluded items */
		private TreeSet            excludeSet = new TreeSet();
		/** tree that was expanded to give rise to a request */
		private JTree              expansionTree;
		/** name of member label field */
		private String             memberRootLabel;
		/** name of all members label field */
		private String             allMembersLabel;
		/** node that was expanded to give rise to a request */
		private TreeSelectorNode   expansionNode;
		/** model for tree that was expanded to give rise to a request */
		private DefaultTreeModel   expansionModel;
		/** indicates all members were selected */
		public boolean             allMembersSelected;

		/** root "member" is needed to have something for the real roots to hang off of */
		private static final int ROOT_ID = -6;
		/** used in setting up the selected tree */
		private static final int MEMBER_ID = -4;
		/** the "all members" node -- always first child of the members node */
		private static final int ALL_MEMBER_ID = 2147483647; //Integer.MAX_VALUE

		/**
		 * Constructor
		 *
		 * @param pMemberSelections The NameList for selected objects
		 * @param pAllMembersSelected Value of All objects flag
		 */
		public HypervisorGroupSelector(NameList pMemberSelections,
		                        boolean pAllMembersSelected)
			{
				memberSelections = pMemberSelections;
				allMembersSelected = pAllMembersSelected;
				memberRootLabel = "STG8750L";
				allMembersLabel = "STG8753L";
			}

		/**
		 * Get the component (a TreeSelector)
		 *
		 * @return the compoment (TreeSelector)
		 */
		public JPanel getComponent()
			{
				// The component is built once and reused; getData and replace rely on it and on
				// selectedTree already existing.
				if (selector != null)
					{
						return selector;
					}
				buildSourceTree();
				buildSelectedTree();
				selector = new TreeSelector(sourceTree, selectedTree);
				return selector;
			}

		/**
		 * Get the data from the tree
		 *
		 * @return a list of objects that were selected
		 */
		public NameList[] getData()
			{
				NameList           nameLists[] = {null};
				NameList           prevMember = null;

				// The flag is recomputed on every call, so it is set only if an All node (nlInfo
				// 164) is in the current selection.
				allMembersSelected = false;
				NameList selectedList = selector.getNameList();
				while (selectedList != null)
					{
						// Each entry is cloned and unlinked so the returned chain does not share
						// links with the selector's lists.
						NameList copy = (NameList)selectedList.clone();
						copy.nlNext = null;
						if (copy.nlInfo == 164) // all Computer (hosts)
							{
								// cut out the All objects node - nothing saved for this
                                allMembersSelected = true;
							}
						else
							{
								if (prevMember == null)
									{
										nameLists[0] = copy;
									}
			        			else
			        				{
				        				prevMember.nlNext = copy;
			        				}
			        			prevMember = copy;
	        				}
					    selectedList = selectedList.nlNext;
	    			}
			    return nameLists;
			}

		/**
		 * Construct source-tree selectable tree panel.
		 */
		private void buildSourceTree()
			{
				TreeSelectorNode root = newRoot();
				addMemberLabel(root);
                sourceTree = new JTree(root, true);
                sourceTree.addTreeExpansionListener(this);
			}

		/**
		 * Build the structure part of the selected tree
		 * @return TreeSelectorNode
		 */
		private TreeSelectorNode buildSelectedTreeStructure()
			{
				TreeSelectorNode memberLabel = null;
				TreeSelectorNode excludeLabel = null;

                TreeSelectorNode root = newRoot();
                // fillSets adds to the sets without clearing them; replace clears both sets before
                // calling this.
                fillSets(memberSelections, true, false);
                // only add node if there is something to add
                if (allMembersSelected || !memberSet.isEmpty())
                    {
                        memberLabel = addMemberLabel(root);
                        if (allMembersSelected)
                            {
                                addAllMembersNode(memberLabel, true);
                            }
                        addTreeSet(memberLabel, memberSet);
                    }
                if (!excludeSet.isEmpty())
                    {
                        excludeLabel = TreeSelector.makeExcludeRoot();
                        root.add(excludeLabel);

                        addTreeSet(excludeLabel, excludeSet);
                    }
                return root;
			}

		/**
		 * Construct selected items tree panel, minus properties.
		 */
		private void buildSelectedTree()
			{
				TreeSelectorNode root = buildSelectedTreeStructure();
                selectedTree = new JTree(root, true);
                selectedTree.addTreeExpansionListener(this);
			}

		/**
		 * Replace the data
		 *
		 * @param pMemberSelections list of members
		 * @param pAllMembersSelected values of All members flag
		 */
		public void replace(NameList pMemberSelections, boolean pAllMembersSelected)
			{
				memberSelections = pMemberSelections;
				allMembersSelected = pAllMembersSelected;
				memberSet.clear();
				excludeSet.clear();
                TreeSelectorNode root = buildSelectedTreeStructure();
                TreeModel model = new DefaultTreeModel(root, true);
                selectedTree.setModel(model);
                selector.setUpExcludes();
			}

		/**
		 * Fill selected sets
		 *
		 * @param memberList The members to put in includes/excludes
		 * @param memberSelectable indicates whether member is selectable
		 * @param memberExcludeable indicates whether member can be excluded
		 */
		private void fillSets(NameList memberList,
		                      boolean memberSelectable,
		                      boolean memberExcludeable)
			{
				TreeSelectorNode member = null;
				while (memberList != null)
					{
						TreeSet           set;
						boolean           selectable;
                        boolean           excludeable;

						// state bit 1 marks an excluded member
						if ((memberList.nlState & 1) != 0)
							{
								set = excludeSet;
								selectable = false;
                                excludeable = true;
							}
						else
							{
								set = memberSet;
								selectable = memberSelectable;
                                excludeable = memberExcludeable;
							}
						member = new TreeSelectorNode(memberList, selectable, excludeable, false, false, null);
                        // The TreeSet orders nodes by their own comparison, and an entry equal to
                        // one already present is not added again.
                        set.add(member);
						memberList = memberList.nlNext;
					}
			}

		/**
		 * Copy tree set to tree node
		 *
		 * @param parent The parent node to put the nodes in the tree set into
		 * @param set The set to copy to the selected tree
		 */
		private void addTreeSet(TreeSelectorNode parent, TreeSet set)
			{
				Iterator i = set.iterator();
                while (i.hasNext())
                	{
                        TreeSelectorNode child = (TreeSelectorNode)i.next();
                        parent.add(child);
                    }
			}

		/**
		 * Handle tree expansion by fetching from server
		 *
		 * @param e the TreeExpansionEvent
		 */
		public void treeExpanded(TreeExpansionEvent e)
			{
				// find the expanded node
				TreePath           path = e.getPath();
				TreeSelectorNode node = (TreeSelectorNode)path.getLastPathComponent();
				// if already fetched from server, don't do again
				if (node.childrenFetched)
					{
						return;
					}
				expansionNode = node;
				NameList           name = expansionNode.getNameList();
				expansionTree = (JTree)e.getSource();
				expansionModel = (DefaultTreeModel)expansionTree.getModel();

				// On the source tree only the members label triggers a fetch; on the selected tree
				// only the All node does.
				if (expansionTree == sourceTree)
					{
						if (name.nlID == MEMBER_ID) // members
							{
								sendRequest((short)163, -1);
							}
					}
				else  if (name.nlInfo == 164) // all computers (hosts)
					{
						sendRequest((short)163, -1);
					}
			}

		/**
		 * ignore collapse - this affects selected but not source trees
		 *
		 * @param e the expansion event -- ignored
		 */
		public void treeCollapsed(TreeExpansionEvent e)
			{
			}

		/**
		 * makeListRequestData
		 *
		 * @param resourceType the resource type
		 * @param groupID the groupID
		 * @return the GuiListReq
		 */
		protected GuiListReq makeListRequestData(short resourceType, int groupID)
			{
				GuiListReq requestData = new GuiListReq();
				// The list code is the resource type offset by 10000; type 163 gives 10163.
				requestData.listRequested = 10000 + resourceType;
				requestData.groupID = groupID;
				return requestData;
			}

        /**
         * Send a request to the server which would expand a tree node.
         *
         * @param resourceType The resource type
         * @param groupID The group id (optional)
         */
		private void sendRequest(short resourceType, int groupID)
			{
				// make request
				GuiListReq gData = makeListRequestData(resourceType, groupID);
				Request request = GuiRequest.newRequest((short)1, gData);
				// The reply fills the node whose expansion sent this request.
				final TreeSelectorNode requestNode = expansionNode;
				final JTree requestTree = expansionTree;
				final DefaultTreeModel requestModel = expansionModel;
				GuiClient.doRequest(new GuiRequestor()
					{
						public void handleResponse(short status, Response response)
							{
								expansionNode = requestNode;
								expansionTree = requestTree;
								expansionModel = requestModel;
								HypervisorGroupSelector.this.handleResponse(status, response);
							}
					}, request);
			}

		/**
		 * Handle returned list of Computers
		 *
		 * @param status the status of the request
		 * @param response the response form the server
		 */
		public void handleResponse(short status, Response response)
			{

				if (status > 4)
					{
						return;
					}
				Object obj = response.responseData;
				NameList nameList = null;

				nameList = (NameList)response.responseData;

				// update lists/trees
				boolean            select = expansionTree == sourceTree;
				boolean            exclude = !select;

				//add to the expansion node
				expansionNode.childrenFetched = true;
				expansionNode.removeAllChildren();
				if (nameList == null)
					{
						if (select)
							{
								addAllMembersNode(expansionNode, false);
							}
					}
				else
					{
						// collect members for the source tree
						if (select)
							{
								addAllMembersNode(expansionNode, false);
							}
						// memberSet is reused as scratch space here, so its earlier contents are
						// lost.
						memberSet.clear();
						fillSets(nameList, select, exclude);
						addTreeSet(expansionNode, memberSet);
					}
				// make nodes appear in tree
				expansionModel.nodeStructureChanged(expansionNode);
                // get rid of any selected children that can't show up
                selector.pruneSelected(expansionNode, expansionNode.hiOrderSortKey);
	    	}

		/**
		 * Construct root for tree that allows selection
		 *
		 * @return <code>TreeSelectorNode</code> root
		 */
		private TreeSelectorNode newRoot()
			{
				if (rootName == null)
					{
						// The root NameList is made once and shared by the roots of both trees.
						rootName = newNameList("", ROOT_ID, -1);
					}
				return new TreeSelectorNode(rootName, false, false, true);
			}

        /**
         * Add the member root to the tree.
         *
         * @param root The root node
         * @return The tiered node
         */
		private TreeSelectorNode addMemberLabel(TreeSelectorNode root)
			{
				return addLabelNode(memberRootLabel, MEMBER_ID, root);
			}

        /**
         * Add a label node.
         *
         * @param labelMsgID Message id of label to add
         * @param id id of label
         * @param root Root node to add label to
         * @return Added label
         */
		private TreeSelectorNode addLabelNode(String labelMsgID, int id, TreeSelectorNode root)
			{
				String           label = GuiUtil.getString(labelMsgID);
				NameList           name = newNameList(label, id, -1);
				TreeSelectorNode node = new TreeSelectorNode(name, false, false, true);
				node.setButtonFlag(false);
				// The sort key is the label's ID, so the members label (-4) sorts after the root
				// ID (-6).
				node.setSortKey(id);
				root.add(node);
				return node;
			}

        /**
         * Add the all members node to the tree.
         *
         * @param root The root node.
         * @param expandable Whether this node is expandable.
         */
		private void addAllMembersNode(TreeSelectorNode root, boolean expandable)
			{
				String             label = MessageLog.getMessageNoID(allMembersLabel);
				// nlInfo 164 is the marker that getData and treeExpanded check to spot the All
				// node.
				NameList           name = newNameList(label, ALL_MEMBER_ID, 164);
				TreeSelectorNode node = new TreeSelectorNode(name, true, false, expandable, true, null);
				// The sort key -1 keeps the All node ahead of the listed members.
				node.setSortKey(-1);	// always near top of list
				root.add(node);
			}

        /**
         * Get a new name list with the information provided.
         *
         * @param name The name of the name list
         * @param id The id of the name list
         * @param type The name list type
         * @return The new name list structure
         */
		private NameList newNameList(String name, int id, int type)
			{
				NameList           nameList = new NameList();
				nameList.nlName = name;
				nameList.nlID = id;
				nameList.nlInfo = (short)type;
				return nameList;
			}
	}
