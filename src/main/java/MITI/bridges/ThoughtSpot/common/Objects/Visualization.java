package MITI.bridges.ThoughtSpot.common.Objects;

/**
 * A visualization of a pinboard or an answer.
 */
public class Visualization extends BaseObject
{
}
