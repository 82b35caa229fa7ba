/*
 * Hosts one create-or-edit editor for a stored object and carries its data through validation,
 * saving and the server reply. The static showEditor methods reuse an open editor with the same ID
 * or build a new one; buildEditor records the editor class and object type, and reDisplay creates
 * the editor panel by reflection. A save runs getDataAndValidate, then saveIt, which prepares the
 * header and sends a Request with this object as the requestor, so the reply arrives in
 * handleResponse. The fields newCreateHeader, oldCreateHeader, exception, isSave, closing and
 * isNew carry state between these steps.
 */
package com.syrerio.itsrm.gui;

import com.ibm.tpc.gui.common.ITableObject;
import com.ibm.tpc.gui.jobmanagement.JobManagementNotificationDialog;
import com.ibm.tpc.gui.jobmanagement.ScheduleTable;
import com.ibm.tpc.gui.optimizer.OptimizerCreateOrEdit;
import com.ibm.tpc.gui.optimizer.OptimizerInvoker;
import com.ibm.tpc.gui.optimizer.OptimizerReportCreateOrEdit;
import com.ibm.tpc.gui.perf.monitor.PMCreateMonitor;
import com.ibm.tpc.gui.planner.IntegratedPlannerInvoker;
import com.ibm.tpc.gui.planner.PlannerCreateOrEdit;
import com.ibm.tpc.gui.planner.PlannerWizCreateOrEdit;
import com.ibm.tpc.gui.srg.SRGCreateOrEdit;
import com.ibm.tpc.gui.topo.model.GraphModel;
import com.syrerio.itsrm.Nas.gui.NetAppQuotaJobCreateOrEdit;
import com.syrerio.itsrm.TStorm.common.AlertHeader;
import com.syrerio.itsrm.TStorm.common.GroupDefinition;
import com.syrerio.itsrm.TStorm.common.NativeAgentDeploy;
import com.syrerio.itsrm.TStorm.common.NativeComputer;
import com.syrerio.itsrm.TStorm.common.ProbePing;
import com.syrerio.itsrm.TStorm.gui.AlertCreateOrEdit;
import com.syrerio.itsrm.TStorm.gui.CimomDiscoveryCreateOrEdit;
import com.syrerio.itsrm.TStorm.gui.NativeAgentDeployCreateOrEdit;
import com.syrerio.itsrm.TStorm.gui.ProbeCreateOrEdit;
import com.syrerio.itsrm.TStorm.gui.ReportCreateOrEdit;
import com.syrerio.itsrm.TStorm.gui.SraMigrationCreateOrEdit;
import com.syrerio.itsrm.TStorm.gui.SraMigrationOptionsData;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.common.CreateHeader;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.MagicNameList;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.ScheduleHeader;
import com.syrerio.itsrm.common.TimestampedNameList;
import com.syrerio.itsrm.gui.policy.CreateOrEditConfigChecker;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.guireq.ResourceAttribute;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.tree.TreePath;

/**
 * Display entry for one editor panel; it is also registered with ChangeManager so that
 * changeOccurred sees renames and timestamp updates of the edited object.
 */
public class CreateOrEditDDI extends DataDisplayInfo implements GuiRequestor, ObjectChangeListener
{
   /**
    * Upper length passed to the name prompt in promptForName.
    */
   public static final int MAX_NAME_LENGTH = 32;
    /**
     * Indexed by object type code; isProductLicensed treats an entry of zero or below as needing
     * no product.
     */
    public static byte[] objectTypeProducts = ResourceAttribute.objectTypeProducts;

    /**
     * Set by getDataAndValidate when validation fails; saveIt shows it or suppresses it, then
     * clears it.
     */
    private GeneralException exception;

    /**
     * Clone of the last header the server returned; getDataAndValidate compares the editor's
     * current data against it to set modified.
     */
    public CreateHeader oldCreateHeader;
    public CreateHeader newCreateHeader;

    /**
     * Editor built by reDisplay from className; set to null by panelToBeNulled once the panel is
     * released.
     */
    public CreateOrEdit createOrEdit;

    /**
     * Zero until the object is first saved; showEditor matches open editors on this value, and
     * handleResponse updates it from the returned header.
     */
    public int ID;
    /**
     * Set in saveIt just before the request goes out and read in handleResponse to choose between
     * a create signal and an update signal.
     */
    private boolean isNew;
    private String className; // roadmap for reDisplay opportunity
    private String saveAsTitle; // to simplify default title "(copy xxx)"
    /**
     * Set by the save-and-close methods; handleResponse copies it to wasClosing and removes this
     * entry only after a successful reply.
     */
    private boolean closing;

    public String objectType;
    /**
     * Object type code, used to pick the description message and copied into NameList elements by
     * createElement.
     */
    public short nlInfo;
    /**
     * Resource type and qualifier from the constructor, copied into every NameList element that
     * createElement builds.
     */
    public int nlID2;
    public int nlID3;
    
    public static String getObjectTypeName(short objectType)
    {
       return ResourceAttribute.getObjectTypeName(objectType);
    }

    public static String getObjectTypeMsgID(short objectType)
    {
       return ResourceAttribute.getObjectTypeMsgID(objectType);
    }

    /*
     * a type is licensed if it needs no product or its product is installed
     */
    public static boolean isProductLicensed(short objectType)
    {
       // The object type is used directly as an array index, so it must lie within the bounds of
       // the products table.
       int productCode = objectTypeProducts[objectType];
       return productCode <= 0 || GuiUtil.isInstalled(productCode);
    }

