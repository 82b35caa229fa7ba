/*
 * Stand-in for the VMware vSphere web service client (vim25), which no public registry serves:
 * a number of blocks of a size.
 */
package com.vmware.vim25;

import java.io.Serializable;

public class HostDiskDimensionsLba implements Serializable {

	private int blockSize;
	private long block;

	public int getBlockSize() {
		return blockSize;
	}

	public void setBlockSize(int blockSize) {
		this.blockSize = blockSize;
	}

	public long getBlock() {
		return block;
	}

	public void setBlock(long block) {
		this.block = block;
	}
}
