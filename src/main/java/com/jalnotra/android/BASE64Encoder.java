/*
 * Converts bytes to and from standard Base64 using a 64-character alphabet, with '=' padding, and
 * a newline after every 72 input bytes when encoding. The static block copies the alphabet into a
 * byte table that encode indexes; decode searches the alphabet string instead. Strings are encoded
 * from their default-charset bytes.
 */
package com.jalnotra.android;

public class BASE64Encoder {
	private BASE64Encoder() {
	}

	static String charSet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
	static byte[] encodeData = new byte[64];

	static {
		for (int i = 0; i < 64; ++i) {
			encodeData[i] = (byte) charSet.charAt(i);
		}
	}

	public static String encode(String data) {
		return encode(data.getBytes());
	}

	public static String encode(byte[] data) {
		return encode(data, 0, data.length);
	}

	public static String encode(byte[] data, int off, int len) {
		// Output size is four chars per started group of three bytes plus one newline per full 72
		// input bytes, e.g. len 75 gives (77/3)*4 + 75/72 = 100 + 1 = 101.
		byte[] ret = new byte[(2 + len) / 3 * 4 + len / 72];
		int state = 0;
		int saved = 0;
		int outLen = 0;
		// number of input bytes since the last line break
		int lineLen = 0;
		for (int i = off; i < off + len; i++) {
			int v = data[i];
			// state counts bytes within the current 3-byte group, and saved keeps the previous
			// byte so its low bits join the next char; the masks drop the sign extension of v.
			switch (++state) {
			case 1:
				ret[outLen++] = encodeData[(v >> 2) & 0x3f];
				break;
			case 2:
				ret[outLen++] = encodeData[((saved << 4) & 0x30)| ((v >> 4) & 0xf)];
				break;
			case 3:
				ret[outLen++] = encodeData[((saved << 2) & 0x3c)| ((v >> 6) & 0x3)];
				ret[outLen++] = encodeData[v & 0x3f];
				state = 0;
				break;
			}
			saved = v;
			if (++lineLen >= 72) {
				ret[outLen++] = (byte) '\n';
				lineLen = 0;
			}
		}
		// One leftover byte yields two chars plus "==", two leftover bytes yield three chars plus
		// "=", e.g. the single byte 0x4D encodes as "TQ==".
		switch (state) {
			case 1:
				ret[outLen++] = encodeData[(saved << 4) & 0x30];
				ret[outLen++] = (byte) '=';
				ret[outLen++] = (byte) '=';
				break;
			case 2:
				ret[outLen++] = encodeData[(saved << 2) & 0x3c];
				ret[outLen++] = (byte) '=';
				break;
		}

		return new String(ret);
	}

	public static byte[] decode(String data) {
		// The newlines that encode inserts are dropped first.
		data = data.replace("\n", "");
		// Each four chars give three bytes, less one per trailing '=', so "TQ==" gives 3 - 2 = 1
		// byte.
		int len = (data.length() + 3) / 4 * 3;
		if (data.endsWith("="))
			len--;
		if (data.endsWith("=="))
			len--;

		byte[] ret = new byte[len];
		try {
			int ptr = 0;
			for (int i = 0; i < data.length(); i++) {
				char c = data.charAt(i);
				int code = charSet.indexOf(c);
				// Decoding stops at the first char outside the alphabet, including '=',
				// returning the bytes decoded so far.
				if (code == -1)
					return ret;

				// Each char supplies six bits, split between the byte being finished and the next
				// one; an index past the estimated length ends decoding through the empty catch,
				// keeping the bytes filled so far.
				switch (i % 4) {
				case 0:
					ret[ptr] = (byte) (code << 2);
					break;
				case 1:
					ret[ptr++] |= (byte) ((code >> 4) & 0x3);
					ret[ptr] = (byte) (code << 4);
					break;
				case 2:
					ret[ptr++] |= (byte) ((code >> 2) & 0xf);
					ret[ptr] = (byte) (code << 6);
					break;
				case 3:
					ret[ptr++] |= (byte) (code & 0x3f);
					break;
				}
			}
		} catch (ArrayIndexOutOfBoundsException e) {
		}
		return ret;
	}
}