    /**
     * Slot 0 holds the object type text set in buildEditor; buildDescription blanks slot 1 before
     * formatting.
     */
    public Object msgParm[] = new String[2];
    /**
     * tabIndex is the tab to show on redisplay; saveIt moves it to exceptionTabIndex after a
     * validation failure so the user lands on the failing tab.
     */
    public int tabIndex;
    public int exceptionTabIndex;

    public boolean showEnabled;

    /**
     * typeCode and subType are copied into plain save Requests; saveIt sets subType to 153 on an
     * SRG save-as, and handleResponse checks that value.
     */
    public short typeCode;
    public short subType;
    public short responseStatus;

    /**
     * modified comes from the last getDataAndValidate call; isSave asks that call to validate and
     * is reset there; switchPanel records whether the last read was caused by the panel being
     * released.
     */
    private boolean modified;
    private boolean isSave;
    private boolean switchPanel;

    /**
     * Listeners registered through addObjectChangeListener, kept so they can be removed from
     * ChangeManager when the panel or this entry goes away.
     */
    private List objectChangeListeners;
    public NameList saveList;
    protected boolean showNoProductMsg = true;
    /**
     * Product code for the object type; changesPending reports changes only when this product is
     * installed.
     */
    protected byte productCode;

    /**
     * Wrapper holding the button bar and the editor panel; show compares panel against it so the
     * panel is wrapped only once.
     */
    private JPanel mainPanel = null;
    public short devType;
    /**
     * Three slots: selection set, graph model and pin-list model, passed only to a
     * PlannerWizCreateOrEdit that builds without a header.
     */
    public Object topoSettings[] = new Object[] { null, null, null };

    public CreateOrEditDDI()
    {
       // Zero resource type and qualifier end up in nlID2 and nlID3 of any NameList this entry
       // signals.
       this((short)0, (short)0); 
    }
    public CreateOrEditDDI(short resourceType, short qualifier)
    {
       nlID2 = resourceType;
       nlID3 = qualifier;
       
       // Placeholder save-as title with no type name; buildEditor replaces it once the type text
       // is known.
       saveAsTitle = MessageLog.getMessageNoID("GUI5011L", new String());
    }

    /**
     * Picks one of three description messages by state; the text is formatted from msgParm, whose
     * slot 1 is blanked first.
     */
    public void buildDescription(String creatorAndName)
    {
        msgParm[1] = "";
        // ID 0 marks an unsaved object and uses GUI5015L; type 199 uses GUI0285L; every other
        // saved object uses GUI5016L.
        if (ID == 0)
            super.setDescription(MessageLog.getMessageNoID("GUI5015L", msgParm));
        else if (nlInfo == 199)
            super.setDescription(MessageLog.getMessageNoID("GUI0285L", msgParm));
        else
            super.setDescription(MessageLog.getMessageNoID("GUI5016L", msgParm));
    }

    /**
     * Delegates with zero resource type, zero qualifier and no tree node.
     */
    public static CreateOrEdit showEditor(String className, // need this for reDisplay
                                          String objectTypeMessage, // pretty type name
                                          String creatorAndName, // accessor and name
                                          int ID, short objectType)
    {
        return showEditor(className, objectTypeMessage, creatorAndName, ID,
                          objectType, (short) 0, (short)0, null);
    }

    /**
     * Same as the short form, but links the given tree node to the editor.
     */
    public static CreateOrEdit showEditor(String className, // need this for reDisplay
                                          String objectTypeMessage, // pretty type name
                                          String creatorAndName, // accessor and name
                                          int ID, short objectType, BaseTreeNode treeNode)
    {
        return showEditor(className, objectTypeMessage, creatorAndName, ID,
                          objectType, (short) 0, (short)0, treeNode);
    }

    /*
     * the mother of all showEditors
     */
    public static CreateOrEdit showEditor(String className, // need this for reDisplay
                                          String objectTypeMessage, // pretty type name
                                          String creatorAndName, // accessor and name
                                          int ID, short objectType,
                                          short resourceType, short qualifier, BaseTreeNode treeNode)
    {
        /*
         * first see if one is open already
         */
        for (DataDisplayInfo ddi = DataDisplayInfo.getRoot(); ddi != null; ddi = ddi.getNext())
        {
            // Walks every open DataDisplayInfo; the first create-or-edit entry whose ID matches is
            // brought forward, whatever its class name or type.
            if (ddi instanceof CreateOrEditDDI)
            {
                if (((CreateOrEditDDI) ddi).ID == ID)
                {
                    CreateOrEditDDI cred1 = (CreateOrEditDDI) ddi;

                    /*
                     * Setup the doubly-linked tree node
                     */
                    if (treeNode != null)
                    {
                        // Links both ways so the tree node finds this entry and the entry's show
                        // can add the node's buttons.
                        cred1.treeNode = treeNode;
                        treeNode.ddi = cred1;
                    }
                    // Shows the existing panel, or rebuilds it if the panel had been released.
                    cred1.reDisplay();
                    return cred1.createOrEdit;
                }
            }
        }
        /*
         * not already open, must build one
         */
        CreateOrEditDDI cred = new CreateOrEditDDI(resourceType, qualifier);

        /*
         * Setup the doubly-linked tree node
         */
        if (treeNode != null)
        {
            cred.treeNode = treeNode;
            treeNode.ddi = cred;
        }
        // buildEditor ends in reDisplay, which builds the editor panel, so createOrEdit is set by
        // the time it is returned.
        cred.buildEditor(className, objectTypeMessage, creatorAndName, ID, objectType);
        return cred.createOrEdit;
    }

