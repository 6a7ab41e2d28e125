package com.crystaldecisions.sdk.occa.infostore;

import com.businessobjects.sdk.plugin.desktop.category.ICategory;
import com.businessobjects.sdk.plugin.desktop.fullclient.IFullClient;
import com.businessobjects.sdk.plugin.desktop.fullclient.IFullClientDataProvider;
import com.businessobjects.sdk.plugin.desktop.fullclient.IFullClientDataProviders;
import com.businessobjects.sdk.plugin.desktop.universe.IUniverse;
import com.businessobjects.sdk.plugin.desktop.webi.IWebi;
import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.framework.CmsClient;
import com.crystaldecisions.sdk.plugin.desktop.folder.IFolder;
import com.crystaldecisions.sdk.plugin.desktop.objectpackage.IObjectPackage;
import com.crystaldecisions.sdk.plugin.desktop.report.IReport;
import com.crystaldecisions.sdk.plugin.desktop.shortcut.IShortcut;
import com.crystaldecisions.sdk.properties.IProperties;
import com.crystaldecisions.sdk.properties.IProperty;
import com.crystaldecisions.sdk.properties.PropertyBag;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

import org.w3c.dom.Element;

/**
 * An info object of the stand-in of the BI platform SDK, read from the answer of the CMS
 * stand-in; it is of each desktop plugin type, read through the properties that type reads.
 */
class InfoObject implements IFolder, IObjectPackage, IReport, IShortcut, ICategory, IUniverse, IWebi, IFullClient, ICategoryContent
{
	private final PropertyBag properties;
	private final CmsClient client;

	InfoObject(Element object, CmsClient client)
	{
		this.properties = new PropertyBag(object);
		this.client = client;
	}

	private Object get(IProperties bag, String name)
	{
		IProperty property = bag.getProperty(name);
		return property == null ? null : property.getValue();
	}

	/**
	 * A property missing from the CMS answer reads as 0 here, and as null in getString below,
	 * whereas the BI platform SDK throws an SDKRuntimeException when a property the object was not
	 * queried with is read.
	 */
	private int getInt(String name)
	{
		Object value = get(properties, name);
		return value instanceof Number ? ((Number) value).intValue() : value == null ? 0 : Integer.parseInt(value.toString());
	}

	private String getString(String name)
	{
		Object value = get(properties, name);
		return value == null ? null : value.toString();
	}

	/** The ids a bag of numbered items holds. */
	private Set<Integer> getIds(String name)
	{
		Set<Integer> ids = new LinkedHashSet<Integer>();
		Object bag = get(properties, name);
		if (bag instanceof IProperties)
		{
			for (Object key : ((IProperties) bag).keySet())
			{
				Object value = get((IProperties) bag, key.toString());
				if (key.toString().matches("\\d+") && value != null)
				{
					ids.add(Integer.valueOf(value.toString()));
				}
			}
		}
		return ids;
	}

	public int getID()
	{
		return getInt("SI_ID");
	}

	public int getParentID()
	{
		return getInt("SI_PARENTID");
	}

	public String getTitle()
	{
		return getString("SI_NAME");
	}

	public String getDescription()
	{
		String description = getString("SI_DESCRIPTION");
		return description == null ? "" : description;
	}

	public String getKind()
	{
		return getString("SI_KIND");
	}

	public String getCUID()
	{
		return getString("SI_CUID");
	}

	public IProperties properties()
	{
		return properties;
	}

	public IProcessingInfo getProcessingInfo()
	{
		Object bag = get(properties, "SI_PROCESSINFO");
		return bag instanceof IProperties ? () -> (IProperties) bag : null;
	}

	public IFiles getFiles() throws SDKException
	{
		Files files = new Files();
		Object bag = get(properties, "SI_FILES");
		if (bag instanceof IProperties)
		{
			IProperties filesBag = (IProperties) bag;
			String path = String.valueOf(get(filesBag, "SI_PATH"));
			for (int i = 1; get(filesBag, "SI_FILE" + i) != null; i++)
			{
				String name = get(filesBag, "SI_FILE" + i).toString();
				String remote = path.endsWith("/") ? path + name : path + "/" + name;
				files.add(new IRemoteFile()
				{
					public String getName()
					{
						return name;
					}

					public void download(String localPath) throws SDKException
					{
						try
						{
							java.nio.file.Files.write(new File(localPath).toPath(), client.getFile(remote));
						}
						catch (IOException e)
						{
							throw new SDKException("The file " + remote + " cannot be written to " + localPath + ": " + e, e);
						}
					}
				});
			}
		}
		return files;
	}

	public int getTargetID()
	{
		return getInt("SI_SHORTCUT_TARGET");
	}

	public Set<Integer> getDocuments()
	{
		return getIds("SI_DOCUMENTS");
	}

	public Set<Integer> getCoreUniverses()
	{
		return getIds("SI_COREUNIVERSE");
	}

	public Set<Integer> getWebis()
	{
		return getIds("SI_WEBI");
	}

	public Set<Integer> getUniverses()
	{
		return getIds("SI_UNIVERSE");
	}

	public Set<Integer> getCorporateCategories()
	{
		return getIds("SI_CORPORATE_CATEGORIES");
	}

	public Set<Integer> getPersonalCategories()
	{
		return getIds("SI_PERSONAL_CATEGORIES");
	}

	public IFullClientDataProviders getFullClientDataProviders()
	{
		java.util.List<IFullClientDataProvider> providers = new ArrayList<IFullClientDataProvider>();
		Object bag = get(properties, "SI_DATAPROVIDERS");
		for (int i = 1; bag instanceof IProperties && get((IProperties) bag, String.valueOf(i)) instanceof IProperties; i++)
		{
			IProperties provider = (IProperties) get((IProperties) bag, String.valueOf(i));
			providers.add(new IFullClientDataProvider()
			{
				private String value(String name)
				{
					Object value = get(provider, name);
					return value == null ? null : value.toString();
				}

				public String getName()
				{
					return value("SI_NAME");
				}

				public String getType()
				{
					return value("SI_TYPE");
				}

				public String getSourceName()
				{
					return value("SI_SOURCE_NAME");
				}

				public String getSourceID()
				{
					return value("SI_SOURCE_ID");
				}
			});
		}
		return new IFullClientDataProviders()
		{
			public int size()
			{
				return providers.size();
			}

			public Object get(int index)
			{
				return providers.get(index);
			}
		};
	}

	private static class Files extends ArrayList<IRemoteFile> implements IFiles
	{
		private static final long serialVersionUID = 1L;
	}
}
