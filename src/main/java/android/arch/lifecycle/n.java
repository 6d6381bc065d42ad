/*
 * Keeps ViewModels by key. Putting a new model under an existing key clears the old model, and a
 * clears every model before emptying the map.
 */
package android.arch.lifecycle;

import java.util.HashMap;

public class n {
    private final HashMap<String, ViewModel> a = new HashMap();

    public final void a() {
        for (ViewModel vm : this.a.values()) {
            vm.onCleared();
        }
        this.a.clear();
    }

    final ViewModel b(String key) {
        return this.a.get(key);
    }

    final void c(String key, ViewModel viewModel) {
        ViewModel oldViewModel = this.a.put(key, viewModel);
        if (oldViewModel != null) {
            oldViewModel.onCleared();
        }
    }
}
