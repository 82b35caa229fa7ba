package com.ibm.usmi.console.lic.framework;

import com.syrerio.itsrm.gui.lic.LICArguments;

import java.io.File;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Properties;
import java.util.logging.Level;

public abstract class ExternalTaskReceiver implements Runnable
{
	/**
	 * Tracks whether the current logon is SSO-based (true) or username/password-based (false).
	 * Value of flag is initialized by the LIC arguments of the command that launches the LIC session.
	 */
	private boolean isSSOBasedLogon = false;

	public boolean isSSOBasedLogon() {
		synchronized (this) { return isSSOBasedLogon; }
	}

	public void setSSOBasedLogon(boolean isSSOBasedLogon_p) {
		synchronized (this) {
			isSSOBasedLogon = isSSOBasedLogon_p;
		}
	}

    private ServerSocket      m_commandServerSocket    = null;
    private Thread            m_commandThread          = null;
    private boolean           m_bClosing               = false;
    private DHCryptoManager   m_cryptoManager          = DHCryptoManager.getInstance();
    private final static String LOG_CLS = ExternalTaskReceiver.class.getName();
    private File                 m_connectionFile         = null;
    private static final String PROTECTED_BY_COPYRIGHT = "(C) Copyright Example Corp. 2007";

    /**
     * Filter for the command stream: accepts what an ExternalTaskCommand holds (its Properties
     * of strings) and rejects any other class.
     */
    private static final ObjectInputFilter COMMAND_FILTER = ObjectInputFilter.Config.createFilter(
        ExternalTaskCommand.class.getName() + ";java.util.Properties;java.util.Hashtable;java.util.Map$Entry;!*");



    public ExternalTaskReceiver(String connectionFileName)
    {
        LicLogger.licLogger.entering(LOG_CLS,"CTOR");
        try
        {
            //
            // Start listen for external task commands
            //
            m_commandServerSocket = new ServerSocket(0, 0, InetAddress.getByName(null));
            m_connectionFile = new File(connectionFileName);
            LicUtils.writePort(connectionFileName,2,m_commandServerSocket.getLocalPort());
            m_commandThread = new Thread(this,"Command Thread");
            m_commandThread.setDaemon(true);
            m_commandThread.start();

        }
        catch(IOException ioe)
        {
            ioe.printStackTrace();
        }

        //
        // Signal the wait for launch command thread in LIC that we are ready.
        //
        int waitPort = LicUtils.readPort(connectionFileName, 1);
        if (waitPort != -1)
        {
            try
            {
                Socket waitClientSocket = new Socket(InetAddress.getByName(null), waitPort);
                ObjectOutputStream oos = new ObjectOutputStream(waitClientSocket.getOutputStream());
                oos.writeShort(0);
                oos.close();
                waitClientSocket.close();
            }
            catch (java.io.IOException ioe)
            {
                LicLogger.licLogger.logp(Level.INFO, LOG_CLS,"CTOR", "IOException: " + ioe.getMessage(), ioe);
            }

        }

        LicLogger.licLogger.exiting(LOG_CLS,"CTOR",this);

    }


   public void run()
    {
        LicLogger.licLogger.entering(LOG_CLS,"run");
        Socket commandClientSocket = null;
        //
        // launch command loop
        //
        while (!isClosing())
        {
            try
            {
                commandClientSocket = m_commandServerSocket.accept();
                if (!isClosing())
                {
                    handleCommand(commandClientSocket);
                }
                commandClientSocket.close();
            }
            catch(IOException ioe)
            {
                 ioe.printStackTrace();
            }
        }
        LicLogger.licLogger.exiting(LOG_CLS,"CTOR",this);
    }

    private ExternalTaskCommand decryptCommand(ExternalTaskCommand taskCommand) throws ExternalTaskException
    {
        LicLogger.licLogger.entering(LOG_CLS,"decryptCommand");

        ExternalTaskCommand command = null;
        if (taskCommand.isPropertyExists("encryptedFields"))
        {
            String[] keys = taskCommand.getProperty("encryptedFields").split(",");
            Properties props = taskCommand.toProperties();

            for (int i=0;i<keys.length;i++)
            {
                if (taskCommand.isPropertyExists(keys[i]))
                {
                    try
                    {
                        props.setProperty(keys[i],m_cryptoManager.decrypt(props.getProperty(keys[i])));
                    }
                    catch (Exception e)
                    {
                        throw new ExternalTaskException(e.getMessage());
                    }
                }
            }
            command = new ExternalTaskCommand(props);

        }
        else
        {
            command = taskCommand;
        }


        LicLogger.licLogger.exiting(LOG_CLS,"decryptCommand",this);
        return command;

    }

