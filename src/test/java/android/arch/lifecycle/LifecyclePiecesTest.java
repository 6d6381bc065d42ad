package android.arch.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class LifecyclePiecesTest {
    static final List<String> calls = new ArrayList<>();

    public static class Annotated implements LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        public void start() {
            calls.add("start");
        }
    }

    public static class Adapted implements LifecycleObserver {
    }

    public static class Model extends ViewModel {
        @Override
        protected void onCleared() {
            calls.add("cleared " + this);
        }
    }

    public static class OtherModel extends ViewModel {
        @Override
        protected void onCleared() {
            calls.add("cleared " + this);
        }
    }

    @Test
    public void observersAreTypedByWhatTheyDeclare() {
        calls.clear();
        GenericLifecycleObserver reflective = g.d(new Annotated());
        assertTrue(reflective instanceof ReflectiveGenericLifecycleObserver);
        reflective.onStateChanged(null, Lifecycle.Event.ON_START);
        assertEquals("start", calls.get(0));

        assertTrue(g.d(new Adapted()) instanceof SingleGeneratedAdapterObserver);
        assertTrue(g.d(new FullLifecycleObserver() {
            public void onCreate(LifecycleOwner owner) {}
            public void onStart(LifecycleOwner owner) {}
            public void onResume(LifecycleOwner owner) {}
            public void onPause(LifecycleOwner owner) {}
            public void onStop(LifecycleOwner owner) {}
            public void onDestroy(LifecycleOwner owner) {}
        }) instanceof FullLifecycleObserverAdapter);
    }

    @Test
    public void storeKeepsOneModelPerKeyAndClearsTheOnesItDrops() {
        calls.clear();
        n store = new n();
        m_2 provider = new m_2(store, new m_2.a_2() {
            @Override
            public <T extends ViewModel> T create(Class<T> cls) {
                try {
                    return cls.newInstance();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
        Model first = provider.a(Model.class);
        assertSame(first, provider.a(Model.class));
        OtherModel other = provider.b("k", OtherModel.class);
        Model replaced = provider.b("k", Model.class);
        assertSame(replaced, provider.b("k", Model.class));
                assertEquals(1, calls.size());
        store.a();
        assertEquals(3, calls.size());
    }
}
