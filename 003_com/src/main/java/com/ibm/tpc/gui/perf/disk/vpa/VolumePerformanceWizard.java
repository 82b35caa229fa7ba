/*
 * Drives the volume performance wizard. Its constructor adds ten pages in order and registers
 * itself as the wizard listener, so page transitions arrive in its callback methods. nextBegin
 * reads each page's results into fields such as colEssIds, the size bounds, profile and
 * colCandidates before leaving it, and it can redirect or hold navigation with setNewPage.
 * nextComplete prepares the page being entered from those fields, and the host port actions page
 * is skipped both ways when it is not needed. On finish, accepted recommendations start volume
 * creation on a separate thread, and the wizard either restarts at the first page or closes its
 * dialog.
 */
package com.ibm.tpc.gui.perf.disk.vpa;

import com.ibm.tpc.planner.data.spec.Planner_WorkloadProfile;
import com.ibm.tpc.planner.storage.AdvisorNodeEss;
import com.klg.jclass.swing.JCWizard;
import com.klg.jclass.swing.JCWizardEvent;
import com.klg.jclass.swing.JCWizardListener;
import com.klg.jclass.swing.JCWizardPage;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * A wizard for volume creation.
 *
 */

public class VolumePerformanceWizard extends JCWizard implements JCWizardListener
{
  private VolumePerformanceInstructionStep     instructionStep   = new VolumePerformanceInstructionStep();
  private VolumePerformanceSubsystemStep       subsystemStep     = new VolumePerformanceSubsystemStep();
  private VolumePerformanceVolSizeStep         volSizeStep       = new VolumePerformanceVolSizeStep();
  private VolumePerformanceHostAttachStep      hostAttachStep    = new VolumePerformanceHostAttachStep();   
  private VolumePerformanceHostPortActions     hostPortActions   = new VolumePerformanceHostPortActions();   
  private VolumePerformanceWorkloadProfileStep workloadProfileStep = new VolumePerformanceWorkloadProfileStep();   
  private VolumePerformanceExistingVolStep     existingVolStep   = new VolumePerformanceExistingVolStep();   
  private VolumePerformanceDeviceComponentsStep   deviceComponentsStep = new VolumePerformanceDeviceComponentsStep();
  private VolumePerformanceReviewStep          reviewStep        = new VolumePerformanceReviewStep();
  private VolumePerformanceRecommendationsStep recommendationStep = new VolumePerformanceRecommendationsStep();    
  /**
   * Subsystem identifiers from the subsystem page, later narrowed by the host port actions page.
   */
  private Collection                           colEssIds           = null;
  private Collection                           colHostPorts        = null;
  private boolean                              bCurrHostAttach; // whether the new volumes are attached to host ports
  /**
   * Size values stored after the size page validates, then passed to the device components and
   * recommendations pages.
   */
  private long                                 lTotalSize;
  private long                                 lMinSize;
  private long                                 lMaxSize;
  private Planner_WorkloadProfile              profile;
  private boolean                              bUseLuns;
  private Collection                           colCandidates       = null;
  private long                                 lRandomSeed         = -1;
  boolean                                      bHostPortActions;   // true if the host port actions step is needed
  boolean                                      bNeedDefineHost;
  private JPanel                               parent;
  /**
   * Stays at -1 until setSessionID is called.
   */
  private int                                  sessionID = -1;
  public VolumePerformanceWizard(JPanel parent)
  {
    // The order of these adds is the navigation order; both next callbacks compare against these
    // same page instances.
    addWizardListener(this);
    add(instructionStep);
    add(subsystemStep);
    add(volSizeStep);
    add(hostAttachStep);
    add(hostPortActions);  
    add(workloadProfileStep);
    add(existingVolStep); 
    add(deviceComponentsStep);
    add(reviewStep);
    add(recommendationStep); 
    
    this.parent = parent;
  }

