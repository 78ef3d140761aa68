package com.dravevel.mvvm.base;

/**
 * 接口返回的统一结构. Declared in Java so that Kotlin callers can read isSuccess() as the property
 * isSuccess as well.
 */
public interface BaseResponse<T> {

    int code();

    String msg();

    T data();

    boolean isSuccess();
}
