package hw.mfystssyji;

/**
 * Called by the ad loader when the reward video has been earned.
 */
public interface MyInterface {
    /**
     * No result is passed. The call itself signals that the reward was earned.
     */
    void sayYourName();
}
