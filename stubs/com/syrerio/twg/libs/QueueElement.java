// Stand-in for the console host libraries (plain stand-in).
package com.syrerio.twg.libs;

public interface QueueElement {
}
