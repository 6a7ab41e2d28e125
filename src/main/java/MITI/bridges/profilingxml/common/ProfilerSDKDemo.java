package MITI.bridges.profilingxml.common;

import MITI.MIRException;
import MITI.messages.MIRProfiler.PRFLR;
import MITI.messages.MIRProfilerPartnerSDK.PPSDK;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRModel;
import MITI.sdk.mix.MIRMixCache;
import MITI.sdk.profiles.ProfileLink;
import MITI.sdk.profiles.ProfiledAttribute;
import MITI.sdk.profiles.ProfiledObject;
import MITI.sdk.profiles.Profiler;
import MITI.sdk.profiles.ProfilerFactory;
import MITI.util.XmlUtil;
import MITI.util.csv.SimpleCsvOptions;
import MITI.util.csv.SimpleCsvWriter;
import MITI.util.file.FileUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Writes a model (or a directory structure and the models of its contents) as the MIR profile of
 * its tool shows it, walking it with the profiler of the MIR SDK: each object as the entity of the
 * profile it is, with its properties, under the object it belongs to, and its other links
 * (references, lineage, stitching) to the objects they lead to.
 * <p>
 * In XML (one file), the objects nest:
 *
 * <pre>
 * &lt;Profile name="..." id="49"&gt;
 *   &lt;Object id="1" entity="Database" name="sales"&gt;
 *     &lt;Property name="Name"&gt;sales&lt;/Property&gt;
 *     &lt;Object id="2" entity="Schema" name="shop"&gt; ... &lt;/Object&gt;
 *     &lt;Link type="REFERENCE" target="7"/&gt;
 *   &lt;/Object&gt;
 * &lt;/Profile&gt;
 * </pre>
 *
 * In CSV, a directory holds a file per entity (its objects: Id, Parent, Name, then its properties)
 * and Links.csv (Type, Source, Target). The ids are numbers, or with the profiled object identity
 * option the identities the profiler gives the objects.
 */
public class ProfilerSDKDemo
{
	private boolean useProfiledObjectIdentity = false;
	private boolean useCSVFormat = false;
	private boolean useNewProfiler = false;
	private int profilerCacheSize = 10;
	private Profiler profiler = null;
	private final Map<ProfiledObject, String> ids = new HashMap<>();

	public void setUseProfiledObjectIdentity(boolean useProfiledObjectIdentity)
	{
		this.useProfiledObjectIdentity = useProfiledObjectIdentity;
	}

	public void setUseCSVFormat(boolean useCSVFormat)
	{
		this.useCSVFormat = useCSVFormat;
	}

	/**
	 * The multi-model walk of the profiler, which keeps the models of the contents loaded only while
	 * they are walked (the profiler of the MIR SDK walks so in any case).
	 */
	public void setUseNewProfiler(boolean useNewProfiler)
	{
		this.useNewProfiler = useNewProfiler;
	}

	/**
	 * The number of models of a multi-model that the walk keeps loaded.
	 */
	public void setProfilerCacheSize(int profilerCacheSize)
	{
		this.profilerCacheSize = profilerCacheSize;
	}

	private String getId(ProfiledObject object) throws MIRException
	{
		String id = ids.get(object);
		if (id == null)
		{
			id = useProfiledObjectIdentity ? profiler.getProfiledObjectIdentity(object) : Integer.toString(ids.size() + 1);
			ids.put(object, id);
		}
		return id;
	}

	private static String getName(ProfiledObject object)
	{
		return object.getObjectDefinition().getObjectName();
	}

	/**
	 * Writes the model in its profile: to the file in XML, or in CSV to the directory the file
	 * names.
	 */
	public void processModel(MIRModel model, MIRMixCache cache, File file) throws MIRException
	{
		BLIB.DBG_DEBUG.log("Profiler walk: " + (useNewProfiler ? "multi-model" : "model") + ", " + profilerCacheSize + " models kept loaded");
		PPSDK.DBG_LOADING_MODEL.log(model.getName());
		profiler = ProfilerFactory.create(model, cache);
		ProfiledObject root = profiler.getRootObject();
		if (root == null)
		{
			throw new MIRException(PRFLR.ERR_MODEL_NOT_IN_PROFILE.getMessage(model.getName()));
		}
		if (useCSVFormat)
		{
			writeCsv(root, file);
		}
		else
		{
			writeXml(root, file);
		}
		PPSDK.DBG_MEMORY_USED.log((Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()) / (1024 * 1024));
	}

