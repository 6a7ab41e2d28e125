package ASCLModel.util;

import ASCLModel.impl.ASCLMetaModel;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;

/**
 * Stand-in for the resource of the IBM InfoSphere Information Server common model API: an XMI
 * file (UTF-8) of common model objects, each with its xmi:id, which references name. Loading
 * reads the objects into the classes of the stand-in; an element of a class or package the model
 * does not have fails the load.
 */
public class ASCLModelResourceImpl extends XMIResourceImpl
{
	static
	{
		// registers the packages
		ASCLMetaModel.eClass("MainObject");
	}

	public ASCLModelResourceImpl(File file)
	{
		super(URI.createFileURI(file.getAbsolutePath()));
		setEncoding("UTF-8");
	}

	@Override
	protected boolean useIDs()
	{
		return true;
	}

	/** Reads the file, in a resource set of its own. */
	public static ASCLModelResourceImpl load(File file) throws IOException
	{
		ResourceSet set = new ResourceSetImpl();
		set.getPackageRegistry().put(ASCLMetaModel.MODEL_URI, ASCLMetaModel.MODEL);
		set.getPackageRegistry().put(ASCLMetaModel.BI_URI, ASCLMetaModel.BI);
		ASCLModelResourceImpl resource = new ASCLModelResourceImpl(file);
		set.getResources().add(resource);
		Map<Object, Object> options = new HashMap<Object, Object>();
		options.put(XMLResource.OPTION_RECORD_UNKNOWN_FEATURE, Boolean.FALSE);
		resource.load(options);
		return resource;
	}

	/** Writes the file. */
	public void save() throws IOException
	{
		Map<Object, Object> options = new HashMap<Object, Object>();
		options.put(XMLResource.OPTION_ENCODING, "UTF-8");
		options.put(XMLResource.OPTION_LINE_WIDTH, 120);
		save(options);
	}
}
