package MITI.bridges.sql;

import MITI.sdk.MIRDate;

/**
 * What tells whether a schema changed since its last import: the number of its objects and the
 * date of the last change.
 */
public class SchemaChecksumData
{
	private MIRDate lastModificationDate;
	private long objectsCount;
	private boolean isReliable = true;

	public SchemaChecksumData(MIRDate lastModificationDate, long objectsCount)
	{
		this.lastModificationDate = lastModificationDate;
		this.objectsCount = objectsCount;
	}

	/**
	 * @param isReliable false when the data cannot show a change (the model is then imported again)
	 */
	public SchemaChecksumData(MIRDate lastModificationDate, long objectsCount, boolean isReliable)
	{
		this(lastModificationDate, objectsCount);
		this.isReliable = isReliable;
	}

	public MIRDate getLastModificationDate()
	{
		return lastModificationDate;
	}

	public void setLastModificationDate(MIRDate lastModificationDate)
	{
		this.lastModificationDate = lastModificationDate;
	}

	public long getObjectsCount()
	{
		return objectsCount;
	}

	public void setObjectsCount(long objectsCount)
	{
		this.objectsCount = objectsCount;
	}

	public boolean isReliable()
	{
		return isReliable;
	}
}
