/*
 * Stamps a file with a CRC32 checksum, written as 8 uppercase hex digits at byte offset 1712 by
 * default. Each constructor copies the file to this instance's temp file and overwrites the copy's
 * 8-byte hash block with spaces. The setters write the same flag, version and date bytes into both
 * the original and the copy. computeHash then checksums the copy, so the stored hash covers every
 * byte except its own block, and writeHash writes the result into the original. The read methods
 * take fields by character position from the original's first line.
 */
package libreria.gerico.sogei;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.zip.CRC32;

public class HashCodeManagerAltri2 {

	private static String FS = File.separator;
	/**
	 * Path of the original file; each method reopens it by path instead of keeping a handle
	 * between calls.
	 */
	private String fileIn = new String();

	/**
	 * Each instance has its own temp file, so finalizing one instance never deletes the copy that
	 * another is using.
	 */
	private String tempFile = File.createTempFile("hashfile", null).getPath();
	/**
	 * Only the first end - start characters are written, which is 8 for the hash block.
	 */
	private static String SPACES = "                                                                      ";

	/**
	 * Prepares the blanked copy and writes nothing to the original; the temp file is kept so
	 * computeHash can be called later, and finalize deletes it.
	 */
	public HashCodeManagerAltri2(String inp)
			throws Throwable {
		// The hash block covers offsets start to end - 1, which is eight bytes.
		int start = 1712;
		int end = 1720;
		RandomAccessFile fo = null;
		fileIn = inp;
		copyInto(fileIn, tempFile);
		try {
			fo = new RandomAccessFile(tempFile, "rw");
			fo.seek(start);
			fo.writeBytes(SPACES.substring(0, end - start));
			fo.close();

		} catch (Throwable th) {
			th.printStackTrace();
			try {
				fo.close();
				throw th;
			} catch (Throwable tth) {
				throw tth;
			}
		}

	}

	// This constructor creates a copy of the file to sign (with
	// spaces in the reserved block) stored in "tempFile", then
	// writes the HashCode of the copy in the original file,
	// starting from the given position (1712 if x is 0).
	public HashCodeManagerAltri2(String inp, int x)
			throws Throwable {
		int start = 1712;
		int end = 1720;
		// Example: x = 2000 blanks and writes offsets 2000 to 2007, while x = 0 keeps 1712 to
		// 1719.
		if (x != 0) {
			start = x;
			end = x + 8;
		}
		RandomAccessFile fo = null;
		fileIn = inp;
		if (copyInto(fileIn, tempFile) != 0) {
			throw new IOException("Cannot copy " + fileIn + " to " + tempFile);
		}
		try {
			fo = new RandomAccessFile(tempFile, "rw");
			fo.seek(start);
			fo.writeBytes(SPACES.substring(0, end - start));
			// RandomAccessFile writes are not buffered, so the blank bytes are already in the copy
			// when computeHash reads it while fo is still open. writeHash then fills the same
			// offset in the original.
			writeHash(computeHash(), start);
			fo.close();

		} catch (Throwable th) {
			th.printStackTrace();
			try {
				fo.close();
				throw th;
			} catch (Throwable tth) {
				throw tth;
			}
		}

		// The copy is removed once the hash is written, so a later computeHash call on this
		// instance finds no file and returns an empty string.
		new File(tempFile).delete();

	}

	public HashCodeManagerAltri2(String inp, int x, int z)
			throws Throwable {
		RandomAccessFile fo = null;
		int start = 1712;
		int end = 1720;
		fileIn = inp;
		if (copyInto(fileIn, tempFile) != 0) {
			throw new IOException("Cannot copy " + fileIn + " to " + tempFile);
		}
		try {
			fo = new RandomAccessFile(tempFile, "rw");
			fo.seek(start);
			fo.writeBytes(SPACES.substring(0, end - start));
			// The copy is closed before the setters open it again by path.
			fo.close();
			setFlagInternet(x);
			setFlagCompilazione(z);
			// The flags go into both files before computeHash runs, so the new hash covers their
			// new values; hashing first would leave the written flags out of it.
			setHashFlag(true);
			writeHash(computeHash());

		} catch (Throwable th) {
			th.printStackTrace();
			try {
				fo.close();
				throw th;
			} catch (Throwable tth) {
				throw tth;
			}
		}

		new File(tempFile).delete();

	}

