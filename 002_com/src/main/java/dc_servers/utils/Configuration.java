package dc_servers.utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Settings of the file server: the address it listens on (host), its port and the folder that it
 * serves (root). The plain constructor reads them from sftpserver.properties on the class path.
 */
public class Configuration
{
	public static final String CONFIG_FILE = "sftpserver.properties";

	private String host;

	private String port;

	private String root;

	public Configuration()
	{
		// With no file on the class path, or an unreadable one, the properties are empty and host,
		// port and root stay null.
		this(load());
	}

	public Configuration(Properties properties)
	{
		host = properties.getProperty("host");
		port = properties.getProperty("port");
		root = properties.getProperty("root");
	}

	private static Properties load()
	{
		Properties properties = new Properties();
		// Looked up through the class loader, so the name is relative to the class path root.
		try (InputStream is = Configuration.class.getClassLoader().getResourceAsStream(CONFIG_FILE))
		{
			if (is != null)
			{
				properties.load(is);
			}
		} catch (IOException e)
		{
		}
		return properties;
	}

	public String getHost()
	{
		return host;
	}

	public void setHost(String host)
	{
		this.host = host;
	}

	public String getPort()
	{
		return port;
	}

	public int getPortAsInt()
	{
		// A null or non-numeric port throws NumberFormatException.
		return Integer.parseInt(port);
	}

	public void setPort(String port)
	{
		this.port = port;
	}

	public String getRoot()
	{
		return root;
	}

	public void setRoot(String root)
	{
		this.root = root;
	}
}
