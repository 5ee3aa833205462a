package com.torteren.secondmoveliveproject.bean;

/** The backend's answer: {@code code} 0 on success, else a {@code msg}; {@code data} is the payload. */
public class WrapperBean<T> {
    public int code;
    public String msg;
    public T data;

    public WrapperBean() {
    }

    /**
     * Leaves data null, so readers must check code before touching data.
     */
    public WrapperBean(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
