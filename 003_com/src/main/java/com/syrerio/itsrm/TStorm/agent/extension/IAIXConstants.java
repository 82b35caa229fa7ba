/*
 * Adds the AIX ODMDIR environment assignment to the shared constants.
 */
package com.syrerio.itsrm.TStorm.agent.extension;

interface IAIXConstants extends IConstants {

	String ENV_ODMDIR = "ODMDIR=/etc/objrepos";
}
