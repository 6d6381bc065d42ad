/*
 * Stand-in for android.databinding.DataBinderMapper of the data binding runtime
 * (com.android.databinding:library, not served): turns a layout id and its inflated root into
 * the binding class generated for it.
 */
package android.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId);

    public abstract int getLayoutId(String tag);

    public abstract String convertBrIdToString(int id);

    /** Mappers of the libraries whose layouts this one can inflate too. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
