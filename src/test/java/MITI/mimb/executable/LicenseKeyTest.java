/*
 * Writes licence files of growing correctness to the same path in a temporary conf directory. It
 * checks that LicenseKey.isValid and isValidBridge throw MIRException with the exact message of
 * the stage where each file is refused.
 */
package MITI.mimb.executable;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import MITI.MIRException;
import MITI.mimb.executable.oem.OEMCode;
import MITI.util.MachineInfo;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.api.function.Executable;

/**
 * The licence check refuses, with the licence message, every licence file that is missing,
 * unreadable, not a licence, wrong in its content or bound to another host.
 */
class LicenseKeyTest
{
	@TempDir
	Path conf;

	/**
	 * Passes only when check throws MIRException, and compares its message exactly.
	 */
	private static void assertRefused(String message, Executable check)
	{
		assertEquals(message, assertThrows(MIRException.class, check).getMessage());
	}

	/**
	 * Each call overwrites the same mimb.lic, so a File taken from an earlier call sees the later
	 * contents.
	 */
	private File licence(String content) throws Exception
	{
		return Files.writeString(conf.resolve("mimb.lic"), content).toFile();
	}

	@Test
	void invalidLicencesAreRefused() throws Exception
	{
		File missing = conf.resolve("mimb.lic").toFile();
		assertRefused("The license is not set", () -> LicenseKey.isValid(OEMCode.NOT_OEM, missing));
		assertRefused("The license is not set", () -> LicenseKey.isValidBridge(OEMCode.MIMB_WEB, missing, "DbtFile", false));

		// From here on, lic holds text that cannot be read as a licence, then a root element the
		// check refuses, then a License with a negative NamedUsers, and last a License with a
		// software package. The last one is refused with this machine's own host id.
		File lic = licence("not a licence");
		assertRefused("Could not read the license file", () -> LicenseKey.isValid(OEMCode.NOT_OEM, lic));
		licence("<Licence/>");
		assertRefused("The license is invalid", () -> LicenseKey.isValid(OEMCode.NOT_OEM, lic));
		licence("<License><MacAddress>00-00-00-00-00-00</MacAddress><NamedUsers>-2</NamedUsers></License>");
		assertRefused("Invalid number of users: NamedUsers = -2", () -> LicenseKey.isValid(OEMCode.NOT_OEM, lic));
		licence("<License><MacAddress>00-00-00-00-00-00</MacAddress><SoftwarePackages><Package Id='1'/></SoftwarePackages></License>");
		assertRefused("Invalid host: " + MachineInfo.getHostId(), () -> LicenseKey.isValidBridge(OEMCode.NOT_OEM, lic, "DbtFile", false));
	}
}
