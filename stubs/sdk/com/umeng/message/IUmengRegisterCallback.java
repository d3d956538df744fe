// Stand-in for the push SDK's registration callback (not the real one).
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onRegistered(String registrationId);
}
