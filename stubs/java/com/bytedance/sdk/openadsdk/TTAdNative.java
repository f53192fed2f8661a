// Stand-in for the Pangle (穿山甲) ad SDK's TTAdNative: the app only names it as a field type,
// so an empty interface is enough. The real SDK is not rebuilt.
package com.bytedance.sdk.openadsdk;

public interface TTAdNative {
}
