package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TreeSelector;
import com.syrerio.itsrm.gui.TreeSelectorNode;
import com.syrerio.itsrm.server.guireq.GComputer;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Create and manages the Filesystem Group Selector
 */
public class FSGroupSelectorHelper implements Comparator
{
	/**
	 * Computer information
	 */
	private static class ComputerTreeNode
	{
		public ComputerTreeNode next;
		public NameList computer;
		public NameList filesystems;
	}

/****************************************************************************
 * Static Public Methods
 ****************************************************************************/

    public static NameList getSelectedFilesystems(TreeSelector pSelector)
	{
		// Break list into individual nodes and extract the selected fileystems only
		NameList selections = pSelector.getNameList();
		NameList nameList = null, nextName = null, previousName = null;
		// The incoming list is taken apart node by node and only entries with nlInfo 3 are
		// relinked, so the selector's own list is changed in place.
		while (selections != null)
		{
			nextName = selections.nlNext;
			selections.nlNext = null;
			if (selections.nlInfo == 3)
			{
				if (previousName == null)
				{
					nameList = selections;
				}
				else
				{
					previousName.nlNext = selections;
				}
				previousName = selections;
			}
			selections = nextName;
		}

		// Map each node into a tree map with the computer ID as the key
		TreeMap oMap = new TreeMap();
		// -3 matches no computer ID, so the first entry always starts a group.
		int lastCompId = -3;
		while (nameList != null)
		{
			if (nameList.nlID2 != lastCompId)
			{
				lastCompId = nameList.nlID2;
				oMap.put(new Integer(lastCompId), nameList);
			}
			nameList = nameList.nlNext;
		}

		// Link the individual nodes by computer ID
		nameList = null;
		previousName = null;

		NameList firstName = null;
		// The TreeMap yields groups in ascending computer ID, and each group's chain is cut at its
		// end before the next group is attached.
		for (Iterator oIterator = oMap.values().iterator(); oIterator.hasNext(); )
		{
			firstName = (NameList) oIterator.next();
			if (previousName != null)
			{
				previousName.nlNext = firstName;
			}
			else
			{
				nameList = firstName;
			}

			lastCompId = firstName.nlID2;
			// Walk to the last node with the same computer ID; previousName ends on it, so its
			// nlNext can be set to null.
			do
			{
				nextName = firstName.nlNext;
				previousName = firstName;
				firstName = nextName;
			}
			while (firstName != null && firstName.nlID2 == lastCompId);
			previousName.nlNext = null;
		}

		return nameList;
	}
//end getSelectedFilesystems()

    public static NameList getSelectedComputers(TreeSelector pSelector)
	{
		// Break list into individual nodes and extract the selected computers only
		NameList selections = pSelector.getNameList();
		NameList nameList = null, nextName = null, previousName = null;
		// Same in-place filtering as for filesystems, keeping only nlInfo 1 entries in their
		// original order.
		while (selections != null)
		{
			nextName = selections.nlNext;
			selections.nlNext = null;
			if (selections.nlInfo == 1)
			{
				if (previousName == null)
				{
					nameList = selections;
				}
				else
				{
					previousName.nlNext = selections;
				}
				previousName = selections;
			}
			selections = nextName;
		}

		return nameList;
	}
//end getSelectedComputers()

/****************************************************************************
 * Public Methods
 ****************************************************************************/
	/**
	 * Returns the selector without support for display options
	 */
	public TreeSelector getTreeSelector(NameList availList, NameList chosenList, boolean clusterFlag)
	{
		return getFSTreeSelector(availList, chosenList, clusterFlag, false);
	}

