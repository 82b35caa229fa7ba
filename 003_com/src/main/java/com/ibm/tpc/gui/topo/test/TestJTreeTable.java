/*
 * Builds a fixed-size window holding a JTreeTable filled with hard-coded sample rows, so grouping
 * and sorting can be checked by eye. The constructor defines five columns through the table's
 * column model. It sets one sort record for the group column and one for the remaining columns,
 * then attaches two group rows with children and two plain rows under the model's root. The model
 * is reloaded only after all rows are attached, and the sort runs last so it sees the whole tree.
 * main just creates the frame and shows it.
 */
package com.ibm.tpc.gui.topo.test;

import com.ibm.tpc.gui.topo.widget.TopoResource;
import com.ibm.tpc.gui.topo.widget.treetable.DefaultTreeTableColumnModel;
import com.ibm.tpc.gui.topo.widget.treetable.DefaultTreeTableModel;
import com.ibm.tpc.gui.topo.widget.treetable.DefaultTreeTableNode;
import com.ibm.tpc.gui.topo.widget.treetable.JTreeTable;
import com.ibm.tpc.gui.topo.widget.treetable.TreeTableCell;
import com.ibm.tpc.gui.topo.widget.treetable.TreeTableCellCollatoral;
import com.ibm.tpc.gui.topo.widget.treetable.TreeTableCellGroup;
import com.ibm.tpc.gui.topo.widget.treetable.TreeTableColumn;
import com.ibm.tpc.gui.topo.widget.treetable.TreeTableColumnGroup;
import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.BorderLayout;
import java.text.RuleBasedCollator;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * A test client for JTreeTable
 */
public class TestJTreeTable extends JFrame {

