/*
 * Round-trips text and bytes through Encryption, including hex conversion and writing a long into
 * a byte array. It also checks that input not produced by encrypt is refused.
 */
package MITI.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class EncryptionTest
{
	@Test
	void textAndBytesComeBack()
	{
		// The non-ASCII characters make sure the character encoding survives the round trip.
		String secret = "pässword \u2603";
		String encrypted = Encryption.encrypt(secret);
		assertNotEquals(encrypted, Encryption.encrypt(secret), "a random vector makes each result different");
		assertEquals(secret, Encryption.decrypt(encrypted));
		// Decryption accepts the encrypted text in upper case too.
		assertEquals(secret, Encryption.decrypt(encrypted.toUpperCase()));

		byte[] token = new byte[12];
		// The 8 bytes of the long are written big-endian at indexes 2 to 9, so the 12-byte array
		// keeps two zero bytes at each end.
		Encryption.convertLongToBytes(0x0102030405060708L, token, 2);
		assertEquals("000001020304050607080000", Encryption.bytesToHex(token));
		assertArrayEquals(token, Encryption.decrypt(Encryption.hexToBytes(Encryption.bytesToHex(Encryption.encrypt(token)))));
	}

	@Test
	void valuesNotMadeByEncryptAreRefused()
	{
		assertThrows(IllegalArgumentException.class, () -> Encryption.decrypt("plain text"));
		// Well-formed hex is still refused when it did not come from encrypt.
		assertThrows(IllegalArgumentException.class, () -> Encryption.decrypt("00112233445566778899aabbccddeeff00112233445566778899aabbccddeeff"));
	}
}
