// Stand-in for WeChat's SDK (not served by any registry here): an answer from WeChat.
package com.tencent.mm.sdk.modelbase;

public class BaseResp {

	public int errCode;

	private final int type;

	public BaseResp(int type, int errCode) {
		this.type = type;
		this.errCode = errCode;
	}

	public int getType() {
		return type;
	}
}
