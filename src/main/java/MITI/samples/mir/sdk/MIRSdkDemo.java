/*
 * Builds a small model in memory, exports it to sample.xml, loads it back, and prints the loaded
 * model in two ways. The model holds one root package, which holds a child package, which holds
 * one class. processModel and processPackage walk the package hierarchy and print package and
 * class names. The second printout passes PrintModelContnet to the loaded object's depthTraversal,
 * which prints element type names. Any exception is reported as a single line.
 */
package MITI.samples.mir.sdk;

import MITI.MIRException;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIR_Object;
import MITI.sdk.mix.MIRMIXExport;
import MITI.sdk.mix.MIRMIXImport;

import java.io.File;
import java.util.Iterator;

public class MIRSdkDemo 
{
	/**
	 * Uses two passes over the same namespace elements. The first pass prints the package's direct
	 * classes, and the second recurses into its subpackages, so a package's classes print before
	 * its nested packages. For the model built in main, this prints root_package, then
	 * child_package, then child_class.
	 */
	public void processPackage(final MIRDesignPackage designPackage)
	{
		System.out.println("MIRDesignPackage: " + designPackage.getName());
		final Iterator<MIRNamespaceElement> elementsIt = designPackage.getNamespaceElementIterator();
		while(elementsIt.hasNext()) 
		{
			final MIRNamespaceElement element = elementsIt.next();
			// check the element type (13 is a class)
			if(MIRElementType.CLASS == element.getElementType())
			{
				System.out.println("MIRClass: " + element.getName());
			}
		}
		final Iterator<MIRNamespaceElement> elementsIt2 = designPackage.getNamespaceElementIterator();
		while(elementsIt2.hasNext()) 
		{
			final MIRObject element = elementsIt2.next();
			if(element instanceof MIRDesignPackage)
			{
				final MIRDesignPackage subdesignPackage = (MIRDesignPackage) element;
				processPackage(subdesignPackage);
			}
		}
	}
	
	/**
	 * Hands each top-level design package of the model to processPackage.
	 */
	public void processModel
		(final MIRStoreModel model)
	{
		System.out.println("MIRModel: " + model.getName());

		final Iterator<MIRDesignPackage> packageIt;
		packageIt = model.getDesignPackageIterator();
		while(packageIt.hasNext()) 
		{
			final MIRDesignPackage designPackage;
			designPackage = packageIt.next();
			processPackage(designPackage);
		}
	}
	
	/**
	 * Callback object for depthTraversal. traverse returns true for every object, and post_process
	 * does nothing.
	 */
	public static class PrintModelContnet implements MIR_Object.MIRTraversalOperation
	{
		@Override
		public boolean traverse(final MIRObject o) throws MIRException 
		{
			return true;
		}
		@Override
		public void post_process(final MIRObject o) throws MIRException 
		{
		}
		/**
		 * Prints the element type name and object name, whatever the value of refersTo.
		 */
		@Override
		public void pre_process(final MIRObject o, final boolean refersTo) throws MIRException 
		{
			System.out.println(MIRElementType.getName(o.getElementType()) + ": " + o.getName());
		}
	}

	public static void main(final String[] args) 
	{
		try 
		{
			final MIRSdkDemo demo;
			final String fileName;
			
			demo = new MIRSdkDemo();

			// file to export the model into
			fileName = "sample.xml";

			System.out.println("Creating a model...");
			MIRStoreModel model = null;
			{
				model = new MIRStoreModel();
				model.setName("my_model");
				
				{
					MIRDesignPackage designPackage;
					
					designPackage = new MIRDesignPackage();
					designPackage.setName("root_package");
					model.addDesignPackage(designPackage);
					
					final MIRDesignPackage childDesignPackage;
					childDesignPackage = new MIRDesignPackage();
					childDesignPackage.setName("child_package");
					designPackage.addNamespaceElement(childDesignPackage);
					
					final MIRClass childClass;
					
					childClass = new MIRClass();
					childClass.setName("child_class");
					childDesignPackage.addNamespaceElement(childClass);
				}
			}

			System.out.println("Exporting the model as XMI...");
			final MIRMIXExport exporter;
			exporter = new MIRMIXExport();
			// The export must finish writing the file before the import below reads the same path.
			exporter.run(new File(fileName), model);

			System.out.println("Importing the exported XMI...");
			final MIRObject object;
			object = MIRMIXImport.load(new File(fileName));
			
			// A null result, or any element type other than 2, ends the run with no further
			// output.
			if(null != object)
			{
				if(object.getElementType() == MIRElementType.STORE_MODEL)
				{
					System.out.println("Traversing the model packaging structure ...");
		
					// The cast is backed by the element-type check just above.
					demo.processModel((MIRStoreModel) object);
					
					System.out.println("Traversing the model Aggregation path ...");

					object.depthTraversal(new PrintModelContnet());
				}
			}
		}
		catch (Exception e)
		{
			System.out.println("exception=" + e.toString());
		}
	}
}
