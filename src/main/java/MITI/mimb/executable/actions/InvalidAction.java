package MITI.mimb.executable.actions;

import MITI.bridges.mimb.MIRSetup;

/**
 * Represents an invalid action to MIMB
 *
 */
public class InvalidAction extends Action
{
    /**
     * Constructor
     * 
     * @param setup
     *            MIR setup
     * @param userIdentity
     *            user identity
     */
    public InvalidAction(MIRSetup setup, String userIdentity)
    {
        super(null, setup, null, userIdentity, null);
    }

    @Override
    public void run()
    {
        // No op
    }

    /**
     * @see MITI.mimb.executable.actions.Action#printCommandLine(java.lang.StringBuilder)
     */
    @Override
    public void printCommandLine(StringBuilder text)
    {
        // No op
    }
}
