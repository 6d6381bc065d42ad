/*
 * Lists discovered devices for TvSelectDLNAActivity, receiving add and remove callbacks as
 * c.g.a.a.a_2.c_2 and marking one device as selected. List changes and redraws are posted to
 * the main thread.
 */
package com.zt.player.dlna;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import c.g.a.a.b_2;
import c.g.a.a.d.a_2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zt.player.R;

public class DeviceAdapter extends BaseQuickAdapter<a_2, BaseViewHolder> implements c.g.a.a.a_2.c_2 {
    private a_2 mSelectedDevice;
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public DeviceAdapter() {
        super(R.layout.view_item_dlna_select);
    }

    @Override
    public void onDeviceAdded(a_2 device) {
        // Devices lacking the service looked up by b_2.i are never listed.
        if (device.a().findService(b_2.i) == null) {
            return;
        }
        mHandler.post(() -> {
        boolean isExit = false;
        for (a_2 new_device : getData()) {
            // A device counts as already listed only when both b() and c() match; the redraw is
            // still posted for duplicates.
            if (new_device.b().equals(device.b()) && new_device.c().equals(device.c())) {
                isExit = true;
                break;
            }
        }
        if (!isExit) {
            getData().add(device);
        }
        // Posting through a main-looper Handler keeps the list change and notifyDataSetChanged
        // on the main thread, whichever thread reports the device.
        notifyDataSetChanged();
        });
    }

    @Override
    public void onDeviceRemoved(a_2 device) {
        mHandler.post(() -> {
        a_2 existDevice = null;
        for (a_2 loopDevice : getData()) {
            // Removal matches on b() alone, unlike the add check.
            if (loopDevice.b().equals(device.b())) {
                existDevice = loopDevice;
                break;
            }
        }
        if (existDevice != null) {
            getData().remove(existDevice);
            notifyDataSetChanged();
        }
        });
    }

    public void setNoFindDevice(Activity activity, RecyclerView recyclerView) {
        // The empty view reuses the item layout, with its title replaced by a no-devices message.
        View live_nodata = activity.getLayoutInflater().inflate(R.layout.view_item_dlna_select, (ViewGroup) recyclerView.getParent(), false);
        ((TextView)live_nodata.findViewById(R.id.live_line_title)).setText("未发现可用设备...");
        setEmptyView(live_nodata);
        notifyDataSetChanged();
    }

    public void setSelectedDevice(a_2 device) {
        mSelectedDevice = device;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, a_2 item) {
        ((TextView)helper.getView(R.id.live_line_title)).setText(item.c());
        ImageView iv_selected = helper.getView(R.id.iv_selected);
        // Selection compares b() values, so a different instance of the same device still shows
        // the mark.
        if (mSelectedDevice != null && item.b().equals(mSelectedDevice.b())) {
            iv_selected.setVisibility(View.VISIBLE);
        } else {
            iv_selected.setVisibility(View.GONE);
        }
    }
}
