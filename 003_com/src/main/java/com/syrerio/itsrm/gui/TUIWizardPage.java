/*
 * Builds each wizard page from nested panels. A border-layout wizardPane holds a toc panel at the
 * line start and a work area in the centre. The work area stacks a header (bold title, wrapped
 * read-only description, separator), a contentPane that clients fill, and a vertical spring.
 * getContentPane is overridden to return that inner contentPane, while setContentPane installs
 * wizardPane as the page's real content. Construction builds the panes, rearranges the inherited
 * button box and relabels the buttons from GuiUtil strings. The hook methods default to true, and
 * TUIWizard's listener passes their results on as allow-change decisions.
 */
package com.syrerio.itsrm.gui;

import com.klg.jclass.swing.JCWizardPage;
import com.klg.jclass.util.swing.JCBrace;
import com.klg.jclass.util.swing.JCSpring;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;

/**
 *  Utility class to create JCWizardPages with a specified title and short description.
 *  Use this class to make wizard pages with a consistent look and feel.
 */
public class TUIWizardPage extends JCWizardPage
{
    private static final long serialVersionUID = 1L;
    /**
     * Inner panel returned by the overridden getContentPane; client widgets go here, and
     * makeWorkArea reuses it when the work area is rebuilt.
     */
    JPanel contentPane = null;
    JPanel tocPanel = null;
    protected TocEntry tocEntry = null;
    int tocState = -1;
    GridBagPanel headerPanel = null;
    String header = null;
    String description = null;
    GridBagPanel workArea = null;
    JPanel wizardPane = null;
    /**
     * Field initializers run after super() and before the constructor body, so this is still true
     * while createNewPane runs.
     */
    protected boolean showHelp = true;

    private void createNewPane()
    {
        // Top level pane of the page 
        wizardPane = new JPanel(new BorderLayout());
        wizardPane.setName("WizardPane");   // Accessibility

        // The workArea holds the header, the contentPane and a vertical spring.
        // It is stuck in the center region of the wizard pane. 
        workArea = new GridBagPanel();
        workArea.setName("WorkArea");   // Accessibility
        workArea.setDefaultInsets(new Insets(0,0,0,0));

        // Size is read from TUIWizard's static value at build time, so later size changes do not
        // reach an existing page.
        workArea.setPreferredSize(TUIWizard.getWorkAreaSize());

        // Initialize the header and contentpane
        contentPane = new JPanel();
        // Must precede makeWorkArea, which places headerPanel.
        makeHeaderPanel(header, description);
        makeWorkArea();

        // Works on the button box that the superclass constructor has already built.
        redoButtonBox();

        // Placeholder with the page's background and the shared toc size; setTocPanel swaps in the
        // wizard's toc.
        tocPanel = new JPanel();
        tocPanel.setName("PageTOCPanel");   // Accessibility
        tocPanel.setPreferredSize(TUIWizard.getTocSize());
        tocPanel.setBackground(getBackground());

        GridBagConstraints gbc = new GridBagConstraints();
        gbc.fill = gbc.BOTH;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.gridwidth = 1;
        gbc.anchor = 1;
        gbc.gridheight = 1;
        gbc.anchor = gbc.SOUTH;

        wizardPane.add(tocPanel, BorderLayout.BEFORE_LINE_BEGINS);
        wizardPane.add(workArea, BorderLayout.CENTER);
        // From here on, getContentPane() returns the inner contentPane, not wizardPane.
        setContentPane(wizardPane);
    }	// End of createNewPane()

    /**
     * Three rows: header, client content, and a spring panel that absorbs leftover height so the
     * first two stay at the top. replaceHeaderPanel calls this again after removeAll(), and
     * because contentPane is reused, client widgets survive.
     */
    public void makeWorkArea()
    {
        workArea.add(headerPanel, 0,1,2);
        workArea.newRow();
        workArea.add(contentPane, 0, 1, 2);
        workArea.newRow();

        JPanel springPanel = new JPanel(new GridBagLayout()); 

        GridBagConstraints gbc = new GridBagConstraints();
        gbc.fill = gbc.VERTICAL;
        gbc.anchor = gbc.PAGE_END;
        gbc.gridheight = GridBagConstraints.REMAINDER;
        springPanel.add(JCSpring.createVerticalSpring(), gbc);

        // Stick the spring stuff in there (let it stretch down)
        workArea.add(springPanel, 0, 1, 1);
    }	// End of makeWorkArea()

