/*
 * Shows a summary dialog with time, heart count and member count taken from the fragment's
 * arguments. Its cancel button closes both the dialog and the host activity.
 */
package com.nortato.view.liveshopping.live.anchor;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.TextView;

import xunwu.jxtvcn.nortato.R;

public class FinishDetailDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.paringTheme);
        dialog.setContentView(R.layout.dialog_publish_detail);
        // Back presses cannot dismiss it, so cancel is the only way out.
        dialog.setCancelable(false);
        dialog.getWindow();
        TextView cancel = (TextView) dialog.findViewById(R.id.anchor_btn_cancel);
        cancel.setOnClickListener((view) -> {
            dialog.dismiss();
            getActivity().finish();
        });
        TextView timer = (TextView) dialog.findViewById(R.id.tv_time);
        TextView heart = (TextView) dialog.findViewById(R.id.tv_admires);
        TextView allMember = (TextView) dialog.findViewById(R.id.tv_members);
        // An arguments Bundle must be set before showing, or this throws. A missing key gives null
        // text.
        timer.setText(getArguments().getString("time"));
        heart.setText(getArguments().getString("heartCount"));
        allMember.setText(getArguments().getString("totalMemberCount"));
        return dialog;
    }
}
