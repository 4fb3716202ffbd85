// Stand-in for the QQ SDK: the token of a QQ sign-in (never filled, since sign-in fails here).
package com.tencent.connect.auth;

public class QQToken {
}
