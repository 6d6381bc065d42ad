package com.drabetro.cloud.ganyun.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.drabetro.cloud.base.CmsCloudApplication;
import com.drabetro.cloud.base.SharePreferenceHelper;
import com.drabetro.cloud.service.drabetro.CmsServiceHelper;
import com.cmstopcloud.librarys.utils.BgTool;
import com.cmstopcloud.librarys.utils.DialogUtils;
import com.cmstopcloud.librarys.utils.XmlUtils;
import com.cmstopcloud.librarys.views.refresh.BaseRecyclerViewAdapter;
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter;
import com.nortato.utils.ImageLoaderUtils;
import com.nortato.utils.ToastUtils2;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMManager;

import java.util.List;

import xunwu.jxtvcn.nortato.R;

public class MineAdapter extends BaseRecyclerViewAdapter<MineItemEntity> {
    private boolean pushSwitchAllowed = true;

    public MineAdapter(Context context) {
        super(context);
    }

    public void resetPushFlag() {
        pushSwitchAllowed = false;
        notifyDataSetChanged();
    }

    @Override
    public void bindItemViewHolder(RecyclerViewWithHeaderFooter.BaseViewHolder holder, int pPosition) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        viewHolder.bind(list.get(pPosition));
    }

    @Override
    public RecyclerViewWithHeaderFooter.BaseViewHolder createItemViewHolder(ViewGroup pParent, int pViewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(pParent.getContext());
        View itemView = layoutInflater.inflate(R.layout.mine_fragment_item_view, pParent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public boolean isItemClickable(int pPosition) {
        if (list.get(pPosition).getTypename() == 11) {
            return false;
        }
        return super.isItemClickable(pPosition);
    }


    class ItemViewHolder extends RecyclerViewWithHeaderFooter.BaseViewHolder {
        private ImageView leftIcon;
        private TextView titleText;
        private TextView rightText;
        private View bottomLine;
        private TextView indicatorText;
        private Switch wifiSwitch;
        private TextView rightIcon;

        public ItemViewHolder(View itemView) {
            super(itemView);
            rightIcon = (TextView) itemView.findViewById(R.id.right_icon);
            leftIcon = (ImageView) itemView.findViewById(R.id.left_icon);
            titleText = (TextView) itemView.findViewById(R.id.text);
            bottomLine = itemView.findViewById(R.id.line_5dp);
            indicatorText = (TextView) itemView.findViewById(R.id.indicator);
            wifiSwitch = (Switch) itemView.findViewById(R.id.my_wifi_slideswitch);
            rightText = (TextView) itemView.findViewById(R.id.right_text);
            BgTool.setTextColorAndIcon(context, rightIcon, R.string.text_icon_scroll_right);
        }

        public void bind(final MineItemEntity entity) {
            ImageLoaderUtils.displayWithCache(context, entity.getImage(), leftIcon,
                    ImageLoaderUtils.optionsForType(7));
            titleText.setText(entity.getName());
            bottomLine.setVisibility(entity.isShowBottomLine() ? View.VISIBLE : View.GONE);
            indicatorText.setVisibility(entity.isShowIndicator() ? View.VISIBLE : View.GONE);
            if (entity.getName().equals("消息")) {
                List<TIMConversation> conversationList = TIMManager.getInstance().getConversationList();
                int unreadMessages = 0;
                for (TIMConversation conv : conversationList)
                    unreadMessages += conv.getUnreadMessageNum();
                int readNum = 0;
                int pushNum = 0;
                if (!SharePreferenceHelper.getPushListReaded(context)) {
                    pushNum = SharePreferenceHelper.getPushListUnReadNum(context);
                }
                if (SharePreferenceHelper.getSystemListReaded(context)) {
                    readNum = SharePreferenceHelper.getSystemListUnReaded(context);
                }
                indicatorText.setText(pushNum + unreadMessages + readNum + "");
                if (unreadMessages == 0) {
                    indicatorText.setVisibility(View.GONE);
                } else {
                    indicatorText.setVisibility(View.VISIBLE);
                }
            }
            if (entity.getTypename() == 11) {
                wifiSwitch.setVisibility(View.VISIBLE);
                rightIcon.setVisibility(View.GONE);
                indicatorText.setVisibility(View.GONE);
            } else if (entity.getTypename() == 15) {
                wifiSwitch.setChecked(CmsServiceHelper.isNotificationEnabled());
                wifiSwitch.setVisibility(View.VISIBLE);
                rightIcon.setVisibility(View.GONE);
                indicatorText.setVisibility(View.GONE);
                pushSwitchAllowed = true;
            } else {
                wifiSwitch.setVisibility(View.GONE);
                rightIcon.setVisibility(View.VISIBLE);
            }
            rightText.setText(entity.getCacheSize());

            wifiSwitch.setOnCheckedChangeListener((pCompoundButton, pIsOnlyWifiLoadImage) -> {
                if (entity.getTypename() == 11) {
                    XmlUtils.getInstance(context).saveKey("isloadimage", pIsOnlyWifiLoadImage);
                    CmsCloudApplication.isOnlyWifiLoadImage = pIsOnlyWifiLoadImage;
                } else if (entity.getTypename() == 15) {
                    if (!pushSwitchAllowed) {
                        return;
                    }

                    if (pIsOnlyWifiLoadImage) {
                        CmsServiceHelper.openNotificationSettings();
                        ToastUtils2.show(R.string.message_push_open);
                    } else {
                        DialogUtils.getInstance(context)
                                .createAlertDialog(context.getString(R.string.news_push),
                                        context.getString(R.string.close_push_tips),
                                        context.getString(R.string.go), context.getString(R.string.cancel_contribution),
                                        new PushSwitchDialogListener(this)).show();
                    }
                    wifiSwitch.setChecked(!pIsOnlyWifiLoadImage);
                }
            });
        }
    }
}
