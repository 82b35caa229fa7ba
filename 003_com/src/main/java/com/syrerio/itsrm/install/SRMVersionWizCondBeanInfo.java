/*
 * Supplies bean-builder metadata for SRMVersionWizCond: property descriptors for minVersion and
 * compType, the latter shown as a Server/Agent/GUI choice, plus a descriptor carrying details and
 * categories. Each result is created lazily and cached per instance.
 */
package com.syrerio.itsrm.install;

import com.installshield.beans.editors.EnumerationPropertyEditor;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class SRMVersionWizCondBeanInfo extends SimpleBeanInfo 
{
    private static Class beanClass = SRMVersionWizCond.class;
    private PropertyDescriptor[]   pds = null;
    private BeanDescriptor         bd = null;
   
    public PropertyDescriptor[] getPropertyDescriptors()      
    {
        // Only the first call builds the array; a failed build is not retried.
        if (pds == null)
        {
            pds = new PropertyDescriptor[ 2 ];
            try 
            {
                // Resolved through the bean naming rule to getMinVersion and setMinVersion.
                pds[ 0 ] = new PropertyDescriptor( "minVersion", beanClass );
                pds[ 0 ].setDisplayName( "Minimum Version" );
                pds[ 1 ] = new PropertyDescriptor( "compType", beanClass );
                pds[ 1 ].setDisplayName( "Component Type" );
                pds[ 1 ].setPropertyEditorClass(EnumerationPropertyEditor.class);
                // Groups of three: label, Integer value, empty string; GUI maps to 1.
                pds[1].setValue("enumerationValues", new Object[] {
                		"Server", new Integer(4), "",
                		"Agent", new Integer(2), "",
                		"GUI", new Integer(1), ""});
            }
            catch (IntrospectionException e) 
            {
                // Failure is only printed; the partly filled array is still returned.
                e.printStackTrace();
            }
        }
        return pds;
    }
    
    public BeanDescriptor getBeanDescriptor() 
    {
        if (bd == null) 
        {
            // SimpleBeanInfo gives null, so the BeanDescriptor below is created instead.
            bd = super.getBeanDescriptor();
            if (bd == null) {
                bd = new BeanDescriptor( beanClass );
            }
            bd.setValue("details", "This bean will check whether specified component of the software has been installed with specified or abover version.");
            bd.setValue("categories", "'/Actions' '/Custom'");
        }
        return bd;
    }  
}
