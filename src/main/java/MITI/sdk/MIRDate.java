package MITI.sdk;

import MITI.util.DateUtil;

import java.text.FieldPosition;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 *
 * This class represents a time stamp. It adds a few convenience methods to the java Date with respect
 * to creating dates based on DateAndTime values. The internal representation is java's Calendar class.
 *
 */
public class MIRDate {
	/**
	 * Holds no value, so isNull() is true for it.
	 */
	public static final MIRDate NONE = new MIRDate();

	public static MIRDate getCurrentDate() {
		final MIRDate result = new MIRDate();

		// The stored calendar is always in UTC, whichever constructor or setter filled it.
		result.timestamp = DateUtil.getUtcCalendar();
		result.timestamp.setTimeInMillis(System.currentTimeMillis());
		return result;
	}

	private Calendar timestamp = null;
	private static final String SIMPLE_FORMAT = "yyyy-MM-dd HH:mm:ss";

	/**
	 * Creates a MIRDate wrapper with a null value
	 */
	public MIRDate() {
		this.timestamp = null;
	}

	/**
	 * Creates a MIRDate wrapper for the given date
	 *
	 * @param aDate
	 */
	public MIRDate(Calendar aDate) {
		this.set(aDate);
	}

/**
 * Creates a MIRDate wrapper for the given date
 *
 * @param aDate
 */
public MIRDate(Date aDate) {
  this.set(aDate);
}

	/**
	 * Creates a MIRDate wrapper for the given time value
	 *
	 * @param aTime
	 */
	public MIRDate(long aTime) {
		this.set(aTime);
	}

	/**
	 * @param aValue
	 *            a date string to be parsed
	 */
	public MIRDate(String aValue) {
		this.set(aValue);
	}

	/**
	 * @return whether no value has been set
	 */
	public boolean isNull() {
		return (this.timestamp == null);
	}

/**
 * Compares the two time stamps to the second.
 *
 * @param aDate
 * @return 1, -1 or 0 when this time stamp is later, earlier or the same
 */
public int compareTo(MIRDate aDate) {
  // aDate itself must not be null. A MIRDate with no value compares as time zero.
  return (this.compareTo(aDate.timestamp));
}

/**
 * Compares the two time stamps to the second; a null value counts as zero.
 *
 * @param aDate
 * @return 1, -1 or 0 when this time stamp is later, earlier or the same
 */
public int compareTo(Calendar aDate) {
  // Compares whole seconds only: 1500 ms and 1999 ms both give 1 and compare equal. A null value
  // counts as 0, so it equals a time of 0 ms.
  final long dateTime = (this.timestamp == null) ? 0 : this.timestamp.getTimeInMillis() / 1000;
  final long aDateTime = (aDate == null) ? 0 : aDate.getTimeInMillis() / 1000;

  if (dateTime > aDateTime) {
    return (1);
  } else if (dateTime < aDateTime) {
    return (-1);
  }

  return (0);
}

/**
 * Get the value as a Calendar object.
 *
 * @return the value or null
 */
public Calendar get() {
  return (this.timestamp);
}

	/**
	 * Set the value of this time stamp from the given calendar.
	 *
	 * @param anAttributesValue
	 *            The calendar to take the time from
	 * @return false if the calendar is null, in which case the value is left
	 *         unchanged.
	 */
	public boolean set(final Calendar anAttributesValue) {
		if (anAttributesValue == null) {
			return false;
		}
		// Only the millisecond value is taken, so later changes to the caller's calendar do not
		// reach this object.
		return set(anAttributesValue.getTimeInMillis());
	}

/**
 * Set the value of this time stamp from the given date.
 *
 * @param anAttributesValue
 *            The date to take the time from
 * @return false if the date is null, in which case the value is left
 *         unchanged.
 */
public boolean set(final Date anAttributesValue) {
  if (anAttributesValue == null) {
    return(false);
  }
  return(this.set(anAttributesValue.getTime()));
}

	/**
	 * Set the value of this time stamp based on a time value object
	 *
	 * @param aTime
	 * @return true
	 */
	public boolean set(long aTime) {
		// Every call replaces the calendar with a new UTC one instead of changing the old one.
		this.timestamp = DateUtil.getUtcCalendar();
		this.timestamp.setTimeInMillis(aTime);
		return true;
	}

	/**
	 * Parses a date and time value. aMIRDateValue can be a date string, a
	 * time string or a date and time string.
	 *
	 * @param aMIRDateValue
	 * @return whether the string could be parsed
	 */
	public boolean set(String aMIRDateValue) {
		// A null string returns false and leaves the current value unchanged.
		if (aMIRDateValue == null) {
			return false;
		}

		// Determine which pattern to use from the length of the value
		String pattern = null;
		boolean forUTC = true; // assume date-time must be UTC
		int length = aMIRDateValue.length();
		// The form is chosen by length alone. Lengths 8, 10, 19 and 20 or more are accepted. Any
		// other length returns false and leaves the value unchanged.
		if (length == 8) {
			// With no date fields, SimpleDateFormat puts the time on the epoch day.
			pattern = "HH:mm:ss"; // time-only form
		} else if (length == 10) {
			pattern = "yyyy-MM-dd"; // date-only form
		} else if (length == 19) {
			pattern = "yyyy-MM-dd HH:mm:ss"; // simple date-time form
		} else if ((length >= 20)) {
			pattern = "yyyy-MM-dd'T'HH:mm:ss"; // ISO date-time form
			// Only a trailing Z is read as UTC. Otherwise the formatter keeps the JVM default time
			// zone. Text after the seconds is not read, because parsing with a ParsePosition does
			// not require the whole string.
			forUTC = aMIRDateValue.endsWith("Z");
		}

		if (pattern == null) {
			return false;
		}

		SimpleDateFormat sdf = new SimpleDateFormat(pattern);
		if (forUTC) {
			sdf.setTimeZone(DateUtil.getUtcTimeZone());
		}

		// This parse returns null on failure instead of throwing, and the value stays unchanged.
		ParsePosition pos = new ParsePosition(0);
		Date timeValue = sdf.parse(aMIRDateValue, pos);
		if (timeValue == null) {
			return false;
		}

		// The parsed instant is kept and the stored calendar is always UTC.
		this.timestamp = DateUtil.getUtcCalendar();
		this.timestamp.setTimeInMillis(timeValue.getTime());

		return true;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// A missing value prints as an empty string.
		if (this.timestamp == null) {
			return "";
		}
		// Always formats in UTC with the 19-character form, which set(String) reads back as UTC.
		SimpleDateFormat sdf = new SimpleDateFormat(MIRDate.SIMPLE_FORMAT);
		sdf.setTimeZone(DateUtil.getUtcTimeZone());
		return sdf.format(this.timestamp.getTime(), new StringBuffer(""), new FieldPosition(0)).toString();
	}
} // end class MIRDate
