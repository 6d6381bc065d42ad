package android.arch.lifecycle;

/** What the annotation processor would generate for LifecyclePiecesTest.Adapted. */
public class LifecyclePiecesTest_Adapted_LifecycleAdapter implements GeneratedAdapter {
    public LifecyclePiecesTest_Adapted_LifecycleAdapter(LifecyclePiecesTest.Adapted observer) {
    }

    @Override
    public void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
    }
}
