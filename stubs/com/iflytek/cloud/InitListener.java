// Stand-in for the iFlytek MSC SDK.
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