    /**
     * Starts an editor for a new object: ID 0 and no creator name.
     */
    public void buildEditor(String className, String objectTypeMessage, short pObjectType)
    {
        buildEditor(className, objectTypeMessage, null, 0, pObjectType);
    }
    
    public void buildEditor(String className, String objectTypeMessage, short pObjectType, HashSet selection, GraphModel model, GraphModel modelPinList)
    {
        // Stored before the build because reDisplay hands them to the planner wizard during
        // construction.
        topoSettings[0] = selection;
        topoSettings[1] = model;
        topoSettings[2] = modelPinList;
        buildEditor(className, objectTypeMessage, pObjectType);
    }

    public void buildEditor(String className, String objectTypeMessage, short pObjectType, CreateHeader ch)
    {
        // With a header preset, reDisplay builds the editor from this data rather than loading by
        // ID.
        newCreateHeader = ch;

        buildEditor(className, objectTypeMessage, null, 0, pObjectType);
    }

    public void buildEditor(String className, String objectTypeMessage, String creatorAndName,
            int ID, short pObjectType)
    {
        // Kept so reDisplay can construct the editor class again after its panel has been
        // released.
        this.className = className; // for redisplay - sometimes

        this.ID = ID;
        this.nlInfo = pObjectType;
        // The product code is read from the same table that isProductLicensed uses.
        this.productCode = objectTypeProducts[pObjectType];
        this.objectType = GuiUtil.getString(objectTypeMessage);
        msgParm[0] = objectType;
        buildDescription(creatorAndName);
        // Save-as title rebuilt now that msgParm[0] holds the object type text.
        saveAsTitle = MessageLog.getMessageNoID("GUI5011L", msgParm);
        // Registers for change notifications on this object type; they arrive in changeOccurred.
        ChangeManager.addListener(this, pObjectType);
        // The panel is still null here, so reDisplay takes its reflective build path.
        reDisplay();
    }

    /**
     * Reads the editor data into newCreateHeader, sets modified, and validates only on a save or
     * for a config-checker editor.
     */
    public void getDataAndValidate()
    {
       // With no panel there is no editor to read, so the previous header, modified flag and
       // exception stay as they were.
       if (panel == null) return;
        exception = null;
        newCreateHeader = createOrEdit.getData();

        // With no saved copy yet, a new object never counts as modified.
        if (oldCreateHeader == null)
            modified = false;
        else
            modified = !newCreateHeader.equals(oldCreateHeader);

        try
        {
           // On a save, validation always runs; outside a save it runs only for a
           // CreateOrEditConfigChecker editor.
           if (isSave)
           {
              createOrEdit.validate(newCreateHeader);
           }
           else if ( ! isSave && createOrEdit instanceof CreateOrEditConfigChecker)
           {
              createOrEdit.validate(newCreateHeader);
           }
        }
        catch (GeneralException e)
        {
            exception = e;
        }
        finally
        {
            // Resetting here means later reads, such as changesPending, skip validation unless a
            // save sets isSave again.
            isSave = false;
        }
        
        // A report with chart customization still pending counts as modified even when its header
        // is unchanged.
        if (!modified && createOrEdit instanceof ReportCreateOrEdit)
            modified = ((ReportCreateOrEdit) createOrEdit).isChartCustPending();

        /*
         * Record the export time when an alert has just been marked as exported.
         */
        if ( (newCreateHeader instanceof AlertHeader)
                && ( newCreateHeader.exported ) 
                && (oldCreateHeader == null || !oldCreateHeader.exported) )
        {
            // Stamped in milliseconds only on the change from not exported to exported, so saving
            // an alert that is already exported keeps its first time.
            Date date = new Date();
            newCreateHeader.exportedTime = date.getTime();
        }
        
    }

    /**
     * Entry point for Save and Save As: reads and validates, then saves or shows the validation
     * error.
     */
    public void save(boolean saveAs)
    {
        this.isSave = true;
        this.switchPanel = false;

        getDataAndValidate();
        // SRG editors go to saveIt even after a validation error; saveIt then returns at its first
        // check without showing the exception.
        if ( (createOrEdit instanceof SRGCreateOrEdit) || exception == null)
        {
            saveIt(saveAs);
        }
        else
        {
            GuiMain.displayException(exception);
            if(createOrEdit instanceof AlertCreateOrEdit)
            {
                AlertCreateOrEdit alertCreateOrEdit = ((AlertCreateOrEdit)createOrEdit);
                // Enables the alert condition list again after the failed save.
                alertCreateOrEdit.getAlertEditor().getConditionList().setEnabled(true);
            }
        }
    }

    /**
     * Calls saveIt without reading the editor, so it saves the header and exception left by the
     * last getDataAndValidate call.
     */
    public void saveAndClose()
    {
        this.isSave = true;
        this.switchPanel = false;

        closing = true;
        saveIt(false);
    }
    
    /**
     * Same as saveAndClose but reads and validates the editor first, so the saved data is current.
     */
    public void saveAndClose2()
    {
      this.isSave = true;
      this.switchPanel = false;
      getDataAndValidate();
      closing = true;
      saveIt(false);
  }

