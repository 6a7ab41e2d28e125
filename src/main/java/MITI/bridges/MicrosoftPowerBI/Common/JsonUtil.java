package MITI.bridges.MicrosoftPowerBI.Common;

import MITI.MIRException;
import MITI.messages.MIRMicrosoftPowerBI.MBI_PWBI;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.nio.charset.Charset;
import java.nio.file.Files;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

/**
 * This is a JSON utility wrapper.
 * 
 */
public class JsonUtil {

	/**
	 * Parse the given temporary JSON file to a JSONObject instance and delete the file afterwards.
	 * The instance might be null if the file is empty or does not contain a JSON object.
	 * @param tmpFile the temporary file to read from
	 * @param charset the target character set
	 * @param url a URL to include on an error message
	 * @throws MIRException in case some error occurred while reading or deleting the given file
	 */
	@SuppressWarnings("resource")
	public static JSONObject parseJsonTemporaryFile(File tmpFile, Charset charset, String url) throws MIRException {
		JSONParser parser = new JSONParser();
		JSONObject json = null;

		Reader inputReader = null;

		// A missing or empty file returns null without being read, and it is not deleted.
		if (tmpFile.exists() && tmpFile.length() > 0) {
			try {
				inputReader = new InputStreamReader(new FileInputStream(tmpFile), charset);
				Object data = parser.parse(inputReader);
				// A valid JSON array or scalar is not an error here; it yields null.
				if (data instanceof JSONObject) {
					json = (JSONObject) data;
				}
			} catch (IOException | ParseException pe) {
				// Unlike parseJson, read and parse errors are thrown, with the URL in the message.
				throw new MIRException(MBI_PWBI.ERROR_PARSING_RESPONSE_FROM_URL.getMessage(url, pe.getMessage()), pe);
			} finally {
				if (inputReader != null) {
					try {
						inputReader.close();
					} catch (IOException ie) {
					}
				}
				// This runs in finally after the reader is closed, so the file is deleted whether
				// or not parsing succeeded. A failed delete throws and replaces any parse
				// exception in flight.
				cleanup(tmpFile);
			}
		}

		return json;
	}

	/**
	 * Delete the temporary file.
	 * @param tmpFile the temporary file or null
	 * @throws MIRException in case some error occurred while deleting the temporary file.
	 */
	private static void cleanup(File tmpFile) throws MIRException {
		// A null file is ignored. A file that is already gone makes Files.delete throw, and that
		// is reported as a MIRException.
		if(tmpFile != null) {
			try {
				Files.delete(tmpFile.toPath());
			} catch (IOException ie) {
				throw new MIRException(ie.getMessage(), ie);
			} 
		}
	}

	/**
	 * Parse the given file to a JSONObject instance. The instance might be null if an error
	 * occurred while parsing.
	 * @param file the file to read from
	 * @param charset the target character set
	 * @param logger a MIR logger instance
	 */
	public static JSONObject parseJson(File file, Charset charset, MIRLogger logger) {
		JSONObject json = null;

		InputStream inputStream = null;
		// A missing or empty file returns null. The file is never deleted here.
		if (file.exists() && (file.length() > 0)) {
			try {
				inputStream = new FileInputStream(file);
				json = parseJson(inputStream, charset, logger);
			}
			catch (FileNotFoundException e) {
				// Open failures are logged at debug level and return null instead of throwing.
				BLIB.DBG_DEBUG.log(logger, e, e.getMessage());
			}
			finally {
				if (inputStream != null) {
					try {
						inputStream.close();
					} catch (IOException e) {
					}
				}
			}
		}

		return json;
	}

	/**
	 * Parse the given input stream to a JSONObject instance. The instance might be null if an error
	 * occurred while parsing.
	 * @param stream the stream to read from
	 * @param charset the target character set
	 * @param logger a MIR logger instance
	 */
	public static JSONObject parseJson(InputStream stream, Charset charset, MIRLogger logger) {
		JSONObject json = null;

		InputStreamReader isr = null;
		try {
			isr = new InputStreamReader(stream, charset);
			json = parseJson(isr, logger);
		}
		finally {
			if (isr != null) {
				try {
					// Closing the reader also closes the caller's stream, so the stream cannot be
					// reused afterwards.
					isr.close();
				} catch (IOException e) {
				}
			}
		}

		return json;
	}

