package com.mivaro.oneplayer.commonutils;

public class IkanIDBean {

    int first;
    int second;
    int third;
    int fourth;

    public int getThird() {
        return third;
    }


    public int getFirst() {
        return first;
    }

    public void setFirst(int vid) {
        this.first = vid;
    }

    public int getSecond() {
        return second;
    }

    public int getFourth() {
        return fourth;
    }

    @Override
    public String toString() {
        return first + "," + second + "," + third + "," + fourth;
    }

}
