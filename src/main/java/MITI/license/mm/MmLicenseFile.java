package MITI.license.mm;

import MITI.license.LicenseFile;
import MITI.license.info.FeatureCode;
import MITI.license.info.OEMCode;
import MITI.messages.Licensing.LICD;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.server.services.common.LicenseException;
import MITI.util.XmlUtil;
import MITI.util.text.BridgeSpecificationLiteral;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This class manages the user counts and software packages of a license.
 */

public class MmLicenseFile extends LicenseFile
{
	/**
	* The value of the concurrentConsumers, concurrentProducers,
	* concurrentUsers or namedUsers fields indicating that the
	* number of users is unlimited.
	*/
	public final static int UNLIMITED_USERS=-1;
	
	protected int concurrentConsumers=0;
	protected int concurrentProducers=0;
	protected int concurrentUsers=0;
	protected int namedUsers=0;

	protected ArrayList<LicensePackage> packages=new ArrayList<LicensePackage>();

	/**
	* The end of line character used in the license file.
	*/
	private final static String EOL="\r\n";

	/**
	* The XML element name of concurrent consumers
	*/
	private final static String CONCURRENT_CONSUMERS="ConcurrentConsumers";
	
	/**
	* The XML element name concurrent producers
	*/
	private final static String CONCURRENT_PRODUCERS="ConcurrentProducers";

	/**
	* The XML element name of concurrent users
	*/
	private final static String CONCURRENT_USERS="ConcurrentUsers";

	/**
	* The XML element name of the number of named users
	*/
	private final static String NAMED_USERS="NamedUsers";

	/**
	* The XML element name of the list of packages
	*/
	private final static String SOFTWARE_PACKAGES="SoftwarePackages";

	/**
	* The XML element name of a package
	*/
	private final static String PACKAGE="Package";

	/**
	* The XML attribute name of a package identifier
	*/
	private final static String ID="Id";

	/**
	* The XML attribute name of a package name
	*/
	private final static String NAME="Name";
	
	/**
	* Validates the features contains in this license. If at least
	* one feature is wrong, the license is considered invalid.
	*/

	protected void validateFeatures() throws LicenseException
	{
		// Minus one is the only negative count allowed, and it means unlimited. Zero means no
		// users of that kind.
		if (concurrentConsumers<UNLIMITED_USERS)
			throw new LicenseException(LICD.ERR_INVALID_USERS.getMessage(CONCURRENT_CONSUMERS,String.valueOf(concurrentConsumers)));

		if (concurrentProducers<UNLIMITED_USERS)
			throw new LicenseException(LICD.ERR_INVALID_USERS.getMessage(CONCURRENT_PRODUCERS,String.valueOf(concurrentProducers)));

		if (concurrentUsers<UNLIMITED_USERS)
			throw new LicenseException(LICD.ERR_INVALID_USERS.getMessage(CONCURRENT_USERS,String.valueOf(concurrentUsers)));

		if (namedUsers<UNLIMITED_USERS)
			throw new LicenseException(LICD.ERR_INVALID_USERS.getMessage(NAMED_USERS,String.valueOf(namedUsers)));

		// Consumers are only valid alongside producers. The error names the producer count, since
		// that is the missing value.
		if (concurrentProducers==0 && concurrentConsumers!=0)
			throw new LicenseException(LICD.ERR_INVALID_USERS.getMessage(CONCURRENT_PRODUCERS,String.valueOf(concurrentProducers)));

		// A license must grant at least one kind of user. Absent elements read as -1, so this only
		// fails on explicit zeros.
		if (concurrentProducers==0 && concurrentConsumers==0 && concurrentUsers==0 && namedUsers==0) 
			throw new LicenseException(LICD.ERR_INVALID_USERS.getMessage(NAMED_USERS,String.valueOf(namedUsers)));

		// Binding the license to more than one MAC address needs the high availability feature
		// from one of the packages.
		if (macAdress.size() > 1) 
			if (hasFeature(FeatureCode.HIGH_AVAILABILITY.getId()))
				return;
			else
				throw new LicenseException(LICD.ERR_HIGH_AVAILIBILITY.getMessage());
	}

