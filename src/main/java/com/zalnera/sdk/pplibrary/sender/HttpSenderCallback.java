package com.zalnera.sdk.pplibrary.sender;

import java.util.Date;

public class HttpSenderCallback<T> implements  HttpSenderCallbackInterface<T> {



    /**
     * @param date 报文中的服务器时间
     */
    public void onSuccess(T data, Date date )
    {
        onSuccess(data);
    }

    /**
     * @param date   报文中的服务器时间
     * @param params 附加参数
     */
    public void onSuccess(T data, Date date, Object[] params )
    {
        onSuccess(data, date);
    }

    @Override
    public boolean onSuccess(T data) {
        return false;
    }

    /**
     * 失败
     *
     * @param error 错误信息
     */
    @Override
    public void onFail(ErrorResponseModel error) {
    }


}
