/*
 * Describes SRMVersionProdCond's two editable properties, minVersion and compType, and its bean
 * descriptor to a bean builder, with compType edited through an enumeration editor. Both getters
 * build their result on the first call and keep it in instance fields.
 */
package com.syrerio.itsrm.install;

import com.installshield.beans.editors.EnumerationPropertyEditor;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class SRMVersionProdCondBeanInfo extends SimpleBeanInfo 
{
    private static Class beanClass = SRMVersionProdCond.class;
    private PropertyDescriptor[]   pds = null;
    private BeanDescriptor         bd = null;
   
    public PropertyDescriptor[] getPropertyDescriptors()      
    {
        // Built once per instance; later calls return the cached array, even after a failed first
        // build.
        if (pds == null)
        {
            pds = new PropertyDescriptor[ 2 ];
            try 
            {
                // Introspection finds getMinVersion and setMinVersion from this name; a missing
                // accessor throws IntrospectionException.
                pds[ 0 ] = new PropertyDescriptor( "minVersion", beanClass );
                pds[ 0 ].setDisplayName( "Minimum Version" );
                pds[ 1 ] = new PropertyDescriptor( "compType", beanClass );
                pds[ 1 ].setDisplayName( "Component Type" );
                pds[ 1 ].setPropertyEditorClass(EnumerationPropertyEditor.class);
                // Entries come in groups of three (label, stored Integer, empty string), so
                // choosing Agent stores 2 in compType.
                pds[1].setValue("enumerationValues", new Object[] {
                		"Server", new Integer(4), "",
                		"Agent", new Integer(2), "",
                		"GUI", new Integer(1), ""});
            }
            catch (IntrospectionException e) 
            {
                // The array is still returned, with any slot not yet filled left null.
                e.printStackTrace();
            }
        }
        return pds;
    }
    
    public BeanDescriptor getBeanDescriptor() 
    {
        if (bd == null) 
        {
            // SimpleBeanInfo returns null here, so the fallback below builds it.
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