    public TUIWizardPage()
    {
        super();
        createNewPane();
        globalizePageButtons();
    }

    public TUIWizardPage( String header, String description)
    {
        super();
        // Stored before createNewPane because makeHeaderPanel reads them from these fields; a null
        // value shows placeholder text.
        this.header = header;
        this.description = description;
        createNewPane();
        globalizePageButtons();
    }

    public TUIWizardPage( String header, String description, String tocLabel)
    {
        super();
        this.header = header;
        this.description = description;
        // TUIWizard.add reads this entry through getTocEntry; constructors without a label leave
        // tocEntry null until setTocLabel is called.
        createTocEntry(tocLabel);
        createNewPane();
        globalizePageButtons();
    }

    public TUIWizardPage(int button_flags, String header, String description, String tocLabel)
    {
        super(button_flags);
        if((button_flags & 0x10) != 0)
            showHelp = true;

        this.header = header;
        this.description = description;
        createTocEntry(tocLabel);
        createNewPane();
        globalizePageButtons();
    }

    public TUIWizardPage(int button_flags, String tocLabel)
    {
        super(button_flags);
        if((button_flags & 0x10) != 0)
            showHelp = true;

        header = null;
        description = null;
        createTocEntry(tocLabel);
        createNewPane();
        globalizePageButtons();
    }

    public void redoButtonBox()
    {
        // Uses the page's fourth child as the button box and casts it to JPanel; the rework runs
        // only when super.buttonBox is named "buttonbox".
        Component buttonBox = getComponent(3);
        String buttonBoxName = super.buttonBox.getName();
        if(buttonBoxName != null && buttonBoxName.equals("buttonbox"))
        {
            // Move the spring to the end so everything gets pushed to the left
            Component spring = ((JPanel)buttonBox).getComponent(1);
            if(spring instanceof JCSpring)
            {
                ((JPanel)buttonBox).remove(spring);
                ((JPanel)buttonBox).add((JCSpring)spring);
            }
            // First remove the help button if the showHelp flag is not set.
            if(!showHelp)
            {
                // Counts from the end: the component at numComp - 3 is taken as the help button.
                // The one before it (numComp - 4) is removed first, and then the help button is
                // removed by reference, so the index shift does not matter. This happens only when
                // showHelp is false, which is never the case during construction.
                int numComp = ((JPanel)buttonBox).getComponentCount();
                Component helpButton = ((JPanel)buttonBox).getComponent(numComp - 3);
                if(helpButton instanceof JButton)
                {
                    ((JPanel)buttonBox).remove(numComp - 4);
                    ((JPanel)buttonBox).remove(helpButton);
                }
            }

            int numComp = ((JPanel)buttonBox).getComponentCount();
            Component comp    = ((JPanel)buttonBox).getComponent(1);
            Component nextComp = ((JPanel)buttonBox).getComponent(2);
            // Walks adjacent pairs from index 1, removing JCBrace spacers, and stops when the next
            // component is a JCSpring; getComponent throws past the end, so the loop needs a
            // spring ahead of it.
            for(int i = 1; comp!=null && nextComp!=null; comp=((JPanel)buttonBox).getComponent(i), nextComp = ((JPanel)buttonBox).getComponent(i + 1))
            {	
                if (nextComp instanceof JCSpring)
                    break;
                if (comp instanceof JCBrace)
                    ((JPanel)buttonBox).remove(i);
                i++;
            }	
        }
    }

    public TUIWizardPage(int button_flags, String header, String description)
    {
        super(button_flags);
        if((button_flags & 0x10) != 0)
            showHelp = true;

        this.header = header;
        this.description = description;
        createNewPane();
        globalizePageButtons();
    }

    /**
     * Forces the shared toc size onto the new panel, then re-adds the toc at the line start and
     * the work area in the centre, and reinstalls wizardPane.
     */
    public void setTocPanel(JPanel panel)
    {
        wizardPane.remove(tocPanel);
        tocPanel.invalidate();
        tocPanel = panel;
        tocPanel.setPreferredSize(TUIWizard.getTocSize());
        Component mainPanel = getComponent(0);
        // This resolves to the overridden getter, so it is the client contentPane, not the pane
        // set by setContentPane.
        Container contentPane = getContentPane();
        contentPane.remove(mainPanel);
        wizardPane.add(tocPanel, BorderLayout.BEFORE_LINE_BEGINS);
        workArea.invalidate();
        wizardPane.add(workArea, BorderLayout.CENTER);
        setContentPane(wizardPane);
    }

