/*
 * A path of LinkPart associations from one element to another, which AttributeIdentifier uses for
 * attributes read across links. The association type and destination element type of the whole
 * path come from its last part. The path is unary or an aggregation only if every part is.
 * reverseLink builds the path walked backwards, attaching each part's condition to the reversed
 * part added just before it.
 */
package MITI.server.services.common.mir;

import java.util.ArrayList;
import java.util.Arrays;

public class LinkIdentifier
	implements Comparable<LinkIdentifier>
{
/**
 * Both null and empty mean there is no path.
 */
private LinkPart[] associations = null;

public LinkIdentifier()
{
}
public LinkIdentifier(LinkIdentifier link)
{
	if(link.getAssociations() != null){
		associations = new LinkPart[link.getAssociations().length];
		for(int i = 0; i < associations.length; i++)
			associations[i] = new LinkPart(link.getAssociations()[i]);
	}
}
public LinkIdentifier(short assoc)
{
	associations = new LinkPart[] { new LinkPart(assoc) };
}
public final short getId()
{
	// Only a one-part link has an id, and any other link reports -1, so equality with a Short can
	// hold only for single-part links.
	return (associations == null || associations.length != 1 ? -1 : associations[0].getId());
}
public LinkPart[] getAssociations()
{
	return associations;
}
public void setAssociations(LinkPart[] newVal)
{
	associations = newVal;
}
public boolean equals(Object obj)
{
	if(obj instanceof LinkIdentifier){
		LinkIdentifier id = (LinkIdentifier)obj;
		return Arrays.equals(associations, id.associations);
	}
	else if(obj instanceof Short)
		return (getId() == ((Short)obj).shortValue());
	return false;
}
public int hashCode()
{
	// Hashes the part array element by element through LinkPart.hashCode, matching the
	// Arrays.equals test in equals.
	return Arrays.hashCode(associations);
}
public int compareTo(LinkIdentifier link)
{
	// A null array sorts first, then shorter paths; paths of the same length compare part by part.
	if(associations == null){
		if(link.associations == null)
			return 0;
		else
			return -1;
	}
	else if(link.associations == null)
		return 1;
	else if(associations.length < link.associations.length)
		return -1;
	else if(associations.length > link.associations.length)
		return 1;
	for(int i = 0; i < associations.length; i++){
		int comp = associations[i].compareTo(link.associations[i]);
		if(comp != 0)
			return comp;
	}
	return 0;
}
public short associationType()
{
	return (associations == null || associations.length == 0 ? -1
							: associations[associations.length -1].getAssociationType());
}
public short destinationElementType()
{
return (associations == null || associations.length == 0 ? -1 : associations[associations.length - 1].destinationElementType());
}
/**
 * An empty path is neither unary nor an aggregation, and a single failing part makes the whole
 * path fail.
 */
public boolean unary()
{
if(associations == null || associations.length == 0)
	return false;
for(int i = 0; i < associations.length; i++)
	if(associations[i].unary() == false)
		return false;
return true;
}
public boolean aggregation()
{
if(associations == null || associations.length == 0)
	return false;
for(int i = 0; i < associations.length; i++)
	if(associations[i].aggregation() == false)
		return false;
return true;
}
public String toMPath()
{
// Parts are joined with a slash, so parts rendering a and b give a/b. A null array gives null and
// an empty array gives an empty string.
if(associations == null)
	return null;
StringBuffer mpath = new StringBuffer();
for(int i = 0; i < associations.length; i++){
	if(i != 0)
		mpath.append("/");
	mpath.append(associations[i].toMPath());
}
return mpath.toString();
}
public LinkIdentifier reverseLink()
{
	int assocCount = (associations == null ? 0 : associations.length);
	if(associations == null || assocCount == 0)
		return null;

	ArrayList<LinkPart> revert = new ArrayList<LinkPart>();

	// Example: parts [P0, P1 carrying condition C]. At i=1 a -2 part holding C is added, then
	// rev(P1). At i=0 rev(P0) is added unless it is -2. The result is [-2 with C, rev(P1),
	// rev(P0)].
	for(int i = assocCount -1; i >= 0; i--) {
		LinkPart assoc = associations[i];
		short assocType = assoc.reverseAssociationType();
		
		// One part that cannot be reversed makes the whole reversal null.
		if(assocType == -1)
			return null;
	
		if(assoc.getCondition() != null){
			if(revert.size() == 0)
				revert.add(new LinkPart((short)-2));
			revert.get(revert.size() - 1).setCondition(assoc.getCondition());
		}
	
		assoc = new LinkPart(assocType);
		if(i == 0 && assocType == -2){
			// no trailing -2 association at the end of the reversed link.
			break;
		}
		revert.add(assoc);
	}
	
	LinkIdentifier newLink = new LinkIdentifier();
	newLink.associations = revert.toArray(new LinkPart[revert.size()]);
	return newLink;
}
public String toString()
{
return toMPath();
}
}
