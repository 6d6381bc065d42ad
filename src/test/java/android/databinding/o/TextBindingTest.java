package android.databinding.o;

import static org.junit.Assert.assertEquals;

import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextBindingTest {
    @Test
    public void textIsSetOnlyWhenItChanges() {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        int[] sets = {0};
        view.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            public void afterTextChanged(Editable s) { sets[0]++; }
        });
        a_2.b(view, "news");
        a_2.b(view, new StringBuilder("news"));
        a_2.b(view, null);
        assertEquals(2, sets[0]);
        assertEquals("", view.getText().toString());
        a_2.b(view, null);
        a_2.b(view, new SpannableString("live"));
        assertEquals(3, sets[0]);
        assertEquals("live", view.getText().toString());
    }
}