	// This constructor with the parameters (fileIn, flagInternet,
	// flagCompilazione, NumeroVersione, DataVersione) blanks the hash
	// code block; the DataVersione, the NumeroVersione and the flags
	// are renewed with the data passed and a new HashCode is written.
	public HashCodeManagerAltri2(String inp, int x, int z, String nVersione,
			String data) throws Throwable {
		int start = 1712;
		int end = 1720;
		RandomAccessFile fo = null;
		fileIn = inp;
		if (copyInto(fileIn, tempFile) != 0) {
			throw new IOException("Cannot copy " + fileIn + " to " + tempFile);
		}
		try {
			fo = new RandomAccessFile(tempFile, "rw");

			fo.seek(start);
			fo.writeBytes(SPACES.substring(0, end - start));
			fo.close();

			// The version and date fields are written to both files after the blanking and before
			// hashing, so the stored hash covers their new bytes.
			setDataVersione(data);
			setNumeroVersione(nVersione);
			// Update Hash flag
			setHashFlag(true);
			setFlagInternet(x);
			setFlagCompilazione(z);
			writeHash(computeHash());
		} catch (Throwable th) {
			th.printStackTrace();
			try {
				fo.close();
				throw th;
			} catch (Throwable tth) {
				throw tth;
			}
		}

		new File(tempFile).delete();

	}

	/**
	 * Returns the CRC32 of the temp copy as exactly 8 uppercase hex digits with leading zeros: a
	 * checksum of 0x1A2B3C gives "1A2B3C", padded to "001A2B3C". Returns an empty string if the
	 * copy cannot be opened, read or closed.
	 */
	public String computeHash() {
		String zeros = new String("");
		zeros = "0000000000";
		String hValue = "";
		File file = new File(tempFile);
		CRC32 chk = new CRC32();
		byte[] byteBuf = new byte[65335];
		// The length is taken once before reading, and the loop counts the bytes read against it.
		int fileLen = (int) file.length();
		int toReadorWrite = 0;

		FileInputStream fis = null;
		try {
			fis = new FileInputStream(file);
		} catch (IOException ie) {
			ie.printStackTrace();
			return "";
		}
		// Reads the file in blocks till the end.
		int hasRead = 0;
		chk.reset();
		// Update CRC32 checksum
		while (hasRead < fileLen) {
			try {
				toReadorWrite = fis.read(byteBuf, 0, 65335);
				hasRead += toReadorWrite;
				// A chunk that would push the count past the length taken at the start is left out
				// of the checksum.
				if (hasRead <= fileLen) {
					chk.update(byteBuf, 0, toReadorWrite);
				}
			} catch (IOException ie) {
				ie.printStackTrace();
				return "";
			}
		}
		try {
			fis.close();

		} catch (IOException excC) {
			excC.printStackTrace();
			return "";
		}
		long hashCode = chk.getValue();
		hValue = (Long.toHexString(hashCode)).toUpperCase();
		if (hValue.length() < 8) {
			hValue = zeros.substring(0, 8 - hValue.length()) + hValue;
		}

		return (hValue);
	}

	// Use this method to get the path on Mac O.S. Example:
	// convertPath("/Dir1/Dir2/file.txt") is converted to
	// "Dir1:Dir2:file.txt"
	private String convertPath(String path) {
		String finalPath = new String(path);
		// If Mac system change the file separator to ":"
		String sysPlatform = System.getProperty("os.name");
		if (sysPlatform.regionMatches(true, 0, "mac", 0, 3)) {
			finalPath = path.replace(FS.charAt(0), ':').substring(1);
		}
		return finalPath;
	}

	/**
	 * Copies input to output in chunks of up to 65335 bytes. Returns 0 on success and -1 if a
	 * stream cannot be opened, read, written or closed; the constructors that check the result
	 * turn -1 into an IOException.
	 */
	private int copyInto(String input, String output) {
		byte[] byteBuf = new byte[65335];
		File fileI = new File(input);
		File fileO = new File(output);
		// No need to check if file exists or not.
		// If the file doesn't exist an excepton
		// is thrown.
		int fileLen = (int) fileI.length();
		int hasRead = 0;
		FileInputStream fis = null;
		FileOutputStream fos = null;
		int toRead = 0;

		// Open streams
		try {
			fis = new FileInputStream(fileI);
			fos = new FileOutputStream(fileO);
		} catch (IOException ioExc) {
			return -1;
		}

		// Copy input in output file
		while (hasRead < fileLen) {
			try {
				toRead = fis.read(byteBuf, 0, 65335);
				hasRead += toRead;
				if (hasRead <= fileLen) {
					fos.write(byteBuf, 0, toRead);
				}
			} catch (IOException ioE) {
				return -1;
			}
		}

		// Close streams
		try {
			fis.close();
			fos.close();
		} catch (IOException ioE) {
			return -1;
		}

		return 0;

	}

