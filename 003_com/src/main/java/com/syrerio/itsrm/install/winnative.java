package com.syrerio.itsrm.install;

import java.io.File;
import java.net.URL;

/**
 * Loads a library and executes a Windows program.
 * 
 * The library is loaded by the first call to load_exec and
 * stays loaded afterwards.
 */
public class winnative
{

    /**
     * This locks the static variable loadit so an attempt to load a library's winnative
     * is done once.  It is the mechanism to provide a locked static variable.
     *
     */
    public static class locker
    {
        /**
         * static'd for loadit static for a locked variable
         */
        static boolean loadit = true;
    }

    /**
     * The lockit variable is static to assure the you only load
     * winnative once.  There is no way to unload winnative currently so
     * later calls use the winnative that was loaded on the
     * first execution.  There is no need to keep reloading this.
     * You can have as many execs as you want in a java program after
     * they have been successfully loaded once.
     *
     */

    public static locker lockit = new locker();

    /**
     * Load winnative.dll and execute the command.
     *
     * @return
     * For the return see the comments on the exec method.
     * {-11000, 0, 30} if the library could not be loaded.
     */
    public int[] load_exec(String cmd, String[] args, String[] env,
            String outFile, String errFile, String inFile,
            int timeout, boolean killOnTimeout,
            boolean hideWindow, URL url)
    {
        // The library is loaded at most once per class loader; loadit is cleared only after a load
        // succeeds.
        try
        {
            synchronized (lockit)
            {
                if ( winnative.lockit.loadit )
                {
                    if ( url != null )
                    {
                        // With a URL, the file path it names is used as the directory in front
                        // of "winnative.dll".
                        System.load( new File( url.toURI() ).getAbsolutePath() + File.separator + "winnative.dll" );
                    }
                    else
                    {
                        String dir = System.getProperty( "user.dir" );
                        String dllFile = dir + File.separator + "winnative.dll";
                        System.load( dllFile );
                    }
                    winnative.lockit.loadit = false;
                }
            }
        }
        catch (UnsatisfiedLinkError e)
        {
            // If the first load fails with UnsatisfiedLinkError, the "install" folder under
            // user.dir is tried as a second place to look.
            try
            {
                synchronized (lockit)
                {
                    if ( winnative.lockit.loadit )
                    {
                        String dir = System.getProperty( "user.dir" );
                        String dllFile = dir + File.separator + "install" + File.separator + "winnative.dll";
                        System.load( dllFile );
                    }
                    // Unlike the first try, the flag is cleared here even when loadit was already
                    // false, which has the same effect.
                    winnative.lockit.loadit = false;
                }
            }
            catch (UnsatisfiedLinkError ue)
            {
                // {-11000, 0, 30} is returned when neither path loads the library, and exec is not
                // called.
                return new int[]
                        {
                            -11000, 0, 30
                        };
            }
        }
        catch (Exception e)
        {
            // Any other exception during loading, for example a SecurityException, returns the
            // same failure array.
            return new int[]
                    {
                        -11000, 0, 30
                    };
        }

        // Runs only after the library is loaded, now or by an earlier call.
        return exec( cmd, args, env, outFile, errFile, inFile,
                timeout, killOnTimeout, hideWindow );
    } // load_exec



/**
 * Define a command and the various options. Execute the
 * command.
 *
 * @param cmd
 * The program to be executed.
 *
 * @param args
 * Any command-line parameters to pass to the program.
 *
 * @param env
 * An array of environment variable definitions. Each variable
 * definition is defined by a string of the form:
 *
 * <br>environment-variable-name=value
 *
 * @param outFile
 * The file to which standard output should be written.
 *
 * @param errFile
 * The file to which standard error should be written.
 *
 * @param inFile
 * The file from which standard in should be read.
 *
 * @param timeout
 * The number of seconds that the program should run.
 *
 * @param killOnTimeout
 * If a timeout occurs, whether or not to kill the timed-out program.
 *
 * @param hideWindow
 * Whether or not to hide the console window.
 *
 * @return
 * Data describing the results of the call: the exit code,
 * a status code and a reason code.
 *
 * @exception UnsatisfiedLinkError
 * Thrown if the library has not been loaded.
 *
 */

public native int[] exec(String cmd, String args[],
        String env[],
        String outFile, String errFile,
        String inFile, 
                int timeout, boolean killOnTimeout,
        boolean hideWindow);



        /**
         * Main is for testing.
         *
         */
        public static void main(String[] a)
        {
            winnative n = new winnative();
            String[] arg; // load_exec will load winnative automatically
            arg = new String[] { "-installRoot", "e:\\bobcat",
                    "-hostName", "localhost" };
            String[] env = new String[] { "WINTEST=worked" };

            // Passes a timeout of -1 and no stdin file, with killOnTimeout and hideWindow both
            // set.
            n.load_exec( "cmd", arg, env, "c:/temp/atestout.txt", "c:/temp/atesterr.txt",
                    null, -0x1, true, true, null );
        }
    } // class winnative
