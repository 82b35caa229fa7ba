/*
 * Chooses a group validator for the configured authentication method. It tries the SSO-backed
 * validator first and falls back to the native validator only when the mode is OS.
 */
package com.syrerio.sanmgmt.middleware.data;

import com.ibm.tpc.sso.service.AuthenticationMethod;
import com.syrerio.itsrm.logging.TraceLogger;

    public class GroupValidatorFactory
    {

        static final String className = GroupValidatorFactory.class.getName();

        private GroupValidatorFactory()
        {
         // Not instantiable.
        }

       /**
        * Returns a NativeGroupValidator or SsoGroupValidator.
        *
        * @return GroupValidator
        * @throws Exception
        */
        public static GroupValidator createGroupValidator() throws Exception
        {
            GroupValidator groupValidator = null;
            // The mode is read once: it is passed to the SSO validator and also decides whether a
            // fallback is allowed.
            String authenticationMode = AuthenticationMethod.instance.getAuthenticationMethod();
            try
            {
                groupValidator = new SsoGroupValidator(authenticationMode);
            }
            catch (Exception e)
            {
                TraceLogger.exception(className , "createGroupValidator", e);
                // The match ignores case. Any other mode, including null, rethrows the
                // construction failure after it has been logged.
                if ("OS".equalsIgnoreCase(authenticationMode))
                {
                    groupValidator = new NativeGroupValidator();
                }
                else
                {
                    throw(e);
                }
            }
            return groupValidator;
        }
    }