    /*
     * This is common for several classes that name new objects
     */
    public static String promptForName(String title, String prompt, String info)
    {
        // Repeats the prompt until the user cancels or enters a name without any of the listed
        // characters and without a dot.
        String result;

        boolean going;
        do
        {
            result = GuiUtil.displayOkCancelPane(title,
                    prompt, MAX_NAME_LENGTH, false,
                    null, info, GuiMain.pGuiMain);
            // For example "a/b" shows GUI5200E and prompts again; a null result from Cancel ends
            // the loop.
            if (going =
                    (result != null) &&
                            ((result.indexOf('\\') != -1) ||
                            (result.indexOf('/') != -1) ||
                            (result.indexOf(':') != -1) ||
                            (result.indexOf('*') != -1) ||
                            (result.indexOf('?') != -1) ||
                            (result.indexOf('"') != -1) ||
                            (result.indexOf('<') != -1) ||
                            (result.indexOf('>') != -1) ||
                            (result.indexOf('{') != -1) ||
                            (result.indexOf('}') != -1) ||
                            (result.indexOf('[') != -1) ||
                            (result.indexOf(']') != -1) ||
                            (result.indexOf('^') != -1) ||
                            (result.indexOf('%') != -1) ||
                            (result.indexOf('$') != -1) ||
                            (result.indexOf('@') != -1) ||
                            (result.indexOf('#') != -1) ||
                            (result.indexOf('!') != -1) ||
                            (result.indexOf('|') != -1)))
            {
                String text = MessageLog.getMessageNoID("GUI5200E");
                JOptionPane.showMessageDialog(GuiMain.pGuiMain, text, "GUI5200E", JOptionPane.ERROR_MESSAGE);
            }
            else
            {
              // Checked only when no listed character was found, so "a.b" gets GUI0056E and
              // another prompt.
              if (going = (result != null) && (result.indexOf('.') >= 0))
              {
                  String s = MessageLog.getMessageNoTS("GUI0056E", null);
                  GuiMain.displayErrorMessage(s);
              }
            }
        }
        while (going);
        // Null means the user cancelled; a blank entry is returned as typed and callers trim it.
        return result;
    }

    public static String promptForName(String title, String prompt)
    {
        return promptForName(title, prompt, null);
    }

    public void printData(Container notUsed)
    {
        // Planner editors print their own content; other editors use the default printing.
        if (createOrEdit instanceof PlannerCreateOrEdit)
        {
            ((PlannerCreateOrEdit) createOrEdit).printData(null);
        }
        else
            super.printData(null);
    }

