package MITI.bridges.ThoughtSpot.common.Objects;

/**
 * A pinboard.
 */
public class PinboardAnswerBook extends BaseObject
{
}
