/*
 * Drives a multi-page wizard whose pages can each show a shared table of contents (toc) beside
 * their work area. Pages are added, inserted or removed together with their toc step. The toc is
 * created lazily by the first add() and handed from page to page by updateToc/updatePreviousToc.
 * The wizard listener callbacks pass each navigation event to the current TUIWizardPage's hook
 * methods and use the hook's boolean result to allow or block the change. The toc and work-area
 * sizes are static, so every wizard and page shares them.
 */
package com.syrerio.itsrm.gui;

import com.klg.jclass.swing.JCWizard;
import com.klg.jclass.swing.JCWizardEvent;
import com.klg.jclass.swing.JCWizardListener;
import com.klg.jclass.swing.JCWizardPage;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

public class TUIWizard extends JCWizard implements JCWizardListener
{
    private static final long serialVersionUID = 1L;
	/**
	 * Set only by add(), so insert, insertAfter and remove leave the toc alone until a page has
	 * been added; refreshTableOfContents and both updateToc methods use it without a null check.
	 */
	TableOfContents toc = null;

    public static int DEF_HEIGHT = 600;
    static int TOC_WIDTH = 150;
    static int WA_WIDTH = 800;
    /**
     * Computed once at class load as 150 + 800 = 950; later calls to setWorkAreaSize or setTocSize
     * do not change it.
     */
    public static int TOTAL_DEF_WIDTH = TOC_WIDTH + WA_WIDTH;
    /**
     * Shared by all wizards and pages: TUIWizardPage reads these through the static getters while
     * building its panes, so a new size reaches only pages built afterwards.
     */
    static Dimension tocSize = new Dimension(TOC_WIDTH, DEF_HEIGHT);
    static Dimension workAreaSize = new Dimension(WA_WIDTH, DEF_HEIGHT);
    static boolean wizardDebug = false;
    static 
    {
        String VM_PROP = "WizardDebug";
        try
        {
            // Any non-null value turns debugging on, so -DWizardDebug=false still enables it; the
            // value is printed on every class load.
            String s = System.getProperty(VM_PROP);
            System.out.println("TUIWizard, VM variable " + VM_PROP + "=" + s);
            if(s != null)
            {
                wizardDebug = true;
            }
        }catch(Exception e)
        {
            e.printStackTrace();
        }
    } 

	public TUIWizard(boolean useToC)
		{
		// Right now we'll assume that the toc is not used.

		}

	/**
	 * names must hold at least nPages entries. Each plain JCWizardPage is added directly to the
	 * wizard without a toc entry, since it is not a TUIWizardPage.
	 */
	public TUIWizard(int nPages, String names[])
    {
        for(int i = 0; i < nPages; i++)
        {
            JCWizardPage page = new JCWizardPage(15);
            page.getContentPane().setLayout(new BorderLayout());
            page.setName(names[i]);
            super.add(page);
        }

    }

    public TUIWizard()
    {
    }

    /**
     * Instance method, but it replaces the static size that every wizard shares.
     */
    public void setWorkAreaSize(int width, int height)
    {
        workAreaSize = new Dimension(width, height);
    }

    public void setTocSize(int width, int height)
    {
        tocSize = new Dimension(width, height);
    }

    public static Dimension getWorkAreaSize()
    {
        return workAreaSize;
    }

    public static Dimension getTocSize()
    {
        return tocSize;
    }

    /**
     * The page joins the wizard's children only once, but its toc entry is appended on every call,
     * so adding the same page twice yields two toc steps; the first call creates the toc named
     * "WizardTOC". The page must be a TUIWizardPage, or the cast fails after super.add has already
     * run.
     */
    public Component add(Component page)
    {
        if(!pageAlreadyExists(page))
            super.add(page);
        if(toc == null)
        {
            toc = new TableOfContents();
            toc.setName("WizardTOC");
        }
        toc.addStep(((TUIWizardPage)page).getTocEntry());
        return page;
    }

    /**
     * Unlike add(), this never creates the toc, so before the first add() only the page itself is
     * added.
     */
    public Component insert(Component page, boolean isSubStep)
    {
        if(!pageAlreadyExists(page))
            super.add(page);

        if(toc != null)
        {
            toc.insertStep(((TUIWizardPage)page).getTocEntry(), isSubStep);
        }
        return page;
    }

    /**
     * pageToBeAfter must also be a TUIWizardPage, because its toc entry is the anchor for the new
     * step.
     */
    public Component insertAfter(Component pageToInsert, boolean isSubStep, Component pageToBeAfter)
    {
        if(!pageAlreadyExists(pageToInsert))
        {
            if(wizardDebug) 
                System.out.println("TUIWizard.insertAfter(): calling super.add(pageToInsert)");
            super.add(pageToInsert);
        }

        if(toc != null)
        {
            if(wizardDebug) 
                System.out.println("TUIWizard.insertAfter(): calling toc.insetStepAfter");
            toc.insertStepAfter(((TUIWizardPage)pageToInsert).getTocEntry(), isSubStep, ((TUIWizardPage)pageToBeAfter).getTocEntry());
        }
        return pageToInsert;
    }

