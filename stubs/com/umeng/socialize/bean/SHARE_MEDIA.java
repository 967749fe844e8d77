/*
 * Stand-in for the Umeng share SDK, which no registry here serves. Sharing goes through the
 * system share sheet instead of the social platforms' own SDKs.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ
}
