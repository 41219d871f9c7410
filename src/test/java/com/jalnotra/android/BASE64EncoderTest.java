/*
 * Checks that BASE64Encoder round-trips inputs whose lengths leave remainders 0, 1 and 2 modulo 3,
 * and that it breaks the line after 72 input bytes.
 */
package com.jalnotra.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BASE64EncoderTest {

	@Test
	public void encodesAndDecodesEveryRemainder() {
		String[][] pairs = { { "abc", "YWJj" }, { "abcd", "YWJjZA==" }, { "abcde", "YWJjZGU=" } };
		for (String[] pair : pairs) {
			assertEquals(pair[1], BASE64Encoder.encode(pair[0]));
			assertEquals(pair[0], new String(BASE64Encoder.decode(pair[1])));
		}
	}

	@Test
	public void breaksLineAfterSeventyTwoInputBytes() {
		byte[] data = new byte[75];
		for (int i = 0; i < data.length; i++)
			data[i] = (byte) (i + 1);
		String encoded = BASE64Encoder.encode(data);
		// 72 bytes encode to 96 characters, so the first newline falls at index 96. All 75 bytes
		// give 100 characters plus that one newline, 101 in all.
		assertEquals(96, encoded.indexOf('\n'));
		assertEquals(101, encoded.length());
		assertArrayEquals(data, BASE64Encoder.decode(encoded));
	}
}
