package MITI.ddl.util;

import MITI.MIRException;
import MITI.messages.MIRDdlScript.MBI_DDLSC;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Reads the text of a script as it is stored (its bytes), for the caller to decode.
 */
public class ScriptTextReader {

	private ScriptTextReader() {
	}

	public static byte[] readScriptText(String path) throws MIRException {
		try {
			return Files.readAllBytes(Paths.get(path));
		} catch (IOException e) {
			throw new MIRException(MBI_DDLSC.ERR_FAILED_LOAD_FILE.getMessage(path), e);
		}
	}
}
