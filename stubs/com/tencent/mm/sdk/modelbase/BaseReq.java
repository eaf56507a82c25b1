// Stand-in for WeChat's SDK (not served by any registry here): a request to WeChat.
package com.tencent.mm.sdk.modelbase;

import android.os.Bundle;

public class BaseReq {

	/** Writes the request's fields into the extras that go to WeChat. */
	public void toBundle(Bundle bundle) {
	}
}
