package MITI.bridges.TibcoSpotfire.Document.Import.System;

import MITI.bridges.TibcoSpotfire.Document.Import.DOMUtil;
import MITI.bridges.dom.MIRDOMElement;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class SystemDecimal extends SystemObject
{
    private int flags;
    private int hi;
    private int mid;
    private int lo;

    /**
     * After the static block this holds 2^32 = 4294967296, the base for joining the three 32-bit
     * words.
     */
    private static BigDecimal MAX32BIT = new BigDecimal(Integer.MAX_VALUE);

    static
    {
        MAX32BIT = MAX32BIT.add(new BigDecimal(1));
        MAX32BIT = MAX32BIT.multiply(new BigDecimal(2));
    }

    @Override
    public void parse(MIRDOMElement element, DOMUtil util)
    {
        super.parse(element, util);

        flags = util.getFieldIntValue(element, "flags");
        hi = util.getFieldIntValue(element, "hi");
        lo = util.getFieldIntValue(element, "lo");
        mid = util.getFieldIntValue(element, "mid");
    }

    @Override
    public String toString()
    {
        // .NET Decimals are comprised of 3 unsigned 32 bit ints
        BigDecimal decimal = new BigDecimal(hi & 0xFFFFFFFFL);
        decimal = decimal.multiply(MAX32BIT);
        decimal = decimal.add(new BigDecimal(mid & 0xFFFFFFFFL));
        decimal = decimal.multiply(MAX32BIT);
        // Example: hi 0, mid 1, lo 5 gives 1 * 4294967296 + 5 = 4294967301.
        decimal = decimal.add(new BigDecimal(lo & 0xFFFFFFFFL));

        // Flags contain the sign and number of digits (to move the decimal point)
        int scale = flags >> 16; // Get the scale and sign from high 16 bits
        // The arithmetic shift leaves bit 31 of flags at bit 15 here. E.g. flags 0x80020000 means
        // negative with scale 2, so 12345 becomes -123.45.
        int negative = scale >> 15 & 1; // First bit is a sign
        scale = scale & 255; // Last 8 bits is scale

        // Use the scale as an exponent of 10
        for (int i = 0; i < scale; i++)
        {
            decimal = decimal.divide(new BigDecimal(10));
        }
        
        if (negative == 1)
        {
            decimal = decimal.negate();
        }

        // Always two decimals. Larger scales are rounded by DecimalFormat's default half-even
        // mode.
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(decimal);
    }
}