	/**
	* Resets all the features contained in this license.
	*/

	protected void resetFeatures() throws LicenseException
	{
		// Counts go back to zero (none), not to UNLIMITED_USERS.
		concurrentConsumers=0;
		concurrentProducers=0;
		concurrentUsers=0;
		namedUsers=0;
		packages.clear();
	}

	/**
	* Writes the features to the specified buffer.
	*
	* @param buffer The buffer to write to.
	*/

	protected void writeFeatures(StringBuffer buffer)
	{
		// This mirrors readFeatures. A producer count selects the consumer/producer pair,
		// otherwise concurrentUsers is written. An unlimited count is written by leaving its
		// element out, which getUserCount reads back as -1.
		if (concurrentProducers!=0)
		{
			if (concurrentConsumers!=UNLIMITED_USERS)
			     buffer.append("    <"+CONCURRENT_CONSUMERS+">"+String.valueOf(concurrentConsumers)+"</"+CONCURRENT_CONSUMERS+">").append(EOL);

			if (concurrentProducers!=UNLIMITED_USERS)
			     buffer.append("    <"+CONCURRENT_PRODUCERS+">"+String.valueOf(concurrentProducers)+"</"+CONCURRENT_PRODUCERS+">").append(EOL);
		}
		else
		{
			if (concurrentUsers!=UNLIMITED_USERS)
			     buffer.append("    <"+CONCURRENT_USERS+">"+String.valueOf(concurrentUsers)+"</"+CONCURRENT_USERS+">").append(EOL);
		}

		if (namedUsers!=UNLIMITED_USERS)
		     buffer.append("    <"+NAMED_USERS+">"+String.valueOf(namedUsers)+"</"+NAMED_USERS+">").append(EOL);

		if (packages.size()>0)
		{
			buffer.append("    <"+SOFTWARE_PACKAGES+">").append(EOL);
			for (LicensePackage lp: packages)
				buffer.append("        <"+PACKAGE+" "+ID+"='"+lp.getId()+"' "+NAME+"='"+lp.getName()+"' />").append(EOL);
		     buffer.append("    </"+SOFTWARE_PACKAGES+">").append(EOL);
		}
	}

	/**
	* Checks if a feature is available in this license.
	*
	* @param id The feature code.
	*
	* @return true if the license contains the specified feature.
	*/

	public boolean hasFeature(int id)
	{
		for (LicensePackage lp: packages)
		{
			LicenseFeature[] features=lp.getFeatures();

			for (LicenseFeature feature: features)
			{
				if (id==feature.getId())
					return true;
			}
		}

		return false;
	}

	/**
	* Returns the bridges that are supported by this license.
	*
	* @param export true to obtain export bridges. false to obtain import bridges.
	*
	* @return The collection of supported bridges.
	*/
	
	@SuppressWarnings({"unchecked","rawtypes"})
	public Collection<String> getBridges(boolean export)
	{
		HashSet<String> bridges=new HashSet<String>();
		boolean anyLicensedBridges=false;
		boolean licensed;

		// This is true when at least one package lists bridges for this direction. A bridge then
		// counts only if some package licenses it, so the result is the union over packages.
		for (LicensePackage lp: packages)
			anyLicensedBridges |= lp.hasLicensedBridges(export);

		// The cast through the raw Collection is what the SuppressWarnings covers.
		for (BridgeSpecificationLiteral literal: (Collection<BridgeSpecificationLiteral>)(Collection)MBLST.listAllSpecifications())
			if (literal.getBridge_Direction().equals(export ? "Export" : "Import"))
			{
				licensed=false;

				// when no package restricts the bridges, every bridge of this direction is licensed
				if (anyLicensedBridges)
				{
					for (LicensePackage lp: packages)
						licensed |= lp.isLicensedBridge(literal.getBridge_Id(),export);
				}
				else
					licensed=true;

				if (licensed)
					bridges.add(literal.getBridge_Id());
			}

		return bridges;
	}

	public int getConcurrentUsers()
	{
		return concurrentUsers;
	}

