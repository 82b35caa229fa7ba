/*
 * Resolves an entity name to the runtime class of the object that ClassHelper.getObject returns,
 * or to that class's superclass, and returns null when no object is found.
 */
package com.ibm.tpc.infrastructure.history.detectability;

import com.ibm.tpc.infrastructure.database.ClassHelper;

public class DetSvcUtils {

	public static Class getHelper(String entity)
	{
		Object candidate = ClassHelper.getObject(entity);
		if (candidate != null)
		{
			return candidate.getClass();
		} else
		{
			return null;
		}
	}
	
	public static Class getHelperSuper(String entity)
	{
		Class helper = getHelper(entity);
		Class helperSuper = null;
		if (helper != null)
		{						
			helperSuper = helper.getSuperclass();	
		}
		return helperSuper;		
	}	
}
