/*
 * Stand-in for the IR emitter (a device): Robolectric publishes no consumer_ir service, so without
 * this shadow getSystemService(CONSUMER_IR_SERVICE) gives null. Named in robolectric.properties.
 * It has an emitter and keeps the last frequency and pattern sent; a test may switch it off.
 */
package stubs;

import android.content.Context;
import android.hardware.ConsumerIrManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(ConsumerIrManager.class)
public class ShadowConsumerIrManager {

    public boolean emitter = true;
    public int frequency;
    public int[] pattern;

    @Implementation
    protected void __constructor__(Context context) {
    }

    @Implementation
    protected boolean hasIrEmitter() {
        return emitter;
    }

    @Implementation
    protected void transmit(int carrierFrequency, int[] pattern) {
        // Records even when emitter is false and keeps the caller's array, while a device would
        // send the pattern.
        this.frequency = carrierFrequency;
        this.pattern = pattern;
    }
}