    /**
     * Constructor
     */
    public TestJTreeTable(){

        // Init
        this.setTitle("Test JTreeTable");
        this.setSize(500, 150);
        this.setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        this.setResizable(false);
        // Runs before any TopoResource icon is read while the rows below are built.
        TopoResource.init();

        // Layout
        JPanel panel = (JPanel) this.getContentPane();
        panel.setLayout(new BorderLayout());

        JTreeTable treeTable = new JTreeTable();
        // With automatic resizing off, columns keep their own widths, and the scroll pane can
        // scroll sideways when they exceed the 500-pixel frame.
        treeTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        JScrollPane scrollPane = new JScrollPane(treeTable);

        panel.add(scrollPane, BorderLayout.CENTER);

        // Running column index: each j++ below gives columns 0 to 4 in the order added, and every
        // row adds its cells in that same order.
        int j = 0;
        // The cast assumes JTreeTable installs a DefaultTreeTableColumnModel; any other model type
        // would throw ClassCastException here.
        DefaultTreeTableColumnModel model = (DefaultTreeTableColumnModel) treeTable.getColumnModel();

        TreeTableColumn col0 = new TreeTableColumn(j++, "TOPO_LABEL_ATTR_COMMON_HEALTH", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_HEALTH"), 10);
        model.addColumn(col0);

        TreeTableColumn col1 = new TreeTableColumn(j++, "TOPO_LABEL_ATTR_COMMON_PERF", GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_PERF"), 10);
        model.addColumn(col1);

        // Column 2 is the grouping column, whose cells in group rows and their children are
        // TreeTableCellGroup values.
        TreeTableColumnGroup col2 = new TreeTableColumnGroup(j++, "Computers");
        model.addColumn(col2);

        TreeTableColumn col3 = new TreeTableColumn(j++, "id1", "Hostname");
        model.addColumn(col3);

        TreeTableColumn col4 = new TreeTableColumn(j++, "id2", "IP Address");
        model.addColumn(col4);
        
        // Group rows are ordered ascending by the "GROUP" identifier and other rows ascending by
        // "id1", the Hostname column, for example Turkey0, Turkey1, Turkey2 under AIX.
        treeTable.getSortingRecordForGroup().setIdentifier("GROUP");
        treeTable.getSortingRecordForGroup().setAsc(true);
        
        treeTable.getSortingRecordForOthers().setIdentifier("id1");
        treeTable.getSortingRecordForOthers().setAsc(true);

        DefaultTreeTableModel treeTableModel = (DefaultTreeTableModel) treeTable.getModel();

        DefaultTreeTableNode root = (DefaultTreeTableNode)treeTableModel.getRoot();

        //test group
        RuleBasedCollator collator = (RuleBasedCollator)RuleBasedCollator.getInstance();
        // Group row with only three cells, so it carries no hostname or IP; its group cell points
        // back to node1 itself.
        DefaultTreeTableNode node1 = new DefaultTreeTableNode();
        node1.addData(new TreeTableCell("Warning", TopoResource.ICON_HEALTH_WARNING, new Integer(3) ));
        node1.addData(new TreeTableCell());
        node1.addData(new TreeTableCellGroup("Windows 2000", collator.getCollationKey("Windows 2000"), node1));
        root.add(node1);

        for(int i=0;i<2 ;i++){
            DefaultTreeTableNode child1 = new DefaultTreeTableNode();
            child1.addData(new TreeTableCell("Warning", TopoResource.ICON_HEALTH_WARNING, new Integer(3) ));
            child1.addData(new TreeTableCell());
            // Each child's group cell repeats the parent's label and refers to node1, which ties
            // the child to that group.
            child1.addData( new TreeTableCellGroup("Windows 2000", collator.getCollationKey("Windows 2000"), node1) );
            child1.addData(new  TreeTableCellCollatoral("Monkey"+i,collator.getCollationKey("Monkey"+i)) );
            child1.addData(new TreeTableCell("203.0.113."+i, "203.0.113."+i));
            node1.add(child1);
        }

        DefaultTreeTableNode node2 = new DefaultTreeTableNode();
        node2.addData(new TreeTableCell("Normal", TopoResource.ICON_HEALTH_WARNING, new Integer(4)) );
        node2.addData(new TreeTableCell() );
        node2.addData( new TreeTableCellGroup("AIX", collator.getCollationKey("AIX"), node2));
        root.add(node2);

        for(int i=0;i<3 ;i++){
             DefaultTreeTableNode child2 = new DefaultTreeTableNode();
             child2.addData(new TreeTableCell("Normal", TopoResource.ICON_HEALTH_NORMAL, new Integer(4)));
             child2.addData(new TreeTableCell());
             child2.addData( new TreeTableCellGroup("AIX", collator.getCollationKey("AIX"), node2) );
             child2.addData( new  TreeTableCellCollatoral("Turkey"+i,collator.getCollationKey("Turkey"+i)) );
             child2.addData( new TreeTableCell("203.0.113."+(10-i), "203.0.113."+(10-i)) );
              node2.add(child2);
        }
        
        // Plain row with five cells: column 2 holds an ordinary collatable cell instead of a group
        // cell, so this row sits outside any group.
        DefaultTreeTableNode node3 = new DefaultTreeTableNode();
        node3.addData(new TreeTableCell("Critical", TopoResource.ICON_HEALTH_CRITICAL,new Integer(2)));
        node3.addData(new TreeTableCell());
        node3.addData( new TreeTableCellCollatoral("Linux1",collator.getCollationKey("Linux1")));
        node3.addData(new TreeTableCell("a"));
        node3.addData(new TreeTableCell("b"));
        root.add(node3);

        DefaultTreeTableNode node4 = new DefaultTreeTableNode();
        node4.addData(new TreeTableCell("Critical", TopoResource.ICON_HEALTH_CRITICAL,new Integer(2)));
        node4.addData(new TreeTableCell());
        node4.addData( new TreeTableCellCollatoral("Linux2",collator.getCollationKey("Linux2")));
        node4.addData(new TreeTableCell("c"));
        node4.addData(new TreeTableCell("d"));
        root.add(node4);

        // Reload once, after every node is attached and before sorting.
        treeTableModel.reload();
        
        treeTable.sort();

    }

    /**
     * Main method to test
     */
    public static void main(String[] args){

        TestJTreeTable frame = new TestJTreeTable();
        frame.setVisible(true);

    }
}
