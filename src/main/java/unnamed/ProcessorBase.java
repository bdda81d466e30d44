package unnamed;

/**
 * Base class of the processors that ProcessorFactory creates by type
 */
public abstract class ProcessorBase {
}
