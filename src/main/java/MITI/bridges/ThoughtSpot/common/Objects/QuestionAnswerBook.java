package MITI.bridges.ThoughtSpot.common.Objects;

/**
 * A saved answer.
 */
public class QuestionAnswerBook extends BaseObject
{
}
