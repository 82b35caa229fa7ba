package com.syrerio.itsrm.xmsg;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps chains of text renderer providers: one common chain and one chain per class loader.
 * A lookup searches the chain of the given class loader first and then the common chain.
 * 
 * @see TextRendererProvider
 * @see ClassLoader
 */

public class MessageRegistry {
	
	/**
	 * @invisible
	 */
	private static class ProviderChain {
		/**
		 * The first provider in the chain
		 */
		public TextRendererProvider	head	= null;

		/**
		 * The last provider in the chain
		 */
		public TextRendererProvider	tail	= null;

		public ProviderChain() {
			super();
		}

		/**
		 * Add a provider to this chain
		 * 
		 * @invisible
		 * @param provider
		 */
		public synchronized void add(TextRendererProvider provider) {
			// The link is cleared first so that a provider added again ends the chain. Adding one
			// already in the middle would cut off the providers after it.
			provider.nextProvider = null;
			if (tail == null)
				head = provider;
			else if (tail != provider)
				tail.nextProvider = provider;
			tail = provider;
		}

		/**
		 * Search the providers in this chain for one with
		 * the specified product ID
		 * @param productID
		 * @return a MessageTextRenderer, or null if none are found
		 * @invisible
		 */
		public MessageTextRenderer lookUp(String productID) {
			MessageTextRenderer result = null;
			TextRendererProvider provider = head;
			// Providers are tried in the order they were added, and the first non-null result
			// wins.
			while (result == null && provider != null) {
				result = provider.lookUpRenderer(productID);
				provider = provider.nextProvider;
			}
			return result;
		}
	}

	
	private static ProviderChain commonProviders = new ProviderChain();

	
	private static Map byClassLoaderMap = new HashMap();

	
	public static void registerProvider(TextRendererProvider provider) {
		commonProviders.add(provider);
	}

	
	public static void registerProvider(ClassLoader loader, TextRendererProvider provider) {
		ProviderChain chain;
		// Get-or-create runs under one lock so that concurrent registrations for a new loader
		// share a single chain.
		synchronized (byClassLoaderMap) {
			chain = (ProviderChain) byClassLoaderMap.get(loader);
			if (chain == null) {
				chain = new ProviderChain();
				byClassLoaderMap.put(loader, chain);
			}
		}
		// This add runs outside the map lock and is synchronized on the chain itself.
		chain.add(provider);
	}

	/**
	 * @invisible
	 * @param loader
	 * @param productID
	 * @return a MessageTextRenderer, if found; null otherwise
	 */
	static MessageTextRenderer lookUpRenderer(ClassLoader loader, String productID) {
		MessageTextRenderer result = null;
		// A null loader, or a miss in its chain, falls back to the common providers.
		if (loader != null) {
			ProviderChain chain;
			synchronized (byClassLoaderMap) {
				chain = (ProviderChain) byClassLoaderMap.get(loader);
			}
			if (chain != null) {
				result = chain.lookUp(productID);
			}
		}
		if (result == null) {
			result = commonProviders.lookUp(productID);
		}
		return result;
	}
}
