package com.ibm.tpc.gui.planner;

import com.ibm.tpc.gui.topo.model.bean.GraphComputer;
import com.syrerio.itsrm.gui.GridBagPanel;
import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Modal dialog; the constructor blocks in setVisible until the user adds or cancels, after which
 * getNewMembers holds the choice.
 */
public class ClusterMembersDialog
    extends JDialog
    implements ListSelectionListener, ActionListener {

    String clusterType = GuiUtil.getString("PLAN_LABEL_CLUSTER_TYPE");
    String clusterName = GuiUtil.getString("PLAN_LABEL_CLUSTER_NAME");
    String memberList = GuiUtil.getString("PLAN_LABEL_CLUSTER_MEMBER_LIST");
    String selectAll = GuiUtil.getString("PLAN_LABEL_SELECT_ALL");
    String addAction = GuiUtil.getString("PLAN_LABEL_ADD_BUTTON");
    String cancelAction = GuiUtil.getString("PLAN_LABEL_CANCEL");

    JLabel clusterNameInput = new JLabel();
    JLabel clusterTypeInput = new JLabel();
    JList list;
    JCheckBox selectAllCB = new JCheckBox(selectAll);

    JButton addButton;
    JButton cancelButton;

    ClusterInfo clusterInfo;
    HashSet missingMembers;
    HashSet selectedMembers;
    HashSet newMembers = new HashSet();

    public ClusterMembersDialog(String title, ClusterInfo clusterInfo) {

        setTitle(title);
        this.clusterInfo = clusterInfo;

        //convert HashMap to HashSet in order to use buildString to simplify the displaying

        //selected members
        selectedMembers = map2set4GraphComputer(clusterInfo.selectedComputers);
        //current missing members
        missingMembers = map2set4GraphComputer(clusterInfo.missingComputers);

        // Both maps in clusterInfo must be non-null, since they are read before the dialog is
        // built.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setModal(true);
        buildPanel(getContentPane());
        pack();
        GuiUtil.centerDialog(this);
        // Must come last: with a modal dialog this call does not return until the dialog closes.
        setVisible(true);

    }

    /**
     * Only the map values are kept; keys are dropped and equal computers collapse into one entry.
     */
    private HashSet map2set4GraphComputer(HashMap map) {
        HashSet temp = new HashSet();
        Set key = map.entrySet();
        Iterator i = key.iterator();
        while (i.hasNext()) {
            Map.Entry entry = (Map.Entry) i.next();
            GraphComputer computer = (GraphComputer) entry.getValue();
            temp.add(computer);
        }
        return temp;
    }

    /**
     * Build a Panel to be set as the visual content of the Dialog
     *
     * @param contentPane Container of the dialog
     */
    private void buildPanel(Container contentPane) {

        contentPane.add(buildClusterMemberPanel(), BorderLayout.NORTH);
        contentPane.add(buildButtonPanel(), BorderLayout.SOUTH);

    }

    /**
     * Build a Panel with text instructions and a list of missing computers
     * 
     * @return The newly created cluster member panel 
     */
    private JPanel buildClusterMemberPanel() {

        JPanel clusterMemberPanel = new JPanel();
        // layout for the cluster member panel displays BEFORE the components
        clusterMemberPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        // The BorderLayout constraint has no effect because the panel uses a FlowLayout.
        clusterMemberPanel.add(buildGridBag(), BorderLayout.LINE_START);

        return clusterMemberPanel;
    }

    /**
     * Build a gridbag layout displaying information of the cluster to be
     * created
     * 
     * @return buildGridBag The newly created grid bag panel
     */
    private Component buildGridBag() {
        GridBagPanel gbp = new GridBagPanel();

        String nameList = buildString(selectedMembers);
        // text instruction combines any message that might be displayed above the 
        //exsiting members
        String text = GuiUtil.getString("PLAN_LABEL_ADD_COMPUTER_EXPLAIN", nameList);
        gbp.setDescription2(text);
        gbp.setPreferredSize(new Dimension(350, 300));

        // Cluster Name
        gbp.add(new JLabel(clusterName));
        clusterNameInput.setText(clusterInfo.clusterName);
        gbp.add(clusterNameInput, 0, 1, 2);

        gbp.newRow();

        // Cluster Type
        gbp.add(new JLabel(clusterType));

        String clusterTypeStr = null;
        // Type 33 picks the first label; every other type shares the second.
        if (clusterInfo.clusterType == 33) {
            clusterTypeStr = GuiUtil.getString("STG9203L");
        } else {
            clusterTypeStr = GuiUtil.getString("STG9422L");
        }

        clusterTypeInput.setText(clusterTypeStr);
        gbp.add(clusterTypeInput, 0, 1, 2);

        gbp.newRow();

        // Cluster Member List
        gbp.add(new JLabel(memberList), 0, 1, 2);

        gbp.newRow();

        //list of missing computers
        DefaultListModel listModel = new DefaultListModel();

        list =
            new JList(listModel);
        list.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        list.addListSelectionListener(this);
        list.setCellRenderer(new MyCellRenderer());

        //populate the list model with the missing computers
        Iterator i = missingMembers.iterator();
        while (i.hasNext()) {
            GraphComputer computer = (GraphComputer) i.next();
            listModel.addElement(computer);
        }

        JScrollPane ssjportPanel = new JScrollPane(list);
        ssjportPanel.setPreferredSize(new Dimension(300, 100));

        gbp.add(ssjportPanel, 0, 1, 2);

        gbp.newRow();

        //select all check box
        gbp.add(selectAllCB, 0, 1, 2);
        selectAllCB.addActionListener(this);

        gbp.createStretchBox();

        return gbp;
    }

    class MyCellRenderer extends DefaultListCellRenderer {

        @Override
        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
                                                      boolean cellHasFocus) {
            super.getListCellRendererComponent(list, value, index,
                                               isSelected, cellHasFocus);
            if (value instanceof GraphComputer) {
                GraphComputer c = (GraphComputer) value;
                //set the display name
                setText(c.getDisplayName());
            }
            return this;
        }
    }

    /**
     * Method is called when the Add or Cancel button is pressed
     * 
     * @param e The ActionEvent from the button press
     */
    public void actionPerformed(ActionEvent e) {

        if (e.getSource() == addButton) {

            // Selected missing computers are recorded only on Add; Cancel and closing the window
            // leave newMembers empty.
            Object[] values = list.getSelectedValues();
            for (int i = 0; i < values.length; i++) {
                // add the selected missing members
                newMembers.add((GraphComputer) values[i]);
            }
            setVisible(false);
            dispose();
        } else if (e.getSource() == selectAllCB) {
            if (selectAllCB.isSelected()) {
                int start = 0;
                // An empty list gives end -1, so the selection is not set.
                int end = list.getModel().getSize() - 1;
                if (end >= 0) {
                    list.setSelectionInterval(start, end);
                }
            } else {
                list.clearSelection();
            }
        } else { //cancel
            setVisible(false);
            dispose();
        }
    }

    /**
     * Returns the set of newly added computers
     */
    public HashSet getNewMembers() {
        return newMembers;
    }

    /**
     * create the JPanel to hold buttons
     * 
     * @return buttonPanel
     */
    private JPanel buildButtonPanel() {
        JPanel buttonPanel = new JPanel(new FlowLayout());

        buttonPanel.add(buildButton(addButton = new JButton(addAction)));
        //no default select is selected, thus explicitly disable add
        addButton.setEnabled(false);
        buttonPanel.add(buildButton(cancelButton =
                                    new JButton(cancelAction)));
        return buttonPanel;
    }

    /**
     * Configure the Button passed as parameter
     *
     * @param button The button to be customized.
     */
    private JButton buildButton(JButton button) {
        button.setActionCommand(button.getName());
        button.addActionListener(this);
        button.setEnabled(true);
        return button;
    }

    /**
     * Called whenever the value of the selection changes.
     */
    public void valueChanged(ListSelectionEvent e) {
        // If the selection is empty, disable Add button 
        Object obj = e.getSource();
        if (obj instanceof JList) {
            JList list = (JList) obj;
            ListSelectionModel model = list.getSelectionModel();
            if (model.isSelectionEmpty()) {
                addButton.setEnabled(false);
            } else {
                addButton.setEnabled(true);
            }
        }
    }

    /**
     * Builds a comma separated list of the computers' display names
     */

    private String buildString(HashSet input) {
        // Set order is not defined, so the order of the names is not stable; an empty set gives an
        // empty string.
        String idsSet = new String();
        Iterator i = input.iterator();

        while (i.hasNext()) {
            GraphComputer computer = (GraphComputer) i.next();
            String name = computer.getDisplayName();
            idsSet += (name + ",");
        }
        //remove the last comma
        int lastComma = idsSet.lastIndexOf(",");
        if (lastComma >= 0) {
            idsSet = idsSet.substring(0, lastComma);
        }
        return idsSet;
    }

}
