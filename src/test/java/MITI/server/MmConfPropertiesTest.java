/*
 * Checks that saving the configuration rewrites only what changed. The comment and M_JAVA_OPTIONS
 * lines stay as they were, the URL value spread over a continuation line becomes one escaped line,
 * and the new password key is appended in encrypted form.
 */
package MITI.server;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Properties;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import MITI.util.Encryption;

class MmConfPropertiesTest
{
	@Test
	void saveRewritesOnlyChangedLines(@TempDir Path dir) throws Exception
	{
		File file = dir.resolve("conf.properties").toFile();
		// The trailing backslash continues M_DB_URL onto the next line, as in any properties file.
		Files.write(file.toPath(), List.of("# database", "M_DB_URL = jdbc:old\\", "   :continued", "M_JAVA_OPTIONS=-Xmx1G"));
		MmConfProperties properties = new MmConfProperties(file);
		properties.setDbConnectionUrl("jdbc:h2:C:\\data\\mm é");
		properties.setDbConnectionPassword("secret");
		properties.save();

		assertEquals(List.of("# database", "M_DB_URL=jdbc:h2:C:\\\\data\\\\mm \\u00e9", "M_JAVA_OPTIONS=-Xmx1G", "M_DB_PASSWORD="
			+ properties.getProperty(MmConfProperties.DB_PASSWORD)), Files.readAllLines(file.toPath(), StandardCharsets.ISO_8859_1));
		Properties read = new Properties();
		try (InputStream in = Files.newInputStream(file.toPath()))
		{
			read.load(in);
		}
		assertEquals("jdbc:h2:C:\\data\\mm é", read.getProperty(MmConfProperties.DB_URL));
		// Loading the file back gives the original URL, and decrypting the stored password gives
		// "secret".
		assertEquals("secret", Encryption.decrypt(read.getProperty(MmConfProperties.DB_PASSWORD)));
	}
}
