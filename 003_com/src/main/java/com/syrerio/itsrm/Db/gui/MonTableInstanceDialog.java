/*
 * Shows a dialog that edits the list of tables monitored on one database instance. When creating,
 * the instance is picked from a combo box; when editing, it is fixed and shown as a
 * computer.instance label. handleResponse fills the combo, or the table list from the tree node's
 * children, and then shows the dialog. It relies on getHighLevelControl and layOut having run
 * first, because it uses instancesCombo, listBox and instanceEditor. Table entries live in listBox
 * as strings whose parts are joined by a tab and a dot, and makeTableList turns them back into a
 * chain of MonTableSpec.
 */
package com.syrerio.itsrm.Db.gui;

import com.syrerio.itsrm.Db.common.MonTableParentNode;
import com.syrerio.itsrm.Db.common.MonTableSpec;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.EditableList;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.ListElementEditor;
import com.syrerio.itsrm.gui.TComboBox;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Enumeration;

import javax.swing.Box;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Implements Comparator so that makeTableList can sort the list entries with compare.
 */
public class MonTableInstanceDialog extends MonTableBaseDialog implements Comparator {
   private ActivatedEditor instanceEditor;
   private EditableList listBox;
   private JComboBox instancesCombo;
   private JLabel instanceLabel;
   private MonTableParentNode computerNode;
   private MonTableParentNode instanceNode;
   private int computerID;
   private int instanceID;
   private int dbmsType;
   private String computerName;
   private String instanceName;
   /**
    * Index of the combo entry last accepted; it stays -1 until the first selection, which is taken
    * without asking.
    */
   private int priorInstanceIndex = -1;

   public MonTableInstanceDialog(DefaultMutableTreeNode treeNode, boolean isNew, MonTableEditor editor) {
      super(treeNode, isNew,  editor, "mogreiaps");
   }

   protected String getDialogTitleID() {return "DBG0260L";}

   /**
    * On create, returns a new combo whose selections reach actionPerformed. On edit, reads the ids
    * from the instance node and the names from it and its parent computer node, whose user objects
    * must be Strings.
    */
   protected Component getHighLevelControl() {
      if (isNew) {
         instancesCombo = new TComboBox();
         GuiUtil.setAccessible(instancesCombo, MessageLog.getMessageNoID("DBG0010L"), MessageLog.getMessageNoID("DBG0010L"));
         instancesCombo.addActionListener(this);
         return instancesCombo;
      } else {
         instanceNode = (MonTableParentNode)treeNode;
         computerNode = (MonTableParentNode)treeNode.getParent();
         computerID = instanceNode.computerID;
         instanceID = instanceNode.instanceID;
         dbmsType = instanceNode.dbmsType;
         computerName = (String)computerNode.getUserObject();
         instanceName = (String)treeNode.getUserObject();
         instanceLabel = new JLabel(computerName + "." + instanceName);
         return instanceLabel;
      }
   }

   public void actionPerformed(ActionEvent e) {
      Object source = e.getSource();
      if (source == instancesCombo) {
         int action;
         int index = instancesCombo.getSelectedIndex();
         // Choosing the entry already selected does nothing, and that includes the programmatic
         // revert below.
         if (priorInstanceIndex == index)
            return;
         // Switching instance while tables are listed needs confirmation, because the listed
         // tables belong to the previous instance.
         if (priorInstanceIndex != -1 && nListItems != 0) {
            action = JOptionPane.showConfirmDialog(dialog, GuiUtil.getString("GUI3011W"), "GUI3011W", JOptionPane.YES_NO_OPTION);
            switch (action) {
               case JOptionPane.YES_OPTION:
                  listBox.removeAllObjects();
                  priorInstanceIndex = index;
                  break;
               case JOptionPane.NO_OPTION:
                  // NO puts the old selection back. That call fires this method again, which
                  // returns at once because the index then equals priorInstanceIndex.
                  instancesCombo.setSelectedIndex(priorInstanceIndex);
                  return;
               default:
                  break;
            }
         } else {
            priorInstanceIndex = index;
         }
         NameList item = (NameList)instancesCombo.getItemAt(index);
         // A dbms type of 0 has no database part, so the database field is cleared and greyed out.
         // checkAdd then re-evaluates the add action against the new field state.
         if (item.nlID3 == 0) {
            instanceEditor.setDB("");
            instanceEditor.enableDB(false);
            instanceEditor.checkAdd();
         } else {
            instanceEditor.enableDB(true);
            instanceEditor.checkAdd();
         }
      } else {
         super.actionPerformed(e);
      }
   }

   protected boolean highLevelFilled() {return true;}

