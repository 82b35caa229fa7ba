/*
 * Describes SRMStartStopServerAgent to the InstallShield design environment. It offers three
 * editable properties, each as a fixed list of choices, and a bean descriptor with details text
 * and categories. Both the descriptor array and the bean descriptor are built on first request and
 * then kept in fields.
 */
package com.syrerio.itsrm.install;

import com.installshield.beans.editors.EnumerationPropertyEditor;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * This class provides information on
 * com.syrerio.itsrm.install.SRMStartStopServerAgent as used by the InstallShield development environment.
 * In particular it fills in the methods getBeanDescriptor and getPropertyDescriptors.
  */
public class SRMStartStopServerAgentBeanInfo extends SimpleBeanInfo
{
	private static Class beanClass = SRMStartStopServerAgent.class;
	private PropertyDescriptor[] pds = null;
	private BeanDescriptor bd = null;

	/**
	 * This method returns the property descriptors.
	 * @return The PropertyDescriptor[]
	 */
	//-----------------------------------
	public PropertyDescriptor[] getPropertyDescriptors()
	{
		if (pds == null)
		{
			int index = 0;	    
			// The size must match the three descriptors filled below. Each of installAction,
			// unInstallAction and compType needs a matching public getter and setter on the bean.
			pds = new PropertyDescriptor[ 3 ];  //number of public properties of your bean

			try
			{
				pds[ index ] = new PropertyDescriptor( "installAction", beanClass);
				pds[ index ].setDisplayName("Install Action");
	    	    pds[index].setPropertyEditorClass( EnumerationPropertyEditor.class);
				// Choices come in groups of three: the label, the stored Integer value, then an
				// empty string. Start stores 1 and Stop stores 0.
				pds[index].setValue("enumerationValues", new Object[]
						{
									"Start",  new Integer (SRMStartStopServerAgent.START), "",
									"Stop",   new Integer (SRMStartStopServerAgent.STOP) , "",
						}											
				);	    	    
	    	    index++;
							
				pds[ index ] = new PropertyDescriptor( "unInstallAction", beanClass);
				pds[ index ].setDisplayName("UnInstall Action");
	    	    pds[index].setPropertyEditorClass( EnumerationPropertyEditor.class);
				pds[index].setValue("enumerationValues", new Object[]
						{
									"Start",  new Integer (SRMStartStopServerAgent.START), "",
									"Stop",   new Integer (SRMStartStopServerAgent.STOP), "",
						}											
				);	    	    
	    	    index++;
				
				// Only the server code 4 and the agent code 2 are offered; the console code 1 that
				// SRMUtility.getVersion accepts is not listed.
				pds[ index ] = new PropertyDescriptor( "compType", beanClass);
				pds[ index ].setDisplayName("Component Type");
	    	    pds[index].setPropertyEditorClass( EnumerationPropertyEditor.class);
				pds[index].setValue("enumerationValues", new Object[]
						{
									"Server",  new Integer (4), "",
									"Agent",   new Integer (2) , "",
						}											
				);	    	    
			}
				
			catch ( IntrospectionException e )
			{
				e.printStackTrace();
			}
		}
		return pds;
	}
	
	//-------------------------------------------------------------
	/**
	 * This method returns the bean descriptor.
	 * @return The BeanDescriptor
	 */
	public BeanDescriptor getBeanDescriptor()
	{
		if (bd == null)
		{
			// SimpleBeanInfo's default returns null, so the check below creates a plain descriptor
			// for beanClass.
			bd = super.getBeanDescriptor();
	        
			if (bd == null){
				bd = new BeanDescriptor(beanClass);

			}

			bd.setValue("details", "This bean will start or stop, Server or Agent..");
			bd.setValue("categories", "'/Actions' '/Custom'" );
		}
		return bd;
	}
}
