package com.syrerio.itsrm.install;

// Supplies the install process for a given step.
abstract class InstallController {
	/**
	 * Maps a step id to its process.
	 */
	abstract InstallProcess getClass(int id);
}
