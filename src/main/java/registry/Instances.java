/*
 * Holds a publicly settable static provider and one shared instance.
 */
package registry;

public final class Instances {
    public static InstanceProvider provider;

    public static final Instances INSTANCE = new Instances();

}
