package com.ibm.tpc.groups.util;

import java.io.Serializable;

/**
 * This class gives the result of the group operations
 *
 */
public class GroupResult implements Serializable {

	 /**
	  * This value has to stay the same for already serialized instances to keep deserializing.
	  */
	 private static final long serialVersionUID = 6534671989361444245L;


	/**
	  * The result of the operation is contained in <code>isSuccess</code>
	  * flag. <code>true</code> if operation is successful, else
	  * <code>false</code>.
	  */
	 public boolean isSuccess = false;

	/**
	  * This is the name of the asset on which the operation is
	  * performed.
	  */
	 public String name = null;
}
