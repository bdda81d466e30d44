// Stand-in for the lifecycle-component library's activity proxy type (a page proxy loaded by class name).
package androidx.lifecycle.component;

public interface IActivityLifecycle {
}