   /**
    * This method reads the command from the socket, decrypts the encrypted fields, if necessary and
    * passes the command to launchExternalTask method
    * it then sends back a ExternalTaskResponse object to the client
    *
    * @param clientSocket
    * @throws java.io.IOException
    */
    private void handleCommand(Socket clientSocket) throws IOException
    {
        LicLogger.licLogger.entering(LOG_CLS,"handleCommand");
        //
        // get the command
        //

        ObjectInputStream ois = new ObjectInputStream(clientSocket.getInputStream());
        ois.setObjectInputFilter(COMMAND_FILTER);
        ObjectOutputStream oos = new ObjectOutputStream(clientSocket.getOutputStream());
        try
        {
            if (!InetAddress.getByName(null).equals(clientSocket.getInetAddress()))
            {
                throw new ExternalTaskException("ExternalTaskCommands from other machines are not allowed");
            }
            ExternalTaskCommand command = (ExternalTaskCommand)ois.readObject();


            //
            // get the launch-in-context (LIC) arguments from the command object
            LICArguments licArgs = LICArguments.getArguments(command);
            if (licArgs != null) {
            	String ssoToken = LICArguments.getSSOToken();
            	if ( (ssoToken != null) && (ssoToken.length() > 0) ) {
            		// SSO Token isn't null and has a length -- update flag to true.
            		LicLogger.licLogger.log(Level.INFO, "ExternalTaskReceiver.handleCommand(): A single sign-on (SSO) token was found.");
            		setSSOBasedLogon(true);
            	}
            	else {
            		// SSO Token is null or has no length -- update flag to false.
            		LicLogger.licLogger.log(Level.INFO, "ExternalTaskReceiver.handleCommand(): No single sign-on (SSO) token found.");
            		setSSOBasedLogon(false);
            	}            	
            }
            else {
            	// licArgs is null
            	LicLogger.licLogger.log(Level.INFO, "ExternalTaskReceiver.handleCommand(): The launch-in-context (LIC) arguments are null.");
            	setSSOBasedLogon(false);
            }   
            
            // type 1 is the key agreement command
            if(command.getType() == 1)
            {
                //
                // initialize the crypto manager for this session
                //
                m_cryptoManager.init(command.getProperty("publicDHKey"));

                //
                // send back the public key for generating the session key
                //
                Properties props = new Properties();
                props.setProperty("publicDHKey",m_cryptoManager.getPublicKeyString());
                oos.writeObject(new ExternalTaskCommand(props,1));


                //
                // read the initial command encrypted with the session key
                //

                m_cryptoManager.generateSecretKey(command.getProperty("publicDHKey"));
                command = (ExternalTaskCommand)ois.readObject();

                if (command.isPropertyExists("encryptedFields"))
                {
                    command = decryptCommand(command);
                }


            }
            else
            {
                LicLogger.licLogger.logp(Level.INFO,"ExternalTaskReceiver","handleCommand", "command type = not a KEY_AGREEMENT_TYPE");
            }
            //
            // launch the tool
            //
            launchExternalTask(command);
            oos.writeObject(new ExternalTaskResponse());
        }
        catch(Exception e)
        {
            ExternalTaskException ete = (e instanceof ExternalTaskException
            ?(ExternalTaskException)e
            :new ExternalTaskException(e.getMessage()));
            ExternalTaskResponse response = new ExternalTaskResponse(ete);
            oos.writeObject(response);
        }
        LicLogger.licLogger.exiting(LOG_CLS,"handleCommand",this);
    }

   /**
    * Abstract method for launching a external task
    *
    * @param command
    * @throws com.ibm.usmi.console.lic.framework.ExternalTaskException
    */
    protected abstract void launchExternalTask(ExternalTaskCommand command) throws ExternalTaskException;


   /**
    * Stops the command thread, closes the ServerSocket for external task commands
    * and deletes the connection file
    */
    public void close()
    {
        LicLogger.licLogger.entering(LOG_CLS,"close");
        setClosing(true);
        try
        {
                Socket commandClientSocket = new Socket(InetAddress.getByName(null), m_commandServerSocket.getLocalPort());
                commandClientSocket.close();
                m_commandThread.join();
                m_commandServerSocket.close();
                m_connectionFile.delete();
        }
        catch(UnknownHostException uhe)
        {
            uhe.printStackTrace();
        }
        catch(IOException ioe)
        {
            ioe.printStackTrace();
        }
        catch(InterruptedException ie)
        {
            ie.printStackTrace();
        }

        LicLogger.licLogger.exiting(LOG_CLS,"close",this);
    }

    private synchronized boolean isClosing()
    {
        return m_bClosing;
    }

    private synchronized void setClosing(boolean closing)
    {
        m_bClosing = closing;
    }
}
