package hw.mfystssyji.recyclenestdemo;

/**
 * The type of MainActivity's mBean field; nothing sets or reads it.
 */
public class Bean {
}