	/**
	 * Returns a TreeSelector for a set of computers and their filesystems.
	 * Neither set of lists need be sorted, because <code>makeFSTree</code>
	 * sorts them, and it has to correlate available and chosen data for
	 * removal
	 *
	 * @param availList   : The available computer and filesystem data
	 * @param chosenList  : The chosen computer and filesystem data
	 * @param clusterFlag : A flag that causes the resulting TreeSelector to organize the
	 *                    computers by cluster
	 * @return  A TreeSelector for filesystems
	 */
	public TreeSelector getFSTreeSelector(NameList availList, NameList chosenList, boolean clusterFlag, boolean displayDefault)
	{
		NameList lastAvList = null;
		int dec = -1;
		TreeSelector ts = null;

		// We have to sort both the available and selected elements differently
		// from the method described in javadoc.  When we're correlating selected
		// elements with available elements for removal purposes, we need to do so
		// by the names of the elements, so both lists have to be sorted by computer
		// ID and then by name within the computer ID.
		chosenList = sortWithCompareTo(chosenList);
		// Both lists must be ordered by nlID2 and then nlName, because the merge loop below stops
		// at the first chosen entry that is not smaller than the available one.
		availList = sortWithCompareTo(availList);

		NameList selList  = chosenList;
		NameList avList   = availList;

		while (avList != null)
		{
			while (selList != null)
			{
				// Example: chosen (5,"b") against available (5,"a") gives 0 then a positive name
				// difference, so the chosen entry is kept for the next available node.
				dec = selList.nlID2 - avList.nlID2;
				if (dec == 0)
				{
					dec = selList.nlName.compareTo(avList.nlName);
				}
				if (dec >= 0)
				{
					break;
				}
				selList = selList.nlNext;
			}

			// No selected list
			if (selList == null)
			{
				// Once the chosen list is used up nothing later can match, so the remaining
				// available nodes all stay.
				break;
			}

			// It always will be ">=" and we need to exclude if they match
			if (dec == 0)
			{
				// Remove the node
				if (lastAvList == null)
				{
					// Removing the head moves availList forward, and lastAvList stays null so the
					// next removal also updates the head.
					availList = avList.nlNext;
				}
				else
				{
					lastAvList.nlNext = avList.nlNext;
				}
			}
            else
			{
				// lastAvList only advances past kept nodes, so consecutive removals stay linked
				// correctly.
				lastAvList = avList;
			}
			avList = avList.nlNext;
		}

		// Make two trees, one for the available and one for the chosen
		ts = new TreeSelector(makeFsTree(availList, clusterFlag),
				makeFsTree(chosenList, clusterFlag), true, displayDefault);

		ts.setCleanupDepth(0);
		return ts;
	}

	/**
	 * If the compare() function depends on both NameList elements being sorted
	 * (on different fields) in a certain order (in this case by ID and then name),
	 * this function can always sort a list of two or more NameLists.
	 */
	private NameList sortWithCompareTo(NameList list)
	{
		NameList newList = null;		// The head of the sorted list
		NameList tail = null;			// The current last list element
		NameList firstComp = null;		// The first node in the current computer group
		NameList prevFirstComp = null;	// The last node before the current computer group
		NameList elem;					// The node being sorted in

		// Insertion sort by nlID2 and then by name. Entries may arrive with their nlID2 values in
		// any order.
		while (list != null)
		{
			elem = list;
			list = list.nlNext;
			elem.nlNext = null;

			// Detached nodes are relinked, so the caller's list is reordered in place and the
			// returned head must be used.
			if (newList == null)
			{ // First element
				newList = elem;
				tail = elem;
				firstComp = elem;
			}
			else if (tail.nlID2 < elem.nlID2)
			{ // At the beginning of a new computer group
				tail.nlNext = elem;
				firstComp = elem;
				prevFirstComp = tail;
				tail = elem;
			}
            // Now we're in a single computer group,
				// so we can just compare the names
            else if (tail.nlID2 == elem.nlID2 && tail.nlName.compareTo(elem.nlName) <= 0)
            { // At the end
				tail.nlNext = elem;
				tail = elem;
            }
            else
			{ // In the middle

				// Find where to put it
				boolean sameComp = (tail.nlID2 == elem.nlID2);
				NameList found = sameComp ? firstComp : newList;
				NameList foundPrev = sameComp ? prevFirstComp : null;
				// The search starts at the current group's first node when the entry belongs to
				// that group, otherwise at the head, and orders by computer ID and then name.
				while (found != null && (found.nlID2 < elem.nlID2
						|| (found.nlID2 == elem.nlID2 && found.nlName.compareTo(elem.nlName) < 0)))
				{
					foundPrev = found;
					found = found.nlNext;
				}

				// Insert it before the found entry
				elem.nlNext = found;

				// Fix the group start pointer if necessary
				if (found == firstComp)
				{
				   firstComp = elem;
				}

				// If not at the beginning
				if (foundPrev != null)
				{
					// Attach to previous list entry
					foundPrev.nlNext = elem;
				}
				else
				{
					// New first node
					newList = elem;
				}

				// If it got added to the end of the list,
				// then we need to make it the last list
				// list entry
				if (elem.nlNext == null)
				{
					// An inserted node can end the list only when found is null. This guard keeps
					// tail valid for the next comparison.
					tail = elem;
				}
			}
		}

		return newList;

	}
//end sortWithCompareTo()

