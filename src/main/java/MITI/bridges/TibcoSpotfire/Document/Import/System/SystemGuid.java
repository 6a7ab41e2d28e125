/*
 * Rebuilds a GUID from eleven fields of the element: a 32-bit part, two 16-bit parts and eight
 * byte-sized parts, each read as text and parsed to a number. Any part that is missing or
 * unreadable becomes zero. The parts are rendered as lowercase hex with or without hyphens, and
 * equals(String) compares a string against both renderings.
 */
package MITI.bridges.TibcoSpotfire.Document.Import.System;

import MITI.bridges.TibcoSpotfire.Document.Import.DOMUtil;
import MITI.bridges.dom.MIRDOMElement;
import MITI.messages.MIRModelBridge.BLIB;

public class SystemGuid extends SystemObject
{
    private int timeLow;
    private short timeMid;
    private short timeHi;
    private short clockSeqHi;
    private short clockSeqLow;
    private short node0;
    private short node1;
    private short node2;
    private short node3;
    private short node4;
    private short node5;

    @Override
    public void parse(MIRDOMElement element, DOMUtil util)
    {
        super.parse(element, util);
        // super.parse runs first so the parse helpers can include the parsed id in their log
        // messages.
        timeLow = parseInt(element, util, "_a");
        timeMid = parseShort(element, util, "_b");
        timeHi = parseShort(element, util, "_c");
        // Byte-sized parts are kept in shorts so values from 128 to 255 stay positive; for example
        // text "200" stays 200 and prints as c8.
        clockSeqHi = parseByte(element, util, "_d");
        clockSeqLow = parseByte(element, util, "_e");
        node0 = parseByte(element, util, "_f");
        node1 = parseByte(element, util, "_g");
        node2 = parseByte(element, util, "_h");
        node3 = parseByte(element, util, "_i");
        node4 = parseByte(element, util, "_j");
        node5 = parseByte(element, util, "_k");
    }

    private int parseInt(MIRDOMElement element, DOMUtil util, String fieldName)
    {
        // Find field value
        int ret = 0;
        String value = util.getFieldStringValue(element, fieldName);
        
        // A null or empty value returns 0 without logging; text that Integer.parseInt rejects,
        // including numbers beyond the int range, is logged and also leaves 0.
        if(value != null && !value.isEmpty())
        {
            try
            {
                // Get Int32 from text
                ret = Integer.parseInt(value);
            }
            catch(NumberFormatException e)
            {
                // Log error
                String message = "Error parsing System.Guid " + this.getId();
                BLIB.DBG_DEBUG.log(e, message);
            }
        }
        
        return ret;
    }
    
    private short parseShort(MIRDOMElement element, DOMUtil util, String fieldName)
    {
        // Find field value
        short ret = 0;
        String value = util.getFieldStringValue(element, fieldName);
        
        // Same fallback as parseInt, with the short range -32768 to 32767 as the limit of accepted
        // text.
        if(value != null && !value.isEmpty())
        {
            try
            {
                // Get Int16 from text
                ret = Short.parseShort(value);
            }
            catch(NumberFormatException e)
            {
                // Log error
                String message = "Error parsing System.Guid " + this.getId();
                BLIB.DBG_DEBUG.log(e, message);
            }
        }
        
        return ret;
    }
    
    private short parseByte(MIRDOMElement element, DOMUtil util, String fieldName)
    {
        // Find field value
        short ret = 0;
        String value = util.getFieldStringValue(element, fieldName);
        
        if(value != null && !value.isEmpty())
        {
            try
            {
                // Get unsigned byte from text, kept in a short
                ret = Short.parseShort(value);
            }
            catch(NumberFormatException e)
            {
                // Log error
                String message = "Error parsing System.Guid " + this.getId();
                BLIB.DBG_DEBUG.log(e, message);
            }
        }
        
        return ret;
    }

    private String toString(boolean includeHyphens)
    {
        String ret;

        // Get string representation of GUID, make sure to pad with leading zeroes
        if(includeHyphens)
        {
            // Java's %x prints a negative Short or Integer as its unsigned two's-complement value
            // for that type, so timeMid of -1 becomes ffff; zero padding gives at least 8, 4 and 2
            // digits, for example timeLow 255 gives 000000ff.
            ret = String.format("%08x-%04x-%04x-%02x%02x-%02x%02x%02x%02x%02x%02x",
                    timeLow, timeMid, timeHi, clockSeqHi, clockSeqLow, node0, node1,
                    node2, node3, node4, node5);
        }
        else
        {
            ret = String.format("%08x%04x%04x%02x%02x%02x%02x%02x%02x%02x%02x",
                    timeLow, timeMid, timeHi, clockSeqHi, clockSeqLow, node0, node1,
                    node2, node3, node4, node5);
        }

        return ret;
    }

    @Override
    public String toString()
    {
        return toString(true);
    }

    /**
     * Overloads rather than overrides Object.equals: returns true when the argument matches the
     * 32-digit form or the hyphenated 36-character form, ignoring case; a null argument gives
     * false.
     */
    public boolean equals(String prevIdCon)
    {
        if (!toString(false).equalsIgnoreCase(prevIdCon) && !toString(true).equalsIgnoreCase(prevIdCon))
        {
            return false;
        }
        return true;
    }
}
