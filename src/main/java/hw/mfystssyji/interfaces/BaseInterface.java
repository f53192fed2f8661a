/*
 * Empty marker interface with no methods to implement.
 */
package hw.mfystssyji.interfaces;

public interface BaseInterface {
}
