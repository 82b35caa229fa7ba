package com.syrerio.itsrm.install;

import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.MutableLong;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

/**
 * Run investigation of candidate systems on the network
 */
public class RunInvestigation implements LongRunner {


  private boolean goStatus;

  /**
   * Go was successful if the current thread completed
   */
  public boolean status() {
    return goStatus;
  }

  /**
   * Investigate the systems on the network
   */
  public void go() {
    goStatus = false;

    Runnable runnable = null;
    Thread thread = null;
    List computers =
      new ArrayList(RemoteComputerSelection.selected.size());
    computers.addAll(RemoteComputerSelection.selected);

    // Create a pool of at most three threads to investigate the systems
    int n = (computers.size()+1)>>1;
    if (n > 3)
      n = 3;
    for (; n > 0; n--) {
      // All threads share the one list of computers.
      runnable = new Investigate(computers);
      thread = new Thread(runnable);
      thread.start();
    }
    
    // Get the sizes of the agent and RC images
    try {
      String CA_image = ".." + File.separator + "CommonAgent";
      MutableLong logicalSize = new MutableLong();
      long CA_image_size = Copier.totalSpace(CA_image, logicalSize);
      InstallData.bytesPhysicalAgent = Copier.totalSpace("agent", logicalSize);
      InstallData.bytesPhysicalInstall = Copier.totalSpace("install", logicalSize);
      // The required space without Java is the agent, install and common-agent images plus
      // 60*1024. If sizing fails, these values are left as they were.
      RemoteInstaller.reqdWithoutJava =
        60*1024 + InstallData.bytesPhysicalAgent + InstallData.bytesPhysicalInstall
            + CA_image_size;
    } catch (GeneralException e) { }

    // Wait until all systems completed investigation
    n = RCManager.getNComputers();
    boolean cont = true;
    // This waits by busy polling until no computer has investigateStatus 0. A computer that never
    // finishes would keep the loop spinning.
    while (cont) {
      cont = false;
      for (int i=0; i<n; i++) {
        RemoteComputer computer = RCManager.lookup(i+1);
        if (computer.investigateStatus == 0) {
          cont = true;
        }
      }
    }

    // Now check indeterminate systems again
    for (; n>0; n--) {
      RemoteComputer computer = RCManager.lookup(n);
      short stage = computer.getStage();
      computer.investigateStatus = 0;
      if (stage < 3 && stage >= 0)
        computer.setStage((short) -6);
    }

    // The installer UI is resumed on the event thread after the results are in.
    SwingUtilities.invokeLater(RemoteInstaller.self);
    goStatus = true;
  }
}
