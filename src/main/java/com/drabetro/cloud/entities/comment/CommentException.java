/*
 * Carries a failure from a comment request as a checked exception that can also cross Android
 * Parcel boundaries. error_code holds one of the codes declared here or one the caller passes,
 * error_msg holds its text, and httpStatCode holds an HTTP status set separately. writeToParcel
 * and the Parcel constructor must handle the same three fields in the same order, and CREATOR
 * rebuilds instances through that constructor.
 */
package com.drabetro.cloud.entities.comment;

import android.os.Parcel;
import android.os.Parcelable;

public class CommentException extends Exception implements Parcelable {

	// handle code
	public static int CE_NETWORK_FAILED = 992001; // 网络异常
	public static int CE_SERVER_ERROR = 992002; // 服务器抛出的异常
	public static int CE_PARAM_FORMAT_ERROR = 992003; // 参数格式错误
	public static int CE_URL_NOT_EXIST = 992005; // 传入的地址不存在
	public static int CE_ERROR_ACCESSTOKEN = 992006; // access_token错误
	public static int DATA_ERROR = 992007; // 返回的数据格式不对
	public static int CONFIG_EXCEPTION = 99208; // 配置有误
	public static int CE_NOT_LOGIN = 10207;

	private static final long serialVersionUID = 62926432712587638L;
	// error code
	public int error_code = 0;
	// error description
	public String error_msg;

	private int httpStatCode;

	public CommentException() {

	}

	/**
	 * The text goes only into error_msg; the Exception message stays null, so getMessage returns
	 * null.
	 */
	public CommentException(String msg, int error_code) {
		this.error_code = error_code;
		this.error_msg = msg;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public int getHttpStatCode() {
		return httpStatCode;
	}

	public void setHttpStatCode(int httpStatCode) {
		this.httpStatCode = httpStatCode;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.httpStatCode);
		dest.writeInt(this.error_code);
		dest.writeString(this.error_msg);
	}

	/**
	 * Only these three fields survive parcelling; the cause and the original stack trace are not
	 * carried.
	 */
	protected CommentException(Parcel in) {
		this.httpStatCode = in.readInt();
		this.error_code = in.readInt();
		this.error_msg = in.readString();
	}

	public static final Parcelable.Creator<CommentException> CREATOR = new Parcelable.Creator<CommentException>() {
		@Override
		public CommentException createFromParcel(Parcel source) {
			return new CommentException(source);
		}

		@Override
		public CommentException[] newArray(int size) {
			return new CommentException[size];
		}
	};
}
