package com.ibm.tpc.server.napi.db;

/**
 *
 * This interface defines the entity context, a container that manages the instances of
 * DbExecutor and EntityPopulator.
 *
 */
public interface EntityContext<E extends DbExecutor<?>, P extends EntityPopulator<?>> {

	/**
	 * This method returns the DbExecutor instance used by this context.
	 * @return The DbExecutor instance used by this context.
	 */
	public E getDbExecutor();
	
	/**
	 * This method returns the EntityPopulator instance used by this context.
	 * @return The EntityPopulator instance used by this context.
	 */
	public P getEntityPopulator();
}
