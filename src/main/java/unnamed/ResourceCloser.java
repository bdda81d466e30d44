/*
 * Closes a stack of registered Closeable objects in reverse registration order and decides which
 * single exception leaves close(). Callers register resources, catch any failure in their own work
 * and pass it to one of the rethrow methods, which records it. When a failure is recorded, close()
 * treats it as primary and hands every closing failure to a Suppressor instead of throwing. When
 * nothing is recorded, the first closing failure is thrown and later ones are suppressed onto it.
 */
package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtIncompatible;
import com.google.common.annotations.VisibleForTesting;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.io.Closeable;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.logging.Level;

@Beta
@GwtIncompatible
public final class ResourceCloser implements Closeable {

  /**
   * Picked once, at class initialization: failures are attached through Throwable.addSuppressed
   * when reflection can find that method, and are otherwise only logged.
   */
  private static final Suppressor defaultSuppressor =
      ReflectiveSuppressor.isAvailable()
          ? ReflectiveSuppressor.INSTANCE
          : LoggingSuppressor.INSTANCE;

  /**
   * Used as a stack: register pushes at the front and close pops from the front, so the last
   * resource registered is the first one closed.
   */
  private final Deque<Closeable> closeables = new ArrayDeque<>(4);

  @VisibleForTesting public final Suppressor suppressor;
  /**
   * Failure recorded by the most recent rethrow call; while it is set, close() reports closing
   * failures only through the suppressor and never throws.
   */
  private Throwable thrown;

  @VisibleForTesting
  public ResourceCloser(Suppressor suppressor) {
    // A null suppressor is rejected here, so close() can call it without checking.
    this.suppressor = Checks.checkNotNull(suppressor);
  }

  public static ResourceCloser create() {
    return new ResourceCloser(defaultSuppressor);
  }

  @CanIgnoreReturnValue
  public <C extends Closeable> C register(C closeable) {
    // Null is skipped so a possibly-null factory result can be registered directly; the argument
    // is returned unchanged for use in the same expression, such as assigning the opened stream.
    if (closeable != null) {
      closeables.addFirst(closeable);
    }

    return closeable;
  }

  /**
   * Never returns normally; the RuntimeException return type lets callers write throw
   * closer.rethrow(e) so the compiler sees the branch end. An IOException is rethrown, and every
   * other throwable, runtime exceptions and errors included, is wrapped in a new RuntimeException.
   */
  public RuntimeException rethrow(Throwable e) throws IOException {
    Checks.checkNotNull(e);
    // Recorded before rethrowing so that a later close() treats e as the primary failure.
    thrown = e;
    ThrowableChecks.throwIfInstanceOf(e, IOException.class);
    throw new RuntimeException(e);
  }

  @Override
  public void close() throws IOException {
    // Primary failure for this close: it starts as the recorded one, or as null, in which case it
    // becomes the first exception thrown by a close() call.
    Throwable throwable = thrown;

    // close closeables in the reverse of the order they were registered
    while (!closeables.isEmpty()) {
      Closeable closeable = closeables.removeFirst();
      try {
        closeable.close();
      } catch (Throwable e) {
        if (throwable == null) {
          throwable = e;
        } else {
          // Example: with A then B registered and nothing recorded, B closes first; if B throws X
          // and A then throws Y, X becomes primary and Y goes to the suppressor together with X.
          suppressor.suppress(closeable, throwable, e);
        }
      }
    }

    // Throws only when no rethrow method recorded a failure, because that failure is already
    // propagating from the caller. IOException, RuntimeException and Error pass through unchanged,
    // and any other throwable becomes an AssertionError.
    if (thrown == null && throwable != null) {
      ThrowableChecks.throwIfInstanceOf(throwable, IOException.class);
      ThrowableChecks.throwIfInstanceOfEither(throwable, RuntimeException.class, Error.class);
      throw new AssertionError(throwable);
    }
  }

  /**
   * Works like rethrow, but also lets e through unwrapped when it is an instance of declaredType;
   * IOException is tested first.
   */
  public <X extends Exception> RuntimeException rethrowIfInstanceOf(
      Throwable e, Class<X> declaredType) throws IOException, X {
    Checks.checkNotNull(e);
    thrown = e;
    ThrowableChecks.throwIfInstanceOf(e, IOException.class);
    ThrowableChecks.throwIfInstanceOf(e, declaredType);
    throw new RuntimeException(e);
  }

  /**
   * Stores the given throwable and rethrows it as either an {@code IOException}, an instance of
   * {@code declaredType1} or an instance of {@code declaredType2}; anything else is wrapped in a
   * {@code RuntimeException}.
   */
  public <X1 extends Exception, X2 extends Exception> RuntimeException rethrowIfInstanceOfEither(
      Throwable e, Class<X1> declaredType1, Class<X2> declaredType2) throws IOException, X1, X2 {
    Checks.checkNotNull(e);
    // Recorded first, as in rethrow, so close() will not throw over it.
    thrown = e;
    ThrowableChecks.throwIfInstanceOf(e, IOException.class);
    ThrowableChecks.throwIfInstanceOfEither(e, declaredType1, declaredType2);
    throw new RuntimeException(e);
  }

  @VisibleForTesting
  public static final class ReflectiveSuppressor implements Suppressor {
    public static final ReflectiveSuppressor INSTANCE = new ReflectiveSuppressor();

    public static final Method addSuppressedMethod = lookupAddSuppressed();

    /**
     * Any failure during the lookup yields null, not only NoSuchMethodException, and isAvailable
     * then reports false.
     */
    private static Method lookupAddSuppressed() {
      try {
        return Throwable.class.getMethod("addSuppressed", Throwable.class);
      } catch (Throwable t) {
        return null;
      }
    }

    public static boolean isAvailable() {
      return addSuppressedMethod != null;
    }

    @Override
    public void suppress(Closeable closeable, Throwable thrown, Throwable suppressed) {
      // Throwable.addSuppressed rejects a throwable that suppresses itself. That happens when the
      // recorded exception object is also the one a close() throws, so this case is dropped here.
      if (thrown == suppressed) {
        return;
      }

      try {
        addSuppressedMethod.invoke(thrown, suppressed);
      } catch (Throwable e) {
        // If the reflective call fails, the closing failure is still reported through the log
        // instead of being lost.
        LoggingSuppressor.INSTANCE.suppress(closeable, thrown, suppressed);
      }
    }
  }

  @VisibleForTesting
  public static final class LoggingSuppressor implements Suppressor {
    public static final LoggingSuppressor INSTANCE = new LoggingSuppressor();

    @Override
    public void suppress(Closeable closeable, Throwable thrown, Throwable suppressed) {
      // The primary exception is not modified; only the closing failure is logged, at WARNING,
      // with the closeable's string form in the message.
      LogHolder.logger.log(
          Level.WARNING, "Suppressing exception thrown when closing " + closeable, suppressed);
    }
  }

  @VisibleForTesting
  public interface Suppressor {
    void suppress(Closeable closeable, Throwable thrown, Throwable suppressed);
  }
}
