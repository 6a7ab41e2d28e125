package MITI.bridges.oracle.odi.common.utils;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.cache.MIMBCache;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRActivityStep;
import MITI.sdk.MIRDiDesignContent;
import MITI.sdk.MIRDiEmbedding;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRObject;
import MITI.util.MiscParams;

import oracle.odi.core.OdiInstance;
import oracle.odi.core.config.MasterRepositoryDbInfo;
import oracle.odi.core.config.OdiInstanceConfig;
import oracle.odi.core.config.WorkRepositoryDbInfo;
import oracle.odi.domain.project.OdiFolder;

/**
 * The helpers of the Oracle Data Integrator bridges: the connection to the repository, names of
 * MIR objects, links of package and load plan steps, messages.
 */
public class BridgeUtils
{
	/** The ODI instance of the bridge that runs, null when it is closed. */
	private static OdiInstance odiInstance = null;
	/** The miscellaneous options given to the bridge. */
	private static MiscParams miscellaneousOptions = MiscParams.parse("");

	public static void debugMsg(String message)
	{
		BLIB.DBG_DEBUG.log(message);
	}

	public static boolean isNullOrEmpty(String text)
	{
		return text == null || text.isEmpty();
	}

	/**
	 * The ODI instance of the master repository at the JDBC URL, with its work repository when one
	 * is named: the one open, else a new one. The user and password name the user of the
	 * repositories.
	 *
	 * @throws MIRException when the repository cannot be reached
	 */
	public static OdiInstance getOdiInstance(String url, String driver, String masterUser, String masterPassword, String workRepository,
			String user, String password) throws MIRException
	{
		if (odiInstance == null)
		{
			try
			{
				odiInstance = OdiInstance.createInstance(new OdiInstanceConfig(new MasterRepositoryDbInfo(url, driver, masterUser, masterPassword),
						isNullOrEmpty(workRepository) ? null : new WorkRepositoryDbInfo(workRepository)));
			}
			catch (RuntimeException e)
			{
				throw new MIRException(BLIB.ERR_OPERATION_FAILED.getMessage("Can't connect to ODI repository " + url + ": " + e.getMessage()), e);
			}
			debugMsg("Connected to the ODI repository " + url + " as " + user);
		}
		return odiInstance;
	}

	public static void closeOdiInstance()
	{
		if (odiInstance != null)
			odiInstance.close();
		odiInstance = null;
	}

	/**
	 * Ends the authentication of the user. The stand-in repository signs no user in, so there is
	 * nothing to end.
	 */
	public static void closeAuthentication()
	{
		debugMsg("Signed out of the ODI repository");
	}

	/** Reads the miscellaneous options: -cache.clear imports everything again. */
	public static void parseMiscelaneousOption(String text)
	{
		miscellaneousOptions = MiscParams.parse(text == null ? "" : text);
		if (miscellaneousOptions.contains("-cache.clear"))
			MIMBCache.setResetXmiCache(true);
	}

	/** The physical name of a MIR object, else its name. */
	public static String getObjectPhysicalName(MIRObject object)
	{
		if (object == null)
			return "";
		if (!(object instanceof MIRModelObject))
			return object.getName();
		return MIRBridgeLib.getPhysicalName((MIRModelObject) object);
	}

	/** Whether a MIR object has no name. */
	public static boolean isNoNamed(MIRModelObject object)
	{
		return object == null || isNullOrEmpty(object.getName());
	}

	/** The path of a project folder from its project's root folder: A/B/C. */
	public static String buildFullPath(OdiFolder folder)
	{
		if (folder == null)
			return "";
		String parent = buildFullPath(folder.getParentFolder());
		return parent.isEmpty() ? folder.getName() : parent + "/" + folder.getName();
	}

	/** A step name without the path separator, which names folders. */
	public static String fixStepName(String name)
	{
		return name == null ? "" : name.trim().replace('/', '_');
	}

	/** How a link names the step it starts from: the step's name. */
	public static String getReference(MIRActivityStep step)
	{
		return step == null ? "" : step.getName();
	}

	/**
	 * The link (embedding) of a step of a package or load plan (the client content) to what it
	 * runs (the supplier content): an interface, a package, a scenario or a load plan.
	 */
	public static MIRDiEmbedding createStepLink(String name, MIRDiDesignContent client, MIRDiDesignContent supplier, String stepId)
	{
		MIRDiEmbedding link = new MIRDiEmbedding();
		link.setName(name);
		link.setNativeId(stepId == null ? "" : stepId);
		client.addClientOfDiEmbeddingUniqueName(link);
		if (supplier != null)
			link.addSupplierDiDesignContent(supplier);
		return link;
	}
}
