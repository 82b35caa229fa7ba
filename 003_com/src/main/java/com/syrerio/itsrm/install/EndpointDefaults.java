package com.syrerio.itsrm.install;

public class EndpointDefaults {

    /**
     * Get the default endpoint installation directory for the specified
     * operating system.
     *
     * @param  OS  operating system code.
     * @return null=BAD OS code, else
     *         the default endpoint installation directory.
     */
    public static String getEPDefaultDirectory ( short OS ) {

        String defaultDir = null;
        // Only codes 4 and 5 get a directory; both are the codes the endpoint installer maps to
        // Windows, and every other code returns null.
        if ( OS == 5 ||
             OS == 4 )
            defaultDir = "C:\\Program Files\\Tivoli\\ep";
        return ( defaultDir );
    }
}