    /**
     * Finishes a save: handles a pending validation error, prepares the header by editor type,
     * settles the name, and sends the request.
     */
    private void saveIt(boolean saveAs)
    {
        // A validation error stops the save, cancels any pending close and moves the user to the
        // failing tab.
        if (exception != null)
        {
            closing = false;
            // Shown unless the editor is SRG or the header is a GroupDefinition; for migration
            // editors or data it is shown only when the message contains STG4048E.
            if(! (createOrEdit instanceof SRGCreateOrEdit)
                    && ! (newCreateHeader instanceof GroupDefinition)
                    && (! (createOrEdit instanceof SraMigrationCreateOrEdit)
                    && ! (newCreateHeader instanceof SraMigrationOptionsData)
                    || exception.getMessage().contains("STG4048E")
                    )
                    )
            {
                GuiMain.displayException(exception);                
            }
            
            // Cleared so the next save attempt starts with no stale error.
            exception = null;

            tabIndex = exceptionTabIndex; // only 1 type of exception problem for now
            // Switches the tab in place when this entry is on screen, otherwise brings it forward
            // first.
            if (DataDisplayInfo.getCurrent() == this)
                createOrEdit.showTab(tabIndex);
            else
                show();
            return;
        }
        /*
         * Honor the result of saveConfirmed
         */
         if (createOrEdit instanceof CreateOrEditExtended) { 
          CreateOrEditExtended cex = (CreateOrEditExtended) createOrEdit;
       
           // A refused confirmation aborts the save and leaves the editor on its current tab.
           if (!cex.saveConfirmed(newCreateHeader)) {
            if (DataDisplayInfo.getCurrent() == this)
              this.createOrEdit.showTab(this.tabIndex);
            else
              show();
             return;
           }
         }
        // Planner headers must be IntegratedPlannerInvoker instances; type is set to 1 and enabled
        // follows proceedWithPlan.
        if ((createOrEdit instanceof PlannerCreateOrEdit) || (createOrEdit instanceof PlannerWizCreateOrEdit))
        {
            IntegratedPlannerInvoker invoker = ((IntegratedPlannerInvoker) newCreateHeader);
            invoker.type = 1;
            if (invoker.proceedWithPlan == false)
                invoker.enabled = false;
            else
                invoker.enabled = true;
            newCreateHeader = invoker;
        }

        // Same preparation for optimizer headers, which must be OptimizerInvoker instances.
        if (createOrEdit instanceof OptimizerCreateOrEdit)
        {
            OptimizerInvoker invoker = ((OptimizerInvoker) newCreateHeader);
            invoker.type = 1;
            if (invoker.proceedWithPlan == false)
                invoker.enabled = false;
            else
                invoker.enabled = true;
            newCreateHeader = invoker;
        }

        if (createOrEdit instanceof OptimizerReportCreateOrEdit)
        {
            OptimizerInvoker invoker = ((OptimizerInvoker) newCreateHeader);
            invoker.type = 1;
            if (invoker.proceedWithPlan == false)
                invoker.enabled = false;
            else
                invoker.enabled = true;
            newCreateHeader = invoker;
        }
        if (newCreateHeader instanceof GroupDefinition)
        {
            GroupDefinition gd = (GroupDefinition) newCreateHeader;
            // The group is saved, not fetched, so its retrieve flag is cleared.
            gd.forRetrieve = false;
        }
        // Asks the server to check the discovery IP addresses; errors come back to handleResponse
        // as a question to the user.
        if (createOrEdit instanceof CimomDiscoveryCreateOrEdit
                && newCreateHeader instanceof ProbePing) {
            ((ProbePing) newCreateHeader).validateIPs = true;
        }
        if (createOrEdit instanceof AlertCreateOrEdit)
        {
            // Reads the editor again; isSave was reset by the earlier read, so validate runs here
            // only for a CreateOrEditConfigChecker editor.
            getDataAndValidate(); // validates alert container create header
            if (exception != null)
            {
                GuiMain.displayException(exception);
                AlertCreateOrEdit alertCreateOrEdit = ((AlertCreateOrEdit)createOrEdit);
                alertCreateOrEdit.getAlertEditor().getConditionList().setEnabled(true);
                return;
            }
        }
        
        String nchName = newCreateHeader.getName();

        // Save As, a missing name or an empty name each send the user through the name prompt.
        if (saveAs || nchName == null || nchName.equals(""))
        {
            nchName = promptForName(
                    MessageLog.getMessageNoID("GUI5007L"), // Save As
                    saveAsTitle);
            // Cancel or a blank name ends the save; an alert editor gets its condition list
            // enabled again.
            if (nchName == null || nchName.trim().equals(""))
            {
                if(createOrEdit instanceof AlertCreateOrEdit)
                {
                    AlertCreateOrEdit alertCreateOrEdit = ((AlertCreateOrEdit)createOrEdit);
                    alertCreateOrEdit.getAlertEditor().getConditionList().setEnabled(true);
                }
                return;
            }
            if(createOrEdit instanceof ReportCreateOrEdit)
            {
                ReportCreateOrEdit reportCreateOrEdit = ((ReportCreateOrEdit)createOrEdit);
                if(!reportCreateOrEdit.isValidName(nchName))
                {
                    String text;
                    // The label text is wrapped in braces before it is put into the GUI8413E
                    // message.
                    String[] parms = {"{" + MessageLog.getMessageNoID("STG5162L") + "}"};
                    text = MessageLog.getMessageNoID("GUI8413E", parms);
                    JOptionPane.showMessageDialog(GuiMain.pGuiMain, text, "GUI8413E",
                            JOptionPane.ERROR_MESSAGE);
                    return;
                }
            }
            if(createOrEdit instanceof SRGCreateOrEdit)
            {
                boolean isDuplicated = false;
                SRGCreateOrEdit srgCreateOrEdit = (SRGCreateOrEdit)(createOrEdit);
                // A duplicate name ends the save here with no further message.
                isDuplicated = srgCreateOrEdit.check4DuplicateName(nchName);
                if(isDuplicated)
                    return;
                else
                {
                    newCreateHeader.setName(nchName.trim());                    
                    // subType 153 makes handleResponse add the result to the SRG table as a new
                    // row rather than update one.
                    if (saveAs)
                        subType = 153;
                }
            }
            else
            {
                newCreateHeader.setName(nchName.trim());
            }
        }

        String saveAsName = newCreateHeader.getName();

        // Only a non-empty name other than a single space is sent; otherwise the method ends with
        // no request and no message.
        if (saveAsName != null && !saveAsName.equals("") && !saveAsName.equals(" "))
        {
            newCreateHeader.lastModUser = GuiMain.getUserName();

            if (saveAs)
            {
                // ID 0 makes the copy a new object on the server, owned by the current user.
                newCreateHeader.ID = 0;
                newCreateHeader.creator = GuiMain.getUserName();
                /*
                 * A copied deploy job must not keep the install schedules of the original
                 */
                if (this.createOrEdit instanceof NativeAgentDeployCreateOrEdit) {
                    NativeAgentDeploy nad = (NativeAgentDeploy) newCreateHeader;
                    if (nad != null)
                    {
                        // Walks the deploy list and sets every computer's install schedule ID to
                        // -1.
                        NameList NLNativeComputer = nad.NLNativeAgentDeployData;
                        while (NLNativeComputer != null) {
                            NativeComputer nativeComputer = (NativeComputer) NLNativeComputer.obj;
                            nativeComputer.setNAInstallScheduleID(-1);
                            NLNativeComputer = NLNativeComputer.nlNext;
                        }
                    }
                }
            }

            // Evaluated after a Save As reset the ID, so a copy always counts as new.
            isNew = (newCreateHeader.ID == 0);

            Request request;
            // Monitor and config-checker editors send device requests (the latter with fixed
            // subtype 124); all other editors send a plain Request with this entry's typeCode and
            // subType.
            if (createOrEdit instanceof PMCreateMonitor)
            {
                request = GuiUtil.newGUIDeviceRequest(subType, DeviceRequest.DR_PM,
                        newCreateHeader, !GuiMain.enableDeviceManagement);
            }
            else if ( createOrEdit instanceof CreateOrEditConfigChecker )
            {
               request = GuiUtil.newGUIDeviceRequest((short)124, DeviceRequest.DR_FABRIC,
                                                     newCreateHeader);
            }
            else
            {
                request = new Request();
                request.typeCode = typeCode;
                request.subType = subType;

                // For ping headers of probe editors other than NetApp quota jobs, only the alert
                // definition is saved while device management is disabled.
                if(createOrEdit instanceof ProbeCreateOrEdit
                        && !(createOrEdit instanceof NetAppQuotaJobCreateOrEdit))
                { 
                    if(newCreateHeader instanceof ProbePing) {
                        ((ProbePing)newCreateHeader).saveAlertDefinitionOnly = !GuiMain.enableDeviceManagement;
                    }
                }
                request.requestData = newCreateHeader;
            }
            // This entry is passed as the requestor, so the reply is delivered to handleResponse.
            GuiClient.doRequest(this, request);
        }
    }

