package com.syrerio.sanmgmt.middleware.data;

import com.syrerio.sanmgmt.middleware.interfaces.IServiceManager;

import java.lang.reflect.UndeclaredThrowableException;

/**
 * Security context for the console application.
 * Role checks use the role bitmap of the current user,
 * obtained from the service manager.
 */
public class ConsoleSecurityContext extends UserSecurityContext {

	private int currentMapping = (int)0;
	
	public ConsoleSecurityContext() {
	}
	public ConsoleSecurityContext(String user, String password, String managerURL) throws NotAuthorizedException, UndeclaredThrowableException  {
		super(user, password);		
		IServiceManager sm = (IServiceManager)ServiceRegistry.bind(managerURL, "ServiceManager", IServiceManager.class, this);
		// The role bitmap is read once at construction; later role changes are not seen.
		currentMapping = sm.getRoleBitmap();
	}
	
	public boolean isUserInRole( String role )
	{	
		boolean returnVal = false;

		int roleBitmap = getBitmap(role);

		// The user must hold every bit of the role; an unknown role maps to 0 and is always
		// refused.
		boolean test = ((roleBitmap & currentMapping) == roleBitmap) & (roleBitmap != 0);
			
		if ( test )
			returnVal = true;		
		
		return returnVal;
	}
	//@param role -- role as string
	//@return bit value for that role
	private int getBitmap(String role) {
		
		int bitmap = 0;
		
		// Role names are matched exactly and are case-sensitive.
		if (role.equals("itsrmAdmin"))
		{
			bitmap = (int)1;
		}	
		else if (role.equals("itsrmViewer"))
			bitmap = (int)2;
	
		return bitmap;
	}

}
