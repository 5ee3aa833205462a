/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), which no registry serves: SDK settings (none are read).
 */
package com.tencent.imsdk.v2;

public class V2TIMSDKConfig {
}