    /**
     * Overwrites header and description and builds a new headerPanel without attaching it;
     * replaceHeaderPanel attaches it.
     */
    public void makeHeaderPanel(String headerTxt, String descrTxt)
    {
        header = headerTxt;
        description = descrTxt;

        headerPanel = null;
        headerPanel = new GridBagPanel();  // Top portion of the page
        headerPanel.setName("HeaderPanel"); // Accessibility

        // Create the label for the header
        JLabel head = new JLabel(header);
        head.setFont(BaseTree.boldFont);
        if(header != null)
            head.setText(header);
        else
            head.setText("This is the header");

        headerPanel.add(head, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL,
            new Insets (10, 5, 0, 5));

        headerPanel.newRow();
        // Created the description text area label
        GridBagPanel descPanel = new GridBagPanel();
        // Used only to get the default label font, which the text area takes in plain style.
        JLabel fakeLabel = new JLabel("Junk");
        // Read-only, transparent and borderless with line wrap, so it reads as a multi-line label;
        // the 65 columns give the preferred width that wrapping targets, and GuiUtil.wrapAtWords()
        // chooses between word and character wrapping.
        JTextArea descLabel = new JTextArea();

        if(description != null)
            descLabel.setText(description);
        else
            descLabel.setText("This is the description.");

        descLabel.setOpaque(false); // Make label "see-thru"
        descLabel.setBorder(null);
        descLabel.setFont(fakeLabel.getFont().deriveFont(Font.PLAIN));
        descLabel.setEditable(false);
        descLabel.setLineWrap(true);
        descLabel.setWrapStyleWord(GuiUtil.wrapAtWords());
        descLabel.setBackground(this.getBackground());
	descLabel.setColumns(65); 

        GridBagPanel textPanel1 = new GridBagPanel();
        textPanel1.add(descLabel, new Insets (0,0,0,0));

        // Stick in the spring to pad the lower right portion
        // of the first line of the description
        textPanel1.createStretchBox();
        textPanel1.newRow();
        descPanel.add(textPanel1, 0,1,2, new Insets(0,0,0,0));

        // Bang the panel into the upper part of the header panel
        headerPanel.add(descPanel, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL,
            new Insets (5, 10, 10, 5));

        headerPanel.newRow();
        JSeparator separator = new JSeparator(SwingConstants.HORIZONTAL);
        separator.setAlignmentX(0.5f);
        separator.setAlignmentY(0.0f);
        headerPanel.add(separator, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL,
            new Insets (0, 0,0, 0));
    }

    /**
     * Rebuilds the work area from the headerPanel field, so makeHeaderPanel must run first, as it
     * does in setHeader and setHeaderAndToc.
     */
    public void replaceHeaderPanel(GridBagPanel panel)
    {
        headerPanel.invalidate();
        wizardPane.remove(workArea);
        workArea.removeAll();
        workArea.invalidate();
        makeWorkArea();
        Component mainPanel = getComponent(0);
        Container contentPane = getContentPane();
        contentPane.remove(mainPanel);
        wizardPane.add(workArea, BorderLayout.CENTER);
        setContentPane(wizardPane);
    }

    /**
     * Return the Content Panel; the panel that client developers can add
     * widgets to.
     */
    public Container getContentPane()
    {
        // null until createNewPane assigns it.
        return contentPane;
    }

    public TUIWizardPage(int button_flags)
    {
        super(button_flags);
        if((button_flags & 0x10) != 0)
            showHelp = true;
        createNewPane();
        globalizePageButtons();
    }

    public void setHeaderAndToc(String headerText, String descText, String tocLabel)
    {
        makeHeaderPanel(headerText, descText);
        replaceHeaderPanel(headerPanel);
        createTocEntry(tocLabel);
    }

    public void setTocLabel(String tocLabel)
    {
        createTocEntry(tocLabel);
    }

    public void setHeader(String headerText, String descText)
    {
        makeHeaderPanel(headerText, descText);
        replaceHeaderPanel(headerPanel);
    }

