package unnamed;

/**
 * Base class of the processors that RequestFactory2 creates by type
 */
public abstract class ProcessorBase {
}
