package util;

/**
 * Holds a value of a given type.
 */
public interface ValueProvider<T> {
    
    /**
     * Gets the held value.
     * @return The current value
     */
    T get();
    
    /**
     * Clears the held value.
     */
    void clear();
    
    /**
     * Gets the type of the value.
     * @return The class representing the type
     */
    Class<T> getType();
    
    /**
     * Gets the size of the held value.
     * @return The size
     */
    int size();
}
