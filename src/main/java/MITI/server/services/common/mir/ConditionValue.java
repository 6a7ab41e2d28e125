/*
 * One test inside a Condition. It compares an attribute's string value with a fixed value, by
 * equality or substring, optionally ignoring case. It also carries the logic operator that joins
 * it to the previous test. The byte constants encode both kinds of operator. toMPath prints the
 * test as an optional AND or OR, then the attribute path, the operator, # when case is ignored,
 * and the quoted value with single quotes backslash-escaped. setValue removes such backslash
 * escapes.
 */
package MITI.server.services.common.mir;

public class ConditionValue
	implements Comparable<ConditionValue>
{
public static final byte AND = 1;
public static final byte OR = 2;
public static final byte NONE = 3;

public static final byte EQUAL = 1;
public static final byte NOT_EQUAL = 2;
public static final byte CONTAINS = 3;
public static final byte NOT_CONTAINS = 4;

/**
 * NONE marks a test with no joining operator; Condition.match folds it like AND.
 */
private byte logicOperator = NONE;
private byte comparisonOperator = EQUAL;
/**
 * When false, comparisons ignore case and toMPath adds the # marker.
 */
private boolean caseSensitive = true;
private AttributeIdentifier attribute = null;
private String value = null;

public ConditionValue()
{
}

public ConditionValue(ConditionValue value)
{
	logicOperator = value.logicOperator;
	comparisonOperator = value.comparisonOperator;
	caseSensitive = value.caseSensitive;
	// The source must have a non-null attribute, because the AttributeIdentifier copy constructor
	// reads its fields; the copy then has its own identifier.
	attribute = new AttributeIdentifier(value.attribute);
	this.value = value.value;
}

public ConditionValue(byte logicOp, byte compOp, boolean caseSens, AttributeIdentifier att, String val)
{
	logicOperator = logicOp;
	comparisonOperator = compOp;
	caseSensitive = caseSens;
	attribute = att;
	value = val;
}

public byte getLogicOperator()
{
	return logicOperator;
}
public void setLogicOperator(byte newVal)
{
	logicOperator = newVal;
}
public byte getComparisonOperator()
{
	return comparisonOperator;
}
public void setComparisonOperator(byte newVal)
{
	comparisonOperator = newVal;
}
public boolean isCaseSensitive()
{
	return caseSensitive;
}

public void setCaseSensitive(boolean sensitive)
{
	caseSensitive = sensitive;
}

public AttributeIdentifier getAttribute()
{
	return attribute;
}
public void setAttribute(AttributeIdentifier newAtt)
{
	attribute = newAtt;
}

public String getValue()
{
	return value;
}
public void setValue(String newVal)
{
	// A backslash before a single quote, double quote or backslash is dropped, so the input it\'s
	// is stored as it's. newVal must be non-null.
	value = newVal.replaceAll("\\\\([\'\"\\\\])", "$1");
}

/**
 * The attribute parameter is not read, and value must be non-null. Case-insensitive substring
 * tests upper-case both sides, and any unknown operator behaves like EQUAL.
 */
boolean matchValue(AttributeIdentifier attribute, String value)
{
	boolean match;
	switch(comparisonOperator){
		case ConditionValue.EQUAL:
			if(caseSensitive == false)
				match = value.equalsIgnoreCase(this.value);
			else
				match = value.equals(this.value);
			break;
		case ConditionValue.NOT_EQUAL:
			if(caseSensitive == false)
				match = !value.equalsIgnoreCase(this.value);
			else
				match = !value.equals(this.value);
			break;
		case ConditionValue.CONTAINS:
			if(caseSensitive == false)
				match = value.toUpperCase().contains(this.value.toUpperCase());
			else
				match = value.contains(this.value);
			break;
		case ConditionValue.NOT_CONTAINS:
			if(caseSensitive == false)
				match = !value.toUpperCase().contains(this.value.toUpperCase());
			else
				match = !value.contains(this.value);
			break;
		default:
			if(caseSensitive == false)
				match = value.equalsIgnoreCase(this.value);
			else
				match = value.equals(this.value);
	}
	return match;
}

public boolean equals(Object obj)
{
// Compares all five fields, so attribute and value must be non-null on this side.
if(obj instanceof ConditionValue){
	ConditionValue v = (ConditionValue)obj;
	return (logicOperator == v.logicOperator
			&& comparisonOperator == v.comparisonOperator
			&& caseSensitive == v.caseSensitive
			&& attribute.equals(v.attribute)
			&& value.equals(v.value));
}
return false;
}
public int hashCode()
{
// The hash uses only the attribute, one of the fields equals compares, so equal tests hash alike.
return attribute.hashCode();
}
/**
 * Orders by logic operator, then comparison operator, then case sensitivity (insensitive first),
 * then attribute, then value, with nulls first.
 */
public int compareTo(ConditionValue cv)
{
	if(logicOperator > cv.logicOperator)
		return 1;
	if(logicOperator < cv.logicOperator)
		return -1;
	if(comparisonOperator > cv.comparisonOperator)
		return 1;
	if(comparisonOperator < cv.comparisonOperator)
		return -1;
	if(caseSensitive == true && cv.caseSensitive == false)
		return 1;
	if(caseSensitive == false && cv.caseSensitive == true)
		return -1;
	if(attribute == null){
		if(cv.attribute != null)
			return -1;
	}
	else if(cv.attribute == null)
		return 1;
	else{
		int comp = attribute.compareTo(cv.attribute);
		if(comp != 0)
			return comp;
	}
	if(value == null){
		if(cv.value != null)
			return -1;
		return 0;
	}
	if(cv.value == null)
		return 1;
	return value.compareTo(cv.value);
}
public String toMPath()
{
	StringBuffer mpath = new StringBuffer();
	// Example: OR, CONTAINS, case-insensitive, attribute @'Owner', value O'Neil renders as OR
	// @'Owner'~#'O\'Neil'.
	if(logicOperator == ConditionValue.AND)
		mpath.append("AND ");
	else if(logicOperator == ConditionValue.OR)
		mpath.append("OR ");
	mpath.append(attribute.toMPath());
	switch(comparisonOperator){
		case ConditionValue.EQUAL:
			mpath.append("=");
			break;
		case ConditionValue.NOT_EQUAL:
			mpath.append("!=");
			break;
		case ConditionValue.CONTAINS:
			mpath.append("~");
			break;
		case ConditionValue.NOT_CONTAINS:
			mpath.append("!~");
			break;
		default:
			mpath.append("=");
	}
	if(caseSensitive == false)
		mpath.append("#");
	mpath.append("'");
	if(value != null)
		mpath.append(value.replace("'", "\\'"));
	mpath.append("'");
	return mpath.toString();
}
}
