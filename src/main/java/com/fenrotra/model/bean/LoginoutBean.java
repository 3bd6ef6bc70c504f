package com.fenrotra.model.bean;

/**
 * 退出登录结果 (the app reads nothing of it).
 */
public class LoginoutBean {
}