  /**
   * Runs before leaving the current page, so the values read here are ready when nextComplete
   * prepares the next page.
   */
  public void nextBegin(JCWizardEvent e)
  {
    Object source = (Object) e.getCurrentPage();
    if (source == subsystemStep){
      colEssIds = subsystemStep.getSelectedList();
    }
    if (source == volSizeStep){
        try{
          // computeValidateSize throws on invalid input, and the exception message becomes the
          // error dialog text; on success a round-up notice is always shown.
          volSizeStep.computeValidateSize();
          lTotalSize = volSizeStep.getFinalTotalSize();
          lMinSize = volSizeStep.getFinalMinSize();
          lMaxSize = volSizeStep.getFinalMaxSize();
          JOptionPane.showMessageDialog(GuiMain.pGuiMain, Util
                  .getString("PMSG_VPAVolumeSizeRoundUp"), Util
                  .getString("PERF_TITLE_VPA_WIZARD"),
                  JOptionPane.INFORMATION_MESSAGE);            
        }catch(Exception exp){
          JOptionPane.showMessageDialog(GuiMain.pGuiMain, exp.getMessage(), Util
                  .getString("PERF_TITLE_ERROR"),
                  JOptionPane.ERROR_MESSAGE);
          // stay on the size step when validation fails
          e.setNewPage(volSizeStep);
        } 
    }
    if (source == hostAttachStep){
      // go through the host port actions step only when the selected host ports need it,
      // otherwise skip that step
      if (hostAttachStep.needHostPortActions(colEssIds)) {
        bHostPortActions = true;
        Hashtable missing = hostAttachStep.getMissingHostPort();
        Hashtable selected = hostAttachStep.getSelectedHostPort();
        hostPortActions.populate(selected, missing);
      }else {
        bHostPortActions = false;
        if ( hostAttachStep.getSelectedList() != null) {
          // host ports were selected for attachment
          bCurrHostAttach = true;
          colHostPorts = hostAttachStep.getFinalSelectedHostPort();
        }else{ // no host attachment
          bCurrHostAttach = false;
          colHostPorts = null;
        }
        // skip the host port actions step
        e.setNewPage(workloadProfileStep); 
      }
    }
    if (source == hostPortActions){
      // collect the final host ports and keep only the subsystems that can be analyzed
      if (hostPortActions.bNeedDefineHost()){
        bCurrHostAttach = true;
      }else{
        bCurrHostAttach = false;
      }
      colHostPorts = hostPortActions.getFinalSelectedHostPort();
      // The list is re-read from the subsystem page rather than taken from colEssIds, so coming
      // back to this step filters the full selection again instead of an already narrowed one.
      colEssIds = subsystemStep.getSelectedList();
      // A copy is kept because getFinalSelectedSubsystems may return a narrowed collection; when
      // that is empty, the copy is restored.
      Collection saveColEssIds = new ArrayList(colEssIds);
      colEssIds = hostPortActions.getFinalSelectedSubsystems(colEssIds);
      if(colEssIds.size() == 0){
        JOptionPane.showMessageDialog(GuiMain.pGuiMain, Util
          .getString("PMSG_VPANoDeviceAnalysis"), Util
          .getString("PERF_TITLE_ERROR"),
          JOptionPane.ERROR_MESSAGE);
        colEssIds = new ArrayList(saveColEssIds);
        // restore the subsystem list and stay on this step
        e.setNewPage(hostPortActions);
      }
    }
      
    if (source == workloadProfileStep)
    {
      profile = workloadProfileStep.getSelectedProfile();
    }
    if (source == existingVolStep){
      // profile is dereferenced here, so the workload profile page, which comes earlier in the
      // order, must already have been passed.
      bUseLuns = existingVolStep.bIncludeUnassign();
      // Starts the device components page's progress display with every input collected so far,
      // before that page is shown.
      deviceComponentsStep.showProgressPanel(colEssIds, colHostPorts, bCurrHostAttach, lTotalSize, lMinSize, lMaxSize, bUseLuns, profile.getPeakActivity());
    }
      
    if(source == deviceComponentsStep){
      colCandidates = deviceComponentsStep.getSelectedAdvisorNodeEss();
    }
      
    if(source == reviewStep){
      // Recommendations are computed on leaving the review page, using the candidates picked on
      // the device components page.
      recommendationStep.showProgressPanel(lTotalSize,lMinSize, lMaxSize, profile, colCandidates);
    }
                                                                                      
    }

  
  /**
   * Runs after the new page is chosen; each branch prepares that page, and the new page always
   * gets focus at the end.
   */
  public void nextComplete(JCWizardEvent e)
  {
    Object source = (Object) e.getNewPage();
    if (source == subsystemStep){
      // Called each time the subsystem page is entered; the page's own flag limits the fetch to
      // the first successful load.
      subsystemStep.sendSubsystemListRequest();
    }
    if (source == volSizeStep){
        // The size page is filled from the summed unused capacity of the selected subsystems.
        volSizeStep.populate(subsystemStep.getAvailableSpaceInSelectedList());
    }
    if (source == hostAttachStep){
     hostAttachStep.sendRetriveHostPortRequest(colEssIds);
    }  
        
    if(source == reviewStep){
      // The content is removed and rebuilt on each entry because its layout depends on which size
      // option is selected.
      reviewStep.getContentPane().removeAll();
      reviewStep.getContentPane().add(reviewStep.getComponent(volSizeStep.isExactValueRBSelected(),volSizeStep.isRangeSizeRBSelected()));
      String profileName = null;
      // Custom profile names are shown as stored; built-in names are treated as keys resolved
      // through Util.getString.
      if (profile.isCustom())
        profileName = profile.getName();
      else
        profileName = Util.getString(profile.getName());
      // Three size modes: exact value passes quantity and size; range size passes minimum and
      // maximum size; otherwise the minimum and maximum number of volumes are shown.
      if (volSizeStep.isExactValueRBSelected())
        reviewStep.populate(volSizeStep.getVolumeQuantity(),volSizeStep.getVolumeSize(),bUseLuns,bCurrHostAttach,profileName ,hostAttachStep.getSelModel(), deviceComponentsStep.getSelectedTreeModel());
      else
      {
        String strMin = "";
        String strMax = "";
    
        if (volSizeStep.isRangeSizeRBSelected())
        {
          strMin = volSizeStep.getMinSize();
          strMax = volSizeStep.getMaxSize();
        }
        else
        {
          strMin = volSizeStep.getMinNumber();
          strMax = volSizeStep.getMaxNumber();
        }
        reviewStep.populate(volSizeStep.isRangeSizeRBSelected(),volSizeStep.getTotalSize(),strMin,strMax,bUseLuns,bCurrHostAttach,profileName, hostAttachStep.getSelModel(), deviceComponentsStep.getSelectedTreeModel() ); 
      }
    }
      
    if(source == recommendationStep){
      recommendationStep.getContentPane().removeAll();
      // The layout and models depend on whether hosts must be defined; the missing host port model
      // is passed only in that case.
      recommendationStep.getContentPane().add(recommendationStep.getComponent(hostPortActions.bNeedDefineHost()));
      AdvisorNodeEss [] volumes = recommendationStep.getRecommenededVolumes();
      if(hostPortActions.bNeedDefineHost()) 
        recommendationStep.populate(volumes,hostAttachStep.getSelModel(),hostPortActions.getMissingHostPortModel());
      else
        recommendationStep.populate(volumes,hostAttachStep.getSelModel(), null);
    }  
    
    JCWizardPage page = (JCWizardPage) source;
    page.requestFocusInWindow();
  }

