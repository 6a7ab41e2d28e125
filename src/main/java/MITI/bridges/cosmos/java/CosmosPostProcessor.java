/*
 * Renames an imported store model after the given file path. postProcess builds an instance and
 * runs normalizeNames. That method resets the modification time, clears the first package's name
 * and names its first imported element after the file. It then strips .json from that element's
 * keys, when the element is a class, and from every class type in the model.
 */
package MITI.bridges.cosmos.java;

import MITI.bridges.file.common.utils.FileNameParser;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassType;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRFileDirectory;
import MITI.sdk.MIRKey;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRNamespace;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.util.ObjectCollector;

import java.util.Set;
import java.util.SortedSet;

public class CosmosPostProcessor
{
	private MIRStoreModel model;
	private String filePath;
	
	public CosmosPostProcessor(MIRStoreModel model, String filePath)
	{
		this.model = model;
		this.filePath = filePath;
	}
	
	public static void postProcess(MIRStoreModel model, String filePath)
	{
		new CosmosPostProcessor(model, filePath).normalizeNames();
	}

	private void normalizeNames()
	{
		MIRDataPackage dataPackage = model.getDataPackages().first();
		model.setModificationTime(new MIRDate(0L));
		
		// Only a file-directory package is renamed; the class types below are cleaned in every
		// case.
		if(dataPackage != null && dataPackage instanceof MIRFileDirectory)
		{
			dataPackage.setName(null);
			MIRNamespaceElement namespaceElement = dataPackage.getImportedNamespaceElements().first();
			if (namespaceElement != null)
			{
				String newName = FileNameParser.parse(filePath).getFileName();

				MIRNamespace namespace = namespaceElement.getNamespace();
				namespace.setName(newName);
				
				// If the namespace already holds an element with the new name, this element keeps
				// the name as its physical name and takes a _1 suffix, e.g. orders becomes
				// orders_1.
				if (namespace.getNamespaceElement(newName) == null)
				{
					namespaceElement.setName(newName);	
				}
				else
				{
					namespaceElement.setPhysicalName(newName);
					namespaceElement.setName(newName + "_1");			
				}
				
				if (namespaceElement instanceof MIRClass)
				{
					for (MIRKey key : (SortedSet<MIRKey>)(SortedSet)((MIRClass)namespaceElement).getKeys())
						removeExtension(key);
				}
			}
		}

		// collects all objects of type id 66 (class types)
		ObjectCollector collector = new ObjectCollector(new short[]{MIRElementType.CLASS_TYPE});
		Set<MIRClassType> classTypes = (Set<MIRClassType>)collector.collect(model);
		
		for(MIRClassType classType : classTypes)
			removeExtension(classType);
	}

	private void removeExtension(MIRModelObject object)
	{
		// Every occurrence of .json is removed, not only a trailing one, so orders.json becomes
		// orders; the physical name is changed only when it is present and non-empty.
		object.setName(object.getName().replace(".json", ""));
		String physicalName = object.getPhysicalName();
		if (physicalName != null && ! physicalName.isEmpty())
			object.setPhysicalName(physicalName.replace(".json", ""));
	}
}
