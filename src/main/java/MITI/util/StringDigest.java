package MITI.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * A message digest (MD5, SHA-1, SHA-256) fed with bytes and texts, read as a lower-case hex string.
 * <p>
 * Texts are digested as UTF-8. Reading the digest with {@link #toString()} resets it, so the same
 * object can digest the next input.
 */
public final class StringDigest
{
	private final MessageDigest digest;

	private StringDigest(String algorithm)
	{
		try
		{
			digest = MessageDigest.getInstance(algorithm);
		}
		catch (NoSuchAlgorithmException e)
		{
			// every Java platform provides MD5, SHA-1 and SHA-256
			throw new IllegalStateException(e);
		}
	}

	public static StringDigest getMd5()
	{
		return new StringDigest("MD5");
	}

	public static StringDigest getSha1()
	{
		return new StringDigest("SHA-1");
	}

	public static StringDigest getSha256()
	{
		return new StringDigest("SHA-256");
	}

	public StringDigest update(byte[] bytes)
	{
		digest.update(bytes);
		return this;
	}

	public StringDigest update(byte b)
	{
		digest.update(b);
		return this;
	}

	public StringDigest update(CharSequence text)
	{
		digest.update(text.toString().getBytes(StandardCharsets.UTF_8));
		return this;
	}

	/**
	 * The digest of everything given since the last read, as a lower-case hex string; the digest
	 * starts again empty.
	 */
	@Override
	public String toString()
	{
		return Encryption.bytesToHex(digest.digest());
	}
}
