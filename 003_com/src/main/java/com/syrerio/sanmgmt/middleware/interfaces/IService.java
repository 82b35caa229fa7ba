package com.syrerio.sanmgmt.middleware.interfaces;

import com.syrerio.sanmgmt.middleware.data.Status;

import java.util.Locale;

/**
 * Contract every managed service implements so the service manager can drive its lifecycle and
 * report on it. Persistence and lifecycle calls report failure by returning false rather than
 * throwing. The service descriptor name given at deployment selects which instance saveState and
 * restore act on.
 */
public interface IService {

	/**
	 * Get the version of the product.
	 * @return Version
	 */
	public String getVersion();

	/**
	 * Get the name of the service.
	 * @return The name of this service
	 */
	public String getName();

	/**
	 * Attempt to write this instance of this service to a persistent store.
	 * The instance of the service is determined by the deployed service descriptor name during deployment.
	 * @return The status of the save (true=successfully saved; false=an error occurred during the save operation.)
	 */
	public boolean saveState();

	/**
	 * Attempt to reinstantiate a previous instance of this service from a persistent store.
	 * The instance of the service is determined by the deployed service descriptor name during deployment.
	 * @return The status of the restore (true=successfully restored; false=an error occurred during the restore operation.)
	 */
	public boolean restore();

	/**
	 * Remove this service from the service manager.
	 * @return The status of the save (true=successfully removed; false=an error occurred during the removal operation.)
	 */
	public boolean remove();

	/**
	 * Putting service "on-line" typically resume for
	 * sleeping handler or mbean.
	 * @return The status of the startup (true=successfully started; false=an error occurred during the startup operation.)
	 */
	public boolean startup();

	/**
	 * Putting service "off-line" typically sleeps for
	 * the thread and handler or mbean.
	 * This service still is recognized and could be
	 * shutdown.
	 * @return The status of the shutdown (true=successfully shutdown; false=an error occurred during the shutdown operation.)
	 */
	public boolean shutdown();

	/**
	 * Get the service descriptive name of the service.
	 * @return The service description
	 */
	public String getDescription();
	
	/**
	 * Get the service specifikc status of the service.
	 * @return The service status (bit mapped)
	 */
	public Status getStatus();

	/**
	 * Get the service statistics of the service.
	 * @return The service statistics
	 */
	public String getStats();

	/**
	 * Gets the localized name of the service.
	 * @return The localized name of this service
	 * @param locale java.util.Locale
	 */
	public String getLocalizedName(Locale locale);

	/**
	 * Gets the localized description of the service.
	 * @return The localized description of this service
	 * @param locale java.util.Locale
	 */
	public String getLocalizedDescription(Locale locale);
}