   protected void layOut(Container panel, Component highLevelControl) {
      String s;
      MonTableEditor editor = this.editor;
      
      // Each field's text is capped at 512 characters, and the rigid area gives the list a minimum
      // size.
      instanceEditor = new ActivatedEditor(512);
      Dimension d = new Dimension(200, 15);
      Component c = Box.createRigidArea(d);
      s = MessageLog.getMessageNoID("DBG0265L");
      listBox = new EditableList(s, instanceEditor, c, 0);
      instanceEditor.setList(listBox);

      Container pXX = new JPanel(new GridBagLayout());
      GridBagConstraints c1 = new GridBagConstraints();
      // The label spans every row of pXX and the control ends the row, so the two sit side by
      // side. GridBagLayout copies the constraints on each add, which is why c1 can be changed and
      // reused.
      c1.gridheight = GridBagConstraints.REMAINDER;
      c1.insets.right = 5;
      c1.insets.bottom = 7;
      s = MessageLog.getMessageNoID("STG1127L");
      pXX.add(new JLabel(s), c1);
      c1.insets.right = 0;
      c1.gridwidth = GridBagConstraints.REMAINDER;
      pXX.add(highLevelControl, c1);
      // The same constraints now place pXX as a full-width row of panel. The list follows it and
      // takes all spare space in both directions.
      c1.gridheight = 1;
      c1.insets.bottom = 10;
      panel.add(pXX, c1);
      c1.insets.bottom = 0;
      c1.fill = GridBagConstraints.BOTH;
      c1.weighty = 1.0;
      c1.weightx = 1.0;
      panel.add(listBox, c1);
   }

   protected boolean verify() {
      return true;
   }

   protected ListElementEditor getLowLevelControl() {return instanceEditor;}

   public void handleResponse(short status, Response response) {
      // A status above 4 ends here and the dialog is never shown.
      if (status > 4)
         return;
      if (isNew) {
         OurName ourHead = null;
         OurName ourName = null;
         OurName ourPrev = null;
         OurName ourFind = null;
         // A placeholder entry with every id set to -1 is offered first whenever the editor
         // reports it as a new instance. makeTableList recognises it by its computer id of -1.
         NameList element = new NameList();
         element.nlID = -1;
         element.nlID2 = -1;
         element.nlID3 = -1;
         boolean isNew = editor.isNewInstance(element);
         if (isNew) {
            element.nlName = MessageLog.getMessageNoID("DBG0256L");
            instancesCombo.addItem(element);
         }
         // Sort by computer name then instance name.
         element = (NameList)response.responseData;
         // Only instances the editor accepts as new are kept. Each one is inserted into a singly
         // linked list ordered by computer name, then instance name. Equal keys go after existing
         // ones, because the second scan also passes names that compare equal. For example,
         // inserting B.x into A.y, B.z skips A.y in the first scan, stops at B.z in the second,
         // and lands between them.
         while (element != null) {
            if (editor.isNewInstance(element)) {
               ourName = new OurName();
               ourName.nlID = element.nlID;
               ourName.nlID2 = element.nlID2;
               ourName.nlID3 = element.nlID3;
               ourName.nlName = element.nlName;
               // The computer name is looked up in GuiMain by the nlID2 computer id.
               ourName.compName = GuiMain.getComputer(ourName.nlID2).gcTSName;
               if (ourHead == null) {
                  ourHead = ourName;
               } else {
                  ourPrev = null;
                  ourFind = ourHead;
                  while (ourFind != null && ourName.compName.compareTo(ourFind.compName) > 0) {
                     ourPrev = ourFind;
                     ourFind = (OurName)ourFind.nlNext;
                  }
                  while (ourFind != null && ourName.compName.equals(ourFind.compName) && ourName.nlName.compareTo(ourFind.nlName) >= 0) {
                     ourPrev = ourFind;
                     ourFind = (OurName)ourFind.nlNext;
                  }
                  if (ourPrev == null) {
                     ourName.nlNext = ourHead;
                     ourHead = ourName;
                  } else {
                     ourPrev.nlNext = ourName;
                     ourName.nlNext = ourFind;
                  }
               }
            }
            element = element.nlNext;
         }
         ourName = ourHead;
         while (ourName != null) {
            instancesCombo.addItem(ourName);
            ourName = (OurName)ourName.nlNext;
         }
         // If no instance is available, show a message and return.
         if (instancesCombo.getItemCount() == 0) {
            Container panel = new JPanel(new BorderLayout());
            String s = MessageLog.getMessageNoID("DBG0261L");
            JLabel label = new JLabel(s);
            panel.add(label, BorderLayout.NORTH);
            s = MessageLog.getMessageNoID("DBG0262L");
            label = new JLabel(s);
            panel.add(label, BorderLayout.SOUTH);
            JOptionPane.showMessageDialog(editor.tree, panel, null, JOptionPane.INFORMATION_MESSAGE);
            return;
         }
      }
      // On edit, each child node holds a MonTableSpec that becomes one list entry, with the
      // database part left out when it is blank. incrementListItemCount keeps the count in step
      // with these direct adds.
      if (!isNew && treeNode.getChildCount() != 0) {
         okButton.setEnabled(true);
         Enumeration children = treeNode.children();
         String strDB;
         while (children.hasMoreElements()) {
            DefaultMutableTreeNode tableNode = (DefaultMutableTreeNode)children.nextElement();
            MonTableSpec table = (MonTableSpec)tableNode.getUserObject();
            // The database field follows each table's dbms type in turn, so the last child decides
            // its final state.
            if (table.mtsDbmsType == 0)
               instanceEditor.enableDB(false);
            else
               instanceEditor.enableDB(true);
            strDB = null;
            if (table.mtsTableDB != null)
               strDB = table.mtsTableDB.trim();
            if (strDB != null && strDB.length() > 0)
               listBox.addObject(table.mtsTableDB + "\t." + table.mtsTableCreator + "\t." + table.mtsTableName);
            else
               listBox.addObject(table.mtsTableCreator + "\t." + table.mtsTableName);
            incrementListItemCount();
         }
      } else {
         // OK starts disabled when creating, or when the instance has no tables yet.
         okButton.setEnabled(false);
      }
      showDialog();
   }