	public TreeSelector getComputerTreeSelector(NameList availList, NameList chosenList, boolean clusterFlag, boolean displayDefault)
	{
		TreeSelector ts = null;

		// Build a list of clones of the available items that are not in the chosen list
		NameList newAvailList = null;
		boolean inList;

		NameList avTmp = availList;
		NameList selTmp = null;
		NameList tail = null;

		// Each available entry is checked against every chosen entry by nlID, so this costs
		// available times chosen comparisons.
		while (avTmp != null)
		{
			inList = false;
			selTmp = chosenList;

			while (selTmp != null && !inList)
			{
				if (avTmp.nlID == selTmp.nlID)
				{
	  				inList = true;
				}
				selTmp = selTmp.nlNext;
			}

			if (!inList)
			{
				if (newAvailList == null)
				{
					// Clones are linked instead of the originals, so the caller's available list
					// is left unlinked and unchanged.
					newAvailList = (NameList) avTmp.clone();
					newAvailList.nlNext = null;
					tail = newAvailList;
				}
				else
				{
					tail.nlNext = (NameList) avTmp.clone();
					tail = tail.nlNext;
					tail.nlNext = null;
				}
			}

			avTmp = avTmp.nlNext;
		}
		availList = newAvailList;

		// Make two trees, one for the available and one for the chosen
		ts = new TreeSelector(makeComputerTree(availList, clusterFlag),
				makeComputerTree(chosenList, clusterFlag), true, displayDefault);
		
		ts.setCleanupDepth(0);
		return ts;
	}
//end getComputerTreeSelector()

	/**
	 * Make a tree MutableTreeNode with the NameList and sort with TreeMap.
	 * If the TreeMap is not sorted, then does not break into clusters properly
	 */
	public JTree makeFsTree(NameList nl, boolean clusterFlag)
	{
		ComputerTreeNode compAvailHead = null;
		ComputerTreeNode compNode;

		NameList oEntry;
		NameList nlLast = null;
		HashMap clusters = null;
		Integer id = null;
		GComputer structure;
		int lastCompId = -3;

		if (clusterFlag)
		{
			clusters = new HashMap();
		}

		while (nl != null)
		{
			// The computer is looked up for every node, but only the first node of each nlID2 run
			// uses it.
			structure = GuiMain.getComputer(nl.nlID2);

			if (nl.nlID2 != lastCompId)
			{
				// Cluster flag must be true and must belong to cluster
				if (clusterFlag && structure.gcClusterID > 0)
				{
					id = new Integer(structure.gcClusterID);
					if (!clusters.containsKey(id))
					{
						clusters.put(id, null);

						// Add the cluster node entry
						oEntry = new NameList();
						compNode = new ComputerTreeNode();
						compNode.computer = oEntry;
						oEntry.nlClusterID = structure.gcClusterID;
						oEntry.nlName = structure.gcClusterName + "-" + structure.gcDomainName;
						oEntry.nlClusterName = structure.gcClusterName;
						oEntry.nlInfo = 99;
						compNode.next = compAvailHead;
						compAvailHead = compNode;
					}
				}

				lastCompId = nl.nlID2;

				// Add the computer node entry
				compNode = new ComputerTreeNode();
				oEntry = new NameList();
				// The computer node points at the first filesystem of its run. The chain is cut
				// below when the next computer starts, so each node keeps only its own
				// filesystems.
				compNode.filesystems = nl;
				compNode.computer = oEntry;
				oEntry.nlInfo = 1;
				oEntry.nlID = lastCompId;
				oEntry.nlName = structure.gcTSName;
				oEntry.nlClusterID = structure.gcClusterID;
				oEntry.nlID2 = structure.gcOsType;
				// nlID2 and nlID3 are reused on the computer entry to hold the OS type and a
				// VMware flag of -1 or 0.
				oEntry.nlID3 = structure.gcIsVMWareVirtualMachine ? -1 : 0;
				oEntry.nlClusterName = structure.gcClusterName;
				oEntry.nlClusterDomain = structure.gcDomainName;
				compNode.next = compAvailHead;
				compAvailHead = compNode;

				// Sever the previous computer's filesystem chain
				if (nlLast != null)
				{
					nlLast.nlNext = null;
				}
			}
			nlLast = nl;
			nl = nl.nlNext;
		}

		return new JTree(sortAndMakeTree(compAvailHead, clusterFlag, false));
	}
//end makeFsTree()

