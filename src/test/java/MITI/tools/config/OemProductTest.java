/*
 * Loads an OemProduct from a conf.properties file and checks edition handling. An edition named in
 * the file that the OEM product does not offer is ignored, and setting one is refused. A valid
 * edition survives save and reload. A file that names no OEM yields no product.
 */
package MITI.tools.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import MITI.server.MmConfProperties;
import MITI.tools.config.OemProduct.Edition;

class OemProductTest
{
	@Test
	void editionMustBeOneOfTheProduct(@TempDir File dir) throws Exception
	{
		File file = new File(dir, "conf.properties");
		// EWP is not among the editions the product "oracle" offers, as the next checks show.
		Files.write(file.toPath(), List.of("M_OEM=oracle", "M_OEM_EDITION=EWP"));
		OemProduct product = OemProduct.load(new MmConfProperties(file));
		// The product "oracle" offers exactly these two editions, in this order.
		assertEquals(List.of(Edition.OEMM, Edition.OMM4OBI), product.getEditions());
		// an edition of another product is not taken
		assertNull(product.getEdition());
		// Setting an edition of another product throws, rather than being ignored as the value
		// read from the file was.
		assertThrows(IllegalArgumentException.class, () -> product.setEdition(Edition.EDG));

		product.setEdition(Edition.OMM4OBI);
		// save writes to the same file that was loaded, so a fresh load sees OMM4OBI.
		product.save();
		assertEquals(Edition.OMM4OBI, OemProduct.load(new MmConfProperties(file)).getEdition());
		// no OEM named: no product
		assertNull(OemProduct.load(new MmConfProperties(new File("sample-installation/conf/conf.properties"))));
	}
}
