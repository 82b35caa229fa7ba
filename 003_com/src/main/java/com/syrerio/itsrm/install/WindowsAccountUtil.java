package com.syrerio.itsrm.install;

import com.syrerio.itsrm.xmsg.LocalizableException;

/**
 * This class contains native methods that create Windows user IDs and
 * set up local rights.
 *
 */
public class WindowsAccountUtil
{
   //-------------------------------------------------------------------------
   // Methods
   //-------------------------------------------------------------------------
   /**
    * Is this computer a domain controller?
    *
    * @return true if this computer is a domain controller
    */
   public native static boolean isDomainController()
      throws LocalizableException;
   
   /**
    * Create a user on a local computer. The user gets the advanced right to
    * log on as a service and to logon locally. 
    * 
    * @param user name of the user
    * @param password password for the user
    * @param domName name of the domain under which user is created. "." means
    * local computer
    * @param comment optional comment
    */
   public native static void createLocalAccount
      (String user,
       String password,
       String domName,
       String comment)
      throws LocalizableException;

   /**
    * Obtain the user SID from an existing user
    *
    * @param userName name of Windows user ID
    * @return user SID
    */
   public native static String setUpAccount
      (String userName)
      throws LocalizableException;


   //-----------------------------------------------------------------------
   /**
    * Delete the Windows account for an instance.
    * 
    * @param user the Windows account to be deleted
    * @return True if successful, false if not
    */
   public native static boolean deleteAccount
      (String user);

   /**
    * Delete the user profile
    * 
    * @param user name of Window user
    */
   public static void deleteUserProfile
      ( String user )
   {
      // The profile directory is taken to be a sibling of the current user's home, e.g. home
      // C:\Users\admin gives base C:\Users\ and the deleted directory C:\Users\<user>.
      String userHome = System.getProperty("user.home");
      String baseDir= null;
      if (userHome != null)
      {
         // Scans backward for the last backslash; the loop stops before index 0, so a backslash
         // only at position 0 is never found.
         for (int i = userHome.length()-1; i > 0; i--)
         {
            String tmpstr = userHome.substring(i, i+1);
            if (tmpstr.equals("\\"))
            {
               baseDir = userHome.substring(0, i+1);
               break;
            }
         }

         // If no backslash was found, baseDir is still null and the path becomes "null" followed
         // by the user name.
         String accountHome = baseDir + user;
         Util.removeDir(accountHome);
      }
   } // end deleteUserProfile

} // end class WindowsAccountUtil