	/**
	 * Parse the given reader to a JSONObject instance. The instance might be null if input
	 * couldn't be read or parsed.
	 * @param reader the reader to read from
	 * @param logger a MIR logger instance
	 */
	private static JSONObject parseJson(Reader reader, MIRLogger logger) {
		JSONParser parser = new JSONParser();
		JSONObject json = null;

		try {
			Object data = parser.parse(reader);
			// Non-object top-level JSON yields null just like a parse error, so callers cannot
			// tell the two apart.
			if (data instanceof JSONObject) {
				json = (JSONObject) data;
			}
		} 
		catch (IOException | ParseException e) {
			BLIB.DBG_DEBUG.log(logger, e, e.getMessage());
		}

		return json;
	}

	/**
	 * Parse the given reader to a JSONArray instance. The instance might be null if input
	 * couldn't be read or parsed.
	 * @param reader the reader to read from
	 * @param logger a MIR logger instance
	 */
	private static JSONArray parseJsonArray(Reader reader, MIRLogger logger) {
		JSONParser parser = new JSONParser();
		JSONArray json = null;

		try {
			Object data = parser.parse(reader);
			// Non-array top-level JSON yields null just like a parse error.
			if (data instanceof JSONArray) {
				json = (JSONArray) data;
			}
		} 
		catch (IOException | ParseException e) {
			BLIB.DBG_DEBUG.log(logger, e, e.getMessage());
		}

		return json;
	}

	/**
	 * Parse the given input to a JSONObject instance. The instance might be null if an error
	 * occurred while parsing.
	 * @param input the input to read from
	 * @param logger a MIR logger instance
	 */
	public static JSONObject parseJson(String input, MIRLogger logger) {
		StringReader sr = null;
		JSONObject json = null;
		try {
			sr = new StringReader(input);
			json = parseJson(sr, logger);
		}
		finally {
			if (sr != null) {
				sr.close();
			}
		}

		return json;
	}

	/**
	 * Parse the given input to a JSONArray instance. The instance might be null if an error
	 * occurred while parsing.
	 * @param input the input to read from
	 * @param logger a MIR logger instance
	 */
	public static JSONArray parseJsonArray(String input, MIRLogger logger) {
		StringReader sr = null;
		JSONArray json = null;
		try {
			sr = new StringReader(input);
			json = parseJsonArray(sr, logger);
		}
		finally {
			if (sr != null) {
				sr.close();
			}
		}

		return json;
	}

	/**
	 * Closes the given stream. Returns null on a read error, a parse error or a non-array top
	 * level.
	 */
	public static JSONArray parseJsonArray(InputStream stream, Charset charset, MIRLogger logger) {
		JSONArray json = null;

		InputStreamReader isr = null;
		try {
			isr = new InputStreamReader(stream, charset);
			json = parseJsonArray(isr, logger);
		}
		finally {
			if (isr != null) {
				try {
					isr.close();
				} catch (IOException e) {
				}
			}
		}

		return json;
	}

	/**
	 * A missing or empty file returns null. Open failures are logged at debug level rather than
	 * thrown.
	 */
	public static JSONArray parseJsonArray(File file, Charset charset, MIRLogger logger) {
		JSONArray json = null;

		InputStream inputStream = null;
		if (file.exists() && (file.length() > 0)) {
			try {
				inputStream = new FileInputStream(file);
				json = parseJsonArray(inputStream, charset, logger);
			}
			catch (FileNotFoundException e) {
				BLIB.DBG_DEBUG.log(logger, e, e.getMessage());
			}
			finally {
				if (inputStream != null) {
					try {
						inputStream.close();
					} catch (IOException e) {
					}
				}
			}
		}

		return json;
	}
}
