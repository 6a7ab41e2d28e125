package MITI.util;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The reversible encryption of the values that the program keeps or hands out, such as the saved
 * bridge passwords and the OEM tokens: AES in CBC mode with a random initialisation vector, which
 * heads the encrypted bytes. A text is encrypted as UTF-8 and its result written in hex.
 */
public final class Encryption
{
	private static final int IV_LENGTH = 16;
	private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
	private static final SecretKeySpec KEY = makeKey("MITI.util.Encryption/saved-values");
	private static final SecureRandom RANDOM = new SecureRandom();
	private static final char[] HEX = "0123456789abcdef".toCharArray();

	private Encryption()
	{
	}

	/**
	 * Encrypts a text.
	 *
	 * @return the encrypted text in hex, or null for a null text
	 */
	public static String encrypt(String text)
	{
		return text == null ? null : bytesToHex(encrypt(text.getBytes(StandardCharsets.UTF_8)));
	}

	/**
	 * Decrypts a text made by {@link #encrypt(String)}.
	 *
	 * @return the clear text, or null for a null text
	 * @throws IllegalArgumentException when the text is not an encrypted value
	 */
	public static String decrypt(String text)
	{
		return text == null ? null : new String(decrypt(hexToBytes(text)), StandardCharsets.UTF_8);
	}

	/**
	 * Encrypts bytes.
	 *
	 * @return the initialisation vector followed by the encrypted bytes
	 */
	public static byte[] encrypt(byte[] data)
	{
		byte[] iv = new byte[IV_LENGTH];
		RANDOM.nextBytes(iv);
		try
		{
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.ENCRYPT_MODE, KEY, new IvParameterSpec(iv));
			byte[] encrypted = cipher.doFinal(data);
			byte[] result = Arrays.copyOf(iv, IV_LENGTH + encrypted.length);
			System.arraycopy(encrypted, 0, result, IV_LENGTH, encrypted.length);
			return result;
		}
		catch (GeneralSecurityException e)
		{
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Decrypts bytes made by {@link #encrypt(byte[])}.
	 *
	 * @throws IllegalArgumentException when the bytes are not an encrypted value
	 */
	public static byte[] decrypt(byte[] data)
	{
		if (data.length < 2 * IV_LENGTH || data.length % IV_LENGTH != 0)
		{
			throw new IllegalArgumentException("Not an encrypted value");
		}
		try
		{
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.DECRYPT_MODE, KEY, new IvParameterSpec(data, 0, IV_LENGTH));
			return cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
		}
		catch (GeneralSecurityException e)
		{
			throw new IllegalArgumentException("Not an encrypted value", e);
		}
	}

	/** Writes bytes as a lower-case hex string. */
	public static String bytesToHex(byte[] bytes)
	{
		char[] chars = new char[bytes.length * 2];
		for (int i = 0; i < bytes.length; i++)
		{
			chars[2 * i] = HEX[(bytes[i] >> 4) & 0xF];
			chars[2 * i + 1] = HEX[bytes[i] & 0xF];
		}
		return new String(chars);
	}

	/**
	 * Reads a hex string (either case) as bytes.
	 *
	 * @throws IllegalArgumentException when the text is not hex
	 */
	public static byte[] hexToBytes(String hex)
	{
		if (hex.length() % 2 != 0)
		{
			throw new IllegalArgumentException("Odd hex length");
		}
		byte[] bytes = new byte[hex.length() / 2];
		for (int i = 0; i < bytes.length; i++)
		{
			int high = Character.digit(hex.charAt(2 * i), 16);
			int low = Character.digit(hex.charAt(2 * i + 1), 16);
			if (high < 0 || low < 0)
			{
				throw new IllegalArgumentException("Not a hex string");
			}
			bytes[i] = (byte) ((high << 4) | low);
		}
		return bytes;
	}

	/**
	 * Writes a long as 8 bytes, most significant first, into an array at an offset.
	 */
	public static void convertLongToBytes(long value, byte[] bytes, int offset)
	{
		for (int i = Long.BYTES - 1; i >= 0; i--)
		{
			bytes[offset + i] = (byte) value;
			value >>>= 8;
		}
	}

	private static SecretKeySpec makeKey(String seed)
	{
		try
		{
			byte[] hash = MessageDigest.getInstance("SHA-256").digest(seed.getBytes(StandardCharsets.UTF_8));
			return new SecretKeySpec(hash, 0, 16, "AES");
		}
		catch (GeneralSecurityException e)
		{
			throw new IllegalStateException(e);
		}
	}
}
