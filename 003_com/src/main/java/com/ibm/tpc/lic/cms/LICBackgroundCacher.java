package com.ibm.tpc.lic.cms;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Starts context menu caching on a background thread so the caller does not wait.
 */
public class LICBackgroundCacher 
{



	public void initiateLICCaching(final String contextType, final String token, final String language)
	{
		
		final String contextTypeArg = contextType;
		final String tokenArg = token;
		final String languageArg = language;

		/**
		 * Cache the context menus for the given context type on a daemon timer thread.
		 */
		new Timer(true).schedule(new TimerTask()
		{
			public void run()
			{
				try 
				{
					ContextMenuCache cache = ContextMenuCache.getInstance();
					cache.cacheContextMenus(contextTypeArg, tokenArg, languageArg);
				}
				catch (Exception e)
				{
					/**
					 * Ignore any exceptions
					 */
					
				}
			}
		}, 0);
	}
	
}
