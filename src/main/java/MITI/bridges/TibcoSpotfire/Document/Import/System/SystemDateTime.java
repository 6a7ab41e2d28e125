/*
 * Holds a date-time as a count of 100 ns ticks plus a dateData string, both read from the element,
 * and renders the ticks as UTC text whose pattern depends on the data type name.
 */
package MITI.bridges.TibcoSpotfire.Document.Import.System;

import MITI.bridges.TibcoSpotfire.Document.Import.DOMUtil;
import MITI.bridges.TibcoSpotfire.Document.Import.Data.DataType;
import MITI.bridges.dom.MIRDOMElement;
import MITI.util.DateUtil;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class SystemDateTime extends SystemObject
{
    private long ticks;
    private String dateData;

    private static final long EPOCH_TICKS = 621355968000000000l; // 100 ns ticks from 0001-01-01 to 1970-01-01
    private static final String DATE = "yyyy-MM-dd";
    private static final String TIME = "HH:mm:ss";
    private static final String DATETIME = DATE + " " + TIME;
    private static final TimeZone UTC = DateUtil.getUtcTimeZone();

    @Override
    public void parse(MIRDOMElement element, DOMUtil util)
    {
        super.parse(element, util);
        ticks = util.getFieldLongValue(element, "ticks");
        dateData = util.getFieldStringValue(element, "dateData");
    }

    public long getTicks()
    {
        return ticks;
    }

    public void setTicks(long ticks)
    {
        this.ticks = ticks;
    }

    public String getDateData()
    {
        return dateData;
    }

    public void setDateData(String dateData)
    {
        this.dateData = dateData;
    }

    public String toString(DataType type)
    {
        // Shift the tick origin to the Unix epoch, then divide by 10000 ticks per millisecond; for
        // example ticks of EPOCH_TICKS + 10000000 give 1000 ms, one second past 1970-01-01.
        long ticksSinceEpoch = ticks - EPOCH_TICKS;
        long date = ticksSinceEpoch / 10000l;

        String format = DATETIME;
        // A null type, or a name other than Date, Time or DateTime (compared case-sensitively),
        // keeps the full date and time pattern.
        if (type != null)
        {
            if (type.getName().equals("Date"))
            {
                format = DATE;
            }
            else if (type.getName().equals("Time"))
            {
                format = TIME;
            }
            else if (type.getName().equals("DateTime"))
            {
                format = DATETIME;
            }
        }

        SimpleDateFormat formatter = new SimpleDateFormat(format);
        // Formatting in UTC keeps the output independent of the JVM default time zone.
        formatter.setTimeZone(UTC);

        return DateUtil.formatDate(date, formatter);
    }

}
