package MITI.code.astree;

/**
 * Interface for all items that have position in text
 * 
 *
 */
public interface Positional {

    /**
     * Returns the start index
     * 
     * @return Start index of object
     */
    public int getStartIndex();

    /**
     * Returns the stop index
     * 
     * @return Stop index of object
     */
    public int getStopIndex();
}
