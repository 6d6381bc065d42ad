/*
 * Supplies text-only item views for a wheel widget. Subclasses provide the item count and the text
 * for each index, and getItem wraps that text in a view. itemResourceId chooses the item layout:
 * -1 builds a bare TextView in code, 0 builds nothing, and any other value is inflated.
 * itemTextResourceId then picks the TextView inside that layout, where 0 means the item view is
 * itself the TextView. Only code-built TextViews get the default styling from configureTextView.
 */
package com.drabetro.cloud.utils.wheelview.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import xunwu.jxtvcn.nortato.R;

public abstract class AbstractTextWheelAdapter extends WheelAdapter
{
        protected Context context;
    protected LayoutInflater inflater;
    protected int currentIndex;
            protected int itemResourceId;
    protected int itemTextResourceId;
    int padding;
    /**
     * Opaque gray in ARGB form; textSize goes to setTextSize(float), so it is read in scaled
     * pixels.
     */
    private int textColor = 0xFF9C9C9C;
    private int textSize = 13;

    protected AbstractTextWheelAdapter(Context context)
        {
        // Passing -1 selects the code-built TextView with default styling and no text resource.
        this(context, -1);
        }

    protected AbstractTextWheelAdapter(Context context, int itemResource)
        {
        this(context, itemResource, 0);
        }

    protected AbstractTextWheelAdapter(Context context, int itemResource, int itemTextResource)
        {
        this.context = context;
        itemResourceId = itemResource;
        itemTextResourceId = itemTextResource;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        padding = (int) context.getResources().getDimension(R.dimen.DIMEN_10DP);
        }

    protected abstract CharSequence getItemText(int index);

    /**
     * Returns null when textResId is 0 and the view is not a TextView, so getItem then leaves that
     * view without text.
     */
    private TextView getTextView(View view, int textResId)
        {
        try
            {
            if (textResId == 0 && view instanceof TextView)
                {
                return (TextView) view;
                }
            else if (textResId != 0)
                {
                return (TextView) view.findViewById(textResId);
                }
            }
        catch (ClassCastException e)
            {
            Log.e("AbstractWheelAdapter", "You must supply a resource ID for a TextView");
            // A view at textResId that is not a TextView surfaces here as a ClassCastException and
            // is rethrown as an IllegalStateException that keeps the cause.
            throw new IllegalStateException("AbstractWheelAdapter requires the resource ID to be a TextView", e);
            }

        return null;
        }

    private View getItemView(int resource, ViewGroup parent)
        {
        if (resource != -1)
            {
            if (resource != 0)
                {
                // attachToRoot is false, so the parent only supplies layout params and the wheel
                // adds the view itself.
                return inflater.inflate(resource, parent, false);
                }
            else
                {
                return null;
                }
            }
        else
            {
            return new TextView(context);
            }
        }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent)
        {

        // Indexes outside 0..getItemsCount()-1 yield null instead of a view.
        if (index >= 0 && index < getItemsCount())
            {
            if (convertView == null)
                {
                convertView = getItemView(itemResourceId, parent);
                }
            TextView textView = getTextView(convertView, itemTextResourceId);
            if (textView != null)
                {
                CharSequence text = getItemText(index);
                // Null text is shown as an empty string, so a recycled view never keeps its
                // previous label.
                if (text == null)
                    {
                    text = "";
                    }
                textView.setText(text);

                // Inflated layouts keep their own styling; only the code-built TextView is styled
                // here.
                if (itemResourceId == -1)
                    {
                    configureTextView(textView);
                    }
                }
            return convertView;
            }
        return null;
        }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent)
        {
        if (convertView == null)
            {
            convertView = getItemView(currentIndex, parent);
            }
        if (currentIndex == -1 && convertView instanceof TextView)
            {
            configureTextView((TextView) convertView);
            }

        return convertView;
        }

        /**
         * Produces one centred line of 13 sp gray sans-serif text, cut with an ellipsis at the
         * end, with the 10 dp padding above and below.
         */
        protected void configureTextView(TextView view)
        {
        view.setTextColor(textColor);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(textSize);
        view.setLines(1);
        view.setPadding(0, padding, 0, padding);
        view.setEllipsize(TextUtils.TruncateAt.END);
        view.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
        }
    @Override
    public abstract int getItemsCount();
}
