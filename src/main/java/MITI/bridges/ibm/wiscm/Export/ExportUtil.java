package MITI.bridges.ibm.wiscm.Export;

import ASCLModel.ASCLBI.ASCLBIFactory;
import ASCLModel.ASCLModelFactory;
import ASCLModel.MainObject;
import ASCLModel.util.ASCLModelResourceImpl;

import MITI.sdk.MIRElement;
import MITI.sdk.MIRObject;

import java.io.File;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * The state of a common model export: the resource the objects are written to, the common model
 * object that each MIR object was exported to, and the ids given to the objects. One export runs
 * at a time in a bridge's process: {@link #reset(File)} starts it, {@link #getInstance()} gives it
 * to the processors.
 */
public class ExportUtil
{
	private static ExportUtil instance = null;

	private final ASCLModelResourceImpl resource;

	/** The common model object of each MIR object exported, by identity (MIR objects compare by name) */
	private final Map<MIRObject, MainObject> objects = new IdentityHashMap<MIRObject, MainObject>();

	private int lastId = 0;

	private ExportUtil(File file)
	{
		resource = new ASCLModelResourceImpl(file);
	}

	/** The export under way; an export to no file when none was started. */
	public static ExportUtil getInstance()
	{
		if (instance == null)
			instance = new ExportUtil(new File("model.xml"));
		return instance;
	}

	/** Starts an export to the file given. */
	public static ExportUtil reset(File file)
	{
		instance = new ExportUtil(file);
		return instance;
	}

	public ASCLModelResourceImpl getResource()
	{
		return resource;
	}

	public ASCLModelFactory getModelFactory()
	{
		return ASCLModelFactory.eINSTANCE;
	}

	public ASCLBIFactory getBiFactory()
	{
		return ASCLBIFactory.eINSTANCE;
	}

	/** The common model object a MIR object was exported to, or null. */
	@SuppressWarnings("unchecked")
	public <T extends MainObject> T getMdsObject(MIRObject object)
	{
		return object == null ? null : (T) objects.get(object);
	}

	/** Records the common model object a MIR object is exported to. */
	public void setMdsObject(MIRObject object, MainObject mdsObject)
	{
		objects.put(object, mdsObject);
	}

	/**
	 * A new common model object made for a MIR object: it takes the object's name and description
	 * and an id; it is recorded as the MIR object's export when register is set (a helper object,
	 * such as a data set made for a report field, is not).
	 */
	public void processNewObject(MIRObject object, MainObject mdsObject, boolean register)
	{
		mdsObject.setName(object.getName());
		if (object instanceof MIRElement && ((MIRElement) object).getDescription() != null && !((MIRElement) object).getDescription().isEmpty())
			mdsObject.setShortDescription(((MIRElement) object).getDescription());
		assignId(mdsObject);
		if (register)
			setMdsObject(object, mdsObject);
	}

	/** Gives an object the next id of the file, such as ReportField_12. */
	public void assignId(MainObject mdsObject)
	{
		if (resource.getID(mdsObject) == null)
			resource.setID(mdsObject, mdsObject.eClass().getName() + "_" + ++lastId);
	}
}
