package com.obletia.digestionpatient.remote;

/**
 * 第二个服务器地址的 Retrofit 接口，目前没有调用的接口方法
 */
public interface RemoteApi {
}