	/**
	 * Make a tree MutableTreeNode with the NameList and sort with TreeMap.
	 * If the TreeMap is not sorted, then does not break into clusters properly
	 */
	public JTree makeComputerTree(NameList nl, boolean clusterFlag)
	{
		ComputerTreeNode compAvailHead = null;
		ComputerTreeNode compNode;

		NameList oEntry;
		NameList nlLast = null;
		HashMap clusters = null;
		Integer id = null;

		if (clusterFlag)
		{
			clusters = new HashMap();
		}

		while (nl != null)
		{
			// Cluster flag must be true and must belong to cluster
			if (clusterFlag && nl.nlClusterID > 0)
			{
				id = new Integer(nl.nlClusterID);
				if (!clusters.containsKey(id))
				{
					clusters.put(id, null);

					// Add the cluster node entry
					oEntry = new NameList();
					compNode = new ComputerTreeNode();
					compNode.computer = oEntry;
					oEntry.nlClusterID = nl.nlClusterID;
					oEntry.nlName = nl.nlClusterName + "-" + nl.nlClusterDomain;
					oEntry.nlClusterName = nl.nlClusterName;
					oEntry.nlInfo = 99;
					compNode.next = compAvailHead;
					compAvailHead = compNode;
				}
			}

			// Add the computer node entry
			oEntry = new NameList();
			compNode = new ComputerTreeNode();
			compNode.computer = oEntry;
			oEntry.nlInfo = 1;
			oEntry.nlID = nl.nlID;
			oEntry.nlName = nl.nlName;
			oEntry.nlClusterID = nl.nlClusterID;
			oEntry.nlID2 = nl.nlID2;
			oEntry.nlID3 = nl.nlID3;
			oEntry.nlClusterName = nl.nlClusterName;
			oEntry.nlClusterDomain = nl.nlClusterDomain;
			compNode.next = compAvailHead;
			compAvailHead = compNode;

			// Sever the last pointer chain
			if (nlLast != null)
			{
				nlLast.nlNext = null;
			}
			nlLast = nl;
			nl = nl.nlNext;
		}

		return new JTree(sortAndMakeTree(compAvailHead, clusterFlag, true));
	}
//end makeComputerTree()

