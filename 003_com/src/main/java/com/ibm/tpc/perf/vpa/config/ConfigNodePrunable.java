package com.ibm.tpc.perf.vpa.config;

/**
 * Fragment of <code>ConfigNode</code> interface which exposes pruning abilities.
 */
public interface ConfigNodePrunable extends ConfigNode
{
	/**
	 * Sets the base cost, the number of performance samples and whether utilization is
	 * significant.
	 */
	public abstract void setBase(final int sBaseCost, final int iSamples, final boolean isUtilizationSignficant);

    /**
     * Pruned nodes are left out by candidateChildIterator().
     */
    public abstract void setPruneOn( final boolean bMark );
}