	private void writeXml(ProfiledObject root, File file) throws MIRException
	{
		Document document;
		try
		{
			document = XmlUtil.getDocumentBuilder().newDocument();
		}
		catch (Exception e)
		{
			throw new MIRException(BLIB.ERR_OPERATION_FAILED.getMessage(e.toString()), e);
		}
		Element profile = XmlUtil.appendNewElement(document, null, "Profile");
		profile.setAttribute("name", profiler.getRootProfile() == null ? "" : profiler.getRootProfile().getName());
		Map<ProfiledObject, Element> elements = new HashMap<>();
		elements.put(root, appendObject(profile, root));
		for (Iterator<ProfileLink> links = profiler.createIterator(root); links.hasNext();)
		{
			ProfileLink link = links.next();
			Element source = elements.get(link.getSourceNode());
			if (source == null)
			{
				source = appendObject(profile, link.getSourceNode());
				elements.put(link.getSourceNode(), source);
			}
			if (link.getLinkType() == ProfileLink.LINK_TYPE.AGGREGATION && !elements.containsKey(link.getDestinationNode()))
			{
				elements.put(link.getDestinationNode(), appendObject(source, link.getDestinationNode()));
			}
			else if (link.getLinkType() != ProfileLink.LINK_TYPE.AGGREGATION)
			{
				Element element = XmlUtil.appendNewElement(source, null, "Link");
				element.setAttribute("type", link.getLinkType().name());
				element.setAttribute("target", getId(link.getDestinationNode()));
			}
		}
		StringBuffer text = new StringBuffer();
		XmlUtil.printXml(document, text);
		if (file.getParentFile() != null)
		{
			file.getParentFile().mkdirs();
		}
		if (!FileUtil.writeContent(file, text.toString(), FileUtil.UTF8))
		{
			throw new MIRException(BLIB.ERR_OPERATION_FAILED.getMessage(file.getPath()));
		}
	}

	private Element appendObject(Element parent, ProfiledObject object) throws MIRException
	{
		Element element = XmlUtil.appendNewElement(parent, null, "Object");
		element.setAttribute("id", getId(object));
		element.setAttribute("entity", object.getEntityName());
		element.setAttribute("name", getName(object));
		if (object.getEntity() != null)
		{
			for (ProfiledAttribute attribute : profiler.getAttributes(object))
			{
				Element property = XmlUtil.appendNewElement(element, null, "Property");
				property.setAttribute("name", attribute.getDisplayName());
				XmlUtil.setElementValue(property, attribute.getValue());
			}
		}
		return element;
	}

	/**
	 * A file per entity and one of the links, in the directory.
	 */
	private void writeCsv(ProfiledObject root, File directory) throws MIRException
	{
		Map<String, List<List<String>>> entities = new LinkedHashMap<>();
		List<List<String>> links = new ArrayList<>();
		Map<ProfiledObject, String> parents = new HashMap<>();
		addRow(entities, root, "");
		parents.put(root, "");
		for (Iterator<ProfileLink> iterator = profiler.createIterator(root); iterator.hasNext();)
		{
			ProfileLink link = iterator.next();
			if (link.getLinkType() == ProfileLink.LINK_TYPE.AGGREGATION && !parents.containsKey(link.getDestinationNode()))
			{
				parents.put(link.getDestinationNode(), getId(link.getSourceNode()));
				addRow(entities, link.getDestinationNode(), getId(link.getSourceNode()));
			}
			else if (link.getLinkType() != ProfileLink.LINK_TYPE.AGGREGATION)
			{
				links.add(List.of(link.getLinkType().name(), getId(link.getSourceNode()), getId(link.getDestinationNode())));
			}
		}
		directory.mkdirs();
		for (Map.Entry<String, List<List<String>>> entity : entities.entrySet())
		{
			writeCsvFile(new File(directory, entity.getKey() + ".csv"), entity.getValue());
		}
		links.add(0, List.of("Type", "Source", "Target"));
		writeCsvFile(new File(directory, "Links.csv"), links);
	}

	/**
	 * Adds the row of an object to the rows of its entity, the first of which names the columns.
	 */
	private void addRow(Map<String, List<List<String>>> entities, ProfiledObject object, String parentId) throws MIRException
	{
		List<String> row = new ArrayList<>(List.of(getId(object), parentId, getName(object)));
		List<String> header = new ArrayList<>(List.of("Id", "Parent", "Name"));
		if (object.getEntity() != null)
		{
			for (ProfiledAttribute attribute : profiler.getAttributes(object))
			{
				header.add(attribute.getDisplayName());
				row.add(attribute.getValue());
			}
		}
		List<List<String>> rows = entities.computeIfAbsent(object.getEntityName(), name -> new ArrayList<>());
		if (rows.isEmpty())
		{
			rows.add(header);
		}
		rows.add(row);
	}

	private static void writeCsvFile(File file, List<List<String>> rows) throws MIRException
	{
		try (SimpleCsvWriter writer = new SimpleCsvWriter(file, SimpleCsvOptions.EXCEL_US))
		{
			for (List<String> row : rows)
			{
				writer.printLine(row);
			}
		}
		catch (IOException e)
		{
			throw new MIRException(BLIB.ERR_OPERATION_FAILED.getMessage(file.getPath() + ": " + e.getMessage()), e);
		}
	}

	/**
	 * Forgets the objects walked.
	 */
	public void close()
	{
		if (profiler != null)
		{
			PPSDK.DBG_FREEING_MODEL.log(profiler.getRootProfile() == null ? "" : profiler.getRootProfile().getName());
		}
		ids.clear();
		profiler = null;
	}
}
