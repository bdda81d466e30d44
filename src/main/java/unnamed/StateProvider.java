package unnamed;

/**
 * Gives the modules of the in-app install guide (see {@link CompositeModuleManager}) the guide's current config.
 */
public interface StateProvider {

    /**
     * @return the config the server gave, or {@code null} while none has arrived
     */
    GuideConfig getGuideConfig();
}