	public int getNamedUsers()
	{
		return namedUsers;
	}

	public int getConcurrentConsumers()
	{
		return concurrentConsumers;
	}

	public int getConcurrentProducers()
	{
		return concurrentProducers;
	}

	public int getOEMCode()
	{
		// The first package, in file order, with an OEM code other than NONE decides the result.
		// Later codes are ignored.
		OEMCode code=OEMCode.NONE;

		for (LicensePackage lp: packages)
		{
			if (lp.getOEMCode()!=OEMCode.NONE)
			{
				code=lp.getOEMCode();
				break;
			}
		}
		return code.getId();
	}

	/**
	* Reads the features from the specified element.
	*
	* @param root The node to read features from.
	*/

	protected void readFeatures(Element root) throws LicenseException
	{
		// The consumer/producer pair is read only when either element appears exactly once.
		// Otherwise only concurrentUsers is read, and consumers and producers stay as they were.
		if (getNodeByName(root,CONCURRENT_CONSUMERS)==null && getNodeByName(root,CONCURRENT_PRODUCERS)==null)
			concurrentUsers=getUserCount(root,CONCURRENT_USERS);
		else
		{
			concurrentConsumers=getUserCount(root,CONCURRENT_CONSUMERS);
			concurrentProducers=getUserCount(root,CONCURRENT_PRODUCERS);
		}

		namedUsers=getUserCount(root,NAMED_USERS);

		Element node;
		NodeList nodes;
		LicensePackage lp;
		int id;
		String sid;
	
		// Packages are appended, not cleared here. resetFeatures empties the list.
		node=getNodeByName(root,SOFTWARE_PACKAGES);

		if (node!=null)
		{
			// This matches Package elements at any depth below SoftwarePackages.
			nodes=node.getElementsByTagName(PACKAGE);

			for (int i=0; i<nodes.getLength(); ++i)
			{
				// A missing or non-numeric Id falls back to 0 and is still looked up. Ids the
				// lookup does not know are skipped silently, and repeated ids are added again.
				id=0;
				sid=getAttributeContent((Element)nodes.item(i),ID);

				if (sid!=null)
				{
					try
					{
						id=Integer.parseInt(sid);
					}
					catch(NumberFormatException exception)
					{
					}
				}

				lp=LicensePackages.get(id);

				if (lp!=null)
					packages.add(lp);
			}
		}
	}

	/**
	* Returns the element with the specified name.
	*
	* @param root The parent node to search into.
	* @param name The name of the node to return.
	*
	* @return The node with the specified name, or null if there is not exactly one such node.
	*/

	private Element getNodeByName(Element root, String name)
	{
		NodeList nodes=root.getElementsByTagName(name);

		// Zero or several matches both give null.
		if (nodes.getLength()==1)
		     return (Element)nodes.item(0);

		return null;
	}

	/**
	* Returns the maximum number of users for a specific user type.
	*
	* @param root The element to read the value from.
	* @param name The user type.
	*
	* @return The maximum number of users, or -1 if there is no limit.
	*
	* @throws LicenseException if the value is invalid.
	*/

	private int getUserCount(Element root, String name) throws LicenseException
	{
		Element element=XmlUtil.getFirstElement(root,name);
		String    value=XmlUtil.getElementValue(element);
		int       count;

		// A missing element or value means unlimited. A value below -1 passes here and is rejected
		// later by validateFeatures.
		if (value!=null)
		{
			try
			{
				count=Integer.parseInt(value);
			}
			catch (NumberFormatException exception)
			{
				throw new LicenseException(LICD.ERR_INVALID_USERS.getMessage(name,value));
			}
		}
		else
			count=UNLIMITED_USERS;

		return count;
	}

	/**
	* Returns the content of the specified attribute.
	*
	* @param element The element to read the attribute from.
	* @param name The attribute name.
	*
	* @return The attribute content, or null if the attribute was not found.
	*/

	private String getAttributeContent(Element element, String name)
	{
		Attr  attribute=element.getAttributeNode(name);		

		if (attribute!=null)
			return attribute.getValue();

		return null;
	}
}
