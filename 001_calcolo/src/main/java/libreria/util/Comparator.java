package libreria.util;

/**
 * Comparator of the library, the same contract as java.util.Comparator.
 */
public interface Comparator extends java.util.Comparator {
}
