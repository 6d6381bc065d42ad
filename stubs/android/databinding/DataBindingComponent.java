/*
 * Stand-in for android.databinding.DataBindingComponent of the data binding runtime
 * (com.android.databinding:library, not served). The compiler generates it with one getter per
 * instance binding adapter; the layouts here use none, so it has no members.
 */
package android.databinding;

public interface DataBindingComponent {
}
