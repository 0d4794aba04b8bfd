/*
 * Exercises small text and collection helpers: trimming, digit and case checks, comparison, buffer
 * replace and insert, a tokenizer that keeps empty fields, sorted insertion into a vector and
 * byte-to-char decoding.
 */
package libreria.util;

import static org.junit.Assert.*;

import java.nio.charset.Charset;

import org.junit.Test;

public class MyStringTest {

	@Test
	public void stringhe() {
		// Removes every leading and trailing slash but keeps the inner one.
		assertEquals("a/b", new MyString("//a/b/").trim("/"));
		assertTrue(MyString.isDigit("0123"));
		assertFalse(MyString.isDigit("01a"));
		// An empty string does not count as digits.
		assertFalse(MyString.isDigit(""));
		assertTrue(new MyString("Windows XP").startsWithIgnoreCase("windows"));
		assertFalse(new MyString("Win").startsWithIgnoreCase("windows"));
		// The result is negative even though 'a' comes after 'A' by char value.
		assertTrue(MyString.compare("abc", "ABD") < 0);
		assertEquals("c:/a/b/c", new MyStringBuffer("c:\\a\\b\\c").replace("\\", "/").toString());
		// A replacement that contains the searched text is not searched again, so "aXa" gives
		// "aXXa".
		assertEquals("aXXa", new MyStringBuffer("aXa").replace("X", "XX").toString());
		assertEquals("ABxC", new MyStringBuffer("ABC").insert(2, "x").toString());
	}

	/** Empty fields keep their place, as in the '*'-separated archive records. */
	@Test
	public void tokenizerConCampiVuoti() {
		MyStringTokenizer t = new MyStringTokenizer("CF**A*", "*");
		// A trailing separator yields a trailing empty token.
		assertArrayEquals(new String[] {"CF", "", "A", ""}, t.getTokens());
		assertEquals("A", t.getTokenAt(2));
		// Asking past the last token returns null, with no exception.
		assertNull(t.getTokenAt(4));
		// Every character of the delimiter string acts as a separator.
		assertArrayEquals(new String[] {"a", "b", "c"}, new MyStringTokenizer("a,b;c", ",;").getTokens());
	}

	@Test
	public void vettoreOrdinatoConComparator() {
		MyVector v = new MyVector();
		// With no import for it, Comparator resolves to the type in this package.
		Comparator c = new Comparator() {
			public int compare(Object a, Object b) {
				return MyString.compare((String)a, (String)b);
			}
		};
		v.addElementSorted("b", c);
		v.addElementSorted("a", c);
		v.addElementSorted("c", c);
		assertEquals("[a, b, c]", v.toString());
	}

	@Test
	public void byteToCharDecodificaETroncaSuErrore() {
		byte[] b = "ciao mondo".getBytes(Charset.defaultCharset());
		// Offset 5 and length 5 pick out "mondo".
		assertEquals("mondo", new String(MyArray.byteToChar(b, 5, 5)));
		// Under UTF-8 the invalid byte 0xff ends decoding, so the 'c' after it is lost.
		if (Charset.defaultCharset().name().equals("UTF-8"))
			assertEquals("ab", new String(MyArray.byteToChar(new byte[] {'a', 'b', (byte)0xff, 'c'})));
	}
}
