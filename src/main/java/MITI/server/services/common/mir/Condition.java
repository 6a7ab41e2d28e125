/*
 * A sequence of ConditionValue tests over attribute values, used to decide whether a set of
 * attribute values satisfies the condition. match finds each test's attribute among the given
 * values using AttributeIdentifier.equals, then folds the results left to right with AND or OR,
 * without precedence. Copying, equality and ordering all work over the whole ordered array.
 * toMPath joins each test's path form with spaces.
 */
package MITI.server.services.common.mir;

import MITI.sdk.MIRElementType;

import java.util.Arrays;
import java.util.HashSet;

public class Condition
	implements Comparable<Condition>
{
private ConditionValue[] values = null;

public Condition()
{
}

/**
 * Any OR test gives -1, as do two or more EQUAL tests on attribute id 172. Otherwise the result is
 * the element type parsed from the single such test, or -1 if there is none. Linked attributes
 * never count, because their getId is -1.
 */
public short getCastElementType() {
	short castType = -1;
	if(values != null) {
		for(ConditionValue cv : values)
			if(cv.getLogicOperator() == ConditionValue.OR)
				return -1;
			else if(cv.getComparisonOperator() == ConditionValue.EQUAL
						&& cv.getAttribute().getId() == 172){
				if(castType != -1)
					return -1;
				castType = MIRElementType.parseString(cv.getValue());
			}
	}
	return castType;
}

public Condition(Condition cond)
{
if(cond.values != null){
	values = new ConditionValue[cond.values.length];
	for(int i = 0; i < values.length; i++)
		values[i] = new ConditionValue(cond.values[i]);
}
}
public ConditionValue[] getValues()
{
return values;
}
public void setValues(ConditionValue[] newVal)
{
values = newVal;
}
public AttributeIdentifier[] listAttributes()
{
if(values == null || values.length == 0)
	return null;

// The set drops duplicate attributes using AttributeIdentifier equality, and the result follows
// hash-set order rather than test order.
HashSet<AttributeIdentifier> set = new HashSet<AttributeIdentifier>();
for(int i = 0; i < values.length; i++)
	set.add(values[i].getAttribute());
return set.toArray(new AttributeIdentifier[set.size()]);
}
public boolean equals(Object obj)
{
if(obj instanceof Condition)
	return Arrays.equals(values, ((Condition)obj).values);
return false;
}
public int hashCode()
{
// Hashing only by length keeps equal arrays, as judged by Arrays.equals, hashing alike.
return values == null ? 0 : values.length;
}
public int compareTo(Condition condition)
{
// A null array sorts first, then shorter arrays; arrays of the same length compare element by
// element.
if(values == null){
	if(condition.values == null)
		return 0;
	else
		return -1;
}
else if(condition.values == null)
	return 1;
else if(values.length < condition.values.length)
	return -1;
else if(values.length > condition.values.length)
	return 1;
for(int i = 0; i < values.length; i++){
	int comp = values[i].compareTo(condition.values[i]);
	if(comp != 0)
		return comp;
}
return 0;
}
/**
 * Null attributes never match, and a condition with no tests matches any non-null list. Example:
 * tests [A=1 (NONE), OR B=2] against A=1 and B=3 give true&true, then true|false, so the result is
 * true.
 */
public boolean match(AttributeValue[] attributes)
{
if(attributes == null)
	return false;
if(values == null)
	return true;

boolean result = true;

int attrMatch = 0;
for(int i = 0; i < values.length; i++){
	ConditionValue cval = values[i];
	AttributeValue aval = Condition.findAttributeValue(attributes, cval.getAttribute());
	if(aval != null){
		attrMatch++;
		boolean match = cval.matchValue(aval, aval.getValue());
		if(cval.getLogicOperator() == ConditionValue.OR )
			result = result | match;
		else
			result = result & match;
	}
}
// Every tested attribute must be present, even when the OR fold is already true.
return (result && attrMatch == values.length);
}
private static AttributeValue findAttributeValue(AttributeValue[] list, AttributeIdentifier att)
{
for(int i = 0; i < list.length; i++){
	AttributeValue value = list[i];
	if(att.equals(value))
		return value;
}
return null;
}

public String toString()
{
return toMPath();
}
public String toMPath()
{
StringBuffer mpath = new StringBuffer();
for(int i = 0; values != null && i < values.length; i++){
	if(i != 0)
		mpath.append(" ");
	mpath.append(values[i].toMPath());
}
return mpath.toString();
}
}
