package unnamed;

/**
 * The processor shared by all types
 */
public class ProcessorImpl extends ProcessorBase {
}
