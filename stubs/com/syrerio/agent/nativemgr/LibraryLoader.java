// Stand-in for the common-agent runtime: what a bundle tells the native manager about its platform.
package com.syrerio.agent.nativemgr;

public interface LibraryLoader {
}