  /**
   * Going back from the workload profile page lands on the host attach page when the host port
   * actions page was skipped going forward, so both directions skip it alike.
   */
  public void previousBegin(JCWizardEvent e)
  {
    Object source = (Object) e.getCurrentPage();
    if (source == workloadProfileStep){
      if(!bHostPortActions)
        e.setNewPage(hostAttachStep);
    }
  }

  public void previousComplete(JCWizardEvent e)
  {
    Object source = (Object) e.getNewPage();
    JCWizardPage page = (JCWizardPage) source;
    page.requestFocusInWindow();    
  }

  public void finished(JCWizardEvent e)
  {
    // Volumes are created only when the recommendation was accepted, and creation runs on its own
    // thread so the dialog is not held up.
    if (recommendationStep.isAcceptSelected())
    {
      
      JOptionPane.showMessageDialog(this, GuiUtil
          .getString("PERF_TEXT_VOLUMES_WIZARD_FINISHED"), GuiUtil
          .getString("PERF_TITLE_VPA_WIZARD"),
          JOptionPane.INFORMATION_MESSAGE);
      Vector hports = recommendationStep.getAssignHostPorts();
      AdvisorNodeEss [] volumes = recommendationStep.getRecommendedVolumes();
      // single thread for managing all volumes 
      VolumePerformanceCreateVolumeRun p =
        new VolumePerformanceCreateVolumeRun(volumes, hports);
      Thread thread = new Thread(p);
      thread.start();
      // Continue sends the accept request and returns to the first page; otherwise a close request
      // is sent and the dialog is closed.
      if(recommendationStep.isContinueSelected()){
       
       recommendationStep.sendAcceptAdviseRequest();
       first();
      }
      else{
        
        recommendationStep.sendCloseRequest();
        closeWizard();
      }
        
    }else
    {
      recommendationStep.sendCloseRequest();
      closeWizard();
    }        
  }

  public void canceled(JCWizardEvent e)
  {
    // Only Yes closes the wizard; No or dismissing the prompt leaves it open.
    int action = JOptionPane.showConfirmDialog(this, GuiUtil
        .getString("PERF_WIZARD_CANCELED_WARNING"),
        GuiUtil.getString("PERF_TITLE_VPA_WIZARD"),
        JOptionPane.YES_NO_OPTION);
    switch (action)
    {
      case JOptionPane.NO_OPTION:
        // do nothing
        break;

      case JOptionPane.YES_OPTION:
        closeWizard();
        break;
       default:
    }
  }

  public void help(JCWizardEvent e)
  {
  }
  
  // close dialog box, the parent is instance of JDialog
  private void closeWizard()
  {
    // The cast requires the wizard to sit exactly four containers below its JDialog.
    JDialog wizardDialog = (JDialog)this.getParent().getParent().getParent().getParent();
    wizardDialog.dispose();
  }
  
  public int getSessionID (){
    return sessionID;
  }
  
  public void setSessionID(int id){
    sessionID = id;
  }

}
