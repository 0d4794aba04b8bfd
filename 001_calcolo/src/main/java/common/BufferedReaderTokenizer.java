/*
 * Reads a character stream in pieces ended by an arbitrary delimiter string and returns each piece
 * without the delimiter; readLine is redirected to split on the platform line separator.
 */
package common;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;

public class BufferedReaderTokenizer extends BufferedReader
{
  private static int defaultExpectedLineLength = 80;
  private String lineSeparator;

  public BufferedReaderTokenizer(Reader in)
  {
    super(in);
    lineSeparator = System.getProperty("line.separator");
  }

  public BufferedReaderTokenizer(Reader in, int sz)
  {
    super(in, sz);
    lineSeparator = System.getProperty("line.separator");
  }

  /**
   * Splits only on the exact line.separator sequence, so where it is "\r\n" a lone "\n" stays
   * inside the returned text.
   */
  public String readLine()
    throws IOException
  {
    return readToken(lineSeparator);
  }

  public String readToken(String endToken)
    throws IOException
  {
    StringBuffer buf = new StringBuffer(defaultExpectedLineLength);

    // Holding the reader's lock keeps one token's characters from interleaving with other threads'
    // reads.
    synchronized (lock)
    {
      int eolLength = endToken.length();

      // Pre-read enough characters so the buffer tail can be compared with the token
      for (int i = 1; i < eolLength; i++)
      {
        int c = read();
        if (c == -1)
        {
          return buf.length() > 0 ? buf.toString() : null;
        }

        buf.append((char)c);
      }

      int posInEOL = 0;
      String eol;
      while (true)
      {
        int c = read();
        if (c == -1)
        {
          return buf.length() > 0 ? buf.toString() : null;
        }

        buf.append((char)c);

        eol = buf.toString();
        // buf holds posInEOL + eolLength characters here, so its tail is compared with the whole
        // token: after "ab\r\n" the tail at 2 matches "\r\n" and "ab" is returned.
        if (eol.substring(posInEOL).equals(endToken))
        {
          return eol.substring(0, posInEOL);
        }

        posInEOL++;
      }

    }
  }
}
