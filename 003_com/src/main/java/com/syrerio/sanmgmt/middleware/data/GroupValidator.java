/*
 * Declares a lookup that maps a login name to an integer group type.
 */
package com.syrerio.sanmgmt.middleware.data;

/*
 *  com.syrerio.sanmgmt.middleware.data.GroupValidator
 *
 */

public interface GroupValidator
{
   public abstract int getGroupType(String login) throws Exception;
}
