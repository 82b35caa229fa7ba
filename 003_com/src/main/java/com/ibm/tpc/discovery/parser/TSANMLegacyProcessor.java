package com.ibm.tpc.discovery.parser;

/**
 *
 * Processor for legacy TSANM jobs; it does no processing of its own.
 *
 */
public class TSANMLegacyProcessor extends Processor
{
    /**
     * Passes an empty string to the Processor constructor.
     */
    public TSANMLegacyProcessor()
    {
	super("") ;
    }
    
}
