package com.syrerio.itsrm.xmsg;

/**
 * Supplies MessageTextRenderer instances by renderer name; providers are chained through nextProvider.
 * 
 */
public abstract class TextRendererProvider {
    /**
     * Link to the next provider in the chain of responsibility.
     */
    TextRendererProvider nextProvider;

    /**
     * Return the appropriate MessageTextRenderer for the given renderer name.
     * 
     * @param rendererName name of the renderer to look up
     * @return MessageTextRenderer
     */
    public abstract MessageTextRenderer lookUpRenderer(String rendererName);
}
