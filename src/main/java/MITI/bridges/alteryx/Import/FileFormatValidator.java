package MITI.bridges.alteryx.Import;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/**
 * Tells whether a file is an Alteryx workflow: a workflow, macro or analytic app extension and an
 * XML document whose root element is AlteryxDocument.
 */
public class FileFormatValidator
{
	private static final String[] EXTENSIONS = { ".yxmd", ".yxmc", ".yxwz" };

	private final File file;

	public FileFormatValidator(File file)
	{
		this.file = file;
	}

	public boolean isValid()
	{
		String name = file.getName().toLowerCase();
		boolean known = false;
		for (String extension : EXTENSIONS)
		{
			known |= name.endsWith(extension);
		}
		if (!known || !file.isFile())
		{
			return false;
		}
		XMLInputFactory factory = XMLInputFactory.newInstance();
		factory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
		try (InputStream in = new FileInputStream(file))
		{
			XMLStreamReader reader = factory.createXMLStreamReader(in);
			try
			{
				// only the root element is read
				return reader.nextTag() == XMLStreamReader.START_ELEMENT && "AlteryxDocument".equals(reader.getLocalName());
			}
			finally
			{
				reader.close();
			}
		}
		catch (IOException | XMLStreamException e)
		{
			return false;
		}
	}
}
