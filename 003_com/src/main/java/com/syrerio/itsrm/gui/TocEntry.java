package com.syrerio.itsrm.gui;

import javax.swing.Icon;
import javax.swing.JLabel;

/**
 * The basic data unit for the Table of Contents used by the Wizard class.
 */

public class TocEntry
{
	/** Constant indicating the state of a step that has not been reached yet*/
	public final static int NOT_REACHED = -1;
	/** Constant indicating the state of a step that is in progress. */
	public final static int IN_PROGRESS = 0;
	/** Constant indicating the state of a step that has been completed. */
	public final static int COMPLETED = 1;
	/** Constant indicating the current step is part of an expanded substep list. */
	public final static int ON_SUBSTEP = 2;
	
	/** Label of the table of contents entry. */
	private JLabel label = null;
	
	/** Text String describing this entry. */
	private String txt = null;
	
	/** State of the step: not_reached, in_progress, completed, or ON_SUBSTEP. */
	private int state = IN_PROGRESS;
	
	/**
	 * True when the entry is shown indented under a main step.
	 */
	private boolean substep = false;
	
	/**
	 *  Create a new TocEntry instance.  Initial state is NOT_REACHED.
	 */
	public TocEntry(String lbl)
	{
		this(lbl, false);
	}
	
	/**
	 *  Create a new TocEntry instance.  Initial state is NOT_REACHED.
	 *  If isSubstep then indent this step in the TOC.
	 */
	public TocEntry(String lbl, boolean isSubstep)
	{
		// The text is read back from the label, so txt matches what JLabel stores.
		label = new JLabel(lbl);
		txt = label.getText();
		state = NOT_REACHED;
		substep = isSubstep;
	}

	/**
	 * Set the labels icon text.
	 *
	 * @param icon			An icon to use to paint the label.
	 * @param lbl			The label for the entry.
	 */
	public void setLabel(Icon icon, String lbl)
	{
		// Replaces the label object, so a list that already holds the old label keeps showing it.
		label = new JLabel(lbl);
		label.setIcon( icon );
		txt = lbl;
	}


	/**
	 * Retrieve the label for this step. Output as the TOC cell.
	 * 
	 * @return label JLabel.  Contains text and icon to paint in the TOC.
	 */
	public JLabel getLabel()
	{
		return label;
	}


	/**
	 * Return the Label text.
	 * 
	 * @return label  String, the label of this TOC entry.
	 */
	public String getLabelText()
	{
		if( label != null )
			return(label.getText());
		else
			return("");
	}

	/**
	 * Set a step to a specified state.
	 * 	
	 */
	public void setState(int newState)
	{
		state = newState;
	}


	/**
	 * Return the current state of the step.
	 * 
	 * @return state   The state of this step in the toc entry: 
	 * not reached, in prgrogress, completed, or on substep.
	 */
	public int getState()
	{
		return(state);
	}


	/**
	 * Set the state to IN PROGRESS.
	 * 	
	 */
	public void setInProgress()
	{
		state = IN_PROGRESS;
	}

	/**
	 * Set the state to COMPLETED.
	 * 	
	 */
	public void setCompleted()
	{
		state = COMPLETED;
	}

	/**
	 * Set the state to NOT REACHED.
	 * 	
	 */
	public void setNotReached()
	{
		state = NOT_REACHED;
	}

	/**
	 * Set the state to ON_SUBSTEP.
	 * 	
	 */
	public void setOnSubstep()
	{
		state = ON_SUBSTEP;
	}

	/**
	 * Determine if this TocEntry is currently part of a substep list.
	 * 	True if the step is on a substep; False otherwise.
	 */
	public boolean isOnSubstep()
	{
		if( state == ON_SUBSTEP )
			return(true);
		else
			return(false);
	}


	/**
	 * Set this step as a substep, to be indented in the TOC list.
	 * 	
	 */
	public void setSubstep()
	{
		substep = true;
	}

	/**
	 * Set this step to be non-indented in the TOC list; it is a main step.
	 * 	
	 */
	public void setNotSubstep()
	{
		substep = false;
	}
	
	/**
	 * Check to see if this step in TOC is a substep.
	 * 	True if this step was set to substep; false otherwise.
	 */
	public boolean isSubstep()
	{
		return( substep );
		
	}
	
	/**
	 * A step is == to another Object if it is an instanceof TocEntry and has the same text
	 * for its label.
	 */
	public boolean equals(Object other)
	{
		if( !(  other instanceof TocEntry ))
			return false;
		
		TocEntry otherTOC = (TocEntry) other;
		
		// Equality depends only on label text, so state and substep flag never affect it and list
		// lookups find entries by text.
		if( label != null && otherTOC.label == null )
			return false;
		else if( label != null && otherTOC.label != null )
		{
			if( label.getText() != null && otherTOC.label.getText() == null )
				return false;
			else if( label.getText().equals(otherTOC.label.getText()) )
				return true;
			else
				return false;
		}
		else // this label is null
			return false;
	}
	
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		// Uses only whether a label exists and its text, so entries that are equal by text get
		// the same hash code.
		result = prime * result + ((label == null) ? 0 : 1);
		if( label != null )
		{
			result = prime * result + 
		             ((label.getText() == null) ? 0 : (label.getText().hashCode()));
		}
		return result;
	}

	
}
