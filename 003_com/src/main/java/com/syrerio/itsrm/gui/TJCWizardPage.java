package com.syrerio.itsrm.gui;

import com.klg.jclass.swing.JCWizardPage;

import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

/**
 * Base class for JC Wizard Wizard Page.
 */
public class TJCWizardPage extends JCWizardPage
{
    /**
     * Default constructor.
     */
    public TJCWizardPage()
    {
        super();
        // Runs after super so the buttons the base page creates for the chosen flags exist before
        // they are relabelled.
        globalizePageButtons();
    }

    /**
     * Build a page with the specified wizard buttons.
     *
     * @param button_flags the buttons to show on the page
     */
    public
    TJCWizardPage(int button_flags)
    {
        super(button_flags);
        globalizePageButtons();
    }

    /**
     * Replaces each stock wizard button's label, mnemonic and accessible description with
     * localized strings. A button not created for the page's flags comes back null and is skipped,
     * so a page with fewer buttons just gets fewer relabelled.
     */
    private void globalizePageButtons() {
        JButton prevBtn = getPreviousButton();
        if (prevBtn != null) {
            prevBtn.setText(GuiUtil.getString("LABEL_PREVIOUS"));
            prevBtn.setMnemonic(GuiUtil.getMnemonic("MNEMONIC_PREVIOUS"));
            GuiUtil.setAccessibleDescription(prevBtn, "DESC_PREVIOUS");
        }

        JButton nextBtn = getNextButton();
        if (nextBtn != null) {
            nextBtn.setText(GuiUtil.getString("LABEL_NEXT"));
            nextBtn.setMnemonic(GuiUtil.getMnemonic("MNEMONIC_NEXT"));
            GuiUtil.setAccessibleDescription(nextBtn, "DESC_NEXT");
        }

        JButton cancelBtn = getCancelButton();
        if (cancelBtn != null) {
            cancelBtn.setText(GuiUtil.getString("LABEL_CANCEL"));
            cancelBtn.setMnemonic(GuiUtil.getMnemonic("MNEMONIC_CANCEL"));
            GuiUtil.setAccessibleDescription(cancelBtn,
                                             "DESCRIPTION_CANCEL");
        }

        JButton finishBtn = getFinishButton();
        if (finishBtn != null) {
            finishBtn.setText(GuiUtil.getString("LABEL_FINISH"));
            finishBtn.setMnemonic(GuiUtil.getMnemonic("MNEMONIC_FINISH"));
            GuiUtil.setAccessibleDescription(finishBtn,
                                             "DESCRIPTION_FINISH");
        }

        JButton helpBtn = getHelpButton();
        if (helpBtn != null) {
            helpBtn.setText(GuiUtil.getString("LABEL_HELP_MENU"));
            helpBtn.setMnemonic(GuiUtil.getMnemonic("MNEMONIC_HELP"));
        }
    }

    /************************************************************************/
    /* WIZARD CALLBACKS */
    /** Called before we go to the next page.
        If the attempt to go next is cancelled (this method returns false),
        then a call to updateStatus should be made.     <br>
        If the attempt to go next is successful, then <b>nextComplete</b>
        should be called.  <br>
        This base class method simply returns true.
        @return true should indicate that it's OK to change pages!!
    */
    public boolean nextBegin()
    {
        // Every callback defaults to true. A subclass can override only the steps it cares about,
        // and the wizard still moves between pages.
        return true;
    }

     /** Called before we go to the previous page.
      * If the attempt to go previous is cancelled (this method returns
      * false), then a call to updateStatus should be made.
      * This base class method simply returns true.
      * @return true should indicate that it's OK to change pages!!
      */
    public boolean previousBegin()
    {
        return true;
    }

    /** The next operation is complete, and we have moved to the next page.
     *  This base class method simply returns true.
     *  @return true indicates the dialog should continue; that the code
     *  in this routine did not take insurmountable actions
     */
    public boolean nextComplete()
    {
        return true;
    }

    /** The previous operation is complete, and we have moved to the previous page.
     *  This base class method simply returns true.
     *  @return true indicates the dialog should continue; that the code
     *  in this routine did not take insurmountable actions
     */
    public boolean previousComplete()
    {
        return true;
    }


    /** Dialog is being canceled; reset to whatever the original state was.
     *  This base class method simply returns true.
     */
    public boolean canceled()
    {
        return true;
    }

    /** the wizard is exiting, process things here.
     *  This base class method simply returns true.
     */
     public boolean finished()
    {
        return true;
    }

    /** Help is needed
     *  This base class method simply returns true.
     */
    public boolean help()
    {
        return true;
    }

    /************************************************************************/

    public void setUpHelp(String helpIdString) {

        // The page itself carries the help ID, so the shared display-help action finds the topic
        // from whichever source fires it.
        Help.setHelpID(this, helpIdString);

        //Hook help for the Help key, F1, and Help button
        registerKeyboardAction(Help.getDisplayHelpFromSource(),
            KeyStroke.getKeyStroke(KeyEvent.VK_HELP, 0),
            JComponent.WHEN_IN_FOCUSED_WINDOW);
        // The Help key and F1 both use WHEN_IN_FOCUSED_WINDOW, so either one opens help even while
        // a child field inside the page holds focus.
        registerKeyboardAction(Help.getDisplayHelpFromSource(),
            KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0),
            JComponent.WHEN_IN_FOCUSED_WINDOW);

        // The Help button gets the same listener and ID, so clicking it opens the same topic as
        // pressing the keys.
        getHelpButton().addActionListener(Help.getDisplayHelpFromSource());
        Help.setHelpID(getHelpButton(), helpIdString);
    }

}