    /*
     * build a panel listing the objects that failed
     */
    private Component listBadEggs(NameList bad)
    {
        // Builds a panel with a heading and one indented line per failed object, and signals each
        // failure to ChangeManager while walking the list.
        Container result = new JPanel(new GridBagLayout());
        String s = MessageLog.getMessageNoID("GUI2014L");
        JLabel label = new JLabel(s);
        GridBagConstraints c = new GridBagConstraints();
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.anchor = GridBagConstraints.WEST;
        c.insets.bottom = 6;
        result.add(label, c);
        c.insets.left = 20;
        c.insets.bottom = 0; // normal
        while (bad != null)
        {
            // Change type -1 is signalled for each failed element before it is listed.
            ChangeManager.signalChange(-1, bad); // get rid of problem children

            // The last row takes the remaining grid height so the rows stay at the top.
            if (bad.nlNext == null)
                c.gridheight = GridBagConstraints.REMAINDER;
            // An unknown type code is shown as "?" next to the object name.
            s = getObjectTypeName(bad.nlInfo);
            if (s == null)
                s = "?";
            Object[] args = {s, bad.nlName}; // object type
            s = MessageLog.getMessageNoID("GUI0049L", args);
            label = new JLabel(s);
            result.add(label, c);
            bad = bad.nlNext;
        }
        return result;
    }

