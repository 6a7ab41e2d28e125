/*
 * Writes a list of merge actions as one indented UTF-8 XML tree and reads such a file back into
 * action objects. print places each action's own element under a MergeActions root. parse checks
 * that root name and dispatches each child on its tag. That tag is the simple class name each
 * action uses when printing, and it selects a no-arg instance whose parse fills it.
 */
package MITI.server.services.comparison.merge;

import MITI.MIRException;
import MITI.comparison.complete.SaxErrorHandler;
import MITI.messages.MIRComparisonUtil.CMPU;
import MITI.util.XmlUtil;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Helper class for merge actions serialization into XML.
 */
public class MergeActions
{
	/**
	 * Print merge actions as XML into the given output stream.
	 */
	public static void print(List<MergeAction> actions, OutputStream stream,
			MIRLogger logger) throws Exception
	{
		Document doc;
		DocumentBuilder builder;
		try { builder = XmlUtil.getDocumentBuilder(); }
		catch (ParserConfigurationException e) {
			CMPU.ERR_GENERAL_FAILURE.log(logger, e, e.getMessage());
			// Setup failures are logged and the method returns without writing, so the caller gets
			// an empty stream rather than an exception.
			return;
		}
		doc = builder.newDocument();
		
		Element root = doc.createElement("MergeActions");
		// Under DOM rules, appending a node that already has this parent just moves it to the end,
		// so each action element appears once, in list order.
		for (MergeAction action: actions)
			root.appendChild(action.print(root));
			
		TransformerFactory factory;
		try { factory = TransformerFactory.newInstance(); }
		catch (TransformerFactoryConfigurationError e) {
			CMPU.ERR_GENERAL_FAILURE.log(logger, e, e.getMessage());
			return;
		}
		Transformer transformer = factory.newTransformer();
		transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
		transformer.setOutputProperty(OutputKeys.INDENT, "yes");
		// This namespaced key sets a four-space indent on Apache-derived transformers.
		transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
		// Only the root subtree is serialized; root was never attached to doc.
		transformer.transform(new DOMSource(root), new StreamResult(stream));
	}
	
	public static List<MergeAction> parse(File input) throws MIRException
	{
		List<MergeAction> actions = new ArrayList<MergeAction>();
		try (FileInputStream fis = new FileInputStream(input)) {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// Without namespace awareness, getTagName returns the plain names compared below.
			dbf.setNamespaceAware(false);
			DocumentBuilder db;
			try { db = dbf.newDocumentBuilder(); }
			catch (ParserConfigurationException e) {
				CMPU.ERR_GENERAL_FAILURE.log(e, e.getMessage());
				// A builder setup failure is logged and yields an empty list; try-with-resources
				// still closes the file stream.
				return actions;
			}
			InputSource is = new InputSource(fis);
			// External entities resolve to an empty document
			db.setEntityResolver(new EntityResolver() {
		        @Override
		        public InputSource resolveEntity(String publicId, String systemId) 
		                 throws SAXException, IOException {
		               // Every external entity or DTD reference resolves to a bare XML
		               // declaration, so no outside content is read for it.
		               return new InputSource(new StringReader("<?xml version='1.0' encoding='UTF-8'?>"));
		        }
		    });
			db.setErrorHandler (new SaxErrorHandler());
			Document doc = db.parse(is);
			Element element = doc.getDocumentElement();
			
			// A root other than MergeActions, and any child with an unrecognised tag, are skipped
			// without error.
			if (element.getTagName().equals("MergeActions"))
			{
				for (Element child: XmlUtil.getChildElements(element)) {
					if (child.getTagName().equals(CreateObjectAction.class.getSimpleName()))
					{
						CreateObjectAction action = new CreateObjectAction();
						action.parse(child);
						actions.add(action);
					}
					else if (child.getTagName().equals(CreateReferenceAction.class.getSimpleName()))
					{
						CreateReferenceAction action = new CreateReferenceAction();
						action.parse(child);
						actions.add(action);
					}
					else if (child.getTagName().equals(DeleteObjectAction.class.getSimpleName()))
					{
						DeleteObjectAction action = new DeleteObjectAction();
						action.parse(child);
						actions.add(action);
					}
					else if (child.getTagName().equals(DeleteReferenceAction.class.getSimpleName()))
					{
						DeleteReferenceAction action = new DeleteReferenceAction();
						action.parse(child);
						actions.add(action);
					}
					else if (child.getTagName().equals(SetObjectPropertiesAction.class.getSimpleName()))
					{
						SetObjectPropertiesAction action = new SetObjectPropertiesAction();
						action.parse(child);
						actions.add(action);
					}
				}
			}
		}
		catch (SAXException | IOException e) {
			// Parse and I/O errors, including a missing file, surface as MIRException with the
			// original as cause.
			throw new MIRException(e.getMessage(), e);
		}
		return actions;
	}
}
