/*
 * Helpers for text in the player UI: dip-to-pixel conversion and a collapsible caption for a
 * TextView. setLastIndexForLimit measures the text. If it runs past the line limit, the view shows
 * a truncated form ending in "...展开". Each click then swaps to the full form ending in "收起" and
 * back, with the view's selected state recording which form is showing.
 */
package com.zt.player;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

public class SpannableHelper {

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 105 dp at density 2.75 gives
        // 288.75 + 0.5 = 289.25, which becomes 289.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
    public static void setLastIndexForLimit(final TextView textView, int limitLine, final String fullStr, Context context){

        TextPaint paint = textView.getPaint();
        int viewWidth = textView.getWidth();
        // Lines are measured against the screen width minus 105 dp, not the TextView's own width.
        int layoutWidth = context.getResources().getDisplayMetrics().widthPixels - dip2px(context,105);
        StaticLayout layout = new StaticLayout(fullStr,paint,layoutWidth, Layout.Alignment.ALIGN_NORMAL,1,0,false );
        int lineCount = layout.getLineCount();
        if(lineCount > limitLine){
            final String msg = fullStr + "    "+"收起";
            final SpannableString notElipseString = new SpannableString(msg);
            notElipseString.setSpan(new ForegroundColorSpan(Color.parseColor("#538DFA")), msg.length()-2, msg.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            int endIndex = layout.getLineStart(limitLine);
            int openTiIndex = 4;
            final String tempStrEnd = "...";
            String tempStr = fullStr.substring(0, Math.max(0, endIndex-1-openTiIndex)) + tempStrEnd+"展开";
            final SpannableString elipseString = new SpannableString(tempStr);
            // Colors the last five characters: the three dots and the two-character label.
            elipseString.setSpan(new ForegroundColorSpan(Color.parseColor("#538DFA")), tempStr.length()-5, tempStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(elipseString);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selected means the collapsed form is showing; a click swaps to the other
                    // form and flips the flag.
                    if(textView.isSelected()){
                        textView.setText(notElipseString);
                        textView.setSelected(false);
                    }else{
                        textView.setText(elipseString);
                        textView.setSelected(true);
                    }
                }
            });
            textView.setSelected(true);
        }else{
            textView.setText(fullStr);
            // Clears any toggle listener left on the same view from earlier text.
            textView.setOnClickListener(null);
        }
    }

}