      /**
       * Applies the server's reply: refreshes headers and description on success, notifies the
       * tree and job views, and removes this entry if a close was pending.
       */
      public void handleResponse(short status, Response response)
    {
        // Captured and cleared first so a later save on this entry is not treated as closing.
        boolean wasClosing = closing;
        closing = false;

        // A failed discovery save whose IP check found errors asks whether to save anyway: status
        // 4 shows warning GUI8216W, others error GUI8217E.
        if ( subType == 20 && status != 0  
                && response != null && response.responseData != null 
                && response.responseData instanceof ProbePing ) {

            ProbePing data = (ProbePing) response.responseData;
            
            if(data.validateIPs && data.errorsValidatingIPs) {
                // Ask user if a job should be created regardless of the validation errors
                int choice = JOptionPane.showConfirmDialog(
                        GuiMain.pGuiMain,
                        status == 4 ? 
                        MessageLog.getMessage("GUI8216W") :
                        MessageLog.getMessage("GUI8217E"),
                            MessageLog.getMessage("GUI0158T"), JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
                // On Yes the IP check is turned off, packed addresses are unpacked, and the same
                // request type is sent again; that reply comes back to this method.
                if (choice == JOptionPane.YES_OPTION) { // Yes: save job
                    data.validateIPs = false;
                    data.errorsValidatingIPs = false;
                    // unpack IPs again
                    if(data.pbManualSlpDAs instanceof MagicNameList)
                        data.pbManualSlpDAs = ((MagicNameList)data.pbManualSlpDAs).unpack();
                    Request request = new Request();
                    request.typeCode = typeCode;
                    request.subType = subType;
                    request.requestData = data;
                    GuiClient.doRequest(this, request);
                    return;
                }
            }
        }
        
        // Statuses above 4 other than 76 are failures; for SRV0096E the name is cleared so the
        // next save prompts for a new one.
        if (status > 4 && status !=76 )
        {
            if(response != null && response.errorMessage != null)
            {
                if(response.errorMessage.indexOf("SRV0096E") != -1)    // reset the name
                    newCreateHeader.setName(null);
               
            }
            return;
        }
        String qualifiedName = null;
        // Statuses 0 to 4 carry the saved header; cloning it as the old copy makes modified false
        // until the user edits again.
        if (status <= 4)
        {
			Object data = response.responseData;
            newCreateHeader = (CreateHeader) data;
            oldCreateHeader = (CreateHeader) newCreateHeader.clone();
            ID = newCreateHeader.ID;
            // Formed as creator, dot, name, for example "user1" and "job1" give "user1.job1".
            qualifiedName = newCreateHeader.creator + "." + newCreateHeader.getName();
            buildDescription(qualifiedName);
            // The job notice is considered only for editors whose header panel job type maps to an
            // external schedule job type.
            if (createOrEdit != null &&
                    !(createOrEdit instanceof PlannerWizCreateOrEdit) &&
                    !(createOrEdit instanceof OptimizerReportCreateOrEdit) &&
                    createOrEdit.getHeaderPanel() != null &&
                    ScheduleTable.getExternalScheduleJobType(
                            createOrEdit.getHeaderPanel().jobType) != null)
            {
                boolean squelch = false;
                // The notice is suppressed for job types 16, 112 and 116 while device management
                // is off, and for schedule type 1.
                if (!GuiMain.enableDeviceManagement &&
                        (((ScheduleHeader) newCreateHeader).jobType == 16
                            || ((ScheduleHeader) newCreateHeader).jobType == 112
                            || ((ScheduleHeader) newCreateHeader).jobType == 116))
                {
                    squelch = true;
                }
                if (newCreateHeader instanceof ScheduleHeader)
                {
                    if (((ScheduleHeader) newCreateHeader).scheduleType == 1)
                    {
                        squelch = true;
                    }
                }
                if (!squelch)
                {
                    if (JobManagementNotificationDialog.shouldDisplayDialog())
                    {
                        new JobManagementNotificationDialog(
                                GuiMain.pGuiMain, GuiUtil.getString("JSG0191T"), ID);
                    }

                }
            }

            // Sets the SRG edit title and, when a table is attached, adds the row for subType 153
            // or updates it for 155.
            if(createOrEdit instanceof SRGCreateOrEdit)
            {
                SRGCreateOrEdit srgCreateOrEdit = (SRGCreateOrEdit)createOrEdit;
                GuiMain.setTheTitle(GuiUtil.getString("PERF_LABEL_EDIT_SRG"));
                if(srgCreateOrEdit.srgTable != null)
                {
                    if(subType == 153)
                    {
                        ((SRGCreateOrEdit)createOrEdit).srgTable.tableObjectCreated((ITableObject) data);    
                    }
                    else if (subType == 155)
                    {
                        ((SRGCreateOrEdit)createOrEdit).srgTable.tableObjectUpdated((ITableObject) data);
                    }
                }
             }
            
            // Closes the planner wizard's dialog once the plan is saved.
            if (createOrEdit instanceof PlannerWizCreateOrEdit)
            {
                PlannerWizCreateOrEdit planner = (PlannerWizCreateOrEdit) createOrEdit;
                if (planner.getPlannerDialog() != null)
                    planner.closePlannerDialog();
            }

            // Lets planner editors handle any advice that came back with the saved invoker.
            if (!closing)
            {
                if (createOrEdit instanceof PlannerCreateOrEdit)
                {
                    IntegratedPlannerInvoker invoker = (IntegratedPlannerInvoker) newCreateHeader;
                    if (invoker.hasAdvise)
                        ((PlannerCreateOrEdit) createOrEdit).handleAdviseClose(invoker);
                }
                if (createOrEdit instanceof PlannerWizCreateOrEdit)
                {
                    IntegratedPlannerInvoker invoker = (IntegratedPlannerInvoker) newCreateHeader;
                    if (invoker.hasAdvise)
                        ((PlannerWizCreateOrEdit) createOrEdit).handleAdviseClose(invoker);
                }

            }
        }
        else
        {
            // Status 76 carries a two-element array: the updated header, then a list of objects
            // that failed.
            Serializable responseData[] = (Serializable[]) response.responseData;
            newCreateHeader = (CreateHeader) responseData[0]; // received updated data
            NameList bad = (NameList) responseData[1]; // fail point
            Component comp = listBadEggs(bad);
            String s = MessageLog.getMessageNoID("GUI0228L");
            JOptionPane.showMessageDialog(GuiMain.pGuiMain, comp, s, JOptionPane.INFORMATION_MESSAGE);
        }
        /*
         * If still open, better copy back the new panel info (to get new inventory change
         * timestamp)
         */
        if (panel != null)
            createOrEdit.replace(newCreateHeader);

	// Statuses above 4 stop here, after the updated header has been copied back into the editor.
	if (status > 4)   // 4 is success with warning
	   {
	      return;
	   }

        // A first save signals the new element to ChangeManager; isNew is cleared so later saves
        // count as updates.
        if (isNew)
        {
            if (createOrEdit instanceof PlannerWizCreateOrEdit)
            {
                show();
            }
            isNew = false; // can't make it new again

            NameList element = createElement(qualifiedName);
            ChangeManager.signalChange(1, element);
        }
        else if (status == 4 && response.errorMessage.indexOf("SRV0093W") != -1)
        {
            // A warning reply containing SRV0093W signals the tree node's own NameList as changed.
            ChangeManager.signalChange(1, (NameList) treeNode
                    .getUserObject());
        }
        else if (GuiUtil.isDiscoveryNode(nlInfo)
               || (GuiUtil.isJobDefintionNode(nlInfo) && BaseTree.pBaseTree
                                                        .isExpanded(new TreePath(treeNode.getPath())))) 
        {
            // For discovery nodes, or job definition nodes that are expanded, only an enabled
            // header of schedule type 1 triggers a job change.
            ScheduleHeader schHeader = (ScheduleHeader) newCreateHeader;
            if (schHeader.scheduleType == 1 && schHeader.enabled) 
            {
               triggerJobChange(qualifiedName);
            }
        }
        // Removes the entry only after a successful reply; failures returned earlier, leaving the
        // editor open.
        if (wasClosing)
        {
            remove();
        }
    }

    /**
     * Delegates to the editor, so this must not be called after panelToBeNulled has cleared
     * createOrEdit.
     */
    public void losingFocus()
    {
        createOrEdit.losingFocus();
    }

    /**
     * Unregisters every listener added through addObjectChangeListener; the list itself is left
     * for the caller to clear.
     */
    private void removeListeners()
    {
        Iterator iterator = objectChangeListeners.iterator();
        while (iterator.hasNext())
        {
            ObjectChangeListener listener = (ObjectChangeListener) iterator.next();
            ChangeManager.removeListener(listener);
        }
    }

    /**
     * Reads the editor's data before the panel is dropped, so a later reDisplay rebuilds from
     * newCreateHeader rather than reloading by ID.
     */
    public void panelToBeNulled()
    {
        switchPanel = true;

        getDataAndValidate();

        createOrEdit = null;
        if (objectChangeListeners != null)
            removeListeners();
        objectChangeListeners = null;
    }

    /**
     * Final cleanup: unregisters all listeners including this entry, and lets planner editors
     * release their lock on the plan.
     */
    public void goingAway()
    {
        if (objectChangeListeners != null)
            removeListeners();
        ChangeManager.removeListener(this);
        if (createOrEdit instanceof PlannerCreateOrEdit)
        {
            IntegratedPlannerInvoker invoker = (IntegratedPlannerInvoker) newCreateHeader;
            ((PlannerCreateOrEdit) createOrEdit).handleCloseUnlock(invoker);
        }
    }

    public boolean isEditable()
    {
        return true;
    }

    /**
     * Reads the editor without validating; changes count only when the object type's product is
     * installed.
     */
    public boolean changesPending()
    {
        switchPanel = false;

        getDataAndValidate();
        return modified && GuiUtil.isInstalled(productCode);
    }

    /**
     * Shows the existing panel, or constructs className through its public constructor that takes
     * this entry's class and builds it.
     */
    public void reDisplay()
    {
       if (panel != null)
       {
          show();
          createOrEdit.gettingFocus();
          createOrEdit.showTab( tabIndex );
       }
       else
       {
          try
          {
             // Any failure in loading, constructing or building is printed and not rethrown.
             Class eClass = Class.forName(className);
             Class[] args1 =
             { getClass() };
             Constructor constructor = eClass.getConstructor(args1);
             Object args2[] =
             { this };
             createOrEdit = (CreateOrEdit) constructor.newInstance(args2);

             // With no header the editor loads by ID, where 0 builds an empty new object; a header
             // kept by panelToBeNulled or given to buildEditor is used as is.
             if (newCreateHeader == null)
             {
                if(createOrEdit instanceof PlannerWizCreateOrEdit)
                {
                    ((PlannerWizCreateOrEdit)createOrEdit).setTopoSettings(topoSettings);
                }
                
                createOrEdit.build(ID);
             }
             else
                createOrEdit.build(newCreateHeader);
          }
          catch (Exception e)
          {
             e.printStackTrace();
          }
       }
    }

    /**
     * Creates the list on first use and registers the listener with ChangeManager for the given
     * type.
     */
    public void addObjectChangeListener(ObjectChangeListener listener, short acteeInfo)
    {
        if (objectChangeListeners == null)
            objectChangeListeners = new LinkedList();

        objectChangeListeners.add(listener);
        ChangeManager.addListener(listener, acteeInfo);
    }

    /**
     * Handles only change type 0 for the object this editor last saved or loaded, and takes its
     * new name and timestamp.
     */
    public void changeOccurred(int changeType, NameList nsl)
    {
	if (changeType != 0)
	    return;
        if (oldCreateHeader == null || oldCreateHeader.ID != nsl.nlID)
            return;

        // Keeps the text after the first dot, so "user1.job1" gives "job1"; with no dot the whole
        // name is kept.
        String namePiece = nsl.nlName.substring(nsl.nlName.indexOf('.') + 1);
        
	// Notifications reaching this point must be TimestampedNameList instances.
	TimestampedNameList timestamped = (TimestampedNameList)nsl;

	// With a panel, the header panel's fields get the new name and timestamp; otherwise the stored
	// header does.
	if (panel != null)
	{
	    CreateHeaderPanel headerPanel = createOrEdit.getHeaderPanel();
	    CreateHeader header = headerPanel.getData(); // current up-to-date screen area
	    header.lastModified = timestamped.tnlTimestamp;
	    header.setName(namePiece);
	    buildDescription(nsl.nlName);
	    headerPanel.setFields(); // fill in all details in case one will be collected
	    if (getCurrent() == this)
		show(); // this ddi is active, better show new state
	}
	else
	{
	    newCreateHeader.lastModified = timestamped.tnlTimestamp;
	    newCreateHeader.setName(namePiece);
	    buildDescription(nsl.nlName);
	}
    }

   /**
    * Asks the editor for help on the current tab and falls back to "welcome_htm".
    */
   public String getHelpID()
   {
      String retval = null;

      retval = createOrEdit.getHelpID( tabIndex );
      if ( null != retval )
         return retval;
      else
         return "welcome_htm";
   
   }

    /**
     * Wraps the panel once with the tree node's action buttons, then shows it.
     */
    public void show()
    {
        /*
         * Special hack to add update button after panel created
         */
        if (treeNode != null && panel != mainPanel)
        {
            JPopupMenu popup = treeNode.getPopupMenuForButtons();

            mainPanel = new JPanel(new BorderLayout());
            JPanel buttonPanel = getButtonPanel(popup);

            // The button bar is added only when there is at least one action button.
            if (getActionButtonCount() > 0)
                mainPanel.add(buttonPanel, BorderLayout.NORTH);
            mainPanel.add(panel, BorderLayout.CENTER);

            panel = mainPanel;
        }
        super.show();

    }

    public boolean isModified()
    {
        return modified;
    }

    public boolean isSwitchPanel()
    {
        return switchPanel;
    }
    public void setClassName(String className)
    {
        this.className = className;
    }

    /**
     * Sends change code 1001 to JobChangeManager for this object.
     */
    private void triggerJobChange(String qualifiedName)
    {
        NameList element = createElement(qualifiedName);
        JobChangeManager.signalChange(1001, element);
    }

    /**
     * Builds the NameList describing this object for change signals; the ID keeps the element
     * matched after a rename.
     */
    private NameList createElement(String qualifiedName)
    {
        NameList element = new NameList();
        element.nlInfo = nlInfo;
        element.nlName = qualifiedName;
        element.nlID = ID; // in case name changed
        element.nlID2 = nlID2;
        element.nlID3 = nlID3;
        return element;
    }
}
