/*
 * XORs byte data with a key taken from a code string. Every byte uses the same key, the low 8 bits
 * of the code's hash, and only the first code-length bytes are changed. Since XOR undoes itself,
 * decrypt and encode are the same operation, and applying it twice gives back the input.
 */
package gdx.game.util;

import com.badlogic.gdx.utils.StreamUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

public class DecryptUtil {

	/**
	 * The cast keeps only the low 8 bits of the hash, so every byte is XORed with one fixed value.
	 */
	public final static byte decrypt(String decryptCode, byte b) {
		return (byte) (b ^ decryptCode.hashCode());
	}

	/**
	 * Works in place and returns the same array. With the 11-character code in main and 26 input
	 * bytes, only bytes 0 to 10 change; an empty code changes nothing.
	 */
	public final static byte[] decrypt(String decryptCode, byte[] bytes)
			throws IOException {
		int min = Math.min(decryptCode.length(), bytes.length);
		for (int i = 0; i < min; i++) {
			bytes[i] = decrypt(decryptCode, bytes[i]);
		}
		return bytes;
	}

	public final static InputStream decrypt(String decryptCode,
			InputStream stream, int length) throws IOException {
		// Copies the whole source into memory and closes it, so the caller gets back a separate
		// in-memory stream.
		byte[] bytes = StreamUtils.copyStreamToByteArray(stream, length);
		stream.close();
		bytes = decrypt(decryptCode, bytes);
		ByteArrayInputStream input = new ByteArrayInputStream(bytes);
		return input;
	}

	/**
	 * Same XOR as decrypt, applied to the same leading bytes.
	 */
	public final static byte[] encode(String decryptCode, byte[] bytes)
			throws IOException {
		int min = Math.min(decryptCode.length(), bytes.length);
		for (int i = 0; i < min; i++) {
			bytes[i] = decrypt(decryptCode, bytes[i]);
		}
		return bytes;
	}

	public final static void print(String tag, byte[] bytes, int length) {
		StringBuffer stringBuffer = new StringBuffer();
		for (int i = 0; i < length; i++) {
			stringBuffer.append(bytes[i]).append(" ");
		}
		System.out.println(tag + " : " + stringBuffer.toString());
	}

	/**
	 * Shows the round trip: the second pass brings back the original text, because both passes
	 * share the array and XOR undoes itself.
	 */
	public static void main(String[] args) {
		String s = "abcdefghizklmnopqrstuvwxyz";
		String decryptCode = "decryptCode";
		try {
			byte[] encode = decrypt(decryptCode, s.getBytes());
			byte[] decrypt = decrypt(decryptCode, encode);
			System.out.println(s);
			System.out.println(new String(decrypt));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
