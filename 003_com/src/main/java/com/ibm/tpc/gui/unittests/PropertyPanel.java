/*
 * A two-column form with one label and text field per property, its rows sorted by key through a
 * TreeMap copy of the given Properties. After building, the map holds each key's JTextField in
 * place of its string, which is what addActionListener and getProperty read back.
 */
package com.ibm.tpc.gui.unittests;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.Properties;
import java.util.TreeMap;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class PropertyPanel extends JPanel {
  private GridBagConstraints c;
  private TreeMap model;
  
  private void initGridBag() {
    c = new GridBagConstraints();
    c.anchor = GridBagConstraints.WEST;
    c.insets.top = 6;
    c.insets.left = 6;
    c.gridx = 0;
    c.gridy = 0;
  }

  private void initModel(Properties model) {
    this.model = new TreeMap(model);
  }

  private void buildRow(String label) {
    JLabel jl = new JLabel(label);
    String value = (String) model.get(label);
    JTextField jtf = new JTextField(value);
    jtf.setActionCommand(label);
    // Replaces the string with its field; the value was read first, so it still seeds the field.
    model.put(label, jtf);
    c.gridx = 0;
    add(jl, c);
    c.gridx++;
    add(jtf, c);
    // Moves to the next row; gridx is reset to 0 at the start of each row.
    c.gridy++;
  }

  private void buildPanel() {
    initGridBag();
    Iterator i = model.keySet().iterator();
    while(i.hasNext()) {
      buildRow((String) i.next());
    }
  }

  public PropertyPanel(Properties model) {
    super(new GridBagLayout());
    initModel(model);
    buildPanel();
  }

  public void addActionListener(ActionListener dirtyActionListener) {
    Iterator i = model.keySet().iterator();
    while(i.hasNext()) {
        ((JTextField)model.get(i.next())).addActionListener(dirtyActionListener);
    }
  }

  public String getProperty(String s) {
    return ((JTextField)model.get(s)).getText();
  }
}