    /**
     * Each call replaces the entry; TUIWizard reads it at add or insert time, so the label should
     * be set before the page is added.
     */
    public void createTocEntry(String label)
    {
        tocEntry = new TocEntry(label);
    }

    public TocEntry getTocEntry()
    {
        return tocEntry;
    }

    public void setTocEntry(TocEntry entry)
    {
        tocEntry = entry;
    }

    /**
     *  Rename the JButtons, and update the mnemonic characters and accessibility info
     */
    private void globalizePageButtons()
    {
        //Get the Globalization Bundle (GUI_Bundle) for the Previous Button
        JButton prevBtn = getPreviousButton();
        // Each getter is null-checked because the button flags decide which buttons exist. Text,
        // mnemonic and accessible description come from GuiUtil by key, and the help button gets
        // no accessible description.
        if(prevBtn != null)
        {
            prevBtn.setText(GuiUtil.getString("LABEL_PREVIOUS"));
            prevBtn.setMnemonic(GuiUtil.getMnemonic("MNEMONIC_PREVIOUS"));
            GuiUtil.setAccessibleDescription(prevBtn, "DESC_PREVIOUS");
        }
        //Get the Globalization Bundle (GUI_Bundle) for the Next Button
        JButton nextBtn = getNextButton();
        if(nextBtn != null)
        {
            nextBtn.setText(GuiUtil.getString("LABEL_NEXT"));
            nextBtn.setMnemonic(GuiUtil.getMnemonic("MNEMONIC_NEXT"));
            GuiUtil.setAccessibleDescription(nextBtn, "DESC_NEXT");
        }
        //Get the Globalization Bundle (GUI_Bundle) for the Cancel Button
        JButton cancelBtn = getCancelButton();
        if(cancelBtn != null)
        {
            cancelBtn.setText(GuiUtil.getString("LABEL_CANCEL")); 
            cancelBtn.setMnemonic(GuiUtil.getMnemonic("MNEMONIC_CANCEL")); 
            GuiUtil.setAccessibleDescription(cancelBtn, "DESCRIPTION_CANCEL");
        }
        //Get the Globalization Bundle (GUI_Bundle) for the Finish Button
        JButton finishBtn = getFinishButton();
        if(finishBtn != null)
        {
            finishBtn.setText(GuiUtil.getString("LABEL_FINISH")); 
            finishBtn.setMnemonic(GuiUtil.getMnemonic("MNEMONIC_FINISH")); 
            GuiUtil.setAccessibleDescription(finishBtn, "DESCRIPTION_FINISH");
        }
        //Get the Globalization Bundle (GUI_Bundle) for the Help Button
        JButton helpBtn = getHelpButton();
        if(helpBtn != null)
        {
            helpBtn.setText(GuiUtil.getString("LABEL_HELP_MENU")); 
            helpBtn.setMnemonic(GuiUtil.getMnemonic("MNEMONIC_HELP")); 
        }
    }

    /**
     * These defaults allow every change; a subclass returns false to block a step, since TUIWizard
     * passes the result to setAllowChange.
     */
    public boolean nextBegin()
    {
        return true;
    }

    public boolean previousBegin()
    {
        return true;
    }

    public boolean nextComplete()
    {
        return true;
    }

    public boolean previousComplete()
    {
        return true;
    }

    public boolean canceled()
    {
        return true;
    }

    public boolean finished()
    {
        return true;
    }

    public boolean help()
    {
        return true;
    }

    public void setUpHelp(String helpIdString)
    {
        // Binds both the Help key and F1 while the window has focus, as well as the help button;
        // getHelpButton() is used without a null check, so the page needs a help button.
        Help.setHelpID(this,helpIdString);
        registerKeyboardAction(Help.getDisplayHelpFromSource(), 
                KeyStroke.getKeyStroke(KeyEvent.VK_HELP, 0),JComponent.WHEN_IN_FOCUSED_WINDOW);
        registerKeyboardAction(Help.getDisplayHelpFromSource(), 
                KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0),JComponent.WHEN_IN_FOCUSED_WINDOW);
        getHelpButton().addActionListener(Help.getDisplayHelpFromSource());   
        Help.setHelpID(getHelpButton(),helpIdString);
    }
}
