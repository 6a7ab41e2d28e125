package MITI.bridges.ThoughtSpot.common.Objects;

/**
 * A filter of an answer or a worksheet.
 */
public class Filter extends BaseObject
{
}
