package com.drabetro.cloud.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.drabetro.cloud.views.IndividuationMovieView;

/** The cards of the personalised movie row; it holds no cards until the row is given some. */
public class MovieCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private IndividuationMovieView.MovieFollowClickListener followClickListener;

    public MovieCardAdapter(Context context) {
        this.context = context;
    }

    public void setOnFollowClickListener(IndividuationMovieView.MovieFollowClickListener listener) {
        followClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new View(context)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