	/**
	 * Deletes the temp copy when the instance is collected; this is the only cleanup for the
	 * single-argument constructor, which keeps its copy.
	 */
	public void finalize() {
		File f = new File(tempFile);
		f.delete();
	}

	/**
	 * Returns true only when the character at 1711 is "1", the value setHashFlag(true) writes.
	 * RandomAccessFile.readLine maps each byte to one char, so the index equals the byte offset,
	 * but the field must lie on the first line. A shorter first line, an empty file or an I/O
	 * error gives false after printing the stack trace.
	 */
	public boolean getHashFlag() throws Throwable {

		int start = 0;
		int end = 0;
		String hashF = new String();
		start = 1711;
		end = 1712;
		RandomAccessFile fi = null;
		boolean check = false;
		try {
			fi = new RandomAccessFile(fileIn, "r");
			hashF = fi.readLine().substring(start, end);
			if (hashF.equals("1")) {
				check = true;
			}
			fi.close();

		} catch (Throwable th) {
			th.printStackTrace();
			try {
				fi.close();
			} catch (Throwable tth) {
			}
		}

		return (check);
	}

	/**
	 * Returns the one character at 1787 that setFlagCompilazione writes, or an empty string on any
	 * failure.
	 */
	public String readFlagCompilazione() {
		int start = 0;
		int end = 0;
		String f = new String();
		f = "";
		start = 1787;
		end = 1788;
		RandomAccessFile fi = null;
		try {
			fi = new RandomAccessFile(fileIn, "r");
			f = fi.readLine().substring(start, end);
			fi.close();

		} catch (Throwable th) {
			th.printStackTrace();
			try {
				fi.close();
			} catch (Throwable tth) {
			}
			f = "";
		}
		return f;
	}

	/**
	 * Returns the one character at 1786 that setFlagInternet writes, or an empty string on any
	 * failure.
	 */
	public String readFlagInternet() {
		int start = 0;
		int end = 0;
		String f = new String();
		f = "";
		start = 1786;
		end = 1787;
		RandomAccessFile fi = null;
		try {
			fi = new RandomAccessFile(fileIn, "r");
			f = fi.readLine().substring(start, end);
			fi.close();

		} catch (Throwable th) {
			th.printStackTrace();
			try {
				fi.close();
			} catch (Throwable tth) {
			}
			f = "";
		}
		return f;
	}

	/**
	 * Returns the 8 characters from 1712 to 1719 that writeHash fills by default, or an empty
	 * string if the first line is too short or reading fails.
	 */
	public String readHash() {
		int start = 0;
		int end = 0;
		String hash = new String();
		hash = "";
		start = 1712;
		end = 1720;
		RandomAccessFile fi = null;
		try {
			fi = new RandomAccessFile(fileIn, "r");
			hash = fi.readLine().substring(start, end);
			fi.close();
		} catch (Throwable th) {
			th.printStackTrace();
			try {
				fi.close();
			} catch (Throwable tth) {
			}
			hash = "";
		}
		return hash;
	}

	/**
	 * Writes the date from offset 1703 in both files, one byte per character; it stays clear of
	 * the hash flag at 1711 only if it has at most 8 characters. Errors are printed, not thrown.
	 */
	public void setDataVersione(String dataVersione) {
		String line = new String();

		int nline = 0;
		nline = 0;
		RandomAccessFile fi = null;
		RandomAccessFile fi2 = null;

		try {
			fi = new RandomAccessFile(fileIn, "rw");
			fi2 = new RandomAccessFile(tempFile, "rw");
			line = fi.readLine();
			nline = 1703;
			fi.seek(nline);
			fi2.seek(nline);
			fi.writeBytes(dataVersione);
			fi2.writeBytes(dataVersione);
			fi.close();
			fi2.close();

		} catch (Throwable th) {
			th.printStackTrace();

			try {
				fi.close();
				fi2.close();
			} catch (Throwable tth) {
			}
		}
	}

