/*
 * Prints the file named by the first argument to standard output, reading it through a char buffer
 * one larger than its byte length; a missing file prints nothing.
 */
package com.syrerio.itsrm.install;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

public class Cat {

	public static void main(String[] args) {
		char data[] = null;
		File logFile = new File(args[0]);
		if (logFile.exists() == true) {
			int size = (int)(logFile.length() + 1L);
			data = new char[size];
			try {
				int c = 0;
				InputStreamReader inread = new InputStreamReader(new FileInputStream(logFile));
				while (-1 != (c = inread.read(data))) {
					String tempStr = new String(data, 0, c);
					// println adds a line break after each chunk read, so output can gain extra
					// newlines.
					System.out.println(tempStr);
				}
				inread.close();
			}catch (Exception e) {
				System.out.println(e.toString());
			}		
		}

	}

}
