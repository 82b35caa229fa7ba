package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;

/**
 * A Panel for showing the attributes on a file
 */
public class FileAttributes extends JPanel
{

	// Attribute bit masks; each entry matches the message ID at the same index in attributeMsgArray
	static final int attributeIDArray[] =
	{1,
	 2,
	 4,
	 32,
	 128,
	 256,
	 512,
	 1024,
	 2048,
	 4096,
	 8192,
	 16384,
	 131072,
	 262144,
	 524288,
	 1048576,
	 2097152,
	 4194304,
	 };

	/**
	 * Each entry must line up by index with the bit in attributeIDArray. Adding a bit without its
	 * message ID here would throw an ArrayIndexOutOfBoundsException in the constructor.
	 */
	static final String attributeMsgArray[] =
	{"STG4099L",
	 "STG4100L",
	 "STG4101L",
	 "STG4102L",
	 "STG4103L",
	 "STG4104L",
	 "STG4105L",
	 "STG4106L",
	 "STG4107L",
	 "STG4108L",
	 "STG4109L",
	 "STG4110L",
	 "STG5141L",
	 "STG4111L",
	 "STG4112L",
	 "STG4113L",
	 "STG4114L",
	 "STG4115L",
	};

	public FileAttributes(long attributes)
	{
		this(attributes,null);
	}

	/**
	 * Create a panel with a label telling whether there is any attributes on this file
	 * and if there are attributes, a list item box with a the names of the attributes.
	 */
	public FileAttributes(long attributes, Color color)
	{
		super();
		GridBagConstraints c = new GridBagConstraints();
		c.anchor = GridBagConstraints.WEST;
		c.gridwidth = GridBagConstraints.REMAINDER;
		setLayout(new GridBagLayout());

		int j;
		JList list = null;
		//Count the attributes
		j = 0;
		// The first pass counts the set bits so the text array can be sized exactly. Bits that are
		// not in the table are ignored.
		for (int i = 0; i < attributeIDArray.length; i++)
		{
		   if ((attributes & attributeIDArray[i]) != 0) j++;
		}
		if (j > 0)
		{
			String[] attributeText = new String[j];
			for (int i = 0; i < attributeIDArray.length; i++)
			{
			   if ((attributes & attributeIDArray[i]) != 0)
			   {
				  String msgID = attributeMsgArray[i];
				  // The array is filled from the end, so names appear in the reverse of table
				  // order. For example, bits 1 and 4 give the message for 4 first, then the
				  // message for 1.
				  attributeText[--j] = MessageLog.getMessageNoID(msgID);
			   }
			}
			list = new JList(attributeText);
		}

		// When no known bit is set, only the "no attributes" label is shown, and no list is shown.
		if (list == null)
		{
			 // no attribute set
			 JLabel nopeLabel = new JLabel(MessageLog.getMessageNoID("STG5043L"));
			 add(nopeLabel, c);
		}
		else
		{
			 // there are one or more attributes set
			 JLabel yepLabel = new JLabel(MessageLog.getMessageNoID("STG5044L"));
			 add(yepLabel, c);
			 // A null color leaves the list's default background unchanged.
			 if (color != null)
			 {
				 //put the list in the color of the table beside it
				 list.setBackground(color);
			 }
			 add(list, c);
		}
		GuiMain.completePanel(this);
	}
}
