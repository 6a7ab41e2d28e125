package com.sap.sl.sdk.authoring.cms;

import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.framework.IEnterpriseSession;
import com.crystaldecisions.sdk.occa.infostore.IInfoObject;
import com.crystaldecisions.sdk.occa.infostore.IInfoObjects;
import com.crystaldecisions.sdk.occa.infostore.IInfoStore;
import com.crystaldecisions.sdk.occa.infostore.IRemoteFile;
import com.sap.sl.sdk.framework.SlContext;
import com.sap.sl.sdk.framework.SlException;
import com.sap.sl.sdk.framework.SlService;
import com.sap.sl.sdk.framework.cms.CmsSessionService;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Stands in for the Semantic Layer Java SDK's CmsResourceService (com.sap.sl.sdk.authoring.cms):
 * retrieves a published universe (.unx) of the repository into a local folder, through the CMS
 * session of its context (the stand-in of the BI platform SDK, so the CMS stand-in
 * MITI.standin.bo.BoServer). The universe is found by its CMS path, /Universes/FOLDER/.../NAME.unx:
 * the universe root folder Universes (of CI_APPOBJECTS), its sub-folders, and the info object of
 * kind DSL.MetaDataFile named NAME.unx, whose file in the file repository is the universe.
 * <p>
 * The stand-in does not read the binary format of the universe designer: the .unx file holds the
 * universe written in XML, a universe element holding a connection element (attributes name,
 * cuid, database, networkLayer), a dataFoundation element and a businessLayer element (see
 * LocalResourceService). Each part is written to the local folder as a resource file, NAME.cns (the
 * connection shortcut), NAME.dfx (the data foundation, naming its connection) and NAME.blx (the
 * business layer, naming its data foundation), as the SDK leaves them.
 */
public class CmsResourceService implements SlService
{
	private final SlContext context;

	public CmsResourceService(SlContext context)
	{
		this.context = context;
	}

	/**
	 * Retrieves a universe into a local folder.
	 *
	 * @return the path of the business layer (.blx) written
	 */
	public String retrieveUniverse(String cmsPath, String localFolderPath, boolean saveWithSecuredConnection)
	{
		IEnterpriseSession session = context.getService(CmsSessionService.class).getSession();
		if (session == null)
		{
			throw new SlException("No CMS session is set in the context.");
		}
		String[] parts = cmsPath.replaceFirst("^/", "").split("/");
		if (parts.length < 2 || !parts[0].equals("Universes") || !parts[parts.length - 1].toLowerCase().endsWith(".unx"))
		{
			throw new SlException("The CMS path " + cmsPath + " is not the path of a universe (/Universes/.../NAME.unx).");
		}
		try
		{
			IInfoStore infoStore = (IInfoStore) session.getService("InfoStore");
			IInfoObjects found = infoStore.query("SELECT SI_ID FROM CI_APPOBJECTS WHERE SI_KIND='Folder' AND SI_NAME='Universes'");
			for (int i = 1; i < parts.length && !found.isEmpty(); i++)
			{
				boolean universe = i == parts.length - 1;
				found = infoStore.query("SELECT SI_ID, SI_NAME, SI_FILES FROM CI_APPOBJECTS WHERE SI_PARENTID=" + found.get(0).getID()
					+ " AND SI_NAME='" + parts[i].replace("'", "''") + "' AND SI_KIND='" + (universe ? "DSL.MetaDataFile" : "Folder") + "'");
			}
			if (found.isEmpty())
			{
				throw new SlException("The universe " + cmsPath + " cannot be found in the repository.");
			}
			IInfoObject universe = found.get(0);
			IRemoteFile unx = null;
			for (IRemoteFile file : universe.getFiles())
			{
				if (unx == null && file.getName().toLowerCase().endsWith(".unx"))
				{
					unx = file;
				}
			}
			if (unx == null)
			{
				throw new SlException("The universe " + cmsPath + " has no file in the file repository.");
			}
			File folder = new File(localFolderPath);
			Files.createDirectories(folder.toPath());
			File downloaded = File.createTempFile("universe", ".unx", folder);
			try
			{
				unx.download(downloaded.getPath());
				return split(downloaded, folder, parts[parts.length - 1].replaceFirst("(?i)\\.unx$", ""));
			}
			finally
			{
				Files.deleteIfExists(downloaded.toPath());
			}
		}
		catch (SDKException | IOException e)
		{
			throw new SlException("The universe " + cmsPath + " cannot be retrieved: " + e.getMessage(), e);
		}
	}

	/** Writes the parts of a universe as its resource files; the path of the business layer. */
	private static String split(File unx, File folder, String name)
	{
		try
		{
			Element universe = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(unx).getDocumentElement();
			if (!universe.getTagName().equals("universe"))
			{
				throw new SlException("The file of the universe " + name + " is not a universe.");
			}
			Element connection = child(universe, "connection");
			Element dataFoundation = child(universe, "dataFoundation");
			Element businessLayer = child(universe, "businessLayer");
			if (connection == null || dataFoundation == null || businessLayer == null)
			{
				throw new SlException("The universe " + name + " lacks its connection, data foundation or business layer.");
			}
			write(connection, new File(folder, name + ".cns"));
			dataFoundation.setAttribute("connection", name + ".cns");
			write(dataFoundation, new File(folder, name + ".dfx"));
			businessLayer.setAttribute("dataFoundation", name + ".dfx");
			File blx = new File(folder, name + ".blx");
			write(businessLayer, blx);
			return blx.getPath();
		}
		catch (SlException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			throw new SlException("The file of the universe " + name + " cannot be read: " + e.getMessage(), e);
		}
	}

	private static Element child(Element parent, String name)
	{
		for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling())
		{
			if (child instanceof Element && ((Element) child).getTagName().equals(name))
			{
				return (Element) child;
			}
		}
		return null;
	}

	private static void write(Element element, File file) throws Exception
	{
		Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		document.appendChild(document.importNode(element, true));
		Transformer transformer = TransformerFactory.newInstance().newTransformer();
		transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
		transformer.transform(new DOMSource(document), new StreamResult(file));
	}
}