   /**
    * Returns the head of a MonTableSpec chain linked by mtsNext, in compare order, or null when
    * the list is empty.
    */
   protected MonTableSpec makeTableList() {
      Object[] selected = listBox.getElements();
      Arrays.sort(selected, this);
      if (isNew) {
         // On create, the ids come from the chosen combo entry: nlID2 is the computer, nlID the
         // instance and nlID3 the dbms type.
         NameList element = (NameList)instancesCombo.getSelectedItem();
         computerID = element.nlID2;
         instanceID = element.nlID;
         dbmsType = element.nlID3;
         // Computer id -1 marks the placeholder, which is not an OurName and has no computer name,
         // so fixed message texts are used instead.
         if (computerID == -1) {
            computerName = MessageLog.getMessageNoID("STG3099L");
            instanceName = MessageLog.getMessageNoID("DBG0256L");
         } else {
            computerName = ((OurName)element).compName;
            instanceName = element.nlName;
         }
      }
      MonTableSpec prev = null;
      MonTableSpec result = null;
      for (int i=0; i<selected.length; i++) {
         MonTableSpec table = new MonTableSpec();
         table.mtsComputerID = computerID;
         table.mtsDatabaseID = instanceID;
         table.mtsComputerName = computerName;
         table.mtsInstanceName = instanceName;
         table.mtsDbmsType = (byte)dbmsType;
         // 'DB1\t.SYS\t.T1' gives database DB1, creator SYS and name T1. 'SYS\t.T1' has no second
         // separator, so its first part becomes the creator, the rest the name, and the database
         // is null.
         String allNames = selected[i].toString();
         int index = allNames.indexOf("\t.");
         table.mtsTableDB = allNames.substring(0, index);
         String nxtName = allNames.substring(index + 2);
         int lastIndex = index;
         index = nxtName.indexOf("\t.");
         if (index >= 0) {
            table.mtsTableCreator = nxtName.substring(0, index);
            table.mtsTableName = nxtName.substring(index + 2);
         } else {
            table.mtsTableCreator = table.mtsTableDB;
            table.mtsTableName = allNames.substring(lastIndex + 2);
            table.mtsTableDB = null;
         }
         if (prev == null) {
            result = table;
         } else {
            prev.mtsNext = table;
         }
         prev = table;
      }
      return result;
   }

   /**
    * Orders entries by their padded form, so each part compares as a fixed-width column instead of
    * by raw string order.
    */
   public int compare(Object left, Object right) {return paddedName(left).compareTo(paddedName(right));}

   /**
    * Splits at the first dot, so the first part keeps the tab before it and the second part starts
    * with the dot. Each part is extended with the tail of MonTableEditor.padString up to that
    * string's length, so neither part may be longer than padString or substring throws. When an
    * entry has a database part, that part is the first part and creator and name stay together in
    * the second.
    */
   private String paddedName(Object string) {
      String bothNames = string.toString();
      int index = bothNames.indexOf(".");
      String creator = bothNames.substring(0, index);
      String name = bothNames.substring(index);
      return creator + MonTableEditor.padString.substring(creator.length()) + name +
                       MonTableEditor.padString.substring(name.length());
   }

   /**
    * Carries the computer name, which orders the combo and labels each entry as computer.instance.
    */
   private class OurName extends NameList {
      String compName;
      
      public String toString() {return compName + "." + nlName;}
   }

   /**
    * Adjusts the base dialog's item count as entries are taken from the fields or removed from the
    * list. actionPerformed reads that count to decide whether to ask before switching instance.
    */
   private class ActivatedEditor extends MonTableListEditor {
      public ActivatedEditor(int maxSize) {super(maxSize);}

      public Object getObject() {
         incrementListItemCount();
         return super.getObject();
      }

      public void objectRemoved(Object listElement) {
         super.objectRemoved(listElement);
         decrementListItemCount();
      }
   }
}
