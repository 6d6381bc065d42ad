package com.nortato.base.presenter;

public class BasePresenter<V, M> {

    protected V view;
    protected M model;

    @SuppressWarnings("unchecked")
    public void attachView(Object view, Object model) {
        this.view = (V) view;
        this.model = (M) model;
    }

    public void detachView() {
        view = null;
        model = null;
    }

    public void onDestroy() {
    }
}