	/**
	 * Writes "1" at 1787 when fl is 1 and "0" for any other value, in both the original and the
	 * copy, so the next computeHash includes the new value.
	 */
	public void setFlagCompilazione(int fl) {
		String line = new String();
		int nline = 0;
		nline = 0;
		// getting the flagCompilazione position
		RandomAccessFile fi = null;
		RandomAccessFile fi2 = null;

		try {
			fi = new RandomAccessFile(fileIn, "rw");
			fi2 = new RandomAccessFile(tempFile, "rw");
			line = fi.readLine();
			nline = 1787;
			fi.seek(nline);
			fi2.seek(nline);
			if (fl == 1) {
				fi.writeBytes("1");
				fi2.writeBytes("1");
			} else {
				fi.writeBytes("0");
				fi2.writeBytes("0");
			}
			fi.close();
			fi2.close();

		} catch (Throwable th) {
			th.printStackTrace();
			try {
				fi.close();
				fi2.close();
			} catch (Throwable tth) {
			}
		}
	}

	/**
	 * Writes "1" at 1786 when fl is 1 and "0" for any other value, in both files, so the next hash
	 * covers it.
	 */
	public void setFlagInternet(int fl) {
		String line = new String();
		int nline = 0;
		nline = 0;
		// getting the flagInternet position
		RandomAccessFile fi = null;
		RandomAccessFile fi2 = null;

		try {
			fi = new RandomAccessFile(fileIn, "rw");
			fi2 = new RandomAccessFile(tempFile, "rw");
			line = fi.readLine();
			nline = 1786;
			fi.seek(nline);
			fi2.seek(nline);
			if (fl == 1) {
				fi.writeBytes("1");
				fi2.writeBytes("1");
			} else {
				fi.writeBytes("0");
				fi2.writeBytes("0");
			}
			fi.close();
			fi2.close();

		} catch (Throwable th) {
			th.printStackTrace();
			try {
				fi.close();
				fi2.close();
			} catch (Throwable tth) {
			}
		}
	}

	/**
	 * true writes "1" and false writes a space at offset 1711 in both files, just before the hash
	 * block.
	 */
	public void setHashFlag(boolean fl) {
		int start = 0;
		start = 1711;
		RandomAccessFile fi = null;
		RandomAccessFile fo = null;

		try {
			fi = new RandomAccessFile(tempFile, "rw");
			fo = new RandomAccessFile(fileIn, "rw");
			fi.seek(start);
			fo.seek(start);

			if (fl) {
				fo.writeBytes("1");
				fi.writeBytes("1");
			} else {
				fo.writeBytes(" ");
				fi.writeBytes(" ");
			}
			fo.close();
			fi.close();

		} catch (Throwable th) {
			th.printStackTrace();
			try {
				fi.close();
				fo.close();
			} catch (Throwable tth) {
			}
		}
	}

	/**
	 * Writes the version from offset 1697 in both files; it stays clear of the date at 1703 only
	 * if it has at most 6 characters. Errors are printed, not thrown.
	 */
	public void setNumeroVersione(String numeroVersione) {
		String line = new String();

		int nline = 0;
		nline = 0;
		RandomAccessFile fi = null;
		RandomAccessFile fi2 = null;

		try {
			fi = new RandomAccessFile(fileIn, "rw");
			fi2 = new RandomAccessFile(tempFile, "rw");
			line = fi.readLine();
			nline = 1697;
			fi.seek(nline);
			fi2.seek(nline);
			fi.writeBytes(numeroVersione);
			fi2.writeBytes(numeroVersione);
			fi.close();
			fi2.close();

		} catch (Throwable th) {
			th.printStackTrace();

			try {
				fi.close();
				fi2.close();
			} catch (Throwable tth) {
			}
		}
	}

	/**
	 * Writes hCode into the original only, from 1712, while the copy keeps its blank block, so the
	 * hash never checksums its own bytes. Failures are printed, not thrown.
	 */
	public void writeHash(String hCode) throws Throwable {

		int start = 0;
		start = 1712;

		RandomAccessFile fi = null;
		try {
			fi = new RandomAccessFile(fileIn, "rw");
			fi.readLine();
			fi.seek(start);
			fi.writeBytes(hCode);

			fi.close();

		} catch (Throwable th) {
			th.printStackTrace();
			try {
				fi.close();
			} catch (Throwable tth) {
			}
		}

	}

	// Write the hCode starting from "start" position.
	public void writeHash(String hCode, int start) throws Throwable {

		RandomAccessFile fi = null;
		try {
			fi = new RandomAccessFile(fileIn, "rw");
			fi.readLine();
			// When called from the two-argument constructor, start matches the offset that was
			// blanked in the copy.
			fi.seek(start);
			fi.writeBytes(hCode);
			fi.close();

		} catch (Throwable th) {
			th.printStackTrace();
			try {
				fi.close();
			} catch (Throwable tth) {
			}
		}

	}

}