    /**
     * Compares direct children by identity, so a different but equal page counts as absent; a null
     * page gives false.
     */
    public boolean pageAlreadyExists(Component page)
    {
        boolean alreadyThere = false;
        if(page != null)
        {
            int pageIndex = -1;
            int numComponents = getComponentCount();
            for(int i = 0; i < numComponents; i++)
            {
                Component comp = getComponent(i);
                if(comp != null)
                {
                    if(comp == page)
                    {
                        pageIndex = i;
                        break;
                    }
                }
            }
            if(pageIndex < 0)
                alreadyThere = false;
            else
                alreadyThere = true;
        }else
            alreadyThere = false;
        return alreadyThere;
    }

    /**
     * Only the toc step is removed; the page stays a child of the wizard.
     */
    public void remove(Component page, boolean isSubStep)
    {
        if(toc != null)
            toc.removeStep(((TUIWizardPage)page).getTocEntry(), isSubStep);
    }

    /**
     * Treats the first visible child as the current page, resets the toc to step 0 and installs it
     * on that page; a visible page with no toc yet fails.
     */
    public void updateToc()
    {
        int ncomponents = getComponentCount();
        Component currentPage = null;
        for(int i = 0; i < ncomponents; i++)
        {
            Component comp = getComponent(i);
            if(comp.isVisible())
            {
                currentPage = comp;
                break;
            }
        }
        if(currentPage != null)
        {
            toc.setStep(0);
            ((TUIWizardPage)currentPage).setTocPanel(toc);
        }
    }

    /**
     * With vis true this runs validate(), which refreshes the toc and resizes the wizard; false
     * does nothing here.
     */
    public void show(boolean vis)
    {
        if(wizardDebug) 
            System.out.println("In TUIWizard." + "show");
        if(vis)
            validate();
    }

    public void setVisible(boolean vis)
    {
        if(wizardDebug) 
            System.out.println("In TUIWizard." + "setVisible");
        if(vis)
            validate();
    }
    /**
     *  After making some configuration changes to the toc like inserting a new step,
     *  or removing a step, call this method to reflect these changes on the GUI.
     */
    public void refreshTableOfContents()
    {
        toc.invalidate();
        toc.refresh();
    }

    /**
     * Lays out the children first, then refreshes the toc, then sizes the wizard to the preferred
     * size of the result.
     */
    public void validate()
    {
        super.validate();
        if(wizardDebug) 
            System.out.println("In TUIWizard." + "validate()");
        if(toc != null)
        {
            toc.invalidate();
            toc.refresh();
        }
        // Resize the wizard to its preferred size

        Dimension prefSize = getPreferredSize();
        setSize(prefSize);
    }

    /**
     * validate() already refreshes the toc, so it is refreshed twice here.
     */
    public void repaint()
    {
        if(wizardDebug) 
            System.out.println("In TUIWizard." + "repaint()");
        validate();
        if(toc != null)
            toc.refresh();
    }

    /**
     * There is one shared toc panel, and a Swing component has only one parent, so installing it
     * on this page removes it from the page that showed it before.
     */
    public void updateToc(TUIWizardPage page)
    {
        toc.advanceStep();
        page.setTocPanel(toc);
    }

    public void updatePreviousToc(TUIWizardPage page)
    {
        toc.previousStep();
        page.setTocPanel(toc);
    }

    /**
     * Both forward straight to the superclass navigation.
     */
    public void next(JCWizardEvent e)
    {
        super.next();
    }
    public void previous(JCWizardEvent e)
    {
        super.previous();
    }

    /**
     * Each callback asks the current page's matching hook and uses its result to allow or veto the
     * change; the current page must be a TUIWizardPage.
     */
    public void nextBegin(JCWizardEvent e)
    {
        e.setAllowChange(((TUIWizardPage)e.getCurrentPage()).nextBegin());
    }
    public void previousBegin(JCWizardEvent e)
    {
        e.setAllowChange(((TUIWizardPage)e.getCurrentPage()).previousBegin());
    }
    public void finished(JCWizardEvent e)
    {
        e.setAllowChange(((TUIWizardPage)e.getCurrentPage()).finished());
    }
    public void previousComplete(JCWizardEvent e)
    {
        e.setAllowChange(((TUIWizardPage)e.getCurrentPage()).previousComplete());
        // After the page's hook runs, focus moves to the page being shown.
        Object source = e.getNewPage();
        JCWizardPage page = (JCWizardPage)source;
        page.requestFocusInWindow();
    }
    public void nextComplete(JCWizardEvent e)
    {
        e.setAllowChange(((TUIWizardPage)e.getCurrentPage()).nextComplete());
        Object source = e.getNewPage();
        JCWizardPage page = (JCWizardPage)source;
        page.requestFocusInWindow();
    }
    public void canceled(JCWizardEvent e)
    {
        e.setAllowChange(((TUIWizardPage)e.getCurrentPage()).canceled());
    }
    public void help(JCWizardEvent e)
    {
        e.setAllowChange(((TUIWizardPage)e.getCurrentPage()).help());
    }
}