	/**
	 * Sort the ComputerTree elements in the correct order and make a tree
	 *
	 * @param compAvailHead A list of unsorted computer nodes
	 * @param clusterFlag A boolean that determine how to display the tree
	 * @return A sorted DefaultMutableTreeNode for a JTree
	 */
	private DefaultMutableTreeNode sortAndMakeTree(ComputerTreeNode compAvailHead, boolean clusterFlag, boolean isComputer)
	{
		Map sorter;
		if (clusterFlag)
		{
			// Sort based on cluster information
			sorter = new TreeMap(this);
		}
        else
		{
			// Sort based on the name of the computer
			sorter = new TreeMap();
		}

		ComputerTreeNode compNode = compAvailHead;
		while (compNode != null)
		{
			if (clusterFlag)
				sorter.put(compNode.computer, compNode);
			else
				sorter.put(compNode.computer.toString(), compNode);

			compNode = compNode.next;
		}

		// Create the DefaultMutableTreeNode
		NameList oEntry = new NameList();
		oEntry.nlID = -1;
		oEntry.nlInfo = -1;
		DefaultMutableTreeNode tree = new TreeSelectorNode(oEntry, false, false, true);

		TreeSelectorNode oTreeNode, oTreeParent = null;
		int lastClusterId = -3;
		boolean firstTime = true;
		for (Iterator oIterator = sorter.values().iterator(); oIterator.hasNext(); )
		{
			compNode = (ComputerTreeNode) oIterator.next();

			// Grouping relies on the sort keeping each cluster's entries together, with its nlInfo
			// 99 entry first.
			if (clusterFlag && compNode.computer.nlClusterID != lastClusterId)
			{
				lastClusterId = compNode.computer.nlClusterID;
				if (compNode.computer.nlInfo == 99)
				{
					oTreeParent = new TreeSelectorNode(compNode.computer, false, false, true);
					oTreeParent.setButtonFlag(false);
					tree.add(oTreeParent);
				}
				else if (firstTime)
				{
					firstTime = false;
					NameList noncluster = new NameList();
					noncluster.nlName = GuiUtil.getString("LABEL_NON_CLUSTERED");
					oTreeParent = new TreeSelectorNode(noncluster, false, false, true);
					oTreeParent.setButtonFlag(false);
					oTreeParent.setNonClusteredLabel();
					tree.add(oTreeParent);
				}
			}

			if (compNode.computer.nlInfo != 99)
			{
				oTreeNode = new TreeSelectorNode(compNode.computer, isComputer, false, !isComputer, false, null, !clusterFlag, true);
				if (!isComputer)
				{
					oTreeNode.setButtonFlag(false);
				}
				if (clusterFlag)
					oTreeParent.add(oTreeNode);
				else
					tree.add(oTreeNode);

				oEntry = compNode.filesystems;
				while (oEntry != null)
				{
					oTreeNode.add(new TreeSelectorNode(oEntry, true, false, false));
					oEntry = oEntry.nlNext;
				}
			}
		}
		return tree;
	}
//end sortAndMakeTree()

	/**
	 * Orders by cluster name, with cluster entries before the other entries of the same
	 * cluster name and computers without a cluster last
	 */
	public int compare(Object oCompNode1, Object oCompNode2)
	{
		NameList comp1 = (NameList) oCompNode1;
		NameList comp2 = (NameList) oCompNode2;

		// Compare by cluster information, putting null strings last
		String oTmp1 = comp1.nlClusterName;
		String oTmp2 = comp2.nlClusterName;

		// A missing cluster name counts as empty, and empty names sort after all named clusters.
		if (oTmp1 == null)
			oTmp1 = "";
		if (oTmp2 == null)
			oTmp2 = "";

		if (oTmp1.equals(oTmp2))
		{
			// Cluster entries with nlInfo 99 sort before computers of the same name. The second
			// check also returns -1, which keeps the order whenever either side is a cluster
			// entry.
			if (comp1.nlInfo == 99)
				return -1;

			if (comp2.nlInfo == 99)
				return -1;

			// Compare on the display strings
			int x = comp1.toString().compareTo(comp2.toString());
			return x;
		}
        else if (oTmp1.equals(""))
        {
            return 1;
        }
        else if (oTmp2.equals(""))
        {
            return -1;
        }
        else
        {
			return comp1.nlClusterName.compareTo(comp2.nlClusterName);
		}
	}
}
