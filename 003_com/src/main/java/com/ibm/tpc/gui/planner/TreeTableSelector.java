/*
 * Holds a tree and a graph model side by side, with no behavior.
 */
package com.ibm.tpc.gui.planner;

import com.ibm.tpc.gui.topo.model.GraphModel;

import javax.swing.JTree;

class TreeTableSelector
{
	JTree treeTable;
	GraphModel model;
}
