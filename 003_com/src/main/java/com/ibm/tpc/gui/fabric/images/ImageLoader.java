/*
 * Looks up a named resource next to this class and returns its URL, or null if absent.
 */
package com.ibm.tpc.gui.fabric.images;

import java.net.URL;

public class ImageLoader
{
	public static URL getResourceURL(String name)
	{
		ImageLoader loader = new ImageLoader();

		Class classObj =loader.getClass();

		URL url=classObj.getResource(name);
	
		return url;
	}
}
