package com.syrerio.itsrm.gui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.text.View;

/**
 * A table of contents panel with labels and icons aligned vertically.
 */

public class TableOfContents extends JPanel
{

	private static final long serialVersionUID = 1L;

	/** The list GUI element. */
	protected JList stepList = null;

	/** The model holding the list data. */
	protected DefaultListModel listModel = null;
		
	/** The step of the wizard that is currently being executed*/
	private int currentStep = -1;
	
	/** The TocStepRenderer class that will paint the contents of the cells in the TOC*/
	private TocStepRenderer tocRenderer = null;
	
	/** An instance of the GridBagConstraints class to keep parameters for GridBagLayout */
	private GridBagConstraints gbc;
	
	/** A vertical separator for use with the TOC */
	protected JSeparator vertSep;
	
	/** An icon marking a completed step */
	private static ImageIcon stepFinishedIcon = GuiUtil.createImageIcon("wizStepComplete.gif");
	
	/** An icon indicating the current step */
	private static Icon stepInProgressIcon = GuiUtil.createImageIcon("wizCurrentStep.gif");
	
	/** A blank icon containing just white space. */
	private static Icon blankIcon = IconFactory.getBlankIcon(
							IconFactory.getNextIcon().getIconWidth());
	
	/** If set to true, println statements indicating progress of wizard will be displayed */
	static boolean wizardDebug = false;
	static{ 
		// Any value of the WizardDebug system property, even empty, turns debug output on.
		final String VM_PROP = "WizardDebug";
		try {
			String s=System.getProperty(VM_PROP);
			if( s != null)
				wizardDebug = true;
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 *  Creates a new Table of Contents object.
	 */
	public TableOfContents()
	{							
		currentStep = -1;
		listModel = new DefaultListModel();
		stepList = new JList( listModel );
		stepList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		stepList.addMouseListener(new stepListMouseListener() );
		stepList.setLayoutOrientation( JList.VERTICAL );  // default
		stepList.setOpaque(false);
		
		tocRenderer = new TocStepRenderer();
		stepList.setCellRenderer( tocRenderer );
		setLayout(new GridBagLayout());
		gbc = new GridBagConstraints();
		// RELATIVE leaves the last column of the row to the vertical separator added after it.
		gbc.gridwidth = GridBagConstraints.RELATIVE;
		gbc.anchor = GridBagConstraints.PAGE_START;
		gbc.gridy = 0;
		gbc.gridx = 0;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.insets = new Insets( 15, 3, 0, 2);
		gbc.fill = GridBagConstraints.HORIZONTAL;
		add( stepList, gbc );
		
		
		vertSep = new JSeparator(SwingConstants.VERTICAL);
		GridBagConstraints gbc2 = new GridBagConstraints();
		gbc2.anchor = GridBagConstraints.PAGE_END;
		gbc2.gridheight = GridBagConstraints.REMAINDER;
		gbc2.insets = new Insets( 0, 0, 0, 0);
		gbc2.fill = GridBagConstraints.VERTICAL;
		add( vertSep, gbc2);
	}


	/**
	 * Sets the step entry to be the current step: the specified step has an
	 * icon next to it indicating that it is the current one.
	 *
	 * @param  stepIndex   An index into the list indicating the entry that is 
	 * the current step.
	 */
	public void setStep(int stepIndex)
	{
		currentStep = stepIndex;
		// Throws if stepIndex is outside the list; the entry is looked up after currentStep is
		// assigned, so a bad index still leaves currentStep changed.
		TocEntry step = (TocEntry)listModel.getElementAt(stepIndex);
		step.setInProgress();
	}


	/**
	 * Advances the step entry to the current entry in the table of contents.
	 * 
	 */
	public void advanceStep()
	{
		/* 
		 * The step at currentStep is complete; 
		 * replace its icon with the a completed step icon.
		 * Then advance to the next step and add the icon for the current step.
		 */
		TocEntry curStep = (TocEntry)listModel.getElementAt(currentStep);
		// An anchor step in ON_SUBSTEP stays that way until its substep run ends, so it is not
		// marked completed yet.
		if( !curStep.isOnSubstep())
			curStep.setCompleted(); //since we are moving past this step now.
		currentStep++;
		// Throws if currentStep was already the last entry; callers must not advance past the end.
		TocEntry nextStep = (TocEntry)listModel.getElementAt(currentStep);
		if( wizardDebug ) {
			System.out.println("Current step:" + curStep.getLabel().getText() + 
							   ".  Now going to next step: " + nextStep.getLabel().getText());
		}
		if( curStep.isSubstep() && nextStep.isSubstep() == false ) {
			/* Coming off of a substep, so we need to remove any substeps that are in 
			 * front of the currently selected step, if any, since they've all been completed.
			 * nextStep is now the current step in the list.  The anchor is the first item before
			 * nextStep that is not a substep.
			 */
			int i = currentStep - 1;
			boolean found = false;
			TocEntry priorStep = null;
			// Walks backward from the new current step, dropping each substep until the first main
			// step, which is the anchor of the finished substep run.
			while( i >= 0 && !found ){
				priorStep = (TocEntry) listModel.getElementAt(i);
				if( priorStep.isSubstep() ){
					listModel.remove(i);
					stepList.remove( priorStep.getLabel() );
					stepList.invalidate();
					// Each removal shifts the new current step up one index, so currentStep is
					// kept pointing at the same entry.
					currentStep--;
					i--;
				}
				else
					found = true;
			}
			// The anchor was left ON_SUBSTEP by insertStep; marking it completed here is the only
			// place it leaves that state when its substeps finish.
			priorStep.setCompleted();
		}
		else if( curStep.isSubstep() && nextStep.isSubstep()){
			/* nextStep will be a substep, so curStep is not the anchor step for a line
			 * of substeps.  Indicate that curStep has been completed.
			 */
			curStep.setCompleted();
		}
		
		nextStep.setInProgress();
		stepList.invalidate();
	}

	/**
	 * Previous step to the step entry at the current entry in the table of contents.
	 * 
	 */
	public void previousStep()
	{
		/* 
		 * The step at currentStep is not yet complete, 
		 * so set it as not reached.
		 * Then, go back and set the prior step to be the "current" one.
		 */
		TocEntry curStep = (TocEntry)listModel.getElementAt(currentStep);
		curStep.setNotReached();
		currentStep--;
		// Throws if currentStep was 0; callers must not go back from the first step.
		TocEntry priorStep = (TocEntry)listModel.getElementAt(currentStep);
		priorStep.setInProgress();
		if( wizardDebug ) {
			System.out.println("Current step:" + curStep.getLabel().getText() + 
							   ".  Now going back to prior step: " + priorStep.getLabel().getText());
		}
		
		// Going back from the first substep to its anchor removes that whole substep run, so it is
		// inserted again when the anchor is passed once more.
		if( curStep.isSubstep() && priorStep.isSubstep() == false ){
			/* Coming off of a substep, so we need to remove all substeps of the the level.
			 * The anchor is the first item before nextStep that is not a substep.
			 */
			removeSubsteps( priorStep );

		}
		else if( curStep.isSubstep() && priorStep.isSubstep()){
		}
	}

	
	/**
	 * Removes the substeps that directly follow the given parent step.
	 * 
	 * @param  parent   The step whose substeps are removed.
	 */
	public void removeSubsteps( TocEntry parent ){
		if( parent != null ){
			int index = -1;
			index = listModel.indexOf( parent );
			boolean done = false;
			// indexOf returns -1 for a parent not in the list, which becomes 0 here, so substeps
			// at the top of the list would be removed.
			index++;  //start at step after the parent
			while( index > -1 && index < listModel.getSize() && !done ){
				TocEntry step = (TocEntry)listModel.getElementAt(index);
				if( step.isSubstep() ){
					// No increment after a removal: the next entry slides into this index.
					listModel.remove( index );	
				}
				else
					done = true;
			}	
			stepList.invalidate();
		}
	}
	
	
	/**
	 * Adds the new step to the table of contents.
	 * 
	 * @param  entry   A new step to add to the table of contents.
	 */
	public void addStep(TocEntry entry)
	{
		if (entry != null){
			listModel.addElement(entry);	
			stepList.add(entry.getLabel());
			stepList.invalidate();
		}
	}

	/**
	 * Inserts a new step at the current entry in the table of contents.
	 * 
	 * @param  entry   A new step to add to the table of contents.
	 */
	public void insertStep(TocEntry entry, boolean isSubStep)
	{
		if (entry != null){
			// The step is inserted right after currentStep and put in progress; with a substep the
			// current entry becomes its ON_SUBSTEP anchor, otherwise it is completed.
			TocEntry curStep = (TocEntry)listModel.getElementAt(currentStep);
			if( isSubStep ){
				curStep.setOnSubstep();
				entry.setSubstep();
			}
			else{
				curStep.setCompleted();
				entry.setNotSubstep();
			}
			entry.setInProgress();
			// Duplicate check uses TocEntry.equals, so an entry whose label text is already listed
			// is not inserted again although its state and substep flag were still changed.
			if( ! stepAlreadyInToc( entry ) )
				listModel.insertElementAt(entry, currentStep+1);
			stepList.invalidate();
		}
	}

		/**
	 * Inserts a new step after a specified entry in the table of contents.
	 * 
	 * @param  entry   A new step to add to the table of contents.
	 */
	public void insertStepAfter(TocEntry entry, boolean isSubStep, TocEntry entryBefore)
	{
		if (entry != null){
			TocEntry curStep = (TocEntry)listModel.getElementAt(currentStep);
			int indexBefore = -1;
			indexBefore = listModel.indexOf( entryBefore );
			if( indexBefore != -1 ){  //if entryBefore is in list
				if( isSubStep ){
					entry.setSubstep();
				}
				else{
					entry.setNotSubstep();
				}
				entry.setNotReached();
				// Equality is by label text, so a step with the same text as an existing one is
				// skipped.
				if( ! stepAlreadyInToc( entry ) )
					listModel.insertElementAt(entry, indexBefore+1);
				stepList.invalidate();
			} //end if entryBefore in list.
		}
	}

	/**
	 * Checks to see if this step is already part of the Toc.
	 * 
	 * @param  entry   A new step to add to the table of contents.
	 * @return  True is entry is already in TOC; false if entry is not in TOC or is null.
	 */
	public boolean stepAlreadyInToc(TocEntry entry){
		int index = -1;
		index = listModel.indexOf( entry );
		if( index >= 0 )
			return true;
		else
			return false;
	}
	
	/**
	 * Removes the step from the table of contents.
	 * 
	 * @param  entry   A step to remove from the table of contents.
	 */
	public void removeStep(TocEntry entry, boolean isSubStep)
	{
		if (entry != null){
			int index = -1;
			index = listModel.indexOf( entry );
			if( index > -1){
				listModel.remove( index );
				stepList.invalidate();
			}
		}
	}
	
	
	public void removeAllSteps(){
		for( int i=listModel.getSize()-1; i>= 0; i--){
			listModel.remove( i );
		}
	}
	/**
	 * Returns an array containing all the entries in the Toc.
	 */
	public Object[] getElements(){
			return listModel.toArray();
	}
	
	
	
	/** Provides a mouse listener for the table of contents panel. 
	 */
	private class stepListMouseListener extends MouseAdapter {
		public void mouseClicked(MouseEvent e) {
			if( e.getClickCount() == 2 ){
				Object o = stepList.getSelectedValue();
				if( o != null ){
					if( wizardDebug )
						System.out.println( "TableOfContents.stepListMouseListener: double clicked");
					
				}
			}
		}
	}
	
	
	class TocStepRenderer extends JPanel implements ListCellRenderer
	{
        public TocStepRenderer()
        {
        }
		 public Component getListCellRendererComponent(JList list, 
                                                      Object value, 
                                                      int index, 
                                                      boolean isSelected, 
                                                      boolean cellHasFocus)
        {
			JPanel stepPanel = new JPanel( new GridBagLayout() );
			stepPanel.setBackground(list.getBackground());
			stepPanel.setForeground(list.getForeground());
			stepPanel.setOpaque(false);
			TocEntry step = (TocEntry)value;
			setLayout(new GridBagLayout());
			JTextArea desc = new JTextArea("");
			desc.setText( step.getLabel().getText());
			desc.setEditable(false);
			desc.setLineWrap(true);
			desc.setWrapStyleWord(true);
			desc.setBackground(list.getBackground());
			desc.setForeground(list.getForeground());
			desc.setOpaque(false);
			desc.setBorder(null);
			desc.setFont(BaseTree.plainFont );
			desc.setAlignmentY(1.0f);
			Icon icon;
			// 1 and 0 are TocEntry.COMPLETED and IN_PROGRESS; every other state gets the blank
			// icon so text stays aligned.
			if ( step.getState() == 1 ){
				icon = stepFinishedIcon;
			}
			else if (step.getState() == 0){
				icon = stepInProgressIcon;
			}
			else {
				if( step.getState() == TocEntry.NOT_REACHED )
					icon = blankIcon;
				else if(step.getState() == TocEntry.ON_SUBSTEP )
					icon = blankIcon;
				else
					icon = blankIcon;
			}
			JLabel iconLabel = new JLabel(); 
			iconLabel.setIcon(icon);
			iconLabel.setText("");
			
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.gridwidth = 1;
			gbc.anchor = GridBagConstraints.NORTHWEST;
			gbc.gridy = 1;
			gbc.gridx = 1;
			gbc.weightx = 0;
			gbc.weighty = 0;
			gbc.fill = GridBagConstraints.NONE;
			// Substeps are indented 18 pixels; the text width below subtracts the same inset plus
			// the 2-pixel right inset.
			if( step.isSubstep() )
				gbc.insets = new Insets( 5, 18, 0, 2);
			else
				gbc.insets = new Insets( 5, 0, 0, 2);
			stepPanel.add( iconLabel, gbc);
			
			gbc = new GridBagConstraints();
			gbc.gridwidth = GridBagConstraints.REMAINDER;
			gbc.anchor = GridBagConstraints.WEST;
			gbc.gridy = 1;
			gbc.gridx = GridBagConstraints.RELATIVE;
			gbc.weightx = 1.0;
			gbc.weighty = 1.0;
			gbc.fill = GridBagConstraints.HORIZONTAL;
			gbc.insets = new Insets( 5, 0, 0, 0);
			stepPanel.add( desc, gbc );

	
			int listWidth = list.getWidth();
			int viewWidth;
			if( step.isSubstep() )
				viewWidth = listWidth - 18 - 2 - icon.getIconWidth();  //offset to match icon width for substep
			else
				viewWidth = listWidth - 2 - icon.getIconWidth();  //offset to match icon width.
				
			desc.setVisible(true);
			// ----- Allow the View to render to get the height -----
			View rootView = desc.getUI().getRootView( desc );
			rootView.setSize( viewWidth, Float.MAX_VALUE );
			// Now get the preferredSpan after the component is rendered...
			float yAxisHt = rootView.getPreferredSpan( View.Y_AXIS );
			if( wizardDebug )
				System.out.println("step: "+desc.getText()+",  yAxisHt = "+yAxisHt + ", viewWidth = "+viewWidth);
			Dimension preferredSize = new Dimension( viewWidth, (int) yAxisHt);
			desc.setPreferredSize( preferredSize );

            return stepPanel;
        }
	}
	

	/**
	 * Returns the selected index from the stepList of the table of contents panel.
	 * 
	 */
	public int getSelectedIndex()
	{
		return stepList.getSelectedIndex();
	}
	
	/**
	 * Selects the next row in the table of contents.
	 * 
	 */
	public void selectNext()
	{
		// Moves from the selection, not currentStep; with no selection (-1) this selects row 0.
		int currentSel = getSelectedIndex();
		stepList.setSelectedIndex( currentSel+1);
		currentStep = currentSel + 1;
	}
	
	/**
	 * Selects the previous row in the table of contents.
	 * 
	 */
	public void selectPrevious()
	{
		int currentSel = getSelectedIndex();
		if( currentSel -1 >=0){
			stepList.setSelectedIndex( currentSel-1);
			currentStep = currentSel - 1;
		}
	}
	
	
	
	public void refresh()
       {
               if (stepList != null) {
               		stepList.invalidate();
              		// updateUI reinstalls the list look and feel so cells are rendered again with
              		// the current widths.
              		stepList.updateUI();
               }
       }
	

	
}
