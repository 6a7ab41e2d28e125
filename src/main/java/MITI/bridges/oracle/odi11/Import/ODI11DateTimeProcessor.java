package MITI.bridges.oracle.odi11.Import;

import MITI.sdk.MIRDate;

import java.util.Date;

/**
 * The dates of the repository's objects as MIR dates.
 */
public class ODI11DateTimeProcessor
{
	/** The MIR date of a date, the current date when it has none. */
	public MIRDate toMIRDate(Date date)
	{
		return date == null ? new MIRDate() : new MIRDate(date);
	}
}
