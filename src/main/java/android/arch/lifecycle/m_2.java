/*
 * Returns a ViewModel stored under a string key in n, asking the a_2 factory for a new one when
 * the key is empty or holds an instance of another class. a derives the key from the class's
 * canonical name.
 */
package android.arch.lifecycle;

public class m_2 {
    private final a_2 a;
    private final n b;

    public interface a_2 {
        <T extends ViewModel> T create(Class<T> cls);
    }

    public m_2(n store, a_2 factory) {
        this.a = factory;
        this.b = store;
    }

    public <T extends ViewModel> T a(Class<T> modelClass) {
        String canonicalName = modelClass.getCanonicalName();
        if (canonicalName != null) {
            return b("android.arch.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName, modelClass);
        }
        throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
    }

    /**
     * A model of the wrong class under this key is replaced, and n.c calls onCleared on the one it
     * displaces.
     */
    public <T extends ViewModel> T b(String key, Class<T> modelClass) {
        ViewModel viewModel = this.b.b(key);
        if (modelClass.isInstance(viewModel)) {
            return (T) viewModel;
        }
        ViewModel viewModel2 = this.a.create(modelClass);
        this.b.c(key, viewModel2);
        return (T) viewModel2;
    }
}
