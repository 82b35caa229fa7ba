package com.syrerio.itsrm.jobs;

/**
 * Java Job Executable
 * 
 */

public class Executable {

	/**
	 * constructor
	 * 
	 * @param args command-line arguments
	 */
	public Executable(String[] args) {
	}

	/**
	 * Main entrypoint of Java Job Executable
	 * 
	 * @return return code
	 */
	public int main() {
		// Always reports success; the constructor ignores its arguments.
		return 0;
	}
}
