package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.common.FsNameList;
import com.syrerio.itsrm.TStorm.common.GuiExtensionPolicy;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.TreeSelector;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

public class FSExtensionFSSelector implements ActionListener
{

  private FSExtensionCreateOrEdit createOrEdit;
  private GuiExtensionPolicy extPolicy;
  private TreeSelector selector;
  private JPanel panel = new JPanel(new BorderLayout());
  private NameList candidateFS = null;
  private NameList selectedFS = null;


  public FSExtensionFSSelector(GuiExtensionPolicy extPolicy, FSExtensionCreateOrEdit createOrEdit)
  {
    this.createOrEdit = createOrEdit;
    // The panel is built by the same code path used for refreshes.
    replace(extPolicy);
  }



  /**
   * get the names of the selected file systems
   * 
   * @return  links to the selected filesystems in the form of an NameList or null
   */
  public NameList getSelectedFileSystems()
  {
    NameList availFS = null;

    // The result comes from the current tree state, not from selectedFS. It may be null when
    // nothing is chosen.
    availFS = FSGroupSelectorHelper.getSelectedFilesystems(selector);

    return availFS;
  }



  public JPanel getComponent()
  {
    return panel;
  }

  public void replace(GuiExtensionPolicy extPolicy)
  {
    this.extPolicy = extPolicy;
    FSGroupSelectorHelper gsh;
    candidateFS = null;
    selectedFS = null;

    // The lists are cloned before the flags are set on them. The tree is built from these lists
    // rather than from the policy's own references.
    candidateFS = NameList.cloneNameList(extPolicy.gpFilesystems);

    try
    {
      // The catch covers a missing policy filesystem list, and selectedFS stays null in that case.
      selectedFS = NameList.cloneNameList(extPolicy.gpPolicy.epFilesystem);
    }
    catch (Exception e)
    {
      System.out.println("FSExtensionFSSelector: selectedFS was null");
    }

    // check the candidate filesystems against the policy
    if (candidateFS != null)
      checkFsAgainstPolicy((FsNameList)candidateFS);

    // check the selected filesystems against the policy
    if (selectedFS != null)
      checkFsAgainstPolicy((FsNameList)selectedFS);

    // Format the file system list and show it in the panel
    gsh = new FSGroupSelectorHelper();
    // candidateFS or selectedFS may be null here when the policy has no filesystems.
    selector = gsh.getTreeSelector(candidateFS, selectedFS, false);

    // The panel is emptied first so that a refresh replaces the tree and button instead of adding
    // duplicates.
    panel.removeAll();
    panel.add(selector, BorderLayout.CENTER);
    JPanel buttonPanel = new JPanel();
    JButton refreshButton = new JButton(MessageLog.getMessageNoID("STG0003L"));
    refreshButton.addActionListener(this);
    buttonPanel.add(refreshButton);
    panel.add(buttonPanel, BorderLayout.NORTH);

    // Relayout is only forced when the panel is already on screen. A panel that is not yet shown
    // is laid out when it is displayed.
    if (panel.isVisible())
    {
      panel.revalidate();
      panel.repaint();
    }
  } // end of replace

  public void actionPerformed(ActionEvent e)
  {
    // Refresh rebuilds the list from the form's current data, so unsaved policy edits change the
    // will-be-extended flags.
    replace((GuiExtensionPolicy)createOrEdit.getData());
  } // end of actionPerformed



  /*
   * Determines for the filesystems in the list whether this policy will
   * trigger an extension, and whether each one is limited by the governor.
   * 
   * @param filesystems  list of filesystems to be checked
   */
  private void checkFsAgainstPolicy(FsNameList filesystems)
  {
    // The list must be non-null; callers check before calling.
    FsNameList current = filesystems;

    // Every node, including the last, gets the will-be-extended flag and the governor check.
    for ( ; current != null; current = (FsNameList)current.nlNext)
    {
      if (extPolicy.gpPolicy.analyze(current.fsCapacity, current.fsFreespace) > 0)
        current.fsWillBeExtended = true;
      else
        current.fsWillBeExtended = false;

      // -2 signals that the extension is limited by the governor
      if (extPolicy.gpPolicy.analyze(current.fsCapacity, current.fsFreespace) == -2)
        current.fsGovernorLimited = true;
      else
        current.fsGovernorLimited = false;
    }
  } // checkFsAgainstPolicy


} // end of FSExtensionFSSelector
