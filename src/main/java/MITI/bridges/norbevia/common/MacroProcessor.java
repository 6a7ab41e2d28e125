/*
 * Macros of a Framework Manager model (text between '#' signs in expressions): each one found is
 * reported through the message given, and a macro whose name (without a leading '$') is a key of
 * the macro values file (Java properties) is replaced by that key's value.
 */
package MITI.bridges.norbevia.common;

import MITI.MIRException;
import MITI.util.log.MIRLogger;
import MITI.util.text.MessageLiteral;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class MacroProcessor
{
	private final Properties values = new Properties();
	private final MessageLiteral detectedMessage;
	private final MIRLogger log;

	/**
	 * Reads the macro values file; an empty path means no values.
	 */
	public MacroProcessor(String macroFilePath, MessageLiteral detectedMessage, MIRLogger log) throws MIRException
	{
		this.detectedMessage = detectedMessage;
		this.log = log;
		if (macroFilePath != null && !macroFilePath.isEmpty())
		{
			try (InputStream in = new FileInputStream(macroFilePath))
			{
				values.load(in);
			}
			catch (IOException e)
			{
				throw new MIRException(e);
			}
		}
	}

	/**
	 * Returns the text with its known macros replaced; unknown macros stay as they are.
	 */
	public String process(String text)
	{
		if (text == null || text.indexOf('#') < 0)
			return text;
		StringBuilder result = new StringBuilder();
		int from = 0;
		int start;
		while ((start = text.indexOf('#', from)) >= 0)
		{
			int end = text.indexOf('#', start + 1);
			if (end < 0)
				break;
			String macro = text.substring(start, end + 1);
			if (log != null)
				detectedMessage.log(log, macro);
			String name = macro.substring(1, macro.length() - 1).trim();
			if (name.startsWith("$"))
				name = name.substring(1);
			result.append(text, from, start).append(values.getProperty(name, macro));
			from = end + 1;
		}
		return result.append(text.substring(from)).toString();
	}
}
