/*
 * A label that shows label1, a total and label2 joined together, so "Total: ", 4 and " paths" give
 * "Total: 4 paths"; a null total hides the label.
 */
package com.ibm.tpc.gui.planner;

import javax.swing.JLabel;

class TotalPathLabel
	extends JLabel
{
	Integer total;
	String label1;
	String label2;
	
	public TotalPathLabel( String label1, String label2 )
	{
		super( label1 + label2 );
		this.label1 = label1;
		this.label2 = label2;
	}
	
	public void setTotal ( Integer total )
	{
		this.total = total;
		if ( total == null )
		{
			setVisible( false );
		}
		else
		{
			setVisible( true );
			setText( label1 + total + label2 );
		}
	}
}
