package com.zt.player;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.zt.player.databinding.ActivityTvSelectDlnaBinding;
import com.zt.player.databinding.ActivityTvSelectDlnaBindingImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {

    @Test
    public void inflateHandsBackTheLayoutsBindingWithItsViews() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        ActivityTvSelectDlnaBinding binding =
                DataBindingUtil.inflate(inflater, R.layout.activity_tv_select_dlna, parent, true);

        assertTrue(binding instanceof ActivityTvSelectDlnaBindingImpl);
        assertSame(parent.getChildAt(0), binding.getRoot());
        assertSame(binding.getRoot().findViewById(R.id.recyclerView), binding.recyclerView);
        assertSame(binding.getRoot().findViewById(R.id.tv_state), binding.tvState);
        assertSame(binding.getRoot().findViewById(R.id.ll_loading_view), binding.llLoadingView);
    }
}
